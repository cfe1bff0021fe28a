/*
 * Renders an order state as styled text or replays ComplaintComposablesKt.ComplaintStatusHeader,
 * depending on kind. Kind 0 and any kind above 1 run the same steps. They build an annotated
 * string from stateTitleMain, add " - " and stateTitle in a second style when stateTitle is
 * non-empty, and pass the result to StyledText.e. Kind 1 forwards orderState to the header. The
 * first constructor fixes kind at 1, and the one taking a byte takes kind from i.
 */
package app.chat.compose3;

import app.complaint3.ComplaintComposablesKt;
import app.complaints.AnnotatedText;
import app.complaints.AnnotatedTextBuilder;
import app.orders2.OrderState2;
import app.ui.compose3.AppTheme;
import app.ui.compose3.StyledText;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import p1.ComposeUtils;
import theme.AppStyles;

public final class ErrorMessageRenderer implements Function2 {
    public final int kind;
    public final OrderState2 orderState;

    public ErrorMessageRenderer(OrderState2 orderState2, int i) {
        this.kind = 1;
        this.orderState = orderState2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                // Nothing is built unless composer.S returns true for the low bit together with
                // (intValue & 3) != 2; otherwise composer.V runs instead.
                if (composer.S(intValue & 1, (intValue & 3) != 2)) {
                    // Each composer.b0 call is matched by a later composer.p(false). This one is
                    // closed by the call after toAnnotatedString and the inner ones inside each
                    // branch, so both paths stay balanced.
                    composer.b0(-1260359050);
                    AnnotatedTextBuilder annotatedTextBuilder = new AnnotatedTextBuilder();
                    // pushAnnotation returns a marker that popTo receives in finally, so the first
                    // style is closed even if appending throws.
                    int pushAnnotation = annotatedTextBuilder.pushAnnotation(AppTheme.c(composer).h.a);
                    String str2;
                    try {
                        OrderState2 orderState2 = this.orderState;
                        String str = orderState2.stateTitleMain;
                        str2 = orderState2.stateTitle;
                        annotatedTextBuilder.appendRaw(str);
                    } finally {
                        annotatedTextBuilder.popTo(pushAnnotation);
                    }
                    // With stateTitleMain "Shipped" and stateTitle "late", the text becomes
                    // "Shipped - late" with the suffix in the second style; a null or empty
                    // stateTitle leaves just "Shipped".
                    if (str2 == null || str2.length() == 0) {
                        composer.b0(-1165123440);
                        composer.p(false);
                    } else {
                        composer.b0(-1165394442);
                        int pushAnnotation2 = annotatedTextBuilder.pushAnnotation(AppTheme.c(composer).j.a);
                        try {
                            annotatedTextBuilder.appendRaw(" - ".concat(str2));
                        } finally {
                            annotatedTextBuilder.popTo(pushAnnotation2);
                        }
                        composer.p(false);
                    }
                    AnnotatedText annotatedString = annotatedTextBuilder.toAnnotatedString();
                    composer.p(false);
                    // The style comes from AppStyles.a(composer).h; every other argument is a
                    // fixed value.
                    StyledText.e(annotatedString, null, AppStyles.a(composer).h, 0L, 0L, 0L, 0, false, 0, 0, null, null, null, composer, 0, 0, 524282);
                } else {
                    composer.V();
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                // Kind 1 does none of the text building and ignores the second invoke argument.
                ComplaintComposablesKt.ComplaintStatusHeader(this.orderState, composer2, ComposeUtils.J(1));
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                int intValue2 = (Integer) obj2;
                // These are the same steps as kind 0; only the integers passed to composer3.b0
                // differ, so a change to one branch needs the same change in the other.
                if (composer3.S(intValue2 & 1, (intValue2 & 3) != 2)) {
                    composer3.b0(2069034662);
                    AnnotatedTextBuilder annotatedTextBuilder2 = new AnnotatedTextBuilder();
                    int pushAnnotation3 = annotatedTextBuilder2.pushAnnotation(AppTheme.c(composer3).h.a);
                    String str4;
                    try {
                        OrderState2 orderState22 = this.orderState;
                        String str3 = orderState22.stateTitleMain;
                        str4 = orderState22.stateTitle;
                        annotatedTextBuilder2.appendRaw(str3);
                    } finally {
                        annotatedTextBuilder2.popTo(pushAnnotation3);
                    }
                    if (str4 == null || str4.length() == 0) {
                        composer3.b0(-1033119057);
                        composer3.p(false);
                    } else {
                        composer3.b0(-1033394864);
                        int pushAnnotation4 = annotatedTextBuilder2.pushAnnotation(AppTheme.c(composer3).j.a);
                        try {
                            annotatedTextBuilder2.appendRaw(" - ".concat(str4));
                        } finally {
                            annotatedTextBuilder2.popTo(pushAnnotation4);
                        }
                        composer3.p(false);
                    }
                    AnnotatedText annotatedString2 = annotatedTextBuilder2.toAnnotatedString();
                    composer3.p(false);
                    StyledText.e(annotatedString2, null, AppStyles.a(composer3).h, 0L, 0L, 0L, 0, false, 0, 0, null, null, null, composer3, 0, 0, 524282);
                } else {
                    composer3.V();
                }
                return Unit.INSTANCE;
        }
    }

    public ErrorMessageRenderer(OrderState2 orderState2, int i, byte b) {
        this.kind = i;
        this.orderState = orderState2;
    }
}
