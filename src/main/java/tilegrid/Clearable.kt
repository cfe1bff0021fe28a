package tilegrid

/** A home page section that lets go of its presenter when the page is torn down (TileGridLayout implements it). */
interface Clearable {
    fun clear()
}
