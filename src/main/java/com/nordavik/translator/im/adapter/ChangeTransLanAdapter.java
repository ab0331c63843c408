/*
 * Shows one row per language and marks entries whose isSelected is true with a check prefix and
 * another colour. Row taps go to the listener given to the constructor, together with the row's
 * position at tap time.
 */
package com.nordavik.translator.im.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordavik.translator.R;
import com.nordavik.translator.common.listener.CustomItemClickListener;
import com.nordavik.translator.im.BaiduLanModel;
import com.nordavik.translator.translation.model.BltContant;

import java.util.List;

/**
 * 翻译语言列表，选中的一项前加 √ 并换色
 */
public class ChangeTransLanAdapter extends BaseQuickAdapter<BaiduLanModel, BaseViewHolder> {
    private CustomItemClickListener customItemClickListener;

    public ChangeTransLanAdapter(List<BaiduLanModel> data, CustomItemClickListener customItemClickListener) {
        super(R.layout.item_change_baidu_lan, data);
        this.customItemClickListener = customItemClickListener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, BaiduLanModel item) {
        // 无语音代码的语言没有 nuance_code 可查，用 showName
        String name = TextUtils.isEmpty(item.getNuance_code()) ? item.getShowName()
                : BltContant.getCountryName(mContext, item.getNuance_code());
        // 两个分支都设置文字和颜色，复用的行不会留下旧的选中状态
        if (item.isSelected()) {
            // The check mark is part of the text, so anything that reads tvName's text sees it
            // too.
            helper.setText(R.id.tvName, "√  " + name);
            helper.setTextColor(R.id.tvName, mContext.getResources().getColor(R.color.btn_unselected));
        } else {
            helper.setText(R.id.tvName, name);
            helper.setTextColor(R.id.tvName, mContext.getResources().getColor(R.color.black));
        }
        // Each bind attaches a new click listener, replacing the previous one on a reused view.
        helper.getView(R.id.tvName).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getLayoutPosition is read when the tap happens, so it gives the row's position
                // then rather than at bind time; with a null listener taps do nothing.
                if (customItemClickListener != null)
                    customItemClickListener.onItemClickListener(v, helper.getLayoutPosition());
            }
        });
    }
}
