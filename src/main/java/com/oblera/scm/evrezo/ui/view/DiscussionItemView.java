/*
 * Renders one discussion row: a thumbnail, the other party's name (bold when there are unread
 * messages), the ad subject, a preview line, an online marker and a date. setupView finds the
 * subviews once and ties a DiscussionImageDisplayer to the image view. bindData, reached through
 * DynamicAdView.populate, resets the image and then fills the fields from the Discussion model.
 */
package com.oblera.scm.evrezo.ui.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.model.ListItem;
import com.oblera.scm.evrezo.model.submodels.Discussion;
import com.oblera.scm.evrezo.network.image.DiscussionImageDisplayer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DiscussionItemView extends DynamicAdView<Discussion> {
    public static final String TAG = "DiscussionItemView";

    private TextView messageTitle;
    private TextView messageText;
    private TextView messagePreview;
    private TextView messageDate;
    private View frameLayoutNotification;
    private ImageView imageView;
    private DiscussionImageDisplayer discussionImageDisplayer;

    public DiscussionItemView(Context context) {
        super(context);
    }

    public DiscussionItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View setupView(LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(R.layout.list_discussion, this, false);
        this.imageView = view.findViewById(com.oblera.scm.evrezo.R.id.list_msg_image);
        this.discussionImageDisplayer = new DiscussionImageDisplayer(
                getContext(), this.imageView);
        this.messageTitle = view.findViewById(com.oblera.scm.evrezo.R.id.list_msg_title);
        this.messageText = view.findViewById(com.oblera.scm.evrezo.R.id.list_msg_text);
        this.messagePreview = view.findViewById(com.oblera.scm.evrezo.R.id.list_msg_preview);
        this.messageDate = view.findViewById(com.oblera.scm.evrezo.R.id.list_msg_date);
        this.frameLayoutNotification = view.findViewById(com.oblera.scm.evrezo.R.id.list_msg_noti);
        return view;
    }

    @Override
    public void bindData(ListItem<Discussion> item) {
        Discussion discussion = item.getModel();
        // Both image setters are cleared first, so a reused row does not briefly show the previous
        // discussion's picture.
        discussionImageDisplayer.setImageBitmap(null);
        discussionImageDisplayer.setImageDrawable(null);
        // A missing discussion, missing media, missing URL or the fixed placeholder image URL each
        // get the local placeholder drawable instead of a network load.
        if (discussion == null || discussion.adMedia == null || discussion.adMedia.getFullUrl() == null || discussion.adMedia.getFullUrl().
                equals("https://www2.marketplace.example/img/image-placeholder.png")) {
            imageView.setImageResource(R.drawable.list_placeholder);
        } else {
            discussionImageDisplayer.loadDiscussion(discussion, 1, 3);
        }
        // Checked after the image step, so a null model still leaves a placeholder while none of
        // the text fields are touched.
        if (discussion == null) {
            return;
        }
        Typeface myTypeface = ResourcesCompat.getFont(getContext(), R.font.roboto);
        // unreadCount is nullable; null and 0 both give normal weight, and any positive count
        // gives bold.
        if (discussion.unreadCount != null && discussion.unreadCount > 0) {
            messageTitle.setTypeface(myTypeface, Typeface.BOLD);
        } else {
            messageTitle.setTypeface(myTypeface, Typeface.NORMAL);
        }
        frameLayoutNotification.setVisibility(discussion.isOnline ? View.VISIBLE : View.GONE);
        messageTitle.setText(discussion.getOtherAccountName());
        messageText.setText(discussion.adSubject);
        messageText.setEllipsize(TextUtils.TruncateAt.END);

        // For job application links whose trimmed preview starts with one fixed label line and
        // also contains a second one, the raw preview is replaced by a fixed resource text.
        if (discussion.linkType != null && discussion.linkType.equals("jobapplication") && discussion.preview.trim().startsWith("N\u00e9v:\n") &&
                discussion.preview.contains("Telefonsz\u00e1m:\n")) {
            messagePreview.setText(getResources().getString(R.string.list_message_fancy_message_preview_text));
        } else {
            messagePreview.setText(discussion.preview);
        }

        // The timestamp is in seconds; multiplying by a long literal converts it to milliseconds
        // in long arithmetic, so 90 becomes 90000.
        Date lastMessageDate = new Date(discussion.discussionTimeStamp * 1000L);
        // A message from today shows the today string followed directly by HH:mm, such as that
        // string then 14:05; older messages show yyyy.MM.dd. Both formatters use the
        // Europe/Budapest zone.
        if (DateUtils.isToday(lastMessageDate.getTime())) {
            SimpleDateFormat fmt = new SimpleDateFormat("HH:mm", Locale.getDefault());
            fmt.setTimeZone(TimeZone.getTimeZone("Europe/Budapest"));
            String leftPartString = getResources().getString(R.string.today);
            String rightPartString = fmt.format(lastMessageDate);
            messageDate.setText(String.format(Locale.getDefault(), "%s%s", leftPartString, rightPartString));

        } else {
            SimpleDateFormat fmt = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
            fmt.setTimeZone(TimeZone.getTimeZone("Europe/Budapest"));
            messageDate.setText(fmt.format(lastMessageDate));
        }
    }
}
