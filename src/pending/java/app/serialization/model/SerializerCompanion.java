/*
 * Exposes ResultSerializer.INSTANCE as the serializer, so every call returns that same instance.
 */
package app.serialization.model;

import kotlinx.serialization.KSerializer;

public final class SerializerCompanion {
    public final KSerializer serializer() {
        return ResultSerializer.INSTANCE;
    }
}
