/*
 * Makes a reusable row that inflates the privacy block layout and drives its switch and
 * description from four properties. Each property setter writes straight into the binding, and
 * init fills the properties from XML attributes. Any change to the switch's checked state calls
 * the listener's onUpdate.
 */
package com.oblera.scm.evrezo.ui.account.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.oblera.iberica.evrezo.R
import dagger.hilt.android.AndroidEntryPoint
import ui.binding.PrivacySettingsBlockBinding
import accountaddress.PrivacySettingsListener

@AndroidEntryPoint
class PrivacySettingsItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    val defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    val attrs: AttributeSet?
    var binding: PrivacySettingsBlockBinding
    var listener: PrivacySettingsListener? = null
    /**
     * Each setter stores the value and then pushes it into the bound views, so assigning a
     * property updates the UI at once.
     */
    var title: String = ""
        set(value) {
            field = value
            binding.privacySwitch.text = field
        }
    var toggle: Boolean = true
        set(value) {
            field = value
            binding.privacySwitch.isChecked = field
        }
    var toggleEnabled: Boolean = true
        set(value) {
            field = value
            binding.privacySwitch.isEnabled = field
            binding.viewDescription.isEnabled = field
        }
    /**
     * An empty string hides the description entirely; any other text shows it.
     */
    var description: String = ""
        set(value) {
            field = value
            when (field) {
                "" -> binding.viewDescription.visibility = GONE
                else -> {
                    binding.viewDescription.visibility = VISIBLE
                    binding.viewDescription.text = field
                }
            }
        }

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_privacy_settings_block, this, false)
        addView(view)
        binding = PrivacySettingsBlockBinding.bind(view)
        this.attrs = attrs

        // Values are read by index from the PrivacySettingsItemView styleable; missing strings
        // fall back to empty and missing booleans to true. recycle in finally frees the array even
        // if a read throws.
        val ta = context.theme.obtainStyledAttributes(attrs, R.styleable.PrivacySettingsItemView, 0, 0)
        try {
            title = ta.getString(1) ?: ""
            toggle = ta.getBoolean(3, true)
            toggleEnabled = ta.getBoolean(2, true)
            description = ta.getString(0) ?: ""
        } finally {
            ta.recycle()
        }
        // The switch does not save or restore its own checked state, so its state comes only from
        // toggle.
        binding.privacySwitch.setSaveEnabled(false)
        // Set after init assigns toggle, so the initial value sends no update. Later changes, from
        // the user or from toggle, reach the listener if one is set.
        binding.privacySwitch.setOnCheckedChangeListener { _, _ -> update() }
    }

    private fun update() = listener?.onUpdate()
}
