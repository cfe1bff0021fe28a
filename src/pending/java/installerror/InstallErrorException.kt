/*
 * Exception built from either an install error code or a Status. The code constructor formats a
 * message with errorMessage and passes it in a Status to InstallException.
 */
package installerror

import com.google.android.gms.common.api.Status

import errorcodes.InstallErrorMessages
import install.InstallException

import java.util.Locale

/** Exception carrying an install error code together with its description. */
class InstallErrorException : InstallException {
    constructor(errorCode: Int) : super(
        Status(errorCode, errorMessage(errorCode), null, null)
    ) {
        // This check runs only after the super call, so errorMessage has already formatted code 0
        // before the throw.
        if (errorCode == 0) {
            throw IllegalArgumentException("errorCode should not be 0.")
        }
    }

    constructor(status: Status) : super(status)

    companion object {
        private fun errorMessage(errorCode: Int): String {
            var infoMessage = ""
            val errorMessages: Map<Int, String> = InstallErrorMessages.messages

            val errorMessagesInfo: Map<Int, String> = InstallErrorMessages.anchors
            // The message text and its anchor are appended only when both maps contain the code.
            // Otherwise the text is empty, for example "Install Error(5): ".
            if (errorMessages.containsKey(errorCode) && errorMessagesInfo.containsKey(errorCode)) {
                infoMessage = errorMessages[errorCode] + " (" + COMMON_SCRIPT + errorMessagesInfo[errorCode] + ")"
            }
            return String.format(Locale.getDefault(), "Install Error(%d): %s", errorCode, infoMessage)
        }

        private const val COMMON_SCRIPT = "https://developer.android.com/reference/com/google/android/play/core/install/model/InstallErrorCode#"
    }
}
