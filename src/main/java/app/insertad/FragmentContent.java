/*
 * Compose content for InsertAdFragment, split by kind. Kind 0 wraps a kind-1 instance as a
 * remembered composable lambda inside AttachmentUi.appTheme. Kind 1 draws OverlayKt.Overlay with a
 * callback bound to the fragment's navigateToWebView. Both return Unit and skip their body when
 * the composer allows it.
 */
package app.insertad;

import app.chat.ui4.AttachmentUi;
import app.chat.ui4.ReferenceDispatcher;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import j0.g_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.ui.overlay.OverlayKt;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class FragmentContent implements Function2 {
    public final int kind;
    public final InsertAdFragment $tmp0;

    public FragmentContent(InsertAdFragment insertAdFragment, int i) {
        this.kind = i;
        this.$tmp0 = insertAdFragment;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int kind = this.kind;
        Composer composer = (Composer) o;
        int intValue = (Integer) o1;
        switch (kind) {
            case 0:
                // The low two bits of the changed flags equal 2 when no parameter changed, which
                // lets the composer skip; for example intValue 2 passes false, while 1 or 3 pass
                // true and force the body to run.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // The inner content comes from rememberComposableLambda, so the same lambda
                    // object is reused across recompositions of this group.
                    AttachmentUi.appTheme(48, composer, ComposableLambdaKt.rememberComposableLambda(-1709799992, true, new FragmentContent(this.$tmp0, 1), composer, 54), false);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    Modifier modifier = g_2.C(Modifier.Companion, 16, 0.0F, 2);
                    InsertAdFragment insertAdFragment = this.$tmp0;
                    boolean changedInstance = composer.changedInstance(insertAdFragment);
                    Object objRememberedValue = composer.rememberedValue();
                    // Reuse the remembered callback unless the fragment instance changed
                    if (changedInstance || objRememberedValue == Composer.Companion.getEmpty()) {
                        // On first composition rememberedValue returns the Empty sentinel, so a
                        // new reference is built and stored with updateRememberedValue for later
                        // recompositions to read back.
                        ReferenceDispatcher referenceDispatcher = new ReferenceDispatcher(1, insertAdFragment, InsertAdFragment.class, "navigateToWebView",
                                "navigateToWebView(Lhu/evrezo/core/domain/model/InfoUrl;)V", 0, 7);
                        composer.updateRememberedValue(referenceDispatcher);
                        objRememberedValue = referenceDispatcher;
                    }
                    // The remembered value must also be a KFunction for this cast to hold.
                    OverlayKt.Overlay(modifier, (Function1) (kotlin.reflect.KFunction) objRememberedValue, composer, 6, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
