/*
 * Exercises DeclarationActivity by sending MainActivity a VIEW intent for the declarations link
 * and building the activity it starts. Before each launch the test signs in and edits the
 * account's record in BackendStub. It sets or clears legal_type and the company fields, and in one
 * case inserts a stored declaration. The screen is then checked for which form it offers and what
 * it writes back to the store. Checks use visible texts, view ids and store lookups by email,
 * waiting with idleUntil. Every finally block undoes its store edits and destroys both activities,
 * because all four tests share one account record.
 */
package com.oblera.scm.evrezo.ui.declaration.view

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.RadioButton
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputLayout
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.main.view.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendStub
import stubs.backend.signInApp
import testing.idleUntil

/** The DAC7 tax declaration screen, opened by the declarations link for a signed-in seller; the stand-in keeps its answers. */
@RunWith(RobolectricTestRunner::class)
class DeclarationActivityTest {

    companion object {
        /**
         * Kept in the companion, so the URL property and the store edits go to the same backend
         * instance.
         */
        private val backend = BackendStub.start()

        @BeforeClass @JvmStatic
        fun backend() {
            System.setProperty("evrezo.backend.url", backend.baseUrl())
        }
    }

    @Test
    fun theDeclarationsLinkOpensTheScreenWhoseLegalTypeAnswerTheStandInKeepsAndTheDac7FormFollows() {
        signInApp()
        // The link is the backend's base URL plus the declarations path, delivered as ACTION_VIEW
        // straight to MainActivity.
        val main = Robolectric.buildActivity(MainActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse(backend.baseUrl() + "nyilatkozatok"), RuntimeEnvironment.getApplication(), MainActivity::class.java)).setup()
        // Drains the main looper, so work MainActivity posted while handling the link has run
        // before the started activity is read.
        ShadowLooper.idleMainLooper()
        val started = shadowOf(main.get()).nextStartedActivity
        // Confirms the link led to the declaration screen and not to some other activity.
        assertEquals(DeclarationActivity::class.java.name, started.component!!.className)
        val screen = Robolectric.buildActivity(DeclarationActivity::class.java, started).setup()
        try {
            val root = screen.get().window.decorView
            // Anna has declared no legal type at the stand-in: the DAC7 form is not offered yet.
            idleUntil(3) { testing.texts(root).contains("A declaration cannot be made for this account.") }
            root.findViewById<View>(R.id.radioDeclarationPrivate)!!.performClick()
            // Submitting with the private option chosen writes legal_type to the account record;
            // the wait polls the store, not the screen.
            root.findViewById<View>(R.id.declarationButton)!!.performClick()
            idleUntil(3) { backend.store.byField("users", "email", "anna@example.com").has("legal_type") }
            assertEquals("private", backend.store.byField("users", "email", "anna@example.com").get("legal_type").asString)
            // As a private person she is now offered the DAC7 form, with no field in error before she types; her choice
            // is shown, locked.
            val private = root.findViewById<RadioButton>(R.id.radioDeclarationPrivate)!!
            // Waits for all three conditions together, since the form and the locked choice can
            // appear at different times; the separate asserts after it then show which one failed.
            idleUntil(3) { testing.texts(root).contains("I have no tax identification number") && private.isChecked && !private.isEnabled }
            assertTrue(testing.texts(root).contains("I have no tax identification number"))
            assertTrue(private.isChecked && !private.isEnabled)
            // The full text list is the assertion message, so a failure shows everything the
            // screen displayed.
            assertFalse(testing.texts(root).toString(), testing.texts(root).contains(screen.get().getString(R.string.d2d_empty_field_error)))
        } finally {
            // legal_type is removed from the shared record, so later tests start with no declared
            // type.
            backend.store.byField("users", "email", "anna@example.com").remove("legal_type")
            screen.pause().stop().destroy()
            main.pause().stop().destroy()
        }
    }

    @Test
    fun aCompanysDeclarationShowsItsChoiceLockedWithItsNameAndTaxNumber() {
        signInApp()
        // The properties are added to the record byField returns, and the finally block removes
        // the same three again.
        val anna = backend.store.byField("users", "email", "anna@example.com")
        anna.addProperty("legal_type", "company")
        anna.addProperty("company_name", "Kiss Kft.")
        anna.addProperty("tax_number", "12345678-2-41")
        val main = Robolectric.buildActivity(MainActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse(backend.baseUrl() + "nyilatkozatok"), RuntimeEnvironment.getApplication(), MainActivity::class.java)).setup()
        ShadowLooper.idleMainLooper()
        // The started activity is built without checking its class; the first test covers that
        // check.
        val screen = Robolectric.buildActivity(DeclarationActivity::class.java, shadowOf(main.get()).nextStartedActivity).setup()
        try {
            val root = screen.get().window.decorView
            val company = root.findViewById<RadioButton>(R.id.radioDeclarationCompany)!!
            // The company option is checked only once the account has loaded, so the test waits
            // for that before asserting that it is disabled.
            idleUntil(3) { company.isChecked }
            assertTrue(company.isChecked && !company.isEnabled)
            // Both the company name and the tax number set above must be among the screen's texts;
            // the full list is the failure message.
            assertTrue(testing.texts(root).toString(), testing.texts(root).containsAll(listOf("Kiss Kft.", "12345678-2-41")))
        } finally {
            listOf("legal_type", "company_name", "tax_number").forEach { anna.remove(it) }
            screen.pause().stop().destroy()
            main.pause().stop().destroy()
        }
    }

    @Test
    fun aPrivateSellersDac7DeclarationIsKeptByTheStandInAndAnInvalidTaxNumberIsRefusedOnItsField() {
        signInApp()
        val anna = backend.store.byField("users", "email", "anna@example.com")
        anna.addProperty("legal_type", "private")
        val main = Robolectric.buildActivity(MainActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse(backend.baseUrl() + "nyilatkozatok"), RuntimeEnvironment.getApplication(), MainActivity::class.java)).setup()
        ShadowLooper.idleMainLooper()
        val screen = Robolectric.buildActivity(DeclarationActivity::class.java, shadowOf(main.get()).nextStartedActivity).setup()
        try {
            // The no-tax-number text shows only with the DAC7 form, so this waits until that form
            // is on screen.
            idleUntil(3) { testing.texts(screen.get().window.decorView).contains("I have no tax identification number") }
            // The DAC7 form, below the legal type's (both name their button declarationButton).
            val root = testing.first(screen.get().window.decorView, Dac7DeclarationView::class.java)!!
            // Sets the text of the EditText inside each TextInputLayout; the !! fails the test if
            // a layout id is missing from the form.
            fun type(id: Int, text: String) = root.findViewById<TextInputLayout>(id)!!.editText!!.setText(text)
            type(R.id.firstNameLayout, "Anna")
            type(R.id.lastNameLayout, "Kiss")
            type(R.id.birthDateLayout, "1990-01-31")
            // setText with filter false fills the region in without running the dropdown's
            // filtering.
            root.findViewById<MaterialAutoCompleteTextView>(R.id.taxRegionSpinner)!!.setText(screen.get().getString(R.string.hungary), false)
            type(R.id.zipCodeLayout, "1052")
            type(R.id.cityLayout, "Budapest")
            type(R.id.addressLayout, "Vaci utca 1")
            // The service checks the Hungarian tax number's check digit; its refusal is shown on the field.
            type(R.id.taxIdLayout, "8123456781")
            // Submitting with the refused number must leave no declaration stored for the account,
            // which is checked three lines below.
            root.findViewById<View>(R.id.declarationButton)!!.performClick()
            idleUntil(3) { root.findViewById<TextInputLayout>(R.id.taxIdLayout)!!.error != null }
            // error is a CharSequence, so it is compared as a string.
            assertEquals("Invalid tax number.", root.findViewById<TextInputLayout>(R.id.taxIdLayout)!!.error.toString())
            // byField gives null when no record matches, so null here means the refused submission
            // stored nothing.
            assertEquals(null, backend.store.byField("declarations", "email", "anna@example.com"))

            // Differs from the refused number only in its last digit; the form is submitted again
            // with every other field unchanged.
            type(R.id.taxIdLayout, "8123456786")
            root.findViewById<View>(R.id.declarationButton)!!.performClick()
            // Waits on the store rather than the screen, since the record appears only after the
            // submission is accepted.
            idleUntil(3) { backend.store.byField("declarations", "email", "anna@example.com") != null }
            val kept = backend.store.byField("declarations", "email", "anna@example.com")!!
            // taxnum and last_name are the store's field names for the tax id and the last name
            // typed above.
            assertEquals("8123456786", kept.get("taxnum").asString)
            assertEquals("Kiss", kept.get("last_name").asString)
            // The screen tells that the declaration was submitted.
            idleUntil(3) { root.findViewById<View>(R.id.successAlert)!!.isShown }
            // isShown is true only when the alert and all its ancestors are visible, so a hidden
            // parent also fails this check.
            assertTrue(root.findViewById<View>(R.id.successAlert)!!.isShown)
        } finally {
            // Removes the declaration by email, so a record left by a failed run is cleared as
            // well.
            backend.store.remove("declarations") { it.get("email").asString == "anna@example.com" }
            anna.remove("legal_type")
            screen.pause().stop().destroy()
            main.pause().stop().destroy()
        }
    }

    @Test
    fun aStoredDeclarationChangedWithItsHeaNumberFieldLeftEmptyKeepsNoHeaNumber() {
        signInApp()
        val anna = backend.store.byField("users", "email", "anna@example.com")
        anna.addProperty("legal_type", "private")
        // A complete stored declaration with no vat_number field, inserted before the screen opens
        // so the form is filled from it.
        backend.store.insert("declarations", com.google.gson.JsonParser.parseString("""{"email": "anna@example.com",
            "user_type": "private", "first_name": "Anna", "last_name": "Kiss", "zipcode": "1052", "city": "Budapest",
            "address": "Vaci utca 1", "birth_date": "1990-01-31", "taxnum": "8123456786", "taxnum_eu_state": "HU"}""").asJsonObject)
        val main = Robolectric.buildActivity(MainActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse(backend.baseUrl() + "nyilatkozatok"), RuntimeEnvironment.getApplication(), MainActivity::class.java)).setup()
        ShadowLooper.idleMainLooper()
        val screen = Robolectric.buildActivity(DeclarationActivity::class.java, shadowOf(main.get()).nextStartedActivity).setup()
        try {
            // The stored declaration fills the form; only the city is changed.
            idleUntil(3) { testing.texts(screen.get().window.decorView).contains("Vaci utca 1") }
            val root = testing.first(screen.get().window.decorView, Dac7DeclarationView::class.java)!!
            root.findViewById<TextInputLayout>(R.id.cityLayout)!!.editText!!.setText("Szentendre")
            // An existing declaration is submitted through saveButton here, not declarationButton.
            root.findViewById<View>(R.id.saveButton)!!.performClick()
            // A lambda, so each call looks the record up again after the save instead of reusing
            // an earlier result.
            val kept = { backend.store.byField("declarations", "email", "anna@example.com")!! }
            idleUntil(3) { kept().get("city").asString == "Szentendre" }
            assertEquals("Szentendre", kept().get("city").asString)
            // The record's text is the failure message; vat_number must stay absent after saving
            // with that field left empty.
            assertFalse(kept().toString(), kept().has("vat_number"))
        } finally {
            // Store cleanup runs before the activities are torn down, so it happens even if
            // destroying one of them throws.
            backend.store.remove("declarations") { it.get("email").asString == "anna@example.com" }
            anna.remove("legal_type")
            screen.pause().stop().destroy()
            main.pause().stop().destroy()
        }
    }
}
