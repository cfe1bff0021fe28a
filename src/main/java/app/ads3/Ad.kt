package app.ads3

import app.links.Price
import app.geo.Region as Region2
import clothing.ClothingSize
import listing.model.Image
import delivery2.BoxProvider
import delivery2.BoxStatus
import listing.model.Parameter
import listing.model.Property
import model.Profile
import model.ProfileType

data class Ad(
    val adId: Long,
    val listId: Long? = null,
    val accountId: String? = null,
    val accountListId: String? = null,
    val userName: String? = null,
    val shopListId: String? = null,
    val businessId: String? = null,
    val companyName: String? = null,
    val listTime: String,
    val listValue: String,
    val type: AdItem2,
    val subject: String,
    val body: String,
    val url: String,
    val price: Price,
    val images: List<Image> = emptyList(),
    val firstImageUrl: String? = null,
    val badges: List<Badge> = emptyList(),
    val region: Region2,
    val category: AdCategory,
    val categoryTree: List<AdCategory> = emptyList(),
    val phoneHidden: Boolean = true,
    val phone: String? = null,
    val companyAd: Boolean = false,
    val adVersion: String? = null,
    val canEmail: Boolean = false,
    val refusedReason: RefusedReason? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val paidPosition: Boolean = false,
    val haPartner: Boolean = false,
    val haSync: Boolean = false,
    val statistics: AdStatistics? = null,
    val contactInfo: ContactInfo? = null,
    val parameters: List<Parameter> = emptyList(),
    val boxProvider: BoxProvider? = null,
    val boxStatus: BoxStatus = BoxStatus.UNKNOWN,
    val publicTransportationAvailable: Boolean = false,
    val logoUrl: String? = null,
    val chatHidden: Boolean? = false,
    val index: Int? = null,
    val itemListName: String? = null,
    val packageSize: ClothingSize? = null,
    val buyerProtectionFee: Price? = null,
    val priceWithBuyerProtectionFee: Price? = null,
    val profiles: List<Profile> = emptyList(),
) {

    /** The seller's own profile: the first that is not a shop's (the vendor box joins the two). */
    // Inferred from its callers: the main profile is the first non-shop one.
    fun mainProfile(): Profile? = profiles.firstOrNull { it.type != ProfileType.SHOP }

    /**
     * Whether the contact sheet (app.clicks.OnClickDispatcher kind 12) shows the ways to reach the
     * seller disabled: a company's car ad (category 2020) with its chat hidden, the ads for which the
     * sheet (app.contact.ui.ContactInfoDialog) also shows the car contact warning.
     */
    // Inferred from its callers: which ads have their contact disabled.
    fun isContactDisabled(): Boolean = category.id == 2020L && companyAd && chatHidden == true

    val city: String?
        get() {
            // Null when there is no exact "city" parameter or it does not hold exactly one value.
            val cityAttribute = findAttribute("city")
            return cityAttribute?.label
        }

    // Each badge getter returns the first matching badge in list order and ignores later
    // duplicates.
    val companyAdBadge: Badge?
        get() = badges.find { it.type == BadgeType.COMPANY_AD }

    val multiRegionBadge: Badge?
        get() = badges.find { it.type == BadgeType.MULTI_REGION }

    val urgentBadge: Badge?
        get() = badges.find { it.type == BadgeType.URGENT }

    // Only these two statuses count, so the default UNKNOWN reads as inactive.
    val isBoxActive: Boolean
        get() = boxStatus == BoxStatus.IN_PROGRESS || boxStatus == BoxStatus.PENDING_CONFIRM

    // Returns the parameter's own label, not a value label, and needs an exact key match.
    val wageDemandsValue: String?
        get() = parameters.find { it.key == "wo_wage_demands" }?.label

    /**
     * Finds the first parameter whose key equals [attributeId] (or starts with it when [exact] is false)
     * and returns its value.
     */
    fun findAttribute(attributeId: String, exact: Boolean = true): Property? {
        // singleOrNull gives null when the matched parameter has no values or several; with exact
        // false, the first match in list order wins.
        return parameters.find {
            (if (exact) it.key == attributeId else it.key.startsWith(attributeId))
        }?.values?.singleOrNull()
    }

    // Both fields are always replaced, so passing null clears them.
    fun copyWithIndexAndName(index: Int?, name: String?): Ad {
        return copy(
            index = index,
            itemListName = name,
        )
    }
}
