/*
 * Shows the my-orders filter as two radio groups, one for order status and one for ordering, then
 * an OK button. Each group keeps its choice in composition state that starts at ALL and DATE_DESC.
 * Tapping a row replaces that group's choice, and a row shows selected when its option equals the
 * current value.
 */
package com.oblera.scm.evrezo.ui.myorders.view

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.orders2.OrderBy
import app.orders2.OrderStatus

/**
 * The my-orders filter screen: one status and one ordering, in their enums' order; the apply button
 * calls [onResultApply].
 */
@Composable
fun OrdersFilterContent(onResultApply: () -> Unit) {
    // Held with remember and not rememberSaveable, so the choice lasts across recompositions but
    // goes back to ALL when the composable leaves composition or the activity is recreated.
    var status by remember { mutableStateOf(OrderStatus.ALL) }
    var orderBy by remember { mutableStateOf(OrderBy.DATE_DESC) }
    Column(Modifier.padding(16.dp)) {
        // Rows follow each enum's declaration order, so a new enum constant adds a row without any
        // change here.
        OrderStatus.entries.forEach { option ->
            FilterOption(option.label, option == status) { status = option }
        }
        OrderBy.entries.forEach { option ->
            FilterOption(option.label, option == orderBy) { orderBy = option }
        }
        Button(onClick = onResultApply, modifier = Modifier.fillMaxWidth()) { Text("OK") }
    }
}

/**
 * Only the radio button takes clicks; the label beside it is plain text, so tapping the label does
 * not change the choice.
 */
@Composable
private fun FilterOption(label: String, selected: Boolean, onClick: () -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        RadioButton(selected = selected, onClick = onClick)
        Text(label)
    }
}
