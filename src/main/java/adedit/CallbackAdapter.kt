/*
 * Bundles an RxJava consumer, mapper and action, an Activity Result callback and a Braze value
 * callback into one object, so a single class can be handed to any of these APIs. accept, apply
 * and onActivityResult pick their case from the kind fixed at construction and cast target to the
 * type that case expects; onSuccess and run ignore kind. Every case forwards the incoming value to
 * target, so the real work happens there. A kind paired with the wrong target fails only when the
 * callback fires, with a ClassCastException.
 */
package adedit

import android.app.Activity.RESULT_OK
import android.net.Uri
import android.widget.RelativeLayout
import app.analytics2.PostAdStep1Event
import app.category.CategorySelectorCallback
import app.complaint.SwitchLambda
import app.attachments.CameraLauncherObserver
import app.attachments.GalleryLauncherObserver
import app.attachments.ImageSelectorObserver
import app.ads.AdsResultHandler
import app.extraservices.ExtraServicesActions
import app.handlers.LambdaDispatcher
import app.imageupload.ImageResizeHandler
import app.imageupload.ImageUploadActionHandler
import app.imageupload.ImageUploadPresenter
import app.form2.LoadingChangeEvent as LoadingEvent
import app.ui.util.ViewUtils2
import app.ui2.MultiCaseLambda
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback as ResultCallback
import ui.binding.EditAdBinding
import ui.editad.EditAdFragment
import androidx.appcompat.app.AppCompatActivity
import com.braze.BrazeUser
import com.braze.events.IValueCallback
import com.google.android.material.textview.MaterialTextView
import com.oblera.iberica.evrezo.R
import androidx.compose.runtime.MutableState as MutableState2
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function as Mapper
import io.reactivex.rxjava3.functions.Action

// Shared callback whose behaviour is selected by kind; target is the object the selected case works on.
class CallbackAdapter(val kind: Int, val target: Any) :
    Consumer<Any>,
    Mapper<Any, Any>,
    ResultCallback<Any?>,
    Action,
    IValueCallback<BrazeUser> {

    /**
     * Kinds 2–4 go to CategorySelectorCallback, 7–8 to AdsResultHandler, 9 to ImageResizeHandler,
     * 12 to ImageUploadActionHandler, 13 to MultiCaseLambda and 16–22 to ExtraServicesActions;
     * kind 15 and every unlisted kind fall through to LambdaDispatcher.
     */
    override fun accept(t: Any) {
        when (kind) {
            2 -> (target as CategorySelectorCallback).invoke(t)
            3 -> (target as CategorySelectorCallback).invoke(t)
            4 -> (target as CategorySelectorCallback).invoke(t)
            7 -> (target as AdsResultHandler).invoke(t)
            8 -> (target as AdsResultHandler).invoke(t)
            9 -> (target as ImageResizeHandler).invoke(t)
            12 -> (target as ImageUploadActionHandler).invoke(t)
            13 -> (target as MultiCaseLambda).invoke(t)
            15 -> (target as LambdaDispatcher).invoke(t)
            16 -> (target as ExtraServicesActions).invoke(t)
            17 -> (target as ExtraServicesActions).invoke(t)
            18 -> (target as ExtraServicesActions).invoke(t)
            19 -> (target as ExtraServicesActions).invoke(t)
            20 -> (target as ExtraServicesActions).invoke(t)
            21 -> (target as ExtraServicesActions).invoke(t)
            22 -> (target as ExtraServicesActions).invoke(t)
            else -> (target as LambdaDispatcher).invoke(t)
        }
    }

    /**
     * The result is typed Any? because kinds 6, 24 and 25 receive an ActivityResult, while kind 26
     * receives a list of Uris.
     */
    override fun onActivityResult(result: Any?) {
        when (kind) {
            6 -> {
                val f = target as EditAdFragment
                val r = result as ActivityResult
                // A missing data intent counts as no third-party payment, because a null compared
                // with true is not true. For example, RESULT_OK with the extra set to true, or any
                // cancelled result, finishes the activity instead of showing the success view.
                if (r.resultCode == RESULT_OK && (r.data?.getBooleanExtra("THIRD_PARTY_PAYMENT_INITIATED", false) != true)) {
                    val supportActionBar = (f.requireActivity() as AppCompatActivity).supportActionBar
                    if (supportActionBar != null) {
                        // This runs only when the activity has an action bar: its custom view is
                        // removed and the success title is set.
                        supportActionBar.setCustomView(null as android.view.View?)
                        supportActionBar.setTitle(f.getString(R.string.edit_ad_success_title))
                    }
                    ((f.binding!! as EditAdBinding).successPayment.message as MaterialTextView)
                        .setText(f.getString(R.string.edit_ad_success_payment_view_message))
                    // Swaps the form content for the success-payment container. The binding must
                    // still be attached here, or the non-null assertion throws.
                    ViewUtils2.setVisibleOrGone((f.binding!! as EditAdBinding).content, false)
                    ViewUtils2.setVisibleOrGone((f.binding!! as EditAdBinding).successPayment.container as RelativeLayout, true)
                } else {
                    f.requireActivity().finish()
                }
            }
            24 -> {
                val o = target as CameraLauncherObserver
                val r = result as ActivityResult
                // A cancelled capture calls nothing. On success the listener receives the photoUri
                // stored on the observer, not anything read from the result.
                if (r.resultCode == android.app.Activity.RESULT_OK) o.listener?.onPhotoCaptured(o.photoUri)
            }
            25 -> {
                val o = target as GalleryLauncherObserver
                val r = result as ActivityResult
                // Every gallery result is passed on unfiltered, cancelled ones included.
                o.listener?.invoke(r)
            }
            26 -> {
                val o = target as ImageSelectorObserver
                // This is an unchecked cast. When fallbackCallback is null, the selected Uris are
                // dropped.
                val uris = result as List<Uri>
                o.fallbackCallback?.invoke(uris)
            }
            else -> {
                // Any other kind reads the function held by the Compose state at the moment the
                // result arrives, so a later reassignment of that state changes which function
                // runs.
                val sl = (target as MutableState2<*>).value as Function1<Any?, Any?>
                sl.invoke(result)
            }
        }
    }

    /**
     * Kind 0 runs EditAdEventHandler, kinds 1 and 5 CategorySelectorCallback, 10
     * ImageUploadActionHandler and 14 ImageResizeHandler; any other kind uses SwitchLambda.
     * EditAdPresenter passes kind 0 as a flatMapObservable mapper, so that handler's result must
     * be an ObservableSource.
     */
    override fun apply(t: Any): Any {
        when (kind) {
            0 -> return (target as EditAdEventHandler).invoke(t)
            1 -> return (target as CategorySelectorCallback).invoke(t)
            5 -> return (target as CategorySelectorCallback).invoke(t)
            10 -> return (target as ImageUploadActionHandler).invoke(t) as Any
            14 -> return (target as ImageResizeHandler).invoke(t) as Any
            else -> return (target as SwitchLambda).invoke(t) as Any
        }
    }

    /**
     * Whatever the kind, target must be a function taking a BrazeUser.
     */
    override fun onSuccess(brazeUser: BrazeUser) {
        (target as Function1<BrazeUser, Unit>).invoke(brazeUser)
    }

    /**
     * Whatever the kind, target must be an ImageUploadPresenter, and this runs as an Rx Action.
     */
    override fun run() {
        val p = target as ImageUploadPresenter
        val obs = p.fieldChangeObserver
        // The PostAdStep1Event is built from the current image count and subject before the step
        // counter changes.
        android.support.v4.media.session.a_2.l(p.attachmentStore, PostAdStep1Event(obs.images.size, obs.subject))
        // Pending step counter never drops below zero.
        obs.stepIndex = (obs.stepIndex - 1).coerceAtLeast(0)
        // Loading is switched off before the submitted flag is checked.
        p.loadingChangeObserver.onNext(LoadingEvent(false))
        // The submitted flag is cleared only once no steps remain. For example, stepIndex 1 with
        // isSubmitted true becomes 0, and isSubmitted turns false; a stepIndex of 2 becomes 1 and
        // the flag stays set.
        if (obs.isSubmitted && obs.stepIndex <= 0) {
            obs.isSubmitted = false
        }
        // disposeAction runs only when the image field validates and the action is non-null.
        if (p.validateImageField()) p.disposeAction?.invoke()
    }
}
