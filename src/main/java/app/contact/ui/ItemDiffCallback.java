/*
 * DiffUtil item callback for contact list entries in which both checks give the same answer,
 * because they compare runtime classes and never field values.
 */
package app.contact.ui;

import androidx.recyclerview.widget.DiffUtil;
import contact.item.ContactItem;

// Items of the same class are treated as the same item with the same contents
public final class ItemDiffCallback extends DiffUtil.ItemCallback<Object> {

    @Override
    public final boolean areContentsTheSame(final Object oldItem, final Object newItem){
        // The casts throw ClassCastException if the list holds any object that is not a
        // ContactItem.
        final ContactItem oldEntry = (ContactItem) oldItem;
        final ContactItem newEntry = (ContactItem) newItem;
        boolean same = false;
        // Since contents count as equal whenever classes match, DiffUtil reports no change for an
        // updated item of the same class, and that row is not rebound.
        if(oldEntry.getClass().equals((Object)newEntry.getClass())) {
            same = true;
        }
        return same;
    }

    @Override
    public final boolean areItemsTheSame(final Object oldItem, final Object newItem){
        final ContactItem oldEntry = (ContactItem) oldItem;
        final ContactItem newEntry = (ContactItem) newItem;
        boolean same = false;
        if(oldEntry.getClass().equals((Object)newEntry.getClass())) {
            same = true;
        }
        return same;
    }
}
