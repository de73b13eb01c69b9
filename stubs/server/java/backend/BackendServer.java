package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend server (ApiHelper.BASE_URL): a small HTTP server on 127.0.0.1
 * that answers the Retrofit calls of ApiService from the in-memory {@link State}.
 * <p>
 * Routes are the literal path strings of ApiService (without the leading "/"). A route that ends
 * in "*" matches every path starting with the text before the "*" (used for file serving).
 */
public class BackendServer {

    /** One endpoint: turns a request into a reply. */
    public interface Handler {
        Reply handle(Request request) throws Exception;
    }

    public static final int DEFAULT_PORT = 18080;

    private final State state;
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private HttpServer http;
    private ExecutorService executor;

    public BackendServer(State state) {
        this.state = state;
        // 各业务区注册自己的路由
        StartApi.register(this);
        AccountApi.register(this);
        ShopApi.register(this);
        TravelApi.register(this);
        OrderApi.register(this);
        CallApi.register(this);
    }

    /** Starts a server with a fresh State on 127.0.0.1:port (0 picks a free port). */
    public static BackendServer start(int port) throws IOException {
        return start(port, new State());
    }

    public static BackendServer start(int port, State state) throws IOException {
        BackendServer server = new BackendServer(state);
        server.listen(port);
        return server;
    }

    private void listen(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::dispatch);
        http.start();
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }

    /** Registers (or replaces) the handler of a path, written as in ApiService, e.g. "SGxTeXNBcGk/ODSIOSA/". */
    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /**
     * Registers one of the app's form calls: POST, Authorization present and Base64 of an MD5, field
     * "A" carrying the request map (read it with Request.payload/str/num).
     */
    public void routeForm(String path, Handler handler) {
        route(path, form(handler));
    }

    public static Handler form(Handler handler) {
        return request -> {
            if (!"POST".equals(request.method())) return Reply.error(405, "只支持POST");
            String problem = request.authorizationProblem();
            if (problem != null) return Reply.error(401, problem);
            try {
                request.payload();
            } catch (RuntimeException e) {
                return Reply.error(400, "参数错误: " + e.getMessage());
            }
            return handler.handle(request);
        };
    }

    public State state() {
        return state;
    }

    /** The port actually bound. */
    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:<port>/", the value to use in place of ApiHelper.BASE_URL. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    Handler find(String path) {
        Handler exact = routes.get(path);
        if (exact != null) return exact;
        String best = null;
        for (String key : routes.keySet()) {
            if (key.endsWith("*")) {
                String prefix = key.substring(0, key.length() - 1);
                if (path.startsWith(prefix) && (best == null || prefix.length() > best.length() - 1)) best = key;
            }
        }
        return best == null ? null : routes.get(best);
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request request = Request.read(exchange);
            state.countRequest(request.method() + " " + request.path());
            Handler handler = find(request.path());
            reply = handler == null ? Reply.notFound(request.path()) : handler.handle(request);
        } catch (Exception e) {
            reply = Reply.error(500, e.toString());
        }
        send(exchange, reply);
    }

    private static void send(HttpExchange exchange, Reply reply) throws IOException {
        byte[] body = reply.body();
        exchange.getResponseHeaders().set("Content-Type", reply.contentType());
        boolean head = "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(reply.status(), head ? -1 : (body.length == 0 ? -1 : body.length));
        if (!head && body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    /** Runs the server on the port given as first argument (default 18080) until the process is killed. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        BackendServer server = start(port);
        System.out.println("backend server on " + server.baseUrl());
        Thread.currentThread().join();
    }
}
