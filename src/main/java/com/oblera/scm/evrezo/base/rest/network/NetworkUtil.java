/*
 * Holds a Context and the error-message parser so it can check connectivity and build the app's
 * three network exception types. The exception methods only build and return an exception. The
 * caller decides whether to throw it or emit it.
 */
package com.oblera.scm.evrezo.base.rest.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.oblera.scm.evrezo.base.rest.error.RestErrorMessageFactory;
import com.oblera.scm.evrezo.base.rest.exception.CommonNetworkException;
import com.oblera.scm.evrezo.base.rest.exception.NoConnectionException;
import com.oblera.scm.evrezo.base.rest.exception.RestException;

import javax.inject.Inject;

import retrofit2.Response;

public class NetworkUtil {
    private Context context;
    private RestErrorMessageFactory restErrorMessageFactory;

    @Inject
    public NetworkUtil(Context context, RestErrorMessageFactory restErrorMessageFactory) {
        this.context = context;
        this.restErrorMessageFactory = restErrorMessageFactory;
    }

    public boolean isConnectingToInternet() {

        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, which counts as
        // offline. isConnectedOrConnecting also counts a network that is still being set up as
        // available.
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    public NoConnectionException noConnectionException() {

        return new NoConnectionException(context);
    }

    public CommonNetworkException commonNetworkException() {

        return new CommonNetworkException(context);
    }

    /**
     * Any parsing failure in RestErrorMessageFactory surfaces here, such as a missing field or an
     * empty error list. In that case no RestException is returned.
     */
    public RestException restException(Response response) throws Exception {
        return new RestException(restErrorMessageFactory.restErrorMessage(response));
    }
}
