/*
 * One callback class handles several Rx results of the start-conversation flow. action chooses the
 * result, and state supplies the attachments, listing data, uploader, analytics and its a field
 * cast to the activity. Action 0 handles the start result: success either uploads the attachments,
 * with new handlers using actions 5 and 1 for the outcome, or closes the screen at once. Actions 1
 * and 2 report failures, 3 and 4 set the disclaimer, and any other action reads a Boolean. Every
 * branch except the one that starts an upload clears the loading indicator.
 */
package conversation

import android.support.v4.media.session.a_2
import android.widget.Toast
import ac0.CompositeDisposable
import app.analytics2.LeadMessageSent
import app.category4.Category
import app.contact.chat.Finishable
import app.contact.upload.UploadFirstContactAttachmentRequest
import app.events.Utils
import app.form.fields.ConsumerCallback
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.contact.chat.view.StartConversationActivity
import result.EmptyTag
import result.ErrorTag
import result.ResultTag
import tc0.Schedulers
import zb0.AndroidSchedulers

/**
 * Codes outside 0 to 4 all fall to the last branch, so for them value must be a Boolean.
 */
class ConversationResultHandler(
    val state: ConversationAttachments,
    val action: Int
) : Function1<Any?, Unit> {
    override operator fun invoke(value: Any?) {
        when (action) {
            0 -> {
                // Throws ClassCastException if value is not a ResultTag.
                val result = value as ResultTag
                when (result) {
                    is EmptyTag -> {
                        // Uploads only when at least one attachment exists; a null or empty list
                        // goes straight to the success steps.
                        if (!state.attachments.isNullOrEmpty()) {
                            (state.b as CompositeDisposable).add(
                                state.sender.upload(
                                    UploadFirstContactAttachmentRequest(
                                        listId = state.data.listId,
                                        attachments = state.attachments ?: emptyList()
                                    )
                                )
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(
                                        ConsumerCallback(22, ConversationResultHandler(state, 5)),
                                        ConsumerCallback(17, ConversationResultHandler(state, 1))
                                    )
                            )
                        } else {
                            // With no upload needed, the lead event is logged and the screen
                            // closes at once, the same as the true case of the Boolean branch.
                            a_2.l(state.analytics, LeadMessageSent)
                            (state.a as StartConversationActivity?)?.setLoading(false)

                            (state.a as StartConversationActivity?)?.let {
                                Utils.showLongToast(it, it.resources.getString(R.string.send_msg_success))
                            }

                            (state.a as Finishable?)?.finish()
                        }
                    }
                    is ErrorTag -> {
                        (state.a as StartConversationActivity?)?.setLoading(false)

                        (state.a as StartConversationActivity?)?.let {
                            // The result's message is preferred, with cant_send_msg as the
                            // fallback when it is null; the screen is not finished.
                            Utils.showLongToast(
                                it,
                                result.message ?: it.resources.getString(R.string.cant_send_msg)
                            )
                        }
                    }
                }
            }
            // Upload error after the message was sent: a styled warning is shown, and the screen
            // still closes.
            1 -> {
                (state.a as StartConversationActivity?)?.let {
                    val toast = Toast.makeText(
                        it,
                        it.getString(R.string.message_sent_but_attachment_upload_error_happened),
                        Toast.LENGTH_LONG
                    )
                    // makeText plus styleToast is used here so the toast is styled before show.
                    Utils.styleToast(it, toast)
                    toast.show()
                }

                (state.a as StartConversationActivity?)?.setLoading(false)

                (state.a as Finishable?)?.finish()
            }
            // Unlike action 1, this failure leaves the screen open.
            2 -> {
                (state.a as StartConversationActivity?)?.let {
                    Utils.showLongToast(it, it.resources.getString(R.string.cant_send_msg))
                }

                (state.a as StartConversationActivity?)?.setLoading(false)
            }
            3 -> {
                // Takes the second entry of the path. For example, a path holding only a root
                // entry gives null and the default disclaimer. A non-Category entry throws
                // ClassCastException.
                val category = (value as List<*>).getOrNull(1) as Category?
                // Category 4300 gets the animal content disclaimer
                if (category != null && category.id == 4300) {
                    (state.a as StartConversationActivity?)?.let {
                        it.binding.textDisclaimer.text = it.getString(R.string.disclaimer_animal_content)
                    }
                } else {
                    (state.a as StartConversationActivity?)?.showDefaultDisclaimer()
                }

                (state.a as StartConversationActivity?)?.setLoading(false)
            }
            // Shows the default disclaimer without reading value.
            4 -> {
                (state.a as StartConversationActivity?)?.showDefaultDisclaimer()

                (state.a as StartConversationActivity?)?.setLoading(false)
            }
            else -> {
                // true takes the same success steps as a start result with nothing to upload;
                // false repeats action 1's warning and close.
                if (value as Boolean) {
                    a_2.l(state.analytics, LeadMessageSent)
                    (state.a as StartConversationActivity?)?.setLoading(false)

                    (state.a as StartConversationActivity?)?.let {
                        Utils.showLongToast(it, it.resources.getString(R.string.send_msg_success))
                    }

                    (state.a as Finishable?)?.finish()
                } else {
                    (state.a as StartConversationActivity?)?.let {
                        val toast = Toast.makeText(
                            it,
                            it.getString(R.string.message_sent_but_attachment_upload_error_happened),
                            Toast.LENGTH_LONG
                        )
                        Utils.styleToast(it, toast)
                        toast.show()
                    }

                    (state.a as StartConversationActivity?)?.setLoading(false)

                    (state.a as Finishable?)?.finish()
                }
            }
        }
    }
}
