/*
 * RecyclerView holder built from a MultiTypeHolder, whose delegate serves as the item view. The
 * MultiTypeHolder itself is kept in binding.
 */
package app.ui.fragment;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import holders.MultiTypeHolder;

public final class TextViewHolder extends RecyclerView.ViewHolder {
    public final MultiTypeHolder binding;

    public TextViewHolder(MultiTypeHolder multiTypeHolder) {
        // Throws ClassCastException if the delegate is not a TextView.
        super((TextView) multiTypeHolder.delegate);
        this.binding = multiTypeHolder;
    }
}
