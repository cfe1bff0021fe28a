package app.chat.token;

import com.google.android.gms.internal.measurement.i4_2;

import wc0.q_2;

public final class TokenUtils {
    public static final TokenUtils INSTANCE = new TokenUtils();
    /**
     * Shared logger tagged "Chat:TokenUtils", created once with the singleton.
     */
    public static final q_2 logger = i4_2.u(INSTANCE, "Chat:TokenUtils");
}
