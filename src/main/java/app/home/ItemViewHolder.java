/*
 * RecyclerView holder exposing four public view fields; the constructor sets none of them, so
 * whoever binds it must assign them before they are read.
 */
package app.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout contentContainer;
    public ImageView iconView;
    public FrameLayout frameContainer;
    public TextView titleView;

    public ItemViewHolder(View view) {
        super(view);
    }
}
