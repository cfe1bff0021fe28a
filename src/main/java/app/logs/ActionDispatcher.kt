/*
 * Routes one Function1 callback to one of many unrelated behaviours, chosen by the integer fixed
 * at construction. Each branch casts the captured data to the receiver it expects and the argument
 * to its event or value type, so a mismatched pairing fails with a ClassCastException only when
 * the callback runs. The branches cover sharing a log archive, starting a login screen, forwarding
 * form events, returning activity results, Room and Compose helpers, verbose logging and dialog
 * handling. Most branches return Unit, while some return a computed string, Boolean, float or
 * helper object. Any number not matched by an explicit branch falls to the final else branch.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.logs

import account.AccountEvent
import account.LoginRequiredEvent
import adedit.EditAdStateHandler
import form.validation.FormValidationState as EditFieldEvent
import app.form2.FieldChangeEvent
import app.multiselect.MultiSelectFilterView
import app.ads5.AdsConfig
import android.app.PendingIntent
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.AppUpdateType
import android.content.Intent
import android.view.View
import androidx.core.view.children
import auth.AuthIntentFactory as OrderStateParser
import social.AuthenticationAction
import com.canhub.cropper.CropImageActivity
import com.google.android.gms.internal.ads.kx_2
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.contact.chat.view.StartConversationActivity
import com.oblera.scm.evrezo.ui.insertad.addetails.view.InsertAdDynamicView
import com.oblera.scm.evrezo.ui.myorders.view.MyOrdersFilterActivity
import com.oblera.scm.evrezo.ui.search.view.sorting.SortingTypeActivity
import app.dispatch5.AppInitializer
import app.dispatch5.ResultHandler
import eventsource.EventSource
import eventsource.EventSourceImpl
import events.AppEvent
import app.voucher.TaxInfoDialog as FieldValidationFragment
import app.drawing.ObjectHolder
import androidx.core.content.FileProvider
import java.io.File
import java.util.concurrent.Callable
import app.subscription.ActivityFullscreenGalleryBinding
import registry.ListenerRegistration as ListenerEvent
import listing.model.Parameter
import app.complaint2.ItemGetterLambda
import io.getstream.log.Priority as LogLevel
import io.getstream.log.TaggedLogger
import app.orders2.Action
import app.orders2.OrderStatus
import app.drawer.OrdersFragment
import app.ui.callbacks.ActionLambda
import app.ui.callbacks.RequestCodeDialog
import app.ui.callbacks.RequestCodeView
import app.ui.callbacks.ValidationSmsDialog
import app.ui.callbacks.RequestFailureHandler as ValidationSmsView
import distance.DistanceResult as ScoredTarget
import app.signin.SignInController
import velleren.VelleRen
import app.config.LazyItemsRenderer
import l0.q
import app.ui.deletereason.DeleteReasonDependencies
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import com.skydoves.landscapist.ImageOptions

// Callback whose behaviour is chosen by [actionType]; [data] is the captured receiver.
class ActionDispatcher(val actionType: Int, val data: Any?) : Function1<Any?, Any?> {
    /**
     * All casts are unchecked at construction time, so whoever builds a dispatcher must pair
     * actionType, data and the argument later passed to invoke; any actionType not listed,
     * including negative values, runs the else branch.
     */
    override fun invoke(obj: Any?): Any? = when (actionType) {
        0 -> {
            // LogController.share builds case 0 with the controller as data, and the log store
            // calls it with the archive file.
            val controller = data as LogController
            val archive = obj as File
            // The posted block reads currentActivity only when it runs on the main looper, so if
            // the activity was paused in between, nothing is shared.
            controller.mainHandler.post {
                // Only an activity in the foreground shares the archive, through the log file
                // provider of the app's package; a failed share is dropped.
                controller.currentActivity?.let { activity ->
                    runCatching {
                        val uri = FileProvider.getUriForFile(activity, activity.packageName + ".streamlogfileprovider", archive)
                        // The chooser lets the user pick a target; the type is left open as any
                        // MIME type.
                        val send = Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, uri).setType("*/*").addFlags(1)
                        activity.startActivity(Intent.createChooser(send, "Share Logs"))
                    }
                }
            }
            Unit
        }
        1 -> {
            val appInitializer = data as AppInitializer
            val accountEvent = obj as AccountEvent
            // Only a login-required event starts the auth screen, passing its payload on; any
            // other account event is ignored and Unit returned.
            if (accountEvent is LoginRequiredEvent) {
                appInitializer.application.startActivity(
                    OrderStateParser.newIntent(
                        appInitializer.context,
                        AuthenticationAction.LOGIN,
                        accountEvent.payload,
                        32
                    ).apply {
                        addFlags(67108864)
                        addFlags(268435456)
                    }
                )
            }
            Unit
        }
        2 -> {
            val stateHandler = data as EditAdStateHandler
            stateHandler.invoke(obj as EditFieldEvent)
            Unit
        }
        3 -> {
            // The data must be a function that accepts a FieldChangeEvent; its result is
            // discarded.
            val handler = data as (FieldChangeEvent) -> Any?
            handler.invoke(obj as FieldChangeEvent)
            Unit
        }
        4 -> {
            val dispatcher = data as ActionDispatcher
            // The event is forwarded to another dispatcher, whose own actionType decides what
            // happens; its result is discarded.
            dispatcher.invoke(obj as FieldChangeEvent)
            Unit
        }
        5 -> {
            val dynamicView = data as InsertAdDynamicView
            val fieldChangeEvent = obj as FieldChangeEvent
            val key = fieldChangeEvent.key
            val value = fieldChangeEvent.value
            // Only direct children are scanned, in layout order; the first multi-select view whose
            // key equals the event's key gets the value, later matches are left alone, and if none
            // match nothing changes.
            val iterator = dynamicView.children.iterator()
            var found: View? = null
            while (iterator.hasNext()) {
                val child = iterator.next()
                if (child is MultiSelectFilterView &&
                    child.getKey() == key
                ) {
                    found = child
                    break
                }
            }
            found?.let {
                (it as MultiSelectFilterView).setValue(value)
            }
            Unit
        }
        6 -> {
            val ordersFilterActivity = data as MyOrdersFilterActivity
            // Result code -1 and the chosen status under STATUS_EXTRA are set before finish, so
            // the calling screen receives the status with that result.
            ordersFilterActivity.setResult(
                -1,
                Intent().apply {
                    putExtra(
                        "STATUS_EXTRA",
                        obj as OrderStatus
                    )
                }
            )
            ordersFilterActivity.finish()
            Unit
        }
        7 -> {
            val ordersFragment = data as OrdersFragment
            val viewModel = ordersFragment.viewModel
            viewModel.handleIntent(obj as Action)
            Unit
        }
        8 -> {
            val sortingTypeActivity = data as SortingTypeActivity
            val sortingType = obj as String
            // The chosen sorting type goes back under the "sp" extra with result code -1, and the
            // screen then finishes.
            sortingTypeActivity.setResult(
                -1,
                Intent().apply {
                    putExtra("sp", sortingType)
                }
            )
            sortingTypeActivity.finish()
            Unit
        }
        9 -> {
            val validationFragment = data as FieldValidationFragment
            val value = obj as String
            // Any non-empty string, whitespace included, turns the layout's error off; only an
            // empty string shows the empty-field message.
            if (value.length > 0) {
                val binding = validationFragment.binding
                binding.layout.setErrorEnabled(false)
            } else {
                validationFragment.showError(
                    validationFragment.getString(R.string.empty_field_error)
                )
            }
            Unit
        }
        10 -> {
            val typefaceLoader = data as androidx.compose.ui.text.font.FontFamilyResolverImpl
            val fontRequest = obj as androidx.compose.ui.text.font.TypefaceRequest
            // The request is copied with its font family set to null and the rest kept, and the
            // loaded value is returned.
            typefaceLoader.resolve(
                fontRequest.copy(fontFamily = null)
            ).value
        }
        11 -> {
            val databaseHolder = data as androidx.room.RoomConnectionManager
            val appDatabase = obj as androidx.sqlite.db.SupportSQLiteDatabase
            // Case 11 hands the opened database to the connection manager and returns Unit.
            androidx.room.RoomOpenHelpers.setSupportDatabase(databaseHolder, appDatabase)
            Unit
        }
        12 -> {
            val connectionHolder = data as androidx.room.RoomDatabase
            val connectionConfig = obj as androidx.room.DatabaseConfiguration
            // The database's open helper for the configuration is returned as this callback's result.
            androidx.room.RoomOpenHelpers.create(connectionHolder, connectionConfig)
        }
        13 -> {
            val callableTask = data as androidx.room.RoomCallableTrackingLiveData<*>
            // Case 13 ignores obj; it wraps the task in a Callable and returns whatever call()
            // yields, and an exception thrown by call propagates to the caller.
            val callable = androidx.room.RoomOpenHelpers.callableOf(callableTask)
            callable.call()
        }
        14 -> {
            val appEvent = data as AppEvent
            val listenerEvent = obj as ListenerEvent
            // The captured event is delivered to the listener carried by the registration
            // argument.
            ActivityFullscreenGalleryBinding.dispatch(
                listenerEvent.listener,
                appEvent
            )
            Unit
        }
        15 -> {
            val eventSource = data as EventSource
            val listenerEvent = obj as ListenerEvent
            // This second cast requires the source to be the EventSourceImpl implementation, whose
            // current event is what the listener receives.
            val eventSourceImpl = eventSource as EventSourceImpl
            ActivityFullscreenGalleryBinding.dispatch(
                listenerEvent.listener,
                eventSourceImpl.event
            )
            Unit
        }
        16 -> {
            val descriptor = data as kotlinx.serialization.descriptors.SerialDescriptor
            val index = obj as Int
            // Builds a label from the element's name and its descriptor's serial name; for
            // example, element "id" with an Int descriptor gives "id: kotlin.Int".
            descriptor.getElementName(index) + ": " + descriptor.getElementDescriptor(index).serialName
        }
        17 -> {
            val signInController = data as SignInController
            val signInResult = obj as com.google.android.gms.auth.api.identity.BeginSignInResult
            // The sign-in result's pending intent is turned into a request and launched through
            // the controller's registered launcher, so the outcome is delivered wherever that
            // launcher was registered.
            val intentSender = signInResult.pendingIntent.getIntentSender()
            signInController.launcher.launch(
                androidx.activity.result.IntentSenderRequest.Builder(intentSender).build()
            )
            Unit
        }
        18 -> {
            val gestureListener = data as androidx.compose.foundation.text.selection.OffsetProvider
            val coroutineScope = obj as androidx.compose.ui.semantics.SemanticsPropertyReceiver
            // Marks the semantics node with cursor handle info at the position the provider
            // returns, anchored in the middle.
            coroutineScope.set(
                androidx.compose.foundation.text.selection.SelectionHandleInfoKey,
                androidx.compose.foundation.text.selection.SelectionHandleInfo(
                    androidx.compose.foundation.text.Handle.Cursor,
                    gestureListener.provide(),
                    androidx.compose.foundation.text.selection.SelectionHandleAnchor.Middle,
                    true
                )
            )
            Unit
        }
        19 -> {
            val sliderRange = data as androidx.compose.foundation.text.TextFieldScrollerPosition
            val floatValue = obj as Float
            var float = sliderRange.offset + floatValue
            // The new offset is clamped between 0 and the maximum, and the delta actually applied
            // is returned. For example, offset 2, maximum 5, delta 4: 6 exceeds 5, so the delta
            // becomes 3 and the offset 5. Offset 2, delta -3: -1 is below 0, so the delta becomes
            // -2 and the offset 0.
            val selectionAdjustment = if (float > sliderRange.maximum) {
                sliderRange.maximum - sliderRange.offset
            } else if (float < 0.0f) {
                -sliderRange.offset
            } else {
                floatValue
            }
            sliderRange.offset = sliderRange.offset + selectionAdjustment
            selectionAdjustment
        }
        20 -> {
            val objectHolder = data as ObjectHolder
            val scoredTarget = obj as ScoredTarget
            // The pair's second element must be a Lazy whose value is the logger; reading value
            // creates it on first access.
            val logger = ((objectHolder.second as Lazy<*>).value) as TaggedLogger
            val filter = logger.validator
            val level = LogLevel.VERBOSE
            val tag = logger.tag
            // The message, built from the first element's handler applied to the item and from the
            // distance, is assembled only when verbose logging passes the filter for this tag, so
            // filtered-out calls do no string work.
            if (filter.isLoggable(level, tag)) {
                logger.delegate.log(
                    level,
                    tag,
                    "[filter] target: \"" +
                        ((objectHolder.first as ResultHandler).invoke(scoredTarget.item)) +
                        "\", distance: " +
                        scoredTarget.distance,
                    null
                )
            }
            Unit
        }
        21 -> {
            // Same behaviour as case 16: returns the element name and its serial name joined by ":
            // ".
            val apiResponse = data as kotlinx.serialization.descriptors.SerialDescriptor
            val index = obj as Int
            apiResponse.getElementName(index) + ": " + apiResponse.getElementDescriptor(index).serialName
        }
        22 -> {
            val actionLambda = data as ActionLambda
            val updateInfo = obj as AppUpdateInfo
            var allowed = false
            // allowed becomes true only when an update is available (2) and a pending intent is present. The
            // callback is always invoked, with false otherwise.
            if (updateInfo.updateAvailability() == 2) {
                // Both required option flags are always set here, so this check never throws.
                val setFlags = (1 or 2).toByte()
                if (setFlags.toInt() != 3) {
                    val builder = StringBuilder()
                    if ((setFlags.toInt() and 1) == 0) {
                        builder.append(" appUpdateType")
                    }
                    if ((setFlags.toInt() and 2) == 0) {
                        builder.append(" allowAssetPackDeletion")
                    }
                    throw IllegalStateException(
                        "Missing required properties:" + builder.toString()
                    )
                }
                // The immediate update's pending intent is present.
                if (updateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                    allowed = true
                }
            }
            actionLambda.invoke(allowed)
            Unit
        }
        23 -> {
            val adsConfig = data as AdsConfig
            val parameter = obj as Parameter
            // Returns true only when the parameter's key is one of the config's filter keys.
            adsConfig.filterKeys.contains(parameter.key)
        }
        24 -> {
            val startConversationActivity = data as StartConversationActivity
            obj as String
            (startConversationActivity.presenter.a as StartConversationActivity?)?.updateSendButton()
            Unit
        }
        25 -> {
            val velleRen = data as VelleRen
            (obj as androidx.compose.foundation.lazy.LazyListScope).q(
                velleRen.ads.size,
                null,
                ItemGetterLambda(velleRen.ads, 2),
                x1.c_2(
                    LazyItemsRenderer(velleRen.ads, 1),
                    802480018,
                    true
                )
            )
            Unit
        }
        26 -> {
            val imageOptions = data as ImageOptions
            val coroutineScope = obj as androidx.compose.ui.semantics.SemanticsPropertyReceiver
            // When the content description is missing, that property stays unset, but the role is
            // set to Image in every case.
            imageOptions.contentDescription?.let { coroutineScope.contentDescription = it }
            coroutineScope.role = androidx.compose.ui.semantics.Role.Image
            Unit
        }
        27 -> {
            val cropImageActivity = data as CropImageActivity
            // Case 27 cancels the crop result and ignores obj.
            cropImageActivity.setResultCancel()
            Unit
        }
        28 -> {
            val dependencies: kx_2 = data as DeleteReasonDependencies
            // If the request-code dialog exists and is showing, it is dismissed before the invalid
            // phone number message is shown.
            val alertDialog = (dependencies.a as RequestCodeView?)
                ?.let { (it as RequestCodeDialog).dialog }
            if (alertDialog != null && alertDialog.isShowing) {
                alertDialog.dismiss()
            }
            (dependencies.a as RequestCodeView?)
                ?.let { (it as RequestCodeDialog).showInvalidPhoneNumber() }
            Unit
        }
        else -> {
            // Every other actionType lands here: a showing progress dialog is dismissed first,
            // then the request failure is shown; the argument is not used.
            val dependencies: kx_2 = data as DeleteReasonDependencies
            val alertDialog = (dependencies.a as ValidationSmsView?)
                ?.let { (it as ValidationSmsDialog).progressDialog }
            if (alertDialog != null && alertDialog.isShowing) {
                alertDialog.dismiss()
            }
            (dependencies.a as ValidationSmsView?)?.showRequestFailure()
            Unit
        }
    }
}
