/*
 * Unchecked exception carrying an ErrorDetail alongside a cause. The cause goes to the superclass
 * constructor, which derives the message from its toString, and is also kept in a field that
 * getCause returns.
 */
package app.sqlite;

public final class WrappedCauseException extends RuntimeException {
    public final Throwable cause;
    public final ErrorDetail detail;

    @Override // java.lang.Throwable
    public final Throwable getCause() {
        return this.cause;
    }

    public WrappedCauseException(ErrorDetail errorDetail, Throwable th) {
        super(th);
        this.detail = errorDetail;
        this.cause = th;
    }
}
