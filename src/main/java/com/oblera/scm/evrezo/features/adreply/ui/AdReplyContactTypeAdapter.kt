/*
 * Renders contact options as a RecyclerView list and turns a row tap into a typed callback.
 * ListAdapter diffs submitted lists with AdReplyContactTypeDiffCallback. getItemViewType picks one
 * of three row layouts from the model's type and value count, and onCreateViewHolder inflates the
 * matching holder. Every holder gets the same clickEventInterface. That interface dispatches on
 * the model's subtype and forwards its value to the optional RenroNorTypeClickListener. When the
 * listener is null, taps are silently ignored.
 */
package com.oblera.scm.evrezo.features.adreply.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.features.adreply.data.AdReplyContactTypeViewModel
import com.oblera.scm.evrezo.features.adreply.data.Chat
import com.oblera.scm.evrezo.features.adreply.data.Link
import com.oblera.scm.evrezo.features.adreply.data.Location
import com.oblera.scm.evrezo.features.adreply.data.Phone
import com.oblera.scm.evrezo.features.adreply.data.SendEmail
import com.oblera.scm.evrezo.features.adreply.data.ShowEmail
import com.oblera.scm.evrezo.features.adreply.data.Sms

class AdReplyContactTypeAdapter(
    private val clickListenerInterface: RenroNorTypeClickListener?
) : ListAdapter<AdReplyContactTypeViewModel, BaseViewHolder<AdReplyContactTypeViewModel>>(
    AdReplyContactTypeDiffCallback()
) {

    companion object {
        // Item view types
        private const val DEFAULT_ITEM = 0
        private const val SPINNER_LABEL_ITEM = 1
        private const val SLIDING_LABEL_ITEM = 2
    }

    /**
     * Phone and Sms need a chosen entry: selectedValue -1 means nothing is chosen and reports
     * handleError. Otherwise the entry at that index is passed; for example, selectedValue 1 with
     * two numbers passes the second one. A null value list passes null. Subtypes not listed here
     * also go to handleError.
     */
    private val clickEventInterface = object : AdreplyViewHolderEventInterface {
        override fun clickEvent(model: AdReplyContactTypeViewModel) {
            when {
                (model is Phone) -> {
                    if (model.selectedValue != -1) {
                        clickListenerInterface?.handlePhoneContactClick(
                            model.value?.get(model.selectedValue),
                            model.tracked
                        )
                    } else {
                        clickListenerInterface?.handleError()
                    }
                }
                (model is Sms) -> {
                    if (model.selectedValue != -1) {
                        clickListenerInterface?.handleSmsContactClick(
                            model.value?.get(model.selectedValue)
                        )
                    } else {
                        clickListenerInterface?.handleError()
                    }
                }
                (model is Chat) -> clickListenerInterface?.handleChatContactClick()
                (model is SendEmail) -> clickListenerInterface?.handleSendEmailContactClick()
                (model is ShowEmail) -> clickListenerInterface?.handleShowEmailContactClick(model.value)
                (model is Link) -> clickListenerInterface?.handleLinkContactClick(model.value)
                (model is Location) -> clickListenerInterface?.handleLocationContactClick(model.value)
                else -> clickListenerInterface?.handleError()
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<AdReplyContactTypeViewModel> {
        val layoutInflater = LayoutInflater.from(parent.context)

        // Any type other than the two label kinds, including DEFAULT_ITEM, falls to the simple
        // label layout.
        return when (viewType) {
            SPINNER_LABEL_ITEM -> {
                val view = layoutInflater.inflate(
                    R.layout.item_adreply_contact_type_spinner_label,
                    parent,
                    false
                )
                AdReplyContactTypeSpinnerViewHolder(clickEventInterface, view)
            }
            SLIDING_LABEL_ITEM -> {
                val view = layoutInflater.inflate(
                    R.layout.item_adreply_contact_type_sliding_label,
                    parent,
                    false
                )
                AdReplyContactTypeSlidingLabelViewHolder(clickEventInterface, view)
            }
            else -> {
                val view = layoutInflater.inflate(
                    R.layout.item_adreply_contact_type_simple_label,
                    parent,
                    false
                )
                AdReplyContactTypeSimpleLabelViewHolder(clickEventInterface, view)
            }
        }
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder<AdReplyContactTypeViewModel>,
        position: Int
    ) {
        val item = getItem(position)
        holder.bind(item)
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // The spinner check runs first. A Phone or Sms with two or more values gets the spinner
        // layout, while one with a single value gets the simple layout. Location always gets the
        // sliding layout.
        return when {
            isSpinnerLabel(item) -> {
                SPINNER_LABEL_ITEM
            }
            (item is Location) -> {
                SLIDING_LABEL_ITEM
            }
            else -> DEFAULT_ITEM
        }
    }

    private fun isSpinnerLabel(model: AdReplyContactTypeViewModel): Boolean {
        // A null value list counts as size 0, so it never qualifies as a spinner row.
        return ((model is Phone) && ((model.value?.size ?: 0) > 1)) ||
            ((model is Sms) && ((model.value?.size ?: 0) > 1))
    }
}
