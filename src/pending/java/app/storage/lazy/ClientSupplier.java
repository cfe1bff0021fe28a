/*
 * On each invoke(), returns either one of seventeen static no-argument results or a freshly built
 * OkHttpClient, chosen by the integer passed to the constructor. Kinds 0 to 16 forward to the
 * imported storage classes. Every other kind, negatives included, builds a new client, so each
 * invoke() on such a supplier yields a distinct client.
 */
package app.storage.lazy;

import com.braze.storage.v0_2;
import com.braze.storage.w0_2;
import com.braze.storage.y0_2;
import com.braze.storage.y_2;
import com.braze.storage.z0_2;

import kotlin.jvm.functions.Function0;

import network.NetworkInterceptor;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

public final class ClientSupplier implements Function0 {
    // Selects which call invoke() makes
    public final int kind;

    public ClientSupplier(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return v0_2.b();
            case 1:
                return v0_2.c();
            case 2:
                return v0_2.d();
            case 3:
                return v0_2.a();
            case 4:
                return w0_2.f();
            case 5:
                return w0_2.d();
            case 6:
                return w0_2.h();
            case 7:
                return w0_2.i();
            case 8:
                return w0_2.j();
            case 9:
                return y_2.a();
            case 10:
                return y_2.b();
            case 11:
                return y0_2.e();
            case 12:
                return y0_2.d();
            case 13:
                return y0_2.a();
            case 14:
                return y0_2.b();
            case 15:
                return z0_2.a();
            case 16:
                return z0_2.b();
            default:
                // A new interceptor and dispatcher are made on every call, so no client built here
                // shares its request queue or limits with another.
                NetworkInterceptor interceptor = new NetworkInterceptor();
                Dispatcher dispatcher = new Dispatcher();
                // Allow as many concurrent requests per host as in total
                dispatcher.setMaxRequestsPerHost(dispatcher.getMaxRequests());
                // Added as a network interceptor, it runs for each request OkHttp sends on the
                // wire, including redirects and retries, rather than once per application call.
                return new OkHttpClient.Builder().dispatcher(dispatcher).addNetworkInterceptor(interceptor).build();
        }
    }
}
