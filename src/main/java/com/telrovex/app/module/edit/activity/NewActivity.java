/*
 * Drives the label editing screen. It builds a Label from intent extras and from static fields set
 * before launch, shows it through DrawArea's shared static labelView, and routes toolbar,
 * element-menu and dialog actions to DrawArea and the ViewAttributes panels. Results from other
 * screens (template attributes, scanning, cropping, OCR, Excel import, printing) return through
 * onActivityResult by request code and are written into the label or the selected element. Saving
 * renders a preview bitmap, then either uploads preview, optional background and template fields
 * to the server, or stores the label locally when there is no session or network. A HandlerThread
 * re-inits time elements about once a second while the screen is resumed, EventBus messages report
 * font-download progress and consumable-template choices, and doRecycle resets the shared static
 * state.
 */
package com.telrovex.app.module.edit.activity;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.atuding.zhongxingprint.R;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.WordSimple;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.hjq.permissions.OnPermissionCallback;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import listener.SppCallbackDefaults;
import h.k.c.log.Logger2;
import config.BasePrinter;
import com.telrovex.app.base.activity.BKBaseActivity;
import com.telrovex.app.bean.ConsumablesTemplate;
import com.telrovex.app.bean.SimpleResponse;
import com.telrovex.app.binding.ActivityNewBinding;
import com.telrovex.app.dialog.BarcodeHintDialog;
import com.telrovex.app.dialog.CancelConfirmDialog;
import com.telrovex.app.dialog.ConsumablesUsrDialog;
import com.telrovex.app.dialog.InputDialog;
import com.telrovex.app.dialog.MissingFontDialog;
import com.telrovex.app.dialog.ProgressDialog;
import com.telrovex.app.dialog.SaveTemplateDialog;
import com.telrovex.app.dialog.SelectFolderDialog;
import com.telrovex.app.dialog.SelectImageDialog;
import com.telrovex.app.dialog.SelectLogoDialog;
import com.telrovex.app.permission.PermissionHelper;
import com.telrovex.app.network.ApiClient;
import com.telrovex.app.network.ResponseCallback;
import com.telrovex.app.printer.LabelRenderer;
import com.telrovex.app.util.ActivityStack;
import com.telrovex.app.util.BitmapUtils2;
import com.telrovex.app.util.ClickUtils;
import com.telrovex.app.util.ErrorCodeToaster;
import com.telrovex.app.util.EventMessage;
import com.telrovex.app.util.FastClickUtils;
import com.telrovex.app.util.FontDownloader;
import com.telrovex.app.util.NumberUtils;
import com.telrovex.app.util.PhotoUtils;
import com.telrovex.app.util.PrinterHelper;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.app.util.RecentFontsManager;
import com.telrovex.app.util.ScanLauncher;
import com.telrovex.app.module.edit.AnalysisExcelCallback;
import com.telrovex.app.module.edit.adapter.ElementViewAdapter;
import com.telrovex.app.module.edit.bean.FileUpload;
import com.telrovex.app.module.edit.fragment.MyLogoListFragment;
import com.telrovex.app.module.edit.newlabel.AlignIndustryAttribute;
import com.telrovex.app.module.edit.newlabel.BaseAttr;
import com.telrovex.app.module.edit.newlabel.DrawArea;
import com.telrovex.app.module.edit.newlabel.InitView;
import com.telrovex.app.module.edit.newlabel.MirrorImageIndustryAttribute;
import com.telrovex.app.module.edit.newlabel.TableAttr;
import com.telrovex.app.module.edit.newlabel.TextAttributes;
import com.telrovex.app.module.edit.newlabel.Util;
import com.telrovex.app.module.edit.newlabel.ViewAttributes;
import com.telrovex.app.module.history.bean.FolderListResponse;
import com.telrovex.app.module.home.activity.TemplateDetailsActivity;
import com.telrovex.app.module.home.bean.TemplateGet;
import com.telrovex.app.module.home.dialog.ConstructionTemplateDialog;
import com.telrovex.app.module.my.bean.Font;
import com.telrovex.app.module.my.bean.FontfaceGet;
import com.telrovex.app.module.tubeprinter.action.ClickAction;
import com.telrovex.app.module.tubeprinter.utils.BarCodeUtils;
import com.telrovex.app.module.tubeprinter.utils.TubeToast;
import com.telrovex.app.module.tubeprinter.view.DialogUtils;
import com.telrovex.app.view.stv.LabelView;
import com.telrovex.app.view.stv.core.Barcode1DIndustryElement;
import com.telrovex.app.view.stv.core.Barcode2DIndustryElement;
import com.telrovex.app.view.stv.core.Element;
import com.telrovex.app.view.stv.core.Label;
import com.telrovex.app.view.stv.core.SerialIndustryElement;
import com.telrovex.app.view.stv.core.TableIndustryElement;
import com.telrovex.app.view.stv.core.TextIndustryElement;
import com.telrovex.app.view.stv.core.TimeIndustryElement;
import com.telrovex.app.view.stv.tool.B2d;
import com.theartofdev.edmodo.cropper.CropImage;
import com.yalantis.ucrop.UCrop;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.BitmapCallback;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.jessyan.autosize.internal.CancelAdapt;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 标签编辑页面
 */
public class NewActivity extends BKBaseActivity implements View.OnClickListener, ClickAction, CancelAdapt, SppCallbackDefaults {
    public final String TAG = "NewActivity";
    /**
     * Holds the path that PhotoUtils.cropImageUri returns for request 10011. Being static, it
     * outlives this activity instance and is not cleared by doRecycle.
     */
    public static String picturepath = "";
    /**
     * Last scanned text, shared by request codes 9961, 9962, 9963, 9633 and 9634 in
     * onActivityResult. Each of those cases overwrites it before reading it, so no case depends on
     * an older value.
     */
    public static String sys;
    /**
     * One-shot hand-off from the launching screen. getIntentData copies it into background_image
     * and resets it to an empty string, so a later editor instance does not inherit the same
     * background.
     */
    public static String backgroundImage = "";
    /**
     * Excel rows as a JSON list of string lists. newLabel, the 2323 result and the
     * consumable-template refresh parse it with Gson into the label's excelDataSource, and
     * doRecycle empties it when the screen goes away.
     */
    public static String tExcelContent;
    /**
     * Element JSON set statically before launch. getIntentData moves it into content and puts back
     * the empty JSON array, so each template is consumed once. Extras with type 1 skip that move
     * and leave it untouched.
     */
    public static String templateData = "[]";
    /**
     * Request codes matched by cases 17 and 18 in onActivityResult.
     */
    public final int CAPTUREACTIVITY = 17;
    public final int LOGOACTIVITY = 18;
    public final String LOGOA_CODE = "LOGOACTIVITY";
    /**
     * Gate for the time-refresh loop. While false, refreshLabelView only schedules its next run
     * and touches no elements. onResume sets it and onPause clears it.
     */
    private boolean activityIsResumed = false;
    /**
     * Handler bound to refreshThread's looper. initWorkHandler creates it only after the thread
     * has been started, because HandlerThread.getLooper returns null for a thread that is not
     * running.
     */
    private Handler workHandler;
    /**
     * 定时刷新时间元素的线程
     */
    private HandlerThread refreshThread = new HandlerThread("refreshThread");
    /**
     * First-focus latch. onWindowFocusChanged builds the label and checks for a consumable
     * template only while this is 1, then increments it so later focus changes skip that work.
     */
    private int load = 1;
    public DrawArea _drawArea;
    public InitView _initView;
    //左边控件按钮
    public ImageButton ceshi;
    public AlignIndustryAttribute alignAttribute;
    public MirrorImageIndustryAttribute mirrorImageIndustryAttribute;
    public LinearLayout layoutAlignAttribute;
    public LinearLayoutCompat layoutMirrorImage;
    public ViewAttributes _viewAttributes;
    public Button multselect;
    public RelativeLayout jiantou;
    public View layout;
    public LinearLayout mTextlay;
    public LinearLayout mBitmaplay;
    public LinearLayout mQrlay;
    public LinearLayout mOneCodelay;
    public LinearLayout mLinelay;
    public LinearLayout mRectLay;
    public LinearLayout mlogoLay;
    public LinearLayout time_layout;
    public LinearLayout mFromlay;
    public TextView tvProportion;
    public TextView mXText;
    public TextView mXLine;
    public TextView mXRecy;
    public TextView mXTime;
    public TextView mYText;
    public TextView mYLine;
    public TextView mYRecy;
    public TextView mYTime;
    public TextView widthText;
    public TextView widthTime;
    public TextView widthRecy;
    public TextView widthLine;
    public TextView heightText;
    public TextView heightTime;
    public TextView heightLine;
    public TextView heightRecy;
    public int timedeviation = 0;
    /**
     * Whether the left operation panel (lin2) is visible. The ceshi button flips it and swaps the
     * open and close icons to match.
     */
    public boolean isKaiGuan = true;
    /**
     * Defaults used until getIntentData reads the extras. update(), update2() and resetScaleStatus
     * copy the width and height back into the label, so these fields are the reference size
     * whenever scaling has changed the label.
     */
    public String templateNameString="空白标签", typeName;
    public int templateWidthInt=70, templateHeightInt=50;
    /**
     * Print direction, page type, cable-label flag and tail settings. newLabel, the 2323 result
     * and consumable templates copy them into the label, and addTemplate sends the cable and tail
     * values straight from these fields.
     */
    private int printDirectInt=0, pageTypeInt=2,isCableLabelInt=0,
            tailDirectionInt=1;
    private double tailLengthDouble=0.0;
    /**
     * Model array from the intent. isSeries is built from its first item, and addTemplate sends
     * only that first item, so the extra must hold at least one value.
     */
    public int[] arrayModel=new int[]{};
    public String isSeries="";
    /**
     * Template id from the intent. When it is non-empty, newLabel treats content as saved
     * elements, assigns this id as LabelId and checks the fonts the elements use.
     */
    private String series,lid="";
    public int mirrorLabelType;
    /**
     * Server folder sent with the saved template. getIntentData falls back to "0" when the extra
     * is missing or empty.
     */
    public String folderId = "0";
    /**
     * Element JSON taken from templateData. It is parsed only when lid is set, and an empty
     * template stays as the empty JSON array.
     */
    private String content = "[]";
    /**
     * Background source for the label. A value ending in .png or .jpg is fetched with
     * downloadBackground; anything else is decoded as base64. On save, the base64 form is uploaded
     * first by uploadBackground.
     */
    private String background_image = "";
    /**
     * Chooses the save dialog's second button. With 0 it reads save-as and saves a copy; any other
     * value, including the default -1, makes it a cancel button whose callback returns at once.
     */
    private int actionType;
    /**
     * isMultiple keeps the label's multi-select flag across a trip to PrintActivity, and the 9876
     * result restores it from here.
     */
    public int scalingRatioIndex = 3, isMultiple;
    /**
     * Set to 0 by addImageElement. The camera and crop results treat 0 as a picture element and 1
     * as a logo upload; the default -1 matches neither case.
     */
    public int imageOption = -1;//图片添加方式
    /**
     * Last answer from DrawArea.getIsSerialElement, refreshed each time the serial-number button
     * is pressed.
     */
    public boolean isSerialElement;
    /**
     * True while missing fonts are being fetched. It keeps jumpToPrintActivity from opening the
     * print screen until the last font is saved, the offer is declined or the download is
     * cancelled.
     */
    private boolean isDownloadFont = false;
    /**
     * Cleared when the user declines a consumable template, which stops the 2323 result from
     * offering one again. It is set back to true when a template is used.
     */
    private boolean isCheckConsumableTemplateAgain = true;
    /**
     * Pages of the logo dialog, stored by addLogoElement. addLogo refreshes the first one after an
     * upload, so that dialog must have been opened first.
     */
    ArrayList<Fragment> fragments;
    private double offsetX;
    private double offsetY;
    private String consumableIdentification;
    private int rfidMode, rfidDataMode;
    private String rfidContent;
    private long rfidDataStep;
    private String tExcelName; // excel表的文件名
    private int rfidDataSourceColIndex;
    private int excelSourceRowIndex;
    /**
     * Page shown first in the Excel navigation text after an import. It is row 1 because row 0 of
     * the data holds the column names.
     */
    String excelIndex = "1";
    /**
     * Fonts found on disk, and fonts the server can supply that are not saved yet.
     * showMissingFontDialog rebuilds both; missingFontList sizes the download dialog and drives
     * the progress in onGetResult.
     */
    private List<Font> localFonts;
    private List<Font> missingFontList;
    private CancelConfirmDialog showConfirmDialog;
    private MissingFontDialog missingFontDownloadDialog;
    private List<FolderListResponse> folderList;
    private List<Element> elements = new ArrayList<>();// 对象列表
    /**
     * Intent flag. When true, the label goes straight to PrintActivity once the font check has
     * finished.
     */
    private boolean isShowPrintPage;
    private ActivityNewBinding binding;
    private String printDestiny;
    private String printSpeed;
    private ElementViewAdapter elementViewAdapter;
    /**
     * File name for the camera or crop output. It is set to the current milliseconds plus .png
     * just before the gallery or camera opens, and startCrop writes into the cache directory under
     * this name.
     */
    private String destinationFileName;
    private String imageContent;
    /**
     * Created with the activity on the main thread, so runnables posted from network callbacks and
     * from SetLabelHeight's worker thread do their view work there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_new;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The binding is bound and EventBus registered before the intent is read; doRecycle undoes
        // the registration. The mirror button's visibility depends on mirrorLabelType, so it can
        // only be decided after getIntentData.
        binding = ActivityNewBinding.bind(findViewById(R.id.home_new));
        EventBus.getDefault().register(this);
        getIntentData(getIntent());
        // A label that already has a mirror layout hides the mirror button. The 2323 result
        // decides this again when the attributes change.
        if (mirrorLabelType != 0) {
            binding.btnMirror.setVisibility(View.GONE);
        }
        layoutAlignAttribute = findViewById(R.id.layoutAlignAttribute);
        layoutMirrorImage = findViewById(R.id.layoutMirrorImageAttribute);
        alignAttribute = new AlignIndustryAttribute(this, layoutAlignAttribute);
        mirrorImageIndustryAttribute = new MirrorImageIndustryAttribute(this, layoutMirrorImage);
        showElementSelect();
        // Back arrow. The undo list gets one baseline record when the label is loaded, so more
        // than one record means there are edits and a save prompt appears. Index 1 saves and
        // closes, index 2 closes without saving, and index 0 keeps the screen open.
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DrawArea.revokeList != null && DrawArea.revokeList.size() > 1) {
                    new SaveTemplateDialog(NewActivity.this, getString(R.string.attention), getString(R.string.is_logged_out_after_saving), getString(R.string.tabelTile3), getString(R.string.not_save), getString(R.string.cancel), new SaveTemplateDialog.ButtonClickListener() {
                        @Override
                        public void onClickListener(int index) {
                            switch (index) {
                                case 0:
                                    break;
                                case 1:
                                    saveTemplate(true, true);
                                    break;
                                case 2:
                                    ActivityStack.getManager().finishActivity(NewActivity.this);
                                    break;
                            }
                        }
                    });
                } else {
                    ActivityStack.getManager().finishActivity(NewActivity.this);
                }
            }
        });
        new DecimalFormat("0");
        _initView = new InitView(this);
        _drawArea = new DrawArea(this);
        _viewAttributes = new ViewAttributes(this);
        // The temporary font name and path start from the last used font, so new text begins with
        // that font.
        PrinterPreferences.setTemporaryFontName(PrinterPreferences.getFontUsedName());
        PrinterPreferences.setTemporaryFontPuth(PrinterPreferences.getFontUsedPuth());
        RecentFontsManager.initialize(this);

        // Starts the once-a-second time-element refresh; it keeps running until doRecycle stops
        // the thread.
        startRefreshThread();
    }

    @Override
    protected void initListener() {
        // Toolbar and element-operation buttons go to onClickElementOperationMenu. The second
        // group below holds ids that onClick's switch handles.
        View.OnClickListener clickListener2 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickElementOperationMenu(v);
            }
        };
        setOnClickListener(clickListener2, binding.titleLayout.topivRevoke,
                binding.titleLayout.topivRedo,
                //缩放比例
                binding.titleLayout.tvProportion,
                //清空
                binding.titleLayout.clearAll,
                //全选
                binding.titleLayout.selectAll,
                //上移
                binding.imgLayerUp,
                //下移
                binding.imgLayerDown,
                //删除
                binding.btnDelete,
                //镜像
                binding.btnMirror,
                //属性
                binding.tab2,
                //旋转
                binding.tvRotate,
                //复制
                binding.tvCopy,
                //对齐
                binding.tab4,
                //锁定
                binding.topivLock,
                binding.topivMultselect);

        setOnClickListener(binding.titleLayout.ivLabelSetting,
                binding.ceshi,
                binding.layoutLabelViewContainer,
                binding.hvScrollView,
                binding.pageFram,
                binding.pageFramParent,
                binding.tvSave,
                binding.topivPrint,
                binding.ivBegin,
                binding.previous,
                binding.tvDatapages,
                binding.next,
                binding.ivShadowe,
                binding.constructionTemplate);
        // The construction-template button stays hidden even though it has a click handler.
        binding.constructionTemplate.setVisibility(View.GONE);

    }

    @Override
    protected void initData() {
        ArrayList<View> views = new ArrayList<View>();
        LayoutInflater inflater = getLayoutInflater();
        // Both menu pages are inflated without a parent so the ViewPager adapter can attach them
        // itself.
        ViewGroup v1 = (ViewGroup) inflater.inflate(R.layout.layout_menu_page_one2, null, false);
        ViewGroup v2 = (ViewGroup) inflater.inflate(R.layout.layout_menu_page_two2, null, false);

        // One slot for each child of both pages, filled in page order. For example, 6 and 5
        // children give 11 slots, with indexes 0 to 5 from page one and 6 to 10 from page two.
        View[] childs = new View[v1.getChildCount() + v2.getChildCount()];
        int indexs = 0;
        for (int j = 0; j < v1.getChildCount(); j++) {
            childs[indexs] = v1.getChildAt(j);
            ++indexs;
        }
        for (int j = 0; j < v2.getChildCount(); j++) {
            childs[indexs] = v2.getChildAt(j);
            ++indexs;
        }

        // A single listener covers every button on both pages and passes the view to
        // onClickElementMenu, which picks the action by view id.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickElementMenu(v);
            }
        }, childs);

        // The pages go to ElementViewAdapter in order, and the indicator follows the same
        // ViewPager.
        views.add(v1);
        views.add(v2);
        elementViewAdapter = new ElementViewAdapter(views);
        binding.vpElement.setAdapter(elementViewAdapter);
        binding.indicator.setViewPager(binding.vpElement);
    }

    /**
     * Copies intent extras into fields. It runs at start and again for the 2323 result. Extras
     * with type 1 (setTagAttribute sends this) skip lid, template content and print density/speed,
     * so the label being edited is not reloaded from them.
     */
    private void getIntentData(Intent data) {
        if (data.getIntExtra("type", 0) == 1) {

        } else {
            lid = data.getStringExtra("lid");
            // Consumes the static hand-off: content takes the JSON, and templateData goes back to
            // the empty array.
            content = templateData;
            templateData = "[]";

            printDestiny = data.getStringExtra("printDestiny");
            printSpeed = data.getStringExtra("printSpeed");

        }
        folderId = data.getStringExtra("folderId");
        if (TextUtils.isEmpty(folderId)) {
            folderId = "0";
        }
        typeName = data.getStringExtra("typeName");
        templateNameString = data.getStringExtra("templateNameString");
        templateWidthInt = data.getIntExtra("templateWidthInt", 70);
        templateHeightInt = data.getIntExtra("templateHeightInt", 50);
        // The first array item becomes the isSeries string; for example {2, 5} gives "2".
        arrayModel = data.getIntArrayExtra("arrayModel");
        isSeries = arrayModel[0] + "";
        series = data.getStringExtra("series");
        printDirectInt = data.getIntExtra("printDirectInt", 0);
        pageTypeInt = data.getIntExtra("pageTypeInt", 2);

        isCableLabelInt = data.getIntExtra("isCableLabelInt", 0);
        tailDirectionInt = data.getIntExtra("tailDirectionInt", 1);
        tailLengthDouble = data.getDoubleExtra("tailLengthDouble", 0);
        mirrorLabelType = data.getIntExtra("mirrorLabelType", 0);

        // The static background value is taken once and then cleared.
        background_image = TextUtils.isEmpty(backgroundImage) ? "" : backgroundImage;
        backgroundImage = "";

        consumableIdentification = data.getStringExtra("consumableIdentification");
        rfidMode = data.getIntExtra("isRFID", 0);
        rfidDataMode = data.getIntExtra("dataSource", 0);
        rfidContent = data.getStringExtra("rfidContent");
        rfidDataStep = data.getLongExtra("diBian", 0L);
        tExcelName = data.getStringExtra("tExcelName");
        // A column or row index of -1 means no Excel column is bound. The offline save and
        // addTemplate read the header cell only when the column index is 0 or more and inside the
        // header row.
        rfidDataSourceColIndex = data.getIntExtra("excelSourceColIndex", -1);
        excelSourceRowIndex = data.getIntExtra("excelSourceRowIndex", -1);
        // The offsets may be put into the intent as either float or double, so the stored value
        // is read as a number of either type.
        Bundle extras = data.getExtras();
        Object rawOffsetX = extras == null ? null : extras.get("offsetX");
        Object rawOffsetY = extras == null ? null : extras.get("offsetY");
        offsetX = rawOffsetX instanceof Number ? ((Number) rawOffsetX).doubleValue() : 0;
        offsetY = rawOffsetY instanceof Number ? ((Number) rawOffsetY).doubleValue() : 0;
        // The print-page flag defaults to false and actionType to -1 when the extras are absent.
        isShowPrintPage = data.getBooleanExtra("isShowPrintPage", false);
        actionType = data.getIntExtra("actionType", -1);
    }

    /**
     * Sums the width of each character measured on its own, so spacing between character pairs is
     * not counted. A null paint or empty text gives 0; "ab" gives measureText("a") plus
     * measureText("b").
     */
    public float getContentWhidth(Paint paint, String text) {
        if (paint == null || TextUtils.isEmpty(text)) {
            return 0;
        }
        float width = 0;
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            char h = chars[i];
            width += paint.measureText(String.valueOf(h));

        }
        return width;
    }


    /**
     * 获取布局控件
     */
    public ActivityNewBinding getBinding() {
        return binding;
    }

    public ActivityNewBinding getNewActivityBinding() {
        return binding;
    }

    /**
     * 导入模板
     */
    private void newLabel(boolean isrefresh) {
        // Builds a fresh Label from the fields getIntentData set, then has DrawArea create its
        // view. After that it adds the background, the Excel rows and, for a saved template, its
        // elements. It ends by clearing undo/redo and recording one baseline state, which the back
        // handlers compare against.
        Label mNewLabel = new Label(templateNameString, templateWidthInt, templateHeightInt);
        mNewLabel.consumableIdentification = consumableIdentification;

        mNewLabel.offsetX = offsetX;
        mNewLabel.offsetY = offsetY;


        mNewLabel.printInfo.PrintDirect = printDirectInt;
        mNewLabel.printInfo.PageType = pageTypeInt;
        mNewLabel.mirrorLabelType = mirrorLabelType;
        // Density and speed come from intent strings. Null or non-numeric text falls back to 6 and
        // 3; for example "8" gives 8 and null gives 6.
        mNewLabel.printInfo.PrintDestiny = !isInteger(printDestiny) ? 6 : Integer.valueOf(printDestiny);
        mNewLabel.printInfo.PrintSpeed = !isInteger(printSpeed) ? 3 : Integer.valueOf(printSpeed);
        mNewLabel.printInfo.arrayModel = arrayModel;
        mNewLabel.printInfo.series = series;
        mNewLabel.isCableLabelInt = isCableLabelInt;
        mNewLabel.tailDirectionInt = tailDirectionInt;
        mNewLabel.tailLengthDouble = tailLengthDouble;
        mNewLabel.rfidMode = rfidMode;
        mNewLabel.rfidDataMode = rfidDataMode;
        mNewLabel.rfidContent = rfidContent;
        mNewLabel.rfidDataStep = rfidDataStep;
        mNewLabel.rfidDataSourceColIndex = rfidDataSourceColIndex;
        mNewLabel.templateVersion = getIntent().getStringExtra("templateVersion");
        Logger2.i("templateVersion:" + mNewLabel.templateVersion);

        // The size and consumable-id strip is updated before the label view is created.
        updateShowTemplateInfo(mNewLabel);
        _drawArea.createLabelView(mNewLabel);
        //设置背景图片
        DrawArea.labelView.getLabel().backGroundImageUrl = background_image;
        if (!TextUtils.isEmpty(background_image)) {
            if (background_image.toLowerCase().endsWith(".png") || background_image.toLowerCase().endsWith(".jpg")) {//png、jpg为网络图片，需下载
                downloadBackground();
            } else {
                // Any value that does not end in .png or .jpg is decoded as base64 right away,
                // with no network request.
                DrawArea.labelView.currentLabelImage = BitmapUtils2.base64ToBitmap(background_image);
                DrawArea.labelView.getLabel().backGroundImageUrl = background_image;
            }
        }
        // Excel rows parsed from the static JSON replace the label's list in place, so every
        // holder of that list object sees the new rows.
        if (!TextUtils.isEmpty(tExcelContent)) {
            List<List<String>> excelDataSource = gson.fromJson(tExcelContent, new TypeToken<List<List<String>>>() {
            }.getType());
            DrawArea.labelView.getLabel().excelDataSource.clear();
            DrawArea.labelView.getLabel().excelDataSource.addAll(excelDataSource);
        }

        DrawArea.labelView.excelFileName = tExcelName;
        // An Excel file opened from another app (put in the intent by MainActivity.getPassingData)
        // fills the new label's rows.
        setexcel(DrawArea.labelView.getLabel().excelDataSource);
        // Undo and redo start empty for the new label. The single addRecord at the end becomes the
        // baseline, so a revokeList size of 1 means no edits yet.
        if (DrawArea.redoList != null) {
            DrawArea.redoList.clear();
        }
        if (DrawArea.revokeList != null) {
            DrawArea.revokeList.clear();
        }
        // A non-empty lid means a saved template. Its elements are parsed from content, and every
        // font they use is collected into a set, including the per-cell fonts of tables, so
        // duplicates count once.
        if (!TextUtils.isEmpty(lid)) {
            mNewLabel.LabelId = lid;
            elements = Util.convertJson2Elements(this, mNewLabel, content);
            mNewLabel.elements = elements;
            _drawArea.DoesIncludeExcel();
            Set<String> elementFamilyNameSet = new HashSet<>();
            for (Element element : mNewLabel.elements) {
                if (element instanceof TableIndustryElement) {
                    TableIndustryElement tableElement = (TableIndustryElement) element;
                    Collection<String> textFontNameList = tableElement.textFontName.values();
                    elementFamilyNameSet.addAll(textFontNameList);
                }
                String familyName = element.familyName;
                if (familyName != null && familyName != "") {
                    elementFamilyNameSet.add(familyName);
                }
            }
            // When no element names a font, printing opens straight away, the baseline is recorded
            // and the method returns early, so addRecord is not called twice.
            if (elementFamilyNameSet.size() == 0) {
                jumpToPrintActivity();
                DrawArea.labelView.addRecord();
                return;
            }
            // Otherwise the font check may download fonts before printing. Either way the method
            // falls through to the shared addRecord below.
            showMissingFontDialog(elementFamilyNameSet);
            String log = "newLabel's element.familyName's Set: " + elementFamilyNameSet;
        }
        DrawArea.labelView.addRecord();
    }

    /**
     * 下载规格模板等前增加缺失字体弹窗
     *
     * @param elementFamilyNameSet 模板中用到的字体名
     */
    private void showMissingFontDialog(Set<String> elementFamilyNameSet) {
        // Empty names are dropped first. A set that is then empty, or holds only the localized
        // default font, needs no download; for example {"", default} becomes {default} and goes
        // straight to jumpToPrintActivity.
        elementFamilyNameSet.remove("");
        if (elementFamilyNameSet.isEmpty() || (elementFamilyNameSet.size() == 1 && elementFamilyNameSet.contains(getString(R.string.default_font)))) {
            jumpToPrintActivity();
            return;
        }
        String log = "showMissingFontDialog: " + elementFamilyNameSet;
        // Names without a local file are looked up on the server. localFonts is loaded again here
        // because the request callback compares the server results against it.
        ArrayList<String> missingFonts = getMissingFonts(elementFamilyNameSet, FontDownloader.loadAllFont(getActivity()));
        if (missingFonts.isEmpty()) {
            jumpToPrintActivity();
            return;
        }
        localFonts = FontDownloader.loadAllFont(this);
        missingFontList = new ArrayList<>();
        // The lambda passes the server result to promptFontDownload, which decides only by the
        // size of missingFontList. A failed request leaves the list empty and so leads to
        // printing.
        requestMissingFontData(missingFonts, hasAvailableFonts -> promptFontDownload(hasAvailableFonts));
    }

    private void promptFontDownload(boolean hasAvailableFonts) {
        // With nothing to download, printing opens. Otherwise a confirm dialog states how many
        // fonts are missing, for example 3 followed by the localized missing-font text.
        if (missingFontList.size() == 0) {
            jumpToPrintActivity();
        } else {
            // Raised before the dialog so jumpToPrintActivity stays blocked while the user
            // decides. Declining or cancelling lowers it again.
            isDownloadFont = true;
            showConfirmDialog = new CancelConfirmDialog(this, "", getString(R.string.font_download), missingFontList.size() + getString(R.string.font_is_missing_do_i_need_to_download_it), new CancelConfirmDialog.ConfirmOnlyListener() {
                @Override
                public void onClickCancelListener() {
                    isDownloadFont = false;
                    jumpToPrintActivity();
                }

                @Override
                public void onClickListener() {
                    missingFontDownloadDialog = new MissingFontDialog(getActivity(), getString(R.string.font_downloading), missingFontList.size());
                    // Cancelling the download dialog stops every request tagged with a font name,
                    // marks each font as paused, reloads typefaces from what is already on disk,
                    // and then opens printing if the intent asked for it.
                    missingFontDownloadDialog.setOnCancelListener(() -> cancelMissingFontDownload());
                    downloadMissingFonts();
                }

                private void cancelMissingFontDownload() {
                    for (Font font : missingFontList) {
                        OkHttpUtils.getInstance().cancelTag(font.getName());
                        FontDownloader.setFontDownloadPauseOnDialog(font);
                    }
                    isDownloadFont = false;
                    updateFontsAndRefreshLabel();
                    jumpToPrintActivity();
                }
            });

        }
    }

    /**
     * Starts one download per missing font. Progress arrives as EventBus code 7 messages, which
     * onGetResult turns into the dialog's percentage.
     */
    private void downloadMissingFonts() {
        for (Font font : missingFontList) {
            FontDownloader.downloadFontSingleFont(font);
        }
    }

    /**
     * Rebuilds each element's Typeface from its family name after fonts were downloaded or a
     * download was cancelled, then redraws. Table cells are keyed "row,col" with 1-based indexes,
     * so a 2x3 table visits "1,1" through "2,3".
     */
    public void updateFontsAndRefreshLabel() {
        for (Element element : DrawArea.labelView.getLabel().elements) {
            element.typeface = FontDownloader.createTypeface(element.familyName);
            // table update
            if (element instanceof TableIndustryElement) {
                TableIndustryElement e = (TableIndustryElement) element;
                for (int m = 1; m < e.rowcount + 1; m++) {
                    for (int k = 1; k < e.cellcount + 1; k++) {
                        String mk = m + "," + k;
                        Typeface tf = FontDownloader.createTypeface(e.textFontName.get(mk));
                        e.textFont.put(mk, tf);
                    }
                }
            }
        }
        _drawArea.refreshLabelView(DrawArea.labelView.getLabel());
    }


    /**
     * 找到本地没有的字体
     *
     * @param elementFamilyNameSet 当前模板用到的字体
     * @return 本地未下载的字体名字
     */
    private ArrayList<String> getMissingFonts(Set<String> elementFamilyNameSet, List<Font> localFonts) {
        // Only fonts whose file exists count as local, and the localized names of the default font
        // are never reported missing. For {"A", "B"} with only A on disk the result is [B].
        Set<String> localFontsName = new HashSet<>();
        // 取出已经有的字体名
        for (Font font : localFonts) {
            if (font.isExists()) {
                localFontsName.add(font.getName());
            }
        }
        // 记录缺失字体
        ArrayList<String> missingFonts = new ArrayList<>();
        for (String fontName : elementFamilyNameSet) {
            if (!localFontsName.contains(fontName) && !fontName.trim().equals("Default font") && !fontName.trim().equals("기본 글꼴") && !fontName.trim().equals("默认字体") && !fontName.trim().equals("Шрифт по умолчанию")) {
                missingFonts.add(fontName);
            }
        }
        return missingFonts;
    }

    /**
     * Reports whether the server font lookup went through: true for any successful reply, even one
     * that lists no fonts, and false for an error code or a failed request.
     */
    public interface FontAvailabilityCallback {
        void onAvailableFontsChecked(boolean hasAvailableFonts);
    }

    /**
     * Joins the names with commas, so [A, B] becomes "A,B", and asks the server for their download
     * data. The cache key includes the current language.
     */
    private void requestMissingFontData(ArrayList<String> missingFonts, FontAvailabilityCallback callback) {
        StringBuilder missingFontsString = new StringBuilder();
        for (int i = 0; i < missingFonts.size(); i++) {
            missingFontsString.append(missingFonts.get(i));
            if (i < missingFonts.size() - 1) {
                missingFontsString.append(",");
            }
        }
        String missingFontsStringStr = missingFontsString.toString();

        HashMap<String, String> param = new HashMap<>();
        param.put("method", "font.name.get");
        param.put("tNames", missingFontsStringStr);
        String key = "fontface.get_" + PrinterPreferences.getLanguage();
        ApiClient.post(getActivity(), true, false, key, param, "", new ResponseCallback<List<FontfaceGet.DataBean>>() {
            @Override
            public void callBackWhenSuccess(SimpleResponse<List<FontfaceGet.DataBean>> response) {
                if (response.isSuccess()) {
                    if (response.getData() != null && !response.getData().isEmpty()) {
                        // Each returned font is added to missingFontList unless a local entry with
                        // the same name already has its file. A matching local entry also supplies
                        // its saved content length and the preview image URLs.
                        for (FontfaceGet.DataBean bean : response.getData()) {
                            Font fontBean = new Font(bean.getFontface_name(), bean.getFontface_url(), bean.getAfter_picture_url());
                            boolean hasLocalFile = false;
                            for (Font localFont : localFonts) {
                                if (localFont.getName().equals(fontBean.getName())) {
                                    fontBean.setContentLength(localFont.getContentLength());
                                    fontBean.setFront_picture_url(bean.getFront_picture_url());
                                    fontBean.setAfter_picture_url(bean.getAfter_picture_url());
                                    hasLocalFile = localFont.isExists();
                                    break;
                                }
                            }
                            if (!hasLocalFile) {
                                missingFontList.add(fontBean);
                            }
                        }
                    }
                    callback.onAvailableFontsChecked(true);
                } else {
                    ErrorCodeToaster.show(getActivity(), response.getCode(), response.getDesc());
                    callback.onAvailableFontsChecked(false);
                }
            }

            @Override
            public void callBackWhenFail(String errorMessage) {
                TubeToast.show(errorMessage);
                callback.onAvailableFontsChecked(false);
            }
        });
    }

    /**
     * Opens PrintActivity only when the intent asked for it and no font download is running.
     * Selection is cleared and the view redrawn before cloning, so the static copy handed to
     * PrintActivity has no selected elements; the result returns as 9876.
     */
    private void jumpToPrintActivity() {
        if (isShowPrintPage && !isDownloadFont) {
            DrawArea.labelView.cancelAllElementSelected();
            DrawArea.labelView.invalidate();
            try {
                PrintActivity.printLabelInfo = DrawArea.labelView.getLabel().clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            startActivityForResult(new Intent(getActivity(), PrintActivity.class), 9876);
        }
    }

    /**
     * 顶部按钮点击事件
     */
    public void setInitControl() {
        // Wires the top buttons to this activity's onClick switch, which handles the print id;
        // redo, undo and zoom ids are handled by onClickElementOperationMenu instead.
        multselect = (Button) findViewById(R.id.topiv_multselect);
        TextView rigthprint = (TextView) findViewById(R.id.topiv_print);
        multselect.setOnClickListener(this);
        rigthprint.setOnClickListener(this);
        ImageView redo = (ImageView) findViewById(R.id.topiv_redo);//恢复
        ImageView revoke = (ImageView) findViewById(R.id.topiv_revoke);//撤销
        redo.setOnClickListener(this);
        revoke.setOnClickListener(this);
        tvProportion.setOnClickListener(this);
    }

    /**
     * 延时更新画布
     */
    public void update2() {
        // Same as update, but it runs 100 ms later on a Handler bound to the calling thread and
        // also restores mirrorLabelType.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                DrawArea.labelView.getLabel().Width = templateWidthInt;
                DrawArea.labelView.getLabel().Height = templateHeightInt;
                DrawArea.labelView.getLabel().mirrorLabelType = mirrorLabelType;
                DrawArea.labelView.getLabel().printInfo.arrayModel = arrayModel;
                _drawArea.refreshLabelView(DrawArea.labelView.getLabel());
            }
        }, 100);
    }

    public void update() {
        //初始化画布
        DrawArea.labelView.getLabel().Width = templateWidthInt;
        DrawArea.labelView.getLabel().Height = templateHeightInt;
        DrawArea.labelView.getLabel().printInfo.arrayModel = arrayModel;
        _drawArea.refreshLabelView(DrawArea.labelView.getLabel());
    }

    @Override
    public void onClick(View view) {
        BasePopupView basePopupView;
        switch (view.getId()) {
            //完成按钮
            case R.id.cancel:
                if (DrawArea.labelView != null) {
                    showElementSelect();
                } else {
                    ActivityStack.getManager().finishActivity(this);
                }
                break;
            //打开操作属性设置页面
            case R.id.ceshi: {
                if (NewActivity.this.isKaiGuan) {
                    binding.lin2.setVisibility(View.GONE);
                    binding.ceshi.setBackground(getResources().getDrawable(R.mipmap.icon_menu_open));
                    isKaiGuan = false;
                } else {

                    binding.lin2.setVisibility(View.VISIBLE);
                    binding.ceshi.setBackground(getResources().getDrawable(R.mipmap.icon_menu_close));
                    isKaiGuan = true;
                }
                break;
            }
            // Taps on the empty area around the label clear the selection and show the element
            // menu; in multi-select mode munSelectView runs afterwards.
            case R.id.page_fram:
            case R.id.page_fram_parent:
            case R.id.hvScrollView:
            case R.id.layoutLabelViewContainer:
                _drawArea.cancelElSelectedAndShowMenu();
                if (DrawArea.labelView.getLabel().isMunSelect == 1) {
                    _drawArea.munSelectView();
                }
                DrawArea.labelView.invalidate();
                break;
            case R.id.iv_label_setting:
                setTagAttribute();
                break;
            case R.id.tv_datapages: {
                handlePageInput();
                break;
            }
            // Excel or serial navigation: previous and next step one row or number, while begin
            // and end jump to the first or last one.
            case R.id.previous:
                handlePageNumber(true);
                break;
            case R.id.next:
                handlePageNumber(false);
                break;
            case R.id.iv_begin:
                handlePageJump(true);
                break;
            case R.id.iv_shadowe:
                handlePageJump(false);
                break;
            case R.id.construction_template:
                // The dialog is built from the label's current elements and destroyed when it is
                // dismissed.
                ConstructionTemplateDialog dialog = new ConstructionTemplateDialog(getActivity(), DrawArea.labelView.getLabel().elements);
                basePopupView = new XPopup.Builder(getActivity())
                        .enableDrag(false)
                        .autoFocusEditText(false)
                        .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                        .asCustom(dialog);
                basePopupView.show();
                break;
            case R.id.topiv_print://打印
                // Repeated taps are dropped by FastClickUtils.
                if (FastClickUtils.isFastClick(view)) return;

                try {
                    // The scale goes back to 1.0 and update() restores the stored size, so
                    // PrintActivity gets a clone of the unscaled label. The multi-select flag is
                    // saved so the 9876 result can restore it; any exception is only logged.
                    _drawArea.scalingRatio=1.0f;
                    DrawArea.labelView.cancelAllElementSelected();
                    DrawArea.labelView.invalidate();
                    update();
                    DecimalFormat df = new DecimalFormat("0");//格式化设置
                    PrintActivity.printLabelInfo = DrawArea.labelView.getLabel().clone();
                    isMultiple = DrawArea.labelView.getLabel().isMunSelect;
                    startActivityForResult(new Intent(NewActivity.this, PrintActivity.class), 9876);
                } catch (Exception e) {
                    Logger2.e(TAG, "e:" + e);
                }
                break;
            case R.id.tv_save: {
                // Selection and zoom are cleared first. Logged-in users (both user id and session
                // id set) get the folder dialog, and everyone else gets the input dialog.
                DrawArea.labelView.cancelAllElementSelected();
                if (_drawArea.scalingRatio != 1.0f) {
                    resetScaleStatus();
                }
                // With actionType 0 the second button saves a copy (isUpdate false). Otherwise it
                // is a cancel button and its callback returns at once.
                String finalCancelText = getString(actionType == 0 ? R.string.save_as : R.string.cancel);// 0=保存为；其他=取消
                String sureText = getString(R.string.tabelTile3);// 保存
                if (DrawArea.labelView.getLabel() != null) {
                    // 有用户信息
                    if (!TextUtils.isEmpty(PrinterPreferences.getUserId()) && !TextUtils.isEmpty(PrinterPreferences.getSessionId())) {
                        SelectFolderDialog selectFolderDialog = new SelectFolderDialog(this, finalCancelText, sureText, new SelectFolderDialog.ConfirmListener() {
                            @Override
                            public void onInputDialogComfirm(String contentName) {
                                // 保存
                                if (!TextUtils.isEmpty(contentName)) {
                                    // The confirm button updates the current template. An empty
                                    // name becomes the localized unnamed-template text, and the
                                    // label takes that name after saveTemplate is called.
                                    saveTemplate(true, false, contentName);
                                    DrawArea.labelView.getLabel().LabelName = contentName;
                                } else {
                                    saveTemplate(true, false, getString(R.string.unnamed_template));
                                    DrawArea.labelView.getLabel().LabelName = getString(R.string.unnamed_template);
                                }
                            }
                        }, new SelectFolderDialog.CancelListener() {
                            @Override
                            public void onInputDialogCancel(String contentName) {
                                if (getString(R.string.cancel).equals(finalCancelText)) {
                                    return;
                                }

                                // 另存为
                                if (!TextUtils.isEmpty(contentName)) {
                                    saveTemplate(false, false, contentName);
                                } else {
                                    saveTemplate(false, false, getString(R.string.unnamed_template));
                                }
                            }
                        }, DrawArea.labelView.getLabel().LabelName);
                        basePopupView = new XPopup.Builder(this)
                                .enableDrag(false)
                                .autoFocusEditText(false)
                                .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                                .asCustom(selectFolderDialog);
                        basePopupView.show();
                    } else {
                        // Without a login, the input dialog behaves the same way: confirm updates
                        // the template, and the other button saves a copy unless it reads cancel.
                        new InputDialog(getActivity(), getString(R.string.tabelTile3) + getString(R.string.tabelTile2), null, -1, DrawArea.labelView.getLabel().LabelName, 20, new InputDialog.InputConfirmCallback() {
                            @Override
                            public void onInputDialogComfirm(String contentName) {
                                if (!TextUtils.isEmpty(contentName)) {
                                    saveTemplate(true, false, contentName);
                                    DrawArea.labelView.getLabel().LabelName = contentName;
                                } else {
                                    saveTemplate(true, false, getString(R.string.unnamed_template));
                                    DrawArea.labelView.getLabel().LabelName = getString(R.string.unnamed_template);
                                }
                            }
                        }, new InputDialog.InputCancelCallback() {
                            @Override
                            public void onInputDialogCancel(String contentName) {
                                if (getString(R.string.cancel).equals(finalCancelText)) {
                                    return;
                                }

                                // 另存为
                                if (!TextUtils.isEmpty(contentName)) {
                                    saveTemplate(false, false, contentName);
                                } else {
                                    saveTemplate(false, false, getString(R.string.unnamed_template));
                                }
                            }
                        }, null, finalCancelText, sureText);
                    }
                }
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The label is built on the first focus change, once the window has been laid out, and
        // then the consumable-template check runs; load keeps this to a single time.
        if (load == 1) {
            newLabel(true);
            checkAndUseConsumableTemplate();
            load++;
        }
        // For 200-line printers the label height is read from the printer again on every focus
        // change.
        if (PrinterHelper.Is200LineSeries()) {
            SetLabelHeight();
        }
    }

    /**
     * Reads the label height from the printer on a new thread, then applies it on the main thread
     * through handler. Zero or negative values are ignored. A positive value replaces
     * templateHeightInt, so later update() calls keep it.
     */
    public void SetLabelHeight() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                //获取标签高度
                int labelHeight =
                        BasePrinter.getCurrentPrinter().getLabelHeight();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (labelHeight > 0) {
                            templateHeightInt = labelHeight;
                            if (DrawArea.labelView != null) {
                                DrawArea.labelView.getLabel().labelHeight = labelHeight;
                            }
                            update();
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 重新刷新
        if (DrawArea.labelView != null) {
            DrawArea.labelView.invalidate();
            _drawArea.refreshLabelView(DrawArea.labelView.getLabel());
        }
        activityIsResumed = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        activityIsResumed = false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with edits opens the same save prompt as the back arrow and consumes the key.
        // Without edits the screen is finished and the key still goes on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {//表示按返回键 时的操作
            if (DrawArea.revokeList != null && DrawArea.revokeList.size() > 1) {
                new SaveTemplateDialog(this, getString(R.string.attention), getString(R.string.is_logged_out_after_saving), getString(R.string.tabelTile3), getString(R.string.not_save), getString(R.string.cancel), new SaveTemplateDialog.ButtonClickListener() {
                    @Override
                    public void onClickListener(int index) {
                        switch (index) {
                            case 0:
                                break;
                            case 1:
                                saveTemplate(true, true);
                                break;
                            case 2:
                                ActivityStack.getManager().finishActivity(NewActivity.this);
                                break;
                        }
                    }
                });
                return true;
            } else {
                ActivityStack.getManager().finishActivity(this);
            }
        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The 9876 block runs whatever the result code; every other case needs RESULT_OK. super is
        // called last.
        if (requestCode == 9876) {//打印页面返回
            // Restores the multi-select flag saved before printing (any nonzero value becomes 1),
            // clears the selection and redraws.
            if (isMultiple == 0) {
                DrawArea.labelView.getLabel().isMunSelect = 0;
            } else {
                DrawArea.labelView.getLabel().isMunSelect = 1;
            }
            _drawArea.cancelElSelectedAndShowMenu();
            DrawArea.labelView.invalidate();
            DrawArea.labelView.refreshImage();
        }
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Returning from TemplateAttributeActivity: the extras are read into the fields
                // again and copied onto the existing label without rebuilding its elements.
                case 2323:
                    getIntentData(data);
                    DrawArea.labelView.getLabel().LabelName = templateNameString;
                    DrawArea.labelView.getLabel().Width = templateWidthInt;
                    DrawArea.labelView.getLabel().Height = templateHeightInt;
                    DrawArea.labelView.getLabel().offsetX = offsetX;
                    DrawArea.labelView.getLabel().offsetY = offsetY;
                    DrawArea.labelView.getLabel().printInfo.PrintDirect = printDirectInt;
                    DrawArea.labelView.getLabel().printInfo.PageType = pageTypeInt;
                    DrawArea.labelView.getLabel().isCableLabelInt = isCableLabelInt;
                    DrawArea.labelView.getLabel().tailDirectionInt = tailDirectionInt;
                    DrawArea.labelView.getLabel().tailLengthDouble = tailLengthDouble;
                    DrawArea.labelView.getLabel().rfidMode = rfidMode;
                    DrawArea.labelView.getLabel().rfidDataMode = rfidDataMode;
                    DrawArea.labelView.getLabel().rfidContent = rfidContent;
                    DrawArea.labelView.getLabel().rfidDataStep = rfidDataStep;
                    DrawArea.labelView.getLabel().rfidDataSourceColIndex = rfidDataSourceColIndex;
                    DrawArea.labelView.getLabel().mirrorLabelType = mirrorLabelType;
                    DrawArea.labelView.getLabel().printInfo.arrayModel = arrayModel;
                    DrawArea.labelView.getLabel().printInfo.series = series;
                    // New Excel rows replace the list in place. If the file name differs from the
                    // one in use, the column and row bindings reset to -1 and the selected element
                    // is bound to the new file.
                    if (!TextUtils.isEmpty(tExcelContent)) {
                        List<List<String>> excelDataSource = gson.fromJson(tExcelContent, new TypeToken<List<List<String>>>() {
                        }.getType());
                        DrawArea.labelView.getLabel().excelDataSource.clear();
                        DrawArea.labelView.getLabel().excelDataSource.addAll(excelDataSource);
                        if (DrawArea.labelView.excelFileName != null && !DrawArea.labelView.excelFileName.equals(tExcelName)) {
                            rfidDataSourceColIndex = -1;
                            excelSourceRowIndex = -1;
                            addExcelUpdateUI(tExcelName);
                        }
                    }
                    DrawArea.labelView.excelFileName = tExcelName;
                    binding.btnMirror.setVisibility(DrawArea.labelView.getLabel().mirrorLabelType != 0 ? View.GONE : View.VISIBLE);
                    DrawArea.labelView.cancelAllElementSelected();
                    DrawArea.labelView.getLabel().consumableIdentification = consumableIdentification;
                    // Size and mirror values are applied again 100 ms later before redrawing. A
                    // consumable template is offered only when the label has no consumable id, the
                    // user has not declined one, and no such dialog is showing.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DrawArea.labelView.getLabel().Width = templateWidthInt;
                            DrawArea.labelView.getLabel().Height = templateHeightInt;
                            DrawArea.labelView.getLabel().mirrorLabelType = mirrorLabelType;
                            DrawArea.labelView.getLabel().printInfo.arrayModel = arrayModel;
                            updateShowTemplateInfo(DrawArea.labelView.getLabel());
                            _drawArea.refreshLabelView(DrawArea.labelView.getLabel());
                            if (TextUtils.isEmpty(DrawArea.labelView.getLabel().consumableIdentification) && isCheckConsumableTemplateAgain && (consumablesUsrDialog == null || !consumablesUsrDialog.isShow())) {
                                checkAndUseConsumableTemplate();
                            }
                        }
                    }, 100);
                    break;
                case 17:
                    // Scan result for request 17. The hint dialog lets the user pick text (1),
                    // barcode (2) or QR code (3), and the new element is centered on the page.
                    String figureresult = data.getExtras().getString("result");
                    BarcodeHintDialog zxingHintDialog = new BarcodeHintDialog();
                    zxingHintDialog.setContent(figureresult);//设置需要显示的内容
                    //设置监听
                    zxingHintDialog.setOnHintDialogListener(new BarcodeHintDialog.HintListener() {
                        @Override
                        public void generate(int what, View view) {
                            // A locked label takes no new elements.
                            if (DrawArea.labelView.getLabel().isLock == 1) {
                                return;
                            }
                            _drawArea.cancelElSelectedAndShowMenu();
                            if (DrawArea.labelView != null) {
                                DrawArea.labelView.addRecord();
                            }
                            Element element = null;
                            // Element sizes come from the shorter side of the label view. For
                            // 800x600 that is 600: text gets 150, barcode 75 and QR 600.
                            float bmWidth = Math.min(DrawArea.labelView.getWidth(), DrawArea.labelView.getHeight());
                            switch (what) {
                                case 1: {
                                    element = new TextIndustryElement(NewActivity.this, figureresult, DrawArea.labelView.getLabel(), bmWidth / 4.0f);
                                    _viewAttributes.textAttributes.bindElement(element);
                                    zxingHintDialog.dismiss();
                                }
                                break;
                                case 2: {
                                    // Digits alone use the first 1D constructor code, and other
                                    // text made only of letters, digits, space and + - / % $ .
                                    // uses the second. Anything else shows a toast and no element
                                    // is made.
                                    Pattern pattern = Pattern.compile("^[0-9]+$");
                                    Pattern barcode = Pattern.compile("^[A-Za-z0-9\\+\\-/\\%\\$\\. ]+$");
                                    Matcher matcher = pattern.matcher(zxingHintDialog.getContent());
                                    Matcher matchers = barcode.matcher(zxingHintDialog.getContent());
                                    if (matcher.matches()) {
                                        element = new Barcode1DIndustryElement(NewActivity.this, zxingHintDialog.getContent(), 3, DrawArea.labelView.getLabel(), bmWidth / 8.0f);
                                        element.setFontSize();
                                        _viewAttributes.b1DAttr.bindElement(element);
                                        zxingHintDialog.dismiss();
                                    } else if (!matchers.matches()) {
                                        TubeToast.show(getString(R.string.cannot_generate_one_dimensional_code));
                                    } else {
                                        element = new Barcode1DIndustryElement(NewActivity.this, zxingHintDialog.getContent(), 0, DrawArea.labelView.getLabel(), bmWidth / 8.0f);
                                        element.setFontSize();
                                        _viewAttributes.b1DAttr.bindElement(element);
                                        zxingHintDialog.dismiss();
                                    }
                                    break;
                                }
                                case 3: {
                                    element = new Barcode2DIndustryElement(NewActivity.this, figureresult, DrawArea.labelView.getLabel(), bmWidth);
                                    _viewAttributes.qrCodeAttr.bindElement(element);
                                    zxingHintDialog.dismiss();
                                    break;
                                }
                            }
                            // Centering uses left = (page width - element width) / 2; for example
                            // 600 and 200 give 200. The element is added unselected and recorded
                            // for undo.
                            if (element != null) {
                                int mPageWidth = _drawArea.mPageFa.getWidth();
                                int mPageHeight = _drawArea.mPageFa.getHeight();
                                element.left = (mPageWidth - element.width) / 2;
                                element.top = (mPageHeight - element.height) / 2;
                                element.scale = DrawArea.labelView.getLabel().scale;
                                element.init();
                                element.isselected = false;
                                DrawArea.labelView.getLabel().AddElement("", element);
                                DrawArea.labelView.addRecord();
                                DrawArea.labelView.invalidate();
                                DrawArea.labelView.refreshImage();
                            }
                        }
                    });
                    zxingHintDialog.show(getFragmentManager(), "ZxingHintDialog");
                    break;
                case 18://选择的logo
                    // Nothing is downloaded while offline, and the logo path is resolved against
                    // ApiClient.fileUrl.
                    String logoPath = data.getStringExtra("LOGO_IMAG");
                    if (!ApiClient.isNetworkConnected(getActivity())) {
                        return;
                    }
                    OkHttpUtils.get().url(ApiClient.fileUrl + logoPath).build().execute(new BitmapCallback() {

                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }

                        @Override
                        public void onResponse(final Bitmap logoBitmap, int id) {
                            // A missing or empty bitmap is ignored.
                            if (logoBitmap == null || logoBitmap.getWidth() <= 0 || logoBitmap.getHeight() <= 0) {
                                return;
                            }

                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Logos over the threshold (size / 1024 above 3072) are shrunk
                                    // to one eighth on each side before being added; for example
                                    // 4000x3000 becomes 500x375.
                                    if (BitmapUtils2.getBitmapSize(logoBitmap) / 1024 > 1024 * 3) {
                                        Bitmap bitmap = BitmapUtils2.scaleBitmap(logoBitmap, logoBitmap.getWidth() / 8, logoBitmap.getHeight() / 8);
                                        _drawArea.addSingleView(8, bitmap);
                                    } else {
                                        _drawArea.addSingleView(8, logoBitmap);
                                    }
                                }
                            });
                        }

                    });
                    break;
                case 9961://二维码
                    // Scanned text replaces the selected QR element's content, followed by a
                    // redraw and an undo record. Cases 9962 and 9963 do the same for the barcode
                    // and the table.
                    sys = data.getExtras().getString("result");
                    _viewAttributes.qrCodeAttr.setTxt();
                    _viewAttributes.qrCodeAttr._element._content = sys;
                    _viewAttributes.qrCodeAttr._element.init();
                    DrawArea.labelView.invalidate();
                    DrawArea.labelView.refreshImage();
                    DrawArea.labelView.addRecord();
                    break;
                case 9962://一维码
                    sys = data.getExtras().getString("result");
                    _viewAttributes.b1DAttr.setTxt();
                    _viewAttributes.b1DAttr._element._content = sys;
                    _viewAttributes.b1DAttr._element.init();
                    DrawArea.labelView.invalidate();
                    DrawArea.labelView.refreshImage();
                    DrawArea.labelView.addRecord();
                    break;
                case 9963://表格
                    sys = data.getExtras().getString("result");
                    _viewAttributes.tableAttr.setTxt();
                    TableAttr tableAttr = _viewAttributes.tableAttr;
                    TableIndustryElement eTable = (TableIndustryElement) tableAttr._element;
                    if (eTable != null) {
                        // For a table, only the selected cell's text changes. Its key comes from
                        // getSelectedPosition, and the redraw is not recorded for undo.
                        String s = tableAttr.getSelectedPosition();
                        eTable.contentmap.put(s, sys);
                        _viewAttributes.tableAttr._element._content = sys;
                        _viewAttributes.tableAttr._element.init();
                    }
                    DrawArea.labelView.invalidate();
                    DrawArea.labelView.refreshImage();
                    break;
                case 1000://拍照
                    File file = null;
                    Uri imageUri = null;
                    // imageOption picks the file name. 0 uses this activity's destinationFileName
                    // and 1 uses the one SelectLogoDialog chose; both live in PhotoUtils' cache
                    // directory and are shared through the FileProvider before cropping.
                    switch (imageOption) {
                        case 0:
                            file = new File(PhotoUtils.getCacheDirectory(this, null) + "/" + destinationFileName);
                            break;
                        case 1:
                            destinationFileName = SelectLogoDialog.destinationFileName;
                            file = new File(PhotoUtils.getCacheDirectory(this, null) + "/" + destinationFileName);
                            break;
                    }
                    imageUri = FileProvider.getUriForFile(this, "com.atuding.zhongxingprint.fileprovider", file);
                    if (imageUri != null) {
                        startCrop(imageUri);
                    } else {
                        TubeToast.show(getString(R.string.toast_cannot_retrieve_selected_image));
                    }
                    break;
                case 1001://相册
                    // Gallery pick: the chosen Uri goes to cropping, and a missing Uri shows a
                    // toast.
                    if (data != null && data.getData() != null) {
                        Uri selectedImage = data.getData();
                        startCrop(selectedImage);
                    } else {
                        TubeToast.show(getString(R.string.toast_cannot_retrieve_selected_image));
                    }
                    break;
                case 1003:
                    // Result of openGallery. The picked image opens in the CropImage editor, whose
                    // result returns as 203.
                    if (!TextUtils.isEmpty("" + data.getData())) {
                        CropImage.activity(data.getData()).start(this);
                    }
                    break;
                case 203://编辑完图片
                    Uri imgUri = CropImage.getActivityResult(data).getUri();
                    Logger2.i("img", "******get out cut imgUri:" + imgUri);
                    if (!TextUtils.isEmpty("" + imgUri)) {
                        String urlPath;
                        // Cropped picture: option 0 adds it as an image element, and option 1
                        // uploads it as a logo named after the last path segment, for example
                        // /a/b/logo.png gives logo.png. A path with no slash-separated name shows
                        // a toast.
                        switch (imageOption) {
                            case 0:
                                String path = imgUri.getPath();
                                uploadImage(path);
                                break;
                            case 1:
                                urlPath = imgUri.getPath();
                                if (!TextUtils.isEmpty(urlPath)) {//判空
                                    String[] filenameArray = urlPath.split("/");
                                    if (filenameArray != null && filenameArray.length > 1) {//判长
                                        String filename = filenameArray[filenameArray.length - 1];
                                        uploadLogo(filename, urlPath);
                                    } else {
                                        TubeToast.show(getString(R.string.toast_cannot_retrieve_selected_image));
                                    }
                                } else {
                                    TubeToast.show(getString(R.string.toast_cannot_retrieve_selected_image));
                                }
                                break;
                        }
                    }

                    break;
                case UCrop.REQUEST_CROP:
                    // UCrop result, split by imageOption the same way as the 203 case.
                    final Uri resultUri = UCrop.getOutput(data);
                    switch (imageOption) {
                        case 0:
                            uploadImage(resultUri.getPath());
                            break;
                        case 1:
                            String urlPath = resultUri.getPath();
                            if (!TextUtils.isEmpty(urlPath)) {//判空
                                String[] filenameArray = urlPath.split("/");
                                if (filenameArray != null && filenameArray.length > 1) {//判长
                                    String filename = filenameArray[filenameArray.length - 1];
                                    uploadLogo(filename, urlPath);
                                } else {
                                    TubeToast.show(getString(R.string.toast_cannot_retrieve_selected_image));
                                }
                            } else {
                                TubeToast.show(getString(R.string.toast_cannot_retrieve_selected_image));
                            }
                            break;
                    }
                    break;
                case 7531:
                    // OCR flow: 7531 to 7534 read text from a selected picture and open
                    // PictureRecognitionActivity with it. Its result returns as 7631 to 7634 for
                    // QR, barcode, text and table; empty text stops at a toast for the first
                    // three.
                    identifyImageContent(data, new MyOnResultListener() {
                        @Override
                        public void onResult(String codeContent) {
                            if (!TextUtils.isEmpty(codeContent)) {
                                Intent intent = new Intent(getActivity(), PictureRecognitionActivity.class);
                                intent.putExtra("imageContent", codeContent);
                                startActivityForResult(intent, 7631);
                            } else {
                                TubeToast.show(R.string.image_parsing_empty);
                            }
                        }

                        @Override
                        public void onError(OCRError error) {
                            // The toast is posted with runOnUiThread, so it shows whichever thread
                            // reports the error.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    TubeToast.show(getString(R.string.image_parsing_failed));
                                }
                            });
                        }
                    });
                    break;
                case 7532:
                    identifyImageContent(data, new MyOnResultListener() {
                        @Override
                        public void onResult(String codeContent) {
                            if (!TextUtils.isEmpty(codeContent)) {
                                Intent intent = new Intent(getActivity(), PictureRecognitionActivity.class);
                                intent.putExtra("imageContent", codeContent);
                                startActivityForResult(intent, 7632);
                            } else {
                                TubeToast.show(R.string.image_parsing_empty);
                            }
                        }

                        @Override
                        public void onError(OCRError error) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    TubeToast.show(getString(R.string.image_parsing_failed));
                                }
                            });
                        }
                    });
                    break;
                case 7533:
                    identifyImageContent(data, new MyOnResultListener() {
                        @Override
                        public void onResult(String codeContent) {
                            if (!TextUtils.isEmpty(codeContent)) {
                                Intent intent = new Intent(getActivity(), PictureRecognitionActivity.class);
                                intent.putExtra("imageContent", codeContent);
                                startActivityForResult(intent, 7633);
                            } else {
                                TubeToast.show(R.string.image_parsing_empty);
                            }
                        }

                        @Override
                        public void onError(OCRError error) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    TubeToast.show(getString(R.string.image_parsing_failed));
                                }
                            });
                        }
                    });
                    break;
                case 7534:
                    identifyImageContent(data, new MyOnResultListener() {
                        @Override
                        public void onResult(String codeContent) {
                            Intent intent = new Intent(getActivity(), PictureRecognitionActivity.class);
                            intent.putExtra("imageContent", codeContent);
                            startActivityForResult(intent, 7634);
                        }

                        @Override
                        public void onError(OCRError error) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    TubeToast.show(getString(R.string.image_parsing_failed));
                                }
                            });
                        }
                    });
                    break;
                case 7631:
                    Bundle pictureExtras = data.getExtras();
                    // Recognized text goes to the selected QR element through Currency and is
                    // recorded for undo; 7632, 7633 and 7634 do the same for barcode, text and
                    // table, the table without an undo record.
                    imageContent = pictureExtras.getString("imageContent");
                    if (!TextUtils.isEmpty(imageContent)) {
                        _viewAttributes.qrCodeAttr.Currency(imageContent);
                        DrawArea.labelView.addRecord();
                    }
                    break;
                case 7632:
                    Bundle one2DExtras = data.getExtras();
                    imageContent = one2DExtras.getString("imageContent");
                    if (!TextUtils.isEmpty(imageContent)) {
                        _viewAttributes.b1DAttr.Currency(imageContent);
                        DrawArea.labelView.addRecord();
                    }
                    break;
                case 7633:
                    Bundle textExtras = data.getExtras();
                    imageContent = textExtras.getString("imageContent");
                    if (!TextUtils.isEmpty(imageContent)) {
                        _viewAttributes.textAttributes.Currency(imageContent);
                        DrawArea.labelView.addRecord();
                    }
                    break;
                case 7634:
                    Bundle tableExtras = data.getExtras();
                    imageContent = tableExtras.getString("imageContent");
                    if (!TextUtils.isEmpty(imageContent)) {
                        _viewAttributes.tableAttr.Currency(imageContent);
                    }
                    break;
                case 9633:
                    // 扫描结果填入文本元素，并关闭自适应
                    TextAttributes attributes = _viewAttributes.textAttributes;
                    Element etemp = attributes._element;
                    // Only text elements (type 1) have auto-size. It is turned off together with
                    // its switch before the scanned content is set.
                    if (etemp.type == 1) {
                        TextIndustryElement ttemp = (TextIndustryElement) etemp;
                        ttemp.autoFontSize = false;
                        attributes.binding.selfAdaption.setChecked(false);
                    }
                    sys = data.getExtras().getString("result");
                    _viewAttributes.textAttributes.setTxt();
                    _viewAttributes.textAttributes._element._content = sys;
                    _viewAttributes.textAttributes._element.init();
                    DrawArea.labelView.invalidate();
                    DrawArea.labelView.refreshImage();
                    DrawArea.labelView.addRecord();
                    break;
                case 9634:
                    // Scan started from the element menu. The dialog gets a Code128 preview and a
                    // QR preview; the user picks a kind (what 1 to 3), 4 closes the dialog, and 5
                    // creates an element of the chosen kind.
                    sys = data.getExtras().getString("result");
                    BarcodeHintDialog barcodeHintDialog = new BarcodeHintDialog();
                    barcodeHintDialog.setContent(sys);//设置需要显示的内容

                    boolean barcodeWithoutURL;
                    // A Code128 preview is made only for text without "://" whose length equals
                    // its byte count in the default charset (UTF-8 on Android), so non-ASCII text
                    // gets none. A URL shows the text note instead of the barcode image.
                    if (!sys.contains("://")) {
                        try {
                            if (sys.length() == sys.getBytes().length) {
                                barcodeHintDialog.setBarCodeBitmap(BarCodeUtils.Create128DCode(sys, 300, 80, 30));
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        barcodeWithoutURL = true;
                    } else {
                        barcodeWithoutURL = false;
                    }
                    try {
                        barcodeHintDialog.setQrCodeBitmap(B2d.create2DImage(sys, 500, 500, BarcodeFormat.QR_CODE, "utf-8", 4, ErrorCorrectionLevel.M, false, 0));
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }

                    // A one-element array lets the anonymous listener change the chosen kind; it
                    // starts at text.
                    final int[] hintTypee = {1};
                    boolean finalWithoutURL = barcodeWithoutURL;
                    barcodeHintDialog.setOnHintDialogListener(new BarcodeHintDialog.HintListener() {
                        @Override
                        public void generate(int what, View view) {
                            if (DrawArea.labelView.getLabel().isLock == 1) {
                                return;
                            }
                            _drawArea.cancelElSelectedAndShowMenu();
                            if (DrawArea.labelView != null) {
                                DrawArea.labelView.addRecord();
                            }
                            Element element = null;
                            float bmWidth = Math.min(DrawArea.labelView.getWidth(), DrawArea.labelView.getHeight());
                            switch (what) {
                                // Choices 1 to 3 only switch which preview is visible (edit field,
                                // barcode image or note, QR image) and remember the kind.
                                case 1:
                                    hintTypee[0] = 1;
                                    EditText et_content = view.findViewById(R.id.et_content);
                                    et_content.setVisibility(View.VISIBLE);
                                    View image = view.findViewById(R.id.imag_layout_yi);
                                    TextView tv = view.findViewById(R.id.tv_layout_yi);
                                    image.setVisibility(View.GONE);
                                    tv.setVisibility(View.GONE);
                                    view.findViewById(R.id.imag_layout).setVisibility(View.GONE);
                                    break;
                                case 2:
                                    hintTypee[0] = 2;
                                    EditText et = view.findViewById(R.id.et_content);
                                    et.setVisibility(View.GONE);
                                    if (finalWithoutURL) {
                                        view.findViewById(R.id.imag_layout_yi).setVisibility(View.VISIBLE);
                                    } else {
                                        view.findViewById(R.id.tv_layout_yi).setVisibility(View.VISIBLE);
                                    }
                                    view.findViewById(R.id.imag_layout).setVisibility(View.GONE);
                                    break;
                                case 3:
                                    hintTypee[0] = 3;
                                    EditText et1 = view.findViewById(R.id.et_content);
                                    et1.setVisibility(View.GONE);
                                    View image2 = view.findViewById(R.id.imag_layout_yi);
                                    TextView tv2 = view.findViewById(R.id.tv_layout_yi);
                                    image2.setVisibility(View.GONE);
                                    tv2.setVisibility(View.GONE);
                                    view.findViewById(R.id.imag_layout).setVisibility(View.VISIBLE);
                                    break;
                                case 4:
                                    barcodeHintDialog.dismiss();
                                    break;
                                case 5:
                                    switch (hintTypee[0]) {
                                        case 1: {
                                            element = new TextIndustryElement(NewActivity.this, barcodeHintDialog.getContent(), DrawArea.labelView.getLabel(), bmWidth / 4.0f);
                                            _viewAttributes.textAttributes.bindElement(element);
                                            barcodeHintDialog.dismiss();
                                        }
                                        break;
                                        case 2: {
                                            Pattern pattern = Pattern.compile("^[0-9]+$");
                                            Pattern barcode = Pattern.compile("^[A-Za-z0-9\\+\\-/\\%\\$\\. ]+$");
                                            Matcher matcher = pattern.matcher(barcodeHintDialog.getContent());
                                            Matcher matchers = barcode.matcher(barcodeHintDialog.getContent());
                                            if (matcher.matches()) {
                                                element = new Barcode1DIndustryElement(NewActivity.this, barcodeHintDialog.getContent(), 3, DrawArea.labelView.getLabel(), bmWidth / 8.0f);
                                                element.setFontSize();
                                                _viewAttributes.b1DAttr.bindElement(element);
                                                barcodeHintDialog.dismiss();
                                            } else if (!matchers.matches()) {
                                                TubeToast.show(getString(R.string.cannot_generate_one_dimensional_code));
                                            } else {
                                                element = new Barcode1DIndustryElement(NewActivity.this, barcodeHintDialog.getContent(), 0, DrawArea.labelView.getLabel(), bmWidth / 8.0f);
                                                element.setFontSize();
                                                _viewAttributes.b1DAttr.bindElement(element);
                                                barcodeHintDialog.dismiss();
                                            }
                                            break;
                                        }
                                        case 3: {
                                            element = new Barcode2DIndustryElement(NewActivity.this, barcodeHintDialog.getContent(), DrawArea.labelView.getLabel(), bmWidth);
                                            _viewAttributes.qrCodeAttr.bindElement(element);
                                            barcodeHintDialog.dismiss();
                                            break;
                                        }
                                    }
                                    break;
                            }
                            if (element != null) {
                                int mPageWidth = _drawArea.mPageFa.getWidth();
                                int mPageHeight = _drawArea.mPageFa.getHeight();
                                element.left = (mPageWidth - element.width) / 2;
                                element.top = (mPageHeight - element.height) / 2;
                                element.scale = DrawArea.labelView.getLabel().scale;
                                element.init();
                                element.isselected = false;
                                DrawArea.labelView.getLabel().AddElement("", element);
                                DrawArea.labelView.addRecord();
                                DrawArea.labelView.invalidate();
                                DrawArea.labelView.refreshImage();
                            }
                        }
                    });
                    barcodeHintDialog.show(getFragmentManager(), "ZxingHintDialog");
                    break;
                case 2424://选择导入的excel
                    // A new import unbinds the RFID column and row and shows the navigation as
                    // 1/(rows - 1); for example 11 rows with a header give 1/10.
                    rfidDataSourceColIndex = -1;
                    excelSourceRowIndex = -1;
                    String fileName = data.getStringExtra("name");
                    DrawArea.labelView.excelFileName = fileName;
                    addExcelUpdateUI(DrawArea.labelView.excelFileName);
                    binding.rlExcelNavigation.setVisibility(View.VISIBLE);
                    binding.tvDatapages.setText(excelIndex + "/" + (DrawArea.labelView.getLabel().excelDataSource.size() - 1));
                    break;
                case 10011:
                    // The picked Uri is turned into a file path, shared through the FileProvider,
                    // and the crop path is kept in the static picturepath.
                    Uri uri = data.getData();
                    String imgPath = PhotoUtils.getPath(this, uri);
                    File imgFile = null;
                    if (imgPath != null) {
                        imgFile = new File(imgPath);
                    }
                    Uri imageUri2 = FileProvider.getUriForFile(this, "com.atuding.zhongxingprint.fileprovider", imgFile);
                    picturepath = PhotoUtils.cropImageUri(imageUri2, NewActivity.this);
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void startCrop(Uri selectedImage) {
        // Crops into the app cache under destinationFileName, capped at 500x500 PNG with
        // free-style framing. The result returns as UCrop.REQUEST_CROP.
        Logger2.i("icon", "uri:" + selectedImage);
        // 修改图片大小

        UCrop uCrop = UCrop.of(selectedImage, Uri.fromFile(new File(this.getCacheDir(), destinationFileName)));
        UCrop.Options options = new UCrop.Options();
        uCrop.withMaxResultSize(500, 500);
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        options.setCompressionQuality(20);
        options.setHideBottomControls(false);
        options.setFreeStyleCropEnabled(true);
        uCrop.withOptions(options);
        uCrop.start(this);
    }

    //添加编辑图片
    void uploadImage(String filePath) {
        // Adds the cropped file locally. It is decoded, shrunk to one eighth on each side when
        // size / 1024 exceeds 10240, converted to grayscale, added as an image element, and then
        // the file is deleted.
        if (!TextUtils.isEmpty(filePath)) {
            String[] filenameArray = filePath.split("/");
            if (filenameArray != null && filenameArray.length >= 1) {
                Bitmap bitmaoFromSd = PhotoUtils.getBitmaoFromSd(filePath);
                float bitmapSize = BitmapUtils2.getBitmapSize(bitmaoFromSd) / 1024;
                if (bitmapSize > 1024 * 10) {
                    bitmaoFromSd = BitmapUtils2.scaleBitmap(bitmaoFromSd, bitmaoFromSd.getWidth() / 8, bitmaoFromSd.getHeight() / 8);
                }
                bitmaoFromSd = BitmapUtils2.toGrayscale(bitmaoFromSd);
                _drawArea.addSingleView(4, bitmaoFromSd);
                File file = new File(filePath);
                if (file.exists()) {
                    file.delete();
                }
            }
        }
    }

    private void uploadLogo(String filename, String filePath) {
        // Uploads the file, then registers the returned URL as a logo through addLogo. The local
        // file is deleted only after a reply with code "0" and data.
        File file = new File(filePath);
        HashMap<String, String> param = new HashMap<>();
        ApiClient.postFile(getActivity(), param, "/fileupload", filename, file, new ResponseCallback<FileUpload.DataBean>() {
            @Override
            public void callBackWhenSuccess(SimpleResponse<FileUpload.DataBean> response) {
                if (null != response) {
                    if ("0".equals(response.getCode())) {
                        if (null != response.getData()) {
                            addLogo(response.getData().getFile_url(), filename);
                            if (file.exists()) {
                                file.delete();
                            }
                        } else {
                            TubeToast.show(getString(R.string.image_upload_failed));
                        }
                    } else {
                        ErrorCodeToaster.show(getActivity(), response.getCode(), response.getDesc());
                    }
                } else {
                    ErrorCodeToaster.show(getActivity());
                }
            }

            @Override
            public void callBackWhenFail(String errorMessage) {
                TubeToast.show(errorMessage);
            }
        });
    }

    private void addLogo(String filePath, String filename) {
        // Registers the uploaded image under the logo name. On success the first logo page is
        // cleared and reloaded from page 1.
        HashMap<String, String> param = new HashMap<>();
        param.put("method", "logo.upload");
        param.put("logo_name", filename);
        param.put("logo_image", filePath);
        param.put("client_type", "1");
        ApiClient.post(getActivity(), param, new ResponseCallback<Object>() {
            @Override
            public void callBackWhenSuccess(SimpleResponse<Object> response) {
                if (response.isSuccess()) {
                    MyLogoListFragment f = (MyLogoListFragment) NewActivity.this.fragments.get(0);
                    f.myLogoAdapter.getData().clear();
                    f.getImaglsit("", 1);
                } else {
                    ErrorCodeToaster.show(getActivity(), response.getCode(), response.getDesc());
                }
            }

            @Override
            public void callBackWhenFail(String errorMessage) {
                TubeToast.show(errorMessage);
            }
        });
    }

    private void addImageElement() {
        // Marks the flow as a picture element, then asks for read-image or camera permission. Only
        // when every permission is granted does it create a timestamped file name and open the
        // gallery (result 1003) or the camera.
        imageOption = 0;
        SelectImageDialog selectImageDialog = new SelectImageDialog(this, new SelectImageDialog.PhotoSourceListener() {
            @Override
            public void onAlbumClickListener() {
                PermissionHelper.requestReadImagePermission(getActivity(), new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (!all) return;
                        destinationFileName = System.currentTimeMillis() + ".png";//存放照片的文件名
                        openGallery(NewActivity.this);
                    }

                });
            }

            @Override
            public void onTakePhotoClickListener() {
                PermissionHelper.requestCameraPermission(getActivity(), new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (!all) return;

                        destinationFileName = System.currentTimeMillis() + ".png";//存放照片的文件名
                        PhotoUtils.startCamera(NewActivity.this, destinationFileName);
                    }

                });
            }
        });

    }

    public void addLogoElement() {
        // A picked logo URL is fetched relative to ApiClient.fileUrl and added after the same size
        // check as result 18. The dialog's fragments are kept so addLogo can refresh the list.
        SelectLogoDialog selectLogoDialog = new SelectLogoDialog(getActivity(), new SelectLogoDialog.OnLogoSelectListener() {
            @Override
            public void onSelect(String url) {
                if (!ApiClient.isNetworkConnected(getActivity())) return;

                OkHttpUtils.get().url(ApiClient.fileUrl + url).build().execute(new BitmapCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(final Bitmap logoBitmap, int id) {
                        if (logoBitmap == null || logoBitmap.getWidth() <= 0 || logoBitmap.getHeight() <= 0) {
                            return;
                        }

                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (BitmapUtils2.getBitmapSize(logoBitmap) / 1024 > 1024 * 3) {
                                    Bitmap bitmap = BitmapUtils2.scaleBitmap(logoBitmap, logoBitmap.getWidth() / 8, logoBitmap.getHeight() / 8);
                                    _drawArea.addSingleView(8, bitmap);
                                } else {
                                    _drawArea.addSingleView(8, logoBitmap);
                                }
                            }
                        });
                    }

                });
            }
        });
        fragments = selectLogoDialog.getFragments();
        BasePopupView basePopupView = new XPopup.Builder(this)
                .enableDrag(false)
                .autoFocusEditText(false)
                .isDestroyOnDismiss(true)
                .isViewMode(true)
                .asCustom(selectLogoDialog);
        basePopupView.show();
    }

    @Override
    public void packetReceived(String address, String name, String cmd, byte[] bytes) {
        super.packetReceived(address, name, cmd, bytes);
    }

    @Override
    public void sendPacketProgress(String address, int progress, byte[] bytes) {
        super.sendPacketProgress(address, progress, bytes);
    }

    /**
     * Result of identifyImageContent: the recognized text with one line per word block, or an OCR
     * error.
     */
    interface MyOnResultListener {
        void onResult(String codeContent);

        void onError(OCRError error);
    }

    void identifyImageContent(Intent data, MyOnResultListener onResultListener) {
        // Uses the first picked item, taking its compressed file when there is one, and runs
        // general text recognition with direction detection behind a progress dialog. Blocks A and
        // B give "A\nB\n". An empty selection reports an empty OCRError.
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
        if (selectList != null && selectList.size() > 0) {
            LocalMedia localMedia = selectList.get(0);
            File file = selectList.get(0).isCompressed() ? new File(localMedia.getCompressPath()) : new File(localMedia.getPath());
            GeneralBasicParams param = new GeneralBasicParams();
            param.setDetectDirection(true);
            param.setImageFile(file);
            ProgressDialog progressDialog = new ProgressDialog(getActivity());
            progressDialog.show();
            OCR.getInstance(getActivity()).recognizeGeneralBasic(param, new OnResultListener<GeneralResult>() {
                @Override
                public void onResult(GeneralResult result) {
                    progressDialog.dismiss();
                    StringBuffer sb = new StringBuffer();
                    for (WordSimple wordSimple : result.getWordList()) {
                        sb.append(wordSimple.getWords());
                        sb.append("\n");
                    }
                    if (onResultListener != null) {
                        onResultListener.onResult(sb.toString());
                    }
                }

                @Override
                public void onError(OCRError error) {
                    progressDialog.dismiss();
                    onResultListener.onError(error);
                }
            });
        } else {
            onResultListener.onError(new OCRError());
        }
    }

    private void checkAndUseConsumableTemplate() {
        // The helper receives and returns the current dialog so it can reuse it. Using a template
        // applies it and keeps offering templates later; declining stops the 2323 result from
        // offering one again.
        consumablesUsrDialog = ConsumablesTemplate.checkAndUseConsumableTemplate(this, consumablesUsrDialog, DrawArea.labelView.getLabel(), new ConsumablesTemplate.UseConsumableTemplateCallback() {
            @Override
            public void onUseConsumableTemplate(TemplateGet.DataBean bean) {
                useConsumableTemplate(bean);
                isCheckConsumableTemplateAgain = true;
            }

            @Override
            public void onNoUseConsumableTemplate() {
                isCheckConsumableTemplateAgain = false;
            }
        });
    }

    private ConsumablesUsrDialog consumablesUsrDialog;


    private void useConsumableTemplate(TemplateGet.DataBean bean) {
        // The label's elements are dropped only when the new size is smaller in either direction.
        // For a 70x50 label, a 60x50 template clears them and an 80x60 template keeps them.
        Label label = DrawArea.labelView.getLabel();
        float newWidth = NumberUtils.convertFloat(bean.getWidth());
        float newHeight = NumberUtils.convertFloat(bean.getHeight());
        if (newWidth < label.Width || newHeight < label.Height) {
            label.elements.clear();
        }
        refreshLabelViewByConsumableTemplate(bean);
    }

    private void refreshLabelViewByConsumableTemplate(TemplateGet.DataBean bean) {
        // Copies the template into both the label and the matching fields, so later update() and
        // save calls keep the new values. It ends like newLabel, with the background, Excel rows,
        // cleared undo/redo and one baseline record.
        Label curLabel = DrawArea.labelView.getLabel();
        curLabel.LabelName = bean.getTemplate_name();
        curLabel.Width = NumberUtils.convertFloat(bean.getWidth());
        curLabel.Height = NumberUtils.convertFloat(bean.getHeight());
        curLabel.consumableIdentification = bean.getConsumableIdentification();
        consumableIdentification = bean.getConsumableIdentification();
        templateWidthInt = NumberUtils.convertInt(bean.getWidth());
        templateHeightInt = NumberUtils.convertInt(bean.getHeight());
        templateNameString = bean.getTemplate_name();
        curLabel.offsetX = bean.getOffset_x();
        offsetX = bean.getOffset_x();
        curLabel.offsetY = bean.getOffset_y();
        offsetY = bean.getOffset_y();
        curLabel.printInfo.PrintDirect = NumberUtils.convertInt(bean.getPrint_direction());
        curLabel.printInfo.PageType = NumberUtils.convertInt(bean.getPaper_type());
        pageTypeInt = Integer.parseInt(bean.getPaper_type());
        curLabel.mirrorLabelType = bean.getMirrorLabelType();
        mirrorLabelType = bean.getMirrorLabelType();
        // Density and speed fall back to 6 and 3 when the strings are not integers, as in
        // newLabel.
        curLabel.printInfo.PrintDestiny = !isInteger(bean.getPrint_concentration()) ? 6 : Integer.valueOf(bean.getPrint_concentration());
        curLabel.printInfo.PrintSpeed = !isInteger(bean.getPrint_speed()) ? 3 : Integer.valueOf(bean.getPrint_speed());
        curLabel.printInfo.arrayModel = bean.getArrayModel();
        curLabel.printInfo.series = bean.getSeries();
        curLabel.isCableLabelInt = bean.getCableLabel();
        isCableLabelInt = bean.getCableLabel();
        curLabel.tailDirectionInt = NumberUtils.convertInt(bean.getTailDirection());
        tailDirectionInt = NumberUtils.convertInt(bean.getTailDirection());
        // An empty tail length gives 0; "12.5" gives 12.5.
        curLabel.tailLengthDouble = TextUtils.isEmpty(bean.getTailLength()) ? 0 : Double.valueOf(bean.getTailLength());
        tailLengthDouble = TextUtils.isEmpty(bean.getTailLength()) ? 0 : Double.valueOf(bean.getTailLength());
        curLabel.rfidMode = bean.rfidMode;
        curLabel.rfidDataMode = bean.rfidDataMode;
        curLabel.rfidContent = bean.rfidContent;
        curLabel.rfidDataStep = bean.rfidDataStep;
        curLabel.rfidDataSourceColIndex = bean.rfidDataSourceColIndex;
        curLabel.templateVersion = PrinterHelper.TEMPLATE_VERSION;
        Logger2.i("templateVersion:" + curLabel.templateVersion);
        updateShowTemplateInfo(curLabel);
        _drawArea.refreshLabelView(curLabel);
        this.background_image = bean.getBackground_image();
        //设置背景图片
        DrawArea.labelView.getLabel().backGroundImageUrl = background_image;
        if (!TextUtils.isEmpty(background_image)) {
            if (background_image.toLowerCase().endsWith(".png") || background_image.toLowerCase().endsWith(".jpg")) {//png、jpg为网络图片，需下载
                downloadBackground();
            } else {
                DrawArea.labelView.currentLabelImage = BitmapUtils2.base64ToBitmap(background_image);
                DrawArea.labelView.getLabel().backGroundImageUrl = background_image;
            }
        }
        if (!TextUtils.isEmpty(tExcelContent)) {
            List<List<String>> excelDataSource = gson.fromJson(tExcelContent, new TypeToken<List<List<String>>>() {
            }.getType());
            DrawArea.labelView.getLabel().excelDataSource.clear();
            DrawArea.labelView.getLabel().excelDataSource.addAll(excelDataSource);
        }
        DrawArea.labelView.excelFileName = tExcelName;
        if (DrawArea.redoList != null) {
            DrawArea.redoList.clear();
        }
        if (DrawArea.revokeList != null) {
            DrawArea.revokeList.clear();
        }
        DrawArea.labelView.addRecord();
    }

    private void updateShowTemplateInfo(Label data) {
        // Shows the size in whole numbers, so 70.6 by 50 shows "70*50". The consumable strip and
        // its divider appear only when the label has an id.
        binding.tvConsumableInfo.setText((int) data.Width + "*" + (int) data.Height);
        if (TextUtils.isEmpty(data.consumableIdentification)) {
            binding.llConsumableInfo.setVisibility(View.GONE);
            binding.llLine.setVisibility(View.GONE);
        } else {
            binding.llConsumableInfo.setVisibility(View.VISIBLE);
            binding.llLine.setVisibility(View.VISIBLE);
            binding.tvConsumableId.setText("ID:" + data.consumableIdentification);
        }
    }

    private void resetScaleStatus() {
        // Nothing changes when the scale is already 1.0. Otherwise the label text, the stored size
        // and the tip text size all go back to 1x.
        if (_drawArea.scalingRatio != 1.0f) {
            getBinding().titleLayout.tvProportion.setText("1.0" + "X");
            _drawArea.scalingRatio = 1.0f;
            DrawArea.labelView.getLabel().Width = templateWidthInt;
            DrawArea.labelView.getLabel().Height = templateHeightInt;
            DrawArea.labelView.getLabel().printInfo.arrayModel = arrayModel;
            _drawArea.refreshLabelView(DrawArea.labelView.getLabel());
            _drawArea.adjustTipContentTextSize(_drawArea.scalingRatio);
        }
    }

    void saveTemplate(boolean isUpdate, boolean isExit) {
        // Saves under the label's current name.
        saveTemplate(isUpdate, isExit, DrawArea.labelView.getLabel().LabelName);
    }

    /**
     * 保存模板
     */
    private void saveTemplate(boolean isUpdate, boolean isExit, String templateName) {
        // Clears selection and undo history, renders a preview, then saves online when there is a
        // session and network, and locally otherwise. Each save starts a progress dialog that the
        // chosen path dismisses.
        final String sessionId = PrinterPreferences.getSessionId();
        boolean netWorkAvailable = ApiClient.isNetworkConnected(this);

        DrawArea.labelView.cancelAllElementSelected();
        for (Element e : DrawArea.labelView.getLabel().elements) {
            if (e.type == 5) {//表格 清除虚线
                ((TableIndustryElement) e).callarray = "";
                e.init();
            }
        }
        DrawArea.labelView.invalidate();
        DrawArea.labelView.refreshImage();
        DrawArea.redoList.clear();
        DrawArea.revokeList.clear();
        for (Element e : DrawArea.labelView.getLabel().elements) {
            Logger2.e(" 字间距 " + e.textCellSpace);
        }
        // The preview fits a 346dp by 188dp box. For a 70x50 label, 346/70 is about 4.94 and
        // 188/50 is 3.76, so 3.76 is used.
        float scaleX = getResources().getDimension(R.dimen._346dp) / DrawArea.labelView.getLabel().Width;
        float scaleY = getResources().getDimension(R.dimen._188dp) / DrawArea.labelView.getLabel().Height;
        float scale = Math.min(scaleX, scaleY);
        Bitmap bm = ((LabelRenderer) BasePrinter.getCurrentPrinter()).createBitmap(DrawArea.labelView.getLabel(), scale, false);
        // Mirror types 0 and 3 draw the label over the resized background image, or over white
        // when there is none. Types 1 and 2 join the label with a copy turned 180 degrees, stacked
        // vertically for 1 and side by side for 2.
        if (DrawArea.labelView.getLabel().mirrorLabelType == 0 || DrawArea.labelView.getLabel().mirrorLabelType == 3) {
            if (DrawArea.labelView.currentLabelImage != null) {
                Bitmap combinedBitmap = Bitmap.createBitmap(bm.getWidth(), bm.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(combinedBitmap);
                Bitmap tempBitmap = BitmapUtils2.resizeBitmap(DrawArea.labelView.currentLabelImage, bm.getWidth(), bm.getHeight());
                canvas.drawBitmap(tempBitmap, 0, 0, null);
                canvas.drawBitmap(bm, 0, 0, null);
                bm = combinedBitmap;
            } else {
                bm = BitmapUtils2.setWhiteBackground(bm);
            }
        } else {
            //镜像预览图
            Bitmap mirrorBitmap = BitmapUtils2.rotatingPicture(bm, 180);
            if (DrawArea.labelView.getLabel().mirrorLabelType == 1) {
                bm = BitmapUtils2.verticalMosaicPictures(bm, mirrorBitmap, DrawArea.labelView.currentLabelImage);
            } else if (DrawArea.labelView.getLabel().mirrorLabelType == 2) {
                bm = BitmapUtils2.levelMosaicPictures(bm, mirrorBitmap, DrawArea.labelView.currentLabelImage);
            }
            bm = BitmapUtils2.setWhiteBackground(bm);//设置白色背景
        }
        ProgressDialog progressDialog = new ProgressDialog(this, getString(R.string.saving));
        progressDialog.show();
        if (!TextUtils.isEmpty(sessionId) && netWorkAvailable) {
            uploadPreview(templateName, bm, DrawArea.labelView.getLabel().LabelId + ".jpg", progressDialog, isUpdate, isExit);
        } else {
            // New local templates get the prefix new_puty plus the current milliseconds;
            // addTemplate later treats that prefix as a template not yet on the server.
            if (!isUpdate) {//添加新的时候通过时间戳为它生成新的id
                DrawArea.labelView.getLabel().LabelId = "new_puty" + (System.currentTimeMillis());
            }
            String rfidContent = "";
            // For offline saves, the RFID content is the header cell (row 0) of the bound column,
            // and only when the index is inside the header; for example index 2 with 5 header
            // cells gives the third name.
            if (DrawArea.labelView.getLabel().excelDataSource.size() > 0 && DrawArea.labelView.getLabel().excelDataSource.get(0).size() > rfidDataSourceColIndex && rfidDataSourceColIndex >= 0) {
                rfidContent = DrawArea.labelView.getLabel().excelDataSource.get(0).get(rfidDataSourceColIndex);
            }
            DrawArea.labelView.getLabel().LabelName = templateName;
            DrawArea.labelView.getLabel().printInfo.arrayModel = arrayModel;
            DrawArea.labelView.getLabel().printInfo.series = PrinterPreferences.getSeriesId() + "";
            DrawArea.labelView.getLabel().isCableLabelInt = isCableLabelInt;
            DrawArea.labelView.getLabel().tailDirectionInt = tailDirectionInt;
            DrawArea.labelView.getLabel().tailLengthDouble = tailLengthDouble;
            DrawArea.labelView.getLabel().mirrorLabelType = mirrorLabelType;
            // Util.saveLabel reports through this Handler. what 1 with a positive arg1 counts as
            // success, which refreshes the personal template list through EventBus and closes the
            // attribute and detail screens, and the editor too when isExit is set.
            Util.saveLabel(BitmapUtils2.bitmapToBase64(bm), DrawArea.labelView.getLabel(), rfidContent, 0, new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    progressDialog.dismiss();
                    if (msg.what == 1 && msg.arg1 > 0) {
                        TubeToast.show(R.string.save_succ);
                        EventBus.getDefault().post(new EventMessage(1, "REFRESH_PERSONAL_TEMPLATE_LIST", "", ""));
                        // 结束属性页和预览页
                        ActivityStack.getManager().finishActivity(TemplateAttributeActivity.class);
                        ActivityStack.getManager().finishActivity(TemplateDetailsActivity.class);

                        if (isExit) {
                            ActivityStack.getManager().finishActivity(NewActivity.this);
                        }
                    } else {
                        TubeToast.show(R.string.save_failed);
                    }
                }
            });
        }
    }

    void uploadPreview(String templateName, Bitmap bm, String filename, ProgressDialog progressDialog, boolean isUpdate, boolean isExit) {
        // Saves the preview under the label id plus .jpg and uploads it. Every failing reply
        // dismisses the progress dialog, and success hands off to the next step.
        File file = BitmapUtils2.saveBitmapFile(bm, filename);
        HashMap<String, String> param = new HashMap<>();
        ApiClient.postFile(getActivity(), param, "/fileuploadnochange", filename, file, new ResponseCallback<FileUpload.DataBean>() {
            @Override
            public void callBackWhenSuccess(SimpleResponse<FileUpload.DataBean> response) {
                if (null != response) {
                    if (response.isSuccess()) {
                        if (null != response.getData()) {
                            // A base64 background (not empty and not ending in .png or .jpg) is
                            // uploaded first; otherwise addTemplate runs on a new thread with the
                            // preview URL.
                            if (!TextUtils.isEmpty(background_image) && (!background_image.toLowerCase().endsWith(".png") && !background_image.toLowerCase().endsWith(".jpg"))) {
                                uploadBackground(templateName, response.getData().getFile_url(), progressDialog, isUpdate, isExit);
                            } else {
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        addTemplate(templateName, response.getData().getFile_url(), progressDialog, isUpdate, isExit);
                                    }
                                }).start();
                            }

                            // The temporary preview file is deleted after a successful upload.
                            if (file.exists()) {
                                file.delete();
                            }
                        } else {
                            progressDialog.dismiss();
                            TubeToast.show(R.string.image_upload_failed);
                        }
                    } else {
                        progressDialog.dismiss();
                        ErrorCodeToaster.show(getActivity(), response.getCode(), response.getDesc());
                    }
                } else {
                    progressDialog.dismiss();
                    ErrorCodeToaster.show(getActivity());
                }
            }

            @Override
            public void callBackWhenFail(String errorMessage) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                TubeToast.show(errorMessage);
            }
        });
    }

    void uploadBackground(String templateName, String previewImageUrl, ProgressDialog progressDialog, boolean isUpdate, boolean isExit) {
        // Turns the base64 background into a file named after the label id plus bg.jpg, uploads
        // it, and stores the returned URL as backGroundImageUrl, so addTemplate sends a URL rather
        // than base64.
        File file = BitmapUtils2.saveBitmapFile(BitmapUtils2.base64ToBitmap(background_image), DrawArea.labelView.getLabel().LabelId + "bg.jpg");
        HashMap<String, String> param = new HashMap<>();
        ApiClient.postFile(getActivity(), param, "/fileuploadnochange", DrawArea.labelView.getLabel().LabelId + "bg.jpg", file, new ResponseCallback<FileUpload.DataBean>() {
            @Override
            public void callBackWhenSuccess(SimpleResponse<FileUpload.DataBean> response) {
                if (null != response) {
                    if ("0".equals(response.getCode())) {
                        if (null != response.getData()) {
                            DrawArea.labelView.getLabel().backGroundImageUrl = response.getData().getFile_url();
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    addTemplate(templateName, previewImageUrl, progressDialog, isUpdate, isExit);
                                }
                            }).start();
                            if (file.exists()) {
                                file.delete();
                            }
                        } else {
                            progressDialog.dismiss();
                            TubeToast.show(R.string.image_upload_failed);
                        }
                    } else {
                        progressDialog.dismiss();
                        ErrorCodeToaster.show(getActivity(), response.getCode(), response.getDesc());
                    }
                } else {
                    progressDialog.dismiss();
                    ErrorCodeToaster.show(getActivity());
                }
            }

            @Override
            public void callBackWhenFail(String errorMessage) {
                progressDialog.dismiss();
                TubeToast.show(errorMessage);
            }
        });

    }

    void addTemplate(String templateName, String previewImageUrl, ProgressDialog progressDialog, boolean isUpdate, boolean isExit) {
        // Sends all label settings, the elements as JSON and the uploaded image URLs to the
        // server. Null strings become empty strings, and the progress dialog is dismissed on every
        // reply.
        HashMap<String, String> param = new HashMap<>();
        param.put("method", "templateTube.upload");
        param.put("series", String.valueOf(PrinterPreferences.getSeriesId()));
        // template_id is sent only when updating a server template. Ids starting with new_puty
        // come from offline saves, and those, like save-as copies, are stored as new templates.
        if (!TextUtils.isEmpty(DrawArea.labelView.getLabel().LabelId)) {
            if (!DrawArea.labelView.getLabel().LabelId.startsWith("new_puty")) {
                if (isUpdate) {
                    param.put("template_id", DrawArea.labelView.getLabel().LabelId);
                }
            }
        }

        String aMaterialTypes = gson.toJson(arrayModel);
        // Only the first model item is sent.
        param.put("arrayModel", String.valueOf(arrayModel[0]));
        String elements = Util.convertElements2Json(DrawArea.labelView.getLabel().elements);
        param.put("content", elements);
        param.put("template_name", templateName == null ? "" : templateName);
        param.put("background_image", DrawArea.labelView.getLabel().backGroundImageUrl == null ? "" : DrawArea.labelView.getLabel().backGroundImageUrl);
        param.put("width", String.valueOf(DrawArea.labelView.getLabel().Width));
        param.put("height", String.valueOf(DrawArea.labelView.getLabel().Height));
        param.put("offset_x", String.valueOf(DrawArea.labelView.getLabel().offsetX));
        param.put("offset_y", String.valueOf(DrawArea.labelView.getLabel().offsetY));
        param.put("preview_image", previewImageUrl == null ? "" : previewImageUrl);
        param.put("print_direction", String.valueOf(DrawArea.labelView.getLabel().printInfo.PrintDirect));
        param.put("paper_type", String.valueOf(DrawArea.labelView.getLabel().printInfo.PageType));
        param.put("cableLabel", String.valueOf(this.isCableLabelInt));
        param.put("tailDirection", String.valueOf(this.tailDirectionInt));
        param.put("tailLength", String.valueOf(this.tailLengthDouble));
        param.put("print_concentration", String.valueOf(DrawArea.labelView.getLabel().printInfo.PrintDestiny));
        param.put("mirrorLabelType", String.valueOf(this.mirrorLabelType));
        param.put("print_speed", String.valueOf(DrawArea.labelView.getLabel().printInfo.PrintSpeed));
        param.put("templateVersion", PrinterHelper.TEMPLATE_VERSION);
        param.put("consumableIdentification", DrawArea.labelView.getLabel().consumableIdentification == null ? "" : DrawArea.labelView.getLabel().consumableIdentification);
        param.put("rfidMode", "" + DrawArea.labelView.getLabel().rfidMode);
        param.put("rfidDataMode", "" + DrawArea.labelView.getLabel().rfidDataMode);
        param.put("rfidDataStep", "" + DrawArea.labelView.getLabel().rfidDataStep);
        param.put("rfidContent", DrawArea.labelView.getLabel().rfidContent != null ? DrawArea.labelView.getLabel().rfidContent : "");
        param.put("rfidDataSourceColIndex", "" + DrawArea.labelView.getLabel().rfidDataSourceColIndex);
        String rfidDataSourceColName = null;
        // The bound column's header name is sent when the column index is inside the header row,
        // and an empty string otherwise.
        if (DrawArea.labelView.getLabel().excelDataSource.size() > 0 && DrawArea.labelView.getLabel().excelDataSource.get(0).size() > rfidDataSourceColIndex && rfidDataSourceColIndex >= 0) {
            rfidDataSourceColName = DrawArea.labelView.getLabel().excelDataSource.get(0).get(rfidDataSourceColIndex);
            if (rfidDataSourceColName == null) {
                rfidDataSourceColName = "";
            }
            param.put("rfidDataSourceColName", rfidDataSourceColName);
        } else {
            param.put("rfidDataSourceColName", "");
        }
        String tExcelName = "";
        // With Excel rows, the state is 1 and the rows are sent as JSON together with the file
        // name; without rows, the state is 0 and both are empty.
        if (DrawArea.labelView.getLabel().excelDataSource != null && DrawArea.labelView.getLabel().excelDataSource.size() > 0) {
            param.put("tExcelState", String.valueOf(1));
            Gson gsonExcel = new Gson();
            String json = gsonExcel.toJson(DrawArea.labelView.getLabel().excelDataSource);
            param.put("tExcelContent", json == null ? "" : json);
            tExcelName = DrawArea.labelView.excelFileName;
            if (tExcelName == null) {
                tExcelName = "";
            }
            param.put("tExcelName", tExcelName);
        } else {
            param.put("tExcelState", String.valueOf(0));
            param.put("tExcelContent", "");
            param.put("tExcelName", tExcelName);
        }
        param.put("client_type", "1");
        param.put("folderId", folderId);
        ApiClient.post(getActivity(), param, new ResponseCallback<Object>() {
            @Override
            public void callBackWhenSuccess(SimpleResponse response) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                if (response.isSuccess()) {
                    TubeToast.show(R.string.save_succ);
                    EventBus.getDefault().post(new EventMessage(1, "REFRESH_PERSONAL_TEMPLATE_LIST", "", ""));
                    // 结束属性页和预览页
                    ActivityStack.getManager().finishActivity(TemplateAttributeActivity.class);
                    ActivityStack.getManager().finishActivity(TemplateDetailsActivity.class);
                    if (isExit) {
                        ActivityStack.getManager().finishActivity(NewActivity.this);
                    }
                } else {
                    ErrorCodeToaster.show(getActivity(), response.getCode(), response.getDesc());
                    // Reply code "-6" starts the whole save again as an update under the label's
                    // current name, without closing the screen.
                    if ("-6".equals(response.getCode())) {
                        saveTemplate(true, false);
                    }
                }
            }

            @Override
            public void callBackWhenFail(String errorMessage) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                TubeToast.show(errorMessage);
            }
        });
    }

    private void handlePageInput() {
        // Asks for a page number. Empty input does nothing and values below 1 show a toast. Pages
        // run up to rows - 1 because row 0 holds column names, so 11 rows accept 1 to 10.
        InputDialog dialog = new InputDialog(this, getResources().getString(R.string.qsrtzy), "", 2, "", 5, new InputDialog.InputConfirmCallback() {
            @Override
            public void onInputDialogComfirm(String content) {
                if (content.equals("")) return;

                int pageIndex = Integer.valueOf(content);
                if (pageIndex < 1) {
                    TubeToast.show("无法跳转到第" + content + "页");
                } else {
                    if (pageIndex <= DrawArea.labelView.getLabel().excelDataSource.size() - 1) {//查看excel里是否有这页的数据
                        for (Element e : DrawArea.labelView.getLabel().elements) {
                            showPage(e, pageIndex);//跳转
                        }
                    } else {
                        TubeToast.show(getResources().getString(R.string.cczdys));
                    }
                }
            }
        });
    }

    private void showPage(Element e, int pageIndex) {
        // Moves one element to the given Excel row and refreshes its content through
        // updateElementData.
        if (e == null) {
            return;
        }
        e.dataSourceRowIndex = pageIndex;
        updateElementData(e);

    }


    public void refreshRedoAndRevokeStatus() {
        //重做
        boolean crf = _drawArea.canRedo();
        binding.titleLayout.topivRedo.setSelected(crf);
        //撤销
        boolean cvk = _drawArea.canRevoke();
        binding.titleLayout.topivRevoke.setSelected(cvk);
    }

    /**
     * excel导入表格 上一页下一页
     *
     * @param tableIndustryElement 表格元素
     * @param isNext               true为上一页
     */
    private void tableExcelNext(TableIndustryElement tableIndustryElement, boolean isNext) {
        // Steps every Excel-bound cell of a table by one row. A missing row index counts as 1. A
        // true flag moves back with a floor of 1; false moves forward with a ceiling of rows - 1.
        // With 6 rows, row 5 stays 5.
        List<String> textStringKey = _viewAttributes.tableAttr.findTextContentWithCoordinates(tableIndustryElement);
        for (int i = 0; i < textStringKey.size(); i++) {
            String keyTable = String.valueOf(textStringKey.get(i));
            String result = tableIndustryElement.textExcelRowIndex.get(keyTable);
            int dataSourceRowIndex = TextUtils.isEmpty(result) ? 1 : Integer.valueOf(result);
            if (isNext) {
                --dataSourceRowIndex;
                if (dataSourceRowIndex < 1) {
                    dataSourceRowIndex = 1;
                }
            } else {
                ++dataSourceRowIndex;
                if (dataSourceRowIndex > DrawArea.labelView.getLabel().excelDataSource.size() - 1) {
                    dataSourceRowIndex = DrawArea.labelView.getLabel().excelDataSource.size() - 1;
                }
            }
            tableIndustryElement.textExcelRowIndex.put(keyTable, String.valueOf(dataSourceRowIndex));
            _viewAttributes.tableAttr.changeDataExecl(tableIndustryElement, keyTable);
        }
    }

    private void serialElementNext(SerialIndustryElement e, boolean isNext) {
        // Steps the serial element's number index, kept within 0 to count - 1, and shows it
        // 1-based. With 10 numbers, index 0 forward gives 1 and "2/10", and back from 0 stays 0.
        if (e == null) return;

        int count = _drawArea.getNumberInfoBean().getSize();
        e.index = isNext ? Math.max(e.index - 1, 0) : Math.min(e.index + 1, count - 1);
        _viewAttributes.serialAttr.changeData(e, e.index);
        binding.tvDatapages.setText((e.index + 1) + "/" + count);
    }

    /**
     * excel 页码变换
     */
    private void handlePageNumber(boolean isNext) {
        // Only the first text, barcode or QR element is stepped here; every table and every serial
        // element is stepped on its own. The true flag comes from the previous button.
        boolean needRefresh = false;

        for (Element e : DrawArea.labelView.getLabel().elements) {
            if (e.type != 5 && (e.type == 1 || e.type == 2 || e.type == 3)) {//文字、一维码、二维码只处理第一个
                if (!needRefresh) {
                    changePageNumber(e, isNext);
                    needRefresh = true;
                }
            } else if (e.type == 5) {//表格
                tableExcelNext((TableIndustryElement) e, isNext);
            } else if (e.type == 15) {//序列号
                serialElementNext((SerialIndustryElement) e, isNext);
            }
        }
    }

    private void changePageNumber(Element e, boolean isNext) {
        // A true flag moves back with a floor of 1. Forward adds 1, turns a result of 0 or less
        // into 2, then caps at rows - 1; with 6 rows, row 5 stays 5 and row 2 becomes 3.
        if (e == null) return;

        int dataSourceRowIndex = e.dataSourceRowIndex;
        if (isNext) {//上一页
            --dataSourceRowIndex;
            if (dataSourceRowIndex < 1) {
                dataSourceRowIndex = 1;
            }
        } else {//下一页
            ++dataSourceRowIndex;
            if (dataSourceRowIndex <= 0) {
                dataSourceRowIndex = 2;
            }
            if (dataSourceRowIndex > DrawArea.labelView.getLabel().excelDataSource.size() - 1) {
                dataSourceRowIndex = DrawArea.labelView.getLabel().excelDataSource.size() - 1;
            }
        }
        e.dataSourceRowIndex = dataSourceRowIndex;
        updateElementData(e);
    }

    /**
     * 跳转页码
     *
     * @param isFirst 是否是第一页
     */
    private void handlePageJump(boolean isFirst) {
        // Jumps every element to its first or last row or number.
        for (Element e : DrawArea.labelView.getLabel().elements) {
            pageJump(e, isFirst);
        }
    }

    private void pageJump(Element e, boolean isFirst) {
        // Serial elements jump to index 0 or size - 1 and update the page text, for example
        // "10/10" for 10 numbers. Other elements go to row 1 or rows - 1, for example 5 with 6
        // rows.
        if (e == null) return;

        if (e.type == 15) {
            SerialIndustryElement specialElement = (SerialIndustryElement) e;
            if (isFirst) {
                binding.tvDatapages.setText("1/" + _drawArea.getNumberInfoBean().getSize());
                _viewAttributes.serialAttr.changeData(specialElement, 0);
            } else {
                binding.tvDatapages.setText(_drawArea.getNumberInfoBean().getSize() + "/" + _drawArea.getNumberInfoBean().getSize());
                _viewAttributes.serialAttr.changeData(specialElement, _drawArea.getNumberInfoBean().getSize() - 1);
            }
        } else {
            //第0行是列名，第1行是第一行数据
            int dataSourceRowIndex = isFirst ? 1 : DrawArea.labelView.getLabel().excelDataSource.size() - 1;
            e.dataSourceRowIndex = dataSourceRowIndex;
            updateElementData(e);
        }
    }

    private void updateElementData(Element e) {
        // Refreshes an element from its row through the matching attribute panel. For a table,
        // every Excel-bound cell takes the element's row index. Other types are left unchanged.
        if (e == null) {
            return;
        }
        BaseAttr baseAttr;
        switch (e.type) {
            case 1:
                baseAttr = _viewAttributes.textAttributes;
                baseAttr.changeData(e);
                break;
            case 2:
                baseAttr = _viewAttributes.b1DAttr;
                baseAttr.changeData(e);
                break;
            case 3:
                baseAttr = _viewAttributes.qrCodeAttr;
                baseAttr.changeData(e);
                break;
            case 5:
                TableAttr tableAttr = _viewAttributes.tableAttr;

                List<String> textStringKey = _viewAttributes.tableAttr.findTextContentWithCoordinates((TableIndustryElement) e);
                for (int i = 0; i < textStringKey.size(); i++) {
                    String keyTable = String.valueOf(textStringKey.get(i));
                    ((TableIndustryElement) e).textExcelRowIndex.put(keyTable, String.valueOf(e.dataSourceRowIndex));
                    tableAttr.changeDataExecl((TableIndustryElement) e, keyTable);
                }
                break;
        }
    }

    void setTagAttribute() {
        // Sends the current settings to TemplateAttributeActivity, with the result coming back as
        // 2323. Excel rows go through that activity's static list rather than the intent.
        Intent intent = new Intent(this, TemplateAttributeActivity.class);
        intent.putExtra("typeName", typeName);
        intent.putExtra("arrayModel", arrayModel);
        intent.putExtra("seriee", series);
        intent.putExtra("type", 1);
        intent.putExtra("templateNameString", templateNameString);
        intent.putExtra("templateWidthInt", templateWidthInt);
        intent.putExtra("templateHeightInt", templateHeightInt);
        intent.putExtra("consumableIdentification", DrawArea.labelView.getLabel().consumableIdentification);
        intent.putExtra("printDirectInt", DrawArea.labelView.getLabel().printInfo.PrintDirect);
        intent.putExtra("pageTypeInt", pageTypeInt);
        intent.putExtra("isCableLabelInt", isCableLabelInt);
        intent.putExtra("tailDirectionInt", tailDirectionInt);
        intent.putExtra("tailLengthDouble", tailLengthDouble);
        intent.putExtra("mirrorLabelType", mirrorLabelType);
        intent.putExtra("isSeries", isSeries);
        intent.putExtra("isRFID", DrawArea.labelView.getLabel().rfidMode);
        intent.putExtra("dataSource", DrawArea.labelView.getLabel().rfidDataMode);
        intent.putExtra("rfidContent", DrawArea.labelView.getLabel().rfidContent);
        intent.putExtra("diBian", DrawArea.labelView.getLabel().rfidDataStep);
        intent.putExtra("tExcelName", DrawArea.labelView.excelFileName);
        TemplateAttributeActivity.excelDataSource.clear();
        TemplateAttributeActivity.excelDataSource.addAll(DrawArea.labelView.getLabel().excelDataSource);
        intent.putExtra("excelSourceColIndex", DrawArea.labelView.getLabel().rfidDataSourceColIndex);
        intent.putExtra("excelSourceRowIndex", excelSourceRowIndex);
        intent.putExtra("offsetX", offsetX);
        intent.putExtra("offsetY", offsetY);
        intent.putExtra("action", 1);
        startActivityForResult(intent, 2323);
    }

    private void setexcel(List<List<String>> excelDataSource) {
        // Parses the Excel file named in the intent, without a callback.
        setexcel(excelDataSource, null);
    }

    /**
     * 上传excel文件并解析内容
     */
    private void setexcel(List<List<String>> excelDataSource, AnalysisExcelCallback excelCallback) {
        // Runs only when the intent carries an excelPath. The file is uploaded under its last path
        // segment, and the server's rows replace the given list in place. An empty result shows a
        // tip dialog.
        String excelpath = getIntent().getStringExtra("excelPath");
        if (TextUtils.isEmpty(excelpath)) {
            return;
        }
        ProgressDialog progressDialog = new ProgressDialog(this, getString(R.string.parsing_data));
        progressDialog.show();
        String[] split = excelpath.split("/");
        HashMap<String, String> param = new HashMap<>();
        param.put("userId", PrinterPreferences.getUserId());
        ApiClient.postFile(getActivity(), param, "/excel", split[split.length - 1], new File(excelpath), new ResponseCallback<List<List<String>>>() {
            @Override
            public void callBackWhenSuccess(SimpleResponse<List<List<String>>> response) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                if (response != null && response.getData() != null) {
                    if (response.getData().size() > 0) {
                        excelDataSource.clear();
                        excelDataSource.addAll(response.getData());
                        // The label view's file name is set to the uploaded name and also handed
                        // to the callback.
                        String fileName = DrawArea.labelView.excelFileName = split[split.length - 1];
                        if (excelCallback != null) {
                            excelCallback.analysisSuccess(fileName);
                        }
                    } else {
                        DialogUtils.showTipDialog(NewActivity.this, R.string.import_excel_data_empty_tip, R.string.sure);
                    }
                } else {
                    ErrorCodeToaster.show(getActivity(), response.getCode(), response.getDesc());
                    if (excelCallback != null) {
                        excelCallback.analysisFailure();
                    }
                }
            }

            @Override
            public void callBackWhenFail(String errorMessage) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                if (!TextUtils.isEmpty(errorMessage)) {
                    TubeToast.show(errorMessage);
                }
                Logger2.i("xxxxxx", errorMessage);
                if (excelCallback != null) {
                    excelCallback.analysisFailure();
                }
            }
        });
    }

    void addExcelUpdateUI(String excelFileName) {
        // Binds the selected element to the new Excel file. Text, barcode and QR elements start at
        // row 1, column 0. A table cell keeps its column unless it is empty or negative, in which
        // case it starts at column 0, row 1.
        Element element = DrawArea.labelView.currentTouchElement;
        if (element == null) {
            return;
        }
        switch (element.type) {
            case 1:
                _viewAttributes.textAttributes.tvFileName.setText(excelFileName);
                _viewAttributes.textAttributes.llDataListing.setVisibility(View.VISIBLE);
                _viewAttributes.textAttributes.llJumpPage.setVisibility(View.GONE);
                //excel  文字
                DrawArea.labelView.currentTouchElement.dataSourceRowIndex = 1;
                DrawArea.labelView.currentTouchElement.dataSourceColIndex = 0;
                _viewAttributes.textAttributes.changeData(DrawArea.labelView.currentTouchElement);
                refreshData();
                break;
            case 2:
                _viewAttributes.b1DAttr.tvFileName.setText(excelFileName);
                _viewAttributes.b1DAttr.llDataListing.setVisibility(View.VISIBLE);
                _viewAttributes.b1DAttr.llJumpPage.setVisibility(View.GONE);
                //excel  一维码
                DrawArea.labelView.currentTouchElement.dataSourceRowIndex = 1;
                DrawArea.labelView.currentTouchElement.dataSourceColIndex = 0;
                _viewAttributes.b1DAttr.changeData(DrawArea.labelView.currentTouchElement);
                refreshData();
                break;
            case 3:
                _viewAttributes.qrCodeAttr.tvFileName.setText(excelFileName);
                _viewAttributes.qrCodeAttr.llDataListing.setVisibility(View.VISIBLE);
                _viewAttributes.qrCodeAttr.llJumpPage.setVisibility(View.GONE);
                //excel  二维码
                DrawArea.labelView.currentTouchElement.dataSourceRowIndex = 1;
                DrawArea.labelView.currentTouchElement.dataSourceColIndex = 0;
                _viewAttributes.qrCodeAttr.changeData(DrawArea.labelView.currentTouchElement);
                refreshData();
                break;
            case 5:
                _viewAttributes.tableAttr.tvFileName.setText(excelFileName);
                _viewAttributes.tableAttr.llDataListing.setVisibility(View.VISIBLE);
                _viewAttributes.tableAttr.llJumpPage.setVisibility(View.GONE);
                String rowIndexStr = _viewAttributes.tableAttr.getSelectedPosition();
                TableIndustryElement tableElement = (TableIndustryElement) DrawArea.labelView.currentTouchElement;
                if (!TextUtils.isEmpty(tableElement.textExcelColIndex.get(rowIndexStr))) {
                    int colIndex = Integer.valueOf(tableElement.textExcelColIndex.get(rowIndexStr));
                    if (colIndex < 0) {
                        tableElement.textExcelColIndex.put(rowIndexStr, "0");
                        tableElement.textExcelRowIndex.put(rowIndexStr, "1");
                    }
                } else {
                    tableElement.textExcelColIndex.put(rowIndexStr, "0");
                    tableElement.textExcelRowIndex.put(rowIndexStr, "1");
                }
                _viewAttributes.tableAttr.changeDataExecl(DrawArea.labelView.currentTouchElement, rowIndexStr);
                refreshData();
                break;
        }
    }

    private void refreshData() {
        // UI更新后需要修改element
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (DrawArea.labelView.getLabel().elements != null) {
                    for (int i = 0; i < DrawArea.labelView.getLabel().elements.size(); i++) {
                        Element e = DrawArea.labelView.getLabel().elements.get(i);
                        if (e.inputMode >= 1) {
                            if (e.type == 5) {
                                // table
                                TableIndustryElement ttemp = (TableIndustryElement) e;
                                Set<String> keys = ttemp.textInputMode.keySet();
                                for (String key : keys) {
                                    if (!TextUtils.isEmpty(key) && ("1".equals(ttemp.textInputMode.get(key)) || "2".equals(ttemp.textInputMode.get(key)))) {
                                        ttemp.textExcelRowIndex.put(key, String.valueOf("1"));
                                        ttemp.textExcelColIndex.put(key, String.valueOf("0"));
                                        if (DrawArea.labelView.getLabel().excelDataSource.size() > 1 && DrawArea.labelView.getLabel().excelDataSource.get(1).size() > 0) {
                                            String content = DrawArea.labelView.getLabel().excelDataSource.get(1).get(0);
                                            ttemp.contentmap.put(key, TextUtils.isEmpty(content) ? "" : content);
                                        } else {
                                            ttemp.contentmap.put(key, "");
                                        }
                                        if (DrawArea.labelView.getLabel().excelDataSource.size() > 0 && DrawArea.labelView.getLabel().excelDataSource.get(0).size() > 0) {
                                            String titleContent = DrawArea.labelView.getLabel().excelDataSource.get(0).get(0);
                                            ttemp.textExcelSourceColName.put(key, (TextUtils.isEmpty(titleContent) ? "" : titleContent));
                                        } else {
                                            ttemp.textExcelSourceColName.put(key, "");
                                        }
                                    }
                                }
                            } else {
                                // 文字，条码，二维码 元素
                                e.dataSourceRowIndex = 1;
                                e.dataSourceColIndex = 0;
                                // 设置 model内容 start
                                if (DrawArea.labelView.getLabel().excelDataSource.size() > 1 && DrawArea.labelView.getLabel().excelDataSource.get(1).size() > 0) {
                                    String content = DrawArea.labelView.getLabel().excelDataSource.get(1).get(0);
                                    e._content = TextUtils.isEmpty(content) ? "" : content;
                                } else {
                                    e._content = "";
                                }
                                // 设置 model内容 end
                                // excel 列名字
                                if (DrawArea.labelView.getLabel().excelDataSource.size() > 0 && DrawArea.labelView.getLabel().excelDataSource.get(0).size() > 0) {
                                    String titleContent = DrawArea.labelView.getLabel().excelDataSource.get(0).get(0);
                                    e.dataSourceColName = TextUtils.isEmpty(titleContent) ? "" : titleContent;
                                } else {
                                    e.dataSourceColName = "";
                                }
                            }
                        }
                        // Every element is re-initialized, Excel-bound or not, before one redraw.
                        e.init();
                    }
                    DrawArea.labelView.invalidate();
                    DrawArea.labelView.refreshImage();
                }
            }
        }, 100);
    }

    private void startPostRefreshMessage() {
        // Schedules the next refresh one second ahead; does nothing until the worker handler
        // exists.
        if (workHandler != null) {
            workHandler.sendEmptyMessageDelayed(0, 1000);
        }
    }

    private void initWorkHandler() {
        // Each message on the worker thread runs refreshLabelView, which always schedules the next
        // one.
        if (workHandler == null) {
            workHandler = new Handler(refreshThread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    refreshLabelView();
                }
            };
        }
    }

    private void startRefreshThread() {
        // The thread must run before its looper is taken for the handler, and the first message is
        // queued last.
        refreshThread.start();
        initWorkHandler();
        startPostRefreshMessage();
    }

    /**
     * 刷新View
     */
    public void refreshLabelView() {
        // Runs on the refresh thread. Time elements (type 9) with a nonzero time_format are
        // re-initialized, and a selected one also updates the date and time text in its panel.
        // View work is posted to the UI thread, and the finally block keeps the loop going even
        // after an exception.
        if (activityIsResumed == false) {
            startPostRefreshMessage();
            return;
        }
        try {
            boolean refresh = false;
            if (DrawArea.labelView != null && DrawArea.labelView.getLabel() != null && DrawArea.labelView.getLabel().elements != null) {
                for (Element el : DrawArea.labelView.getLabel().elements) {
                    if (el.type == 9) {
                        if (el.time_format == 0) {
                            continue;
                        }
                        el.init();
                        if (el.isselected) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    _viewAttributes.timeAttr.tvAutomaticDate.setText(((TimeIndustryElement) el).automaticDate);
                                    _viewAttributes.timeAttr.tvAutomaticTime.setText(((TimeIndustryElement) el).automaticTime);
                                }
                            });
                        }
                        refresh = true;
                    }
                }
                if (refresh) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (DrawArea.labelView != null) {
                                DrawArea.labelView.invalidate();
                                DrawArea.labelView.refreshImage();
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.e(e);
        } finally {
            startPostRefreshMessage();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetResult(EventMessage eventMessage) {
        switch (eventMessage.code) {
            case 3:
                checkAndUseConsumableTemplate();
                break;

            case 7:
                if (isDownloadFont) {
                    Font font = (Font) eventMessage.object;
                    // Each missing font is worth 100 / n percent. While the current font is
                    // unsaved, the percentage is its saved fraction times that share plus the
                    // share of the fonts already saved; with 4 fonts, 1 saved and half of the
                    // next, 12.5 + 25 gives 37. Saved fonts are also added to the recent list.
                    double missingFontFileSizeTotalRate = 100.0 / missingFontList.size();
                    double downloadFileProgress = 0.0; // 0-100

                    int savedFontFileNumber = 0;
                    // 统计已经保存到本地的字体
                    for (Font fontFromMissing : missingFontList) {
                        if (fontFromMissing.isExists()) {
                            ++savedFontFileNumber;
                            RecentFontsManager.addFont(fontFromMissing);
                        }
                    }
                    if (font.isExists()) {

                        downloadFileProgress += 1.0 * font.getSavedLength() / font.getContentLength() * missingFontFileSizeTotalRate * savedFontFileNumber;
                    } else {
                        downloadFileProgress += 1.0 * font.getSavedLength() / font.getContentLength() * missingFontFileSizeTotalRate + savedFontFileNumber * missingFontFileSizeTotalRate;
                    }

                    // When every missing font exists the progress is 100 and the download ends:
                    // the dialog closes with a toast, typefaces are rebuilt, and printing opens if
                    // requested.
                    if (missingFontList.size() == savedFontFileNumber) {
                        isDownloadFont = false;
                        downloadFileProgress = 100;
                    }

                    if (missingFontDownloadDialog != null) {
                        missingFontDownloadDialog.setProgress((int) downloadFileProgress, getActivity(), font.getName());
                    }

                    if (!isDownloadFont) {
                        // dismiss dialog
                        if (missingFontDownloadDialog != null) {
                            missingFontDownloadDialog.dismiss();
                            missingFontDownloadDialog = null;
                            TubeToast.show(R.string.template_font_downloaded_successfully);
                        }

                        // clear confirmDialog
                        if (showConfirmDialog != null) {
                            showConfirmDialog = null;
                        }

                        // 所有字体下载完成
                        updateFontsAndRefreshLabel();
                        if (isShowPrintPage) {
                            jumpToPrintActivity();
                        }
                    }
                }
                break;
            case 10:
                // 使用耗材模板
                useConsumableTemplate(ConsumablesTemplate.consumableTemplateBean);
                break;
        }
    }

    private void downloadBackground() {
        if (!TextUtils.isEmpty(background_image)) {
            final String fileurl = ApiClient.fileUrl + background_image;
            String finalFileurl = null;
            if (!TextUtils.isEmpty(background_image) && (background_image.startsWith("http://") || background_image.startsWith("https://"))) {
                finalFileurl = background_image;
            } else {
                finalFileurl = fileurl;
            }
            Glide.with(getBaseContext()).asFile().load(finalFileurl).listener(new RequestListener<File>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(final File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                    // 拿到File后回到主线程操作UI
                    NewActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Bitmap bitmap = BitmapFactory.decodeFile(resource.getAbsolutePath());// 得到bitmap
                            LabelView labelView = DrawArea.labelView;
                            if (labelView != null) {
                                labelView.currentLabelImage = bitmap;
                                labelView.getLabel().backGroundImageUrl = background_image;
                                labelView.invalidate();
                                labelView.refreshImage();
                            }
                        }
                    });
                    return false;
                }
            }).submit();
        }
    }

    boolean isInteger(String str) {
        // Null or empty text is not an integer.
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        // A leading minus is accepted as well, for example "-3"; a decimal fraction is not.
        Pattern compile = Pattern.compile("-?[0-9]+");
        return compile.matcher(str).matches();
    }

    /**
     * 打开图片库
     *
     * @param activity 发起的页面
     */
    public static void openGallery(Activity activity) {
        // Opens the system picker for any image; the result returns as 1003 to the given activity.
        Intent gallery = new Intent(Intent.ACTION_PICK);
        gallery.setType("image/*");
        activity.startActivityForResult(gallery, 1003);
    }

    private void pickFromGallery() {
        // Picks a JPEG or PNG through a chooser, with the type filter added on API 19 and later;
        // the result returns as 1001.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE);
        String[] mimeTypes = {"image/jpeg", "image/png", "image/jpg"};
        if (Build.VERSION.SDK_INT >= 19) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        }
        startActivityForResult(Intent.createChooser(intent, getString(R.string.label_select_picture)), 1001);
    }

    /**
     * 打开排版陈列
     */
    public void showElementSelect() {
        // Shows the element menu and marks its tab selected.
        setAttributeLayoutVisibility(R.id.layoutElementMenu);

    }

    private void onClickElementMenu(View v) {
        // The numbers passed to addSingleView are the element type codes DrawArea uses; image and
        // logo buttons go through their own flows because they need a bitmap first.
        switch (v.getId()) {
            case R.id.btnText:
                _drawArea.addSingleView(1, null);
                break;
            case R.id.btnBarcode:
                _drawArea.addSingleView(2, null);
                break;
            case R.id.btnQrcode:
                _drawArea.addSingleView(3, null);
                break;
            case R.id.btnLine:
                _drawArea.addSingleView(6, null);
                break;
            case R.id.btnShape:
                _drawArea.addSingleView(7, null);
                break;
            case R.id.btnImage:
                addImageElement();
                break;
            case R.id.btnLogo:
                addLogoElement();
                break;
            case R.id.btnTime:
                _drawArea.addSingleView(9, null);
                break;
            case R.id.btnSerialNumber:
                // Only one serial element is allowed, and not together with Excel data. Adding one
                // shows the navigation starting at "1/" plus the number count.
                isSerialElement = _drawArea.getIsSerialElement();
                if (!isSerialElement) {
                    if (_drawArea.DoesIncludeExcel()) {
                        TubeToast.show(R.string.exist_excel_no_add_number_hint);
                    } else {
                        _drawArea.addSingleView(15, null);
                        binding.rlExcelNavigation.setVisibility(View.VISIBLE);
                        binding.tvDatapages.setText("1" + "/" + _drawArea.getNumberInfoBean().getSize());
                    }
                } else {
                    TubeToast.show(R.string.exist_number_no_add_number_hint);
                }
                break;
            case R.id.btnTable:
                _drawArea.addSingleView(5, null);
                break;
            case R.id.discriminate:
                // Double taps are ignored; the scan result returns as 9634.
                if (ClickUtils.isDoubleClick(v)) {
                    return;
                }
                ScanLauncher.startScan(NewActivity.this, 9634);
                break;
        }
    }

    private void onClickElementOperationMenu(View v) {
        // Element operations act on DrawArea and the selected elements, and undo and redo refresh
        // their icon states afterwards.
        Element e;
        switch (v.getId()) {
            case R.id.tab_2:
                showElementSelect();
                break;
            case R.id.topiv_multselect:
                _drawArea.munSelectView();
                break;
            case R.id.clear_all:
                // Clearing everything is recorded as one undo step.
                DrawArea.labelView.cancelAllElementSelected();
                _drawArea.clearView();
                DrawArea.labelView.addRecord();
                break;
            case R.id.select_all:
                _drawArea.SelectAllElement();
                break;
            case R.id.btnDelete:
                _drawArea.deleteView();
                break;
            case R.id.btnMirror://镜像
                // Mirror binds only the first selected element that is not locked, then stops. A
                // locked selected element in single-select mode shows a toast and the search goes
                // on.
                if (DrawArea.labelView != null && DrawArea.labelView.getLabel() != null && DrawArea.labelView.getLabel().elements != null) {
                    Iterator<Element> it = DrawArea.labelView.getLabel().elements.iterator();
                    while (it.hasNext()) {
                        e = it.next();
                        if (e.isselected && e.isLock == 1 && DrawArea.labelView.getLabel().isMunSelect == 0) {
                            TubeToast.show(getString(R.string.element_is_locked));
                        } else if (e.isselected) {
                            mirrorImageIndustryAttribute.bindElement(_drawArea, e);
                            break;
                        }
                    }
                }
                break;
            case R.id.tab_4:
                // Alignment binds once for each selected element that passes the lock check, and a
                // locked one in single-select mode only shows a toast.
                if (DrawArea.labelView != null && DrawArea.labelView.getLabel() != null && DrawArea.labelView.getLabel().elements != null) {

                    Iterator<Element> it = DrawArea.labelView.getLabel().elements.iterator();

                    while (it.hasNext()) {
                        e = it.next();
                        if (e.isselected && e.isLock == 1 && DrawArea.labelView.getLabel().isMunSelect == 0) {
                            TubeToast.show(getString(R.string.lock_alignment_context));
                        } else if (e.isselected) {
                            alignAttribute.bindElement();
                        }
                    }
                }
                break;
            case R.id.topiv_redo:
                _drawArea.reDo();
                refreshRedoAndRevokeStatus();
                break;
            case R.id.topiv_revoke:
                _drawArea.reVoke();
                refreshRedoAndRevokeStatus();
                break;
            case R.id.tv_proportion:
                resetScaleStatus();
                break;
            case R.id.tv_copy:
                try {
                    if (_drawArea != null) {
                        _drawArea.copyView();
                    }
                } catch (CloneNotSupportedException e1) {
                    e1.printStackTrace();
                }
                break;
            case R.id.imgLayerUp:
                _drawArea.layerToUp();
                break;
            case R.id.imgLayerDown:
                _drawArea.layerToDown();
                break;
            case R.id.tv_rotate:
                // Each selected unlocked element turns 90 degrees, wrapping at 360, so 270 becomes
                // 0. Locked selected elements show a toast. One undo record follows the loop,
                // whether or not anything turned.
                if (DrawArea.labelView != null && DrawArea.labelView.getLabel() != null && DrawArea.labelView.getLabel().elements != null) {
                    Iterator<Element> it = DrawArea.labelView.getLabel().elements.iterator();
                    while (it.hasNext()) {
                        e = it.next();
                        if (e.isselected && e.isLock == 0) {
                            e.rate((e.rate + 90) % 360);
                            e.init();
                            Logger2.e(" 多少度 " + (e.rate % 360));
                        } else if (e.isselected) {
                            TubeToast.show(getString(R.string.lock_rotation_context));
                        }
                    }
                    DrawArea.labelView.addRecord();
                    DrawArea.labelView.invalidate();
                    DrawArea.labelView.refreshImage();
                }
                break;
            case R.id.topiv_lock:
                _drawArea.lockView();
                break;
        }
    }

    public void setAttributeLayoutVisibility(int resId) {
        // Exactly one tab button is marked selected when resId is one of the three panels. Then
        // only the child of faTab whose id equals resId is made visible; for example the align
        // panel selects tab4 and hides the element menu.
        if (resId != R.id.layoutElementMenu) {
            binding.tab2.setSelected(false);
        } else {
            binding.tab2.setSelected(true);
            binding.tab4.setSelected(false);
            binding.btnMirror.setSelected(false);
        }
        if (resId != R.id.layoutAlignAttribute) {
            binding.tab4.setSelected(false);
        } else {
            binding.btnMirror.setSelected(false);
            binding.tab2.setSelected(false);
            binding.tab4.setSelected(true);
        }
        if (resId != R.id.layoutMirrorImageAttribute) {
            binding.btnMirror.setSelected(false);
        } else {
            binding.tab2.setSelected(false);
            binding.tab4.setSelected(false);
            binding.btnMirror.setSelected(true);
        }
        FrameLayout faTab = binding.faTab;
        for (int i = 0; i < faTab.getChildCount(); ++i) {
            View tab = faTab.getChildAt(i);
            if (tab.getId() == resId) {
                tab.setVisibility(View.VISIBLE);
            } else {
                tab.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void sppConnected(BluetoothDevice device) {
        super.sppConnected(device);
    }

    @Override
    public void sppDisconnected(String mac) {
        super.sppDisconnected(mac);
        if (consumablesUsrDialog != null) {
            consumablesUsrDialog.dismiss();
            consumablesUsrDialog = null;
        }
    }

    @Override
    protected void doRecycle() {
        super.doRecycle();
        stopRefreshThread(false);
        templateData = "[]";
        tExcelContent = "";
        if (DrawArea.redoList != null) {
            DrawArea.redoList.clear();
        }
        if (DrawArea.revokeList != null) {
            DrawArea.revokeList.clear();
        }
        if (null != DrawArea.labelView) {
            DrawArea.labelView = null;
        }
        PrinterPreferences.setExcelpath("");
        EventBus.getDefault().unregister(this);
        System.gc();
    }

    private void stopRefreshThread(boolean safe) {
        // Pending refresh messages are removed first. quitSafely lets messages already due run,
        // while quit drops them; doRecycle uses quit.
        if (workHandler != null) {
            workHandler.removeCallbacksAndMessages(null);
        }
        if (safe)
            refreshThread.quitSafely();
        else
            refreshThread.quit();
    }
}
