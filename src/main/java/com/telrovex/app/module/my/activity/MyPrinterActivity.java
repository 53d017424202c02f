/*
 * Shows the saved Bluetooth printers as a two-column grid and lets the user connect, configure,
 * disconnect or delete each one; the first cell is a placeholder that opens the add-printer
 * screen. The list is rebuilt from the LitePal BlueTooch table on each resume and each EventBus
 * EventMessage. A background query prepends the placeholder, and the main thread keeps only saved
 * printers whose name contains a Bluetooth name from the current series' models. Before
 * connecting, the code checks location services, Bluetooth permission and adapter state, and asks
 * the user to switch the adapter on when it is off; onActivityResult then resumes the interrupted
 * step. The sppConnected and sppDisconnected callbacks close the progress dialog for the stored
 * printer address and redraw the grid.
 */
package com.telrovex.app.module.my.activity;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.atuding.zhongxingprint.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.telrovex.app.base.activity.BKBaseActivity;
import com.telrovex.app.bean.ModelBase;
import com.telrovex.app.database.table.BlueTooch;
import com.telrovex.app.dialog.CancelConfirmDialog;
import com.telrovex.app.dialog.ProgressDialog;
import com.telrovex.app.util.GpsUtils;
import com.telrovex.app.util.FastClickUtils;
import com.telrovex.app.util.DensityUtils;
import com.telrovex.app.util.EventMessage;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.app.util.ActivityStack;
import com.telrovex.app.util.SpacingItemDecoration2;
import com.telrovex.app.util.PrinterHelper;
import com.telrovex.app.db.PrinterDatabase;
import com.telrovex.app.permission.PermissionHelper;
import com.telrovex.app.module.my.adapter.MyPrinterAdapter;
import com.telrovex.app.module.tubeprinter.utils.TubeToast;
import com.telrovex.app.module.tubeprinter.view.DialogUtils;

import config.BasePrinter;
import app.printer.core.SppConnectionManager;
import app.printer.core.listener.PrinterCallback;
import h.k.c.log.Logger2;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

public class MyPrinterActivity extends BKBaseActivity implements PrinterCallback {
    private static final String TAG = "MyPrinterActivity";
    @BindView(R.id.tv_break_title)
    TextView tvBreakTitle;
    @BindView(R.id.rv_recycler_view)
    RecyclerView rvRecyclerView;
    @BindView(R.id.tvConnectTip)
    TextView tvConnectTip;
    @BindView(R.id.btn_feed)
    Button btnFeed;
    /**
     * Initial backing list for the adapter, holding only the add-printer placeholder until
     * getBlueTooch replaces the adapter's data.
     */
    ArrayList<BlueTooch> myPrinters = new ArrayList<>();
    private MyPrinterAdapter myPrinterAdapter;
    /**
     * Shown while a connection attempt runs; its dismiss listener decides whether the half-open
     * link is torn down.
     */
    private ProgressDialog connectingDialog;

    @Override
    protected void doRecycle() {
        super.doRecycle();
        // Pairs with the register call in getLayoutResID, so the bus stops delivering EventMessage
        // to this activity once it is recycled.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutResID() {
        // Subscription happens whenever the base class asks for the layout id. EventBus rejects a
        // second register of the same subscriber, so this relies on one call per instance.
        EventBus.getDefault().register(this);
        return R.layout.activity_my_printer;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        connectingDialog = new ProgressDialog(this, getString(R.string.connection));

        //取消对话框的处理，取消蓝牙连接
        connectingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                // The link is closed only when the dialog goes away without a connection, for
                // example when a connect attempt is cancelled. A dismissal from sppConnected
                // leaves the printer connected.
                if(!SppConnectionManager.getInstance().isConnected()) {
                    Logger2.i("ondismiss");
                    PrinterHelper.closeBluetoothConnect();
                }
            }
        });
        tvBreakTitle.setText(getString(R.string.my_printer));
        getIntent();
        initRecyclerView();
        // At start-up, with every Bluetooth permission granted, this reconnects the stored
        // printer. If the adapter is off, it asks to enable it with request code 1, and
        // onActivityResult then runs the same reconnect.
        initBluetooth();
        tvConnectTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.showTipDialog(MyPrinterActivity.this, R.string.connect_tip_content, 2, R.string.go_it);
            }
        });

    }

    private void initBluetooth() {
        //检查蓝牙权限
        PermissionHelper.requestBluetoothPermission(getActivity(), new OnPermissionCallback() {
            @SuppressLint("MissingPermission")
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                // A partial grant does nothing: there is no reconnect and no enable prompt.
                if (all) {
                    BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
                    if (btAdapter.isEnabled()) {
                        PrinterHelper.connectDeviceFromSharedPreferences();
                    } else {
                        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        startActivityForResult(enableBtIntent, 1);
                    }
                }
            }
        });
    }

    private void initRecyclerView() {
        PrinterPreferences.getTheme();
        // The feed button stays hidden, but its enabled flag still follows the connection state
        // here and in onGetResult.
        btnFeed.setVisibility(View.GONE);

        btnFeed.setEnabled(SppConnectionManager.getInstance().isConnected());

        // Index 0 is the add-printer cell; the item click handler treats position 0 as "add" and
        // any other position as a saved printer.
        myPrinters.add(new BlueTooch("xxx", "xxx", 0, 0, ""));//第一个是添加

        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);

        // Keeps the staggered grid from moving items between spans to fill gaps, so cells stay
        // where they were laid out.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);

        rvRecyclerView.setLayoutManager(layoutManager);

        rvRecyclerView.addItemDecoration(new SpacingItemDecoration2
                (DensityUtils.dip2px(this, 17), DensityUtils.dip2px(this, 10),
                        DensityUtils.dip2px(this, 11)));
        myPrinterAdapter = new MyPrinterAdapter(myPrinters);

        myPrinterAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view,
                                         int position) {

                // Drops rapid repeat taps on the same view, so one gesture cannot open two screens
                // or start two connections.
                if (FastClickUtils.isFastClick(view)) {
                    return;
                }

                switch (view.getId()) {
                    case R.id.ll_add_printer:
                        //添加打印机
                        startActivity(new Intent(MyPrinterActivity.this, PrinterConnectionActivity.class));
                        break;

                    case R.id.btn_connect:
                        //连接选择打印机
                        connectSelectedPrintDevice(position);
                        break;

                    case R.id.btn_setting:
                        //打印机设置
                        jumpSetActivity(position);
                        break;

                    case R.id.iv_delete_device:
                        //删除打印机
                        onPrinterDelete(position);
                        break;

                    case R.id.btn_break:
                        // The disconnect is marked as user-initiated before closing;
                        // connectSelectedPrintDevice clears this flag before each new attempt.
                        PrinterHelper.setDisconnectFromUser(true);
                        PrinterHelper.closeBluetoothConnect();
                        break;

                    default:
                        break;
                }
            }
        });

        rvRecyclerView.setAdapter(myPrinterAdapter);

        myPrinterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @SuppressLint("MissingPermission")
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicks that arrive while the activity is finishing are ignored, so no dialog or
                // activity is started from a closing window.
                if (isFinishing()) {
                    return;
                }
                if (0 == position) {
                    // Adding a printer requires location services to be on. Otherwise a dialog
                    // offers the system settings, and the method returns without asking for
                    // Bluetooth permission.
                    if (!GpsUtils.isGpsEnabled()) {
                        DialogUtils.showConfirmDialog(MyPrinterActivity.this,
                                R.string.request_location_permission, R.string.request_location_permission_content,
                                R.string.no_setting, R.string.do_setting, new DialogUtils.OnSelectedListener() {
                                    @Override
                                    public void onConfirm() {
                                        GpsUtils.openGpsSettings();
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                        return;
                    }
                    //添加蓝牙
                    PermissionHelper.requestBluetoothPermission(getActivity(), new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (all) {
                                //打开蓝牙
                                BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
                                if (btAdapter.isEnabled()) {
                                    startActivity(new Intent(MyPrinterActivity.this, PrinterConnectionActivity.class));//进入打印机连接界面
                                } else {
                                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                    // Request code 3332 marks the add path: once the user enables
                                    // Bluetooth, onActivityResult opens PrinterConnectionActivity.
                                    startActivityForResult(enableBtIntent, 3332);
                                }
                            }
                        }
                    });
                } else {
                    //连接选择打印机
                    PermissionHelper.requestBluetoothPermission(getActivity(), new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (all) {//全部授权了
                                BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
                                if (btAdapter.isEnabled()) {
                                    connectSelectedPrintDevice(position);
                                } else {
                                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                    // Code 1 is shared with initBluetooth. After the user enables
                                    // Bluetooth here, onActivityResult reconnects the stored
                                    // printer, not the tapped one.
                                    startActivityForResult(enableBtIntent, 1);
                                }
                            }
                        }
                    });
                }
            }
        });

    }

    /**
     * Checks that location services are on, then that the adapter is enabled. If the tapped
     * printer is the stored one and already connected, the screen just closes. Otherwise, with
     * Bluetooth permission granted, it shows the progress dialog and starts an SPP connection to
     * that printer. The btn_connect path reaches this method without a permission request.
     */
    private void connectSelectedPrintDevice(int position) {

        if (!GpsUtils.isGpsEnabled()) {
            DialogUtils.showConfirmDialog(MyPrinterActivity.this,

                    R.string.request_location_permission, R.string.request_location_permission_content,

                    R.string.no_setting, R.string.do_setting, new DialogUtils.OnSelectedListener() {

                        @Override
                        public void onConfirm() {
                            GpsUtils.openGpsSettings();

                        }

                        @Override
                        public void onCancel() {

                        }
                    });

            return;

        }
        if (BluetoothAdapter.getDefaultAdapter().isEnabled()) {

            BlueTooch printerDevice = myPrinterAdapter.getData().get(position);
            String strMacAddress = PrinterPreferences.getBluetoothAdress();

            // The tapped printer counts as already connected only when the SPP link is up and its
            // address equals the stored address.
            if (SppConnectionManager.getInstance().isConnected() && printerDevice.getAdress().equals(strMacAddress)) {

                ActivityStack.getManager().finishActivity(this);

            } else {
                // Returns silently without permission; no dialog or toast is shown.
                if (!XXPermissions.isGranted(this, PermissionHelper.BLUETOOTH_PERMISSION)) {

                    return;

                }
                connectingDialog.show();

                PrinterHelper.setDisconnectFromUser(false);

                PrinterHelper.connectBluetooth(printerDevice.getName(), printerDevice.getAdress());

                //重置当前打印机
                BasePrinter.resetCurrentPrinter();
            }
        } else {

            // Reached when location services are on but the adapter is off.
            TubeToast.show(R.string.bluetooth_permission_fail);
        }
    }

    /**
     * Opens printer settings, passing only the tapped printer's image URL under the "ImgUrl"
     * extra.
     */
    private void jumpSetActivity(int position) {

        BlueTooch printerDevice = myPrinterAdapter.getData().get(position);
        Intent intent = new Intent(this, PrinterSetActivity.class);
        intent.putExtra("ImgUrl", printerDevice.getImgUrl());
        startActivity(intent);
    }

    /**
     * Asks for confirmation, then deletes the tapped printer. If it is the stored printer, its
     * stored name and address are cleared and the link closes. One database row with its address
     * is deleted, and the cell is removed from the grid.
     */
    private void onPrinterDelete(int position) {
        new CancelConfirmDialog(this, "", "", getString(R.string.are_you_sure_you_want_delete_printer),
                new CancelConfirmDialog.ConfirmOnlyListener() {
                    @Override
                    public void onClickListener() {
                        // The position captured when the dialog was built is read only on confirm.
                        BlueTooch printerDevice = myPrinterAdapter.getData().get(position);
                        String strMacAddress = PrinterPreferences.getBluetoothAdress();
                        if (printerDevice.getAdress().equals(strMacAddress)) {
                            CloseConnection();
                        }

                        List<BlueTooch> openPrinterDatabases =
                                LitePal.where("adress = ?", printerDevice.getAdress()).find(BlueTooch.class);
                        // Only the first row with that address is deleted; other rows with the
                        // same address stay in the table and return on the next getBlueTooch
                        // reload.
                        if (openPrinterDatabases != null && openPrinterDatabases.size() > 0) {
                            LitePal.delete(BlueTooch.class, openPrinterDatabases.get(0).getId());
                        }
                        myPrinterAdapter.remove(position);

                        // A size of 1 means only the placeholder is left, so the connection is
                        // closed even if the deleted printer was not the stored one.
                        if (myPrinterAdapter.getData().size() == 1) {
                            CloseConnection();

                        }
                        myPrinterAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Clears the stored name and address, so the address checks in connectSelectedPrintDevice,
     * onPrinterDelete and the spp callbacks no longer match any printer. It then closes the link
     * as a user disconnect.
     */
    private void CloseConnection() {

        Logger2.i("clear connect device");

        PrinterPreferences.setBluetoothName("");

        PrinterPreferences.setBluetoothAdress("");

        PrinterHelper.setDisconnectFromUser(true);

        PrinterHelper.closeBluetoothConnect();
    }


    @SuppressLint("CheckResult")
    private void getBlueTooch() {
        // Reads all saved printers on an io thread, then filters them and fills the adapter on the
        // main thread.
        Observable.just("")
                .map(new Func1<String, List<BlueTooch>>() {
                    @Override
                    public List<BlueTooch> call(String s) {
                        List<BlueTooch> openPrinterDatabases = LitePal.findAll(BlueTooch.class);
                        BlueTooch blueTooch = new BlueTooch("xx", "xx", 0, 0, "");
                        // The placeholder is inserted at index 0 so that, after filtering, it is
                        // still at the position the click handler treats as "add".
                        openPrinterDatabases.add(0, blueTooch);
                        return openPrinterDatabases;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<BlueTooch>>() {
                    @Override
                    public void call(List<BlueTooch> openPrinterDatabases) {
                        // Clearing the adapter's list and then calling addData replaces the whole
                        // grid, so repeated reloads do not duplicate cells.
                        myPrinterAdapter.getData().clear();
                        List<BlueTooch> blueTooches = new ArrayList<>();
                        ArrayList<ModelBase> modelbases = PrinterDatabase.GetMachineType(
                                PrinterPreferences.getSeriesId());

                        for (BlueTooch blueTooch : openPrinterDatabases) {
                            // Any saved printer named "xx" in any case also takes this branch, so
                            // it is kept even when no model matches.
                            if (blueTooch.getName().equalsIgnoreCase("xx")) {
                                // the placeholder entry is always kept, with an image if a model matches
                                for (ModelBase modelbase : modelbases) {

                                    String bleName = modelbase.getBluetoothName();
                                    // A substring test, with the first matching model winning: a
                                    // saved name "ABC-1234" matches a model whose Bluetooth name
                                    // is "ABC".
                                    if (blueTooch.getName().contains(bleName)) {
                                        blueTooch.setImgUrl(modelbase.getSeriesImgUrl());
                                        break;
                                    }

                                }
                                blueTooches.add(blueTooch);

                            } else {
                                // Saved printers that match no model of the current series are
                                // left out of the grid, though their rows stay in the database.
                                for (ModelBase modelbase : modelbases) {
                                    String bleName = modelbase.getBluetoothName();
                                    if (blueTooch.getName().contains(bleName)) {
                                        blueTooch.setImgUrl(modelbase.getSeriesImgUrl());
                                        blueTooches.add(blueTooch);
                                        break;
                                    }
                                }
                            }
                        }
                        myPrinterAdapter.addData(blueTooches);
                    }
                });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK from the enable request means the user switched Bluetooth on; a refusal leaves
        // nothing further to do.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            if (XXPermissions.isGranted(this, PermissionHelper.BLUETOOTH_PERMISSION)) {
                PrinterHelper.connectDeviceFromSharedPreferences();
            }
        } else if (requestCode == 3332 && resultCode == RESULT_OK) {
            startActivity(new Intent(this, PrinterConnectionActivity.class));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//订阅EventBus
    public void onGetResult(EventMessage eventMessage) {
        getBlueTooch();
        btnFeed.setEnabled(SppConnectionManager.getInstance().isConnected());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume makes printers added in PrinterConnectionActivity appear on
        // return.
        getBlueTooch();
    }

    //需要判断是不是当前选择的设备成功
    @Override
    public void sppConnected(BluetoothDevice bluetoothDevice) {
        // Only a connection to the stored address closes the dialog; connections to other devices
        // just redraw the grid.
        if (TextUtils.equals(bluetoothDevice.getAddress(), PrinterPreferences.getBluetoothAdress())) {
            connectingDialog.dismiss();
        }
        //提醒刷新数据列表
        myPrinterAdapter.notifyDataSetChanged();
    }

    @Override
    public void sppDisconnected(String address) {
        // A disconnect of the stored address also closes the dialog. Since no link is up, the
        // dismiss listener then calls closeBluetoothConnect.
        if (TextUtils.equals(address, PrinterPreferences.getBluetoothAdress())) {
            connectingDialog.dismiss();
        }
        myPrinterAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.btn_feed, R.id.iv_back})
    public void onViewClicked(View view) {
        // btn_feed is bound here but falls through to default, so tapping it does nothing.
        switch (view.getId()) {

            case R.id.iv_back:
                ActivityStack.getManager().finishActivity(this);
                break;

            default:
                break;
        }

    }
}
