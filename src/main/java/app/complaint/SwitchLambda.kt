/*
 * Implements one single-argument function whose behaviour is fixed at construction by caseIndex:
 * invoke casts firstArg, secondArg and its own argument to the types that branch expects, then
 * acts on them. The branches cover user-attribute updates, account and search screen results, ad
 * form field reactions, chat actions, and Compose placement, semantics, drawing, inset and effect
 * callbacks. Nothing is kept between calls except the two captured arguments. Each caseIndex must
 * be paired with the argument types its branch casts to, or the cast throws ClassCastException.
 * Branches that produce a value return it, and the rest fall through to return Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
package app.complaint

import android.content.Intent
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import com.braze.BrazeUser
import com.braze.ui.actions.brazeactions.steps.SetCustomUserAttributeStep
import com.braze.ui.actions.brazeactions.steps.StepData
import com.google.android.gms.internal.measurement.y3_2
import com.google.android.material.textfield.TextInputLayout
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.declaration.view.DeclarationView
import com.oblera.scm.evrezo.ui.form.common.checkbox.view.CheckBoxFormView
import com.oblera.scm.evrezo.ui.form.common.text.view.TextFormView
import com.oblera.scm.evrezo.ui.insertad.newslettersubscription.view.InsertAdNewsletterSubscriptionView
import com.oblera.scm.evrezo.ui.insertad.price.view.InsertAdPriceContainerView
import com.oblera.scm.evrezo.ui.messaging.view.ConversationInfoActivity
import com.oblera.scm.evrezo.ui.multiselectfilter.view.MultiSelectFilterActivity
import com.oblera.scm.evrezo.ui.search.view.SearchActivity
import com.oblera.scm.evrezo.ui.search.view.price.PriceRangeActivity
import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.User
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.account2.AccountFragment
import app.account2.AccountPicturePresenter
import com.oblera.scm.evrezo.utils.Utils as DisclaimerFormatter
import app.ui.util.ViewUtils2
import app.model.MultiCheckboxItem
import app.area.LabeledValue
import app.area.AreaSelection as ValueLabelPair
import app.forms.fields.PriceFormView
import app.forms.fields.DropdownFieldView
import app.interop.LibraryBlocks
import app.declaration.DeclarationEvent
import app.declaration.DeclarationAccepted
import app.declaration.DeclarationErrorEvent
import app.declaration.DeclarationFailure
import form.field.ConfigChangeListener
import form.field.HintUpdateCallback
import form.field.PriceFieldController
import form.field.TextFieldController
import app.chat.sync.channelWatchCoroutine
import app.chat.sync.userQueryCoroutine
import app.conversation.ui2.SearchCallback
import app.conversation.ui2.ResultHandler
import app.conversation.ui2.SearchPresenter
import app.form2.ConfigChangeEvent
import app.form2.FieldChangeEvent
import app.form2.AdFormState
import listing.model.Property
import app.suburbs.RegionResult as RegionEvent
import app.suburbs.RegionLoaded as RegionSelected
import app.suburbs.RegionEmpty as RegionNone
import valuelabel.ValueLabelPair as ListRow
import requests.AdRequest
import app.pricefilter.PriceRange
import model.field.FieldConfigLegacy
import model.request.GetCityByIdRequest
import androidx.compose.animation.core.Animatable as BoundedAnimationState
import java.lang.Runnable as DismissRunnable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import view.visibility.NewsletterSubscriptionPresenter as ViewVisibilityTarget
import androidx.compose.foundation.layout.OffsetNode as OffsetShiftNode
import androidx.compose.foundation.layout.OffsetPxNode as LambdaOffsetNode
import androidx.compose.foundation.layout.PaddingNode as InsetPaddingNode
import androidx.compose.foundation.layout.WindowInsetsHolder as ViewRegistry
import androidx.compose.foundation.layout.WindowInsets as InsetValues
import androidx.compose.foundation.layout.exclude
import androidx.compose.ui.layout.Placeable.PlacementScope as ChildPlacer
import androidx.compose.ui.layout.Placeable as PlacedChild
import androidx.compose.ui.unit.Constraints as PackedConstraints
import androidx.compose.runtime.DisposableEffectScope as EffectScope
import androidx.compose.ui.platform.SoftwareKeyboardController as KeyboardController
import androidx.compose.material.GlobalLayoutListeners
import app.material.IndicatorNode
import androidx.compose.material3.SheetState as ScaleHost
import androidx.compose.foundation.gestures.UpdatableAnimationState as PullState
import androidx.compose.material3.SheetState as PopupState
import androidx.compose.ui.graphics.Path as ShapeOutline
import androidx.compose.ui.graphics.Color as ColorValue
import androidx.compose.ui.graphics.GraphicsLayerScope as LayerScope
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.lerp
import androidx.compose.ui.graphics.drawscope.ContentDrawScope as ContentCanvas
import androidx.compose.ui.semantics.SemanticsPropertyReceiver as SemanticConfig
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import java.lang.Float as InputChange
import androidx.compose.foundation.lazy.grid.LazyGridSpanLayoutProvider as LineSpanProvider
import androidx.compose.foundation.lazy.grid.LazyGridMeasuredItemProvider as LineMeasurer
import androidx.compose.foundation.lazy.grid.LazyGridMeasuredLineProvider as ConstraintsCalculator
import androidx.compose.material3.internal.MutableWindowInsets as InsetsHolder
import androidx.compose.material3.internal.AccessibilityListeners

// Single-argument callback shared by many call sites; caseIndex selects the behaviour.
class SwitchLambda(
    val caseIndex: Int,
    val firstArg: Any?,
    val secondArg: Any?,
) : Function1<Any?, Any?> {

    /**
     * Dispatches on caseIndex. Any value outside 0 to 28, including negatives, takes the final
     * else branch. p1 is cast separately in each branch, so the same instance can only be invoked
     * with the type its case expects.
     */
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                // Takes the value accumulated in the state and resets it to 0 before calling the
                // callback, so each accumulated amount reaches the callback once. The frame time
                // in p1 is cast but not used.
                val box2 = firstArg as PullState
                val surface4 = secondArg as Function1<Float, Unit>
                val frameNanos = p1 as Long
                val _pull = box2.value
                box2.value = 0f
                surface4(_pull)
            }
            1 -> {
                // Whatever Throwable arrives, including null, the same pending runnable is removed
                // from the handler.
                val cellEx = firstArg as android.os.Handler
                val anyVal = secondArg as DismissRunnable
                val src = p1 as Throwable?
                cellEx.removeCallbacks(anyVal)
            }
            2 -> {
                val key = firstArg as String
                // The amount is optional; a null secondArg increments the attribute by 1. The
                // result of the user call is returned to the caller.
                val reason = secondArg as Int?
                return (p1 as BrazeUser).incrementCustomUserAttribute(key, reason ?: 1)
            }
            3 -> {
                // Sets the whole string array under the given key and returns the user call's
                // result.
                val mutationId = firstArg as String
                val keySet = secondArg as Array<String?>
                return (p1 as BrazeUser).setCustomAttributeArray(mutationId, keySet)
            }
            4 -> {
                // Handles the outcome of a legal-type declaration. The entered tax number and
                // company name are copied into the account screen before any branch, so they are
                // updated whatever the outcome.
                val account = firstArg as AccountFragment
                val declarationView = secondArg as DeclarationView
                val event = p1 as DeclarationEvent
                account.accountCompanyDataBinding.taxNumberValue.setText(declarationView.getEnteredTaxNumber())
                account.accountCompanyDataBinding.shopNameValue.setText(declarationView.getEnteredCompanyName())
                // Only success shows the success message and rebinds the account type from the
                // declaration view's selected legal type.
                if (event is DeclarationAccepted) {
                    ViewUtils2.showSnackbarRes(
                        account.binding!!.root,
                        R.string.declare_legal_type_success
                    )
                    account.bindAccountType(declarationView.getSelectedLegalType())
                } else if (event is DeclarationErrorEvent) {
                    // Both error event types show the event's own message, or the generic
                    // retry_error text when that message is null.
                    val view = account.binding!!.root
                    ViewUtils2.showSnackbar(
                        view,
                        event.message ?: account.getString(R.string.retry_error)
                    )
                } else if (event is DeclarationFailure) {
                    val view2 = account.binding!!.root
                    ViewUtils2.showSnackbar(
                        view2,
                        event.message ?: account.getString(R.string.retry_error)
                    )
                } else {
                    // Any other DeclarationEvent subtype throws here, and the keyboard is then
                    // left open because the hide below is skipped.
                    throw NoWhenBranchMatchedException()
                }
                // Runs after every handled event type, so the keyboard closes after success and
                // after failure.
                DisclaimerFormatter.hideKeyboard(account.requireActivity())
            }
            5 -> {
                val presenter = firstArg as AccountPicturePresenter
                val file = secondArg as File
                // Only a true flag runs the picture use case on the file. False yields a Single
                // that fails at once with a bare Throwable, so the subscriber's error path handles
                // it.
                val isSdPath = p1 as Boolean
                if (isSdPath) {
                    return presenter.pictureUseCase.single(file)
                } else {
                    return Single.error<Any>(Throwable())
                }
            }
            6 -> {
                val box1 = firstArg as ViewVisibilityTarget
                val newsletter = secondArg as InsertAdNewsletterSubscriptionView
                val event1 = p1 as AdFormState
                // The event's content is ignored; visibility depends only on the session's current
                // account details, read on every form state change.
                if (box1.userSession.fetchAccountDetails().isNewsletterSubscribed) {
                    newsletter.setViewVisibility(false)
                    // Sending a null value under the newsletter field's key clears any value it
                    // held while hidden, so a subscribed user submits nothing for it.
                    newsletter.fieldChangeObserver
                        .updateField(FieldChangeEvent(newsletter.newsletterField.key, null))
                } else {
                    newsletter.setViewVisibility(true)
                }
            }
            7 -> {
                val handler = firstArg as SearchPresenter
                val fields = handler.filterValues
                val normalized = secondArg as ValueLabelPair
                val event1 = p1 as RegionEvent
                // Reacts to a region lookup result by rewriting the "w", city and distance filters
                // of the search presenter.
                if (event1 is RegionSelected) {
                    val regionId = event1.region
                    val it = regionId.id

                    // An id of -1 means no usable region: the "w" filter is dropped and the
                    // screen, if attached, shows its retry message.
                    if (it != -1) {
                        // The filter value is "1", then a zero pad for single digits, then the id.
                        // For example, id 7 gives "107", id 23 gives "123" and id 123 gives
                        // "1123". The region name is the label.
                        fields["w"] = ViewUtils2.singletonListOf(
                            Property(
                                StringBuilder("1").apply {
                                    if (it < 10) append("0")
                                }.append(it).toString(),
                                regionId.name
                            )
                        )
                    } else {
                        fields.remove("w")
                        val cb = handler.view
                        if (cb != null) {
                            (cb as SearchActivity).showRetryMessage()
                        }
                    }
                    val cityId1 = normalized.cityGsid
                    if (cityId1 != null) {
                        // Looks up the city on an io thread and delivers the result on the main
                        // thread. The subscription is added to the presenter's disposables so it
                        // ends with them. The label update then depends on the result handlers.
                        handler.disposables.add(
                            handler.categoryRepository.single(GetCityByIdRequest(cityId1.toInt()))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                    ResultHandler(10, SearchCallback(handler, 12)),
                                    ResultHandler(12, SearchCallback(handler, 13))
                                )
                        )
                    } else {
                        // Without a city id the location label is refreshed at once from the
                        // current filters.
                        handler.updateLocationLabel()
                    }
                    // A null distance leaves the distance filter untouched. An empty one, or one
                    // that findByValue cannot match, clears it. A matched one replaces the
                    // "distance" filter with its value and label and refreshes the label.
                    val distKey = normalized.distance
                    if (distKey != null) {
                        if (distKey.length > 0) {
                            val dist = handler.dynamicHandler.findByValue(distKey)
                            if (dist != null) {
                                fields["distance"] = ViewUtils2.singletonListOf(
                                    Property(
                                        dist.value,
                                        dist.label
                                    )
                                )
                                handler.updateLocationLabel()
                            } else {
                                handler.clearDistance()
                            }
                        } else {
                            handler.clearDistance()
                        }
                    }
                } else if (event1 is RegionNone) {
                    // No region at all: the retry message is shown when a view is attached, and
                    // the distance is always cleared.
                    val cb2 = handler.view
                    if (cb2 != null) {
                        (cb2 as SearchActivity).showRetryMessage()
                    }
                    handler.clearDistance()
                } else {
                    // Any other RegionEvent subtype throws.
                    throw NoWhenBranchMatchedException()
                }
            }
            8 -> {
                val handler1 = firstArg as SearchPresenter
                val key1 = secondArg as String
                // Feeds options loaded for a dynamic dropdown into the search screen. The list
                // must be non-null whenever a view is attached, because of the !! on the next
                // check.
                val items = p1 as List<ListRow>?
                val cb = handler1.view
                if (cb != null) {
                    // Each option's value and label are copied into a LabeledValue in the same
                    // order, and the dropdown for that key is replaced with them.
                    val rows = ArrayList<LabeledValue>(items!!.size)
                    for (opt in items) {
                        rows.add(LabeledValue(opt.value, opt.label))
                    }
                    (cb as SearchActivity).updateDynamicDropdown(key1, rows, true)
                }
                // The key's current filter value is removed whether or not a view is attached, so
                // a stale selection does not survive new options.
                handler1.filterValues.remove(key1)
            }
            9 -> {
                val node = firstArg as OffsetShiftNode
                val child = secondArg as PlacedChild
                val placer = p1 as ChildPlacer
                // Places the child at the node's x and y, rounded from Dp to whole pixels. With
                // rtlAware, placeRelative mirrors x in right-to-left layouts, and place ignores
                // direction. The z index is 0.
                with(placer) {
                    if (node.rtlAware) {
                        child.placeRelative(node.x.roundToPx(), node.y.roundToPx())
                    } else {
                        child.place(node.x.roundToPx(), node.y.roundToPx(), 0.0f)
                    }
                }
            }
            10 -> {
                // Here the offset is a lambda evaluated inside the placement scope on every
                // placement, so it can change without remeasuring.
                val node = firstArg as LambdaOffsetNode
                val child = secondArg as PlacedChild
                val placer = p1 as ChildPlacer

                // x in the high 32 bits, y in the low 32 bits
                val packed = node.offset.invoke(placer).packedValue
                // Unpacks the IntOffset. For example, a packed value of 0x0000000A_00000014 places
                // the child at x 10 and y 20. The layer variants place it in its own graphics
                // layer.
                with(placer) {
                    if (node.rtlAware) {
                        child.placeRelativeWithLayer((packed shr 32).toInt(), (packed and 0xFFFFFFFFL).toInt())
                    } else {
                        child.placeWithLayer((packed shr 32).toInt(), (packed and 0xFFFFFFFFL).toInt())
                    }
                }
            }
            11 -> {
                val node = firstArg as InsetPaddingNode
                val child = secondArg as PlacedChild
                val placer = p1 as ChildPlacer

                // Places the child inside the padding at its start and top insets, rounded to
                // pixels. The end and bottom padding were already applied during measurement.
                with(placer) {
                    if (node.rtlAware) {
                        child.placeRelative(node.start.roundToPx(), node.top.roundToPx())
                    } else {
                        child.place(node.start.roundToPx(), node.top.roundToPx(), 0.0f)
                    }
                }
            }
            12 -> {
                val registry = firstArg as ViewRegistry
                val view = secondArg as View
                val effectScope = p1 as EffectScope
                // The view is registered when the effect starts; disposing the effect unregisters
                // the same view.
                registry.incrementAccessors(view)
                return effectScope.onDispose { registry.decrementAccessors(view) }
            }
            13 -> {
                // The attribute key is the string form of the step data's firstArg. The value must
                // be non-null or the !! throws.
                val state = firstArg as StepData
                val str = secondArg
                return (p1 as BrazeUser).setCustomAttribute(state.firstArg.toString(), str!!)
            }
            14 -> {
                val newsletter2 = firstArg as InsertAdPriceContainerView
                val colon1 = secondArg as ConfigChangeListener
                val event2 = p1 as ConfigChangeEvent
                // Removes each of the four optional children that exists before rebuilding from
                // the new config. Without this, repeated config events would stack duplicate
                // views.
                if (newsletter2.negotiableCheckBox != null) {
                    newsletter2.removeView(newsletter2.negotiableCheckBox)
                }
                if (newsletter2.freeCheckBox != null) {
                    newsletter2.removeView(newsletter2.freeCheckBox)
                }
                if (newsletter2.priceForm != null) {
                    newsletter2.removeView(newsletter2.priceForm)
                }
                if (newsletter2.priceTextForm != null) {
                    newsletter2.removeView(newsletter2.priceTextForm)
                }
                val config = event2
                val colon = colon1.resources
                // When y3_2.k returns non-null for the "is free" key, only that checkbox is built.
                // It is stored in negotiableCheckBox, so the removals above cover it next time,
                // and it is put first. The wage, price and company fields are then skipped.
                val isFree = y3_2.k(config, colon.getString(R.string.form_is_free_key))
                if (isFree != null) {
                    val cbView = newsletter2.viewFactory
                        .createFieldView(newsletter2.context, isFree) as CheckBoxFormView
                    newsletter2.negotiableCheckBox = cbView
                    newsletter2.addView(cbView, 0)
                } else {
                    // Without the free key, each remaining field is built only when y3_2.k returns
                    // non-null for its key. The views are created on the listener's view, which
                    // may be absent; in that case nothing is added.
                    val dimKey =
                        y3_2.k(config, colon.getString(R.string.form_wo_wage_demands_key))
                    if (dimKey != null) {
                        val target = colon1.view as InsertAdPriceContainerView?
                        if (target != null) {
                            val freeCb = target.viewFactory
                                .createFieldView(target.context, dimKey) as CheckBoxFormView
                            target.freeCheckBox = freeCb
                            // This checkbox is inserted at index 0. The price dropdown and company
                            // text field after it are appended, so the order is checkbox, existing
                            // children, price, company.
                            target.addView(freeCb, 0)
                        }
                    }
                    val priceKey =
                        y3_2.k(config, colon.getString(R.string.form_price_dimension_key))
                    if (priceKey != null) {
                        val target = colon1.view as InsertAdPriceContainerView?
                        if (target != null) {
                            val priceView = target.viewFactory
                                .createFieldView(target.context, priceKey) as DropdownFieldView
                            target.priceForm = priceView
                            target.addView(priceView)
                        }
                        (colon1.view as InsertAdPriceContainerView?)?.priceForm?.bind()
                    }

                    val field =
                        y3_2.k(config, colon.getString(R.string.form_name_of_company_key))
                    if (field != null) {
                        val target = colon1.view as InsertAdPriceContainerView?
                        if (target != null) {
                            val textView = target.viewFactory
                                .createFieldView(target.context, field) as TextFormView
                            target.priceTextForm = textView
                            target.addView(textView)
                        }
                        (colon1.view as InsertAdPriceContainerView?)?.priceTextForm?.bind()
                    }
                }
            }
            15 -> {
                // Reacts to a form field change on behalf of the price field. Two independent
                // checks follow, one for the ad type key and one for the free or no-wage keys.
                val field1 = firstArg as PriceFieldController
                val formView = secondArg as PriceFormView
                val payload = formView.binding
                val change = p1 as FieldChangeEvent
                val key2 = change.value
                val textViewWrapper = change.key
                if (textViewWrapper == field1.resources.getString(R.string.form_ad_type_key)) {
                    val field2 = field1.fieldChangeObserver.adType
                    if (field2 != null) {
                        // A new ad type requests hints for that type. The request runs on an io
                        // thread with results on the main thread, and the subscription is tracked
                        // in the controller's disposables. adTypeRequests must be non-null here.
                        field1.disposables.add(
                            field1.adTypeRequests!!.single(AdRequest(field2.toInt()))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                    ResultHandler(
                                        28,
                                        HintUpdateCallback(field1, 0)
                                    ),
                                    ResultHandler(
                                        29,
                                        HintUpdateCallback(field1, 1)
                                    )
                                )
                        )
                        val metaField = field2.toInt()
                        // Price input is disabled for the two listed ad type ids and enabled for
                        // every other id. The flag and the view are updated together so they stay
                        // in step.
                        field1.priceEnabled = !(metaField == 4062 || metaField == 4061)
                        formView.setViewEnabled(field1.priceEnabled)
                    } else {
                        (payload.priceInputLayout as TextInputLayout).hint =
                            formView.context.getString(R.string.price_label)
                        field1.priceEnabled = true
                        formView.setViewEnabled(true)
                    }
                }
                if (textViewWrapper == field1.resources.getString(R.string.form_is_free_key) || textViewWrapper == field1.resources.getString(
                        R.string.form_wo_wage_demands_key
                    )
                ) {
                    // Toggling either checkbox clears the entered price and hides the error text
                    // first, so a hidden price is never left invalid.
                    formView.setValue(null)
                    ViewUtils2.setVisibleOrGone(payload.errorText as TextView, false)
                    // Only "on" or "1" count as checked. For example, "on" disables the price,
                    // while "0", "off" or null enable it.
                    if (key2 == "on" || key2 == "1") {
                        formView.setViewEnabled(false)
                        field1.priceEnabled = false
                    } else {
                        formView.setViewEnabled(true)
                        field1.priceEnabled = true
                    }
                }
            }
            16 -> {
                val dropdown = firstArg as TextFieldController
                val picker = secondArg as DropdownFieldView
                val evt = p1 as FieldChangeEvent
                val id = evt.key
                val form = dropdown.resources
                // A non-blank price enables the dependent input layout. A null or blank price
                // resets the field state through applyFieldState(null).
                if (id == form.getString(R.string.form_price_key)) {
                    val obj1 = evt.value
                    if (obj1 != null && !obj1.isBlank()) {
                        (picker.binding.c as TextInputLayout).isEnabled = true
                    } else {
                        dropdown.applyFieldState(null)
                    }
                }
                // Any change to the no-wage key resets the field state, whatever its value.
                if (id == form.getString(R.string.form_wo_wage_demands_key)) {
                    dropdown.applyFieldState(null)
                }
            }
            17 -> {
                val activity = firstArg as ConversationInfoActivity
                val user = secondArg as User?
                val blocked = p1 as Boolean
                // A null user does nothing. Otherwise the flag picks mode 0 when true or mode 1
                // when false for the user coroutine. Running it in the view model's scope cancels
                // it when that view model is cleared.
                val viewModel = activity.getViewModel()
                if (user != null) {
                    if (blocked) {
                        viewModel.viewModelScope.launch { userQueryCoroutine(0, user) }
                    } else {
                        viewModel.viewModelScope.launch { userQueryCoroutine(1, user) }
                    }
                }
            }
            18 -> {
                val activity = firstArg as ConversationInfoActivity
                val channel = secondArg as Channel
                val subscribe = p1 as Boolean
                // Same pattern for the channel: true starts mode 0 and false starts mode 1 of the
                // channel coroutine in the view model's scope.
                val viewModel = activity.getViewModel()
                if (subscribe) {
                    viewModel.viewModelScope.launch { channelWatchCoroutine(0, channel) }
                } else {
                    viewModel.viewModelScope.launch { channelWatchCoroutine(1, channel) }
                }
            }
            19 -> {
                val view = firstArg as () -> Unit
                val ex = secondArg as KeyboardController?
                val scope = p1 as SemanticConfig
                // The role and click action are set on this semantics configuration. A click runs
                // the menu's expand change and shows the keyboard.
                scope.role = Role.DropdownList
                // With no keyboard controller only the callback runs. Returning true reports the
                // click as handled.
                scope.onClick { view(); ex?.show(); true }
            }
            20 -> {
                val view = firstArg as View
                val block = secondArg as Function0<Unit>
                val effectScope = p1 as EffectScope
                // The returned handle disposes a global layout listener for this view and block.
                val listener = GlobalLayoutListeners.create(view, block)
                return effectScope.onDispose { GlobalLayoutListeners.dispose(listener) }
            }
            21 -> {
                val arg1 = firstArg as ShapeOutline
                val arg2 = secondArg as IndicatorNode
                val arg3 = p1 as ContentCanvas
                // The content is drawn first, so the outline path is painted over it. colorState
                // must be non-null.
                arg3.drawContent()
                val src = arg2.colorState!!
                val payload = src.value as ColorValue
                // Alpha, style, colour filter and blend mode keep their defaults.
                arg3.drawPath(arg1, payload)
            }
            22 -> {
                val param1 = firstArg as ScaleHost
                val state = secondArg as BoundedAnimationState<*, *>
                val param3 = p1 as LayerScope

                val offset = param1.anchoredDraggableState.offset
                val scale = param3.size.height
                // Scaling is skipped while the sheet offset or layer height is NaN, or the height
                // is 0, which avoids dividing by zero. The width gets its own zero or NaN guard
                // and falls back to a scale of 1.
                if (!offset.isNaN() && !scale.isNaN() && scale != 0f) {
                    val t = (state.value as Number).toFloat()
                    // The sheet's predictive back scale: at most 48dp narrower and 24dp shorter.
                    val width = param3.size.width
                    // Shrink amounts are capped by the layer size. For example, at density 3 with
                    // width 1000px, height 600px and t 0.5: 48dp is 144px, lerp gives 72, and
                    // scaleX is 0.928. 24dp is 72px, lerp gives 36, and scaleY is 0.94.
                    param3.scaleX = if (width.isNaN() || width == 0f) 1f
                        else 1f - lerp(0f, minOf(with(param3) { 48.dp.toPx() }, width), t) / width
                    param3.scaleY = 1f - lerp(0f, minOf(with(param3) { 24.dp.toPx() }, scale), t) / scale
                    // The pivot stays centred horizontally, and its vertical fraction is (offset
                    // plus height) divided by height. For example, offset 200 and height 600 give
                    // about 1.33, below the layer's bottom edge.
                    param3.transformOrigin = TransformOrigin(0.5f, (offset + scale) / scale)
                }
            }
            23 -> {
                val state1 = firstArg as InsetsHolder
                val first = secondArg as InsetValues
                val second = p1 as InsetValues
                // Material 3's Scaffold: its safe insets become the content insets less those the
                // content consumed (second); each call replaces the previous ones.
                state1.insets = first.exclude(second)
            }
            24 -> {
                val activity1 = firstArg as SearchActivity
                val view1 = secondArg as ComposeView
                val range2 = p1 as PriceRange

                // Opens the price range screen with the current range as its extra. The context
                // comes from the ComposeView, and the result returns through the fourth launcher.
                val launcher = activity1.fourthResultLauncher
                val ctx = view1.getContext()
                launcher.launch(
                    Intent(ctx, PriceRangeActivity::class.java).putExtra(
                        "PRICE_RANGE_EXTRA",
                        range2
                    )
                )
            }
            25 -> {
                val activity2 = firstArg as SearchActivity
                val titleRes = secondArg as FieldConfigLegacy
                // The selected string in p1 is not used. The dialog is built from the field
                // config's key, label and options.
                val selectedValue = p1 as String
                val presenter3 = activity2.presenter
                val fieldKey = titleRes.key
                val title1 = titleRes.label
                val options = titleRes.values
                val items1 = options.map { opt ->
                    val value = opt.value
                    val label = opt.label
                    // Each option is marked checked when the presenter's current filter list for
                    // this key contains it. A missing list leaves every option unchecked. Each
                    // item's last argument is an empty string.
                    val activeChips = presenter3.filterValues[fieldKey] as List<Property>?
                    val checked = activeChips != null && activeChips.contains(opt)
                    MultiCheckboxItem(value, label, checked, "")
                }
                val callback = presenter3.view
                // The picker only opens while the presenter has an attached view. The label, key
                // and item list travel as extras, and the result returns through the fifth
                // launcher.
                if (callback != null) {
                    val activity3 = callback as SearchActivity
                    activity3.fifthResultLauncher.launch(
                        Intent(
                            activity3,
                            MultiSelectFilterActivity::class.java
                        ).putExtra("MULTI_SELECT_AD_PARAMETER_LABEL", title1)
                            .putExtra("selector_field_key", fieldKey)
                            .putParcelableArrayListExtra("MULTI_SELECT_ITEMS", ArrayList(items1))
                    )
                }
            }
            26 -> {
                val provider = firstArg as LineSpanProvider
                val calculator = secondArg as ConstraintsCalculator
                // Builds child constraints for grid line p1. For example, a line starting at item
                // 5 with spans 2, 1 and 3 yields item 5 at offset 0 span 2, item 6 at offset 2
                // span 1, and item 7 at offset 3 span 3.
                val params4 = provider.getLineConfiguration(p1 as Int)

                var _start = params4.firstItemIndex
                val _geom = params4.spans
                val points = _geom.size
                val _items = ArrayList<Pair<Int, PackedConstraints>>(points)
                val _widths = _geom.size
                var _offset = 0
                // one (item index, constraints) pair per span, offsets accumulate across the line
                for (iter in 0 until _widths) {
                    val diff = _geom[iter].currentLineSpan
                    val v = calculator.childConstraints(_offset, diff)
                    _items.add(Pair(_start, v))
                    _start++
                    _offset += diff
                }
                return _items
            }
            27 -> {
                val arg1 = firstArg as ConstraintsCalculator
                val arg2 = secondArg as LineMeasurer
                val offset = p1 as Int
                // Measures the single item at index p1 with its full span. Its constraints start
                // at the first column, and its lane is 0.
                val total = arg1.spanOf(offset)
                return arg2.getAndMeasure(offset, 0, total, arg1.childConstraints(0, total))
            }
            28 -> {
                val observer = firstArg as Any
                val manager = secondArg as AccessibilityManager
                // Only ON_RESUME registers the accessibility listeners. A null or any other
                // lifecycle event does nothing.
                if ((p1 as Lifecycle.Event?) == Lifecycle.Event.ON_RESUME) {
                    AccessibilityListeners.register(observer, manager)
                }
            }
            else -> {
                val scope = firstArg as CoroutineScope
                val popupState = secondArg as PopupState
                // p1 is the fling velocity as a boxed Float.
                val change = p1 as InputChange
                // Material3 BottomSheetScaffold's sheet fling (its nested scroll's onFling): the
                // library's own lambda launches the sheet's settle at the fling velocity.
                val onFling = LibraryBlocks.construct(
                    "androidx.compose.material3.BottomSheetScaffoldKt\$StandardBottomSheet\$nestedScroll\$1\$1", scope, popupState
                )
                (onFling as (Any?) -> Any?)(change)
            }
        }
        // Reached only by branches without their own return. Branches that return a result or an
        // effect handle exit earlier.
        return Unit
    }

    /**
     * Builds a case 19 instance: the callback becomes firstArg and the keyboard controller becomes
     * secondArg. The boolean and the three strings are not used.
     */
    constructor(
        titles: Boolean,
        units: String,
        categories: String,
        amenities: String,
        selectedTab: () -> Unit,
        onAmenityToggled: KeyboardController
    ) : this(19, selectedTab, onAmenityToggled)
}
