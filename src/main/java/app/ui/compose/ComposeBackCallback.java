/*
 * Back press callback that invokes the zero-argument function held in a Compose MutableState at
 * press time. Replacing the state's value changes the handler without registering again.
 */
package app.ui.compose;

import androidx.activity.OnBackPressedCallback;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

public final class ComposeBackCallback extends OnBackPressedCallback {

    public final MutableState callbackState;

    public ComposeBackCallback(final boolean enabled, final MutableState callbackState) {
        super(enabled);
        this.callbackState = callbackState;
    }

    @Override
    public final void handleOnBackPressed(){
        ((Function0)this.callbackState.getValue()).invoke();
    }
}
