/*
 * Caches the last horizontal caret position read from a TextLayout, or accumulates deltas applied
 * by a SignedOffsetAction; the constructor chooses the source, and the other role's method fails
 * its cast.
 */
package app.editor

import app.text.LayoutHelpers
import app.text.TextLayout

class CaretCache {
    var lastResult = 0f
    var lastQuery: Int

    // Holds a TextLayout or a SignedOffsetAction, depending on the constructor used
    val source: Any

    constructor(lastQuery: Int, action: SignedOffsetAction) {
        this.lastQuery = lastQuery
        this.source = action
    }

    constructor(textLayout: TextLayout) {
        this.source = textLayout
        // -1 matches no key from a non-negative index, so the first lookup reads the layout.
        this.lastQuery = -1
    }

    fun calculate(index: Int, includeRtl: Boolean, reverse: Boolean, opposite: Boolean): Float {
        val textLayout = source as TextLayout
        // Key is index times four plus a slot from 0 to 3; e.g. index 5, reverse, not at a line
        // start or end gives 21.
        var query = index * 4
        val isLeftBoundary = if (includeRtl) {
            val lineIdx = LayoutHelpers.lineForOffset(textLayout.layout, index, includeRtl)
            val lineStart = textLayout.layout.getLineStart(lineIdx)
            val lineEnd = textLayout.lineEnd(lineIdx)
            index == lineStart || index == lineEnd
        } else false

        if (reverse) {
            if (isLeftBoundary) query += 0 else query += 1
        } else {
            if (isLeftBoundary) query += 2 else query += 3
        }

        return if (lastQuery == query) {
            lastResult
        } else {
            val newResult = if (reverse) textLayout.primaryHorizontal(index, includeRtl) else textLayout.secondaryHorizontal(index, includeRtl)
            // Only calls with opposite set update the cache; others still return the fresh value.
            if (opposite) {
                lastQuery = query
                lastResult = newResult
            }
            newResult
        }
    }

    suspend fun addDelta(delta: Float) {
        val applied = (source as SignedOffsetAction).invoke(delta)
        lastResult += applied
    }
}
