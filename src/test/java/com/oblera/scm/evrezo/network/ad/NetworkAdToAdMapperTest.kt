/*
 * Builds NetworkAdToAdMapper from its component mappers and feeds it NetworkAd objects parsed from
 * JSON. Three cases are checked: a full ad, an ad with its optional fields missing, and a price
 * without a label. Each case goes from JSON to NetworkAd to Ad through the ad helper. The checks
 * therefore cover the mapper's defaults and fallbacks rather than any network code.
 */
package com.oblera.scm.evrezo.network.ad

import app.ads3.BadgeType
import app.forms.ErrorLogger
import clothing.MediumSize
import com.google.gson.Gson
import com.oblera.scm.evrezo.network.ad.model.NetworkAd
import com.oblera.scm.evrezo.network.ad.model.mapper.NetworkAdCategoryToAdCategoryMapper
import com.oblera.scm.evrezo.network.ad.model.mapper.NetworkAdStatisticsToAdStatisticsMapper
import com.oblera.scm.evrezo.network.ad.model.mapper.NetworkAdToAdMapper
import com.oblera.scm.evrezo.network.ad.model.mapper.NetworkBadgeToBadgeMapper
import com.oblera.scm.evrezo.network.ad.model.mapper.NetworkContactInfoToContactInfoMapper
import com.oblera.scm.evrezo.network.ad.model.mapper.NetworkContactOptionToContactOptionMapper
import com.oblera.scm.evrezo.network.ad.model.mapper.NetworkRefusedReasonToRefusedReasonMapper
import com.oblera.scm.evrezo.network.common.model.mapper.NetworkImageSizeVariationToImageSizeVariationMapper
import com.oblera.scm.evrezo.network.common.model.mapper.NetworkImageToImageMapper
import com.oblera.scm.evrezo.network.common.model.mapper.NetworkParameterToParameterMapper
import com.oblera.scm.evrezo.network.common.model.mapper.NetworkPriceToPriceMapper
import com.oblera.scm.evrezo.network.common.model.mapper.NetworkPropertyToPropertyMapper
import com.oblera.scm.evrezo.network.common.model.mapper.NetworkRegionToRegionMapper
import delivery2.BoxStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** An ad as the v2 API sends it becomes the app's Ad, with the mappers the network graph wires. */
@RunWith(RobolectricTestRunner::class)
class NetworkAdToAdMapperTest {

    // The same mappers NetworkComponent.buildAdMapper builds.
    private val mapper = NetworkAdToAdMapper(
        NetworkPriceToPriceMapper(),
        NetworkImageToImageMapper(NetworkImageSizeVariationToImageSizeVariationMapper()),
        NetworkBadgeToBadgeMapper(NetworkRegionToRegionMapper()),
        NetworkAdCategoryToAdCategoryMapper(),
        NetworkRefusedReasonToRefusedReasonMapper(),
        NetworkAdStatisticsToAdStatisticsMapper(),
        NetworkContactInfoToContactInfoMapper(NetworkContactOptionToContactOptionMapper()),
        NetworkParameterToParameterMapper(NetworkPropertyToPropertyMapper(ErrorLogger())),
    )

    /**
     * A Gson with default settings parses each JSON, so no naming policy converts the snake_case
     * keys; they must match NetworkAd as Gson reads it.
     */
    private fun ad(json: String) = mapper.map(Gson().fromJson(json, NetworkAd::class.java))

    @Test
    fun adFromTheApi() {
        val ad = ad(
            """{"ad_id": 7, "list_id": 70, "url": "u", "subject": "Bicikli", "phone_hidden": false,
            "type": {"value": "s", "label": "Eladó"}, "price": {"value": 12000, "label": "12 000 Ft"},
            "region": {"value": "1", "label": "Budapest"},
            "category_tree": [{"id": 1, "name": "Sport", "is_fttv_declaration_needed": false},
                              {"id": 12, "name": "Kerékpár", "is_fttv_declaration_needed": false}],
            "badges": [{"type": "urgent", "label": "Sürgős"}, {"type": "sparkle"}],
            "box_status": "in_progress", "package_size": "m"}"""
        )
        // The type's title comes out as its value "s", not its label.
        assertEquals("s", ad.type.title)
        assertEquals(12000, ad.price.value)
        assertEquals("12 000 Ft", ad.price.formatted)
        // The region value is the string "1" in the JSON and reads back as the number 1.
        assertEquals(1, ad.region.id)
        // No category of its own: the last, most specific entry of the tree.
        assertEquals(12L, ad.category.id)
        // A badge type the mapper does not know, here "sparkle", maps to UNKNOWN and keeps its
        // place in the list rather than being dropped.
        assertEquals(listOf(BadgeType.URGENT, BadgeType.UNKNOWN), ad.badges.map { it.type })
        // The urgent badge from the list is also exposed on its own property.
        assertNotNull(ad.urgentBadge)
        assertEquals(BoxStatus.IN_PROGRESS, ad.boxStatus)
        // in_progress maps to IN_PROGRESS, which counts as an active box.
        assertTrue(ad.isBoxActive)
        // The package size "m" maps to the MediumSize object.
        assertEquals(MediumSize, ad.packageSize)
    }

    @Test
    fun missingOptionalFields() {
        // Only the required keys are given, plus a zero price and a region whose value and label
        // are both null.
        val ad = ad(
            """{"ad_id": 8, "url": "u", "subject": "Lámpa", "phone_hidden": true,
            "price": {"value": 0}, "region": {"value": null, "label": null}, "box_status": "whatever"}"""
        )
        // With no label, a price of 0 is shown as "0 Ft".
        assertEquals("0 Ft", ad.price.label)
        // A null region value becomes 0, and the missing category_tree leaves category id 0.
        assertEquals(0, ad.region.id)
        assertEquals(0L, ad.category.id)
        // A missing type gives an empty title instead of null.
        assertEquals("", ad.type.title)
        // An unrecognised box status maps to UNKNOWN instead of failing the parse.
        assertEquals(BoxStatus.UNKNOWN, ad.boxStatus)
        // With no package_size the size stays null.
        assertEquals(null, ad.packageSize)
    }

    @Test
    fun aPriceWithoutItsLabelShowsItsValue() {
        val ad = ad(
            """{"ad_id": 9, "url": "u", "subject": "Sátor", "phone_hidden": false,
            "price": {"value": 15000}, "region": {"value": null, "label": null}, "box_status": "whatever"}"""
        )
        // With no label, the value 15000 becomes "15000 Ft": the bare number and " Ft", without
        // the digit grouping of the API's own "12 000 Ft" in the first test.
        assertEquals("15000 Ft", ad.price.label)
    }
}
