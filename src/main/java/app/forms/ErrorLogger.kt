package app.forms

import javax.inject.Inject

/**
 * The app's error reporter, handed to the classes that report failures; its reporting members
 * (log, logError, logException, report) join with the callers that use them.
 */
class ErrorLogger @Inject constructor()
