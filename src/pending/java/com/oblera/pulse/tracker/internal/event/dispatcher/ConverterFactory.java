package com.oblera.pulse.tracker.internal.event.dispatcher;

import Go.BaseConverterFactory;
import Go.BodyConverter;
import retrofit2.Retrofit;

import Sn.MediaType;
import Sn.RequestBody;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import u5.MediaTypes;

class ConverterFactory extends BaseConverterFactory {
    static final MediaType APPLICATION_JSON = MediaTypes.parse("application/x-www-form-urlencoded");

    public ConverterFactory() {
    }

    @Override
    public BodyConverter<?> requestBodyConverter(Type type, Annotation[] annotations, Annotation[] parameterAnnotations, Retrofit retrofit) {
        // Only Batch gets a converter from this factory; every other type gets null.
        return (BodyConverter<?>)(type != null && type == Batch.class ? new RequestConverter() : null);
    }

    public static class RequestConverter implements BodyConverter<Batch> {
        public RequestConverter() {
        }

        @Override
        public RequestBody convert(Batch value) {
            // The body is the batch's JSON string with the APPLICATION_JSON media type; an empty
            // batch sends an empty body.
            String data = value.getJsonString();
            return RequestBody.create(ConverterFactory.APPLICATION_JSON, data);
        }
    }
}
