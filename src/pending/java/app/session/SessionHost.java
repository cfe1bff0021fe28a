/*
 * Concrete FullScreenGalleryPresenter that passes its context, two coroutine scope holders, a
 * timeout provider, a push listener, an edit binding, a countdown scope, a search view model and a
 * q_2 instance straight to the superclass constructor in the same order. It adds no state or
 * behaviour of its own.
 */
package app.session;

import android.content.Context;

import androidx.lifecycle.q_2;

import app.chat.push.PushEventListener;

import app.scope.CoroutineScopeHolder;

import countdown.CountdownCoroutineScope;

import imageedit.ImageEditBinding;

import search.SearchViewModel;

import timeout.TimeoutCoroutineProvider;

public final class SessionHost extends FullScreenGalleryPresenter {
    public SessionHost(Context context, CoroutineScopeHolder coroutineScope, CoroutineScopeHolder backgroundCoroutineScope, TimeoutCoroutineProvider timeoutCoroutineProvider, PushEventListener pushEventListener, ImageEditBinding editDataProvider, CountdownCoroutineScope countdownCoroutineScope, SearchViewModel threadListLoader, q_2 inactivityProcessor) {
        super(context, coroutineScope, backgroundCoroutineScope, timeoutCoroutineProvider, pushEventListener, editDataProvider, countdownCoroutineScope, threadListLoader, inactivityProcessor);
    }
}
