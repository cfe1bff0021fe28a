/*
 * Runs one of many deferred actions chosen by an integer selector, casting the stored payload to
 * the type that branch expects and returning that branch's result. Side-effect branches return
 * Unit. Many branches forward the payload to a single call, while selector 11 is a full bitmap
 * decode. That decode peeks the stream for bounds and EXIF orientation, then picks config, sample
 * size and density scaling from the request options. It decodes the stream and draws the result
 * mirrored or rotated onto a new bitmap. Any selector not listed, negatives included, reads the
 * value of a holder payload.
 */
package app.braze.calls

import app.account2.AccountFragment
import actions.ActionRunner
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorSpace
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import chatlist.QueryChannelsState
import clients.ClientRegistry
import com.braze.IBrazeDeeplinkHandler
import com.braze.events.ContentCardsUpdatedEvent
import com.braze.events.internal.t_2
import com.braze.managers.b0_2
import com.braze.managers.c1_2
import com.braze.managers.g0_2
import com.braze.managers.q0_2
import com.braze.managers.y0_2
import com.braze.models.Banner
import com.braze.ui.BrazeDeeplinkHandler
import com.braze.ui.BrazeWebViewClient
import com.braze.ui.actions.UriAction
import com.braze.ui.contentcards.ContentCardsFragment
import com.oblera.scm.evrezo.ui.ad.adview.info.view.AdDetailInfoView
import com.oblera.scm.evrezo.ui.ad.adview.view.AdDetailActivity
import com.oblera.scm.evrezo.ui.extraservices.view.ExtraServicesActivity
import components.ActionItem
import components.ValueHolder
import decode.BitmapDecoder
import decode.CatchingSource
import decode.DecodeOutput
import decode.DecoderPaints
import decode.ExifData
import decode.ExifInputStream
import decode.ImageSource
import delegates.ChannelsDelegate
import events.QueuedEvent
import exif.ExifReader
import app.geocode.DelegateHost
import image.ImageExtensions
import kotlinx.coroutines.channels.ReceiveChannel
import app.links.BuyerProtectionInfoLink
import links.PrivacyLink
import okio.buffer
import org.json.JSONArray
import app.screen.lambda.PriceDialogFragment
import request.BitmapKeys
import request.SizeKeys
import screens.ScreenHost
import sizing.Precision
import state.ChannelsStateHolder
import streams.SourceInputStream
import targets.ActionTarget
import tasks.FirebaseTask
import util.SizeUtils
import java.io.File
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Packs a selector and its payload into a no-argument function that can be passed wherever a () ->
 * Any? is expected. A payload of the wrong type for its selector throws ClassCastException only
 * when invoked.
 */
class DeferredTask(
    val selector: Int,
    val payload: Any?,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (selector) {
            28 -> {
                (payload as ActionItem).onAction.invoke()
                // The branch yields Unit so the caller gets Unit whatever onAction returns.
                Unit
            }
            27 -> {
                // The view's context must be an AdDetailActivity or the cast below throws.
                val view = payload as AdDetailInfoView
                val intent = view.urlViewIntentFactory.createLinkIntent(BuyerProtectionInfoLink)
                // When no link intent is created, nothing is started.
                if (intent != null) {
                    (view.context as AdDetailActivity).startActivity(intent)
                }
                Unit
            }
            26 -> ContentCardsFragment.x(payload as ContentCardsUpdatedEvent)
            25 -> {
                val state = payload as QueryChannelsState
                var host = state.hostMaybe
                // Without a host on the state, one is built from the registry's client; either way
                // its provider must be a ChannelsDelegate.
                if (host == null) {
                    host = DelegateHost(ClientRegistry.instance().client)
                }
                val channels = state.channels
                val delegate = host.provider as ChannelsDelegate
                ChannelsStateHolder(channels, delegate)
            }
            // Branches like this one pass the payload to a single call and return that call's
            // result unchanged.
            24 -> com.braze.managers.v_2.a(payload as com.braze.managers.v_2)
            23 -> q0_2.a(payload as com.braze.models.push.a_2)
            22 -> com.braze.managers.i_2.a(payload as com.braze.managers.i_2)
            21 -> com.braze.managers.i_2.c(payload as Banner)
            20 -> g0_2.a(payload as FirebaseTask)
            19 -> c1_2.a(payload as t_2)
            18 -> c1_2.a(payload as y0_2)
            17 -> b0_2.a(payload as com.braze.models.dust.d_2)
            16 -> b0_2.b(payload as com.braze.models.dust.e_2)
            15 -> com.braze.managers.b_2.a(payload as com.braze.managers.b_2)
            14 -> {
                ActionRunner.execute(payload as ActionTarget)
                Unit
            }
            13 -> (payload as ScreenHost).viewModel
            12 -> UriAction.d(payload as ResolveInfo)
            11 -> {
                val decoder = payload as BitmapDecoder
                // One options object serves both decode passes, so the out fields filled by the
                // bounds pass drive every later choice.
                val bitmapOptions = BitmapFactory.Options()
                val options = decoder.options
                // BitmapFactory signals failure only by returning null, so the wrapper's recorded
                // exception is checked and rethrown after each pass.
                val catchingSource = CatchingSource((decoder.source as ImageSource).source(), 0)
                val bufferedSource = catchingSource.buffer()
                // First pass only reads the bounds and the mime type.
                bitmapOptions.inJustDecodeBounds = true
                // peek reads ahead without consuming, so the full decode later still starts at the
                // first byte.
                BitmapFactory.decodeStream(SourceInputStream(bufferedSource.peek(), 2), null, bitmapOptions)
                (catchingSource.exception as Exception?)?.let { throw it }
                bitmapOptions.inJustDecodeBounds = false
                val mimeType = bitmapOptions.outMimeType
                // Only these formats are scanned for EXIF; any other type, or an unknown one, uses
                // ExifData.NONE.
                val exifData = if (mimeType != null && (mimeType == "image/jpeg" ||
                        mimeType == "image/webp" || mimeType == "image/heic" ||
                        mimeType == "image/heif")
                ) {
                    val exif = ExifReader(ExifInputStream(SourceInputStream(bufferedSource.peek(), 2), 0))
                    val orientation = exif.readOrientation()
                    // EXIF orientations 2, 4, 5 and 7 are mirrored. For example, 5 gives flipped
                    // with 270 degrees, while 6 gives 90 degrees with no flip.
                    val flipped = orientation == 2 || orientation == 7 || orientation == 4 || orientation == 5
                    val degrees = when (exif.readOrientation()) {
                        3, 4 -> 180
                        5, 8 -> 270
                        6, 7 -> 90
                        else -> 0
                    }
                    ExifData(flipped, degrees)
                } else {
                    ExifData.NONE
                }
                val rotationDegrees = exifData.rotationDegrees
                val isFlipped = exifData.isFlipped
                (catchingSource.exception as Exception?)?.let { throw it }
                bitmapOptions.inMutable = false
                val colorSpaceKey = BitmapKeys.COLOR_SPACE
                val colorSpace = ImageExtensions.getExtra(options, colorSpaceKey) as ColorSpace?
                val context = options.context
                // A preferred color space is set only when the request carries one.
                if (colorSpace != null) {
                    bitmapOptions.inPreferredColorSpace =
                        ImageExtensions.getExtra(options, colorSpaceKey) as ColorSpace?
                }
                // The premultiplied extra must be a non-null Boolean or this cast throws.
                bitmapOptions.inPremultiplied =
                    ImageExtensions.getExtra(options, BitmapKeys.PREMULTIPLIED_ALPHA) as Boolean
                var config = ImageExtensions.getExtra(options, BitmapKeys.BITMAP_CONFIG) as Bitmap.Config?
                // Hardware bitmaps cannot be drawn into when flipping or rotating.
                if ((isFlipped || rotationDegrees > 0) && (config == null || config == Bitmap.Config.HARDWARE)) {
                    config = Bitmap.Config.ARGB_8888
                }
                // RGB_565 is used only for JPEG when allowed and the config is ARGB_8888. For
                // example, a rotated JPEG with no config becomes ARGB_8888 above and then RGB_565
                // here.
                if (ImageExtensions.getExtra(options, BitmapKeys.ALLOW_RGB_565) as Boolean &&
                    config == Bitmap.Config.ARGB_8888 && bitmapOptions.outMimeType == "image/jpeg"
                ) {
                    config = Bitmap.Config.RGB_565
                }
                val outConfig = bitmapOptions.outConfig
                // An RGBA_F16 source keeps F16 unless a hardware bitmap was requested.
                bitmapOptions.inPreferredConfig =
                    if (outConfig == Bitmap.Config.RGBA_F16 && config != Bitmap.Config.HARDWARE) {
                        Bitmap.Config.RGBA_F16
                    } else {
                        config
                    }
                val outWidth = bitmapOptions.outWidth
                // Sampling and scaling are chosen only when the bounds pass found a real size;
                // otherwise the image decodes at full size.
                if (outWidth > 0 && bitmapOptions.outHeight > 0) {
                    val outHeight = bitmapOptions.outHeight
                    // For 90 or 270 degrees the sides swap, so the target is computed for the
                    // upright image; 4000x3000 is treated as 3000x4000.
                    val srcWidth = if (rotationDegrees != 90 && rotationDegrees != 270) outWidth else outHeight
                    val srcHeight = if (rotationDegrees != 90 && rotationDegrees != 270) outHeight else outWidth
                    val scale = options.scale
                    // Width and height come packed into one long.
                    val dstSize = SizeUtils.computeTargetSize(
                        srcWidth,
                        srcHeight,
                        options.size,
                        scale,
                        ImageExtensions.getExtra(options, SizeKeys.MAX_BITMAP_SIZE)
                    )
                    // The high 32 bits hold the width and the low 32 bits the height.
                    val dstWidth = (dstSize shr 32).toInt()
                    val dstHeight = (dstSize and 0xffffffffL).toInt()
                    // highestOneBit rounds each ratio down to a power of two. For a target of
                    // 1000x1000, a width ratio of 4000/1000 gives 4 and a height ratio of
                    // 3000/1000 gives 2.
                    val widthSample = Integer.highestOneBit(srcWidth / dstWidth)
                    val heightSample = Integer.highestOneBit(srcHeight / dstHeight)
                    // Ordinal 0 takes the smaller sample, so both sides stay at least the target:
                    // sample 2 yields 2000x1500. Ordinal 1 takes the larger: sample 4 yields
                    // 1000x750.
                    var sampleSize = when (scale.ordinal) {
                        0 -> min(widthSample, heightSample)
                        1 -> max(widthSample, heightSample)
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // A source smaller than the target gives a ratio of 0 and highestOneBit(0) of
                    // 0, so the sample is raised to 1.
                    if (sampleSize < 1) {
                        sampleSize = 1
                    }
                    bitmapOptions.inSampleSize = sampleSize
                    val sample = sampleSize.toDouble()
                    // This is the scale left after sampling. With sample 2, the width scale is
                    // 1000/2000 = 0.5 and the height scale is 1000/1500 ≈ 0.667.
                    val widthScale = dstWidth / (srcWidth / sample)
                    val heightScale = dstHeight / (srcHeight / sample)
                    // Ordinal 0 takes 0.667 so the image covers the target at about 1333x1000.
                    // Ordinal 1 takes 0.5 so the image fits inside it at 1000x750.
                    var scaleFactor = when (scale.ordinal) {
                        0 -> max(widthScale, heightScale)
                        1 -> min(widthScale, heightScale)
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // Inexact precision never upscales beyond the sampled size.
                    if (options.precision == Precision.INEXACT && scaleFactor > 1.0) {
                        scaleFactor = 1.0
                    }
                    val unscaled = scaleFactor == 1.0
                    bitmapOptions.inScaled = !unscaled
                    if (!unscaled) {
                        // Express the scale as a density ratio, keeping the larger side at Int.MAX_VALUE.
                        if (scaleFactor > 1.0) {
                            // A factor of 2.0 gives inDensity 1073741824 against a target of
                            // Int.MAX_VALUE, so each side doubles.
                            bitmapOptions.inDensity = (Int.MAX_VALUE / scaleFactor).roundToInt()
                            bitmapOptions.inTargetDensity = Int.MAX_VALUE
                        } else {
                            bitmapOptions.inDensity = Int.MAX_VALUE
                            // A factor of 0.5 gives inTargetDensity 1073741824 against a density
                            // of Int.MAX_VALUE, so each side halves.
                            bitmapOptions.inTargetDensity = (Int.MAX_VALUE * scaleFactor).roundToInt()
                        }
                    }
                } else {
                    bitmapOptions.inSampleSize = 1
                    bitmapOptions.inScaled = false
                }
                // use closes the source once the full decode has consumed it.
                var bitmap: Bitmap? = bufferedSource.use {
                    BitmapFactory.decodeStream(SourceInputStream(it, 2), null, bitmapOptions)
                }
                (catchingSource.exception as Exception?)?.let { throw it }
                if (bitmap == null) {
                    throw IllegalStateException("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the image source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
                }
                // The decoded bitmap carries the target density from the scaling step. Resetting
                // it to the display density stops the drawable from scaling it again.
                bitmap.density = context.resources.displayMetrics.densityDpi
                if (isFlipped || rotationDegrees > 0) {
                    val matrix = Matrix()
                    val centerX = bitmap.width / 2.0f
                    val centerY = bitmap.height / 2.0f
                    // The mirror is applied first and the rotation after it, both about the
                    // bitmap's centre.
                    if (isFlipped) {
                        matrix.postScale(-1.0f, 1.0f, centerX, centerY)
                    }
                    if (rotationDegrees > 0) {
                        matrix.postRotate(rotationDegrees.toFloat(), centerX, centerY)
                    }
                    val rect = RectF(0.0f, 0.0f, bitmap.width.toFloat(), bitmap.height.toFloat())
                    // mapRect gives the transformed bounds, and the translation moves them back to
                    // the origin. Rotating 400x300 by 90 degrees about (200,150) gives left 50 and
                    // top -50, which shifts to 0..300 by 0..400.
                    matrix.mapRect(rect)
                    if (rect.left != 0.0f || rect.top != 0.0f) {
                        matrix.postTranslate(-rect.left, -rect.top)
                    }
                    // A quarter turn swaps the new bitmap's width and height; a null source config
                    // falls back to ARGB_8888.
                    val transformed = if (rotationDegrees != 90 && rotationDegrees != 270) {
                        Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config ?: Bitmap.Config.ARGB_8888)
                    } else {
                        Bitmap.createBitmap(bitmap.height, bitmap.width, bitmap.config ?: Bitmap.Config.ARGB_8888)
                    }
                    Canvas(transformed).drawBitmap(bitmap, matrix, DecoderPaints.defaultPaint)
                    // Once drawn onto the new bitmap, the original is recycled and replaced.
                    bitmap.recycle()
                    bitmap = transformed
                }
                val image = ImageExtensions.toImage(BitmapDrawable(context.resources, bitmap))
                // The result counts as sampled if either subsampling or density scaling changed
                // its size.
                val isSampled = bitmapOptions.inSampleSize > 1 || bitmapOptions.inScaled
                DecodeOutput(image, isSampled)
            }
            10 -> {
                val activity = payload as ExtraServicesActivity
                // Shows the loading state and hides the error state together.
                activity.setLoadingVisible(true)
                activity.setErrorVisible(false)
                Unit
            }
            9 -> {
                (payload as PriceDialogFragment).dismiss()
                Unit
            }
            8 -> {
                val fragment = payload as AccountFragment
                val intent = fragment.urlViewIntentFactory.createLinkIntent(PrivacyLink)
                // The privacy link opens only when an intent could be created.
                if (intent != null) {
                    fragment.startActivity(intent)
                }
                Unit
            }
            7 -> BrazeWebViewClient.e(payload as BrazeWebViewClient)
            6 -> BrazeDeeplinkHandler.Companion.a(payload as IBrazeDeeplinkHandler)
            5 -> com.braze.events.a_2.a(payload as com.braze.events.e_2)
            4 -> com.braze.triggers.utils.c_2.b(payload as JSONArray)
            // Takes one element without suspending; an empty or closed channel yields null, and
            // any element that is not a QueuedEvent throws on the cast.
            3 -> (payload as ReceiveChannel<*>).tryReceive().getOrNull() as QueuedEvent?
            2 -> com.braze.triggers.managers.f_2.e(payload as com.braze.triggers.actions.h_2)
            1 -> com.braze.triggers.managers.f_2.a(payload as com.braze.triggers.actions.g_2)
            0 -> com.braze.triggers.managers.a_2.a(payload as Array<File>)
            else -> (payload as ValueHolder).value
        }
    }
}
