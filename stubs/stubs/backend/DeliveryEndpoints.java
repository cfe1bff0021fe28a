/* Part of the backend stand-in (see BackendStub): the delivery boxes of ApiV2 (package sizes and
 * their prices for a category), from the "deliveryBoxes" of seed.json. A box is offered when the
 * category is one of its "categories" and the given width, length and height fit its length limits.
 * The seller's delivery orders (shipments) of an ad are kept in "shipments". Door-to-door delivery (d2d/):
 * an ad offers it while a box of its category takes its price and its seller does not refuse buyers'
 * requests (the user's "buyer_d2d_disabled"); a buyer's request is kept in "d2d_requests" with the hash of
 * the e-mail link sent to the buyer, and its seller accepts it once a DAC7 declaration stands in his name: the
 * accepted request (the buyer's delivery address, the seller's pickup address and package) becomes a shipment, and the
 * request gets the shipment's parcel number as its tracking_id (the tracking lists show it). A buyer's
 * carriers for an ad come from the same boxes (delivery/options/buyer). */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.List;
import java.util.Map;
import java.util.UUID;

final class DeliveryEndpoints {
    private DeliveryEndpoints() {
    }

    static void register(BackendStub b) {
        registerOrders(b);
        registerDoorToDoor(b);
        registerBuyerOptions(b);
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

    /** The carriers' names, as the order form shows them (guessed; the boxes hold only the providers' ids). */
    private static final Map<String, String> PROVIDER_NAMES = Map.of("foxpost", "Foxpost", "gls", "GLS", "mpl", "MPL");

    /**
     * A buyer's carriers for an ad (ApiDelivery.getDeliveryOptionsBuyer): each provider with a box of the category (of
     * the package size, when given) whose price limits take the price, with its delivery types at their cheapest box's
     * price; a locker type lists its provider's lockers (point list), an address type is a door delivery.
     */
    static void registerBuyerOptions(BackendStub b) {
        b.route("GET", "/delivery/delivery/options/buyer", r -> {
            Map<String, Map<String, JsonObject>> providers = new java.util.LinkedHashMap<>();
            for (JsonObject box : b.store.collection("deliveryBoxes")) {
                String provider = box.get("provider_id").getAsString();
                JsonObject priceLimits = box.getAsJsonObject("price_limits");
                if (!box.getAsJsonArray("categories").contains(new JsonPrimitive(Integer.parseInt(r.param("category"))))
                        || (r.param("package_size") != null && !r.param("package_size").equals(box.get("package_id").getAsString()))
                        || (r.param("provider_id") != null && !r.param("provider_id").equals(provider))
                        || (r.param("price") != null && (Integer.parseInt(r.param("price")) < priceLimits.get("min").getAsInt()
                        || Integer.parseInt(r.param("price")) > priceLimits.get("max").getAsInt()))) {
                    continue;
                }
                Map<String, JsonObject> types = providers.computeIfAbsent(provider, p -> new java.util.LinkedHashMap<>());
                for (JsonElement element : box.getAsJsonArray("prices")) {
                    JsonObject price = element.getAsJsonObject();
                    String id = price.get("delivery_type").getAsString();
                    if (types.containsKey(id) && types.get(id).get("price").getAsInt() <= price.get("price").getAsInt()) {
                        continue;
                    }
                    boolean locker = price.get("destination").getAsString().equals("locker");
                    JsonArray cod = price.getAsJsonArray("cod_prices");
                    JsonObject type = new JsonObject();
                    type.addProperty("id", id);
                    type.addProperty("name", locker ? "Csomagautomata" : "Házhozszállítás");
                    type.add("price", price.get("price"));
                    type.addProperty("cod_available", !cod.isEmpty());
                    if (!cod.isEmpty()) {
                        type.add("cod_fee", cod.get(0));
                    }
                    type.addProperty("address_type", locker ? "locker" : "door");
                    if (locker) {
                        type.addProperty("point_list_id", provider);
                    }
                    types.put(id, type);
                }
            }
            JsonArray out = new JsonArray();
            providers.forEach((id, types) -> {
                JsonObject provider = new JsonObject();
                provider.addProperty("id", id);
                provider.addProperty("name", PROVIDER_NAMES.getOrDefault(id, id));
                provider.add("delivery_types", Store.array(List.copyOf(types.values())));
                out.add(provider);
            });
            return BackendStub.Response.ok(Map.of("providers", out));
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

    private static final String[] BUYER_REQUIRED = {"delivery_address_name", "delivery_zipcode", "delivery_city", "delivery_street", "phone",
            "invoice_address_name", "invoice_zipcode", "invoice_city", "invoice_street", "buyer_name"};
    private static final String[] PICKUP_REQUIRED = {"pickup_address_name", "pickup_zipcode", "pickup_city", "pickup_street", "pickup_phone",
            "pickup_bank_account_number"};

    static void registerDoorToDoor(BackendStub b) {
        Store store = b.store;
        // Inferred from its callers: what each door-to-door call below checks.
        b.route("GET", "/v2/d2d/check/{id}", r -> {
            JsonObject ad = store.byField("ads", "list_id", r.param("id"));
            if (ad == null) {
                return AccountEndpoints.error(404, "AD_NOT_FOUND", "This ad does not exist.");
            }
            JsonObject answer = new JsonObject();
            JsonObject cheapest = offeredBox(store, ad);
            answer.addProperty("order_btn", cheapest != null);
            answer.addProperty("delivery_price", cheapest == null ? 0 : cheapest.get("price").getAsInt());
            answer.addProperty("delivery_info", cheapest == null ? "" : cheapest.get("provider_id").getAsString());
            return BackendStub.Response.ok(answer);
        });
        // The ad's delivery options: each price of each box offered for it (as d2d/check chooses), its type
        // from the box's delivery type (A2L: address to locker, ...), labelled with its destination.
        b.route("GET", "/v2/d2d/deliveryInfo/{id}", r -> {
            JsonObject ad = store.byField("ads", "list_id", r.param("id"));
            if (ad == null) {
                return AccountEndpoints.error(404, "AD_NOT_FOUND", "This ad does not exist.");
            }
            JsonArray options = new JsonArray();
            if (offeredBox(store, ad) != null) {
                int category = ad.getAsJsonObject("category").get("id").getAsInt();
                long price = ad.getAsJsonObject("price").get("value").getAsLong();
                for (JsonObject box : store.collection("deliveryBoxes")) {
                    JsonObject limits = box.getAsJsonObject("price_limits");
                    if (!box.getAsJsonArray("categories").contains(new JsonPrimitive(category))
                            || price < limits.get("min").getAsLong() || price > limits.get("max").getAsLong()) {
                        continue;
                    }
                    for (JsonElement element : box.getAsJsonArray("prices")) {
                        JsonObject offer = element.getAsJsonObject();
                        String kind = offer.get("delivery_type").getAsString();
                        JsonObject option = new JsonObject();
                        option.addProperty("type", end(kind.charAt(0)) + "_to_" + end(kind.charAt(2)));
                        option.addProperty("label", offer.get("destination").getAsString());
                        option.addProperty("price", offer.get("price").getAsInt());
                        option.addProperty("provider", box.get("provider_id").getAsString());
                        options.add(option);
                    }
                }
            }
            if (options.isEmpty()) {
                // An ad without delivery is refused: the ad page reads an answer's first option.
                return AccountEndpoints.error(400, "DELIVERY_NOT_AVAILABLE", "Delivery is not offered for this ad.");
            }
            JsonObject answer = new JsonObject();
            answer.add("deliveryOptions", options);
            return BackendStub.Response.ok(answer);
        });
        b.route("POST", "/v2/d2d/buyerParameter", r -> {
            JsonObject user = AccountEndpoints.signedIn(store, r);
            if (user == null) {
                return AccountEndpoints.unauthorized();
            }
            user.addProperty("buyer_d2d_disabled", "1".equals(r.param("buyer_d2d_disabled")));
            return AccountEndpoints.success();
        });
        b.route("POST", "/v2/d2d/buyerRequest", r -> {
            JsonObject buyer = AccountEndpoints.signedIn(store, r);
            if (buyer == null) {
                return AccountEndpoints.unauthorized();
            }
            JsonObject ad = store.byField("ads", "list_id", r.param("list_id"));
            if (ad == null || offeredBox(store, ad) == null) {
                return AccountEndpoints.error(400, "D2D_NOT_AVAILABLE", "Delivery cannot be asked for on this ad.");
            }
            long sellerId = sellerOf(store, ad);
            if (sellerId == buyer.get("id").getAsLong()) {
                return AccountEndpoints.error(400, "OWN_AD", "This is your own ad.");
            }
            String missing = missing(r, BUYER_REQUIRED);
            if (missing != null) {
                return AccountEndpoints.error(400, "REQUIRED_FIELD", "Required: " + missing);
            }
            JsonObject request = new JsonObject();
            r.params.forEach(request::addProperty);
            request.addProperty("buyer_id", buyer.get("id").getAsLong());
            request.addProperty("seller_id", sellerId);
            request.addProperty("status", "requested");
            // Its carrier: the one the buyer chose (the newer form's "provider"), else the one the ad page offered (d2d/check).
            request.addProperty("d2d_provider", r.param("provider") != null ? r.param("provider") : offeredBox(store, ad).get("provider_id").getAsString());
            request.addProperty("hash", UUID.randomUUID().toString());
            store.insert("d2d_requests", request);
            return AccountEndpoints.success();
        });
        b.route("GET", "/v2/d2d/checkUser", r -> {
            JsonObject user = AccountEndpoints.signedIn(store, r);
            if (user == null) {
                return AccountEndpoints.unauthorized();
            }
            JsonObject request = r.param("hash") == null ? null : store.byField("d2d_requests", "hash", r.param("hash"));
            if (request == null) {
                return AccountEndpoints.error(400, "INVALID_HASH", "This link is not valid.");
            }
            boolean same = request.get("buyer_id").getAsLong() == user.get("id").getAsLong();
            return BackendStub.Response.ok(Map.of("is_same_user", same, "status_code", 200));
        });
        b.route("POST", "/v2/d2d/requestAccepted", r -> {
            JsonObject seller = AccountEndpoints.signedIn(store, r);
            if (seller == null) {
                return AccountEndpoints.unauthorized();
            }
            long sellerId = seller.get("id").getAsLong();
            List<JsonObject> open = store.find("d2d_requests", q -> q.get("list_id").getAsString().equals(r.param("list_id"))
                    && q.get("seller_id").getAsLong() == sellerId && q.get("status").getAsString().equals("requested"));
            if (open.isEmpty()) {
                return AccountEndpoints.error(404, "REQUEST_NOT_FOUND", "No delivery request waits on this ad.");
            }
            if (store.byField("declarations", "email", seller.get("email").getAsString()) == null) {
                return AccountEndpoints.error(400, "ERROR_DAC7_DECLARATION_NEEDED", "Make your DAC7 declaration first.");
            }
            String missing = missing(r, PICKUP_REQUIRED);
            if (missing != null) {
                return AccountEndpoints.error(400, "REQUIRED_FIELD", "Required: " + missing);
            }
            JsonObject request = open.get(0);
            r.params.forEach(request::addProperty);
            request.addProperty("status", "accepted");
            request.addProperty("tracking_id", String.valueOf(100000001L + store.collection("shipments").size()));
            JsonObject shipment = request.deepCopy();
            shipment.remove("hash");
            shipment.addProperty("status", "created");
            store.insert("shipments", shipment);
            return AccountEndpoints.success();
        });
    }

    /** The buyers' door-to-door requests that wait on the ad [listId] (the edit reads of one's own ad report them). */
    static List<JsonObject> waitingRequests(Store store, String listId) {
        return store.find("d2d_requests", q -> listId.equals(AccountEndpoints.text(q, "list_id"))
                && "requested".equals(AccountEndpoints.text(q, "status")));
    }

    private static String end(char letter) {
        return letter == 'L' ? "locker" : "address";
    }

    /** The cheapest price of the boxes of the ad's category that take its price, with its provider; null while
     * none does or the ad's seller refuses buyers' requests. */
    private static JsonObject offeredBox(Store store, JsonObject ad) {
        JsonObject seller = store.byField("users", "id", String.valueOf(sellerOf(store, ad)));
        if (seller != null && seller.has("buyer_d2d_disabled") && seller.get("buyer_d2d_disabled").getAsBoolean()) {
            return null;
        }
        int category = ad.getAsJsonObject("category").get("id").getAsInt();
        long price = ad.getAsJsonObject("price").get("value").getAsLong();
        JsonObject cheapest = null;
        for (JsonObject box : store.collection("deliveryBoxes")) {
            JsonObject limits = box.getAsJsonObject("price_limits");
            if (!box.getAsJsonArray("categories").contains(new JsonPrimitive(category))
                    || price < limits.get("min").getAsLong() || price > limits.get("max").getAsLong()) {
                continue;
            }
            for (JsonElement offer : box.getAsJsonArray("prices")) {
                int value = offer.getAsJsonObject().get("price").getAsInt();
                if (cheapest == null || value < cheapest.get("price").getAsInt()) {
                    cheapest = new JsonObject();
                    cheapest.addProperty("price", value);
                    cheapest.addProperty("provider_id", box.get("provider_id").getAsString());
                }
            }
        }
        return cheapest;
    }

    /** The first of [fields] that the request leaves out or blank, or null. */
    private static String missing(Request r, String[] fields) {
        for (String field : fields) {
            if (r.param(field) == null || r.param(field).isBlank()) {
                return field;
            }
        }
        return null;
    }

    /** The account id of the ad's seller (adSellers), or 0. */
    private static long sellerOf(Store store, JsonObject ad) {
        JsonObject row = store.byField("adSellers", "list_id", ad.get("list_id").getAsString());
        return row == null ? 0 : row.get("account_id").getAsLong();
    }

    private static boolean fits(JsonObject limits, String side, String value) {
        if (value == null) {
            return true;
        }
        JsonElement max = limits.getAsJsonObject(side).get("max");
        return Integer.parseInt(value) <= max.getAsInt();
    }
}
