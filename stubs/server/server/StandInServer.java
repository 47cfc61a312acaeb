// Stand-in for the dealer's server (which can't be had here): a small HTTP server on 127.0.0.1 that
// answers the app's "/<Action>.do?method=<m>" calls from an in-memory store seeded from data/*.json.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Function;

public class StandInServer {
    private static final Gson GSON = new Gson();
    private final HttpServer http;
    private final Map<String, Function<Request, Object>> endpoints = new HashMap<>();
    public final Store store;

    /** One call: its parameters (query, form or multipart fields) and the user its token names. */
    public static class Request {
        public final Map<String, String> params;
        public final JsonObject user;

        Request(Map<String, String> params, JsonObject user) {
            this.params = params;
            this.user = user;
        }

        public String get(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }
    }

    public StandInServer(int port) throws IOException {
        store = new Store();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.createContext("/", this::handle);
        LoginEndpoints.register(this);
        AnalyseEndpoints.register(this);
        RecallEndpoints.register(this);
        StockEndpoints.register(this);
        VisitEndpoints.register(this);
        AttendanceEndpoints.register(this);
        IouEndpoints.register(this);
        SupportSaleEndpoints.register(this);
        AfterSaleEndpoints.register(this);
        FinanceEndpoints.register(this);
        PickEndpoints.register(this);
        QianzhicangEndpoints.register(this);
        SalesSupportEndpoints.register(this);
        ClientMallEndpoints.register(this);
        MallEndpoints.register(this);
        MallHomeEndpoints.register(this);
        MallFindEndpoints.register(this);
    }

    public static StandInServer start(int port) throws IOException {
        StandInServer server = new StandInServer(port);
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Registers the answer to /action.do?method=method. */
    public void on(String action, String method, Function<Request, Object> endpoint) {
        endpoints.put(action + "." + method, endpoint);
    }

    /** The answer registered for /action.do?method=method so far, or null. */
    Function<Request, Object> endpoint(String action, String method) {
        return endpoints.get(action + "." + method);
    }

    private void handle(HttpExchange ex) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        parseQuery(ex.getRequestURI().getRawQuery(), params);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            Multipart.parse(body, type, params);
        } else if (type != null && type.contains("json")) {
            params.put("json", new String(body, StandardCharsets.UTF_8));
        } else {
            parseQuery(new String(body, StandardCharsets.UTF_8), params);
        }
        String path = ex.getRequestURI().getPath();
        String action = path.substring(path.lastIndexOf('/') + 1).replace(".do", "");
        Function<Request, Object> endpoint = endpoints.get(action + "." + params.get("method"));
        int code = 200;
        Object answer;
        if (endpoint == null) {
            code = 404;
            answer = Store.message("0", "no such method: " + action + "." + params.get("method"));
        } else {
            answer = endpoint.apply(new Request(params, store.userByToken(params.get("tokenId"))));
        }
        byte[] out = (answer instanceof String ? (String) answer : GSON.toJson(answer)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    static void parseQuery(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    /** Starts the stand-in alone: java server.StandInServer [port] (default 12603). */
    public static void main(String[] args) throws IOException {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 12603);
        System.out.println("server stand-in listening on 127.0.0.1:" + server.port());
    }
}
