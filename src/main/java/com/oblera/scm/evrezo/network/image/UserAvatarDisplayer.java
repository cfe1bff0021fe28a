/*
 * Avatar displayer whose setImageUrl is empty, so it starts no network load itself.
 * runLoadedCallback forwards to messageLoaderCallback only when one is set.
 */
package com.oblera.scm.evrezo.network.image;

import android.content.Context;
import android.widget.ImageView;

public class UserAvatarDisplayer extends ImageDisplayer {
    protected static final String TAG = "UserAvatarDisplayer";
    protected MessageLoaderCallback messageLoaderCallback;

    public UserAvatarDisplayer(Context context, ImageView imageView) {
        super(context, imageView);
    }


    @Override
    protected void setImageUrl(String newUrl) {

    }


    @Override
    protected void runLoadedCallback(boolean fromCache, boolean error) {
        if (messageLoaderCallback == null) {
            return;
        }

        messageLoaderCallback.onMessageLoaded(fromCache, error);
    }

    public interface MessageLoaderCallback {
        void onMessageLoaded(boolean fromCache, boolean error);
    }
}
