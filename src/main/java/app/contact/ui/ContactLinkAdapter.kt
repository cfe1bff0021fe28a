/*
 * Adapter for the contact dialog's list. It draws each item as a button with an icon and a label
 * and sends taps to the contact view through one shared click handler. Items are untyped: LinkItem
 * entries get the link layout and holder, and everything else gets the default ones. Both binding
 * branches cast the item to ContactItem. ItemDiffCallback decides how list updates are diffed.
 */
package app.contact.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.ad.adview.contact.view.AdDetailContactView
import contact.item.ContactItem as ContactActionItem
import contact.item.LinkItem
import contact.listener.ContactItemListener
import toolbar.ToolbarBinding
import ui.binding.ButtonViewBinding

class ContactLinkAdapter(contactView: AdDetailContactView) :
        ListAdapter<Any, RecyclerView.ViewHolder>(ItemDiffCallback()) {

    val contactView: ContactItemListener = contactView

    /**
     * A single lambda shared by every holder; it forwards each tap to the listener given in the
     * constructor.
     */
    val clickHandler: (ContactActionItem) -> Unit = { item -> this.contactView.onContactItemClick(item) }

    override fun getItemViewType(position: Int): Int {
        // The type chosen here picks the layout in onCreateViewHolder and the holder class that
        // onBindViewHolder checks, so the three must stay in step.
        return if (getItem(position) is LinkItem) TYPE_LINK else TYPE_DEFAULT
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_LINK) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_contact_link, parent, false)
                    ?: throw NullPointerException("rootView")
            // The link layout's root must be a MaterialButton; binding code reaches it as the
            // binding's toolbar.
            ButtonViewHolder(clickHandler, ToolbarBinding(19, view as MaterialButton))
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_contact_default, parent, false)
                    ?: throw NullPointerException("rootView")
            FeatureViewHolder(clickHandler, ButtonViewBinding(view as MaterialButton, 0))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ButtonViewHolder) {
            // A LinkItem must also be a ContactActionItem, or this cast throws ClassCastException.
            val item: ContactActionItem = getItem(position) as ContactActionItem
            (holder.binding.toolbar as MaterialButton).icon = holder.itemView.context.getDrawable(item.icon)
            (holder.binding.toolbar as MaterialButton).text = item.getLabel()

            // The listener is set again on every bind so a recycled holder reports the item now at
            // its position, not the one it first showed.
            holder.itemView.setOnClickListener { holder.clickHandler(item) }
        } else if (holder is FeatureViewHolder) {
            val item: ContactActionItem = getItem(position) as ContactActionItem
            // Only default rows reflect isEnabled; link rows never set it.
            holder.binding.root.isEnabled = item.isEnabled()
            holder.binding.root.icon = holder.itemView.context.getDrawable(item.icon)
            holder.binding.root.text = item.getLabel()

            holder.itemView.setOnClickListener { holder.clickHandler(item) }
        }
    }

    companion object {
        private const val TYPE_LINK = 0
        private const val TYPE_DEFAULT = 1
    }
}
