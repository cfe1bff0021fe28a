package com.oblera.pulse.tracker.internal.config;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

import com.oblera.pulse.tracker.internal.repository.Configuration;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * Custom factory for Retrofit, to add custom parsing of Configuration class.
 */
class ConverterFactory extends Converter.Factory {

    private final String configurationName;

    public ConverterFactory(final String configurationName) {
        this.configurationName = configurationName;
    }

    /**
     * We parse only requests to {@link Configuration} class, using custom {@link ResponseConverter}.
     */
    @Override
    public Converter responseBodyConverter(final Type type, final Annotation[] annotations, final Retrofit retrofit) {
        // Only the exact Configuration type gets the custom converter; any other type returns
        // null. The delegate converts the whole body as a ConfigurationEnvelope, which is a map
        // keyed by configuration name.
        if (type != null && type == Configuration.class && retrofit != null) {
            return new ResponseConverter(retrofit.nextResponseBodyConverter(this, ConfigurationEnvelope.class, annotations), configurationName);
        }
        return null;
    }

    /**
     * Wrapper class for Retrofit to map key in JSON to an object.
     */
    public static class ConfigurationEnvelope extends HashMap<String, Configuration> {

        private ConfigurationEnvelope() {
        }

        @Override
        public String toString() {
            return "ConfigurationEnvelope" + super.toString();
        }
    }

    /**
     * Custom converter that intercepts deserialized objects to perform additional custom parsing.
     */
    public static class ResponseConverter implements Converter {

        private final Converter delegate;
        private final String configurationName;

        public ResponseConverter(final Converter delegate, final String configurationName) {
            this.delegate = delegate;
            this.configurationName = configurationName;
        }

        @Override
        public Object convert(final Object value) throws java.io.IOException {
            // This throws ClassCastException if the value is not an ResponseBody.
            return convert((ResponseBody) value);
        }

        /**
         * Extracts only needed part (for 'this' configuration) from the envelope.
         */
        public Configuration convert(final ResponseBody value) throws java.io.IOException {
            // If the body is {"app-a": {...}, "app-b": {...}} and configurationName is "app-b",
            // only the "app-b" object is returned. A null envelope or a missing key gives null.
            ConfigurationEnvelope envelope = (ConfigurationEnvelope) delegate.convert(value);
            if (envelope != null) {
                Configuration configuration = envelope.get(configurationName);
                if (configuration != null) {
                    return configuration;
                }
            }
            return null;
        }
    };

}
