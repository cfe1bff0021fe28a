/*
 * Checks FormValidator against a one-rule JSON schema built in the test, sharing one AdFormState
 * with it. Both are created once per test instance. An updateField call on the shared state is
 * enough for the next getFieldError and getAllErrors to see the new value, with no separate
 * validation call between them.
 */
package form.validation

import app.config2.MockServerDetector
import app.form2.AdFormState
import app.form2.FieldChangeEvent
import app.resources.StringResolver
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.gson.Gson
import com.networknt.schema.JsonSchemaFactory
import com.networknt.schema.SpecVersion
import com.oblera.iberica.evrezo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The ad form checks its values against the category's schema: a required field left empty is
 * refused with the required message until it has a value.
 */
@RunWith(RobolectricTestRunner::class)
class FormValidatorTest {

    private val resources = StringResolver(RuntimeEnvironment.getApplication())
    private val formState = AdFormState(resources, object : MockServerDetector {
        override fun isMockServerPresent() = false
    })
    private val subjectKey = resources.getString(R.string.form_subject_key)
    /**
     * Gson, the resolver and the shared form state go to the constructor along with two nulls;
     * mapper and schema are then set directly. The draft 7 schema requires only the subject key,
     * so the empty form has exactly one error.
     */
    private val validator = FormValidator(Gson(), null, resources, formState, null).apply {
        mapper = ObjectMapper()
        schema = JsonSchemaFactory.getInstance(SpecVersion.VersionFlag.V7)
            .getSchema("""{"type": "object", "required": ["$subjectKey"]}""")
    }

    @Test
    fun emptyRequiredFieldIsRefusedUntilFilled() {
        assertEquals(resources.getString(R.string.validation_error_message_required), validator.getFieldError(subjectKey))
        assertEquals(setOf(subjectKey), validator.getAllErrors().keys)

        formState.updateField(FieldChangeEvent(subjectKey, "Bicycle"))

        assertNull(validator.getFieldError(subjectKey))
        assertTrue(validator.getAllErrors().isEmpty())
    }
}
