/*
 * Adapts a remote message list to MessageItemView rows, with the count and the items read straight
 * from the RemoteListManager. For messages sent by the current user, newView decides from the
 * otherReadUntil timestamp whether the other party has read the message. Only the latest such read
 * message gets the read time and the read-until marker. The user's side, inquirer or advertiser,
 * comes from a flag set at construction.
 */
package com.oblera.scm.evrezo.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.oblera.scm.evrezo.backend.manager.list.RemoteListManager;
import com.oblera.scm.evrezo.model.ListItem;
import com.oblera.scm.evrezo.model.submodels.Message;
import com.oblera.scm.evrezo.ui.listener.MediaListener;
import com.oblera.scm.evrezo.ui.view.MessageItemView;

public class MessageAdapter extends BaseListAdapter<ListItem<Message>, MessageItemView> {

    private RemoteListManager remoteListManager;
    private boolean userIsInquirer;
    private MediaListener mediaListener;
    /**
     * Time up to which the other party has read; when null, no message gets a read marker.
     */
    private Long otherReadUntil;

    public MessageAdapter(RemoteListManager remoteListManager, boolean userIsInquirer, Long otherReadUntil) {
        this.remoteListManager = remoteListManager;
        this.userIsInquirer = userIsInquirer;
        this.otherReadUntil = otherReadUntil;
    }

    @Override
    public int getItemCount() {
        return remoteListManager.getCount();
    }

    @Override
    protected MessageItemView newView(Context context, ViewGroup parent) {
        return null;
    }

    @Override
    protected MessageItemView newView(Context context, ViewGroup parent, int position) {
        // Views are built per position because the read marker depends on the messages after this
        // one.
        ListItem listItem = remoteListManager.getIndex(position, false);

        Message message = (Message) listItem.getModel();
        if (userIsTheSameAsMessage(message.sender)) {
            Long readAt = null;
            if (message.createdAt != null &&
                    otherReadUntil != null &&
                    message.createdAt <= otherReadUntil) {
                // Scans every later message; any later own message that is also within
                // otherReadUntil means this one is not the last read. Example: otherReadUntil 100
                // and own messages created at 90 and 95: the one at 90 gets nulls, the one at 95
                // gets readAt 95 and otherReadUntil.
                boolean isLastMessage = true;
                readAt = ((Message) listItem.getModel()).createdAt;
                int i = position + 1;
                if (i != remoteListManager.getCount()) {
                    while (i < remoteListManager.getCount()) {
                        ListItem nextMessageListItem = remoteListManager.getIndex(i, false);
                        Message nextMessage = (Message) nextMessageListItem.getModel();
                        if (userIsTheSameAsMessage(nextMessage.sender)) {
                            // Later own messages without a createdAt are skipped, because unboxing
                            // a null throws NullPointerException.
                            if (nextMessage.createdAt != null && nextMessage.createdAt <= otherReadUntil) {
                                isLastMessage = false;
                                readAt = null;
                            }
                        }
                        i++;
                    }
                }
                // Check if this message is the last one the other party has seen
                MessageItemView itemView = new MessageItemView(context,getUserRole(), isLastMessage ? otherReadUntil : null, readAt, mediaListener);
                return itemView;
            }
            // Own message not yet read, or without a createdAt: no marker and readAt stays null.
            return new MessageItemView(context, getUserRole(), null, readAt, mediaListener);
        }
        return new MessageItemView(context, getUserRole(), null, null, mediaListener);
    }

    /**
     * Only the exact string "inquirer" marks the inquirer side; every other sender counts as the
     * advertiser. The sender must be non-null, since equals is called on it.
     */
    public boolean userIsTheSameAsMessage(String messageSender) {
        return userIsInquirer && messageSender.equals("inquirer") ||
                !userIsInquirer && !messageSender.equals("inquirer");
    }

    public String getUserRole() {
        return this.userIsInquirer ? "inquirer" : "advertiser";
    }

    @Override
    protected void bindView(Context context, MessageItemView view, ListItem<Message> item, int position) {
        // The second argument is true only for messages whose linkType is exactly
        // "jobapplication".
        view.populate(item, item.getModel().linkType != null && item.getModel().linkType.equals("jobapplication"));
    }

    @Override
    public Object getItem(int position) {
        return remoteListManager.getIndex(position, true);
    }

    /**
     * Passed into each MessageItemView when it is created, so views built before this call keep
     * the earlier listener.
     */
    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }
}
