/*
 * Presents a fixed list of eleven interface languages and switches the app to whichever one is
 * tapped. initView reads the stored default language, falling back to "zh_CN". initData builds the
 * list, flags the matching entry as selected, and attaches a ChooseSystemLanAdapter to the
 * RecyclerView. A tap writes the chosen code to both the user-language and default-language
 * preferences and starts MainActivity with a restart flag. Nothing is fetched from a presenter.
 */
package com.nordavik.translator.user.ui;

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
import com.nordavik.translator.data.Constant;
import com.nordavik.translator.home.ui.MainActivity;
import com.nordavik.translator.user.adapter.ChooseSystemLanAdapter;
import com.nordavik.translator.user.model.LanguageModel;
import com.nordavik.translator.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

public class Ac_ChooseSystemLang extends BaseActivity {

    @BindView(R.id.tvLanguage)
    TextView tvLanguage;
    @BindView(R.id.tv_title)
    TextView tv_title;

    private List<LanguageModel> languageModels = new ArrayList<>();
    private ChooseSystemLanAdapter chooseSystemLanAdapter;
    /**
     * initView sets this field, and initData compares every row against it, so it must be set
     * before initData builds the list.
     */
    private String code;
    private boolean isVoice;
    private int type;
    @BindView(R.id.rlData)
    RecyclerView rlData;

    @Override
    public void initView() {
        code = SharedPreferencesUtil.getStringWithDefault(Constant.SP_NAME, Constant.SP_DEFAULT_LANGUAGE, "zh_CN");
        tv_title.setText(getString(R.string.language));
        setToolBar(new ToolBarOptions(getString(R.string.language)));
    }

    @Override
    public void initData() {
        // The order in which entries are added here is the order the rows are displayed.
        LanguageModel bean1 = new LanguageModel();
        bean1.setCode("en_US");
        bean1.setSelected(false);
        languageModels.add(bean1);
        LanguageModel bean2 = new LanguageModel();
        bean2.setCode("de_DE");
        bean2.setSelected(false);
        languageModels.add(bean2);
        LanguageModel bean3 = new LanguageModel();
        bean3.setCode("fr_FR");
        bean3.setSelected(false);
        languageModels.add(bean3);
        LanguageModel bean4 = new LanguageModel();
        bean4.setCode("it_IT");
        bean4.setSelected(false);
        languageModels.add(bean4);
        LanguageModel bean5 = new LanguageModel();
        bean5.setCode("es_ES");
        bean5.setSelected(false);
        languageModels.add(bean5);
        LanguageModel bean6 = new LanguageModel();
        bean6.setCode("ja_JP");
        bean6.setSelected(false);
        languageModels.add(bean6);

        LanguageModel bean8 = new LanguageModel();
        bean8.setCode("ru_RU");
        bean8.setSelected(false);
        languageModels.add(bean8);
        LanguageModel bean9 = new LanguageModel();
        bean9.setCode("ar_SA");
        bean9.setSelected(false);
        languageModels.add(bean9);
        LanguageModel bean10 = new LanguageModel();
        bean10.setCode("th_TH");
        bean10.setSelected(false);
        languageModels.add(bean10);
        LanguageModel bean11 = new LanguageModel();
        bean11.setCode("ko_KR");
        bean11.setSelected(false);
        languageModels.add(bean11);

        LanguageModel bean14 = new LanguageModel();
        bean14.setCode("zh_CN");
        bean14.setSelected(false);
        languageModels.add(bean14);
        //判断选择了哪个语言被选中
        if (!TextUtils.isEmpty(code)) {
            for (int i = 0; i < languageModels.size(); i++) {
                if (languageModels.get(i).getCode().equals(code)) {
                    languageModels.get(i).setSelected(true);
                }
            }
        }
        // The adapter is given this same list instance, so a click position indexes languageModels
        // directly.
        chooseSystemLanAdapter = new ChooseSystemLanAdapter(languageModels, new CustomItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {//对应位置的item
                // Both keys receive the same code, so later reads of either key see the new
                // choice.
                SharedPreferencesUtil.putString(Constant.SP_NAME, Constant.SP_USER_LANGUAGE, languageModels.get(position).getCode());
                SharedPreferencesUtil.putString(Constant.SP_NAME, Constant.SP_DEFAULT_LANGUAGE, languageModels.get(position).getCode());

                // This activity is not finished; MainActivity is started with "restart" set to
                // true.
                startActivity(new Intent(mContext, MainActivity.class).putExtra("restart", true));//重启
            }

            @Override
            public void onButtonItemClickListener(View view, int position) {

            }
        });

        // The list is laid out vertically and not reversed.
        rlData.setLayoutManager(new WrapContentLinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rlData.setAdapter(chooseSystemLanAdapter);


    }

    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return R.layout.ac_change_trans_lan;
    }


}
