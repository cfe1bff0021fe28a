/*
 * Picks each interface method's behavior from the id fixed at construction, so one class serves as
 * several unrelated callbacks and factories. The transfer curves, transition dispatch,
 * installer-name extraction and component creation switch on the id. The task continuation, the
 * consumer and onResult only cast the incoming value. Ids that a method does not list fall through
 * to its else branch.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.compose2

import android.os.OutcomeReceiver as ResultCallback
import android.adservices.measurement.MeasurementManager
import android.content.Context
import android.window.OnBackInvokedDispatcher
import java.util.function.DoubleUnaryOperator as DoubleOperator
import androidx.compose.ui.graphics.colorspace.ColorSpaces as TransferFunctions
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.abt.component.AbtComponents
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.Qualified
import io.reactivex.rxjava3.functions.Consumer
import kotlin.jvm.functions.Function1
import com.google.android.datatransport.runtime.firebase.transport.LogSourceMetrics
import com.google.firebase.remoteconfig.internal.ConfigContainer as ConfigResult
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler.FetchResponse as FetchResult
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks as TaskUtils
import androidx.transition.Transition as AnimatedTransition
import androidx.transition.Transition.TransitionListener as TransitionCallbacks
import androidx.transition.TransitionNotifications as TransitionNotification
import com.google.firebase.platforminfo.LibraryVersion
import com.google.firebase.platforminfo.GlobalLibraryVersionRegistrar
import com.google.firebase.platforminfo.UserAgentPublishers
import com.google.firebase.platforminfo.LibraryVersionComponent.VersionExtractor

class MultiComponent(@JvmField val id: Int) : VersionExtractor<Context>, TransitionNotification, ComponentFactory<Any>,
    SuccessContinuation<Any?, Void?>, DoubleOperator, Consumer<Any>, ResultCallback<Any?, Exception> {

    constructor(id: Int, function: Function1<*, *>?) : this(id)

    companion object {
        // Each extension is a plain cast. Null passes through as null, and a non-null value of
        // another type throws ClassCastException.
        @JvmStatic
        fun Any?.toMeasurementManager(): MeasurementManager? = this as MeasurementManager?

        @JvmStatic
        fun Any?.toBackDispatcher(): OnBackInvokedDispatcher? = this as OnBackInvokedDispatcher?

        @JvmStatic
        fun measurementManagerClass(): Class<*> = MeasurementManager::class.java
    }

    /**
     * Both branches return an already completed task with a null result, so the continuation adds
     * no asynchronous step. Id 10 expects a fetch response and any other id a config container.
     */
    override fun then(result: Any?): Task<Void?> =
        when (id) {
            10 -> {
                result as FetchResult?
                TaskUtils.forResult(null)
            }
            else -> {
                result as ConfigResult?
                TaskUtils.forResult(null)
            }
        }

    /**
     * The cast is the only effect, and it throws for null or for a value that is not a Boolean.
     */
    override fun onResult(result: Any?) {
        result as Boolean
    }

    /**
     * Ids 21 to 23 take a Throwable and any other id a LogSourceMetrics. Null passes, and a
     * mismatched non-null value throws ClassCastException.
     */
    override fun accept(value: Any) {
        when (id) {
            21 -> value as Throwable?
            22 -> value as Throwable?
            23 -> value as Throwable?
            else -> value as LogSourceMetrics?
        }
    }

    /**
     * Turns every space and slash of the installer name into an underscore, so "a b/c" becomes
     * "a_b_c". With no recorded installer the result is the empty string.
     */
    override fun extract(applicationContext: Context): String = applicationContext.packageManager.run {
        val str: String? = getInstallerPackageName(applicationContext.packageName)
        if (str != null) str.replace(' ', '_').replace('/', '_') else ""
    }

    override fun notifyListener(listener: TransitionCallbacks, transition: AnimatedTransition, isReverse: Boolean) {
        // Id 4 pauses; unknown ids fall back to resume.
        when (id) {
            1 -> listener.onTransitionStart(transition)
            2 -> listener.onTransitionEnd(transition)
            3 -> listener.onTransitionCancel(transition)
            4 -> listener.onTransitionPause(transition)
            else -> listener.onTransitionResume(transition)
        }
    }

    /**
     * Ids 14 and 15 are piecewise curves that undo each other. Id 15 multiplies by 0.07739938
     * below 0.04045; above that it scales, offsets and raises to 2.4. Id 14 divides by the same
     * factor below 0.0031308, which is 0.04045 × 0.07739938, and above that applies the power
     * 1/2.4 and reverses the scale and offset.
     */
    override fun applyAsDouble(d: Double): Double {
        when (id) {
            14 -> {
                // The curve works on the magnitude, which keeps Math.pow off negative bases, where
                // a fractional exponent gives NaN. copySign then restores the sign.
                val abs = if (d < 0.0) -d else d
                return Math.copySign(
                    if (abs >= 0.0031308049535603718) {
                        (Math.pow(abs, 0.4166666666666667) - 0.05213270142180095) / 0.9478672985781991
                    } else {
                        abs / 0.07739938080495357
                    },
                    d,
                )
            }
            15 -> {
                // Example: d = -0.5 gives (0.94787 × 0.5 + 0.05213)^2.4 ≈ 0.2141, returned as
                // -0.2141.
                val abs = if (d < 0.0) -d else d
                return Math.copySign(
                    if (abs >= 0.04045) {
                        Math.pow(0.9478672985781991 * abs + 0.05213270142180095, 2.4)
                    } else {
                        abs * 0.07739938080495357
                    },
                    d,
                )
            }
            // Ids 16 and 17 use the HLG parameters and ids 18 and 19 the PQ parameters, each pair
            // as an OETF and its EOTF.
            16 -> return TransferFunctions.transferHlgOetf(TransferFunctions.Bt2020HlgTransferParameters, d)
            17 -> return TransferFunctions.transferHlgEotf(TransferFunctions.Bt2020HlgTransferParameters, d)
            18 -> return TransferFunctions.transferSt2048Oetf(TransferFunctions.Bt2020PqTransferParameters, d)
            19 -> return TransferFunctions.transferSt2048Eotf(TransferFunctions.Bt2020PqTransferParameters, d)
            else -> return d
        }
    }

    /**
     * Id 6 collects every component registered as an unqualified LibraryVersion and passes that
     * set with the registrar to UserAgentPublishers. Any other id delegates to
     * AbtComponents.create.
     */
    override fun create(container: ComponentContainer): Any = when (id) {
        6 -> {
            val set = container.setOf(Qualified.unqualified(LibraryVersion::class.java))
            // The shared registrar instance, created on first use.
            val registrar = GlobalLibraryVersionRegistrar.getInstance()
            UserAgentPublishers.create(set, registrar)
        }
        else -> AbtComponents.create(container)
    }
}
