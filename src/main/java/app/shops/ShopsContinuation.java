/*
 * Continuation for ShopRenewalHandler.renewShop: when resumed, it stores the result, sets the sign
 * bit of state and calls renewShop again, passing itself.
 */
package app.shops;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ShopsContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final ShopRenewalHandler handler;

    public ShopsContinuation(ShopRenewalHandler shopRenewalHandler, ContinuationImpl continuation) {
        super(continuation);
        this.handler = shopRenewalHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.handler.renewShop(this);
    }
}
