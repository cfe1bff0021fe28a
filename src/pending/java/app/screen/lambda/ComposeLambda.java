/*
 * Builds the price dialog's composable content from the owning fragment's price, total and
 * currency. The kind-0 body hands a new kind-1 instance to the app theme as its content, so the
 * theme wraps the dialog. The kind-1 body resolves dismiss and save callbacks from composer slots
 * before calling PriceDialog.
 */
package app.screen.lambda;

import app.actions.IndexedAction;
import app.braze.calls.DeferredTask;

import app.chat.ui4.AttachmentUi;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import p1.e_2;
import p1.m;
import p1.q_2;

import kotlin.Unit;

import x1.d_2;

/**
 * Composable content for the price dialog.
 * Kind 0 wraps the dialog in a themed surface; any other kind renders the dialog itself.
 */
public final class ComposeLambda implements Function2 {

    public final int kind;
    public final PriceDialogFragment owner;

    public ComposeLambda(final PriceDialogFragment owner, final int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * Both arguments are cast without checks; both kinds return Unit.
     */
    @Override
    public final Object invoke(final Object arg1, final Object arg2) {
        switch (kind) {
            case 0:
                renderThemeSurface((q_2) arg1, (Integer) arg2);
                return Unit.INSTANCE;
            default:
                renderPriceDialog((q_2) arg1, (Integer) arg2);
                return Unit.INSTANCE;
        }
    }

    private void renderPriceDialog(final q_2 composer, final int changed) {
        // Rendering continues only if S accepts the low bit and whether the two low bits differ
        // from 2; otherwise V is called and nothing is drawn.
        if (!composer.S(changed & 1, (changed & 3) != 2)) {
            composer.V();
            return;
        }

        final PriceDialogFragment owner = this.owner;
        String price = owner.price;
        String total = owner.total;
        String currency = owner.currency;

        // Remember dismiss callback
        Function0 dismiss;
        boolean keyMatch = composer.h(owner);
        Object cachedDismiss = composer.P();
        e_2 emptyMarker = m.a;
        // The value from P is reused only when h reported no match and the value is not m.a;
        // otherwise a new DeferredTask bound to owner is made and stored with m0.
        if (!keyMatch && cachedDismiss != emptyMarker) {
            dismiss = (Function0) cachedDismiss;
        } else {
            dismiss = new DeferredTask(9, owner);
            composer.m0(dismiss);
        }

        // Get or create save callback
        Function0 save;
        // A listener set on the fragment takes precedence; each branch opens with b0 under its own
        // key, and both meet at p(false).
        if (owner.listener != null) {
            composer.b0(2126396175);
            save = owner.listener;
        } else {
            composer.b0(1493790246);
            Object cachedSave = composer.P();
            if (cachedSave == emptyMarker) {
                cachedSave = new IndexedAction(13);
                composer.m0(cachedSave);
            }
            save = (Function0) cachedSave;
        }
        composer.p(false);

        PriceDialogKt.PriceDialog(price, total, currency, dismiss, save, composer, 0);
    }

    private void renderThemeSurface(final q_2 composer, final int changed) {
        if (!composer.S(changed & 1, (changed & 3) != 2)) {
            composer.V();
            return;
        }

        // Same owner with kind 1, so the themed content runs renderPriceDialog.
        Function2 content = d_2.d(-1839126054, composer, new ComposeLambda(owner, 1));
        AttachmentUi.appTheme(48, composer, content, false);
    }
}
