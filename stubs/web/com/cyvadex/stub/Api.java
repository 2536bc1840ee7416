// Stand-in for the app's web service: the answers to every path CppccAction posts to, computed from
// the tables of data.json (reads filter by the posted fields and page by pageindex/pagesize, writes
// change the tables so later reads show the change).
package com.cyvadex.stub;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.*;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static com.cyvadex.stub.Store.*;

@SuppressWarnings({"unchecked", "rawtypes"})
class Api {
    final Store st;
    private final Map<String, Function<Req, Object>> routes = new HashMap<>();
    private final Set<String> open = new HashSet<>(Arrays.asList("lgn/checkLogin", "lgn/set_PassowrdSend",
            "lgn/set_PassowrdRefer", "lgn/set_PassowrdReset", "lgn/get_AppEdition", "tian/*", "rcd/*"));
    /** Called with a UserVo built on the spot (ResumptionTableORGActivity): a token is checked only if one is sent. */
    private final Set<String> soft = new HashSet<>(Collections.singletonList("pub/get_LvzhitongjiDB"));
    /** Posted by the app without a logintoken: the user is the one usr_login names. */
    private final Set<String> byLogin = new HashSet<>(Arrays.asList("pub/set_newsDianzan", "mst/set_NewAudit", "mst/set_NewGongkai"));
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Set<String> smsChecked = new HashSet<>();
    Api(Map<String, Object> data) { st = new Store(data); Store.clock = s(st.settings(), "clock"); register(); }
    List<Map> T(String t) { return st.T(t); }
    Map find(String t, String k, String v) { return st.find(t, k, v); }
    static final class Req {
        final Map<String, String> p; Map u;
        Req(Map<String, String> p) { this.p = p; }
        String g(String k) { String v = p.get(k); return v == null ? "" : v.trim(); }
        int i(String k, int d) { try { return Integer.parseInt(g(k)); } catch (Exception e) { return d; } }
        String uid() { return s(u, "ucml_useroid"); }
        boolean master() { return u != null && !"1".equals(s(u, "usertype")); }
    }

    static final Map<String, String> SVC = Map.of("interface_public.asmx", "pub", "interface_master.asmx", "mst",
            "interface_user.asmx", "usr", "interface_login.asmx", "lgn", "interface_tian.asmx", "tian", "interface_rcd.asmx", "rcd");

    /** Routes "…/interface_xxx.asmx/method" (any prefix) to its handler; null when unknown. */
    synchronized Object call(String path, Map<String, String> form) {
        String[] seg = path.split("/");
        if (seg.length < 2) return null;
        String svc = SVC.get(seg[seg.length - 2].toLowerCase(Locale.ROOT));
        if (svc == null) return null;
        String key = svc + "/" + seg[seg.length - 1];
        Function<Req, Object> f = routes.get(key);
        if (f == null) for (String k : routes.keySet()) if (k.equalsIgnoreCase(key)) { f = routes.get(k); key = k; }
        if (f == null) return null;
        Req q = new Req(form);
        boolean isOpen = open.contains(key) || open.contains(svc + "/*");
        if (!isOpen && !(soft.contains(key) && q.g("logintoken").isEmpty())) {
            q.u = byLogin.contains(key) && q.g("logintoken").isEmpty() ? st.find("users", "usr_login", q.g("usr_login")) : auth(q.g("usr_login"), q.g("logintoken"));
            if (q.u == null) return fail("登录已失效，请重新登录");
        }
        try { return f.apply(q); } catch (Fail e) { return fail(e.getMessage()); }
    }

    /** Thrown by a handler to answer succ false with its message. */
    static final class Fail extends RuntimeException { Fail(String m) { super(m, null, false, false); } }
    Map need(String t, String k, String v, String msg) { Map m = find(t, k, v); if (m == null) throw new Fail(msg); return m; }

    Map auth(String login, String tok) {
        if (tok.isEmpty()) return null;
        for (Map u : T("users")) if ((login.isEmpty() || login.equals(s(u, "usr_login"))) && tok.equals(token(u))) return u;
        return null;
    }

    /** The login token: stable across restarts, changes with the password (so a password change forces a new login). */
    static String token(Map u) {
        try {
            byte[] h = MessageDigest.getInstance("SHA-256").digest((s(u, "ucml_useroid") + ":" + s(u, "_pwd") + ":stub").getBytes(StandardCharsets.UTF_8));
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < 12; i++) b.append(String.format("%02x", h[i]));
            return b.toString();
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    private void on(String key, Function<Req, Object> f) { routes.put(key, f); }

    // ================================================================= routes
    private void register() {
        // ---------- login and password
        on("lgn/checkLogin", q -> {
            Map u = first(T("users"), x -> q.g("usr_login").equals(s(x, "usr_login")) || (!q.g("usr_login").isEmpty() && q.g("usr_login").equals(s(x, "mobilephone"))));
            if (u == null || !s(u, "_pwd").equals(q.g("password"))) return fail("用户名或密码错误");
            T("loginlog").add(rec("ucml_contactoid", s(u, "ucml_useroid"), "logintime", now(), "phonemodel", q.g("phonemodel"), "systemversion", q.g("systemversion")));
            Map r = ok("登录成功"); r.putAll(out(u));
            r.put("logintoken", token(u)); r.put("rcdtoken", "rcd_" + token(u)); r.put("serverurl", base()); r.put("serverinf", base());
            r.put("serverdb", ""); r.put("ttianUrl_info", base()); r.put("tianUrl_web", base());
            return r;
        });
        on("pub/set_PushID", q -> { q.u.put("_pushid", q.g("pushid")); return ok(""); });
        on("lgn/set_PassowrdSend", q -> {
            String ph = q.g("phonecode");
            if (first(T("users"), x -> ph.equals(s(x, "mobilephone"))) == null) return fail("该手机号未注册");
            String code = String.format("%06d", new Random().nextInt(1000000));
            smsCodes.put(ph, code); smsChecked.remove(ph);
            System.out.println("[stub SMS] to " + ph + ": 您的验证码是 " + code + "，用于重置密码。");
            return ok("验证码已发送");
        });
        on("lgn/set_PassowrdRefer", q -> {
            if (q.g("checkcode").isEmpty() || !q.g("checkcode").equals(smsCodes.get(q.g("phonecode")))) return fail("验证码错误");
            smsChecked.add(q.g("phonecode")); return ok("验证成功");
        });
        on("lgn/set_PassowrdReset", q -> {
            String ph = q.g("phonecode");
            Map u = first(T("users"), x -> ph.equals(s(x, "mobilephone")));
            if (u == null || !smsChecked.contains(ph)) return fail("请先完成手机验证");
            if (q.g("passwordnew").length() < 6 || q.g("passwordnew").length() > 16) return fail("密码长度为6-16位");
            u.put("_pwd", q.g("passwordnew")); smsChecked.remove(ph); smsCodes.remove(ph);
            return ok("密码重置成功");
        });
        on("lgn/set_PassowrdEdit", q -> {
            if (!s(q.u, "_pwd").equals(q.g("passwordold"))) return fail("原密码错误");
            if (q.g("passwordnew").length() < 6 || q.g("passwordnew").length() > 16) return fail("密码长度为6-16位");
            q.u.put("_pwd", q.g("passwordnew")); return ok("密码修改成功，请重新登录");
        });
        on("lgn/get_AppEdition", q -> { Map r = ok(""); r.putAll(map(st.settings().get("edition"))); return r; });

        // ---------- home
        on("pub/get_userPower", q -> {
            Map menu = copy(map(map(st.db.get("menus")).get("1".equals(s(q.u, "usertype")) ? "1" : "2")));
            int unread = (int) T("news").stream().filter(n -> "tztb".equals(s(n, "newstablename")) && !has(n, "_read", q.uid())).count();
            for (Object o : list(menu.get("objectmenulist2")))
                if (s((Map) o, "key").endsWith("_tztg")) ((Map) o).put("markvalue", unread > 0 ? "" + unread : "");
            String tl = s(st.settings(), "timelog");
            Map r = ok(""); r.putAll(menu);
            r.put("timelog", tl); r.put("nemurefresh", tl.equals(q.g("timelog")) ? "0" : "1");
            r.put("specialShow", "0"); r.put("specialURL", ""); r.put("specialIcon", "");
            return r;
        });
        on("usr/get_HomepageM4", this::homeNum);
        on("mst/get_HomepageM4", this::homeNum);
        on("pub/get_newsLunbo", q -> {
            List<Map> groups = new ArrayList<>();
            for (Map g : T("homeGroups")) {
                Map x = out(g);
                x.put("dataList_news", news(q, n -> s(n, "newstablename").equals(s(g, "tabobjname"))).stream().limit(3).collect(Collectors.toList()));
                groups.add(x);
            }
            Map r = ok("");
            r.put("dataList", news(q, n -> "1".equals(s(n, "lunbo"))));
            r.put("dataList_cv", groups);
            return r;
        });

        // ---------- dictionaries
        on("pub/get_DicByName", q -> {
            List<Map> rows = dic(q.g("dicid")).stream().filter(d -> eq(q.g("codeid"), d.get("codeid"))).map(this::dicItem).collect(Collectors.toList());
            return page(q, rows, "dataList");
        });
        on("pub/get_Dic_LZ", q -> {
            String from = q.g("dic_from");
            List<Map> rows = new ArrayList<>();
            for (Map d : dic("CV_LzTypeDesc")) {
                if (from.equals("yzjy") && from.equals(s(d, "from"))) {    // 会议发言: the sub-types are the tabs
                    for (Object c : list(d.get("childdataList")))
                        rows.add(rec("codeid", s((Map) c, "childcodeid"), "codename", s((Map) c, "childcodename"), "dictype", "LZ", "childrowscount", 0, "childdataList", new ArrayList<>()));
                } else if (from.isEmpty() || from.equals("xzlz") || from.equals(s(d, "from"))) rows.add(dicItem(d));
            }
            return page(q, rows, "dataList");
        });
        on("pub/get_Dic_HD", q -> {
            String from = q.g("dic_from").replaceFirst("^hyzn_add$", "hyzn");    // the meeting list's "+" asks with hyzn_add
            boolean all = from.isEmpty() || from.startsWith("hdgl_a");    // hdgl_all, hdgl_add
            return page(q, dic("CV_HdTypeDesc").stream().filter(d -> all || from.equals(s(d, "from"))).map(this::dicItem).collect(Collectors.toList()), "dataList");
        });

        // ---------- news
        on("pub/get_NewsList", q -> page(q, news(q, n -> s(n, "newstablename").equalsIgnoreCase(q.g("newstablenametype"))
                && eq(q.g("typedesc"), n.get("typedesc")) && like(q.g("title"), n.get("title")) && inRange(q, s(n, "issuetime"))), "dataList"));
        on("pub/get_newsInfo", q -> newsDetail(q, q.g("newsmainoid")));
        on("pub/get_Zxhhy_newsInfo", q -> newsDetail(q, q.g("newsmainoid")));
        on("pub/get_QxdtInfo", q -> newsDetail(q, q.g("newsmainoid")));
        on("pub/set_NewsCollect", q -> toggle(q, find("news", "newsmainoid", q.g("newsmainoid")), "_collect", q.i("runtype", 1) == 1, "收藏成功", "已取消收藏"));
        on("pub/set_newsDianzan", q -> toggle(q, find("news", "newsmainoid", q.g("newsmainoid")), "_zan", q.i("runtype", 1) == 1, "点赞成功", "已取消点赞"));
        on("mst/set_NewAudit", q -> {
            Map n = need("news", "newsmainoid", q.g("newsmainoid"), "新闻不存在");
            if (!q.master()) return fail("无权审核");
            n.put("condition", q.g("condition")); n.put("rejectinfo", q.g("rejectinfo"));
            Map r = ok("2".equals(q.g("condition")) ? "审核通过" : "已驳回"); r.put("intValue", q.i("condition", 0)); return r;
        });
        on("mst/set_NewGongkai", q -> {
            Map n = need("news", "newsmainoid", q.g("newsmainoid"), "新闻不存在");
            if (!q.master()) return fail("无权操作");
            n.put("isgongkai", q.g("isgongkai"));
            Map r = ok("1".equals(q.g("isgongkai")) ? "已公开" : "已取消公开"); r.put("intValue", q.i("isgongkai", 0)); return r;
        });
        on("pub/get_collectNewsList", q -> page(q, news(q, n -> has(n, "_collect", q.uid())), "dataList"));
        on("pub/get_NewsFolderList", q -> {
            Map n = find("news", "newsmainoid", q.g("newsmainoid"));
            return n == null ? fail("新闻不存在") : page(q, outAll(list(n.get("files"))), "dataTable");
        });
        on("pub/get_NewsListdbdhxqB", q -> {    // a meeting guide's page: newsmainoid = the meeting, typedesc = the CV_Dhzn tab
            Map n = first(T("news"), x -> "CV_Dhzn".equals(s(x, "newstablename")) && q.g("newsmainoid").equals(s(x, "hd")) && q.g("typedesc").equals(s(x, "typedesc")));
            return n == null ? fail("暂无数据") : R("title", n.get("title"), "sponsorunit", n.get("issueunit"), "content", n.get("content"), "issueer", n.get("issueer"), "issuetime", n.get("issuetime"));
        });

        // ---------- notices, questionnaire, alerts, to-do
        on("pub/get_NewsList_tztb", q -> {
            List<Map> rows = news(q, n -> "tztb".equals(s(n, "newstablename")) && eq(q.g("type"), n.get("typedesc"))).stream()
                    .map(n -> rec("newsmainoid", n.get("newsmainoid"), "newstablename", n.get("newstablename"), "title", n.get("title"),
                            "issuetime", n.get("issuetime"), "isreaded", n.get("isreaded"), "type", n.get("type"), "isvote", "3P".equals(s(n, "type"))
                            && first(T("answers"), a -> s(a, "wenjuanoid").equals(s(n, "newsmainoid")) && s(a, "user").equals(q.uid())) != null ? "1" : "0"))
                    .collect(Collectors.toList());
            long unread = T("news").stream().filter(n -> "tztb".equals(s(n, "newstablename")) && !has(n, "_read", q.uid())).count();
            return page(q, rows, "dataList", "informationPlusA", "" + unread);
        });
        on("pub/get_WenjuanInfo", this::wenjuan);
        on("pub/set_WenjuanAnswer", q -> {
            Map w = need("wenjuan", "newsmainoid", q.g("wenjuanoid"), "问卷不存在");
            if (first(T("answers"), a -> s(a, "wenjuanoid").equals(q.g("wenjuanoid")) && s(a, "user").equals(q.uid())) != null) return fail("您已提交过本问卷");
            if (!inTime(w)) return fail("不在答题时间内");
            List answers;
            try { answers = StubWebService.JSON.readValue(q.g("acceptanswerstring"), List.class); } catch (Exception e) { return fail("答案格式错误"); }
            if (answers == null || answers.isEmpty()) return fail("请填写答案");
            T("answers").add(rec("wenjuanoid", q.g("wenjuanoid"), "user", q.uid(), "answers", answers));
            Map n = find("news", "newsmainoid", q.g("wenjuanoid"));
            if (n != null) addTo(n, "_read", q.uid());
            return ok("提交成功");
        });
        on("pub/get_AlertLog", q -> {
            List<Map> rows = T("alerts").stream().filter(a -> q.uid().equals(s(a, "user"))).sorted(desc("cdatec")).map(Store::out).collect(Collectors.toList());
            return page(q, rows, "dataList", "sumnotread", (int) rows.stream().filter(a -> !"1".equals(s(a, "isreaded"))).count());
        });
        on("pub/set_AlertLogIsRead", q -> {
            for (Map a : T("alerts"))
                if (q.uid().equals(s(a, "user")) && ("all".equals(q.g("intid")) || q.g("intid").equals(s(a, "intid")))) a.put("isreaded", "1");
            Map r = ok(""); r.put("intValue", (int) T("alerts").stream().filter(a -> q.uid().equals(s(a, "user")) && !"1".equals(s(a, "isreaded"))).count());
            return r;
        });
        on("mst/get_Daibantixing", q -> page(q, Arrays.asList(
                rec("paixun", 1, "watingtitle", "履职记录待审核", "watingsum", (int) T("lvzhi").stream().filter(l -> "2".equals(s(l, "condition"))).count(), "pagefoward", "LZSH"),
                rec("paixun", 2, "watingtitle", "进行中的活动", "watingsum", (int) T("huodong").stream().filter(h -> "3".equals(cond(h))).count(), "pagefoward", "HDTX")), "dataTable"));

        // ---------- activities, meetings, trainings, sign-in
        on("mst/get_HuodongList_1_2_0", q -> hdList(q, false));
        on("usr/get_HuodongTongzhiList_1_2_0", q -> hdList(q, true));
        on("pub/get_HuodongInfo", q -> {
            Map h = find("huodong", "u_activity_mainoid", q.g("u_activity_mainoid"));
            return h == null ? fail("活动不存在或已删除") : hdDetail(q, h);
        });
        on("mst/get_RddbList_huodong", q -> {
            Map h = need("huodong", "u_activity_mainoid", q.g("u_activity_mainoid"), "活动不存在或已删除");
            List<Map> rows = new ArrayList<>();
            for (Map a : attendees(h, q.i("qingdaotype", 0))) {
                Map p = st.user(s(a, "id"));
                if (p != null && like(q.g("personname"), p.get("personname"), p.get("mobilephone")))
                    rows.add(rec("personname", p.get("personname"), "mobilephone", p.get("mobilephone"), "orgname_dbt", p.get("orgname_dbt"), "int1", s(a, "qd"),
                            "headportraitpath", p.get("headportraitpath"), "isbaoming", s(a, "bm"), "qingjiayuanyin", s(a, "reason"), "isjdy", p.get("isjdy"), "iszjr", p.get("iszjr")));
            }
            return page(q, rows, "dataTable");
        });
        on("mst/get_RddbListQDQK", q -> {
            Map h = need("huodong", "u_activity_mainoid", q.g("u_activity_mainoid"), "活动不存在或已删除");
            List<Map> rows = new ArrayList<>();
            for (Map a : attendees(h, q.i("qingdaotype", 0))) {
                Map p = st.user(s(a, "id"));
                if (p != null) { Map x = redDbxx(p); x.put("issignin", "1".equals(s(a, "qd")) ? 1 : 0); rows.add(x); }
            }
            return page(q, rows, "dataTable");
        });
        on("usr/Set_Huodongbaoming", q -> {
            Map h = need("huodong", "u_activity_mainoid", q.g("u_activity_mainoid"), "活动不存在或已删除");
            Map a = att(h, q.uid());
            if (a == null) return fail("您不在本次活动的邀请名单中");
            if (!"3".equals(cond(h))) return fail("活动已结束，不能报名或请假");
            String bm = q.g("isbaoming");
            if (!bm.equals("2") && !bm.equals("3")) return fail("参数错误");
            if (bm.equals("3") && q.g("qingjiayuanyin").isEmpty()) return fail("请填写请假原因");
            a.put("bm", bm); a.put("reason", bm.equals("3") ? q.g("qingjiayuanyin") : "");
            return ok(bm.equals("2") ? "报名成功" : "请假成功");
        });
        on("mst/delete_HuodongInfo", q -> {
            Map h = need("huodong", "u_activity_mainoid", q.g("u_activity_mainoid"), "活动不存在或已删除");
            if (!q.master() && !q.uid().equals(s(h, "sys_createdby"))) return fail("无权删除该活动");
            T("huodong").remove(h); return ok("删除成功");
        });
        on("mst/insert_HuodongInfo", q -> {
            if (!q.master()) return fail("无权发布活动");
            if (q.g("title").isEmpty()) return fail("请填写活动名称");
            if (q.g("starttime").isEmpty() || q.g("endtime").compareTo(q.g("starttime")) < 0) return fail("请填写正确的起止时间");
            Map t = dicFind("CV_HdTypeDesc", q.g("typedesc"));
            if (t == null) return fail("请选择活动类型");
            String id = st.newId("HD");
            List<Map> att = new ArrayList<>();
            for (String u : split(q.g("attendelist")))
                if (st.user(u) != null) att.add(rec("id", u, "bm", "1", "reason", "", "qd", "0", "qdtime", ""));
            T("huodong").add(0, rec("u_activity_mainoid", id, "title", q.g("title"), "addr", q.g("addr"), "starttime", q.g("starttime"), "endtime", q.g("endtime"),
                    "orgdept", q.g("orgdept"), "typedesc", q.g("typedesc"), "content", q.g("content"), "memo", q.g("memo"), "report", q.g("report"),
                    "condition", "3", "sys_createdby", q.uid(), "_att", att));
            for (Map a : att) addAlert(s(a, "id"), "您有一条新的活动通知：" + q.g("title"), "1", "u_activity_main", id);
            return ok("发布成功");
        });
        on("pub/get_huiyiFujian", q -> {
            Map h = need("huodong", "u_activity_mainoid", q.g("huiyiId"), "会议不存在");
            Map f = map(h.get("fujian"));
            return R("newsId", q.g("huiyiId"), "noticePdf", s(f, "noticePdf"), "agendaPdf", s(f, "agendaPdf"), "schedulePdf", s(f, "schedulePdf"),
                    "materialList", f.get("materialList") == null ? new ArrayList<>() : outAll(list(f.get("materialList"))));
        });
        on("pub/get_Zxhhy_NewsList", q -> page(q, news(q, n -> "cv_zxhhy".equals(s(n, "newstablename")) && q.g("newsmainoid").equals(s(n, "hd"))), "dataList"));
        on("pub/get_Zxhy_PinglunList", q -> {
            List<Map> rows = T("comments").stream().filter(c -> q.g("newsmainoid").equals(s(c, "hd"))).sorted(desc("commenttime")).map(c -> {
                Map p = st.user(s(c, "commenteroid")), x = out(c);
                x.put("personname", s(p, "personname")); x.put("headportraitpath", s(p, "headportraitpath"));
                x.put("inmine", q.uid().equals(s(c, "commenteroid")) ? "1" : "0");
                return x;
            }).collect(Collectors.toList());
            return page(q, rows, "dataTable", "intValue", rows.size(), "stringValue", "");
        });
        on("pub/set_Zxhy_Pinglun", q -> {
            if (find("huodong", "u_activity_mainoid", q.g("newsmainoid")) == null) return fail("会议不存在");
            if (q.g("commentcontent").isEmpty()) return fail("请填写反馈内容");
            T("comments").add(rec("u_news_commenteroid", st.newId("K"), "hd", q.g("newsmainoid"), "commenteroid", q.uid(),
                    "commentcontent", q.g("commentcontent"), "commenttime", now().substring(0, 16), "isread", "0"));
            Map r = ok("提交成功"); r.put("intValue", (int) T("comments").stream().filter(c -> q.g("newsmainoid").equals(s(c, "hd"))).count());
            return r;
        });
        on("pub/get_specialPdf", q -> {
            String url = s(map(st.settings().get("specialPdf")), q.g("pdfKey"));
            return url.isEmpty() ? fail("暂无数据") : R("data", url);
        });
        on("mst/get_OrgList", q -> page(q, T("orgs").stream().filter(o -> "2".equals(s(o, "level"))).map(o -> rec("ucml_organizeoid", o.get("ucml_organizeoid"),
                "orgname", o.get("orgname"), "renshu", membersOf(s(o, "ucml_organizeoid")).size(), "runtype", "DBT")).collect(Collectors.toList()), "dataTable"));
        on("mst/get_RddbList", q -> page(q, membersOf(q.g("ucml_divisionoid")).stream().map(p -> rec("ucml_useroid", p.get("ucml_useroid"),
                "personname", p.get("personname"), "ucml_divisionoid", q.g("ucml_divisionoid"))).collect(Collectors.toList()), "dataTable"));
        on("pub/get_YypxListA", q -> {
            Map<String, Integer> days = new TreeMap<>();
            for (Map h : T("huodong"))
                if ("wypx".equals(hdFrom(h)) && (q.master() || att(h, q.uid()) != null)) days.merge(s(h, "starttime").substring(0, 10), 1, Integer::sum);
            List<Map> rows = new ArrayList<>();
            days.forEach((d, n) -> rows.add(rec("thedate", d, "total", "" + n)));
            return page(q, rows, "dataList");
        });
        on("pub/get_YypxListB", q -> {
            List<Map> rows = T("huodong").stream().filter(h -> "wypx".equals(hdFrom(h)) && s(h, "starttime").startsWith(q.g("thedate"))
                    && (q.master() || att(h, q.uid()) != null)).sorted(Comparator.comparing(h -> s(h, "starttime"))).map(h -> hdItem(q, h)).collect(Collectors.toList());
            return page(q, rows, "dataList", "totalCount", rows.size());
        });
        on("mst/set_sendalert", q -> {
            if (!q.master()) return fail("无权发送提醒");
            Map h = find("huodong", "u_activity_mainoid", q.g("alertid"));
            List<String> ids = split(q.g("contactoidlist"));
            if (ids.isEmpty()) return fail("请选择提醒对象");
            String title = h == null ? "您有一条新的提醒" : "签到提醒：请尽快完成“" + s(h, "title") + "”的签到";
            for (String id : ids) {
                Map p = st.user(id);
                if (p == null) continue;
                addAlert(id, title, "2", "u_activity_main", q.g("alertid"));
                if ("DX".equals(q.g("alerttype"))) System.out.println("[stub SMS] to " + s(p, "mobilephone") + ": " + title);
            }
            return ok("提醒已发送");
        });
        on("pub/set_huodongQiandao", q -> {
            String hid = afterColon(q.g("u_activity_mainoid")), who = afterColon(q.g("ucml_useroid"));
            if (who.isEmpty()) who = q.uid();
            Map h = find("huodong", "u_activity_mainoid", hid), p = st.user(who);
            if (h == null) return sign(fail("二维码无效，未找到该活动"), "0", null, 0, p);
            if (p == null) return sign(fail("二维码无效，未找到该委员"), "0", h, 0, p);
            if (!"1".equals(s(q.u, "usertype")) && q.uid().equals(who)) return sign(fail("请扫描委员的二维码"), "0", h, 0, p);
            Map a = att(h, who);
            if (a == null) return sign(fail(s(p, "personname") + "不在本次活动名单中"), "0", h, 0, p);
            if (!"1".equals(xianshizt(h))) return sign(fail("0".equals(xianshizt(h)) ? "活动尚未开始，暂不能签到" : "活动已结束，不能签到"), "0", h, 0, p);
            if ("1".equals(s(a, "qd"))) return sign(ok(s(p, "personname") + "已签到，无需重复签到"), "2", h, signRank(h, who), p);
            a.put("qd", "1"); a.put("qdtime", now()); a.put("bm", "2"); a.put("reason", "");
            return sign(ok(s(p, "personname") + "签到成功"), "1", h, signRank(h, who), p);
        });

        // ---------- duty records (履职)
        on("usr/get_LvzhiList_1_2_0", q -> page(q, lzRows(q, l -> involved(l, q.uid())), "dataList"));
        on("mst/get_LvzhiList_1_2_0", q -> page(q, lzRows(q, l -> !"1".equals(s(l, "condition")) || q.uid().equals(s(l, "sys_createdby"))), "dataList"));
        on("usr/get_LvzhiList_JT", q -> {
            List<Map> rows = T("lvzhi").stream().filter(l -> has(l, "_att", q.uid()) && lzFilter(q, l)).sorted(desc("sharetime")).map(l -> lzAsHd(q, l)).collect(Collectors.toList());
            return page(q, rows, "dataList", "totalCount", rows.size());
        });
        on("pub/get_LvzhiInfo", q -> {
            Map l = find("lvzhi", "u_res_mainoid", q.g("u_res_mainoid"));
            return l == null ? fail("履职记录不存在或已删除") : lzDetail(q, l);
        });
        on("usr/set_LvzhiInster", q -> lzSave(q, null));
        on("usr/set_LvzhiEdit", q -> {
            Map l = need("lvzhi", "u_res_mainoid", q.g("u_res_mainoid"), "履职记录不存在或已删除");
            if (!q.uid().equals(s(l, "sys_createdby"))) return fail("只能修改自己填写的履职记录");
            if (!editable(l)) return fail("该记录已提交审核，不能修改");
            return lzSave(q, l);
        });
        on("pub/set_DbbgInster", q -> {
            Map<String, String> p = new HashMap<>(q.p);
            p.put("u_res_mainoid", q.g("u_inv_mainoid")); p.put("imagelist", q.g("folderlist")); p.put("sharetime", today());
            Req r = new Req(p); r.u = q.u;
            Map l = find("lvzhi", "u_res_mainoid", q.g("u_inv_mainoid"));
            return lzSave(r, l != null && q.uid().equals(s(l, "sys_createdby")) ? l : null);
        });
        on("usr/set_LvzhiDelete", q -> {
            Map l = need("lvzhi", "u_res_mainoid", q.g("u_res_mainoid"), "履职记录不存在或已删除");
            if (!(q.uid().equals(s(l, "sys_createdby")) && editable(l)) && !q.master()) return fail("该记录不能删除");
            T("lvzhi").remove(l); return ok("删除成功");
        });
        on("mst/set_LvzhiAudit_1_1_0", q -> {
            Map l = need("lvzhi", "u_res_mainoid", q.g("u_res_mainoid"), "履职记录不存在或已删除");
            if (!q.master()) return fail("无权审核");
            String c = q.g("condition");
            if (c.equals("4") && q.g("aborreason").isEmpty()) return fail("请填写驳回原因");
            if (!q.g("changetypedwsc").isEmpty() && lzType(q.g("changetypedwsc")) != null) l.put("typedesc", q.g("changetypedwsc"));
            l.put("condition", c); l.put("aborreason", c.equals("4") ? q.g("aborreason") : ""); l.put("audittime", now());
            addAlert(s(l, "sys_createdby"), "您的履职记录“" + s(l, "title") + "”" + (c.equals("4") ? "被驳回：" + q.g("aborreason") : "已审核通过"), "7", "u_res_main", s(l, "u_res_mainoid"));
            return ok(c.equals("4") ? "已驳回" : "审核通过");
        });
        on("pub/get_LvzhiList_1_1_0", q -> page(q, lzRows(q, l -> num(l, "isshare") == 1 && num(l, "isrecycle") == 0 && counted(l)), "dataList"));
        on("pub/set_Dianzan", q -> toggle(q, find("lvzhi", "u_res_mainoid", q.g("u_res_mainoid")), "_zan", q.i("runtype", 1) == 1, "点赞成功", "已取消点赞"));
        on("mst/set_LvzhiGongxiang", q -> {
            Map l = need("lvzhi", "u_res_mainoid", q.g("u_res_mainoid"), "履职记录不存在或已删除");
            if (!q.master()) return fail("无权操作");
            l.put("isrecycle", q.i("isrecycle", 1)); l.put("recycletime", now());
            return ok("已从共享空间删除");
        });

        // ---------- statistics and rankings
        on("pub/get_LvzhitongjiDB", q -> {
            String who = q.g("acceptdaibiaoid").isEmpty() ? q.uid() : q.g("acceptdaibiaoid");
            List<Map> rows = new ArrayList<>();
            int total = 0, i = 0;
            for (Map t : dic("CV_LzTypeDesc")) {
                int n = countLz(Collections.singleton(who), s(t, "codeid"));
                total += n; i++;
                rows.add(rec("codeid", t.get("codeid"), "codename", t.get("codename"), "lzsl", n, "orderno", i, "ordernoc", "" + i));
            }
            return R("lvzhiallsum", total, "lvzhilist", rows);
        });
        on("pub/get_StatisticalTablePersonC", q -> {
            String code = q.g("codeid");
            List<Map> rows = T("lvzhi").stream().filter(l -> counted(l) && tellerOf(l, q.g("acceptguid")) && (code.isEmpty() || code.equals("0") || code.equals(s(l, "typedesc"))))
                    .sorted(desc("sharetime")).map(l -> rec("title", l.get("title"), "typename", typeName(s(l, "typedesc")), "orgdept", s(st.user(s(l, "sys_createdby")), "orgname"),
                            "tjtime", s(l, "sharetime").length() >= 10 ? s(l, "sharetime").substring(0, 10) : s(l, "sharetime"))).collect(Collectors.toList());
            return R("dataTable", rows);
        });
        on("mst/get_StatisticalTableORGcase", this::orgTable);
        on("mst/get_StatisticalTableDIV", this::orgTable);
        on("usr/get_lvzhipaiming", this::dutyRank);
        on("mst/get_lvzhipaiming", this::dutyRank);
        on("usr/get_denglupaiming", this::loginRank);
        on("mst/get_denglupaiming", this::loginRank);
        on("pub/get_LoginList", q -> page(q, T("loginlog").stream().filter(l -> q.g("ucml_contactoid").equals(s(l, "ucml_contactoid")))
                .sorted(desc("logintime")).map(Store::out).collect(Collectors.toList()), "dataTable"));

        // ---------- members and member statistics
        on("mst/get_OrgListZH", q -> {
            List<Map> rows = new ArrayList<>();
            for (Map z : T("orgs")) {
                if (!"1".equals(s(z, "level"))) continue;
                List<Map> kids = T("orgs").stream().filter(o -> s(z, "ucml_organizeoid").equals(s(o, "parent"))).map(o -> rec("oid_jbz", o.get("ucml_organizeoid"),
                        "name_jbz", o.get("orgname"), "renshu_jbz", "" + membersOf(s(o, "ucml_organizeoid")).size())).collect(Collectors.toList());
                rows.add(rec("oid_zwh", z.get("ucml_organizeoid"), "name_zwh", z.get("orgname"), "renshu_zwh", "" + membersOf(s(z, "ucml_organizeoid")).size(),
                        "rowsCount", kids.size(), "dataTable", kids));
            }
            return page(q, rows, "dataList");
        });
        on("mst/get_RddbListDBXX", q -> {
            String org = q.g("acceptorgid"), rt = q.g("runtype");
            Predicate<Map> f = rt.equals("CW") ? p -> !s(p, "_cw").isEmpty() : rt.equals("TYJDY") ? p -> "1".equals(s(p, "isjdy"))
                    : p -> org.isEmpty() || org.equals(s(p, "ucml_organizeoid")) || org.equals(s(p, "ucml_divisionoid"));
            return page(q, st.members().stream().filter(f).map(this::redDbxx).collect(Collectors.toList()), "dataList");
        });
        on("mst/get_StandingCommitteeListDBXX", q -> {
            List<Map> rows = new ArrayList<>();
            for (Object role : list(st.settings().get("committeeRoles"))) {
                List<Map> us = st.members().stream().filter(p -> role.equals(p.get("_cw"))).map(this::redDbxx).collect(Collectors.toList());
                if (!us.isEmpty()) rows.add(rec("title", role, "numeber", "" + us.size(), "userlist", us));
            }
            return R("dataList", rows);
        });
        on("pub/get_RddbInfo", q -> {
            Map p = st.user(q.g("ucml_contactoid").isEmpty() ? q.uid() : q.g("ucml_contactoid"));
            if (p == null) return fail("未找到该委员");
            Map r = ok(""); r.putAll(out(p)); return r;
        });
        on("mst/get_RddbListDBXXbynameorphone", q -> page(q, st.members().stream().filter(p -> like(q.g("nameorphone"), p.get("personname"), p.get("mobilephone")))
                .map(this::redDbxx).collect(Collectors.toList()), "dataList"));
        on("mst/get_StatisticalType", q -> page(q, dic("wygc".equals(q.g("dic_from")) ? "StatisticalType_wygc" : "StatisticalType").stream()
                .map(d -> rec("statisticaltitle", d.get("codename"), "statisticalcode", d.get("codeid"))).collect(Collectors.toList()), "dataList"));
        on("mst/get_StatisticalList", q -> {
            List<Map> ms = st.members();
            List<Map> rows = new ArrayList<>();
            for (Map.Entry<String, Integer> e : Stats.count(ms, q.g("statisticalcode")).entrySet())
                rows.add(rec("statisticalname", e.getKey(), "statisticalvalue", "" + e.getValue(), "statisticalmemo", Stats.pct(e.getValue(), ms.size())));
            Map type = dicFind("StatisticalType", q.g("statisticalcode"));    // v1 heads the name column, v2 the count column
            return R("statisticaltitlev1", type == null ? "名称" : type.get("codename"), "statisticaltitlev2", "人数", "dataList", rows, "dataListdraw", rows);
        });
        on("mst/get_StatisticalListZH", q -> {
            List<Map> ms = membersOf(q.g("acceptorg"));
            if (ms.isEmpty()) ms = st.members();
            List<Map> groups = new ArrayList<>();
            for (Map d : dic("StatisticalType")) {
                String code = s(d, "codeid");
                if (code.equals("dbtj_90")) continue;
                List<Map> items = new ArrayList<>();
                Stats.count(ms, code).forEach((k, v) -> items.add(rec("statisticalname", k, "statisticalvalue", "" + v)));    // the group carries the title
                groups.add(rec("statisticaltitle", d.get("codename"), "statisticalcode", code, "dataListb", items));
            }
            return R("period", s(st.settings(), "period"), "sumtotal", "" + ms.size(), "dataList", groups);
        });
        on("mst/get_Statistical_WYGC", q -> {
            String code = q.g("statisticalcode"), parent = q.g("acceptguid");
            List<String> cats = new ArrayList<>(Stats.count(st.members(), code).keySet());
            List<Map> rows = new ArrayList<>();
            for (Map o : T("orgs")) {
                boolean top = parent.isEmpty() && "1".equals(s(o, "level")), sub = !parent.isEmpty() && parent.equals(s(o, "parent"));
                if (!top && !sub) continue;
                List<Map> ms = membersOf(s(o, "ucml_organizeoid"));
                Map<String, Integer> c = Stats.count(ms, code);
                List<String> cells = new ArrayList<>();
                for (String k : cats) { int n = c.getOrDefault(k, 0); cells.add("" + n); cells.add(Stats.pct(n, ms.size())); }
                cells.add("" + ms.size()); cells.add(ms.isEmpty() ? "0.0%" : "100%");
                rows.add(rec("objid", o.get("ucml_organizeoid"), "objname", o.get("orgname"), "objrowstring", String.join(",", cells), "havechild", top ? "1" : "0"));
            }
            cats.add("合计");
            return page(q, rows, "dataList", "datalevel", parent.isEmpty() ? "1" : "2", "colname", parent.isEmpty() ? "专委会" : "界别", "coltitle", String.join(",", cats));
        });

        // ---------- government online (网上议政)
        on("pub/get_XxydList", q -> page(q, T("xxyd").stream().filter(x -> eq(q.g("status"), x.get("status")) && eq(q.g("type"), x.get("typec")) && like(q.g("title"), x.get("title")))
                .sorted(desc("startdate")).map(x -> rec("mainoid", x.get("mainoid"), "title", x.get("title"), "typec", x.get("typec"), "ucml_divisionC", x.get("ucml_divisionC"),
                        "startdate", x.get("startdate"), "enddate", x.get("enddate"), "qunrenshu", "" + list(x.get("_members")).size())).collect(Collectors.toList()), "dataList"));
        on("pub/get_XxydInfo", q -> {
            Map x = need("xxyd", "mainoid", q.g("mainoid"), "议题不存在");
            Map r = ok(""); r.putAll(out(x)); r.remove("files");
            r.put("qunrenshu", "" + list(x.get("_members")).size()); r.put("fujianshu", "" + list(x.get("files")).size());
            r.put("isinhere", has(x, "_members", s(q.u, "rongyunid")) ? "1" : "0");
            return r;
        });
        on("pub/get_XxydPersonList", q -> {
            Map x = need("xxyd", "mainoid", q.g("mainoid"), "议题不存在");
            List<Map> rows = new ArrayList<>();
            for (Object rc : list(x.get("_members"))) {
                Map p = first(T("users"), u -> rc.equals(u.get("rongyunid")));
                if (p != null) rows.add(rec("ucml_contactoid", p.get("ucml_contactoid"), "personname", p.get("personname"), "mobilephone", p.get("mobilephone"),
                        "ucml_divisionC", p.get("orgname_rdjg"), "headportraitpath", p.get("headportraitpath"), "rongyunid", p.get("rongyunid")));
            }
            return page(q, rows, "dataList");
        });
        on("pub/get_XxydFujianList", q -> {
            Map x = find("xxyd", "mainoid", q.g("mainoid"));
            return x == null ? fail("议题不存在") : page(q, outAll(list(x.get("files"))), "dataList");
        });
        on("rcd/rcd_group_pullingroup", q -> {
            Map x = need("xxyd", "groupid", q.g("groupid"), "群组不存在");
            List<String> who = split(q.g("usernamelist"));
            if (who.isEmpty() || who.stream().anyMatch(w -> first(T("users"), u -> w.equals(s(u, "rongyunid"))) == null)) return fail("用户不存在");
            if ("3".equals(s(x, "status"))) return fail("议政已结束");
            for (String w : who) addTo(x, "_members", w);
            return ok("已加入群组");
        });

        // ---------- district news (区县动态)
        on("pub/get_QxdtList", q -> page(q, news(q, n -> "cv_qxdt".equals(s(n, "newstablename")) && (q.g("typedesc").equals("0") || eq(q.g("typedesc"), n.get("typedesc")))).stream()    // "0": no district picked
                .peek(n -> n.put("firstphoto", fullUrl(s(n, "firstphoto")))).collect(Collectors.toList()), "dataList"));
        on("pub/get_menu_qxdt", q -> page(q, dic("CV_city_state").stream().map(d -> rec("menutitle", d.get("codename"), "menuicon", base() + "upload/pic/icon.png",
                "markvalue", "" + T("news").stream().filter(n -> "cv_qxdt".equals(s(n, "newstablename")) && s(d, "codeid").equals(s(n, "typedesc"))).count(),
                "typedesc", d.get("codeid"))).collect(Collectors.toList()), "dataList"));

        // ---------- member help (委员帮) and app help
        on("pub/get_NewsListHelpEachOther", q -> page(q, T("help").stream().filter(h -> eq(q.g("typedesc"), h.get("helptype")) && like(q.g("title"), h.get("title")))
                .sorted(desc("fbrq")).map(h -> {
                    Map x = out(h); x.remove("files"); x.remove("comments"); x.remove("content");
                    x.put("ismine", q.uid().equals(s(h, "ucml_contactoid")) ? "1" : "0"); return x;
                }).collect(Collectors.toList()), "dataList"));
        on("pub/get_WeiYuanBangInfo", q -> {
            Map h = need("help", "u_help_mainoid", q.g("u_help_mainoid"), "帖子不存在");
            Map r = ok(""); r.putAll(out(h)); r.remove("files"); r.remove("comments");
            r.put("ismine", q.uid().equals(s(h, "ucml_contactoid")) ? "1" : "0");
            List<Map> cs = new ArrayList<>();
            for (Object o : list(h.get("comments"))) {
                Map c = out((Map) o), p = st.user(s(c, "ucml_contactoid"));
                c.put("personname", s(p, "personname")); c.put("headportraitpath", fullUrl(s(p, "headportraitpath")));    // HelpDetailFeedbackAdapter loads it as given
                c.put("ismine", q.uid().equals(s(c, "ucml_contactoid")) ? "1" : "0"); cs.add(c);
            }
            r.put("pinglunList", cs);
            return r;
        });
        on("pub/set_WeiyuanbangPinglun", q -> {
            Map h = need("help", "u_help_mainoid", q.g("u_help_mainoid"), "帖子不存在");
            if (!q.uid().equals(s(h, "ucml_contactoid"))) return fail("只能对自己发布的帖子进行反馈");
            if (q.g("commentcontent").isEmpty()) return fail("请填写内容");
            List cs = list(h.get("comments")); h.put("comments", cs);
            cs.add(rec("u_help_commenteroid", st.newId("C"), "ucml_contactoid", q.uid(), "fbsj", now().substring(0, 16), "commentcontent", q.g("commentcontent")));
            Map r = ok("提交成功"); r.put("intValue", cs.size()); return r;
        });
        on("pub/get_WYBfolderList", q -> {
            Map h = find("help", "u_help_mainoid", q.g("u_help_mainoid"));
            return h == null ? fail("帖子不存在") : page(q, outAll(list(h.get("files"))), "dataTable");
        });
        on("lgn/get_HelpList", q -> page(q, T("helpdoc").stream().map(h -> rec("u_help_ydoid", h.get("u_help_ydoid"), "title", h.get("title"), "issuetime", h.get("issuetime")))
                .collect(Collectors.toList()), "dataList"));
        on("lgn/get_HelpInfo", q -> {
            Map h = find("helpdoc", "u_help_ydoid", q.g("u_help_ydoid"));
            return h == null ? fail("暂无数据") : R("content", h.get("content"), "title", h.get("title"));
        });
        on("pub/get_WYPX_videoList", q -> page(q, T("videos").stream().filter(v -> eq(q.g("type"), v.get("type"))).sorted(desc("fbrq")).map(Store::out).collect(Collectors.toList()), "dataList"));

        // ---------- mine: profile and memos
        on("usr/set_weiyuanInfo", q -> {
            Map in;
            try { in = StubWebService.JSON.readValue(q.g("acceptUserInfo"), Map.class); } catch (Exception e) { return fail("资料格式错误"); }
            String id = s(in, "ucml_contactoid").isEmpty() ? q.uid() : s(in, "ucml_contactoid");
            Map p = st.user(id);
            if (p == null) return fail("未找到该委员");
            if (!id.equals(q.uid()) && !q.master()) return fail("只能修改本人资料");
            String m = s(in, "mobilephone");
            if (in.containsKey("mobilephone") && !m.matches("1\\d{10}")) return fail("手机号码格式不正确");
            for (String k : Arrays.asList("birthday", "homeaddress", "work_ph_num", "mobilephone", "postcode", "faxno", "unitandduty", "wechat", "con_email_addr", "zyjszc"))
                if (in.get(k) != null) p.put(k, s(in, k));
            String[][] codes = {{"codeid_sex", "sex", "SexType"}, {"codeid_nation", "lnation", "National"}, {"codeid_education", "education", "CV_Education"},
                    {"codeid_education_xw", "education_xw", "CV_Education_Xw"}, {"codeid_quxian", "quxian", "u_organize"}};
            for (String[] c : codes) {
                Map d = dicFind(c[2], s(in, c[0]));
                if (d != null) { p.put(c[0], s(in, c[0])); p.put(c[1], s(d, "codename")); }
            }
            return ok("保存成功");
        });
        on("pub/get_LetterList", q -> page(q, T("letters").stream().filter(l -> q.uid().equals(s(l, "user"))).sorted(desc("edittimec")).map(Store::out).collect(Collectors.toList()), "dataTable"));
        on("pub/get_LetterInfo", q -> {
            Map l = first(T("letters"), x -> q.g("Letteroid").equals(s(x, "letteroid")) && q.uid().equals(s(x, "user")));
            if (l == null) return fail("备忘录不存在");
            Map r = ok(""); r.putAll(out(l)); return r;
        });
        on("pub/set_Letter", q -> {
            if (q.g("Lettercontext").isEmpty()) return fail("请填写备忘内容");
            Map l = first(T("letters"), x -> q.g("Letteroid").equals(s(x, "letteroid")) && q.uid().equals(s(x, "user")));
            if (l == null && !q.g("Letteroid").isEmpty()) return fail("备忘录不存在");
            if (l == null) T("letters").add(l = rec("letteroid", st.newId("M"), "user", q.uid()));
            l.put("lettercontext", q.g("Lettercontext")); l.put("edittimec", now().substring(0, 16));
            return ok("保存成功");
        });
        on("pub/set_LetterDelete", q -> {
            Map l = first(T("letters"), x -> q.g("Letteroid").equals(s(x, "letteroid")) && q.uid().equals(s(x, "user")));
            if (l == null) return fail("备忘录不存在");
            T("letters").remove(l); return ok("删除成功");
        });

        // ---------- proposals (提案, interface_TiAn)
        on("tian/get_firstPageInfo", q -> {
            Map u = st.user(q.g("user_guid"));
            if (u == null || !token(u).equals(q.g("logintoken"))) return fail("登录已失效，请重新登录");
            List<Map> mine = T("tian").stream().filter(t -> !"1".equals(s(u, "usertype")) || q.g("user_guid").equals(s(t, "writer")) || split(s(t, "secondedPerson")).contains(q.g("user_guid")))
                    .collect(Collectors.toList());
            Function<String, String> n = c -> "" + mine.stream().filter(t -> c.equals(s(t, "status"))).count();
            return R("data", rec("allNum", "" + mine.size(), "waitHandleNum", n.apply("1"), "filingNum", n.apply("2"), "completedNum", n.apply("4")));
        });
        on("tian/get_TiAnList", q -> {
            String me = q.g("user_guid"), type = q.g("type");
            if (st.user(me) == null) return fail("用户不存在");
            return R("dataList", T("tian").stream().filter(t -> (type.equals("1") ? me.equals(s(t, "writer")) : type.equals("3") ? split(s(t, "secondedPerson")).contains(me)
                    : !type.equals("4") || !"1".equals(s(t, "isImportId"))) && eq(q.g("status"), t.get("status")) && like(q.g("title"), t.get("title"), t.get("themeWord")))
                    .map(t -> rec("proposalId", t.get("proposalId"), "title", t.get("title"), "numId", t.get("numId"), "state", s(dicFind("Bill_status", s(t, "status")), "codename"),
                            "themeWord", t.get("themeWord"), "personCharge", t.get("personCharge"), "isImport", t.get("isImport"), "isImportId", t.get("isImportId")))
                    .collect(Collectors.toList()));
        });
        on("tian/get_codelist", q -> R("data", dic(q.g("type").isEmpty() ? "Bill_status" : q.g("type")).stream().map(d -> rec("k", d.get("codeid"), "val", d.get("codename"))).collect(Collectors.toList())));
        on("tian/get_TiAnDetails", q -> {
            Map t = need("tian", "proposalId", q.g("billid"), "提案不存在");
            Map d = rec();
            for (String k : Arrays.asList("title", "replyType", "isOpen", "source", "themeWord", "personCharge", "isImport", "importType", "isExcellent")) d.put(k, s(t, k));
            if ("1".equals(s(t, "isImportId"))) d.put("isImport", ""); // not a key proposal: the app then shows 否
            d.put("writer", s(st.user(s(t, "writer")), "personname"));
            d.put("secondedPerson", split(s(t, "secondedPerson")).stream().map(i -> s(st.user(i), "personname")).collect(Collectors.joining("、")));
            d.put("isSeconded", split(s(t, "secondedPerson")).contains(q.g("user_guid")) ? "是" : "否");
            return R("data", d);
        });
        on("tian/get_TiAnInfo_info", q -> {
            Map t = find("tian", "proposalId", q.g("billid"));
            return t == null ? fail("提案不存在") : R("data", rec("background", t.get("background"), "reason", t.get("reason"), "proposal", t.get("proposal"),
                    "enclosure", outAll(list(t.get("enclosure")))));
        });
    }

    // ================================================================= helpers tied to the data

    String base() { return s(st.settings(), "base").isEmpty() ? "http://zx.server.example/" : s(st.settings(), "base"); }
    String fullUrl(String path) { return path.isEmpty() || path.startsWith("http") ? path : base() + "upload/" + path; }
    List<Map> dic(String id) { Object d = map(st.db.get("dic")).get(id); return d == null ? new ArrayList<>() : (List<Map>) d; }
    Map dicFind(String id, String code) { return code.isEmpty() ? null : first(dic(id), d -> code.equals(s(d, "codeid"))); }

    Map dicItem(Map d) {
        Map r = rec("codeid", d.get("codeid"), "codename", d.get("codename"), "dictype", s(d, "dictype"));
        List kids = d.get("childdataList") == null ? new ArrayList<>() : outAll(list(d.get("childdataList")));
        r.put("childrowscount", kids.size()); r.put("childdataList", kids);
        return r;
    }

    /** A duty-record type or sub-type ({codeid, codename, from}). */
    Map lzType(String code) {
        for (Map d : dic("CV_LzTypeDesc")) {
            if (code.equals(s(d, "codeid"))) return d;
            for (Object c : list(d.get("childdataList")))
                if (code.equals(s((Map) c, "childcodeid"))) return rec("codeid", code, "codename", s((Map) c, "childcodename"), "from", s(d, "from"));
        }
        return null;
    }

    String typeName(String code) { Map t = lzType(code); return s(t, "codename"); }

    List<Map> membersOf(String org) {
        return st.members().stream().filter(p -> !org.isEmpty() && (org.equals(s(p, "ucml_organizeoid")) || org.equals(s(p, "ucml_divisionoid")))).collect(Collectors.toList());
    }

    Map redDbxx(Map p) {
        Map r = rec();
        for (String k : Arrays.asList("ucml_contactoid", "ucml_divisionoid", "ucml_organizeoid", "personname", "mobilephone", "orgname_dbt", "orgname_rdjg",
                "headportraitpath", "rongyunid", "isjdy", "iszjr")) r.put(k, s(p, k));
        r.put("issignin", 0);
        return r;
    }

    void addAlert(String user, String title, String type, String tab, String infoid) {
        T("alerts").add(rec("intid", st.newId("A"), "user", user, "alerttitle", title, "alerttabname", tab, "alertinfoid", infoid, "alertcount", "1",
                "alerttype", type, "cdatec", now().substring(0, 16), "isreaded", "0", "alertsource", "政协办公厅"));
    }

    Map toggle(Req q, Map target, String field, boolean on, String msgOn, String msgOff) {
        if (target == null) return fail("内容不存在或已删除");
        if (on) addTo(target, field, q.uid()); else list(target.get(field)).remove(q.uid());
        Map r = ok(on ? msgOn : msgOff); r.put("intValue", list(target.get(field)).size()); return r;
    }

    // ---------- news
    boolean visible(Req q, Map n) { return q.master() || ("2".equals(s(n, "condition")) && "1".equals(s(n, "isgongkai"))) || q.uid().equals(s(n, "sys_createdby")); }

    List<Map> news(Req q, Predicate<Map> f) {
        return T("news").stream().filter(n -> f.test(n) && visible(q, n)).sorted(desc("issuetime")).map(n -> newsItem(q, n)).collect(Collectors.toList());
    }

    Map newsItem(Req q, Map n) {
        Map r = out(n); r.remove("files");
        String me = q.uid();
        r.put("tableName", s(n, "newstablename"));
        r.put("iscollect", has(n, "_collect", me) ? 1 : 0); r.put("iszan", has(n, "_zan", me) ? 1 : 0);
        r.put("collectsum", list(n.get("_collect")).size()); r.put("sumzan", list(n.get("_zan")).size());
        r.put("isreaded", has(n, "_read", me) ? "1" : "0");
        r.put("iscreater", me.equals(s(n, "sys_createdby")) ? "1" : "0");
        r.put("ismaster", q.master() ? "1" : "0"); r.put("ismastergongkai", q.master() ? "1" : "0");
        return r;
    }

    Object newsDetail(Req q, String id) {
        Map n = find("news", "newsmainoid", id);
        if (n == null || !visible(q, n)) return fail("内容不存在或已删除");
        n.put("visittimes", num(n, "visittimes") + 1);
        addTo(n, "_read", q.uid());
        Map r = ok(""); r.putAll(newsItem(q, n));
        r.put("foldersum", list(n.get("files")).size()); r.put("sumpling", 0);
        return r;
    }

    Object wenjuan(Req q) {
        Map w = need("wenjuan", "newsmainoid", q.g("newsmainoid"), "问卷不存在");
        Map mine = first(T("answers"), a -> s(a, "wenjuanoid").equals(s(w, "newsmainoid")) && s(a, "user").equals(q.uid()));
        List<Map> all = T("answers").stream().filter(a -> s(a, "wenjuanoid").equals(s(w, "newsmainoid"))).collect(Collectors.toList());
        List<Map> qs = new ArrayList<>();
        for (Object o : list(w.get("question"))) {
            Map qu = (Map) o, my = mine == null ? null : (Map) first(list(mine.get("answers")), a -> s((Map) a, "questionid").equals(s(qu, "id")));
            List<Map> opts = new ArrayList<>();
            for (Object p : list(qu.get("optionList"))) {
                Map op = out((Map) p);
                long n = all.stream().filter(a -> list(a.get("answers")).stream().anyMatch(x -> s((Map) x, "questionid").equals(s(qu, "id"))
                        && split(s((Map) x, "optionlist")).contains(s(op, "id")))).count();
                op.put("sumTP", "" + n);
                op.put("isSelected", my != null && split(s(my, "optionlist")).contains(s(op, "id")) ? "1" : "0");
                opts.add(op);
            }
            qs.add(rec("id", qu.get("id"), "type", qu.get("type"), "content", qu.get("content"), "maxSelect", s(qu, "maxSelect"),
                    "answerContent", my == null ? "" : s(my, "answertext"), "currSelectNum", 0, "optionList", opts));
        }
        return R("title", w.get("title"), "department", w.get("department"), "endTime", w.get("endTime"), "isAnswer", mine == null ? 0 : 1,
                "isInTime", inTime(w) ? 1 : 0, "question", qs);
    }

    boolean inTime(Map w) { String n = now(); return n.compareTo(s(w, "startTime")) >= 0 && n.compareTo(s(w, "endTime")) <= 0; }

    // ---------- activities
    String hdFrom(Map h) { return s(dicFind("CV_HdTypeDesc", s(h, "typedesc")), "from"); }

    /** "3" open / under way, "4" ended (a stored "3" turns "4" once the end time has passed). */
    String cond(Map h) { return "3".equals(s(h, "condition")) && now().substring(0, 16).compareTo(s(h, "endtime")) > 0 ? "4" : s(h, "condition"); }

    /** "0" not started, "1" under way, "2" ended. */
    String xianshizt(Map h) {
        String n = now().substring(0, 16);
        return n.compareTo(s(h, "starttime")) < 0 ? "0" : n.compareTo(s(h, "endtime")) <= 0 ? "1" : "2";
    }

    Map att(Map h, String uid) { return (Map) first(list(h.get("_att")), a -> uid.equals(s((Map) a, "id"))); }

    /** People of one status: 0 invited, 1 no reply, 2 signed up, 3 on leave, 4 expected, 5 signed in, 6 expected but not signed in. */
    List<Map> attendees(Map h, int t) {
        List<Map> r = new ArrayList<>();
        for (Object o : list(h.get("_att"))) {
            Map a = (Map) o; String bm = s(a, "bm"); boolean qd = "1".equals(s(a, "qd"));
            if (t == 0 || (t == 1 && bm.equals("1")) || (t == 2 && bm.equals("2")) || (t == 3 && bm.equals("3")) || (t == 4 && !bm.equals("3"))
                    || (t == 5 && qd) || (t == 6 && !bm.equals("3") && !qd)) r.add(a);
        }
        return r;
    }

    int signRank(Map h, String uid) {
        List<Map> signed = attendees(h, 5);
        signed.sort(Comparator.comparing(a -> s(a, "qdtime")));
        for (int i = 0; i < signed.size(); i++) if (uid.equals(s(signed.get(i), "id"))) return i + 1;
        return 0;
    }

    Map sign(Map r, String result, Map h, int rank, Map p) {
        r.put("missionresult", result); r.put("missionresultstring", r.get("msg"));
        r.put("title", s(h, "title")); r.put("starttime", s(h, "starttime"));
        r.put("allsumattended", h == null ? "0" : "" + attendees(h, 5).size()); r.put("qiandaopaiming", rank == 0 ? "" : "" + rank);
        r.put("qiandaoweiyuan", s(p, "personname"));
        return r;
    }

    Object hdList(Req q, boolean member) {
        String from = q.g("dic_from"), cond = member ? ("1".equals(q.g("qiandaoqingkuang")) ? "3" : "") : q.g("condition");
        List<Map> rows = new ArrayList<>();
        for (Map h : T("huodong")) {
            if (member && att(h, q.uid()) == null) continue;
            if (!from.isEmpty() && !from.startsWith("hdgl_a") && !from.equals(hdFrom(h))) continue;
            if (!eq(q.g("typedesc"), h.get("typedesc")) || !like(q.g("title"), h.get("title")) || !(cond.isEmpty() || split(cond).contains(cond(h)))) continue;
            if (!q.g("starttime").isEmpty() && s(h, "starttime").compareTo(q.g("starttime")) < 0) continue;
            if (!q.g("endtime").isEmpty() && s(h, "starttime").compareTo(q.g("endtime")) > 0) continue;
            rows.add(hdItem(q, h));
        }
        if (from.equals("hdgl_all") && cond.isEmpty() && q.g("typedesc").isEmpty())   // duty records waiting for the user (LZ rows)
            for (Map l : T("lvzhi"))
                if ((member ? has(l, "_att", q.uid()) : "2".equals(s(l, "condition"))) && like(q.g("title"), l.get("title"))) rows.add(lzAsHd(q, l));
        rows.sort(desc("starttime"));
        return page(q, rows, "dataList", "totalCount", rows.size());
    }

    Map hdItem(Req q, Map h) {
        Map a = att(h, q.uid());
        return rec("u_activity_mainoid", h.get("u_activity_mainoid"), "title", h.get("title"), "starttime", h.get("starttime"), "orgdept", h.get("orgdept"),
                "typedesc", h.get("typedesc"), "condition", cond(h), "dictype", "HD", "sys_createdby", h.get("sys_createdby"), "managerlogo", q.master() ? "1" : "0",
                "xianshizt", xianshizt(h), "zhuanweihuiname", h.get("orgdept"), "isbaoming", a == null ? "" : s(a, "bm"), "isqiandao", a == null ? "0" : s(a, "qd"));
    }

    Map hdDetail(Req q, Map h) {
        Map r = ok(""), a = att(h, q.uid());
        r.putAll(out(h)); r.remove("fujian");
        r.put("typedesczw", s(dicFind("CV_HdTypeDesc", s(h, "typedesc")), "codename"));
        r.put("condition", cond(h)); r.put("xianshizt", xianshizt(h)); r.put("qrcode", "qrcode/hd/" + s(h, "u_activity_mainoid") + ".png");
        r.put("isbaoming", a == null ? "" : s(a, "bm")); r.put("isqiandao", a == null ? "0" : s(a, "qd"));
        r.put("qiandaopaiming", a == null ? "" : "" + signRank(h, q.uid())); r.put("managerlogo", q.master() ? "1" : "0");
        r.put("attendeesum", "" + attendees(h, 0).size()); r.put("allsumattendee", "" + attendees(h, 4).size());
        r.put("allsumattended", "" + attendees(h, 5).size()); r.put("allsumattendout", "" + attendees(h, 6).size());
        r.put("allsumattendyqr", "" + attendees(h, 2).size()); r.put("allsumattendeqj", "" + attendees(h, 3).size());
        r.put("allsumattendewxy", "" + attendees(h, 1).size());
        return r;
    }

    // ---------- duty records
    static final Map<String, String> LZ_STATE = Map.of("1", "草稿", "2", "待审核", "3", "已通过", "4", "已驳回", "5", "已采用", "6", "退回修改", "7", "已办结", "8", "待补充");
    boolean editable(Map l) { return Arrays.asList("1", "4", "6", "8").contains(s(l, "condition")); }
    boolean counted(Map l) { return "2".equals(s(l, "condition")) || "3".equals(s(l, "condition")); }
    boolean tellerOf(Map l, String uid) { return uid.equals(s(l, "sys_createdby")) || split(s(l, "telleroid")).contains(uid); }
    boolean involved(Map l, String uid) { return tellerOf(l, uid) || has(l, "_att", uid); }

    int countLz(Collection<String> who, String type) {
        return (int) T("lvzhi").stream().filter(l -> counted(l) && who.stream().anyMatch(w -> tellerOf(l, w)) && (type == null || type.equals(s(l, "typedesc")))).count();
    }

    boolean lzFilter(Req q, Map l) {
        String from = q.g("dic_from");
        if (!from.isEmpty() && !from.equals("xzlz") && !from.equals(s(lzType(s(l, "typedesc")), "from"))) return false;
        return eq(q.g("typedesc"), l.get("typedesc")) && eq(q.g("childtypedesc"), l.get("typedescchild")) && eq(q.g("condition"), l.get("condition"))
                && like(q.g("title"), l.get("title"), l.get("content")) && inRange(q, s(l, "sharetime"));
    }

    List<Map> lzRows(Req q, Predicate<Map> f) {
        return T("lvzhi").stream().filter(l -> f.test(l) && lzFilter(q, l)).sorted(desc("sharetime")).map(l -> lzItem(q, l)).collect(Collectors.toList());
    }

    Map lzItem(Req q, Map l) {
        Map r = out(l), c = st.user(s(l, "sys_createdby"));
        r.remove("folderlist");
        List<String> tellers = split(s(l, "telleroid"));
        r.put("teller", tellers.stream().map(i -> s(st.user(i), "personname")).collect(Collectors.joining("、")));
        r.put("typedescz", typeName(s(l, "typedesc"))); r.put("typedescchildz", typeName(s(l, "typedescchild")));
        r.put("conditionz", LZ_STATE.getOrDefault(s(l, "condition"), "")); r.put("createrrealname", s(c, "personname"));
        r.put("headportraitpath", s(c, "headportraitpath")); r.put("organizername", s(c, "orgname")); r.put("organizeroid", s(c, "ucml_organizeoid"));
        r.put("zhuanweihuiname", s(c, "orgname_rdjg")); r.put("sys_division", s(c, "ucml_divisionoid")); r.put("sys_org", s(c, "ucml_organizeoid"));
        r.put("sumzan", list(l.get("_zan")).size()); r.put("iszan", has(l, "_zan", q.uid()) ? 1 : 0); r.put("sumpling", 0);
        r.put("managerlogo", q.master() ? "1" : "0"); r.putIfAbsent("recycletime", ""); r.putIfAbsent("u_sys_periodoid", "");
        List<Map> img = new ArrayList<>();
        for (Object o : list(l.get("folderlist")))
            if ("1".equals(s((Map) o, "foldertype"))) img.add(rec("folderpath", s((Map) o, "folderpath"), "u_res_photooid", s(l, "u_res_mainoid") + "_" + img.size()));
        r.put("imglist", img);
        return r;
    }

    Map lzDetail(Req q, Map l) {
        Map r = ok(""); r.putAll(lzItem(q, l));
        r.put("folderlist", outAll(list(l.get("folderlist"))));
        List<Map> att = new ArrayList<>();
        for (Object id : list(l.get("_att"))) {
            Map p = st.user(String.valueOf(id));
            if (p != null) att.add(rec("participationeroid", id, "personname", p.get("personname"), "orgid", p.get("ucml_organizeoid"), "orgname", p.get("orgname")));
        }
        r.put("attendelist", att);
        Map c = st.user(s(l, "sys_createdby")), t = st.user(split(s(l, "telleroid")).stream().findFirst().orElse(""));
        r.put("createrphone", s(c, "mobilephone")); r.put("mobilephone", s(t == null ? c : t, "mobilephone"));
        r.put("teller_division", s(t, "orgname_rdjg")); r.put("teller_org", s(t, "orgname"));
        return r;
    }

    Object lzSave(Req q, Map l) {
        if (q.g("title").isEmpty()) return fail("请填写标题");
        Map type = lzType(q.g("typedesc"));
        if (type == null) return fail("请选择履职类型");
        String c = q.g("condition").isEmpty() ? "2" : q.g("condition");
        if (!c.equals("1") && !c.equals("2")) return fail("状态参数错误");
        List<String> tellers = split(q.g("telleroid"));
        if (tellers.isEmpty()) tellers = Collections.singletonList(q.uid());
        for (String t : tellers) if (st.user(t) == null) return fail("发言人不存在");
        boolean fresh = l == null;
        if (fresh) {
            l = rec("u_res_mainoid", st.newId("LZ"), "sys_createdby", q.uid(), "isshare", 1, "isrecycle", 0, "praise", 0, "_zan", new ArrayList<>(), "aborreason", "", "audittime", "");
            T("lvzhi").add(0, l);
        }
        l.put("title", q.g("title")); l.put("typedesc", q.g("typedesc")); l.put("typedescchild", q.g("typedescchild"));
        l.put("telleroid", String.join(",", tellers)); l.put("sharetime", q.g("sharetime").isEmpty() ? today() : q.g("sharetime"));
        l.put("content", q.g("content")); l.put("memo", q.g("memo")); l.put("condition", c);
        l.put("_att", new ArrayList<>(split(q.g("attendelist"))));
        List<Map> files = new ArrayList<>();
        for (Object o : list(l.get("folderlist"))) if (!"1".equals(s((Map) o, "foldertype"))) files.add((Map) o);
        for (String p : split(q.g("imagelist"))) files.add(rec("folderpath", p, "foldertype", "1", "foldername", p.substring(p.lastIndexOf('/') + 1)));
        l.put("folderlist", files);
        return ok(c.equals("1") ? "保存成功" : "提交成功，等待审核");
    }

    Map lzAsHd(Req q, Map l) {
        Map c = st.user(s(l, "sys_createdby"));
        return rec("u_activity_mainoid", l.get("u_res_mainoid"), "title", l.get("title"), "starttime", l.get("sharetime"), "orgdept", s(c, "orgname"),
                "typedesc", typeName(s(l, "typedesc")), "condition", l.get("condition"), "dictype", "LZ", "sys_createdby", l.get("sys_createdby"),
                "managerlogo", q.master() ? "1" : "0", "xianshizt", LZ_STATE.getOrDefault(s(l, "condition"), ""), "zhuanweihuiname", s(c, "orgname_rdjg"),
                "isbaoming", "", "isqiandao", "");
    }

    // ---------- statistics
    int score(String uid) {
        int n = countLz(Collections.singleton(uid), null);
        for (Map h : T("huodong")) { Map a = att(h, uid); if (a != null && "1".equals(s(a, "qd"))) n++; }
        return n;
    }

    int logins(String uid) { return (int) T("loginlog").stream().filter(l -> uid.equals(s(l, "ucml_contactoid"))).count(); }

    /** Members ordered by a score, best first, ties by id. */
    List<Map> ranked(Function<String, Integer> f) {
        List<Map> ms = new ArrayList<>(st.members());
        ms.sort(Comparator.comparing((Map p) -> -f.apply(s(p, "ucml_useroid"))).thenComparing(p -> s(p, "ucml_useroid")));
        return ms;
    }

    int rankOf(List<Map> ranked, String uid) {
        for (int i = 0; i < ranked.size(); i++) if (uid.equals(s(ranked.get(i), "ucml_useroid"))) return i + 1;
        return 0;
    }

    Object homeNum(Req q) {
        String me = q.uid();
        if (!q.master()) {
            int lz = countLz(Collections.singleton(me), null);
            int open = (int) T("huodong").stream().filter(h -> att(h, me) != null && "3".equals(cond(h)) && !"1".equals(s(att(h, me), "qd"))).count();
            return R("lvzhisum", lz, "huodongsum", open, "lvzhiallsum", score(me), "lvzhipaiming", rankOf(ranked(this::score), me), "denglupaiming", rankOf(ranked(this::logins), me));
        }
        int pending = (int) T("lvzhi").stream().filter(l -> "2".equals(s(l, "condition"))).count();
        int running = (int) T("huodong").stream().filter(h -> "3".equals(cond(h))).count();
        int all = st.members().stream().mapToInt(p -> score(s(p, "ucml_useroid"))).sum();
        return R("lvzhisum", (int) T("lvzhi").stream().filter(this::counted).count(), "huodongsum", pending + running, "lvzhiallsum", all,
                "lvzhipaiming", st.members().size(), "denglupaiming", T("loginlog").size());
    }

    Object dutyRank(Req q) {
        List<Map> ms = ranked(this::score), rows = new ArrayList<>();
        for (int i = 0; i < ms.size(); i++) {
            Map p = ms.get(i); int sc = score(s(p, "ucml_useroid"));
            rows.add(rec("intpx", i + 1, "lvzhiallsum", sc, "lvzhiallpaixu", i + 1, "ucml_contactoid", p.get("ucml_contactoid"), "personname", p.get("personname"),
                    "ucml_organizeoid", p.get("ucml_organizeoid"), "ucml_divisionoid", p.get("ucml_divisionoid"), "headportraitpath", p.get("headportraitpath"), "orgnamedbt", p.get("orgname_dbt")));
        }
        String me = q.uid();
        return page(q, rows, "dataTable", "lvzhisum", countLz(Collections.singleton(me), null), "huodongsum", score(me) - countLz(Collections.singleton(me), null),
                "lvzhiallsum", score(me), "lvzhipaiming", rankOf(ms, me));
    }

    Object loginRank(Req q) {
        List<Map> ms = ranked(this::logins), rows = new ArrayList<>();
        for (int i = 0; i < ms.size(); i++) {
            Map p = ms.get(i);
            rows.add(rec("ucml_contactoid", p.get("ucml_contactoid"), "personname", p.get("personname"), "lvzhiallpaixu", i + 1, "orgname_dbt", p.get("orgname_dbt"),
                    "headportraitpath", p.get("headportraitpath"), "lvzhiallsum", logins(s(p, "ucml_useroid")), "intpx", i + 1));
        }
        return page(q, rows, "dataTable", "dengluallsum", logins(q.uid()), "denglupaiming", rankOf(ms, q.uid()));
    }

    /** Duty counts per type: "" → committees (level 1), a committee → its sectors (2), a sector → its members (3), a member → one row (4). */
    Object orgTable(Req q) {
        String id = q.g("acceptguid");
        Map org = id.isEmpty() ? null : find("orgs", "ucml_organizeoid", id);
        List<Object[]> rows = new ArrayList<>();   // {objid, objname, people}
        String level;
        if (id.isEmpty() || org != null) {
            level = id.isEmpty() ? "1" : "1".equals(s(org, "level")) ? "2" : "3";
            if (level.equals("3")) for (Map p : membersOf(id)) rows.add(new Object[]{s(p, "ucml_useroid"), s(p, "personname"), Collections.singletonList(s(p, "ucml_useroid"))});
            else for (Map o : T("orgs"))
                if (level.equals("1") ? "1".equals(s(o, "level")) : id.equals(s(o, "parent")))
                    rows.add(new Object[]{s(o, "ucml_organizeoid"), s(o, "orgname"), membersOf(s(o, "ucml_organizeoid")).stream().map(p -> s(p, "ucml_useroid")).collect(Collectors.toList())});
        } else {
            Map p = st.user(id);
            if (p == null) return fail("未找到统计对象");
            level = "4";
            rows.add(new Object[]{id, s(p, "personname"), Collections.singletonList(id)});
        }
        List<String> titles = new ArrayList<>();
        for (Map t : dic("CV_LzTypeDesc")) titles.add(s(t, "codename"));
        titles.add("合计");
        List<Map> out = new ArrayList<>();
        for (Object[] r : rows) {
            List<String> cells = new ArrayList<>();
            for (Map t : dic("CV_LzTypeDesc")) cells.add("" + countLz((List<String>) r[2], s(t, "codeid")));
            cells.add("" + countLz((List<String>) r[2], null));
            out.add(rec("objid", r[0], "objname", r[1], "objrowstring", String.join(",", cells)));
        }
        return R("coltitle", String.join(",", titles), "datalevel", level, "dataList", out);
    }
}
