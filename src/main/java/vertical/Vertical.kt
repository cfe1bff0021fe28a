package vertical

/**
 * The marketplace's verticals: the general classifieds and the three whose root category has a
 * listing of its own (real estate 1000, cars 2000, jobs 6000). [id] is the root category id (0:
 * every category); the screens pass it around serialised (the "VERTICAL_EXTRA" extra).
 */
enum class Vertical(val id: Int, private val defaultLocation: String) {
    GENERALIST(0, "Minden kateg\u00f3ria"),
    REALESTATE(1000, "Minden Ingatlan kateg\u00f3ria"),
    CAR(2000, "Minden Aut\u00f3 kateg\u00f3ria"),
    JOB(6000, "Minden \u00c1ll\u00e1s kateg\u00f3ria");

    fun geInt(): Int = id

    /** The category label that the search form shows while the vertical's root is selected. */
    fun getDefaultLocation(): String = defaultLocation

    companion object {
        /** The general classifieds, as the suggestion provider names them. */
        @JvmField
        val CLASSFIED: Vertical = GENERALIST

        @JvmField
        val ALL: List<Vertical> = entries
    }
}
