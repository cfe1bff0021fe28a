/*
 * Continuation for a suspending fetchPromotions call. When resumed, it saves the result, marks
 * itself as resumed and re-enters fetchPromotions with itself as the continuation. The label and
 * gateway fields hold values for that call between suspensions.
 */
package app.promotion.usecase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.oblera.scm.evrezo.network.promotion.gateway.NetworkPromotionGatewayImpl;

public final class PromotionGatewayContinuation extends ContinuationImpl {
    public int label;
    public final PromotionFetchUseCase repository;
    public Object result;
    public int state;

    public NetworkPromotionGatewayImpl gateway;

    public PromotionGatewayContinuation(PromotionFetchUseCase repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks the next entry as a resume rather than a fresh call, while
        // keeping the lower bits of state.
        this.state |= 0x80000000;
        return this.repository.fetchPromotions(null, this);
    }
}
