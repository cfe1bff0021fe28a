/*
 * Display contract for a tax form screen that receives personal and address fields as strings and
 * the region as a TaxRegion value. Boolean setters toggle the visibility of optional fields,
 * buttons and declaration cards.
 */
package app.taxform;

import app.dac7.TaxRegion;

public interface TaxFormView {
    void setAddress(String address);
    void setBirthDate(String birthDate);
    void setBirthPlace(String birthPlace);
    void setBirthPlaceVisibility(boolean visible);
    void setCancelButtonVisibility(boolean visible);
    void setCity(String city);
    void setDeclarationButtonVisibility(boolean visible);
    void setDeclarationCardVisibility(boolean visible);
    void setFirstName(String firstName);
    /**
     * Sets the checked state, not visibility, unlike the other boolean setters.
     */
    void setHasNoTaxIdCheckboxChecked(boolean checked);
    void setHeaNumber(String heaNumber);
    void setLastName(String lastName);
    void setNotEligibleForDeclarationCardVisibility(boolean visible);
    void setSaveButtonVisibility(boolean visible);
    void setTaxIdVisibility(boolean visible);
    void setTaxNumber(String taxNumber);
    void setTaxRegion(TaxRegion taxRegion);
    void setTaxRegionVisibility(boolean visible);
    void setZipCode(String postcode);
}
