package app.ui.compose3;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * material3's Tab under the made-up name the decompiled tab rows call it by (also e1.m5_2.a). R8 left
 * the call without its defaults mask: the modifier, enabled flag and colours it passes are the
 * placeholders of defaulted parameters, so the tab takes Tab's defaults for them.
 */
public final class SelectableTab {
    private SelectableTab() {
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void b(boolean selected, Function0 onClick, Modifier modifier, boolean enabled, Function2 text,
            long selectedContentColor, long unselectedContentColor, Composer composer, int changed) {
        TabCalls.tab(selected, onClick, text, composer, 0);
    }
}
