/*
 * Renders one chat message row, either as a plain bubble with an optional horizontal attachment
 * strip or as a structured message whose non-blank body lines become a header and a parameter
 * list. One inflated layout holds both forms and both directions; each bind shows the needed half
 * and hides the rest, comparing the message sender with role to pick outgoing or incoming.
 * setupView must run before any bind, since every bind method looks up children in view.
 * Attachment taps go through callMediaListener to the MediaListener, and every timestamp shown is
 * formatted by getDate.
 */
package com.oblera.scm.evrezo.ui.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.model.FancyMessageRowModel;
import com.oblera.scm.evrezo.model.ListItem;
import com.oblera.scm.evrezo.model.submodels.Attachment;
import com.oblera.scm.evrezo.model.submodels.Message;
import com.oblera.scm.evrezo.network.image.UserAvatarDisplayer;
import com.oblera.scm.evrezo.ui.adapter.AttachmentAdapter;
import com.oblera.scm.evrezo.ui.listener.MediaListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Direction, the read-receipt values and the listener are fixed at construction. Each bind then
 * reuses the same inflated layout and repoints the child-view fields.
 */
public class MessageItemView extends DynamicView<Message> {

    /**
     * Set only by setupView. Both bind paths call findViewById on it, so binding before setupView
     * has run would dereference null.
     */
    View view;
    /**
     * This field and the four below are reassigned on every bind to the outgoing or incoming
     * variant, so they refer to the views of the last bound message.
     */
    TextView textViewDate;
    TextView textViewReadUntil;
    TextView textViewContent;
    UserAvatarDisplayer imageAvatar;
    HorizontalListView horizontalListView;

    /**
     * Compared with Message.sender. A null sender, or one equal to role, is drawn as outgoing. A
     * non-null sender with a null role throws in role.equals.
     */
    String role;
    /**
     * Timestamp in seconds passed to getDate for the "read at" label. The label shows only when
     * this is positive.
     */
    Long otherReadUntil;
    /**
     * Creation time, in seconds, of the single outgoing message that gets the read label. It is
     * matched against each message's createdAt.
     */
    Long createdAt;
    private Typeface roboto;
    /**
     * May be null, in which case callMediaListener drops attachment taps.
     */
    private MediaListener mediaListener;

    /**
     * Leaves role, both timestamps, the font and the listener null. Binding a message with a
     * non-null sender then throws on role.equals.
     */
    public MessageItemView(Context context) {
        super(context);
    }

    public MessageItemView(Context context, String role, Long otherReadUntil,
            Long createdAt, MediaListener mediaListener) {
        super(context);
        this.role = role;
        this.otherReadUntil = otherReadUntil;
        this.createdAt = createdAt;
        // Loaded once here and reused for the header views and for each dynamically built title.
        this.roboto = ResourcesCompat.getFont(context, R.font.roboto);
        this.mediaListener = mediaListener;
    }

    @Override
    protected View setupView(LayoutInflater inflater) {
        // Passing this as parent with attachToRoot false gives the layout params without attaching
        // the view. The inflated tree is returned and also kept in view.
        view = inflater.inflate(R.layout.list_message_in_out, this, false);
        return view;
    }

    @Override
    public void bindData(ListItem<Message> item) {

    }

    /**
     * The caller decides the form: true parses body lines into the structured layout, false shows
     * body or emoticonBody as plain text.
     */
    public void bindData(ListItem<Message> item, boolean isFancyMessage) {
        if (isFancyMessage) {
            bindFancyJobMessage(item);
        } else {
            bindOtherMessage(item);
        }
    }

    /**
     * make view for basic Text Message
     *
     * @param item message item
     */
    private void bindOtherMessage(ListItem<Message> item) {
        Message mess = item.getModel();
        // Both holders live in the same layout, so each bind sets both visibilities. This clears
        // whatever a reused row showed before.
        view.findViewById(com.oblera.scm.evrezo.R.id.list_message_basic_message_holder_ll).setVisibility(View.VISIBLE);

        view.findViewById(com.oblera.scm.evrezo.R.id.list_message_fancy_message_holder_ll).setVisibility(View.GONE);

        //basic message
        if (mess.sender == null || role.equals(mess.sender)) {

            view.findViewById(com.oblera.scm.evrezo.R.id.list_message_basic_message_in_rl).setVisibility(View.GONE);
            view.findViewById(com.oblera.scm.evrezo.R.id.list_message_basic_message_out_rl).setVisibility(View.VISIBLE);
            ImageView imageView = view
                    .findViewById(
                            com.oblera.scm.evrezo.R.id.list_message_basic_message_out_image);
            imageAvatar = new UserAvatarDisplayer(getContext(), imageView);
            textViewContent = view
                    .findViewById(
                            com.oblera.scm.evrezo.R.id.list_message_basic_message_out_text);
            // A non-empty emoticonBody wins over body. Otherwise body must be non-null, since its
            // length is read below.
            if (mess.emoticonBody != null && mess.emoticonBody.length() > 0) {
                textViewContent.setText(mess.emoticonBody);
                textViewContent.setVisibility(View.VISIBLE);
            } else {
                textViewContent.setText(mess.body);
                // With an empty body, the text stays visible only when attachments is null. An
                // empty body with any attachments list, even an empty one, hides it; in that
                // empty-list case the strip below is hidden too.
                if (mess.body.length() == 0 && mess.attachments == null) {
                    textViewContent.setVisibility(View.VISIBLE);
                } else if (mess.body.length() == 0) {
                    textViewContent.setVisibility(View.GONE);
                } else {
                    textViewContent.setVisibility(View.VISIBLE);
                }
            }
            textViewDate = view
                    .findViewById(
                            com.oblera.scm.evrezo.R.id.list_message_basic_message_out_date);
            textViewDate.setText(String.valueOf(mess.createdAt));
            textViewDate.setText(getDate(mess.createdAt));

            textViewReadUntil = view
                    .findViewById(
                            com.oblera.scm.evrezo.R.id.list_message_basic_message_out_date_read);
            // The label shows only on the message whose createdAt equals the createdAt field. For
            // example, field 500 and message 500 shows "read at" plus getDate(otherReadUntil),
            // while message 499 hides it. mess.createdAt is unboxed here, so it must be non-null.
            if (otherReadUntil != null && otherReadUntil > 0 && createdAt != null
                    && createdAt.longValue() == mess.createdAt.longValue()) {
                textViewReadUntil.setVisibility(View.VISIBLE);
                textViewReadUntil
                        .setText(String.format(Locale.getDefault(), "%s%s", getResources()
                                .getString(R.string.read_at), getDate(otherReadUntil)));
            } else {
                // INVISIBLE keeps the label's space in the layout, unlike GONE.
                textViewReadUntil.setVisibility(View.INVISIBLE);
            }
            horizontalListView = view
                    .findViewById(com.oblera.scm.evrezo.R.id.list_message_basic_message_out_hl);

            if (mess.attachments != null && mess.attachments.size() > 0) {
                // A fresh adapter is built on each bind from the message's list, then refresh is
                // called on it before the strip is shown.
                horizontalListView.setAdapter(
                        new AttachmentAdapter(mess.attachments,
                                getResources().getColor(R.color.black)));
                ((AttachmentAdapter) horizontalListView.getAdapter()).refresh();
                horizontalListView.setVisibility(View.VISIBLE);
                // Reads the tapped Attachment back from the adapter by position. A null item shows
                // a server_error toast and returns; otherwise its ids go to the listener.
                horizontalListView.setOnItemClickListener((clickedView, position, data) -> {
                    Attachment attachment = (Attachment) horizontalListView.getAdapter()
                            .getItem(position);
                    if (attachment == null) {
                        CustomToast.show(getContext(),
                                getResources().getString(R.string.server_error));
                        return;
                    }
                    callMediaListener(attachment.mediaId, attachment.discussionId);
                });
            } else {
                horizontalListView.setVisibility(View.GONE);
            }
        } else {
            // Incoming case: mirrors the outgoing branch with the "in" view ids but has no
            // read-receipt label.
            view.findViewById(com.oblera.scm.evrezo.R.id.list_message_basic_message_in_rl).setVisibility(View.VISIBLE);
            view.findViewById(com.oblera.scm.evrezo.R.id.list_message_basic_message_out_rl).setVisibility(View.GONE);

            ImageView imageView = view
                    .findViewById(
                            com.oblera.scm.evrezo.R.id.list_message_basic_message_image);
            imageAvatar = new UserAvatarDisplayer(getContext(), imageView);
            textViewContent = view
                    .findViewById(
                            com.oblera.scm.evrezo.R.id.list_message_basic_message_text);
            if (mess.emoticonBody != null && mess.emoticonBody.length() > 0) {
                textViewContent.setText(mess.emoticonBody);
                textViewContent.setVisibility(View.VISIBLE);
            } else {
                textViewContent.setText(mess.body);
                if (mess.body.length() == 0 && mess.attachments == null) {
                    textViewContent.setVisibility(View.VISIBLE);
                } else if (mess.body.length() == 0) {
                    textViewContent.setVisibility(View.GONE);
                } else {
                    textViewContent.setVisibility(View.VISIBLE);
                }
            }
            textViewDate = view
                    .findViewById(
                            com.oblera.scm.evrezo.R.id.list_message_basic_message_date);
            textViewDate.setText(getDate(mess.createdAt));
            horizontalListView = view
                    .findViewById(com.oblera.scm.evrezo.R.id.list_message_basic_message_in_hl);

            if (mess.attachments != null && mess.attachments.size() > 0) {
                horizontalListView
                        .setAdapter(
                                new AttachmentAdapter(mess.attachments,
                                        getResources().getColor(R.color.black)));
                ((AttachmentAdapter) horizontalListView.getAdapter()).refresh();
                horizontalListView.setVisibility(View.VISIBLE);
                horizontalListView.setOnItemClickListener((clickedView, position, data) -> {
                    Attachment attachment = (Attachment) horizontalListView.getAdapter()
                            .getItem(position);
                    if (attachment == null) {
                        CustomToast.show(getContext(),
                                getResources().getString(R.string.server_error));
                        return;
                    }
                    callMediaListener(attachment.mediaId, attachment.discussionId);
                });
            } else {
                horizontalListView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Forwards media and discussion ids to the listener when one was given; with a null listener
     * the tap has no effect.
     */
    private void callMediaListener(String mediaId, String discussionId) {
        if (mediaListener != null) {
            mediaListener.getMedia(mediaId, discussionId);
        }
    }

    /**
     * make view for fancy Text Message
     *
     * @param item message item
     */
    private void bindFancyJobMessage(ListItem<Message> item) {
        // Hides the basic holder and shows the structured one, the reverse of bindOtherMessage, so
        // a reused row switches cleanly.
        view.findViewById(com.oblera.scm.evrezo.R.id.list_message_basic_message_holder_ll).setVisibility(View.GONE);
        view.findViewById(com.oblera.scm.evrezo.R.id.list_message_fancy_message_holder_ll).setVisibility(View.VISIBLE);
        // True selects black text and the cv icon for incoming rows; false selects white text and
        // cv_white for outgoing ones.
        boolean incomingFancy;
        Message mess = item.getModel();

        TextView textViewFancyDate = view
                .findViewById(
                        com.oblera.scm.evrezo.R.id.list_message_fancy_message_date);

        LinearLayout linearLayout;
        ImageView imageView;
        TextView textViewName;
        TextView textViewPhoneNumber;

        // Same direction rule as the basic bubble, choosing which set of header, parameter and
        // image views to fill.
        if (mess.sender == null || role.equals(mess.sender)) {
            incomingFancy = false;
            view.findViewById(com.oblera.scm.evrezo.R.id.list_message_fancy_message_in_rl).setVisibility(View.GONE);
            view.findViewById(com.oblera.scm.evrezo.R.id.list_message_fancy_message_out_rl).setVisibility(View.VISIBLE);

            linearLayout = view
                    .findViewById(
                            com.oblera.scm.evrezo.R.id.list_message_fancy_out_plus_params);

            textViewName = view.findViewById(com.oblera.scm.evrezo.R.id.list_message_out_fancy_head_name);

            textViewPhoneNumber = view
                    .findViewById(com.oblera.scm.evrezo.R.id.list_message_fancy_out_head_phone_number);

            imageView = view
                    .findViewById(com.oblera.scm.evrezo.R.id.list_message_fancy_message_out_image);
        } else {
            incomingFancy = true;
            view.findViewById(com.oblera.scm.evrezo.R.id.list_message_fancy_message_in_rl).setVisibility(View.VISIBLE);
            view.findViewById(com.oblera.scm.evrezo.R.id.list_message_fancy_message_out_rl).setVisibility(View.GONE);

            linearLayout = view
                    .findViewById(
                            com.oblera.scm.evrezo.R.id.list_message_fancy_in_plus_params);

            textViewName = view.findViewById(com.oblera.scm.evrezo.R.id.list_message_fancy_in_head_name);

            textViewPhoneNumber = view.findViewById(com.oblera.scm.evrezo.R.id.list_message_in_fancy_head_phone_number);

            imageView = view.findViewById(com.oblera.scm.evrezo.R.id.list_message_fancy_message_image);
        }
        // A displayer is created around whichever avatar image the direction selected.
        imageAvatar = new UserAvatarDisplayer(getContext(), imageView);
        ArrayList<FancyMessageRowModel> fancyMessageRowModels = parseMessageToFancyMessage(
                item.getModel());
        // The parsed rows are positional: row 1 is the name and row 3 the phone number, while rows
        // 0 and 2 are not shown. Rows from index 4 on become the parameter list. With fewer than 4
        // non-blank rows, the header views are not touched and the parameter list holds no rows.
        // Clears views added by an earlier bind before the rows and attachments are added again.
        linearLayout.removeAllViews();
        if (fancyMessageRowModels.size() >= 4) {
            // Each header view is filled only if the layout lookup found it.
            if (textViewName != null) {
                textViewName.setText(fancyMessageRowModels.get(1).getRowData());
                textViewName.setTypeface(roboto, Typeface.BOLD);
            }
            if (textViewPhoneNumber != null) {
                textViewPhoneNumber.setText(fancyMessageRowModels.get(3).getRowData());
                textViewPhoneNumber.setTypeface(roboto, Typeface.NORMAL);
            }
            // Lines whose trimmed text ends with ":" are added as bold titles; all others are
            // added as plain rows, in body order.
            for (int i = 4; i < fancyMessageRowModels.size(); i++) {
                FancyMessageRowModel model = fancyMessageRowModels.get(i);
                if (model.isTitleRow()) {
                    linearLayout.addView(getTitleDynamicTextView(model.getRowData(), incomingFancy));
                } else {
                    linearLayout.addView(getRowDynamicTextView(model.getRowData(), incomingFancy));
                }
            }
        }
        // The date is set whether or not the body had enough rows for a header.
        textViewFancyDate.setText(getDate(mess.createdAt));
        // Attachments come after the parameter rows under a localized title. An empty list adds
        // neither the title nor any rows.
        if (mess.attachments != null && mess.attachments.size() != 0) {
            linearLayout.addView(
                    getTitleDynamicTextView(
                            getResources()
                                    .getString(R.string.list_message_fancy_message_title_attachments),
                            incomingFancy));
            for (Attachment a : mess.attachments) {
                linearLayout.addView(getAttachmentDynamicLinearLayout(a, incomingFancy));
            }
        }
    }

    /**
     * make title layout for fancy message
     *
     * @param data title string
     * @return textView title
     */
    private TextView getTitleDynamicTextView(String data, boolean incomingFancyMessage) {
        // Bold title in the stored font. Left and top padding share one dimension, right and
        // bottom share another.
        TextView view = new TextView(getContext());
        view.setText(data);
        view.setTextColor(incomingFancyMessage ? getResources().getColor(R.color.black)
                : getResources().getColor(R.color.white));
        view.setTypeface(roboto, Typeface.BOLD);
        view.setPadding(
                getResources().getDimensionPixelOffset(R.dimen.list_message_fancy_dynamic_title_left_top_margin),
                getResources().getDimensionPixelOffset(R.dimen.list_message_fancy_dynamic_title_left_top_margin),
                getResources().getDimensionPixelOffset(R.dimen.list_message_fancy_dynamic_title_right_bottom_margin),
                getResources().getDimensionPixelOffset(R.dimen.list_message_fancy_dynamic_title_right_bottom_margin));
        return view;
    }

    /**
     * make row layout for fancy message
     *
     * @param data row data string
     * @return textView row
     */
    private TextView getRowDynamicTextView(String data, boolean incomingFancyMessage) {
        // Unlike a title, a row keeps the default typeface and takes its padding from the row
        // dimensions: separate left and right, shared top and bottom.
        TextView view = new TextView(getContext());
        view.setText(data);
        view.setTextColor(incomingFancyMessage ? getResources().getColor(R.color.black)
                : getResources().getColor(R.color.white));
        view.setPadding(getResources()
                        .getDimensionPixelOffset(R.dimen.list_message_fancy_dynamic_row_left_margin),
                getResources().getDimensionPixelOffset(
                        R.dimen.list_message_fancy_dynamic_row_top_bottom_margin),
                getResources()
                        .getDimensionPixelOffset(R.dimen.list_message_fancy_dynamic_row_right_margin),
                getResources().getDimensionPixelOffset(
                        R.dimen.list_message_fancy_dynamic_row_top_bottom_margin));
        return view;
    }

    /**
     * generate cv attached link layout
     *
     * @param attachment to be download
     * @return linear layout
     */
    private LinearLayout getAttachmentDynamicLinearLayout(Attachment attachment,
            boolean incomingFancyMessage) {
        // One horizontal line per attachment, holding the icon and then the name, stretched to the
        // parent width and vertically centred.
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setLayoutParams(
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
        linearLayout.setPadding(getResources()
                        .getDimensionPixelOffset(R.dimen.list_message_fancy_dynamic_row_left_margin),
                getResources().getDimensionPixelOffset(
                        R.dimen.list_message_fancy_dynamic_row_top_bottom_margin),
                getResources()
                        .getDimensionPixelOffset(R.dimen.list_message_fancy_dynamic_row_right_margin),
                getResources().getDimensionPixelOffset(
                        R.dimen.list_message_fancy_dynamic_row_top_bottom_margin));
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        ImageView view = new ImageView(getContext());
        view.setImageResource(incomingFancyMessage ? R.drawable.cv : R.drawable.cv_white);
        // Only right padding is set, which spaces the icon from the file name.
        view.setPadding(0, 0, getResources()
                .getDimensionPixelOffset(R.dimen.list_message_fancy_attachment_icon_place_holder),
                0);
        linearLayout.addView(view);
        TextView textView = new TextView(getContext());
        textView.setText(attachment.name);
        // Long names stay on one line and are cut with an ellipsis at the end.
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextColor(incomingFancyMessage ? getResources().getColor(R.color.black)
                : getResources().getColor(R.color.white));
        // Only the name text is clickable, not the icon. A tap passes this attachment's mediaId
        // and discussionId to callMediaListener.
        textView.setOnClickListener(view1 -> {
            if (attachment == null) {
                CustomToast.show(getContext(),
                        getResources().getString(R.string.server_error));
            }
            callMediaListener(attachment.mediaId, attachment.discussionId);
        });
        linearLayout.addView(textView);
        return linearLayout;
    }

    /**
     * Splits body on "\n" and drops lines that are empty after trimming, so list indices count
     * only non-blank lines. For example, "A:\nB\n\nC\nD:" yields A:(title), B, C, D:(title), size
     * 4. The title test trims, but each row keeps its original text, spaces included.
     */
    private ArrayList<FancyMessageRowModel> parseMessageToFancyMessage(Message message) {
        String[] messageRows = message.body.split("\n");
        ArrayList<FancyMessageRowModel> fancyMessageRowModels = new ArrayList<>();
        for (String row : messageRows) {
            if (!row.trim().isEmpty()) {
                FancyMessageRowModel model;
                if (row.trim().endsWith(":")) {
                    model = new FancyMessageRowModel(true, row);
                } else {
                    model = new FancyMessageRowModel(false, row);
                }
                fancyMessageRowModels.add(model);
            }
        }
        return fancyMessageRowModels;
    }

    /**
     * Same effect as the two-argument bindData.
     */
    public void populate(ListItem<Message> item, boolean isFancyMessage) {
        bindData(item, isFancyMessage);
    }

    /**
     * Takes Unix time in seconds and returns the localized "today" string plus HH:mm for today, or
     * yyyy.MM.dd for other days. A null argument throws when it is unboxed.
     */
    public String getDate(Long second) {

        // Seconds to milliseconds: 90 becomes 90000.
        Date date = new Date(second * 1000L);
        // DateUtils.isToday compares against the device clock in the device time zone, while both
        // formats below use the Europe/Budapest zone.
        if (DateUtils.isToday(date.getTime())) {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
            // The zone is fixed, so the shown time does not follow the device time zone.
            sdf.setTimeZone(TimeZone.getTimeZone("Europe/Budapest"));
            return getResources().getString(R.string.today) + sdf.format(date);
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
            sdf.setTimeZone(TimeZone.getTimeZone("Europe/Budapest"));
            return sdf.format(date);
        }
    }
}
