/*
 * A DeclarationState built with number 5, exposed as a shared static instance.
 */
package app.dac7;

import app.links.DeclarationState;

public final class Urgency extends DeclarationState {

    public static final Urgency instance = new Urgency(5);

    public Urgency(final int number) {
        super(number);
    }
}
