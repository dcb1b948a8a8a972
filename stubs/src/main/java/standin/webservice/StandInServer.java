// Stands in for the app's web service (the server behind ApiService.kt): a small in-memory HTTP
// server under /api/ that answers with the ResponseData envelope {status, message, code, data}.
// Codes that the real service would e-mail are printed on System.out and kept in a mailbox
// (codeSentTo) for tests.
package standin.webservice;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StandInServer {

    private static final String PREFIX = "/api/";
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private static final long CODE_VALID_MINUTES = 15;
    private static final int CODE_MAX_WRONG_TRIES = 5;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer http;
    private final ExecutorService executor;
    private volatile boolean logRequests;

    // ---- state (guarded by "this") ----
    private final Map<String, Account> accountsByEmail = new HashMap<>(); // key: normalized email
    private final Map<String, Account> accountsByToken = new HashMap<>();
    private final Set<String> hashCodes = new HashSet<>();
    private final Map<String, String> mailbox = new HashMap<>();          // normalized email -> last code
    private final List<Transaction> transactions = new ArrayList<>();
    private final Set<String> usedPurchaseTokens = new HashSet<>();
    private final List<Map<String, Object>> ratings = new ArrayList<>();
    private final List<Map<String, Object>> reports = new ArrayList<>();
    private final JsonArray plans;
    private final JsonArray faq;
    private int nextAccountId = 1;
    private int nextTransactionId = 1;
    private final Map<String, Integer> requestCounts = new HashMap<>(); // path under /api/ -> requests

    private static final class Account {
        int id;
        String name, family, email, passwordSalt, passwordHash, hashCode, fcm;
        boolean verified;
        LocalDateTime createdAt, expiresAt;
        String code;                 // the code now valid, null if none
        LocalDateTime codeExpiresAt;
        int codeWrongTries;
    }

    private static final class Transaction {
        int id, userId, planId, cost;
        String status, transactionCode, gateway;
        LocalDateTime createdAt, updatedAt;
        JsonObject plan;
    }

    /** A refused request: HTTP 200 (unless said otherwise) with status false, this message and code. */
    private static final class Refusal extends RuntimeException {
        final int httpStatus, code;
        Refusal(int code, String message) { this(200, code, message); }
        Refusal(int httpStatus, int code, String message) {
            super(message);
            this.httpStatus = httpStatus;
            this.code = code;
        }
    }

    /** Missing or unknown token: HTTP 401. */
    private static final class Unauthorized extends RuntimeException {
        Unauthorized(String message) { super(message); }
    }

    private static final class Reply {
        final String message;
        final Object data;
        Reply(String message, Object data) { this.message = message; this.data = data; }
    }

    private StandInServer(int port) throws IOException {
        JsonObject data = loadData();
        plans = data.getAsJsonArray("plans");
        faq = data.getAsJsonArray("faq");
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stand-in-web-service");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext(PREFIX, this::handle);
    }

    public static StandInServer start(int port) {
        try {
            StandInServer server = new StandInServer(port);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("Stand-in web service could not listen on port " + port, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The last code "e-mailed" to this address, or null if none was sent. */
    public synchronized String codeSentTo(String email) {
        return email == null ? null : mailbox.get(normalizeEmail(email));
    }

    /** How many requests reached this path under /api/ (e.g. "plans"), answered or refused. */
    public synchronized int requestsTo(String path) {
        return requestCounts.getOrDefault(path, 0);
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8787;
        StandInServer server = start(port);
        server.logRequests = true;
        System.out.println("Stand-in web service listening on http://localhost:" + server.port() + PREFIX);
        new CountDownLatch(1).await();
    }

    private static JsonObject loadData() throws IOException {
        try (InputStream in = StandInServer.class.getClassLoader().getResourceAsStream("standin/data.json")) {
            if (in == null) throw new IOException("resource standin/data.json not found on the class path");
            return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    // ------------------------------------------------------------------ HTTP plumbing

    private void handle(HttpExchange ex) throws IOException {
        int httpStatus = 200;
        Map<String, Object> envelope = new LinkedHashMap<>();
        try {
            String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            String path = ex.getRequestURI().getPath().substring(PREFIX.length());
            while (path.endsWith("/")) path = path.substring(0, path.length() - 1);
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            Reply reply;
            synchronized (this) {
                requestCounts.merge(path, 1, Integer::sum);
                reply = route(method, path, query, auth, body);
            }
            envelope.put("status", true);
            envelope.put("message", reply.message);
            envelope.put("code", 200);
            envelope.put("data", reply.data);
        } catch (Refusal r) {
            httpStatus = r.httpStatus;
            envelope.put("status", false);
            envelope.put("message", r.getMessage());
            envelope.put("code", r.code);
            envelope.put("data", null);
        } catch (Unauthorized u) {
            httpStatus = 401;
            envelope.put("status", false);
            envelope.put("message", u.getMessage());
            envelope.put("code", 401);
            envelope.put("data", null);
        } catch (RuntimeException e) {
            httpStatus = 500;
            envelope.put("status", false);
            envelope.put("message", "Internal error: " + e);
            envelope.put("code", 500);
            envelope.put("data", null);
        }
        byte[] out = gson.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        if (logRequests) {
            System.out.println("[stand-in] " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> HTTP "
                    + httpStatus + " " + envelope.get("status") + " " + envelope.get("code") + " " + envelope.get("message"));
        }
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(httpStatus, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String part : raw.split("&")) {
            int eq = part.indexOf('=');
            String k = eq < 0 ? part : part.substring(0, eq);
            String v = eq < 0 ? "" : part.substring(eq + 1);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }

    private Reply route(String method, String path, Map<String, String> query, String auth, String body) {
        switch (path) {
            // without a token
            case "auth/sign-up": post(method); return signUp(json(body));
            case "auth/send-code": post(method); return sendCode(json(body));
            case "auth/validate-code": post(method); return validateCode(json(body));
            case "auth/sign-in": post(method); return signIn(json(body));
            case "auth/forget-password": post(method); return forgetPassword(json(body));
            case "auth/recovery-password": post(method); return recoveryPassword(json(body));
            case "app/version": post(method); return appVersion(json(body));
            // with a token
            case "auth/logout": post(method); return logout(auth);
            case "user": get(method); return userInfo(account(auth));
            case "user/update": post(method); return updateUser(account(auth), json(body));
            case "user/notification-token": post(method); return notificationToken(account(auth), json(body));
            case "plans": get(method); account(auth); return new Reply("Plans", plans);
            case "faq": get(method); account(auth); return faq(query.get("category"));
            case "transactions": get(method); return listTransactions(account(auth));
            case "transactions/create": post(method); return createTransaction(account(auth), json(body));
            case "transactions/complete": post(method); return completeTransaction(account(auth), json(body));
            case "app/rate": post(method); return rate(account(auth), json(body));
            case "app/report": post(method); return report(account(auth), json(body));
            default: throw new Refusal(404, 404, "No such endpoint");
        }
    }

    private static void post(String method) {
        if (!"POST".equals(method)) throw new Refusal(405, 405, "Method not allowed; use POST");
    }

    private static void get(String method) {
        if (!"GET".equals(method)) throw new Refusal(405, 405, "Method not allowed; use GET");
    }

    // ------------------------------------------------------------------ auth

    private Reply signUp(JsonObject b) {
        String name = trimmed(b, "name"), family = trimmed(b, "family"), email = trimmed(b, "email");
        String password = str(b, "password"), confirm = str(b, "confirmPassword");
        if (name.isEmpty()) throw new Refusal(400, "Name is required");
        if (family.isEmpty()) throw new Refusal(400, "Family is required");
        if (email.isEmpty()) throw new Refusal(400, "Email is required");
        if (!looksLikeEmail(email)) throw new Refusal(400, "Email is not valid");
        if (password.isBlank()) throw new Refusal(400, "Password is required");
        if (!password.equals(confirm)) throw new Refusal(400, "Password and its confirmation do not match");
        String key = normalizeEmail(email);
        if (accountsByEmail.containsKey(key)) throw new Refusal(409, "This email is already registered");

        Account a = new Account();
        a.id = nextAccountId++;
        a.name = name;
        a.family = family;
        a.email = email;
        setPassword(a, password);
        a.fcm = str(b, "fcm");
        a.verified = false;
        a.createdAt = now();
        a.expiresAt = a.createdAt; // no paid time yet
        String hash;
        do { hash = randomHex(16); } while (!hashCodes.add(hash));
        a.hashCode = hash;
        accountsByEmail.put(key, a);
        mailCode(a);
        return new Reply("Account created; a verification code was sent to " + a.email, userData(a));
    }

    private Reply sendCode(JsonObject b) {
        Account a = accountByEmail(trimmed(b, "email"));
        mailCode(a);
        return new Reply("A verification code was sent to " + a.email, none("code sent"));
    }

    private Reply validateCode(JsonObject b) {
        Account a = accountByEmail(trimmed(b, "email"));
        checkCode(a, trimmed(b, "code"));
        a.verified = true;
        return new Reply("Email verified", Map.of("token", newToken(a)));
    }

    private Reply signIn(JsonObject b) {
        Account a = accountsByEmail.get(normalizeEmail(trimmed(b, "email")));
        if (a == null || !passwordMatches(a, str(b, "password")))
            throw new Refusal(400, "Email or password is wrong");
        if (!a.verified) throw new Refusal(403, "Email is not verified");
        String fcm = str(b, "fcm");
        if (!fcm.isEmpty()) a.fcm = fcm;
        return new Reply("Signed in", Map.of("token", newToken(a)));
    }

    private Reply forgetPassword(JsonObject b) {
        Account a = accountByEmail(trimmed(b, "email"));
        mailCode(a);
        return new Reply("A recovery code was sent to " + a.email, none("code sent"));
    }

    private Reply recoveryPassword(JsonObject b) {
        Account a = accountByEmail(trimmed(b, "email"));
        String password = str(b, "password"), confirm = str(b, "confirmPassword");
        String code = trimmed(b, "code");
        verifyCodeValue(a, code);
        if (password.isBlank()) throw new Refusal(400, "Password is required");
        if (!password.equals(confirm)) throw new Refusal(400, "Password and its confirmation do not match");
        a.code = null; // used up
        setPassword(a, password);
        a.verified = true;
        accountsByToken.values().removeIf(x -> x == a); // old sessions end with the old password
        return new Reply("Password changed; sign in with the new password", none("password changed"));
    }

    private Reply logout(String auth) {
        Account a = account(auth);
        accountsByToken.remove(tokenOf(auth));
        return new Reply("Signed out " + a.email, none("signed out"));
    }

    // ------------------------------------------------------------------ user

    private Reply userInfo(Account a) {
        return new Reply("User info", userData(a));
    }

    private Reply updateUser(Account a, JsonObject b) {
        String name = trimmed(b, "name"), family = trimmed(b, "family");
        String current = str(b, "current_password");
        String newPassword = str(b, "new_password");
        if (!passwordMatches(a, current)) throw new Refusal(400, "Current password is wrong");
        if (name.isEmpty()) throw new Refusal(400, "Name is required");
        if (family.isEmpty()) throw new Refusal(400, "Family is required");
        a.name = name;
        a.family = family;
        if (!newPassword.isEmpty()) {
            if (newPassword.isBlank()) throw new Refusal(400, "New password must not be blank");
            setPassword(a, newPassword);
        }
        return new Reply("Profile updated", none("profile updated"));
    }

    private Reply notificationToken(Account a, JsonObject b) {
        a.fcm = str(b, "fcm");
        return new Reply("Notification token saved", none("notification token saved"));
    }

    private Map<String, Object> userData(Account a) {
        LocalDateTime now = now();
        boolean expired = !a.expiresAt.isAfter(now);
        long daysLeft = expired ? 0 : ChronoUnit.DAYS.between(now.toLocalDate(), a.expiresAt.toLocalDate());
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("name", a.name);
        m.put("family", a.family);
        m.put("email", a.email);
        m.put("expired", expired);
        m.put("hash_code", a.hashCode);
        m.put("days_left", (int) daysLeft);
        m.put("expires_at", format(a.expiresAt));
        return m;
    }

    // ------------------------------------------------------------------ plans, faq, app

    private Reply faq(String category) {
        JsonArray list = new JsonArray();
        for (JsonElement e : faq) {
            if (category != null && category.equals(e.getAsJsonObject().get("category").getAsString())) list.add(e);
        }
        return new Reply("FAQ", list);
    }

    private Reply appVersion(JsonObject b) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("device_support", true);
        m.put("title", "You are up to date");
        m.put("description", "This is the latest version of the app.");
        m.put("download_url", "");
        m.put("version_name", "1.0");
        m.put("is_force_update", false);
        return new Reply("Version info", m);
    }

    private Reply rate(Account a, JsonObject b) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("user_id", a.id);
        m.put("body", b);
        m.put("created_at", format(now()));
        ratings.add(m);
        return new Reply("Thank you for rating the app", none("rating saved"));
    }

    private Reply report(Account a, JsonObject b) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("user_id", a.id);
        m.put("body", b);
        m.put("created_at", format(now()));
        reports.add(m);
        return new Reply("Thank you; your report was received", none("report saved"));
    }

    // ------------------------------------------------------------------ transactions

    private Reply createTransaction(Account a, JsonObject b) {
        int planId = integer(b, "plan_id");
        String gateway = trimmed(b, "gateway");
        JsonObject plan = null;
        for (JsonElement e : plans) {
            if (e.getAsJsonObject().get("id").getAsInt() == planId) plan = e.getAsJsonObject();
        }
        if (plan == null) throw new Refusal(404, "Plan not found");
        if (!gateway.equals("store") && !gateway.equals("bank"))
            throw new Refusal(400, "Unknown gateway; use store or bank");
        Transaction t = new Transaction();
        t.id = nextTransactionId++;
        t.userId = a.id;
        t.planId = planId;
        t.plan = plan;
        t.gateway = gateway;
        t.cost = plan.get(gateway.equals("store") ? "cost_store" : "cost_bank").getAsInt();
        t.status = "pending";
        t.transactionCode = "";
        t.createdAt = t.updatedAt = now();
        transactions.add(t);
        return new Reply("Transaction created", transactionData(t));
    }

    private Reply completeTransaction(Account a, JsonObject b) {
        int id = integer(b, "transaction_id");
        String status = trimmed(b, "status");
        String code = trimmed(b, "transaction_code");
        Transaction t = null;
        for (Transaction x : transactions) {
            if (x.id == id && x.userId == a.id) t = x;
        }
        if (t == null) throw new Refusal(404, "Transaction not found");
        if (!t.status.equals("pending")) throw new Refusal(409, "Transaction is already closed");
        switch (status) {
            case "success":
                if (code.isEmpty()) throw new Refusal(400, "A successful transaction needs its transaction_code");
                if (usedPurchaseTokens.contains(code)) throw new Refusal(409, "This transaction_code was already used");
                usedPurchaseTokens.add(code);
                int days = t.plan.get("duration_day").getAsInt();
                LocalDateTime now = now();
                LocalDateTime from = a.expiresAt.isAfter(now) ? a.expiresAt : now;
                a.expiresAt = from.plusDays(days);
                break;
            case "failed":
            case "cancel":
                break;
            default:
                throw new Refusal(400, "Unknown status; use success, failed or cancel");
        }
        t.status = status;
        t.transactionCode = code;
        t.updatedAt = now();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("transaction", transactionData(t));
        m.put("expires_at", format(a.expiresAt));
        String message = status.equals("success") ? "Payment completed; your subscription was extended"
                : "Transaction closed as " + status;
        return new Reply(message, m);
    }

    private Reply listTransactions(Account a) {
        List<Object> list = new ArrayList<>();
        for (int i = transactions.size() - 1; i >= 0; i--) {
            Transaction t = transactions.get(i);
            if (t.userId == a.id) list.add(transactionData(t));
        }
        return new Reply("Transactions", list);
    }

    private Map<String, Object> transactionData(Transaction t) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", t.id);
        m.put("user_id", t.userId);
        m.put("plan_id", t.planId);
        m.put("status", t.status);
        m.put("transaction_code", t.transactionCode);
        m.put("gateway", t.gateway);
        m.put("created_at", format(t.createdAt));
        m.put("updated_at", format(t.updatedAt));
        m.put("cost", t.cost);
        m.put("plan", t.plan);
        return m;
    }

    // ------------------------------------------------------------------ helpers

    private Account account(String auth) {
        String token = tokenOf(auth);
        if (token.isEmpty()) throw new Unauthorized("Authorization token is missing");
        Account a = accountsByToken.get(token);
        if (a == null) throw new Unauthorized("Authorization token is not valid; sign in again");
        return a;
    }

    private static String tokenOf(String auth) {
        if (auth == null) return "";
        String t = auth.trim();
        if (t.regionMatches(true, 0, "Bearer", 0, 6)) t = t.substring(6).trim();
        return t;
    }

    private String newToken(Account a) {
        String token = randomHex(32);
        accountsByToken.put(token, a);
        return token;
    }

    private Account accountByEmail(String email) {
        if (email.isEmpty()) throw new Refusal(400, "Email is required");
        Account a = accountsByEmail.get(normalizeEmail(email));
        if (a == null) throw new Refusal(404, "No account with this email");
        return a;
    }

    private void mailCode(Account a) {
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
        a.code = code;
        a.codeExpiresAt = now().plusMinutes(CODE_VALID_MINUTES);
        a.codeWrongTries = 0;
        mailbox.put(normalizeEmail(a.email), code);
        System.out.println("[stand-in mail] code for " + a.email + ": " + code);
    }

    /** Checks the code and uses it up. */
    private void checkCode(Account a, String code) {
        verifyCodeValue(a, code);
        a.code = null;
    }

    /** Checks the code without using it up. */
    private void verifyCodeValue(Account a, String code) {
        if (code.isEmpty()) throw new Refusal(400, "Code is required");
        if (a.code == null) throw new Refusal(400, "The code is wrong; ask for a new code");
        if (now().isAfter(a.codeExpiresAt)) {
            a.code = null;
            throw new Refusal(400, "The code has expired; ask for a new code");
        }
        if (!MessageDigest.isEqual(a.code.getBytes(StandardCharsets.UTF_8), code.getBytes(StandardCharsets.UTF_8))) {
            if (++a.codeWrongTries >= CODE_MAX_WRONG_TRIES) {
                a.code = null;
                throw new Refusal(400, "The code is wrong; too many tries, ask for a new code");
            }
            throw new Refusal(400, "The code is wrong");
        }
    }

    private void setPassword(Account a, String password) {
        a.passwordSalt = randomHex(16);
        a.passwordHash = sha256(a.passwordSalt + password);
    }

    private static boolean passwordMatches(Account a, String password) {
        return MessageDigest.isEqual(
                sha256(a.passwordSalt + password).getBytes(StandardCharsets.UTF_8),
                a.passwordHash.getBytes(StandardCharsets.UTF_8));
    }

    private static String sha256(String s) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : d) sb.append(String.format(Locale.ROOT, "%02x", x));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format(Locale.ROOT, "%02x", x));
        return sb.toString();
    }

    private static Map<String, Object> none(String text) {
        return Map.of("non", text);
    }

    private static LocalDateTime now() {
        return LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS);
    }

    private static String format(LocalDateTime t) {
        return DATE_TIME.format(t);
    }

    private static String normalizeEmail(String email) {
        return email.trim().toLowerCase(Locale.ROOT);
    }

    private static boolean looksLikeEmail(String email) {
        int at = email.indexOf('@');
        return at > 0 && at == email.lastIndexOf('@') && at < email.length() - 1 && !email.contains(" ");
    }

    private JsonObject json(String body) {
        if (body == null || body.isBlank()) throw new Refusal(400, "Request body is missing");
        try {
            JsonElement e = new JsonParser().parse(body);
            if (!e.isJsonObject()) throw new Refusal(400, "Request body must be a JSON object");
            return e.getAsJsonObject();
        } catch (com.google.gson.JsonParseException e) {
            throw new Refusal(400, "Request body is not valid JSON");
        }
    }

    /** A string field, "" when absent or null. */
    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        if (e == null || e.isJsonNull()) return "";
        if (!e.isJsonPrimitive()) throw new Refusal(400, "Field " + name + " must be a string");
        return e.getAsString();
    }

    private static String trimmed(JsonObject o, String name) {
        return str(o, name).trim();
    }

    private static int integer(JsonObject o, String name) {
        JsonElement e = o.get(name);
        if (e == null || e.isJsonNull()) throw new Refusal(400, "Field " + name + " is required");
        try {
            return e.getAsInt();
        } catch (RuntimeException ex) {
            throw new Refusal(400, "Field " + name + " must be a number");
        }
    }
}
