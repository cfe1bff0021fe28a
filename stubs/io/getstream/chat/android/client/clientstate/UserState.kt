/*
 * Stand-in for the chat SDK's user state (io.getstream.chat.android.client.clientstate.UserState; no
 * registry serves the SDK): no user, a user or an anonymous user, as the SDK's user state machine
 * that the app's merged lambdas set up (app.handlers.LambdaDispatcher kind 22, chat.user.ui.UserStateLambda)
 * names them.
 */
package io.getstream.chat.android.client.clientstate

import io.getstream.chat.android.models.User

sealed class UserState {
    object NotSet : UserState()

    data class UserSet(val user: User) : UserState()

    data class AnonymousUserSet(val anonymousUser: User) : UserState()
}
