/*
 * Bundles unrelated two-argument callbacks behind one class, choosing the body by the kind passed
 * in. Kinds 0 to 8 are connection transitions out of RestartConnectionState and ConnectingState,
 * built like those in StateEventMapper: cast both arguments, then return the next state. Kinds 9
 * to 28 serve the UI: composable previews and top bars driven by a composer and a changed mask,
 * save steps for pager and list scroll state, a key for chat list items, and poll and message
 * callbacks that return Unit. Every branch casts its arguments, so a wrong argument type throws
 * ClassCastException.
 */
package app.state3

import p1.*
import androidx.compose.runtime.saveable.SaverScope
import app.category6.ListingScreen
import app.category6.ShowSnackbar
import app.chat.flow.ConstraintFlow
import app.chat.list.ChatListItem
import app.chat.list.MessageListItem
import app.chat.preview.ChatPreviews
import app.chat.scroll.ListScrollState
import app.listing.ListingCallbacks
import app.profile.ProfileView
import app.ui.chips.ComponentsKt
import app.ui.util.ViewPreviews
import app.ui.util.ViewUtils2
import app.util.AppUtils
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.listing.model.ListingUiState
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.Poll
import layout.Modifiers

/**
 * kind is fixed per instance and read on each invoke call.
 */
class UiLambdas(
    private val kind: Int
) : Function2<Any, Any, Any> {

    constructor(index: Int, kind: Int) : this(kind)

    override fun invoke(first: Any, second: Any): Any {
        return when (kind) {
            0 -> {
                val state = first as RestartConnectionState
                val event = second as NetworkErrorEvent
                DisconnectedTemporarilyState(event.error)
            }
            1 -> {
                val state = first as RestartConnectionState
                val event = second as StopEvent
                StoppedState
            }
            2 -> {
                val state = first as RestartConnectionState
                val event = second as DisconnectRequestedEvent
                DisconnectedByRequestState
            }
            3 -> {
                val state = first as ConnectingState
                val event = second as ConnectEvent
                // Kind 3 restarts connecting while already connecting, replacing the config and
                // type with those of the new ConnectEvent.
                ConnectingState(event.config, event.type)
            }
            4 -> {
                val state = first as ConnectingState
                val event = second as NetworkLostEvent
                NetworkDisconnectedState
            }
            5 -> {
                val state = first as ConnectingState
                val event = second as UnrecoverableErrorEvent
                DisconnectedPermanentlyState(event.error)
            }
            6 -> {
                val state = first as ConnectingState
                val event = second as NetworkErrorEvent
                // Kinds 4 to 8 send ConnectingState to the same targets the event chooses in
                // StateEventMapper.
                DisconnectedTemporarilyState(event.error)
            }
            7 -> {
                val state = first as ConnectingState
                val event = second as StopEvent
                StoppedState
            }
            8 -> {
                val state = first as ConnectingState
                val event = second as DisconnectRequestedEvent
                DisconnectedByRequestState
            }
            9 -> {
                val composer = first as p1.q_2
                // Kind 9 uses only first, passing it with p1.h_2.J(1) to the profile preview;
                // kinds 23, 25, 26 and 27 follow the same shape.
                ProfileView.Preview(p1.h_2.J(1), composer)
                Unit
            }
            10 -> {
                val composer = first as p1.q_2
                val changed = second as Int
                // The test passes bit 0 of changed and whether its low two bits differ from 2:
                // changed = 2 gives 0 and false, changed = 3 gives 1 and true; kinds 11, 12, 13
                // and 28 use the same check, calling composer.V() otherwise.
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    l1.o2_2.b(
                        nd.s_2.q(),
                        dd.o_2.q(R.string.back, composer),
                        null,
                        (composer.j(l1.s0_2.a) as l1.r0_2).a,
                        composer,
                        0,
                        4
                    )
                } else {
                    composer.V()
                }
                Unit
            }
            11 -> {
                val composer = first as p1.q_2
                val changed = second as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    l1.o7_2.d("Mit keresel?", null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.V()
                }
                Unit
            }
            12 -> {
                val composer = first as p1.q_2
                val changed = second as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    // Kind 12 draws the top bar with an empty title; kind 13 is the same call with
                    // the title Example Market.
                    ComponentsKt.TopBar(null, "", null, null, null, composer, 48, 29)
                } else {
                    composer.V()
                }
                Unit
            }
            13 -> {
                val composer = first as p1.q_2
                val changed = second as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    ComponentsKt.TopBar(null, "Example Market", null, null, null, composer, 48, 29)
                } else {
                    composer.V()
                }
                Unit
            }
            14 -> {
                val scope = first as SaverScope
                val pagerState = second as s0.h1
                // Kind 14 takes a SaverScope as a Compose save step does and returns
                // ViewUtils2.listOfElements of pagerState.a.j() and a flag that is true only when
                // pagerState.f holds f0.l1_2.Vertical.
                ViewUtils2.listOfElements(pagerState.a.j(), (pagerState.f.value as f0.l1_2) == f0.l1_2.Vertical)
            }
            15 -> {
                val poll = first as Poll
                val option = second as String
                Unit
            }
            16 -> {
                val message = first as Message
                val poll = second as Poll
                Unit
            }
            17 -> {
                val message = first as Message
                val poll = second as Poll
                Unit
            }
            18 -> {
                val poll = first as Poll
                val option = second as String
                Unit
            }
            19 -> {
                val item = second as ChatListItem
                // Kind 19 returns Modifiers.Default for every item, without casting first.
                Modifiers.Default
            }
            20 -> {
                val message = first as Message
                val poll = second as Poll
                Unit
            }
            21 -> {
                val poll = first as Poll
                val option = second as String
                Unit
            }
            22 -> {
                val item = second as ChatListItem
                // Kind 22 gives a key per chat row: a MessageListItem yields its message id, and
                // any other item falls back to its toString text.
                if (item is MessageListItem) item.message.id else item.toString()
            }
            23 -> {
                val composer = first as p1.q_2
                ViewPreviews.Preview(p1.h_2.J(1), composer)
                Unit
            }
            24 -> {
                val scope = first as SaverScope
                val scrollState = second as ListScrollState
                val position = scrollState.listState.e
                // Kind 24 stores the scroll position under three fixed names, so code restoring it
                // must read the same keys; the offset handler goes into the map as the object
                // reference itself.
                mapOf(
                    Pair("firstVisibleItemIndex", position.b.j()),
                    Pair("firstVisibleItemScrollOffset", position.c.j()),
                    Pair("messageOffsetHandler", scrollState.offsetHandler)
                )
            }
            25 -> {
                val composer = first as p1.q_2
                ChatPreviews.Preview(p1.h_2.J(1), composer)
                Unit
            }
            26 -> {
                val composer = first as p1.q_2
                AppUtils.Preview(p1.h_2.J(1), composer)
                Unit
            }
            27 -> {
                val composer = first as p1.q_2
                AppUtils.SecondaryPreview(p1.h_2.J(1), composer)
                Unit
            }
            28 -> {
                val composer = first as p1.q_2
                val changed = second as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    // Kind 28 builds fixed preview inputs: a default ListingUiState and a
                    // ConstraintFlow wrapping a ShowSnackbar with the text Test.
                    val uiState = ListingUiState()
                    val showSnackbar = ShowSnackbar("Test")
                    val snackbarFlow = ConstraintFlow(3, showSnackbar)
                    // Reuse the remembered callback, creating it on first composition.
                    var callback: Any? = composer.P()
                    // A new ListingCallbacks(8) is built and handed to composer.m0 only when
                    // composer.P() returns p1.m.a; any other value is used as it is.
                    if (callback == p1.m.a) {
                        callback = ListingCallbacks(8)
                        composer.m0(callback)
                    }
                    ListingScreen(
                        uiState,
                        snackbarFlow,
                        callback as Function1<String, Unit>,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        composer,
                        384,
                        16376
                    )
                } else {
                    composer.V()
                }
                Unit
            }
            else -> {
                // Any kind outside 0 to 28 lands here and requires an Int and a String.
                val index = first as Int
                val text = second as String
                Unit
            }
        }
    }
}
