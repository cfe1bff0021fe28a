/*
 * ErrorResponseConverter variant with no data, shared through INSTANCE.
 */
package app.validation;

public final class EmptyValidation extends ErrorResponseConverter {

    public static final EmptyValidation INSTANCE = new EmptyValidation();
}
