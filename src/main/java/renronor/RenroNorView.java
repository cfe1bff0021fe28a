/*
 * View contract with two switches: visibility of the whole view and enabling of the contact
 * button.
 */
package renronor;

public interface RenroNorView {
	void setViewVisibility(boolean isVisible);
	void setContactButtonEnabled(boolean isEnabled);
}
