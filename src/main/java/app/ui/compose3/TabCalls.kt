// material3's Tab with a text slot, plain-typed so that the Java statics e1.m5_2 and
// app.ui.compose3.SelectableTab can call it with the caller's composer.
@file:JvmName("TabCalls")

package app.ui.compose3

import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable

/** Tab(selected, onClick, text = text); modifier, enabled and colours keep their defaults. */
@Composable
fun tab(selected: Boolean, onClick: () -> Unit, text: @Composable () -> Unit) {
    Tab(selected = selected, onClick = onClick, text = text)
}
