package app.insertad

import android.app.Activity
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.features.image.ui.ImageEditActivity
import com.oblera.scm.evrezo.ui.fullscreengallery.view.FullScreenGalleryActivity
import com.oblera.scm.evrezo.ui.main.view.MainActivity
import navigation.DrawerNavigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowEnvironment
import stubs.backend.BackendStub
import stubs.backend.signInApp
import testing.texts
import testing.settle

/**
 * The insert form's photos: a picked image is resized and uploaded to the backend stand-in, a file that is no image is not;
 * an uploaded photo opened in the gallery is edited, and the edited copy is uploaded in its place.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // as the start command: images are decoded and encoded for real
class InsertAdPhotoTest {

    companion object {
        @BeforeClass @JvmStatic
        fun pointAtTheStandIn() {
            System.setProperty("evrezo.backend.url", BackendStub.start().baseUrl())
        }
    }

    private val backend = BackendStub.start()
    private val opened = mutableListOf<ActivityController<*>>()

    @After
    fun closeScreens() {
        opened.forEach { it.pause().stop().destroy() }
        backend.store.remove("media") { it.get("media_type").asString == "ad" }
        backend.store.remove("drafts") { true }
    }

    /** The drawer's form for the signed-in user, once the stand-in's schema has reached its validator. */
    private fun openForm(): Pair<MainActivity, InsertAdFragment> {
        signInApp()
        val activity = Robolectric.buildActivity(MainActivity::class.java, DrawerNavigator.navigateTo(RuntimeEnvironment.getApplication(), R.id.drawer_add_ad))
            .also { opened += it }.setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.content_frame) as InsertAdFragment
        settle { fragment.presenter.formValidator.schema != null }
        return activity to fragment
    }

    /** The image field's placeholder, the source dialog's picker item, and the picker app's answer: [picked]. */
    private fun pick(activity: MainActivity, picked: java.io.File) {
        activity.findViewById<View>(R.id.field_image_list_placeholder)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val chooser = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        chooser.listView.performItemClick(null, 1, 1)
        shadowOf(Looper.getMainLooper()).idle()
        val request = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(android.net.Uri.fromFile(picked)))
    }

    @Test
    fun aPickedPhotoIsUploadedAndGoesIntoTheForm() {
        val (activity, fragment) = openForm()
        // A small JPEG, as the picker app hands it over.
        val image = java.awt.image.BufferedImage(16, 16, java.awt.image.BufferedImage.TYPE_INT_RGB)
        val picked = java.io.File(activity.cacheDir, "picked.jpg")
        javax.imageio.ImageIO.write(image, "jpg", picked)
        val uploads = backend.store.collection("media").size
        pick(activity, picked)
        settle { fragment.presenter.fieldChangeObserver.images.isNotEmpty() }

        val stored = backend.store.collection("media").drop(uploads)
        assertEquals(1, stored.size)
        assertEquals("ad", stored[0].get("media_type").asString)
        // The resized copy went up: a JPEG.
        val sent = java.util.Base64.getDecoder().decode(stored[0].get("data").asString)
        assertEquals(listOf(0xFF.toByte(), 0xD8.toByte()), sent.take(2))
        assertEquals(listOf(stored[0].get("id").asString), fragment.presenter.fieldChangeObserver.images)
    }

    @Test
    fun aPickedFileThatIsNoImageIsNotUploadedAndTheFieldSaysSo() {
        val (activity, fragment) = openForm()
        val picked = java.io.File(activity.cacheDir, "notes.jpg").apply { writeText("not an image") }
        val uploads = backend.store.collection("media").size
        pick(activity, picked)
        val message = activity.getString(R.string.image_upload_failed)
        settle { message in texts(activity.window.decorView) }

        assertTrue(texts(activity.window.decorView).toString(), message in texts(activity.window.decorView))
        assertEquals(uploads, backend.store.collection("media").size)
        assertTrue(fragment.presenter.fieldChangeObserver.images.isEmpty())
    }

    /**
     * As on a device, the shared pictures folder that photos are saved in lies in the external storage that the app's file
     * provider shares (the host keeps them apart), and the provider reads its roots for this test's storage (it keeps the
     * first ones it read in a static, which outlives a test here and a process on a device).
     */
    private fun deviceStorage() {
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).parentFile!!.toPath())
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /** A picked 64x48 photo, uploaded; its tile, once its thumbnail shows, opens the gallery: the gallery's intent and screen. */
    private fun openGalleryOnAnUploadedPhoto(activity: MainActivity, fragment: InsertAdFragment): Pair<Intent, FullScreenGalleryActivity> {
        val picked = java.io.File(activity.cacheDir, "wide.jpg")
        javax.imageio.ImageIO.write(java.awt.image.BufferedImage(64, 48, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", picked)
        pick(activity, picked)
        settle { fragment.presenter.fieldChangeObserver.images.isNotEmpty() }
        val tile = activity.findViewById<View>(R.id.image_attachment_view)!!
        settle { tile.findViewById<View>(R.id.image_attachment_image_view).visibility == View.VISIBLE }
        tile.performClick()
        val toGallery = shadowOf(activity).nextStartedActivityForResult.intent
        return toGallery to Robolectric.buildActivity(FullScreenGalleryActivity::class.java, toGallery).also { opened += it }.setup().get()
    }

    @Test
    fun aPhotoEditedFromTheGalleryIsUploadedAgainAndTakesTheOriginalsPlaceInTheForm() {
        val (activity, fragment) = openForm()
        val (toGallery, gallery) = openGalleryOnAnUploadedPhoto(activity, fragment)
        val original = fragment.presenter.fieldChangeObserver.images.single()
        shadowOf(gallery).clickMenuItem(R.id.image_edit)
        val toEditor = shadowOf(gallery).nextStartedActivityForResult.intent
        val editor = Robolectric.buildActivity(ImageEditActivity::class.java, toEditor).also { opened += it }.setup().get()
        // The picture comes from the stand-in's image host; rotated, then saved.
        settle { editor.rotateEnabled }
        shadowOf(editor).clickMenuItem(R.id.image_edit_rotate_right)
        deviceStorage()
        editor.findViewById<View>(R.id.primary_image_button).performClick()
        settle { editor.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(editor).resultCode)
        shadowOf(gallery).receiveResult(toEditor, Activity.RESULT_OK, shadowOf(editor).resultIntent)
        assertTrue(gallery.isFinishing)
        val uploads = backend.store.collection("media").size
        shadowOf(activity).receiveResult(toGallery, Activity.RESULT_OK, shadowOf(gallery).resultIntent)
        settle { fragment.presenter.fieldChangeObserver.images.let { it.size == 1 && it[0] != original } }

        val stored = backend.store.collection("media").drop(uploads)
        assertEquals(1, stored.size)
        assertEquals(listOf(stored[0].get("id").asString), fragment.presenter.fieldChangeObserver.images)
        // The rotated crop went up as a JPEG standing upright: taller than wide, as the picked one was wider.
        val sent = javax.imageio.ImageIO.read(java.io.ByteArrayInputStream(java.util.Base64.getDecoder().decode(stored[0].get("data").asString)))
        assertTrue("${sent.width}x${sent.height}", sent.height > sent.width)
    }

    @Test
    fun aPhotoDeletedInTheGalleryLeavesTheFormAndItsList() {
        val (activity, fragment) = openForm()
        val (toGallery, gallery) = openGalleryOnAnUploadedPhoto(activity, fragment)
        shadowOf(gallery).clickMenuItem(R.id.image_delete)
        assertTrue(gallery.isFinishing)
        shadowOf(activity).receiveResult(toGallery, Activity.RESULT_OK, shadowOf(gallery).resultIntent)
        settle { fragment.presenter.fieldChangeObserver.images.isEmpty() }

        assertTrue(fragment.presenter.fieldChangeObserver.images.isEmpty())
        // The emptied list gives way to the field's placeholder again.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.field_image_list_placeholder).visibility)
    }

    @Test
    fun aPhotoTakenWithTheCameraIsUploadedAndGoesIntoTheForm() {
        val (activity, fragment) = openForm()
        deviceStorage()
        activity.findViewById<View>(R.id.field_image_list_placeholder)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView.performItemClick(null, 0, 0)
        shadowOf(Looper.getMainLooper()).idle()
        val camera = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
        // The camera app saves its photo where the intent asks, then answers OK.
        val output = camera.getParcelableExtra<android.net.Uri>(android.provider.MediaStore.EXTRA_OUTPUT)!!
        activity.contentResolver.openOutputStream(output)!!.use {
            javax.imageio.ImageIO.write(java.awt.image.BufferedImage(16, 16, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", it)
        }
        val uploads = backend.store.collection("media").size
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, Intent())
        settle { fragment.presenter.fieldChangeObserver.images.isNotEmpty() }

        val stored = backend.store.collection("media").drop(uploads)
        assertEquals(1, stored.size)
        assertEquals(listOf(stored[0].get("id").asString), fragment.presenter.fieldChangeObserver.images)
    }
}
