package app.contact.ui;

import items.ContactItem;

// Items of the same class are treated as the same item with the same contents
public final class ItemDiffCallback extends androidx.recyclerview.widget.c_2 {

    @Override
    public final boolean a(final Object oldItem, final Object newItem){
        final ContactItem oldEntry = (ContactItem) oldItem;
        final ContactItem newEntry = (ContactItem) newItem;
        boolean same = false;
        if(oldEntry.getClass().equals((Object)newEntry.getClass())) {
            same = true;
        }
        return same;
    }

    @Override
    public final boolean b(final Object oldItem, final Object newItem){
        final ContactItem oldEntry = (ContactItem) oldItem;
        final ContactItem newEntry = (ContactItem) newItem;
        boolean same = false;
        if(oldEntry.getClass().equals((Object)newEntry.getClass())) {
            same = true;
        }
        return same;
    }
}
