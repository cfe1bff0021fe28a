/*
 * Parser state for f_2 with two modes, fixed by the constructor used. Mode 0 adds each j() result
 * to a list while parser.a.c(22) holds. On 15, 20 or 3 it installs a mode-1 state sharing that
 * list. Otherwise it returns the first buffered entry through f_2.b or, if there is none, goes
 * through b_2 code 1. Mode 1 returns buffered entries one per call, then delegates to a new
 * b_2(parser, 1).
 */
package pf03;

import java.util.LinkedList;
import java.util.List;

public final class c_2 implements g_2 {
    public final int a;
    public final f_2 b;
    public final List c;

    public c_2(f_2 parser) {
        this.a = 0;
        this.b = parser;
        this.c = new LinkedList();
    }

    @Override
    public final mh0.g_2 a() {
        switch (this.a) {
            case 0: {
                LinkedList tokens = (LinkedList) this.c;
                f_2 parser = this.b;
                if (parser.a.c(22)) {
                    // Buffer the token and keep reading
                    tokens.add((th0.e_2) parser.a.j());
                    // For example, 22, 22, 15 buffers two entries before the handoff.
                    return a();
                } else if (!parser.a.c(15, 20, 3)) {
                    if (!tokens.isEmpty()) {
                        return f_2.b(parser, (th0.e_2) tokens.remove(0));
                    }
                    parser.c.d(new b_2(parser, 1));
                    return parser.c(true, true);
                } else {
                    // Buffered tokens are handed on to the next state
                    parser.e = new c_2(parser, tokens);
                    return f_2.a(parser, parser.a.l().a);
                }
            }
            default: {
                List tokens = this.c;
                f_2 parser = this.b;
                return !tokens.isEmpty() ? f_2.b(parser, (th0.e_2) tokens.remove(0)) : new b_2(parser, 1).a();
            }
        }
    }

    public c_2(f_2 parser, LinkedList tokens) {
        this.a = 1;
        this.b = parser;
        this.c = tokens;
    }
}
