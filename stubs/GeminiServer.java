// Stand-in for the Gemini API: repeats the symptoms (JSON-escaped) with a recommendation.
// Start: java stubs/GeminiServer.java <port>
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;

public class GeminiServer {

    public static void main(String[] args) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        // Any path and any key get status 200 here, unlike the Gemini API, which routes by model
        // and method and rejects invalid keys.
        server.createContext("/", exchange -> {
            String text = new String(exchange.getRequestBody().readAllBytes(), "UTF-8")
                    .replaceFirst("(?s).*Sintomas: ((\\\\.|[^\"\\\\])*).*", "$1");
            // The reply text is built from the request by pattern matching rather than generated
            // by a model.
            text += text.toLowerCase().matches(".*(peito|respirar).*") ? ": vá à urgência do hospital." : ": ligue para o SNS 24.";
            byte[] body = ("{\"candidates\":[{\"content\":{\"parts\":[{\"text\":\"" + text + "\"}]}}]}").getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }
}
