/*
 * Stand-in for the push service's device token (Google Play services' instance id, which Firebase
 * Messaging asks through `FirebaseInstanceIdInternal` when a component holds one): no Play services and
 * no push server here. Registered as a Firebase component in the manifest, so the real
 * `FirebaseMessaging.getInstance().token` answers this device's token: a random one made on first
 * use and kept in the app's preferences, as an installation keeps its token.
 */
package push

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.components.Dependency
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal
import java.util.UUID

class PushTokenSource(private val context: Context) : FirebaseInstanceIdInternal {
    private val preferences get() = context.getSharedPreferences("push_token_stand_in", Context.MODE_PRIVATE)

    override fun getId(): String = token.substringBefore(':')

    @Synchronized
    override fun getToken(): String = preferences.getString("token", null)
        ?: (UUID.randomUUID().toString() + ":" + UUID.randomUUID()).also { preferences.edit().putString("token", it).apply() }

    override fun getTokenTask(): Task<String> = Tasks.forResult(token)

    @Synchronized
    override fun deleteToken(senderId: String, scope: String) {
        preferences.edit().remove("token").apply()
    }

    override fun addNewTokenListener(listener: FirebaseInstanceIdInternal.NewTokenListener) {}

    /** The registrar the manifest names on Firebase's component discovery service. */
    class Registrar : ComponentRegistrar {
        override fun getComponents(): List<Component<*>> = listOf(
            Component.builder(FirebaseInstanceIdInternal::class.java)
                .add(Dependency.required(FirebaseApp::class.java))
                .factory { PushTokenSource(it.get(FirebaseApp::class.java).applicationContext) }
                .build(),
        )
    }
}
