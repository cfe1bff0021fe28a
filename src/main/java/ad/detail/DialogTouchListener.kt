/*
 * Routes touches in one of two ways, picked by the constructor and fixed in mode. In the dialog
 * mode, touches outside an offset content rectangle go to the dialog as a copied event, and a
 * release is rewritten as ACTION_OUTSIDE. In the media mode, the press position is recorded, and a
 * long, mostly vertical drag stops the pager's parent from taking the gesture. downX and downY
 * mean different things in each mode: an offset in one and a press position in the other.
 */
package ad.detail

import android.app.Dialog
import android.graphics.Rect
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.Window
import com.oblera.scm.evrezo.ui.ad.adview.view.AdDetailMediaView
import com.oblera.scm.evrezo.ui.view.CustomViewPager
import kotlin.math.abs

class DialogTouchListener : View.OnTouchListener {

    var dialog: Dialog? = null
    var imageViewText: AdDetailMediaView? = null
    val mode: Int
    /**
     * Dialog mode stores the rectangle's top-left corner here. Media mode overwrites it on every
     * ACTION_DOWN with the raw screen position.
     */
    var downX = 0
    var downY = 0

    constructor(dialog: Dialog, imageVoiceRect: Rect) {
        this.mode = VOICE_IMAGE_MODE
        imageVoiceRect.run {
            downX = left
            downY = top
        }
        this.dialog = dialog
        ViewConfiguration.get(dialog.context).scaledWindowTouchSlop
    }

    constructor(imageViewText: AdDetailMediaView) {
        this.mode = TEXT_IMAGE_MODE
        this.imageViewText = imageViewText
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return when (mode) {
            VOICE_IMAGE_MODE -> {
                // touches outside the content area are handed to the dialog, a release as ACTION_OUTSIDE
                val decorView = v.findViewById<View>(Window.ID_ANDROID_CONTENT)
                // The content bounds are shifted by the stored offset. For example, left 0, downX
                // 20 and width 100 give x from 20 to 120.
                val decorViewRect = decorView.run {
                    RectF(
                        (left + downX).toFloat(), (top + downY).toFloat(),
                        (left + downX + width).toFloat(), (top + downY + height).toFloat()
                    )
                }
                when {
                    // A touch inside returns false, so it is not consumed and the views underneath
                    // handle it.
                    decorViewRect.contains(event.x, event.y) -> false
                    else -> {
                        // A copy is changed, so the caller's event keeps its action. The dialog's
                        // onTouchEvent result becomes the return value.
                        MotionEvent.obtain(event).run {
                            if (event.action == MotionEvent.ACTION_UP) {
                                action = MotionEvent.ACTION_OUTSIDE
                            }
                            v.performClick()
                            dialog!!.onTouchEvent(this)
                        }
                    }
                }
            }
            TEXT_IMAGE_MODE -> {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        downX = event.rawX.toInt()
                        downY = event.rawY.toInt()
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val xMove = abs(event.rawX.toInt() - downX)
                        val yMove = abs(event.rawY.toInt() - downY)

                        // a mostly vertical drag keeps the pager's parent from intercepting the touch
                        if (yMove > xMove && yMove > 300) {
                            val viewPager =
                                imageViewText!!.binding.mViewPagerMedia as CustomViewPager
                            viewPager.parent.requestDisallowInterceptTouchEvent(true)
                        }
                    }
                }
                // Always returns false, even after disallowing interception, so the event
                // continues to other handlers.
                false
            }
            else -> false
        }
    }

    private companion object {
        const val VOICE_IMAGE_MODE = 0
        const val TEXT_IMAGE_MODE = 1
    }
}
