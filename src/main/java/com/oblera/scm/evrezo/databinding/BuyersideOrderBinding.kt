/*
 * Inflates buyerside_order with no parent and wraps its root LinearLayout and its toolbar. The
 * included toolbar binding gets the same MaterialToolbar as both its root and its toolbar view.
 */
package com.oblera.scm.evrezo.databinding

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.MaterialToolbar
import com.oblera.iberica.evrezo.R
import com.oblera.iberica.evrezo.databinding.IncludeToolbarBinding

/** View binding of `buyerside_order.xml` (the buyer's delivery order screen: toolbar over the step's container), written by hand. */
class BuyersideOrderBinding(
    private val rootView: LinearLayout,
    val toolbar: IncludeToolbarBinding,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): BuyersideOrderBinding {
            // With no parent, the root's layout attributes take effect only once a caller attaches
            // it; the cast requires a LinearLayout root.
            val root = inflater.inflate(R.layout.buyerside_order, null, false) as LinearLayout
            val toolbar = root.findViewById<MaterialToolbar>(R.id.include_toolbar)
            return BuyersideOrderBinding(root, IncludeToolbarBinding(toolbar, toolbar))
        }
    }
}
