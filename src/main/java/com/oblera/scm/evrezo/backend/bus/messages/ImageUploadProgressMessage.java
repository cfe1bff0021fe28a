/*
 * Event reporting the state of one image upload, keyed by file name. The progress constructors set
 * progress, a finished flag, the upload state and optionally a remote image id. The error
 * constructor sets only the name and the error and marks progress as -1. isError separates the two
 * kinds, so progress and state are meaningful only when it returns false.
 */
package com.oblera.scm.evrezo.backend.bus.messages;

import com.android.volley.VolleyError;
import com.oblera.scm.evrezo.model.internal.MediaUploadState;

public class ImageUploadProgressMessage {
    private float progress;
    private VolleyError error;
    private String fileName;
    private boolean finished;
    private MediaUploadState mMediaUploadState;
    private String remoteImageId;

    public ImageUploadProgressMessage(String fileName, float progress, boolean finished, MediaUploadState mediaUploadState) {
        this.fileName = fileName;
        this.progress = progress;
        this.finished = finished;
        this.mMediaUploadState = mediaUploadState;
    }

    /**
     * remoteImageId is set only here, and unlike the other fields it has no getter.
     */
    public ImageUploadProgressMessage(String fileName, float progress, boolean finished, MediaUploadState mediaUploadState, String remoteImageId) {
        this.fileName = fileName;
        this.progress = progress;
        this.finished = finished;
        this.mMediaUploadState = mediaUploadState;
        this.remoteImageId = remoteImageId;
    }


    public ImageUploadProgressMessage(String fileName, VolleyError volleyError) {
        this.fileName = fileName;
        this.error = volleyError;
        // -1 marks an error event by progress alone; finished stays false and the upload state
        // stays null.
        this.progress = -1;
    }

    public float getProgress() {
        return progress;
    }

    public String getFileName() {
        return fileName;
    }

    public VolleyError getError() {
        return error;
    }

    public boolean isFinished() {
        return finished;
    }

    public MediaUploadState getMediaUploadState() {
        return mMediaUploadState;
    }

    public boolean isError() {
        return error != null;
    }
}
