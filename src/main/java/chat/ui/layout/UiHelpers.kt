/*
 * Gathers static helpers for view attributes, device and chat-client queries, and edge effects,
 * plus Compose building blocks: a snapping pager, lazy list wrappers, a snackbar host, a checkbox
 * row, a thread participants label and a press tracker, and a lookup of property signatures from
 * Kotlin metadata. All helpers live in the companion object, and none of them calls the class's
 * abstract members. The pager path runs pagerWithDefaults, then pager, then defaultItemContent,
 * then extendedItemContent, then ChatUiUtils.ScrollableColumn; MediaGalleryState carries page
 * state between the pager's effects and the snapping fling behaviour. The client helpers all read
 * the same client singleton, imported as ChannelOptions.
 */
package chat.ui.layout

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.InputFilter
import android.text.method.TransformationMethod
import android.util.TypedValue
import android.view.View
import android.widget.EdgeEffect
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.TintTypedArray
import androidx.compose.animation.rememberSplineBasedDecay
import androidx.compose.foundation.OverscrollEffect
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberOverscrollEffect
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxColors
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import io.getstream.chat.android.models.User
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.widget.EdgeEffectCompat
import io.getstream.chat.android.client.ChatClient as ChannelOptions
import app.chat.ui5.ChatUiUtils
import app.color.ColorSwatch
import app.state2.ConsumeFlingConnection
import app.state2.MediaGalleryState
import app.state2.PageScope
import app.state2.PagerFlingDefaults
import apptheme.appColors
import apptheme.appTypography
import io.getstream.chat.android.compose.ui.theme.LocalColors as LocalChatColors
import io.getstream.chat.android.compose.ui.theme.LocalTypography as LocalChatTypography
import crashguard.CrashGuard as CrashShield
import kotlin.reflect.jvm.internal.impl.load.kotlin.MemberSignature
import kotlin.reflect.jvm.internal.impl.load.kotlin.MemberSignature.Companion as MemberSignatures
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.TypeTable
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.ProtoBufUtilKt
import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf
import kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.JvmProtoBufUtil
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import app.ui.callbacks.ChatUiHelper
import snapper.SnapAnimationDefaults
import snapper.SnapFlingBehavior
import snapper.SnapLayoutInfo
import snapper.SnapOffsets

/**
 * Subclasses supply the collapse, expand, input and interactivity members. The companion helpers
 * below are independent of them and can be called without any instance.
 */
abstract class UiHelpers {

    abstract fun setCollapsed(collapsed: Boolean)

    abstract fun setExpanded(expanded: Boolean)

    /**
     * The signature lets an implementation return null instead of a wrapped method, and
     * filterInputs may likewise return null instead of an array.
     */
    abstract fun wrapTransformationMethod(
        transformationMethod: TransformationMethod
    ): TransformationMethod?

    abstract fun filterInputs(inputs: Array<InputFilter>): Array<InputFilter>?

    abstract fun isInteractive(): Boolean

    companion object {

        @JvmStatic
        @Suppress("DEPRECATION")
        fun resolveDimensionPixelSize(
            context: Context,
            typedArray: TypedArray,
            index: Int,
            defaultValue: Int
        ): Int {
            // When the attribute holds a theme attribute reference (TYPE_ATTRIBUTE), its data is
            // the referenced attribute id. That id is resolved against the context's theme, and
            // the temporary array is recycled before returning. Any other value is read directly
            // from the given array, and defaultValue is used when nothing resolves.
            val typedValue = TypedValue()
            return if (typedArray.getValue(index, typedValue) && typedValue.type == TypedValue.TYPE_ATTRIBUTE) {
                val obtained = context.theme.obtainStyledAttributes(intArrayOf(typedValue.data))
                val dimensionPixelSize = obtained.getDimensionPixelSize(0, defaultValue)
                obtained.recycle()
                dimensionPixelSize
            } else {
                typedArray.getDimensionPixelSize(index, defaultValue)
            }
        }

        @JvmStatic
        fun resolveDrawable(
            context: Context,
            typedArray: TypedArray,
            index: Int
        ): Drawable? {
            // Loading by resource id through ContextCompat is tried first. The code falls back to
            // the array's own getDrawable when the index has no value, when the id is 0 (for
            // example a literal colour with no resource behind it), or when ContextCompat returns
            // null.
            if (typedArray.hasValue(index)) {
                val resourceId = typedArray.getResourceId(index, 0)
                if (resourceId != 0) {
                    val drawable = ContextCompat.getDrawable(context, resourceId)
                    if (drawable != null) {
                        return drawable
                    }

                }
            }
            return typedArray.getDrawable(index)
        }

        @JvmStatic
        fun resolveColorStateList(
            context: Context,
            typedArray: TypedArray,
            index: Int
        ): ColorStateList? {
            // Uses the same resolution order as resolveDrawable. A resource id goes through
            // AppCompatResources first, and the array's own getColorStateList is used when there
            // is no value, the id is 0, or the lookup yields null.
            if (typedArray.hasValue(index)) {
                val resourceId = typedArray.getResourceId(index, 0)
                if (resourceId != 0) {
                    val colorStateList = AppCompatResources.getColorStateList(context, resourceId)
                    if (colorStateList != null) {
                        return colorStateList
                    }

                }
            }
            return typedArray.getColorStateList(index)
        }

        @JvmStatic
        fun resolveColorStateListFromBinding(
            context: Context,
            binding: TintTypedArray,
            index: Int
        ): ColorStateList? {
            // The resource id is read from the wrapped plain TypedArray. The fallback, however,
            // goes through the TintTypedArray itself, so its own colour handling applies when
            // there is no resource id.
            val wrapped = binding.wrappedTypeArray
            if (wrapped.hasValue(index)) {
                val resourceId = wrapped.getResourceId(index, 0)
                if (resourceId != 0) {
                    val colorStateList = AppCompatResources.getColorStateList(context, resourceId)
                    if (colorStateList != null) {
                        return colorStateList
                    }

                }
            }
            return binding.getColorStateList(index)
        }

        // UTF-8 continuation bytes lie in -128..-65; anything above starts a code point.
        @JvmStatic
        fun isUtf8CodePointStart(byte: Byte): Boolean {
            return byte > -65
        }

        @JvmStatic
        fun checkElementsNotNull(count: Int, array: Array<out Any?>) {
            // Only the first count slots are checked, so later nulls pass unnoticed. A count of 0
            // checks nothing, and a count larger than the array makes the indexing throw before
            // any null test. The message names the first null index found, for example "at index
            // 2".
            for (index in 0 until count) {
                if (array[index] == null) {
                    throw NullPointerException("at index $index")
                }
            }
        }

        @JvmStatic
        fun buildDeviceInfo(): String {
            // Builds one pipe-separated line: the client's version prefix joined directly to the
            // fixed version text, then os, api_version, device_vendor, device_model and
            // offline_enabled, the last always false. A device on API 33 with release 13 yields
            // "…|os=Android
            // 13|api_version=33|device_vendor=<MANUFACTURER>|device_model=<MODEL>|offline_enabled=false".
            var sb = ChannelOptions.versionPrefix() + "6.12.0"
            val model = Build.MODEL
            val manufacturer = Build.MANUFACTURER
            val apiLevel = Build.VERSION.SDK_INT
            val osVersion = "Android " + Build.VERSION.RELEASE
            val builder = StringBuilder()
            builder.append(sb)
            builder.append("|os=")
            builder.append(osVersion)
            builder.append("|api_version=")
            builder.append(apiLevel)
            builder.append("|device_vendor=")
            builder.append(manufacturer)
            builder.append("|device_model=")
            builder.append(model)
            builder.append("|offline_enabled=")
            builder.append(false)
            sb = builder.toString()
            return sb
        }

        @JvmStatic
        fun isEmulator(): Boolean {
            // The checks run in a fixed order and stop at the first emulator sign. Sign one is a
            // fingerprint starting with "generic" or "unknown". Sign two is a model containing one
            // of three marker strings. Sign three is a manufacturer containing the listed name.
            // Sign four is brand and device both starting with "generic". Each of these returns
            // true.
            val fingerprint = Build.FINGERPRINT
            if (!fingerprint.startsWith("generic") && !fingerprint.startsWith("unknown")) {
                val model = Build.MODEL
                if (!model.contains("google_sdk") && !model.contains("Emulator")
                    && !model.contains("Android SDK built for x86")
                ) {
                    val manufacturer = Build.MANUFACTURER
                    if (!manufacturer.contains("Genymotion")) {
                        val brand = Build.BRAND
                        if (brand.startsWith("generic")) {
                            val device = Build.DEVICE
                            if (device.startsWith("generic")) {
                                return true
                            }
                        }
                        // A device with no earlier sign is reported as real unless PRODUCT is
                        // exactly "google_sdk". In that case control falls through to the final
                        // return true.
                        if ("google_sdk" != Build.PRODUCT) {
                            return false
                        }
                    }
                }
            }
            return true
        }

        @JvmStatic
        fun isLargeFontScale(context: Context): Boolean {
            // Uses an inclusive threshold: a font scale of 1.3 counts as large, while 1.15 does
            // not.
            return context.resources.configuration.fontScale >= 1.3f
        }

        @JvmStatic
        fun isClientInitialized(): Boolean {
            // Reports only whether the singleton exists; it does not build or fetch anything.
            return ChannelOptions.instance != null
        }

        @JvmStatic
        fun requireInitializedClient(): ChannelOptions {
            // Gives a caller-facing message when the client is missing. getClientInstance then
            // reads the singleton again and has its own message for the same case.
            if (!isClientInitialized()) {
                throw IllegalStateException("ChatClient should be initialized first!")
            }
            return getClientInstance()
        }

        @JvmStatic
        fun getClientInstance(): ChannelOptions {
            // Reads the nullable singleton once and throws IllegalStateException rather than
            // returning null, so callers always get a non-null client.
            val instanceOrNull = ChannelOptions.instance
                ?: throw IllegalStateException("ChatClient.Builder::build() must be called before obtaining ChatClient instance")
            return instanceOrNull
        }

        @JvmStatic
        fun getRootView(activity: Activity?): View? {
            // When CrashShield reports this class as crashing, the method returns null before it
            // touches the activity.
            if (CrashShield.isObjectCrashing(UiHelpers::class.java)) {
                return null
            }
            if (activity == null) {
                return null
            }
            // A null activity or a null window gives null. An Exception while reaching the decor
            // view is dropped and also yields null. Any other Throwable is passed to
            // CrashShield.handleThrowable, and null is still returned.
            try {
                val window = activity.window ?: return null
                return window.decorView.rootView
            } catch (e: Exception) {
                // Ordinary failures simply yield no root view.
            } catch (e: Throwable) {
                CrashShield.handleThrowable(UiHelpers::class.java, e)
            }
            return null
        }

        @JvmStatic
        fun getEdgeEffectDistance(edgeEffect: EdgeEffect): Float {
            // Below API 31 no distance is read and the effect is reported as fully relaxed (0).
            return if (Build.VERSION.SDK_INT >= 31) {
                EdgeEffectCompat.getDistance(edgeEffect)
            } else {
                0.0f
            }
        }

        @JvmStatic
        @Suppress("DEPRECATION")
        fun pullEdgeEffect(
            edgeEffect: EdgeEffect,
            deltaDistance: Float,
            displacement: Float
        ): Float {
            // On API 31 and above, the amount the effect actually consumed comes back from
            // onPullDistance. On older levels the pull is applied with onPull, and the whole
            // deltaDistance is reported as consumed.
            if (Build.VERSION.SDK_INT >= 31) {
                return EdgeEffectCompat.onPullDistance(edgeEffect, deltaDistance, displacement)
            }
            EdgeEffectCompat.onPull(edgeEffect, deltaDistance, displacement)
            return deltaDistance
        }

        @JvmStatic
        @Composable
        fun pager(
            count: Int,
            modifier: Modifier,
            state: MediaGalleryState,
            itemSpacing: Dp,
            flingBehavior: FlingBehavior,
            contentPadding: PaddingValues,
            userScrollEnabled: Boolean,
            verticalAlignment: Alignment.Vertical,
            horizontalAlignment: Alignment.Horizontal = Alignment.CenterHorizontally,
            colorSpec: @Composable PageScope.(page: Int) -> Unit
        ) {
            // A count of 0 is allowed and produces an empty list. A negative count throws
            // IllegalArgumentException.
            require(count >= 0) { "pageCount must be >= 0" }

            // Publishes a lambda that the state can call to read the current snap animation
            // target. It yields null whenever the fling behaviour is not a SnapFlingBehavior. The
            // lambda is re-created only when flingBehavior changes.
            state.flingTarget.value = remember(flingBehavior) {
                { (flingBehavior as? SnapFlingBehavior)?.animationTarget }
            }

            LaunchedEffect(count) {
                // Clamps the current page into range whenever count changes. With count 3 and
                // current page 5, min(2, 5) gives 2. With count 0, min(-1, current) gives -1,
                // which is raised to 0.
                state.currentPage = minOf(count - 1, state.currentPage).coerceAtLeast(0)
            }
            LaunchedEffect(state) {
                // Calls onScrollFinished each time isScrollInProgress becomes false. The collector
                // is restarted only when a different state object is passed in.
                snapshotFlow { state.isScrollInProgress }
                    .filter { !it }
                    .collect { state.onScrollFinished() }
            }
            LaunchedEffect(state) {
                // Runs updateCurrentPage only when the visible page index actually changes.
                // distinctUntilChanged drops repeated equal values.
                snapshotFlow { state.visiblePageIndex }
                    .distinctUntilChanged()
                    .collect { state.updateCurrentPage() }
            }
            val density = LocalDensity.current
            LaunchedEffect(density, state, itemSpacing) {
                // Stores the spacing in whole pixels on the state so that paging arithmetic there
                // need not know the density. It is recomputed when the density, state or spacing
                // changes.
                with(density) { state.itemSpacing = itemSpacing.roundToPx() }
            }

            // Creates one PageScope per state and shares it across all pages. The fling-consuming
            // connection below has no key, so it is created once for the composable's lifetime.
            val pagerScope = remember(state) { PageScope() }
            val consumeFlingConnection = remember { ConsumeFlingConnection(true, state) }

            // The spacedBy arrangement places itemSpacing between pages and applies
            // horizontalAlignment to the row as a whole. The horizontal list itself comes from
            // defaultItemContent.
            defaultItemContent(
                modifier,
                state.lazyListState,
                contentPadding,
                Arrangement.spacedBy(itemSpacing, horizontalAlignment),
                verticalAlignment,
                flingBehavior,
                userScrollEnabled
            ) {
                // Each page sits in its own Box carrying the nested scroll connection, so fling
                // handling inside a page goes through ConsumeFlingConnection before reaching the
                // pager. The page content receives its index from 0 to count - 1.
                items(count) { page ->
                    Box(Modifier.nestedScroll(consumeFlingConnection)) {
                        pagerScope.colorSpec(page)
                    }
                }
            }
        }

        @JvmStatic
        @Composable
        fun pagerWithDefaults(
            count: Int,
            modifier: Modifier,
            state: MediaGalleryState,
            itemSpacing: Dp = 0.dp,
            paddingValues: PaddingValues = PaddingValues(0.dp),
            verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
            flingBehavior: FlingBehavior = run {
                // Snaps to single pages, leaving room for the trailing content padding.
                val endContentPadding = paddingValues.calculateEndPadding(LayoutDirection.Ltr)
                // The default fling behaviour snaps page starts to the start edge
                // (SnapOffsets.Start). It uses a spline decay for the fling and a spring to
                // settle, and limits each fling to PagerFlingDefaults.singlePageDistance.
                val decayAnimationSpec = rememberSplineBasedDecay<Float>()
                val springAnimationSpec = SnapAnimationDefaults.springSpec
                // The layout info is kept across recompositions for the same list state. Its end
                // padding is written on every composition, so a change in paddingValues reaches
                // the snapping logic without rebuilding it.
                val layoutInfo = remember(state.lazyListState, SnapOffsets.Start) {
                    SnapLayoutInfo(state.lazyListState, SnapOffsets.Start)
                }
                // The end padding is always computed as if the layout were left-to-right, then
                // rounded to pixels with the current density.
                layoutInfo.endContentPadding.value = with(LocalDensity.current) {
                    endContentPadding.roundToPx()
                }
                remember(layoutInfo, decayAnimationSpec, springAnimationSpec, PagerFlingDefaults.singlePageDistance) {
                    SnapFlingBehavior(layoutInfo, decayAnimationSpec, springAnimationSpec, PagerFlingDefaults.singlePageDistance)
                }
            },
            userScrollEnabled: Boolean = true,
            colorSpec: @Composable PageScope.(page: Int) -> Unit
        ) {
            // Forwards every argument unchanged. Only colorSpec is named, because
            // horizontalAlignment keeps its default in pager.
            pager(
                count,
                modifier,
                state,
                itemSpacing,
                flingBehavior,
                paddingValues,
                userScrollEnabled,
                verticalAlignment,
                colorSpec = colorSpec
            )
        }

        @JvmStatic
        @Composable
        fun replyList(
            modifier: Modifier,
            state: LazyListState = rememberLazyListState(),
            paddingValues: PaddingValues = PaddingValues(0.dp),
            reverseLayout: Boolean = false,
            verticalArrangement: Arrangement.Vertical =
                if (!reverseLayout) Arrangement.Top else Arrangement.Bottom,
            horizontalAlignment: Alignment.Horizontal = Alignment.Start,
            flingBehavior: FlingBehavior = ScrollableDefaults.flingBehavior(),
            userScrollEnabled: Boolean = true,
            overscrollEffect: OverscrollEffect? = rememberOverscrollEffect(),
            content: LazyListScope.() -> Unit
        ) {
            // Arguments are positional, so their order must match ScrollableColumn's parameter
            // list. Here reverseLayout is passed through and the second flag is true, with
            // horizontalAlignment and verticalArrangement in the first slot pair and nulls in the
            // second. The content lambda is cast to an untyped function before it is passed on.
            ChatUiUtils.ScrollableColumn(
                modifier,
                state,
                paddingValues,
                reverseLayout,
                true,
                flingBehavior,
                userScrollEnabled,
                overscrollEffect,
                horizontalAlignment,
                verticalArrangement,
                null,
                null,
                content as (Any?) -> Unit, currentComposer, 0, 0, 0
            )
        }

        @JvmStatic
        @Composable
        fun labeledReplyList(
            modifier: Modifier = Modifier,
            state: LazyListState = rememberLazyListState(),
            paddingValues: PaddingValues = PaddingValues(0.dp),
            reverseLayout: Boolean = false,
            verticalArrangement: Arrangement.Vertical =
                if (!reverseLayout) Arrangement.Top else Arrangement.Bottom,
            horizontalAlignment: Alignment.Horizontal = Alignment.Start,
            flingBehavior: FlingBehavior = ScrollableDefaults.flingBehavior(),
            userScrollEnabled: Boolean = true,
            content: LazyListScope.() -> Unit
        ) {
            // Identical to replyList except that the caller cannot supply an overscroll effect. A
            // freshly remembered default effect is always used.
            replyList(
                modifier,
                state,
                paddingValues,
                reverseLayout,
                verticalArrangement,
                horizontalAlignment,
                flingBehavior,
                userScrollEnabled,
                rememberOverscrollEffect(),
                content
            )
        }

        @JvmStatic
        @Composable
        fun extendedItemContent(
            modifier: Modifier = Modifier,
            state: LazyListState = rememberLazyListState(),
            paddingValues: PaddingValues = PaddingValues(0.dp),
            horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
            verticalAlignment: Alignment.Vertical = Alignment.Top,
            flingBehavior: FlingBehavior = ScrollableDefaults.flingBehavior(),
            userScrollEnabled: Boolean = true,
            overscrollEffect: OverscrollEffect? = rememberOverscrollEffect(),
            content: LazyListScope.() -> Unit
        ) {
            // Mirrors replyList's call, but both flags are false, the first slot pair is null, and
            // verticalAlignment and horizontalArrangement fill the second pair. The argument order
            // must stay in step with ScrollableColumn.
            ChatUiUtils.ScrollableColumn(
                modifier,
                state,
                paddingValues,
                false,
                false,
                flingBehavior,
                userScrollEnabled,
                overscrollEffect,
                null,
                null,
                verticalAlignment,
                horizontalArrangement,
                content as (Any?) -> Unit, currentComposer, 0, 0, 0
            )
        }

        @JvmStatic
        @Composable
        fun defaultItemContent(
            modifier: Modifier,
            state: LazyListState = rememberLazyListState(),
            paddingValues: PaddingValues = PaddingValues(0.dp),
            horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
            verticalAlignment: Alignment.Vertical = Alignment.Top,
            flingBehavior: FlingBehavior = ScrollableDefaults.flingBehavior(),
            userScrollEnabled: Boolean = true,
            content: LazyListScope.() -> Unit
        ) {
            // Like labeledReplyList, this version always supplies the default remembered
            // overscroll effect instead of accepting one.
            extendedItemContent(
                modifier,
                state,
                paddingValues,
                horizontalArrangement,
                verticalAlignment,
                flingBehavior,
                userScrollEnabled,
                rememberOverscrollEffect(),
                content
            )
        }

        @JvmStatic
        @Composable
        fun snackbarHost(hostState: SnackbarHostState, onActionClick: () -> Unit) {
            // The host fills the width with 8 dp padding and wraps its height.
            SnackbarHost(
                hostState = hostState,
                modifier = Modifier.fillMaxWidth().padding(8.dp).wrapContentHeight(),
                snackbar = { data ->
                    Snackbar(
                        action = {
                            data.visuals.actionLabel?.let { actionLabel ->
                                TextButton(onClick = onActionClick) { Text(actionLabel) }
                            }
                        }
                    ) {
                        Text(data.visuals.message)
                    }
                }
            )
        }

        @JvmStatic
        @Composable
        fun addressSameCheckbox(
            modifier: Modifier = Modifier,
            checked: Boolean,
            onCheckedChange: ((Boolean) -> Unit)?,
            color: Color = MaterialTheme.colorScheme.onPrimary,
            textStyle: TextStyle = appTypography().body,
            enabled: Boolean = true,
            colors: CheckboxColors = CheckboxDefaults.colors(
                checkedColor = MaterialTheme.colorScheme.secondary,
                uncheckedColor = MaterialTheme.colorScheme.onSecondary,
                checkmarkColor = appColors().checkmark
            ),
        ) {
            // The label text is fixed in code rather than taken from a parameter or resource.
            val label1 = "Szállítási és számlázási címem azonos"
            Column(modifier = modifier) {
                Row(
                    modifier = Modifier.fillMaxWidth()
                        .then(
                            if (enabled && onCheckedChange != null) {
                                // The whole row toggles the box only when it is enabled and a
                                // callback exists, and each click passes the inverse of checked.
                                // With a null callback the row is not clickable, and the Checkbox
                                // is given the null callback too, so it only displays the value.
                                Modifier.clickable(role = Role.Checkbox) { onCheckedChange(!checked) }
                            } else {
                                Modifier
                            }
                        )
                        .padding(vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Checkbox(
                        checked = checked,
                        onCheckedChange = onCheckedChange,
                        enabled = enabled,
                        colors = colors
                    )
                    Spacer(Modifier.width(8.dp))
                    Text(
                        text = label1,
                        color = if (enabled) color else color.copy(alpha = 0.38f),
                        style = textStyle
                    )
                }
            }
        }

        @JvmStatic
        @Composable
        fun threadParticipantsLabel(
            participants: List<*>,
            label: String,
            messageAlignment: ColorSwatch,
            modifier: Modifier = Modifier
        ) {
            Row(modifier = modifier.padding(top = 4.dp)) {
                // Avatars are placed before the label for Start alignment and after it for End
                // alignment. Any other ColorSwatch value shows the label alone. The untyped
                // participant list is cast to List<User> without a check before it is handed over.
                if (messageAlignment == ColorSwatch.Start) {
                    ChatUiHelper.showParticipantAvatars(
                        participants as List<User>, messageAlignment, Modifier.padding(end = 4.dp)
                    )
                }
                Text(
                    text = label,
                    modifier = Modifier.testTag("Stream_ThreadRepliesLabel"),
                    color = LocalChatColors.current.textLowEmphasis,
                    style = LocalChatTypography.current.footnote
                )
                if (messageAlignment == ColorSwatch.End) {
                    ChatUiHelper.showParticipantAvatars(
                        participants as List<User>, messageAlignment, Modifier.padding(start = 4.dp)
                    )
                }
            }
        }

        @JvmStatic
        @Composable
        fun rememberFlagState(interactionSource: InteractionSource): MutableState<Boolean> {
            // The flag is true while at least one press is outstanding. For example, Press A then
            // Press B gives true; releasing A leaves B, so it stays true; cancelling B empties the
            // list and gives false. Interactions of other kinds leave the list unchanged, but the
            // value is still rewritten.
            val u0 = remember { mutableStateOf(false) }
            LaunchedEffect(interactionSource) {
                // The list of open presses is local to the effect, so it starts empty again
                // whenever a new interactionSource restarts the collection.
                val presses = mutableListOf<PressInteraction.Press>()
                interactionSource.interactions.collect { interaction ->
                    when (interaction) {
                        is PressInteraction.Press -> presses.add(interaction)
                        is PressInteraction.Release -> presses.remove(interaction.press)
                        is PressInteraction.Cancel -> presses.remove(interaction.press)
                    }
                    u0.value = presses.isNotEmpty()
                }
            }
            return u0
        }

        @JvmStatic
        fun getPropertyDescriptor(
            proto: ProtoBuf.Property,
            nameResolver: NameResolver,
            typeTable: TypeTable,
            ignoreFlags: Boolean = false,
            computeJvmSignature: Boolean = false,
            useIcCache: Boolean = true
        ): MemberSignature? {
            // A property with no JVM propertySignature extension yields null immediately.
            val signature = ProtoBufUtilKt.getExtensionOrNull(proto, JvmProtoBuf.propertySignature) ?: return null
            // With ignoreFlags set, only the field signature from JvmProtoBufUtil is tried, and
            // null is returned when there is none. The synthetic-method branch is not consulted in
            // that case, even when computeJvmSignature is true.
            if (ignoreFlags) {
                val fieldSignature = JvmProtoBufUtil.INSTANCE.getJvmFieldSignature(proto, nameResolver, typeTable, useIcCache)
                if (fieldSignature != null) {
                    return MemberSignatures.fromJvmMemberSignature(fieldSignature)
                }
            } else if (computeJvmSignature && signature.hasSyntheticMethod()) {
                // The synthetic method's name and descriptor are stored as string-table indices,
                // so both must go through nameResolver before a method signature can be built.
                val syntheticMethod = signature.syntheticMethod
                val name = nameResolver.getString(syntheticMethod.name)
                val desc = nameResolver.getString(syntheticMethod.desc)
                return MemberSignatures.fromMethodNameAndDesc(name, desc)
            }
            // Reached when ignoreFlags is set but no field signature exists, when
            // computeJvmSignature is false, or when the signature has no synthetic method.
            return null
        }
    }
}
