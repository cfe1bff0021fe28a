/*
 * Stand-in for what the retired Kotlin Android Extensions compiler plugin generated for
 * layout/view_privacy_settings.xml: one View extension property per view id of the layout, looked up
 * with findViewById. No served package provides these accessors.
 */
package kotlinx.android.synthetic.main.view_privacy_settings.view

import android.view.View
import android.widget.TextView
import hu.evrezo.components.privacy.PrivacySettingsBlock
import hu.evrezo.components.privacy.R

val View.settings_required: PrivacySettingsBlock get() = findViewById(R.id.settings_required)
val View.settings_comfort: PrivacySettingsBlock get() = findViewById(R.id.settings_comfort)
val View.settings_statistical: PrivacySettingsBlock get() = findViewById(R.id.settings_statistical)
val View.settings_targeted: PrivacySettingsBlock get() = findViewById(R.id.settings_targeted)
val View.settings_subscription: PrivacySettingsBlock get() = findViewById(R.id.settings_subscription)
val View.settings_push_subscription: PrivacySettingsBlock get() = findViewById(R.id.settings_push_subscription)
val View.privacy_footer: TextView get() = findViewById(R.id.privacy_footer)
