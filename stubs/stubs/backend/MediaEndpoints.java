/*
 * Part of the backend stand-in (see BackendStub): media uploads of the v2 API (`media/upload`, a
 * multipart form with `media_type` and the `file`), as the attachments of a discussion or the
 * images of an ad. The signed-in account's uploads are kept in "media" and served back at
 * /media/{id} and on the image host; the account's profile picture (`media/avatarUpload`, `media/avatarDelete`).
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
        // The signed-in account's profile picture: a JPEG or PNG upload is kept in "media" and
        // becomes the account's avatar_image (replacing and dropping the one before); a delete
        // drops it.
        b.route("POST", "/v2/media/avatarUpload", r -> {
            JsonObject user = AccountEndpoints.signedIn(store, r);
            if (user == null) {
                return AccountEndpoints.unauthorized();
            }
            byte[] file = parts(r).get("file");
            boolean jpeg = file != null && file.length > 3 && (file[0] & 0xff) == 0xff && (file[1] & 0xff) == 0xd8;
            boolean png = file != null && file.length > 8 && (file[0] & 0xff) == 0x89 && file[1] == 'P' && file[2] == 'N' && file[3] == 'G';
            if (!jpeg && !png) {
                return AccountEndpoints.error(400, "MEDIA_INVALID", "Please choose a JPG or PNG image.");
            }
            dropAvatar(store, user);
            JsonObject media = new JsonObject();
            media.addProperty("account_id", user.get("id").getAsLong());
            media.addProperty("media_type", "avatar");
            media.addProperty("data", Base64.getEncoder().encodeToString(file));
            store.insert("media", media);
            String id = media.get("id").getAsString();
            JsonObject out = new JsonObject();
            out.addProperty("id", id);
            out.addProperty("url", b.baseUrl() + "media/" + id);
            out.addProperty("mime_type", jpeg ? "image/jpeg" : "image/png");
            out.addProperty("size", String.valueOf(file.length));
            JsonObject avatar = new JsonObject();
            avatar.addProperty("id", id);
            avatar.addProperty("url", b.baseUrl() + "media/" + id);
            avatar.addProperty("mime_type", jpeg ? "image/jpeg" : "image/png");
            avatar.addProperty("name", "avatar");
            avatar.addProperty("extension_name", jpeg ? "jpg" : "png");
            user.add("avatar_image", avatar);
            return BackendStub.Response.ok(Map.of("media", out, "success", true, "status_code", "200"));
        });
        b.route("POST", "/v2/media/avatarDelete", r -> {
            JsonObject user = AccountEndpoints.signedIn(store, r);
            if (user == null) {
                return AccountEndpoints.unauthorized();
            }
            if (!user.has("avatar_image")) {
                return AccountEndpoints.error(404, "AVATAR_NOT_FOUND", "There is no profile picture to delete.");
            }
            dropAvatar(store, user);
            return AccountEndpoints.success();
        });
        b.route("GET", "/media/{id}", r -> {
            JsonObject media = store.byField("media", "id", r.param("id"));
            return media == null ? AccountEndpoints.error(404, "MEDIA_NOT_FOUND", "No such image.")
                    : new BackendStub.Response(200, "image/jpeg", Base64.getDecoder().decode(media.get("data").getAsString()));
        });
        // The image host's sizes of an uploaded picture (image.ImageUrlProvider: images/{size}/_{id}.jpg, as the
        // picture editor and the ad page load it): the upload as it was sent, or a stored ad's picture of that id, in
        // every size.
        b.route("GET", "/images/{size}/{file}", r -> {
            String file = r.param("file");
            String id = file.startsWith("_") && file.endsWith(".jpg") ? file.substring(1, file.length() - 4) : null;
            JsonObject media = id == null ? null : store.byField("media", "id", id);
            byte[] adImage = media == null && id != null ? ImageSimilarityEndpoints.adImage(b, id) : null;
            if (adImage != null) {
                return new BackendStub.Response(200, "image/png", adImage);
            }
            return media == null ? AccountEndpoints.error(404, "MEDIA_NOT_FOUND", "No such image.")
                    : new BackendStub.Response(200, "image/jpeg", Base64.getDecoder().decode(media.get("data").getAsString()));
        });
    }

    /** Removes the user's avatar_image and its stored image. */
    private static void dropAvatar(Store store, JsonObject user) {
        if (user.has("avatar_image")) {
            String id = user.getAsJsonObject("avatar_image").get("id").getAsString();
            store.remove("media", m -> m.get("id").getAsString().equals(id));
            user.remove("avatar_image");
        }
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
