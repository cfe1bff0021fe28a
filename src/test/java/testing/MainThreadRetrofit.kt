package testing

import org.robolectric.annotation.Implements
import org.robolectric.util.ReflectionHelpers

/**
 * The host as a device is for Retrofit: on Android (`java.vm.name` "Dalvik") Retrofit hands a `Call`'s answers to the
 * main thread, under Robolectric's JVM to OkHttp's. The older screens update their views in those callbacks, so tests of
 * them take this shadow (with `instrumentedPackages = ["retrofit2"]`): Retrofit's platform is set up as on the JVM, then
 * its callback executor is Android's, the main looper.
 */
@Implements(className = "retrofit2.Platform", isInAndroidSdk = false)
class MainThreadRetrofit {
    companion object {
        @JvmStatic
        fun __staticInitializer__() {
            val platform = Class.forName("retrofit2.Platform")
            ReflectionHelpers.callStaticMethod<Any>(platform, "__staticInitializer__")
            val executor = Class.forName("retrofit2.AndroidMainExecutor").getDeclaredConstructor().apply { isAccessible = true }
            ReflectionHelpers.setStaticField(platform, "callbackExecutor", executor.newInstance())
        }
    }
}
