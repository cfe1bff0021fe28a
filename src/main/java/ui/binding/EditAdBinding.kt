/*
 * Builds and holds the views of the ad edit screen. inflate inflates the layout without a parent,
 * casts its root to LinearLayout and looks up each view by id from that root. It groups the
 * toolbar, the success block and the paid-edit block into small nested bindings, so callers reach
 * them as, for example, binding.successEditAdView.buttonFinish. Every view is fetched once, at
 * inflate time, and the binding afterwards only keeps those references.
 */
package ui.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.common.push.view.PushPermissionAlertView
import com.oblera.scm.evrezo.ui.insertad.image.view.ImageUploadFormView
import com.oblera.scm.evrezo.ui.view.EmptyView

/**
 * View binding of `fragment_edit_ad.xml` (the edit form), written by hand. The edit screen's files
 * name its success view `successEditAdView` and `successLayout` (one view) and the paid-edit view
 * `successPayment`.
 */
class EditAdBinding(
    private val rootView: LinearLayout,
    val toolbar: ToolbarBinding,
    val content: FrameLayout,
    val scrollView: NestedScrollView,
    val imageUpload: ImageUploadFormView,
    val formContainer: LinearLayout,
    val checkoutPromo: ComposeView,
    val composeView: ComposeView,
    val submit: MaterialButton,
    val errorView: EmptyView,
    val successEditAdView: SuccessBinding,
    val successPayment: PaymentSuccessBinding,
) : ViewBinding {
    /**
     * An alias, not a second lookup: it returns the very same SuccessBinding, so code using either
     * name works on the same views.
     */
    val successLayout: SuccessBinding get() = successEditAdView

    /**
     * Narrowed to LinearLayout so callers can use the root's layout methods without a cast.
     */
    override fun getRoot(): LinearLayout = rootView

    class ToolbarBinding(val toolbar: MaterialToolbar) : ViewBinding {
        override fun getRoot(): View = toolbar
    }

    /**
     * Its rootView is the success container found by id, not the fragment root, so getRoot here
     * returns only that block.
     */
    class SuccessBinding(
        private val rootView: LinearLayout,
        val successMessage: TextView,
        val pushPermissionContainer: FrameLayout,
        val pushPermissionAlert: PushPermissionAlertView,
        val buttonFinish: MaterialButton,
    ) : ViewBinding {
        override fun getRoot(): LinearLayout = rootView
    }

    class PaymentSuccessBinding(val container: RelativeLayout, val message: MaterialTextView) : ViewBinding {
        override fun getRoot(): View = container
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): EditAdBinding {
            // Inflated with no parent and attachToParent false, so the caller must add the root
            // itself; a fragment does this by returning it from onCreateView. The cast throws if
            // the layout's root is not a LinearLayout.
            val root = inflater.inflate(R.layout.fragment_edit_ad, null, false) as LinearLayout
            // Every lookup starts at the root, so views inside the success and payment blocks are
            // found too. A missing id yields null, which the non-null parameters reject as the
            // binding is built.
            return EditAdBinding(
                root,
                ToolbarBinding(root.findViewById(R.id.edit_ad_toolbar)),
                root.findViewById(R.id.edit_ad_content),
                root.findViewById(R.id.edit_ad_scroll),
                root.findViewById(R.id.edit_ad_image_upload),
                root.findViewById(R.id.edit_ad_form_container),
                root.findViewById(R.id.edit_ad_checkout_promo),
                root.findViewById(R.id.edit_ad_compose),
                root.findViewById(R.id.edit_ad_submit),
                root.findViewById(R.id.edit_ad_error),
                SuccessBinding(
                    root.findViewById(R.id.edit_ad_success),
                    root.findViewById(R.id.edit_ad_success_message),
                    root.findViewById(R.id.edit_ad_push_container),
                    root.findViewById(R.id.edit_ad_push_alert),
                    root.findViewById(R.id.edit_ad_finish),
                ),
                PaymentSuccessBinding(
                    root.findViewById(R.id.edit_ad_payment_success),
                    root.findViewById(R.id.edit_ad_payment_message),
                ),
            )
        }
    }
}
