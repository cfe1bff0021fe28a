/*
 * Parser state for f_2 whose kind chooses the codes it checks. Kind 0 tests 4 and 3 and moves on
 * to b_2 code 4. Any other kind tests 4, 15, 20 and 3 and moves on to b_2 code 18. While
 * parser.a.c(22) holds, it reinstalls itself and returns each j() result through f_2.b.
 */
package pf03;

public final class d_2 implements g_2 {
    public final int a;
    public final f_2 c;
    public final th0.d_2 b;

    public d_2(f_2 parser, th0.d_2 token, int kind) {
        this.a = kind;
        this.c = parser;
        this.b = token;
    }

    @Override
    public final mh0.g_2 a() {
        f_2 parser = this.c;
        th0.d_2 token = this.b;
        switch (this.a) {
            case 0:
                if (parser.a.c(22)) {
                    parser.e = new d_2(parser, token, 0);
                    return f_2.b(parser, (th0.e_2) parser.a.j());
                } else if (!parser.a.c(4, 3)) {
                    parser.c.d(new b_2(parser, 4));
                    // When nothing matches, the b_2 is pushed via parser.c.d instead of becoming
                    // parser.e.
                    return parser.c(true, false);
                } else {
                    parser.e = new b_2(parser, 4);
                    return f_2.a(parser, token.b);
                }
            default:
                if (parser.a.c(22)) {
                    parser.e = new d_2(parser, token, 1);
                    return f_2.b(parser, (th0.e_2) parser.a.j());
                } else if (!parser.a.c(4, 15, 20, 3)) {
                    parser.c.d(new b_2(parser, 18));
                    return parser.c(true, false);
                } else {
                    parser.e = new b_2(parser, 18);
                    return f_2.a(parser, token.b);
                }
        }
    }
}
