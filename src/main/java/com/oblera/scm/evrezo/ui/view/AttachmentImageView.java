/*
 * Shows one attachment as an image plus its media-type label inside the frame that DynamicView
 * sets up. setupView inflates the row layout and keeps the image and label views. bindData fills
 * them from a ListItem, while populate fills them from a bare Attachment and also caps the image
 * height and colours the label. Both paths load the preview through a new AttachmentDisplayer when
 * one is present, and otherwise show a fixed drawable.
 */
package com.oblera.scm.evrezo.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.model.ListItem;
import com.oblera.scm.evrezo.model.submodels.Attachment;
import com.oblera.scm.evrezo.network.image.AttachmentDisplayer;

public class AttachmentImageView extends DynamicView<Attachment> {
    private ImageView imageView;
    private TextView textView;

    public AttachmentImageView(Context context) {
        super(context);
    }

    public AttachmentImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View setupView(LayoutInflater layoutInflater) {
        // Inflated with attachToRoot false because DynamicView.init adds the returned view itself.
        View view = layoutInflater.inflate(R.layout.list_item_attachment, this, false);
        this.imageView = view.findViewById(com.oblera.scm.evrezo.R.id.attachment_image);
        this.textView = view.findViewById(com.oblera.scm.evrezo.R.id.attachment_type);
        return view;
    }

    @Override
    public void bindData(ListItem<Attachment> item) {
        Attachment attachment = item.getModel();
        AttachmentDisplayer displayer = new AttachmentDisplayer(this.getContext(), this.imageView);

        // The image is made visible on both branches, so an empty or null preview still shows the
        // fallback drawable rather than a blank space.
        if (!TextUtils.isEmpty(attachment.preview)) {
            displayer.loadPreview(attachment.preview);
            imageView.setVisibility(VISIBLE);
        } else {
            displayer.setImageDrawable(getContext().getResources().getDrawable(R.drawable.attachement));
            imageView.setVisibility(VISIBLE);
        }

        this.textView.setText(attachment.mediaType);
    }

    public void populate(Attachment attachment, int color) {
        AttachmentDisplayer displayer = new AttachmentDisplayer(this.getContext(), this.imageView);
        this.imageView.setMaxHeight(getResources().getDimensionPixelSize(R.dimen.message_attachment_height));
        if (!TextUtils.isEmpty(attachment.preview)) {
            displayer.loadPreview(attachment.preview);
            imageView.setVisibility(VISIBLE);
        } else {
            displayer.setImageDrawable(getContext().getResources().getDrawable(R.drawable.attachement));
            imageView.setVisibility(VISIBLE);
        }
        // When mediaType is null, the label keeps whatever text and colour it had before.
        if (attachment.mediaType != null) {
            this.textView.setText(attachment.mediaType);
            this.textView.setTextColor(color);
        }
    }
}
