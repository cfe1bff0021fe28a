/*
 * Replays one of three two-string calls chosen by kind: OfferComponents.LabelValueRow,
 * OfferComponents.OfferMessageRow, or TextPairPreview.r. The two-argument constructor always gives
 * kind 2, and the four-argument one takes kind from i2 and drops i.
 */
package app.chat.compose3;

import androidx.compose.ui.tooling.PreviewActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import p1.ComposeUtils;
import preview.TextPairPreview;

public final class TextPreviewLambda implements Function2 {
    public final int kind;
    public final String first;
    public final String second;

    public TextPreviewLambda(String str, String str2) {
        this.kind = 2;
        this.first = str;
        this.second = str2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        String str = this.second;
        String str2 = this.first;
        Composer composer = (Composer) obj;
        // obj2 is unboxed before the switch, so every kind needs a non-null Integer as its second
        // argument even though only kind 2 reads it.
        int intValue = (Integer) obj2;
        switch (this.kind) {
            case 0:
                OfferComponents.LabelValueRow(str2, str, composer, ComposeUtils.J(7));
                return unit;
            case 1:
                OfferComponents.OfferMessageRow(str2, str, composer, ComposeUtils.J(1));
                return unit;
            default:
                int i = PreviewActivity.p;
                // TextPairPreview.r runs only when composer.S returns true; otherwise composer.V
                // runs.
                if (composer.S(intValue & 1, (intValue & 3) != 2)) {
                    TextPairPreview.r(str2, str, composer);
                } else {
                    composer.V();
                }
                return unit;
        }
    }

    public TextPreviewLambda(String str, String str2, int i, int i2) {
        this.kind = i2;
        this.first = str;
        this.second = str2;
    }
}
