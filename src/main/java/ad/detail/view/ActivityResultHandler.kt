/*
 * Routes a returned activity result to the ad detail presenter. The constructor's kind picks the
 * path: either a reload check or resuming an action that was pending. Either path ends in a
 * presenter call or does nothing.
 */
package ad.detail.view

import android.app.Activity
import android.content.Intent
import com.oblera.scm.evrezo.ui.ad.adview.view.AdDetailActivity
import social.LoginAction
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import java.io.Serializable

/**
 * Kind 0 reloads the ad when the result asks for it, any other kind continues the action
 * that was pending before the login.
 */
public class ActivityResultHandler
         public constructor(public val `activity`: AdDetailActivity, public val kind: Int) :
        ActivityResultCallback<ActivityResult> {
          public override fun onActivityResult(result: ActivityResult) {
            when (kind) {
              0 -> {
                val data: Intent? = result.data
                // Kind 0 checks only that the extra is present. It ignores the result code and the
                // extra's value.
                if (data != null && data.hasExtra("RELOAD_AD_VIEW")) {
                  this.`activity`.presenter.loadAd()
                }
              }
              else -> {
                if (result.resultCode == Activity.RESULT_OK) {
                  val data: Intent? = result.data
                  val extra: Serializable? = data?.getSerializableExtra("LOGIN_ACTION")
                  // A missing extra, or one that is not a LoginAction, falls to the empty branch
                  // and nothing happens.
                  when (extra as? LoginAction) {
                    LoginAction.CHECKOUT -> this.`activity`.presenter.startCheckout()
                    LoginAction.RELOAD -> this.`activity`.presenter.loadAd()
                    else -> {}
                  }
                }
              }
            }
          }
        }
