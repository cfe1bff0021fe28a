/*
 * Forwards every click to a static DefaultInAppMessageViewWrapper handler, passing the clicked
 * view.
 */
package inapp.binding;

import android.view.View;

import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper;

public final class ViewClickListener implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DefaultInAppMessageViewWrapper.l(view);
    }
}
