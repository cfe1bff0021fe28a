// material3's composables that the decompiled price filter calls through this package's Java statics
// (Icons, Dividers, sheet.BottomSheets, material.TextFields, pricecontent.ActionContent): colours as
// the packed Longs those calls pass, each parameter whose bit is set in mask taking its default.
@file:JvmName("WidgetCalls")
@file:OptIn(ExperimentalMaterial3Api::class)

package widgets

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.oblera.iberica.evrezo.R
import e1.color as packed

/** Icon(imageVector, contentDescription, modifier, tint): bits 2 and 3 of mask give the modifier's and tint's defaults. */
@Composable
fun vectorIcon(imageVector: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Long, mask: Int) {
    Icon(
        imageVector,
        contentDescription,
        modifier = if (mask and 4 == 0 && modifier != null) modifier else Modifier,
        tint = if (mask and 8 == 0) packed(tint) else LocalContentColor.current,
    )
}

/** A divider (modifier, color, thickness, start indent): bits 0-3 of mask give the defaults. */
@Composable
fun divider(modifier: Modifier?, color: Long, thickness: Float, startIndent: Float, mask: Int) {
    val base = if (mask and 1 == 0 && modifier != null) modifier else Modifier
    HorizontalDivider(
        modifier = if (mask and 8 == 0) base.padding(start = startIndent.dp) else base,
        thickness = if (mask and 4 == 0) thickness.dp else DividerDefaults.Thickness,
        color = if (mask and 2 == 0) packed(color) else DividerDefaults.color,
    )
}

/** TextField on a TextFieldValue; mask holds the default bits of material3's TextField parameters in its own order. */
@Composable
fun textField(
    value: TextFieldValue, onValueChange: (TextFieldValue) -> Unit, modifier: Modifier?, readOnly: Boolean,
    textStyle: TextStyle?, label: (@Composable () -> Unit)?, trailingIcon: (@Composable () -> Unit)?,
    visualTransformation: VisualTransformation?, keyboardOptions: KeyboardOptions?, keyboardActions: KeyboardActions?,
    singleLine: Boolean, maxLines: Int, minLines: Int, interactionSource: MutableInteractionSource?,
    colors: TextFieldColors?, mask: Int,
) {
    fun given(bit: Int) = mask and (1 shl bit) == 0
    TextField(
        value,
        onValueChange,
        modifier = if (given(2) && modifier != null) modifier else Modifier,
        readOnly = given(4) && readOnly,
        textStyle = if (given(5) && textStyle != null) textStyle else LocalTextStyle.current,
        label = if (given(6)) label else null,
        trailingIcon = if (given(9)) trailingIcon else null,
        visualTransformation = if (given(14) && visualTransformation != null) visualTransformation else VisualTransformation.None,
        keyboardOptions = if (given(15) && keyboardOptions != null) keyboardOptions else KeyboardOptions.Default,
        keyboardActions = if (given(16) && keyboardActions != null) keyboardActions else KeyboardActions.Default,
        singleLine = given(17) && singleLine,
        maxLines = if (given(18)) maxLines else if (singleLine) 1 else Int.MAX_VALUE,
        minLines = if (given(19)) minLines else 1,
        interactionSource = if (given(20)) interactionSource else null,
        colors = if (given(22) && colors != null) colors else TextFieldDefaults.colors(),
    )
}

/** A bottom sheet with a title row (the title and the row's action) above its content; dismissing it calls onDismiss. */
@Composable
fun sheet(title: String, action: Any?, onDismiss: () -> Unit, content: Any?) {
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Row(
            Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(title, style = MaterialTheme.typography.titleMedium)
            @Suppress("UNCHECKED_CAST")
            (action as Function2<Composer, Int, Unit>?)?.invoke(currentComposer, 0)
        }
        @Suppress("UNCHECKED_CAST")
        (content as Function3<Any?, Composer, Int, Unit>?)?.invoke(this, currentComposer, 0)
    }
}

/** A text button that clears what the sheet holds. */
@Composable
fun resetAction(onReset: () -> Unit) {
    TextButton(onClick = onReset) {
        Text(stringResource(R.string.delete))
    }
}
