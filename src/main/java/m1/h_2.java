package m1;

import androidx.compose.runtime.Composer;

/** material3's internal getString(Strings) under the obfuscated name the decompiled composables call (j: the string of a resource id). */
public final class h_2 {
    private h_2() {
    }

    public static String j(int id, Composer composer) {
        return StringCalls.materialString(id, composer, 0);
    }
}
