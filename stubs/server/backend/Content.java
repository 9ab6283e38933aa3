/*
 * Stands in for the content half of the app's backend (menus, categories, search, news, documents
 * under Constant.HEADURL). Every answer is computed from data.json and the request.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static backend.BackendServer.fail;
import static backend.BackendServer.m;
import static backend.BackendServer.s;

/**
 * Indexes data.json once in the constructor: documents and methods by id, each method's category
 * path, and names and parent links for the nested food and substance trees. It then answers each
 * /food/ content path from these indexes. call returns null for an unknown path, which
 * BackendServer turns into a 404. Most answers are wrapped by ok as code 200 with data.result, and
 * lookups that miss go through fail. Ids are hierarchical prefixes, so match accepts any ancestor
 * or descendant. base must be set before building any answer with an image or PDF address, and
 * standards' PDFs are generated on request.
 */
class Content {
    /** Source-type codes (funcId / methodType) of standards; 2 is 期刊. */
    static final String[] STD = {"", "", "期刊", "", "", "", "国家标准", "行业标准", "地方标准", "团体标准", "企业标准", "其他国内标准"};
    /** Drawer ids 1..8 as the app names them; each but 7 (检测物) is a place in a method's "ind". */
    static final String[] SCREEN = {"", "检出限", "定量限", "回收率", "精密度", "灵敏度", "重复性", "检测物", "检测时间"};
    static final int[] IND = {0, 0, 1, 2, 3, 4, 5, -1, 6};
    /** The source-type codes the app counts and filters by (see sourceType). */
    static final String[] KINDS = {"1", "2", "3", "6", "7", "8", "9", "10", "11"};
    static final List<String> STATES = List.of("即将实施", "现行有效", "部分有效", "即将废止", "已经废止");

    final JsonObject data;
    final List<JsonObject> cats = new ArrayList<>();
    final Map<String, JsonObject> methods = new LinkedHashMap<>();
    final Map<String, String> methodCat = new HashMap<>();
    final Map<String, JsonObject> docs = new LinkedHashMap<>();
    final Map<String, String> names = new HashMap<>();
    final Map<String, String> parents = new HashMap<>();
    final Map<String, JsonArray> kids = new HashMap<>();
    final Set<String> foodNames = new LinkedHashSet<>();
    final Set<String> substanceIds = new LinkedHashSet<>();
    String base;

    Content(JsonObject data) {
        this.data = data;
        for (JsonElement e : data.getAsJsonArray("docs")) docs.put(s(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("cats")) {
            JsonObject c = e.getAsJsonObject();
            cats.add(c);
            index(c.getAsJsonArray("foods"), "", foodNames, null);
            index(c.getAsJsonArray("names"), "", null, substanceIds);
            for (JsonElement me : c.getAsJsonArray("methods")) {
                methods.put(s(me.getAsJsonObject(), "id"), me.getAsJsonObject());
                methodCat.put(s(me.getAsJsonObject(), "id"), s(c, "path"));
                // Indicators go out as HTML, which the app renders: "RSD<5%" is sent as "RSD&lt;5%".
                JsonArray ind = me.getAsJsonObject().getAsJsonArray("ind");
                for (int i = 0; i < ind.size(); i++) ind.set(i, new JsonPrimitive(ind.get(i).getAsString().replace("<", "&lt;")));
            }
        }
    }

    private void index(JsonArray list, String parent, Set<String> nameSet, Set<String> idSet) {
        for (JsonElement e : list) {
            JsonArray n = e.getAsJsonArray();
            String id = n.get(0).getAsString();
            names.put(id, n.get(1).getAsString());
            parents.put(id, parent);
            if (nameSet != null) nameSet.add(n.get(1).getAsString());
            if (idSet != null) idSet.add(id);
            JsonArray c = n.size() > 2 ? n.get(2).getAsJsonArray() : new JsonArray();
            kids.put(id, c);
            index(c, id, nameSet, idSet);
        }
    }

    /** Answers one /food/... path (without "/food"), or null when no such endpoint exists. */
    Object call(String path, JsonObject q) {
        switch (path) {
            case "/menus/imgData": return banner();
            case "/menus/getMethodList": return methodList();
            case "/menus/foodType": return foodType(q);
            case "/menus/name": return substances(q);
            case "/news/newsList": return news(q);
            case "/search/getWord": return words(q);
            case "/search/search": return search(q);
            case "/search/searchStandard": return searchStandard(q);
            case "/common/getXmlImage": return image(q);
            case "/common/getXmlByFileName": return byFileName(q);
            case "/common/getXmlHtmlOrPdf": return htmlOrPdf(q);
            case "/pollution/contrastMethed": return contrast(q);
            default: break;
        }
        String[] p = path.split("/");
        JsonObject cat = p.length == 3 ? cat(p[1], null) : null;
        if (cat == null) return null;
        switch (p[2]) {
            case "limitType": return limitTypes(cat);
            case "methedCount": return methodCount(cat, q);
            case "methed": return methodList(cat, q);
            case "methedIndicators": return indicators(q);
            case "specificMethed": return specific(q);
            case "limit": return limits(cat, q);
            case "methedSearch": return "additive".equals(p[1]) ? methodSearch(q) : null;
            default: return null;
        }
    }

    static Map<String, Object> ok(Object result) {
        return m("code", 200, "msg", "ok", "data", m("result", result));
    }

    JsonObject cat(String path, String top) {
        for (JsonObject c : cats) if (s(c, "path").equals(path) || s(c, "top").equals(top)) return c;
        return null;
    }

    /** Query ids: absent, "" and "null" all mean "any". */
    static String id(JsonObject q, String k) {
        String v = s(q, k).trim();
        return "null".equals(v) ? "" : v;
    }

    /** Hierarchical ids: an item matches a query id above or below it in the tree. */
    static boolean match(String item, String query) {
        return query.isEmpty() || item.startsWith(query) || query.startsWith(item);
    }

    static String plain(String html) {
        return html.replaceAll("<[^>]*>", "").trim();
    }

    static List<Object> page(List<?> list, JsonObject q, int defSize) {
        int index = num(s(q, "pageIndex"), 1), size = num(s(q, "pageSize"), defSize);
        int from = Math.min(list.size(), Math.max(0, (index - 1) * size));
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + Math.max(size, 0))));
    }

    static int num(String s, int def) {
        try {
            return (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    // ---- home, menus, news ----

    Object banner() {
        List<Object> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("banner"))
            list.add(m("name", e.getAsJsonArray().get(1).getAsString(), "id", e.getAsJsonArray().get(0).getAsString()));
        return ok(m("path", base + "/img/", "data", list));
    }

    Object methodList() {
        List<String> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("methodList")) list.add(e.getAsString());
        list.sort(Comparator.comparing(Content::pinyin));
        List<Object> out = new ArrayList<>();
        for (String n : list) out.add(m("name", n));
        return ok(out);
    }

    static String pinyin(String s) {
        StringBuilder sb = new StringBuilder();
        for (char c : plain(s).toCharArray()) {
            String[] p = PinyinHelper.toHanyuPinyinStringArray(c);
            sb.append(p != null && p.length > 0 ? p[0].toUpperCase() : String.valueOf(Character.toUpperCase(c)));
        }
        return sb.toString();
    }

    Object foodType(JsonObject q) {
        JsonObject cat = cat(null, s(q, "topType"));
        if (cat == null) return fail(400, "未知的专题");
        String parent = id(q, "foodIndexId");
        JsonArray list = parent.isEmpty() ? cat.getAsJsonArray("foods") : kids.get(parent);
        if (list == null) return fail(404, "未找到该食品分类");
        List<Object> out = new ArrayList<>();
        for (JsonElement e : list) {
            String nid = e.getAsJsonArray().get(0).getAsString();
            out.add(m("indexId", nid, "id", nid, "name", names.get(nid), "have", kids.get(nid).size() > 0,
                    "imgPath", base + "/img/" + s(data, "icon")));
        }
        return ok(out);
    }

    Object substances(JsonObject q) {
        JsonObject cat = cat(null, s(q, "topType"));
        if (cat == null) return fail(400, "未知的专题");
        String parent = id(q, "nameIndexId"), food = id(q, "foodIndexId");
        JsonArray list = parent.isEmpty() ? cat.getAsJsonArray("names") : kids.get(parent);
        if (list == null) return fail(404, "未找到该检测物");
        JsonArray items = cat.getAsJsonArray("2".equals(s(q, "type")) ? "limits" : "methods");
        List<Object> out = new ArrayList<>();
        for (JsonElement e : list) {
            String nid = e.getAsJsonArray().get(0).getAsString();
            for (JsonElement it : items) {
                if (match(s(it.getAsJsonObject(), "food"), food) && match(s(it.getAsJsonObject(), "name"), nid)) {
                    out.add(m("indexId", nid, "name", names.get(nid), "have", kids.get(nid).size() > 0));
                    break;
                }
            }
        }
        return ok(out);
    }

    Object news(JsonObject q) {
        String type = s(q, "type"), title = s(q, "title");
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map.Entry<String, JsonElement> t : data.getAsJsonObject("news").entrySet()) {
            if (!type.isEmpty() && !type.equals(t.getKey())) continue;
            for (JsonElement e : t.getValue().getAsJsonArray()) {
                JsonArray n = e.getAsJsonArray();
                if (!n.get(0).getAsString().contains(title)) continue;
                all.add(m("title", n.get(0).getAsString(), "publishDate", n.get(1).getAsString(), "type", t.getKey(),
                        "source", n.get(2).getAsString(), "content", n.get(3).getAsString()));
            }
        }
        all.sort((a, b) -> b.get("publishDate").toString().compareTo(a.get("publishDate").toString()));
        return m("code", 200, "msg", "ok", "data", m("list", page(all, q, 20), "total", all.size()));
    }

    // ---- methods ----

    JsonObject doc(JsonObject method) {
        return docs.get(s(method, "doc"));
    }

    /** The topType of the module a method belongs to. */
    String topic(JsonObject method) {
        return s(cat(methodCat.get(s(method, "id")), null), "top");
    }

    static boolean journal(JsonObject doc) {
        return doc.has("jn");
    }

    static String fileName(JsonObject doc) {
        return journal(doc) ? s(doc, "fileName") : s(doc, "num").replaceAll("[^A-Za-z0-9.-]", "");
    }

    static String source(JsonObject doc) {
        return journal(doc) ? "《" + s(doc, "jn") + "》" + s(doc, "year") : s(doc, "num");
    }

    static String year(JsonObject doc) {
        return journal(doc) ? s(doc, "year") : s(doc, "pub").substring(0, 4);
    }

    /** funcId / methodType filter (§0.8): 1 all, 2 journals, 3 all standards, 6..11 one kind. */
    boolean sourceType(JsonObject method, String type) {
        JsonObject d = doc(method);
        if (type.isEmpty() || "1".equals(type)) return true;
        if ("2".equals(type)) return journal(d);
        if ("3".equals(type)) return !journal(d);
        return !journal(d) && s(d, "st").equals(type);
    }

    List<JsonObject> methods(JsonObject cat, String food, String name, String year) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : cat.getAsJsonArray("methods")) {
            JsonObject me = e.getAsJsonObject();
            if (match(s(me, "food"), food) && match(s(me, "name"), name) && (year.isEmpty() || year.equals(year(doc(me)))))
                out.add(me);
        }
        return out;
    }

    Object limitTypes(JsonObject cat) {
        List<Object> out = new ArrayList<>();
        for (JsonElement e : cat.getAsJsonArray("limitTypes")) out.add(m("limitType", e.getAsString()));
        return ok(out);
    }

    Object methodCount(JsonObject cat, JsonObject q) {
        List<JsonObject> list = methods(cat, id(q, "foodTypeIndexId"), id(q, "nameId"), s(q, "year"));
        List<Object> out = new ArrayList<>();
        for (String t : KINDS) {
            int n = 0;
            for (JsonObject me : list) if (sourceType(me, t)) n++;
            out.add(m("id", t, "counts", n));
        }
        return ok(out);
    }

    Object methodList(JsonObject cat, JsonObject q) {
        String food = id(q, "foodTypeIndexId").isEmpty() ? id(q, "type") : id(q, "foodTypeIndexId");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject me : methods(cat, food, id(q, "contaminants"), s(q, "year")))
            if (sourceType(me, id(q, "funcId"))) list.add(me);
        return ok(m("data", page(items(list, s(q, "screen")), q, 20), "total", list.size()));
    }

    /** Sorts by the first chosen drawer indicator and lists the chosen ones in each item. */
    List<Object> items(List<JsonObject> list, String screen) {
        List<Integer> ids = new ArrayList<>();
        for (String x : screen.split(";")) {
            int k = num(x.trim(), 0);
            if (k >= 1 && k <= 8) ids.add(k);
        }
        if (!ids.isEmpty()) {
            int k = ids.get(0);
            if (k == 7) list.sort(Comparator.comparing(me -> pinyin(names.get(s(me, "name")))));
            else list.sort(Comparator.comparingDouble(me -> value(indicator(me, k))));
        }
        List<Object> out = new ArrayList<>();
        for (JsonObject me : list) {
            JsonObject d = doc(me);
            List<Object> devices = new ArrayList<>();
            for (JsonElement e : me.getAsJsonArray("dev")) devices.add(m("deviceName", e.getAsString()));
            Map<String, Object> item = m("id", s(me, "id"), "title", s(me, "title"), "source", source(d),
                    "text", "<p>" + s(me, "text") + "</p>", "type", journal(d) ? "期刊" : "标准",
                    "topicNameId", topic(me),
                    "identifying", journal(d) ? "" : String.valueOf(STATES.indexOf(s(d, "status"))),
                    "device", devices, "copyRight", me.has("cr") ? s(me, "cr") : "Y");
            if (!ids.isEmpty()) {
                List<Object> shown = new ArrayList<>();
                for (int k : ids) shown.add(m("name", SCREEN[k], "value", indicator(me, k)));
                item.put("screen", shown);
            }
            out.add(item);
        }
        return out;
    }

    String indicator(JsonObject me, int k) {
        return k == 7 ? names.get(s(me, "name")) : me.getAsJsonArray("ind").get(IND[k]).getAsString();
    }

    static double value(String s) {
        Matcher mt = Pattern.compile("[0-9]+(\\.[0-9]+)?").matcher(s);
        return mt.find() ? Double.parseDouble(mt.group()) : Double.MAX_VALUE;
    }

    Object indicators(JsonObject q) {
        JsonObject me = methods.get(s(q, "id"));
        if (me == null) return fail(404, "未找到该方法");
        JsonArray ind = me.getAsJsonArray("ind");
        return ok(List.of(m("sample", names.get(s(me, "food")), "testContent", names.get(s(me, "name")),
                "detectionLimit", ind.get(0).getAsString(), "quantLimit", ind.get(1).getAsString(),
                "recovery", ind.get(2).getAsString(), "precision", ind.get(3).getAsString(), "testTime", ind.get(6).getAsString())));
    }

    Object specific(JsonObject q) {
        JsonObject me = methods.get(s(q, "id")), std = docs.get(s(q, "id"));
        // A standard's own id (the standards list gives it): its PDF.
        if (me == null && std != null && !journal(std))
            return ok(m("data", pdfUrl(std), "pdfName", pdfName(std), "pdfSize", pdfSize(std)));
        if (me == null) return fail(404, "未找到该方法");
        JsonObject d = doc(me), cat = cat(methodCat.get(s(me, "id")), null);
        String html = "<title>" + s(me, "title") + "</title><p>" + s(me, "text") + "</p><note>" + source(d)
                + "</note><p>主要仪器：" + String.join("、", strings(me.getAsJsonArray("dev")))
                + "</p><figure><img src=\"" + s(cat, "img") + "\"/></figure>";
        return ok(m("data", html, "fileName", fileName(d), "url", pdfUrl(d), "pdfName", pdfName(d), "pdfSize", pdfSize(d)));
    }

    static List<String> strings(JsonArray a) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : a) out.add(e.getAsString());
        return out;
    }

    Object contrast(JsonObject q) {
        List<Object> out = new ArrayList<>();
        for (String k : new String[]{"fun1", "fun2"}) {
            JsonObject me = methods.get(s(q, k));
            if (me == null) return fail(404, "未找到对比的方法");
            JsonObject d = doc(me);
            JsonArray ind = me.getAsJsonArray("ind");
            out.add(m("methedName", s(me, "title"), "source", source(d), "sample", names.get(s(me, "food")),
                    "testContent", names.get(s(me, "name")), "instrument", String.join("、", strings(me.getAsJsonArray("dev"))),
                    "methedContent", s(me, "text"), "detectionLimit", ind.get(0).getAsString(), "quantLimit", ind.get(1).getAsString(),
                    "recovery", ind.get(2).getAsString(), "precision", ind.get(3).getAsString(), "sensitivity", ind.get(4).getAsString(),
                    "repeatability", ind.get(5).getAsString(), "testSurface", names.get(s(me, "name")),
                    "conclusion", journal(d) ? s(d, "abs") : s(d, "concl"), "fileName", fileName(d), "url", pdfUrl(d)));
        }
        return ok(out);
    }

    Object limits(JsonObject cat, JsonObject q) {
        String path = s(cat, "path"), type = s(q, "limitType").trim();
        int lt = type.isEmpty() ? 0 : strings(cat.getAsJsonArray("limitTypes")).indexOf(type);
        String food = id(q, "foodid"), name = id(q, "nameId");
        String subKey = "pollution".equals(path) ? "pollutantName" : "additive".equals(path) ? "foodAdditivesName" : "name";
        String foodKey = "pollution".equals(path) ? "foodTypeName" : "additive".equals(path) ? "foodName"
                : "veterinaryDrugs".equals(path) || "touch".equals(path) ? null : "foodType";
        List<Object> rows = new ArrayList<>();
        for (JsonElement e : cat.getAsJsonArray("limits")) {
            JsonObject r = e.getAsJsonObject();
            if ((r.has("lt") ? r.get("lt").getAsInt() : 0) != lt || !match(s(r, "food"), food) || !match(s(r, "name"), name)) continue;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put(subKey, names.get(s(r, "name")));
            if (foodKey != null) row.put(foodKey, names.get(s(r, "food")));
            for (String k : new String[]{"limitNum", "remark"}) if (r.has(k)) row.put(k, s(r, k));
            if (r.has("f")) for (Map.Entry<String, JsonElement> f : r.getAsJsonObject("f").entrySet()) row.put(f.getKey(), f.getValue().getAsString());
            row.put("isData", !methods(cat, s(r, "food"), s(r, "name"), "").isEmpty());
            row.put("newFoodId", s(r, "food"));
            row.put("newNameId", s(r, "name"));
            rows.add(row);
        }
        return ok(m("data", page(rows, q, 100), "total", rows.size()));
    }

    /** The 方法 tab: journal sentences that name the method, grouped by attribute. */
    Object methodSearch(JsonObject q) {
        String w = plain(s(q, "name"));
        Map<String, List<Object>> groups = new LinkedHashMap<>();
        for (JsonObject d : docs.values()) {
            if (!journal(d) || w.isEmpty()) continue;
            for (JsonElement e : d.getAsJsonArray("s")) {
                JsonArray sen = e.getAsJsonArray();
                if (!plain(sen.get(1).getAsString()).contains(w)) continue;
                groups.computeIfAbsent(sen.get(0).getAsString(), k -> new ArrayList<>()).add(m("id", s(d, "id"),
                        "fileName", fileName(d), "sentence", sen.get(1).getAsString(), "source", s(d, "title") + " " + source(d)));
            }
        }
        List<Object> contents = new ArrayList<>();
        for (Map.Entry<String, List<Object>> g : groups.entrySet())
            contents.add(m("attributeType", g.getKey(), "sentenceList", g.getValue()));
        return ok(m("contents", contents));
    }

    // ---- search ----

    Object words(JsonObject q) {
        String w = plain(s(q, "word"));
        Set<String> found = new LinkedHashSet<>();
        for (String c : candidates(s(q, "searchType")))
            if (!w.isEmpty() && c.contains(w) && found.size() < 10) found.add(c);
        List<Object> out = new ArrayList<>();
        for (String f : found) out.add(m("word", f.replace(w, "<em>" + w + "</em>")));
        return ok(out);
    }

    List<String> candidates(String searchType) {
        List<String> out = new ArrayList<>();
        if ("1".equals(searchType) || searchType.isEmpty()) out.addAll(strings(data.getAsJsonArray("words")));
        for (JsonObject me : methods.values()) {
            JsonObject d = doc(me);
            switch (searchType) {
                case "2": out.addAll(strings(me.getAsJsonArray("dev"))); break;
                case "4": out.add(author(d)); break;
                case "5": out.add(org(d)); break;
                case "6": out.add(source(d)); break;
                default: out.add(s(me, "title")); break;
            }
        }
        return out;
    }

    static String author(JsonObject d) {
        return journal(d) ? s(d, "author") : s(d, "drafter");
    }

    static String org(JsonObject d) {
        return journal(d) ? s(d, "org") : s(d, "draft");
    }

    boolean found(JsonObject me, String w, String searchType) {
        JsonObject d = doc(me);
        switch (searchType) {
            case "2": return strings(me.getAsJsonArray("dev")).stream().anyMatch(x -> x.contains(w));
            case "3": return plain(s(me, "title")).contains(w);
            case "4": return author(d).contains(w);
            case "5": return org(d).contains(w);
            case "6": return source(d).contains(w);
            default: break;
        }
        if (plain(s(me, "title")).contains(w)) return true;
        // A topic search names a substance (or its group) and, optionally, a food.
        Set<String> subst = new LinkedHashSet<>(chain(s(me, "name")));
        for (String id : substanceIds) if (id.startsWith(s(me, "name"))) subst.add(names.get(id));
        if (subst.stream().noneMatch(w::contains)) return false;
        return foodNames.stream().noneMatch(w::contains) || chain(s(me, "food")).stream().anyMatch(w::contains);
    }

    List<String> chain(String id) {
        List<String> out = new ArrayList<>();
        for (String x = id; x != null && !x.isEmpty(); x = parents.get(x)) out.add(names.get(x));
        return out;
    }

    Object search(JsonObject q) {
        String w = plain(s(q, "word")), searchType = s(q, "searchType").isEmpty() ? "1" : s(q, "searchType");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject me : methods.values()) if (!w.isEmpty() && found(me, w, searchType)) hits.add(me);
        Set<String> topics = new LinkedHashSet<>(), kinds = new LinkedHashSet<>();
        for (JsonObject me : hits) topics.add(topic(me));
        for (String t : KINDS)
            for (JsonObject me : hits) if (sourceType(me, t)) kinds.add(t);
        List<JsonObject> list = new ArrayList<>();
        String topic = s(q, "type");
        for (JsonObject me : hits) {
            if ((topic.isEmpty() || topic.equals(topic(me))) && sourceType(me, s(q, "methodType")))
                list.add(me);
        }
        boolean hint = true;
        for (String id : substanceIds) if (w.contains(names.get(id))) hint = false;
        return ok(m("data", page(items(list, s(q, "screen")), q, 20), "isHint", hint, "topicNames", new ArrayList<>(topics),
                "methodTypeDisable", new ArrayList<>(kinds), "total", list.size()));
    }

    Object searchStandard(JsonObject q) {
        String w = plain(s(q, "word")), topic = s(q, "type");
        List<Object> out = new ArrayList<>();
        for (JsonObject me : methods.values()) {
            JsonObject d = doc(me);
            if (journal(d) || !(topic.isEmpty() || topic.equals(topic(me)))) continue;
            String title = s(d, "num") + " " + s(d, "title");
            if (title.contains(w) || s(me, "title").contains(w))
                out.add(m("title", title, "impletDate", s(d, "impl"), "publishDate", s(d, "pub"), "id", s(me, "doc")));
        }
        // No match answers without "data": that is what the screen shows "暂无结果" for.
        return ok(out.isEmpty() ? m("total", 0) : m("data", page(out, q, 20), "total", out.size()));
    }

    // ---- documents ----

    Object image(JsonObject q) {
        String file = s(data.getAsJsonObject("annex"), s(q, "annexid"));
        byte[] png = file.isEmpty() ? null : resource("/backend/img/" + file);
        if (png == null) return fail(404, "图片不存在");
        return ok(m("message", Base64.getEncoder().encodeToString(png)));
    }

    Object byFileName(JsonObject q) {
        for (JsonObject d : docs.values())
            if (journal(d) && fileName(d).equals(s(q, "fileName"))) return ok(m("xml", xml(d)));
        return fail(404, "未找到该文献");
    }

    Object htmlOrPdf(JsonObject q) {
        JsonObject me = methods.get(s(q, "id"));
        JsonObject d = me != null ? doc(me) : docs.get(s(q, "id"));
        if (d == null) return fail(404, "未找到该文献");
        StringBuilder nav = new StringBuilder();
        Map<String, Object> model;
        if (journal(d)) {
            for (JsonElement e : d.getAsJsonArray("s")) nav.append("<li>").append(e.getAsJsonArray().get(0).getAsString()).append("</li>");
            model = m("title", s(d, "title"), "author", s(d, "author"), "institution", s(d, "org"), "journalName", s(d, "jn"),
                    "publishDate", s(d, "year"), "fileName", fileName(d), "sourceType", "期刊");
        } else {
            String st = STD[num(s(d, "st"), 0)];
            model = m("author", s(d, "drafter"), "chinaStdClassify", s(d, "ccs"), "conclusion", s(d, "concl"), "copyRight", "Y",
                    "drafteUnit", s(d, "draft"), "drafter", s(d, "drafter"), "fileName", fileName(d), "impletDate", s(d, "impl"),
                    "interStdClassify", s(d, "ics"), "publishDate", s(d, "pub"), "publishUnit", s(d, "unit"),
                    "standardEnglish", s(d, "en"), "standardNum", s(d, "num"), "standardStatus", s(d, "status"),
                    "standardType", st, "stdTechnicCommite", "全国食品安全标准审评委员会", "title", s(d, "title"),
                    "sourceType", "标准", "standardProperties", s(d, "num").contains("/T") ? "推荐性" : "强制性");
        }
        return ok(m("articleModel", model, "data", journal(d) ? xml(d) : pdfUrl(d), "fileName", fileName(d),
                "nvaiHtml", nav.length() == 0 ? "" : "<ul>" + nav + "</ul>", "pdfName", pdfName(d), "pdfSize", pdfSize(d)));
    }

    static String xml(JsonObject d) {
        StringBuilder sb = new StringBuilder("<article><h2>").append(s(d, "title")).append("</h2><p>")
                .append(s(d, "author")).append("（").append(s(d, "org")).append("）</p><abstract>摘要：")
                .append(s(d, "abs")).append("</abstract>");
        for (JsonElement e : d.getAsJsonArray("s"))
            sb.append("<h3>").append(e.getAsJsonArray().get(0).getAsString()).append("</h3>").append(e.getAsJsonArray().get(1).getAsString());
        return sb.append("</article>").toString();
    }

    static String pdfName(JsonObject d) {
        return journal(d) ? "" : fileName(d) + ".pdf";
    }

    String pdfUrl(JsonObject d) {
        return journal(d) ? "" : base + "/food/files/" + pdfName(d);
    }

    static String pdfSize(JsonObject d) {
        return journal(d) ? "0" : String.format("%.1f", pdf(d).length / 1024.0);
    }

    /** The PDF a standard's address names, or null. */
    byte[] pdfFile(String name) {
        for (JsonObject d : docs.values()) if (!journal(d) && pdfName(d).equals(name)) return pdf(d);
        return null;
    }

    /** A one-page PDF with the standard's number and English title. */
    static byte[] pdf(JsonObject d) {
        String text = "BT /F1 16 Tf 30 180 Td (" + ascii(s(d, "num")) + ") Tj /F1 10 Tf 0 -30 Td (" + ascii(s(d, "en")) + ") Tj ET";
        String[] objs = {"<</Type/Catalog/Pages 2 0 R>>", "<</Type/Pages/Kids[3 0 R]/Count 1>>",
                "<</Type/Page/Parent 2 0 R/MediaBox[0 0 595 260]/Contents 4 0 R/Resources<</Font<</F1 5 0 R>>>>>>",
                "<</Length " + text.length() + ">>\nstream\n" + text + "\nendstream",
                "<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>"};
        StringBuilder sb = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objs.length; i++) {
            offsets.add(sb.length());
            sb.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = sb.length();
        sb.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int o : offsets) sb.append(String.format("%010d 00000 n \n", o));
        sb.append("trailer\n<</Size ").append(objs.length + 1).append("/Root 1 0 R>>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return sb.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    static String ascii(String s) {
        return s.replaceAll("[^\\x20-\\x7e]", "?").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
    }

    static byte[] resource(String path) {
        try (InputStream in = Content.class.getResourceAsStream(path)) {
            return in == null ? null : in.readAllBytes();
        } catch (IOException e) {
            return null;
        }
    }
}
