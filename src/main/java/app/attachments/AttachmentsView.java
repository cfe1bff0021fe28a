/*
 * View contract for an error text, an image attachment adapter and the image list's visibility.
 */
package app.attachments;

import app.view.ImageAttachmentAdapter;

public interface AttachmentsView {

    void setErrorMessage(final String str);

    void setImageAttachmentHandler(final ImageAttachmentAdapter imageAttachmentAdapter);

    void setImageListVisibility(final boolean bl);

}
