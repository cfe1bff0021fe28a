package com.oblera.scm.evrezo.analytics

import android.net.Uri
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.oblera.hungary.analytics.ActionPulseTrackType
import com.oblera.hungary.analytics.PulseAdInsertionStep
import com.oblera.hungary.analytics.PulseAdSuggesterClick
import com.oblera.hungary.analytics.PulseAdSuggesterEngagement
import com.oblera.hungary.analytics.PulseAdSuggesterShown
import com.oblera.hungary.analytics.PulseAdviewTrackType
import com.oblera.hungary.analytics.PulseContactTrackType
import com.oblera.hungary.analytics.PulseDeliveryAcceptedTrackType
import com.oblera.hungary.analytics.PulseDeliveryAttemptedTrackType
import com.oblera.hungary.analytics.PulseDeliveryButtonViewTrackType
import com.oblera.hungary.analytics.PulseDeliveryRejectedTrackType
import com.oblera.hungary.analytics.PulseDeliveryRequestedTrackType
import com.oblera.hungary.analytics.PulseDraftAdLoadButtonClick
import com.oblera.hungary.analytics.PulseDraftAdOptionViewTrackType
import com.oblera.hungary.analytics.PulseEditAdFormViewTrackType
import com.oblera.hungary.analytics.PulseInsertAdFormViewTrackType
import com.oblera.hungary.analytics.PulseInsertedAdTrackType
import com.oblera.hungary.analytics.PulseListTrackType
import com.oblera.hungary.analytics.PulseListingSaved
import com.oblera.hungary.analytics.PulseListingUnsaved
import com.oblera.hungary.analytics.PulsePageTrackType
import com.oblera.hungary.analytics.PulsePageWithExtrasTrackType
import com.oblera.hungary.analytics.pulse.PulseAdInsertionStepTrackModel
import com.oblera.hungary.analytics.pulse.PulseAdviewTrackModel
import com.oblera.hungary.analytics.pulse.PulseCategoryModel
import com.oblera.hungary.analytics.pulse.PulseContactTrackModel
import com.oblera.hungary.analytics.pulse.PulseDeliveryAttemptedTrackModel
import com.oblera.hungary.analytics.pulse.PulseDeliveryButtonViewModel
import com.oblera.hungary.analytics.pulse.PulseDeliveryShippingTrackModel
import com.oblera.hungary.analytics.pulse.PulseFormTrackModel
import com.oblera.hungary.analytics.pulse.PulseInsertedAdTrackModel
import com.oblera.hungary.analytics.pulse.PulseListItemModel
import com.oblera.hungary.analytics.pulse.PulseListTrackModel
import com.oblera.hungary.analytics.pulse.PulseListingSaveTrackModel
import com.oblera.hungary.analytics.pulse.PulseOriginModel
import com.oblera.hungary.analytics.pulse.PulsePageWithExtrasTrackModel
import com.oblera.hungary.analytics.pulse.adSuggester.PulseAdSuggestionClickTrackModel
import com.oblera.hungary.analytics.pulse.adSuggester.PulseAdSuggestionViewTrackModel
import com.oblera.scm.evrezo.asJsonArray
import com.oblera.scm.evrezo.nullIfEmpty
import com.oblera.scm.evrezo.backend.container.InsertAdParametersContainer
import com.oblera.scm.evrezo.backend.container.SearchParametersContainer
import com.oblera.scm.evrezo.base.model.SuggestedAdSourceModel
import com.oblera.scm.evrezo.d2d.NoBox
import com.oblera.scm.evrezo.d2d.NoStatus
import com.oblera.scm.evrezo.d2d.RemovedStatus
import com.oblera.scm.evrezo.d2d.flow.data.D2DCoreData
import com.oblera.scm.evrezo.d2d.tracking.list.data.D2DTrackingItem
import com.oblera.scm.evrezo.model.DeepLinkQueryParametersModel
import com.oblera.scm.evrezo.model.enums.AdType
import com.oblera.scm.evrezo.model.submodels.Ad
import com.oblera.scm.evrezo.model.submodels.AdSearchInfo

/**
 * Stateless converter that turns app models, search containers and delivery data into the Pulse
 * tracking event objects. Each public method builds one fresh event wrapper around a model. Many
 * model fields are JSON strings, so the private helpers below serialise small maps with a new Gson
 * instance on every call.
 */
@SuppressWarnings("LargeClass")
object PulseHelper {

    /**
     * Builds the ad view event from the viewed Ad. Origin data comes from the deep link entry in
     * extraData when one is present. The origin channel from the ad's own search info takes
     * priority, so an ad opened from search keeps its search channel even when a deep link model
     * is also present.
     */
    fun convertPulseAdviewTrackType(
        eventId: String?,
        ad: Ad,
        page: String?,
        pageNameExtension: String?,
        extraData: HashMap<String, Any>
    ): PulseAdviewTrackType {
        // Null when extraData has no "deep_link_query_parameters" entry or its value is not a
        // DeepLinkQueryParametersModel. In that case originCampaign and originUrl are null and
        // originChannel can come only from ad.adSearchInfo.
        val deepLinkQueryParams = getOriginModel(extraData)

        return PulseAdviewTrackType(
            eventId,
            PulseAdviewTrackModel(
                category = page,
                listId = ad.listId?.toString(),
                adType = convertAdType(ad.adType),
                topCategoryId = pageNameExtension,
                region = ad.regionName,
                city = ad.city,
                zipCode = ad.zipCode?.toString(),
                price = ad.price?.toString(),
                publisherAccountId = ad.accountListId,
                publisherType = isCompanyAdToString(ad.companyAd),
                searchUuid = ad.adSearchInfo?.searchUuid,
                searchExtensionString = generateAdViewSearchExtension(ad),
                originChannel = ad.adSearchInfo?.originChannel ?: deepLinkQueryParams?.originChannel,
                originCampaign = deepLinkQueryParams?.originCampaign,
                originUrl = deepLinkQueryParams?.originUrl
            )
        )
    }

    /**
     * Builds the search result list event from the current search parameters and the loaded ads.
     * Origin fields are copied from the container as they are, not from deep link extras.
     */
    fun convertPulseListTrackType(
        eventId: String?,
        page: String?,
        searchParametersContainer: SearchParametersContainer,
        list: List<Ad>?
    ): PulseListTrackType {

        return PulseListTrackType(
            eventId,
            PulseListTrackModel(
                category = page,
                keywords = searchParametersContainer.textSearch.nullIfEmpty(),
                sorting = when (searchParametersContainer.sortingType) {
                    // Only sortingType 1 and 2 have their own labels; every other value, including
                    // 0 or an unknown code, is reported as "PublishedTime".
                    1 -> "PriceAsc"
                    2 -> "PriceDesc"
                    else -> "PublishedTime"
                },
                resultNumber = searchParametersContainer.counters.searchResultCount.toString(),
                region = searchParametersContainer.region?.name,
                adType = convertAdTypeFromString(searchParametersContainer.categoryType?.categoryTypeId).nullIfEmpty(),
                listItems = listItemsConverter(list),
                searchUuid = searchParametersContainer.searchUuid,
                searchExtensionString = generateListingSearchExtension(searchParametersContainer),
                originChannel = searchParametersContainer.originChannel,
                originCampaign = searchParametersContainer.originCampaign,
                originUrl = searchParametersContainer.originUrl
            )
        )
    }

    /**
     * Returns null for a null list; otherwise every Ad becomes one list item and the result goes
     * through nullIfEmpty and asJsonArray.
     */
    private fun listItemsConverter(list: List<Ad>?): JsonArray? {
        // Each item's categoryPath holds at most one entry, and only when adItem.category is
        // non-null; otherwise listOfNotNull gives an empty path.
        return list?.mapTo(mutableListOf()) { adItem ->
            PulseListItemModel(
                categoryPath = listOfNotNull(adItem.category?.let { PulseCategoryModel(it.toString(), adItem.categoryName) }),
                subject = adItem.subject,
                listId = adItem.listId?.toString(),
                publisherType = isCompanyAdToString(adItem.companyAd),
                hasDelivery = adItem.hasDelivery()
            )
        }?.nullIfEmpty()?.asJsonArray()
    }

    /**
     * True only when a box type is set and is not NoBox, and a box status is set that is neither
     * NoStatus nor a RemovedStatus. For example, a valid box whose status is a RemovedStatus
     * counts as no delivery.
     */
    private fun Ad.hasDelivery(): Boolean =
        this.boxType != null &&
            this.boxType != NoBox &&
            this.boxStatus != null &&
            this.boxStatus != NoStatus &&
            this.boxStatus !is RemovedStatus

    /**
     * Builds the event sent after an ad is inserted, reading the ad's details from the insertion
     * form container.
     */
    fun convertInsertedAdTrackType(
        eventId: String?,
        page: String?,
        pageNameExtension: String?,
        insertAdParametersContainer: InsertAdParametersContainer
    ): PulseInsertedAdTrackType {
        // Arguments are placed by position, not by name: page fills adId, pageNameExtension fills
        // category, and eventId is sent both as the event id and as publisherId. hasDelivery is
        // sent as the string "true" or "false".
        return PulseInsertedAdTrackType(
            eventId,
            PulseInsertedAdTrackModel(
                adId = page,
                subject = insertAdParametersContainer.subject,
                category = pageNameExtension,
                adType = convertAdTypeFromString(insertAdParametersContainer.categoryType?.categoryTypeId),
                region = insertAdParametersContainer.region?.name,
                city = insertAdParametersContainer.zipCode?.regionName,
                zipCode = insertAdParametersContainer.zipCode?.zipcode,
                price = insertAdParametersContainer.price?.toString(),
                publisherType = isCompanyAdToString(insertAdParametersContainer.isCompanyAd),
                publisherId = eventId,
                shippingProvider = insertAdParametersContainer.shippingProvider,
                hasDelivery = insertAdParametersContainer.hasDelivery.toString()
            )
        )
    }

    /**
     * Builds the contact event. When searchInfo is null, searchUuid, the search extension and
     * originChannel are all null.
     */
    fun convertContactTrackType(
        eventId: String,
        eventType: String?,
        eventIdByEventType: String?,
        pageName: String?,
        contactMethod: String?,
        searchInfo: AdSearchInfo?
    ): PulseContactTrackType {
        return PulseContactTrackType(
            eventId,
            eventType,
            PulseContactTrackModel(
                eventIdByEventType,
                contactMethod,
                pageName,
                searchUuid = searchInfo?.searchUuid,
                searchExtensionString = generateContactSearchExtension(searchInfo),
                originChannel = searchInfo?.originChannel
            )
        )
    }

    /**
     * Builds the insert form view event; the price and ad type come from the container and the
     * page fields from the arguments.
     */
    fun convertInsertAdFormTrackType(
        eventId: String?,
        page: String?,
        pageNameExtension: String?,
        category: String?,
        title: String?,
        insertAdParametersContainer: InsertAdParametersContainer
    ): PulseInsertAdFormViewTrackType {

        // Mapping used by this form: page goes to adCategoryPath, pageNameExtension to adListId,
        // category to pageType and title to pageName.
        val formTrackModel = PulseFormTrackModel(
            adTitle = insertAdParametersContainer.subject,
            adCategoryPath = page,
            adListId = pageNameExtension,
            adType = convertAdTypeFromString(insertAdParametersContainer.categoryType?.categoryTypeId),
            price = insertAdParametersContainer.price?.toString(),
            pageType = category,
            pageName = title
        )

        return PulseInsertAdFormViewTrackType(eventId, formTrackModel)
    }

    /**
     * Builds the edit form view event with the same model type as the insert form, but with a
     * different argument mapping.
     */
    fun convertEditAdFormTrackType(
        eventId: String?,
        page: String?,
        pageNameExtension: String?,
        category: String?,
        title: String?,
        insertAdParametersContainer: InsertAdParametersContainer
    ): PulseEditAdFormViewTrackType {

        // Unlike the insert form, pageNameExtension goes to pageType here and category goes to
        // adListId.
        val formTrackModel = PulseFormTrackModel(
            adTitle = insertAdParametersContainer.subject,
            adCategoryPath = page,
            pageType = pageNameExtension,
            adType = convertAdTypeFromString(insertAdParametersContainer.categoryType?.categoryTypeId),
            price = insertAdParametersContainer.price?.toString(),
            adListId = category,
            pageName = title
        )

        return PulseEditAdFormViewTrackType(eventId, formTrackModel)
    }

    fun convertDraftAdOptionViewTrackType(
        eventId: String?
    ): PulseDraftAdOptionViewTrackType {

        return PulseDraftAdOptionViewTrackType(eventId)
    }

    fun convertDraftAdLoadButtonClickedTrackType(
        eventId: String?
    ): PulseDraftAdLoadButtonClick {
        return PulseDraftAdLoadButtonClick(eventId)
    }

    /**
     * Wraps only the listing id; nothing else is recorded for a delivery attempt.
     */
    fun convertDeliveryAttemptedTrackType(
        eventId: String?,
        listingId: String?
    ): PulseDeliveryAttemptedTrackType {
        return PulseDeliveryAttemptedTrackType(
            eventId,
            PulseDeliveryAttemptedTrackModel(listingId)
        )
    }

    fun convertDeliveryButtonViewTrackType(
        eventId: String?,
        listingId: String?
    ): PulseDeliveryButtonViewTrackType {
        return PulseDeliveryButtonViewTrackType(
            eventId,
            PulseDeliveryButtonViewModel(listingId)
        )
    }

    /**
     * Builds the delivery request event when the seller starts the delivery: the fee is fixed at 0
     * and seller is both payer and requester. The shipping method is derived from the provider and
     * from whether a parcel shop id is present.
     */
    fun convertDeliveryRequestedTrackTypeFromOrder(
        eventId: String?,
        parameters: Map<String, Any>,
        shippingProvider: String?
    ): PulseDeliveryRequestedTrackType {
        return PulseDeliveryRequestedTrackType(
            eventId,
            PulseDeliveryShippingTrackModel(
                shippingModel = generateShippingModel(
                    shippingFee = 0,
                    shippingPayer = "Seller",
                    shippingMethod = generateShippingMethod(parameters, shippingProvider),
                    shippingProvider = shippingProvider,
                    shippingRequester = "Seller"
                ),
                shippingDestination = generateShippingLocation(
                    addressRegion = parameters["delivery_city"] as String?,
                    postalCode = parameters["delivery_zipcode"] as String?
                )
            )
        )
    }

    /**
     * Builds the delivery request event when the buyer starts the delivery. The method and
     * provider are fixed values, and the fee is d2dPrice. A null price is left out of the shipping
     * model JSON.
     */
    fun convertDeliveryRequestedTrackTypeFromRequest(
        eventId: String?,
        d2dPrice: Int?,
        parameters: Map<String, Any>
    ): PulseDeliveryRequestedTrackType {
        return PulseDeliveryRequestedTrackType(
            eventId,
            PulseDeliveryShippingTrackModel(
                shippingModel = generateShippingModel(
                    shippingFee = d2dPrice,
                    shippingPayer = "Buyer",
                    shippingMethod = "door2door",
                    shippingProvider = "gls",
                    shippingRequester = "Buyer"
                ),
                shippingDestination = generateShippingLocation(
                    addressRegion = parameters["delivery_city"] as String?,
                    postalCode = parameters["delivery_zipcode"] as String?
                )
            )
        )
    }

    /**
     * Builds the delivery acceptance event. It records where the parcel is picked up
     * (shippingOrigin from the pickup_* parameters) instead of the destination, and listingId is
     * sent as categoryPath.
     */
    fun convertDeliveryAcceptedTrackType(
        eventId: String?,
        coreData: D2DCoreData,
        parameters: Map<String, Any>,
        listingId: String?
    ): PulseDeliveryAcceptedTrackType {
        return PulseDeliveryAcceptedTrackType(
            eventId,
            PulseDeliveryShippingTrackModel(
                shippingModel = generateShippingModel(
                    shippingFee = coreData.d2dPrice,
                    shippingPayer = "Buyer",
                    shippingMethod = "door2door",
                    shippingProvider = coreData.boxProviderLegacy?.name,
                    shippingRequester = "Buyer"
                ),
                shippingOrigin = generateShippingLocation(
                    addressRegion = parameters["pickup_city"] as String?,
                    postalCode = parameters["pickup_zipcode"] as String?
                ),
                subject = coreData.subject,
                listId = coreData.listId.toString(),
                categoryPath = listingId
            )
        )
    }

    /**
     * Builds the delivery rejection event from a tracking list item. The price string is parsed
     * with toIntOrNull, so a value such as "1 290" or "abc" gives null and the fee is left out of
     * the JSON. No origin or destination location is attached.
     */
    fun convertDeliveryRejectedTrackType(
        eventId: String?,
        item: D2DTrackingItem,
        listingId: String?
    ): PulseDeliveryRejectedTrackType {
        return PulseDeliveryRejectedTrackType(
            eventId,
            PulseDeliveryShippingTrackModel(
                shippingModel = generateShippingModel(
                    shippingFee = item.d2dPrice?.toIntOrNull(),
                    shippingPayer = "Buyer",
                    shippingMethod = "door2door",
                    shippingProvider = item.d2dProvider,
                    shippingRequester = "Buyer"
                ),
                subject = item.subject,
                listId = item.listId,
                categoryPath = listingId
            )
        )
    }

    /**
     * itemIds is serialised as a JSON array string, so ["a","b"] becomes "[\"a\",\"b\"]" with
     * numberOfItems 2. The recommendation type is derived from source.
     */
    fun convertAdSuggestionViewTrackType(
        eventId: String?,
        itemIds: List<String>,
        adViewData: SuggestedAdSourceModel?,
        source: String?
    ) = PulseAdSuggesterShown(
        eventId,
        PulseAdSuggestionViewTrackModel(
            itemIds = Gson().toJson(itemIds.toTypedArray()),
            numberOfItems = itemIds.count(),
            name = adViewData?.name,
            transactionId = adViewData?.transactionId,
            queryParams = adViewData?.queryParams?.generateQueryParams(),
            recommendationType = generateRecommendationType(source),
            source = source
        )
    )

    /**
     * Builds the same view model as convertAdSuggestionViewTrackType; only the wrapping event type
     * differs.
     */
    fun convertAdSuggestionEngagementTrackType(
        eventId: String?,
        itemIds: List<String>,
        adViewData: SuggestedAdSourceModel?,
        source: String?
    ) = PulseAdSuggesterEngagement(
        eventId,
        PulseAdSuggestionViewTrackModel(
            itemIds = Gson().toJson(itemIds.toTypedArray()),
            numberOfItems = itemIds.count(),
            name = adViewData?.name,
            transactionId = adViewData?.transactionId,
            queryParams = adViewData?.queryParams?.generateQueryParams(),
            recommendationType = generateRecommendationType(source),
            source = source
        )
    )

    /**
     * Reports a single clicked suggestion, with position sent as its rank.
     */
    fun convertAdSuggestionClickTrackType(
        eventId: String?,
        adId: String?,
        position: Int,
        adViewData: SuggestedAdSourceModel?,
        source: String?
    ) = PulseAdSuggesterClick(
        eventId,
        PulseAdSuggestionClickTrackModel(
            itemId = adId,
            rank = position,
            name = adViewData?.name,
            transactionId = adViewData?.transactionId,
            queryParams = adViewData?.queryParams?.generateQueryParams(),
            recommendationType = generateRecommendationType(source),
            source = source
        )
    )

    /**
     * The filters model is rebuilt from the saved search's query string and result count. The
     * unsave event below builds an identical model in a different wrapper.
     */
    fun convertListingSavedTrackType(
        eventId: String?,
        page: String?,
        queryString: String,
        resultCount: Int?,
        pageName: String
    ): PulseListingSaved = PulseListingSaved(
        eventId,
        PulseListingSaveTrackModel(
            filtersModel = generateListingFiltersModel(queryString, resultCount),
            categoryPath = page,
            pageName = pageName
        )
    )

    fun convertListingUnsavedTrackType(
        eventId: String?,
        page: String?,
        queryString: String,
        resultCount: Int?,
        pageName: String
    ): PulseListingUnsaved = PulseListingUnsaved(
        eventId,
        PulseListingSaveTrackModel(
            filtersModel = generateListingFiltersModel(queryString, resultCount),
            categoryPath = page,
            pageName = pageName
        )
    )

    /**
     * Joins the names in reverse order with " > ". For example, ["Phones", "Electronics"] gives
     * "Electronics > Phones", and an empty list gives "".
     */
    fun generatePulseCategoryTree(list: List<String>): String =
        buildString {
            list.reversed().forEachIndexed { index, name ->
                append(name)
                // Index counts positions in the reversed list, which has the same size as the
                // original, so the separator is skipped only after the last name appended.
                if (index != list.size - 1) append(" > ")
            }
        }

    /**
     * Arguments are placed by position into differently named fields: category goes to stepName,
     * variant to categoryId, action to shippingProvider, stepName to pageViewId and
     * inspectionRequested to isDraftAd.
     */
    fun convertAdInsertionStepTrackType(
        eventId: String?,
        category: String?,
        variant: Int?,
        action: String?,
        stepName: String?,
        inspectionRequested: Boolean?
    ): PulseAdInsertionStep {
        return PulseAdInsertionStep(
            eventId,
            PulseAdInsertionStepTrackModel(
                stepName = category,
                categoryId = variant,
                shippingProvider = action,
                pageViewId = stepName,
                isDraftAd = inspectionRequested
            )
        )
    }

    fun convertPulsePageTrackType(
        id: String,
        pageName: String?,
        extraData: HashMap<String, Any>
    ): ActionPulseTrackType {
        // The variant is chosen only by whether the key exists. If the value is not a
        // DeepLinkQueryParametersModel, the extras variant is still used, with all three origin
        // fields null.
        return if (extraData.containsKey("deep_link_query_parameters")) {
            PulsePageWithExtrasTrackType(id, pageName, extraData.getTrackModelWithDeepLinkQueryParams())
        } else {
            PulsePageTrackType(id, pageName)
        }
    }

    private fun HashMap<String, Any>.getTrackModelWithDeepLinkQueryParams(): PulsePageWithExtrasTrackModel {
        val deepLinkQueryParams = getOriginModel(this)

        return PulsePageWithExtrasTrackModel(
            originCampaign = deepLinkQueryParams?.originCampaign,
            originChannel = deepLinkQueryParams?.originChannel,
            originUrl = deepLinkQueryParams?.originUrl
        )
    }

    /**
     * Reads the deep link model from the extras map and reduces it to campaign, channel and URL. A
     * missing entry or an entry of the wrong type gives null.
     */
    private fun getOriginModel(extras: HashMap<String, Any>): PulseOriginModel? {
        val deepLinkQueryParams = extras["deep_link_query_parameters"] as? DeepLinkQueryParametersModel

        return deepLinkQueryParams?.let {
            PulseOriginModel(
                originCampaign = it.plsCampaign,
                originChannel = when {
                    // The match is exact and case sensitive. "braze_push", "push_notification" and
                    // "Braze" become "push_notification", while for example "braze" or a null
                    // plsSource fall through to null.
                    it.plsSource in listOf(
                        "braze_push",
                        "push_notification",
                        "Braze"
                    ) -> "push_notification"
                    it.plsSource == "tile" -> "tile"
                    else -> null
                },
                originUrl = it.utmTags
            )
        }
    }

    /**
     * A null adType reaches convertAdTypeFromString as null and ends in its else branch.
     */
    private fun convertAdType(adType: AdType?): String = convertAdTypeFromString(adType?.value)

    /**
     * Maps the one-letter type codes to Pulse labels. Any other value, including null or an
     * upper-case code, gives an empty string.
     */
    private fun convertAdTypeFromString(adType: String?): String {
        return when (adType) {
            "s" -> "sell"
            "u" -> "let"
            "b" -> "swap"
            "k" -> "buy"
            "h" -> "rent"
            else -> ""
        }
    }

    /**
     * Serialises the listing paging info as a JSON object; entries with null counters are removed
     * before serialisation. For example, 40 loaded ads at offset 20 give
     * {"source":"MainSearch","maxRank":40,"offset":20,"display":"List"}.
     */
    private fun generateListingSearchExtension(searchParameters: SearchParametersContainer): String {
        return Gson().toJson(
            mapOf(
                "source" to "MainSearch",
                "maxRank" to searchParameters.counters.totalLoadedAds,
                "offset" to searchParameters.counters.listingOffset,
                "display" to "List"
            ).filterValues { it != null }
        )
    }

    /**
     * Returns null when the ad has no search info. Otherwise rank comes from that search info; for
     * rank 3 the result is {"source":"MainSearch","rank":3}.
     */
    private fun generateAdViewSearchExtension(adViewData: Ad): String? {
        return adViewData.adSearchInfo?.let {
            Gson().toJson(mapOf("source" to "MainSearch", "rank" to it.rank))
        }
    }

    private fun generateContactSearchExtension(searchInfo: AdSearchInfo?): String? {
        // The JSON is always the same constant object; only its presence depends on searchInfo
        // being non-null.
        return searchInfo?.let { Gson().toJson(mapOf("source" to "MainSearch")) }
    }

    /**
     * true gives "pro" and false gives "private". This wording differs from the "company" label
     * used by the listing filters model below.
     */
    private fun isCompanyAdToString(companyAd: Boolean) =
        when (companyAd) {
            true -> "pro"
            else -> "private"
        }

    /**
     * Builds the shippingModel JSON with null arguments removed. For example, a fee of 0 with
     * "Seller", "door2door", "gls", "Seller" keeps all five keys, while a null fee drops
     * "shippingFee".
     */
    private fun generateShippingModel(
        shippingFee: Int?,
        shippingPayer: String?,
        shippingMethod: String?,
        shippingProvider: String?,
        shippingRequester: String?
    ): String {
        return Gson().toJson(
            mapOf(
                "shippingFee" to shippingFee,
                "shippingPayer" to shippingPayer,
                "shippingMethod" to shippingMethod,
                "shippingProvider" to shippingProvider,
                "shippingRequester" to shippingRequester
            ).filterValues { it != null }
        )
    }

    /**
     * Builds a location JSON from region and postal code; a null value removes its key, so two
     * nulls give "{}".
     */
    private fun generateShippingLocation(
        addressRegion: String?,
        postalCode: String?
    ): String {
        return Gson().toJson(
            mapOf(
                "addressRegion" to addressRegion,
                "postalCode" to postalCode
            ).filterValues { it != null }
        )
    }

    /**
     * Any non-null delivery_parcelshopid value counts as a parcel shop delivery. For example,
     * "gls" with a shop id gives "door2locker" and "foxpost" without one gives "locker2door".
     * Other providers, including null, give null, which is then removed from the shipping model.
     */
    private fun generateShippingMethod(
        packetaParams: Map<String, Any>,
        shippingProvider: String?
    ): String? {
        return when {
            shippingProvider == "gls" && packetaParams["delivery_parcelshopid"] != null -> "door2locker"
            shippingProvider == "gls" -> "door2door"
            shippingProvider == "foxpost" && packetaParams["delivery_parcelshopid"] != null -> "locker2locker"
            shippingProvider == "foxpost" -> "locker2door"
            shippingProvider == "hdt" -> "door2door"
            else -> null
        }
    }

    /**
     * A null or empty map gives null instead of "{}"; otherwise the map is serialised as a JSON
     * object string.
     */
    private fun Map<String, String>?.generateQueryParams(): String? {
        return this?.takeIf { it.isEmpty().not() }?.let { Gson().toJson(it) }
    }

    /**
     * Only "notification" and "ad-view-detail" have a recommendation type; every other source,
     * including null, gives null.
     */
    private fun generateRecommendationType(source: String?): String? {
        return when (source) {
            "notification" -> {
                "user-based"
            }
            "ad-view-detail" -> {
                "related-items"
            }
            else -> { null }
        }
    }

    /**
     * Turns a saved search query string into the filters JSON. For example, "st=s&f=c" with 12
     * results gives {"adType":"sell","publisherType":"company","numResults":"12"}.
     */
    private fun generateListingFiltersModel(
        queryString: String,
        searchResultCount: Int?
    ): String {
        // A placeholder base URL only so that the query string can be parsed
        val uri = Uri.parse("https://www.classifieds.example?$queryString")
        // Keys are inserted in a fixed order: adType, then publisherType, then numResults.
        val filtersModel = buildMap {
            // adType is always present. A missing or unknown "st" parameter stores the empty
            // string returned by convertAdTypeFromString.
            put("adType", convertAdTypeFromString(uri.getQueryParameter("st")))
            uri.getQueryParameter("f")?.let {
                getPublisherTypeStringFromParameter(it)?.let { parsedType ->
                    put("publisherType", parsedType)
                }
            }
            // The result count is stored as a string and left out entirely when it is null.
            searchResultCount?.let {
                put("numResults", searchResultCount.toString())
            }
        }
        return Gson().toJson(filtersModel)
    }

    /**
     * Only "p" and "c" are recognised; any other value gives null, so publisherType is left out of
     * the filters model.
     */
    private fun getPublisherTypeStringFromParameter(parameter: String) =
        when (parameter) {
            "p" -> "private"
            "c" -> "company"
            else -> null
        }
}
