package com.oblera.scm.evrezo.backend.bus.messages;

import android.net.Uri;

/**
 * Bus event of a tapped attachment preview in a discussion: the file to download and its name.
 */
public class PreviewClickedMessage {

    private final Uri uri;
    private final String fileName;

    public PreviewClickedMessage(Uri uri, String fileName) {
        this.uri = uri;
        this.fileName = fileName;
    }

    public Uri getUri() {
        return uri;
    }

    public String getFileName() {
        return fileName;
    }
}
