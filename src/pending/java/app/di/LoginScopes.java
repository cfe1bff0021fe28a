package app.di;

import java.util.List;

import lists.ListUtils;

public abstract class LoginScopes {
    /**
     * Fixed scope list, built once: "email" and "public_profile".
     */
    public static final List SCOPES = ListUtils.of(new String[]{"email", "public_profile"});
}
