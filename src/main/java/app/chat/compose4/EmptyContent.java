/*
 * A composable body that draws nothing: it lets the composer skip its group when allowed and
 * always returns Unit.
 */
package app.chat.compose4;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

public final class EmptyContent implements Function2 {

    public static final EmptyContent INSTANCE = new EmptyContent();

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The low two bits of the changed flags equal 2 (6 & 3 = 2, for example) only when no
        // input changed. Skipping then also needs the composer's consent.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
