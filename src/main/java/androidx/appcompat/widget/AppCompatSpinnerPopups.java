package androidx.appcompat.widget;

/**
 * Public view of AppCompatSpinner's package-private popup members, for the spinner's global layout
 * listeners that R8 merged into app.ui.adview.DescriptionLayoutListener (kinds 4 and 5).
 */
public final class AppCompatSpinnerPopups {
    private AppCompatSpinnerPopups() {
    }

    public static boolean isPopupShowing(AppCompatSpinner spinner) {
        return spinner.getInternalPopup().isShowing();
    }

    public static void showPopup(AppCompatSpinner spinner) {
        spinner.showPopup();
    }

    /** The spinner dropdown's computeContentWidth(); popup must be a spinner's dropdown. */
    public static void computeContentWidth(ListPopupWindow popup) {
        ((AppCompatSpinner.DropdownPopup) popup).computeContentWidth();
    }
}
