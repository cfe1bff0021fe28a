package pricecontent;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import widgets.WidgetCalls;

/**
 * The price sheet's title row action (R8's merged composable
 * lambda, kind 3): a button that clears the range through the sheet's reset callback.
 */
public final class ActionContent implements Function2<Object, Object, Object> {
    public final int kind;
    public final Function0 reset;

    public ActionContent(int kind, Function0 reset) {
        this.kind = kind;
        this.reset = reset;
    }

    @Override
    public Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int changed = (Integer) changedObject;
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            WidgetCalls.resetAction(reset, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
