// Stand-in for the app's own backend, which can't be had: the endpoints of controller/PositionController.java,
// FriendCircleControl.java and ContractController.java (jobs, companies, applications, invites, messages, circle,
// contracts) plus store/group info, and the H5 pages the server hands out (contract signing, e-sign authentication).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Registers handlers for named request paths through on(...) in its constructor: job search and
 * detail, applications, invite and recommendation totals, notifications and tutorials, circle
 * posts with likes, comments and follows, and labour contracts. Handlers read request values from
 * the Ctx, read and change rows of named JSON tables, may set c.msg and report errors by throwing
 * fail(...). The helpers build job and post JSON and apply the job/list filters and orderings. The
 * page override serves the h5 paths: visiting the auth link sets isAuthentication to 1, which
 * contract_info/sign needs before issuing a one-use sign ticket whose page marks the contract
 * status 2.
 */
abstract class JobApi extends UserApi {

    JobApi() {
        // ---- jobs, companies, filters
        on("job/list", true, c -> {
            Double lon = dbl(c.s("longitude")), lat = dbl(c.s("latitude"));
            JsonObject in = c.user == null ? null : find("intentions", "userId", c.uid());
            Comparator<JsonObject> newest = Comparator.comparingLong(job -> -l(job, "updateTime"));
            Comparator<JsonObject> order;
            switch (nz(c.s("distanceOrder"))) {
                case "0":
                    order = Comparator.comparingDouble(job -> distance(job, lon, lat));
                    break;
                case "1":
                    order = Comparator.<JsonObject>comparingInt(job -> -fit(job, in)).thenComparingInt(job -> -i(job, "sort"));
                    break;
                case "2":
                    order = Comparator.comparingInt(job -> -applySum(job));
                    break;
                default:
                    order = newest;
            }
            List<JsonObject> jobs = where("jobs", job -> matches(job, c));
            jobs.sort(order.thenComparing(newest));
            return page(c, jobs.stream().map(job -> jobItem(job, lon, lat)).collect(Collectors.toList()));
        });
        on("job/info", true, c -> {
            JsonObject job = job(c.s("jobId")), f = find("factories", "id", str(job, "factoryId"));
            JsonObject o = job.deepCopy();
            o.addProperty("id", str(job, "jobId"));
            o.addProperty("factoryAbbreviationName", str(f, "abbreviationName"));
            o.addProperty("factoryIconUrl", str(f, "iconUrl"));
            o.addProperty("factoryDetailsImgUrl", str(f, "detailsImgUrl"));
            o.addProperty("factoryStatus", i(f, "status"));
            o.addProperty("factoryScale", i(f, "scale"));
            o.addProperty("groupAbbreviationName", str(find("groups", "groupId", str(job, "groupId")), "groupAbbreviationName"));
            o.addProperty("jobUpdateTime", l(job, "updateTime"));
            o.addProperty("jobCreateTime", l(job, "createTime"));
            o.addProperty("applySum", applySum(job));
            o.addProperty("isApply", String.valueOf(c.user != null && active(c.uid(), str(job, "jobId")) != null));
            return o;
        });
        on("job/provinces_list", true, c -> {
            Set<String> cities = new LinkedHashSet<>();
            for (JsonObject job : t("jobs")) {
                String[] parts = nz(str(job, "provinces")).split(" ");
                if (i(job, "jobStatus") == 0 && parts.length > 1) cities.add(parts[1]);
            }
            return cities.stream().map(x -> obj("provincesName", x)).collect(Collectors.toList());
        });
        on("industry/list", true, c -> t("industries"));
        on("factory/info", true, c -> {
            JsonObject f = find("factories", "id", c.s("factoryId"));
            if (f == null) throw fail("企业不存在");
            return f;
        });
        on("group/group_list_by_job", true, c -> page(c, t("groups").stream()
                .filter(g -> t("jobs").stream().anyMatch(job -> eq(job, "groupId", str(g, "groupId")) && i(job, "jobStatus") == 0))
                .map(g -> pick(g, new JsonObject(), "groupId", "groupAbbreviationName")).collect(Collectors.toList())));
        on("advertising/list", true, c -> where("adverts", a -> empty(c.s("status")) || eq(a, "status", c.s("status"))).stream()
                .map(a -> pick(a, new JsonObject(), "sysAdvertisingDataId", "imgUrl", "skipUrl", "title")).collect(Collectors.toList()));
        on("advertising/info", true, c -> {
            JsonObject a = find("adverts", "sysAdvertisingDataId", c.s("sysAdvertisingDataId"));
            if (a == null) throw fail("广告不存在");
            return pick(a, new JsonObject(), "sysAdvertisingDataId", "title", "content");
        });
        on("collect/list", false, c -> {
            JsonObject owner = !empty(c.s("storeId")) ? find("stores", "storeId", c.s("storeId"))
                    : !empty(c.s("storeUserId")) ? find("stores", "storeUserId", c.s("storeUserId")) : find("groups", "groupId", c.s("groupId"));
            List<String> ids = new ArrayList<>();
            if (owner != null && owner.has("jobIds")) owner.getAsJsonArray("jobIds").forEach(x -> ids.add(x.getAsString()));
            return page(c, where("jobs", job -> ids.contains(str(job, "jobId")) && (empty(c.s("jobStatus")) || i(job, "jobStatus") == c.i("jobStatus", 0)))
                    .stream().map(job -> jobItem(job, null, null)).collect(Collectors.toList()));
        });
        on("store/info", false, c -> {
            JsonObject s = !empty(c.s("storeId")) ? find("stores", "storeId", c.s("storeId")) : find("stores", "storeUserId", c.s("storeUserId"));
            if (s == null) throw fail("门店不存在");
            JsonObject o = s.deepCopy();
            o.remove("jobIds");
            o.addProperty("userId", str(s, "storeUserId"));
            return o;
        });
        on("group/info", false, c -> {
            JsonObject g = find("groups", "groupId", c.s("groupId"));
            if (g == null) throw fail("劳务公司不存在");
            JsonObject o = g.deepCopy();
            o.remove("jobIds");
            return o;
        });
        on("wxauth/get_unlimited", false, c -> {
            c.msg = "获取成功";
            return Base64.getEncoder().encodeToString(qr(nz(c.s("url")) + "?userId=" + (empty(c.s("userId")) ? c.uid() : c.s("userId"))));
        });
        // ---- applying
        on("apply/save", false, c -> {
            JsonObject job = job(c.s("jobId"));
            if (i(job, "jobStatus") != 0) throw fail("该职位已停止招聘");
            if (empty(str(c.user, "identityCode"))) throw fail("请先完成实名认证");
            JsonObject old = active(c.uid(), str(job, "jobId"));
            if (old != null && now() - l(old, "applyTime") < 10000) return str(old, "jobApplyId");
            if (old != null) throw fail("您已报名该职位");
            JsonObject app = insert("applications", obj("jobApplyId", nextId(), "userId", c.uid(), "jobId", str(job, "jobId"), "stage", 0, "applyTime", now()));
            score(c.uid(), 2, 10);
            c.msg = "报名成功";
            return str(app, "jobApplyId");
        });
        on("apply/cancel", false, c -> {
            JsonObject app = application(c);
            if (i(app, "stage") > 1) throw fail("当前状态无法取消报名");
            t("applications").remove(app);
            score(c.uid(), 13, -10);
            c.msg = "已取消报名";
            return null;
        });
        on("apply/update", false, c -> {
            JsonObject app = application(c);
            Long when = time(c.s("estimateEntryTime"));
            app.add("estimateEntryTime", when == null ? j("") : j(when));
            c.msg = "提交成功";
            return null;
        });
        // ---- invites, bonuses
        on("user/invite_number", false, c -> {
            List<JsonObject> mine = invitees(c.uid());
            int second = mine.stream().mapToInt(u -> invitees(str(u, "userId")).size()).sum();
            int score = where("scores", s -> eq(s, "userId", c.uid()) && i(s, "originType") == 1).stream().mapToInt(s -> i(s, "scoreQuantity")).sum();
            return obj("directInviteSum", mine.size(), "inviteScoreSum", score, "secondhandInviteSum", second,
                    "identificationSum", mine.stream().filter(u -> !empty(str(u, "identityCode"))).count());
        });
        on("user/subordinate_list", false, c -> page(c, newest(invitees(c.uid()), "createTime").stream().map(u -> {
            String p = nz(str(u, "phone"));
            int score = where("scores", s -> eq(s, "userId", c.uid()) && eq(s, "refUserId", str(u, "userId"))).stream().mapToInt(s -> i(s, "scoreQuantity")).sum();
            return obj("userId", str(u, "userId"), "phone", p.length() == 11 ? p.substring(0, 3) + "****" + p.substring(7) : p,
                    "createTime", l(u, "createTime"), "score", score);
        }).collect(Collectors.toList())));
        on("recommend/list", false, c -> page(c, newest(where("recommends", r -> eq(r, "userId", c.uid())), "recommendCreateTime").stream().map(r -> {
            JsonObject u = find("users", "userId", str(r, "recommendUserId")), job = find("jobs", "jobId", str(r, "jobId"));
            JsonObject o = r.deepCopy();
            o.addProperty("recommendUserName", empty(str(u, "name")) ? str(u, "nickName") : str(u, "name"));
            o.addProperty("userName", str(o, "recommendUserName"));
            o.addProperty("recommendUserPhone", str(u, "phone"));
            o.addProperty("recommendUserHeadImgUrl", str(u, "headImgUrl"));
            o.addProperty("jobName", str(job, "jobName"));
            o.addProperty("factoryId", str(job, "factoryId"));
            o.addProperty("factoryAbbreviationName", str(find("factories", "id", str(job, "factoryId")), "abbreviationName"));
            o.addProperty("realityMoneySum", money(where("recommendBonuses", b -> eq(b, "jobRecommendId", str(r, "jobRecommendId"))).stream()
                    .mapToDouble(b -> d(b, "realityMoney")).sum()));
            return o;
        }).collect(Collectors.toList())));
        on("recommend_bonus/list", false, c -> newest(where("recommendBonuses", b -> eq(b, "jobRecommendId", c.s("jobRecommendId"))
                && eq(find("recommends", "jobRecommendId", c.s("jobRecommendId")), "userId", c.uid())), "createTime"));
        // ---- notifications and business school
        on("column/list", false, c -> page(c, newest(notices(c.uid()), "createTime").stream()
                .map(n -> pick(n, obj("isRead", read(c.uid(), "column", str(n, "id")) ? 1 : 0), "id", "skipType", "createTime", "notificationTitle", "notificationContent"))
                .collect(Collectors.toList())));
        on("column/amount", false, c -> String.valueOf(notices(c.uid()).stream().filter(n -> !read(c.uid(), "column", str(n, "id"))).count()));
        on("read_column/save", false, c -> {
            for (JsonObject n : notices(c.uid())) markRead(c.uid(), "column", str(n, "id"));
            return null;
        });
        on("column/details", false, c -> {
            JsonObject n = notices(c.uid()).stream().filter(x -> eq(x, "id", c.s("messageColumnId"))).findFirst().orElse(null);
            if (n == null) throw fail("消息不存在");
            markRead(c.uid(), "column", str(n, "id"));
            return str(n, "notificationContent");
        });
        on("tutorial/list", false, c -> page(c, newest(where("tutorials", x -> l(x, "showStartTime") <= now()), "showStartTime")));
        on("read_tutorial/save", false, c -> {
            JsonObject x = find("tutorials", "id", c.s("messageTutorialId"));
            if (x == null) throw fail("教程不存在");
            if (!read(c.uid(), "tutorial", str(x, "id"))) x.addProperty("readSum", i(x, "readSum") + 1);
            markRead(c.uid(), "tutorial", str(x, "id"));
            return null;
        });
        // ---- circle
        on("copywriting/list", false, c -> {
            String me = c.uid(), type = nz(c.s("type")), who = empty(c.s("userId")) ? me : c.s("userId");
            List<JsonObject> posts = where("posts", p -> {
                String author = str(p, "userId");
                switch (type) {
                    case "1":
                        return !author.equals(me) && (colleague(me, author) || samePlace(me, author));
                    case "2":
                        return follows(me, author);
                    case "3":
                        return author.equals(who);
                    default:
                        return true;
                }
            });
            return page(c, newest(posts, "createTime").stream().map(p -> post(p, me)).collect(Collectors.toList()));
        });
        on("copywriting/save", false, c -> {
            String content = nz(c.s("content")).trim(), pictures = pictures(c);
            if (content.isEmpty() && "[]".equals(pictures)) throw fail("请输入动态内容");
            insert("posts", obj("id", nextId(), "userId", c.uid(), "content", content, "pictures", pictures, "createTime", now()));
            c.msg = "发布成功";
            return null;
        });
        on("copywriting/remove", false, c -> {
            JsonObject p = post(c);
            if (!eq(p, "userId", c.uid())) throw fail("只能删除自己的动态");
            t("posts").remove(p);
            t("praises").removeIf(x -> eq(x, "circleCopywritingId", str(p, "id")));
            t("comments").removeIf(x -> eq(x, "circleCopywritingId", str(p, "id")));
            c.msg = "删除成功";
            return null;
        });
        on("praise/save", false, c -> {
            JsonObject p = post(c);
            if (t("praises").removeIf(x -> eq(x, "circleCopywritingId", str(p, "id")) && eq(x, "userId", c.uid()))) {
                c.msg = "已取消点赞";
            } else {
                insert("praises", obj("circleCopywritingId", str(p, "id"), "userId", c.uid(), "createTime", now()));
                c.msg = "点赞成功";
            }
            return null;
        });
        on("comment/save", false, c -> {
            JsonObject p = post(c);
            String content = c.req("content", "请输入评论内容"), parentId = c.s("circleCopywritingCommentId");
            JsonObject parent = empty(parentId) ? null : find("comments", "id", parentId);
            if (!empty(parentId) && parent == null) throw fail("评论不存在");
            insert("comments", obj("id", nextId(), "circleCopywritingId", str(p, "id"), "userId", c.uid(), "content", content,
                    "circleCopywritingCommentId", parentId, "passiveUserId", parent == null ? null : str(parent, "userId"), "createTime", now()));
            c.msg = "评论成功";
            return null;
        });
        on("fans/save", false, c -> {
            String target = null;
            for (String k : new String[]{"attentionUserId", "followUserId", "fansUserId", "userId"}) if (target == null && !empty(c.s(k))) target = c.s(k);
            JsonObject u = find("users", "userId", target);
            if (u == null) throw fail("用户不存在");
            if (eq(u, "userId", c.uid())) throw fail("不能关注自己");
            String tid = target;
            if (t("follows").removeIf(f -> eq(f, "userId", c.uid()) && eq(f, "attentionUserId", tid))) {
                c.msg = "已取消关注";
            } else {
                insert("follows", obj("userId", c.uid(), "attentionUserId", tid, "createTime", now()));
                c.msg = "关注成功";
            }
            return null;
        });
        on("fans/list", false, c -> {
            String who = empty(c.s("userId")) ? c.uid() : c.s("userId");
            boolean attention = "1".equals(c.s("type"));
            List<JsonObject> rows = newest(where("follows", f -> eq(f, attention ? "userId" : "attentionUserId", who)), "createTime");
            return page(c, rows.stream().map(f -> {
                JsonObject u = find("users", "userId", str(f, attention ? "attentionUserId" : "userId"));
                return pick(u, obj("copywritingSum", where("posts", p -> eq(p, "userId", str(u, "userId"))).size(),
                        "isFans", follows(c.uid(), str(u, "userId")) ? 1 : 0), "userId", "nickName", "headImgUrl");
            }).collect(Collectors.toList()));
        });
        on("copywriting/statistics", false, c -> {
            JsonObject u = empty(c.s("userId")) ? c.user : find("users", "userId", c.s("userId"));
            if (u == null) throw fail("用户不存在");
            String uid = str(u, "userId");
            List<String> mine = where("posts", p -> eq(p, "userId", uid)).stream().map(p -> str(p, "id")).collect(Collectors.toList());
            return pick(u, obj("attentionSum", where("follows", f -> eq(f, "userId", uid)).size(), "isFans", follows(c.uid(), uid) ? 1 : 0,
                    "fansSum", where("follows", f -> eq(f, "attentionUserId", uid)).size(), "copywritingSum", mine.size(),
                    "copywritingCommentSum", where("comments", x -> mine.contains(str(x, "circleCopywritingId"))).size(),
                    "praiseSum", where("praises", x -> mine.contains(str(x, "circleCopywritingId"))).size()), "userId", "name", "nickName", "headImgUrl");
        });
        // ---- contracts (e-sign)
        on("contract_info/current", false, c -> {
            List<JsonObject> mine = newest(where("contracts", x -> eq(x, "userId", c.uid())), "createTime");
            JsonObject x = mine.stream().filter(k -> i(k, "status") == 1).findFirst().orElse(mine.isEmpty() ? null : mine.get(0));
            return x == null ? null : obj("contractInfoId", str(x, "contractInfoId"), "status", i(x, "status"),
                    "viewpdfUrl", base + "h5/contract.pdf?contractInfoId=" + str(x, "contractInfoId"));
        });
        on("contract_info/sign", false, c -> {
            JsonObject x = find("contracts", "contractInfoId", c.s("contractInfoId"));
            if (x == null || !eq(x, "userId", c.uid())) throw fail("合同不存在");
            if (i(x, "status") == 2) throw fail("合同已签署");
            if (i(c.user, "isAuthentication") != 1) throw fail("为了保证是本人签署合同，请先认证");
            String ticket = randomHex(12);
            tickets.put("sign:" + ticket, str(x, "contractInfoId"));
            c.msg = "获取签署地址成功";
            return base + "h5/sign?ticket=" + ticket;
        });
        on("authentication/get_check", false, c -> {
            if (empty(str(c.user, "authTicket"))) c.user.addProperty("authTicket", randomHex(12));
            return base + "h5/auth?ticket=" + str(c.user, "authTicket");
        });
    }

    @Override
    String page(String path, Map<String, String> q) {
        String ticket = nz(q.get("ticket"));
        if ("h5/sign".equals(path)) {
            JsonObject x = find("contracts", "contractInfoId", tickets.remove("sign:" + ticket));
            if (x == null) return html("链接已失效", "请返回应用重新获取签署链接。");
            x.addProperty("status", 2);
            x.addProperty("signTime", now());
            return html("合同签署成功", "您已完成劳动合同的电子签署，可返回应用查看合同。");
        }
        if ("h5/auth".equals(path)) {
            JsonObject u = ticket.isEmpty() ? null : find("users", "authTicket", ticket);
            if (u == null) return html("链接已失效", "请返回应用重新获取认证链接。");
            u.addProperty("isAuthentication", 1);
            return html("认证成功", "您已完成电子签章实名认证，可返回应用签署合同。");
        }
        if ("h5/contract.pdf".equals(path)) {
            JsonObject x = find("contracts", "contractInfoId", q.get("contractInfoId"));
            return x == null ? null : pdf("Labour contract " + str(x, "contractInfoId") + (i(x, "status") == 2 ? " - signed" : " - awaiting signature"));
        }
        return null;
    }

    static String html(String title, String text) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h2>" + title + "</h2><p>" + text + "</p></body></html>";
    }

    // ---------------------------------------------------------------- helpers of part 2

    JsonObject job(String id) {
        JsonObject job = find("jobs", "jobId", id);
        if (job == null) throw fail("职位不存在");
        return job;
    }

    /** The user's application for the job that is still going (applied, interview or hired). */
    JsonObject active(String userId, String jobId) {
        for (JsonObject a : t("applications")) if (eq(a, "userId", userId) && eq(a, "jobId", jobId) && i(a, "stage") <= 2) return a;
        return null;
    }

    JsonObject application(Ctx c) {
        JsonObject app = find("applications", "jobApplyId", c.s("jobApplyId"));
        if (app == null || !eq(app, "userId", c.uid())) throw fail("报名记录不存在");
        return app;
    }

    int applySum(JsonObject job) {
        return i(job, "applySum") + where("applications", a -> eq(a, "jobId", str(job, "jobId"))).size();
    }

    static Double dbl(String v) {
        try {
            return v == null ? null : Double.valueOf(v);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Metres from (lon, lat) to the job; very large when either is unknown. */
    static double distance(JsonObject job, Double lon, Double lat) {
        Double lon2 = dbl(str(job, "longitude")), lat2 = dbl(str(job, "latitude"));
        if (lon == null || lat == null || lon2 == null || lat2 == null) return 1e12;
        double dLat = Math.toRadians(lat2 - lat), dLon = Math.toRadians(lon2 - lon);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return Math.round(2 * 6371000 * Math.asin(Math.sqrt(a)));
    }

    /** How well a job fits the job intention: its city counts 2, its job type 1. */
    static int fit(JsonObject job, JsonObject in) {
        if (in == null) return 0;
        String[] city = nz(str(in, "provinces")).split(" ");
        return (nz(str(job, "provinces")).contains(city[city.length - 1]) && !city[city.length - 1].isEmpty() ? 2 : 0)
                + (eq(job, "jobType", str(in, "jobType")) ? 1 : 0);
    }

    /** The job/list filters as the app sends them. */
    boolean matches(JsonObject job, Ctx c) {
        JsonObject f = find("factories", "id", str(job, "factoryId"));
        if (!empty(c.s("jobStatus")) && i(job, "jobStatus") != c.i("jobStatus", 0)) return false;
        if (!empty(c.s("provinces")) && !nz(str(job, "provinces")).contains(c.s("provinces").trim())) return false;
        if (!empty(c.s("factoryId")) && !eq(job, "factoryId", c.s("factoryId"))) return false;
        if (!empty(c.s("jobType")) && i(job, "jobType") != c.i("jobType", -1)) return false;
        if ("1".equals(c.s("isLargeEnterprises")) && i(f, "isLargeEnterprises") != 1) return false;
        if (!empty(c.s("factoryIndustryId")) && !eq(f, "factoryIndustryId", c.s("factoryIndustryId"))) return false;
        if (!empty(c.s("groupIds")) && !Arrays.asList(c.s("groupIds").split(",")).contains(str(job, "groupId"))) return false;
        if (!empty(c.s("keyword"))) {
            String kw = c.s("keyword").trim(), industry = str(find("industries", "factoryIndustryId", str(f, "factoryIndustryId")), "industryName");
            if (!(nz(str(job, "jobName")) + nz(str(f, "abbreviationName")) + nz(industry) + nz(str(job, "welfareTag")) + nz(str(job, "provinces"))).contains(kw)) return false;
        }
        String sex = nz(c.s("sex"));
        if (!sex.isEmpty() || !empty(c.s("ageMin")) || !empty(c.s("ageMax"))) {
            int min = c.i("ageMin", 0), max = c.i("ageMax", 200);
            boolean fits = false;
            for (String s : "0".equals(sex) ? List.of("Man") : "1".equals(sex) ? List.of("Woman") : List.of("Man", "Woman")) {
                String lo = str(job, "user" + s + "AgeMin"), hi = str(job, "user" + s + "AgeMax");
                if (!empty(lo) && toInt(lo, 0) <= max && toInt(hi, 200) >= min) fits = true;
            }
            if (!fits) return false;
        }
        if (!empty(c.s("educations"))) {
            int need = i(job, "userEducationRequire");
            return need == 0 || Arrays.stream(c.s("educations").split(",")).anyMatch(e -> need <= toInt(e, -9) + 1);
        }
        return true;
    }

    /** A JobBean (also read as PositionJob by the company page). */
    JsonObject jobItem(JsonObject job, Double lon, Double lat) {
        JsonObject f = find("factories", "id", str(job, "factoryId"));
        JsonObject o = pick(job, new JsonObject(), "jobId", "jobName", "jobStatus", "jobType", "userSalaryType", "userMinSalary", "userMaxSalary",
                "userHourSalary", "userManAgeMin", "userManAgeMax", "userWomanAgeMin", "userWomanAgeMax", "welfareTag", "factoryId", "provinces",
                "address", "groupId", "updateTime");
        o.addProperty("iconUrl", str(job.has("iconUrl") ? job : f, "iconUrl"));
        o.addProperty("factoryAbbreviationName", str(f, "abbreviationName"));
        o.addProperty("factoryTypeName", str(f, "factoryTypeName"));
        o.addProperty("groupAbbreviationName", str(find("groups", "groupId", str(job, "groupId")), "groupAbbreviationName"));
        o.addProperty("applySum", applySum(job));
        double m = distance(job, lon, lat);
        if (m < 1e12) o.addProperty("distanceLength", m);
        return o;
    }

    List<JsonObject> invitees(String userId) {
        return where("users", u -> eq(u, "inviterId", userId) && !bool(u, "deleted"));
    }

    /** Notifications for everyone plus those addressed to the user. */
    List<JsonObject> notices(String userId) {
        return where("notifications", n -> empty(str(n, "userId")) || eq(n, "userId", userId));
    }

    Set<String> factoriesWorked(String userId) {
        return where("applications", a -> eq(a, "userId", userId) && i(a, "stage") >= 2 && i(a, "stage") <= 3).stream()
                .map(a -> str(find("jobs", "jobId", str(a, "jobId")), "factoryId")).collect(Collectors.toSet());
    }

    boolean colleague(String a, String b) {
        Set<String> fa = factoriesWorked(a);
        return !a.equals(b) && factoriesWorked(b).stream().anyMatch(fa::contains);
    }

    boolean samePlace(String a, String b) {
        String pa = str(find("users", "userId", a), "nativePlace");
        return !a.equals(b) && !empty(pa) && pa.equals(str(find("users", "userId", b), "nativePlace"));
    }

    boolean follows(String who, String whom) {
        return !where("follows", f -> eq(f, "userId", who) && eq(f, "attentionUserId", whom)).isEmpty();
    }

    JsonObject post(Ctx c) {
        JsonObject p = find("posts", "id", c.s("circleCopywritingId"));
        if (p == null) throw fail("动态不存在");
        return p;
    }

    String nick(String userId) {
        return str(find("users", "userId", userId), "nickName");
    }

    /** A FriendCircleBean as seen by the viewer. */
    JsonObject post(JsonObject p, String viewer) {
        String id = str(p, "id"), author = str(p, "userId");
        JsonObject u = find("users", "userId", author);
        List<JsonObject> praises = where("praises", x -> eq(x, "circleCopywritingId", id));
        List<JsonObject> comments = where("comments", x -> eq(x, "circleCopywritingId", id));
        JsonObject o = pick(p, new JsonObject(), "id", "userId", "content", "pictures", "createTime");
        pick(u, o, "nickName", "name", "headImgUrl");
        o.addProperty("circleCopywritingId", id);
        o.addProperty("praiseSum", praises.size());
        o.addProperty("commentSum", comments.size());
        o.addProperty("isPraise", praises.stream().anyMatch(x -> eq(x, "userId", viewer)) ? 1 : 0);
        o.addProperty("isColleague", colleague(viewer, author) ? 1 : 0);
        o.addProperty("isNativeSamePlace", samePlace(viewer, author) ? 1 : 0);
        o.add("circleCopywritingPraiseListRBOList", j(praises.stream().map(x -> obj("userId", str(x, "userId"), "nickName", nick(str(x, "userId"))))
                .collect(Collectors.toList())));
        o.add("circleCopywritingCommentListRBOList", j(comments.stream().map(x -> {
            JsonObject cu = find("users", "userId", str(x, "userId")), pu = find("users", "userId", str(x, "passiveUserId"));
            return obj("id", str(x, "id"), "circleCopywritingId", id, "circleCopywritingCommentId", str(x, "circleCopywritingCommentId"),
                    "userId", str(x, "userId"), "nickName", str(cu, "nickName"), "name", str(cu, "name"), "passiveUserId", str(x, "passiveUserId"),
                    "passiveNickName", str(pu, "nickName"), "passiveName", str(pu, "name"), "content", str(x, "content"));
        }).collect(Collectors.toList())));
        return o;
    }

    /** The post's pictures as the "[{url}]" text the beans read, from that text, a JSON array of URLs or a comma list. */
    static String pictures(Ctx c) {
        String raw = nz(c.s(c.p.has("pictures") ? "pictures" : "imgUrl")).trim();
        JsonArray out = new JsonArray();
        if (raw.startsWith("[")) {
            for (com.google.gson.JsonElement e : JsonParser.parseString(raw).getAsJsonArray()) {
                JsonObject o = new JsonObject();
                o.addProperty("url", e.isJsonObject() ? str(e.getAsJsonObject(), "url") : e.getAsString());
                out.add(o);
            }
        } else {
            for (String u : raw.split(",")) {
                if (u.trim().isEmpty()) continue;
                JsonObject o = new JsonObject();
                o.addProperty("url", u.trim());
                out.add(o);
            }
        }
        return out.toString();
    }
}
