package com.oblera.scm.evrezo.model.internal;

// marker class to mark if we are doing something with the image or if it is just in pending state
public class AdImageData {
    /**
     * Pairs an upload state with the image's URI. Both are fixed at construction.
     */
    final MediaUploadState state;
    final String uri;

    public AdImageData(MediaUploadState state, String uri) {
        this.state = state;
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }

    public MediaUploadState getState() {
        return state;
    }
}
