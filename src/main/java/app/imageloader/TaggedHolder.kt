/*
 * Bundles many unrelated roles into one tagged holder: view binding, Picasso image loading, JSON
 * conversion, bridging OkHttp callbacks to Retrofit, stack-trace trimming, extended-FAB sizing,
 * Compose text editing and offset mapping, reading Kotlin annotation metadata, decoder buckets,
 * and a WorkManager-style operation. Each constructor sets the integer tag LOADING and fills the
 * untyped slots first and second with what one role needs. Each method casts those slots back to
 * the types it expects, so it works only on an instance built by the matching constructor and
 * otherwise fails with ClassCastException. Some roles keep state across calls: applyCommands
 * replaces first with each new FieldValue, and setState publishes into first and completes the
 * future in second.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.imageloader

import android.content.Context
import android.graphics.ImageDecoder
import android.graphics.drawable.AnimatedImageDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptorImpl as AnnotationInstance
import app.ads3.Ad
import app.chat.flow.ConstraintsEmitLambda
import com.squareup.picasso.Picasso as ImageLoader
import listing.model.Image as ImageData
import app.orders.OrderFlowCoroutine
import app.events.Utils
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import caching.EntryCache
import collections.ScatterTable
import collections.SizedBuffer
import collections.ValueList
import androidx.core.content.ContextCompat
// Compose's edit buffer (its members are internal to compose-ui-text).
import androidx.compose.ui.text.input.EditingBuffer
import com.google.android.gms.internal.ads.x9_2
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import com.oblera.iberica.evrezo.R
import kotlin.reflect.jvm.internal.impl.resolve.constants.AnnotationValue as AnnotationConstant
import kotlin.reflect.jvm.internal.impl.resolve.constants.ArrayValue as ArrayConstant
import kotlin.reflect.jvm.internal.impl.resolve.constants.ByteValue as ByteConstant
import kotlin.reflect.jvm.internal.impl.resolve.constants.CharValue as CharConstant
import kotlin.reflect.jvm.internal.impl.resolve.constants.KClassValue as ClassLiteralConstant
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue as Constant
import kotlin.reflect.jvm.internal.impl.resolve.constants.EnumValue as EnumEntryConstant
import kotlin.reflect.jvm.internal.impl.resolve.constants.ErrorValue as ErrorConstant
import kotlin.reflect.jvm.internal.impl.resolve.constants.IntValue as IntConstant
import kotlin.reflect.jvm.internal.impl.resolve.constants.LongValue as LongConstant
import kotlin.reflect.jvm.internal.impl.resolve.constants.UByteValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.UShortValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.UIntValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.ULongValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.FloatValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.DoubleValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.BooleanValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.ShortValue as ShortConstant
import kotlin.reflect.jvm.internal.impl.resolve.constants.StringValue as StringConstant
import kotlin.reflect.jvm.internal.impl.resolve.constants.TypedArrayValue as TypedArrayConstant
import com.google.firebase.crashlytics.internal.stacktrace.StackTraceTrimmingStrategy as StackTrimmer
import com.bumptech.glide.load.resource.DefaultOnHeaderDecodedListener as DecodeSizeListener
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor as ClassDeclaration
import kotlin.reflect.jvm.internal.impl.descriptors.FindClassInModuleKt as ClassFinder
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor as DeclarationModule
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement as SourceMarkers
import dragging.DragContinuation
import dragging.DragTarget
import androidx.compose.ui.text.input.EditCommand as EditOperation
import androidx.compose.ui.text.input.TextFieldValue as FieldValue
import androidx.compose.ui.text.input.OffsetMapping as OffsetTranslator
import kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils
import androidx.work.impl.utils.futures.SettableFuture as SettableResult
import graph.NodeRef
import java.io.IOException
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import json.JsonMapper
import json.adapterFor
import com.bumptech.glide.load.Key as CacheKey
import com.bumptech.glide.load.Options as DecodeOptions
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import app.geocode.DelegateHost as SizeSource
import androidx.compose.ui.text.input.CommitTextCommand
import androidx.compose.ui.text.input.SetComposingTextCommand
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver as NameTable
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.Flags as ValueFlags
import kotlin.reflect.jvm.internal.impl.descriptors.NotFoundClasses as MissingClasses
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.NameResolverUtilKt as NameResolverUtils
import io.reactivex.rxjava3.exceptions.Exceptions as Errors
import retrofit2.Response as ParsedResponse
import retrofit2.Call as RemoteCall
import retrofit2.Callback as ResultCallback
import retrofit2.Converter as ValueConverter
import retrofit2.OkHttpCallAccess
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import com.bumptech.glide.load.engine.cache.SafeKeyGenerator
import priority.DragPriority
import androidx.work.Operation.State as ProgressState
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Annotation as AnnotationProto
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Annotation.Argument.Value as ValueProto
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Annotation.Argument.Value.Type as ValueType
import registry.DecoderEntry
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils
import resources.DrawableResource
import scrolling.ScrollController
import scrolling.ScrollScopeAdapter
import scrolling.scroll
import com.google.android.material.floatingactionbutton.ExtendedFabSize as SizeSpec
import com.google.android.material.floatingactionbutton.ExtendedFabAccess
import tasks.TaskHandler
import tasks.TaskResult
import androidx.compose.ui.text.AnnotatedString as StyledText
import androidx.compose.ui.text.TextRange as textSpanOf
import com.google.firebase.crashlytics.internal.stacktrace.MiddleOutStrategy as DepthTrimmer
import kotlin.reflect.jvm.internal.impl.types.KotlinType as TypeRef
import urls.UrlFormatter
import image.ImageDimension
import image.ImageUrlBuilder as ImageUrlProvider
import androidx.core.util.Preconditions as Checks
import androidx.viewbinding.ViewBinding as RootProvider
import androidx.work.Operation.State.SUCCESS as CompletedState
import androidx.work.Operation.State.FAILURE as FailedState
import androidx.work.Operation as TrackedOperation
import workers.BackgroundWorker

/**
 * A slot holding the wrong type for a method surfaces only when that method runs, not at
 * construction.
 */
public class TaggedHolder : ValueConverter<Any, Any>, DragTarget, StackTrimmer, SizeSpec, TaskHandler, OffsetTranslator, Callback,
    RootProvider, TrackedOperation {
    public companion object {
        @JvmStatic
        public fun bind(view: View): TaggedHolder {
            // The cast runs before any lookup, so a root that is not a RelativeLayout throws
            // ClassCastException rather than the missing-view error.
            val layout = view as RelativeLayout
            // id tracks the view being checked, so the error names the first one missing: with no
            // progressIndicator, id stays R.id.progressIndicator; with the indicator but no label,
            // it becomes R.id.progressLabel.
            var id = R.id.progressIndicator
            if (Utils.findChildViewById(view, R.id.progressIndicator) as CircularProgressIndicator? != null) {
                id = R.id.progressLabel
                if (Utils.findChildViewById(view, R.id.progressLabel) as MaterialTextView? != null) {
                    // Tag 26 holds the layout in both slots, and getRoot returns it as a
                    // RelativeLayout.
                    return TaggedHolder(26, layout, layout)
                }
            }

            val resId = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(resId))
        }

        @JvmStatic
        public fun createViewHolder(inflater: LayoutInflater, parent: TextInputLayout): TaggedHolder {
            // attachToRoot is false and addView follows, so itemView is the inflated root rather
            // than parent; it must be a TextInputLayout for the cast on the holder's line.
            val itemView = inflater.inflate(R.layout.view_dropdown, parent, false)
            parent.addView(itemView)
            val autocompleteText = Utils.findChildViewById(itemView, R.id.dropdownValue) as MaterialAutoCompleteTextView?
            if (autocompleteText != null) {
                // Tag 25 makes getRoot return first as a TextInputLayout.
                return TaggedHolder(25, itemView as TextInputLayout, autocompleteText)
            }

            val resId = itemView.resources.getResourceName(R.id.dropdownValue)
            throw NullPointerException("Missing required view with ID: ".plus(resId))
        }

        @JvmStatic
        public fun loadImage(holder: TaggedHolder, view: ImageView, data: ImageData?) {
            val dimension = ImageDimension.THUMB_MIDDLE
            view.scaleType = ImageView.ScaleType.CENTER_CROP
            view.setBackgroundColor(view.context.getColor(R.color.background_placeholder))
            // Clearing both the bitmap and the drawable stops a recycled view from showing the
            // previous image while the new one loads.
            view.setImageBitmap(null)
            view.setImageDrawable(null)
            val target = BitmapImageTarget(view, holder)
            // Picasso holds a Target only weakly, so storing it in the view tag keeps it reachable
            // until the load finishes.
            view.tag = target
            if (data != null) {
                // The raw URL is normalised by UrlFormatter, then sized to THUMB_MIDDLE by the
                // builder.
                val url = (holder.second as ImageUrlProvider).imageUrl(UrlFormatter.format(data.url), dimension)
                (holder.first as ImageLoader).load(url).into(target)
                return
            }
            // With no data, the fixed placeholder is shown and the background colour set above
            // stays.
            showDefaultPlaceholder(view, null)
        }

        @JvmStatic
        public fun showDefaultPlaceholder(imageView: ImageView, imageRes: Int?) {
            // CENTER keeps the small placeholder icon at its own size rather than cropping it like
            // a loaded photo.
            imageView.scaleType = ImageView.ScaleType.CENTER
            if (imageRes != null) {
                imageView.setBackgroundColor(imageView.context.getColor(R.color.placeholder_background))
                imageView.setImageDrawable(ContextCompat.getDrawable(imageView.context, imageRes))
            } else {
                imageView.setImageDrawable(ContextCompat.getDrawable(imageView.context, R.drawable.ic_placeholder))
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        public fun toDrawable(
            source: ImageDecoder.Source,
            intrinsicWidth: Int,
            intrinsicHeight: Int,
            options: DecodeOptions
        ): DrawableResource {
            // The header listener receives the requested intrinsic size and decode options before
            // pixels are decoded, so it can set the target size.
            val drawable = ImageDecoder.decodeDrawable(source, DecodeSizeListener(intrinsicWidth, intrinsicHeight, options))
            // Only animated results are accepted; a still image decoded from the same source is
            // rejected with IOException rather than returned.
            if (drawable !is AnimatedImageDrawable) {
                throw IOException("Received unexpected drawable type for animated image, failing: $drawable")
            }

            // The resource is built with tag 2 around the animated drawable.
            return DrawableResource(2, drawable)
        }
    }

    /**
     * Tag that selects the role; getRoot and toString branch on it, and the int constructor uses
     * it to choose what fills the slots.
     */
    @JvmField
    public val LOADING: Int

    @JvmField
    public var first: Any? = null

    @JvmField
    public var second: Any? = null

    public constructor(type: Int, parent: Any?, handle: Any?) {
        LOADING = type
        first = parent
        second = handle
    }

    /**
     * The slot order is swapped here: sourceData goes to first and data to second.
     */
    public constructor(type: Int, data: Any?, sourceData: Any?, enabled: Boolean /* unused */) {
        LOADING = type
        first = sourceData
        second = data
    }

    /**
     * Both slots stay null, so only methods that never read them work on this instance.
     */
    public constructor(type: Int, flag: Boolean) {
        LOADING = type
    }

    /**
     * handle is not stored; only data and parent reach the slots.
     */
    public constructor(data: Any?, parent: Any?, handle: Any?, type: Int) {
        LOADING = type
        first = data
        second = parent
    }

    /**
     * Tag 11 is the toString builder: second is the described object, whose simple class name
     * heads the text, and first collects the entries from add.
     */
    public constructor(target: Any?) {
        LOADING = 11
        // A null target is rejected here, so the second!! in toString cannot fail for this tag.
        Checks.checkNotNull(target)
        second = target
        first = ArrayList<String>()
    }

    public constructor(type: Int) {
        LOADING = type
        // Tags without a case here fall to the else branch and get a SafeKeyGenerator in first.
        when (type) {
            8 -> {
                // LinkedHashMap keeps insertion order for both maps.
                first = LinkedHashMap<Any?, Any?>()
                second = LinkedHashMap<Any?, Any?>()
            }

            13 -> {
                // Tag 13 is the decoder registry used by getOrCreateBucket and getOutputClasses:
                // an ordered list of bucket names plus a map from name to entry list.
                first = ArrayList<String>()
                second = HashMap<String, MutableList<Any?>>()
            }

            14 -> {
                first = ScatterTable()
                second = ScatterTable()
            }

            16 -> {
                first = EntryCache()
                // Tag 16 pairs an EntryCache with a SizedBuffer created with 16.
                second = SizedBuffer(16)
            }

            28 -> {
                // Tag 28 backs getState, getResult and setState.
                first = androidx.lifecycle.MutableLiveData<Any?>()
                second = SettableResult.create<Any?>()
                // This must come after both slots are filled, because setState casts first and
                // second.
                setState(TrackedOperation.IN_PROGRESS)
            }

            else -> {
                // Glide's safe key generator, with its key cache and digest pool, backs getSafeKey.
                first = SafeKeyGenerator()
            }
        }
    }

    public constructor(picasso: ImageLoader, imageUrlBuilder: ImageUrlProvider) {
        // Tag 0 is the image-loading role used by loadImage and loadAdImage.
        LOADING = 0
        first = picasso
        second = imageUrlBuilder
    }

    public constructor(trimmers: Array<StackTrimmer>) {
        // Tag 5 trims stack traces with the given trimmers first, then the depth trimmer as a
        // fallback.
        LOADING = 5
        first = trimmers
        // Crashlytics' fallback: the middle of a trace still over 1024 frames is cut out.
        // Inferred from its callers: the 1,024-frame limit.
        second = DepthTrimmer(1024)
    }

    public constructor(context: Context) {
        // Tag 19 leaves second null, so run starts the worker with a null second argument.
        LOADING = 19
        first = context
        second = null
    }

    public constructor(module: DeclarationModule, notFoundClasses: MissingClasses) {
        // Tag 9 is the annotation reader; the module and NotFoundClasses are used to resolve
        // annotation classes and builtin types.
        LOADING = 9
        first = module
        second = notFoundClasses
    }

    public constructor(jsonMapper: JsonMapper?, type: Type) {
        // Tag 3 is the JSON converter used by convert; first may be null, but convert then fails
        // on its cast.
        LOADING = 3
        first = jsonMapper
        second = type
    }

    public constructor(scrollController: ScrollController) {
        // Tag 4 is the drag target; drag scrolls through the controller kept in second.
        LOADING = 4
        second = scrollController
        first = ScrollScopeAdapter(0, scrollController)
    }

    // Records a "name=value" entry for toString().
    public fun add(name: String, value: Any?) {
        // The builder is presized to the exact entry length: name "id" with value 42 gives 2 + 1 +
        // 2 = 5 characters, "id=42".
        val length = name.length
        // A null value becomes the text "null", because Kotlin's toString on a nullable reference
        // does not throw.
        val valueText = value.toString()
        val length1 = valueText.length
        val entry = StringBuilder(length + 1 + length1).append(name).append("=").append(valueText).toString()
        (first as ArrayList<String>).add(entry)
    }

    public override fun drag(block: OrderFlowCoroutine, continuation: DragContinuation): Any? {
        // Drags are scrolled with UserInput priority.
        val priority = DragPriority.UserInput
        val result = (second as ScrollController).scroll(priority, ConstraintsEmitLambda(this, block, null, 1), continuation)
        // A suspended scroll must return the marker unchanged so the caller's continuation is
        // resumed later; otherwise the call finished and yields Unit.
        if (result === COROUTINE_SUSPENDED) return result
        return Unit
    }

    /**
     * Needs first to hold the last FieldValue and second the EditingBuffer; the commands change
     * the buffer in place, in list order.
     */
    public fun applyCommands(commands: List<*>): FieldValue {
        // current holds the command being applied, so the error log can mark the one that threw.
        var current: EditOperation? = null
        try {
            for (index in commands.indices) {
                current = commands[index] as EditOperation
                // A failure part way leaves the earlier commands' changes in the buffer; they are
                // not rolled back.
                current.applyTo(second as EditingBuffer)
            }
        } catch (e: Exception) {
            val buffer = second as EditingBuffer
            val builder = StringBuilder()
            // The header records the buffer's length, composition and selection at the moment of
            // failure, for example "(length=12, composition=null, selection=TextRange(3, 3)):".
            builder.append(
                "Error while applying EditCommand batch to buffer (length=" + buffer.length +
                    ", composition=" + buffer.composition + ", selection=" + textSpanOf(buffer.selectionStart, buffer.selectionEnd) + "):"
            )
            builder.append('\n')
            // The failed command is marked; a text command's text is logged by its length only.
            commands.joinTo(builder, "\n") { command ->
                (if (current === command) " > " else "   ") + when (command) {
                    is CommitTextCommand ->
                        "CommitTextCommand(text.length=${command.text.length}, newCursorPosition=${command.newCursorPosition})"
                    is SetComposingTextCommand ->
                        "SetComposingTextCommand(text.length=${command.text.length}, newCursorPosition=${command.newCursorPosition})"
                    else -> command.toString()
                }
            }
            // The original exception is kept as the cause.
            throw RuntimeException(builder.toString(), e)
        }

        val buffer = second as EditingBuffer
        // The result snapshots the buffer's text as a new AnnotatedString.
        val composition = StyledText(buffer.toString())
        val newSelection = textSpanOf(buffer.selectionStart, buffer.selectionEnd)
        // The buffer always reports start before end, so a previous selection that was reversed is
        // reversed again: buffer selection 3..7 after a reversed value yields 7..3.
        val selection = newSelection.takeIf { !(first as FieldValue).selection.reversed }
            ?: textSpanOf(newSelection.end, newSelection.start)
        // The buffer's current composition is passed to the new value, or null when nothing is
        // being composed.
        val previousComposition = buffer.composition
        val value = FieldValue(composition, selection, previousComposition)
        // Storing the new value makes the next call compare its selection direction with this one.
        first = value
        return value
    }

    public override fun convert(value: Any): Any {
        // An adapter is looked up for the stored Type on each call, and the value is serialised to
        // JSON with it.
        val result = (first as JsonMapper).adapterFor(second as Type).toJson(value)
        return result
    }

    public override fun run(channelId: String): TaskResult {
        // The worker gets the stored Context and String; SUCCESS is returned whenever start
        // returns normally.
        BackgroundWorker(first as Context?, second as String?, channelId, null).start()
        return TaskResult.SUCCESS
    }

    public override fun getHeight(): Int {
        // first supplies the measured fallback view, and second is the FAB whose original height
        // is read.
        val bounds: View = (first as SizeSource).delegate as ExtendedFloatingActionButton
        val label = second as ExtendedFloatingActionButton
        val fab = ExtendedFabAccess.originalHeight(label)
        // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the height is taken from the parent
        // instead of the FAB.
        if (fab == -1) {
            if (label.parent !is View) {
                return bounds.measuredHeight
            }
            val parent = label.parent as View
            val layout = parent.layoutParams
            // A wrap_content (-2) parent has no fixed height to fill, so the measured height is
            // used.
            if (layout != null && layout.height == -2) {
                return bounds.measuredHeight
            }

            val padding = parent.paddingTop + parent.paddingBottom
            val margins = if (label.layoutParams !is ViewGroup.MarginLayoutParams) {
                0
            } else {
                val marginsLayout = label.layoutParams as ViewGroup.MarginLayoutParams
                marginsLayout.topMargin + marginsLayout.bottomMargin
            }

            // For example, a parent 200 px high with 8 px top and bottom padding, and a label with
            // 4 px top and bottom margins, gives 200 - 8 - 16 = 176.
            return parent.height - margins - padding
        }

        // 0 and -2 (WRAP_CONTENT) fall through to the measured height; any other value is a fixed
        // pixel height returned as it is.
        if (fab != 0) {
            if (fab != -2) {
                return fab
            }
        }

        return bounds.measuredHeight
    }

    public override fun getTrimmedStackTrace(trace: Array<StackTraceElement>): Array<StackTraceElement> {
        // Traces of up to 1024 frames are returned unchanged.
        if (trace.size <= 1024) {
            return trace
        }

        // The array must have at least one trimmer, because the first is always read.
        val stack = first as Array<StackTrimmer>
        var result = trace
        var index = 0

        // The loop stops after index 0, so only the first trimmer runs, and it receives the
        // untrimmed trace.
        while (index < 1) {
            val element = stack[index]
            if (result.size <= 1024) {
                break
            }
            result = element.getTrimmedStackTrace(trace)
            index += 1
        }

        // If the first trimmer left more than 1024 frames, the middle-out trimmer cuts the result
        // down.
        if (result.size > 1024) result = (second as DepthTrimmer).getTrimmedStackTrace(result)
        return result
    }

    public override fun getLayoutParams(): ViewGroup.LayoutParams {
        val h = ExtendedFabAccess.originalHeight(second as ExtendedFloatingActionButton)
        val w = -1
        // Width is always MATCH_PARENT (-1); an original height of 0 becomes WRAP_CONTENT (-2),
        // and any other value is used as it is.
        return ViewGroup.LayoutParams(w, if (h == 0) -2 else h)
    }

    public override fun getPaddingEnd(): Int {
        val extended = second as ExtendedFloatingActionButton
        val endPadding = ExtendedFabAccess.extendedPaddingEnd(extended)
        return endPadding
    }

    public override fun getPaddingStart(): Int {
        val view = second as ExtendedFloatingActionButton
        val startPadding = ExtendedFabAccess.extendedPaddingStart(view)
        return startPadding
    }

    public override fun getRoot(): View {
        // Tags 22 and 23 give a ConstraintLayout root, 24 and 25 a TextInputLayout; every other
        // tag assumes a RelativeLayout, so an instance whose first slot is anything else throws
        // ClassCastException.
        return when (LOADING) {
            22 -> first as ConstraintLayout
            23 -> first as ConstraintLayout
            24 -> first as TextInputLayout
            25 -> first as TextInputLayout
            else -> first as RelativeLayout
        }
    }

    public override fun getWidth(): Int {
        // The same measure as getHeight, along the horizontal axis, but without reading an
        // original size first.
        val source = first as SizeSource
        val button: View = second as ExtendedFloatingActionButton
        if (button.parent !is View) {
            return source.getWidth()
        }

        val lp = button.parent as View
        val params = lp.layoutParams
        // A wrap_content parent defers to the source's own width.
        if (params != null && params.width == -2) {
            return source.getWidth()
        }

        val padding = lp.paddingLeft + lp.paddingRight
        val margins = if (button.layoutParams !is ViewGroup.MarginLayoutParams) {
            0
        } else {
            val margins = button.layoutParams as ViewGroup.MarginLayoutParams
            margins.leftMargin + margins.rightMargin
        }

        // For example, a parent 360 px wide with 16 px left and right padding, and a button with 8
        // px side margins, gives 360 - 16 - 32 = 312.
        return lp.width - margins - padding
    }

    public fun readAnnotation(proto: AnnotationProto, nameResolver: NameTable): AnnotationInstance {
        // The proto stores the class as an index into the name table, which is resolved here into
        // a class ID.
        val classId = NameResolverUtils.getClassId(nameResolver, proto.id)
        // A class that cannot be found comes back from NotFoundClasses instead, which is why the
        // error and annotation-class checks below are needed.
        val annotationClass = ClassFinder.findNonGenericClassAcrossDependencies(first as DeclarationModule, classId, second as MissingClasses)
        // Arguments are read only when there are some and the class resolved to a real annotation
        // class; otherwise the instance has no argument values.
        val map = if (proto.argumentList.size != 0 && !ErrorUtils.isError(annotationClass) &&
            DescriptorUtils.isAnnotationClass(annotationClass)
        ) {
            // A class with zero or several constructors also yields an empty argument map.
            val constructor = annotationClass.constructors.singleOrNull()
            if (constructor != null) {
                val parametersByName = constructor.valueParameters.associateBy { it.name }
                // Arguments whose name matches no constructor parameter are dropped, not reported.
                proto.argumentList.mapNotNull { argument ->
                    val valueParameter = parametersByName[NameResolverUtils.getName(nameResolver, argument.nameId)]
                        ?: return@mapNotNull null
                    val name = NameResolverUtils.getName(nameResolver, argument.nameId)
                    val returnType = valueParameter.type
                    val value = argument.value
                    val constant = readConstantValue(returnType, value, nameResolver)
                    // A value whose type does not fit the parameter is kept as an error constant
                    // carrying both types, so one bad argument does not discard the whole
                    // annotation.
                    val argumentValue = if (matchesExpectedType(constant, returnType, value)) {
                        constant
                    } else {
                        ErrorConstant.ErrorValueWithMessage("Unexpected argument value: actual type " + value.type + " != expected type " + returnType)
                    }
                    Pair(name, argumentValue)
                }.toMap()
            } else {
                emptyMap()
            }
        } else {
            emptyMap()
        }

        // The result carries the class's default type and no source element.
        return AnnotationInstance(annotationClass.defaultType, map, SourceMarkers.NO_SOURCE)
    }

    // Drops the separators that follow the 8th and 16th characters.
    public override fun transformedToOriginal(x: Int): Int {
        // Transformed positions 0 to 8 map directly; position 9 is the first separator and maps
        // back to 8.
        if (x <= 8) {
            return x
        }
        // For example, transformed 12 maps to original 11, since one separator lies before it.
        if (x <= 17) {
            return x - 1
        }
        if (x <= 26) {
            return x - 2
        }

        // Positions past 26 clamp to the length of the text held in second.
        return (second as StyledText).text.length
    }

    public fun matchesExpectedType(constant: Constant<*>, expectedType: TypeRef, value: ValueProto): Boolean {
        val module = first as DeclarationModule
        when (value.type) {
            ValueType.CLASS -> {
                // An expected type that is not a class accepts any class literal; otherwise the
                // class must be kotlin.reflect.KClass.
                val classDeclaration = expectedType.constructor.declarationDescriptor as? ClassDeclaration ?: return true
                return KotlinBuiltIns.isKClass(classDeclaration)
            }

            ValueType.ARRAY -> {
                if (constant is ArrayConstant) {
                    val elements = constant.value as List<*>
                    // Element types are checked one by one against the array's element type,
                    // recursing into nested arrays.
                    if (elements.size == value.arrayElementList.size) {
                        val elementType = module.builtIns.getArrayElementType(expectedType)
                        return elements.indices.all { index ->
                            val element = value.arrayElementList[index]
                            matchesExpectedType(elements[index] as Constant<*>, elementType, element)
                        }
                    }
                }
                // Reached both when the constant is not an ArrayConstant and when the element
                // counts differ.
                throw IllegalStateException(
                    "Deserialized ArrayValue should have the same number of elements as the original array value: $constant"
                )
            }

            else -> return constant.getType(module) == expectedType
        }
    }

    @Synchronized
    public fun getOrCreateBucket(name: String): MutableList<Any?> {
        // A name is added once, keeping the order in which buckets were first requested; contains
        // makes this linear in the number of names.
        if (!(first as ArrayList<String>).contains(name)) {
            (first as ArrayList<String>).add(name)
        }
        var bucket = (second as HashMap<String, MutableList<Any?>>).get(name)
        if (bucket == null) {
            // A new bucket is stored before it is returned, so items the caller adds to it are
            // visible to getOutputClasses.
            bucket = ArrayList()
            (second as HashMap<String, MutableList<Any?>>).put(name, bucket)
        }
        return bucket
    }

    @Synchronized
    public fun getOutputClasses(inputClass: Class<*>, outputClass: Class<*>): ArrayList<Class<*>> {
        val result = ArrayList<Class<*>>()
        for (name in first as ArrayList<String>) {
            // A name with no list in the map is skipped.
            val entries = (second as HashMap<String, List<DecoderEntry>>).get(name) ?: continue
            for (entry in entries) {
                // For example, an entry registered for InputStream matches an inputClass of
                // FileInputStream, and an entry producing BitmapDrawable matches an outputClass of
                // Drawable.
                if (entry.inputClass.isAssignableFrom(inputClass) && outputClass.isAssignableFrom(entry.outputClass) &&
                    !result.contains(entry.outputClass)
                ) {
                    result.add(entry.outputClass)
                }
            }
        }
        return result
    }

    public fun getSafeKey(file: CacheKey): String {
        // Glide's safe key generator: the key's SHA-256 as hex, cached for the last 1000 keys.
        return (first as SafeKeyGenerator).getSafeKey(file)
    }

    public override fun onFailure(call: Call, e: IOException) {
        // The raw OkHttp call argument is ignored; the Retrofit callback in first is told about
        // the Retrofit call in second.
        try {
            (first as ResultCallback<Any?>).onFailure(second as RemoteCall<Any?>, e)
        } catch (t: Throwable) {
            // Fatal errors such as VirtualMachineError are rethrown; any other exception from the
            // callback is only printed.
            Errors.throwIfFatal(t)
            t.printStackTrace()
        }
    }

    public override fun onResponse(call: Call, response: Response) {
        val adapter = first as ResultCallback<Any?>
        val context = second as RemoteCall<Any?>

        val result: ParsedResponse<Any?>
        try {
            @Suppress("UNCHECKED_CAST")
            result = OkHttpCallAccess.parseResponse(context, response) as ParsedResponse<Any?>
        } catch (t: Throwable) {
            Errors.throwIfFatal(t)

            try {
                // A parse failure is reported through onFailure, and onResponse is not called.
                adapter.onFailure(context, t)
            } catch (t2: Throwable) {
                Errors.throwIfFatal(t2)
                t2.printStackTrace()
            }
            return
        }

        try {
            // Exceptions thrown by the callback itself are printed, not rethrown into OkHttp.
            adapter.onResponse(context, result)
        } catch (t: Throwable) {
            Errors.throwIfFatal(t)
            t.printStackTrace()
        }
    }

    /**
     * A member version of loadImage that uses this holder's Picasso and URL builder, with the size
     * and fallback drawable chosen by the caller.
     */
    public fun loadAdImage(imageView: ImageView, ad: Ad, requestedDimension: ImageDimension, resId: Int?) {
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        imageView.setBackgroundColor(imageView.context.getColor(R.color.background_placeholder))
        imageView.setImageBitmap(null)
        imageView.setImageDrawable(null)
        val holder = BitmapImageTarget(imageView, this)
        imageView.tag = holder

        // Only the ad's first image is loaded; an ad with no images shows the placeholder.
        val image = ad.images.firstOrNull()
        val url = if (image != null) {
            (second as ImageUrlProvider).imageUrl(UrlFormatter.format(image.url), requestedDimension)
        } else {
            null
        }

        if (url != null) {
            (first as ImageLoader).load(url).into(holder)
        } else {
            // resId is passed through, so a null gives the default ic_placeholder drawable.
            showDefaultPlaceholder(imageView, resId)
        }
    }

    // Inserts the separators that follow the 8th and 16th characters.
    public override fun originalToTransformed(index: Int): Int {
        // Original positions 0 to 8 map directly.
        if (index <= 8) {
            return index
        }
        // For example, original index 10 maps to 11 after the first separator, and index 20 maps
        // to 22.
        if (index <= 16) {
            return index + 1
        }
        if (index <= 24) {
            return index + 2
        }

        // Indices past 24 clamp to the length of the String held in first.
        return (first as String).length
    }

    // Tag 28's operation: its state as published to first and its result future in second.
    @Suppress("UNCHECKED_CAST")
    public override fun getState(): androidx.lifecycle.LiveData<ProgressState> = first as androidx.lifecycle.LiveData<ProgressState>

    @Suppress("UNCHECKED_CAST")
    public override fun getResult(): com.google.common.util.concurrent.ListenableFuture<CompletedState> =
        second as com.google.common.util.concurrent.ListenableFuture<CompletedState>

    public fun setState(state: ProgressState) {
        // For tag 28 only: first is the MutableLiveData, second the settable future.
        val result = second as SettableResult<Any?>
        (first as androidx.lifecycle.MutableLiveData<Any?>).postValue(state)
        if (state is CompletedState) {
            // SUCCESS completes the future with the state itself.
            result.set(state)
            return
        }
        if (state is FailedState) {
            // FAILURE fails the future with the state's throwable; IN_PROGRESS only updates the
            // live data.
            result.setException(state.throwable)
        }
    }

    public override fun toString(): String {
        // Only tag 11 has the entry list; every other tag uses Object's default text.
        if (LOADING != 11) {
            return super.toString()
        }

        val builder = StringBuilder(100)
        // Produces, for example, "Request{id=42, size=3}" when the target's class is named Request
        // and add was called twice.
        builder.append(second!!.javaClass.simpleName)
        builder.append('{')
        val list = first as ArrayList<String?>
        val size = list.size

        var index = 0
        while (index < size) {
            builder.append(list.get(index))
            if (index < size - 1) builder.append(", ")
            index += 1
        }

        builder.append('}')
        return builder.toString()
    }

    public fun readConstantValue(type: TypeRef?, text: ValueProto, info: NameTable): Constant<*> {
        // The unsigned flag applies only to the BYTE, SHORT, INT and LONG cases below.
        val isMarked = ValueFlags.IS_UNSIGNED.get(text.flags)
        return when (text.type) {
            ValueType.BYTE -> {
                // intValue is a Long narrowed to the declared size: 300 stored as BYTE becomes 44,
                // the low eight bits.
                val value = text.intValue.toInt().toByte()
                if (isMarked) UByteValue(value) else ByteConstant(value)
            }

            ValueType.CHAR -> {
                val value = text.intValue.toInt().toChar()
                CharConstant(value)
            }

            ValueType.SHORT -> {
                val value = text.intValue.toInt().toShort()
                if (isMarked) UShortValue(value) else ShortConstant(value)
            }

            ValueType.INT -> {
                val value = text.intValue.toInt()
                if (isMarked) UIntValue(value) else IntConstant(value)
            }

            ValueType.LONG -> {
                val value = text.intValue
                if (isMarked) ULongValue(value) else LongConstant(value)
            }

            ValueType.FLOAT -> {
                val value = text.floatValue
                FloatValue(value)
            }

            ValueType.DOUBLE -> {
                val value = text.doubleValue
                DoubleValue(value)
            }

            ValueType.BOOLEAN -> {
                // Any non-zero stored value reads as true.
                val value = text.intValue != 0L
                BooleanValue(value)
            }

            ValueType.STRING -> {
                // Strings are stored as indices into the name table.
                StringConstant(info.getString(text.stringValue))
            }

            ValueType.CLASS -> {
                val classId = NameResolverUtils.getClassId(info, text.classId)
                // The array dimension count keeps class literals of array types, such as an array
                // of strings, distinct from the plain class.
                ClassLiteralConstant(classId, text.arrayDimensionCount)
            }

            ValueType.ENUM -> {
                val classId = NameResolverUtils.getClassId(info, text.classId)
                val name = NameResolverUtils.getName(info, text.enumValueId)
                EnumEntryConstant(classId, name)
            }

            ValueType.ANNOTATION -> {
                val annotation = text.annotation
                // Nested annotations recurse through readAnnotation with the same name table.
                AnnotationConstant(readAnnotation(annotation, info))
            }

            ValueType.ARRAY -> {
                val elements = text.arrayElementList
                val builder = elements.map { next ->
                    val elementType = (first as DeclarationModule).builtIns.anyType
                    readConstantValue(elementType, next, info)
                }

                // The array takes the caller's type, so type must not be null here.
                TypedArrayConstant(builder, type!!)
            }

            else -> {
                // Reached for any value kind that the branches above do not handle.
                throw IllegalStateException("Unsupported annotation argument type: ${text.type} (expected $type)")
            }
        }
    }

    public fun readFirst(item: NodeRef) {
        // Looks up the item in tag 14's second table; a missing item ends the method quietly.
        val value = (second as ScatterTable).get(item)
        if (value != null) {
            // A value that is not a ValueList throws ClassCastException.
            if (value !is ValueList) {
                throw ClassCastException()
            }

            val content = value.content
            // For a non-empty list, the first element is cast to a non-null Any.
            if (value.size > 0) {
                content[0] as Any
            }
        }
    }
}
