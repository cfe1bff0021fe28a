package app.insertad.draft;

public final class RetryContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object result;
   public int label;
   public final DeleteDraftAdUseCase I$0;

   public RetryContinuation(DeleteDraftAdUseCase useCase, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
      super(completion);
      this.I$0 = useCase;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit of label marks a resume, so execute continues from this frame rather
      // than starting anew.
      this.label |= Integer.MIN_VALUE;
      return this.I$0.execute(null, this);
   }
}
