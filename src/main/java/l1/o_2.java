package l1;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.material3.CardColors;
import androidx.compose.material3.CardElevation;
import androidx.compose.material3.CardKt;
import androidx.compose.material3.SnackbarHostKt;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import kotlin.jvm.functions.Function3;

import app.ui.compose3.MaterialCalls;

/**
 * material3's statics under the made-up name the decompiled files call them by: f is HorizontalDivider, c is
 * Card (its parameters and mask as Card's), s is CardDefaults.cardColors with a container colour, n is
 * SnackbarHost(hostState, modifier, snackbar), t is a card's elevation at rest (the other states at material3's filled-card
 * defaults, as the mask leaves them).
 */
public final class o_2 {
    private o_2() {
    }

    public static void f(Modifier modifier, float thickness, long color, Composer composer, int changed, int mask) {
        MaterialCalls.horizontalDivider(modifier, thickness, color, mask, composer, 0);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void c(Modifier modifier, Shape shape, CardColors colors, CardElevation elevation, BorderStroke border,
            Function3 content, Composer composer, int changed, int mask) {
        CardKt.Card(modifier, shape, colors, elevation, border, content, composer, changed, mask);
    }

    public static CardColors s(long containerColor, Composer composer, int changed) {
        return MaterialCalls.cardColors(containerColor, composer, 0);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void n(SnackbarHostState hostState, Modifier modifier, Function3 snackbar, Composer composer, int changed, int mask) {
        SnackbarHostKt.SnackbarHost(hostState, modifier, snackbar, composer, changed, mask);
    }

    public static CardElevation t(int mask, float defaultElevation) {
        return CardElevationsKt.restingCardElevation(defaultElevation);
    }
}
