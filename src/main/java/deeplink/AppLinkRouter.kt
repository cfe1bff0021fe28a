/*
 * Maps incoming deep links to activity intents for six routes chosen by kind: about-us web page
 * (0), ad detail (1), declarations (2), order payment (3), search (4), and any other value for a
 * plain web URL. matches reads the action extra or the data string, and createIntent builds the
 * target from the same intent. createFragment always returns null.
 */
package deeplink

import addetail.AdDetailNavigator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.net.toUri
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.declaration.view.DeclarationActivity
import com.oblera.scm.evrezo.ui.order.view.OrderActivity
import com.oblera.scm.evrezo.ui.search.view.SearchActivity
import java.util.regex.Pattern
import app.orders2.OrderPayload
import app.orders2.OrderType
import tracking.TrackingParameters
import app.chat.ui6.ChatUiHelpers.Companion.buildWebIntent

class AppLinkRouter(
    private val kind: Int,
    activity: Activity
) : DeepLinkHandler() {

    private val context: Context = activity

    override fun matches(intent: Intent) = when (kind) {

        // Kinds 0 and 4 both need "/rolunk". Kind 0 takes it only with no destination query, and
        // kind 4 only with destination=search, so any other destination matches neither.
        0 -> intent.dataString?.contains("/rolunk") == true
                && Uri.parse(intent.dataString).getQueryParameter("destination") == null

        1 -> {
            intent.getStringExtra("action").orEmpty() == "ad_view"
                    || intent.dataString?.contains("/vi/") == true
                    || intent.dataString?.startsWith("jfg://adview") == true
                    || intent.dataString?.let {
                // Ad URLs that start with a county path segment
                val regex = "/(budapest|bacs_kiskun|baranya|bekes|borsod_abauj_zemplen|" +
                        "csongrad|fejer|gyor_moson_sopron|hajdu_bihar|heves|jasz_nagykun_szolnok|" +
                        "komarom_esztergom|nograd|pest|somogy|szabolcs_szatmar_bereg|tolna|" +
                        "vas|veszprem|zala)/"

                // find accepts the slash-enclosed segment at any position in the whole data
                // string, including the host and the query.
                val pattern = Pattern.compile(regex).matcher(it)
                return@let pattern.find()
            } ?: false
        }

        2 -> intent.dataString?.contains("/nyilatkozatok") == true

        // Matching only checks substrings, while createIntent parses the path more strictly, so a
        // matched link can still produce a null intent.
        3 -> intent.dataString?.contains("/szallitas/fizetes/") == true
                && intent.dataString?.contains("paymentId=") == true

        4 -> intent.dataString?.contains("/rolunk") == true
                && intent.dataString?.toUri()?.getQueryParameter("destination") == "search"

        else -> intent.getStringExtra("action").orEmpty() == "web_url"
    }

    override fun createFragment(intent: Intent) = null

    override fun createIntent(intent: Intent): Intent? = when (kind) {

        0 -> intent.dataString!!.let {

            val dataStringSubSequence = it.substring(0, it.indexOf("/rolunk") + 7)
            // The extras are written onto the incoming intent itself, which is then passed to
            // buildWebIntent.
            intent.putExtra("action_web_url", dataStringSubSequence)
            intent.putExtra("action_web_title", context.getString(R.string.about_us_label))
            buildWebIntent(context, intent)
        }

        1 -> {

            val intentStringExtra: String? = if (intent.dataString != null && intent.dataString!!.startsWith("jfg://adview")) {
                intent.dataString!!
                    .substringAfterLast("=")
                    .filter { element -> element.isDigit() }
            } else if (intent.dataString != null) {
                intent.dataString!!
                    .toUri()
                    .path
                    .toString()
                    .substringAfterLast("/")
                    .substringAfterLast("_")
                    .substringBefore(".")
                    .filter { element -> element.isDigit() }
            } else if (intent.hasExtra("action_list_id")) {
                intent.getStringExtra("action_list_id")
            } else {
                null
            }

            // An empty digit string, or one too long for a Long, becomes null through
            // toLongOrNull, and that null is passed on to the navigator.
            AdDetailNavigator.createIntent(context, intentStringExtra?.toLongOrNull())
        }

        2 -> Intent(context, DeclarationActivity::class.java).apply {
            intent.getParcelableExtra<TrackingParameters>("tracking_parameters")?.let {
                putExtra("tracking_parameters", it)
            }
        }

        3 -> intent.dataString
            ?.let { dataStringNonNull ->
                val uri = Uri.parse(dataStringNonNull)
                val segments = uri.pathSegments
                // For example, "/szallitas/fizetes/42?paymentId=p1&role=seller" gives order 42,
                // payment p1 and PAYING_FOR_RETURN; a missing or unknown role falls back to ORDER.
                val orderId = if (segments.size >= 3 && segments[0] == "szallitas" && segments[1] == "fizetes") {
                    segments[2].toLongOrNull()
                } else {
                    null
                }
                val paymentId = uri.getQueryParameter("paymentId")
                // takeIf turns the whole result into null when the order id is not numeric or
                // paymentId is absent, which is what keeps the !! operators below from failing.
                when (uri.getQueryParameter("role")) {
                    "seller" -> OrderType.PAYING_FOR_RETURN
                    "buyer" -> OrderType.ORDER
                    else -> OrderType.ORDER
                }.takeIf { orderId != null && paymentId != null }
                    ?.let { orderType ->
                        Intent(context, OrderActivity::class.java).putExtra(
                            "ORDER_PAYLOAD_EXTRA",
                            OrderPayload(orderType, orderId = orderId!!, transactionId = paymentId!!)
                        )
                    }
            }

        4 -> Intent(context, SearchActivity::class.java).apply {
            intent.getParcelableExtra<TrackingParameters>("tracking_parameters")?.let {
                putExtra("tracking_parameters", it)
            }
        }

        else -> buildWebIntent(context, intent)
    }
}
