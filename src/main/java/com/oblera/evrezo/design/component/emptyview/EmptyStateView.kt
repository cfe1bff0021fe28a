/*
 * A placeholder view for a screen with no content, showing a background, an icon on its own
 * backdrop and a message. At construction it picks one of the EmptyStateViewType objects from the
 * empty_state_type attribute and stores any drawable or text overrides from XML on that object. It
 * then applies each override, or falls back to the type's default resource. The type objects are
 * singletons, so the stored overrides are shared by every view that resolves to the same type.
 */
package com.oblera.evrezo.design.component.emptyview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.oblera.evrezo.design.R

class EmptyStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var iconView: ImageView
    private lateinit var messageView: TextView

    init {
        inflateView(context)
        fetchAttributeSet(attrs, defStyleAttr)
    }

    private fun inflateView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.view_empty_state, this, true)
        iconView = findViewById(R.id.empty_listing_icon)
        messageView = findViewById(R.id.empty_listing_text)
    }

    private fun fetchAttributeSet(attrs: AttributeSet?, defStyleAttr: Int) {
        // With no attrs, EmptyListing is used with its override fields cleared to null.
        val emptyStateType = attrs?.let {
            val attributes = context.obtainStyledAttributes(
                it, R.styleable.EmptyStateView, defStyleAttr, 0,
            )
            val type = attributes.getString(R.styleable.EmptyStateView_empty_state_type)
            val background = attributes.getDrawable(R.styleable.EmptyStateView_empty_state_background)
            val iconBackground = attributes.getDrawable(R.styleable.EmptyStateView_empty_state_icon_background)
            val icon = attributes.getDrawable(R.styleable.EmptyStateView_empty_state_icon)
            val text = attributes.getString(R.styleable.EmptyStateView_empty_state_text)
            attributes.recycle()

            // All four fields are written, nulls included, so overrides left by an earlier view of
            // the same type are replaced.
            getTypeByString(type).apply {
                this.background = background
                this.iconBackground = iconBackground
                this.icon = icon
                this.text = text
            }
        } ?: EmptyListing.apply {
            this.background = null
            this.iconBackground = null
            this.icon = null
            this.text = null
        }

        setValuesFromType(emptyStateType)
    }

    private fun setValuesFromType(type: EmptyStateViewType) {
        // The left-hand background is the view's own background property, not type.background.
        background = type.background ?: type.defaultBackgroundId.getDrawableById()

        iconView.background = type.iconBackground ?: type.defaultIconBackgroundId.getDrawableById()
        iconView.setImageDrawable(type.icon ?: type.defaultIcon.getDrawableById())

        messageView.text = type.text ?: resources.getString(type.defaultText)
    }

    private fun Int.getDrawableById() =
        ResourcesCompat.getDrawable(resources, this, null)

    /**
     * Maps the attribute string to a type, for example "3" to EmptyFavoriteSearch. Null or any
     * unlisted value, such as "0" or "8", falls back to EmptyListing.
     */
    private fun getTypeByString(type: String?): EmptyStateViewType =
        when (type) {
            "1" -> EmptyChat
            "2" -> EmptyFavoriteAd
            "3" -> EmptyFavoriteSearch
            "4" -> EmptyActiveMyAd
            "5" -> EmptyArchivedMyAd
            "6" -> EmptyPendingMyAd
            "7" -> EmptyRefusedMyAd
            else -> EmptyListing
        }
}
