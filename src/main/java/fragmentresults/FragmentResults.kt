package fragmentresults

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener

/**
 * Fragment-ktx's fragment results as R8
 * left them, static and with the fragment first. A listener hears the results its fragment's
 * manager gets under the request key while that fragment is started.
 */
object FragmentResults {
    @JvmStatic
    fun setResultListener(fragment: Fragment, requestKey: String, listener: (String, Bundle) -> Any?) =
        fragment.setFragmentResultListener(requestKey) { key, bundle -> listener(key, bundle) }

    @JvmStatic
    fun listen(fragment: Fragment, requestKey: String, listener: (String, Bundle) -> Any?) =
        setResultListener(fragment, requestKey, listener)

    @JvmStatic
    fun send(result: Bundle, fragment: Fragment, requestKey: String) = fragment.setFragmentResult(requestKey, result)
}
