/*
 * Holds the about screen's root ScrollView and its title, version, buttons, switch and text views
 * as typed references. There is no inflate or bind step here, so whoever constructs it must supply
 * every view.
 */
package ui.binding

import android.widget.ScrollView
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textview.MaterialTextView

/** View binding of `fragment_about.xml` (the about screen), written by hand as `about.AboutFragment` builds it. */
class AboutBinding(
    private val rootView: ScrollView,
    val aboutTitle: MaterialTextView,
    val aboutVersion: MaterialTextView,
    val buttonChangeTheme: MaterialButton,
    val buttonPrivacySettings: MaterialButton,
    val careerButton: MaterialTextView,
    val customerServiceButton: MaterialButton,
    val hdImageSwitch: SwitchMaterial,
    val privacyButton: MaterialTextView,
    val rateAppButton: MaterialButton,
    val themeSettingsCurrentValue: MaterialTextView,
    val userPolicyButton: MaterialTextView,
) : ViewBinding {
    /**
     * Narrows ViewBinding's View return type to ScrollView.
     */
    override fun getRoot(): ScrollView = rootView
}
