package com.oblera.scm.evrezo.ui.search.view.sorting

import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.options.SortOrder

/**
 * The sort order picker of SortingTypeActivity: one row per order the
 * sorter offers; a tap hands its value back under "sp" with RESULT_OK, where the search and the
 * listing read it.
 */
@Composable
fun SortingTypeSelector(activity: Activity, sorter: SortOrder) {
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        for (option in sorter.buildOptions()) {
            Text(
                text = option.label,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        activity.setResult(Activity.RESULT_OK, Intent().putExtra("sp", option.value))
                        activity.finish()
                    }
                    .padding(vertical = 12.dp),
            )
        }
    }
}
