/*
 * Fills in or strips the actor id of a tracked event's JSON, in place, from the identity the event
 * is saved under. It acts only when the event has an actor object whose @id is a JSON null, the
 * string "0" or the empty string; any other id, or any other actor shape, is left untouched.
 */
package com.oblera.pulse.tracker.internal.event.dispatcher;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.oblera.pulse.tracker.internal.repository.Identity;
import com.oblera.pulse.tracker.internal.utils.TextUtils;

public class ActorUpdater {

    private static final String ACTOR_ATTR = "actor";
    private static final String ID_ATTR = "@id";

    /**
     * Two string values treated as "no id yet", matched by JsonElement value equality.
     */
    private static final JsonElement PLACEHOLDER_1 = new JsonPrimitive("0");
    private static final JsonElement PLACEHOLDER_2 = new JsonPrimitive("");

    // A placeholder actor id is replaced by the user id, or removed when there is no user id.
    public void update(JsonObject eventJsonObject, Identity identity) {
        String actorAttr = ACTOR_ATTR;
        if (eventJsonObject.has(actorAttr)) {
            JsonElement actorJsonElement = eventJsonObject.get(actorAttr);
            if (!(actorJsonElement instanceof JsonNull)) {
                if (actorJsonElement.isJsonObject()) {
                    JsonObject actorJsonObject = actorJsonElement.getAsJsonObject();
                    String idAttr = ID_ATTR;
                    if (actorJsonObject.has(idAttr)) {
                        JsonElement actorIdAttrJsonElement = actorJsonObject.get(idAttr);
                        if (PLACEHOLDER_1.equals(actorIdAttrJsonElement)
                                || PLACEHOLDER_2.equals(actorIdAttrJsonElement)
                                || (actorIdAttrJsonElement instanceof JsonNull)) {
                            if (TextUtils.isEmpty(identity.userId)) {
                                JsonElement returnValue = actorJsonObject.remove(idAttr);
                                // Removing @id can leave the actor empty, and then the whole actor
                                // attribute goes: {"actor":{"@id":""}} with no user id ends with
                                // no actor, while {"actor":{"@id":"0","name":"a"}} keeps
                                // {"name":"a"}.
                                if (actorJsonObject.entrySet().isEmpty()) {
                                    actorJsonElement = eventJsonObject.remove(actorAttr);
                                }
                            } else {
                                actorJsonObject.addProperty(idAttr, identity.userId);
                            }
                        }
                    }
                }
            }
        }
    }
}
