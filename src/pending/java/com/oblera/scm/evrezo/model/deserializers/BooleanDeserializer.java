package com.oblera.scm.evrezo.model.deserializers;

import com.google.gson.m;
import com.google.gson.n_2;
import com.google.gson.o_2;
import com.google.gson.t_2;

import java.lang.reflect.Type;

public class BooleanDeserializer implements n_2<Boolean> {

    @Override
    public Boolean deserialize(
            o_2 jsonElement, Type type, m jsonDeserializationContext)
            throws com.google.gson.u_2 {
        final String value;

        if (jsonElement instanceof t_2) {
            value = jsonElement.d();
        }else{
            value = null;
        }

        // Only "1", "t", "true" or "yes" (any case) give TRUE; other text, null or a non-t_2
        // element give FALSE, never null.
        return "1".equals(value) || "t".equalsIgnoreCase(value)
                || "true".equalsIgnoreCase(value) || "yes".equalsIgnoreCase(value) ? Boolean.TRUE : Boolean.FALSE;
    }
}
