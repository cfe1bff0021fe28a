/*
 * Error entry for ad insertion; fieldName defaults to null when the message names no field.
 */
package ad.edit

data class InsertAdErrorModel(val fieldName: String? = null, val message: String)
