package com.google.android.gms.internal.ads;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * R8's merged view binding of two screens: the root and fourteen views
 * in the order the screens pass them, b..p; the callers cast each to its view type. Kind 2 is the
 * search form (SearchActivity: root, ad type and advertiser type dropdowns, category selector,
 * category helper, parameters progress, loading view, location selector, parameter list, price
 * range, search button, its container, the scroll view, sorting type, toolbar); kind 3 the email to
 * the seller (SendEmailActivity: root, ad name, agree and copy check boxes, divider, image, loading
 * view, message, name, phone layout, phone field, scroll view, seller name, send button, toolbar).
 */
public final class f80_2 implements ViewBinding {
    public final Object b;
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f;
    public final Object g;
    public final Object h;
    public final Object i;
    public final Object j;
    public final Object k;
    public final Object l;
    public final Object m;
    public final Object n;
    public final Object o;
    public final Object p;
    public final int kind;

    public f80_2(Object b, Object c, Object d, Object e, Object f, Object g, Object h, Object i, Object j,
            Object k, Object l, Object m, Object n, Object o, Object p, int kind) {
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
        this.m = m;
        this.n = n;
        this.o = o;
        this.p = p;
        this.kind = kind;
    }

    @Override
    public View getRoot() {
        return (View) b;
    }
}
