/*
 * Turns one input value into state updates and callback calls, with kind choosing how the value is
 * read. Kinds 0 and 6 store a TextLayoutResult in the shared state. Kinds 1 and 7 read that stored
 * layout back to turn a tap Offset into a character offset, so they only act once a layout sits in
 * the same state. Kinds 2 and 3 pass on a Boolean, kind 4 cleans a numeric TextFieldValue and
 * keeps its caret in range, kind 5 stores a TextFieldValue as is, and every other kind formats a
 * digit string as a bank account number.
 */
package app.chat.poll2

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import app.billing.UpdatePersonalData
import app.pricefilter.PriceComponents

class ComposeInputHandler(
    val state: MutableState<Any?>,
    val callback: (Any?) -> Unit,
    val kind: Int
) : (Any?) -> Unit {

    /**
     * Builds the same object as the primary constructor; only the argument order differs.
     */
    constructor(callback: (Any?) -> Unit, state: MutableState<Any?>, kind: Int) : this(state, callback, kind)

    override fun invoke(it: Any?) {
        when (kind) {
            6, 0 -> {
                // A null layout is accepted and clears the stored one, which makes kinds 1 and 7
                // ignore taps until a new layout arrives.
                val st = it as TextLayoutResult?;
                state.value = st;
                callback(st)
            }
            7, 1 -> {
                val o = (it as Offset)
                (state.value as TextLayoutResult?)?.let {
                    callback(it.getOffsetForPosition(o))
                }
            }
            3, 2 -> {
                val v = it as Boolean;
                // The callback runs before the state is written, so during the call the state
                // still holds the previous value.
                callback(v);
                state.value = v;
            }
            4 -> {
                val newTfvFromInput = it as TextFieldValue;
                val selection = newTfvFromInput.selection;
                val textRaw = newTfvFromInput.text;
                val digitsOnly = buildString {
                    for (c in textRaw) {
                        if (c.isDigit()) append(c)
                    }
                };
                // Only the first 10 digits are kept, before normalizeDigits runs, so
                // "12a345678901" keeps "1234567890".
                val maxLen = 10;
                val truncated =
                    if (digitsOnly.length > maxLen) digitsOnly.take(maxLen) else digitsOnly;
                val normalized = PriceComponents.normalizeDigits(truncated);
                val state =
                    state;
                val oldLen = (state.value as TextFieldValue).text.length;
                // Characters dropped from the input shift the caret back
                val diff = textRaw.length - normalized.length;
                // Whether the text shrank or grew, the caret moves back by diff and is clamped to
                // 0..normalized.length; with equal lengths it stays where it was, clamped. E.g.
                // old "123" and input "12a34" with caret 5 give "1234" if normalizeDigits keeps
                // it, diff 1, caret 4.
                val newSelection: TextRange =
                    if (normalized.length < oldLen && oldLen > 0) {
                        val pos =
                            (selection.start - diff).coerceAtMost(normalized.length);
                        TextRange(pos.coerceAtLeast(0));
                    } else if (normalized.length > oldLen) {
                        val pos =
                            (selection.start - diff).coerceAtMost(normalized.length);
                        TextRange(pos.coerceAtLeast(0));
                    } else {
                        val pos = selection.start.coerceAtMost(normalized.length);
                        TextRange(pos.coerceAtLeast(0));
                    }
                val newTfv = TextFieldValue(
                    text = normalized,
                    selection = newSelection
                );
                // State is written only when text or caret changed, and callback gets the text
                // only when the text itself changed, so a caret-only move updates state without a
                // callback.
                if ((state.value as TextFieldValue).text != newTfv.text
                    || !((state.value as TextFieldValue).selection == newTfv.selection)) {
                    if ((state.value as TextFieldValue).text != newTfv.text) {
                        callback(newTfv.text);
                    }
                    state.value = newTfv;
                }
            }

            5 -> {
                val v = it as TextFieldValue;
                state.value = v;
                callback(v.text)
            }

            else -> {
                // State keeps the plain digits, while callback gets the dashed form under the
                // "bank_account_number" key.
                val digitsOnly = (it as String).filter { c -> c.isDigit() }
                state.value = digitsOnly
                val digitsOnly1 = digitsOnly.filter { c -> c.isDigit() }
                // Groups of 8 digits joined by dashes, at most three groups
                val value = when {
                    // E.g. 12 digits give "12345678-9012"; 30 digits split into chunks of 8, 8, 8
                    // and 6 and only the first three are kept, so the last 6 digits are dropped.
                    digitsOnly1.length <= 8 -> digitsOnly1
                    digitsOnly1.length <= 16 -> digitsOnly1.take(8) + '-' + digitsOnly1.drop(
                        8
                    )
                    else -> digitsOnly1.chunked(8).take(3).joinToString("-")
                }
                callback(UpdatePersonalData("bank_account_number", value))
            }

        }
    }
}
