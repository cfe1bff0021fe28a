/*
 * Gathers unrelated helpers in one companion object. These are Compose pieces for a chat screen
 * (an answer dialog, avatars with an online indicator, message bubbles, attachments, a centered
 * spinner and labeled text), RoundRect geometry helpers, JVM signature building from Kotlin
 * descriptors, browser intent building, campaign query parsing, reflective GlideModule loading,
 * and reduce and filter routines over MapValues arrays. The composables read colors, shapes and
 * bubble styles from composition locals (LocalColors, LocalOwnMessageTheme,
 * LocalOtherMessageTheme, ChatLocals), so they must run inside a composition that provides them.
 * jvmNameOf builds on buildJvmSignature with flags 3, and instantiateGlideModule sends its
 * reflective failures through throwModuleError.
 */
package app.chat.ui6

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.work.WorkRequest
import app.chat.avatar.LambdaInit
import app.chat.messages.MessageActions
import app.chat.poll.AnswerDialogConfirmButton
import app.chat.poll.AnswerDialogDismissButton
import app.chat.poll.AnswerDialogTextField
import app.chat.poll.AnswerDialogTitle
import io.getstream.chat.android.compose.ui.theme.LocalColors
import io.getstream.chat.android.compose.ui.theme.LocalOtherMessageTheme
import io.getstream.chat.android.compose.ui.theme.LocalOwnMessageTheme
import app.chat.util.MessageUtils
import app.forms.ErrorLogger
import app.forms.ExternalLinkIntentFactory
import com.google.android.gms.internal.measurement.zzh as ListingFragment
import tracking.TrackingParameters
import androidx.compose.foundation.layout.padding
import app.users.UserInitials
import com.google.android.gms.internal.measurement.zzaj as ErrorValue
import com.google.android.gms.internal.measurement.zzaf as MapValues
import com.google.android.gms.internal.measurement.zzai as NumberValue
import com.google.android.gms.internal.measurement.zzal as ScriptFunction
import com.google.android.gms.internal.measurement.zzal as ScriptMethod
import com.google.android.gms.internal.measurement.zzaq as ScriptValue
import com.google.android.gms.internal.measurement.zzg
import com.bumptech.glide.module.GlideModule
import com.oblera.iberica.evrezo.R
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.User
import java.lang.reflect.InvocationTargetException
import java.util.ArrayList
import java.util.Collections
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.load.kotlin.TypeMappingConfigurationImpl as DefaultTypeMappingConfiguration
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ConstructorDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyGetterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.impl.SimpleFunctionDescriptorImpl
import kotlin.reflect.jvm.internal.impl.load.kotlin.TypeMappingMode
import reflect.mapping.TypeMapper
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils
import reflect.signatures.SignatureBuilding
import kotlin.reflect.jvm.internal.impl.types.TypeUtils
import androidx.work.ExistingWorkPolicy
import androidx.work.impl.WorkContinuationImpl as WorkEnqueuer
import androidx.work.impl.WorkManagerImpl

/**
 * Chat composables and assorted helpers.
 */
abstract class ChatUiHelpers {

    /**
     * Wraps the single request in a one-element list and passes it to WorkEnqueuer with no name
     * and ExistingWorkPolicy.KEEP. The receiver is cast to WorkManagerImpl first, so calling this
     * on an instance that is not one throws ClassCastException before anything is enqueued.
     */
    fun enqueueWork(request: WorkRequest) {
        val requests = Collections.singletonList(request)
        val workManager = this as WorkManagerImpl
        if (requests.isEmpty()) {
            throw IllegalArgumentException("enqueue needs at least one WorkRequest.")
        }
        WorkEnqueuer(workManager, null, ExistingWorkPolicy.KEEP, requests).enqueue()
    }

    companion object {
        const val DEFAULT_FLAGS_A = 0
        const val DEFAULT_FLAGS_B = 0

        @JvmStatic
        @Composable
        /**
         * Show answer input dialog.
         */
        fun AnswerDialog(
            onDismiss: () -> Unit,
            onNewAnswer: (String) -> Unit
        ) {
            // Holds the typed answer across recompositions, starting empty. The same state object
            // goes to both the confirm button and the text field, so the button reads what the
            // field wrote.
            val text = remember { mutableStateOf("") }
            val focusRequester = remember { FocusRequester() }
            val theme = LocalColors.current
            // The lambda is remembered once, so it keeps calling the onDismiss captured at the
            // first composition, even if a later recomposition passes a different one.
            val onDismissRequest = remember { { onDismiss() } }

            // A tap outside or a back press goes through onDismissRequest, while both buttons
            // receive onDismiss directly; the confirm button also gets onNewAnswer so it can hand
            // over the current text.
            AlertDialog(
                onDismissRequest = onDismissRequest,
                confirmButton = { AnswerDialogConfirmButton(onDismiss, onNewAnswer, text) },
                dismissButton = { AnswerDialogDismissButton(onDismiss) },
                title = { AnswerDialogTitle() },
                text = { AnswerDialogTextField(text, focusRequester) },
                containerColor = theme.barsBackground
            )
        }

        @JvmStatic
        @Composable
        /**
         * Online indicator placed inside an avatar box.
         */
        fun BoxScope.AvatarOnlineIndicator(onlineIndicatorAlignment: LambdaInit) {
            // Modifier.align is only reachable through the BoxScope receiver, so this must be
            // called inside a Box; the alignment used is the value carried by the LambdaInit.
            MessageActions.invokeOnline(Modifier.align(onlineIndicatorAlignment.value))
        }

        @JvmStatic
        @Composable
        /**
         * Message attachments display.
         */
        fun MessageAttachments(message: Message) {
            // A message with no attachments composes nothing at all.
            if (message.attachments.isNotEmpty()) {
                // A remembered no-op callback is handed to AttachmentList, so the same lambda
                // instance survives recompositions.
                val animateMessageAttachmentActions = remember { { _: Int -> } }

                MessageActions.AttachmentList(message, animateMessageAttachmentActions, null, null)
            }
        }

        @JvmStatic
        @Composable
        /**
         * Message content, shown with its quoted message.
         */
        fun MessageBubble(
            message: Message,
            currentUser: User?,
            onClick: Message?
        ) {
            // Passes the message, the current user and onClick through unchanged, with null and 0
            // for the remaining arguments.
            MessageActions.quotedMessage(message, currentUser, null, onClick, 0)
        }

        @JvmStatic
        @Composable
        fun BoxLayout(modifier: Modifier = Modifier) {
            Box(modifier = modifier, contentAlignment = Alignment.Center) {
                // The spinner is centered in the given modifier's bounds and uses the theme's
                // primary accent color.
                CircularProgressIndicator(color = LocalColors.current.primaryAccent)
            }
        }

        @JvmStatic
        @Composable
        /**
         * Bubble around a message. The shape follows whether the message is the current user's,
         * the colors, padding and border follow whether the quoted message is.
         */
        fun MessageAvatar(
            message: Message,
            senderUser: User?,
            onClickSenderProfile: Modifier,
            clickForward: Message?,
            invokeOnClick: @Composable (Message) -> Unit = { },
            invokeOnClickNested: @Composable (Message) -> Unit = { MessageBubble(it, senderUser, clickForward) }
        ) {
            // Only the shape depends on whether the message itself belongs to senderUser.
            val shape = if (MessageUtils.isMine(message, senderUser)) {
                LocalOwnMessageTheme.current.bubble.shape
            } else {
                LocalOtherMessageTheme.current.bubble.shape
            }
            // Background, padding and border use the other-user theme only when clickForward is
            // non-null and not senderUser's own; a null clickForward falls back to the own theme.
            // For example, a message by senderUser quoting someone else gets the own shape but the
            // other-user colors, padding and border.
            val backgroundColor = if (clickForward != null && !MessageUtils.isMine(clickForward, senderUser)) {
                LocalOtherMessageTheme.current.bubble.backgroundColor
            } else {
                LocalOwnMessageTheme.current.bubble.backgroundColor
            }
            val padding = if (clickForward != null && !MessageUtils.isMine(clickForward, senderUser)) {
                LocalOtherMessageTheme.current.bubble.padding
            } else {
                LocalOwnMessageTheme.current.bubble.padding
            }
            val border = if (clickForward != null && !MessageUtils.isMine(clickForward, senderUser)) {
                LocalOtherMessageTheme.current.bubble.border
            } else {
                LocalOwnMessageTheme.current.bubble.border
            }
            // The chosen padding is added to the caller's onClickSenderProfile modifier. The
            // content is invokeOnClickNested, which by default renders MessageBubble with
            // senderUser and clickForward; invokeOnClick is not used here.
            MessageActions.Bubble(
                backgroundColor,
                shape,
                onClickSenderProfile.padding(padding),
                border
            ) {
                invokeOnClickNested(message)
            }
        }

        @JvmStatic
        @Composable
        /**
         * User avatar with an optional online indicator.
         */
        fun UserAvatar(
            user: User,
            modifier: Modifier,
            shape: Shape = ChatLocals.LocalShapes.current.avatar,
            textStyle: TextStyle,
            contentDescription: String?,
            showOnlineIndicator: Boolean,
            onlineIndicatorAlignment: LambdaInit = LambdaInit.TopEnd,
            initialsAvatarOffset: DpOffset = DpOffset(0.dp, 0.dp),
            onlineIndicator: @Composable BoxScope.() -> Unit
        ) {
            // The avatar fills the box and the indicator is composed after it, so the indicator
            // draws on top of the image or initials.
            Box(modifier = modifier) {
                // The renderer comes from ChatLocals and receives the user's image, initials from
                // UserInitials.of, the shape, text style, description, offset and a trailing null.
                ChatLocals.LocalAvatarRenderer.current.avatar(
                    Modifier.fillMaxSize(),
                    user.image,
                    UserInitials.of(user),
                    shape,
                    textStyle,
                    contentDescription,
                    initialsAvatarOffset,
                    null
                )
                // Both the caller's flag and user.online must be true; onlineIndicator runs in the
                // Box's scope, so it can align itself within the avatar.
                if (showOnlineIndicator && user.online) {
                    onlineIndicator()
                }
            }
        }

        @JvmStatic
        @Composable
        fun LabeledText(modifier: Modifier = Modifier, text: String?, label: String? = null) {
            Column(modifier = modifier) {
                // Each line is optional, and with both text and label null the Column is empty.
                // The 4dp spacer is added only together with the label.
                if (text != null) {
                    Text(text = text, color = MaterialTheme.colors.onSurface, style = MaterialTheme.typography.h5)
                }
                if (label != null) {
                    Spacer(Modifier.height(4.dp))
                    Text(text = label, color = MaterialTheme.colors.onBackground, style = MaterialTheme.typography.caption)
                }
            }
        }

        @JvmStatic
        fun createCornerRadii(f1: Float, f2: Float, f3: Float, f4: Float, packed: Long): RoundRect {
            // The packed Long holds two Float bit patterns: the high 32 bits become the x radius
            // and the low 32 bits the y radius. Packing 2f's bits in the high half and 3f's in the
            // low half yields CornerRadius(2f, 3f).
            val radiusX = Float.fromBits((packed shr 32).toInt())
            val radiusY = Float.fromBits((packed and 0xFFFFFFFFL).toInt())
            val radius = CornerRadius(radiusX, radiusY)
            // All four corners share the one radius; f1 to f4 go to RoundRect's left, top, right
            // and bottom in that order.
            return RoundRect(f1, f2, f3, f4, radius, radius, radius, radius)
        }

        @JvmStatic
        fun buildJvmSignature(descriptor: FunctionDescriptor, flags: Int): String {
            // Bit 0 adds the return type and bit 1 adds the name, so flags 3 gives both and flags
            // 0 gives only the parenthesized parameter list.
            val includeRet = (flags and 0x01) != 0
            val includeName = (flags and 0x02) != 0
            val sb = StringBuilder()
            if (includeName) {
                sb.append(if (descriptor is ConstructorDescriptor) "<init>" else descriptor.name.asString())
            }
            sb.append("(")
            val configuration = DefaultTypeMappingConfiguration.INSTANCE
            // An extension receiver is mapped first, ahead of the value parameters, so f on a
            // String taking an Int lists the mapped String and then the mapped Int between the
            // parentheses.
            val receiver = descriptor.extensionReceiverParameter
            if (receiver != null) {
                sb.append(TypeMapper.mapType(receiver.type, TypeMappingMode.DEFAULT, configuration))
            }
            for (parameter in descriptor.valueParameters) {
                sb.append(TypeMapper.mapType(parameter.type, TypeMappingMode.DEFAULT, configuration))
            }
            sb.append(")")
            if (includeRet) {
                // Constructors always end in V; other functions need a return type and throw
                // NullPointerException here if it is null.
                if (descriptor is ConstructorDescriptor) {
                    sb.append("V")
                } else {
                    val returnType = descriptor.returnType!!
                    // Non-null Unit maps to void, except for property getters
                    if (KotlinBuiltIns.isUnit(returnType) &&
                        !TypeUtils.isNullableType(returnType) &&
                        descriptor !is PropertyGetterDescriptor
                    ) {
                        sb.append("V")
                    } else {
                        sb.append(TypeMapper.mapType(returnType, TypeMappingMode.DEFAULT, configuration))
                    }
                }
            }
            return sb.toString()
        }

        @JvmStatic
        fun jvmNameOf(descriptor: CallableMemberDescriptor): String? {
            // Returns null for local declarations, for members whose container is not a class or
            // has a special name, and when the original descriptor is not a
            // SimpleFunctionDescriptorImpl.
            if (!DescriptorUtils.isLocal(descriptor)) {
                val containingClass = descriptor.containingDeclaration as? ClassDescriptor
                if (containingClass != null && !containingClass.name.isSpecial) {
                    val original = descriptor.original as? SimpleFunctionDescriptorImpl
                    if (original != null) {
                        // Flags 3 includes both the name and the return type, and the result is
                        // joined with the containing class by SignatureBuilding.signature.
                        return SignatureBuilding.signature(containingClass, buildJvmSignature(original, 3))
                    }
                }
            }
            return null
        }

        /**
         * Builds an intent for opening a URL in browser.
         *
         * @param context Context for creating the intent
         * @param intent The original intent containing action_web_url and optionally action_web_title
         * @return Browser intent if URL is valid, null otherwise
         */
        @JvmStatic
        fun buildWebIntent(context: Context, intent: Intent): Intent? {
            val url = intent.getStringExtra("action_web_url")
            val title = intent.getStringExtra("action_web_title")
            val targetUrl = url?.takeUnless { it.isBlank() }?.let {
                if ("://" in it) it else "https://${it}"
            } ?: return null
            // The pattern check runs after prefixing, so the added scheme is part of what must
            // match; no match returns null.
            if (!android.util.Patterns.WEB_URL.matcher(targetUrl).matches()) {
                return null
            }
            // A missing or blank title falls back to the app's string resource.
            val browserTitle = title?.takeUnless { it.isBlank() } ?: run {
                context.getString(R.string.evrezo_title)
            }
            // Each call builds a new factory with its own ErrorLogger, and the factory decides the
            // final intent.
            val helper = ExternalLinkIntentFactory(context, ErrorLogger())
            return helper.createUrlIntent(targetUrl, browserTitle)
        }

        /**
         * True when all four corners share one radius whose x and y are equal.
         */
        @JvmStatic
        fun isUniform(rect: RoundRect): Boolean {
            val radius = rect.topLeftCornerRadius
            // Comparing raw bits means NaN radii count as equal to themselves, while 0f and -0f
            // count as different. The other corners are then compared whole against the top-left
            // one.
            return radius.x.toRawBits() == radius.y.toRawBits() &&
                radius == rect.topRightCornerRadius &&
                radius == rect.bottomRightCornerRadius &&
                radius == rect.bottomLeftCornerRadius
        }

        @JvmStatic
        fun instantiateGlideModule(className: String): GlideModule {
            // A missing class is reported as IllegalArgumentException, and the
            // ClassNotFoundException is kept as its cause.
            val clazz = try {
                Class.forName(className)
            } catch (e: ClassNotFoundException) {
                throw IllegalArgumentException("Unable to find GlideModule implementation", e)
            }
            // Needs a no-argument constructor. Each of the four reflective failures is wrapped by
            // throwModuleError, and because that returns Nothing the try can still be used as an
            // expression.
            val instance = try {
                clazz.getDeclaredConstructor().newInstance()
            } catch (e: InstantiationException) {
                throwModuleError(clazz, e)
            } catch (e: IllegalAccessException) {
                throwModuleError(clazz, e)
            } catch (e: NoSuchMethodException) {
                throwModuleError(clazz, e)
            } catch (e: InvocationTargetException) {
                throwModuleError(clazz, e)
            }
            // A class that loads and constructs but is not a GlideModule fails with a
            // RuntimeException naming the created instance.
            if (instance is GlideModule) return instance
            throw RuntimeException("Expected instanceof GlideModule, but found: $instance")
        }

        /**
         * Extracts the pls_campaign, pls_source and pls_medium query parameters from the URI.
         */
        @JvmStatic
        fun parseCampaign(uri: Uri, source: String): TrackingParameters {
            // Query parameters that are absent come back as null, and source is stored unchanged
            // as utmTags.
            return TrackingParameters(
                utmTags = source,
                plsCampaign = uri.getQueryParameter("pls_campaign"),
                plsSource = uri.getQueryParameter("pls_source"),
                plsMedium = uri.getQueryParameter("pls_medium")
            )
        }

        @JvmStatic
        fun throwModuleError(clazz: Class<*>, e: ReflectiveOperationException): Nothing {
            throw RuntimeException("Unable to instantiate GlideModule implementation for $clazz", e)
        }

        /**
         * Reduces the array with the callback given as the first argument, starting from the
         * optional initial value given as the second one.
         *
         * With leftToRight the array is walked from the first index to the last, otherwise backwards.
         */
        @JvmStatic
        fun reduceValues(
            array: MapValues,
            context: ListingFragment,
            arguments: ArrayList<ScriptValue>,
            leftToRight: Boolean
        ): ScriptValue? {
            var initialValue: ScriptValue? = null

            // Both zzg checks run with the name reduce and the counts 1 and 2 before any argument
            // is read.
            zzg.zzb("reduce", 1, arguments)
            zzg.zzc("reduce", 2, arguments)

            // The first argument is resolved through the context and must come out as a
            // ScriptMethod.
            val callback = context.zza(arguments[0])
            if (callback !is ScriptMethod) {
                throw IllegalArgumentException("Callback should be a method")
            }

            // With exactly two arguments the second is the starting value, and an ErrorValue there
            // is rejected. Otherwise an array whose zzb() is 0 cannot be reduced and throws.
            if (arguments.size == 2) {
                initialValue = context.zza(arguments[1])
                if (initialValue is ErrorValue) {
                    throw IllegalArgumentException("Failed to parse initial value")
                }
            } else {
                if (array.zzb() == 0) {
                    throw IllegalStateException("Empty array with no initial value error")
                }
            }

            val size = array.zzb()
            // For size 4 left to right the walk starts at 0, stops at 3 and steps +1; backwards it
            // starts at 3, stops at 0 and steps -1.
            var currentIndex = if (leftToRight) 0 else size - 1  // Start index
            var stepIncrement = -1
            val iterationCount = if (leftToRight) size - 1 else 0  // Stop index
            if (true == leftToRight) {
                stepIncrement = 1
            }

            // Without an initial value, the first visited element is used
            if (initialValue == null) {
                initialValue = array.zza(currentIndex)
                currentIndex += stepIncrement
            }

            while (true) {
                // The product stays non-negative until currentIndex passes the stop index in the
                // walking direction. For size 3 forward with no starting value, index 0 seeds the
                // result and the loop visits 1 (remaining 1) and 2 (remaining 0), then breaks at 3
                // (remaining -1).
                val loopRemaining = (iterationCount - currentIndex) * stepIncrement
                if (loopRemaining < 0) break

                // Indices where array.zzc is false are skipped without calling the callback, but
                // the index still advances.
                if (array.zzc(currentIndex)) {
                    val element = array.zza(currentIndex)

                    // The callback receives the running value, the element, the index as a
                    // NumberValue and the array, and whatever it returns becomes the new running
                    // value.
                    initialValue = callback.zza(
                        context,
                        listOf(
                            initialValue,      // Previous accumulated value
                            element,           // Current element
                            NumberValue(currentIndex.toDouble()),     // Current index
                            array    // Reference to original array
                        )
                    )

                    // An ErrorValue from any step aborts the whole reduce.
                    if (initialValue is ErrorValue) {
                        throw IllegalStateException("Reduce operation failed")
                    }
                }

                currentIndex += stepIncrement
            }

            // With one element and no starting value the loop never runs, so that element is
            // returned without calling the callback.
            return initialValue
        }

        /**
         * Calls the callback for every element and collects the results under the element's index.
         *
         * Stops at the first result whose truthiness equals collectFailures; when targetValue is set,
         * only results whose truthiness equals it are kept.
         */
        @JvmStatic
        fun filterValues(
            array: MapValues,
            context: ListingFragment,
            callback: ScriptFunction,
            collectFailures: Boolean?,
            targetValue: Boolean?
        ): MapValues {
            val result = MapValues()

            // Walks the indices from array.zzg() and skips those where array.zzc is false, so the
            // callback never sees them.
            val indices = array.zzg()
            while (indices.hasNext()) {
                val index = indices.next()

                if (!array.zzc(index)) {
                    continue
                }

                val element = array.zza(index)

                // Unlike reduce, there is no running value: the callback gets only the element,
                // its index as a NumberValue and the array.
                val callbackResult = callback.zza(
                    context,
                    listOf(
                        element,    // Current element
                        NumberValue(index.toDouble()),     // Current index
                        array     // Reference to original array
                    )
                )

                // The stop happens before storing, so the result that triggered it is left out of
                // the output.
                if (callbackResult.zzd() == collectFailures) {
                    break
                }
                // A null targetValue keeps every result; otherwise a result whose zzd() differs is
                // dropped, but the walk continues.
                if (targetValue != null && callbackResult.zzd() != targetValue) {
                    continue
                }
                // Results are stored under their original index, so dropped and skipped indices
                // leave gaps instead of being compacted.
                result.zzb(index, callbackResult)
            }

            return result
        }
    }
}
