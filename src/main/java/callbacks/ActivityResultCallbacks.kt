package callbacks

import androidx.activity.result.ActivityResultCallback

/**
 * R8's merged activity-result callback. Kind 28 answers the home screen's permission request,
 * whose grant the system keeps: nothing reads the answer.
 */
class ActivityResultCallbacks(val kind: Int) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(result: Boolean) {
    }
}
