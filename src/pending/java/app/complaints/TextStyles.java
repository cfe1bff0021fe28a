/*
 * Holds a fixed set of style entries built once in the static initializer, each pairing a
 * two-argument function with a one-argument mapper. The o_2 entries are built with a leading
 * argument of 1. The StyleResolverPair entries hold their two functions directly and expose them
 * through s_2. resolveOrDefault looks a value up through any s_2 and falls back to FALSE when
 * nothing is found.
 */
package app.complaints;

import app.chat.compose.f_2;
import app.chat.compose.s_2;
import app.chat.ui.o_2;

public abstract class TextStyles {
    public static final o_2 style1;
    public static final o_2 style10;
    public static final o_2 style11;
    public static final o_2 style12;
    public static final o_2 style13;
    public static final o_2 style14;
    public static final o_2 style15;
    public static final StyleResolverPair style16;
    public static final StyleResolverPair style17;
    public static final StyleResolverPair style18;
    public static final StyleResolverPair style19;
    public static final o_2 style2;
    public static final o_2 style20;
    public static final o_2 style21;
    public static final StyleResolverPair style22;
    public static final StyleResolverPair style23;
    public static final StyleResolverPair style24;
    public static final o_2 style25;
    public static final o_2 style26;
    public static final o_2 style27;
    public static final StyleResolverPair style28;
    public static final StyleResolverPair style29;
    public static final o_2 style3;
    public static final StyleResolverPair style30;
    public static final o_2 style4;
    public static final o_2 style5;
    public static final o_2 style6;
    public static final o_2 style7;
    public static final o_2 style8;
    public static final o_2 style9;

    static {
        new o_2(1, new k80.d_2((byte) 0, 28), new mb0.b_2(18));
        // StyleResolver kinds 0 to 28 each appear exactly once in this block, and StyleMapper
        // kinds 0 to 17 likewise, so no two entries share a resolver or a mapper kind.
        style1 = new o_2(1, new StyleResolver(5), new StyleMapper(0));
        style2 = new o_2(1, new StyleResolver(17), new StyleMapper(12));
        style3 = new o_2(1, new StyleResolver(24), new StyleMapper(14));
        style4 = new o_2(1, new StyleResolver(26), new StyleMapper(15));
        style5 = new o_2(1, new StyleResolver(3), new mb0.b_2(27));
        style6 = new o_2(1, new StyleResolver(14), new StyleMapper(8));
        style7 = new o_2(1, new StyleResolver(25), new StyleMapper(16));
        style8 = new o_2(1, new StyleResolver(27), new StyleMapper(17));
        style9 = new o_2(1, new StyleResolver(28), new mb0.b_2(17));
        style10 = new o_2(1, new k80.d_2((byte) 0, 29), new mb0.b_2(19));
        style11 = new o_2(1, new StyleResolver(0), new mb0.b_2(20));
        style12 = new o_2(1, new StyleResolver(1), new mb0.b_2(21));
        style13 = new o_2(1, new StyleResolver(2), new mb0.b_2(22));
        style14 = new o_2(1, new StyleResolver(4), new mb0.b_2(23));
        new o_2(1, new StyleResolver(6), new mb0.b_2(24));
        style15 = new o_2(1, new StyleResolver(7), new mb0.b_2(25));
        // style16 is the only entry built from shared singletons. ColorOrNullLookup is its
        // resolver, so through this entry a swatch value of 16 resolves to FALSE.
        style16 = new StyleResolverPair(ColorOrNullLookup.INSTANCE, ColorOrNullMapper.INSTANCE);
        style17 = new StyleResolverPair(new StyleResolver(8), new mb0.b_2(26));
        style18 = new StyleResolverPair(new StyleResolver(9), new mb0.b_2(28));
        style19 = new StyleResolverPair(new StyleResolver(10), new mb0.b_2(29));
        style20 = new o_2(1, new StyleResolver(11), new StyleMapper(1));
        style21 = new o_2(1, new StyleResolver(12), new StyleMapper(2));
        style22 = new StyleResolverPair(new StyleResolver(13), new StyleMapper(3));
        style23 = new StyleResolverPair(new StyleResolver(15), new StyleMapper(4));
        style24 = new StyleResolverPair(new StyleResolver(16), new StyleMapper(5));
        style25 = new o_2(1, new StyleResolver(18), new StyleMapper(6));
        style26 = new o_2(1, new StyleResolver(19), new StyleMapper(7));
        style27 = new o_2(1, new StyleResolver(20), new StyleMapper(9));
        style28 = new StyleResolverPair(new StyleResolver(21), new StyleMapper(10));
        style29 = new StyleResolverPair(new StyleResolver(22), new StyleMapper(11));
        style30 = new StyleResolverPair(new StyleResolver(23), new StyleMapper(13));
    }

    /**
     * Returns FALSE when attrId is null or when lookup.Z(name, attrId) returns null, and otherwise
     * returns the lookup's result. name goes first and attrId second, so with style16 as the
     * lookup, attrId reaches ColorOrNullLookup as its swatch argument and must be an r_2.
     */
    public static final Object resolveOrDefault(Object attrId, s_2 lookup, f_2 name) {
        Object saved;
        return (attrId == null || (saved = lookup.Z(name, attrId)) == null) ? Boolean.FALSE : saved;
    }
}
