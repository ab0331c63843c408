/*
 * Lets the user pick a language from a list loaded through LanguagePresenter, then acts on the
 * choice according to the Intent extras. With "isChangeLocal", the code is saved as both the user
 * and the default language and MainActivity is started with a restart flag. With "isBroadcast",
 * the code is sent in a package-scoped broadcast and the screen closes. Otherwise the choice is
 * returned as an activity result. initView builds the adapter over an empty list, and onSuccess
 * swaps in the loaded data, marking the entry whose code equals the "locCode" extra.
 */
package com.nordavik.translator.user.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.nordavik.translator.R;
import com.nordavik.translator.common.ToolBarOptions;
import com.nordavik.translator.common.listener.CustomItemClickListener;
import com.nordavik.translator.core.BaseActivitySingleList;
import com.nordavik.translator.core.model.BaseListModel;
import com.nordavik.translator.data.Constant;
import com.nordavik.translator.home.ui.MainActivity;
import com.nordavik.translator.user.adapter.ChooseLangAdapter;
import com.nordavik.translator.user.model.LanguageModel;
import com.nordavik.translator.user.presenter.LanguagePresenter;
import com.nordavik.translator.user.view.IChooseLanguageView;
import com.nordavik.translator.utils.SharedPreferencesUtil;

import java.util.ArrayList;

public class Ac_ChooseLang extends BaseActivitySingleList implements IChooseLanguageView {
    //语言item
    private ArrayList<LanguageModel> languageModels;
    private ChooseLangAdapter chooseLangAdapter;
    /**
     * This request code is passed to the presenter and checked in onSuccess to recognise the
     * language reply.
     */
    private final int GET_LANGUAGE = 1; //语言模块
    /**
     * If both isChangeLocal and isBroadcast are true, isChangeLocal wins because it is tested
     * first.
     */
    private boolean isChangeLocal;
    private boolean isBroadcast;
    @BindView(R.id.tvDes)
    TextView tvDes;
    /**
     * The code of the current choice, read from the "locCode" extra. When it is null or empty, no
     * row is pre-selected.
     */
    private String locCode;
    @Override
    public void initView() {
        setToolBar(new ToolBarOptions(getString(R.string.language)));
        String des = getIntent().getStringExtra("des");
        locCode = getIntent().getStringExtra("locCode");
        if (!TextUtils.isEmpty(des))
            tvDes.setText(des);
        languageModels = new ArrayList<>();
        isChangeLocal = getIntent().getBooleanExtra("isChangeLocal", false);
        isBroadcast = getIntent().getBooleanExtra("isBroadcast", false);
        // The click handler indexes languageModels, which onSuccess reassigns to the same list it
        // passes to setNewData. A position therefore points at the row the user saw.
        chooseLangAdapter = new ChooseLangAdapter(languageModels, new CustomItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                if (isChangeLocal) {
                    SharedPreferencesUtil.putString(Constant.SP_NAME, Constant.SP_USER_LANGUAGE, languageModels.get(position).getCode());
                    SharedPreferencesUtil.putString(Constant.SP_NAME, Constant.SP_DEFAULT_LANGUAGE, languageModels.get(position).getCode());
                    // This activity is not finished after starting MainActivity.
                    startActivity(new Intent(Ac_ChooseLang.this, MainActivity.class)
                            .putExtra("restart", true));
                } else if (isBroadcast) {
                    //发送一个无序广播
                    Intent intent = new Intent();
                    intent.putExtra("lang", languageModels.get(position).getCode());
                    intent.setAction(Constant.SCREENING);
                    // setPackage limits delivery of the broadcast to receivers inside this app.
                    intent.setPackage(mContext.getPackageName());
                    mContext.sendBroadcast(intent);
                    mContext.finish();
                } else {
                    Intent intent = new Intent();
                    // The result carries both the display name under "lang" and the code under
                    // "code". The broadcast branch, by contrast, sends only the code, under
                    // "lang".
                    intent.putExtra("lang", languageModels.get(position).getLang());
                    intent.putExtra("code", languageModels.get(position).getCode());
                    Ac_ChooseLang.this.setResult(RESULT_OK, intent);
                    finish();
                }
            }

            @Override
            public void onButtonItemClickListener(View view, int position) {

            }
        });
        // Load-more is turned off because the whole list arrives in one reply.
        chooseLangAdapter.setEnableLoadMore(false);
        initList(chooseLangAdapter);
    }

    @Override
    public void initData() {
        new LanguagePresenter(this).getLanguage(GET_LANGUAGE);
    }

    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return R.layout.ac_choose_lang;
    }

    @Override
    public void onSuccess(int requestCode, BaseListModel baseListModel) {
        super.onSuccess(requestCode, baseListModel);
        if (requestCode == GET_LANGUAGE) {
            languageModels = baseListModel.getData();
            // Marking only adds: nothing here clears an existing selected flag. Example: with
            // locCode "fr_FR", the fr_FR row is flagged, and ChooseLangAdapter then draws it
            // filled.
            if (!TextUtils.isEmpty(locCode)) {
                for (int i = 0; i < languageModels.size(); i++) {
                    if (languageModels.get(i).getCode().equals(locCode)) {
                        languageModels.get(i).setSelected(true);
                    }
                }
            }
            chooseLangAdapter.setNewData(languageModels);
        }
    }

}
