/*
 * Wraps the app's server endpoints behind one controller: each public method builds an OkGo
 * request with query params, a JSON body or a multipart file, runs it asynchronously and reports
 * the outcome to a caller-supplied ResponseCallback or ResponseListCallback. Most responses are
 * decoded in one of two ways: typed LzyResponse envelopes through JsonCallback or
 * JsonDialogCallback, or raw strings that JsonHandler splits into success, message, data, token
 * and totalSize. The login methods also write the token, the user id and the raw user JSON to
 * UserSharedPreferencesUtil. Paged list queries write the shared totalSize field, and the score
 * query also writes totalScore and useScoreSum, so callers should read those fields only after
 * their callback has fired.
 */
package com.velrodex.controller;

import android.content.Context;

import com.velrodex.bean.BankInfo;
import com.velrodex.bean.BlueBean;
import com.velrodex.bean.BorrowApplay;
import com.velrodex.bean.BorrowDetailBean;
import com.velrodex.bean.CompanyBean;
import com.velrodex.bean.ExchargeRecordBean;
import com.velrodex.bean.GoodsBean;
import com.velrodex.bean.HelpBean;
import com.velrodex.bean.HelpCategoryBean;
import com.velrodex.bean.IconBean;
import com.velrodex.bean.Integral;
import com.velrodex.bean.JobIntention;
import com.velrodex.bean.JobRecord;
import com.velrodex.bean.JobStatus;
import com.velrodex.bean.LeaveBean;
import com.velrodex.bean.LeaveInfoBean;
import com.velrodex.bean.LzyResponse;
import com.velrodex.bean.OpenIdBean;
import com.velrodex.bean.OperationBean;
import com.velrodex.bean.PayBean;
import com.velrodex.bean.PayBean2;
import com.velrodex.bean.RecommendStaticBean;
import com.velrodex.bean.ResumeBean;
import com.velrodex.bean.SalaryBean;
import com.velrodex.bean.SetBean;
import com.velrodex.bean.ShopInfoBean;
import com.velrodex.bean.SignBean;
import com.velrodex.bean.SignInBean;
import com.velrodex.bean.SimpleResponse;
import com.velrodex.bean.UserBaseBean;
import com.velrodex.bean.UserBean;
import com.velrodex.bean.VersionBean;
import com.velrodex.bean.Wchart;
import com.velrodex.bean.WechartBean;
import com.velrodex.config.Config;
import com.velrodex.http.JsonCallback;
import com.velrodex.http.JsonDialogCallback;
import com.velrodex.http.ResponseCallback;
import com.velrodex.http.ResponseListCallback;
import com.velrodex.http.StringUiCallback;
import com.velrodex.utils.GsonUtil;
import com.velrodex.utils.JsonHandler;
import com.velrodex.utils.TextUtils;
import com.velrodex.utils.ToastUtil;
import com.velrodex.utils.UserSharedPreferencesUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each method creates its own request and anonymous callback, so several calls can be in flight at
 * once. The only state they share is the three public counters declared below, which the callbacks
 * overwrite when their responses arrive.
 */
public class UserController extends BaseController {

    /**
     * Requests a verification code for mobile, sent as the phone query parameter. No caller
     * callback is involved: the server's message is toasted whether the server accepted the
     * request or not.
     */
    public void getSmsCode(String mobile) {
        OkGo.<SimpleResponse>get(Config.MSG_CODE).params("phone", mobile).execute(new JsonCallback<SimpleResponse>() {
            @Override
            public void onSuccess(Response<SimpleResponse> response) {
                // A null body, for example one the converter could not parse, shows nothing
                // instead of an empty toast.
                if (response.body() != null) {
                    ToastUtil.getInstance().show(response.body().message);
                }
            }

            @Override
            public void onError(Response<SimpleResponse> response) {
                super.onError(response);
                // Toasts the exception message that transport errors carry.
                if (response.getException() != null) {
                    ToastUtil.getInstance().show(response.getException().getMessage());
                }
            }
        });
    }

    /**
     * Logs in with an access token posted as a JSON body. On success it decodes a UserBean and
     * stores three preference entries: TOKEN from the envelope's token, "USER id" from the decoded
     * bean, and userInfo holding the raw data JSON, which can be decoded again later without a
     * request. Both outcomes check call for null first, so passing null just drops the result.
     */
    public void operatorMobileLogin(String accessToken, final Context context, final ResponseCallback call) {
        JSONObject params = new JSONObject();
        // put with a fixed key and a String value does not throw here; the try exists only because
        // JSONException is checked.
        try {
            params.put("accessToken", accessToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<String>post(Config.OPERATOR_MOBILE).upJson(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JsonHandler handler = new JsonHandler(response);
                if (handler.success) {
                    // The bean is decoded before anything is saved because the stored user id is
                    // read from it, while the token comes from the envelope rather than from data.
                    UserBean userBean = GsonUtil.gsonToBean(handler.data, UserBean.class);
                    UserSharedPreferencesUtil.saveString(context, "TOKEN", handler.token);
                    UserSharedPreferencesUtil.saveString(context, "USER id", userBean.getUserId());
                    UserSharedPreferencesUtil.saveString(context, "userInfo", handler.data);
                    if (call != null) {
                        call.onSuccess(userBean);
                    }

                } else {
                    if (call != null) {
                        call.onError(handler.message);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Passes the error on to the caller's callback, which shows it.
                if (call != null) {
                    call.onError(response.getException() != null ? response.getException().getMessage() : "");
                }
            }
        });
    }

    /**
     * Posts caller-built credentials to LOGIN through a StringUiCallback bound to context. On
     * success it saves userInfo, TOKEN and "USER id", then hands the UserBean to call. The success
     * path calls call without a null check, so a non-null callback is expected here; the error
     * path does check.
     */
    public void login(JSONObject params, final Context context, final ResponseCallback call) {
        OkGo.<String>post(Config.LOGIN).upJson(params).execute(new StringUiCallback(context) {
            @Override
            public void onSuccess(Response<String> response) {
                JsonHandler handler = new JsonHandler(response);
                if (handler.success) {
                    UserBean userBean = GsonUtil.gsonToBean(handler.data, UserBean.class);
                    UserSharedPreferencesUtil.saveString(context, "userInfo", handler.data);
                    UserSharedPreferencesUtil.saveString(context, "TOKEN", handler.token);
                    UserSharedPreferencesUtil.saveString(context, "USER id", userBean.getUserId());
                    call.onSuccess(userBean);
                } else {
                    call.onError(handler.message);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (call != null) {
                    // Transport messages are normalised: one that contains "Unable to resolve
                    // host", "404" or the literal text "5xx" is replaced by a single fixed Chinese
                    // message. Any other text, an empty one included, is passed on unchanged. For
                    // example "HTTP 404 Not Found" becomes the fixed message, while "timeout"
                    // arrives as it is.
                    String message = response.getException().getMessage();
                    if (!TextUtils.isEmpty(message)) {
                        if (message.contains("Unable to resolve host") || message.contains("404") || message.contains("5xx")) {
                            message = "服务器错误";
                        }
                    }
                    call.onError(message);
                }
            }
        });
    }

    /**
     * Follows the same flow as login against WECHART_LOGIN, with the same three preference writes
     * and the same error normalisation. Because it uses a plain StringCallback, context is used
     * only for the preference writes and no UI wrapper is attached to the request.
     */
    public void weChartlogin(JSONObject params, final Context context, final ResponseCallback call) {
        OkGo.<String>post(Config.WECHART_LOGIN).upJson(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JsonHandler handler = new JsonHandler(response);
                if (handler.success) {
                    UserBean userBean = GsonUtil.gsonToBean(handler.data, UserBean.class);
                    UserSharedPreferencesUtil.saveString(context, "userInfo", handler.data);
                    UserSharedPreferencesUtil.saveString(context, "TOKEN", handler.token);
                    UserSharedPreferencesUtil.saveString(context, "USER id", userBean.getUserId());
                    call.onSuccess(userBean);
                } else {
                    call.onError(handler.message);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (call != null) {
                    String message = response.getException().getMessage();
                    if (!TextUtils.isEmpty(message)) {
                        if (message.contains("Unable to resolve host") || message.contains("404") || message.contains("5xx")) {
                            message = "服务器错误";
                        }
                    }
                    call.onError(message);
                }
            }
        });
    }

    /**
     * Posts the binding parameters and, on success, returns the envelope's raw data string instead
     * of a decoded bean; nothing is stored locally. A server refusal passes handler.message, and a
     * transport failure passes the normalised text, mapped as in login.
     */
    public void weChartBind(JSONObject params, final ResponseCallback call) {
        OkGo.<String>post(Config.WECHART_BANG).upJson(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JsonHandler handler = new JsonHandler(response);
                if (handler.success) {
                    call.onSuccess(handler.data);
                } else {
                    call.onError(handler.message);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (call != null) {
                    String message = response.getException().getMessage();
                    if (!TextUtils.isEmpty(message)) {
                        if (message.contains("Unable to resolve host") || message.contains("404") || message.contains("5xx")) {
                            message = "服务器错误";
                        }
                    }
                    call.onError(message);
                }
            }
        });
    }

    /**
     * Fetches a Wchart from VERIFY_WXLOGIN. The request is tagged with its own URL, so a pending
     * check can be cancelled through OkGo by that tag. Success passes the envelope's data, which
     * can be null if the server sends none.
     */
    public void verifyWXLogin(final ResponseCallback callback) {
        OkGo.<LzyResponse<Wchart>>get(Config.VERIFY_WXLOGIN).tag(Config.VERIFY_WXLOGIN).execute(new JsonCallback<LzyResponse<Wchart>>() {
            @Override
            public void onSuccess(Response<LzyResponse<Wchart>> response) {
                callback.onSuccess(response.body().data);
            }

            @Override
            public void onError(Response<LzyResponse<Wchart>> response) {
                super.onError(response);
                if (callback != null) {
                    callback.onError(response.getException().getMessage());
                }
            }
        });
    }

    /**
     * Posts userAccountId to REMOVE_WECHART through a StringUiCallback built with context. Success
     * hands over the server's message, not any data, so callers receive display text on both
     * paths; transport errors are normalised as in login.
     */
    public void removeWechart(String userAccountId, final ResponseCallback callback, final Context context) {
        JSONObject params = new JSONObject();
        try {
            params.put("userAccountId", userAccountId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<String>post(Config.REMOVE_WECHART).upJson(params).execute(new StringUiCallback(context) {
            @Override
            public void onSuccess(Response<String> response) {
                JsonHandler handler = new JsonHandler(response);
                if (handler.success) {
                    callback.onSuccess(handler.message);
                } else {
                    callback.onError(handler.message);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (callback != null) {
                    String message = response.getException().getMessage();
                    if (!TextUtils.isEmpty(message)) {
                        if (message.contains("Unable to resolve host") || message.contains("404") || message.contains("5xx")) {
                            message = "服务器错误";
                        }
                    }
                    callback.onError(message);
                }
            }

        });
    }

    /**
     * Loads a ShopInfoBean using the caller's query params. Tagging the request with STORE_INFO
     * lets a pending load be cancelled by that tag, for instance when the screen that asked for it
     * goes away.
     */
    public void getStoreInfo(HttpParams params, final ResponseCallback callback) {
        OkGo.<LzyResponse<ShopInfoBean>>get(Config.STORE_INFO).tag(Config.STORE_INFO).params(params).execute(new JsonCallback<LzyResponse<ShopInfoBean>>() {
            @Override
            public void onSuccess(Response<LzyResponse<ShopInfoBean>> response) {
                callback.onSuccess(response.body().data);
            }

            @Override
            public void onError(Response<LzyResponse<ShopInfoBean>> response) {
                super.onError(response);
                if (callback != null) {
                    callback.onError(response.getException().getMessage());
                }
            }
        });
    }

    /**
     * Loads the CompanyBean for groupId, tagged with GROUP_INFO so a pending load can be cancelled
     * by that tag; success passes the envelope's data unchanged.
     */
    public void getGroupInfo(String groupId, final ResponseCallback callback) {
        OkGo.<LzyResponse<CompanyBean>>get(Config.GROUP_INFO).tag(Config.GROUP_INFO).params("groupId", groupId).execute(new JsonCallback<LzyResponse<CompanyBean>>() {
            @Override
            public void onSuccess(Response<LzyResponse<CompanyBean>> response) {
                callback.onSuccess(response.body().data);
            }

            @Override
            public void onError(Response<LzyResponse<CompanyBean>> response) {
                super.onError(response);
                if (callback != null) {
                    callback.onError(response.getException().getMessage());
                }
            }
        });
    }

    /**
     * Queries the icon configuration with clientType fixed at "0", the same value getHelpCategory
     * sends. The request carries no tag, so it cannot be cancelled by tag.
     */
    public void getIconInfo(final ResponseCallback callback) {
        OkGo.<LzyResponse<IconBean>>get(Config.SYSTEM_ICON_QUERY).params("clientType", "0").execute(new JsonCallback<LzyResponse<IconBean>>() {
            @Override
            public void onSuccess(Response<LzyResponse<IconBean>> response) {
                callback.onSuccess(response.body().data);
            }

            @Override
            public void onError(Response<LzyResponse<IconBean>> response) {
                super.onError(response);
                if (callback != null) {
                    callback.onError(response.getException().getMessage());
                }
            }
        });
    }

    /**
     * Loads the current SetBean with no parameters and passes the envelope's data to callback
     * without a null check.
     */
    public void getSettings(final ResponseCallback callback) {
        OkGo.<LzyResponse<SetBean>>get(Config.SETTING_QUERY).execute(new JsonCallback<LzyResponse<SetBean>>() {
            @Override
            public void onSuccess(Response<LzyResponse<SetBean>> response) {
                callback.onSuccess(response.body().data);
            }

            @Override
            public void onError(Response<LzyResponse<SetBean>> response) {
                super.onError(response);
                if (callback != null) {
                    callback.onError(response.getException().getMessage());
                }
            }
        });
    }

    /**
     * Posts the settings JSON. The envelope's data is typed Void, so the server message is the
     * only result passed to onSuccess.
     */
    public void updateSettings(JSONObject params, final ResponseCallback callback) {
        OkGo.<LzyResponse<Void>>post(Config.UPDATE_SETTING).upJson(params).execute(new JsonCallback<LzyResponse<Void>>() {
            @Override
            public void onSuccess(Response<LzyResponse<Void>> response) {
                callback.onSuccess(response.body().message);
            }

            @Override
            public void onError(Response<LzyResponse<Void>> response) {
                super.onError(response);
                if (callback != null) {
                    callback.onError(response.getException().getMessage());
                }
            }
        });
    }

    /**
     * totalScore and useScoreSum are read from the first content item of the latest parsed
     * getScoreList response. Both start at 0 and keep their previous values when a score response
     * fails or cannot be parsed.
     */
    public int totalScore = 0;
    public int useScoreSum = 0;
    /**
     * Server-reported row count for the most recent paged list. The job-record, help, commodity,
     * exchange-record, salary and leave queries all write it, so when several are in flight the
     * last one to finish wins.
     */
    public int totalSize;

    /**
     * Loads job records from a caller-chosen URL, which also serves as the request tag. Two
     * payload shapes are handled. When url contains ENTRY_JOB, data is an object whose
     * userJobRecordEntryRBO field holds one record, which is wrapped into a one-item list.
     * Otherwise data is a paged content array parsed by JsonHandler. An empty result of either
     * shape is reported as onError("EMPTY") rather than as an empty list.
     */
    public void getJobRecordList(final String url, HttpParams params, final ResponseListCallback<JobRecord> callback) {
        OkGo.<String>get(url).tag(url).params(params).execute(new JsonCallback<String>() {
            @Override
            public void onSuccess(Response<String> response) {
                JsonHandler handler = new JsonHandler(response);
                if (handler.success) {
                    // The entry record's data carries no totalSize, so it sets 0 for that tab.
                    totalSize = handler.totalSize;
                    if (url.contains(Config.ENTRY_JOB)) {
                        // An empty data string is reported as EMPTY before any JSON parsing is
                        // attempted.
                        if (TextUtils.isEmpty(handler.data)) {
                            callback.onError("EMPTY");
                        } else {
                            try {
                                // Wrapping the single record in a list lets this tab use the same
                                // list callback as the paged tabs.
                                JSONObject dataObj = new JSONObject(handler.data);
                                JobRecord jobRecord = GsonUtil.gsonToBean(dataObj.optString("userJobRecordEntryRBO"), JobRecord.class);
                                List<JobRecord> recordList = new ArrayList<>();
                                recordList.add(jobRecord);
                                callback.onSuccess(recordList);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        // parseContent can return null; both null and an empty list end up as
                        // EMPTY.
                        List<JobRecord> recordList = handler.parseContent(JobRecord.class);
                        if (recordList != null && recordList.size() > 0) {
                            callback.onSuccess(recordList);
                        } else {
                            callback.onError("EMPTY");
                        }
                    }

                } else {
                    // Server-side refusals pass handler.message; note that totalSize is written
                    // only on the success branch above.
                    callback.onError(handler.message);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (callback != null) {
                    callback.onError(response.getException().getMessage());
                }
            }
        });
    }

    /**
     * Posts identity data to a URL built with String.format(Config.REAL_NAME, userId), so userId
     * lands wherever that pattern places its format specifier. JsonDialogCallback is constructed
     * with context. Success reports the server message to callback.
     */
    public void realName(JSONObject params, String userId, final Context context, final ResponseCallback callback) {
        OkGo.<String>post(String.format(Config.REAL_NAME, userId)).upJson(params).execute(new JsonDialogCallback<String>(context) {
            @Override
            public void onSuccess(Response<String> response) {
                JsonHandler handler = new JsonHandler(response);
                if (handler.success) {
                    if (callback != null) {
                        callback.onSuccess(handler.message);
                    }
                } else {
                    callback.onError(handler.message);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (callback != null) {
                    callback.onError(response.getException().getMessage());
                }
            }
        });
    }

    /**
     * Loads one page of help entries. totalSize is updated only when the page is non-empty, so an
     * empty page leaves the count from the previous list query in place. For example, after a
     * salary page with totalSize 12, an empty help page reports EMPTY while totalSize still reads
     * 12.
     */
    public void getHelp(HttpParams params, final ResponseListCallback callback) {
        OkGo.<String>get(Config.HELP_LIST).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JsonHandler handler = new JsonHandler(response);
                if (handler.success) {
                    List<HelpBean> list = handler.parseContent(HelpBean.class);
                    if (list != null && list.size() > 0) {
                        totalSize = handler.totalSize;
                        callback.onSuccess(list);
                    } else {
                        callback.onError("EMPTY");
                    }
                } else {
                    callback.onError(handler.message);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (callback != null) {
                    callback.onError(response.getException().getMessage());
                }
            }
        });
    }

    /**
     * Loads help categories with clientType "0" and passes the list through as it arrives, empty
     * or not; unlike getHelp, nothing is mapped to EMPTY.
     */
    public void getHelpCategory(final ResponseListCallback callback) {
        OkGo.<LzyResponse<List<HelpCategoryBean>>>get(Config.HELP_CATEGORY_LIST).params("clientType", "0").execute(new JsonCallback<LzyResponse<List<HelpCategoryBean>>>() {
            @Override
            public void onSuccess(Response<LzyResponse<List<HelpCategoryBean>>> response) {
                callback.onSuccess(response.body().data);
            }

            @Override
            public void onError(Response<LzyResponse<List<HelpCategoryBean>>> response) {
                super.onError(response);
                if (callback != null) {
                    callback.onError(response.getException().getMessage());
                }
            }
        });
    }

    /**
     * Posts feedback JSON for the help section; the Void envelope means only the server message is
     * returned on success.
     */
    public void setHelpFeedback(JSONObject params, final ResponseCallback callback) {
        OkGo.<LzyResponse<Void>>post(Config.HELP_FEEDBACK).upJson(params).execute(new JsonCallback<LzyResponse<Void>>() {
            @Override
            public void onSuccess(Response<LzyResponse<Void>> response) {
                callback.onSuccess(response.body().message);
            }

            @Override
            public void onError(Response<LzyResponse<Void>> response) {
                super.onError(response);
                if (callback != null) {
                    callback.onError(response.getException().getMessage());
                }
            }
        });
    }

    /**
     * Posts profile changes through a dialog callback bound to context. The stored userInfo
     * preference is not touched here; getUserInfo is the method that rewrites it.
     */
    public void updateUserInfo(JSONObject params, Context context, final ResponseCallback callback) {
        OkGo.<LzyResponse<Void>>post(Config.MODIFY_USER_INFO).upJson(params).execute(new JsonDialogCallback<LzyResponse<Void>>(context) {
            @Override
            public void onSuccess(Response<LzyResponse<Void>> response) {
                if (callback != null) {
                    callback.onSuccess(response.body().message);
                }
            }

            @Override
            public void onError(Response<LzyResponse<Void>> response) {
                super.onError(response);
                if (callback != null) {
                    callback.onError(response.getException().getMessage());
                }
            }
        });
    }

    /**
     * Reloads the user record for userId through a plain StringCallback tagged with USER_INFO, and
     * on success overwrites the userInfo preference with the fresh data JSON before returning the
     * decoded bean. TOKEN and "USER id" are left unchanged, unlike in the login methods.
     */
    public void getUserInfo(String userId, final Context context, final ResponseCallback call) {
        OkGo.<String>get(Config.USER_INFO).tag(Config.USER_INFO).params("userId", userId).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JsonHandler handler = new JsonHandler(response);
                if (handler.success) {
                    UserBean userBean = GsonUtil.gsonToBean(handler.data, UserBean.class);
                    UserSharedPreferencesUtil.saveString(context, "userInfo", handler.data);
                    if (call != null) {
                        call.onSuccess(userBean);
                    }

                } else {
                    if (call != null) {
                        call.onError(handler.message);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (call != null) {
                    call.onError(response.getException().getMessage());
                }
            }
        });
    }

    /**
     * Fetches a new token as the envelope's data string, sending a Content-Type header of
     * application/json on this GET. The token is not stored here; the caller decides what to do
     * with it.
     */
    public void refreshToken(final ResponseCallback<String> callback) {
        OkGo.<LzyResponse<String>>get(Config.REFRESH_TOKEN).headers("Content-Type", "application/json").execute(new JsonCallback<LzyResponse<String>>() {
            @Override
            public void onSuccess(Response<LzyResponse<String>> response) {
                if (callback != null) {
                    callback.onSuccess(response.body().data);
                }
            }

            @Override
            public void onError(Response<LzyResponse<String>> response) {
                super.onError(response);
                if (callback != null) {
                    // Every failure is reported with an empty string, so the transport error text
                    // does not reach the caller.
                    callback.onError("");
                }
            }
        });
    }

    /**
     * Loads the UserBaseBean for userId, tagged with USER_BASE_INFO. Unlike getUserInfo, nothing
     * is written to preferences and context is not used.
     */
    public void getBaseUserInfo(String userId, final Context context, final ResponseCallback call) {
        OkGo.<LzyResponse<UserBaseBean>>get(Config.USER_BASE_INFO).tag(Config.USER_BASE_INFO).params("userId", userId).execute(new JsonCallback<LzyResponse<UserBaseBean>>() {
            @Override
            public void onSuccess(Response<LzyResponse<UserBaseBean>> response) {
                if (call != null) {
                    call.onSuccess(response.body().data);
                }
            }

            @Override
            public void onError(Response<LzyResponse<UserBaseBean>> response) {
                super.onError(response);
                if (call != null) {
                    call.onError(response.getException().getMessage());
                }
            }
        });
    }

    /**
     * Sends file as the multipart form field named file, with isMultipart(true) forcing a
     * multipart body. Success returns the envelope's data string. A server-side refusal reports an
     * empty message, while a transport failure reports the exception text.
     */
    public void uploadFile(File file, final ResponseCallback callback) {
        OkGo.<String>post(Config.UPLOAD_FILE).params("file", file).isMultipart(true).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JsonHandler handler = new JsonHandler(response);
                if (handler.success) {
                    callback.onSuccess(handler.data);
                } else {
                    callback.onError("");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (callback != null) {
                    callback.onError(response.getException().getMessage());
                }
            }
        });
    }

    /**
     * Posts a sign-in with no body through a dialog callback bound to context and passes the
     * server message to callback.
     */
    public void signIn(final ResponseCallback callback, Context context) {
        OkGo.<LzyResponse<Void>>post(Config.SIGN).execute(new JsonDialogCallback<LzyResponse<Void>>(context) {
            @Override
            public void onSuccess(Response<LzyResponse<Void>> response) {
                callback.onSuccess(response.body().message);
            }

            @Override
            public void onError(Response<LzyResponse<Void>> response) {
                super.onError(response);
                if (callback != null) {
                    callback.onError(response.getException().getMessage());
                }
            }
        });
    }

    /**
     * Loads sign-in entries, tagged with SIGN_LIST. A null body, null data or empty list all go to
     * onError with an empty message, so onSuccess receives only a non-empty list.
     */
    public void getSignList(final ResponseListCallback callback) {
        OkGo.<LzyResponse<List<SignInBean>>>get(Config.SIGN_LIST).tag(Config.SIGN_LIST).execute(new JsonCallback<LzyResponse<List<SignInBean>>>() {
            @Override
            public void onSuccess(Response<LzyResponse<List<SignInBean>>> response) {
                if (response.body() != null && response.body().data != null && response.body().data.size() > 0) {
                    callback.onSuccess(response.body().data);
                } else {
                    callback.onError("");
                }
            }

            @Override
            public void onError(Response<LzyResponse<List<SignInBean>>> response) {
                super.onError(response);
                if (callback != null) {
                    callback.onError(response.getException().getMessage());
                }
            }
        });
    }

    /**
     * Loads the Integral summary with no parameters and passes the envelope's data to callback.
     */
    public void getIntegral(final ResponseCallback callback) {
        OkGo.<LzyResponse<Integral>>get(Config.INTEGRAL).execute(new JsonCallback<LzyResponse<Integral>>() {
            @Override
            public void onSuccess(Response<LzyResponse<Integral>> response) {
                callback.onSuccess(response.body().data);
            }

            @Override
            public void onError(Response<LzyResponse<Integral>> response) {
                super.onError(response);
                if (callback != null) {
                    callback.onError(response.getException().getMessage());
                }
            }
        });
    }

    /**
     * Reads the score page by hand rather than through JsonHandler because the list sits one level
     * deeper than usual. data holds totalSize and a content array, and only the first content item
     * is read: it carries totalScore, useScoreSum and a nested data array of BlueBean entries. For
     * example, data {"totalSize":3,"content":[{"totalScore":50,"useScoreSum":20,"data":[...]}]}
     * sets totalSize to 3, totalScore to 50 and useScoreSum to 20, then passes the parsed list.
     */
    public void getScoreList(final ResponseListCallback callback, HttpParams params) {
        OkGo.<String>get(Config.SCORE_LIST).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject = null;
                // code stays 0 when the body is not valid JSON, so an unparsable body falls
                // through to onError("") and the null jsonObject is never read.
                int code = 0;
                try {
                    jsonObject = new JSONObject(response.body());
                    code = jsonObject.optInt("code");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Only a body whose code is exactly 200 counts as success.
                if (code == 200) {
                    String dataStr = jsonObject.optString("data");
                    try {
                        JSONObject dataObj = new JSONObject(dataStr);
                        totalSize = dataObj.optInt("totalSize");
                        String contentStr = dataObj.optString("content");
                        JSONArray contentArr = new JSONArray(contentStr);
                        JSONObject itemObj = (JSONObject) contentArr.opt(0);
                        totalScore = itemObj.optInt("totalScore");
                        useScoreSum = itemObj.optInt("useScoreSum");
                        // optString on a nested array returns its JSON text, which
                        // parseString2List turns into BlueBean objects.
                        String str = itemObj.optString("data");
                        List<BlueBean> list = GsonUtil.parseString2List(str, BlueBean.class);
                        callback.onSuccess(list);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    callback.onError("");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (callback != null) {
                    callback.onError(response.getException().getMessage());
                }
            }
        });
    }

    /**
     * Posts an authorisation code as the JSON field code to AUTH and returns the resulting
     * OpenIdBean from the envelope's data. Neither branch checks callback for null, so a callback
     * must be supplied.
     */
    public void getWeChart(String code, final ResponseCallback callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<LzyResponse<OpenIdBean>>post(Config.AUTH).upJson(params).execute(new JsonCallback<LzyResponse<OpenIdBean>>() {
            @Override
            public void onSuccess(Response<LzyResponse<OpenIdBean>> response) {
                callback.onSuccess(response.body().data);
            }

            @Override
            public void onError(Response<LzyResponse<OpenIdBean>> response) {
                super.onError(response);
                callback.onError(response.getException().getMessage());
            }
        });
    }

    /**
     * Calls the external sns/userinfo endpoint directly, not the app server, with access_token and
     * openid as query params. Its body therefore has no app envelope and is decoded straight into
     * a WechartBean with Gson.
     */
    public void getWeChartInfo(String accessToken, String openId, final ResponseCallback callback) {
        OkGo.<String>get("https://api.weixin.qq.com/sns/userinfo").params("access_token", accessToken).params("openid", openId).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                WechartBean bean = GsonUtil.gsonToBean(response.body(), WechartBean.class);
                callback.onSuccess(bean);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                callback.onError(response.getException().getMessage());
            }
        });
    }

    /**
     * Loads a page of goods. Only a null parse result becomes EMPTY; an empty list still reaches
     * onSuccess and updates totalSize. This differs from getHelp, where an empty list is reported
     * as EMPTY and totalSize is left alone.
     */
    public void getCommodity(HttpParams params, final ResponseListCallback callback) {
        OkGo.<String>get(Config.COMMODITY_LIST).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JsonHandler handler = new JsonHandler(response);
                if (handler.success) {
                    List<GoodsBean> list = handler.parseContent(GoodsBean.class);
                    if (list == null) {
                        callback.onError("EMPTY");
                    } else {
                        totalSize = handler.totalSize;
                        callback.onSuccess(list);
                    }
                } else {
                    if (callback != null) {
                        callback.onError(handler.message);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (callback != null) {
                    callback.onError(response.getException().getMessage());
                }
            }
        });
    }

    /**
     * Loads one GoodsBean by mallCommodityId through a dialog callback bound to context and passes
     * the envelope's data to callback.
     */
    public void getCommodityDetail(String mallCommodityId, final ResponseCallback callback, Context context) {
        OkGo.<LzyResponse<GoodsBean>>get(Config.COMMODITY_DETAIL).params("mallCommodityId", mallCommodityId).execute(new JsonDialogCallback<LzyResponse<GoodsBean>>(context) {
            @Override
            public void onSuccess(Response<LzyResponse<GoodsBean>> response) {
                callback.onSuccess(response.body().data);
            }

            @Override
            public void onError(Response<LzyResponse<GoodsBean>> response) {
                super.onError(response);
                if (callback != null) {
                    callback.onError(response.getException().getMessage());
                }
            }
        });
    }

    /**
     * Posts the order JSON to ORDER_SAVE and returns the envelope's data string. Neither branch
     * checks callback for null.
     */
    public void makeOder(JSONObject params, final ResponseCallback callback) {
        OkGo.<LzyResponse<String>>post(Config.ORDER_SAVE).upJson(params).execute(new JsonCallback<LzyResponse<String>>() {
            @Override
            public void onSuccess(Response<LzyResponse<String>> response) {
                callback.onSuccess(response.body().data);
            }

            @Override
            public void onError(Response<LzyResponse<String>> response) {
                super.onError(response);
                callback.onError(response.getException().getMessage());
            }
        });
    }

    /**
     * Posts an advance application and reports the server message. The callback is null-checked on
     * both paths, so a call without a callback is allowed.
     */
    public void borrowApplay(JSONObject params, final ResponseCallback callback) {
        OkGo.<LzyResponse<Void>>post(Config.BORROWING_APPLY).upJson(params).execute(new JsonCallback<LzyResponse<Void>>() {
            @Override
            public void onSuccess(Response<LzyResponse<Void>> response) {
                if (callback != null) {
                    callback.onSuccess(response.body().message);
                }
            }

            @Override
            public void onError(Response<LzyResponse<Void>> response) {
                super.onError(response);
                if (callback != null) {
                    callback.onError(response.getException().getMessage());
                }
            }
        });
    }

    /**
     * Loads a BorrowDetailBean; the id argument is sent under the query key advanceId.
     */
    public void borrowInfo(String id, final ResponseCallback callback) {
        OkGo.<LzyResponse<BorrowDetailBean>>get(Config.BORROWING_INFO).params("advanceId", id).execute(new JsonCallback<LzyResponse<BorrowDetailBean>>() {
            @Override
            public void onSuccess(Response<LzyResponse<BorrowDetailBean>> response) {
                if (callback != null) {
                    callback.onSuccess(response.body().data);
                }
            }

            @Override
            public void onError(Response<LzyResponse<BorrowDetailBean>> response) {
                super.onError(response);
                if (callback != null) {
                    callback.onError(response.getException().getMessage());
                }
            }
        });
    }

    /**
     * Loads a page of applications from BORROWING_APPLY_QUERY. Empty or null pages become EMPTY,
     * and totalSize is not written here, so a paging caller cannot take a count from this query.
     */
    public void borrowApplayQuery(HttpParams params, final ResponseListCallback callback) {
        OkGo.<String>get(Config.BORROWING_APPLY_QUERY).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JsonHandler handler = new JsonHandler(response);
                if (handler.success) {
                    List<BorrowApplay> list = handler.parseContent(BorrowApplay.class);
                    if (list != null && list.size() > 0) {
                        callback.onSuccess(list);
                    } else {
                        callback.onError("EMPTY");
                    }
                } else {
                    if (callback != null) {
                        callback.onError(handler.message);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (callback != null) {
                    callback.onError(response.getException().getMessage());
                }
            }
        });
    }

    /**
     * Overload that always queries JOB_RECORD without a tag and passes parseContent's result
     * straight through. A null or empty list therefore reaches onSuccess instead of becoming
     * EMPTY, and totalSize is not written.
     */
    public void getJobRecordList(HttpParams params, final ResponseListCallback callback) {
        OkGo.<String>get(Config.JOB_RECORD).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JsonHandler handler = new JsonHandler(response);
                if (handler.success) {
                    if (callback != null) {
                        List<JobRecord> list = handler.parseContent(JobRecord.class);
                        callback.onSuccess(list);
                    }
                } else {
                    if (callback != null) {
                        callback.onError(handler.message);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (callback != null) {
                    callback.onError(response.getException().getMessage());
                }
            }
        });
    }

    /**
     * Posts leaveId under the JSON key leaveOfficeId. Success passes the envelope's data, which is
     * typed Void here, rather than the server message.
     */
    public void cancelLeave(String leaveId, final ResponseCallback callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("leaveOfficeId", leaveId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<LzyResponse<Void>>post(Config.CANCEL_LEAVE).upJson(params).execute(new JsonCallback<LzyResponse<Void>>() {
            @Override
            public void onSuccess(Response<LzyResponse<Void>> response) {
                if (callback != null) {
                    callback.onSuccess(response.body().data);
                }
            }

            @Override
            public void onError(Response<LzyResponse<Void>> response) {
                super.onError(response);
                if (callback != null) {
                    callback.onError(response.getException().getMessage());
                }
            }
        });
    }

    /**
     * Loads the JobStatus for userId and passes the envelope's data to callback.
     */
    public void jobStatus(String userId, final ResponseCallback callback) {
        OkGo.<LzyResponse<JobStatus>>get(Config.JOB_STATUS).params("userId", userId).execute(new JsonCallback<LzyResponse<JobStatus>>() {
            @Override
            public void onSuccess(Response<LzyResponse<JobStatus>> response) {
                if (callback != null) {
                    callback.onSuccess(response.body().data);
                }
            }

            @Override
            public void onError(Response<LzyResponse<JobStatus>> response) {
                super.onError(response);
                if (callback != null) {
                    callback.onError(response.getException().getMessage());
                }
            }
        });
    }

    /**
     * Requests CAROUSEL_LIST and parses its content as ExchargeRecordBean. totalSize is updated
     * only for a non-empty page; an empty or null page becomes EMPTY.
     */
    public void getExchangeRecordList(HttpParams params, final ResponseListCallback callback) {
        OkGo.<String>get(Config.CAROUSEL_LIST).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JsonHandler handler = new JsonHandler(response);
                if (handler.success) {
                    List<ExchargeRecordBean> list = handler.parseContent(ExchargeRecordBean.class);
                    if (list != null && list.size() > 0) {
                        totalSize = handler.totalSize;
                        callback.onSuccess(list);
                    } else {
                        callback.onError("EMPTY");
                    }
                } else {
                    if (callback != null) {
                        callback.onError(handler.message);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (callback != null) {
                    callback.onError(response.getException().getMessage());
                }
            }
        });
    }

    /**
     * Posts the payment JSON to ODER_PAY and returns the PayBean from the envelope's data. The
     * success branch does not check callback for null.
     */
    public void oderPay(JSONObject params, final ResponseCallback callback) {
        OkGo.<LzyResponse<PayBean>>post(Config.ODER_PAY).upJson(params).execute(new JsonCallback<LzyResponse<PayBean>>() {
            @Override
            public void onSuccess(Response<LzyResponse<PayBean>> response) {
                callback.onSuccess(response.body().data);
            }

            @Override
            public void onError(Response<LzyResponse<PayBean>> response) {
                super.onError(response);
                if (callback != null) {
                    callback.onError(response.getException().getMessage());
                }
            }
        });
    }

    /**
     * Posts suggestion text through a dialog callback bound to context and reports the server
     * message.
     */
    public void commitSuggest(JSONObject params, Context context, final ResponseCallback callback) {
        OkGo.<LzyResponse<Void>>post(Config.FEED_BACK).upJson(params).execute(new JsonDialogCallback<LzyResponse<Void>>(context) {
            @Override
            public void onSuccess(Response<LzyResponse<Void>> response) {
                if (callback != null) {
                    callback.onSuccess(response.body().message);
                }
            }

            @Override
            public void onError(Response<LzyResponse<Void>> response) {
                super.onError(response);
                if (callback != null) {
                    callback.onError(response.getException().getMessage());
                }
            }
        });
    }

    /**
     * Posts the phone change through a dialog callback bound to context and reports the server
     * message; no local preference is updated here.
     */
    public void updatePhone(JSONObject params, Context context, final ResponseCallback callback) {
        OkGo.<LzyResponse<Void>>post(Config.MODIFY_PHONE).upJson(params).execute(new JsonDialogCallback<LzyResponse<Void>>(context) {
            @Override
            public void onSuccess(Response<LzyResponse<Void>> response) {
                if (callback != null) {
                    callback.onSuccess(response.body().message);
                }
            }

            @Override
            public void onError(Response<LzyResponse<Void>> response) {
                super.onError(response);
                if (callback != null) {
                    callback.onError(response.getException().getMessage());
                }
            }
        });
    }

    /**
     * Posts the password change through a dialog callback bound to context and reports the server
     * message; the stored TOKEN is not touched.
     */
    public void changePassword(JSONObject params, Context context, final ResponseCallback callback) {
        OkGo.<LzyResponse<Void>>post(Config.MODIFY_PWD).upJson(params).execute(new JsonDialogCallback<LzyResponse<Void>>(context) {
            @Override
            public void onSuccess(Response<LzyResponse<Void>> response) {
                if (callback != null) {
                    callback.onSuccess(response.body().message);
                }
            }

            @Override
            public void onError(Response<LzyResponse<Void>> response) {
                super.onError(response);
                if (callback != null) {
                    callback.onError(response.getException().getMessage());
                }
            }
        });
    }

    /**
     * Loads a salary page. As in getHelp, totalSize changes only when the page holds at least one
     * row, and a null or empty page becomes EMPTY.
     */
    public void getSalaryList(HttpParams params, final ResponseListCallback callback) {
        OkGo.<String>get(Config.SALARY_LIST).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JsonHandler handler = new JsonHandler(response);
                if (handler.success) {
                    List<SalaryBean> list = handler.parseContent(SalaryBean.class);
                    if (list != null && list.size() > 0) {
                        totalSize = handler.totalSize;
                        callback.onSuccess(list);
                    } else {
                        callback.onError("EMPTY");
                    }
                } else {
                    if (callback != null) {
                        callback.onError(handler.message);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (callback != null) {
                    callback.onError(response.getException().getMessage());
                }
            }
        });
    }

    /**
     * Loads the VersionBean, tagged with VERSION_UPDATE. type is sent as the string "0" and port
     * as the int 0, and both are sent as query text.
     */
    public void getVersionInfo(final ResponseCallback callback) {
        OkGo.<LzyResponse<VersionBean>>get(Config.VERSION_UPDATE).tag(Config.VERSION_UPDATE).params("type", "0").params("port", 0).execute(new JsonCallback<LzyResponse<VersionBean>>() {
            @Override
            public void onSuccess(Response<LzyResponse<VersionBean>> response) {
                if (callback != null) {
                    callback.onSuccess(response.body().data);
                }
            }

            @Override
            public void onError(Response<LzyResponse<VersionBean>> response) {
                super.onError(response);
                if (callback != null) {
                    callback.onError(response.getException().getMessage());
                }
            }
        });
    }

    /**
     * Fetches a code from APP_CODE with the caller's params and returns the envelope's raw data
     * string. A server refusal reports an empty message, and context is not used.
     */
    public void getAppCode(HttpParams params, final ResponseCallback callback, Context context) {
        OkGo.<String>get(Config.APP_CODE).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JsonHandler handler = new JsonHandler(response);
                if (handler.success) {
                    callback.onSuccess(handler.data);
                } else {
                    callback.onError("");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (callback != null) {
                    callback.onError(response.getException().getMessage());
                }
            }
        });
    }


    /**
     * Posts new bank details through a dialog callback bound to context and reports the server
     * message.
     */
    public void bankSave(JSONObject params, Context context, final ResponseCallback callback) {
        OkGo.<LzyResponse<Void>>post(Config.BANK_SAVE).upJson(params).execute(new JsonDialogCallback<LzyResponse<Void>>(context) {
            @Override
            public void onSuccess(Response<LzyResponse<Void>> response) {
                if (callback != null) {
                    callback.onSuccess(response.body().message);
                }
            }

            @Override
            public void onError(Response<LzyResponse<Void>> response) {
                super.onError(response);
                if (callback != null) {
                    callback.onError(response.getException().getMessage());
                }
            }
        });
    }

    /**
     * Posts the removal request through a dialog callback bound to context and reports the server
     * message.
     */
    public void bankRemove(JSONObject params, Context context, final ResponseCallback callback) {
        OkGo.<LzyResponse<Void>>post(Config.BANK_REMOVE).upJson(params).execute(new JsonDialogCallback<LzyResponse<Void>>(context) {
            @Override
            public void onSuccess(Response<LzyResponse<Void>> response) {
                if (callback != null) {
                    callback.onSuccess(response.body().message);
                }
            }

            @Override
            public void onError(Response<LzyResponse<Void>> response) {
                super.onError(response);
                if (callback != null) {
                    callback.onError(response.getException().getMessage());
                }
            }
        });
    }

    /**
     * Builds the GET in steps so that bankType is added only when it is non-empty; null or "" asks
     * for the list without that filter. Failures report Response.message() instead of the
     * exception text used by most other methods.
     */
    public void getBankList(final ResponseCallback callback, String bankType) {
        GetRequest request = OkGo.get(Config.BANK_LIST);
        if (!TextUtils.isEmpty(bankType)) {
            request.params("bankType", bankType);
        }
        request.execute(new JsonCallback<LzyResponse<BankInfo>>() {
            @Override
            public void onSuccess(Response<LzyResponse<BankInfo>> response) {
                if (callback != null) {
                    callback.onSuccess(response.body().data);
                }
            }

            @Override
            public void onError(Response<LzyResponse<BankInfo>> response) {
                super.onError(response);
                if (callback != null) {
                    callback.onError(response.message());
                }
            }
        });
    }

    /**
     * Posts updated bank details and reports the server message. Like getBankList, its error path
     * passes Response.message() rather than the exception text.
     */
    public void updateBank(JSONObject params, Context context, final ResponseCallback callback) {
        OkGo.<LzyResponse<String>>post(Config.BANK_UPDATE).upJson(params).execute(new JsonDialogCallback<LzyResponse<String>>(context) {
            @Override
            public void onSuccess(Response<LzyResponse<String>> response) {
                if (callback != null) {
                    callback.onSuccess(response.body().message);
                }
            }

            @Override
            public void onError(Response<LzyResponse<String>> response) {
                super.onError(response);
                if (callback != null) {
                    callback.onError(response.message());
                }
            }
        });
    }

    /**
     * Posts the application JSON to DIMISSION_APPLY and returns the envelope's data string.
     */
    public void leaveApply(JSONObject params, final ResponseCallback callback) {
        OkGo.<LzyResponse<String>>post(Config.DIMISSION_APPLY).upJson(params).execute(new JsonCallback<LzyResponse<String>>() {
            @Override
            public void onSuccess(Response<LzyResponse<String>> response) {
                if (callback != null) {
                    callback.onSuccess(response.body().data);
                }
            }

            @Override
            public void onError(Response<LzyResponse<String>> response) {
                super.onError(response);
                if (callback != null) {
                    callback.onError(response.getException().getMessage());
                }
            }
        });
    }

    /**
     * Loads a page from DIMISSION_LIST through a StringUiCallback bound to context. Neither
     * callback branch checks call for null, so a callback must be supplied.
     */
    public void leaveApplayQuery(HttpParams params, final ResponseListCallback call, final Context context) {
        OkGo.<String>get(Config.DIMISSION_LIST).params(params).execute(new StringUiCallback(context) {
            @Override
            public void onSuccess(Response<String> response) {
                // super.onSuccess runs first so that StringUiCallback's own handling happens
                // before parsing.
                super.onSuccess(response);
                JsonHandler handler = new JsonHandler(response);
                if (handler.success) {
                    List<LeaveBean> list = handler.parseContent(LeaveBean.class);
                    // totalSize is written before the emptiness check, so an empty page still
                    // replaces the shared count with whatever the server sent, unlike getHelp and
                    // getSalaryList.
                    totalSize = handler.totalSize;
                    if (list != null && list.size() > 0) {
                        call.onSuccess(list);
                    } else {
                        call.onError("EMPTY");
                    }
                } else {
                    call.onError(handler.message);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                call.onError(response.getException().getMessage());
            }
        });
    }

    /**
     * Posts an approval decision through a dialog callback bound to context and reports the server
     * message.
     */
    public void leaveApproval(JSONObject params, final ResponseCallback callback, Context context) {
        OkGo.<LzyResponse<Void>>post(Config.DIMISSION_PROCESS).upJson(params).execute(new JsonDialogCallback<LzyResponse<Void>>(context) {
            @Override
            public void onSuccess(Response<LzyResponse<Void>> response) {
                if (callback != null) {
                    callback.onSuccess(response.body().message);
                }
            }

            @Override
            public void onError(Response<LzyResponse<Void>> response) {
                super.onError(response);
                if (callback != null) {
                    callback.onError(response.getException().getMessage());
                }
            }
        });
    }

    /**
     * Loads a LeaveInfoBean; the id argument is sent under the query key jobDimissionId.
     */
    public void leaveInfo(final String id, final ResponseCallback callback, Context context) {
        OkGo.<LzyResponse<LeaveInfoBean>>get(Config.DIMISSION_INFO).params("jobDimissionId", id).execute(new JsonDialogCallback<LzyResponse<LeaveInfoBean>>(context) {
            @Override
            public void onSuccess(Response<LzyResponse<LeaveInfoBean>> response) {
                if (callback != null) {
                    callback.onSuccess(response.body().data);
                }
            }

            @Override
            public void onError(Response<LzyResponse<LeaveInfoBean>> response) {
                super.onError(response);
                if (callback != null) {
                    callback.onError(response.getException().getMessage());
                }
            }
        });
    }

    /**
     * Loads the RecommendStaticBean summary with no parameters and passes the envelope's data on.
     */
    public void recommendStatistics(final ResponseCallback callback) {
        OkGo.<LzyResponse<RecommendStaticBean>>get(Config.RECOMMEND_STATISTICS).execute(new JsonCallback<LzyResponse<RecommendStaticBean>>() {
            @Override
            public void onSuccess(Response<LzyResponse<RecommendStaticBean>> response) {
                if (callback != null) {
                    callback.onSuccess(response.body().data);
                }
            }

            @Override
            public void onError(Response<LzyResponse<RecommendStaticBean>> response) {
                super.onError(response);
                if (callback != null) {
                    callback.onError(response.getException().getMessage());
                }
            }
        });
    }

    /**
     * Posts to AUTH_PLAY with no body and passes on only the sign field of the returned SignBean,
     * not the bean itself.
     */
    public void getSign(final ResponseCallback callback) {
        OkGo.<LzyResponse<SignBean>>post(Config.AUTH_PLAY).execute(new JsonCallback<LzyResponse<SignBean>>() {

            @Override
            public void onSuccess(Response<LzyResponse<SignBean>> response) {
                if (callback != null) {
                    callback.onSuccess(response.body().data.sign);
                }
            }

            @Override
            public void onError(Response<LzyResponse<SignBean>> response) {
                super.onError(response);
                if (callback != null) {
                    callback.onError(response.getException().getMessage());
                }

            }
        });
    }

    /**
     * Posts code under the JSON key authCode to PLAY_ACCESS and returns the envelope's data
     * string.
     */
    public void getPlayToken(String code, final ResponseCallback callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("authCode", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<LzyResponse<String>>post(Config.PLAY_ACCESS).upJson(params).execute(new JsonCallback<LzyResponse<String>>() {
            @Override
            public void onSuccess(Response<LzyResponse<String>> response) {
                if (callback != null) {
                    callback.onSuccess(response.body().data);
                }
            }

            @Override
            public void onError(Response<LzyResponse<String>> response) {
                super.onError(response);
                if (callback != null) {
                    callback.onError(response.getException().getMessage());
                }
            }
        });
    }

    /**
     * Loads a PayBean2 from CHECK_PAY with no parameters and passes the envelope's data on.
     */
    public void checkPay(final ResponseCallback callback) {
        OkGo.<LzyResponse<PayBean2>>get(Config.CHECK_PAY).execute(new JsonCallback<LzyResponse<PayBean2>>() {
            @Override
            public void onSuccess(Response<LzyResponse<PayBean2>> response) {
                if (callback != null) {
                    callback.onSuccess(response.body().data);
                }
            }

            @Override
            public void onError(Response<LzyResponse<PayBean2>> response) {
                super.onError(response);
                if (callback != null) {
                    callback.onError(response.getException().getMessage());
                }
            }
        });
    }

    /**
     * Posts the deletion request through a dialog callback bound to context and returns the
     * envelope's data string. The stored TOKEN, "USER id" and userInfo preferences are not cleared
     * here.
     */
    public void deleteAccount(JSONObject params, final ResponseCallback callback, Context context) {
        OkGo.<LzyResponse<String>>post(Config.DELETE_ACCOUNT).upJson(params).execute(new JsonDialogCallback<LzyResponse<String>>(context) {
            @Override
            public void onSuccess(Response<LzyResponse<String>> response) {
                callback.onSuccess(response.body().data);
            }

            @Override
            public void onError(Response<LzyResponse<String>> response) {
                super.onError(response);
                if (callback != null) {
                    callback.onError(response.getException().getMessage());
                }
            }
        });
    }

    /**
     * Fire-and-forget post: neither callback tells the caller anything, so the only error handling
     * is whatever JsonCallback's own onError does.
     */
    public void closeOperation(JSONObject params) {
        OkGo.<LzyResponse<String>>post(Config.SYS_OPERATION_CLOSE).upJson(params).execute(new JsonCallback<LzyResponse<String>>() {
            @Override
            public void onSuccess(Response<LzyResponse<String>> response) {

            }

            @Override
            public void onError(Response<LzyResponse<String>> response) {
                super.onError(response);
            }
        });
    }

    /**
     * Loads the list of OperationBean entries and passes the data list through as it arrives,
     * empty or not.
     */
    public void getSysOperation(final ResponseCallback callback) {
        OkGo.<LzyResponse<List<OperationBean>>>get(Config.SYS_OPERATION).execute(new JsonCallback<LzyResponse<List<OperationBean>>>() {
            @Override
            public void onSuccess(Response<LzyResponse<List<OperationBean>>> response) {
                if (callback != null) {
                    callback.onSuccess(response.body().data);
                }
            }

            @Override
            public void onError(Response<LzyResponse<List<OperationBean>>> response) {
                super.onError(response);
                if (callback != null) {
                    callback.onError(response.getException().getMessage());
                }
            }
        });
    }


    /**
     * Posts a job request to JOB_REQUEST and returns the envelope's data string.
     */
    public void commitJob(JSONObject params, final ResponseCallback callback) {
        OkGo.<LzyResponse<String>>post(Config.JOB_REQUEST).upJson(params).execute(new JsonCallback<LzyResponse<String>>() {
            @Override
            public void onSuccess(Response<LzyResponse<String>> response) {
                if (callback != null) {
                    callback.onSuccess(response.body().data);
                }
            }

            @Override
            public void onError(Response<LzyResponse<String>> response) {
                super.onError(response);
                if (callback != null) {
                    callback.onError(response.getException().getMessage());
                }
            }
        });
    }

    /**
     * Loads the current JobIntention with no parameters and passes the envelope's data on.
     */
    public void queryJob(final ResponseCallback callback) {
        OkGo.<LzyResponse<JobIntention>>get(Config.JOB_QUERY).execute(new JsonCallback<LzyResponse<JobIntention>>() {
            @Override
            public void onSuccess(Response<LzyResponse<JobIntention>> response) {
                if (callback != null) {
                    callback.onSuccess(response.body().data);
                }
            }

            @Override
            public void onError(Response<LzyResponse<JobIntention>> response) {
                super.onError(response);
                if (callback != null) {
                    callback.onError(response.getException().getMessage());
                }
            }
        });
    }

    /**
     * Posts job-intention changes to JOB_UPDATE; unlike commitJob, success reports the server
     * message rather than data.
     */
    public void updateJob(final ResponseCallback callback, JSONObject params) {
        OkGo.<LzyResponse<String>>post(Config.JOB_UPDATE).upJson(params).execute(new JsonCallback<LzyResponse<String>>() {
            @Override
            public void onSuccess(Response<LzyResponse<String>> response) {
                if (callback != null) {
                    callback.onSuccess(response.body().message);
                }
            }

            @Override
            public void onError(Response<LzyResponse<String>> response) {
                super.onError(response);
                if (callback != null) {
                    callback.onError(response.getException().getMessage());
                }
            }
        });
    }

    /**
     * Loads the ResumeBean for userId and passes the envelope's data on.
     */
    public void queryResume(String userId, final ResponseCallback callback) {
        OkGo.<LzyResponse<ResumeBean>>get(Config.RESUME_INFO).params("userId", userId).execute(new JsonCallback<LzyResponse<ResumeBean>>() {
            @Override
            public void onSuccess(Response<LzyResponse<ResumeBean>> response) {
                if (callback != null) {
                    callback.onSuccess(response.body().data);
                }
            }

            @Override
            public void onError(Response<LzyResponse<ResumeBean>> response) {
                super.onError(response);
                if (callback != null) {
                    callback.onError(response.getException().getMessage());
                }
            }
        });
    }

    /**
     * The caller supplies the endpoint, so this one method posts to whichever URL it receives and
     * returns the envelope's data string.
     */
    public void experience(final ResponseCallback callback, JSONObject params, String url) {
        OkGo.<LzyResponse<String>>post(url).upJson(params).execute(new JsonCallback<LzyResponse<String>>() {
            @Override
            public void onSuccess(Response<LzyResponse<String>> response) {
                if (callback != null) {
                    callback.onSuccess(response.body().data);
                }
            }

            @Override
            public void onError(Response<LzyResponse<String>> response) {
                super.onError(response);
                if (callback != null) {
                    callback.onError(response.getException().getMessage());

                }
            }
        });
    }


    /**
     * Behaves the same as experience: the url argument alone decides which endpoint receives
     * params, and success returns the data string.
     */
    public void skill(final ResponseCallback callback, JSONObject params, String url) {
        OkGo.<LzyResponse<String>>post(url).upJson(params).execute(new JsonCallback<LzyResponse<String>>() {
            @Override
            public void onSuccess(Response<LzyResponse<String>> response) {
                if (callback != null) {
                    callback.onSuccess(response.body().data);
                }
            }

            @Override
            public void onError(Response<LzyResponse<String>> response) {
                super.onError(response);
                if (callback != null) {
                    callback.onError(response.getException().getMessage());

                }
            }
        });
    }

}
