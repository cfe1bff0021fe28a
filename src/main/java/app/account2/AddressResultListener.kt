/*
 * Handles activity results returned to the account fragment. Type 0 reloads the avatar after the
 * picture screen reports a change. Any other type shows a snackbar for the two address result
 * codes. Result codes not listed are ignored.
 */
package app.account2

import com.oblera.iberica.evrezo.R
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.ui.util.showSnackbarRes

class AddressResultListener(val type: Int, val fragment: AccountFragment) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val activityResult = result
        when (type) {
            0 -> {
                // result code set by the picture screen after the avatar changed
                if (activityResult.resultCode == 12345) {
                    // The account or its picture may be missing, and in that case null is passed
                    // to loadAvatar.
                    fragment.loadAvatar(fragment.userRepository.fetchAccount()?.profilePicture?.url)
                }
            }
            else -> {
                // result codes set by the address screen
                when (activityResult.resultCode) {
                    216782 -> {
                        fragment.binding.root.showSnackbarRes(R.string.address_save_successful)
                    }
                    93452 -> {
                        fragment.binding.root.showSnackbarRes(R.string.address_change_successful)
                    }
                }
            }
        }
    }

}
