/*
 * Lets Retrofit turn a Batch parameter into an HTTP request body holding the batch's JSON string.
 */
package com.oblera.pulse.tracker.internal.event.dispatcher;

import retrofit2.Converter;
import retrofit2.Retrofit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

class ConverterFactory extends Converter.Factory {
    static final MediaType APPLICATION_JSON = MediaType.parse("application/x-www-form-urlencoded");

    public ConverterFactory() {
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] annotations, Annotation[] parameterAnnotations, Retrofit retrofit) {
        // Any type other than Batch gets null, which Retrofit takes as this factory declining so
        // another converter can be tried.
        return (Converter<?, RequestBody>)(type != null && type == Batch.class ? new RequestConverter() : null);
    }

    public static class RequestConverter implements Converter<Batch, RequestBody> {
        public RequestConverter() {
        }

        @Override
        public RequestBody convert(Batch value) {
            String data = value.getJsonString();
            // An empty batch gives an empty body; the media type comes from the APPLICATION_JSON
            // field.
            return RequestBody.create(ConverterFactory.APPLICATION_JSON, data);
        }
    }
}
