/*
 * Adapts one stored delegate object to several callback interfaces: RxJava Consumer and Function,
 * the cropper's completion listener, an activity-result callback, an OkHttp EventListener.Factory,
 * a binding resolver and a swipe-refresh listener. Each override casts the delegate to the type
 * that interface expects and forwards the call, so an instance only works through the interfaces
 * that match the object it was built with, and a mismatched cast throws ClassCastException. Only
 * accept and apply read the tag; the other overrides use the delegate whatever the tag is. The two
 * constructor values are the only state.
 */
package app.dispatch4

import android.app.Activity
import android.content.Intent
import app.ad.extras.MyAdsFragment
import app.account3.SaveResultCallback
import app.valmetor.ValmeTorCallback
import app.valmetor.PriceSummaryCallback
import app.complaints.ComplaintsMapper
import app.lambdas.LambdaDispatcher
import app.listeners.ListenerAdapter
import pv.MapUpdateAction
import app.multiselect.MultiSelectResultLauncher
import app.subscription.ActivityFullscreenGalleryBinding
import app.ui.compose4.SwitchingLambda
import app.ui.util.showSnackbar
import ad.insert.AdInsertHandler
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import com.canhub.cropper.CropImageView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.features.image.ui.ImageEditActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import okhttp3.Call
import okhttp3.EventListener
import resolver.BindingResolver

// The tag selects which kind of delegate this instance wraps
class CallbackDispatcher(val tag: Int, val delegate: Any) :
    CropImageView.OnCropImageCompleteListener, Consumer<Any>, Function<Any, Any>, ActivityResultCallback<ActivityResult>, EventListener.Factory, BindingResolver,
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * Tags 0 to 27 each pick a delegate type, and any other tag, including negative values or
     * values above 27, falls through to AdInsertHandler; for example, tag 15 casts to
     * ListenerAdapter and tag 40 to AdInsertHandler.
     */
    override fun accept(value: Any) {
        when (tag) {
            0 -> (delegate as AdViewData).invoke(value)
            1 -> (delegate as ValmeTorCallback).invoke(value)
            2 -> (delegate as ValmeTorCallback).invoke(value)
            3 -> (delegate as ValmeTorCallback).invoke(value)
            4 -> (delegate as ValmeTorCallback).invoke(value)
            5 -> (delegate as ValmeTorCallback).invoke(value)
            6 -> (delegate as ValmeTorCallback).invoke(value)
            7 -> (delegate as AdInsertHandler).invoke(value)
            8 -> (delegate as PriceSummaryCallback).invoke(value)
            9 -> (delegate as PriceSummaryCallback).invoke(value)
            10 -> (delegate as SaveResultCallback).invoke(value)
            11 -> (delegate as SaveResultCallback).invoke(value)
            12 -> (delegate as AdInsertHandler).invoke(value)
            13 -> (delegate as AdInsertHandler).invoke(value)
            14 -> (delegate as AdInsertHandler).invoke(value)
            15 -> (delegate as ListenerAdapter).invoke(value)
            16 -> (delegate as ListenerAdapter).invoke(value)
            17 -> (delegate as AdInsertHandler).invoke(value)
            18 -> (delegate as AdInsertHandler).invoke(value)
            19 -> (delegate as MapUpdateAction).invoke(value)
            20 -> (delegate as MapUpdateAction).invoke(value)
            21 -> (delegate as MapUpdateAction).invoke(value)
            22 -> (delegate as MapUpdateAction).invoke(value)
            23 -> (delegate as AdInsertHandler).invoke(value)
            24 -> (delegate as AdInsertHandler).invoke(value)
            25 -> (delegate as AdInsertHandler).invoke(value)
            26 -> (delegate as AdInsertHandler).invoke(value)
            27 -> (delegate as LambdaDispatcher).invoke(value)
            else -> (delegate as AdInsertHandler).invoke(value)
        }
    }

    /**
     * The same tag can name a different delegate type here than in accept: tag 7 means
     * ComplaintsMapper here but AdInsertHandler there.
     */
    override fun apply(t: Any): Any {
        when (tag) {
            7 -> return (delegate as ComplaintsMapper).invoke(t)
        }
        // Every tag other than 7 lands here, and the non-null assertion throws
        // NullPointerException if the lambda returns null.
        return (delegate as SwitchingLambda).invoke(t)!!
    }

    /**
     * The call argument is ignored, so every call shares the one delegate listener instance.
     */
    override fun create(call: Call): EventListener = delegate as EventListener

    /**
     * A null resultHandler makes this a no-op.
     */
    override fun onActivityResult(result: ActivityResult) {
        (delegate as MultiSelectResultLauncher).resultHandler?.invoke(result)
    }

    /**
     * The loading dialog is dismissed first so it closes on both outcomes; a present URI is
     * returned under EDITED_IMAGE_URI with RESULT_OK and the activity finishes, while a null URI
     * keeps the activity open and shows the failure snackbar on the crop view.
     */
    override fun onCropImageComplete(view: CropImageView, result: CropImageView.CropResult) {
        val imageEditActivity = delegate as ImageEditActivity
        imageEditActivity.loadingDialog?.dismiss()
        result.uriContent?.let {
            val intent = Intent().putExtra("EDITED_IMAGE_URI", it)
            imageEditActivity.setResult(Activity.RESULT_OK, intent)
            imageEditActivity.finish()
        } ?: run {
            (imageEditActivity.binding.secondView as CropImageView).showSnackbar(imageEditActivity.getString(R.string.image_edit_save_failed))
        }
    }

    /**
     * The binding argument is ignored; the delegate itself is the result.
     */
    override fun resolve(binding: ActivityFullscreenGalleryBinding): Any = delegate

    /**
     * A pull-to-refresh gesture makes the presenter reload its items.
     */
    override fun onRefresh() {
        (delegate as MyAdsFragment).presenter.refreshItems()
    }
}
