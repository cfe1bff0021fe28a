/*
 * Adapts one two-argument function and one one-argument function to the s_2 interface. Z passes
 * both of its arguments to resolver, y passes its value to mapper, and each returns the function's
 * result unchanged.
 */
package app.complaints;

import app.chat.compose.f_2;
import app.chat.compose.s_2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class StyleResolverPair implements s_2 {
    public final Function1 mapper;
    public final Function2 resolver;

    public StyleResolverPair(Function2 resolver, Function1 mapper) {
        this.resolver = resolver;
        this.mapper = mapper;
    }

    @Override
    public final Object Z(f_2 keyColors, Object cont) {
        return this.resolver.invoke(keyColors, cont);
    }

    @Override
    public final Object y(Object value) {
        return this.mapper.invoke(value);
    }
}
