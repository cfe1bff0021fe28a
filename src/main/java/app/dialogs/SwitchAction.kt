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
import okio.buffer
import app.drawer.OrdersFragment
import coil3.network.okhttp.asNetworkClient
import app.home.HomeFragment
import app.identity.IdProvider
import coil3.decode.BitmapFactoryDecoder as BitmapDecoder
import coil3.decode.DecodeResult
import coil3.decode.ExifData
import coil3.decode.ResourceMetadata
import app.imageloader2.ImageLoaderImpl
import coil3.request.RequestService
import coil3.size.Size as TargetSize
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
import app.text.LazyText
import app.ui.compose4.ComposeHost
import app.ui.nodes.NodeActions
import androidx.compose.foundation.selection.ToggleableNode as ToggleNode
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
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.ws.RealWebSocket
import okhttp3.internal.ws.WebSocketWriter
import okhttp3.internal.closeQuietly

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
				// Braze's log message for the view that gets the focus back once an in-app message
				// closes (the served SDK's own lambda, package-private to it).
				val wrapper = target as DefaultInAppMessageViewWrapper
				return (app.interop.LibraryBlocks.construct(
					"com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper\$closeInAppMessageView\$2", wrapper
				) as () -> Any?).invoke()
			}
			10 -> {
				val providerSource = target as ProviderSource
				return IndexedAction(1, providerSource)
			}
			11 -> {
				// okhttp 5's pin check reads the handshake's peer chain (ConnectPlan is not in the served
				// okhttp 4): the certificates as X.509 ones, written here.
				return (target as Handshake).peerCertificates.map { it as java.security.cert.X509Certificate }
			}
			12 -> {
				// okhttp 5's task that sends the degraded-connection ping; the served okhttp 4 runs the
				// same write in its own task.
				(target as Http2Connection).writePing(false, Http2Connection.DEGRADED_PING, 0)
				return unit
			}
			13 -> {
				// okhttp 5's task that cancels a web socket whose frame write timed out.
				(target as RealWebSocket).cancel()
				return unit
			}
			14 -> {
				// okhttp 5's task that closes the web socket's writer once it is done.
				(target as WebSocketWriter).closeQuietly()
				return unit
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
				// Coil's decode of the decoder's source (its source, options and paint are private to
				// it): bounds, EXIF orientation, sampling and the redraw of a turned image, through its
				// public call.
				return kotlinx.coroutines.runBlocking { decoder.decode() }
			}
			20 -> {
				// Braze's log message for a device key its allowlist leaves out of the export (the
				// served SDK's own lambda).
				return bo.app.bp(target as DeviceKey).invoke()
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
				// Passes the opposite of the current state to the node's callback (foundation's
				// ToggleableNode click, private to it). This branch does not change checked itself.
				app.dispatch2.LibraryPrivates.call(ToggleNode::class.java, null, "_onClick\$lambda\$1", node)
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
