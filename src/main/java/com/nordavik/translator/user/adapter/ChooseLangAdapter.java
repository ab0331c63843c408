/*
 * Binds each LanguageModel in a list to a single text cell. A selected model is drawn filled and
 * any other is drawn outlined, and each cell shows a localized language name looked up from the
 * model's code. Taps on a cell go to the supplied CustomItemClickListener with the row's layout
 * position, so the owning screen decides what a choice means. getLang maps a code to a string
 * resource, and getCountry resolves that resource through the adapter's context.
 */
package com.nordavik.translator.user.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordavik.translator.R;
import com.nordavik.translator.common.listener.CustomItemClickListener;
import com.nordavik.translator.user.model.LanguageModel;

import java.util.List;

public class ChooseLangAdapter extends BaseQuickAdapter<LanguageModel, BaseViewHolder> {
    private CustomItemClickListener customItemClickListener;

    /**
     * The list is handed to the base adapter, which renders it with item_choose_lang. The listener
     * must be non-null, because convert calls it without a check.
     */
    public ChooseLangAdapter(List<LanguageModel> datas, CustomItemClickListener customItemClickListener) {
        super(R.layout.item_choose_lang, datas);
        this.customItemClickListener = customItemClickListener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, LanguageModel item) {
        TextView tvContent = helper.getView(R.id.tvContent);
        // Both branches set the background and the text colour, so a recycled holder never keeps
        // the styling of the row it showed before.
        if (item.isSelected()) {
            tvContent.setBackgroundColor(mContext.getResources().getColor(R.color.t4f69a4));
            tvContent.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            tvContent.setBackgroundResource(R.drawable.t4f69a4_border_shape);
            tvContent.setTextColor(mContext.getResources().getColor(R.color.t4f69a4));
        }
        tvContent.setText(getLang(item.getCode()));
        // A new listener is attached on each bind. helper.getLayoutPosition() is read at click
        // time, so the position reflects where the row is now rather than where it was when bound.
        tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customItemClickListener.onItemClickListener(v, helper.getLayoutPosition());
            }
        });
    }

    /**
     * Any code not listed, for example "it_IT", falls back to the zhZH string. A null code throws
     * NullPointerException at the switch.
     */
    private String getLang(String code) {
        switch (code) {
            case "en_US":
                return getCountry(R.string.enUs);
            case "zh_CN":
                return getCountry(R.string.zhZH);
            case "de_DE":
                return getCountry(R.string.deDE);
            case "fr_FR":
                return getCountry(R.string.frFR);
            case "es_ES":
                return getCountry(R.string.spSP);
            case "ja_JP":
                return getCountry(R.string.jpJP);
            case "ko_KR":
                return getCountry(R.string.koKO);
            case "ru_RU":
                return getCountry(R.string.ruRu);
            case "ar_SA":
                return getCountry(R.string.arAR);
            case "th_TH":
                return getCountry(R.string.thTh);
            default:
                return getCountry(R.string.zhZH);
        }
    }

    private String getCountry(int resId) {
        return mContext.getResources().getString(resId);
    }

}
