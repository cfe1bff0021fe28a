/* Part of the backend stand-in (see BackendStub): the basket of paid features (ApiV2 basket/*) and
 * the payment service (payment/*). A signed-in user's basket items are kept in "basketItems", priced
 * from "basketFeatures"; the basket answers them with their total. The payment service is a billing
 * stand-in: a card payment of a non-empty basket is recorded in "payments" and always answers
 * unpaid; a voucher is accepted only if "vouchers" holds its code. */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

final class BasketEndpoints {
    private BasketEndpoints() {
    }

    static void register(BackendStub b) {
        Store store = b.store;
        b.route("POST", "/v2/basket/insert", r -> {
            JsonObject user = AccountEndpoints.signedIn(store, r);
            if (user == null) {
                return failure(401, "Please sign in.");
            }
            JsonObject item = r.json().getAsJsonObject();
            // The app sends the feature as its enum's name ("BUMP") and reads the basket's as the API's value ("bump").
            String feature = item.has("feature") && !item.get("feature").isJsonNull() ? item.get("feature").getAsString().toLowerCase(java.util.Locale.ROOT) : "";
            item.addProperty("feature", feature);
            if (store.byField("basketFeatures", "feature", feature) == null) {
                return failure(400, "Unknown feature: " + feature);
            }
            if (!item.has("list_id") || store.byField("ads", "list_id", item.get("list_id").getAsString()) == null) {
                return failure(400, "Unknown ad.");
            }
            item.addProperty("account_id", user.get("id").getAsLong());
            store.insert("basketItems", item);
            return BackendStub.Response.ok(status(true, null));
        });
        b.route("POST", "/v2/basket/clear", r -> {
            JsonObject user = AccountEndpoints.signedIn(store, r);
            if (user == null) {
                return failure(401, "Please sign in.");
            }
            store.remove("basketItems", i -> i.get("account_id").getAsLong() == user.get("id").getAsLong());
            return BackendStub.Response.ok(status(true, null));
        });
        b.route("GET", "/v2/basket/index", r -> {
            JsonObject user = AccountEndpoints.signedIn(store, r);
            if (user == null) {
                return failure(401, "Please sign in.");
            }
            JsonArray items = new JsonArray();
            long total = 0;
            for (JsonObject i : basket(store, user)) {
                long price = store.byField("basketFeatures", "feature", i.get("feature").getAsString()).get("price").getAsLong();
                total += price;
                JsonObject out = i.deepCopy();
                out.remove("account_id");
                out.remove("id");
                JsonObject card = new JsonObject();
                card.addProperty("value", price);
                JsonObject priceObject = new JsonObject();
                priceObject.add("card", card);
                out.add("price", priceObject);
                items.add(out);
            }
            JsonObject body = status(true, null);
            body.add("items", items);
            body.add("total_price", total(total));
            body.add("original_total_price", total(total));
            return BackendStub.Response.ok(body);
        });
        b.route("POST", "/v2/payment/card", r -> {
            JsonObject user = AccountEndpoints.signedIn(store, r);
            if (user == null) {
                return failure(401, "Please sign in.");
            }
            if (basket(store, user).isEmpty()) {
                return failure(400, "The basket is empty.");
            }
            JsonObject payment = new JsonObject();
            payment.addProperty("account_id", user.get("id").getAsLong());
            r.params.forEach(payment::addProperty);
            payment.addProperty("status", "unpaid");
            store.insert("payments", payment);
            return failure(402, "The payment was not completed: the payment service answered unpaid.");
        });
        b.route("POST", "/v2/payment/voucher", r -> {
            if (AccountEndpoints.signedIn(store, r) == null) {
                return failure(401, "Please sign in.");
            }
            String code = r.param("code");
            if (code == null || store.byField("vouchers", "code", code) == null) {
                return BackendStub.Response.ok(status(false, "Invalid voucher code."));
            }
            return BackendStub.Response.ok(status(true, null));
        });
    }

    private static List<JsonObject> basket(Store store, JsonObject user) {
        return store.find("basketItems", i -> i.get("account_id").getAsLong() == user.get("id").getAsLong());
    }

    private static JsonObject total(long value) {
        JsonObject card = new JsonObject();
        card.addProperty("value", String.valueOf(value));
        card.addProperty("label", value + " Ft");
        JsonObject out = new JsonObject();
        out.add("card", card);
        return out;
    }

    /** The common answer: success, status_code 200 (signed in), and the error when there is one. */
    private static JsonObject status(boolean success, String error) {
        JsonObject o = new JsonObject();
        o.addProperty("success", success);
        o.addProperty("status_code", 200);
        if (error != null) {
            JsonObject e = new JsonObject();
            e.addProperty("message", error);
            JsonArray errors = new JsonArray();
            errors.add(e);
            o.add("errors", errors);
            o.addProperty("message", error);
        }
        return o;
    }

    private static BackendStub.Response failure(int httpStatus, String error) {
        JsonObject o = status(false, error);
        o.addProperty("status_code", httpStatus);
        return BackendStub.Response.json(httpStatus, o);
    }
}
