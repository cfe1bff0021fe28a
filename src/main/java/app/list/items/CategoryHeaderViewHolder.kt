package app.list.items

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

/**
 * Missing from the first commit: the listing's category header row. Its click
 * (`ManageAdActionClickListener` kind 19) opens the category layer dialog over [activity].
 */
class CategoryHeaderViewHolder(itemView: View, val activity: AppCompatActivity) : RecyclerView.ViewHolder(itemView)
