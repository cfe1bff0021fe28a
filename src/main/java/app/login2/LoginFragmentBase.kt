package app.login2

import androidx.viewbinding.ViewBinding
import base.BindingFragment

/**
 * The login tab's own base over [BindingFragment]; the screen's members are injected by the Hilt graph
 * (pending).
 */
abstract class LoginFragmentBase<VB : ViewBinding> : BindingFragment<VB>()
