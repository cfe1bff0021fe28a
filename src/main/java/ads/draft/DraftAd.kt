/*
 * Pairs a draft id with its editable ad content as a DraftAdResult.
 */
package ads.draft

import ad.edit.EditableAd

data class DraftAd(
    val id: String,
    val editableAd: EditableAd,
) : DraftAdResult()
