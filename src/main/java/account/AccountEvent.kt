package account

import social.AdDetailAction

/**
 * An account event the app's start reacts to: `app.logs.ActionDispatcher`
 * kind 1 opens the login screen on a [LoginRequiredEvent] and ignores every other event.
 */
interface AccountEvent

/** A signed-in action that needs a login first; [payload] is the action the login screen resumes. */
class LoginRequiredEvent(val payload: AdDetailAction?) : AccountEvent
