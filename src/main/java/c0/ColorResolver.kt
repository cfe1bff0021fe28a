package c0

import android.content.Context
import androidx.core.content.ContextCompat

/** A colour resource resolved for the given context's theme (the messaging library's buttons tint with it). */
object ColorResolver {
    @JvmStatic
    fun resolve(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)
}
