// Stand-in for the video list server that ActivityBgrLockVideo reads through HttpsBgr (not served
// here): lists the video files of a folder as {"page": next page token or "" at the end,
// "listVideo": [{"urlImage", "urlVideo"}]}, six a page, and serves the files, on 127.0.0.1 only.
// Start: java -cp target/classes videoserver.VideoListServer <folder> <port>
package videoserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.Executors;

public class VideoListServer {
    public static final int PAGE_SIZE = 6;
    public static final String[] VIDEO_TYPES = {".mp4", ".webm", ".3gp", ".mkv"};
    /**
     * An 8x8 grey PNG, the still image of a video that has no same-named .jpg or .png beside it.
     */
    public static final byte[] STILL = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAD0lEQVR42mNowAEYhpYEAILzYAEllbNjAAAAAElFTkSuQmCC");

    /**
     * GET / or /?page=N lists page N (from 1), GET /files/NAME serves a file of the folder and
     * GET /still.png the grey still. The next page's token is "?page=N+1", so the app asks for
     * its address + token.
     */
    public static void main(String[] args) throws IOException {
        File folder = new File(args[0]);
        start(folder, Integer.parseInt(args[1]));
        System.out.println("Video list server on http://127.0.0.1:" + args[1] + "/ for " + folder.getAbsolutePath());
    }

    /**
     * Serves folder on 127.0.0.1:port until the returned server is stopped.
     */
    public static HttpServer start(File folder, int port) throws IOException {
        String base = "http://127.0.0.1:" + port + "/";
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                String name = path.substring("/files/".length());
                File file = new File(folder, name);
                if (name.contains("/") || !file.isFile()) {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    String type = URLConnection.guessContentTypeFromName(name);
                    exchange.getResponseHeaders().set("Content-Type", type != null ? type : "application/octet-stream");
                    exchange.sendResponseHeaders(200, file.length());
                    try (OutputStream out = exchange.getResponseBody()) {
                        Files.copy(file.toPath(), out);
                    }
                }
            } else if (path.equals("/still.png")) {
                send(exchange, 200, "image/png", STILL);
            } else {
                String query = exchange.getRequestURI().getQuery();
                int page = query != null && query.startsWith("page=") ? Integer.parseInt(query.substring(5)) : 1;
                send(exchange, 200, "application/json", listPage(folder, base, page).getBytes(StandardCharsets.UTF_8));
            }
        });
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return server;
    }

    public static String listPage(File folder, String base, int page) {
        List<String> videos = new ArrayList<>();
        String[] names = folder.list();
        if (names != null) {
            Arrays.sort(names);
            for (String name : names) {
                for (String type : VIDEO_TYPES) {
                    if (name.toLowerCase().endsWith(type)) videos.add(name);
                }
            }
        }
        int from = Math.min((page - 1) * PAGE_SIZE, videos.size());
        int to = Math.min(from + PAGE_SIZE, videos.size());
        StringBuilder json = new StringBuilder("{\"page\":\"").append(to < videos.size() ? "?page=" + (page + 1) : "").append("\",\"listVideo\":[");
        for (int i = from; i < to; i++) {
            String name = videos.get(i);
            String stem = name.substring(0, name.lastIndexOf('.'));
            String image = base + "still.png";
            for (String still : new String[]{stem + ".jpg", stem + ".png"}) {
                if (new File(folder, still).isFile()) image = base + "files/" + encode(still);
            }
            json.append(i > from ? "," : "").append("{\"urlImage\":\"").append(image)
                    .append("\",\"urlVideo\":\"").append(base).append("files/").append(encode(name)).append("\"}");
        }
        return json.append("]}").toString();
    }

    /**
     * Encoded names hold no quote or backslash, so they go into the JSON as they are.
     */
    public static String encode(String name) {
        return URLEncoder.encode(name, StandardCharsets.UTF_8).replace("+", "%20");
    }

    public static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
