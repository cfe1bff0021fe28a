package app.ui.callbacks;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;

/**
 * An immutable link holding a KotlinType and another n_2, forming a chain (kotlin-reflect's subtype path node).
 */
public final class n_2 {
    public final KotlinType a;
    public final n_2 b;

    public n_2(KotlinType a, n_2 b) {
        this.a = a;
        this.b = b;
    }
}
