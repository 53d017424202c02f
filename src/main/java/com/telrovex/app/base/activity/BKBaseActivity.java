package com.telrovex.app.base.activity;

import android.bluetooth.BluetoothDevice;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.telrovex.app.util.ActivityStack;
import com.telrovex.app.util.PrinterPreferences;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's screens: the theme of the chosen printer family, the layout with its
 * ButterKnife views, the activity stack, and the printer connection events.
 */
public abstract class BKBaseActivity extends AppCompatActivity {
    protected Gson gson = new Gson();
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme();
        super.onCreate(savedInstanceState);
        ActivityStack.getManager().addActivity(this);
        setContentView();
        initStatusBar();
        initView(savedInstanceState);
        initData();
        initListener();
    }

    protected void setContentView() {
        setContentView(getLayoutResID());
        unbinder = ButterKnife.bind(this);
    }

    protected abstract int getLayoutResID();

    /**
     * The theme of the chosen printer family.
     */
    protected void setTheme() {
        setTheme(PrinterPreferences.getTheme());
    }

    protected void initStatusBar() {
    }

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initData();

    protected void initListener() {
    }

    public BKBaseActivity getActivity() {
        return this;
    }

    /**
     * Releases what the screen holds; runs when it is destroyed.
     */
    protected void doRecycle() {
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        ActivityStack.getManager().removeActivity(this);
    }

    @Override
    protected void onDestroy() {
        doRecycle();
        super.onDestroy();
    }

    public void sppConnected(BluetoothDevice device) {
    }

    public void sppDisconnected(String address) {
    }

    public void sendPacketProgress(String address, int progress, byte[] data) {
    }

    public void packetReceived(String address, String name, String type, byte[] data) {
    }
}
