/*
 * Gathers unrelated static helpers in one object: two Compose drawings for a chat screen, argument
 * and zoom checks, unmodifiable copies of lists and maps, picking a channel's newest message,
 * walking a semantics tree for scrollable nodes, and lazily resolving a class loader from a named
 * background thread. A second group converts, compares and counts values of the zzaq family:
 * unwrap and unwrapMapInternal call each other to turn nested values into plain lists, maps,
 * strings and doubles, and incrementRuntimeCounter uses toInt32 to cap a counter. The only shared
 * state is the two mutable fields that getDynamiteClassLoader fills and reads under the object's
 * lock.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.interop

import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.compose.runtime.Composable


import collections.CollectionHelpers
import kotlin.collections.EmptyList
import kotlin.collections.EmptyMap

import com.google.android.gms.internal.measurement.zzaf
import com.google.android.gms.internal.measurement.zzag
import com.google.android.gms.internal.measurement.zzai
import com.google.android.gms.internal.measurement.zzap
import com.google.android.gms.internal.measurement.zzao
import com.google.android.gms.internal.measurement.zzaq
import com.google.android.gms.internal.measurement.zzas
import com.google.android.gms.internal.measurement.zzax
import com.google.android.gms.internal.measurement.zzbv

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.TypeParameter.Variance

import foundation.Foundation as Backgrounds

import layout.foundation.Paddings
import layout.foundation.Sizes
import foundation.Spacers

import graphics.GraphicsModifiers

import com.google.android.gms.internal.measurement.zzh as ExecutionScope

import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.User

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Collections
import java.util.NoSuchElementException

import kotlin.math.pow

import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.unit.roundToIntRect

import material.Texts

import messagefilters.MessagePredicate

import messages.MessageChecks

import ownership.MessageOwnership

import predicates.SharedPredicate

import kotlin.reflect.jvm.internal.impl.types.Variance as VarianceKind

import app.editor.ReferenceHandler
import androidx.compose.ui.scrollcapture.ScrollCaptureCandidate as SemanticsHit

import androidx.compose.ui.semantics.ScrollAxisRange
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties

import sequences.FilteringIterator
import kotlin.sequences.FilteringSequence
import sequences.SequenceHelpers

import shapes.Shapes



import testing.TestTags

import theme.ChatThemeLocals
import theme.backgroundColor
import theme.boldBody
import theme.dividerColor
import theme.italicBody
import theme.quotedTextHorizontalPadding
import theme.quotedTextVerticalPadding

import threads.DynamiteLoaderThread

import app.styles.EmptyModifier
import androidx.compose.ui.Modifier as Modifier2

import userfilters.UserMessagePredicate

import androidx.compose.runtime.collection.MutableVector as ObjectVector

object MiscHelpers {

    const val unsetCount = 0
    const val unsetIndex = 0

    /**
     * Cache for getDynamiteClassLoader; while it is null the next call repeats the whole lookup.
     */
    @JvmField
    var dynamiteClassLoader: ClassLoader? = null

    /**
     * Thread found or started by getDynamiteClassLoader, kept so later calls skip the thread-group
     * search; its context class loader is what ends up in the cache above.
     */
    @JvmField
    var loaderThread: Thread? = null

    @Composable
    @JvmStatic
    fun chatBackground(modifier: Modifier2?) {
        // The calls nest so the modifier chain reads: fixed size 12, backgroundColor fill, padding
        // 2, dividerColor fill, then a spacer. Both fills use the same rectangle shape, and
        // reordering the calls changes which colour lies inside the inset.
        val shape = Shapes.rectangle
        Spacers.spacer(
            Backgrounds.background(
                Paddings.padding(
                    Backgrounds.background(
                        Sizes.fixedSize(modifier, 12),
                        ChatThemeLocals.localColors.current.backgroundColor,
                        shape
                    ),
                    2
                ),
                ChatThemeLocals.localColors.current.dividerColor,
                shape
            )
        )
    }

    // The text uses the given modifier, or the plain modifier when it is null, and the given maxLines.
    @Composable
    @JvmStatic
    fun quotedMessage(
        message: Message,
        currentUser: User?,
        modifier: Modifier2?,
        quotedMessage: Message?,
        maxLines: Int
    ) {
        // Precedence is italic, then bold, then the own-message theme when there is no quoted
        // message or it belongs to currentUser, else the other-message theme; a message passing
        // both style checks gets italic.
        val style = when {
            MessageChecks.usesItalicStyle(message) -> ChatThemeLocals.localTypography.current.italicBody
            MessageChecks.usesBoldStyle(message) -> ChatThemeLocals.localTypography.current.boldBody
            quotedMessage == null || MessageOwnership.isOwnMessage(quotedMessage, currentUser) ->
                ChatThemeLocals.localOwnMessageTheme.current.textStyle
            else -> ChatThemeLocals.localOtherMessageTheme.current.textStyle
        }
        // The formatter receives the message, the quoted message and the current user, and the
        // fixed test tag lets tests locate this text.
        Texts.text(
            ChatThemeLocals.localMessageFormatter.current.format(message, quotedMessage, currentUser),
            TestTags.testTag(
                GraphicsModifiers.decorate(
                    Paddings.paddingSymmetric(
                        modifier ?: EmptyModifier.INSTANCE,
                        ChatThemeLocals.localDimens.current.quotedTextHorizontalPadding,
                        ChatThemeLocals.localDimens.current.quotedTextVerticalPadding
                    )
                ),
                "Stream_QuotedMessage"
            ),
            0L,
            0L,
            0L,
            0L,
            2,
            false,
            maxLines,
            0,
            null,
            null,
            style
        )
    }

    @JvmStatic
    public fun checkZoomLevels(minimumZoom: Float, mediumZoom: Float, maximumZoom: Float) {
        // Levels must strictly increase, so equal neighbours fail too: (1, 1, 3) throws the
        // minimum/medium error, and the medium/maximum check runs only when the first passes.
        if (minimumZoom >= mediumZoom) {
            throw IllegalArgumentException("Minimum zoom has to be less than Medium zoom. Call setMinimumZoom() with a more appropriate value")
        } else if (mediumZoom >= maximumZoom) {
            throw IllegalArgumentException("Medium zoom has to be less than Maximum zoom. Call setMaximumZoom() with a more appropriate value")
        }
    }

    @JvmStatic
    public fun mapDirection(direction: VarianceKind): Variance =
        when (direction.ordinal) {
            0 -> Variance.INV
            1 -> Variance.IN
            2 -> Variance.OUT
            else -> throw NoWhenBranchMatchedException()
        }

    /**
     * Returns the child at index 0 without checking how many others exist; an empty group gives
     * getChildAt's null, turned into an exception such as "Index: 0, Size: 0".
     */
    @JvmStatic
    fun getOnlyChild(frameLayout: ViewGroup): View = frameLayout.getChildAt(0) ?: throw IndexOutOfBoundsException("Index: 0, Size: ${frameLayout.childCount}")

    @JvmStatic
    fun findLatestMessage(channel: Channel, currentUser: User?): Message? {
        // search results keep their own cached list of latest messages
        val messages = SequenceHelpers.filter(
            CollectionHelpers.asSequence(if (channel.isInsideSearch) channel.cachedLatestMessages else channel.messages),
            SharedPredicate(28)
        )
        // The FilteringSequence built with false keeps only the elements for which
        // SharedPredicate(29) returns false, as filterNot does; UserMessagePredicate is the only
        // stage that sees currentUser.
        val candidates = SequenceHelpers.filter(
            SequenceHelpers.filter(
                SequenceHelpers.filter(
                    FilteringSequence(messages, false, SharedPredicate(29)),
                    MessagePredicate(0)
                ),
                UserMessagePredicate(currentUser, 1)
            ),
            MessagePredicate(1)
        )

        // get the newest one, by creation time or else local creation time...
        val iterator = FilteringIterator(candidates)
        if (!iterator.hasNext()) {
            return null
        }
        // A single candidate is returned without its timestamps being read; only when two or more
        // remain must each have createdAt or createdLocallyAt, else IllegalArgumentException.
        var maxElem = iterator.next() as Message
        if (iterator.hasNext()) {
            var maxValue = maxElem.createdAt ?: maxElem.createdLocallyAt ?: throw IllegalArgumentException("Required value was null.")
            do {
                val e = iterator.next() as Message
                val v1 = e.createdAt ?: e.createdLocallyAt ?: throw IllegalArgumentException("Required value was null.")
                // Strict comparison keeps the earlier element on ties, so of two messages with the
                // same time the first in the sequence wins.
                if (maxValue.compareTo(v1) < 0) {
                    maxElem = e
                    maxValue = v1
                }
            } while (iterator.hasNext())
        }
        return maxElem
    }

    /**
     * Formats [number] with spaces as grouping separators.
     *
     * @param baseString Suffix appended to values below one million.
     * @param baseCount Suffix appended to values of one million or more, which are shown in millions.
     * @return Decorated string.
     */
    @JvmStatic
    fun formatCount(number: Double, baseString: String, baseCount: String): String {
        // Example: 2500000 is divided by one million and shown with at most one decimal, giving
        // 2.5 plus baseCount; 12345.678 keeps up to two decimals, giving "12 345.68" plus
        // baseString. The decimal mark comes from the default locale.
        return when {
            number >= 1e6 -> {
                val otherSymbols = DecimalFormatSymbols.getInstance().apply { groupingSeparator = ' ' }
                DecimalFormat("###,###.#", otherSymbols).format(number / 1e6) + baseCount
            }
            else -> {
                val otherSymbols = DecimalFormatSymbols.getInstance().apply { groupingSeparator = ' ' }
                DecimalFormat("###,###.##", otherSymbols).format(number) + baseString
            }
        }
    }

    @JvmStatic
    public fun extractBits(num: Int, index: Int): Int {
        // Shifts right by index, then keeps the low five bits, so the result is always 0 to 31;
        // for example 200 shr 1 is 100, binary 1100100, and the mask leaves 00100, which is 4.
        return num shr index and 31
    }

    @JvmStatic
    public fun unmodifiableListCopy(list: List<*>): List<*> {
        // Empty input shares the stdlib EmptyList object, one element becomes a singleton list,
        // and larger lists are copied into a new ArrayList before wrapping, so later changes to
        // the input do not show through.
        return when (list.size) {
            0 -> EmptyList
            1 -> Collections.singletonList(list.single())
            else -> Collections.unmodifiableList(ArrayList(list))
        }
    }

    @JvmStatic
    public fun unmodifiableMapCopy(map: Map<*, *>): Map<*, *> {
        // Same size split as for lists; the LinkedHashMap copy keeps the input's iteration order
        // and detaches the result from later changes to map.
        return when (map.size) {
            0 -> EmptyMap
            1 -> {
                val entry = map.entries.first()
                Collections.singletonMap(entry.key, entry.value)
            }
            else -> Collections.unmodifiableMap(LinkedHashMap(map))
        }
    }

    // Reports every visible, vertically scrollable node below rootNode, with its nesting depth.
    @JvmStatic
    public fun traverseSemanticsNodes(
        rootNode: SemanticsNode,
        updateCount: Int,
        handler: ReferenceHandler
    ) {
        // Depth-first walk with an explicit stack, so siblings are visited last-pushed first. A
        // node that is transparent, invisible or has empty bounds is skipped together with its
        // whole subtree.
        val stack = ObjectVector(arrayOfNulls<SemanticsNode>(16), 0)
        var children = rootNode.getChildren(false, false)
        while (true) {
            stack.addAll(stack.size, children)
            while (true) {
                if (stack.size == 0) return
                val currentNode = stack.removeAt(stack.size - 1) as SemanticsNode
                val properties = currentNode.config.props
                if (currentNode.isTransparent || properties.contains(SemanticsProperties.InvisibleToUser)) {
                    continue
                }
                val coordinator = currentNode.findCoordinatorToGetBounds()
                    ?: throw IllegalStateException("Expected semantics node to have a coordinator.")
                val bounds = coordinator.boundsInWindow().roundToIntRect()
                // Rounding comes first, so a node whose left and right, or top and bottom, round
                // to the same value counts as empty.
                if (bounds.left >= bounds.right || bounds.top >= bounds.bottom) {
                    continue
                }

                // A node counts as scrollable only with a ScrollBy action and a vertical range
                // whose current maximum is above zero; a maximum of 0 makes it an ordinary node.
                val scrollAction = currentNode.config.props.get(SemanticsActions.ScrollBy)
                val scrollRange = properties.get(SemanticsProperties.VerticalScrollAxisRange) as ScrollAxisRange?
                if (scrollAction != null && scrollRange != null && (scrollRange.maxValue.invoke() as Number).toFloat() > 0.0F) {
                    // Depth counts scrollable ancestors only: this node's subtree is walked by a
                    // recursive call with the new depth instead of through this stack, so with
                    // updateCount 0 an outer scrollable node reports 1 and a scrollable node
                    // inside it reports 2.
                    val depth = updateCount + 1
                    handler.invoke(SemanticsHit(currentNode, depth, bounds, coordinator))
                    traverseSemanticsNodes(currentNode, depth, handler)
                    continue
                }
                // An ordinary visible node contributes its children; break returns to the outer
                // loop, which pushes them onto the stack.
                children = currentNode.getChildren(false, false)
                break
            }
        }
    }

    /**
     * The object-wide lock serializes callers and a non-null cache returns at once; a null result
     * leaves the cache empty, so the lookup runs again on the next call.
     */
    @JvmStatic
    @Synchronized
    fun getDynamiteClassLoader(): ClassLoader? {
        if (dynamiteClassLoader == null) {
            var thread = loaderThread
            var loader: ClassLoader? = null
            // The thread search runs only while loaderThread is unset; its outcome is stored in
            // loaderThread, and a null outcome (no thread group, or a failure) means the next call
            // searches again.
            if (thread == null) {
                val threadGroup = Looper.getMainLooper().thread.threadGroup
                if (threadGroup == null) {
                    thread = null
                } else {
                    // Callers of this method are already serialized, so this lock on the Void
                    // class object only orders the search against other code locking the same
                    // class object.
                    synchronized(Void::class.java) {
                        var found: Thread? = null
                        var failure: SecurityException? = null
                        var group: ThreadGroup? = null
                        try {
                            val activeGroupCount = threadGroup.activeGroupCount()
                            val groups = arrayOfNulls<ThreadGroup>(activeGroupCount)
                            threadGroup.enumerate(groups)
                            var groupIndex = 0
                            // Searches the groups under the main thread's group for one named
                            // dynamiteLoader, creating it as a direct child when none is found.
                            while (groupIndex < activeGroupCount) {
                                if ("dynamiteLoader" == groups[groupIndex]!!.name) {
                                    group = groups[groupIndex]
                                    break
                                }
                                groupIndex++
                            }
                            if (group == null) {
                                group = ThreadGroup(threadGroup, "dynamiteLoader")
                            }

                            val activeCount = group.activeCount()
                            val threads = arrayOfNulls<Thread>(activeCount)
                            group.enumerate(threads)
                            var threadIndex = 0
                            while (threadIndex < activeCount) {
                                if ("GmsDynamite" == threads[threadIndex]!!.name) {
                                    found = threads[threadIndex]
                                    break
                                }
                                threadIndex++
                            }
                        } catch (e: SecurityException) {
                            // A SecurityException from any enumeration step drops the search
                            // result and skips creating a thread.
                            failure = e
                            found = null
                        }

                        // no existing loader thread, so start a new one
                        if (failure == null && found == null) {
                            try {
                                found = DynamiteLoaderThread(group, "GmsDynamite")
                            } catch (e: SecurityException) {
                                failure = e
                            }
                            if (failure == null) {
                                try {
                                    // The new thread starts with no context class loader, so the
                                    // read below can yield null and keep the cache empty until a
                                    // later call finds one set.
                                    found!!.contextClassLoader = null
                                    found.start()
                                } catch (e: SecurityException) {
                                    failure = e
                                }
                            }
                        }

                        if (failure != null) {
                            val message = failure.message
                            Log.w(
                                "DynamiteLoaderV2CL",
                                StringBuilder(message.toString().length + 39)
                                    .append("Failed to enumerate thread/threadgroup ")
                                    .append(message)
                                    .toString()
                            )
                        }
                        thread = found
                    }
                }

                loaderThread = thread
            }

            val lockThread = thread
            if (lockThread != null) {
                // Reads the context class loader while holding the thread's monitor; a
                // SecurityException is only logged and leaves the loader null.
                synchronized(lockThread) {
                    try {
                        loader = loaderThread!!.contextClassLoader
                    } catch (e: SecurityException) {
                        val message = e.message
                        Log.w(
                            "DynamiteLoaderV2CL",
                            StringBuilder(message.toString().length + 41)
                                .append("Failed to get thread context classloader ")
                                .append(message)
                                .toString()
                        )
                    }
                }
            }
            dynamiteClassLoader = loader
        }

        return dynamiteClassLoader
    }

    @JvmStatic
    fun checkArgCount(readCount: Int, commandName: String, args: List<Any?>) {
        if (args.size != readCount) throw IllegalArgumentException(
            commandName + " operation requires " + readCount.toString() + " parameters found " + args.size
        )
    }

    @JvmStatic
    fun checkMinArgCount(minCount: Int, commandName: String, args: List<Any?>) {
        if (args.size < minCount) throw IllegalArgumentException(
            commandName + " operation requires at least " + minCount.toString() + " parameters found " + args.size
        )
    }

    @JvmStatic
    fun checkMaxArgCount(maxCount: Int, commandName: String, args: ArrayList<*>) {
        if (args.size > maxCount) throw IllegalArgumentException(
            commandName + " operation requires at most " + maxCount.toString() + " parameters found " + args.size
        )
    }

    @JvmStatic
    fun isNonNegativeInteger(value: zzaq?): Boolean {
        return if (value == null) {
            false
        } else {
            val d = value.zze()
            !java.lang.Double.isNaN(d) && d >= 0.0 && d.equals(Math.floor(d))
        }
    }

    /**
     * A non-numeric id throws NumberFormatException from toInt. A null or empty id, or one that
     * finds no command in zzbv, throws IllegalArgumentException naming it.
     */
    @JvmStatic
    fun lookupCommand(commandId: String?): zzbv =
        commandId?.takeIf { it.isNotEmpty() }
            ?.let {
                zzbv.zza(
                    it.toInt()
                )
            }
            ?: throw IllegalArgumentException("Unsupported commandId " + commandId)

    /**
     * Values of different classes are never equal. Two zzax values, or two zzao values, always match
     * each other. A zzai holding NaN equals nothing, not even itself. Unlisted classes compare by
     * identity.
     */
    @JvmStatic
    fun valuesEqual(variable1: zzaq, variable2: zzaq): Boolean =
        if (variable1.javaClass != variable2.javaClass) {
            false
        } else when {
            variable1 is zzax -> true
            variable1 is zzao -> true
            variable1 is zzai ->
                if (variable1.zze().isNaN() || variable2.zze().isNaN()) false
                else variable1.zze().equals(variable2.zze())
            // zzas values compare by their zzf() results and zzag values by zzd(), both through ==
            // and so through equals.
            variable1 is zzas -> variable1.zzf() == variable2.zzf()
            variable1 is zzag -> variable1.zzd() == variable2.zzd()
            else -> variable1 === variable2
        }

    // Truncates towards zero and wraps modulo 2^32.
    @JvmStatic
    fun toInt32(d: Double): Int =
        if (d == Double.NEGATIVE_INFINITY || d == Double.POSITIVE_INFINITY || d == 0.0) 0
        else (
                (if (d > 0.0) 1 else -1)
                        * Math.floor(Math.abs(d))
                        % 2.0.pow(32)
                ).toLong().toInt()

    /**
     * Truncates towards zero but stays a Double without wrapping: -2.7 gives -2.0, NaN gives 0.0,
     * and infinities and zeros come back unchanged, so -0.0 keeps its sign.
     */
    @JvmStatic
    fun toInteger(num: Double) =
        if (num.isNaN())
            0.0
        else if (num.isInfinite() || num == 0.0)
            num
        else
            (if (num > 0.0) 1 else -1) * Math.floor(Math.abs(num))

    /**
     * Recurses together with unwrapMapInternal: the zzaq.zzd constant gives null, zzaq.zzc gives
     * an empty string, a zzap becomes a HashMap and a zzaf an ArrayList; any other value gives its
     * zze() double, or zzf() when that double is NaN.
     */
    @JvmStatic
    fun unwrap(value: zzaq): Any? =
        when {
            zzaq.zzd == value -> null
            zzaq.zzc == value -> ""
            value is zzap -> unwrapMapInternal(value)
            value is zzaf -> {
                val unwrappedList = ArrayList<Any>()
                var i = 0

                while (i < value.zzb()) {
                    if (i >= value.zzb()) {
                        throw NoSuchElementException(
                            "Out of bounds index: " + i
                        )
                    }
                    // Items that unwrap to null are dropped rather than kept, so the list can be
                    // shorter than the source and later items move to lower indices.
                    val item = unwrap(value.zza(i++))
                    if (item != null) {
                        unwrappedList.add(item)
                    }
                }

                unwrappedList
            }
            else -> if (!value.zze().isNaN()) value.zze() else value.zzf()
        }

    @JvmStatic
    fun unwrapMapInternal(map: zzap): HashMap<String, Any> {
        val unwrappedMap = HashMap<String, Any>()
        // Keys from map.zza() are copied into a list before iteration and each is cast to String;
        // entries whose value unwraps to null are left out.
        val keys = ArrayList<Any?>(map.zza()).iterator()

        while (keys.hasNext()) {
            val key = keys.next() as String
            val value = unwrap(map.zza(key))
            if (value != null) {
                unwrappedMap[key] = value
            }
        }

        return unwrappedMap
    }

    @JvmStatic
    fun incrementRuntimeCounter(scope: ExecutionScope) {
        // Takes the double of the stored counter, adds one and converts through toInt32: a stored
        // 999999 becomes 1000000 and is written back, while a stored 1000000 gives 1000001 and
        // throws, which bounds how often this can run on one scope.
        val iteratorValue = toInt32(scope.zza("runtime.counter").zze() + 1.0)
        if (iteratorValue > 1000000) {
            throw IllegalStateException("Instructions allowed exceeded")
        } else {
            scope.zzc("runtime.counter", zzai(iteratorValue.toDouble()))
        }
    }
}
