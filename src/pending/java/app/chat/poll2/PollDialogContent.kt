/*
 * Supplies four small composable slot bodies for a poll dialog from one class: a confirm label, a
 * dismiss label, a column wrapping a text field's inner field, or a message's content. The kind
 * behind each companion instance picks which body runs. Each call casts its three arguments to the
 * scope or content, the Composer and the change flags, and skips work when those flags and the
 * composer allow it.
 */
package app.chat.poll2

import c3.UiNodeSetters
import com.google.android.gms.internal.ads.mk_2
import com.oblera.iberica.evrezo.R
import layout.Alignments
import layout.ModifierCompanion
import layout.ModifierMaterializer
import app.events.StringResources
import io.getstream.chat.android.models.Message
import j0.Arrangements
import j0.ColumnLayout
import j0.RowItemScope
import app.ui.compose3.TextComposables
import p1.ComposeRuntime
import androidx.compose.runtime.Composer
import app.chat.ui6.MessageContents

internal class PollDialogContent(
    private val kind: Int
) : Function3<Any?, Any?, Any?, Unit> {

    /**
     * Shared single instances, one per kind; ITEM uses kind 3, which is handled by the else
     * branch.
     */
    companion object {
        val CONFIRM = PollDialogContent(0)
        val DISMISS = PollDialogContent(1)
        val TEXT_FIELD = PollDialogContent(2)
        val ITEM = PollDialogContent(3)
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (this.kind) {
            0 -> {
                val scope = p1 as RowItemScope
                val composer = p2 as Composer
                // Flags 0x10 mask to 16 and may skip, while 0x11 masks to 17 and always draws the
                // label.
                if (((p3 as Number).toInt() and 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // The label is the localized confirm string, resolved through the composer.
                    TextComposables.text(
                        StringResources.stringResource(R.string.stream_compose_confirm, composer), null, 0L, 0L, null,
                        0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070
                    )
                }
            }

            1 -> {
                val scope = p1 as RowItemScope
                val composer = p2 as Composer
                if (((p3 as Number).toInt() and 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    TextComposables.text(
                        StringResources.stringResource(R.string.stream_compose_dismiss, composer), null, 0L, 0L, null,
                        0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070
                    )
                }
            }

            2 -> {
                val innerTextField = p1 as Function2<Composer, Int, Unit>
                val composer = p2 as Composer
                val intValue = (p3 as Number).toInt()
                var intValue2: Int = intValue
                // When bits 1 and 2 are both clear, the composer is consulted: 4 is added when the
                // inner field lambda is a different instance, 2 when it is the same. Flags 0 with
                // an unchanged lambda give 2, which masks to 2 rather than 18, so the column is
                // emitted; flags 0x10 give 0x12, which masks to 18 and may skip.
                if ((intValue and 6) == 0) {
                    intValue2 =
                        intValue or (if (composer.changedInstance(innerTextField)) 4 else 2)
                }
                if ((intValue2 and 0x13) == 18 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // Builds a top-start column node by hand so the inner field is laid out inside
                    // it; the node's values are collected first and written once the node exists.
                    val measurePolicy = ColumnLayout.measurePolicy(Arrangements.Top, Alignments.Start, composer, 0)
                    val keyHash = ComposeRuntime.currentCompositeKeyHash(composer)
                    val localMap = composer.currentLocalMap()
                    val modifier = ModifierMaterializer.materialize(ModifierCompanion.INSTANCE, composer)
                    val factory = UiNodeSetters.Constructor
                    composer.startReusableNode()
                    // A node is created only while inserting; otherwise the existing node is
                    // reused and updated by the setters below.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeRuntime.updateNode(measurePolicy, UiNodeSetters.SetMeasurePolicy, composer)
                    ComposeRuntime.updateNode(localMap, UiNodeSetters.SetCompositionLocalMap, composer)
                    val setKeyHash = UiNodeSetters.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        mk_2.p(keyHash, composer, keyHash, setKeyHash)
                    }
                    ComposeRuntime.updateNode(modifier, UiNodeSetters.SetModifier, composer)
                    // Only bits 1 to 3 of the adjusted flags are forwarded, so 0x12 reaches the
                    // inner field as 2.
                    innerTextField.invoke(composer, intValue2 and 0xe)
                    // Closes the column node opened by startReusableNode above.
                    composer.end(true)
                }
            }

            else -> {
                val message = p1 as Message
                val composer = p2 as Composer
                val intValue = (p3 as Number).toInt()
                var intValue2: Int = intValue
                // The same flag adjustment as above, but using changed(message), which compares by
                // equality where the text-field branch compares the lambda by instance.
                if ((intValue and 6) == 0) {
                    intValue2 =
                        intValue or (if (composer.changed(message)) 4 else 2)
                }
                if ((intValue2 and 0x13) == 18 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // Forwards only bits 1 to 3 of the adjusted flags to messageContent.
                    MessageContents.messageContent(message, composer, intValue2 and 0xe)
                }
            }
        }
    }
}
