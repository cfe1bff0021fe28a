package app.account2

import app.sync.AccountSyncEvent as AccountMessage
import android.content.Context
import app.account4.AccountProvider
import com.squareup.otto.Subscribe
import com.google.android.gms.internal.ads.kx_2
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.features.account.view.AccountPictureChangeActivity
import com.oblera.scm.evrezo.utils.MessageBus
import picturestate.PictureState
import account.DeleteProfilePictureCall
import account.UploadProfilePictureCall

/**
 * Reacts to account messages from the bus until g unregisters it.
 */
class AccountPicturePresenter(val accountProvider: AccountProvider, val messageBus: MessageBus, val pictureUseCase: UploadProfilePictureCall, val avatarUseCase: DeleteProfilePictureCall, val context: Context) : kx_2(6, false) {
    var uiState: PictureState? = null

    fun refreshAvatar() {
    var img = accountProvider.fetchAccountDetails().profilePicture
    var url = img?.url

(a as AccountPictureChangeActivity?)?.also {
    // Without a url the placeholder is set directly, and submit is disabled below.
    if (url != null) {
        it.appDependency.load(url)
            .placeholder(R.drawable.avatar_placeholder)
            .into(it.binding.avatar as ShapeableImageView)

    } else {
        (it.binding.avatar as ShapeableImageView).setImageResource(R.drawable.avatar_placeholder)
    }
}

        (a as AccountPictureChangeActivity?)?.also {
            (it.binding.submit as MaterialButton).isEnabled = url != null
        }
   }

    override fun g() {
        // After this, account messages no longer refresh this presenter.
        messageBus.unregister(this)
        super.g()
    }

    @Subscribe
    fun onAccountResponse(accountMessage: AccountMessage) {
       // Each account message redraws the avatar and submit state from the provider, not from the
       // message.
       refreshAvatar()
    }
}
