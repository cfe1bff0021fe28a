/*
 * Collects image settings in mutable fields and produces an h_2 from them in build(). A builder
 * starts empty, with defaults from d9.d_2.a, or copies an existing h_2; the copy keeps that
 * request's lifecycle, resolved size resolver and scale only for the same context. build() fills
 * unset data, size, color space, headers, parameters, tags, lifecycle, size resolver and scale
 * from fallbacks. setTag and reset() change the state that build() reads.
 */
package app.imageloader2;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import eg0.w_2;

import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.Headers;

import xc0.t_2;
import xc0.y_2;

/**
 * A mutable builder for image requests.
 */
public final class ImageRequestBuilder {
    public o9.p_2 tagBuilder;
    public c9.e_2 colorSpaceValue;
    public final Context context;
    public b_2 defaults;
    /**
     * Null in a fresh builder or after reset(), in which case build() searches the context for a
     * LifecycleOwner.
     */
    public Lifecycle lifecycle;
    public Headers.Builder headersBuilder;
    public final LinkedHashMap parameters;
    /**
     * Set explicitly and preferred by build() over sizeResolverOverride; reset() clears only the
     * override, so this value survives a reset.
     */
    public z8.h_2 sizeResolver;
    public z8.f_2 scale;
    public z8.h_2 sizeResolverOverride;
    public z8.f_2 scaleOverride;
    public Object data;
    public a9.a_2 transitionFactory;
    public n8.c_2 fetcherFactory;
    public z8.d_2 size;
    public List transformations;
    public p8.h_2 precision;
    public final boolean allowHardware;
    public final boolean allowRgb565;

    /**
     * @param context A context that will be used to resolve missing fields.
     */
    public ImageRequestBuilder(Context context) {
        this.context = context;
        defaults = d9.d_2.a;
        data = null;
        transitionFactory = null;
        fetcherFactory = null;
        size = null;
        precision = null;
        transformations = t_2.a;
        colorSpaceValue = null;
        headersBuilder = null;
        parameters = null;
        allowHardware = true;
        allowRgb565 = true;
        tagBuilder = null;
        sizeResolver = null;
        scale = null;
        lifecycle = null;
        sizeResolverOverride = null;
        scaleOverride = null;
    }

    /**
     * Headers go into a fresh OkHttp builder made from the request's headers, so headers added
     * here do not alter the request's Headers object.
     */
    public ImageRequestBuilder(h_2 request, Context context) {
        this.context = context;
        defaults = request.B;
        data = request.b;
        transitionFactory = request.c;
        fetcherFactory = request.d;
        c_2 definedOptions = request.A;
        size = definedOptions.d;
        precision = request.g;
        transformations = request.h;
        colorSpaceValue = definedOptions.c;
        headersBuilder = request.j.newBuilder();
        parameters = y_2.U(request.k.a);
        allowHardware = request.l;
        allowRgb565 = request.o;
        n_2 requestTags = request.z;
        tagBuilder = new o9.p_2(requestTags);
        sizeResolver = definedOptions.a;
        scale = definedOptions.b;
        // Lifecycle and resolved values are only reused for the same context
        if (request.a == context) {
            lifecycle = request.w;
            sizeResolverOverride = request.x;
            scaleOverride = request.y;
        } else {
            lifecycle = null;
            sizeResolverOverride = null;
            scaleOverride = null;
        }
    }

    /**
     * Stores value together with its toString() under key, and a null value gives a null string. A
     * builder with no tag builder first gets a new o9.p_2(2), so tagging also works on a fresh
     * builder.
     */
    public static void setTag(ImageRequestBuilder builder, String key, Object value) {
        String str;
        if (value == null) {
            str = null;
        } else {
            str = value.toString();
        }
        o9.p_2 tagBuilder = builder.tagBuilder;
        if (tagBuilder == null) {
            tagBuilder = new o9.p_2(2);
            builder.tagBuilder = tagBuilder;
        }
        tagBuilder.a.put(key, new m(value, str));
    }

    /**
     * Create a new request from this builder.
     */
    public h_2 build() {
        Headers headers;
        Object obj = data;
        // Null data becomes j_2.a, so build() never passes null data on.
        if (obj == null) {
            obj = j_2.a;
        }
        a9.a_2 transition = transitionFactory;
        n8.c_2 fetcherFactory2 = fetcherFactory;
        b_2 defaults2 = defaults;
        Bitmap.Config config = defaults2.g;
        z8.d_2 size2 = size;
        // An unset size falls back to defaults.f and an unset color space to defaults.e.
        if (size2 == null) {
            size2 = defaults2.f;
        }
        p8.h_2 precision = this.precision;
        List transformations = this.transformations;
        c9.e_2 colorSpace = colorSpaceValue;
        if (colorSpace == null) {
            colorSpace = defaults2.e;
        }
        Headers.Builder builder = headersBuilder;
        // A fresh builder has no headers builder and gets d9.e_2.c; a copy always builds its own
        // headers.
        if (builder != null) {
            headers = builder.build();
        } else {
            headers = null;
        }
        if (headers == null) {
            headers = d9.e_2.c;
        } else {
            Bitmap.Config[] configArr = d9.e_2.a;
        }
        LinkedHashMap linkedHashMap = parameters;
        n_2 tags = null;
        // A null parameter map, as in a fresh builder, yields p_2.b instead of a new p_2.
        p_2 requestParameters = linkedHashMap == null ? null : new p_2(vt.n_2.i(linkedHashMap));
        if (requestParameters == null) {
            requestParameters = p_2.b;
        }
        boolean allowHardwareDefault = defaults.h;
        defaults.getClass();
        b_2 defaults3 = defaults;
        a_2 interceptor = defaults3.i;
        a_2 interceptor2 = defaults3.j;
        a_2 interceptor3 = defaults3.k;
        w_2 dispatcher = defaults3.a;
        w_2 dispatcher2 = defaults3.b;
        w_2 dispatcher3 = defaults3.c;
        w_2 dispatcher4 = defaults3.d;
        Lifecycle lifecycle2 = lifecycle;
        Context context = this.context;
        if (lifecycle2 == null) {
            // Unwrap the context until a lifecycle owner is found
            Context unwrap = context;
            // Walks base contexts until one implements LifecycleOwner. For example, a
            // ContextWrapper around such an owner stops after one unwrap step, while reaching a
            // context that is neither an owner nor a wrapper ends with null.
            while (true) {
                if (unwrap instanceof LifecycleOwner) {
                    lifecycle2 = ((LifecycleOwner) unwrap).getLifecycle();
                    break;
                }
                if (!(unwrap instanceof ContextWrapper)) {
                    lifecycle2 = null;
                    break;
                }
                unwrap = ((ContextWrapper) unwrap).getBaseContext();
            }
            // With no owner in the chain GlobalLifecycle is used, so lifecycle2 is never null when
            // passed on below.
            if (lifecycle2 == null) {
                lifecycle2 = GlobalLifecycle.INSTANCE;
            }
        }
        z8.h_2 resolvedSizeResolver = sizeResolver;
        if (resolvedSizeResolver == null) {
            resolvedSizeResolver = sizeResolverOverride;
            if (resolvedSizeResolver == null) {
                resolvedSizeResolver = new z8.c_2(context);
            }
        }
        // Scale follows the same order as the resolver: explicit, then override, then FIT when
        // sizeResolver is not a z8.i_2. For example, a fresh builder with neither set gets
        // z8.c_2(context) and FIT.
        z8.f_2 resolvedScale = scale;
        if (resolvedScale == null) {
            resolvedScale = scaleOverride;
            if (resolvedScale == null) {
                z8.i_2 typedResolver = sizeResolver instanceof z8.i_2 ? (z8.i_2) sizeResolver : null;
                if (typedResolver != null) {
                    throw null;
                }
                resolvedScale = z8.f_2.FIT;
            }
        }
        o9.p_2 tagBuilder = this.tagBuilder;
        if (tagBuilder != null) {
            tags = new n_2(vt.n_2.i(tagBuilder.a));
        }
        if (tags == null) {
            tags = n_2.b;
        }
        // The final c_2 receives the builder's own sizeResolver, scale, colorSpaceValue and size
        // as set, null where unset, not the resolved values.
        return new h_2(this.context, obj, transition, fetcherFactory2, config, size2, precision, transformations, colorSpace, headers, requestParameters, allowHardware, allowHardwareDefault, false, allowRgb565, interceptor, interceptor2, interceptor3, dispatcher, dispatcher2, dispatcher3, dispatcher4, lifecycle2, resolvedSizeResolver, resolvedScale, tags, new c_2(sizeResolver, scale, colorSpaceValue, size), this.defaults);
    }

    /**
     * Clears the lifecycle and the resolved size resolver and scale.
     */
    public final void reset() {
        // Afterwards build() resolves the lifecycle from the context again and, for resolver and
        // scale, uses only explicitly set values before its fallbacks.
        lifecycle = null;
        sizeResolverOverride = null;
        scaleOverride = null;
    }
}
