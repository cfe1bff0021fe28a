/*
 * One Function1 runs many unrelated callbacks, chosen by the integer key given at construction.
 * Each branch casts the captured payload and the call's parameter to the types it expects, so a
 * mismatched pairing fails with a cast exception. Branches write Compose state, collect prefetch
 * states during traversal, set semantics, start Rx reloads for ads, navigate, validate a name
 * field, sync theme radio buttons, prune a DataStore and shut down a Recomposer. Keys outside 0 to
 * 28 fall to the final branch, which flags cache journal errors.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package app.ui.compose4

import consumers.FunctionConsumer as ActionConsumer
import app.valmetor.ValmeTorCallback as AdActionCallback
import app.ad.extras.MyAdsFragment as AdActionsFragment
import app.ads3.UserAd as AdResult
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import appearance.ThemePresenter
import okhttp3.internal.cache.DiskLruCache as CacheEditor
import callbacks.CompletionCallback
import callbacks.ProgressSupplier
import vertical.Vertical
import app.model.MultiCheckboxItem as Option
import com.bumptech.glide.e_2
import com.google.android.gms.internal.ads.kx_2
import com.google.android.material.textfield.TextInputLayout
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.ad.adview.managead.view.AdDetailManageAdView
import com.oblera.scm.evrezo.ui.extraservices.view.ExtraServicesActivity
import com.oblera.scm.evrezo.ui.main.view.MainActivity
import com.oblera.scm.evrezo.ui.main.view.NavigationView
import com.oblera.scm.evrezo.ui.search.view.price.PriceRangeActivity
import consumers.FunctionConsumer as ResultConsumer
import com.google.android.material.dialog.MaterialAlertDialogBuilder as DialogBuilder
import io.reactivex.rxjava3.disposables.CompositeDisposable as DisposableBag
import effects.EffectDisposer
import androidx.compose.runtime.saveable.SaveableStateRegistry as ValuePredicate
import app.home.HomeFragment as VerticalPickerFragment
import input.EventSink
import java.io.IOException
import java.util.Collections
import java.util.Objects
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import androidx.activity.result.ActivityResultLauncher as ResultLauncher
import app.insertad.InsertAdFragment as ListingFragment
import kotlinx.coroutines.sync.Mutex as SuspendLock
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import ads.manage.ManageAdCallback
import ads.manage.ViewVisibilityListener as ManageAdViewContract
import app.listactions.DeleteAction
import app.listactions.HighlightAction as ExtraServicesAction
import app.listactions.ListItem as ManageAdAction
import app.listactions.EditAction as ReloadAction
import app.ui.click.ManageAdDialogClickListener as ManageAdClickListener
import okhttp3.internal.cache.DiskLruCache
import okhttp3.internal.cache.d
import pager.PageScrollHandler
import pager.read
import app.ui.adapters.MultiTypeAdapter as OptionListAdapter
import pointer.ConsumableEvent
import androidx.datastore.preferences.core.MutablePreferences as MutablePrefs
import androidx.datastore.preferences.core.Preferences
import app.pricefilter.PriceRange
import app.form2.LoadingChangeEvent as LoadingState
import ads.InsertAdResult as QueryPayload
import io.reactivex.rxjava3.core.Single
import refs.AdIdRef
import refs.AdRef
import refs.ListIdRef
import androidx.compose.runtime.DisposableEffectScope as EffectScope
import androidx.compose.runtime.MutableFloatState as FloatState
import androidx.compose.runtime.MutableIntState as IntState
import androidx.compose.runtime.MutableLongState as LongState
import androidx.compose.runtime.Recomposer.State as LoopState
import androidx.compose.runtime.Recomposer as RecomposeLoop
import runtime.ValueSink
import androidx.compose.runtime.MutableState as ValueState
import io.reactivex.rxjava3.schedulers.Schedulers
import app.ui.multiselect.SelectionSource as SelectionHandler
import androidx.compose.ui.semantics.ProgressBarRangeInfo as ProgressRange
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver as SemanticsReceiver
import sessions.SessionDataSource
import sessions.SessionRecord
import storage.DataCorruptionException
import switches.SwitchColors
import q20.ThemePreference as ThemeMode
import q20.DialogThemeFragment as ThemeSettingsFragment
import q20.DialogThemeFragment as ThemeView
import extraservices.RadioCheckListener as ThemeChangeListener
import app.events.Utils as Toasts
import toggles.ToggleColors
import androidx.compose.ui.node.TraversableNode as TraversalNode
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState as PrefetchState
import androidx.compose.foundation.lazy.layout.TraversablePrefetchStateNode as PrefetchNode
import androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction as TraverseAction
import com.google.firebase.heartbeatinfo.HeartBeatInfoStorage as DailyRecordStore
import app.account3.ChangeDataDialog as UserNameFragment
import verticals.SearchRequested
import verticals.VerticalEvent
import app.category6.VerticalFragment
import verticals.VerticalSelected

// Dispatches to one of several small callbacks, selected by [key].
class SwitchingLambda(
    val key: Int,
    val payload: Any?,
) : Function1<Any?, Any?> {

    /**
     * The third argument is accepted but dropped, so both constructors yield the same object.
     */
    constructor(key: Int, payload: Any?, extra: Any?) : this(key, payload)

    /**
     * Side-effect branches return Unit, key 8 returns null, and the others return a computed value
     * such as a disposer, a flag, a traversal action, a colour or a Single.
     */
    override fun invoke(parameter: Any?): Any? = when (key) {
        0 -> {
            // Keys 0 and 1 differ only in the tag passed to EffectDisposer; the parameter cast
            // merely checks that a scope, or null, arrived.
            val owner = payload as EffectOwner
            parameter as EffectScope?
            EffectDisposer(8, owner)
        }
        1 -> {
            val holder = payload as EffectHolder
            parameter as EffectScope?
            EffectDisposer(10, holder)
        }
        2 -> {
            // A null predicate treats every value as saveable; otherwise a null parameter throws
            // at the non-null assertion.
            val predicate = payload as ValuePredicate?
            if (predicate != null) predicate.canBeSaved(parameter!!) else true
        }
        3 -> {
            @Suppress("UNCHECKED_CAST")
            val collected = payload as Ref.ObjectRef<MutableList<PrefetchState>?>
            // A node that is not a PrefetchNode fails at the cast on the next line.
            val node = parameter as TraversalNode?
            val state = (node as PrefetchNode).prefetchState
            // The shared ObjectRef starts with no list, so the first match creates it and later
            // matches append; two sibling prefetch nodes leave a list of two states.
            var list = collected.element
            if (list != null) {
                list.add(state)
            } else {
                list = mutableListOf(state)
            }
            collected.element = list
            // Skipping the subtree stops the traversal from collecting prefetch nodes nested
            // inside one already collected.
            TraverseAction.SkipSubtreeAndContinueTraversal
        }
        4 -> {
            val adapter = payload as OptionListAdapter
            val position = parameter as Int
            // The position indexes the adapter's items directly, so a position past the end
            // throws.
            val option = (adapter.items as ArrayList<*>)[position] as Option
            (adapter.data as SelectionHandler).invoke(option, position)
            Unit
        }
        5 -> {
            val progress = payload as ProgressSupplier
            val receiver = parameter as SemanticsReceiver
            // The supplier is read twice, once to test and once to build the range; a value of 0
            // or below sets no range, while 0.4 yields 0.4 within 0 to 1.
            if (progress.invoke() > 0.0f) {
                val range = ProgressRange(progress.invoke(), 0.0f..1.0f)
                receiver.set(SemanticsProperties.ProgressBarRangeInfo, range)
            }
            Unit
        }
        6 -> {
            val launcher = payload as ResultLauncher<Unit>?
            val granted = parameter as Boolean
            // The launcher runs only when the grant flag is true and a launcher exists; otherwise
            // nothing happens.
            if (granted && launcher != null) {
                launcher.launch(Unit)
            }
            Unit
        }
        7 -> {
            val lock = payload as SuspendLock
            // The mutex is unlocked with no owner whether or not a throwable arrived; unlocking a
            // mutex that is not locked throws.
            parameter as Throwable?
            lock.unlock(null)
            Unit
        }
        8 -> {
            // Keeps only today's entry in each set-valued preference and stores how many were kept.
            val store = payload as DailyRecordStore
            // Only set-valued entries are examined; entries of other types, the Long count among
            // them, pass through the loop untouched.
            val prefs = parameter as MutablePrefs
            val countKey = DailyRecordStore.HEART_BEAT_COUNT_TAG
            var count = 0L
            for (entry in prefs.asMap().entries) {
                if (entry.value is Set<*>) {
                    val prefKey = entry.key as Preferences.Key<Any>
                    val value = entry.value as Set<*>
                    // The date is formatted afresh for each entry, from the current clock.
                    val today = store.getFormattedDate(System.currentTimeMillis())
                    if (value.contains(today)) {
                        // The kept value is rebuilt as an unmodifiable one-element set holding
                        // just the formatted date; a null date throws at requireNonNull.
                        val elements = arrayOf(today)
                        val set = HashSet<Any>(1)
                        val element = elements[0]
                        Objects.requireNonNull(element)
                        if (!set.add(element)) {
                            throw IllegalArgumentException("duplicate element: $element")
                        }
                        prefs.set(prefKey, Collections.unmodifiableSet(set))
                        count += 1L
                        continue
                    }
                    // A set lacking today's date loses its whole key. With three such sets of
                    // which one holds today, that one becomes a one-element set, two are removed,
                    // and the count becomes 1.
                    prefs.remove(prefKey)
                }
            }
            // With nothing kept, the count key is removed rather than stored as zero.
            if (count == 0L) {
                prefs.remove(countKey)
            } else {
                prefs.set(countKey, count)
            }
            null
        }
        9 -> {
            val view = payload as AdDetailManageAdView
            val action = parameter as ManageAdAction
            val presenter = view.presenter
            // While the ad's box is active, reload and delete show a pending toast and extra
            // services shows a cannot-buy toast; none of them proceeds.
            when (action) {
                is ReloadAction -> {
                    if (presenter.ad.isBoxActive) {
                        val contract = presenter.view as ManageAdViewContract?
                        if (contract != null) {
                            val manageView = contract as AdDetailManageAdView
                            Toasts.showShortToast(
                                manageView.activityContext,
                                manageView.activityContext.getString(R.string.pending_ordered_d2d),
                            )
                        }
                    } else {
                        val contract = presenter.view as ManageAdViewContract?
                        if (contract != null) {
                            val manageView = contract as AdDetailManageAdView
                            val loadingDialog = manageView.textFilter
                            val activityContext = manageView.activityContext
                            // The activity context must be an AppCompatActivity, since its support
                            // fragment manager hosts the loading dialog.
                            val supportFragmentManager: FragmentManager =
                                (activityContext as AppCompatActivity).supportFragmentManager
                            loadingDialog.show(supportFragmentManager)
                        }
                        // The reload starts even when no view is attached. Its subscription joins
                        // the presenter's disposables, so disposing that bag cancels it.
                        val disposables = presenter.disposables as DisposableBag
                        val adRepository = presenter.store
                        // A null list id throws here, before any request is built.
                        val listId: Long = presenter.ad.listId!!
                        val request: Single<*> = adRepository.load(ListIdRef(listId))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                        // The loading dialog is dismissed once the reload ends, whichever way.
                        val single: Single<*> = request.doFinally { ((presenter.view as ManageAdViewContract?) as AdDetailManageAdView?)?.textFilter?.dismiss() }
                        // Success and failure go to presenter callbacks with tags 3 and 4, each
                        // wrapped in a consumer of its own.
                        val onSuccess = ManageAdCallback(presenter, 3)
                        val successConsumer = ResultConsumer(12, onSuccess)
                        val onError = ManageAdCallback(presenter, 4)
                        disposables.add(single.subscribe(successConsumer, ResultConsumer(13, onError)))
                    }
                }
                is ExtraServicesAction -> {
                    if (presenter.ad.isBoxActive) {
                        val contract = presenter.view as ManageAdViewContract?
                        if (contract != null) {
                            val manageView = contract as AdDetailManageAdView
                            Toasts.showShortToast(
                                manageView.activityContext,
                                manageView.activityContext.getString(R.string.cant_buy_to_ordered_ad),
                            )
                        }
                    } else {
                        val contract = presenter.view as ManageAdViewContract?
                        if (contract != null) {
                            val listId: Long = presenter.ad.listId!!
                            val manageView = contract as AdDetailManageAdView
                            val activityContext = manageView.activityContext
                            // The extra services screen receives the ad's list id under LIST_ID.
                            val intent = Intent(manageView.activityContext, ExtraServicesActivity::class.java)
                            intent.putExtra("LIST_ID", listId)
                            activityContext.startActivity(intent)
                        }
                    }
                }
                is DeleteAction -> {
                    if (presenter.ad.isBoxActive) {
                        val contract = presenter.view as ManageAdViewContract?
                        if (contract != null) {
                            val manageView = contract as AdDetailManageAdView
                            Toasts.showShortToast(
                                manageView.activityContext,
                                manageView.activityContext.getString(R.string.pending_ordered_d2d),
                            )
                        }
                    } else {
                        val contract = presenter.view as ManageAdViewContract?
                        if (contract != null) {
                            val manageView = contract as AdDetailManageAdView
                            val activityContext = manageView.activityContext
                            val builder = DialogBuilder(
                                activityContext,
                                R.style.ThemeOverlay_Evrezo_Button_Dialog_Delete,
                            )
                            builder.setTitle(R.string.delete_ad_dialog_title)
                            builder.setMessage(R.string.delete_my_ad_dialog)
                            // The dialog cannot be cancelled by touch or back, so the user must
                            // pick a button; the positive button goes to a click listener bound to
                            // this view, and the negative one only closes the dialog.
                            builder.setPositiveButton(R.string.delete, ManageAdClickListener(manageView, 0))
                            builder.setNegativeButton(R.string.decline, null)
                            builder.setCancelable(false)
                            builder.show()
                        }
                    }
                }
                else -> throw NoWhenBranchMatchedException()
            }
            Unit
        }
        10 -> {
            val fragment: Fragment = payload as VerticalPickerFragment
            val event = parameter as VerticalEvent
            if (event is VerticalSelected) {
                val vertical = event.vertical
                // Selecting the generalist vertical does nothing here; any other opens a
                // VerticalFragment in the main activity's navigation view.
                if (vertical != Vertical.GENERALIST) {
                    val activity: FragmentActivity = fragment.requireActivity()
                    val navigationView = (activity as MainActivity).binding.navigationView as NavigationView
                    val verticalFragment: Fragment = VerticalFragment()
                    val bundle = Bundle()
                    // The vertical goes into the arguments only when it is non-null.
                    if (vertical != null) {
                        bundle.putSerializable("VERTICAL_EXTRA", vertical)
                    }
                    verticalFragment.arguments = bundle
                    navigationView.showFragment(verticalFragment, true, false)
                }
            } else if (event is SearchRequested) {
                val context = fragment.requireContext()
                // A search request starts the intent built by e_2.r from an empty string and the
                // generalist vertical. Events of any other type are ignored.
                fragment.startActivity(e_2.r(context, "", Vertical.GENERALIST))
            }
            Unit
        }
        11 -> {
            val handler = payload as PageScrollHandler
            val delta = parameter as Float
            val state = handler.state
            // The drag delta is divided by the page size and rounded, and a zero page size means
            // zero pages. A delta of 240 with pages of 100 moves 2 pages, and -60 moves -1.
            val pages = (if (state.pageSize() != 0) delta / state.pageSize() else 0.0f).roundToInt()
            // The target is the current page plus the moved pages, clamped by coercePage before it
            // is written as the target page.
            val target = state.coercePage((state.position.page as IntState).read() + pages)
            state.targetPage.write(target)
            Unit
        }
        12 -> {
            val fragment = payload as UserNameFragment
            val name = parameter as String
            val presenter: kx_2 = fragment.presenter
            // An empty name shows the required-name error and a one-character name shows the
            // invalid-name error, both disabling the positive button; two or more characters clear
            // the error and enable it. Each step reads the presenter's view again and skips it
            // when it is null.
            if (name.length == 0) {
                val view = presenter.a as UserNameFragment?
                if (view != null) {
                    (view.binding.usernameLayout as TextInputLayout).error = view.getString(R.string.error_name)
                }
                val submitView = presenter.a as UserNameFragment?
                if (submitView != null) {
                    submitView.setPositiveEnabled(false)
                }
            } else if (name.length < 2) {
                val view = presenter.a as UserNameFragment?
                if (view != null) {
                    (view.binding.usernameLayout as TextInputLayout).error =
                        view.getString(R.string.invalid_user_name_error)
                }
                val submitView = presenter.a as UserNameFragment?
                if (submitView != null) {
                    submitView.setPositiveEnabled(false)
                }
            } else {
                val view = presenter.a as UserNameFragment?
                if (view != null) {
                    (view.binding.usernameLayout as TextInputLayout).error = null
                }
                val submitView = presenter.a as UserNameFragment?
                if (submitView != null) {
                    submitView.setPositiveEnabled(true)
                }
            }
            Unit
        }
        // The cache's d method takes the IOException, and its return value becomes this call's
        // result.
        13 -> DiskLruCache.d(payload as DiskLruCache, parameter as IOException)
        14 -> {
            val fragment = payload as AdActionsFragment
            val result = parameter as AdResult
            val presenter = fragment.presenter
            val ad = result.ad
            val view = presenter.view as AdActionsFragment?
            if (view != null) {
                // The refreshing indicator is turned on before the reload starts.
                view.setRefreshing(true)
            }
            val listId: Number? = ad.listId
            val reference: AdRef
            // The ad is reloaded by its list id when it has one, and by its ad id otherwise.
            if (listId != null) {
                reference = ListIdRef(listId.toLong())
            } else {
                reference = AdIdRef(ad.adId)
            }
            val disposables = presenter.disposables as DisposableBag
            val single: Single<*> = presenter.scheduler.load(reference)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
            // The reload runs on the io scheduler and delivers on the main thread, to presenter
            // callbacks tagged 0 and 2; its subscription joins the presenter's disposables.
            val onSuccess = AdActionCallback(presenter, 0)
            val successConsumer = ActionConsumer(2, onSuccess)
            val onError = AdActionCallback(presenter, 2)
            disposables.add(single.subscribe(successConsumer, ActionConsumer(3, onError)))
            Unit
        }
        15 -> {
            (payload as ValueSink).accept(parameter)
            Unit
        }
        16 -> {
            val loop = payload as RecomposeLoop
            val cause = parameter as Throwable?
            val cancellation = CancellationException("Recomposer effect job completed")
            cancellation.initCause(cause)
            // The shutdown runs under the recomposer's state lock, so the state change and the job
            // handling happen as one step for other code that holds that lock.
            synchronized(loop.stateLock) {
                val job = loop.runnerJob
                // With a runner job, the recomposer is marked as shutting down, the runner is
                // cancelled, the pending work continuation is dropped, and a completion callback
                // receives the original cause. Without one, it records the close cause and goes
                // straight to ShutDown.
                if (job != null) {
                    loop._state.value = LoopState.ShuttingDown
                    job.cancel(cancellation)
                    loop.workContinuation = null
                    job.invokeOnCompletion(CompletionCallback(20, loop, cause))
                } else {
                    loop.closeCause = cancellation
                    loop._state.value = LoopState.ShutDown
                }
            }
            Unit
        }
        17 -> {
            (payload as FloatState).floatValue = parameter as Float
            Unit
        }
        18 -> {
            (payload as IntState).intValue = parameter as Int
            Unit
        }
        19 -> {
            (payload as LongState).longValue = parameter as Long
            Unit
        }
        20 -> {
            (payload as ValueState<Any?>).value = parameter
            Unit
        }
        21 -> {
            val sink = payload as EventSink
            // Consumable events are consumed with the argument 4 before being sent; every other
            // value is sent unchanged.
            if (parameter is ConsumableEvent) {
                parameter.consume(4)
            }
            sink.send(parameter)
            Unit
        }
        22 -> {
            val colors = payload as ToggleColors
            // Keys 22 and 23 return the primary colour when the flag is true and the text colour
            // when it is false.
            if (parameter as Boolean) colors.primaryColor else colors.textColor
        }
        23 -> {
            val colors = payload as SwitchColors
            if (parameter as Boolean) colors.primaryColor else colors.textColor
        }
        24 -> {
            val source = payload as SessionDataSource
            val exception = parameter as DataCorruptionException
            // Corrupted session data is logged as a warning, then replaced by a record carrying a
            // freshly created session id and nulls for its other two fields.
            Log.w("FirebaseSessions", "CorruptionException in session data DataStore", exception)
            SessionRecord(source.sessionIdProvider.create(null), null, null)
        }
        25 -> {
            val fragment = payload as ListingFragment
            val loadingDialog = fragment.loadingDialog
            val state = parameter as LoadingState
            // The loading dialog is shown on the fragment's child fragment manager while loading,
            // and dismissed otherwise.
            if (state.isLoading) {
                val childFragmentManager = fragment.childFragmentManager
                loadingDialog.show(childFragmentManager)
            } else {
                loadingDialog.dismiss()
            }
            Unit
        }
        26 -> {
            val request = payload as QueryPayload
            parameter as Unit
            // The Unit parameter is ignored, and the captured payload is wrapped in a Single that
            // emits it as is.
            io.reactivex.rxjava3.core.Single.just(request)
        }
        27 -> {
            val activity: Activity = payload as PriceRangeActivity
            val priceRange = parameter as PriceRange
            val intent = Intent()
            intent.putExtra("PRICE_RANGE_EXTRA", priceRange)
            // Result code -1 is Activity.RESULT_OK, so the caller receives the chosen range under
            // PRICE_RANGE_EXTRA before this screen closes.
            activity.setResult(-1, intent)
            activity.finish()
            Unit
        }
        28 -> {
            val presenter: kx_2 = payload as ThemePresenter
            val mode = parameter as ThemeMode?
            val view = presenter.a as ThemeView?
            if (view != null) {
                // Nothing happens without a view; with one, a null mode throws here.
                val selectedMode = mode!!
                val fragment = view as ThemeSettingsFragment
                // Ordinals 0, 1 and 2 check the system, light and dark buttons. Because the
                // listener is attached only after the check, this programmatic selection does not
                // reach it.
                when (selectedMode.ordinal) {
                    0 -> (fragment.binding.d as RadioGroup).check(R.id.radioButtonThemeSystem)
                    1 -> (fragment.binding.d as RadioGroup).check(R.id.radioButtonThemeLight)
                    2 -> (fragment.binding.d as RadioGroup).check(R.id.radioButtonThemeDark)
                    else -> throw NoWhenBranchMatchedException()
                }
                (fragment.binding.d as RadioGroup).setOnCheckedChangeListener(ThemeChangeListener(1, fragment))
            }
            Unit
        }
        else -> {
            val editor = payload as CacheEditor
            parameter as IOException?
            editor.hasJournalErrors = true
            Unit
        }
    }
}
