/*
 * Holds the two login scopes, email and public_profile, as one Kotlin list.
 */
package app.di;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class LoginScopes {
    public static final List SCOPES = CollectionsKt.listOf(new String[]{"email", "public_profile"});
}
