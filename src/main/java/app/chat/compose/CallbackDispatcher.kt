package app.chat.compose

import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.AnimationScope
import androidx.compose.ui.unit.toSize
import androidx.compose.foundation.BorderModifierNode
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.isSimple
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.ImageBitmapConfig
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.graphics.drawscope.scale
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import kotlin.math.max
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
// Inferred from its callers: IndexMapper is NetworkBoxIdToBoxTypeMapper.
import com.oblera.scm.evrezo.network.delivery.model.mapper.NetworkBoxIdToBoxTypeMapper as IndexMapper
import app.ads3.DeleteReason
import app.shop.chat.ShopLoader as ShopPresenter
import sh.calvin.reorderable.LazyCollectionItemInfo as StateSink
import app.conversation.state.SnackBarState.SnackBarIdle as IdleStatus
import app.chat.sync.ChannelInfoViewModel
import app.ui.util.ViewUtils2
import app.interop.LibraryBlocks
import app.dispatch2.LibraryPrivates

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
                val expected = target as StateSink<*>
                val actual = value as StateSink<*>
                // Matches only entries whose key differs from the target's key.
                return actual.key != expected.key
            }
            5 -> {
                val activity = target as AccountDeletionAuthenticationActivity
                val input = value as TextInputLayout
                val validator = activity.inputValidator
                return validator.isPasswordValid(input, null)
            }
            6 -> {
                val function = target as Function2<Any?, Any?, Any?>
                val focusRequester = Float.VectorConverter
                val keyEventStateTracker = value as AnimationScope<Float, AnimationVector1D>
                function.invoke(
                    keyEventStateTracker.value,
                    focusRequester.convertFromVector(keyEventStateTracker.velocityVector),
                )
                return Unit
            }
            7 -> {
                // The text field's IME action (foundation's CoreTextField hands it to its keyboard
                // action runner).
                val coroutine = target as androidx.compose.foundation.text.KeyboardActionRunner
                val result = value as androidx.compose.ui.text.input.ImeAction
                coroutine.runAction(result)
                return Unit
            }
            8 -> {
                val root = target as androidx.compose.runtime.snapshots.SnapshotStateObserver
                // The observer's read callback (SnapshotStateObserver.readObserver: under the
                // observer's lock the read is recorded for the scope being observed, its read set
                // created on the scope's first read): the library's own.
                (LibraryPrivates.get(androidx.compose.runtime.snapshots.SnapshotStateObserver::class.java, root, "readObserver") as (Any?) -> Unit)
                    .invoke(value)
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
                val viewModel = target as chat.ChannelResponseMapper
                val response = value as QueryChannelsResponse
                val channels = response.channels
                return channels.map { channelResponse ->
                    viewModel.toChannel(channelResponse)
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
                // Builds the cached border drawing for the current outline: foundation's border
                // node's draw cache, on the node's width, brush and shape. The node keeps its bitmap
                // cache private, so the bitmap, its canvas and the mask path are made for each build.
                val node = target as BorderModifierNode
                val cacheScope = value as CacheDrawScope
                val width = node.width.value
                val result: DrawResult
                // The border is built only when the scaled width is non-negative and the smaller
                // side is positive; otherwise only the content is drawn.
                if (cacheScope.density * width >= 0.0f && cacheScope.size.minDimension > 0.0f) {
                    // A hairline (zero) width strokes a fixed 1.
                    val strokeWidth = if (node.width == 0.dp) {
                        1.0f
                    } else {
                        ceil(cacheScope.density * width)
                    }
                    val minDimension = cacheScope.size.minDimension
                    // The stroke is capped at half the smaller side, rounded up. For example, a
                    // product of 6 on a 10x7 size gives min(6, ceil(3.5)) = 4, so halfStroke is 2.
                    val strokeWidthPx = min(strokeWidth, ceil(minDimension / 2f))
                    val halfStroke = strokeWidthPx / 2f
                    val topLeft = Offset(halfStroke, halfStroke)
                    // The border rect shrinks by one stroke per axis, so on 100x40 with stroke 4 it
                    // starts at (2, 2) and measures 96x36.
                    val borderSize = Size(cacheScope.size.width - strokeWidthPx, cacheScope.size.height - strokeWidthPx)
                    // When two strokes are wider than the smaller side, opposite edges would
                    // overlap, so the shape is filled instead of stroked. In the 10x7 example, 8 >
                    // 7.
                    val fillArea = strokeWidthPx * 2f > minDimension
                    val outline = node.shape.createOutline(cacheScope.size, cacheScope.layoutDirection, cacheScope)
                    val brush = node.brush
                    if (outline is Outline.Generic) {
                        val path = outline.path
                        if (fillArea) {
                            result = cacheScope.onDrawWithContent {
                                drawContent()
                                drawPath(path, brush)
                            }
                        } else {
                            // A solid colour is drawn into an alpha mask tinted with it; other
                            // brushes need a full colour bitmap.
                            val colorFilter = if (brush is SolidColor) ColorFilter.tint(brush.value, BlendMode.SrcIn) else null
                            val config = if (brush is SolidColor) ImageBitmapConfig.Alpha8 else ImageBitmapConfig.Argb8888
                            val pathBounds = path.getBounds()
                            val maskPath = Path()
                            maskPath.addRect(pathBounds)
                            maskPath.op(maskPath, path, PathOperation.Difference)
                            // The bitmap size is the path bounds rounded up per axis. For example,
                            // bounds from 0.5 to 10.2 give a width of 10.
                            val bitmapSize = IntSize(ceil(pathBounds.width).toInt(), ceil(pathBounds.height).toInt())
                            val imageBitmap = ImageBitmap(bitmapSize.width, bitmapSize.height, config)
                            val drawScope = CanvasDrawScope()
                            drawScope.draw(cacheScope, cacheScope.layoutDirection, Canvas(imageBitmap), bitmapSize.toSize()) {
                                drawRect(Color.Black, size = size, blendMode = BlendMode.Clear)
                                // Drawing is shifted by the negative bounds origin, so the path
                                // lands at the bitmap's top-left.
                                translate(-pathBounds.left, -pathBounds.top) {
                                    drawPath(path, brush, style = Stroke(strokeWidthPx * 2f))
                                    // For a width of 100, the scale is 101/100 = 1.01.
                                    scale((size.width + 1f) / size.width, (size.height + 1f) / size.height) {
                                        drawPath(maskPath, brush, blendMode = BlendMode.Clear)
                                    }
                                }
                            }
                            imageBitmap.prepareToDraw()
                            result = cacheScope.onDrawWithContent {
                                drawContent()
                                translate(pathBounds.left, pathBounds.top) {
                                    drawImage(imageBitmap, srcSize = bitmapSize, colorFilter = colorFilter)
                                }
                            }
                        }
                    } else if (outline is Outline.Rounded) {
                        val roundRect = outline.roundRect
                        if (roundRect.isSimple) {
                            val cornerRadius = roundRect.topLeftCornerRadius
                            val stroke = Stroke(strokeWidthPx)
                            result = cacheScope.onDrawWithContent {
                                drawContent()
                                if (fillArea) {
                                    drawRoundRect(brush, cornerRadius = cornerRadius)
                                } else if (cornerRadius.x < halfStroke) {
                                    // Corners tighter than half the stroke: the inner rect is cut
                                    // out of the filled shape.
                                    clipRect(strokeWidthPx, strokeWidthPx, size.width - strokeWidthPx, size.height - strokeWidthPx, ClipOp.Difference) {
                                        drawRoundRect(brush, cornerRadius = cornerRadius)
                                    }
                                } else {
                                    val inset = CornerRadius(max(0f, cornerRadius.x - halfStroke), max(0f, cornerRadius.y - halfStroke))
                                    drawRoundRect(brush, topLeft, borderSize, inset, style = stroke)
                                }
                            }
                        } else {
                            val outlinePath = Path()
                            outlinePath.addRoundRect(roundRect)
                            if (!fillArea) {
                                // The inner rect is inset by one stroke on every side, and each
                                // corner radius is reduced by the stroke.
                                fun inset(radius: CornerRadius) = CornerRadius(max(0f, radius.x - strokeWidthPx), max(0f, radius.y - strokeWidthPx))
                                val innerPath = Path()
                                innerPath.addRoundRect(
                                    RoundRect(
                                        strokeWidthPx,
                                        strokeWidthPx,
                                        roundRect.width - strokeWidthPx,
                                        roundRect.height - strokeWidthPx,
                                        inset(roundRect.topLeftCornerRadius),
                                        inset(roundRect.topRightCornerRadius),
                                        inset(roundRect.bottomRightCornerRadius),
                                        inset(roundRect.bottomLeftCornerRadius),
                                    ),
                                )
                                // The inner path is cut out only when stroking; in fill mode the
                                // whole outline is kept.
                                outlinePath.op(outlinePath, innerPath, PathOperation.Difference)
                            }
                            result = cacheScope.onDrawWithContent {
                                drawContent()
                                drawPath(outlinePath, brush)
                            }
                        }
                    } else {
                        // Any other outline type throws.
                        if (outline !is Outline.Rectangle) {
                            throw androidx.fragment.app.i0_2(0, 0)
                        }
                        // In fill mode the rect covers the full size from the origin with the
                        // solid style. Otherwise it is inset by half a stroke and stroked.
                        val rectTopLeft = if (fillArea) Offset.Zero else topLeft
                        val rectSize = if (fillArea) cacheScope.size else borderSize
                        val style: DrawStyle = if (fillArea) Fill else Stroke(strokeWidthPx)
                        result = cacheScope.onDrawWithContent {
                            drawContent()
                            drawRect(brush, rectTopLeft, rectSize, style = style)
                        }
                    }
                } else {
                    result = cacheScope.onDrawWithContent {
                        drawContent()
                    }
                }
                return result
            }
            21 -> {
                val findObstructingCellDirectlyBelow = target as Ref.BooleanRef
                val cell = value as androidx.compose.ui.node.TraversableNode?
                if (!findObstructingCellDirectlyBelow.element) {
                    // A null cell throws on this cast. The predicate returns true only while the
                    // flag is unset and the scrollable container is disabled. The first enabled one
                    // sets the flag, and every later call returns false.
                    if ((cell as androidx.compose.foundation.gestures.ScrollableContainerNode).enabled) {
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
                @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
                val root = target as androidx.compose.foundation.text.selection.MouseSelectionObserver
                val floatingText = value as androidx.compose.ui.input.pointer.PointerInputChange
                // A mouse drag that extends a text field's selection (the selection gestures' mouse
                // drag): the observer's own onExtendDrag (an enabled field with text and a layout
                // moves the selection to the drag position) tells whether the change is consumed.
                @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
                val hasSelection = root.onExtendDrag(floatingText.position)
                if (hasSelection) {
                    floatingText.consume()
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
                // The item is handed on as it is (its type, results.ResultItem, stands nowhere).
                val presenter = target!!
                value as Unit
                return io.reactivex.rxjava3.core.Single.just(presenter)
            }
            26 -> {
                // The drawer's positional threshold (DrawerState's anchored drag: its density, its
                // 56 dp threshold in pixels): the library's own lambda.
                return (LibraryBlocks.construct("androidx.compose.material.DrawerState\$anchoredDraggableState\$1", target) as (Any?) -> Any?)
                    .invoke(value as Float)
            }
            27 -> {
                // The modal bottom sheet's positional threshold over the captured density: the
                // library's own lambda.
                return (LibraryBlocks.construct("androidx.compose.material.ModalBottomSheetState\$anchoredDraggableState\$1", target) as (Any?) -> Any?)
                    .invoke(value as Float)
            }
            28 -> {
                // Whether a snackbar host's fade item shows the captured snackbar (material's
                // SnackbarHost: item key == the current SnackbarData): the library's own lambda.
                return (LibraryBlocks.construct(
                    "androidx.compose.material.SnackbarHostKt\$FadeInFadeOutWithScale\$1\$1\$opacity\$1\$1\$1",
                    target
                ) as (Any?) -> Any?).invoke(value)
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
