package com.oblera.scm.evrezo.model.deserializers;

import com.google.gson.m;
import com.google.gson.n_2;
import com.google.gson.o_2;
import com.google.gson.t_2;

import java.lang.reflect.Type;

public class LongDeserializer implements n_2<Long> {

    @Override
    public Long deserialize(o_2 json, Type typeOfT, m context) throws com.google.gson.u_2 {
        final t_2 primitive = json.c();
        try {
            // All whitespace is stripped first, so "1 250 000" parses as 1250000; other non-digit
            // text such as "1,250" gives null.
            return Long.parseLong(primitive.d().replaceAll("\\s+", ""));
        } catch (NumberFormatException nfe) {
            return null;
        }
    }
}
