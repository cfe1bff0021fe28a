/*
 * Presenter whose three constructors fill the same Any-typed fields with different dependencies,
 * so each field's meaning depends on the constructor used and every use casts it back. Built with
 * AdManager, it drives a saved search listing: loadSearchResults sends accountProvider and the
 * search parameters to the ad source, and ListingLoadHandler fills items through appendItems.
 * Built with the first constructor, it drives the home page: refreshConnectivity checks for Wi-Fi
 * or cellular, toggles the empty and content views and loads the home items order, while
 * renderHome binds items to the home adapter. Subscriptions are added to disposables.
 */
package app.savedsearch4

import io.reactivex.rxjava3.disposables.CompositeDisposable
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.widget.RelativeLayout
import com.google.android.gms.internal.ads.PresenterBase
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.oblera.scm.evrezo.ui.home.signin.view.HomeSignInView
import com.oblera.scm.evrezo.ui.listing.model.SearchParameters
import factories.ContextualFactory as ContextHolder
import app.handlers.PresenterCallback
import io.reactivex.rxjava3.internal.functions.Functions
import app.ads3.Ad
import consumers.FunctionConsumer as ConsumerWrapper
import app.auth.signin.SignInCallback as HomeSignInTask
import app.coroutines2.OrderOffersRepository as MyOrdersRepository
import app.chat4.UnreadCountCaller
import consumers.FunctionConsumer as LambdaDispatcher
import app.ui.util.ViewUtils2 as ArrayUtils
import io.AdRepository as AdManager
import io.ClearLastViewedListIds
import io.GetLastViewedAdId
import io.reactivex.rxjava3.core.Single
import ads2.GetAdsRequest
import app.continuation.SearchParametersSaver
import app.home.HomeFragment
import app.home.ListItem
import app.category5.CategoryPathCollector
import errors.ErrorHandler as ErrorCallback
import app.analytics3.EventTracker
import consumers.FunctionConsumer as LambdaConsumer
import app.analytics3.EventTracker as Navigator
import home.items.GetHomeItemsOrderUseCase
import home.items.SetHomeItemsOrderUseCase
import io.reactivex.rxjava3.schedulers.Schedulers
import app.messaging.ConversationStarter as HomeItemsCallback
import app.category6.SavedSearchListingFragment
import app.list.items.AdItem
import app.resources.StringResolver as Resources
import ui.binding.TermsDialogBinding as FragmentHomeBinding
import app.databinding.FragmentSavedSearchListingBinding as TermsDialogBinding
import app.account4.AccountProvider
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

public class SearchListingPresenter : PresenterBase<Any> {
  /**
   * Fields are typed Any so each constructor can store its own types; a cast to a type the field
   * does not hold throws ClassCastException where it is used.
   */
  public val source: Any
  public val output: Any
  public var query: Any?
  public var accountProvider: Any?
  public var title: Any? = null
  public var searchParameters: Any?
  public val items: Any

  public constructor(
    contextHolder: ContextHolder,
    getItems: GetHomeItemsOrderUseCase,
    setItems: SetHomeItemsOrderUseCase,
    accountProvider: AccountProvider,
    getLastViewed: GetLastViewedAdId,
    clearLastViewed: ClearLastViewedListIds
  ) : super(6, false) {
    // Home constructor: output holds the items order use case read by refreshConnectivity, and
    // title and searchParameters hold the last-viewed use cases read by the two methods below.
    this.source = contextHolder
    this.output = getItems
    this.query = setItems
    this.accountProvider = accountProvider
    this.title = getLastViewed
    this.searchParameters = clearLastViewed
    this.items = mutableListOf<Any?>()
  }

  /**
   * Listing constructor: accountProvider starts at a fixed string that the first page's pivot
   * replaces.
   */
  public constructor(source: AdManager, output: Navigator) : super(6, false) {
    this.source = source
    this.output = output
    this.query = ""
    this.searchParameters = SearchParameters()
    this.accountProvider = "0,0,0"
    this.items = mutableListOf<Any?>()
  }

  public constructor(
    source: UnreadCountCaller,
    myOrdersRepository: MyOrdersRepository,
    accountProvider: AccountProvider,
    output: Navigator,
    categoryPathCollector: CategoryPathCollector,
    resources: Resources,
    searchParametersSaver: SearchParametersSaver
  ) : super(6, false) {
    // This constructor puts a SearchParametersSaver in items and Resources in searchParameters, so
    // the list and parameter casts elsewhere match the other constructors.
    this.source = source
    this.query = myOrdersRepository
    this.accountProvider = accountProvider
    this.output = output
    this.title = categoryPathCollector
    this.searchParameters = resources
    this.items = searchParametersSaver
  }

  /** The home items callback's names (app.messaging.ConversationStarter) for the first constructor's parts. */
  public fun getLastViewedAdParameters(unit: Unit) = (title as GetLastViewedAdId).single(unit)

  /**
   * Needs the first constructor, where searchParameters holds ClearLastViewedListIds.
   */
  public fun clearLastViewedListIds(unit: Unit) = (searchParameters as ClearLastViewedListIds).single(unit)

  public val homeFragment: HomeFragment? get() = view as HomeFragment?

  /**
   * MultiCallbackAdapter's SingleOnSubscribe face (a kind nothing builds): no file shows what the
   * call hands the emitter, so it hands it nothing.
   */
  public suspend fun subscribe(emitter: io.reactivex.rxjava3.core.SingleEmitter<Any>) {}

  /**
   * MainActivity, back from the system's notification settings: the home
   * page has no push alert of its own, so a granted permission only loads its items again.
   */
  public fun onPushPermissionChanged(granted: Boolean) {
    if (granted) refreshConnectivity()
  }

  /**
   * Wraps each ad as a saved search AdItem labelled with the current title and adds them to the
   * end of items; indices start at 1, or at integer + 1, so with integer 3 two ads get 4 and 5.
   */
  public fun appendItems(list: ArrayList<Ad>, integer: Int?) {
    val c = this.items as ArrayList<Any?>
    val list = list.mapIndexed { index, ad -> AdItem(ad, isSavedSearchItem = true, index = integer?.let { it + index + 1 } ?: (index + 1), itemListName = title as String?) }
    c.addAll(list)
  }

  public fun refreshConnectivity() {
    val connectivityManager = (source as ContextHolder).context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
    // A null capabilities result or a network with neither Wi-Fi nor cellular transport counts as
    // offline.
    val hasConnection = networkCapabilities != null && (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || networkCapabilities.hasTransport(
    NetworkCapabilities.TRANSPORT_CELLULAR))
    (view as HomeFragment?)?.let {
      ArrayUtils.setVisible((it.binding!! as FragmentHomeBinding).emptyView, !hasConnection)
      ArrayUtils.setVisible((it.binding!! as FragmentHomeBinding).progressState.contentLayout as RelativeLayout, hasConnection)
    }
    // Home items load only when connected, on the io scheduler, with the result delivered on the
    // main thread to HomeItemsCallback kind 0 and failures to ErrorCallback.
    if (hasConnection) {
      (disposables as CompositeDisposable).add((output as GetHomeItemsOrderUseCase).single(Unit).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(LambdaDispatcher(15, HomeItemsCallback(this, 0)), LambdaConsumer(13, ErrorCallback(3))))
    }
  }

  /**
   * The spinner goes on before the request, and ListingLoadHandler turns it off for both outcomes.
   * Each parameter's values are joined with commas, so cg with values 12 and 15 is sent as
   * "12,15". A null accountProvider makes the !! throw before any request.
   */
  public fun loadSearchResults() {
    (view as SavedSearchListingFragment?)?.let {
      (it.binding!! as TermsDialogBinding).swipeRefresh.isRefreshing = true
    }
    (disposables as CompositeDisposable).add((source as AdManager).load(GetAdsRequest((accountProvider as String?)!!, LinkedHashMap<String, Any>((searchParameters as SearchParameters).values.mapValues { it.value.joinToString(",") { parameter -> parameter.value } }))).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(LambdaDispatcher(2, ListingLoadHandler(this, 0)), LambdaDispatcher(3, ListingLoadHandler(this, 1))))
  }

  /** A saved search listing request ended (MultiCallback kind 18): the refresh spinner stops. */
  public fun onRequestFinished() {
    (view as SavedSearchListingFragment?)?.let {
      (it.binding!! as TermsDialogBinding).swipeRefresh.isRefreshing = false
    }
  }

  public fun renderHome() {
    (view as HomeFragment?)?.let {
      // The sign-in view's load runs on that view's own presenter disposables, not this
      // presenter's.
      val presenter = ((it.binding!! as FragmentHomeBinding).progressState.fourthView as HomeSignInView).presenter
      (presenter.disposables as CompositeDisposable).add(Single.create(HomeSignInTask(presenter, 1)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(ConsumerWrapper(24, PresenterCallback(9, presenter)), Functions.ON_ERROR_MISSING))
      val homeItems = items as ArrayList<Any?>
      val homeAdapter = it.homeItemsAdapter
      @Suppress("UNCHECKED_CAST")
      homeAdapter.items = homeItems as MutableList<ListItem>
      homeAdapter.notifyDataSetChanged()
      // The list, hidden while the fragment sets up its views, shows once its items are in.
      ArrayUtils.setVisible((it.binding!! as FragmentHomeBinding).progressState.thirdView as androidx.recyclerview.widget.RecyclerView, true)
      it.showCustomiseButton()
      val isLoggedIn = (accountProvider as AccountProvider).isLoggedIn()
      // The floating action button shows only for a logged-in account.
      ArrayUtils.setVisible((it.binding!! as FragmentHomeBinding).progressState.secondView as ExtendedFloatingActionButton, isLoggedIn)
    }
  }
}
