/*
 * Drives one RecyclerView adapter that serves several unrelated lists, choosing its behaviour from
 * an integer mode fixed by whichever constructor runs. Each constructor sets that mode and gives
 * the two untyped fields `data` and `items` their roles for it, usually a listener in `data` and
 * the row list in `items`. onCreateViewHolder inflates the layout for the mode and checks its
 * required child views, throwing NullPointerException with the missing id's name when one is
 * absent. onBindViewHolder and getItemCount cast the same fields back by mode, so a caller must
 * put values of the expected shape in them before the list is shown. Only mode 7 uses more than
 * one view type, splitting DeleteAction rows from the rest.
 */
package app.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.chip.Chip
import com.google.android.material.textview.MaterialTextView
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.category.suggestion.view.CategorySuggestionsView
import offers.OffersDao as AddressActionListener
import account3.Address
import app.account.address.AddressItemClickListener
import app.account.address.AddressViewHolder
import app.ui.holders.BannerViewHolder
import app.ui.holders.ContentViewHolder
import app.ui.category.CategoryViewHolder
import app.adapter.MultiTypeHolder as CategorySelectListener
import app.ads3.DeleteReason
import app.ui.compose4.SwitchingLambda
import toolbar.ToolbarBinding
import app.imageedit.ImageEditBinding
import layouts.HomeBinding
import app.imageedit.ImageEditBinding as ListItemAccountAddressBinding
import toolbar.ToolbarBinding as ChipCloseableBinding
import app.binding.ItemManageAdDefaultBinding
import toolbar.ToolbarBinding as CheckboxBinding
import ui.binding.ItemManageAdDeleteBinding
import app.ui.multiselect.CheckboxViewHolder
import app.ui.multiselect.ChipViewHolder
import app.ui.multiselect.SelectionSource
import app.model.MultiCheckboxItem
import app.syvonex.CallbackWrapper
import app.syvonex.SyvoNexItemHolder as DefaultActionViewHolder
import app.syvonex.SyvoNexOptionHolder as DeleteActionViewHolder
import app.listeners.SwitchListener
import checkboxes.CheckedChangeListener
import app.chat.compose.CallbackDispatcher
import app.clicks2.ClickDispatcher
import app.imageloader.TaggedHolder
import app.category4.Category
import app.listactions.DeleteAction
import app.listactions.ListItem

class MultiTypeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Mode selector read by every override; values 0 to 6 have their own branches, and any other
     * value, 7 included, falls into the `else` branches.
     */
    val type: Int
    /**
     * In modes 2 and 3 this is cast to SwitchListener and in mode 4 to the category select
     * listener, while in mode 1 it holds the address list itself.
     */
    var data: Any? = null
    /**
     * Row list for most modes, always cast to ArrayList, except in mode 1 where it holds the
     * address action listener instead.
     */
    var items: Any? = null

    /**
     * Mode 0 starts with an empty list, so the count stays 0 until a caller adds DeleteReason
     * entries to `items`.
     */
    constructor(callbacks: CallbackDispatcher) {
        type = 0
        items = ArrayList<Any>()
        this.data = callbacks
    }

    /**
     * Mode 1 swaps the usual roles: the rows live in `data` and the listener in `items`, and
     * onBindViewHolder and getItemCount read them that way.
     */
    constructor(addresses: List<Address>, listener: AddressActionListener) {
        type = 1
        this.data = addresses
        items = listener
    }

    /**
     * Mode 6 shows closeable chips; the SelectionSource is stored but not read by the methods
     * here.
     */
    constructor(callback: SelectionSource) {
        type = 6
        this.data = callback
        items = ArrayList<Any>()
    }

    // The extra parameter only selects the checkbox variant
    constructor(callback: SelectionSource, marker: Byte) {
        type = 5
        this.data = callback
        items = ArrayList<Any>()
    }

    // Type 3 leaves both fields to be assigned by the caller
    constructor(type: Int) {
        // Mode 2 built here still reports exactly one row from getItemCount, whatever `items`
        // holds.
        this.type = type
        // Every value except 3 gets an empty list; with 3, `items` stays null, and the `ArrayList`
        // casts in getItemCount and onBindViewHolder fail until it is set.
        when (type) {
            3 -> Unit
            4 -> items = ArrayList<Any>()
            else -> items = ArrayList<Any>()
        }
    }

    /**
     * Mode 7 lists action buttons whose rows are ListItem or DeleteAction entries.
     */
    constructor(callbacks: SwitchingLambda) {
        type = 7
        this.data = callbacks
        items = ArrayList<Any>()
    }

    /**
     * Only mode 7 varies the type per row: for items [ListItem, DeleteAction] it yields 0 then 1,
     * and onCreateViewHolder's `else` branch picks the layout from that value.
     */
    override fun getItemViewType(position: Int): Int {
        return when (type) {
            7 -> if ((items as ArrayList<*>)[position] is DeleteAction) 1 else 0

            else -> super.getItemViewType(position)
        }
    }

    /**
     * Each branch inflates with attachToRoot false because RecyclerView attaches the row itself; a
     * root of the wrong class fails the cast with ClassCastException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (type) {
            0 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.view_delete_reason_item, parent, false)
                // Guards against a null root and throws with the text "rootView" before the cast.
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                DeleteReasonViewHolder(
                    ToolbarBinding(21, view as MaterialTextView),
                    data as CallbackDispatcher
                )
            }

            1 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.list_item_account_address, parent, false)
                // `missingId` always holds the id being looked up, so when a nested check fails
                // the error names the first absent child; if addressName is missing, the message
                // names R.id.addressName.
                var missingId = R.id.addressDetails
                val addressDetails = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.addressDetails)
                if (addressDetails != null) {
                    missingId = R.id.addressName
                    val addressName = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.addressName)
                    if (addressName != null) {
                        missingId = R.id.buttonDelete
                        val buttonDelete = ViewBindings.findChildViewById<ImageView>(view, R.id.buttonDelete)
                        if (buttonDelete != null) {
                            missingId = R.id.buttonEdit
                            val buttonEdit = ViewBindings.findChildViewById<ImageView>(view, R.id.buttonEdit)
                            if (buttonEdit != null) {
                                // The holder is returned from the innermost block, so control
                                // reaches the throw below only when one of the four lookups came
                                // back null.
                                return AddressViewHolder(
                                    ListItemAccountAddressBinding(
                                        view as ConstraintLayout,
                                        addressDetails,
                                        addressName,
                                        buttonDelete,
                                        buttonEdit,
                                        16
                                    )
                                )
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            2 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.category_selector_header, parent, false)
                // The header needs only the suggestions view, and without it the row cannot be
                // built.
                val suggestionsView = ViewBindings.findChildViewById<CategorySuggestionsView>(
                    view,
                    R.id.category_suggestions_view
                )
                if (suggestionsView == null) {
                    throw NullPointerException(
                        "Missing required view with ID: " +
                            view.resources.getResourceName(R.id.category_suggestions_view)
                    )
                }
                BannerViewHolder(
                    ImageEditBinding(21, view as ConstraintLayout, suggestionsView)
                )
            }

            3 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.list_item_category_suggestion, parent, false)
                // The root is cast once up front because the binding takes it in two argument
                // positions.
                val layout = view as ConstraintLayout
                var missingId = R.id.suggested_category_breadcrumb
                val breadcrumb = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.suggested_category_breadcrumb)
                if (breadcrumb != null) {
                    missingId = R.id.suggested_category_name
                    val categoryName = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.suggested_category_name)
                    if (categoryName != null) {
                        return ContentViewHolder(
                            HomeBinding(layout, layout, breadcrumb, categoryName, 13)
                        )
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            4 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.list_item_category_selector, parent, false)
                val categoryName = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.categoryName)
                if (categoryName == null) {
                    throw NullPointerException(
                        "Missing required view with ID: " +
                            view.resources.getResourceName(R.id.categoryName)
                    )
                }
                // The holder gets the listener from `data`, while the row entries stay in `items`.
                CategoryViewHolder(
                    TaggedHolder(23, view as ConstraintLayout, categoryName),
                    data as CategorySelectListener
                )
            }

            5 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.view_multi_select_item, parent, false)
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                // Checkbox and chip holders get a SwitchingLambda wrapping this adapter rather
                // than the SelectionSource held in `data`.
                CheckboxViewHolder(
                    CheckboxBinding(1, view as MaterialCheckBox),
                    SwitchingLambda(4, this)
                )
            }

            6 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.view_chip_closeable, parent, false)
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                ChipViewHolder(
                    ChipCloseableBinding(25, view as Chip),
                    SwitchingLambda(4, this)
                )
            }

            else -> {
                // `viewType` 1 comes from getItemViewType for DeleteAction rows and selects the
                // delete button layout; every other row gets the default button layout.
                if (viewType == 1) {
                    val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_manage_ad_delete, parent, false)
                    if (view == null) {
                        throw NullPointerException("rootView")
                    }
                    // The two CallbackWrapper instances differ only in their integer argument, 0
                    // for delete rows and 1 for default rows.
                    DeleteActionViewHolder(
                        ItemManageAdDeleteBinding(view as MaterialButton, 1),
                        CallbackWrapper(this, 0)
                    )
                } else {
                    val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_manage_ad_default, parent, false)
                    if (view == null) {
                        throw NullPointerException("rootView")
                    }
                    DefaultActionViewHolder(
                        ItemManageAdDefaultBinding(28, view as MaterialButton),
                        CallbackWrapper(this, 1)
                    )
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (type) {
            0 -> {
                (holder as DeleteReasonViewHolder).run {
                    // A new click dispatcher is set on every bind, replacing the one left on a
                    // recycled row, so clicks always carry the current DeleteReason.
                    val item = (items as ArrayList<*>)[position] as DeleteReason
                    (binding.toolbar as MaterialTextView).text =
                        item.content
                    (binding.toolbar as MaterialTextView).setOnClickListener(ClickDispatcher(1, this@run, item))
                }
            }

            1 -> {
                (holder as AddressViewHolder).run {
                    // Both values come from the swapped mode 1 fields, so the row index applies to
                    // `data`.
                    val item = (data as List<*>)[position] as Address
                    val listener = items as AddressActionListener
                    (binding.addressName as MaterialTextView).text =
                        item.addressName ?: ""
                    // Separators are attached only to present parts: zipcode 1234 with a null city
                    // yields the arguments "1234 " and "", so no stray space or comma is passed to
                    // the template.
                    val zipcode =
                        if (item.zipcode == null) "" else "${item.zipcode} "
                    val city =
                        if (item.city == null) "" else "${item.city}, "
                    // A null street becomes an empty string, so the template never receives null.
                    val street =
                        item.street ?: ""
                    (binding.addressDetails as MaterialTextView).text = (binding.root as ConstraintLayout).context.getString(
                        R.string.account_address_details_template,
                        zipcode,
                        city,
                        street
                    )
                    (binding.buttonEdit as ImageView).setOnClickListener(
                        AddressItemClickListener(
                            listener,
                            item,
                            0
                        )
                    )
                    (binding.buttonDelete as ImageView).setOnClickListener(
                        AddressItemClickListener(
                            listener,
                            item,
                            1
                        )
                    )
                }
            }

            2 -> {
                (holder as BannerViewHolder).run {
                    // Mode 2 treats `items` as a list of category paths and gives the whole list
                    // to its one header row.
                    val items = items as ArrayList<List<Category>>
                    val listener = data as SwitchListener
                    val view: CategorySuggestionsView = holder.binding.secondView as CategorySuggestionsView
                    view.listener = listener
                    // GONE rather than INVISIBLE, so an empty header takes no space; the row still
                    // exists because getItemCount returns 1.
                    if (items.isEmpty()) {
                        view.visibility = View.GONE
                    } else {
                        view.setSuggestions(items)
                        view.visibility = View.VISIBLE
                    }
                }
            }

            3 -> {
                // Rows whose holder is not a ContentViewHolder are left unbound.
                if (holder is ContentViewHolder) {
                    val item = (items as ArrayList<*>)[position] as List<Category>
                    (holder as ContentViewHolder).run {
                        val listener = data as SwitchListener
                        // Each path must be non-empty, since `!!` throws on an empty list; for [A,
                        // B, C] the name shows A and the breadcrumb reads "A > B > C".
                        val head: Category = item.firstOrNull()!!
                        // Setup category head item
                        (binding.root as ConstraintLayout).setOnClickListener(ClickDispatcher(7, listener, head))
                        (binding.categoryName as MaterialTextView).text = head.name
                        // Handle breadcrumb of item data
                        (binding.breadcrumb as MaterialTextView).text = item.joinToString(separator = " > ") { it.name }
                    }
                }
            }

            4 -> {
                (holder as CategoryViewHolder).run {
                    val item = (items as ArrayList<*>)[position] as Category
                    (binding.second as MaterialTextView).setOnClickListener(ClickDispatcher(9, holder, item))
                    (binding.second as MaterialTextView).run {
                        text = item.name
                        // Handle icon on item presentation
                        val icon =
                            CategoryViewHolder.iconByCategory[item.id] as Int? ?:
                            if (item.name.contains("\u00d6sszes", false)) {
                                R.drawable.shape
                            } else {
                                null
                            }
                        // Passing 0 clears that side, so a recycled row does not keep the previous
                        // category's icon.
                        setCompoundDrawablesWithIntrinsicBounds(icon ?: 0, 0, 0, 0)
                    }
                }
            }

            5 -> {
                (holder as CheckboxViewHolder).run {
                    val entity = (items as ArrayList<*>)[position] as MultiCheckboxItem
                    (binding.toolbar as MaterialCheckBox).text = entity.value
                    (binding.toolbar as MaterialCheckBox).apply {
                        // The listener is removed before `isChecked` is set, so restoring a
                        // recycled row's state does not fire the listener for the wrong entry; it
                        // is attached again afterwards.
                        setOnCheckedChangeListener(null)
                        isChecked = entity.isChecked
                        setOnCheckedChangeListener(CheckedChangeListener(3, this@run))
                    }
                }
            }

            6 -> {
                (holder as ChipViewHolder).run {
                    // Only the label is bound here; no click or close handling is attached in this
                    // method.
                    val entity = (items as ArrayList<*>)[position] as MultiCheckboxItem
                    (binding.toolbar as Chip).text = entity.value
                }
            }

            else -> {
                // Mode 7 picks the entry type from the holder class, which follows the view type
                // chosen by getItemViewType.
                val items = items as ArrayList<*>
                if (holder is DeleteActionViewHolder) {
                    val entity = items[position] as ListItem
                    val binding = holder.binding
                    // `entity.index` is used as a drawable resource id.
                    binding.button.icon = holder.itemView.context.getDrawable(entity.index)
                    binding.button.text = entity.label()
                    // The click is set on the whole row view, not just the button, and a new
                    // dispatcher replaces any old one on a recycled holder.
                    holder.itemView.setOnClickListener(ClickDispatcher(27, holder, entity))
                } else if (holder is DefaultActionViewHolder) {
                    val entity = items[position] as ListItem
                    val binding = holder.binding
                    (binding.delegate as MaterialButton).icon =
                        holder.itemView.context.getDrawable(entity.index)
                    (binding.delegate as MaterialButton).text = entity.label()
                    holder.itemView.setOnClickListener(ClickDispatcher(26, holder, entity))
                }
            }
        }
    }

    /**
     * Each mode counts the collection it binds from: `data` for mode 1, `items` for the rest, and
     * a fixed 1 for the mode 2 header.
     */
    override fun getItemCount(): Int {
        return when (type) {
            0 -> {
                (items as ArrayList<*>).size
            }

            1 -> {
                (data as List<*>).size
            }

            2 -> 1
            3 -> {
                (items as ArrayList<*>).size
            }

            4 -> {
                (items as ArrayList<*>).size
            }

            5 -> {
                (items as ArrayList<*>).size
            }

            6 -> {
                (items as ArrayList<*>).size
            }

            else ->
                (items as ArrayList<*>).size
        }
    }
}
