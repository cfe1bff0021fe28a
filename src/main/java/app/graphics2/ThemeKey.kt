/*
 * Pairs a Resources.Theme with an int id; equality and hashing cover both fields.
 */
package app.graphics2

import android.content.res.Resources

internal data class ThemeKey(
    val theme: Resources.Theme,
    val id: Int,
)
