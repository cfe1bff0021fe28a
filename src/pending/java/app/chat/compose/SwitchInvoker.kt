/*
 * Runs one of 30 unrelated small actions, picked by an integer code fixed at construction, so a
 * single function type can stand in for many different callbacks. Each call casts the stored
 * target to the type its branch expects and either builds and returns an object (queries,
 * services, caches, database helpers) or performs a side effect and returns Unit or true. No state
 * is kept between calls beyond the two constructor values, so the same instance may be invoked
 * repeatedly.
 */
package app.chat.compose

import ad.detail.view.AdDetailView
import adedit.AdEditAction
import adedit.AdEditCallback
import adedit.AdEditPresenter
import android.app.ActivityManager
import android.app.NotificationManager
import android.content.Context
import android.database.sqlite.SQLiteOpenHelper
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import androidx.core.os.bundleOf
import androidx.lifecycle.k1_2
import androidx.lifecycle.x0_2
import app.chat5.ChannelOptions
import adview.AdDetailPresenter
import app.cache.MemoryCacheImpl
import app.cache.WeakEntryCache
import app.cache.sized.SizedCache
import app.chat.channel.ChannelStateHolder
import app.chat.items.BaseMessageViewHolderImpl
import app.chat.items.Chat5Item
import app.chat.query.ChannelListQuery
import app.chat.query.ChatQueryParams
import app.chat.sync.AccountViewModel
import app.chat.ui.AdManagerBinding
import app.chat.ui.InputViewHolder
import app.chat.ui3.ChannelLoader
import app.chat.ui3.TaskContinuation
import app.chat.user.UserStateHolder
import app.consumers.ConsumerAdapter
import app.effects.EffectConfig
import app.effects.EffectRenderer
import app.effects.Locals
import app.effects.PresenterCallbacks
import app.effects.ViewHolderState
import app.fieldconfig.GetFieldConfigsRequest
import app.fieldconfig.OperationType
import app.form2.LoadingChangeObserver
import app.helpers.Pairs
import app.metrics.ScaleProvider
import app.network.RequestHolder
import app.nodes.Nodes
import app.runtime.ContextElements
import app.rx.android.MainSchedulers
import app.rx.disposables.DisposableBag
import app.rx.schedulers.WorkSchedulers
import app.rx.single.SingleHook
import app.scale.Dimensions
import app.scale.ScaleOwner
import app.scale.Spacing
import app.dispatch3.CategorySelectorBinding
import app.dispatch3.SharedHandler
import app.snapshot.SafeMap
import app.snapshot.ScopeMap
import app.sqlite.DatabaseHelper
import app.sqlite.DatabaseOpenConfig
import app.wrapper.TaggedWrapper
import com.braze.dispatch.g_2
import com.braze.storage.x1_2
import com.google.android.gms.internal.ads.kx_2
import com.oblera.scm.evrezo.d2d.lockers.view.LockersActivity
import com.oblera.scm.evrezo.ui.auth.view.AuthenticationActivity
import com.oblera.scm.evrezo.ui.shop.view.ShopsActivity
import io.getstream.chat.android.models.User
import java.io.File
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/**
 * Kind chooses the branch and target is cast to that branch's type on every call, so a target of
 * the wrong type throws ClassCastException. Any kind outside 0 to 28, including negative ones,
 * falls through to the else branch.
 */
class SwitchInvoker(val kind: Int, val target: Any?) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val composables = target as KeywordComposables
                val consumer = composables.consumer
                // A missing value fails here with IllegalArgumentException before the consumer is
                // ever called.
                val value = requireNotNull(composables.value) { "Value should be initialized" }
                consumer.accept(composables, value)
            }
            1 -> {
                val stateSaver = (target as DialogOwner).stateSaver
                // The result stays null both when no saver exists and when the saver writes
                // nothing, so callers never get an empty Bundle.
                var result: Bundle? = null
                if (stateSaver != null) {
                    val bundle = bundleOf()
                    stateSaver.saveState(bundle)
                    if (!bundle.isEmpty) {
                        result = bundle
                    }
                }
                result
            }
            2 -> x0_2.h(target as k1_2)
            3 -> ContextElements.fromContext((target as CoroutineScope).coroutineContext)
            4 -> ((target as AdManagerBinding).view as View).context
                .getSystemService("input_method") as InputMethodManager
            // The second argument false creates the connection in non-full-editor mode.
            5 -> BaseInputConnection((target as InputViewHolder).view, false)
            6 -> {
                val observer = target as SafeMap
                // The outer loop repeats for as long as drainChanges reports more work. If another
                // pass already holds the sending flag, this pass skips the body and only drains.
                do {
                    synchronized(observer.lock) {
                        // The sending flag, read and set under the lock, keeps a nested or
                        // concurrent call from starting a second dispatch while one is in
                        // progress.
                        if (!observer.sending) {
                            observer.sending = true
                            try {
                                val scopeMaps = observer.scopeMaps
                                val content = scopeMaps.content
                                val size = scopeMaps.size
                                for (index in 0 until size) {
                                    val scopeMap = content[index] as ScopeMap
                                    val changed = scopeMap.changed
                                    val onChanged = scopeMap.onChanged
                                    val elements = changed.elements
                                    val metadata = changed.metadata
                                    // The final metadata word is never scanned. With a single word
                                    // lastGroup is -1 and nothing is dispatched, though changed is
                                    // still cleared.
                                    val lastGroup = metadata.size - 2
                                    if (lastGroup >= 0) {
                                        var group = 0
                                        while (true) {
                                            var slots = metadata[group]
                                            // each metadata long covers eight slots; a byte below 0x80 marks an occupied one
                                            if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                                // For an earlier group, group minus lastGroup is
                                                // negative, its inverse is non-negative, and the
                                                // shift gives 0, so all 8 slots are read. At group
                                                // equal to lastGroup the inverse is -1, the shift
                                                // gives 1, and only 7 slots are read.
                                                val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                                                for (slot in 0 until slotCount) {
                                                    if ((slots and 0xffL) < 128L) {
                                                        // Group times 8 plus the slot number converts the
                                                        // word and byte position into the element index.
                                                        onChanged.invoke(elements[(group shl 3) + slot])
                                                    }
                                                    // Shifting right by 8 brings the next slot's control
                                                    // byte into the low byte for the test above.
                                                    slots = slots shr 8
                                                }
                                                // Reading fewer than 8 slots only happens on the
                                                // last group, so this ends the scan of that map.
                                                if (slotCount != 8) {
                                                    break
                                                }
                                            }
                                            if (group == lastGroup) {
                                                break
                                            }
                                            group++
                                        }
                                    }
                                    // Entries are cleared only after their callbacks have run, so
                                    // a callback that throws leaves the set uncleared. The finally
                                    // block still releases the sending flag.
                                    changed.clear()
                                }
                            } finally {
                                observer.sending = false
                            }
                        }
                    }
                } while (observer.drainChanges())
                Unit
            }
            7 -> {
                val params = target as ChatQueryParams
                // The seven query parameters are copied across in the same order.
                ChannelListQuery(
                    params.channelOptions,
                    params.sort,
                    params.filter,
                    params.limit,
                    params.messageLimit,
                    params.memberLimit,
                    params.config
                )
            }
            8 -> {
                // The result is null when no user is signed in.
                val user = ((target as ChannelStateHolder).userState as UserStateHolder).currentUser.value as User?
                user?.id
            }
            9 -> ((target as SharedHandler).context as Context)
                .getSystemService("notification") as NotificationManager
            10 -> {
                val presenter = target as AdDetailPresenter
                val ad = presenter.ad
                // Nothing is rendered until an ad is present. The view may be null, and the safe
                // calls then skip binding.
                if (ad != null) {
                    (presenter.view as AdDetailView?)?.bindAd(ad)
                    (presenter.view as AdDetailView?)?.render(ad = ad, details = presenter.details)
                }
                Unit
            }
            11 -> {
                val item = target as Chat5Item
                // The cached state is dropped before measure, layout and draw are invalidated, so
                // the next pass rebuilds it. The branch always returns true.
                item.cachedState = null
                Nodes.invalidateMeasure(item)
                Nodes.invalidateLayout(item)
                Nodes.invalidateDraw(item)
                true
            }
            12 -> {
                val baseMessageViewHolderImpl = target as BaseMessageViewHolderImpl
                // Same reset sequence as the chat item branch, applied to a message view holder.
                baseMessageViewHolderImpl.cachedState = null
                Nodes.invalidateMeasure(baseMessageViewHolderImpl)
                Nodes.invalidateLayout(baseMessageViewHolderImpl)
                Nodes.invalidateDraw(baseMessageViewHolderImpl)
                true
            }
            13 -> {
                (target as ShopsActivity).finish()
                Unit
            }
            14 -> {
                val channelLoader = target as ChannelLoader
                RequestHolder(channelLoader.repository, TaskContinuation(channelLoader, null, 0))
            }
            15 -> {
                val config = target as DatabaseOpenConfig
                val name = config.name
                val databaseHelper: SQLiteOpenHelper
                // The no-backup directory is used only when a name exists and the flag is set.
                // Otherwise the name is passed through unchanged, even when it is null.
                if (name != null && config.useNoBackupDirectory) {
                    val file = File(config.context.noBackupFilesDir, name)
                    databaseHelper = DatabaseHelper(
                        config.context,
                        file.absolutePath,
                        TaggedWrapper(12),
                        config.callback,
                        config.allowDataLossOnRecovery
                    )
                } else {
                    databaseHelper = DatabaseHelper(
                        config.context,
                        config.name,
                        TaggedWrapper(12),
                        config.callback,
                        config.allowDataLossOnRecovery
                    )
                }
                // Write-ahead logging is set on the new helper before it is returned.
                databaseHelper.setWriteAheadLoggingEnabled(config.writeAheadLogging)
                databaseHelper
            }
            16 -> com.braze.triggers.actions.f_2.a(target as com.braze.triggers.actions.f_2)
            17 -> LockersActivity.createViewModel(target as LockersActivity)
            18 -> {
                (target as PresenterCallbacks).onAction?.invoke()
                // The branch returns true even when no action is set.
                true
            }
            19 -> {
                val state = target as ViewHolderState
                val config = Nodes.currentValueOf(state, Locals.effectConfig) as EffectConfig?
                state.config = config
                state.renderer = if (config != null) {
                    EffectRenderer(config.context, config.scale, config.color, config.padding)
                } else {
                    null
                }
                Unit
            }
            // Minus removes only the first member named extraData, so overloaded members with that
            // name would keep later entries.
            20 -> ((target as kx_2).a as KClass<*>).members.map { it.name }.minus("extraData")
            21 -> (target as ChannelOptions).load()
            22 -> {
                val activity = target as AuthenticationActivity
                // From API 33 the runtime notification permission is requested first; on older
                // versions the flow continues immediately.
                if (Build.VERSION.SDK_INT >= 33) {
                    activity.notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
                } else {
                    activity.proceedAfterPermission()
                }
                Unit
            }
            23 -> {
                val presenter = target as AdEditPresenter
                val form = presenter.form
                val categoryId = form.categoryId()
                // Both a category id and an ad type code are required. If either is missing, no
                // loading event is sent and no request starts.
                if (categoryId != null) {
                    val intValue = categoryId.toInt()
                    val adTypeCode = form.adTypeCode()
                    if (adTypeCode != null) {
                        // Loading is signalled before the request is built, so the callbacks
                        // passed to subscribe are what end that state.
                        presenter.formState.events.onNext(LoadingChangeObserver(true))
                        // Adding the subscription to the presenter's bag ties its lifetime to the
                        // presenter's disposables.
                        val disposables = presenter.disposables as DisposableBag
                        val request = presenter.fieldConfigRepository
                            .getFieldConfigs(GetFieldConfigsRequest(intValue, adTypeCode, OperationType.NEW_AD))
                            .subscribeOn(WorkSchedulers.io)
                            .observeOn(MainSchedulers.main())
                        val hooked = SingleHook(request, AdEditAction(presenter, 3), 1)
                        disposables.add(
                            hooked.subscribe(
                                ConsumerAdapter(26, AdEditCallback(presenter, 9)),
                                ConsumerAdapter(27, AdEditCallback(presenter, 10))
                            )
                        )
                    }
                }
                Unit
            }
            24 -> {
                (target as AccountViewModel).uiState.update { it.copy(message = null) }
                Unit
            }
            25 -> (target as ScaleOwner).scale().toPixels(Dimensions.base)
            26 -> (target as ScaleProvider).toPixels(Spacing.base)
            27 -> Pairs.convert(target as Pair<*, *>)
            28 -> {
                val context = (target as CategorySelectorBinding).context as Context
                // The memory share defaults to 0.2 and drops to 0.15 on low-RAM devices. Any
                // failure in the lookup is swallowed and keeps the default.
                var percent = 0.2
                try {
                    val manager = context.getSystemService(ActivityManager::class.java)!!
                    if (manager.isLowRamDevice) {
                        percent = 0.15
                    }
                } catch (e: Exception) {
                }
                require(0.0 <= percent && percent <= 1.0) { "percent must be in the range [0.0, 1.0]." }
                // The same weak-entry cache is passed to both the sized cache and the memory
                // cache, so the two share it.
                val weakCache = WeakEntryCache(0)
                // A value of 256 is used if the ActivityManager lookup throws.
                var memoryClass = 256
                try {
                    val manager = context.getSystemService(ActivityManager::class.java)!!
                    // large-heap apps get the larger memory class
                    memoryClass = if ((context.applicationInfo.flags and 0x100000) != 0) {
                        manager.largeMemoryClass
                    } else {
                        manager.memoryClass
                    }
                } catch (e: Exception) {
                }
                // The memory class is in megabytes, and multiplying by 1048576 converts it to
                // bytes. For example, 256 gives 268435456 bytes, so 0.2 gives a 53687091-byte
                // limit and 0.15 gives 40265318 bytes after truncation.
                MemoryCacheImpl(SizedCache((percent * (memoryClass * 1048576L)).toLong(), weakCache), weakCache)
            }
            else -> g_2.a(target as x1_2)
        }
    }
}
