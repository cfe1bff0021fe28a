/*
 * Callback that ignores its argument, asks FocusHandle to request focus for the stored handle, and
 * returns Unit; the kind field changes nothing, since both branches make the same call.
 */
package app.complaint2;

import app.focus.FocusHandle;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class OwnerLambda implements Function1 {
    public final int kind;
    public final FocusHandle owner;

    public OwnerLambda(FocusHandle owner,int kind) { this.kind = kind;
        this.owner = owner; }

    @Override
    public final Object invoke(Object u) {
        int opt =kind;
        switch (opt) {
            case 0:
            {
                FocusHandle.request(owner);
                break;
            }
            default:
            {
                FocusHandle.request(owner);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
