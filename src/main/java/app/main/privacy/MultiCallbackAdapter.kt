/*
 * A single adapter that fills several RxJava roles and the SQLite helper factory role. Each role
 * casts target to the type it needs, so a target of the wrong type fails only when that role is
 * used. As a factory it builds a framework helper. As Consumer and Action it invokes a wrapped
 * callback. As Function it returns a ValueReturnHandler's value. As SingleOnSubscribe it runs the
 * presenter's subscribe under runBlocking.
 */
package app.main.privacy

import android.content.Context
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import kotlinx.coroutines.runBlocking as launchBlocking
import app.events4.FormPresenter
import app.form2.LoadingChangeEvent as LoadingEvent
import app.savedsearch4.SearchListingPresenter as SavedSearchListingPresenter
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

class MultiCallbackAdapter(val id: Int, val target: Any?) :
    Function<Any, Any>,
    Consumer<Any>,
    SingleOnSubscribe<Any>,
    SupportSQLiteOpenHelper.Factory,
    Action {

    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        // The context comes from target, not from the configuration.
        val context = target as Context
        val name = configuration.name
        val callback = configuration.callback
        // A null or empty name throws before any helper is made.
        if (name == null || name.length == 0) {
            throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.")
        }
        // The rebuilt configuration keeps the name and callback and sets useNoBackupDirectory and
        // allowDataLossOnRecovery to true.
        return FrameworkSQLiteOpenHelperFactory().create(
            SupportSQLiteOpenHelper.Configuration(context, name, callback, true, true),
        )
    }

    override fun accept(p0: Any) {
        // Every wrapped callback is a one-argument function; the id only tells them apart.
        @Suppress("UNCHECKED_CAST")
        (target as (Any?) -> Any?).invoke(p0)
    }

    /**
     * p0 is cast to Unit, so only Unit input passes, and the result is the handler's stored
     * Vertical.
     */
    override fun apply(p0: Any): Any = (target as ValueReturnHandler).invoke(p0 as Unit)

    override fun subscribe(emitter: SingleEmitter<Any>) {
        val presenter = target as SavedSearchListingPresenter
        // runBlocking holds the subscribing thread until the suspending subscribe call completes.
        launchBlocking { presenter.subscribe(emitter) }
    }

    /**
     * Id 6 runs the wrapped one-argument callback (the consent gate's timer); any other id signals
     * the end of loading with LoadingEvent(false).
     */
    override fun run() {
        when (id) {
            6 -> @Suppress("UNCHECKED_CAST") (target as (Any?) -> Any?).invoke(Unit)
            else -> (target as FormPresenter).loadingChangeObserver.onNext(LoadingEvent(false))
        }
    }
}
