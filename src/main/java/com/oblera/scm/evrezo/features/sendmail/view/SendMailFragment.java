/*
 * Shows a form for sending a first message about one ad: name, a disabled email field and phone
 * prefilled from the signed-in account, plus a message body that starts from a resource text. Up
 * to five images can be attached through a chooser dialog offering camera, a multi-pick gallery or
 * a third-party picker, and their results come back through onActivityResult. When send is
 * clicked, the fields are validated and a progress dialog is shown. Images, if any, are uploaded
 * first through the presenter, whose imageUploadSuccess callback then builds and submits the
 * ConversationForm; without images the form is submitted at once. The presenter reports back
 * through the StartConversationView callbacks, which dismiss the shared progressDialog, and it
 * also supplies predefined questions that can be appended to the body.
 */
package com.oblera.scm.evrezo.features.sendmail.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.RelativeSizeSpan;
import android.text.style.SuperscriptSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;

import com.oblera.hungary.analytics.NoActionPulseTrackType;
import com.oblera.hungary.analytics.PulseTrackType;
import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.M;
import com.oblera.scm.evrezo.MainApplication;
import com.oblera.scm.evrezo.PermissionWrapper;
import com.oblera.scm.evrezo.analytics.GeneralAnalyticsHandler;
import com.oblera.scm.evrezo.analytics.PulseHelper;
import com.oblera.scm.evrezo.backend.bus.messages.EventBuilder;
import com.oblera.scm.evrezo.config.ConfigValues;
import com.oblera.scm.evrezo.features.fileattachment.data.models.FileAttachmentsUploadResult;
import com.oblera.scm.evrezo.features.sendmail.ConversationForm;
import com.oblera.scm.evrezo.features.sendmail.di.DaggerSendMailComponent;
import com.oblera.scm.evrezo.features.sendmail.predefined.view.StartConversationView;
import com.oblera.scm.evrezo.model.ViewApiResponseModel;
import com.oblera.scm.evrezo.model.submodels.Ad;
import com.oblera.scm.evrezo.model.submodels.predefinedmessage.PreDefinedMessage;
import com.oblera.scm.evrezo.network.image.AdImageDisplayer;
import com.oblera.scm.evrezo.tracking.EventType;
import com.oblera.scm.evrezo.tracking.appsFlyer.AppsFlyerManager;
import com.oblera.scm.evrezo.tracking.braze.BrazeManager;
import com.oblera.scm.evrezo.ui.activity.FullScreenGalleryActivityLegacy;
import com.oblera.scm.evrezo.ui.activity.PreMessageChooserActivity;
import com.oblera.scm.evrezo.ui.fragment.FileAttachmentFragment;
import com.oblera.scm.evrezo.ui.validator.EmailValidator;
import com.oblera.scm.evrezo.ui.view.CustomAlertDialog;
import com.oblera.scm.evrezo.ui.view.CustomProgressDialog;
import com.oblera.scm.evrezo.ui.view.CustomToast;
import com.oblera.scm.evrezo.ui.view.ErrorText;
import com.oblera.scm.evrezo.ui.view.FileAttachmentView;
import com.oblera.scm.evrezo.ui.view.HorizontalListView;
import com.oblera.scm.evrezo.ui.view.TextViewFloat;
import com.oblera.scm.evrezo.utils.CustomArrowKeyMovementMethod;
import com.oblera.scm.evrezo.utils.FirebaseCrashlyticsUtil;
import com.oblera.scm.evrezo.utils.Utils;
import com.oblera.scm.evrezo.utils.graphics.GraphicsUtil;
import com.oblera.scm.evrezo.utils.intent.IntentsCreator;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Implements StartConversationView so the injected presenter can report predefined-message
 * lookups, image conversion, upload results and the final send outcome back to this screen.
 */
public class SendMailFragment extends FileAttachmentFragment implements StartConversationView {

    /**
     * Used as the log tag for Crashlytics and Timber, and also returned by getFragmentTag.
     */
    public static final String TAG = "SendMailFragment";
    /**
     * The injected fields below are filled by Dagger in onCreate and are null before that call.
     */
    @Inject
    ConfigValues configValues;
    @Inject
    AppsFlyerManager appsFlyerManager;
    @Inject
    BrazeManager brazeManager;
    @Inject
    SendMailPresenter presenter;
    View rootView;
    /**
     * Created only when a send click passes validation; the presenter callbacks showSuccess,
     * showInputError, showError and handleImageUploadError each dismiss it.
     */
    ProgressDialog progressDialog;
    /**
     * The chooser dialog's builder and dialog are kept in fields so each option's click listener
     * can dismiss the dialog that is currently showing.
     */
    protected AlertDialog.Builder builder = null;
    protected AlertDialog alertDialog = null;
    /**
     * The ad being contacted. onViewCreated pops the back stack and stops setup when it is null,
     * and every later use falls back to "other", "account" or 0 when it is missing.
     */
    protected ViewApiResponseModel mAdDetails = null;
    private TextView textView;
    private TextViewFloat textViewName;
    private TextViewFloat textViewEmail;
    private TextViewFloat textViewPhone;
    private EditText editTextName;
    private EditText editTextEmail;
    private EditText editTextPhone;
    private EditText editText;
    private ImageView imageView;
    private ImageView imageViewSend;
    private ImageView imageViewAttachment;
    private FrameLayout frameLayout;
    private HorizontalListView attachmentsView;
    /**
     * Output URI for a camera capture. openImageIntent creates it before the chooser is shown, and
     * getIntentUris falls back to it when the camera result carries no URI.
     */
    private Uri fileUri;
    private PermissionWrapper permissionWrapper;
    /**
     * Restored from the fragment state in onResume and written back as AD_INDEX in onSaveState.
     */
    private int scrollPositionRequested;
    private ImageView imageViewPreMessages;

    /**
     * The last successful predefined-message response. Its question list shrinks as questions are
     * appended to the body.
     */
    private PreDefinedMessage preDefinedMessage;

    /**
     * The ad is kept only in a field through the setter, so an instance built any other way has
     * null ad details and closes itself in onViewCreated.
     */
    public static SendMailFragment newInstance(ViewApiResponseModel adDetails) {
        SendMailFragment sendMailFragment = new SendMailFragment();
        sendMailFragment.setmAdDetails(adDetails);
        return sendMailFragment;
    }

    public ViewApiResponseModel getmAdDetails() {
        return this.mAdDetails;
    }

    public void setmAdDetails(ViewApiResponseModel mAdDetails) {
        this.mAdDetails = mAdDetails;
    }

    /**
     * Bus registration here is paired with the unregister in onPause, so bus events reach this
     * fragment only while it is resumed.
     */
    @Override
    public void onResume() {
        super.onResume();
        M.getMessageBus().register(this);

        // SCROLL_REQUESTED_POSITION is one-shot: it is read and then removed, so a later resume
        // falls back to AD_INDEX, which is left in place.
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

        DaggerSendMailComponent.builder()
                .applicationComponent(((MainApplication) getActivity().getApplicationContext())
                        .getApplicationComponent())
                .build()
                .inject(this);

        presenter.setView(this);
        presenter.setView(this);

        // The permission wrapper comes only from a SendMailActivity host; under any other host it
        // stays null.
        if (getActivity() instanceof SendMailActivity) {
            permissionWrapper = ((SendMailActivity) getActivity()).getPermissionWrapper();
        }

        // Posts the screen-view event. level2Site is the ad's category code, or "account" when no
        // ad is set.
        M.getMessageBus().post(
                new EventBuilder()
                        .eventType(EventType.SEND_EMAIL_VIEW)
                        .level2Site(getmAdDetails() != null ? String.valueOf(getmAdDetails().getCategoryCode()) : "account")
                        .pulseScreenId("discussion_open_page")
                        .build()
        );

    }

    @Override
    public void onPause() {
        super.onPause();
        M.getMessageBus().unregister(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        getActivity().supportInvalidateOptionsMenu();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        rootView = inflater.inflate(R.layout.fragment_send_message, container, false);

        textView = (TextView) rootView.findViewById(R.id.message_text);
        LinearLayout input_container = (LinearLayout) rootView.findViewById(R.id.msg_chat);
        LinearLayout input_layer = (LinearLayout) input_container.findViewById(R.id.msg_input_layer);

        imageView = (ImageView) rootView.findViewById(R.id.message_image);
        imageViewSend = (ImageView) input_layer.findViewById(R.id.msg_input_send);
        editText = (EditText) input_layer.findViewById(R.id.msg_input_et);
        editTextName = (EditText) rootView.findViewById(R.id.send_message_name);
        editTextEmail = (EditText) rootView.findViewById(R.id.send_message_email);
        editTextPhone = (EditText) rootView.findViewById(R.id.send_message_telephone);
        textViewName = (TextViewFloat) rootView.findViewById(R.id.send_message_title_name);
        textViewEmail = (TextViewFloat) rootView.findViewById(R.id.send_message_title_email);
        textViewPhone = (TextViewFloat) rootView.findViewById(R.id.send_message_title_telephone);
        frameLayout = (FrameLayout) rootView.findViewById(R.id.chat_fl);
        imageViewAttachment = (ImageView) input_layer.findViewById(R.id.msg_input_attachment);
        imageViewPreMessages = (ImageView) input_layer.findViewById(R.id.msg_input_pre_messages);
        input_layer.findViewById(R.id.msg_input_emoticon).setVisibility(View.GONE);
        input_layer.findViewById(R.id.msg_order_d2d).setVisibility(View.GONE);

        attachmentsView = rootView.findViewById(R.id.chat_attachments);
        // Each time the body gains focus, a "lead_start_typing" event is tagged with the category,
        // or "other". A Crashlytics note records whether the ad or its category code was the
        // missing value.
        editText.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                GeneralAnalyticsHandler.INSTANCE.tagEvent(getContext(), "lead_start_typing",
                        mAdDetails != null && mAdDetails.getCategoryCode() != null ? String.valueOf(mAdDetails.getCategoryCode()) : "other",
                        "lead_start_typing");
                if (mAdDetails == null) {
                    FirebaseCrashlyticsUtil.log(TAG, "mAdDetails is null in editText.onFocusChangedListener");
                } else if (mAdDetails.getCategoryCode() == null) {
                    FirebaseCrashlyticsUtil.log(TAG, "category parameter value is null for listId="
                            + mAdDetails.getListId());
                }
            }
        });

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without ad details there is nothing to show or send, so the fragment shows a retry toast
        // and pops itself; the return keeps the code below from dereferencing mAdDetails.
        if (mAdDetails == null) {
            CustomToast.show(getActivity(), getResources().getString(R.string.retry_error));
            getFragmentManager().popBackStack();
            return;
        }
        if (!M.getAccountManager().isSignedIn()) {
            CustomToast.show(getActivity(), getResources().getString(R.string.only_for_log_in));
            getFragmentManager().popBackStack();
        }

        // The predefined-messages button starts hidden and only handlePredefinedMessageResponse
        // makes it visible. The request is skipped when the ad has no category code.
        imageViewPreMessages.setVisibility(View.GONE);
        if (mAdDetails.getCategoryCode() != null) {
            presenter.getPredefinedMessages(mAdDetails.getCategoryCode().toString());
        }

        // A throwaway Ad is built only to feed AdImageDisplayer: its thumbnail is the first ad
        // image and its list id is the ad id.
        final AdImageDisplayer adImageDisplayer = new AdImageDisplayer(getActivity(), imageView);
        final Ad ad = new Ad();

        // The email label floats whenever the field has any characters, untrimmed. The name and
        // phone watchers below trim first, so a value of only spaces keeps their labels hidden.
        editTextEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() == 0) {
                    textViewEmail.setFloating(View.INVISIBLE);
                } else {
                    textViewEmail.setFloating(View.VISIBLE);
                }
            }
        });

        editTextName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString().trim())) {
                    textViewName.setFloating(View.INVISIBLE);
                } else {
                    textViewName.setFloating(View.VISIBLE);
                }

            }
        });

        editTextPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                if (TextUtils.isEmpty(editable.toString().trim())) {
                    textViewPhone.setFloating(View.INVISIBLE);
                } else {
                    textViewPhone.setFloating(View.VISIBLE);
                }
            }
        });

        // With no images, no thumbnail is set on the Ad before it is loaded.
        if (mAdDetails.getImages() != null && mAdDetails.getImages().size() > 0) {
            ad.setThumbMiddle(mAdDetails.getImages().get(0));
        }
        // The displayer is cleared before loading so no earlier bitmap or drawable stays visible
        // while the new image loads.
        if (mAdDetails.getAdId() != null) {
            adImageDisplayer.setImageBitmap(null);
            adImageDisplayer.setImageDrawable(null);
            ad.setListId(mAdDetails.getAdId());
            adImageDisplayer.loadAd(ad, 1, 3);
        }

        // The last character of the required-name string is raised and shrunk to 0.75 size. The
        // string must not be empty, or length minus 1 is -1 and setSpan throws.
        SpannableStringBuilder builder = new SpannableStringBuilder(getResources().getString(R.string.name_required));
        builder.setSpan(new SuperscriptSpan(), builder.length() - 1, builder.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new RelativeSizeSpan(0.75f), builder.length() - 1, builder.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The same spanned text serves as both the floating label and the hint.
        textViewName.setText(builder);
        editTextName.setHint(builder);

        builder = new SpannableStringBuilder(getResources().getString(R.string.e_mail_required));
        builder.setSpan(new SuperscriptSpan(), builder.length() - 1, builder.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new RelativeSizeSpan(0.75f), builder.length() - 1, builder.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        textViewEmail.setText(builder);
        editTextEmail.setHint(builder);

        // Email is read-only and greyed out; its value comes only from the account info below.
        editTextEmail.setEnabled(false);
        editTextEmail.setTextColor(
                ResourcesCompat.getColor(getResources(), com.oblera.evrezo.design.R.color.inactiveColor, null));

        // Each account field that is null is written as an empty string, so the watchers above
        // still run and set each label's floating state.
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

        textView.setText(mAdDetails.getSubject());

        // The body starts with a resource text, which is why the send button can be clickable
        // before the user types anything.
        editText.setText(getResources().getString(R.string.prefill_body));

        // A Scroller, a vertical scrollbar and the custom arrow-key movement method together let a
        // long body scroll inside the field.
        editText.setScroller(new Scroller(getActivity()));
        editText.setVerticalScrollBarEnabled(true);
        editText.setMovementMethod(new CustomArrowKeyMovementMethod());

        // Send is clickable only while the trimmed body is non-empty. For example, a body of "   "
        // makes the button unclickable.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString().trim())) {
                    imageViewSend.setClickable(false);
                } else {
                    imageViewSend.setClickable(true);
                }
            }
        });

        // After 200 ms a synthetic down/up pair at (0,0) is sent to the focused field, as a tap
        // would be. Signed-in users get the body field with the cursor at the end; others get the
        // name field.
        if (M.getAccountManager().isSignedIn()) {
            editText.requestFocus();
            new Handler().postDelayed(() -> {
                // simulate a tap on the message field
                long downTime = SystemClock.uptimeMillis();
                long eventTime = SystemClock.uptimeMillis();
                int x = 0;
                int y = 0;
                int metaState = 0;

                MotionEvent motionEvent = MotionEvent.obtain(downTime, eventTime,
                        MotionEvent.ACTION_DOWN, x, y, metaState);
                editText.dispatchTouchEvent(motionEvent);

                motionEvent = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                        MotionEvent.ACTION_UP, x, y, metaState);
                editText.dispatchTouchEvent(motionEvent);

                // Puts the cursor after the prefilled body so typing continues the text.
                editText.setSelection(editText.getText().toString().length());
            }, 200L);
        } else {
            editTextName.requestFocus();
            new Handler().postDelayed(() -> {
                // simulate a tap on the name field
                long downTime = SystemClock.uptimeMillis();
                long eventTime = SystemClock.uptimeMillis();
                int x = 0;
                int y = 0;
                int metaState = 0;

                MotionEvent motionEvent = MotionEvent.obtain(downTime, eventTime,
                        MotionEvent.ACTION_DOWN, x, y, metaState);
                editTextName.dispatchTouchEvent(motionEvent);

                motionEvent = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                        MotionEvent.ACTION_UP, x, y, metaState);
                editTextName.dispatchTouchEvent(motionEvent);
            }, 200L);

        }

        // The presenter decides whether the attachment cap is reached; if so a toast replaces the
        // chooser.
        imageViewAttachment.setOnClickListener(view1 -> {
            if (!presenter.isMaximumImageCountReached()) {
                openImageIntent();
            } else {
                CustomToast.show(getActivity(), getResources().getString(R.string.max_attachment));
            }
        });

        // Every check runs before the result is used, so the email and name errors can both show
        // at once. An empty email gets the no-text error and a non-empty one the validity error;
        // the phone is not checked.
        imageViewSend.setOnClickListener(view1 -> {
            Utils.hideKeyboard(getActivity());
            boolean hasError = false;
            if (editTextEmail.getText().toString().length() == 0) {
                editTextEmail.setError(ErrorText.getErrorView(getResources(), R.string.error_no_text));
                hasError = true;
            } else if (!EmailValidator.validate(editTextEmail.getText().toString())) {
                editTextEmail.setError(ErrorText.getErrorView(getResources(), R.string.error_not_valid_email));
                hasError = true;
            }
            if (TextUtils.isEmpty(editTextName.getText().toString().trim())) {
                editTextName.setError(ErrorText.getErrorView(getResources(), R.string.error_no_text));
                hasError = true;
            }

            // The progress dialog stays up across the upload. imageUploadSuccess then calls
            // sendMailRequest with the returned ids, while the no-image path sends with null ids
            // at once.
            if (!hasError) {
                progressDialog = CustomProgressDialog.get(getActivity(),
                        getResources().getString(R.string.loading));
                progressDialog.show();

                if (presenter.hasImage()) {
                    presenter.uploadMedia();
                } else {
                    sendMailRequest();
                }
            }
        });

        // Clickable at start because the body already holds the prefilled text.
        imageViewSend.setClickable(true);

        // The cap of 5 matches getMaxImageCount and the max_image extra passed to the gallery
        // picker.
        fileAttachmentAdapter.setMaxImageCount(5);
        attachmentsView.setAdapter(fileAttachmentAdapter);
        // The empty placeholder cell opens the chooser. Any real image opens the full-screen
        // gallery at position i under request code 700, whose result may remove that image.
        attachmentsView.setOnItemClickListener((view1, i, item) -> {
            if (view1 instanceof FileAttachmentView) {
                if (((FileAttachmentView) view1).isEmptyView()) {
                    openImageIntent();
                } else {
                    FullScreenGalleryActivityLegacy.Companion companion = FullScreenGalleryActivityLegacy.Companion;
                    FragmentActivity activity = getActivity();
                    List<String> images = fileAttachmentAdapter.getImages();
                    String category = mAdDetails != null ? String.valueOf(mAdDetails.getCategoryCode()) : "other";
                    // With no ad, the gallery gets category "other" and list id 0.
                    long listId = mAdDetails != null ? mAdDetails.getListId() : 0;

                    Intent intent = companion.newIntent(activity, images, i, true, category, listId, false);
                    startActivityForResult(intent, 700);
                }
            }
        });
    }

    /**
     * Used when there are no attachments, so the form carries null attachment ids.
     */
    private void sendMailRequest() {
        sendMailRequest(null);
    }

    /**
     * The name and phone are trimmed but the body is sent exactly as typed. The ad id falls back
     * to 0 without an ad.
     */
    private void sendMailRequest(List<String> fileAttachmentIds) {
        String telephone = editText.getText() != null ? editTextPhone.getText().toString().trim() : "";
        // Analytics are logged before the presenter sends, so the events fire even if the send
        // later fails.
        sendAnalytics();
        presenter.onSendButtonClicked(
                new ConversationForm(
                        editTextName.getText().toString().trim(),
                        telephone,
                        editText.getText().toString(),
                        mAdDetails != null ? mAdDetails.getAdId() : 0,
                        fileAttachmentIds
                )
        );
    }

    /**
     * Logs "first_message_sent" to Braze and to AppsFlyer with the ad converted to its event
     * values. "lead_send_ar" is tagged with the contact track type built below.
     */
    private void sendAnalytics() {

        brazeManager.log("first_message_sent");

        appsFlyerManager.log(
                "first_message_sent",
                appsFlyerManager.getConverter().convertFromViewApiResponseModel(mAdDetails)
        );

        GeneralAnalyticsHandler.INSTANCE.tagEvent(getContext(), "lead_send_ar",
                mAdDetails != null ? String.valueOf(mAdDetails.getCategoryCode()) : "other",
                "lead_send_ar", getPulseContactTrackType("lead_send_ar"));
    }

    /**
     * Builds the Pulse contact event from the account list id, the presenter's category tree for
     * the ad's category, the subject and the list id. Without an ad it returns the no-action
     * instance.
     */
    private PulseTrackType getPulseContactTrackType(String actionType) {
        if (mAdDetails != null) {
            return PulseHelper.INSTANCE.convertContactTrackType(
                    actionType,
                    M.getAccountManager().getAccountListId(),
                    presenter.getCategoryTree(mAdDetails.getCategoryCode()),
                    mAdDetails.getSubject(),
                    String.valueOf(mAdDetails.getListId()),
                    null
            );
        } else {
            return NoActionPulseTrackType.INSTANCE;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.clear();
        permissionWrapper = null;
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public void onSaveState(Bundle bundle) {
        if (!getState().containsKey("AD_INDEX")) {
            getState().putInt("AD_INDEX", scrollPositionRequested);
        }
    }

    @Override
    public void onLoadState(Bundle bundle) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            List<Uri> images = new ArrayList<>();
            switch (requestCode) {
                // predefined message chooser
                case 400:
                    if (data.hasExtra("index")) {
                        int index = data.getIntExtra("index", -1);
                        if (index != -1) {
                            if (mAdDetails != null && mAdDetails.getCategoryCode() != null) {
                                // Statistics are posted before the question is removed, because
                                // index refers to the list as it was when the chooser opened.
                                presenter.postPredefinedStatistics(
                                        mAdDetails.getCategoryCode().toString(),
                                        preDefinedMessage.getQuestionList().get(index).getId());
                            }
                            String downline = "\n";
                            // Appends the question on a new line. For example, body "Hi" with
                            // question "Is it free?" becomes "Hi\nIs it free?".
                            String text = editText.getText().toString() + downline
                                    + preDefinedMessage.getQuestionList().get(index).getText();
                            editText.setText(text);
                            editText.setSelection(editText.getText().toString().length());
                            // The used question is removed so it cannot be appended twice; once
                            // the list is empty, the button is hidden.
                            preDefinedMessage.getQuestionList().remove(index);

                            if (preDefinedMessage.getQuestionList() == null || preDefinedMessage.getQuestionList().size() == 0) {
                                imageViewPreMessages.setVisibility(View.GONE);
                            }
                        }
                    }
                    break;
                // multiple pick from gallery
                case 200:
                    images.addAll(Utils.filterImageUris(
                            Utils.convertUriStrings(data.getStringArrayExtra("all_path")),
                            getActivity()
                    ));
                    addImages(images);
                    break;
                // camera
                case 5000:
                    images.addAll(getIntentUris(data));
                    addImages(images);
                    break;
                // third-party image picker
                case 2526:
                    images.addAll(Utils.filterImageUris(getIntentUris(data), getActivity()));
                    addImages(images);
                    break;
                // full screen gallery
                case 700:
                    Bundle bundleExtra = data.getBundleExtra("EXTRAS_ARGUMENTS");
                    boolean isImageRemoved = bundleExtra.getBoolean("REMOVE_IMAGE", false);

                    if (isImageRemoved) {
                        String imageUrlRemoved = bundleExtra.getString("IMAGE_URL");
                        presenter.removeItem(Uri.parse(imageUrlRemoved));
                        fileAttachmentAdapter.removeItem(imageUrlRemoved);
                    }
                    break;
            }
        }
        checkAttachmentLayoutVisibility();
        if (TextUtils.isEmpty(editText.getText().toString().trim())) {
            imageViewSend.setClickable(false);
        } else
            imageViewSend.setClickable(true);

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The attachment strip is shown only while the adapter holds at least one image.
     */
    private void checkAttachmentLayoutVisibility() {
        if (fileAttachmentAdapter.getImagesCount() == 0) {
            frameLayout.setVisibility(View.GONE);
        } else {
            frameLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Collects every clip-data URI, then the single data URI, so both are added when both are
     * present.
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
        // fileUri is used only when nothing was collected and the intent is null, has no data or
        // has action "inline-data". For example, a camera that returns a null intent yields a list
        // holding just fileUri.
        if (uris.isEmpty() && fileUri != null
                && (data == null || data.getData() == null || "inline-data".equals(data.getAction()))) {
            uris.add(fileUri);
        }
        return uris;
    }

    /**
     * The capture file and URI are created before the chooser appears so the camera option has a
     * target. On any failure the chooser is not shown and a partly created file is deleted.
     */
    private void openImageIntent() {
        File imageFile = null;
        try {
            imageFile = GraphicsUtil.createImageFile();
            fileUri = GraphicsUtil.createImageCaptureUri(getContext(), imageFile);
            showChooserDialog();
        } catch (Exception e) {
            Timber.tag(TAG).e(e, "openImageIntent ");
            if (imageFile != null && imageFile.exists()) {
                imageFile.delete();
            }
        }
    }

    /**
     * Resumes the source recorded by the chooser listeners; any aim other than the camera or
     * gallery flag opens the third-party picker.
     */
    public void handleSuccessPermissionCheck() {
        if (getPermissionAim() == "CAMERA_PERMISSION_FLAG") {
            openCamera();
        } else if (getPermissionAim() == "GALLERY_PERMISSION_FLAG") {
            openGallery();
        } else {
            openOtherImages();
        }
    }

    private void openCamera() {
        // Nothing happens without camera permissions. When nested, the request is started from the
        // parent fragment so the result for code 5000 is delivered there.
        if (permissionWrapper.hasAllCameraPermissions()) {
            Intent chooseImageIntent = IntentsCreator.createImageChooserIntent(getActivity(), fileUri);
            if (getParentFragment() != null) {
                getParentFragment().startActivityForResult(
                        chooseImageIntent,
                        5000
                );
            } else {
                startActivityForResult(
                        chooseImageIntent,
                        5000
                );
            }
        }
    }

    private void openOtherImages() {
        // Uses the same parent routing as openCamera, with request code 2526.
        if (permissionWrapper.hasAllImagesPermissions()) {
            Intent intent = IntentsCreator.createImageChooserIntentThirdParty(getActivity());
            if (getParentFragment() != null) {
                getParentFragment().startActivityForResult(
                        intent,
                        2526
                );
            } else {
                startActivityForResult(
                        intent,
                        2526
                );
            }
        }
    }

    private void openGallery() {
        // Passes the cap of 5 and the current image count to the multi-pick activity. It is always
        // started from this fragment, never from the parent.
        if (permissionWrapper.hasAllImagesPermissions()) {
            Intent intent = new Intent("luminous.ACTION_MULTIPLE_PICK");
            intent.putExtra("max_image", 5);
            intent.putExtra("current_image_count", fileAttachmentAdapter.getImages().size());
            startActivityForResult(intent, 200);
        }
    }

    public void showChooserDialog() {
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_add_photo, null);
        TextView cameraTv = (TextView) view.findViewById(R.id.dialog_add_photo_camera_tv);
        TextView galleryTv = (TextView) view.findViewById(R.id.dialog_add_photo_galery_tv);
        TextView otherTv = (TextView) view.findViewById(R.id.dialog_add_photo_other_tv);

        // Each option dismisses the dialog, records its permission aim for
        // handleSuccessPermissionCheck and opens its source. alertDialog is assigned below, before
        // any click can reach these listeners.
        cameraTv.setOnClickListener(view1 -> {
            if (alertDialog != null) {
                alertDialog.dismiss();
            }
            setPermissionAim("CAMERA_PERMISSION_FLAG");
            openCamera();
        });

        galleryTv.setOnClickListener(view12 -> {
            if (alertDialog != null) {
                alertDialog.dismiss();
            }
            setPermissionAim("GALLERY_PERMISSION_FLAG");
            openGallery();
        });

        otherTv.setOnClickListener(view13 -> {
            if (alertDialog != null) {
                alertDialog.dismiss();
            }
            setPermissionAim("OTHER_PERMISSION_FLAG");
            openOtherImages();
        });

        // The decline button has no listener, so it only closes the dialog.
        builder = CustomAlertDialog.get(getActivity(), getString(R.string.title_choose_message));
        builder.setNegativeButton(getResources().getString(R.string.decline), null);
        builder.setView(view);

        alertDialog = builder.create();
        // The typeface is applied before show and the divider and button styling after it, since
        // the custom helpers split their work around show.
        CustomAlertDialog.setButtonTypeFace(getActivity(), alertDialog);
        alertDialog.show();
        CustomAlertDialog.setDividerAndButtonAfterShow(getActivity(), alertDialog);
    }

    @Override
    public void showSuccess() {
        CustomToast.show(getActivity(), getActivity().getResources().getString(
                R.string.send_msg_success));
        editText.setText("");

        progressDialog.dismiss();
        getActivity().finish();
    }

    @Override
    public void showInputError(String errorMessage) {
        CustomToast.show(getActivity(), errorMessage);
        progressDialog.dismiss();
    }

    @Override
    public void showError() {
        CustomToast.show(getActivity(), getActivity().getResources().getString(
                R.string.cant_send_msg));
        progressDialog.dismiss();
    }

    @Override
    public int getMaxImageCount() {
        return 5;
    }

    @Override
    public void convertUriList(List<? extends Uri> uriList) {
        presenter.convertUriList(uriList);
    }

    @Override
    public void imageConvertSuccess(List<String> base64ImageList) {
        fileAttachmentAdapter.getImages().addAll(base64ImageList);
        fileAttachmentAdapter.notifyDataSetChanged();
        checkAttachmentLayoutVisibility();
        dismissConvertProgressDialog();
    }

    @Override
    public void imageUploadSuccess(FileAttachmentsUploadResult fileAttachmentsUploadResult) {
        GeneralAnalyticsHandler.INSTANCE.tagEvent(getContext(), "lead_file_attached",
                mAdDetails != null ? String.valueOf(mAdDetails.getCategoryCode()) : "other",
                "lead_file_attached");
        sendMailRequest(fileAttachmentsUploadResult.getIds());
    }

    @Override
    public void handleImageConvertError() {
        CustomToast.show(getContext(), getString(R.string.attachment_convert_error));
        checkAttachmentLayoutVisibility();
        dismissConvertProgressDialog();
    }

    @Override
    public void handleImageUploadError() {
        progressDialog.dismiss();
        CustomToast.show(getContext(), getString(R.string.image_upload_failed));
    }

    @Override
    public void handlePredefinedMessageResponse(PreDefinedMessage preDefinedMessage) {
        if (preDefinedMessage != null && preDefinedMessage.isSuccess() && preDefinedMessage.getQuestionList() != null) {
            this.preDefinedMessage = preDefinedMessage;
            imageViewPreMessages.setVisibility(View.VISIBLE);
            imageViewPreMessages.setOnClickListener(view1 -> {
                Intent intent = new Intent(getActivity(), PreMessageChooserActivity.class);
                intent.putStringArrayListExtra("questions", this.preDefinedMessage.getQuestions());
                startActivityForResult(intent, 400);
            });
        } else {
            imageViewPreMessages.setVisibility(View.GONE);
        }
    }

    @Override
    public void handlePredefinedMessageError() {
        // A failed lookup leaves the button hidden, so no chooser can be opened without questions.
        imageViewPreMessages.setVisibility(View.GONE);
    }
}
