/*
 * Continuation that keeps ImageLoader.execute's suspended state in fields and re-enters execute
 * when resumed.
 */
package app.image2;

import android.graphics.Bitmap;

import app.imageloader2.Target;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import request.ImageRequest;

public final class ImageLoaderContinuation extends ContinuationImpl {
    public ImageLoader currentLoader;
    public ImageRequest request;
    public Target target;
    public Job job;
    public Bitmap bitmap;
    public Object result;
    public int label;
    public final ImageLoader imageLoader;

    public ImageLoaderContinuation(ImageLoader imageLoader, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.imageLoader = imageLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Records the resumed value and sets label's top bit before calling execute again. It
        // passes null and 0 for the other arguments and this object as the continuation.
        this.label |= 0x80000000;
        return ImageLoader.execute(this.imageLoader, null, 0, this);
    }
}
