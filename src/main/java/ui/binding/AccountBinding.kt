package ui.binding

import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.oblera.scm.evrezo.ui.declaration.view.DeclarationView

/**
 * The account page's frame (fragment_account), bound by AccountFragment.createBinding: the page's
 * sections are looked up from its root.
 */
class AccountBinding(
    private val rootView: NestedScrollView,
    val accountContainer: LinearLayout,
    val accountDeclaration: DeclarationView,
    val accountDeletionButton: MaterialButton,
) : ViewBinding {
    override fun getRoot(): NestedScrollView = rootView
}
