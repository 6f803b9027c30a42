// Backend stand-in for the app's server: every endpoint the app calls, each reply computed from the request and the state.
package backend;

import backend.BackendServer.Fail;
import backend.BackendServer.Handler;
import backend.BackendServer.Req;
import backend.Store.*;
import com.google.gson.Gson;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.TimeUnit;

/**
 * Binds each endpoint path, in lower case, to a handler in register(), which must run before on()
 * is used. Every handler rejects a bad request by throwing Fail with a code and message, and
 * otherwise replies with ok() and nested maps. All handlers read and change the shared Store:
 * accounts and their tokens, search-pack counts, orders, notes, comments, favourites and practice
 * sessions keyed by sid. A session is opened for a menu and an object id: 1 is daily practice, 3 a
 * chapter, 4 a bank, and 11 to 13 the wrong, favourite and note records. It collects answers, and
 * its results are given only after it is submitted as over and the matching random value is sent.
 */
class Api {

    private static final String A = "/appcode/", T = "/appcode_tiku/";
    private final Store st;
    private Map<String, Handler> routes;

    Api(Store st) { this.st = st; }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, Object> ok(String message, Object data) { return BackendServer.envelope(0, message, data); }

    static Map<String, Object> ok(Object data) { return ok("成功", data); }

    static Map<String, Object> paged(List<?> rows, int page, int size) {
        int from = Math.min(Math.max(page, 1) * size - size, rows.size());
        return m("Totalcnt", rows.size(), "TotalPage", (rows.size() + size - 1) / size,
                "DataList", new ArrayList<>(rows.subList(from, Math.min(from + size, rows.size()))));
    }

    static <T> List<T> newest(List<T> l) {
        List<T> c = new ArrayList<>(l);
        Collections.reverse(c);
        return c;
    }

    private void on(String path, Handler h) { routes.put(path.toLowerCase(), h); }

    private Account user(Req r) {
        Account a = st.tokens.get(r.s("token"));
        if (a == null) throw new Fail(2, "请先登录");
        return a;
    }

    private Question question(int tid) {
        Question q = st.questions.get(tid);
        if (q == null) throw new Fail(1, "试题不存在");
        return q;
    }

    private Session session(Req r, Account a) {
        Session s = st.sessions.get(r.i("sid"));
        if (s == null || s.uid != a.uid) throw new Fail(1, "试卷不存在");
        return s;
    }

    private static List<String> answers(String json) {
        if (json.isEmpty()) return new ArrayList<>();
        String[] a = new Gson().fromJson(json, String[].class);
        List<String> l = new ArrayList<>();
        for (String s : a) l.add(s == null ? "" : s.trim());
        return l;
    }

    private static String typeName(int t) {
        return t == 1 ? "单选题" : t == 4 ? "多选题" : t == 5 ? "判断题" : t == 2 ? "简答题" : "填空题";
    }

    private static String letter(int i) { return String.valueOf((char) ('A' + i)); }

    private static String html(Question q) {
        StringBuilder b = new StringBuilder(q.content);
        for (int i = 0; i < q.options.size(); i++) b.append("<br/>").append(letter(i)).append(". ").append(q.options.get(i));
        return b.toString();
    }

    private static String shown(Question q) { return q.Ttype == 5 ? ("0".equals(q.answer) ? "错" : "对") : q.answer; }

    private static List<List<Map<String, Object>>> options(Question q, String typeKey) {
        List<List<Map<String, Object>>> l = new ArrayList<>();
        List<Map<String, Object>> o = new ArrayList<>();
        if (q.Ttype == 5) {
            o.add(m("option", "1", "content", "对", "selected", false, typeKey, 0));
            o.add(m("option", "0", "content", "错", "selected", false, typeKey, 0));
        } else if (q.Ttype == 1 || q.Ttype == 4) {
            for (int i = 0; i < q.options.size(); i++) o.add(m("option", letter(i), "content", q.options.get(i), "selected", false, typeKey, 0));
        }
        if (!o.isEmpty()) l.add(o);
        return l;
    }

    private Map<String, Object> share(Req r, Question q, Map<String, Object> row) {
        row.put("ShareTitle", "题库助手：" + typeName(q.Ttype));
        row.put("ShareContent", q.content);
        row.put("ShareUrl", r.base + "/share/question/" + q.tid);
        return row;
    }

    private Map<String, Object> login(Account a) {
        return m("token", st.issueToken(a), "eid", a.eid, "ExamName", st.examName(a.eid), "uid", "" + a.uid,
                "username", a.username, "userimg", "");
    }

    private double score(Question q, String keyword) {
        String k = norm(keyword), c = norm(q.content + String.join("", q.options));
        if (k.isEmpty()) return 0;
        if (c.contains(k)) return 1;
        int n = 0, hit = 0;
        for (int i = 0; i + 2 <= k.length(); i++, n++) if (c.contains(k.substring(i, i + 2))) hit++;
        return n == 0 ? 0 : (double) hit / n;
    }

    private static String norm(String s) {
        StringBuilder b = new StringBuilder();
        for (char ch : s.toLowerCase().toCharArray()) if (Character.isLetterOrDigit(ch)) b.append(ch);
        return b.toString();
    }

    private List<Question> search(String keyword, int eid, double min) {
        List<Question> l = new ArrayList<>();
        for (Question q : st.questions.values()) if ((eid <= 0 || st.eidOf(q) == eid) && score(q, keyword) >= min) l.add(q);
        l.sort((x, y) -> Double.compare(score(y, keyword), score(x, keyword)));
        return l;
    }

    private static String mark(String text, String keyword) {
        return keyword.isEmpty() ? text : text.replace(keyword, "<font color='#FF0000'>" + keyword + "</font>");
    }

    private Map<String, Object> packState(Account a) {
        return a.packLeft > 0 ? m("state", 0, "hint", "剩余搜题次数" + a.packLeft + "次", "stnum", "" + a.packLeft)
                : m("state", 1, "hint", "搜题包次数余额不足", "stnum", "0");
    }

    private void usePack(Account a, String usage) {
        if (a.packLeft <= 0) throw new Fail(a.packBought ? 7 : 4, "搜题包次数余额不足");
        a.packLeft--;
        a.uses.add(new String[]{usage, Store.now(), "-1"});
    }

    private Map<String, Object> stats(Account a) {
        return m("time", "" + a.days.size(), "answer", "" + a.answered,
                "accuracy", (a.answered == 0 ? 0 : a.right * 100 / a.answered) + "%");
    }

    private Map<String, Object> payReply(Order o, boolean wx) {
        // The payment fields are fixed values and the sign is a hex hash of the trade number, not
        // a signature made with a merchant key as WeChat Pay and Alipay use.
        if (wx) return m("appid", "wxstandin", "mchid", "1000000001", "prepayid", "wx" + o.tradeNo, "noncestr", UUID.randomUUID().toString().substring(0, 16),
                "timeStamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", Integer.toHexString(o.tradeNo.hashCode()), "TradeNo", o.tradeNo);
        return m("parms", "app_id=standin&method=alipay.trade.app.pay&out_trade_no=" + o.tradeNo + "&total_amount=" + o.price
                + "&subject=" + URLEncoder.encode(o.title, StandardCharsets.UTF_8), "TradeNo", o.tradeNo);
    }

    private Map<String, Object> packPay(Req r, boolean wx) {
        Account a = user(r);
        if (r.i("sid") > 0) return goodsPay(r, a, r.i("sid"), wx);
        for (Pack p : st.seed.packs) if (p.type == r.i("type")) {
            Order o = st.newOrder(a, p.payname, p.price, wx ? "微信支付" : "支付宝");
            o.packType = p.type;
            return ok(payReply(o, wx));
        }
        throw new Fail(1, "请选择搜题包");
    }

    private Map<String, Object> goodsPay(Req r, Account a, int goodsID, boolean wx) {
        Order o = st.orders.get(r.s("TradeNo"));
        if (o != null && o.uid == a.uid) {
            if (o.paid) throw new Fail(1, "该订单已支付");
            o.method = wx ? "微信支付" : "支付宝";
            return ok(payReply(o, wx));
        }
        Goods g = st.goods.get(goodsID);
        if (g == null) throw new Fail(1, "题库不存在");
        if (a.banks.contains(goodsID)) throw new Fail(1, "您已购买该题库");
        o = st.newOrder(a, g.title, g.pay(), wx ? "微信支付" : "支付宝");
        o.goodsID = goodsID;
        return ok(payReply(o, wx));
    }

    private Map<String, Object> payResult(Req r) {
        Order o = st.orders.get(r.s("TradeNo"));
        if (o == null) throw new Fail(1, "订单不存在");
        return ok(m("result", o.paid, "TradeNo", o.tradeNo, "price", o.price, "paymethod", o.method, "paytime", o.paytime,
                "resultstr", o.paid ? "支付成功" : "未查询到支付结果"));
    }

    private List<Integer> tidsFor(Account a, int menu, int obj) {
        List<Integer> l = new ArrayList<>();
        if (menu == 1) {
            if (a.eid <= 0) throw new Fail(1, "请先选择考试");
            for (Goods g : st.goodsOf(a.eid)) for (Question q : g.questions()) l.add(q.tid);
            Collections.shuffle(l, st.rnd);
            l = new ArrayList<>(l.subList(0, Math.min(5, l.size())));
        } else if (menu == 3 || menu == 4) {
            Chapter c = menu == 3 ? st.chapters.get(obj) : null;
            Goods g = menu == 3 ? (c == null ? null : c.goods) : st.goods.get(obj);
            if (g == null) throw new Fail(1, "题库不存在");
            if (!a.banks.contains(g.goodsID)) throw new Fail(3, "请先购买该题库");
            for (Question q : c == null ? g.questions() : c.questions) l.add(q.tid);
        } else if (menu >= 11 && menu <= 13) {
            for (int tid : st.records(a, menu)) if (st.questions.get(tid).chapter.did == obj) l.add(tid);
        } else {
            throw new Fail(1, "参数错误");
        }
        if (l.isEmpty()) throw new Fail(1, "暂无试题");
        return l;
    }

    private String title(int menu, int obj) {
        if (menu == 1) return "每日一练";
        if (menu == 4) return st.goods.get(obj).title;
        String c = st.chapters.get(obj).title;
        return menu == 3 ? c : (menu == 11 ? "错题：" : menu == 12 ? "收藏：" : "笔记：") + c;
    }

    private Session open(Account a, int menu, int obj) {
        List<Integer> tids = tidsFor(a, menu, obj);
        for (Session s : st.sessions.values())
            if (s.uid == a.uid && s.menu == menu && s.objectID == obj && !s.over && (menu != 1 || s.eid == a.eid)) {
                if (menu != 1) s.tids = tids;
                s.lastPage = Math.min(s.lastPage, s.tids.size());
                return s;
            }
        Session s = new Session();
        s.sid = ++st.seq;
        s.uid = a.uid;
        s.menu = menu;
        s.objectID = obj;
        s.eid = menu == 1 ? a.eid : st.eidOf(st.questions.get(tids.get(0)));
        s.title = title(menu, obj);
        s.tids = tids;
        st.sessions.put(s.sid, s);
        return s;
    }

    private static Map<String, Object> created(Session s) {
        int page = Math.max(s.lastPage, 1), n = s.tids.size();
        if (n == 0) throw new Fail(1, "暂无试题");
        return m("sid", s.sid, "page", page, "Last_Record", s.lastPage > 0, "ExamTitle", s.title, "Totalcnt", n,
                "tid", s.tids.get(page - 1), "uptid", page >= 2 ? s.tids.get(page - 2) : 0, "nexttid", page < n ? s.tids.get(page) : 0);
    }

    private Map<String, Object> noteRow(Note n) {
        return m("username", st.byUid(n.uid).username, "intime", n.time, "content", n.content, "userpic", "");
    }

    private Note note(Account a, Question q, String content) {
        Note n = new Note();
        n.id = ++st.seq;
        n.tid = q.tid;
        n.uid = a.uid;
        n.content = content;
        n.voice = n.pic = "";
        n.time = Store.now();
        return n;
    }

    private Map<String, Object> subject(Req r, Account a, Session s, int idx) {
        Question q = st.questions.get(s.tids.get(idx));
        List<String> ua = s.answers.get(q.tid);
        boolean done = ua != null;
        List<Object> notes = new ArrayList<>();
        for (Note n : st.notes) if (n.tid == q.tid) notes.add(noteRow(n));
        Map<String, Object> sub = m("Qno", 1, "Tno", String.valueOf(idx + 1), "Ttype_name", typeName(q.Ttype), "Tcontent", q.content,
                "analysis", done ? q.analysis : "", "random", q.random, "tid", q.tid,
                "nexttid", idx + 1 < s.tids.size() ? s.tids.get(idx + 1) : 0, "uptid", idx > 0 ? s.tids.get(idx - 1) : 0,
                "whetherCollect", a.favs.contains(q.tid), "ShareIMG", "", "commentList", notes, "optionList", options(q, "type"),
                "UserAnswer", done ? ua : List.of(), "TrueAnswer", done ? List.of(q.answer) : List.of(),
                "Result", done ? List.of(st.right(q, ua)) : List.of(), "Ttype", q.Ttype);
        return share(r, q, sub);
    }

    private Map<String, Object> practiceRow(Req r, Account a, Session s, int idx, boolean result) {
        Question q = st.questions.get(s.tids.get(idx));
        List<String> ua = s.answers.get(q.tid);
        List<Object> res = ua == null ? (result ? List.of(false) : List.of()) : List.of(st.right(q, ua));
        return share(r, q, m("Tcontent", q.content, "Ttype_name", typeName(q.Ttype), "analysis", q.analysis, "Tno", String.valueOf(idx + 1),
                "Qno", 1, "Ttype", q.Ttype, "whetherCollect", a.favs.contains(q.tid), "tid", q.tid, "Result", res,
                "TrueAnswer", List.of(q.answer), "UserAnswer", ua != null ? ua : result ? List.of("") : List.of(),
                "Useroptions", List.of(), "optionList", options(q, "answerType"), "random", q.random, "userckb", ""));
    }

    private Map<String, Object> submit(Req r, boolean over) {
        Account a = user(r);
        Session s = session(r, a);
        if (s.over) throw new Fail(1, "该试卷已提交");
        List<String> ua = answers(r.s("UserAnswer"));
        for (int i = 0; i < s.tids.size() && i < ua.size(); i++) if (!ua.get(i).isEmpty()) s.answers.put(s.tids.get(i), List.of(ua.get(i)));
        s.seconds = r.i("timerinput");
        if (s.random.isEmpty()) s.random = String.valueOf(100000 + st.rnd.nextInt(900000));
        if (over) {
            s.over = true;
            for (Map.Entry<Integer, List<String>> e : s.answers.entrySet()) st.record(a, st.questions.get(e.getKey()), e.getValue());
        }
        return ok("提交成功", s.random);
    }

    private Session result(Req r, Account a) {
        Session s = session(r, a);
        if (!s.over || !s.random.equals(r.s("random"))) throw new Fail(1, "暂无成绩");
        return s;
    }

    private int rightCount(Session s) {
        int n = 0;
        for (int tid : s.tids) if (s.answers.containsKey(tid) && st.right(st.questions.get(tid), s.answers.get(tid))) n++;
        return n;
    }

    private Map<String, Object> errorRow(Account a, Question q, int id, Note n) {
        String ua = a.lastAnswer.getOrDefault(q.tid, "");
        return m("Id", id, "tid", q.tid, "Tno", "" + q.tid, "Title", q.content, "Ttype", q.Ttype, "Ttype_name", typeName(q.Ttype),
                "Tcontent", html(q), "Answer", shown(q), "TrueAnswer", shown(q), "UserAnswer", ua, "Result", String.valueOf(!ua.isEmpty() && st.right(q, List.of(ua))),
                "Notes", n == null ? "" : n.content, "Voicepath", n == null ? "" : n.voice, "Imgpath", n == null ? "" : n.pic, "random", q.random,
                "isCollection", a.favs.contains(q.tid));
    }

    private List<Object> exams(Account a) {
        List<Object> l = new ArrayList<>();
        for (Category c : st.seed.categories) {
            List<Object> ex = new ArrayList<>();
            for (Exam e : c.exams) {
                Map<String, Object> row = m("examname", e.name, "eid", e.eid);
                if (a != null) row.put("Purchased", st.goodsOf(e.eid).stream().anyMatch(g -> a.banks.contains(g.goodsID)));
                ex.add(row);
            }
            l.add(m("icon", "", "ClassName", c.name, "shownumber", c.exams.size(), "an", false, "Examination", ex));
        }
        return l;
    }

    private static Map<String, Object> paper(Goods g, String price) {
        return m("title", g.title, "number", "" + g.questions().size(), "price", price, "time", "不限时", "id", g.goodsID, "eid", g.eid, "random", "" + g.goodsID * 7919);
    }

    private String ocr(Path img) throws Exception {
        Process p = new ProcessBuilder("tesseract", img.toString(), "stdout", "-l", "chi_sim+eng").redirectError(ProcessBuilder.Redirect.DISCARD).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (!p.waitFor(120, TimeUnit.SECONDS) || p.exitValue() != 0) throw new Fail(1, "图片识别失败");
        String cjk = "[\\u3000-\\u303f\\u4e00-\\u9fff\\uff00-\\uffef]";
        return out.trim().replaceAll("(?<=" + cjk + ")\\s+(?=" + cjk + ")", "").replaceAll("\\s+", " ");
    }

    private String save(Req r, String field) {
        Path f = r.files.get(field.toLowerCase());
        return f == null ? "" : f.getFileName().toString();
    }

    void register(Map<String, Handler> routes) {
        this.routes = routes;

        // Accounts
        on(A + "AppVersion.ashx", r -> ok(st.seed.version));
        on(A + "Login.ashx", r -> {
            Account a = st.accounts.get(r.s("Username"));
            if (a == null || !a.password.equalsIgnoreCase(r.s("password"))) throw new Fail(1, "用户名或密码错误");
            return ok("登录成功", login(a));
        });
        on(A + "Register.ashx", r -> {
            if (!r.has("Username") || !r.has("password")) throw new Fail(1, "请输入用户名和密码");
            if (st.accounts.containsKey(r.s("Username"))) throw new Fail(1, "用户名已存在");
            return ok("注册成功", login(st.newAccount(r.s("Username"), r.s("password").toLowerCase())));
        });
        on(A + "SendSmsCode.ashx", r -> {
            if (!r.s("phone").matches("\\d{5,15}")) throw new Fail(1, "请输入正确的手机号");
            String code = String.valueOf(1000 + st.rnd.nextInt(9000));
            st.smsCodes.put(r.s("phone"), code);
            // The code is printed to standard output rather than sent by SMS.
            System.out.println("SMS " + r.s("phone") + ": " + code);
            return ok("验证码已发送", null);
        });
        on(A + "SmsLogin.ashx", r -> {
            String phone = r.s("phone");
            if (phone.isEmpty() || !r.s("smscode").equals(st.smsCodes.get(phone))) throw new Fail(1, "验证码错误");
            st.smsCodes.remove(phone);
            Account a = st.accounts.get(phone);
            return ok("登录成功", login(a != null ? a : st.newAccount(phone, "")));
        });
        on(A + "Bind_account.ashx", r -> {
            Account a = st.accounts.get(r.s("Usernum"));
            if (a == null || a.password.isEmpty() || !a.password.equalsIgnoreCase(r.s("userpass"))) throw new Fail(1, "账号或密码错误");
            return ok("绑定成功", login(a));
        });
        on(A + "free_tips.ashx", r -> {
            if (r.i("type") == 1) return ok(login(st.newAccount("游客" + (st.seq + 1), "")));
            return ok(m("show", st.tokens.containsKey(r.s("token")) ? 0 : 1, "text", "注册登录即可体验拍照搜题、语音搜题和题库练习"));
        });
        Handler updateExam = r -> {
            Account a = user(r);
            if (st.exams.containsKey(r.i("eid"))) a.eid = r.i("eid");
            return ok("切换成功", m("token", r.s("token"), "eid", a.eid, "ExamName", st.examName(a.eid)));
        };
        on(A + "user/UpdateExamID.ashx", updateExam);
        on(T + "user/UpdateExamID.ashx", updateExam);
        on(A + "Examination.ashx", r -> ok(exams(null)));
        on(T + "Examination.ashx", r -> ok(exams(user(r))));

        // Search
        on(A + "Hot_Search.ashx", r -> {
            List<Object> l = new ArrayList<>();
            int n = st.seed.hot.size(), start = (Math.max(r.i("page"), 1) - 1) * 6;
            for (int i = 0; i < Math.min(6, n); i++) l.add(m("keyword", st.seed.hot.get((start + i) % n)));
            return ok(l);
        });
        on(A + "search.ashx", r -> {
            String k = r.s("keyword");
            if (k.isEmpty()) throw new Fail(1, "请输入搜索内容");
            Account a = st.tokens.get(r.s("token"));
            int type = r.i("type");
            if (type == 1 || type == 2) usePack(user(r), type == 1 ? "拍照搜题" : "语音搜题");
            List<Question> found = search(k, r.i("eid"), 0.5);
            List<Object> rows = new ArrayList<>();
            for (Question q : found)
                rows.add(m("type", 0, "title", mark(q.content, k), "time", "<font color='#999999'>" + typeName(q.Ttype) + " · " + st.examName(st.eidOf(q)) + "</font>",
                        "tid", q.tid, "random", q.random, "eid", st.eidOf(q)));
            if (!found.isEmpty()) {
                if (a != null) a.hits.add(new Object[]{++st.seq, found.get(0), Store.now()});
                rows.add(m("type", 1, "title", "没有找到想要的题目？点此精确搜索", "time", "", "tid", 0, "random", "", "eid", 0));
            }
            return ok(rows);
        });
        on(A + "insert_grab.ashx", r -> {
            List<Question> l = search(r.s("keyword"), 0, 0.01);
            if (l.isEmpty()) throw new Fail(1, "未找到匹配的试题");
            Question q = l.get(0);
            return ok(m("title", html(q), "tid", q.tid, "random", q.random, "eid", st.eidOf(q)));
        });
        on(A + "CharacterRecognition.ashx", r -> {
            Path img = r.files.get("imgfile");
            if (img == null) throw new Fail(1, "请上传图片");
            String text = ocr(img);
            if (text.isEmpty()) throw new Fail(1, "未识别到文字");
            return ok("识别成功", text);
        });
        on(A + "Shiticontent.ashx", r -> {
            Question q = question(r.i("tid"));
            if (!q.random.equals(r.s("random"))) throw new Fail(1, "试题不存在");
            return ok(share(r, q, m("Tcontent", html(q), "tanswer", "", "Ttype", q.Ttype, "Ttype_name", typeName(q.Ttype))));
        });
        on(A + "GetShitiExplain.ashx", r -> {
            Account a = user(r);
            Question q = question(r.i("tid"));
            if (!q.random.equals(r.s("random"))) throw new Fail(1, "试题不存在");
            Session s = st.sessions.get(r.i("sid"));
            boolean free = a.banks.contains(q.chapter.goods.goodsID) || a.explained.contains(q.tid)
                    || s != null && s.uid == a.uid && s.tids.contains(q.tid);
            if (!free) usePack(a, "查看解析");
            a.explained.add(q.tid);
            return ok(m("analysis", q.analysis, "tanswer", shown(q)));
        });
        on(A + "user/searchpack.ashx", r -> ok(packState(user(r))));
        on(A + "user/searchpackuseRecord.ashx", r -> {
            List<Object> l = new ArrayList<>();
            for (String[] u : newest(user(r).uses)) l.add(m("Usage", u[0], "intime", u[1], "cishu", u[2]));
            return ok(paged(l, r.i("page"), 10));
        });
        on(A + "user/soshitiRecord.ashx", r -> {
            List<Object> l = new ArrayList<>();
            for (Object[] h : newest(user(r).hits)) {
                Question q = (Question) h[1];
                l.add(m("title", q.content, "intime", h[2], "tid", q.tid, "eid", st.eidOf(q), "random", q.random));
            }
            return ok(paged(l, r.i("page"), 10));
        });
        on(A + "user/searchlog.ashx", r -> {
            Map<String, List<Object>> days = new LinkedHashMap<>();
            for (Object[] h : newest(user(r).hits))
                days.computeIfAbsent(((String) h[2]).substring(0, 10), d -> new ArrayList<>()).add(m("title", ((Question) h[1]).content, "id", h[0]));
            List<Object> l = new ArrayList<>();
            days.forEach((d, arr) -> l.add(m("date", d, "array", arr)));
            return ok(l);
        });
        on(A + "user/DelSearchLog.ashx", r -> {
            if (!user(r).hits.removeIf(h -> (Integer) h[0] == r.i("id"))) throw new Fail(1, "记录不存在");
            return ok("删除成功", null);
        });

        // Comments, favourites, reports
        on(A + "GetComment.ashx", r -> {
            List<Object> l = new ArrayList<>();
            for (Note n : newest(st.comments))
                if (n.tid == r.i("ForumID"))
                    l.add(m("imgpath", r.url(n.pic), "bcontent", n.content, "voicepath", r.url(n.voice), "intime", n.time, "username", st.byUid(n.uid).username, "userpic", ""));
            return ok(paged(l, r.i("page"), r.i("pagesize") > 0 ? r.i("pagesize") : 10));
        });
        on(A + "AddComment.ashx", r -> {
            Note n = note(user(r), question(r.i("forumid")), r.s("content"));
            n.voice = save(r, "Voice");
            n.pic = save(r, "pic");
            if (n.content.isEmpty() && n.voice.isEmpty() && n.pic.isEmpty()) throw new Fail(1, "图片、语音、内容不能同时为空");
            st.comments.add(n);
            if ("true".equalsIgnoreCase(r.s("note"))) st.notes.add(n);
            return ok("评论成功", null);
        });
        on(A + "AddShouCang.ashx", r -> {
            Account a = user(r);
            if (!a.favs.add(question(r.i("tid")).tid)) throw new Fail(4, "已收藏");
            return ok("收藏成功", null);
        });
        Handler jiucuo = r -> {
            Account a = user(r);
            Question q = question(r.i("tid"));
            if (!r.has("type") && !r.has("content")) throw new Fail(1, "请填写纠错内容");
            st.reports.add(m("uid", a.uid, "tid", q.tid, "type", r.s("type"), "content", r.s("content"), "time", Store.now()));
            return ok("提交成功", null);
        };
        on(A + "jiucuo.ashx", jiucuo);
        on(T + "exam/jiucuo.ashx", jiucuo);
        on(A + "UploadQuestion.ashx", r -> {
            Account a = user(r);
            String pic = save(r, "pic");
            if (!r.has("content") && pic.isEmpty()) throw new Fail(1, "请填写题目内容");
            st.uploads.add(m("uid", a.uid, "content", r.s("content"), "pic", pic, "time", Store.now()));
            return ok("上传成功", null);
        });

        // Search packs and payments
        on(A + "pay/pay_info.ashx", r -> {
            List<Object> l = new ArrayList<>();
            Goods g = st.goods.get(r.i("sid"));
            if (g != null) l.add(m("payname", g.title, "price", g.pay(), "type", "0", "services", g.des));
            else for (Pack p : st.seed.packs) l.add(m("payname", p.payname, "price", p.price, "type", "" + p.type, "services", p.services));
            return ok(m("PayExplain", g != null ? g.promise : st.seed.payExplain, "DataList", l));
        });
        on(A + "pay/alipay.ashx", r -> packPay(r, false));
        on(A + "pay/WxPay.ashx", r -> packPay(r, true));
        on(A + "pay/return_url.ashx", this::payResult);
        on(T + "pay/return_url.ashx", this::payResult);
        on(T + "pay/alipay.ashx", r -> goodsPay(r, user(r), r.i("goodsID"), false));
        on(A + "pay/tiku_WxPay.ashx", r -> goodsPay(r, user(r), r.i("goodsID"), true));
        on(A + "user/payRecord.ashx", r -> {
            Account a = user(r);
            List<Object> l = new ArrayList<>();
            for (Order o : newest(new ArrayList<>(st.orders.values())))
                if (o.uid == a.uid && o.goodsID == 0)
                    l.add(m("Tradename", o.title, "TradeNo", o.tradeNo, "intime", o.time, "price", o.price, "Paystatus", o.paid ? 1 : 0, "Paystatus_str", o.paid ? "已支付" : "未支付"));
            return ok(paged(l, r.i("page"), 10));
        });
        on(T + "user/mypay.ashx", r -> {
            Account a = user(r);
            List<Object> l = new ArrayList<>();
            for (Order o : newest(new ArrayList<>(st.orders.values()))) {
                Goods g = st.goods.get(o.goodsID);
                if (o.uid == a.uid && g != null)
                    l.add(m("Icon", "", "OrderStatus", o.paid ? 1 : 0, "OrderStatus_str", o.paid ? "已支付" : "待支付", "Title", g.title, "price", g.price,
                            "event_price", g.event_price, "ExamName", st.examName(g.eid), "Type", 2, "Eid", g.eid, "ObjectID", g.goodsID, "Menu", 4,
                            "goodsID", g.goodsID, "TradeNo", o.tradeNo));
            }
            return ok(paged(l, r.i("page"), 10));
        });
        on(T + "pay/UnpaidTips.ashx", r -> {
            Account a = user(r);
            Order last = null;
            for (Order o : st.orders.values()) if (o.uid == a.uid && o.goodsID > 0 && !o.paid) last = o;
            long left = last == null ? 0 : 1800 - (System.currentTimeMillis() - last.created) / 1000;
            return ok(left > 0 ? m("countdowntime", (int) left) : null);
        });

        // Question banks
        on(T + "goods/List.ashx", r -> {
            Account a = user(r);
            List<Goods> gs = st.goodsOf(a.eid);
            if (r.i("type") == 1) {
                if (gs.isEmpty()) return ok(null);
                Goods g = gs.get(0);
                return ok(m("Title", g.title, "Purchased", a.banks.contains(g.goodsID), "event_price", g.pay(), "outline", String.join("、", g.outline),
                        "Icon", "", "goodsID", g.goodsID, "countdowntime", g.countdowntime));
            }
            List<Object> l = new ArrayList<>();
            for (Goods g : gs)
                for (Chapter c : g.chapters)
                    l.add(m("Icon", "", "Purchased", a.banks.contains(g.goodsID), "Title", c.title, "event_price", g.pay(),
                            "outline", List.of(g.title, "共" + c.questions.size() + "题"), "menu", 3, "objectID", c.did, "goodsID", g.goodsID));
            return ok(paged(l, r.i("page"), 10));
        });
        on(T + "goods/details.ashx", r -> {
            Goods g = st.goods.get(r.i("goodsID"));
            if (g == null) throw new Fail(1, "题库不存在");
            List<Object> subject = new ArrayList<>();
            for (Chapter c : g.chapters) subject.add(m("title", c.title, "questions_num", "" + c.questions.size()));
            int buyers = 0;
            for (Order o : st.orders.values()) if (o.paid && o.goodsID == g.goodsID) buyers++;
            return ok(m("price", g.price, "event_price", g.event_price, "title", g.title, "promise", g.promise, "subject", subject,
                    "subjectdes", "共" + g.chapters.size() + "个章节，" + g.questions().size() + "道题", "des", g.des,
                    "number_of_buyers", "已有<font color='#FF6A00'>" + buyers + "</font>人购买", "countdowntime", g.countdowntime,
                    "goodspic", List.of(), "ShareIMG", "", "ShareUrl", r.base + "/share/goods/" + g.goodsID, "ShareTitle", g.title, "ShareContent", g.des));
        });
        on(T + "user/LearningSituation.ashx", r -> {
            Map<String, Object> s = stats(user(r));
            s.putAll(m("ShareIMG", "", "ShareUrl", r.base + "/share/study", "ShareTitle", "我的学习情况", "ShareContent", "已做题" + s.get("answer") + "道"));
            return ok(s);
        });
        on(A + "QuestionBank.ashx", r -> {
            Account a = st.tokens.get(r.s("token"));
            List<Object> nav = new ArrayList<>();
            for (Goods g : st.goodsOf(r.i("eid"))) nav.add(m("name", g.title, "icon", "", "type", 3, "value", "" + g.goodsID, "url", ""));
            return ok(m("study", a == null ? m("answer", "0", "accuracy", "0%", "time", "0") : stats(a), "navigation", nav));
        });
        on(A + "exam/Special.ashx", r -> {
            Account a = st.tokens.get(r.s("token"));
            List<Object> l = new ArrayList<>();
            if (r.i("did") == 0)
                for (Goods g : st.goodsOf(r.i("eid")))
                    for (Chapter c : g.chapters) {
                        int done = 0;
                        for (Question q : c.questions) if (a != null && a.lastAnswer.containsKey(q.tid)) done++;
                        l.add(m("name", c.title, "questions", "" + c.questions.size(), "speed", a == null ? "-1" : String.valueOf(done * 100 / c.questions.size()),
                                "img", "", "subclass", false, "did", c.did, "xid", 0, "zsddid", 0, "zsdxid", 0, "menu", 3, "eid", g.eid));
                    }
            return ok(m("DataList", l));
        });
        on(A + "More_QuestionBank.ashx", r -> {
            List<Object> l = new ArrayList<>();
            for (Goods g : st.goodsOf(r.i("eid"))) l.add(paper(g, g.pay()));
            return ok(paged(l, r.i("page"), 10));
        });
        on(A + "Shijuancontent.ashx", r -> {
            Goods g = st.goods.get(r.i("id"));
            if (g == null) throw new Fail(1, "试卷不存在");
            Account a = st.tokens.get(r.s("token"));
            Map<String, Object> row = paper(g, g.pay());
            row.putAll(m("info", g.des, "buy", a != null && a.banks.contains(g.goodsID), "menu", 4));
            return ok(row);
        });
        on(A + "ShitiList.ashx", r -> {
            Goods g = st.goods.get(r.i("id"));
            if (g == null) throw new Fail(1, "试卷不存在");
            List<Object> l = new ArrayList<>();
            List<Question> qs = g.questions();
            for (int i = 0; i < qs.size(); i++) l.add(m("Tno", String.valueOf(i + 1), "title", qs.get(i).content, "random", qs.get(i).random, "tid", qs.get(i).tid, "eid", g.eid));
            return ok(l);
        });
        on(A + "user/buyExamSubjectRecord.ashx", r -> {
            Account a = user(r);
            List<Object> l = new ArrayList<>();
            for (Order o : st.orders.values()) {
                Goods g = st.goods.get(o.goodsID);
                if (o.uid == a.uid && o.paid && g != null) l.add(paper(g, o.price));
            }
            return ok(paged(l, r.i("page"), 10));
        });

        // Practice sessions
        on(T + "exam/CreateExam.ashx", r -> ok(created(open(user(r), r.i("menu"), r.i("objectID")))));
        on(T + "exam/ClearUserExamAnswer.ashx", r -> {
            Session s = session(r, user(r));
            s.answers.clear();
            s.lastPage = 0;
            return ok(created(s));
        });
        on(T + "exam/ExamOnline.ashx", r -> {
            Account a = user(r);
            Session s = session(r, a);
            if (r.has("page") || r.has("tid")) {
                int idx = s.tids.indexOf(r.i("tid"));
                if (idx < 0) idx = r.i("page") - 1;
                if (idx < 0 || idx >= s.tids.size()) throw new Fail(1, "没有该试题");
                return ok(m("ExamTitle", s.title, "subject", subject(r, a, s, idx)));
            }
            List<Object> l = new ArrayList<>();
            for (int i = 0; i < s.tids.size(); i++) l.add(practiceRow(r, a, s, i, false));
            return ok(m("ExamTitle", s.title, "DataList", l));
        });
        on(T + "exam/InsertUserExamAnswer.ashx", r -> {
            Account a = user(r);
            Session s = session(r, a);
            Question q = question(r.i("tid"));
            if (!s.tids.contains(q.tid)) throw new Fail(1, "没有该试题");
            List<String> ua = answers(r.s("UserAnswer"));
            if (ua.stream().anyMatch(x -> !x.isEmpty())) {
                s.answers.put(q.tid, ua);
                s.lastPage = s.tids.indexOf(q.tid) + 1;
                st.record(a, q, ua);
            }
            return ok(m("TrueAnswer", List.of(q.answer), "analysis", q.analysis));
        });
        on(T + "exam/SubmitExam.ashx", r -> submit(r, r.i("isover") == 1));
        on(T + "exam/ExamResult.ashx", r -> {
            Account a = user(r);
            Session s = result(r, a);
            int n = s.tids.size(), right = rightCount(s), rate = right * 100 / n;
            Map<String, Object> ad = null;
            for (Goods g : st.goodsOf(s.eid))
                if (ad == null && !a.banks.contains(g.goodsID)) ad = m("title", g.title, "price", "¥" + g.pay(), "Icon", "", "goodsID", g.goodsID);
            List<Object> rows = new ArrayList<>();
            for (int i = 0; i < n; i++) rows.add(practiceRow(r, a, s, i, true));
            return ok(m("ExamTitle", s.title, "chengji", right, "heglv", "" + rate, "proposal", rate >= 60 ? "成绩不错，继续保持每天练习。" : "建议先复习错题，再巩固相关知识点。",
                    "LearningRecords", "本次共" + n + "题，答对" + right + "题，答错的题已加入错题本。", "Totalquestions", "" + n, "ad", ad, "DataList", rows));
        });
        on(A + "exam/ExamOnline.ashx", r -> {
            Account a = user(r);
            Session s = r.i("did") > 0 ? open(a, 3, r.i("did")) : open(a, 4, r.i("sid"));
            List<Object> l = new ArrayList<>();
            for (int i = 0; i < s.tids.size(); i++) {
                Question q = st.questions.get(s.tids.get(i));
                l.add(m("Tcontent", html(q), "Ttype_name", typeName(q.Ttype), "TrueAnswer", q.answer, "random", q.random, "eid", st.eidOf(q),
                        "xxcnt", options(q, "type").isEmpty() ? 0 : options(q, "type").get(0).size(), "tid", q.tid, "Qno", 1, "Tno", String.valueOf(i + 1), "Ttype", q.Ttype));
            }
            return ok(m("ExamTitle", s.title, "ShareTitle", s.title, "ShareUrl", r.base + "/share/exam/" + s.sid, "newid", "" + s.sid, "DataList", l));
        });
        on(A + "exam/SubmitExam.ashx", r -> submit(r, true));
        on(A + "exam/ExamResult.ashx", r -> {
            Account a = user(r);
            Session s = result(r, a);
            int n = s.tids.size(), right = rightCount(s);
            List<Object> rows = new ArrayList<>();
            List<String> rightNos = new ArrayList<>(), wrongNos = new ArrayList<>();
            for (int i = 0; i < n; i++) {
                Question q = st.questions.get(s.tids.get(i));
                List<String> ua = s.answers.get(q.tid);
                (ua != null && st.right(q, ua) ? rightNos : wrongNos).add("" + (i + 1));
                Map<String, Object> row = errorRow(a, q, q.tid, null);
                row.putAll(m("Tno", String.valueOf(i + 1), "UserAnswer", ua == null ? "" : String.join("、", ua), "Result", String.valueOf(ua != null && st.right(q, ua))));
                rows.add(row);
            }
            return ok(m("ExamTitle", s.title, "WrongNumber", n - right, "cwanswerlist", String.join(",", wrongNos), "Otheranswerlist", "",
                    "ShareUrl", r.base + "/share/exam/" + s.sid, "ShareTitle", s.title, "TotalNumber", n, "DataList", rows, "studytime", s.seconds / 60 + "分钟",
                    "chengji", right, "RightNumber", right, "tjtime", Store.now(), "proposal", right * 100 / n >= 60 ? "成绩不错，继续保持。" : "建议复习错题。",
                    "heglv", String.valueOf(right * 100 / n), "zqanswerlist", String.join(",", rightNos)));
        });
        on(A + "user/myanswerrecord.ashx", r -> {
            Account a = user(r);
            List<Object> l = new ArrayList<>();
            for (Session s : st.sessions.values())
                if (s.uid == a.uid && s.over)
                    l.add(m("title", s.title, "uscore", String.valueOf(rightCount(s)), "zscore", "" + s.tids.size(),
                            "hegelv", String.valueOf(rightCount(s) * 100 / s.tids.size()), "time", Store.now().substring(0, 10), "sid", s.sid, "random", s.random));
            Collections.reverse(l);
            return ok(paged(l, r.i("page"), 10));
        });

        // Records: wrong questions, favourites, notes
        on(T + "CollectionOperation.ashx", r -> {
            Account a = user(r);
            int tid = question(r.i("tid")).tid;
            if (a.favs.remove(tid)) return ok("已取消收藏", null);
            a.favs.add(tid);
            return ok("收藏成功", null);
        });
        on(T + "AddComment.ashx", r -> {
            st.notes.add(note(user(r), question(r.i("forumid")), r.s("content")));
            return ok("提交成功", null);
        });
        on(T + "GetComment.ashx", r -> {
            List<Object> l = new ArrayList<>();
            for (Note n : newest(st.notes)) if (n.tid == r.i("tid")) l.add(noteRow(n));
            return ok(paged(l, r.i("page"), 10));
        });
        on(T + "user/DeleteRecord.ashx", r -> {
            Account a = user(r);
            int tid = r.i("tid"), menu = r.i("type") == 1 ? 11 : r.i("type") == 2 ? 13 : 12;
            boolean gone = menu == 11 ? a.wrong.remove(tid) : menu == 12 ? a.favs.remove(tid) : st.notes.removeIf(n -> n.uid == a.uid && n.tid == tid);
            if (!gone) throw new Fail(1, "记录不存在");
            for (Session s : st.sessions.values()) if (s.uid == a.uid && s.menu == menu) s.tids.remove((Integer) tid);
            return ok("删除成功", null);
        });
        on(T + "user/user_recordclass.ashx", r -> {
            Account a = user(r);
            int menu = r.i("type") == 1 ? 11 : r.i("type") == 2 ? 13 : 12;
            Map<Chapter, Integer> count = new LinkedHashMap<>();
            for (int tid : st.records(a, menu)) {
                Question q = st.questions.get(tid);
                if (a.eid <= 0 || st.eidOf(q) == a.eid) count.merge(q.chapter, 1, Integer::sum);
            }
            List<Object> l = new ArrayList<>();
            count.forEach((c, n) -> l.add(m("title", c.title, "allcnt", "" + n, "menu", menu, "did", c.did)));
            return ok(m("DataList", l));
        });
        String[] kinds = {"errors", "MyExamFavorite", "notes"};
        String[] dels = {"DelExamErrors", "DelUserFavorite", "DelUserNotes"};
        for (int k = 0; k < 3; k++) {
            int menu = k == 0 ? 11 : k == 1 ? 12 : 13;
            on(A + "user/" + kinds[k] + ".ashx", r -> {
                Account a = user(r);
                List<Object> l = new ArrayList<>();
                if (menu == 13) {
                    for (Note n : st.notes)
                        if (n.uid == a.uid && (r.i("eid") <= 0 || st.eidOf(st.questions.get(n.tid)) == r.i("eid"))) {
                            Map<String, Object> row = errorRow(a, st.questions.get(n.tid), n.id, n);
                            row.putAll(m("Voicepath", r.url(n.voice), "Imgpath", r.url(n.pic)));
                            l.add(row);
                        }
                } else {
                    for (int tid : st.records(a, menu))
                        if (r.i("eid") <= 0 || st.eidOf(st.questions.get(tid)) == r.i("eid")) l.add(errorRow(a, st.questions.get(tid), tid, null));
                }
                return ok(paged(l, r.i("page"), 10));
            });
            on(A + "user/" + dels[k] + ".ashx", r -> {
                Account a = user(r);
                int id = r.i("Id");
                if (!(menu == 13 ? st.notes.removeIf(n -> n.uid == a.uid && n.id == id) : st.records(a, menu).remove(id))) throw new Fail(1, "记录不存在");
                return ok("删除成功", null);
            });
        }
    }
}
