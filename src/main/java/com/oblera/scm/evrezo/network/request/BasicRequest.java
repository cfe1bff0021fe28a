/*
 * Common base for the app's Volley requests. It keeps the model class, the APIRequest and the
 * listener, and lets a per-request priority override Volley's default.
 */
package com.oblera.scm.evrezo.network.request;

import com.android.volley.Request;
import com.oblera.scm.evrezo.model.DataModel;
import com.oblera.scm.evrezo.network.listener.OnNetworkResponseListener;

public abstract class BasicRequest<T extends DataModel> extends Request<T> {

	
    public static String hash;
    protected APIRequest<T> apiRequest;
	protected Class<T> clazz;
	protected OnNetworkResponseListener<T> listener;
	
	public BasicRequest(int method, String url, Class<T> clazz, APIRequest<T> apiRequest, OnNetworkResponseListener<T> listener) {
		// Volley gets the listener only as its error listener; successes reach it through each
		// subclass's deliverResponse.
		super(method, url, listener);
		this.clazz = clazz;
		this.apiRequest = apiRequest;
		this.listener = listener;

	}
	/** The queue's order for this request (Volley reads it through getPriority); null leaves Volley's default. */
	private Priority priority;

	public void setPriority(Priority priority) {
		this.priority = priority;
	}

	@Override
	public Priority getPriority() {
		return priority != null ? priority : super.getPriority();
	}

	public Class<T> getModelClass() {
		return clazz;
	}
	
	public APIRequest<T> getApiRequest() {	
		return apiRequest;
	}
	
	public String toString() {
		// Relies on APIRequest.toString for the request details.
		return "BasicRequest{apiRequest=" + apiRequest + ", clazz=" + clazz + "}";
	}
}
