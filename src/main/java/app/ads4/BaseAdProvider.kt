/*
 * Builds Google Ad Manager requests for one ad placement. Subclasses supply an ad unit string
 * resource, a source of field parameters and the targeting keys. buildBundle turns those into
 * custom targeting or, without personalization consent, marks the request non-personalized. The
 * companion's defaultKeys and excludeDefaults let subclasses drop three keys from their key lists.
 */
package app.ads4

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import app.customtarget.CustomTargetParamsConverterContext
import app.fields.params.FieldParams
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import timber.log.Timber
import targeting.AdKey

abstract class BaseAdProvider {

    abstract fun getAdUnitResId(): Int

    abstract fun createSource(context: Context, dataSource: Any): FieldParams?

    abstract fun getKeys(): List<AdKey>

    fun getAdUnitId(context: Context): String = context.getString(getAdUnitResId())

    /**
     * dataSource is only dereferenced when allowsPersonalizedAds is true, and then it must be
     * non-null or the !! throws.
     */
    fun buildBundle(context: Context, dataSource: Any?, allowsPersonalizedAds: Boolean): AdManagerAdRequest {

        val adRequest = AdManagerAdRequest.Builder()

        if (allowsPersonalizedAds) {

            // A null source from createSource falls back to FieldParams.EMPTY, so the converters
            // still run.
            val source = createSource(context, dataSource!!) ?: FieldParams.EMPTY
            val keys = getKeys()
            val customTargetParamsAdapter =
                CustomTargetParamsConverterContext(
                    context,
                    source,
                    keys
                )

            // Keys whose converter returns null add no targeting entry.
            val customTargetParams = keys.mapNotNull { key ->
                key.converter.convert(customTargetParamsAdapter)
            }

            customTargetParams.forEach {
                val (name, values) = it
                values.map { it.toString() }.forEach { value ->
                    if (!TextUtils.isEmpty(value) && value.contains(",")) {
                        Timber.w("Value $value contains invalid character ',' (comma). The server will parse it as a list of comma-separated values.")
                    }
                }
                // Several values go out as one comma-joined string, so values ["a", "b,c"] become
                // "a,b,c", which the server reads as three values; that is why the loop above
                // warns.
                adRequest.addCustomTargeting(name, TextUtils.join(",", values))
            }

        } else {
            val extras = Bundle()
            // Request non-personalized ads
            extras.putString("npa", "1")
            adRequest.addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
        }
        return adRequest.build()
    }

    companion object {

        val defaultKeys = listOf(AdKey.AGE, AdKey.GENDER, AdKey.IBAN_BANK_CODE)

        fun excludeDefaults(keys: List<AdKey>) = keys.filter { !defaultKeys.contains(it) }
    }
}
