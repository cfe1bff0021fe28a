package dd;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;
import app.users.UserInitials;
import io.getstream.chat.android.models.User;

/** Compose's resource readers under the obfuscated name the decompiled composables call (R8 merged them): q stringResource, r stringResource with format arguments, m the chat SDK's initials of a user, u a value moved by a drag's vertical offset. */
public final class o_2 {
    private o_2() {
    }

    public static String q(int id, Composer composer) {
        return StringResources_androidKt.stringResource(id, composer, 0);
    }

    public static String r(int id, Object[] formatArgs, Composer composer) {
        return StringResources_androidKt.stringResource(id, formatArgs, composer, 0);
    }

    public static String m(User user) {
        return UserInitials.INSTANCE.of(user);
    }

    /**
     * A value moved by a drag's vertical offset (packed Offset): app.chat.handlers.ComposeBlockLambda
     * kind 14 reads its animated value through it.
     */
    public static float u(float value, long offset) {
        return value + Float.intBitsToFloat((int) offset);
    }
}
