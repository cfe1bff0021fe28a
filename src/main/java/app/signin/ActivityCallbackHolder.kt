package app.signin

import android.content.Context
import com.facebook.CallbackManager

/**
 * Pairs an activity context with the callback manager used alongside it.
 */
class ActivityCallbackHolder(val activityContext: Context, val callbackManager: CallbackManager)
