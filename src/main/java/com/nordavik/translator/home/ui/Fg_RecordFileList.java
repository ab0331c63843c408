/*
 * A fragment showing a vertical list of voice records. All setup is deferred to the first time the
 * fragment becomes visible: it fills the list with eight records, each carrying only the same
 * fixed name, and attaches an adapter whose click callbacks do nothing. The other visibility
 * callbacks are empty, so later visibility changes neither reload nor change the list.
 */
package com.nordavik.translator.home.ui;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nordavik.translator.R;
import com.nordavik.translator.common.WrapContentLinearLayoutManager;
import com.nordavik.translator.common.listener.CustomItemClickListener;
import com.nordavik.translator.core.BaseFragment;
import com.nordavik.translator.home.adapter.RecordFileListAdapter;
import com.nordavik.translator.model.VoiceRecordVo;

import java.util.ArrayList;
import java.util.List;

public class Fg_RecordFileList extends BaseFragment {
    @BindView(R.id.rlData)
    RecyclerView rlData;

    private RecordFileListAdapter recordAdapter;
    private List<VoiceRecordVo> voiceRecordList = new ArrayList<>();

    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return R.layout.fg_record_file_list;
    }

    @Override
    public void onUserInvisible() {

    }

    @Override
    public void onUserVisible() {

    }

    @Override
    public void onFirstUserInvisible() {

    }

    /**
     * Runs once, on first visibility, so the list and the adapter are built a single time.
     */
    @Override
    public void onFirstUserVisible() {
        initView();
        initData();
    }

    public void initView() {
    }

    public void initData() {
        // Exactly eight records are created, and name is the only field set.
        for (int i = 0; i < 8; i++) {
            VoiceRecordVo vo = new VoiceRecordVo();
            vo.setName("11月30日的录音");
            voiceRecordList.add(vo);
        }
        recordAdapter = new RecordFileListAdapter(voiceRecordList, new CustomItemClickListener() {
            @Override
            public void onButtonItemClickListener(View view, int position) {
            }

            @Override
            public void onItemClickListener(View view, int position) {
            }
        }, mContext);
        // Vertical orientation, not reversed, so the first record is drawn at the top.
        rlData.setLayoutManager(new WrapContentLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rlData.setAdapter(recordAdapter);
    }
}
