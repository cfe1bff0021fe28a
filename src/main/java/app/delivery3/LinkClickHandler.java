package app.delivery3;

import app.billing.OpenUrl;
import androidx.compose.ui.text.AnnotatedString;
import checkoutintent.OpenTerms;
import kotlin.collections.CollectionsKt;
import app.links.HighlightInfoLink;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * Handles a tap at a character offset in annotated text. Variant 0 looks for a "clickable"
 * annotation and opens the highlight info URL. Any other variant looks for "link" and sends
 * OpenTerms.
 */
public final class LinkClickHandler implements Function1 {
    public final int orderType;
    public final Function1 reviewType;
    public final AnnotatedString annotatedText;

    public LinkClickHandler(AnnotatedString annotatedText, Function1 action, int variant) {
        this.orderType = variant;
        this.annotatedText = annotatedText;
        this.reviewType = action;
    }

    @Override
    public final Object invoke(Object offsetArg) {
        int offset = ((Number) offsetArg).intValue();
        switch (this.orderType) {
            case 0:
                // The range is offset..offset, so only annotations covering that exact position
                // count. When there is none, nothing is sent.
                if (CollectionsKt.firstOrNull(this.annotatedText.getStringAnnotations("clickable", offset, offset)) != null) {
                    this.reviewType.invoke(new OpenUrl(HighlightInfoLink.highlightInfo));
                }
                break;
            default:
                if (CollectionsKt.firstOrNull(this.annotatedText.getStringAnnotations("link", offset, offset)) != null) {
                    this.reviewType.invoke(OpenTerms.INSTANCE);
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
