/*
 * Compose-style Function2 that renders a settings sheet by calling ContentBlocks.renderSheet with
 * the captured title, enabled flag, subtitle, summary, checked state, option list, three callbacks
 * and trailing lambda. It takes the composer from the first argument and uses a changed mask built
 * from the constant 1.
 */
package app.ui5;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import compose.runtime.ComposeUtils;
import androidx.compose.runtime.Composer;

public final class SettingsRowContent implements Function2 {
    public final String title;
    public final boolean enabled;
    public final String subtitle;
    public final String summary;
    public final boolean checked;
    public final List options;
    public final Function1 onSelect;
    public final Function1 onToggle;
    public final Function1 onDismiss;
    public final Function0 trailing;
    public final int flags;

    public SettingsRowContent(String title, boolean enabled, String subtitle,
                              String summary, boolean checked, List settingsList,
                              Function1 onSelect, Function1 onToggle, Function1 onDismiss,
                              Function0 trailing, int size, int flags) {
        this.title = title;
        this.enabled = enabled;
        this.subtitle = subtitle;
        this.summary = summary;
        this.checked = checked;
        this.options = settingsList;
        this.onSelect = onSelect;
        this.onToggle = onToggle;
        this.onDismiss = onDismiss;
        this.trailing = trailing;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object composerObj, Object intObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) intObj).intValue();

        // The mask is derived from the constant 1 rather than a stored field, so every call passes
        // the same value.
        int flagsEval = ComposeUtils.updateChangedFlags(1);

        // Arguments must follow renderSheet's parameter order; the normalized mask goes before the
        // stored flags, which are forwarded last and unchanged.
        ContentBlocks.renderSheet(
                title,
                enabled,
                subtitle,
                summary,
                checked,
                options,
                onSelect,
                onToggle,
                onDismiss,
                trailing,
                composer,
                flagsEval,
                flags
        );
        // Returns Unit.INSTANCE so the object can stand in for a Kotlin lambda that returns Unit.
        return Unit.INSTANCE;
    }
}
