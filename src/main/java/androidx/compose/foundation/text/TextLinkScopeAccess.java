package androidx.compose.foundation.text;

import androidx.compose.ui.text.AnnotatedString;

/** Public view of TextLinkScope's module-internal restyling of its text by its annotators (app.lambdas.AccountPresenter). */
public final class TextLinkScopeAccess {
    private TextLinkScopeAccess() {
    }

    public static AnnotatedString applyAnnotators(TextLinkScope scope) {
        return scope.applyAnnotators$foundation_release();
    }
}
