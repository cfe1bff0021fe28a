package app.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.n2_2;

/**
 * The constructor leaves all view fields null; they must be assigned before use.
 */
public final class ItemViewHolder extends n2_2 {
    public LinearLayout contentContainer;
    public ImageView iconView;
    public FrameLayout frameContainer;
    public TextView titleView;

    public ItemViewHolder(View view) {
        super(view);
    }
}
