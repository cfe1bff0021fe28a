/*
 * An InsertAdResult variant holding a list of InsertAdErrorModel entries, compared by list
 * equality.
 */
package ads

import ad.edit.InsertAdErrorModel

data class FailedInsertAd(val errors: List<InsertAdErrorModel>) : InsertAdResult
