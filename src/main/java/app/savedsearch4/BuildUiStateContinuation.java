/*
 * Holds the suspended state of ListingViewModel.buildUiState so the method can pick up where it
 * paused. The L$ fields keep a Map, a LinkedHashMap, a Vertical and SearchParameters across a
 * suspension, result receives the resumed value, and label carries the step.
 */
package app.savedsearch4;

import com.oblera.scm.evrezo.ui.listing.model.SearchParameters;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import vertical.Vertical;

import java.util.LinkedHashMap;
import java.util.Map;

public final class BuildUiStateContinuation extends ContinuationImpl {
    public Map L$0;
    public LinkedHashMap L$1;
    public Vertical L$2;
    public SearchParameters L$3;
    public Object result;
    public int label;
    public final ListingViewModel this$0;

    public BuildUiStateContinuation(ListingViewModel listingViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = listingViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, then re-enters buildUiState with null for its own arguments
        // and this object as its continuation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.buildUiState(null, null, this);
    }
}
