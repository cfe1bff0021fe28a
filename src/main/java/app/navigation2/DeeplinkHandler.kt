/*
 * Runs MainActivity's launch routing for consent and deeplinks, switching on kind. Kind 0 first
 * asks Didomi whether the user's status must be collected. If so, it registers a kind 1 handler on
 * the consent manager, opens the consent UI and does nothing else. Otherwise it fills
 * tracking_parameters from the intent, then routes the app link to a search, a fragment or an
 * activity, and finally selects a drawer item. Search and fragment links return early, so only
 * activity links and missing links reach the drawer selection. Any other kind hands control to
 * onConsentReady.
 */
package app.navigation2

import app.category5.CategoryPathCollector
import consumers.FunctionConsumer as FunctionAdapter
import android.net.Uri
import app.consent.DidomiConsentManager
import consumers.FunctionConsumer as ConsumerBridge
import auth.AuthIntentFactory
import app.main.privacy.MainActivityHandler as PresenterCallback
import app.chat.ui6.ChatUiHelpers
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.declaration.view.DeclarationActivity
import com.oblera.scm.evrezo.ui.listing.model.SearchParameters
import com.oblera.scm.evrezo.ui.main.view.MainActivity
import com.oblera.scm.evrezo.ui.main.view.NavigationView
import com.oblera.scm.evrezo.ui.messaging.view.ConversationActivity
import deeplink.SearchDeeplink
import errors.ErrorHandler
import io.didomi.sdk.Didomi
import listing.model.Property
import requests.AdRequest
import app.state3.ActionLambda as SearchResultLambda
import app.resources.StringResolver
import tracking.TrackingParameters
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap
import io.reactivex.rxjava3.schedulers.Schedulers
import org.apache.commons.lang3.StringUtils
import app.braze.WrappedCall

class DeeplinkHandler(
    val activity: MainActivity,
    val kind: Int
) : Function0<Any?> {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                activity.privacySettings
                // When consent must be collected, all deeplink and drawer work is skipped in this
                // call; only the callback and the consent UI are set up.
                if (Didomi.getInstance().shouldUserStatusBeCollected()) {
                    val consentManager = activity.privacySettings
                    (consentManager as DidomiConsentManager).addCallback(WrappedCall(24, DeeplinkHandler(activity, 1)))
                    Didomi.getInstance().setupUI(activity)
                } else {
                    val intent = activity.intent
                    // Tags in action_utm_tags take priority over the intent's data URL, so at most
                    // one source fills tracking_parameters.
                    val brazeParams = intent.getStringExtra("action_utm_tags")
                    if (brazeParams != null) {
                        // The tags are appended as a query to a fixed base so they can be parsed
                        // as a Uri; for example tags utm_source=x produce a URL ending in
                        // ?utm_source=x.
                        val utmTags = "https://www.marketplace.example?$brazeParams"

                        intent.putExtra("tracking_parameters",
                                ChatUiHelpers.parseCampaign(Uri.parse(utmTags), brazeParams)
                        )
                    } else {
                        val url = intent.dataString
                        // A data string without a question mark has no query, so no tracking
                        // parameters are added.
                        if (url != null && url.contains("?")) {
                            intent.putExtra(
                                    "tracking_parameters",
                                    ChatUiHelpers.parseCampaign(Uri.parse(url), url)
                            )
                        }
                    }

                    // A null link skips every routing branch and goes straight to the drawer
                    // selection.
                    val link = activity.appLinkHandler.create(activity.intent)
                    if (link != null) {
                        // Actual search deeplinks
                        if (link is SearchDeeplink) {
                            val presenter = activity.presenter
                            val searchIntent = activity.intent
                            val resources = presenter.searchParameters
                            // Each recognised extra adds one map entry under a short key, and each
                            // entry holds a single Property.
                            val map = LinkedHashMap<String, List<Property>>()
                            if (searchIntent.hasExtra("action_filter_company_only")) {
                                val label = (resources as StringResolver).getString(R.string.only_company)
                                map["f"] = listOf(Property("c", label))
                            }
                            // Both the company-only and personal-only extras write key f, so when
                            // both are present the personal entry replaces the company one.
                            if (searchIntent.hasExtra("action_filter_personal_only")) {
                                val label = (resources as StringResolver).getString(R.string.only_private)
                                map["f"] = listOf(Property("p", label))
                            }
                            // Prices are kept only when they parse as Int; for example "150" gives
                            // Property("150", "150"), while "15.5" or "abc" adds nothing.
                            searchIntent.getStringExtra("action_filter_min_price")?.toIntOrNull()?.let {
                                map["min_price"] = listOf(Property(it.toString(), it.toString()))
                            }
                            searchIntent.getStringExtra("action_filter_max_price")?.toIntOrNull()?.let {
                                map["max_price"] = listOf(Property(it.toString(), it.toString()))
                            }
                            if (searchIntent.hasExtra("action_filter_search_in_body")) {
                                map["pf"] = listOf(Property("b", "b"))
                            }
                            var sorting: Property? = null
                            // Only sorting types "1", "2" and "3" are recognised; any other value
                            // leaves sorting null and adds no sp entry.
                            val sortingType = searchIntent.getStringExtra("action_filter_sorting_type")
                            if (sortingType != null) {
                                when (sortingType) {
                                    "1" -> sorting = Property(sortingType,
                                            (resources as StringResolver).getString(R.string.order_by_cheapest))
                                    "2" -> sorting = Property(sortingType,
                                            (resources as StringResolver).getString(R.string.order_by_most_expensive))
                                    "3" -> sorting = Property(sortingType,
                                            (resources as StringResolver).getString(R.string.order_by_newest))
                                }
                                if (sorting != null) {
                                    map["sp"] = listOf(sorting)
                                }
                            }
                            val query = searchIntent.getStringExtra("action_search_query")
                            if (query != null) {
                                // The first Property argument has its accents stripped and the
                                // second keeps the raw text; for example "café" gives
                                // Property("cafe", "café").
                                map["q"] = listOf(Property(StringUtils.stripAccents(query), query))
                            }
                            searchIntent.getStringExtra("action_category_id")?.toIntOrNull()?.let {
                                map["cg"] = listOf(Property(it.toString(), ""))
                            }
                            val parameters = SearchParameters(map)
                            val disposables = presenter.b as CompositeDisposable
                            // The category id falls back to 0 when there is no cg entry or its
                            // value is not an integer.
                            val categoryId = map["cg"]?.firstOrNull()?.value?.toIntOrNull() ?: 0
                            // The category request is subscribed on io and observed on the main
                            // thread, then flat-mapped into a second Single built from the
                            // presenter and the search parameters.
                            val single = SingleFlatMap(
                                    (presenter.title as CategoryPathCollector).single(AdRequest(categoryId)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()),
                                    FunctionAdapter(26, SearchResultLambda(26, presenter, parameters)) as Function<Any, SingleSource<Any>>
                            )
                            // The subscription is added to the presenter's composite disposable.
                            // The success callback is built from the presenter; errors go to
                            // ErrorHandler.
                            disposables.add(single.subscribe(
                                    FunctionAdapter(27, PresenterCallback(presenter, 0)),
                                    ConsumerBridge(21, ErrorHandler(3))
                            ))
                            // Search links end here and skip the fragment, intent and drawer
                            // steps.
                            return Unit
                        }
                        // If we need to show a Fragment directly we do that and finish
                        val fragment = link.createFragment(activity.intent)
                        // A fragment link is shown in the navigation view and returns, so the
                        // drawer item is not reselected.
                        if (fragment != null) {
                            activity.trackLaunchSource()
                            (activity.binding.navigationView as NavigationView).showFragment(fragment, true, false)
                            return Unit
                        }
                        // An intent is only tried when the link produced no fragment; a null
                        // intent leaves only the drawer selection.
                        val target = link.createIntent(activity.intent)
                        if (target != null) {
                            // Declaration and conversation screens require a logged-in user
                            val needsLogin = target.component?.className == DeclarationActivity::class.qualifiedName
                                    || target.component?.className == ConversationActivity::class.qualifiedName
                            // A logged-out user is sent to the auth screen for a result instead,
                            // and the target intent is not started.
                            if (needsLogin && !activity.accountProvider.isLoggedIn()) {
                                activity.startActivityForResult(
                                        AuthIntentFactory.newIntent(activity, null, null, 58),
                                        200
                                )
                            } else {
                                activity.trackLaunchSource()

                                // Tracking parameters parsed above are forwarded to the target
                                // activity when they are present.
                                activity.intent.getParcelableExtra<TrackingParameters>("tracking_parameters")?.let {
                                    target.putExtra("tracking_parameters", it)
                                }

                                activity.startActivity(target)
                            }
                        }
                    }

                    // The home drawer item is used when the intent has no
                    // TARGET_FRAGMENT_DRAWER_MENU_ID extra.
                    val drawerId = activity.intent.getIntExtra("TARGET_FRAGMENT_DRAWER_MENU_ID",
                            R.id.drawer_home)

                    (activity.binding.navigationView as NavigationView).selectItem(drawerId)
                }
            }
            else -> {
                // Every kind other than 0, including the kind 1 consent callback, only calls
                // onConsentReady.
                activity.onConsentReady()
            }
        }
        return Unit
    }

}
