package com.oblera.scm.evrezo.model.deserializers;

import android.text.TextUtils;

import com.google.gson.m;
import com.google.gson.n_2;
import com.google.gson.o_2;
import com.google.gson.t_2;

import java.lang.reflect.Type;

public class IntegerDeserializer implements n_2<Integer> {

    @Override
    public Integer deserialize(o_2 json, Type typeOfT, m context) throws com.google.gson.u_2 {
        // Returns null, not zero, for a non-t_2 element, empty text or text that isn't a whole
        // int, such as "12.5" or "3000000000".
        if (json instanceof t_2) {
            final String value = json.d();
            try {
                if (!TextUtils.isEmpty(value)) {
                    return Integer.parseInt(value);
                }
            } catch (NumberFormatException e) {
            }
        }
        return null;
    }
}
