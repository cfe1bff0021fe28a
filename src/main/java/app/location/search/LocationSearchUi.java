/*
 * Exposes the location search screen's two composables as static Java methods. Each forwards its
 * arguments, in order, to the matching function of LocationSearchUiKt together with the caller's
 * composer and flag words. Both must be called during composition, because the composer is handed
 * straight on.
 */
package app.location.search;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.area.LabeledValue;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The location search screen's composables (LocationSearchUi.kt) under the class name the decompiled
 * callers use, taking the caller's composer: showToggleSection with its defaults mask, showSearchScreen
 * with all twelve arguments given (its two changed-flag words).
 */
public final class LocationSearchUi {
    /**
     * The private constructor leaves only the static forwarders.
     */
    private LocationSearchUi() {
    }

    /**
     * The defaults mask is passed on as given, so its set bits choose the Kotlin function's own
     * defaults.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void showToggleSection(Modifier modifier, LabeledValue title, List options, boolean isEnabled, Function1 onToggleChanged,
            Composer composer, int changed, int mask) {
        LocationSearchUiKt.showToggleSection(modifier, title, options, isEnabled, onToggleChanged, composer, changed, mask);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void showSearchScreen(LocationSearchUiState uiState, Function0 onLocationButtonClick, Function2 onLocationPicked,
            Function0 onSearchClick, Function1 onDistanceChanged, Function1 onLocationTextChanged, Function1 onLocationSuggestionSelected,
            Function0 onDistanceSelected, Function2 onCountySelected, Function0 onLocationSelected, Function0 onToggle,
            Function1 onAreaSelected, Composer composer, int changed, int changed1) {
        // The trailing 0 is the defaults mask: all twelve arguments are supplied, so none falls
        // back to a default.
        LocationSearchUiKt.showSearchScreen(uiState, onLocationButtonClick, onLocationPicked, onSearchClick, onDistanceChanged,
                onLocationTextChanged, onLocationSuggestionSelected, onDistanceSelected, onCountySelected, onLocationSelected, onToggle,
                onAreaSelected, composer, changed, changed1, 0);
    }
}
