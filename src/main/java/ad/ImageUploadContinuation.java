package ad;

import ads.InsertAdRequest;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds submitAd's suspended state: the pending request, the resumed result and the step label.
 */
public final class ImageUploadContinuation extends ContinuationImpl {
   public InsertAdRequest uploadStep;
   public Object result;
   public int label;
   public final AdSubmitUseCase owner;

   public ImageUploadContinuation(AdSubmitUseCase owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The top bit of label is set before execute (submitAd) is entered again with a null first argument
      // and this object.
      this.label |= Integer.MIN_VALUE;
      return this.owner.execute(null, this);
   }
}
