/*
 * Holds an ImageEditBinding for a RecyclerView row; the constructor cast throws unless the
 * binding's root is a ConstraintLayout.
 */
package app.account.address;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.imageedit.ImageEditBinding;

public final class AddressViewHolder extends RecyclerView.ViewHolder {

    public final ImageEditBinding binding;

    public AddressViewHolder(final ImageEditBinding binding) {
        super((ConstraintLayout) binding.root);
        this.binding = binding;
    }
}
