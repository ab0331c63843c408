/*
 * Sends HTTP requests through OkHttpUtils for presenter subclasses. Replies are parsed with JSON
 * callbacks for a given Type, and each outcome goes to a view callback together with the caller's
 * action code, so one view can tell several requests apart. The request helpers differ in a few
 * ways: GET or POST, with or without params, whether the stored language string is appended to the
 * URL or sent as a lang field, and whether the reply is a single BaseModel for BaseView or a
 * BaseListModel for BaseViewList. Most single-model POST helpers treat result code 1 as success,
 * while the GET helpers and doPostNoLongHeaderParams treat every code except -1 as success. Every
 * request is tagged with the view given to the constructor, and the class also stores and reads
 * the user and login objects in shared preferences.
 */
package com.nordavik.translator.core;

import android.util.Log;

import com.nordavik.translator.MyApp;
import com.nordavik.translator.core.callback.JsonCallBack;
import com.nordavik.translator.core.callback.JsonDynamicDetailCallBack;
import com.nordavik.translator.core.callback.JsonListCallBack;
import com.nordavik.translator.core.model.BaseListModel;
import com.nordavik.translator.core.model.BaseModel;
import com.nordavik.translator.data.Constant;
import com.nordavik.translator.model.LoginModel;
import com.nordavik.translator.utils.LogUtils;
import com.nordavik.translator.utils.SharedPreferencesUtil;
import com.hyphenate.easeui.model.UserModel;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.Type;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Presenter基类
 */
public abstract class BasePresenter {

    /**
     * Simple name of the concrete subclass, taken at construction, so a subclass named
     * FooPresenter gets the value FooPresenter rather than BasePresenter.
     */
    protected String mTag;
    /**
     * View given to the constructor and used as the tag of every request, while results go to the
     * view passed to each request method, which may be a different object.
     */
    protected BaseView mView;

    public BasePresenter(BaseView view) {
        mTag = this.getClass().getSimpleName();
        mView = view;
    }

    /**
     * POSTs with no body params to url plus the stored language string and reports a single
     * BaseModel to baseView: code 1 goes to onSuccess, any other code goes to onCodeError with the
     * server message, and a null model or a transport failure goes to onError.
     */
    protected void doPost(Type type, String url, final BaseView baseView, final int action) {
        // Read again on each call, so a language change in preferences applies to the next request
        // without rebuilding the presenter.
        String language = SharedPreferencesUtil.getString(Constant.SP_NAME, Constant.SP_DEFAULT_LANGUAGE);
        // Appended directly with no separator, so url must already end where the language value
        // belongs; for example, a url ending in ?lang= with a stored value xx is requested as
        // ...?lang=xx.
        url += language;
        // The logged URL already includes the language suffix.
        LogUtils.e("Request: " + url);

        // Tagging with mView rather than baseView groups the request under the presenter's view,
        // so cancelling by that tag in OkHttpUtils stops it.
        OkHttpUtils.post()
                .url(url)
                .tag(mView)
                .build()
                .execute(new JsonCallBack(type) {
                    @Override
                    public void onResponse(BaseModel response, int id) {
                        // Worked case: a reply with code 0 and message m reaches onCodeError(0, m,
                        // action), because only exactly 1 counts as success here.
                        if (response == null) {
                            baseView.onError(action);
                        } else if (response.getResultCode() == 1) {
                            baseView.onSuccess(response, action);
                        } else {
                            baseView.onCodeError(response.getResultCode(), response.getResultMessage(), action);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The parent handler runs first, then the view gets onError with the same
                        // action the request was sent with.
                        super.onError(call, e, id);
                        baseView.onError(action);
                    }
                });
    }

    /**
     * Same as doPost but sends params as form fields of the POST; params must not be null, since
     * its toString is logged before the request is built.
     */
    protected void doPostParams(Type type, String url, HashMap<String, String> params, final BaseView baseView, final int action) {
        String language = SharedPreferencesUtil.getString(Constant.SP_NAME, Constant.SP_DEFAULT_LANGUAGE);
        url += language;

        LogUtils.e("Request: " + url + "  " + params.toString());
        OkHttpUtils.post()
                .url(url)
                .params(params)
                .tag(mView)
                .build()
                .execute(new JsonCallBack(type) {
                    @Override
                    public void onResponse(BaseModel response, int id) {
                        // A null parsed model is reported as an error.
                        if (response != null) {
                            if (response.getResultCode() == 1) {
                                baseView.onSuccess(response, action);
                            } else {
                                baseView.onCodeError(response.getResultCode(), response.getResultMessage(), action);
                            }
                        } else {
                            baseView.onError(action);
                        }
                        // Runs after the view callback, so anything JsonCallBack does in
                        // onResponse happens once the view has already been told the result.
                        super.onResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        baseView.onError(action);
                    }
                });
    }

    /**
     * POSTs to url exactly as given, with no language suffix and no params; replies follow the
     * doPost rule, where code 1 is success and anything else is a code error.
     */
    protected void doPostNoLong(Type type, String url, final BaseView baseView, final int action) {
        LogUtils.e("Request: " + url + "  ");

        OkHttpUtils.post()
                .url(url)
                .tag(mView)
                .build()
                .execute(new JsonCallBack(type) {
                    @Override
                    public void onResponse(BaseModel response, int id) {
                        if (response != null) {
                            if (response.getResultCode() == 1) {
                                baseView.onSuccess(response, action);
                            } else {
                                baseView.onCodeError(response.getResultCode(), response.getResultMessage(), action);
                            }
                        } else {
                            baseView.onError(action);
                        }
                        super.onResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        baseView.onError(action);
                    }
                });
    }

    /**
     * POSTs params to url as given, without the language suffix; replies follow the code-1 rule of
     * doPostParams.
     */
    protected void doPostParamsNoLang(Type type, String url, HashMap<String, String> params, final BaseView baseView, final int action) {
        LogUtils.e("Request: " + url + "  " + params.toString());
        OkHttpUtils.post()
                .url(url)
                .params(params)
                .tag(mView)
                .build()
                .execute(new JsonCallBack(type) {
                    @Override
                    public void onResponse(BaseModel response, int id) {
                        if (response != null) {
                            if (response.getResultCode() == 1) {
                                baseView.onSuccess(response, action);
                            } else {
                                baseView.onCodeError(response.getResultCode(), response.getResultMessage(), action);
                            }
                        } else {
                            baseView.onError(action);
                        }
                        super.onResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // Besides the callback's own log, this variant logs under the
                        // BasePresenter tag.
                        Log.e("BasePresenter", "onError", e);
                        baseView.onError(action);
                    }
                });
    }

    /**
     * Like doPostParamsNoLang but parses the reply with JsonDynamicDetailCallBack for the given
     * type; the code-1 success rule and the null-to-onError rule stay the same.
     */
    protected void doPostDynamicParamsNoLang(Type type, String url, HashMap<String, String> params, final BaseView baseView, final int action) {
        LogUtils.e("Request: " + url + "  " + params.toString());
        OkHttpUtils.post()
                .url(url)
                .params(params)
                .tag(mView)
                .build()
                .execute(new JsonDynamicDetailCallBack(type) {
                    @Override
                    public void onResponse(BaseModel response, int id) {
                        if (response != null) {
                            if (response.getResultCode() == 1) {
                                baseView.onSuccess(response, action);
                            } else {
                                baseView.onCodeError(response.getResultCode(), response.getResultMessage(), action);
                            }
                        } else {
                            baseView.onError(action);
                        }
                        super.onResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        baseView.onError(action);
                    }
                });
    }

    /**
     * POSTs to url plus the stored language and reports a BaseListModel to the list view, which
     * gets onSuccess(action, response), onCodeError(action) with no code or message, or
     * onError(action) for transport failures.
     */
    protected void doPostList(Type type, String url, final BaseViewList baseViewList, final int action) {
        String language = SharedPreferencesUtil.getString(Constant.SP_NAME, Constant.SP_DEFAULT_LANGUAGE);
        url += language;
        LogUtils.e("Request: " + url);
        OkHttpUtils.post()
                .url(url)
                .tag(mView)
                .build()
                .execute(new JsonListCallBack(type) {
                    @Override
                    public void onResponse(BaseListModel response, int id) {
                        // parseNetworkResponseList gives null unless the result code is 1, so a
                        // server-level error arrives through onCodeError.
                        if (response != null) {
                            baseViewList.onSuccess(action, response);
                        } else {
                            LogUtils.e("onRequestError");
                            baseViewList.onCodeError(action);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Transport failures use onError, kept distinct from onCodeError, so a
                        // list view can tell a failed request from a null parsed list.
                        super.onError(call, e, id);
                        baseViewList.onError(action);
                    }
                });
    }

    /**
     * POSTs to url plus the stored language without a model type; the reply goes through a plain
     * OkHttpUtils Callback instead of a JSON callback.
     */
    protected void doPostListNoModel(String url, final BaseViewList baseViewList, final int action) {
        String language = SharedPreferencesUtil.getString(Constant.SP_NAME, Constant.SP_DEFAULT_LANGUAGE);
        url += language;
        LogUtils.e("Request: " + url);
        OkHttpUtils.post()
                .url(url)
                .tag(mView)
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        if (response == null) return null;
                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // No parent onError is called here; the view is told directly.
                        baseViewList.onError(action);
                    }

                    @Override
                    public void onResponse(Object response, int id) {
                        // A null object leads to onError(action), and a non-null one triggers no
                        // view callback.
                        if (response == null) {
                            baseViewList.onError(action);
                        }
                    }
                });
    }

    /**
     * POSTs params to url as given, with the stored language sent as a lang field instead of a URL
     * suffix; replies follow the same list rule as doPostList.
     */
    protected void doPostListParams(Type type, String url, HashMap<String, String> params, final BaseViewList baseViewList, final int action) {
        String language = SharedPreferencesUtil.getString(Constant.SP_NAME, Constant.SP_DEFAULT_LANGUAGE);
        // Writes into the caller's map, so the map keeps the lang entry after the call, and any
        // lang value the caller put there is replaced.
        params.put("lang", language);

        // Logged after lang is put, so the log shows the lang field the server receives.
        LogUtils.e("Request: " + url + " " + params.toString());
        OkHttpUtils.post()
                .url(url)
                .params(params)
                .tag(mView)
                .build()
                .execute(new JsonListCallBack(type) {
                    @Override
                    public void onResponse(BaseListModel response, int id) {
                        if (response != null) {
                            baseViewList.onSuccess(action, response);
                        } else {
                            LogUtils.e("onRequestError");
                            baseViewList.onCodeError(action);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        baseViewList.onError(action);
                    }
                });
    }


    /**
     * Same plain-callback handling as doPostListNoModel, with params sent as form fields and the
     * language appended to url.
     */
    protected void doPostListNoModelParams(String url, HashMap<String, String> params, final BaseViewList baseViewList, final int action) {
        String language = SharedPreferencesUtil.getString(Constant.SP_NAME, Constant.SP_DEFAULT_LANGUAGE);
        url += language;

        LogUtils.e("Request: " + url + " " + params.toString());
        OkHttpUtils.post()
                .url(url)
                .params(params)
                .tag(mView)
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        if (response == null) return null;
                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        baseViewList.onError(action);
                    }

                    @Override
                    public void onResponse(Object response, int id) {
                        if (response == null) {
                            baseViewList.onError(action);
                        }
                    }
                });
    }

    /**
     * List POST with params and no language in either the URL or the params; the result rules
     * match doPostListParams.
     */
    protected void doPostListNoLangParams(Type type, String url, HashMap<String, String> params, final BaseViewList baseViewList, final int action) {
        LogUtils.e("Request: " + url + " " + params.toString());
        OkHttpUtils.post()
                .url(url)
                .params(params)
                .tag(mView)
                .build()
                .execute(new JsonListCallBack(type) {
                    @Override
                    public void onResponse(BaseListModel response, int id) {
                        if (response != null) {
                            baseViewList.onSuccess(action, response);
                        } else {
                            LogUtils.e("onRequestError");
                            baseViewList.onCodeError(action);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        baseViewList.onError(action);
                    }
                });
    }

    /**
     * GETs url plus the stored language and reports a BaseModel; unlike most POST helpers, every
     * result code other than -1 counts as success.
     */
    protected void doGet(final Type type, String url, final BaseView baseView, final int action) {
        String language = SharedPreferencesUtil.getString(Constant.SP_NAME, Constant.SP_DEFAULT_LANGUAGE);
        url += language;

        OkHttpUtils.get()
                .url(url)
                .tag(mView)
                .build()
                .execute(new JsonCallBack(type) {
                    @Override
                    public void onResponse(BaseModel response, int id) {
                        // On -1 or null, a non-blank server message goes to onCodeError; otherwise
                        // the view only gets onError.
                        if (response == null || response.getResultCode() == -1) {
                            // Worked cases: code 0 reaches onSuccess; code -1 with message
                            // "timeout" reaches onCodeError(-1, "timeout", action); code -1 with
                            // message "  " trims to empty and reaches onError(action), as does a
                            // null model.
                            if (response != null && response.getResultMessage() != null && !"".equals(response.getResultMessage().trim())) {
                                baseView.onCodeError(response.getResultCode(), response.getResultMessage(), action);
                            } else {
                                baseView.onError(action);
                            }
                        } else {
                            if (response.getResultCode() != -1) {
                                baseView.onSuccess(response, action);
                            } else {
                                baseView.onCodeError(response.getResultCode(), response.getResultMessage(), action);
                            }
                        }
                        // Called after every branch, so the parent sees the model, or null,
                        // whatever the view was told.
                        super.onResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        baseView.onError(action);
                    }
                });
    }

    /**
     * GET with params and no language suffix; same -1 failure rule as doGet.
     */
    protected void doGetParamsNoLang(final Type type, String url, HashMap<String, String> params, final BaseView baseView, final int action) {
        // No language is read, and url and params are used as passed, with params sent as query
        // values of the GET.
        OkHttpUtils.get()
                .url(url)
                .params(params)
                .tag(mView)
                .build()
                .execute(new JsonCallBack(type) {
                    @Override
                    public void onResponse(BaseModel response, int id) {
                        if (response == null || response.getResultCode() == -1) {
                            if (response != null && response.getResultMessage() != null && !"".equals(response.getResultMessage().trim())) {
                                baseView.onCodeError(response.getResultCode(), response.getResultMessage(), action);
                            } else {
                                baseView.onError(action);
                            }
                        } else {
                            if (response.getResultCode() != -1) {
                                baseView.onSuccess(response, action);
                            } else {
                                baseView.onCodeError(response.getResultCode(), response.getResultMessage(), action);
                            }
                        }
                        super.onResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        baseView.onError(action);
                    }
                });
    }

    /**
     * GET that combines the language suffix on url with params; replies follow the -1 rule of
     * doGet.
     */
    protected void doGetParams(final Type type, String url, HashMap<String, String> params, final BaseView baseView, final int action) {
        String language = SharedPreferencesUtil.getString(Constant.SP_NAME, Constant.SP_DEFAULT_LANGUAGE);
        // The language goes on the url string, not into params, so the caller's map is not
        // modified here.
        url += language;

        OkHttpUtils.get()
                .url(url)
                .params(params)
                .tag(mView)
                .build()
                .execute(new JsonCallBack(type) {
                    @Override
                    public void onResponse(BaseModel response, int id) {
                        if (response == null || response.getResultCode() == -1) {
                            if (response != null && response.getResultMessage() != null && !"".equals(response.getResultMessage().trim())) {
                                baseView.onCodeError(response.getResultCode(), response.getResultMessage(), action);
                            } else {
                                baseView.onError(action);
                            }
                        } else {
                            if (response.getResultCode() != -1) {
                                baseView.onSuccess(response, action);
                            } else {
                                baseView.onCodeError(response.getResultCode(), response.getResultMessage(), action);
                            }
                        }
                        super.onResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        baseView.onError(action);
                    }
                });
    }

    /**
     * GETs url as given with no params or language and reports a BaseListModel: a non-null model
     * goes to onSuccess(action, response), and null goes to onCodeError(action).
     */
    protected void doGetList(Type type, String url, final BaseViewList baseViewList, final int action) {
        OkHttpUtils.get()
                .url(url)
                .tag(mView)
                .build()
                .execute(new JsonListCallBack(type) {
                    @Override
                    public void onResponse(BaseListModel response, int id) {
                        if (response != null) {
                            baseViewList.onSuccess(action, response);
                        } else {
                            baseViewList.onCodeError(action);
                        }
                        // Called after the view is notified; the list POST helpers do not call the
                        // parent onResponse.
                        super.onResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        baseViewList.onError(action);
                    }
                });
    }

    /**
     * GETs url as given with params and sends mCookie verbatim as the Cookie header; results
     * follow the -1 rule of doGet.
     */
    protected void doGetNoLongHeaderParams(final Type type, String url, HashMap<String, String> params, String mCookie, final BaseView baseView, final int action) {
        // The log line carries the url and params but not the cookie value.
        LogUtils.e(url + "    " + params.toString());
        OkHttpUtils.get()
                .url(url)
                .addHeader("Cookie", mCookie)
                .params(params)
                .tag(mView)
                .build()
                .execute(new JsonCallBack(type) {
                    @Override
                    public void onResponse(BaseModel response, int id) {
                        if (response == null || response.getResultCode() == -1) {
                            if (response != null && response.getResultMessage() != null && !"".equals(response.getResultMessage().trim())) {
                                baseView.onCodeError(response.getResultCode(), response.getResultMessage(), action);
                            } else {
                                baseView.onError(action);
                            }
                        } else {
                            if (response.getResultCode() != -1) {
                                baseView.onSuccess(response, action);
                            } else {
                                baseView.onCodeError(response.getResultCode(), response.getResultMessage(), action);
                            }
                        }
                        super.onResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        baseView.onError(action);
                    }
                });
    }

    /**
     * POST counterpart of doGetNoLongHeaderParams, with params as form fields and mCookie as the
     * Cookie header; unlike the other single-model POST helpers, every code except -1 is treated
     * as success, so code 0 reaches onSuccess here.
     */
    protected void doPostNoLongHeaderParams(final Type type, String url, HashMap<String, String> params, String mCookie, final BaseView baseView, final int action) {
        LogUtils.e(url + "    " + params.toString());
        OkHttpUtils.post()
                .url(url)
                .addHeader("Cookie", mCookie)
                .params(params)
                .tag(mView)
                .build()
                .execute(new JsonCallBack(type) {
                    @Override
                    public void onResponse(BaseModel response, int id) {
                        if (response == null || response.getResultCode() == -1) {
                            if (response != null && response.getResultMessage() != null && !"".equals(response.getResultMessage().trim())) {
                                baseView.onCodeError(response.getResultCode(), response.getResultMessage(), action);
                            } else {
                                baseView.onError(action);
                            }
                        } else {
                            if (response.getResultCode() != -1) {
                                baseView.onSuccess(response, action);
                            } else {
                                baseView.onCodeError(response.getResultCode(), response.getResultMessage(), action);
                            }
                        }
                        super.onResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        baseView.onError(action);
                    }
                });
    }

    //保存用户信息到SharedPreferences
    public void saveUserInfo(UserModel userModel) {
        // Stores the object under SP_USER_KEY in the SP_NAME preferences through
        // SharedPreferencesUtil, with the application instance as context rather than any screen.
        SharedPreferencesUtil.putPreferences(MyApp.getInstance(), Constant.SP_NAME, Constant.SP_USER_KEY, userModel);
    }

    //获取用户信息
    public UserModel getUserModel() {
        // Reads back the object stored under the key that saveUserInfo writes and casts it to
        // UserModel; a stored object of another type fails the cast with ClassCastException.
        return (UserModel) SharedPreferencesUtil.getPreferences(MyApp.getInstance(), Constant.SP_NAME, Constant.SP_USER_KEY);
    }

    //保存登陆信息到SharedPreferences
    public void saveLoginModel(LoginModel loginModel) {
        // Same storage path as saveUserInfo but under SP_LOGIN_KEY, so login data and user data
        // are kept apart.
        SharedPreferencesUtil.putPreferences(MyApp.getInstance(), Constant.SP_NAME, Constant.SP_LOGIN_KEY, loginModel);
    }

    //获取登陆信息
    public LoginModel getLoginModel() {
        // Cast counterpart of saveLoginModel, reading only what was stored under SP_LOGIN_KEY.
        return (LoginModel) SharedPreferencesUtil.getPreferences(MyApp.getInstance(), Constant.SP_NAME, Constant.SP_LOGIN_KEY);
    }
}
