/*
 * Edits a price range in two text fields seeded from the launching intent and returns the edited
 * range as the activity's result. The minimum and maximum are separate pieces of composition
 * state. The OK button reads both when it is tapped, builds a new PriceRange from them and then
 * closes the activity.
 */
package com.oblera.scm.evrezo.ui.search.view.price

import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.pricefilter.PriceRange
import com.oblera.iberica.evrezo.R

/**
 * The price filter screen of PriceRangeActivity: the minimum and the
 * maximum of the range the search started it with (PRICE_RANGE_EXTRA), digits only, and a button
 * that hands the range back under the same extra with RESULT_OK, where the search reads it.
 */
@Composable
fun PriceFilterComposable() {
    val activity = LocalContext.current as Activity
    // With no key, remember reads the extra only once. A missing extra falls back to PriceRange(),
    // so both fields then start from that type's default values.
    val initial = remember { activity.intent.getParcelableExtra<PriceRange>("PRICE_RANGE_EXTRA") ?: PriceRange() }
    // The seeded values are shown as they arrived; the digit filter applies only to later edits.
    var min by remember { mutableStateOf(initial.min) }
    var max by remember { mutableStateOf(initial.max) }
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        // Each edit keeps only digit characters. For example, typing "1 200 Ft" leaves "1200", and
        // clearing the field leaves an empty string.
        OutlinedTextField(
            value = min,
            onValueChange = { value -> min = value.filter { it.isDigit() } },
            label = { Text(stringResource(R.string.price_range_min)) },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            modifier = Modifier.fillMaxWidth(),
        )
        OutlinedTextField(
            value = max,
            onValueChange = { value -> max = value.filter { it.isDigit() } },
            label = { Text(stringResource(R.string.price_range_max)) },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
        )
        // setResult runs before finish, so the caller receives RESULT_OK together with the range.
        // The result reuses the same extra key as the request.
        Button(
            onClick = {
                activity.setResult(Activity.RESULT_OK, Intent().putExtra("PRICE_RANGE_EXTRA", PriceRange(min, max)))
                activity.finish()
            },
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
        ) {
            Text(stringResource(R.string.ok))
        }
    }
}
