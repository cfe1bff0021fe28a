/*
 * Shows the About screen. It builds its view binding, checking that every required child exists,
 * then wires each control to an AboutClickListener by position and fills in the current settings.
 * onViewCreated stores the fragment in presenter.a before reading it back, and the click listener
 * later reads that value for the rate action. Stored preferences supply the HD switch state and
 * the theme label, and remote config supplies the year formatted into the title, which then gets
 * an accent color and a bold span.
 */
package about

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.ScrollView
import app.navigation.ActivityMenuProvider
import app.login.LoginConfigHolder as AboutPresenter
import com.google.android.material.button.MaterialButton
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textview.MaterialTextView
import com.oblera.iberica.evrezo.R
import views.ViewFinder as Utils
import app.forms.ExternalLinkIntentFactory
import app.ui.util.ViewUtils2 as ArrayUtils
import javax.inject.Inject
import q20.ThemePreference
import app.dispatch5.PreferencesManager
import app.config2.RemoteConfigHelper
import app.consent.PrivacySettings
import app.resources.StringResolver
import ui.binding.AboutBinding
import app.navigation2.Sized

class AboutFragment : BaseFragment<AboutBinding>(), Sized {

    @Inject
    lateinit var presenter: AboutPresenter

    @Inject
    lateinit var privacySettings: PrivacySettings

    @Inject
    lateinit var activityContext: Context

    @Inject
    lateinit var urlViewIntentFactory: ExternalLinkIntentFactory

    /**
     * Exposed as a plain Java field and also returned by size(), so both give the same drawer menu
     * id.
     */
    @JvmField
    val menuId: Int = R.id.drawer_about

    override fun size(): Int = menuId

    /**
     * presenter.g() runs before the superclass's onDestroy.
     */
    override fun onDestroy() {
        presenter.g()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Positions 0 to 7 select the branch in AboutClickListener.onClick; changing a number here
        // changes which action that view triggers.
        binding.hdImageSwitch.setOnClickListener(AboutClickListener(this, 0))
        binding.buttonChangeTheme.setOnClickListener(AboutClickListener(this, 1))
        binding.buttonPrivacySettings.setOnClickListener(AboutClickListener(this, 2))
        binding.customerServiceButton.setOnClickListener(AboutClickListener(this, 3))
        binding.rateAppButton.setOnClickListener(AboutClickListener(this, 4))
        binding.careerButton.setOnClickListener(AboutClickListener(this, 5))
        binding.userPolicyButton.setOnClickListener(AboutClickListener(this, 6))
        binding.privacyButton.setOnClickListener(AboutClickListener(this, 7))
        // Passing viewLifecycleOwner removes the menu provider when this view is destroyed, so
        // recreating the view does not stack providers.
        requireActivity().addMenuProvider(
            ActivityMenuProvider(12, this),
            viewLifecycleOwner
        )
        val presenter = this.presenter
        // Set before the theme label code below and before any rate tap reads it back, so the null
        // check further down finds this fragment.
        presenter.a = this

        val preferences = presenter.preferences as PreferencesManager
        // An absent key defaults to true, so the switch starts on until the user turns it off;
        // this is the key written on switch taps.
        val hdImageEnabled = preferences.preferences.getBoolean("HIGH_RES_IMAGE_ON_MOBILE_NET", true)
        binding.hdImageSwitch.isChecked = hdImageEnabled
        // The stored int indexes the enum entries: with no stored value, 0 selects the first
        // entry, and a value outside the entries range throws.
        val theme = ThemePreference.entries[preferences.preferences.getInt("theme_preference", 0)]
        val themeTitleRes = when (theme) {
            ThemePreference.SYSTEM -> R.string.theme_system_single_line
            ThemePreference.LIGHT -> R.string.theme_light_single_line
            ThemePreference.DARK -> R.string.theme_dark_single_line
        }
        val themeTitle = (presenter.stringResolver as StringResolver).resolve(themeTitleRes)
        val aboutView = presenter.a as AboutFragment?
        if (aboutView != null) {
            aboutView.binding.themeSettingsCurrentValue.text = themeTitle
        }

        // The activated config value wins; otherwise the default one is used, and 0 when neither has the key.
        // (The decompiled lines had the served remote config's getLong inlined: its parameter handler's
        // activated and defaults caches, the listeners told of an activated value, the missing-value log.)
        val releaseYear: Long = (presenter.configValues as RemoteConfigHelper).remoteConfig.getLong("ANDROID_LICENSE_HEADER_YEAR")

        // The year fills the about_title format. Both evrezo_title and about_title_span must occur
        // in the result, or indexOf returns -1 and setSpan rejects the range. Example: a match at
        // index 6 of a 6-character string gives the span 6 to 12.
        val spannableString = SpannableString(getString(R.string.about_title, releaseYear))
        val plainText = spannableString.toString()
        val titleText = getString(R.string.evrezo_title)
        val startSpan = plainText.indexOf(titleText)
        val endSpan = startSpan + titleText.length
        val plainText2 = spannableString.toString()
        val spanText = getString(R.string.about_title_span)
        val startSpan2 = plainText2.indexOf(spanText)
        val endSpan2 = startSpan2 + spanText.length
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the span.
        spannableString.setSpan(
            ForegroundColorSpan(requireContext().getColor(R.color.accent_primary)),
            startSpan,
            endSpan,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            StyleSpan(Typeface.BOLD),
            startSpan2,
            endSpan2,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.aboutTitle.text = spannableString
        // The hard-coded version matches the one sent in the support email subject.
        binding.aboutVersion.text = resources.getString(R.string.version, "6.34.0")
    }

    override fun setupViews() {
        ArrayUtils.applyBottomPadding(binding.root)
    }

    /**
     * Inflated without a parent, so the root's layout params are not resolved here; the root must
     * be a ScrollView or the cast further down throws.
     */
    override fun createBinding(): AboutBinding {
        val view = layoutInflater.inflate(R.layout.fragment_about, null, false)
        // Required children are looked up in order; the first missing one is reported.
        var id = R.id.aboutText
        // Each step assigns id before its lookup, so an early return@run leaves id naming the
        // missing view. For example, a missing aboutVersion leaves id at R.id.aboutVersion. Some
        // children are only checked and not kept in the binding, yet their absence still fails.
        run {
            // A view with the right id but another type makes the cast throw ClassCastException
            // instead of being reported as missing.
            if (Utils.findChildViewById(view, id) as MaterialTextView? == null) return@run
            id = R.id.aboutTitle
            val aboutTitle = Utils.findChildViewById(view, id) as MaterialTextView? ?: return@run
            id = R.id.aboutVersion
            val aboutVersion = Utils.findChildViewById(view, id) as MaterialTextView? ?: return@run
            id = R.id.buttonChangeTheme
            val buttonChangeTheme = Utils.findChildViewById(view, id) as MaterialButton? ?: return@run
            id = R.id.buttonPrivacySettings
            val buttonPrivacySettings = Utils.findChildViewById(view, id) as MaterialButton? ?: return@run
            id = R.id.careerButton
            val careerButton = Utils.findChildViewById(view, id) as MaterialTextView? ?: return@run
            id = R.id.customerServiceButton
            val customerServiceButton = Utils.findChildViewById(view, id) as MaterialButton? ?: return@run
            id = R.id.customer_service_description
            if (Utils.findChildViewById(view, id) as MaterialTextView? == null) return@run
            id = R.id.hdImageSwitch
            val hdImageSwitch = Utils.findChildViewById(view, id) as SwitchMaterial? ?: return@run
            id = R.id.privacyButton
            val privacyButton = Utils.findChildViewById(view, id) as MaterialTextView? ?: return@run
            id = R.id.privacy_settings_description
            if (Utils.findChildViewById(view, id) as MaterialTextView? == null) return@run
            id = R.id.rateAppButton
            val rateAppButton = Utils.findChildViewById(view, id) as MaterialButton? ?: return@run
            id = R.id.rate_app_description
            if (Utils.findChildViewById(view, id) as MaterialTextView? == null) return@run
            id = R.id.theme_settings_current_title
            if (Utils.findChildViewById(view, id) as MaterialTextView? == null) return@run
            id = R.id.theme_settings_current_value
            val themeSettingsCurrentValue = Utils.findChildViewById(view, id) as MaterialTextView? ?: return@run
            id = R.id.theme_settings_description
            if (Utils.findChildViewById(view, id) as MaterialTextView? == null) return@run
            id = R.id.userPolicyButton
            val userPolicyButton = Utils.findChildViewById(view, id) as MaterialTextView? ?: return@run
            return AboutBinding(
                view as ScrollView,
                aboutTitle,
                aboutVersion,
                buttonChangeTheme,
                buttonPrivacySettings,
                careerButton,
                customerServiceButton,
                hdImageSwitch,
                privacyButton,
                rateAppButton,
                themeSettingsCurrentValue,
                userPolicyButton
            )
        }
        val resourceName = view.resources.getResourceName(id)
        // getResourceName returns the package:type/entry form, so the message names the view by
        // its resource entry.
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
