/*
 * Turns sticker codes in chat text into images. The sticker catalogue JSON is stored in the
 * private "emoticon" preferences and parsed lazily into one in-memory model. Each sticker's bitmap
 * is cut from a shared sprite sheet by its row and scaled to the screen density. Message bodies
 * and discussion previews shaped like ":zsoti_...:" are matched against sticker masks and become
 * an image span or a generic label. Callers share one instance from getInstance, and the helpers
 * that read the model directly are only reached after loadStickersFromCache has returned a model.
 */
package com.oblera.scm.evrezo.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.M;
import com.oblera.scm.evrezo.backend.bus.messages.EmoticonRefreshMessage;
import com.oblera.scm.evrezo.backend.emoticon.EmoticonClient;
import com.oblera.scm.evrezo.model.EmoticonResponseModel;
import com.oblera.scm.evrezo.model.submodels.Discussion;
import com.oblera.scm.evrezo.model.submodels.Message;
import com.oblera.scm.evrezo.model.submodels.Sticker;

import java.util.ArrayList;
import java.util.List;

public class StickerUtil {
    /**
     * Created on the first getInstance call; later calls return it and ignore the context they
     * pass.
     */
    private static StickerUtil stickerUtil = null;
    /**
     * Kept from the first caller and used for preferences, resources, display density and image
     * spans.
     */
    private Context context;
    private SharedPreferences sharedPreferences;
    /**
     * Filled once by loadStickersFromCache and kept for the life of the instance;
     * cacheEmoticonData does not replace it.
     */
    private EmoticonResponseModel emoticonResponseModel;
    /**
     * Full sprite sheet, loaded synchronously the first time a sticker is cut and reused for every
     * later sticker.
     */
    private Bitmap spriteBitmap;
    private Sticker defaultSticker;
    /**
     * Shared by all sprite load attempts made through cacheEmoticonData.
     */
    private int errorCounter = 0;
    /**
     * Scaled pixel height of the last sticker cut; stays 0 until a bitmap has been made.
     */
    private int stickerHeight = 0;

    public StickerUtil(Context context) {
        this.context = context;
        sharedPreferences = context.getSharedPreferences("emoticon", Context.MODE_PRIVATE);
    }

    public static StickerUtil getInstance(Context context) {
        if (stickerUtil == null)
            stickerUtil = new StickerUtil(context);
        return stickerUtil;
    }

    /**
     * Stores only the raw JSON, without fetching the sprite; commit writes synchronously.
     */
    public void cacheEmoticonDataWithoutImage(String stringEmoticonData) {
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("emoticon_data", stringEmoticonData);
        editor.commit();
    }

    /**
     * Stores the JSON and then requests the sprite, posting a refresh when it arrives.
     */
    public void cacheEmoticonData(final EmoticonResponseModel emoticonResponseModel, final String stringEmoticonData) {
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("emoticon_data", stringEmoticonData);
        editor.commit(); // saving the string in case we can't load the sprite
        M.getTrafficManager().getImageLoader().loadImage(emoticonResponseModel.getStickersImage(), new SimpleImageLoadingListener() { // saving the sprite to memory
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
                // Resetting here gives a later call the full number of retries again.
                errorCounter = 0;
                // Tells listeners the sprite is now available so they can redraw stickers.
                M.getMessageBus().post(new EmoticonRefreshMessage());
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                super.onLoadingFailed(imageUri, view, failReason);
                // While the counter is below 2, a failure stores the JSON again, starts another
                // load and increments the counter. Once it reaches 2, the next failure resets it
                // to 0 and does not retry.
                if (errorCounter < 2) {
                    cacheEmoticonData(emoticonResponseModel, stringEmoticonData);
                    errorCounter++;
                } else {
                    errorCounter = 0;
                }
            }
        });
    }

    /**
     * Parses the stored JSON only while no model is held; once parsed, later writes to the
     * preferences are not re-read. With nothing stored, the model stays null and null is returned.
     */
    private EmoticonResponseModel loadStickersFromCache() {
        if (emoticonResponseModel == null) {
            String cachedString = sharedPreferences.getString("emoticon_data", "");
            if (!TextUtils.isEmpty(cachedString)) {
                emoticonResponseModel = new Gson().fromJson(cachedString, EmoticonResponseModel.class);
            }
        }
        return emoticonResponseModel;
    }

    /**
     * Splitting the sticker images from the sprite and seting the mask string to been placed by the images instead them.
     *
     * @param sticker
     */
    private SpannableString splitImages(Sticker sticker, Message msg) {
        // The cut bitmap is stored on the sticker so later messages with the same mask reuse it.
        try {
            Bitmap bitmap;
            if (sticker.getStickerBitmap() == null) {
                bitmap = stickerBitmapBySticker(sticker);
                sticker.setStickerBitmap(bitmap);
            } else {
                bitmap = sticker.getStickerBitmap();
            }
            int start = 0;
            // The span covers the whole mask, so for a 9-character mask it runs from 0 to 9 and
            // the image replaces all of the text.
            int end = start + sticker.getMask().length();
            ImageSpan imageSpan = new ImageSpan(context, bitmap);
            SpannableString ss = new SpannableString(sticker.getMask());
            ss.setSpan(imageSpan, start, end, 0);
            return ss;
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the message shows the failure text, and the sprite is requested again
            // so that a refresh can re-render it later.
            msg.body = context.getString(R.string.load_sticker_failed);
            M.getTrafficManager().getImageLoader().loadImage(emoticonResponseModel.getStickersImage(), new SimpleImageLoadingListener() { // saving the sprite to memory
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    super.onLoadingComplete(imageUri, view, loadedImage);
                    M.getMessageBus().post(new EmoticonRefreshMessage());
                }
            });
            // A null result leaves the message without an emoticon body.
            return null;
        }
    }

    /**
     * Stickers are stacked in a single column of the sprite, starting at x 0, and the row is the
     * sticker's y coordinate. Any exception from loading or cutting is passed to the caller.
     */
    private Bitmap stickerBitmapBySticker(Sticker sticker) throws Exception {
        if (spriteBitmap == null) {
            spriteBitmap = M.getTrafficManager().getImageLoader().loadImageSync(emoticonResponseModel.getStickersImage());
        }
        // For example, a height of 40 and a row of 3 give a top of 120.
        int yHead = sticker.getyCoordinate() * emoticonResponseModel.getStickerHeight();
        // If that row would run past the sprite's bottom, the top row is used instead.
        if (yHead + emoticonResponseModel.getStickerHeight() > spriteBitmap.getHeight()) {
            yHead = 0;
        }
        Bitmap newImage = Bitmap.createBitmap(spriteBitmap, 0, yHead, emoticonResponseModel.getStickerWidth(), emoticonResponseModel.getStickerHeight());
        float density = context.getResources().getDisplayMetrics().density;
        // At a density of 2.0, a 40 by 40 cell becomes 80 by 80 pixels.
        stickerHeight = (int) (emoticonResponseModel.getStickerHeight() * density);
        return Bitmap.createScaledBitmap(newImage, (int) (emoticonResponseModel.getStickerWidth() * density), stickerHeight, true);
    }

    /**
     * Only text that both starts with ":zsoti_" and ends with ":" is treated as a sticker code,
     * for example ":zsoti_empty_message:".
     */
    private boolean checkIsEmoticon(String body) {
        return body.startsWith(":zsoti_") && body.endsWith(":");
    }

    /**
     * Remembers the first sticker in row 0. If none exists, it returns null and searches again on
     * the next call.
     */
    private Sticker findDefaultSticker() {
        if (defaultSticker == null) {
            for (Sticker sticker : emoticonResponseModel.getStickers()) {
                if (sticker.getyCoordinate() == 0) {
                    defaultSticker = sticker;
                    break;
                }
            }
        }
        return defaultSticker;
    }

    /**
     * Replaces a sticker-code preview with a readable label. A mask whose row is -1 gives the
     * attachment label, and any other mask, matched or not, gives the sticker label. When the
     * model has no sticker list, the preview is left as it is.
     */
    public void filterStickers(final Discussion discussion) {
        if (discussion == null || discussion.preview == null || !checkIsEmoticon(discussion.preview)) { // empty or non zsoti_emoticon
            return;
        }

        if (loadStickersFromCache() != null) {
            if (emoticonResponseModel.getStickers() != null) {
                for (Sticker sticker : emoticonResponseModel.getStickers()) {
                    if (discussion.preview.equals(sticker.getMask())) {
                        if (sticker.getyCoordinate() == -1) {
                            discussion.setPreview(context.getString(R.string.message_attachment_content));
                            return;
                        }
                        discussion.setPreview(context.getString(R.string.message_sticker_content));
                        return;
                    }
                }
                discussion.setPreview(context.getString(R.string.message_sticker_content));
            }
        } else {
            // We do not have cached stickers yet, trying to refetch the json
            EmoticonClient.getNewInstance().fetchEmoticonData(context);
            // Without a model, only this literal body is recognised as the empty message.
            if (discussion.preview.equals(":zsoti_empty_message:")) {
                discussion.setPreview(context.getString(R.string.message_attachment_content));
            } else {
                discussion.setPreview(context.getString(R.string.message_sticker_content));
            }
        }
    }

    /**
     * Filter emoticons and set the values of the message, if the string is not an emoticon then nothing happens.
     *
     * @param msg The message to filter
     */
    public void filterStickers(final Message msg) {
        // Text that is not a sticker code leaves the message untouched.
        if (msg == null || msg.body == null || !checkIsEmoticon(msg.body)) { // empty or non zsoti_emoticon
            return;
        }

        if (loadStickersFromCache() != null) {
            if (emoticonResponseModel.getStickers() != null) {
                for (Sticker sticker : emoticonResponseModel.getStickers()) {
                    if (msg.body.equals(sticker.getMask())) {
                        // The empty-message sticker clears the body and gets no image.
                        if (sticker.getyCoordinate() == -1) {
                            msg.setBody("");
                            return;
                        }
                        // This may set a null body after splitImages has replaced the text with
                        // the failure message.
                        msg.emoticonBody = splitImages(sticker, msg);
                        return;
                    }
                }
                // An unknown mask falls back to the row-0 sticker; when there is none, the message
                // keeps its code text.
                if (findDefaultSticker() != null) {
                    msg.emoticonBody = splitImages(defaultSticker, msg);
                }
            }
        } else {
            // We do not have cached emoticons yet, trying to refetch the json
            EmoticonClient.getNewInstance().fetchEmoticonData(context);
            // The message shows the failure text until the catalogue is fetched and the message is
            // filtered again.
            msg.body = context.getString(R.string.load_sticker_failed);
        }
    }

    /**
     * Lists the stickers a user can pick, leaving out the empty-message one, and cuts any missing
     * bitmaps. If anything throws, the stickers gathered so far are returned. With no model it
     * returns an empty list.
     */
    public List<Sticker> getStickers() {
        List<Sticker> stickers = new ArrayList<Sticker>();
        try {
            if (loadStickersFromCache() != null) {
                for (Sticker sticker : emoticonResponseModel.getStickers()) {
                    if (sticker.getyCoordinate() != -1) {
                        if (sticker.getStickerBitmap() == null) {
                            sticker.setStickerBitmap(stickerBitmapBySticker(sticker));
                        }
                        stickers.add(sticker);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stickers;
    }

    /**
     * Returns the first sticker whose row is -1, or null when there is none or no model is
     * available.
     */
    public Sticker getEmptyMessageSticker() {
        if (loadStickersFromCache() != null) {
            for (Sticker sticker : emoticonResponseModel.getStickers()) {
                if (sticker.getyCoordinate() == -1) {
                    return sticker;
                }
            }
        }
        return null;
    }

    /**
     * Stays 0 until stickerBitmapBySticker has run at least once.
     */
    public int getStickerHeight() {
        return stickerHeight;
    }
}
