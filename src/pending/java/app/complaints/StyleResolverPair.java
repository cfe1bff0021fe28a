package app.complaints;

import app.chat.compose.f_2;
import app.chat.compose.s_2;
import ld0.l_2;
import ld0.p_2;

/**
 * Adapts a resolver and a mapper to s_2. Z forwards to the resolver and y to the mapper, with
 * arguments unchanged.
 */
public final class StyleResolverPair implements s_2 {
    public final l_2 mapper;
    public final p_2 resolver;

    public StyleResolverPair(p_2 resolver, l_2 mapper) {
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
