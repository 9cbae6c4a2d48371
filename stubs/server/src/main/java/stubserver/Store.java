/*
 * Server stand-in for tests: the in-memory data of the app's storage API (accounts, sessions,
 * folders and files, sent mails). Not part of the app. Start the server with
 *   java -Dstub.keystore=<keystore.p12> -cp <classes> stubserver.StubServer [port]
 */
package stubserver;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Every account owns a tree of paths such as "Files/Docs/a.txt"; the first segment is one of
 * the top-level folders made for each new account. All methods are synchronized, so the server
 * threads and a test may use one store at the same time.
 */
public class Store {
    /** The top-level folders of every new account, as the app's screens name them. */
    public static final String[] TOP = {"Images", "Video", "Audio", "Files"};

    public static class Account {
        public final String id, username, email;
        public String password, accountType = "1", twofaQuestion = "", twofaAnswer = "";
        public boolean twofa;
        public final long created = System.currentTimeMillis() / 1000;
        /** path -> node, sorted so that a folder comes right before its contents. */
        final TreeMap<String, Node> nodes = new TreeMap<>();

        Account(String id, String username, String email, String password) {
            this.id = id;
            this.username = username;
            this.email = email;
            this.password = password;
        }
    }

    /** A file (data != null) or a folder (data == null). */
    static class Node {
        byte[] data;
        long time = System.currentTimeMillis();

        Node(byte[] data) {
            this.data = data;
        }
    }

    public record Mail(String to, String subject, String body) {
    }

    private static final SecureRandom RANDOM = new SecureRandom();
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, String> sessions = new LinkedHashMap<>();
    private final List<Mail> mails = new ArrayList<>();
    private int nextId = 1;

    static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    /** Creates the account with its top-level folders; null when the username or email is taken. */
    public synchronized Account addAccount(String username, String email, String password) {
        if (account(username) != null || account(email) != null) {
            return null;
        }
        Account a = new Account(String.valueOf(nextId++), username, email, password);
        for (String top : TOP) {
            a.nodes.put(top, new Node(null));
        }
        accounts.put(a.id, a);
        return a;
    }

    /** The account with this username or email (ignoring case), or null. */
    public synchronized Account account(String nameOrEmail) {
        for (Account a : accounts.values()) {
            if (a.username.equalsIgnoreCase(nameOrEmail) || a.email.equalsIgnoreCase(nameOrEmail)) {
                return a;
            }
        }
        return null;
    }

    public synchronized Account accountById(String id) {
        return accounts.get(id);
    }

    /** The account whose username or email (ignoring case) and password match, or null. */
    public synchronized Account login(String nameOrEmail, String password) {
        Account a = account(nameOrEmail);
        return a != null && a.password.equals(password) ? a : null;
    }

    public synchronized void setTwofa(String accountId, String question, String answer) {
        Account a = accounts.get(accountId);
        a.twofaQuestion = question;
        a.twofaAnswer = answer;
        a.twofa = true;
    }

    /** Opens a session for the account and returns its access token. */
    public synchronized String newSession(String accountId) {
        String token = randomHex(16);
        sessions.put(token, accountId);
        return token;
    }

    /** The account id that the token belongs to, or null. */
    public synchronized String sessionAccount(String token) {
        return token == null ? null : sessions.get(token);
    }

    public synchronized boolean endSession(String token) {
        return token != null && sessions.remove(token) != null;
    }

    public synchronized List<String> sessions(String accountId) {
        List<String> out = new ArrayList<>();
        sessions.forEach((t, id) -> {
            if (id.equals(accountId)) {
                out.add(t);
            }
        });
        return out;
    }

    public synchronized void mail(String to, String subject, String body) {
        mails.add(new Mail(to, subject, body));
    }

    public synchronized List<Mail> mails() {
        return new ArrayList<>(mails);
    }

    public synchronized Mail lastMail() {
        return mails.isEmpty() ? null : mails.get(mails.size() - 1);
    }

    /** Cleans a path: no leading, trailing or double slashes; null for "." or ".." segments. */
    static String clean(String path) {
        StringBuilder sb = new StringBuilder();
        for (String s : path.replace('\\', '/').split("/")) {
            if (s.equals(".") || s.equals("..")) {
                return null;
            }
            if (!s.isEmpty()) {
                sb.append(sb.length() > 0 ? "/" : "").append(s);
            }
        }
        return sb.toString();
    }

    static String parent(String path) {
        int i = path.lastIndexOf('/');
        return i < 0 ? "" : path.substring(0, i);
    }

    static String name(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    private Node node(String accountId, String path) {
        Account a = accounts.get(accountId);
        path = path == null ? null : clean(path);
        return a == null || path == null ? null : a.nodes.get(path);
    }

    private boolean isFolder(String accountId, String path) {
        String c = path == null ? null : clean(path);
        Node n = node(accountId, path);
        return c != null && accounts.containsKey(accountId) && (c.isEmpty() || n != null && n.data == null);
    }

    /** The bytes of a stored file, or null for a folder or a missing path. */
    public synchronized byte[] file(String accountId, String path) {
        Node n = node(accountId, path);
        return n == null ? null : n.data;
    }

    public synchronized boolean exists(String accountId, String path) {
        return node(accountId, path) != null;
    }

    /** Direct children of a folder ("" is the root), as full paths in name order. */
    public synchronized List<String> children(String accountId, String folder) {
        List<String> out = new ArrayList<>();
        Account a = accounts.get(accountId);
        folder = clean(folder);
        if (a != null && folder != null) {
            for (String p : a.nodes.keySet()) {
                if (parent(p).equals(folder)) {
                    out.add(p);
                }
            }
        }
        return out;
    }

    /** Names of the direct children of a folder. */
    public synchronized List<String> list(String accountId, String folder) {
        List<String> out = new ArrayList<>();
        for (String p : children(accountId, folder)) {
            out.add(name(p));
        }
        return out;
    }

    /** Paths below a folder (any depth) whose name contains the text, ignoring case. */
    public synchronized List<String> search(String accountId, String folder, String text) {
        List<String> out = new ArrayList<>();
        Account a = accounts.get(accountId);
        folder = clean(folder);
        if (a != null && folder != null) {
            for (String p : a.nodes.keySet()) {
                if ((folder.isEmpty() || p.startsWith(folder + "/"))
                        && name(p).toLowerCase().contains(text.toLowerCase())) {
                    out.add(p);
                }
            }
        }
        return out;
    }

    /**
     * The folder that a client names: an exact path, else the first folder below {@code under}
     * whose own name is the given name (the app often knows only the short name).
     */
    public synchronized String findFolder(String accountId, String under, String name) {
        String exact = clean(under + "/" + name);
        if (isFolder(accountId, exact)) {
            return exact;
        }
        if (isFolder(accountId, name)) {
            return clean(name);
        }
        for (String p : children(accountId, under)) {
            if (isFolder(accountId, p)) {
                String found = name(p).equals(name) ? p : findFolder(accountId, p, name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Size in bytes of a file, or of all files below a folder. */
    public synchronized long size(String accountId, String path) {
        long total = 0;
        Account a = accounts.get(accountId);
        for (Map.Entry<String, Node> e : a.nodes.entrySet()) {
            if (e.getValue().data != null && (e.getKey().equals(path) || e.getKey().startsWith(path + "/"))) {
                total += e.getValue().data.length;
            }
        }
        return total;
    }

    synchronized long time(String accountId, String path) {
        return node(accountId, path).time;
    }

    /** Makes a folder (and missing parents). False when a file is in the way. */
    public synchronized boolean addFolder(String accountId, String path) {
        path = clean(path);
        if (path == null || path.isEmpty() || accounts.get(accountId) == null) {
            return false;
        }
        if (!parent(path).isEmpty() && !addFolder(accountId, parent(path))) {
            return false;
        }
        Node n = node(accountId, path);
        if (n == null) {
            accounts.get(accountId).nodes.put(path, new Node(null));
        }
        return n == null || n.data == null;
    }

    /** Stores a file, replacing one of the same path; the parent folder must exist. */
    public synchronized boolean putFile(String accountId, String path, byte[] data) {
        path = clean(path);
        if (path == null || !path.contains("/") || !isFolder(accountId, parent(path)) || isFolder(accountId, path)) {
            return false;
        }
        accounts.get(accountId).nodes.put(path, new Node(data));
        return true;
    }

    /** Removes a file or a folder with everything in it. */
    public synchronized boolean delete(String accountId, String path) {
        path = clean(path);
        if (path == null || path.isEmpty() || node(accountId, path) == null) {
            return false;
        }
        String p = path;
        accounts.get(accountId).nodes.keySet().removeIf(k -> k.equals(p) || k.startsWith(p + "/"));
        return true;
    }

    /**
     * Moves a file or folder (with its contents) to a new path whose parent folder exists and
     * which is free. A folder cannot move into itself.
     */
    public synchronized boolean move(String accountId, String from, String to) {
        from = clean(from);
        to = clean(to);
        if (from == null || to == null || from.isEmpty() || node(accountId, from) == null || node(accountId, to) != null
                || !to.contains("/") || !isFolder(accountId, parent(to)) || (to + "/").startsWith(from + "/")) {
            return false;
        }
        TreeMap<String, Node> nodes = accounts.get(accountId).nodes;
        for (String k : new ArrayList<>(nodes.keySet())) {
            if (k.equals(from) || k.startsWith(from + "/")) {
                nodes.put(to + k.substring(from.length()), nodes.remove(k));
            }
        }
        return true;
    }
}
