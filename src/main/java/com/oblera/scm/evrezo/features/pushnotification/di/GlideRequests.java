package com.oblera.scm.evrezo.features.pushnotification.di;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

/**
 * {@code RequestManager} that starts loads with {@code GlideRequest} and keeps its options as
 * {@code GlideOptions}.
 */
public class GlideRequests extends RequestManager {

  public GlideRequests(
      Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
    super(glide, lifecycle, treeNode, context);
  }

  @Override
  public <ResourceType> GlideRequest<ResourceType> as(Class<ResourceType> resourceClass) {
    // Every typed load starts as a GlideRequest, so the narrowed methods are available. The cast
    // in asBitmap holds because the parent builds bitmap requests through this method.
    return new GlideRequest<>(this.glide, this, resourceClass, this.context);
  }

  // Overridden to return a more specific type
  @Override
  public GlideRequest<Bitmap> asBitmap() {
    return (GlideRequest<Bitmap>) super.asBitmap();
  }

  // Plain options are wrapped so that the stored options are always GlideOptions
  @Override
  protected void setRequestOptions(RequestOptions toSet) {
    // A GlideOptions is stored as given. Any other RequestOptions is copied into a new
    // GlideOptions.
    if (toSet instanceof GlideOptions) {
      super.setRequestOptions(toSet);
    } else {
      super.setRequestOptions(new GlideOptions().apply(toSet));
    }
  }
}
