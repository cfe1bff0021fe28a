package app.complaint3;

import androidx.compose.runtime.Composer;
import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The complaint composables as the decompiled Kotlin previews call them (app.complaints.LambdaDispatcher
 * kinds 15 and 17), with the caller's composer, changed flags and defaults mask: Kotlin source cannot hand
 * a composer to a composable, so these hand the call on unchanged.
 */
public final class ComplaintCalls {
    private ComplaintCalls() {
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void ComplaintActionsSection(boolean isSecondaryDialog, List availableActions, Function0 onDismissRequest,
            Function1 onSecondary1Click, Function1 onSecondary2Click, Composer composer, int changed, int mask) {
        ComplaintComposablesKt.ComplaintActionsSection(isSecondaryDialog, availableActions, onDismissRequest, onSecondary1Click,
                onSecondary2Click, composer, changed, mask);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void ComplaintDetailsScreen(ComplaintManagementUiState uiState, Function1 onTransitionClick, Function0 onNavigateBack,
            Function1 onSecondary1Click, Function1 onSecondary2Click, Composer composer, int changed, int mask) {
        ComplaintComposablesKt.ComplaintDetailsScreen(uiState, onTransitionClick, onNavigateBack, onSecondary1Click, onSecondary2Click,
                composer, changed, mask);
    }
}
