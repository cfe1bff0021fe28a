/*
 * Keeps three values of independent types in public final fields that the constructor sets once.
 */
package com.oblera.scm.evrezo.utils;

/**
 * Three values handed back together.
 */
public class Triplet<F, S, T> {
    public final F first;
    public final S second;
    public final T third;

    public Triplet(F first, S second, T third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
