package app.ad.extras

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A content frame whose retry button runs [onRetryClick]
 * (app.ui.click.ManageAdActionClickListener kind 4).
 */
class ContentLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    var onRetryClick: (() -> Unit)? = null
}
