/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer: accept forwards its value to the
 * stored handler, and the index picks which concrete type the handler is cast to before the call.
 * Indices 0 to 3 expect PictureResultHandler, 8 and 19 PrivacyResultHandler, 24 LambdaDispatcher,
 * 25 and 26 AdsListCallback, 27 and 28 SearchCallback, and 4 to 7, 9 to 18 and 20 to 23
 * AccountEventHandler. Callers must pair index and handler to match, because a mismatch throws
 * ClassCastException when accept runs, not at construction.
 */
package app.account2;

import app.complaint.SwitchLambda;

import app.conversation.ui2.SearchCallback;

import ad.recommendations.callbacks.AdsListCallback;

import app.handlers.LambdaDispatcher;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.functions.Function1;

public final class ConsumerDispatcher implements Consumer {
    public final int index;
    /**
     * Held as Function1 but cast to a narrower type in every case of accept; the constructor
     * checks nothing.
     */
    public final Function1 handler;

    public ConsumerDispatcher(int index, Function1 handler) {
        this.index = index;
        this.handler = handler;
    }

    @Override
    public final void accept(Object obj) {
        Function1 function1 = this.handler;
        switch (this.index) {
            // Example: AccountPictureClickListener passes index 2 with a PictureResultHandler, so
            // a success value is cast through this case and handed to that handler's invoke.
            case 0:
                ((PictureResultHandler) function1).invoke(obj);
                return;
            case 1:
                ((PictureResultHandler) function1).invoke(obj);
                return;
            case 2:
                ((PictureResultHandler) function1).invoke(obj);
                return;
            case 3:
                ((PictureResultHandler) function1).invoke(obj);
                return;
            case 4:
                ((AccountEventHandler) function1).invoke(obj);
                return;
            case 5:
                ((AccountEventHandler) function1).invoke(obj);
                return;
            case 6:
                ((AccountEventHandler) function1).invoke(obj);
                return;
            case 7:
                ((AccountEventHandler) function1).invoke(obj);
                return;
            case 8:
                ((PrivacyResultHandler) function1).invoke(obj);
                return;
            case 9:
                ((AccountEventHandler) function1).invoke(obj);
                return;
            case 10:
                ((AccountEventHandler) function1).invoke(obj);
                return;
            case 11:
                ((AccountEventHandler) function1).invoke(obj);
                return;
            case 12:
                ((AccountEventHandler) function1).invoke(obj);
                return;
            case 13:
                ((AccountEventHandler) function1).invoke(obj);
                return;
            case 14:
                ((AccountEventHandler) function1).invoke(obj);
                return;
            case 15:
                ((AccountEventHandler) function1).invoke(obj);
                return;
            case 16:
                ((AccountEventHandler) function1).invoke(obj);
                return;
            case 17:
                ((AccountEventHandler) function1).invoke(obj);
                return;
            case 18:
                ((AccountEventHandler) function1).invoke(obj);
                return;
            case 19:
                ((PrivacyResultHandler) function1).invoke(obj);
                return;
            case 20:
                ((AccountEventHandler) function1).invoke(obj);
                return;
            case 21:
                ((AccountEventHandler) function1).invoke(obj);
                return;
            case 22:
                ((AccountEventHandler) function1).invoke(obj);
                return;
            case 23:
                ((AccountEventHandler) function1).invoke(obj);
                return;
            case 24:
                ((LambdaDispatcher) function1).invoke(obj);
                return;
            case 25:
                ((AdsListCallback) function1).invoke(obj);
                return;
            case 26:
                ((AdsListCallback) function1).invoke(obj);
                return;
            case 27:
                ((SearchCallback) function1).invoke(obj);
                return;
            case 28:
                ((SearchCallback) function1).invoke(obj);
                return;
            // Default also receives any unlisted value, such as 29 or a negative index, and
            // expects app.complaint.SwitchLambda as the handler.
            default:
                ((SwitchLambda) function1).invoke(obj);
                return;
        }
    }
}
