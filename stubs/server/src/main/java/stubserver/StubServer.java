/*
 * Server stand-in for tests: a small working replacement of the app's PHP API (api/api.php,
 * api/app_android_signup.php, fileviewer1.php and the card checkout session), keeping its data in
 * memory (see Store). Not part of the app. Start it with
 *   java -Dstub.keystore=<keystore.p12> -cp <classes> stubserver.StubServer [port]
 * The PKCS12 keystore (password "changeit") holds the key pair under the alias "stub".
 * Every host serves the same store; the calls and replies are listed in stubs/server/ENDPOINTS.md.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.security.KeyStore;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Each instance owns one Store, one HTTPS server on loopback and its thread pool; handle routes a
 * request by the end of its path, and every JSON reply is a map written out by json.
 */
public class StubServer {
    /** Listing entries point here; it is one of the viewer hosts that the app names. */
    public static final String VIEWER = "https://my.storage.example/v3/fileviewer1.php";
    /** Listing calls and the top-level folder each one lists ("" is the account's root). */
    private static final String[][] LISTINGS = {{"Homenew", ""}, {"Home", ""}, {"Imagesnew", "Images"},
            {"Videosnew", "Video"}, {"Music", "Audio"}, {"Files", "Files"}};
    /**
     * Minute precision in the JVM's default time zone, so the same file's fileTime differs between
     * machines set to other zones.
     */
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")
            .withZone(ZoneId.systemDefault());

    private final Store store = new Store();
    private final HttpsServer server;
    /**
     * A cached pool runs exchanges on their own threads, so several requests can reach the
     * synchronized Store at once.
     */
    private final ExecutorService pool = Executors.newCachedThreadPool();

    private StubServer(HttpsServer server) {
        this.server = server;
        // One context for every path: handle matches only the path's ending, so any prefix before
        // api.php or fileviewer1.php is served alike.
        server.createContext("/", this::handle);
        server.setExecutor(pool);
        // The server answers as soon as the constructor returns; stop shuts down both the server
        // and the pool.
        server.start();
    }

    /** Serves https on 127.0.0.1:port (0 picks a free port) with the key from -Dstub.keystore. */
    public static StubServer start(int port) throws Exception {
        String file = System.getProperty("stub.keystore");
        if (file == null) {
            throw new IllegalStateException("set -Dstub.keystore to the PKCS12 keystore");
        }
        char[] pw = "changeit".toCharArray();
        KeyStore all = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(file)) {
            all.load(in, pw);
        }
        // Only the "stub" entry is copied into a fresh in-memory keystore, so the key manager can
        // offer no other key that the file may hold.
        KeyStore stub = KeyStore.getInstance("PKCS12");
        stub.load(null, pw);
        stub.setKeyEntry("stub", all.getKey("stub", pw), pw, all.getCertificateChain("stub"));
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(stub, pw);
        SSLContext ssl = SSLContext.getInstance("TLS");
        // Null trust managers and randomness take the defaults; the server presents its key and
        // asks for no client certificate.
        ssl.init(kmf.getKeyManagers(), null, null);
        // Bound to loopback only; a backlog of 0 lets the system pick its default.
        HttpsServer s = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.setHttpsConfigurator(new HttpsConfigurator(ssl));
        return new StubServer(s);
    }

    public static void main(String[] a) throws Exception {
        // Without an argument it binds 443, which on most Unix systems needs elevated rights; port
        // 0 picks a free port, which port() reports.
        StubServer s = start(a.length > 0 ? Integer.parseInt(a[0]) : 443);
        System.out.println("stub server on https://127.0.0.1:" + s.port());
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public Store store() {
        return store;
    }

    public void stop() {
        // Stops at once without waiting for open exchanges, then interrupts handlers still running
        // on the pool.
        server.stop(0);
        pool.shutdownNow();
    }

    /**
     * The listing entry of a stored path, which is also the URL of its bytes. A top-level folder's
     * path gets a leading '/', as the app takes an entry's name from after its last '/'.
     */
    public static String entryUrl(String token, String path) {
        // Only space, %, &, #, + and ? are percent-escaped, the characters that would end or alter
        // the query value; e.g. token t and path "Files/a b.txt" give
        // ...?utok=t&showthisfile=Files/a%20b.txt, while "Images" gives showthisfile=/Images.
        StringBuilder sb = new StringBuilder(VIEWER + "?utok=" + token + "&showthisfile=" + (path.contains("/") ? "" : "/"));
        for (char c : path.toCharArray()) {
            sb.append(" %&#+?".indexOf(c) >= 0 ? String.format("%%%02X", (int) c) : String.valueOf(c));
        }
        return sb.toString();
    }

    /** The stored path that a client names by an entry URL or by a plain path. */
    static String pathOf(String s) {
        if (s == null) {
            return null;
        }
        // 13 is the length of "showthisfile="; the value runs to the next '&' and is URL-decoded
        // only after that cut, so an escaped %26 stays inside the path.
        int i = s.indexOf("showthisfile=");
        if (i >= 0) {
            s = s.substring(i + 13);
            s = decode(s.contains("&") ? s.substring(0, s.indexOf('&')) : s);
        }
        // A plain path skips the cutting; the leading '/' that entryUrl adds is dropped here, and
        // "." or ".." segments give null.
        return Store.clean(s);
    }

    // ---- requests ----

    /** Query and body parameters (body wins), plus the file of an upload. */
    static class Request {
        final Map<String, String> query = new HashMap<>(), body = new HashMap<>();
        byte[] file;
        String fileName;

        Request(HttpExchange ex) throws Exception {
            // The query is read first and the whole body after it; a missing Content-Type becomes
            // the text "null", which falls through to the later branches.
            form(ex.getRequestURI().getRawQuery(), query);
            byte[] raw = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            String text = new String(raw, UTF_8).trim();
            // Branch order matters: multipart wins, then a raw body counts as the file of an
            // Upload call, then a body starting with '{' is JSON, and anything else is parsed as a
            // URL-encoded form.
            if (type.toLowerCase().startsWith("multipart/form-data")) {
                multipart(raw, type);
            } else if (query.containsKey("Upload")) {
                file = raw;
            } else if (text.startsWith("{")) {
                new Json(text).object(body);
            } else {
                form(text, body);
            }
        }

        String get(String k) {
            return body.containsKey(k) ? body.get(k) : query.get(k);
        }

        boolean has(String k) {
            return query.containsKey(k) || body.containsKey(k);
        }

        private void multipart(byte[] raw, String type) {
            Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
            if (!b.find()) {
                return;
            }
            // ISO-8859-1 maps each byte to one char and back, so binary file bytes survive being
            // split as a String; the preamble and the closing "--" part have no blank line and are
            // skipped.
            for (String part : new String(raw, ISO_8859_1).split(Pattern.quote("--" + b.group(1)))) {
                int h = part.indexOf("\r\n\r\n");
                if (h < 0) {
                    continue;
                }
                String head = part.substring(0, h), content = part.substring(h + 4);
                // The CRLF before the next boundary belongs to the delimiter, not to the content.
                content = content.endsWith("\r\n") ? content.substring(0, content.length() - 2) : content;
                String name = attr(head, "name"), fname = attr(head, "filename");
                // With several file parts only the last is kept; the file name and text fields are
                // re-decoded from their raw bytes as UTF-8.
                if (fname != null) {
                    file = content.getBytes(ISO_8859_1);
                    fileName = new String(fname.getBytes(ISO_8859_1), UTF_8);
                } else if (name != null) {
                    body.put(name, new String(content.getBytes(ISO_8859_1), UTF_8));
                }
            }
        }

        private static String attr(String head, String key) {
            // The leading ';' or whitespace keeps "name" from matching inside "filename="; e.g.
            // form-data; name="f"; filename="a.txt" gives name f and filename a.txt.
            Matcher m = Pattern.compile("[;\\s]" + key + "=\"([^\"]*)\"").matcher(head);
            return m.find() ? m.group(1) : null;
        }
    }

    static void form(String s, Map<String, String> out) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            // A pair without '=' gets the empty value, and a repeated key keeps its last value;
            // e.g. "a=1&b&a=2" gives a=2 and b="".
            out.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    static String decode(String s) {
        try {
            // Also turns '+' into a space; a bad escape such as "%zz" makes the decoder throw, and
            // the text is then kept as it came.
            return URLDecoder.decode(s, UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    /** Reads the top level of a JSON object into strings; nested values are kept as raw text. */
    static class Json {
        private final String s;
        private int i;

        Json(String s) {
            this.s = s;
        }

        /** On malformed input the keys read so far are kept. */
        void object(Map<String, String> out) {
            try {
                expect('{');
                // Commas between members are optional here; reading past the end throws
                // StringIndexOutOfBoundsException, which the catch below also ends on.
                while (ws() != '}') {
                    String key = string();
                    ws();
                    expect(':');
                    out.put(key, value());
                    if (ws() == ',') {
                        i++;
                    }
                }
            } catch (RuntimeException ignored) {
                // keep what was read
            }
        }

        /**
         * Returns the next non-space char without consuming it, and throws at the end of the text.
         */
        private char ws() {
            while (Character.isWhitespace(s.charAt(i))) {
                i++;
            }
            return s.charAt(i);
        }

        private void expect(char c) {
            if (ws() != c) {
                throw new IllegalArgumentException("expected " + c + " at " + i);
            }
            i++;
        }

        private String value() {
            char c = ws();
            if (c == '"') {
                return string();
            }
            // Depth counts brackets, so a comma or '}' inside a nested value doesn't end it; e.g.
            // {"a":[1,{"b":2}],"c":3} gives a the raw text [1,{"b":2}] and c the text 3.
            int start = i, depth = 0;
            for (; depth > 0 || (s.charAt(i) != ',' && s.charAt(i) != '}'); i++) {
                if (s.charAt(i) == '"') {
                    // string() leaves i just past the closing quote; stepping back one lets the
                    // loop's i++ land there, so braces or commas inside quotes are skipped.
                    string();
                    i--;
                } else if (s.charAt(i) == '{' || s.charAt(i) == '[') {
                    depth++;
                } else if (s.charAt(i) == '}' || s.charAt(i) == ']') {
                    depth--;
                }
            }
            return s.substring(start, i).trim();
        }

        private String string() {
            expect('"');
            StringBuilder sb = new StringBuilder();
            // Reads from after the opening quote to the first unescaped quote; escaped quote,
            // backslash and slash fall to default and give the char itself.
            for (char c; (c = s.charAt(i++)) != '"'; ) {
                if (c == '\\') {
                    c = s.charAt(i++);
                    switch (c) {
                        case 'n' -> sb.append('\n');
                        case 't' -> sb.append('\t');
                        case 'r' -> sb.append('\r');
                        case 'b' -> sb.append('\b');
                        case 'f' -> sb.append('\f');
                        case 'u' -> {
                            // Takes the four hex digits after a backslash and u, e.g. 0041 gives
                            // 'A'; a surrogate pair comes out as its two chars.
                            sb.append((char) Integer.parseInt(s.substring(i, i + 4), 16));
                            i += 4;
                        }
                        default -> sb.append(c);
                    }
                } else {
                    sb.append(c);
                }
            }
            return sb.toString();
        }
    }

    // ---- replies ----

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int k = 0; k < kv.length; k += 2) {
            m.put((String) kv[k], kv[k + 1]);
        }
        return m;
    }

    /**
     * Maps and lists are written recursively; every other value, numbers and null included,
     * becomes a JSON string through String.valueOf, so null is written as the quoted text null.
     */
    static String json(Object o) {
        StringBuilder sb = new StringBuilder();
        if (o instanceof Map<?, ?> m) {
            // An empty builder marks the first member, which gets '{' instead of ','; an empty map
            // thus gives {}.
            m.forEach((k, v) -> sb.append(sb.length() == 0 ? "{" : ",").append(quote(k.toString())).append(':').append(json(v)));
            return sb.length() == 0 ? "{}" : sb.append('}').toString();
        }
        if (o instanceof List<?> l) {
            l.forEach(v -> sb.append(sb.length() == 0 ? "[" : ",").append(json(v)));
            return sb.length() == 0 ? "[]" : sb.append(']').toString();
        }
        return quote(String.valueOf(o));
    }

    static String quote(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') {
                sb.append('\\').append(c);
            } else if (c < 0x20) {
                // Control chars become six-char escapes, e.g. a newline becomes backslash, u,
                // 000a; other chars, non-ASCII included, stay raw and are UTF-8 encoded by the
                // caller.
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.append('"').toString();
    }

    private void handle(HttpExchange ex) {
        // Closes the exchange on every exit; an exception is only printed.
        try (ex) {
            String path = ex.getRequestURI().getPath();
            // The request, body included, is read before routing, so even a path that gets 404 has
            // its body consumed.
            Request r = new Request(ex);
            Object reply;
            if (path.endsWith("/fileviewer1.php")) {
                viewer(ex, r);
                return;
            } else if (path.endsWith("/app_android_signup.php")) {
                reply = signup(r);
            } else if (path.endsWith("/checkoutsession.php")) {
                // Fresh random ids on every call in the shapes of a card service's test mode;
                // nothing is stored.
                reply = obj("customer", "cus_" + Store.randomHex(8), "ephemeralKey", "ek_test_" + Store.randomHex(12),
                        "paymentIntent", "pi_" + Store.randomHex(8) + "_secret_" + Store.randomHex(8),
                        "publishableKey", "pk_test_" + Store.randomHex(12));
            } else if (path.endsWith("/api.php")) {
                reply = api(r);
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(UTF_8));
                return;
            }
            send(ex, 200, "application/json", json(reply).getBytes(UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws Exception {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = ex.getRequestMethod().equals("HEAD");
        // A length of -1 means no body: a HEAD reply or empty data sends headers only.
        ex.sendResponseHeaders(code, head || data.length == 0 ? -1 : data.length);
        if (!head) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(data);
            }
        }
    }

    /** The bytes of a file: ?utok=<access token>&showthisfile=<Category>/<path>. */
    private void viewer(HttpExchange ex, Request r) throws Exception {
        String id = store.sessionAccount(r.get("utok"));
        // A missing showthisfile becomes the path "null"; folders have no bytes, so both end as
        // 404 once the token is valid.
        String path = Store.clean(String.valueOf(r.get("showthisfile")));
        byte[] data = id == null || path == null ? null : store.file(id, path);
        if (data == null) {
            // The token is checked first: an unknown token gives 403 whatever the path.
            send(ex, id == null ? 403 : 404, "text/plain", (id == null ? "forbidden" : "not found").getBytes(UTF_8));
        } else {
            // The type comes from the file name only, e.g. a.png gives image/png; an unknown
            // extension falls back to octet-stream.
            String type = URLConnection.guessContentTypeFromName(Store.name(path));
            send(ex, 200, type == null ? "application/octet-stream" : type, data);
        }
    }

    private Map<String, Object> signup(Request r) {
        String u = r.get("username"), e = r.get("email"), p = r.get("password");
        // The password must only be non-empty, while username and email must not be blank; those
        // two are trimmed and the password is not.
        boolean blank = u == null || e == null || p == null || u.isBlank() || e.isBlank() || p.isEmpty();
        Store.Account a = blank ? null : store.addAccount(u.trim(), e.trim(), p);
        if (a == null) {
            // Error "2" for missing fields and "1" when addAccount finds the username or email
            // taken in any case; failure replies still carry the success keys, empty.
            return obj("error", blank ? "2" : "1", "userId", "", "accountType", "", "access_token", "", "created", "",
                    "message", blank ? "username, email and password are required" : "username or email already taken");
        }
        // A new account is signed in at once with a fresh session token.
        return obj("error", "0", "userId", a.id, "accountType", a.accountType, "access_token", store.newSession(a.id),
                "created", String.valueOf(a.created));
    }

    private Map<String, Object> api(Request r) {
        // Signin and LostPassword come before the token check, so they work without a session; all
        // later calls need one.
        if (r.has("Signin")) {
            return signin(r);
        }
        if (r.has("LostPassword")) {
            // lostaccEmail in the query wins, else userEmail from body or query, matched as a
            // username or email.
            String who = r.query.containsKey("lostaccEmail") ? r.query.get("lostaccEmail") : r.get("userEmail");
            Store.Account a = who == null ? null : store.account(who.trim());
            if (a == null) {
                return obj("result", "0");
            }
            // The code is random and goes only into the stored mail, which a test can read through
            // Store.lastMail.
            store.mail(a.email, "Password reset", "Hello " + a.username
                    + ", use this code to choose a new password: " + Store.randomHex(4));
            return obj("result", "1");
        }
        String id = r.get("AccountId"), token = r.get("AccessToken");
        // AccountId must be the account that owns the token; a missing token gives null and fails
        // here too.
        if (id == null || !id.equals(store.sessionAccount(token))) {
            return obj("result", "0", "error", "invalid access token");
        }
        if (r.has("twofa_update")) {
            // The answer is taken from the body only, so a twofa_update sent in the query alone
            // gets result 0.
            String answer = r.body.get("twofa_update"), question = r.get("twofa_update_question");
            if (answer == null || answer.isBlank()) {
                return obj("result", "0");
            }
            store.setTwofa(id, question == null ? "" : question, answer);
            return obj("result", "1");
        }
        if (r.has("RemoveDevice")) {
            // Ends only the session of the token in use; that token then fails every later call.
            return obj("result", store.endSession(token) ? "1" : "0");
        }
        if (r.has("Delete")) {
            // Filename may be a listing entry URL or a plain path; deleting a folder removes
            // everything below it.
            String path = pathOf(r.get("Filename"));
            return obj("result", path != null && store.delete(id, path) ? "1" : "0", "Filename", r.get("Filename"), "Id", id);
        }
        // Holds the path that a create, rename, move or upload made, for the shared reply at the
        // end; null means the call failed.
        String to = null;
        if (r.has("CreateFolder")) {
            String name = r.get("Filename") == null ? null : Store.clean(r.get("Filename")), top = r.get("CreateFolder");
            top = Arrays.asList(Store.TOP).contains(top) ? top : "Files";
            // With a slash, the part before the last one is looked up as a folder under top, by
            // exact path or short name; e.g. CreateFolder=Images&Filename=Trips/Rome makes
            // Images/Trips/Rome when Images/Trips exists, and an unknown top falls back to Files.
            String parent = name == null || !name.contains("/") ? top : store.findFolder(id, top, Store.parent(name));
            to = name == null || name.isEmpty() || parent == null ? null : parent + "/" + Store.name(name);
            // The exists check is needed because addFolder also returns true for a folder already
            // there; with it, a duplicate fails.
            if (to == null || store.exists(id, to) || !store.addFolder(id, to)) {
                to = null;
            }
        } else if (r.has("Rename")) {
            String from = pathOf(r.get("Filename")), name = r.get("newName");
            // The new name stays in the old parent; a top-level folder has parent "", so its
            // target "/name" cleans to a path without '/' and move refuses it.
            to = from == null || name == null || name.isBlank() || name.contains("/") ? null : Store.parent(from) + "/" + name;
            to = to != null && store.move(id, from, to) ? to : null;
        } else if (r.has("Move")) {
            String from = pathOf(r.get("Filename")), dest = pathOf(r.get("Destination"));
            // The item keeps its name in the destination; move refuses when that path is taken or
            // would put a folder inside itself.
            to = from == null || dest == null ? null : dest + "/" + Store.name(from);
            to = to != null && store.move(id, from, to) ? to : null;
        } else if (r.has("Upload")) {
            to = upload(r, id);
        } else {
            for (String[] call : LISTINGS) {
                // The first key of LISTINGS present in the request wins.
                if (r.has(call[0])) {
                    return listing(r, id, token, call[1]);
                }
            }
            return obj("result", "0", "error", "unknown call");
        }
        // On success File is the entry URL of the new path, the same form a listing gives.
        return obj("result", to == null ? "0" : "1", "File", to == null ? "" : entryUrl(token, to));
    }

    /** Stores the uploaded file; returns its path, or null. */
    private String upload(Request r, String id) {
        // A Filename parameter wins over the multipart file name; only its last segment is kept
        // below, so a path in it doesn't choose the folder.
        String name = r.get("Filename") != null ? r.get("Filename") : r.fileName;
        name = name == null ? null : Store.clean(name);
        if (r.file == null || name == null || name.isEmpty()) {
            return null;
        }
        name = Store.name(name);
        String top = r.get("Upload"), type = URLConnection.guessContentTypeFromName(name.toLowerCase());
        // Without a valid Upload folder the kind is guessed from the name's content type, then
        // from its extension; e.g. clip.mov ends in Video, and a name with no dot takes the whole
        // name as extension, so README goes to Files.
        if (!Arrays.asList(Store.TOP).contains(top)) {
            String kind = String.valueOf(type).split("/")[0], ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
            top = kind.equals("image") || ext.matches("webp|heic") ? "Images"
                    : kind.equals("video") || ext.matches("mp4|3gp|mkv|webm|mov|avi") ? "Video"
                    : kind.equals("audio") || ext.matches("mp3|ogg|m4a|aac|flac") ? "Audio" : "Files";
        }
        String folder = folder(r, id, top);
        // putFile needs the folder to exist and replaces a file of the same name; a missing
        // subfolder makes the upload fail instead of creating it.
        return folder != null && store.putFile(id, folder + "/" + name, r.file) ? folder + "/" + name : null;
    }

    /** The folder named by subfolder=1&subfoldername=..., else the top-level folder itself. */
    private String folder(Request r, String id, String top) {
        String sub = r.get("subfoldername");
        // The literal text "null" counts as no subfolder, like a missing or empty name; findFolder
        // may still give null when no folder matches.
        boolean inSub = "1".equals(r.get("subfolder")) && sub != null && !sub.isEmpty() && !sub.equals("null");
        return inSub ? store.findFolder(id, top, sub) : top;
    }

    private Map<String, Object> listing(Request r, String id, String token, String top) {
        String folder = folder(r, id, top), search = r.get("Search");
        List<Object> files = new ArrayList<>();
        if (folder != null) {
            // Without Search only direct children are listed; with it, matching names at any depth
            // below the folder.
            boolean all = search == null || search.isEmpty();
            for (String p : all ? store.children(id, folder) : store.search(id, folder, search)) {
                // file() is null for folders, which then report their direct child count; fileSize
                // of a folder sums all files below it.
                boolean isFile = store.file(id, p) != null;
                files.add(obj("File", entryUrl(token, p), "fileTime", TIME.format(Instant.ofEpochMilli(store.time(id, p))),
                        "fileSize", size(store.size(id, p)),
                        "folder_item_count", isFile ? "0" : String.valueOf(store.children(id, p).size())));
            }
        }
        // count is taken before the placeholder, so an empty folder replies count 0 with one entry
        // whose fields are all "0".
        String count = String.valueOf(files.size());
        if (files.isEmpty()) {
            files.add(obj("File", "0", "fileTime", "0", "fileSize", "0", "folder_item_count", "0"));
        }
        return obj("Files", files, "count", count);
    }

    static String size(long bytes) {
        // Locale.ROOT keeps '.' as the decimal separator; e.g. 1023 gives "1023 B", 1536 gives
        // "1.5 KB" and 1048576 gives "1.0 MB".
        return bytes < 1024 ? bytes + " B" : bytes < 1 << 20 ? String.format(Locale.ROOT, "%.1f KB", bytes / 1024.0)
                : String.format(Locale.ROOT, "%.1f MB", bytes / 1048576.0);
    }

    private Map<String, Object> signin(Request r) {
        // Missing fields become the text "null" instead of throwing, and the name matches a
        // username or email in any case.
        Store.Account a = store.login(String.valueOf(r.get("userEmail")).trim(), String.valueOf(r.get("userPassword")));
        if (a == null) {
            return obj("result", "0", "error", "wrong username or password");
        }
        String answer = r.get("twofa_answer");
        // With 2FA on, a call without twofa_answer returns result 2 with the question in metaDesc;
        // the client then repeats the call with the answer.
        if (a.twofa && answer == null) {
            return obj("result", "2", "metaDesc", a.twofaQuestion, "id", a.id);
        }
        // The answer is compared trimmed and ignoring case.
        if (a.twofa && !answer.trim().equalsIgnoreCase(a.twofaAnswer.trim())) {
            return obj("result", "0", "error", "wrong answer");
        }
        // Each successful sign-in opens a new session; the premium and subscription fields are
        // fixed values.
        return obj("result", "1", "id", a.id, "accountType", a.accountType, "email", a.email, "username", a.username,
                "access_token", store.newSession(a.id), "created", String.valueOf(a.created), "error", "0",
                "sCloud", "1", "premiumstarted", "0", "premiumExpire", "0", "subscription_status", "inactive",
                "account_verified", "0", "twofa", a.twofa ? "1" : "0", "twofa_q", a.twofaQuestion);
    }
}
