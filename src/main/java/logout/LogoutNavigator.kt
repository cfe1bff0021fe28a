package logout

import android.content.Context
import android.content.Intent
import auth.AuthIntentFactory

/**
 * Missing from the first commit (app.auth2.LogoutUseCase calls it last): once the session is
 * cleared, the user is taken to the login screen.
 */
class LogoutNavigator(private val context: Context) {

    fun navigateToLogin(unit: Unit) {
        // The context is the application's, so the screen starts in a new task.
        context.startActivity(AuthIntentFactory.createLoginIntent(context).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
