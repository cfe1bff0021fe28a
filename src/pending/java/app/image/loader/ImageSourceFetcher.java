/*
 * Turns an in-memory image input into a fetch result, with the kind fixed at construction saying
 * how to treat the data: 0 is a Bitmap, 1 a byte array, 2 a ByteBuffer, and anything else a
 * Drawable. Bitmaps and drawables become ready-made Image results, while byte arrays and buffers
 * become stream sources for later decoding. Every branch reports MEMORY as the data origin, and
 * fetch returns its result directly without suspending on the continuation.
 */
package app.image.loader;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

import app.ui.callbacks.ChatUiHelper;

import kotlin.coroutines.Continuation;

import decode.ByteBufferMetadata;
import decode.DataOrigin;
import decode.StreamImageSource;

import graphics.CompatVectorDrawable;

import image.Image;
import image.Images;

import java.nio.ByteBuffer;

import request.Options;
import request.OptionsExtensions;

import sizing.Precision;

import streams.BufferedInput;
import streams.DataBuffer;
import streams.Streams;

import util.BitmapUtils;

public final class ImageSourceFetcher implements Fetcher {

    /**
     * The data cast in fetch must match this kind, or the cast throws ClassCastException.
     */
    public final int kind;
    public final Object data;
    public final Options options;

    public ImageSourceFetcher(Object data, Options options, int kind) {
        this.kind = kind;
        this.data = data;
        this.options = options;
    }

    @Override
    public final Object fetch(Continuation continuation) {
        Object fetchResult;

        int kind = this.kind;
        Object input = this.data;
        Options options = this.options;

        switch (kind) {
            case 0: {
                Bitmap bitmap = (Bitmap) input;
                Resources resources = options.context.getResources();

                // Wrapping with the context's resources lets the BitmapDrawable take that
                // display's density.
                Image result = Images.fromDrawable(new BitmapDrawable(resources, bitmap));
                DataOrigin dataSource = DataOrigin.MEMORY;
                // The false here is the same flag the Drawable branch sets to true when it
                // rasterizes a vector.
                fetchResult = new ImageFetchResult(result, false, dataSource);
                break;
            }
            case 1: {
                DataBuffer bufferSource = new DataBuffer();
                bufferSource.writeBytes((byte[]) input);

                // No metadata is attached for byte arrays, unlike the ByteBuffer branch.
                StreamImageSource imageSource = new StreamImageSource(bufferSource, options.fileSystem, null);
                DataOrigin dataSource = DataOrigin.MEMORY;
                fetchResult = new SourceFetchResult(imageSource, null, dataSource);
                break;
            }
            case 2: {
                ByteBuffer buffer = (ByteBuffer) input;
                BufferedInput source = Streams.buffer(new ByteBufferSource(buffer));

                // The ByteBufferSource reads its own slice, so the caller's buffer position is
                // left alone while the stream is consumed.
                StreamImageSource imageSource = new StreamImageSource(source, options.fileSystem, new ByteBufferMetadata(buffer));
                DataOrigin dataSource = DataOrigin.MEMORY;
                fetchResult = new SourceFetchResult(imageSource, null, dataSource);
                break;
            }
            default: {
                Drawable drawable = (Drawable) input;
                Bitmap.Config[] configs = BitmapUtils.VALID_CONFIGS;
                boolean convert = false;
                if ((drawable instanceof VectorDrawable) || (drawable instanceof CompatVectorDrawable)) {
                    convert = true;
                }
                // Vector drawables are rasterized into a bitmap first.
                if (convert) {
                    // Uses the options' bitmap config, size and scale; INEXACT precision passes
                    // true as the last argument, and any other precision passes false.
                    Bitmap bitmap = ChatUiHelper.drawableToBitmap(drawable, OptionsExtensions.bitmapConfig(options), options.size, options.scale, options.precision == Precision.INEXACT ? true : false);
                    Resources resources = options.context.getResources();
                    drawable = new BitmapDrawable(resources, bitmap);
                }

                Image result = Images.fromDrawable(drawable);
                DataOrigin dataSource = DataOrigin.MEMORY;
                // convert is true only for vector drawables, telling the caller the image was
                // rasterized here.
                fetchResult = new ImageFetchResult(result, convert, dataSource);
            }
        }
        return fetchResult;
    }
}
