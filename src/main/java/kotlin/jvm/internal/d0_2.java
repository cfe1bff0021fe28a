package kotlin.jvm.internal;

/**
 * Kotlin's Ref.IntRef under R8's name: a captured int the decompiled blocks write as a (androidx.lifecycle.o0_2 kind 19
 * keeps the last unread counts in two).
 */
public final class d0_2 {
    public int a;
}
