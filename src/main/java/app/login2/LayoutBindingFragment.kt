package app.login2

import androidx.viewbinding.ViewBinding
import base.BindingFragment

/**
 * The forgot-password screen's own base over [BindingFragment]; the screen's members are injected
 * by the Hilt graph (pending).
 */
abstract class LayoutBindingFragment<VB : ViewBinding> : BindingFragment<VB>()
