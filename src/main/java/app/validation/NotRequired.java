/*
 * AdViewData outcome that carries no data, used through INSTANCE.
 */
package app.validation;

public final class NotRequired extends AdViewData {

    public static final NotRequired INSTANCE = new NotRequired();
}
