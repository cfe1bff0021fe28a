package decoration

import android.content.Context
import androidx.recyclerview.widget.DividerItemDecoration

/** The line between the inbox's rows (`InboxFragment`). */
class ListDecoration(context: Context) : DividerItemDecoration(context, VERTICAL)
