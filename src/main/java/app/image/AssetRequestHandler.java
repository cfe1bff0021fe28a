/*
 * Serves image requests for file URIs that point into the app's bundled assets. canHandle accepts
 * a URI whose scheme is "file" and whose first path segment is "android_asset". load obtains the
 * AssetManager lazily, opens the asset below that prefix as an Okio source and reports it as
 * loaded from disk.
 */
package app.image;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler.Result;
import okio.Okio;
import okio.Source;

public final class AssetRequestHandler extends RequestHandler {
    
    public final Object assetLock = new Object();
    public final Context context;

    public AssetManager assetManager;

    public AssetRequestHandler(Context context) {
        this.context = context;
    }

    @Override
    public final boolean canHandle(Request request) {
        Uri uri = request.uri;

        // The isEmpty test keeps get(0) from failing on a URI such as "file:" that has no path
        // segments.
        return "file".equals(uri.getScheme()) && !uri.getPathSegments().isEmpty() && "android_asset".equals(uri.getPathSegments().get(0));
    }

    @Override
    public final Result load(Request request, int networkPolicy) {
        try {
            if (assetManager == null) {
                Object assetLock = this.assetLock;

                synchronized (assetLock) {
                    if (assetManager == null)
                        assetManager = context.getAssets();
                }
            }

            Source source = Okio.source(assetManager.open(request.uri.toString().substring(22)));

            return new Result(source, Picasso.LoadedFrom.DISK);
        } catch (Throwable throwable) {
            // Every failure, a missing asset's IOException included, is rethrown unchecked with
            // its original type.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
