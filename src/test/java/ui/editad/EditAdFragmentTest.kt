/*
 * Runs the edit-ad flow end to end under Robolectric against BackendStub. Each test inserts an ad
 * into the stub's store, signs in, and opens MainActivity on the own-ads drawer item. It then taps
 * the ad and builds EditAdActivity from the intent that the tap started. The test edits
 * TextFormView fields, submits, and waits with settle until the store changes, then checks the
 * store and, after a successful save, the ad page and the listing. Every activity it builds is
 * collected in opened, so cleanUp can destroy it and remove the inserted ad before the next test.
 */
package ui.editad

import addetail.AdDetailNavigator
import android.view.View
import android.widget.EditText
import com.google.gson.JsonParser
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.ad.adview.view.AdDetailActivity
import com.oblera.scm.evrezo.ui.editad.view.EditAdActivity
import com.oblera.scm.evrezo.ui.form.common.text.view.TextFormView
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
import stubs.backend.BackendStub
import stubs.backend.signInApp
import testing.texts
import testing.all
import testing.settle
import testing.tap

/** A my-ads row opens the edit form filled with the ad from the backend stand-in; saving changes the stored ad. */
@RunWith(RobolectricTestRunner::class)
class EditAdFragmentTest {

    companion object {
        @BeforeClass @JvmStatic
        fun pointAtTheStandIn() {
            // Runs once for the class, before any of its activities is built, and points the
            // evrezo.backend.url system property at BackendStub's base URL.
            System.setProperty("evrezo.backend.url", BackendStub.start().baseUrl())
        }
    }

    private val store = BackendStub.start().store
    private val opened = mutableListOf<ActivityController<*>>()

    @After
    fun cleanUp() {
        // Each activity is taken down in lifecycle order, then the ad with list id 9201 is
        // removed, so the next test's insert starts from a store without it.
        opened.forEach { it.pause().stop().destroy() }
        store.remove("ads") { it.get("list_id").asLong == 9201L }
    }

    /**
     * A field is found by its TextFormView key and then its inner edit_text; first() throws when
     * no view has that key, so call this only once the form is built.
     */
    private fun field(root: View, key: String) = all(root, TextFormView::class.java).first { it.getKey() == key }.findViewById<EditText>(R.id.edit_text)!!

    /** The signed-in user's own ad (as the insert form stores one), opened from the drawer's own-ads list. */
    private fun openEditForm(more: String = ""): EditAdActivity {
        // The more text is spliced in just before category, so it has to be a JSON fragment that
        // ends in a comma, as the picture test's images entry does.
        store.insert("ads", JsonParser.parseString(
            "{\"ad_id\": 9201, \"list_id\": 9201, \"account_id\": 1, \"subject\": \"Oak table\", \"body\": \"Seats six.\",$more" +
                " \"category\": {\"id\": 3010, \"name\": \"Furniture\"}, \"zipcode\": \"1111\"," +
                " \"price\": {\"value\": 30000, \"label\": \"30 000 Ft\"}, \"region\": {\"value\": \"1111\", \"label\": \"1111\"}}").asJsonObject)
        signInApp()
        // The drawer intent opens MainActivity directly on the own-ads list, and its controller is
        // kept for cleanUp.
        val list = Robolectric.buildActivity(MainActivity::class.java,
            DrawerNavigator.navigateTo(RuntimeEnvironment.getApplication(), R.id.drawer_own_ads)).also { opened += it }.setup().get()
        settle { "Oak table" in texts(list.window.decorView) }
        tap(list.window.decorView, "Oak table")
        // Robolectric records the started intent without launching it, so the test waits for the
        // record and then builds EditAdActivity from that intent itself.
        settle { shadowOf(list).peekNextStartedActivity() != null }
        val started = shadowOf(list).nextStartedActivity
        assertEquals(EditAdActivity::class.java.name, started.component!!.className)
        val edit = Robolectric.buildActivity(EditAdActivity::class.java, started).also { opened += it }.setup().get()
        // The form fills asynchronously; the any() check runs before field(), so field() is never
        // called while the subject view is still missing.
        settle { all(edit.window.decorView, TextFormView::class.java).any { it.getKey() == "subject" && field(edit.window.decorView, "subject").text.isNotEmpty() } }
        return edit
    }

    @Test
    fun theFormOpensFilledAndSavingChangesWhatTheAdPageAndTheListingShow() {
        val edit = openEditForm()
        val form = edit.window.decorView
        assertEquals("Oak table", field(form, "subject").text.toString())
        assertEquals("30000", field(form, "price").text.toString())

        field(form, "subject").setText("Oak table with two chairs")
        field(form, "price").setText("35000")
        // Submitting only once the presenter's field-change observer holds 35000 ensures the
        // submit sees the edited price.
        settle { (edit.supportFragmentManager.fragments.first() as EditAdFragment).presenter.fieldChangeObserver.getValue("price") == "35000" }
        form.findViewById<View>(R.id.edit_ad_submit)!!.performClick()
        // byField looks the stored ad up by list_id, and the wait ends as soon as its subject
        // differs from the original.
        settle { store.byField("ads", "list_id", "9201")!!.get("subject").asString != "Oak table" }

        // The success message is read from resources, and the form must show it after the save.
        val saved = edit.getString(R.string.edit_ad_success_payment_view_message)
        settle { saved in texts(form) }
        assertTrue(texts(form).toString(), saved in texts(form))
        val ad = store.byField("ads", "list_id", "9201")!!
        assertEquals("Oak table with two chairs", ad.get("subject").asString)
        assertEquals(35000, ad.getAsJsonObject("price").get("value").asInt)
        // The ad page reads the change.
        val page = Robolectric.buildActivity(AdDetailActivity::class.java,
            AdDetailNavigator.createIntent(RuntimeEnvironment.getApplication(), 9201L)).also { opened += it }.setup().get()
        settle { "Oak table with two chairs" in texts(page.window.decorView) }
        assertTrue(texts(page.window.decorView).toString(), "Oak table with two chairs" in texts(page.window.decorView))
        // And the drawer's listing.
        val listing = Robolectric.buildActivity(MainActivity::class.java,
            DrawerNavigator.navigateTo(RuntimeEnvironment.getApplication(), R.id.drawer_ads)).also { opened += it }.setup().get()
            .supportFragmentManager.findFragmentById(R.id.content_frame) as app.category6.VerticalFragment
        // listed reads the subjects of the AdItems in the listing view model's current state, so
        // every call sees the latest list.
        val listed = { listing.viewModel.uiState.value.items.filterIsInstance<app.ads3.AdItem>().map { it.ad.subject } }
        settle { "Oak table with two chairs" in listed() }
        // The listing must show the new subject and must no longer show the old one.
        assertTrue(listed().toString(), "Oak table with two chairs" in listed() && "Oak table" !in listed())
    }

    @Test
    fun anEmptiedTitleIsRefusedAndTheAdKeepsIt() {
        val edit = openEditForm()
        val form = edit.window.decorView
        field(form, "subject").setText("")
        // This wait confirms that the emptied subject reached the presenter before the form is
        // submitted.
        settle { (edit.supportFragmentManager.fragments.first() as EditAdFragment).presenter.fieldChangeObserver.getValue("subject").isNullOrEmpty() }
        form.findViewById<View>(R.id.edit_ad_submit)!!.performClick()
        // The edit form holds no schema of its own: the stand-in refuses, and its message shows.
        settle { "Add a title." in texts(form) }

        assertTrue(texts(form).toString(), "Add a title." in texts(form))
        // After the refusal, the stored subject is still the original.
        assertEquals("Oak table", store.byField("ads", "list_id", "9201")!!.get("subject").asString)
    }

    @Test
    fun theAdsPictureShowsInTheFormAndStaysWhenTheEditIsSaved() {
        // The ad starts with one image, id m9201, so the form opens with a picture in its image
        // field.
        val edit = openEditForm(" \"images\": [{\"id\": \"m9201\", \"name\": \"oak.png\", \"url\": \"images/blue-sofa.png\"}],")
        val form = edit.window.decorView
        // The picture takes the empty field's placeholder's place.
        assertEquals(View.GONE, form.findViewById<View>(R.id.field_image_list_placeholder)!!.visibility)

        field(form, "subject").setText("Oak table, oiled")
        settle { (edit.supportFragmentManager.fragments.first() as EditAdFragment).presenter.fieldChangeObserver.getValue("subject") == "Oak table, oiled" }
        form.findViewById<View>(R.id.edit_ad_submit)!!.performClick()
        settle { store.byField("ads", "list_id", "9201")!!.get("subject").asString != "Oak table" }
        // After the save, the stored ad must still hold exactly one image, the same m9201;
        // single() fails when there are none or several.
        assertEquals("m9201", store.byField("ads", "list_id", "9201")!!.getAsJsonArray("images").single().asJsonObject.get("id").asString)
    }
}
