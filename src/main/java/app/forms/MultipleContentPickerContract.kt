package app.forms

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts

class MultipleContentPickerContract(
    i: Int,
) : ActivityResultContracts.GetMultipleContents() {
    override fun createIntent(
        context: Context,
        input: String,
    ): Intent {
        super.createIntent(context, input)
        // This opens a picker for any content type. Several items may be chosen, limited to data
        // on the device.
        return Intent("android.intent.action.GET_CONTENT")
            .setType("*/*")
            .putExtra("android.intent.extra.ALLOW_MULTIPLE", true)
            .putExtra("android.intent.extra.LOCAL_ONLY", true)
    }
}
