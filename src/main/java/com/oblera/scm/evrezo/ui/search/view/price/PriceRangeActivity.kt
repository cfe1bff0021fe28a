package com.oblera.scm.evrezo.ui.search.view.price

import android.os.Bundle

import androidx.activity.compose.setContent

import dagger.hilt.android.AndroidEntryPoint

import l.j_2

/**
 * Sets its content with Compose only; no layout resource is inflated.
 */
@AndroidEntryPoint
class PriceRangeActivity : j_2() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            PriceFilterComposable()
        }
    }
}
