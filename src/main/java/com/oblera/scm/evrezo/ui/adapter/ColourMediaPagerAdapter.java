/*
 * Media pager that, when an image fails to load, paints the image view's background and its
 * no-image text with gradients built from one colour given at construction.
 */
package com.oblera.scm.evrezo.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.oblera.scm.evrezo.utils.graphics.GraphicsUtil;

import java.util.ArrayList;

public class ColourMediaPagerAdapter extends MediaPagerAdapter {

    private int color;

    public ColourMediaPagerAdapter(Context context, ArrayList<String> attachments, int color) {
        super(context, attachments);
        this.color = color;
    }

    public ColourMediaPagerAdapter(Context context, ArrayList<String> attachments,
                                   View.OnClickListener clickListener, int color) {
        super(context, attachments, clickListener);
        this.color = color;
    }

    /**
     * setBackground needs API level 16, and the annotation silences lint about that call.
     */
    @Override
    @SuppressLint("NewApi")
    protected void setFailedImage(ProgressWheel progressWheel, ImageView adImageView, TextView mNoImageTextView) {
        // The superclass failure handling runs first, and the gradients are then laid over the
        // views it set up.
        super.setFailedImage(progressWheel, adImageView, mNoImageTextView);
        // The size is read when the failure happens, so both gradients run diagonally from the
        // top-left corner to the view's current width and height.
        int h = adImageView.getHeight();
        int w = adImageView.getWidth();
        ShapeDrawable p = new ShapeDrawable(new RectShape());
        // There are three stops at 0, 0.8 and 1 of the diagonal, each being color passed through
        // getFadeColor with a different offset and alpha 255. CLAMP repeats the end colours beyond
        // the ends.
        LinearGradient lg = new LinearGradient(0, 0, w, h,
                new int[] {
                        GraphicsUtil.getFadeColor(color, -25, 255),
                        GraphicsUtil
                                .getFadeColor(color, 30, 255),
                        GraphicsUtil.getFadeColor(color, 50, 255) },
                new float[] { 0, 0.8f, 1 }, Shader.TileMode.CLAMP);
        p.getPaint().setShader(lg);
        adImageView.setBackground(p);
        // The text gets two stops with the same offset and alphas 150 and 250. Set on the text
        // paint, the shader replaces the solid text colour.
        Shader textShader = new LinearGradient(0, 0, w, h,
                new int[] { GraphicsUtil.getFadeColor(color, -60, 150),
                        GraphicsUtil.getFadeColor(color, -60, 250) },
                new float[] { 0, 1 }, Shader.TileMode.CLAMP);
        mNoImageTextView.getPaint().setShader(textShader);
    }
}
