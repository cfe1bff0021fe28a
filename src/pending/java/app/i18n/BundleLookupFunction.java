/*
 * Java Function over a fixed key whose index picks the ResourceBundleMessageSource helper: index 0
 * expects a ResourceBundle and calls h with the key, and any other index expects a Locale and
 * calls f; an input of the wrong type throws ClassCastException.
 */
package app.i18n;

import com.networknt.schema.i18n.ResourceBundleMessageSource;

import java.util.Locale;
import java.util.ResourceBundle;
import java.util.function.Function;

public final class BundleLookupFunction implements Function {
    public final int index;
    public final String key;

    public BundleLookupFunction(String key, int index) {
        this.index = index;
        this.key = key;
    }

    @Override
    public final Object apply(Object obj) {
        String key = this.key;
        switch (this.index) {
            case 0:
                return ResourceBundleMessageSource.h(key, (ResourceBundle) obj);
            default:
                return ResourceBundleMessageSource.f(key, (Locale) obj);
        }
    }
}
