/*
 * Holds the ad form being filled in, as two ordered key-to-value maps (static and dynamic fields)
 * plus step, submission, loading and validation flags. Writes go through updateField, which stores
 * or removes the value and then publishes the change to every listener added with subscribe. Reads
 * go through getValue, which checks the static map first. setDraft seeds the static map from an
 * edited ad, and reset returns the form to its starting state and cancels the listener
 * subscriptions.
 */
package app.form2

import io.reactivex.rxjava3.disposables.CompositeDisposable
import androidx.annotation.StringRes
import timber.log.Timber as Logger
import com.oblera.iberica.evrezo.R
import io.reactivex.rxjava3.subjects.PublishSubject
import app.config2.MockServerDetector
import app.resources.StringResolver
import ad.edit.EditableAd
import java.util.LinkedHashMap

class AdFormState(private val resources: StringResolver, private val environmentConfig: MockServerDetector) {
    /**
     * Each change is emitted only after the map is updated, so a listener that calls getValue sees
     * the new value; nothing here completes the subject, so subscriptions end only through
     * disposables.
     */
    private val changeSubject = PublishSubject.create<FieldChangeEvent>()

    var draft: EditableAd? = null
        private set

    /**
     * LinkedHashMap keeps keys in first-insertion order, and re-setting a key keeps its position,
     * so the merged maps and the log list fields in the order they were first entered.
     */
    private val fieldValues = LinkedHashMap<String, String?>()
    /**
     * Writing to this map directly skips the change notification that updateField sends.
     */
    val dynamicFieldValues = LinkedHashMap<String, String?>()

    /** The static and the dynamic values, read-only, as the validator checks them. */
    val values: Map<String, String?> get() = fieldValues
    val dynamicValues: Map<String, String?> get() = dynamicFieldValues
    /**
     * fieldsWithoutPromo strips these keys; boxKeys is the same list without the literal promo
     * key.
     */
    val promoKeys = listOf(
        "camp_newad_promo",
        resources.getString(R.string.form_shipping_provider_key),
        resources.getString(R.string.form_box_status_key)
    )
    val boxKeys = listOf(
        resources.getString(R.string.form_shipping_provider_key),
        resources.getString(R.string.form_box_status_key)
    )

    var isSubmitted = false

    /** The edited ad's "HA_SYNC" flag, as the edit screen receives it. */
    var haSync = false
    var isLoaded = false
    var isValidated = false

    private val disposables = CompositeDisposable()

    fun updateField(change: FieldChangeEvent) {
        val (key, value, isDynamic) = change

        // A null value removes the key rather than storing null. After the removal, getValue falls
        // through to the other map: if "price" is removed from the static map but the dynamic map
        // still holds it, the dynamic value is returned.
        val fields = if (isDynamic) dynamicFieldValues else fieldValues

        if (value != null) {
            fields[key] = value
        } else {
            fields.remove(key)
        }

        Logger.d("$change $fieldValues $dynamicFieldValues")

        // Removals are published too, with a null value.
        changeSubject.onNext(change)
    }

    var stepIndex = 0

    /** The image batches still uploading: the image upload presenter counts each batch in and out. */
    var counter = 0

    /**
     * Stored as one comma-joined string, so "a.jpg,b.jpg" gives two entries; an empty stored
     * string gives one empty entry, which isComplete counts as an image.
     */
    val images
        get() = getValueForResource(R.string.form_image_key)?.split(",") ?: emptyList()

    val price
        get() = getValue(resources.getString(R.string.form_price_key))

    val adType
        get() = getValue(resources.getString(R.string.form_ad_type_key))

    val subject
        get() = getValue(resources.getString(R.string.form_subject_key))

    /**
     * A non-numeric value such as "abc" yields null, so it counts as no category in isComplete.
     */
    val category
        get() = getValue(resources.getString(R.string.form_category_key))?.toIntOrNull()

    val zipcode
        get() = getValue(resources.getString(R.string.form_zipcode_key))

    fun getValueForResource(@StringRes resource: Int): String? {
        return getValue(resources.getString(resource))
    }

    fun getValue(key: String): String? {
        // The static map wins when both maps hold the key; a null stored there, possible after
        // setDraft, also falls through to the dynamic map.
        return fieldValues[key] ?: dynamicFieldValues[key]
    }

    fun getDraftValue(key: String): String? {
        // The cast throws ClassCastException if the stored parameter is not a String.
        return (draft?.parameters?.get(key) ?: draft?.dynamicParameters?.get(key)) as String?
    }

    fun removeDraftValue(key: String): String? {
        // A key present in both draft maps is removed only from parameters; the form's own maps
        // are not touched.
        return (draft?.parameters?.remove(key) ?: draft?.dynamicParameters?.remove(key)) as String?
    }

    fun setDraft(newDraft: EditableAd) {
        draft = newDraft
        fieldValues.clear()
        @Suppress("UNCHECKED_CAST")
        fieldValues.putAll(newDraft.parameters as Map<String, String?>)
        dynamicFieldValues.clear()
    }

    fun reset() {
        stepIndex = 0
        isSubmitted = false
        isLoaded = false
        isValidated = false
        draft = null
        fieldValues.clear()
        dynamicFieldValues.clear()
        // clear disposes the subscriptions but keeps the container usable, so subscribe still
        // works after a reset; haSync and counter keep their values.
        disposables.clear()
    }

    fun isComplete(): Boolean {
        // Returns true as soon as any one field holds a value, so a form with only a price of "10"
        // counts.
        if (images.isNotEmpty()) return true
        if (category != null) return true
        if (subject != null) return true
        if (getValue(resources.getString(R.string.form_body_key)) != null) return true
        if (price != null) return true
        // The hidden-phone flag counts only when it is exactly "1".
        if (getValue(resources.getString(R.string.form_phone_hidden_key)) == "1") return true

        return false
    }

    /** Whether anything is entered ([isComplete]), as the drawer and the back press ask before leaving the form. */
    fun hasChanges() = isComplete()

    /** The insert form's newsletter section observes the form as it attaches: told the state at once. */
    fun addObserver(observer: (AdFormState) -> Any?) {
        // The observer is called once, right away, and is not kept, so it gets no later changes;
        // subscribe serves that.
        observer(this)
    }

    fun subscribe(listener: (FieldChangeEvent) -> Any?) {
        // Each call adds one subscription, which reset later disposes; the listener's return value
        // is ignored.
        changeSubject.subscribe { listener(it) }.let(disposables::add)
    }

    val fieldsWithoutPromo: Map<String, String?>
        get() = (fieldValues + dynamicFieldValues).filterNot { promoKeys.contains(it.key) }

    val fieldsWithoutBox: Map<String, String?>
        get() = (fieldValues + dynamicFieldValues).filterNot { boxKeys.contains(it.key) }
}
