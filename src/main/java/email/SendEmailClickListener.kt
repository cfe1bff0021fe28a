/*
 * Click listener for the email contact form: kind 0 sends the form, and any other kind opens the
 * phone-entry dialog. Sending reads the form fields, records a LeadEmailMessageSent event, shows
 * loading, and passes a SendEmailRequest to the presenter's use case. The result and any error go
 * back to handlers built from the presenter.
 */
package email

import app.analytics2.LeadEmailMessageSent
import android.support.v4.media.session.a_2
import android.view.View
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.textfield.TextInputEditText
import com.oblera.scm.evrezo.ui.contact.email.view.SendEmailActivity
import contact.SendEmailCall
import messaging.MessageType
import auth.forgot.accountLoginFailure
import auth.forgot.sendEmailError
import result.SendEmailResult as AuthResult
import app.messaging.request.SendEmailRequest
import app.dispatch3.Delegate
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class SendEmailClickListener(
    private val activity: SendEmailActivity,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {

        when (kind) {

            0 -> {

                activity.run {

                    val presenter = presenter
                    val body = (binding.i as TextInputEditText).text.toString()
                    val name = (binding.j as TextInputEditText).text.toString()
                    val phone = (binding.l as AppCompatAutoCompleteTextView).text.toString()
                    val emailCopy = (binding.e as MaterialCheckBox).isChecked
                    a_2.l(presenter.eventTracker, LeadEmailMessageSent.INSTANCE)

                    (presenter.a as SendEmailActivity?)?.setLoading(true)

                    presenter.run {

                        // businessId is checked first, so a listing with both ids is sent as
                        // REAL_ESTATE; with neither id the type is EMPTY.
                        val messageType = when {

                            requireData().businessId != null -> MessageType.REAL_ESTATE
                            requireData().shopListId != null -> MessageType.SHOP
                            else -> MessageType.EMPTY

                        }

                        val sendEmailRequest: SendEmailRequest =
                            SendEmailRequest(requireData().listId, name, body, phone, emailCopy, messageType)

                        // The request runs on the io scheduler and its handlers run on the main
                        // thread, where they can touch views. Keeping the disposable in the
                        // presenter's disposables means clearing them drops a pending request.
                        disposables.add(
                            (useCase as SendEmailCall)
                                .single(sendEmailRequest)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({ accountLoginFailure(this)(it as AuthResult) }, { sendEmailError(this)(it as Throwable) })
                        )

                    }

                }

            }

            else -> {
                activity.run {

                    // Kind 3 makes the entered phone number go into the phone field and disables
                    // that field.
                    Delegate(27, this, SendEmailCallback(this, 3), false)
                        .showEnterPhoneDialog(null)

                }
            }
        }
    }
}
