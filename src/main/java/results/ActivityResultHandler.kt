package results

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import app.insertad.InsertAdFragment
import app.ui.util.ViewUtils2
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.common.push.view.PushPermissionAlertView

/**
 * The insert form's payment result (AdInsertHandler launches the payment
 * screen with it): a payment made here shows the inserted ad's success view, as an ad that needs
 * no payment does; a cancelled one, or one handed to a third party, closes the screen, as the
 * edit form's payment result does.
 */
class ActivityResultHandler(private val fragment: InsertAdFragment) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK &&
            result.data?.getBooleanExtra("THIRD_PARTY_PAYMENT_INITIATED", false) != true
        ) {
            (fragment.requireActivity() as AppCompatActivity).supportActionBar?.apply {
                customView = null
                title = fragment.getString(R.string.insert_ad_success_title)
            }
            val binding = fragment.binding!!
            ViewUtils2.setVisibleOrGone(binding.formContent, false)
            ViewUtils2.setVisibleOrGone(binding.successView.container as ConstraintLayout, true)
            (binding.successView.pushPermissionAlert as PushPermissionAlertView)
                .setMessage(fragment.getString(R.string.insert_ad_success_view_push_message))
        } else {
            fragment.requireActivity().finish()
        }
    }
}
