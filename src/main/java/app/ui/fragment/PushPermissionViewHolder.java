/*
 * RecyclerView holder whose item view is a PushPermissionAlertView. The same view is kept in
 * alertView so that binding code can use it without casting.
 */
package app.ui.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.oblera.scm.evrezo.ui.common.push.view.PushPermissionAlertView;

public final class PushPermissionViewHolder extends RecyclerView.ViewHolder {
    public final PushPermissionAlertView alertView;

    public PushPermissionViewHolder(PushPermissionAlertView pushPermission) {
        super(pushPermission);
        this.alertView = pushPermission;
    }
}
