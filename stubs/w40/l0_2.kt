/*
 * Stand-in for the chat SDK's client internals under their R8 names (no registry serves the SDK; the client stand-in is
 * io.getstream.chat.android.client.ChatClient), as androidx.lifecycle.o0_2 kind 28 (the SDK's own user connection,
 * which nothing in the tree builds) names them: l0_2 the client, its state k (a(): the user state, whose a holds
 * h(userId), the user being connected) and the static connect step b(client, user, tokenProvider, timeout). The
 * connection's body is not in the tree: b fails. ui.order.OrderEffectHandler's second kind (the SDK's delete-reaction
 * result hook, which nothing builds either) reads the client's plugins B (i60.a_2) and its tagged logger p().
 */
package w40

import ck.i_2
import io.getstream.chat.android.models.User
import io.getstream.log.TaggedLogger

interface l0_2 {
    val k: ClientStateHolder

    val B: List<i60.a_2>

    fun p(): TaggedLogger

    interface ClientStateHolder {
        fun a(): UserStateHolder
    }

    interface UserStateHolder {
        val a: ConnectingUser
    }

    interface ConnectingUser {
        fun h(userId: String)
    }

    companion object {
        @JvmStatic
        fun b(client: l0_2, user: User, tokenProvider: i_2, timeout: Long?): Any? =
            throw UnsupportedOperationException("The chat SDK's own user connection is not in the tree")
    }
}
