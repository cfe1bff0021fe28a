/*
 * Applies a fill or stroke drawing style to the paint of the text it spans. For a stroke, it
 * copies the width and miter limit and maps the integer join and cap codes to Paint enums. A null
 * paint leaves everything unchanged.
 */
package text.style

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import app.drawing.DrawStyle
import app.drawing.Fill
import app.drawing.Stroke

class DrawStyleSpan(
  val style: DrawStyle
) : CharacterStyle(), UpdateAppearance {

  override fun updateDrawState(p: TextPaint?) {
    when (val p1 = p) {
      null -> {}
      else -> {
        when (style) {
          Fill -> {
            p1.style = Paint.Style.FILL
          }
          is Stroke -> {
            p1.style = Paint.Style.STROKE
            p1.strokeWidth = style.width
            p1.strokeMiter = style.miter
            // Join and cap are stored as integer codes.
            p1.strokeJoin = when (style.join) {
              0 -> Paint.Join.MITER
              1 -> Paint.Join.ROUND
              2 -> Paint.Join.BEVEL
              else -> Paint.Join.MITER
            }
            p1.strokeCap = when (style.cap) {
              0 -> Paint.Cap.BUTT
              1 -> Paint.Cap.ROUND
              2 -> Paint.Cap.SQUARE
              else -> Paint.Cap.BUTT
            }
            // Any path effect already on the paint is cleared, so strokes are drawn solid.
            p1.setPathEffect(null)
          }
          else -> throw NoWhenBranchMatchedException()
        }
      }
    }
  }

}
