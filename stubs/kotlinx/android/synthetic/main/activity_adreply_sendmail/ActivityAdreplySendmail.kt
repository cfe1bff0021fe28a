/*
 * Stand-in for what the retired Kotlin Android Extensions compiler plugin generated for
 * layout/activity_adreply_sendmail.xml: one Activity extension property per view id of the layout, looked up
 * with findViewById. No served package provides these accessors.
 */
package kotlinx.android.synthetic.main.activity_adreply_sendmail

import android.app.Activity
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ScrollView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.textfield.TextInputLayout
import com.oblera.iberica.evrezo.R

val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.scroll_container: ScrollView get() = findViewById(R.id.scroll_container)
val Activity.name_input: EditText get() = findViewById(R.id.name_input)
val Activity.phone_input_layout: TextInputLayout get() = findViewById(R.id.phone_input_layout)
val Activity.phone_number_spinner: AutoCompleteTextView get() = findViewById(R.id.phone_number_spinner)
val Activity.message_input: EditText get() = findViewById(R.id.message_input)
val Activity.ask_for_copy_checkbox: CheckBox get() = findViewById(R.id.ask_for_copy_checkbox)
val Activity.agree_privacy_policy_checkbox: CheckBox get() = findViewById(R.id.agree_privacy_policy_checkbox)
val Activity.send_email_button: Button get() = findViewById(R.id.send_email_button)
