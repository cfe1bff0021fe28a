package app.dialogs;

/**
 * The Hilt entry point of the highlight info sheet: HighlightInfoDialog2
 * casts its component to it before reading the singleton component; the fragment component
 * implements it. It declares nothing, as the dialog reads nothing through it.
 */
public interface HighlightInfoDialogInjector {
}
