package com.oblera.scm.evrezo.model.deserializers;

import ah.i_2;

import ch0.a_2;

import com.google.gson.m;
import com.google.gson.n_2;
import com.google.gson.o_2;
import com.google.gson.t_2;

import java.lang.reflect.Type;

import x4.b_2;

public class PairDeserializer implements n_2<b_2<String, String>> {
    /**
     * Only the first two comma-separated parts are kept: "a,b,c" gives (a, b). "a" and "a," have
     * no second part and yield null.
     */
    private static b_2<String, String> fromCommaSeparatedStrings(String json) {
        final String[] parts = json.split(",");
        try {
            final String first = parts[0];
            final String second = parts[1];
            return new b_2<String, String>(first, second);
        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
            a_2.a.getClass();
            i_2.n();
            return null;
        }
    }

    @Override
    public b_2<String, String> deserialize(
            o_2 jsonElement, Type type, m jsonDeserializationContext)
            throws com.google.gson.u_2 {
        if (jsonElement instanceof t_2) {

            final String value = jsonElement.d();
            // Empty text gives null here, as does any element that isn't a t_2.
            if (value.equals("")) return null;
            return fromCommaSeparatedStrings(value);
        }
        return null;
    }

}
