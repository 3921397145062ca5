package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

/**
 * Stand-in for the servers that can't be reached here: the app's backend (www.market.example,
 * www.tradehub.example, www.mall.example, www.market-data.example) and ToggleApi's hosts. One HTTP
 * server on a loopback port answers every URL the code names from data.json beside this file,
 * computing each answer from the request. Clients reach it as their HTTP proxy (http.proxyHost and
 * http.proxyPort), so it reads only the path and the query of the full URLs they send.
 */
public class BackendServer {
    private static final String DIR = "stubs/backend/";
    private static final int PAGE_SIZE = 10;

    public static HttpServer start(int port) throws IOException {
        final JsonObject data = JsonParser.parseReader(new InputStreamReader(new FileInputStream(DIR + "data.json"), "UTF-8")).getAsJsonObject();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    answer(exchange, data);
                } catch (RuntimeException e) {
                    send(exchange, 500, "text/plain", e.toString().getBytes("UTF-8"));
                }
            }
        });
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange, JsonObject data) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String[] listFilters = {"catid", "cangku", "chandi", "zhut"};
        JsonElement json;
        switch (path) {
            case "/mobile/category_api.php":
                json = wrap(data.getAsJsonObject("category").get(query.get("modid")));
                break;
            case "/mobile/sell_api.php":
                json = wrap(page(data.getAsJsonArray("sell"), select(query, listFilters), query));
                break;
            case "/mobile/buy_api.php":
                json = wrap(page(data.getAsJsonArray("buy"), select(query, listFilters), query));
                break;
            case "/mobile/index_api.php":
                json = wrap(data.get("index"));
                break;
            case "/mobile/global_api.php":
                json = wrap(data.get("newscat"));
                break;
            case "/mobile/article_api.php":
                json = wrap(page(data.getAsJsonArray("news"), select(query, "catid"), query));
                break;
            case "/api/forward/first":
                json = data.get("first");
                break;
            case "/share/index.html":
                json = data.get("share");
                break;
            case "/location/ip":
                json = data.getAsJsonObject("ip").get(query.get("ip"));
                if (json == null) {
                    json = JsonParser.parseString("{\"status\": 1, \"message\": \"ip not found\"}");
                }
                break;
            // Matching is looser here than in Bmob's REST query. Each field of the where object is
            // read as a string and must simply equal the row's field, and a field whose value is
            // empty is dropped as a condition. Bmob also accepts operators such as $gt or $in
            // inside where, and it honours limit, skip and order, all of which are ignored here.
            // In Bmob, an empty value matches only rows whose field is empty.
            case "/1/classes/Erchong":
                Map<String, String> where = new HashMap<>();
                for (Map.Entry<String, JsonElement> field : JsonParser.parseString(query.get("where")).getAsJsonObject().entrySet()) {
                    where.put(field.getKey(), field.getValue().getAsString());
                }
                JsonObject results = new JsonObject();
                results.add("results", filter(data.getAsJsonArray("Erchong"), where));
                json = results;
                break;
            case "/cityjson":
                String ip = exchange.getRemoteAddress().getAddress().getHostAddress();
                sendText(exchange, "var returnCitySN = {\"cip\": \"" + ip + "\", \"cid\": \"CN\", \"cname\": \"CHINA\"};");
                return;
            case "/time.asp":
                Calendar now = Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai"));
                sendText(exchange, String.format("t0=new Date().getTime(); nyear=%d; nmonth=%d; nday=%d; nwday=%d; nhrs=%d; nmin=%d; nsec=%d;",
                        now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH), now.get(Calendar.DAY_OF_WEEK) - 1,
                        now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), now.get(Calendar.SECOND)));
                return;
            default:
                File image = new File(DIR + "img", new File(path).getName());
                if (path.startsWith("/img/") && image.isFile()) {
                    send(exchange, 200, "image/png", Files.readAllBytes(image.toPath()));
                } else {
                    send(exchange, 404, "text/plain", ("no answer for " + path).getBytes("UTF-8"));
                }
                return;
        }
        send(exchange, 200, "application/json; charset=utf-8", json.toString().getBytes("UTF-8"));
    }

    private static Map<String, String> query(String rawQuery) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] keyValue = pair.split("=", 2);
                query.put(URLDecoder.decode(keyValue[0], "UTF-8"), keyValue.length > 1 ? URLDecoder.decode(keyValue[1], "UTF-8") : "");
            }
        }
        return query;
    }

    private static Map<String, String> select(Map<String, String> query, String... keys) {
        Map<String, String> selected = new HashMap<>();
        for (String key : keys) {
            selected.put(key, query.containsKey(key) ? query.get(key) : "");
        }
        return selected;
    }

    /**
     * The rows whose fields equal every non-empty condition.
     */
    private static JsonArray filter(JsonArray rows, Map<String, String> conditions) {
        JsonArray matching = new JsonArray();
        for (JsonElement row : rows) {
            boolean matches = true;
            for (Map.Entry<String, String> condition : conditions.entrySet()) {
                JsonElement field = row.getAsJsonObject().get(condition.getKey());
                if (!condition.getValue().isEmpty() && (field == null || !condition.getValue().equals(field.getAsString()))) {
                    matches = false;
                }
            }
            if (matches) {
                matching.add(row);
            }
        }
        return matching;
    }

    /**
     * The query's page (from 1) of the matching rows, PAGE_SIZE a page.
     */
    private static JsonArray page(JsonArray rows, Map<String, String> conditions, Map<String, String> query) {
        JsonArray matching = filter(rows, conditions);
        int page = query.containsKey("page") ? Integer.parseInt(query.get("page")) : 1;
        JsonArray answer = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(page * PAGE_SIZE, matching.size()); i++) {
            answer.add(matching.get(i));
        }
        return answer;
    }

    private static JsonObject wrap(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return answer;
    }

    private static void sendText(HttpExchange exchange, String text) throws IOException {
        send(exchange, 200, "text/html; charset=utf-8", text.getBytes("UTF-8"));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
