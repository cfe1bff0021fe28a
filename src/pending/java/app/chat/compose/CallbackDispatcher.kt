package app.chat.compose

import androidx.compose.ui.unit.toSize
import app.login2.ForgotPasswordFragment as AccountFormFragment
import com.oblera.scm.evrezo.features.chat.discussion.data.AdViewState
import adview.AdDetailCallback
import android.content.Intent
import com.oblera.iberica.evrezo.databinding.ViewShopToolbarBinding as ShopsToolbarBinding
import com.google.android.material.textfield.TextInputLayout
import com.oblera.scm.evrezo.d2d.lockers.view.LockersActivity
import com.oblera.scm.evrezo.ui.accountdeletion.view.AccountDeletionAuthenticationActivity
import com.oblera.scm.evrezo.ui.deletereason.view.DeleteReasonActivity
import com.oblera.scm.evrezo.ui.insertad.delivery.view.InsertAdDeliverySelectorView
import com.oblera.scm.evrezo.ui.shop.view.ShopsActivity
import app.orders2.AdState
import app.analytics2.FailedSignUp as AnalyticsEvent
import app.login2.RegistrationFragment
import app.analytics2.ErrorScreenEvent
import io.getstream.chat.android.client.api2.model.response.QueryChannelsResponse
import kotlin.jvm.internal.Ref
import kotlin.math.ceil
import kotlin.math.min
import app.links.FoxpostInfoLink
import app.links.GlsInfoLink
import app.links.LinkEntry
import app.links.MplInfoLink
import app.login.AccountLoginViewModel
import app.login.LoginConfigHolder
import errors.ErrorMessageConverter
import app.login2.RegistrationFragment2
import mapping.IndexMapper
import app.ads3.DeleteReason
import results.ResultItem
import app.shop.chat.ShopLoader as ShopPresenter
import app.chat.handlers.StateSink
import app.conversation.state.SnackBarState.SnackBarIdle as IdleStatus
import app.chat.sync.ChannelInfoViewModel
import app.ui.util.ViewUtils2

/**
 * Single-argument callback whose behaviour is selected by [kind].
 */
class CallbackDispatcher(
    val kind: Int,
    val target: Any?,
) : Function1<Any?, Any?> {
    /**
     * Each kind expects its own types for target and value; a mismatched pair throws
     * ClassCastException from the casts below.
     */
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val function = target as (Map<String, Any?>) -> Any?
                val list = value as List<*>
                val values = LinkedHashMap<String, Any?>()
                // The list must alternate key and value, so an odd size fails here before any
                // entry is stored. For example, ["a", 1, "b", 2] becomes {a=1, b=2}. A repeated
                // key keeps its first position but takes the later value.
                check(list.size % 2 == 0) { "non-zero remainder" }
                for (i in list.indices step 2) {
                    // Every even-index element must be a String, or the cast throws.
                    values[list[i] as String] = list[i + 1]
                }
                return function.invoke(values)
            }
            1 -> {
                val presenter = androidx.compose.runtime.saveable.SaveableStateHolderAccess.parentRegistry(target)
                // Yields true when the holder has no parent registry.
                return presenter?.canBeSaved(value!!) ?: true
            }
            2 -> {
                val presenter = target as ShopPresenter
                val t = value as Throwable?
                android.support.v4.media.session.a_2.l(
                    presenter.router as app.analytics3.EventTracker,
                    ErrorScreenEvent("Shop network error"),
                )
                // The flag is cleared even when no view is attached.
                presenter.loading = false
                val view = presenter.host as ShopsActivity?
                if (view != null) {
                    view.setLoading(false)
                    view.setImageVisible(false)
                    view.setTopInfoVisible(false)
                    ViewUtils2.setVisibleOrGone(view.binding.shopList, false)
                    view.setEmptyViewVisible(false)
                    view.setErrorViewVisible(true)
                }
                return Unit
            }
            3 -> {
                return (target as IndexMapper).map(value as Int?)
            }
            4 -> {
                val expected = target as StateSink
                val actual = value as StateSink
                // Matches only entries whose key differs from the target's key.
                return actual.key() != expected.key()
            }
            5 -> {
                val activity = target as AccountDeletionAuthenticationActivity
                val input = value as TextInputLayout
                val validator = activity.inputValidator
                return validator.isPasswordValid(input, null)
            }
            6 -> {
                val function = target as Function2<Any?, Any?, Any?>
                val focusRequester = b0.e_2.j
                val keyEventStateTracker = value as b0.j_2
                function.invoke(
                    keyEventStateTracker.value,
                    focusRequester.convertFromVector(keyEventStateTracker.velocityVector),
                )
                return Unit
            }
            7 -> {
                val coroutine = target as b1.w_2
                val result = value as s3.g_2
                coroutine.a(result)
                return Unit
            }
            8 -> {
                val root = target as b2.y_2
                // Reading entry.c, creating it and registering it with entry.f all happen under
                // root.g, so within this block only the first caller creates the container. root.i
                // and entry.b must be non-null, or this throws.
                synchronized(root.g) {
                    val entry = root.i!!
                    val viewType = entry.b!!
                    val lease = entry.d
                    val topContainer = entry.c ?: y.d0_2().also {
                        entry.c = it
                        entry.f.m(viewType, it)
                    }
                    entry.b(
                        value,
                        lease,
                        viewType,
                        topContainer,
                    )
                }
                return Unit
            }
            9 -> {
                val root = target as ShopsToolbarBinding
                val state = value as String
                // The clear button shows only while the query text is non-empty.
                ViewUtils2.setVisibleOrGone(root.clearSearchField, state.length > 0)
                return Unit
            }
            10 -> {
                val callback = target as AdDetailCallback
                val viewState = value as AdViewState?
                callback.invoke(viewState!!)
                return Unit
            }
            11 -> {
                val activity = target as () -> Any?
                val t = value as Throwable?
                activity.invoke()
                return Unit
            }
            12 -> {
                val view = target as LoginConfigHolder
                val t = value as Throwable?
                val routing = view.a as RegistrationFragment?
                // The view is read and null-checked twice, so the loading state and the snackbar are
                // each skipped independently when no UI is attached.
                if (routing != null) {
                    routing.hideProgress()
                }
                val policy = view.errorMessageConverter as ErrorMessageConverter
                // A null throwable throws here, before the message or the analytics event is
                // produced.
                val textResId = policy.convert(t!!)
                val debouncedActionHandler = view.a as RegistrationFragment?
                if (debouncedActionHandler != null) {
                    val binding = debouncedActionHandler.binding!!
                    val root = binding.root
                    ViewUtils2.showSnackbar(root, textResId)
                }
                // The event is sent even when no UI is attached.
                android.support.v4.media.session.a_2.l(
                    view.eventTracker as usecase.UseCase<analytics.AnalyticsEvent?, Unit>,
                    AnalyticsEvent(textResId),
                )
                return Unit
            }
            13 -> {
                val presenter = target as AccountLoginViewModel
                val t = value as Throwable?
                val routing = presenter.view as RegistrationFragment2?
                // Both the debouncer reset and the banner call are skipped when no view is
                // attached.
                if (routing != null) {
                    routing.clickDebouncer.reset()
                }
                val loginRouting = presenter.view as RegistrationFragment2?
                if (loginRouting != null) {
                    loginRouting.showAlertBanner(null)
                }
                return Unit
            }
            14 -> {
                val activity = target as DeleteReasonActivity
                val reason = value as DeleteReason
                val resultIntent = Intent()
                    .putExtra(
                        "SELECTED_DELETE_REASON_VALUE",
                        reason.id,
                    )
                // -1 is Activity.RESULT_OK. The result must be set before finish() for the caller
                // to receive it.
                activity.setResult(-1, resultIntent)
                activity.finish()
                return Unit
            }
            15 -> {
                val viewModel = target as ChannelInfoViewModel
                // The value is only type-checked; a non-String throws.
                value as String
                val state = viewModel.mutableState
                // Each pass re-reads the current value, so a concurrent change is carried into the
                // copy. The loop ends only when compareAndSet accepts the pair.
                while (true) {
                    val oldValue = state.value
                    val newValue = oldValue.copy(snackBarState = IdleStatus)
                    if (state.compareAndSet(oldValue, newValue)) {
                        break
                    }
                }
                return Unit
            }
            16 -> {
                val activity = target as ShopsActivity
                val query = value as String
                activity.presenter.search(query)
                return Unit
            }
            17 -> {
                val viewModel = target as c50.g_2
                val response = value as QueryChannelsResponse
                val channels = response.channels
                return channels.map { channelResponse ->
                    viewModel.F(channelResponse)
                }
            }
            18 -> {
                val activity = target as LockersActivity
                val query = value as String
                return activity.filterList(query)
            }
            19 -> {
                val selector = target as InsertAdDeliverySelectorView
                val method = value as AdState
                // The link is chosen by ordinal, so reordering AdState constants changes the
                // mapping. Ordinal 0 and ordinals above 3 open nothing.
                val link: LinkEntry? = when (
                    method.ordinal
                ) {
                    1 -> {
                        GlsInfoLink.glsInfo
                    }
                    2 -> {
                        FoxpostInfoLink.foxpostInfo
                    }
                    3 -> {
                        MplInfoLink.mplInfo
                    }
                    else -> {
                        null
                    }
                }
                if (link != null) {
                    val intent = selector.urlViewIntentFactory.createLinkIntent(link)
                    // Nothing is started when the factory returns no intent.
                    if (intent != null) {
                        selector.activityContext.startActivity(intent)
                    }
                }
                return Unit
            }
            20 -> {
                // Builds the cached border drawing for the current outline.
                val node = target as d0.u
                val cacheScope = value as h2.c_2
                val width = node.r
                val result: hh.i_2
                // The border is built only when the scaled width is non-negative and the value
                // later named minDimension is positive; otherwise the fallback at the end is used.
                if (cacheScope.a() * width >= 0.0f && j2.f_2.c(cacheScope.a.d()) > 0.0f) {
                    // When a4.f_2.b(node.r, 0) holds, the stroke is a fixed 1.
                    val strokeWidth = if (a4.f_2.b(node.r, 0.0f)) {
                        1.0f
                    } else {
                        ceil(cacheScope.a() * node.r)
                    }
                    val minDimension = j2.f_2.c(cacheScope.a.d())
                    // The stroke is capped at half the smaller side, rounded up. For example, a
                    // product of 6 on a 10x7 size gives min(6, ceil(3.5)) = 4, so halfStroke is 2.
                    val strokeWidthPx = min(strokeWidth, ceil(minDimension / 2f))
                    val halfStroke = strokeWidthPx / 2f
                    // Two floats are packed into one Long, the first in the high 32 bits and the
                    // second in the low 32 bits. Here both halves are halfStroke.
                    val topLeft = (halfStroke.toRawBits().toLong() shl 32) or
                        (halfStroke.toRawBits().toLong() and 0xffffffffL)
                    // The size is unpacked the same way: width from the high half, height from the
                    // low half. The border rect shrinks by one stroke per axis, so on 100x40 with
                    // stroke 4 it starts at (2, 2) and measures 96x36.
                    val borderWidth = Float.fromBits((cacheScope.a.d() shr 32).toInt()) - strokeWidthPx
                    val borderHeight = Float.fromBits((cacheScope.a.d() and 0xffffffffL).toInt()) - strokeWidthPx
                    val borderSize = (borderWidth.toRawBits().toLong() shl 32) or
                        (borderHeight.toRawBits().toLong() and 0xffffffffL)
                    val doubleStroke = strokeWidthPx * 2f
                    // When two strokes are wider than the smaller side, opposite edges would
                    // overlap, so the shape is filled instead of stroked. In the 10x7 example, 8 >
                    // 7.
                    val fillArea = doubleStroke > j2.f_2.c(cacheScope.a.d())
                    val outline = node.t.a(
                        cacheScope.a.d(),
                        cacheScope.a.layoutDirection,
                        cacheScope,
                    )
                    if (outline is k2.h0_2) {
                        val brush = node.s
                        val path = outline.a
                        if (fillArea) {
                            result = cacheScope.b(ai0.i_2(18, outline, brush))
                        } else {
                            val colorFilter: k2.l_2?
                            val config: Int
                            if (brush != null) {
                                val tint = k2.r_2.b(1.0f, brush.a)
                                colorFilter = k2.l_2(tint, 5)
                                config = 1
                            } else {
                                colorFilter = null
                                config = 0
                            }
                            val pathBounds = path.d()
                            val top = pathBounds.b
                            val left = pathBounds.a
                            // The cache object and the mask path are created on first use and
                            // reused on later calls.
                            if (node.q == null) {
                                node.q = d0.q_2()
                            }
                            val borderCache = node.q!!
                            var maskPath = borderCache.d
                            if (maskPath == null) {
                                maskPath = k2.k_2.a()
                                borderCache.d = maskPath
                            }
                            maskPath.g()
                            k2.h_2.b(maskPath, pathBounds)
                            maskPath.f(maskPath, path, 0)
                            val cachedBitmap = Ref.ObjectRef<k2.e_2>()
                            // The bitmap size is the path bounds rounded up per axis and packed
                            // the same way. For example, bounds from 0.5 to 10.2 give a width of
                            // 10.
                            val bitmapSize = (ceil(pathBounds.c - left).toInt().toLong() shl 32) or
                                (ceil(pathBounds.d - top).toInt().toLong() and 0xffffffffL)
                            val cache = node.q!!
                            var imageBitmap = cache.a
                            var canvas = cache.b
                            val currentConfig = imageBitmap?.a()
                            // A cached config of 0 accepts any requested config. Any other cached
                            // config must equal the requested one, and no cached bitmap counts as
                            // incompatible.
                            val compatibleConfig = if (currentConfig == null || currentConfig != 0) {
                                currentConfig != null && config == currentConfig
                            } else {
                                true
                            }
                            // The bitmap is reallocated only when it or the canvas is missing,
                            // when it is smaller than the current size, or when its config is
                            // incompatible. A larger compatible bitmap is reused.
                            if (imageBitmap == null || canvas == null ||
                                Float.fromBits((cacheScope.a.d() shr 32).toInt()) > imageBitmap.a.width ||
                                Float.fromBits((cacheScope.a.d() and 0xffffffffL).toInt()) > imageBitmap.a.height ||
                                !compatibleConfig
                            ) {
                                imageBitmap = k2.b0_2.f(
                                    (bitmapSize shr 32).toInt(),
                                    (bitmapSize and 0xffffffffL).toInt(),
                                    config,
                                )
                                cache.a = imageBitmap
                                canvas = k2.b0_2.a(imageBitmap)
                                cache.b = canvas
                            }
                            var drawScope = cache.c
                            if (drawScope == null) {
                                drawScope = m2.c_2()
                                cache.c = drawScope
                            }
                            val drawContext = drawScope.b
                            val drawParams = drawScope.a
                            val size = androidx.compose.ui.unit.IntSize((bitmapSize shr 32).toInt(), bitmapSize.toInt()).toSize()
                            val layoutDirection = cacheScope.a.layoutDirection
                            // The shared draw scope's density, direction, canvas and size are
                            // saved here and restored after drawing, so other users of the scope
                            // see the values they had set.
                            val previousDensity = drawParams.a
                            val previousLayoutDirection = drawParams.b
                            val previousCanvas = drawParams.c
                            val previousSize = drawParams.d
                            drawParams.a = cacheScope
                            drawParams.b = layoutDirection
                            drawParams.c = canvas
                            drawParams.d = size
                            canvas.f()
                            m2.e_2.c0(drawScope, k2.r_2.b, 0L, size, 0.0f, null, 58)
                            // Drawing is shifted by the negative bounds origin, so the path lands
                            // at the bitmap's top-left. The outer finally undoes the shift even if
                            // drawing throws.
                            val translateX = -left
                            val translateY = -top
                            (drawContext.b as g8.i_2).z(translateX, translateY)
                            try {
                                m2.e_2.l0(
                                    drawScope,
                                    outline.a,
                                    brush,
                                    0.0f,
                                    m2.i_2(doubleStroke, 0.0f, 0, 0, 30),
                                    52,
                                )
                                val scopeWidth = Float.fromBits((drawScope.d() shr 32).toInt())
                                // For a width of 100, the scale is 101/100 = 1.01.
                                val scaleX = (scopeWidth + 1f) / Float.fromBits((drawScope.d() shr 32).toInt())
                                val scaleY = (Float.fromBits((drawScope.d() and 0xffffffffL).toInt()) + 1f) /
                                    Float.fromBits((drawScope.d() and 0xffffffffL).toInt())
                                val pivot = drawScope.n0()
                                val savedSize = drawContext.s()
                                // Each save is paired with the restore in the finally, along with
                                // the saved size.
                                drawContext.l().f()
                                try {
                                    (drawContext.b as g8.i_2).y(scaleX, scaleY, pivot)
                                    m2.e_2.l0(drawScope, maskPath, brush, 0.0f, null, 28)
                                } finally {
                                    drawContext.l().p()
                                    drawContext.C(savedSize)
                                }
                            } finally {
                                (drawContext.b as g8.i_2).z(-translateX, -translateY)
                            }
                            canvas.p()
                            drawParams.a = previousDensity
                            drawParams.b = previousLayoutDirection
                            drawParams.c = previousCanvas
                            drawParams.d = previousSize
                            imageBitmap.a.prepareToDraw()
                            cachedBitmap.element = imageBitmap
                            result = cacheScope.b(d0.t_2(pathBounds, cachedBitmap, bitmapSize, colorFilter, 0))
                        }
                    } else if (outline is k2.j0_2) {
                        val brush = node.s
                        val roundRect = outline.a
                        if (se.p_2.n(roundRect)) {
                            val cornerRadius = roundRect.e
                            val stroke = m2.i_2(strokeWidthPx, 0.0f, 0, 0, 30)
                            result = cacheScope.b(
                                d0.s_2(
                                    fillArea,
                                    brush,
                                    cornerRadius,
                                    halfStroke,
                                    strokeWidthPx,
                                    topLeft,
                                    borderSize,
                                    stroke,
                                ),
                            )
                        } else {
                            if (node.q == null) {
                                node.q = d0.q_2()
                            }
                            val borderCache = node.q!!
                            var outlinePath = borderCache.d
                            if (outlinePath == null) {
                                outlinePath = k2.k_2.a()
                                borderCache.d = outlinePath
                            }
                            outlinePath.g()
                            k2.h_2.c(outlinePath, roundRect)
                            if (!fillArea) {
                                val innerPath = k2.k_2.a()
                                // The inner rect is inset by one stroke on every side, and each
                                // corner radius is reduced through d0.o_2.u.
                                val innerRight = roundRect.b() - strokeWidthPx
                                val innerBottom = roundRect.a() - strokeWidthPx
                                val firstRadius = d0.o_2.u(strokeWidthPx, roundRect.e)
                                val secondRadius = d0.o_2.u(strokeWidthPx, roundRect.f)
                                val fourthRadius = d0.o_2.u(strokeWidthPx, roundRect.h)
                                val thirdRadius = d0.o_2.u(strokeWidthPx, roundRect.g)
                                k2.h_2.c(
                                    innerPath,
                                    j2.e_2(
                                        strokeWidthPx,
                                        strokeWidthPx,
                                        innerRight,
                                        innerBottom,
                                        firstRadius,
                                        secondRadius,
                                        thirdRadius,
                                        fourthRadius,
                                    ),
                                )
                                // The inner path is combined with the outline only when stroking;
                                // in fill mode the whole outline is kept.
                                outlinePath.f(outlinePath, innerPath, 0)
                            }
                            result = cacheScope.b(ai0.i_2(17, outlinePath, brush))
                        }
                    } else {
                        // Any other outline type throws.
                        if (outline !is k2.i0_2) {
                            throw androidx.fragment.app.i0_2(0, 0)
                        }
                        val brush = node.s
                        // In fill mode the rect covers the full size from the origin with the
                        // solid style. Otherwise it is inset by half a stroke and stroked.
                        val rectTopLeft = if (fillArea) 0L else topLeft
                        val rectSize = if (fillArea) cacheScope.a.d() else borderSize
                        val style: m2.f_2 = if (fillArea) {
                            m2.h_2.a
                        } else {
                            m2.i_2(strokeWidthPx, 0.0f, 0, 0, 30)
                        }
                        result = cacheScope.b(d0.r_2(brush, rectTopLeft, rectSize, style))
                    }
                } else {
                    result = cacheScope.b(com.oblera.scm.evrezo.network.ad.model.mapper.a_2(2))
                }
                return result
            }
            21 -> {
                val findObstructingCellDirectlyBelow = target as Ref.BooleanRef
                val cell = value as c3.e2_2?
                if (!findObstructingCellDirectlyBelow.element) {
                    // A null cell throws on this cast. The predicate returns true only while the
                    // flag is unset and the cell's o is false. The first cell with o true sets the
                    // flag, and every later call returns false.
                    if ((cell as f0.u1_2).o) {
                        findObstructingCellDirectlyBelow.element = true
                    } else {
                        return true
                    }
                } else {
                    findObstructingCellDirectlyBelow.element = true
                }
                return false
            }
            22 -> {
                val scrollPosition = target as androidx.compose.foundation.ScrollState
                val delta = value as Float
                // The scroll state's own delta handler: the position (with the fraction left from
                // the previous call) is clamped to 0..maxValue, only whole units are applied and
                // the clamped distance is reported when the delta was cut.
                return scrollPosition.dispatchRawDelta(delta)
            }
            23 -> {
                val root = target as com.google.android.gms.internal.measurement.h4_2
                val floatingText = value as w2.s_2
                val textLayoutResult = floatingText.c
                val controller = root.d as d1.y0_2
                // Nothing happens unless controller.k() holds, the text is non-empty and
                // controller.d?.d() is non-null. floatingText.a() runs only after root.f.
                val hasSelection = if (!controller.k() || controller.n().a.b.length == 0) {
                    false
                } else if (controller.d?.d() == null) {
                    false
                } else {
                    root.f(
                        controller.n(),
                        textLayoutResult,
                        false,
                        d1.v_2.d,
                    )
                    true
                }
                if (hasSelection) {
                    floatingText.a()
                }
                return Unit
            }
            24 -> {
                val presenter = target as AccountFormFragment
                val input = value as TextInputLayout
                val validator = presenter.inputValidator
                return validator.validateEmail(input).isValid
            }
            25 -> {
                val presenter = target as ResultItem
                value as Unit
                return io.reactivex.rxjava3.core.Single.just(presenter)
            }
            26 -> {
                val root = target as e1.t1_2
                value as Float
                return root.a().Z(e1.s1_2.a)
            }
            27 -> {
                val root = target as a4.c_2
                value as Float
                return root.Z(e1.e3.a)
            }
            28 -> {
                val viewModel = target as e1.p4_2
                return (value as e1.x1_2).a == viewModel
            }
            else -> {
                val transaction = target as androidx.compose.runtime.MutableIntState
                // The height is the low half of the packed size.
                transaction.intValue = (value as androidx.compose.ui.unit.IntSize).height
                return Unit
            }
        }
    }
}
