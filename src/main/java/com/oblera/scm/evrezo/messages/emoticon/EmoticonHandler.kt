package com.oblera.scm.evrezo.messages.emoticon

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.style.ImageSpan

import com.google.gson.Gson
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.M
import com.oblera.scm.evrezo.backend.bus.messages.EmoticonRefreshMessage
import com.oblera.scm.evrezo.model.EmoticonResponseModel
import com.oblera.scm.evrezo.model.submodels.Discussion
import com.oblera.scm.evrezo.model.submodels.Message
import com.oblera.scm.evrezo.model.submodels.Sticker
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import timber.log.Timber

/**
 * Keeps the sticker list both in memory and in SharedPreferences as raw JSON, and cuts each
 * sticker image out of one shared sprite.
 */
class EmoticonHandler @Inject constructor(
    private val context: Context,
    private val emoticonAgent: EmoticonAgent,
    private val picasso: Picasso,
    private val gson: Gson,
    private val sharedPreferences: SharedPreferences
) {
    var view: EmoticonView? = null

    private val keyEmoticonData = "emoticon_data"
    /**
     * Emoticon messages are masks that start with this and end with maskEnd, e.g. ":zsoti_a:".
     */
    private val maskStart = ":zsoti_"
    private val maskEmptyMessage = ":zsoti_empty_message:"
    private val maskEnd = ":"

    private var defaultSticker: Sticker? = null

    private var spriteBitmap: Bitmap? = null
    /**
     * Holds the sprite target strongly while Picasso loads into it.
     */
    private var spriteTarget: Target? = null
    private var emoticonResponseModel: EmoticonResponseModel? = null
    /**
     * Density-scaled pixel height of the last cut sticker; stays 0 until a sticker bitmap has been
     * made.
     */
    var stickerHeight: Int = 0
        private set
    private val disposables = CompositeDisposable()
    /**
     * Counts sprite prefetch retries in cacheEmoticons; a success or the last failed retry resets
     * it.
     */
    private var cacheErrorCounter = 0

    /**
     * Kotlin resolves a no-argument call to this overload rather than the default-argument
     * version.
     */
    fun fetchEmoticons() {
        fetchEmoticons(false)
    }

    fun fetchEmoticons(
        shouldCallback: Boolean = false
    ) {
        // retry(2) resubscribes, so the request runs up to three times before the error is only
        // logged.
        emoticonAgent.fetchEmoticons()
            .retry(2)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(
                {
                    // The string is parsed first, so it is stored only when parsing succeeds.
                    val model = gson.fromJson(it, EmoticonResponseModel::class.java)
                    saveEmoticonString(it)
                    // A null body parses to null, which cacheEmoticons ignores.
                    cacheEmoticons(model, shouldCallback)
                },
                {
                    Timber.tag(EmoticonHandler::class.java.simpleName).d(it)
                })
            .apply { disposables.add(this) }
    }

    fun clear() {
        view = null
        disposables.clear()
    }

    fun getStickers(): List<Sticker> {
        val list: MutableList<Sticker> = mutableListOf()
        // Reads SharedPreferences on every call, not the in-memory model; with nothing cached the
        // list is empty.
        loadStickersFromCache()?.let {
            it.stickers?.forEach { sticker ->
                if (sticker.getyCoordinate() != -1) {
                    //Bitmap caching
                    if (sticker.stickerBitmap == null)
                        // Each bitmap is cut once and kept on the sticker; it stays null while the
                        // sprite is not loaded, so a later call tries again.
                        sticker.stickerBitmap = stickerBitmapBySticker(sticker)
                    list.add(sticker)
                }
            }
        }

        return list
    }

    /**
     * If the last message is an emoticon mask, the preview is replaced with the sticker text.
     * The :zsoti_empty_message: emoticon is used when the message body is empty, because of attachements (photos).
     * If the emoticon is the empty message, the preview shows the attachment text instead of the emoticon.
     *
     * @param discussion (preview)
     */
    fun filterStickers(discussion: Discussion?) {
        discussion?.let { discussion ->
            discussion.preview?.let { backendPreviewMessage ->
                if (isEmoticonMessage(backendPreviewMessage)) {
                    var sticker: Sticker? = null
                    // Falls back to the stored JSON when nothing is held in memory.
                    checkResponseModel()

                    if (emoticonResponseModel != null) {
                        // Matches against the raw mask, which is only replaced below.
                        sticker = emoticonResponseModel?.stickers?.find { s -> s.mask == discussion.preview }
                        // the empty message emoticon (no image row) is handled as attachement
                        if (sticker != null && sticker.getyCoordinate() == -1) {
                            discussion.preview = context.getString(R.string.message_attachment_content)
                        } else {
                            // Masks not found in the list are also shown as sticker text.
                            discussion.preview = context.getString(R.string.message_sticker_content)
                        }

                    } else {
                        //If there is no emoticon list, we fetch the emoticon list again.
                        fetchEmoticons()
                        // Without a list, the empty-message mask can only be recognised by its
                        // literal text.
                        if (backendPreviewMessage == maskEmptyMessage) {
                            discussion.preview = context.getString(R.string.message_attachment_content)
                        } else {
                            discussion.preview = context.getString(R.string.message_sticker_content)
                        }
                    }
                }
            }
        }
    }

    /**
     * If the message body is empty,
     * because of an attachment an empty message emoticon is sent.
     * (:zsoti_empty_message: mask)
     * If the emoticon is empty message, we don't want it to be displayed in the chat room.
     *
     * If the emoticon is not in the cached list, the default sticker is shown
     * instead of the emoticon mask.
     * Otherwise the emoticon image is shown in place of its mask.
     *
     * @param message when we show the messages inside
     */
    fun filterStickers(message: Message?) {
        message?.let { message ->
            message.body?.let { body ->
                if (isEmoticonMessage(body)) {
                    var sticker: Sticker? = null
                    checkResponseModel()

                    if (emoticonResponseModel != null) {
                        sticker = emoticonResponseModel?.stickers?.find { s -> s.mask == message.body }
                        if (sticker != null) {
                            // the empty message emoticon (no image row) clears the message body
                            if (sticker.getyCoordinate() == -1) {
                                // An empty body means nothing is shown for an attachment-only
                                // message.
                                message.body = ""
                            } else {
                                message.emoticonBody = fetchImagesToSpannable(sticker, message)
                            }
                        } else {
                            //if message emoticon doesn't exist in the cached list
                            checkDefaultSticker()
                            // Unknown masks fall back to the row 0 sticker; if there is none,
                            // emoticonBody is left unset.
                            defaultSticker?.let { s ->
                                message.emoticonBody = fetchImagesToSpannable(s, message)
                            }
                        }
                    } else {
                        //If there is no emoticon list, we fetch the emoticon list again.
                        fetchEmoticons()
                        // The body shows the failure text in place of the mask.
                        message.body = context.getString(R.string.load_sticker_failed)
                    }
                }
            }
        }
    }

    /**
     * Returns the first sticker with no image row (y coordinate -1), or null if there is none or
     * no list. The return inside forEach leaves the whole function.
     */
    fun getEmptyMessageSticker(): Sticker? {
        checkResponseModel()
        var sticker: Sticker? = null
        emoticonResponseModel?.stickers?.forEach { s ->
            if (s.getyCoordinate() == -1) {
                sticker = s
                return sticker
            }
        }
        return sticker
    }

    private fun loadStickersFromCache(): EmoticonResponseModel? =
        gson.fromJson(
            sharedPreferences.getString(keyEmoticonData, ""),
            EmoticonResponseModel::class.java
        )

    private fun saveEmoticonString(it: String?) {
        // A null body leaves the previously stored JSON in place.
        it?.let {
            sharedPreferences
                .edit()
                .putString(keyEmoticonData, it)
                .apply()
        }
    }

    /**
     * Prefetches the sprite into Picasso's cache. With shouldCallback set, only the view is told
     * the outcome; otherwise success posts EmoticonRefreshMessage and failure retries at most
     * twice.
     */
    private fun cacheEmoticons(
        emoticonResponseModel: EmoticonResponseModel?,
        shouldCallback: Boolean = false
    ) {
        emoticonResponseModel?.let {
            this.emoticonResponseModel = it
            picasso.load(it.stickersImage)
                .fetch(object : Callback {
                    override fun onSuccess() {
                        if (shouldCallback) {
                            view?.emoticonLoadSuccess()
                        } else {
                            cacheErrorCounter = 0
                            M.getMessageBus().post(EmoticonRefreshMessage())
                        }
                    }

                    override fun onError(e: Exception?) {
                        Timber.tag(EmoticonHandler::class.java.simpleName).d(e)
                        if (shouldCallback) {
                            view?.emoticonLoadError()
                        } else {
                            // After two retries the counter is reset, so a later call gets its
                            // retries again.
                            if (cacheErrorCounter < 2) {
                                ++cacheErrorCounter
                                cacheEmoticons(it, shouldCallback)
                            } else {
                                cacheErrorCounter = 0
                            }
                        }
                    }
                })
        }
    }

    private fun checkResponseModel() {
        if (emoticonResponseModel == null) {
            emoticonResponseModel = loadStickersFromCache()
        }
    }

    private fun checkDefaultSticker() {
        checkResponseModel()

        if (defaultSticker == null) {
            // Found once and kept for the life of this handler.
            defaultSticker = emoticonResponseModel?.stickers?.find { s -> s.getyCoordinate() == 0 }
        }
    }

    /*
    start with ":zsoti_" end with ":"
     */
    private fun isEmoticonMessage(body: String?) =
        body?.startsWith(maskStart) == true && body.endsWith(maskEnd)


    /**
     * Builds a spannable string with the sticker image in place of its mask.
     */
    private fun fetchImagesToSpannable(sticker: Sticker, message: Message): SpannableString? {
        try {
            if (sticker.stickerBitmap == null)
                sticker.stickerBitmap =
                    stickerBitmapBySticker(sticker)

            // The span covers the whole mask, e.g. 0 to 9 for ":zsoti_a:".
            val end: Int = sticker.mask.length

            val bitmap = sticker.stickerBitmap ?: throw IllegalStateException("Sticker bitmap not loaded")
            val span = ImageSpan(context, bitmap)

            return SpannableString(sticker.mask).apply {
                setSpan(span, 0, end, 0)
            }
        } catch (e: Exception) {
            // On any failure the body shows the failure text, a sprite prefetch is started and
            // null is returned.
            message.body = context.getString(R.string.load_sticker_failed)
            checkResponseModel()
            cacheEmoticons(emoticonResponseModel)
        }
        return null
    }

    /**
     * Returns null until the sprite is available. Picasso may fill the target before the check
     * below when the sprite is in its memory cache; otherwise a later call uses the loaded sprite.
     */
    private fun stickerBitmapBySticker(sticker: Sticker): Bitmap? {
        val target = object : Target {
            override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                Timber.tag(EmoticonHandler::class.java.simpleName).d(e)
            }

            override fun onPrepareLoad(placeHolderDraw: Drawable?) {}

            override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                spriteBitmap = bitmap
            }
        }

        if (spriteBitmap == null) {
            checkResponseModel()
            emoticonResponseModel?.let {
                spriteTarget = target
                picasso.load(it.stickersImage).into(target)
            }
        }

        var stickerBitmap: Bitmap? = null
        if (spriteBitmap != null && emoticonResponseModel != null) {
            var oneStickerNum = sticker.getyCoordinate()
            // Rows past the bottom of the sprite fall back to row 0, e.g. with stickerHeight 32
            // and sprite height 320, y 10 needs 352 > 320.
            if ((oneStickerNum + 1) * emoticonResponseModel!!.stickerHeight > spriteBitmap!!.height)
                oneStickerNum = 0

            // Crops from column 0: top at row × stickerHeight, size stickerWidth × stickerHeight.
            val oneStickerBitmap = Bitmap.createBitmap(
                spriteBitmap!!, 0, oneStickerNum * emoticonResponseModel!!.stickerHeight,
                emoticonResponseModel!!.stickerWidth, emoticonResponseModel!!.stickerHeight
            )

            val resources = context.resources
            val scale = resources.displayMetrics.density

            // Scales the sprite's pixel size by display density and truncates, e.g. 32 × 2.0 = 64
            // px.
            stickerHeight = (emoticonResponseModel!!.stickerHeight * scale).toInt()
            val scaledWidth = (emoticonResponseModel!!.stickerWidth * scale).toInt()
            val scaledHeight = stickerHeight

            stickerBitmap = Bitmap.createScaledBitmap(oneStickerBitmap, scaledWidth, scaledHeight, true)
        }

        return stickerBitmap


    }
}
