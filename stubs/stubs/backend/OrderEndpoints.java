/* Part of the backend stand-in (see BackendStub): the G3 order API (ApiOrder, OrderApi). Buying an ad
 * creates an order in "orders" (the request's contact, billing and delivery blocks, the ad's price
 * and seller); an order without an email or phone number, or on an ad that is not listed, is refused.
 * An order can be read back, and its payment status is answered as the payment stand-in leaves it:
 * unpaid. An ad's order options say whether the ad can be bought with delivery. */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.Map;

final class OrderEndpoints {
    private OrderEndpoints() {
    }

    static void register(BackendStub b) {
        b.route("POST", "/orders", r -> {
            JsonObject request = r.json().getAsJsonObject();
            JsonObject ad = b.store.byField("ads", "list_id", text(request, "adListId"));
            if (ad == null) {
                return refuse(404, "The ad cannot be ordered.");
            }
            for (String field : new String[]{"email", "phoneNumber"}) {
                if (text(request, field) == null || text(request, field).isBlank()) {
                    return refuse(400, "Required: " + field);
                }
            }
            JsonObject order = new JsonObject();
            order.add("request", request);
            order.addProperty("adListId", ad.get("list_id").getAsLong());
            order.addProperty("state", "created");
            order.addProperty("updatedAt", Instant.now().toString());
            b.store.insert("orders", order);
            long id = order.get("id").getAsLong();
            order.addProperty("transactionId", "T" + id);
            JsonObject created = new JsonObject();
            created.addProperty("message", "The order was created.");
            created.addProperty("orderId", id);
            created.addProperty("paymentRedirectUrl", b.baseUrl() + "payment/" + id);
            created.addProperty("transactionId", "T" + id);
            return BackendStub.Response.ok(created);
        });
        b.route("GET", "/orders/{orderId}", r -> {
            JsonObject order = b.store.byField("orders", "id", r.param("orderId"));
            return order == null ? refuse(404, "No such order.") : BackendStub.Response.ok(info(b, order));
        });
        b.route("GET", "/orders/{orderId}/paymentStatus", r -> {
            JsonObject order = b.store.byField("orders", "id", r.param("orderId"));
            if (order == null || !order.get("transactionId").getAsString().equals(r.param("transactionId"))) {
                return refuse(404, "No such payment.");
            }
            JsonObject status = new JsonObject();
            status.addProperty("orderId", r.param("orderId"));
            status.addProperty("paymentStatus", "unpaid");
            status.addProperty("paymentAmount", String.valueOf(price(b, order)));
            status.addProperty("statusUpdatedAt", order.get("updatedAt").getAsString());
            status.addProperty("message", "The payment was not completed.");
            return BackendStub.Response.ok(status);
        });
        // Also under order/, where the app's graph puts the order API (ApiEndpoints.orderApiUrl; the ad page asks there).
        for (String prefix : new String[]{"", "/order"}) {
            b.route("GET", prefix + "/ads/{adListId}", r -> {
                boolean listed = b.store.byField("ads", "list_id", r.param("adListId")) != null;
                JsonObject options = new JsonObject();
                options.addProperty("status", listed ? "creatable" : "not_available");
                options.addProperty("reason", listed ? "" : "The ad is not listed.");
                JsonObject adInfo = new JsonObject();
                adInfo.addProperty("adListId", Long.parseLong(r.param("adListId")));
                adInfo.add("orderOptions", options);
                return BackendStub.Response.ok(adInfo);
            });
        }
    }

    /** The order as GET /orders/{id} answers it (NetworkOrderInfo). */
    private static JsonObject info(BackendStub b, JsonObject order) {
        JsonObject request = order.getAsJsonObject("request");
        JsonObject ad = b.store.byField("ads", "list_id", order.get("adListId").getAsString());
        int price = price(b, order);
        JsonObject item = new JsonObject();
        item.addProperty("name", ad.get("subject").getAsString());
        item.addProperty("price", price);
        item.addProperty("fullPrice", price);
        JsonArray items = new JsonArray();
        items.add(item);
        JsonObject state = new JsonObject();
        state.addProperty("stateTitleMain", "Waiting for payment");
        state.addProperty("stateType", "action_needed");
        JsonObject info = new JsonObject();
        info.addProperty("orderId", order.get("id").getAsLong());
        info.addProperty("adListId", order.get("adListId").getAsLong());
        info.add("items", items);
        info.addProperty("state", order.get("state").getAsString());
        info.addProperty("resolution", "");
        info.add("stateInfo", state);
        JsonElement delivery = request.get("delivery");
        if (delivery != null && delivery.isJsonObject()) {
            JsonObject d = delivery.getAsJsonObject();
            JsonObject out = new JsonObject();
            out.addProperty("deliveryDirection", "to_buyer");
            out.addProperty("provider", text(d, "deliveryProvider"));
            out.addProperty("deliveryType", text(d, "toType"));
            out.addProperty("deliveryAddress", String.join(" ", nonNull(text(d, "zipCode")), nonNull(text(d, "city")),
                    nonNull(text(d, "address"))).trim());
            info.add("delivery", out);
        }
        JsonElement billing = request.get("billing");
        info.addProperty("buyerName", billing != null && billing.isJsonObject() ? text(billing.getAsJsonObject(), "name")
                : text(request, "email"));
        info.addProperty("sum", price);
        info.addProperty("updatedAt", order.get("updatedAt").getAsString());
        info.addProperty("actionable", false);
        return info;
    }

    private static int price(BackendStub b, JsonObject order) {
        JsonObject ad = b.store.byField("ads", "list_id", order.get("adListId").getAsString());
        return ad.getAsJsonObject("price").get("value").getAsInt();
    }

    private static String text(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    private static BackendStub.Response refuse(int status, String message) {
        return BackendStub.Response.json(status, Map.of("message", message));
    }
}
