/*
 * Narrows the return type of RequestOptions methods to GlideOptions so settings can be chained
 * without losing the subclass. Each override calls the superclass version and casts the result to
 * GlideOptions, so the cast depends on the superclass returning this object or a copy of it.
 */
package com.oblera.scm.evrezo.features.pushnotification.di;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * {@code RequestOptions} whose chained methods return {@code GlideOptions}.
 *
 * @see com.bumptech.glide.request.RequestOptions
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
  @Override
  public GlideOptions sizeMultiplier(float value) {
    return (GlideOptions) super.sizeMultiplier(value);
  }

  @Override
  public GlideOptions useAnimationPool(boolean value) {
    return (GlideOptions) super.useAnimationPool(value);
  }

  @Override
  public GlideOptions diskCacheStrategy(DiskCacheStrategy strategy) {
    return (GlideOptions) super.diskCacheStrategy(strategy);
  }

  @Override
  public GlideOptions priority(Priority priority) {
    return (GlideOptions) super.priority(priority);
  }

  @Override
  public GlideOptions skipMemoryCache(boolean b) {
    return (GlideOptions) super.skipMemoryCache(b);
  }

  @Override
  public GlideOptions override(int width, int height) {
    return (GlideOptions) super.override(width, height);
  }

  @Override
  public GlideOptions signature(Key key) {
    return (GlideOptions) super.signature(key);
  }

  @Override
  public GlideOptions clone() {
    // The copy keeps the runtime class, so the cast holds, and later changes to the copy leave
    // this object alone.
    return (GlideOptions) super.clone();
  }

  @Override
  public GlideOptions decode(Class<?> theClass) {
    return (GlideOptions) super.decode(theClass);
  }

  @Override
  public GlideOptions transform(Transformation<Bitmap> transformation) {
    return (GlideOptions) super.transform(transformation);
  }

  @Override
  public GlideOptions apply(BaseRequestOptions<?> o) {
    // Merges the settings of o, which may be any options type, into these options and casts the
    // result back to GlideOptions.
    return (GlideOptions) super.apply(o);
  }

  @Override
  public GlideOptions lock() {
    // Once locked, further changes are refused by the superclass unless auto clone is enabled.
    return (GlideOptions) super.lock();
  }

  @Override
  public GlideOptions autoClone() {
    // With auto clone enabled, a change to locked options is made on a copy instead of this
    // object.
    return (GlideOptions) super.autoClone();
  }
}
