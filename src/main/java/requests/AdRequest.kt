package requests

/** Where a category path starts: the category id the walk to the root begins with (written from its callers). */
data class AdRequest(val adId: Int?)
