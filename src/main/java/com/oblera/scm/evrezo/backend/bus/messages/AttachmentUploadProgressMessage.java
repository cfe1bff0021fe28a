/*
 * Event reporting the state of one file upload, keyed by file name. The progress constructors set
 * progress, a finished flag, the upload state and optionally a media id. The error constructor
 * sets only the name and the error and marks progress as -1. isError tells the two kinds apart, so
 * a consumer should test it before trusting progress or state.
 */
package com.oblera.scm.evrezo.backend.bus.messages;

import com.android.volley.VolleyError;
import com.oblera.scm.evrezo.model.internal.MediaUploadState;

public class AttachmentUploadProgressMessage {
    private float progress;
    private VolleyError error;
    private String fileName;
    private boolean finished;
    private MediaUploadState mMediaUploadState;
    private String mediaId;

    public AttachmentUploadProgressMessage(String fileName, float progress, boolean finished, MediaUploadState mediaUploadState) {
        this.fileName = fileName;
        this.progress = progress;
        this.finished = finished;
        this.mMediaUploadState = mediaUploadState;
    }

    /**
     * mediaId stays null unless this five-argument form is used.
     */
    public AttachmentUploadProgressMessage(String fileName, float progress, boolean finished, MediaUploadState mediaUploadState, String mediaId) {
        this.fileName = fileName;
        this.progress = progress;
        this.finished = finished;
        this.mMediaUploadState = mediaUploadState;
        this.mediaId = mediaId;
    }


    public AttachmentUploadProgressMessage(String fileName, VolleyError volleyError) {
        this.fileName = fileName;
        this.error = volleyError;
        // -1 lets a listener spot an error by progress alone. finished stays false and the upload
        // state stays null.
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

    public String getMediaId() {
        return mediaId;
    }

    public boolean isError() {
        return error != null;
    }
}
