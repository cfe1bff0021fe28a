/*
 * Mediates between the start-conversation view and its data agents. Each action starts an Rx chain
 * on the io scheduler, observes the result on the main thread and forwards it to the view. The
 * view is nullable and set from outside, so results that arrive while no view is attached are
 * dropped. Every subscription is added to one CompositeDisposable. clear() disposes those
 * subscriptions, empties the attachment handler's images and detaches the view. Because clear is
 * used rather than dispose, new subscriptions can still be added afterwards.
 */
package com.oblera.scm.evrezo.features.sendmail.view

import android.net.Uri

import com.oblera.scm.evrezo.features.database.data.CategoriesAgent
import com.oblera.scm.evrezo.features.fileattachment.data.FileAttachmentAgent
import com.oblera.scm.evrezo.features.fileattachment.data.FileAttachmentDataHandler
import com.oblera.scm.evrezo.features.sendmail.ConversationAgent
import com.oblera.scm.evrezo.features.sendmail.ConversationForm
import com.oblera.scm.evrezo.features.sendmail.predefined.data.PredefinedMessageAgent
import com.oblera.scm.evrezo.features.sendmail.predefined.view.StartConversationView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class SendMailPresenter @Inject constructor(
    private val fileAttachmentAgent: FileAttachmentAgent,
    private val fileAttachmentDataHandler: FileAttachmentDataHandler,
    private val predefinedAgent: PredefinedMessageAgent,
    private val conversationAgent: ConversationAgent,
    private val categoriesAgent: CategoriesAgent
) {
    var view: StartConversationView? = null

    private val compositeDisposable = CompositeDisposable()

    fun getPredefinedMessages(categoryId: String) {
        val disposable = predefinedAgent.getPredefinedMessages(categoryId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { view?.handlePredefinedMessageResponse(it) },
                { view?.handlePredefinedMessageError() }
            )
        compositeDisposable.add(disposable)
    }

    /**
     * Fire-and-forget: success and error are both ignored. The empty error handler also keeps a
     * failure from going to RxJava's global error handler.
     */
    fun postPredefinedStatistics(categoryId: String, textId: String) {
        val disposable = predefinedAgent.postAnalytics(categoryId, textId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { },
                { }
            )
        compositeDisposable.add(disposable)
    }

    /**
     * Three outcomes are possible. Success shows success, and InputError shows its own message.
     * Any other result type, or an error in the stream, shows the generic error.
     */
    fun onSendButtonClicked(model: ConversationForm) {
        compositeDisposable.add(
            conversationAgent.startConversation(model)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { result ->
                        when (result) {
                            is ConversationAgent.ConversationResult.Success -> view?.showSuccess()
                            is ConversationAgent.ConversationResult.InputError -> view?.showInputError(result.message)
                            else -> view?.showError()
                        }
                    },
                    { view?.showError() }
                )
        )
    }

    /**
     * collectNewPictures runs right away on the calling thread, while the argument is built and
     * before the chain moves to io.
     */
    fun uploadMedia() {
        val disposable = fileAttachmentAgent.uploadMedia(fileAttachmentDataHandler.collectNewPictures())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result -> view?.imageUploadSuccess(result) },
                { view?.handleImageUploadError() }
            )
        compositeDisposable.add(disposable)
    }

    fun hasImage(): Boolean = fileAttachmentDataHandler.hasImage()

    /**
     * With five attachments held this returns true; with four it returns false.
     */
    fun isMaximumImageCountReached(): Boolean =
        fileAttachmentDataHandler.currentSize() >= 5

    fun removeItem(item: Uri) {
        fileAttachmentDataHandler.removeItem(item)
    }

    fun convertUriList(uris: List<Uri>) {
        val disposable = fileAttachmentDataHandler.convertUriListAndAddAttachments(uris)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { view?.imageConvertSuccess(it) },
                { view?.handleImageConvertError() }
            )
        compositeDisposable.add(disposable)
    }

    /**
     * Runs synchronously on the caller's thread; a null category id is passed to the agent
     * unchanged.
     */
    fun getCategoryTree(categoryId: Int?): String? =
        categoriesAgent.getCategoryTreeForPulse(categoryId)

    /**
     * Disposing first stops callbacks from any request still in flight; the images are then
     * cleared and the view detached.
     */
    fun clear() {
        compositeDisposable.clear()
        fileAttachmentDataHandler.clearImages()
        view = null
    }
}
