// Backend stand-in for the app's server: its in-memory state, loaded from seed.json.
package backend;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;

class Store {

    static class Exam { int eid; String name; }

    static class Category { String name; List<Exam> exams; }

    static class Question {
        int tid, Ttype;
        String content, answer, analysis, random;
        List<String> options = new ArrayList<>();
        Chapter chapter;
    }

    static class Chapter { int did; String title; List<Question> questions; Goods goods; }

    static class Goods {
        int goodsID, eid, countdowntime;
        String title, price, event_price, promise, des;
        List<String> outline;
        List<Chapter> chapters;

        String pay() { return event_price == null || event_price.isEmpty() ? price : event_price; }

        List<Question> questions() {
            List<Question> l = new ArrayList<>();
            for (Chapter c : chapters) l.addAll(c.questions);
            return l;
        }
    }

    static class Pack { int type, count; String payname, price, services; }

    static class Account {
        int uid, eid, packLeft, answered, right;
        String username, password, token;
        boolean packBought;
        Set<Integer> banks = new HashSet<>(), explained = new HashSet<>();
        LinkedHashSet<Integer> wrong = new LinkedHashSet<>(), favs = new LinkedHashSet<>();
        Map<Integer, String> lastAnswer = new HashMap<>();
        Set<String> days = new HashSet<>();
        List<String[]> uses = new ArrayList<>();     // usage, time, count
        List<Object[]> hits = new ArrayList<>();     // id, question, time
    }

    static class Note { int id, tid, uid; String content, voice, pic, time; }

    static class Order {
        String tradeNo, title, price, method, time, paytime = "";
        int uid, goodsID, packType;
        boolean paid;
        long created = System.currentTimeMillis();
    }

    static class Session {
        int sid, uid, menu, objectID, eid, lastPage, seconds;
        String title, random = "";
        boolean over;
        List<Integer> tids;
        Map<Integer, List<String>> answers = new HashMap<>();
    }

    static class Seed {
        Map<String, Object> version;
        List<String> hot;
        String payExplain;
        List<Pack> packs;
        List<Category> categories;
        List<Account> accounts;
        List<Goods> goods;
    }

    final Seed seed;
    final Map<Integer, Exam> exams = new LinkedHashMap<>();
    final Map<Integer, Goods> goods = new LinkedHashMap<>();
    final Map<Integer, Chapter> chapters = new LinkedHashMap<>();
    final Map<Integer, Question> questions = new LinkedHashMap<>();
    final Map<String, Account> accounts = new LinkedHashMap<>();
    final Map<String, Account> tokens = new HashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<Integer, Session> sessions = new LinkedHashMap<>();
    final List<Note> comments = new ArrayList<>(), notes = new ArrayList<>();
    final List<Map<String, Object>> reports = new ArrayList<>(), uploads = new ArrayList<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Random rnd = new Random();
    int seq = 100;

    Store() {
        seed = new Gson().fromJson(new InputStreamReader(BackendServer.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8), Seed.class);
        for (Category c : seed.categories) for (Exam e : c.exams) exams.put(e.eid, e);
        for (Goods g : seed.goods) {
            goods.put(g.goodsID, g);
            for (Chapter c : g.chapters) {
                c.goods = g;
                chapters.put(c.did, c);
                for (Question q : c.questions) {
                    q.chapter = c;
                    q.random = String.valueOf(100000 + new Random(q.tid).nextInt(900000));
                    questions.put(q.tid, q);
                }
            }
        }
        for (Account a : seed.accounts) accounts.put(a.username, a);
    }

    static String now() { return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")); }

    String examName(int eid) { Exam e = exams.get(eid); return e == null ? "" : e.name; }

    int eidOf(Question q) { return q.chapter.goods.eid; }

    Account newAccount(String username, String password) {
        Account a = new Account();
        a.uid = ++seq;
        a.username = username;
        a.password = password;
        accounts.put(username, a);
        return a;
    }

    String issueToken(Account a) {
        a.token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(a.token, a);
        return a.token;
    }

    List<Goods> goodsOf(int eid) {
        List<Goods> l = new ArrayList<>();
        for (Goods g : goods.values()) if (g.eid == eid) l.add(g);
        return l;
    }

    Order newOrder(Account a, String title, String price, String method) {
        Order o = new Order();
        o.tradeNo = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + (++seq);
        o.uid = a.uid;
        o.title = title;
        o.price = price;
        o.method = method;
        o.time = now();
        orders.put(o.tradeNo, o);
        return o;
    }

    void markPaid(String tradeNo) {
        Order o = orders.get(tradeNo);
        if (o == null) throw new IllegalArgumentException("no order " + tradeNo);
        if (o.paid) return;
        o.paid = true;
        o.paytime = now();
        Account a = byUid(o.uid);
        if (o.goodsID > 0) {
            a.banks.add(o.goodsID);
        } else {
            for (Pack p : seed.packs) if (p.type == o.packType) {
                a.packLeft += p.count;
                a.packBought = true;
                a.uses.add(new String[]{"购买" + p.payname, o.paytime, "+" + p.count});
            }
        }
    }

    Account byUid(int uid) {
        for (Account a : accounts.values()) if (a.uid == uid) return a;
        return null;
    }

    boolean right(Question q, List<String> ua) {
        if (ua.isEmpty()) return false;
        String u = ua.get(0).trim();
        if (q.Ttype == 4) return new TreeSet<>(Arrays.asList(u.split("、"))).equals(new TreeSet<>(Arrays.asList(q.answer.split("、"))));
        if (q.Ttype == 5 && (u.equals("对") || u.equals("错"))) u = u.equals("对") ? "1" : "0";
        if (q.Ttype == 1 || q.Ttype == 5) return u.equals(q.answer);
        return u.replaceAll("\\s", "").equalsIgnoreCase(q.answer.replaceAll("\\s", ""));
    }

    void record(Account a, Question q, List<String> ua) {
        a.answered++;
        if (right(q, ua)) a.right++;
        else a.wrong.add(q.tid);
        a.days.add(now().substring(0, 10));
        a.lastAnswer.put(q.tid, String.join("、", ua));
    }

    Set<Integer> noteTids(Account a) {
        Set<Integer> s = new LinkedHashSet<>();
        for (Note n : notes) if (n.uid == a.uid) s.add(n.tid);
        return s;
    }

    Set<Integer> records(Account a, int menu) {
        return menu == 11 ? a.wrong : menu == 12 ? a.favs : noteTids(a);
    }
}
