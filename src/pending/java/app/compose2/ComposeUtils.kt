/*
 * Brings together Compose renderers for attachment previews, overlays and a warning text with
 * collection, character, index, reflection, Room and ViewModel helpers. Apart from the abstract
 * layout, every member sits in the companion. The renderers follow the Compose restart-group
 * protocol: open a restart group, fold parameter comparisons into a dirty bit mask, skip when
 * every slot reads as equal, and register a restart lambda with the same arguments. Theme values
 * come from ThemeLocals through composer.consume. viewModelOf resolves an owner and extras before
 * delegating to createViewModel, and checkRangeIndices builds its messages through
 * outOfBoundsMessage.
 */
package app.compose2

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import attachments.Attachments
import attachmentui.AttachmentLambda
import app.chat.ui4.AttachmentUi
import attachmentui.TypeParameters
import builders.BuildableSet
import builtins.StandardNames
import collections.ArrayCollections
import collections.CollectionExtensions
import collections.Maps
import com.bumptech.glide.c_2
import com.google.android.gms.internal.ads.mk_2
import com.google.firebase.messaging.y_2
import composablelambdas.ComposableLambda
import composablelambdas.ComposableLambdas
import containers.Containers
import containerstyles.ContainerStyle
import contentlambdas.ContentLambda
import contentscale.ContentScales
import creationextras.EmptyExtras
import creationextras.Extras
import declarations.ClassDescriptor
import declarations.TypeParameterDescriptor
import descriptors.DescriptorNames
import draw.DrawModifiers
import formatting.LenientFormatter
import foundation.Backgrounds
import functions.Action
import functions.BiAction
import graphics.ColorValues
import graphics.Shape
import graphics.Shapes
import imageoptions.ImageOptions
import images.AsyncImages
import io.getstream.chat.android.models.Attachment
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.util.Collections
import java.util.HashSet
import java.util.LinkedHashSet
import jvmreflect.ClassMapping
import kotlin.reflect.jvm.internal.UtilKt
import lambdas.IndexedLambda
import layout.BoxLayout
import layout.LayoutModifiers
import layout.PaddingValues
import layout.SizeModifiers
import messages.MessageFactory
import overlay.OverlayContent
import overlay.OverlayDefaults
import overlay.OverlayRestart
import paths.ShapePath
import previews.AttachmentUrls
import ranges.IntegerRange
import reflect.KotlinCallable
import reflect.KotlinClass
import reflect.KotlinProperty
import resizing.ImageResizer
import resizingoptions.ResizingOptions
import resolve.InlineClasses
import restartlambdas.RestartLambda
import room.DatabaseBuilder
import androidx.compose.runtime.Composer
import runtime.ComposerEmpty
import runtime.Updaters
import shapes.RoundedShapes
import sqlite.OpenHelperWrapper
import text.TextChecks
import textbuilders.MessageBuilder
import theme.ThemeColors
import theme.ThemeDimens
import theme.ThemeLocals
import theme.ThemeShapes
import types.KotlinType
import typography.AppTypography
import app.styles.Alignments
import app.styles.EmptyModifier
import layout.Modifier2
import layout.Modifiers
import uinode.NodeSetters
import app.wrapper.TaggedWrapper
import viewmodelcompose.LocalOwners
import viewmodelfactories.ProviderFactories

abstract class ComposeUtils {
    abstract fun layout(path: ShapePath, x: Float, y: Float)

    companion object {
        /**
         * Displays the preview of the given [attachment] on a themed background,
         * with a play button on top of videos.
         */
        @JvmStatic
        fun renderAttachment(attachment: Attachment, modifier: Modifier2, composer: Composer, changed: Int) {
            // Every path, the skip path included, must reach endRestartGroup. Each nested replace
            // group must be closed in the order it was opened, or the slot table loses alignment.
            composer.startRestartGroup(-470701850)
            // Bits 1–3 of the mask track attachment: 4 when the composer sees a new value, 2 when
            // it is equal. They are computed only when the caller left them zero; otherwise the
            // caller's bits are kept.
            var dirty = if ((changed and 6) == 0) (if (composer.changed(attachment)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                // Same scheme for modifier in bits 4–6: 32 for changed, 16 for equal.
                dirty = dirty or (if (composer.changed(modifier)) 32 else 16)
            }
            // 0x13 keeps both "equal" bits and the lowest bit. Both parameters equal gives 2 | 16
            // = 18, which may skip. A changed attachment gives 4 | 16 = 20, which masks to 16 and
            // recomposes.
            if ((dirty and 0x13) == 18 && composer.canSkip()) {
                composer.skipToGroupEnd()
            } else {
                // Determine if the attachment is an image
                val isImage = Attachments.isImage(attachment) || attachment.type == "imgur"
                val isVideo = Attachments.isVideo(attachment)
                val hasDirectPreview = Attachments.hasDirectPreview(attachment)
                val backgroundColor: Long
                // Plain attachments get the attachment background, while images and anything with
                // a direct preview get the media background. Each branch reads the theme in its
                // own replace group.
                if (!isImage && !hasDirectPreview) {
                    composer.startReplaceGroup(-1088346759)
                    backgroundColor = (composer.consume(ThemeLocals.colors) as ThemeColors).attachmentBackground
                    composer.endGroup(false)
                } else {
                    composer.startReplaceGroup(-1088419175)
                    backgroundColor = (composer.consume(ThemeLocals.colors) as ThemeColors).mediaBackground
                    composer.endGroup(false)
                }
                // Wraps the whole URL choice and is closed once either branch has set
                // attachmentUrl.
                composer.startReplaceGroup(1073273860)
                val attachmentUrl: String?
                if (hasDirectPreview) {
                    // A direct preview URL is used as is, without the theme's resizing options.
                    attachmentUrl = AttachmentUrls.imagePreviewUrl(attachment)
                } else {
                    composer.startReplaceGroup(-1088187171)
                    // Videos only get a preview when thumbnails are enabled in the theme
                    val showPreview = isImage ||
                        (isVideo && composer.consume(ThemeLocals.videoThumbnailsEnabled) as Boolean)
                    composer.endGroup(false)
                    // Resizing applies only to a non-null preview URL, so a missing preview stays
                    // null.
                    if (showPreview) {
                        composer.startReplaceGroup(-1088076842)
                        val url = AttachmentUrls.imagePreviewUrl(attachment)
                        attachmentUrl = if (url == null) {
                            null
                        } else {
                            ImageResizer.applyResizing(url, composer.consume(ThemeLocals.imageResizing) as ResizingOptions)
                        }
                        composer.endGroup(false)
                    } else {
                        attachmentUrl = null
                    }
                }
                composer.endGroup(false)

                // Each dimension is read with its own consume of the same local.
                val dimens = ThemeLocals.dimens
                val paddingStart = (composer.consume(dimens) as ThemeDimens).attachmentPaddingStart
                val paddingTop = (composer.consume(dimens) as ThemeDimens).attachmentPaddingTop
                val paddingBottom = (composer.consume(dimens) as ThemeDimens).attachmentPaddingBottom
                // The caller's modifier gets the theme padding first, then the fixed attachment
                // height, then the clip to the attachment shape. Height and clip therefore apply
                // inside the padding.
                val boxModifier = DrawModifiers.clip(
                    SizeModifiers.height(
                        LayoutModifiers.padding(
                            modifier,
                            paddingStart,
                            paddingTop,
                            (composer.consume(dimens) as ThemeDimens).attachmentPaddingEnd,
                            paddingBottom,
                        ),
                        (composer.consume(dimens) as ThemeDimens).attachmentHeight,
                    ),
                    (composer.consume(ThemeLocals.shapes) as ThemeShapes).attachmentShape,
                )
                // The box centers its children.
                val measurePolicy = BoxLayout.measurePolicy(Alignments.center, false)
                val hashCode = composer.compoundKeyHash.hashCode()
                val localMap = composer.localMap()
                val materializedModifier = Modifiers.materialize(boxModifier, composer)
                val factory = NodeSetters.factory
                // Emits the box's layout node: a new one while inserting, otherwise the existing
                // node is reused. The measure policy, locals and modifier are then written through
                // the setters. The node stays open until the endGroup(true) after the play button,
                // so the image and button become its children.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Updaters.set(measurePolicy, NodeSetters.setMeasurePolicy, composer)
                Updaters.set(localMap, NodeSetters.setLocalMap, composer)
                val setKeyHash = NodeSetters.setCompositeKeyHash
                // The key hash is rewritten only for a new node or when the remembered value
                // differs from the current hash.
                if (composer.inserting || composer.rememberedValue() != hashCode) {
                    mk_2.p(hashCode, composer, hashCode, setKeyHash)
                }
                Updaters.set(materializedModifier, NodeSetters.setModifier, composer)

                val emptyModifier = EmptyModifier.instance
                // The image fills the box and paints backgroundColor as a rectangle behind it; the
                // outline comes from the box's clip.
                val imageModifier = Backgrounds.background(
                    SizeModifiers.fillMaxSize(emptyModifier, 1.0f),
                    backgroundColor,
                    Shapes.rectangle,
                )
                val imageOptions = ImageOptions(ContentScales.crop, 123)
                // The URL provider is remembered and rebuilt only when attachmentUrl changes or
                // the slot is still empty (ComposerEmpty.value). Recompositions with the same URL
                // therefore pass the same instance to the image.
                composer.startReplaceGroup(1938669677)
                val urlChanged = composer.changed(attachmentUrl)
                var urlProvider = composer.rememberedValue()
                if (urlChanged || urlProvider === ComposerEmpty.value) {
                    urlProvider = IndexedLambda(attachmentUrl, 29)
                    composer.updateRememberedValue(urlProvider)
                }
                val model = urlProvider as Action
                composer.endGroup(false)
                AsyncImages.image(model, imageModifier, null, imageOptions, null, composer, 24576, 1004)
                composer.startReplaceGroup(1938673338)
                // The play button has its own replace group, so the group layout stays stable
                // whether or not it is emitted.
                if (isVideo) {
                    // White circle with a shadow, inset by 10, filling 80% of the box height at a
                    // 1:1 aspect ratio.
                    val inset = LayoutModifiers.inset(emptyModifier, 10)
                    val circle = RoundedShapes.circle
                    AttachmentUi.playButton(
                        0,
                        2,
                        LayoutModifiers.aspectRatio(
                            SizeModifiers.fillMaxHeight(
                                Backgrounds.background(
                                    DrawModifiers.shadow(inset, 6, circle, false, 28),
                                    ColorValues.white,
                                    circle,
                                ),
                                0.8f,
                            ),
                            1.0f,
                            false,
                        ),
                        null,
                        composer,
                    )
                }
                composer.endGroup(false)
                composer.endGroup(true)
            }
            // When the composer returns a scope, it reruns this function with the original
            // arguments and changed flags.
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = AttachmentLambda(attachment, modifier, changed, 2)
            }
        }

        /**
         * Shows [content] inside a themed container. The shape and padding always come from
         * the theme unless the call is skipped.
         */
        @JvmStatic
        fun RenderOverlay(
            modifier: Modifier2,
            shape: Shape,
            contentPadding: PaddingValues,
            header: BiAction,
            content: ComposableLambda,
            composer: Composer,
            changed: Int,
            defaults: Int,
        ) {
            composer.startRestartGroup(1889906975)
            // modifier is always compared, whatever the caller's bits say: 4 for changed, 2 for
            // equal. The caller's flags are merged in after that.
            val base = (if (composer.changed(modifier)) 4 else 2) or changed
            // 0x90 sets the "equal" value for the shape slot (0x10) and the padding slot (0x80),
            // so neither is compared.
            var dirty = base or 0x90
            // The bit with value 8 in defaults marks header as omitted by the caller.
            val headerDefault = defaults and 8
            var actualHeader: BiAction
            if (headerDefault != 0) {
                // An omitted header fills its slot with 0xc00 and is not compared. Otherwise the
                // header is compared by instance, 2048 for changed and 1024 for equal, unless the
                // caller already set its bits.
                dirty = base or 0xc90
                actualHeader = header
            } else if ((changed and 0xc00) == 0) {
                actualHeader = header
                dirty = dirty or (if (composer.changedInstance(header)) 2048 else 1024)
            } else {
                actualHeader = header
            }
            val actualShape: Shape
            val actualPadding: PaddingValues
            // 0x2493 keeps the lowest bit and each of the five slots' "equal" bits, and skipping
            // needs 9362 = 2 + 16 + 128 + 1024 + 8192. The content bit 8192 can only come from the
            // caller's changed, since content is never compared here.
            if ((dirty and 0x2493) == 9362 && composer.canSkip()) {
                composer.skipToGroupEnd()
                actualShape = shape
                actualPadding = contentPadding
            } else {
                composer.startDefaults()
                // When the caller's lowest changed bit is set and the defaults are still valid,
                // the passed shape and padding are kept. Otherwise both are replaced by theme
                // values.
                if ((changed and 1) != 0 && !composer.areDefaultsInvalid()) {
                    composer.skipToGroupEnd()
                    actualShape = shape
                    actualPadding = contentPadding
                } else {
                    val overlayShape = (composer.consume(ThemeLocals.shapes) as ThemeShapes).overlayShape
                    val padding = LayoutModifiers.paddingValues(
                        0.0f,
                        (composer.consume(ThemeLocals.dimens) as ThemeDimens).overlayVerticalPadding,
                        1,
                    )
                    // OverlayDefaults.header is used only when the caller omitted the header, so a
                    // passed header survives even when shape and padding come from the theme.
                    actualHeader = if (headerDefault != 0) OverlayDefaults.header else actualHeader
                    actualShape = overlayShape
                    actualPadding = padding
                }
                composer.endDefaults()
                // All resolved values are captured in one remembered OverlayContent lambda that
                // the container renders.
                Containers.container(
                    ContainerStyle(),
                    null,
                    null,
                    ComposableLambdas.remember(
                        848790717,
                        composer,
                        OverlayContent(modifier, actualShape, actualPadding, actualHeader, content, 0),
                    ),
                    composer,
                    3072,
                    6,
                )
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // The restart lambda gets the resolved shape, padding and header rather than the
                // passed ones, together with the original changed and defaults.
                scope.block = OverlayRestart(modifier, actualShape, actualPadding, actualHeader, content, changed, defaults, 0)
            }
        }

        /** Displays the warning about the return fee charged for packages that are not picked up. */
        @JvmStatic
        fun ShowReturnWarning(content: BiAction, composer: Composer, changed: Int) {
            composer.startRestartGroup(838392942)
            // The literal given to composer.changed is the same on every call, so the mask
            // otherwise depends on the caller's bits.
            val dirty = (
                if (composer.changed("Amennyiben a megrendelt csomagot nem veszed \u00e1t, a visszasz\u00e1ll\u00edt\u00e1si d\u00edjat te fizeted. Ezt levonjuk a v\u00e9tel\u00e1rb\u00f3l miel\u0151tt visszautaln\u00e1nk neked!")) 4 else 2
                ) or changed
            // Runs when the lowest bit is set or the content slot does not read 18 under 0x13.
            // content is never compared, so changed = 16 gives 2 | 16 = 18 and the call may skip.
            if (composer.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
                // Receives the current typography's body style and a remembered ContentLambda that
                // wraps content.
                c_2.c(
                    null,
                    null,
                    AppTypography.current(composer).body,
                    null,
                    0,
                    null,
                    ComposableLambdas.remember(1206796264, composer, ContentLambda(8, content)),
                    composer,
                    1597440,
                    43,
                )
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = RestartLambda(changed, 7, content)
            }
        }

        /** Finishes building [set] and returns it, or the shared empty set when it has no elements. */
        @JvmStatic
        fun build(set: BuildableSet): BuildableSet {
            // build() runs before the size check, so the backing is finished even when the shared
            // empty instance is returned in place of set.
            val backing = set.backing
            backing.build()
            if (backing.size > 0) {
                return set
            }
            return BuildableSet.empty
        }

        /** Compares two nullable [Comparable] instances. */
        @JvmStatic
        fun <T : Comparable<T>> compareNullable(a: T?, b: T?): Int {
            // The identity check also catches two nulls, which would otherwise return -1. Null
            // sorts first: compareNullable(null, 3) is -1 and compareNullable(3, null) is 1.
            if (a === b) return 0
            if (a == null) return -1
            if (b == null) return 1
            return a.compareTo(b)
        }

        /**
         * Throws [IllegalArgumentException] when [radix] is not within 2..36.
         */
        @JvmStatic
        fun checkRadix(radix: Int) {
            // Accepts exactly 2..36: radix 1 fails the first test and 37 fails the second.
            if (2 > radix || radix >= 37) {
                throw IllegalArgumentException(
                    MessageFactory.build(radix, "radix ", " was not in valid range ")
                        .append(IntegerRange(2, 36, 1))
                        .toString(),
                )
            }
        }

        /**
         * Creates a builder for a database stored under the given [name].
         */
        @JvmStatic
        fun databaseBuilder(
            context: Context,
            klass: Class<*>,
            name: String,
        ): DatabaseBuilder {
            // Both special cases are rejected before any DatabaseBuilder is constructed.
            if (TextChecks.isBlank(name)) {
                throw IllegalArgumentException(
                    "Cannot build a database with null or empty name." +
                            " If you are trying to create an in memory database," +
                            " use Room.inMemoryDatabaseBuilder",
                )
            }
            // The comparison is exact and case-sensitive, so only the literal ":memory:" is
            // refused.
            if (name == ":memory:") {
                throw IllegalArgumentException(
                    "Cannot build a database with the special name ':memory:'." +
                            " If you are trying to create an in memory database," +
                            " use Room.inMemoryDatabaseBuilder",
                )
            }
            return DatabaseBuilder(context, klass, name)
        }

        /** Returns the numeric value of this decimal digit as an [Int]. */
        @JvmStatic
        fun Char.digitValue(): Int {
            // Character.digit returns -1 for anything that is not a base-10 digit, and that
            // becomes the exception. Decimal digits from other Unicode scripts are accepted too,
            // so '7' and a fullwidth seven both give 7.
            val value = Character.digit(this.code, 10)
            if (value < 0) {
                throw IllegalArgumentException("Char $this is not a decimal digit")
            }
            return value
        }

        // Equal characters return true even without ignoreCase. Otherwise both characters are
        // uppercased, and the lowercase forms of those are compared too, because some characters
        // match in only one of the two cases.
        @JvmStatic
        fun Char.equals(other: Char, ignoreCase: Boolean): Boolean {
            if (this == other) return true
            if (!ignoreCase) return false

            val upperCaseA: Char = Character.toUpperCase(this)
            val upperCaseB: Char = Character.toUpperCase(other)
            return upperCaseA == upperCaseB || Character.toLowerCase(upperCaseA) == Character.toLowerCase(upperCaseB)
        }

        /**
         * Obtains the view model of [modelClass] from [owner], using [factory] when given,
         * otherwise the owner's default factory.
         */
        @JvmStatic
        fun createViewModel(
            owner: ViewModelStoreOwner,
            modelClass: KotlinClass,
            factory: ViewModelProvider.Factory?,
            extras: Extras,
        ): ViewModel {
            val provider: ViewModelProvider
            // An explicit factory wins; next comes the owner's default factory with the given
            // extras. Only owners without a default factory go through ProviderFactories.create,
            // which receives neither a factory nor the extras.
            if (factory != null) {
                val viewModelStore = owner.viewModelStore
                provider = ViewModelProvider(viewModelStore, factory, extras)
            } else if (owner is HasDefaultViewModelProviderFactory) {
                val viewModelStore = owner.viewModelStore
                val defaultViewModelProviderFactory = owner.defaultViewModelProviderFactory
                provider = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, extras)
            } else {
                provider = ProviderFactories.create(owner, null, 6)
            }
            val impl = provider.a as y_2
            // Local and anonymous classes have no qualified name and fail here, after the provider
            // has already been built.
            val qualifiedName = modelClass.qualifiedName
                ?: throw IllegalArgumentException(
                    "Local and anonymous classes can not be ViewModels"
                )
            // The store key is the fixed prefix plus the qualified name, so class a.B uses
            // "androidx.lifecycle.ViewModelProvider.DefaultKey:a.B".
            return impl.k("androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName", modelClass)
        }

        /**
         * Returns the [Field] backing this property, or `null` if there is none.
         */
        @JvmStatic
        val KotlinProperty.javaField: Field?
            get() = UtilKt.asKPropertyImpl(this)?.javaField

        /**
         * Returns the underlying Java [Method] of this callable, or `null` if it is not backed by one.
         */
        @JvmStatic
        val KotlinCallable.javaMethod: Method?
            get() = UtilKt.asKCallableImpl(this)?.caller?.member as? Method

        /** Returns the cached wrapper for [database], replacing it when it wraps another database. */
        @JvmStatic
        fun TaggedWrapper.getOpenHelperWrapper(
            database: SQLiteDatabase,
        ): OpenHelperWrapper {
            // The cached wrapper is reused only when it wraps an equal database. Any other
            // database replaces the cache, so alternating between two databases creates a new
            // wrapper on every switch.
            val currentHelper = this.ref as OpenHelperWrapper?
            if (currentHelper != null && currentHelper.database == database) {
                return currentHelper
            }
            val newHelper = OpenHelperWrapper(database)
            this.ref = newHelper
            return newHelper
        }

        /**
         * Returns a new [HashSet] with all specified elements in the arguments added to it.
         */
        @JvmStatic
        fun <T> hashSetOf(vararg elements: T): HashSet<T> {
            // Maps.mapCapacity sizes the set from the element count before copying. Duplicates
            // collapse, so hashSetOf(1, 1, 2) holds two elements.
            val set = HashSet<T>(Maps.mapCapacity(elements.size))
            ArrayCollections.toCollection(elements, set)
            return set
        }

        /**
         * Returns `true` if the character is either a white space or a space character.
         *
         * @see Character.isWhitespace
         * @see Character.isSpaceChar
         */
        @JvmStatic
        fun Char.isBlank(): Boolean = Character.isWhitespace(this) || Character.isSpaceChar(this)

        /**
         * Returns a set containing all elements except the first occurrence of the specified [element].
         * Elements of the set are iterated in the same order as the original set.
         */
        @JvmStatic
        operator fun <T : Any?> Set<T>.minus(element: T): LinkedHashSet<T> {
            val result = LinkedHashSet<T>(Maps.mapCapacity(size))
            // removed drops at most one element: {1, 2, 3} minus 2 gives {1, 3}, and minus 4 gives
            // a copy of all three.
            var removed = false
            for (oldElement in this) {
                if (!removed && oldElement == element) {
                    removed = true
                } else {
                    result.add(oldElement)
                }
            }
            return result
        }

        /**
         * Creates a new set that includes all the original elements of
         * this set except the elements contained in the given [elements] collection.
         *
         * The returned set preserves the iteration order of the original set.
         */
        @JvmStatic
        infix operator fun <T> Set<T>.minus(elements: Iterable<T>): Set<T> {
            // A non-collection iterable is converted once, so it can be checked for emptiness and
            // then searched repeatedly.
            val elementsCollection: Collection<T> = CollectionExtensions.convertToListIfNotCollection(elements)

            // Nothing to remove: return a copy of the original
            if (elementsCollection.isEmpty()) {
                return CollectionExtensions.toSet(this)
            }

            // A Set argument is checked by membership per element, while other collections are
            // removed in bulk from a copy. Both keep the receiver's order: {1, 2, 3} minus
            // listOf(2) gives {1, 3}.
            return if (elementsCollection is Set<T>) {
                // Build a new set only with elements not in `elementsCollection`
                val result = LinkedHashSet<T>()
                for (item in this) {
                    if (item !in elementsCollection) {
                        result.add(item)
                    }
                }
                result
            } else {
                // Otherwise, copy all, then remove
                val result = LinkedHashSet<T>(this)
                result.removeAll(elementsCollection)
                result
            }
        }

        /**
         * Returns a set containing all elements of the original set and the given [elements] collection.
         * The returned set preserves the iteration order of the original set.
         */
        @JvmStatic
        infix operator fun <T> Set<T>.plus(elements: Iterable<T>): LinkedHashSet<T> {
            // Capacity: size of the original plus size of the incoming, or doubled if unknown
            val elementsSize: Int? = if (elements is Collection<T>) elements.size else null
            // A 3-element set plus a 4-element list sizes from 7; plus a non-collection iterable
            // it sizes from 6.
            val capacity = if (elementsSize != null) this.size + elementsSize else this.size * 2

            val result = LinkedHashSet<T>(Maps.mapCapacity(capacity))
            result.addAll(this)
            // Incoming elements already present keep their original position, so the result is the
            // receiver followed by only the new elements.
            CollectionExtensions.addAll(result, elements)
            return result
        }

        /**
         * Returns a set containing all elements of the original set and then the given [element].
         */
        @JvmStatic
        operator fun <T> Set<T>.plus(element: T): LinkedHashSet<T> {
            val result = LinkedHashSet<T>(Maps.mapCapacity(this.size + 1))
            result.addAll(this)
            // An element that is already present stays where it was instead of moving to the end.
            result.add(element)
            return result
        }

        /**
         * Returns `true` if this type is an inline class type, or a type parameter whose
         * representative upper bound is one.
         */
        @JvmStatic
        fun KotlinType.isInlineType(): Boolean {
            val classifier = constructor.declarationDescriptor

            // Passes when the classifier is both an inline and a value class whose qualified name
            // differs from StandardNames.inlineName, or when isInlineClassType accepts the type.
            // The ClassDescriptor cast is reached only after the inline and value checks both
            // pass.
            if (classifier == null ||
                (!InlineClasses.isInlineClass(classifier) ||
                    !InlineClasses.isValueClass(classifier) ||
                    DescriptorNames.fqNameSafe(classifier as ClassDescriptor) == StandardNames.inlineName) &&
                !InlineClasses.isInlineClassType(this)
            ) {
                // Otherwise the type counts only as a type parameter whose representative upper
                // bound is inline, checked recursively. A null classifier ends with false.
                val typeParameter = constructor.declarationDescriptor as? TypeParameterDescriptor
                if (typeParameter == null ||
                    !TypeParameters.representativeUpperBound(typeParameter).isInlineType()
                ) {
                    return false
                }
            }

            return true
        }

        /**
         * Returns a new [Set] with the only [element] in it.
         */
        @JvmStatic
        fun <T : Any?> setOfSingle(element: T): Set<T> = Collections.singleton(element)

        /**
         * Obtains the view model of [viewModelClass] from the current view model store owner.
         */
        @JvmStatic
        fun viewModelOf(
            viewModelClass: Class<*>,
            factory: ViewModelProvider.Factory?,
            composer: Composer,
        ): ViewModel {
            // A missing owner makes checkNotNull throw IllegalStateException with the message
            // below.
            val owner = LocalOwners.current(composer)
            checkNotNull(owner) {
                "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
            }
            // Owners with a default factory supply their default creation extras; any other owner
            // gets the empty extras.
            val creationExtras: Extras =
                if (owner is HasDefaultViewModelProviderFactory) {
                    owner.defaultViewModelCreationExtras
                } else {
                    EmptyExtras.instance
                }
            // The Java class is mapped to its Kotlin class, and createViewModel then chooses the
            // factory.
            return createViewModel(owner, ClassMapping.kotlinClass(viewModelClass), factory, creationExtras)
        }

        /**
         * Throws [IndexOutOfBoundsException] if [index] is not within 0 until [size],
         * or [IllegalArgumentException] if [size] is negative.
         */
        @JvmStatic
        fun checkIndex(index: Int, size: Int) {
            // Valid means 0 <= index < size, so checkIndex(5, 5) fails because the index equals
            // the size.
            if (index >= 0 && index < size) {
                return
            }
            val message: String
            // A negative index is reported before size is looked at, so a negative size raises
            // IllegalArgumentException only for a non-negative index.
            if (index >= 0) {
                if (size < 0) {
                    // 15 is the length of "negative size: ", plus the characters of size including
                    // its sign; size -3 gives 17.
                    val capacity = size.toString().length + 15
                    throw IllegalArgumentException(MessageBuilder.concat(StringBuilder(capacity), "negative size: ", size))
                }
                message = LenientFormatter.format("%s (%s) must be less than size (%s)", "index", index, size)
            } else {
                message = LenientFormatter.format("%s (%s) must not be negative", "index", index)
            }
            throw IndexOutOfBoundsException(message)
        }

        /**
         * Throws [IndexOutOfBoundsException] if [startIndex] and [endIndex] do not form
         * a valid range within 0..[size].
         */
        @JvmStatic
        fun checkRangeIndices(
            startIndex: Int,
            endIndex: Int,
            size: Int,
        ) {
            // Valid means 0 <= startIndex <= endIndex <= size. The message blames the start index
            // first, then the end index, and only otherwise the reversed pair:
            // checkRangeIndices(2, 1, 5) reports end 1 below start 2.
            if (startIndex < 0 || endIndex < startIndex || endIndex > size) {
                throw IndexOutOfBoundsException(
                    if (startIndex < 0 || startIndex > size) {
                        outOfBoundsMessage("start index", startIndex, size)
                    } else if (endIndex < 0 || endIndex > size) {
                        outOfBoundsMessage("end index", endIndex, size)
                    } else {
                        LenientFormatter.format(
                            "end index (%s) must not be less than start index (%s)",
                            Integer.valueOf(endIndex),
                            Integer.valueOf(startIndex),
                        )
                    },
                )
            }
        }

        /**
         * Returns a string describing why [index] is out of bounds for a collection of [size].
         *
         * @throws IllegalArgumentException if [size] is negative.
         */
        @JvmStatic
        fun outOfBoundsMessage(
            name: String,
            index: Int,
            size: Int,
        ): String {
            // A negative index is reported even when size is negative; only a non-negative index
            // checks size. ("end index", 7, 5) reports 7 as greater than 5.
            if (index < 0) {
                return LenientFormatter.format("%s (%s) must not be negative", name, index)
            }
            if (size < 0) {
                val capacity = size.toString().length + 15
                throw IllegalArgumentException(MessageBuilder.concat(StringBuilder(capacity), "negative size: ", size))
            }
            return LenientFormatter.format("%s (%s) must not be greater than size (%s)", name, index, size)
        }
    }
}
