/*
 * Shows a themed bottom sheet dialog built from the given layout. After the first layout pass, it
 * sets the sheet's peek height to the measured height of the view with mainContainerId, so the
 * collapsed sheet shows that whole container. setUpHeight runs in init right after setContentView,
 * because the view lookup needs the content to be in place. If the container is missing or its
 * parent is not driven by a BottomSheetBehavior, no peek height is set.
 */
package com.oblera.scm.evrezo.features.adreply.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.oblera.iberica.evrezo.R

class AppBottomSheetDialog(context: Context, private val layoutResId: Int, private val mainContainerId : Int) :
    BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme) {

    init {
        setContentView(layoutResId)
        setUpHeight()
    }

    // Sets the peek height to the measured content height after the first layout pass
    private fun setUpHeight() {
        val mainView = findViewById<View>(mainContainerId)

        val parent = mainView?.parent
        val layoutParams = (parent as? ViewGroup)?.layoutParams
        val behavior = (layoutParams as? CoordinatorLayout.LayoutParams)?.behavior

        if (behavior is BottomSheetBehavior<*> && mainView != null) {
            mainView.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener removes itself first, so the peek height is set only once and
                    // later layouts leave it alone.
                    mainView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    behavior.setPeekHeight(mainView.measuredHeight)
                }
            })
        }
    }
}
