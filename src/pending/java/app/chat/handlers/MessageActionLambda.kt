/*
 * Packs six unrelated callbacks into one (Any?) -> Any? class: kind picks the branch, and the five
 * untyped slots are cast back to that branch's types on every call. The secondary constructors
 * place their arguments into the slots in the order their branch reads them, which is not the
 * parameter order. Kind 0 starts a coroutine, kind 1 fills a node, kind 2 resolves a click on
 * annotated text, kind 3 folds one event into shared refs, kind 4 forwards a finished Deferred,
 * and any other kind draws a one-line stroke.
 */
package app.chat.handlers

import android.content.Context
import android.content.Intent
import android.net.Uri
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.User
import kotlin.jvm.internal.Ref
import kotlin.math.floor
import kotlin.math.round
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Several single-argument callbacks sharing one class; [kind] selects which one runs.
 * Kind 2 handles clicks on message text: a "MENTION" annotation reports the mentioned user,
 * any other annotation is opened as a link.
 */
class MessageActionLambda(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
    private val kind: Int,
) : (Any?) -> Any? {

    /**
     * Slots become first = annotations, second = onUserClick, third = message, fourth =
     * onLinkClick, fifth = context; these match the casts in branch 2.
     */
    constructor(
        annotations: List<n3.f_2<String>>,
        message: Message,
        onLinkClick: ((Message, String) -> Unit)?,
        onUserClick: (User) -> Unit,
        context: Context,
    ) : this(annotations, onUserClick, message, onLinkClick, context, 2)

    /**
     * Slots become first = value, second = listener, third = source, fourth = layout, fifth =
     * callback, as branch 1 reads them.
     */
    constructor(
        value: s3.v_2,
        source: b1.c_2,
        layout: s3.j_2,
        callback: a2.j_2,
        listener: Function1<Any?, Unit>,
    ) : this(value, listener, source, layout, callback, 1)

    @Suppress("UNCHECKED_CAST")
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(arg: Any?): Any? {
        // A slot holding a value of the wrong type for the chosen kind fails here with a
        // ClassCastException, not at construction.
        when (kind) {
            0 -> {
                val scope = first as CoroutineScope
                val onStart = second as (j2.c_2) -> Unit
                val state = third as DragState
                val firstValue = fourth as p1.u0_2
                val secondValue = fifth as p1.u0_2
                val offset = arg as j2.c_2
                // The launched block only receives state and the two values; onStart is called
                // right away and does not wait for it.
                scope.launch(
                    block = a0.e0_2(state, firstValue, secondValue, null) as suspend CoroutineScope.() -> Unit,
                )
                onStart(offset)
                return Unit
            }
            1 -> {
                val value = first as s3.v_2
                val source = third as b1.c_2
                val layout = fourth as s3.j_2
                val callback = fifth as a2.j_2
                val listener = second as Function1<Any?, Unit>
                val node = arg as b1.v_2
                // When source.a is null, node.e, node.f and node.g are all set to null.
                val current = source.a
                node.h = value
                node.i = layout
                node.c = callback
                node.d = listener
                node.e = current?.p
                node.f = current?.q
                node.g = if (current != null) c3.l_2.h(current, d3.j1_2.s) as d3.t2_2 else null
                return Unit
            }
            2 -> {
                val message = third as Message
                val onLinkClick = fourth as ((Message, String) -> Unit)?
                val onUserClick = second as (User) -> Unit
                val context = fifth as Context
                val offset = arg as Int
                val range = (first as Iterable<n3.f_2<String>>)
                    .firstOrNull { it.b <= offset && offset <= it.c }
                if (range?.d == "MENTION") {
                    val mentionedUsers = message.mentionedUsers
                    val nameOrId = range.a as String
                    // Match by display name first, then fall back to the user id.
                    val user = mentionedUsers.firstOrNull { it.name == nameOrId }
                        ?: mentionedUsers.firstOrNull { it.id == nameOrId }
                    // A MENTION annotation that matches no mentioned user is consumed silently and
                    // never falls through to link handling.
                    if (user != null) {
                        onUserClick(user)
                    }
                    return Unit
                }
                // Any other annotation tag has its value treated as a URL; a null range or an
                // empty value does nothing.
                val url = range?.a as String?
                if (!url.isNullOrEmpty()) {
                    if (onLinkClick != null) {
                        onLinkClick(message, url)
                    } else {
                        // With no onLinkClick, the URL is handed to the platform as an ACTION_VIEW
                        // intent.
                        context.startActivity(Intent("android.intent.action.VIEW", Uri.parse(url)))
                    }
                }
                return Unit
            }
            3 -> {
                val detector = first as f0.k1_2
                val accumulated = second as Ref.ObjectRef<f0.e1_2>
                val delta = third as Ref.FloatRef
                val scrollLogic = fourth as f0.p2_2
                val changed = fifth as Ref.BooleanRef
                val target = arg as Float
                // A null result leaves all three refs untouched, and the branch returns false.
                val event = f0.k1_2.g(detector.f as Channel<*>)
                if (event != null) {
                    detector.h(event)
                    val combined = accumulated.element.a(event)
                    accumulated.element = combined
                    delta.element = scrollLogic.i(scrollLogic.e(combined.a))
                    // changed holds the negation of d1_2.a applied to the gap between the new
                    // delta and target.
                    changed.element = !f0.d1_2.a(delta.element - target)
                }
                return event != null
            }
            4 -> {
                val request = first as m8.q_2
                val handler = second as m8.r_2
                val deferred = third as Deferred<Result<Any?>>
                val completion = fourth as m8.v0_2
                val listener = fifth as k8.a_2
                val key = request.a
                if (key != null) {
                    handler.c.g(key)
                }
                // Both Deferred calls require it to be completed already, and they throw
                // IllegalStateException otherwise.
                val exception = deferred.getCompletionExceptionOrNull()
                val result: Result<Any?> = if (exception != null) {
                    Result.failure(exception)
                } else {
                    deferred.getCompleted()
                }
                // If handler.c.a is no longer active, the result is dropped: nothing is stored and
                // completion is not called.
                if (handler.c.a.isActive) {
                    handler.c.k.g = a2.j_2(handler, listener, result)
                    if (result.isFailure) {
                        completion.X(result.exceptionOrNull()!!)
                    } else {
                        completion.s0(result.getOrNull())
                    }
                }
                return Unit
            }
            else -> {
                val cursorState = first as b1.l_2
                val offsetMapping = second as s3.p_2
                val value = third as s3.v_2
                val textState = fourth as s0.s0_2
                val brush = fifth as k2.t0_2
                val drawScope = arg as c3.j0_2
                // drawScope.b() always runs; drawing only happens when alpha is not zero.
                drawScope.b()
                val canvasScope = drawScope.a
                val alpha = cursorState.c.j()
                if (alpha != 0f) {
                    val selection = value.b
                    // Uses the high 32 bits of the packed value.b as the offset passed to the
                    // mapping.
                    val transformedOffset = offsetMapping.s((selection shr 32).toInt())
                    val layoutResult = textState.d()
                    val cursorRect = if (layoutResult != null) {
                        layoutResult.a.c(transformedOffset)
                    } else {
                        // Without a layout result, a zero rect is used, so the stroke is drawn at
                        // the left clamp.
                        j2.d_2(0f, 0f, 0f, 0f)
                    }
                    // The width is floored and kept at least 1, so 0.6 becomes 1 and 2.7 becomes
                    // 2.
                    var strokeWidth = floor(drawScope.Z(s0.z0_2.a))
                    if (strokeWidth < 1f) {
                        strokeWidth = 1f
                    }
                    val halfWidth = strokeWidth / 2
                    // Keep the whole stroke inside the drawing area.
                    val maxX = Float.fromBits((canvasScope.d() shr 32).toInt()) - halfWidth
                    // Clamps to [halfWidth, canvas width − halfWidth]; with width 2, an x of 0
                    // moves to 1.
                    val clampedX = (cursorRect.a + halfWidth).coerceAtMost(maxX).coerceAtLeast(halfWidth)
                    // Odd stroke widths are centred on a half pixel so the line stays crisp.
                    val centerX = if (strokeWidth.toInt() % 2 == 1) {
                        floor(clampedX) + 0.5f
                    } else {
                        round(clampedX)
                    }
                    // Both endpoints carry centerX in the high 32 bits and differ only in their
                    // low halves, cursorRect.b and cursorRect.d.
                    val start = (centerX.toRawBits().toLong() shl 32) or
                            (cursorRect.b.toRawBits().toLong() and 0xffffffffL)
                    val end = (centerX.toRawBits().toLong() shl 32) or
                            (cursorRect.d.toRawBits().toLong() and 0xffffffffL)
                    val canvas = canvasScope.a.c
                    var paint = canvasScope.d
                    // Created once and cached in canvasScope.d, so later frames reuse the same
                    // paint.
                    if (paint == null) {
                        paint = k2.b0_2.g()
                        paint.m(1)
                        canvasScope.d = paint
                    }
                    val frameworkPaint = paint.a
                    brush.a(alpha, canvasScope.d(), paint)
                    // Each setting is written only when it differs, so an unchanged cached paint
                    // needs no writes.
                    if (paint.d != null) {
                        paint.f(null)
                    }
                    if (paint.b != 3) {
                        paint.d(3)
                    }
                    if (frameworkPaint.strokeWidth != strokeWidth) {
                        paint.l(strokeWidth)
                    }
                    if (frameworkPaint.strokeMiter != 4.0f) {
                        frameworkPaint.strokeMiter = 4.0f
                    }
                    if (paint.a() != 0) {
                        paint.j(0)
                    }
                    if (paint.b() != 0) {
                        paint.k(0)
                    }
                    if (paint.e != null) {
                        paint.h(null)
                    }
                    if (!frameworkPaint.isFilterBitmap) {
                        paint.g(1)
                    }
                    canvas.j(start, end, paint)
                }
                return Unit
            }
        }
    }
}
