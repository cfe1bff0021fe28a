@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dialogs

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Build

import app.analytics2.AdInsertionTypingStarted
import app.bufferedio.IoBuffers
import app.drawer.OrdersFragment
import app.exif.ExifReader
import coil3.network.okhttp.asNetworkClient
import app.home.HomeFragment
import app.identity.IdProvider
import app.imagedecode.BitmapDecoder
import app.imagedecode.DecodePaints
import coil3.decode.DecodeResult
import coil3.decode.ExifData
import app.imagedecode.ExifMimeTypes
import coil3.decode.ResourceMetadata
import app.imageloader2.ImageLoaderImpl
import coil3.request.RequestService
import app.imagesize.TargetSize
import app.imageutil.SizeUtils
import app.lambdas.IndexedAction
import app.layout.LayoutSpec
import app.lifecycle.LifecycleBinding
import app.lifecycleresult.BindingResult
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import ad.insert.CallbackAdapter
import ad.insert.AdViewData as NewAdAction
import ad.insert.AdInsertHandler as NewAdCallback
import ad.insert.FormViewModel as NewAdViewModel
import app.form2.LoadingChangeEvent as LoadingState
import app.providers.ProviderSource
import app.results.ResultWrapper
import io.reactivex.rxjava3.disposables.CompositeDisposable as DisposableBag
import io.reactivex.rxjava3.schedulers.Schedulers
import app.state.ValueHolder
import app.fieldconfig.GetFieldConfigsRequest as StoreRequest
import app.fieldconfig.OperationType as StoreType
import app.streamadapters.SourceInputStream
import app.streams.CapturingSource
import app.streams.WrappedInputStream
import app.text.LazyText
import app.ui.compose4.ComposeHost
import app.ui.nodes.NodeActions
import app.ui.toggle.ToggleNode
import com.braze.enums.DeviceKey
import com.braze.models.q_2
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper
import com.oblera.scm.evrezo.network.di.ImageModule
import com.oblera.scm.evrezo.ui.complaint.view.ComplaintManagementActivity
import com.oblera.scm.evrezo.ui.declaration.view.DeclarationActivity
import com.oblera.scm.evrezo.ui.insertad.subject.view.InsertAdSubjectView
import com.oblera.scm.evrezo.ui.multiselectfilter.view.MultiSelectFilterActivity
import com.oblera.scm.evrezo.ui.myorders.view.MyOrdersFilterActivity
import com.oblera.scm.evrezo.ui.search.view.sorting.SortingTypeActivity
import io.getstream.chat.android.models.Attachment
import java.util.UUID
import kotlin.math.roundToInt
import okhttp3.Handshake
import okhttp3.OkHttpClient
import okhttp3.internal.connection.ConnectPlan
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.ws.RealWebSocket
import okhttp3.internal.ws.WebSocketWriter

/**
 * Runs one of several actions chosen by index, casting target to the type that action expects. A
 * target of any other type throws ClassCastException. Any index outside 0 to 28 falls through to
 * the SortingTypeActivity branch.
 */
class SwitchAction(val index: Int, val target: Any?) : Function0<Any?> {
	override fun invoke(): Any? {
		val unit = Unit
		val none: Any? = null
		when (index) {
			0 -> {
				(target as HighlightInfoDialog2).dismiss()
				return unit
			}
			1 -> {
				val node = (target as ComposeHost).pendingNode
				if (node != null) {
					NodeActions.release(node)
				}
				return unit
			}
			2 -> {
				val activity = target as MultiSelectFilterActivity
				activity.finish()
				return unit
			}
			3 -> {
				// Gives 1.0f once the provided value reaches 1, otherwise 0.3f.
				return if ((target as () -> Float).invoke() >= 1.0f) 1.0f else 0.3f
			}
			4 -> {
				return (target as ValueHolder).value
			}
			5 -> {
				return (target as LazyText).lazyText.value as String
			}
			6 -> {
				val fragment = target as HomeFragment
				// POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices
				// skip the request.
				if (Build.VERSION.SDK_INT >= 33) {
					fragment.activityResultLauncher.launch("android.permission.POST_NOTIFICATIONS")
				}
				return unit
			}
			7 -> {
				return (target as ImageLoaderImpl).requestServiceLazy.value as RequestService
			}
			8 -> {
				return (target as LifecycleBinding).delegate.lazyResult.value as BindingResult
			}
			9 -> {
				return DefaultInAppMessageViewWrapper.b(target as DefaultInAppMessageViewWrapper)
			}
			10 -> {
				val providerSource = target as ProviderSource
				return IndexedAction(1, providerSource)
			}
			11 -> {
				return ConnectPlan.b(target as Handshake)
			}
			12 -> {
				return Http2Connection.E(target as Http2Connection)
			}
			13 -> {
				return RealWebSocket.b(target as RealWebSocket)
			}
			14 -> {
				return RealWebSocket.a(target as WebSocketWriter)
			}
			15 -> {
				val view = target as InsertAdSubjectView
				android.support.v4.media.session.a_2.l(view.trackingEventUseCase, AdInsertionTypingStarted.INSTANCE)
				return unit
			}
			16 -> {
				return target as LayoutSpec
			}
			17 -> {
				// A null target gives null instead of throwing.
				val wrapper = target as ResultWrapper?
				return if (wrapper != null) wrapper.value else none
			}
			18 -> {
				val attachment = target as Attachment
				val originalWidth = attachment.originalWidth
				val width: Float? = if (originalWidth != null) originalWidth.toFloat() else null
				val originalHeight = attachment.originalHeight
				val height: Float? = if (originalHeight != null) originalHeight.toFloat() else null
				// Width over height, for example 1920 / 1080 ≈ 1.78. Null if either dimension is
				// missing. Float division means a zero height gives Infinity or NaN, not an
				// exception.
				return if (width != null && height != null) width / height else none
			}
			19 -> {
				val decoder = target as BitmapDecoder
				val options = BitmapFactory.Options()
				val decodeOptions = decoder.options
				val imageSource = decoder.source
				val rawSource = imageSource.source()
				// Errors from the underlying source are recorded by this wrapper, so they are read
				// back and rethrown after each decode pass.
				val capturing = CapturingSource(rawSource, 1)
				val buffered = IoBuffers.buffer(capturing)
				// First pass only reads the bounds and the mime type
				options.inJustDecodeBounds = true
				// Peeking leaves the buffered bytes unconsumed, so the EXIF read and the full
				// decode can still start from the first byte.
				val boundsPeek = buffered.peek()
				BitmapFactory.decodeStream(SourceInputStream(boundsPeek, 2), null, options)
				val boundsError = capturing.exception as Exception?
				if (boundsError != null) {
					throw boundsError
				}
				options.inJustDecodeBounds = false
				val paint = DecodePaints.paint
				val outMimeType = options.outMimeType
				val exifPolicy = decoder.exifPolicy
				// EXIF orientation 2, 4, 5 and 7 are mirrored. 3 and 4 need 180°, 5 and 8 need
				// 270°, and 6 and 7 need 90°. 1 and unknown values need nothing.
				val exifMimeTypes = ExifMimeTypes.supported
				// Reads the orientation tag to get the flip and the rotation
				val readExif = {
					val debugFlag = ExifReader.debug
					val exifPeek = buffered.peek()
					val exifStream = SourceInputStream(exifPeek, 2)
					val wrappedStream = WrappedInputStream(exifStream, 1)
					val exifReader = ExifReader(wrappedStream)
					val orientation = exifReader.getOrientation()
					val flipped = orientation == 2 || orientation == 7 || orientation == 4 || orientation == 5
					val rotation = when (exifReader.getOrientation()) {
						3, 4 -> 180
						5, 8 -> 270
						6, 7 -> 90
						else -> 0
					}
					ExifData(flipped, rotation)
				}
				// Policy 0 never reads EXIF. Policy 1 reads it only for listed mime types. Policy
				// 2 always reads it.
				val exifData: ExifData = when (exifPolicy.ordinal) {
					0 -> ExifData.NONE
					1 -> if (outMimeType == null || !ExifMimeTypes.supported.contains(outMimeType)) ExifData.NONE else readExif()
					2 -> readExif()
					else -> throw NoWhenBranchMatchedException()
				}
				val rotationDegrees = exifData.rotationDegrees
				val isFlipped = exifData.isFlipped
				val exifError = capturing.exception as Exception?
				if (exifError != null) {
					throw exifError
				}
				options.inMutable = false
				val colorSpace = decodeOptions.colorSpace
				val context = decodeOptions.context
				val size = decodeOptions.size
				if (colorSpace != null) {
					options.inPreferredColorSpace = colorSpace
				}
				options.inPremultiplied = decodeOptions.premultipliedAlpha
				var preferredConfig: Bitmap.Config? = decodeOptions.config
				// A flipped or rotated image is redrawn through a Canvas below, so a missing or
				// HARDWARE config is replaced with ARGB_8888.
				if ((isFlipped || rotationDegrees > 0) && (preferredConfig == null || preferredConfig == Bitmap.Config.HARDWARE)) {
					preferredConfig = Bitmap.Config.ARGB_8888
				}
				// RGB_565 is only chosen for JPEG, which has no alpha. It uses 2 bytes per pixel
				// instead of 4.
				if (decodeOptions.allowRgb565 && preferredConfig == Bitmap.Config.ARGB_8888 && options.outMimeType == "image/jpeg") {
					preferredConfig = Bitmap.Config.RGB_565
				}
				val outConfig = options.outConfig
				val config = Bitmap.Config.RGBA_F16
				// A source that reports RGBA_F16 keeps it, unless a HARDWARE bitmap was requested.
				options.inPreferredConfig = if (outConfig == config && preferredConfig != Bitmap.Config.HARDWARE) config else preferredConfig
				val metadata = imageSource.metadata()
				// Resources at original size are scaled by density instead, for example a 160 dpi
				// asset on a 480 dpi display is scaled 3×.
				if (metadata is ResourceMetadata && size == TargetSize.ORIGINAL) {
					options.inSampleSize = 1
					options.inScaled = true
					options.inDensity = metadata.density
					options.inTargetDensity = context.resources.displayMetrics.densityDpi
				} else {
					var outWidth = options.outWidth
					if (outWidth > 0) {
						val outHeight = options.outHeight
						if (outHeight > 0) {
							// Width and height swap places for quarter turns
							val srcWidth = if (rotationDegrees != 90 && rotationDegrees != 270) outWidth else outHeight
							// From here outWidth holds the upright height: outHeight without a
							// quarter turn, and the stored width with one.
							if (rotationDegrees != 90 && rotationDegrees != 270) {
								outWidth = outHeight
							}
							val scale = decodeOptions.scale
							val original = TargetSize.ORIGINAL
							val dstWidth = if (size == original) srcWidth else SizeUtils.toPx(size.width, scale)
							val dstHeight = if (size == original) outWidth else SizeUtils.toPx(size.height, scale)
							// Power-of-two sample factors per axis. Example: 4000×3000 to
							// 1000×1000 gives 4 and highestOneBit(3) = 2.
							val highestOneBit = Integer.highestOneBit(srcWidth / dstWidth)
							val highestOneBit1 = Integer.highestOneBit(outWidth / dstHeight)
							var max = when (scale.ordinal) {
								0 -> Math.min(highestOneBit, highestOneBit1)
								1 -> Math.max(highestOneBit, highestOneBit1)
								else -> throw NoWhenBranchMatchedException()
							}
							// When the target is larger than the source the division yields 0, so
							// at least 1 is used.
							if (max < 1) {
								max = 1
							}
							options.inSampleSize = max
							val sampleSize = max.toDouble()
							// Scale still needed after sampling. With a sample size of 2 in the
							// example: 1000 / 2000 = 0.5 and 1000 / 1500 ≈ 0.67.
							val widthRatio = dstWidth / (srcWidth / sampleSize)
							val heightRatio = dstHeight / (outWidth / sampleSize)
							var min = when (scale.ordinal) {
								0 -> Math.max(widthRatio, heightRatio)
								1 -> Math.min(widthRatio, heightRatio)
								else -> throw NoWhenBranchMatchedException()
							}
							// With inexact sizes allowed, the decode never upscales past the
							// sampled size.
							if (decodeOptions.allowInexactSize && min > 1.0) {
								min = 1.0
							}
							val isUnscaled = min == 1.0
							options.inScaled = !isUnscaled
							if (!isUnscaled) {
								if (min > 1.0) {
									// The scale is expressed as a density ratio. Int.MAX_VALUE as
									// the larger side keeps the most precision without overflowing
									// an Int.
									options.inDensity = (Int.MAX_VALUE / min).roundToInt()
									options.inTargetDensity = Int.MAX_VALUE
								} else {
									options.inDensity = Int.MAX_VALUE
									options.inTargetDensity = (Int.MAX_VALUE * min).roundToInt()
								}
							}
						} else {
							// Bounds were not read (zero or negative), so the image is decoded
							// unsampled and unscaled.
							options.inSampleSize = 1
							options.inScaled = false
						}
					} else {
						options.inSampleSize = 1
						options.inScaled = false
					}
				}
				// use closes the buffered source once decoding finishes, even if it throws.
				var bitmap1: Bitmap? = buffered.use {
					BitmapFactory.decodeStream(SourceInputStream(buffered, 2), null, options)
				}
				val decodeError = capturing.exception as Exception?
				if (decodeError != null) {
					throw decodeError
				}
				// Reaching here with a null bitmap means the source read fine but the bytes are
				// not a decodable image.
				if (bitmap1 == null) {
					throw IllegalStateException("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
				}
				// Matching the display density keeps BitmapDrawable from rescaling the already
				// sized bitmap.
				bitmap1.density = context.resources.displayMetrics.densityDpi
				if (isFlipped || rotationDegrees > 0) {
					val matrix = Matrix()
					// postScale is applied before postRotate, so the mirror happens before the
					// rotation, both about the center.
					val centerX = bitmap1.width / 2.0f
					val centerY = bitmap1.height / 2.0f
					if (isFlipped) {
						matrix.postScale(-1.0f, 1.0f, centerX, centerY)
					}
					if (rotationDegrees > 0) {
						matrix.postRotate(rotationDegrees.toFloat(), centerX, centerY)
					}
					val bitmapWidth = bitmap1.width.toFloat()
					val bitmapHeight = bitmap1.height.toFloat()
					val bounds = RectF(0.0f, 0.0f, bitmapWidth, bitmapHeight)
					// Rotating a non-square image about its center leaves its bounds off the
					// origin. For example, 200×100 turned 90° spans left 50, top −50, so it is
					// shifted by (−50, 50).
					matrix.mapRect(bounds)
					val left = bounds.left
					if (left != 0.0f || bounds.top != 0.0f) {
						matrix.postTranslate(-left, -bounds.top)
					}
					val bitmap2: Bitmap
					// A quarter turn swaps the output's width and height.
					if (rotationDegrees != 90 && rotationDegrees != 270) {
						val width = bitmap1.width
						val height = bitmap1.height
						val config1 = bitmap1.config
						bitmap2 = Bitmap.createBitmap(width, height, config1 ?: Bitmap.Config.ARGB_8888)
					} else {
						val height = bitmap1.height
						val width = bitmap1.width
						val config1 = bitmap1.config
						bitmap2 = Bitmap.createBitmap(height, width, config1 ?: Bitmap.Config.ARGB_8888)
					}
					Canvas(bitmap2).drawBitmap(bitmap1, matrix, DecodePaints.paint)
					// Only the transformed copy is returned, so the source bitmap is recycled
					// here.
					bitmap1.recycle()
					bitmap1 = bitmap2
				}
				val resources = context.resources
				val drawable = BitmapDrawable(resources, bitmap1)
				// Reported as sampled when pixels were dropped by sampling or changed by density
				// scaling.
				val isSampled = options.inSampleSize > 1 || options.inScaled
				return DecodeResult(drawable, isSampled)
			}
			20 -> {
				return com.braze.models.outgoing.g_2.a(target as DeviceKey)
			}
			21 -> {
				(target as IdProvider).javaClass
				// The cast only checks the target's type. Each call returns a new random id.
				val uuid = UUID.randomUUID()
				val id = uuid.toString()
				return id
			}
			22 -> {
				val viewModel = target as NewAdViewModel
				val fields = viewModel.fieldChangeObserver
				val number = fields.category
				// Nothing is fetched unless both a category and an ad type are set.
				if (number != null) {
					val intValue = number.toInt()
					val adType = fields.adType
					if (adType != null) {
						// Loading is signalled before the fetch starts.
						val loadingState = LoadingState(true)
						viewModel.loadingChangeObserver.subject.onNext(loadingState)
						val disposables = viewModel.disposables as DisposableBag
						val repository = viewModel.storeRepository
						val storeType = StoreType.NEW_AD
						// The fetch runs on the IO scheduler and results arrive on the main
						// thread.
						val scheduled = repository.fetch(StoreRequest(intValue, adType, storeType)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
						val action = NewAdAction(viewModel, 5)
						val single = scheduled.doFinally(action)
						val successCallback = NewAdCallback(viewModel, 11)
						val successAdapter = CallbackAdapter(7, successCallback)
						val errorCallback = NewAdCallback(viewModel, 12)
						// The subscription is kept in the view model's disposables so it can be
						// cleared with them.
						disposables.add(single.subscribe(successAdapter, CallbackAdapter(8, errorCallback)))
					}
				}
				return unit
			}
			23 -> {
				val node = target as ToggleNode
				// Passes the opposite of the current state. This branch does not change checked
				// itself.
				node.onCheckedChange.invoke(!node.checked)
				return unit
			}
			24 -> {
				// The image loader's call factory lambda (ImageModule's { client }) as Coil's network client.
				return ((target as () -> Any?).invoke() as OkHttpClient).asNetworkClient()
			}
			25 -> {
				return com.braze.models.outgoing.event.a_2.b(target as q_2)
			}
			26 -> {
				val activity = target as ComplaintManagementActivity
				activity.finish()
				return unit
			}
			27 -> {
				val activity = target as MyOrdersFilterActivity
				activity.finish()
				return unit
			}
			28 -> {
				val fragment = target as OrdersFragment
				val launcher = fragment.secondaryLauncher
				val defaultValue = DeclarationActivity.DEFAULT_VALUE
				val context = fragment.requireContext()
				// Launched through the fragment's launcher so the result comes back to this
				// fragment.
				launcher.launch(Intent(context, DeclarationActivity::class.java))
				return unit
			}
			else -> {
				val activity = target as SortingTypeActivity
				activity.finish()
				return unit
			}
		}
	}
}
