package checkbox

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The holder of a checkbox filter on the search screen (app.conversation.ui2.SearchCallback inflates
 * include_checkbox into it and keeps it among the field views; the first commit lacks it).
 */
class SearchCheckBoxView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    FrameLayout(context, attrs, defStyleAttr)
