/*
 * Linear layout manager that turns off predictive item animations and catches exceptions from a
 * layout pass, logging and reporting them instead of letting them reach the caller.
 */
package com.fenlelia.messaging.core.common.ui.utils.views

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import logging.ErrorReporter
import logging.LogHolder

public class CustomLinearLayoutManager
    public constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int,
    ) : LinearLayoutManager(
            context,
            attrs,
            defStyleAttr,
            defStyleRes,
        ) {
        override fun supportsPredictiveItemAnimations() = false

        override fun onLayoutChildren(
            recycler: RecyclerView.Recycler,
            state: RecyclerView.State,
        ) {
            // Any Exception from the superclass layout stops here; Errors still propagate.
            try {
                super.onLayoutChildren(recycler, state)
            } catch (e: Exception) {
                Log.e("MESSAGING_TAG", "Layout pass failed", e)
                LogHolder.log("MESSAGING_TAG")
                ErrorReporter.report()
            }
        }
    }
