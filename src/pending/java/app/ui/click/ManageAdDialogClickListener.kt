package app.ui.click

import android.content.DialogInterface
import android.content.Intent

import androidx.appcompat.app.AppCompatActivity

import com.oblera.scm.evrezo.ui.ad.adview.managead.view.AdDetailManageAdView
import com.oblera.scm.evrezo.ui.deletereason.view.DeleteReasonActivity

import app.messaging.ui.ConsumerWrapper
import ads.manage.DeleteAdCallback
import app.delivery2.DeleteAdRequest

/**
 * Dialog button listener for an ad. actionId 0 opens the delete-reason screen, and any other value
 * deletes the ad directly. The pressed button is ignored.
 */
class ManageAdDialogClickListener(private val adView: AdDetailManageAdView, private val actionId: Int):
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (actionId) {
            0 -> {
                val activity = adView.activityContext as AppCompatActivity
                // The result arrives in the activity's onActivityResult under request code 3846.
                activity.startActivityForResult(
                    Intent(adView.activityContext, DeleteReasonActivity::class.java),
                    3846)
            }
            else -> {
                val presenter = adView.presenter
                // Throws NullPointerException when the ad has no listId, before any request is
                // made.
                val listId = presenter.ad.listId!!
                val request = DeleteAdRequest(listId)
                val disposables = presenter.disposables as ac0.a_2
                val deletion = presenter.adRepository.deleteAd(request)
                    .g(tc0.f_2.b)
                    .c(zb0.b_2.a())
                // Success and failure both go to DeleteAdCallback, told apart by 0 and 2.
                val onSuccess = DeleteAdCallback(presenter, 0)
                val successConsumer = ConsumerWrapper(9, onSuccess)
                val onError = DeleteAdCallback(presenter, 2)
                disposables.c(deletion.d(successConsumer, ConsumerWrapper(10, onError)))
            }
        }
    }
}
