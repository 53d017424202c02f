/*
 * Hosts the label editor: it builds a working Label from intent extras, a chosen template or a
 * consumable template, loads it into the DrawAreaYY canvas in newLabel, and shows one attribute
 * panel at a time through setVisibility. Clicks, element inserts and activity results (camera,
 * gallery, crop, OCR, print settings, history, Excel) all end up changing the label held in the
 * static DrawAreaYY.dragView and recording undo steps. Saving either uploads a preview image and
 * then the template fields to the server, or stores the label locally when there is no session or
 * network. Printing first checks for missing fonts and can download them, then hands the label to
 * PrintActivityYY through a static field. initView must run getIntentData before it creates
 * DrawAreaYY, and the first focused window after onStart performs the one-time newLabel load.
 */
package com.telrovex.app.module.edit2.activity;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.atuding.zhongxingprint.R;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.WordSimple;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.permissions.OnPermissionCallback;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.telrovex.app.base.MachineCatalog;
import com.telrovex.app.base.PrintApplication;
import com.telrovex.app.base.activity.BKBaseActivity;
import com.telrovex.app.bean.ConsumablesTemplate;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.telrovex.app.bean.SimpleResponse;
import com.telrovex.app.bean.TTYBean;
import com.telrovex.app.dialog.BgColorAttachPopup;
import com.telrovex.app.dialog.CancelConfirmDialog;
import com.telrovex.app.dialog.ConsumablesUsrDialog;
import com.telrovex.app.dialog.InputDialog;
import com.telrovex.app.dialog.MenuDialog;
import com.telrovex.app.dialog.MissingFontDialog;
import com.telrovex.app.dialog.ProgressDialog;
import com.telrovex.app.dialog.SaveTemplateDialog;
import com.telrovex.app.dialog.SelectFolderDialog;
import com.telrovex.app.dialog.SelectImageDialog;
import com.telrovex.app.dialog.SingleActionDialog;
import com.telrovex.app.permission.PermissionHelper;
import com.telrovex.app.network.ApiClient;
import com.telrovex.app.network.ResponseCallback;
import com.telrovex.app.printer.AbstractLabelPrinter;
import com.telrovex.app.util.ActivityStack;
import com.telrovex.app.util.BitmapUtils2;
import com.telrovex.app.util.DensityUtils;
import com.telrovex.app.util.ErrorCodeToaster;
import com.telrovex.app.util.EventMessage;
import com.telrovex.app.util.FontDownloader;
import com.telrovex.app.util.KeyboardListener;
import com.telrovex.app.util.NumberUtils;
import com.telrovex.app.util.PhotoUtils;
import com.telrovex.app.util.PrinterHelper;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.app.util.RecentFontsManager;
import com.telrovex.app.util.StringUtils2;
import com.telrovex.app.util.TabInsertResources;
import com.telrovex.app.util.ValueCallback;
import com.telrovex.app.module.edit.AnalysisExcelCallback;
import com.telrovex.app.module.edit.activity.PictureRecognitionActivity;
import com.telrovex.app.module.edit.bean.FileUpload;
import com.telrovex.app.module.edit2.adapter.LabelElementAdapter;
import com.telrovex.app.module.edit2.bean.LabelElementItem;
import com.telrovex.app.module.edit2.newlabel.AttributeFactory;
import com.telrovex.app.module.edit2.newlabel.B1DAttrYY2;
import com.telrovex.app.module.edit2.newlabel.BackgroundAttrYY;
import com.telrovex.app.module.edit2.newlabel.DrawAreaYY;
import com.telrovex.app.module.edit2.newlabel.HomeAttributeFactory;
import com.telrovex.app.module.edit2.newlabel.ImageAttrYY;
import com.telrovex.app.module.edit2.newlabel.LineAttrYY;
import com.telrovex.app.module.edit2.newlabel.LogoAttrYY;
import com.telrovex.app.module.edit2.newlabel.QrCodeAttrYY;
import com.telrovex.app.module.edit2.newlabel.RectAttrYY;
import com.telrovex.app.module.edit2.newlabel.SelectTemplateAttrYY;
import com.telrovex.app.module.edit2.newlabel.SetTemplateHeightAttrYY;
import com.telrovex.app.module.edit2.newlabel.SetTemplateLengthAttrYY;
import com.telrovex.app.module.edit2.newlabel.TableAttrYY4;
import com.telrovex.app.module.edit2.newlabel.TextAttributesYY;
import com.telrovex.app.module.edit2.newlabel.TimeAttrYY;
import com.telrovex.app.module.edit2.newlabel.UtilYY;
import com.telrovex.app.module.history.bean.FolderListResponse;
import com.telrovex.app.module.home.bean.TemplateGet;
import com.telrovex.app.module.my.activity.MyPrinterActivity;
import com.telrovex.app.module.my.bean.Font;
import com.telrovex.app.module.my.bean.FontfaceGet;
import com.telrovex.app.module.tubeprinter.utils.TubeToast;
import com.telrovex.app.view.stv.core.Element;
import com.telrovex.app.view.stv.core.Label;
import com.telrovex.app.view.stv2.BaseDragYY;
import com.telrovex.app.view.stv2.DragViewYY;
import com.telrovex.app.view.stv2.HVScrollView;
import com.telrovex.app.view.stv2.core2.BarCodeFamilyElement;
import com.telrovex.app.view.stv2.core2.ImageFrameFamily;
import com.telrovex.app.view.stv2.core2.TableFamilyElement;
import com.telrovex.app.view.stv2.core2.TextFamilyElement;
import com.telrovex.app.view.stv2.core2.TimeFamilyElement;
import com.theartofdev.edmodo.cropper.CropImage;
import com.yalantis.ucrop.UCrop;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.BitmapCallback;

import h.k.c.log.Logger2;
import config.BasePrinter;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.jessyan.autosize.internal.CancelAdapt;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewActivityYY extends BKBaseActivity implements CancelAdapt {

    /**
     * Excel rows as a JSON array of string arrays, shared statically with the template loaders;
     * newLabel parses it with Gson unless it is empty or "0", and doRecycle resets it to "".
     */
    public static String tExcelContent;
    /**
     * JSON array of element definitions that initLableElements and setTempLateParticulars turn
     * into label elements; null is read as "[]", and doRecycle restores "[]" so the next editor
     * starts blank.
     */
    public static String templateData = "[]";


    /**
     * Taken from the "actionType" extra, with -1 as the default; the value 4 turns the save
     * dialog's cancel button into "save as" and sets MachineCatalog.createLevel to 2.
     */
    int actionType;
    @BindView(R.id.imgMoveBottom)
    ImageView imgMoveBottom;
    @BindView(R.id.imgMoveLeft)
    ImageView imgMoveLeft;
    @BindView(R.id.imgMoveRight)
    ImageView imgMoveRight;
    @BindView(R.id.imgMoveTop)
    ImageView imgMoveTop;
    /**
     * Folder sent as "folderId" when a template is uploaded; getIntentData falls back to "0" when
     * the extra is missing or empty.
     */
    public String folderId = "0";
    /**
     * Blank-area setting passed to UtilYY length calculations; on a 210E machine a 0 becomes 2,
     * and on U10 only the label's printInfo copy is zeroed while this field keeps its value.
     */
    public int blankArea;
    /**
     * Label height in mm, taken from the printer or the loaded label; 0 shows "not recognized" in
     * updateHeight, and exactly 6 disables the barcode insert entries.
     */
    public float labelHeight;
    public LineAttrYY lineAttrYY;
    public DrawAreaYY _drawArea;
    public SelectTemplateAttrYY selectTemplateAttrYY;
    public QrCodeAttrYY qrCodeAttrYY;
    public B1DAttrYY2 b1DAttrYY2;
    public TableAttrYY4 tableAttrYY;
    /**
     * Built by the same factory call as tableAttrYY, but the panel switching and Excel handling in
     * this class use tableAttrYY only.
     */
    public TableAttrYY4 tableAttrYY4;
    public TextAttributesYY textAttributesYY2;
    private SetTemplateLengthAttrYY setTemplateLengthAttrYY;
    private SetTemplateHeightAttrYY setTemplateHeightAttrYY;

    public TimeAttrYY timeAttrYY;
    public ImageAttrYY imageAttrYY;
    public LogoAttrYY logoAttrYY;
    public TextView heightText, widthText, heightTime, widthTime, heightLine, widthLine, heightRecy, widthRecy;
    public TextView mXText, mYText, mXLine, mYLine, mXTime, mYTime, mXRecy, mYRecy;
    public BackgroundAttrYY backgroundAttrYY;
    public RectAttrYY rectAttrYY;
    /**
     * Canvas length in mm shown in tvWidth and used for the draw-area frame; getViewLength
     * recomputes it in newLabel and updateHeightWithPostHandle, and the length panel or print
     * settings can override it.
     */
    public float templateWidthInt = 70;
    public float templateHeightInt = 50;
    /**
     * Paper type code passed to the length calculations; 2 is the default, and it is forced to 2
     * on 210E machines.
     */
    public int pageTypeInt = 2;

    private LabelElementAdapter labelElementAdapter;
    private int currentVisibilityType;
    private boolean isMissingFont = false;
    /**
     * Working label; getIntentData and setTempLateParticulars replace it, every newLabel call
     * receives it and stores it as DrawAreaYY.dragView.lb, and doRecycle sets it to null.
     */
    private Label lb = new Label("", 100, 100);
    /**
     * 1 means the length is fixed by the template width, 0 means automatic; the length panel's
     * boolean callback writes it as !isAutomatic ? 1 : 0.
     */
    public int fixedLength = 0;
    /**
     * Cleared when the user declines the offered consumable template, so recievedPrintSetting does
     * not offer it again; set again when a template is used.
     */
    private boolean isCheckConsumableTemplateAgain = true;
    /**
     * True when the intent gave a scale of exactly 1, so the elements have not been built yet;
     * initLableElements clears it once it has parsed templateData.
     */
    public boolean isNotifyScale() {
        return notifyScale;
    }
    /**
     * Request codes read back in onActivityResult, next to literal codes such as 203 (crop
     * result), 69 (uCrop result), 1000 (camera) and the 75xx/76xx picture-text codes.
     */
    public final int REQ_CODE_DOODLE = 101, REQ_CODE_PRINT_SETTING = 102, REQ_CODE_PRINT_SETTING_Q1 = 103, REQ_CODE_HISTORY = 104;
    private final int REQ_SCAN = 105, REQ_SELECT_IMG = 106, REQ_EDIT_IDENTIFICATION_RESUL = 108, REQ_PRINT_LABEL = 109;
    private boolean notifyScale;
    private int uploadedBitmap = 0;

    @BindView(R.id.rv_recycler_view)
    RecyclerView rvRecyclerView;
    @BindView(R.id.tvMenuResetZoom)
    TextView tvMenuResetZoom;
    @BindView(R.id.tv_width)
    TextView tvWidth;
    @BindView(R.id.tv_height)
    TextView tvHeight;
    @BindView(R.id.form_layout)
    LinearLayout formLayout;
    @BindView(R.id.yi_layout_yy1)
    LinearLayout yiLayoutYY1;


    @BindView(R.id.er_layout_yy1)
    LinearLayout llQrCodeLayoutYY;

    @BindView(R.id.line_layout)
    LinearLayout lineLayout;
    @BindView(R.id.rectanger_layout_yy)
    LinearLayout restLayout;
    @BindView(R.id.ll_logo_layout_yy)
    LinearLayout llLogoLayoutYY;
    @BindView(R.id.ll_background_layout_yy)
    LinearLayout llBackgroundLayoutYY;
    @BindView(R.id.ll_set_template_width)
    LinearLayout llSetTemplateWidth;
    @BindView(R.id.ll_set_template_height)
    LinearLayout llSetTemplateHeight;
    @BindView(R.id.ll_select_template)
    LinearLayout llSelectTemplate;
    @BindView(R.id.ll_text_layout_yy)
    LinearLayout llTextLayoutYY;
    @BindView(R.id.image_layout_yy)
    LinearLayout imageLayoutYY;

    @BindView(R.id.ll_time_layout_yy)
    LinearLayout llTimeLayoutYY;
    @BindView(R.id.button_to_hide)
    RelativeLayout buttonToHide;
    @BindView(R.id.ll_attributes)
    LinearLayout llAttributes;
    @BindView(R.id.hv_scroll_view)
    HVScrollView hvScrollView;
    @BindView(R.id.home_new_yy)
    LinearLayout rootView;

    @BindView(R.id.iv_copy_element)
    ImageView ivCopyElement;
    @BindView(R.id.iv_delete_element)
    ImageView ivDeleteElement;
    @BindView(R.id.iv_rotate_element)
    ImageView ivRotateElement;
    @BindView(R.id.iv_device_list)
    ImageView ivDeviceList;
    @BindView(R.id.iv_next_page)
    ImageView ivNextPage;
    @BindView(R.id.iv_previous_page)
    ImageView ivPreviousPage;
    @BindView(R.id.iv_switch_direction)
    ImageView ivSwitchDirection;
    @BindView(R.id.ll_tab)
    LinearLayout llTab;

    @BindView(R.id.tvConsumableId)
    TextView tvConsumableId;
    @BindView(R.id.tvConsumableInfo)
    TextView tvConsumableInfo;
    @BindView(R.id.llConsumableInfo)
    LinearLayout llConsumableInfo;
    @BindView(R.id.topiv_redo)
    ImageView ivRedo;
    @BindView(R.id.topiv_revoke)
    ImageView ivRevoke;
    @BindView(R.id.layoutRoot)
    LinearLayout layoutRoot;
    @BindView(R.id.layoutLayerBgColor)
    LinearLayout layoutBgColor;

    @BindView(R.id.iv_align_button)
    ImageView ivAlignButton;
    @BindView(R.id.align_close)
    ImageView ivAlignClose;
    @BindView(R.id.btn_align)
    LinearLayout llBtnAlign;
    private BgColorAttachPopup attachPopup;
    private List<String> bgColorList = new ArrayList<>();
    private AttributeFactory attributeFactory;
    /**
     * Switches back to the element tab before undoing, so no attribute panel stays open for an
     * element the undo may remove; the icon states are refreshed afterwards from the new list
     * sizes.
     */
    private void clickRevoke() {
        if (_drawArea.canRevoke()) {
            showElementSelect();
            _drawArea.revoke();
            refreshRedoAndRevokeStatus();
        } else {
            TubeToast.show(getString(R.string.revoke_list_empty));
        }
    }
    /**
     * A selected icon marks an available step; clickRevoke, clickRedo and other callers run this
     * after each history change so the icons follow canRedo and canRevoke.
     */
    public void refreshRedoAndRevokeStatus() {

        ivRedo.setSelected(_drawArea.canRedo());
        ivRevoke.setSelected(_drawArea.canRevoke());
    }
    private void clickRedo() {

        if (_drawArea.canRedo()) {
            showElementSelect();

            _drawArea.reDo();

            refreshRedoAndRevokeStatus();
        } else {
            TubeToast.show(getString(R.string.redo_list_empty));
        }
    }
    /**
     * True while the align button shows its normal icon and the attributes area is visible; the
     * llBtnAlign click flips it, and hideAlignmentPanelAndShowElementProperties resets it to true.
     */
    private boolean isOriginalImage = true;

    /**
     * The argument is either a view id or an element type code (1 text, 2, 3, 4 image, 5 table, 6
     * line, 7, 8 logo, 9 time, 16 background, matched to panels in the switch below); asking again
     * for the panel already shown does nothing, except for template selection, which always
     * rebuilds.
     */
    public void setVisibility(int id) {
        if (currentVisibilityType != id || id == R.id.ll_select_template) {
            currentVisibilityType = id;
            llSetTemplateWidth.setVisibility(View.GONE);
            llSetTemplateHeight.setVisibility(View.GONE);
            llTextLayoutYY.setVisibility(View.GONE);
            layoutRoot.setVisibility(View.GONE);
            yiLayoutYY1.setVisibility(View.GONE);
            llQrCodeLayoutYY.setVisibility(View.GONE);
            lineLayout.setVisibility(View.GONE);
            formLayout.setVisibility(View.GONE);
            // For the table being edited, a non-empty callarray selects the lattice attribute
            // block instead of the form block, and the frame group tab is the one shown first.
            if (DrawAreaYY.dragView.currentElement != null && DrawAreaYY.dragView.currentElement.type == 5) {

                TableFamilyElement tabele1 = (TableFamilyElement) DrawAreaYY.dragView.currentElement;
                if (!TextUtils.isEmpty(tabele1.callarray)) {
                    tableAttrYY.llFormAttributes.setVisibility(View.GONE);
                    tableAttrYY.llLatticeAttribute.setVisibility(View.VISIBLE);
                } else {
                    tableAttrYY.llFormAttributes.setVisibility(View.VISIBLE);
                    tableAttrYY.llLatticeAttribute.setVisibility(View.GONE);
                }

                tableAttrYY.tvFramGroup.setVisibility(View.VISIBLE);
                tableAttrYY.tvCellsGroup.setVisibility(View.GONE);
                tableAttrYY.tvStyleGroup.setVisibility(View.GONE);
            }


            // Unselected tables lose their callarray and are re-initialised, so a cell selection
            // is never left on a table that is no longer being edited.
            for (Element e : lb.elements) {
                if (e.type == 5) {
                    TableFamilyElement tabel = (TableFamilyElement) e;
                    if (!tabel.isselected) {
                        tabel.callarray = "";
                        e.init();
                    }
                }

            }


            restLayout.setVisibility(View.GONE);
            imageLayoutYY.setVisibility(View.GONE);
            llLogoLayoutYY.setVisibility(View.GONE);
            llBackgroundLayoutYY.setVisibility(View.GONE);
            llTimeLayoutYY.setVisibility(View.GONE);
            llTab.setVisibility(View.GONE);
            llSelectTemplate.setVisibility(View.GONE);
            buttonToHide.setVisibility(View.GONE);
        } else {
            // Repeat request, for example tapping a second text element while the text panel (id
            // 1) is already open; the panels are left as they are.
            return;
        }
        switch (id) {
            case R.id.tv_width:
                llSetTemplateWidth.setVisibility(View.VISIBLE);
                ivDeleteElement.setVisibility(View.GONE);
                ivRotateElement.setVisibility(View.GONE);
                ivCopyElement.setVisibility(View.GONE);
                llBtnAlign.setVisibility(View.GONE);
                break;
            case R.id.tv_print_set:
                llSetTemplateHeight.setVisibility(View.VISIBLE);
                ivDeleteElement.setVisibility(View.GONE);
                ivRotateElement.setVisibility(View.GONE);
                ivCopyElement.setVisibility(View.GONE);
                llBtnAlign.setVisibility(View.GONE);
                break;
            // Element types show their panel along with delete, rotate, copy and align; background
            // (16) and logo (8) only show their panel and leave those buttons as they were.
            case 1:
                llTextLayoutYY.setVisibility(View.VISIBLE);
                ivDeleteElement.setVisibility(View.VISIBLE);
                ivRotateElement.setVisibility(View.VISIBLE);
                ivCopyElement.setVisibility(View.VISIBLE);
                llBtnAlign.setVisibility(View.VISIBLE);
                break;
            case 2:
                yiLayoutYY1.setVisibility(View.VISIBLE);
                ivDeleteElement.setVisibility(View.VISIBLE);
                ivRotateElement.setVisibility(View.VISIBLE);
                ivCopyElement.setVisibility(View.VISIBLE);
                llBtnAlign.setVisibility(View.VISIBLE);
                break;
            case 3:
                llQrCodeLayoutYY.setVisibility(View.VISIBLE);
                ivDeleteElement.setVisibility(View.VISIBLE);
                ivRotateElement.setVisibility(View.VISIBLE);
                ivCopyElement.setVisibility(View.VISIBLE);
                llBtnAlign.setVisibility(View.VISIBLE);
                break;
            case 16:
                llBackgroundLayoutYY.setVisibility(View.VISIBLE);
                break;
            case 9:
                llTimeLayoutYY.setVisibility(View.VISIBLE);
                ivDeleteElement.setVisibility(View.VISIBLE);
                ivRotateElement.setVisibility(View.VISIBLE);
                ivCopyElement.setVisibility(View.VISIBLE);
                llBtnAlign.setVisibility(View.VISIBLE);
                break;
            case 5:
                formLayout.setVisibility(View.VISIBLE);
                ivDeleteElement.setVisibility(View.VISIBLE);
                ivRotateElement.setVisibility(View.VISIBLE);
                ivCopyElement.setVisibility(View.VISIBLE);
                llBtnAlign.setVisibility(View.VISIBLE);

                break;

            // Opening template selection deselects every element and hides the element buttons
            // inside the loop, so with no elements on the label those buttons keep their current
            // visibility.
            case R.id.ll_select_template:
                for (Element element : DrawAreaYY.dragView.lb.elements) {
                    element.isselected = false;
                    element.iszoom = false;
                    ivDeleteElement.setVisibility(View.GONE);
                    ivRotateElement.setVisibility(View.GONE);
                    ivCopyElement.setVisibility(View.GONE);
                    llBtnAlign.setVisibility(View.GONE);
                }
                llSelectTemplate.setVisibility(View.VISIBLE);

                break;
            case 8:
                llLogoLayoutYY.setVisibility(View.VISIBLE);
                break;
            case 7:
                restLayout.setVisibility(View.VISIBLE);
                ivDeleteElement.setVisibility(View.VISIBLE);
                ivRotateElement.setVisibility(View.VISIBLE);
                ivCopyElement.setVisibility(View.VISIBLE);
                llBtnAlign.setVisibility(View.VISIBLE);
                break;
            case 6:
                lineLayout.setVisibility(View.VISIBLE);
                ivDeleteElement.setVisibility(View.VISIBLE);
                ivRotateElement.setVisibility(View.VISIBLE);
                ivCopyElement.setVisibility(View.VISIBLE);
                llBtnAlign.setVisibility(View.VISIBLE);
                break;
            case 4:
                imageLayoutYY.setVisibility(View.VISIBLE);
                ivDeleteElement.setVisibility(View.VISIBLE);
                ivRotateElement.setVisibility(View.VISIBLE);
                ivCopyElement.setVisibility(View.VISIBLE);
                llBtnAlign.setVisibility(View.VISIBLE);
                break;
            // Any other id, such as llTab's id or a scroll-area id, returns to the element tab:
            // the attributes area, tab row and bottom bar become visible and the align icon is
            // reset.
            default:
                llAttributes.setVisibility(View.VISIBLE);
                llTab.setVisibility(View.VISIBLE);
                buttonToHide.setVisibility(View.VISIBLE);
                ivAlignButton.setImageResource(R.mipmap.align_button);
                break;
        }
    }

    public final static String EXTRA_ELEMENT_TYPE = "Element_Type";
    public final static String EXTRA_IDENTIFICATION_CONTENT = "Identification_Content";

    @OnClick({
            R.id.tv_save,
            R.id.hv_scroll_view,
            R.id.rl_scroll,
            R.id.tv_print,
            R.id.iv_back,
            R.id.iv_device_list,
            R.id.iv_my_template,
            R.id.tv_height,
            R.id.tv_width,
            R.id.tv_print_set,
            R.id.page_fram,
            R.id.page_fram_parent,
            R.id.imgAlignTop,
            R.id.imgAlignVerticalCenter,
            R.id.imgAlignRight,
            R.id.imgAlignLeft,
            R.id.imgAlignHorizontalCenter,
            R.id.imgAlignBottom,
            R.id.iv_amplification,
            R.id.iv_zoom_out,
            R.id.imgMoveTop,
            R.id.imgMoveLeft,
            R.id.imgMoveRight,
            R.id.imgMoveBottom,
            R.id.iv_next_page,
            R.id.iv_previous_page,
            R.id.iv_align_top,
            R.id.iv_align_middle,
            R.id.iv_align_right,
            R.id.iv_align_left,
            R.id.iv_align_center,
            R.id.iv_align_bottom,
            R.id.iv_delete_element,
            R.id.iv_rotate_element,
            R.id.iv_copy_element,
            R.id.clear_all,
            R.id.tvMenuResetZoom,
            R.id.iv_switch_direction,
            R.id.topiv_redo,
            R.id.topiv_revoke,
            R.id.layoutLayerBgColor,})
    public void onViewClicked(View view) {
        // Clicks arriving before initView has built the draw area, or after doRecycle has released
        // it, are ignored.
        if (_drawArea == null) {
            return;
        }
        // Formats the zoom label with one decimal place, for example 1.5 becomes "1.5X" and 2
        // becomes "2.0X".
        DecimalFormat format = new DecimalFormat("#0.0");
        // The page is refreshed before every action, so the branches below work on the current
        // page state.
        updatePage();
        Intent intent;
        switch (view.getId()) {
            case R.id.layoutLayerBgColor:
                bgColorList.add("#0890F2");
                bgColorList.add("#13BC8A");
                bgColorList.add("#FB7276");
                bgColorList.add("#EB801D");
                bgColorList.add("#F3F802");
                bgColorList.add("#FFFFFF");
                // The popup is built once with the colour list and reused; the x and y offsets and
                // the width are given in dp and converted to pixels so it lines up next to
                // layoutBgColor.
                if (attachPopup == null) {
                    attachPopup = new BgColorAttachPopup(getActivity(), bgColorList);
                }
                BasePopupView basePopupView = new XPopup.Builder(this)
                        .offsetX(DensityUtils.dip2px(getActivity(), 77))
                        .offsetY(DensityUtils.dip2px(getActivity(), -33))
                        .atView(layoutBgColor).isLightStatusBar(true)
                        .isCenterHorizontal(true).hasShadowBg(Boolean.FALSE)
                        .popupWidth(DensityUtils.dip2px(getActivity(), 207)).asCustom(attachPopup);
                basePopupView.show();
                break;
            case R.id.topiv_revoke:
                clickRevoke();
                break;
            case R.id.topiv_redo:
                clickRedo();
                break;
            case R.id.iv_switch_direction:
                DragViewYY dragViewYY = DrawAreaYY.dragView;
                // Flips the print direction between 0 and 1, then deselects, rebuilds the border,
                // recomputes the length and recentres, so the canvas is drawn in the new
                // orientation with no element panel open.
                dragViewYY.lb.printInfo.PrintDirect = (dragViewYY.lb.printInfo.PrintDirect == 0) ? 1 : 0;
                dragViewYY.setUnSelected();

                _drawArea.updateBorderElement();
                updateLength(false);
                setVisibility(llTab.getId());
                _drawArea.scrollToCenter();
                ivDeleteElement.setVisibility(View.GONE);
                ivRotateElement.setVisibility(View.GONE);
                ivCopyElement.setVisibility(View.GONE);
                llBtnAlign.setVisibility(View.GONE);
                buttonToHide.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_zoom_out: {
                float currentScale = _drawArea.scalingRatio;
                // Treating scalingRatioList as ascending, as both bounds checks do, the loop walks
                // down from the end and picks the largest ratio below the current one; with a list
                // of 0.5, 1, 1.5, 2 and a current ratio of 1.5 it moves to 1.0X.
                if (currentScale <= DrawAreaYY.scalingRatioList[0]) {
                    TubeToast.show(getString(R.string.scaled_to_minimum));
                    return;
                }
                for (int i = DrawAreaYY.scalingRatioList.length - 1; i >= 0; i--) {
                    if (DrawAreaYY.scalingRatioList[i] < _drawArea.scalingRatio) {
                        float newScale = DrawAreaYY.scalingRatioList[i];
                        _drawArea.scalingRatio = newScale;
                        tvMenuResetZoom.setText(format.format(newScale) + "X");
                        break;
                    }
                }
                updateLength(false);
                hvScrollView.invalidate();
                break;
            }
            case R.id.iv_amplification: {
                float currentScale = _drawArea.scalingRatio;
                // Above 1x, zooming in stops silently for labels longer than 300 mm in the drawn
                // direction: Width when PrintDirect is 0, Height when it is 1.
                if ((lb.Width > 300 && lb.printInfo.PrintDirect == 0 || lb.Height > 300 && lb.printInfo.PrintDirect == 1) && currentScale >= 1) {
                    return;
                }
                if (currentScale >= DrawAreaYY.scalingRatioList[DrawAreaYY.scalingRatioList.length - 1]) {
                    TubeToast.show(getString(R.string.scaled_to_maximum));
                    return;
                }
                for (int i = 0; i < DrawAreaYY.scalingRatioList.length; i++) {
                    if (DrawAreaYY.scalingRatioList[i] > _drawArea.scalingRatio) {
                        float newScale = DrawAreaYY.scalingRatioList[i];
                        _drawArea.scalingRatio = newScale;
                        tvMenuResetZoom.setText(format.format(newScale) + "X");
                        break;
                    }
                }
                // The pixel limits are rescaled by new/old ratio, for example a maxWidthPixel of
                // 800 at 1.0 becomes 800 / 1 * 1.5 = 1200 at 1.5X.
                DragViewYY dv = DrawAreaYY.dragView;
                dv.maxWidthPixel = dv.maxWidthPixel / currentScale * (_drawArea.scalingRatio);
                dv.maxHeightPixel = dv.maxHeightPixel / currentScale * (_drawArea.scalingRatio);
                updateLength(false);
                hvScrollView.invalidate();
                break;
            }
            case R.id.tvMenuResetZoom:
                // scaleDrawArea rescales from the current ratio back to 1 only when the two
                // differ.
                if (_drawArea.scalingRatio != 1f) {
                    _drawArea.scaleDrawArea(_drawArea.scalingRatio, 1f);
                }
                break;
            case R.id.imgAlignLeft:
            case R.id.iv_align_left:
                // Alignment codes used here: 0 left, 1 horizontal centre, 2 right, 3 top, 4
                // vertical centre, 5 bottom; both toolbars map to the same codes.
                _drawArea.align(0);
                break;
            case R.id.imgAlignHorizontalCenter:
            case R.id.iv_align_center:
                _drawArea.align(1);
                break;
            case R.id.imgAlignRight:
            case R.id.iv_align_right:
                _drawArea.align(2);
                break;
            case R.id.hv_scroll_view:
            case R.id.rl_scroll:
            case R.id.page_fram:
            case R.id.page_fram_parent:
                // Tapping an empty part of the canvas falls into setVisibility's default branch,
                // which shows the element tab, and then hides the per-element buttons.
                setVisibility(view.getId());
                ivDeleteElement.setVisibility(View.GONE);
                ivRotateElement.setVisibility(View.GONE);
                ivCopyElement.setVisibility(View.GONE);
                llBtnAlign.setVisibility(View.GONE);
                buttonToHide.setVisibility(View.VISIBLE);
                break;
            case R.id.imgAlignTop:
            case R.id.iv_align_top:
                _drawArea.align(3);
                break;
            case R.id.imgAlignVerticalCenter:
            case R.id.iv_align_middle:
                _drawArea.align(4);
                break;
            case R.id.imgAlignBottom:
            case R.id.iv_align_bottom:
                _drawArea.align(5);
                break;
            case R.id.imgMoveLeft:
                // Move codes are 0 left, 1 up, 2 right, 3 down, the same ones the press-and-hold
                // listeners in initView use.
                _drawArea.moveSelectedElement(0);
                break;
            case R.id.imgMoveRight:
                _drawArea.moveSelectedElement(2);
                break;
            case R.id.imgMoveTop:
                _drawArea.moveSelectedElement(1);
                break;
            case R.id.imgMoveBottom:
                _drawArea.moveSelectedElement(3);
                break;
            case R.id.clear_all:
                // Clears the background URL before resetBackground so it takes its empty branch
                // and removes the background element; the element list is then emptied and one
                // undo record captures the blank label.
                DrawAreaYY.dragView.setUnSelected();
                DrawAreaYY.dragView.lb.backGroundImageUrl = "";
                resetBackground(true);
                DrawAreaYY.dragView.lb.elements.clear();
                DrawAreaYY.dragView.invalidate();
                _drawArea.addRecord();
                break;

            case R.id.iv_copy_element:
                try {
                    if (_drawArea != null) {
                        _drawArea.copyView();
                    }
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.iv_delete_element:
                _drawArea.deleteView();
                ivDeleteElement.setVisibility(View.GONE);
                ivRotateElement.setVisibility(View.GONE);
                ivCopyElement.setVisibility(View.GONE);
                llBtnAlign.setVisibility(View.GONE);
                break;
            case R.id.iv_rotate_element:
                _drawArea.rotateSelectElement();
                break;
            case R.id.iv_next_page:
                // Jumps the insert strip to its last item and swaps the arrows; the scroll
                // listener in initData keeps them in step with manual scrolling.
                rvRecyclerView.scrollToPosition(labelElementAdapter.getItemCount() - 1);
                ivNextPage.setVisibility(View.GONE);
                ivPreviousPage.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_previous_page:
                rvRecyclerView.scrollToPosition(0);
                ivNextPage.setVisibility(View.VISIBLE);
                ivPreviousPage.setVisibility(View.GONE);
                break;
            case R.id.iv_my_template:
                // The history screen's result arrives as REQ_CODE_HISTORY and is loaded through
                // getIntentData and newLabel, replacing the current label.
                intent = new Intent(getApplicationContext(), HistoricalRecordsActivityYY.class);
                intent.putExtra("NewActivityYY", "NewActivityYY");
                startActivityForResult(intent, REQ_CODE_HISTORY);
                break;

            case R.id.tv_save:
                // Deselects first so no selection frame ends up in the saved preview.
                DrawAreaYY.dragView.setUnSelected();
                String cancelText = getString(R.string.cancel);
                // Only for actionType 4 does the second button save a separate copy ("save as");
                // otherwise it simply cancels.
                if (actionType == 4) {
                    cancelText = getString(R.string.save_as);
                }
                String finalCancelText = cancelText;
                String title = getString(R.string.tabelTile3);
                // With no user id or session, a plain name dialog is shown; otherwise a folder
                // dialog is shown. In both, confirming saves over the current id (isSave true) and
                // an empty name becomes the unnamed-template string.
                if (TextUtils.isEmpty(PrinterPreferences.getUserId()) || TextUtils.isEmpty(PrinterPreferences.getSessionId())) {
                    new InputDialog(getActivity(), getString(R.string.tabelTile3) + getString(R.string.tabelTile2), null, -1, DrawAreaYY.dragView.lb.LabelName, 20, new InputDialog.InputConfirmCallback() {
                        @Override
                        public void onInputDialogComfirm(String text) {
                            if (!TextUtils.isEmpty(text)) {
                                DrawAreaYY.dragView.lb.LabelName = text;
                                saveTemplate(true, false, text);
                            } else {
                                DrawAreaYY.dragView.lb.LabelName = getString(R.string.unnamed_template);
                                saveTemplate(true, false, getString(R.string.unnamed_template));
                            }
                        }
                    }, input -> handleSaveInput(finalCancelText, input), null, finalCancelText, title);
                } else {
                    SelectFolderDialog dialog = new SelectFolderDialog(this, finalCancelText, title, new SelectFolderDialog.ConfirmListener() {
                        @Override
                        public void onInputDialogComfirm(String text) {
                            if (!TextUtils.isEmpty(text)) {
                                saveTemplate(true, false, text);
                                DrawAreaYY.dragView.lb.LabelName = text;
                            } else {
                                DrawAreaYY.dragView.lb.LabelName = getString(R.string.unnamed_template);
                                saveTemplate(true, false, getString(R.string.unnamed_template));
                            }
                        }
                    }, new SelectFolderDialog.CancelListener() {

                        @Override
                        public void onInputDialogCancel(String text) {
                            // With a plain cancel button nothing is saved; in save-as mode the
                            // copy is saved with isSave false, which gives it a new id when saved
                            // offline and leaves template_id out of the upload.
                            if (getString(R.string.cancel).equals(finalCancelText)) {
                                return;
                            }
                            if (!TextUtils.isEmpty(text)) {
                                saveTemplate(false, false, text);
                            } else {
                                saveTemplate(false, false, getString(R.string.unnamed_template));
                            }
                        }
                    }, DrawAreaYY.dragView.lb.LabelName);
                    new XPopup.Builder(this).enableDrag(false).autoFocusEditText(false).isDestroyOnDismiss(true).asCustom(dialog).show();
                }
                break;
            case R.id.tv_width:
                // Under the Q1 theme, length, height and settings all open
                // TemplateAttributeActivityYY, whose result returns as REQ_CODE_PRINT_SETTING_Q1;
                // other themes edit in place in the panels.
                if (PrinterPreferences.getTheme() == R.style.Q1Theme) {
                    setTagAttribute();
                } else {
                    setTemplateLengthAttrYY.setTemplateLength(templateWidthInt);
                    setTemplateLengthAttrYY.setFixedLength(DrawAreaYY.dragView.lb.fixedLength);
                    setTemplateLengthAttrYY.setAlignment(DrawAreaYY.dragView.lb.alignment);
                    setVisibility(R.id.tv_width);
                }
                break;
            case R.id.tv_print_set:
                if (PrinterPreferences.getTheme() == R.style.Q1Theme) {
                    setTagAttribute();
                } else {
                    setTemplateHeightAttrYY.updateUI(lb.upDownBlank, labelHeight);
                    setVisibility(R.id.tv_print_set);
                }


                break;
            case R.id.tv_print:
                // pushToPrintActvity returns at once unless isShowPrintPage is set, so the flag is
                // raised only for the length of this call.
                isShowPrintPage = true;
                pushToPrintActvity();
                isShowPrintPage = false;
                break;

            case R.id.tv_height:
                if (PrinterPreferences.getTheme() == R.style.Q1Theme) {
                    setTagAttribute();
                } else {
                    // Outside Q1, tapping the height re-reads the height reported by the connected
                    // printer and applies it, and only when Bluetooth is connected.
                    if (PrinterHelper.isBluetoothConnected()) {
                        updateHeightWithPostHandle(BasePrinter.getCurrentPrinter().getLabelHeight());
                    }
                }
                break;
            case R.id.iv_device_list:
                intent = new Intent(getActivity(), MyPrinterActivity.class);
                intent.putExtra("requestType", 1);
                startActivityForResult(intent, 222);
                break;

            case R.id.iv_back:
                // The first undo record is made when the label loads, so more than one record
                // means there are changes to offer to save before leaving.
                if (DrawAreaYY.revokeList != null && DrawAreaYY.revokeList.size() > 1) {
                    showBackDialog();
                } else {
                    ActivityStack.getManager().finishActivity(this);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Does nothing while the attributes area is already showing; otherwise it closes the align
     * panel and restores the normal icon.
     */
    public void hideAlignmentPanelAndShowElementProperties() {
        if (isOriginalImage) {
            return;
        }
        isOriginalImage = true;
        ivAlignButton.setImageResource(R.mipmap.align_button);
        llAttributes.setVisibility(View.VISIBLE);
        layoutRoot.setVisibility(View.GONE);
    }
    /**
     * Handles the name dialog's second button; with a plain cancel label it does nothing, and in
     * save-as mode it saves a copy under the typed name or the unnamed-template name.
     */
    private void handleSaveInput(String cancelText, String input) {
        if (getString(R.string.cancel).equals(cancelText)) {
            return;
        }
        if (!TextUtils.isEmpty(input)) {
            saveTemplate(false, false, input);
        } else {
            saveTemplate(false, false, getString(R.string.unnamed_template));
        }
    }
    public void showBackDialog() {
        new SaveTemplateDialog(this, getString(R.string.attention), getString(R.string.is_logged_out_after_saving), getString(R.string.tabelTile3), getString(R.string.not_save), getString(R.string.cancel), new SaveTemplateDialog.ButtonClickListener() {
            @Override
            public void onClickListener(int id) {
                // Button 1 saves over the current template and finishes after a successful save;
                // button 2 leaves without saving; any other id keeps the editor open.
                if (id == 1) {
                    saveTemplate(true, true);

                } else if (id == 2) {
                    ActivityStack.getManager().finishActivity(NewActivityYY.this);
                }
            }
        });

    }

    /**
     * Counter for the one-time load in onWindowFocusChanged; only the value 1 starts it, and it is
     * incremented right after, so later focus changes skip it.
     */
    private int load = 1;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs only when the window gains focus while the activity is started (isInterface), so
        // the first load happens once the views have been laid out.
        if (!hasFocus) {
            return;
        }
        if (!isInterface) {
            return;
        }
        switch (load) {
            case 1:
                // Loads the label with saveNewImportAddRedo true, so the draw-area frame and its
                // unselect callback are set up on this first load.
                newLabel(true, lb, false);
                if (PrinterPreferences.getTheme() != R.style.Q1Theme) {
                    // read the loaded label height off the main thread, then apply it on the UI thread
                    io.reactivex.schedulers.Schedulers.io().scheduleDirect(new Runnable() {
                        @Override
                        public void run() {
                            int printerHeight = BasePrinter.getCurrentPrinter().getLabelHeight();
                            tvHeight.post(new Runnable() {
                                @Override
                                public void run() {
                                    updateHeightWithPostHandle(printerHeight);
                                }
                            });
                        }
                    });
                    // The 210E check runs here, and again on each Bluetooth connect, to show or
                    // hide the height setting button.
                    is210EPrint();
                }
                checkAndUseConsumableTemplate();
                load++;
                break;
        }
    }

    /**
     * Only acts when the machine name contains "210E": printers whose is8F() is true keep the
     * height setting button, the rest hide it and go back to the element tab.
     */
    private void is210EPrint() {
        String machineName = PrinterPreferences.getMachineName();
        if (machineName.trim().toUpperCase().contains("210E")) {
            AbstractLabelPrinter labelPrinter = (AbstractLabelPrinter) BasePrinter.getCurrentPrinter();
            if (labelPrinter.is8F()) {
                llTab.findViewById(R.id.tv_print_set).setVisibility(View.VISIBLE);
            } else {
                llTab.findViewById(R.id.tv_print_set).setVisibility(View.GONE);
                showElementSelect();
            }
        }
    }

    /**
     * Returns to the element tab and hides the rotate, delete, copy and align controls, the state
     * used when no element is selected.
     */
    public void showElementSelect() {
        setVisibility(llTab.getId());
        ivRotateElement.setVisibility(View.GONE);
        ivDeleteElement.setVisibility(View.GONE);
        ivCopyElement.setVisibility(View.GONE);
        llBtnAlign.setVisibility(View.GONE);
        buttonToHide.setVisibility(View.VISIBLE);
    }

    /**
     * True between onStart and onStop; gates the first load and the label-size mismatch dialog.
     */
    boolean isInterface = true;

    /**
     * Applies a downloaded background bitmap once the canvas exists; newLabel queues it here when
     * DrawAreaYY.dragView is still null, and this handler keeps re-queuing every 500 ms until the
     * canvas is ready.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_RELOAD_BACKGROUND:
                    Logger2.info("case load background");
                    if (DrawAreaYY.dragView != null) {
                        BaseDragYY dragView = DrawAreaYY.dragView;
                        Bitmap bitmap = (Bitmap) msg.obj;
                        // resizeBitmap is called with the bitmap's own width and height, and the
                        // result is stored both as the label image and as the drag view's
                        // temporary copy.
                        Bitmap newbitmap = BitmapUtils2.resizeBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight());
                        dragView.lb.currentLabelImage = newbitmap;
                        dragView.tempCurrentLabelImage = newbitmap;

                        // The undo record is added only when both the edit-area image and the
                        // background are loaded, so the first history entry includes both.
                        if (editAreaImageLoaded && backGroundLoaded) {
                            _drawArea.addRecord();
                        }
                        DrawAreaYY.dragView.invalidate();
                        DrawAreaYY.dragView.refreshImage();
                    } else {
                        // the message being dispatched is still in use, so retry with a copy
                        handler.sendMessageDelayed(Message.obtain(msg), 500);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * what code for background retries, used both by newLabel and by the handler above.
     */
    private final int MSG_RELOAD_BACKGROUND = 1;
    private ConsumablesUsrDialog consumablesUsrDialog;

    private MissingFontDialog missingFontDownloadDialog;
    private ProgressDialog newProgressDialog;
    private List<FolderListResponse> folderList;


    /**
     * Rebuilds every element's typeface from its family name after fonts are downloaded; tables
     * also rebuild each cell's font using 1-based "row,col" keys, so a 2x3 table covers "1,1"
     * through "2,3".
     */
    public void updateFontsAndRefreshLabel() {
        for (Element element : DrawAreaYY.dragView.lb.elements) {
            element.typeface = FontDownloader.createTypeface(element.familyName);

            if (element instanceof TableFamilyElement) {
                final TableFamilyElement tableElement = (TableFamilyElement) element;
                for (int i = 1; i < tableElement.rowcount + 1; i++) {
                    for (int j = 1; j < tableElement.cellcount + 1; j++) {
                        String key = i + "," + j;
                        Typeface typeface = FontDownloader.createTypeface(tableElement.textFontName.get(key));
                        tableElement.textFont.put(key, typeface);
                    }
                }
            }
        }
        // Sizes are recalculated before the redraw because a new typeface can change the measured
        // text size.
        _drawArea.updateElementSize();
        DrawAreaYY.dragView.invalidate();
    }

    private List<Font> missingFontList;

    /**
     * With nothing to download it goes straight to printing; otherwise it asks first, and
     * declining still prints, without the missing fonts.
     */
    private void showMissingFontConfirm(boolean hasMissingFont) {
        if (missingFontList.size() == 0) {
            pushToPrintActvity();
            return;
        }
        // While this flag is true pushToPrintActvity returns at once; it is cleared by cancelling,
        // declining, or the last download finishing in onGetResult.
        isDownloadFont = true;
        showConfirmDialog = new CancelConfirmDialog(this, "", getString(R.string.font_download), missingFontList.size() + getString(R.string.font_is_missing_do_i_need_to_download_it), new CancelConfirmDialog.ConfirmOnlyListener() {
            @Override
            public void onClickCancelListener() {
                isDownloadFont = false;
                pushToPrintActvity();
            }

            @Override
            public void onClickListener() {

                missingFontDownloadDialog = new MissingFontDialog(getActivity(), getString(R.string.font_downloading), missingFontList.size());
                // Cancelling the progress dialog cancels each font's HTTP request by its name tag,
                // pauses its download, then applies whichever fonts are present and continues to
                // print.
                missingFontDownloadDialog.setOnCancelListener(() -> {
                    for (Font missingFont : missingFontList) {
                        OkHttpUtils.getInstance().cancelTag(missingFont.getName());
                        FontDownloader.setFontDownloadPauseOnDialog(missingFont);
                    }
                    isDownloadFont = false;
                    updateFontsAndRefreshLabel();
                    pushToPrintActvity();
                });
                downloadMissingFonts();
            }
        });
    }
    /**
     * Starts one download per missing font; onGetResult treats events with code 7 as download
     * progress for these fonts.
     */
    private void downloadMissingFonts() {
        for (Font font : missingFontList) {
            FontDownloader.downloadFontSingleFont(font);
        }
    }

    private void pushToPrintActvity() {
        // Runs only during a print request and when no font download is pending; the save, font
        // and consumable flows call this freely and rely on the check.
        if (!isShowPrintPage || isDownloadFont) {
            return;
        }
        Double maxWidth = Double.valueOf(MachineCatalog.getMachine().getMaxWidth());
        // A label whose length is automatic (fixedLength 0) is refused when its display length
        // exceeds the machine's maximum width; a fixed-length label is not checked.
        float displayLength = UtilYY.getDisplayLength(templateWidthInt, labelHeight, blankArea, pageTypeInt, DrawAreaYY.dragView.lb.fixedLength, false);
        if (DrawAreaYY.dragView.lb.fixedLength == 0 && displayLength > maxWidth) {
            new SingleActionDialog(this, "", "", getString(R.string.determine_exceeded_max_length), null);
            return;
        }
        DrawAreaYY.dragView.setUnSelected();
        DrawAreaYY.dragView.invalidate();
        // The label object itself is handed to the print screen through a static field, not as
        // intent extras; only density and step travel in the intent.
        PrintActivityYY.printLabelInfo = DrawAreaYY.dragView.lb;
        Intent intent = new Intent(getActivity(), PrintActivityYY.class);
        intent.putExtra("printDestiny", DrawAreaYY.dragView.lb.printInfo.PrintDestiny);
        intent.putExtra("ddStep", DrawAreaYY.dragView.lb.printInfo.ddStep);
        startActivityForResult(intent, REQ_PRINT_LABEL);
    }

    private boolean isShowPrintPage;

    private void checkAndUseConsumableTemplate() {
        // The helper keeps and returns the dialog, and its callbacks record whether the user took
        // the template, which recievedPrintSetting reads before offering it again.
        consumablesUsrDialog = ConsumablesTemplate.checkAndUseConsumableTemplate(this, consumablesUsrDialog, lb, new ConsumablesTemplate.UseConsumableTemplateCallback() {
            @Override
            public void onNoUseConsumableTemplate() {
                isCheckConsumableTemplateAgain = false;
            }

            @Override
            public void onUseConsumableTemplate(TemplateGet.DataBean templateBean) {
                refreshLabelViewByConsumableTemplate(templateBean);
                isCheckConsumableTemplateAgain = true;
            }

        });
    }

    /**
     * Copies a consumable template's size, layout and print settings onto the current label, then
     * reloads it without rebuilding the frame.
     */
    private void refreshLabelViewByConsumableTemplate(TemplateGet.DataBean templateBean) {
        lb.LabelName = templateBean.getTemplate_name();
        lb.Width = NumberUtils.convertFloat(templateBean.getWidth());
        lb.Height = NumberUtils.convertFloat(templateBean.getHeight());
        lb.consumableIdentification = templateBean.getConsumableIdentification();

        int paperType = NumberUtils.convertInt(templateBean.getPaper_type());
        // Any paper type other than 2 forces a fixed length, for example paper_type "1" sets
        // fixedLength to 1, while "2" keeps the template's own value.
        if (paperType != 2) {
            templateBean.setFixedLength(1);
        }
        lb.fixedLength = templateBean.getFixedLength();
        lb.alignment = templateBean.getAlignment();
        lb.printInfo.blankArea = templateBean.getBlankArea();
        lb.printInfo.PrintDirect = NumberUtils.convertInt(templateBean.getPrint_direction());
        lb.printInfo.PageType = NumberUtils.convertInt(templateBean.getPaper_type());
        lb.offsetX = templateBean.getOffset_x();
        lb.offsetY = templateBean.getOffset_y();
        lb.printInfo.PrintDestiny = NumberUtils.convertInt(templateBean.getPrint_concentration());
        lb.printInfo.PrintSpeed = NumberUtils.convertInt(templateBean.getPrint_speed());
        lb.backGroundImageUrl2 = templateBean.getBackground_image();
        lb.templateVersion = PrinterHelper.TEMPLATE_VERSION;
        newLabel(false, lb, true);
        updateShowTemplateInfo(lb);
    }

    private CancelConfirmDialog showConfirmDialog;




    /**
     * Returns the requested family names that are not among the fonts existing locally, leaving
     * out the localized "default font" names in English, Korean, Chinese and Russian.
     */
    private ArrayList<String> getMissingFonts(Set<String> hashSet, List<Font> all) {
        Set<String> existsFontNameList = new HashSet<>();

        for (Font item : all) {
            if (item.isExists()) {
                existsFontNameList.add(item.getName());
            }
        }
        ArrayList<String> missingFontNameList = new ArrayList<>();
        for (String fontFamilyName : hashSet) {
            if (!existsFontNameList.contains(fontFamilyName) && !fontFamilyName.trim().equals("Default font") && !fontFamilyName.trim().equals("기본 글꼴") && !fontFamilyName.trim().equals("默认字体") && !fontFamilyName.trim().equals("Шрифт по умолчанию")) {
                missingFontNameList.add(fontFamilyName);
            }
        }
        return missingFontNameList;
    }


    /**
     * Recomputes the display length from the current width, height, blank area, paper type and
     * fixed-length flag, stores it in TTYBean, and resizes the frame; the returned value is that
     * same display length.
     */
    public float updateLength(boolean needAdjustPrintDirect) {

        float lengthInt = 0;
        Logger2.info("updateLength" + "  templateWidthInt:" + templateWidthInt + ": labelHeight:" + labelHeight + ":blankArea:" + blankArea + ":pageTypeInt:" + pageTypeInt);
        lengthInt = UtilYY.getDisplayLength(templateWidthInt, labelHeight, blankArea, pageTypeInt, fixedLength, needAdjustPrintDirect);
        TTYBean.setDisplayLength(lengthInt);
        // The label shows templateWidthInt rounded to whole millimetres, so 69.6 appears as
        // "70mm".
        tvWidth.setText(getString(R.string.length_about) + String.format("%.0f", templateWidthInt) + "mm");
        if (DrawAreaYY.dragView != null) {

            // The template height is never left at 0 or below once the canvas exists; it is raised
            // to 1 mm.
            if (templateHeightInt <= 0) {
                templateHeightInt = 1;
            }

            _drawArea.setDrawAreaFrame(false, templateWidthInt, lb.Height, 0, DrawAreaYY.dragView.lb.printInfo.PrintDirect);
        }

        // Recalculates the frame size from the current elements, even when the canvas is not yet
        // built.
        _drawArea.getFrameWidthAndHeight(lb.elements);

        return lengthInt;
    }

    private String tExcelName;
    /**
     * Rebuilds lb from an intent's extras; initView calls it with the launch intent and
     * onActivityResult with the history result, and in both places exceptions are caught and
     * logged.
     */
    private void getIntentData(Intent intent) {
        lb = new Label("", 100, 100);
        lb.consumableIdentification = intent.getStringExtra("consumableIdentification");
        lb.upDownBlank = intent.getStringExtra("upDownBlank");
        Bundle b = intent.getExtras();
        int type = b.getInt("type", 0);

        int ddStep = b.getInt("ddStep", 0);
        lb.printInfo.ddStep = ddStep;
        float scale = b.getFloat("scale");
        if (scale != 0) {
            lb.scale = scale;
        }
        // Type 1 starts a new label with a random id; otherwise the id comes from the "lid" extra,
        // and with none the label keeps the id its constructor gave it.
        if (type == 1) {
            lb.LabelId = Label.randomLabelId();

        } else {
            String lid = intent.getStringExtra("lid");
            if (!TextUtils.isEmpty(lid)) {
                lb.LabelId = lid;

            }
        }
        try {
            // Print density and speed arrive as strings; a value that fails isInteger falls back
            // to 6 and 3.
            String strPrintDestiny = b.getString("printDestiny", "6");
            lb.printInfo.PrintDestiny = isInteger(strPrintDestiny) ? Integer.valueOf(strPrintDestiny) : 6;
            String strPrintSpeed = b.getString("printSpeed", "3");
            lb.printInfo.PrintSpeed = isInteger(strPrintSpeed) ? Integer.valueOf(strPrintSpeed) : 3;
        } catch (Exception e) {
            e.printStackTrace();
        }
        folderId = intent.getStringExtra("folderId");
        if (TextUtils.isEmpty(folderId)) {
            folderId = "0";
        }
        lb.machineName = b.getString("machineName");
        lb.templateVersion = b.getString("templateVersion");
        Logger2.info("templateVersion:" + lb.templateVersion);
        lb.printInfo.cutPaper = b.getInt("cutterflag", 0);
        lb.printInfo.moveX = b.getFloat("moveX", 0);
        lb.printInfo.moveY = b.getFloat("moveY", 0);

        lb.LabelName = b.getString("templateNameString");
        lb.Width = b.getFloat("templateWidthInt", 70);
        lb.Height = b.getFloat("templateHeightInt", 10);
        lb.alignment = b.getInt("alignment", 0);
        blankArea = b.getInt("blankArea", 0);

        String name = PrinterPreferences.getMachineName();
        // Machines whose name contains "U10" print with no blank area, but the blankArea field
        // keeps the extra's value.
        if (name.toUpperCase().contains("U10")) {
            lb.printInfo.blankArea = 0;
        } else {
            lb.printInfo.blankArea = blankArea;
        }

        lb.printInfo.PrintDirect = b.getInt("printDirectInt", 0);
        lb.isCableLabelInt = b.getInt("isCableLabelInt", 0);
        lb.tailDirectionInt = b.getInt("tailDirectionInt", 1);
        lb.tailLengthDouble = b.getDouble("tailLengthDouble", 0);
        lb.mirrorLabelType = b.getInt("mirrorLabelType", 0);
        lb.offsetX = b.getDouble("offsetX", 0);
        lb.offsetY = b.getDouble("offsetY", 0);
        lb.backGroundImageUrl2 = b.getString("background_image");
        checkOldVersionBackground();
        isShowPrintPage = b.getBoolean("isShowPrintPage", false);
        tExcelName = intent.getStringExtra("tExcelName");
        actionType = b.getInt("actionType", -1);

        // The label is filtered after its fields are copied, and the width and height fields are
        // taken from it only afterwards, so they reflect any changes the filter makes.
        UtilYY.filterLable(lb);
        templateWidthInt = lb.Width;
        templateHeightInt = lb.Height;
        if (actionType == 4) {
            MachineCatalog.createLevel = 2;
        }
        fixedLength = b.getInt("fixedLength", 0);
        pageTypeInt = b.getInt("pageTypeInt", 2);
        // On 210E machines the paper type is forced to 2 and a blank area of 0 becomes 2.
        if (name.toUpperCase().contains("210E")) {
            pageTypeInt = 2;
            if (blankArea == 0) {
                blankArea = 2;
            }
            lb.printInfo.blankArea = blankArea;
        }
        lb.printInfo.PageType = pageTypeInt;
        lb.fixedLength = fixedLength;
        // A scale of exactly 1 defers building the elements (notifyScale stays true); any other
        // scale parses templateData now at that scale.
        if (lb.scale == 1) {
            notifyScale = true;
        } else {
            initLableElements(lb.scale);
        }
        updateShowTemplateInfo(lb);
    }
    /**
     * Parses templateData into elements at the given scale; the first background element (type 16)
     * supplies the label's background URL, and later ones are ignored.
     */
    public void initLableElements(float scale) {
        lb.scale = scale;
        lb.elements = UtilYY.convertJson2Elements(this, lb, templateData == null ? "[]" : templateData, 0);
        for (int i = 0; i < lb.elements.size(); i++) {
            if (16 == lb.elements.get(i).type) {
                ImageFrameFamily ie = (ImageFrameFamily) lb.elements.get(i);
                lb.backGroundImageUrl = ie.imageUrlString;
                break;
            }
        }
        notifyScale = false;
    }
    /**
     * Accepts an optional minus sign, digits and an optional decimal part, so "-12" and "3.5" pass
     * while "", "1e3" and "3." fail.
     */
    boolean isInteger(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        return str.matches("-?[0-9]+(\\.[0-9]+)?");
    }

    /**
     * Shows the size as whole millimetres, for example 70.9 by 50.2 shows "70*50"; the consumable
     * row is hidden when there is no consumable id.
     */
    private void updateShowTemplateInfo(Label lb2) {
        tvConsumableInfo.setText(((int) lb2.Width) + "*" + ((int) lb2.Height));
        if (TextUtils.isEmpty(lb2.consumableIdentification)) {
            llConsumableInfo.setVisibility(View.GONE);
        } else {
            llConsumableInfo.setVisibility(View.VISIBLE);
            tvConsumableId.setText("ID:" + lb2.consumableIdentification);
        }
    }

    /**
     * A background name that matches a bundled drawable is moved to backGroundImageUrl and cleared
     * from backGroundImageUrl2, so newLabel draws it from resources instead of downloading it.
     */
    private void checkOldVersionBackground() {
        if (TextUtils.isEmpty(lb.backGroundImageUrl2)) {
            return;
        }
        int resId = PrinterHelper.getResourceDrawableId(this.getActivity(), lb.backGroundImageUrl2);
        if (resId > 0) {
            lb.backGroundImageUrl = lb.backGroundImageUrl2;
            lb.backGroundImageUrl2 = null;
        }
    }


    /**
     * Saves under the label's current name; showBackDialog and the "-6" retry in addTemplate use
     * this.
     */
    void saveTemplate(boolean isSave, boolean isFinish) {

        saveTemplate(isSave, isFinish, DrawAreaYY.dragView.lb.LabelName);
    }

    public void addOperateRecord() {
        if (_drawArea != null) {
            _drawArea.addRecord();
        }
    }

    /**
     * Closes TemplateAttributeActivityYY if it is still open, after a successful upload.
     */
    void closeMiddlePage() {
        ActivityStack.getManager().finishActivity(TemplateAttributeActivityYY.class);
    }

    /**
     * isSave true keeps the current template id, false saves a separate copy; isFinish closes the
     * editor after a successful save. Saving also clears the undo and redo lists.
     */
    void saveTemplate(boolean isSave, boolean isFinish, String labelName) {

        String sessionId = PrinterPreferences.getSessionId();
        boolean isNetwork = ApiClient.isNetworkConnected(this);
        DrawAreaYY.dragView.setUnSelected();

        // Tables lose their cell selection (callarray) and are re-initialised so no selection
        // shows in the preview or in the saved content.
        for (Element e : DrawAreaYY.dragView.lb.elements) {
            if (e.type == 5) {
                TableFamilyElement tabel = (TableFamilyElement) e;
                tabel.callarray = "";
                e.init();
            }
        }

        DrawAreaYY.dragView.invalidate();
        DrawAreaYY.dragView.refreshImage();
        DrawAreaYY.redoList.clear();
        DrawAreaYY.revokeList.clear();

        hvScrollView.invalidate();

        try {
            // The clone is what gets trimmed and, when offline, stored with a changed id and
            // width.
            Label label = DrawAreaYY.dragView.lb.clone();
            float sizeW = getResources().getDimension(R.dimen._346dp);
            float sizeH = getResources().getDimension(R.dimen._120dp);
            // The preview scale fits the label inside a 346dp by 120dp box; with 692 by 240 px and
            // a 70 by 50 mm label, wp is about 9.89, hp is 4.8, so the smaller value, 4.8, is
            // used.
            float wp = sizeW / label.Width;
            float hp = sizeH / label.Height;
            float sp = Math.min(wp, hp);

            AbstractLabelPrinter lp2 = (AbstractLabelPrinter) BasePrinter.getCurrentPrinter();

            Bitmap bitmap = lp2.createBitmap(label, sp, false);

            newProgressDialog = new ProgressDialog(this, getString(R.string.saving));
            newProgressDialog.show();

            // With no edit-area image loaded, background elements (type 16) are removed from the
            // copy so none is saved without its image.
            if (DrawAreaYY.dragView.lb.currentEditAreaImage == null) {
                List<Element> deletes = new ArrayList<>();
                for (Element item : label.elements) {
                    if (item.type == 16) {
                        deletes.add(item);
                    }
                }
                label.elements.removeAll(deletes);
            }
            // With a session and a network connection, the preview is uploaded first and the
            // template is sent afterwards in addTemplate; otherwise the label is saved locally.
            if (!TextUtils.isEmpty(sessionId) && isNetwork) {
                Logger2.info("ms", "in NewActivityYY labelName:" + labelName + ":bmp:" + bitmap + ":imageName:" + DrawAreaYY.dragView.lb.LabelId + ".jpg");
                uploadPreview(labelName, bitmap, DrawAreaYY.dragView.lb.LabelId + ".jpg", newProgressDialog, isSave, isFinish);


            } else {
                if (!isSave) {
                    // An offline copy gets a "new_puty" id with the current time, and addTemplate
                    // later treats that prefix as not yet on the server.
                    label.LabelId = "new_puty" + System.currentTimeMillis();
                }
                label.Width = TTYBean.getDisplayLength();


                UtilYY.saveLabel(BitmapUtils2.bitmapToBase64(bitmap), label, "", 3, new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        newProgressDialog.dismiss();
                        // The local save counts as successful only when what is 1 and arg1 is
                        // positive; success refreshes the personal template list through EventBus.
                        if (msg.what == 1 && msg.arg1 > 0) {
                            TubeToast.show(getString(R.string.save_succ));
                            EventBus.getDefault().post(new EventMessage(1, "REFRESH_PERSONAL_TEMPLATE_LIST", "", ""));
                            if (isFinish) {
                                ActivityStack.getManager().finishActivity(NewActivityYY.this);
                            }
                        } else {
                            TubeToast.show(getString(R.string.save_failed));
                        }
                    }
                });


            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Writes the preview to a file named after the label id and posts it; on code "0" with data,
     * addTemplate continues with the returned URL and the temporary file is deleted.
     */
    void uploadPreview(String labelName, Bitmap bmp, String imageName, ProgressDialog newProgressDialog, boolean isSave, boolean isFinish) {
        File file = BitmapUtils2.saveBitmapFile(bmp, imageName);
        HashMap<String, String> params = new HashMap<>();
        ResponseCallback callback = new ResponseCallback<FileUpload.DataBean>() {
            @Override
            public void callBackWhenSuccess(SimpleResponse<FileUpload.DataBean> result) {
                if (result != null) {
                    if ("0".equals(result.getCode())) {
                        if (result.getData() != null) {
                            addTemplate(labelName, result.getData().getFile_url(), newProgressDialog, isSave, isFinish);
                            if (file.exists()) {
                                file.delete();
                            }

                        } else {
                            if (newProgressDialog != null) {
                                newProgressDialog.dismiss();
                            }
                            TubeToast.show(getString(R.string.image_upload_failed));
                        }
                    } else {
                        if (newProgressDialog != null) {
                            newProgressDialog.dismiss();
                        }
                        ErrorCodeToaster.show(getActivity(), result.getCode(), result.getDesc());
                    }
                } else {
                    // With no response object at all, only the generic error toast is shown.
                    ErrorCodeToaster.show(getActivity());
                }
            }

            @Override
            public void callBackWhenFail(String errMsg) {
                if (newProgressDialog != null) {
                    newProgressDialog.dismiss();
                }
                TubeToast.show(errMsg);
            }
        };
        ApiClient.postFile(getActivity(), params, "/fileuploadnochange", imageName, file, callback);
    }

    /**
     * Sends the whole template as form fields under the method "templateTube.upload"; it returns
     * without sending if the canvas, its label or the activity is gone.
     */
    void addTemplate(String labelName, String previewImageUrl, ProgressDialog newProgressDialog, boolean isSave, boolean isFinish) {
        HashMap<String, String> map = new HashMap<>();
        map.put("method", "templateTube.upload");
        BaseDragYY dragView = DrawAreaYY.dragView;
        if (dragView == null || dragView.lb == null || !isAlive()) {
            return;
        }
        Label label = DrawAreaYY.dragView.lb;
        // an existing template is only overwritten when saving, never for "save as"
        if (!TextUtils.isEmpty(label.LabelId) && !label.LabelId.startsWith("new_puty") && isSave) {
            map.put("template_id", label.LabelId);
        }
        String arrayModel;
        if (PrinterPreferences.getTheme() == R.style.Q1Theme) {
            // The model list sent is [29] under the Q1 theme and [28] otherwise.
            arrayModel = gson.toJson(new int[]{29});
        } else {
            arrayModel = gson.toJson(new int[]{28});
        }
        map.put("arrayModel", arrayModel);
        map.put("series", String.valueOf(PrinterPreferences.getSeriesId()));
        map.put("content", UtilYY.convertElements2Json(label.elements));
        map.put("template_name", "" + label.LabelName);
        UtilYY.getDisplayLength(templateWidthInt, templateHeightInt, label.printInfo.blankArea, label.printInfo.PageType, label.fixedLength, false);
        // The width sent is the display length stored in TTYBean, not templateWidthInt.
        map.put("width", String.valueOf(TTYBean.getDisplayLength()));
        String height;
        // Q1 sends the template height; other themes send the whole-mm label height, using "6"
        // when it is 0.
        if (PrinterPreferences.getTheme() == R.style.Q1Theme) {
            height = String.valueOf(templateHeightInt);
        } else {
            height = String.valueOf((int) labelHeight);
            if ((int) labelHeight == 0) {
                height = "6";
            }
        }
        map.put("height", height);
        map.put("offset_x", String.valueOf(label.offsetX));
        map.put("offset_y", String.valueOf(label.offsetY));
        map.put("preview_image", previewImageUrl);
        map.put("print_direction", String.valueOf(label.printInfo.PrintDirect));
        map.put("paper_type", String.valueOf(label.printInfo.PageType));
        map.put("cableLabel", String.valueOf(0));
        map.put("tailDirection", String.valueOf(0));
        map.put("tailLength", String.valueOf(0));
        // Density 6, speed 3 and the cable, tail and mirror fields are sent as fixed values, not
        // read from the label.
        map.put("print_concentration", String.valueOf(6));
        map.put("mirrorLabelType", String.valueOf(0));
        map.put("print_speed", String.valueOf(3));
        map.put("blankArea", String.valueOf(label.printInfo.blankArea));
        map.put("background_image", label.backGroundImageUrl2 == null ? "" : label.backGroundImageUrl2);
        map.put("rfidMode", "" + label.rfidMode);
        map.put("rfidDataMode", "" + label.rfidDataMode);
        map.put("rfidDataStep", "" + label.rfidDataStep);
        map.put("rfidContent", label.rfidContent);
        map.put("rfidDataSourceColIndex", "" + label.rfidDataSourceColIndex);
        if (label.excelDataSource.size() > 0) {
            int columnCount = label.excelDataSource.get(0).size();
            int colIndex = label.rfidDataSourceColIndex;
            // The RFID column name comes from the header row only when the index is in range; with
            // 3 columns, index 2 gives the third header and index 3 or -1 gives "".
            if (columnCount > colIndex && colIndex >= 0) {
                map.put("rfidDataSourceColName", label.excelDataSource.get(0).get(colIndex));
            } else {
                map.put("rfidDataSourceColName", "");
            }
        } else {
            map.put("rfidDataSourceColName", "");
        }
        map.put("consumableIdentification", label.consumableIdentification == null ? "" : label.consumableIdentification);
        List<List<String>> excelDataSource = label.excelDataSource;
        if (excelDataSource != null && excelDataSource.size() > 0) {
            map.put("tExcelState", String.valueOf(1));
            map.put("tExcelContent", new Gson().toJson(label.excelDataSource));
            map.put("tExcelName", DrawAreaYY.dragView.excelFileName);
        } else {
            map.put("tExcelState", String.valueOf(0));
            map.put("tExcelContent", "");
            map.put("tExcelName", "");
        }
        map.put("fixedLength", String.valueOf(label.fixedLength));
        map.put("templateVersion", PrinterHelper.TEMPLATE_VERSION);
        map.put("alignment", String.valueOf(label.alignment));
        Logger2.info("send alignment:" + label.alignment);
        // The update time is stamped only once, as "yyyy-MM-dd HH:mm:ss", so a label that already
        // has a time keeps it.
        if (TextUtils.isEmpty(label.updateTime)) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            label.updateTime = dateFormat.format(new Date());
        }
        map.put("updateTime", label.updateTime);
        map.put("client_type", "1");
        map.put("folderId", folderId);
        // Putting the same key again replaces the earlier label-name value, so the name typed in
        // the save dialog is the one sent.
        map.put("template_name", labelName != null ? labelName : "");
        String upDownBlank = this.lb.upDownBlank;
        map.put("upDownBlank", upDownBlank == null ? "" : String.valueOf(upDownBlank));
        Logger2.info("upload map:" + map);
        ApiClient.post(getActivity(), map, "", new ResponseCallback<Object>() {
            @Override
            public void callBackWhenFail(String errMsg) {
                if (newProgressDialog != null) {
                    newProgressDialog.dismiss();
                }
                TubeToast.show(errMsg);
            }

            @Override
            public void callBackWhenSuccess(SimpleResponse<Object> result) {
                if (newProgressDialog != null) {
                    newProgressDialog.dismiss();
                }
                // The dialog is dismissed even when the activity is gone, but toasts and
                // navigation are skipped then.
                if (!isAlive()) {
                    return;
                }
                if (result.isSuccess()) {
                    TubeToast.show(getString(R.string.save_succ));
                    EventBus.getDefault().post(new EventMessage(1, "REFRESH_PERSONAL_TEMPLATE_LIST", "", ""));
                    closeMiddlePage();
                    if (isFinish) {
                        ActivityStack.getManager().finishActivity(NewActivityYY.this);
                    }
                } else {
                    ErrorCodeToaster.show(getActivity(), result.getCode(), result.getDesc());
                    // Code "-6" saves again with isSave true after the error toast.
                    if ("-6".equals(result.getCode())) {
                        saveTemplate(true, false);
                    }
                }
            }
        });
    }

    private boolean isOriginalImage2Placeholder;

    /**
     * Set when each of the two background images is loaded (or not needed); whichever arrives
     * second adds the single undo record.
     */
    private boolean backGroundLoaded;
    private boolean editAreaImageLoaded;
    /**
     * A long press starts continuous movement in the given direction; the touch listener below
     * stops it on release.
     */
    View.OnLongClickListener createOnLongClickListener(final int index) {
        return new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                _drawArea.startMovingTask(index);
                return true;
            }
        };
    }

    View.OnTouchListener createOnTouchListener(final int index) {
        return new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets the long-click listener still fire; ACTION_DOWN starts
                // moving and ACTION_UP or ACTION_CANCEL stop it.
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        _drawArea.startMovingTask(index);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        _drawArea.stopMovingTask();
                        break;
                    default:
                        break;
                }
                return false;
            }
        };
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_new_yy;
    }

    @Override
    protected void initData() {

        // A one-row grid turned horizontal gives a sideways strip; images and titles are paired by
        // index, so both arrays must be the same length.
        LinearLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvRecyclerView.setLayoutManager(layoutManager);
        labelElementAdapter = new LabelElementAdapter(this);
        for (int i = 0; i < TabInsertResources.getTabInsertImgsYY().length; i++) {
            labelElementAdapter.addData(new LabelElementItem(TabInsertResources.getTabInsertImgsYY()[i], TabInsertResources.getTabInsertTitlesYY()[i]));
        }
        rvRecyclerView.setAdapter(labelElementAdapter);

        labelElementAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Adapter positions map to element types: 1 text(1), 9 type 2, 10 type 3, 4
                // line(6), 6 type 7, 11 table(5), 7 time(9); 2 and 3 open the logo and background
                // panels, 0 template selection, 5 the image picker, 8 doodling and 12 picture
                // text.
                switch (position) {
                    case 1:
                        setVisibility(1);
                        _drawArea.addSingleView(1, null, null, "", true, getString(R.string.double_click_edit));
                        break;
                    case 12:
                        scanImage();
                        return;

                    case 5:
                        getPermissions();
                        return;
                    case 8:
                        Intent intent = new Intent(getApplicationContext(), GraffitiActivityYY.class);
                        startActivityForResult(intent, REQ_CODE_DOODLE);
                        return;
                    case 10:
                        // Both barcode-type entries do nothing when updateHeight has disabled
                        // them, which happens for a 6 mm label height.
                        if (labelElementAdapter.isBarCodeEnable()) {
                            _drawArea.addSingleView(3, null, null, "");
                            setVisibility(3);
                        }
                        break;
                    case 9:
                        if (labelElementAdapter.isBarCodeEnable()) {
                            _drawArea.addSingleView(2, null, null, "");
                            setVisibility(2);
                        }
                        break;
                    case 4:
                        _drawArea.addSingleView(6, null, null, "");
                        setVisibility(6);
                        break;
                    case 6:
                        _drawArea.addSingleView(7, null, null, "");
                        setVisibility(7);

                        break;

                    case 2:

                        setVisibility(8);
                        break;
                    case 0:


                        setVisibility(llSelectTemplate.getId());
                        selectTemplateAttrYY.updateTemplateDimensions(true);
                        break;

                    case 3:

                        setVisibility(16);
                        break;

                    case 11: {
                        formLayout.setVisibility(View.VISIBLE);
                        _drawArea.addSingleView(5, null, null, "");
                        setVisibility(5);
                        break;
                    }

                    case 7:
                        // A time element needs an extra redraw and image refresh after it is
                        // added.
                        if (_drawArea.addSingleView(9, null, null, "") instanceof TimeFamilyElement) {
                            DrawAreaYY.dragView.invalidate();
                            DrawAreaYY.dragView.refreshImage();
                        }
                        setVisibility(9);
                        break;
                    default:
                        return;
                }
                // Cases that returned early (pickers, doodle, picture text and unknown positions)
                // leave the bottom bar as it was; the others hide it.
                buttonToHide.setVisibility(View.GONE);
            }
        });


        // Below API 23 both page arrows stay hidden; otherwise, when scrolling stops, the first
        // and last visible positions decide which arrows appear.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            rvRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        int lastVisibleItemPosition = -1;
                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                        int firstVisibleItemPosition = -1;
                        if (layoutManager instanceof GridLayoutManager) {
                            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                            lastVisibleItemPosition = gridLayoutManager.findLastVisibleItemPosition();
                            firstVisibleItemPosition = gridLayoutManager.findFirstVisibleItemPosition();
                        } else if (layoutManager instanceof LinearLayoutManager) {
                            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                            lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                            firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                            int[] lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                            int[] firstPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                            staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions);
                            staggeredGridLayoutManager.findFirstVisibleItemPositions(firstPositions);

                            // For staggered layouts the farthest span's last position and the
                            // nearest span's first position stand for the whole list.
                            lastVisibleItemPosition = findMax(lastPositions);
                            firstVisibleItemPosition = findMin(firstPositions);

                        }

                        // At the end only "previous" shows, at the start only "next", and in
                        // between both.
                        if (lastVisibleItemPosition == recyclerView.getLayoutManager().getItemCount() - 1) {
                            ivPreviousPage.setVisibility(View.VISIBLE);
                            ivNextPage.setVisibility(View.GONE);

                        } else if (firstVisibleItemPosition == 0) {
                            ivPreviousPage.setVisibility(View.GONE);
                            ivNextPage.setVisibility(View.VISIBLE);
                        } else {
                            ivPreviousPage.setVisibility(View.VISIBLE);
                            ivNextPage.setVisibility(View.VISIBLE);
                        }
                    }
                }

                private int findMax(int[] lastPositions) {
                    int max = lastPositions[0];
                    for (int value : lastPositions) {
                        if (value > max) {
                            max = value;
                        }
                    }
                    return max;
                }

                private int findMin(int[] lastPositions) {
                    int min = lastPositions[0];
                    for (int value : lastPositions) {
                        if (value < min) {
                            min = value;
                        }
                    }
                    return min;
                }

            });
        } else {
            ivNextPage.setVisibility(View.GONE);
            ivPreviousPage.setVisibility(View.GONE);
        }
        Logger2.info("test", "NewActivityYY");

    }

    /**
     * Loads the picked picture, adds it as a grayscale image element (type 4) and then deletes the
     * source file.
     */
    void uploadImage(final String imgUrl) {
        if (TextUtils.isEmpty(imgUrl)) {
            return;
        }
        String[] arr = imgUrl.split("/");
        if (arr.length < 1) {
            return;
        }

        Bitmap bmp = PhotoUtils.getBitmaoFromSd(imgUrl);
        // Pictures over 10240 KB are shrunk to an eighth of each side, for example 4000x3000
        // becomes 500x375, a 64th of the pixels.
        if (BitmapUtils2.getBitmapSize(bmp) / 1024 > 10240) {
            bmp = BitmapUtils2.scaleBitmap(bmp, bmp.getWidth() / 8, bmp.getHeight() / 8);
        }
        bmp = BitmapUtils2.toGrayscale(bmp);
        _drawArea.addSingleView(4, bmp, null, "");
        setVisibility(4);
        final File file = new File(imgUrl);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * After a 100 ms delay, points data-bound text elements at the first Excel data row: row 0
     * holds the headers and row 1 the first record.
     */
    void refreshData() {



        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                if (DrawAreaYY.dragView.lb.elements != null) {

                    for (int i = 0; i < DrawAreaYY.dragView.lb.elements.size(); i++) {


                        Element element = DrawAreaYY.dragView.lb.elements.get(i);
                        if (!(element instanceof TextFamilyElement)) {
                            return;
                        }
                        if (element.inputMode >= 1) {


                            if (element.type == 5) {
                                TableFamilyElement table = (TableFamilyElement) element;
                                for (String key : table.textInputMode.keySet()) {
                                    // Only table cells with input mode "1" or "2" are rebound;
                                    // with data [["Name","Code"],["A","1"]] a cell gets content
                                    // "A" and column name "Name".
                                    if (!TextUtils.isEmpty(key) && ("1".equals(table.textInputMode.get(key)) || "2".equals(table.textInputMode.get(key)))) {
                                        table.textExcelRowIndex.put(key, "1");
                                        table.textExcelColIndex.put(key, "0");
                                        if (DrawAreaYY.dragView.lb.excelDataSource.size() > 1 && DrawAreaYY.dragView.lb.excelDataSource.get(1).size() > 0) {
                                            String excelChanged = DrawAreaYY.dragView.lb.excelDataSource.get(1).get(0);
                                            table.contentmap.put(key, TextUtils.isEmpty(excelChanged) ? "" : excelChanged);
                                        } else {
                                            table.contentmap.put(key, "");
                                        }
                                        if (DrawAreaYY.dragView.lb.excelDataSource.size() > 0 && DrawAreaYY.dragView.lb.excelDataSource.get(0).size() > 0) {
                                            String excelCol = DrawAreaYY.dragView.lb.excelDataSource.get(0).get(0);
                                            table.textExcelSourceColName.put(key, TextUtils.isEmpty(excelCol) ? "" : excelCol);
                                        } else {
                                            table.textExcelSourceColName.put(key, "");
                                        }
                                    }
                                }
                            } else {
                                // Plain elements read row 1, column 0; missing rows or cells give
                                // "".
                                element.dataSourceRowIndex = 1;
                                element.dataSourceColIndex = 0;
                                if (DrawAreaYY.dragView.lb.excelDataSource.size() > 1 && DrawAreaYY.dragView.lb.excelDataSource.get(1).size() > 0) {
                                    String excelChanged = DrawAreaYY.dragView.lb.excelDataSource.get(1).get(0);
                                    element._content = TextUtils.isEmpty(excelChanged) ? "" : excelChanged;
                                } else {
                                    element._content = "";
                                }
                                if (DrawAreaYY.dragView.lb.excelDataSource.size() > 0 && DrawAreaYY.dragView.lb.excelDataSource.get(0).size() > 0) {
                                    String excelCol = DrawAreaYY.dragView.lb.excelDataSource.get(0).get(0);
                                    element.dataSourceColName = TextUtils.isEmpty(excelCol) ? "" : excelCol;
                                } else {
                                    element.dataSourceColName = "";
                                }
                            }
                        }
                        // The element is told its content changed before the canvas is redrawn
                        // once after the loop.
                        DrawAreaYY.dragView.sendNoitcs(element);
                        TextFamilyElement p = (TextFamilyElement) element;
                        p.contentChanged();
                    }


                    DrawAreaYY.dragView.invalidate();
                    DrawAreaYY.dragView.refreshImage();
                }
            }
        }, 100);
    }


    /**
     * After an Excel file is chosen, shows its name and paging controls in the selected element's
     * panel, binds the element to the first data row, refreshes the data and records an undo step.
     */
    void addExcelUpdateUI(String tabTitle) {

        Element element = DrawAreaYY.dragView.currentElement;


        if (element == null) {
            return;
        }
        switch (element.type) {

            case 5:
                tableAttrYY.tvFileName.setText(tabTitle);
                tableAttrYY.llDataListing.setVisibility(View.VISIBLE);
                tableAttrYY.llJumpPage.setVisibility(View.VISIBLE);
                tableAttrYY.changeDataExeclFirst();
                refreshData();
                addOperateRecord();
                if (!(DrawAreaYY.dragView != null || DrawAreaYY.dragView.lb != null || DrawAreaYY.dragView.lb.excelDataSource != null || DrawAreaYY.dragView.lb.excelDataSource.size() > 0)) {
                    return;
                }
                break;
            case 2:
                b1DAttrYY2.tvFileName.setText(tabTitle);
                b1DAttrYY2.llDataListing.setVisibility(View.VISIBLE);
                b1DAttrYY2.llJumpPage.setVisibility(View.VISIBLE);
                DrawAreaYY.dragView.currentElement.dataSourceRowIndex = 1;
                DrawAreaYY.dragView.currentElement.dataSourceColIndex = 0;
                b1DAttrYY2.changeData(false);
                refreshData();
                addOperateRecord();
                if (!(DrawAreaYY.dragView != null || DrawAreaYY.dragView.lb != null || DrawAreaYY.dragView.lb.excelDataSource != null || DrawAreaYY.dragView.lb.excelDataSource.size() > 0)) {
                    return;
                }
                break;
            case 3:
                qrCodeAttrYY.tvFileName.setText(tabTitle);
                qrCodeAttrYY.llDataListing.setVisibility(View.VISIBLE);
                qrCodeAttrYY.llJumpPage.setVisibility(View.VISIBLE);
                DrawAreaYY.dragView.currentElement.dataSourceRowIndex = 1;
                DrawAreaYY.dragView.currentElement.dataSourceColIndex = 0;
                qrCodeAttrYY.changeData(false);
                refreshData();
                addOperateRecord();
                if (!(DrawAreaYY.dragView != null || DrawAreaYY.dragView.lb != null || DrawAreaYY.dragView.lb.excelDataSource != null || DrawAreaYY.dragView.lb.excelDataSource.size() > 0)) {
                    return;
                }
                break;
            // The text case toasts inside its branch and returns, so the shared toast below is
            // reached only by the table and code branches.
            case 1:
                textAttributesYY2.tvFileName.setText(tabTitle);
                textAttributesYY2.llDataListing.setVisibility(View.VISIBLE);
                textAttributesYY2.llJumpPage.setVisibility(View.VISIBLE);
                DrawAreaYY.dragView.currentElement.dataSourceRowIndex = 1;
                DrawAreaYY.dragView.currentElement.dataSourceColIndex = 0;
                textAttributesYY2.changeData(false);
                if (DrawAreaYY.dragView != null || DrawAreaYY.dragView.lb != null || DrawAreaYY.dragView.lb.excelDataSource != null || DrawAreaYY.dragView.lb.excelDataSource.size() > 0) {
                    TubeToast.show(getString(R.string.switch_to_excel));
                }
                refreshData();
                addOperateRecord();
                return;
            default:
                return;

        }
        TubeToast.show(getString(R.string.switch_to_excel));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != RESULT_OK) {
            return;
        }
        Uri uri = null;
        switch (requestCode) {

            case 203:
                CropImage.ActivityResult cropResult = CropImage.getActivityResult(data);
                uri = cropResult.getUri();
                Logger2.info("img", "******get out cut imgUri:" + uri);
                // "null" is not empty, so this check passes even when the crop gives no URI; the
                // path is then used for picture text or an image element, depending on
                // isIdentificationFlag.
                if (TextUtils.isEmpty(uri + "")) {
                    return;
                }
                String sourcePat = uri.getPath();
                if (isIdentificationFlag) {
                    identifyImageContent(sourcePat);
                } else {
                    uploadImage(sourcePat);
                }
                break;
            case 1001:
                if (data != null && data.getData() != null) {
                    Uri originalUri = data.getData();
                    startCrop(originalUri);
                } else {
                    TubeToast.show(getString(R.string.toast_cannot_retrieve_selected_image));
                }
                break;
            case REQ_SELECT_IMG:
            // Both pickers go through the crop screen, whose result returns as 203.
            case 1003:
                if (TextUtils.isEmpty(data.getData() + "")) {
                    return;
                }
                CropImage.activity(data.getData()).start(this);

                break;
            // uCrop's result is handled like the other crop: picture text when
            // isIdentificationFlag is set, an image element otherwise.
            case 69:
                Uri resultUri = UCrop.getOutput(data);
                if (isIdentificationFlag) {
                    identifyImageContent(resultUri.getPath());
                } else {
                    uploadImage(resultUri.getPath());

                }
                break;
            case 1000:
                // The camera wrote to destinationFileName in the cache directory, so that name
                // must still match the one startCamera was given.
                File file = new File(PhotoUtils.getCacheDirectory(this, null) + "/" + destinationFileName);
                Uri cameraUri = FileProvider.getUriForFile(this, "com.atuding.zhongxingprint.fileprovider", file);
                if (cameraUri != null) {
                    startCrop(cameraUri);
                } else {
                    TubeToast.show(getString(R.string.toast_cannot_retrieve_selected_image));
                }
                break;
            case REQ_EDIT_IDENTIFICATION_RESUL:
                editIdentificationResult(data);
                break;
            case REQ_CODE_PRINT_SETTING_Q1:
                recievedPrintSetting(data);

                break;
            case REQ_CODE_HISTORY:
                try {
                    // A failed reload is only logged, and the label is then reloaded from whatever
                    // lb holds.
                    getIntentData(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                newLabel(false, lb, true);
                updateLength(false);
                break;
            case REQ_SCAN:
                jumpIdentificationResult(data.getExtras().getString("result"));
                break;
            case REQ_CODE_PRINT_SETTING:
                if (data == null) {
                    return;
                }
                // Defaults used when the print settings screen leaves a value out: speed 3,
                // density 6, cut 0, blank area 1.
                DrawAreaYY.dragView.lb.printInfo.PrintSpeed = data.getIntExtra("printSpeed", 3);
                DrawAreaYY.dragView.lb.printInfo.PrintDestiny = data.getIntExtra("printDestiny", 6);
                DrawAreaYY.dragView.lb.printInfo.cutPaper = data.getIntExtra("cutPaper", 0);

                DrawAreaYY.dragView.lb.printInfo.blankArea = data.getIntExtra("blankArea", 1);
                blankArea = DrawAreaYY.dragView.lb.printInfo.blankArea;
                break;

            // Scan results for the QR and barcode panels open in a text dialog; 9962 also applies
            // the scanned text right away, before the dialog is confirmed.
            case 9961:
                result = data.getExtras().getString("result");
                new InputDialog(this, getString(R.string.wenbenneirong), getString(R.string.shuruwenben), -1, result, 20, new InputDialog.InputConfirmCallback() {
                    @Override
                    public void onInputDialogComfirm(String text) {
                        if (!TextUtils.isEmpty(text)) {
                            qrCodeAttrYY.Currency(text);
                        } else {
                            TubeToast.show(getString(R.string.template_name_cannot_be_empty));
                        }
                    }
                });
                break;
            case 9962:
                result = data.getExtras().getString("result");
                new InputDialog(this, getString(R.string.wenbenneirong), getString(R.string.shuruwenben), -1, result, 20, new InputDialog.InputConfirmCallback() {
                    @Override
                    public void onInputDialogComfirm(String text) {
                        if (!TextUtils.isEmpty(text)) {
                            b1DAttrYY2.Currency(text);
                        } else {
                            TubeToast.show(getString(R.string.template_name_cannot_be_empty));
                        }
                    }
                });
                b1DAttrYY2.Currency(result);
                break;
            // Picture text from the QR code (7531), barcode (7532) and table (7534) panels: the
            // words are shown for editing, and come back under the code plus 100.
            case 7531:
            case 7532:
            case 7534:
                recognisePickedPicture(data, requestCode + 100);
                break;
            case 7631:
                // The edited QR text comes back from the picture-text screen and is applied, with
                // an undo record.
                qrCodeAttrYY.Currency(data.getStringExtra("imageContent"));
                addOperateRecord();
                break;
            case 7632:
                b1DAttrYY2.Currency(data.getStringExtra("imageContent"));
                break;
            case 7634:
                tableAttrYY.Currency(data.getStringExtra("imageContent"));
                addOperateRecord();
                break;

            case REQ_PRINT_LABEL: {
                refreshPrintElments();
                break;
            }
            case 2424:
                // Remembers the chosen sheet's name on the canvas and rebinds the selected element
                // to it.
                String tabTitle = data.getStringExtra("name");
                DrawAreaYY.dragView.excelFileName = tabTitle;
                addExcelUpdateUI(tabTitle);
                break;
            case REQ_CODE_DOODLE:
                doodle(data);
                break;
            case 10011:
                File file2 = null;
                // Files from the picker are turned into a content URI through the FileProvider and
                // handed to the photo cropper, whose output path is kept in picturepath.
                String path = PhotoUtils.getPath(this, data.getData());
                if (!TextUtils.isEmpty(path)) {
                    file2 = new File(path);
                } else {
                    TubeToast.show(getString(R.string.toast_cannot_retrieve_selected_image));
                    break;
                }
                Uri uri1 = FileProvider.getUriForFile(this, "com.atuding.zhongxingprint.fileprovider", file2);
                picturepath = PhotoUtils.cropImageUri(uri1, this);
                break;
            default:
                break;

        }

    }

    private boolean isIdentificationFlag;
    private String destinationFileName;
    /**
     * Only REQ_SELECT_IMG picks for picture text; every other code adds the picture as an image
     * element.
     */
    private void openGallery(int requestCode) {
        isIdentificationFlag = requestCode == REQ_SELECT_IMG ? true : false;
        Intent choosePictureIntent = new Intent(Intent.ACTION_PICK);
        choosePictureIntent.setType("image/*");
        startActivityForResult(choosePictureIntent, requestCode);
    }

    /**
     * Sends the recognised text to the editing screen; blank text shows a parsing-failed toast.
     */
    private void jumpIdentificationResult(String srcText) {
        if (!TextUtils.isEmpty(srcText)) {
            Intent intent = new Intent(NewActivityYY.this, IdentificationResultActivity.class);
            intent.putExtra(EXTRA_IDENTIFICATION_CONTENT, srcText);
            startActivityForResult(intent, REQ_EDIT_IDENTIFICATION_RESUL);
        } else {
            TubeToast.show(getString(R.string.image_parsing_failed));
        }
    }

    /**
     * After printing, barcodes that step per copy (ddStep > 0) are re-initialised to redraw their
     * current value.
     */
    private void refreshPrintElments() {
        for (Element element : lb.elements) {
            if (element instanceof BarCodeFamilyElement) {
                if (element.ddStep > 0) {
                    element.init();
                }
            }
        }
    }

    /**
     * Adds the edited picture text as a QR, barcode or text element and binds it to its panel; the
     * undo record is skipped only when the barcode is refused.
     */
    private void editIdentificationResult(Intent data) {
        int elementType = data.getIntExtra(EXTRA_ELEMENT_TYPE, 0);
        String identifyGroup = data.getStringExtra(EXTRA_IDENTIFICATION_CONTENT);
        _drawArea.unselectedAllView();
        switch (elementType) {
            case 3: {
                Element textFamilyElement = _drawArea.addSingleView(3, null, null, null, false, identifyGroup);
                textFamilyElement.init();
                qrCodeAttrYY.bindElement(textFamilyElement);
            }
            break;
            case 2: {
                Matcher m = Pattern.compile("^[0-9]+$").matcher(identifyGroup);
                Matcher m2 = Pattern.compile("^[A-Za-z0-9\\+\\-/\\%\\$\\. ]+$").matcher(identifyGroup);
                // A one-dimensional code needs digits only: "12345" is accepted, "12A" is refused
                // with a toast.
                if (m.matches()) {
                    Element textFamilyElement = _drawArea.addSingleView(2, null, null, null, false, identifyGroup);
                    textFamilyElement.init();
                    b1DAttrYY2.bindElement(textFamilyElement);
                } else {
                    TubeToast.show(getString(R.string.cannot_generate_one_dimensional_code));
                    return;
                }

            }
            break;
            case 1: {
                Element textFamilyElement = _drawArea.addSingleView(1, null, null, null, false, identifyGroup);
                textAttributesYY2.bindElement(textFamilyElement);
            }
            break;
            default:
                break;
        }
        addOperateRecord();
    }

    /**
     * Applies the settings returned by TemplateAttributeActivityYY to the canvas label, then
     * redraws the height and length and may offer a consumable template again.
     */
    private void recievedPrintSetting(Intent intent) {

        Bundle b = intent.getExtras();

        int initialPageType = DrawAreaYY.dragView.lb.printInfo.PageType;
        DrawAreaYY.dragView.lb.consumableIdentification = b.getString("consumableIdentification");
        DrawAreaYY.dragView.lb.machineName = b.getString("machineName");
        DrawAreaYY.dragView.lb.LabelName = b.getString("templateNameString");
        pageTypeInt = b.getInt("pageTypeInt", 0);
        DrawAreaYY.dragView.lb.printInfo.PageType = pageTypeInt;
        this.lb.printInfo.PageType = pageTypeInt;
        DrawAreaYY.dragView.lb.fixedLength = b.getInt("fixedLength", 0);
        DrawAreaYY.dragView.lb.alignment = b.getInt("alignment", 0);
        blankArea = b.getInt("blankArea", 0);
        DrawAreaYY.dragView.lb.printInfo.cutPaper = intent.getIntExtra("cutterflag", 0);

        String name = PrinterPreferences.getMachineName();
        // Here the machine name is matched in lower case, so "u10" and "U10" both clear the blank
        // area.
        if (name.toLowerCase().contains("u10")) {
            blankArea = 0;
        }

        fixedLength = DrawAreaYY.dragView.lb.fixedLength;

        DrawAreaYY.dragView.lb.printInfo.blankArea = blankArea;
        // The width is taken from the result only for a fixed length; an automatic length keeps
        // templateWidthInt.
        if (fixedLength == 1) {
            templateWidthInt = b.getFloat("templateWidthInt", 70);

        }

        float height = b.getFloat("templateHeightInt", 12);

        templateHeightInt = height;
        DrawAreaYY.dragView.lb.Height = templateHeightInt;
        DrawAreaYY.dragView.lb.Width = templateWidthInt;

        // An oldHeight equal to the new height is cleared to 0, meaning the height did not change.
        if (DrawAreaYY.dragView.lb.oldHeight == DrawAreaYY.dragView.lb.Height) {
            DrawAreaYY.dragView.lb.oldHeight = 0;
        }
        templateHeightInt = height;

        if (PrinterPreferences.getTheme() == R.style.Q1Theme) {
            DrawAreaYY.dragView.lb.labelHeight = DrawAreaYY.dragView.lb.Height;
            labelHeight = DrawAreaYY.dragView.lb.labelHeight;
        }
        BaseDragYY.isTrue = true;
        boolean labelRegerated = false;
        // When the paper type changed, every text element is re-laid out for the new type and
        // resized, and one undo record covers all of them.
        if (initialPageType != DrawAreaYY.dragView.lb.printInfo.PageType) {
            for (Element element : DrawAreaYY.dragView.lb.elements) {
                if (element instanceof TextFamilyElement) {
                    TextFamilyElement textElement = (TextFamilyElement) element;
                    textElement.changePaperType(lb.printInfo.PageType);
                    textElement.resetSize();
                    labelRegerated = true;
                }
            }
        }
        if (labelRegerated) {
            addOperateRecord();
        }

        updateHeight(false);
        updateShowTemplateInfo(DrawAreaYY.dragView.lb);
        // The consumable template is offered again only when the label has no consumable id, the
        // user has not declined it, and no such dialog is open.
        if (TextUtils.isEmpty(DrawAreaYY.dragView.lb.consumableIdentification) && isCheckConsumableTemplateAgain && (consumablesUsrDialog == null || !consumablesUsrDialog.isShow())) {

            checkAndUseConsumableTemplate();
        }

    }

    private void doodle(Intent data) {
        if (data == null) {
            return;
        }
        String imagePath = data.getStringExtra("key_image_path");
        if (TextUtils.isEmpty(imagePath)) {
            return;
        }
        // The doodle is loaded from the given path, converted, and added as a logo-type element
        // (8).
        Bitmap bitmap = BitmapUtils2.convertBitmap(PhotoUtils.getBitmaoFromSd(imagePath), -1, 0);
        _drawArea.addSingleView(8, bitmap, logoAttrYY, "");
    }

    /**
     * Loads label into the canvas: clears history, sizes the frame, assigns it as
     * DrawAreaYY.dragView.lb, loads the background images, Excel data and fonts, and records the
     * first undo step. Every caller passes lb.
     */
    private void newLabel(boolean saveNewImportAddRedo, Label label, boolean setRFIDandPageType) {
        if (label == null) {
            return;
        }

        templateHeightInt = label.Height;
        if (DrawAreaYY.redoList != null)
            DrawAreaYY.redoList.clear();
        if (DrawAreaYY.revokeList != null)
            DrawAreaYY.revokeList.clear();
        // Both flags restart false, so the first undo record waits for whichever background images
        // are needed.
        backGroundLoaded = false;
        editAreaImageLoaded = false;

        templateWidthInt = UtilYY.getViewLength(label.Width, label.Height, label.printInfo.blankArea, label.printInfo.PageType, label.fixedLength);

        // Q1 and YY themes take labelHeight from the label's Height and recompute the view length
        // with it.
        if (PrinterPreferences.getTheme() == R.style.Q1Theme || PrinterPreferences.getTheme() == R.style.YYTheme) {
            label.labelHeight = 9;
            labelHeight = label.Height;

            if (setRFIDandPageType) {
                pageTypeInt = label.printInfo.PageType;
            }
            templateWidthInt = UtilYY.getViewLength(label.Width, labelHeight, label.printInfo.blankArea, label.printInfo.PageType, label.fixedLength);
        }


        // Only first-time loads rebuild the frame with an unselect callback that returns to the
        // element tab.
        if (saveNewImportAddRedo) {
            _drawArea.setDrawAreaFrame(saveNewImportAddRedo, label.Width, label.Height, false, 0, label.printInfo.PrintDirect, new BaseDragYY.OnUnSelected() {
                @Override
                public void onUnSelected() {
                    showElementSelect();
                }
            });

        }

        DrawAreaYY.dragView.lb = label;
        label.currentEditAreaImage = null;

        blankArea = label.printInfo.blankArea;
        if (!TextUtils.isEmpty(label.backGroundImageUrl2)) {
            // Only .png and .jpg backgrounds are downloaded; the bitmap is applied now if the
            // canvas exists, otherwise through the handler's retry.
            if (DrawAreaYY.dragView.lb.backGroundImageUrl2.toLowerCase().endsWith(".png") || DrawAreaYY.dragView.lb.backGroundImageUrl2.toLowerCase().endsWith(".jpg")) {
                downloadBackground(DrawAreaYY.dragView.lb.backGroundImageUrl2, new ValueCallback() {
                    @Override
                    public void onCallback(boolean b, Object d) {
                        if (b) {

                            if (DrawAreaYY.dragView == null) {
                                handler.sendMessageDelayed(Message.obtain(handler, MSG_RELOAD_BACKGROUND, d), 500);
                            } else {
                                BaseDragYY dragView = DrawAreaYY.dragView;
                                Bitmap bitmap = (Bitmap) d;
                                Bitmap newbitmap = BitmapUtils2.resizeBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight());
                                dragView.lb.currentLabelImage = newbitmap;
                                dragView.tempCurrentLabelImage = newbitmap;

                                backGroundLoaded = true;
                                if (editAreaImageLoaded) {
                                    _drawArea.addRecord();
                                }
                                DrawAreaYY.dragView.invalidate();
                                DrawAreaYY.dragView.refreshImage();
                                BaseDragYY.isTrue = true;
                            }
                        }
                    }
                });
            }

        } else {
            // With no downloaded background, the label image is cleared and that half of the load
            // counts as done.
            backGroundLoaded = true;
            BaseDragYY dragView = DrawAreaYY.dragView;
            dragView.lb.currentLabelImage = null;
            dragView.tempCurrentLabelImage = null;

        }

        if (!TextUtils.isEmpty(DrawAreaYY.dragView.lb.backGroundImageUrl)) {
            String backgroundUrl = DrawAreaYY.dragView.lb.backGroundImageUrl;
            // A background naming a bundled drawable is added at once as a background element;
            // otherwise the file is fetched through Glide and stored as the edit-area image.
            if (PrinterHelper.getResourceDrawableId(this.getActivity(), backgroundUrl) > 0) {
                editAreaImageLoaded = true;
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), PrinterHelper.getResourceDrawableId(this.getActivity(), backgroundUrl));
                DrawAreaYY.dragView.lb.currentEditAreaImage = bitmap;
                _drawArea.addSingleView(16, bitmap, backgroundAttrYY, backgroundUrl);
            } else {
                Glide.with(getBaseContext()).asFile().load(ApiClient.httpsUrlPhoto + backgroundUrl).listener(new RequestListener<File>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                        Bitmap markerIcon = BitmapFactory.decodeFile(resource.getAbsolutePath());
                        DrawAreaYY.dragView.lb.currentEditAreaImage = markerIcon;
                        editAreaImageLoaded = true;
                        if (backGroundLoaded) {
                            _drawArea.addRecord();
                        }
                        DrawAreaYY.dragView.invalidate();
                        return false;
                    }
                }).submit();
            }
        } else {
            editAreaImageLoaded = true;
            DrawAreaYY.dragView.lb.currentEditAreaImage = null;
        }



        // Excel rows from the static JSON replace the label's data source in place.
        if (!TextUtils.isEmpty(tExcelContent) && !"0".equals(tExcelContent)) {
            List<List<String>> datass = gson.fromJson(tExcelContent, new TypeToken<List<List<String>>>() {
            }.getType());
            DrawAreaYY.dragView.lb.excelDataSource.clear();
            DrawAreaYY.dragView.lb.excelDataSource.addAll(datass);

            DrawAreaYY.dragView.lb.excelDataSource.clear();
            DrawAreaYY.dragView.lb.excelDataSource.addAll(datass);
        }


        DrawAreaYY.dragView.excelFileName = tExcelName;
        // true marks this as a fresh load, which under the YY theme shows the height as not
        // recognized until the printer reports one.
        updateHeight(true);


        for (Element element : DrawAreaYY.dragView.lb.elements) {
            if (element instanceof TextFamilyElement) {
                TextFamilyElement childElement = (TextFamilyElement) element;
                // Text elements adjust their font size to the loaded layout.
                childElement.adjustTextFontSize(1);
            }
        }
        if (PrinterPreferences.getTheme() == R.style.YYTheme) {
            setTemplateHeightAttrYY.updateUI(lb.upDownBlank, labelHeight);
        }
        updateLength(false);
        // Only saved labels, those with an id, check fonts; a label with no fonts goes straight to
        // the print path (once), and the first undo record is still kept below.
        if (!TextUtils.isEmpty(this.lb.LabelId)) {
            Set<String> hashSet = new HashSet<>();
            for (Element element : this.lb.elements) {
                if (element instanceof TableFamilyElement) {
                    hashSet.addAll(((TableFamilyElement) element).textFontName.values());
                }
                // Table cell fonts and element family names are gathered for the missing-font
                // check; a label with none goes straight to the print step.
                if (element.familyName != null && element.familyName != "") {
                    hashSet.add(element.familyName);
                }
            }
            if (hashSet.size() == 0) {
                pushToPrintActvity();
            } else {
                showMissingFontDialog(hashSet);
            }
            String message = "newLabel's element.familyName's Set: " + hashSet;
        }

        // With no edit-area image to wait for, the first undo record is added here; otherwise the
        // image callbacks add it.
        if (TextUtils.isEmpty(DrawAreaYY.dragView.lb.backGroundImageUrl) && TextUtils.isEmpty(DrawAreaYY.dragView.lb.backGroundImageUrl)) {
            _drawArea.addRecord();
        }

    }

    /**
     * Has the draw area refresh its page state; onViewClicked calls it before every action.
     */
    public void updatePage() {
        _drawArea.refreshPage();
    }

    /**
     * Updates the height label and barcode availability, then recomputes the length; for example
     * labelHeight 12 shows the height string followed by "12mm".
     */
    void updateHeight(boolean needAdjustLabelSize) {
        if (labelHeight == 6) {
            labelElementAdapter.setBarCodeEnable(false);
        } else {
            labelElementAdapter.setBarCodeEnable(true);
        }
        String heightLabelShow = labelHeight == 0 ? getString(R.string.label_is_not_recognizabled) : getString(R.string.height) + (int) labelHeight + "mm";
        if (needAdjustLabelSize && PrinterPreferences.getTheme() == R.style.YYTheme) {

            tvHeight.setText(getString(R.string.label_is_not_recognizabled));

        } else {
            tvHeight.setText(heightLabelShow);
        }
        updateLength(needAdjustLabelSize);
    }

    private List<Font> localFonts;

    private void showMissingFontDialog(Set<String> hashSet) {
        hashSet.remove("");
        // An empty set, or one holding only the default font name, needs no download.
        if (hashSet.isEmpty() || (hashSet.size() == 1 && hashSet.contains(getString(R.string.default_font)))) {
            pushToPrintActvity();
            return;
        }
        String message2 = "showMissingFontDialog: " + hashSet;
        List<Font> all = FontDownloader.loadAllFont(getActivity());

        ArrayList<String> missingFontNameList = getMissingFonts(hashSet, all);

        if (missingFontNameList.isEmpty()) {
            pushToPrintActvity();
            return;
        }
        // Local fonts are reloaded and the missing list restarts empty before the server is asked.
        localFonts = FontDownloader.loadAllFont(this);
        missingFontList = new ArrayList<>();

        // showMissingFontConfirm is called whether or not the request succeeded and decides from
        // missingFontList alone.
        requestMissingFontData(missingFontNameList, hasMissingFont -> showMissingFontConfirm(hasMissingFont));
    }
    /**
     * Asks the server, under the method "font.name.get", for the fonts named in a comma-joined
     * list, for example "A,B"; the cache key is per language.
     */
    private void requestMissingFontData(ArrayList<String> missingFontNameList, FontAvailabilityCallback callback) {
        StringBuilder separateStrings = new StringBuilder();
        for (int i = 0; i < missingFontNameList.size(); i++) {
            separateStrings.append(missingFontNameList.get(i));
            if (i < missingFontNameList.size() - 1) {
                separateStrings.append(",");
            }
        }
        String tNames = separateStrings.toString();
        HashMap<String, String> pars = new HashMap<>();
        pars.put("method", "font.name.get");
        pars.put("tNames", tNames);
        String cacheKey = "fontface.get_" + PrinterPreferences.getLanguage();
        ResponseCallback responseCallback = new ResponseCallback<List<FontfaceGet.DataBean>>() {
            @Override
            public void callBackWhenFail(String errMsg) {
                TubeToast.show(errMsg);
                callback.onAvailableFontsChecked(false);
            }

            @Override
            public void callBackWhenSuccess(SimpleResponse<List<FontfaceGet.DataBean>> result) {
                if (result.isSuccess()) {
                    if (result.getData() != null && !result.getData().isEmpty()) {
                        for (FontfaceGet.DataBean bean : result.getData()) {
                            Font value = new Font(bean.getFontface_name(), bean.getFontface_url(), bean.getAfter_picture_url());

                            boolean exists = false;
                            // A returned font counts as missing unless a local font with the same
                            // name exists; the known content length is copied over for progress.
                            for (Font existsFont : localFonts) {
                                if (existsFont.getName().equals(value.getName())) {
                                    value.setContentLength(existsFont.getContentLength());
                                    if (existsFont.isExists()) {
                                        exists = true;
                                    }
                                    break;
                                }
                            }

                            if (!exists) {
                                missingFontList.add(value);
                            }
                        }
                    }
                    callback.onAvailableFontsChecked(true);
                } else {
                    ErrorCodeToaster.show(getActivity(), result.getCode(), result.getDesc());
                    callback.onAvailableFontsChecked(false);
                }
            }
        };
        ApiClient.post(getActivity(), true, false, cacheKey, pars, "", responseCallback);
    }

    /**
     * Reports back once the server font check has finished; the boolean is true only when the
     * server reported success.
     */
    public interface FontAvailabilityCallback {
        void onAvailableFontsChecked(boolean hasMissingFont);
    }
    /**
     * On connect, the device icon turns on and the 210E check runs again.
     */
    @Override
    public void sppConnected(BluetoothDevice device) {
        super.sppConnected(device);
        ivDeviceList.setImageResource(R.mipmap.ic_connect_devices_true);
        is210EPrint();
    }

    @Override
    public void sppDisconnected(String device) {
        super.sppDisconnected(device);
        ivDeviceList.setImageResource(R.mipmap.ic_connect_devices_false);
        // On disconnect, the consumable dialog is closed and dropped, and the height setting
        // button is shown again.
        if (consumablesUsrDialog != null) {
            consumablesUsrDialog.dismiss();
            consumablesUsrDialog = null;
        }
        llTab.findViewById(R.id.tv_print_set).setVisibility(View.VISIBLE);
    }

    /**
     * Moves and clamps elements after the background changed the margins; oldleft and oldTop are
     * the paddings from before the change.
     */
    public void updateBackgroundOperate(float oldleft, float oldTop) {
        RectF outerMargins = DrawAreaYY.dragView.getOuterMargins();
        RectF rect = outerMargins;

        Rect paddings = DrawAreaYY.dragView.lb.getPaddingsForFamily();
        // The largest element height and width in mm are the label size minus the pixel margins
        // and paddings, with twice OUTER_MARGIN added back, divided by the label scale and by 8.
        float maxHeight = DrawAreaYY.dragView.lb.Height - (rect.top + rect.bottom + paddings.top + paddings.bottom - BaseDragYY.OUTER_MARGIN * 2) / DrawAreaYY.dragView.lb.scale / 8;
        float maxWidth = DrawAreaYY.dragView.lb.Width - 0 - (rect.left + rect.right + paddings.left + paddings.right - BaseDragYY.OUTER_MARGIN * 2) / DrawAreaYY.dragView.lb.scale / 8;

        float marginLeft = paddings.left;
        float marginTop = paddings.top;
        float modifyRect = marginLeft;
        float modifytop = marginTop;

        // Only direction 0 moves elements; direction 1 just recomputes the length.
        if (DrawAreaYY.dragView.lb.printInfo.PrintDirect == 0) {
            for (Element element : DrawAreaYY.dragView.lb.elements) {
                if (element.type != 16) {
                    float elementHeight = element.getMmByPix(element.height);
                    float elementWidth = element.getMmByPix(element.width);


                    if (DrawAreaYY.dragView.lb.printInfo.PrintDirect == 0) {
                        elementHeight = Math.min(elementHeight, maxHeight);
                    } else {
                        elementWidth = Math.min(elementWidth, maxWidth);
                    }

                    element.height = element.getPixBymm(elementHeight);
                    element.width = element.getPixBymm(elementWidth);

                    // Each element shifts by the change in padding, for example top 40 with old
                    // padding 10 and new padding 24 moves to 54.
                    float y = element.top - oldTop + modifytop;
                    element.top = y;
                    float x = element.left - oldleft + modifyRect;
                    element.left = x;
                }
            }
            _drawArea.updateElementSize();
        } else {

            updateLength(false);
        }

    }

    /**
     * Applies backGroundImageUrl as a background element from resources or by download, or removes
     * it when the URL is empty; addRecord also repositions the other elements.
     */
    public void resetBackground(boolean addRecord) {
        // Paddings are read before the background changes, so updateBackgroundOperate can shift
        // elements by the difference.
        Rect paddings = DrawAreaYY.dragView.lb.getPaddingsForFamily();
        float oldleft = paddings.left;
        float oldTop = paddings.top;

        String backgroundUrl = DrawAreaYY.dragView.lb.backGroundImageUrl;
        if (!TextUtils.isEmpty(backgroundUrl)) {
            int resId = PrinterHelper.getResourceDrawableId(this.getActivity(), backgroundUrl);
            if (resId > 0) {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), PrinterHelper.getResourceDrawableId(this.getActivity(), DrawAreaYY.dragView.lb.backGroundImageUrl));
                DrawAreaYY.dragView.lb.backGroundImageUrl = backgroundUrl;
                DrawAreaYY.dragView.lb.currentEditAreaImage = bitmap;
                _drawArea.addSingleView(16, bitmap, backgroundAttrYY, backgroundUrl, addRecord, null);
                if (addRecord) {

                    updateBackgroundOperate(oldleft, oldTop);
                }
            } else {

                Glide.with(getBaseContext()).asFile().load(ApiClient.httpsUrlPhoto + backgroundUrl).listener(new RequestListener<File>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {

                        Bitmap bitmap = BitmapFactory.decodeFile(resource.getAbsolutePath());
                        DrawAreaYY.dragView.lb.currentEditAreaImage = bitmap;

                        // Glide calls the listener off the UI thread, so adding the element and
                        // moving the others is posted to it.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                _drawArea.addSingleView(16, bitmap, backgroundAttrYY, backgroundUrl, addRecord, null);
                                if (addRecord) {
                                    updateBackgroundOperate(oldleft, oldTop);
                                }
                            }
                        });

                        return false;
                    }
                }).submit();
            }
        } else {
            DrawAreaYY.dragView.lb.currentEditAreaImage = null;
            List<Element> deletes = new ArrayList<>();
            // Only the first background element is removed; the label holds one at a time.
            for (int i = 0; i < DrawAreaYY.dragView.lb.elements.size(); i++) {
                if (DrawAreaYY.dragView.lb.elements.get(i).type == 16) {
                    deletes.add(DrawAreaYY.dragView.lb.elements.get(i));
                    break;
                }
            }
            for (Element item : deletes) {
                DrawAreaYY.dragView.lb.elements.remove(item);
            }
            if (addRecord) {
                updateBackgroundOperate(oldleft, oldTop);
            }

        }


    }
    /**
     * Downloads a background bitmap; a relative name is prefixed with ApiClient.httpsUrlPhoto, an
     * http or https URL is used as given, and an empty name means no callback.
     */
    void downloadBackground(String backgroundUrl, ValueCallback callback) {
        if (!TextUtils.isEmpty(backgroundUrl)) {
            String url = ApiClient.httpsUrlPhoto + backgroundUrl;
            if (!TextUtils.isEmpty(backgroundUrl) && (backgroundUrl.startsWith("http://") || backgroundUrl.startsWith("https://"))) {
                url = backgroundUrl;
            }
            OkHttpUtils.get().url(url).build().execute(new BitmapCallback() {
                @Override
                public void onError(final Call call, final Exception e, final int id) {
                    if (callback != null) {
                        // Failure reports false with the exception; success reports true with the
                        // bitmap.
                        callback.onCallback(false, e);
                    }

                }

                @Override
                public void onResponse(final Bitmap response, final int id) {
                    if (callback != null) {
                        callback.onCallback(true, response);
                    }

                }

            });
        }
    }
    private final String TAG = "NewActivityYY";


    private boolean isDownloadFont = false;
    public String picturepath = "";
    public String result = null;

    /**
     * Builds a new label from a template chosen in the select panel and loads it like a first
     * load; any exception is only logged.
     */
    private void setTempLateParticulars(TemplateGet.DataBean item) {
        try {
            lb = new Label("", 100, 100);

            lb.LabelId = null;
            lb.LabelName = item.getTemplate_name();
            String paper_type = item.getPaper_type();
            // A missing or non-integer paper type falls back to 1, and a bad print direction falls
            // back to 0.
            if (!TextUtils.isEmpty(paper_type) && StringUtils2.isInteger(paper_type)) {
                lb.printInfo.PageType = Integer.valueOf(paper_type);
            } else {
                lb.printInfo.PageType = 1;

            }

            MachineCatalog.createLevel = 4;
            lb.backGroundImageUrl2 = !TextUtils.isEmpty(item.getBackground_image()) ? item.getBackground_image() : "";

            checkOldVersionBackground();

            lb.preview_image = item.getPreview_image();

            String width = item.getWidth();

            lb.Width = NumberUtils.convertFloat(width);
            lb.Height = NumberUtils.convertFloat(item.getHeight());
            lb.consumableIdentification = item.getConsumableIdentification();
            String print_direction = item.getPrint_direction();
            if (!TextUtils.isEmpty(print_direction) && StringUtils2.isInteger(print_direction)) {
                lb.printInfo.PrintDirect = Integer.valueOf(print_direction);
            } else {
                lb.printInfo.PrintDirect = 0;
            }
            String adaptationModel = item.getAdaptationModel();
            if (TextUtils.isEmpty(adaptationModel) || !StringUtils2.isInteger(adaptationModel)) {
                adaptationModel = "0";
            }
            // With no model list, one is made from adaptationModel, which falls back to "0" when
            // it is not an integer.
            if (item.getArrayModel() == null || item.getArrayModel().length <= 0) {

                item.setArrayModel(new int[]{Integer.valueOf(adaptationModel)});

            }
            lb.printInfo.arrayModel = item.getArrayModel();
            lb.printInfo.series = item.getSeries();
            lb.offsetX = item.getOffset_x();
            lb.offsetY = item.getOffset_y();
            lb.printInfo.PrintDestiny = !StringUtils2.isInteger(item.getPrint_concentration()) ? 6 : Integer.valueOf(item.getPrint_concentration());
            lb.printInfo.PrintSpeed = !StringUtils2.isInteger(item.getPrint_speed()) ? 3 : Integer.valueOf(item.getPrint_speed());
            lb.fixedLength = item.getFixedLength();
            lb.alignment = item.getAlignment();
            lb.printInfo.blankArea = item.getBlankArea();
            lb.updateTime = item.getUpdateTime();
            blankArea = item.getBlankArea();
            String name = PrinterPreferences.getMachineName();
            lb.machineName = name;
            if (name.toUpperCase().contains("U10")) {
                lb.printInfo.blankArea = 0;
            } else {
                lb.printInfo.blankArea = blankArea;
            }
            // U20 machines use the current template version; others keep the template's own.
            lb.templateVersion = name.toUpperCase().contains("U20") ? PrinterHelper.TEMPLATE_VERSION : item.getTemplateVersion();
            UtilYY.filterLable(lb);
            lb.fixedLength = item.getFixedLength();
            fixedLength = lb.fixedLength;
            pageTypeInt = lb.printInfo.PageType;

            if (name.toUpperCase().contains("210E")) {
                pageTypeInt = 2;
                if (blankArea == 0) {
                    blankArea = 2;
                }
                lb.printInfo.blankArea = blankArea;
            }
            // On U20, any paper type other than 2 forces a fixed length.
            if (name.toUpperCase().contains("U20") && lb.printInfo.PageType != 2) {
                lb.fixedLength = 1;
            }

            // The template content and Excel rows go through the static fields that newLabel
            // reads.
            NewActivityYY.templateData = item.getContent();
            NewActivityYY.tExcelContent = item.gettExcelContent();

            tExcelName = item.gettExcelName();

            String content = templateData == null ? "[]" : templateData;


            // The view length is computed before the elements are parsed, since newLabel then
            // recomputes from the same label.
            templateWidthInt = UtilYY.getViewLength(lb.Width, lb.Height, lb.printInfo.blankArea, lb.printInfo.PageType, lb.fixedLength);

            lb.elements = UtilYY.convertJson2Elements(this, lb, content, 0);

            for (int i = 0; i < lb.elements.size(); i++) {
                if (16 == lb.elements.get(i).type) {
                    ImageFrameFamily ie = (ImageFrameFamily) lb.elements.get(i);
                    lb.backGroundImageUrl = ie.imageUrlString;

                    break;
                }
            }
            newLabel(true, lb, false);

            updateShowTemplateInfo(lb);


            checkAndUseConsumableTemplate();
        } catch (Exception e) {
            e.printStackTrace();

        }


    }

    /**
     * Uploads the Excel file at the saved path and, on success, replaces excelDataSource's
     * contents in place and reports the file name; no saved path means nothing happens.
     */
    public void setexcel(List<List<String>> excelDataSource, AnalysisExcelCallback aeCallback) {
        String path = PrinterPreferences.getExcelpath();
        if (TextUtils.isEmpty(path)) {
            return;
        }
        ProgressDialog progressDialog = new ProgressDialog(NewActivityYY.this, getString(R.string.parsing_data));
        progressDialog.show();
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", PrinterPreferences.getUserId());
        File file = new File(path);
        ResponseCallback callback = new ResponseCallback<List<List<String>>>() {

            @Override
            public void callBackWhenSuccess(SimpleResponse<List<List<String>>> result) {
                if (result.isSuccess()) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    if (result != null && result.getData() != null) {
                        excelDataSource.clear();
                        excelDataSource.addAll(result.getData());
                        DrawAreaYY.dragView.excelFileName = file.getName();
                        if (aeCallback != null) {
                            aeCallback.analysisSuccess(DrawAreaYY.dragView.excelFileName);
                        }
                    } else {
                        if (aeCallback != null) {
                            aeCallback.analysisFailure();
                        }
                    }

                } else {
                    ErrorCodeToaster.show(getActivity(), result.getCode(), result.getDesc());
                    progressDialog.dismiss();
                }
            }

            @Override
            public void callBackWhenFail(String errMsg) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                if (!TextUtils.isEmpty(errMsg)) {
                    TubeToast.show(errMsg);
                }
                if (aeCallback != null) {
                    aeCallback.analysisFailure();
                }
            }
        };

        ApiClient.postFile(getActivity(), params, "/excel", file.getName(), file, callback);
    }

    /**
     * Resets the shared static template data, releases the draw area, closes the save dialog and
     * unregisters from EventBus.
     */
    @Override
    protected void doRecycle() {
        super.doRecycle();
        NewActivityYY.templateData = "[]";
        NewActivityYY.tExcelContent = "";
        lb = null;

        if (_drawArea != null) {
            _drawArea.release();
            _drawArea = null;
        }

        if (newProgressDialog != null && newProgressDialog.isShowing()) {
            newProgressDialog.dismiss();
        }

        EventBus.getDefault().unregister(this);
        PrinterPreferences.setExcelpath("");
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().unregister(selectTemplateAttrYY);



        System.gc();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in doRecycle.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (PrinterHelper.isBluetoothConnected()) {
            ivDeviceList.setImageResource(R.mipmap.ic_connect_devices_true);
        } else {
            ivDeviceList.setImageResource(R.mipmap.ic_connect_devices_false);
        }
        String name = PrinterPreferences.getMachineName();
        TextView tvSet = llTab.findViewById(R.id.tv_print_set);
        String text;

        // Machine names containing "Q1" or "U20" label this tab as template settings; others as
        // height editing.
        if (name.contains("Q1") || (name.contains("U20"))) {
            text = getString(R.string.template_settings);
        } else {
            text = getString(R.string.edit_height);
        }

        tvSet.setText(text);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        isInterface = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isInterface = false;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void initView(Bundle savedInstanceState) {
        attributeFactory = new HomeAttributeFactory();
        // Stamped at start-up so the size-mismatch dialog in updateHeightWithPostHandle stays
        // hidden for the first 5 seconds.
        lastUpdateLabelHeight = System.currentTimeMillis();
        MachineCatalog.createLevel = 1;
        BaseDragYY.isTrue = true;
        try {
            Intent intent = getIntent();
            // The intent data must be read before DrawAreaYY is created so the canvas starts from
            // this label.
            getIntentData(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        _drawArea = new DrawAreaYY(this, hvScrollView);
        b1DAttrYY2 = attributeFactory.createB1DAttrYY2(this);
        qrCodeAttrYY = attributeFactory.createQrCodeAttrYY(this);
        tableAttrYY4 = attributeFactory.createTableAttrYY4(this);
        selectTemplateAttrYY = new SelectTemplateAttrYY(this, llSelectTemplate, llTab, new ValueCallback() {
            @Override
            public void onCallback(boolean success, Object data) {
                BaseDragYY.isTrue = true;
                TemplateGet.DataBean item = (TemplateGet.DataBean) data;
                refreshUiFromSelectTemplateAttrYY();
                setTempLateParticulars(item);
            }
        });
        setTemplateLengthAttrYY = new SetTemplateLengthAttrYY(this, llSetTemplateWidth, llTab, new ValueCallback() {
            @Override
            public void onCallback(float value, Object data) {
                // A typed length sets the width directly; the boolean callback switches to a fixed
                // length (using the Float it gets) or back to automatic.
                templateWidthInt = value;
                updateLength(false);
            }

            @Override
            public void onCallback(boolean isAutomatic, Object data) {
                if (DrawAreaYY.dragView != null && DrawAreaYY.dragView.lb != null) {
                    DrawAreaYY.dragView.lb.fixedLength = !isAutomatic ? 1 : 0;
                    if (!isAutomatic) {
                        templateWidthInt = (Float) data;
                    }
                    fixedLength = DrawAreaYY.dragView.lb.fixedLength;
                    updateLength(false);
                }
            }

            @Override
            public void onCallback(int alignment, Object o) {
                if (DrawAreaYY.dragView != null && DrawAreaYY.dragView.lb != null) {
                    DrawAreaYY.dragView.lb.alignment = alignment;
                    updateLength(false);
                }
            }
        });
        setTemplateHeightAttrYY = new SetTemplateHeightAttrYY(this, llSetTemplateHeight, llTab, new ValueCallback() {
            @Override
            public void onCallback(float value, Object data) {

                if (DrawAreaYY.dragView != null && DrawAreaYY.dragView.lb != null) {

                    // The top and bottom blank is half of what is left over, for example
                    // labelHeight 12 and value 8 give "2.0".
                    DrawAreaYY.dragView.lb.upDownBlank = String.valueOf((labelHeight - value) / 2);
                    DrawAreaYY.dragView.lb.getMarginsForFamily();
                    _drawArea.getFrameWidthAndHeight(lb.elements);
                    DrawAreaYY.dragView.invalidate();
                }
            }
        });


        textAttributesYY2 = attributeFactory.createTextAttributesYY(this, llTextLayoutYY, new ValueCallback() {
            @Override
            public void onCallback(boolean needSave, Object data) {
                setVisibility(llTab.getId());
            }
        });
        logoAttrYY = attributeFactory.createLogoAttrYY(this, llLogoLayoutYY, new ValueCallback() {
            @Override
            public void onCallback(boolean isTabelFile, Object value) {

                // A String is a remote logo loaded through Glide; an Integer is a bundled
                // resource; either becomes a logo element (8). A non-logo value leads to
                // setVisibility(100), which falls to the default panel.
                if (isTabelFile) {
                    if (value instanceof String) {
                        RequestBuilder<Drawable> requestBuilder = Glide.with(PrintApplication.getInstance())
                                .load(String.valueOf(value))
                                .diskCacheStrategy(DiskCacheStrategy.ALL);
                        requestBuilder.listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Bitmap markerIcon = ((BitmapDrawable) resource).getBitmap();
                                        _drawArea.addSingleView(8, markerIcon, logoAttrYY, "");
                                        setVisibility(6);
                                    }
                                });

                                return false;
                            }
                        }).submit();
                    } else {
                        Bitmap bm = BitmapFactory.decodeResource(getResources(), ((Integer) value).intValue());
                        _drawArea.addSingleView(8, bm, logoAttrYY, "");
                        setVisibility(6);
                    }
                } else {
                    setVisibility(100);
                }
            }
        });
        backgroundAttrYY = attributeFactory.createBackgroundAttrYY(this, llBackgroundLayoutYY, new ValueCallback() {
            @Override
            public void onCallback(boolean needSave, Object data) {
                if (needSave) {
                    String url = (String) data;
                    // "yy_bg_null" means no background, so the URL is cleared before
                    // resetBackground.
                    if (url.equalsIgnoreCase("yy_bg_null")) {
                        DrawAreaYY.dragView.lb.backGroundImageUrl = "";
                    } else {
                        DrawAreaYY.dragView.lb.backGroundImageUrl = url;
                    }
                    resetBackground(true);
                }
                setVisibility(llTab.getId());
            }
        });
        timeAttrYY = attributeFactory.createTimeAttrYY(this, llTimeLayoutYY, new ValueCallback() {
            @Override
            public void onCallback(boolean needSave, Object data) {
                setVisibility(llTab.getId());
            }
        });
        lineAttrYY = attributeFactory.createLineAttrYY(this, lineLayout, null);
        rectAttrYY = attributeFactory.createRectAttrYY(this);
        tableAttrYY = attributeFactory.createTableAttrYY4(this);
        imageAttrYY = attributeFactory.createImageAttrYY(this);

        KeyboardListener keyboardListener = new KeyboardListener(rootView);
        keyboardListener.addSoftKeyboardStateListener(new KeyboardListener.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                llTextLayoutYY.requestLayout();

            }

            @Override
            public void onSoftKeyboardClosed() {
                llTextLayoutYY.requestLayout();
            }
        });

        // The editor starts from the fonts currently in use, copied into the temporary font
        // settings.
        PrinterPreferences.setTemporaryFontName(PrinterPreferences.getFontUsedName());
        PrinterPreferences.setTemporaryFontPuth(PrinterPreferences.getFontUsedPuth());
        RecentFontsManager.initialize(this);

        // move directions: 0 left, 1 up, 2 right, 3 down
        imgMoveTop.setOnTouchListener(createOnTouchListener(1));
        imgMoveBottom.setOnTouchListener(createOnTouchListener(3));
        imgMoveLeft.setOnTouchListener(createOnTouchListener(0));
        imgMoveRight.setOnTouchListener(createOnTouchListener(2));

        imgMoveTop.setOnLongClickListener(createOnLongClickListener(1));
        imgMoveBottom.setOnLongClickListener(createOnLongClickListener(3));
        imgMoveLeft.setOnLongClickListener(createOnLongClickListener(0));
        imgMoveRight.setOnLongClickListener(createOnLongClickListener(2));

        // Toggles between the align panel and the attribute panel, switching the button icon and
        // the isOriginalImage flag together.
        llBtnAlign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isOriginalImage) {
                    ivAlignButton.setImageResource(R.mipmap.align_button_selected);
                    llAttributes.setVisibility(View.GONE);
                    layoutRoot.setVisibility(View.VISIBLE);
                    llTab.setVisibility(View.GONE);
                    buttonToHide.setVisibility(View.GONE);
                } else {
                    ivAlignButton.setImageResource(R.mipmap.align_button);
                    layoutRoot.setVisibility(View.GONE);
                    llAttributes.setVisibility(View.VISIBLE);
                }
                isOriginalImage = !isOriginalImage;
            }
        });
        ivAlignClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivAlignButton.setImageResource(R.mipmap.align_button);
                layoutRoot.setVisibility(View.GONE);
                llAttributes.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Codes handled: 7 font download progress, 3 offer a consumable template, 10 apply the chosen
     * one, 6 re-read the printer height; anything else is checked for a time-element deletion.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetResult(EventMessage event) {
        switch (event.code) {
            case 7:
                // font download progress
                if (isDownloadFont) {
                    final Font font = (Font) event.object;
                    // Each font is worth 100 / count percent; with 4 fonts, 1 finished and half of
                    // the current one saved, progress is 0.5 * 25 + 25 * 1 = 37.5, shown as 37.
                    double percent2 = (100.0 / missingFontList.size());
                    int downloaded = 0;
                    double downloadRatio;
                    for (Font missingFont : missingFontList) {
                        if (missingFont.isExists()) {
                            RecentFontsManager.addFont(missingFont);
                            downloaded++;
                        }
                    }
                    if (font.isExists()) {
                        downloadRatio = (double) font.getSavedLength() / (double) font.getContentLength() * percent2;
                        downloadRatio = downloadRatio * downloaded;
                    } else {
                        downloadRatio = ((double) font.getSavedLength() / (double) font.getContentLength()) * percent2;
                        downloadRatio = downloadRatio + percent2 * downloaded;
                    }
                    double progress = 100.0;
                    // Once every font exists, progress is 100 and downloading ends.
                    if (missingFontList.size() != downloaded) {
                        progress = downloadRatio;
                    } else {
                        isDownloadFont = false;
                    }
                    if (missingFontDownloadDialog != null) {
                        missingFontDownloadDialog.setProgress((int) progress, getActivity(), font.getName());
                    }

                    // After the last font the dialog closes, fonts are applied and printing
                    // continues if it was asked for.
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

                        if (isShowPrintPage) {
                            pushToPrintActvity();
                        }
                    }
                }

                break;
            case 3:
                checkAndUseConsumableTemplate();
                break;
            case 10:
                isShowPrintPage = false;
                refreshLabelViewByConsumableTemplate(ConsumablesTemplate.consumableTemplateBean);
                break;

            case 6:
                updateHeightWithPostHandle(BasePrinter.getCurrentPrinter().getLabelHeight());
                break;
            default:
                if ("DELETE_TIME_ELEMENT".equals(event.type)) {
                    timeAttrYY.removeTimeElement((TimeFamilyElement) event.object);
                }
                break;
        }

    }
    /**
     * Applies a printer-reported height of at least 6 mm while connected, when it differs from the
     * label's height or the label shows no "mm" value yet.
     */
    private void updateHeightWithPostHandle(int height) {
        if (!PrinterHelper.isBluetoothConnected() || height < 6) {
            return;
        }
        String heightText = tvHeight.getText().toString();
        if (height != DrawAreaYY.dragView.lb.Height || !heightText.contains("mm")) {

            DrawAreaYY.dragView.lb.oldHeight = DrawAreaYY.dragView.lb.Height;
            labelHeight = height;
            DrawAreaYY.dragView.lb.Height = height;
            DrawAreaYY.dragView.setTempHeight(height);
            if (DrawAreaYY.dragView.lb.oldHeight == DrawAreaYY.dragView.lb.Height) {
                DrawAreaYY.dragView.lb.oldHeight = 0;
            } else {
                long t2 = System.currentTimeMillis();
                Logger2.info("update label height:" + height + ",old height:" + DrawAreaYY.dragView.lb.oldHeight + "," + (t2 - lastUpdateLabelHeight));
                // The mismatch warning shows only while visible and more than 5 seconds after the
                // last change.
                if (isInterface && t2 - lastUpdateLabelHeight > 5000) {
                    new SingleActionDialog(NewActivityYY.this, null, null, getString(R.string.canvas_consumable_size_different), null);
                }

                // A top and bottom blank of "0.0" on a label of at least 12 mm becomes (height -
                // 10) / 2, for example 14 gives "2.0".
                if ("0.0".equals(DrawAreaYY.dragView.lb.upDownBlank) && labelHeight >= 12) {

                    float f = (labelHeight - 10) / 2;
                    DrawAreaYY.dragView.lb.upDownBlank = String.valueOf(f);
                }

                _drawArea.updateElementSize();
                lastUpdateLabelHeight = t2;
            }
            // The view length is recomputed from the new height.
            templateWidthInt = UtilYY.getViewLength(DrawAreaYY.dragView.lb.Width, DrawAreaYY.dragView.lb.Height, blankArea, DrawAreaYY.dragView.lb.printInfo.PageType, DrawAreaYY.dragView.lb.fixedLength);

            if (DrawAreaYY.dragView.lb.fixedLength == 0) {
                BaseDragYY.isTrue = true;
            }
            // The height label is refreshed on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateHeight(false);
                }
            });
        }
    }

    private long lastUpdateLabelHeight;

    /**
     * Closes template selection and restores the attributes area, tab row and bottom bar.
     */
    public void refreshUiFromSelectTemplateAttrYY() {
        llAttributes.setVisibility(View.VISIBLE);
        llTab.setVisibility(View.VISIBLE);
        buttonToHide.setVisibility(View.VISIBLE);
        llSelectTemplate.setVisibility(View.GONE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Back with edits asks to save; otherwise it closes the editor.
                    if (DrawAreaYY.revokeList != null && DrawAreaYY.revokeList.size() > 1) {
                        showBackDialog();
                        return true;
                    }
                    ActivityStack.getManager().finishActivity(this);
                }

            default:
                break;
        }

        return super.onKeyDown(keyCode, event);
    }


    /**
     * Picture text from the camera or the album, after the needed permission; both paths set the
     * picture-text flag.
     */
    private void scanImage() {

        MenuDialog dialog = new MenuDialog(getActivity());
        dialog.setParameters(getString(R.string.take_photo), getString(R.string.album), new MenuDialog.OnMenuClickListener() {
            @Override
            public void onClick(int witch) {
                if (witch == 1) {
                    PermissionHelper.requestCameraPermission(getActivity(), new OnPermissionCallback() {


                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (all) {
                                // The file name is set before the camera starts so the result
                                // handler finds the same file.
                                destinationFileName = System.currentTimeMillis() + ".png";
                                dialog.dismiss();
                                destinationFileName = System.currentTimeMillis() + ".png";

                                isIdentificationFlag = true;
                                PhotoUtils.startCamera(NewActivityYY.this, destinationFileName);
                            }
                        }

                    });
                } else {
                    PermissionHelper.requestReadImagePermission(getActivity(), new OnPermissionCallback() {


                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (all) {
                                dialog.dismiss();
                                destinationFileName = System.currentTimeMillis() + ".png";
                                openGallery(REQ_SELECT_IMG);
                            }
                        }

                    });
                }
            }
        });
        dialog.show();

    }

    /**
     * Adds a picture as an image element; the album uses code 1003 and the camera clears the
     * picture-text flag.
     */
    void getPermissions() {

        new SelectImageDialog(this, new SelectImageDialog.PhotoSourceListener() {
            @Override
            public void onAlbumClickListener() {


                PermissionHelper.requestReadImagePermission(getActivity(), new OnPermissionCallback() {


                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {

                            destinationFileName = System.currentTimeMillis() + ".png";
                            openGallery(1003);
                        }
                    }

                });

            }

            @Override
            public void onTakePhotoClickListener() {
                PermissionHelper.requestCameraPermission(getActivity(), new OnPermissionCallback() {


                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            destinationFileName = System.currentTimeMillis() + ".png";
                            isIdentificationFlag = false;
                            PhotoUtils.startCamera(NewActivityYY.this, destinationFileName);
                        }
                    }

                });
            }
        });
    }


    void setTagAttribute() {
        // Does nothing while the canvas has a drawing cache.
        if (DrawAreaYY.dragView.getDrawingCache() != null) {
            return;
        }

        // The label width is set to the display length before the settings screen opens.
        float displayLength = UtilYY.getDisplayLength(templateWidthInt, labelHeight, blankArea, pageTypeInt, fixedLength, false);
        DrawAreaYY.dragView.lb.Width = displayLength;

        Intent intent = new Intent(NewActivityYY.this, TemplateAttributeActivityYY.class);
        intent.putExtra("type", 1);
        intent.putExtra("machineName", DrawAreaYY.dragView.lb.machineName);
        intent.putExtra("templateNameString", DrawAreaYY.dragView.lb.LabelName);
        intent.putExtra("templateWidthInt", templateWidthInt);
        intent.putExtra("templateHeightInt", templateHeightInt);

        intent.putExtra("consumableIdentification", DrawAreaYY.dragView.lb.consumableIdentification);
        intent.putExtra("printDirectInt", DrawAreaYY.dragView.lb.printInfo.PrintDirect);

        intent.putExtra("pageTypeInt", DrawAreaYY.dragView.lb.printInfo.PageType);
        intent.putExtra("fixedLength", DrawAreaYY.dragView.lb.fixedLength);

        intent.putExtra("alignment", DrawAreaYY.dragView.lb.alignment);
        intent.putExtra("blankArea", DrawAreaYY.dragView.lb.printInfo.blankArea);

        intent.putExtra("cutterflag", DrawAreaYY.dragView.lb.printInfo.cutPaper);
        // Keeps the current height so recievedPrintSetting can compare it with the returned one.
        DrawAreaYY.dragView.lb.oldHeight = DrawAreaYY.dragView.lb.Height;
        startActivityForResult(intent, REQ_CODE_PRINT_SETTING_Q1);
    }

    /**
     * Reads the words of the picture picked for a panel and opens them for editing; the edited
     * text returns under resultRequestCode.
     */
    private void recognisePickedPicture(Intent data, int resultRequestCode) {
        // Only the first picked picture is read; its compressed file is used when one exists.
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
        if (selectList == null || selectList.isEmpty()) {
            return;
        }
        LocalMedia localMedia = selectList.get(0);
        identifyImageContent(localMedia.isCompressed() ? localMedia.getCompressPath() : localMedia.getPath(),
                PictureRecognitionActivity.class, "imageContent", resultRequestCode);
    }

    /**
     * Picture text for new elements returns to IdentificationResultActivity under
     * REQ_EDIT_IDENTIFICATION_RESUL.
     */
    private void identifyImageContent(String imgPath) {
        identifyImageContent(imgPath, IdentificationResultActivity.class, NewActivityYY.EXTRA_IDENTIFICATION_CONTENT, REQ_EDIT_IDENTIFICATION_RESUL);
    }

    /**
     * Reads the picture's words and opens them on the given screen for editing; the edited text
     * returns under requestCode.
     */
    private void identifyImageContent(String imgPath, Class<?> screen, String extra, int requestCode) {
        File file = new File(imgPath);
        if (TextUtils.isEmpty(imgPath)) {
            return;
        }
        GeneralBasicParams params = new GeneralBasicParams();
        // Direction detection is on, so rotated pictures can be read.
        params.setDetectDirection(true);
        params.setImageFile(file);
        ProgressDialog newProgressDialog = new ProgressDialog(getActivity());
        newProgressDialog.show();
        OCR.getInstance(getActivity()).recognizeGeneralBasic(params, new OnResultListener<GeneralResult>() {
            @Override
            public void onResult(GeneralResult result) {
                newProgressDialog.dismiss();
                // Recognised lines are joined with newlines; no words shows an empty-result toast.
                StringBuffer sb = new StringBuffer();
                for (WordSimple wordSimple : result.getWordList()) {
                    sb.append(wordSimple.getWords() + "\n");
                }
                if (sb.length() == 0) {
                    newProgressDialog.dismiss();
                    TubeToast.show(getString(R.string.image_parsing_empty));
                } else {
                    Intent intent = new Intent(getActivity(), screen);
                    intent.putExtra(extra, sb.toString());
                    startActivityForResult(intent, requestCode);
                }
            }

            @Override
            public void onError(OCRError error) {
                newProgressDialog.dismiss();
                TubeToast.show(getString(R.string.image_parsing_failed));
            }
        });
    }




    private void startCrop(Uri uri) {
        Logger2.info("icon", "uri" + ":" + uri);
        // The cropped file goes to the cache directory under destinationFileName, which must be
        // set before cropping.
        Uri destinationUri = Uri.fromFile(new File(getCacheDir(), destinationFileName));
        UCrop uCrop = UCrop.of(uri, destinationUri);
        UCrop.Options options = new UCrop.Options();
        uCrop = advancedConfig(uCrop, options);
        uCrop.start(this);
    }

    private UCrop advancedConfig(UCrop uCrop, UCrop.Options options) {
        // Output is capped at 500 by 500 pixels, saved as PNG with quality 20, with free-form
        // cropping and the bottom controls shown.
        uCrop.withMaxResultSize(500, 500);
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        options.setCompressionQuality(20);
        options.setHideBottomControls(false);
        options.setFreeStyleCropEnabled(true);

        uCrop.withOptions(options);
        return uCrop;
    }

}
