/* Part of the backend stand-in (see BackendStub): the site's static web pages that the app opens in its
 * web page screen (WebViewActivity), served under ApiEndpoints.webPageUrl by their host and path, each kept
 * in memory (seed "webPages": the page's host and path, its title). An unknown page is not found. */
package stubs.backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

final class WebPageEndpoints {
    private WebPageEndpoints() {
    }

    static void register(BackendStub b) {
        for (JsonObject page : b.store.collection("webPages")) {
            String path = page.get("page").getAsString();
            b.route("GET", "/pages/" + (path.endsWith("/") ? path.substring(0, path.length() - 1) : path), r -> {
                String title = page.get("title").getAsString().replace("&", "&amp;").replace("<", "&lt;");
                String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                        + "</title></head><body><h1>" + title + "</h1></body></html>";
                return new BackendStub.Response(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            });
        }
    }
}
