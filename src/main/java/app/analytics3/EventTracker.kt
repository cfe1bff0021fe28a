/*
 * Turns app analytics events into Firebase Analytics log calls, gated by a vendor consent check.
 * execute takes the event's label as the Firebase event name and asks getEventParams for a
 * key-to-value map built for the event's subtype. Only when consent is granted does it copy that
 * map into a Bundle and log it through the shared FirebaseAnalyticsHolder instance. getEventParams
 * handles FirebaseAnalyticsEvent ecommerce events, whose item lists come from the injected
 * EventMappers, and TrackerEvent screen, login, search, favorite and ad-upload events. No state is
 * kept between calls beyond the constructor's settings and mappers.
 */
package app.analytics3

import android.os.Bundle
import android.os.Parcelable

import analytics.AnalyticsEvent
import analytics.AnalyticsItem
import analytics.FirebaseAnalyticsEvent
import analytics.TrackerEvent

import com.google.firebase.analytics.FirebaseAnalytics

import ecommerce.AdProductDetailsViewAnalyticsEvent
import ecommerce.ProductDetailsViewAnalyticsEvent
import ecommerce.ProductsAddToCartAnalyticsEvent
import ecommerce.PromotionViewAnalyticsEvent

import mapping.EventMappers

import app.analytics.FirebaseAnalyticsHolder

import settings.TrackingSettings

import tracker.AdCategoryListViewEvent
import tracker.AdDetailsViewEvent
import tracker.ContactSellerEvent
import tracker.CreateNewAccountClickEvent
import tracker.ExploreSearchParametersEvent
import tracker.ExploreSearchSavedEvent
import tracker.ExploreSearchUnsavedEvent
import tracker.FacebookLoginErrorEvent
import tracker.FacebookLoginSuccessEvent
import tracker.GoogleLoginErrorEvent
import tracker.GoogleLoginSuccessEvent
import tracker.ListItemPreviewContactSubmittedEvent
import tracker.ListItemPreviewFavoriteMarkButtonClickEvent
import tracker.ListingFavoriteMarkButtonClickEvent
import tracker.MarkAsFavoriteEvent
import tracker.RemoveFavoriteMarkEvent
import app.analytics2.ScreenViewEvent
import app.analytics2.SignUpEvent
import tracker.UploadAdDraftCategorySetEvent
import tracker.UploadAdDraftContactDataSetEvent
import tracker.UploadAdDraftDelivery
import tracker.UploadAdDraftImageSetEvent
import tracker.UploadAdDraftPhoneEnabledEvent
import tracker.UploadAdDraftSavedEvent
import tracker.ViewSavedSearchesEvent

import usecase.UseCase

/**
 * Use case that takes a nullable AnalyticsEvent and returns nothing; settings supplies the consent
 * provider and dependencies supplies the ecommerce and tracker mappers used while building
 * parameters.
 */
class EventTracker(
    val settings: TrackingSettings,
    val dependencies: EventMappers,
) : UseCase<AnalyticsEvent?, Unit>() {

    /**
     * Logs one event: label, then parameters, then the consent check, then conversion to a Bundle,
     * then logEvent; nothing is returned and nothing is cached between calls.
     */
    override suspend fun execute(event: AnalyticsEvent?) {
        // A null event or a null label ends the call here, so nothing is mapped or logged.
        val eventName = event?.label() ?: return
        // Parameters are built before consent is checked, so the mappers run even when logging is
        // later skipped.
        val eventParams = getEventParams(event)
        // Every label falls through to the else branch, so all events take the same logging path.
        when (eventName) {
            else -> {
                // Consent is read again on every call, so a change in consent applies to the next
                // event without rebuilding the tracker.
                val isFirebaseAnalyticsEnabled =
                    settings.consentProvider.hasVendorConsent("c:googleana-jdazKLCc")

                if (isFirebaseAnalyticsEnabled) {
                    // The instance comes from a shared holder, not from the constructor.
                    val firebaseAnalytics = FirebaseAnalyticsHolder.firebaseAnalytics

                    val eventParamsBundle = Bundle().apply {
                        // Only List, Double, Long and String values are copied; a value of any
                        // other type, such as Int or Boolean, matches no branch and is left out of
                        // the bundle.
                        eventParams.forEach { param ->
                            when (val value = param.value) {
                                is List<*> -> {
                                    // Each list element is cast to AnalyticsItem and becomes its
                                    // own nested Bundle, so the list reaches Firebase as an array
                                    // of item bundles.
                                    val bundleArray = value.map { eventItems ->
                                        Bundle().apply {
                                            (eventItems as AnalyticsItem).let {
                                                // Index is put only when non-null and above zero, so
                                                // an item at index 0 carries no index key.
                                                it.index?.takeIf { it > 0 }?.let {
                                                    putLong(
                                                        "index",
                                                        it,
                                                    )
                                                }
                                                // Plain string fields are put as they are, so a null
                                                // value is stored under its key rather than skipped.
                                                putString("item_name", it.itemName)
                                                // A null or empty list name is left out.
                                                it.itemListName?.takeIf { it.isNotEmpty() }?.let {
                                                    putString(
                                                        "item_list_name",
                                                        it,
                                                    )
                                                }
                                                // Price and image count are put only when positive;
                                                // for example, a price of 0 produces no price key.
                                                it.price.takeIf { it > 0 }?.let { putLong("price", it) }
                                                putString("affiliation", it.affiliation)
                                                putString("item_brand", it.itemBrand)
                                                putString("item_category", it.itemCategory)
                                                putString("item_category2", it.itemCategory2)
                                                putString("item_category3", it.itemCategory3)
                                                putString("item_id", it.itemId)
                                                putString("item_variant", it.itemVariant)
                                                putString("adPlacementDate", it.adPlacementDate)
                                                putString("adPlacementLocation", it.adPlacementLocation)
                                                it.adImages.takeIf { it > 0 }?.let { putLong("adImages", it) }
                                                putString("adHighlight", it.adHighlight)
                                                putString("adDelivery", it.adDelivery)
                                            }
                                        }
                                    }.toTypedArray() as Array<Parcelable>
                                    // The array is stored under the original parameter key, for
                                    // example FirebaseAnalytics.Param.ITEMS.
                                    putParcelableArray(param.key, bundleArray)
                                }
                                is Double -> putDouble(param.key, value)
                                is Long -> putLong(param.key, value)
                                is String -> putString(param.key, value)
                            }
                        }
                    }

                    // The event name is the label read at the start; the bundle contains only the
                    // keys that passed the type and value filters above.
                    firebaseAnalytics.logEvent(eventName, eventParamsBundle)
                }
            }
        }
    }

    /**
     * Builds a fresh, insertion-ordered map for each call; event types that no branch matches,
     * including null, return it empty.
     */
    private fun getEventParams(event: AnalyticsEvent?): MutableMap<String, Any> {
        val params = mutableMapOf<String, Any>()
        when (event) {
            is FirebaseAnalyticsEvent -> {
                // Branches are tested in order and the first match wins, so a subtype that matches
                // two branches gets only the first.
                when (event) {
                    is ProductDetailsViewAnalyticsEvent -> {
                        // Currency is the fixed string "HUF" and value is the ad price amount
                        // truncated to a Long.
                        params[FirebaseAnalytics.Param.CURRENCY] = "HUF"
                        params[FirebaseAnalytics.Param.VALUE] = event.ad.price.amount.toLong()
                        event.let {
                            val shippingCost = it.shippingPrice
                            val shippingTier = it.deliveryOptionLabel
                            // Shipping tier and shipping cost are each added only when non-null.
                            shippingTier?.let {
                                params[FirebaseAnalytics.Param.SHIPPING_TIER] = it
                            }
                            shippingCost?.let {
                                params[FirebaseAnalytics.Param.SHIPPING] =
                                    it.toLong()
                            }
                            // Both branches put the same single-item list; the
                            // AdProductDetailsViewAnalyticsEvent branch also adds the ad's item
                            // list name when it is present.
                            if (it is AdProductDetailsViewAnalyticsEvent) {
                                val listName = it.ad.itemListName
                                listName?.let {
                                    params[FirebaseAnalytics.Param.ITEM_LIST_NAME] = it
                                }
                                params[FirebaseAnalytics.Param.ITEMS] =
                                    listOf(dependencies.ecommerceMapper.productDetailsMapper.itemMapper.map(it.ad))
                            } else {
                                params[FirebaseAnalytics.Param.ITEMS] =
                                    listOf(dependencies.ecommerceMapper.productDetailsMapper.itemMapper.map(it.ad))
                            }
                        }
                    }
                    is ProductsAddToCartAnalyticsEvent -> {
                        // The product list mapper is read through .value and maps each cart item
                        // with its ad, position and list name, keeping the cart order.
                        val itemListMapper = dependencies.ecommerceMapper.productListMapper
                        params[FirebaseAnalytics.Param.ITEMS] = event.items.map {
                            itemListMapper.value.map(it.ad, it.position, it.listName)
                        }
                        // The list name comes from the first cart item only, so an empty cart or a
                        // null first name adds no ITEM_LIST_NAME.
                        event.items.firstOrNull()?.listName?.let {
                            params[FirebaseAnalytics.Param.ITEM_LIST_NAME] = it
                        }
                    }
                    is PromotionViewAnalyticsEvent -> {
                        event.promotionValues.let {
                            // Creative slot is always the fixed string "Frontpage"; creative name,
                            // creative id and price are each added only when non-null.
                            params[FirebaseAnalytics.Param.CREATIVE_SLOT] = "Frontpage"
                            params[FirebaseAnalytics.Param.PROMOTION_NAME] = it.promotionName
                            it.creativeName?.let { params[FirebaseAnalytics.Param.CREATIVE_NAME] = it }
                            it.creativeId?.let { params["creative_id"] = it }
                            it.price?.let { params[FirebaseAnalytics.Param.PRICE] = it }
                        }
                    }
                }
            }
            is TrackerEvent -> {
                when (event) {
                    is ScreenViewEvent -> {
                        params["screen_name"] = event.screenName
                    }
                    is ContactSellerEvent -> {
                        // The item id is stored as its string form.
                        params["contact_method"] = event.contactMethod.value
                        params["item_id"] = event.itemId.toString()
                    }
                    is AdCategoryListViewEvent -> {
                        params["ad_category"] = event.adCategory
                    }
                    is CreateNewAccountClickEvent -> {
                        params["method"] = event.method.value
                    }
                    is SignUpEvent -> {
                        params["method"] = event.method.value
                        params["user_email"] = event.email
                    }
                    is ExploreSearchParametersEvent -> {
                        // The success flag is stored as the string "igen" or "nem", not as a
                        // boolean, because the Bundle step copies only strings and numbers.
                        params["success"] = if (event.isSuccess) "igen" else "nem"

                        // Null search parameters add only the success key; otherwise only the
                        // first value of each filter is read.
                        event.searchParameters?.values?.let { filters ->
                            var parameterNumber = 1
                            filters.forEach { filter ->
                                val param = filter.key
                                val value = filter.value.firstOrNull()?.value
                                if (value != null) {
                                    // The keys "q", "cg" and "gsid" go to fixed names; other keys
                                    // are numbered instead.
                                    if (param == "q") {
                                        //searchInput
                                        params["search_term"] = value
                                    } else if (param == "cg") {
                                        //category
                                        params["category"] = value
                                    } else if (param == "gsid") {
                                        //location
                                        params["location"] = value
                                    } else {
                                        //other param, unless it is on the ignore list
                                        if (!dependencies.trackerMapper.ignoredSearchParameters.value
                                                .contains(param)
                                        ) {
                                            // The counter rises only for kept values, so numbers
                                            // have no gaps. For example, with filters color=red,
                                            // an ignored key, and size=42, the result is
                                            // parameter1=red and parameter2=42.
                                            params += mapOf("parameter${parameterNumber++}" to value)
                                        }
                                    }
                                }
                            }
                        }
                    }
                    is ExploreSearchSavedEvent -> {
                        // Saved and unsaved search events write the same four keys, with the
                        // notification flag as "igen" or "nem".
                        params["notification"] =
                            if (event.isNotificationEnabled) "igen" else "nem"
                        params["saved_search_name"] = event.savedSearchName
                        params["search_category"] = event.searchCategory
                        params["search_location"] = event.searchLocation
                    }
                    is ExploreSearchUnsavedEvent -> {
                        params["saved_search_name"] = event.savedSearchName
                        params["notification"] =
                            if (event.isNotificationEnabled) "igen" else "nem"
                        params["search_category"] = event.searchCategory
                        params["search_location"] = event.searchLocation
                    }
                    is FacebookLoginErrorEvent ->
                        params["error_message"] = event.errorMessage
                    is FacebookLoginSuccessEvent -> {
                        params["user_email"] = event.userEmail
                        params["user_phone"] = event.userPhone
                    }
                    is GoogleLoginSuccessEvent -> {
                        params["user_email"] = event.userEmail
                        params["user_phone"] = event.userPhone
                    }
                    is ListItemPreviewContactSubmittedEvent -> {
                        // The item id is stringified; the boolean business and delivery flags
                        // become fixed strings.
                        params["new_item_name"] =
                            event.title
                        params["item_id"] = event.itemId.toString()
                        params["new_item_category"] =
                            event.category
                        params["new_item_variant"] =
                            event.variant
                        params["new_item_brand"] =
                            if (event.isBusiness) "üzleti" else "magánszemély"
                        params["new_item_delivery"] =
                            if (event.hasDelivery) "igen" else "nem"
                        params["user_email"] = event.userEmail

                        // Image count, price, phone and location are added only when they are
                        // positive or non-empty, so missing data produces no key rather than a
                        // zero or empty value.
                        event.imageCount.takeIf { it > 0 }?.let {
                            params["new_item_images"] =
                                it.toLong()
                        }
                        event.price?.takeIf { it > 0 }?.let {
                            params["new_item_price"] =
                                it
                        }
                        event.userPhone?.takeIf { it.isNotEmpty() }?.let {
                            params["user_phone"] =
                                it
                        }
                        // Business sellers get an affiliation only if theirs is non-empty; private
                        // sellers always get the same literal used for new_item_brand.
                        if (event.isBusiness) {
                            event.affiliation?.takeIf { it.isNotEmpty() }?.let {
                                params["new_item_affiliation"] =
                                    it
                            }
                        } else {
                            params["new_item_affiliation"] =
                                "magánszemély"
                        }
                        event.location?.takeIf { it.isNotEmpty() }?.let {
                            params["new_item_location"] =
                                it
                        }
                    }
                    is ListItemPreviewFavoriteMarkButtonClickEvent -> {
                        params["menu_item"] = event.menuItem
                    }
                    is ListingFavoriteMarkButtonClickEvent -> {
                        params["icon_category"] =
                            event.iconCategory
                        params["category"] = event.category
                    }
                    is AdDetailsViewEvent -> {
                        params["item_id"] = event.itemId
                        params["category"] = event.category
                    }
                    is GoogleLoginErrorEvent ->
                        params["error_message"] = event.errorMessage
                    is MarkAsFavoriteEvent ->
                        params["item_id"] = event.itemId
                    is RemoveFavoriteMarkEvent ->
                        params["item_id"] = event.itemId
                    is UploadAdDraftSavedEvent -> {
                        // The nested checks match only events that are also
                        // UploadAdDraftSavedEvent; a saved event of none of these subtypes
                        // produces an empty map.
                        when (event) {
                            is UploadAdDraftImageSetEvent -> {
                                // The image count is stored as it is; it reaches the Bundle only
                                // if its type is Long, Double or String.
                                params["new_item_images"] = event.imageCount
                            }
                            is UploadAdDraftCategorySetEvent -> {
                                params["new_item_category"] = event.category
                            }
                            is UploadAdDraftContactDataSetEvent -> {
                                params["new_item_location"] = event.location
                                // Location, price and the business flag are stored without null or
                                // zero checks, unlike the preview contact event.
                                params["new_item_price"] = event.price
                                params["new_item_brand"] =
                                    if (event.isBusiness) "üzleti" else "magánszemély"
                            }
                            is UploadAdDraftDelivery -> {
                                // Delivery is always "igen" here, because this event carries no
                                // flag.
                                params["new_item_delivery"] = "igen"
                            }
                            is UploadAdDraftPhoneEnabledEvent -> {
                                params["new_item_visible_phone"] =
                                    if (event.isPhoneVisible) "igen" else "nem"
                            }
                            else -> {}
                        }
                    }
                    is ViewSavedSearchesEvent ->
                        params["saved_search_name"] = event.savedSearchName
                    else -> {}
                }
            }
            else -> {}
        }
        // The caller copies this map into a Bundle by value type.
        return params
    }
}
