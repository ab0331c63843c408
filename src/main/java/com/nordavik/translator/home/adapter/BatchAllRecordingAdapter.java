/*
 * Shows voice records as checkbox rows for batch selection and writes each checkbox change back
 * into the record it belongs to. The constructor keeps the same list reference the adapter
 * displays, so the records' checked flags can be read later to see which rows were picked. Tapping
 * anywhere on a row toggles its checkbox, which runs the same write-back path. Records whose state
 * is "1" get a marker icon to the right of the name.
 */
package com.nordavik.translator.home.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordavik.translator.R;
import com.nordavik.translator.common.listener.CustomItemClickListener;
import com.nordavik.translator.model.VoiceRecordVo;
import com.nordavik.translator.utils.DateUtils;
import com.xuexiang.xui.utils.ResUtils;

import java.util.ArrayList;
import java.util.List;

public class BatchAllRecordingAdapter extends BaseQuickAdapter<VoiceRecordVo, BaseViewHolder> {
    private CustomItemClickListener customItemClickListener;
    /**
     * Replaced in the constructor by the caller's list; the checkbox listener looks items up here
     * by layout position, so it must be the list the adapter shows.
     */
    private List<VoiceRecordVo> voiceRecordList = new ArrayList<>();

    public BatchAllRecordingAdapter(List<VoiceRecordVo> data, CustomItemClickListener customItemClickListener) {
        super(R.layout.item_record_file_list_batch, data);
        this.voiceRecordList = data;
        this.customItemClickListener = customItemClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, VoiceRecordVo item) {
        helper.setText(R.id.tvName, item.getName());
        helper.setText(R.id.tvTime, item.getUpdateTime());
        // The cast drops any fraction before formatting, so 65.9 seconds is shown as 65 seconds.
        helper.setText(R.id.tvSecond2, DateUtils.getHHMMSSBySecond((int)item.getSeconds()));
        // A recycled row's old listener still fires on this set; it reads the position at change
        // time, so it stores the same value on the item the row now shows.
        helper.setChecked(R.id.cbOperate, item.isChecked());
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggling through the view instead of the item makes the change listener below
                // update the record, so a row tap and a checkbox tap both end up in one place.
                helper.setChecked(R.id.cbOperate, !((CheckBox)helper.getView(R.id.cbOperate)).isChecked());
            }
        });
        ((CheckBox) helper.getView(R.id.cbOperate)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                try {
                    // The position is read when the change happens, not when the row was bound, so
                    // a recycled row writes to its current record; an index outside the list
                    // throws and the change is silently dropped.
                    voiceRecordList.get(helper.getLayoutPosition()).setChecked(isChecked);
                } catch (Exception e) {
                }
            }
        });

        // Both branches set the drawables because recycled rows would otherwise keep the icon of a
        // previous record.
        if ("1".equals(item.getState())) {
            Drawable drawable = ResUtils.getResources().getDrawable(R.drawable.ic_record_new);
            /// 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, 70, 40);
            ((TextView) helper.getView(R.id.tvName)).setCompoundDrawables(null,null,drawable,null);
        }else {
            ((TextView) helper.getView(R.id.tvName)).setCompoundDrawables(null,null,null,null);
        }
    }
}
