// Stand-in for the app's own backend server (Config.domainInterface), which can't be had: a small HTTP server on
// 127.0.0.1 with in-memory state seeded from stubs/server/seed.json. This class is what tests and the start command
// use: start/stop, the SMS outbox, read access to the state, and the back-office calls no screen of the app makes.
package backend;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.stream.Collectors;

public class BackendServer extends JobApi {

    private BackendServer() {
    }

    /** Starts a server on 127.0.0.1 (port 0 = any free port), seeded from stubs/server/seed.json (relative to the working dir). */
    public static BackendServer start(int port) {
        BackendServer s = new BackendServer();
        try {
            s.bind(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        try {
            s.load();
        } catch (RuntimeException e) {
            s.stop();
            throw e;
        }
        s.http.start();
        return s;
    }

    /** Runs the server alone: port from -Dvelrodex.server.port (default 8080); prints the URL and each SMS code. */
    public static void main(String[] args) throws InterruptedException {
        BackendServer s = start(Integer.getInteger("velrodex.server.port", 8080));
        s.printSms = true;
        System.out.println("BackendServer " + s.url() + " (app: -Dvelrodex.domain=" + s.url() + "; WeChat/AMap stand-ins: -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort="
                + s.port() + ")");
        new CountDownLatch(1).await();
    }

    /** e.g. "http://127.0.0.1:8080/", the value for the velrodex.domain property. */
    public String url() {
        return base;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Drops every write, session, upload and SMS and reloads the seed. */
    public void reset() {
        load();
    }

    // ---------------------------------------------------------------- reading the state (copies)

    /** The newest SMS code sent to the phone, or null. */
    public String lastSmsCode(String phone) {
        synchronized (outbox) {
            for (int k = outbox.size() - 1; k >= 0; k--) if (outbox.get(k).phone.equals(phone)) return outbox.get(k).code;
        }
        return null;
    }

    /** A copy of the rows of a table (users, jobs, applications, contracts, dimissions, orders, goods, scores, signs, banks,
     * intentions, resumeJobs, certificates, accounts, settings, posts, comments, praises, follows, advances, complaints, ...). */
    public synchronized List<JsonObject> rows(String table) {
        return t(table).stream().map(JsonObject::deepCopy).collect(Collectors.toList());
    }

    /** A copy of the (not deleted) user with that phone, or null. */
    public synchronized JsonObject userByPhone(String phone) {
        JsonObject u = byPhone(phone);
        return u == null ? null : u.deepCopy();
    }

    /** The id of the user's ongoing application (applied, interview or hired) for the job, or null. */
    public synchronized String applicationId(String phone, String jobId) {
        JsonObject u = byPhone(phone), a = u == null ? null : active(str(u, "userId"), jobId);
        return str(a, "jobApplyId");
    }

    // ---------------------------------------------------------------- back office

    /** 预报名 → 已报到 (待面试). */
    public synchronized void moveToInterview(String jobApplyId) {
        JsonObject a = app(jobApplyId);
        a.addProperty("stage", 1);
        a.addProperty("interviewTime", now());
    }

    /** → 在职: entry time now, and a labour contract awaiting signature. */
    public synchronized void moveToHired(String jobApplyId) {
        JsonObject a = app(jobApplyId);
        if (!a.has("interviewTime")) a.addProperty("interviewTime", now());
        a.addProperty("stage", 2);
        a.addProperty("entryTime", now());
        if (contractOf(a) == null) {
            insert("contracts", obj("contractInfoId", nextId(), "userId", str(a, "userId"), "jobApplyId", jobApplyId, "status", 1, "createTime", now()));
        }
    }

    /** 在职 → 离职 (dimission time now). */
    public synchronized void moveToLeft(String jobApplyId) {
        JsonObject a = app(jobApplyId);
        a.addProperty("stage", 3);
        a.addProperty("dimissionTime", now());
    }

    /** → 不合适, with the reason index (1..7, AppContants ELIMINATE_REASONS). */
    public synchronized void moveToRejected(String jobApplyId, int eliminationType) {
        JsonObject a = app(jobApplyId);
        a.addProperty("stage", 4);
        a.addProperty("eliminationTime", now());
        a.addProperty("eliminationType", eliminationType);
    }

    /** Approves (the application then counts as left on the requested date) or rejects a leave application. */
    public synchronized void decideLeave(String jobDimissionId, boolean approve, String rejectReason) {
        JsonObject x = row("dimissions", "jobDimissionId", jobDimissionId);
        if (i(x, "status") != 0) throw new IllegalStateException("leave application " + jobDimissionId + " is not pending");
        x.addProperty("status", approve ? 1 : 2);
        x.addProperty("disposeTime", now());
        if (!approve) x.addProperty("rejectReason", rejectReason);
        if (approve) {
            JsonObject a = app(str(x, "jobApplyId"));
            a.addProperty("stage", 3);
            a.addProperty("dimissionTime", l(x, "dimissionTime"));
        }
    }

    /** 待发货 → 已完成, with the note shown in the exchange records (e.g. the parcel number). */
    public synchronized void shipOrder(String mallOrderId, String note) {
        JsonObject o = row("orders", "mallOrderId", mallOrderId);
        if (i(o, "orderStatus") != 1) throw new IllegalStateException("order " + mallOrderId + " is not waiting for shipping");
        o.addProperty("orderStatus", 2);
        o.addProperty("note", note);
        o.addProperty("shipTime", now());
    }

    /** WeChat Pay's notice that the postage was paid (by prepayId, or by mallOrderId): the order becomes 待发货. */
    public synchronized void confirmWeChatPay(String prepayIdOrOrderId) {
        JsonObject o = find("orders", "prepayId", prepayIdOrOrderId);
        if (o == null) o = row("orders", "mallOrderId", prepayIdOrOrderId);
        if (i(o, "orderStatus") != 0) throw new IllegalStateException("order " + str(o, "mallOrderId") + " is not waiting for payment");
        o.addProperty("orderStatus", 1);
        o.addProperty("payTime", now());
    }

    /** An unpaid order times out: it is closed, the beans (originType 12) and the stock come back. */
    public synchronized void timeoutOrder(String mallOrderId) {
        JsonObject o = row("orders", "mallOrderId", mallOrderId);
        if (i(o, "orderStatus") != 0) throw new IllegalStateException("order " + mallOrderId + " is not waiting for payment");
        o.addProperty("orderStatus", 3);
        JsonObject g = find("goods", "mallCommodityId", str(o, "mallCommodityId"));
        if (g != null) g.addProperty("surplusQuantity", i(g, "surplusQuantity") + 1);
        score(str(o, "userId"), 12, i(o, "buyTotalIntegral"));
    }

    /** The resident staff approves (status 1, to pay) or rejects (status 2) an advance. */
    public synchronized void decideAdvance(String advanceId, boolean approve, String rejectReason) {
        JsonObject a = row("advances", "advanceId", advanceId);
        if (i(a, "status") != 0) throw new IllegalStateException("advance " + advanceId + " is not pending");
        a.addProperty("status", approve ? 1 : 2);
        a.addProperty("stationDisposeTime", now());
        if (!approve) a.addProperty("rejectReason", rejectReason);
    }

    /** An approved advance is paid out to the Alipay account (status 4). */
    public synchronized void payAdvance(String advanceId) {
        JsonObject a = row("advances", "advanceId", advanceId);
        if (i(a, "status") != 1) throw new IllegalStateException("advance " + advanceId + " is not approved");
        a.addProperty("status", 4);
        a.addProperty("remitTime", now());
    }

    /** What WeChat gives the app after the user authorises: a one-time code that wxoauth2/auth turns into the openId
     * (a new WeChat identity with that nickname is made when the openId is unknown). */
    public synchronized String issueWeChatCode(String openId, String nickname) {
        JsonObject w = find("wechat", "openId", openId);
        if (w == null) w = insert("wechat", obj("openId", openId, "nickname", nickname == null ? "微信用户" : nickname, "unionId", "u" + openId));
        w.addProperty("accessToken", "wx_at_" + randomHex(10));
        String code = "wxcode_" + randomHex(8);
        wxCodes.put(code, openId);
        return code;
    }

    public String issueWeChatCode(String openId) {
        return issueWeChatCode(openId, null);
    }

    /** Expires every session of the user with that phone. */
    public synchronized void expireSessions(String phone) {
        JsonObject u = byPhone(phone);
        for (JsonObject s : tokens.values()) if (u != null && eq(s, "userId", str(u, "userId"))) s.addProperty("expires", 0);
    }

    /** What version/comparison answers (isUpdate 1 = forced). */
    public synchronized void setVersion(String version, int isUpdate, String note) {
        single.add("version", obj("version", version, "isUpdate", isUpdate, "note", note));
    }

    private JsonObject app(String jobApplyId) {
        return row("applications", "jobApplyId", jobApplyId);
    }

    private JsonObject row(String table, String key, String id) {
        JsonObject r = find(table, key, id);
        if (r == null) throw new IllegalArgumentException("no " + table + " row with " + key + "=" + id);
        return r;
    }
}
