/* Part of the backend stand-in (see BackendStub): the older insert form (ApiV1 under "v1/private/",
 * insert_ad.json). A signed-in account (its session token in the account_token field) inserts an ad
 * into "ads", or edits one of its own ("action" free_edit with its list_id); missing or wrong fields
 * come back as the form's errors map, one message per field. The current form (ApiV2 "ads/insert")
 * sends the same fields as a JSON object, with the zip code where the older one sends the region; its
 * missing or wrong fields come back as a 400 with one error per field. The current form's config:
 * its validation schema, the category tree with each category's ad types (config/categories) and
 * the field configs of a category (config/parameters: title, description, price, zip code; for the search form,
 * the parameters its ads carry, each a multi-select of their values). The edit
 * form (ApiV2 "ads/update") reads one of the signed-in user's ads with its zip code among its parameters,
 * and sends it back changed: the same fields and refusals as ads/insert, the stored ad changed in place,
 * so the listings and the ad page show the change. The same read offers the ad's promotions (the
 * promotion screen reads them): gallery (only for an ad with a picture), ribbon, bump and renewal,
 * priced as the basket prices them, active only where the ad holds a paid one, and has_d2d_request 1 while a buyer's
 * door-to-door request waits on it. The inserted or edited ad's pictures
 * are the uploads its image field names, and the pictures an edited ad holds that the field names again. */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

final class InsertAdEndpoints {
    private InsertAdEndpoints() {
    }

    static void register(BackendStub b) {
        b.route("POST", "/v1/private/insert_ad.json", r -> {
            JsonObject user = AccountEndpoints.byToken(b.store, r.param("account_token"));
            if (user == null) {
                return answer("error", Map.of("account_token", "Please sign in again."), null);
            }
            boolean edit = "free_edit".equals(r.param("action"));
            Map<String, String> errors = check(r::param, "region", "Choose a region.");
            String price = r.param("price");
            JsonObject ad = null;
            if (edit) {
                ad = b.store.byField("ads", "list_id", r.param("list_id"));
                if (ad == null || !ad.has("account_id") || ad.get("account_id").getAsLong() != user.get("id").getAsLong()) {
                    errors.put("list_id", "No such ad of yours.");
                }
            }
            if (!errors.isEmpty()) {
                return answer("success", errors, null);
            }
            synchronized (b.store) {
                if (ad == null) {
                    ad = newAd(b, user);
                }
                ad.addProperty("subject", r.param("subject"));
                ad.addProperty("body", r.param("body"));
                ad.add("category", category(b, r.param("category")));
                JsonObject region = new JsonObject();
                region.addProperty("value", r.param("region"));
                ad.add("region", region);
                if (price != null) {
                    ad.add("price", price(price));
                }
                images(b, user, r.param("image"), ad);
            }
            return answer("success", null, ad);
        });
        b.route("GET", "/v2/config/validation", r -> BackendStub.Response.ok(validationSchema(b)));
        b.route("GET", "/v2/config/categories", r -> BackendStub.Response.ok(categoryTree(b)));
        b.route("GET", "/v2/config/parameters", r -> {
            if (b.store.byField("categories", "id", r.param("category_id")) == null) {
                return fieldErrors(400, Map.of("category_id", "No such category."));
            }
            return BackendStub.Response.ok("list".equals(r.param("operation_type")) ? searchFields(b, r.param("category_id")) : fieldConfigs());
        });
        b.route("GET", "/v2/ads/update", r -> {
            JsonObject user = AccountEndpoints.signedIn(b.store, r);
            if (user == null) {
                return AccountEndpoints.unauthorized();
            }
            JsonObject ad = r.param("ad_id") != null ? b.store.byField("ads", "ad_id", r.param("ad_id"))
                    : b.store.byField("ads", "list_id", r.param("list_id"));
            if (ad == null || !MyAdsEndpoints.owns(b, user, ad)) {
                return AccountEndpoints.error(404, "AD_NOT_FOUND", "This ad is not among your ads.");
            }
            JsonObject current = ListingEndpoints.currentAd(b, ad);
            if (ad.has("zipcode")) {
                JsonObject value = new JsonObject();
                value.add("value", ad.get("zipcode"));
                value.add("label", ad.get("zipcode"));
                JsonArray values = new JsonArray();
                values.add(value);
                JsonObject zipcode = new JsonObject();
                zipcode.addProperty("key", "zipcode");
                zipcode.addProperty("label", "Zip code");
                zipcode.add("values", values);
                current.getAsJsonArray("parameters").add(zipcode);
            }
            current.add("features", promotions(b, ad));
            JsonObject out = new JsonObject();
            out.add("ad", current);
            // 1 while a buyer's door-to-door request waits on the ad (DeliveryRequest's code that asks for the requests).
            out.addProperty("has_d2d_request", DeliveryEndpoints.waitingRequests(b.store, ad.get("list_id").getAsString()).isEmpty() ? 0 : 1);
            return BackendStub.Response.ok(out);
        });
        b.route("POST", "/v2/ads/update", r -> {
            JsonObject body = r.json().isJsonObject() ? r.json().getAsJsonObject() : new JsonObject();
            Function<String, String> field = name -> body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsString() : null;
            JsonObject user = AccountEndpoints.byToken(b.store, field.apply("account_token"));
            if (user == null) {
                return fieldErrors(401, Map.of("account_token", "Please sign in again."));
            }
            JsonObject ad = field.apply("list_id") == null ? null : b.store.byField("ads", "list_id", field.apply("list_id"));
            if (ad == null || !MyAdsEndpoints.owns(b, user, ad)) {
                return fieldErrors(404, Map.of("list_id", "No such ad of yours."));
            }
            Map<String, String> errors = check(field, "zipcode", "Add a zip code.");
            if (!errors.isEmpty()) {
                return fieldErrors(400, errors);
            }
            synchronized (b.store) {
                ad.addProperty("subject", field.apply("subject"));
                ad.addProperty("body", field.apply("body"));
                ad.add("category", category(b, field.apply("category")));
                ad.addProperty("zipcode", field.apply("zipcode"));
                JsonObject region = new JsonObject();
                region.addProperty("value", field.apply("zipcode"));
                region.addProperty("label", field.apply("zipcode"));
                ad.add("region", region);
                if (field.apply("price") != null) {
                    ad.add("price", price(field.apply("price")));
                }
                images(b, user, field.apply("image"), ad);
            }
            JsonObject out = new JsonObject();
            out.addProperty("ad_id", ad.get("ad_id").getAsLong());
            out.addProperty("pay_type", "free");
            out.addProperty("message", "Your changes are saved.");
            return BackendStub.Response.ok(out);
        });
        b.route("POST", "/v2/ads/insert", r -> {
            JsonObject body = r.json().isJsonObject() ? r.json().getAsJsonObject() : new JsonObject();
            Function<String, String> field = name -> body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsString() : null;
            JsonObject user = AccountEndpoints.byToken(b.store, field.apply("account_token"));
            if (user == null) {
                return fieldErrors(401, Map.of("account_token", "Please sign in again."));
            }
            Map<String, String> errors = check(field, "zipcode", "Add a zip code.");
            if (!errors.isEmpty()) {
                return fieldErrors(400, errors);
            }
            JsonObject ad;
            synchronized (b.store) {
                ad = newAd(b, user);
                ad.addProperty("subject", field.apply("subject"));
                ad.addProperty("body", field.apply("body"));
                ad.add("category", category(b, field.apply("category")));
                ad.addProperty("zipcode", field.apply("zipcode"));
                // The listing shows each ad's region: the current form names the place by its zip code.
                JsonObject region = new JsonObject();
                region.addProperty("value", field.apply("zipcode"));
                region.addProperty("label", field.apply("zipcode"));
                ad.add("region", region);
                if (field.apply("price") != null) {
                    ad.add("price", price(field.apply("price")));
                }
                images(b, user, field.apply("image"), ad);
            }
            JsonObject out = new JsonObject();
            out.addProperty("ad_id", ad.get("ad_id").getAsLong());
            out.addProperty("pay_type", "free");
            out.addProperty("message", "Your ad is saved and will appear after review.");
            return BackendStub.Response.ok(out);
        });
    }

    /** The promotions an ad can get: the feature, its label. */
    static final String[][] PROMOTIONS = {
        {"gallery", "Gallery"},
        {"urgent", "Ribbon"},
        {"bump", "Bump to the top"},
        {"multi_bump", "Automatic renewal"},
    };

    /** [ad]'s promotions as the ad model holds them, priced from "basketFeatures"; the paid ones ("features" of the ad) are active. */
    private static JsonArray promotions(BackendStub b, JsonObject ad) {
        JsonArray out = new JsonArray();
        for (String[] promotion : PROMOTIONS) {
            JsonObject priced = b.store.byField("basketFeatures", "feature", promotion[0]);
            if (priced == null) {
                continue;
            }
            JsonObject card = new JsonObject();
            card.add("value", priced.get("price"));
            card.addProperty("label", priced.get("price").getAsLong() + " Ft");
            JsonObject price = new JsonObject();
            price.add("card", card);
            JsonObject feature = new JsonObject();
            feature.addProperty("type", promotion[0]);
            feature.addProperty("label", promotion[1]);
            feature.addProperty("available", !"gallery".equals(promotion[0]) || (ad.has("images") && ad.getAsJsonArray("images").size() > 0));
            feature.addProperty("active", ad.has("features") && ad.getAsJsonArray("features").contains(new com.google.gson.JsonPrimitive(promotion[0])));
            feature.add("price", price);
            out.add(feature);
        }
        return out;
    }

    /**
     * The current form's validation schema (ApiV2 config/validation): the fields v2/ads/insert
     * requires, the price a whole number, the category one of the stored categories.
     */
    private static JsonObject validationSchema(BackendStub b) {
        JsonObject properties = new JsonObject();
        JsonArray categories = new JsonArray();
        b.store.collection("categories").forEach(c -> categories.add(c.get("id").getAsString()));
        JsonObject category = new JsonObject();
        category.addProperty("type", "string");
        category.add("enum", categories);
        properties.add("category", category);
        JsonObject price = new JsonObject();
        price.addProperty("type", "string");
        price.addProperty("pattern", "^\\d+$");
        properties.add("price", price);
        JsonArray required = new JsonArray();
        for (String name : new String[] {"subject", "body", "category", "zipcode"}) {
            required.add(name);
        }
        JsonObject schema = new JsonObject();
        schema.addProperty("type", "object");
        schema.add("properties", properties);
        schema.add("required", required);
        JsonObject out = new JsonObject();
        out.add("schema", schema);
        return out;
    }

    /**
     * The current form's category tree (ApiV2 config/categories): the seed's categories nested under
     * their parents, each offering the two ad types the insert form picks from ("s" is the default).
     */
    private static JsonObject categoryTree(BackendStub b) {
        Map<String, JsonObject> nodes = new LinkedHashMap<>();
        JsonArray roots = new JsonArray();
        for (JsonObject c : b.store.collection("categories")) {
            JsonObject node = new JsonObject();
            node.add("id", c.get("id"));
            node.add("name", c.get("name"));
            node.add("parent", c.get("parent"));
            node.add("categories", new JsonArray());
            JsonArray adTypes = new JsonArray();
            adTypes.add(parameter("s", "For sale"));
            adTypes.add(parameter("k", "Wanted"));
            node.add("ad_types", adTypes);
            nodes.put(c.get("id").getAsString(), node);
        }
        for (JsonObject node : nodes.values()) {
            JsonObject parent = nodes.get(node.get("parent").getAsString());
            if (parent == null) {
                // A root names no parent (the category store lists its top level as the rows without one).
                node.remove("parent");
                node.addProperty("level", 0);
                roots.add(node);
            } else {
                node.addProperty("level", parent.get("level") == null ? 1 : parent.get("level").getAsInt() + 1);
                parent.getAsJsonArray("categories").add(node);
            }
        }
        JsonObject out = new JsonObject();
        out.add("categories", roots);
        return out;
    }

    /**
     * The fields the insert form asks for in every stored category (ApiV2 config/parameters): the
     * title, the description, the price and the zip code, under the insert API's parameter names.
     */
    private static JsonObject fieldConfigs() {
        JsonArray parameters = new JsonArray();
        parameters.add(fieldConfig("subject", "textfield", "text", "Title"));
        parameters.add(fieldConfig("body", "textarea", "text", "Description"));
        parameters.add(fieldConfig("price", "textfield", "number", "Price (Ft)"));
        parameters.add(fieldConfig("zipcode", "textfield", "number", "Zip code"));
        JsonObject out = new JsonObject();
        out.add("parameters", parameters);
        return out;
    }

    /**
     * The search form's fields of a category (config/parameters for operation_type list): each parameter its stored
     * ads carry, a multi-select of the values they hold (the listing keeps the ads holding a picked one).
     */
    private static JsonObject searchFields(BackendStub b, String categoryId) {
        Map<String, JsonObject> fields = new LinkedHashMap<>();
        for (JsonObject ad : b.store.collection("ads")) {
            if (!ad.has("parameters") || !categoryId.equals(ad.getAsJsonObject("category").get("id").getAsString())) {
                continue;
            }
            for (var element : ad.getAsJsonArray("parameters")) {
                JsonObject parameter = element.getAsJsonObject();
                JsonObject field = fields.computeIfAbsent(parameter.get("id").getAsString(), key -> {
                    JsonObject f = fieldConfig(key, "multicheckbox", "text", parameter.get("label").getAsString());
                    f.add("values", new JsonArray());
                    return f;
                });
                JsonObject value = new JsonObject();
                value.add("value", parameter.get("value"));
                value.add("label", parameter.get("value"));
                if (!field.getAsJsonArray("values").contains(value)) {
                    field.getAsJsonArray("values").add(value);
                }
            }
        }
        JsonArray parameters = new JsonArray();
        fields.values().forEach(parameters::add);
        JsonObject out = new JsonObject();
        out.add("parameters", parameters);
        return out;
    }

    private static JsonObject fieldConfig(String key, String type, String extendedType, String label) {
        JsonObject field = new JsonObject();
        field.addProperty("key", key);
        field.addProperty("type", type);
        field.addProperty("extended_type", extendedType);
        field.addProperty("label", label);
        return field;
    }

    private static JsonObject parameter(String key, String label) {
        JsonObject p = new JsonObject();
        p.addProperty("key", key);
        p.addProperty("label", label);
        return p;
    }

    /** The current API's refusal: one error per field, with the field's name and its message. */
    private static BackendStub.Response fieldErrors(int status, Map<String, String> errors) {
        JsonArray list = new JsonArray();
        errors.forEach((name, message) -> {
            JsonObject error = new JsonObject();
            error.addProperty("field", name);
            error.addProperty("message", message);
            list.add(error);
        });
        JsonObject out = new JsonObject();
        out.add("errors", list);
        return BackendStub.Response.json(status, out);
    }

    /** The fields both forms require, the place field each names, and the price as whole forints. */
    private static Map<String, String> check(Function<String, String> field, String place, String placeMessage) {
        Map<String, String> errors = new LinkedHashMap<>();
        require(field, errors, "subject", "Add a title.");
        require(field, errors, "body", "Add a description.");
        require(field, errors, "category", "Choose a category.");
        require(field, errors, place, placeMessage);
        String price = field.apply("price");
        if (price != null && !price.matches("\\d+")) {
            errors.put("price", "The price must be a whole number of forints.");
        }
        return errors;
    }

    private static void require(Function<String, String> field, Map<String, String> errors, String name, String message) {
        String value = field.apply(name);
        if (value == null || value.isBlank()) {
            errors.put(name, message);
        }
    }

    /** The ad's category as the stored ads hold it: its id and name. */
    private static JsonObject category(BackendStub b, String id) {
        JsonObject category = new JsonObject();
        category.addProperty("id", Long.parseLong(id));
        JsonObject stored = b.store.byField("categories", "id", id);
        category.add("name", stored == null ? null : stored.get("name"));
        return category;
    }

    /** The ad's price as the stored ads hold it: whole forints and their label ("42 000 Ft"). */
    private static JsonObject price(String forints) {
        JsonObject value = new JsonObject();
        value.addProperty("value", Long.parseLong(forints));
        value.addProperty("label", String.format(java.util.Locale.ROOT, "%,d Ft", Long.parseLong(forints)).replace(',', ' '));
        return value;
    }

    /**
     * The ad's pictures from the form's image field (the uploaded media's ids, comma separated, the first the main
     * picture): each of the user's uploads, served at media/{id}. A form without the field keeps the ad's pictures.
     */
    private static void images(BackendStub b, JsonObject user, String ids, JsonObject ad) {
        if (ids == null) {
            return;
        }
        JsonArray images = new JsonArray();
        JsonArray held = ad.has("images") ? ad.getAsJsonArray("images") : new JsonArray();
        for (String name : ids.split(",")) {
            // The older form names a picture by its id and ".jpg".
            String id = name.trim().replaceFirst("\\.jpg$", "");
            JsonObject media = b.store.byField("media", "id", id);
            // An edited ad keeps the pictures it already shows that the form names again.
            for (com.google.gson.JsonElement image : held) {
                if (media == null && image.getAsJsonObject().get("id").getAsString().equals(id)) {
                    images.add(image);
                }
            }
            if (media != null && media.get("account_id").getAsLong() == user.get("id").getAsLong()) {
                JsonObject image = new JsonObject();
                image.addProperty("id", id);
                image.addProperty("name", id + ".jpg");
                image.addProperty("mime_type", "image/jpeg");
                image.addProperty("url", "media/" + id);
                images.add(image);
            }
        }
        ad.add("images", images);
    }

    private static JsonObject newAd(BackendStub b, JsonObject user) {
        long id = b.store.collection("ads").stream().mapToLong(a -> a.get("list_id").getAsLong()).max().orElse(100) + 1;
        JsonObject ad = new JsonObject();
        ad.addProperty("ad_id", id);
        ad.addProperty("list_id", id);
        ad.addProperty("account_id", user.get("id").getAsLong());
        b.store.insert("ads", ad);
        return ad;
    }

    private static BackendStub.Response answer(String status, Map<String, String> errors, JsonObject ad) {
        JsonObject data = new JsonObject();
        data.addProperty("status", status);
        if (errors != null) {
            data.add("errors", BackendStub.GSON.toJsonTree(errors));
        }
        if (ad != null) {
            data.addProperty("ad_id", ad.get("ad_id").getAsString());
            data.addProperty("msg", "Your ad is saved and will appear after review.");
            data.addProperty("pay_type", "free");
        }
        JsonObject out = new JsonObject();
        out.addProperty("_status", status);
        out.add("_data", data);
        return BackendStub.Response.ok(out);
    }
}
