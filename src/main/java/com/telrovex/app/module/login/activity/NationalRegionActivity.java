/*
 * Lists the regions read from the bundled country.json asset and returns the index of the tapped
 * row to the activity that started it. initView sets the title and builds the list, which parses
 * the asset with the inherited gson into nationalRegions, the list that backs the adapter. A tap
 * sets result code 333 with the index under the "position" extra and then finishes the screen.
 * RegisterActivity reads that result in onActivityResult and indexes its own parse of the same
 * file. The back icon finishes the screen without setting a result.
 */
package com.telrovex.app.module.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.atuding.zhongxingprint.R;
import com.google.gson.reflect.TypeToken;
import com.telrovex.app.base.activity.BKBaseActivity;
import com.telrovex.app.util.AssetUtils;
import com.telrovex.app.util.DensityUtils;
import com.telrovex.app.util.DividerItemDecoration;
import com.telrovex.app.util.ActivityStack;
import com.telrovex.app.module.login.adapter.NationalRegionAdapter;
import com.telrovex.app.module.login.bean.NationalRegion;

import java.util.ArrayList;

public class NationalRegionActivity extends BKBaseActivity {
    @BindView(R.id.tv_break_title)
    TextView tvBreakTitle;
    @BindView(R.id.rv_recycler_view)
    RecyclerView rvRecyclerView;
    /**
     * Backing list for the adapter, filled once in initRecyclerView; it stays empty when the asset
     * text is empty, and the screen then shows no rows.
     */
    ArrayList<NationalRegion> nationalRegions = new ArrayList<>();

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_national_region;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvBreakTitle.setText(getString(R.string.national_region));
        initRecyclerView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initRecyclerView() {
        // Empty asset text skips parsing. The row order here is the parse order of the file, so an
        // index returned on tap only maps back correctly if the caller parses the same file.
        String json = AssetUtils.getFromAssets(getActivity(), "country.json");
        if (!TextUtils.isEmpty(json)) {
            ArrayList<NationalRegion> list = gson.fromJson(json, new TypeToken<ArrayList<NationalRegion>>() {
            }.getType());
            nationalRegions.addAll(list);
        }
        NationalRegionAdapter nationalRegionAdapter = new NationalRegionAdapter(this, nationalRegions);
        rvRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        rvRecyclerView.setAdapter(nationalRegionAdapter);
        rvRecyclerView.addItemDecoration(new DividerItemDecoration(
                NationalRegionActivity.this,
                0,
                DensityUtils.dip2px(NationalRegionActivity.this, getResources().getDimension(R.dimen._0_5dp)),
                0x00EFEFEF));
        nationalRegionAdapter.setItemClikListener(new NationalRegionAdapter.OnItemClikListener() {
            @Override
            public void onItemClik(View v, int pos) {
                // Hand the chosen region index back to the caller
                Intent intent = new Intent();
                // pos is the adapter position in nationalRegions. For example, tapping the third
                // row returns 2.
                intent.putExtra("position", pos);
                // 333 is the result code RegisterActivity checks, together with its request code
                // 222, before it reads "position".
                setResult(333, intent);
                ActivityStack.getManager().finishActivity(NationalRegionActivity.this);
            }

            @Override
            public void onItemLongClik(View v, int pos) {

            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Finishes without calling setResult, so the caller gets no 333 result and keeps
                // its current region.
                ActivityStack.getManager().finishActivity(NationalRegionActivity.this);
                break;
        }
    }
}
