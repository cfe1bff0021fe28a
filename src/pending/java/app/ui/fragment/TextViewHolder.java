package app.ui.fragment;

import android.widget.TextView;

import androidx.recyclerview.widget.n2_2;

import holders.MultiTypeHolder;

public final class TextViewHolder extends n2_2 {
    public final MultiTypeHolder binding;

    public TextViewHolder(MultiTypeHolder multiTypeHolder) {
        // The holder's delegate must be a TextView, or this cast throws ClassCastException.
        super((TextView) multiTypeHolder.delegate);
        this.binding = multiTypeHolder;
    }
}
