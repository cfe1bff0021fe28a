/*
 * Hosts the send-mail screen. It reads an optional ad detail from the launching intent, attaches a
 * SendMailFragment under a fixed tag, and shows the ad name in the action bar. The activity owns
 * the PermissionWrapper and passes Android permission results to it. The wrapper's verdicts come
 * back through BasicPermissionInterface, and only camera or picture request codes are acted on. On
 * success the fragment is told to carry on; on failure the wrapper shows its error dialog.
 */
package com.oblera.scm.evrezo.features.sendmail.view

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity

import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.PermissionWrapper
import com.oblera.scm.evrezo.model.ViewApiResponseModel
import com.oblera.scm.evrezo.model.interfaces.BasicPermissionInterface
import com.oblera.scm.evrezo.ui.view.CustomActionBarTitle
import com.oblera.scm.evrezo.utils.Utils

class SendMailActivity : AppCompatActivity(), BasicPermissionInterface {
    var permissionWrapper: PermissionWrapper? = null
        private set

    private val tag = "SendMailTag"
    private var adDetail: ViewApiResponseModel? = null
    private var fragment: SendMailFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Made before super.onCreate, where a recreated screen's restored fragment reads it.
        permissionWrapper = PermissionWrapper(this, this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sendmail)
        intent?.extras?.let {
            adDetail = it.getParcelable("AD_DETAIL_KEY")
        }

        // After recreation the fragment manager restores the earlier fragment. Looking it up by
        // tag reuses it instead of stacking a second one.
        val existingFragment = supportFragmentManager.findFragmentByTag(tag) as? SendMailFragment
        // The ad detail goes into newInstance only when the fragment is new; a restored fragment
        // keeps its own arguments.
        val sendMailFragmentInstance = existingFragment ?: SendMailFragment.newInstance(adDetail)

        if (existingFragment == null) {
            supportFragmentManager.beginTransaction()
                .add(com.oblera.scm.evrezo.R.id.send_mail_fragment, sendMailFragmentInstance, tag)
                .commit()
        }
        fragment = sendMailFragmentInstance
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        // Returns true for every item, so the menu event is consumed even when it is not the home
        // button.
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        // Without an ad detail the action bar title is left unchanged.
        adDetail?.let {
            supportActionBar?.title = CustomActionBarTitle.get(this, it.name)
        }
        return true
    }

    override fun permissionCheckSuccess(requestCode: Int) {
        permissionWrapper?.let {
            if (it.isCameraOrPicturePermissionCode(requestCode)) {
                fragment?.handleSuccessPermissionCheck()
            }
        }
    }

    override fun permissionCheckFail(requestCode: Int) {
        permissionWrapper?.let {
            if (it.isCameraOrPicturePermissionCode(requestCode)) {
                permissionWrapper?.createErrorDialog(requestCode)
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        Utils.hideSoftKeyboard(this)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        permissionWrapper?.handlePermissionResponse(requestCode, grantResults)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Any permission callback arriving after this finds null and is skipped by the ?.let
        // guards.
        permissionWrapper = null
    }

    companion object
}
