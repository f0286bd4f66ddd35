// Stand-in for the app server's records and calls; AppServer serves them over HTTP.
package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * The server's records, loaded from the data file: the about page, estates, adverts, pages, life
 * services, nearby shops and help requests, and the images in the folder images/ beside the data
 * file. Help requests sent, ratings given and images uploaded are kept for this run.
 */
final class AppStore {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter ORDER = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");

    private final JsonObject version;
    private final JsonArray estates;
    private final JsonArray adverts;
    /** method name → estate id → page title → HTML. */
    private final JsonObject pages;
    private final JsonArray services;
    private final JsonArray shops;
    private final JsonArray helps;
    final String about;
    final Path uploadDir;
    private final Path imageDir;
    private int uploadCount;

    /** One file part of an upload. */
    static final class Upload {
        final String field;
        final String fileName;
        final byte[] bytes;

        Upload(String field, String fileName, byte[] bytes) {
            this.field = field;
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    private AppStore(JsonObject root, Path uploadDir, Path imageDir) {
        about = root.get("about").getAsString();
        version = root.getAsJsonObject("version");
        estates = root.getAsJsonArray("estates");
        adverts = root.getAsJsonArray("adverts");
        pages = root.getAsJsonObject("pages");
        services = root.getAsJsonArray("services");
        shops = root.getAsJsonArray("shops");
        helps = root.getAsJsonArray("helps");
        this.uploadDir = uploadDir;
        this.imageDir = imageDir;
    }

    static AppStore load(Path dataFile) throws IOException {
        String text = new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8);
        return new AppStore(JsonParser.parseString(text).getAsJsonObject(),
                Files.createTempDirectory("appserver-upload"),
                dataFile.toAbsolutePath().getParent().resolve("images"));
    }

    /** Answers one call of gjdrService/interface, chosen by the field "method". */
    synchronized JsonObject call(Map<String, String> p) {
        String method = p.getOrDefault("method", "");
        switch (method) {
            case "queryVerConfiguration":
                return ok(new JsonPrimitive(AppServer.GSON.toJson(version)));
            case "getXqList":
                return ok(estates);
            case "getAdvertList":
                return ok(toArray(select(adverts, "wyxqId", p.get("wyxqId"))));
            case "getAdvertDetail":
                return found(first(select(adverts, "id", p.get("id"))), "该广告不存在");
            case "getTrzznDetail":
            case "getTwyfwDetail":
                return page(method, p.get("wyxqId"), p.get("name"));
            case "getTshfwList":
                return counted(select(select(services, "wyxqId", p.get("wyxqId")),
                        "typeId", p.get("tshfwTypeId")), p);
            case "getTshfwDetail":
                return found(first(select(services, "id", p.get("id"))), "该服务不存在");
            case "getTzbdhList":
                return counted(select(select(shops, "wyxqId", p.get("wyxqId")),
                        "typeId", p.get("tzbdhTypeId")), p);
            case "getTzbdhDetail":
                return shopDetail(p.get("id"));
            case "yzSendHelp":
                return sendHelp(p);
            case "yzHelpRecordList":
                return helpList(p);
            case "yzHelpDetail":
                return found(ownHelp(p), "该求助记录不存在");
            case "yzComment":
                return comment(p);
            default:
                return fail("未知的接口方法：" + method);
        }
    }

    /** Stores each file under a new name and answers "1###name0#*#name1"; no file is a failure. */
    synchronized String upload(List<Upload> files) throws IOException {
        if (files.isEmpty()) {
            return "0###没有收到图片";
        }
        List<String> names = new ArrayList<>();
        for (Upload file : files) {
            int dot = file.fileName.lastIndexOf('.');
            String ext = dot >= 0 ? file.fileName.substring(dot) : "";
            ext = ext.matches("\\.[A-Za-z0-9]{1,5}") ? ext : ".jpg";
            String name = "img" + LocalDateTime.now().format(ORDER) + "_" + (++uploadCount) + ext;
            Files.write(uploadDir.resolve(name), file.bytes);
            names.add(name);
        }
        return "1###" + String.join("#*#", names);
    }

    /** The image stored under that name, uploaded or in images/; null when there is none. */
    synchronized byte[] image(String name) throws IOException {
        for (Path dir : new Path[]{uploadDir, imageDir}) {
            Path file = dir.resolve(name).normalize();
            if (!name.isEmpty() && dir.equals(file.getParent()) && Files.isRegularFile(file)) {
                return Files.readAllBytes(file);
            }
        }
        return null;
    }

    static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("respcode", 1);
        o.addProperty("respmessage", "操作成功");
        o.add("data", data);
        return o;
    }

    static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("respcode", 0);
        o.addProperty("respmessage", message);
        o.add("data", new JsonObject());
        return o;
    }

    private static JsonObject found(JsonObject record, String missing) {
        return record == null ? fail(missing) : ok(record);
    }

    private JsonObject page(String method, String estateId, String name) {
        JsonObject byEstate = pages.getAsJsonObject(method);
        JsonObject titles = byEstate == null || estateId == null ? null : byEstate.getAsJsonObject(estateId);
        if (titles == null || name == null || !titles.has(name)) {
            return fail("未找到该页面的内容");
        }
        JsonObject data = new JsonObject();
        data.addProperty("name", name);
        data.add("content", titles.get(name));
        return ok(data);
    }

    /** The shop with its related shops as tzbdhList [{id, title, image}]. */
    private JsonObject shopDetail(String id) {
        JsonObject shop = first(select(shops, "id", id));
        if (shop == null) {
            return fail("该商家不存在");
        }
        JsonObject data = shop.deepCopy();
        JsonArray related = new JsonArray();
        if (data.has("serviceIds")) {
            for (JsonElement otherId : data.remove("serviceIds").getAsJsonArray()) {
                JsonObject other = first(select(shops, "id", otherId.getAsString()));
                if (other != null) {
                    JsonObject service = new JsonObject();
                    service.add("id", other.get("id"));
                    service.add("title", other.get("title"));
                    service.add("image", other.get("image"));
                    related.add(service);
                }
            }
        }
        data.add("tzbdhList", related);
        return ok(data);
    }

    private JsonObject sendHelp(Map<String, String> p) {
        if (isEmpty(p.get("mobile")) || isEmpty(p.get("helpContent"))) {
            return fail("手机号和求助内容不能为空");
        }
        int id = 0;
        for (JsonElement e : helps) {
            id = Math.max(id, Integer.parseInt(str(e.getAsJsonObject(), "id")));
        }
        id++;
        LocalDateTime now = LocalDateTime.now();
        JsonObject help = new JsonObject();
        help.addProperty("id", String.valueOf(id));
        help.addProperty("orderNumber", now.format(ORDER) + id);
        help.addProperty("helpTime", now.format(TIME));
        help.addProperty("doTime", "");
        help.addProperty("tempContent", p.get("helpContent"));
        help.addProperty("remark", "");
        help.addProperty("state", 0);
        help.addProperty("score", "");
        help.addProperty("commentTime", "");
        help.addProperty("content", "");
        for (String field : new String[]{"mobile", "xqId", "roomNumber", "yezhuname", "images", "isHide"}) {
            if (p.containsKey(field)) {
                help.addProperty(field, p.get(field));
            }
        }
        helps.add(help);
        return ok(help);
    }

    /**
     * The mobile's requests (in the estate, when wyxqId is sent), filtered by status and keyword
     * when sent, newest first, one page; the counts cover all of the mobile's requests there.
     */
    private JsonObject helpList(Map<String, String> p) {
        String estate = p.get("wyxqId");
        String status = p.get("status");
        String keyword = p.get("keyword");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject help : select(helps, "mobile", p.get("mobile"))) {
            if (isEmpty(estate) || estate.equals(str(help, "xqId"))) {
                mine.add(help);
            }
        }
        int[] counts = new int[4];
        List<JsonObject> shown = new ArrayList<>();
        for (JsonObject help : mine) {
            int state = help.get("state").getAsInt();
            if (state >= 0 && state < counts.length) {
                counts[state]++;
            }
            if ((isEmpty(status) || status.trim().equals(String.valueOf(state)))
                    && (isEmpty(keyword) || str(help, "tempContent").contains(keyword))) {
                shown.add(help);
            }
        }
        shown.sort(Comparator.comparing((JsonObject h) -> str(h, "helpTime"))
                .thenComparing(h -> Integer.parseInt(str(h, "id"))).reversed());
        JsonObject answer = ok(pageOf(shown, p));
        answer.addProperty("allCount", String.valueOf(mine.size()));
        answer.addProperty("waitDoCount", String.valueOf(counts[0]));
        answer.addProperty("chulizhongCount", String.valueOf(counts[3]));
        answer.addProperty("waitCommentCount", String.valueOf(counts[1]));
        answer.addProperty("doedCount", String.valueOf(counts[2]));
        return answer;
    }

    /** The request helpId of the given mobile, or null. */
    private JsonObject ownHelp(Map<String, String> p) {
        for (JsonObject help : select(helps, "id", p.get("helpId"))) {
            if (str(help, "mobile").equals(p.get("mobile"))) {
                return help;
            }
        }
        return null;
    }

    private JsonObject comment(Map<String, String> p) {
        JsonObject help = ownHelp(p);
        if (help == null) {
            return fail("该求助记录不存在");
        }
        help.addProperty("score", p.getOrDefault("score", ""));
        help.addProperty("content", p.getOrDefault("commentContent", ""));
        help.addProperty("commentTime", LocalDateTime.now().format(TIME));
        help.addProperty("state", 2);
        return ok(help);
    }

    /** One page of the records, with how many there are as totalCount (a numeric string). */
    private static JsonObject counted(List<JsonObject> records, Map<String, String> p) {
        JsonObject answer = ok(pageOf(records, p));
        answer.addProperty("totalCount", String.valueOf(records.size()));
        return answer;
    }

    /** Page "page" (1-based, default 1) of "pageSize" (default 10) records; past the end, empty. */
    private static JsonArray pageOf(List<JsonObject> records, Map<String, String> p) {
        int page = Math.max(1, toInt(p.get("page"), 1));
        int size = Math.max(1, toInt(p.get("pageSize"), 10));
        long from = (long) (page - 1) * size;
        JsonArray out = new JsonArray();
        for (long i = from; i < records.size() && i < from + size; i++) {
            out.add(records.get((int) i));
        }
        return out;
    }

    /** The records whose field equals the value; a missing or empty value matches none. */
    private static List<JsonObject> select(Iterable<? extends JsonElement> records, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : records) {
            if (!isEmpty(value) && value.equals(str(e.getAsJsonObject(), field))) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private static JsonObject first(List<JsonObject> records) {
        return records.isEmpty() ? null : records.get(0);
    }

    private static JsonArray toArray(List<JsonObject> records) {
        JsonArray out = new JsonArray();
        records.forEach(out::add);
        return out;
    }

    private static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static int toInt(String s, int otherwise) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }
}
