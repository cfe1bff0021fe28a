/*
 * Composable content for the search screen's price range section, invoked with a Composer and an
 * Integer of change flags. Kind 0 renders PriceComponents.PriceRangeSection for the captured
 * PriceRange, with a SwitchLambda tagged 24 built from the activity and ComposeView. Any other
 * kind passes a new kind-0 instance through d_2.d into AttachmentUi.appTheme, so the section is
 * drawn inside that call.
 */
package app.search.ui;

import androidx.compose.ui.platform.ComposeView;

import app.chat.ui4.AttachmentUi;
import app.complaint.SwitchLambda;
import app.pricefilter.PriceComponents;
import app.pricefilter.PriceRange;

import com.oblera.scm.evrezo.ui.search.view.SearchActivity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

import x1.d_2;

public final class SearchScreenLambda implements Function2 {
    public final int kind;
    public final PriceRange viewModel;
    public final SearchActivity activity;
    public final ComposeView composeView;
    public SearchScreenLambda(PriceRange viewModel, SearchActivity activity, ComposeView composeView, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.activity = activity;
        this.composeView = composeView;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        int kind2 = kind;
        Unit unit = Unit.INSTANCE;
        ComposeView composeView2 = composeView;
        SearchActivity activity2 = activity;
        PriceRange viewModel2 = viewModel;
        Composer composer = (Composer) arg0;
        int force = (Integer) arg1;
        switch (kind2) {
            case 0: {
                int $changed = SearchActivity.DEFAULT_VALUE;
                // shouldExecute receives whether the low two bits of force differ from 2, together
                // with bit 0; when it declines, skipToGroupEnd skips the body.
                if (composer.shouldExecute((force & 3) != 2, force & 1)) {
                    // The SwitchLambda is rebuilt only if activity or composeView changed or the
                    // remembered slot is still empty; otherwise PriceRangeSection gets the same
                    // callback object across recompositions.
                    boolean invalid$iv = composer.changed(activity2);
                    boolean invalid$iv2 = invalid$iv | composer.changed(composeView2);
                    Object it$iv = composer.rememberedValue();
                    Object it$iv2 = it$iv;
                    if (invalid$iv2 || it$iv == Composer.Companion.getEmpty()) {
                        it$iv2 = new SwitchLambda(24, activity2, composeView2);
                        composer.updateRememberedValue(it$iv2);
                    }
                    Function1 function1 = (Function1) it$iv2;
                    PriceComponents.PriceRangeSection(viewModel2, function1, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
            } break;
            default: {
                int $changed = SearchActivity.DEFAULT_VALUE;
                if (composer.shouldExecute((force & 3) != 2, force & 1)) {
                    AttachmentUi.appTheme(48, composer, d_2.d(-1953498626, composer, new SearchScreenLambda(viewModel2, activity2, composeView2, 0)), false);
                } else {
                    composer.skipToGroupEnd();
                }
            }
        }
        return unit;
    }
}
