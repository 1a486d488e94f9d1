/*
 * Stand-in for the file host the app downloads its packs from (book packs, the Kazakh dictionary, audio sets):
 * a small HTTP server on localhost that answers a request with the file of its folder named by the request's
 * "id" parameter, or 404. Not part of the app: tests and the start runner compile and start it, and point the
 * app's address setting (OkumaPrefs "dosyaSunucuAdresi") at adres().
 * Standalone: java servers.DosyaSunucusu <folder> [port]
 */
package servers;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class DosyaSunucusu {
    private final HttpServer server;

    public DosyaSunucusu(File klasor, int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", ex -> {
            String id = null;
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) for (String p : q.split("&"))
                if (p.startsWith("id=")) id = URLDecoder.decode(p.substring(3), StandardCharsets.UTF_8);
            File f = id == null ? null : new File(klasor, id);
            if (f == null || !f.isFile() || !f.getParentFile().equals(klasor)) {
                ex.sendResponseHeaders(404, -1);
            } else {
                ex.getResponseHeaders().add("Content-Type", "application/zip");
                ex.sendResponseHeaders(200, f.length());
                try (OutputStream out = ex.getResponseBody()) { Files.copy(f.toPath(), out); }
            }
            ex.close();
        });
        server.start();
    }

    /** The address prefix the app appends an id to, like the real host's "...&id=". */
    public String adres() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/uc?export=download&id=";
    }

    public void durdur() { server.stop(0); }

    public static void main(String[] args) throws IOException {
        DosyaSunucusu s = new DosyaSunucusu(new File(args[0]).getAbsoluteFile(), args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println(s.adres());
    }
}
