/*
 * Root of the schema object classes: it builds sdrn ids from domain, type and rest id, and holds
 * two static helpers, shared by all subclasses, that turn instances into a string and a string
 * back into an object.
 */
package com.oblera.shared.events.schema.objects;

import com.google.gson.l_2;
import com.google.gson.reflect.TypeToken;
import com.google.gson.z_2;
import com.oblera.shared.events.SDKGson;
import com.oblera.shared.events.log.SPTLog;
import com.oblera.shared.events.util.ModelUtil;

import java.lang.reflect.Type;

public abstract class SchemaObjectWithoutType {
    private static final String TAG = SchemaObjectWithoutType.class.getName();
    protected static final l_2 gsonDeserializer = SDKGson.createDBGson();
    protected static final l_2 gsonSerializer = new l_2();

    /**
     * Checks businessDomain with checkValidClientId and restId with checkNotSdrnUrn, but not type;
     * ("news", "article", "42") gives sdrn:news:article:42.
     */
    public static String buildSdrnId(String businessDomain, String type, String restId) {
        ModelUtil.checkValidClientId(businessDomain);
        ModelUtil.checkNotSdrnUrn(restId, "rest");
        return sdrnEntityType(businessDomain, type, restId);
    }

    private static String sdrnEntityType(String businessDomain, String type, String restId) {
        return "sdrn:" + businessDomain + ":" + type + ":" + restId;
    }

    /**
     * Returns null instead of throwing when the conversion raises z_2, and passes the raw input to
     * sptLog only if a logger was given.
     */
    public static SchemaObjectWithoutType deserialize(String jsonDataObject, SPTLog sptLog) {
        SchemaObjectWithoutType databaseSchemaObject = null;
        try {
            Type deserializedlistType = new TypeToken<SchemaObjectWithType>() {
            }.getType();
            databaseSchemaObject = (SchemaObjectWithType) gsonDeserializer.e(jsonDataObject, deserializedlistType);
        } catch (z_2 ex) {
            if (sptLog != null) {
                sptLog.d(TAG, "Unable to deserialize SchemaObjectWithType:" + jsonDataObject);
            }
        }
        return databaseSchemaObject;
    }

    public String serialize() {
        String jsonObject = gsonSerializer.i(this);
        return jsonObject;
    }

}
