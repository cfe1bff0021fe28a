/*
 * Filter action reporting a clicked ad together with its index.
 */
package app.category6

import app.ads3.Ad

data class AdClicked(val ad: Ad, val index: Int) : FilterAction
