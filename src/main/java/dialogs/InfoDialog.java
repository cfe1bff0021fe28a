package dialogs;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.painter.Painter;
import kotlin.jvm.functions.Function0;

/**
 * The info card under the made-up name the decompiled composables call it by (app.util.AppUtils'
 * checkout info card), with the caller's composer; the changed flags and defaults mask are not
 * handed on, so the card is compared on each recomposition.
 */
public final class InfoDialog {
    private InfoDialog() {
    }

    public static void show(String title, Object content, String buttonText, long buttonTextColor, Painter icon,
            Object iconColor, Function0 onButtonClick, Object backgroundColor, Composer composer, int changed, int defaults) {
        InfoCardCalls.infoCard(title, content, buttonText, buttonTextColor, icon, iconColor, onButtonClick, backgroundColor,
                composer, 0);
    }
}
