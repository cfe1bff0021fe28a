/*
 * Turns a stored boolean into a call on a one-argument callback each time it is invoked, and
 * always returns Unit. The kind chosen at construction decides whether the callback gets the
 * inverted flag or ClickEvent.INSTANCE. All fields are final, so repeated invokes send the same
 * value.
 */
package app.chat.poll2;

import events.ClickEvent;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class BooleanToggleAction implements Function0 {

    public final int kind;
    public final Function1 callback;
    public final boolean value;

    /**
     * Without a kind the action takes kind 5, which falls to the default branch. With value false
     * the callback gets ClickEvent.INSTANCE; with value true it is not called at all.
     */
    public BooleanToggleAction(Function1 callback, boolean value) {
        this.kind = 5;
        this.value = value;
        this.callback = callback;
    }

    public BooleanToggleAction(Function1 callback, boolean value, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        // Kinds 0-4 pass the inverted flag; any other kind only reports a click while the flag is unset.
        switch (kind) {
            case 0:
                {
                    // The result is boxed before the call, so with kind 0 and value true the
                    // callback receives Boolean.FALSE.
                    Boolean toggled = !value;
                    callback.invoke(toggled);
                    break;
                }
            case 1:
                {
                    Boolean toggled = !value;
                    callback.invoke(toggled);
                    break;
                }
            case 2:
                {
                    Boolean toggled = !value;
                    callback.invoke(toggled);
                    break;
                }
            case 3:
                {
                    Boolean toggled = !value;
                    callback.invoke(toggled);
                    break;
                }
            case 4:
                {
                    Boolean toggled = !value;
                    callback.invoke(toggled);
                    break;
                }
            default:
                if (!value) {
                    ClickEvent instance = ClickEvent.INSTANCE;
                    callback.invoke(instance);
                }
                return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
