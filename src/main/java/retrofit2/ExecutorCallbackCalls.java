package retrofit2;

import java.util.concurrent.Executor;

/**
 * DefaultCallAdapterFactory's package-private ExecutorCallbackCall: the executor it hands results
 * to, read by R8's merged copy of the callback its enqueue passes on (app.dispatch3.Delegate).
 */
public final class ExecutorCallbackCalls {
  private ExecutorCallbackCalls() {}

  public static Executor callbackExecutor(Call<?> call) {
    return ((DefaultCallAdapterFactory.ExecutorCallbackCall<?>) call).callbackExecutor;
  }
}
