/*
 * Holds one Uri and, on invoke, passes it to an image, web view, action or image loader helper
 * that the selector picks. Any selector outside 0 to 9 instead builds a text saying no activity
 * could open the deep link.
 */
package app.braze;

import android.net.Uri;

import com.braze.images.DefaultBrazeImageLoader;
import com.braze.support.BrazeImageUtils;
import com.braze.ui.BrazeWebViewClient;
import com.braze.ui.actions.UriAction;
import com.braze.ui.actions.brazeactions.BrazeActionParser;

import kotlin.jvm.functions.Function0;

public final class UriCall implements Function0 {
    public final int selector;
    public final Uri uri;

    public UriCall(Uri uri, int selector) {
        this.selector = selector;
        this.uri = uri;
    }

    @Override
    public final Object invoke() {
        // The fallback text joins the uri with string concatenation, so a null uri appears as the
        // word null rather than throwing.
        return
        selector == 0 ? BrazeImageUtils.k(uri) :
        selector == 1 ? BrazeImageUtils.c(uri) :
        selector == 2 ? BrazeImageUtils.i(uri) :
        selector == 3 ? BrazeWebViewClient.b(uri) :
        selector == 4 ? BrazeWebViewClient.g(uri) :
        selector == 5 ? UriAction.i(uri) :
        selector == 6 ? BrazeActionParser.g(uri) :
        selector == 7 ? BrazeActionParser.f(uri) :
        selector == 8 ? BrazeActionParser.i(uri) :
        selector == 9 ? DefaultBrazeImageLoader.g(uri) :
        "Could not find appropriate activity to open for deep link " + uri + ".";
    }
}
