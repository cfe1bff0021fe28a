/*
 * Adds a fixed serialVersionUID to lh0.b_2 and forwards all four constructor arguments unchanged.
 */
package pf03;

public final class a_2 extends lh0.b_2 {
    private static final long serialVersionUID = -2349253802798398038L;

    public a_2(String message, lh0.a_2 loc, String hint, lh0.a_2 otherLoc) {
        super(message, loc, hint, otherLoc);
    }
}
