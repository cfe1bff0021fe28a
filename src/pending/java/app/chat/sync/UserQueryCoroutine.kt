package app.chat.sync

import io.getstream.chat.android.models.User

internal suspend fun userQueryCoroutine(id: Int, arg: User) {
    val userId = arg.id
    when (id) {
        0 -> {
            // Id 0 selects this call; any other value selects the other.
            pd.d_2.v().b.r(userId).await()
        }

        else -> {
            pd.d_2.v().b.s(userId).await()
        }
    }
}
