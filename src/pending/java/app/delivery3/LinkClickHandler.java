package app.delivery3;

import app.billing.OpenUrl;
import app.category6.OpenLink;
import app.links.HighlightInfoLink;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * Handles a tap at a character offset in annotated text. Variant 0 looks for a "clickable"
 * annotation and opens the highlight info URL. Any other variant looks for "link" and sends
 * OpenLink.
 */
public final class LinkClickHandler implements Function1 {
    public final int orderType;
    public final Function1 reviewType;
    public final n3.h_2 annotatedText;

    public LinkClickHandler(n3.h_2 annotatedText, Function1 action, int variant) {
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
                // count. When D0 yields null, nothing is sent.
                if (xc0.o_2.D0(this.annotatedText.b("clickable", offset, offset)) != null) {
                    this.reviewType.invoke(new OpenUrl(HighlightInfoLink.highlightInfo));
                }
                break;
            default:
                if (xc0.o_2.D0(this.annotatedText.b("link", offset, offset)) != null) {
                    this.reviewType.invoke(OpenLink.INSTANCE);
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
