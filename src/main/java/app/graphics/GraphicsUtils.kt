/*
 * Static helpers live on the companion of an abstract class whose only instance member is a String
 * callback, and the file suppression lets them reach internal library declarations. The main path
 * is image upload: a gallery result goes to compressImage, which decodes a content Uri in two
 * passes with calculateInSampleSize and getExifRotation, shrinks or crops and rotates it, and
 * writes a JPEG into getImageDirectory. Other groups parse rule-model configs from JSON and fetch
 * or reuse their asset files, and wrap Compose and Kotlin reflection internals. The rest merge
 * collections and total delivery prices. The only shared mutable state is the instance field.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.graphics

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Environment
import android.text.TextUtils
import androidx.core.content.FileProvider
import androidx.activity.result.ActivityResult
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.exifinterface.media.ExifInterface
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaAnnotations as AnnotationsResolver
import com.facebook.appevents.ml.ModelManager.TaskHandler as RuleEntry
import com.facebook.appevents.ml.Utils as RuleLoader
import androidx.compose.foundation.gestures.Orientation
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.enums.EnumEntries as EnumEntryList
import kotlin.enums.enumEntries
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext as ImageEditBinding
import androidx.compose.ui.graphics.ImageBitmap as BitmapSource
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationOwner as AnnotationsOwner
import androidx.compose.ui.unit.IntSize as PackedIntSize
import app.links.Price
import androidx.compose.ui.graphics.painter.BitmapPainter as WrappedBitmap
import kotlin.reflect.jvm.internal.impl.utils.SmartList as ScopeList
import kotlin.reflect.jvm.internal.impl.types.typeUtil.TypeUtilsKt
import kotlin.reflect.jvm.internal.impl.types.TypeConstructorSubstitution as TypeSubstitution
import ad.insert.CallbackAdapter
import com.facebook.appevents.internal.FileDownloadTask as DownloadTask
import kotlin.coroutines.EmptyCoroutineContext
import delivery.DeliveryPrices
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.DecimalFormat
import java.util.LinkedHashSet
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import org.json.JSONObject

/**
 * Holds no state of its own and cannot be instantiated, so every helper is reached through the
 * companion.
 */
abstract class GraphicsUtils {
    companion object {
        @JvmStatic
        fun wrapBitmap(source: BitmapSource, configVersion: Int): WrappedBitmap {
            // Packs width into the high 32 bits and height into the low 32 bits, the IntSize
            // layout, so a 100x50 bitmap gives (100 shl 32) or 50 and the painter draws the whole
            // bitmap.
            val sentinel = 0L or (source.width.toLong() shl 32) or (source.height.toLong() and 0xFFFFFFFFL)
            // The caller's int goes straight into FilterQuality's constructor without any range
            // check.
            return WrappedBitmap(source, srcSize = IntSize(sentinel)).also { it.filterQuality = FilterQuality(configVersion) }
        }

        /**
         * Starts null and accepts any value; no code in this file reads or writes it.
         */
        @JvmField
        var instance: Any? = null

        @JvmStatic
        fun createFontScaleConfig(context: Context): Density {
            // Compose's Density(context): the display density with the font scale's converter.
            return Density(context)
        }

        @JvmStatic
        fun parseConfig(json: JSONObject?): RuleEntry? {
            // Null input short-circuits to null without touching any key.
            if (json == null) return null
            // A missing required key, a non-integer version or a threshold that does not parse as
            // a float throws here and becomes null. An absent rules_uri instead yields a null
            // ruleUri.
            return try {
                RuleEntry(
                    useCase = json.getString("use_case"),
                    assetUri = json.getString("asset_uri"),
                    ruleUri = json.optString("rules_uri", null),
                    versionId = json.getInt("version_id"),
                    thresholds = json.getJSONArray("thresholds").let { a -> FloatArray(a.length()) { a.getString(it).toFloat() } }
                )
            } catch (e: Exception) {
                null
            }
        }

        @JvmStatic
        fun calculateInSampleSize(options: BitmapFactory.Options, highQuality: Boolean): Int {
            // Reads the bounds from a prior inJustDecodeBounds decode, so the options must already
            // be filled.
            val height = options.outHeight
            val width = options.outWidth
            var size = 1
            // Images within 1920 on both sides keep size 1.
            if (height > 1920 || width > 1920) {
                val halfHeight = height / 2
                val halfWidth = width / 2
                // Doubles only while both halves still exceed 1920, so a single long side does not
                // drive this loop.
                while (halfHeight / size > 1920 && halfWidth / size > 1920) {
                    size *= 2
                }
                // Pixel budgets are 3840x1920 for high quality and half of that otherwise.
                val maxPixels = (if (highQuality) 7372800 else 3686400).toFloat()
                val totalPixels = (width * height).toFloat()
                var measuredSize = size
                // Raises the divisor one step at a time until area divided by size squared fits
                // the budget. Example: 4000x3000 is 12,000,000 pixels; at size 1 that exceeds both
                // budgets, at size 2 it is 3,000,000, so the loop stops at 2.
                while (1 / Math.pow(measuredSize.toDouble(), 2.0) * totalPixels.toDouble() > maxPixels) {
                    measuredSize++
                }
                size = measuredSize
            }
            // In the normal-quality case one step is given back when either sampled side would
            // fall below 1920. Continuing the example, 3000/2 = 1500 is below 1920, so size 2
            // becomes 1, while high quality keeps 2.
            if (!highQuality && size > 1 && (width / size < 1920 || height / size < 1920)) {
                size--
            }
            return size
        }

        @JvmStatic
        fun mergeCollections(existing: Collection<*>?, collection: Collection<*>): Collection<*>? {
            // Returns the existing collection unchanged when there is nothing to add, even if it
            // is null.
            return when {
                collection.isEmpty() -> existing
                // Returns the caller's collection itself, not a copy.
                existing == null -> collection
                // An existing LinkedHashSet is mutated in place and returned, so the caller's set
                // changes.
                existing is LinkedHashSet<*> -> {
                    (existing as LinkedHashSet<Any?>).apply { addAll(collection) }
                }
                else -> LinkedHashSet<Any?>(existing).apply {
                    addAll(collection)
                }
            }
        }

        @JvmStatic
        fun getFileUri(context: Context, file: File): Uri {
            // The authority is package name plus ".provider"; FileProvider throws
            // IllegalArgumentException unless a provider with that authority covers the file's
            // path.
            return FileProvider.getUriForFile(context, context.applicationContext.packageName + ".provider", file)
        }

        @JvmStatic
        fun createImageFile(): File {
            // Targets a subfolder of the shared public Pictures directory, not app-private
            // storage.
            val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "acmemarket")
            // A failed mkdirs only logs the path; the File is still returned, and writing to it
            // would then fail.
            if (!dir.exists() && !dir.mkdirs()) {
                // Timber.tag applies only to the next log call on this thread, which is why it
                // immediately precedes Timber.e.
                Timber.tag("GraphicsUtils")
                Timber.e(dir.toString())
            }
            // Names come from the current millisecond, so two calls within the same millisecond
            // produce the same path.
            return File(dir, System.currentTimeMillis().toString() + ".jpg")
        }

        @JvmStatic
        fun buildTypeSubstitution(from: ClassDescriptor, to: ClassDescriptor): TypeSubstitution {
            from.declaredTypeParameters.size
            to.declaredTypeParameters.size
            // Pairs the i-th type parameter of from with the default type of the i-th parameter of
            // to; zip stops at the shorter list, so surplus parameters are left unmapped.
            val oldConstructors = from.declaredTypeParameters.map { it.typeConstructor }
            val oldTypeProjections = to.declaredTypeParameters.map { TypeUtilsKt.asTypeProjection(it.defaultType) }
            return TypeSubstitution.createByConstructorsMap(oldConstructors.zip(oldTypeProjections).toMap())
        }

        @JvmStatic
        fun createEnumEntries(entries: Array<out Enum<*>>): EnumEntryList<*> {
            return entriesOf<Orientation>(entries)
        }

        // Only the erased element type is checked: any enum array passes, as in the compiled call.
        @Suppress("UNCHECKED_CAST")
        private fun <E : Enum<E>> entriesOf(entries: Array<out Enum<*>>): EnumEntryList<E> = enumEntries(entries as Array<E>)

        /**
         * Leaves one asset file per use case and version in the model directory, then hands the
         * file to the callbacks.
         */
        @JvmStatic
        fun downloadAssetCached(config: RuleEntry, callbacks: ArrayList<*>) {
            // Cache invalidation
            RuleLoader.getMlDir()?.let { dir ->
                val children = dir.listFiles()
                // An unreadable or missing directory skips cleanup.
                if (children != null && children.isNotEmpty()) {
                    val newPrefix = "${config.useCase}_${config.versionId}"
                    for (file in children) {
                        // Deletes files for the same use case but another version. Example: for
                        // use case X at version 3, "X_2" is removed while "X_3" is kept.
                        if (file.name.startsWith(config.useCase) && !file.name.startsWith(newPrefix)) {
                            file.delete()
                        }
                    }
                }
            }

            val filename = "${config.useCase}_${config.versionId}"
            val uri = config.assetUri
            val adaptedCallback = CallbackAdapter(15, callbacks)
            // If getMlDir returns null, File(null, name) resolves the name relative to the working
            // directory.
            val targetFile = File(RuleLoader.getMlDir(), filename)

            // A cached file completes the callback synchronously on the calling thread; otherwise
            // the download task is started and reports later.
            if (targetFile.exists()) {
                adaptedCallback.onComplete(targetFile)
            } else {
                DownloadTask(uri, targetFile, adaptedCallback).execute()
            }
        }

        @JvmStatic
        fun getExifRotation(context: Context, uri: Uri): Int {
            // Stays 0 when the stream cannot be opened, the tag is missing or reading throws.
            var rotation = 0
            try {
                val stream = context.contentResolver.openInputStream(uri)
                if (stream != null) {
                    stream.use {
                        val orientation = ExifInterface(it).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)
                        // Only the three pure-rotation EXIF orientations map to degrees. Mirrored
                        // orientations and unknown values give 0.
                        rotation = when (orientation) {
                            3 -> 180
                            8 -> 270
                            6 -> 90
                            else -> 0
                        }
                    }
                }
            } catch (ignored: Exception) {
            }
            return rotation
        }

        /** The picked image of a gallery result, compressed as an upload (GalleryLauncherObserver calls it): null when none was picked. */
        @JvmStatic
        fun getImageFromResult(context: Context, result: ActivityResult): Uri? =
            if (result.resultCode == Activity.RESULT_OK) compressImage(context, result.data?.data) else null

        @JvmStatic
        fun getImageDirectory(context: Context): File {
            // App-specific external storage, so no storage permission is involved and files go
            // with the app on uninstall.
            val uploadDir =File(context.getExternalFilesDir(null), "acmemarket")
            if (!uploadDir.exists()) {
                uploadDir.mkdirs()
            }
            return uploadDir
        }

        @JvmStatic
        fun compressImage(context: Context, uri: Uri?): Uri? {
            // A null or empty Uri returns null before any stream is opened.
            if (uri == null || TextUtils.isEmpty(uri.toString())) return null

            try {
                // The first stream serves only the bounds decode and is closed before the pixel
                // decode.
                val inputStream = context.contentResolver.openInputStream(uri) ?: return null
                // Opens its own stream, so EXIF reading does not disturb the bounds pass.
                val rotation = getExifRotation(context, uri)
                val options = BitmapFactory.Options()
                options.inJustDecodeBounds = true
                BitmapFactory.decodeStream(inputStream, null, options)
                inputStream.close()

                // Fits the longer side into 1920. Example: 4000x3000 gives min(0.48, 0.64) = 0.48.
                val min = minOf(
                    (1920f / options.outWidth).toFloat().toDouble(),
                    (1920f / options.outHeight).toFloat().toDouble()
                )
                val scale = min.toFloat()
                val w = options.outWidth
                val h = options.outHeight
                var offsetX = 0
                // High quality applies when either side would fall below 640 after fitting.
                // 4000x3000 scales to 1920x1440, so it is false; 8000x1000 scales to 1920x240, so
                // it is true.
                val highQuality = !((640 <= (w * scale).toInt()) && (640 <= (scale * h).toInt()))

                // Sampling is skipped when the bounds pass could not read dimensions.
                if (w > 0 && h > 0) {
                    options.inSampleSize = GraphicsUtils.calculateInSampleSize(options, highQuality)
                }

                options.inJustDecodeBounds = false
                // Gives the decoder a 64 KiB scratch buffer for the full decode.
                options.inTempStorage = ByteArray(65536)

                // The earlier stream is already consumed and closed, so the content is reopened
                // for the pixel decode.
                val inputStream2 = context.contentResolver.openInputStream(uri) ?: return null
                val decodeResult = inputStream2.use { BitmapFactory.decodeStream(it, null, options) }
                val decoded = decodeResult ?: return null

                var matrix: Matrix?
                val offsetY: Int
                // A decoded bitmap within 1920x1920 needs no transform unless a rotation is added
                // below.
                if (decoded.width <= 1920 && decoded.height <= 1920) {
                    matrix = null
                    offsetY = 0
                } else {
                    matrix = Matrix()
                    // High-quality images are cropped rather than scaled, keeping full resolution
                    // in the center. Example: 4000x500 gives offsetX 2080, so the crop starts at x
                    // 1040 and is 1920 wide.
                    if (highQuality) {
                        // Crop the overflow evenly from both sides instead of scaling
                        offsetY = Math.max(0.0, (decoded.height - 1920).toDouble()).toInt()
                        offsetX = Math.max(0.0, (decoded.width - 1920).toDouble()).toInt()
                    } else {
                        // Otherwise the bitmap is scaled uniformly so its longer side becomes
                        // 1920.
                        val scaleVal = minOf(
                            (1920f / decoded.width).toDouble(),
                            (1920f / decoded.height).toDouble()
                        ).toFloat()
                        matrix.setScale(scaleVal, scaleVal)
                        offsetY = 0
                    }
                }
                if (rotation != 0) {
                    if (matrix == null) {
                        matrix = Matrix()
                    }
                    // Rotation is post-concatenated, so it applies after any scaling and turns the
                    // result upright.
                    matrix.postRotate(rotation.toFloat())
                }

                val scaledBitmap: Bitmap?
                if (matrix != null) {
                    // Halving the offsets centers the crop window. The source is recycled because
                    // only the transformed copy is written.
                    scaledBitmap = Bitmap.createBitmap(decoded, offsetX / 2, offsetY / 2, decoded.width - offsetX, decoded.height - offsetY, matrix, true)
                    decoded.recycle()
                } else {
                    scaledBitmap = null
                }

                val filename = System.currentTimeMillis().toString()
                // Output goes to app-specific storage with a millisecond name, separate from
                // createImageFile's public folder.
                val outputFile = File(GraphicsUtils.getImageDirectory(context), "$filename.jpg")

                // use closes the stream even if compression throws. The written bitmap is recycled
                // right after encoding at JPEG quality 100.
                FileOutputStream(outputFile).use { fos ->
                    if (scaledBitmap != null) {
                        scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                        scaledBitmap.recycle()
                    } else {
                        decoded.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                        decoded.recycle()
                    }
                    fos.flush()
                }

                return Uri.fromFile(outputFile)
            } catch (e: IOException) {
                Timber.tag("GraphicsUtils")
                Timber.e(e)
                return null
            } catch (e: OutOfMemoryError) {
                Timber.tag("GraphicsUtils")
                Timber.e(e)
                return null
            }
        }

        @JvmStatic
        fun filterScopes(scopes: ArrayList<MemberScope?>): ScopeList<MemberScope> {
            val result = ScopeList<MemberScope>()
            for (scope in scopes) {
                // Null entries and MemberScope.Empty are dropped, and order is kept.
                if (scope != null && scope !== MemberScope.Empty.INSTANCE) {
                    result.add(scope)
                }
            }
            return result
        }

        @JvmStatic
        fun getSizeForOrientation(size: PackedIntSize, orientation: Orientation): Int {
            // Vertical reads the low 32 bits (height) and horizontal the high 32 bits (width),
            // matching the layout built in wrapBitmap.
            return if (orientation == Orientation.Vertical) {
                (size.packedValue and 0xFFFFFFFF).toInt()
            } else {
                (size.packedValue shr 32).toInt()
            }
        }

        @JvmStatic
        fun createAnnotationsResolver(imageTransformer: ImageEditBinding, annotationsOwner: AnnotationsOwner): AnnotationsResolver {
            return AnnotationsResolver(imageTransformer, annotationsOwner, false)
        }

        @JvmStatic
        fun runBlockingCompat(p: Function2<*, *, *>): Any? {
            // Clears the current thread's interrupt flag first; the flag is discarded, not
            // restored.
            Thread.interrupted()
            // A suspend lambda with a CoroutineScope receiver is a Function2 at runtime, which is
            // why Function2 is accepted. The call blocks this thread until the coroutine finishes.
            @Suppress("UNCHECKED_CAST")
            return kotlinx.coroutines.runBlocking(EmptyCoroutineContext, p as suspend CoroutineScope.() -> Any?)
        }

        @JvmStatic
        fun formatTotalPrice(prices: DeliveryPrices, price: Price?): DeliveryPrices {
            // The delivery price is replaced first so the total uses the new price, not the stored
            // one.
            val base = prices.copy(deliveryPrice = price)
            val delivery = base.deliveryPrice
            val buyerProtection = base.buyerProtectionPrice?.amount ?: 0
            // The offer price counts only when offerAvailable is set, otherwise the ad price. Any
            // missing amount counts as 0.
            val itemPrice = if (base.offerAvailable) base.offerPrice?.amount ?: 0 else base.adPrice?.amount ?: 0
            val deliveryAmount = delivery?.amount ?: 0
            val total = itemPrice + buyerProtection + deliveryAmount
            // Grouping uses the default locale's separator, and only a comma is then turned into a
            // space. Example: 12500 becomes "12,500", then "12 500 Ft".
            val formatted = DecimalFormat("#,###").format(total) + " Ft"
            val displayValue = formatted.replace(",", " ")
            // Built from the original prices, setting the new delivery price and the computed
            // total together.
            return prices.copy(deliveryPrice = price, totalPrice = Price(displayValue, total))
        }

        // Maps a zero-based index to its one-based value, defaulting to the first value
        @JvmStatic
        fun fromZeroBased(zeroBased: Int): Int {
            // Example: 0 gives 1 and 5 gives 6, while 6 or -1 match nothing and fall back to 1.
            val values = intArrayOf(1, 2, 3, 4, 5, 6)
            for (value in values) {
                if (value - 1 == zeroBased) {
                    return value
                }
            }
            return 1
        }
    }

    /**
     * Left for subclasses; nothing in this class calls it.
     */
    abstract fun onResult(s: String)
}
