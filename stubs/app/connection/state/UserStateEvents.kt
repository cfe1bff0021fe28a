/*
 * Stand-in for the chat SDK's user-state machine events (no registry serves the SDK) under the names
 * that the decompiled files give them: CheckoutViewModel is the events' base that the first commit's
 * UnsetUser extends; i_2 sets a user, h_2 sets an anonymous user and k_2 updates the user that is set,
 * each carrying the user as a. app.handlers.LambdaDispatcher kind 22 keys the transitions by them and
 * chat.user.ui.UserStateLambda reads a.
 */
package app.connection.state

import io.getstream.chat.android.models.User

abstract class CheckoutViewModel

class i_2(@JvmField val a: User) : CheckoutViewModel()

class h_2(@JvmField val a: User) : CheckoutViewModel()

class k_2(@JvmField val a: User) : CheckoutViewModel()
