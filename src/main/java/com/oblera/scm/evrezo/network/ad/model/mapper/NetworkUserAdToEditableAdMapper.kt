/*
 * Prepares the starting data for editing a user's own ad. It first converts the nested network ad
 * with NetworkAdToAdMapper, then flattens the result into two string maps keyed by resource
 * strings. One map holds the parameters (ad attributes, shipping provider, box status). The other
 * holds the extra info (subject, images, category, type, body, price, name, phone, phone-hidden
 * flag).
 */
package com.oblera.scm.evrezo.network.ad.model.mapper

import editad.UserAdForEdit
import ad.edit.EditableAd
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.network.ad.model.NetworkUserAd
import app.resources.StringResolver
import java.util.Locale

class NetworkUserAdToEditableAdMapper(
    private val resources: StringResolver,
    private val networkAdToAdMapper: NetworkAdToAdMapper,
) {

    fun map(networkModel: NetworkUserAd): UserAdForEdit {
        val ad = networkAdToAdMapper.map(networkModel.ad)
        val parameters: MutableMap<String, String> = mutableMapOf()
        // Each parameter keeps only its non-blank values, and a parameter left with none is not
        // written. Several values are joined with commas, so "red", " ", "blue" becomes
        // "red,blue".
        ad.parameters.forEach { parameter ->
            with(parameter.values.filter { it.value.isNotBlank() }) {
                takeIf { this.isNotEmpty() }?.let {
                    // The package size is sent as a single upper-case value
                    if (parameter.key == resources.resolve(R.string.form_package_size_key)) {
                        // Only the first non-blank value survives for package size.
                        parameters.put(parameter.key, first().value.uppercase(Locale.ROOT))
                    } else {
                        parameters.put(parameter.key, joinToString(",") { strItem -> strItem.value })
                    }
                }
            }
        }

        // The provider key is written only when a provider was resolved, but box status is always
        // written, even when it is UNKNOWN.
        ad.boxProvider?.let {
            parameters.put(resources.resolve(R.string.form_shipping_provider_key), it.value)
        }
        parameters[resources.resolve(R.string.form_box_status_key)] = ad.boxStatus.value

        val extraInfo: MutableMap<String, String> = mutableMapOf()
        extraInfo[resources.resolve(R.string.form_subject_key)] = ad.subject
        // Blank image ids are skipped, the rest are joined with commas, and the key is omitted if
        // none remain.
        ad.images.filter { it.id.isNotBlank() }
            .takeIf { it.isNotEmpty() }
            ?.let {
                extraInfo[resources.resolve(R.string.form_image_key)] =
                    it.joinToString(",") { img ->
                        img.id
                    }
            }

        extraInfo[resources.resolve(R.string.form_category_key)] = ad.category.id.toString()
        extraInfo[resources.resolve(R.string.form_ad_type_key)] = ad.type.title
        extraInfo[resources.resolve(R.string.form_body_key)] = ad.body
        extraInfo[resources.resolve(R.string.form_price_key)] = ad.price.value.toString()
        // The name and phone keys are absent when those fields are null.
        ad.userName?.let { name -> extraInfo[resources.resolve(R.string.form_name_key)] = name }
        ad.phone?.let { phone -> extraInfo[resources.resolve(R.string.form_phone_key)] = phone }
        // The boolean is encoded as "1" for hidden and "0" otherwise.
        extraInfo[resources.resolve(R.string.form_phone_hidden_key)] = ad.phoneHidden.run {
            if (this) "1" else "0"
        }

        // A null listId becomes an empty string. The LinkedHashMap copies keep insertion order, so
        // extra info starts with the subject.
        return UserAdForEdit(
            listId = ad.listId?.toString().orEmpty(),
            editableAd = EditableAd(LinkedHashMap(extraInfo), LinkedHashMap(parameters)),
        )
    }
}
