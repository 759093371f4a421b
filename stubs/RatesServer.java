// Stand-in for the fixer.io latest-rates API (api.fixer.io), which can't be reached here.
// A single-file program: java stubs/RatesServer.java PORT
// The app reaches it through the JVM's HTTP proxy setting (http.proxyHost=127.0.0.1, http.proxyPort=PORT).
// GET /latest?base=B&symbols=S1,S2,... answers {"base":"B","date":"...","rates":{"S1":r1,...}},
// each rate a cross rate worked out from the euro reference rates below (sample figures of early 2018).
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RatesServer {

    private static final Map<String, Double> EURO_RATES = new LinkedHashMap<>();

    static {
        EURO_RATES.put("EUR", 1.0);
        EURO_RATES.put("USD", 1.2065);
        EURO_RATES.put("GBP", 0.8918);
        EURO_RATES.put("INR", 76.70);
        EURO_RATES.put("AUD", 1.5406);
        EURO_RATES.put("CNY", 7.8343);
        EURO_RATES.put("JPY", 135.35);
        EURO_RATES.put("CHF", 1.1702);
        EURO_RATES.put("RUB", 69.39);
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/latest", RatesServer::latest);
        server.start();
        System.out.println("Rates server on port " + args[0]);
    }

    private static void latest(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        String base = query.getOrDefault("base", "EUR");
        List<String> symbols = query.containsKey("symbols")
                ? Arrays.asList(query.get("symbols").split(",")) : new ArrayList<>(EURO_RATES.keySet());
        if (!EURO_RATES.containsKey(base)) {
            send(exchange, 422, "{\"error\":\"Invalid base\"}");
            return;
        }
        StringBuilder rates = new StringBuilder();
        for (String symbol : symbols) {
            if (!EURO_RATES.containsKey(symbol)) {
                send(exchange, 422, "{\"error\":\"Invalid symbol: " + symbol.replaceAll("[^A-Za-z0-9]", "") + "\"}");
                return;
            }
            if (!symbol.equals(base)) {
                rates.append(rates.length() == 0 ? "" : ",").append('"').append(symbol).append("\":")
                        .append(EURO_RATES.get(symbol) / EURO_RATES.get(base));
            }
        }
        // The date is always today's and the rates never change, whereas the real service reports
        // the date its rates were published and updates them.
        send(exchange, 200, "{\"base\":\"" + base + "\",\"date\":\"" + LocalDate.now() + "\",\"rates\":{" + rates + "}}");
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
