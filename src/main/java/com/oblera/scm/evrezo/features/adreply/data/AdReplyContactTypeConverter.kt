/*
 * Turns API contact-type records into view models, sorted by their order field, and drops records
 * whose value is null or empty. It then inserts an Sms entry right after the first Phone whose
 * tracked flag is false.
 */
package com.oblera.scm.evrezo.features.adreply.data

import com.oblera.hungary.analytics.PulseTrackType
import com.oblera.scm.evrezo.model.submodels.RenroNorType

object AdReplyContactTypeConverter {

    fun convertAdReplyContactTypeApiResponseToViewModel(adViewContactTypeApiResponse: Collection<RenroNorType>?,
                                                        smsLabel: String?,
                                                        level2SiteName: String?,
                                                        showPhoneTrackType: PulseTrackType): List<AdReplyContactTypeViewModel>? {
        // A null input stays null through the safe calls, and handleSmsTypeInsertion passes that
        // null on.
        val orderedViewModelList = adViewContactTypeApiResponse
            ?.sortedBy { it.order }
            ?.filter { !it.value.isNullOrEmpty() }
            ?.map {
                // Type strings not listed here become Unknown instead of failing. The !! calls
                // cannot throw, because the filter above already removed null values.
                when (it.type) {
                    "contact_location" -> Location(it.label, it.value!!)
                    "email" -> ShowEmail(it.label, it.value!!)
                    "chat" -> Chat(it.label)
                    "apply_link" -> Link(it.label, it.value!!)
                    "send_email" -> SendEmail(it.label)
                    "phone" -> {
                        // A value such as "111,222" becomes two entries, and index 0 is selected.
                        val phoneList = it.value!!.split(",")
                        // A missing tracked flag counts as false, which later lets an Sms entry be
                        // added.
                        Phone(it.label, phoneList, getDefaultSelectedValue(phoneList), it.tracked ?: false, level2SiteName ?: "other", "lead_show_phone", showPhoneTrackType)
                    }
                    else -> Unknown()
                }
            }
        return handleSmsTypeInsertion(orderedViewModelList, smsLabel)
    }

    private fun handleSmsTypeInsertion(
        convertedContactTypes: List<AdReplyContactTypeViewModel>?,
        smsLabel: String?
    ): List<AdReplyContactTypeViewModel>? {
        val contactTypes = convertedContactTypes?.toMutableList()
        // Only the first Phone is checked, and a tracked Phone gets no Sms entry.
        val phoneType = convertedContactTypes?.firstOrNull { it is Phone } as Phone?
        if (phoneType != null && contactTypes != null && !phoneType.tracked) {
            val smsType = Sms(
                smsLabel,
                phoneType.value,
                getDefaultSelectedValue(phoneType.value)
            )
            val indexOfPhone = contactTypes.indexOf(phoneType)
            contactTypes.add(indexOfPhone + 1, smsType)
        }
        return contactTypes
    }

    /**
     * Returns 0 for a non-empty list and -1 for a null or empty one.
     */
    private fun getDefaultSelectedValue(value: List<String>?): Int =
        (-1).takeUnless {
            value != null && value.isNotEmpty()
        } ?: 0
}
