/*
 * Draws a circular progress ring over the image and animates it toward a target value. Callers set
 * a target with setProgress or change phase with setState. Both only change fields and invalidate;
 * onDraw then advances the shown progress by elapsed time, draws an arc from the top, and asks for
 * another frame until shown and target values match. onMeasure has to run before drawing, because
 * it fills the arc bounds and the translation that centres them. The phase and the shown progress
 * survive recreation through a Bundle held in SavedState.
 */
package com.oblera.scm.evrezo.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.oblera.iberica.evrezo.R;

public class ProgressImageView extends ImageView {

    private static final String TAG = ProgressImageView.class.getSimpleName();

    /**
     * Milliseconds the ring needs to advance by 1.0, a full circle; onDraw divides the elapsed
     * time by this value.
     */
    private static int TIME_TO_FILL_IN_MS = 500;

    /**
     * Value that mProgress moves toward; setProgress and setState keep it within 0 to 1 for
     * non-negative input.
     */
    private float mTargetProgress = 0.f;

    private float mProgress = 0.f;

    private float mRadius;

    private int mHorizontalInset = 0;

    private int mVerticalInset = 0;

    /**
     * Set by onDraw while shown and target progress differ; onDraw invalidates again only while it
     * is true.
     */
    private boolean mIsAnimating = false;

    /**
     * Arc bounds centred on the origin; onDraw translates the canvas to the view centre before
     * drawing into them.
     */
    private final RectF mCircleBounds = new RectF();

    private float mTranslationOffsetX;

    private float mTranslationOffsetY;

    /**
     * Uptime of the last animation step; it is reset whenever an animation starts from rest, so
     * idle time is not counted.
     */
    private long lastTimeAnimated = 0;

    private Paint mProgressColorPaint;

    /**
     * Current phase as listed above setState; it is 0 until setState is called.
     */
    private int state;

    public ProgressImageView(Context context) {
        super(context);
    }

    /**
     * Like the one-argument constructor, this calls the superclass directly and creates no paint
     * here; onDraw and setState create it on first use.
     */
    public ProgressImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public ProgressImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        createPaint();
        state = 0;
        mIsAnimating = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example: shown 0.2, target 0.8 and 100 ms since the last step give 0.2 + 100/500 = 0.4.
        // A target below the shown value is reached in one step, because Math.min caps the result
        // at the target.
        if (mProgress != mTargetProgress) {

            final float normalized = (float) (SystemClock.uptimeMillis() - lastTimeAnimated) / TIME_TO_FILL_IN_MS;
            mProgress = Math.min(mProgress + normalized, mTargetProgress);
            // Stamped after the step, so the next frame measures only its own elapsed time.
            lastTimeAnimated = SystemClock.uptimeMillis();
            mIsAnimating = true;
        } else {
            mIsAnimating = false;
        }

        canvas.translate(mTranslationOffsetX, mTranslationOffsetY);
        final float sweepAngle = getCurrentRotation();

        if (mProgressColorPaint == null)
            createPaint();
        // Angle 270 is the top of the circle, so the arc grows clockwise from there; at progress 1
        // the sweep is 360 and the ring is closed.
        canvas.drawArc(mCircleBounds, 270, sweepAngle, false, mProgressColorPaint);

        if (mIsAnimating) {
            // Schedules the next frame; the animation stops by itself once the shown progress
            // reaches the target.
            invalidate();
        }
    }

    /**
     * Anti-aliased, stroke-only paint in the uploading colour; its width comes from the same
     * dimension that onMeasure subtracts from the radius.
     */
    private void createPaint() {
        int color;

        color = R.color.scm_highlight_3;

        mProgressColorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mProgressColorPaint.setColor(getResources().getColor(color));
        mProgressColorPaint.setStyle(Paint.Style.STROKE);
        mProgressColorPaint.setStrokeWidth(getResources().getDimension(R.dimen.scm_import_image_size_progress_indicator));
        invalidate();
    }

    private float getCurrentRotation() {
        return 360 * mProgress;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The view keeps the full height, but its width shrinks to the shorter side, so the ring
        // sits in a square.
        final int totalHeight = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        final int totalWidth = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int size = Math.min(totalWidth, totalHeight);
        setMeasuredDimension(size, totalHeight);

        // Half the square's side, less half the stroke width, keeps the whole stroke inside the
        // square. Example: a side of 200 and a stroke of 10 give radius 95, so the stroke spans 90
        // to 100 from the centre.
        final float circleDiameter = size * .5f;

        // stroke width
        mRadius = circleDiameter - getResources().getDimension(R.dimen.scm_import_image_size_progress_indicator) / 2;

        mCircleBounds.set(-mRadius, -mRadius, mRadius, mRadius);

        mHorizontalInset = (getMeasuredWidth() - size) >> 1;
        // Centres the square vertically: width 200 and height 300 give size 200, a vertical inset
        // of 50 and a centre at y = 50 + 100 = 150.
        mVerticalInset = (totalHeight - size) >> 1;

        mTranslationOffsetX = mHorizontalInset + circleDiameter;
        mTranslationOffsetY = mVerticalInset + circleDiameter;

    }

    /**
     * Sets only the animation target; the drawn value catches up in onDraw.
     */
    public void setProgress(float progress) {

        // Setting the same target again changes nothing, so an animation already running keeps its
        // timing.
        if (progress == mTargetProgress) {
            return;
        }

        // Done only when at rest; otherwise onDraw would count the whole idle time as elapsed and
        // jump straight to the target.
        if (mProgress == mTargetProgress) {
            lastTimeAnimated = SystemClock.uptimeMillis();
        }

        // Values of 1 or more clamp to a full ring. Smaller values take the remainder by 1, which
        // leaves 0.4 as 0.4 and keeps the sign of a negative value.
        if (progress >= 1.0f) {
            mTargetProgress = 1.0f;
        } else {
            mTargetProgress = progress % 1.0f;
        }
        invalidate();

    }


    public int getState() {
        return state;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        final Parcelable superState = super.onSaveInstanceState();
        Bundle b = new Bundle();

        b.putParcelable("saved_state", super.onSaveInstanceState());
        // Saves the shown progress, not the target, so a restore resumes from what was drawn.
        b.putFloat("progress", mProgress);
        b.putInt("state", state);

        return new SavedState(superState, b);

    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The cast expects the object built by onSaveInstanceState above.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        Bundle b = savedState.getValue();

        // Assigned before setState runs, so getState inside it already returns the restored value;
        // for state 2 this makes the ring jump to full instead of animating.
        this.state = b.getInt("state");

        createPaint();
        setState(this.state);
        // state 1: upload in progress
        if (this.state == 1)
            setProgress(b.getFloat("progress"));
    }

    // states: 1 uploading, 2 finished, 3 reset
    public void setState(int state) {
        if (mProgressColorPaint == null)
            createPaint();
        // Reset clears both values without touching the colour, so the next setProgress animates
        // up from zero.
        if (state == 3) {
            mProgress = 0.f;
            mTargetProgress = 0.f;
        } else if (state == 2) {
            mProgressColorPaint.setColor(getResources().getColor(R.color.scm_highlight_2));
            // getState still returns the previous phase here, because this.state is assigned only
            // at the end. Finishing from any phase other than uploading shows a full ring at once,
            // while finishing an upload animates the rest of the way.
            if (getState() != 1) {
                mProgress = 1.f;
                mTargetProgress = 1.f;
            } else {
                // Restarts the clock only from rest, as setProgress does.
                if (mProgress == mTargetProgress) {
                    lastTimeAnimated = SystemClock.uptimeMillis();
                }
                mTargetProgress = 1.f;
            }
        } else if (state == 1) {
            mProgressColorPaint.setColor(getResources().getColor(R.color.scm_highlight_3));
        }
        // Any other value, including 0, is only stored, with no change to colour or progress.
        this.state = state;
        invalidate();
    }


    /**
     * Parcelable wrapper that carries the view's Bundle next to the framework's saved state.
     */
    protected static class SavedState extends View.BaseSavedState {
        private final Bundle value;

        private SavedState(Parcelable superState, Bundle value) {
            super(superState);
            this.value = value;
        }

        private SavedState(Parcel in) {
            super(in);
            // Reads the Bundle after the superclass fields, in the same order that writeToParcel
            // writes them.
            value = in.readBundle();
        }

        public Bundle getValue() {
            return value;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeBundle(value);
        }

        /**
         * Used by the framework to rebuild a SavedState from a Parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

}
