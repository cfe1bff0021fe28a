package xc0;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Kotlin's empty list object (kotlin.collections.EmptyList) under the obfuscated name the decompiled files read it by: a. */
public final class t_2 {
    public static final List<Object> a = CollectionsKt.emptyList();

    private t_2() {
    }
}
