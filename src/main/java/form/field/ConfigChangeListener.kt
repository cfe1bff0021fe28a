/*
 * Holds a config-change observer and a string resolver, passing 6 and false to its base
 * constructor.
 */
package form.field

import app.form2.ConfigChangeObserver
import app.resources.StringResolver as Resources2
import com.google.android.gms.internal.ads.kx_2

class ConfigChangeListener(
    val configChangeObserver: ConfigChangeObserver,
    val resources: Resources2
) : kx_2(6, false)
