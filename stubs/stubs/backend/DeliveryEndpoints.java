/* Part of the backend stand-in (see BackendStub): the delivery boxes of ApiV2 (package sizes and
 * their prices for a category), from the "deliveryBoxes" of seed.json. A box is offered when the
 * category is one of its "categories" and the given width, length and height fit its length limits.
 * The seller's delivery orders (shipments) of an ad are kept in "shipments". */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;

final class DeliveryEndpoints {
    private DeliveryEndpoints() {
    }

    static void register(BackendStub b) {
        registerOrders(b);
        b.route("GET", "/v2/delivery/boxes", r -> {
            String category = r.param("category");
            String boxType = r.param("box_type");
            JsonArray boxes = new JsonArray();
            boolean inCategory = false;
            for (JsonObject stored : b.store.collection("deliveryBoxes")) {
                if (!stored.getAsJsonArray("categories").contains(new JsonPrimitive(Integer.parseInt(category)))) {
                    continue;
                }
                inCategory = true;
                if (boxType != null && !boxType.equals(stored.get("box_id").getAsString())) {
                    continue;
                }
                JsonObject limits = stored.getAsJsonObject("length_limits");
                if (fits(limits, "width", r.param("width")) && fits(limits, "length", r.param("length"))
                        && fits(limits, "height", r.param("height"))) {
                    JsonObject box = stored.deepCopy();
                    box.remove("categories");
                    boxes.add(box);
                }
            }
            if (boxes.isEmpty()) {
                JsonObject error = new JsonObject();
                error.addProperty("message", inCategory ? "The package does not fit any box." : "Delivery is not offered in this category.");
                JsonArray errors = new JsonArray();
                errors.add(error);
                JsonObject body = new JsonObject();
                body.add("errors", errors);
                body.addProperty("status_code", 400);
                return BackendStub.Response.json(400, body);
            }
            return BackendStub.Response.ok(Map.of("boxes", boxes, "status_code", 200));
        });
    }

    private static final String[] REQUIRED = {"phone", "delivery_address_name", "delivery_zipcode", "delivery_city", "delivery_street"};

    static void registerOrders(BackendStub b) {
        b.route("POST", "/v2/delivery/order", r -> {
            String listId = r.param("list_id");
            if (listId == null || b.store.byField("ads", "list_id", listId) == null) {
                return BackendStub.Response.json(404, Map.of("message", "The ad is not available for delivery."));
            }
            JsonArray errors = new JsonArray();
            for (String field : REQUIRED) {
                String value = r.param(field);
                if (value == null || value.isBlank()) {
                    JsonObject error = new JsonObject();
                    error.addProperty("field", field);
                    error.addProperty("message", "Required: " + field);
                    errors.add(error);
                }
            }
            if (!errors.isEmpty()) {
                JsonObject body = new JsonObject();
                body.addProperty("success", false);
                body.add("errors", errors);
                return BackendStub.Response.json(400, body);
            }
            JsonObject shipment = new JsonObject();
            r.params.forEach(shipment::addProperty);
            shipment.addProperty("status", "created");
            b.store.insert("shipments", shipment);
            return BackendStub.Response.ok(Map.of("success", true));
        });
    }

    private static boolean fits(JsonObject limits, String side, String value) {
        if (value == null) {
            return true;
        }
        JsonElement max = limits.getAsJsonObject(side).get("max");
        return Integer.parseInt(value) <= max.getAsInt();
    }
}
