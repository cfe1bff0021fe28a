package report;

import androidx.compose.runtime.Composer;

import app.chat.compose3.OfferComponents;
import app.complaint2.ComplaintFormUiState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The order complaint form (OfferComponents.ProblemReportForm) under the made-up name the decompiled
 * composables call it by, with the composer passed explicitly (app/chat/ui3/ChatScreenLambda's form
 * preview).
 */
public final class ProblemReportScreen {
    private ProblemReportScreen() {
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void problemReportForm(ComplaintFormUiState uiState, Function1 onProblemTypeChange, Function1 onDescriptionChange,
            Function0 onAddFile, Function1 onRemoveFile, Function0 onSubmit, Function0 onDismiss, Function0 onMoreInfo,
            Composer composer, int changed) {
        OfferComponents.ProblemReportForm(uiState, onProblemTypeChange, onDescriptionChange, onAddFile, onRemoveFile, onSubmit,
                onDismiss, onMoreInfo, composer, changed);
    }
}
