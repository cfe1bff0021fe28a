/*
 * Builds an SMS compose intent whose body is the given text. When the SMS app returns, it tells
 * the owner's presenter to show the message-sent dialog for the owner's phone number.
 */
package app.ui.callbacks

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract

class SmsIntentContract(
    private val owner: VerifyCodeDialog
) : ActivityResultContract<String, Unit>() {

    override fun createIntent(context: Context, input: String): Intent = Intent(Intent.ACTION_SENDTO).apply {
        val phoneNumber = "06300000000"
        data = Uri.parse("smsto:$phoneNumber")
        putExtra("sms_body", input)
        putExtra("exit_on_sent", true)
    }

    /**
     * Runs for every result code, including a cancelled send.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Unit = with(owner) {
        presenter.showMessageSentDialog(phoneNumber)
    }

}
