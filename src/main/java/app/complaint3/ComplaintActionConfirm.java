/*
 * Stateless event held as one shared INSTANCE: equals accepts any ComplaintActionConfirm, hashCode
 * is a fixed constant and toString gives the class name, so every instance compares and prints
 * alike.
 */
package app.complaint3;

public final class ComplaintActionConfirm implements ComplaintEvent {
    public static final ComplaintActionConfirm INSTANCE = new ComplaintActionConfirm();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return !(obj instanceof ComplaintActionConfirm) ? false : true;
    }

    @Override
    public final int hashCode() {
        return 1136817549;
    }

    @Override
    public final String toString() {
        return "ComplaintActionConfirm";
    }
}
