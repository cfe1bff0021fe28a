package com.bumptech.glide

import android.content.Context
import android.content.Intent
import androidx.compose.ui.graphics.vector.ImageVector
import com.oblera.scm.evrezo.ui.searchsuggester.view.SearchSuggesterActivity
import vertical.Vertical

/**
 * Statics R8 merged under this name, written from their callers; add
 * the members other files call.
 */
object e_2 {
    /** The search suggester opened on [query] within [vertical] (the listing's search field). */
    @JvmStatic
    fun r(context: Context, query: String, vertical: Vertical?): Intent =
        Intent(context, SearchSuggesterActivity::class.java)
            .putExtra(SearchSuggesterActivity.SEARCH_QUERY, query)
            .putExtra(SearchSuggesterActivity.VERTICAL_EXTRA, vertical)

    /** The material Filled.Delete icon, built once on first use (app.chat.ui3.ChatScreenLambda kind 25). */
    @JvmField
    var a_7: ImageVector? = null
}
