/*
 * Holds a fixed list of nine filter key strings and a mutable listener slot, and builds its
 * superclass with constant arguments.
 */
package app.ads5;

import app.ads3.Ad;

import com.google.android.gms.internal.ads.kx_2;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class AdsConfig extends kx_2 {
    public final List<String> filterKeys =
        CollectionsKt.listOf(
            new String[] {
                "zipcode",
                "city",
                "is_free",
                "box_type",
                "price_dimension",
                "wo_wage_demands",
                "age_group_max",
                "roommate_girls",
                "web_seta_url"
            });

    public Ad listener;

    public AdsConfig() {
        // Both superclass arguments are constants, so every instance starts with the same base
        // settings.
        super(6, false);
    }
}
