package inbox

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import api.ApiRest
import app.config2.ApiEndpoints
import messaging.MessagingUi
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Missing from the first commit: builds `InboxFragment`'s view model (`InboxViewModelFactory(this)`)
 * on the library's REST API (base URL the setting `ApiEndpoints.messagingUrl`), for the account the
 * library's settings name as signed in.
 */
class InboxViewModelFactory(private val fragment: Fragment) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val apiRest = Retrofit.Builder()
            .baseUrl(ApiEndpoints().messagingUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(ApiRest::class.java)
        return InboxViewModel(apiRest, MessagingUi.messagingUiConfiguration.userId()) as T
    }
}
