/*
 * Builds the six tile view models for the screen. It starts from a built-in fallback set and
 * overlays server tiles onto it by position. generateFallbackList defines the fixed tiles, and
 * generateDefaultList wraps each one in a TileViewModel carrying its permanent type.
 * createViewModelFromResponseModel then places server items into the non-permanent slots. Every
 * call builds a fresh default list, so changing its entries affects only that call's result.
 */
package com.oblera.scm.evrezo.features.tiles.data

import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.features.tiles.data.models.FallbackTileModel
import com.oblera.scm.evrezo.features.tiles.data.models.PermanentTileType
import com.oblera.scm.evrezo.features.tiles.data.models.TileModel
import com.oblera.scm.evrezo.features.tiles.ui.models.TileViewModel

import javax.inject.Inject

class TilesViewModelFactory @Inject constructor() {
    /**
     * A null or empty list returns all defaults unchanged. Positions are fixed, not shifted: the
     * server item at index i only goes to slot i, and it is dropped when that slot is permanent.
     * Example: eight server items are cut to six, item 0 is skipped because slot 0 is
     * AD_INSERTION, and items 1 to 5 fill slots 1 to 5. With three items, slots 1 and 2 are filled
     * and slots 3 to 5 keep their fallback.
     */
    fun createViewModelFromResponseModel(list: List<TileModel>?): List<TileViewModel> {
        val defaultList = generateDefaultList()
        list?.let { returnedList ->
            val truncatedList = if (returnedList.size > defaultList.size) {
                returnedList.subList(0, defaultList.size)
            } else {
                returnedList
            }
            truncatedList.forEachIndexed { index, item ->
                val defaultTileWithoutPermanentType = defaultList[index].permanentTileType == PermanentTileType.NONE
                if (defaultTileWithoutPermanentType) {
                    // Sets the server item on the slot and clears isDefault. Permanent slots keep
                    // both values untouched.
                    defaultList[index].apply {
                        currentItem = item
                        isDefault = false
                    }
                }
            }
        }
        return defaultList
    }

    /**
     * Creates one TileViewModel per fallback entry in the same order, so slot count and order
     * follow generateFallbackList exactly.
     */
    fun generateDefaultList(): List<TileViewModel> {
        val fallbackList = generateFallbackList()
        val returnedList = mutableListOf<TileViewModel>()
        fallbackList.forEach { fallbackItem ->
            val tileViewModel = TileViewModel(
                    fallbackModel = fallbackItem,
                    permanentTileType = fallbackItem.permanentTileType
            )
            returnedList.add(tileViewModel)
        }
        return returnedList
    }

    /**
     * Order matters because the list position is the slot index. The first entry is the only
     * permanent one (AD_INSERTION), and all others default to NONE. The count of six caps how many
     * server tiles are used. Every entry has empty image fields and carries a local drawable
     * instead.
     */
    private fun generateFallbackList(): List<FallbackTileModel> {
        return mutableListOf<FallbackTileModel>().apply {
            // This permanent entry has all of its search and category fields empty.
            add(FallbackTileModel(
                    mosId = "0",
                    mediaId = "",
                    imageUrl = "",
                    title = "Hirdetésfeladás",
                    trackingId = "0_hirdetesfeladas",
                    searchQuery = "",
                    categoryId = "",
                    categoryName = "",
                    drawableResource = R.drawable.opening_ad_insertion,
                    permanentTileType = PermanentTileType.AD_INSERTION
            ))
            add(FallbackTileModel(
                    mosId = "1",
                    mediaId = "",
                    imageUrl = "",
                    title = "Gasztró",
                    trackingId = "1_gasztro",
                    searchQuery = "\"tésztakészítő gép\" OR \"turmix\" OR \"botmixer\" OR \"késkészlet\" OR \"vasedény\" OR kukta OR \"szakácskönyv\" OR mozsár OR tepsi OR \"muffinsütő\" OR \"krumplinyomó\" OR \"habverő\" OR \"tortaforma\" OR \"nyújtófa\" OR \"sütőforma\" OR citromfacsaró OR \"sajtreszelő\" OR \"cserép edény\"",
                    categoryId = "-1",
                    categoryName = "Szabadidő, sport",
                    drawableResource = R.drawable.opening_gastro
            ))
            add(FallbackTileModel(
                    mosId = "2",
                    mediaId = "",
                    imageUrl = "",
                    title = "DIY",
                    trackingId = "2_diy",
                    searchQuery = "\"készítő készlet\" OR DIY OR \"csináld magad\" OR \"üvegfesték\" OR gyöngy",
                    categoryId = "4000",
                    categoryName = "Szabadidő, sport",
                    drawableResource = R.drawable.opening_diy
            ))
            add(FallbackTileModel(
                    mosId = "3",
                    mediaId = "",
                    imageUrl = "",
                    title = "Gazdira vár",
                    trackingId = "3_otthont_keresnek",
                    searchQuery = "\"kutya ingyen\" OR \"kutyus ingyen\" OR \"Kiskutya ingyen\" OR \"macska ingyen\" OR \"kismacska ingyen\" OR \"kiscica ingyen\" OR \"örökbe fogadható\" OR \"cicák ingyen\" OR \"kutyák ingyen\"",
                    categoryId = "4000",
                    categoryName = "Szabadidő, sport",
                    drawableResource = R.drawable.opening_looking_for_home
            ))
            add(FallbackTileModel(
                    mosId = "4",
                    mediaId = "",
                    imageUrl = "",
                    title = "Ingyen",
                    trackingId = "4_ingyen_elviheto",
                    searchQuery = "\"ingyen elvihető\" OR \"ingyenesen elvihető\"",
                    categoryId = "-1",
                    categoryName = "",
                    drawableResource = R.drawable.opening_free
            ))
            add(FallbackTileModel(
                    mosId = "5",
                    mediaId = "",
                    imageUrl = "",
                    title = "Kerékpárok",
                    trackingId = "5_kerekparok",
                    searchQuery = "kerekpar OR bicikli",
                    categoryId = "4310",
                    categoryName = "",
                    drawableResource = R.drawable.opening_cycling
            ))
        }
    }
}
