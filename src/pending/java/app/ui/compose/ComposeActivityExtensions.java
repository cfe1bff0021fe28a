/*
 * Sets Compose content on a ComponentManager's window. If the first child of the content frame is
 * already a ComposeView, that view gets the new content. Otherwise a new ComposeView gets it, the
 * decor view goes through three getter and setter checks, and the new view is installed as the
 * content view.
 */
package app.ui.compose;

import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.lifecycle.x0_2;

import com.google.android.gms.internal.measurement.c5_2;

import composables.ColorSpec;
import host.ComponentManager;

public abstract class ComposeActivityExtensions {

    /**
     * -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the installed view wraps its content in both
     * width and height.
     */
    public static final ViewGroup.LayoutParams wrapContentParams = new ViewGroup.LayoutParams(-2, -2);

    // Reuses an existing ComposeView in the content frame or installs a new one
    public static void setComposeContent(final ComponentManager componentManager, final ColorSpec content) {
        final ViewGroup contentView = (ViewGroup) componentManager.getWindow().getDecorView().findViewById(android.R.id.content);
        // getChildAt returns null for an empty content frame, which fails the instanceof test and
        // leads to creating a new view.
        final View existingView = contentView.getChildAt(0);

        final ComposeView composeView;
        if (existingView instanceof ComposeView) {
            composeView = (ComposeView) existingView;
        } else {
            composeView = null;
        }

        if (composeView != null) {
            // The parent composition context is cleared before the content is set, in this branch
            // and in the creation branch.
            composeView.setParentCompositionContext(null);
            composeView.setContent(content);
        } else {
            final ComposeView composeView2 = new ComposeView(componentManager, null, 6);

            composeView2.setParentCompositionContext(null);
            composeView2.setContent(content);

            final View decorView = componentManager.getWindow().getDecorView();
            // These checks run only when a new view is installed, and each setter is called with
            // the component manager only when its matching getter returns null, so values already
            // on the decor view stay.
            if (x0_2.e(decorView) == null) {
                x0_2.l(decorView, componentManager);
            }
            if (x0_2.f(decorView) == null) {
                x0_2.m(decorView, componentManager);
            }
            if (c5_2.l(decorView) == null) {
                c5_2.s(decorView, componentManager);
            }

            // Setting the content view replaces whatever the content frame held before.
            componentManager.setContentView(composeView2, wrapContentParams);
        }
    }
}
