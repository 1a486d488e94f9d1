/*
 * Stand-in for the prayer-times service (the Diyanet İşleri Başkanlığı's times the app shows): a small HTTP
 * server on localhost that answers "?ilce=<code>&tarih=<yyyy-MM-dd>&gun=<days>" with one line a day,
 * "yyyy-MM-dd imsak güneş öğle ikindi akşam yatsı <Hijri date>", the times as HH:MM (Turkey, UTC+3), or 404
 * for a place it doesn't know. The times are computed for the place's coordinates and the date with the
 * standard sun-angle formulas: İmsak at the sun 18° below the horizon, sunrise and sunset at 0.833°, Öğle at
 * the sun's transit, İkindi when a shadow is its length plus the noon shadow, Yatsı at 17°.
 * Not part of the app: tests and the start runner start it and point OkumaPrefs "namazSunucuAdresi" at adres().
 * Standalone: java servers.NamazSunucusu [port]   (8089 is the app's default address)
 */
package servers;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.chrono.HijrahDate;
import java.time.temporal.ChronoField;
import java.util.HashMap;
import java.util.Map;

public class NamazSunucusu {
    /** The places of the app's list (namaz_ilce_kodlari): code → latitude, longitude. */
    static final Map<String, double[]> YERLER = new HashMap<>();
    static {
        YERLER.put("9541", new double[]{41.01, 28.98});  // İstanbul
        YERLER.put("9206", new double[]{39.93, 32.86});  // Ankara
        YERLER.put("9560", new double[]{38.42, 27.14});  // İzmir
        YERLER.put("9335", new double[]{40.19, 29.06});  // Bursa
        YERLER.put("9676", new double[]{37.87, 32.48});  // Konya
        YERLER.put("9225", new double[]{36.90, 30.70});  // Antalya
        YERLER.put("9807", new double[]{40.78, 30.40});  // Sakarya
        YERLER.put("9905", new double[]{41.00, 39.72});  // Trabzon
    }
    static final double SAAT_DILIMI = 3;
    static final String[] HICRI_AYLAR = {"Muharrem", "Safer", "Rebiülevvel", "Rebiülahir", "Cemaziyelevvel",
            "Cemaziyelahir", "Recep", "Şaban", "Ramazan", "Şevval", "Zilkade", "Zilhicce"};

    private final HttpServer server;

    public NamazSunucusu(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", ex -> {
            Map<String, String> q = new HashMap<>();
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) for (String p : raw.split("&")) {
                String[] kv = p.split("=", 2);
                if (kv.length == 2) q.put(kv[0], kv[1]);
            }
            double[] yer = YERLER.get(q.get("ilce"));
            if (yer == null || q.get("tarih") == null) {
                ex.sendResponseHeaders(404, -1);
            } else {
                StringBuilder sb = new StringBuilder();
                LocalDate gun = LocalDate.parse(q.get("tarih"));
                int say = Integer.parseInt(q.getOrDefault("gun", "1"));
                for (int i = 0; i < say; i++, gun = gun.plusDays(1)) sb.append(satir(gun, yer[0], yer[1])).append('\n');
                byte[] b = sb.toString().getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().add("Content-Type", "text/plain; charset=utf-8");
                ex.sendResponseHeaders(200, b.length);
                try (OutputStream out = ex.getResponseBody()) { out.write(b); }
            }
            ex.close();
        });
        server.start();
    }

    /** The address the app appends its query to. */
    public String adres() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/vakitler?";
    }

    public void durdur() { server.stop(0); }

    /** One day's line: the date, the six times in local hours rounded to the minute, the Hijri date. */
    public static String satir(LocalDate gun, double enlem, double boylam) {
        double[] v = vakitler(gun, enlem, boylam);
        StringBuilder sb = new StringBuilder(gun.toString());
        for (double s : v) {
            int dk = (int) Math.round(s * 60);
            sb.append(String.format(" %02d:%02d", dk / 60, dk % 60));
        }
        HijrahDate h = HijrahDate.from(gun);
        return sb.append(' ').append(h.get(ChronoField.DAY_OF_MONTH)).append(' ')
                .append(HICRI_AYLAR[h.get(ChronoField.MONTH_OF_YEAR) - 1]).append(' ').append(h.get(ChronoField.YEAR)).toString();
    }

    /** İmsak, güneş, öğle, ikindi, akşam, yatsı in local hours. */
    static double[] vakitler(LocalDate gun, double enlem, double boylam) {
        // days from J2000.0 at the place's local noon
        double d = gun.toEpochDay() - 10957 - boylam / 360.0;
        double g = Math.toRadians(357.529 + 0.98560028 * d);
        double q = 280.459 + 0.98564736 * d;
        double l = Math.toRadians(q + 1.915 * Math.sin(g) + 0.020 * Math.sin(2 * g));
        double e = Math.toRadians(23.439 - 0.00000036 * d);
        double ra = Math.toDegrees(Math.atan2(Math.cos(e) * Math.sin(l), Math.cos(l))) / 15;
        double egim = Math.asin(Math.sin(e) * Math.sin(l));
        double zamanDenklemi = q / 15 - ra;
        zamanDenklemi -= 24 * Math.round(zamanDenklemi / 24);
        double ogle = 12 + SAAT_DILIMI - boylam / 15 - zamanDenklemi;
        double fi = Math.toRadians(enlem);
        double ikindiAcisi = -Math.toDegrees(Math.atan(1 / (1 + Math.tan(Math.abs(fi - egim)))));
        return new double[]{ogle - saatAcisi(18, fi, egim), ogle - saatAcisi(0.833, fi, egim), ogle,
                ogle + saatAcisi(ikindiAcisi, fi, egim), ogle + saatAcisi(0.833, fi, egim), ogle + saatAcisi(17, fi, egim)};
    }

    /** Hours from noon until the sun is the given degrees below the horizon. */
    static double saatAcisi(double derece, double fi, double egim) {
        double c = (-Math.sin(Math.toRadians(derece)) - Math.sin(fi) * Math.sin(egim)) / (Math.cos(fi) * Math.cos(egim));
        return Math.toDegrees(Math.acos(c)) / 15;
    }

    public static void main(String[] args) throws IOException {
        System.out.println(new NamazSunucusu(args.length > 0 ? Integer.parseInt(args[0]) : 8089).adres());
    }
}
