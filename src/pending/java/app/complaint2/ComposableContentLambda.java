/*
 * Renders composable content for the stored ContentState when called with a Composer and an int of
 * flags. Kind 0 draws a CardButton unless the composer allows skipping; kind 1 draws the
 * SearchViewModel content.
 */
package app.complaint2;

import app.ui.compose3.CardButton;

import app.ui.compose3.ContentState;

import kotlin.jvm.functions.Function2;

import runtime.ComposeUtils;

import androidx.compose.runtime.Composer;

import app.scaffold.SearchViewModel;

import kotlin.Unit;

public final class ComposableContentLambda implements Function2 {
    public final int kind;
    public final ContentState stateHolder;

    public ComposableContentLambda(ContentState stateHolder) { this.kind = 0;
        this.stateHolder = stateHolder; }

    // The int argument is not stored; this constructor always selects kind 1.
    public ComposableContentLambda(ContentState stateHolder,int kind) { this.kind = 1;
        this.stateHolder = stateHolder; }

    @Override
    public final Object invoke(Object f1,Object n1) {
        switch (kind) {
            case 0:
            {
                Composer c=(Composer) f1;
                // The second argument must be a boxed Integer, otherwise the cast throws
                // ClassCastException.
                int n= (int) n1;
                if (c.shouldExecute(
                        n&1,(n&3)!=2)) { CardButton.render(stateHolder,
                                                null,null,c,6,6); }
                else {
                    // When shouldExecute returns false, the rest of this group is skipped and the
                    // earlier output stays in place.
                    c.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default:
            {
                Composer f=(Composer) f1;
                // The incoming flags n1 are ignored here; the flags come from the constant 7
                // alone.
                int n=ComposeUtils.updateChangedFlags(7);
                SearchViewModel.render(stateHolder,f,n);
                return Unit.INSTANCE;
            }
        }
    }
}
