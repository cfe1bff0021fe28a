/*
 * Keeps ordered steps and bridges and tracks the current step by id, which step and stepBy update.
 */
package com.oblera.scm.evrezo.d2d.flow

class D2DFlow(
    val steps: List<StepView<*>>,
    val bridges: List<Bridge>
) {

    /**
     * Starts at the first step, so an empty steps list throws here.
     */
    var currentStepId = steps.first().id

    private fun inRange(position: Int) = steps.size > position && position > -1

    fun indexOfCurrentStep() = steps.indexOfFirst { it.id == currentStepId }

    // The first step has no previous step, so it is always reachable.
    fun nextStepIsValid(position: Int) = when {
        inRange(position) -> !inRange(position - 1) || steps[position - 1].isValid()
        else -> false
    }

    val stepsCount: Int get() = steps.size

    fun step(position: Int) = steps[position].id.also { currentStepId = it }

    /**
     * Throws NoSuchElementException for an unknown id and leaves currentStepId unchanged.
     */
    fun stepBy(id: String) = steps.first { id == it.id }.also { currentStepId = id }

}
