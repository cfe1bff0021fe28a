package app.ui.compose;

import host.BackPressCallback;

import lambdas.NoArgFunction;

import runtime.MutableState2;

public final class ComposeBackCallback extends BackPressCallback {

    /**
     * Read on every back press, so later changes to its value take effect.
     */
    public final MutableState2 callbackState;

    public ComposeBackCallback(final boolean enabled, final MutableState2 callbackState) {
        super(enabled);
        this.callbackState = callbackState;
    }

    /**
     * The state value must be a NoArgFunction, or the cast fails at press time.
     */
    @Override
    public final void handleOnBackPressed(){
        ((NoArgFunction)this.callbackState.getValue()).invoke();
    }
}
