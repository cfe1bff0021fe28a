/*
 * Reports each failed Signal state to Crashlytics as an exception whose message is this class's
 * simple name followed by the state's class name.
 */
package com.oblera.scm.evrezo.features.pushnotification.signal

import com.oblera.hungary.signal.data.SignalState
import com.oblera.hungary.signal.errorhandling.SignalStateListener
import com.oblera.scm.evrezo.utils.FirebaseCrashlyticsUtil
import javax.inject.Inject

class SignalStateReporter @Inject constructor() : SignalStateListener {

    override fun reportFailedState(state: SignalState) {
        FirebaseCrashlyticsUtil.recordException(Exception("${javaClass.simpleName}: ${state.javaClass.simpleName}"))
    }
}
