/*
 * Runs one chat discussion screen: it loads the discussion passed in the hosting activity's
 * intent, lists its messages through a MessageManager-backed adapter, and sends text, sticker or
 * image-attachment replies through the injected presenter. The presenter also loads the ad's view
 * data, which decides whether an inquirer sees the D2D order button instead of the send button. A
 * SocketClient delivers typing and new-message events for live updates. Attachments are picked
 * from the camera, a multi-pick gallery or third-party apps, converted and uploaded by the
 * presenter, and their upload ids go out with the message. The event bus is registered only
 * between onResume and onPause, so the @Subscribe handlers fire only while the screen is resumed.
 */
package com.oblera.scm.evrezo.features.chat.discussion.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.M;
import com.oblera.scm.evrezo.MainApplication;
import com.oblera.scm.evrezo.PermissionWrapper;
import com.oblera.scm.evrezo.analytics.GeneralAnalyticsHandler;
import com.oblera.scm.evrezo.backend.bus.messages.EmoticonRefreshMessage;
import com.oblera.scm.evrezo.backend.bus.messages.EventBuilder;
import com.oblera.scm.evrezo.backend.bus.messages.PreviewClickedMessage;
import com.oblera.scm.evrezo.backend.manager.list.MessageManager;
import com.oblera.scm.evrezo.backend.manager.list.NonPaginableRemoteListManager;
import com.oblera.scm.evrezo.backend.socket.SocketClient;
import com.oblera.scm.evrezo.backend.socket.SocketListener;
import com.oblera.scm.evrezo.backend.socket.SocketModel;
import com.oblera.scm.evrezo.d2d.ActiveStatus;
import com.oblera.scm.evrezo.d2d.BoxProvider;
import com.oblera.scm.evrezo.d2d.PendingConfirmStatus;
import com.oblera.scm.evrezo.d2d.order.seller.view.D2DOrderActivity;
import com.oblera.scm.evrezo.features.fileattachment.data.models.FileAttachmentsUploadResult;
import com.oblera.scm.evrezo.messages.emoticon.EmoticonHandler;
import com.oblera.scm.evrezo.model.ViewApiResponseModel;
import com.oblera.scm.evrezo.model.enums.Role;
import com.oblera.scm.evrezo.model.submodels.Discussion;
import com.oblera.scm.evrezo.model.submodels.Sticker;
import com.oblera.scm.evrezo.network.image.DiscussionImageDisplayer;
import com.oblera.scm.evrezo.tracking.EventType;
import com.oblera.scm.evrezo.ui.activity.AdDetailFromNonListingActivity;
import com.oblera.scm.evrezo.ui.activity.DiscussionActivity;
import com.oblera.scm.evrezo.ui.activity.FullScreenGalleryActivityLegacy;
import com.oblera.scm.evrezo.ui.adapter.EmoticonChooserAdapter;
import com.oblera.scm.evrezo.ui.adapter.MessageAdapter;
import com.oblera.scm.evrezo.ui.fragment.FileAttachmentFragment;
import com.oblera.scm.evrezo.ui.listener.MediaListener;
import com.oblera.scm.evrezo.ui.view.CustomAlertDialog;
import com.oblera.scm.evrezo.ui.view.CustomProgressDialog;
import com.oblera.scm.evrezo.ui.view.CustomToast;
import com.oblera.scm.evrezo.ui.view.FileAttachmentView;
import com.oblera.scm.evrezo.ui.view.HorizontalListView;
import com.oblera.scm.evrezo.utils.CustomArrowKeyMovementMethod;
import com.oblera.scm.evrezo.utils.NotificationUtil;
import com.oblera.scm.evrezo.utils.Utils;
import com.oblera.scm.evrezo.utils.graphics.GraphicsUtil;
import com.oblera.scm.evrezo.utils.intent.IntentsCreator;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Implements SocketListener for live events and DiscussionView, which the presenter and emoticon
 * handler call back into. The attachment adapter comes from FileAttachmentFragment. mDiscussion is
 * filled in onViewCreated, and every later callback relies on it.
 */
public class DiscussionFragment extends FileAttachmentFragment implements SocketListener, DiscussionView {

    public static final String TAG = DiscussionFragment.class.getSimpleName();
    /**
     * Request codes that onActivityResult uses to route each returned picker, preview or order
     * result to its own case.
     */
    private static final int REQUEST_GALLERY = 200;
    private static final int REQUEST_GALLERY_PREVIEW = 700;
    private static final int REQUEST_OTHER_IMAGES = 2526;
    private static final int REQUEST_D2D_ORDER = 4343;
    private static final int REQUEST_IMAGE_CAPTURE = 5000;
    /**
     * Caps attachments per message. The same limit goes to the attachment adapter, to the gallery
     * pick intent and to the presenter through getMaxImageCount.
     */
    private static final int MAX_IMAGE_COUNT = 5;
    public MessageManager mListManager = null;
    protected AlertDialog.Builder builder = null;
    protected AlertDialog alertDialog = null;
    RelativeLayout headerLayout;
    ProgressDialog progressDialog;
    View rootView;
    DiscussionImageDisplayer discussionImageDisplayer;
    private Discussion mDiscussion;
    private TextView textView;
    private ImageView imageView;
    private MessageAdapter mMessageAdapter;
    private ListView listView;
    private EditText editText;
    private TextView textViewType;
    /**
     * Pair that hides the "is typing" label. Each typing event reposts the runnable, so the label
     * vanishes only after a quiet period.
     */
    private Handler handlerTyping = new Handler();
    private Runnable runnableTyping = new Runnable() {
        @Override
        public void run() {
            if (textViewType != null) {
                textViewType.setVisibility(View.GONE);
            }
        }
    };
    private ImageView imageViewSend;
    private ImageView orderD2D;
    private GridView gridViewEmoticons;
    private ImageView imageViewEmoticon;
    /**
     * Written to the saved state under AD_INDEX in onSaveState.
     */
    private int scrollPositionRequested;
    private SocketClient socketClient;
    /**
     * Both receivers are registered in onCreate for DownloadManager broadcasts and unregistered in
     * onDetach. Those two calls must stay paired.
     */
    private CompleteReceiver onComplete = new CompleteReceiver();
    private NotiReceiver onNotificationClicked = new NotiReceiver();
    private ViewApiResponseModel viewApiResponseModel;
    private DownloadManager downloadManager;
    /**
     * Capture target created by openImageIntent. getIntentUris falls back to it when a camera
     * result carries no URI.
     */
    private Uri fileUri;
    private FrameLayout frameLayout;
    private MediaListener mediaListener;
    /**
     * Cleared just before each send. The next socket new-message event for this discussion then
     * skips its refresh and sets the flag back, because successfulSendReply already refreshes the
     * list for the user's own message.
     */
    private boolean allowSocketRefreshDuringMessageSending = true;
    @Inject
    DiscussionFragmentPresenter presenter;
    private ImageView imageViewAttachment;
    private HorizontalListView attachmentsView;

    @Inject
    EmoticonHandler emoticonHandler;
    private EmoticonChooserAdapter emoticonChooserAdapter;

    public DiscussionFragment() {
    }

    /**
     * Takes no arguments. The discussion comes from the activity intent extra "EXTRAS_ARGUMENTS_2"
     * read in onViewCreated, not from fragment arguments.
     */
    public static DiscussionFragment newInstance() {
        return new DiscussionFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the socket client each time the screen resumes, so typing and new-message events
        // arrive only while the screen is in the foreground.
        socketClient.onCreate();
        M.getMessageBus().post(new EventBuilder()
                .eventType(EventType.PAGE_MESSAGE_CENTER_MESSAGES)
                .level2Site("account")
                .pulseScreenId("discussion_page")
                .build());
        // Asks the presenter for the ad's view data by list id. The result arrives in
        // setAdViewData or failedAdViewCall. mDiscussion must already be set, which onViewCreated
        // does before onResume.
        presenter.getView(mDiscussion.listId.toString());

        // Bus registration is paired with the unregister in onPause, so onPreviewClicked and
        // onEmoticonRefresh receive events only while the screen is resumed.
        M.getMessageBus()
                .register(this);
        NotificationUtil.INSTANCE.cancelNotification(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((MainApplication) getActivity().getApplicationContext()).getApplicationComponent().inject(this);

        // The handler and presenter are usable only after the injection just above, so both
        // setView calls must follow it.
        emoticonHandler.setView(this);
        presenter.setView(this);

        socketClient = new SocketClient(this, M.getAccountManager().getToken());
        // This loading dialog stays up until the message list reports its first update, empty
        // result, completion or network error through getListChangeListener.
        progressDialog = CustomProgressDialog.get(getActivity(), getResources().getString(R.string.loading_messages));
        progressDialog.show();
        mediaListener = (url, mimeType) -> getMedia(url, mimeType);
        downloadManager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
        getActivity().registerReceiver(onComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        getActivity().registerReceiver(onNotificationClicked, new IntentFilter(DownloadManager.ACTION_NOTIFICATION_CLICKED));
    }

    @Override
    public void onPause() {
        super.onPause();
        // The manager's readMessage is called before leaving, and the manager is null once
        // onDetach has run.
        if (mListManager != null) {
            mListManager.readMessage();
        }
        M.getMessageBus().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_message_header, container, false);

        LinearLayout chat = rootView.findViewById(com.oblera.scm.evrezo.R.id.msg_chat);

        gridViewEmoticons = chat.findViewById(com.oblera.scm.evrezo.R.id.msg_input_emoticon_chooser);
        LinearLayout layerInput = chat.findViewById(com.oblera.scm.evrezo.R.id.msg_input_layer);

        listView = rootView.findViewById(com.oblera.scm.evrezo.R.id.message_list);

        headerLayout = rootView.findViewById(com.oblera.scm.evrezo.R.id.msg_header);

        textViewType = rootView.findViewById(com.oblera.scm.evrezo.R.id.msg_typing);
        textView = rootView.findViewById(com.oblera.scm.evrezo.R.id.message_text);

        imageViewSend = layerInput.findViewById(com.oblera.scm.evrezo.R.id.msg_input_send);

        orderD2D = layerInput.findViewById(com.oblera.scm.evrezo.R.id.msg_order_d2d);

        layerInput.findViewById(com.oblera.scm.evrezo.R.id.msg_input_pre_messages).setVisibility(View.GONE);

        imageView = rootView.findViewById(com.oblera.scm.evrezo.R.id.message_image);

        editText = layerInput.findViewById(com.oblera.scm.evrezo.R.id.msg_input_et);
        attachmentsView = rootView.findViewById(com.oblera.scm.evrezo.R.id.chat_attachments);

        imageViewAttachment = layerInput.findViewById(com.oblera.scm.evrezo.R.id.msg_input_attachment);
        imageViewEmoticon = layerInput.findViewById(com.oblera.scm.evrezo.R.id.msg_input_emoticon);

        frameLayout = rootView.findViewById(com.oblera.scm.evrezo.R.id.chat_fl);

        // Resize mode shrinks the layout when the keyboard opens, so the input row stays visible
        // above it.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // The order button works only after setAdViewData has stored the ad model, because both
        // the provider and the analytics category come from it.
        orderD2D.setOnClickListener(v -> {
            if (viewApiResponseModel == null) {
                return;
            }
            // Builds the event label "message_<provider name>_click". With no box provider the
            // name part is empty, which gives "message__click".
            GeneralAnalyticsHandler.INSTANCE
                    .tagEvent(
                            getContext(),
                            EventType.PAGE_MESSAGE_CENTER_MESSAGES.getKey(),
                            viewApiResponseModel.getCategoryCode().toString(),
                            "message" + "_" +
                                    (viewApiResponseModel.getBoxProvider() != null ? viewApiResponseModel.getBoxProvider().getName() : "") + "_" +
                                    "click"
                    );
            // Dropping the sticker adapter means the next emoticon tap goes through
            // initEmoticonGridview and rebuilds the grid.
            emoticonChooserAdapter = null;
            Utils.hideSoftKeyboard(getActivity());

            BoxProvider provider = viewApiResponseModel.getBoxProvider();

            // The order screen starts only when both listId and adVersion exist. adVersion is set
            // in setAdViewData, with "" used when the ad has no version.
            if (getActivity() != null && mDiscussion.listId != null && mDiscussion.adVersion != null) {
                startActivityForResult(D2DOrderActivity.Companion.newInstance(getActivity(), provider, mDiscussion.listId, mDiscussion.adVersion), REQUEST_D2D_ORDER);
            }
        });

        presenter.initPhoneDialogFlow(getActivity());
        return rootView;
    }

    /**
     * Silently ignores media whose URL or MIME type is null. Otherwise it starts the viewer intent
     * built by the presenter.
     */
    private void getMedia(String uri, String mimeType) {
        if (uri != null && mimeType != null) {
            startActivity(presenter.getMediaIntent(uri, mimeType));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        listView.setFooterDividersEnabled(false);
        listView.setDividerHeight(0);
        // Normal transcript mode together with stacking from the bottom keeps the newest message
        // in view as items are added, like a chat transcript.
        listView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_NORMAL);
        listView.setStackFromBottom(true);

        // The discussion is read from the activity's intent, not from fragment arguments. A null
        // here sends the flow into the finish branch below.
        mDiscussion = getActivity().getIntent().getExtras().getParcelable("EXTRAS_ARGUMENTS_2");

        discussionImageDisplayer = new DiscussionImageDisplayer(getActivity(), imageView);
        discussionImageDisplayer.setImageBitmap(null);
        discussionImageDisplayer.setImageDrawable(null);

        // Loads the ad thumbnail only when a full URL exists and is not the fixed placeholder
        // address. Otherwise the local placeholder drawable is shown.
        if (mDiscussion != null && mDiscussion.adMedia != null && mDiscussion.adMedia.getFullUrl() != null && !mDiscussion.adMedia.getFullUrl().equals("https://www2.evrezo.hu/img/image-placeholder.png")) {
            discussionImageDisplayer.loadDiscussion(mDiscussion, 1, 3);
        } else {
            imageView.setImageResource(R.drawable.list_placeholder);
        }
        // Without a signed-in account id, a discussion, or the discussion's userAccountId, the
        // screen shows a retry toast and closes the activity. None of the list, input or listeners
        // below are set up in that case.
        boolean hasAccountId = M.getAccountManager() != null && M.getAccountManager().getAccountId() != null;
        if (!hasAccountId || mDiscussion == null || mDiscussion.userAccountId == null) {
            CustomToast.show(getActivity(), getString(R.string.re_try_discussion));
            getActivity().finish();
            return;
        }
        checkSendButton();

        textView.setText(mDiscussion.adSubject);
        headerLayout.setOnClickListener(headerClickListener);

        // The manager loads this discussion's messages and reports progress through the listener.
        // The adapter reads its items from the same manager, so notifyDataSetChanged in
        // onListUpdated shows the new data.
        mListManager = new MessageManager(getActivity().getApplicationContext(), mDiscussion);
        mListManager.setListChangeListener(getListChangeListener());
        boolean isInquirer = mDiscussion.role == Role.INQUIRER;

        // The inquirer flag and the other party's read marker go to the adapter, which uses them
        // to render each message.
        mMessageAdapter = new MessageAdapter(mListManager, isInquirer, mDiscussion.otherReadUntil);
        mMessageAdapter.setMediaListener(mediaListener);

        listView.setAdapter(mMessageAdapter);
        // The first refresh. Its listener callbacks dismiss the loading dialog shown in onCreate.
        mListManager.refresh();

        editText.setScroller(new Scroller(getActivity()));
        editText.setVerticalScrollBarEnabled(true);
        editText.setMovementMethod(new CustomArrowKeyMovementMethod());
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every text change that leaves text in the field emits a typing event with
                // the current time.
                if (s.length() > 0) {
                    socketClient.emitTyping(mDiscussion.otherAccountId, mDiscussion.discussionId, System.currentTimeMillis());
                }
                // Re-evaluated on every edit, so clearing the field or typing only spaces turns
                // the send button off again unless images are attached.
                isImageSendClickable();
            }
        });
        // Focusing the text field hides the sticker grid, so the keyboard and the grid are never
        // both open from this path.
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                gridViewEmoticons.setVisibility(View.GONE);
            }
        });

        // The presenter decides whether the cap is reached. Otherwise the picker flow starts with
        // a fresh capture file.
        imageViewAttachment.setOnClickListener(v -> {
            if (presenter.isMaximumImageCountReached()) {
                CustomToast.show(getActivity(), getResources().getString(R.string.max_attachment));
            } else {
                openImageIntent();
            }
        });

        gridViewEmoticons.setVisibility(View.GONE);
        // Toggles the sticker grid. Focus and keyboard are cleared first. A visible grid is
        // hidden; with no adapter the grid is built, or a sticker fetch starts; otherwise the
        // existing grid is shown again.
        imageViewEmoticon.setOnClickListener(v -> {
            editText.clearFocus();
            Utils.hideSoftKeyboard(getActivity());
            if (gridViewEmoticons.getVisibility() == View.VISIBLE) {
                gridViewEmoticons.setVisibility(View.GONE);
            } else if (emoticonChooserAdapter == null) {
                initEmoticonGridview();
            } else {
                // If the last message was visible before the grid appeared, a scroll 10 ms later
                // keeps it visible once the grid has shrunk the list.
                int lastVisiblePosition = listView.getLastVisiblePosition();
                gridViewEmoticons.setVisibility(View.VISIBLE);
                if (lastVisiblePosition == listView.getCount() - 1) {
                    new Handler().postDelayed(() -> listView.smoothScrollToPosition(lastVisiblePosition), 10);
                }
            }
        });

        // With images, the send is two steps: upload first, then imageUploadSuccess sends the
        // message with the returned ids. With no images, the text goes out directly with no file
        // ids. Both paths show the "sending" dialog.
        imageViewSend.setOnClickListener(v -> {
            gridViewEmoticons.setVisibility(View.GONE);
            progressDialog = CustomProgressDialog.get(getActivity(), getResources().getString(R.string.sending_message));
            progressDialog.show();
            if (fileAttachmentAdapter.getImagesCount() > 0) {
                presenter.uploadMedia();
            } else {
                sendMessage(null);
            }
        });
        // The button starts off unclickable. checkSendButton and the text watcher turn it on once
        // there is text or an image.
        imageViewSend.setClickable(false);

        // The attachment strip shares the inherited adapter. Tapping an empty slot opens the
        // picker, and tapping an image opens a full-screen preview whose remove result comes back
        // under REQUEST_GALLERY_PREVIEW.
        fileAttachmentAdapter.setMaxImageCount(MAX_IMAGE_COUNT);
        attachmentsView.setAdapter(fileAttachmentAdapter);
        attachmentsView.setOnItemClickListener((view1, position, id) -> {
            if (view1 instanceof FileAttachmentView) {
                FileAttachmentView attachmentView = (FileAttachmentView) view1;
                if (attachmentView.isEmptyView()) {
                    openImageIntent();
                } else {
                    startActivityForResult(
                            FullScreenGalleryActivityLegacy.Companion.newIntent(
                                    getActivity(),
                                    fileAttachmentAdapter.getImages(),
                                    position,
                                    true,
                                    "account",
                                    0L,
                                    false
                            ),
                            REQUEST_GALLERY_PREVIEW
                    );
                }
            }
        });
    }

    /**
     * isWithInput tells a typed or attachment send apart from a sticker send. Only the former
     * clears the field, images and attachment panel. With no list manager the screen reports
     * success and finishes instead.
     */
    @Override
    public void successfulSendReply(boolean isWithInput) {
        if (mListManager != null) {
            // Reuses the sending dialog as the loading dialog. The refresh's list callbacks
            // dismiss it.
            CustomProgressDialog.setCustomMessage(getActivity(), progressDialog, getResources().getString(R.string.loading_messages));
            mListManager.refresh();
            if (isWithInput) {
                presenter.clearImages();
                fileAttachmentAdapter.clear();
                fileAttachmentAdapter.setMaxImageCount(MAX_IMAGE_COUNT);
                frameLayout.setVisibility(View.GONE);
            }
            listView.setSelection(listView.getCount() - 1);
        } else {
            hideLoadingView();
            CustomToast.show(getActivity(), getActivity().getResources().getString(R.string.send_msg_success));
            getActivity().finish();
        }
        if (isWithInput) {
            editText.setText("");
            imageViewSend.setClickable(false);
        }
    }

    @Override
    public void failedSendReply(String errorMessage) {
        if (getActivity() != null) {
            CustomToast.show(getActivity(), errorMessage == null ? getActivity().getResources().getString(R.string.cant_send_msg) : errorMessage);
            Utils.hideKeyboard(getActivity());
        }
        hideLoadingView();
    }

    @Override
    public void hideLoadingView() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void setAdViewData(ViewApiResponseModel viewApiResponseModel) {
        this.viewApiResponseModel = viewApiResponseModel;
        // The ad id is copied into the model's list id, and box status and version are copied into
        // the discussion. The order-button check and the D2D order launch read these values.
        this.viewApiResponseModel.setListId(viewApiResponseModel.getAdId());
        this.viewApiResponseModel.setBoxProvider(viewApiResponseModel.getBoxProvider());
        mDiscussion.boxStatus = viewApiResponseModel.getBoxStatus().getStatus();
        mDiscussion.adVersion = viewApiResponseModel.getAdVersion() != null ? viewApiResponseModel.getAdVersion().toString() : "";

        // The box status may have just changed, so the send/order button choice is worked out
        // again.
        checkSendButton();
    }

    @Override
    public void failedAdViewCall(String errorMessage) {
        Timber.tag(TAG).e(errorMessage);
    }

    @Override
    public void convertUriList(List<? extends Uri> uris) {
        presenter.convertUriList(uris);
    }

    /**
     * Converted paths are appended to the adapter's image list. The convert progress dialog is
     * closed, then the attachment panel and send button are updated.
     */
    @Override
    public void imageConvertSuccess(List<String> paths) {
        fileAttachmentAdapter.getImages().addAll(paths);
        fileAttachmentAdapter.notifyDataSetChanged();
        dismissConvertProgressDialog();

        checkListViewSelection();
        checkSendButton();
    }

    /**
     * Second step of an attachment send. The upload ids go out with the message text.
     */
    @Override
    public void imageUploadSuccess(FileAttachmentsUploadResult fileAttachmentsUploadResult) {
        sendMessage(fileAttachmentsUploadResult.getIds());
    }

    @Override
    public void handleImageConvertError() {
        CustomToast.show(getContext(), getString(R.string.attachment_convert_error));
        dismissConvertProgressDialog();

        checkListViewSelection();
        checkSendButton();
    }

    /**
     * Only the dialog is dismissed and a toast shown. The picked images stay in the adapter, so
     * the user can retry the send.
     */
    @Override
    public void handleImageUploadError() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        CustomToast.show(getActivity(), getString(R.string.image_upload_failed));
    }

    @Override
    public int getMaxImageCount() {
        return MAX_IMAGE_COUNT;
    }

    /**
     * Non-OK results skip the switch but still fall through to the panel and send-button refresh
     * below.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            List<Uri> selectedImageUris = new ArrayList<>();
            switch (requestCode) {
                // For request code 4242 the presenter only resumes listening.
                case 4242: {
                    presenter.startListening();
                    break;
                }
                case REQUEST_D2D_ORDER: {
                    // A successful order moves the box status to pending-confirm.
                    // checkSendButtonStatus then no longer sees the active status, and the send
                    // button returns in place of the order button.
                    if (data.getBooleanExtra("IS_D2D_SUCCESS", false)) {
                        mDiscussion.boxStatus = PendingConfirmStatus.INSTANCE.getStatus();
                    }
                    checkSendButton();
                    break;
                }
                // The gallery returns plain path strings under "all_path". They are turned into
                // URIs and filtered to images before going to addImages.
                case REQUEST_GALLERY: {
                    String[] imagePathsArray = data.getStringArrayExtra("all_path");
                    List<Uri> fileUris = Utils.convertUriStrings(imagePathsArray);
                    List<Uri> filteredUris = Utils.filterImageUris(fileUris, getActivity());
                    addImages(filteredUris);
                    break;
                }
                // The preview returns a bundle. When it flags removal, the image path is dropped
                // from both the presenter and the adapter so the two stay in step.
                case REQUEST_GALLERY_PREVIEW: {
                    Bundle args = data.getBundleExtra("EXTRAS_ARGUMENTS");
                    boolean removeImage = args.getBoolean("REMOVE_IMAGE", false);
                    if (removeImage) {
                        String imagePath = args.getString("IMAGE_URL");
                        presenter.removeItem(Uri.parse(imagePath));
                        fileAttachmentAdapter.removeItem(imagePath);
                    }
                    break;
                }
                // Camera URIs are kept as they are, while URIs from other apps are filtered to
                // images. Example: a third-party pick of one image and one PDF leaves only the
                // image.
                case REQUEST_OTHER_IMAGES:
                case REQUEST_IMAGE_CAPTURE: {
                    List<Uri> intentUris = getIntentUris(data);
                    if (requestCode == REQUEST_IMAGE_CAPTURE) {
                        selectedImageUris = intentUris;
                    } else {
                        selectedImageUris = Utils.filterImageUris(intentUris, getActivity());
                    }
                    addImages(selectedImageUris);
                    break;
                }
            }
        }

        // Runs for every result, including cancelled ones, so the attachment panel and send button
        // always match the adapter after a picker closes.
        checkListViewSelection();
        checkSendButton();
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Each terminal callback (updated, empty, complete, network error) closes the loading dialog
     * if the fragment is attached and the dialog is showing. Only onListUpdated also redraws the
     * list and jumps to the last message.
     */
    private NonPaginableRemoteListManager.OnAdListChangedListener getListChangeListener() {
        return new NonPaginableRemoteListManager.OnAdListChangedListener() {
                                               @Override
                                               public void onListIsLoading() {

                                               }

                                               @Override
                                               public void onListIsRefreshing() {

                                               }

                                               @Override
                                               public void onListUpdated() {
                                                   if (isAdded() && progressDialog.isShowing()) {
                                                       progressDialog.dismiss();
                                                   }
                                                   if (mMessageAdapter != null) {
                                                       mMessageAdapter.notifyDataSetChanged();
                                                       listView.setSelection(listView.getCount() - 1);
                                                   }
                                               }

                                               @Override
                                               public void onNetworkError() {
                                                   if (isAdded() && progressDialog.isShowing()) {
                                                       progressDialog.dismiss();
                                                   }
                                               }

                                               @Override
                                               public void onListIsEmpty() {
                                                   if (isAdded() && progressDialog.isShowing()) {
                                                       progressDialog.dismiss();
                                                   }
                                               }

                                               @Override
                                               public void onListIsComplete() {
                                                   if (isAdded() && progressDialog.isShowing()) {
                                                       progressDialog.dismiss();
                                                   }
                                               }

                                               @Override
                                               public void onListHalted() {

                                               }
                                           };
    }

    /**
     * Casts the host to DiscussionActivity to read its permission wrapper, so this fragment only
     * works inside that activity.
     */
    private PermissionWrapper getPermissionWrapper() {
        return ((DiscussionActivity) getActivity()).permissionWrapper;
    }

    /**
     * Shows the attachment panel while the adapter holds any item and hides it when empty. In both
     * cases the list jumps to its last row.
     */
    private void checkListViewSelection() {
        if (fileAttachmentAdapter.getItemCount() == 0) {
            frameLayout.setVisibility(View.GONE);
            listView.setSelection(listView.getCount() - 1);
        } else {
            frameLayout.setVisibility(View.VISIBLE);
            listView.setSelection(listView.getCount() - 1);
        }
    }

    /**
     * Shared refresh used after images, results or ad data change: first the attachment panel,
     * then the send/order button.
     */
    private void checkSendButton() {
        checkImageAdapterVisibility();
        isImageSendClickable();
    }

    /**
     * Same as checkListViewSelection, but the decision uses getImagesCount instead of
     * getItemCount.
     */
    private void checkImageAdapterVisibility() {
        if (fileAttachmentAdapter.getImagesCount() == 0) {
            frameLayout.setVisibility(View.GONE);
            listView.setSelection(listView.getCount() - 1);
        } else {
            frameLayout.setVisibility(View.VISIBLE);
            listView.setSelection(listView.getCount() - 1);
        }
    }

    /**
     * Attached images always make sending possible. Without images, the trimmed text decides, so a
     * field holding only "   " counts as empty.
     */
    private void isImageSendClickable() {
        final boolean isEditEmpty;
        if (fileAttachmentAdapter.getImagesCount() > 0) {
            imageViewSend.setClickable(true);
            isEditEmpty = false;
        } else {
            if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                imageViewSend.setClickable(false);
                isEditEmpty = true;
            } else {
                imageViewSend.setClickable(true);
                isEditEmpty = false;
            }
        }

        // The emptiness result feeds checkSendButtonStatus, which picks between the send and order
        // buttons.
        checkSendButtonStatus(isEditEmpty);
    }

    /**
     * Collects every ClipData item URI and then the single data URI. Example: a result with a
     * two-item ClipData and a data URI gives three entries.
     */
    private List<Uri> getIntentUris(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data != null) {
            if (data.getClipData() != null) {
                for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                    uris.add(data.getClipData().getItemAt(i).getUri());
                }
            }
            if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        // With nothing collected and no data URI, or an "inline-data" action, the pre-made capture
        // URI is used. Example: a camera result with a null Intent yields just fileUri, or an
        // empty list if fileUri is null.
        if (uris.isEmpty()
                && (data == null || data.getData() == null || "inline-data".equals(data.getAction()))) {
            if (fileUri != null) {
                uris.add(fileUri);
            }
        }
        return uris;
    }

    /**
     * The capture file and its URI are made before the chooser opens, so a later camera result can
     * fall back to fileUri. On failure the created file is deleted and no chooser appears.
     */
    private void openImageIntent() {
        File newFile = null;
        try {
            newFile = GraphicsUtil.createImageFile();
            fileUri = GraphicsUtil.createImageCaptureUri(getContext(), newFile);
            showChooserDialog();
        } catch (Exception e) {
            Timber.tag(TAG).e(e, "openImageIntent ");
            if (newFile != null && newFile.exists()) {
                newFile.delete();
            }
        }
    }

    /**
     * Reruns the pick recorded by the last chooser choice. Any aim other than the camera or
     * gallery flags opens the third-party picker.
     */
    public void handleSuccessPermissionCheck() {
        if (getPermissionAim().equals("CAMERA_PERMISSION_FLAG")) {
            openCamera();
        } else if (getPermissionAim().equals("GALLERY_PERMISSION_FLAG")) {
            openGallery();
        } else {
            openOtherImages();
        }
    }

    /**
     * Does nothing without an activity or full camera permissions. When nested, it launches from
     * the parent fragment so the result is delivered there.
     */
    private void openCamera() {
        if (getActivity() == null || !getPermissionWrapper().hasAllCameraPermissions()) {
            return;
        }

        Intent intent = IntentsCreator.createImageChooserIntent(getActivity(), fileUri);
        if (getParentFragment() != null) {
            getParentFragment().startActivityForResult(intent, REQUEST_IMAGE_CAPTURE);
        } else {
            startActivityForResult(intent, REQUEST_IMAGE_CAPTURE);
        }
    }

    private void openOtherImages() {
        if (getActivity() == null || !getPermissionWrapper().hasAllImagesPermissions()) {
            return;
        }

        Intent intent = IntentsCreator.createImageChooserIntentThirdParty(getActivity());
        if (getParentFragment() != null) {
            getParentFragment().startActivityForResult(intent, REQUEST_OTHER_IMAGES);
        } else {
            startActivityForResult(intent, REQUEST_OTHER_IMAGES);
        }
    }

    /**
     * Launches a custom multi-pick action. It passes the cap and the current image count, so the
     * picker can limit the new choices. Example: with 3 attached, at most 2 more under the cap of
     * 5.
     */
    private void openGallery() {
        if (getActivity() == null || !getPermissionWrapper().hasAllImagesPermissions()) {
            return;
        }

        Intent intent = new Intent("luminous.ACTION_MULTIPLE_PICK");
        intent.putExtra("max_image", MAX_IMAGE_COUNT);
        intent.putExtra("current_image_count", fileAttachmentAdapter.getImages().size());

        startActivityForResult(intent, REQUEST_GALLERY);
    }

    /**
     * Each option dismisses the dialog, records its permission aim for
     * handleSuccessPermissionCheck, and opens its picker. Taps after the fragment is detached are
     * ignored.
     */
    public void showChooserDialog() {
        View layout = getActivity().getLayoutInflater().inflate(R.layout.dialog_add_photo, null);
        TextView item_0 = layout.findViewById(com.oblera.scm.evrezo.R.id.dialog_add_photo_camera_tv);
        TextView item_1 = layout.findViewById(com.oblera.scm.evrezo.R.id.dialog_add_photo_galery_tv);
        TextView item_2 = layout.findViewById(com.oblera.scm.evrezo.R.id.dialog_add_photo_other_tv);

        item_0.setOnClickListener(v -> {
            if (!isAdded()) {
                return;
            }

            if (alertDialog != null) {
                alertDialog.dismiss();
            }

            setPermissionAim("CAMERA_PERMISSION_FLAG");

            openCamera();
        });

        item_1.setOnClickListener(v -> {
            if (!isAdded()) {
                return;
            }

            if (alertDialog != null) {
                alertDialog.dismiss();
            }

            setPermissionAim("GALLERY_PERMISSION_FLAG");

            openGallery();
        });

        item_2.setOnClickListener(v -> {
            if (!isAdded()) {
                return;
            }
            if (alertDialog != null) {
                alertDialog.dismiss();
            }
            setPermissionAim("OTHER_PERMISSION_FLAG");
            openOtherImages();
        });

        // The builder and dialog are kept in fields so the option listeners above can dismiss the
        // shown dialog.
        this.builder = CustomAlertDialog.get(getActivity(), getString(R.string.title_choose_message));
        this.builder.setNegativeButton(getResources().getString(R.string.decline), null);
        this.builder.setView(layout);

        alertDialog = builder.create();
        alertDialog.show();
        CustomAlertDialog.setDividerAndButtonAfterShow(getActivity(), alertDialog);
    }

    /**
     * Releases the list manager and both injected collaborators when the fragment is destroyed.
     * onDetach later stops the socket and unregisters the download receivers.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mListManager != null) {
            mListManager.onDestroy();
        }
        emoticonHandler.clear();
        presenter.clear();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Stops the socket that onResume started, then drops the adapter and manager. The
        // receivers go from the same activity they were registered on in onCreate.
        socketClient.onDestroy();
        mMessageAdapter = null;
        mListManager = null;
        getActivity().unregisterReceiver(onComplete);
        getActivity().unregisterReceiver(onNotificationClicked);
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public void onLoadState(Bundle state) {
    }

    /**
     * Writes the scroll position only when no AD_INDEX is stored yet, so the first saved value is
     * kept.
     */
    @Override
    public void onSaveState(Bundle state) {
        // Save scroll position.
        if (!getState().containsKey("AD_INDEX")) {
            getState().putInt("AD_INDEX", scrollPositionRequested);
        }
    }

    /**
     * Queues the previewed attachment for download into the public Downloads folder under its own
     * file name, over Wi-Fi or mobile data.
     */
    @Subscribe
    public void onPreviewClicked(PreviewClickedMessage previewMessage) {
        DownloadManager.Request request = new DownloadManager.Request(previewMessage.getUri())
                .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                .setTitle(getResources().getString(R.string.downloading_attachment))
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, previewMessage.getFileName());
        downloadManager.enqueue(request);
    }

    /**
     * Ignores events for other discussions. Each matching event shows the label and restarts the
     * 4000 ms hide timer. Example: events at 0 s and 3 s keep the label until 7 s.
     */
    @Override
    public void onTypingEvent(final SocketModel socketModel) {
        if (getActivity() == null || socketModel == null || !socketModel.isAttachingToDiscussion(mDiscussion)) {
            return;
        }
        // Socket callbacks are moved to the UI thread before any view is touched, and attachment
        // is checked again there.
        getActivity().runOnUiThread(() -> {
            if (getActivity() != null && isAdded()) {
                textViewType.setVisibility(View.VISIBLE);
                textViewType.setText(getResources().getString(R.string.user_is_typing, mDiscussion.otherName));
                handlerTyping.removeCallbacks(runnableTyping);
                handlerTyping.postDelayed(runnableTyping, 4000);
            }
        });
    }

    /**
     * A matching new message refreshes the list and marks it read, unless a send just cleared the
     * flag. In that case this one event is skipped and the flag is reset. The host activity's
     * account status is then requested.
     */
    @Override
    public void onNewMessageEvent(final SocketModel socketModel) {
        if (getActivity() == null || socketModel == null || !socketModel.isAttachingToDiscussion(mDiscussion)) {
            return;
        }
        getActivity().runOnUiThread(() -> {
            if (mListManager != null && allowSocketRefreshDuringMessageSending) {
                mListManager.refresh();
                mListManager.readMessage();
            } else {
                allowSocketRefreshDuringMessageSending = true;
            }
        });
        ((DiscussionActivity) getActivity()).getAccountStatus();
    }

    /**
     * Closes the sticker-loading dialog and reports failure. The grid stays unbuilt, so the next
     * emoticon tap tries again.
     */
    @Override
    public void emoticonLoadError() {
        progressDialog.dismiss();
        CustomToast.show(getActivity(), getActivity().getResources().getString(R.string.loading_stickers_failed));
    }

    /**
     * Completes the fetch begun in initEmoticonGridview. The grid is built only if stickers
     * actually arrived, which prevents an endless fetch loop.
     */
    @Override
    public void emoticonLoadSuccess() {
        progressDialog.dismiss();
        if (emoticonHandler.getStickers().size() > 0) {
            initEmoticonGridview();
        }
    }

    /**
     * The order button replaces the send button only for an inquirer with empty input whose box
     * status equals the active status. Every other case shows the send button.
     */
    private void checkSendButtonStatus(final boolean isEditEmpty) {
        if (isEditEmpty && mDiscussion.role.equals(Role.INQUIRER)
                && !TextUtils.isEmpty(mDiscussion.boxStatus)
                && mDiscussion.boxStatus.equals(ActiveStatus.INSTANCE.getStatus())) {
            imageViewSend.setVisibility(View.GONE);
            orderD2D.setVisibility(View.VISIBLE);
        } else {
            orderD2D.setVisibility(View.GONE);
            imageViewSend.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds and shows the sticker grid from loaded stickers, or starts a fetch whose success
     * calls back here.
     */
    private void initEmoticonGridview() {
        List<Sticker> stickers = emoticonHandler.getStickers();

        // With no stickers loaded, a fetch is started behind a progress dialog.
        // emoticonLoadSuccess calls back into this method to build the grid if any arrived.
        if (stickers.size() == 0) {
            progressDialog = CustomProgressDialog.get(getActivity(), getResources().getString(R.string.loading_stickers));
            progressDialog.show();

            emoticonHandler.fetchEmoticons(true);
        } else {
            int lastVisiblePosition = listView.getLastVisiblePosition();
            // fill & show grid view
            gridViewEmoticons.setVisibility(View.VISIBLE);
            // The last message is kept in view after the grid opens, using the same 10 ms delayed
            // scroll as the toggle.
            if (lastVisiblePosition == (listView.getCount() - 1)) {
                new Handler().postDelayed(() -> listView.smoothScrollToPosition(lastVisiblePosition), 10);
            }

            // Columns equal the sticker count, capped at 5. Example: 3 stickers give 3 columns, 8
            // give 5.
            if (stickers.size() >= 5) {
                gridViewEmoticons.setNumColumns(5);
            } else {
                gridViewEmoticons.setNumColumns(stickers.size());
            }

            emoticonChooserAdapter = new EmoticonChooserAdapter(getActivity(), stickers);
            gridViewEmoticons.setAdapter(emoticonChooserAdapter);
            gridViewEmoticons.setOnItemClickListener((parent, view, position, id) -> {
                String mask = emoticonChooserAdapter.getItem(position).getMask();
                sendEmoticon(mask);
            });

            // The grid height is 2.3 sticker heights. Example: a sticker height of 100 gives a
            // 230-pixel grid.
            ViewGroup.LayoutParams layoutParams = gridViewEmoticons.getLayoutParams();
            layoutParams.height = (int) (2.3 * emoticonHandler.getStickerHeight());
            gridViewEmoticons.setLayoutParams(layoutParams);
        }
    }

    /**
     * A sticker goes out with its mask as both the emoticon and the body, and with no files.
     */
    private void sendEmoticon(String mask) {
        sendMessageRequest(mask, mask);
    }

    /**
     * An image-only send swaps the empty text for the empty-message sticker's mask, or "" if there
     * is none. Only a zero-length field triggers this, so text of spaces is sent as it is.
     */
    private void sendMessage(List<String> fileIds) {
        String messageText = editText.getText().toString();
        if (fileAttachmentAdapter.getImagesCount() > 0 && messageText.length() == 0) {
            Sticker sticker = emoticonHandler.getEmptyMessageSticker();
            messageText = sticker != null ? sticker.getMask() : "";
        }
        sendMessageRequest(null, new StringBuilder().append(messageText).toString(), fileIds);
    }

    private void sendMessageRequest(String emoticon, String body) {
        sendMessageRequest(emoticon, body, null);
    }

    /**
     * Clearing the refresh flag before calling the presenter makes the socket echo of this reply
     * skip its own refresh. The result comes back through successfulSendReply or failedSendReply.
     */
    private void sendMessageRequest(String emoticon, String body, List<String> fileIds) {
        gridViewEmoticons.setVisibility(View.GONE);

        allowSocketRefreshDuringMessageSending = false;
        presenter.sendReply(
                body,
                emoticon,
                mDiscussion.discussionId,
                fileIds
        );
    }

    /**
     * Redraws the messages when the bus reports refreshed emoticons, so sticker bodies render with
     * the new set.
     */
    @Subscribe
    public void onEmoticonRefresh(EmoticonRefreshMessage refreshMessage) {
        mMessageAdapter.notifyDataSetChanged();
    }

    /**
     * Receives download-notification clicks while registered between onCreate and onDetach.
     */
    public static final class NotiReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }

    /**
     * Receives download-complete broadcasts while registered between onCreate and onDetach.
     */
    public static final class CompleteReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }

    /**
     * Opens the ad detail when the ad view data has an ad id. Otherwise it shows a "not found"
     * dialog, or a long toast if no inflater is available.
     */
    private final View.OnClickListener headerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Covers both a view-data call that has not returned or failed, and a response without
            // an ad id.
            if (viewApiResponseModel == null || viewApiResponseModel.getAdId() == null) {
                LayoutInflater adbInflater = getActivity().getLayoutInflater();
                if (adbInflater != null) {
                    View eulaLayout = adbInflater.inflate(R.layout.dialog_text_body, null);
                    ((TextView) eulaLayout.findViewById(com.oblera.scm.evrezo.R.id.text)).setText(getResources().getString(R.string.no_found_ad_text));
                    builder = CustomAlertDialog.get(getActivity(), getString(R.string.no_found_ad_title))
                            .setPositiveButton(getResources().getString(R.string.ok), null);
                    builder.setView(eulaLayout);
                    alertDialog = builder.create();
                    CustomAlertDialog.setButtonTypeFace(getActivity(), alertDialog);
                    alertDialog.show();
                    CustomAlertDialog.setDividerAndButtonAfterShow(getActivity(), alertDialog);
                } else if (getActivity() != null) {
                    CustomToast.showLong(getActivity(), getResources().getString(R.string.no_found_ad_title) + " "
                            + getResources().getString(R.string.no_found_ad_text));
                }
            } else {
                // The full ad model goes to the detail screen, so no further lookup by id is
                // needed.
                Intent i = AdDetailFromNonListingActivity.createNewIntent(getActivity(), viewApiResponseModel);
                getActivity().startActivity(i);
            }
        }
    };
}
