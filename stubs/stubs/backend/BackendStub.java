/*
 * Stand-in for the app's own REST backend (the Retrofit interfaces under com/oblera/scm/evrezo/network,
 * com/oblera/scm/evrezo/api and the rest): a small HTTP server on this machine's loopback address that
 * keeps its data in memory, seeded from seed.json beside this file. The start command and the tests
 * start it on a free port and point every base URL of the app at it. Each part registers the
 * endpoints its jobs call in Endpoints.java.
 */
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendStub implements AutoCloseable {

    /** One endpoint: answers a request with a status and a body. */
    public interface Route {
        Response handle(Request request) throws Exception;
    }

    public static final Gson GSON = new Gson();

    private static BackendStub running;

    private final HttpServer server;
    private final List<Object[]> routes = Collections.synchronizedList(new ArrayList<>());
    private final List<String> log = Collections.synchronizedList(new ArrayList<>());
    public final Store store;

    private BackendStub() throws IOException {
        try (InputStream in = BackendStub.class.getResourceAsStream("seed.json")) {
            store = new Store(in == null ? null : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)));
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::serve);
        Endpoints.register(this);
        server.start();
    }

    /** Starts the server once per process; later calls return the running one. */
    public static synchronized BackendStub start() {
        if (running == null) {
            try {
                running = new BackendStub();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return running;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The requests served so far, as "METHOD /path". */
    public List<String> log() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    /** Adds an endpoint; {name} in the path matches one segment and lands in Request.path. */
    public void route(String method, String path, Route route) {
        Matcher m = Pattern.compile("\\{([A-Za-z0-9_]+)}").matcher(path);
        List<String> names = new ArrayList<>();
        StringBuilder regex = new StringBuilder();
        int last = 0;
        while (m.find()) {
            regex.append(Pattern.quote(path.substring(last, m.start()))).append("([^/]+)");
            names.add(m.group(1));
            last = m.end();
        }
        regex.append(Pattern.quote(path.substring(last))).append("/?");
        routes.add(new Object[]{method, Pattern.compile(regex.toString()), names, route});
    }

    private void serve(HttpExchange exchange) throws IOException {
        Response response;
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getRawPath();
            log.add(method + " " + path);
            response = Response.json(404, Map.of("error", "no such endpoint: " + method + " " + path));
            List<Object[]> candidates;
            synchronized (routes) {
                candidates = new ArrayList<>(routes);
            }
            for (Object[] r : candidates) {
                Matcher m = ((Pattern) r[1]).matcher(path);
                if (r[0].equals(method) && m.matches()) {
                    Map<String, String> params = new LinkedHashMap<>();
                    @SuppressWarnings("unchecked") List<String> names = (List<String>) r[2];
                    for (int i = 0; i < names.size(); i++) {
                        params.put(names.get(i), URLDecoder.decode(m.group(i + 1), StandardCharsets.UTF_8));
                    }
                    byte[] body = exchange.getRequestBody().readAllBytes();
                    Request request = new Request(method, path, params, exchange.getRequestURI().getRawQuery(),
                            exchange.getRequestHeaders(), body);
                    response = ((Route) r[3]).handle(request);
                    break;
                }
            }
        } catch (Exception e) {
            response = Response.json(500, Map.of("error", String.valueOf(e)));
        }
        byte[] out = response.body;
        exchange.getResponseHeaders().set("Content-Type", response.contentType);
        exchange.sendResponseHeaders(response.status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    @Override
    public synchronized void close() {
        server.stop(0);
        if (running == this) {
            running = null;
        }
    }

    /** A JSON answer. */
    public static final class Response {
        final int status;
        final String contentType;
        final byte[] body;

        Response(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Response json(int status, Object body) {
            String text = body instanceof JsonElement ? body.toString() : GSON.toJson(body);
            return new Response(status, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }

        public static Response ok(Object body) {
            return json(200, body);
        }
    }
}
