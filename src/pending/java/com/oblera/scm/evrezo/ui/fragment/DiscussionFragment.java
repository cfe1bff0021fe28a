/*
 * Runs one discussion screen: the message thread, a header for the ad it concerns, and an input
 * bar for text, stickers and up to five image attachments. onViewCreated reads the Discussion from
 * the host intent, builds the MessageManager and adapters, and wires the input listeners. onResume
 * then opens the socket, registers on the message bus and requests the ad details that the header
 * click uses. Picked images enter through onActivityResult into both the shared message action
 * manager and the attachment adapter, bus events report their upload progress, and sendMessage
 * posts the text or sticker mask with the uploaded media. Socket callbacks show the typing hint
 * and refresh the list, and allowSocketRefreshDuringMessageSending lets a send skip one socket
 * refresh.
 */
package com.oblera.scm.evrezo.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.M;
import com.oblera.scm.evrezo.backend.bus.messages.AttachmentUploadProgressMessage;
import com.oblera.scm.evrezo.backend.bus.messages.EmoticonRefreshMessage;
import com.oblera.scm.evrezo.backend.bus.messages.EventBuilder;
import com.oblera.scm.evrezo.backend.bus.messages.PreviewClickedMessage;
import com.oblera.scm.evrezo.backend.emoticon.EmoticonClient;
import com.oblera.scm.evrezo.backend.manager.PermissionManager;
import com.oblera.scm.evrezo.backend.manager.list.MessageManager;
import com.oblera.scm.evrezo.backend.manager.list.NonPaginableRemoteListManager;
import com.oblera.scm.evrezo.backend.socket.SocketClient;
import com.oblera.scm.evrezo.backend.socket.SocketListener;
import com.oblera.scm.evrezo.backend.socket.SocketModel;
import com.oblera.scm.evrezo.config.ApiEndpoint;
import com.oblera.scm.evrezo.model.SendReplyResponseModel;
import com.oblera.scm.evrezo.model.UploadImageResponseModel;
import com.oblera.scm.evrezo.model.ViewApiResponseModel;
import com.oblera.scm.evrezo.model.enums.Role;
import com.oblera.scm.evrezo.model.internal.AdImageData;
import com.oblera.scm.evrezo.model.internal.MediaUploadState;
import com.oblera.scm.evrezo.model.submodels.Discussion;
import com.oblera.scm.evrezo.model.submodels.Sticker;
import com.oblera.scm.evrezo.network.RequestParameter;
import com.oblera.scm.evrezo.network.image.DiscussionImageDisplayer;
import com.oblera.scm.evrezo.network.listener.OnNetworkResponseListenerImpl;
import com.oblera.scm.evrezo.network.request.APIRequest;
import com.oblera.scm.evrezo.provider.DiscussionAdIntentProvider;
import com.oblera.scm.evrezo.tracking.EventType;
import com.oblera.scm.evrezo.tracking.tealium.TealiumHelper;
import com.oblera.scm.evrezo.ui.activity.DiscussionActivity;
import com.oblera.scm.evrezo.ui.activity.FullScreenGalleryActivity;
import com.oblera.scm.evrezo.ui.adapter.AdImageAdapter;
import com.oblera.scm.evrezo.ui.adapter.EmoticonChooserAdapter;
import com.oblera.scm.evrezo.ui.adapter.MessageAdapter;
import com.oblera.scm.evrezo.ui.listener.AdListPauseScrollListener;
import com.oblera.scm.evrezo.ui.view.CustomAlertDialog;
import com.oblera.scm.evrezo.ui.view.CustomProgressDialog;
import com.oblera.scm.evrezo.ui.view.CustomToast;
import com.oblera.scm.evrezo.ui.view.HorizontalListView;
import com.oblera.scm.evrezo.ui.view.ImportedImageView;
import com.oblera.scm.evrezo.utils.CustomArrowKeyMovementMethod;
import com.oblera.scm.evrezo.utils.NotificationUtil;
import com.oblera.scm.evrezo.utils.ObjectMapper;
import com.oblera.scm.evrezo.utils.StickerUtil;
import com.oblera.scm.evrezo.utils.Utils;
import com.oblera.scm.evrezo.utils.graphics.GraphicsUtil;
import com.oblera.scm.evrezo.utils.intent.IntentsCreator;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The socket client calls onTypingEvent and onNewMessageEvent through SocketListener, and both hop
 * to the UI thread before touching views.
 */
public class DiscussionFragment extends StateFulFragment implements SocketListener {
    public static final String TAG = DiscussionFragment.class.getSimpleName();
    /**
     * Built in onViewCreated and set back to null in onDetach; the send response and the
     * new-message callback test it for null to tell whether the screen is still attached.
     */
    public MessageManager mListManager = null;
    /**
     * builder and alertDialog hold whichever dialog was created last, either the ad-not-found
     * dialog or the photo chooser; the chooser options dismiss it before launching a picker.
     */
    protected AlertDialog.Builder builder = null;
    protected AlertDialog alertDialog = null;
    RelativeLayout headerLayout;
    Typeface typefaceRoboto;
    Typeface typefaceRobotoSlab;
    View rootView;
    DiscussionImageDisplayer discussionImageDisplayer;
    private AdImageAdapter attachmentAdapter;
    private ListView listView;
    private MessageAdapter mMessageAdapter;
    private TextView textViewType;
    private TextView textView;
    private ImageView imageViewSend;
    private ImageView imageView;
    private ImageView imageViewEmoticon;
    private GridView gridViewEmoticons;
    private HorizontalListView attachmentsView;
    private int scrollPositionRequested;
    private Discussion mDiscussion;
    private EditText editText;
    private ImageView imageViewAttachment;
    /**
     * Cleared by sendMessage so that the next new-message socket event skips its refresh and sets
     * this back to true, because the send response already refreshes the list.
     */
    private boolean allowSocketRefreshDuringMessageSending = true;
    /**
     * handlerTyping and runnableTyping hide the typing label; onTypingEvent reposts the runnable
     * so the label disappears 4000 ms after the last typing event.
     */
    private Handler handlerTyping = new Handler();
    private ViewApiResponseModel viewApiResponseModel;
    private Runnable runnableTyping = new Runnable() {
        @Override
        public void run() {
            if (textViewType != null) {
                textViewType.setVisibility(View.GONE);
            }
        }
    };
    /**
     * Both receivers are registered in onCreate and unregistered in onDetach, and they only log.
     */
    private CompleteReceiver onComplete = new CompleteReceiver();
    private NotiReceiver onNotificationClicked = new NotiReceiver();
    private SocketClient socketClient;
    private FrameLayout frameLayout;
    /**
     * Output file for a camera capture, set in openImageIntent before any picker opens;
     * getIntentUris falls back to it when the result carries no URI.
     */
    private Uri fileUri;
    /**
     * Shows an "uploading images" toast 10 s after an image is added; a finished upload removes
     * every pending post of it from handler.
     */
    private Runnable imageTimeout;
    private DownloadManager downloadManager;
    private EmoticonChooserAdapter emoticonChooserAdapter;
    /**
     * Replaced by sendMessage and by sticker loading, so the list callbacks dismiss whichever
     * dialog is current.
     */
    ProgressDialog progressDialog;
    /**
     * Opens the ad pager only when the VIEW request from onResume returned an ad id; otherwise it
     * explains in a dialog that the ad was not found, or in a toast when no inflater is available.
     */
    private final View.OnClickListener headerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (viewApiResponseModel != null && viewApiResponseModel.getAdId() != null) {
                getActivity().startActivity(IntentsCreator.createAdPagerIntent((DiscussionAdIntentProvider) getActivity(), viewApiResponseModel));
            } else {
                final LayoutInflater inflater = getActivity().getLayoutInflater();
                if (inflater != null) {
                    View customLayout = inflater.inflate(R.layout.dialog_text_body, null);
                    TextView dialogTextBodyView = (TextView) customLayout.findViewById(android.support.v7.appcompat.R.id.text);
                    dialogTextBodyView.setTypeface(typefaceRoboto);
                    dialogTextBodyView.setText(getResources().getString(R.string.no_found_ad_text));
                    builder = CustomAlertDialog
                            .get(getActivity(), getString(R.string.no_found_ad_title))
                            .setPositiveButton(getResources().getString(R.string.ok), null);
                    builder.setView(customLayout);
                    alertDialog = builder.create();
                    CustomAlertDialog.setButtonTypeFace(getActivity(), alertDialog);

                    alertDialog.show();
                    CustomAlertDialog.setDividerAndButtonAfterShow(getActivity(), alertDialog);
                } else if (getActivity() != null) {
                    CustomToast.showLong(getActivity(), getResources().getString(R.string.no_found_ad_title) + " " + getResources().getString(R.string.no_found_ad_text));
                }
            }
        }
    };
    /**
     * Created with the fragment and used only to post and remove imageTimeout.
     */
    private Handler handler = new Handler();

    public static DiscussionFragment newInstance() {
        return new DiscussionFragment();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Each resume reopens the socket, sends a page tracking event and asks for the ad details
     * again; the socket closes only in onDetach.
     */
    @Override
    public void onResume() {
        super.onResume();
        this.socketClient.onCreate();
        M.getMessageBus().post(new EventBuilder()
                .eventType(EventType.PAGE_MESSAGE_CENTER_MESSAGES)
                .level2Site(getActivity() == null ? null : getActivity().getApplicationContext(), TealiumHelper.TAG_ACCOUNT)
                .build());
        // mDiscussion is set in onViewCreated, which runs before onResume, so its listId is
        // available for the ad_id query.
        M.getTrafficManager().doRequest(new APIRequest.Builder<ViewApiResponseModel>()
                .endpoint(ApiEndpoint.VIEW)
                .requestId("VIEW")
                .parameter("ad_id", mDiscussion.listId, RequestParameter.Type.QUERY)
                .listener(new OnNetworkResponseListenerImpl<ViewApiResponseModel>() {
                    @Override
                    public void onResponse(ViewApiResponseModel response) {
                        viewApiResponseModel = response;
                        if (response != null) {
                            // The returned ad id is also copied into the response's list id before
                            // the header intent is built from it.
                            viewApiResponseModel.setListId(response.getAdId());
                        }
                    }
                })
                .build());

        // Registered here and unregistered in onPause, so upload progress, preview and emoticon
        // events reach this fragment only while it is resumed.
        M.getMessageBus().register(this);
        NotificationUtil.cancelNotification(getActivity());
    }

    /**
     * Runs before onCreateView and onViewCreated, so no views exist yet and only services, dialogs
     * and receivers are set up.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The socket is bound to this fragment as listener and authenticated with the current
        // account token.
        this.socketClient = new SocketClient(this, M.getAccountManager().getToken());

        this.imageTimeout = new Runnable() {
            @Override
            public void run() {
                if (isAdded()) {
                    CustomToast.show(getActivity(), getResources().getString(R.string.uploading_images));
                }
            }
        };

        // The loading dialog shows from creation until a list callback in onViewCreated dismisses
        // it.
        this.progressDialog = CustomProgressDialog.get(getActivity(), getResources().getString(R.string.loading_messages));
        progressDialog.show();
        // On a first creation mListManager is still null here, since onViewCreated builds it; the
        // refresh in onViewCreated then does the first load.
        if (mListManager != null) {
            mListManager.refresh();
        }

        downloadManager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
        getActivity().registerReceiver(onComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        getActivity().registerReceiver(onNotificationClicked, new IntentFilter(DownloadManager.ACTION_NOTIFICATION_CLICKED));
    }

    /**
     * Marks the loaded messages as read each time the screen leaves the foreground, then stops bus
     * delivery.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mListManager != null) {
            mListManager.readMessage(getActivity());
        }
        M.getMessageBus().unregister(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * Only inflates the layout and caches view references; listeners and adapters are attached in
     * onViewCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_message_header, container, false);
        final LinearLayout chat = (LinearLayout) rootView.findViewById(R.id.msg_chat);
        gridViewEmoticons = (GridView) chat.findViewById(R.id.msg_input_emoticon_chooser);
        final RelativeLayout editTextLayout = (RelativeLayout) chat.findViewById(R.id.msg_input_layer);
        listView = (ListView) rootView.findViewById(R.id.message_list);
        headerLayout = (RelativeLayout) rootView.findViewById(R.id.msg_header);
        textViewType = (TextView) rootView.findViewById(R.id.msg_typing);
        textView = (TextView) rootView.findViewById(R.id.message_text);
        imageViewSend = (ImageView) editTextLayout.findViewById(R.id.msg_input_send);
        View preMessages = editTextLayout.findViewById(R.id.msg_input_pre_messages);
        // The pre-written messages strip is always hidden on this screen.
        preMessages.setVisibility(View.GONE);
        imageView = (ImageView) rootView.findViewById(R.id.message_image);
        editText = (EditText) editTextLayout.findViewById(R.id.msg_input_et);
        attachmentsView = (HorizontalListView) rootView.findViewById(R.id.chat_attachments);
        imageViewAttachment = (ImageView) editTextLayout.findViewById(R.id.msg_input_attachment);
        imageViewEmoticon = (ImageView) editTextLayout.findViewById(R.id.msg_input_emoticon);
        frameLayout = (FrameLayout) rootView.findViewById(R.id.chat_fl);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both font assets are loaded again on each view creation and applied to the header,
        // input, typing label and chooser options.
        typefaceRoboto = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Regular.ttf");
        typefaceRobotoSlab = Typeface.createFromAsset(getActivity().getAssets(), "fonts/RobotoSlab-Regular.ttf");
        listView.setFooterDividersEnabled(false);
        listView.setDividerHeight(0);
        // The Discussion comes from the host activity's intent extras under "EXTRAS_ARGUMENTS_2",
        // not from fragment arguments.
        mDiscussion = getActivity().getIntent().getExtras().getParcelable("EXTRAS_ARGUMENTS_2");
        discussionImageDisplayer = new DiscussionImageDisplayer(getActivity(), imageView);
        // Clears any earlier image in the header view before loading the ad image or the
        // placeholder.
        discussionImageDisplayer.setImageBitmap(null);
        discussionImageDisplayer.setImageDrawable(null);

        // Loads the ad image only when the discussion has media with a full URL that differs from
        // the remote placeholder image; otherwise the local placeholder drawable is shown.
        if (mDiscussion != null
                && (mDiscussion.adMedia != null)
                && (mDiscussion.adMedia.getFullUrl() != null)
                && (!mDiscussion.adMedia.getFullUrl().equals("http://img.classifieds.example/img/image-placeholder.png"))) {
            discussionImageDisplayer.loadDiscussion(mDiscussion, 1, 3);
        } else {
            imageView.setImageResource(R.drawable.list_placeholder);
        }

        textView.setTypeface(typefaceRoboto);
        headerLayout.setOnClickListener(headerClickListener);
        mListManager = new MessageManager(getActivity().getApplicationContext(), M.getTrafficManager(), mDiscussion);
        // Every terminal list state (empty, complete, updated, network error) dismisses the
        // loading dialog; loading, refreshing and halted do nothing.
        mListManager.setListChangeListener(new NonPaginableRemoteListManager.OnAdListChangedListener() {

            @Override
            public void onListIsLoading() {
            }

            @Override
            public void onListIsRefreshing() {
            }

            @Override
            public void onListIsEmpty() {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onListIsComplete() {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onListUpdated() {
                // After new data the list jumps to its last row so the newest message is visible.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (mMessageAdapter != null) {
                    mMessageAdapter.notifyDataSetChanged();
                    listView.setSelection(listView.getCount() - 1);
                }
            }

            @Override
            public void onListHalted() {
            }

            @Override
            public void onNetworkError(VolleyError error) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
        // The thread is set up only when an account is signed in and the discussion carries a user
        // account id; otherwise a retry toast shows and the activity closes.
        if (M.getAccountManager() != null && M.getAccountManager().getAccountId() != null && (mDiscussion != null && mDiscussion.userAccountId != null)) {
            textView.setText(mDiscussion.adSubject);
            boolean isInquiry = false;
            // The adapter receives whether the current user is the inquirer, together with how far
            // the other party has read.
            if (mDiscussion.role == Role.INQUIRER) {
                isInquiry = true;
            }
            mMessageAdapter = new MessageAdapter(getActivity(), mListManager, isInquiry, mDiscussion.otherReadUntil);
            listView.setAdapter(mMessageAdapter);
            // Pauses the image loader while the list scrolls fast, with a threshold of 2.5.
            AdListPauseScrollListener listener = new AdListPauseScrollListener(M.getTrafficManager().getImageLoader(), 2.5f, null);
            listView.setOnScrollListener(listener);
            mListManager.refresh();
            textViewType.setTypeface(typefaceRoboto);
            // A scroller, a vertical scroll bar and a custom arrow-key movement method let a long
            // draft scroll inside the input field.
            editText.setScroller(new Scroller(getActivity()));
            editText.setVerticalScrollBarEnabled(true);
            editText.setMovementMethod(new CustomArrowKeyMovementMethod());
            editText.setTypeface(typefaceRoboto);
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Every edit that leaves text in the field sends a typing event with the
                    // current time.
                    if (s.length() > 0) {
                        socketClient.emitTyping(mDiscussion.otherAccountId, mDiscussion.discussionId, System.currentTimeMillis());
                    }
                    // Send is clickable when at least one attachment exists or the field holds
                    // text; for example, an emptied field with one attached image stays sendable.
                    if (attachmentAdapter.getImagesCount() > 0) {
                        imageViewSend.setClickable(true);
                    } else if (s.toString().length() == 0) {
                        imageViewSend.setClickable(false);
                    } else {
                        imageViewSend.setClickable(true);
                    }
                }
            });
            // Focusing the text field hides the sticker grid, so the keyboard and the grid never
            // show together after a tap on the field.
            editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        gridViewEmoticons.setVisibility(View.GONE);
                    }
                }
            });
            imageViewAttachment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The limit of five is checked against the shared manager's image map, which
                    // is the same map sendMessage attaches.
                    if (M.getMessageActionManager().getImages().size() < 5) {
                        openImageIntent();
                    } else {
                        CustomToast.show(getActivity(), getResources().getString(R.string.max_attachment));
                    }
                }
            });

            gridViewEmoticons.setVisibility(View.GONE);
            // Toggles the sticker grid after hiding the keyboard; the first opening builds the
            // grid through initEmoticonGridview, and later openings just show it.
            imageViewEmoticon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    editText.clearFocus();
                    Utils.hideSoftKeyboard(getActivity());
                    if (gridViewEmoticons.getVisibility() == View.VISIBLE) {
                        gridViewEmoticons.setVisibility(View.GONE);
                    } else if (emoticonChooserAdapter == null) {
                        initEmoticonGridview();
                    } else {
                        final int lastVisiblePosition = listView.getLastVisiblePosition();
                        gridViewEmoticons.setVisibility(View.VISIBLE);
                        // If the last message was visible before the grid appeared, the list
                        // scrolls back to it 10 ms later, after the grid has taken its space.
                        if (lastVisiblePosition == listView.getCount() - 1) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    listView.smoothScrollToPosition(lastVisiblePosition);
                                }
                            }, 10);
                        }
                    }
                }
            });

            imageViewSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendMessage(null);
                }
            });
            // Send starts disabled until text or an attachment is added.
            imageViewSend.setClickable(false);

            // Attachment tiles mirror the manager's images, limited to five.
            attachmentAdapter = new AdImageAdapter(getActivity(), getActivity().getClass());
            attachmentAdapter.setMaxImages(5);
            attachmentsView.setAdapter(attachmentAdapter);
            attachmentsView.setOnItemClickListener(new HorizontalListView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, final int position, Object anyObject) {
                    final ImportedImageView importedImageView = (ImportedImageView) view;
                    // A tile whose state is 0 opens the picker instead of acting on an attachment.
                    if (importedImageView.getState() == 0) {
                        openImageIntent();
                    } else {
                        // Finished uploads open the gallery, pending ones offer to cancel the upload
                        if (attachmentAdapter.getItem(position).getState().getStatus() == 2 ||
                                importedImageView.getProgressState() == 2) {
                            // When the view already shows progress state 2 but the data does not,
                            // the manager's entry is marked status 2 before the gallery opens.
                            if (importedImageView.getProgressState() == 2) {
                                M.getMessageActionManager().getImages().get(attachmentAdapter.getItem(position).getUri()).setStatus(2);
                            }
                            // urls holds only entries that have a generated URI while ids holds
                            // every key, so the two lists differ in length while an upload has not
                            // produced its URI; position is the tapped tile's index.
                            Map<String, MediaUploadState> attachmentMap = M.getMessageActionManager().getImages();
                            ArrayList<String> urls = new ArrayList<String>();
                            ArrayList<String> ids = new ArrayList<String>();
                            for (String uri : attachmentMap.keySet()) {
                                if (!TextUtils.isEmpty(attachmentMap.get(uri).getGeneratedUri())) {
                                    urls.add(attachmentMap.get(uri).getGeneratedUri());
                                }
                                ids.add(uri);
                            }
                            Intent intent = FullScreenGalleryActivity.newIntent(getActivity(), urls, position, true, ids);
                            // The gallery's answer returns as request 700 in onActivityResult,
                            // where it may ask to remove an image.
                            startActivityForResult(intent, 700);
                        } else {
                            // Cancelling a pending upload removes the image from both the manager
                            // and the adapter, keeping the two collections in step.
                            AlertDialog alertDialog = CustomAlertDialog
                                    .get(getActivity(), getResources().getString(R.string.cancel_image_upload_dialog_title))
                                    .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            M.getMessageActionManager().removeImage(attachmentAdapter.getItem(position).getUri());
                                            attachmentAdapter.removeImage(attachmentAdapter.getItem(position).getUri());
                                            dialog.dismiss();
                                        }
                                    })
                                    .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .create();
                            CustomAlertDialog.setButtonTypeFace(getActivity(), alertDialog);

                            alertDialog.show();
                            CustomAlertDialog.setDividerAndButtonAfterShow(getActivity(), alertDialog);
                        }
                    }
                }
            });
        } else {
            CustomToast.show(getActivity(), getString(R.string.re_try_discussion));
            getActivity().finish();
        }
    }

    /**
     * Only RESULT_OK results change attachments, but the send button state is recomputed after
     * every result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 700:
                    // Request 700 comes from the full-screen gallery; when it reports
                    // REMOVE_IMAGE, the image under URL is removed from both collections.
                    Bundle bundle = data.getBundleExtra("EXTRAS_ARGUMENTS");
                    boolean remove_image = bundle.getBoolean("REMOVE_IMAGE", false);

                    if (remove_image) {
                        String url = bundle.getString("URL");
                        M.getMessageActionManager().removeImage(url);
                        attachmentAdapter.removeImage(url);
                        // After a removal the adapter renumbers its items, so each remaining
                        // manager entry copies its index back from the adapter; an entry missing
                        // from the adapter is only logged.
                        for (Map.Entry<String, MediaUploadState> entry : M.getMessageActionManager().getImages().entrySet()) {
                            int index = attachmentAdapter.getItemIndex(entry.getKey());
                            AdImageData adImageData = attachmentAdapter.getItem(index);
                            if (adImageData != null) {
                                entry.getValue().setIndex(adImageData.getState().getIndex());
                            } else {
                                Log.e(TAG, "Unexpected error. Image in the manager was not found in the adapter");
                            }
                        }
                    }
                    // The attachment strip is shown only while images remain, and the list keeps
                    // its last row in view either way.
                    if (attachmentAdapter.getImagesCount() == 0) {
                        frameLayout.setVisibility(View.GONE);
                        listView.setSelection(listView.getCount() - 1);
                    } else {
                        frameLayout.setVisibility(View.VISIBLE);
                        listView.setSelection(listView.getCount() - 1);
                    }
                    break;
                // 5000 is the camera or chooser request and 2526 the third-party chooser; only
                // 2526 results go through Utils.filterImageUris.
                case 2526:
                case 5000:
                    List<Uri> uriList = getIntentUris(data);
                    List<Uri> filteredUrilist = new ArrayList<Uri>();
                    if (requestCode == 5000) {
                        filteredUrilist = uriList;
                    } else if (requestCode == 2526) {
                        filteredUrilist = Utils.filterImageUris(uriList, getActivity());
                    }
                    if (!uriList.isEmpty()) {
                        for (final Uri selectedImageUri : filteredUrilist) {
                            // Duplicates are detected by the URI string that keys the manager map,
                            // with one long toast per duplicate; a URI reported twice in the same
                            // result is caught here on its second pass.
                            if (M.getMessageActionManager().getImages().containsKey(selectedImageUri.toString())) {
                                CustomToast.showLong(getActivity(), getResources().getString(R.string.ad_image_duplicate_multi));
                            } else {
                                String uri = selectedImageUri.toString();
                                // The manager creates the upload state, and the adapter is given
                                // that same state object so progress updates reach both.
                                M.getMessageActionManager().addImage(uri);
                                MediaUploadState mediaUploadState = M.getMessageActionManager().getImages().get(uri);
                                attachmentAdapter.addImage(uri, mediaUploadState);
                                // Each added image posts another imageTimeout; a finished upload
                                // removes all of them.
                                handler.postDelayed(imageTimeout, 10000L);
                            }
                        }
                    }
                    if (attachmentAdapter.getItemCount() == 0) {
                        frameLayout.setVisibility(View.GONE);
                        listView.setSelection(listView.getCount() - 1);
                    } else {
                        frameLayout.setVisibility(View.VISIBLE);
                        listView.setSelection(listView.getCount() - 1);
                    }
                    break;
                // Request 200 comes from the multi-pick gallery as file paths, converted to file
                // URIs so they match the keys used elsewhere.
                case 200:
                    String[] all_path = data.getStringArrayExtra("all_path");
                    boolean wasIn = false;
                    for (String string : all_path) {
                        final String selectedImageUri = Uri.fromFile(new File(string)).toString();
                        if (!M.getMessageActionManager().getImages().containsKey(selectedImageUri.toString())) {
                            String uri = selectedImageUri;
                            M.getMessageActionManager().addImage(uri);
                            MediaUploadState mediaUploadState = M.getMessageActionManager().getImages().get(uri);
                            attachmentAdapter.addImage(uri, mediaUploadState);
                            handler.postDelayed(imageTimeout, 10000L);
                        } else {
                            wasIn = true;
                        }
                    }
                    // Unlike requests 5000 and 2526, duplicates here produce a single toast
                    // however many there were.
                    if (wasIn) {
                        CustomToast.show(getActivity(), getResources().getString(R.string.ad_image_duplicate_multi));
                    }
                    if (attachmentAdapter.getItemCount() == 0) {
                        frameLayout.setVisibility(View.GONE);
                        listView.setSelection(listView.getCount() - 1);
                    } else {
                        frameLayout.setVisibility(View.VISIBLE);
                        listView.setSelection(listView.getCount() - 1);
                    }
                    break;
            }


        }
        if (attachmentAdapter.getImagesCount() > 0) {
            imageViewSend.setClickable(true);
        } else if (editText.getText().toString().length() == 0) {
            imageViewSend.setClickable(false);
        } else {
            imageViewSend.setClickable(true);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Collects clip data items on API 16 and later, then the single data URI; when nothing was
     * found and the result is empty or carries the "inline-data" action, the prepared camera file
     * is used. For example, a camera result with a null intent yields a one-item list holding
     * fileUri.
     */
    private List<Uri> getIntentUris(Intent data) {
        List<Uri> uriList = new ArrayList<Uri>();
        if (data != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                if (data.getClipData() != null) {
                    for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                        uriList.add(data.getClipData().getItemAt(i).getUri());
                    }
                }
            }
            if (data.getData() != null) {
                uriList.add(data.getData());
            }
        }
        if (uriList.isEmpty() && (data == null || "inline-data".equals(data.getAction()))) {
            if (fileUri != null) {
                uriList.add(fileUri);
            }
        }
        return uriList;
    }

    /**
     * Creates the camera output file first so fileUri is set before any picker opens; the chooser
     * dialog appears only when askReadExternalStoragePermission returns false.
     */
    private void openImageIntent() {
        File file = null;
        try {
            file = GraphicsUtil.createImageFile();
            fileUri = Uri.fromFile(file);
            PermissionManager permManager = new PermissionManager(getActivity());
            if (!permManager.askReadExternalStoragePermission()) {
                showChooserDialog();
            }
        } catch (Exception e) {
            // On any failure the partly created file is deleted, and fileUri keeps the value it
            // was given, if any.
            Log.e(TAG, "openImageIntent ", e);
            if (file != null && file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * Offers camera (request 5000), multi-pick gallery (request 200) and other apps (request 2526)
     * in one dialog.
     */
    public void showChooserDialog() {
        View customLayout = getActivity().getLayoutInflater().inflate(
                R.layout.dialog_add_photo, null);

        TextView textViewNewPhoto = (TextView) customLayout.findViewById(R.id.dialog_add_photo_camera_tv);
        TextView textViewGallery = (TextView) customLayout.findViewById(R.id.dialog_add_photo_galery_tv);
        TextView textViewOther = (TextView) customLayout.findViewById(R.id.dialog_add_photo_other_tv);

        textViewNewPhoto.setTypeface(typefaceRoboto);
        textViewGallery.setTypeface(typefaceRoboto);
        textViewOther.setTypeface(typefaceRoboto);

        textViewNewPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                Intent chooserIntent = IntentsCreator.createImageChooserIntent(getActivity(), fileUri);
                // When nested, the camera request is launched from the parent fragment, so its
                // result arrives in the parent's onActivityResult and not in this fragment's.
                if (getParentFragment() != null) {
                    getParentFragment().startActivityForResult(chooserIntent, 5000);
                } else {
                    startActivityForResult(chooserIntent, 5000);
                }
            }
        });
        textViewGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                // The multi-pick gallery returns file paths in "all_path", handled as request 200.
                // max_image is the room left under the attachment limit of 5.
                Intent i = new Intent("luminous.ACTION_MULTIPLE_PICK");
                i.putExtra("max_image", 5 - M.getMessageActionManager().getImages().size());
                startActivityForResult(i, 200);
            }
        });
        textViewOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                // The third-party chooser is given fileUri as well, and the result goes to the
                // parent fragment when one exists.
                Intent chooserIntent = IntentsCreator.createImageChooserIntentThirdParty(getActivity(), fileUri);
                if (getParentFragment() != null) {
                    getParentFragment().startActivityForResult(chooserIntent, 2526);
                } else {
                    startActivityForResult(chooserIntent, 2526);
                }
            }
        });


        builder = CustomAlertDialog
                .get(getActivity(), getString(R.string.title_choose_message));
        // The decline label comes from the Google Play services resources.
        builder.setNegativeButton(getResources().getString(com.google.android.gms.R.string.decline), null);
        builder.setView(customLayout);
        alertDialog = builder.create();

        alertDialog.show();
        CustomAlertDialog.setDividerAndButtonAfterShow(getActivity(), alertDialog);
    }


    /**
     * Closes the socket, drops the adapter and list manager so pending callbacks see null,
     * unregisters both receivers and clears the shared attachments so the next discussion starts
     * with none.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        socketClient.onDestroy();
        mMessageAdapter = null;
        mListManager = null;
        getActivity().unregisterReceiver(this.onComplete);
        getActivity().unregisterReceiver(this.onNotificationClicked);
        M.getMessageActionManager().clearImages();
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    /**
     * AD_INDEX is written only when the state bundle does not hold it yet, and onLoadState reads
     * nothing back.
     */
    @Override
    public void onSaveState(Bundle state) {
        if (!getState().containsKey("AD_INDEX")) {
            getState().putInt("AD_INDEX", scrollPositionRequested);
        }
    }

    @Override
    public void onLoadState(Bundle state) {
    }

    /**
     * Upload events are keyed by the URI string used in the manager map; events for images no
     * longer in the manager, such as cancelled ones, are ignored.
     */
    @Subscribe
    public void onAttachmentUploadProgressMessage(AttachmentUploadProgressMessage message) {
        String fileName = message.getFileName();
        if (M.getMessageActionManager().getImages().get(fileName) != null) {
            int idex = attachmentAdapter.getItemIndex(fileName);
            AdImageData adImageData = attachmentAdapter.getItem(idex);
            // When the tile has no view yet, successful progress and finish events change nothing,
            // while errors still remove the image.
            ImportedImageView viewByIndex = (ImportedImageView) attachmentsView.getView(idex);

            if (!message.isError()) {
                if (viewByIndex != null) {
                    // A finished upload marks view and data with state 2, stores the media data,
                    // stops the timeout toast, removes the URI from the job manager's pending set
                    // and records the media id that sendMessage attaches.
                    if (message.isFinished()) {
                        viewByIndex.setProgressState(2, message.getProgress());
                        adImageData.getState().setStatus(2);
                        adImageData.getState().setProgress(message.getProgress());
                        adImageData.getState().setMediaData(message.getMediaUploadState().getMediaData());
                        handler.removeCallbacks(imageTimeout);
                        M.getJobManager().getPendingImagesUri(M.getAdActionManager().isEditing()).remove(message.getFileName());
                        M.getMessageActionManager().addMediaId(message.getMediaId());
                    } else {
                        // Negative progress values are ignored; the first generated URI to arrive
                        // is stored and shown on the tile, and later ones are not applied.
                        if (message.getProgress() >= 0) {
                            viewByIndex.setProgressState(1, message.getProgress());
                            adImageData.getState().setStatus(1);
                            adImageData.getState().setProgress(message.getProgress());
                            if (message.getMediaUploadState() != null) {
                                if (adImageData.getState().getGeneratedUri() == null) {
                                    adImageData.getState().setGeneratedUri(message.getMediaUploadState().getGeneratedUri());
                                    viewByIndex.setImage(message.getMediaUploadState().getGeneratedUri());
                                }
                            }
                        }
                    }
                }
            } else {
                if (message.getError().networkResponse != null) {
                    try {
                        // The error body is decoded as ISO-8859-2 and parsed; the failure toast
                        // shows only if that response says not ok, while an error with no network
                        // response always shows it.
                        UploadImageResponseModel response = ObjectMapper.readJson(new String(message.getError().networkResponse.data, "ISO-8859-2"), UploadImageResponseModel.class);
                        if (!response.ok) {
                            CustomToast.show(getActivity(), getString(R.string.image_upload_failed));
                        }
                    } catch (UnsupportedEncodingException e) {
                        Log.e(TAG, "onImageUploadProgressMessage ", e);
                    }
                } else {
                    CustomToast.show(getActivity(), getString(R.string.image_upload_failed));
                }
                // A failed upload is removed from both collections whatever the response said.
                M.getMessageActionManager().removeImage(fileName);
                attachmentAdapter.removeImage(fileName);
            }
        }
    }

    /**
     * Downloads a previewed attachment into the public Downloads folder under the message's file
     * name, over Wi-Fi or mobile data.
     */
    @Subscribe
    public void onPreviewClicked(PreviewClickedMessage message) {
        downloadManager.enqueue(new DownloadManager.Request(message.getUri())
                .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                .setTitle(getResources().getString(R.string.downloading_attachment))
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, message.getFileName()));
    }

    /**
     * Events for other discussions are dropped; for this one the label shows the other party's
     * name and its hide timer restarts, so typing events at 0 s and 3 s hide the label at 7 s.
     */
    @Override
    public void onTypingEvent(final SocketModel socketModel) {
        if (getActivity() != null && socketModel != null
                && socketModel.isAttachingToDiscussion(mDiscussion)) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() != null && isAdded()) {
                        textViewType.setVisibility(View.VISIBLE);
                        textViewType.setText(getResources().getString(R.string.user_is_typing, mDiscussion.otherName));
                        handlerTyping.removeCallbacks(runnableTyping);
                        handlerTyping.postDelayed(runnableTyping, 4000);
                    }
                }
            });
        }
    }

    /**
     * Refreshes the thread and marks it read, unless a send has just cleared the flag, in which
     * case this one event only resets it.
     */
    @Override
    public void onNewMessageEvent(final SocketModel socketModel) {
        if (getActivity() != null && socketModel != null
                && socketModel.isAttachingToDiscussion(mDiscussion)) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mListManager != null && allowSocketRefreshDuringMessageSending) {
                        mListManager.refresh();
                        mListManager.readMessage(getActivity());
                    } else {
                        allowSocketRefreshDuringMessageSending = true;
                    }
                }
            });
            ((DiscussionActivity) getActivity()).getAccountStatus();
        }
    }

    /**
     * Static receivers hold no fragment reference, and both only log.
     */
    public static final class NotiReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i(TAG, "onReceive noti click");
        }
    }

    public static final class CompleteReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i(TAG, "onReceive download complete");
        }
    }

    /**
     * Builds the sticker grid from cached stickers, or fetches them first and calls itself again
     * once stickers exist.
     */
    private void initEmoticonGridview() {
        List<Sticker> stickers = StickerUtil.getInstance(getActivity().getApplicationContext()).getStickers();

        // No cached stickers: fetch them, then call this method again to build the grid if any arrived. The
        // shared progressDialog field is replaced meanwhile.
        if (stickers.size() == 0) {
            progressDialog = CustomProgressDialog.get(getActivity(), getResources().getString(R.string.loading_stickers));
            progressDialog.show();
            EmoticonClient.getNewInstance().fetchEmoticonDataWithCallback(getActivity(), new EmoticonClient.EmoticonCacheCallback() {
                @Override
                public void onCompleted() {
                    progressDialog.dismiss();
                    if (StickerUtil.getInstance(getActivity().getApplicationContext()).getStickers().size() > 0) {
                        initEmoticonGridview();
                    }
                }

                @Override
                public void onError() {
                    progressDialog.dismiss();
                    CustomToast.show(getActivity(), getActivity().getResources().getString(R.string.loading_stickers_failed));
                }
            });
        } else {
            final int lastVisiblePosition = listView.getLastVisiblePosition();
            gridViewEmoticons.setVisibility(View.VISIBLE);
            if (lastVisiblePosition == listView.getCount() - 1) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listView.smoothScrollToPosition(lastVisiblePosition);
                    }
                }, 10);
            }
            // Uses as many columns as there are stickers, at most five; 3 stickers give 3 columns
            // and 12 give 5.
            if (stickers.size() >= 5) {
                gridViewEmoticons.setNumColumns(5);
            } else {
                gridViewEmoticons.setNumColumns(stickers.size());
            }
            emoticonChooserAdapter = new EmoticonChooserAdapter(getActivity(), stickers);
            gridViewEmoticons.setAdapter(emoticonChooserAdapter);
            gridViewEmoticons.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Sticker sticker = emoticonChooserAdapter.getItem(position);
                    // Picking a sticker sends its mask at once as the whole message.
                    sendMessage(sticker.getMask());
                }
            });

            ViewGroup.LayoutParams params = gridViewEmoticons.getLayoutParams();
            // The grid is 2.3 sticker heights tall, so two rows fit with part of a third showing.
            params.height = (int) (StickerUtil.getInstance(getActivity().getApplicationContext()).getStickerHeight() * 2.3);
            gridViewEmoticons.setLayoutParams(params);
        }
    }

    /**
     * Chooses the message body: a sticker mask replaces the typed text, and attachments with an
     * empty field are sent under the empty-message sticker mask, or an empty body when no such
     * sticker exists.
     */
    private void sendMessage(final String emoticonMask) {
        gridViewEmoticons.setVisibility(View.GONE);
        progressDialog = CustomProgressDialog.get(getActivity(), getResources().getString(R.string.sending_message));
        progressDialog.show();
        String message = editText.getText().toString();
        if (emoticonMask != null) {
            message = emoticonMask;
        } else if (attachmentAdapter.getImagesCount() > 0 && message.length() == 0) {
            Sticker sticker = StickerUtil.getInstance(getActivity().getApplicationContext()).getEmptyMessageSticker();
            if (sticker != null) {
                message = sticker.getMask();
            } else {
                message = "";
            }
        }

        // Set before the request so the socket event caused by this send does not refresh a second
        // time.
        allowSocketRefreshDuringMessageSending = false;
        M.getTrafficManager().doRequest(new APIRequest.Builder<SendReplyResponseModel>()
                .endpoint(ApiEndpoint.SEND_REPLY)
                .requestId("SEND_MAIL")
                .parameter("body", Arrays.asList(message), RequestParameter.Type.BODY)
                // Attachments are only sent with text messages, not with stickers
                .parameter(emoticonMask == null ? M.getMessageActionManager().getAsBodyParameter() : null)
                .parameter("discussion_id", Arrays.asList(String.valueOf(mDiscussion.discussionId)), RequestParameter.Type.BODY)
                .parameter("account_token", Arrays.asList(M.getAccountManager().getToken()), RequestParameter.Type.BODY)
                .listener(new OnNetworkResponseListenerImpl<SendReplyResponseModel>() {
                    @Override
                    public void onResponse(SendReplyResponseModel response) {
                        // mListManager is null only after onDetach. The screen is then gone, so
                        // confirm with a toast and close the activity, if still present, instead of refreshing.
                        if (mListManager != null) {
                            // The sending dialog turns into a loading dialog, and the list
                            // callbacks dismiss it once the refresh lands.
                            CustomProgressDialog.setCustomMessage(getActivity(), progressDialog,
                                    getResources().getString(R.string.loading_messages));
                            mListManager.refresh();
                            // Only text sends clear the attachments and hide their strip, since
                            // sticker sends carried none.
                            if (emoticonMask == null) {
                                M.getMessageActionManager().clearImages();
                                attachmentAdapter.clear();
                                attachmentAdapter.setMaxImages(5);
                                frameLayout.setVisibility(View.GONE);
                            }
                            listView.setSelection(listView.getCount() - 1);
                        } else {
                            progressDialog.dismiss();
                            if (getActivity() != null) {
                                CustomToast.show(getActivity(), getActivity().getResources().getString(R.string.send_msg_success));
                                getActivity().finish();
                            }
                        }
                        // A sticker send leaves typed text in the field; only a text send empties
                        // it and disables send.
                        if (emoticonMask == null) {
                            editText.setText("");
                            imageViewSend.setClickable(false);
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // On failure the text and attachments stay for another try, and the socket
                        // flag stays cleared until the next new-message event.
                        CustomToast.show(getActivity(), getActivity().getResources().getString(R.string.cant_send_msg));
                        progressDialog.dismiss();
                    }
                })
                .build());
    }

    /**
     * Redraws the thread when stickers are refreshed, so messages that show sticker masks pick up
     * the new images.
     */
    @Subscribe
    public void onEmoticonRefresh(EmoticonRefreshMessage emoticonRefreshMessage) {
        mMessageAdapter.notifyDataSetChanged();
    }
}
