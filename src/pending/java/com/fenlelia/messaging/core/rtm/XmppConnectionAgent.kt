/*
 * Keeps an XMPP real-time connection in step with the user's login state and with the app moving
 * between foreground and background, and relays incoming real-time messages. onLogin and reconnect
 * start a login stream and store its subscription in loginSubscription; background and onLogout
 * end it through internalLogout. The loggedIn and wasConnected flags decide whether foreground
 * does a full login or a reconnect, and the loginSucceed and loginFailed handlers reset the retry
 * policy counters. Incoming packets update local state before they are posted to the event bus,
 * and typing events go to the JID of a looked-up conversation.
 */
package com.fenlelia.messaging.core.rtm

import android.annotation.SuppressLint

import androidx.fragment.app.f_2
import androidx.fragment.app.k_2
import androidx.room.b_2

import auth.AuthenticatedAgent

import blocking.BlockRepository

import callables.CallableSource

import checks.RxChecks

import com.fenlelia.messaging.core.block.data.datasource.dto.BlockUserDTO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.ConversationModel
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import com.fenlelia.messaging.core.rtm.model.ErrorMessage
import com.fenlelia.messaging.core.rtm.model.RtmMessage
import com.fenlelia.messaging.core.rtm.model.`in`.RtmBlockedUserInMessage
import com.fenlelia.messaging.core.rtm.model.`in`.RtmConnectedInMessage
import com.fenlelia.messaging.core.rtm.model.`in`.RtmPartnerReceivedInMessage
import com.fenlelia.messaging.core.rtm.model.`in`.RtmReconnectingMessage
import com.google.android.gms.internal.ads.ma1

import connection.DefaultForegroundChecker
import connection.ForegroundChecker
import connection.RetryPolicy

import credentials.CredentialsRepository

import datasource.DataSourceSearchOptions

import disposables.Disposable

import eventbus.XmppEventBus

import executor.ObservableExecutor
import executor.SingleExecutor
import executor.SingleTask

import functions.Consumer

import itemid.ConversationItemIdExtractor
import itemid.ItemIdExtractor

import java.util.concurrent.TimeUnit

import operations.MappingFunction
import operations.SendEventOnSubscribe

import pattern.OptionalValue
import pattern.RepositoryPattern

import reactivex.Observable
import reactivex.Single

import repository.ConversationLookup
import repository.ConversationRepository
import repository.MessagesRepository

import rtmevents.RegisterToRtmEvents

import schedulers.Schedulers

import session.SessionListener

import tasks.TaskBuilders

import typing.RealTimeAgent

import values.ValueChecks

import xmpp.CredentialsDTO
import xmpp.XmppConnection
import xmpp.XmppConnectionTask

/**
 * When no connection is passed in, the agent creates its own XmppConnection and passes itself as
 * its listener.
 */
internal open class XmppConnectionAgent(
    private val retryPolicy: RetryPolicy = RetryPolicy(),
    private val xmppEventBus: XmppEventBus,
    val credentialsRepository: CredentialsRepository,
    private val foregroundChecker: ForegroundChecker,
    private val messagesRepository: MessagesRepository,
    private val conversationRepository: ConversationRepository,
    private val blockRepository: BlockRepository,
    private val authenticatedAgent: AuthenticatedAgent,
    private val observableExecutor: ObservableExecutor,
    private val registerToRtmEvents: RegisterToRtmEvents,
    xmppConnection: XmppConnection? = null,
    private val itemIdExtractor: ItemIdExtractor,
) : RealTimeAgent, SessionListener {

    /**
     * Set in onLogin and cleared in onLogout; foreground only restores the connection while this
     * is true.
     */
    private var loggedIn = false
    /**
     * Holds the running login or reconnect stream. isConnecting reads it, and it is disposed
     * before a new login starts and when internalLogout builds its stream.
     */
    private var loginSubscription: Disposable? = null
    /**
     * Only ever set to true, in loginSucceed. Once a login has succeeded, foreground uses the
     * lighter reconnect path instead of onLogin.
     */
    private var wasConnected = false
    private var xmppConnection: XmppConnection = xmppConnection ?: XmppConnection(this)

    open fun foreground() {
        b00.b_2.a.h("MESSAGING_TAG")
        b00.a_2.b()
        // Continues when there is no connection object, or when one exists but is not connected. A
        // connected socket leaves everything as it is.
        if (loggedIn && (xmppConnection.connection == null || xmppConnection.connection?.isConnected == false)) {
            b00.b_2.a.h("MESSAGING_TAG")
            b00.a_2.b()
            // Clears the backoff state so that the restart is not slowed by failures from before
            // the app went to the background.
            retryPolicy.retryCount = 0
            retryPolicy.currentDelay = 0
            if (wasConnected) {
                reconnect(false)
            } else {
                onLogin()
            }
        }
    }

    @SuppressLint("CheckResult")
    open fun background() {
        b00.b_2.a.h("MESSAGING_TAG")
        b00.a_2.b()
        b00.b_2.a.h("MESSAGING_TAG")
        b00.a_2.b()
        // The logout runs on the executor with empty handlers, so its result and any error are
        // ignored. loggedIn stays true, so a later foreground call can log in again.
        val task = TaskBuilders.observableTask(internalLogout())
        task.onSuccess = Consumer<Boolean> { }
        task.onError = Consumer<Throwable> { }
        ObservableExecutor.execute(observableExecutor, task)
    }

    open fun connectionClosedOnError(e: Exception) {
        // Errors use the backoff delay from the retry policy rather than reconnecting at once.
        reconnect(true)
    }

    open fun processPacket(message: RtmMessage) {
        // Local handling runs first, so the received mark and the block listeners are updated
        // before any subscriber to the bus sees the message.
        internalProcess(message)
        xmppEventBus.post(message)
    }

    open fun getItemIdExtractor(): ItemIdExtractor = itemIdExtractor

    override fun closeSession() {
        observableExecutor.compositeDisposable.clear()
    }

    /**
     * Synchronized so that two callers cannot both pass the checks and start overlapping login
     * streams.
     */
    @Synchronized
    override fun onLogin() {
        loggedIn = true
        // When the connection is already authenticated, only the flag changes.
        if (xmppConnection.connection?.isAuthenticated == true) {
            return
        }
        // The checker must be a DefaultForegroundChecker or this cast throws. In the background
        // only loggedIn is recorded, and the actual login waits for foreground.
        if ((foregroundChecker as DefaultForegroundChecker).isInForeground) {
            loginSubscription?.dispose()
            registerToRtmEvents()
            retryPolicy.retryCount = 0
            retryPolicy.currentDelay = 0
            val task = TaskBuilders.observableTask(internalLogin())
            task.onSuccess = loginSucceed
            task.onError = loginFailed
            loginSubscription = ObservableExecutor.execute(observableExecutor, task)
        }
    }

    /**
     * The logout observable is built first, which disposes the login stream at once. The
     * connection task itself runs only when the caller subscribes. Every credentials store is then
     * cleared.
     */
    override fun onLogout(): Observable<Boolean> {
        val logout = internalLogout()
        loggedIn = false
        credentialsRepository.credentialsStores.forEach { it.clear() }
        return logout
    }

    override fun sendStartTyping(request: ConversationRequest): Single<Boolean> =
        sendEvent(request, true)

    override fun sendStopTyping(request: ConversationRequest): Single<Boolean> =
        sendEvent(request, false)

    private fun internalLogout(): Observable<Boolean> =
        Observable.create<Boolean>(XmppConnectionTask(xmppConnection, 1))
            .subscribeOn(Schedulers.io()).apply {
                // apply runs when the observable is built, not when it is subscribed to, so the
                // current login is disposed immediately.
                loginSubscription?.dispose()
            }

    /**
     * Credentials that are anonymous or unauthorized are filtered out, and the stream then
     * completes without emitting, so loginSucceed is not called. Failed connects retry with
     * loginRetryHandler. Errors that get past it resubscribe the whole chain through
     * connectionRetryHandler, which fetches the credentials again.
     */
    private fun internalLogin(): Observable<Boolean> =
        credentials()
            .filter { credentialsDTO -> !credentialsDTO.isAnonymous && credentialsDTO.isAuthorized }
            .flatMap { dto ->
                Observable.defer {
                    // This is inside defer so that every retry assigns the credentials to the
                    // connection again before connecting.
                    xmppConnection.credentials = dto
                    Observable.create<Boolean>(f_2(14, xmppConnection, dto)).subscribeOn(Schedulers.io())
                }.retryWhen(retryPolicy.loginRetryHandler)
            }
            .retryWhen(retryPolicy.connectionRetryHandler)
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())

    private fun credentials(): Observable<CredentialsDTO> {
        return AuthenticatedAgent.executeAuthenticated(k_2(20, this))
    }

    private fun internalProcess(message: RtmMessage) {
        if (message is RtmPartnerReceivedInMessage) {
            val messageUri = message.messageUri
            val localDataSource = messagesRepository.localDataSource
            // A message without a URI still goes through the executor, as an already-empty result.
            val markReceived = if (messageUri != null) {
                localDataSource.messageDao.database.createSingle(b_2(messageUri, 17))
            } else {
                Single.just(OptionalValue.EMPTY)
            }
            val singleExecutor = messagesRepository.singleExecutor
            SingleExecutor.execute(singleExecutor, SingleTask(markReceived, singleExecutor.subscriptions, null, 4))
        }

        // Every registered block listener receives the same DTO carrying the user id and the
        // blocked flag.
        if (message is RtmBlockedUserInMessage) {
            val dto = BlockUserDTO(message.blockedUserId, message.isBlocked)
            blockRepository.listeners.forEach { it.onUserBlocked(dto) }
        }
    }

    internal open fun reconnect(needsDelay: Boolean) {
        // Does nothing while an earlier login or reconnect subscription is still alive.
        if (isConnecting()) {
            return
        }

        // Posted before the delay starts, so subscribers learn about the reconnect straight away.
        xmppEventBus.post(RtmReconnectingMessage())
        val reconnectConnection = {
            Observable.create<Boolean>(XmppConnectionTask(xmppConnection, 0)).subscribeOn(Schedulers.io())
        }
        // An error-triggered reconnect waits for the policy's next delay. A foreground reconnect
        // uses 0 and so starts on the next timer tick.
        val delay = if (needsDelay) {
            retryPolicy.nextDelay()
        } else {
            0
        }
        b00.b_2.a.h("MESSAGING_TAG")
        b00.a_2.b(delay)
        val loginAgain = { internalLogin() }
        // The delay is counted in seconds, so a delay of 5 waits five seconds before the reconnect
        // task runs. The subscription is stored so that isConnecting can see it.
        loginSubscription = Observable.timer(delay.toLong(), TimeUnit.SECONDS)
            .flatMap(MappingFunction(25, retryPolicy, reconnectConnection))
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .r(Observable.defer(CallableSource(1, retryPolicy, loginAgain)))
            .subscribe(loginSucceed, loginFailed)
    }

    // A login is in progress while its subscription is still alive
    private fun isConnecting() = loginSubscription?.isDisposed == false

    private fun requestEventInfo(request: ConversationRequest): Single<OptionalValue<ConversationModel>> {
        val lookup = ConversationLookup(request, 0)
        val searchOptions = DataSourceSearchOptions(5)
        val conversation: Single<OptionalValue<ConversationModel>> =
            RepositoryPattern.execute(conversationRepository.repositoryPattern, lookup, searchOptions)
        // Only conversations that have a JID are kept. Any other conversation becomes an empty
        // optional, and sendEvent then returns false.
        return conversation.map { optional -> optional.filter { it.hasJid() } }
    }

    private fun sendEvent(request: ConversationRequest, isTyping: Boolean): Single<Boolean> =
        requestEventInfo(request).flatMap { optional ->
            var event: Single<Boolean> = Single.just(false)
            val value = optional.value
            if (ValueChecks.isPresent(value)) {
                val conversation = value as ConversationModel
                // This relies on requestEventInfo having kept only conversations for which
                // hasJid() holds.
                val to = conversation.jid()!!
                // The extractor must be a ConversationItemIdExtractor. Type 0 sends the plain
                // itemId, and every other type sends a value built from itemType and itemId.
                val itemId = when ((getItemIdExtractor() as ConversationItemIdExtractor).type) {
                    0 -> conversation.itemId
                    else -> ma1.h(conversation.itemType, conversation.itemId)
                }
                event = Single.create<Boolean>(SendEventOnSubscribe(xmppConnection, to, isTyping, itemId))
                    .retry(2L)
                RxChecks.verify(event)
            }
            event
        }

    /**
     * Marks that a connection has succeeded, announces it on the bus and clears the backoff state.
     */
    private val loginSucceed = Consumer<Boolean> {
        b00.b_2.a.h("MESSAGING_TAG")
        b00.a_2.b()
        wasConnected = true
        xmppEventBus.post(RtmConnectedInMessage())
        retryPolicy.retryCount = 0
        retryPolicy.currentDelay = 0
    }

    /**
     * Posts the failure with its cause and resets the retry counters, so the next attempt starts
     * from the first delay.
     */
    private val loginFailed = Consumer<Throwable> { throwable ->
        b00.b_2.a.h("MESSAGING_TAG")
        b00.a_2.f()
        xmppEventBus.post(ErrorMessage(throwable))
        retryPolicy.retryCount = 0
        retryPolicy.currentDelay = 0
    }
}
