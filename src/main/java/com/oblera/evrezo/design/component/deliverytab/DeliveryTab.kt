/*
 * A selectable tab card that shows a title with a leading icon and a description, drawn in either
 * an active or a default style. XML attributes set the icons, the texts and the starting state,
 * and updateUI then picks the style from isActive. press toggles the state and redraws. Assigning
 * isActive, icon or activeIcon directly changes nothing on screen until updateUI is called.
 */
package com.oblera.evrezo.design.component.deliverytab

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.oblera.evrezo.design.R

class DeliveryTab @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var title: TextView
    private lateinit var description: TextView

    var isActive: Boolean = false
    var icon: Drawable? = null
    var activeIcon: Drawable? = null

    /**
     * inflateView must run first, because fetchAttributeSet writes to title and description, which
     * are lateinit and would throw if read or written before the lookups.
     */
    init {
        inflateView(context)
        fetchAttributeSet(attrs, defStyleAttr)
    }

    fun press() {
        isActive = !isActive
        updateUI()
    }

    private fun inflateView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.view_delivery_tab, this, true)
        title = findViewById(R.id.delivery_tab_title)
        description = findViewById(R.id.delivery_tab_description)
    }

    private fun fetchAttributeSet(attrs: AttributeSet?, defStyleAttr: Int) {
        // Texts and padding are applied only when attrs exist. A tab built in code keeps zero
        // padding but is still styled by the updateUI call below.
        attrs?.let {
            val attributes = context.obtainStyledAttributes(
                it, R.styleable.DeliveryTab, defStyleAttr, 0,
            )
            icon = attributes.getDrawable(R.styleable.DeliveryTab_delivery_tab_title_icon)
            activeIcon = attributes.getDrawable(R.styleable.DeliveryTab_delivery_tab_title_active_icon)
            isActive = attributes.getBoolean(R.styleable.DeliveryTab_delivery_tab_is_active, false)
            val titleText = attributes.getString(R.styleable.DeliveryTab_delivery_tab_title)
            val descriptionText = attributes.getString(R.styleable.DeliveryTab_delivery_tab_description)
            // Every value is read before recycle, since the TypedArray can't be used afterwards.
            attributes.recycle()

            title.text = titleText
            description.text = descriptionText

            val padding = resources.getDimensionPixelSize(R.dimen.place_holder_16)
            setPadding(padding, padding, padding, padding)
        }

        updateUI()
    }

    fun updateUI() {
        if (isActive) applyActiveUI() else applyDefaultUI()
    }

    private fun applyActiveUI() {
        setBackgroundResource(R.drawable.delivery_tab_selected)

        title.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
        description.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))

        // The relative start position puts the icon before the text, which is on the right in
        // right-to-left layouts.
        title.setCompoundDrawablesRelativeWithIntrinsicBounds(activeIcon, null, null, null)

        checkTitleDrawablePadding()
    }

    private fun applyDefaultUI() {
        setBackgroundResource(R.drawable.delivery_tab_unselected)

        title.setTextColor(ResourcesCompat.getColor(resources, R.color.blue, null))
        description.setTextColor(ResourcesCompat.getColor(resources, R.color.blue, null))

        title.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null)

        checkTitleDrawablePadding()
    }

    /**
     * Drops the gap between icon and text when the title is null, empty or only spaces, such as "
     * ", so a lone icon isn't shifted. Otherwise it uses the place_holder_8 dimension.
     */
    private fun checkTitleDrawablePadding() {
        val hasTitleText = title.text?.isNotBlank() == true
        title.compoundDrawablePadding =
            if (hasTitleText) resources.getDimensionPixelSize(R.dimen.place_holder_8) else 0
    }

    /**
     * The drawable padding isn't recomputed here, so call updateUI after the title changes between
     * blank and non-blank.
     */
    fun setTitle(text: String?) {
        title.text = text
    }

    fun setDescription(text: String?) {
        description.text = text
    }
}
