// Stands in for the audit-mode servers, which can't be had: the wallpaper API at
// http://api.example:81/ (guest users by ld, columns, paged wallpaper lists, collections, likes,
// downloads, article links), the file upload at http://upload.example:81/service/wuploadfile and
// http://feedback.example/feedback/hasmessage. Wallpaper images are generated PNGs under /img/.
package stubserver;

import java.math.BigInteger;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static stubserver.StubServer.obj;

/**
 * Serves the audit-mode API from memory. register binds each path to a handler, and each handler
 * reads request parameters, finds the caller's User by the ld parameter and returns a
 * code/msg/result map built with obj. The 30 wallpapers are built once in the static block and
 * shared by every instance; their like and click counters change as requests arrive. A user exists
 * only after chooselikewtype creates one, so the other user-bound routes answer code 0 or an empty
 * list until then. Collections, downloads and likes are kept per User, while uploaded links and
 * per-day article counts are kept on the service.
 */
final class AuditService {
    static final String API = "http://api.example:81";
    static final String UPLOAD_URL = "http://upload.example:81/service/wuploadfile";
    /** Article links a user may upload a day (UploadFragment's notice: 每天最多上传3篇). */
    static final int ARTICLES_A_DAY = 3;
    /** Secret the upload SIGN is made with: md5("ld|timespan|secret"). */
    static final String SIGN_SECRET = System.getProperty("stub.signsecret", "SIGN_SECRET_PLACEHOLDER");

    /**
     * The first entry is the column id, parsed to int wherever it is used, and becomes the typeId
     * of that column's wallpapers.
     */
    private static final String[][] STATIC_COLUMNS = {{"19", "风景"}, {"20", "动漫"}, {"21", "萌宠"}, {"22", "简约"}};
    private static final String[][] DYNAMIC_COLUMNS = {{"31", "炫酷"}, {"32", "自然"}};
    /**
     * Filled only by the static block; find scans it linearly.
     */
    private static final List<Wallpaper> WALLPAPERS = new ArrayList<>();

    /**
     * good counts likes and clicked counts opens; their sum ranks the typeid 0 list.
     */
    static final class Wallpaper {
        final int id, typeId;
        final boolean isStatic;
        final String name;
        int good, seen, clicked;

        Wallpaper(int id, int typeId, boolean isStatic, String name) {
            this.id = id;
            this.typeId = typeId;
            this.isStatic = isStatic;
            this.name = name;
        }
    }

    /**
     * ld is the random key clients send back on each call; userId is a counter-issued number used
     * in the display name and avatar URL.
     */
    static final class User {
        final String ld, userId;
        /**
         * Keeps insertion order; chooseLikeTypes replaces it wholesale only when the request names
         * at least one id.
         */
        final Set<Integer> likeTypes = new LinkedHashSet<>();
        /**
         * A set, so clickLike can reject a second like through add returning false.
         */
        final Set<Integer> liked = new HashSet<>();
        /** Newest first. */
        final List<Integer> collections = new ArrayList<>(), downloads = new ArrayList<>();
        /**
         * The reply's fileid is this list's size after adding, so ids run 1, 2, 3 per user.
         */
        final List<byte[]> uploads = new ArrayList<>();

        User(String ld, String userId) {
            this.ld = ld;
            this.userId = userId;
        }
    }

    static {
        // 30 wallpapers, 5 in each column, ids 1001...
        int id = 1001;
        // columns == STATIC_COLUMNS is a reference check that marks the first 20 wallpapers
        // static. Worked: 风景 gets 1001 to 1005 named 风景1 to 风景5, 动漫 gets 1006 to 1010, and the
        // dynamic 炫酷 starts at 1021, ending with 自然 at 1030.
        for (String[][] columns : new String[][][]{STATIC_COLUMNS, DYNAMIC_COLUMNS}) {
            for (String[] c : columns) {
                for (int i = 1; i <= 5; i++) {
                    WALLPAPERS.add(new Wallpaper(id++, Integer.parseInt(c[0]), columns == STATIC_COLUMNS, c[1] + i));
                }
            }
        }
    }

    /**
     * Keyed by ld and held in memory only, so accounts are lost when the process ends.
     */
    private final Map<String, User> users = new HashMap<>();
    private final Set<String> uploadedLinks = new HashSet<>();
    /** Article links uploaded, by "ld|yyyy-MM-dd". */
    private final Map<String, Integer> articlesByDay = new HashMap<>();
    /**
     * Ids start at 5001 and are never reused within this instance, even after removeUser.
     */
    private int nextUserId = 5001;

    static boolean hasWallpaper(int id) {
        return find(id) != null;
    }

    private static Wallpaper find(int id) {
        for (Wallpaper w : WALLPAPERS) {
            if (w.id == id) {
                return w;
            }
        }
        return null;
    }

    /**
     * Later requests with this ld find no user; chooseLikeTypes would then make a fresh account
     * with a new ld.
     */
    void removeUser(String ld) {
        users.remove(ld);
    }

    /**
     * Upload is registered in the api map beside the wallpaper routes; only hasmessage goes in the
     * feedback map.
     */
    void register(Map<String, StubServer.Route> api, Map<String, StubServer.Route> feedback) {
        api.put("/conf/initconfig", this::initConfig);
        api.put("/wallpaper/chooselikewtype", this::chooseLikeTypes);
        api.put("/wallpaper/getwallpaperlist", this::wallpaperList);
        api.put("/user/getuserinfo", this::userInfo);
        api.put("/user/mycollection", req -> myList(req, true));
        api.put("/user/mydownload", req -> myList(req, false));
        api.put("/user/wallpapercollection", req -> operate(req, true));
        api.put("/user/wallpaperdownload", req -> operate(req, false));
        api.put("/user/clicklike", this::clickLike);
        api.put("/user/userbehaverecord", this::behaviour);
        api.put("/content/uploadbyurl", this::uploadByUrl);
        api.put("/service/wuploadfile", this::uploadFile);
        feedback.put("/feedback/hasmessage", this::hasMessage);
    }

    /**
     * The ld is trimmed before lookup; a missing ld, or one this server never issued, gives null,
     * which callers treat as no user.
     */
    private User user(StubServer.Request req) {
        String ld = req.param("ld", null);
        return ld == null ? null : users.get(ld.trim());
    }

    private static Map<String, Object> reply(int code, String msg, Object result) {
        return obj("code", code, "msg", msg, "result", result);
    }

    /** islogin is 1 while ld names an account this server issued and has not deleted. */
    private Object initConfig(StubServer.Request req) {
        // Column info appears only under result; msg repeats uploadfile, version and islogin
        // without it, and homepage_column is always empty.
        List<Object> statics = new ArrayList<>(), dynamics = new ArrayList<>();
        for (String[] c : STATIC_COLUMNS) {
            statics.add(obj("name", c[1], "id", Integer.parseInt(c[0])));
        }
        for (String[] c : DYNAMIC_COLUMNS) {
            dynamics.add(obj("name", c[1], "id", Integer.parseInt(c[0])));
        }
        // Computed from ld alone; an unknown ld gives 0 and creates nothing.
        int login = user(req) != null ? 1 : 0;
        return obj("code", 1,
                "msg", obj("uploadfile", UPLOAD_URL, "version", "1.0", "islogin", login),
                "result", obj("uploadfile", UPLOAD_URL, "version", "1.0", "islogin", login,
                        "columninfo", obj("static_column", statics, "homepage_column", new ArrayList<>(),
                                "dynamic_column", dynamics)));
    }

    /** An unknown or empty ld gets a new guest account; typeids (comma ids) become its liked types. */
    private Object chooseLikeTypes(StubServer.Request req) {
        User u = user(req);
        if (u == null) {
            // The new ld is a dashless UUID, returned in userinfo so the client can send it on
            // later calls.
            u = new User(UUID.randomUUID().toString().replace("-", ""), String.valueOf(nextUserId++));
            users.put(u.ld, u);
        }
        // Pieces ids reads as 0 are dropped, so typeids "19,0,21" yields {19, 21}; an empty set
        // keeps the old liked types instead of clearing them.
        Set<Integer> types = ids(req.param("typeids", ""));
        if (!types.isEmpty()) {
            u.likeTypes.clear();
            u.likeTypes.addAll(types);
        }
        return reply(1, "", obj("userinfo", userInfo(u)));
    }

    private static Map<String, Object> userInfo(User u) {
        return obj("userid", u.userId, "username", "游客" + u.userId, "ld", u.ld, "phonenumber", "",
                "headurl", API + "/img/head" + u.userId + ".png");
    }

    private Object userInfo(StubServer.Request req) {
        User u = user(req);
        return u == null ? reply(0, "用户不存在", null) : reply(1, "", obj("userinfo", userInfo(u)));
    }

    /**
     * typeid 0 推荐: all, the user's liked types first, then most liked and clicked; -1 最新: all,
     * newest first; a column id: that column. Paged by index (from 1) and size.
     */
    private Object wallpaperList(StubServer.Request req) {
        // u may be null; it is final because the comparator lambda reads it.
        final User u = user(req);
        final int typeId = req.intParam("typeid", 0);
        List<Wallpaper> list = new ArrayList<>();
        for (Wallpaper w : WALLPAPERS) {
            // Any non-positive typeid keeps all 30; an unknown positive id yields an empty list,
            // not an error.
            if (typeId <= 0 || w.typeId == typeId) {
                list.add(w);
            }
        }
        if (typeId == -1) {
            // Negated id sorts descending, so 1030 comes first and 1001 last.
            list.sort(Comparator.comparingInt((Wallpaper w) -> -w.id));
        } else if (typeId == 0) {
            // Liked-type wallpapers first (key 0 before 1), then higher good+clicked, then lower
            // id. Example: a user who likes 20 gets 1006 to 1010 first; if 1008 has 2 likes and
            // 1006 one click, the order starts 1008, 1006, 1007. Positive column ids keep
            // catalogue order.
            list.sort(Comparator.comparingInt((Wallpaper w) -> u != null && u.likeTypes.contains(w.typeId) ? 0 : 1)
                    .thenComparingInt(w -> -(w.good + w.clicked)).thenComparingInt(w -> w.id));
        }
        List<Object> items = new ArrayList<>();
        for (Wallpaper w : page(list, req)) {
            items.add(item(w, u, false));
        }
        return reply(1, "", obj("wallpaperinfo", items));
    }

    /** isstatic 1: static wallpapers, 0: dynamic; newest first, paged like the wallpaper list. */
    private Object myList(StubServer.Request req, boolean collections) {
        // A missing user still gets code 1 with an empty list.
        User u = user(req);
        // Any isstatic other than 1 selects dynamic wallpapers.
        boolean isStatic = req.intParam("isstatic", 1) == 1;
        List<Wallpaper> list = new ArrayList<>();
        if (u != null) {
            // Order follows the user's list, which operate keeps newest first.
            for (int id : collections ? u.collections : u.downloads) {
                Wallpaper w = find(id);
                if (w != null && w.isStatic == isStatic) {
                    list.add(w);
                }
            }
        }
        List<Object> items = new ArrayList<>();
        for (Wallpaper w : page(list, req)) {
            items.add(item(w, u, true));
        }
        return reply(1, "", obj(collections ? "collectioninfo" : "downloadinfo", items));
    }

    private static <T> List<T> page(List<T> list, StubServer.Request req) {
        // index counts from 1 and smaller values are raised to 1; a non-positive size becomes 20
        // and anything above 100 becomes 100.
        int index = Math.max(1, req.intParam("index", 1));
        int size = req.intParam("size", 20);
        size = size <= 0 ? 20 : Math.min(size, 100);
        // Clamping from to the list length makes a page past the end an empty sublist. Example: 30
        // items with size 20 gives items 20 to 29 on index 2 and none on index 3.
        int from = Math.min(list.size(), (index - 1) * size);
        return list.subList(from, Math.min(list.size(), from + size));
    }

    private static Map<String, Object> item(Wallpaper w, User u, boolean withAuthorId) {
        // Gives 1 to 6; 1001 % 6 is 5, so wallpaper 1001 is by 作者6.
        int author = w.id % 6 + 1;
        Map<String, Object> m = obj("wallpaperid", w.id, "wallpapername", w.name, "wallpapertypeid", w.typeId,
                "thumbnail", API + "/img/" + w.id + "_s.png", "url", API + "/img/" + w.id + ".png",
                "isstaticstate", w.isStatic,
                "iscollection", u != null && u.collections.contains(w.id) ? 1 : 0,
                "isdownload", u != null && u.downloads.contains(w.id) ? 1 : 0,
                "isclickgood", u != null && u.liked.contains(w.id) ? 1 : 0,
                "goodcount", w.good, "authorname", "作者" + author, "authorimgurl", API + "/img/a" + author + ".png");
        // Only the collection and download lists carry authorid, and as a string.
        if (withAuthorId) {
            m.put("authorid", String.valueOf(author));
        }
        return m;
    }

    /** operatetype 1 adds the wallpaperids (comma ids) to the list, 0 removes them. */
    private Object operate(StubServer.Request req, boolean collections) {
        User u = user(req);
        if (u == null) {
            return reply(0, "用户不存在", "");
        }
        List<Integer> list = collections ? u.collections : u.downloads;
        // Any operatetype other than 1 removes.
        boolean add = req.intParam("operatetype", 0) == 1;
        int changed = 0;
        for (int id : ids(req.param("wallpaperids", ""))) {
            // Unknown wallpaper ids are skipped when adding; removing an id not in the list is not
            // counted.
            if (add && hasWallpaper(id)) {
                // Removing first and inserting at index 0 moves an id already present to the front
                // instead of duplicating it.
                list.remove(Integer.valueOf(id));
                list.add(0, id);
                changed++;
            } else if (!add && list.remove(Integer.valueOf(id))) {
                changed++;
            }
        }
        // Code 0 when nothing changed, such as removing ids the user never had.
        return changed == 0 ? reply(0, "没有可操作的壁纸", "") : reply(1, "", "");
    }

    /** One like per user and wallpaper. */
    private Object clickLike(StubServer.Request req) {
        User u = user(req);
        Wallpaper w = find(req.intParam("wallpaperid", 0));
        if (u == null || w == null) {
            return reply(0, u == null ? "用户不存在" : "壁纸不存在", "");
        }
        // A repeat like returns code 0 and leaves good unchanged, so each user adds at most one;
        // there is no unlike.
        if (!u.liked.add(w.id)) {
            return reply(0, "已点赞", "");
        }
        w.good++;
        return reply(1, "", obj("goodcount", w.good));
    }

    /** swallpaperids: wallpapers seen, cwallpaperids: wallpapers opened (0 = none). */
    private Object behaviour(StubServer.Request req) {
        // No user check: counters are global, and ids matching no wallpaper are ignored.
        for (int id : ids(req.param("swallpaperids", ""))) {
            Wallpaper w = find(id);
            if (w != null) {
                w.seen++;
            }
        }
        for (int id : ids(req.param("cwallpaperids", ""))) {
            Wallpaper w = find(id);
            if (w != null) {
                w.clicked++;
            }
        }
        return reply(1, "", "");
    }

    /**
     * Codes as the app shows them: 2 link empty, 4 not a WeChat article link, 5 a video or audio
     * page, 6 already uploaded by anyone, 3 this user's third article today already, 1 uploaded.
     */
    private Object uploadByUrl(StubServer.Request req) {
        String link = req.param("weixinurl", "").trim();
        String ld = req.param("ld", "").trim();
        if (link.isEmpty()) {
            return reply(2, "链接不能为空", "");
        }
        URI uri;
        try {
            uri = new URI(link);
        } catch (Exception e) {
            return reply(4, "此链接不能上传", "");
        }
        String path = uri.getPath() == null ? "" : uri.getPath().toLowerCase();
        // Only http or https links on host mp.weixin.qq.com pass.
        if (!("http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme()))
                || !"mp.weixin.qq.com".equalsIgnoreCase(uri.getHost())) {
            return reply(4, "此链接不能上传", "");
        }
        // Path is lowercased and this test runs before the /s test, so a /mp/ path containing
        // VIDEO returns 5 rather than 4.
        if (path.matches("/mp/.*(video|audio|voice).*")) {
            return reply(5, "不能上传视频、音频、原创类内容", "");
        }
        // Any path starting with /s passes, including /s/abc and /sxyz.
        if (!path.startsWith("/s")) {
            return reply(4, "此链接不能上传", "");
        }
        // Exact match on the trimmed link, so the same article with different query parameters
        // counts as new.
        if (uploadedLinks.contains(link)) {
            return reply(6, "此链接已上传", "");
        }
        // ld plus the server's ISO date, so the count resets at local midnight; ld is not checked
        // against users, and an empty ld shares one bucket.
        String key = ld + "|" + LocalDate.now();
        int today = articlesByDay.containsKey(key) ? articlesByDay.get(key) : 0;
        if (today >= ARTICLES_A_DAY) {
            return reply(3, "今天已传3篇，请明天再上传", "");
        }
        // Counters change only after every check passes: the third upload of a day succeeds and
        // the fourth gets code 3.
        articlesByDay.put(key, today + 1);
        uploadedLinks.add(link);
        return reply(1, "上传成功", "");
    }

    /** Multipart: filetype, ld, timespan, SIGN = md5("ld|timespan|secret"), file part uploadfile. */
    private Object uploadFile(StubServer.Request req) throws Exception {
        byte[] file = req.files.get("uploadfile");
        String ld = req.param("ld", ""), timespan = req.param("timespan", "");
        if (file == null || file.length == 0) {
            return StubServer.Reply.json(400, reply(0, "文件为空", ""));
        }
        // Signs ld|timespan|secret in UTF-8; %032x prints the digest as 32 lowercase hex digits
        // with leading zeros kept, and the comparison trims SIGN and ignores case.
        byte[] md5 = MessageDigest.getInstance("MD5").digest((ld + "|" + timespan + "|" + SIGN_SECRET).getBytes(StandardCharsets.UTF_8));
        if (!String.format("%032x", new BigInteger(1, md5)).equalsIgnoreCase(req.param("SIGN", "").trim())) {
            return StubServer.Reply.json(400, reply(0, "签名错误", ""));
        }
        // Checked after the signature, and with the raw ld, not trimmed as user(req) does.
        User u = users.get(ld);
        if (u == null) {
            return StubServer.Reply.json(400, reply(0, "用户不存在", ""));
        }
        u.uploads.add(file);
        return reply(1, "上传成功", obj("fileid", u.uploads.size(), "filename", req.fileNames.get("uploadfile"),
                "filetype", req.intParam("filetype", 0), "size", file.length));
    }

    /**
     * showfeedbackrot is the number of unread replies to the user's feedback. Feedback is written
     * in the web page at assets.example, which is not this server, so no replies are ever waiting.
     */
    private Object hasMessage(StubServer.Request req) {
        // Only the presence of userid is checked; it is not looked up.
        if (req.param("userid", "").isEmpty()) {
            return reply(0, "userid为空", "");
        }
        return reply(1, "", obj("showfeedbackrot", 0));
    }

    private static Set<Integer> ids(String s) {
        // LinkedHashSet keeps first-seen order and merges duplicates, so "1003,1003,1005" gives
        // [1003, 1005]; pieces toInt reads as 0 are dropped.
        Set<Integer> out = new LinkedHashSet<>();
        for (String p : s.split(",")) {
            int id = StubServer.toInt(p, 0);
            if (id != 0) {
                out.add(id);
            }
        }
        return out;
    }
}
