package app.login2

import androidx.viewbinding.ViewBinding
import base.BindingFragment

/**
 * The registration tab's own base over [BindingFragment]; the screen's members are injected by the Hilt graph
 * (pending).
 */
abstract class RegistrationFragmentBase<VB : ViewBinding> : BindingFragment<VB>()
