package app.list.items

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

/**
 * Missing from the first commit: the listing's category filter row. Its click
 * (`ManageAdActionClickListener` kind 20) opens the category layer dialog over [activity].
 */
class CategoryFilterViewHolder(itemView: View, val activity: AppCompatActivity) : RecyclerView.ViewHolder(itemView)
