package com.oblera.pulse.tracker.internal.config;

import Go.S_2;
import Go.j_2;
import Go.k_2;

import Sn.L_2;

import com.oblera.pulse.tracker.internal.repository.Configuration;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * Custom factory for Retrofit, to add custom parsing of Configuration class.
 */
class ConverterFactory extends j_2 {

    private final String configurationName;

    public ConverterFactory(final String configurationName) {
        this.configurationName = configurationName;
    }

    /**
     * We parse only requests to {@link Configuration} class, using custom {@link ResponseConverter}.
     */
    @Override
    public k_2 responseBodyConverter(final Type type, final Annotation[] annotations, final S_2 retrofit) {
        // Only the exact Configuration type gets the custom converter; any other type returns
        // null. The delegate converts the whole body as a ConfigurationEnvelope, which is a map
        // keyed by configuration name.
        if (type != null && type == Configuration.class && retrofit != null) {
            return new ResponseConverter(retrofit.d(this, ConfigurationEnvelope.class, annotations), configurationName);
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
    public static class ResponseConverter implements k_2 {

        private final k_2 delegate;
        private final String configurationName;

        public ResponseConverter(final k_2 delegate, final String configurationName) {
            this.delegate = delegate;
            this.configurationName = configurationName;
        }

        @Override
        public Object convert(final Object value) {
            // This throws ClassCastException if the value is not an L_2.
            return convert((L_2) value);
        }

        /**
         * Extracts only needed part (for 'this' configuration) from the envelope.
         */
        public Configuration convert(final L_2 value) {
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
