package decoration

import android.content.Context
import androidx.recyclerview.widget.DividerItemDecoration

/** Missing from the first commit: the line between the inbox's rows (`InboxFragment`). */
class ListDecoration(context: Context) : DividerItemDecoration(context, VERTICAL)
