/*
 * One listener type that takes both Volley's success and error callbacks for a DataModel response.
 */
package com.oblera.scm.evrezo.network.listener;

import com.android.volley.Response;
import com.oblera.scm.evrezo.model.DataModel;

public interface OnNetworkResponseListener<T extends DataModel> extends Response.ErrorListener, Response.Listener<T> {
}
