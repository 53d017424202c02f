/*
 * Presents the printer's auto-shutdown choices as a list, marks the one passed in by the launching
 * Intent, and sends a newly tapped choice to the current printer. initData builds the ShutTime
 * rows and the adapter, and reads the starting value into shutTime. Taps go through setShutTime,
 * which is the only place that changes shutTime, the adapter's selectPosition and the printer
 * setting. The check mark is drawn from ShutTimeAdapter.selectPosition, so that field and shutTime
 * must be changed together.
 */
package com.telrovex.app.module.my.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.atuding.zhongxingprint.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telrovex.app.base.activity.BKBaseActivity;
import com.telrovex.app.dialog.CancelConfirmDialog;
import com.telrovex.app.util.ActivityStack;
import com.telrovex.app.util.DensityUtils;
import com.telrovex.app.util.DividerItemDecoration;
import com.telrovex.app.util.EventMessage;
import com.telrovex.app.util.PrinterHelper;

import config.BasePrinter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PrinterShutActivity extends BKBaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_break_title)
    TextView tvBreakTitle;
    /**
     * Shutdown value in effect, in the same units as ShutTime.type; setShutTime compares against
     * it so that re-tapping the current choice sends nothing.
     */
    private int shutTime;

    private RecyclerView rvShutTime;
    private ShutTimeAdapter timeAdapter;


    @Override
    protected int getLayoutResID() {
        return R.layout.activity_printer_shut;
    }

    @Override
    protected void initData() {
        rvShutTime = findViewById(R.id.auto_shut_time);
        List<ShutTime> timeList = new ArrayList<>();

        // Each entry becomes a row titled with the number followed by the shut_minutes text, e.g.
        // 10 gives "10" plus that string.
        int[] minutes = new int[]{5, 10, 20, 30};
        for (int minute : minutes) {
            timeList.add(new ShutTime(minute, minute + getString(R.string.shut_minutes)));
        }
        // 255 means the printer never shuts down automatically
        timeList.add(new ShutTime(255, getString(R.string.never)));


        rvShutTime.addItemDecoration(new DividerItemDecoration(this.getActivity(), 0,
                DensityUtils.dip2px(this.getActivity(), 1.0F), 0xFFF7F7F7));
        rvShutTime.setLayoutManager(new LinearLayoutManager(this));
        timeAdapter = new ShutTimeAdapter(timeList);
        timeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                setShutTime(position);
            }
        });

        rvShutTime.setAdapter(timeAdapter);

        // With no extra the value defaults to minutes[0], which is 5.
        shutTime = getIntent().getIntExtra("ShutdownTime", minutes[0]);

        // Marks the row whose type equals the value. If none matches (e.g. 15), selectPosition
        // stays 0, so the 5-minute row shows the check while shutTime keeps 15; a tap on that row
        // still sends 5 because 15 != 5.
        for (int i = 0; i < timeList.size(); i++) {
            if (shutTime == timeList.get(i).type) {
                timeAdapter.selectPosition = i;
                break;
            }
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvBreakTitle.setText(getString(R.string.auto_shut));
        findViewById(R.id.iv_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                ActivityStack.getManager().finishActivity(this);
                break;
            default:
                break;
        }
    }


    private class ShutTimeAdapter extends BaseQuickAdapter<ShutTime, BaseViewHolder> {
        /**
         * Adapter index of the row that shows the check mark; starts at the first row.
         */
        int selectPosition = 0;

        public ShutTimeAdapter(List<ShutTime> data) {
            super(R.layout.listview_item_printer_shut, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ShutTime shutTime) {
            helper.setText(R.id.shut_text, shutTime.title);

            ImageView imageView = helper.getView(R.id.iv_check);
            // GONE rather than INVISIBLE, so unchecked rows keep no layout space for the icon.
            imageView.setVisibility(helper.getAdapterPosition() == selectPosition ?
                    View.VISIBLE : View.GONE);
        }
    }

    private static class ShutTime {
        /**
         * Value sent to the printer: the minute count, or 255 for the never row.
         */
        int type;
        String title;

        public ShutTime(int type, String title) {
            this.type = type;
            this.title = title;
        }
    }

    /**
     * Handles a row tap; selectPosition indexes into the adapter's data list.
     */
    private void setShutTime(int selectPosition) {
        // Without a Bluetooth link nothing is sent and the selection is left as it was; confirming
        // the dialog closes both this screen and PrinterSetActivity.
        if (!PrinterHelper.isBluetoothConnected()) {
            new CancelConfirmDialog(this, getString(R.string.connect),
                    null,
                    getString(R.string.please_connect_the_printer_first),
                    new CancelConfirmDialog.ConfirmOnlyListener() {
                        @Override
                        public void onClickListener() {
                            ActivityStack.getManager().finishActivity(PrinterShutActivity.class);
                            ActivityStack.getManager().finishActivity(PrinterSetActivity.class);
                        }
                    });
            return;
        }

        ShutTime shutTime = timeAdapter.getData().get(selectPosition);
        int time = shutTime.type;
        // Tapping the already active choice returns here, so no printer command, redraw or event
        // is sent.
        if (this.shutTime == time) {
            return;
        }
        this.shutTime = time;
        // The printer is told first; the check mark then moves, all rows are rebound, and an
        // EventMessage(2) is posted for subscribers elsewhere in the app.
        BasePrinter.getCurrentPrinter().setShutdownTime(this.shutTime);
        timeAdapter.selectPosition = selectPosition;
        timeAdapter.notifyDataSetChanged();
        EventBus.getDefault().post(new EventMessage(2));
    }


}
