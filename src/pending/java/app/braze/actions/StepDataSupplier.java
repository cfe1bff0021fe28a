/*
 * Defers one of three StepData calls until invoke runs, passing each call the stored value and
 * step data.
 */
package app.braze.actions;

import com.braze.ui.actions.brazeactions.steps.StepData;

import kotlin.jvm.functions.Function0;

public final class StepDataSupplier implements Function0 {

    public final int index;
    public final StepData stepData;
    public final int value;

    /**
     * Arguments arrive as value, stepData, index, which differs from the field order.
     */
    public StepDataSupplier(int value, StepData stepData, int index) {
        this.index = index;
        this.value = value;
        this.stepData = stepData;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return StepData.f(this.value, this.stepData);
            case 1:
                return StepData.b(this.value, this.stepData);
            // Every index other than 0 or 1 lands here.
            default:
                return StepData.g(this.value, this.stepData);
        }
    }
}
