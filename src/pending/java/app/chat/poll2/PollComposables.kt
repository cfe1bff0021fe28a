/*
 * Packs several poll-screen composable bodies into one three-argument function object. The kind
 * chosen at construction selects which body runs, and first and second carry that body's captured
 * values, cast back to their real types on each call. Most bodies take a scope, the Composer and
 * an int of change flags, and skip when the flags and the composer allow it. Otherwise they
 * remember click handlers keyed on the captured values, then emit a button, an option list, a
 * card, an icon, a link preview or a column. Kind 1 is different: it returns a ColorValue instead
 * of Unit.
 */
package app.chat.poll2

import app.compose.support.ContentScales
import app.braze.BoundAction
import app.animation.WrappedCallback
import c3.UiNodeSetters
import com.google.android.gms.internal.ads.mk_2
import com.google.android.gms.internal.measurement.y3_2
import com.oblera.iberica.evrezo.R
import d0.BackgroundModifiers
import layout.Alignments
import layout.ModifierCompanion
import layout.ModifierMaterializer
import d3.TestTags
import app.events.StringResources
import app.ui2.FieldColors
import app.ui2.FieldPhase
import app.flow.events.Interactions
import app.paint.ClipModifiers
import hb.UrlAction
import io.getstream.chat.android.models.Attachment
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.Poll
import j0.Arrangements
import j0.BoxScopeImpl
import j0.ColumnLayout
import j0.ColumnScopeImpl
import j0.ConstraintsScope
import j0.PaddingModifiers
import j0.SizeModifiers
import maps.OptionLists
import k2.ColorValue
import app.ui.actions.ListItemScope
import app.ui.compose3.CardComposables
import app.ui.compose3.TextComposables
import app.location.search.StateAction
import p1.ComposeRuntime
import androidx.compose.runtime.Composer
import p1.ComposerDefaults
import p1.MutableValueState
import app.chat.ui4.CardContent
import chat.ui.layout.InteractionStates
import rd0.IconActions
import re.ActionButtons
import t80.CardStyle
import t80.OptionsTheme
import t80.ThemeColors
import t80.ThemeLocals
import t80.ThemeShapes
import t80.ThemeTypography
import v20.ImageOptions
import app.ui.callbacks.AsyncImages
import x1.ComposableLambdas
import yk.ModifierExtensions

/**
 * The types of first and second depend entirely on kind, so values of the wrong type only fail at
 * invoke time, with a ClassCastException.
 */
internal class PollComposables(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Builds the kind 2 variant, storing the selection callback as first and the option list as
     * second, which is the order kind 2 casts them in.
     */
    constructor(message: Message, list: List<*>, onSelected: Function1<*, *>) : this(
        2,
        onSelected,
        list
    )

    /**
     * empty is the composer's marker for a slot that has not been written yet, and the remember
     * blocks below compare against it by identity.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val empty = ComposerDefaults.Empty
        val baseModifier = ModifierCompanion.INSTANCE
        when (this.kind) {
            0 -> {
                val item = p1 as ListItemScope
                val composer = p2 as Composer
                val intValue = (p3 as Number).toInt()
                val poll = this.second as Poll
                val onEndVote = this.first as Function1<*, *>
                // Skips only when the masked flags equal 16 and the composer allows skipping:
                // flags 0x10 mask to 16 and may skip, while 0x11 masks to 17 and always draws the
                // button.
                if ((intValue and 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val text = StringResources.stringResource(R.string.stream_compose_poll_end_vote, composer)
                    composer.startReplaceGroup(-1868234144)
                    // Uses `or` rather than `||` so both changed() checks run on every pass and
                    // the slot reads keep the same order; the end-vote action is rebuilt only on
                    // first composition or when the callback or the poll differs.
                    val changed = composer.changed(onEndVote) or composer.changed(poll)
                    var remembered = composer.rememberedValue()
                    if (changed || remembered === empty) {
                        remembered = BoundAction(20, onEndVote, poll)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    // Closes the replace group opened above before the button is emitted, keeping
                    // group starts and ends balanced.
                    composer.end(false)
                    ActionButtons.button(text, onClick, composer, 0)
                }
                return Unit
            }

            1 -> {
                val phase = p1 as FieldPhase
                val composer = p2 as Composer
                // Two nested replace groups wrap the colour lookup, and the two end(false) calls
                // below close them in reverse order.
                composer.startReplaceGroup(1423138213)
                val colors = this.first as FieldColors
                val focused = FieldPhase.Focused
                val interactionSource = this.second as Interactions
                composer.startReplaceGroup(727091888)
                // While the interaction source reports focus, focusedColor is chosen, otherwise
                // unfocusedColor, so the result follows focus changes.
                val color = if (InteractionStates.collectIsFocused(interactionSource, composer, 0).value as Boolean) {
                    colors.focusedColor
                } else {
                    colors.unfocusedColor
                }
                // rememberUpdatedState keeps one state object across recompositions while its
                // value tracks the latest colour, which is then unwrapped and returned as a fresh
                // ColorValue.
                val state = ComposeRuntime.rememberUpdatedState(ColorValue(color), composer)
                composer.end(false)
                val value = (state.value as ColorValue).value
                composer.end(false)
                return ColorValue(value)
            }

            2 -> {
                val pollOptionListItem = p1 as ColumnScopeImpl
                val composer = p2 as Composer
                val intValue = (p3 as Number).toInt()
                if ((intValue and 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val optionsTheme = composer.consume(ThemeLocals.LocalOptionsTheme) as OptionsTheme
                    val pollOptionItem = this.first as Function1<*, *>
                    composer.startReplaceGroup(-1726068298)
                    val changed = composer.changed(pollOptionItem)
                    var remembered = composer.rememberedValue()
                    // The wrapper around the item callback is recreated only when that callback
                    // changes, so the option list receives a stable handler across recompositions.
                    if (changed || remembered === empty) {
                        remembered = WrappedCallback(6, pollOptionItem)
                        composer.updateRememberedValue(remembered)
                    }
                    val onMessageOptionSelected = remembered as Function1<*, *>
                    composer.end(false)
                    composer.startReplaceGroup(1055079135)
                    // The list items come from second, which for this kind is the list given to
                    // the secondary constructor.
                    OptionLists.optionList(this.second as List<*>, onMessageOptionSelected, baseModifier, null, composer, 384)
                    composer.end(false)
                }
                return Unit
            }

            3 -> {
                val cardScope = p1 as ColumnScopeImpl
                val composer = p2 as Composer
                val intValue = (p3 as Number).toInt()
                val pollVoteCountIndicatorStyle = this.second as CardStyle
                if ((intValue and 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // The card's click handler is first; the style in second supplies the size,
                    // applied first, then the padding, and it also feeds the remembered content
                    // lambda, so the indicator's inner content shares the same styling.
                    CardComposables.card(
                        this.first as Function0<*>, ModifierExtensions.padded(
                            ModifierExtensions.sized(baseModifier, pollVoteCountIndicatorStyle.size),
                            pollVoteCountIndicatorStyle.padding
                        ), false, null, ComposableLambdas.rememberLambda(
                            2030472372, composer, CardContent(pollVoteCountIndicatorStyle, 0)
                        ), composer, 196608, 28
                    )
                }
                return Unit
            }

            4 -> {
                val composer = p2 as Composer
                val intValue = (p3 as Number).toInt()
                // For this kind, second is the state and first is the toggle callback, and both
                // are captured by the click handler.
                val state = this.second as MutableValueState
                val onToggle = this.first as Function1<*, *>
                if ((intValue and 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val paddedModifier = PaddingModifiers.padding(baseModifier, 4)
                    composer.startReplaceGroup(1817994939)
                    // Both changed() calls always run; the handler wrapping onToggle and state is
                    // rebuilt only when one of them differs from the previous pass.
                    val changed = composer.changed(onToggle) or composer.changed(state)
                    var remembered = composer.rememberedValue()
                    if (changed || remembered === empty) {
                        remembered = StateAction(onToggle, state, 5)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composer.end(false)
                    IconActions.action(6, paddedModifier, onClick, composer)
                }
                return Unit
            }

            5 -> {
                val constraintsScope = p1 as ConstraintsScope
                val composer = p2 as Composer
                val intValue = (p3 as Number).toInt()
                // For this kind, first is the link url and second is the attachment whose author
                // label may be drawn.
                val url = this.first as String
                // When bits 1 and 2 of the flags are both clear, the composer is asked whether the
                // scope changed, adding 2 if it did not and 4 if it did, and skipping needs the
                // value masked with 0x13 to equal 18. Flags 0x10 with an unchanged scope become
                // 0x12, which masks to 18 and may skip; with a changed scope they become 0x14,
                // which masks to 16, so the preview is drawn.
                if (((if ((intValue and 6) == 0) {
                        intValue or (if (!composer.changed(constraintsScope)) 2 else 4)
                    } else intValue) and 0x13) == 18 && composer.isSkipping()
                ) {
                    composer.skipToGroupEnd()
                } else {
                    // The preview fills the full width with its height limited by heightIn, and it
                    // is then clipped to the theme's previewShape and given a fixed test tag.
                    val sizedModifier = SizeModifiers.heightIn(
                        SizeModifiers.fillMaxWidth(baseModifier, 1.0f),
                        0.0f, 250, 1
                    )
                    val shapesLocal = ThemeLocals.LocalShapes
                    val previewModifier = TestTags.testTag(
                        ClipModifiers.clip(sizedModifier, (composer.consume(shapesLocal) as ThemeShapes).previewShape),
                        "Stream_LinkAttachmentPreview"
                    )
                    val imageOptions = ImageOptions(ContentScales.Default, 123)
                    composer.startReplaceGroup(864380653)
                    val changed = composer.changed(url)
                    var remembered = composer.rememberedValue()
                    // The image model is remembered per url, so a new url builds a new model while
                    // an unchanged url reuses the old one.
                    if (changed || remembered === empty) {
                        remembered = UrlAction(url, 29)
                        composer.updateRememberedValue(remembered)
                    }
                    val imageModel = remembered as Function0<*>
                    composer.end(false)
                    AsyncImages.image(imageModel, previewModifier, null, imageOptions, null, composer, 24576, 1004)
                    val authorName = (this.second as Attachment).authorName
                    // The author label is drawn only when the attachment has an authorName;
                    // otherwise only the image appears.
                    if (authorName != null) {
                        val colorsLocal = ThemeLocals.LocalColors
                        val textColor = (composer.consume(colorsLocal) as ThemeColors).textColor
                        val textStyle = (composer.consume(ThemeLocals.LocalTypography) as ThemeTypography).labelStyle
                        val fontSize = y3_2.q(16)
                        // The label wraps its text but its width is capped at half the constraints
                        // scope's maxWidth, so in a 300-wide box it is at most 150 wide. Its
                        // background colour and shape come from the theme, with symmetric padding
                        // of 12 and 6.
                        val labelModifier = PaddingModifiers.paddingSymmetric(
                            BackgroundModifiers.background(
                                SizeModifiers.widthIn(
                                    SizeModifiers.wrapContentWidth(baseModifier),
                                    Float.NaN, constraintsScope.maxWidth() / 2
                                ),
                                (composer.consume(colorsLocal) as ThemeColors).labelBackground,
                                (composer.consume(shapesLocal) as ThemeShapes).labelShape
                            ), 12, 6
                        )
                        // BottomStart alignment in the box scope pins the label to the
                        // bottom-start corner of the enclosing box.
                        val alignment = Alignments.BottomStart
                        TextComposables.text(
                            authorName, BoxScopeImpl.INSTANCE.align(labelModifier, alignment), textColor, fontSize,
                            null, 0L, null, 0L, 2, false, 1, 0, textStyle, composer, 3072, 3120, 55280
                        )
                    }
                }
                return Unit
            }

            else -> {
                // Any kind above 5 builds a column node by hand and places both captured content
                // lambdas inside it.
                val cardScope = p1 as ColumnScopeImpl
                val composer = p2 as Composer
                val intValue = (p3 as Number).toInt()
                if ((intValue and 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val function3 = this.first as Function3<Any?, Any?, Any?, Any?>
                    val function32 = this.second as Function3<Any?, Any?, Any?, Any?>
                    // The measure policy, composite key hash, local map and materialized modifier
                    // are gathered before the node is opened, because each of them is written into
                    // the node afterwards.
                    val measurePolicy = ColumnLayout.measurePolicy(Arrangements.Top, Alignments.Start, composer, 0)
                    val keyHash = ComposeRuntime.currentCompositeKeyHash(composer)
                    val localMap = composer.currentLocalMap()
                    val modifier = ModifierMaterializer.materialize(baseModifier, composer)
                    val factory = UiNodeSetters.Constructor
                    composer.startReusableNode()
                    // A node is created only while inserting; on recomposition the existing node
                    // is reused, and the setters below bring it up to date.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeRuntime.updateNode(measurePolicy, UiNodeSetters.SetMeasurePolicy, composer)
                    ComposeRuntime.updateNode(localMap, UiNodeSetters.SetCompositionLocalMap, composer)
                    val setKeyHash = UiNodeSetters.SetCompositeKeyHash
                    // mk_2.p receives the key hash and its setter only on insertion or when the
                    // remembered value differs from the hash.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        mk_2.p(keyHash, composer, keyHash, setKeyHash)
                    }
                    ComposeRuntime.updateNode(modifier, UiNodeSetters.SetModifier, composer)
                    val columnScope = ColumnScopeImpl.INSTANCE
                    // Both children get the shared ColumnScopeImpl and flags 0x6, first before
                    // second, so first's content sits above second's in the top-arranged column.
                    function3.invoke(columnScope, composer, 0x6)
                    function32.invoke(columnScope, composer, 0x6)
                    // Paired with startReusableNode above; leaving it out would leave the
                    // composer's groups unbalanced.
                    composer.end(true)
                }
                return Unit
            }
        }
    }
}
