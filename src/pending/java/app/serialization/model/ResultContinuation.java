/*
 * Suspended state for FullScreenGalleryPresenter.resume, holding an Object in L$0 and an ng0.a_2
 * in L$1 besides result and label.
 */
package app.serialization.model;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuation extends ContinuationImpl {
    public Object L$0;
    public ng0.a_2 L$1;
    public int label;
    public Object result;
    public final FullScreenGalleryPresenter this$0;

    public ResultContinuation(FullScreenGalleryPresenter fullScreenGalleryPresenter, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = fullScreenGalleryPresenter;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, then hands this continuation back to the presenter's resume.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.resume(this);
    }
}
