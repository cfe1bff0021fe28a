/*
 * A titled on/off switch row with an optional description, built on a ConstraintLayout. Each
 * property setter stores its value and pushes it straight into the matching child view. That means
 * both the XML attributes applied in fetchAttributes and later code assignments update the UI.
 * When the user flips the switch, toggle is updated and the listener is told, together with this
 * view's id.
 */
package hu.evrezo.components.privacy

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout

class PrivacySettingsBlock @JvmOverloads constructor(
  context: Context,
  private val attrs: AttributeSet? = null,
  private val defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

  /**
   * Receives this block's view id, so one listener can serve several blocks.
   */
  var listener: SettingsChangeListener? = null

  var title = ""
    set(value) {
      field = value
      findViewById<TextView>(R.id.view_title).text = value
    }

  var toggle = true
    set(value) {
      field = value
      // After init, changing isChecked here fires the checked-change listener, so changes made in
      // code also reach listener.
      findViewById<SwitchCompat>(R.id.view_toggle).isChecked = value
    }

  var toggleEnabled = true
    set(value) {
      field = value
      findViewById<SwitchCompat>(R.id.view_toggle).isEnabled = value
    }

  var description = ""
    set(value) {
      field = value
      // An empty value hides the description. The text is only set when non-empty, so the hidden
      // view keeps its old text.
      if (value == "") {
        findViewById<TextView>(R.id.view_description).visibility = GONE
      } else {
        findViewById<TextView>(R.id.view_description).visibility = VISIBLE
        findViewById<TextView>(R.id.view_description).text = value
      }
    }

  init {
    // Inflation must come before fetchAttributes, because every setter looks up its child by id.
    LayoutInflater.from(context).inflate(R.layout.view_privacy_settings_block, this, !isInEditMode)
    fetchAttributes()
    // This listener is registered after fetchAttributes, so applying the initial attribute values
    // does not notify listener.
    findViewById<SwitchCompat>(R.id.view_toggle).setOnCheckedChangeListener { _, isChecked ->
      toggle = isChecked
      listener?.onChange(id, isChecked)
    }
  }

  private fun fetchAttributes() {
    val typedArray = context.theme.obtainStyledAttributes(
      attrs, R.styleable.PrivacySettingsBlock, defStyle, 0
    )

    try {
      // Missing attributes give an empty title and description and a switch that is on and
      // enabled.
      title = typedArray.getString(R.styleable.PrivacySettingsBlock_title) ?: ""
      toggle = typedArray.getBoolean(R.styleable.PrivacySettingsBlock_toggleOn, true)
      toggleEnabled = typedArray.getBoolean(R.styleable.PrivacySettingsBlock_toggleEnabled, true)
      description = typedArray.getString(R.styleable.PrivacySettingsBlock_description) ?: ""
    } finally {
      typedArray.recycle()
    }
  }

  interface SettingsChangeListener {
    fun onChange(viewId: Int, state: Boolean)
  }
}
