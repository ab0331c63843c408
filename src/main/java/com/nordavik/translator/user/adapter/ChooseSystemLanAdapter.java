/*
 * Renders each LanguageModel as one text row. The row names the language in the app's current
 * locale, followed by its native name in parentheses, and the selected row gets a "√" prefix and a
 * different text colour. Taps on a row go to the CustomItemClickListener with the row's layout
 * position. Unlike ChooseLangAdapter, it tolerates a null listener and has a label for "it_IT".
 */
package com.nordavik.translator.user.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordavik.translator.R;
import com.nordavik.translator.common.listener.CustomItemClickListener;
import com.nordavik.translator.user.model.LanguageModel;

import java.util.List;

public class ChooseSystemLanAdapter extends BaseQuickAdapter<LanguageModel, BaseViewHolder> {
    private CustomItemClickListener customItemClickListener;


    /**
     * The list is rendered with item_change_baidu_lan. The listener may be null, in which case
     * taps do nothing.
     */
    public ChooseSystemLanAdapter(List<LanguageModel> languageModels, CustomItemClickListener customItemClickListener) {
        super(R.layout.item_change_baidu_lan, languageModels);
        this.customItemClickListener = customItemClickListener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, LanguageModel item) {
        // Both branches set the text and the colour, so a recycled row never keeps the tick or
        // colour of a previous item. Example: a selected "en_US" row reads "√  " + the enUs string
        // + " (English)".
        if (item.isSelected()) {
            helper.setText(R.id.tvName, "√  " + getLang(item.getCode()));
            helper.setTextColor(R.id.tvName, mContext.getResources().getColor(R.color.btn_unselected));
        } else {
            helper.setTextColor(R.id.tvName, mContext.getResources().getColor(R.color.black));
            helper.setText(R.id.tvName, getLang(item.getCode()));
        }
        helper.getView(R.id.tvName).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (customItemClickListener != null)
                    customItemClickListener.onItemClickListener(v, helper.getLayoutPosition());
            }
        });

    }

    /**
     * The switch knows eleven codes; any other code falls back to the zhZH label with " (中文)". A
     * null code throws at the switch.
     */
    private String getLang(String code) {
        switch (code) {
            case "en_US":
                return getCountry(R.string.enUs) + " (English)";
            case "zh_CN":
                return getCountry(R.string.zhZH) + " (中文)";
            case "de_DE":
                return getCountry(R.string.deDE) + " (Deutsch)";
            case "fr_FR":
                return getCountry(R.string.frFR) + " (Français)";
            case "it_IT":
                return getCountry(R.string.Ita) + " (Italiano)";
            case "es_ES":
                return getCountry(R.string.spSP) + " (Español)";
            case "ja_JP":
                return getCountry(R.string.jpJP) + " (日本語)";
            case "ko_KR":
                return getCountry(R.string.koKO) + " (한국어)";
            case "ru_RU":
                return getCountry(R.string.ruRu) + " (русский)";
            case "ar_SA":
                return getCountry(R.string.arAR) + "(العربية) ";
            case "th_TH":
                return getCountry(R.string.thTh) + " (ไทย)";
            default:
                return getCountry(R.string.zhZH) + " (中文)";
        }
    }

    private String getCountry(int resId) {
        return mContext.getResources().getString(resId);
    }

    /**
     * Context.getString resolves through the context's Resources, so for the same id it returns
     * the same text as getCountry.
     */
    private String getResString(int resId) {
        return mContext.getString(resId);
    }
}
