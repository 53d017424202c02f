/*
 * Runs a fixed start-up sequence for every screen: theme, super.onCreate, registration on the
 * activity stack and as a printer connection listener, then the layout. After that come the hooks
 * initStatusBar, initView, initData and initListener, in that order. On destroy, doRecycle undoes
 * the registrations before the ButterKnife views are unbound. The connection callbacks are empty
 * here, so subclasses override only the events they need.
 */
package com.telrovex.app.base.activity;

import android.bluetooth.BluetoothDevice;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.telrovex.app.util.ActivityStack;
import com.telrovex.app.util.PrinterPreferences;

import app.printer.core.SppConnectionManager;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import listener.SppCallback;

/**
 * Base of the app's screens: the theme of the chosen printer family, the layout with its
 * ButterKnife views, the activity stack, and the printer connection events.
 */
public abstract class BKBaseActivity extends AppCompatActivity implements SppCallback {
    protected Gson gson = new Gson();
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate builds the window decor, or its attributes
        // are not applied.
        setTheme();
        super.onCreate(savedInstanceState);
        ActivityStack.getManager().addActivity(this);
        // Before the user agrees there is no printer connection to listen to.
        if (SppConnectionManager.getInstance() != null) {
            SppConnectionManager.getInstance().addPutySppCallbacksImp(this);
        }
        // Views exist from here on, so initView and the later hooks may use them.
        setContentView();
        initStatusBar();
        initView(savedInstanceState);
        initData();
        initListener();
    }

    protected void setContentView() {
        setContentView(getLayoutResID());
        // Binding comes after setContentView because ButterKnife looks the views up in the
        // inflated layout.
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
     * False once the screen is finishing or destroyed, so late callbacks leave it alone.
     */
    public boolean isAlive() {
        return !isFinishing() && !isDestroyed();
    }

    /**
     * Releases what the screen holds; runs when it is destroyed, while its views are still bound.
     */
    protected void doRecycle() {
        ActivityStack.getManager().removeActivity(this);
        if (SppConnectionManager.getInstance() != null) {
            SppConnectionManager.getInstance().removePutySppCallbacksImp(this);
        }
    }

    @Override
    protected void onDestroy() {
        doRecycle();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }

    @Override
    public void sppConnected(BluetoothDevice device) {
    }

    @Override
    public void sppDisconnected(String address) {
    }

    @Override
    public void sendPacketProgress(String address, int progress, byte[] data) {
    }

    @Override
    public void packetReceived(String address, String name, String type, byte[] data) {
    }
}
