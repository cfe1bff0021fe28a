/*
 * Source of nullable flag, plan and score values, plus a suspending load.
 */
package app.serialization.model;

import bg0.a_2;

import kotlin.coroutines.Continuation;

public interface ValueSource {
    Boolean getFlag();

    a_2 getPlan();

    Double getScore();

    Object load(Continuation continuation);
}
