package com.oblera.scm.evrezo.utils;

import com.oblera.scm.evrezo.base.model.PhoneModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The account's validated phones as the forms list them.
 */
public final class AccountUtil {

    private AccountUtil() {
    }

    /** The numbers of the validated phones, in their order; none for a missing list. */
    public static List<String> convertValidPhonesToStringArray(List<PhoneModel> phones) {
        List<String> numbers = new ArrayList<>();
        if (phones != null) {
            for (PhoneModel phone : phones) {
                if (phone != null && phone.getNumber() != null) {
                    numbers.add(phone.getNumber());
                }
            }
        }
        return numbers;
    }
}
