package com.oblera.scm.evrezo.features.insertad

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.Spinner
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.M
import com.oblera.scm.evrezo.features.database.data.entity.DbCategoryNode
import com.oblera.scm.evrezo.features.database.data.entity.DbCategoryTypeNode
import com.oblera.scm.evrezo.features.insertad.ui.InsertAdActivity
import com.oblera.scm.evrezo.ui.activity.RemoteListActivity
import com.oblera.scm.evrezo.ui.main.view.MainActivity
import navigation.DrawerNavigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendStub
import stubs.backend.signInOlderApp
import testing.idleUntil
import testing.settle

/**
 * The older insert form (G2 `InsertAdActivity` with its `InsertAdFragment`), opened by the intent the push notice's
 * "ad_insertion" builds, for a user signed in on the device's account as the authenticator's login screen does:
 * categories, ad types and fields from the bundled category database, the ad sent to the stand-in's insert_ad.json.
 */
@RunWith(RobolectricTestRunner::class)
class InsertAdActivityTest {

    companion object {
        @BeforeClass @JvmStatic
        fun pointAtTheStandIn() {
            System.setProperty("evrezo.backend.url", BackendStub.start().baseUrl())
        }
    }

    private val backend = BackendStub.start()
    private val opened = mutableListOf<ActivityController<*>>()

    /** The screens close; the ads and drafts the form made leave the stand-in, which the other tests share. */
    @After
    fun closeScreens() {
        opened.forEach { it.pause().stop().destroy() }
        backend.store.remove("ads") { it.has("account_id") }
        backend.store.remove("drafts") { true }
        backend.store.remove("media") { it.get("media_type").asString == "ad" }
    }

    private fun openForm(): InsertAdActivity {
        val app = RuntimeEnvironment.getApplication()
        signInOlderApp(backend)
        return Robolectric.buildActivity(InsertAdActivity::class.java, InsertAdActivity.newIntent(app))
            .also { opened += it }.setup().get()
    }

    /** Taps the form's category, then each named level of the selector the form opens over itself. */
    private fun chooseCategory(activity: InsertAdActivity, vararg names: String) {
        activity.findViewById<View>(com.oblera.scm.evrezo.R.id.add_ad_tv_category).performClick()
        for (name in names) {
            settle { activity.findViewById<ListView>(com.oblera.scm.evrezo.R.id.region_filter_lv)?.adapter?.let { list ->
                (0 until list.count).any { (list.getItem(it) as DbCategoryNode).name == name } } == true }
            val list = activity.findViewById<ListView>(com.oblera.scm.evrezo.R.id.region_filter_lv)
            list.performItemClick(null, (0 until list.adapter.count).first { (list.adapter.getItem(it) as DbCategoryNode).name == name }, 0)
            ShadowLooper.idleMainLooper()
        }
    }

    private fun type(activity: InsertAdActivity, id: Int, text: String) {
        activity.findViewById<EditText>(id).setText(text)
        ShadowLooper.idleMainLooper()
    }

    /**
     * A photo from the picker (the chooser's gallery row, storage allowed), uploaded: its id as the form's session keeps it.
     * The picked photo is measured and resized for real (native graphics).
     */
    private fun pickPhoto(activity: InsertAdActivity): String {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        activity.insertAdFragment.showChooserDialog()
        ShadowLooper.idleMainLooper()
        ShadowAlertDialog.getLatestAlertDialog()!!.findViewById<View>(com.oblera.scm.evrezo.R.id.dialog_add_photo_galery_tv).performClick()
        val photo = java.io.File(activity.cacheDir, "bike.jpg")
        javax.imageio.ImageIO.write(java.awt.image.BufferedImage(640, 480, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", photo)
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, android.app.Activity.RESULT_OK,
            android.content.Intent().putExtra("all_path", arrayOf(photo.path)))
        settle { M.getAdActionManager().insertedAdParameters.imageIds.isNotEmpty() }
        return M.getAdActionManager().insertedAdParameters.imageIds.single()
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the picked photo is measured and resized for real
    fun theFormTakesCategoryTitlePriceDescriptionAndAPhotoAndInsertsTheAdThatTheListsShow() {
        val activity = openForm()
        chooseCategory(activity, "Vehicles", "Bicycles")
        // The category's ad types, "For sale" chosen, and its fields (the zip code) come from the category database.
        val adType = activity.findViewById<Spinner>(com.oblera.scm.evrezo.R.id.insert_ad_ad_type_spinner)
        assertEquals("For sale", (adType.selectedItem as DbCategoryTypeNode).label)
        type(activity, com.oblera.scm.evrezo.R.id.ad_title_edit, "Blue city bike, 28 inch")
        type(activity, com.oblera.scm.evrezo.R.id.ad_content_edit, "Barely used, new tyres, kept indoors.")
        type(activity, com.oblera.scm.evrezo.R.id.ad_price_edit, "30000")
        // The price reaches the form's session once the typing pauses (its text changes are debounced).
        idleUntil(5) { M.getAdActionManager().insertedAdParameters.price == 30000 }
        type(activity, com.oblera.scm.evrezo.R.id.edittext_ad_zip_code, "1011")
        type(activity, com.oblera.scm.evrezo.R.id.insert_ad_name_edit, "Anna")
        activity.findViewById<View>(com.oblera.scm.evrezo.R.id.insert_ad_accept_user_manual_checkbox).performClick()
        val uploaded = pickPhoto(activity)
        activity.findViewById<View>(com.oblera.scm.evrezo.R.id.add_ad_bt_accept).performClick()

        settle { backend.store.byField("ads", "subject", "Blue city bike, 28 inch") != null }
        val ad = backend.store.byField("ads", "subject", "Blue city bike, 28 inch")!!
        assertEquals("Barely used, new tyres, kept indoors.", ad.get("body").asString)
        assertEquals(30000L, ad.getAsJsonObject("price").get("value").asLong)
        assertEquals(2010, ad.getAsJsonObject("category").get("id").asInt)
        // Zip 1011 is Budapest's, region 1, as the category database's zip codes tell.
        assertEquals("1", ad.getAsJsonObject("region").get("value").asString)
        // The ad's picture is the upload (the form names it by its id and ".jpg").
        assertEquals(uploaded, ad.getAsJsonArray("images")[0].asJsonObject.get("id").asString + ".jpg")

        // The stand-in's answer shows; its list button opens the older list.
        // (The loading dialog is an alert too: the answer is the one with a title.)
        settle { ShadowAlertDialog.getLatestAlertDialog()?.let { it.isShowing && shadowOf(it).title.isNotEmpty() } == true }
        val done = ShadowAlertDialog.getLatestAlertDialog()!!
        assertEquals("Your ad is saved and will appear after review.", shadowOf(done).title.toString())
        done.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(RemoteListActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // The drawer's listing shows it first, newest first.
        val listing = Robolectric.buildActivity(MainActivity::class.java, DrawerNavigator.navigateTo(RuntimeEnvironment.getApplication(), R.id.drawer_ads))
            .also { opened += it }.setup().get().supportFragmentManager.findFragmentById(R.id.content_frame) as app.category6.VerticalFragment
        val listed = { listing.viewModel.uiState.value.items.filterIsInstance<app.ads3.AdItem>().map { it.ad.subject } }
        settle { listed().isNotEmpty() }
        assertEquals("Blue city bike, 28 inch", listed().first())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aPhotoRemovedInTheGalleryLeavesTheForm() {
        val activity = openForm()
        pickPhoto(activity)
        // The photo's tile opens the form's gallery (request 700) with its remove button.
        activity.findViewById<com.oblera.scm.evrezo.ui.view.HorizontalListView>(com.oblera.scm.evrezo.R.id.insert_ad_image_list).getView(0).performClick()
        val toGallery = shadowOf(activity).nextStartedActivityForResult.intent
        val gallery = Robolectric.buildActivity(com.oblera.scm.evrezo.ui.activity.FullScreenGalleryActivityLegacy::class.java, toGallery)
            .also { opened += it }.setup().get()
        gallery.findViewById<View>(com.oblera.scm.evrezo.R.id.remove_button).performClick()
        shadowOf(activity).receiveResult(toGallery, android.app.Activity.RESULT_OK, shadowOf(gallery).resultIntent)
        ShadowLooper.idleMainLooper()

        assertTrue(M.getAdActionManager().insertedAdParameters.imageIds.isEmpty())
    }

    @Test
    fun requiredFieldsLeftEmptyAreRefusedBeforeAnythingIsSent() {
        val activity = openForm()
        val accept = activity.findViewById<View>(com.oblera.scm.evrezo.R.id.add_ad_bt_accept)
        // No category: the form says so.
        accept.performClick()
        assertEquals(activity.getString(R.string.error_category), ShadowToast.getTextOfLatestToast())

        // A category, but a title under 12 letters, no description and no zip code: each field says what it lacks.
        chooseCategory(activity, "Vehicles", "Bicycles")
        type(activity, com.oblera.scm.evrezo.R.id.ad_title_edit, "Bike")
        type(activity, com.oblera.scm.evrezo.R.id.insert_ad_name_edit, "Anna")
        activity.findViewById<View>(com.oblera.scm.evrezo.R.id.insert_ad_accept_user_manual_checkbox).performClick()
        accept.performClick()
        assertEquals(activity.getString(R.string.error_required_field_is_empty), ShadowToast.getTextOfLatestToast())
        assertTrue(activity.findViewById<EditText>(com.oblera.scm.evrezo.R.id.ad_title_edit).error != null)
        assertTrue(activity.findViewById<EditText>(com.oblera.scm.evrezo.R.id.ad_content_edit).error != null)
        assertTrue(activity.findViewById<EditText>(com.oblera.scm.evrezo.R.id.edittext_ad_zip_code).error != null)

        // The form sends nothing while it refuses.
        assertNull(backend.store.collection("ads").firstOrNull { it.has("account_id") })
    }

    @Test
    fun thePhotosAreAskedForThroughTheFormsHostAndTheGalleryOpensOnceGranted() {
        val activity = openForm()
        // The empty picture slot's chooser, its gallery row.
        activity.insertAdFragment.showChooserDialog()
        ShadowLooper.idleMainLooper()
        ShadowAlertDialog.getLatestAlertDialog()!!.findViewById<View>(com.oblera.scm.evrezo.R.id.dialog_add_photo_galery_tv).performClick()
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(android.Manifest.permission.READ_EXTERNAL_STORAGE), asked.requestedPermissions.toList())

        // Granted, the answer reaches the form, which opens the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(android.content.pm.PackageManager.PERMISSION_GRANTED))
        val started = generateSequence { shadowOf(activity).nextStartedActivity }.map { it.action }.toList()
        assertTrue(started.toString(), "luminous.ACTION_MULTIPLE_PICK" in started)
    }

    @Test
    fun leavingAStartedFormAsksFirstAndLeavingDropsTheForm() {
        val activity = openForm()
        type(activity, com.oblera.scm.evrezo.R.id.ad_title_edit, "Blue city bike, 28 inch")
        val cancel = activity.findViewById<View>(com.oblera.scm.evrezo.R.id.insert_ad_cancel_layout)
        val form = activity.insertAdFragment.binding.formContent

        // Back on a started form asks; a second back returns to the form.
        activity.onBackPressed()
        assertEquals(View.VISIBLE, cancel.visibility)
        assertEquals(View.GONE, form.visibility)
        activity.onBackPressed()
        assertEquals(View.GONE, cancel.visibility)
        assertEquals(View.VISIBLE, form.visibility)

        // Leaving from the question closes the screen and drops what was typed.
        activity.onBackPressed()
        activity.findViewById<View>(com.oblera.scm.evrezo.R.id.insert_ad_cancel_primary).performClick()
        assertTrue(activity.isFinishing)
        assertTrue(M.getAdActionManager().insertedAdParameters.subject.isNullOrEmpty())
    }
}
