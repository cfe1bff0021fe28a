package inbox

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import api.ApiRest
import com.google.android.gms.internal.measurement.i3_2
import messaging.MessagingUi

/**
 * Builds `InboxFragment`'s view model (`InboxViewModelFactory(this)`)
 * on the library's REST API (from its locator `i3_2`, on the setting `ApiEndpoints.messagingUrl`), for the account the
 * library's settings name as signed in.
 */
class InboxViewModelFactory(private val fragment: Fragment) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val apiRest = i3_2.e().provideApiRest()
        return InboxViewModel(apiRest, MessagingUi.messagingUiConfiguration.userId()) as T
    }
}
