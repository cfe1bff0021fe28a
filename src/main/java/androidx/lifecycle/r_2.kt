/*
 * Holds thirty separate coroutine bodies in one suspend lambda, with the integer in `$id` choosing
 * which body runs, each reading a captured value and, for most, a receiver. create builds a fresh
 * instance with the same id and captured value; depending on the id, it either binds the call's
 * first argument as the receiver or carries over the receiver already held. invoke always goes
 * through create and then runs invokeSuspend once with a successful Unit result, so each body
 * starts from its top on a new instance. invokeSuspend dispatches on the id to bodies that handle
 * lifecycle registration, view-model state updates, Retrofit response mapping, DataStore checks,
 * intents and blocking-call bridges. A value or suspension marker that a body returns goes
 * straight back to the caller of invokeSuspend.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package androidx.lifecycle

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Build
import androidx.datastore.preferences.core.Preferences
import androidx.room.coroutines.RawConnectionAccessor
import app.interop.LibraryBlocks
import checkout.CheckoutData
import com.google.android.gms.internal.ads.kw0
import com.google.android.gms.internal.ads.lw0
import com.google.android.gms.internal.ads.nw0
import com.google.android.gms.internal.ads.on1
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.order.view.OrderActivity
import form.data.OrderUiState as DetailsState
import channelstate.ChannelsState as DisplayModel
import io.getstream.chat.android.client.call.RetrofitCall
import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.User
import io.getstream.result.Error
import io.getstream.result.Result
import java.util.Collections
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.completeWith
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import loading.Failed
import loading.LoadState
import loading.Loaded
import loading.Loading
import app.links.LinkEntry as UrlTarget
import orderdetails.OrderDetailsViewModel
import app.drawer.OrdersFragment
import app.orders2.OpenOrder as OrderItem
import payment.PaymentState
import payment.PaymentViewModel
import picker.PickerViewModel
import retrofit2.Response
import io.getstream.chat.android.compose.viewmodel.channels.ChannelListViewModel as ScreenViewModel
import app.ui.chips.SnackbarController as MessageBar
import tasks.ViewModelTask

/**
 * Has arity two: the first argument becomes the receiver and the second is the continuation.
 * Instances made by the constructors alone act as templates, and create makes the copies that
 * actually run.
 */
internal class r_2 : SuspendLambda, Function2<Any?, Any?, Any?> {
  /**
   * Selects the branch in create, invoke and invokeSuspend alike; any id above 28 falls to the
   * final branch, and create rebuilds such an instance with id 29.
   */
  val `$id`: Int
  /**
   * Fixed at construction and handed unchanged to every copy made by create; its type depends on
   * the id, for example a LifecycleCoroutineScopeImpl for 0, a Channel for 3 and a suspend block
   * for 21.
   */
  val captured: Any?
  var receiver: Any? = null

  /**
   * Takes the continuation first and leaves the receiver null; create uses it for ids 17 and 28
   * and then sets the receiver itself.
   */
  constructor(completion: Continuation<*>?, captured: Any?, id: Int) : super(2, completion as Continuation<Any?>?) {
    `$id` = id
    this.captured = captured
  }

  /**
   * Leaves the receiver null, so create must assign it from its value argument right after
   * construction.
   */
  constructor(captured: Any?, completion: Continuation<*>?, id: Int) : super(2, completion as Continuation<Any?>?) {
    `$id` = id
    this.captured = captured
  }

  /**
   * Sets the receiver as well; create uses this form for ids whose copies keep the current
   * receiver instead of the call's argument.
   */
  constructor(receiver: Any?, captured: Any?, completion: Continuation<*>?, id: Int) : super(2, completion as Continuation<Any?>?) {
    `$id` = id
    this.receiver = receiver
    this.captured = captured
  }

  /**
   * Fixes the id at 21 and stores the block as captured; that block is later launched by the
   * blocking bridge in invokeSuspend.
   */
  constructor(block: Function2<*, *, *>, completion: Continuation<*>?) : super(2, completion as Continuation<Any?>?) {
    `$id` = 21
    captured = block
  }

  /**
   * Ids 0, 1, 2, 4, 5, 7, 9, 10, 12, 13, 17, 21, 26, 27 and 28 bind value as the new receiver. The
   * remaining ids ignore value and copy this instance's receiver, so whatever the template held is
   * what the body sees.
   */
  override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
    when (`$id`) {
      0 -> {
        val task = r_2(captured, completion, 0)
        task.receiver = value
        return task
      }
      1 -> {
        val task = r_2(captured, completion, 1)
        task.receiver = value
        return task
      }
      2 -> {
        val task = r_2(captured, completion, 2)
        task.receiver = value
        return task
      }
      // The value argument is dropped here; the copy gets the receiver this instance was built
      // with.
      3 -> return r_2(receiver, captured, completion, 3)
      4 -> {
        val task = r_2(captured, completion, 4)
        task.receiver = value
        return task
      }
      5 -> {
        val task = r_2(captured, completion, 5)
        task.receiver = value
        return task
      }
      6 -> return r_2(receiver, captured, completion, 6)
      7 -> {
        val task = r_2(captured, completion, 7)
        task.receiver = value
        return task
      }
      8 -> return r_2(receiver, captured, completion, 8)
      9 -> {
        val task = r_2(captured, completion, 9)
        task.receiver = value
        return task
      }
      10 -> {
        val task = r_2(captured, completion, 10)
        task.receiver = value
        return task
      }
      11 -> return r_2(receiver, captured, completion, 11)
      12 -> {
        val task = r_2(captured, completion, 12)
        task.receiver = value
        return task
      }
      13 -> {
        val task = r_2(captured, completion, 13)
        task.receiver = value
        return task
      }
      14 -> return r_2(receiver, captured, completion, 14)
      15 -> return r_2(receiver, captured, completion, 15)
      16 -> return r_2(receiver, captured, completion, 16)
      17 -> {
        val task = r_2(completion, captured, 17)
        task.receiver = value
        return task
      }
      18 -> return r_2(receiver, captured, completion, 18)
      19 -> return r_2(receiver, captured, completion, 19)
      20 -> return r_2(receiver, captured, completion, 20)
      21 -> {
        val task = r_2(captured as Function2<*, *, *>, completion)
        task.receiver = value
        return task
      }
      22 -> return r_2(receiver, captured, completion, 22)
      23 -> return r_2(receiver, captured, completion, 23)
      24 -> return r_2(receiver, captured, completion, 24)
      25 -> return r_2(receiver, captured, completion, 25)
      26 -> {
        val task = r_2(captured, completion, 26)
        task.receiver = value
        return task
      }
      27 -> {
        val task = r_2(captured, completion, 27)
        task.receiver = value
        return task
      }
      28 -> {
        // Uses the continuation-first constructor, but the resulting fields match those built for
        // the other binding ids.
        val task = r_2(completion, captured, 28)
        task.receiver = value
        return task
      }
      else -> return r_2(receiver, captured, completion, 29)
    }
  }

  /**
   * The second argument must be a Continuation, or the cast throws ClassCastException. Ids 1, 4,
   * 5, 7, 8, 9, 12, 21, 26, 27 and 28 return the body's result; the others drop it and return
   * Unit, so a caller that needs a value, such as id 9's boolean, depends on this split.
   */
  override fun invoke(value: Any?, completion: Any?): Any? {
    when (`$id`) {
      0 -> {
        (create(value, completion as Continuation<*>) as r_2).invokeSuspend(kotlin.Result.success(Unit))
        return Unit
      }
      // Returned as is, so a suspension marker from the delegated block reaches the caller
      // unchanged.
      1 -> return (create(value, completion as Continuation<*>) as r_2).invokeSuspend(kotlin.Result.success(Unit))
      2 -> {
        (create(value, completion as Continuation<*>) as r_2).invokeSuspend(kotlin.Result.success(Unit))
        return Unit
      }
      3 -> {
        (create(value, completion as Continuation<*>) as r_2).invokeSuspend(kotlin.Result.success(Unit))
        return Unit
      }
      4 -> return (create(value, completion as Continuation<*>) as r_2).invokeSuspend(kotlin.Result.success(Unit))
      5 -> return (create(value, completion as Continuation<*>) as r_2).invokeSuspend(kotlin.Result.success(Unit))
      6 -> {
        (create(value, completion as Continuation<*>) as r_2).invokeSuspend(kotlin.Result.success(Unit))
        return Unit
      }
      7 -> return (create(value, completion as Continuation<*>) as r_2).invokeSuspend(kotlin.Result.success(Unit))
      8 -> return (create(value, completion as Continuation<*>) as r_2).invokeSuspend(kotlin.Result.success(Unit))
      9 -> return (create(value, completion as Continuation<*>) as r_2).invokeSuspend(kotlin.Result.success(Unit))
      10 -> {
        (create(value, completion as Continuation<*>) as r_2).invokeSuspend(kotlin.Result.success(Unit))
        return Unit
      }
      11 -> {
        (create(value, completion as Continuation<*>) as r_2).invokeSuspend(kotlin.Result.success(Unit))
        return Unit
      }
      12 -> return (create(value, completion as Continuation<*>) as r_2).invokeSuspend(kotlin.Result.success(Unit))
      13 -> {
        (create(value, completion as Continuation<*>) as r_2).invokeSuspend(kotlin.Result.success(Unit))
        throw NullPointerException()
      }
      14 -> {
        (create(value, completion as Continuation<*>) as r_2).invokeSuspend(kotlin.Result.success(Unit))
        return Unit
      }
      15 -> {
        (create(value, completion as Continuation<*>) as r_2).invokeSuspend(kotlin.Result.success(Unit))
        return Unit
      }
      16 -> {
        (create(value, completion as Continuation<*>) as r_2).invokeSuspend(kotlin.Result.success(Unit))
        return Unit
      }
      17 -> {
        (create(value, completion as Continuation<*>) as r_2).invokeSuspend(kotlin.Result.success(Unit))
        return Unit
      }
      18 -> {
        (create(value, completion as Continuation<*>) as r_2).invokeSuspend(kotlin.Result.success(Unit))
        return Unit
      }
      19 -> {
        (create(value, completion as Continuation<*>) as r_2).invokeSuspend(kotlin.Result.success(Unit))
        return Unit
      }
      20 -> {
        (create(value, completion as Continuation<*>) as r_2).invokeSuspend(kotlin.Result.success(Unit))
        return Unit
      }
      21 -> return (create(value, completion as Continuation<*>) as r_2).invokeSuspend(kotlin.Result.success(Unit))
      22 -> {
        (create(value, completion as Continuation<*>) as r_2).invokeSuspend(kotlin.Result.success(Unit))
        return Unit
      }
      23 -> {
        (create(value, completion as Continuation<*>) as r_2).invokeSuspend(kotlin.Result.success(Unit))
        return Unit
      }
      24 -> {
        (create(value, completion as Continuation<*>) as r_2).invokeSuspend(kotlin.Result.success(Unit))
        return Unit
      }
      25 -> {
        (create(value, completion as Continuation<*>) as r_2).invokeSuspend(kotlin.Result.success(Unit))
        return Unit
      }
      26 -> return (create(value, completion as Continuation<*>) as r_2).invokeSuspend(kotlin.Result.success(Unit))
      27 -> return (create(value, completion as Continuation<*>) as r_2).invokeSuspend(kotlin.Result.success(Unit))
      28 -> return (create(value, completion as Continuation<*>) as r_2).invokeSuspend(kotlin.Result.success(Unit))
      else -> {
        (create(value, completion as Continuation<*>) as r_2).invokeSuspend(kotlin.Result.success(Unit))
        return Unit
      }
    }
  }

  /**
   * Each branch calls result.getOrThrow() first, so a failed result passed in is rethrown before
   * any work begins. No branch stores a resume point, and calling this again on the same instance
   * reruns the body from the top.
   */
  public override fun invokeSuspend(result: kotlin.Result<Any?>): Any? {
    when (`$id`) {
      0 -> {
        result.getOrThrow()
        val scope = receiver as CoroutineScope
        val scopeImpl = captured as LifecycleCoroutineScopeImpl
        // Lifecycle states are ordered DESTROYED < INITIALIZED < CREATED < STARTED < RESUMED, so
        // the check below fails only once the lifecycle is DESTROYED.
        val lifecycle = LifecycleScopeAccess.lifecycle(scopeImpl)
        if (lifecycle.currentState.compareTo(Lifecycle.State.INITIALIZED) >= 0) {
          // Registering the scope as an observer lets it cancel itself when the lifecycle later
          // reaches DESTROYED.
          lifecycle.addObserver(scopeImpl)
        } else {
          // An already destroyed lifecycle cancels the scope's job at once, with no cause.
          scope.coroutineContext.cancel(null)
        }
        return Unit
      }
      1 -> {
        result.getOrThrow()
        // The text cursor's blink restart (CursorAnimationState.snapToVisibleAndAnimate: the previous
        // animation job is handed to a new one, which is stored only while the slot is still free;
        // the result tells whether it was): the library's own block, run on this scope.
        val block = LibraryBlocks.block("androidx.compose.foundation.text.input.internal.CursorAnimationState\$snapToVisibleAndAnimate\$2", captured)
        return (block as Function2<Any?, Any?, Any?>).invoke(receiver, this)
      }
      2 -> {
        result.getOrThrow()
        // The assignment below replaces whatever display model the view model held before.
        val model = receiver as DisplayModel
        (captured as ScreenViewModel).displayModel.value = model
        return Unit
      }
      3 -> {
        result.getOrThrow()
        val registry = (receiver as b6.b_2).d as ba0.b_2
        val channel = captured as Channel
        // The channel's type and id are read before the lookup, and the channel's current message
        // count is passed along as an argument.
        val type = channel.type
        val id = channel.id
        z90.f_2.r(registry.a(type, id).c, channel, channel.messages.size, false, false, false, true, false, 92)
        return Unit
      }
      4 -> {
        result.getOrThrow()
        val builder: on1 = (receiver as nw0).s() as lw0
        Collections.unmodifiableMap((builder.b as nw0).B())
        val key = captured as String
        builder.b()
        (builder.b as nw0).E().remove(key)
        return builder.d() as nw0
      }
      5 -> {
        result.getOrThrow()
        val builder: on1 = (receiver as nw0).s() as lw0
        Collections.unmodifiableMap((builder.b as nw0).B())
        val data = captured as kw0
        val queryId = data.D()
        builder.b()
        (builder.b as nw0).E().put(queryId, data)
        return builder.d() as nw0
      }
      6 -> {
        result.getOrThrow()
        // A null id leaves the state untouched; otherwise, only selectedId changes in a copy of
        // the current state.
        val selectedId = receiver as Long?
        if (selectedId != null) {
          val viewModel = captured as PickerViewModel
          viewModel.updateState(viewModel.currentState().copy(selectedId = selectedId))
        }
        return Unit
      }
      7 -> {
        result.getOrThrow()
        val coroutineContext = (receiver as CoroutineScope).coroutineContext
        val block = captured as () -> Any?
        // Runs the block so that cancelling the job interrupts the blocked thread.
        try {
          // kotlinx's runInterruptible keeps this in a private ThreadState: a handler on the
          // context's job interrupts this thread when the job is cancelled while the block runs,
          // and the interrupt is cleared once the block has returned or thrown.
          val thread = Thread.currentThread()
          val lock = Any()
          // done is read and written only under lock, so the handler cannot interrupt the thread
          // after the finally block has marked completion.
          var done = false
          // With invokeImmediately set, a job that is already cancelling runs the handler at once,
          // so the thread is interrupted before the block even starts.
          @OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
          val handle = coroutineContext.job.invokeOnCompletion(onCancelling = true, invokeImmediately = true) { synchronized(lock) { if (!done) thread.interrupt() } }
          try {
            return block.invoke()
          } finally {
            // Setting done before disposing means a cancellation that races with completion either
            // interrupts before this point or not at all.
            synchronized(lock) { done = true }
            handle.dispose()
            Thread.interrupted()
          }
        } catch (e: InterruptedException) {
          // An interrupt raised by the handler surfaces as a CancellationException, with the
          // original exception kept as its cause.
          throw CancellationException("Blocking call was interrupted due to parent cancellation").initCause(e)
        }
      }
      8 -> {
        result.getOrThrow()
        val response = receiver as Response<*>
        val call = captured as RetrofitCall<*>
        val outcome: Result<*>
        // Retrofit treats a status code in the range 200 to 299 as successful.
        if (response.isSuccessful) {
          outcome = try {
            // A successful response with a null body makes !! throw NullPointerException, which
            // the catch turns into a failed result through toFailedResult.
            val body = response.body()!!
            Result.Success(body)
          } catch (e: Throwable) {
            call.toFailedResult(e)
          }
        } else {
          // A non-2xx response with an error body is parsed into a NetworkError; without a body,
          // the raw response is used instead.
          val errorBody = response.errorBody()
          if (errorBody != null) {
            val parser = call.parser as c60.a_2
            val networkError: Error.NetworkError = try {
              val errorResponse = parser.a(r60.j0_2::class.java, errorBody.string()) as r60.j0_2
              val code = errorResponse.a
              val message = errorResponse.b
              val statusCode = errorResponse.c
              val moreInfo = errorResponse.e
              // For example, a message "Bad" with moreInfo "M" gives "Bad\nMore information
              // available at M", while a blank moreInfo leaves just "Bad".
              val text = message + (if (!moreInfo.isBlank()) "\nMore information available at " + moreInfo else "")
              Error.NetworkError(text, code, statusCode, null)
            } catch (e: Throwable) {
              val loggingEnabled = io.getstream.log.StreamLog.isInstalled
              val validator = io.getstream.log.StreamLog.internalValidator
              val priority = io.getstream.log.Priority.ERROR
              // A parse failure is logged only when the validator allows ERROR for the
              // "Chat:ChatParser" tag; either way, the value of fd.c_2.l becomes the error.
              if (validator.isLoggable(priority, "Chat:ChatParser")) {
                io.getstream.log.StreamLog.internalLogger.log(priority, "Chat:ChatParser", "[toError] failed", e)
              }
              fd.c_2.l(p50.b_2.NETWORK_FAILED, 0, e, 2)
            }
            outcome = Result.Failure(networkError)
          } else {
            // With no error body, the error is built from the raw OkHttp response.
            val parser = call.parser
            val rawResponse = response.raw()
            val networkError = (parser as c60.a_2).d(rawResponse)
            outcome = Result.Failure(networkError)
          }
        }
        return outcome
      }
      9 -> {
        result.getOrThrow()
        val state = receiver as androidx.datastore.core.State<*>
        // True only for a Data whose version does not exceed the captured version; with a captured
        // version of 5, a version of 5 gives true and 6 gives false.
        return if (state !is androidx.datastore.core.Data<*> || state.version > (captured as androidx.datastore.core.State<*>).version) false else true
      }
      10 -> {
        // The view model and load state are read from the fields before getOrThrow runs.
        val viewModel = captured as PickerViewModel
        val loadState = receiver as LoadState
        result.getOrThrow()
        // A Loading state changes nothing here.
        if (loadState !is Loading) {
          if (loadState is Loaded) {
            // Loaded data is appended after the current items, so earlier items stay in front; for
            // example, 3 held items plus 2 loaded ones give 5.
            viewModel.updateState(
              viewModel.currentState().copy(
                items = viewModel.currentState().items + (loadState.data as Iterable<Nothing>)
              )
            )
          } else {
            // Any LoadState other than Loading, Loaded or Failed throws
            // NoWhenBranchMatchedException.
            if (loadState !is Failed) {
              throw NoWhenBranchMatchedException()
            }
            val state = viewModel.currentState()
            val message = loadState.error.message
            // A failure clears isLoading and shows the error's message, or the try_again_gentle
            // string when that message is null.
            viewModel.updateState(
              state.copy(
                errorMessage = message ?: viewModel.stringProvider.getString(R.string.try_again_gentle),
                isLoading = false
              )
            )
          }
        }
        return Unit
      }
      11 -> {
        result.getOrThrow()
        if (!(receiver as m8.v_2).e) {
          (captured as m8.d_2).cancel()
        }
        return Unit
      }
      12 -> {
        result.getOrThrow()
        // Only key names are compared, so stored values and key types play no part.
        val names = (receiver as Preferences).asMap().keys.map { it.name }
        val keys = captured as Set<*>
        var shouldMigrate = true
        // The comparison is by identity: the sentinel MIGRATE_ALL_KEYS always migrates. Any
        // other set migrates when at least one key is missing from the stored names; an empty set
        // gives false.
        if (keys !== androidx.datastore.preferences.MIGRATE_ALL_KEYS) {
          shouldMigrate = keys.any { !names.contains(it as String) }
        }
        return shouldMigrate
      }
      13 -> {
        result.getOrThrow()
        // This block never completes normally.
        throw NullPointerException()
      }
      14 -> {
        val viewModel = captured as OrderDetailsViewModel
        val stringProvider = viewModel.stringProvider
        val uiState = viewModel.uiState
        result.getOrThrow()
        val code = receiver as String
        // An empty code shows the retry message and writes nothing to the clipboard.
        if (code.length > 0) {
          // The "clipboard" name is the value of Context.CLIPBOARD_SERVICE.
          val systemService = viewModel.context.getSystemService("clipboard")
          (systemService as ClipboardManager)
            .setPrimaryClip(ClipData.newPlainText("Csomagk\u00f6vet\u0151 k\u00f3d", code))
          // From API 33 onward, the system shows its own notice when content is copied, so the
          // message is set only on earlier levels.
          if (Build.VERSION.SDK_INT < 33) {
            uiState.update { it.copy(message = stringProvider.getString(R.string.copy_to_clipboard)) }
          }
        } else {
          uiState.update { it.copy(message = stringProvider.getString(R.string.try_again_gentle)) }
        }
        return Unit
      }
      15 -> {
        // Replaces the composer's mention suggestions with the captured list; the cast to a list
        // of User is unchecked, so a wrong element type fails only when an element is read.
        result.getOrThrow()
        (receiver as io.getstream.chat.android.ui.common.feature.messages.composer.MessageComposerController).mentionSuggestions.value = captured as List<io.getstream.chat.android.models.User>
        return Unit
      }
      16 -> {
        result.getOrThrow()
        val message = (receiver as PaymentState).errorMessage
        // A null errorMessage shows nothing; otherwise, the message is passed to the snackbar
        // controller.
        if (message != null) {
          val messageBar = captured as MessageBar
          val duration = androidx.compose.material3.SnackbarDuration.Short
          messageBar.showSnackbar(message)
        }
        return Unit
      }
      17 -> {
        val viewModel = captured as PaymentViewModel
        val loadState = receiver as LoadState
        result.getOrThrow()
        if (loadState is Loading) {
          PaymentViewModel.showLoading(viewModel)
        } else if (loadState is Loaded) {
          val checkoutData = loadState.data as CheckoutData
          // Loaded starts a separate ViewModelTask with id 27 in viewModelScope, bound to the view
          // model; this body returns without waiting for it.
          viewModel.viewModelScope.launch(block = ViewModelTask(viewModel, null, 27) as suspend CoroutineScope.() -> Unit)
        } else {
          if (loadState !is Failed) {
            throw NoWhenBranchMatchedException()
          }
          val error = loadState.error
          // update reruns its lambda if the state changed concurrently, which is why the message
          // is worked out inside it.
          viewModel.uiState.update { state ->
            var message = error.message
            if (message == null) {
              message = viewModel.stringProvider.getString(R.string.try_again_gentle)
            }
            state.copy(isLoading = false, errorMessage = message)
          }
        }
        return Unit
      }
      18 -> {
        result.getOrThrow()
        val fragment = receiver as OrdersFragment
        val launcher = fragment.orderLauncher
        // requireActivity throws IllegalStateException when the fragment is not attached, so this
        // must run while it is attached.
        val activity = fragment.requireActivity()
        val payload = (captured as OrderItem).orderPayload
        val intent = Intent(activity, OrderActivity::class.java)
        // The payload travels under the "ORDER_PAYLOAD_EXTRA" key, and any reader of the extra
        // needs this exact key.
        intent.putExtra("ORDER_PAYLOAD_EXTRA", payload)
        launcher.launch(intent)
        return Unit
      }
      19 -> {
        result.getOrThrow()
        val fragment = receiver as OrdersFragment
        val urlViewIntentFactory = fragment.urlViewIntentFactory
        val intent = urlViewIntentFactory.createLinkIntent(captured as UrlTarget)
        // A null intent from the factory means no activity is started.
        if (intent != null) {
          fragment.requireActivity().startActivity(intent)
        }
        return Unit
      }
      20 -> {
        // Calls the receiver function with the captured value and drops its result.
        result.getOrThrow()
        (receiver as (Any?) -> Any?).invoke(captured)
        return Unit
      }
      21 -> {
        result.getOrThrow()
        // The !! throws when the scope's context has no interceptor.
        val interceptor = (receiver as CoroutineScope).coroutineContext[ContinuationInterceptor]!!
        val deferred = CompletableDeferred<Any?>()
        val block = captured as Function2<*, *, *>
        // UNDISPATCHED starts the block on the current thread up to its first suspension, then it
        // continues on the caller's interceptor.
        // The block's result or failure completes the deferred (Room's lambda, written here).
        GlobalScope.launch(interceptor, CoroutineStart.UNDISPATCHED) {
          deferred.completeWith(runCatching { (block as suspend CoroutineScope.() -> Any?).invoke(this) })
        }
        // Keeps waiting while the blocking wait gets interrupted.
        while (!deferred.isCompleted) {
          try {
            // Returns as soon as await yields a value; an InterruptedException restarts the loop,
            // which ends once the deferred is complete.
            return runBlocking(interceptor) { deferred.await() }
          } catch (e: InterruptedException) {
            continue
          }
        }
        // Reached only when the deferred completed while the wait was being interrupted;
        // getCompleted returns its value or rethrows its failure.
        return deferred.getCompleted()
      }
      22 -> {
        result.getOrThrow()
        // The call is handed to its delegate's enqueue with the callback wrapped together with the
        // call: stream-result-call's own enqueue block of the receiver's call class (DoOnResultCall,
        // ReturnOnErrorCall), run on this scope.
        val block = LibraryBlocks.block(receiver!!.javaClass.name + "\$enqueue\$1", receiver, captured)
        return (block as Function2<Any?, Any?, Any?>).invoke(null, this)
      }
      23 -> {
        result.getOrThrow()
        // Same delegation as id 22: the receiver's class name plus "$enqueue$1" picks the block,
        // which gets the receiver and captured as arguments, and a null receiver makes !! throw.
        val block = LibraryBlocks.block(receiver!!.javaClass.name + "\$enqueue\$1", receiver, captured)
        return (block as Function2<Any?, Any?, Any?>).invoke(null, this)
      }
      24 -> {
        result.getOrThrow()
        // The captured action runs only once the order has a payment page to redirect to.
        if ((receiver as DetailsState).paymentRedirectUrl != null) {
          (captured as () -> Any?).invoke()
        }
        return Unit
      }
      25 -> {
        result.getOrThrow()
        // Focus is requested only for the "bank_account_number" key; any other key, or null, is
        // ignored.
        if (receiver == "bank_account_number") {
          val focusRequester = captured as androidx.compose.ui.focus.FocusRequester
          val defaultRequester = androidx.compose.ui.focus.FocusRequester.Default
          focusRequester.requestFocus()
        }
        return Unit
      }
      26 -> {
        result.getOrThrow()
        // Compares with equals, so two distinct but equal values give true, and null equals only
        // null.
        return receiver == captured
      }
      27 -> {
        result.getOrThrow()
        // Only the presence of the current user is checked; a null captured user yields a Failure
        // carrying a GenericError.
        val user = captured as User?
        val outcome: Result<Unit>
        if (user != null) {
          outcome = Result.Success(Unit)
        } else {
          outcome = Result.Failure(Error.GenericError("Current user is null!"))
        }
        return outcome
      }
      28 -> {
        result.getOrThrow()
        // The captured function receives the raw connection, and its result is returned as the
        // body's result.
        val connection = (receiver as RawConnectionAccessor).rawConnection
        return (captured as (Any?) -> Any?).invoke(connection)
      }
      else -> {
        result.getOrThrow()
        // The callback gets its result synchronously, within this body, before it returns Unit.
        val callback = receiver as io.getstream.result.call.Call.Callback<Any?>
        // ErrorCall's enqueue: its error (execute() is Result.Failure(error)) is always delivered
        // to the callback as a failure.
        val error = (captured as io.getstream.result.call.ErrorCall<Any?>).execute()
        callback.onResult(error)
        return Unit
      }
    }
  }
}
