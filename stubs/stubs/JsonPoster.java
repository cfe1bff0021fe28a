/* Shared by the tracker stand-ins (com.tealium.library.Tealium, com.atinternet.tag.ATTag, com.oblera.spt.tracking.sdk.SPTEventTracker): posts one JSON body to a collector URL. */
package stubs;

import com.google.gson.Gson;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public final class JsonPoster {
    private JsonPoster() {
    }

    /** Posts the body as JSON; what cannot be sent is dropped, as the trackers drop what they cannot dispatch. */
    public static void post(String url, Object body) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
            }
            connection.getResponseCode();
            connection.disconnect();
        } catch (Exception e) {
            // dropped
        }
    }
}
