/*
 * Runs one small conversion or callback per call, chosen by the caseId fixed at construction.
 * invoke tests caseId against each number in turn and returns from the first match. The branches
 * cover message predicates for chat messages, one-statement table clears on an SQLite connection,
 * a clipped content draw, and restores of saved Compose text and pull-to-refresh values. Any
 * caseId with no match falls through to the final LineBreak case. Text restores that hold nested
 * values pass those parts to TextStyles, whose SaverRef wrappers call the library's restore
 * functions, so each list layout here must match what the matching save step produced.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.chat.attachments

import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.drawscope.DrawTransform as ClipTransform
import com.google.android.gms.internal.ads.mk_2
import androidx.compose.ui.graphics.drawscope.ContentDrawScope as ObjectHolder
import filters.FilterChange
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.geometry.Offset as PointValue
import androidx.compose.ui.graphics.Color as ColorSwatch
import androidx.compose.ui.graphics.Shadow as ShadowSpec
import io.getstream.chat.android.models.Message
import app.location.search.SearchLocation
import io.getstream.chat.android.client.utils.message.isSystem
import androidx.compose.material3.pulltorefresh.PullToRefreshStateImpl as AnimationHolder
import androidx.sqlite.SQLiteConnection as SqliteConnection
import androidx.compose.ui.text.style.TextAlign as AlignStyle
import androidx.compose.ui.text.style.LineBreak as BreakStyle
import androidx.compose.ui.text.style.TextDecoration as DecorationStyle
import androidx.compose.ui.text.style.TextIndent as IndentStyle
import androidx.compose.ui.text.style.TextDirection as ShapeStyle
import androidx.compose.ui.text.style.BaselineShift as ShiftStyle
import androidx.compose.ui.text.style.TextGeometricTransform as TransformStyle
import androidx.compose.ui.text.AnnotatedString as AnnotatedText
import androidx.compose.ui.text.TextLinkStyles as ApiResponse
import text.ComplaintEntry
import androidx.compose.ui.text.LinkAnnotation.Url as LinkEntry
import text.PlainEntry
import text.PlayerHandler
import androidx.compose.ui.text.TextRange as SelectionUtils
import androidx.compose.ui.text.SpanStyle as SpanFormat
import androidx.compose.ui.text.packWithCheck
import androidx.compose.ui.text.AnnotationRangeListSaver
import androidx.compose.ui.text.OffsetSaver
import androidx.compose.ui.text.SpanStyleSaver
import androidx.compose.ui.text.TextLinkStylesSaver
import androidx.compose.ui.text.TextUnitSaver
import androidx.compose.ui.unit.TextUnit as ComponentManager

// Each caseId selects one small conversion or callback.
class ConverterDispatcher(val caseId: Int) : kotlin.jvm.functions.Function1<Any?, Any?> {

    /**
     * Each case first casts value to the type it expects, so a value of another type throws
     * ClassCastException. Database and draw cases return Unit; the others return a Boolean, a
     * String or a restored object.
     */
    override fun invoke(value: Any?): Any? {
         // Case 0 passes a message only when its silent flag is false.
         if (caseId == 0) {
              val message = value as Message
              return !message.silent
         }
         // Case 1 passes messages typed "regular" and any message that isSystem reports as a
         // system message.
         if (caseId == 1) {
              val message = value as Message
              return message.type == "regular" || message.isSystem()
         }
         if (caseId == 2) {
            val it = value as SqliteConnection
            // Removing the ad_types row from sqlite_sequence resets that table's AUTOINCREMENT
            // counter, so ids start over once the table is empty. Case 3 clears the rows
            // themselves, and nothing here ties the two cases to an order.
            val _stmt = it.prepare("""DELETE FROM sqlite_sequence WHERE name = 'ad_types'""")
            // One step runs the whole DELETE. The finally block closes the statement even when
            // step throws, and every DELETE case below follows the same pattern.
            try {
               _stmt.step()
            } finally {
               _stmt.close()
            }
            return Unit
         }
         if (caseId == 3) {
            val it = value as SqliteConnection
            val _stmt = it.prepare("""DELETE FROM ad_types""")
            try {
               _stmt.step()
            } finally {
               _stmt.close()
            }
            return Unit
         }
         if (caseId == 4) {
            val it = value as SqliteConnection
            val _stmt = it.prepare("""DELETE FROM categories""")
            try {
               _stmt.step()
            } finally {
               _stmt.close()
            }
            return Unit
         }
         if (caseId == 5) {
            val it = value as SqliteConnection
            val _stmt = it.prepare("""DELETE FROM cities""")
            try {
               _stmt.step()
            } finally {
               _stmt.close()
            }
            return Unit
         }
         if (caseId == 6) {
            val it = value as SqliteConnection
            // This is the same counter reset as case 2, applied to cities, which case 5 empties.
            val _stmt = it.prepare("""DELETE FROM sqlite_sequence WHERE name = 'cities'""")
            try {
               _stmt.step()
            } finally {
               _stmt.close()
            }
            return Unit
         }
         if (caseId == 7) {
            val it = value as SqliteConnection
            val _stmt = it.prepare("""DELETE FROM regions""")
            try {
               _stmt.step()
            } finally {
               _stmt.close()
            }
            return Unit
         }
         if (caseId == 8) {
              val it = value as ObjectHolder
              val drawContext = it.drawContext
              // The packed size is read before the canvas is saved, and it is passed with the draw
              // context to the call in finally.
              val previousSize = drawContext.size.packedValue
              drawContext.canvas.save()
              try {
                 // Clip to an unbounded area to the right of x = -MAX, then draw the content.
                 (drawContext.transform as ClipTransform).clipRect(-3.4028235E38f, 0.0f, Float.MAX_VALUE, Float.MAX_VALUE, ClipOp.Intersect)
                 // The clip's top edge is 0, so anything the content draws above the top edge is
                 // cut off, while the left, right and bottom stay open.
                 it.drawContent()
              } finally {
                 mk_2.u(drawContext, previousSize)
              }
              return Unit
         }
         if (caseId == 9) {
            val floatV = value as Float
            // Rebuilds a pull-to-refresh state from the single Float its Saver stored.
            return AnimationHolder.Saver.restore(floatV)
         }
         if (caseId == 10) {
            val it = value as FilterChange?
            return Unit
         }
         if (caseId == 11) {
            val it = value as String
            return Unit
         }
         if (caseId == 12) {
            val it = value as String
            return Unit
         }
         if (caseId == 13) {
            val it = value as SearchLocation
            return Unit
         }
         if (caseId == 14) {
            val it = value as Boolean
            return Unit
         }
         // This is true for every entry that is not a PlainEntry, including a null entry, because
         // null is not an instance of any type.
         if (caseId == 15) {
            val child = value as ComplaintEntry?
            return child !is PlainEntry
         }
         if (caseId == 16) {
            val it = value as PlayerHandler
            // Formats the range as half-open: start 2 and end 5 give "[2, 5)".
            return (StringBuilder("[").append(it.start).append(", ").append(it.end).append(')')).toString()
         }
         if (caseId == 17) {
            // The list holds four saved SpanStyles in order. A slot that is false or null becomes
            // null, any other slot is restored through SpanStyleSaver, and the four results are
            // passed by position to TextLinkStyles.
            val list = value as List<Any?>
            val first = list[0]
            val restore = TextStyles.spanFormatSaver.restore as (Any) -> Any?
            val firstStyle = if (first == false || first == null) null else restore(first) as SpanFormat?
            val second = list[1]
            val secondStyle = if (second == false || second == null) null else restore(second) as SpanFormat?
            val third = list[2]
            val thirdStyle = if (third == false || third == null) null else restore(third) as SpanFormat?
            val fourth = list[3]
            val fourthStyle = if (fourth == false || fourth == null) null else restore(fourth) as SpanFormat?
            return ApiResponse(firstStyle, secondStyle, thirdStyle, fourthStyle)
         }
          if (caseId == 18) {
             val list = value as List<Any?>
             // Slot 1 holds the saved annotation ranges, and false or null there means none. Slot
             // 0 is the text, which must be present or !! throws NullPointerException.
             val second = list[1]
             val annotations = if (second == false || second == null) null
                else (TextStyles.annotationsSaver.restore as (Any) -> Any?)(second) as List<AnnotatedText.Range<out AnnotatedText.Annotation>>?
             val text = (list[0] as String?)!!
             return AnnotatedText(annotations, text)
          }
          if (caseId == 19) {
             val intV = value as Int
             return DecorationStyle(intV)
          }
          if (caseId == 20) {
             val data = value as List<Float>
             // Slots 0 and 1 are the scale and skew floats, in that order.
             return TransformStyle(data[0], data[1])
          }
          if (caseId == 21) {
             val data = value as List<Any>
             // Both slots are saved TextUnits. A null slot skips restore and then fails at !!, so
             // the list must carry both the first-line and the rest-line indent.
             val restore = TextStyles.componentManagerSaver.restore
             val first = data[0]
             val firstUnit = if (first != null) restore(first) as ComponentManager? else null
             val firstValue = firstUnit!!
             val second = data[1]
             val secondUnit = if (second != null) restore(second) as ComponentManager? else null
             val secondValue = secondUnit!!
             return IndentStyle(firstValue, secondValue)
          }
          if (caseId == 22) {
             val fontWeightInt = value as Int
             return FontWeight(fontWeightInt)
          }
          if (caseId == 23) {
             val floatV = value as Float
             return ShiftStyle(floatV)
          }
          if (caseId == 24) {
             val data = value as List<Any>
             val start = (data[0] as Int?)!!
             val end = (data[1] as Int?)!!
             // packWithCheck combines start and end into the single packed value this TextRange
             // constructor takes, so start 3 and end 7 give the range 3 to 7.
             return SelectionUtils(
                packWithCheck(
                   start,
                   end
                )
             )
          }
          if (caseId == 25) {
             val data = value as List<Any>
             val first = data[0]
             // Slot 0 is an ARGB Int, or false for Color.Unspecified. A null color fails at the !!
             // below, as does a null offset or blur radius.
             val color = if (first != null) {
                if (first == false) {
                   ColorSwatch.Unspecified
                } else {
                   ColorSwatch(first as Int)
                }
             } else {
                null
             }
             val colorValue = color!!
             val second = data[1]
             val offset = if (second != null) TextStyles.pointValueSaver.restore(second) as PointValue? else null
             val offsetValue = offset!!
             val blurRadius = (data[2] as Float?)!!
             return ShadowSpec(colorValue, offsetValue, blurRadius)
          }
          if (caseId == 26) {
             val choiceInt = value as Int
             return AlignStyle(choiceInt)
          }
          if (caseId == 27) {
             val data = value as List<Any?>
             val url = (data[0] as String?)!!
             val second = data[1]
             // Styles are optional, and false or null in slot 1 gives a link with no styles. The
             // URL in slot 0 is required.
             val styles = if (second != false && second != null)
                (TextStyles.apiResponseSaver.restore as (Any) -> Any?)(second) as ApiResponse? else null
             return LinkEntry(url, styles)
          }
          if (caseId == 28) {
             val viewType1 = value as Int
             return ShapeStyle(viewType1)
         }
          // Every caseId outside 0 to 28, negative values included, lands here, and value must be
          // an Int.
          val intV = value as Int
          return BreakStyle(intV)
    }
}

/** The text savers (androidx.compose.ui.text's Savers) whose restore steps the cases above hand on to. */
private object TextStyles {
    /**
     * Wraps a restore function as (Any) -> Any?, so each case can call it on any saved value and
     * cast the result itself.
     */
    class SaverRef(val restore: (Any) -> Any?)

    val spanFormatSaver = SaverRef { SpanStyleSaver.restore(it) }
    val annotationsSaver = SaverRef { AnnotationRangeListSaver.restore(it) }
    val componentManagerSaver = SaverRef { TextUnitSaver.restore(it) }
    val pointValueSaver = SaverRef { OffsetSaver.restore(it) }
    val apiResponseSaver = SaverRef { TextLinkStylesSaver.restore(it) }
}
