package app.ui2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.style.textColor

// Content that shows only the text.
fun rowTextContent(text: String): @Composable RowScope.() -> Unit = {
    Text(text)
}

// SimpleMenu content: padded text in the subtitle1 style.
fun simpleMenuTextContent(text: String): @Composable ColumnScope.() -> Unit = {
    val spacing = 16.dp
    Text(
        text,
        modifier = Modifier.padding(start = spacing, top = 32.dp, end = spacing, bottom = 12.dp),
        color = textColor(),
        style = TypographyDefaults.LocalTypography.current.subtitle1
    )
}
