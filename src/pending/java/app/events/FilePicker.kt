/*
 * Builds a file-picker list in Compose, along with a set of unrelated helpers: a context-menu row,
 * an mm:ss duration label, release of pooling-container listeners on a view tree, reflective
 * instantiation, a bridge that awaits a Task in a coroutine, serializer type-name builders,
 * text-width constraints, a screen-space rectangle for a layout, locked event persistence and
 * resource-to-painter loading. The picker path runs from RecentFilesSection, which lays out one
 * FileItem per entry and hands every selection or browse result back to the caller. State shared
 * between calls lives outside these functions: the listener holder kept in a view tag, the event
 * store that each log call reads, clears and rewrites, and the resource caches taken from
 * composition locals.
 */
package app.events

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.util.TypedValue
import android.view.View
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalImageVectorCache
import androidx.compose.ui.platform.LocalResourceIdCache
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.ImageVectorCache
import androidx.compose.ui.res.loadVectorResourceInner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize
import androidx.core.view.allViews
import androidx.fragment.app.h1
import androidx.fragment.app.i0_2
import androidx.lifecycle.d1_2
import app.attachment.type.ImageItem
import chat.ChatTheme
import com.google.android.gms.tasks.Task
import com.oblera.iberica.evrezo.R
import fonts.ImageLoader
import fonts.ResolveInterceptor
import fonts.WeightAdjustment
import format.formatFileSize
import java.lang.ref.WeakReference
import java.lang.reflect.Constructor
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.math.ceil
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import loaders.ResourceLoader
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import poolingcontainer.PoolingContainerListenerHolder
import safety.CrashShield
import theme.ChatShapes
import theme.LocalColors
import theme.LocalTypography
import theme.TimerStyle

const val START_INDEX = 0

/**
 * Draws one selectable row. The selection state is read from fileItem.isSelected on every
 * composition, so the caller must supply an updated item after onItemSelected for the checkbox to
 * change.
 */
@Composable
fun FileItem(
        fileItem: ImageItem,
        onItemSelected: (ImageItem) -> Unit
) {
    val name = fileItem.metaData.title
    val size = fileItem.metaData.size
    Row(
            modifier = Modifier
                    .fillMaxWidth()
                    .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = ripple(),
                            onClick = { onItemSelected(fileItem) }
                    )
                    .padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
    ) {
        Box(contentAlignment = Alignment.Center) {
            // With onCheckedChange set to null the checkbox takes no clicks of its own, so the
            // clickable row is the only way to toggle selection.
            Checkbox(
                    checked = fileItem.isSelected,
                    onCheckedChange = null,
                    colors = CheckboxDefaults.colors(
                            checkedColor = ChatTheme.colors.accent,
                            uncheckedColor = ChatTheme.colors.disabled,
                            checkmarkColor = Color.White,
                            disabledCheckedColor = ChatTheme.colors.disabled,
                            disabledUncheckedColor = ChatTheme.colors.disabled,
                            disabledIndeterminateColor = ChatTheme.colors.disabled
                    )
            )
        }
        FileTypeIcon(fileItem, Modifier.padding(start = 16.dp).size(40.dp))
        Column(
                modifier = Modifier.padding(start = 16.dp),
                verticalArrangement = Arrangement.Center
        ) {
            // A missing title shows as an empty line, so the row keeps its two-line height.
            Text(
                    text = name ?: "",
                    color = ChatTheme.colors.textPrimary,
                    style = ChatTheme.typography.bodyBold
            )
            Text(
                    text = formatFileSize(size),
                    color = ChatTheme.colors.textSecondary,
                    style = ChatTheme.typography.footnote
            )
        }
    }
}

/**
 * Shows a "recent files" header with a browse button above a lazy list of files. itemContent
 * defaults to FileItem wired to onItemSelected, so a caller that passes its own itemContent must
 * handle selection itself.
 */
@Composable
fun RecentFilesSection(
        files: List<ImageItem>,
        onItemSelected: (ImageItem) -> Unit,
        onBrowseFilesResult: (List<Uri>?) -> Unit,
        modifier: Modifier = Modifier,
        itemContent: @Composable (ImageItem) -> Unit = { fileItem -> FileItem(fileItem, onItemSelected) }
) {
    // The launcher is remembered across recompositions, and its result goes to onBrowseFilesResult
    // unchanged, including a null result.
    val fileSelectLauncher = rememberLauncherForActivityResult(h1(9)) { result ->
        onBrowseFilesResult(result)
    }

    Column {
        Row(modifier = Modifier.fillMaxWidth()) {
            val recentFilesTitle = stringResource(R.string.stream_compose_recent_files)
            Text(
                    text = recentFilesTitle,
                    modifier = Modifier.padding(16.dp),
                    color = LocalColors.current.textPrimary,
                    style = LocalTypography.current.bodyBold
            )
            // This spacer is the only weighted child in the row, so it takes all the leftover
            // width whatever the weight value is, which pushes the add button to the end.
            Spacer(modifier = Modifier.weight(6f))
            IconButton(onClick = { fileSelectLauncher.launch(Unit) }) {
                Icon(imageVector = Icons.Default.Add, contentDescription = null)
            }
        }
        // The caller's modifier applies only to the list, not to the header, so a height limit
        // passed in constrains just the scrolling part.
        LazyColumn(modifier = modifier) {
            items(files) { file -> itemContent(file) }
        }
    }
}

/**
 * Renders one full-width menu row with the icon first and the label after it. Despite their names,
 * size is used as the label's text color and alpha as the row height in dp, so alpha = 48f gives a
 * 48.dp tall row.
 */
@Composable
fun ContextMenuButton(
        modifier: Modifier,
        onClick: () -> Unit,
        icon: @Composable RowScope.() -> Unit,
        text: String,
        size: Color,
        style: TextStyle,
        alpha: Float
) {
    Row(
            modifier = modifier
                    .fillMaxWidth()
                    .height(alpha.dp)
                    .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = ripple(),
                            onClick = onClick
                    ),
            verticalAlignment = Alignment.CenterVertically
    ) {
        icon()
        // The test tag embeds the shown text, e.g. "Copy" becomes "Stream_ContextMenu_Copy", so
        // the tag changes whenever the label text is translated.
        Text(
                text = text,
                modifier = Modifier.testTag("Stream_ContextMenu_$text"),
                color = size,
                style = style
        )
    }
}

/**
 * Places the time label in a box whose width, height and background come from style, and passes
 * the raw progress and duration on to ProgressText.
 */
@Composable
fun ProgressIndicator(
        progress: Float,
        maxDuration: Int?,
        style: TimerStyle
) {
    val duration = maxDuration ?: 0
    val progressDuration = (duration * progress).toInt()

    // Formatted here without being used; ProgressText formats the value itself.
    val displayDuration =
            (if (progress > 0) progressDuration else duration).toDuration(DurationUnit.MILLISECONDS)
    val seconds = (displayDuration.toLong(DurationUnit.SECONDS) % 60).toString().padStart(2, '0')
    val minutes = (displayDuration.toLong(DurationUnit.MINUTES) % 60).toString().padStart(2, '0')

    Box(
            modifier = Modifier
                    .width(style.width)
                    .height(style.height)
                    .background(style.backgroundColor),
            contentAlignment = Alignment.Center
    ) {
        ProgressText(progress, maxDuration, style.textStyle)
    }
}

/**
 * Shows elapsed time as mm:ss while progress is positive, and the full duration otherwise. For
 * example, maxDuration = 125000 ms at progress 0.5 gives 62500 ms and "01:02", while progress 0
 * shows "02:05". A null maxDuration shows "00:00".
 */
@Composable
fun ProgressText(progress: Float, maxDuration: Int?, style: TextStyle) {
    val duration = maxDuration ?: 0
    val progressDuration = (duration * progress).toInt()

    // A progress of zero or below falls back to the whole duration, so playback that has not
    // started shows the total length.
    val displayDuration = if (progress > 0) progressDuration else duration

    val time = displayDuration.toDuration(DurationUnit.MILLISECONDS)
    // Both parts are taken modulo 60, so 3,660,000 ms (61 minutes) renders as "01:00".
    val seconds = (time.toLong(DurationUnit.SECONDS) % 60).toString().padStart(2, '0')
    val minutes = (time.toLong(DurationUnit.MINUTES) % 60).toString().padStart(2, '0')

    Text(
            text = "$minutes:$seconds",
            style = style
    )
}

/**
 * Calls onRelease on the listeners of this view and of every view beneath it, because allViews
 * yields the receiver itself before its descendants.
 */
fun View.releasePoolingContainer() {
    // Reading poolingContainerHolder creates and attaches an empty holder on any view that lacks
    // one, so one release pass leaves a holder on every view in the tree.
    allViews.forEach { child ->
        val listeners = child.poolingContainerHolder.listeners
        // listeners are released in reverse order of registration
        for (index in listeners.lastIndex downTo 0) {
            listeners[index].onRelease()
        }
    }
}

/**
 * Lazily creates one holder per view and stores it under a fixed tag id, so later reads of the
 * same view return that same instance and the listeners it holds.
 */
internal val View.poolingContainerHolder: PoolingContainerListenerHolder
    get() {
        var holder =
                getTag(R.id.pooling_container_listener_holder_tag) as
                        PoolingContainerListenerHolder?
        if (holder == null) {
            holder = PoolingContainerListenerHolder()
            setTag(R.id.pooling_container_listener_holder_tag, holder)
        }
        return holder
    }

/**
 * Wires a ResourceLoader and a ResolveInterceptor into a new ImageLoader. A new loader is built on
 * every call, so callers that want a shared one must keep it themselves.
 */
fun Context.createImageLoader(): ImageLoader {
    val loader = ResourceLoader(this, 4)
    // WeightAdjustment.get is only called on API 31 and above, and older devices pass 0 to the
    // interceptor.
    val weightAdjustment = if (Build.VERSION.SDK_INT >= 31) WeightAdjustment.get(this) else 0
    val interceptor = ResolveInterceptor(weightAdjustment)
    return ImageLoader(loader, interceptor)
}


/** Like [java.lang.Class.newInstance], but handles checked exceptions. */
internal fun <T : d1_2> Class<T>.instantiate(): T {
    val constructor: Constructor<*>
    try {
        constructor = getDeclaredConstructor()
    } catch (e: NoSuchMethodException) {
        throw RuntimeException("Cannot create an instance of $this", e)
    }
    // A declared no-argument constructor that is not public is rejected here before newInstance is
    // tried, and this exception carries no cause.
    if (!java.lang.reflect.Modifier.isPublic(constructor.modifiers)) {
        throw RuntimeException("Cannot create an instance of $this")
    }
    try {
        @Suppress("UNCHECKED_CAST")
        return constructor.newInstance()!! as T
    } catch (e: java.lang.InstantiationException) {
        throw java.lang.RuntimeException("Cannot create an instance of $this", e)
    } catch (e: IllegalAccessException) {
        throw java.lang.RuntimeException("Cannot create an instance of $this", e)
    }

}
/**
 * Suspends until the Task finishes, then returns its result, rethrows its exception, or throws
 * CancellationException if it was cancelled. A stored exception is checked before the cancelled
 * flag.
 */
internal suspend fun <T> Task<T>.awaitTask(): T? {
    // fast path
    if (isComplete) {
        val e = exception
        return if (e == null) {
            // A finished task with no exception but marked as cancelled is reported as a
            // CancellationException rather than as a null result.
            if (isCanceled) {
                throw CancellationException("Task $this was cancelled normally.")
            } else {
                result
            }
        } else {
            throw e
        }
    }

    // Cancelling the waiting coroutine does not cancel the Task. The listener stays attached, and
    // a later resume on the cancelled continuation is ignored.
    return suspendCancellableCoroutine { cont ->
        // the listener runs directly on the thread that completes the task
        addOnCompleteListener(Executor(Runnable::run)) {
            val e = exception
            if (e == null) {
                // cont.cancel() makes the suspended call throw CancellationException, which
                // matches the fast path above.
                if (isCanceled) cont.cancel() else cont.resume(result)
            } else {
                cont.resumeWithException(e)
            }
        }
    }

}
internal val currentThreadId
    get() = Thread.currentThread().id
/**
 * Builds ChatShapes from eleven positional shapes, so reordering these arguments changes which
 * slot gets which shape. The second and third shapes each leave one bottom corner square
 * (bottomEnd and bottomStart respectively).
 */
internal fun defaultPadding(): ChatShapes = ChatShapes(
        CircleShape,
        RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp, bottomStart = 16.dp),
        RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp, bottomEnd = 16.dp),
        RoundedCornerShape(24.dp),
        RoundedCornerShape(16.dp),
        RoundedCornerShape(8.dp),
        RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        RoundedCornerShape(16.dp),
        RoundedCornerShape(topEnd = 14.dp),
        RoundedCornerShape(4.dp),
        RoundedCornerShape(16.dp)
)
/**
 * Builds a generic-style name by recursing into each element descriptor. For example, a descriptor
 * named "Map" whose two elements are "String" and "Int", neither with elements, yields
 * "Map<String,Int>". For class descriptors the elements are its properties, so their types are
 * listed too.
 */
internal fun typeName(source: SerialDescriptor): String {
        return buildString {
            append(source.serialName)

            // Descriptors without elements get no angle brackets at all, rather than an empty
            // "<>".
            if (source.elementsCount > 0) {
                append("<")

                for (i in 0 until source.elementsCount) {
                    append(typeName(source.getElementDescriptor(i)))

                    if (i < source.elementsCount - 1) {
                        append(",")
                    }
                }

                append(">")
            }
        }
    }
    /**
     * Returns constraints for laying out text, with minimum width and height of 0 and the incoming
     * maxHeight kept.
     */
    internal fun calculateSize(
            maxIntrinsicWidth: Float,
            overflow: Int,
            constraints: Constraints,
            softWrap: Boolean
    ): Constraints {
        // the width only limits the text when it wraps or when overflow is one of 2, 4 or 5
        val maxWidth =
                if ((softWrap || overflow == 2 || overflow == 4 || overflow == 5) && constraints.hasBoundedWidth) {
                    constraints.maxWidth
                } else {
                    Int.MAX_VALUE
                }
        // When min and max differ, the width is the rounded-up intrinsic width clamped into range:
        // intrinsic 120.4 with bounds 0..300 gives 121, and with bounds 0..100 gives 100. Equal
        // bounds use maxWidth directly.
        val width =
                if (constraints.minWidth != maxWidth) {
                    ceil(maxIntrinsicWidth).toInt().coerceIn(constraints.minWidth, maxWidth)
                } else {
                    maxWidth
                }
        return Constraints(minWidth = 0, maxWidth = width, minHeight = 0, maxHeight = constraints.maxHeight)
    }

/**
 * Identity passed to CrashShield so that the two event-logging functions share one disabled state
 * and report errors under one key.
 */
private object EventStoreGuard

/**
 * Appends one key's events to the persisted store. Both logging functions are top-level and
 * synchronized, so they share one lock and their read-clear-save cycles never interleave within
 * the process.
 */
@Synchronized
fun logEvent(key: EventKey, value: SessionEvents) {
    if (CrashShield.isDisabled(EventStoreGuard)) {
        return
    }
    try {
        // The store is read and cleared first, merged in memory, then written back whole, so the
        // new events are added to the earlier ones rather than replacing them.
        val persistedEvents = readAndClearStore()
        persistedEvents.addEvents(key, value.eventsToPersist())
        saveEventsToDisk(persistedEvents)
    } catch (e: Throwable) {
        CrashShield.handle(EventStoreGuard, e)
    }
}

/**
 * Batch form of logEvent: every key in the collection is merged into a single read-clear-save
 * cycle instead of one cycle per key.
 */
@Synchronized
fun logEvents(eventsToPersist: EventCollection) {
    if (CrashShield.isDisabled(EventStoreGuard)) {
        return
    }
    try {
        val persistedEvents = readAndClearStore()
        for (key in eventsToPersist.keySet()) {
            // A key whose value is null throws IllegalStateException here, which the catch below
            // routes to CrashShield along with any other Throwable.
            val events = checkNotNull(eventsToPersist.get(key))
            persistedEvents.addEvents(key, events.eventsToPersist())
        }
        saveEventsToDisk(persistedEvents)
    } catch (e: Throwable) {
        CrashShield.handle(EventStoreGuard, e)
    }
}
/**
 * Formats a name with its type arguments' serial names. For example, "Pair" with serializers named
 * "kotlin.String" and "kotlin.Int" gives "Pair<kotlin.String,kotlin.Int>", and an empty list gives
 * "Pair<>".
 */
internal fun serializerName(
    name: String,
    serializers: List<KSerializer<*>>,
) =
    buildString {
        append("$name<")
        serializers.joinTo(this, ",") { typeArg -> typeArg.descriptor.serialName }
        append(">")
    }
    /**
     * Maps the layout's local bounds to screen coordinates through their top-left and bottom-right
     * corners. A 100x40 layout whose origin is at screen (10, 20) with no scaling gives Rect(10,
     * 20, 110, 60).
     */
    internal fun LayoutCoordinates.readSizeAsRect(): Rect {
    val size = Rect(Offset.Zero, this.size.toSize())
    val widthL = localToScreen(size.topLeft)

    val scale = size.right
    val delta = size.bottom
    // size.right and size.bottom equal the layout's width and height here, because the local rect
    // starts at Offset.Zero.
    val heightL = localToScreen(Offset(scale, delta))

    return Rect(widthL, heightL)
}
/**
 * Loads a drawable resource as a Painter. XML resources whose root tag is vector become vector
 * painters, and anything else must decode to a BitmapDrawable.
 */
@Composable
internal fun painterResource(resId: Int): Painter {
        val context = LocalContext.current
        val resources = LocalResources.current
        val resourceIdCache = LocalResourceIdCache.current
        // We check the type of resource (via TypedValue) that is backing our
        // resId to properly load it into the composition.
        val value: TypedValue
        // The shared id cache is locked while it is read and filled, so each resId is resolved
        // through resources.getValue only once and concurrent callers never write the map at the
        // same moment.
        synchronized(resourceIdCache) {
            var cached = resourceIdCache.resIdPathMap[resId]
            if (cached == null) {
                cached = TypedValue()
                resources.getValue(resId, cached, true)
                resourceIdCache.resIdPathMap.put(resId, cached)
            }
            value = cached
        }
        val path = value.string
        if (path != null && path.endsWith(".xml")) {
            // if it's an xml file, load it as an image vector
            val theme = context.theme
            val changingConfigurations = value.changingConfigurations
            val imageVectorCache = LocalImageVectorCache.current
            val key = ImageVectorCache.Key(theme, resId)
            // Entries are keyed by theme and resId and held weakly. Once an entry is collected,
            // get() returns null and the XML is parsed again.
            var imageVectorEntry = imageVectorCache.map[key]?.get()
            if (imageVectorEntry == null) {
                val parser = resources.getXml(resId)
                var type = parser.next()
                // Skips any prolog and whitespace events until the first element. A document with
                // no element ends in XmlPullParserException.
                while (type != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT) {
                    type = parser.next()
                }
                if (type != XmlPullParser.START_TAG) {
                    throw XmlPullParserException("No start tag found")
                }
                // Any XML root other than vector, such as a shape or selector drawable, is
                // rejected here.
                if (parser.name != "vector") {
                    throw IllegalArgumentException(
                            "Only VectorDrawables and rasterized asset types are supported ex. PNG, JPG, WEBP"
                    )
                }
                imageVectorEntry = loadVectorResourceInner(theme, resources, parser, changingConfigurations)
                imageVectorCache.map[key] = WeakReference(imageVectorEntry)
            }
            return rememberVectorPainter(imageVectorEntry.imageVector)
        } else {
            // otherwise load it as an image bitmap
            val theme = context.theme
            // Keyed on path, resId and theme, so recompositions reuse the decoded bitmap, and a
            // change in any of the three decodes it again.
            val imageBitmap = remember(path, resId, theme) {
                try {
                    // A drawable that is not a BitmapDrawable fails the cast below. That failure
                    // is caught and rethrown as i0_2, with the resource path in the message.
                    val drawable = resources.getDrawable(resId, null)
                    (drawable as BitmapDrawable).bitmap.asImageBitmap()
                } catch (e: Exception) {
                    throw i0_2("Error attempting to load resource: $path", e)
                }
            }
            return BitmapPainter(imageBitmap)
        }
    }
