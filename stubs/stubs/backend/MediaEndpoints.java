/*
 * Part of the backend stand-in (see BackendStub): media uploads of the v2 API (`media/upload`, a
 * multipart form with `media_type` and the `file`), as the attachments of a discussion or the
 * images of an ad. The signed-in account's uploads are kept in "media" and served back at
 * /media/{id}.
 */
package stubs.backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class MediaEndpoints {
    private MediaEndpoints() {
    }

    static void register(BackendStub b) {
        Store store = b.store;
        b.route("POST", "/v2/media/upload", r -> {
            JsonObject user = AccountEndpoints.signedIn(store, r);
            if (user == null) {
                return AccountEndpoints.unauthorized();
            }
            Map<String, byte[]> parts = parts(r);
            byte[] file = parts.get("file");
            String type = parts.containsKey("media_type") ? new String(parts.get("media_type"), StandardCharsets.UTF_8) : "";
            if (file == null || file.length == 0 || !(type.equals("discussion") || type.equals("ad"))) {
                return AccountEndpoints.error(400, "MEDIA_INVALID", "Please choose an image to upload.");
            }
            JsonObject media = new JsonObject();
            media.addProperty("account_id", user.get("id").getAsLong());
            media.addProperty("media_type", type);
            media.addProperty("data", Base64.getEncoder().encodeToString(file));
            store.insert("media", media);
            JsonObject out = new JsonObject();
            out.addProperty("id", media.get("id").getAsString());
            out.addProperty("url", b.baseUrl() + "media/" + media.get("id").getAsString());
            out.addProperty("mime_type", "image/jpeg");
            out.addProperty("size", String.valueOf(file.length));
            return BackendStub.Response.ok(Map.of("media", out, "success", true, "status_code", "200"));
        });
        b.route("GET", "/media/{id}", r -> {
            JsonObject media = store.byField("media", "id", r.param("id"));
            return media == null ? AccountEndpoints.error(404, "MEDIA_NOT_FOUND", "No such image.")
                    : new BackendStub.Response(200, "image/jpeg", Base64.getDecoder().decode(media.get("data").getAsString()));
        });
    }

    /** The parts of a multipart/form-data body by their names. */
    static Map<String, byte[]> parts(Request r) {
        Map<String, byte[]> out = new LinkedHashMap<>();
        String type = r.headers.getFirst("Content-Type");
        Matcher m = type == null ? null : Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (m == null || !m.find()) {
            return out;
        }
        byte[] delimiter = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        String body = new String(r.body, StandardCharsets.ISO_8859_1);
        String mark = new String(delimiter, StandardCharsets.ISO_8859_1);
        for (String part : body.split(Pattern.quote(mark))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part.substring(0, headerEnd));
            if (name.find()) {
                String content = part.substring(headerEnd + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
                out.put(name.group(1), content.getBytes(StandardCharsets.ISO_8859_1));
            }
        }
        return out;
    }
}
