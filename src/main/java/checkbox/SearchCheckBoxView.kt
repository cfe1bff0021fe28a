package checkbox

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A search form checkbox field: SearchCallback inflates the checkbox
 * (IncludeCheckboxBinding) into it and keeps it among SearchActivity's field views.
 */
class SearchCheckBoxView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr)
