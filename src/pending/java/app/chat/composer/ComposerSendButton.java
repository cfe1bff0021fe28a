/*
 * A two-mode composable body chosen by kind. Kind 0 draws the attachment-picker send icon with its
 * test tag, left-icon drawable, accessibility text and a tint from the chat colors. Any other kind
 * renders ComposerPreviews.preview with the compact flag. Both modes return Unit and skip their
 * work when the composer reports that nothing changed.
 */
package app.chat.composer;

import app.events.FilePickerKt;
import app.events.StringResources;
import app.graphics4.Painter;
import app.ui.callbacks.SearchViewModel;
import app.ui.compose3.ComposerIcons;

import com.oblera.iberica.evrezo.R;

import platform.CompositionLocals;
import platform.TestTags;

import layout.Modifier;
import layout.Modifiers;

import theme.ThemeHolder;

import colors.ChatLocals;
import colors.PhoneVerifyContract;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

import previews.ComposerPreviews;

public final class ComposerSendButton implements Function2 {
    public final int kind;
    public final boolean isCompact;

    /**
     * Arguments arrive as (isCompact, kind), the reverse of the field order, so callers must not
     * swap them.
     */
    public ComposerSendButton(boolean isCompact, int kind) {
        this.kind = kind;
        this.isCompact = isCompact;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) p1;
                if ((((Number) p2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    ThemeHolder themeHolder = (ThemeHolder) composer.consume(CompositionLocals.THEME_HOLDER);
                    Modifier modifierFor = SearchViewModel.modifierFor(Modifiers.DEFAULT, themeHolder);
                    // UI tests can find this icon by its test tag string, so changing the string
                    // breaks lookups that use it.
                    Modifier testTag = TestTags.testTag(modifierFor, "Stream_AttachmentPickerSendButton");
                    Painter painterResource = FilePickerKt.painterResource(R.drawable.stream_compose_ic_left, 0, composer);
                    String stringResource = StringResources.stringResource(R.string.stream_compose_send_attachment, composer);
                    long color;
                    // Each branch opens its own replace group with a distinct key, so the composer
                    // keeps the compact and regular color reads apart when isCompact flips.
                    if (isCompact) {
                        composer.startReplaceGroup(682951471);
                        color = ((PhoneVerifyContract) composer.consume(ChatLocals.CHAT_COLORS)).compactColor;
                        composer.end(false);
                    } else {
                        composer.startReplaceGroup(683026925);
                        color = ((PhoneVerifyContract) composer.consume(ChatLocals.CHAT_COLORS)).color;
                        composer.end(false);
                    }
                    ComposerIcons.icon(painterResource, stringResource, testTag, color, composer, 0, 0);
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) p1;
                if ((((Number) p2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Preview mode passes only the compact flag and a zero changed mask.
                    ComposerPreviews.preview(0, composer, isCompact);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
