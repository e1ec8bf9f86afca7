// Stands in for the app's REST backend (utils/MyWebService), which cannot be had: an in-memory server under
// /mobile-app/api/ with the JSON keys of the app's models (pojo/), seeded from data.json, answering from what the app sends.
package backend;

import com.google.gson.*;
import com.sun.net.httpserver.*;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.*;
import java.nio.file.*;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.regex.*;
import static java.nio.charset.StandardCharsets.*;

/**
 * handle turns the query string and body (multipart, JSON or URL-encoded form, with name[] keys
 * gathered into arrays and uploaded files kept in memory and served back under /uploads/) into one
 * JsonObject, which route dispatches on method plus path; a thrown Err becomes its status code
 * with a message body, and any other exception becomes a 500. Bearer tokens map to user or salon
 * records in the shared lists. An order starts as a cart entry from add-to-cart and reaches order
 * listings only after submit-order, which, like set-status, appends a notification for the other
 * side. Order and notification lists run newest first.
 */
public class BackendServer implements HttpHandler {
    static final String API = "/mobile-app/api/";
    static final String[] DAYS = {"Saturday", "Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday"};
    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"),
            DAY = DateTimeFormatter.ofPattern("dd/MM/yyyy"), HM = DateTimeFormatter.ofPattern("HH:mm"),
            CART = DateTimeFormatter.ofPattern("y-M-d H:m[:s]");
    final Gson gson = new GsonBuilder().serializeNulls().create();
    final String base;
    final JsonObject ref;
    final List<JsonObject> areas = new ArrayList<>(), cities = new ArrayList<>(), users = new ArrayList<>(),
            salons = new ArrayList<>(), orders = new ArrayList<>(), notes = new ArrayList<>(), messages = new ArrayList<>();
    final Map<String, JsonObject> userTokens = new HashMap<>(), salonTokens = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, String> types = new HashMap<>();
    int seq;

    static class Err extends RuntimeException {
        final int code;
        Err(int code, String message) { super(message); this.code = code; }
    }

    /** Starts a server on 127.0.0.1 (port 0 = any free port) and returns its API base URL. */
    public static String start(int port) throws IOException {
        HttpServer h = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        String base = "http://127.0.0.1:" + h.getAddress().getPort() + "/";
        h.createContext("/", new BackendServer(base));
        h.start();
        return base + API.substring(1);
    }

    public static void main(String[] args) throws Exception {
        System.out.println(start(Integer.getInteger("backend.port", 8080)));
        Thread.currentThread().join();
    }

    BackendServer(String base) throws IOException {
        this.base = base;
        ref = new JsonParser().parse(Files.newBufferedReader(Paths.get(System.getProperty("backend.data", "stubs/backend/data.json")))).getAsJsonObject();
        for (JsonElement e : ref.getAsJsonArray("areas")) {
            JsonObject a = e.getAsJsonObject();
            areas.add(obj("id", a.get("id"), "name", a.get("name")));
            for (JsonElement c : a.getAsJsonArray("cities")) cities.add(obj("id", c.getAsJsonObject().get("id"), "name", c.getAsJsonObject().get("name"), "area_id", a.get("id")));
        }
        for (JsonElement e : ref.getAsJsonArray("saloons")) {
            JsonObject seed = e.getAsJsonObject(), s = newSalon(seed, str(seed, "status"));
            saveSchedule(s, seed.getAsJsonObject("schedule"));
            for (JsonElement sub : seed.getAsJsonArray("sub_services")) addService(s, sub.getAsJsonObject());
        }
    }

    public void handle(HttpExchange x) throws IOException {
        int code = 200;
        String type = "application/json; charset=utf-8", p = x.getRequestURI().getPath();
        byte[] out;
        try {
            if (p.startsWith("/uploads/") && files.containsKey(p.substring(9))) {
                out = files.get(p.substring(9));
                type = types.get(p.substring(9));
            } else out = gson.toJson(route(x, p.startsWith(API) ? p.substring(API.length()) : "", input(x))).getBytes(UTF_8);
        } catch (Err e) {
            code = e.code;
            out = gson.toJson(obj("message", e.getMessage())).getBytes(UTF_8);
        } catch (Exception e) {
            code = 500;
            out = gson.toJson(obj("message", String.valueOf(e))).getBytes(UTF_8);
        }
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(code, out.length);
        x.getResponseBody().write(out);
        x.close();
    }

    JsonElement route(HttpExchange x, String p, JsonObject in) {
        switch (x.getRequestMethod() + " " + p) {
            case "GET saloons": {
                String name = str(in, "name"), area = str(in, "area"), city = str(in, "city"), service = str(in, "service_id");
                JsonArray r = new JsonArray();
                for (JsonObject s : salons)
                    if ("1".equals(str(s, "status")) && (name == null || str(s, "name").toLowerCase().contains(name.toLowerCase()))
                            && (area == null || area.equals(str(s, "area_id"))) && (city == null || city.equals(str(s, "city_id")))
                            && (service == null || find(s.getAsJsonArray("services"), "id", service) != null)) r.add(salon(s, false));
                return data(r);
            }
            case "GET services": return data(ref.get("services"));
            case "GET areas": return data(list(areas));
            case "GET cities": {
                JsonArray r = new JsonArray();
                for (JsonObject c : cities) if (str(in, "area_id") == null || str(in, "area_id").equals(str(c, "area_id"))) r.add(c);
                return data(r);
            }
            case "GET packages": return data(ref.get("packages"));
            case "GET bank-accounts": return data(ref.get("bank_accounts"));
            case "GET get-contacts": return data(ref.get("contacts"));
            case "GET links": return data(ref.get("links"));
            case "GET aboutus": return data(obj("content", ref.get("about")));
            case "POST user-login": return login(in, users);
            case "POST saloon-login": return login(in, salons);
            case "POST user-signup": {
                if (find(users, "phone", need(in, "phone")) != null) throw new Err(422, "The phone has already been taken.");
                JsonObject u = obj("id", users.size() + 1, "name", need(in, "name"), "phone", str(in, "phone"), "password", need(in, "password"),
                        "firebase", str(in, "firebase"), "image", str(in, "file"), "status", "1", "access_token", token());
                users.add(u);
                userTokens.put(str(u, "access_token"), u);
                return userOut(u);
            }
            case "POST saloon-signup": {
                if (find(salons, "phone", need(in, "phone")) != null) throw new Err(422, "The phone has already been taken.");
                need(in, "name");
                need(in, "password");
                JsonObject s = newSalon(in, "0");
                saveSchedule(s, new JsonObject());
                return userOut(s);
            }
            case "GET me": return userOut(auth(x, userTokens));
            case "PUT user-edit": {
                JsonObject u = auth(x, userTokens);
                for (String k : new String[]{"name", "phone", "password"}) if (str(in, k) != null) u.addProperty(k, str(in, k));
                return userOut(u);
            }
            case "POST contactus": {
                JsonObject a = userTokens.containsKey(bearer(x)) ? userTokens.get(bearer(x)) : auth(x, salonTokens);
                messages.add(obj("from", a.get("phone"), "name", str(in, "name"), "phone", str(in, "phone"), "subject", str(in, "subject"), "content", str(in, "content")));
                return obj("message", "Message sent");
            }
            case "POST rate-saloon": {
                JsonObject u = auth(x, userTokens), s = salonById(need(in, "saloon_id"));
                JsonArray r = new JsonArray();
                for (String k : new String[]{"skill_rate", "cost_rate", "clean_rate"}) r.add(number(in, k));
                s.getAsJsonObject("ratings").add(str(u, "id"), r);
                return obj("message", "Rated");
            }
            case "POST add-to-cart": {
                JsonObject u = auth(x, userTokens), s = salonById(need(in, "saloon_id"));
                if (!in.has("items") || !in.get("items").isJsonArray() || in.getAsJsonArray("items").size() == 0) throw new Err(422, "The cart is empty.");
                LocalDateTime at;
                try {
                    at = LocalDateTime.parse(need(in, "reservation_date_time").trim(), CART);
                } catch (RuntimeException e) {
                    throw new Err(422, "Invalid reservation_date_time.");
                }
                orders.add(obj("id", orders.size() + 1, "user_id", u.get("id"), "saloon_id", s.get("id"), "status", "pending",
                        "cart", true, "at", at.toString(), "items", in.get("items")));
                return obj("message", "Added to cart");
            }
            case "GET user-cart": {
                JsonObject u = auth(x, userTokens);
                return orders(o -> o.has("cart") && str(o, "user_id").equals(str(u, "id")));
            }
            case "POST submit-order": {
                JsonObject u = auth(x, userTokens), o = find(orders, "id", str(in, "cart_id"));
                if (o == null || !o.has("cart") || !str(o, "user_id").equals(str(u, "id"))) throw new Err(404, "Cart not found.");
                o.remove("cart");
                notify(o, "s" + str(o, "saloon_id"), u);
                return obj("message", "Order submitted");
            }
            case "GET user-orders": {
                JsonObject u = auth(x, userTokens);
                return orders(o -> !o.has("cart") && str(o, "user_id").equals(str(u, "id")) && (str(in, "status") == null || str(in, "status").equals(str(o, "status"))));
            }
            case "GET user-notifications": return notes("u" + str(auth(x, userTokens), "id"));
            case "GET saloon/notifications": return notes("s" + str(auth(x, salonTokens), "id"));
            case "GET saloon/saloon-me": return data(salon(auth(x, salonTokens), true));
            case "PUT saloon/saloon-edit": {
                JsonObject s = auth(x, salonTokens);
                for (String k : new String[]{"name", "phone", "password", "lat", "lon", "area_id", "city_id", "street", "building", "bio"}) if (str(in, k) != null) s.addProperty(k, str(in, k));
                String pk = str(in, "package_id") != null ? str(in, "package_id") : str(s, "package_id"),
                        pay = str(in, "payment_type") != null ? str(in, "payment_type") : str(s, "payment_type");
                if (!pk.equals(str(s, "package_id")) || !pay.equals(str(s, "payment_type"))) setPackage(s, pk, pay);
                JsonObject r = userOut(s);
                r.add("data", salon(s, true));
                return r;
            }
            case "POST saloon/add-service": {
                addService(auth(x, salonTokens), in);
                return obj("message", "Service added");
            }
            case "DELETE saloon/delete-service": {
                for (JsonElement c : auth(x, salonTokens).getAsJsonArray("services")) {
                    JsonArray subs = c.getAsJsonObject().getAsJsonArray("services");
                    JsonObject sub = find(subs, "id", str(in, "sub_service_id"));
                    if (sub != null) {
                        subs.remove(sub);
                        return obj("message", "Service deleted");
                    }
                }
                throw new Err(404, "Service not found.");
            }
            case "GET saloon/saloon-orders": {
                JsonObject s = auth(x, salonTokens);
                return orders(o -> !o.has("cart") && str(o, "saloon_id").equals(str(s, "id")) && (str(in, "status") == null || str(in, "status").equals(str(o, "status"))));
            }
            case "PUT saloon/set-status": {
                JsonObject s = auth(x, salonTokens), o = find(orders, "id", str(in, "order_id"));
                if (!Arrays.asList("pending", "confirmed", "rejected").contains(str(in, "status"))) throw new Err(422, "Invalid status.");
                if (o == null || o.has("cart") || !str(o, "saloon_id").equals(str(s, "id"))) throw new Err(404, "Order not found.");
                o.addProperty("status", str(in, "status"));
                notify(o, "u" + str(o, "user_id"), s);
                return obj("message", "Status changed");
            }
            case "GET saloon/get-schedule": return data(auth(x, salonTokens).get("schedule"));
            case "POST saloon/create-update-schedule": {
                JsonObject s = auth(x, salonTokens);
                saveSchedule(s, in);
                return data(s.get("schedule"));
            }
        }
        if (x.getRequestMethod().equals("GET") && p.startsWith("saloons/")) return data(salon(salonById(p.substring(8)), false));
        throw new Err(404, "Not found.");
    }

    JsonObject newSalon(JsonObject in, String status) {
        JsonObject s = obj("id", salons.size() + 1, "status", status, "access_token", token(), "ratings", new JsonObject(),
                "saloon_images", in.has("images[]") ? in.get("images[]") : new JsonArray(), "services", new JsonArray());
        for (String k : new String[]{"name", "phone", "password", "firebase", "image", "reciept_image", "lat", "lon", "area_id", "city_id", "street", "building", "bio"})
            s.addProperty(k, str(in, k));
        Matcher m = Pattern.compile("\\d+").matcher(String.valueOf(str(in, "services")));
        while (m.find()) {
            JsonObject c = find(ref.getAsJsonArray("services"), "id", m.group());
            if (c != null && find(s.getAsJsonArray("services"), "id", m.group()) == null)
                s.getAsJsonArray("services").add(obj("id", c.get("id"), "name", c.get("name"), "image", c.get("image"), "saloon_id", str(s, "id"), "services", new JsonArray()));
        }
        setPackage(s, str(in, "package_id") != null ? str(in, "package_id") : str(ref.getAsJsonArray("packages").get(0).getAsJsonObject(), "id"),
                str(in, "payment_type") != null ? str(in, "payment_type") : "cash");
        salons.add(s);
        salonTokens.put(str(s, "access_token"), s);
        return s;
    }

    void setPackage(JsonObject s, String packageId, String payment) {
        JsonObject pk = find(ref.getAsJsonArray("packages"), "id", packageId);
        if (pk == null) throw new Err(422, "Unknown package.");
        LocalDateTime now = LocalDateTime.now().withNano(0);
        s.addProperty("package_id", packageId);
        s.addProperty("payment_type", payment);
        s.addProperty("package_begin", now.format(STAMP));
        s.addProperty("package_end", now.plusDays((long) number(pk, "duration")).format(STAMP));
    }

    void addService(JsonObject s, JsonObject in) {
        JsonObject c = find(s.getAsJsonArray("services"), "id", need(in, "saloon_service_id"));
        if (c == null) throw new Err(404, "Service not found.");
        c.getAsJsonArray("services").add(obj("id", ++seq, "name", need(in, "name"), "cost", num(number(in, "cost")),
                "duration", String.valueOf(Math.round(number(in, "duration"))), "image", str(in, "image")));
    }

    void saveSchedule(JsonObject s, JsonObject in) {
        JsonArray days = new JsonArray(), times = new JsonArray(), given = in.has("work_days") ? in.getAsJsonArray("work_days") : new JsonArray();
        for (String d : DAYS) {
            JsonObject g = find(given, "day_name", d);
            days.add(obj("day_name", d, "active", g != null && "true".equals(str(g, "active"))));
        }
        if (in.has("work_times")) for (JsonElement e : in.getAsJsonArray("work_times")) {
            String from = hm(str(e.getAsJsonObject(), "from")), to = hm(str(e.getAsJsonObject(), "to"));
            if (from != null && to != null) times.add(obj("from", from, "to", to));
        }
        s.add("schedule", obj("work_days", days, "work_times", times));
    }

    static String hm(String t) {
        Matcher m = Pattern.compile("(\\d{1,2}):(\\d{1,2})").matcher(String.valueOf(t));
        return m.find() ? String.format(Locale.ROOT, "%02d:%02d", Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2))) : null;
    }

    JsonObject salon(JsonObject s, boolean me) {
        JsonObject v = new JsonObject();
        for (String k : ("id name phone image lat lon area_id city_id street building bio saloon_images services" + (me ? " package_id package_begin package_end payment_type access_token" : "")).split(" "))
            v.add(k, s.get(k));
        v.add("area", named(find(areas, "id", str(s, "area_id"))));
        v.add("city", named(find(cities, "id", str(s, "city_id"))));
        double[] t = new double[3];
        Set<Map.Entry<String, JsonElement>> rs = s.getAsJsonObject("ratings").entrySet();
        for (Map.Entry<String, JsonElement> r : rs) for (int i = 0; i < 3; i++) t[i] += r.getValue().getAsJsonArray().get(i).getAsDouble() / rs.size();
        v.add("rates", obj("skill_rate", round(t[0]), "cost_rate", round(t[1]), "clean_rate", round(t[2])));
        v.addProperty("rate", rs.isEmpty() ? null : num((t[0] + t[1] + t[2]) / 3));
        return v;
    }

    JsonObject order(JsonObject o) {
        JsonObject u = find(users, "id", str(o, "user_id")), s = find(salons, "id", str(o, "saloon_id"));
        LocalDateTime start = LocalDateTime.parse(str(o, "at")), t = start;
        JsonArray services = new JsonArray();
        double cost = 0;
        for (JsonElement e : o.getAsJsonArray("items")) {
            JsonObject i = e.getAsJsonObject();
            long d = Math.round(i.has("service_duration") ? number(i, "service_duration") : 0);
            double c = i.has("service_cost") ? number(i, "service_cost") : 0;
            services.add(obj("id", i.get("id"), "name", str(i, "service_name"), "duration", String.valueOf(d), "cost", num(c), "image", str(i, "image"),
                    "reservation_date", t.format(DAY), "reservation_time", t.format(HM)));
            t = t.plusMinutes(d);
            cost += c;
        }
        return obj("id", o.get("id"), "status", str(o, "status"), "user_info", obj("name", u.get("name"), "phone", u.get("phone")),
                "saloon_info", obj("name", s.get("name"), "phone", s.get("phone")), "total_minutes", String.valueOf(java.time.Duration.between(start, t).toMinutes()),
                "total_cost", num(cost), "reservation_date", start.format(DAY), "reservation_time", start.format(HM), "end_time", t.format(HM), "services", services);
    }

    JsonObject orders(java.util.function.Predicate<JsonObject> which) {
        JsonArray r = new JsonArray();
        for (int i = orders.size() - 1; i >= 0; i--) if (which.test(orders.get(i))) r.add(order(orders.get(i)));
        return data(r);
    }

    void notify(JsonObject o, String to, JsonObject from) {
        notes.add(obj("id", notes.size() + 1, "to", to, "order_id", o.get("id"), "saloon_name", from.get("name"), "saloon_image", from.get("image"),
                "order_status", o.get("status"), "created_at", LocalDateTime.now().format(STAMP)));
    }

    JsonObject notes(String to) {
        JsonArray r = new JsonArray();
        for (int i = notes.size() - 1; i >= 0; i--)
            if (to.equals(str(notes.get(i), "to"))) {
                JsonObject n = notes.get(i).deepCopy();
                n.remove("to");
                r.add(n);
            }
        return data(r);
    }

    JsonObject login(JsonObject in, List<JsonObject> accounts) {
        JsonObject a = find(accounts, "phone", str(in, "phone"));
        if (a == null || !Objects.equals(str(a, "password"), str(in, "password"))) throw new Err(403, "Wrong phone or password.");
        if (str(in, "firebase") != null) a.addProperty("firebase", str(in, "firebase"));
        return userOut(a);
    }

    JsonObject userOut(JsonObject a) {
        JsonObject u = new JsonObject();
        for (String k : new String[]{"id", "name", "phone", "image", "firebase", "access_token", "status"}) u.add(k, a.get(k));
        if (str(a, "image") == null) u.addProperty("image", "");
        return obj("message", "ok", "user", u);
    }

    JsonObject salonById(String id) {
        JsonObject s = find(salons, "id", id);
        if (s == null) throw new Err(404, "Salon not found.");
        return s;
    }

    String bearer(HttpExchange x) {
        String h = x.getRequestHeaders().getFirst("Authorization");
        return h != null && h.startsWith("Bearer ") ? h.substring(7).trim() : "";
    }

    JsonObject auth(HttpExchange x, Map<String, JsonObject> tokens) {
        JsonObject a = tokens.get(bearer(x));
        if (a == null) throw new Err(401, "Unauthenticated.");
        return a;
    }

    static String token() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    JsonObject input(HttpExchange x) throws IOException {
        JsonObject in = new JsonObject();
        if (x.getRequestURI().getRawQuery() != null) form(in, x.getRequestURI().getRawQuery());
        byte[] b = x.getRequestBody().readAllBytes();
        String ct = String.join(";", x.getRequestHeaders().getOrDefault("Content-Type", List.of())), s = new String(b, ISO_8859_1);
        Matcher m = Pattern.compile("multipart/form-data.*boundary=\"?([^\";,]+)").matcher(ct);
        String bound = m.find() ? "--" + m.group(1) : s.startsWith("--") && s.contains("\r\n") ? s.substring(0, s.indexOf("\r\n")) : null;
        if (bound != null) {
            for (String part : s.split(Pattern.quote(bound))) {
                int i = part.indexOf("\r\n\r\n");
                Matcher n = Pattern.compile("\\bname=\"([^\"]*)\"").matcher(part), f = Pattern.compile("filename=\"([^\"]*)\"").matcher(part),
                        t = Pattern.compile("(?i)content-type:\\s*([^\\s;]+)").matcher(part);
                if (i < 0 || !n.find(0) || n.start() > i) continue;
                byte[] body = part.substring(i + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length()).getBytes(ISO_8859_1);
                if (f.find(0) && f.start() < i) {
                    String name = ++seq + "-" + f.group(1).replaceAll("[^A-Za-z0-9._-]", "_"), type = t.find(0) && t.start() < i ? t.group(1) : "*";
                    files.put(name, body);
                    types.put(name, !type.contains("*") ? type : Objects.requireNonNullElse(URLConnection.guessContentTypeFromName(name), "application/octet-stream"));
                    put(in, n.group(1), base + "uploads/" + name);
                    in.addProperty("file", base + "uploads/" + name);
                } else put(in, n.group(1), new String(body, UTF_8));
            }
        } else if (s.trim().startsWith("{"))
            for (Map.Entry<String, JsonElement> e : new JsonParser().parse(new String(b, UTF_8)).getAsJsonObject().entrySet()) in.add(e.getKey(), e.getValue());
        else form(in, new String(b, UTF_8));
        return in;
    }

    static void form(JsonObject in, String s) {
        for (String kv : s.split("&"))
            if (!kv.isEmpty()) put(in, URLDecoder.decode(kv.replaceAll("=.*", ""), UTF_8), URLDecoder.decode(kv.contains("=") ? kv.substring(kv.indexOf('=') + 1) : "", UTF_8));
    }

    static void put(JsonObject in, String k, String v) {
        if (!k.endsWith("[]")) in.addProperty(k, v);
        else {
            if (!in.has(k)) in.add(k, new JsonArray());
            in.getAsJsonArray(k).add(v);
        }
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        String v = e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        return v == null || v.trim().isEmpty() ? null : v;
    }

    static String need(JsonObject in, String k) {
        if (str(in, k) == null) throw new Err(422, "The " + k + " field is required.");
        return str(in, k);
    }

    static double number(JsonObject in, String k) {
        Matcher m = Pattern.compile("\\d+(\\.\\d+)?").matcher(need(in, k));
        if (!m.find()) throw new Err(422, "The " + k + " must be a number.");
        return Double.parseDouble(m.group());
    }

    static String num(double d) {
        return BigDecimal.valueOf(Math.round(d * 100) / 100.0).stripTrailingZeros().toPlainString();
    }

    static double round(double d) {
        return Math.round(d * 10) / 10.0;
    }

    static <T extends JsonElement> JsonObject find(Iterable<T> list, String k, String v) {
        for (T e : list) if (v != null && v.equals(str(e.getAsJsonObject(), k))) return e.getAsJsonObject();
        return null;
    }

    static JsonElement named(JsonObject o) {
        return o == null ? JsonNull.INSTANCE : obj("id", o.get("id"), "name", o.get("name"));
    }

    static JsonArray list(List<JsonObject> l) {
        JsonArray r = new JsonArray();
        l.forEach(r::add);
        return r;
    }

    static JsonObject data(JsonElement d) {
        return obj("data", d);
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : v instanceof Number ? new JsonPrimitive((Number) v)
                    : v instanceof Boolean ? new JsonPrimitive((Boolean) v) : v == null ? JsonNull.INSTANCE : new JsonPrimitive(v.toString()));
        }
        return o;
    }
}
