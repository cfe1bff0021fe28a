/*
 * Adapts a single-argument callback to many call sites; kind picks how the incoming value is cast,
 * wrapped and passed on. Most kinds call the callback and return Unit. Kind 0 returns the
 * callback's result and kind 24 returns true. Kind 4 builds a ComposeLocalsAdapter without calling
 * the callback, and kind 7 always throws. Kind 2 returns the Response and merges its id into
 * Registry.current under Registry.lock.
 */
package app.animation

import android.app.Activity
import android.net.Uri
import app.activityresult.ActivityResult
import app.billing.UpdateInvoiceData
import app.category6.FilterAction
import app.category6.FilterReset
import app.form2.ConfigChangeEvent
import app.form2.FieldChangeEvent
import app.form2.FormEvent
import app.form2.FormSubmit
import app.icons.IconEntry
import mediagallery.MessageActionResult
import app.orders.HashUtils
import app.orders2.EntityType
import app.orders2.FilterSelected
import app.orders2.OrderBy
import app.orders2.OrderBySelected
import app.orders2.OrderRole
import app.orders2.OrderStatus
import app.orders2.SelectRole
import app.orders2.SelectTab
import app.orders2.ToggleFlag
import app.sync.Registry
import app.sync.Request
import app.sync.Response
import app.ui.components.DropdownOption
import app.ui2.ComposeLocals
import app.ui2.ComposeLocalsAdapter
import app.ui2.FieldVisibility
import com.oblera.scm.evrezo.ui.common.filterabletoolbar.view.FilterableToolbar
import java.io.File

/**
 * The callback is nullable, yet every kind except 13 dereferences it with !!, so a null callback
 * throws there.
 */
class CallbackAdapter(
    val kind: Int,
    val callback: ((Any?) -> Any?)?
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? = when (kind) {
        // Kind 0 hands the Long straight to the callback and returns whatever it gives back.
        0         -> (value as Long).toLong().let(callback!!)
        // Kinds 1 and 3 behave the same way: they pass the String through and drop the result.
        1, 3      -> (value as String).let { callback!!(it); Unit }
        5         -> { callback!!((value as DropdownOption).value); Unit }
        6         -> { callback!!((value as IconEntry).label); Unit }
        8         -> { callback!!(SelectTab(value as EntityType)); Unit }
        9         -> { callback!!(FilterSelected(value as OrderStatus)); Unit }
        10        -> { callback!!(OrderBySelected(value as OrderBy)); Unit }
        11        -> { callback!!(SelectRole(value as OrderRole)); Unit }
        12        -> { callback!!(ToggleFlag(value as Boolean)); Unit }
        13        -> {
            val text = value as String
            FilterableToolbar.DEFAULT_FLAGS  // value unused
            callback?.invoke(text)
            Unit
        }
        // A null File or Uri skips the callback without error.
        14        -> { (value as File?)?.let { callback!!(it) }; Unit }
        15        -> { (value as Uri?)?.let { callback!!(it) }; Unit }
        // Only a RESULT_OK result with a non-null data Uri reaches the callback; any other result
        // code or missing data does nothing.
        16        -> (value as ActivityResult).let { result ->
            if (result.resultCode == Activity.RESULT_OK)
                result.data?.data?.let { callback!!(it) }
            Unit
        }
        17        -> { callback!!(value as FilterAction); Unit }
        18        -> { callback!!(value as MessageActionResult?); Unit }
        19        -> { callback!!((value as Boolean)); Unit }
        20        -> { callback!!(value as ConfigChangeEvent); Unit }
        21        -> { callback!!(value as FieldChangeEvent); Unit }
        22        -> { callback!!(value as FormEvent); Unit }
        23        -> { callback!!(value as FormSubmit); Unit }
        24        -> {
            // Only Hidden sends FilterReset, but the branch yields true whatever the visibility.
            if ((value as FieldVisibility) == FieldVisibility.Hidden) callback!!(FilterReset)
            true
        }
        // Kinds 25 to 28 and every unlisted kind, including negative ones, wrap the string in
        // UpdateInvoiceData with a fixed field key; the fallback uses the tax number key.
        25        -> { callback!!(UpdateInvoiceData("invoice_name", value as String)); Unit }
        26        -> { callback!!(UpdateInvoiceData("invoice_postal_code", value as String)); Unit }
        27        -> { callback!!(UpdateInvoiceData("invoice_city", value as String)); Unit }
        28        -> { callback!!(UpdateInvoiceData("invoice_address", value as String)); Unit }
        // Kind 4 only builds and returns the adapter; the callback is passed along, not called.
        4         -> ComposeLocalsAdapter(value as ComposeLocals, callback!!)
        7         -> throw HashUtils.createError(value)
        // The callback's result must be a Response or the cast throws; its id is merged while
        // holding Registry.lock, so merges in blocks synchronized on that lock cannot overlap.
        2         -> (callback!!(value as Request?) as Response).also {
            synchronized(Registry.lock) { Registry.current = Registry.current.merge(it.id()) }
        }
        else      -> { callback!!(UpdateInvoiceData("invoice_tax_number", value as String)); Unit }
    }
}
