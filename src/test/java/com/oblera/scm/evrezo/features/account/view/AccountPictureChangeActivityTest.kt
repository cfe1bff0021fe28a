package com.oblera.scm.evrezo.features.account.view

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import app.account2.AccountFragment
import app.account4.AccountProvider
import app.di.NetworkComponent
import auth.LocalAuthGateway
import com.oblera.scm.evrezo.MainApplication
import com.oblera.scm.evrezo.network.api.ApiV2
import com.oblera.scm.evrezo.ui.main.view.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import com.oblera.iberica.evrezo.R
import testing.texts
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendStub
import stubs.backend.signInApp
import java.io.File
import java.net.URL
import android.os.Environment
import androidx.core.content.FileProvider
import org.robolectric.shadows.ShadowEnvironment
import testing.idleUntil
import testing.advanceClock

/** The profile picture screen, opened from the account page: an image picked from another app is uploaded and becomes the account's picture. */
@RunWith(RobolectricTestRunner::class)
class AccountPictureChangeActivityTest {

    companion object {
        @BeforeClass @JvmStatic fun pointAtStandIn() {
            System.setProperty("evrezo.backend.url", BackendStub.start().baseUrl())
        }
    }

    private val graph get() = (RuntimeEnvironment.getApplication() as MainApplication).generatedComponent() as NetworkComponent

    /**
     * Robolectric puts the public pictures directory (where the screen makes its camera file) outside
     * the external storage root that FileProvider's paths are read from, and FileProvider keeps the
     * roots of the first test that used it: the two are lined up and the kept roots dropped.
     */
    private fun alignExternalStorage() {
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath())
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /** The upload button, the source dialog's gallery item, and the picker app's answer: a file of [bytes]. */
    private fun pick(screen: AccountPictureChangeActivity, bytes: ByteArray) {
        val picked = File(screen.cacheDir, "picked.jpg").apply { writeBytes(bytes) }
        screen.binding.buttonUpload.performClick()
        ShadowLooper.idleMainLooper()
        val chooser = ShadowDialog.getLatestDialog() as AlertDialog
        chooser.listView.performItemClick(null, 1, 1)
        ShadowLooper.idleMainLooper()
        val pick = shadowOf(screen).nextStartedActivityForResult
        assertNotNull(pick)
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
    }

    private fun withScreen(test: (AccountPictureChangeActivity) -> Unit) {
        signInApp()
        alignExternalStorage()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Opened as the account page opens it: the drawer's account item, then the page's change-picture button.
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("TARGET_FRAGMENT_DRAWER_MENU_ID", R.id.drawer_account)).setup()
        val page = main.get().supportFragmentManager.findFragmentById(R.id.content_frame) as AccountFragment
        assertTrue(idleUntil(20) { page.view?.let { "anna@example.com" in texts(it) } == true })
        page.accountPersonalDataBinding.imageButtonChangePicture.performClick()
        val opened = shadowOf(main.get()).nextStartedActivityForResult
        assertEquals(AccountPictureChangeActivity::class.java.name, opened.intent.component!!.className)
        val controller = Robolectric.buildActivity(AccountPictureChangeActivity::class.java, opened.intent).setup()
        try {
            test(controller.get())
        } finally {
            main.pause().stop().destroy()
            runCatching { runBlocking { (graph.apiV2Provider.get() as ApiV2).deleteProfilePicture() } }
            controller.pause().stop().destroy()
            (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        }
    }

    private val remote get() = runBlocking {
        graph.createAuthGateway().getAccount((graph.localAuthGatewayProvider.get() as LocalAuthGateway).getAuthToken()!!).profilePicture?.url
    }

    @Test
    fun aPickedImageIsUploadedAndBecomesTheAccountsPicture() = withScreen { screen ->
        val jpeg = javaClass.getResourceAsStream("/account/avatar.jpg")!!.readBytes()
        pick(screen, jpeg)
        val local = { (graph.accountProviderProvider.get() as AccountProvider).fetchAccountDetails().profilePicture?.url }
        idleUntil(20) { remote != null && local() == remote }
        assertNotNull(remote)
        assertEquals(remote, local())
        assertEquals(12345, shadowOf(screen).resultCode)
        assertArrayEquals(jpeg, URL(remote).readBytes())
    }

    @Test
    fun aFileThatIsNoImageIsRefusedAndTheScreenAsksToTryAgain() = withScreen { screen ->
        pick(screen, "not an image".toByteArray())
        val message = screen.getString(R.string.try_again_gentle)
        // The clock moves on: a snackbar that an earlier test left showing times out first, as on a device.
        idleUntil(20, advanceClock) { message in texts(screen.window.decorView) }
        assertTrue(message in texts(screen.window.decorView))
        assertNull(remote)
        assertTrue(screen.binding.buttonUpload.isEnabled)
    }
}
