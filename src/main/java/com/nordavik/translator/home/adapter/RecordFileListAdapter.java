/*
 * Binds voice records to list rows and reflects live device activity on the matching row. Records
 * with state "1" show a download control whose tap goes to onButtonItemClickListener and remembers
 * that row's holder, so refreshItemView can later switch it to the in-progress look. Other records
 * open through onItemClickListener and are restyled from static flags on RecordPenService
 * (recording, transferring, paused, re-download) when the device id stored in shared preferences
 * equals the record's client id. Every bind also records the row view under its layout position in
 * viewHolderMap.
 */
package com.nordavik.translator.home.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordavik.translator.R;
import com.nordavik.translator.common.listener.CustomItemClickListener;
import com.nordavik.translator.data.Constant;
import com.nordavik.translator.model.VoiceRecordVo;
import com.nordavik.translator.translation.service.RecordPenService;
import com.nordavik.translator.utils.DateUtils;
import com.nordavik.translator.utils.SharedPreferencesUtil;
import com.xuexiang.xui.utils.ResUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecordFileListAdapter extends BaseQuickAdapter<VoiceRecordVo, BaseViewHolder> {
    private CustomItemClickListener customItemClickListener;

    public RecordFileListAdapter(List<VoiceRecordVo> data, CustomItemClickListener customItemClickListener, Context context) {
        super(R.layout.item_record_file_list, data);
        this.customItemClickListener = customItemClickListener;
        // mContext is inherited from the base adapter; setting it here lets colour and string
        // lookups run in convert before anything else assigns it.
        this.mContext = context;
    }

    /**
     * Written on each bind and never cleared, so when rows are recycled a key can point to a view
     * that has since been bound to another position.
     */
    public Map<Integer, View> viewHolderMap = new HashMap<>();
    /**
     * The last matched row view of this adapter.
     */
    public View currentVoiceView;
    /**
     * Set only by a tap on the download area of a state "1" row; refreshItemView works on this
     * holder.
     */
    BaseViewHolder currentViewHolder;

    @Override
    protected void convert(BaseViewHolder helper, VoiceRecordVo item) {
        helper.setText(R.id.tvName, item.getName());
        helper.setText(R.id.tvTime, item.getUpdateTime());
        helper.setText(R.id.tvSecond2, DateUtils.getHHMMSSBySecond((int) item.getSeconds()));
        viewHolderMap.put(helper.getLayoutPosition(), helper.getConvertView());
        // Every bind first resets visibility and text colour, because a recycled row may still
        // show the recording or transfer styling of its previous record.
        helper.getView(R.id.ivRecording).setVisibility(View.GONE);
        helper.getView(R.id.ivPlay).setVisibility(View.GONE);
        helper.getView(R.id.tvSecond2).setVisibility(View.VISIBLE);
        ((TextView) helper.getView(R.id.tvName)).setTextColor(mContext.getResources().getColor(R.color.color_3333333));

        if ("1".equals(item.getState())) {
            Drawable drawable = ResUtils.getResources().getDrawable(R.drawable.ic_record_new);
            /// 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, 70, 40);
            ((TextView) helper.getView(R.id.tvName)).setCompoundDrawables(null, null, drawable, null);

            helper.getView(R.id.llIcon).setVisibility(View.VISIBLE);
            helper.getView(R.id.ivFileDownload).setVisibility(View.VISIBLE);
            helper.getView(R.id.tvProgress).setVisibility(View.GONE);
            ((TextView) helper.getView(R.id.tvTransState)).setText(getResString(R.string.text_home_wait_reload));
            helper.getView(R.id.llIcon).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (customItemClickListener != null) {
                        // Saved before the listener runs, so a listener that calls refreshItemView
                        // updates this row.
                        currentViewHolder = helper;
                        customItemClickListener.onButtonItemClickListener(helper.getConvertView(), helper.getLayoutPosition());
                    }
                }
            });
        } else {
            ((TextView) helper.getView(R.id.tvName)).setCompoundDrawables(null, null, null, null);
            helper.getView(R.id.llIcon).setVisibility(View.GONE);
            helper.getView(R.id.llContent).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (customItemClickListener != null) {
                        customItemClickListener.onItemClickListener(helper.getConvertView(), helper.getLayoutPosition());
                    }

                }
            });

            helper.getView(R.id.llContent).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning false leaves the long press unconsumed, so the click listener
                    // still fires when the finger is lifted.
                    return false;
                }
            });

            // Each flag compares the stored device id with the record's client id, so only the row
            // of the active record changes; a null client id never matches.
            if (RecordPenService.isRecoding) {
                String bleClientId = SharedPreferencesUtil.getStringWithDefault(Constant.SP_NAME, Constant.SP_BLE_DEVICE_TIME, "");
                if (bleClientId.equals(item.getCliendId())) {
                    helper.getView(R.id.ivRecording).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tvSecond2).setVisibility(View.GONE);
                    ((TextView) helper.getView(R.id.tvName)).setTextColor(mContext.getResources().getColor(R.color.xui_config_color_light_blue));
                }
            }

            // The flags are checked one after another and are not exclusive: if transferring and
            // paused are both set, the paused text written later is what stays.
            if (RecordPenService.isOfflineTransing) { //下载中
                String bleClientId = SharedPreferencesUtil.getStringWithDefault(Constant.SP_NAME, Constant.SP_BLE_DEVICE_TIME, "");
                if (bleClientId.equals(item.getCliendId())) {
                    helper.getView(R.id.llIcon).setVisibility(View.VISIBLE);
                    helper.getView(R.id.ivFileDownload).setVisibility(View.GONE);
                    ((TextView) helper.getView(R.id.tvTransState)).setText(R.string.text_home_ing_reload);
                    helper.getView(R.id.tvProgress).setVisibility(View.VISIBLE);
                }
            }
            if (RecordPenService.isOfflineTransingPause) {
                String bleClientId = SharedPreferencesUtil.getStringWithDefault(Constant.SP_NAME, Constant.SP_BLE_DEVICE_TIME, "");
                if (bleClientId.equals(item.getCliendId())) {
                    helper.getView(R.id.llIcon).setVisibility(View.VISIBLE);
                    helper.getView(R.id.ivFileDownload).setVisibility(View.GONE);
                    ((TextView) helper.getView(R.id.tvTransState)).setText(R.string.text_home_start_reload);
                    helper.getView(R.id.tvProgress).setVisibility(View.VISIBLE);
                }
            }

            // Both the assignment and the listener point currentVoiceView at this row; callOnClick
            // runs that listener at once, without a tap.
            if (RecordPenService.isRecodReDownload) {
                String bleClientId = SharedPreferencesUtil.getStringWithDefault(Constant.SP_NAME, Constant.SP_BLE_DEVICE_TIME, "");
                if (bleClientId.equals(item.getCliendId())) {
                    currentVoiceView = helper.getConvertView();
                    Log.e(TAG, "clientId:" + bleClientId);

                    helper.getView(R.id.ivFileDownload).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            currentVoiceView = helper.getConvertView();
                        }
                    });
                    helper.getView(R.id.ivFileDownload).callOnClick();
                }
            }
        }


    }

    /**
     * Does nothing until a download tap has stored a holder; afterwards it hides the download
     * icon, shows the progress view and sets the in-progress text on that row.
     */
    public void refreshItemView() {
        if (currentViewHolder != null) {
            currentViewHolder.getView(R.id.ivFileDownload).setVisibility(View.GONE);
            currentViewHolder.getView(R.id.tvProgress).setVisibility(View.VISIBLE);
            ((TextView) (currentViewHolder.getView(R.id.tvTransState))).setText(getResString(R.string.text_home_ing_reload));


        }
    }

    private String getCountry(int id) {
        return mContext.getResources().getString(id);
    }

    private String getResString(int id) {
        return mContext.getString(id);
    }
}
