/*
 * Two app-level helpers: opening a web address in an external viewer, and an update check that
 * asks the server for its newest version. The check sends the current version name as a query
 * parameter and compares the returned version with the local one part by part. If the server's
 * version is newer, it shows a dialog whose download button opens the returned link through goWeb.
 */
package com.nordavik.translator.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.nordavik.translator.R;
import com.nordavik.translator.core.callback.JsonCallBack;
import com.nordavik.translator.core.model.BaseModel;
import com.nordavik.translator.data.UrlCentre;
import com.xuexiang.xutil.app.AppUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class XUtils {

    // 用浏览器打开网页；地址为空（系统配置未下载）时不做处理
    public static void goWeb(Context ctx, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // The flag lets this start an activity from a Context that is not an Activity, such as the
        // application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }

    /**
     * Asks the server for the newest version ({resultCode:1, data:{versionName, downloadUrl}}) and
     * offers the download when it is newer; isManual also reports "up to date" and errors.
     */
    public static void checkUpdate(final Context ctx, final boolean isManual) {
        // The local version name is read once and used both as the request parameter and as the
        // base for the comparison.
        final String current = AppUtils.getAppVersionName();
        HashMap<String, String> params = new HashMap<>();
        params.put("version", current);
        OkHttpUtils.get()
                .url(UrlCentre.CHECKVERSION)
                .params(params)
                .tag(ctx)
                .build()
                .execute(new JsonCallBack(new TypeToken<BaseModel<Map<String, String>>>() {
                }.getType()) {
                    @Override
                    public void onResponse(BaseModel response, int id) {
                        // A null response or any result code other than 1 is treated as "no newer
                        // version"; with isManual this still shows the up-to-date toast.
                        Map<String, String> data = response == null || response.getResultCode() != 1
                                ? null : (Map<String, String>) response.getData();
                        if (data != null && isNewer(data.get("versionName"), current)) {
                            final String url = data.get("downloadUrl");
                            new AlertDialog.Builder(ctx)
                                    .setMessage(ctx.getString(R.string.update_new_version, data.get("versionName")))
                                    .setPositiveButton(R.string.update_download, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            goWeb(ctx, url);
                                        }
                                    })
                                    .setNegativeButton(android.R.string.cancel, null)
                                    .show();
                        } else if (isManual) {
                            Toast.makeText(ctx, R.string.update_up_to_date, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The superclass handler runs first; automatic checks then end silently,
                        // and manual ones show a network error toast.
                        super.onError(call, e, id);
                        if (isManual) {
                            Toast.makeText(ctx, R.string.smssdk_network_error, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    // 按点分的数字逐段比较，如 1.10.0 比 1.9.3 新
    private static boolean isNewer(String remote, String local) {
        if (remote == null) {
            return false;
        }
        String[] remoteParts = remote.split("\\.");
        // A null local version becomes one empty part, which toInt turns into 0.
        String[] localParts = (local == null ? "" : local).split("\\.");
        for (int i = 0; i < Math.max(remoteParts.length, localParts.length); i++) {
            int remotePart = i < remoteParts.length ? toInt(remoteParts[i]) : 0;
            int localPart = i < localParts.length ? toInt(localParts[i]) : 0;
            if (remotePart != localPart) {
                return remotePart > localPart;
            }
        }
        return false;
    }

    private static int toInt(String s) {
        try {
            // Any part that is not an integer, including an empty one, counts as 0, so 1.x
            // compares as 1.0.
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
