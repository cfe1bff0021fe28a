/*
 * Display contract for a declaration screen. Boolean setters toggle buttons, the card, an alert
 * and the radio group's state, and string setters fill in the email, company name and tax number.
 */
package app.taxform;

public interface DeclarationView2 {
    void setSaveButtonVisibility(boolean visibile);
    void setDeclarationButtonVisibility(boolean visibile);
    void setRadioGroupNotSelectedErrorVisibility(boolean visible);
    void setRadioGroupEnabled(boolean enabled);
    void setCancelButtonVisibility(boolean visibile);
    void setEmailAddressInDescription(String emailAddress);
    void setCompanyName(String companyName);
    void setTaxNumber(String taxNumber);
    void setDeclarationCardViewVisibility(boolean visible);
    void setDeclarationIsPermanentAlertVisibility(boolean visible);
}
