/*
 * Finds, caches and offers a print template tied to the consumable loaded in the connected
 * printer. queryTemplateByConsumablesId reads the consumable id from a printer that supports
 * identification, reuses the cached template when it matches, and otherwise posts a request and
 * stores the first template returned. checkAndUseConsumableTemplate then compares that cached
 * template with a label and, when they differ, shows a dialog that lets the user take or refuse
 * it. All state lives in static fields shared by every caller, so the query has to finish before
 * the check can find a template, and clearDateBean resets everything.
 */
package com.telrovex.app.bean;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;

import com.atuding.zhongxingprint.R;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.telrovex.app.base.PrintApplication;
import com.telrovex.app.dialog.ConsumablesUsrDialog;
import com.telrovex.app.module.home.bean.TemplateGet;
import com.telrovex.app.network.ApiClient;
import com.telrovex.app.network.ApiEndpoints;
import com.telrovex.app.network.ResponseCallback;
import com.telrovex.app.util.ListUtils;
import com.telrovex.app.util.PrinterHelper;
import com.telrovex.app.view.stv.core.Label;

import config.BasePrinter;
import printer.api.ConsumablesHandler;

import java.util.HashMap;
import java.util.List;

public class ConsumablesTemplate {
    /**
     * Id last read from the printer; it is set at the start of each query, even when the request
     * later fails.
     */
    public static String consumablesId;
    /**
     * Template last returned for consumablesId; it is cleared before each new request, so it stays
     * null while a request is in flight.
     */
    public static TemplateGet.DataBean consumableTemplateBean;
    /**
     * Whether the current label should follow the consumable template; written by the check and by
     * the dialog buttons.
     */
    public static boolean isUseConsumableTemplate = false;

    public static void clearDateBean() {
        consumablesId = null;
        consumableTemplateBean = null;
        isUseConsumableTemplate = false;
    }

    public static ConsumablesUsrDialog checkAndUseConsumableTemplate(Activity activity, ConsumablesUsrDialog consumablesUsrDialog,
                                                                     Label label, UseConsumableTemplateCallback useConsumableTemplateCallback) {
        // Without a Bluetooth printer that handles consumables, the flag is turned off and the
        // dialog passed in is returned untouched.
        if (!isSupportConsumableIdentification()) {
            isUseConsumableTemplate = false;
            return consumablesUsrDialog;
        }
        // A finishing or destroyed activity gets no dialog, and the flag keeps its previous value.
        if (!activityIsLive(activity)) {
            return consumablesUsrDialog;
        }
        // A dialog still on screen from an earlier check is closed first, so a new one does not
        // stack on top of it.
        if (consumablesUsrDialog != null && consumablesUsrDialog.isShow()) {
            consumablesUsrDialog.dismiss();
        }
        if (isLoadSuccess() && label != null) {
            // A label that already carries the same identification as the cached template uses it
            // without asking; a null identification on the label counts as different.
            if (label.consumableIdentification != null
                    && label.consumableIdentification.equals(ConsumablesTemplate.consumableTemplateBean.getConsumableIdentification())) {
                isUseConsumableTemplate = true;
            } else {
                isUseConsumableTemplate = false;
                consumablesUsrDialog = new ConsumablesUsrDialog(activity,
                        ConsumablesTemplate.consumableTemplateBean.getTemplate_name(),
                        ConsumablesTemplate.consumableTemplateBean.getPreview_image(),
                        false,
                        activity.getString(R.string.consumables_use),
                        new ConsumablesUsrDialog.ConsumableActionListener() {
                            @Override
                            public void OnClickCancel() {
                                if (useConsumableTemplateCallback != null) {
                                    useConsumableTemplateCallback.onNoUseConsumableTemplate();
                                }
                                isUseConsumableTemplate = false;
                            }

                            @Override
                            public void OnClickUsr() {
                                if (useConsumableTemplateCallback != null) {
                                    useConsumableTemplateCallback.onUseConsumableTemplate(ConsumablesTemplate.consumableTemplateBean);
                                }
                                isUseConsumableTemplate = true;
                            }
                        });
                // Touch-outside and back are disabled, so the user can only leave the dialog
                // through its cancel or use button, and each button sets the flag and calls the
                // callback if one was given.
                new XPopup.Builder(activity)
                        .dismissOnTouchOutside(false)
                        .dismissOnBackPressed(false)
                        .asCustom(consumablesUsrDialog)
                        .show();
            }
        } else {
            isUseConsumableTemplate = false;
        }
        // Returns the new dialog when one was shown, otherwise the one passed in, so callers can
        // pass it back next time to have it dismissed.
        return consumablesUsrDialog;
    }

    public static boolean isSupportConsumableIdentification() {
        if (PrinterHelper.isBluetoothConnected()
                && BasePrinter.getCurrentPrinter() instanceof ConsumablesHandler) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True once a query has stored both an id and a template; clearDateBean resets both.
     */
    public static boolean isLoadSuccess() {
        return consumablesId != null && consumableTemplateBean != null;
    }

    /**
     * The identification passed in is only tested for being empty; beyond that, the answer depends
     * only on the Bluetooth connection and the printer type, as in
     * isSupportConsumableIdentification.
     */
    public static boolean currentTemplateIsLockAttribute(String consumableIdentification) {
        if (TextUtils.isEmpty(consumableIdentification)) {
            return false;
        }
        if (!PrinterHelper.isBluetoothConnected()) {
            return false;
        }
        BasePrinter printer = BasePrinter.getCurrentPrinter();
        if (printer instanceof ConsumablesHandler) {
            return true;
        } else {
            return false;
        }
    }

    public static void queryTemplateByConsumablesId(TemplateRequestCallback callback) {
        if (!PrinterHelper.isBluetoothConnected()) {
            if (callback != null) {
                callback.onFail("未连接蓝牙打印设备");
            }
            return;
        }
        BasePrinter printer = BasePrinter.getCurrentPrinter();
        if (!(printer instanceof ConsumablesHandler)) {
            if (callback != null) {
                callback.onFail("当前连接机型不支持耗材识别");
            }
            return;
        }
        // The id is overwritten before the null check, so a printer that reports no id also clears
        // the cached id and makes isLoadSuccess false.
        ConsumablesTemplate.consumablesId = ((ConsumablesHandler) printer).getConsumablesId();
        if (ConsumablesTemplate.consumablesId == null) {
            if (callback != null) {
                callback.onFail("未识别到耗材id");
            }
            return;
        }
        // Cache hit: when the stored template already belongs to this id, the callback gets it at
        // once with no network call.
        if (ConsumablesTemplate.consumableTemplateBean != null
                && ConsumablesTemplate.consumablesId.equals(ConsumablesTemplate.consumableTemplateBean.getConsumableIdentification())) {
            if (callback != null) {
                callback.onSuccess(ConsumablesTemplate.consumableTemplateBean);
            }
            return;
        }
        consumableTemplateBean = null;
        HashMap<String, String> params = new HashMap<>();
        params.put("method", "templateTube.get");
        params.put("is_public", "1");
        params.put("consumableIdentification", ConsumablesTemplate.consumablesId);
        LogUtils.i("request template:" + consumablesId);
        // The id is sent twice, once as the consumableIdentification parameter and once appended
        // to the endpoint path.
        String url = ApiEndpoints.TEMPLATE_GET_BY_CONSUMABLE_ID + ConsumablesTemplate.consumablesId;
        ApiClient.post(PrintApplication.getInstance(), url, true, false, url,
                params, "", new ResponseCallback<List<TemplateGet.DataBean>>() {
                    @Override
                    public void callBackWhenFail(String msg) {
                        if (callback != null) {
                            callback.onFail(msg);
                        }
                    }

                    @Override
                    public void callBackWhenSuccess(SimpleResponse<List<TemplateGet.DataBean>> response) {
                        // When the response is not successful, onFail is called so callers
                        // waiting on a result always get a reply.
                        if (response.isSuccess()) {
                            if (ListUtils.isNotEmpty(response.getData())) {
                                // Only the first template in the list is used; if that element is
                                // null it is still stored and passed to onSuccess, and no
                                // background is requested.
                                TemplateGet.DataBean templateGet = response.getData().get(0);
                                consumableTemplateBean = templateGet;
                                if (templateGet != null) {
                                    downloadBackground(templateGet.getBackground_image());
                                }
                                if (callback != null) {
                                    callback.onSuccess(templateGet);
                                }

                            } else {
                                if (callback != null) {
                                    callback.onFail(StringUtils.getString(R.string.no_query_consumables_template));
                                }
                            }
                        } else {
                            if (callback != null) {
                                callback.onFail(StringUtils.getString(R.string.no_query_consumables_template));
                            }
                        }
                    }
                });
    }

    @SuppressLint("CheckResult")
    private static void downloadBackground(String backgroundImage) {
        if (!TextUtils.isEmpty(backgroundImage) && (backgroundImage.toLowerCase().endsWith(".png") || backgroundImage.toLowerCase().endsWith(".jpg"))) {
            if (!backgroundImage.startsWith("http://") && !backgroundImage.startsWith("https://")) {
                backgroundImage = ApiClient.fileUrl + backgroundImage;
            }
            Glide.with(PrintApplication.getInstance())
                    .downloadOnly()
                    .load(backgroundImage);//提前下载
        }
    }

    private static boolean activityIsLive(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            if (activity.isDestroyed()) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Reports query results; onFail receives a readable message for each early exit and for empty
     * or unsuccessful responses.
     */
    public interface TemplateRequestCallback {
        void onSuccess(TemplateGet.DataBean templateGet);

        void onFail(String msg);
    }

    /**
     * Lets the caller apply or reject the offered template when the user presses a dialog button.
     */
    public interface UseConsumableTemplateCallback {
        void onUseConsumableTemplate(TemplateGet.DataBean templateGet);

        void onNoUseConsumableTemplate();
    }
}
