/*
 * Routes a one-argument bound function reference to one of many operations chosen by
 * dispatchIndex, so one class serves as the callback for basket syncing, listing state, complaint
 * and search form updates, attachment selection, poll lookup and preview checks. Each call casts
 * the stored receiver and the argument to the types its index expects, and fails with a cast
 * exception on a mismatch. The basket indices return RxJava Singles that are chained: a successful
 * clear leads to a network read, and a basket read leads to one insert request per item. The other
 * indices either change the receiver's state and return Unit, or return a computed Boolean or
 * mapped value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package app.dispatch

import androidx.activity.result.ActivityResult as ScreenResult
import android.os.Parcelable
import l70.a_2 as AttachmentItem
import attachmentpicker.FilesTab
import attachmentpicker.MediaTab
import attachmentpickerui.AttachmentPickerViewModel
import attachmentpreview.AttachmentPreviewChecker
import basket2.BasketSource as DataSource
import app.dispatch.BasketPaymentView as BasketInteractor
import app.basket.GetBasketRequest as BasketRequest
import app.basket.InsertBasketRequest as ItemRequest
import app.result.BasketEmpty
import app.result.InsertBasketItemFailure as BasketErrorState
import app.result.BasketResponse
import app.result.BasketSuccess
import app.result.Failed as BasketUpdateFailed
import app.result.InsertBasketItemResult as BasketUpdateResult
import app.result.ClearBasketSuccess as BasketUpdated
import app.result.BasketEmpty as EmptyBasketState
import app.result.BasketFailure as Failed
import chat.ChannelResponseMapper
import androidx.compose.foundation.AbstractClickableNode as ClickableNode
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.insertad.image.view.ImageUploadFormView
import app.complaint2.ComplaintViewModel as EditorViewModel
import app.model.MultiCheckboxItem
import app.form2.FieldChangeEvent
import app.multiselect.MultiSelectFilterView as MultiSelectFieldView
import androidx.compose.foundation.interaction.PressInteraction.Press as PressEvent
import io.getstream.chat.android.client.api2.model.response.ChannelResponse
import io.getstream.chat.android.models.Attachment
import io.getstream.chat.android.models.Message
import app.coroutines.CoroutineHelpers as ScopeLauncher
import jobs.TaskHandle
import kotlin.jvm.internal.FunctionReferenceImpl
import app.links.LinkEntry
// Inferred from its callers: LinkHandlingFragment is the orders page.
import app.drawer.OrdersFragment as LinkHandlingFragment
import listing.ListingPresenter
import listingfilter.ListingFilter
import messagelist.MessageListFilter
import messagetime.MessageDates
import polls.PollProvider
import androidx.compose.material.pullrefresh.PullRefreshState as PullState
import androidx.compose.material.pullrefresh.PullRefreshAccess
import io.reactivex.rxjava3.core.Single
import app.conversation.ui2.ConversationViewModel as SearchFormViewModel
import app.location.search.SearchLocation as SearchCategory
import app.location.search.LocationSearchUiState as SearchFormState
import app.area.LabeledValue as SelectedLocation
import app.ui.util.ViewUtils2.showSnackbar as showMessage

/**
 * The metadata handed to FunctionReferenceImpl is never read by invoke. Which operation runs
 * depends only on dispatchIndex, and the receiver must be of the type that index casts it to.
 */
class BoundReferenceInvoker(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val dispatchIndex: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {

    /**
     * Builds a reference described as PollProvider.getPoll with arity 1. Invoke reaches getPoll
     * only for indices 22 to 27. Any other index fails its cast on a PollProvider receiver, except
     * an index with no branch, which fails the AttachmentPreviewChecker cast.
     */
    constructor(pollProvider: PollProvider, dispatchIndex: Int) : this(
        1,
        pollProvider,
        PollProvider::class.java,
        "getPoll",
        "getPoll(Ljava/lang/String;)Lio/getstream/chat/android/models/Poll;",
        0,
        dispatchIndex,
    )

    /**
     * Indices 0 through 28 have their own branches. Any other value falls through to the
     * attachment preview check at the end.
     */
    override fun invoke(p1: Any?): Any? {
        return when (dispatchIndex) {
            0 -> {
                // Indices 0 and 1 are identical; both hand the clear result to
                // getNetworkBasketAfterClear.
                val result = p1 as BasketUpdateResult
                getNetworkBasketAfterClear(receiver as BasketInteractor, result)
            }
            1 -> {
                val result = p1 as BasketUpdateResult
                getNetworkBasketAfterClear(receiver as BasketInteractor, result)
            }
            2 -> {
                val response = p1 as BasketResponse
                val interactor = receiver as BasketInteractor
                val stream = when (response) {
                    is BasketSuccess -> {
                        // Example: a basket mapping product A to two items and product B to one
                        // gives three insert requests against the local source. concat subscribes
                        // to them one after another, so toList emits a three-element list in that
                        // order only after all three succeed.
                        val requests = response.basket.items.flatMap { (productId, items) ->
                            items.map { item ->
                                interactor.paymentUseCase.single(ItemRequest(productId, item, DataSource.LOCAL))
                            }
                        }
                        Single.concat(requests).toList()
                    }
                    is BasketEmpty -> Single.just(listOf(EmptyBasketState))
                    is Failed -> Single.just(listOf(BasketErrorState(response.errorMessage)))
                    else -> throw NoWhenBranchMatchedException()
                }
                stream
            }
            3 -> {
                val items = p1 as List<*>
                val interactor = receiver as BasketInteractor
                // Once the previous step's list arrives, the basket is read again from the local
                // source.
                interactor.paymentRepository.single(BasketRequest(DataSource.LOCAL))
            }
            4 -> {
                val result = p1 as BasketUpdateResult
                val interactor = receiver as BasketInteractor
                val stream = when (result) {
                    is BasketUpdated -> {
                        // After a successful clear, the local basket is read and its items are
                        // pushed to the network. A failed clear becomes a one-element error list,
                        // the same shape index 2 produces.
                        val source = interactor.paymentRepository.single(BasketRequest(DataSource.LOCAL))
                        source.flatMap { basket -> insertItemsToNetworkBasket(interactor, basket) }
                    }
                    is BasketUpdateFailed -> Single.just(listOf(BasketErrorState(result.message)))
                    else -> throw NoWhenBranchMatchedException()
                }
                stream
            }
            5 -> {
                val items = p1 as List<*>
                val interactor = receiver as BasketInteractor
                // Reads the network basket once the previous list arrives; this is the network
                // counterpart of index 3.
                interactor.paymentRepository.single(BasketRequest(DataSource.NETWORK))
            }
            6 -> {
                val response = p1 as ChannelResponse
                (receiver as ChannelResponseMapper).toChannel(response)
            }
            7 -> {
                val active = p1 as Boolean
                val presenter = receiver as ListingPresenter
                // The equality check makes a repeated value a no-op. Example: going from active to
                // false sets inactive, clears the filter and pauses. Going back to true reloads
                // with no filter.
                if (presenter.active != active) {
                    presenter.active = active
                    presenter.inactive = !active
                    if (!active) presenter.filter = null
                    if (active) presenter.reload() else presenter.pause()
                }
                Unit
            }
            8 -> {
                val filter = p1 as ListingFilter?
                val presenter = receiver as ListingPresenter
                // A null filter is a valid value. The reload runs only when the new filter differs
                // from the current one, so setting the same filter twice does nothing.
                if (presenter.filter != filter) {
                    presenter.filter = filter
                    presenter.reload()
                }
                Unit
            }
            9 -> {
                val focused = p1 as Boolean
                // The clickable node's own focus handling (AbstractClickableNode.onFocusChange,
                // private to foundation): gaining focus sets up the indication, losing it cancels
                // the pending key presses.
                val onFocusChange = ClickableNode::class.java.getDeclaredMethod("onFocusChange", Boolean::class.javaPrimitiveType)
                onFocusChange.isAccessible = true
                onFocusChange.invoke(receiver as ClickableNode, focused)
                Unit
            }
            10 -> {
                val text = p1 as String
                val viewModel = receiver as EditorViewModel
                // The complaint form's problem type (ComplaintViewModel::onProblemTypeChange).
                viewModel.onProblemTypeChange(text)
                Unit
            }
            11 -> {
                val text = p1 as String
                val viewModel = receiver as EditorViewModel
                // The complaint form's description (ComplaintViewModel::onDescriptionChange).
                viewModel.onDescriptionChange(text)
                Unit
            }
            12 -> {
                val error = p1 as Throwable?
                (receiver as TaskHandle).fail(error)
                Unit
            }
            13 -> {
                val link = p1 as LinkEntry
                val fragment = receiver as LinkHandlingFragment
                // The factory can return null, and then no activity starts. requireActivity throws
                // if the fragment is not attached to an activity.
                val intent = fragment.urlViewIntentFactory.createLinkIntent(link)
                if (intent != null) fragment.requireActivity().startActivity(intent)
                Unit
            }
            14 -> {
                val message = p1 as Message
                val date = (receiver as MessageListFilter).cutoffDate
                // Returns a Boolean, so this works as a keep-or-drop test for messages. Example:
                // with no cutoff date every message is kept; with a cutoff, only messages that
                // MessageDates.isNewer accepts are kept.
                date == null || MessageDates.isNewer(message, date)
            }
            15 -> {
                val images = p1 as List<*>
                val view = receiver as ImageUploadFormView
                // An empty list is treated as a failed pick, so the retry message is shown and the
                // presenter is not called. The unchecked cast expects every element to be a Uri,
                // and the presenter gets a fresh ArrayList copy.
                if (images.isNotEmpty()) {
                    val presenter = view.presenter
                    // The picked images join the current ones (at most 10 in all) and upload.
                    presenter.addImages(ArrayList(images as List<android.net.Uri>), false)
                } else {
                    // The binding root is cast to ImageUploadFormView to anchor the snackbar.
                    val rootView = view.binding.root as ImageUploadFormView
                    val message = view.context.getString(R.string.image_load_failed_try_again)
                    showMessage(rootView, message)
                }
                Unit
            }
            16 -> {
                // Any Number is accepted and narrowed to Float. The branch returns the amount
                // onPull reports as consumed.
                val pullDelta = (p1 as Number).toFloat()
                // The material pull-to-refresh state's own pull handling: while refreshing the
                // pull is ignored and 0 is reported as consumed.
                PullRefreshAccess.onPull(receiver as PullState, pullDelta)
            }
            17 -> {
                val query = p1 as String
                val viewModel = receiver as SearchFormViewModel
                val uiState = viewModel.uiStateFlow
                // Compare-and-set loop: it re-reads the state and retries if another writer
                // changed it between the read and the write, so a concurrent update is not lost.
                // The query is then copied into loadingStateFlow, after the UI state is set.
                while (true) {
                    val current = uiState.value
                    if (uiState.compareAndSet(current, SearchFormState.copyWith(current as SearchFormState, null, query, null, null, false, false, null, 1019))) break
                }
                val queryInput = viewModel.loadingStateFlow
                queryInput.value = query
                Unit
            }
            18 -> {
                val enabled = p1 as Boolean
                val uiState = (receiver as SearchFormViewModel).uiStateFlow
                // A single read and assignment sets the enabled flag from the current state.
                uiState.value = (SearchFormState.copyWith(uiState.value as SearchFormState, null, null, null, null, enabled, false, null, 959))
                Unit
            }
            19 -> {
                val category = p1 as SearchCategory
                val viewModel = receiver as SearchFormViewModel
                val uiState = viewModel.uiStateFlow
                // The pre-check skips the update when the category already equals
                // selectedLocation, so no new state is emitted for the same choice.
                if ((uiState.value as SearchFormState).selectedLocation != category) {
                    while (true) {
                        val current = uiState.value
                        if (uiState.compareAndSet(current, SearchFormState.copyWith(current as SearchFormState, category, null, null, null, false, false, null, 990))) break
                    }
                }
                Unit
            }
            20 -> {
                val location = p1 as SelectedLocation?
                val uiState = (receiver as SearchFormViewModel).uiStateFlow
                while (true) {
                    val current = uiState.value
                    // The label is read on each retry. Example: a location whose label is null or
                    // only spaces counts as no selection, so null is stored; otherwise the
                    // location itself is stored.
                    val locationName = location?.label
                    val newState = SearchFormState.copyWith(
                        current as SearchFormState, null, null, null,
                        if (locationName != null && !locationName.isBlank()) location else null,
                        false, false, null, 991,
                    )
                    if (uiState.compareAndSet(current, newState)) break
                }
                Unit
            }
            21 -> {
                val item = p1 as AttachmentItem
                val viewModel = receiver as AttachmentPickerViewModel
                val visibleItems = viewModel.visibleItems
                val items = visibleItems.value
                // indexOf matches by equality, so the tapped item has to be in the visible list
                // for the index lookup to work. Example: tapping an unselected item at index 2
                // builds a new item with the same metadata and isSelected true, and puts it back
                // at index 2.
                val index = items.indexOf(item)
                val updatedItems = items.toMutableList()
                val current = items[index]
                val selected = !updatedItems[index].isSelected
                val metaData = current.attachmentMetaData
                val updated = AttachmentItem(metaData, selected)
                updatedItems.removeAt(index)
                updatedItems.add(index, updated)
                // The new list goes into the current tab's own flow (media or files) and into
                // visibleItems. For any other tab, only visibleItems changes.
                val selectedTab = viewModel.selectedTab
                if (selectedTab.value == MediaTab) {
                    viewModel.mediaItems.value = updatedItems
                } else if (selectedTab.value == FilesTab) {
                    viewModel.fileItems.value = updatedItems
                }
                visibleItems.value = updatedItems
                Unit
            }
            22, 23, 24, 25, 26, 27 -> {
                // Indices 22 through 27 all run the same getPoll lookup and return its result.
                val pollId = p1 as String
                (receiver as PollProvider).getPoll(pollId)
            }
            28 -> {
                val result = p1 as ScreenResult
                val fieldView = receiver as MultiSelectFieldView
                val resultCode = result.resultCode
                val data = result.data
                // -1 is Activity.RESULT_OK. Any other result code, such as a cancel, sends
                // nothing.
                if (resultCode == -1) {
                    val fieldKey: String? = data?.getStringExtra("selector_field_key")
                    val selectedItems: Collection<Parcelable>? = data?.getParcelableArrayListExtra<Parcelable>("MULTI_SELECT_SELECTED_ITEMS")
                    // No event is sent unless the key is non-blank and the list is present.
                    // Example: items with keys "red" and "blue" give the value "red,blue", while
                    // an empty list sends the key with a null value. Every element must be a
                    // MultiCheckboxItem.
                    if (!fieldKey.isNullOrBlank() && selectedItems != null) {
                        val changeEvent = FieldChangeEvent(
                            key = fieldKey,
                            value = if (selectedItems.isNotEmpty()) {
                                selectedItems.joinToString(",", transform = { (it as MultiCheckboxItem).key })
                            } else {
                                null
                            },
                        )
                        val multiCheckBoxChangeObserver = fieldView.multiCheckBoxChangeObserver
                        multiCheckBoxChangeObserver.onNext(changeEvent)
                    }
                }
                Unit
            }
            else -> {
                // Any index outside 0 to 28 reaches here and returns canPreview's result.
                val attachment = p1 as Attachment
                (receiver as AttachmentPreviewChecker).canPreview(attachment)
            }
        }
    }
}

/**
 * getNetworkBasketAfterClear (kinds 0 and 1; R8 inlined it): once the basket is cleared, the
 * network's basket is read; a failed clear goes on as it is.
 */
private fun getNetworkBasketAfterClear(interactor: BasketInteractor, result: BasketUpdateResult): Single<*> =
    if (result is BasketUpdated) interactor.paymentRepository.single(BasketRequest(DataSource.NETWORK))
    else Single.just(result)

/**
 * Kind 4's mapper (R8 inlined it): the local basket's items go into the network basket one request
 * each, in product order; an empty or failed basket goes on as one state.
 */
private fun insertItemsToNetworkBasket(interactor: BasketInteractor, response: Any): Single<*> = when (response) {
    is BasketSuccess -> Single.concat(response.basket.items.flatMap { (productId, items) ->
        items.map { item -> interactor.paymentUseCase.single(ItemRequest(productId, item, DataSource.NETWORK)) }
    }).toList()
    is Failed -> Single.just(listOf(BasketErrorState(response.errorMessage)))
    else -> Single.just(listOf(EmptyBasketState))
}
