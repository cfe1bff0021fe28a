/*
 * Part of the backend stand-in (see BackendStub): search by image. The images of the ads are served
 * under images/{name} (from the images folder beside this file, or any http URL an ad names), and the
 * similarity endpoints rank the stored ads by how alike their first image is to the given one: each
 * image is shrunk to a 4x4 grid of mean colours and compared by the root mean square of the
 * differences. Ads farther than LIMIT are left out; the ad that was asked about is never its own match.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

final class ImageSimilarityEndpoints {
    static final double LIMIT = 0.25;
    private static final int GRID = 4;

    private ImageSimilarityEndpoints() {
    }

    static void register(BackendStub b) {
        b.route("GET", "/images/{name}", r -> {
            byte[] bytes = localImage(r.param("name"));
            return bytes == null ? BackendStub.Response.json(404, Map.of("error", "no such image"))
                    : new BackendStub.Response(200, "image/png", bytes);
        });
        b.route("POST", "/v2/imageSimilarity", r -> {
            String url = r.param("image_url");
            String mediaId = r.param("media_id");
            String listId = r.param("list_id");
            String exclude = null;
            JsonObject image = null;
            if (listId != null) {
                JsonObject ad = b.store.byField("ads", "list_id", listId);
                image = ad == null ? null : firstImage(ad);
                exclude = listId;
            } else if (mediaId != null) {
                for (JsonObject ad : b.store.find("ads", a -> true)) {
                    for (JsonElement e : images(ad)) {
                        if (mediaId.equals(AccountEndpoints.text(e.getAsJsonObject(), "id"))) {
                            image = e.getAsJsonObject();
                            exclude = AccountEndpoints.text(ad, "list_id");
                        }
                    }
                }
            } else if (url != null) {
                image = new JsonObject();
                image.addProperty("url", url);
            }
            byte[] bytes = image == null ? null : load(b, AccountEndpoints.text(image, "url"));
            return bytes == null ? failure(404, "Image not found") : similar(b, bytes, exclude);
        });
        b.route("POST", "/v2/imageSimilarity/file", r -> similar(b, r.body, null));
    }

    private static BackendStub.Response similar(BackendStub b, byte[] bytes, String exclude) throws IOException {
        double[] wanted = features(bytes);
        if (wanted == null) {
            return failure(400, "Not an image");
        }
        List<Object[]> ranked = new ArrayList<>();
        for (JsonObject ad : b.store.find("ads", a -> true)) {
            JsonObject image = firstImage(ad);
            if (image == null || String.valueOf(exclude).equals(AccountEndpoints.text(ad, "list_id"))) {
                continue;
            }
            byte[] other = load(b, AccountEndpoints.text(image, "url"));
            double[] f = other == null ? null : features(other);
            if (f != null) {
                double d = distance(wanted, f);
                if (d <= LIMIT) {
                    ranked.add(new Object[]{d, ad});
                }
            }
        }
        ranked.sort(Comparator.comparingDouble(o -> (Double) o[0]));
        JsonArray ads = new JsonArray();
        for (Object[] o : ranked) {
            JsonObject ad = ((JsonObject) o[1]).deepCopy();
            for (JsonElement e : images(ad)) {
                String url = AccountEndpoints.text(e.getAsJsonObject(), "url");
                if (url != null && !url.contains("://")) {
                    e.getAsJsonObject().addProperty("url", b.baseUrl() + url);
                }
            }
            ads.add(ad);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.addProperty("search_total", ads.size());
        answer.add("ads", ads);
        return BackendStub.Response.ok(answer);
    }

    private static BackendStub.Response failure(int status, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("message", message);
        JsonArray errors = new JsonArray();
        errors.add(error);
        JsonObject answer = new JsonObject();
        answer.addProperty("success", false);
        answer.add("errors", errors);
        return BackendStub.Response.json(status, answer);
    }

    /** Mean red, green and blue of each cell of a GRID x GRID split, each in 0..1; null if not an image. */
    static double[] features(byte[] bytes) throws IOException {
        BufferedImage img = ImageIO.read(new ByteArrayInputStream(bytes));
        if (img == null) {
            return null;
        }
        double[] f = new double[GRID * GRID * 3];
        int[] counts = new int[GRID * GRID];
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) {
                int cell = (y * GRID / img.getHeight()) * GRID + x * GRID / img.getWidth();
                int rgb = img.getRGB(x, y);
                f[cell * 3] += (rgb >> 16 & 0xff) / 255.0;
                f[cell * 3 + 1] += (rgb >> 8 & 0xff) / 255.0;
                f[cell * 3 + 2] += (rgb & 0xff) / 255.0;
                counts[cell]++;
            }
        }
        for (int i = 0; i < f.length; i++) {
            f[i] /= Math.max(1, counts[i / 3]);
        }
        return f;
    }

    static double distance(double[] a, double[] b) {
        double sum = 0;
        for (int i = 0; i < a.length; i++) {
            sum += (a[i] - b[i]) * (a[i] - b[i]);
        }
        return Math.sqrt(sum / a.length);
    }

    /** An image named by an ad: images/{name} of this stand-in, or fetched from an http URL. */
    private static byte[] load(BackendStub b, String url) throws IOException {
        if (url == null) {
            return null;
        }
        String path = url.startsWith(b.baseUrl()) ? url.substring(b.baseUrl().length()) : url;
        if (path.startsWith("images/")) {
            return localImage(path.substring("images/".length()));
        }
        if (!path.startsWith("http")) {
            return null;
        }
        try (InputStream in = URI.create(path).toURL().openStream()) {
            return in.readAllBytes();
        } catch (IOException e) {
            return null;
        }
    }

    private static byte[] localImage(String name) throws IOException {
        if (name.contains("/") || name.contains("..")) {
            return null;
        }
        try (InputStream in = ImageSimilarityEndpoints.class.getResourceAsStream("images/" + name)) {
            return in == null ? null : in.readAllBytes();
        }
    }

    /** The picture of a stored ad whose image has that id; null if no ad has it. */
    static byte[] adImage(BackendStub b, String id) throws IOException {
        for (JsonObject ad : b.store.find("ads", a -> true)) {
            for (JsonElement e : images(ad)) {
                if (id.equals(AccountEndpoints.text(e.getAsJsonObject(), "id"))) {
                    return load(b, AccountEndpoints.text(e.getAsJsonObject(), "url"));
                }
            }
        }
        return null;
    }

    private static JsonObject firstImage(JsonObject ad) {
        JsonArray images = images(ad);
        return images.isEmpty() ? null : images.get(0).getAsJsonObject();
    }

    private static JsonArray images(JsonObject ad) {
        return ad.has("images") && ad.get("images").isJsonArray() ? ad.getAsJsonArray("images") : new JsonArray();
    }
}
