/*
 * Connects a discussion screen to its data agents for attaching and uploading images, sending
 * replies, loading the linked ad and opening media downloads. Each asynchronous call runs on the
 * IO scheduler, delivers its result on the main thread to the nullable view, and is tracked in one
 * CompositeDisposable. When a reply needs phone validation, the work passes to a phone dialog
 * flow, which exists only after initPhoneDialogFlow has been given a non-null activity. clear()
 * cancels pending work, drops images and detaches both the view and the dialog flow, so both must
 * be set up again before reuse.
 */
package com.oblera.scm.evrezo.features.chat.discussion.view

import android.app.Activity
import android.content.Intent
import android.net.Uri

import com.oblera.scm.evrezo.backend.manager.UserAccountManager
import com.oblera.scm.evrezo.features.chat.discussion.data.DiscussionAgent
import com.oblera.scm.evrezo.features.chat.discussion.data.FailedAdViewState
import com.oblera.scm.evrezo.features.chat.discussion.data.FailedReplyState
import com.oblera.scm.evrezo.features.chat.discussion.data.PhoneValidationRequiredState
import com.oblera.scm.evrezo.features.chat.discussion.data.SuccessfulAdViewState
import com.oblera.scm.evrezo.features.chat.discussion.data.SuccessfulReplyState
import com.oblera.scm.evrezo.features.fileattachment.data.FileAttachmentAgent
import com.oblera.scm.evrezo.features.fileattachment.data.FileAttachmentDataHandler
import com.oblera.scm.evrezo.features.phonevalidation.PhoneDialogFlowView
import com.oblera.scm.evrezo.features.phonevalidation.agent.PhoneValidationAgent

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.lang.ref.WeakReference

import javax.inject.Inject

class DiscussionFragmentPresenter
@Inject constructor(private val discussionAgent: DiscussionAgent,
                    private val fileAttachmentAgent: FileAttachmentAgent,
                    private val fileDataHandler: FileAttachmentDataHandler,
                    private val userAccountManager: UserAccountManager,
                    private val phoneValidationAgent: PhoneValidationAgent) {

    // Holds every subscription made by uploadMedia, convertUriList, sendReply and getView, so that
    // clear() can cancel them together.
    private val compositeDisposable = CompositeDisposable()
    private var phoneDialogFlowView: PhoneDialogFlowView? = null

    // Callbacks call the view through a safe call, so results that arrive while the view is null
    // are dropped.
    var view: DiscussionView? = null

    // Uploads whatever collectNewPictures returns. On success the upload result goes to the view;
    // any error calls handleImageUploadError with no detail.
    fun uploadMedia() {
        compositeDisposable.add(fileAttachmentAgent
                                .uploadMedia(fileDataHandler.collectNewPictures())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                    { fileAttachmentsUploadResult -> view?.imageUploadSuccess(fileAttachmentsUploadResult) },
                                    { view?.handleImageUploadError() }
                                )
        )
    }

    // A null result means sendReply leaves the media key out of the request.
    fun buildMediaListAsBodyParameter(uploadedFiles: List<String>?) : String?{
        return fileAttachmentAgent.buildMediaListAsBodyParameter(uploadedFiles)
    }

    fun isMaximumImageCountReached() : Boolean {
        // The test is strictly greater than 5, so 5 attachments gives false and 6 gives true.
        return fileDataHandler.currentSize() > 5
    }

    fun removeItem(attachment: Uri) {
        fileDataHandler.removeItem(attachment)
    }

    // The handler converts the picked URIs and adds them as attachments on the IO thread. Only the
    // outcome is forwarded to the view.
    fun convertUriList(list: List<Uri>) {
        compositeDisposable.add(fileDataHandler
                                .convertUriListAndAddAttachments(list)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                    { result -> view?.imageConvertSuccess(result) },
                                    { view?.handleImageConvertError() }
                                )
        )
    }

    fun sendReply(body: String?, emoticonMask: String?, discussionId: Long?, uploadedFiles: List<String>?) {
        // Body and discussionId may be null, so the map allows null values.
        val replyMap = mutableMapOf<String, Any?>(
            FROM_BODY to body,
            DISCUSSION_ID to discussionId,
            ACCOUNT_TOKEN to userAccountManager.getToken()
        )

        val mediaList = buildMediaListAsBodyParameter(uploadedFiles)
        // Media is attached only when no emoticon mask is given. For example, a mask together with
        // uploaded files sends no media key.
        if (emoticonMask == null && mediaList != null)
            replyMap[MEDIA] = mediaList

        // The cast only retypes the map, and any null entries are sent along as they are.
        compositeDisposable.add(discussionAgent.sendReply(replyMap as Map<String, Any>)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                    {
                                        // On success, the view learns whether the reply was sent
                                        // without an emoticon mask. Any state not listed is
                                        // treated as a failure with no message.
                                        when (it) {
                                            is SuccessfulReplyState -> view?.successfulSendReply(emoticonMask == null)
                                            is FailedReplyState -> view?.failedSendReply(it.message)
                                            is PhoneValidationRequiredState -> {
                                                // The loading view is hidden because the reply did
                                                // not complete and the phone dialog takes over.
                                                view?.hideLoadingView()
                                                showPhoneNumberDialog()
                                            }
                                            else -> view?.failedSendReply(null)
                                        }
                                    },
                                    {
                                        // Stream errors are reported the same way as an unknown
                                        // state, with no message.
                                        view?.failedSendReply(null)
                                    }
                                )
        )
    }

    fun getView(itemId: String?) {
        // A null id reports failure without any call to the agent.
        if (itemId == null)
            view?.failedAdViewCall()
        else
            compositeDisposable.add(discussionAgent
                                    .getView(itemId)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(
                                        {
                                            // Only the two ad-view states reach the view. Any
                                            // other state is ignored silently.
                                            when (it) {
                                                is SuccessfulAdViewState -> view?.setAdViewData(it.viewResponse)
                                                is FailedAdViewState -> view?.failedAdViewCall(it.message)
                                            }
                                        },
                                        {
                                            view?.failedAdViewCall(it.message)
                                        }
                                    )
            )
    }

    // A null activity leaves any earlier dialog flow in place. The activity is held through a
    // WeakReference, so this presenter does not keep it alive.
    fun initPhoneDialogFlow(activity: Activity?) {
        if (activity != null) {
            phoneDialogFlowView = PhoneDialogFlowView(WeakReference(activity))
            phoneDialogFlowView?.setPhoneValidationAgent(phoneValidationAgent)
        }
    }

    fun showPhoneNumberDialog() {
        // This does nothing until initPhoneDialogFlow has run, or after clear().
        phoneDialogFlowView?.showPhoneNumberDialog()
    }

    fun startListening() {
        phoneDialogFlowView?.startListening()
    }

    // Builds the download URL from the account token and the given ids, with force_download set to
    // "1", and returns an ACTION_VIEW intent for it.
    fun getMediaIntent(mediaId: String, discussionId: String): Intent {
        val params: Map<String, String> = mapOf("account_token" to userAccountManager.getToken(),
            "discussion_id" to discussionId,
            "media_id" to mediaId,
            "force_download" to "1")

        return Intent(Intent.ACTION_VIEW, Uri.parse(discussionAgent.getMedia(params)))
    }

    fun clearImages() {
        fileDataHandler.clearImages()
    }

    fun clear() {
        clearImages()
        // Clearing, not disposing, keeps the composite usable if the presenter is attached again
        // later.
        compositeDisposable.clear()
        view = null
        // The dialog flow is cleared and then dropped, so initPhoneDialogFlow must run again
        // before phone validation can show.
        phoneDialogFlowView?.clear()
        phoneDialogFlowView = null
    }

    // Request keys used by sendReply when it builds the reply map.
    companion object {
        private const val ACCOUNT_TOKEN = "account_token"
        private const val FROM_BODY = "body"
        private const val DISCUSSION_ID = "discussion_id"
        private const val MEDIA = "media"
    }
}
