/*
 * Screen that shows the user's discussion list. It builds its Dagger component, attaches a
 * MessageCenterPresenter, and gives DrawerActivity MyDiscussionsFragment, its layout and its
 * container id. When it is launched with the notification-clicked action, it sets isFromPush and
 * sends an analytics map through the presenter. MyDiscussionsFragment reads isFromPush on resume
 * to log in automatically, then clears it.
 */
package com.oblera.scm.evrezo.features.chat.messagecenter.view

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import androidx.core.content.ContextCompat
import com.oblera.hungary.signal.SignalConfig
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.MainApplication
import com.oblera.scm.evrezo.features.chat.messagecenter.di.DaggerMessageCenterComponent
import com.oblera.scm.evrezo.features.chat.mydiscussions.view.MyDiscussionsFragment
import com.oblera.scm.evrezo.ui.activity.DrawerActivity
import com.oblera.scm.evrezo.ui.view.CustomActionBarTitle
import java.util.HashMap
import javax.inject.Inject

class MessageCenterActivity : DrawerActivity(), MessageCenterView {
    @Inject lateinit var presenter: MessageCenterPresenter
    /**
     * Set only in onCreate for the notification action, and reset to false by
     * MyDiscussionsFragment.setPushToFalse.
     */
    var isFromPush: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must run before attachView, because presenter is lateinit and would throw if
        // it were read first.
        DaggerMessageCenterComponent.builder()
            .applicationComponent((applicationContext as MainApplication).applicationComponent)
            .build()
            .inject(this)

        // attachView calls back into setUpActionBar, so the action bar is already configured
        // during onCreate.
        presenter.attachView(this)

        val intent : Intent = intent ?: return

        // A launch with no intent or no action skips the analytics call entirely.
        val action = intent.action ?: return

        if (action == NOTIFICATION_CLICKED) {
            isFromPush = true
            val map : HashMap<String,String> = hashMapOf()
            map.put("id", SignalConfig.notificationId)
            map.put("flag", "action")
            presenter.sendAnalyticsToSignal(map)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        setUpActionBar()
        return true
    }

    override fun createFragment() = MyDiscussionsFragment()

    override fun getContentViewLayoutId(): Int = R.layout.activity_main_ng

    override fun getFragmentContainerId(): Int = com.oblera.scm.evrezo.R.id.content_frame

    override fun setUpActionBar() {
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setHomeButtonEnabled(true)
            actionBar.title = CustomActionBarTitle.get(this, getString(R.string.drawer_menu_mail))
            actionBar.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.bg_action_bar))
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    companion object {
        private const val NOTIFICATION_CLICKED: String = "notification_clicked"
    }
}
