package priceinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.oblera.iberica.evrezo.R

/**
 * The ad page's price breakdown sheet (app.clicks2.ClickHandler kind
 * 7 shows it from the price info icon): the item price, the buyer protection fee and their total,
 * as formatted texts; its more-info line runs [onMoreInfo] and closes the sheet. The texts ride
 * in the arguments, so a sheet that the system makes again (with no arguments to the constructor,
 * after a rotation or a restore) shows them too; its more-info line then only closes it.
 */
class PriceInfoBottomSheet(
    itemPrice: String = "",
    fee: String = "",
    total: String = "",
    private val onMoreInfo: () -> Unit = {},
) : BottomSheetDialogFragment() {

    init {
        arguments = bundleOf("itemPrice" to itemPrice, "fee" to fee, "total" to total)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.sheet_price_info, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Inferred from its callers: the sheet's rows.
        view.findViewById<TextView>(R.id.priceInfoItemPrice).text = getString(R.string.price_info_item_price, requireArguments().getString("itemPrice"))
        view.findViewById<TextView>(R.id.priceInfoFee).text = getString(R.string.price_info_fee, requireArguments().getString("fee"))
        view.findViewById<TextView>(R.id.priceInfoTotal).text = getString(R.string.price_info_total, requireArguments().getString("total"))
        view.findViewById<TextView>(R.id.priceInfoMore).setOnClickListener {
            onMoreInfo()
            dismiss()
        }
    }
}
