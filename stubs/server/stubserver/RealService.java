// Stands in for the app's real-mode server, https://server.example/service/..., which can't be had:
// accounts by DeviceID header or the WeChat account an auth code stands for, ingot awards under daily caps, withdraw records,
// award sync, cash-change and task logs, ad events, and the reply that picks audit or real mode.
// The AES "param" part is never decrypted.
package stubserver;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.obj;

final class RealService {
    /**
     * Ingot awards a user gets a day per award type (0 circle, 1 box, other task ad), then IngotNum 0;
     * box and task ad as the app shows them (RewardHelper.boxLimit, RewardHelper.adLimit).
     */
    static final int[] DAY_AWARD_CAP = {20, 10, 10};
    /** The first award of the day per type; each later one is smaller by BASE / CAP. */
    static final int[] BASE_INGOTS = {100, 200, 50};
    /** Task records a user may file a day per task type. */
    static final int TASK_DAY_CAP = 10;

    static final class Account {
        final String created = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        int userId;
        String nickName = "", headUrl = "", weChat;
        String amount = "0";
        int ingotTotal, circleNum, videoAdTotal;
        boolean newUserAward;
        final List<Map<String, Object>> applies = new ArrayList<>();
        final List<Map<String, String>> amountRecords = new ArrayList<>();
        /** Lifetime counters by name, and today's under "yyyy-MM-dd|name". */
        final Map<String, Integer> counts = new HashMap<>();

        int count(String key) {
            Integer n = counts.get(key);
            return n == null ? 0 : n;
        }

        int today(String key) {
            return count(LocalDate.now() + "|" + key);
        }

        void add(String key, int n) {
            counts.put(key, count(key) + n);
        }

        void addToday(String key, int n) {
            add(LocalDate.now() + "|" + key, n);
        }
    }

    private final Map<String, Account> byDevice = new HashMap<>();
    private final Map<String, Account> byWeChat = new HashMap<>();
    private final AuditService audit;
    private int nextUserId = 100001;

    RealService(AuditService audit) {
        this.audit = audit;
    }

    void register(Map<String, StubServer.Route> r) {
        r.put("/service/initconfig", this::initConfig);
        r.put("/service/wxlogin", this::wxLogin);
        r.put("/service/getapplyrecord", this::applyRecord);
        r.put("/service/applywithdraw", this::applyWithdraw);
        r.put("/service/cancelaccount", this::cancelAccount);
        r.put("/service/ingotawardvalue", req -> ingot(req, false));
        r.put("/service/ingotaward", req -> ingot(req, true));
        r.put("/service/syncaward", this::syncAward);
        r.put("/service/taskrecord", this::taskRecord);
        r.put("/service/amountrecord", this::amountRecord);
        r.put("/service/adevent", this::adEvent);
        r.put("/service/appconfig", this::appConfig);
    }

    private static String deviceKey(StubServer.Request req) {
        String id = req.header("DeviceID");
        if (id != null) {
            return id;
        }
        String ld = req.header("ld");
        return ld != null ? "ld:" + ld : "anonymous";
    }

    /** The caller's account; the first contact of a device creates it. */
    private Account account(StubServer.Request req) {
        String key = deviceKey(req);
        Account a = byDevice.get(key);
        if (a == null) {
            a = new Account();
            byDevice.put(key, a);
        }
        return a;
    }

    private static Map<String, Object> ok(String msg) {
        return obj("code", 1, "msg", msg, "result", "");
    }

    private static Map<String, Object> fail(String msg) {
        return obj("code", 0, "msg", msg, "result", "");
    }

    private Object initConfig(StubServer.Request req) {
        Account a = account(req);
        return obj("code", 1, "msg", "", "result", obj(
                "Amount", a.amount,
                "IngotTotal", a.ingotTotal,
                "CircleNum", a.circleNum,
                "CurrentDayCircleNum", a.today("circle"),
                "CurrentDayCircleADNum", a.today("circleAd"),
                "CurrentDayHomeBoxIngotNum", a.today("ingots1"),
                "CurrentDayTaskboxIngotNum", a.today("ingots2"),
                "CurrentDayCircleIngotNum", a.today("ingots0"),
                "VideoADTotalShowNum", a.videoAdTotal,
                "NewUserAward", a.newUserAward ? 1 : 0));
    }

    /**
     * A code is the WeChat account id, then "." and a one-time part. The same account is always the
     * same user; a new one signs the device's account in, or is a new user if that has one already.
     */
    private Object wxLogin(StubServer.Request req) {
        String code = req.param("code", "").trim();
        if (code.isEmpty()) {
            return obj("code", 0, "msg", "授权失败，请重试");
        }
        String weChat = code.contains(".") ? code.substring(0, code.indexOf('.')) : code;
        Account a = byWeChat.get(weChat);
        if (a == null) {
            a = account(req);
            if (a.weChat != null) {
                a = new Account();
            }
            a.weChat = weChat;
            a.userId = nextUserId++;
            a.nickName = "微信用户" + a.userId;
            a.headUrl = "https://server.example/img/head" + a.userId + ".png";
            byWeChat.put(weChat, a);
        }
        byDevice.put(deviceKey(req), a);
        return obj("code", 1, "msg", "登录成功", "result",
                obj("HeadUrl", a.headUrl, "UserID", a.userId, "NickName", a.nickName));
    }

    /** Oldest first: WithdrawLogActivity reverses the list, so the screen shows the newest on top. */
    private Object applyRecord(StubServer.Request req) {
        return obj("code", 1, "msg", "", "result", obj("ApplyList", account(req).applies));
    }

    /** amount in yuan, type 0 cash (红包) or 1 ingots (元宝); the 0.3 cash tier is once per user. */
    private Object applyWithdraw(StubServer.Request req) {
        Account a = account(req);
        BigDecimal amount;
        try {
            amount = new BigDecimal(req.param("amount", "").trim());
        } catch (NumberFormatException e) {
            return fail("提现金额有误");
        }
        int type = req.intParam("type", 0) == 1 ? 1 : 0;
        if (amount.signum() <= 0) {
            return fail("提现金额有误");
        }
        if (type == 0 && amount.compareTo(new BigDecimal("0.3")) == 0 && a.count("cash0.3") > 0) {
            return fail("该档位仅可提现一次");
        }
        if (type == 0 && amount.compareTo(new BigDecimal("0.3")) == 0) {
            a.add("cash0.3", 1);
        }
        a.applies.add(obj("ApplyAmount", amount.stripTrailingZeros().toPlainString(),
                "ApplyTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()),
                "ApplyType", type));
        return ok("提现申请已提交");
    }

    private Object cancelAccount(StubServer.Request req) {
        Account a = byDevice.remove(deviceKey(req));
        if (a != null && a.weChat != null) {
            byWeChat.remove(a.weChat);
            byDevice.values().removeIf(other -> other == a);
        }
        String ld = req.header("ld");
        if (ld != null) {
            audit.removeUser(ld);
        }
        return ok("注销成功");
    }

    /**
     * type: 0 circle, 1 box, other task box. clickType 1 means an ad was watched; without one an
     * award is half. The value asked for is what the next award credits; 0 once today's cap is met.
     */
    private Object ingot(StubServer.Request req, boolean credit) {
        Account a = account(req);
        int type = req.intParam("type", 0);
        int t = type == 0 || type == 1 ? type : 2;
        int taken = a.today("awards" + t);
        int value = taken >= DAY_AWARD_CAP[t] ? 0
                : Math.max(1, BASE_INGOTS[t] - taken * BASE_INGOTS[t] / DAY_AWARD_CAP[t]);
        if (credit && value > 0) {
            if (req.intParam("clickType", 1) <= 0) {
                value = Math.max(1, value / 2);
            }
            a.addToday("awards" + t, 1);
            a.addToday("ingots" + t, value);
            a.ingotTotal += value;
        }
        return obj("code", 1, "msg", value == 0 ? "今日元宝已达上限" : "", "result", obj("IngotNum", value));
    }

    /** Stores the totals the app keeps, so a later initconfig returns them. */
    private Object syncAward(StubServer.Request req) {
        Account a = account(req);
        String amount = req.param("amount", null);
        if (isNumber(amount)) {
            a.amount = amount.trim();
        }
        a.ingotTotal = req.intParam("amountYB", a.ingotTotal);
        a.circleNum = req.intParam("circleNum", a.circleNum);
        a.videoAdTotal = Math.max(a.videoAdTotal, req.intParam("adVideoShowNum", 0));
        String nua = req.param("newUserAward", "");
        a.newUserAward |= "1".equals(nua) || "true".equalsIgnoreCase(nua);
        return ok("");
    }

    private Object taskRecord(StubServer.Request req) {
        Account a = account(req);
        String key = "task" + req.intParam("type", 0);
        if (a.today(key) >= TASK_DAY_CAP) {
            return fail("今日任务次数已用完");
        }
        a.addToday(key, 1);
        a.add(key + "|" + req.param("taskId", "0"), 1);
        return ok("");
    }

    /**
     * A cash-change log: type "0" a circle award, "2" an ad-doubled circle award, "3" the new-user
     * award (once only), "clock" a check-in reward. newTotal becomes the stored balance.
     */
    private Object amountRecord(StubServer.Request req) {
        Account a = account(req);
        String type = req.param("type", "");
        if ("3".equals(type) && a.newUserAward) {
            return fail("新人奖励已领取");
        }
        Map<String, String> rec = new HashMap<>();
        for (String k : new String[]{"type", "amount", "doubleAmount", "addAmount", "newTotal", "adVideoShowNum"}) {
            rec.put(k, req.param(k, ""));
        }
        a.amountRecords.add(rec);
        if (isNumber(rec.get("newTotal"))) {
            a.amount = rec.get("newTotal").trim();
        }
        a.videoAdTotal = Math.max(a.videoAdTotal, req.intParam("adVideoShowNum", 0));
        if ("3".equals(type)) {
            a.newUserAward = true;
        }
        if ("0".equals(type) || "2".equals(type)) {
            a.addToday("circle", 1);
        }
        if ("2".equals(type)) {
            a.addToday("circleAd", 1);
        }
        return ok("");
    }

    /** Counts ad events per event code and slot; result is the count so far. */
    private Object adEvent(StubServer.Request req) {
        Account a = account(req);
        String key = "ad|" + req.param("event", "") + "|" + req.param("slot", "");
        a.add(key, 1);
        a.addToday(key, 1);
        return obj("code", 1, "msg", "", "result", String.valueOf(a.count(key)));
    }

    /** testFlag 1 sends the app to its audit home; set by -Dstub.mode=audit, real mode otherwise. */
    private Object appConfig(StubServer.Request req) {
        Account a = account(req);
        return obj("code", 1, "msg", "", "result", obj(
                "testFlag", "audit".equalsIgnoreCase(System.getProperty("stub.mode")) ? 1 : 0,
                "is_rep_api", 0,
                "aliyun_risk", 0,
                "acs_reg_time", a.created,
                "acs_userid", a.userId == 0 ? "" : String.valueOf(a.userId)));
    }

    private static boolean isNumber(String s) {
        try {
            return s != null && new BigDecimal(s.trim()).signum() >= 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
