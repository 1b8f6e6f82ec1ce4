/*
 * Wraps the app's job, message, tutorial, invite, advert and recommendation HTTP endpoints in OkGo
 * requests and turns each reply into a call on a ResponseCallback or ResponseListCallback. The
 * paged list methods read the raw body through JsonHandler. They deliver a non-empty list, report
 * the literal "EMPTY" for a null or empty list, and otherwise pass on the server message; all of
 * them except recommendList also store the server's total in the shared totalSize field. The typed
 * methods let a JsonCallback subclass build a LzyResponse and forward its data or message. In
 * every method but readTurorial, a network failure goes through the base callback's onError first
 * and is then forwarded as the exception message.
 */
package com.velrodex.controller;

import android.content.Context;

import com.velrodex.bean.AdvertBean;
import com.velrodex.bean.AdvertInfoBean;
import com.velrodex.bean.BonusInfoBean;
import com.velrodex.bean.BusinessSchool;
import com.velrodex.bean.City;
import com.velrodex.bean.FactoryBean;
import com.velrodex.bean.IndustryBean;
import com.velrodex.bean.InviteBean;
import com.velrodex.bean.InviteRecordBean;
import com.velrodex.bean.JobBean;
import com.velrodex.bean.LabourBean;
import com.velrodex.bean.MenuBean;
import com.velrodex.bean.NotificationBean;
import com.velrodex.bean.PositionBean;
import com.velrodex.bean.PositionJob;
import com.velrodex.bean.RecommendExcelBean;
import com.velrodex.config.Config;
import com.velrodex.http.JsonCallback;
import com.velrodex.http.JsonDialogCallback;
import com.velrodex.http.ResponseCallback;
import com.velrodex.http.ResponseListCallback;
import com.velrodex.http.StringUiCallback;
import com.velrodex.utils.JsonHandler;
import com.velrodex.utils.TextUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PositionController extends BaseController {

    /**
     * Total record count from the latest successful non-empty page of getMessageList,
     * getTutorialList, inviteList, getAllJob, getCustomerPosition, getGroupList or
     * getRecommendExcelData. recommendList never writes it, and an empty page or a failure leaves
     * it unchanged. All these methods share this one field, so after overlapping requests it holds
     * whichever reply was handled last; reading it inside the list callback ties it to that page.
     */
    public int totalSize;

    /**
     * Fetches one page of notifications using the caller's paging and filter params. The request
     * is tagged with its own URL, so OkGo.cancelTag(Config.MESSAGE_LIST) can drop calls still
     * pending, for example when a screen closes.
     */
    public void getMessageList(HttpParams params, ResponseListCallback callback) {
        OkGo.<String>get(Config.MESSAGE_LIST)
                .tag(Config.MESSAGE_LIST)
                .params(params)
                .execute(new JsonCallback<String>() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // JsonHandler reads the success flag, message, totalSize and content array
                        // from the raw body. parseContent then maps the content array to the given
                        // bean class.
                        JsonHandler jsonHandler = new JsonHandler(response);
                        if (jsonHandler.success) {
                            List<NotificationBean> resultList = jsonHandler.parseContent(NotificationBean.class);
                            // A null or zero-length list goes to onError with the sentinel "EMPTY"
                            // rather than to onSuccess. Callers can therefore tell "no rows" apart
                            // from a server-side failure, which carries the server's message
                            // instead.
                            if (resultList != null && resultList.size() > 0) {
                                // totalSize is stored before callback.onSuccess runs, so the
                                // listener already sees the total for this very page when it reads
                                // the field.
                                totalSize = jsonHandler.totalSize;
                                callback.onSuccess(resultList);
                            } else {
                                callback.onError("EMPTY");
                            }
                        } else {
                            callback.onError(jsonHandler.message);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // super.onError keeps the shared JsonCallback failure handling before the
                        // caller is told. The null check is only on this failure path; onSuccess
                        // calls the callback directly, so callers must pass a non-null one.
                        super.onError(response);
                        if (null != callback) {
                            callback.onError(response.getException().getMessage());
                        }
                    }
                });
    }

    /**
     * Same paging flow as getMessageList, for tutorial items, tagged with Config.TUTORIAL_LIST.
     */
    public void getTutorialList(HttpParams params, ResponseListCallback callback) {
        OkGo.<String>get(Config.TUTORIAL_LIST)
                .tag(Config.TUTORIAL_LIST)
                .params(params)
                .execute(new JsonCallback<String>() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JsonHandler jsonHandler = new JsonHandler(response);
                        if (jsonHandler.success) {
                            List<BusinessSchool> resultList = jsonHandler.parseContent(BusinessSchool.class);
                            if (resultList != null && resultList.size() > 0) {
                                // parseContent only fills fields from JSON. This loop sets
                                // itemType on every item from getTutorialType() before the list is
                                // handed out, so any consumer reading itemType sees the tutorial
                                // type.
                                for (BusinessSchool bs : resultList) {
                                    bs.itemType = bs.getTutorialType();
                                }
                                totalSize = jsonHandler.totalSize;
                                callback.onSuccess(resultList);
                            } else {
                                callback.onError("EMPTY");
                            }
                        } else {
                            callback.onError(jsonHandler.message);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (null != callback) {
                            callback.onError(response.getException().getMessage());
                        }
                    }
                });
    }

    /**
     * Fetches the invite summary. JsonCallback parses the body directly into
     * LzyResponse<InviteBean>, and its data is passed on as is, null included, with no success or
     * empty check.
     */
    public void getInvite(ResponseCallback callback) {
        OkGo.<com.velrodex.bean.LzyResponse<InviteBean>>get(Config.INVITE_TOTAL)
                .execute(new JsonCallback<com.velrodex.bean.LzyResponse<InviteBean>>() {
                    @Override
                    public void onSuccess(Response<com.velrodex.bean.LzyResponse<InviteBean>> response) {
                        callback.onSuccess(response.body().data);
                    }

                    @Override
                    public void onError(Response<com.velrodex.bean.LzyResponse<InviteBean>> response) {
                        super.onError(response);
                        if (null != callback) {
                            callback.onError(response.getException().getMessage());
                        }
                    }
                });
    }

    /**
     * Pages invite records. There is no tag, so this request cannot be cancelled by tag. The
     * size() != 0 test is the same as the size() > 0 test used by the other list methods.
     */
    public void inviteList(HttpParams params, ResponseListCallback callback) {
        OkGo.<String>get(Config.INVITE_LIST)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JsonHandler jsonHandler = new JsonHandler(response);
                        if (jsonHandler.success) {
                            List<InviteRecordBean> resultList = jsonHandler.parseContent(InviteRecordBean.class);
                            if (resultList != null && resultList.size() != 0) {
                                totalSize = jsonHandler.totalSize;
                                callback.onSuccess(resultList);
                            } else {
                                callback.onError("EMPTY");
                            }
                        } else {
                            callback.onError(jsonHandler.message);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (null != callback) {
                            callback.onError(response.getException().getMessage());
                        }
                    }
                });
    }

    /**
     * Pages all jobs as JobBean items and is tagged with Config.JOB_LIST. It follows the
     * JsonHandler flow: a non-empty list updates totalSize, an empty one gives "EMPTY", and a
     * server failure gives its message.
     */
    public void getAllJob(HttpParams params, ResponseListCallback callback) {
        OkGo.<String>get(Config.JOB_LIST)
                .tag(Config.JOB_LIST)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JsonHandler jsonHandler = new JsonHandler(response);
                        if (jsonHandler.success) {
                            List<JobBean> resultList = jsonHandler.parseContent(JobBean.class);
                            if (resultList != null && resultList.size() != 0) {
                                totalSize = jsonHandler.totalSize;
                                callback.onSuccess(resultList);
                            } else {
                                callback.onError("EMPTY");
                            }
                        } else {
                            callback.onError(jsonHandler.message);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (null != callback) {
                            callback.onError(response.getException().getMessage());
                        }
                    }
                });
    }

    /**
     * Loads the details of one job, sending jobId as the "jobId" query parameter, and forwards the
     * parsed PositionBean data unchecked.
     */
    public void getJobInfo(String jobId, ResponseCallback callback) {
        OkGo.<com.velrodex.bean.LzyResponse<PositionBean>>get(Config.JOB_INFO)
                .params("jobId", jobId)
                .execute(new JsonCallback<com.velrodex.bean.LzyResponse<PositionBean>>() {
                    @Override
                    public void onSuccess(Response<com.velrodex.bean.LzyResponse<PositionBean>> response) {
                        callback.onSuccess(response.body().data);
                    }

                    @Override
                    public void onError(Response<com.velrodex.bean.LzyResponse<PositionBean>> response) {
                        super.onError(response);
                        if (null != callback) {
                            callback.onError(response.getException().getMessage());
                        }
                    }
                });
    }

    /**
     * Fetches an app code with the caller's params. On success it forwards jsonHandler.data, the
     * raw data part of the reply, without parsing it into a bean.
     */
    public void getAppCode(HttpParams params, ResponseCallback callback) {
        OkGo.<String>get(Config.APP_CODE)
                .tag(Config.APP_CODE)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JsonHandler jsonHandler = new JsonHandler(response);
                        if (jsonHandler.success) {
                            callback.onSuccess(jsonHandler.data);
                        } else {
                            // On a server-side failure this reports an empty string instead of
                            // jsonHandler.message, so callers get no server text on this path and
                            // cannot use "EMPTY" to tell the cases apart.
                            callback.onError("");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (null != callback) {
                            callback.onError(response.getException().getMessage());
                        }
                    }
                });
    }

    /**
     * Requests the cities that have jobs, filtered by myJob and jobStatus, which are sent
     * unchanged as ints. The list callback receives MenuBean entries built by parseCity, not City
     * objects.
     */
    public void getJobCity(int myJob, int jobStatus, ResponseListCallback callback) {
        OkGo.<com.velrodex.bean.LzyResponse<List<City>>>get(Config.JOB_CITY)
                .tag(Config.JOB_CITY)
                .params("myJob", myJob)
                .params("jobStatus", jobStatus)
                .execute(new JsonCallback<com.velrodex.bean.LzyResponse<List<City>>>() {
                    @Override
                    public void onSuccess(Response<com.velrodex.bean.LzyResponse<List<City>>> response) {
                        callback.onSuccess(parseCity(response.body().data));
                    }

                    @Override
                    public void onError(Response<com.velrodex.bean.LzyResponse<List<City>>> response) {
                        super.onError(response);
                        if (null != callback) {
                            callback.onError(response.getException().getMessage());
                        }
                    }
                });
    }

    /**
     * Builds one MenuBean per usable province name, with an empty first argument, keeping input
     * order and duplicates. It drops null cities, empty names, the text "undefined" and one fixed
     * placeholder name. For example, cities named "A", null city, "undefined", "" and "A" give two
     * entries, both "A". ls itself must not be null, or the for-each throws NullPointerException.
     */
    public List<MenuBean> parseCity(List<City> ls) {
        List<MenuBean> menus = new ArrayList<>();
        for (City city : ls) {
            if (city != null && !"市辖区".equals(city.provincesName) && !"undefined".equals(city.provincesName) && !TextUtils.isEmpty(city.provincesName)) {
                menus.add(new MenuBean("", city.provincesName));
            }
        }
        return menus;
    }

    /**
     * Sends status 0 on every call, so only adverts of that status are asked for. The data list is
     * forwarded without an empty check, unlike the JsonHandler-based lists, so an empty list
     * reaches onSuccess.
     */
    public void getAdvertList(ResponseListCallback callback) {
        OkGo.<com.velrodex.bean.LzyResponse<List<AdvertBean>>>get(Config.ADVERT_LIST)
                .tag(Config.ADVERT_LIST)
                .params("status", 0)
                .execute(new JsonCallback<com.velrodex.bean.LzyResponse<List<AdvertBean>>>() {
                    @Override
                    public void onSuccess(Response<com.velrodex.bean.LzyResponse<List<AdvertBean>>> response) {
                        callback.onSuccess(response.body().data);
                    }

                    @Override
                    public void onError(Response<com.velrodex.bean.LzyResponse<List<AdvertBean>>> response) {
                        super.onError(response);
                        if (null != callback) {
                            callback.onError(response.getException().getMessage());
                        }
                    }
                });
    }

    /**
     * The server expects the key sysAdvertisingDataId, so advertId is sent under that name. The
     * AdvertInfoBean data is forwarded unchecked.
     */
    public void getAdvertInfo(String advertId, ResponseCallback callback) {
        OkGo.<com.velrodex.bean.LzyResponse<AdvertInfoBean>>get(Config.ADVERT_INFO)
                .params("sysAdvertisingDataId", advertId)
                .execute(new JsonCallback<com.velrodex.bean.LzyResponse<AdvertInfoBean>>() {
                    @Override
                    public void onSuccess(Response<com.velrodex.bean.LzyResponse<AdvertInfoBean>> response) {
                        callback.onSuccess(response.body().data);
                    }

                    @Override
                    public void onError(Response<com.velrodex.bean.LzyResponse<AdvertInfoBean>> response) {
                        super.onError(response);
                        if (null != callback) {
                            callback.onError(response.getException().getMessage());
                        }
                    }
                });
    }

    /**
     * Loads one factory by factoryId and forwards the FactoryBean data as parsed, null included.
     */
    public void getFactoryInfo(String factoryId, ResponseCallback callback) {
        OkGo.<com.velrodex.bean.LzyResponse<FactoryBean>>get(Config.FACTORY_INFO)
                .params("factoryId", factoryId)
                .execute(new JsonCallback<com.velrodex.bean.LzyResponse<FactoryBean>>() {
                    @Override
                    public void onSuccess(Response<com.velrodex.bean.LzyResponse<FactoryBean>> response) {
                        callback.onSuccess(response.body().data);
                    }

                    @Override
                    public void onError(Response<com.velrodex.bean.LzyResponse<FactoryBean>> response) {
                        super.onError(response);
                        if (null != callback) {
                            callback.onError(response.getException().getMessage());
                        }
                    }
                });
    }

    /**
     * Pages a factory's jobs as PositionJob items. The reply type is String, so JsonHandler does
     * the parsing here, as in the StringCallback methods. totalSize and "EMPTY" follow the same
     * rules.
     */
    public void getCustomerPosition(HttpParams params, ResponseListCallback callback) {
        OkGo.<String>get(Config.FACTORY_JOB)
                .params(params)
                .execute(new JsonCallback<String>() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JsonHandler jsonHandler = new JsonHandler(response);
                        if (jsonHandler.success) {
                            List<PositionJob> resultList = jsonHandler.parseContent(PositionJob.class);
                            if (resultList != null && resultList.size() > 0) {
                                totalSize = jsonHandler.totalSize;
                                callback.onSuccess(resultList);
                            } else {
                                callback.onError("EMPTY");
                            }
                        } else {
                            callback.onError(jsonHandler.message);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (null != callback) {
                            callback.onError(response.getException().getMessage());
                        }
                    }
                });
    }

    /**
     * Parses the same JobBean type as getAllJob but never writes totalSize. A caller reading
     * totalSize after this method sees the value from an earlier list request.
     */
    public void recommendList(HttpParams params, ResponseListCallback callback) {
        OkGo.<String>get(Config.RECOMMEND_LIST)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JsonHandler jsonHandler = new JsonHandler(response);
                        if (jsonHandler.success) {
                            List<JobBean> resultList = jsonHandler.parseContent(JobBean.class);
                            if (resultList != null && resultList.size() > 0) {
                                callback.onSuccess(resultList);
                            } else {
                                callback.onError("EMPTY");
                            }
                        } else {
                            callback.onError(jsonHandler.message);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (null != callback) {
                            callback.onError(response.getException().getMessage());
                        }
                    }
                });
    }

    /**
     * Loads the industry types. Only a null data list is reported as "EMPTY"; an empty but
     * non-null list is still delivered through onSuccess.
     */
    public void getIndustry(ResponseListCallback callback) {
        OkGo.<com.velrodex.bean.LzyResponse<List<IndustryBean>>>get(Config.INDUSTRY_TYPE)
                .tag(Config.INDUSTRY_TYPE)
                .execute(new JsonCallback<com.velrodex.bean.LzyResponse<List<IndustryBean>>>() {
                    @Override
                    public void onSuccess(Response<com.velrodex.bean.LzyResponse<List<IndustryBean>>> response) {
                        if (response.body().data != null) {
                            callback.onSuccess(response.body().data);
                        } else {
                            callback.onError("EMPTY");
                        }
                    }

                    @Override
                    public void onError(Response<com.velrodex.bean.LzyResponse<List<IndustryBean>>> response) {
                        super.onError(response);
                        if (null != callback) {
                            callback.onError(response.getException().getMessage());
                        }
                    }
                });
    }

    /**
     * Posts param as the JSON request body. JsonDialogCallback is constructed from the given
     * context, so a valid Context is required. On success the reply's data string is forwarded.
     */
    public void applySign(JSONObject param, ResponseCallback callback, Context context) {

        OkGo.<com.velrodex.bean.LzyResponse<String>>post(Config.APPLY_SIGN)
                .upJson(param)
                .execute(new JsonDialogCallback<com.velrodex.bean.LzyResponse<String>>(context) {
                    @Override
                    public void onSuccess(Response<com.velrodex.bean.LzyResponse<String>> response) {
                        callback.onSuccess(response.body().data);
                    }

                    @Override
                    public void onError(Response<com.velrodex.bean.LzyResponse<String>> response) {
                        super.onError(response);
                        if (null != callback) {
                            callback.onError(response.getException().getMessage());
                        }
                    }
                });
    }

    /**
     * Posts param as JSON, like applySign, but forwards the reply's message to onSuccess rather
     * than its data.
     */
    public void applyCancel(JSONObject param, ResponseCallback callback, Context context) {

        OkGo.<com.velrodex.bean.LzyResponse<String>>post(Config.APPLY_CANCEL)
                .upJson(param)
                .execute(new JsonDialogCallback<com.velrodex.bean.LzyResponse<String>>(context) {
                    @Override
                    public void onSuccess(Response<com.velrodex.bean.LzyResponse<String>> response) {
                        callback.onSuccess(response.body().message);
                    }

                    @Override
                    public void onError(Response<com.velrodex.bean.LzyResponse<String>> response) {
                        super.onError(response);
                        if (null != callback) {
                            callback.onError(response.getException().getMessage());
                        }
                    }
                });
    }

    /**
     * The reply is typed LzyResponse<Void> and carries no data, so the server message is the only
     * thing forwarded on success.
     */
    public void applyUpdate(JSONObject param, ResponseCallback callback, Context context) {

        OkGo.<com.velrodex.bean.LzyResponse<Void>>post(Config.APPLY_UPDATE)
                .upJson(param)
                .execute(new JsonDialogCallback<com.velrodex.bean.LzyResponse<Void>>(context) {
                    @Override
                    public void onSuccess(Response<com.velrodex.bean.LzyResponse<Void>> response) {
                        callback.onSuccess(response.body().message);
                    }

                    @Override
                    public void onError(Response<com.velrodex.bean.LzyResponse<Void>> response) {
                        super.onError(response);
                        if (null != callback) {
                            callback.onError(response.getException().getMessage());
                        }
                    }
                });
    }

    /**
     * Posts param as JSON to mark a tutorial as read. The reply is handled entirely inside this
     * method on both paths.
     */
    public void readTurorial(JSONObject param, ResponseCallback callback) {
        OkGo.<com.velrodex.bean.LzyResponse<Void>>post(Config.READ_TUTORIAL)
                .upJson(param)
                .execute(new JsonCallback<com.velrodex.bean.LzyResponse<Void>>() {
                    @Override
                    public void onSuccess(Response<com.velrodex.bean.LzyResponse<Void>> response) {

                    }

                    @Override
                    public void onError(Response<com.velrodex.bean.LzyResponse<Void>> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Posts with no body. Both paths null-check callback, so a caller may pass null to send the
     * read mark without listening for the result.
     */
    public void readMsg(ResponseCallback callback) {
        OkGo.<com.velrodex.bean.LzyResponse<Void>>post(Config.READ_MSG)
                .execute(new JsonCallback<com.velrodex.bean.LzyResponse<Void>>() {
                    @Override
                    public void onSuccess(Response<com.velrodex.bean.LzyResponse<Void>> response) {
                        if (callback != null) {
                            callback.onSuccess(response.body().message);
                        }
                    }

                    @Override
                    public void onError(Response<com.velrodex.bean.LzyResponse<Void>> response) {
                        super.onError(response);
                        if (callback != null) {
                            callback.onError(response.getException().getMessage());
                        }
                    }
                });
    }

    /**
     * The unread count comes back as a String in data and is forwarded without conversion. The tag
     * lets a pending count request be cancelled with Config.MSG_COUNT, and callback may be null.
     */
    public void msgCount(ResponseCallback callback) {
        OkGo.<com.velrodex.bean.LzyResponse<String>>get(Config.MSG_COUNT)
                .tag(Config.MSG_COUNT)
                .execute(new JsonCallback<com.velrodex.bean.LzyResponse<String>>() {
                    @Override
                    public void onSuccess(Response<com.velrodex.bean.LzyResponse<String>> response) {
                        if (callback != null) {
                            callback.onSuccess(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<com.velrodex.bean.LzyResponse<String>> response) {
                        super.onError(response);
                        if (callback != null) {
                            callback.onError(response.getException().getMessage());
                        }
                    }
                });
    }

    /**
     * Pages labour groups as LabourBean items. StringUiCallback is built from the given context,
     * and the reply is read through the same JsonHandler flow, including the totalSize update.
     */
    public void getGroupList(HttpParams params, ResponseListCallback callback, Context context) {
        OkGo.<String>get(Config.GROUP_LIST)
                .params(params)
                .execute(new StringUiCallback(context) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JsonHandler jsonHandler = new JsonHandler(response);
                        if (jsonHandler.success) {
                            List<LabourBean> resultList = jsonHandler.parseContent(LabourBean.class);
                            if (resultList != null && resultList.size() > 0) {
                                totalSize = jsonHandler.totalSize;
                                callback.onSuccess(resultList);
                            } else {
                                callback.onError("EMPTY");
                            }
                        } else {
                            callback.onError(jsonHandler.message);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (null != callback) {
                            callback.onError(response.getException().getMessage());
                        }
                    }
                });
    }

    /**
     * Loads one message by messageColumnId and forwards its data string. Like readMsg and
     * msgCount, it accepts a null callback on both paths.
     */
    public void msgDetail(String messageColumnId, ResponseCallback callback) {
        OkGo.<com.velrodex.bean.LzyResponse<String>>get(Config.MSG_DETAIL)
                .params("messageColumnId", messageColumnId)
                .execute(new JsonCallback<com.velrodex.bean.LzyResponse<String>>() {
                    @Override
                    public void onSuccess(Response<com.velrodex.bean.LzyResponse<String>> response) {
                        if (callback != null) {
                            callback.onSuccess(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<com.velrodex.bean.LzyResponse<String>> response) {
                        super.onError(response);
                        if (callback != null) {
                            callback.onError(response.getException().getMessage());
                        }
                    }
                });
    }

    /**
     * Pages the recommendation spreadsheet rows as RecommendExcelBean items. A non-empty page
     * updates totalSize, an empty one gives "EMPTY", and a server failure gives its message.
     */
    public void getRecommendExcelData(HttpParams params, ResponseListCallback callback) {
        OkGo.<String>get(Config.RECOMMEND_EXCEL_LIST)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JsonHandler jsonHandler = new JsonHandler(response);
                        if (jsonHandler.success) {
                            List<RecommendExcelBean> resultList = jsonHandler.parseContent(RecommendExcelBean.class);
                            if (resultList != null && resultList.size() > 0) {
                                totalSize = jsonHandler.totalSize;
                                callback.onSuccess(resultList);
                            } else {
                                callback.onError("EMPTY");
                            }
                        } else {
                            callback.onError(jsonHandler.message);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (null != callback) {
                            callback.onError(response.getException().getMessage());
                        }
                    }
                });
    }

    /**
     * Loads the bonus entries for one recommendation, keyed by jobRecommendId. The data is
     * forwarded as is, so a null or empty list reaches onSuccess rather than onError("EMPTY").
     */
    public void getBonusList(String jobRecommendId, ResponseListCallback callback) {
        OkGo.<com.velrodex.bean.LzyResponse<List<BonusInfoBean>>>get(Config.RECOMMEND_BONUS_LIST)
                .params("jobRecommendId", jobRecommendId)
                .execute(new JsonCallback<com.velrodex.bean.LzyResponse<List<BonusInfoBean>>>() {
                    @Override
                    public void onSuccess(Response<com.velrodex.bean.LzyResponse<List<BonusInfoBean>>> response) {
                        callback.onSuccess(response.body().data);
                    }

                    @Override
                    public void onError(Response<com.velrodex.bean.LzyResponse<List<BonusInfoBean>>> response) {
                        super.onError(response);
                        if (null != callback) {
                            callback.onError(response.getException().getMessage());
                        }
                    }
                });
    }
}
