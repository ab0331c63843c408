/*
 * Static helpers that send HTTP requests to the server and pass each result to a view callback
 * together with the caller's int action code. Most requests go through OkHttpUtils, using a JSON
 * callback chosen per call (single model, list model or dynamic detail). Each helper forwards a
 * response to the view's onSuccess and a failure to its onError. The OkHttp list variants send a
 * null parsed list to onCodeError instead. Two doPostParams overloads use a lazily built Volley
 * queue and parse the body themselves through parseNetworkResponse or parseNetworkResponseList.
 * The last four methods write and read the user and login models in shared preferences under fixed
 * keys.
 */
package com.nordavik.translator.core.http;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.nordavik.translator.MyApp;
import com.nordavik.translator.core.BaseView;
import com.nordavik.translator.core.BaseViewList;
import com.nordavik.translator.core.callback.JsonCallBack;
import com.nordavik.translator.core.callback.JsonDynamicDetailCallBack;
import com.nordavik.translator.core.callback.JsonListCallBack;
import com.nordavik.translator.core.model.BaseListModel;
import com.nordavik.translator.core.model.BaseModel;
import com.nordavik.translator.data.Constant;
import com.nordavik.translator.model.LoginModel;
import com.nordavik.translator.utils.SharedPreferencesUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.hyphenate.easeui.model.UserModel;
import com.just.agentweb.utils.LogUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class MyHttpUtils {

    public static String TAG = "MyHttpUtils";
    /**
     * Shared tag on every OkHttp request here except doGet, so those requests can be cancelled
     * together by this one object. The Volley requests built below never set it, so a cancel by
     * this tag does not reach them.
     */
    public static Object REQUEST_TAG = new Object();
    // One queue for the app, so its dispatcher threads are started once
    private static RequestQueue requestQueue;

    /**
     * Posts to url with no parameters and hands the JsonCallBack result to the view with the
     * caller's action code, so one view can tell several requests apart. Unlike the other
     * single-model helpers, onResponse here does not call super.onResponse.
     */
    public static void doPost(final Type type, String url, final BaseView baseView, final int action) {

        Log.e(TAG, "Request: " + url);

        OkHttpUtils
                .post()
                .url(url)
                .tag(REQUEST_TAG)
                .build()
                .execute(new JsonCallBack(type) {
                    @Override
                    public void onResponse(BaseModel response, int id) {
                        baseView.onSuccess(response, action);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The base callback's onError runs first and then the view is told. The
                        // view gets only the action code, never the exception.
                        super.onError(call, e, id);
                        baseView.onError(action);
                    }
                });
    }

    /**
     * Volley variant: the body arrives as a string and is parsed in the listener into the given
     * type through parseNetworkResponse. A body that fails to parse gives null, and that null is
     * still passed to onSuccess, not onError, so the view has to check for it.
     */
    public static void doPostParams(Context ctx, final Type type, String url, final HashMap<String, String> params, final BaseView baseView, final int action) {

        Log.e(TAG, "Request: " + url + "  " + params.toString());

        // The queue is built from the application context on the first call and reused.
        if (requestQueue == null) {
            // The queue outlives this call, so it is built from the application context rather
            // than the caller's context, which may be an Activity.
            requestQueue = Volley.newRequestQueue(ctx.getApplicationContext());
        }
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e(TAG, response);
                BaseModel model = parseNetworkResponse(response, type);
                baseView.onSuccess(model, action);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Volley sends network errors, timeouts and status codes outside 2xx here. The
                // view receives only the action code.
                baseView.onError(action);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return params;
            }
        };
        requestQueue.add(stringRequest);
    }


    /**
     * Same flow as the overload above, for list views, but parsed with parseNetworkResponseList.
     * That parser returns null for a result code other than 1, for null data and for any
     * exception, and the null still reaches onSuccess, never onCodeError.
     */
    public static void doPostParams(Context ctx, final Type type, String url, final HashMap<String, String> params, final BaseViewList baseView, final int action) {

        Log.e(TAG, "Request: " + url + "  " + params.toString());

        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(ctx.getApplicationContext());
        }
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e(TAG, response);
                BaseListModel model = parseNetworkResponseList(response, type);
                baseView.onSuccess(action, model);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                baseView.onError(action);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return params;
            }
        };
        requestQueue.add(stringRequest);
    }

    /**
     * Builds a Gson whose Date adapter reads each date field as a JSON number of epoch
     * milliseconds, e.g. 1500000000000 becomes new Date(1500000000000L). A date sent as formatted
     * text makes getAsLong throw, and the whole parse then returns null.
     */
    public static BaseListModel parseNetworkResponseList(String response, Type type) {
        try {

            LogUtils.e(TAG, response);

            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
                @Override
                public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                        throws JsonParseException {
                    return new Date(json.getAsJsonPrimitive().getAsLong());
                }
            });
            Gson gson = gsonBuilder.create();

            BaseListModel result = gson.fromJson(response, type);
            // Only a result code of 1 with non-null data is returned. A code of 0 gives null
            // whatever the data holds, and code 1 with null data also gives null, so callers
            // cannot tell a business error from an empty result.
            if (result.getResultCode() == 1) {
                if (result.getData() == null) {
                    return null;
                }
            } else {
                // 业务错误
                return null;
            }

            return result;
        } catch (Exception e) {
            Log.e(TAG, "parseNetworkResponseList", e);
            return null;
        }
    }

    /**
     * Same Gson and Date setup as the list parser, but with no result-code check. Any body that
     * parses is returned as is, including one that carries an error code, so the caller has to
     * inspect the code itself.
     */
    public static BaseModel parseNetworkResponse(String response, Type type) {
        try {

            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
                @Override
                public Date deserialize(JsonElement json, java.lang.reflect.Type typeOfT, JsonDeserializationContext context)
                        throws JsonParseException {
                    return new Date(json.getAsJsonPrimitive().getAsLong());
                }
            });
            Gson gson = gsonBuilder.create();

            BaseModel result = gson.fromJson(response, type);
            if (result != null) {
                return result;

            } else {
                return null;
            }

        } catch (Exception e) {
            Log.e(TAG, "parseNetworkResponse", e);
            return null;
        }
    }



    /**
     * Same as doPost, except that the base callback's onResponse runs after the view has been
     * notified.
     */
    public static void doPostNoLong(final Type type, String url, final BaseView baseView, final int action) {

        Log.e(TAG, "Request: " + url + "  ");

        OkHttpUtils
                .post()
                .url(url)
                .tag(REQUEST_TAG)
                .build()
                .execute(new JsonCallBack(type) {
                    @Override
                    public void onResponse(BaseModel response, int id) {
                        baseView.onSuccess(response, action);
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
     * Sends params with the POST and otherwise matches doPostNoLong. Unlike doPostListParams it
     * adds no lang entry, so the map goes out exactly as the caller filled it.
     */
    public static void doPostParamsNoLang(final Type type, String url, final HashMap<String, String> params, final BaseView baseView, final int action) {
        Log.e(TAG, "Request: " + url + "  " + params.toString());

        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .tag(REQUEST_TAG)
                .build()
                .execute(new JsonCallBack(type) {
                    @Override
                    public void onResponse(BaseModel response, int id) {
                        baseView.onSuccess(response, action);
                        super.onResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // Logs the exception before the view is told. The view itself still
                        // receives only the action code.
                        Log.e("BasePresenter", "onError", e);
                        baseView.onError(action);
                    }
                });
    }

    /**
     * Same as doPostParamsNoLang, but the body is parsed by JsonDynamicDetailCallBack instead of
     * JsonCallBack. The view receives whatever BaseModel that callback produces.
     */
    public static void doPostDynamicParamsNoLang(final Type type, String url, final HashMap<String, String> params, final BaseView baseView, final int action) {
        Log.e(TAG, "Request: " + url + "  " + params.toString());

        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .tag(REQUEST_TAG)
                .build()
                .execute(new JsonDynamicDetailCallBack(type) {
                    @Override
                    public void onResponse(BaseModel response, int id) {
                        baseView.onSuccess(response, action);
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
     * List POST with no parameters. A null parsed list goes to onCodeError and never to onSuccess,
     * so a list view sees three outcomes: a list, a null parse, or a transport error through
     * onError.
     */
    public static void doPostList(final Type type, String url, final BaseViewList baseView, final int action) {

        Log.e(TAG, "Request: " + url);

        OkHttpUtils
                .post()
                .url(url)
                .tag(REQUEST_TAG)
                .build()
                .execute(new JsonListCallBack(type) {
                    @Override
                    public void onResponse(BaseListModel response, int id) {
                        // The null check is what separates a response that arrived but gave no
                        // list from a failed request, which goes to onError instead.
                        if (response != null) {
                            baseView.onSuccess(action, response);
                        } else {
                            Log.e(TAG, "onRequestError");
                            baseView.onCodeError(action);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        baseView.onError(action);
                    }
                });
    }

    public static void doPostListParams(final Type type, String url, final HashMap<String, String> params, final BaseViewList baseView, final int action) {
        // Changes the caller's map: the language read from shared preferences is put under lang
        // before sending, replacing any lang the caller set. The entry stays in the map after the
        // call, so a reused map carries it into later requests.
        params.put("lang",SharedPreferencesUtil.getString(Constant.SP_NAME,Constant.SP_DEFAULT_LANGUAGE));
        Log.e(TAG, "Request: " + url + " "+params.toString());

        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .tag(REQUEST_TAG)
                .build()
                .execute(new JsonListCallBack(type) {
                    @Override
                    public void onResponse(BaseListModel response, int id) {
                        if (response != null) {
                            baseView.onSuccess(action, response);
                        } else {
                            Log.e(TAG, "onRequestError");
                            baseView.onCodeError(action);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        baseView.onError(action);
                    }
                });
    }

    /**
     * Same as doPostListParams but without the added lang entry, so the map is sent as given and
     * left unchanged.
     */
    public static void doPostListNoLangParams(final Type type, String url, final HashMap<String, String> params, final BaseViewList baseView, final int action) {
        Log.e(TAG, "Request: " + url + " "+params.toString());

        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .tag(REQUEST_TAG)
                .build()
                .execute(new JsonListCallBack(type) {
                    @Override
                    public void onResponse(BaseListModel response, int id) {
                        if (response != null) {
                            baseView.onSuccess(action, response);
                        } else {
                            Log.e(TAG, "onRequestError");
                            baseView.onCodeError(action);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        baseView.onError(action);
                    }
                });
    }

    /**
     * Unlike the other helpers, this tags the request with its URL, so cancelling by REQUEST_TAG
     * does not cancel it. Only a cancel by this exact URL string reaches it.
     */
    public static void doGet(final Type type, String url, final BaseView baseView, final int action) {

        OkHttpUtils
                .get()
                .url(url)
                .tag(url)
                .build()
                .execute(new JsonCallBack(type) {
                    @Override
                    public void onResponse(BaseModel response, int id) {
                        // The view is notified first and the base callback's onResponse runs
                        // afterwards, the same order as the other helpers that call super.
                        baseView.onSuccess(response, action);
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
     * GET with query params taken from the map, tagged with REQUEST_TAG so it can be cancelled with
     * the shared group.
     */
    public static void doGetParamsNoLang(final Type type, String url, final HashMap<String, String> params, final BaseView baseView, final int action) {

        OkHttpUtils
                .get()
                .url(url)
                .params(params)
                .tag(REQUEST_TAG)
                .build()
                .execute(new JsonCallBack(type) {
                    @Override
                    public void onResponse(BaseModel response, int id) {
                        baseView.onSuccess(response, action);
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
     * Behaves exactly like doGetParamsNoLang: neither adds a lang entry, and both tag the request
     * with REQUEST_TAG and send the map's entries as params.
     */
    public static void doGetParams(final Type type, String url, final HashMap<String, String> params, final BaseView baseView, final int action) {

        OkHttpUtils
                .get()
                .url(url)
                .params(params)
                .tag(REQUEST_TAG)
                .build()
                .execute(new JsonCallBack(type) {
                    @Override
                    public void onResponse(BaseModel response, int id) {
                        baseView.onSuccess(response, action);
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
     * GET counterpart of doPostList. Here super.onResponse runs after either branch, including
     * when the parsed list is null and onCodeError has been called.
     */
    public static void doGetList(final Type type, String url, final BaseViewList baseView, final int action) {

        OkHttpUtils
                .get()
                .url(url)
                .tag(REQUEST_TAG)
                .build()
                .execute(new JsonListCallBack(type) {
                    @Override
                    public void onResponse(BaseListModel response, int id) {
                        if (response != null) {
                            baseView.onSuccess(action, response);
                        } else {
                            baseView.onCodeError(action);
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
     * Sends header as the whole value of a Cookie header, with params attached to the GET. The
     * caller passes the cookie string already formatted, e.g. name=value pairs joined by "; ".
     */
    public static void doGetNoLongHeaderParams(final Type type, String url, final HashMap<String, String> params,String header, final BaseView baseView, final int action) {
        Log.e(TAG, url+"    "+ params.toString());
        OkHttpUtils
                .get()
                .url(url)
                .addHeader("Cookie", header)
                .params(params)
                .tag(REQUEST_TAG)
                .build()
                .execute(new JsonCallBack(type) {
                    @Override
                    public void onResponse(BaseModel response, int id) {
                        baseView.onSuccess(response, action);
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
     * POST counterpart of doGetNoLongHeaderParams, with the same Cookie header and params sent
     * with the POST.
     */
    public static void doPostNoLongHeaderParams(final Type type, String url, final HashMap<String, String> params,String header, final BaseView baseView, final int action) {
        Log.e(TAG, url+"    "+ params.toString());
        OkHttpUtils
                .post()
                .url(url)
                .addHeader("Cookie", header)
                .params(params)
                .tag(REQUEST_TAG)
                .build()
                .execute(new JsonCallBack(type) {
                    @Override
                    public void onResponse(BaseModel response, int id) {
                        baseView.onSuccess(response, action);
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
     * Stores the model in the preferences file Constant.SP_NAME under SP_USER_KEY through the app
     * instance, so no Context is needed from the caller. getUserModel reads the same key back.
     */
    public static void saveUserInfo(UserModel model){
        SharedPreferencesUtil.putPreferences(MyApp.getInstance(),Constant.SP_NAME,Constant.SP_USER_KEY,model);
    }

    /**
     * Instance method, unlike its static saver, so a MyHttpUtils object is needed to call it. The
     * stored object is cast to UserModel, which holds only when saveUserInfo wrote that key.
     */
    public UserModel getUserModel(){
        return (UserModel) SharedPreferencesUtil.getPreferences(MyApp.getInstance(),Constant.SP_NAME,Constant.SP_USER_KEY);
    }

    /**
     * Same pattern as saveUserInfo under SP_LOGIN_KEY, so login data and user data sit side by
     * side in one preferences file.
     */
    public static void saveLoginModel(LoginModel model){
        SharedPreferencesUtil.putPreferences(MyApp.getInstance(),Constant.SP_NAME,Constant.SP_LOGIN_KEY,model);
    }

    /**
     * Also an instance method. Its cast to LoginModel holds only when saveLoginModel wrote
     * SP_LOGIN_KEY.
     */
    public LoginModel getLoginModel(){
        return (LoginModel) SharedPreferencesUtil.getPreferences(MyApp.getInstance(),Constant.SP_NAME,Constant.SP_LOGIN_KEY);
    }

}
