// Stand-in for the app's own backend, which can't be had: the endpoints of controller/UserController.java (sessions,
// the user's profile, points, mall, bank cards, resume, leave, advances, help, settings, job records), each doing
// its work on the in-memory state of Core.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Registers every user endpoint in the constructor through on(path, flag, handler); each handler
 * reads its parameters from the Ctx and either returns the reply data or throws fail(...) with the
 * message the client shows. Unlike services that reach outside, this code makes its external
 * values itself: verification codes are only queued and printed, WeChat and Alipay authorization
 * and payment values are generated here rather than obtained from those services, and uploaded
 * files are held in the files map.
 */
abstract class UserApi extends Core {
    /** Profile items that earn +5 the first time they are filled (originType 3). */
    static final String[] PROFILE = {"nickName", "headImgUrl", "education", "nation", "initialWorkTime", "residenceProvinces", "residenceAddress"};
    static final String[] ORIGIN = {"签到", "邀请好友注册", "报名职位", "完善信息", "平台充值", "实名认证", "注册", "其他", "兑换商品", "其他", "其他",
            "其他", "订单超时返还", "取消报名"};
    static final String[] STAGES = {"user/job_apply", "user/job_interview", "user/job_nowadays", "user/job_record", "user/job_elimination"};
    static final long TOKEN_TTL = 7 * DAY, CODE_TTL = 5 * 60000L;

    UserApi() {
        // ---- session
        on("sms/send", true, c -> {
            String phone = phone(c.s("phone"));
            Sms sms = new Sms(phone, String.format("%06d", random.nextInt(1000000)), now());
            outbox.add(sms);
            // The code is never delivered as a text message. It only sits in outbox, where code()
            // matches it, and it is printed to standard output when printSms is set.
            if (printSms) System.out.println(sms);
            c.msg = "验证码已发送";
            return null;
        });
        on("user/user_login", true, c -> {
            String phone = phone(c.s("phone"));
            JsonObject u = byPhone(phone);
            if (!empty(c.s("password"))) {
                if (u == null) throw fail("该手机号未注册，请使用验证码登录");
                if (empty(str(u, "password"))) throw fail("未设置密码，请使用验证码登录");
                if (!c.s("password").trim().equalsIgnoreCase(str(u, "password"))) throw fail("手机号或密码错误");
            } else {
                code(phone, c.req("authCode", "请输入验证码"));
                if (u == null) u = register(phone);
            }
            return login(c, u);
        });
        on("user/app_wx_login", true, c -> {
            JsonObject acc = account("5", c.req("openId", "微信授权失败"));
            JsonObject u = acc == null ? null : find("users", "userId", str(acc, "userId"));
            if (u == null || bool(u, "deleted")) throw new Fail(4005, "该微信未绑定手机号，请先绑定");
            return login(c, u);
        });
        on("user/get_mobile", true, c -> {
            throw fail("本机号码校验失败，请使用验证码登录"); // no carrier gateway here to turn the token into a number
        });
        on("wxoauth2/auth", true, c -> {
            // The code is looked up in the wxCodes map instead of being exchanged with WeChat's
            // OAuth service, so only codes already placed in that map resolve to an openId.
            String openId = wxCodes.remove(nz(c.s("code")));
            if (openId == null) throw fail("微信授权失败，请重试");
            JsonObject w = find("wechat", "openId", openId);
            return pick(w, new JsonObject(), "openId", "unionId", "accessToken");
        });
        on("user/refresh_token", false, c -> {
            JsonObject old = tokens.get(c.token);
            old.addProperty("expires", Math.min(l(old, "expires"), now() + 60000));
            c.msg = "刷新成功";
            return session(c.user);
        });
        on("user/user_info", false, c -> userBean(c.user));
        on("user/base_info", false, c -> {
            JsonObject o = new JsonObject();
            for (String k : new String[]{"userId", "name", "phone", "residenceProvinces", "residenceAddress", "initialWorkTime"}) o.addProperty(k, nz(str(c.user, k)));
            return o;
        });
        on("user/update", false, c -> {
            JsonObject u = c.user;
            if (!empty(c.s("id")) && !eq(u, "userId", c.s("id"))) throw fail("只能修改自己的资料");
            boolean changed = false;
            for (String k : new String[]{"nickName", "education", "nation", "initialWorkTime", "residenceProvinces", "residenceAddress", "headImgUrl", "shareImgUrl", "tags"}) {
                if (!c.p.has(k)) continue;
                String v = nz(c.s(k)).trim();
                if ("nickName".equals(k) && (v.isEmpty() || v.length() > 8)) throw fail("昵称为1-8个字");
                if ("education".equals(k)) {
                    Integer e = intOrNull(v);
                    if (e == null || e < 0 || e > 5) throw fail("请选择学历");
                    u.addProperty(k, e);
                } else if ("initialWorkTime".equals(k)) {
                    if (time(v) == null) throw fail("参加工作时间格式不正确");
                    u.addProperty(k, time(v));
                } else {
                    u.addProperty(k, v);
                }
                changed = true;
            }
            if (!changed) throw fail("没有要修改的内容");
            JsonArray done = u.has("perfected") ? u.getAsJsonArray("perfected") : new JsonArray();
            u.add("perfected", done);
            for (String k : PROFILE) {
                if (!empty(str(u, k)) && !done.contains(j(k))) {
                    done.add(k);
                    score(c.uid(), 3, 5);
                }
            }
            c.msg = "修改成功";
            return null;
        });
        on("user/certification", false, c -> {
            JsonObject u = c.user;
            if (!empty(str(u, "identityCode"))) throw fail("您已完成实名认证");
            String name = c.req("name", "请输入真实姓名"), id = c.req("identityCode", "请输入身份证号").toUpperCase();
            Long birth = id.length() == 18 ? time(id.substring(6, 10) + "-" + id.substring(10, 12) + "-" + id.substring(12, 14)) : null;
            if (!id.matches("\\d{17}[\\dX]") || birth == null) throw fail("身份证号码格式不正确");
            if (!where("users", x -> eq(x, "identityCode", id) && !bool(x, "deleted")).isEmpty()) throw fail("该身份证号已被其他账号认证");
            u.addProperty("name", name);
            u.addProperty("identityCode", id);
            u.addProperty("sex", (id.charAt(16) - '0') % 2 == 0 ? 1 : 0);
            u.addProperty("birthday", birth);
            score(c.uid(), 5, 20);
            c.msg = "实名认证成功";
            return null;
        });
        on("user/update_phone", false, c -> {
            String phone = phone(c.s(c.p.has("phone") ? "phone" : c.p.has("newPhone") ? "newPhone" : "mobile"));
            if (eq(c.user, "phone", phone)) throw fail("新手机号与原手机号相同");
            if (byPhone(phone) != null) throw fail("该手机号已被注册");
            code(phone, c.req(c.p.has("authCode") ? "authCode" : "code", "请输入验证码"));
            c.user.addProperty("phone", phone);
            c.msg = "手机号修改成功";
            return null;
        });
        on("user/update_password", true, c -> {
            JsonObject u = c.user != null ? c.user : byPhone(phone(c.s("phone")));
            if (u == null) throw fail("该手机号未注册");
            String pwd = c.req(c.p.has("password") ? "password" : "newPassword", "请输入新密码");
            if (!empty(c.s("oldPassword")) && empty(c.s("authCode"))) {
                if (!c.s("oldPassword").equalsIgnoreCase(nz(str(u, "password")))) throw fail("原密码错误");
            } else {
                code(str(u, "phone"), c.req(c.p.has("authCode") ? "authCode" : "code", "请输入验证码"));
            }
            u.addProperty("password", pwd.toLowerCase());
            c.msg = "密码修改成功";
            return null;
        });
        on("delete/save", false, c -> {
            JsonObject u = c.user;
            if (!eq(u, "phone", nz(c.s("phone")).trim())) throw fail("手机号与当前账号不一致");
            code(str(u, "phone"), c.req("authCode", "请输入验证码"));
            u.addProperty("deleted", true);
            u.addProperty("deletedPhone", str(u, "phone"));
            u.addProperty("deleteReason", nz(c.s("reason")));
            u.addProperty("deleteTime", now());
            u.remove("phone");
            t("accounts").removeIf(a -> eq(a, "userId", c.uid()));
            c.msg = "账号已注销";
            return null;
        });
        // ---- settings, icons, popups, version
        on("user_setting/info", false, c -> pick(setting(c.uid()), new JsonObject(), "id", "messageSwitch", "jobRecommendSwitch"));
        on("user_setting/update", false, c -> {
            JsonObject s = setting(c.uid());
            for (String k : new String[]{"messageSwitch", "jobRecommendSwitch"}) {
                Integer v = intOrNull(c.s(k));
                if (v != null && (v == 0 || v == 1)) s.addProperty(k, v);
            }
            c.msg = "设置成功";
            return null;
        });
        on("sys_icon/list", true, c -> single.get("icon"));
        on("version/comparison", true, c -> {
            JsonObject v = single.getAsJsonObject("version").deepCopy();
            v.addProperty("url", base + "download/velrodex-" + str(v, "version") + ".apk");
            return v;
        });
        on("sys_extension/list", false, c -> where("extensions", e -> i(e, "status") == 0 && !read(c.uid(), "extension", str(e, "sysExtensionId"))));
        on("read_extension/save", false, c -> {
            for (String id : nz(c.s("sysExtensionIds")).split(",")) if (!id.trim().isEmpty()) markRead(c.uid(), "extension", id.trim());
            return null;
        });
        // ---- points, sign-in, wallet
        on("sign/save", false, c -> {
            Set<String> days = signDays(c.uid());
            if (days.contains(day(now()))) throw fail("今天已经签到过了");
            int streak = streak(days, now() - DAY) + 1, bonus = streak % 7 == 0 ? 68 : 5;
            insert("signs", obj("userSignId", nextId(), "userId", c.uid(), "createTime", now()));
            score(c.uid(), 0, bonus);
            c.msg = "签到成功，获得" + bonus + "蓝豆";
            return null;
        });
        on("sign/list", false, c -> {
            Set<String> days = signDays(c.uid());
            boolean today = days.contains(day(now()));
            long end = today ? now() : now() - DAY;
            int n = streak(days, end);
            int inCycle = n == 0 || (!today && n % 7 == 0) ? 0 : (n - 1) % 7 + 1;
            List<JsonObject> list = new ArrayList<>();
            for (int k = inCycle - 1; k >= 0; k--) list.add(obj("sn", 1, "day", day(end - k * DAY)));
            return list;
        });
        on("user/integral", false, c -> {
            boolean incomplete = false;
            for (String k : PROFILE) incomplete |= empty(str(c.user, k));
            return obj("totalScore", balance(c.uid()), "isPerfectAll", incomplete ? 1 : 0);
        });
        on("score/list", false, c -> {
            List<JsonObject> rows = newest(where("scores", s -> eq(s, "userId", c.uid())), "createTime");
            int earned = 0, used = 0;
            for (JsonObject s : rows) {
                if (i(s, "scoreQuantity") > 0) earned += i(s, "scoreQuantity");
                else used += i(s, "scoreQuantity");
            }
            List<JsonObject> beans = rows.stream().map(s -> pick(s, obj("originTypeExplain", ORIGIN[Math.min(i(s, "originType"), ORIGIN.length - 1)]),
                    "id", "userId", "originType", "scoreQuantity", "createTime")).collect(Collectors.toList());
            JsonObject paged = page(c, beans);
            return obj("totalSize", paged.get("totalSize"), "totalPages", paged.get("totalPages"),
                    "content", List.of(obj("totalScore", earned, "useScoreSum", used, "data", paged.get("content"))));
        });
        on("recommend/statistics", false, c -> {
            List<JsonObject> mine = where("recommends", r -> eq(r, "userId", c.uid()));
            double bonus = 0, paid = 0;
            for (JsonObject r : mine) {
                if (i(r, "bonusStatus") < 2) bonus += d(r, "bonus");
                for (JsonObject b : where("recommendBonuses", b -> eq(b, "jobRecommendId", str(r, "jobRecommendId")))) paid += d(b, "realityMoney");
            }
            long hired = mine.stream().filter(r -> i(r, "status") == 0).count();
            return obj("jobApplySum", String.valueOf(mine.size()), "jobRecommendSum", String.valueOf(mine.size()), "signSum", String.valueOf(hired),
                    "bonusSum", money(bonus), "realityMoneySum", money(paid));
        });
        on("salary_info/list_user", false, c -> page(c, newest(where("salaries", s -> eq(s, "userId", c.uid())), "yearsMonth")));
        // ---- mall
        on("commodity/list", false, c -> page(c, t("goods")));
        on("commodity/info", false, c -> goods(c.s("mallCommodityId")));
        on("order/save", false, c -> {
            JsonObject g = goods(c.s("mallCommodityId"));
            String name = c.req("name", "请填写收件人"), phone = c.req("phone", "请填写收件号码");
            for (JsonObject o : t("orders")) {
                if (eq(o, "userId", c.uid()) && eq(o, "mallCommodityId", str(g, "mallCommodityId")) && now() - l(o, "createTime") < 10000) return str(o, "mallOrderId");
            }
            if (i(g, "surplusQuantity") <= 0) throw fail("抢完了");
            if (balance(c.uid()) < i(g, "buyIntegral")) throw fail("蓝豆不足");
            boolean postage = d(g, "postage") > 0;
            g.addProperty("surplusQuantity", i(g, "surplusQuantity") - 1);
            score(c.uid(), 8, -i(g, "buyIntegral"));
            JsonObject o = insert("orders", obj("mallOrderId", nextId(), "userId", c.uid(), "mallCommodityId", str(g, "mallCommodityId"),
                    "title", str(g, "title"), "coverIcon", str(g, "coverIcon"), "buyTotalIntegral", i(g, "buyIntegral"), "postage", g.get("postage"),
                    "orderStatus", postage ? 0 : 1, "note", "", "name", name, "phone", phone, "provinces", nz(c.s("provinces")),
                    "address", nz(c.s("address")), "createTime", now()));
            c.msg = postage ? "订单已提交，请支付邮费" : "兑换成功";
            return str(o, "mallOrderId");
        });
        on("order/app_pay", false, c -> {
            JsonObject o = find("orders", "mallOrderId", c.s("mallOrderId"));
            if (o == null || !eq(o, "userId", c.uid())) throw fail("订单不存在");
            if (i(o, "orderStatus") != 0) throw fail("订单无需支付");
            // The prepayId is random hex made here, not one issued by WeChat Pay's unified order
            // call, so the WeChat SDK has no real order to pay against.
            o.addProperty("prepayId", "wx" + randomHex(14));
            String nonce = randomHex(8), stamp = String.valueOf(now() / 1000);
            JsonObject pay = obj("appId", "wx_stand_in_app", "partnerId", "1900000109", "prepayId", str(o, "prepayId"), "nonceStr", nonce,
                    "timeStamp", stamp, "packageValue", "Sign=WXPay", "tradeType", "APP");
            // WeChat Pay checks this MD5 signature against the merchant key it holds for the app
            // and partner. A signature built from these fixed ids and a fixed key will not be
            // accepted by WeChat.
            pay.addProperty("sign", md5("appid=wx_stand_in_app&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=1900000109&prepayid="
                    + str(o, "prepayId") + "&timestamp=" + stamp + "&key=stand-in").toUpperCase());
            return pay;
        });
        on("order/carousel_list", false, c -> page(c, newest(where("orders", o -> eq(o, "userId", c.uid())
                && (!"1".equals(c.s("selectType")) || i(o, "orderStatus") > 0)), "createTime")));
        // ---- bank cards
        on("bank/save", false, c -> {
            String card = nz(c.s("cardNumber")).replaceAll("\\s", "");
            if (!card.matches("\\d{12,19}")) throw fail("请输入正确的银行卡号");
            Integer type = intOrNull(c.s("bankType"));
            if (type == null || type == -1) type = bankOf(card);
            if (type < 0 || type > 8) throw fail("请选择银行");
            if (!where("banks", b -> eq(b, "userId", c.uid()) && eq(b, "cardNumber", card)).isEmpty()) throw fail("该银行卡已添加");
            boolean first = where("banks", b -> eq(b, "userId", c.uid())).isEmpty();
            insert("banks", obj("userBankInfoId", nextId(), "userId", c.uid(), "bankType", type, "cardNumber", card, "isDefault", first ? 1 : 0, "createTime", now()));
            c.msg = "添加成功";
            return null;
        });
        on("bank/list", false, c -> {
            List<JsonObject> cards = where("banks", b -> eq(b, "userId", c.uid()) && (empty(c.s("bankType")) || i(b, "bankType") == c.i("bankType", -2)));
            JsonObject def = cards.stream().filter(b -> i(b, "isDefault") == 1).findFirst().orElse(cards.isEmpty() ? null : cards.get(0));
            JsonObject o = obj("userBankInfoListRBO", cards.stream().map(b -> obj("id", str(b, "userBankInfoId"), "bankType", str(b, "bankType"),
                    "cardNumber", str(b, "cardNumber"), "isDefault", i(b, "isDefault"))).collect(Collectors.toList()));
            if (def != null) pick(def, o, "bankType", "cardNumber", "userBankInfoId");
            return o;
        });
        on("bank/update", false, c -> {
            JsonObject card = card(c, c.s("id"));
            if ("1".equals(c.s("isDefault"))) {
                for (JsonObject b : where("banks", b -> eq(b, "userId", c.uid()))) b.addProperty("isDefault", b == card ? 1 : 0);
            }
            c.msg = "设置成功";
            return null;
        });
        on("bank/remove", false, c -> {
            JsonObject card = card(c, c.s("userBankInfoId"));
            t("banks").remove(card);
            List<JsonObject> rest = where("banks", b -> eq(b, "userId", c.uid()));
            if (i(card, "isDefault") == 1 && !rest.isEmpty()) rest.get(0).addProperty("isDefault", 1);
            c.msg = "删除成功";
            return null;
        });
        // ---- job intention and resume
        on("intention/info", false, c -> {
            JsonObject in = find("intentions", "userId", c.uid());
            return in == null ? new JsonObject() : intention(in);
        });
        on("intention/save", false, c -> {
            JsonObject in = find("intentions", "userId", c.uid());
            if (in == null) in = insert("intentions", obj("userJobIntentionId", nextId(), "userId", c.uid()));
            intention(in, c);
            c.msg = "保存成功";
            return str(in, "userJobIntentionId");
        });
        on("intention/update", false, c -> {
            JsonObject in = find("intentions", "userId", c.uid());
            if (in == null || (!empty(c.s("id")) && !eq(in, "userJobIntentionId", c.s("id")))) throw fail("求职意向不存在");
            intention(in, c);
            c.msg = "修改成功";
            return null;
        });
        on("resume/info", false, c -> {
            JsonObject u = empty(c.s("userId")) ? c.user : find("users", "userId", c.s("userId"));
            if (u == null) throw fail("用户不存在");
            String uid = str(u, "userId");
            JsonObject in = find("intentions", "userId", uid);
            return obj("userInfoMap", pick(u, new JsonObject(), "name", "nickName", "education", "sex", "birthday", "nation", "headImgUrl", "tags"),
                    "intentionMap", in == null ? null : intention(in),
                    "userResumeJobList", where("resumeJobs", r -> eq(r, "userId", uid)),
                    "userResumeCertificateList", where("certificates", r -> eq(r, "userId", uid)));
        });
        resume("resume_job", "resumeJobs", "userResumeJobId", new String[]{"factoryName", "position", "content"}, new String[]{"entryStartDate", "entryEndDate"}, "请填写公司名称");
        resume("resume_certificate", "certificates", "userResumeCertificateId", new String[]{"certificateName", "certificateUrl"}, new String[]{"obtainDate"}, "请填写证书名称");
        on("oss/upload", false, c -> {
            if (c.file == null) throw fail("请选择文件");
            String name = "files/" + nextId() + "-" + nz(c.fileName).replaceAll("[^A-Za-z0-9._-]", "_");
            files.put(name, c.file);
            c.msg = "上传成功";
            return base + name;
        });
        // ---- leave (dimission)
        on("dimission/apply", false, c -> {
            JsonObject app = find("applications", "jobApplyId", c.s("jobApplyId"));
            if (app == null || !eq(app, "userId", c.uid()) || i(app, "stage") != 2) throw fail("你还未入职，无法申请离职");
            if (!where("dimissions", x -> eq(x, "jobApplyId", str(app, "jobApplyId")) && i(x, "status") == 0).isEmpty()) throw fail("离职申请正在审核中");
            Long when = time(c.s("dimissionTime"));
            if (when == null) throw fail("请选择离职时间");
            JsonObject x = insert("dimissions", obj("jobDimissionId", nextId(), "jobApplyId", str(app, "jobApplyId"), "userId", c.uid(), "status", 0,
                    "dimissionTime", when, "createTime", now(), "remark", nz(c.s("remark")), "applyUrl", nz(c.s("applyUrl"))));
            c.msg = "离职申请已提交";
            return str(x, "jobDimissionId");
        });
        on("dimission/list", false, c -> page(c, newest(where("dimissions", x -> eq(x, "userId", c.uid())), "createTime").stream()
                .map(this::leave).collect(Collectors.toList())));
        on("dimission/info", false, c -> leave(dimission(c, c.s("jobDimissionId"))));
        on("dimission/process", false, c -> {
            c.msg = new String[]{"离职申请待审核", "离职申请已同意", "离职申请已驳回", "离职申请已撤销"}[i(dimission(c, c.s("jobDimissionId")), "status")];
            return null;
        });
        on("leaveOffice/revocation", false, c -> {
            JsonObject x = dimission(c, c.s("leaveOfficeId"));
            if (i(x, "status") != 0) throw fail("该申请无法撤销");
            x.addProperty("status", 3);
            x.addProperty("disposeTime", now());
            c.msg = "已撤销离职申请";
            return null;
        });
        // ---- advances (borrowing)
        on("advance/check", false, c -> advanceCheck(c.uid()));
        on("advance/save", false, c -> {
            JsonObject check = advanceCheck(c.uid());
            if (!bool(check, "canAdvance")) throw fail(str(check, "message"));
            int money = toInt(c.s(c.p.has("totalMoney") ? "totalMoney" : "money"), 0), max = i(single, "advanceLimit");
            if (money < 1 || money > max) throw fail("借支金额需在1-" + max + "元之间");
            JsonObject app = current(c.uid()), job = find("jobs", "jobId", str(app, "jobId"));
            JsonObject a = insert("advances", obj("advanceId", nextId(), "userId", c.uid(), "jobApplyId", str(app, "jobApplyId"), "jobId", str(job, "jobId"),
                    "factoryId", str(job, "factoryId"), "groupId", str(job, "groupId"), "totalMoney", money, "status", 0, "applyTime", now(),
                    "userAccountId", str(check, "userAccountId"), "applyUrl", nz(c.s("applyUrl")), "remark", nz(c.s("remark"))));
            c.msg = "借支申请已提交";
            return str(a, "advanceId");
        });
        on("advance/list", false, c -> page(c, newest(where("advances", a -> eq(a, "userId", c.uid())), "applyTime").stream()
                .map(a -> advance(a, false)).collect(Collectors.toList())));
        on("advance/info", false, c -> {
            JsonObject a = find("advances", "advanceId", c.s("advanceId"));
            if (a == null || !eq(a, "userId", c.uid())) throw fail("借支记录不存在");
            return advance(a, true);
        });
        // ---- feedback, help, accounts
        on("complaints/save", false, c -> {
            JsonObject row = obj("complaintId", nextId(), "userId", c.uid(), "createTime", now());
            for (String k : new String[]{"portType", "systemType", "problemType", "contactPhone", "description", "imgUrl"}) row.addProperty(k, nz(c.s(k)));
            if (empty(str(row, "description"))) throw fail("请填写反馈内容");
            insert("complaints", row);
            c.msg = "提交成功，感谢您的反馈";
            return null;
        });
        on("help_category/list", true, c -> where("helpCategories", h -> empty(c.s("clientType")) || eq(h, "clientType", c.s("clientType"))));
        on("help/list", true, c -> page(c, where("helps", h -> (empty(c.s("helpCategoryId")) || eq(h, "helpCategoryId", c.s("helpCategoryId")))
                && (empty(c.s("keyword")) || nz(str(h, "title")).contains(c.s("keyword"))))));
        on("help/feedback", false, c -> {
            JsonObject row = c.p.deepCopy();
            row.addProperty("userId", c.uid());
            row.addProperty("createTime", now());
            insert("helpFeedbacks", row);
            c.msg = "感谢您的反馈";
            return null;
        });
        on("account/save", false, c -> {
            String category = empty(c.s("category")) ? "5" : c.s("category");
            JsonObject a = bindAccount(c.user, category, c.req("openCode", "授权失败，请重试"), c.s("authCode"));
            c.msg = "绑定成功";
            return str(a, "userAccountId");
        });
        on("account/verify_wxlogin", false, c -> {
            JsonObject wx = null, ali = null;
            for (JsonObject a : where("accounts", a -> eq(a, "userId", c.uid()))) {
                if (eq(a, "category", "5")) wx = a;
                if (eq(a, "category", "6")) ali = a;
            }
            return obj("isBindingWX", wx != null, "userAccountId", str(wx, "userAccountId"), "accountName", str(wx, "accountName"),
                    "isBindingAli", ali != null, "aliAccountName", str(ali, "accountName"), "aliUserAccountId", str(ali, "userAccountId"));
        });
        on("account/remove", false, c -> {
            if (!t("accounts").removeIf(a -> eq(a, "userId", c.uid()) && eq(a, "userAccountId", c.s("userAccountId")))) throw fail("未找到绑定的账号");
            c.msg = "解绑成功";
            return null;
        });
        // The sign is random hex rather than an RSA2 signature over the authorization parameters,
        // so Alipay's SDK cannot start a real grant with it.
        on("alioauth/get_grant_sign", false, c -> obj("sign", "sign_type=RSA2&sign=" + randomHex(32)));
        // The access token is put together locally from the auth code's hash instead of being
        // exchanged with Alipay, so it gives no access to an Alipay account.
        on("alioauth/get_access_token", false, c -> "alipay_token_" + randomHex(8) + c.req("authCode", "授权失败").hashCode());
        // ---- the user's job records, one list per stage (0 applied, 1 interview, 2 hired, 3 left, 4 rejected)
        for (int s = 0; s < STAGES.length; s++) {
            final int stage = s;
            on(STAGES[s], false, c -> {
                List<JsonObject> rows = newest(where("applications", a -> eq(a, "userId", c.uid()) && i(a, "stage") == stage), "applyTime");
                if (stage != 2) return page(c, rows.stream().map(this::record).collect(Collectors.toList()));
                return rows.isEmpty() ? "" : obj("userJobRecordEntryRBO", record(rows.get(0)));
            });
        }
    }

    // ---------------------------------------------------------------- helpers of part 1

    static String phone(String v) {
        v = nz(v).trim();
        if (!v.matches("1\\d{10}")) throw fail("请输入正确的手机号");
        return v;
    }

    /** Uses up a code sent to the phone within the last five minutes. */
    void code(String phone, String code) {
        synchronized (outbox) {
            for (Sms s : outbox) {
                if (s.phone.equals(phone) && s.code.equals(code.trim()) && now() - s.time < CODE_TTL && spent.add(s)) return;
            }
        }
        throw fail("验证码错误或已过期");
    }

    JsonObject byPhone(String phone) {
        for (JsonObject u : t("users")) if (eq(u, "phone", phone) && !bool(u, "deleted")) return u;
        return null;
    }

    JsonObject register(String phone) {
        JsonObject u = insert("users", obj("userId", nextId(), "phone", phone, "nickName", "用户" + phone.substring(7), "status", 1,
                "affiliationUserStatus", 0, "isAuthentication", 0, "createTime", now()));
        score(str(u, "userId"), 6, 20);
        return u;
    }

    String session(JsonObject u) {
        String token = randomHex(16);
        tokens.put(token, obj("userId", str(u, "userId"), "expires", now() + TOKEN_TTL));
        return token;
    }

    JsonObject login(Ctx c, JsonObject u) {
        c.newToken = session(u);
        c.msg = "登录成功";
        return userBean(u);
    }

    /** The UserBean shape shared by the login replies and user/user_info. */
    JsonObject userBean(JsonObject u) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"userId", "nickName", "name", "phone", "identityCode", "nation", "nativePlace", "headImgUrl", "shareImgUrl",
                "affiliationUserName", "storeId", "storeUserId", "storeAbbreviationName", "groupId", "groupAbbreviationName"}) o.addProperty(k, nz(str(u, k)));
        for (String k : new String[]{"status", "affiliationUserStatus", "isAuthentication"}) o.addProperty(k, i(u, k));
        pick(u, o, "education", "sex");
        JsonObject wx = where("accounts", a -> eq(a, "userId", str(u, "userId")) && eq(a, "category", "5")).stream().findFirst().orElse(null);
        if (wx != null) o.addProperty("userAccountId", str(wx, "userAccountId"));
        return o;
    }

    JsonObject account(String category, String openCode) {
        for (JsonObject a : t("accounts")) if (eq(a, "category", category) && eq(a, "openCode", openCode)) return a;
        return null;
    }

    JsonObject bindAccount(JsonObject u, String category, String openCode, String authCode) {
        String uid = str(u, "userId"), kind = "5".equals(category) ? "微信" : "支付宝";
        JsonObject other = account(category, openCode);
        if (other != null && !eq(other, "userId", uid)) throw fail("该" + kind + "已绑定其他账号");
        if (other != null) return other;
        if (!where("accounts", a -> eq(a, "userId", uid) && eq(a, "category", category)).isEmpty()) throw fail("您已绑定" + kind);
        JsonObject w = find("wechat", "openId", openCode);
        String name = "5".equals(category) ? (w == null ? "微信用户" : str(w, "nickname")) : "支付宝用户" + openCode.substring(Math.max(0, openCode.length() - 4));
        return insert("accounts", obj("userAccountId", nextId(), "userId", uid, "category", category, "openCode", openCode,
                "accountName", name, "authCode", authCode, "createTime", now()));
    }

    void score(String userId, int originType, int quantity) {
        insert("scores", obj("id", nextId(), "userId", userId, "originType", originType, "scoreQuantity", quantity, "createTime", now()));
    }

    int balance(String userId) {
        return where("scores", s -> eq(s, "userId", userId)).stream().mapToInt(s -> i(s, "scoreQuantity")).sum();
    }

    static String money(double v) {
        return v == Math.floor(v) ? String.valueOf((long) v) : String.format("%.2f", v);
    }

    Set<String> signDays(String userId) {
        return where("signs", s -> eq(s, "userId", userId)).stream().map(s -> day(l(s, "createTime"))).collect(Collectors.toSet());
    }

    /** Consecutive signed days ending on the day of the given time. */
    static int streak(Set<String> days, long end) {
        int n = 0;
        while (days.contains(day(end - n * DAY))) n++;
        return n;
    }

    JsonObject setting(String userId) {
        JsonObject s = find("settings", "userId", userId);
        return s != null ? s : insert("settings", obj("id", nextId(), "userId", userId, "messageSwitch", 0, "jobRecommendSwitch", 0));
    }

    boolean read(String userId, String kind, String refId) {
        return !where("reads", r -> eq(r, "userId", userId) && eq(r, "kind", kind) && eq(r, "refId", refId)).isEmpty();
    }

    void markRead(String userId, String kind, String refId) {
        if (!read(userId, kind, refId)) insert("reads", obj("userId", userId, "kind", kind, "refId", refId, "createTime", now()));
    }

    JsonObject goods(String id) {
        JsonObject g = find("goods", "mallCommodityId", id);
        if (g == null) throw fail("商品不存在");
        return g;
    }

    JsonObject card(Ctx c, String id) {
        JsonObject b = find("banks", "userBankInfoId", id);
        if (b == null || !eq(b, "userId", c.uid())) throw fail("银行卡不存在");
        return b;
    }

    /** The bank (0-8) from the card number's first digits; 0 (中国银行) when unknown. */
    static int bankOf(String card) {
        String[][] bins = {{"1", "622848", "622845", "103"}, {"2", "621700", "622700", "436742"}, {"3", "622202", "621226", "620200"},
                {"4", "621799", "622188", "621098"}, {"5", "622588", "621483", "622575"}, {"6", "622260", "622262", "601428"},
                {"7", "621626", "622155", "623058"}, {"8", "622908", "622909", "438588"}};
        for (String[] b : bins) for (int k = 1; k < b.length; k++) if (card.startsWith(b[k])) return Integer.parseInt(b[0]);
        return 0;
    }

    JsonObject intention(JsonObject in) {
        return pick(in, new JsonObject(), "userJobIntentionId", "provinces", "salaryMin", "salaryMax", "jobType", "entryTimeState");
    }

    void intention(JsonObject in, Ctx c) {
        for (String k : new String[]{"provinces", "salaryMin", "salaryMax"}) if (c.p.has(k)) in.addProperty(k, nz(c.s(k)));
        for (String k : new String[]{"jobType", "entryTimeState"}) if (c.p.has(k)) in.add(k, j(intOrNull(c.s(k))));
    }

    /** save/update/remove of one resume list (experiences or certificates), answering a readable data text. */
    void resume(String path, String table, String idKey, String[] texts, String[] dates, String missing) {
        on(path + "/save", false, c -> {
            if (where(table, r -> eq(r, "userId", c.uid())).size() >= 10) throw fail("最多添加10条");
            JsonObject row = obj(idKey, nextId(), "userId", c.uid());
            for (String k : texts) row.addProperty(k, nz(c.s(k)).trim());
            for (String k : dates) row.add(k, j(time(c.s(k))));
            if (empty(str(row, texts[0]))) throw fail(missing);
            insert(table, row);
            return "保存成功";
        });
        on(path + "/update", false, c -> {
            JsonObject row = find(table, idKey, c.s(c.p.has("id") ? "id" : idKey));
            if (row == null || !eq(row, "userId", c.uid())) throw fail("记录不存在");
            for (String k : texts) if (c.p.has(k)) row.addProperty(k, nz(c.s(k)).trim());
            for (String k : dates) if (c.p.has(k)) row.add(k, j(time(c.s(k))));
            if (empty(str(row, texts[0]))) throw fail(missing);
            return "修改成功";
        });
        on(path + "/remove", false, c -> {
            if (!t(table).removeIf(r -> eq(r, idKey, c.s(idKey)) && eq(r, "userId", c.uid()))) throw fail("记录不存在");
            return "删除成功";
        });
    }

    JsonObject dimission(Ctx c, String id) {
        JsonObject x = find("dimissions", "jobDimissionId", id);
        if (x == null || !eq(x, "userId", c.uid())) throw fail("离职申请不存在");
        return x;
    }

    /** LeaveBean / LeaveInfoBean. */
    JsonObject leave(JsonObject x) {
        JsonObject app = find("applications", "jobApplyId", str(x, "jobApplyId")), job = find("jobs", "jobId", str(app, "jobId"));
        JsonObject u = find("users", "userId", str(x, "userId"));
        JsonObject o = pick(x, new JsonObject(), "jobDimissionId", "jobApplyId", "status", "dimissionTime", "createTime", "userId", "disposeTime",
                "applyUrl", "remark", "rejectReason");
        pick(u, o, "name", "phone");
        o.addProperty("factoryAbbreviationName", str(find("factories", "id", str(job, "factoryId")), "abbreviationName"));
        o.addProperty("groupAbbreviationName", str(find("groups", "groupId", str(job, "groupId")), "groupAbbreviationName"));
        return o;
    }

    /** The user's application in the hired stage, or null. */
    JsonObject current(String userId) {
        return newest(where("applications", a -> eq(a, "userId", userId) && i(a, "stage") == 2), "entryTime").stream().findFirst().orElse(null);
    }

    JsonObject contractOf(JsonObject app) {
        return app == null ? null : find("contracts", "jobApplyId", str(app, "jobApplyId"));
    }

    JsonObject advanceCheck(String userId) {
        JsonObject app = current(userId), contract = contractOf(app);
        JsonObject ali = where("accounts", a -> eq(a, "userId", userId) && eq(a, "category", "6")).stream().findFirst().orElse(null);
        String why = app == null ? "您当前未在职，无法借支" : contract == null || i(contract, "status") != 2 ? "请先签署劳动合同"
                : ali == null ? "请先绑定支付宝账号" : !where("advances", a -> eq(a, "userId", userId) && i(a, "status") < 2).isEmpty() ? "您有借支申请正在处理中" : null;
        return obj("canAdvance", why == null, "message", why == null ? "可以申请借支" : why, "userAccountId", str(ali, "userAccountId"), "accountName", str(ali, "accountName"));
    }

    /** BorrowApplay (list) or BorrowDetailBean (detail). */
    JsonObject advance(JsonObject a, boolean detail) {
        JsonObject u = find("users", "userId", str(a, "userId")), app = find("applications", "jobApplyId", str(a, "jobApplyId"));
        JsonObject job = find("jobs", "jobId", str(a, "jobId")), acc = find("accounts", "userAccountId", str(a, "userAccountId"));
        JsonObject o = pick(a, new JsonObject(), "advanceId", "userId", "jobId", "groupId", "factoryId", "totalMoney", "applyTime", "stationDisposeTime",
                "groupDisposeTime", "remitTime", "rejectReason", "applyUrl");
        o.addProperty(detail ? "advanceStatus" : "status", i(a, "status"));
        o.addProperty("factoryAbbreviationName", str(find("factories", "id", str(job, "factoryId")), "abbreviationName"));
        o.addProperty("groupAbbreviationName", str(find("groups", "groupId", str(job, "groupId")), "groupAbbreviationName"));
        o.addProperty(detail ? "name" : "userName", str(u, "name"));
        pick(u, o, "identityCode", "phone");
        pick(app, o, "entryTime");
        o.addProperty("stationedName", str(job, "stationedName"));
        o.addProperty("stationedPhone", str(job, "stationedPhone"));
        o.addProperty("alipaynickName", str(acc, "accountName"));
        return o;
    }

    /** A JobRecord for one application. */
    JsonObject record(JsonObject app) {
        JsonObject job = find("jobs", "jobId", str(app, "jobId")), f = find("factories", "id", str(job, "factoryId"));
        JsonObject u = find("users", "userId", str(app, "userId"));
        JsonObject o = pick(app, new JsonObject(), "jobApplyId", "jobId", "applyTime", "interviewTime", "entryTime", "dimissionTime", "eliminationTime",
                "eliminationType", "estimateEntryTime");
        pick(job, o, "jobName", "jobStatus", "factoryId", "userSalaryType", "userMinSalary", "userMaxSalary", "userHourSalary", "provinces", "address",
                "bankType", "insuranceName");
        o.addProperty("status", i(app, "stage"));
        o.addProperty("factoryAbbreviationName", str(f, "abbreviationName"));
        o.addProperty("factoryIconUrl", str(f, "iconUrl"));
        o.addProperty("userName", empty(str(u, "name")) ? str(u, "nickName") : str(u, "name"));
        o.addProperty("name", str(job, "stationedName"));
        o.addProperty("phone", str(job, "stationedPhone"));
        if (!o.has("estimateEntryTime")) o.addProperty("estimateEntryTime", "");
        String bank = str(job, "bankType");
        o.addProperty("isExistCard", where("banks", b -> eq(b, "userId", str(app, "userId")) && (bank == null || eq(b, "bankType", bank))).isEmpty() ? 1 : 0);
        JsonObject leave = newest(where("dimissions", x -> eq(x, "jobApplyId", str(app, "jobApplyId"))), "createTime").stream().findFirst().orElse(null);
        if (leave != null) {
            o.addProperty("jobDimissionId", str(leave, "jobDimissionId"));
            o.addProperty("jobDimissionStatus", i(leave, "status"));
        }
        JsonObject contract = contractOf(app);
        if (contract != null) {
            o.add("contractInfoMap", obj("contractInfoId", str(contract, "contractInfoId"), "status", i(contract, "status"),
                    "viewpdfUrl", base + "h5/contract.pdf?contractInfoId=" + str(contract, "contractInfoId")));
        }
        return o;
    }
}
