/*
 * Keeps the suspended state of ListingViewModel.selectVertical: a Vertical in L$0 plus the resumed
 * result and label.
 */
package app.savedsearch4;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import vertical.Vertical;

public final class SelectVerticalContinuation extends ContinuationImpl {
    public Vertical L$0;
    public Object result;
    public int label;
    public final ListingViewModel this$0;

    public SelectVerticalContinuation(ListingViewModel listingViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = listingViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, then re-enters the static selectVertical with the view
        // model, a null argument and this continuation.
        this.label |= Integer.MIN_VALUE;
        return ListingViewModel.selectVertical(this.this$0, null, this);
    }
}
