/*
 * Suspend-style field-config calls: each method takes a continuation last and returns either its
 * result or the coroutine suspension marker.
 */
package app.network.config;

import app.fieldconfig.OperationType;

import kotlin.coroutines.Continuation;

public interface ConfigService {
   Object getFieldConfigsLegacy(int id, String type, OperationType operationType, Continuation continuation);

   Object getFieldConfigs(int id, String type, OperationType operationType, Continuation continuation);

   /**
    * Here id is an Integer, so null is representable, unlike the int ids above.
    */
   Object getValidationSchema(Integer id, String type, Continuation continuation);

   Object getSuburbs(int zipcode, Continuation continuation);
}
