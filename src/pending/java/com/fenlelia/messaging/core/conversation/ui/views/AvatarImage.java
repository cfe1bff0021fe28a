/*
 * Image view that crops its picture to fill its bounds. Its constructor derives a model from the
 * current shape appearance, sets one corner-size object on four of its fields, and sets the result
 * back as the view's shape.
 */
package com.fenlelia.messaging.core.conversation.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.google.android.material.imageview.ShapeableImageView;

import df.h_2;

import ob.i_2;

public final class AvatarImage extends ShapeableImageView {
	public AvatarImage(final Context context, final AttributeSet attrs) {
		// Passing 0 means no theme attribute supplies a default style; only attrs and the view's
		// own defaults apply.
		super(context, attrs, 0);
		// CENTER_CROP scales the image to cover the view while keeping its aspect ratio, cropping
		// whatever overflows.
		setScaleType(ImageView.ScaleType.CENTER_CROP);

		// Same relative size on all four corners
		final i_2 shapeAppearanceModel = getShapeAppearanceModel().f();
		final h_2 cornerSize = new h_2(0.5f);
		shapeAppearanceModel.e = cornerSize;
		shapeAppearanceModel.f = cornerSize;
		shapeAppearanceModel.g = cornerSize;
		shapeAppearanceModel.h = cornerSize;
		setShapeAppearanceModel(shapeAppearanceModel.a());
	}
}
