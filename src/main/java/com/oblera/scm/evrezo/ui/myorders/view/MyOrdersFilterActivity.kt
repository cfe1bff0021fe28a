package com.oblera.scm.evrezo.ui.myorders.view

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MyOrdersFilterActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applying the filter only closes the activity. No result is set here.
        setContent {
            OrdersFilterContent(
                onResultApply = { this.finish() }
            )
        }
    }
}
