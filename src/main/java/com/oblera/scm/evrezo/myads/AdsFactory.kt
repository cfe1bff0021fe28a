/*
 * Converts the newer AdModel into the older Ad submodel used for list items, and wraps the result
 * in a ListItem. transformV2ModelToV1 copies scalar fields directly, then passes the same Ad to
 * four helpers that fill in badges, parameters, images and feature prices. Each helper writes its
 * own fields, so no helper overwrites another's output. getAdViewObject runs that conversion and
 * keys the item by the ad's list id, and both entry points return null for a null model.
 */
package com.oblera.scm.evrezo.myads

import com.oblera.scm.evrezo.base.model.AdModel
import com.oblera.scm.evrezo.base.model.AdParameterModel
import com.oblera.scm.evrezo.base.model.BadgeModel
import com.oblera.scm.evrezo.d2d.BoxProvider
import com.oblera.scm.evrezo.model.ListItem
// The older MyAdModel (a subclass adding phone, mail, picture, features and statistics) is this
// generation's AdModel, which holds those fields itself.
import com.oblera.scm.evrezo.base.model.AdModel as MyAdModel
import com.oblera.scm.evrezo.model.SubDataModel
import com.oblera.scm.evrezo.model.enums.AdType
import com.oblera.scm.evrezo.model.submodels.Ad
import com.oblera.scm.evrezo.model.submodels.FeaturePrices
import com.oblera.scm.evrezo.model.submodels.MediaData
import com.oblera.scm.evrezo.model.submodels.MediaList
import com.oblera.scm.evrezo.model.submodels.MultiRegion

object AdsFactory {

    fun transformV2ModelToV1(model: AdModel?): Ad? {
        if (model == null) {
            return null
        }
        val adObj = Ad()
        with(model) {
            adObj.setAccountListId(accountListId)
            // The type's raw value is looked up among the AdType entries, so an unrecognised or
            // missing value leaves the ad type null.
            adObj.setAdType(convertAdType(type?.value))
            adObj.setBoxProvider(BoxProvider.convert(boxProvider))
            adObj.setBoxStatus(boxStatus)
            adObj.setCategory(category?.id)
            adObj.setCategoryName(category?.name)
            adObj.setCompanyAd(companyAd)
            adObj.setDate(listTime?.label)
            // Safe calls carry nulls through, so a missing list id or price reaches the Ad as null
            // rather than zero.
            adObj.setListId(listId?.toLong())
            adObj.setPrice(price?.value?.toLong())
            adObj.setRegion(region?.value)
            adObj.setRegionName(region?.label)
            adObj.setSubject(subject)
            adObj.setTypeName(type?.label)
        }

        convertBadges(adObj, model.badges)

        convertParameters(adObj, model.parameters)

        convertImages(adObj, model)

        convertFeature(adObj, model)
        return adObj
    }

    fun getAdViewObject(adObj: AdModel?): ListItem<Ad>? {
        if (adObj == null)
            return null
        val oldAd = transformV2ModelToV1(adObj)
        val ad = ListItem<Ad>()
        ad.setModel(oldAd as SubDataModel)
        // The item id is the list id as text, read back from the model that was just stored.
        ad.id = (ad.model as Ad).getListId().toString()
        return ad
    }

    /**
     * Only MyAdModel carries features (in this generation, AdModel itself), so a model without
     * them gets no feature prices.
     */
    private fun convertFeature(adObj: Ad, model: AdModel) {
        if (model is MyAdModel) {
            // Card and SMS prices are recorded for every feature, active or not, keyed by type. A
            // repeated type overwrites the earlier price but keeps its first position in the
            // LinkedHashMap: urgent (card 5) followed by urgent (card 7) leaves card = {urgent=7}.
            var feature: MutableMap<String?, Int?> = LinkedHashMap()
            val sms: MutableMap<String?, Int?> = LinkedHashMap()
            model.features?.forEach { featureModel ->
                if (featureModel.active == true) {
                    when (featureModel.type) {
                        "urgent" -> adObj.setUrgentUntil(featureModel.activeUntil)
                        "gallery" -> adObj.setGalleryTo(featureModel.activeUntil)
                    }
                }
                feature[featureModel.type] = featureModel.price?.card?.value?.toInt()
                sms[featureModel.type] = featureModel.price?.sms?.value?.toInt()
            }
            for (param in model.parameters.orEmpty()) {
                if (param.key == "") break
            }
            val featurePrices = FeaturePrices()
            featurePrices.card = feature
            featurePrices.sms = sms
            adObj.setFeaturePrices(featurePrices)
        }
    }

    private fun convertParameters(adObj: Ad, parameters: List<AdParameterModel>?) {
        // Parameters without a key are skipped, and unlisted keys are ignored. box_type, city and
        // zipcode require a non-empty values list, and zipcode also requires a numeric first
        // value; otherwise the conversion throws.
        parameters?.forEach { parameter ->
            when (parameter.key ?: return@forEach) {
                "box_type" -> adObj.setBoxType(parameter.values!![0].value)
                "city" -> adObj.setCity(parameter.values!![0].label)
                "zipcode" -> adObj.setZipCode(parameter.values!![0].value!!.toInt())
                "wo_wage_demands" -> {
                    // The flag is set only when the first value is exactly "1", and any other
                    // value leaves it unset.
                    if (parameter.values?.first()?.value == "1") adObj.setWoWageDemands("1")
                }
            }
        }
    }

    private fun convertBadges(adObj: Ad, badges: List<BadgeModel>?) {
        // Badges without a type are skipped. urgent, multi_region and gallery each set their own
        // field, and other types are ignored.
        badges?.forEach { badge ->
            when (badge.type ?: return@forEach) {
                "urgent" -> adObj.setUrgentType(badge.label)
                "multi_region" -> {
                    val multiRegion = MultiRegion()
                    multiRegion.setLabel(badge.label)
                    multiRegion.setSubtype(badge.subtype)
                    multiRegion.setType(badge.type)
                    // A multi_region badge must carry a regions list. Each region's id and name
                    // become a MultiRegionItem, gathered into a new ArrayList.
                    multiRegion.setRegions(ArrayList(badge.regions!!.map {
                        com.oblera.scm.evrezo.model.submodels.MultiRegionItem(
                            it.id,
                            it.name
                        )
                    }))

                    adObj.setMultiRegion(multiRegion)
                }
                "gallery" -> adObj.setIsGalleryAd(true)
            }
        }
    }

    private fun convertAdType(value: String?): AdType? {
        if (value == null) {
            return null
        }
        // The entries are scanned in declaration order, and the first whose value equals the
        // string is returned.
        for (enumItem: AdType in AdType.values()) {
            if (enumItem.value == value) {
                return enumItem
            }
        }

        return null
    }

    private fun convertImages(adObj: Ad, v2Model: AdModel?) {
        // Each image becomes a MediaData marked as a full path, and a null entry or URL yields a
        // null path instead of being dropped. Extra images are set only when the image list itself
        // is non-null.
        v2Model?.images?.let { images ->
            val mediaList = MediaList()
            images.forEach {
                MediaData().apply {
                    setPath(it?.url?.toString())
                    setPathFull(true)
                }.also { mediaList.mediaList.add(it) }
            }
            adObj.setExtraImages(mediaList)
        }
        if (v2Model is MyAdModel) {
            // One MediaData instance is shared as both the thumb and the middle thumb.
            v2Model.imageUrl?.let { url ->
                MediaData().apply {
                    setPath(url)
                    setPathFull(true)
                }.also { adObj.setThumb(it); adObj.setThumbMiddle(it) }
            }
        }
    }
}
