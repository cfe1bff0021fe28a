/*
 * Stand-in for what the retired Kotlin Android Extensions compiler plugin generated for
 * layout/fragment_d2d_tracking_list.xml: one View extension property per view id of the layout,
 * looked up with findViewById. No served package provides these accessors.
 */
package kotlinx.android.synthetic.main.fragment_d2d_tracking_list.view

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.oblera.iberica.evrezo.R

val View.d2d_tracking_pull_to_refresh: SwipeRefreshLayout get() = findViewById(R.id.d2d_tracking_pull_to_refresh)
val View.d2d_tracking_list: RecyclerView get() = findViewById(R.id.d2d_tracking_list)
val View.d2d_tracking_error: TextView get() = findViewById(R.id.d2d_tracking_error)
