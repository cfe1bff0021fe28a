/*
 * Robolectric tests of the insert-ad form that the drawer opens, run against BackendStub. Each
 * test signs in and opens MainActivity through launch, which keeps every controller in opened.
 * openForm waits until the presenter's validator holds the schema, and chooseBicycles answers the
 * category selector so that category's text fields load. Tests type into TextFormView fields, read
 * the presenter's fieldChangeObserver through presenterState, and judge the outcome from the
 * stub's request log and store. After every test, closeScreens destroys the opened screens and
 * removes the ads, drafts and ad media the tests made, because the stub's store is shared.
 */
package app.insertad

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.category4.Category
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.form.common.text.view.TextFormView
import com.oblera.scm.evrezo.ui.insertad.category.view.InsertAdCategoryView
import com.oblera.scm.evrezo.ui.main.view.MainActivity
import navigation.DrawerNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub
import stubs.backend.signInApp
import testing.first
import testing.idleUntil
import testing.texts
import testing.all
import testing.settle

/** The drawer's add-ad item opens the insert form for the signed-in user, built from the backend stand-in's schema and field configs. */
@RunWith(RobolectricTestRunner::class)
class InsertAdFragmentTest {

    companion object {
        /** The graph reads the backend's root when the application starts, before a test runs. */
        @BeforeClass @JvmStatic
        fun pointAtTheStandIn() {
            System.setProperty("evrezo.backend.url", BackendStub.start().baseUrl())
        }
    }

    /**
     * Tests read this stub's request log and store to see what the app sent.
     */
    private val backend = BackendStub.start()

    /** The screens a test opens; they close after it, so no form saves its draft during the next test. */
    private val opened = mutableListOf<org.robolectric.android.controller.ActivityController<MainActivity>>()

    /**
     * The controller joins opened before setup runs, so it is on the list even if setup throws.
     */
    private fun launch(item: Int): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, DrawerNavigator.navigateTo(RuntimeEnvironment.getApplication(), item))
            .also { opened += it }.setup().get()

    /** The screens close; the ads and drafts a test made leave the stand-in, which the other tests share. */
    @After
    fun closeScreens() {
        // Screens close before the store is cleared, so the removals below run after the screens'
        // last lifecycle callbacks.
        opened.forEach { it.pause().stop().destroy() }
        // Only ads that carry account_id are removed; ads without that field stay in the store.
        backend.store.remove("ads") { it.has("account_id") }
        backend.store.remove("drafts") { true }
        // Media rows whose media_type is anything other than "ad" stay.
        backend.store.remove("media") { it.get("media_type").asString == "ad" }
    }

    /** The form from the drawer, once the stand-in's schema has reached its validator. */
    private fun openForm(): Pair<MainActivity, InsertAdFragment> {
        signInApp()
        val activity = launch(R.id.drawer_add_ad)
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.content_frame)
        // The message shows what the content frame holds when it is not the form.
        assertTrue(fragment.toString(), fragment is InsertAdFragment)
        // Submitting before the schema arrives would validate without it. The first test depends
        // on validation refusing the empty category.
        settle { (fragment as InsertAdFragment).presenter.formValidator.schema != null }
        return activity to fragment as InsertAdFragment
    }

    @Test
    fun drawerOpensTheFormWhichRefusesAnEmptyCategory() {
        val (activity, _) = openForm()
        val category = activity.findViewById<View>(R.id.insertAdContent)!!.let { first(it, InsertAdCategoryView::class.java) }!!
        // Only requests logged after this point are checked, so earlier calls such as loading the
        // schema don't count.
        val served = backend.log().size
        activity.findViewById<View>(R.id.submitButton)!!.performClick()
        // Runs the work that the click posted to the main looper before the error view is read.
        shadowOf(Looper.getMainLooper()).idle()

        val error = category.findViewById<TextView>(R.id.error_message)!!
        assertEquals(View.VISIBLE, error.visibility)
        assertEquals(activity.getString(R.string.validation_error_message_required), error.text.toString())
        // Entries read as method and path. No insert request here means validation stopped the
        // submit before anything was sent.
        assertFalse(backend.log().drop(served).contains("POST /v2/ads/insert"))
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the photo is resized for real
    fun chosenCategoryBringsItsFieldsAndTheFilledFormInsertsTheAdWithItsPhoto() {
        val (activity, _) = openForm()
        val form = activity.findViewById<View>(R.id.insertAdContent)!!
        chooseBicycles(activity, form)
        // Choosing a category fetches that category's field configs.
        assertTrue(backend.log().any { it.startsWith("GET /v2/config/parameters") })

        fun field(key: String) = all(form, TextFormView::class.java).first { it.getKey() == key }.findViewById<EditText>(R.id.edit_text)!!
        field("subject").setText("Green folding bike")
        field("body").setText("Barely used, with lights.")
        field("price").setText("42000")
        field("zipcode").setText("1111")
        // Waiting until the last edit reaches the presenter ensures all four values are in its
        // state before the photo and the submit.
        settle { activity.presenterState().getValue("zipcode") == "1111" }
        // A photo from the picker app (the image field's source dialog), uploaded into the form.
        val photo = java.io.File(activity.cacheDir, "bike.jpg")
        javax.imageio.ImageIO.write(java.awt.image.BufferedImage(16, 16, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", photo)
        // The placeholder opens the source dialog. Its item 1 starts the picker app for a result,
        // which is answered below with the JPEG's file Uri.
        activity.findViewById<View>(R.id.field_image_list_placeholder)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView.performItemClick(null, 1, 1)
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, android.app.Activity.RESULT_OK,
            android.content.Intent().setData(android.net.Uri.fromFile(photo)))
        settle { activity.presenterState().images.isNotEmpty() }
        // single also fails if the pick was uploaded twice.
        val uploaded = activity.presenterState().images.single()
        activity.findViewById<View>(R.id.submitButton)!!.performClick()
        settle { backend.store.byField("ads", "subject", "Green folding bike") != null }

        val ad = backend.store.byField("ads", "subject", "Green folding bike")!!
        // The price is sent as the typed string under price.value.
        assertEquals("42000", ad.getAsJsonObject("price").get("value").asString)
        // 2010 is the id of the Category that chooseBicycles returned from the selector.
        assertEquals(2010, ad.getAsJsonObject("category").get("id").asInt)
        // The ad's first image id is the id the upload gave back to the form.
        assertEquals(uploaded, ad.getAsJsonArray("images")[0].asJsonObject.get("id").asString)
        settle { activity.findViewById<View>(R.id.successView)!!.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.successView)!!.visibility)

        // The drawer's own-ads item now lists it.
        val myAds = launch(R.id.drawer_own_ads)
        settle { "Green folding bike" in texts(myAds.window.decorView) }
        assertTrue("Green folding bike" in texts(myAds.window.decorView))
        // And the drawer's listing, newest first.
        val listing = launch(R.id.drawer_ads).supportFragmentManager.findFragmentById(R.id.content_frame) as app.category6.VerticalFragment
        // This is a lambda, so each call reads the current uiState.
        val listed = { listing.viewModel.uiState.value.items.filterIsInstance<app.ads3.AdItem>().map { it.ad.subject } }
        settle { listed().isNotEmpty() }
        // The list is newest first, so the ad just inserted heads it.
        assertEquals("Green folding bike", listed().first())
        assertEquals(1, listing.viewModel.uiState.value.items.filterIsInstance<app.ads3.AdItem>().first().ad.images.size)
    }

    @Test
    fun anEmptyTitleAndAPriceThatIsNoNumberAreRefusedBeforeAnythingIsSent() {
        val (activity, _) = openForm()
        val form = activity.findViewById<View>(R.id.insertAdContent)!!
        chooseBicycles(activity, form)
        fun field(key: String) = all(form, TextFormView::class.java).first { it.getKey() == key }
        field("body").findViewById<EditText>(R.id.edit_text)!!.setText("Barely used, with lights.")
        // The subject stays empty and the price contains words, so two different messages are
        // expected: the required one and the regex one.
        field("price").findViewById<EditText>(R.id.edit_text)!!.setText("about 40000")
        field("zipcode").findViewById<EditText>(R.id.edit_text)!!.setText("1111")
        idleUntil(10) { activity.presenterState().getValue("zipcode") == "1111" }
        val served = backend.log().size
        activity.findViewById<View>(R.id.submitButton)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // All of the field's texts form the message, so a failing run shows what the field did
        // display.
        assertTrue(texts(field("subject")).toString(), activity.getString(R.string.validation_error_message_required) in texts(field("subject")))
        assertTrue(texts(field("price")).toString(), activity.getString(R.string.validation_error_message_regex) in texts(field("price")))
        assertFalse(backend.log().drop(served).contains("POST /v2/ads/insert"))
    }

    @Test
    fun anEditedFormIsSavedAsADraftThatTheNextFormTakesUp() {
        val (activity, _) = openForm()
        val form = activity.findViewById<View>(R.id.insertAdContent)!!
        chooseBicycles(activity, form)
        all(form, TextFormView::class.java).first { it.getKey() == "subject" }.findViewById<EditText>(R.id.edit_text)!!.setText("Tandem for two")
        // The form saves its draft a few seconds after an edit.
        settle { backend.store.collection("drafts").any { "Tandem for two" in it.toString() } }
        assertTrue(backend.store.collection("drafts").toString(), backend.store.collection("drafts").any { "Tandem for two" in it.toString() })

        // A second form opens while the first is still in opened, and it offers the saved draft on
        // its card.
        val next = launch(R.id.drawer_add_ad)
        settle { next.findViewById<View>(R.id.draftCard)!!.visibility == View.VISIBLE }
        // Continuing the draft rebuilds the fields, which the next wait looks for.
        next.findViewById<View>(R.id.draftContinue)!!.performClick()
        val nextForm = next.findViewById<View>(R.id.insertAdContent)!!
        settle { all(nextForm, TextFormView::class.java).any { it.getKey() == "subject" } }
        assertEquals("Tandem for two", all(nextForm, TextFormView::class.java).first { it.getKey() == "subject" }.findViewById<EditText>(R.id.edit_text)!!.text.toString())
        // The draft also restores the chosen category, whose name the form shows.
        assertTrue(texts(nextForm).toString(), "Bicycles" in texts(nextForm))
    }

    @Test
    fun aZipCodeTypedAndClearedStillLetsTheDraftBeSaved() {
        val (activity, _) = openForm()
        val form = activity.findViewById<View>(R.id.insertAdContent)!!
        chooseBicycles(activity, form)
        fun field(key: String) = all(form, TextFormView::class.java).first { it.getKey() == key }.findViewById<EditText>(R.id.edit_text)!!
        // The zip code is typed and then cleared before the subject changes; the draft must still
        // reach the store afterwards.
        field("zipcode").setText("1111")
        field("zipcode").setText("")
        field("subject").setText("Tandem for two")
        settle { backend.store.collection("drafts").any { "Tandem for two" in it.toString() } }
        assertTrue(backend.store.collection("drafts").toString(), backend.store.collection("drafts").any { "Tandem for two" in it.toString() })
    }

    /** The category section's selector answers Bicycles; the form then loads that category's fields. */
    private fun chooseBicycles(activity: MainActivity, form: View) {
        // Tapping the category section starts the selector for a result, which is answered here
        // rather than shown.
        first(form, InsertAdCategoryView::class.java)!!.binding.root.performClick()
        val selector = shadowOf(activity).nextStartedActivityForResult
        // The answer carries a Category under "CATEGORY": id 2010, the id the inserted ad is
        // checked for, with parent 2000.
        shadowOf(activity).receiveResult(selector.intent, Activity.RESULT_OK,
            Intent().putExtra("CATEGORY", Category(id = 2010, name = "Bicycles", parentId = 2000)))
        // The first TextFormView to appear signals that the category's fields have loaded.
        settle { first(form, TextFormView::class.java) != null }
    }

    /**
     * Reads the form in the content frame of the activity it is called on. Its fieldChangeObserver
     * holds the values by key and the uploaded image ids.
     */
    private fun MainActivity.presenterState() =
        (supportFragmentManager.findFragmentById(R.id.content_frame) as InsertAdFragment).presenter.fieldChangeObserver
}
