// Stand-in for the app's web service: the table store behind it (data.json loaded into lists of JSON
// objects whose keys are the response beans' field names; keys starting with "_" stay private) plus
// the small helpers the handlers share.
package com.cyvadex.stub;

import java.text.SimpleDateFormat;
import java.util.*;
import java.util.function.Predicate;

@SuppressWarnings({"unchecked", "rawtypes"})
class Store {
    final Map<String, Object> db;
    private int seq = 3000;
    Store(Map<String, Object> db) { this.db = db; }

    List<Map> T(String t) {
        Object v = db.get(t);
        if (!(v instanceof List)) db.put(t, v = new ArrayList<>());
        return (List<Map>) v;
    }

    Map settings() { return map(db.get("settings")); }
    Map find(String t, String k, String v) { return v == null || v.isEmpty() ? null : first(T(t), m -> v.equals(s(m, k))); }
    Map user(String id) { return id == null || id.isEmpty() ? null : first(T("users"), u -> id.equals(s(u, "ucml_useroid")) || id.equals(s(u, "ucml_contactoid"))); }
    List<Map> members() { List<Map> r = new ArrayList<>(); for (Map u : T("users")) if (Boolean.TRUE.equals(u.get("_member"))) r.add(u); return r; }
    synchronized String newId(String prefix) { return prefix + (++seq); }

    // ------------------------------------------------------------------ static helpers

    static String s(Map m, String k) { Object v = m == null ? null : m.get(k); return v == null ? "" : String.valueOf(v); }
    static int num(Map m, String k) { try { return Integer.parseInt(s(m, k)); } catch (NumberFormatException e) { return 0; } }
    static Map map(Object o) { return o instanceof Map ? (Map) o : new LinkedHashMap(); }
    static List list(Object o) { return o instanceof List ? (List) o : new ArrayList(); }
    static <T> T first(List<T> l, Predicate<T> p) { for (T t : l) if (p.test(t)) return t; return null; }
    static boolean has(Map m, String k, Object v) { return v != null && !"".equals(v) && list(m.get(k)).contains(v); }
    static void addTo(Map m, String k, Object v) {
        if (!(m.get(k) instanceof List)) m.put(k, new ArrayList<>());
        if (!list(m.get(k)).contains(v)) list(m.get(k)).add(v);
    }

    /** A copy without the private ("_…") keys. */
    static Map out(Map m) {
        Map r = new LinkedHashMap();
        if (m != null) m.forEach((k, v) -> { if (!String.valueOf(k).startsWith("_")) r.put(k, v); });
        return r;
    }

    static List<Map> outAll(List l) { List<Map> r = new ArrayList<>(); for (Object o : l) r.add(out((Map) o)); return r; }
    static Map rec(Object... kv) { Map r = new LinkedHashMap(); for (int i = 0; i + 1 < kv.length; i += 2) r.put(kv[i], kv[i + 1]); return r; }
    static Map<String, Object> ok(String msg) { Map r = rec("succ", true, "msg", msg); return r; }
    static Map<String, Object> fail(String msg) { Map r = rec("succ", false, "msg", msg); return r; }

    /** A successful reply with the given keys and values. */
    static Map R(Object... kv) { Map r = ok(""); r.putAll(rec(kv)); return r; }

    /** One page of rows (pageindex counts from 0, pagesize as the app sends it) under {@code key}. A pageindex past
     *  the end answers the last page again: the app's "load more" drops its trailing partial page and appends the reply. */
    static Map page(Api.Req q, List rows, String key, Object... extra) {
        int size = q.i("pagesize", 30), idx = Math.max(0, q.i("pageindex", 0));
        if (size <= 0) size = 30;
        idx = Math.min(idx, Math.max(0, (rows.size() - 1) / size));
        int from = Math.min(idx * size, rows.size()), to = Math.min(from + size, rows.size());
        Map r = R(extra);
        r.put("dataPageIndex", idx); r.put("dataPageCount", (rows.size() + size - 1) / size); r.put("dataRowsCount", rows.size());
        r.put(key, new ArrayList<>(rows.subList(from, to)));
        return r;
    }

    /** An empty filter matches everything. */
    static boolean eq(String param, Object field) { return param.isEmpty() || param.equals(field == null ? "" : String.valueOf(field)); }
    static boolean like(String q, Object... fields) {
        if (q.isEmpty()) return true;
        for (Object f : fields) if (f != null && String.valueOf(f).contains(q)) return true;
        return false;
    }

    static boolean inRange(Api.Req q, String date) {
        String a = q.g("starttime"), b = q.g("endtime");
        return (a.isEmpty() || date.compareTo(a) >= 0) && (b.isEmpty() || date.substring(0, Math.min(date.length(), b.length())).compareTo(b) <= 0);
    }

    static List<String> split(String s) {
        List<String> r = new ArrayList<>();
        for (String p : s.split("[,，]")) if (!p.trim().isEmpty()) r.add(p.trim());
        return r;
    }

    static Comparator<Map> desc(String k) { return Comparator.comparing((Map m) -> s(m, k)).reversed(); }

    /** QR texts may carry a prefix ("huodong:HD1001"); the id is what follows the last colon. */
    static String afterColon(String v) { return v.substring(v.lastIndexOf(':') + 1).trim(); }
    static Map copy(Map m) {
        try { return StubWebService.JSON.readValue(StubWebService.JSON.writeValueAsBytes(m), LinkedHashMap.class); }
        catch (Exception e) { throw new IllegalStateException(e); }
    }

    /** The stub's clock: -Dstub.web.now, else settings.clock in data.json, else the real time. */
    static volatile String clock = "";
    static String now() {
        String c = System.getProperty("stub.web.now", clock);
        return c == null || c.isEmpty() ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) : c;
    }

    static String today() { return now().substring(0, 10); }
}

/** Member statistics computed from the stored members (sex, nation, education, party, age). */
@SuppressWarnings("rawtypes")
final class Stats {
    static Map<String, Integer> count(List<Map> members, String code) {
        String dim = code.substring(code.lastIndexOf('_') + 1);
        Map<String, Integer> c = new HashMap<>();
        for (Map p : members) {
            String v = value(p, dim);
            if (!v.isEmpty()) c.merge(v, 1, Integer::sum);
        }
        List<Map.Entry<String, Integer>> es = new ArrayList<>(c.entrySet());
        es.sort(Map.Entry.<String, Integer>comparingByValue().reversed().thenComparing(Map.Entry.comparingByKey()));
        Map<String, Integer> r = new LinkedHashMap<>();
        for (Map.Entry<String, Integer> e : es) r.put(e.getKey(), e.getValue());
        return r;
    }

    static String value(Map p, String dim) {
        switch (dim) {
            case "sex": return Store.s(p, "sex");
            case "nation": return Store.s(p, "lnation");
            case "edu": return Store.s(p, "education");
            case "party": {
                String v = Store.s(p, "party");
                return v.isEmpty() ? "" : v.equals("中共党员") || v.equals("无党派") ? v : "民主党派";
            }
            case "age": {
                String b = Store.s(p, "birthday");
                if (b.length() < 4) return "";
                int age = Integer.parseInt(Store.today().substring(0, 4)) - Integer.parseInt(b.substring(0, 4));
                return age < 40 ? "40岁以下" : age < 50 ? "40-49岁" : age < 60 ? "50-59岁" : "60岁及以上";
            }
            default: return "";
        }
    }

    static String pct(int n, int total) { return total == 0 ? "0.0%" : String.format("%.1f%%", n * 100.0 / total); }
}
