/*
 * Converts v2 AdModel objects into the older Ad model and wraps them as list items, and turns a
 * file Uri into a File. The conversion first copies scalar fields, then fills box type, city and
 * zip code from parameters and urgency, gallery and multi-region data from badges. Badges and
 * parameters with unrecognised keys are ignored, and a null model yields null.
 */
package com.oblera.scm.evrezo.features.imagesimilarity

import android.net.Uri
import com.oblera.scm.evrezo.base.model.AdModel
import com.oblera.scm.evrezo.base.model.AdParameterModel
import com.oblera.scm.evrezo.base.model.BadgeModel
import com.oblera.scm.evrezo.d2d.BoxProvider
import com.oblera.scm.evrezo.model.ListItem
import com.oblera.scm.evrezo.model.SubDataModel
import com.oblera.scm.evrezo.model.enums.AdType
import com.oblera.scm.evrezo.model.submodels.Ad
import com.oblera.scm.evrezo.model.submodels.MultiRegion
import com.oblera.scm.evrezo.model.submodels.MultiRegionItem
import java.io.File
import java.net.URI

class ImageSimilarityModelFactory {
    companion object {
        /**
         * java.io.File(URI) accepts only an absolute hierarchical file: URI; any other scheme,
         * such as content:, makes it throw IllegalArgumentException.
         */
        fun convertUriToFile(uri: Uri): File {
            return File(URI(uri.toString()))
        }

        /**
         * Nested nullable parts such as category, type or region become null in the Ad rather than
         * failing.
         */
        fun transformV2ModelToV1(model: AdModel?): Ad? {
            if (model == null) return null

            val ad = Ad()
            ad.accountListId = model.accountListId
            ad.adType = convertAdType(model.type?.value)
            ad.boxProvider = BoxProvider.convert(model.boxProvider)
            ad.setBoxStatus(model.boxStatus)
            ad.category = model.category?.id
            ad.categoryName = model.category?.name
            ad.companyAd = model.companyAd
            ad.date = model.listTime?.label
            ad.listId = model.listId
            ad.price = model.price?.value?.toLong()
            ad.region = model.region?.value
            ad.regionName = model.region?.label
            ad.subject = model.subject
            ad.typeName = model.type?.label

            convertBadges(ad, model.badges)
            convertParameters(ad, model.parameters)

            return ad
        }

        fun getAdViewObject(model: AdModel?): ListItem<Ad>? {

            if (model != null) {
                // The converted Ad becomes the item's model, and its listId, as a string, becomes
                // the item id.
                val item = ListItem<Ad>()
                item.setModel(transformV2ModelToV1(model) as SubDataModel?)
                item.id = (item.model as Ad).listId.toString()
                return item
            }

            return null
        }

        /**
         * Each handled key expects a non-null, non-empty values list; box type and zip code read
         * the first value's value, city its label, and zip code also needs that value to be a
         * number string, otherwise the conversion throws.
         */
        private fun convertParameters(ad: Ad, list: List<AdParameterModel>?) {
            list?.forEach { parameter ->
                when (parameter.key) {
                    "box_type" -> ad.setBoxType(parameter.values!![0].value)
                    "city" -> ad.city = parameter.values!![0].label
                    "zipcode" -> ad.zipCode = parameter.values!![0].value!!.toInt()
                }
            }
        }

        /**
         * A later badge of the same type overwrites the field set by an earlier one.
         */
        private fun convertBadges(ad: Ad, list: List<BadgeModel>?) {
            list?.forEach { badge ->
                when (badge.type) {
                    "urgent" -> ad.urgentType = badge.label
                    "gallery" -> ad.isGalleryAd = true
                    "multi_region" -> {
                        val region = MultiRegion().apply {
                            this.label = badge.label
                            this.subtype = badge.subtype
                            this.type = badge.type

                            // Each badge region is copied into a new MultiRegionItem by id and
                            // name; a multi_region badge must carry a non-null regions list.
                            this.regions =
                                ArrayList(badge.regions!!.map { oldItem -> (MultiRegionItem(oldItem.id, oldItem.name)) })
                        }
                        ad.multiRegion = region
                    }
                }
            }
        }

        /**
         * Linear search for the AdType whose value equals s, for example a type value matching no
         * constant returns null, as does a null s.
         */
        private fun convertAdType(s: String?): AdType? {
            s?.let {
                AdType.values().forEach { item ->
                    if (item.value == s) {
                        return item
                    }
                }
            }
            return null
        }
    }
}
