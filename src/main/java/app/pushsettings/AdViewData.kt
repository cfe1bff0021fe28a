package app.pushsettings

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import base.BindingFragment

/**
 * Base of the notification settings screen over [BindingFragment]: lets the screen pad its view
 * for the system bars once it is created, and shows the push permission alert when the screen's
 * presenter asks. Its members are injected by the Hilt graph (pending).
 */
abstract class AdViewData<VB : ViewBinding> : BindingFragment<VB>() {
    open fun applyWindowInsets() {
    }

    abstract fun showPushPermissionAlert(forceToRequestPermission: Boolean)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyWindowInsets()
    }
}
