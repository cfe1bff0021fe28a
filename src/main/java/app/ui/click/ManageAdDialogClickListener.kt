/*
 * Handles the two dialog actions of the manage-ad screen, reaching everything through the
 * AdDetailManageAdView passed in. The delete-reason branch starts DeleteReasonActivity for a
 * result, with request code 3846, on the view's AppCompatActivity. The refuse branch sends the
 * ad's listId to presenter.refuseUseCase on the io scheduler and delivers the result on the main
 * thread.
 */
package app.ui.click

import android.content.DialogInterface
import android.content.Intent

import androidx.appcompat.app.AppCompatActivity

import com.oblera.scm.evrezo.ui.ad.adview.managead.view.AdDetailManageAdView
import com.oblera.scm.evrezo.ui.deletereason.view.DeleteReasonActivity

import app.conversation.ui2.ResultHandler as ConsumerWrapper
import ads.manage.ManageAdCallback
import app.delivery2.RefuseDeliveryRequestRequest
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Dialog button listener for an ad. actionId 0 opens the delete-reason screen, and any other value
 * refuses the ad's delivery request. The pressed button is ignored.
 */
class ManageAdDialogClickListener(private val adView: AdDetailManageAdView, private val actionId: Int):
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (actionId) {
            0 -> {
                val activity = adView.activityContext as AppCompatActivity
                activity.startActivityForResult(
                    Intent(adView.activityContext, DeleteReasonActivity::class.java),
                    3846)
            }
            else -> {
                val presenter = adView.presenter
                // listId must be set; a null value throws at this point, before any request is
                // built.
                val listId = presenter.ad.listId!!
                val request = RefuseDeliveryRequestRequest(listId)
                val disposables = presenter.disposables as CompositeDisposable
                val deletion = presenter.refuseUseCase.single(request)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                // Success and failure both go to ManageAdCallback, told apart by 0 and 2.
                val onSuccess = ManageAdCallback(presenter, 0)
                val successConsumer = ConsumerWrapper(9, onSuccess)
                val onError = ManageAdCallback(presenter, 2)
                // The subscription is added to the presenter's CompositeDisposable, so disposing
                // it drops a pending refusal before ManageAdCallback runs.
                disposables.add(deletion.subscribe(successConsumer, ConsumerWrapper(10, onError)))
            }
        }
    }
}
