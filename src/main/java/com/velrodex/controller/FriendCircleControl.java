/*
 * Wraps the friend-circle endpoints: posting, listing posts and fans, statistics, comments,
 * removal, praise and follow. Each method sends one asynchronous OkGo request and reports through
 * the given callback. Two response styles are used. Plain String responses are checked by
 * JsonHandler for success and a message. LzyResponse responses are decoded by JsonCallback, and
 * their data or message is forwarded. Methods that take a Context build their callback as
 * JsonDialogCallback with that context. The two list methods also share totalSize.
 */
package com.velrodex.controller;

import android.content.Context;

import com.velrodex.bean.CircleStatis;
import com.velrodex.bean.FriendBean;
import com.velrodex.bean.FriendCircleBean;
import com.velrodex.bean.LzyResponse;
import com.velrodex.config.Config;
import com.velrodex.http.JsonCallback;
import com.velrodex.http.JsonDialogCallback;
import com.velrodex.http.ResponseCallback;
import com.velrodex.http.ResponseListCallback;
import com.velrodex.utils.JsonHandler;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.json.JSONObject;

public class FriendCircleControl {
    /**
     * Holds the server's total count from the latest non-empty list from either getCircleList or
     * getFans. Empty or failed pages leave it unchanged, so it can still hold the count from the
     * other list.
     */
    public int totalSize;

    /**
     * Posts loginJson as the new post. On success the callback receives the server message, not
     * any created data. The null check covers only that branch, and a server-reported failure
     * calls the callback without one.
     */
    public void releaseNews(JSONObject loginJson, final Context context, final ResponseCallback callback) {
        OkGo.<String>post(Config.COPY_WRITING)
                .upJson(loginJson)
                .execute(new JsonDialogCallback<String>(context) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Transport success alone is not enough: jsonHandler.success decides which
                        // callback runs, and its message goes to either branch.
                        JsonHandler jsonHandler = new JsonHandler(response);
                        if (jsonHandler.success) {
                            if (callback != null) {
                                callback.onSuccess(jsonHandler.message);
                            }
                        } else {
                            callback.onError(jsonHandler.message);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (callback != null) {
                            // The message comes from the exception OkGo attached to the failed
                            // response.
                            callback.onError(response.getException().getMessage());
                        }
                    }
                });
    }

    /**
     * Fetches one page of posts filtered by httpParams and delivers the parsed FriendCircleBean
     * list.
     */
    public void getCircleList(HttpParams httpParams, final ResponseListCallback callback) {
        OkGo.<String>get(Config.COPY_LIST)
                .params(httpParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JsonHandler jsonHandler = new JsonHandler(response);
                        if (jsonHandler.success) {
                            List<FriendCircleBean> data = jsonHandler.parseContent(FriendCircleBean.class);
                            // A page that is empty or fails to parse is reported through onError
                            // with the sentinel "EMPTY", so callers must tell it apart from real
                            // error messages.
                            if (data != null && data.size() > 0) {
                                // totalSize is set before the callback runs, so the callback can
                                // already read the new value.
                                totalSize = jsonHandler.totalSize;
                                callback.onSuccess(data);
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
                        if (callback != null) {
                            callback.onError(response.getException().getMessage());
                        }
                    }
                });
    }

    /**
     * Statistics are decoded into LzyResponse<CircleStatis> by JsonCallback, and only the data
     * field is passed on.
     */
    public void getCircleStatistics(HttpParams httpParams, final ResponseCallback callback) {
        OkGo.<LzyResponse<CircleStatis>>get(Config.COPYWRITING_STATISTICS)
                .params(httpParams)
                .execute(new JsonCallback<LzyResponse<CircleStatis>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<CircleStatis>> response) {
                        // The callback is used here without a null check, unlike in onError.
                        callback.onSuccess(response.body().data);
                    }

                    @Override
                    public void onError(Response<LzyResponse<CircleStatis>> response) {
                        super.onError(response);
                        if (callback != null) {
                            callback.onError(response.getException().getMessage());
                        }
                    }
                });
    }

    /**
     * Follows the same flow as getCircleList against the fans endpoint. It parses FriendBean items
     * and shares totalSize and the "EMPTY" sentinel.
     */
    public void getFans(HttpParams httpParams, final ResponseListCallback callback) {
        OkGo.<String>get(Config.FANS_LIST)
                .params(httpParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JsonHandler jsonHandler = new JsonHandler(response);
                        if (jsonHandler.success) {
                            List<FriendBean> data = jsonHandler.parseContent(FriendBean.class);
                            if (data != null && data.size() > 0) {
                                totalSize = jsonHandler.totalSize;
                                callback.onSuccess(data);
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
                        if (callback != null) {
                            callback.onError(response.getException().getMessage());
                        }
                    }
                });
    }

    /**
     * Posts a comment. Success forwards the server message and a server-reported failure forwards
     * its message, as in releaseNews.
     */
    public void releaseComment(JSONObject loginJson, Context context, final ResponseCallback callback) {
        OkGo.<String>post(Config.COMMENT_SAVE)
                .upJson(loginJson)
                .execute(new JsonDialogCallback<String>(context) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JsonHandler jsonHandler = new JsonHandler(response);
                        if (jsonHandler.success) {
                            if (callback != null) {
                                callback.onSuccess(jsonHandler.message);
                            }
                        } else {
                            callback.onError(jsonHandler.message);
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
     * LzyResponse<Void> carries no data, so success forwards the response's message instead.
     */
    public void removeCircle(JSONObject loginJson, Context context, final ResponseCallback callback) {
        OkGo.<LzyResponse<Void>>post(Config.REMOVE_CIRCLE)
                .upJson(loginJson)
                .execute(new JsonDialogCallback<LzyResponse<Void>>(context) {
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
     * Takes no Context, so it uses a plain JsonCallback<String>, but it still reads the body
     * through JsonHandler.
     */
    public void praise(JSONObject loginJson, final ResponseCallback callback) {
        OkGo.<String>post(Config.PRAISE_SAVE)
                .upJson(loginJson)
                .execute(new JsonCallback<String>() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JsonHandler jsonHandler = new JsonHandler(response);
                        if (jsonHandler.success) {
                            if (callback != null) {
                                callback.onSuccess(jsonHandler.message);
                            }
                        } else {
                            callback.onError(jsonHandler.message);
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
     * Follows through the focus endpoint, with the same success and message handling as
     * releaseComment, and builds its dialog callback from context.
     */
    public void focus(JSONObject loginJson, Context context, final ResponseCallback callback) {
        OkGo.<String>post(Config.FOCUS_SAVE)
                .upJson(loginJson)
                .execute(new JsonDialogCallback<String>(context) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JsonHandler jsonHandler = new JsonHandler(response);
                        if (jsonHandler.success) {
                            if (callback != null) {
                                callback.onSuccess(jsonHandler.message);
                            }
                        } else {
                            callback.onError(jsonHandler.message);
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
}
