/*
 * Implements a single function object, (Any?) -> Any?, whose kind number picks one body. Each body
 * casts the two constructor values, first and second, and the call's input to the types it needs.
 * The bodies cover several areas: Compose layout, animation, drawing, drag, scroll and
 * accessibility glue; chat search and attachment selection; binding the whole ad detail screen
 * once an ad has loaded; handling login and sign-up results; and short forwarding calls. The three
 * vals are the only state, and each call reads them afresh, so a dispatcher can be invoked any
 * number of times.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.chat.handlers

import app.state3.ActionLambda
import actions.EmptyCallback
import adview.AdDetailCallback
import adview.AdDetailPresenter
import ad.detail.view.AdViewClickListener as AdDetailClickListener
import ad.detail.view.AdViewCheckoutContent as AdDetailComposable
import ad.detail.view.AdDetailView
import ad.detail.view.AdOfferHandler as ContactVisibilityCallback
import ad.detail.view.ImagePageChangeListener as GalleryPageListener
import ad.detail.view.GridSpacingDecoration
import ad.detail.view.TrackingEventAction as MediaViewAction
import ad.detail.view.HideTextRunnable as MediaViewRunnable
import listing.model.Parameter as ParameterGroup
import app.ads3.Ad
import app.ads3.AdCategory
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import channel.viewmodel.ChannelViewModel as AttachmentsPicker
import io.getstream.chat.android.compose.viewmodel.messages.MessageComposerViewModel as ComposerHost
import app.analytics2.SignUpMethod as AuthMethod
// Inferred from its callers: the registration is tracked as SignUpConfirm.
import app.analytics2.SignUpConfirm as RegistrationCompletedEvent
import app.analytics2.SignUp as RegistrationEvent
import app.analytics2.ListingRemovedSearch as SavedSearchDeletedEvent
import app.login.AccountLoginViewModel as AccountPresenter
import app.login.SocialLoginViewModel as LoginPresenter
import app.login.LoginConfigHolder as RegistrationPresenter
import account2.AccountEvent as AuthResult
import account2.AccountNotFound
import account2.AccountWithEmailExists
import account2.SocialLoginAccountInactive
import account2.SocialLoginB2bDenied
import account2.SocialLoginCancelled
import account2.SocialLoginError
import account2.SocialLoginShopDenied
import account2.SuccessResult
import app.login2.LoginFragment
import app.login2.RegistrationFragment
import app.login2.RegistrationFragment2 as SignupFragment
import bindings.LoginBinding
import bindings.RegistrationBinding
import bindings.RegistrationBinding as SignupBinding
import callbacks.LoadingView
import app.ui.fields.ActionClickListener as ViewCallback
import io.getstream.chat.android.compose.viewmodel.channels.ChannelListViewModel as ChatViewModel
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import com.networknt.schema.JsonSchema
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.ad.adview.parameter.view.AdDetailParametersView
import com.oblera.scm.evrezo.ui.ad.adview.view.AdDetailActivity
import com.oblera.scm.evrezo.ui.ad.adview.view.AdDetailMediaView
import com.oblera.scm.evrezo.ui.auth.view.AuthenticationActivity
import com.oblera.scm.evrezo.ui.terms.view.TermsDialog
import com.oblera.scm.evrezo.ui.view.CirclePageIndicator
import com.oblera.scm.evrezo.ui.view.CustomViewPager
import com.oblera.scm.evrezo.ui.view.FixedAspectFrameLayout
import androidx.compose.runtime.internal.ComposableLambda
import consumers.FunctionConsumer as ConsumerAdapter
import consumers.FunctionConsumer as ConsumerWrapper
import renronor.RenroNorPresenter as ContactPresenter
import com.oblera.scm.evrezo.ui.ad.adview.contact.view.AdDetailContactView as ContactView
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.MotionDurationScale
import kotlinx.coroutines.CoroutineScope
import app.clicks.ClickActionListener as DialogClickListener
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.animation.core.TransitionAccess
import effects.EffectDisposer
import effects.EffectNode
import effects.NoOpDisposer
import effects.NodeEntry
import effects.NodeHandle
import effects.RegistryEntry
import effects.RegistryOwner
import errors.ErrorHandler
import app.analytics3.EventTracker as EventDispatcher
import app.ui.util.ViewUtils2 as ViewExtensions
import com.fasterxml.jackson.databind.ObjectMapper as FormData
import ad.insert.FormViewModel
import consumers.FunctionConsumer
import image.ImageDimension as GalleryMode
import ads.ui.AdListAdapter as ImageGalleryAdapter
import androidx.compose.ui.geometry.Offset
import app.dispatch2.LibraryPrivates
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.foundation.gestures.DragEvent.DragDelta as DragDelta
import androidx.compose.foundation.gestures.DraggableNode
import androidx.compose.foundation.gestures.DragScope
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.NestedScrollScope as ScrollScope
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.foundation.gestures.ScrollingLogic
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Outline.Generic as GenericOutline
import androidx.compose.ui.graphics.AndroidPath as GraphicsPath
import io.getstream.chat.android.models.Attachment
import io.getstream.chat.android.models.Poll
import androidx.compose.foundation.pager.PagerIntervalContent as KeyedItem
import kotlin.jvm.internal.Ref
import androidx.compose.ui.layout.LayoutCoordinates
import layoutcache.LayoutEntry
import layoutcache.LayoutInput
import layoutcache.LayoutMeasurement
import androidx.compose.foundation.lazy.LazyListScope
import io.getstream.log.Priority
import androidx.compose.foundation.gestures.AnchoredDraggableState
import material.LayoutStateHolder
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.ModalSheetAccess
import material.SheetAction
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession as MenuScope
import ads.manage.ViewVisibilityListener as OwnerActionsView
import app.ui3.PagerDirectionListener as EdgeSwipeListener
import app.parameters.PresentableParameter as ParameterItem
import app.ads5.ViewVisibilityListener as ParametersView
import app.logs.ActionDispatcher as ParameterFilter
import androidx.compose.ui.platform.ViewCompositionStrategy as ViewCompositionStrategies
import requestqueue.ActiveRequest
import requestqueue.PendingRequest
import requestqueue.RequestQueue
import ads2.SetLastViewedAdRequest
import ads2.IsFavouriteAdRequest as FavoriteCheckRequest
import rowitems.RowItemContent
import rows.ItemRow
import androidx.compose.runtime.MutableState
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.ui.fragment.SavedSearchFragment as SavedSearchesFragment
import searchui.SavedSearchesView
import io.reactivex.rxjava3.schedulers.Schedulers
import search.EmptySearchQuery
import search.SearchQuery
import search.TextSearchQuery
import app.savedsearch3.SavedSearch
import app.profile.VendorViewCallback as SellerErrorHandler
import app.profile.ProfileView as SellerView
import app.state3.ActionLambda as SellerCallback
import vendor.GetProfileRequest as SellerRequest
import app.parcel2.AddressType as SellerType
import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import auth.provider.ParcelableProvider as SocialProvider
import tracking.AdViewedEvent
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import ad.detail.DialogTouchListener as PagerTouchListener

/**
 * Consolidates many tiny single-use lambdas; [kind] selects which body runs.
 */
class LambdaDispatcher(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : (Any?) -> Any? {

    /**
     * Builds the kind 6 dispatcher for a channel search field. The arguments are swapped against
     * their order here: queryState becomes first and the view model becomes second, which is the
     * order branch 6 casts them in.
     */
    constructor(chatViewModel: ChatViewModel, queryState: MutableState<*>) : this(6, queryState, chatViewModel)

    // Draggable's drag: the scope drags by the delta along the node's orientation, negated for a
    // reversed node (DraggableNode keeps both private).
    private fun dispatchDrag(input: Any?): Any? {
        // Kind 28 keeps the drag scope in first and the draggable node in second; any other
        // pairing fails these casts with ClassCastException.
        val scope = first as DragScope
        val node = second as DraggableNode
        val delta = (input as DragDelta).delta
        // Both flags are read through LibraryPrivates on every delta, so a change to the node's
        // direction or orientation between events applies from the next delta.
        val reverse = LibraryPrivates.get(node.javaClass, node, "reverseDirection") as Boolean
        val orientation = LibraryPrivates.get(node.javaClass, node, "orientation") as Orientation
        // Worked example: a delta of (3, -5) on a reversed node becomes (-3, 5). A vertical node
        // then drags by 5, a horizontal one by -3.
        val scaled = if (reverse) delta * -1.0f else delta
        scope.dragBy(if (orientation == Orientation.Vertical) scaled.y else scaled.x)
        return Unit
    }

    /**
     * The constructor's kind must match the values it was given, because a mismatch throws
     * ClassCastException here at call time, not at construction. Most branches return Unit. Kinds
     * 1, 3, 4 and 5 return an EffectDisposer, kind 2 a NoOpDisposer, kind 7 an empty string, and
     * kinds 14 and 22 pass on their callee's result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? {
        // Kinds 0 through 28 each have a branch; every other value, negative ones included, falls
        // to the scrolling branch at the end.
        when (kind) {
            0 -> {
                // Kind 0 is a layout-coordinates callback: each call overwrites both states, so
                // readers see the latest placement.
                val positionState = first as MutableState<Any?>
                val sizeState = second as MutableState<Any?>
                val coordinates = input as LayoutCoordinates
                // Offset.Zero is the local origin (0, 0).
                val position = coordinates.localToWindow(Offset.Zero)
                positionState.value = position
                // The size is the layout's own measured IntSize, while the position is in window
                // coordinates; the two go to separate states.
                val size = coordinates.size
                sizeState.value = size
                return Unit
            }

            1 -> {
                // Kinds 1, 3 and 5 each register the pair first and then return an EffectDisposer
                // built from the same two values, with a code of 0, 1 or 3 that differs per kind.
                val owner = first as RegistryOwner
                val entry = second as RegistryEntry
                // The animation is added to the infinite transition, which then refreshes its children.
                TransitionAccess.addAnimation(owner, entry)
                return EffectDisposer(0, owner, entry)
            }

            2 -> {
                val scope = first as CoroutineScope
                val node = second as EffectNode
                // No reference to the launched job reaches the returned disposer. The job runs the
                // transition's frames until the effect leaves.
                scope.launch(start = CoroutineStart.UNDISPATCHED) {
                    // The motion scale is read once, at launch. A context without
                    // MotionDurationScale uses 1f, meaning unscaled time. The loop ends only when
                    // the scope is cancelled.
                    val durationScale = coroutineContext[MotionDurationScale]?.scaleFactor ?: 1f
                    while (isActive) {
                        // Frames that arrive while node.isSeeking is true are dropped rather than
                        // passed to onFrame, and the loop goes on waiting for the next frame.
                        withFrameNanos { if (!node.isSeeking) TransitionAccess.onFrame(node, it, durationScale) }
                    }
                }
                return NoOpDisposer()
            }

            3 -> {
                // Kind 3 adds child to node as a transition before returning the disposer with
                // code 1.
                val node = first as EffectNode
                val child = second as EffectNode
                TransitionAccess.addTransition(node, child)
                return EffectDisposer(1, node, child)
            }

            4 -> {
                val node = first as EffectNode
                // Unlike kinds 1, 3 and 5, kind 4 registers nothing here; it only wraps the node
                // and handle in a disposer with code 2.
                val handle = second as NodeHandle
                return EffectDisposer(2, node, handle)
            }

            5 -> {
                val node = first as EffectNode
                val entry = second as NodeEntry
                TransitionAccess.addAnimation(node, entry)
                return EffectDisposer(3, node, entry)
            }

            6 -> {
                val viewModel = second as ChatViewModel
                // Kind 6 first copies the raw text into queryState, blank text included, so the
                // state holds exactly what was typed even when the search itself is reset.
                val queryState = first as MutableState<Any?>
                val query = input as String
                queryState.value = query
                // isBlank covers both empty and whitespace-only text: "" and "   " both give
                // EmptySearchQuery, while " cat " becomes a TextSearchQuery holding the untrimmed
                // string.
                val searchQuery: SearchQuery = if (query.isBlank()) {
                    EmptySearchQuery.INSTANCE
                } else {
                    TextSearchQuery(query)
                }
                val logger = viewModel.logger()
                @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") // the SDK's own log fields, internal in stream-log
                val validator = logger.validator
                @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
                val tag = logger.tag
                val priority = Priority.DEBUG
                // The message string is built only when DEBUG is loggable for this tag, so the
                // check has to stay ahead of the interpolation.
                if (validator.isLoggable(priority, tag)) {
                    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
                    logger.delegate.log(priority, tag, "[setSearchQuery] searchQuery: $searchQuery", null)
                }
                // The view model's searchQuery is set last, after the text state and the log line.
                val searchQueryFlow = viewModel.searchQuery
                searchQueryFlow.value = searchQuery
                return Unit
            }

            7 -> {
                // Kind 7 collects the span of all matches into two shared IntRefs. firstIndex must
                // start at -1 so that only the first match sets it, and endIndex is exclusive.
                // Matches at 2..4 and then 7..9 give firstIndex 2 and endIndex 10. With no match
                // at all, both keep their starting values.
                val firstIndex = first as Ref.IntRef
                val endIndex = second as Ref.IntRef
                val match = input as MatchResult
                if (firstIndex.element == -1) {
                    firstIndex.element = match.range.first
                }
                endIndex.element = match.range.last + 1
                // The same empty string is returned for every match.
                return ""
            }

            8 -> {
                // Kind 8 runs when an ad has loaded. It stores the ad on the presenter, binds each
                // section of the detail screen, starts the last-viewed and favourite requests, and
                // finally calls onAdLoaded.
                val presenter = first as AdDetailPresenter
                val onAdLoaded = second as AdDetailCallback
                val loadedAd = input as Ad
                val position = presenter.index
                // disposables is taken once here, and both the last-viewed and the favourite
                // subscriptions below are added to it.
                val disposables = presenter.b as CompositeDisposable
                // The loaded ad is copied with the presenter's list index and item list name. From
                // here on only the copy is used, for the viewed event and for every section below.
                val ad = loadedAd.copyWithIndexAndName(position, presenter.itemListName)
                // The categories come from the copy; they feed the seller presenter's category id
                // and the final callback.
                val categories = ad.categoryTree
                presenter.adInfo = ad
                val sessionManager = presenter.accountProvider
                val user = sessionManager.fetchAccount()
                // With no account the left side is null, so the ad counts as the user's own only
                // if its accountId is also null. Every later own-ad decision reads this flag.
                presenter.isOwnAd = user?.accountId == ad.accountId
                android.support.v4.media.session.a_2.l(presenter.eventTracker, AdViewedEvent(ad))
                // All screen binding sits behind this null check. When the cast value is null, the
                // requests and the callback further down still run.
                val view = presenter.a as AdDetailView?
                if (view != null) {
                    val activity = view as AdDetailActivity
                    val shopId = ad.shopListId
                    val adId = ad.listId
                    val mediaView = activity.binding.mediaView
                    val images = ad.images
                    val mediaBinding = mediaView.binding
                    // The page indicator shows only for two or more images. An empty image list
                    // hides the whole media view instead of building a pager.
                    ViewExtensions.setVisible(mediaBinding.pageIndicator as CirclePageIndicator, images.size > 1)
                    if (!images.isEmpty()) {
                        val context = mediaView.context
                        val galleryItems = AdDetailMediaView.toGalleryItems(images)
                        val mode = GalleryMode.IMAGES
                        val onItemClick = ViewCallback(6, mediaView, ad)
                        val imageGallerySmallAdUnitDataProvider = mediaView.imageGallerySmallAdUnitDataProvider
                        val picasso = mediaView.picasso
                        val imageUrlBuilder = mediaView.imageUrlBuilder
                        val privacySettings = mediaView.privacySettings
                        val galleryAdapter = ImageGalleryAdapter(
                            context, ad, galleryItems, mode, onItemClick, false,
                            imageGallerySmallAdUnitDataProvider, picasso, imageUrlBuilder, privacySettings
                        )
                        val pager = mediaBinding.pager as CustomViewPager
                        val counterText = mediaBinding.counter as MaterialTextView
                        pager.adapter = galleryAdapter
                        // An offscreen limit of 1 keeps one page on each side of the current one.
                        pager.offscreenPageLimit = 1
                        pager.setOnTouchListener(PagerTouchListener(mediaView))
                        pager.addOnPageChangeListener(GalleryPageListener(mediaView, galleryAdapter))
                        val onSwipePastStart = MediaViewAction(mediaView, 0)
                        val onSwipePastEnd = MediaViewAction(mediaView, 1)
                        // lastPosition is set to the current page before EdgeSwipeListener is
                        // attached, so that value is already in place when the listener first
                        // runs.
                        pager.lastPosition = pager.currentItem
                        pager.addOnPageChangeListener(EdgeSwipeListener(pager, onSwipePastStart, onSwipePastEnd))
                        (mediaBinding.pageIndicator as CirclePageIndicator).setViewPager(pager)
                        pager.visibility = View.VISIBLE
                        (mediaBinding.pagerContainer as FixedAspectFrameLayout).visibility = View.VISIBLE
                        counterText.visibility = View.VISIBLE
                        // MediaViewRunnable with mode 0 is posted to the counter text one second
                        // after the counter is made visible.
                        counterText.postDelayed(MediaViewRunnable(mediaView, 0), 1000L)
                        val counterContext = mediaView.context
                        val current = pager.currentItem + 1
                        val galleryEntries = galleryAdapter.items
                        // Counter example: on the first page of a five-entry adapter the counter
                        // shows 1 with a total of 4, because above two entries one is taken off
                        // the total. With two entries the total stays 2.
                        counterText.text = counterContext.getString(
                            R.string.image_counter,
                            current,
                            if (galleryEntries.size <= 2) galleryEntries.size else galleryEntries.size - 1
                        )
                    } else {
                        ViewExtensions.hide(mediaView)
                    }
                    val isOwnAd = presenter.isOwnAd
                    ViewExtensions.setVisible(activity.binding.ownerBanner, isOwnAd)
                    // A missing urgent badge sets the label text to null, and the line after hides
                    // the label in that case.
                    val label = ad.urgentBadge
                    val labelValue: String?
                    if (label != null) {
                        labelValue = label.text
                    } else {
                        labelValue = null
                    }
                    activity.binding.labelView.text = labelValue
                    ViewExtensions.setVisible(activity.binding.labelView, labelValue != null)
                    // The web walk button appears only when the web_seta_url attribute exists and
                    // its value is non-null.
                    val webSetaUrl = ad.findAttribute("web_seta_url", true)
                    val hasWebSetaUrl = (webSetaUrl?.value) != null
                    ViewExtensions.setVisible(activity.binding.webWalkButton, hasWebSetaUrl)
                    val parametersPresenter = activity.binding.parametersView.presenter
                    // The ad is stored as the parameters presenter's listener and then read back,
                    // so the groups come from the presenter's listener.
                    parametersPresenter.listener = ad
                    val currentAd = parametersPresenter.listener
                    val groups = currentAd.parameters
                    // The groups are copied into a new ArrayList before removeIf, so filtering
                    // never touches the list the ad returned.
                    val filteredGroups = ArrayList(groups)
                    val filter = ParameterFilter(23, parametersPresenter)
                    filteredGroups.removeIf { filter.invoke(it) as Boolean }
                    val parameterItems = filteredGroups.map { element ->
                        val group = element as ParameterGroup
                        ParameterItem(group.key, group.label, group.values)
                    }
                    // The last row (or the last two on an even count) has no divider.
                    parameterItems.forEachIndexed { index, item ->
                        if (parameterItems.size % 2 == 0) {
                            if (index == parameterItems.size - 1 || index == parameterItems.size - 2) {
                                item.isDividerVisible = false
                            }
                        } else if (index == parameterItems.size - 1) {
                            item.isDividerVisible = false
                        }
                    }
                    // When no items remain after filtering, the parameters view is hidden and its
                    // adapter is left untouched.
                    if (!parameterItems.isEmpty()) {
                        val parametersView = parametersPresenter.a as ParametersView?
                        if (parametersView != null) {
                            val presenterAd = parametersPresenter.listener
                            val detailParametersView = parametersView as AdDetailParametersView
                            val parametersAdapter = detailParametersView.adapter
                            val minAge = presenterAd.findAttribute("age_group_min", true)
                            // Age group example: a min of 18 and a max of 25 give the formatted
                            // range text; a min of 20 and a max of 20 give just 20. An empty min
                            // falls back to the max, which may be empty too.
                            var ageGroup: String = minAge?.value ?: ""
                            val maxAge = presenterAd.findAttribute("age_group_max", true)
                            val maxAgeValue: String = maxAge?.value ?: ""
                            val contentView: View
                            if (ageGroup.length > 0 && maxAgeValue.length > 0 && ageGroup != maxAgeValue) {
                                val context = detailParametersView.context
                                contentView = detailParametersView
                                ageGroup = context.getString(R.string.ad_detail_age_group_text, ageGroup, maxAgeValue)
                            } else {
                                contentView = detailParametersView
                                if (ageGroup.length <= 0) {
                                    ageGroup = maxAgeValue
                                }
                            }
                            parametersAdapter.ageGroupValue = ageGroup
                            val boys = presenterAd.findAttribute("roommate_boys", true)
                            // Roommates come from the attribute labels, each defaulting to "0".
                            // Boys 2 and girls 1 are joined through string_and_string. If boys is
                            // missing or 0, the girls value stands alone. If girls is 0, the boys
                            // value stays as it is.
                            var roommates: String = boys?.label ?: "0"
                            val girls = presenterAd.findAttribute("roommate_girls", true)
                            val girlsCount: String = girls?.label ?: "0"
                            if (roommates != "0" && girlsCount != "0") {
                                roommates = contentView.context.getString(R.string.string_and_string, roommates, girlsCount)
                            } else if (roommates == "0") {
                                roommates = girlsCount
                            }
                            parametersAdapter.roommateValue = roommates
                            if (presenterAd.findAttribute("size_in_square_meters", true) == null) {
                                presenterAd.findAttribute("size_in_hectarage", true)
                            }
                            // setItems runs only after ageGroupValue and roommateValue are set, so
                            // the adapter already holds both when it gets its rows.
                            parametersAdapter.setItems(parameterItems)
                        }
                        val gridView = parametersPresenter.a as ParametersView?
                        if (gridView != null) {
                            val detailParametersView = gridView as AdDetailParametersView
                            val recyclerView = detailParametersView.binding.second as RecyclerView
                            recyclerView.setHasFixedSize(true)
                            // Two columns match the divider rule above: on an even count, the last
                            // two items share the final row.
                            recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 2)
                            recyclerView.addItemDecoration(GridSpacingDecoration(0.0f, 16.0f, 8.0f))
                            recyclerView.adapter = detailParametersView.adapter
                        }
                        val shownView = parametersPresenter.a as ParametersView?
                        if (shownView != null) {
                            // The parameters view is shown only after its adapter and grid are in
                            // place.
                            shownView.setViewVisibility(true)
                        }
                    } else {
                        val hiddenView = parametersPresenter.a as ParametersView?
                        if (hiddenView != null) {
                            hiddenView.setViewVisibility(false)
                        }
                    }
                    activity.binding.adHeaderView.showDescription(ad)
                    activity.binding.adSectionView.loadAd(ad)
                    activity.binding.adInfoView.loadAd(ad)
                    activity.binding.adFooterView.setAd(ad)
                    // Checkout content is set only when showCheckoutInfo is true.
                    // DisposeOnViewTreeLifecycleDestroyed keeps the composition alive until the
                    // view tree's lifecycle is destroyed, rather than disposing it when the view
                    // detaches.
                    if (presenter.showCheckoutInfo) {
                        val composeView = activity.binding.composeView
                        composeView.setViewCompositionStrategy(ViewCompositionStrategies.DisposeOnViewTreeLifecycleDestroyed)
                        val content = AdDetailComposable(activity, 1)
                        composeView.setContent(androidx.compose.runtime.internal.composableLambdaInstance(-221495488, true, content) as @androidx.compose.runtime.Composable () -> Unit)
                    }
                    // The footer action button is hidden on the user's own ads, and only others'
                    // ads get its click listener. The ad id text after it uses adId!!, which
                    // throws NullPointerException for an ad without a list id.
                    val showAction = !presenter.isOwnAd
                    ViewExtensions.setVisible(activity.binding.footer.actionButton as MaterialButton, showAction)
                    if (!presenter.isOwnAd) {
                        (activity.binding.footer.actionButton as MaterialButton).setOnClickListener(AdDetailClickListener(activity, 1))
                    }
                    (activity.binding.footer.adIdText as MaterialTextView).text =
                        activity.getString(R.string.ad_detail_ad_id, adId!!)
                    val ownAd = presenter.isOwnAd
                    val sellerPresenter = activity.binding.vendorView.presenter
                    val accountListId = ad.accountListId
                    // Before any seller request, the seller view is shown with its content hidden
                    // and its loading indicator on. Nothing in this branch turns the loader off
                    // again.
                    val sellerView = sellerPresenter.a as SellerView?
                    if (sellerView != null) {
                        sellerView.setViewVisibility(true)
                    }
                    val contentView = sellerPresenter.a as SellerView?
                    if (contentView != null) {
                        contentView.setContentVisibility(false)
                    }
                    val loadingView = sellerPresenter.a as SellerView?
                    if (loadingView != null) {
                        loadingView.setLoadingVisibility(true)
                    }
                    // An ad with no categories leaves categoryId unset. The callback at the end
                    // uses firstOrNull and passes null instead.
                    (categories.firstOrNull() as AdCategory?)?.let { sellerPresenter.categoryId = it.id }
                    sellerPresenter.contentVisible = ownAd
                    // A seller is requested only when the ad has an accountListId and a non-blank
                    // userName. A null userName also fails the == false test, and in that case the
                    // seller view is hidden.
                    if (accountListId != null && ad.userName?.isBlank() == false) {
                        sellerPresenter.accountListId = accountListId
                        sellerPresenter.shopId = shopId
                        val seller: Pair<SellerType, String>
                        // A non-empty shopId requests a SHOP profile by shop id; otherwise an
                        // ACCOUNT profile is requested by accountListId.
                        if (shopId != null && shopId.length != 0) {
                            seller = Pair(SellerType.SHOP, sellerPresenter.shopId!!)
                        } else {
                            seller = Pair(SellerType.ACCOUNT, sellerPresenter.accountListId)
                        }
                        val sellerRequest = SellerRequest(seller.first, seller.second)
                        val sellerDisposables = sellerPresenter.b as CompositeDisposable
                        // The profile is fetched on the IO scheduler and delivered on the main
                        // thread. doOnSuccess with code 13 runs before the success consumer, which
                        // carries the ad along.
                        val sellerSource = sellerPresenter.sellerRepository.single(sellerRequest)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                        val onLoaded = ConsumerAdapter(13, sellerPresenter)
                        val sellerSingle = sellerSource.doOnSuccess(onLoaded)
                        val onSuccess = SellerCallback(24, sellerPresenter, ad)
                        val successConsumer = ConsumerAdapter(16, onSuccess)
                        val onError = SellerErrorHandler(sellerPresenter, 1)
                        // This subscription goes into the CompositeDisposable cast from
                        // sellerPresenter.b, not into the ad presenter's disposables.
                        sellerDisposables.add(sellerSingle.subscribe(successConsumer, ConsumerAdapter(17, onError)))
                    } else {
                        val hiddenSellerView = sellerPresenter.a as SellerView?
                        if (hiddenSellerView != null) {
                            hiddenSellerView.setViewVisibility(false)
                        }
                    }
                    shopId?.length
                    val velleRenView = activity.binding.velleRenView
                    val tracker = activity.tracker
                    val velleRenPresenter = velleRenView.presenter
                    // The ad id and the tracker are set on the presenter before loadAd is called
                    // through the view's presenter.
                    velleRenPresenter.adId = adId
                    velleRenPresenter.listener = tracker
                    velleRenView.presenter.loadAd()
                    // On the user's own ads, the contact view gives way to the owner actions view
                    // and the contact button placeholder is removed. On others' ads, the owner
                    // actions view is hidden and contact visibility is worked out.
                    if (presenter.isOwnAd) {
                        activity.binding.contactView.setViewVisibility(false)
                        val ownerPresenter = activity.binding.manageAdView.presenter
                        ownerPresenter.ad = ad
                        val ownerView = ownerPresenter.a as OwnerActionsView?
                        if (ownerView != null) {
                            ownerView.setViewVisibility(true)
                        }
                        ViewExtensions.gone(activity.binding.contactButtonPlaceholder)
                    } else {
                        val contactView = activity.binding.contactView
                        val onContactVisibility = ContactVisibilityCallback(activity, 1)
                        // The callback is assigned before visibility is worked out, so the
                        // onVisibilityChanged read further down finds it and passes the initial
                        // value on.
                        contactView.presenter.onVisibilityChanged = onContactVisibility
                        activity.binding.manageAdView.setViewVisibility(false)
                        val contactPresenter = activity.binding.contactView.presenter
                        contactPresenter.ad = ad
                        val contactInfo = ad.contactInfo
                        val showContact: Boolean
                        // && binds tighter than ||, so contact is shown unless the ad hides its
                        // phone and has no contact options, as the contact sheet (OnClickDispatcher
                        // 12) decides.
                        if (contactInfo != null && !(contactInfo.members as Collection<*>).isEmpty() || !ad.phoneHidden) {
                            showContact = true
                        } else {
                            showContact = false
                        }
                        // The contact view and the visibility callback both receive the same
                        // showContact value.
                        val contactViewInterface = contactPresenter.a as ContactView?
                        if (contactViewInterface != null) {
                            contactViewInterface.setViewVisibility(showContact)
                        }
                        val onVisibilityChanged = contactPresenter.onVisibilityChanged
                        if (onVisibilityChanged != null) {
                            onVisibilityChanged.invoke(showContact)
                        }
                    }
                }
                // Only other users' ads join the last viewed ads. No observeOn is applied because
                // nothing touches the UI here.
                if (!presenter.isOwnAd) {
                    // Inferred from its callers: the page's view count is the last-viewed step.
                    val viewCounter = presenter.addLastViewedAd
                    val adId = presenter.adId
                    // Only subscribeOn is applied here, so the success and error consumers run on
                    // an IO thread.
                    val registerView = viewCounter.single(SetLastViewedAdRequest(adId)).subscribeOn(Schedulers.io())
                    val onSuccess = EmptyCallback(29)
                    val successConsumer = ConsumerWrapper(9, onSuccess)
                    val onError = ErrorHandler(3)
                    disposables.add(registerView.subscribe(successConsumer, ConsumerWrapper(10, onError)))
                }
                // Favourite menu: the user's own ads hide it. A logged-in user viewing another's
                // ad gets a favourite check. A guest sees the menu with the favourite state set to
                // false.
                if (presenter.isOwnAd) {
                    val ownView = presenter.a as AdDetailView?
                    if (ownView != null) {
                        val activity = ownView as AdDetailActivity
                        activity.favouriteMenuVisible = false
                        val menuItem = activity.favouriteMenuItem
                        if (menuItem != null) {
                            menuItem.setVisible(false)
                        }
                    }
                } else if (sessionManager.isLoggedIn()) {
                    val adId = presenter.adId
                    val request = FavoriteCheckRequest(adId)
                    // The check runs on IO and reports on the main thread to AdDetailCallback code
                    // 6 for a result and code 7 for a failure. Its subscription joins the
                    // presenter's disposables.
                    val favoriteCheck = presenter.favoriteCheck.execute(request)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                    val onResult = AdDetailCallback(presenter, 6)
                    val resultConsumer = FunctionConsumer(16, onResult)
                    val onFailure = AdDetailCallback(presenter, 7)
                    disposables.add(favoriteCheck.subscribe(resultConsumer, FunctionConsumer(17, onFailure)))
                } else {
                    val guestView = presenter.a as AdDetailView?
                    if (guestView != null) {
                        val activity = guestView as AdDetailActivity
                        // The flag is stored even when favouriteMenuItem is still null; only an
                        // existing item is updated here.
                        activity.favouriteMenuVisible = true
                        val menuItem = activity.favouriteMenuItem
                        if (menuItem != null) {
                            menuItem.setVisible(true)
                        }
                    }
                    val favoriteView = presenter.a as AdDetailView?
                    if (favoriteView != null) {
                        (favoriteView as AdDetailActivity).setFavourite(false)
                    }
                }
                // The progress indicator is hidden and the scroll view shown once all bindings and
                // subscriptions are set up, not when the requests finish.
                val loadingView = presenter.a as AdDetailView?
                if (loadingView != null) {
                    (loadingView as AdDetailActivity).setProgressVisibility(false)
                }
                val contentView = presenter.a as AdDetailView?
                if (contentView != null) {
                    (contentView as AdDetailActivity).setScrollViewVisibility(true)
                }
                // onAdLoaded receives the first category, or null, even when the view was null and
                // nothing was bound.
                onAdLoaded.invoke(categories.firstOrNull())
                return Unit
            }

            9 -> {
                // Kind 9 runs after an email registration. It ends the loading state, shows a
                // confirmation dialog, and tracks two events.
                val presenter = first as RegistrationPresenter
                val email = second as String
                val view = presenter.a
                val events = presenter.eventTracker as EventDispatcher
                val loadingView: LoadingView? = view as RegistrationFragment?
                if (loadingView != null) {
                    loadingView.hideLoading()
                }
                val fragment: Fragment? = presenter.a as RegistrationFragment?
                if (fragment != null) {
                    val drawable = fragment.requireContext().getDrawable(R.drawable.ic_check)
                    val context = fragment.requireContext()
                    val builder = MaterialAlertDialogBuilder(context, 0)
                    // The dialog can't be cancelled by back or outside touch, so the OK button
                    // with DialogClickListener code 2 is the only way to close it.
                    builder.setCancelable(false)
                    builder.setTitle(fragment.getString(R.string.registration_validation_needed))
                    builder.setMessage(fragment.getString(R.string.registration_validation_email_sent))
                    builder.setIcon(drawable)
                    builder.setPositiveButton(R.string.ok, DialogClickListener(2, fragment))
                    builder.show()
                }
                // Both events are sent even when no dialog was shown. The completion event goes
                // first, then the sign-up event with EMAIL and the address.
                android.support.v4.media.session.a_2.l(events, RegistrationCompletedEvent.INSTANCE)
                val method = AuthMethod.EMAIL
                android.support.v4.media.session.a_2.l(events, RegistrationEvent(method, email))
                return Unit
            }

            10 -> {
                // Kind 10 maps each AuthResult of a social login to an outcome on the login
                // screen. The click debouncer is dismissed first, whatever the result.
                val presenter = first as LoginPresenter
                val provider = second as SocialProvider
                val result = input as AuthResult
                val loginView = presenter.a as LoginFragment?
                if (loginView != null) {
                    loginView.clickDebouncer.dismiss()
                }
                if (result is AccountWithEmailExists) {
                    val fragment = presenter.a as LoginFragment?
                    if (fragment != null) {
                        // An existing account and a new one both go on to the social registration, which
                        // links the provider with the account's password or creates the account.
                        fragment.openSocialRegistration(result.email, result.socialAccessToken, provider, true)
                    }
                } else if (result is AccountNotFound) {
                    val fragment = presenter.a as LoginFragment?
                    if (fragment != null) {
                        fragment.openSocialRegistration(result.email, result.socialAccessToken, provider, false)
                    }
                } else if (result is SocialLoginAccountInactive) {
                    val fragment = presenter.a as LoginFragment?
                    if (fragment != null) {
                        // binding!! throws NullPointerException when the fragment's binding is
                        // null.
                        val binding = fragment.binding!!
                        val alertBanner = (binding as LoginBinding).alertBanner
                        val message = fragment.getString(R.string.social_login_error_account_inactive)
                        alertBanner.showMessage(message)
                    }
                } else if (result is SocialLoginError) {
                    // Error, shop-denied and B2B-denied results all show the message the result
                    // carries, while inactive and cancelled results show fixed strings.
                    val fragment = presenter.a as LoginFragment?
                    if (fragment != null) {
                        fragment.showAlertBanner(result.message)
                    }
                } else if (result is SocialLoginShopDenied) {
                    val fragment = presenter.a as LoginFragment?
                    if (fragment != null) {
                        fragment.showAlertBanner(result.message)
                    }
                } else if (result is SocialLoginB2bDenied) {
                    val fragment = presenter.a as LoginFragment?
                    if (fragment != null) {
                        fragment.showAlertBanner(result.message)
                    }
                } else if (result is SocialLoginCancelled) {
                    val fragment = presenter.a as LoginFragment?
                    if (fragment != null) {
                        val binding = fragment.binding!!
                        val alertBanner = (binding as LoginBinding).alertBanner
                        val message = fragment.getString(R.string.social_auth_cancelled)
                        alertBanner.showMessage(message)
                    }
                } else {
                    // Any result type not handled above other than a sign-in ends in an exception.
                    if (result !is SuccessResult) {
                        throw androidx.fragment.app.i0_2(0, 0)
                    }
                    val fragment = presenter.a as LoginFragment?
                    if (fragment != null) {
                        fragment.finishAuthentication()
                    }
                }
                return Unit
            }

            11 -> {
                // Kind 11 mirrors kind 10 for the sign-up fragment; only the success case differs.
                val presenter = first as AccountPresenter
                val provider = second as SocialProvider
                val result = input as AuthResult
                val signupView = presenter.a as SignupFragment?
                if (signupView != null) {
                    signupView.clickDebouncer.dismiss()
                }
                if (result is AccountWithEmailExists) {
                    val fragment = presenter.a as SignupFragment?
                    if (fragment != null) {
                        fragment.openSocialRegistration(result.email, result.socialAccessToken, provider, true)
                    }
                } else if (result is AccountNotFound) {
                    val fragment = presenter.a as SignupFragment?
                    if (fragment != null) {
                        fragment.openSocialRegistration(result.email, result.socialAccessToken, provider, false)
                    }
                } else if (result is SocialLoginAccountInactive) {
                    val fragment = presenter.a as SignupFragment?
                    if (fragment != null) {
                        val binding = fragment.binding!!
                        val alertBanner = (binding as SignupBinding).alertBanner
                        val message = fragment.getString(R.string.social_login_error_account_inactive)
                        alertBanner.showMessage(message)
                    }
                } else if (result is SocialLoginError) {
                    val fragment = presenter.a as SignupFragment?
                    if (fragment != null) {
                        fragment.showAlertBanner(result.message)
                    }
                } else if (result is SocialLoginShopDenied) {
                    val fragment = presenter.a as SignupFragment?
                    if (fragment != null) {
                        fragment.showAlertBanner(result.message)
                    }
                } else if (result is SocialLoginB2bDenied) {
                    val fragment = presenter.a as SignupFragment?
                    if (fragment != null) {
                        fragment.showAlertBanner(result.message)
                    }
                } else if (result is SocialLoginCancelled) {
                    val fragment = presenter.a as SignupFragment?
                    if (fragment != null) {
                        val binding = fragment.binding!!
                        val alertBanner = (binding as SignupBinding).alertBanner
                        val message = fragment.getString(R.string.social_auth_cancelled)
                        alertBanner.showMessage(message)
                    }
                } else {
                    if (result !is SuccessResult) {
                        throw androidx.fragment.app.i0_2(0, 0)
                    }
                    // On success the host must be an AuthenticationActivity. It gets result -1,
                    // which is Activity.RESULT_OK, and finishes when the terms dialog's load
                    // callback runs. Any other host leaves the screen as it is.
                    val fragment: Fragment? = presenter.a as SignupFragment?
                    if (fragment != null) {
                        val hostActivity = fragment.activity
                        val authenticationActivity: AuthenticationActivity?
                        if (hostActivity is AuthenticationActivity) {
                            authenticationActivity = hostActivity
                        } else {
                            authenticationActivity = null
                        }
                        if (authenticationActivity != null) {
                            authenticationActivity.setResult(-1)
                            val binding = authenticationActivity.binding
                            (binding.d as TermsDialog).load { authenticationActivity.finish() }
                        }
                    }
                }
                return Unit
            }

            12 -> {
                // Kind 12 first collapses the picker, then merges the newly picked attachments
                // into the composer's selection.
                val picker = first as AttachmentsPicker
                val host = second as ComposerHost
                val attachments = input as List<*>
                picker.setExpanded(false)
                val controller = host.messageComposerController
                val selectedAttachments = controller.selectedAttachments
                val logger = controller.logger
                val validator = logger.validator
                val priority = Priority.DEBUG
                val tag = logger.tag
                if (validator.isLoggable(priority, tag)) {
                    logger.delegate.log(priority, tag, "[addSelectedAttachments] attachments: $attachments", null)
                }
                // Current selections come first, so on a key clash the attachment already selected
                // is kept. For example, a selected a.png plus newly picked a.png and b.pdf, all
                // with mime types, gives the old a.png and b.pdf.
                val combined = (selectedAttachments.value as Collection<*>).plus(attachments)
                val seen = HashSet<Any?>()
                val distinct = ArrayList<Any?>()
                // Attachments with a name and a mime type are de-duplicated by name, others by identity.
                for (element in combined) {
                    val attachment = element as Attachment
                    var key: Any? = attachment
                    if (attachment.name != null) {
                        val mimeType = attachment.mimeType
                        if (mimeType != null && mimeType.length > 0) {
                            key = attachment.name
                        }
                    }
                    if (seen.add(key)) {
                        distinct.add(element)
                    }
                }
                // onAttachmentsChanged is called only after the merged list is stored.
                selectedAttachments.value = distinct.map { it as Attachment }
                controller.onAttachmentsChanged()
                return Unit
            }

            13 -> {
                // Kind 13 runs after a saved search is deleted. It shows the success message, ends
                // loading, and tracks the deletion.
                val presenter = first as AccountPresenter
                val savedSearch = second as SavedSearch
                val view = presenter.a as SavedSearchesView?
                if (view != null) {
                    (view as SavedSearchesFragment).showMessage(R.string.search_delete_success)
                }
                presenter.setLoading(false)
                val events = presenter.eventTracker
                val searchId = savedSearch.id
                // Inferred from its callers: the deleted search is ListingRemovedSearch with its id as text.
                android.support.v4.media.session.a_2.l(events, SavedSearchDeletedEvent(searchId.toString()))
                return Unit
            }

            14 -> {
                // Kind 14 adapts a two-argument function to one argument. The item's key goes
                // first and the call's input second, and the function's result is returned.
                val transform = first as (Any?, Any?) -> Any?
                val item = second as KeyedItem
                return transform.invoke(item.key, input)
            }

            15 -> {
                // Kind 15 sends an event name fixed at construction, together with the parameter
                // map given at call time, to brazeManager.logEvent.
                val contactPresenter = first as ContactPresenter
                val eventName = second as String
                @Suppress("UNCHECKED_CAST")
                val params = input as Map<String, Any>
                contactPresenter.brazeManager.logEvent(eventName, params)
                return Unit
            }

            16 -> {
                // Kinds 16 and 19 both remove a request from a RequestQueue: a pending request
                // here, an active one in kind 19.
                val queue = first as RequestQueue
                val request = second as PendingRequest
                queue.remove(request)
                return Unit
            }

            17 -> {
                val path = first as GraphicsPath
                val brush = second as Brush
                val drawScope = input as ContentDrawScope
                // The content is drawn first, so the path is painted over it with the brush.
                drawScope.drawContent()
                drawScope.drawPath(path, brush)
                return Unit
            }

            18 -> {
                // Works like kind 17, except that the path comes from a generic outline.
                val outline = first as GenericOutline
                val brush = second as Brush
                val drawScope = input as ContentDrawScope
                drawScope.drawContent()
                drawScope.drawPath(outline.path, brush)
                return Unit
            }

            19 -> {
                val queue = first as RequestQueue
                val request = second as ActiveRequest
                queue.remove(request)
                return Unit
            }

            20 -> {
                // Kind 20 runs a menu item's click and then closes the menu unless shouldClose
                // returns false. A null shouldClose means the menu always closes.
                val onClick = first as () -> Any?
                val shouldClose = second as (() -> Any?)?
                val menu = input as MenuScope
                onClick.invoke()
                if (if (shouldClose != null) shouldClose.invoke() as Boolean else true) {
                    menu.close()
                }
                return Unit
            }

            21 -> {
                val onAddOption = first as (Any?, Any?) -> Any?
                val poll = second as Poll
                val newOption = input as String
                onAddOption.invoke(poll, newOption)
                return Unit
            }

            22 -> {
                val fragment = first as RegistrationFragment
                val binding = second as ui.binding.SettingsFormBinding
                // Kind 22 returns whatever isPasswordRepeatValid reports for this layout against
                // the field it is compared with.
                val layout = input as TextInputLayout
                // The password repetition must equal the password field (editTextPhone holds it).
                val validators = fragment.inputValidator
                return validators.isPasswordRepeatValid(layout, binding.editTextPhone)
            }

            23 -> {
                val viewModel = first as FormViewModel
                val onLoaded = second as () -> Any?
                val schema = input as JsonSchema
                // Kind 23 stores the loaded schema and a new ObjectMapper on the form validator
                // before onLoaded runs, so the callback sees both.
                val formState = viewModel.formValidator
                formState.schema = schema
                formState.mapper = FormData()
                onLoaded.invoke()
                return Unit
            }

            24 -> {
                // Kind 24 adds accessibility actions for a bottom sheet; a sheet that isn't
                // visible gets none.
                val sheetState = first as ModalBottomSheetState
                val draggableState = ModalSheetAccess.draggableState(sheetState)
                val scope = second as CoroutineScope
                val semantics = input as SemanticsPropertyReceiver
                if (sheetState.isVisible) {
                    val dismiss = SheetAction(sheetState, scope, 0)
                    semantics.set(SemanticsActions.Dismiss, AccessibilityAction(null, dismiss))
                    // A half-expanded sheet gets Expand. Any other visible state gets Collapse
                    // only if a half-expanded anchor exists, so a sheet without that anchor offers
                    // Dismiss alone. SheetAction codes 0, 1 and 2 are set as the Dismiss, Expand
                    // and Collapse actions.
                    val currentValue = draggableState.currentValue
                    val halfExpanded = ModalBottomSheetValue.HalfExpanded
                    if (currentValue == halfExpanded) {
                        val expand = SheetAction(sheetState, scope, 1)
                        semantics.set(SemanticsActions.Expand, AccessibilityAction(null, expand))
                    } else if (draggableState.anchors.hasAnchorFor(halfExpanded)) {
                        val collapse = SheetAction(sheetState, scope, 2)
                        semantics.set(SemanticsActions.Collapse, AccessibilityAction(null, collapse))
                    }
                }
                return Unit
            }

            25 -> {
                // Kind 25 pairs the layout input fixed at construction with each new measurement
                // and replaces the holder's state with that pair.
                val holder = first as LayoutStateHolder
                val layoutInput = second as LayoutInput
                val measurement = input as LayoutMeasurement
                val entry = LayoutEntry(layoutInput, measurement)
                holder.state.value = entry
                return Unit
            }

            26 -> {
                // Kind 26 emits one lazy item per element of row.items, each drawn by
                // RowItemContent with the row and onItem. The count is read when this call runs.
                val row = first as ItemRow
                val onItem = second as (Any?) -> Any?
                val scope = input as LazyListScope
                val size = row.items.size
                val itemContent = RowItemContent(0, row, onItem)
                scope.items(size, itemContent = androidx.compose.runtime.internal.composableLambdaInstance(1251993988, true, itemContent) as @androidx.compose.runtime.Composable androidx.compose.foundation.lazy.LazyItemScope.(Int) -> Unit)
                return Unit
            }

            27 -> {
                // Foundation's BringIntoViewRequestPriorityQueue drops a cancelled request from its
                // own (private) request list.
                val requests = first!!
                // first must be non-null or the !! above throws. The request is removed from the
                // list by equality, and a request that isn't there leaves the list unchanged.
                val request = second
                @Suppress("UNCHECKED_CAST")
                (LibraryPrivates.get(requests.javaClass, requests, "requests") as MutableVector<Any?>).remove(request)
                return Unit
            }

            28 -> {
                // Kind 28 is the drag path for DraggableNode.
                return dispatchDrag(input)
            }

            else -> {
                // Every kind not matched above scrolls: the drag delta is reduced to the scrolling
                // logic's single axis and applied with overscroll as user input.
                val scrollScope = first as ScrollScope
                val scrollingLogic = second as ScrollingLogic
                val drag = input as DragDelta
                scrollScope.scrollByWithOverscroll(with(scrollingLogic) { drag.delta.singleAxisOffset() }, NestedScrollSource.UserInput)
                return Unit
            }
        }
    }
}
