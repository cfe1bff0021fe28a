/*
 * Builds an e_2 from an index via c0_2.j or from text, passing 0 in both cases.
 */
package pf02;

import q.c0_2;

public class f_2 extends e_2 {
    public f_2(int index) {
        super(c0_2.j(index, "An unknown field for index "), 0);
    }

    public f_2(String message) {
        super(message, 0);
    }
}
