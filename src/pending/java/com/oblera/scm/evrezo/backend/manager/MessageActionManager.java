/*
 * Tracks the images attached to a message being composed and the media ids they yield. addImage
 * records a MediaUploadState keyed by the URI string and queues a background UploadAttachmentJob.
 * removeImage cancels that upload request and drops the entry. addMediaId collects ids, which
 * getAsBodyParameter joins into one "media" body parameter, and the instance registers itself on
 * the message bus when built.
 */
package com.oblera.scm.evrezo.backend.manager;

import android.content.Context;
import android.net.Uri;

import com.oblera.scm.evrezo.M;
import com.oblera.scm.evrezo.backend.job.UploadAttachmentJob;
import com.oblera.scm.evrezo.config.ApiEndpoint;
import com.oblera.scm.evrezo.model.internal.MediaUploadState;
import com.oblera.scm.evrezo.network.RequestParameter;
import com.oblera.scm.evrezo.utils.graphics.GraphicsUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

public class MessageActionManager {

    public static final String TAG = MessageActionManager.class.getSimpleName();
    private Context context;

    private UserAccountManager userAccountManager;

    /**
     * Image ADD fields
     */
    private LinkedHashMap<String, MediaUploadState> images;

    private List<String> mediaList;


    public MessageActionManager(Context context, UserAccountManager userAccountManager) {
        // Fails before any field is set or the instance is registered on the bus.
        if (userAccountManager == null) throw new IllegalStateException("Accountmanager cannot be null");
        this.context = context;
        this.userAccountManager = userAccountManager;
        this.images = new LinkedHashMap<>();
        this.mediaList = new ArrayList<>();
        M.getMessageBus().register(this);
    }

    public void removeImage(String key) {
        // The upload request is cancelled by the same URI string that keys the map.
        M.getTrafficManager().cancelRequest(ApiEndpoint.UPLOAD_IMAGE, key);
        images.remove(key);
    }

    public LinkedHashMap<String, MediaUploadState> getImages() {
        return images;
    }

    public void addImage(String uri) {
        // The state gets the current map size as its index, so the first image gets 0 and the
        // second 1.
        MediaUploadState mediaUploadState = new MediaUploadState(images.size());
        images.put(uri, mediaUploadState);
        M.getJobManager().getJobManager().addJobInBackground(new UploadAttachmentJob(context,
                Uri.parse(uri), mediaUploadState));
    }

    public void clearImages() {
        images.clear();
        mediaList.clear();
        // Empties both the image map and the id list, then the images directory.
        GraphicsUtil.clearImagesDirectory();
    }

    public RequestParameter getAsBodyParameter() {
        if (mediaList != null && mediaList.size() > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < mediaList.size(); i++) {
                String mediaId = mediaList.get(i);
                // A comma goes after every id but the last, e.g. ids "a", "b", "c" give "a,b,c".
                if (i != mediaList.size()-1) {
                    stringBuilder.append(mediaId).append(",");
                } else {
                    stringBuilder.append(mediaId);
                }
            }
            return new RequestParameter("media", Arrays.asList(stringBuilder.toString()), RequestParameter.Type.BODY);
        }
        // Returns null when no ids were added, so callers must check before adding it to a
        // request.
        return null;
    }

    public void addMediaId(String mediaId) {
        this.mediaList.add(mediaId);
    }
}
