/*
 * A DeclarationState built with number 5, exposed as a shared static instance.
 */
package app.dac7;

import app.links.DeclarationState;

public final class Priority extends DeclarationState {

    public static final Priority instance = new Priority(5);

    public Priority(final int number) {
        super(number);
    }
}
