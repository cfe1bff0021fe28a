/*
 * Builds a list at construction that pairs every TaxRegion value with a localized display name,
 * and lets callers map a shown name back to its region. The init block walks TaxRegion.values() in
 * declaration order, so the list keeps that order with one entry per constant. Regions without
 * their own branch share the non-EU label.
 */
package country

import com.oblera.iberica.evrezo.R

import app.dac7.Dac7FieldValue
import app.dac7.TaxRegion

import app.resources.StringResolver as Resources2
import app.resources.StringResolver
class CountryList(resources: Resources2) {
    /**
     * findByLabel reads each entry's name back as message and its region as field.
     */
    val countries: ArrayList<Dac7FieldValue>

    init {
        countries = ArrayList()
        for (region in TaxRegion.values()) {
            countries.add(
                Dac7FieldValue(region, when (region) {
                    TaxRegion.AT -> (resources as StringResolver).getString(R.string.austria)
                    TaxRegion.BE -> (resources as StringResolver).getString(R.string.belgium)
                    TaxRegion.BG -> (resources as StringResolver).getString(R.string.bulgaria)
                    TaxRegion.CY -> (resources as StringResolver).getString(R.string.cyprus)
                    TaxRegion.CZ -> (resources as StringResolver).getString(R.string.czech_republic)
                    TaxRegion.DK -> (resources as StringResolver).getString(R.string.denmark)
                    TaxRegion.EE -> (resources as StringResolver).getString(R.string.estonia)
                    TaxRegion.FI -> (resources as StringResolver).getString(R.string.finland)
                    TaxRegion.FR -> (resources as StringResolver).getString(R.string.france)
                    TaxRegion.GR -> (resources as StringResolver).getString(R.string.greece)
                    TaxRegion.HR -> (resources as StringResolver).getString(R.string.croatia)
                    TaxRegion.HU -> (resources as StringResolver).getString(R.string.hungary)
                    TaxRegion.IE -> (resources as StringResolver).getString(R.string.ireland)
                    TaxRegion.IT -> (resources as StringResolver).getString(R.string.italy)
                    TaxRegion.LT -> (resources as StringResolver).getString(R.string.lithuania)
                    TaxRegion.LU -> (resources as StringResolver).getString(R.string.luxembourg)
                    TaxRegion.LV -> (resources as StringResolver).getString(R.string.latvia)
                    TaxRegion.MT -> (resources as StringResolver).getString(R.string.malta)
                    TaxRegion.NL -> (resources as StringResolver).getString(R.string.netherlands)
                    TaxRegion.PL -> (resources as StringResolver).getString(R.string.poland)
                    TaxRegion.PT -> (resources as StringResolver).getString(R.string.portugal)
                    TaxRegion.RO -> (resources as StringResolver).getString(R.string.romania)
                    TaxRegion.SE -> (resources as StringResolver).getString(R.string.sweden)
                    TaxRegion.SI -> (resources as StringResolver).getString(R.string.slovenia)
                    TaxRegion.SK -> (resources as StringResolver).getString(R.string.slovakia)
                    TaxRegion.DE -> (resources as StringResolver).getString(R.string.germany)
                    // Any constant not listed above falls through to else, and all such constants
                    // get the same non-EU label.
                    TaxRegion.ES -> (resources as StringResolver).getString(R.string.spain)
                    else -> (resources as StringResolver).getString(R.string.non_eu_country)
                })
            )
        }
    }

    /**
     * Does a linear search on the exact label string and returns the first match's region, or null
     * if nothing matches. Because non-EU regions share one label, that label always returns
     * whichever of them comes first in the list.
     */
    fun findByLabel(label: String): TaxRegion? {
        return countries.firstOrNull { it.message == label }?.field
    }
}
