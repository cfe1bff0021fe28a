/*
 * Replaces placeholder values in an event's device object with values from the identity: jweIds
 * takes the identity's JWE token, and environmentId takes the environment id formatted with the
 * organization by ObleraUtils.formatEnvironmentId. Each field is rewritten only when it is present
 * and holds a placeholder; real values are kept, and an event without a device object is left as
 * is. The object is changed in place.
 */
package com.oblera.pulse.tracker.internal.event.dispatcher;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.oblera.pulse.tracker.environment.PulseEnvironment;
import com.oblera.pulse.tracker.internal.repository.Identity;
import com.oblera.pulse.tracker.internal.utils.LogErrorUtils;
import com.oblera.pulse.tracker.internal.utils.ObleraUtils;

public class DeviceUpdater {

    private static final String DEVICE_ATTR = "device";
    private static final String JWE_IDS_ATTR = "jweIds";
    private static final String ENVIRONMENT_ID_ATTR = "environmentId";

    /**
     * String placeholders shared by both fields, the string "0" and the empty string; a JSON null
     * counts too.
     */
    private static final JsonElement PLACEHOLDER_1 = new JsonPrimitive("0");
    private static final JsonElement PLACEHOLDER_2 = new JsonPrimitive("");
    private final String organization;
    /**
     * Formatted environment ids for an empty id and for the text null under this organization, so
     * an id already formatted around a missing value is also treated as a placeholder.
     */
    private final JsonElement placeholder3;
    private final JsonElement placeholder4;

    public DeviceUpdater(PulseEnvironment pulseEnvironment) {
        this.organization = pulseEnvironment.getOrganization();
        this.placeholder3 = new JsonPrimitive(ObleraUtils.formatEnvironmentId(this.organization, ""));
        this.placeholder4 = new JsonPrimitive(ObleraUtils.formatEnvironmentId(this.organization, "null"));
    }

    private void updateEnvironmentId(JsonObject deviceJsonObject, Identity identity) {
        if (deviceJsonObject.has(ENVIRONMENT_ID_ATTR)) {
            JsonElement environmentIdElement = deviceJsonObject.get(ENVIRONMENT_ID_ATTR);
            // Five values count as placeholders here, against three for jweIds; any other value,
            // such as an id formatted around a real environment id, returns untouched.
            if (!PLACEHOLDER_1.equals(environmentIdElement)
                    && !PLACEHOLDER_2.equals(environmentIdElement)
                    && !(environmentIdElement instanceof JsonNull)
                    && !placeholder3.equals(environmentIdElement)
                    && !placeholder4.equals(environmentIdElement)) {
                return;
            }

            // A missing identity environment id is logged but does not stop the rewrite: the
            // attribute still gets whatever formatEnvironmentId returns for null.
            LogErrorUtils.logErrorIfNull("Identity.environmentId is null when updating device field.", identity.environmentId);
            deviceJsonObject.addProperty(ENVIRONMENT_ID_ATTR, ObleraUtils.formatEnvironmentId(organization, identity.environmentId));
        }
    }

    private void updateJweToken(JsonObject deviceJsonObject, Identity identity) {
        if (deviceJsonObject.has(JWE_IDS_ATTR)) {
            JsonElement jweIdsElement = deviceJsonObject.get(JWE_IDS_ATTR);
            if (!PLACEHOLDER_1.equals(jweIdsElement)
                    && !PLACEHOLDER_2.equals(jweIdsElement)
                    && !(jweIdsElement instanceof JsonNull)) {
                return;
            }

            LogErrorUtils.logErrorIfNull("Identity.jweToken is null when updating device field.", identity.jweToken);
            // With a null jweToken Gson's addProperty stores a JSON null, so the field stays in a
            // form this method treats as a placeholder.
            deviceJsonObject.addProperty(JWE_IDS_ATTR, identity.jweToken);
        }
    }

    public void update(JsonObject eventJsonObject, Identity identity) {
        String deviceAttr = DEVICE_ATTR;
        if (eventJsonObject.has(deviceAttr)) {
            JsonElement deviceJsonElement = eventJsonObject.get(deviceAttr);
            if (!(deviceJsonElement instanceof JsonNull)) {
                if (deviceJsonElement.isJsonObject()) {
                    JsonObject deviceJsonObject = deviceJsonElement.getAsJsonObject();
                    this.updateJweToken(deviceJsonObject, identity);
                    this.updateEnvironmentId(deviceJsonObject, identity);
                }
            }
        }
    }
}
