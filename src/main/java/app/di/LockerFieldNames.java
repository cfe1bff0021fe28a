/*
 * Holds the field keys for item size and weight, pickup and invoice details, provider terms and
 * the d2d_disabled flag, plus the two delivery option codes; List.of makes both lists
 * unmodifiable.
 */
package app.di;

import java.util.List;

public abstract class LockerFieldNames {
    public static final List ITEM_FIELDS = List.of(new String[]{"item_weight", "item_width", "item_height", "item_length",
            "pickup_address_name", "pickup_zipcode", "pickup_city", "pickup_street", "pickup_bank_account_number",
            "pickup_phone", "pickup_comment", "invoice_address_name", "invoice_zipcode", "invoice_city",
            "invoice_street", "provider_terms", "d2d_disabled", "invoice_tax_number", "invoice_taxpayer_type"});
    public static final List DELIVERY_OPTIONS = List.of(new String[]{"bdel", "sdel"});
}
