/*
 * Stand-in for the chat SDK's "translated" label under a message (the SDK's Compose UI is not served):
 * one line of secondary text naming the language the message is shown in.
 */
package translation;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.resources.StringResources;
import app.ui2.Texts;
import com.oblera.iberica.evrezo.R;
import java.util.Locale;

public final class TranslatedLabel {
    private TranslatedLabel() {
    }

    public static void Render(int changed, Modifier modifier, String language, Composer composer) {
        String languageName = Locale.forLanguageTag(language).getDisplayLanguage();
        String label = StringResources.formatStringResource(R.string.stream_compose_message_list_translated,
                new Object[]{languageName}, composer);
        Texts.text(label, modifier == null ? Modifier.Companion : modifier, f20.a_2.textSecondary(composer), 0L, null, 0L,
                null, 0L, 0, false, 0, 0, null, f20.LocalTypography.current(composer).getCaption(), composer, 0, 0, 65528);
    }
}
