/*
 * Function0 pairing an Android Uri with a string: kind 0 forwards both to b_2.a and any other kind
 * to DefaultInAppMessageWebViewClientListener.g, with the uri always first.
 */
package app.braze.calls;

import android.net.Uri;

import com.braze.ui.inappmessage.listeners.DefaultInAppMessageWebViewClientListener;

import kotlin.jvm.functions.Function0;

public final class UriStringThunk implements Function0 {
    public final int kind;
    public final Uri uri;
    public final String text;

    public UriStringThunk(Uri uri, String text, int kind) {
        this.kind = kind;
        this.uri = uri;
        this.text = text;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: return com.braze.triggers.managers.b_2.a(this.uri, this.text);
            default: return DefaultInAppMessageWebViewClientListener.g(this.uri, this.text);
        }
    }
}
