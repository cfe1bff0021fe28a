/*
 * Turns incoming deep-link and push-notification intents into intents for the app's screens.
 * `setDestinationFromIntent` either copies push extras, keyed by the action string, or matches the
 * source's data URL against path patterns, and records the chosen target as marker extras on the
 * receiving intent. `getDestinationFromIntent` later tests those markers in a fixed priority order
 * and builds the screen intent, adding back-stack flags and either the restricted-activity extra
 * or the notification-clicked action. `processQueryParameters` and the put/extract helpers carry
 * campaign parameters between intents as one parcelable extra. The constants are the keys shared
 * by both halves, so writers and readers must use the same ones.
 */
package com.oblera.scm.evrezo.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Patterns
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.d2d.tracking.email.view.D2DTrackingFromEmailActivity
import com.oblera.scm.evrezo.d2d.tracking.list.view.D2DTrackingActivity
import com.oblera.scm.evrezo.features.account.view.AccountActivity
import com.oblera.scm.evrezo.features.chat.messagecenter.view.MessageCenterActivity
import com.oblera.scm.evrezo.features.insertad.ui.InsertAdActivity
import com.oblera.scm.evrezo.features.pushnotification.view.NotificationSettingsActivity
import com.oblera.scm.evrezo.features.webview.WebViewActivity
import com.oblera.scm.evrezo.model.DeepLinkQueryParametersModel
import com.oblera.scm.evrezo.model.ViewApiResponseModel
import com.oblera.scm.evrezo.ui.activity.AdDetailFromNonListingActivity
import com.oblera.scm.evrezo.ui.activity.MyFavouritesActivity
import com.oblera.scm.evrezo.ui.activity.RemoteListActivity
import com.oblera.scm.evrezo.utils.intent.IntentsCreator

object DeepLinkIntentUtils {

    /**
     * Push payload keys; `setDestinationFromIntent` copies each one unchanged when the source
     * intent holds it.
     */
    private const val DEEP_LINK_WEB_URL = "action_web_url"
    private const val DEEP_LINK_WEB_TITLE = "action_web_title"
    private const val DEEP_LINK_AD_ID = "action_list_id"
    private const val DEEP_LINK_SEARCH_QUERY = "action_search_query"
    private const val DEEP_LINK_CATEGORY_ID = "action_category_id"
    private const val DEEP_LINK_COMPANY_ONLY = "action_filter_company_only"
    private const val DEEP_LINK_MAX_PRICE = "action_filter_max_price"
    private const val DEEP_LINK_MIN_PRICE = "action_filter_min_price"
    private const val DEEP_LINK_PERSONAL_ONLY = "action_filter_personal_only"
    private const val DEEP_LINK_SEARCH_IN_BODY = "action_filter_search_in_body"
    private const val DEEP_LINK_SORTING_TYPE = "action_filter_sorting_type"

    /**
     * Holds the push action string. Its presence makes a source intent count as a push rather than
     * a URL deep link, and its value picks the screen in `getPushNotificationActionIntent`.
     */
    private const val START_WEB_VIEW_ACTIVITY = "action"

    /**
     * Marker extras written by `setDestinationFromIntent` and tested with `hasExtra`. Only their
     * presence matters, except for the ad view marker, which carries the ad id.
     */
    private const val START_AD_VIEW_ACTIVITY = "start_ad_view"
    private const val START_AI_ACTIVITY = "START_AI"
    private const val START_ACCOUNT_ACTIVITY = "START_ACCOUNT"
    private const val START_MY_FAVOURITES_ACTIVITY = "start_favourite_ads"
    private const val START_FAVOURITE_SEARCHES = "start_favourite_searches"
    private const val START_NOTIFICATION_SETTINGS_ACTIVITY = "start_notification_settings"

    /**
     * Boolean flag that `putRestrictedActivityExtra` adds to many destination intents.
     */
    private const val RESTRICTED_ACTIVITY_EXTRA = "restricted_activity"

    private const val DEEP_LINK_UTM_TAGS = "action_utm_tags"

    /**
     * Key of the parcelable `DeepLinkQueryParametersModel`; `pls_campaign` and `pls_source` are
     * the query parameter names copied into it.
     */
    private const val DEEP_LINK_QUERY_PARAMETERS = "deep_link_query_parameters"
    private const val DEEP_LINK_QUERY_PARAMETER_PLS_CAMPAIGN = "pls_campaign"
    private const val DEEP_LINK_QUERY_PARAMETER_PLS_SOURCE = "pls_source"

    /**
     * The type extra holds 0 for Request and 1 for Order. The hash comes from the `h` query
     * parameter of the email link.
     */
    private const val BUYER_D2D_EMAIL_TYPE = "buyer_d2d_email_type"
    private const val BUYER_D2D_EMAIL_HASH = "buyer_d2d_email_hash"
    private const val EMAIL_DEEP_LINK_HASH_PARAMETER = "h"

    private const val NOTIFICATION_CLICKED = "notification_clicked"

    /**
     * Keys read by the filtered `RemoteListActivity` intent, filled from the matching
     * `action_`-prefixed push keys.
     */
    private const val FILTERED_LIST_ARG = "filtered_list"
    private const val CATEGORY_ID_ARG = "category_id"
    private const val SEARCH_QUERY_ARG = "search_query"
    private const val COMPANY_ONLY_ARG = "filter_company_only"
    private const val PERSONAL_ONLY_ARG = "filter_personal_only"
    private const val MAX_PRICE_ARG = "filter_max_price"
    private const val MIN_PRICE_ARG = "filter_min_price"
    private const val SEARCH_IN_BODY_ARG = "filter_search_in_body"
    private const val SORTED_BY_ARG = "filter_sorting_type"

    /**
     * Prefers a raw UTM string from the push extras; otherwise uses the intent's data URL if it
     * has a '?'. For example, `action_utm_tags` of `pls_campaign=spring&pls_source=push` gives a
     * model with campaign spring, source push and the raw string unchanged. With neither input, no
     * extra is written.
     */
    fun Intent.processQueryParameters() {
        val actionUtmTags = getStringExtra(DEEP_LINK_UTM_TAGS)
        val utmTags: Uri
        if (actionUtmTags != null) {
            // The raw tags are appended to a fixed base URL only so that `Uri` can split them into
            // query parameters; the host is never read.
            utmTags = Uri.parse("https://www.marketplace.example?$actionUtmTags")

            this.putExtra(
                DEEP_LINK_QUERY_PARAMETERS,
                populateDeepLinkQueryParameters(actionUtmTags, utmTags)
            )
        } else {
            // Data without '?' is skipped, so any query parameters extra already on the intent
            // stays as it is.
            if (this.dataString?.contains("?") == true) {
                val uri = Uri.parse(this.dataString)
                this.putExtra(
                    DEEP_LINK_QUERY_PARAMETERS,
                    populateDeepLinkQueryParameters(dataString as String, uri)
                )
            }
        }
    }

    /**
     * Keeps the raw input next to the two parsed values; each value is null when its parameter is
     * missing.
     */
    private fun populateDeepLinkQueryParameters(
        rawString: String,
        uri: Uri
    ): DeepLinkQueryParametersModel =
        DeepLinkQueryParametersModel(
            rawString,
            uri.getQueryParameter(DEEP_LINK_QUERY_PARAMETER_PLS_CAMPAIGN),
            uri.getQueryParameter(DEEP_LINK_QUERY_PARAMETER_PLS_SOURCE)
        )

    fun Intent.putDeferredDeepLink(deepLink: String) {
        this.data = Uri.parse(deepLink)
    }

    /**
     * Writes routing markers onto this intent from the source intent, and a null source writes
     * nothing. Push extras are copied over so that `getPushNotificationActionIntent` can later
     * read them from this intent.
     */
    fun Intent.setDestinationFromIntent(intent: Intent?) {
        if (intent?.getStringExtra(START_WEB_VIEW_ACTIVITY) != null) {
            intent.let {
                this.putExtra(START_WEB_VIEW_ACTIVITY, it.getStringExtra(START_WEB_VIEW_ACTIVITY))

                // Only keys present in the source are copied and absent ones stay absent, which
                // matters because the filter flags are later read with `hasExtra`.
                it.getStringExtra(DEEP_LINK_CATEGORY_ID)
                    ?.let { value -> this.putExtra(DEEP_LINK_CATEGORY_ID, value) }
                it.getStringExtra(DEEP_LINK_COMPANY_ONLY)
                    ?.let { value -> this.putExtra(DEEP_LINK_COMPANY_ONLY, value) }
                it.getStringExtra(DEEP_LINK_MAX_PRICE)
                    ?.let { value -> this.putExtra(DEEP_LINK_MAX_PRICE, value) }
                it.getStringExtra(DEEP_LINK_MIN_PRICE)
                    ?.let { value -> this.putExtra(DEEP_LINK_MIN_PRICE, value) }
                it.getStringExtra(DEEP_LINK_PERSONAL_ONLY)
                    ?.let { value -> this.putExtra(DEEP_LINK_PERSONAL_ONLY, value) }
                it.getStringExtra(DEEP_LINK_SEARCH_IN_BODY)
                    ?.let { value -> this.putExtra(DEEP_LINK_SEARCH_IN_BODY, value) }
                it.getStringExtra(DEEP_LINK_SORTING_TYPE)
                    ?.let { value -> this.putExtra(DEEP_LINK_SORTING_TYPE, value) }
                it.getStringExtra(DEEP_LINK_AD_ID)
                    ?.let { value -> this.putExtra(DEEP_LINK_AD_ID, value) }
                it.getStringExtra(DEEP_LINK_SEARCH_QUERY)
                    ?.let { value -> this.putExtra(DEEP_LINK_SEARCH_QUERY, value) }
                it.getStringExtra(DEEP_LINK_WEB_URL)
                    ?.let { value -> this.putExtra(DEEP_LINK_WEB_URL, value) }
                it.getStringExtra(DEEP_LINK_WEB_TITLE)
                    ?.let { value -> this.putExtra(DEEP_LINK_WEB_TITLE, value) }
            }
        } else {
            intent?.dataString?.let {
                // Branches are tested in order and the first match wins, so the specific
                // `/fiok/...` paths come before the broad `marketplace.example/fiok` one. A URL
                // that matches nothing writes no marker.
                when {
                    it.contains("marketplace.example/ai/form/") ->
                        this.putExtra(START_AI_ACTIVITY, true)

                    it.contains("/d2dRequests/check/start") ->
                        this.setBuyerD2DDestinationFromIntent(intent, BuyerD2DType.Request)

                    it.contains("/d2dOrders/check/start") ->
                        this.setBuyerD2DDestinationFromIntent(intent, BuyerD2DType.Order)

                    it.contains("/fiok/kedvencek") ->
                        this.putExtra(START_MY_FAVOURITES_ACTIVITY, true)

                    it.contains("/fiok/hirlevel") ->
                        this.putExtra(START_NOTIFICATION_SETTINGS_ACTIVITY, true)

                    it.contains("/fiok/kedvenc_keresesek") ->
                        this.putExtra(START_FAVOURITE_SEARCHES, true)

                    // Example: path `/vi/some-title_12345.htm` gives last segment
                    // `some-title_12345.htm`, then `12345.htm` after the last '_', then `12345`
                    // before the '.', so the id is 12345. An id without digits gives null, but the
                    // key is still written.
                    it.contains("/vi/") -> {
                        this.putExtra(START_AD_VIEW_ACTIVITY, parseAdId(it).toLongOrNull())
                    }

                    // A path segment that names one of these regions is also treated as an ad
                    // page, with the id parsed the same way.
                    Regex("/(budapest|bacs_kiskun|baranya|bekes|borsod_abauj_zemplen|csongrad|fejer|gyor_moson_sopron|hajdu_bihar|heves|jasz_nagykun_szolnok|komarom_esztergom|nograd|pest|somogy|szabolcs_szatmar_bereg|tolna|vas|veszprem|zala)/")
                        .containsMatchIn(it) -> {
                        this.putExtra(START_AD_VIEW_ACTIVITY, parseAdId(it).toLongOrNull())
                    }

                    it.startsWith("jfg://adview") -> {
                        this.putExtra(
                            START_AD_VIEW_ACTIVITY,
                            parseAdIdFromDeferredDeepLink(it).toLongOrNull()
                        )
                    }
                    // Reached only after every more specific `/fiok` path has failed to match.
                    it.contains("marketplace.example/fiok") ->
                        this.putExtra(START_ACCOUNT_ACTIVITY, true)
                }
            }
        }
    }

    /**
     * The order of checks sets priority when several markers are present: account first, push
     * action last. Returns null when no marker is found or the push action builds no intent.
     */
    fun Intent.getDestinationFromIntent(context: Context): Intent? {
        return when {
            this.hasExtra(START_ACCOUNT_ACTIVITY) ->
                Intent(context, AccountActivity::class.java).also {
                    it.putRestrictedActivityExtra()
                    it.backStackClearTopNewTask()
                }

            this.hasExtra(START_AI_ACTIVITY) ->
                InsertAdActivity.newIntent(context).also {
                    it.putRestrictedActivityExtra()
                    it.backStackClearTopNewTask()
                }

            this.hasExtra(START_AD_VIEW_ACTIVITY) ->
                AdDetailFromNonListingActivity.createNewIntent(
                    context,
                    ViewApiResponseModel().apply {
                        // Falls back to 0 when the extra holds no Long, as when a null id was
                        // stored.
                        listId = this@getDestinationFromIntent.getLongExtra(START_AD_VIEW_ACTIVITY, 0)
                    }
                ).also { it.backStackClearTopNewTask() }

            // Set by `setBuyerD2DDestinationFromIntent`; the type and hash are read back in
            // `getD2DTrackingIntent`.
            this.hasExtra(BUYER_D2D_EMAIL_TYPE) ->
                getD2DTrackingIntent(this, context).also {
                    it.putRestrictedActivityExtra()
                    it.backStackClearTopNewTask()
                }

            this.hasExtra(START_MY_FAVOURITES_ACTIVITY) ->
                Intent(context, MyFavouritesActivity::class.java).also {
                    it.putRestrictedActivityExtra()
                    it.backStackClearTopNewTask()
                }

            this.hasExtra(START_FAVOURITE_SEARCHES) ->
                IntentsCreator.createMyFavouritesActivity(context).also {
                    it.putRestrictedActivityExtra()
                    it.backStackClearTopNewTask()
                }

            this.hasExtra(START_NOTIFICATION_SETTINGS_ACTIVITY) ->
                NotificationSettingsActivity.newIntent(context).also {
                    it.putRestrictedActivityExtra()
                    it.backStackClearTopNewTask()
                }

            this.hasExtra(START_WEB_VIEW_ACTIVITY) ->
                getPushNotificationActionIntent(this, context)?.also {
                    // Push-built intents get the `notification_clicked` action here. Some push
                    // branches also add the restricted extra themselves.
                    it.setNotificationClickedAction()
                    it.backStackClearTopNewTask()
                }

            else -> null
        }
    }

    /**
     * Get deep link query parameters from intent
     */
    fun Intent.extractQueryParameters() =
        this.getParcelableExtra<DeepLinkQueryParametersModel>(DEEP_LINK_QUERY_PARAMETERS)

    /**
     * Returns an empty map when no parameters are stored, otherwise one entry keyed by the extra
     * name.
     */
    fun Intent.extractQueryParametersToHashMap() =
        hashMapOf<String, Any>().apply {
            this@extractQueryParametersToHashMap.extractQueryParameters()?.let {
                this[DEEP_LINK_QUERY_PARAMETERS] = it
            }
        }

    /**
     * Put the deep link query parameters into the intent, if there are any
     */
    fun Intent.putQueryParameters(queryParameters: DeepLinkQueryParametersModel?) {
        queryParameters?.let {
            this.putExtra(DEEP_LINK_QUERY_PARAMETERS, it)
        }
    }

    /**
     * A null source, or a source without parameters, leaves this intent unchanged.
     */
    fun Intent.putQueryParametersFromIntent(deepLinkIntent: Intent?) {
        if (deepLinkIntent != null) {
            deepLinkIntent.extractQueryParameters()?.let {
                this.putExtra(DEEP_LINK_QUERY_PARAMETERS, it)
            }
        }
    }

    /**
     * Takes the digits after the last '=' of a jfg:// ad view link
     */
    fun parseAdIdFromDeferredDeepLink(deepLink: String): String =
        deepLink.substringAfterLast("=")
            .filter { it.isDigit() }

    // Digits of the last path segment, after its last '_' and before the first '.'
    fun parseAdId(deepLink: String): String =
        Uri.parse(deepLink).path.toString()
            .substringAfterLast("/")
            .substringAfterLast("_")
            .substringBefore(".")
            .filter { it.isDigit() }

    /**
     * The `h` parameter is null when it is absent or the data is missing, and a null hash is still
     * stored. Returns this intent for chaining.
     */
    private fun Intent.setBuyerD2DDestinationFromIntent(intent: Intent?, type: BuyerD2DType): Intent {
        val emailHash = Uri.parse(intent?.dataString)
            .getQueryParameter(EMAIL_DEEP_LINK_HASH_PARAMETER)

        when (type) {
            BuyerD2DType.Request ->
                this.putExtra(BUYER_D2D_EMAIL_TYPE, 0)
            BuyerD2DType.Order ->
                this.putExtra(BUYER_D2D_EMAIL_TYPE, 1)
        }

        return this.putExtra(BUYER_D2D_EMAIL_HASH, emailHash)
    }

    private fun getPushNotificationActionIntent(
        pushNotificationIntent: Intent,
        context: Context
    ): Intent? {
        // A missing action gives no intent, and an unknown action value falls to the else branch,
        // which also gives null.
        val action = pushNotificationIntent.getStringExtra(START_WEB_VIEW_ACTIVITY) ?: return null
        return when (action) {
            "ad_view" ->
                pushNotificationIntent.getAdViewIntent(context)
            "filtered_list" ->
                pushNotificationIntent.getFilteredListIntent(context)
            "web_url" ->
                pushNotificationIntent.getWebViewIntent(context)
            "message_center" ->
                Intent(context, MessageCenterActivity::class.java).apply { putRestrictedActivityExtra() }
            "d2d_tracking" ->
                Intent(context, D2DTrackingActivity::class.java).apply { putRestrictedActivityExtra() }
            "account" ->
                Intent(context, AccountActivity::class.java).apply { putRestrictedActivityExtra() }
            "ad_insertion" ->
                InsertAdActivity.newIntent(context).apply { putRestrictedActivityExtra() }
            "favourite_ads" ->
                Intent(context, MyFavouritesActivity::class.java).apply { putRestrictedActivityExtra() }
            "push_notification_settings" ->
                NotificationSettingsActivity.newIntent(context).apply { putRestrictedActivityExtra() }
            "retention" -> RemoteListActivity.newIntent(context)

            else -> null
        }
    }

    /**
     * False when no action is stored, unless the compared value is itself null.
     */
    fun Intent.isPushNotificationActionEquals(action: String): Boolean {
        return this.getStringExtra(START_WEB_VIEW_ACTIVITY) == action
    }

    private fun Intent.getAdViewIntent(context: Context): Intent? {
        // An absent or non-numeric id gives null, so the push routes nowhere.
        val adId = this.getStringExtra(DEEP_LINK_AD_ID)?.toLongOrNull()
        if (adId != null) {
            return AdDetailFromNonListingActivity.createNewIntent(
                context,
                ViewApiResponseModel().apply {
                    listId = adId
                }
            )
        }
        return null
    }

    private fun getD2DTrackingIntent(
        pushNotificationIntent: Intent,
        context: Context
    ): Intent =
        Intent(context, D2DTrackingFromEmailActivity::class.java).apply {
            // The type defaults to 0, the Request value, when missing.
            putExtra(BUYER_D2D_EMAIL_TYPE, pushNotificationIntent.getIntExtra(BUYER_D2D_EMAIL_TYPE, 0))
            putExtra(BUYER_D2D_EMAIL_HASH, pushNotificationIntent.getStringExtra(BUYER_D2D_EMAIL_HASH))
        }

    private fun Intent.getFilteredListIntent(context: Context): Intent {
        // Numbers become null when absent or non-numeric. The three flags are true whenever their
        // key exists, whatever string it holds, so even a value of "false" turns the filter on.
        val categoryId = this.getStringExtra(DEEP_LINK_CATEGORY_ID)?.toIntOrNull()
        val companyOnly = this.hasExtra(DEEP_LINK_COMPANY_ONLY)
        val isPersonalOnly = this.hasExtra(DEEP_LINK_PERSONAL_ONLY)
        val maxPrice = this.getStringExtra(DEEP_LINK_MAX_PRICE)?.toIntOrNull()
        val minPrice = this.getStringExtra(DEEP_LINK_MIN_PRICE)?.toIntOrNull()
        val searchInBody = this.hasExtra(DEEP_LINK_SEARCH_IN_BODY)
        val searchQuery = this.getStringExtra(DEEP_LINK_SEARCH_QUERY)
        val sortedBy = this.getStringExtra(DEEP_LINK_SORTING_TYPE)?.toIntOrNull()

        return RemoteListActivity.newIntent(context).apply {
            this.putExtra(FILTERED_LIST_ARG, true)
            // A null Int is still written under its key, so the reader sees the key with no value.
            this.putExtra(CATEGORY_ID_ARG, categoryId)
            this.putExtra(SEARCH_QUERY_ARG, searchQuery)
            this.putExtra(COMPANY_ONLY_ARG, companyOnly)
            this.putExtra(PERSONAL_ONLY_ARG, isPersonalOnly)
            this.putExtra(MAX_PRICE_ARG, maxPrice)
            this.putExtra(MIN_PRICE_ARG, minPrice)
            this.putExtra(SEARCH_IN_BODY_ARG, searchInBody)
            this.putExtra(SORTED_BY_ARG, sortedBy)
        }
    }

    private fun Intent.getWebViewIntent(context: Context): Intent? {
        var url = this.getStringExtra(DEEP_LINK_WEB_URL)
        val title = this.getStringExtra(DEEP_LINK_WEB_TITLE)

        // A missing or blank URL gives no intent.
        if (url.isNullOrBlank()) return null

        if (!url.contains("://")) url = "http://$url"
        if (!Patterns.WEB_URL.matcher(url).matches()) return null

        return WebViewActivity.newIntent(
            context,
            url,
            if (title.isNullOrBlank()) context.getString(R.string.app_name) else title
        )
    }

    private fun Intent.setNotificationClickedAction() {
        // Marks destinations built from push notifications.
        this.action = NOTIFICATION_CLICKED
    }

    private fun Intent.backStackClearTopNewTask() {
        // `NEW_TASK` lets the intent start from a non-activity context, and `CLEAR_TOP` closes the
        // activities above an existing instance of the target.
        this.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        this.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    private fun Intent.putRestrictedActivityExtra() {
        this.putExtra(RESTRICTED_ACTIVITY_EXTRA, true)
    }
}
