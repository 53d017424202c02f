/*
 * Hosts the app's three-tab main screen and runs its start-up work. initView registers a
 * Bluetooth-state receiver and the EventBus subscriber, then builds the tabs and pager. It also
 * starts a background upload of locally cached templates and a one-time migration of old label
 * data, sets the printer factory, reconnects the saved printer and asks the server for a newer app
 * version. Cached templates upload one at a time as a chain: preview image, then cover image when
 * needed, then the template record, and only a success moves the chain to the next index. Events
 * from other screens switch pages, rebuild the tabs or restart the upload, and doRecycle undoes
 * the registrations made in initView.
 */
package com.telrovex.app.module;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.atuding.zhongxingprint.R;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.lxj.xpopup.XPopup;
import com.telrovex.app.network.ApiClient;
import com.telrovex.app.network.ResponseCallback;
import com.telrovex.app.base.activity.BKBaseActivity;
import com.telrovex.app.bean.SimpleResponse;
import com.telrovex.app.database.table.LabelTemplateModel;
import com.telrovex.app.database.table.TubeLabelTemplateModel;
import com.telrovex.app.dialog.UpdateDialog;
import com.telrovex.app.permission.PermissionHelper;
import com.telrovex.app.db.PrinterDatabase;
import com.telrovex.app.util.TemplateCache;
import com.telrovex.app.util.BitmapUtils2;
import com.telrovex.app.util.DensityUtils;
import com.telrovex.app.util.ErrorCodeToaster;
import com.telrovex.app.util.EventMessage;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.app.util.ActivityStack;
import com.telrovex.app.util.FontDownloader;
import com.telrovex.app.util.ScreenUtils;
import com.telrovex.app.util.PrinterHelper;
import com.telrovex.app.util.AppUpdater;
import com.telrovex.app.module.edit.activity.TemplateAttributeActivity;
import com.telrovex.app.module.edit.bean.FileUpload;
import com.telrovex.app.module.edit.newlabel.Util;
import com.telrovex.app.module.edit.newlabel.Util2;
import com.telrovex.app.module.history.fragment.HistoryRecordingFragment;
import com.telrovex.app.module.history.fragment.TemplateSelectFragment;
import com.telrovex.app.module.home.adapter.HomeViewPager;
import com.telrovex.app.module.home.bean.AppVersion;
import com.telrovex.app.module.home.bean.TabEntity;
import com.telrovex.app.module.home.fragment.NewHomeFragment;
import com.telrovex.app.module.my.fragment.MyFragment;
import com.telrovex.app.module.tubeprinter.utils.TubeToast;
import com.telrovex.app.printer.AppPrinterFactory;
import com.telrovex.app.view.NoScrollViewPager;
import com.telrovex.app.view.stv.core.Element;
import com.telrovex.app.view.stv.core.Label;
import com.telrovex.app.view.stv.core.LabelModel;
import com.telrovex.app.view.stv.core.TableIndustryElement;

import app.printer.core.PrinterInstance;
import h.k.c.log.Logger2;
import config.BasePrinter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import qiu.niorgai.StatusBarCompat;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MainActivity extends BKBaseActivity {

    /**
     * ButterKnife fills these fields from the views with these ids, so they are null until binding
     * has run.
     */
    @BindView(R.id.tl_tab_layout)
    CommonTabLayout tlTabLayout;
    @BindView(R.id.vp_view_pager)
    NoScrollViewPager vpViewPager;
    @BindView(R.id.btn2)
    Button btn2;
    @BindView(R.id.ll_main_activity)
    LinearLayout llMainActivity;

    /**
     * Tab titles. Index i of each icon array below belongs to the same tab, and the loop in
     * initTabOrViewPage indexes them by mTitles.length, so all five arrays must keep three entries
     * in the same order: home, template, my.
     */
    private int[] mTitles = {
            R.string.home,
            R.string.template,
            R.string.my};
    /**
     * Unselected icons for the default theme.
     */
    private int[] mIndustryIconUnselectIds = {
            R.mipmap.ic_home_false,
            R.mipmap.icon_template_unselected,
            R.mipmap.ic_my_false};
    /**
     * Unselected icons for the YY and Q1 themes. The template icon is the same as in the default
     * set.
     */
    private int[] mFamilyIconUnselectIds = {
            R.mipmap.ic_home_family_false,
            R.mipmap.icon_template_unselected,
            R.mipmap.ic_my_family_false};
    //当前页面的选中时的图标id列表
    private int[] mIconSelectIds = {
            R.mipmap.ic_home_true,
            R.mipmap.icon_template,
            R.mipmap.ic_my_true};
    /**
     * Selected icons for the YY and Q1 themes, shown with the theme_yy text colour.
     */
    private int[] mIconSelectIdsYY = {
            R.mipmap.ic_home_true_2,
            R.mipmap.icon_template_yy,
            R.mipmap.ic_my_true_2};
    //tab的实体，在这里是图标和图标按下的门牌号
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * initTabOrViewPage replaces these fields each time it runs, so after a series change they
     * point at the new fragment instances.
     */
    private NewHomeFragment newHomeFragment;//工业标签
    private HistoryRecordingFragment historyRecordingFragment;//记录
    private MyFragment myFragment;//个人中心
    private TemplateSelectFragment templateSelectFragment;//工业模板
    private final String TAG = "main";
    /**
     * Registered in initView and unregistered in doRecycle.
     */
    private BluetoothReciever bluetoothReciever;
    /**
     * Both steps hand their work to a thread or scheduler and return at once. The catch only sees
     * errors thrown while starting them, not failures inside the worker.
     */
    private void initLocalData() {
        try {
            uploadCacheLabelTemplate();

            dataConversion();

        } catch (Exception e) {
            Logger2.i(TAG, "initLocalDatav e:" + e);
        }
    }

    /*打印存档引导*/
    private void printSaveGuide() {
    }


    //上传本地缓存的模板
    private final void uploadCacheLabelTemplate() {
        // The work runs off the main thread because it reads the template cache and then starts
        // the upload chain. Toasts are posted back with runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Nothing is uploaded while offline or logged out. The connectivity event (code 8)
                // and the login-refresh event call this method again later.
                if (!ApiClient.isNetworkConnected(getActivity())) {
                    return;
                }
                if (TextUtils.isEmpty(PrinterPreferences.getSessionId())) {
                    return;
                }
                ArrayList<String> localDataList = TemplateCache.getTemplateDataListAll();
                // A null or empty cache ends here without a toast.
                if (localDataList != null && localDataList.size() > 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            TubeToast.show(getString(R.string.uploading_template));
                        }
                    });
                } else {
                    return;
                }
                // Starts the chain at index 0. Each later index is reached from addTemplate's
                // success callback, not from a loop.
                try {
                    uploadPreview(0, localDataList);
                }catch (JSONException e){
                    e.printStackTrace();
                    Logger2.e(e.getMessage());
                    TubeToast.debugShow("上传本地模版Json解析异常");
                }
            }
        }).start();
    }



    /*上传预览图*/
    private void uploadPreview(final int index, final ArrayList<String> localDataList) throws JSONException {
        // An entry whose JSON has a templateTubeParagraph key is parsed as a tube template, so
        // addTemplate later sends the extra tube fields. Other entries become a plain
        // LabelTemplateModel.
        final LabelTemplateModel templateModel;
        if(isTubeTemplateData(localDataList.get(index))){
            templateModel = gson.fromJson(localDataList.get(index), TubeLabelTemplateModel.class);
        }else {
            templateModel = gson.fromJson(localDataList.get(index), LabelTemplateModel.class);
        }
        //保存图片到本地
        final File tempFile = BitmapUtils2.saveBitmapFile(BitmapUtils2.base64ToBitmap(templateModel.base64), templateModel.lid + ".png");
        // The preview bitmap is decoded from the cached base64 and written to a temp file named
        // after lid, so lid abc gives abc.png. No extra form fields go with the file.
        HashMap<String, String> map = new HashMap<>();
        ApiClient.postFile(getActivity(), map, "/fileuploadnochange", templateModel.lid + ".png", tempFile, new ResponseCallback<FileUpload.DataBean>() {
            @Override
            public void callBackWhenSuccess(SimpleResponse<FileUpload.DataBean> response) {
                // Success needs code "0" and non-null data. Any other response, or a failure
                // callback, stops the chain at this template, and the template stays in the cache
                // for the next run.
                if (response != null && "0".equals(response.getCode()) && response.getData() != null) {
                    templateModel.preview_image = response.getData().getFile_url();
                    // The cover is uploaded only when background_image is non-empty and is not a
                    // .png or .jpg name or a yy_bg_ name; uploadBackground then decodes it as
                    // base64. The test is case-insensitive, so "bg.JPG" skips the upload and
                    // background_image goes to addTemplate unchanged.
                    if (TextUtils.isEmpty(templateModel.background_image) || templateModel.background_image.toLowerCase().endsWith(".png") || templateModel.background_image.toLowerCase().endsWith(".jpg") || templateModel.background_image.toLowerCase().startsWith("yy_bg_")) {
                        addTemplate(index, localDataList, templateModel);
                    } else {
                        uploadBackground(index, localDataList, templateModel);
                    }
                    //删除临时文件
                    if (tempFile.exists()) {
                        tempFile.delete();
                    }
                }
            }

            @Override
            public void callBackWhenFail(String result) {
            }
        });
    }

    /**
     * 判断缓存内是否是管材数据
     * @param data
     * @return
     */
    private boolean isTubeTemplateData(String data) throws JSONException {
        // The whole entry is parsed just to test for the key. Malformed JSON throws JSONException
        // out through uploadPreview to its caller, which ends the chain.
        JSONObject jsonObject = new JSONObject(data);
        //解析
        if (jsonObject.has("templateTubeParagraph")) {
            return true;
        }
        return false;
    }

    /*上传封面图*/
    private void uploadBackground(final int index, final ArrayList<String> localDataList, final LabelTemplateModel templateModel) {
        //保存图片到本地
        final String filename = templateModel.lid + "bg.png";
        // The cover file is named lid + "bg.png", so it does not clash with the preview file lid +
        // ".png".
        final File tempFile = BitmapUtils2.saveBitmapFile(BitmapUtils2.base64ToBitmap(templateModel.background_image), filename);
        final HashMap<String, String> map = new HashMap<>();
        ApiClient.postFile(getActivity(), map, "/fileuploadnochange", filename, tempFile, new ResponseCallback<FileUpload.DataBean>() {
            @Override
            public void callBackWhenSuccess(SimpleResponse<FileUpload.DataBean> response) {
                // This step tests isSuccess() instead of code "0". On success the returned URL
                // replaces the base64 in background_image before the record upload.
                if (response.isSuccess() && response.getData() != null) {
                    templateModel.background_image = response.getData().getFile_url();
                    addTemplate(index, localDataList, templateModel);
                    //删除临时文件
                    if (tempFile.exists()) {
                        tempFile.delete();
                    }
                }
            }

            @Override
            public void callBackWhenFail(String result) {
            }
        });
    }

    /*调用上传本地模板接口*/
    private void addTemplate(final int index, final ArrayList<String> localDataList, final LabelTemplateModel templateModel) {
        // Builds the form for the templateTube.upload method. Every value is a string, and several
        // nulls are replaced with "" or defaults before sending.
        HashMap<String, String> map = new HashMap<>();
        map.put("method", "templateTube.upload");
        map.put("session", PrinterPreferences.getSessionId());
        // An empty templateVersion is sent as "0", and an unnamed template gets the localized
        // blank-template name.
        map.put("templateVersion", TextUtils.isEmpty(templateModel.templateVersion) ? "0" : templateModel.templateVersion);
        map.put("consumableIdentification", templateModel.consumableIdentification != null ? templateModel.consumableIdentification : "");
        map.put("upDownBlank", templateModel.upDownBlank);
        map.put("template_name", TextUtils.isEmpty(templateModel.template_name) ? getString(R.string.blank_template) : templateModel.template_name);
        map.put("width", String.valueOf(templateModel.width));
        map.put("height", String.valueOf(templateModel.height));
        map.put("preview_image", TextUtils.isEmpty(templateModel.preview_image) ? "" : templateModel.preview_image);
        Integer print_direction = Integer.valueOf(templateModel.print_direction);
        // Values above 5 are treated as angles in degrees and turned into a direction index, so
        // 270 becomes 3; values of 5 or less are sent as given. A null print_direction throws when
        // parsed.
        map.put("print_direction", print_direction > 5 ? String.valueOf(print_direction / 90) : String.valueOf(print_direction));//角度值转换为方向索引
        map.put("series", String.valueOf(templateModel.series));

        // Entries that only carry adaptation_model get it wrapped in a one-element arrayModel, so
        // 12 becomes [12], which is sent as a JSON array. The model itself is changed too.
        if (templateModel.arrayModel == null || templateModel.arrayModel.length == 0) {
            templateModel.arrayModel = new int[]{templateModel.adaptation_model};
        }
        map.put("arrayModel", JSON.toJSONString(templateModel.arrayModel));

        map.put("content", templateModel.content != null ? templateModel.content : "");
        map.put("background_image", TextUtils.isEmpty(templateModel.background_image) ? "" : templateModel.background_image);
        map.put("offset_x", String.valueOf(templateModel.offsetX));
        map.put("offset_y", String.valueOf(templateModel.offsetY));
        map.put("paper_type", String.valueOf(templateModel.paper_type));
        map.put("cableLabel", String.valueOf(templateModel.cableLabel));
        map.put("tailDirection", String.valueOf(templateModel.tailDirection));
        map.put("tailLength", String.valueOf(templateModel.tailLength));
        // Concentration and speed are always sent as 6 and 3, not read from the model.
        map.put("print_concentration", String.valueOf(6));
        map.put("print_speed", String.valueOf(3));
        map.put("mirrorLabelType", String.valueOf(templateModel.mirrorLabelType));
        // A missing updateTime is filled with the current local time in yyyy-MM-dd HH:mm:ss
        // format, and it is also stored on the model.
        if (TextUtils.isEmpty(templateModel.updateTime)) {
            templateModel.updateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        }
        map.put("updateTime", templateModel.updateTime);
        map.put("fixedLength", String.valueOf(templateModel.fixedLength));
        map.put("alignment", String.valueOf(templateModel.alignment));
        map.put("blankArea", String.valueOf(templateModel.blankArea));
        // tExcelState is 1 only when the content is non-empty. Otherwise the content and the name
        // are both sent empty, even if tExcelName is set.
        if (templateModel.tExcelContent != null && templateModel.tExcelContent.length() > 0) {
            map.put("tExcelState", String.valueOf(1));
            map.put("tExcelContent", templateModel.tExcelContent);
            map.put("tExcelName", templateModel.tExcelName);
        } else {
            map.put("tExcelState", String.valueOf(0));
            map.put("tExcelContent", "");
            map.put("tExcelName", "");
        }
        // client_type is always "1".
        map.put("client_type", "1");

        // Tube fields are added only for entries that uploadPreview parsed as
        // TubeLabelTemplateModel.
        if(templateModel instanceof TubeLabelTemplateModel){
            TubeLabelTemplateModel tubeTemplateModel = (TubeLabelTemplateModel) templateModel;
            map.put("fullParagraphBlankArea", String.valueOf(tubeTemplateModel.getFullParagraphBlankArea()));
            map.put("consumablesSpecId", tubeTemplateModel.getConsumablesSpecId());
            map.put("fullParagraphLength", String.valueOf(tubeTemplateModel.getFullParagraphLength()));
            map.put("templateTubeParagraph", tubeTemplateModel.getTemplateTubeParagraph());
        }
        //日志中不输出session
        HashMap<String, String> logMap = new HashMap<>(map);
        logMap.remove("session");
        Logger2.d("uploadTemplateParams","map="+JSON.toJSONString(logMap));
        // On success the template is removed from the cache in every series and an event tells
        // listeners. The next index is started from this callback, so uploads run strictly one
        // after another.
        ApiClient.postBody(getActivity(), map, new ResponseCallback() {
            @Override
            public void callBackWhenSuccess(SimpleResponse response) {
                if (response.isSuccess()) {
                    TemplateCache.deleteTemplateDataInAllSeries(templateModel.lid);
                    EventBus.getDefault().post(new EventMessage(1,"UPLOAD_LOCAL_TEMPLATE_SUCCEEDED","",""));

                    // With 3 cached entries, indexes 0 and 1 continue the chain and index 2 ends
                    // with the debug toast. The list was read once at the start, so entries cached
                    // later wait for the next run.
                    if (index < localDataList.size() - 1) {
                        try {
                            uploadPreview(index + 1, localDataList);
                        }catch (JSONException e){
                            e.printStackTrace();
                            Logger2.e(e.getMessage());
                            TubeToast.debugShow("上传本地模版Json解析异常");
                        }
                    }else {
                        TubeToast.debugShow("模版上传成功");
                    }
                } else {
                    // A server error shows its code and description and stops the chain. The
                    // remaining entries stay cached.
                    ErrorCodeToaster.show(getActivity(), response.getCode(), response.getDesc());
                }
            }

            @Override
            public void callBackWhenFail(String result) {
            }
        });
    }

    /**
     * One-time migration of labels from the old database into the new label store, guarded by the
     * DataConversion flag. Any value above 0 means the migration is done and the method returns at
     * once.
     */
    private void dataConversion() {
        int value = PrinterPreferences.getDataConversion();
        if (value > 0)
        {
            return;
        }

        // Observable.just feeds a dummy value so the work runs inside map on the io scheduler. The
        // subscriber on the main thread does nothing with the result.
        Observable.just("").map(new Func1<String, String>()
        {
            @Override
            public String call(String s)
            {
                int width1 = 0;
                try
                {
                    List<LabelModel> migrateModels = PrinterDatabase.GetLabelInfos();
                    if (migrateModels != null && migrateModels.size() > 0)
                    {
                        Logger2.i("Tagxxxxx", migrateModels.toString());
                        for (int i = 0; i < migrateModels.size(); i++)
                        {
                            LabelModel model = migrateModels.get(i);
                            // The old width is reduced by 2 when it is above 2, then multiplied by
                            // 8 to get pixels. A width of 50 gives 48 * 8 = 384, and a width of 2
                            // stays 2, giving 16.
                            int temp = (int) model.width;
                            if (temp > 2)
                            {
                                width1 = temp - 2;
                            } else
                            {
                                width1 = temp;
                            }
                            width1 = width1 * 8; //line -> pixel

                            // The scale fits the label into the screen width minus 20dp. If 20dp
                            // is 60px on a 1080px screen, (1080 - 60) / 384 ≈ 2.66. The division
                            // is done in float, so a width of 0 gives an infinite scale rather
                            // than an exception.
                            float scale = (float) (getWindowManager().getDefaultDisplay().getWidth() - DensityUtils.dip2px(MainActivity.this, 20.0F)) / width1;
                            Label label = Util2.convertJson2Label(getActivity(), model.content, scale);

                            //旧版纸张类型转换为新版
                            switch (label.printInfo.PageType)
                            {
                                case 0:
                                    label.printInfo.PageType = 2;
                                    break;
                                case 1:
                                    label.printInfo.PageType = 3;
                                    break;
                                case 2:
                                    label.printInfo.PageType = 1;
                                    break;
                                case 3:
                                    label.printInfo.PageType = 4;
                                    break;
                            }
                            // Each migrated label gets a new id built from the current
                            // millisecond.
                            label.LabelId = "new_puty" + System.currentTimeMillis();

                            if (label.elements != null)
                            {
                                for (int j = 0; j < label.elements.size(); j++)
                                {
                                    Element element = label.elements.get(j);
                                    element.scale = label.scale;
                                    // Font indexes are mirrored around 24, so old 10 becomes 14.
                                    // Applying the change twice restores the old value, which is
                                    // why the flag must stop a second run.
                                    element.fontIndex = 24 - element.fontIndex; //新版和旧版 字号索引转换

                                    // Type 5 elements are cast to TableIndustryElement. Cell font
                                    // sizes are keyed "row,column" counting from 1, so row 2,
                                    // column 3 is "2,3".
                                    if (element.type == 5) //如果是表格
                                    {
                                        if (((TableIndustryElement) element).textsizemap != null)
                                        {
                                            for (int row = 1; row < ((TableIndustryElement) element).rowcount + 1; row++)
                                                for (int columns = 1; columns < ((TableIndustryElement) element).cellcount + 1; columns++)
                                                {
                                                    String key = "" + row + "," + columns;
                                                    // A cell with no size gets index 7. Other cells are
                                                    // mirrored like element fonts, so "9" becomes "15".
                                                    if (TextUtils.isEmpty(((TableIndustryElement) element).textsizemap.get(key)))
                                                    {
                                                        ((TableIndustryElement) element).textsizemap.put(key, "" + 7); //无字号时使用默认索引
                                                    } else
                                                    {
                                                        ((TableIndustryElement) element).textsizemap.put(key, "" + (24 - Integer.valueOf(((TableIndustryElement) element).textsizemap.get(key)))); //old索引转换
                                                    }
                                                }
                                        }
                                    }
                                }
                            }

                            // The old single adaptation_model becomes a one-element arrayModel.
                            label.printInfo.arrayModel = new int[1];
                            label.printInfo.arrayModel[0] = model.adaptation_model;

                            // The label is saved with the old base64 preview.
                            Util.saveLabel(model.base64, label, "", 0, null);
                        }
                    }

                    // The flag is set only after every label has been saved.
                    PrinterPreferences.setDataConversion(1);

                } catch (Exception e)
                {
                    // The flag is also set on failure. A label that throws, for example on a
                    // non-numeric table font size, ends the migration for good: labels already
                    // saved stay, and the ones after it are not converted.
                    PrinterPreferences.setDataConversion(1);

                    e.printStackTrace();
                }

                return "";
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>()
        {
            @Override
            public void call(String s)
            {
            }
        });
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_main;
    }

    /**
     * Every registration made here is undone in doRecycle.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        Logger2.i("init 1.0.0");
        bluetoothReciever = new BluetoothReciever();
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        // The receiver tracks the adapter turning on and off so the printer can be reconnected or
        // closed.
        registerReceiver(bluetoothReciever,filter);
        //注册广播
        EventBus.getDefault().register(this);
        initTabOrViewPage();
        initLocalData();
        BasePrinter.setPrinterFactory(new AppPrinterFactory());
        BasePrinter.getCurrentPrinter();
        initBluetooth();
        checkApkVersion();
        // A home screen made anew for a shared file (no earlier one left to take it in
        // onNewIntent) takes it here.
        getPassingData(new Intent(getIntent()));
    }

    /*检测apk版本*/
    private void checkApkVersion() {
        // A fixed versionCode of 1 is sent, and needUpdate also compares the server version
        // against 1, so the two values go together.
        HashMap<String, String> map = new HashMap<>();
        map.put("method", "app.v");
        map.put("versionCode", String.valueOf(1));
        ApiClient.post(getActivity(), map, new ResponseCallback<AppVersion>() {
            @Override
            public void callBackWhenSuccess(final SimpleResponse<AppVersion> response) {
                AppVersion appVersion = response.getData();
                //需要通知权限
                if(response.isSuccess() && appVersion != null && needUpdate(appVersion)){
                    final AppVersion finalAppVersion = appVersion;
                    // The update dialog appears only from onGranted, after notification permission
                    // is granted. No other outcome of the request is handled here.
                    PermissionHelper.requestNotificationPermission(getActivity(), new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // The dialog is skipped while an update is already running, so a
                            // second one is not opened.
                            if (!AppUpdater.isUpdating) {
                                UpdateDialog updateDialog = new UpdateDialog(getActivity(), finalAppVersion);//立即更新dialog
                                // The dialog cannot be closed by touching outside it or by
                                // pressing back.
                                new XPopup.Builder(getActivity()).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(updateDialog).show();
                            }
                        }
                    });
                }
            }

            @Override
            public void callBackWhenFail(String result) {
            }
        });
    }

    /*是否需要更新*/
    private boolean needUpdate(AppVersion appVersion) {
        // Checks run in order: the version must be newer, the forced flag wins, then a refused
        // version name, then the cancel record stored as "name,millis".
        if (appVersion == null) {
            return false;
        }
        if (appVersion.getVersionNo() <= 1) {//要升级的版本号要大于当前版本
            return false;
        }
        if (appVersion.getIsDisable() == 1) {//强制升级或不升级都不能点击，直接弹窗
            return true;
        }
        if (TextUtils.equals(appVersion.getVersionName(), PrinterPreferences.getRefuseVersionName())) {//不更新某版本只针对选择“我知道了”
            return false;
        }
        String cancelVersionInfo = PrinterPreferences.getCancelVersion();
        if (TextUtils.isEmpty(cancelVersionInfo)) {//没有取消记录时弹窗
            return true;
        }
        // The record is split at its last comma, so "2.1,5000" gives name "2.1" and time 5000. A
        // record with no comma falls through to true, and a non-numeric time throws
        // NumberFormatException.
        int index = cancelVersionInfo.lastIndexOf(",");//获取最后一个逗号的位置
        if (index > -1) {//大于-1说明存在逗号，获取逗号前的字符创（版本号）
            String oldVersionName = cancelVersionInfo.substring(0, index);
            long oldTimeMillis = Long.parseLong(cancelVersionInfo.substring(index + 1));//获取时间戳，与点击取消的时间间隔大于一天才弹窗
            long newTimeMillis = System.currentTimeMillis();//当前时间戳
            if (TextUtils.equals(oldVersionName, appVersion.getVersionName())) {//版本命中，且不超过一天不弹窗
                // The prompt appears again once more than 24h (86,400,000 ms) has passed since the
                // cancel; a cancel recorded for a different version name does not hold it back.
                if (newTimeMillis - oldTimeMillis > 24 * 60 * 60 * 1000) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * TabLayout相关初始化及动作监听触发
     */
    public void initTabOrViewPage() {
        // Rebuilds the tabs and pager from scratch. It also runs on CHANGE_SERIES, so the tab list
        // is cleared first and new fragments replace the old ones.
        Logger2.i("init tab");
        mTabEntities.clear();
        //TABS
        int[] iconSelectedIds;
        int[] iconUnSelectedIds;
        int colorId = R.color.theme;
        // The YY and Q1 themes share the YY selected icons, the family unselected icons and the
        // theme_yy text colour. Any other theme uses the default sets.
        switch (PrinterPreferences.getTheme()) {
            case R.style.YYTheme:
            case R.style.Q1Theme:
                iconSelectedIds = mIconSelectIdsYY;
                colorId = R.color.theme_yy;
                iconUnSelectedIds = mFamilyIconUnselectIds;
                break;
            default:
                iconSelectedIds = mIconSelectIds;
                iconUnSelectedIds = mIndustryIconUnselectIds;
                break;
        }
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(getString(mTitles[i]), iconSelectedIds[i], iconUnSelectedIds[i]));
        }
        tlTabLayout.setTextSelectColor(getResources().getColor(colorId));
        tlTabLayout.setTabData(mTabEntities);

        newHomeFragment = new NewHomeFragment();
        historyRecordingFragment = new HistoryRecordingFragment();
        myFragment = new MyFragment();
        templateSelectFragment = new TemplateSelectFragment();

        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(newHomeFragment);//首页
        fragments.add(templateSelectFragment);//工业模板
        fragments.add(myFragment);//我的

        // The pager shows three fragments, whose order must match mTitles and the icon arrays.
        HomeViewPager homeViewPager = new HomeViewPager(getSupportFragmentManager(), fragments);
        vpViewPager.setAdapter(homeViewPager);
        vpViewPager.setNoScroll(true);//设置不能左右滑动
        // All pages stay alive off-screen, so switching tabs keeps each fragment's state.
        vpViewPager.setOffscreenPageLimit(Integer.MAX_VALUE);
        tlTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The third tab (my) uses a translucent status bar, and the others get a white
                // one.
                if (position == 2) {
                    StatusBarCompat.translucentStatusBar(getActivity(), true);
                } else {
                    ScreenUtils.setStatusBar(getActivity(), com.luck.picture.lib.R.color.white);
                }
                vpViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Keeps the tab strip in step when the page is changed in code, for example by the events
        // that call setCurrentItem(1).
        vpViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tlTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        vpViewPager.setCurrentItem(0);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // checkWeatherSharedLabel reads the activity's intent, so the new one takes its place
        setIntent(intent);
        getPassingData(intent);
        // After a new intent the screen returns to the home page with a white status bar. The null
        // check covers an intent that arrives before the views are bound.
        if (vpViewPager != null) {
            vpViewPager.setCurrentItem(0);
            ScreenUtils.setStatusBar(getActivity(), com.luck.picture.lib.R.color.white);
        }
    }
    /**
     * 通知回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetResult(EventMessage eventMessage) {
        if (eventMessage.type == "REFRESH_LOGIN_STATUS") {
            if (TextUtils.isEmpty(PrinterPreferences.getSessionId())) {
                return;
            }
            uploadCacheLabelTemplate();
        }else if(eventMessage.type == "REFRESH_PERSONAL_TEMPLATE_LIST"){
            if(vpViewPager == null){
                return;
            }
            vpViewPager.setCurrentItem(1);
        }else if(eventMessage.type == "JUMP_TO_TEMPLATE_HISTORY"){
            if(vpViewPager == null){
                return;
            }
            vpViewPager.setCurrentItem(1);
        }else if(eventMessage.type == "CHANGE_SERIES"){
            // The reconnect and printer reset happen before the tabs are rebuilt.
            connectBluetooth();
            BasePrinter.resetCurrentPrinter();
            initTabOrViewPage();
        }else if(eventMessage.code == 8){
            boolean connect = (boolean) eventMessage.object;
            if(!connect){
                FontDownloader.pauseAllDownload();
            }else {
                if (TextUtils.isEmpty(PrinterPreferences.getSessionId())) {
                    return;
                }
                uploadCacheLabelTemplate();
            }
        }
    }

    /**
     * Asks the home fragment to create a label from a consumable. It does nothing before
     * initTabOrViewPage has created the fragment.
     */
    public void ChildFragmentMethod() {

        if (newHomeFragment != null) {
            newHomeFragment.createLableByConsumable();
        }
    }

    /**
     * 检查是否有转发
     */
    public String checkWeatherSharedLabel() {
        // Only ACTION_VIEW intents yield a path. The URI's encoded path is decoded, so
        // /files/a%20b.xls becomes /files/a b.xls, and any other action returns null.
        String filePath = null;
        Intent intent = getIntent();
        String action = intent.getAction();
        if (Intent.ACTION_VIEW.equals(action)) {
            String type = intent.getType();
            Uri uri = intent.getData();
            filePath = uri.getEncodedPath();
            filePath = Uri.decode(filePath);
        }
        return filePath;
    }

    private void getPassingData(Intent intent) {
        // The path is read from getIntent(), while the extras go onto the intent passed in. In
        // initView that intent is a copy of the launch intent, so the activity's own intent is
        // left unchanged.
        String excelPath = checkWeatherSharedLabel();

        // Shared .puty files are not handled here; only Excel paths open the attribute screen, and
        // the path goes with its intent, so only the label made from it reads the file.
        if (excelPath == null || excelPath.endsWith(".puty")) {
            return;
        } else if (excelPath.endsWith(".xls") || excelPath.endsWith(".xlsx")) {
            // The intent keeps its VIEW action and URI. setClass retargets it to
            // TemplateAttributeActivity, with type_data 2 marking an Excel share. Paths with any
            // other extension do nothing.
            intent.putExtra("excelPath", excelPath);
            intent.putExtra("type_data", 2);  //excel sharekey
            intent.setClass(this, TemplateAttributeActivity.class);
            startActivity(intent);
        }
    }

    /*蓝牙初始化*/
    private void initBluetooth() {
        // Reconnects at start only when Bluetooth permission is granted and the adapter is on.
        // Otherwise the receiver reconnects once the adapter turns on.
        if(XXPermissions.isGranted(this,PermissionHelper.BLUETOOTH_PERMISSION) && BluetoothAdapter.getDefaultAdapter().isEnabled()){
            connectBluetooth();
        }
    }

    /**
     * Reconnects to the device stored in preferences. It is also called by the receiver and by the
     * series-change event.
     */
    public void connectBluetooth() {
        PrinterHelper.connectDeviceFromSharedPreferences();
    }

    @Override
    protected void doRecycle() {
        super.doRecycle();
        unregisterReceiver(bluetoothReciever);
        PrinterInstance.getInstance().release();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Time of the last back press that showed the exit toast. Starting at 0 makes the first press
     * always warn.
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            //按两次退出
            if ((System.currentTimeMillis() - exitTime) > 1500) {
                TubeToast.show(R.string.tuichu);
                exitTime = System.currentTimeMillis();
            } else {
                ActivityStack.getManager().exitApp();
            }
            // The back key is always consumed here, so the default handling never finishes this
            // activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Switches to the template page, then asks its fragment to open the industry templates.
     */
    public void jumpToIndustryTemplatePage() {
        if (vpViewPager != null) {
            vpViewPager.setCurrentItem(1);
            if(templateSelectFragment != null){
                templateSelectFragment.performClickIndustryTemplateButton();
            }
        }
    }

    @Override
    public void sppConnected(BluetoothDevice device) {
        String address = PrinterPreferences.getBluetoothAdress();
        Logger2.i("saved address:" + address + ",current address:" + device.getAddress());
        //仅在连接的是已保存的设备时提示
        if (device.getAddress().equals(address)) {
            TubeToast.show(getString(R.string.bluetooth_connection_successful));
        }
    }
    private long lastDisconnectTime = 0;//最后一次有效断开蓝牙时间戳
    @Override
    public void sppDisconnected(String address) {
        String bluetoothAddress = PrinterPreferences.getBluetoothAdress();
        Logger2.i("saved address:" + bluetoothAddress + ",current address:" + address);
        // The first disconnect always shows a toast because lastDisconnectTime starts at 0. Drops
        // at 0 s and 2 s give one toast. The time is recorded even when no toast is shown, so a
        // run of quick drops keeps suppressing itself. An empty saved address lets any device
        // trigger the toast.
        long currentTimeMillis = System.currentTimeMillis();
        if(address.equals(bluetoothAddress) || TextUtils.isEmpty(bluetoothAddress)){//与缓存中连接的设备断开时才弹窗
            if(currentTimeMillis - lastDisconnectTime > 3000){//3秒内重复断开不再提示
                TubeToast.show(getString(R.string.bluetooth_connection_break));
            }
        }
        lastDisconnectTime = currentTimeMillis;
    }

    /**
     * 监听蓝牙开关状态
     */
    private class BluetoothReciever extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only the final off and on states are acted on. Intermediate states and the ERROR
            // default are ignored.
            if(BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)){
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                Logger2.i(TAG,"bluetooth state:" + state);
                switch (state){
                    case BluetoothAdapter.STATE_OFF://已关闭
                        // Turning the adapter off closes the printer connection, and turning it on
                        // reconnects to the saved device.
                        PrinterHelper.closeBluetoothConnect();
                        break;
                    case BluetoothAdapter.STATE_ON://已打开
                        connectBluetooth();
                        break;
                }
            }
        }
    }
}
