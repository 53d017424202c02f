/*
 * Runs the editor for a print template made of ordered paragraphs. Each paragraph is a TubeLabel
 * stored through LabelDbManager, and one at a time is drawn on the DrawAreaYY canvas and edited
 * through attribute panels for each element kind. Template settings arrive in static fields set
 * before launch, and the shared static Excel table feeds elements in Excel input mode in every
 * paragraph. Switching with the arrows, adding from the menu, copying, previewing, printing and
 * opening settings each save a clone of the canvas label first and continue in the save listener.
 * Template edits, Excel imports and font downloads rewrite the other paragraphs on an RxJava io
 * thread and regenerate their preview bitmaps. Saving uploads a cover and the serialized
 * paragraphs when a network and session exist, and otherwise stores the template locally.
 */
package com.telrovex.app.module.tubeprinter.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.atuding.zhongxingprint.R;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.WordSimple;
import com.blankj.utilcode.util.FileUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.enums.PopupPosition;
import com.telrovex.app.network.ApiClient;
import com.telrovex.app.network.ResponseCallback;
import com.telrovex.app.base.activity.VBBaseActivity;
import com.telrovex.app.bean.SimpleResponse;
import com.telrovex.app.binding.TubePrinterLabelEditBinding;
import com.telrovex.app.dialog.SelectFolderDialog;
import com.telrovex.app.dialog.SelectLogoDialog;
import com.telrovex.app.dialog.ProgressDialog;
import com.telrovex.app.dialog.SaveTemplateDialog;
import com.telrovex.app.dialog.CancelConfirmDialog;
import com.telrovex.app.dialog.InputDialog;
import com.telrovex.app.dialog.MissingFontDialog;
import com.telrovex.app.permission.PermissionHelper;
import com.telrovex.app.util.PhotoUtils;
import com.telrovex.app.util.PrinterHelper;
import com.telrovex.app.util.BitmapUtils2;
import com.telrovex.app.util.ValueCallback;
import com.telrovex.app.util.RecentFontsManager;
import com.telrovex.app.util.ErrorCodeToaster;
import com.telrovex.app.util.EventMessage;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.app.util.ActivityStack;
import com.telrovex.app.util.FontDownloader;
import com.telrovex.app.util.ImageLoader;
import com.telrovex.app.module.edit.activity.PictureRecognitionActivity;
import com.telrovex.app.module.edit.bean.FileUpload;
import com.telrovex.app.module.edit.fragment.MyLogoListFragment;
import com.telrovex.app.module.edit.newlabel.ViewAttributes;
import com.telrovex.app.module.history.bean.FolderListResponse;
import com.telrovex.app.module.home.activity.TemplateDetailsActivity;
import com.telrovex.app.module.my.bean.Font;
import com.telrovex.app.module.my.bean.FontfaceGet;
import com.telrovex.app.module.template.activity.ScanCodeModelingActivity;
import com.telrovex.app.module.tubeprinter.adapter.ElementViewAdapter;
import com.telrovex.app.module.tubeprinter.bean.LabelTemplateInfoBean;
import com.telrovex.app.module.tubeprinter.bean.NumberInfoBean;
import com.telrovex.app.module.tubeprinter.bean.ParagraphBean;
import com.telrovex.app.module.tubeprinter.bean.PrintPreviewBean;
import com.telrovex.app.module.tubeprinter.bean.TemplateParagraphBean;
import com.telrovex.app.module.tubeprinter.constant.FontSizeManager;
import com.telrovex.app.module.tubeprinter.database.bean.LabelDb;
import com.telrovex.app.module.tubeprinter.database.manager.LabelDbManager;
import com.telrovex.app.module.tubeprinter.dialog.ChooseImageWayPopup;
import com.telrovex.app.module.tubeprinter.dialog.NumberSettingBottomDialog;
import com.telrovex.app.module.tubeprinter.dialog.PrintPreviewRightDialog;
import com.telrovex.app.module.tubeprinter.dialog.ScanResultDialog;
import com.telrovex.app.module.tubeprinter.dialog.SetParagraphBottomDialog;
import com.telrovex.app.module.tubeprinter.dialog.SetRepeatCountBottomDialog;
import com.telrovex.app.module.tubeprinter.label.TubeLabel;
import com.telrovex.app.module.tubeprinter.label.attribute.AlignAttribute;
import com.telrovex.app.module.tubeprinter.label.attribute.BarCodeAttribute;
import com.telrovex.app.module.tubeprinter.label.attribute.BorderBgAttribute;
import com.telrovex.app.module.tubeprinter.label.attribute.ImageAttribute;
import com.telrovex.app.module.tubeprinter.label.attribute.LineAttribute;
import com.telrovex.app.module.tubeprinter.label.attribute.LogoAttribute;
import com.telrovex.app.module.tubeprinter.label.attribute.QrCodeAttribute;
import com.telrovex.app.module.tubeprinter.label.attribute.ShapeAttribute;
import com.telrovex.app.module.tubeprinter.label.attribute.SymbolAttribute;
import com.telrovex.app.module.tubeprinter.label.attribute.TableAttribute;
import com.telrovex.app.module.tubeprinter.label.attribute.TerminalAttribute;
import com.telrovex.app.module.tubeprinter.label.attribute.TextAttribute;
import com.telrovex.app.module.tubeprinter.label.attribute.TimeAttribute;
import com.telrovex.app.module.tubeprinter.label.controller.DrawAreaYY;
import com.telrovex.app.module.tubeprinter.label.element.BarCodeTubeElement;
import com.telrovex.app.module.tubeprinter.label.element.ImageTubeElement;
import com.telrovex.app.module.tubeprinter.label.element.LineTubeElement;
import com.telrovex.app.module.tubeprinter.label.element.LogoTubeElement;
import com.telrovex.app.module.tubeprinter.label.element.NumberTubeElement;
import com.telrovex.app.module.tubeprinter.label.element.QrCodeTubeElement;
import com.telrovex.app.module.tubeprinter.label.element.RectTubeElement;
import com.telrovex.app.module.tubeprinter.label.element.SymbolTubeElement;
import com.telrovex.app.module.tubeprinter.label.element.TableTubeElement;
import com.telrovex.app.module.tubeprinter.label.element.TerminalTubeElement;
import com.telrovex.app.module.tubeprinter.label.element.TextTubeElement;
import com.telrovex.app.module.tubeprinter.label.element.TimeTubeElement;
import com.telrovex.app.module.tubeprinter.label.element.base.TubeElement;
import com.telrovex.app.module.tubeprinter.label.view.BaseDragYY;
import com.telrovex.app.module.tubeprinter.listener.ImageRecognitionListener;
import com.telrovex.app.module.tubeprinter.rxmanager.CommonComposite;
import com.telrovex.app.module.tubeprinter.utils.LabelViewConfig;
import com.telrovex.app.module.tubeprinter.utils.PutyBitmapUtils;
import com.telrovex.app.module.tubeprinter.utils.TubeToast;
import com.telrovex.app.module.tubeprinter.utils.TubeUtil;
import com.telrovex.app.module.tubeprinter.view.DialogUtils;
import com.telrovex.app.module.tubeprinter.view.LoadingDialog;
import com.telrovex.app.view.stv.core.Element;
import com.telrovex.app.view.stv.core.Label;
import com.theartofdev.edmodo.cropper.CropImage;
import com.yalantis.ucrop.UCrop;

import config.BasePrinter;
import h.k.c.log.Logger2;

import androidx.transition.ChangeBounds;
import androidx.transition.Fade;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import me.jessyan.autosize.internal.CancelAdapt;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePalApplication;

/**
 * Implementing the CancelAdapt marker excludes this activity from AutoSize screen adaptation. Much
 * of its state is static (activity, templateData, labelTemplateInfoBean, the Excel table), so
 * other screens can reach it, and doRecycle clears part of it when the editor is recycled.
 */
public class TubePrinterLabelEditActivity extends VBBaseActivity<TubePrinterLabelEditBinding> implements CancelAdapt {
    /**
     * JSON array of paragraph beans read by initLabelData on the first load. When it is empty, the
     * editor starts from one blank paragraph built from labelTemplateInfoBean. It must be set
     * before the activity starts, and doRecycle sets it to null.
     */
    public static String templateData = "";
    /**
     * Last created instance. initView assigns it and getTubeEditActivity returns it, and
     * elementLockWitch reads its strings for the lock toasts.
     */
    private static TubePrinterLabelEditActivity activity;
    /**
     * Name of the imported spreadsheet, sent as tExcelName on upload; null when no Excel data is
     * attached.
     */
    private static String excelFileName;
    /**
     * Rows of the attached spreadsheet: row 0 holds column names and rows 1 onward hold data, so
     * size() - 1 is the data row count. The list object is final and only setExcelDataSource
     * clears and refills it, so references taken from getExcelDataSource stay current.
     */
    private static final List<List<String>> excelDataSource = new ArrayList<>();
    /**
     * Attribute panels, one per element kind, each built in initView with its own layout root.
     * Lock changes, Excel imports and OCR or scan results are forwarded to the panel matching the
     * element type.
     */
    public TextAttribute textAttribute;
    public ShapeAttribute shapeAttribute;
    public LineAttribute lineAttrYY;
    public ImageAttribute imageAttribute;
    public BorderBgAttribute borderBgAttribute;
    public BarCodeAttribute barCodeAttribute;
    public QrCodeAttribute qrCodeAttrYY;
    public SymbolAttribute symbolAttribute;
    public TableAttribute tableAttrYY;
    public LogoAttribute logoAttribute;
    public TerminalAttribute terminalAttribute;
    public AlignAttribute alignAttribute;
    public TimeAttribute timeAttribute;
    public ViewAttributes _viewAttributes;
    /**
     * Canvas controller created in initView. Many calls also go through its static
     * DrawAreaYY.dragView, and the save path clones dragView.lb.
     */
    public DrawAreaYY _drawArea;
    /**
     * Paragraph being edited. It is replaced on every switch, add or delete. It stays null when
     * initLabelData returned early because no template bean was set.
     */
    private TubeLabel label;
    /**
     * Template-wide settings shared by all paragraphs, set through setLabelTemplateBean before
     * launch and edited on the attribute screen (request 600). When it is null, initLabelData
     * skips loading and templateIsChanged reports no change.
     */
    private static LabelTemplateInfoBean labelTemplateInfoBean;
    private ElementViewAdapter elementViewAdapter;
    private List<FolderListResponse> folderList;
    /**
     * File name under the cache directory that the camera writes to and UCrop writes its output
     * to, made of a millisecond timestamp followed by .png.
     */
    private String destinationFileName;
    /**
     * True until the first window focus while the activity is started. That first focus builds the
     * canvas, refreshes all previews and starts the missing-font check.
     */
    private boolean isFirstLoad = true;
    /**
     * Set in onStart and cleared in onStop; onWindowFocusChanged ignores focus gained while this
     * is false.
     */
    private boolean activityIsVisible = false;
    /**
     * Right-side preview list built once in initPrintPreviewDialog and reused on every preview
     * click.
     */
    private PrintPreviewRightDialog printPreviewDialog;
    /**
     * Collects the subscriptions of the background paragraph updates so doRecycle can dispose of
     * them together.
     */
    private CommonComposite commonComposite;
    /**
     * Destination folder for the online save. saveClick reads it from the folderId intent extra
     * and falls back to "0" when the extra is absent or empty.
     */
    public String folderId = "0";
    /**
     * Chooses how onActivityResult treats a crop result: 0 turns it into an image element, 1
     * uploads it as a logo, and any other value, including the initial -1, ignores it.
     */
    public int imageOption = -1;
    /**
     * Pages of the logo dialog, kept by addLogoElement. addLogo casts element 0 to
     * MyLogoListFragment to reload its list, so a logo upload relies on addLogoElement having run
     * first.
     */
    ArrayList<Fragment> fragments;
    /**
     * Confirmation asking whether to download missing fonts; set to null once every queued font
     * exists.
     */
    private CancelConfirmDialog showConfirmDialog;
    /**
     * Progress dialog for running font downloads; onGetMessage updates it, then dismisses it and
     * sets it to null when all fonts are present.
     */
    private MissingFontDialog missingFontDownloadDialog;
    /**
     * Fonts known to FontDownloader on this device, used to skip fonts whose local copy exists.
     */
    private List<Font> localFonts;
    private List<Font> missingFontList;//需要下载的字体
    /**
     * True while missing fonts download. onGetMessage ignores progress events while it is false,
     * and cancelling, declining or finishing sets it back to false.
     */
    private boolean isDownloadFont = false;

    @Override
    protected TubePrinterLabelEditBinding onCreateViewBinding(LayoutInflater layoutInflater) {
        return TubePrinterLabelEditBinding.inflate(layoutInflater);
    }

    /**
     * Creates the canvas controller and every attribute panel, then shows the element menu alone.
     * The label database is emptied and the PreviewImage folder wiped, so rows and preview files
     * from an earlier session are gone. The font in use is copied into the temporary font
     * settings. The EventBus registration made here is undone in doRecycle.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        commonComposite = new CommonComposite();
        activity = TubePrinterLabelEditActivity.this;
        BaseDragYY.isTrue = true;
        _drawArea = new DrawAreaYY(this);
        textAttribute = new TextAttribute(this,binding.layoutTextAttribute.layoutRoot);
        borderBgAttribute = new BorderBgAttribute(this,binding.layoutBorderBgAttribute.layoutRoot);
        symbolAttribute = new SymbolAttribute(this,binding.layoutSymbolAttribute.layoutRoot);
        timeAttribute = new TimeAttribute(this,binding.layoutTimeAttribute.layoutRoot);
        imageAttribute = new ImageAttribute(this,binding.layoutImageAttribute.layoutRoot);
        barCodeAttribute = new BarCodeAttribute(this,binding.layoutBarCodeAttribute.layoutRoot);
        qrCodeAttrYY = new QrCodeAttribute(this,binding.layoutQrCodeAttribute.layoutRoot);
        alignAttribute = new AlignAttribute(this,binding.layoutAlignAttribute.layoutRoot);
        lineAttrYY = new LineAttribute(this,binding.layoutLineAttribute.layoutRoot);
        shapeAttribute = new ShapeAttribute(this,binding.layoutShapeAttribute.layoutRoot);
        tableAttrYY = new TableAttribute(this,binding.layoutTableAttribute.layoutRoot);
        logoAttribute = new LogoAttribute(this,binding.layoutLogoAttribute.layoutRoot);
        terminalAttribute = new TerminalAttribute(this,binding.layoutTerminalAttribute.layoutRoot);
        setAttributeLayoutVisibility(R.id.layoutElementMenu);
        LabelDbManager.deleteAll();
        FileUtils.deleteAllInDir(PutyBitmapUtils.getExternalDirectory("PreviewImage"));
        initPrintPreviewDialog();
        EventBus.getDefault().register(this);

        PrinterPreferences.setTemporaryFontName(PrinterPreferences.getFontUsedName());
        PrinterPreferences.setTemporaryFontPuth(PrinterPreferences.getFontUsedPuth());
        RecentFontsManager.initialize(this);
    }

    /**
     * Inflates the two element-menu pages for the view pager and makes this activity the click
     * listener of every direct child of both pages. That routes btnText, btnImage and the other
     * element buttons into the same onClick switch as the toolbar. It ends by loading the template
     * in create mode (type 0).
     */
    @Override
    protected void initData() {
        final ArrayList<View> viewList = new ArrayList<>();
        LayoutInflater inflater = getLayoutInflater();
        ViewGroup pageOne = (ViewGroup) inflater.inflate(R.layout.layout_menu_page_one, null, false);
        ViewGroup pageTwo = (ViewGroup) inflater.inflate(R.layout.layout_menu_page_two, null, false);
        for (int i = 0; i < pageOne.getChildCount(); i++) {
            pageOne.getChildAt(i).setOnClickListener(this);
        }
        for (int i = 0; i < pageTwo.getChildCount(); i++) {
            pageTwo.getChildAt(i).setOnClickListener(this);
        }
        viewList.add(pageOne);
        viewList.add(pageTwo);

        elementViewAdapter = new ElementViewAdapter(viewList);
        binding.vpElement.setAdapter(elementViewAdapter);
        binding.indicator.setViewPager(binding.vpElement);

        initLabelData(0, getIntent());
    }

    /**
     * Registers the fixed toolbar and bottom-bar buttons; the element buttons were hooked in
     * initData.
     */
    @Override
    protected void initListener() {
        setOnClickListener(
                binding.imgBack,
                binding.imgMenuSwitchDirect,
                binding.tvMenuResetZoom,
                binding.imgMenuSetting,
                binding.tvRepeatCount,
                binding.tvParagraphLength,
                binding.imgParagraphPrevious,
                binding.imgParagraphNext,
                binding.btnMenuSwitch,
                binding.btnElement,
                binding.btnNewIncreaseParagraph,
                binding.btnDeleteParagraph,
                binding.btnAlign,
                binding.btnCopy,
                binding.btnDelete,
                binding.btnLock,
                binding.btnRotate,
                binding.btnChooseMode,
                binding.btnCancel,
                binding.btnResume,
                binding.tbnSave,
                binding.btnPrint,
                binding.btnPreview,
                binding.clearAll
        );
    }

    /**
     * Releases canvas resources, disposes of the background paragraph updates, and clears the
     * static templateData and labelTemplateInfoBean so a later editor session starts without them.
     * System.gc is only a hint to the runtime.
     */
    @Override
    protected void doRecycle() {
        super.doRecycle();
        if (_drawArea != null) {
            _drawArea.recycleResourceAndResetStatus();
        }
        commonComposite.unDisposable();
        templateData = null;
        labelTemplateInfoBean = null;
        EventBus.getDefault().unregister(this);
        System.gc();
    }

    /**
     * Central click handler for toolbar, bottom-bar and menu-page buttons; ids not matched here
     * fall through to editAreaOnClick. Several actions save the current paragraph first and
     * continue inside an OnSaveLabelListener, so the stored copy matches the canvas before the
     * next step.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tvRepeatCount://设置打印份数
                if (label != null && label.printInfo != null) {
                    // The dialog starts from the stored copy count and passes the chosen count to
                    // setRepeatCount, which writes it into printInfo and updates the button text.
                    BottomPopupView setRepeatCountBottomDialog = new SetRepeatCountBottomDialog(this, label.printInfo.repeatCount, count -> setRepeatCount(count));
                    new XPopup.Builder(this).enableDrag(false).autoFocusEditText(false).asCustom(setRepeatCountBottomDialog).show();
                }
                break;
            case R.id.tvParagraphLength:
                if (label != null && label.printInfo != null) {
                    // Packs the paragraph mode, the width rounded up to whole millimetres (29.2
                    // becomes 30) and the blank area, together with their template limits, for the
                    // dialog.
                    ParagraphBean paragraphBean = new ParagraphBean(label.fixedLength, (int) Math.ceil(label.Width), label.printInfo.blankArea,
                            label.paragraphLengthDefault, label.paragraphLengthMax, label.paragraphLengthMin,
                            label.printInfo.blankAreaMax, label.printInfo.blankAreaMin);
                    BottomPopupView setParagraphBottomDialog =
                            new SetParagraphBottomDialog(this,
                                    paragraphBean,
                                    paragraphBean1 -> {
                                        // The label is touched only when the mode, length or blank
                                        // area really changed, so confirming without edits does
                                        // not resize the canvas.
                                        if (label.fixedLength != paragraphBean1.getParagraphWay() ||
                                                label.Width != paragraphBean1.getParagraphLength() ||
                                                label.printInfo.blankArea != paragraphBean1.getBlank()) {
                                            label.fixedLength = paragraphBean1.getParagraphWay();
                                            label.Width = paragraphBean1.getParagraphLength();
                                            label.printInfo.blankArea = paragraphBean1.getBlank();

                                            // With fixedLength 0 the width follows the content and
                                            // is remeasured. Otherwise the chosen length is kept
                                            // and the canvas is notified through its callback
                                            // handler with message 4.
                                            if (label.fixedLength == 0) {
                                                DrawAreaYY.dragView.updateLabelWidthByContent();
                                            } else {
                                                Message msg = Message.obtain();
                                                msg.what = 4;
                                                DrawAreaYY.dragView.callBack.sendMessage(msg);
                                            }
                                        }
                                    });

                    new XPopup.Builder(this).enableDrag(false).autoFocusEditText(false).asCustom(setParagraphBottomDialog).show();
                }
                break;
            case R.id.imgParagraphPrevious://上一段标签
                // 0 moves to the previous paragraph and 1 to the next; changeLabel saves the
                // current paragraph before switching.
                changeLabel(0);
                break;
            case R.id.imgParagraphNext://下一段标签
                changeLabel(1);
                break;
            case R.id.btnOrderNumber:
                // Create mode; addOrEditSerialNumberElement refuses when a serial number already
                // exists or Excel data is in use.
                addOrEditSerialNumberElement(true, null);
                break;
            case R.id.btnRotate://旋转
                _drawArea.rotateSelectElement();
                break;
            case R.id.btnChooseMode://单选模式和多选模式 切换
                chooseModeSwitch();
                break;
            case R.id.btnCancel://撤销动作
                clickRevoke();
                break;
            case R.id.btnResume://恢复动作
                clickRedo();
                break;
            case R.id.tbnSave://保存模板数据
                saveClick();
                break;
            case R.id.btnMenuSwitch://打开或者关闭菜单
                bottomMenuSwitch();
                break;
            case R.id.tvMenuResetZoom://重置画布缩放
                // A press at any zoom other than 1.0 animates back to 1.0. A press when already at
                // 1.0 scrolls the canvas to its left edge instead.
                if (_drawArea.scalingRatio != 1.0f) {
                    _drawArea.scaleDrawArea(_drawArea.scalingRatio, 1.0f, true);
                } else {
                    _drawArea.scrollToLeft();
                }
                break;
            case R.id.btnElement://素材
                DrawAreaYY.dragView.setUnSelected();
                break;
            case R.id.btnText://文本
                // Element kinds are passed as numbers matching the type checks in this class: 1
                // text, 5 table, 2 barcode, 3 QR code, 9 time, 6 line, 7 shape, 14 terminal block,
                // 8 logo and 4 image.
                _drawArea.addSingleView(1, getString(R.string.double_click_edit), null, null);
                break;
            case R.id.btnTable://表格
                _drawArea.addSingleView(5, null, null, null);
                break;
            case R.id.btnBorder://边框
                // Borders and symbols open their attribute panels here instead of adding an
                // element directly.
                borderBgAttribute.show();
                break;
            case R.id.btnImage://图片
                addImageElement();
                break;
            case R.id.btnBarcode://一维码
                _drawArea.addSingleView(2, "", null, null);
                break;
            case R.id.btnQrcode://二维码
                _drawArea.addSingleView(3, "", null, null);
                break;
            case R.id.btnSymbol://符号
                symbolAttribute.show();
                break;
            case R.id.btnTime://时间
                _drawArea.addSingleView(9, "", null, null);
                break;
            case R.id.btnLine://线条
                _drawArea.addSingleView(6, "", null, null);
                break;
            case R.id.btnShape://形状
                _drawArea.addSingleView(7, "", null, null);
                break;
            case R.id.btnTb://接线端子
                // A label may hold at most one terminal-block element (type 14). The loop returns
                // with a toast at the first one found, before anything is added.
                List<Element> tbElements = DrawAreaYY.dragView.lb.elements;
                if (tbElements != null) {
                    for (Element element : tbElements) {
                        if (element.type == 14) {
                            TubeToast.show(R.string.only_one_terminal);
                            return;
                        }
                    }
                }
                _drawArea.addSingleView(14, "", null, null);
                break;
            case R.id.btnLogo://Logo
                addLogoElement();
                break;
            case R.id.btnAlign://对齐
                alignAttribute.bindElement();
                break;
            case R.id.btnCopy://复制
                try {
                    if (_drawArea != null) {
                        _drawArea.copyView();
                    }
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.btnDelete://删除
                _drawArea.deleteView();
                break;
            case R.id.btnLock:// 锁定
                elementLockWitch();
                break;
            case R.id.btnNewIncreaseParagraph://新增段落
                addLabelByElementMenu();
                break;
            case R.id.btnPreview://预览
                // The dialog opens right away with the stored previews. The current paragraph's
                // thumbnail is refreshed once its save finishes. Type ids count from 201, as the
                // attribute screen reads them; the dialog takes 1 to 4.
                printPreviewDialog.setConsumableTypeId(labelTemplateInfoBean.getConsumableTypeId() - 200);
                printPreviewDialog.refreshData();
                printPreviewDialog.show();

                //保存当前编辑的标签，更新预览缩略图
                LabelDbManager.OnSaveLabelListener onSaveLabelListener = new LabelDbManager.OnSaveLabelListener() {
                    @Override
                    public void onSuccess() {
                        printPreviewDialog.updatePreviewItemById(label.LabelId);
                    }

                    @Override
                    public void onError() {
                        TubeToast.debugShow("保存失败");
                    }
                };
                saveCurrentEditLabel(onSaveLabelListener);
                break;
            case R.id.btnPrint://打印
                // Before printing, the selection is cleared and every table's callarray is emptied
                // and re-initialised, so tables are rebuilt from their stored cell data. The print
                // screen opens only after the paragraph is saved, and it receives the template
                // bean through a static setter.
                DrawAreaYY.dragView.setUnSelected();
                for (Element element : DrawAreaYY.dragView.lb.elements) {
                    if (element.type == 5) {
                        ((TableTubeElement) element).callarray = "";
                        element.init();
                    }
                }
                DrawAreaYY.dragView.invalidate();
                // Undo history is cleared and one fresh record added, so the printed state becomes
                // the new undo baseline. The paragraph's edit flag is folded into the template
                // flag so leaving later still asks to save.
                _drawArea.resetRevokeAndRedoStatus();
                addOperateRecord();
                updateTemplateChangeStatusByLabel();
                // The loading dialog stays up until the save listener hides it, whether the save
                // succeeds or fails.
                showLoading();
                /*直接跳转打印界面*/
                onSaveLabelListener = new LabelDbManager.OnSaveLabelListener() {
                    @Override
                    public void onSuccess() {
                        hideLoading();
                        Bundle bundle = new Bundle();
                        TubePrintActivity.setLableTempalteBean(labelTemplateInfoBean);
                        startActivity(TubePrintActivity.class, bundle);
                    }

                    @Override
                    public void onError() {
                        hideLoading();
                        TubeToast.debugShow("保存当前编辑段落失败");
                    }
                };
                saveCurrentEditLabel(onSaveLabelListener);
                break;
            case R.id.imgMenuSwitchDirect:// 左右切换方向，将Width 、Height 反转
                switchDircet();
                break;
            case R.id.imgBack://回退
                if (templateIsChanged()) {
                    showSaveTemplateConfirmDialog();
                } else {
                    finish();
                }
                break;
            case R.id.imgMenuSetting://标签设置
                showLoading();
                //保存当前编辑段落
                onSaveLabelListener = new LabelDbManager.OnSaveLabelListener() {
                    @Override
                    public void onSuccess() {
                        hideLoading();
                        // A brand-new template with no bean gets an empty one so the attribute
                        // screen has something to edit.
                        if (labelTemplateInfoBean == null) {//全新创建模板
                            labelTemplateInfoBean = new LabelTemplateInfoBean();
                        }
                        Bundle bundle = new Bundle();
                        TubePrinterTemplateAttributeActivity.setLableTempalteBean(labelTemplateInfoBean);
                        // Request code 600 brings the edited settings back to onActivityResult,
                        // which reruns initLabelData in type 1.
                        startActivityForResult(TubePrinterTemplateAttributeActivity.class, bundle, 600);
                    }

                    @Override
                    public void onError() {
                        hideLoading();
                        TubeToast.debugShow("保存当前编辑段落失败");
                    }
                };
                saveCurrentEditLabel(onSaveLabelListener);
                break;
            case R.id.btnDeleteParagraph://删除段落
                // At least one paragraph must remain, and deleting asks for confirmation first.
                if (getTotalIndex() > 1) {//段落数大于1才能删除
                    DialogUtils.showConfirmDialog(this,
                            R.string.sure_delete_paragraph,
                            new DialogUtils.OnSelectedListener() {
                                @Override
                                public void onConfirm() {
                                    deleteParagraph();
                                }

                                @Override
                                public void onCancel() {
                                }
                            });
                } else {
                    TubeToast.show(R.string.must_keep_one_paragraph);
                }
                break;
            case R.id.clear_all:// 清空元素
                // Clear-all deselects, removes the border through its panel before emptying the
                // list, and resets serialNumber to 0 so a serial number element can be created
                // again. It then records the empty state for undo.
                DrawAreaYY.dragView.setUnSelected();
                borderBgAttribute.deleteBorderElement();
                DrawAreaYY.dragView.lb.elements.clear();
                DrawAreaYY.dragView.lb.serialNumber = 0;
                DrawAreaYY.dragView.invalidate();
                _drawArea.addRecord();
                break;
            case R.id.discriminate://扫描识别
                scanRecognition();
                break;

            default:
                // Any other id, such as a tap on the empty edit area, goes to editAreaOnClick.
                editAreaOnClick(view);
                break;
        }
    }

    /**
     * Passes the tapped container's id to setAttributeLayoutVisibility. That method shows a panel
     * only if a child of the attribute container carries that id, and hides all others.
     */
    private void editAreaOnClick(View view) {
        switch (view.getId()) {
            case R.id.page_fram:
            case R.id.page_fram_parent:
            case R.id.hv_scroll_view:
            case R.id.layoutScroll:
                setAttributeLayoutVisibility(view.getId());
                break;
        }
    }

    /**
     * Counts image elements (type 4) across every paragraph: the stored ones other than the
     * current, plus the in-memory label field, so unsaved canvas edits count. Returns true at 10
     * or more, so with 9 images one more may be added and the next is refused.
     */
    public boolean imageElementReachLimit() {
        List<TubeLabel> labelList = LabelDbManager.queryAllLabelsExceptCurrentLabel(label.LabelId);
        labelList.add(label);

        int imgCount = 0;
        for (TubeLabel label : labelList) {
            List<Element> elements = label.elements;
            for (Element element : elements) {
                if (element.type == 4) {
                    ++imgCount;
                }
            }
        }

        if (imgCount >= 10) {
            return true;
        } else {
            return false;
        }
    }

    private void addImageElement() {
        // Marks crop results as image elements before the limit check, then offers camera
        // (position 0) or album (position 1). The third entry, cancel, falls through both branches
        // and does nothing.
        imageOption = 0;
        if (imageElementReachLimit()) {
            TubeToast.show(getString(R.string.image_element_limit_max));
            return;
        }
        List<String> menu = new ArrayList<>();
        menu.add(getString(R.string.take_photo));
        menu.add(getString(R.string.album));
        menu.add(getString(R.string.cancel));
        ChooseImageWayPopup chooseImageWayPopup = new ChooseImageWayPopup(this, menu, new ChooseImageWayPopup.OnLabelClickListener() {
            @Override
            public void onLabelClick(int position) {
                if (position == 0) {//拍照
                    camera();
                } else if (position == 1) {//相册
                    chooseImage();
                }
            }
        });
        new XPopup.Builder(this).enableDrag(false).asCustom(chooseImageWayPopup).show();
    }

    /**
     * Shows the logo picker. A chosen logo path is appended to ApiClient.fileUrl and downloaded as
     * a bitmap. With no network the choice is dropped without a message, and a failed download
     * adds nothing.
     */
    public void addLogoElement() {

        SelectLogoDialog selectLogoDialog = new SelectLogoDialog(getActivity(), new SelectLogoDialog.OnLogoSelectListener() {
            @Override
            public void onSelect(String logoUrl) {
                if (!ApiClient.isNetworkConnected(getActivity())) {
                    return;
                }

                com.zhy.http.okhttp.OkHttpUtils.get()
                        .url(ApiClient.fileUrl + logoUrl)
                        .build()
                        .execute(new com.zhy.http.okhttp.callback.BitmapCallback() {

                            @Override
                            public void onError(Call call, Exception e, int id) {

                            }

                            @Override
                            public void onResponse(Bitmap logoBitmap, int id) {
                                if (logoBitmap != null && logoBitmap.getWidth() > 0 && logoBitmap.getHeight() > 0) {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            //大于3M的需要压缩下
                                            int bitmapSize = BitmapUtils2.getBitmapSize(logoBitmap);
                                            // A bitmap whose getBitmapSize value divided by 1024
                                            // exceeds 3072 (the 3 MB mark in the comment) is
                                            // shrunk to one eighth per side. For example, 2400 by
                                            // 1600 becomes 300 by 200, 1/64 of the pixels. Type 8
                                            // makes it a logo element.
                                            if (bitmapSize / 1024 > 3072) {
                                                Bitmap scaledBitmap = BitmapUtils2.scaleBitmap(logoBitmap, logoBitmap.getWidth() / 8, logoBitmap.getHeight() / 8);
                                                _drawArea.addSingleView(8, "", scaledBitmap, null);
                                            } else {
                                                _drawArea.addSingleView(8, "", logoBitmap, null);
                                            }
                                        }
                                    });
                                }
                            }
                        });

            }
        });

        fragments = selectLogoDialog.getFragments();

        new XPopup.Builder(this).enableDrag(false).autoFocusEditText(false).isDestroyOnDismiss(true).isViewMode(true).asCustom(selectLogoDialog).show();
    }

    /**
     * Every requested camera permission must be granted; a partial grant does nothing. The scanner
     * opens with type 1, and its result returns as request 9634.
     */
    private void scanRecognition() {
        PermissionHelper.requestCameraPermission(this, new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (!all) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                startActivityForResult(ScanCodeModelingActivity.class, bundle, 9634);
            }
        });
    }

    /**
     * Runs only when all camera permissions are granted, and starts the camera writing to a fresh
     * timestamped file name. The photo returns as request 1000, which hands it to UCrop.
     */
    private void camera() {
        PermissionHelper.requestCameraPermission(this, new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (!all) {
                    return;
                }
                /**
                 * 打开照相机拍照 并裁剪成指定格式
                 */
                destinationFileName = System.currentTimeMillis() + ".png";
                PhotoUtils.startCamera(TubePrinterLabelEditActivity.this, destinationFileName);
            }
        });
    }

    /**
     * Once read permission is fully granted, opens the system picker for any image type. The pick
     * returns as request 1003 and goes on to CropImage.
     */
    private void chooseImage() {
        PermissionHelper.requestReadImagePermission(this, new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (!all) {
                    return;
                }
                /*打开相册选择照片 并裁剪成指定格式*/
                destinationFileName = System.currentTimeMillis() + ".png";
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, 1003);
            }
        });
    }

    /**
     * Crops into the cache file named by destinationFileName and caps the output at 500 by 500
     * pixels. It saves a PNG with quality 20, allows a free-form crop box, and returns under
     * UCrop's request code 69.
     */
    private void startCrop(Uri uri) {
        UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(getCacheDir(), destinationFileName)));
        UCrop.Options options = new UCrop.Options();
        uCrop.withMaxResultSize(500, 500);
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        options.setCompressionQuality(20);
        options.setHideBottomControls(false);
        options.setFreeStyleCropEnabled(true);
        uCrop.withOptions(options);
        uCrop.start(this);
    }

    /**
     * Adds a blank paragraph for the preview dialog without saving the canvas first. It returns
     * false when the 120 limit stops it, so the dialog can react.
     */
    public boolean addLabelByPreviewDialog() {
        if (!updatePageIndexToNext()) {
            return false;
        }

        LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        createAndShowLabel();
        // The template is flagged changed, so leaving asks whether to save.
        labelTemplateInfoBean.setChanged(true);
        loadingDialog.dismiss();
        return true;
    }

    /**
     * Menu path for a new paragraph: it checks the limit and advances the page text, then saves
     * the current paragraph. Only in the save callback is the canvas replaced with a blank
     * paragraph and the template marked changed.
     */
    private void addLabelByElementMenu() {
        if (!updatePageIndexToNext()) {
            return;
        }

        LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        //保存当前编辑的标签
        LabelDbManager.OnSaveLabelListener onSaveLabelListener = new LabelDbManager.OnSaveLabelListener() {
            @Override
            public void onSuccess() {
                createAndShowLabel();
                //当前模板有更改，更新更改状态
                labelTemplateInfoBean.setChanged(true);
                loadingDialog.dismiss();
            }

            @Override
            public void onError() {
                loadingDialog.dismiss();
            }
        };
        saveCurrentEditLabel(onSaveLabelListener);
    }

    /**
     * Copy requested from the preview dialog: after the limit check, saveAndShowCopyLabel
     * duplicates the canvas paragraph, and the caller's listener runs once the copy is saved.
     */
    public void copyLabelByPreviewDialog(LabelDbManager.OnSaveLabelListener onSaveLabelListener) {
        if (!updatePageIndexToNext()) {
            return;
        }
        saveAndShowCopyLabel(onSaveLabelListener);
    }

    /**
     * Refuses at 120 paragraphs with a toast. Otherwise it shows the position the new paragraph
     * will take, one past the current, over one more than the total: on 3 of 5 it shows 4/6. Only
     * the text changes; the caller creates the paragraph.
     */
    private boolean updatePageIndexToNext() {
        long totalIndex = getTotalIndex();
        if (totalIndex >= 120) {//120页限制
            TubeToast.show(R.string.label_count_max_tip);
            return false;
        }
        int currentIndex = getCurrentIndex();
        currentIndex += 1;
        totalIndex += 1;
        String content = currentIndex + "/" + totalIndex;
        binding.tvParagraphPage.setText(content);
        return true;
    }

    /**
     * Turns the paragraph on the canvas into a copy of itself. Zoom is reset to 1.0, and cached
     * element bitmap paths and the preview path are cleared so they are produced again. It gets a
     * fresh LabelId and the next order number, and is then saved under the new id.
     */
    private void saveAndShowCopyLabel(LabelDbManager.OnSaveLabelListener onSaveLabelListener) {
        LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        //还原画布缩放比例
        if (_drawArea.scalingRatio != 1.0f) {
            _drawArea.scaleDrawArea(_drawArea.scalingRatio, 1.0f, false);
        }
        if (label.elements != null) {
            //重置元素的缓存图片路径
            if (label.elements != null && label.elements.size() > 0) {
                for (Element element : label.elements) {
                    ((TubeElement) element).tempBitmapUrl = null;
                }
            }
        }

        //重置标签预览路径
        label.preview_image = null;
        //复制当前标签，生成一个新的标签进行编辑
        label.LabelId = Label.randomLabelId();
        // orderNum + 1 gives the copy the order number right after its source, which
        // queryNextLabel and queryPreviousLabel navigate by.
        label.orderNum += 1;

        //保存当前编辑的标签
        LabelDbManager.OnSaveLabelListener saveLabelListener = new LabelDbManager.OnSaveLabelListener() {
            @Override
            public void onSuccess() {
                //保存成功，刷新画布
                _drawArea.resetLabelSettingStatus();
                // After saving, the canvas is reset and redrawn from the same label object, which
                // now carries the new id.
                DrawAreaYY.dragView.setUnSelected();
                _drawArea.refreshLabelView(label);
                _drawArea.scrollToLeft();

                // The caller's listener runs only after the copy is shown, and not at all when the
                // save fails.
                if (onSaveLabelListener != null) {
                    onSaveLabelListener.onSuccess();
                }
                loadingDialog.dismiss();
            }

            @Override
            public void onError() {
                loadingDialog.dismiss();
            }
        };
        saveCurrentEditLabel(saveLabelListener);
    }

    /**
     * 保存当前编辑标签
     */
    private void saveCurrentEditLabel(LabelDbManager.OnSaveLabelListener onSaveLabelListener) {
        // The canvas clone of DrawAreaYY.dragView.lb, not the label field, is what gets stored,
        // together with saveLabelImageBase64. LabelDbManager reports the outcome through the
        // listener. If cloning throws, the stack trace is printed and saveLabel stays null when
        // passed on.
        TubeLabel saveLabel = null;
        try {
            saveLabel = DrawAreaYY.dragView.lb.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        LabelDbManager.addOrUpdateLabel(saveLabel, DrawAreaYY.dragView.saveLabelImageBase64, onSaveLabelListener);
    }

    /**
     * Jumps to the paragraph tapped in the preview list and does nothing if the id is not found.
     * The canvas is rebuilt without saving the paragraph that was showing, and the page text is
     * recomputed from the database.
     */
    public void selectedLabelByPreviewDialog(String labelId, int position) {
        TubeLabel label = LabelDbManager.queryLabelById(labelId);
        if (label != null) {
            LoadingDialog loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
            //切换不保存当前页
            resetMenuAndDrawView();
            this.label = label;
            refreshPageIndex();
            creatLabelView(true, this.label, false);
            loadingDialog.dismiss();
        }
    }

    /**
     * Deletes the current paragraph's row and marks the template changed. It then loads the row at
     * currentIndex - 1, as LabelDbManager counts positions, and shows it without saving.
     */
    private void deleteParagraph() {
        int currentIndex = getCurrentIndex();
        // If deleteById reports failure nothing changes except a debug toast.
        if (LabelDbManager.deleteById(label.LabelId)) {
            labelTemplateInfoBean.setChanged(true);
            TubeLabel label = LabelDbManager.queryLabelByIndex(currentIndex - 1);
            if (label != null) {
                LoadingDialog loadingDialog = new LoadingDialog(this);
                loadingDialog.show();
                resetMenuAndDrawView();
                this.label = label;
                refreshPageIndex();
                creatLabelView(true, this.label, false);
                loadingDialog.dismiss();
            } else {
                TubeToast.debugShow("根据位置查询标签为空");
            }
            TubeToast.show(R.string.deleted_paragraph);
        } else {
            TubeToast.debugShow("删除失败");
        }
    }

    /**
     * 元素锁定状态变化后刷新对应的属性页
     */
    private void changeElementAttributePageEnable(Element element) {
        // Each element type has its own panel, so the lock change is forwarded to the panel for
        // that type. Types with no panel here, such as 15 and 17, are only logged.
        switch (element.type) {
            case 1:
                textAttribute.lockStatusChanged();
                break;
            case 2:
                barCodeAttribute.lockStatusChanged();
                break;
            case 3:
                qrCodeAttrYY.lockStatusChanged();
                break;
            case 4:
                imageAttribute.lockStatusChanged();
                break;
            case 5:
                tableAttrYY.lockStatusChanged();
                break;
            case 6:
                lineAttrYY.lockStatusChanged();
                break;
            case 7:
                shapeAttribute.lockStatusChanged();
                break;
            case 8:
                logoAttribute.lockStatusChanged();
                break;
            case 9:
                timeAttribute.lockStatusChanged();
                break;
            case 14:
                terminalAttribute.lockStatusChanged();
                break;
            default:
                Logger2.i("other type:" + element.type);
        }
    }

    /**
     * Position 0 goes back and anything else goes forward. The page text is updated first. The
     * canvas is switched only after the current paragraph is saved, and this paragraph's edit flag
     * is folded into the template flag before label is replaced, so the change is not lost.
     */
    private void changeLabel(int position) {
        TubeLabel switchLabel = null;
        /*分段*/
        if (position == 0) {//切换之前标签
            int currentIndex = getCurrentIndex();
            // Positions count from 1, so 1 is the first paragraph.
            if (currentIndex <= 1) {
                TubeToast.show(R.string.first_page_hint);
            } else {
                currentIndex -= 1;
                String content = currentIndex + "/" + getTotalIndex();
                binding.tvParagraphPage.setText(content);

                // The neighbour is found by orderNum, not by position.
                switchLabel = LabelDbManager.queryPreviousLabel(label.orderNum);
            }
        } else {//切换之后标签
            int currentIndex = getCurrentIndex();
            long totalIndex = getTotalIndex();
            if (currentIndex >= totalIndex) {
                TubeToast.show(R.string.last_page_hint);
            } else {
                currentIndex += 1;
                String content = currentIndex + "/" + totalIndex;
                binding.tvParagraphPage.setText(content);

                switchLabel = LabelDbManager.queryNextLabel(label.orderNum);
            }
        }

        if (switchLabel != null) {
            LoadingDialog loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
            TubeLabel finalSwitchLabel = switchLabel;
            LabelDbManager.OnSaveLabelListener onSaveLabelListener = new LabelDbManager.OnSaveLabelListener() {
                @Override
                public void onSuccess() {
                    resetMenuAndDrawView();
                    updateTemplateChangeStatusByLabel();
                    label = finalSwitchLabel;
                    creatLabelView(true, label, true);
                    loadingDialog.dismiss();
                }

                @Override
                public void onError() {
                    loadingDialog.dismiss();
                }
            };
            saveCurrentEditLabel(onSaveLabelListener);
        }
    }

    /**
     * Position of the current paragraph as LabelDbManager numbers it; changeLabel treats 1 as the
     * first.
     */
    private int getCurrentIndex() {
        return LabelDbManager.getLabelIndexById(label.LabelId);
    }

    /**
     * Counts stored paragraph rows, not anything held only in memory.
     */
    private long getTotalIndex() {
        return LabelDbManager.queryParagraphCount();
    }

    /**
     * Replaces the canvas with a blank paragraph built from the template. It is ordered right
     * after the current one and covers all Excel data rows, and creatLabelView saves it at once.
     * With a header and 5 rows the range is 1 to 5; with no Excel data the list is empty and the
     * end becomes -1.
     */
    private void createAndShowLabel() {

        resetMenuAndDrawView();
        int orderNum = label.orderNum + 1;
        label = createLabelByTemplate(labelTemplateInfoBean);
        label.orderNum = orderNum;
        label.excelPrintRangeStart = 1;
        label.excelPrintRangeEnd = excelDataSource.size() - 1;

        creatLabelView(true, label, true);
    }

    //重置菜单项、画布
    private void resetMenuAndDrawView() {
        // Recycles canvas resources and resets canvas state before another paragraph is drawn.
        _drawArea.recycleResourceAndResetStatus();
    }

    /**
     * Shows current/total from the database, for example 2/4.
     */
    private void refreshPageIndex() {
        String content = getCurrentIndex() + "/" + getTotalIndex();
        binding.tvParagraphPage.setText(content);
    }

    /**
     * Starts from a new TubeLabel with the constructor arguments shown. updateLabelByTemplate then
     * copies the template values in, including Width and Height.
     */
    private TubeLabel createLabelByTemplate(LabelTemplateInfoBean labelTemplateInfoBean) {
        TubeLabel label = new TubeLabel("", 30, 5);
        return updateLabelByTemplate(label, labelTemplateInfoBean);
    }

    /**
     * 根据模板更新标签
     */
    private TubeLabel updateLabelByTemplate(TubeLabel tubeLabel, LabelTemplateInfoBean labelTemplateInfoBean) {
        // Copies template-wide settings into one paragraph and returns the same object. Both
        // arguments must be non-null, or requireNonNull throws with the given message.
        // PrintDestiny and PrintSpeed are reset to 3 on every call, overwriting any earlier value.
        Objects.requireNonNull(tubeLabel, "更新标签对象为空");
        Objects.requireNonNull(labelTemplateInfoBean, "模版对象为空");

        tubeLabel.machineName = labelTemplateInfoBean.getMachineName();
        tubeLabel.LabelName = labelTemplateInfoBean.getTemplateName();
        tubeLabel.Width = labelTemplateInfoBean.getTemplateWidth();
        tubeLabel.Height = labelTemplateInfoBean.getTemplateHeight();
        tubeLabel.printInfo.blankArea = labelTemplateInfoBean.getBlankArea();
        tubeLabel.printInfo.upLowBlankArea = labelTemplateInfoBean.getUpLowBlankArea();

        tubeLabel.paragraphLengthDefault = labelTemplateInfoBean.getParagraphLengthDefault();
        tubeLabel.paragraphLengthMax = labelTemplateInfoBean.getParagraphLengthMax();
        tubeLabel.paragraphLengthMin = labelTemplateInfoBean.getParagraphLengthMin();
        tubeLabel.printInfo.blankAreaMax = labelTemplateInfoBean.getBlankAreaMax();
        tubeLabel.printInfo.blankAreaMin = labelTemplateInfoBean.getBlankAreaMin();

        tubeLabel.fixedLength = labelTemplateInfoBean.getParagraphWay();
        tubeLabel.printerFontSize = labelTemplateInfoBean.getFontSize();

        //默认值
        tubeLabel.printInfo.PrintDestiny = 3;//打印浓度
        tubeLabel.printInfo.PrintSpeed = 3;//打印速度
        return tubeLabel;
    }

    /**
     * The button tag names the mode a press switches to. Tag 1 enters multi-select (isMunSelect 1)
     * and sets the tag to 0. Any other value returns to single select, clears every element's
     * selection, sets the tag to 1 and shows the element menu.
     */
    private void chooseModeSwitch() {
        int isSingleMode = Integer.parseInt(binding.btnChooseMode.getTag().toString());
        if (isSingleMode == 1) {
            TubeToast.show(R.string.multiple_mode);
            DrawAreaYY.dragView.lb.isMunSelect = 1;
            setViewSingleChoose();
        } else {
            TubeToast.show(R.string.single_mode);
            DrawAreaYY.dragView.lb.isMunSelect = 0;

            for (Element element : DrawAreaYY.dragView.lb.elements) {
                element.isselected = false;
            }

            setViewMultipleChoose();
            setAttributeLayoutVisibility(R.id.layoutElementMenu);
        }
        DrawAreaYY.dragView.invalidate();
    }

    /**
     * With nothing to undo only a toast shows. Otherwise the element menu replaces any open panel,
     * the canvas steps back, and the undo, redo and mode buttons are refreshed from the restored
     * state.
     */
    private void clickRevoke() {
        if (!_drawArea.canRevoke()) {
            TubeToast.show(getString(R.string.revoke_list_empty));
            return;
        }

        setAttributeLayoutVisibility(R.id.layoutElementMenu);
        _drawArea.revoke();
        refreshRedoAndRevokeStatus();
        refreshSingleAndMultipleChooseStatus();
    }

    /**
     * Works like clickRevoke, using the redo side of the history.
     */
    private void clickRedo() {
        if (!_drawArea.canRedo()) {
            TubeToast.show(getString(R.string.redo_list_empty));
            return;
        }

        setAttributeLayoutVisibility(R.id.layoutElementMenu);
        _drawArea.reDo();
        refreshRedoAndRevokeStatus();
        refreshSingleAndMultipleChooseStatus();
    }

    /**
     * The undo and redo buttons are drawn selected only when a step in that direction is
     * available.
     */
    public void refreshRedoAndRevokeStatus() {
        binding.btnCancel.setSelected(_drawArea.canRevoke());
        binding.btnResume.setSelected(_drawArea.canRedo());
    }

    /**
     * Toggles lock on the selection. In multi-select, if any selected element is locked, every
     * selected element is unlocked, otherwise all are locked: three selected with one locked end
     * up all unlocked. In single select only the current element flips, and only if it is
     * selected. A record is added and the canvas redrawn only when something changed.
     */
    private void elementLockWitch() {
        boolean isHaveOp = false;
        if (DrawAreaYY.dragView.lb.isMunSelect == 1) {
            boolean isAllLock = false;
            for (Element element : DrawAreaYY.dragView.lb.elements) {
                if (element.isselected) {
                    isHaveOp = true;
                    if (element.isLock == 1) {
                        isAllLock = true;
                        break;
                    }
                }
            }

            for (Element element : DrawAreaYY.dragView.lb.elements) {
                if (element.isselected) {
                    if (isAllLock) {
                        element.isLock = 0;
                    } else {
                        element.isLock = 1;
                    }
                    // Each touched element's panel is told, so its enabled state follows the new
                    // lock.
                    changeElementAttributePageEnable(element);
                }
            }

            boolean locked;
            String toastTips;
            if (isAllLock) {
                locked = false;
                toastTips = activity.getString(R.string.element_is_islocked);
            } else {
                locked = true;
                toastTips = activity.getString(R.string.element_is_locked);
            }
            setLockStatus(locked);
            TubeToast.show(toastTips);
        } else {
            if (DrawAreaYY.dragView.currentElement != null) {
                if (DrawAreaYY.dragView.currentElement.isselected) {
                    isHaveOp = true;
                    Element currentElement = DrawAreaYY.dragView.currentElement;
                    if (currentElement.isLock == 1) {
                        currentElement.isLock = 0;
                    } else {
                        currentElement.isLock = 1;
                    }

                    setLockStatus(currentElement.isLock == 0 ? false : true);
                    changeElementAttributePageEnable(currentElement);

                    String toastTips = currentElement.isLock == 0 ? activity.getString(R.string.element_is_islocked) : activity.getString(R.string.element_is_locked);
                    TubeToast.show(toastTips);
                }
            }
        }

        if (isHaveOp) {
            addOperateRecord();
            DrawAreaYY.dragView.invalidate();
        }
    }

    /**
     * The button offers the opposite action: a locked state shows the unlock icon and the
     * deblocking text.
     */
    public void setLockStatus(boolean isLock) {
        int resId = isLock ? R.drawable.select_menu_img_unlock : R.drawable.select_menu_img_lock;
        int strId = isLock ? R.string.deblocking : R.string.lock;
        Drawable drawable = getResources().getDrawable(resId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        binding.btnLock.setCompoundDrawables(null, drawable, null, null);
        binding.btnLock.setText(strId);
    }

    /**
     * Tag 0 means the next press returns to single select.
     */
    public void setViewSingleChoose() {
        binding.btnChooseMode.setTag(0);

        Drawable drawable = getResources().getDrawable(R.drawable.select_menu_img_single_choice);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        binding.btnChooseMode.setCompoundDrawables(null, drawable, null, null);
        binding.btnChooseMode.setText(R.string.danxuan);
    }

    /**
     * Tag 1 means the next press enters multi-select.
     */
    public void setViewMultipleChoose() {
        binding.btnChooseMode.setTag(1);

        Drawable drawable = getResources().getDrawable(R.drawable.select_menu_img_multiple_choice);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        binding.btnChooseMode.setCompoundDrawables(null, drawable, null, null);
        binding.btnChooseMode.setText(R.string.tabelTile6);
    }

    /**
     * Matches the mode button to dragView.lb.isMunSelect: 0 sets tag 1 and any other value sets
     * tag 0.
     */
    public void refreshSingleAndMultipleChooseStatus() {
        if (DrawAreaYY.dragView.lb.isMunSelect == 0) {
            setViewMultipleChoose();
        } else {
            setViewSingleChoose();
        }
    }

    /**
     * Entry point for saving. For a private_template, the dialog's second button becomes save-as
     * instead of cancel. Signed-out users, with no user id or no session, get a name input;
     * signed-in users get the folder dialog prefilled with the template name. Save-as first
     * assigns a new random template id, while confirm keeps the current one.
     */
    private void saveClick() {

        folderId = getIntent().getStringExtra("folderId");
        if (TextUtils.isEmpty(folderId)) {
            folderId = "0";
        }
        String cancelText = getString(R.string.cancel);
        String type = getIntent().getStringExtra("label_template_type");
        if (TextUtils.equals(type, "private_template")) {
            cancelText = getString(R.string.save_as);
        }
        String finalCancelText = cancelText;
        String comfirm = getString(R.string.tabelTile3);

        if (TextUtils.isEmpty(PrinterPreferences.getUserId()) || TextUtils.isEmpty(PrinterPreferences.getSessionId())) {
            InputDialog dialog = new InputDialog(getActivity(), getString(R.string.tabelTile3) + getString(R.string.tabelTile2), null, -1, DrawAreaYY.dragView.lb.LabelName, 20, new InputDialog.InputConfirmCallback() {
                @Override
                public void onInputDialogComfirm(String text) {
                    // An empty name falls back to the unnamed-template string.
                    if (!TextUtils.isEmpty(text)) {
                        labelTemplateInfoBean.setTemplateName(text);
                    } else {
                        labelTemplateInfoBean.setTemplateName(getString(R.string.unnamed_template));
                    }
                    saveAsTemplate(false);
                }
            }, new InputDialog.InputCancelCallback() {
                @Override
                public void onInputDialogCancel(String text) {
                    // When the second button reads plain cancel, pressing it does nothing.
                    if (getString(R.string.cancel).equals(finalCancelText)) {
                        return;
                    }
                    if (!TextUtils.isEmpty(text)) {
                        labelTemplateInfoBean.setTemplateId(Label.randomTemplateId());
                        labelTemplateInfoBean.setTemplateName(text);
                    } else {
                        labelTemplateInfoBean.setTemplateId(Label.randomTemplateId());
                        labelTemplateInfoBean.setTemplateName(getString(R.string.unnamed_template));
                    }
                    saveAsTemplate(false);
                }
            }, null, cancelText, comfirm);
        } else {

            SelectFolderDialog dialog = new SelectFolderDialog(this, cancelText, comfirm, new SelectFolderDialog.ConfirmListener() {
                @Override
                public void onInputDialogComfirm(String folderName) {
                    if (!TextUtils.isEmpty(folderName)) {
                        labelTemplateInfoBean.setTemplateName(folderName);
                    } else {
                        labelTemplateInfoBean.setTemplateName(getString(R.string.unnamed_template));
                    }
                    saveAsTemplate(false);

                }
            }, new SelectFolderDialog.CancelListener() {
                @Override
                public void onInputDialogCancel(String folderName) {//取消
                    if (getString(R.string.cancel).equals(finalCancelText)) {
                        return;
                    }
                    if (!TextUtils.isEmpty(folderName)) {
                        labelTemplateInfoBean.setTemplateId(Label.randomTemplateId());
                        labelTemplateInfoBean.setTemplateName(folderName);
                    } else {
                        labelTemplateInfoBean.setTemplateId(Label.randomTemplateId());
                        labelTemplateInfoBean.setTemplateName(getString(R.string.unnamed_template));
                    }
                    saveAsTemplate(false);
                }
            }, TubePrinterLabelEditActivity.labelTemplateInfoBean.getTemplateName());

            new XPopup.Builder(this).enableDrag(false).autoFocusEditText(false).isDestroyOnDismiss(true).asCustom(dialog).show();

        }

    }

    /**
     * Shared save path. Table callarray fields are cleared and re-initialised, undo history is
     * reset to one record, and the canvas paragraph is saved. With a network and a session id the
     * cover is uploaded and the template posted; otherwise it is stored locally. finish closes the
     * editor after a successful save, as the leave-with-save dialog requests.
     */
    private void saveAsTemplate(boolean finish) {
        //退出画布编辑状态
        DrawAreaYY.dragView.setUnSelected();
        for (Element element : DrawAreaYY.dragView.lb.elements) {
            if (element.type == 5) {
                ((TableTubeElement) element).callarray = "";
                element.init();
            }
        }
        DrawAreaYY.dragView.invalidate();
        _drawArea.resetRevokeAndRedoStatus();//重置redo
        addOperateRecord();//标记绘图过程

        showLoading();

        LabelDbManager.OnSaveLabelListener onSaveLabelListener = new LabelDbManager.OnSaveLabelListener() {
            @Override
            public void onSuccess() {
                boolean isNetworkConnected = ApiClient.isNetworkConnected(TubePrinterLabelEditActivity.this);
                String sessionId = PrinterPreferences.getSessionId();
                if (!isNetworkConnected || TextUtils.isEmpty(sessionId)) {
                    saveTemplateDataToLocal(finish);
                } else {
                    uploadCoverPreviewImage(finish);
                }
            }

            @Override
            public void onError() {
                hideLoading();
                TubeToast.debugShow("保存当前编辑段落失败");
            }
        };
        saveCurrentEditLabel(onSaveLabelListener);
    }

    /**
     * 上传封面预览图片
     */
    private void uploadCoverPreviewImage(boolean finish) {
        // Uploads the cover preview image named by LabelDbManager as templateId.png, then passes
        // the returned file URL to updateTemplateData. Code "0" with data means success. Missing
        // data, another code or a transport failure hides the loading dialog and shows a toast.
        String coverPreviewImageUrl = LabelDbManager.getCoverPreviewImageUrl();
        File file = new File(coverPreviewImageUrl);
        String fileName = labelTemplateInfoBean.getTemplateId() + ".png";

        HashMap<String, String> params = new HashMap<>();
        ApiClient.postFile(getActivity(), params, "/fileuploadnochange", fileName, file, new ResponseCallback<FileUpload.DataBean>() {
            @Override
            public void callBackWhenSuccess(SimpleResponse<FileUpload.DataBean> response) {
                if (response != null) {
                    if ("0".equals(response.getCode())) {
                        if (response.getData() != null) {
                            updateTemplateData(response.getData().getFile_url(), finish);
                        } else {
                            hideLoading();
                            TubeToast.show(getString(R.string.image_upload_failed));
                        }
                    } else {
                        hideLoading();
                        ErrorCodeToaster.show(getActivity(), response.getCode(), response.getDesc());
                    }
                }
            }

            @Override
            public void callBackWhenFail(String e) {
                hideLoading();
                TubeToast.show(e);
            }
        });
    }

    /**
     * 上传/更新模板数据
     */
    private void updateTemplateData(String fileUrl, boolean finish) {
        // Builds the templateTube.upload request. The parameters carry the template's size, cover
        // URL, series, machine id array, Excel content, paragraph mode, blank area, spec and the
        // serialized paragraphs. On success the reply's template_id replaces the local id.
        HashMap<String, String> map = new HashMap<>();
        map.put("method", "templateTube.upload");
        map.put("session", PrinterPreferences.getSessionId());

        String templateId = labelTemplateInfoBean.getTemplateId();
        int printerTemplateType = labelTemplateInfoBean.getTemplateType();

        // template_id is sent only for account templates (type 0) whose id does not start with
        // t_id, which the comment ties to templates created locally.
        if (printerTemplateType == 0 && templateId != null && !templateId.startsWith("t_id")) {
            //账号模板，且不是本地新建模板
            map.put("template_id", templateId);
        }
        // An empty template version falls back to PrinterHelper.TEMPLATE_VERSION.
        map.put("templateVersion", TextUtils.isEmpty(labelTemplateInfoBean.getTemplateVersion()) ? PrinterHelper.TEMPLATE_VERSION :
                labelTemplateInfoBean.getTemplateVersion());//模板版本
        map.put("template_name", labelTemplateInfoBean.getTemplateName());//模板名称
        map.put("width", String.valueOf(labelTemplateInfoBean.getTemplateWidth()));
        map.put("height", String.valueOf(labelTemplateInfoBean.getTemplateHeight()));
        map.put("preview_image", fileUrl);
        //打印方向
        map.put("print_direction", "0");

        //系列Id
        map.put("series", String.valueOf(PrinterPreferences.getSeriesId()));
        //机型数组
        map.put("arrayModel", JSON.toJSONString(new int[]{labelTemplateInfoBean.getMachineId()}));
        map.put("client_type", "1");

        List<List<String>> excelData = TubePrinterLabelEditActivity.getExcelDataSource();
        // Excel content is sent only when there is a header plus at least one data row and both
        // are non-empty. Otherwise the three Excel fields go out empty with state 0.
        if (excelData.size() > 1 && excelData.get(0).size() > 0 && excelData.get(1).size() > 0) {//表格有数据就上传
            map.put("tExcelState", "1");
            map.put("tExcelContent", JSON.toJSONString(excelData));
            map.put("tExcelName", TubePrinterLabelEditActivity.getExcelFileName() == null ? "" : TubePrinterLabelEditActivity.getExcelFileName());
        } else {//模板不包含Excel 数据或者Excel 为空
            map.put("tExcelState", "0");
            map.put("tExcelContent", "");
            map.put("tExcelName", "");
        }

        //1:固定长度 0：不固定长度
        map.put("fixedLength", String.valueOf(labelTemplateInfoBean.getParagraphWay()));
        //更新时间
        map.put("updateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(new Date()));
        map.put("fullParagraphBlankArea", String.valueOf(labelTemplateInfoBean.getBlankArea()));
        //耗材规格Id
        map.put("consumablesSpecId", labelTemplateInfoBean.getConsumablesSpecId());
        //当前长度(__mm)
        map.put("fullParagraphLength", String.valueOf(labelTemplateInfoBean.getTemplateWidth()));

        /*标签数据*/
        List<LabelDb> datas = LabelDbManager.queryLabelDbs();
        // With no rows the paragraph field is sent as an empty string. Otherwise each row becomes
        // one bean with its repeat count, mode, width, blank area, content, alignment, Excel
        // range, Excel state and serial number.
        String templateTubeParagraph = "";
        if (datas != null && datas.size() > 0) {
            List<TemplateParagraphBean> commitParagraphList = new ArrayList<>();
            for (LabelDb item : datas) {
                TemplateParagraphBean bean = new TemplateParagraphBean(item.getRepeatCount(), item.getFixedLength(), item.getWidth(),
                        item.getBlankArea(), item.getContent(), item.getAlignment(), item.getExcelPrintRangeStart(),
                        item.getExcelPrintRangeEnd(), item.getExcelState(), item.getSerialNumber());
                commitParagraphList.add(bean);
            }
            templateTubeParagraph = JSON.toJSONString(commitParagraphList);
        }
        //段落数据
        map.put("templateTubeParagraph", templateTubeParagraph);
        // folderId keeps the value saveClick last set, or "0" if saveClick never ran, as when
        // saving from the leave dialog.
        map.put("folderId", folderId);

        //日志中不输出会话Id
        HashMap<String, String> logMap = new HashMap<>(map);
        // The session id is removed from a copy of the parameters, so it stays out of the debug
        // log while the request still carries it.
        logMap.remove("session");
        Logger2.d("uploadTemplateParams", "map=" + JSON.toJSONString(logMap));
        ApiClient.postBody(getActivity(), map, new ResponseCallback<String>() {
            @Override
            public void callBackWhenSuccess(SimpleResponse<String> response) {
                hideLoading();
                if (response != null) {
                    if ("0".equals(response.getCode())) {
                        // On success both change flags are cleared, so leaving no longer prompts.
                        // Listeners of the personal template list are told to refresh, and the
                        // attribute and detail screens are closed.
                        labelTemplateInfoBean.setChanged(false);
                        label.isChanged = false;
                        TubeToast.show(getString(R.string.save_succ));
                        String json = response.getData();
                        // The reply data is a JSON object string holding template_id. It is stored
                        // on the bean, so the next upload can send it when the template type is 0.
                        JSONObject value = JSON.parseObject(json);
                        String tId = value.getString("template_id");
                        labelTemplateInfoBean.setTemplateId(tId);
                        EventBus.getDefault().post(new EventMessage(1, "REFRESH_PERSONAL_TEMPLATE_LIST", "", ""));
                        ActivityStack.getManager().finishActivity(TubePrinterTemplateAttributeActivity.class);
                        ActivityStack.getManager().finishActivity(TemplateDetailsActivity.class);
                        if (finish) {
                            finish();
                        }

                    } else {
                        ErrorCodeToaster.show(getActivity(), response.getCode(), response.getDesc());
                    }
                } else {
                    ErrorCodeToaster.show(getActivity());
                }
            }

            @Override
            public void callBackWhenFail(String e) {
                hideLoading();
                TubeToast.show(e);
            }
        });
    }

    /**
     * Requests the template folders for the current series. A JSONArray reply fills folderList and
     * is handed to the callback; any other data type shows a network toast and the callback is not
     * called.
     */
    private void fetchFolderList(Context context, ValueCallback callback) {
        HashMap<String, String> map = new HashMap<>(3);
        map.put("method", "templateFolder.list");
        map.put("session", PrinterPreferences.getSessionId());
        map.put("seriesId", String.valueOf(PrinterPreferences.getSeriesId()));
        ApiClient.post(context, true, true, null, map, "", new ResponseCallback<Object>() {
            @Override
            public void callBackWhenSuccess(SimpleResponse<Object> response) {
                if (response.isSuccess()) {
                    Object data = response.getData();
                    if (data instanceof JSONArray) {
                        JSONArray array = (JSONArray) data;
                        if (array != null) {
                            folderList = array.toJavaList(FolderListResponse.class);
                            callback.onCallback(true, folderList);
                        }
                    } else {
                        String message = "Unexpected data type: " + data.getClass().getName();
                        TubeToast.show(R.string.please_check_the_network_and_try_again);
                    }
                }
            }

            @Override
            public void callBackWhenFail(String e) {
                Logger2.i("callBackWhenFail:" + e);
                TubeToast.show(e);
            }
        });
    }

    /**
     * Animates the bottom menu open or closed. Ordering 0 plays the bounds change and the fade
     * together, and Fade mode 1 fades in. The padding view is visible exactly when the menu is
     * hidden, and the canvas scrolls back to the left.
     */
    private void bottomMenuSwitch() {
        TransitionSet transitionSet = new TransitionSet();
        transitionSet.addTransition(new ChangeBounds()).addTransition(new Fade(1));
        transitionSet.setOrdering(0);
        TransitionManager.beginDelayedTransition(binding.layoutRoot, transitionSet);

        boolean isGone = binding.layoutBottomMenu.getVisibility() != View.VISIBLE;
        binding.btnMenuSwitch.setBackgroundResource(isGone ? R.mipmap.icon_menu_close : R.mipmap.icon_menu_open);
        binding.layoutBottomMenu.setVisibility(isGone ? View.VISIBLE : View.GONE);
        binding.viewPadding.setVisibility(isGone ? View.GONE : View.VISIBLE);

        _drawArea.scrollToLeft();
    }

    void downloadBackground(String imgUrl, ValueCallback callback) {
        if (!TextUtils.isEmpty(imgUrl)) {
            String url = ApiClient.httpsUrlPhoto + imgUrl;
            if (!TextUtils.isEmpty(imgUrl) && (imgUrl.startsWith("http://") || imgUrl.startsWith("https://"))) {
                url = imgUrl;
            }

            com.zhy.http.okhttp.OkHttpUtils.get()
                    .url(url)
                    .build()
                    .execute(new com.zhy.http.okhttp.callback.BitmapCallback() {

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (callback != null) {
                                callback.onCallback(false, e);
                            }
                        }

                        @Override
                        public void onResponse(Bitmap bitmap, int id) {
                            if (callback != null) {
                                callback.onCallback(true, bitmap);
                            }
                        }
                    });
        }
    }

    /**
     * True when the template bean or the current paragraph is flagged changed; with no bean it
     * reports no change.
     */
    private boolean templateIsChanged() {
        if (labelTemplateInfoBean == null) {
            return false;
        }

        if (labelTemplateInfoBean.isChanged()) {
            return true;
        }

        if (label.isChanged) {
            return true;
        }

        return false;
    }

    /**
     * Flips printInfo.PrintDirect between 0 and 1 and swaps the canvas maximum width and height in
     * pixels to match, then redraws the label and scrolls left.
     */
    private void switchDircet() {

        int printDir = DrawAreaYY.dragView.lb.printInfo.PrintDirect == 0 ? 1 : 0;
        DrawAreaYY.dragView.lb.printInfo.PrintDirect = printDir;

        float temp = DrawAreaYY.dragView.maxHeightPixel;
        DrawAreaYY.dragView.maxHeightPixel = DrawAreaYY.dragView.maxWidthPixel;
        DrawAreaYY.dragView.maxWidthPixel = temp;

        binding.imgMenuSwitchDirect.setImageResource(R.mipmap.menu_switch_direct);
        DrawAreaYY.dragView.setUnSelected();
        _drawArea.refreshLabelView(DrawAreaYY.dragView.lb);
        _drawArea.scrollToLeft();
    }

    /**
     * Shows a paragraph on the canvas. The copy count and length buttons update first, and with
     * isInitAdapter the canvas view is built, with an unselect callback that returns to the
     * element menu. A .png or .jpg background, in any letter case, is downloaded and resized
     * asynchronously; no background clears the old bitmaps.
     */
    private void creatLabelView(boolean isInitAdapter, TubeLabel label, boolean isSave) {
        if (label == null) {
            return;
        }

        setRepeatCount(label.printInfo.repeatCount);
        updateTemplateWidth(label.Width);

        //标签绘图
        if (isInitAdapter) {
            _drawArea.createLabelView(label, new BaseDragYY.OnUnSelected() {
                @Override
                public void onUnSelected() {
                    setAttributeLayoutVisibility(R.id.layoutElementMenu);
                }
            });

            _drawArea.scrollToLeft();
        }

        /*显示背景*/
        if (!TextUtils.isEmpty(DrawAreaYY.dragView.lb.backGroundImageUrl)) {
            if (DrawAreaYY.dragView.lb.backGroundImageUrl.toLowerCase().endsWith(".png") ||
                    DrawAreaYY.dragView.lb.backGroundImageUrl.toLowerCase().endsWith(".jpg")) {
                downloadBackground(DrawAreaYY.dragView.lb.backGroundImageUrl, new ValueCallback() {
                    @Override
                    public void onCallback(boolean done, Object value) {
                        if (done) {
                            if (DrawAreaYY.dragView != null) {
                                //缩放背景
                                Bitmap labelImage = (Bitmap) value;
                                int w = labelImage.getWidth();
                                int h = labelImage.getHeight();
                                Bitmap resizeBitmap = BitmapUtils2.resizeBitmap(labelImage, w, h);

                                // The same bitmap becomes the current, temporary and saved label
                                // image, so the next save stores it with the paragraph.
                                DrawAreaYY.dragView.currentLabelImage = resizeBitmap;
                                DrawAreaYY.dragView.tempCurrentLabelImage = resizeBitmap;

                                //保存
                                DrawAreaYY.dragView.saveLabelImageBase64 = resizeBitmap;
                                DrawAreaYY.dragView.invalidate();

                                BaseDragYY.isTrue = true;
                            }
                        }
                    }
                });
            }
        } else {// 当前标签没有背景，需要释放背景
            DrawAreaYY.dragView.currentLabelImage = null;
            DrawAreaYY.dragView.tempCurrentLabelImage = null;
        }

        // Undo history restarts with this paragraph as its first record, so undo cannot reach back
        // into the previous paragraph. isSave then stores it.
        _drawArea.resetRevokeAndRedoStatus();//重置redo
        DrawAreaYY.dragView.addRecord();

        //保存当前标签
        if (isSave) {
            saveCurrentEditLabel(null);
        }

    }

    /**
     * Type 0 loads the template when the editor opens: the Excel table is set from the bean or
     * cleared. Then the templateData paragraphs are written to the database and the first is
     * loaded, or a blank paragraph with orderNum 1 is made. Type 1 applies edits returned from the
     * attribute screen, and any other type only shows a debug toast.
     */
    private void initLabelData(int type, Intent intent) {
        if (labelTemplateInfoBean == null) {
            return;
        }

        /*标签创建过程*/
        if (type == 0) {
            /*Excel*/
            if (labelTemplateInfoBean.getExcelState() == 1) {//有excel数据
                // The bean's Excel content is parsed from JSON into rows of strings.
                setExcelDataSource(
                        labelTemplateInfoBean.getExcelName(),
                        JSON.parseObject(labelTemplateInfoBean.getExcelContent(), new TypeReference<List<List<String>>>() {
                        }));
            } else {
                setExcelDataSource(null, null);
            }
            /* 标签模板 */
            if (!TextUtils.isEmpty(templateData)) {
                List<TemplateParagraphBean> labels = JSON.parseArray(templateData, TemplateParagraphBean.class);
                if (labels != null && labels.size() > 0) {
                    LabelDbManager.saveLabels(labelTemplateInfoBean, labels);
                    label = LabelDbManager.queryFirstLabel();
                    refreshPageIndex();
                }
            } else {//空白模板
                label = createLabelByTemplate(labelTemplateInfoBean);
                label.orderNum = 1;
            }
        } else if (type == 1) {//修改属性
            updateLabelsByTemplate(intent.getBooleanExtra("isChangedConsumablesSpec", false));
        } else {
            TubeToast.debugShow("initLabelData方法 labelStatus 未匹配");
        }
    }

    /**
     * Applies changed template settings to the canvas paragraph on the main thread, then to every
     * other stored paragraph on an io thread. A changed consumable spec re-lays out elements to
     * the new height. A content-sized paragraph (fixedLength 0) holding more than its border is
     * remeasured and converted to millimetres. Zoom resets to 1.0, undo restarts and the canvas is
     * sent message 4.
     */
    private void updateLabelsByTemplate(boolean isChangedConsumablesSpec) {
        label = updateLabelByTemplate(label, labelTemplateInfoBean);
        if (isChangedConsumablesSpec) {
            resetLabelElementByConsumablesSpec(label, DrawAreaYY.dragView.currentEditAreaImage);
        }

        if (label.fixedLength == 0) {
            if (label.isHaveElementExceptBorder()) {//使用最小宽度
                float mwidth = label.measureLabelWidthByContent(false, DrawAreaYY.dragView.currentEditAreaImage);
                label.Width = LabelViewConfig.getMM(mwidth, label.scale);
            }
        }

        _drawArea.scalingRatio = 1.0f;
        binding.tvMenuResetZoom.setText("1.0X");
        DrawAreaYY.dragView.setUnSelected();
        _drawArea.resetRevokeAndRedoStatus();//重置redo
        DrawAreaYY.dragView.addRecord();

        Message msg = Message.obtain();
        msg.what = 4;
        DrawAreaYY.dragView.callBack.sendMessage(msg);

        //需要同步修改其它标签
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                // The other paragraphs are read through LabelDbManager, and the canvas paragraph
                // is excluded by its id.
                List<TubeLabel> query = LabelDbManager.queryAllLabelsExceptCurrentLabel(label.LabelId);
                BasePrinter printer = BasePrinter.getCurrentPrinter();
                for (TubeLabel tubeLabel : query) {
                    tubeLabel = updateLabelByTemplate(tubeLabel, labelTemplateInfoBean);
                    Bitmap borderBitmap = null;
                    // These paragraphs are not on the canvas, so their border bitmap is loaded
                    // from the file named by borderBgImageUrl, skipping the value yy_bg_null. The
                    // bitmap is used for paddings and width measurement.
                    if (!TextUtils.isEmpty(tubeLabel.borderBgImageUrl)) {
                        if (!"yy_bg_null".equalsIgnoreCase(tubeLabel.borderBgImageUrl)) {
                            borderBitmap = ImageLoader.loadBitmapFile(LitePalApplication.getContext(), tubeLabel.borderBgImageUrl);
                        }
                    }

                    if (isChangedConsumablesSpec) {
                        resetLabelElementByConsumablesSpec(tubeLabel, borderBitmap);
                    }

                    if (tubeLabel.fixedLength == 0) {
                        if (tubeLabel.isHaveElementExceptBorder()) {
                            float mwidth = tubeLabel.measureLabelWidthByContent(false, borderBitmap);
                            tubeLabel.Width = LabelViewConfig.getMM(mwidth, tubeLabel.scale);
                        }
                    }

                    // The current printer renders a new preview. It is saved under PreviewImage
                    // before the old file is deleted and the path replaced, and all updated
                    // paragraphs are saved in one batch.
                    Bitmap previewBitmap = printer.createPreviewBitmap(tubeLabel);
                    String imgPath = PutyBitmapUtils.saveBitmap(previewBitmap, "PreviewImage");
                    PutyBitmapUtils.deleteImage(tubeLabel.preview_image);
                    tubeLabel.preview_image = imgPath;
                }

                LabelDbManager.saveOrUpdateLabels(query);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is tracked so doRecycle can dispose of it, and the
                        // loading dialog covers the whole update.
                        commonComposite.addDisposable(d);
                        showLoading();
                    }

                    @Override
                    public void onNext(Integer tubeLabels) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        e.printStackTrace();
                        TubeToast.debugShow(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });
    }

    /**
     * Fits every element into the usable height for a new consumable spec and lines them up left
     * to right. The height is the template's effective print height in pixels minus the top and
     * bottom paddings, and each element is centred vertically. Example: offsetTop 10, height 40,
     * and an element 20 high gets top 10 + (40 - 20) / 2 = 20.
     */
    private void resetLabelElementByConsumablesSpec(TubeLabel label, Bitmap borderBitpmap) {
        RectF margin = label.getOuterMargins(); //页边距
        Rect padding = label.getPaddings(borderBitpmap);

        //当前标签在画布中的可用高度
        float height = LabelViewConfig.getPx(labelTemplateInfoBean.getEffictivePrintHeight(), label.scale) - padding.top - padding.bottom;
        float offsetLeft = margin.left;
        float offsetTop = margin.top;

        offsetLeft += padding.left;//左内边距
        offsetTop += padding.top;//上内边距

        for (int i = 0; i < label.elements.size(); i++) {
            Element element = label.elements.get(i);
            switch (element.type) {
                case 1://文本元素
                    TextTubeElement textTubeElement = (TextTubeElement) element;
                    // Text, time and serial number elements take the font index matching the
                    // template's printer font size, then resize to their text.
                    textTubeElement.fontIndex = FontSizeManager.fontIndex(label.printerFontSize);
                    textTubeElement.setFontSize();
                    textTubeElement.resetSize();
                    break;
                case 2://一维码
                    BarCodeTubeElement barCodeTubeElement = (BarCodeTubeElement) element;
                    barCodeTubeElement.fontIndex = 0;
                    barCodeTubeElement.setFontSize();
                    TextPaint textPaint = new TextPaint();
                    textPaint.setTextSize(barCodeTubeElement.fontSize);
                    // Barcode width is its content's text width at the barcode font size times
                    // 1.5, and its height fills the usable height.
                    float mWidth = textPaint.measureText(barCodeTubeElement._content) * 1.5f;
                    barCodeTubeElement.width = mWidth;
                    barCodeTubeElement.height = height;
                    break;
                case 3://二维码
                    QrCodeTubeElement qrCodeTubeElement = (QrCodeTubeElement) element;
                    qrCodeTubeElement.height = height;
                    qrCodeTubeElement.width = height;
                    break;
                case 4://图片元素
                    ImageTubeElement imageTubeElement = (ImageTubeElement) element;
                    // Images, logos and symbols keep their aspect ratio: an element 60 wide and 30
                    // high, scaled to height 40, becomes 80 wide.
                    float ratio1 = imageTubeElement.width / imageTubeElement.height;

                    imageTubeElement.height = height;
                    imageTubeElement.width = ratio1 * height;
                    break;
                case 5://表格元素
                    TableTubeElement tableTubeElement = (TableTubeElement) element;
                    // Tables become square at the usable height, and every cell's font index is
                    // set to 0.
                    tableTubeElement.height = height;
                    tableTubeElement.width = height;
                    tableTubeElement.fontIndex = 0;
                    tableTubeElement.setFontSize();
                    Set<String> strings = tableTubeElement.textsizemap.keySet();
                    for (String k : strings) {
                        tableTubeElement.textsizemap.put(k, String.valueOf(tableTubeElement.fontIndex));
                    }
                    break;
                case 6://线条
                    LineTubeElement lineTubeElement = (LineTubeElement) element;
                    // Lines and rectangles get a width of 15 converted by LabelViewConfig.getPx.
                    // Lines are 0.3 high and rectangles fill the usable height.
                    lineTubeElement.width = LabelViewConfig.getPx(15, label.scale);
                    lineTubeElement.height = LabelViewConfig.getPx(0.3f, label.scale);
                    break;
                case 7://矩形
                    RectTubeElement rectTubeElement = (RectTubeElement) element;
                    rectTubeElement.width = LabelViewConfig.getPx(15, label.scale);
                    rectTubeElement.height = height;
                    break;
                case 8://Logo
                    LogoTubeElement logoTubeElement = (LogoTubeElement) element;
                    float ratio2 = logoTubeElement.width / logoTubeElement.height;
                    logoTubeElement.height = height;
                    logoTubeElement.width = ratio2 * height;
                    break;
                case 9://默认时间内容，大小
                    TimeTubeElement timeTubeElement = (TimeTubeElement) element;
                    timeTubeElement.fontIndex = FontSizeManager.fontIndex(label.printerFontSize);
                    timeTubeElement.setFontSize();
                    timeTubeElement.resetSize();
                    break;
                case 15:
                    NumberTubeElement numberTubeElement = (NumberTubeElement) element;
                    numberTubeElement.fontIndex = FontSizeManager.fontIndex(label.printerFontSize);
                    numberTubeElement.setFontSize();
                    numberTubeElement.initContentAndSize();
                    break;
                case 14:
                    TerminalTubeElement terminalTubeElement = (TerminalTubeElement) element;
                    terminalTubeElement.fontIndex = 0;
                    terminalTubeElement.setFontSize();
                    //表格大小
                    int cellWidthHeight = (int) LabelViewConfig.getMM(height, label.scale);
                    // Terminal cells are square, with a side equal to the usable height converted
                    // back by getMM and truncated to an int.
                    terminalTubeElement.setCellWidthHeight(cellWidthHeight, cellWidthHeight);
                    break;
                case 17:
                    SymbolTubeElement symbolTubeElement = (SymbolTubeElement) element;
                    float ratio16 = symbolTubeElement.width / symbolTubeElement.height;
                    symbolTubeElement.height = height;
                    symbolTubeElement.width = ratio16 * height;
                    break;
            }

            //依次横向排列，纵向居中
            element.left = offsetLeft;
            // The offset advances by each element's width with no gap, so elements sit edge to
            // edge.
            offsetLeft += element.width;
            element.top = offsetTop + (height - element.height) / 2f;
        }

    }

    /**
     * Shows the child of the attribute container whose id matches and hides all others; an id that
     * matches none hides every panel.
     */
    public void setAttributeLayoutVisibility(int id) {
        FrameLayout layout = binding.layoutAttributeContainer;
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (child.getId() == id) {
                child.setVisibility(View.VISIBLE);
            } else {
                child.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds the right-side preview dialog once; its selection callback is empty.
     */
    private void initPrintPreviewDialog() {
        printPreviewDialog = (PrintPreviewRightDialog) new XPopup.Builder(this)
                .popupPosition(PopupPosition.Right)
                .asCustom(new PrintPreviewRightDialog(this, new PrintPreviewRightDialog.OnSelectedListener() {

                    @Override
                    public void onSelected(int selectedPosition) {

                    }
                }));
    }

    /**
     * Adds an undo record only when the canvas, its drag view and dragView.lb all exist, so calls
     * made before the canvas is built are ignored.
     */
    public void addOperateRecord() {
        if (_drawArea != null && DrawAreaYY.dragView != null && DrawAreaYY.dragView.lb != null) {
            _drawArea.addRecord();
        }
    }

    /**
     * Create mode refuses when any paragraph already has a serial number or Excel data is in use,
     * and opens the dialog empty. Confirming clears the shared Excel table, so the two are not
     * combined, and sets serialNumber to 1. Create adds a type 15 element with the bean; edit
     * updates every type 15 element on the canvas and remeasures the width.
     */
    public void addOrEditSerialNumberElement(boolean isCreate, NumberInfoBean numberInfoBean) {
        if (isCreate) {
            if (isExistSerialNumberElement()) {
                TubeToast.show(R.string.exist_number_no_add_number_hint);
                return;
            }
            if (isExistUsedExcelDataElement()) {
                TubeToast.show(R.string.exist_excel_no_add_number_hint);
                return;
            }
            numberInfoBean = null;
        }
        new XPopup.Builder(this).enableDrag(false).autoFocusEditText(false).isDestroyOnDismiss(true)
                .asCustom(new NumberSettingBottomDialog(this, numberInfoBean, new NumberSettingBottomDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(NumberInfoBean bean) {
                        setExcelDataSource(null, null);
                        TubeLabel currentLabel = DrawAreaYY.dragView.lb;
                        currentLabel.serialNumber = 1;
                        if (isCreate) {
                            _drawArea.setNumberInfoBean(bean);
                            _drawArea.addSingleView(15, "", null, null);
                        } else {
                            List<Element> elements = currentLabel.elements;
                            for (int i = 0; i < elements.size(); i++) {
                                if (elements.get(i).type == 15) {
                                    NumberTubeElement numberTubeElement = (NumberTubeElement) elements.get(i);
                                    numberTubeElement.setNumberInfoBean(bean);
                                    numberTubeElement.init();
                                    addOperateRecord();
                                    DrawAreaYY.dragView.invalidate();
                                    DrawAreaYY.dragView.updateLabelWidthByContent();
                                }
                            }
                        }
                    }
                })).show();
    }

    /**
     * Dispatches results by request code, and cases that handle their result return. The crop
     * cases (69, 203) and the camera case (1000) break out when they cannot get a usable path or
     * URI. Breaking out ends at the cannot-retrieve toast below the switch.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 69: {//UCrop裁剪结果
                if (resultCode != RESULT_OK) {
                    return;
                }
                Uri resultUri = UCrop.getOutput(data);
                // imageOption 0 makes an image element from the cropped file. imageOption 1
                // uploads it as a logo named by the last path segment.
                if (imageOption == 0) {
                    uploadImage(resultUri.getPath());
                    return;
                }
                if (imageOption != 1) {
                    return;
                }
                String path = resultUri.getPath();
                if (!TextUtils.isEmpty(path)) {
                    String[] splitArray = path.split("/");
                    if (splitArray != null && splitArray.length > 1) {
                        String logoName = splitArray[splitArray.length - 1];
                        uploadLogo(logoName, path);
                        return;
                    }
                }
                break;
            }
            case 203: {//CropImage裁剪结果
                if (resultCode != RESULT_OK) {
                    return;
                }
                Uri uri = CropImage.getActivityResult(data).getUri();
                if (uri == null) {
                    return;
                }
                if (imageOption == 0) {
                    uploadImage(uri.getPath());
                    return;
                }
                if (imageOption != 1) {
                    return;
                }
                String path = uri.getPath();
                if (!TextUtils.isEmpty(path)) {
                    String[] splitArray = path.split("/");
                    if (splitArray != null && splitArray.length > 1) {
                        String imgName = splitArray[splitArray.length - 1];
                        uploadLogo(imgName, path);
                        return;
                    }
                }
                break;
            }
            case 600://标签设置返回
                if (resultCode == RESULT_OK) {
                    initLabelData(1, data);
                }
                return;
            case 1000: {//拍照返回
                if (resultCode != RESULT_OK) {
                    return;
                }
                File file = null;
                // The photo was written under the cache directory as destinationFileName; for
                // logos the name comes from SelectLogoDialog instead. It is wrapped in a
                // FileProvider URI and sent to UCrop.
                if (imageOption == 0) {
                    file = new File(PhotoUtils.getCacheDirectory(this, null) + "/" + destinationFileName);
                } else if (imageOption == 1) {
                    destinationFileName = SelectLogoDialog.destinationFileName;
                    file = new File(PhotoUtils.getCacheDirectory(this, null) + "/" + destinationFileName);
                }
                Uri uriForFile = FileProvider.getUriForFile(this, "com.atuding.zhongxingprint.fileprovider", file);
                if (uriForFile != null) {
                    startCrop(uriForFile);
                    return;
                }
                break;
            }
            case 1003://相册返回
                if (resultCode == RESULT_OK && data.getData() != null) {
                    // Album picks go to CropImage, whose result returns as 203.
                    CropImage.activity(data.getData()).start(this);
                }
                return;
            case 9634: {//扫描识别返回
                if (resultCode == RESULT_OK) {
                    String content = data.getExtras().getString("result");
                    ScanResultDialog scanResultDialog = (ScanResultDialog) new XPopup.Builder(this)
                            .asCustom(new ScanResultDialog(this, content));

                    scanResultDialog.setOnClickListener(new ScanResultDialog.onClickListener() {
                        @Override
                        public void onClick(int type, String content) {
                            // Scan result types 1, 2 and 3 map to text, barcode and QR code
                            // elements holding the scanned text; any other type adds nothing.
                            int element;
                            switch (type) {
                                case 1:
                                    element = 1;//文本
                                    break;
                                case 2:
                                    element = 2;
                                    break;
                                case 3:
                                    element = 3;
                                    break;
                                default:
                                    return;
                            }
                            _drawArea.addSingleView(element, content, null, null);
                        }
                    });
                    scanResultDialog.show();
                }
                return;
            }
            case 2424://导入Excel返回
                if (resultCode == RESULT_OK) {
                    importExcelDataUpdateUI();
                }
                return;
            case 2425: {//素材中心选择Logo返回
                if (resultCode == RESULT_OK && data != null) {
                    // A logo chosen in the material centre is downloaded from ApiClient.fileUrl
                    // plus the returned path and added as a type 8 element. Above the same 3072
                    // limit used in addLogoElement, it is shrunk to one eighth per side.
                    String url = data.getStringExtra("LOGO_IMAG");
                    if (!ApiClient.isNetworkConnected(getActivity())) {
                        TubeToast.show(R.string.please_check_the_network_and_try_again);
                        return;
                    }

                    com.zhy.http.okhttp.OkHttpUtils.get()
                            .url(ApiClient.fileUrl + url)
                            .build()
                            .execute(new com.zhy.http.okhttp.callback.BitmapCallback() {

                                @Override
                                public void onError(Call call, Exception e, int id) {

                                }

                                @Override
                                public void onResponse(Bitmap bitmap, int id) {
                                    if (bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
                                        int bitmapSize = BitmapUtils2.getBitmapSize(bitmap);
                                        if (bitmapSize / 1024 > 3072) {
                                            bitmap = BitmapUtils2.scaleBitmap(bitmap, bitmap.getWidth() / 8, bitmap.getHeight() / 8);
                                            _drawArea.addSingleView(8, "", bitmap, null);
                                        } else {
                                            _drawArea.addSingleView(8, "", bitmap, null);
                                        }
                                    }
                                }
                            });
                }
                return;
            }
            // The picked image is recognised and the text opened for editing under the paired code
            // one higher: 9952 becomes 9953, 9954 becomes 9955, and so on. That second result then
            // fills the text, QR code, barcode or table panel.
            case 9952://选择图片后识别，结果用于文本
                if (resultCode == RESULT_OK && data != null) {
                    editOrcResult(data, 9953);
                }
                return;
            case 9954://选择图片后识别，结果用于二维码
                if (resultCode == RESULT_OK && data != null) {
                    editOrcResult(data, 9955);
                }
                return;
            case 9956://选择图片后识别，结果用于一维码
                if (resultCode == RESULT_OK && data != null) {
                    editOrcResult(data, 9957);
                }
                return;
            case 9958://选择图片后识别，结果用于表格
                if (resultCode == RESULT_OK && data != null) {
                    editOrcResult(data, 9959);
                }
                return;
            case 9953: {//录入图片识别后的目标数据
                // Empty recognised text is ignored; otherwise it is passed to the panel's
                // excelOption.Currency.
                if (resultCode == RESULT_OK && data != null) {
                    String recognitionContent = data.getExtras().getString("imageContent");
                    if (!TextUtils.isEmpty(recognitionContent)) {
                        textAttribute.excelOption.Currency(recognitionContent);
                    }
                }
                return;
            }
            case 9955: {//录入图片识别后的目标数据
                if (resultCode == RESULT_OK && data != null) {
                    String recognitionContent = data.getExtras().getString("imageContent");
                    if (!TextUtils.isEmpty(recognitionContent)) {
                        qrCodeAttrYY.excelOption.Currency(recognitionContent);
                    }
                }
                return;
            }
            case 9957: {//录入图片识别后的目标数据
                if (resultCode == RESULT_OK && data != null) {
                    String recognitionContent = data.getExtras().getString("imageContent");
                    if (!TextUtils.isEmpty(recognitionContent)) {
                        barCodeAttribute.excelOption.Currency(recognitionContent);
                    }
                }
                return;
            }
            case 9959: {//录入图片识别后的目标数据
                if (resultCode == RESULT_OK && data != null) {
                    String recognitionContent = data.getExtras().getString("imageContent");
                    if (!TextUtils.isEmpty(recognitionContent)) {
                        tableAttrYY.excelOption.Currency(recognitionContent);
                    }
                }
                return;
            }
            // Scanner results for the panels (9960 to 9963) are passed on without an empty check.
            case 9960: {//扫描文字识别的目标数据
                if (resultCode == RESULT_OK) {
                    String recognitionContent = data.getExtras().getString("result");
                    textAttribute.excelOption.Currency(recognitionContent);
                }
                return;
            }
            case 9961: {//扫描二维码的目标数据
                if (resultCode == RESULT_OK) {
                    String recognitionContent = data.getExtras().getString("result");
                    qrCodeAttrYY.excelOption.Currency(recognitionContent);
                }
                return;
            }
            case 9962: {//扫描一维码的目标数据
                if (resultCode == RESULT_OK) {
                    String recognitionContent = data.getExtras().getString("result");
                    barCodeAttribute.excelOption.Currency(recognitionContent);
                }
                return;
            }
            case 9963: {//扫描表格的目标数据
                if (resultCode == RESULT_OK) {
                    String recognitionContent = data.getExtras().getString("result");
                    tableAttrYY.excelOption.Currency(recognitionContent);
                }
                return;
            }
            default:
                return;
        }

        TubeToast.show(getString(R.string.toast_cannot_retrieve_selected_image));
    }

    /**
     * Runs OCR on the picked image and opens PictureRecognitionActivity with the text so the user
     * can edit it; that screen's result returns under requestCode. OCR failures show a toast on
     * the UI thread.
     */
    private void editOrcResult(Intent data, int requestCode) {
        identifyImageContent(data, new ImageRecognitionListener() {
            @Override
            public void onResult(String desc) {
                Intent intent = new Intent(getActivity(), PictureRecognitionActivity.class);
                intent.putExtra("imageContent", desc);
                startActivityForResult(intent, requestCode);
            }

            @Override
            public void onError(OCRError ocrError) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        TubeToast.show(getString(R.string.image_parsing_failed));
                    }
                });
            }
        });
    }

    /**
     * After an Excel import, undo history restarts and the canvas paragraph's bound elements take
     * data row 1. The width is remeasured, the panel of a selected element refreshes, and the
     * other paragraphs are updated in the background.
     */
    private void importExcelDataUpdateUI() {
        _drawArea.resetRevokeAndRedoStatus();//重置redo

        updateLabelContentByExcel(label);
        DrawAreaYY.dragView.invalidate();
        DrawAreaYY.dragView.updateLabelWidthByContent();

        //画布中有选中元素时刷新其属性页
        if (DrawAreaYY.dragView.currentElement != null) {
            TubeToast.show(R.string.switch_to_excel);

            // Only the text, barcode, QR code, table and terminal panels have Excel options to
            // refresh; other selected types are left as they are.
            switch (DrawAreaYY.dragView.currentElement.type) {
                case 1:
                    textAttribute.excelOption.updateDateRefreshAttributeUi();
                    break;
                case 2:
                    barCodeAttribute.excelOption.updateDateRefreshAttributeUi();
                    break;
                case 3:
                    qrCodeAttrYY.excelOption.updateDateRefreshAttributeUi();
                    break;
                case 5:
                    tableAttrYY.excelOption.updateDateRefreshAttributeUi();
                    break;
                case 14:
                    terminalAttribute.excelOption.updateDateRefreshAttributeUi();
                    break;
            }
        }

        //Excel数据更新其它段落
        updateLabelsExceptCurrentByExcelData();
    }

    /**
     * When the current label's serialNumber is 1 the answer is true at once; otherwise the other
     * stored paragraphs are checked.
     */
    public boolean isExistSerialNumberElement() {
        TubeLabel checkLabel = DrawAreaYY.dragView.lb;
        if (checkLabel.serialNumber != 1) {
            return LabelDbManager.isExistSerialNumberExceptCurrentLabel(checkLabel.LabelId);
        } else {
            return true;
        }
    }

    /**
     * True only when the Excel table has at least one data row and some element in the current
     * paragraph or a stored one uses it.
     */
    public boolean isExistUsedExcelDataElement() {
        List<List<String>> excelDataSource = TubePrinterLabelEditActivity.getExcelDataSource();
        if (excelDataSource != null && excelDataSource.size() > 1) {
            boolean usedExcel = isUsedExcelData(label);
            if (usedExcel) {
                return true;
            }

            return LabelDbManager.isUsedExcelExceptCurrentLabel(label.LabelId);
        }

        return false;
    }

    /**
     * A paragraph uses Excel when data rows exist (size above 1, a header plus one row) and any
     * element has inputMode 1.
     */
    public boolean isUsedExcelData(TubeLabel label) {
        List<List<String>> excelDataSource = TubePrinterLabelEditActivity.getExcelDataSource();
        if (excelDataSource != null && excelDataSource.size() > 1) {//excel标签数据条数
            List<Element> elements = label.elements;
            if (elements != null) {
                for (Element element : elements) {
                    if (element.inputMode == 1) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Binds a paragraph to the current Excel table. It updates the state flag, prints rows 1 to
     * the last, and points every inputMode 1 element at data row 1, column 0, reading column names
     * from row 0. At least one data row must exist whenever an element is bound, since row 1 is
     * read directly.
     */
    private void updateLabelContentByExcel(TubeLabel label) {
        updateLabelExcelStatues(label);
        label.excelPrintRangeStart = 1;
        label.excelPrintRangeEnd = TubePrinterLabelEditActivity.getExcelDataSource().size() - 1;

        List<Element> elements = label.elements;
        if (elements != null) {
            for (int i = 0; i < elements.size(); i++) {
                Element element = elements.get(i);
                if (element.inputMode == 1) {

                    element.dataSourceRowIndex = 1;
                    element.dataSourceColIndex = 0;
                    if (element.type == 5) {
                        TableTubeElement tableTubeElement = (TableTubeElement) element;
                        Set<String> set = tableTubeElement.textInputMode.keySet();
                        for (String s : set) {
                            if (!TextUtils.isEmpty(s)) {
                                // Table cells with input mode "1" or "2" are bound; their column
                                // name and content come from the table's own row and column
                                // indices, just set to 1 and 0.
                                if ("1".equals(tableTubeElement.textInputMode.get(s)) || "2".equals(tableTubeElement.textInputMode.get(s))) {
                                    tableTubeElement.textExcelRowIndex.put(s, "1");
                                    tableTubeElement.textExcelColIndex.put(s, "0");
                                    String dataSourceColName = TubePrinterLabelEditActivity.getExcelDataSource().get(0).get(tableTubeElement.dataSourceColIndex);
                                    tableTubeElement.textExcelSourceColName.put(s, dataSourceColName);
                                    String _content = TubePrinterLabelEditActivity.getExcelDataSource().get(tableTubeElement.dataSourceRowIndex).get(tableTubeElement.dataSourceColIndex);
                                    tableTubeElement.contentmap.put(s, _content);
                                }
                            }
                        }
                    } else if (element.type == 14) {
                        element.dataSourceColName = TubePrinterLabelEditActivity.getExcelDataSource().get(0).get(element.dataSourceColIndex);
                        TerminalTubeElement terminalTubeElement = (TerminalTubeElement) element;
                        //接线端子
                        int cellCount = TubePrinterLabelEditActivity.getExcelDataSource().size() - 1;
                        // A terminal block gets one cell per data row, capped at 80, so 100 rows
                        // give 80 cells.
                        if (cellCount > 80) {
                            cellCount = 80;
                        }

                        // The cells are cleared and recreated for the row count before contents
                        // are set by index, with data row k going into cell k - 1.
                        terminalTubeElement.terminalCellBeans.clear();
                        terminalTubeElement.setCellCount(cellCount);
                        for (int k = 1; k <= cellCount; k++) {
                            terminalTubeElement.terminalCellBeans.get(k - 1)
                                    .setContent(TubePrinterLabelEditActivity.getExcelDataSource().get(k).get(element.dataSourceColIndex));
                        }
                    } else {
                        element.dataSourceColName = TubePrinterLabelEditActivity.getExcelDataSource().get(0).get(element.dataSourceColIndex);
                        element._content = TubePrinterLabelEditActivity.getExcelDataSource().get(element.dataSourceRowIndex).get(element.dataSourceColIndex);

                        // Text elements recompute after their content changes.
                        if (element.type == 1) {
                            TextTubeElement textTubeElement = (TextTubeElement) element;
                            textTubeElement.contentChanged();
                        }
                    }
                }
            }
        }
    }

    public void updateLabelExcelStatues(TubeLabel label) {
        // excelState is 1 when the paragraph uses Excel data and 0 otherwise.
        label.excelState = isUsedExcelData(label) ? 1 : 0;
    }

    /**
     * Takes the first picked image, using its compressed file when compression ran, and sends it
     * to the OCR SDK's general recognition with direction detection. Recognised words are joined
     * with a newline after each. With no picked image the listener gets a new OCRError at once.
     */
    private void identifyImageContent(Intent data, ImageRecognitionListener onResultListener) {
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
        if (selectList == null || selectList.size() <= 0) {//没有选中图片
            onResultListener.onError(new OCRError());
            return;
        }
        /*选择图片，图片识别*/
        LocalMedia localMedia = selectList.get(0);
        File file = selectList.get(0).isCompressed() ? new File(localMedia.getCompressPath()) : new File(localMedia.getPath());
        // 通用文字识别参数设置
        GeneralBasicParams param = new GeneralBasicParams();
        param.setDetectDirection(true);
        param.setImageFile(file);

        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.show();

        // 调用通用文字识别服务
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
    }

    /**
     * 同步修改当前编辑标签以外的其它标签
     */
    private void updateLabelsExceptCurrentByExcelData() {
        // Rebinds every stored paragraph other than the current one to the new Excel table on an
        // io thread. Each preview image is regenerated and the old file deleted, then all are
        // saved in one batch. A loading dialog covers the whole run, and the subscription is
        // tracked for disposal.
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                List<TubeLabel> query = LabelDbManager.queryAllLabelsExceptCurrentLabel(label.LabelId);
                BasePrinter printer = BasePrinter.getCurrentPrinter();
                for (TubeLabel tubeLabel : query) {
                    updateLabelContentByExcel(tubeLabel);
                    Bitmap previewBitmap = printer.createPreviewBitmap(tubeLabel);
                    String previewUrl = PutyBitmapUtils.saveBitmap(previewBitmap, "PreviewImage");
                    PutyBitmapUtils.deleteImage(tubeLabel.preview_image);
                    tubeLabel.preview_image = previewUrl;
                }

                LabelDbManager.saveOrUpdateLabels(query);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        commonComposite.addDisposable(d);
                        showLoading();
                    }

                    @Override
                    public void onNext(Integer tubeLabels) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        e.printStackTrace();
                        TubeToast.debugShow(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });
    }

    /**
     * 设置模板数据 excel
     */
    public static void setExcelDataSource(String name, List<List<String>> list) {
        // Replaces the shared table in place: the list is cleared and, when list is non-null,
        // refilled. Passing null leaves the table empty, and the file name takes whatever was
        // passed.
        TubePrinterLabelEditActivity.excelFileName = name;

        List<List<String>> dataSource = TubePrinterLabelEditActivity.getExcelDataSource();
        dataSource.clear();

        if (list != null) {
            dataSource.addAll(list);
        }
    }

    /**
     * Must be called before the editor starts; initLabelData does nothing while this is null.
     */
    public static void setLabelTemplateBean(LabelTemplateInfoBean bean) {
        labelTemplateInfoBean = bean;
    }

    /**
     * 获取段落数据 excel
     */
    public static List<List<String>> getExcelDataSource() {
        return excelDataSource;
    }

    public static String getExcelFileName() {
        return TubePrinterLabelEditActivity.excelFileName;
    }

    /**
     * Returns the most recently created editor, or null before any initView has run.
     */
    public static TubePrinterLabelEditActivity getTubeEditActivity() {
        return activity;
    }

    public TubePrinterLabelEditBinding getBinding() {
        return binding;
    }

    public TubeLabel getLabel() {
        return label;
    }

    public void setLabel(TubeLabel label) {
        this.label = label;
    }

    public LabelTemplateInfoBean getLabelTemplateInfoBean() {
        return labelTemplateInfoBean;
    }

    /**
     * Stores the count when a label with print info exists, and always updates the button text:
     * the repeat string followed by *3 for 3 copies.
     */
    private void setRepeatCount(int repeatCount) {
        if (label != null && label.printInfo != null) {
            label.printInfo.repeatCount = repeatCount;
        }
        StringBuilder builder = new StringBuilder(getString(R.string.repeat)).append("*").append(repeatCount);
        binding.tvRepeatCount.setText(builder.toString());
    }

    /**
     * Writes the paragraph string, then ~ when the width follows the content, then the width
     * rounded up in mm: 29.2 in content mode gives ~30mm.
     */
    public void updateTemplateWidth(float width) {
        StringBuilder builder = new StringBuilder(getString(R.string.paragraph));
        if (label.fixedLength == 0) {
            builder.append("~");
        }
        builder.append((int) Math.ceil(width)).append("mm");
        binding.tvParagraphLength.setText(builder.toString());
    }

    /**
     * The first focus while started builds the canvas from label and saves it, then refreshes
     * every stored preview on an io thread under a loading dialog. After that it starts the
     * missing-font check, which can lead to the print screen.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Logger2.d("ykk", "---------onWindowFocusChanged----------");
        // Focus loss, and focus gained while stopped, are ignored.
        if (!hasFocus) {
            return;
        }

        if (!activityIsVisible) {
            return;
        }

        if (isFirstLoad) {
            Logger2.d("ykk", "---------onWindowFocusChanged 第一次加载标签数据----------");
            creatLabelView(true, label, true);
            Observable<Integer> observable = Observable.create(new ObservableOnSubscribe<Integer>() {
                @Override
                public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                    LabelDbManager.refreshAllLabelPreview();
                    emitter.onComplete();
                }
            });

            //刷新所有标签的预览图
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Integer>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            commonComposite.addDisposable(d);
                            showLoading();
                        }

                        @Override
                        public void onNext(Integer bitmaps) {
                        }

                        @Override
                        public void onError(Throwable e) {
                            hideLoading();
                            e.printStackTrace();
                            TubeToast.debugShow(e.getMessage());
                        }

                        @Override
                        public void onComplete() {
                            Logger2.d("ykk", "---onWindowFocusChanged 第一次加载标签数据 onComplete ---labelTemplateInfoBean=" + labelTemplateInfoBean);

                            if (labelTemplateInfoBean == null || getActivity().isFinishing()) {
                                TubeToast.debugShow("模版数据is null=" + (labelTemplateInfoBean == null) + "isFinish=" + (getActivity().isFinishing()));
                            }

                            hideLoading();
                        }
                    });

            // The flag is cleared right away, so the build and refresh run only once.
            isFirstLoad = false;
            //下载预览中缺失的字体
            downloadPreviewDialogMissingFont();
        }
    }

    /**
     * Collects every font family used by the stored preview paragraphs, including each table
     * cell's font. With none it goes straight to jumpToPrintActivity; otherwise it checks which
     * fonts are missing.
     */
    public void downloadPreviewDialogMissingFont() {
        // 查出所有相关字体
        Set<String> allFonts = new HashSet<>();
        // 遍历所有预览标签收集字体
        List<PrintPreviewBean> previewitems = LabelDbManager.queryPrintPreviewData();
        // Each preview entry is loaded as a full label to read its elements.
        for (PrintPreviewBean printPreviewBean : previewitems) {
            TubeLabel label = LabelDbManager.queryLabelById(printPreviewBean.getLabelId());
            for (Element element : label.elements) {
                if (element instanceof TableTubeElement) {
                    allFonts.addAll(((TableTubeElement) element).textFontName.values());
                }
                String familyName = element.familyName;
                if (familyName == null || familyName == "") {
                    continue;
                }

                allFonts.add(familyName);
            }
        }
        // ==0 代表没有用到字体 直接跳转页面
        if (allFonts.size() == 0) {
            jumpToPrintActivity();
            return;
        }
        // 默认字体不显示，也不下载
        showMissingFontDialog(allFonts);
    }

    private void showMissingFontDialog(Set<String> allFonts) {
        // 去掉空字体名
        allFonts.remove("");
        // An empty set, or one holding only the default font name in the current language, needs
        // no download.
        if (allFonts.isEmpty() || (allFonts.size() == 1 && allFonts.contains(getString(R.string.default_font)))) {
            jumpToPrintActivity();
            return;
        }
        // 获取全部缺失的字体
        ArrayList<String> fonts = getMissingFonts(allFonts, FontDownloader.loadAllFont(getActivity()));

        // 缺失的字体为空，不进行弹窗
        if (fonts.isEmpty()) {
            jumpToPrintActivity();
            return;
        }
        // Local fonts are loaded again for requestMissingFontData, and the download queue starts
        // empty.
        localFonts = FontDownloader.loadAllFont(this);
        missingFontList = new ArrayList<>();
        // 查询缺失字体信息
        requestMissingFontData(fonts, available -> showFontDownloadDialog(available));

    }

    /**
     * Sends the missing names as one comma-separated tNames value, so A and B become A,B, with a
     * cache key for the current language. A returned font is queued in missingFontList unless a
     * local entry reports that it exists, and a matching local entry also supplies the content
     * length. The callback gets true on success and false after an error toast.
     */
    private void requestMissingFontData(ArrayList<String> fonts, FontAvailabilityCallback callback) {
        StringBuilder tNames = new StringBuilder();
        for (int i = 0; i < fonts.size(); i++) {
            tNames.append(fonts.get(i));
            if (i < fonts.size() - 1) {
                tNames.append(",");
            }
        }
        String fontName = tNames.toString();
        HashMap<String, String> map = new HashMap<>();
        map.put("method", "font.name.get");
        map.put("tNames", fontName);
        String cacheKey = "fontface.get_" + PrinterPreferences.getLanguage();
        ApiClient.post(getActivity(), true, false, cacheKey, map, "", new ResponseCallback<List<FontfaceGet.DataBean>>() {
            @Override
            public void callBackWhenSuccess(SimpleResponse<List<FontfaceGet.DataBean>> response) {
                if (response.isSuccess()) {
                    List<FontfaceGet.DataBean> data = response.getData();
                    if (data != null && !data.isEmpty()) {
                        for (FontfaceGet.DataBean dataBean : data) {
                            Font font = new Font(dataBean.getFontface_name(), dataBean.getFontface_url(), dataBean.getAfter_picture_url());
                            // 过滤本地字体
                            boolean flag = false;
                            for (Font localFont : localFonts) {
                                if (localFont.getName().equals(font.getName())) {
                                    font.setContentLength(localFont.getContentLength());
                                    flag = localFont.isExists();
                                    break;
                                }
                            }
                            if (!flag) {
                                // 保存需要下载的字体
                                missingFontList.add(font);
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
            public void callBackWhenFail(String errDesc) {
                TubeToast.show(errDesc);
                callback.onAvailableFontsChecked(false);
            }
        });
    }

    /**
     * With nothing queued, jumpToPrintActivity runs at once. Otherwise the user is asked;
     * confirming opens the progress dialog and starts every download. Cancelling that dialog stops
     * each download by tag, refreshes typefaces with what is present and continues to the print
     * screen, and declining skips straight there.
     */
    private void showFontDownloadDialog(boolean isFetched) {
        // 没有需要下载的字体
        if (missingFontList.size() == 0) {
            jumpToPrintActivity();
            return;
        }
        isDownloadFont = true;
        showConfirmDialog = new CancelConfirmDialog(this, "", getString(R.string.font_download), missingFontList.size() + getString(R.string.font_is_missing_do_i_need_to_download_it), new CancelConfirmDialog.ConfirmOnlyListener() {
            @Override
            public void onClickListener() {
                missingFontDownloadDialog = new MissingFontDialog(getActivity(), getString(R.string.font_downloading), missingFontList.size());
                missingFontDownloadDialog.setOnCancelListener(() -> {
                    // 暂停下载,标志位
                    for (Font font : missingFontList) {
                        com.zhy.http.okhttp.OkHttpUtils.getInstance().cancelTag(font.getName());
                        FontDownloader.setFontDownloadPauseOnDialog(font);
                    }
                    isDownloadFont = false;
                    updateFontsAndRefreshLabel();
                    jumpToPrintActivity();
                });
                downloadMissingFonts();
            }

            @Override
            public void onClickCancelListener() {
                isDownloadFont = false;
                jumpToPrintActivity();
            }
        });
    }

    /**
     * Rebuilds each element's typeface from its family name. For tables, each cell's typeface is
     * rebuilt from the key row,column counted from 1, so a 2 by 3 table covers 1,1 to 2,3. The
     * canvas is redrawn and the template settings reapplied, so widths and previews follow the new
     * fonts.
     */
    public void updateFontsAndRefreshLabel() {
        for (Element element : label.elements) {
            element.typeface = FontDownloader.createTypeface(element.familyName);
            if (element instanceof TableTubeElement) {
                TableTubeElement e = (TableTubeElement) element;
                for (int i = 1; i < e.rowcount + 1; i++) {
                    for (int j = 1; j < e.cellcount + 1; j++) {
                        String key = i + "," + j;
                        Typeface typeface = FontDownloader.createTypeface(e.textFontName.get(key));
                        e.textFont.put(key, typeface);
                    }
                }

            }
        }
        _drawArea.refreshLabelView(label);
        // The consumable-spec flag is read from the launching intent's isChangedConsumablesSpec
        // extra.
        updateLabelsByTemplate(getIntent().getBooleanExtra("isChangedConsumablesSpec", false));
        DrawAreaYY.dragView.invalidate();
    }

    /**
     * 获取画布的全部缺失字体数据
     */
    private ArrayList<String> getMissingFonts(Set<String> allLabelFonts, List<Font> fontsModel) {
        // Names of fonts present locally are collected first. A label font counts as missing when
        // it is not among them and, after trimming, is not one of the four localized default-font
        // names.
        Set<String> localFontNames = new HashSet<>();
        for (Font font : fontsModel) {
            if (font.isExists()) {
                localFontNames.add(font.getName());
            }
        }

        // 取出缺失字体
        ArrayList<String> missingFonts = new ArrayList<>();

        for (String labelFontName : allLabelFonts) {
            if (!localFontNames.contains(labelFontName) && !labelFontName.trim().equals("Default font") && !labelFontName.trim().equals("기본 글꼴") && !labelFontName.trim().equals("默认字体") && !labelFontName.trim().equals("Шрифт по умолчанию")) {
                missingFonts.add(labelFontName);
            }
        }

        return missingFonts;
    }

    /**
     * Starts a download for each queued font; onGetMessage handles the progress events under code
     * 7.
     */
    private void downloadMissingFonts() {
        for (Font font : missingFontList) {
            // 依次下载缺失字体
            FontDownloader.downloadFontSingleFont(font);
        }
    }

    /**
     * Subscribed on the main thread; every message type, DELETE_TIME_ELEMENT included, is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetResult(EventMessage eventMessage) {
        switch (eventMessage.type) {
            case "DELETE_TIME_ELEMENT":
                break;
            default:
                break;
        }
    }

    /**
     * Code 7 reports one font's progress while isDownloadFont holds, and finished fonts are added
     * to the recent fonts. Each font is worth 100 / count percent. A font still loading adds its
     * saved share to the finished ones: with 4 fonts, 1 done and the next half saved, the result
     * is 25 + 12.5 = 37.5. A finished font reports its full share times the finished count, so 2
     * done gives 50.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EventMessage eventMessage) {
        switch (eventMessage.code) {
            case 7://缺失字体下载进度
                if (isDownloadFont) {
                    Font font = (Font) eventMessage.object;
                    double totalProgress = 100 / (double) missingFontList.size();// 每个字体所占进度
                    double all = 0;
                    // 已下载完成的字体数量
                    int downloadCount = 0;
                    // 遍历已下载的字体列表,查询已下载完毕的字体
                    for (Font font1 : missingFontList) {
                        // 某个字体下载完毕
                        if (font1.isExists()) {
                            downloadCount++;
                            // 保存已经下载的字体
                            RecentFontsManager.addFont(font1);
                        }
                    }

                    // 计算当前字体的进度
                    double progress = (font.getSavedLength() / (double) font.getContentLength()) * totalProgress;
                    if (font.isExists()) {
                        // 更新已下载完成的字体进度
                        progress = progress * downloadCount;
                    } else {
                        // 更新正在下载的字体的进度插值
                        all = downloadCount * totalProgress;
                        progress += all;
                    }

                    // When every queued font exists, progress is set to 100 and downloading ends.
                    // The dialog closes, typefaces refresh and the print screen is tried.
                    if (missingFontList.size() == downloadCount) {
                        progress = 100;
                        // 所有要下载的字体已全部下载，下载状态结束
                        isDownloadFont = false;
                    }
                    if (missingFontDownloadDialog != null) {
                        missingFontDownloadDialog.setProgress((int) progress, getActivity(), font.getName());
                    }
                    if (!isDownloadFont) {
                        if (missingFontDownloadDialog != null) {
                            missingFontDownloadDialog.dismiss();
                            missingFontDownloadDialog = null;
                            TubeToast.show(R.string.template_font_downloaded_successfully);
                        }
                        if (showConfirmDialog != null) {
                            showConfirmDialog = null;
                        }
                        updateFontsAndRefreshLabel();
                        jumpToPrintActivity();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Opens the print screen only while the editor is not finishing and the template asks for it
     * through isShowPrintPage; otherwise it does nothing.
     */
    private void jumpToPrintActivity() {
        if (!getActivity().isFinishing()) {
            if (labelTemplateInfoBean != null && labelTemplateInfoBean.isShowPrintPage()) {//跳转打印页面
                TubePrintActivity.setLableTempalteBean(labelTemplateInfoBean);
                startActivity(TubePrintActivity.class);
            }
        }
    }

    /**
     * Receives whether the font lookup succeeded.
     */
    public interface FontAvailabilityCallback {
        void onAvailableFontsChecked(boolean isFetched);
    }

    @Override
    protected void onStop() {
        super.onStop();
        activityIsVisible = false;
    }

    /**
     * Going back with unsaved changes asks whether to save first.
     */
    @Override
    public void onBackPressed() {
        if (templateIsChanged()) {
            showSaveTemplateConfirmDialog();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Button 1 saves and then closes after success, and button 2 closes without saving; any other
     * button keeps the editor open.
     */
    private void showSaveTemplateConfirmDialog() {
        SaveTemplateDialog saveTemplateDialog = new SaveTemplateDialog(this, getString(R.string.attention),
                getString(R.string.is_logged_out_after_saving),
                getString(R.string.tabelTile3),
                getString(R.string.not_save),
                getString(R.string.cancel), new SaveTemplateDialog.ButtonClickListener() {
            @Override
            public void onClickListener(int type) {
                if (type == 1) {
                    saveAsTemplate(true);
                } else if (type == 2) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        activityIsVisible = true;
    }

    /**
     * Copies the current paragraph's change flag into the template flag and never clears it.
     */
    private void updateTemplateChangeStatusByLabel() {
        if (!labelTemplateInfoBean.isChanged()) {
            if (label.isChanged) {// 段落修改过
                labelTemplateInfoBean.setChanged(true);
            }
        }
    }

    /**
     * Offline or signed-out save: TubeUtil stores the template locally. On completion, the same
     * flags are cleared and the same screens closed as after an upload.
     */
    private void saveTemplateDataToLocal(boolean finish) {
        TubeUtil.saveHistoryTemplate(labelTemplateInfoBean, 0, new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Integer value) {

            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                e.printStackTrace();
                TubeToast.debugShow(e.getMessage());
            }

            @Override
            public void onComplete() {
                hideLoading();

                TubeToast.show(getString(R.string.save_succ));
                labelTemplateInfoBean.setChanged(false);
                label.isChanged = false;
                EventBus.getDefault().post(new EventMessage(1, "REFRESH_PERSONAL_TEMPLATE_LIST", "", ""));
                ActivityStack.getManager().finishActivity(TubePrinterTemplateAttributeActivity.class);
                ActivityStack.getManager().finishActivity(TemplateDetailsActivity.class);
                if (finish) {
                    finish();
                }

            }
        });
    }

    /**
     * Uploads a cropped logo file, registers it through addLogo, then deletes the local file;
     * failures show a toast.
     */
    private void uploadLogo(String logoName, String filePath) {
        File file = new File(filePath);
        HashMap<String, String> params = new HashMap<>();
        ApiClient.postFile(getActivity(), params, "/fileupload", logoName, file, new ResponseCallback<FileUpload.DataBean>() {
            @Override
            public void callBackWhenSuccess(SimpleResponse<FileUpload.DataBean> response) {
                if (response != null) {
                    if ("0".equals(response.getCode())) {
                        if (response.getData() != null) {
                            addLogo(response.getData().getFile_url(), logoName);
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
            public void callBackWhenFail(String e) {
                TubeToast.show(e);
            }
        });
    }

    /**
     * Registers the uploaded logo. On success the first logo page's list is emptied and reloaded
     * through getImaglsit.
     */
    private void addLogo(String fileUrl, String logoName) {
        HashMap<String, String> map = new HashMap<>();
        map.put("method", "logo.upload");
        map.put("logo_name", logoName);
        map.put("logo_image", fileUrl);
        map.put("client_type", "1");

        ApiClient.post(getActivity(), map, new ResponseCallback<Object>() {
            @Override
            public void callBackWhenSuccess(SimpleResponse<Object> response) {
                if (response.isSuccess()) {
                    // fragments is set only by addLogoElement, and its first page must be a
                    // MyLogoListFragment for this cast.
                    MyLogoListFragment myLogoListFragment = (MyLogoListFragment) fragments.get(0);
                    myLogoListFragment.myLogoAdapter.getData().clear();
                    myLogoListFragment.getImaglsit("", 1);
                } else {
                    ErrorCodeToaster.show(getActivity(), response.getCode(), response.getDesc());
                }
            }

            @Override
            public void callBackWhenFail(String e) {
                TubeToast.show(e);
            }
        });
    }

    /**
     * Loads the cropped picture and converts it with BitmapUtils2.convertToBMW, passing 128 as the
     * last argument. It is added as a type 4 image element with an empty URL, then the temporary
     * file is deleted.
     */
    private void uploadImage(String compressFilePath) {
        if (!TextUtils.isEmpty(compressFilePath)) {
            String[] arrays = compressFilePath.split("/");
            if (arrays.length >= 1) {
                Bitmap bmp = PhotoUtils.getBitmaoFromSd(compressFilePath);//本地图片原图
                Bitmap resultBitmap = BitmapUtils2.convertToBMW(bmp, bmp.getWidth(), bmp.getHeight(), 128);

                String imgUrl = "";
                _drawArea.addSingleView(4, imgUrl, resultBitmap, null);

                File file = new File(compressFilePath);
                if (file.exists()) {
                    file.delete();
                }
            }
        }
    }

    /**
     * Uploads the Excel file whose path is stored in preferences and lets the server parse it. A
     * header plus data rows replaces the shared table and rebinds all paragraphs. An empty reply
     * shows a tip dialog, and a header alone shows a failure toast.
     */
    private void uploadExcelAndAnalysis() {
        String selectFilePath = PrinterPreferences.getExcelpath();
        if (TextUtils.isEmpty(selectFilePath)) {
            return;
        }

        /* 上传Excel,并由服务器解析 */
        LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show(getString(R.string.parsing_data));
        // The file name is the last segment of the stored path, sent along with the user id.
        String[] items = selectFilePath.split("/");
        String excelName = items[items.length - 1];
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", PrinterPreferences.getUserId());
        ApiClient.postFile(getActivity(), params, "/excel", excelName, new File(selectFilePath), new ResponseCallback<List<List<String>>>() {
            @Override
            public void callBackWhenSuccess(SimpleResponse<List<List<String>>> response) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                //response.data 0：行,1：列
                if (response != null && response.getData() != null) {
                    if (response.getData().size() > 1) {
                        setExcelDataSource(excelName, response.getData());
                        importExcelDataUpdateUI();
                    } else if (response.getData().size() == 0) {
                        DialogUtils.showTipDialog(TubePrinterLabelEditActivity.this, R.string.import_excel_data_empty_tip, R.string.sure);
                    } else if (response.getData().size() == 1) {
                        TubeToast.show(R.string.excel_import_fail_tip);
                    }
                } else {
                    ErrorCodeToaster.show(getActivity(), response.getCode(), response.getDesc());
                }
            }

            @Override
            public void callBackWhenFail(String e) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                ErrorCodeToaster.show(getActivity());
            }
        });
    }

}
