package app.ads3

/** The views, mails and gallery shows counted for an ad, and its list position. */
data class AdStatistics(
    val showTotal: Int,
    val showToday: Int,
    val showWeek: Int,
    val showMonth: Int,
    val mail: Int,
    val mailToday: Int,
    val mailMonth: Int,
    val galleryToday: Int,
    val galleryMonth: Int,
    val position: Int,
    val totalRecords: Int,
)
