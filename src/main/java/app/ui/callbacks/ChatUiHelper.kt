@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.callbacks

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.preference.PreferenceManager
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import com.google.common.base.Splitter
import app.ui3.ThemedLinkSpan
import coil3.compose.AsyncImagePainter
import coil3.network.HttpException
import coil3.decode.DecodeUtils
import coil3.util.height
import coil3.util.width
import kotlin.math.roundToInt
import t80.z
import b5.h1
import app.color.ColorSwatch
import com.facebook.GraphRequest
import com.facebook.AccessToken
import com.facebook.FacebookException
import com.facebook.HttpMethod
import dagger.hilt.android.EntryPointAccessors
import com.google.android.gms.internal.ads.hx0
import com.google.android.gms.internal.ads.ix0
import com.google.android.gms.internal.ads.jx0
import com.google.android.gms.internal.ads.zk_2
import com.google.android.gms.internal.measurement.b4_2
import com.google.android.gms.internal.measurement.zzaf
import com.google.android.gms.internal.measurement.zzag
import com.google.android.gms.internal.measurement.zzai
import com.google.android.gms.internal.measurement.zzap
import com.google.android.gms.internal.measurement.zzaq
import com.google.android.gms.internal.measurement.zzat
import com.google.android.gms.internal.measurement.zzas
import com.google.android.gms.internal.measurement.zzhg.zzd
import io.getstream.chat.android.models.ConnectionState
import io.getstream.chat.android.models.User
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import kotlin.jvm.functions.Function0
import org.json.JSONArray
import org.json.JSONException
import androidx.compose.runtime.SlotWriter
import kotlin.reflect.KProperty

public abstract class ChatUiHelper : h1 {

    override fun a() {}

    override fun b() {}

    public companion object {
        public const val MODE_NONE: Int = 0

        public const val FLAG_NONE: Int = 0

        /**
         * Shows a dialog with a confirm button and, optionally, a dismiss button.
         *
         * @param title The title of the dialog.
         * @param message The message of the dialog.
         * @param onPositiveAction The action to perform when the confirm button is clicked.
         * @param onDismiss The action to perform when the dialog is dismissed.
         * @param modifier Not applied; the dialog always uses the plain [Modifier].
         * @param showDismissButton Whether the dismiss button is shown.
         */
        @Composable
        @JvmStatic
        public fun showConfirmDialog(
            title: String,
            message: String,
            onPositiveAction: () -> Unit,
            onDismiss: () -> Unit,
            modifier: Modifier = Modifier,
            showDismissButton: Boolean = true,
        ) {
            AlertDialog(
                onDismissRequest = onDismiss,
                confirmButton = {
                    TextButton(onClick = onPositiveAction) {
                        // Labels come from the platform's ok and cancel strings, so they follow
                        // the device language.
                        Text(text = stringResource(android.R.string.ok))
                    }
                },
                modifier = Modifier,
                dismissButton = if (showDismissButton) {
                    {
                        TextButton(onClick = onDismiss) {
                            Text(text = stringResource(android.R.string.cancel))
                        }
                    }
                } else {
                    // A null slot hides the button; back press or an outside tap still calls
                    // onDismiss through onDismissRequest.
                    null
                },
                title = { Text(text = title) },
                text = { Text(text = message) },
                containerColor = Color(t80.f_2.a.current.h.toULong()),
            )
        }

        /**
         * Shows overlapping avatars of the first participants.
         *
         * @param participants the participants to display.
         * @param alignment which side the row is stacked from.
         * @param modifier the modifier to apply to the container.
         * @param borderStroke the border drawn around each avatar.
         * @param maxParticipants the maximum number of avatars shown.
         */
        @Composable
        @JvmStatic
        public fun showParticipantAvatars(
            participants: List<User>,
            alignment: ColorSwatch,
            modifier: Modifier = Modifier,
            borderStroke: BorderStroke = BorderStroke(1.dp, Color(t80.f_2.a.current.g.toULong())),
            maxParticipants: Int = 4,
        ) {
            Box(modifier = modifier) {
                // take throws IllegalArgumentException for a negative maxParticipants. End
                // reverses only the avatars kept, so the last kept one is drawn first.
                val visibleParticipants = participants.take(maxParticipants)
                val sortedParticipants =
                    if (alignment == ColorSwatch.End) visibleParticipants.reversed() else visibleParticipants
                val avatarSize = t80.f_2.b.current.z

                // Worked stacking with maxParticipants 4: Start gives z 4, 3, 2, 1, so the first
                // avatar is on top; End gives 1, 2, 3, 4.
                sortedParticipants.forEachIndexed { index, user ->
                    // Avatars overlap by half their size; the stacking order depends on the alignment
                    val zIndex =
                        if (alignment == ColorSwatch.Start) (maxParticipants - index).toFloat() else (index + 1).toFloat()
                    // Each avatar starts half a size further along: with 40.dp avatars, index 2 is
                    // padded by 40.dp.
                    t80.f_2.f.current.a(
                        Modifier
                            .padding(start = avatarSize / 2 * index)
                            .zIndex(zIndex)
                            .size(avatarSize)
                            .border(borderStroke.width, borderStroke.brush, t80.f_2.d.current.a)
                            .testTag("Stream_ThreadParticipantAvatar"),
                        user.image,
                        dd.o_2.m(user),
                        t80.f_2.d.current.a,
                        t80.f_2.c.current.j.copy(fontSize = 7.sp),
                        user.name,
                    )
                }
            }
        }

        /**
         * Converts a [Drawable] to a [Bitmap].
         *
         * @param config The [Bitmap.Config] to use. If `null` or [Bitmap.Config.HARDWARE],
         * [Bitmap.Config.ARGB_8888] is used.
         * @param size The requested target size.
         * @param scale How the drawable is scaled into [size].
         * @param allowInexactSize If `true`, the bitmap of a [BitmapDrawable] with a matching config
         * is returned as is, whatever its size.
         *
         * @return The bitmap of the drawable, or a new [Bitmap] rendered from it.
         */
        @JvmStatic
        public fun drawableToBitmap(
            drawable: Drawable,
            config: Bitmap.Config?,
            size: coil3.size.Size,
            scale: coil3.size.Scale,
            allowInexactSize: Boolean,
        ): Bitmap {
            // Only a BitmapDrawable whose bitmap already has the target config can be returned
            // without redrawing.
            if (drawable is BitmapDrawable) {
                // A Canvas can't draw into a HARDWARE bitmap; this mapping matches the config used
                // for drawing below.
                val targetConfig =
                    if (config == null || config == Bitmap.Config.HARDWARE) Bitmap.Config.ARGB_8888 else config

                // If the original bitmap matches the requested config and size, reuse it
                if (drawable.bitmap.config == targetConfig) {
                    if (allowInexactSize) {
                        // This is the drawable's own bitmap, not a copy, so any change to it shows
                        // in the drawable too.
                        return drawable.bitmap
                    }
                    // The result pairs the target width (first) with the height (second).
                    val srcSize = DecodeUtils.computeDstSize(
                        drawable.bitmap.width,
                        drawable.bitmap.height,
                        size,
                        scale,
                        coil3.size.Size.ORIGINAL,
                    )
                    val scaleFactor = DecodeUtils.computeSizeMultiplier(
                        drawable.bitmap.width,
                        drawable.bitmap.height,
                        srcSize.first,
                        srcSize.second,
                        scale,
                    )
                    // Exact comparison: any factor other than exactly 1.0 falls through to
                    // redrawing.
                    if (scaleFactor == 1.0) {
                        return drawable.bitmap
                    }
                }
            }

            // Mutate the drawable to avoid affecting the original look if its state changes
            val mutableDrawable = drawable.mutate()

            // Use the drawable's intrinsic size, or 512 where it has none
            val srcW = mutableDrawable.width.takeIf { it > 0 } ?: 512
            val srcH = mutableDrawable.height.takeIf { it > 0 } ?: 512

            // Compute the scaled size based on the requested size and scale
            val srcSize = DecodeUtils.computeDstSize(
                srcW,
                srcH,
                size,
                scale,
                coil3.size.Size.ORIGINAL,
            )
            val scaleFactor = DecodeUtils.computeSizeMultiplier(
                srcW,
                srcH,
                srcSize.first,
                srcSize.second,
                scale,
            )

            // Worked: a 512 by 256 source with factor 0.5 gives 256 by 128 (rounded). Bitmap.createBitmap throws if either result is 0 or less.
            val scaledW = (srcW * scaleFactor).roundToInt()
            val scaledH = (scaleFactor * srcH).roundToInt()

            // Determine bitmap config, defaulting to ARGB_8888 for HARDWARE or null
            val bitmapConfig = if (
                config == null || config == Bitmap.Config.HARDWARE
            ) Bitmap.Config.ARGB_8888 else config

            // Create bitmap to draw into
            val bitmap = Bitmap.createBitmap(scaledW, scaledH, bitmapConfig)

            // Preserve bounds to restore later
            val oldL = mutableDrawable.bounds.left
            val oldT = mutableDrawable.bounds.top
            val oldR = mutableDrawable.bounds.right
            val oldB = mutableDrawable.bounds.bottom

            // Set bounds and draw into canvas
            mutableDrawable.setBounds(0, 0, scaledW, scaledH)
            // mutate() returns the same instance, so these bounds sit on the caller's drawable
            // until they are restored below.
            mutableDrawable.draw(Canvas(bitmap))

            // Restore original bounds
            mutableDrawable.setBounds(oldL, oldT, oldR, oldB)

            // On this path a new bitmap is created on every call, and the caller owns it.
            return bitmap
        }

        /**
         * Gets an entry point of the given type from the application context.
         * @param context The context whose application is used.
         * @param c The class of the entry point.
         * @return The entry point.
         */
        @JvmStatic
        public fun getService(context: Context, c: Class<*>): Any? {
            // Resolved through context.applicationContext, never through the given context itself.
            return EntryPointAccessors.fromApplication(context.applicationContext, c)
        }

        /**
         * Finds the first occurrence of [tag] within [source].
         *
         * @param source The string in which to search for the [tag].
         * @param tag The substring to search for within [source].
         * @return The start index of [tag] and the index just after it. If [tag] is not found,
         * the start is -1 and the end is `tag.length - 1`.
         */
        @JvmStatic
        public fun findRange(
            source: String,
            tag: String,
        ): Pair<Int, Int> {
            // indexOf finds only the first match; an empty tag matches at 0, giving the range 0 to
            // 0.
            val start = source.indexOf(tag)
            // Worked: source "abcdef" with tag "cd" gives 2 to 4; tag "x" gives -1 to 0, which
            // applySpan then skips.
            val end = tag.length + start
            return Pair(start, end)
        }

        /**
         * Returns the value of the provider; [p] is not used.
         */
        @JvmStatic
        public fun Function0<*>.invokeAction(p: KProperty<*>): Any? = invoke()

        /**
         * Creates a request that uploads the file behind [imageUrl] to "me/staging_resources".
         *
         * @param accessToken The access token used for the request.
         * @param imageUrl A file:// or content:// Uri of the image.
         * @param callback The callback of the request.
         * @return The request that will upload the image.
         * @throws FileNotFoundException If the file can't be opened.
         */
        @JvmStatic
        @Throws(FileNotFoundException::class)
        public fun stagingResourceRequest(
            accessToken: AccessToken?,
            imageUrl: Uri,
            callback: GraphRequest.Callback?,
        ): GraphRequest {
            val path = imageUrl.path
            val parameters: Bundle
            when {
                "file".equals(imageUrl.scheme, ignoreCase = true) && (null != path) -> {
                    val file = File(path)
                    // ParcelFileDescriptor.open throws FileNotFoundException when the file can't
                    // be opened, as the @Throws declares.
                    val pfd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
                    val image = GraphRequest.ParcelableResourceWithMimeType(pfd, null)
                    parameters = Bundle(1).apply {
                        putParcelable("file", image)
                    }
                }

                "content".equals(imageUrl.scheme, ignoreCase = true) -> {
                    val image = GraphRequest.ParcelableResourceWithMimeType(imageUrl, null)
                    parameters = Bundle(1).apply {
                        putParcelable("file", image)
                    }
                }

                else -> {
                    // Any other scheme, or a Uri with no scheme, ends here.
                    throw FacebookException("The image Uri must be either a file:// or content:// Uri")
                }
            }
            // accessToken and callback may be null and are passed through unchanged.
            return GraphRequest(
                accessToken,
                "me/staging_resources",
                parameters,
                HttpMethod.POST,
                callback,
            )
        }

        /**
         * Calls [onReload] when connected and the image failed to load with HTTP 504.
         * @param currentChannels Nothing happens while this is null.
         * @param connectionState The current connection state.
         * @param coilImageState The current image loading state.
         */
        @JvmStatic
        public fun reloadOn504(
            currentChannels: Any?,
            connectionState: ConnectionState,
            coilImageState: AsyncImagePainter.State,
            onReload: () -> Unit,
        ) {
            // All three conditions must hold. A null currentChannels, any other connection state
            // or any other image state does nothing.
            if (currentChannels != null && connectionState is ConnectionState.Connected && coilImageState is AsyncImagePainter.State.Error) {
                // Errors that aren't HTTP errors give a null code, which never equals 504, so they
                // never trigger a reload.
                val error = (coilImageState.result.throwable as? HttpException)?.response
                val is504 = error?.code == 504
                if (is504) {
                    onReload()
                }
            }
        }

        /**
         * Repeats skipToGroupEnd(), then c.up() when the parent is a node, then endGroup(), until
         * offset lies strictly between parent and currentGroupEnd, or parent and offset are both 0.
         * Worked: with parent 3 and group end 8, offsets 4 to 7 stop it, but 3 and 8 don't.
         */
        @JvmStatic
        internal fun SlotWriter.skipTo(
            c: androidx.compose.runtime.Applier<*>,
            offset: Int,
        ) {
            while (!((offset > parent && offset < currentGroupEnd) || (parent == 0 && offset == 0))) {
                skipToGroupEnd()
                if (isNode(parent)) {
                    c.up()
                }
                endGroup()
            }
        }

        /**
         * Applies [span] to [str] over the range of [tag], if the range was found.
         */
        @JvmStatic
        public fun applySpan(
            str: SpannableString,
            span: ThemedLinkSpan,
            tag: Pair<Int, Int>,
        ) {
            // Both ends must be non-negative. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at
            // either edge outside the span.
            if (tag.first > -1 && tag.second > -1) {
                str.setSpan(span, tag.first, tag.second, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        /**
         * Only the listed types convert; Float, Short, Byte and all others throw. Long goes
         * through Double, so values above 2^53 can lose precision: 2^53 + 1 becomes 2^53.
         */
        @JvmStatic
        public fun Any?.toAnalyticsValue(): zzaq {
            return when (this) {
                null -> zzaq.zzd
                is String -> zzas(this)
                is Double -> zzai(this)
                is Long -> zzai(this.toDouble())
                is Int -> zzai(this.toDouble())
                is Boolean -> zzag(this)
                is Map<*, *> -> {
                    val result = zzap()
                    this.keys.forEach {
                        // The value is converted before the key check, so an unsupported value
                        // under a null key still throws.
                        val value = this[it].toAnalyticsValue()
                        // Entries with a null key are skipped
                        if (it != null) {
                            result.zza(it.toString(), value)
                        }
                    }
                    result
                }

                is List<*> -> {
                    val result = zzaf()
                    // A null element becomes the null value and keeps its place; each element goes to
                    // the array's length, which is read just before it is added.
                    this.forEach {
                        val value = it.toAnalyticsValue()
                        result.zzb(result.zzb(), value)
                    }
                    result
                }

                else -> throw IllegalArgumentException("Invalid value type")
            }
        }

        @JvmStatic
        public fun clearStorageOnIdlessMode(context: Context?) {
            // The flag is read and cast before the null check. OfflineUpload.db is deleted only
            // when the flag is true and context is set.
            if (og.q_2.e.c.a(zk_2.W6) as Boolean && context != null) {
                val dbName = "OfflineUpload.db"
                context.deleteDatabase(dbName)
            }
            // Only IOException is caught. A failure here skips the rest of this block but not the
            // preferences step below.
            try {
                val gmsPrefsHelper = hx0.f(context)
                val scarPrefsHelper = ix0.f(context)
                val scarFiles = jx0.h(context)
                // Each call takes the lock on hx0's class separately, so other code using that
                // lock can run between them.
                synchronized(hx0::class.java) {
                    gmsPrefsHelper.c(false)
                }
                synchronized(hx0::class.java) {
                    gmsPrefsHelper.c(true)
                }
                scarPrefsHelper.h()
                scarFiles.p()
            } catch (e: IOException) {
                ng.k_2.C.h.d("clearStorageOnIdlessMode", e)
            }
            try {
                // With a null context, context!! throws NullPointerException, which the
                // IOException catch does not handle. Mode 0 is Context.MODE_PRIVATE.
                val sharedPreferences = context!!.getSharedPreferences("query_info_shared_prefs", 0)
                // commit() writes synchronously and returns false on failure; that result becomes
                // an IOException so it is logged under the scar tag.
                val success = sharedPreferences.edit().clear().commit()
                if (!success) {
                    throw IOException("Failed to remove query_info_shared_prefs")
                }
            } catch (e: IOException) {
                ng.k_2.C.h.d("clearStorageOnIdlessMode_scar", e)
            }
        }

        @JvmStatic
        public fun readPrefsBundle(context: Context, metadata: String?): Bundle {
            // Null or empty metadata, or metadata that isn't a JSON array, yields Bundle.EMPTY.
            val data = if (!TextUtils.isEmpty(metadata)) {
                try {
                    JSONArray(metadata)
                } catch (e: JSONException) {
                    android.util.Log.e("Ads", "JSON parsing error", e)
                    null
                }
            } else {
                null
            }

            // Bundle.EMPTY is a shared instance; an empty but valid array still gets a fresh
            // Bundle.
            if (data == null) return Bundle.EMPTY
            val result = Bundle()

            for (i in 0 until data.length()) {
                val param = data.optJSONObject(i)
                // Each element carries "bk" as the bundle key, "sk" as the preferences key and
                // "type". A missing key reads as empty and skips the entry.
                val bundleKey = param.optString("bk")
                val sharedKey = param.optString("sk")
                val sharedType = param.optInt("type", -1)
                // The type is shifted up by one so that 0 means unknown. Worked: type 1 becomes 2;
                // a missing or out-of-range type becomes 0 and is skipped.
                val paramType = when (sharedType) {
                    0 -> 1
                    1 -> 2
                    2 -> 3
                    else -> 0
                }
                if (!TextUtils.isEmpty(bundleKey) && !TextUtils.isEmpty(sharedKey) && (paramType != 0)) {
                    // "file/key" reads from a named preferences file, "key" from the default one
                    val keys = Splitter.on('/').splitToList(sharedKey)
                    // Worked: "prefs/token" reads token from the file prefs, "token" reads the
                    // default file, and "a/b/c" has three parts and gives no value.
                    val value = if (keys.size <= 2 && keys.isNotEmpty()) {
                        val sharedPreferences =
                            if (keys.size == 1)
                                PreferenceManager.getDefaultSharedPreferences(context)
                            else
                                context.getSharedPreferences(keys[0], Context.MODE_PRIVATE)
                        // A missing key yields null, so nothing is put for that entry.
                        sharedPreferences.all[keys.last()]
                    } else null
                    if (value != null) {
                        // paramType - 1 restores the original type: 0 accepts String, 1 accepts
                        // Int, Long or Float, 2 accepts Boolean. Mismatched values are skipped,
                        // and a later entry with the same bundle key overwrites an earlier one.
                        when (paramType - 1) {
                            0 -> {
                                if (value is String) {
                                    result.putString(bundleKey, value)
                                }
                            }

                            1 -> {
                                when (value) {
                                    is Int -> result.putInt(
                                        bundleKey,
                                        value
                                    )

                                    is Long -> result.putLong(
                                        bundleKey,
                                        value
                                    )

                                    is Float -> result.putFloat(
                                        bundleKey,
                                        value
                                    )

                                    else -> {}
                                }
                            }

                            2 -> {
                                if (value is Boolean) {
                                    result.putBoolean(bundleKey, value)
                                }
                            }

                            else -> {}
                        }
                    }
                }
            }
            return result
        }

        @JvmStatic
        public fun zzd?.convertEntity(): zzaq {
            // null maps to the undefined value. The type's ordinal picks the case: 1 wraps the string in
            // zzas, 2 the number in zzai, 3 the boolean in zzag, and 4 builds zzat. Anything else throws.
            if (this == null) {
                return zzaq.zzc
            }
            return when (this.zzb().ordinal) {
                1 -> {
                    // When unset, case 1 gives the empty string value, while cases 2 and 3 wrap null instead.
                    if (this.zzj()) {
                        zzas(this.zze())
                    } else {
                        zzaq.zzj
                    }
                }

                2 -> {
                    if (this.zzi()) {
                        zzai(this.zza())
                    } else {
                        zzai(null)
                    }
                }

                3 -> {
                    if (this.zzh()) {
                        zzag(this.zzg())
                    } else {
                        zzag(null)
                    }
                }

                4 -> {
                    val listValue = this.zzf()
                    val content = ArrayList<zzaq>()
                    // Entries are converted recursively, so the recursion is as deep as the
                    // nesting.
                    listValue.forEach { content.add(it.convertEntity()) }
                    zzat(this.zzd(), content)
                }

                else -> {
                    throw IllegalArgumentException("Unknown type found. Cannot convert entity")
                }
            }
        }
    }
}
