/*
 * Renders a decorated layout from optional header, trailing and tail slots, a body and a
 * background shape. Each call supplies a progress value, two packed colors, a width and change
 * flags. invoke first fills in the change bits for its four value arguments. It then either skips,
 * or builds a lambda for each present slot, reads three FieldColors colors through
 * rememberUpdatedState, remembers a size state and a progress updater, and passes everything to
 * DecorationLayouts.layout. Every branch opens and closes its own keyed group, so the group
 * structure matches whichever slots are null.
 */
package app.ui2;

import drawing.Backgrounds;
import foundation.FixedPadding;
import graphics.ColorSwatch;
import graphics.Shape;
import lambdas.ColorSpec;
import lambdas.ComposableLambdas;
import layout.Modifiers;
import runtime.ComposeRuntimeHelper;
import runtime.ComposeUtils;
import androidx.compose.runtime.Composer;
import runtime.ComposerEmpty;

/**
 * Lays out the header, the two icon slots and the body content with the colors from {@link FieldColors}.
 */
public final class SlotLayoutContent implements functions.Function6 {

    public final kotlin.jvm.functions.Function2 header;
    public final FieldColors colors;
    public final kotlin.jvm.functions.Function2 trailing;
    public final kotlin.jvm.functions.Function2 tail;
    public final Shape textStyle;
    public final kotlin.jvm.functions.Function2 bodyContent;
    /**
     * Shared by the slot content lambda and the layout call.
     */
    public final FixedPadding contentPadding;
    /**
     * Read only by the header lambda.
     */
    public final boolean enabled;
    /**
     * Styles the slot content lambda that is built with the size state.
     */
    public final ColorSpec contentStyle;

    public SlotLayoutContent(kotlin.jvm.functions.Function2 header,
                      String variant,
                      FieldColors colors, app.flow.events.EventBus eventBus,
                      kotlin.jvm.functions.Function2 trailing,
                      kotlin.jvm.functions.Function2 tail,
                      Shape textStyle,
                      kotlin.jvm.functions.Function2 bodyContent,
                      FixedPadding contentPadding,
                      boolean enabled,
                      ColorSpec contentStyle) {
        InputPhase.values();
        this.header = header;
        this.colors = colors;
        this.trailing = trailing;
        this.tail = tail;
        this.textStyle = textStyle;
        this.bodyContent = bodyContent;
        this.contentPadding = contentPadding;
        this.enabled = enabled;
        this.contentStyle = contentStyle;
    }

    @Override
    public final Object invoke(Object o, Object o2, Object o3, Object o4, Object o5, Object o6) {
        float progress = ((Number) o).floatValue();
        long headerColor = ((ColorSwatch) o2).value;
        long trailingTint = ((ColorSwatch) o3).value;
        float tailWidth = ((Number) o4).floatValue();
        Composer composer = (Composer) o5;
        int changed = ((Number) o6).intValue();

        // Each argument has a three-bit slot starting at bit 1, 4, 7 or 10. When the caller left a
        // slot's two low bits empty, the composer is asked and 4 (changed) or 2 (same) is written,
        // shifted to that slot.
        if ((changed & 6) == 0) {
            changed |= composer.changedFloat(progress) ? 4 : 2;
        }

        if ((changed & 0x30) == 0) {
            changed |= composer.changedLong(headerColor) ? 32 : 16;
        }

        if ((changed & 0x180) == 0) {
            changed |= composer.changedLong(trailingTint) ? 256 : 128;
        }

        if ((changed & 0xc00) == 0) {
            changed |= composer.changedFloat(tailWidth) ? 2048 : 1024;
        }

        // The body may be skipped only when every checked bit matches 0x2492: all four arguments
        // report same, bit 13 is set and bit 0 is clear. For example, 2 | 16 | 128 | 1024 | 0x2000
        // equals 9362, while a changed progress puts 4 in place of 2 and forces execution.
        if (composer.shouldExecute(changed & 1, (changed & 0x2493) != 9362)) {
            ColorSpec headerContent;
            // A null slot still opens and closes an empty group with its own key, so both branches
            // leave the same number of groups behind.
            if (header == null) {
                composer.startGroup(986681709);
                composer.end(false);
                headerContent = null;
            } else {
                composer.startGroup(986681710);
                headerContent = ComposableLambdas.create(723429411, composer, new LabelContent(progress, trailingTint, this.header, enabled, headerColor));
                composer.end(false);
            }

            composer.startGroup(988093542);
            composer.end(false);

            composer.startGroup(-1519634405);
            long headerTint = colors.leadingIconColor;
            // The leading icon color is passed through rememberUpdatedState and then read back
            // from that state.
            runtime.ComposeState headerState = ComposeUtils.rememberUpdatedState(new ColorSwatch(headerTint), composer);
            composer.end(false);

            long headerTint2 = ((ColorSwatch) headerState.getValue()).value;

            ColorSpec trailingContent;
            if (trailing == null) {
                composer.startGroup(988282301);
                composer.end(false);
                trailingContent = null;
            } else {
                composer.startGroup(988282302);
                // The trailing slot is tinted with the leading icon color, while the tail slot
                // below uses the trailing icon color.
                trailingContent = ComposableLambdas.create(-317090443, composer, new IconContent(headerTint2, this.trailing, 0, (byte) 0));
                composer.end(false);
            }

            composer.startGroup(1383318157);
            long footerTint = colors.trailingIconColor;
            runtime.ComposeState footerState = ComposeUtils.rememberUpdatedState(new ColorSwatch(footerTint), composer);
            composer.end(false);

            long footerTint2 = ((ColorSwatch) footerState.getValue()).value;

            ColorSpec tailContent;
            if (tail == null) {
                composer.startGroup(988575964);
                composer.end(false);
                tailContent = null;
            } else {
                composer.startGroup(988575965);
                tailContent = ComposableLambdas.create(262889693, composer, new IconContent(footerTint2, this.tail, 1, (byte) 0));
                composer.end(false);
            }

            composer.startGroup(-1423938813);
            long bodyTint = colors.containerColor;
            runtime.ComposeState bodyState = ComposeUtils.rememberUpdatedState(new ColorSwatch(bodyTint), composer);
            composer.end(false);

            long bodyTint2 = ((ColorSwatch) bodyState.getValue()).value;

            // The container color fills the background, in the textStyle shape, behind the body.
            layout.Modifier2 bodyModifier= Backgrounds.background(Modifiers.base, bodyTint2, this.textStyle);
            InputPhase.values();
            // This group wraps both remembered values and the layout call, and it closes at the
            // end(false) after the layout.
            composer.startGroup(989436742);

            Object rightPadding = composer.rememberedValue();
            ComposeRuntimeHelper composerHelper = ComposerEmpty.marker;
            // The size state starts at PackedSize(0) and is created only while the slot still
            // holds the empty marker; later passes reuse it.
            if (rightPadding == composerHelper) {
                rightPadding = ComposeUtils.mutableStateOf(new geometry.PackedSize(0L));
                composer.updateRememberedValue(rightPadding);
            }

            runtime.MutableState2 lastContentSize = (runtime.MutableState2) rightPadding;

            ColorSpec slotContent = ComposableLambdas.create(-1107746014, composer,
                    new app.chat.compose2.MessageContentLambda(lastContentSize, this.contentPadding, this.contentStyle, 9));

            Object remembered = composer.rememberedValue();
            // The updater is rebuilt when the progress slot reads 4 (changed) or when nothing is
            // remembered yet; the non-short-circuit | evaluates both tests.
            if (((changed & 0xe) == 4) | (remembered == composerHelper)) {
                remembered = new gestures.ProgressUpdater(progress, lastContentSize);
                composer.updateRememberedValue(remembered);
            }

            kotlin.jvm.functions.Function1 updateSlideProgress = (kotlin.jvm.functions.Function1) remembered;
            // Moves the progress bits 1-3 to bits 22-24 and adds 0x30000000; with a changed
            // progress (4) this gives 0x800000 | 0x30000000 = 0x30800000.
            int layoutFlags = changed << 21 & 0x1c00000 | 0x30000000;
            DecorationLayouts.layout(bodyModifier, this.bodyContent,
                    null, headerContent,
                    trailingContent, tailContent,
                    progress, updateSlideProgress, slotContent,
                    this.contentPadding, composer,
                    layoutFlags);

            composer.end(false);
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
