/*
 * Validation error carrying the list of DAC7 user declaration request errors. Its equality and
 * hash rest only on errorList, so two instances with equal lists are interchangeable.
 */
package app.validation;

import java.util.ArrayList;

import app.dac7.Dac7UserDeclarationRequestError;

public final class Dac7ValidationError extends ErrorResponseConverter {

    public final ArrayList<Dac7UserDeclarationRequestError> errorList;

    public Dac7ValidationError(ArrayList<Dac7UserDeclarationRequestError> errorList) {
        this.errorList = errorList;
    }

    @Override
    public final String toString() {
        return "Dac7ValidationError(errorList=" + errorList + ")";
    }

    @Override
    public final int hashCode() {
        return errorList.hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        // The same reference is equal at once; otherwise only another Dac7ValidationError with an
        // equal list matches.
        if (this != obj) {
            if (obj instanceof Dac7ValidationError) {
                Dac7ValidationError dacValidationError = (Dac7ValidationError) obj;
                if (errorList.equals(dacValidationError.errorList)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
