/*
 * Stand-in for the public weather API, for local runs and tests only.
 * This is NOT the real service: every value is synthesised per request from the
 * coordinates and the current time (solar geometry for sunrise/sunset/UV, smooth
 * deterministic functions for wind, temperature and sky). JDK only, no libraries.
 *
 *   java stubs/weather-server/src/weatherserver/WeatherServer.java [port] [citiesCsvPath]
 *
 * Endpoints: GET /data/3.0/onecall?lat=&lon=&units=&appid=
 *            GET /geo/1.0/direct?q=&limit=&appid=
 */
package weatherserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class WeatherServer {
    public static final int DEFAULT_PORT = 8089;
    public static final Path DEFAULT_CITIES = Path.of("stubs/weather-server/cities.csv");

    record City(String name, String country, double lat, double lon) {}

    private final List<City> cities;
    private final HttpServer http;
    private final ExecutorService pool = Executors.newFixedThreadPool(4, r -> {
        Thread t = new Thread(r, "weather-stand-in"); t.setDaemon(true); return t; });

    private WeatherServer(int port, Path citiesCsv) throws IOException {
        cities = loadCities(citiesCsv);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        Path csv = args.length > 1 ? Path.of(args[1]) : DEFAULT_CITIES;
        WeatherServer s = start(port, csv);
        System.out.println("weather stand-in listening on " + s.baseUrl());
    }

    /** Starts on 127.0.0.1:port (0 = any free port) with the default cities table. */
    public static WeatherServer start(int port) throws IOException {
        return start(port, DEFAULT_CITIES);
    }

    public static WeatherServer start(int port, Path citiesCsv) throws IOException {
        return new WeatherServer(port, citiesCsv);
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    public void stop() { http.stop(0); pool.shutdownNow(); }

    static List<City> loadCities(Path csv) {
        List<City> out = new ArrayList<>();
        try {
            for (String line : Files.readAllLines(csv, StandardCharsets.UTF_8)) {
                String[] f = line.split(",");
                if (f.length < 4 || f[0].equals("name")) continue;
                out.add(new City(f[0].trim(), f[1].trim(),
                        Double.parseDouble(f[2].trim()), Double.parseDouble(f[3].trim())));
            }
        } catch (IOException | NumberFormatException e) {
            System.err.println("weather stand-in: cannot read cities from " + csv.toAbsolutePath() + ": " + e);
        }
        return out;
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            // Only lat, lon, units, q and limit are ever read, and appid is never checked, so a
            // request with a missing or wrong key still gets data here; the real service answers
            // such a request with 401.
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            if (!"GET".equals(ex.getRequestMethod())) {
                send(ex, 405, obj("cod", 405, "message", "method not allowed"));
            } else if (path.equals("/data/3.0/onecall")) {
                Double lat = number(q.get("lat")), lon = number(q.get("lon"));
                if (lat == null || lon == null || Math.abs(lat) > 90 || Math.abs(lon) > 180) {
                    send(ex, 400, obj("cod", 400, "message", "wrong or missing lat/lon"));
                } else {
                    // Parameters such as exclude and lang are ignored, so every block always comes
                    // back and descriptions stay in English; the real service drops the excluded
                    // blocks and translates descriptions.
                    String units = q.getOrDefault("units", "standard");
                    send(ex, 200, forecast(lat, lon, units, System.currentTimeMillis() / 1000));
                }
            } else if (path.equals("/geo/1.0/direct")) {
                Double limit = number(q.get("limit"));
                // Any limit is honoured here, so limit=20 can return up to 20 matches, whereas the
                // real geocoder returns at most 5.
                send(ex, 200, geo(q.getOrDefault("q", ""), limit == null ? 5 : limit.intValue()));
            } else {
                send(ex, 404, obj("cod", 404, "message", "not found"));
            }
        } catch (RuntimeException e) {      // e.g. a malformed %-escape in the query
            send(ex, 400, obj("cod", 400, "message", String.valueOf(e.getMessage())));
        } finally {
            ex.close();
        }
    }

    /** Ordered JSON object from alternating keys and values. */
    private static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static void send(HttpExchange ex, int status, Object body) throws IOException {
        byte[] bytes = json(body, new StringBuilder()).toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null) return m;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    /** Finite number or null (missing / not numeric). */
    private static Double number(String s) {
        try {
            double d = Double.parseDouble(s.trim());
            return Double.isFinite(d) ? d : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    // ---------------------------------------------------------------- tiny JSON writer

    private static StringBuilder json(Object v, StringBuilder sb) {
        if (v == null) {
            sb.append("null");
        } else if (v instanceof String s) {
            sb.append('"');
            for (char c : s.toCharArray()) {
                if (c == '"' || c == '\\') sb.append('\\').append(c);
                else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
                else sb.append(c);
            }
            sb.append('"');
        } else if (v instanceof Double d) {
            sb.append(d == Math.rint(d) && Math.abs(d) < 1e15 ? String.valueOf(d.longValue()) : d.toString());
        } else if (v instanceof Number || v instanceof Boolean) {
            sb.append(v);
        } else if (v instanceof Map<?, ?> m) {
            sb.append('{');
            String sep = "";
            for (Map.Entry<?, ?> e : m.entrySet()) {
                json(e.getValue(), json(String.valueOf(e.getKey()), sb.append(sep)).append(':'));
                sep = ",";
            }
            sb.append('}');
        } else if (v instanceof List<?> l) {
            sb.append('[');
            for (int i = 0; i < l.size(); i++) json(l.get(i), i > 0 ? sb.append(',') : sb);
            sb.append(']');
        } else {
            throw new IllegalArgumentException("not JSON: " + v.getClass());
        }
        return sb;
    }

    // ---------------------------------------------------------------- geocoding

    /** Cities whose name contains q (case-insensitive), names starting with q first, at most limit. */
    private List<Object> geo(String q, int limit) {
        String needle = q.trim().toLowerCase(Locale.ROOT);
        if (needle.isEmpty()) return List.of();
        // Matching is a substring search over the local cities table only, and each result carries
        // just name, lat, lon and country, while the real geocoder also returns local_names and,
        // where known, state.
        return cities.stream()
                .filter(c -> c.name().toLowerCase(Locale.ROOT).contains(needle))
                .sorted(Comparator.comparing(c -> !c.name().toLowerCase(Locale.ROOT).startsWith(needle)))
                .limit(Math.max(0, limit))
                .map(c -> (Object) obj("name", c.name(), "lat", c.lat(), "lon", c.lon(), "country", c.country()))
                .toList();
    }

    // ---------------------------------------------------------------- forecast

    static Map<String, Object> forecast(double lat, double lon, String units, long now) {
        int offset = (int) Math.round(lon / 15.0) * 3600;
        int h = offset / 3600;
        // The zone is a whole-hour Etc/GMT zone derived from longitude alone, with no daylight
        // saving; the real service gives the place's named zone and its current offset.
        Map<String, Object> root = obj("lat", Math.round(lat * 1e4) / 1e4, "lon", Math.round(lon * 1e4) / 1e4,
                "timezone", h == 0 ? "Etc/GMT" : "Etc/GMT" + (h > 0 ? "-" : "+") + Math.abs(h),
                "timezone_offset", offset);

        // The current block holds only dt, temp, uvi, wind, weather, sunrise and sunset; the real
        // one also has feels_like, pressure, humidity, dew_point, clouds and visibility, and the
        // real root adds a minutely block and, when there are any, alerts.
        Map<String, Object> current = sample(lat, lon, units, now);
        long[] sun = sunriseSunset(lat, lon, now);
        current.putAll(obj("sunrise", sun[0], "sunset", sun[1]));
        root.put("current", current);

        List<Object> hourly = new ArrayList<>();
        long hour0 = now / 3600 * 3600;
        for (int i = 0; i < 48; i++) hourly.add(sample(lat, lon, units, hour0 + i * 3600L));
        root.put("hourly", hourly);

        List<Object> daily = new ArrayList<>();
        long localMidnight = Math.floorDiv(now + offset, 86400) * 86400 - offset;
        for (int d = 0; d < 8; d++) {
            long start = localMidnight + d * 86400L, noon = start + 43200;
            Map<String, Object> day = sample(lat, lon, units, noon);
            long[] s = sunriseSunset(lat, lon, noon);
            double min = Double.MAX_VALUE, max = -Double.MAX_VALUE, uvMax = 0;
            for (int i = 0; i < 24; i++) {
                long t = start + i * 3600L + 1800;
                double c = celsius(lat, lon, t);
                min = Math.min(min, c);
                max = Math.max(max, c);
                uvMax = Math.max(uvMax, uvi(lat, lon, t));
            }
            Map<String, Object> temp = obj("day", temperature(celsius(lat, lon, noon), units),
                    "min", temperature(min, units), "max", temperature(max, units));
            daily.add(obj("dt", noon, "sunrise", s[0], "sunset", s[1], "uvi", round2(uvMax),
                    "wind_speed", day.get("wind_speed"), "wind_deg", day.get("wind_deg"),
                    "temp", temp, "weather", day.get("weather")));
        }
        root.put("daily", daily);
        return root;
    }

    /** One point in time: dt, temp, uvi, wind_speed, wind_deg, weather. */
    private static Map<String, Object> sample(double lat, double lon, String units, long t) {
        double ms = windSpeed(lat, lon, t);
        return obj("dt", t, "temp", temperature(celsius(lat, lon, t), units),
                "uvi", round2(uvi(lat, lon, t)),
                "wind_speed", round2("imperial".equals(units) ? ms * 2.23694 : ms),
                "wind_deg", (double) Math.round(windDeg(lat, lon, t)),
                "weather", List.of(weather(lat, lon, t)));
    }

    // ---- sun (NOAA-style approximation: fractional year -> equation of time + declination)

    /** {equation of time in minutes, declination in radians} for the UTC day containing t. */
    private static double[] solar(long t) {
        int doy = Instant.ofEpochSecond(t).atZone(ZoneOffset.UTC).getDayOfYear();
        double g = 2 * Math.PI / 365.0 * (doy - 1 + ((t % 86400 + 86400) % 86400) / 86400.0);
        double eqTime = 229.18 * (0.000075 + 0.001868 * Math.cos(g) - 0.032077 * Math.sin(g)
                - 0.014615 * Math.cos(2 * g) - 0.040849 * Math.sin(2 * g));
        double decl = 0.006918 - 0.399912 * Math.cos(g) + 0.070257 * Math.sin(g)
                - 0.006758 * Math.cos(2 * g) + 0.000907 * Math.sin(2 * g)
                - 0.002697 * Math.cos(3 * g) + 0.00148 * Math.sin(3 * g);
        return new double[] {eqTime, decl};
    }

    /** Sun elevation in degrees at (lat, lon) and Unix time t. */
    static double elevation(double lat, double lon, long t) {
        double[] s = solar(t);
        double minutes = ((t % 86400 + 86400) % 86400) / 60.0;
        double hourAngle = Math.toRadians((minutes + s[0] + 4 * lon) / 4.0 - 180);
        double phi = Math.toRadians(lat);
        double cosZ = Math.sin(phi) * Math.sin(s[1]) + Math.cos(phi) * Math.cos(s[1]) * Math.cos(hourAngle);
        return 90 - Math.toDegrees(Math.acos(Math.max(-1, Math.min(1, cosZ))));
    }

    /** Sunrise and sunset (Unix seconds) of the local solar day around t; polar cases are clamped. */
    static long[] sunriseSunset(double lat, double lon, long t) {
        double phi = Math.toRadians(lat);
        double noonMin = 720 - 4 * lon;
        long day = Math.floorDiv(t + (long) (4 * lon * 60), 86400) * 86400;
        double[] s = solar(day + (long) (noonMin * 60));
        double cosH = Math.cos(Math.toRadians(90.833)) / (Math.cos(phi) * Math.cos(s[1]))
                - Math.tan(phi) * Math.tan(s[1]);
        double ha = Math.toDegrees(Math.acos(Math.max(-1, Math.min(1, cosH))));
        if (cosH >= 1) ha = 0.5;           // polar night: a token minute of "day" at solar noon
        if (cosH <= -1) ha = 179.9;        // midnight sun: rise just after, set just before midnight
        return new long[] {day + Math.round((noonMin - 4 * ha - s[0]) * 60),
                           day + Math.round((noonMin + 4 * ha - s[0]) * 60)};
    }

    /** Clear-sky UV index ~ 12.5 * cos(zenith)^2.42, scaled by the sky's cloud factor. */
    static double uvi(double lat, double lon, long t) {
        double el = elevation(lat, lon, t);
        if (el <= 0) return 0;
        double mu = Math.sin(Math.toRadians(el));
        return 12.5 * Math.pow(mu, 2.42) * SKY[skyIndex(lat, lon, t)].cloudFactor;
    }

    // ---- wind, temperature, sky: deterministic smooth functions of place and time

    /** Pseudo-random in [0,1) from coordinates and a salt. */
    private static double seed(double lat, double lon, int salt) {
        double x = Math.sin(lat * 12.9898 + lon * 78.233 + salt * 37.719) * 43758.5453;
        return x - Math.floor(x);
    }

    static double windSpeed(double lat, double lon, long t) {
        double hrs = t / 3600.0;
        double v = 1.5 + 8 * seed(lat, lon, 1) + 5 * Math.abs(lat) / 90
                + 4 * Math.sin(2 * Math.PI * hrs / 24 + 6.28 * seed(lat, lon, 2))
                + 3.5 * Math.sin(2 * Math.PI * hrs / 89 + 6.28 * seed(lat, lon, 3))
                + 2 * Math.sin(2 * Math.PI * hrs / 7.3 + 6.28 * seed(lat, lon, 4));
        return Math.max(0.1, v);
    }

    static double windDeg(double lat, double lon, long t) {
        double hrs = t / 3600.0;
        double d = 360 * seed(lat, lon, 5)
                + 70 * Math.sin(2 * Math.PI * hrs / 31 + 6.28 * seed(lat, lon, 6))
                + 25 * Math.sin(2 * Math.PI * hrs / 5.5);
        return ((d % 360) + 360) % 360;
    }

    static double celsius(double lat, double lon, long t) {
        double a = Math.abs(lat) / 90;
        double mean = 27 - 45 * a * a - (lat < -60 ? (-lat - 60) / 2 : 0) + 4 * (seed(lat, lon, 7) - 0.5);
        double yearPhase = 2 * Math.PI * ((t / 86400.0) % 365.25 - 200) / 365.25;  // ~ late July peak (N)
        double seasonal = 16 * a * Math.cos(yearPhase) * Math.signum(lat);
        double localHour = ((t / 3600.0 + lon / 15) % 24 + 24) % 24;
        double diurnal = 5 * Math.cos(2 * Math.PI * (localHour - 15) / 24);
        double weatherDrift = 2 * Math.sin(2 * Math.PI * t / 3600.0 / 67 + 6.28 * seed(lat, lon, 8));
        return mean + seasonal + diurnal + weatherDrift;
    }

    private static double temperature(double c, String units) {
        return round2("metric".equals(units) ? c : "imperial".equals(units) ? c * 9 / 5 + 32 : c + 273.15);
    }

    private record Sky(int id, String main, String description, String icon, double cloudFactor, int weight) {}

    private static final Sky[] SKY = {
        new Sky(800, "Clear", "clear sky", "01", 1.0, 30),
        new Sky(801, "Clouds", "few clouds", "02", 0.9, 15),
        new Sky(802, "Clouds", "scattered clouds", "03", 0.75, 14),
        new Sky(803, "Clouds", "broken clouds", "04", 0.55, 12),
        new Sky(804, "Clouds", "overcast clouds", "04", 0.35, 10),
        new Sky(500, "Rain", "light rain", "10", 0.3, 8),
        new Sky(501, "Rain", "moderate rain", "10", 0.25, 5),
        new Sky(502, "Rain", "rain", "10", 0.2, 3),
        new Sky(711, "Smoke", "smoke", "50", 0.6, 2),
        new Sky(601, "Snow", "snow", "13", 0.4, 0),
    };

    /** Sky condition for a place, constant over 3-hour blocks; rain turns to snow below 1 °C. */
    private static int skyIndex(double lat, double lon, long t) {
        int block = (int) Math.floorDiv(t, 3 * 3600L);
        double r = seed(lat + block * 0.0137, lon - block * 0.0071, 9) * 99;
        int i = 0;
        while (i < SKY.length - 1 && r >= SKY[i].weight) r -= SKY[i++].weight;
        if (SKY[i].main.equals("Rain") && celsius(lat, lon, t) < 1) i = SKY.length - 1;
        return i;
    }

    private static Map<String, Object> weather(double lat, double lon, long t) {
        Sky s = SKY[skyIndex(lat, lon, t)];
        return obj("id", s.id, "main", s.main, "description", s.description,
                "icon", s.icon + (elevation(lat, lon, t) > 0 ? "d" : "n"));
    }

    private static double round2(double d) { return Math.round(d * 100) / 100.0; }
}
