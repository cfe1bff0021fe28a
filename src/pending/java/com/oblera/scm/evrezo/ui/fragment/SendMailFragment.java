/*
 * Lets a signed-in user write and send a reply to an ad, with up to five image attachments.
 * onViewCreated shows the ad thumbnail and subject, fills the contact fields from the account, and
 * wires the send, attachment and predefined-question buttons. Pickers and the gallery return
 * through onActivityResult; a bus subscriber then reports upload progress for each image.
 * Attachments live in one map returned by M.getMessageActionManager().getImages(), keyed by URI
 * string, and the adapter mirrors it; that map drives the five-image limit and the duplicate
 * checks, and onDetach clears it. The handler that shows the upload-timeout toast is created in
 * onResume, and the bus subscription is active only between onResume and onPause.
 */
package com.oblera.scm.evrezo.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.RelativeSizeSpan;
import android.text.style.SuperscriptSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.M;
import com.oblera.scm.evrezo.backend.bus.messages.AttachmentUploadProgressMessage;
import com.oblera.scm.evrezo.backend.manager.PermissionManager;
import com.oblera.scm.evrezo.backend.manager.list.MessageManager;
import com.oblera.scm.evrezo.backend.manager.list.RemoteListManager;
import com.oblera.scm.evrezo.backend.predefined.message.PreDefinedMessageClient;
import com.oblera.scm.evrezo.config.ApiEndpoint;
import com.oblera.scm.evrezo.model.SendMailModel;
import com.oblera.scm.evrezo.model.UploadImageResponseModel;
import com.oblera.scm.evrezo.model.ViewApiResponseModel;
import com.oblera.scm.evrezo.model.internal.AdImageData;
import com.oblera.scm.evrezo.model.internal.MediaUploadState;
import com.oblera.scm.evrezo.model.submodels.Ad;
import com.oblera.scm.evrezo.model.submodels.Discussion;
import com.oblera.scm.evrezo.model.submodels.predefinedmessage.PreDefinedMessage;
import com.oblera.scm.evrezo.network.RequestParameter;
import com.oblera.scm.evrezo.network.image.AdImageDisplayer;
import com.oblera.scm.evrezo.network.listener.OnNetworkResponseListenerImpl;
import com.oblera.scm.evrezo.network.request.APIRequest;
import com.oblera.scm.evrezo.ui.activity.FullScreenGalleryActivity;
import com.oblera.scm.evrezo.ui.activity.PreMessageChooserActivity;
import com.oblera.scm.evrezo.ui.adapter.AdImageAdapter;
import com.oblera.scm.evrezo.ui.validator.EmailValidator;
import com.oblera.scm.evrezo.ui.view.CustomAlertDialog;
import com.oblera.scm.evrezo.ui.view.CustomProgressDialog;
import com.oblera.scm.evrezo.ui.view.CustomToast;
import com.oblera.scm.evrezo.ui.view.ErrorText;
import com.oblera.scm.evrezo.ui.view.HorizontalListView;
import com.oblera.scm.evrezo.ui.view.ImportedImageView;
import com.oblera.scm.evrezo.ui.view.TextViewFloat;
import com.oblera.scm.evrezo.utils.CustomArrowKeyMovementMethod;
import com.oblera.scm.evrezo.utils.ObjectMapper;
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
 * Keeps its scroll position in the Bundle returned by getState() from StateFulFragment rather than
 * in savedInstanceState.
 */
public class SendMailFragment extends StateFulFragment {
    public static final String TAG = SendMailFragment.class.getSimpleName();

    private EditText editText, editTextName, editTextEmail, editTextPhone;
    private TextViewFloat textViewName, textViewEmail, textViewPhone;
    private FrameLayout frameLayout;
    private AdImageDisplayer imageAd;
    /**
     * Set by openImageIntent to a newly created image file before the chooser opens, passed to the
     * camera and other-app intents, and used by getIntentUris as the fallback URI when a result
     * carries none.
     */
    private Uri fileUri;
    private HorizontalListView attachmentsView;
    private AdImageAdapter attachmentAdapter;
    private ImageView imageView, imageViewSend, imageViewAttachment, imageViewPreMessages;
    private RemoteListManager mListManager = null;
    /**
     * Optional; while null the predefined-question button stays hidden, and each question the user
     * picks is removed from its list so it can't be chosen twice.
     */
    private PreDefinedMessage preDefinedMessage;
    /**
     * Restored in onResume and written back under AD_INDEX by onSaveState.
     */
    private int scrollPositionRequested;
    protected ViewApiResponseModel mAdDetails;
    protected AlertDialog.Builder builder = null;
    protected AlertDialog alertDialog = null;
    Typeface typefaceRobotoSlab, typefaceRoboto, typefaceRobotoBold;
    Discussion discussion;
    View rootView;
    ProgressDialog progressDialog;
    /**
     * Reused for every timeout post so that handler.removeCallbacks(imageTimeout) in the upload
     * subscriber reaches posts made from onActivityResult.
     */
    private Handler handler;
    /**
     * Posted 10 seconds after each new attachment is added; it shows the still-uploading toast
     * unless a finished upload removes it first.
     */
    private Runnable imageTimeout;
    private TextView textViewMyContacts;
    private TextView textView;

    public SendMailFragment() {
    }

    /**
     * The ad details go into a field, not an arguments Bundle; onViewCreated pops the fragment
     * when that field is null.
     */
    public static SendMailFragment newInstance(final ViewApiResponseModel viewApiResponseModel) {
        SendMailFragment fragment = new SendMailFragment();
        fragment.setmAdDetails(viewApiResponseModel);
        return fragment;
    }

    /**
     * Also supplies the questions behind the predefined-message button; passing null hides that
     * button.
     */
    public static SendMailFragment newInstance(final ViewApiResponseModel viewApiResponseModel, PreDefinedMessage preDefinedMessage) {
        SendMailFragment fragment = new SendMailFragment();
        fragment.setmAdDetails(viewApiResponseModel);
        fragment.setPreDefinedMessage(preDefinedMessage);
        return fragment;
    }

    public ViewApiResponseModel getmAdDetails() {
        return mAdDetails;
    }

    public void setmAdDetails(final ViewApiResponseModel mAdDetails) {
        this.mAdDetails = mAdDetails;
    }

    public void setPreDefinedMessage(PreDefinedMessage preDefinedMessage) {
        this.preDefinedMessage = preDefinedMessage;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Registration pairs with onPause. The handler is created on the first resume and kept,
     * since removeCallbacks only cancels posts made to that same instance.
     */
    @Override
    public void onResume() {
        super.onResume();
        M.getMessageBus().register(this);
        if (handler == null) {
            handler = new Handler();
        }
        // SCROLL_REQUESTED_POSITION is a one-shot value, consumed and removed here, and it takes
        // priority; AD_INDEX stays in the state and is re-read on each resume when no one-shot
        // value is present.
        if (getState().containsKey("SCROLL_REQUESTED_POSITION")) {
            scrollPositionRequested = getState().getInt("SCROLL_REQUESTED_POSITION");
            getState().remove("SCROLL_REQUESTED_POSITION");
        } else if (getState().containsKey("AD_INDEX")) {
            scrollPositionRequested = getState().getInt("AD_INDEX");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        typefaceRobotoSlab = Typeface.createFromAsset(getActivity().getAssets(), "fonts/RobotoSlab-Regular.ttf");
        typefaceRoboto = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Regular.ttf");
        typefaceRobotoBold = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Bold.ttf");
        imageTimeout = new Runnable() {
            @Override
            public void run() {
                if (isAdded()) {
                    CustomToast.show(getActivity(), getResources().getString(R.string.uploading_images));
                }
            }
        };
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the register call in onResume, so upload progress messages are handled only
        // while the fragment is resumed.
        M.getMessageBus().unregister(this);
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        rootView = inflater.inflate(R.layout.fragment_send_message, container, false);
        textView = (TextView) rootView.findViewById(R.id.message_text);
        RelativeLayout msgInput = (RelativeLayout) ((LinearLayout) rootView.findViewById(R.id.msg_chat)).findViewById(R.id.msg_input_layer);
        imageViewSend = (ImageView) msgInput.findViewById(R.id.msg_input_send);
        imageView = (ImageView) rootView.findViewById(R.id.message_image);
        editText = (EditText) msgInput.findViewById(R.id.msg_input_et);
        LinearLayout messageFields = (LinearLayout) rootView.findViewById(R.id.send_message);
        editTextName = (EditText) rootView.findViewById(R.id.send_message_name);
        editTextEmail = (EditText) rootView.findViewById(R.id.send_message_email);
        editTextPhone = (EditText) rootView.findViewById(R.id.send_message_telephone);
        textViewName = (TextViewFloat) rootView.findViewById(R.id.send_message_title_name);
        textViewEmail = (TextViewFloat) rootView.findViewById(R.id.send_message_title_email);
        textViewPhone = (TextViewFloat) rootView.findViewById(R.id.send_message_title_telephone);
        textViewMyContacts = (TextView) rootView.findViewById(R.id.send_message_my_contacts);
        frameLayout = (FrameLayout) rootView.findViewById(R.id.chat_fl);
        imageViewAttachment = (ImageView) msgInput.findViewById(R.id.msg_input_attachment);
        imageViewPreMessages = (ImageView) msgInput.findViewById(R.id.msg_input_pre_messages);
        msgInput.findViewById(R.id.msg_input_emoticon).setVisibility(View.GONE);
        attachmentsView = (HorizontalListView) rootView.findViewById(R.id.chat_attachments);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without ad details nothing can be shown or sent, so the user gets a retry toast and the
        // fragment is popped.
        if (mAdDetails == null) {
            CustomToast.show(getActivity(), getResources().getString(R.string.re_try_error));
            getFragmentManager().popBackStack();
        } else {
            // Signed-out users get a toast and a pop, but setup below still runs on this call.
            if (!M.getAccountManager().isSignedIn()) {
                CustomToast.show(getActivity(), getResources().getString(R.string.only_for_log_in));
                getFragmentManager().popBackStack();
            }
            editTextName.setTypeface(typefaceRobotoSlab);
            editTextEmail.setTypeface(typefaceRobotoSlab);
            editTextPhone.setTypeface(typefaceRobotoSlab);
            textViewName.setTypeface(typefaceRoboto);
            textViewEmail.setTypeface(typefaceRoboto);
            textViewPhone.setTypeface(typefaceRoboto);
            textViewMyContacts.setTypeface(typefaceRobotoBold);
            imageAd = new AdImageDisplayer(getActivity(), imageView);
            // A bare Ad holding only the first image as its middle thumbnail and the ad id, which
            // is all loadAd is given here.
            Ad ad = new Ad();
            // Each of the three contact watchers switches its floating title between one value for
            // an empty field and another for a filled one, so the label follows whatever text is
            // typed or prefilled.
            editTextEmail.addTextChangedListener(new TextWatcher() {

                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                public void afterTextChanged(Editable s) {
                    if (s.toString().length() == 0) {
                        textViewEmail.setFloating(4);
                    } else {
                        textViewEmail.setFloating(0);
                    }
                }
            });
            editTextName.addTextChangedListener(new TextWatcher() {

                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                public void afterTextChanged(Editable s) {
                    if (s.toString().length() == 0) {
                        textViewName.setFloating(4);
                    } else {
                        textViewName.setFloating(0);
                    }
                }
            });
            editTextPhone.addTextChangedListener(new TextWatcher() {

                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                public void afterTextChanged(Editable s) {
                    if (s.toString().length() == 0) {
                        textViewPhone.setFloating(4);
                    } else {
                        textViewPhone.setFloating(0);
                    }
                }
            });
            // With a null or empty image list no thumbnail is set, and loadAd then gets an Ad with
            // only the id.
            if (mAdDetails.getImages() != null) {
                if (mAdDetails.getImages().size() > 0) {
                    ad.setThumbMiddle(mAdDetails.getImages().get(0));
                }
            }
            if (mAdDetails.getAdId() != null && imageAd != null) {
                // Both the bitmap and the drawable are cleared before loading, so no earlier
                // picture stays visible while the new one loads.
                imageAd.setImageBitmap(null);
                imageAd.setImageDrawable(null);
                ad.setListId(mAdDetails.getAdId());
                imageAd.loadAd(ad, 1, 3);

            }
            ///TITLES/////////
            SpannableStringBuilder cs = new SpannableStringBuilder(getResources()
                    .getString(R.string.name_required));
            // The last character of the required-field label is raised and shrunk to 75 percent.
            // For a 5-character label both spans cover index 4 to 5, that character alone. The
            // same styled text is used as the field's hint. An empty label string would give a
            // negative start and make setSpan throw.
            cs.setSpan(new SuperscriptSpan(), cs.length() - 1, cs.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            cs.setSpan(new RelativeSizeSpan(0.75f), cs.length() - 1, cs.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textViewName.setText(cs);
            editTextName.setHint(cs);
            cs = new SpannableStringBuilder(getResources()
                    .getString(R.string.e_mail_required));
            cs.setSpan(new SuperscriptSpan(), cs.length() - 1, cs.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            cs.setSpan(new RelativeSizeSpan(0.75f), cs.length() - 1, cs.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textViewEmail.setText(cs);
            editTextEmail.setHint(cs);
            // Account values fill the fields and null values become empty strings; each setText
            // fires the watchers above, so the floating titles match the prefilled text.
            if (M.getAccountManager().isSignedIn()) {
                if (M.getAccountManager().getAccountInfo().getPhone() != null) {
                    editTextPhone.setText(M.getAccountManager().getAccountInfo().getPhone());
                } else {
                    editTextPhone.setText("");
                }
                if (M.getAccountManager().getAccountInfo().getEmail() != null) {
                    editTextEmail.setText(M.getAccountManager().getAccountInfo().getEmail());
                } else {
                    editTextEmail.setText("");
                }
                if (M.getAccountManager().getAccountInfo().getName() != null) {
                    editTextName.setText(M.getAccountManager().getAccountInfo().getName());
                } else {
                    editTextName.setText("");
                }
            } else {
                editTextPhone.setText("");
                editTextName.setText("");
                editTextEmail.setText("");
            }

            typefaceRoboto = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Regular.ttf");
            textView.setTypeface(typefaceRoboto);
            textView.setText(mAdDetails.getSubject());
            // Released again in onDetach.
            mListManager = new MessageManager(getActivity().getApplicationContext(), M.getTrafficManager(),
                    discussion);
            // The body starts with prefilled text, which is why the send button is made clickable
            // further down, before the user types anything.
            editText.setText(getResources().getString(R.string.prefill_body));
            editText.setScroller(new Scroller(getActivity()));
            editText.setVerticalScrollBarEnabled(true);
            editText.setMovementMethod(new CustomArrowKeyMovementMethod());
            editText.setTypeface(typefaceRoboto);
            // The send button can be clicked only while the body has at least one character;
            // onActivityResult checks the same rule again after text is inserted.
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    if (s.toString().length() == 0) {
                        imageViewSend.setClickable(false);
                    } else {
                        imageViewSend.setClickable(true);
                    }

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            });
            // Simulated tap so the field gets focus and brings up the keyboard
            if (M.getAccountManager().isSignedIn()) {
                editText.requestFocus();
                // Uses its own new Handler, so the handler field's removeCallbacks doesn't cancel
                // it. Down and up events are sent with the same timestamp at coordinate 0,0 of the
                // field, 200 ms after focus is requested.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        editText.dispatchTouchEvent(MotionEvent.obtain(
                                SystemClock.uptimeMillis(),
                                SystemClock.uptimeMillis(),
                                MotionEvent.ACTION_DOWN, 0, 0, 0));
                        editText.dispatchTouchEvent(MotionEvent.obtain(
                                SystemClock.uptimeMillis(),
                                SystemClock.uptimeMillis(),
                                MotionEvent.ACTION_UP, 0, 0, 0));
                        // Puts the caret after the prefilled body so typing continues the text.
                        editText.setSelection(editText.getText().toString().length());
                    }
                }, 200);
            } else {
                editTextName.requestFocus();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        editTextName.dispatchTouchEvent(MotionEvent.obtain(
                                SystemClock.uptimeMillis(),
                                SystemClock.uptimeMillis(),
                                MotionEvent.ACTION_DOWN, 0, 0, 0));
                        editTextName.dispatchTouchEvent(MotionEvent.obtain(
                                SystemClock.uptimeMillis(),
                                SystemClock.uptimeMillis(),
                                MotionEvent.ACTION_UP, 0, 0, 0));
                    }
                }, 200);
            }

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                }
            });

            imageViewAttachment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The limit of five is checked against the manager's map, the same count the
                    // adapter (setMaxImages) and the gallery picker (max_image extra) are given.
                    if (M.getMessageActionManager().getImages().size() < 5)
                        openImageIntent();
                    else
                        CustomToast.show(getActivity(), getResources().getString(R.string.max_attachment));

                }

            });

            // The button is shown only when a PreDefinedMessage was supplied; the chosen question
            // comes back under request code 400.
            if (preDefinedMessage == null) {
                imageViewPreMessages.setVisibility(View.GONE);
            } else {
                imageViewPreMessages.setVisibility(View.VISIBLE);
                imageViewPreMessages.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        Intent myIntent = new Intent(getActivity(),PreMessageChooserActivity.class);
                        myIntent.putStringArrayListExtra("questions",preDefinedMessage.getQuestions());
                        // The chooser gets the question strings from getQuestions, and the
                        // returned index is applied to getQuestionList in onActivityResult.
                        startActivityForResult(myIntent, 400);
                    }
                });
            }
            imageViewSend.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    Utils.hideKeyboard(getActivity());
                    // All checks run before anything is sent, so an empty name and a bad email are
                    // flagged together; an empty email is reported as missing rather than invalid,
                    // and the phone number is optional.
                    boolean wasError = false;

                    if (editTextEmail.getText().toString().length() == 0) {
                        editTextEmail.setError(ErrorText.getErrorView(getResources(), R.string.error_no_text));
                        wasError = true;
                    } else if (!EmailValidator.validate(editTextEmail.getText().toString())) {
                        editTextEmail.setError(ErrorText.getErrorView(getResources(), R.string.error_not_valid_email));
                        wasError = true;
                    }
                    if (editTextName.getText().toString().length() == 0) {
                        editTextName.setError(ErrorText.getErrorView(getResources(), R.string.error_no_text));
                        wasError = true;
                    }
                    if (!wasError) {
                        progressDialog = CustomProgressDialog.get(getActivity(), getResources().getString(R.string.loading));
                        progressDialog.show();
                        String phone = editTextPhone.getText().toString();
                        // The request body carries the reply text, contacts and ad id, plus
                        // whatever parameter the message action manager builds from the
                        // attachments. The dialog stays up until one of the listener callbacks
                        // dismisses it.
                        M.getTrafficManager().doRequest(
                                new APIRequest.
                                        Builder<SendMailModel>().
                                        endpoint(ApiEndpoint.SEND_MAIL).
                                        parameter("adreply_body", Arrays.asList(editText.getText().toString()), RequestParameter.Type.BODY).
                                        parameter("email", Arrays.asList(editTextEmail.getText().toString()), RequestParameter.Type.BODY).
                                        parameter("phone", Arrays.asList(phone == null ? "" : phone), RequestParameter.Type.BODY).
                                        parameter("id", Arrays.asList(String.valueOf(String.valueOf(mAdDetails.getAdId()))), RequestParameter.Type.BODY).
                                        parameter("name", Arrays.asList(editTextName.getText().toString()), RequestParameter.Type.BODY).
                                        parameter(M.getMessageActionManager().getAsBodyParameter()).
                                        requestId("SEND_MAIL").
                                        listener(new OnNetworkResponseListenerImpl<SendMailModel>() {
                                            @Override
                                            public void onErrorResponse(final VolleyError error) {
                                                // The response can arrive after the fragment has
                                                // left its activity; without this check
                                                // getActivity() would be null below.
                                                if (!isAdded()) {
                                                    return;
                                                }
                                                CustomToast.show(getActivity(), getActivity().getResources().getString(R.string.cant_send_msg));
                                                progressDialog.dismiss();
                                            }

                                            @Override
                                            public void onResponse(final SendMailModel sendMailModel) {
                                                if (!isAdded()) {
                                                    return;
                                                }
                                                CustomToast.show(getActivity(), getActivity().getResources().getString(R.string.send_msg_success));
                                                // On success the body is cleared and the fragment
                                                // pops itself off the back stack.
                                                editText.setText("");
                                                progressDialog.dismiss();
                                                getFragmentManager().popBackStack();
                                            }
                                        }).
                                        build()
                        );
                    }
                }
            });

            // Clickable from the start because the body was prefilled above.
            imageViewSend.setClickable(true);

            attachmentAdapter = new AdImageAdapter(getActivity(), getActivity().getClass());
            attachmentAdapter.setMaxImages(5);

            attachmentsView.setAdapter(attachmentAdapter);
            // A tapped view in state 0 opens the image picker. An item whose adapter status is not
            // 2 and whose view progress state is not 2 gets a cancel dialog. Any other item opens
            // the full-screen gallery.
            attachmentsView.setOnItemClickListener(new HorizontalListView.OnItemClickListener() {
                @Override
                public void onItemClick(View parentView, final int position, Object item) {
                    ImportedImageView imageView = (ImportedImageView) parentView;
                    if (imageView.getState() == 0) {
                        openImageIntent();
                    } else if (attachmentAdapter.getItem(position).getState().getStatus() != 2 && imageView.getProgressState() != 2) {
                        AlertDialog cancelUploadDialog = CustomAlertDialog.get(getActivity(), getResources().getString(R.string.cancel_image_upload_dialog_title))
                                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The image is removed from the manager map and from the
                                        // adapter together, so the two stay in step.
                                        M.getMessageActionManager().removeImage(attachmentAdapter.getItem(position).getUri());
                                        attachmentAdapter.removeImage(attachmentAdapter.getItem(position).getUri());
                                        dialog.dismiss();
                                    }
                                })
                                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .create();
                        CustomAlertDialog.setButtonTypeFace(getActivity(), cancelUploadDialog);
                        cancelUploadDialog.show();
                        CustomAlertDialog.setDividerAndButtonAfterShow(getActivity(), cancelUploadDialog);
                    } else {
                        if (imageView.getProgressState() == 2) {
                            // When the view already shows progress state 2, the manager entry is
                            // given status 2 as well, matching what the upload subscriber sets on
                            // a finished upload.
                            M.getMessageActionManager().getImages().get(attachmentAdapter.getItem(position).getUri()).setStatus(2);

                        }

                        Map<String, MediaUploadState> attachmentMap = M.getMessageActionManager().getImages();
                        ArrayList<String> urls = new ArrayList<>();
                        ArrayList<String> ids = new ArrayList<>();
                        // urls gets only entries that have a generated URI, while ids gets every
                        // key in the map's iteration order; the adapter position is passed along
                        // as the start index.
                        for (String uri : attachmentMap.keySet()) {
                            if (!TextUtils.isEmpty(attachmentMap.get(uri).getGeneratedUri()))
                                urls.add(attachmentMap.get(uri).getGeneratedUri());
                            ids.add(uri);
                        }

                        Intent intent = FullScreenGalleryActivity.newIntent(getActivity(), urls, position, true, ids);

                        // The gallery's answer, including a remove request, arrives in
                        // onActivityResult under code 700.
                        startActivityForResult(intent, 700);
                    }

                }
            });
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListManager = null;
        M.getMessageActionManager().clearImages();
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public void onSaveState(final Bundle state) {
        if (!getState().containsKey("AD_INDEX")) {
            getState().putInt("AD_INDEX", scrollPositionRequested);
        }
    }

    @Override
    public void onLoadState(Bundle state) {

    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Paths from the multi-pick gallery become file URI strings, which are the map
                // keys. With 3 images attached and 4 paths returned, two are added, the third
                // check sees size 5, and the limit toast ends the loop. Duplicates are only noted
                // during the loop and reported with one toast after it.
                case 200: {
                    String[] all_path = data.getStringArrayExtra("all_path");
                    boolean wasIn = false;
                    for (String string : all_path) {
                        if (M.getMessageActionManager().getImages().size() >= 5) {
                            CustomToast.show(getActivity(), getResources().getString(R.string.max_attachment));
                            break;
                        }
                        final String selectedImageUriString = Uri.fromFile(new File(string)).toString();
                        if (!M.getMessageActionManager().getImages().containsKey(selectedImageUriString)) {
                            M.getMessageActionManager().addImage(selectedImageUriString);
                            MediaUploadState selectedImageUploadState = M.getMessageActionManager().getImages().get(selectedImageUriString);
                            attachmentAdapter.addImage(selectedImageUriString,selectedImageUploadState);
                            // Each new image posts another 10-second timeout; any one finished
                            // upload removes them all.
                            handler.postDelayed(imageTimeout, 10000L);
                        } else {
                            wasIn = true;
                        }
                    }
                    if (wasIn) {
                        CustomToast.show(getActivity(), getResources().getString(R.string.ad_image_duplicate_multi));
                    }

                    if (attachmentAdapter.getItemCount() == 0) {
                        frameLayout.setVisibility(View.GONE);
                    } else {
                        frameLayout.setVisibility(View.VISIBLE);
                    }
                    break;
                }
                // An index of -1 means none was chosen. Statistics are posted only when the ad has
                // a category code. The question is appended on a new line, so "Hi" plus a question
                // Q gives "Hi\nQ". The question is then removed from the list, and the button
                // hides once the list is empty.
                case 400: {
                    if(data.hasExtra("index")) {
                        int index = data.getIntExtra("index", -1);
                        if(index != -1) {
                            if (mAdDetails != null && mAdDetails.getCategoryCode() != null){
                                PreDefinedMessageClient preDefinedMessageClient = new PreDefinedMessageClient();
                                preDefinedMessageClient.postStatistics(mAdDetails.getCategoryCode(),preDefinedMessage.getQuestionList().get(index).getId());
                            }

                            String text = editText.getText().toString() + "\n" + preDefinedMessage.getQuestionList().get(index).getText();
                            editText.setText(text);
                            editText.setSelection(editText.getText().toString().length());
                            preDefinedMessage.getQuestionList().remove(index);
                            if(preDefinedMessage.getQuestionList() == null || preDefinedMessage.getQuestionList().size() == 0){
                                imageViewPreMessages.setVisibility(View.GONE);
                            }
                        }
                    }
                    break;
                }
                // The gallery returns its extras inside a nested Bundle. After a removal, each
                // remaining manager entry copies its index from the matching adapter item so the
                // two agree on order; an entry with no adapter item is only logged.
                case 700: {
                    Bundle bundle = data.getBundleExtra("EXTRAS_ARGUMENTS");
                    boolean removeImage = bundle.getBoolean("REMOVE_IMAGE", false);
                    if (removeImage) {
                        String url = bundle.getString("URL");
                        M.getMessageActionManager().removeImage(url);
                        attachmentAdapter.removeImage(url);
                        for(Map.Entry<String , MediaUploadState> cursor : M.getMessageActionManager().getImages().entrySet()){
                            int itemIndex = attachmentAdapter.getItemIndex(cursor.getKey());
                            AdImageData adImageData = attachmentAdapter.getItem(itemIndex);
                            if(adImageData != null){
                                cursor.getValue().setIndex(adImageData.getState().getIndex());
                            }else{
                                Log.e(TAG,"Unexpected error. Image in the manager was not found in the adapter");
                            }
                        }
                    }
                    if (attachmentAdapter.getImagesCount() == 0)
                        frameLayout.setVisibility(View.GONE);
                    else
                        frameLayout.setVisibility(View.VISIBLE);
                    break;
                }
                // 5000 is the camera chooser and 2526 the other-app chooser, and either can be
                // launched through a parent fragment. Only 2526 results are passed through
                // Utils.filterImageUris. A URI already in the map gets a long duplicate toast each
                // time, and each new one is added to the map and the adapter and posts the
                // timeout.
                case 2526:
                case 5000: {
                    List<Uri> uriList = getIntentUris(data);
                    List<Uri> filteredUrilist = new ArrayList<>();

                    if (requestCode == 5000) {
                        filteredUrilist = uriList;
                    } else if (requestCode == 2526) {
                        filteredUrilist = Utils.filterImageUris(uriList, getActivity());
                    }

                    // The emptiness check is on the unfiltered list; a filtered list that comes
                    // out empty just makes the loop do nothing.
                    if (!uriList.isEmpty()) {
                        for (Uri selectedImageUri : filteredUrilist) {
                            if (M.getMessageActionManager().getImages().containsKey(selectedImageUri.toString())) {
                                CustomToast.showLong(getActivity(), getResources().getString(R.string.ad_image_duplicate_multi));
                            } else {
                                final String selectedImageUriString = selectedImageUri.toString();
                                M.getMessageActionManager().addImage(selectedImageUriString);
                                MediaUploadState selectedImageUploadState = M.getMessageActionManager().getImages().get(selectedImageUriString);
                                attachmentAdapter.addImage(selectedImageUriString,selectedImageUploadState);
                                handler.postDelayed(imageTimeout, 10000L);
                            }
                        }
                    }
                    // The attachment strip is shown only while the adapter holds at least one
                    // item.
                    if (attachmentAdapter.getItemCount() == 0) {
                        frameLayout.setVisibility(View.GONE);
                    } else {
                        frameLayout.setVisibility(View.VISIBLE);
                    }
                    break;
                }
            }
        }
        if (editText.getText().toString().length() == 0) {
            imageViewSend.setClickable(false);
        } else {
            imageViewSend.setClickable(true);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Collects every ClipData item (multi-select, read only on API 16 and later), then the single
     * data URI. When neither yields anything and the result is null or has the inline-data action,
     * it falls back to fileUri, the file prepared for a capture.
     */
    private List<Uri> getIntentUris(Intent data) {
        List<Uri> uriList = new ArrayList<>();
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
        if (uriList.isEmpty() && (data == null || "inline-data".equals(data.getAction())) && fileUri != null) {
            uriList.add(fileUri);
        }
        return uriList;
    }

    /**
     * The file and fileUri are created before the dialog, so the camera and other-app options both
     * write to the same target. The chooser opens here only when askReadExternalStoragePermission
     * returns false. On any exception, a file that was already created is deleted.
     */
    private void openImageIntent() {
        File photoFile = null;
        try {
            photoFile = GraphicsUtil.createImageFile();
            fileUri = Uri.fromFile(photoFile);
            PermissionManager permissionManager = new PermissionManager(getActivity());
            if (!permissionManager.askReadExternalStoragePermission()) {
                showChooserDialog();
            }
        } catch (Exception e) {
            Log.e(TAG, "openImageIntent ", e);
            if (photoFile != null && photoFile.exists()) {
                //noinspection ResultOfMethodCallIgnored
                photoFile.delete();
            }
        }
    }

    /**
     * Each option dismisses the dialog first and then starts its picker: camera with code 5000,
     * the multi-pick gallery with code 200 and a limit of 5, other apps with code 2526. builder
     * and alertDialog are kept in fields so those click handlers can reach the dialog. The
     * typeface is styled before show() and the divider and buttons after it.
     */
    public void showChooserDialog() {
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_add_photo, null);
        TextView camera = (TextView) view.findViewById(R.id.dialog_add_photo_camera_tv);
        TextView gallery = (TextView) view.findViewById(R.id.dialog_add_photo_galery_tv);
        TextView other = (TextView) view.findViewById(R.id.dialog_add_photo_other_tv);


        camera.setTypeface(typefaceRoboto);
        gallery.setTypeface(typefaceRoboto);
        other.setTypeface(typefaceRoboto);

        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }

                Intent intent = IntentsCreator.createImageChooserIntent(getActivity(), fileUri);
                // When nested in another fragment, the camera and other-app intents are started
                // from the parent fragment.
                if (getParentFragment() != null) {
                    getParentFragment().startActivityForResult(intent, 5000);
                } else {
                    startActivityForResult(intent, 5000);
                }
            }
        });

        gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                Intent photoPickerIntent = new Intent("luminous.ACTION_MULTIPLE_PICK");
                photoPickerIntent.putExtra("max_image", 5);
                startActivityForResult(photoPickerIntent, 200);
            }
        });

        other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }

                Intent intent = IntentsCreator.createImageChooserIntentThirdParty(getActivity(), fileUri);
                if (getParentFragment() != null) {
                    getParentFragment().startActivityForResult(intent, 2526);
                } else {
                    startActivityForResult(intent, 2526);
                }
            }
        });

        builder = CustomAlertDialog.get(getActivity(), getString(R.string.title_choose_message));
        builder.setNegativeButton(getResources().getString(com.google.android.gms.R.string.decline), null);
        builder.setView(view);
        alertDialog = builder.create();
        CustomAlertDialog.setButtonTypeFace(getActivity(), alertDialog);
        alertDialog.show();
        CustomAlertDialog.setDividerAndButtonAfterShow(getActivity(), alertDialog);
    }

    @Subscribe
    public void onAttachmentUploadProgressMessage(AttachmentUploadProgressMessage message) {
        String fileName = message.getFileName();

        if (M.getMessageActionManager().getImages().get(fileName) != null) {
            int viewIndex = attachmentAdapter.getItemIndex(fileName);
            AdImageData imageData = attachmentAdapter.getItem(viewIndex);
            ImportedImageView imageView = (ImportedImageView) attachmentsView.getView(viewIndex);

            if (message.isError()) {
                // On an error, a response body is decoded as ISO-8859-2 JSON and a toast appears
                // only if its ok flag is false; an error without a response always shows the
                // toast. Either way the image is dropped from the manager and the adapter.
                if (message.getError().networkResponse != null) {
                    try {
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
                M.getMessageActionManager().removeImage(fileName);
                attachmentAdapter.removeImage(fileName);
            } else {
                // getView can return null for the index; then the whole progress update, including
                // the finished bookkeeping, is skipped for this message.
                if (imageView != null) {
                    if (message.isFinished()) {
                        // Status 2 marks a finished upload: the media data and id are recorded and
                        // the image is removed from the job manager's pending set. removeCallbacks
                        // removes every pending post of imageTimeout, not only the one for this
                        // image.
                        imageView.setProgressState(2,message.getProgress());
                        imageData.getState().setStatus(2);
                        imageData.getState().setProgress(message.getProgress());
                        imageData.getState().setMediaData(message.getMediaUploadState().getMediaData());
                        handler.removeCallbacks(imageTimeout);
                        M.getJobManager().getPendingImagesUri(M.getAdActionManager().isEditing()).remove(message.getFileName());
                        M.getMessageActionManager().addMediaId(message.getMediaId());
                    } else if (message.getProgress() >= 0f) {
                        imageView.setProgressState(1,message.getProgress());
                        imageData.getState().setStatus(1);
                        imageData.getState().setProgress(message.getProgress());
                        if(message.getMediaUploadState() != null && imageData.getState().getGeneratedUri() == null){
                            imageData.getState().setGeneratedUri(message.getMediaUploadState().getGeneratedUri());
                            imageView.setImage(message.getMediaUploadState().getGeneratedUri());
                        }
                    }
                }
            }
        }
    }
}
