/*
 * Combines an abstract contract for dragging, settling, margins and edges with a companion of
 * static helpers: RSA key parsing and signature checks, thin calls into Facebook and Google Maps,
 * range and coercion math, packed layout constraints, Kotlin metadata names, and several Compose
 * composables. The key helpers pair up, since parsePublicKey turns PEM text into the PublicKey
 * that verifySignature expects. Each composable opens a restart group with a fixed key and decides
 * from its changed flags and the Composer whether to skip its body. It then registers a restart
 * block holding the same arguments, so the runtime can run it again. The only mutable state
 * declared here is the public cameraUpdateFactory field.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.util

import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.RemoteException
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.gms.maps.model.RuntimeRemoteException
import boldtext.BoldTextRestartBlock
import customtabs.CustomTabsCallback as CallbackBinder
import kotlin.reflect.jvm.internal.impl.builtins.BuiltInsPackageFragment
import kotlin.reflect.jvm.internal.impl.metadata.builtins.BuiltInsBinaryVersion
import kotlin.reflect.jvm.internal.impl.metadata.builtins.BuiltInsProtoBuf as BuiltInsExtensions
import callbacks.FunctionAdapter
import channelitems.ChannelItemsBuilder
import channellist.ChannelListRestartBlock
import channelstate.ChannelsState
import checkout.CheckoutInfoRestartBlock
import kotlin.reflect.jvm.internal.impl.util.Check
import androidx.compose.ui.graphics.toArgb
import f20.bannerAccent
import com.google.android.gms.internal.ads.mk_2
import com.google.android.gms.maps.model.LatLng
import com.oblera.iberica.evrezo.R
import androidx.compose.runtime.internal.ComposableLambda
import x1.d_2 as ComposableLambdas
import customtabs.CustomTabsService
import customtabs.CustomTabsServiceProxy
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import dialogs.InfoDialog
import java.util.List as Lists
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import infocontent.InfoBodyContent
import io.getstream.chat.android.models.Message
import java.io.InputStream
import java.net.MalformedURLException
import java.net.URL
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.Signature
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.jvm.internal.Ref
import androidx.compose.foundation.layout.BoxScopeInstance as BoxScopes
import layout.Boxes
import androidx.compose.foundation.layout.PaddingValues
import layout.foundation.Paddings
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.lazy.LazyListState
import pd.d_2 as LazyColumns
import loadmore.LoadMoreHandler as UiHelpers
import loading.LoadingIndicators
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate as CameraUpdateFactoryDelegate
import app.ui2.LocalThemeColors
import f20.LocalTypography
import app.ui2.PermissionDialogComposables
import app.ui2.ThemeColors
import app.ui2.Typography
import androidx.compose.ui.layout.MeasurePolicy
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.BinaryVersion
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.FqName
import androidx.compose.ui.node.ComposeUiNode.Companion as NodeSetters
import app.resources.PainterResources as Painters
import placeholders.PlaceholderRestartBlock
import com.google.android.gms.common.internal.Preconditions
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.PackageFragment as PackageFragmentProto
import kotlin.reflect.jvm.internal.impl.protobuf.CodedInputStream as CodedInput
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite as ExtensionRegistry
import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException as InvalidProtoException
import kotlin.reflect.jvm.internal.impl.protobuf.MessageLite as ProtoMessage
import kotlin.ranges.IntRange as IntInterval
import kotlin.ranges.IntProgression as IntStepProgression
import app.resources.StringResources
import resources.ResourceEntry
import androidx.compose.runtime.Composer.Companion as ComposeRuntimeHelper
import androidx.compose.runtime.Composer
import p1.h_2 as ScopeUpdater
import androidx.compose.foundation.pager.PagerState as ScrollState
import com.facebook.FacebookSdk as SdkSettings
import kotlin.reflect.jvm.internal.impl.storage.StorageManager as MapFunction
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.AnnotatedString.Range as MutableSpanRange
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.Alignment.Companion as Alignments
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.Modifier.Companion as Modifiers
import androidx.compose.ui.unit.createConstraints
import androidx.compose.ui.unit.throwInvalidConstraintsSizeException
import androidx.compose.ui.unit.Dp
import kotlin.reflect.jvm.internal.impl.metadata.builtins.BuiltInsBinaryVersion.Companion as VersionReader
import com.google.android.gms.dynamic.IObjectWrapper.Stub as ObjectWrapperStub

/**
 * Every instance member is abstract and no instance state is held, so a subclass supplies all
 * drag, settle, margin and edge logic; none of the companion helpers depend on an instance.
 */
abstract class AppUtils {

    abstract fun getScrollRange(): Int

    abstract fun getViewOffset(child: View): Int

    abstract fun getLayoutOffset(parent: CoordinatorLayout): Int

    abstract fun getDragRange(): Int

    abstract fun shouldSettleAt(viewTop: Float): Boolean

    abstract fun canDragView(view: View): Boolean

    abstract fun canDragAt(x: Float, y: Float): Boolean

    abstract fun shouldSettleView(releasedChild: View, yVel: Float): Boolean

    abstract fun applyLeadingMargin(lp: ViewGroup.MarginLayoutParams, value: Int)

    abstract fun applyMarginsRange(lp: ViewGroup.MarginLayoutParams, start: Int, end: Int)

    abstract fun getLeadingMargin(lp: ViewGroup.MarginLayoutParams): Int

    abstract fun getOffsetFraction(slideOffset: Int): Float

    abstract fun getTrailingMargin(lp: ViewGroup.MarginLayoutParams): Int

    abstract fun getStartEdge(): Int

    abstract fun getEndEdge(): Int

    abstract fun getCurrentOffset(): Int

    abstract fun getLastMessage(): Message?

    companion object {

        // Starts null; @JvmField makes it a plain static field that Java code reads and assigns
        // directly. cameraUpdateForLatLng goes through the public CameraUpdateFactory and does not
        // read it.
        @JvmField
        var cameraUpdateFactory: CameraUpdateFactoryDelegate? = null

        // Accepts PEM text or bare Base64, because the armour lines and line feeds are stripped
        // and a bare body passes through unchanged. The decoded bytes must be a DER
        // SubjectPublicKeyInfo for an RSA key. Undecodable Base64 throws IllegalArgumentException
        // from Base64.decode, and bytes that are not such a key throw InvalidKeySpecException from
        // generatePublic.
        @JvmStatic
        @Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class)
        fun parsePublicKey(keyString: String): PublicKey {
            val clean = keyString.replace("\n", "")
                .replace("-----BEGIN PUBLIC KEY-----", "")
                .replace("-----END PUBLIC KEY-----", "")
            val decoded = Base64.decode(clean, Base64.DEFAULT)
            val keySpec = X509EncodedKeySpec(decoded)
            val keyFactory = KeyFactory.getInstance("RSA")
            return keyFactory.generatePublic(keySpec)
        }

        // The @Throws list lets Java callers handle the checked exceptions of the blocking fetch.
        @JvmStatic
        @Throws(InterruptedException::class, MalformedURLException::class)
        fun fetchOpenIdKey(kid: String): String? {
            // Facebook's own fetch: the same keys endpoint, waited on for at most 5 seconds.
            return com.facebook.internal.security.OidcSecurityUtil.getRawKeyFromEndPoint(kid)
        }

        // Wraps the name in a new ResourceEntry. nameTokenFrom, nameTokenOf, nameTokenByKey,
        // nameTokenFor, nameTokenValue and nameTokenText have the same body, so they give equal
        // results for the same name.
        @JvmStatic
        fun nameToken(name: String): ResourceEntry = ResourceEntry(name)

        // Returns the validator's description only when check rejects the descriptor and null when
        // it passes, so null means there is nothing to report.
        @JvmStatic
        fun describeIfRejected(validator: Check, value: FunctionDescriptor): String? {
            return if (!validator.check(value)) validator.description else null
        }

        // True when the relevant offset is not positive. In reverse layout that offset is -delta,
        // so a delta of -3 gives 3 and the result is false. Otherwise delta is ignored and the
        // offset comes from getScrollOffset for the pager's orientation. A NaN offset also yields
        // true, because NaN > 0 is false.
        @JvmStatic
        fun hasNoPositiveOffset(state: ScrollState, delta: Float): Boolean {
            state.layoutInfo
            return !((if (state.layoutInfo.reverseLayout) -delta else getScrollOffset(state)) > 0.0f)
        }

        // A null uri returns at once, without touching the prefetch helper.
        @JvmStatic
        fun mayLaunchUrl(uri: Uri?) {
            // The prefetcher's lock, client and session are private to Facebook's helper: its own call
            // creates the session once a client is bound and tells it the URL.
            com.facebook.login.CustomTabPrefetchHelper.mayLaunchUrl(uri ?: return)
        }

        // A null point throws NullPointerException here, before the Maps factory is reached.
        @JvmStatic
        fun cameraUpdateForLatLng(latLng: LatLng?): CameraUpdate {
            // The Maps factory's binder call (a zoom of 14.5 on the point) through its public form.
            return com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(
                latLng ?: throw NullPointerException("latLng must not be null"), 14.5f
            )
        }

        // Works like Kotlin's step infix on a range. Because range is an IntRange, its own step is
        // always 1, so signedStep always equals step. fromClosedRange then trims last to the final
        // reachable value, so 1..10 with step 4 yields 1, 5, 9.
        @JvmStatic
        fun stepBy(step: Int, range: IntInterval): IntStepProgression {
            val positive = step > 0
            // Zero and negative steps throw before any progression is built.
            if (!positive) {
                throw IllegalArgumentException("Step must be positive, was: $step.")
            }
            val first = range.first
            val last = range.last
            val signedStep = if (range.step > 0) step else -step
            return IntStepProgression.fromClosedRange(first, last, signedStep)
        }

        // Splits at the last segment: kotlin.collections.List becomes package kotlin.collections
        // with short name List. The whole parent is taken as the package.
        @JvmStatic
        fun topLevelClassId(topLevelFqName: FqName): ClassId {
            val parent = topLevelFqName.parent()
            val shortName = topLevelFqName.shortName()
            return ClassId(parent, shortName)
        }

        // Turns the half-open span from..to into the closed range from..to - 1. So 3 and 7 give
        // 3..6, and equal bounds such as 5 and 5 give the empty 5..4.
        @JvmStatic
        fun intervalUntil(from: Int, to: Int): IntInterval {
            // When to is Int.MIN_VALUE, to - 1 would wrap to Int.MAX_VALUE, so that case returns
            // the empty range instead.
            if (to <= Int.MIN_VALUE) {
                return IntInterval.EMPTY
            }
            return IntInterval(from, to - 1)
        }

        // Checks an SHA256withRSA signature over the UTF-8 bytes of data. The signature must use
        // the URL-safe Base64 alphabet, with - and _ in place of + and /. Any exception along the
        // way, such as malformed Base64 or a key that initVerify refuses, becomes false. Callers
        // therefore cannot tell bad input from a signature that does not match.
        @JvmStatic
        fun verifySignature(key: PublicKey?, data: String, signature: String): Boolean {
            return try {
                val instance = Signature.getInstance("SHA256withRSA")
                instance.initVerify(key)
                val bytes = data.toByteArray(Charsets.UTF_8)
                instance.update(bytes)
                val decoded = Base64.decode(signature, Base64.URL_SAFE)
                instance.verify(decoded)
            } catch (e: Exception) {
                false
            }
        }

        // Shows fullText with every occurrence of each boldParts entry set in bold, inside
        // horizontal padding and using the body typography.
        @JvmStatic
        fun boldText(
            modifier: Modifier?,
            fullText: String,
            boldParts: List<String>,
            composer: Composer,
            changed: Int
        ) {
            composer.startRestartGroup(-1008986261)
            // Each parameter owns a three-bit slot in dirty. For fullText, 32 means changed since
            // the last composition and 16 means the same; for boldParts the values are 256 and
            // 128. 6 marks the modifier slot as static without comparing it.
            val dirty = changed or 6 or (if (composer.changed(fullText)) 32 else 16) or
                (if (composer.changedInstance(boldParts)) 256 else 128)
            var index = 0
            val resultModifier: Modifier?
            if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                val builder = StringBuilder(16)
                ArrayList<Any?>()
                val spans = ArrayList<MutableSpanRange<SpanStyle>>()
                ArrayList<Any?>()
                builder.append(fullText)
                val boldStyle = SpanStyle(fontWeight = FontWeight.Bold)
                // Finds all non-overlapping, case-sensitive matches by restarting each search at
                // the end of the previous match. For fullText aaa and part aa, only 0 to 2 is
                // bolded. Matches of different parts may overlap, and each adds its own span.
                for (part in boldParts) {
                    // An empty part is skipped because indexOf would keep returning the same index
                    // and the while loop would never end.
                    if (part.isEmpty()) continue
                    var startIndex = 0
                    while (startIndex != -1) {
                        startIndex = fullText.indexOf(part, startIndex, false)
                        if (startIndex != -1) {
                            val endIndex = part.length + startIndex
                            spans.add(MutableSpanRange(boldStyle, startIndex, endIndex))
                            startIndex = endIndex
                        }
                    }
                }
                val text = builder.toString()
                val ranges = ArrayList<Any?>(spans.size)
                val size = spans.size
                while (index < size) {
                    // Each span already holds its end, within fullText because nothing else is
                    // appended.
                    ranges.add(spans[index])
                    index++
                }
                val annotated = AnnotatedString(ranges as List<AnnotatedString.Range<out AnnotatedString.Annotation>>, text)
                val baseModifier = Modifiers
                val padded = Paddings.paddingSymmetricDefault(baseModifier, 36f, 0.0f, 2)
                // The text style is the body style from the LocalTypography in effect at this
                // point of the composition.
                val style = LocalTypography.current(composer).bodyStyle
                PermissionDialogComposables.text(
                    annotated, padded, f20.a_2.l(composer),
                    0L, 0L, 0L, 0, false, 0, 0, null, null, style, composer, 0
                )
                resultModifier = baseModifier
            } else {
                composer.skipToGroupEnd()
                resultModifier = modifier
            }
            // endRestartGroup returns a scope only when the body read something that can
            // invalidate it. The block then calls boldText again with resultModifier, the same
            // text and parts, and the caller's original changed flags.
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(BoldTextRestartBlock(resultModifier, fullText, boldParts, changed, 4))
            }
        }

        // Emits a box holding a lazy column of the state's channel items. While more channels
        // remain, it also adds a load-more trigger, and it draws overlayContent on top inside the
        // same box.
        @JvmStatic
        fun channelListContent(
            channelsState: ChannelsState,
            lazyListState: LazyListState,
            onLastItemReached: () -> Unit,
            modifier: Modifier,
            contentPadding: PaddingValues,
            overlayContent: (Any?, Composer, Int) -> Unit,
            footerContent: (Any?, Composer, Int) -> Unit,
            itemContent: ComposableLambda,
            separatorContent: (Any?, Composer, Int) -> Unit,
            composer: Composer,
            changed: Int
        ) {
            composer.startRestartGroup(1339592218)
            var dirty: Int
            // A parameter is compared with the Composer only when the caller left its three-bit
            // slot at 0. The slot then gets its "changed" value (4, 32, 256, rising eightfold per
            // slot) or its "same" value, half of that. For lazyListState that is 32 when it
            // differs from the last composition and 16 when it does not.
            if ((changed and 6) == 0) {
                dirty = (if (composer.changed(channelsState)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changed(lazyListState)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changedInstance(onLastItemReached)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.changed(modifier)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.changed(contentPadding)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (composer.changedInstance(overlayContent)) 131072 else 65536)
            }
            if ((0x180000 and changed) == 0) {
                dirty = dirty or (if (composer.changedInstance(footerContent)) 1048576 else 524288)
            }
            if ((0xc00000 and changed) == 0) {
                dirty = dirty or (if (composer.changedInstance(itemContent)) 8388608 else 4194304)
            }
            if ((0x6000000 and changed) == 0) {
                dirty = dirty or (if (composer.changedInstance(separatorContent)) 67108864 else 33554432)
            }
            // 0x2492493 keeps bit 0 and the "same" bit of all nine slots. 38347922 (0x2492492) is
            // the value when all nine are unchanged and bit 0 is clear; only then, and only while
            // the composer is skipping, is the body skipped.
            if ((dirty and 0x2492493) == 38347922 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // These three state reads are taken once per composition. They feed both the
                // remembered item builder and the load-more condition.
                val isLoadingMore = channelsState.isLoadingMore
                val endOfChannels = channelsState.endOfChannels
                val items = channelsState.channelItems
                val measurePolicy: MeasurePolicy = Boxes.measurePolicy(Alignments.TopStart, false)
                val hashCode = java.lang.Long.hashCode(composer.compositeKeyHashCode)
                val localMap = composer.currentCompositionLocalMap
                val materialized = composer.materialize(modifier)
                val nodeConstructor = NodeSetters.Constructor
                // The box is emitted as a raw layout node: it is created on first insertion and
                // reused afterwards. The measure policy, composition locals, key hash and modifier
                // are then pushed to it. All of this must happen before the endNode at the end of
                // the branch. overlayContent runs before that endNode, so its output becomes a
                // child of this box.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeConstructor)
                } else {
                    composer.useNode()
                }
                ScopeUpdater.G(measurePolicy, NodeSetters.SetMeasurePolicy, composer)
                ScopeUpdater.G(localMap, NodeSetters.SetResolvedCompositionLocals, composer)
                val setHash = NodeSetters.SetCompositeKeyHash
                // The composite key hash is written only on insertion or when the remembered hash
                // differs, which spares a node update on each recomposition.
                if (composer.inserting || composer.rememberedValue() != hashCode) {
                    mk_2.p(hashCode, composer, hashCode, setHash)
                }
                ScopeUpdater.G(materialized, NodeSetters.SetModifier, composer)
                val listModifier = Modifiers.fillMaxSize(1.0f).testTag("Stream_ChannelList")
                val horizontalAlignment = Alignments.CenterHorizontally
                composer.startReplaceGroup(2125974495)
                // The item builder is rebuilt when items or isLoadingMore changed. It is also
                // rebuilt when the slot of itemContent, separatorContent or footerContent holds
                // its "changed" value. Otherwise the lambda remembered in the previous composition
                // is reused.
                val invalid = composer.changed(items) or ((0x1c00000 and dirty) == 8388608) or
                    ((0xe000000 and dirty) == 67108864) or composer.changed(isLoadingMore) or
                    ((0x380000 and dirty) == 1048576)
                var remembered = composer.rememberedValue()
                val empty = ComposeRuntimeHelper.Empty
                val list: List<*>
                // Both branches take list from items, so the emptiness test below always sees the
                // current channels even when the remembered builder is kept.
                if (!invalid && remembered !== empty) {
                    list = items
                } else {
                    list = items
                    remembered = ChannelItemsBuilder(list, isLoadingMore, itemContent, separatorContent, footerContent)
                    composer.updateRememberedValue(remembered)
                }
                @Suppress("UNCHECKED_CAST")
                val content = remembered as (Any?) -> Unit
                composer.endReplaceGroup()
                LazyColumns.c(
                    listModifier, lazyListState, contentPadding, false, null, horizontalAlignment, null, false,
                    null, content, composer, (dirty and 0x70) or 0x30006 or ((dirty shr 6) and 0x380), 216 or 0x100
                )
                composer.startReplaceGroup(2125987525)
                // The trigger is composed only while channels remain and at least one item exists.
                // With an empty list or endOfChannels set, it leaves the composition entirely.
                if (!endOfChannels && !list.isEmpty()) {
                    composer.startReplaceGroup(2125990429)
                    // The adapter around onLastItemReached is recreated only when its slot says
                    // the lambda instance changed, so a stable callback keeps one remembered
                    // adapter.
                    val callbackChanged = (dirty and 0x380) == 256
                    var callback = composer.rememberedValue()
                    if (callbackChanged || callback === empty) {
                        callback = FunctionAdapter(21, onLastItemReached)
                        composer.updateRememberedValue(callback)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onReached = callback as () -> Unit
                    composer.endReplaceGroup()
                    // Shifting dirty right by 3 and masking with 0xe moves lazyListState's slot
                    // bits into the first slot position for the helper.
                    UiHelpers.onLastItemReached(lazyListState, 0, onReached, composer, (dirty shr 3) and 0xe)
                }
                composer.endReplaceGroup()
                // 6 marks the BoxScope argument as static, and shifting by 12 moves
                // overlayContent's slot bits into the second slot position for its own invocation.
                val overlayFlags: Int = ((dirty shr 12) and 0x70) or 6
                overlayContent.invoke(BoxScopes, composer, overlayFlags)
                composer.endNode()
            }
            // The block stores the caller's changed flags rather than dirty, so a rerun redoes
            // every comparison.
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(ChannelListRestartBlock(
                    channelsState, lazyListState, onLastItemReached, modifier, contentPadding, overlayContent,
                    footerContent, itemContent, separatorContent, changed
                ))
            }
        }

        // Shows an info dialog built from title, a body made from body and parts, a localized
        // button label, an info icon and theme colours. When bit 4 of defaults is set, boldParts
        // is replaced by a one-element list holding a localized string.
        @JvmStatic
        fun checkoutInfoCard(
            title: String,
            body: String,
            boldParts: List<*>?,
            onButtonClick: (() -> Unit)?,
            composer: Composer,
            changed: Int,
            defaults: Int
        ) {
            composer.startRestartGroup(-2139961877)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (composer.changed(title)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changed(body)) 32 else 16)
            }
            var parts: List<*>?
            if ((changed and 0x180) == 0) {
                val partsFlag: Int
                if ((defaults and 4) == 0) {
                    parts = boldParts
                    if (composer.changedInstance(boldParts)) {
                        partsFlag = 256
                    } else {
                        partsFlag = 128
                    }
                } else {
                    parts = boldParts
                    partsFlag = 128
                }
                dirty = dirty or partsFlag
            } else {
                parts = boldParts
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.changedInstance(onButtonClick)) 2048 else 1024)
            }
            // 1170 (0x492) is the masked value when title, body, boldParts and onButtonClick are
            // all unchanged and bit 0 is clear.
            if (composer.shouldExecute((dirty and 0x493) != 1170, dirty and 1)) {
                composer.startDefaults()
                // If the caller flags the defaults as settled (changed bit 0) and the composer
                // still trusts them, the default is not recomputed and parts keeps what was
                // passed. Otherwise a defaulted boldParts becomes the resource list. In both
                // defaulted cases the boldParts slot in dirty is cleared to 0, so later flags
                // treat it as unknown.
                if ((changed and 1) != 0 && !composer.defaultsInvalid) {
                    composer.skipToGroupEnd()
                    if ((defaults and 4) != 0) {
                        dirty = dirty and 0x380.inv()
                    }
                } else if ((defaults and 4) != 0) {
                    parts = Lists.of(StringResources.get(R.string.delivery_checkout_info_body_bold, composer))
                    dirty = dirty and 0x380.inv()
                }
                composer.endDefaults()
                val buttonText = StringResources.get(R.string.delivery_checkout_info_button, composer)
                // The accent colour is used for the button text and the icon, and bannerAccent for
                // the background. Each colour is converted to ARGB to match the dialog's
                // parameters.
                val colorsLocal = f20.LocalThemeColors.current(composer)
                val buttonTextColor = colorsLocal.accent.toArgb().toLong()
                val icon = Painters.painterResource(R.drawable.ic_info_outline, 0, composer)
                val iconColor = colorsLocal.accent.toArgb().toLong()
                val backgroundColor = colorsLocal.bannerAccent.toArgb().toLong()
                InfoDialog.show(
                    title, ComposableLambdas.d(-264942441, composer, InfoBodyContent(4, body, parts)), buttonText,
                    buttonTextColor, icon, Color(iconColor), onButtonClick, Color(backgroundColor), composer,
                    (dirty and 0xe) or 0x8030 or ((dirty shl 9) and 0x380000), 0
                )
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // The block receives parts as resolved here, together with the caller's original
                // changed and defaults values.
                scope.updateScope(CheckoutInfoRestartBlock(title, body, parts, onButtonClick, changed, defaults, 0))
            }
        }

        // Draws a full-width loading indicator. It has no inputs, so it is skipped whenever
        // changed is 0 and the composer is skipping.
        @JvmStatic
        fun placeholderBox(changed: Int, composer: Composer) {
            composer.startRestartGroup(-1098571416)
            if (changed == 0 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                LoadingIndicators.indicator(Modifiers.fillMaxWidth(1.0f), composer, 6)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(PlaceholderRestartBlock(changed, 26))
            }
        }

        // Draws a full-width box 1 dp high, with the same skip rule as placeholderBox.
        @JvmStatic
        fun spacerBox(changed: Int, composer: Composer) {
            composer.startRestartGroup(1894840359)
            if (changed == 0 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                Boxes.box(
                    Modifiers.height(1.dp).fillMaxWidth(1.0f),
                    composer, 6
                )
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(PlaceholderRestartBlock(changed, 27))
            }
        }

        @JvmStatic
        fun nameTokenFrom(name: String): ResourceEntry = ResourceEntry(name)

        @JvmStatic
        fun nameTokenOf(name: String): ResourceEntry = ResourceEntry(name)

        @JvmStatic
        fun nameTokenByKey(name: String): ResourceEntry = ResourceEntry(name)

        @JvmStatic
        fun nameTokenFor(name: String): ResourceEntry = ResourceEntry(name)

        // Rethrows only VirtualMachineError (for example OutOfMemoryError), ThreadDeath and
        // LinkageError. Any other Throwable returns normally, so the caller decides what to do
        // with it afterwards.
        @JvmStatic
        fun rethrowFatal(t: Throwable) {
            if (t is VirtualMachineError || t is ThreadDeath || t is LinkageError) {
                throw t
            }
        }

        // Clamps value into [min, max]: in 0..10, 15 gives 10 and -2 gives 0, and when min equals
        // max the result is that bound. min above max throws. For the floating-point versions, a
        // NaN value fails both comparisons and is returned unchanged.
        @JvmStatic
        fun coerceDouble(value: Double, min: Double, max: Double): Double {
            if (min > max) throw IllegalArgumentException(
                "Cannot coerce value to an empty range: maximum $max is less than minimum $min."
            )
            return when {
                value < min -> min
                value > max -> max
                else -> value
            }
        }

        @JvmStatic
        fun coerceFloat(value: Float, min: Float, max: Float): Float {
            if (min > max) throw IllegalArgumentException(
                "Cannot coerce value to an empty range: maximum $max is less than minimum $min."
            )
            return when {
                value < min -> min
                value > max -> max
                else -> value
            }
        }

        // Same clamping rule for Int; no value can fall outside the bounds, so the result is
        // always one of value, min or max.
        @JvmStatic
        fun coerceInt(value: Int, min: Int, max: Int): Int {
            if (min > max) throw IllegalArgumentException(
                "Cannot coerce value to an empty range: maximum $max is less than minimum $min."
            )
            return when {
                value < min -> min
                value > max -> max
                else -> value
            }
        }

        @JvmStatic
        fun coerceLong(value: Long, min: Long, max: Long): Long {
            if (min > max) throw IllegalArgumentException(
                "Cannot coerce value to an empty range: maximum $max is less than minimum $min."
            )
            return when {
                value < min -> min
                value > max -> max
                else -> value
            }
        }

        // Returns the smaller Dp, and a when the two are equal. The Comparable<*> return type
        // hands back a boxed Dp.
        @JvmStatic
        fun minOfComparable(a: Dp, b: Dp): Comparable<*> =
            if (a.compareTo(b) > 0) b else a

        // Counts all four edges as inside, so x equal to right or y equal to bottom still matches.
        // Compose's Rect.contains, by contrast, excludes the right and bottom edges.
        @JvmStatic
        fun containsPoint(rectF: Rect, x: Float, y: Float): Boolean {
            return x <= rectF.right && rectF.left <= x && y <= rectF.bottom && rectF.top <= y
        }

        @JvmStatic
        fun deserializeBuiltIns(
            fqName: FqName,
            storageManager: MapFunction,
            module: ModuleDescriptor,
            stream: InputStream
        ): BuiltInsPackageFragment {
            // kotlin-reflect's own reader: the version check, the proto and the fragment (whose
            // constructor is private) built from the stream.
            return BuiltInsFragments.read(fqName, storageManager, module, stream)
        }

        @JvmStatic
        fun nameTokenValue(name: String): ResourceEntry = ResourceEntry(name)

        // upDownDifference is a packed Offset whose high 32 bits hold the float bits of x and
        // whose low 32 bits hold y. Horizontal pagers read x; every other orientation reads y.
        @JvmStatic
        fun getScrollOffset(state: ScrollState): Float {
            return if (state.layoutInfo.orientation == Orientation.Horizontal) {
                java.lang.Float.intBitsToFloat((state.upDownDifference.packedValue shr 32).toInt())
            } else {
                java.lang.Float.intBitsToFloat((state.upDownDifference.packedValue and 0xffffffffL).toInt())
            }
        }

        // Packs Constraints from widths i and i2 and heights i3 and i4. Heights are first capped
        // at 262142, and an unbounded max height stays Int.MAX_VALUE. The max height, or the min
        // height when the max is unbounded, then picks the width cap: below 8191 it is 262142,
        // below 32767 it is 65534, below 65535 it is 32766, and otherwise 8190. For i3 0 and i4
        // 40000, both widths are capped at 32766, while an unbounded i2 stays unbounded.
        @JvmStatic
        fun computeSizeRange(i: Int, i2: Int, i3: Int, i4: Int): Long {
            val coerceAtLeast = Math.min(i3, 262142)
            val coerceAtLeast2 = if (i4 == Int.MAX_VALUE) Int.MAX_VALUE else Math.min(i4, 262142)
            val coerceAtLeast3 = if (coerceAtLeast2 == Int.MAX_VALUE) coerceAtLeast else coerceAtLeast2

            val maxScale = when {
                coerceAtLeast3 < 8191 -> 262142
                coerceAtLeast3 < 32767 -> 65534
                coerceAtLeast3 < 65535 -> 32766
                coerceAtLeast3 < 262143 -> 8190
                else -> {
                    throwInvalidConstraintsSizeException(coerceAtLeast3)
                    throw NoWhenBranchMatchedException()
                }
            }

            val coerceAtLeast4 = if (i2 == Int.MAX_VALUE) i2 else Math.min(maxScale, i2)
            return createConstraints(
                Math.min(maxScale, i),
                coerceAtLeast4,
                coerceAtLeast,
                coerceAtLeast2
            ).value
        }

        // Mirrors computeSizeRange: here the widths i and i2 are capped first, and they pick the
        // tier that caps the heights i3 and i4.
        @JvmStatic
        fun computeSizeRangeSwapped(i: Int, i2: Int, i3: Int, i4: Int): Long {
            val coerceAtLeast = Math.min(i, 262142)
            val coerceAtLeast2 = if (i2 == Int.MAX_VALUE) Int.MAX_VALUE else Math.min(i2, 262142)
            val coerceAtLeast3 = if (coerceAtLeast2 == Int.MAX_VALUE) coerceAtLeast else coerceAtLeast2

            val maxScale = when {
                coerceAtLeast3 < 8191 -> 262142
                coerceAtLeast3 < 32767 -> 65534
                coerceAtLeast3 < 65535 -> 32766
                coerceAtLeast3 < 262143 -> 8190
                else -> {
                    throwInvalidConstraintsSizeException(coerceAtLeast3)
                    throw NoWhenBranchMatchedException()
                }
            }

            val coerceAtLeast5 = if (i4 == Int.MAX_VALUE) i4 else Math.min(maxScale, i4)
            return createConstraints(
                coerceAtLeast,
                coerceAtLeast2,
                Math.min(maxScale, i3),
                coerceAtLeast5
            ).value
        }

        @JvmStatic
        fun nameTokenText(name: String): ResourceEntry = ResourceEntry(name)

        // Parses a slash-separated id such as kotlin/collections/Map.Entry into package
        // kotlin.collections and class Map.Entry. The split point is the last slash before the
        // first backtick. In a/b/`x/y` the package is a.b, and the class becomes x/y once
        // backticks are removed. With no slash, the package is empty and the whole string, minus
        // backticks, is the class name.
        @JvmStatic
        fun parseClassId(string: String, isLocal: Boolean): ClassId {
            val firstTsc = string.indexOf('`')
            val slashInx = string.lastIndexOf("/", if (firstTsc == -1) string.length else firstTsc)

            var packageName = ""
            val className: String
            if (slashInx == -1) {
                className = string.replace("`", "", false)
            } else {
                val substring = string.substring(0, slashInx)
                packageName = substring.replace('/', '.')
                val substring2 = string.substring(slashInx + 1)
                className = substring2.replace("`", "", false)
            }
            return ClassId(FqName(packageName), FqName(className), isLocal)
        }
    }
}
