/*
 * Collects unrelated top-level helpers that the rest of the program calls directly: Compose UI
 * pieces (a card, an attachments row, a two-callback dialog, a permission-state helper, a
 * close-icon style and a cached clear icon), coroutine start and intercept helpers, Kotlin ClassId
 * builders, JSON serializer checks, stream copying, library-version component declarations, a
 * marker bitmap request over a binder, and code-verifier checking and hashing. The functions share
 * no state except two top-level fields: the icon cached by v() and the marker factory, which must
 * be set before s() runs. The Compose functions end every group they start within the same call.
 * Each restartable one registers a restart scope so it can run again with the same arguments.
 */
@file:JvmName("c_2")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(com.google.accompanist.permissions.ExperimentalPermissionsApi::class)

package com.bumptech.glide

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.RemoteException
import android.util.Base64
import android.view.inputmethod.ExtractedText

import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.h1
import androidx.fragment.app.i0_2

import com.google.android.gms.internal.measurement.c5_2
import com.oblera.iberica.evrezo.R

import attachments.AttachmentsIcon
import binder.BinderProxy
import border.ShapeBorder
import buttons.IconButtons
import callbacks.ComposableRestart
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name as SimpleName
import kotlin.reflect.jvm.internal.impl.name.StandardClassIds as StandardIds
import kotlin.collections.collectionSizeOrDefault
import kotlin.collections.mapCapacity
import components.Component
import com.google.firebase.components.Dependency
import content.DialogContent
import kotlin.coroutines.jvm.internal.BaseContinuationImpl as BaseContinuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import dialogs.DialogSettings
import dynamic.ObjectHandleStub
import effects.PermissionLambda
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import factories.InstanceFactory
import androidx.compose.foundation.layout.Arrangement as Arrangements
import foundation.FixedPadding
import foundation.LayoutModifiers
import androidx.compose.foundation.layout.PaddingValues
import foundation.RowPolicies
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import kotlin.jvm.functions.Function0 as Func0
import kotlin.jvm.functions.Function1 as Func1
import kotlin.jvm.functions.Function2 as Func2
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.input.TextFieldValue as TextFieldState
import intrinsics.ContinuationWrapper
import kotlin.coroutines.intrinsics.CoroutineSingletons
import intrinsics.CoroutineStarter
import intrinsics.RestrictedContinuationWrapper
import intrinsics.RestrictedCoroutineStarter
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import androidx.compose.runtime.internal.ComposableLambda
import lambdas.ComposableLambdas
import androidx.compose.ui.Alignment.Companion as Alignments
import androidx.compose.ui.Modifier
import d2.a_2 as ModifierMaterializer
import androidx.compose.ui.Modifier.Companion as ModifierRoot
import maps.BitmapDescriptorFactoryDelegate
import maps.BitmapDescriptorFactoryProxy
import markers.MarkerBitmap
import material.Cards
import androidx.compose.material3.ColorScheme
import material.ColorSchemes
import messageinput.MessageInputState
import androidx.compose.ui.node.ComposeUiNode.Companion as NodeCallbacks
import com.facebook.FacebookException as AuthException
import graphics.path.PathBuilder
import permissions.PermissionDefaults
import com.google.accompanist.permissions.PermissionState
import preconditions.Checks
import registrars.ContextFactory
import resources.Painters
import runtime.ComposeSupport
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composer.Companion as ComposerDefaults
import scopes.DialogRestart
import shapes.RoundedShapes
import kotlin.text.Charsets as TextCharsets
import surfaces.SurfaceContent
import surfaces.SurfaceRestart
import theme.ComposerTheme
import theme.IconStyle
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder as ImageVectorBuilder
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp
import app.wrapper.LibraryVersion
import app.wrapper.LibraryVersionProvider

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.security.MessageDigest
import java.util.regex.Pattern

/**
 * Builds an [ExtractedText] snapshot covering the whole field value.
 */
fun TextFieldState.A(): ExtractedText {
    val textFieldState = this
    val fieldText = textFieldState.annotatedString.text
    return ExtractedText().apply {
        text = fieldText
        startOffset = 0
        partialEndOffset = fieldText.length
        // A partialStartOffset of -1 with startOffset 0 marks the snapshot as the complete text
        // rather than a changed range, so partialEndOffset is simply the full length.
        partialStartOffset = -1
        val selection = textFieldState.selection
        selectionStart = selection.start
        selectionEnd = selection.end
        // The flag depends on the whole text: "ab" gives FLAG_SINGLE_LINE and "a\nb" gives 0.
        // Selection offsets are copied as they are, so a collapsed cursor has equal start and end.
        flags = if (!textFieldState.annotatedString.text.contains('\n')) {
            ExtractedText.FLAG_SINGLE_LINE
        } else {
            0
        }
    }
}

// Cached "Filled.Clear" icon, built on first use.
@JvmField
var a: ImageVector? = null

/**
 * Returns the cached vector when a is set. Otherwise it builds the vector and stores it in a, so
 * later calls return that same instance.
 */
fun v(): ImageVector {
    val currentClearIcon = a
    if (currentClearIcon != null) return currentClearIcon
    // 24 dp default size with a 24 by 24 viewport, so path coordinates map one to one onto dp.
    val builder = ImageVectorBuilder("Filled.Clear", 24.0f.dp, 24.0f.dp, 24.0f, 24.0f)
    val defaultFillType = DefaultFillType
    val fill = SolidColor(Color.Black)
    // Twelve points trace one closed outline of two crossing bars spanning 5 to 19 on each axis.
    // The 1.41 offsets set the bar thickness, and 10.59 and 13.41 are the notches around the 12,12
    // centre.
    val updatedPathData = PathBuilder(2).apply {
        moveTo(19.0f, 6.41f)
        lineTo(17.59f, 5.0f)
        lineTo(12.0f, 10.59f)
        lineTo(6.41f, 5.0f)
        lineTo(5.0f, 6.41f)
        lineTo(10.59f, 12.0f)
        lineTo(5.0f, 17.59f)
        lineTo(6.41f, 19.0f)
        lineTo(12.0f, 13.41f)
        lineTo(17.59f, 19.0f)
        lineTo(19.0f, 17.59f)
        lineTo(13.41f, 12.0f)
        close()
    }.commands
    // The builder's command list is cast to PathNode elements so addPath accepts it, and the shape
    // is filled solid black.
    @Suppress("UNCHECKED_CAST")
    builder.addPath(updatedPathData as List<PathNode>, defaultFillType, fill = fill)
    val icon = builder.build()
    a = icon
    return icon
}

/**
 * Invokes this block with [completion] wrapped to match its coroutine context.
 */
fun Func2<Any?, Any?, Any?>.B(receiver: Any?, completion: Continuation<Any?>): Any? {
    // An empty context gets RestrictedContinuationWrapper; any other context gets
    // ContinuationWrapper with that context passed along. The block then runs with the receiver
    // and the wrapper, and its return value is passed straight back.
    val context = completion.context
    val completionWithContext: BaseContinuation = if (context === EmptyCoroutineContext) {
        RestrictedContinuationWrapper(completion)
    } else {
        ContinuationWrapper(completion, context)
    }
    return invoke(receiver, completionWithContext)
}

// Packs two floats into one long, the first one in the high 32 bits.
fun a(val1: Float, val2: Float): Long {
    // Example: a(1f, 2f) puts 0x3F800000 in the high half and 0x40000000 in the low half, giving
    // 0x3F80000040000000.
    val v1 = val1.toRawBits().toLong()
    // The mask stops sign extension: -1f has raw bits 0xBF800000, a negative Int whose widened
    // Long would otherwise overwrite the high 32 bits with ones.
    val v2 = val2.toRawBits().toLong() and 0xFFFFFFFFL
    return v1 shl 32 or v2
}

/**
 * Same packing as a(val1, val2), written as an infix: 3f b 4f equals a(3f, 4f).
 */
infix fun Float.b(other: Float): Long {
    val v1 = toRawBits().toLong()
    val v2 = other.toRawBits().toLong() and 0xFFFFFFFFL
    return v1 shl 32 or v2
}

/**
 * Remembers the permission state for [permission]; the current context must wrap an Activity.
 */
fun z(
    permission: String,
    onPermissionResult: Func1<Boolean, Unit>?,
    composer: Composer,
    changed: Int,
    defaults: Int
): PermissionState {
    var callback = onPermissionResult
    // Four groups are opened in this function and closed in reverse order before it returns, so
    // any added early return would leave groups open.
    composer.startReplaceableGroup(923020361)
    // Bit value 2 in defaults means the caller omitted onPermissionResult, so the shared no-op
    // callback from PermissionDefaults replaces it.
    if ((defaults and 2) != 0) {
        callback = PermissionDefaults.noOpResult
    }
    composer.startReplaceableGroup(1424240517)
    val local = composer.consume(LocalContext) as Context
    // The PermissionState is created only while the remembered slot is empty, that is, on first
    // composition. Later calls with a different permission string still get the first state.
    composer.startReplaceableGroup(-1903070007)
    var remembered = composer.rememberedValue()
    val empty = ComposerDefaults.Empty
    if (remembered === empty) {
        var baseContext: Context = local
        // Unwraps ContextWrapper layers until an Activity is found. Because an Activity is itself
        // a ContextWrapper, the walk ends either at an Activity or at a plain Context, and a plain
        // Context throws.
        while (true) {
            if (baseContext !is ContextWrapper) {
                throw IllegalStateException("Permissions should be called in the context of an Activity")
            }
            if (baseContext is Activity) {
                remembered = PermissionState(permission, local, baseContext)
                composer.updateRememberedValue(remembered)
                break
            }
            baseContext = baseContext.baseContext
        }
    }
    val helper = remembered as PermissionState
    composer.endReplaceGroup()
    d_2.f(helper, null, composer, 0)
    val contract = h1(5)
    composer.startReplaceableGroup(-1903069605)
    // The result lambda is rebuilt when the state instance changed, or when the callback's changed
    // slot (mask 0x70) reports a change, either directly or through an instance comparison.
    // Otherwise the remembered lambda is reused.
    val helperChanged = composer.changed(helper)
    val changed2 = (((changed and 0x70) xor 0x30) > 32 && composer.changedInstance(callback) ||
        (changed and 0x30) == 32) or helperChanged
    var value = composer.rememberedValue()
    if (changed2 || value === empty) {
        value = PermissionLambda(21, helper, callback)
        composer.updateRememberedValue(value)
    }
    val resultCallback = value as Func1<*, *>
    composer.endReplaceGroup()
    // The contract from h1(5) and the remembered result lambda go to a_2.s, and its return value
    // is kept as launcher.
    val launcher = android.support.v4.media.session.a_2.s(contract, resultCallback, composer, 8)
    // The state and the launcher are passed as the first two arguments, together with a lambda
    // that holds both.
    ComposeSupport.disposableEffect(helper, launcher, PermissionLambda(20, helper, launcher), composer)
    composer.endReplaceGroup()
    composer.endReplaceGroup()
    return helper
}

/**
 * Declares a component providing LibraryVersion that requires a Context from the container. Its
 * value is produced by ContextFactory from the given name and provider.
 */
fun r(
    libraryName: String,
    libraryVersionProvider: LibraryVersionProvider
): Component<*> {
    val builder = Component.builder(LibraryVersion::class.java)
    builder.c = 1
    builder.b(Dependency.required(Context::class.java))
    builder.f = ContextFactory(10, libraryName, libraryVersionProvider)
    return builder.c()
}

/**
 * Full-width card with padded content. When defaults are resolved the shape is always
 * a 4-unit rounded shape.
 */
fun c(
    modifier: Modifier?,
    shape: Shape?,
    color: Long,
    contentPadding: PaddingValues?,
    elevation: Float,
    border: ShapeBorder?,
    content: ComposableLambda?,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    // Each parameter has a 3-bit slot in dirty, starting with modifier in the lowest. In a slot, 2
    // means unchanged, 4 means changed, and a defaulted parameter fills the whole slot (6, 0xc00
    // and so on). Shape always gets 0x10, the unchanged value of its slot, so a new shape alone
    // never forces the body to run.
    composer.startRestartGroup(-751210412)
    var updatedModifier = modifier
    var currentColor = color
    var currentPadding = contentPadding
    var currentElevation = elevation
    var currentBorder = border
    val modifierDefaulted = defaults and 1
    val dirtyModifier = if (modifierDefaulted != 0) {
        changed or 6
    } else if ((changed and 6) == 0) {
        (if (composer.changed(modifier)) 4 else 2) or changed
    } else {
        changed
    }
    var dirty = dirtyModifier or 0x10 or (if ((defaults and 4) == 0 && composer.changed(color)) 256 else 128)
    val paddingDefaulted = defaults and 8
    if (paddingDefaulted != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.changed(contentPadding)) 2048 else 1024)
    }
    val elevationDefaulted = defaults and 0x10
    if (elevationDefaulted != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.changed(elevation)) 16384 else 8192)
    }
    val borderDefaulted = defaults and 0x20
    if (borderDefaulted != 0) {
        dirty = dirty or 0x30000
    } else {
        dirty = dirty or (if (composer.changed(border)) 131072 else 65536)
    }
    val resolvedShape: Shape?
    if (composer.shouldExecute((dirty and 0x92493) != 599186, dirty and 1)) {
        composer.startDefaults()
        var flags: Int
        // Bit 0 of changed with valid defaults means defaults were already applied in an earlier
        // pass, so the stored values are kept. The shape slot is cleared from flags, and the color
        // slot too when color is defaulted.
        if ((changed and 1) != 0 && !composer.defaultsInvalid) {
            composer.skipToGroupEnd()
            flags = dirty and 0x70.inv()
            if ((defaults and 4) != 0) {
                flags = dirty and 0x3f0.inv()
            }
            resolvedShape = shape
        } else {
            if (modifierDefaulted != 0) {
                updatedModifier = ModifierRoot
            }
            // This branch always uses rounded(4), even when the caller passed a shape. A caller's
            // shape survives only on the two skip paths.
            val defaultShape = RoundedShapes.rounded(4)
            flags = dirty and 0x70.inv()
            if ((defaults and 4) != 0) {
                // A defaulted color is read from the current theme's surface color.
                currentColor = (composer.consume(ColorSchemes.localColorScheme) as ColorScheme).surface
                flags = dirty and 0x3f0.inv()
            }
            if (paddingDefaulted != 0) {
                // 16 on all four sides.
                val padding = 16f
                currentPadding = FixedPadding(padding, padding, padding, padding)
            }
            if (elevationDefaulted != 0) {
                currentElevation = 1f
            }
            if (borderDefaulted != 0) {
                currentBorder = null
            }
            resolvedShape = defaultShape
        }
        composer.endDefaults()
        // Whatever modifier arrives, the card is stretched to full width.
        val filledModifier = updatedModifier.fillMaxWidth(1.0f)
        val colors = Cards.defaultColors(composer)
        // Only the container color is replaced in the default colors; content and disabled colors
        // stay as Cards.defaultColors gives them. The content lambda and the resolved padding are
        // handed to SurfaceContent inside a remembered composable lambda.
        Cards.card(
            filledModifier,
            resolvedShape,
            colors.copy(currentColor, colors.contentColor, colors.disabledContainerColor, colors.disabledContentColor),
            Cards.elevation(62, currentElevation),
            currentBorder,
            ComposableLambdas.remember(-301585722, composer, SurfaceContent(currentPadding, content, 0)),
            composer,
            0x30000 or (flags shr 3 and 0xe000),
            0
        )
    } else {
        composer.skipToGroupEnd()
        resolvedShape = shape
    }
    // The restart scope runs c again with the resolved values and the original changed and
    // defaults, so defaults are applied the same way on recomposition.
    composer.endRestartGroup()?.updateScope(SurfaceRestart(
        updatedModifier, resolvedShape, currentColor, currentPadding, currentElevation, currentBorder,
        content, changed, defaults, 0
    ))
}

/**
 * Row with the attachments button, shown only when sending messages is allowed.
 */
fun d(
    state: MessageInputState,
    onAttachmentsClick: Func0<Unit>,
    ownCapabilities: Set<String>,
    composer: Composer,
    changed: Int
) {
    composer.startRestartGroup(1869695277)
    var dirty: Int
    // In the state slot, bit value 8 of changed selects an instance comparison instead of
    // changed(). Either way, 4 means changed and 2 unchanged.
    if ((changed and 6) == 0) {
        dirty = (if (if ((changed and 8) == 0) composer.changed(state) else composer.changedInstance(state)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.changedInstance(onAttachmentsClick)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.changedInstance(ownCapabilities)) 256 else 128)
    }
    // If all three slots report unchanged, dirty and 0x93 equals 146 (2 + 16 + 128), and the body
    // may be skipped.
    if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
        val startsWithCommand = state.inputValue.startsWith("/", false)
        val noAttachments = state.attachments.isEmpty()
        val noValidationErrors = state.validationErrors.isEmpty()
        // True only when the input does not start with '/', there are no attachments and there are
        // no validation errors. For "/giphy cats" it is false; for "hi" with nothing attached it
        // is true.
        val isMessageEmpty = if (!startsWithCommand && noAttachments && noValidationErrors) true else false
        // Capability strings are matched exactly. A set without "send-message" shows only a 12 dp
        // spacer, and the upload button additionally needs "upload-file".
        val canSendMessage = ownCapabilities.contains("send-message")
        val canUploadFile = ownCapabilities.contains("upload-file")
        val updatedModifier = ModifierRoot
        if (canSendMessage) {
            composer.startReplaceGroup(-1338144058)
            // The row is 44 dp tall, with 8 dp start and 4 dp end padding. The same value 4 is
            // reused as the icon button's inner padding.
            val heightModifier = updatedModifier.height(44f.dp)
            val padding = 4f
            val rowModifier = heightModifier.padding(start = 8f.dp, end = padding.dp)
            val alignment = Alignments.CenterVertically
            val measurePolicy = RowPolicies.rowMeasurePolicy(Arrangements.Start, alignment, composer, 48)
            // Layout node setup: the node is created on first insertion and reused afterwards. Its
            // measure policy, composition locals, key hash and modifier are then set through
            // p1.h_2 before children are composed, and endNode must close it.
            val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
            val localMap = composer.currentCompositionLocalMap
            val materializedModifier = ModifierMaterializer.c(rowModifier, composer)
            val factory = NodeCallbacks.Constructor
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            p1.h_2.G(measurePolicy, NodeCallbacks.SetMeasurePolicy, composer)
            p1.h_2.G(localMap, NodeCallbacks.SetResolvedCompositionLocals, composer)
            p1.h_2.x(composer, compositeKeyHash, NodeCallbacks.SetCompositeKeyHash)
            p1.h_2.C(composer, c3.g_2.h)
            p1.h_2.G(materializedModifier, NodeCallbacks.SetModifier, composer)
            if (canUploadFile) {
                composer.startReplaceGroup(2052113701)
                // isMessageEmpty goes both to the button and into its icon content. dirty shr 3
                // and 0xe moves the onAttachmentsClick slot down into the first slot for the
                // button.
                IconButtons.iconButton(
                    onAttachmentsClick,
                    updatedModifier.size(32f.dp).padding(padding.dp),
                    isMessageEmpty,
                    ComposableLambdas.remember(-2066719133, composer, AttachmentsIcon(isMessageEmpty, 0, 0.toByte())),
                    composer,
                    dirty shr 3 and 0xe or 0x6030,
                    8
                )
                composer.endReplaceGroup()
            } else {
                // An empty group is still opened and closed so both branches leave a group at the
                // same position.
                composer.startReplaceGroup(2052943478)
                composer.endReplaceGroup()
            }
            composer.endNode()
            composer.endReplaceGroup()
        } else {
            composer.startReplaceGroup(-1337045635)
            LayoutModifiers.spacer(updatedModifier.width(12f.dp), composer)
            composer.endReplaceGroup()
        }
    } else {
        composer.skipToGroupEnd()
    }
    // The restart scope gets the original arguments and changed, so recomposition repeats the same
    // comparisons.
    composer.endRestartGroup()?.updateScope(ComposableRestart(state, onAttachmentsClick, ownCapabilities, changed, 3))
}

fun e(
    onCancelClicked: Func0<Unit>,
    onDiscardClicked: Func0<Unit>,
    composer: Composer,
    changed: Int
) {
    composer.startRestartGroup(689660988)
    // Both onCancelClicked and onDiscardClicked are compared.
    val dirty = (if ((changed and 6) == 0) (if (composer.changedInstance(onCancelClicked)) 4 else 2) or changed else changed) or
        (if (composer.changedInstance(onDiscardClicked)) 256 else 128)
    if ((dirty and 0x93) == 146 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        // onDiscardClicked is the first argument to c5_2.a, and both callbacks go into the
        // remembered dialog content. dirty shr 6 and 0xe moves the slot holding the
        // onDiscardClicked comparison into the first slot.
        c5_2.a(
            onDiscardClicked,
            DialogSettings(3),
            ComposableLambdas.remember(-1396682349, composer, DialogContent(12, onCancelClicked, onDiscardClicked)),
            composer,
            dirty shr 6 and 0xe or 0x180,
            0
        )
    }
    composer.endRestartGroup()?.updateScope(DialogRestart(onCancelClicked, onDiscardClicked, changed, 3))
}

fun f(shortClassName: String): ClassId {
    // Example: f("Int") gives kotlin/Int; the text is used as the identifier as given.
    return ClassId(StandardIds.BASE_KOTLIN_PACKAGE, SimpleName.identifier(shortClassName))
}

fun g(shortName: String): ClassId {
    // Example: g("List") gives kotlin/collections/List.
    return ClassId(StandardIds.BASE_COLLECTIONS_PACKAGE, SimpleName.identifier(shortName))
}

// Builds an inverted copy of the map; the copy is not kept.
fun LinkedHashMap<String, List<String>>.h() {
    val entries: Iterable<Map.Entry<String, List<String>>> = this.entries
    // mapCapacity sizes for a 0.75 load factor, so 3 entries give 5, and any result under 16 is
    // raised to 16.
    val capacity = mapCapacity(entries.collectionSizeOrDefault(10))
    val inverted = LinkedHashMap<List<String>, String>(if (capacity < 16) 16 else capacity)
    // Values become keys. Equal lists collapse into one entry holding the last key in iteration
    // order: a->[x], b->[x] gives [x]->b.
    for (entry in entries) {
        val key = entry.key
        inverted[entry.value] = key
    }
}

fun i(simpleName: SimpleName): ClassId {
    // Appends Array's short name to the given name in Array's package: the name Int gives
    // kotlin/IntArray.
    val templateClassId = StandardIds.Array
    return ClassId(
        templateClassId.packageFqName,
        SimpleName.identifier(simpleName.asString() + templateClassId.shortClassName.asString())
    )
}

fun j(shortClassName: String): ClassId {
    // The class is placed under StandardClassIds.builtInsPackage with the given short name.
    return ClassId(StandardIds.builtInsPackage, SimpleName.identifier(shortClassName))
}

fun k(signedClassId: ClassId): ClassId {
    // Adds a "U" prefix to the short name and uses the kotlin package whatever the input's package
    // was: kotlin/Int gives kotlin/UInt.
    return ClassId(StandardIds.BASE_KOTLIN_PACKAGE, SimpleName.identifier("U" + signedClassId.shortClassName.asString()))
}

fun l(encoder: Encoder) {
    // Returns silently for a JsonEncoder; any other encoder makes it throw with the encoder's
    // class in the message.
    if (encoder is JsonEncoder) return
    throw IllegalStateException("This serializer can be used only with Json format." + "Expected Encoder to be JsonEncoder, got ${encoder::class}")
}

fun m(decoder: Decoder): JsonDecoder {
    // Same check as l for decoders, but it returns the cast decoder so callers can use
    // Json-specific reads.
    return (decoder as? JsonDecoder) ?: throw IllegalStateException("This serializer can be used only with Json format." + "Expected Decoder to be JsonDecoder, got ${decoder::class}")
}

private const val DefaultBufferSize: Int = 8192

// Copies every remaining byte of this stream to output.
@Throws(IOException::class)
fun InputStream.n(output: OutputStream?) {
    val buffer = ByteArray(DefaultBufferSize)
    var read: Int
    // read returns -1 only at end of stream, and a zero-byte read writes nothing and loops again.
    // Chunks are at most 8192 bytes, and output is neither flushed nor closed here.
    while (read(buffer).also { read = it } >= 0) {
        output!!.write(buffer, 0, read)
    }
}

@Throws(IOException::class)
fun y(input: InputStream): ByteArray {
    // The buffer starts at the larger of 8192 and available(): 20000 available bytes give a
    // 20000-byte initial buffer, and it still grows if more bytes arrive.
    val buffer = ByteArrayOutputStream(maxOf(DefaultBufferSize, input.available()))
    input.n(buffer)
    return buffer.toByteArray()
}

fun o(
    libraryName: String,
    version: String
): Component<*> {
    // Unlike r, no Context dependency is declared, and the LibraryVersion built here from the two
    // strings is passed to InstanceFactory.
    val libraryVersion = LibraryVersion(libraryName, version)
    val builder = Component.builder(LibraryVersion::class.java)
    builder.c = 1
    builder.f = InstanceFactory(17, libraryVersion)
    return builder.c()
}

/**
 * Starts [suspendFunction] with [receiver], reusing its own factory when it has one.
 */
fun p(
    receiver: Continuation<Any?>,
    completion: Continuation<Any?>,
    suspendFunction: Func2<Any?, Any?, Any?>
): Continuation<*> {
    // A suspend block that is a BaseContinuation builds its own continuation from receiver and
    // completion. Any other block gets a starter chosen by whether the completion's context is
    // empty, the same test B uses.
    if (suspendFunction is BaseContinuation) {
        return suspendFunction.create(receiver, completion)
    }
    val context = completion.context
    if (context === EmptyCoroutineContext) {
        return RestrictedCoroutineStarter(completion, receiver, suspendFunction)
    }
    return CoroutineStarter(completion, context, suspendFunction, receiver)
}

fun ComposerTheme.q(composer: Composer): IconStyle {
    // Pairs the theme's close button and icon colors with the default rounded shape and the close
    // drawable. painterResource is composable, so it must stay between the group's start and end.
    composer.startReplaceGroup(-89151724)
    val iconSpec = IconStyle(
        RoundedShapes.defaultShape,
        closeButtonColor,
        Painters.painterResource(R.drawable.stream_compose_ic_close, 0, composer),
        closeIconColor
    )
    composer.endReplaceGroup()
    return iconSpec
}

// Factory used to create map marker bitmaps; set elsewhere before s() is called.
@JvmField
var b: BitmapDescriptorFactoryDelegate? = null

fun s(): MarkerBitmap {
    try {
        // b must be set first: a null b fails the check with the given message, and a value that
        // is not a BitmapDescriptorFactoryProxy fails the cast.
        val factory = b
        Checks.checkNotNull(factory, "IBitmapDescriptorFactory is not initialized")
        val proxy: BinderProxy = factory as BitmapDescriptorFactoryProxy
        val data = proxy.obtainData()
        // The request carries only the marker drawable id and is sent with transaction code 1. The
        // strong binder read from the reply becomes the marker's handle.
        data.writeInt(R.drawable.ic_marker)
        val reply = proxy.transact(data, 1)
        val handle = ObjectHandleStub.asInterface(reply.readStrongBinder())
        // The reply is recycled only after the binder has been read from it, and it is not used
        // afterwards.
        reply.recycle()
        return MarkerBitmap(handle)
    } catch (e: RemoteException) {
        throw i0_2(e)
    }
}

/**
 * Computes the S256 PKCE code challenge for the given code verifier.
 */
fun t(codeVerifier: String): String {
    // An invalid verifier, such as a 42-character string, throws before any hashing. This throw
    // sits outside the try, so it is not wrapped a second time.
    if (!x(codeVerifier)) throw AuthException("Invalid Code Verifier.")
    try {
        // x has already limited the text to ASCII characters, so encoding with US-ASCII replaces
        // no character.
        val dataBytes = codeVerifier.toByteArray(TextCharsets.US_ASCII)
        val messageDigest = MessageDigest.getInstance("SHA-256")
        messageDigest.update(dataBytes, 0, dataBytes.size)
        val digest = messageDigest.digest()
        return Base64.encodeToString(digest, 11)
    } catch (e: Exception) {
        throw AuthException(e)
    }
}

// Only reads the suspension marker; has no other effect.
fun u() {
    val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
}

// Returns the intercepted continuation when one is available, otherwise this one.
fun Continuation<Any?>.w(): Continuation<Any?> {
    // Only a ContinuationImpl can be intercepted here. Anything else, or a null intercepted
    // result, returns the receiver itself.
    val impl = this as? ContinuationImpl
    if (impl != null) {
        val intercepted = impl.intercepted()
        if (intercepted != null) {
            return intercepted
        }
    }
    return this
}

/**
 * Checks that the string is a valid code_verifier parameter.
 *
 * @param codeVerifier The string to check.
 *
 * @return True if the string is valid for use as a code_verifier parameter, otherwise false.
 */
fun x(codeVerifier: String?): Boolean {
    // The length must be 43 to 128 inclusive: 43 passes, while 42 or 129 fail. Null and empty
    // strings also return false.
    if (codeVerifier == null || codeVerifier.isEmpty() || codeVerifier.length < 43 || codeVerifier.length > 128) return false
    // Only letters, digits, '-', '.', '_' and '~' are allowed anywhere, so "abc+def" fails. The
    // pattern is compiled again on each call.
    val pattern = Pattern.compile("^[-._~A-Za-z0-9]+$")
    return pattern.matcher(codeVerifier).matches()
}
