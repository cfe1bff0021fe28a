/* Part of the backend stand-in (see BackendStub): the G3 order API (ApiOrder, OrderApi). Buying an ad
 * creates an order in "orders" (the request's contact, billing and delivery blocks, the ad's price
 * and seller); an order without an email or phone number, or on an ad that is not listed, is refused.
 * An order can be read back, and its payment status is answered as the payment stand-in leaves it:
 * unpaid. A buyer's offer on another's ad is kept ("pending"); the ad's seller approves or rejects it, the
 * buyer withdraws it, each once. An ad's order and offer options say whether the ad can be bought with
 * delivery or offered on, or hold the signed-in user's open offer on it. The signed-in user's orders (the
 * ones they bought with their e-mail, or the ones on their ads) and offers (the ones they made, or the ones
 * on their ads, a row per ad) are listed by role and status a page at a time, and counted per side; a seller
 * reads the offers on one of their ads as its row. The
 * buyer of a delivered order is offered a complaint
 * ("buyer_complain"): sent with its issue type and description (both required, else refused), it is kept in
 * "complaints", and the order's state becomes "complaint_initiated"; it opens the order's claim, whose conversation is a
 * chat channel (ChatEndpoints) of the buyer and the seller, and the order info then carries the claim. */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.List;
import java.util.Map;

final class OrderEndpoints {
    private OrderEndpoints() {
    }

    static void register(BackendStub b) {
        // ApiOrder's relative paths are under order/, where the app's graph puts it (ApiEndpoints.orderApiUrl); its absolute ones at the root.
        b.route("POST", "/order/orders", r -> {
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
        // An offer on an ad (ApiOrder.createOffer): the signed-in buyer's amount for a listed ad that is not their own, kept in
        // "offers".
        b.route("POST", "/offers", r -> {
            JsonObject user = AccountEndpoints.signedIn(b.store, r);
            if (user == null) {
                return refuse(401, "Sign in first.");
            }
            JsonObject request = r.json().getAsJsonObject();
            JsonObject ad = b.store.byField("ads", "list_id", text(request, "adListId"));
            if (ad == null) {
                return refuse(404, "The ad cannot be offered on.");
            }
            JsonObject seller = b.store.byField("adSellers", "list_id", text(request, "adListId"));
            if (seller != null && seller.get("account_id").getAsLong() == user.get("id").getAsLong()) {
                return refuse(400, "This is your own ad.");
            }
            if (!request.has("offerAmount") || request.get("offerAmount").getAsInt() <= 0) {
                return refuse(400, "Required: offerAmount");
            }
            JsonObject offer = new JsonObject();
            offer.addProperty("adListId", ad.get("list_id").getAsLong());
            offer.addProperty("offerAmount", request.get("offerAmount").getAsInt());
            offer.addProperty("buyerAccountId", user.get("id").getAsLong());
            offer.addProperty("state", "pending");
            offer.addProperty("createdAt", Instant.now().toString());
            offer.addProperty("updatedAt", offer.get("createdAt").getAsString());
            b.store.insert("offers", offer);
            return BackendStub.Response.ok(Map.of("offerId", offer.get("id").getAsString()));
        });
        // A pending offer's answer (OrderApi.updateOffer): the ad's seller approves or rejects it, its buyer withdraws it.
        b.route("PUT", "/offers/{offerId}/{action}", r -> {
            JsonObject user = AccountEndpoints.signedIn(b.store, r);
            if (user == null) {
                return refuse(401, "Sign in first.");
            }
            JsonObject offer = b.store.byField("offers", "id", r.param("offerId"));
            String action = r.param("action");
            boolean seller = offer != null && mineOffers(b, user, "sell").contains(offer);
            boolean buyer = offer != null && mineOffers(b, user, "buy").contains(offer);
            String state = Map.of("approve", "approved", "reject", "rejected", "withdraw", "withdrawn").get(action);
            if (state == null || !("withdraw".equals(action) ? buyer : seller)) {
                return refuse(404, "No such offer.");
            }
            if (!"pending".equals(offer.get("state").getAsString())) {
                return refuse(409, "The offer has been answered.");
            }
            offer.addProperty("state", state);
            offer.addProperty("updatedAt", Instant.now().toString());
            return BackendStub.Response.ok(new JsonObject());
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
        b.route("PUT", "/orders/{orderId}/buyer_complain", r -> {
            JsonObject user = AccountEndpoints.signedIn(b.store, r);
            JsonObject order = b.store.byField("orders", "id", r.param("orderId"));
            if (user == null || order == null || !mine(b, user, "buy").contains(order)) {
                return refuse(user == null ? 401 : 404, user == null ? "Sign in first." : "No such order.");
            }
            if (!"delivered".equals(order.get("state").getAsString())) {
                return refuse(409, "The order cannot be complained about.");
            }
            Map<String, byte[]> parts = MediaEndpoints.parts(r);
            JsonObject complaint = new JsonObject();
            complaint.addProperty("orderId", order.get("id").getAsLong());
            for (String field : new String[]{"issueType", "description"}) {
                byte[] value = parts.get(field);
                if (value == null || new String(value, java.nio.charset.StandardCharsets.UTF_8).isBlank()) {
                    return refuse(400, "Required: " + field);
                }
                complaint.addProperty(field, new String(value, java.nio.charset.StandardCharsets.UTF_8));
            }
            b.store.insert("complaints", complaint);
            // Inferred from its callers: the claim channel's type, members and first message.
            // The complaint opens the order's claim: its conversation is a chat channel of the buyer and the ad's seller
            // (type "CLM", the claim's id, as the order info's claim names it), the description its first message.
            complaint.addProperty("buyerAccountId", user.get("id").getAsInt());
            complaint.addProperty("createdAt", Instant.now().toString());
            JsonObject seller = b.store.byField("adSellers", "list_id", order.get("adListId").getAsString());
            ChatEndpoints.openChannel(b.store, "CLM", complaint.get("id").getAsString(),
                    b.store.byField("ads", "list_id", order.get("adListId").getAsString()).get("subject").getAsString(),
                    order.get("adListId").getAsString(), complaint.get("description").getAsString(),
                    user.get("id").getAsString(), seller == null ? user.get("id").getAsString() : seller.get("account_id").getAsString());
            order.addProperty("state", "complaint_initiated");
            order.addProperty("updatedAt", Instant.now().toString());
            return BackendStub.Response.ok(new JsonObject());
        });
        b.route("GET", "/actionCount", r -> {
            JsonObject user = AccountEndpoints.signedIn(b.store, r);
            if (user == null) {
                return refuse(401, "Sign in first.");
            }
            JsonObject counts = new JsonObject();
            counts.addProperty("buyerOrderCount", mine(b, user, "buy").size());
            counts.addProperty("sellerOrderCount", mine(b, user, "sell").size());
            counts.addProperty("sellerOfferCount", mineOffers(b, user, "sell").size());
            counts.addProperty("offererOfferCount", mineOffers(b, user, "buy").size());
            return BackendStub.Response.ok(counts);
        });
        b.route("GET", "/myOrders/{entityType}", r -> {
            JsonObject user = AccountEndpoints.signedIn(b.store, r);
            if (user == null) {
                return refuse(401, "Sign in first.");
            }
            // Orders, or offers as a row per ad, filtered by status: open or closed ones, or all.
            String status = r.param("status") == null ? "all" : r.param("status");
            String role = r.param("role") == null ? "buy" : r.param("role");
            if ("offer".equals(r.param("entityType"))) {
                return BackendStub.Response.ok(offerRows(b, user, role, status, r));
            }
            List<JsonObject> orders = !"order".equals(r.param("entityType")) ? List.of()
                    : mine(b, user, role).stream()
                    .filter(o -> "all".equals(status) || "closed".equals(status) == "closed".equals(o.get("state").getAsString()))
                    .toList();
            int limit = limit(r);
            int page = r.param("page") == null ? 1 : Integer.parseInt(r.param("page"));
            JsonArray ads = new JsonArray();
            for (JsonObject order : orders.subList(Math.min(orders.size(), (page - 1) * limit), Math.min(orders.size(), page * limit))) {
                JsonObject row = new JsonObject();
                row.addProperty("adListId", order.get("adListId").getAsLong());
                row.addProperty("productName", b.store.byField("ads", "list_id", order.get("adListId").getAsString()).get("subject").getAsString());
                row.addProperty("type", "order");
                JsonObject orderInfo = info(b, order);
                // Inferred from its callers: the action's name, its label, and that only a delivered order offers it.
                if (!"sell".equals(r.param("role")) && "delivered".equals(order.get("state").getAsString())) {
                    JsonObject complain = new JsonObject();
                    complain.addProperty("action", "buyer_complain");
                    complain.addProperty("label", "Panasz bejelentése");
                    JsonArray actions = new JsonArray();
                    actions.add(complain);
                    orderInfo.add("availableActions", actions);
                }
                row.add("order", orderInfo);
                row.addProperty("offerCount", 0);
                ads.add(row);
            }
            return BackendStub.Response.ok(page(ads, orders.size(), page, limit));
        });
        // Under order/, where the app's graph puts the order API (ApiEndpoints.orderApiUrl; the ad page asks there).
        b.route("GET", "/order/ads/{adListId}", r -> {
            boolean listed = b.store.byField("ads", "list_id", r.param("adListId")) != null;
            JsonObject options = new JsonObject();
            options.addProperty("status", listed ? "creatable" : "not_available");
            // The model requires a reason and the app's Gson reads empty text as none, so it is always given.
            options.addProperty("reason", listed ? "The ad can be bought with delivery." : "The ad is not listed.");
            JsonObject adInfo = new JsonObject();
            adInfo.addProperty("adListId", Long.parseLong(r.param("adListId")));
            adInfo.add("orderOptions", options);
            // The offer options beside them (no offer made yet): the page's delivery section reads their approval state.
            JsonObject offer = new JsonObject();
            offer.addProperty("status", listed ? "creatable" : "not_available");
            offer.addProperty("reason", listed ? "An offer can be made." : "The ad is not listed.");
            // Inferred from its callers: the amount an offer starts from, the ad's price (the page offers a signed-in user the offer only with it).
            if (listed) {
                offer.add("userOfferAmount", b.store.byField("ads", "list_id", r.param("adListId")).getAsJsonObject("price").get("value"));
            }
            // Inferred from its callers: the signed-in user's newest offer on the ad, pending or approved, makes the options
            // created, with its state, id and amount (the page's offer card and its withdraw read them).
            JsonObject user = AccountEndpoints.signedIn(b.store, r);
            JsonObject made = user == null ? null : mineOffers(b, user, "buy").stream()
                    .filter(o -> o.get("adListId").getAsString().equals(r.param("adListId"))
                            && List.of("pending", "approved").contains(o.get("state").getAsString()))
                    .reduce((x, y) -> y).orElse(null);
            if (made != null) {
                offer.addProperty("status", "created");
                offer.addProperty("state", made.get("state").getAsString());
                offer.addProperty("reason", "An offer has been made.");
                offer.addProperty("offerId", made.get("id").getAsString());
                offer.addProperty("userOfferAmount", made.get("offerAmount").getAsInt());
            }
            adInfo.add("offerOptions", offer);
            return BackendStub.Response.ok(adInfo);
        });
        // The offers on one of the seller's ads (OrderApi.getAdOffers, under order/ too): the ad's row of his offers
        // list (NetworkMyOrder), its newest offer first.
        b.route("GET", "/order/ads/{adListId}/offers", r -> {
            JsonObject user = AccountEndpoints.signedIn(b.store, r);
            if (user == null) {
                return refuse(401, "Sign in first.");
            }
            JsonObject ad = b.store.byField("ads", "list_id", r.param("adListId"));
            if (ad == null) {
                return refuse(404, "No such ad.");
            }
            JsonArray offers = new JsonArray();
            mineOffers(b, user, "sell").stream().filter(o -> o.get("adListId").getAsString().equals(r.param("adListId")))
                    .sorted((x, y) -> Long.compare(y.get("id").getAsLong(), x.get("id").getAsLong()))
                    .forEach(o -> offers.add(offerInfo(b, o, "sell")));
            JsonObject row = new JsonObject();
            row.addProperty("adListId", ad.get("list_id").getAsLong());
            row.addProperty("productName", ad.get("subject").getAsString());
            row.addProperty("type", "offer");
            row.add("offers", offers);
            row.addProperty("offerCount", offers.size());
            return BackendStub.Response.ok(row);
        });
    }

    /** The user's orders on the given side: bought with their e-mail ("buy") or placed on their ads ("sell"). */
    private static List<JsonObject> mine(BackendStub b, JsonObject user, String role) {
        return b.store.find("orders", o -> "sell".equals(role)
                ? b.store.find("adSellers", s -> s.get("list_id").getAsLong() == o.get("adListId").getAsLong()
                        && s.get("account_id").getAsLong() == user.get("id").getAsLong()).size() > 0
                : user.get("email").getAsString().equalsIgnoreCase(text(o.getAsJsonObject("request"), "email")));
    }

    /** The offers the user made ("buy") or the ones on their ads ("sell"). */
    private static List<JsonObject> mineOffers(BackendStub b, JsonObject user, String role) {
        return b.store.find("offers", o -> "sell".equals(role)
                ? b.store.find("adSellers", s -> s.get("list_id").getAsLong() == o.get("adListId").getAsLong()
                        && s.get("account_id").getAsLong() == user.get("id").getAsLong()).size() > 0
                : o.get("buyerAccountId").getAsLong() == user.get("id").getAsLong());
    }

    /** The user's offers on the given side as GET /myOrders/offer lists them: a row per ad (NetworkMyOrder), its newest offer first. */
    private static JsonObject offerRows(BackendStub b, JsonObject user, String role, String status, Request r) {
        // Inferred from its callers: an offer still to answer or approved is open, a rejected or withdrawn one closed.
        Map<Long, List<JsonObject>> byAd = mineOffers(b, user, role).stream()
                .filter(o -> "all".equals(status) || "closed".equals(status)
                        == List.of("rejected", "withdrawn").contains(o.get("state").getAsString()))
                .sorted((x, y) -> Long.compare(y.get("id").getAsLong(), x.get("id").getAsLong()))
                .collect(java.util.stream.Collectors.groupingBy(o -> o.get("adListId").getAsLong(),
                        java.util.LinkedHashMap::new, java.util.stream.Collectors.toList()));
        List<Long> adIds = List.copyOf(byAd.keySet());
        int limit = limit(r);
        int page = r.param("page") == null ? 1 : Integer.parseInt(r.param("page"));
        JsonArray ads = new JsonArray();
        for (long adId : adIds.subList(Math.min(adIds.size(), (page - 1) * limit), Math.min(adIds.size(), page * limit))) {
            JsonObject row = new JsonObject();
            row.addProperty("adListId", adId);
            row.addProperty("productName", b.store.byField("ads", "list_id", String.valueOf(adId)).get("subject").getAsString());
            row.addProperty("type", "offer");
            JsonArray offers = new JsonArray();
            byAd.get(adId).forEach(o -> offers.add(offerInfo(b, o, role)));
            row.add("offers", offers);
            row.addProperty("offerCount", offers.size());
            ads.add(row);
        }
        return page(ads, adIds.size(), page, limit);
    }

    /** An offer as the my-orders list shows it to its buyer ("buy") or to the ad's seller ("sell") (NetworkOffer). */
    private static JsonObject offerInfo(BackendStub b, JsonObject offer, String role) {
        JsonObject ad = b.store.byField("ads", "list_id", offer.get("adListId").getAsString());
        JsonObject buyer = b.store.byField("users", "id", offer.get("buyerAccountId").getAsString());
        JsonObject adSeller = b.store.byField("adSellers", "list_id", offer.get("adListId").getAsString());
        JsonObject seller = adSeller == null ? null : b.store.byField("users", "id", adSeller.get("account_id").getAsString());
        String state = offer.get("state").getAsString();
        JsonObject info = new JsonObject();
        info.addProperty("offerId", offer.get("id").getAsString());
        // Inferred from its callers: the buyer's offer reads as sent, the seller's as received (MessageStatus).
        info.addProperty("offerType", "buy".equals(role) ? "sent" : "received");
        info.addProperty("offererName", buyer.get("name").getAsString());
        info.addProperty("offererType", buyer.has("is_company") && buyer.get("is_company").getAsBoolean() ? "company" : "private");
        if (seller != null) {
            info.addProperty("sellerName", seller.get("name").getAsString());
            info.addProperty("sellerType", seller.has("is_company") && seller.get("is_company").getAsBoolean() ? "company" : "private");
        }
        info.addProperty("offerAmount", offer.get("offerAmount").getAsInt());
        info.addProperty("adListId", offer.get("adListId").getAsLong());
        info.addProperty("productName", ad.get("subject").getAsString());
        info.addProperty("fullPrice", ad.getAsJsonObject("price").get("value").getAsInt());
        info.addProperty("state", state);
        info.addProperty("resolution", "");
        // Inferred from its callers: the state's title and type, and the labels of the answers a pending offer offers its side.
        JsonObject stateInfo = new JsonObject();
        stateInfo.addProperty("stateTitleMain", Map.of("pending", "Offer waiting for an answer", "approved", "Offer approved",
                "rejected", "Offer rejected", "withdrawn", "Offer withdrawn").get(state));
        stateInfo.addProperty("stateType", "approved".equals(state) ? "success" : !"pending".equals(state) ? "error"
                : "sell".equals(role) ? "action_needed" : "info");
        info.add("stateInfo", stateInfo);
        JsonArray actions = new JsonArray();
        if ("pending".equals(state)) {
            for (String[] a : "sell".equals(role) ? new String[][]{{"approve", "Elfogadom"}, {"reject", "Elutasítom"}}
                    : new String[][]{{"withdraw", "Ajánlat visszavonása"}}) {
                JsonObject action = new JsonObject();
                action.addProperty("action", a[0]);
                action.addProperty("label", a[1]);
                actions.add(action);
            }
        }
        info.add("availableActions", actions);
        info.addProperty("createdAt", offer.get("createdAt").getAsString());
        info.addProperty("updatedAt", offer.get("updatedAt").getAsString());
        info.addProperty("sumLabel", "Ajánlott ár");
        info.addProperty("sum", offer.get("offerAmount").getAsInt());
        return info;
    }

    private static int limit(Request r) {
        return r.param("limit") == null ? 20 : Integer.parseInt(r.param("limit"));
    }

    /** A page of the my-orders list: its rows and the pagination of [count] rows. */
    private static JsonObject page(JsonArray ads, int count, int page, int limit) {
        int pages = Math.max(1, (count + limit - 1) / limit);
        JsonObject pagination = new JsonObject();
        pagination.addProperty("first_page", 1);
        pagination.addProperty("previous_page", Math.max(1, page - 1));
        pagination.addProperty("next_page", Math.min(pages, page + 1));
        pagination.addProperty("last_page", pages);
        pagination.addProperty("current_page", page);
        pagination.addProperty("limit", limit);
        pagination.addProperty("page_count", pages);
        JsonObject out = new JsonObject();
        out.add("ads", ads);
        out.add("pagination", pagination);
        return out;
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
        JsonObject complaint = b.store.byField("complaints", "orderId", order.get("id").getAsString());
        if (complaint != null) {
            JsonObject claim = new JsonObject();
            claim.addProperty("buyerAccountId", complaint.get("buyerAccountId").getAsInt());
            claim.addProperty("channelId", complaint.get("id").getAsString());
            claim.addProperty("claimId", complaint.get("id").getAsInt());
            claim.addProperty("createdAt", complaint.get("createdAt").getAsString());
            claim.addProperty("description", complaint.get("description").getAsString());
            claim.addProperty("orderId", order.get("id").getAsInt());
            claim.addProperty("reason", complaint.get("issueType").getAsString());
            // Inferred from its callers: the claim's status text.
            claim.addProperty("status", "open");
            claim.addProperty("updatedAt", order.get("updatedAt").getAsString());
            info.add("claim", claim);
        }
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
