/*
 * Placeholder view for empty content, made of an image, a title, a subtitle and a button. It is
 * inflated into itself and configured from XML attributes. The button is shown only when a button
 * text attribute is set; otherwise it is hidden.
 */
package com.oblera.scm.evrezo.ui.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.oblera.iberica.evrezo.R
import viewbindings.EmptyViewBinding
import views.ViewFinder

class EmptyView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {

  val binding: EmptyViewBinding

  init {
    val inflater = LayoutInflater.from(context)
    val view = inflater.inflate(R.layout.view_empty, this, false)
    addView(view)
    var id = R.id.button
    // id follows each lookup in turn, so the thrown message names the first missing child.
    val button = ViewFinder.findChild(view, R.id.button) as MaterialButton?
    var image: ImageView? = null
    var subTitle: MaterialTextView? = null
    var title: MaterialTextView? = null
    if (button != null) {
      id = R.id.image
      image = ViewFinder.findChild(view, R.id.image) as ImageView?
      if (image != null) {
        id = R.id.subTitle
        subTitle = ViewFinder.findChild(view, R.id.subTitle) as MaterialTextView?
        if (subTitle != null) {
          id = R.id.title
          title = ViewFinder.findChild(view, R.id.title) as MaterialTextView?
        }
      }
    }
    if (button == null || image == null || subTitle == null || title == null) {
      val resourceName = view.resources.getResourceName(id)
      throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    binding =
      EmptyViewBinding(view as ConstraintLayout, button, image, subTitle, title)
    // Without XML attributes nothing below runs, so the views keep the layout's own text, image
    // and visibility.
    if (attrs != null) {
      val a =
        context.obtainStyledAttributes(
          attrs,
          R.styleable.emptyViewAttrs,
          0,
          0,
        )
      // Attributes are read by their index in emptyViewAttrs. A missing string or drawable reads
      // as null.
      val titleText = a.getString(5)
      val subTitleText = a.getString(4)
      val imageDrawable: Drawable? = a.getDrawable(3)
      val buttonText = a.getString(2)
      val imageButton: Drawable? = a.getDrawable(1)
      val buttonBackground =
        a.getColor(0, context.getColor(R.color.accent_primary))
      // Recycled once all values are copied out. The TypedArray must not be read after this.
      a.recycle()
      // An absent attribute sets null, which clears any text that came from the layout.
      title.text = titleText
      subTitle.text = subTitleText
      image.setImageDrawable(imageDrawable)
      // The icon is replaced only if a drawable was given. The background always gets the color,
      // which is accent_primary by default.
      if (buttonText != null) {
        button.text = buttonText
        imageButton?.let { button.icon = it }
        button.setBackgroundColor(buttonBackground)
        button.visibility = View.VISIBLE
      } else {
        button.visibility = View.GONE
      }
    }
  }
}
