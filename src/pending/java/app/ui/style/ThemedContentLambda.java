/*
 * Compose lambda called with a composer and a changed-flags Integer, with three modes. Mode 1, set
 * by the two-argument constructor, provides composition locals: a new ExtendedTypography, plus a
 * selection state chosen by selected. These surround the content, which is wrapped in
 * ContentWrapperLambda. Mode 0 calls AttachmentUi.appTheme. Any other mode calls
 * ContentContainers.ContentContainer. Both of these pass content and selected together with a
 * fixed flags value from h_2.J.
 */
package app.ui.style;

import app.chat.ui4.AttachmentUi;
import app.conversation.ui.ContentWrapperLambda;
import app.theme.ExtendedTypography;
import app.theme.SelectionLocals;
import app.theme.TypographyLocals;
import app.ui.layout.ContentContainers;

import kotlin.jvm.functions.Function2;

import p1.h_2;
import p1.n1_2;
import p1.q_2;

import wc0.c0_2;

public final class ThemedContentLambda implements Function2 {
    public final int mode;
    public final boolean selected;
    public final x1.c_2 content;

    public ThemedContentLambda(boolean selected, x1.c_2 content) {
        this.mode = 1;
        this.selected = selected;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int mode = this.mode;
        q_2 composer = (q_2) obj;
        Integer changed = (Integer) obj2;
        // Mode 0 and the default branch break out to the shared return below, while mode 1 returns
        // directly. All three return c0_2.a.
        switch (mode) {
            case 0: {
                changed.getClass();
                AttachmentUi.appTheme(h_2.J(49), composer, content, selected);
                break;
            }
            case 1: {
                int status = changed;
                // The body runs only when S accepts bit 0 and the low-two-bits test; for example,
                // status 2 gives (0, false). Otherwise V is called.
                if (composer.S(status & 1, (status & 3) != 2)) {
                    h_2.b(
                            new n1_2[]{
                                    TypographyLocals.localTypography.a(new ExtendedTypography()),
                                    SelectionLocals.localSelection.a(this.selected ? SelectionLocals.selectedState : SelectionLocals.defaultState)
                            },
                            x1.d_2.d(-1414412006, composer, new ContentWrapperLambda(this.content, 21, (byte) 0)),
                            composer, 56);
                } else {
                    composer.V();
                }
                return c0_2.a;
            }
            default: {
                changed.getClass();
                ContentContainers.ContentContainer(h_2.J(385), composer, content, selected);
                break;
            }
        }
        return c0_2.a;
    }

    /**
     * Mode is taken as given, so any value other than 0 or 1 reaches the default branch.
     */
    public ThemedContentLambda(boolean selected, x1.c_2 content, int event, int mode) {
        this.mode = mode;
        this.selected = selected;
        this.content = content;
    }
}
