/*
 * Holds the payment form's views. There is no inflate, so the caller looks the views up and passes
 * them in. The fields are @JvmField so Java code reads them directly, and the getters below expose
 * the same views under descriptive names.
 */
package ui.binding

import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.dispatch3.CategorySelectorBinding
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView

/**
 * View binding of `fragment_pay.xml` (the payment form), written by hand as
 * `app.navigation.PayFragment.createBinding` builds it. The form's listeners read the same views
 * under their field names (`nameInput` is `payName`, `taxNumberInput` is `payTaxNumber`,
 * `companyFields` the taxpayer spinner, ...).
 */
class PayBinding(
    private val rootView: ConstraintLayout,
    @JvmField val payAllItem: MaterialTextView,
    @JvmField val payButton: Button,
    @JvmField val payCity: TextInputEditText,
    @JvmField val payContainer: ScrollView,
    @JvmField val payEmail: TextInputEditText,
    @JvmField val payItemDynamic: LinearLayout,
    @JvmField val payName: TextInputEditText,
    @JvmField val payStreet: TextInputEditText,
    @JvmField val paySum: MaterialTextView,
    @JvmField val payTaxNumber: TextInputEditText,
    @JvmField val payTaxpayerType: CategorySelectorBinding,
    @JvmField val payVoucher: Button,
    @JvmField val payZip: TextInputEditText,
    @JvmField val successfulHighlightPaymentView: AdDetailManageAdBinding,
) : ViewBinding {
    /**
     * Narrowed to ConstraintLayout so callers get the concrete root type without casting.
     */
    override fun getRoot(): ConstraintLayout = rootView

    /**
     * Each alias only returns its field, so both names point at one view and nothing is copied or
     * looked up again.
     */
    val allItemsText: MaterialTextView get() = payAllItem
    val totalPriceText: MaterialTextView get() = paySum
    val itemsContainer: LinearLayout get() = payItemDynamic
    val nameInput: TextInputEditText get() = payName
    val zipCodeInput: TextInputEditText get() = payZip
    val cityInput: TextInputEditText get() = payCity
    val addressInput: TextInputEditText get() = payStreet
    val emailInput: TextInputEditText get() = payEmail
    val taxNumberInput: TextInputEditText get() = payTaxNumber
    /**
     * The taxpayer-type selector is exposed as a whole nested binding rather than as a single
     * view.
     */
    val companyFields: CategorySelectorBinding get() = payTaxpayerType
}
