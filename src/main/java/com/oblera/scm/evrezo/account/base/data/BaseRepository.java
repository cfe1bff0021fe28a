/*
 * Base for repositories that turn a Retrofit call into an RxJava ObservableOnSubscribe. The call
 * runs synchronously on whatever thread subscribes. Each outcome becomes either the response body
 * followed by completion, or an error built by the API manager's network helper.
 */
package com.oblera.scm.evrezo.account.base.data;

import com.oblera.scm.evrezo.base.rest.APIManagerInterface;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import retrofit2.Call;
import retrofit2.Response;

public abstract class BaseRepository {

    protected final APIManagerInterface evrezoAPIInterface;

    public BaseRepository(APIManagerInterface evrezoAPIInterface) {
        this.evrezoAPIInterface = evrezoAPIInterface;
    }


    protected <T> ObservableOnSubscribe<T> createOnSubscribe(Call<T> call) {
        return new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> emitter)
                    throws Exception {
                // Without connectivity the request is never sent, and a no-connection error is
                // emitted instead.
                if (evrezoAPIInterface.networkUtil().isConnectingToInternet()) {
                    try {
                        Response<T> response = call.execute();
                        // A non-2xx response becomes the helper's REST exception built from that
                        // response. Any exception in the try block, such as an I/O failure,
                        // becomes the generic network error.
                        if (response.isSuccessful()) {
                            emitter.onNext(response.body());
                            emitter.onComplete();
                        } else {
                            emitter.onError(evrezoAPIInterface.networkUtil().
                                    restException(response));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        emitter.onError(evrezoAPIInterface.networkUtil().commonNetworkException());
                    }
                } else {
                    emitter.onError(evrezoAPIInterface.networkUtil().noConnectionException());
                }
            }
        };
    }
}
