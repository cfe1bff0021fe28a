package ui.binding

import android.view.View
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton

/** View binding of `item_manage_ad_delete.xml` (the root is the button), written by hand. */
class ItemManageAdDeleteBinding(val button: MaterialButton, val kind: Int) : ViewBinding {
    override fun getRoot(): View = button
}
