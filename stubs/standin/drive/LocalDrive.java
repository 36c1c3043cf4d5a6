// Stand-in for the Google Drive v3 server: a local HTTP server (the JDK's) keeping files and their metadata in a folder.
package standin.drive;

import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.client.util.DateTime;
import com.google.api.services.drive.model.About;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;
import com.google.api.services.drive.model.Permission;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

public final class LocalDrive implements HttpHandler {
    private static final JsonFactory JSON = GsonFactory.getDefaultInstance();
    private final Path dir;
    private final String root;
    private final Map<String, File> sessions = new ConcurrentHashMap<>();

    private LocalDrive(Path dir, String root) {
        this.dir = dir;
        this.root = root;
    }

    /** Starts a server on a free loopback port; returns its root URL. Its threads are daemons. */
    public static String start(Path dir) throws IOException {
        Files.createDirectories(dir);
        HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        String root = "http://127.0.0.1:" + s.getAddress().getPort() + "/";
        s.createContext("/", new LocalDrive(dir, root));
        Thread t = new Thread(s::start);
        t.setDaemon(true);
        t.start();
        try {
            t.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return root;
    }

    @Override
    public void handle(HttpExchange x) throws IOException {
        try {
            String over = x.getRequestHeaders().getFirst("X-HTTP-Method-Override");
            String m = over != null ? over : x.getRequestMethod();
            String path = x.getRequestURI().getPath();
            // Every other query parameter, such as fields, orderBy or supportsAllDrives, is
            // ignored, so each response carries the whole stored metadata; Drive v3 returns only
            // the fields asked for, or a few defaults when none are named.
            Map<String, String> q = query(x.getRequestURI().getRawQuery());
            InputStream in = x.getRequestBody();
            byte[] body = ("gzip".equals(x.getRequestHeaders().getFirst("Content-Encoding")) ? new GZIPInputStream(in) : in).readAllBytes();
            String[] p = path.split("/");
            if (path.equals("/upload/drive/v3/files")) upload(x, m, q, body);
            else if (path.equals("/drive/v3/files") && m.equals("GET")) json(x, 200, list(q));
            else if (path.equals("/drive/v3/files") && m.equals("POST")) json(x, 200, create(meta(body), null));
            else if (path.equals("/drive/v3/about") && m.equals("GET")) json(x, 200, about());
            else if (p.length == 5 && path.startsWith("/drive/v3/files/") && Files.exists(meta(p[4]))) {
                File f = load(p[4]);
                switch (m) {
                    case "GET":
                        if ("media".equals(q.get("alt"))) media(x, f);
                        else json(x, 200, f);
                        break;
                    case "PATCH":
                        json(x, 200, update(f, meta(body), q));
                        break;
                    case "DELETE":
                        Files.deleteIfExists(content(f.getId()));
                        Files.delete(meta(f.getId()));
                        send(x, 204, null, null);
                        break;
                    default:
                        error(x, 405, "methodNotAllowed", m);
                }
            } else if (p.length == 6 && p[5].equals("permissions") && m.equals("POST") && Files.exists(meta(p[4]))) {
                File f = load(p[4]);
                // Each new permission gets the id anyoneWithLink, whatever its type, role or
                // target; Drive gives that id only to permissions of type anyone.
                Permission perm = JSON.fromString(new String(body, StandardCharsets.UTF_8), Permission.class).setId("anyoneWithLink").setKind("drive#permission");
                List<Permission> l = f.getPermissions() == null ? new ArrayList<>() : new ArrayList<>(f.getPermissions());
                l.add(perm);
                save(f.setPermissions(l).setShared(true));
                json(x, 200, perm);
            } else error(x, 404, "notFound", "File not found: " + path);
        } catch (RuntimeException | IOException e) {
            // Any failure, including a failed disk read or write, is answered with 400 badRequest;
            // Drive answers its own server-side failures with 5xx codes.
            error(x, 400, "badRequest", String.valueOf(e.getMessage()));
        }
    }

    private FileList list(Map<String, String> q) throws IOException {
        Q filter = new Q(q.getOrDefault("q", ""));
        List<File> all = new ArrayList<>();
        try (var s = Files.list(dir)) {
            for (Path f : (Iterable<Path>) s::iterator)
                if (f.toString().endsWith(".json")) {
                    File file = load(f.getFileName().toString().replace(".json", ""));
                    if (filter.test(file)) all.add(file);
                }
        }
        // Results are always sorted by createdTime, then id, and orderBy is ignored.
        all.sort(Comparator.comparing((File f) -> f.getCreatedTime().getValue()).thenComparing(File::getId));
        // The page token is the plain start offset into that sorted list, and pageSize has no
        // upper cap, unlike Drive, which treats values above 1000 as 1000.
        int from = Integer.parseInt(q.getOrDefault("pageToken", "0")), size = Integer.parseInt(q.getOrDefault("pageSize", "100"));
        int to = Math.min(all.size(), from + size);
        return new FileList().setKind("drive#fileList").setFiles(all.subList(Math.min(from, to), to))
                .setNextPageToken(to < all.size() ? String.valueOf(to) : null);
    }

    /** The account's storage: what the stored contents take, against the quota of a free account (15 GiB). */
    private About about() throws IOException {
        long used = 0;
        try (var s = Files.list(dir)) {
            for (Path f : (Iterable<Path>) s::iterator)
                if (f.getFileName().toString().matches("[0-9a-f]+")) used += Files.size(f);
        }
        // The 15 GiB limit is fixed. The fields parameter, which Drive requires for about.get, is
        // not checked.
        return new About().setKind("drive#about")
                .setStorageQuota(new About.StorageQuota().setLimit(15L << 30).setUsage(used).setUsageInDrive(used));
    }

    private File create(File f, Path data) throws IOException {
        // Ids here are 32 lowercase hex digits. meta rejects any other id, so a Drive-style id
        // with other letters, '-' or '_' gets 400 badRequest, where Drive would answer 404
        // notFound.
        String id = UUID.randomUUID().toString().replace("-", "");
        DateTime now = new DateTime(System.currentTimeMillis());
        f.setId(id).setKind("drive#file").setTrashed(false).setCreatedTime(now).setModifiedTime(now)
                .setWebViewLink(root + "file/d/" + id + "/view");
        if (f.getName() == null) f.setName("Untitled");
        if (f.getMimeType() == null) f.setMimeType("application/octet-stream");
        if (f.getParents() == null) f.setParents(List.of("root"));
        if (data != null) f.setSize(Files.size(Files.move(data, content(id), StandardCopyOption.REPLACE_EXISTING)));
        save(f);
        return f;
    }

    private File update(File f, File change, Map<String, String> q) throws IOException {
        // Every field in the request body except id is copied, read-only ones such as createdTime
        // or size included; Drive refuses request bodies that set fields that are not writable.
        for (Map.Entry<String, Object> e : change.entrySet()) if (!e.getKey().equals("id")) f.set(e.getKey(), e.getValue());
        List<String> parents = new ArrayList<>(f.getParents() == null ? List.of() : f.getParents());
        if (q.containsKey("removeParents")) parents.removeAll(List.of(q.get("removeParents").split(",")));
        if (q.containsKey("addParents")) parents.addAll(List.of(q.get("addParents").split(",")));
        save(f.setParents(parents).setModifiedTime(new DateTime(System.currentTimeMillis())));
        return f;
    }

    /** uploadType media, multipart (metadata part, then content) or resumable (session POST, then PUTs with Content-Range). */
    private void upload(HttpExchange x, String m, Map<String, String> q, byte[] body) throws IOException {
        String type = q.getOrDefault("uploadType", "media");
        if (type.equals("resumable") && m.equals("POST")) {
            String sid = UUID.randomUUID().toString();
            sessions.put(sid, meta(body));
            x.getResponseHeaders().set("Location", root + "upload/drive/v3/files?uploadType=resumable&upload_id=" + sid);
            send(x, 200, null, null);
        } else if (type.equals("resumable")) {
            String sid = q.get("upload_id");
            File f = sessions.get(sid);
            if (f == null) {
                error(x, 404, "notFound", "No upload session");
                return;
            }
            Path part = dir.resolve(sid + ".part");
            String range = x.getRequestHeaders().getFirst("Content-Range");
            Matcher r = Pattern.compile("bytes (\\d+)-\\d+/(\\S+)").matcher(range == null ? "" : range);
            long at = r.find() ? Long.parseLong(r.group(1)) : 0;
            if (body.length > 0) {
                try (var c = java.nio.channels.FileChannel.open(part, StandardOpenOption.CREATE, StandardOpenOption.WRITE)) {
                    c.truncate(at).position(at).write(java.nio.ByteBuffer.wrap(body));
                }
            }
            long have = Files.exists(part) ? Files.size(part) : 0;
            String total = range == null ? String.valueOf(have) : range.substring(range.indexOf('/') + 1);
            if (total.equals("*") || Long.parseLong(total) > have) {
                if (have > 0) x.getResponseHeaders().set("Range", "bytes=0-" + (have - 1));
                send(x, 308, null, null);
            } else {
                sessions.remove(sid);
                if (!Files.exists(part)) Files.createFile(part);
                json(x, 200, create(f, part));
            }
        } else {
            Path part = Files.createTempFile(dir, "upload", ".part");
            File f = new File();
            if (type.equals("multipart")) {
                String ct = x.getRequestHeaders().getFirst("Content-Type");
                byte[] sep = ("--" + ct.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1")).getBytes(StandardCharsets.ISO_8859_1);
                byte[][] parts = new byte[2][];
                int at = indexOf(body, sep, 0);
                for (int i = 0; i < 2; i++) {
                    int start = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), at) + 4;
                    at = indexOf(body, sep, start);
                    parts[i] = java.util.Arrays.copyOfRange(body, start, at - 2);
                }
                f = meta(parts[0]);
                body = parts[1];
            }
            Files.write(part, body);
            json(x, 200, create(f, part));
        }
    }

    private void media(HttpExchange x, File f) throws IOException {
        Path p = content(f.getId());
        long total = Files.exists(p) ? Files.size(p) : 0, a = 0, b = total - 1;
        String range = x.getRequestHeaders().getFirst("Range");
        // A suffix range such as bytes=-500 does not match, so the whole file is sent with 200. A
        // start past the end gives an empty 206, not the 416 an HTTP server sends for a range it
        // cannot satisfy.
        Matcher r = Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(range == null ? "" : range);
        boolean partial = r.find();
        if (partial) {
            a = Long.parseLong(r.group(1));
            if (!r.group(2).isEmpty()) b = Math.min(b, Long.parseLong(r.group(2)));
            x.getResponseHeaders().set("Content-Range", "bytes " + a + "-" + b + "/" + total);
        }
        x.getResponseHeaders().set("Content-Type", f.getMimeType());
        long n = Math.max(0, b - a + 1);
        x.sendResponseHeaders(partial ? 206 : 200, n == 0 ? -1 : n);
        if (n > 0) {
            try (InputStream in = Files.newInputStream(p); OutputStream out = x.getResponseBody()) {
                in.skipNBytes(a);
                byte[] buf = new byte[65536];
                for (int k; n > 0 && (k = in.read(buf, 0, (int) Math.min(buf.length, n))) > 0; n -= k) out.write(buf, 0, k);
            }
        }
        x.close();
    }

    private Path meta(String id) {
        if (!id.matches("[0-9a-f]+")) throw new IllegalArgumentException("Invalid id");
        return dir.resolve(id + ".json");
    }

    private Path content(String id) {
        return dir.resolve(id);
    }

    private File load(String id) throws IOException {
        return JSON.fromString(Files.readString(meta(id)), File.class);
    }

    private void save(File f) throws IOException {
        Files.writeString(meta(f.getId()), JSON.toString(f));
    }

    private static File meta(byte[] body) throws IOException {
        return body.length == 0 ? new File() : JSON.fromString(new String(body, StandardCharsets.UTF_8), File.class);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw != null)
            for (String kv : raw.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) m.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
            }
        return m;
    }

    private static int indexOf(byte[] h, byte[] n, int from) {
        outer:
        for (int i = from; i <= h.length - n.length; i++) {
            for (int j = 0; j < n.length; j++) if (h[i + j] != n[j]) continue outer;
            return i;
        }
        throw new IllegalArgumentException("Bad multipart body");
    }

    private static void send(HttpExchange x, int code, String type, byte[] b) throws IOException {
        if (type != null) x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(code, b == null || b.length == 0 ? -1 : b.length);
        if (b != null) x.getResponseBody().write(b);
        x.close();
    }

    private static void json(HttpExchange x, int code, Object o) throws IOException {
        send(x, code, "application/json; charset=UTF-8", JSON.toString(o).getBytes(StandardCharsets.UTF_8));
    }

    private static void error(HttpExchange x, int code, String reason, String msg) throws IOException {
        json(x, code, Map.of("error", Map.of("code", code, "message", msg,
                "errors", List.of(Map.of("domain", "global", "reason", reason, "message", msg)))));
    }

    /** Drive's q: and, or, not, parentheses, 'id' in parents, field (= != < <= > >= contains) value. */
    private static final class Q {
        private final List<String> t = new ArrayList<>();
        private int i;

        Q(String s) {
            Matcher m = Pattern.compile("\\s*('(?:\\\\.|[^'\\\\])*'|\"(?:\\\\.|[^\"\\\\])*\"|!=|<=|>=|[=<>()]|[^\\s=<>!()'\"]+)").matcher(s);
            int end = 0;
            while (m.find() && m.start() == end) {
                t.add(m.group(1));
                end = m.end();
            }
            if (!s.substring(end).isBlank()) throw new IllegalArgumentException("Invalid Value: q");
        }

        boolean test(File f) {
            i = 0;
            boolean r = t.isEmpty() || or(f);
            if (i != t.size()) throw new IllegalArgumentException("Invalid Value: q");
            return r;
        }

        private String next() {
            if (i >= t.size()) throw new IllegalArgumentException("Invalid Value: q");
            return t.get(i++);
        }

        private boolean is(String w) {
            return i < t.size() && t.get(i).equalsIgnoreCase(w);
        }

        private boolean or(File f) {
            boolean r = and(f);
            while (is("or")) {
                i++;
                r |= and(f);
            }
            return r;
        }

        private boolean and(File f) {
            boolean r = not(f);
            while (is("and")) {
                i++;
                r &= not(f);
            }
            return r;
        }

        private boolean not(File f) {
            if (is("not")) {
                i++;
                return !not(f);
            }
            if (is("(")) {
                i++;
                boolean r = or(f);
                if (!next().equals(")")) throw new IllegalArgumentException("Invalid Value: q");
                return r;
            }
            String a = next(), op = next(), b = next();
            // An in test on anything but parents, such as owners or writers, is true for every
            // file; Drive checks those collections.
            if (op.equals("in")) return !b.equals("parents") || f.getParents() != null && f.getParents().contains(lit(a));
            Object v = f.get(a);
            // Every comparison is between strings, so values are ordered lexicographically, not by
            // number or date as Drive does. An unknown field compares as the empty string instead
            // of being rejected.
            int c = (v == null ? "" : v.toString()).compareTo(lit(b));
            switch (op) {
                case "=": return c == 0;
                case "!=": return c != 0;
                case "<": return c < 0;
                case "<=": return c <= 0;
                case ">": return c > 0;
                case ">=": return c >= 0;
                case "contains": return v != null && v.toString().contains(lit(b));
                default: throw new IllegalArgumentException("Invalid Value: q");
            }
        }

        private static String lit(String x) {
            return x.startsWith("'") || x.startsWith("\"") ? x.substring(1, x.length() - 1).replaceAll("\\\\(.)", "$1") : x;
        }
    }
}
