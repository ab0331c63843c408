/*
 * Shows a list of translation languages and returns the picked one to the calling screen as an
 * activity result. initView reads the isVoice and code extras into fields, and initData reads
 * those fields, so initData has to run after initView. initData parses the bundled language JSON
 * into BaiduLanModel entries, drops entries without a Nuance code in voice mode, marks the entry
 * matching code as selected, and gives the list to the adapter. A row tap puts that entry's codes
 * and name into the result intent and closes the screen.
 */
package com.nordavik.translator.im;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nordavik.translator.R;
import com.nordavik.translator.common.ToolBarOptions;
import com.nordavik.translator.common.WrapContentLinearLayoutManager;
import com.nordavik.translator.common.listener.CustomItemClickListener;
import com.nordavik.translator.core.BaseActivity;
import com.nordavik.translator.im.adapter.ChangeTransLanAdapter;
import com.nordavik.translator.translation.model.BltContant;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * 更改翻译语言
 */

public class Ac_ChangeTransLan extends BaseActivity {

  @BindView(R.id.rlData) RecyclerView rlData;
  @BindView(R.id.tvLanguage) TextView tvLanguage;

  private ArrayList<BaiduLanModel> baiduLanModels;
  private String code;
  private boolean isVoice;
  private ChangeTransLanAdapter changeTransLanAdapter;

  @Override public void initView() {
    // Missing extras give false and null, and a null or empty code skips the preselection step in
    // initData.
    isVoice = getIntent().getBooleanExtra("isVoice", false);
    code = getIntent().getStringExtra("code");
  }

  @Override public void initData() {
    setToolBar(new ToolBarOptions(getString(R.string.language)));

    String json = BltContant.JSON_TRANSLATION;
    // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
    // BaiduLanModel objects rather than plain maps.
    Type type = new TypeToken<ArrayList<BaiduLanModel>>(){
    }.getType();
    //json为json格式数据
    baiduLanModels = new Gson().fromJson(json, type);

    if (isVoice) {

      for (int i = 0; i < baiduLanModels.size(); i++) {

        if (TextUtils.isEmpty(baiduLanModels.get(i).getNuance_code())) {
          // After index i is removed, the next entry slides into i, so i-- makes the loop test it
          // too; with entries A, B, C, D where B and C have empty codes, both are removed and A, D
          // remain.
          baiduLanModels.remove(i);
          i--;
        }
      }
    }

    if (!TextUtils.isEmpty(code)) {

      for (int i = 0; i < baiduLanModels.size(); i++) {

        // The loop does not stop at the first match, so every entry with that Nuance code is
        // selected.
        if (baiduLanModels.get(i).getNuance_code().equals(code))
          baiduLanModels.get(i).setSelected(true);
      }
    }

    changeTransLanAdapter = new ChangeTransLanAdapter(baiduLanModels, new CustomItemClickListener() {
          @Override public void onItemClickListener(View view, int position) {

            Intent intent = new Intent();
            // The caller reads these four keys; isKeda carries the keda_canPalySound string, not a
            // boolean.
            intent.putExtra("code", baiduLanModels.get(position).getNuance_code());
            intent.putExtra("name", baiduLanModels.get(position).getShowName());
            intent.putExtra("baiduCode", baiduLanModels.get(position).getBaiduCode());
            intent.putExtra("isKeda", baiduLanModels.get(position).getKeda_canPalySound());
            setResult(RESULT_OK, intent);
            finish();
          }

          // Button clicks inside a row have no effect on this screen.
          @Override public void onButtonItemClickListener(View view, int position) {

          }
        }
    );

    rlData.setLayoutManager(new WrapContentLinearLayoutManager(this, RecyclerView.VERTICAL, false));
    rlData.setAdapter(changeTransLanAdapter);
  }

  @Override public int getContentViewId(Bundle savedInstanceState) {
    return R.layout.ac_change_trans_lan;
  }
}
