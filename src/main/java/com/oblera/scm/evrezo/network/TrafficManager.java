package com.oblera.scm.evrezo.network;

import android.content.Context;
import android.net.Uri;

import java.io.File;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.oblera.scm.evrezo.config.ApiEndpoint;
import com.oblera.scm.evrezo.model.DataModel;
import com.oblera.scm.evrezo.network.request.APINetworkRequest;
import com.oblera.scm.evrezo.network.request.APIRequest;

import app.config2.ApiEndpoints;

/**
 * The older screens' network queue (Volley), which {@code M.getTrafficManager()} hands out: an
 * {@link APIRequest} goes to its endpoint's URL, its query parameters in the URL and its body
 * parameters in the form body, and the answer is read into the endpoint's model. The template
 * endpoints answer under the setting {@code apiTemplatesUrl}, the PHP ones under {@code apiV1Url};
 * an endpoint written as a whole URL keeps its path on the settings' site root. A request is
 * tagged with its endpoint and request id, by which {@link #cancelRequest} finds it.
 */
public class TrafficManager {

    private final Context context;
    private final RequestQueue requestQueue;
    private final ApiEndpoints settings = new ApiEndpoints();

    public TrafficManager(Context context) {
        this.context = context.getApplicationContext();
        // Volley.newRequestQueue's setup also links the Apache HTTP client stack, which this host lacks: the same queue
        // (a disk cache, HttpURLConnection) made directly.
        this.requestQueue = new RequestQueue(new DiskBasedCache(new File(this.context.getCacheDir(), "volley")),
                new BasicNetwork(new HurlStack()));
        this.requestQueue.start();
    }

    @SuppressWarnings("unchecked")
    public <T extends DataModel> void doRequest(APIRequest<T> apiRequest) {
        ApiEndpoint endpoint = apiRequest.getEndpoint();
        if (apiRequest.shouldCancelSameRequests()) {
            cancelRequest(endpoint, apiRequest.getRequestId());
        }
        APINetworkRequest<T> request = new APINetworkRequest.Builder<T>()
                .apiRequest(apiRequest)
                .method(endpoint.getMethod() == 1 ? Request.Method.POST : Request.Method.GET)
                .url(url(apiRequest))
                .withClass((Class<T>) endpoint.getModel())
                .listener(apiRequest.getListener())
                .retryPolicy(new DefaultRetryPolicy())
                .priority(Request.Priority.NORMAL)
                .build();
        request.setTag(tag(endpoint, apiRequest.getRequestId()));
        requestQueue.add(request);
    }

    public void cancelRequest(ApiEndpoint endpoint, Object requestId) {
        requestQueue.cancelAll(tag(endpoint, requestId));
    }

    /** The image loader of the older lists and views, set up on first use. */
    public ImageLoader getImageLoader() {
        ImageLoader imageLoader = ImageLoader.getInstance();
        if (!imageLoader.isInited()) {
            imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        }
        return imageLoader;
    }

    private String url(APIRequest<?> apiRequest) {
        ApiEndpoint endpoint = apiRequest.getEndpoint();
        String url;
        if (!endpoint.isTemplateOrPhpBased()) {
            Uri named = Uri.parse(endpoint.getPath());
            url = settings.siteUrl + named.getEncodedPath().replaceFirst("^/", "");
        } else if (endpoint.isTemplateBased()) {
            url = settings.apiTemplatesUrl + endpoint.getPath();
        } else {
            url = settings.apiV1Url + endpoint.getPath();
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (RequestParameter parameter : apiRequest.getRequestParameters()) {
            if (parameter.getType() == RequestParameter.Type.QUERY) {
                for (String value : parameter.getValues()) {
                    builder.appendQueryParameter(parameter.getValues().size() > 1 ? parameter.getKey() + "[]" : parameter.getKey(), value);
                }
            }
        }
        return builder.build().toString();
    }

    private static String tag(ApiEndpoint endpoint, Object requestId) {
        return (endpoint + "/" + requestId).intern();
    }
}
