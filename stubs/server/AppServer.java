// Stand-in on 127.0.0.1 for the app's server (c=1001 dictionary, c=1013 submissions) and its photo store (PUT, GET).
package server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppServer {

    public final Map<String, Object> dictionary = new ConcurrentHashMap<>();
    public final List<JsonObject> submissions = new CopyOnWriteArrayList<>();
    public final Map<String, byte[]> store = new ConcurrentHashMap<>();
    private final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);

    public AppServer() throws IOException {
        server.createContext("/", this::handle);
        server.start();
        dictionary.putAll(Map.of("USER_IMG", "userimg/", "SERVICE_PHONE", "4008001234", "OSS_ENDPOINT", address(),
                "OSS_BUCKET", "bucket", "OSS_ACCESS_KEY_ID", "local", "OSS_ACCESS_KEY_SECRET", "local"));
    }

    public static void main(String[] args) throws IOException {
        System.out.println(new AppServer().address());
    }

    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        String path = exchange.getRequestURI().getPath();
        byte[] answer = store.get(path);
        if (path.endsWith("/do")) {
            answer = command(exchange.getRequestURI().getQuery(), new String(body, "UTF-8")).getBytes("UTF-8");
        } else if ("PUT".equals(exchange.getRequestMethod())) {
            store.put(path, body);
            answer = new byte[0];
        }
        exchange.sendResponseHeaders(answer == null ? 404 : 200, answer == null || answer.length == 0 ? -1 : answer.length);
        if (answer != null) exchange.getResponseBody().write(answer);
        exchange.close();
    }

    private String command(String query, String body) {
        JsonObject answer = new JsonObject();
        String code = "0", msg = "成功";
        if ("c=1001".equals(query)) {
            answer.add("data", new Gson().toJsonTree(dictionary));
        } else if (!"c=1013".equals(query)) {
            code = "2";
            msg = "未知命令";
        } else {
            JsonObject param = JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("param");
            if (filled(param, "name") && filled(param, "phone")) {
                submissions.add(param);
            } else {
                code = "1";
                msg = "姓名和手机号不能为空";
            }
        }
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        return answer.toString();
    }

    private static boolean filled(JsonObject param, String field) {
        return param.has(field) && !param.get(field).getAsString().isEmpty();
    }
}
