package databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblera.iberica.evrezo.R;

/**
 * The d2d address step's terms block (terms, included in address_view), as
 * com.oblera.scm.evrezo.d2d.flow.addresses.AddressView reads it for the buyer's edit: the carrier's
 * logo, the item price and carrier fee with their labels, the total, the terms text and the
 * acceptance checkbox.
 */
public final class TermsBinding implements androidx.viewbinding.ViewBinding {
    private final View rootView;
    public final ImageView providerLogo;
    public final TextView priceLabel;
    public final TextView priceText;
    public final TextView providerFeeLabel;
    public final TextView providerFeeText;
    public final TextView totalPriceText;
    public final TextView termsText;
    public final CheckBox acceptCheckbox;

    private TermsBinding(View rootView) {
        this.rootView = rootView;
        providerLogo = rootView.findViewById(R.id.provider_logo);
        priceLabel = rootView.findViewById(R.id.price_label);
        priceText = rootView.findViewById(R.id.price_text);
        providerFeeLabel = rootView.findViewById(R.id.provider_fee_label);
        providerFeeText = rootView.findViewById(R.id.provider_fee_text);
        totalPriceText = rootView.findViewById(R.id.total_price_text);
        termsText = rootView.findViewById(R.id.terms_text);
        acceptCheckbox = rootView.findViewById(R.id.accept_checkbox);
    }

    public static TermsBinding bind(View rootView) {
        return new TermsBinding(rootView);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
