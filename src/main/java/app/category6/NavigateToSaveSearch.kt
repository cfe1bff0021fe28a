/*
 * UI event asking to open save search with parameters and ad count.
 */
package app.category6

data class NavigateToSaveSearch(
    val searchParameters: HashMap<*, *>,
    val adsCount: Int
) : UiEvent
