/*
 * Java Function that binds a ResourceBundleMessageSource and a Locale and applies them to a String
 * input: index 0 passes source, locale and input to the static helper c, and any other index
 * passes them to b. A non-String input throws ClassCastException at the cast.
 */
package app.i18n;

import com.networknt.schema.i18n.ResourceBundleMessageSource;

import java.util.Locale;
import java.util.function.Function;

public final class MessageLookupFunction implements Function {
    public final int index;
    public final ResourceBundleMessageSource messageSource;
    public final Locale locale;

    public MessageLookupFunction(ResourceBundleMessageSource resourceBundleMessageSource, Locale locale, int index) {
        this.index = index;
        this.messageSource = resourceBundleMessageSource;
        this.locale = locale;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.index) {
            case 0:
                return ResourceBundleMessageSource.c(this.messageSource, this.locale, (String) obj);
            default:
                return ResourceBundleMessageSource.b(this.messageSource, this.locale, (String) obj);
        }
    }
}
