/*
 * One object adapts a stored delegate to six callback interfaces: Rx Consumer, Retrofit Converter,
 * ResultCallback, Play services OnCompleteListener, Gson ObjectConstructor and MessageFormatter.
 * The caller picks kind when building it and hands it to a library, which later calls the single
 * method it knows. That method casts delegate to the type kind implies, so a mismatched pair fails
 * with ClassCastException only when the callback fires. convert and onResult ignore kind
 * altogether.
 */
package app.login

import android.content.Intent
import app.chat.compose.CallbackDispatcher
import chat.ResumeDispatcher
import app.coroutines3.ResultCallback
import io.getstream.result.Result as Outcome
import io.getstream.result.Result.Success
import com.google.firebase.messaging.i0_2
import com.google.firebase.messaging.k0_2
import com.google.gson.internal.ObjectConstructor
import com.google.gson.internal.UnsafeAllocator
import com.networknt.schema.ValidatorTypeCode
import com.networknt.schema.MessageSourceValidationMessage
import com.networknt.schema.ValidationContext
import com.networknt.schema.i18n.MessageFormatter
import retrofit2.Converter as BodyConverter
import app.chat.handlers.LambdaDispatcher
import app.conversation.ui2.ResultHandler
import io.getstream.chat.android.models.Message
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.text.MessageFormat
import java.util.concurrent.ScheduledFuture
import okhttp3.ResponseBody
import com.google.gson.internal.reflect.ReflectionHelper as ReflectionSupport
import retrofit2.Converter
import io.reactivex.rxjava3.functions.Consumer
import app.savedsearch.UpdateSearchErrorHandler as RemoveSearchErrorHandler
import app.savedsearch.UpdateSearchFlowAction as RemoveSearchFlowAction
import app.savedsearch.SaveSearchFlowAction
import app.savedsearch.UpdateSearchErrorHandler
import app.savedsearch.UpdateSearchFlowAction
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task as FirebaseTask

/** Forwards each callback to [delegate], whose type depends on [kind]. */
class DispatchingCallback(
    val kind: Int,
    val delegate: Any
) : Consumer<Any>, Converter<Any, Any>, ResultCallback<Any>, OnCompleteListener<Any?>, ObjectConstructor<Any?>, MessageFormatter {
    /**
     * Kind 23 runs a no-argument Constructor; any other kind treats delegate as a Class and
     * allocates it without running any constructor.
     */
    override fun construct(): Any? {
        return when(kind) {
            23 -> {
                val noArgsConstructor = delegate as Constructor<*>
                try {
                    noArgsConstructor.newInstance()
                } catch (e: InstantiationException) {
                    throw RuntimeException("Failed to invoke constructor '" + ReflectionSupport.constructorToString(noArgsConstructor) + "' with no args", e)
                } catch (e2: InvocationTargetException) {
                    // The cause is attached rather than the InvocationTargetException wrapper, so
                    // the constructor's own exception shows in the trace.
                    throw RuntimeException("Failed to invoke constructor '" + ReflectionSupport.constructorToString(noArgsConstructor) + "' with no args", e2.cause)
                } catch (e3: IllegalAccessException) {
                    throw RuntimeException( "Unexpected IllegalAccessException occurred (Gson 2.13.2). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers." , e3)
                }
            }

            else -> {
                val type = delegate as Class<*>
                try {
                    // Fields of the allocated object keep JVM defaults (null, 0, false), since no
                    // constructor or initializer runs.
                    UnsafeAllocator.INSTANCE.newInstance(type)
                } catch (e4: Exception) {
                    throw RuntimeException( "Unable to create instance of " + type + ". Registering an InstanceCreator or a TypeAdapter for this type" + ", or adding a no-args constructor may fix this problem." , e4)
                }
            }
        }
    }

    /**
     * Each listed kind names its delegate type; any unlisted kind, e.g. 29, falls to
     * LambdaDispatcher, as 3 and 12 do. Kinds 0 to 2 behave alike here, as do 5 and 7, as do 6, 8
     * and 9, as do 14 and 16, and as do 15 and 17. Kind 10 with a SavedSearchesLoadAction calls
     * its invoke with the emitted value.
     */
    override fun accept(obj: Any) {
        when(kind) {
            0 -> (delegate as AuthResultHandler).invoke(obj)
            1 -> (delegate as AuthResultHandler).invoke(obj)
            2 -> (delegate as AuthResultHandler).invoke(obj)
            3 -> (delegate as LambdaDispatcher).invoke(obj)
            4 -> (delegate as CallbackDispatcher).invoke(obj)
            5 -> (delegate as UpdateSearchFlowAction).invoke(obj)
            6 -> (delegate as UpdateSearchErrorHandler).invoke(obj)
            7 -> (delegate as UpdateSearchFlowAction).invoke(obj)
            8 -> (delegate as UpdateSearchErrorHandler).invoke(obj)
            9 -> (delegate as UpdateSearchErrorHandler).invoke(obj)
            10 -> (delegate as SavedSearchesLoadAction).invoke(obj)
            11 -> (delegate as SavedSearchesLoadAction).invoke(obj)
            12 -> (delegate as LambdaDispatcher).invoke(obj)
            13 -> (delegate as SaveSearchFlowAction).invoke(obj)
            14 -> (delegate as RemoveSearchFlowAction).invoke(obj)
            15 -> (delegate as RemoveSearchErrorHandler).invoke(obj)
            16 -> (delegate as RemoveSearchFlowAction).invoke(obj)
            17 -> (delegate as RemoveSearchErrorHandler).invoke(obj)
            // Only kind 28 calls accept rather than invoke.
            28 -> (delegate as ResultHandler).accept(obj)

            else -> (delegate as LambdaDispatcher).invoke(obj)
        }
    }

    /**
     * Every kind converts the same way: delegate is used as a Retrofit converter from
     * ResponseBody, and a non-ResponseBody input throws ClassCastException.
     */
    override fun convert(obj: Any): Any? {
        @Suppress("UNCHECKED_CAST")
        return (delegate as BodyConverter<ResponseBody, Any?>).convert(obj as ResponseBody)
    }

    override fun format(vararg objArray: Any?): String {
        // Any kind other than 25 and 26 lets MessageFormat fill placeholders from the array: the
        // pattern "{0} of {1}" with arguments 3 and 5 gives "3 of 5".
        when(kind) {
            // The schema's id message (the served JsonSchema's own formatter lambda, resolve$0).
            25 -> {
                val context = delegate as ValidationContext
                // The ID validator's message is looked up in the config's message source for the
                // config's locale, with the arguments spread in as format values.
                return context.config.messageSource.getMessage(ValidatorTypeCode.ID.value, context.config.locale, *objArray)
            }
            // The served builder's formatter (its private lambda build$0, over its private message
            // source and locale), called as it stands.
            26 -> {
                val formatter = MessageSourceValidationMessage.BuilderSupport::class.java
                    .getDeclaredMethod("lambda\$build\$0", Array<Any?>::class.java)
                formatter.isAccessible = true
                // objArray, passed without a spread, arrives as the one Object[] argument the
                // lambda takes; delegate must be the builder instance the lambda belongs to.
                return formatter.invoke(delegate, objArray) as String
            }

            else -> return (delegate as MessageFormat).format(objArray)
        }

    }

    /**
     * The task's result is ignored. The default branch cancels the ScheduledFuture with false, so
     * a run already under way is not interrupted.
     */
    override fun onComplete(task: FirebaseTask<Any?>) {
        when(kind) {
            20 -> i0_2.b(delegate as Intent)
            21 -> k0_2.finish(delegate)

            else -> (delegate as ScheduledFuture<*>).cancel(false)
        }
    }

    override fun onResult(outcome: Outcome<Any>) {
        val dispatcher = delegate as ResumeDispatcher
        // Only a Success is forwarded; any other outcome does nothing.
        if (outcome is Success) {
            // A Success whose value is not a Message throws ClassCastException here.
            dispatcher.onMessage(outcome.value as Message)
        }
    }
}
