/*
 * Previews a label held in a shared static Label, lets the user tune density, speed, direction,
 * position offsets, gap and copies or pages, and sends the job to the connected Bluetooth printer.
 * initView decides, in dataSource, whether the job counts copies, serial numbers or spreadsheet
 * rows, then renders the preview through RefreshPreviewImage. The print button runs printLabel,
 * which validates input, expands the page text into zero-based indices and arms a 20-second
 * watchdog on the Handler. It then passes a status listener to the printer. Each status or packet
 * callback pushes the watchdog back, and errors stop the printer and offer continue or cancel. On
 * completion the settings are saved per printer name and the rendered label is stored as a history
 * template.
 */
package com.telrovex.app.module.edit.activity;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.atuding.zhongxingprint.R;
import com.blankj.utilcode.util.KeyboardUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.telrovex.app.base.MachineCatalog;
import com.telrovex.app.base.PrintApplication;
import com.telrovex.app.base.activity.BKBaseActivity;
import com.telrovex.app.bean.ConsumablesTemplate;
import com.telrovex.app.bean.ModelBase;
import com.telrovex.app.bean.SimpleResponse;
import com.telrovex.app.dialog.CancelConfirmDialog;
import com.telrovex.app.dialog.ConsumablesUsrDialog;
import com.telrovex.app.dialog.ProgressDialog;
import com.telrovex.app.module.edit.bean.RfidTidBean;
import com.telrovex.app.module.edit.newlabel.DrawArea;
import com.telrovex.app.module.edit.newlabel.Util;
import com.telrovex.app.module.home.bean.TemplateGet;
import com.telrovex.app.module.my.activity.MyPrinterActivity;
import com.telrovex.app.module.tubeprinter.bean.NumberInfoBean;
import com.telrovex.app.module.tubeprinter.utils.BigDecimalUtils;
import com.telrovex.app.module.tubeprinter.utils.TubeToast;
import com.telrovex.app.module.tubeprinter.view.DialogUtils;
import com.telrovex.app.network.ApiClient;
import com.telrovex.app.network.ResponseCallback;
import com.telrovex.app.printer.LabelPrintHelper;
import com.telrovex.app.printer.LabelRenderer;
import com.telrovex.app.util.BitmapUtils2;
import com.telrovex.app.util.ClickUtils;
import com.telrovex.app.util.DensityUtils;
import com.telrovex.app.util.EventMessage;
import com.telrovex.app.util.ExcelExporter;
import com.telrovex.app.util.KeyboardListener;
import com.telrovex.app.util.LocationUtil;
import com.telrovex.app.util.PrinterHelper;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.app.util.StringUtils2;
import com.telrovex.app.util.ActivityStack;
import com.telrovex.app.view.stv.core.Barcode1DIndustryElement;
import com.telrovex.app.view.stv.core.Element;
import com.telrovex.app.view.stv.core.Label;
import com.telrovex.app.view.stv.core.SerialIndustryElement;
import com.telrovex.app.view.stv.core.TableIndustryElement;

import config.BasePrinter;

import app.printer.core.PrinterInstance;
import app.printer.core.SppConnectionManager;
import app.printer.core.status.PrintStatus;
import listener.PrintStatusListener;
import h.k.c.log.Logger2;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Relies on the base activity for connection callbacks (sppConnected, sppDisconnected,
 * packetReceived, sendPacketProgress) and for lifecycle hooks such as initView, initData and
 * doRecycle, which it overrides.
 */
public class PrintActivity extends BKBaseActivity {
    /**
     * Handler message id for the print watchdog. printLabel arms it, resetTimeOut delays it, and
     * cancelPrint, completion, errors and disconnect remove it.
     */
    private final static int MSG_PRINT_TIME_OUT = 1;
    /**
     * Watchdog delay in milliseconds (20 seconds). When no status or packet callback arrives
     * within this time, printTimetOut cancels the job.
     */
    private final static int PRINT_TIME_OUT_DELAY = 20000;
    /**
     * Static, so it outlives this activity and is shared with other screens. saveHistoryTemplate
     * swaps it for a clone of the editor's label, and doRecycle writes the last RFID content back
     * into it.
     */
    public static Label printLabelInfo = new Label("", 100, 100);
    @BindView(R.id.red_tip_content)
    TextView redTip;
    /**
     * 厚度设置
     */
    @BindView(R.id.text_gap)
    EditText tvGapSetting;
    @BindView(R.id.ll_fold)
    LinearLayout llFold;
    /**
     * Shown only when the label's PageType is 2 (see initView). The gap value is still read and
     * sent in printLabel even when this row is hidden.
     */
    @BindView(R.id.ll_gap_setting)
    LinearLayout llGapSetting;
    /**
     * dataSource keeps this row and llSelectPaging mostly exclusive: one is for copy count, the
     * other for spreadsheet page selection. onPrintCompleted uses their visibility to decide
     * whether to redraw the preview.
     */
    @BindView(R.id.ll_number_of_copies)
    LinearLayout llNumberOfCopies;
    @BindView(R.id.ll_select_paging)
    LinearLayout llSelectPaging;
    @BindView(R.id.ll_print_speed)
    LinearLayout printSpeed;
    @BindView(R.id.tv_print)
    TextView tvPrint;
    /**
     * Made visible by dataSource only for labels with rfidMode of 1 or more. The switch below
     * enables the RFID export after printing.
     */
    @BindView(R.id.ll_save_tid)
    LinearLayout llSaveTid;
    @BindView(R.id.rg_save_tid)
    Switch rgSaveTid;
    /**
     * Filled only by setIvPreviewImage, which writes fixed values to preferences and reads them
     * back.
     */
    private String ivPreviewImageH = "", ivPreviewImageW = "";
    /**
     * Scratch value shared by setJiaNum and setJianNum. It holds the last stepped copy or page
     * count.
     */
    private int num_n = 1;
    /**
     * 打印标签背景
     */
    private Bitmap backgroundBitmap;
    /**
     * 是否是excel打印
     */
    private boolean print_excel = false;
    /**
     * 当前减一的标签的内容
     */
    private String currentRfidData = "";
    /**
     * Last valid horizontal offset parsed from tvOffsetX. The +/- buttons clamp it to ±10, while
     * the input filter in initData admits -20..20 when typed. It is saved per printer on
     * completion.
     */
    float offsetX = 0;
    float offsetY = 0;

    /**
     * 厚度
     */
    int gapSetting = 0;
    @BindView(R.id.home_print)
    LinearLayout homePrint;
    @BindView(R.id.iv_preview_image)
    ImageView ivPreviewImage;
    @BindView(R.id.text_n)
    TextView textN;
    @BindView(R.id.text_s)
    TextView textS;
    @BindView(R.id.text_d)
    EditText textD;
    @BindView(R.id.rg_printing_direction)
    RadioGroup rgPrintingDirection;
    /**
     * 标签打印的张数
     */
    @BindView(R.id.text_x)
    EditText textX;
    /**
     * excel打印-选择第几张
     */
    @BindView(R.id.et_select_paging)
    EditText etSelectPaging;
    /**
     * 标签位置补偿X
     */
    @BindView(R.id.tv_offset_x)
    EditText tvOffsetX;
    /**
     * 标签位置补偿Y
     */
    @BindView(R.id.tv_offset_y)
    EditText tvOffsetY;
    /**
     * 连接打印机时的进度框
     */
    public ProgressDialog progressDialog;
    /**
     * 打印进度
     */
    ProgressDialog dialog;
    /**
     * 是否取消打印
     */
    private boolean isCancel = false;

    /**
     * Never assigned in this class, so it stays 0. onBackPressed writes it into the label after
     * initView has cleared the label's own value to 0.
     */
    private int isMunSelect;
    /**
     * 存贮rfid对象的集合
     */
    ArrayList<RfidTidBean> rfidTidBeanList = new ArrayList<>();
    /**
     * Taken in dataSource from the first serial element (type 15). When set, printLabel derives
     * the page count from its size and ignores textX.
     */
    private NumberInfoBean numberInfoBean;
    /**
     * 打印偏移
     */
    int printOffset = 0;
    /**
     * Created on the thread that builds the activity, so the timeout runs on the UI thread. It
     * handles only MSG_PRINT_TIME_OUT.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_PRINT_TIME_OUT) {
                printTimetOut();
            }
        }
    };
    /**
     * Obtained from BasePrinter.getCurrentPrinter in initView and again on every sppConnected, and
     * nulled in doRecycle. Rendering casts it to LabelRenderer, so the current printer must
     * implement that type.
     */
    private BasePrinter print;
    /**
     * Unrotated composite of label and background from the last preview. onPrintCompleted clears
     * it before redrawing.
     */
    private Bitmap orginalPreview;
    /**
     * Kept so sppDisconnected can dismiss the consumables dialog while it is open.
     */
    private ConsumablesUsrDialog consumablesUsrDialog;

    /**
     * Rebuilds the preview from the shared label. It returns early while no printer is known,
     * because rendering goes through the printer's LabelRenderer.
     */
    private void RefreshPreviewImage() {
        if (print == null) {
            return;
        }
        // An offset field that is empty or not a valid float keeps the previous offsetX or
        // offsetY, so bad text never clears an offset.
        if (!TextUtils.isEmpty(tvOffsetX.getText().toString().trim()) && StringUtils2.floatStringValidate(tvOffsetX.getText().toString().trim())) {
            offsetX = StringUtils2.getS2F(tvOffsetX.getText().toString().trim(), false);
        }
        if (!TextUtils.isEmpty(tvOffsetY.getText().toString().trim()) && StringUtils2.floatStringValidate(tvOffsetY.getText().toString().trim())) {
            offsetY = StringUtils2.getS2F(tvOffsetY.getText().toString().trim(), false);
        }
        print.setMoveValue(offsetX, offsetY);
        // Fits the label into a 346dp by 188dp box by taking the smaller ratio. At density 1, a 50
        // by 30 label gives min(346/50 = 6.92, 188/30 ≈ 6.27) ≈ 6.27, so height is the limiting
        // side.
        float scale = Math.min(getResources().getDimension(R.dimen._346dp) / printLabelInfo.Width, getResources().getDimension(R.dimen._188dp) / printLabelInfo.Height);
        Bitmap printLabelBitmap = ((LabelRenderer) print).createBitmap(printLabelInfo, scale, false);
        // For mirrored labels, a 180-degree turned copy is joined below (type 1) or beside (type
        // 2) the original. Any other nonzero type leaves the single image unchanged.
        if (printLabelInfo.mirrorLabelType != 0) {
            Bitmap printMirrorLabelBitmap = BitmapUtils2.rotatingPicture(printLabelBitmap, 180);
            //如果新的标签是镜像的需要处理
            if (printLabelInfo.mirrorLabelType == 1) {
                printLabelBitmap = BitmapUtils2.verticalMosaicPictures(printLabelBitmap, printMirrorLabelBitmap, null);
            } else if (printLabelInfo.mirrorLabelType == 2) {
                printLabelBitmap = BitmapUtils2.levelMosaicPictures(printLabelBitmap, printMirrorLabelBitmap, null);
            }
        }
        Bitmap bg = null;
        // With no background, the label gets a white fill. Otherwise the background, stretched to
        // the label's size, is drawn first and the label on top, so the label stays visible over
        // it.
        if (backgroundBitmap == null) {
            bg = BitmapUtils2.setWhiteBackground(printLabelBitmap);
        } else {
            //生成背景图和打印标签重叠的图片
            bg = Bitmap.createBitmap(printLabelBitmap.getWidth(), printLabelBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bg);
            canvas.drawBitmap(BitmapUtils2.resizeBitmap(backgroundBitmap, printLabelBitmap.getWidth(), printLabelBitmap.getHeight()), 0f, 0f, null);
            canvas.drawBitmap(printLabelBitmap, 0f, 0f, null);
        }
        orginalPreview = bg;
        // PrintDirect values 0 to 3 become 0, 90, 180 and 270 degrees. Only the displayed copy is
        // turned, and orginalPreview stays upright.
        bg = BitmapUtils2.rotatingPicture(bg, printLabelInfo.printInfo.PrintDirect * 90);
        ivPreviewImage.setImageBitmap(bg);
    }

    /**
     * Zero-based page or row indices with no duplicates, in the order parsed.
     * getPrintContentSubscript rebuilds it, and printLabel and location read it.
     */
    List<Integer> printPageList = new ArrayList<>();

    /**
     * In spreadsheet mode, indices past the last row are dropped. With 5 rows, index 4 is kept and
     * 5 is ignored. The duplicate test is a linear scan, so each add costs the current list
     * length.
     */
    private void addPrintPageItem(Integer number) {
        if (print_excel && number > printLabelInfo.excelDataSource.size() - 1) {
            return;
        }
        boolean isContain = false;
        for (int i = 0; i < printPageList.size(); i++) {
            if (printPageList.get(i).equals(number)) {
                isContain = true;
            }
        }
        if (!isContain) {
            printPageList.add(number);
        }
    }


    /**
     * Sets isCancel so a later completion callback resets the page offset. It also stops the
     * watchdog and clears the printer's status and queued task. Called from the timeout and from
     * the cancel button of error dialogs.
     */
    private void cancelPrint() {
        Logger2.info("cancel print");
        isCancel = true;
        printOffset = 0;
        handler.removeMessages(MSG_PRINT_TIME_OUT);
        if (print != null) {
            print.resetPrintStatus();
            print.cancelPrintTask();
        }
    }

    /**
     * Moves focus to the root layout and hides the soft keyboard before any button is handled, so
     * edit fields are no longer being typed into.
     */
    private void clearSearchTextFocus() {
        homePrint.setFocusable(true);
        homePrint.setFocusableInTouchMode(true);
        homePrint.requestFocus();
        KeyboardUtils.hideSoftInput(this);
    }

    /**
     * Teardown: puts the last RFID content read during printing back into the shared label, closes
     * both progress dialogs and stops the printer. Removing every Handler message keeps the
     * watchdog from firing on a dead activity, and EventBus unregistration pairs with the register
     * call in initView.
     */
    @Override
    protected void doRecycle() {
        super.doRecycle();
        if (printLabelInfo != null && !TextUtils.isEmpty(currentRfidData)) {
            printLabelInfo.rfidContent = currentRfidData;
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (print != null) {
            print.stopPrint();
            print = null;
        }
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_print;
    }

    /**
     * Turns page text into zero-based indices in printPageList, for example "1,3-5" gives 0, 2, 3,
     * 4. Empty text counts as "1". A piece that is not a number makes Integer.valueOf throw
     * NumberFormatException, which is not caught here.
     */
    private void getPrintContentSubscript(String printContent) {
        if (TextUtils.isEmpty(printContent)) {
            printContent = "1";
        }
        printPageList.clear();
        if (printContent.contains(",") || printContent.contains("-")) {
            String[] printArray = printContent.split(",");
            for (int i = 0; i < printArray.length; i++) {
                if (printArray[i].contains("-")) {
                    // Pieces starting with "-" are skipped, as are pieces that do not split into
                    // exactly two parts, such as "1-2-3". Reversed ranges are swapped, so "5-3" is
                    // read as 3 to 5.
                    if (printArray[i].indexOf("-") != 0) {
                        String[] strings = printArray[i].split("-");
                        if (strings.length == 2) {
                            Integer start = Integer.valueOf(strings[0]);
                            Integer end = Integer.valueOf(strings[1]);
                            if (start > end) {
                                Integer temp = start;
                                start = end;
                                end = temp;
                            }
                            // Converts a 1-based inclusive range to zero-based indices: "3-5" adds
                            // 2, 3 and 4.
                            for (int k = start - 1; k < end; k++) {
                                addPrintPageItem(k);
                            }
                        }
                    }
                } else if (!printArray[i].isEmpty()) {
                    addPrintPageItem(Integer.valueOf(printArray[i]) - 1);
                }
            }
        } else {
            Integer printLength = Integer.valueOf(printContent);
            if (printPageList.size() == 0) {
                // A lone number means one row in spreadsheet mode ("3" gives index 2, and "0" is
                // raised to index 0). In other modes it is a count ("3" gives 0, 1, 2), and "0"
                // adds nothing.
                if (print_excel) {
                    //如果当前是exel需要获取真实长度
                    Integer startPage = null;
                    if (printLength - 1 < 0) {
                        startPage = Integer.valueOf(0);
                    } else {
                        startPage = Integer.valueOf(printLength - 1);
                    }
                    addPrintPageItem(startPage);
                } else {
                    for (int i = 0; i < printLength; i++) {
                        addPrintPageItem(i);
                    }
                }
            }
        }
    }

    /**
     * 获取用户选择的打印方向
     */
    private int getUserPrintDirection() {
        int rotation = 0;
        switch (rgPrintingDirection.getCheckedRadioButtonId()) {
            case R.id.rb_printing_direction90:
                rotation = 1;
                break;
            case R.id.rb_printing_direction0:
                rotation = 0;
                break;
            case R.id.rb_printing_direction180:
                rotation = 2;
                break;
            case R.id.rb_printing_direction270:
                rotation = 3;
                break;
        }
        return rotation;
    }


    /**
     * Validates and starts a print job: connection, copy count, model height limit,
     * consumable-template direction, then page list and the 255 cap. Only after these does it open
     * the progress dialog, arm the watchdog and call PintLabel. Several dialogs in this path call
     * printLabel again once the user has chosen.
     */
    private void printLabel() {
        if (print != null) {
            //开始打印前，清除之前的数据
            print.cancelPrintTask();
        }
        // The connection check happens after cancelPrintTask, so leftover queued data is cleared
        // even when no printer is connected.
        if (!PrinterInstance.getInstance().isConnected()) {
            TubeToast.show(getString(R.string.select_printer2));
            return;
        }
        String printNumber = textD.getText().toString().trim();
        // textD's filter limits typing to 1..255, but an empty field or a literal "0" can still
        // reach here and is rejected.
        if (TextUtils.isEmpty(printNumber) || printNumber.equals("0")) {
            TubeToast.show(getString(R.string.print_count_must_be_greater_than_zero));
            return;
        }
        // Only LabelPrintHelper printers get the height check. The limit comes from the model
        // entry matched by the stored Bluetooth name, and the toast formats that limit into the
        // message.
        if (print instanceof LabelPrintHelper) { //检测标签高度是否超过机型限制
            String currentConnBlueName = PrinterPreferences.getBluetoothName();
            ModelBase modelBase = MachineCatalog.getModelBase(currentConnBlueName);
            if (printLabelInfo.Height > modelBase.getMaxHeight()) {
                TubeToast.show(String.format(getString(R.string.label_height_exceed), modelBase.getMaxHeight()));
                return;
            }
        }
        int copies = Integer.parseInt(printNumber);
        // The consumable check runs while isCheckConsumableTemplateAgain is true. "Ignore" clears
        // the flag and re-enters printLabel, skipping the check. "Use" applies the template's
        // direction, ticks the matching radio button (its listener redraws the preview) and
        // re-enters, and the directions then match.
        if (ConsumablesTemplate.isSupportConsumableIdentification() && isCheckConsumableTemplateAgain) {
            if (ConsumablesTemplate.isUseConsumableTemplate) {
                //判断打印的方向是否匹配上
                if (!String.valueOf(getUserPrintDirection()).equals(ConsumablesTemplate.consumableTemplateBean.getPrint_direction())) {
                    DialogUtils.showConfirmDialog(getActivity(), R.string.tip, R.string.inconsistent_direction,
                            R.string.ignore, R.string.use_and_print, new DialogUtils.OnSelectedListener() {
                                @Override
                                public void onCancel() {
                                    //忽略
                                    isCheckConsumableTemplateAgain = false;
                                    printLabel();
                                }

                                @Override
                                public void onConfirm() {
                                    //使用
                                    printLabelInfo.printInfo.PrintDirect = Integer.parseInt(ConsumablesTemplate.consumableTemplateBean.getPrint_direction());
                                    rgPrintingDirection.check(printLabelInfo.printInfo.PrintDirect == 0 ? R.id.rb_printing_direction0 :
                                            (printLabelInfo.printInfo.PrintDirect == 1 ? R.id.rb_printing_direction90 :
                                                    (printLabelInfo.printInfo.PrintDirect == 2 ? R.id.rb_printing_direction180 : R.id.rb_printing_direction270)));
                                    isCheckConsumableTemplateAgain = true;
                                    printLabel();
                                }
                            });
                    return;
                }
            } else {
                // A template that loaded but is not in use hands over to
                // checkAndUseConsumableTemplate and ends this call. Declining it only clears the
                // flag, so the user must press print again.
                if (ConsumablesTemplate.isLoadSuccess()) {
                    checkAndUseConsumableTemplate();
                    return;
                }
            }
        }

        // Density and speed go to the printer zero-based: a density field of "6" is sent as 5.
        int jieshu = Integer.parseInt(textN.getText().toString()) - 1;
        int jindu = Integer.parseInt(textS.getText().toString()) - 1;

        if (print_excel) {
            //excel打印
            String pageSubscript = etSelectPaging.getText().toString();
            // An empty page field is written back as "1" so the field shows what is printed. An
            // unparseable or out-of-range selection leaves printPageList empty and is reported.
            if (TextUtils.isEmpty(pageSubscript)) {
                etSelectPaging.setText("1");
                pageSubscript = "1";
            }
            getPrintContentSubscript(pageSubscript);
            if (printPageList == null || printPageList.size() <= 0) {
                TubeToast.show(getString(R.string.paging_format_error));
                return;
            }
        } else {
            if (numberInfoBean != null) {
                //存在打印流水号
                getPrintContentSubscript(Integer.toString(numberInfoBean.getSize()));
            } else {
                String pageSubscript = textX.getText().toString();
                if (TextUtils.isEmpty(pageSubscript)) {
                    textX.setText("1");
                    pageSubscript = "1";
                }
                getPrintContentSubscript(pageSubscript);
            }
        }
        // Pages times copies may not exceed 255: 50 pages with 6 copies gives 300 and is refused
        // before anything is sent.
        if (printPageList != null && printPageList.size() * copies > 255) {
            TubeToast.show(getString(R.string.page_limit));
            return;
        }
        // The dialog ignores the back key. Its cancel button does not call cancelPrintTask; it
        // tells the printer to finish the current order and not start the next page.
        dialog = new ProgressDialog(this, getResources().getString(R.string.zzdy), 4);
        dialog.setCancelable(false);
        dialog.show();
        dialog.setMessageText("Loading...");
        dialog.setCancelOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isCancel = true;
                printOffset = 0;
                handler.removeMessages(MSG_PRINT_TIME_OUT);
                print.setFinishOrder((byte) 1);
                print.setStopPrintNextPage(true);
            }
        });
        // The printer gets its own list, separate from printPageList, which the next parse clears
        // and refills.
        ArrayList<Integer> printList = new ArrayList<>();
        printList.addAll(printPageList);
        rfidTidBeanList.clear();

        // For a fixed list of Bluetooth name prefixes, element contents are snapshotted again just
        // before printing. Other printers use the snapshot taken when the screen opened.
        String name = PrinterPreferences.getBluetoothName();
        if (!TextUtils.isEmpty(name)) {
            name = name.toUpperCase();
            if (name.startsWith("PT-80DC") || name.startsWith("T32") || name.startsWith("KT") || name.startsWith("FSC")
                    || name.startsWith("T6000AC") || name.startsWith("PT-86DC")) {
                copyElementContentList(printLabelInfo.elements);
            }
        }

        // Armed before the job is sent, so a printer that never answers is cancelled after
        // PRINT_TIME_OUT_DELAY.
        handler.sendEmptyMessageDelayed(MSG_PRINT_TIME_OUT, PRINT_TIME_OUT_DELAY);
        Logger2.info("当前打印到第几页   " + printOffset);
        print.setMoveValue(offsetX, offsetY);
        String gapStr = tvGapSetting.getText().toString().trim();
        // An empty gap field falls back to gapSetting. The field's filter limits typed values to
        // 0..30.
        int gap = TextUtils.isEmpty(gapStr) ? gapSetting : Integer.parseInt(gapStr);
        print.setGapSize(gap);
        // A start page of 0 or less becomes 0. isCancel is passed as it is at this moment, and is
        // set back to false right after this call returns.
        print.PintLabel(this, printOffset > 0 ? printOffset : 0, printLabelInfo, elementContentMap, printList, copies, jieshu, jindu, isCancel
                , dialog, PrinterPreferences.getBluetoothName(), new PrintStatusListener() {
                    @Override
                    public void onPrintCompleted(boolean res) {
                        // A cancelled or failed job drops the resume position, so the next press
                        // starts from the first page.
                        if (isCancel || !res) {
                            printOffset = 0;
                        }
                        handler.removeMessages(MSG_PRINT_TIME_OUT);
                        // The preview is redrawn only when the copies or paging row is visible.
                        if (llNumberOfCopies.getVisibility() == View.VISIBLE || llSelectPaging.getVisibility() == View.VISIBLE) {
                            orginalPreview = null;
                            RefreshPreviewImage();
                        }
                        Logger2.info("printComplete:" + res);

                        // Writes the chosen density, speed and direction back into the editor's
                        // label. Direction here is the checked button's child index, while
                        // elsewhere it comes from the button id; the two agree only while the
                        // buttons sit in the group in 0, 90, 180, 270 order.
                        DrawArea.labelView.getLabel().printInfo.PrintDestiny = Integer.parseInt(textN.getText().toString());
                        DrawArea.labelView.getLabel().printInfo.PrintSpeed = Integer.parseInt(textS.getText().toString());
                        for (int i = 0, childCount = rgPrintingDirection.getChildCount(); i < childCount; i++) {
                            RadioButton rb2 = (RadioButton) rgPrintingDirection.getChildAt(i);
                            if (rb2.isChecked()) {
                                DrawArea.labelView.getLabel().printInfo.PrintDirect = i;
                            }
                        }
                        // Offsets are stored under the printer name plus "x" or "y", and gap under
                        // the name alone. initView and onRestart read them back with the same
                        // keys.
                        PrinterPreferences.saveLeftAdnRightOffset(PrinterPreferences.getBluetoothName() + "x", Float.toString(offsetX));
                        PrinterPreferences.saveTopAdnDownOffset(PrinterPreferences.getBluetoothName() + "y", Float.toString(offsetY));
                        PrinterPreferences.saveGapSettingOffset(PrinterPreferences.getBluetoothName(), String.valueOf(gapSetting));
                        // A background ending in .png or .jpg is downloaded before the template is
                        // saved. Any other non-empty value is decoded as Base64 image data. An
                        // empty value saves without a background.
                        if (!TextUtils.isEmpty(printLabelInfo.backGroundImageUrl)) {
                            if (printLabelInfo.backGroundImageUrl.toLowerCase().endsWith(".png") || printLabelInfo.backGroundImageUrl.toLowerCase().endsWith(".jpg")) {
                                downloadBackground(printLabelInfo.backGroundImageUrl);
                            } else {
                                // 打印完成后，判断是否需要补充背景
                                saveHistoryTemplate(BitmapUtils2.base64ToBitmap(printLabelInfo.backGroundImageUrl));
                            }
                        } else {
                            saveHistoryTemplate(null);
                        }
                        // RFID records are exported only when the label has rfidMode of 1 or more,
                        // the printer name starts with one of two prefixes and the export switch
                        // is on. The file is named after the current time with an .xls extension,
                        // and the list is emptied after writing.
                        if (rfidTidBeanList.size() > 0) {
                            //判断是否有rfid数据且打开了导出数据开关
                            if (printLabelInfo != null && printLabelInfo.rfidMode >= 1) {
                                //支持rfid功能
                                if ((PrinterPreferences.getBluetoothName().startsWith("PT-60DC") || PrinterPreferences.getBluetoothName().startsWith("PT-68DC")) && rgSaveTid.isChecked()) {
                                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                    String dateStr = simpleDateFormat.format(new Date());
                                    String path = dateStr + ".xls";
                                    ExcelExporter.initExcel(path, RfidTidBean.excelColumnNames);
                                    ExcelExporter.writeObjListToExcel(rfidTidBeanList, path, getActivity());
                                    rfidTidBeanList.clear();
                                }
                            }
                        }
                    }

                    @Override
                    public void onPrintStatusChanged(PrintStatus status) {
                        // Stored before the isAlive check, so the position is kept even if the
                        // activity is finishing.
                        printOffset = status.currentPrintingNumber;
                        if (!isAlive()) return;

                        // Any status counts as activity and restarts the watchdog window.
                        resetTimeOut();
                        Logger2.info("onPrintPallback:" + status.printType + "当前打印到第几张" + printOffset);
                        // A nonzero printType is an error code: codes listed in the switch choose
                        // a message, 255 keeps the generic unknown message, and any other code
                        // shows no toast. In every case the printer is stopped, so printType 2
                        // toasts the timeout text and stops.
                        if (status.printType != 0) {
                            int msgType = R.string.unknown_mistake;
                            switch (status.printType) {
                                case 1:
                                    msgType = R.string.parameter_error;
                                    break;
                                case 2:
                                    msgType = R.string.time_out;
                                    break;
                                case 3:
                                    msgType = R.string.not_support;
                                    break;
                                case 255:
                                    break;
                                case 17:
                                    msgType = R.string.no_label;
                                    break;
                                case 18:
                                    msgType = R.string.wrong_password;
                                    break;
                                case 19:
                                    msgType = R.string.read_failed;
                                    break;
                                case 20:
                                    msgType = R.string.write_failed;
                                    break;
                                case 21:
                                    msgType = R.string.lock_failed;
                                    break;
                                case 22:
                                    msgType = R.string.kill_failed;
                                    break;
                                default:
                                    msgType = -1;
                                    break;
                            }
                            if (msgType != -1) {
                                TubeToast.show(getActivity().getString(msgType));
                            }
                            print.stopPrint();
                            return;
                        }
                        //状态
                        if (status.isSuspend) {
                            showErrorMessageDialog(R.string.suspend);
                            Logger2.debug("PrintStatus", "暫停");
                            return;
                        }
                        if (status.isPaper) {
                            showErrorMessageDialog(R.string.is_not_detected);
                            return;
                        }
                        if (status.isMovementType) {
                            showErrorMessageDialog(R.string.movement_anomaly);
                            return;
                        }
                        if (status.isPrintHeadType) {
                            showErrorMessageDialog(R.string.print_head_on);
                            return;
                        }
                        if (status.isCancelPrinting) {
                            showErrorMessageDialog(R.string.cancel_printing);
                            return;
                        }
                        if (status.isToTheAntennaFailure) {
                            showErrorMessageDialog(R.string.to_rfid_antenna);
                            return;
                        }
                        if (status.isWriteFailure) {
                            showErrorMessageDialog(R.string.write_rfid_data_failed);
                            return;
                        }
                        // A successful RFID read is logged with time, UID, content, tag type and
                        // the UTF-8 byte size of the content: "AB中" counts 1 + 1 + 3 = 5 bytes.
                        // The content is also kept so doRecycle can put it into the label.
                        if (status.isGetLabelData) {
                            // 成功获取 RFID 标签信息
                            RfidTidBean rfidTidBean = new RfidTidBean();
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            String dateStr = simpleDateFormat.format(new Date());
                            rfidTidBean.setTime(dateStr);
                            rfidTidBean.setSerialNumber(status.labelUID);
                            rfidTidBean.setRecord(status.rfidContent);
                            currentRfidData = status.rfidContent;
                            rfidTidBean.setAtqa(status.labelType);
                            int rfidSize = 0;
                            if (!TextUtils.isEmpty(status.rfidContent)) {
                                try {
                                    rfidSize = status.rfidContent.getBytes("UTF-8").length;
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                            }
                            rfidTidBean.setSize("" + rfidSize);
                            rfidTidBeanList.add(rfidTidBean);
                            return;
                        }
                        if (status.isNoGapDetected) {
                            showErrorMessageDialog(R.string.no_gap_detected);
                            return;
                        }
                        // The message depends on the printer name. Names matching the pattern (T,
                        // digits, underscore, digits, such as "T12_3", or the other two fixed
                        // starts) and three more prefixes get the print-head text. All others get
                        // the open-cover text.
                        if (status.isUpperCoverOpen) {
                            String name = PrinterPreferences.getBluetoothName();
                            boolean isContains = Pattern.compile("^(T\\d+_\\d+|TAG|PT-6).*").matcher(name).matches();
                            if (isContains || name.startsWith("RT2006") || name.startsWith("YIAN") || name.startsWith("C-62DC")) {
                                showErrorMessageDialog(R.string.print_head_on);
                                return;
                            }
                            showErrorMessageDialog(R.string.open_the_cover);
                            return;
                        }
                        if (status.isPrintHeadOverheating) {
                            showErrorMessageDialog(R.string.the_print_head_is_too_hot);
                            return;
                        }
                        if (status.isUnrecognizedCarbonTape) {
                            showErrorMessageDialog(R.string.ribbon_is_not_recognizable);
                            return;
                        }
                        if (status.isOutOfCarbonTape) {
                            showErrorMessageDialog(R.string.ribbon_exhausted);
                            return;
                        }
                        if (status.incorrectContentFormat) {
                            showErrorMessageDialog(R.string.rfid_data_format_error);
                            return;
                        }
                        if (status.isLowBattery) {
                            showErrorMessageDialog(R.string.low_battery);
                            return;
                        }
                        if (status.isBatteryHighTemperature || status.isBatteryLowTemperature) {
                            showErrorMessageDialog(R.string.battery_temperature);
                            return;
                        }
                        if (status.isBatteryLowVoltage) {
                            showErrorMessageDialog(R.string.battery_low_voltage);
                            return;
                        }
                        if (status.isNotDetected) {
                            showErrorMessageDialog(R.string.is_not_detected);
                            return;
                        }
                        if (status.isWriteFailure) {
                            TubeToast.show(getString(R.string.rfid_data_overflow));
                            return;
                        }
                        // Cutter error, timeout and unknown error stop the printer and open the
                        // continue dialog directly, leaving printOffset and the watchdog as they
                        // are, unlike showErrorMessageDialog.
                        if (status.isCutterError) {
                            print.stopPrint();
                            new CancelConfirmDialog(getActivity(), getString(R.string.carry_on), "", getString(R.string.cutter_error), onClickListener);
                            return;
                        }
                        if (status.isTimeout) {
                            print.stopPrint();
                            new CancelConfirmDialog(getActivity(), getString(R.string.carry_on), "", getString(R.string.time_out), onClickListener);
                            Logger2.info("查询超时");
                            return;
                        }
                        if (status.isHoleUnDetected) {
                            showErrorMessageDialog(R.string.positioning_hole_paper_not_detected);
                            return;
                        }
                        // A label too tall for the model cancels the queued task and only toasts
                        // the model's limit; no continue dialog is offered.
                        if (status.lableHeightExceed) {
                            print.cancelPrintTask();
                            ModelBase modelBase = MachineCatalog.getModelByBluetoothName();
                            TubeToast.show(String.format(getString(R.string.label_height_exceed), modelBase.getMaxHeight()));
                            return;
                        }
                        if (status.isUnknownError) {
                            print.stopPrint();
                            new CancelConfirmDialog(getActivity(), getString(R.string.carry_on), "", getString(R.string.unknown_mistake), onClickListener);
                            Logger2.info("未知错误");
                        }
                    }

                });
        // Runs as soon as PintLabel returns. It clears the cancel flag and resume position for the
        // next job and sends the usage upload, which uses the page list built above.
        isCancel = false;
        printOffset = 0;
        location();
    }

    /**
     * Restarts the watchdog only while one is pending. Callbacks that arrive after completion,
     * cancel or an error dialog therefore cannot re-arm it.
     */
    private void resetTimeOut() {
        if (handler.hasMessages(MSG_PRINT_TIME_OUT)) {
            Logger2.info("reset time out");
            handler.removeMessages(MSG_PRINT_TIME_OUT);
            handler.sendEmptyMessageDelayed(MSG_PRINT_TIME_OUT, PRINT_TIME_OUT_DELAY);
        }
    }

    /**
     * Replaces the shared label with a clone of the editor's label; if cloning fails, the old
     * object is kept. It applies the screen's direction, density and speed, renders at preview
     * scale, composes the background and saves the image with the label. It does nothing without a
     * printer or editor view.
     */
    private void saveHistoryTemplate(Bitmap bgBitmap) {
        if (print == null) {
            return;
        }
        if (DrawArea.labelView == null) {
            return;
        }
        try {
            printLabelInfo = DrawArea.labelView.getLabel().clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        for (int i = 0, childCount = rgPrintingDirection.getChildCount(); i < childCount; i++) {
            RadioButton rb2 = (RadioButton) rgPrintingDirection.getChildAt(i);
            if (rb2.isChecked()) {
                printLabelInfo.printInfo.PrintDirect = i;
            }
        }
        printLabelInfo.printInfo.PrintDestiny = Integer.parseInt(textN.getText().toString());
        printLabelInfo.printInfo.PrintSpeed = Integer.parseInt(textS.getText().toString());

        float scale = Math.min(getResources().getDimension(R.dimen._346dp) / printLabelInfo.Width, getResources().getDimension(R.dimen._188dp) / printLabelInfo.Height);
        Bitmap bitmap = ((LabelRenderer) print).createBitmap(printLabelInfo, scale, false);
        // Unmirrored labels (types 0 and 3) are laid over the background or a white fill. Mirror
        // types 1 and 2 are joined with their turned copy and the background, then given a white
        // fill.
        if (printLabelInfo.mirrorLabelType == 0 || printLabelInfo.mirrorLabelType == 3) {
            //如果是原标签则贴上背景图，保存至模板使用
            Bitmap bg = null;
            if (bgBitmap == null) {
                bg = BitmapUtils2.setWhiteBackground(bitmap);
            } else {
                //生成背景图和打印标签重叠的图片
                bg = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bg);
                canvas.drawBitmap(BitmapUtils2.resizeBitmap(bgBitmap, bitmap.getWidth(), bitmap.getHeight()), 0f, 0f, null);
                canvas.drawBitmap(bitmap, 0f, 0f, null);
            }
            bitmap = bg;
        } else {
            //新标签旋转后拼接
            Bitmap rotatingBitmap = BitmapUtils2.rotatingPicture(bitmap, 180);
            if (printLabelInfo.mirrorLabelType == 1) {
                bitmap = BitmapUtils2.verticalMosaicPictures(bitmap, rotatingBitmap, bgBitmap);
            } else if (printLabelInfo.mirrorLabelType == 2) {
                bitmap = BitmapUtils2.levelMosaicPictures(bitmap, rotatingBitmap, bgBitmap);
            }
            //保存新标签时设置白色背景和原标签的背景尺寸一致
            bitmap = BitmapUtils2.setWhiteBackground(bitmap);
        }
        //保存时先获取 当前的比例
        float oldScale = printLabelInfo.scale;
        // Template scale fits the label into the screen width minus 39dp. On a 1080px screen at
        // density 3, 1080 - 117 = 963, and a label Width of 50 gives 963 / (50 × 8) ≈ 2.41.
        float maxW = this.getActivity().getWindowManager().getDefaultDisplay().getWidth() - DensityUtils.dip2px(this.getActivity(), 39);
        float radio = printLabelInfo.scale = (maxW) / (printLabelInfo.Width * 8);
        List<Float> stringList = new ArrayList<>();
        // 因为这里都是用的同一个label 所以需要记录以前的控件比例
        for (int i = 0; i < printLabelInfo.elements.size(); i++) {
            stringList.add(printLabelInfo.elements.get(i).scale);
        }
        //保存时设置新的比例
        for (int i = 0; i < printLabelInfo.elements.size(); i++) {
            printLabelInfo.elements.get(i).scale = radio;
        }
        //保存标签
        printLabelInfo.LabelId = "new_puty" + System.currentTimeMillis();
        printLabelInfo.printInfo.series = "" + PrinterPreferences.getSeriesId();
        Util.saveLabel(BitmapUtils2.bitmapToBase64(bitmap), printLabelInfo, "", 1, null);
        printLabelInfo.scale = oldScale;
        //打印完成后 再把保存的控件比例给赋值回来
        for (int i = 0; i < printLabelInfo.elements.size(); i++) {
            printLabelInfo.elements.get(i).scale = stringList.get(i);
        }
    }

    /**
     * Sets input filters on typed values: offsets -20..20, copies 1..255, gap 0..30. Each field's
     * listener is given that field's starting value as text.
     */
    @Override
    protected void initData() {
        StringUtils2.etFilter(tvOffsetX, -20, 20);
        StringUtils2.addFocusChangeListener(tvOffsetX, String.valueOf(offsetX));
        StringUtils2.etFilter(tvOffsetY, -20, 20);
        StringUtils2.addFocusChangeListener(tvOffsetY, String.valueOf(offsetY));
        StringUtils2.etFilter(textD, 1, 255);
        StringUtils2.addFocusChangeListener(textD, String.valueOf(1));
        StringUtils2.etFilter(tvGapSetting, 0, 30);
        StringUtils2.addFocusChangeListener(tvGapSetting, String.valueOf(gapSetting));
    }

    /**
     * Adds one and clamps to 1..999: empty text counts as 0 and becomes 1, and "999" stays 999.
     * The ceiling is independent of the field's own input filter.
     */
    private void setJiaNum(TextView tv) {
        String str = tv.getText().toString();
        num_n = TextUtils.isEmpty(str) ? 0 : Integer.parseInt(str);
        num_n++;
        if (num_n > 1) {
            if (num_n >= 999) {
                num_n = 999;
            }
        } else {
            num_n = 1;
        }
        tv.setText(num_n + "");
    }

    /**
     * Subtracts one with the same 1..999 clamp, so "1" stays at 1 and "5" becomes 4.
     */
    private void setJianNum(TextView tv) {
        String str = tv.getText().toString();
        num_n = TextUtils.isEmpty(str) ? 0 : Integer.parseInt(str);
        num_n--;
        if (num_n > 1) {
            if (num_n >= 999) {
                num_n = 999;
            }
        } else {
            num_n = 1;
        }
        tv.setText(num_n + "");
    }

    /**
     * Sets up the screen from the shared label. The order is: EventBus registration (undone in
     * doRecycle), mode selection in dataSource, fetching the printer, and then the preview, which
     * is drawn directly or after the background download.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        if (printLabelInfo != null) {
            printLabelInfo.isMunSelect = 0;
        }
        orginalPreview = null;
        dataSource();
        print = BasePrinter.getCurrentPrinter();
        if (printLabelInfo != null) {
            // These are substring checks, so any background text containing one of these
            // extensions takes the download path, and everything else is drawn at once without a
            // background.
            if (printLabelInfo.backGroundImageUrl.contains("png")
                    || printLabelInfo.backGroundImageUrl.contains("jpg")
                    || printLabelInfo.backGroundImageUrl.contains("jpeg")
                    || printLabelInfo.backGroundImageUrl.contains("tiff")
                    || printLabelInfo.backGroundImageUrl.contains("raw")
                    || printLabelInfo.backGroundImageUrl.contains("bmp")) {
                DownloadBitmap();
            } else {
                RefreshPreviewImage();
            }
            // Moves each element's selection into backselected and clears isselected, so the
            // preview and print show no selection marks.
            for (int i = 0; i < printLabelInfo.elements.size(); i++) {
                if (printLabelInfo.elements.get(i).isselected) {
                    printLabelInfo.elements.get(i).backselected = true;
                }
                printLabelInfo.elements.get(i).isselected = false;
            }
            PrinterHelper.SetCutPaper(printLabelInfo);
            // Density and speed of 0 or less fall back to 6 and 3, and are written back into the
            // label so later reads agree with the fields.
            int dense = printLabelInfo.printInfo.PrintDestiny;
            if (dense <= 0) {
                dense = 6;
            }
            printLabelInfo.printInfo.PrintDestiny = dense;
            textN.setText(String.valueOf(dense));

            int speed = printLabelInfo.printInfo.PrintSpeed;
            if (speed <= 0) {
                speed = 3;
            }
            printLabelInfo.printInfo.PrintSpeed = speed;
            textS.setText(String.valueOf(speed));
            // Both count fields start at the label's printCopies; dataSource has already chosen
            // which of their rows is visible.
            textD.setText(String.valueOf(printLabelInfo.printInfo.printCopies));
            textX.setText(String.valueOf(printLabelInfo.printInfo.printCopies));
            rgPrintingDirection.check(printLabelInfo.printInfo.PrintDirect == 0 ? R.id.rb_printing_direction0 :
                    (printLabelInfo.printInfo.PrintDirect == 1 ? R.id.rb_printing_direction90 :
                            (printLabelInfo.printInfo.PrintDirect == 2 ? R.id.rb_printing_direction180 : R.id.rb_printing_direction270)));
            if (printLabelInfo.printInfo.PageType == 2) {
                llGapSetting.setVisibility(View.VISIBLE);
            }
            // With a live connection and a stored printer, the offsets and gap saved for that
            // printer name are loaded. offsetX and offsetY pick up the new text only the next time
            // RefreshPreviewImage or a +/- button parses it.
            if (SppConnectionManager.getInstance().isConnected() && !TextUtils.isEmpty(PrinterPreferences.getBluetoothAdress()) && !TextUtils.isEmpty(PrinterPreferences.getBluetoothName())) {
                String leftAdnRightOffset = PrinterPreferences.getLeftAdnRightOffset(PrinterPreferences.getBluetoothName() + "x");
                printLabelInfo.printInfo.moveX = Float.valueOf(leftAdnRightOffset);
                tvOffsetX.setText(String.valueOf(printLabelInfo.printInfo.moveX));

                String topAdnDownOffset = PrinterPreferences.getTopAdnDownOffset(PrinterPreferences.getBluetoothName() + "y");
                printLabelInfo.printInfo.moveY = Float.valueOf(topAdnDownOffset);
                tvOffsetY.setText(String.valueOf(printLabelInfo.printInfo.moveY));

                String gapSettingOffset = PrinterPreferences.getGapSettingOffset(PrinterPreferences.getBluetoothName());
                tvGapSetting.setText(gapSettingOffset);
            } else {
                tvOffsetX.setText(String.valueOf(offsetX));
                tvOffsetY.setText(String.valueOf(offsetY));
                tvGapSetting.setText(String.valueOf(gapSetting));
            }
        }
        // Uses the same id-to-value mapping as getUserPrintDirection. Each change is written into
        // the label and redrawn.
        rgPrintingDirection.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int rotation = 0;
                switch (checkedId) {
                    case R.id.rb_printing_direction90:
                        rotation = 1;
                        break;
                    case R.id.rb_printing_direction0:
                        rotation = 0;
                        break;
                    case R.id.rb_printing_direction180:
                        rotation = 2;
                        break;
                    case R.id.rb_printing_direction270:
                        rotation = 3;
                        break;
                }
                if (printLabelInfo != null) {
                    printLabelInfo.printInfo.PrintDirect = rotation;
                    RefreshPreviewImage();
                }
            }
        });
        // Takes the first snapshot of element contents for the print call. Some printers replace
        // it just before printing.
        copyElementContentList(printLabelInfo.elements);
        etSelectPaging.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String editable = etSelectPaging.getText().toString();
                // Keeps only digits, ",", "-" and "*". After rewriting, the cursor goes to the
                // end. setText calls this watcher
                // again, and it ends once the text no longer changes.
                String str = Pattern.compile("[^0-9,\\-*]").matcher(editable).replaceAll("").trim();
                if (!editable.equals(str)) {
                    etSelectPaging.setText(str);
                    etSelectPaging.setSelection(str.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //设置软键盘的监听事件
        KeyboardListener keyboardLister = new KeyboardListener(homePrint);
        keyboardLister.addSoftKeyboardStateListener(new KeyboardListener.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
            }

            @Override
            public void onSoftKeyboardClosed() {
                RefreshPreviewImage();
            }
        });

        // Shows the red warning when the label is too wide for the matched printer family or any
        // element extends past the label's usable area.
        if (isT32WideOverflow(PrinterPreferences.getBluetoothName()) || isOutLabelRange(printLabelInfo)) {
            redTip.setVisibility(View.VISIBLE);
        } else {
            redTip.setVisibility(View.GONE);
        }
    }

    /**
     * 判断标签是否超出范围
     */
    boolean isOutLabelRange(Label label) {
        if (label.elements != null && label.elements.size() > 0) {
            float[] outLabel = label.getSideLineDistance();
            float labelLeft = outLabel[0];
            float labelTop = outLabel[1];
            for (int i = 0; i < label.elements.size(); i++) {
                Element element = label.elements.get(i);
                if (Math.round(element.left * 10) / 10f < Math.round(labelLeft * 8 * label.scale * 10) / 10f
                        || Math.round(element.top * 10) / 10f < Math.round(labelTop * 8 * label.scale * 10) / 10f
                        || BigDecimalUtils.add(element.left, element.width) > BigDecimalUtils.sub(label.Width, labelLeft) * 8 * label.scale
                        || BigDecimalUtils.add(element.top, element.height) > BigDecimalUtils.sub(label.Height, labelTop) * 8 * label.scale
                ) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 宽度超出打印范围 （针对T32、KT开头的机型来说）
     */
    boolean isT32WideOverflow(String blueName) {
        if (blueName.startsWith("T32") || blueName.startsWith("KT")) {
            float labelWidth = printLabelInfo.Width;
            int printDirect = printLabelInfo.printInfo.PrintDirect;
            if (printDirect == 1 || printDirect == 3) {
                labelWidth = printLabelInfo.Height;
            }
            if (labelWidth > 256) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uploads a print-action record only when a user id and name are stored. Coordinates are added
     * when location succeeds; if location fails, the same map is posted without them. The response
     * is ignored. printingNumber is the page count, not pages times copies.
     */
    void location() {
        if (!TextUtils.isEmpty(PrinterPreferences.getUserId()) && !TextUtils.isEmpty(PrinterPreferences.getUserName())) {
            HashMap map = new HashMap<>();
            map.put("method", "useraction.upload");
            map.put("model", PrinterPreferences.getBluetoothName());
            map.put("clientType", "1"); //app版本类型，如 android app即1
            map.put("userAction", "打印标签");  //用户的具体行为
            map.put("locale", "");
            map.put("user_id", PrinterPreferences.getUserId()); //用户ID
            map.put("phoneNumber", PrinterPreferences.getUserName());
            map.put("printingNumber", "" + printPageList.size());
            map.put("printingSpecifications", printLabelInfo.Width + "*" + printLabelInfo.Height);
            if (!printLabelInfo.LabelId.startsWith("new_puty")) { //存在模板id
                map.put("templateId", printLabelInfo.LabelId); //标签保存的唯一标识码
            }
            LocationUtil.getCurrentLocation(PrintApplication.getInstance(), new LocationUtil.LocationCallback() {
                @Override
                public void onSuccess(Location location) {
                    map.put("longitude", location.getLongitude() + "");
                    map.put("latitude", location.getLatitude() + "");
                    ApiClient.post(PrintActivity.this, map, "", new ResponseCallback<Object>() {
                        @Override
                        public void callBackWhenSuccess(SimpleResponse<Object> data) {

                        }
                    });
                }

                @Override
                public void onFail(String msg) {
                    ApiClient.post(PrintActivity.this, map, "", new ResponseCallback<Object>() {
                        @Override
                        public void callBackWhenSuccess(SimpleResponse<Object> data) {

                        }
                    });
                }
            });
        }
    }

    /**
     * Loads the background from the file server. If loading fails, a value longer than 100
     * characters is taken as inline data and the preview is drawn without it. For shorter values
     * the preview is also drawn without the background.
     */
    public void DownloadBitmap() {
        String getBackGroundImageUrl = ApiClient.fileUrl + printLabelInfo.backGroundImageUrl;
        // Fetches the file with asFile and submit, without a view target. Decoding and preview run
        // inside runOnUiThread, and backgroundBitmap is set before the redraw so the new preview
        // includes it.
        Glide.with(getBaseContext())
                .asFile()
                .load(getBackGroundImageUrl)
                .listener(new RequestListener<File>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                        if (printLabelInfo.backGroundImageUrl.length() > 100) {
                            RefreshPreviewImage();
                        } else {
                            PrintActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    RefreshPreviewImage();
                                }
                            });
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource
                            dataSource, boolean isFirstResource) {
                        PrintActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Bitmap bitmap = BitmapFactory.decodeFile(resource.getAbsolutePath());
                                backgroundBitmap = bitmap;
                                RefreshPreviewImage();
                            }
                        });
                        return false;
                    }
                })
                .submit();
    }

    /**
     * 打印时使用的控件内容副本
     */
    HashMap<String, Object> elementContentMap = new HashMap<String, Object>();

    void copyElementContentList(List<Element> elementList) {
        // Cleared first so entries for removed elements do not remain from an earlier snapshot.
        elementContentMap.clear();
        if (elementList != null && elementList.size() > 0) {
            for (int i = 0; i < elementList.size(); i++) {
                Element element = elementList.get(i);
                if (element.type == 5) {
                    //对象拷贝
                    ArrayMap tde = new ArrayMap<>();
                    TableIndustryElement tableIndustryElement = ((TableIndustryElement) element);
                    tde.putAll(tableIndustryElement.contentmap);
                    elementContentMap.put(element.entityId, tde);
                } else {
                    elementContentMap.put(element.entityId, element._content);
                }
            }
        }
    }

    /**
     * 下载图片
     */
    void downloadBackground(String imgUrl) {
        if (!TextUtils.isEmpty(imgUrl)) {
            String backGroundImagePath = ApiClient.fileUrl + imgUrl;
            if ((!TextUtils.isEmpty(imgUrl) && (imgUrl.startsWith("http://")) || imgUrl.startsWith("https://"))) {
                backGroundImagePath = imgUrl;
            }
            com.zhy.http.okhttp.OkHttpUtils.get()
                    .url(backGroundImagePath)
                    .build()
                    .execute(new com.zhy.http.okhttp.callback.BitmapCallback() {
                        @Override
                        public void onError(Call call, Exception e, int i) {
                            saveHistoryTemplate(null);
                        }

                        @Override
                        public void onResponse(Bitmap response, int id) {
                            if (response != null) {
                                saveHistoryTemplate(response);
                            }
                        }
                    });
        }
    }

    /**
     * Chooses copy mode or spreadsheet paging from the elements, and stops scanning at the first
     * element that decides it. With spreadsheet data of 11 rows, paging defaults to "1-10". It
     * also captures the first serial element it reaches, then lets RFID settings override the
     * choice.
     */
    void dataSource() {
        if (printLabelInfo == null) {
            return;
        }
        for (Element element : printLabelInfo.elements) {
            //是否显示打印份数
            boolean showCopies = false;
            if (element.type == 5) {
                TableIndustryElement elementTable = (TableIndustryElement) element;
                if (printLabelInfo.excelDataSource != null && printLabelInfo.excelDataSource.size() > 0) {
                    boolean isExcelInput = false;
                    // Any table cell with input mode "1" switches to paging when spreadsheet data
                    // exists; otherwise a positive step on any cell shows the copies row.
                    Iterator<String> iterator = elementTable.textInputMode.keySet().iterator();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        if ("1".equals(elementTable.textInputMode.get(key))) {
                            isExcelInput = true;
                            break;
                        }
                    }
                    if (isExcelInput) {
                        llNumberOfCopies.setVisibility(View.GONE);
                        llSelectPaging.setVisibility(View.VISIBLE);
                        etSelectPaging.setText("1-" + (printLabelInfo.excelDataSource.size() - 1));
                        etSelectPaging.setHint("1-" + (printLabelInfo.excelDataSource.size() - 1));
                        print_excel = true;
                        break;
                    }
                    if (!print_excel) {
                        Iterator<String> iter = elementTable.textDdStep.keySet().iterator();
                        while (iter.hasNext()) {
                            String key = iter.next();
                            if (Integer.valueOf(elementTable.textDdStep.get(key)) > 0) {
                                showCopies = true;
                                break;
                            }
                        }
                    }
                } else {
                    Iterator<String> iterator = elementTable.textDdStep.keySet().iterator();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        if (Integer.valueOf(elementTable.textDdStep.get(key)) > 0) {
                            showCopies = true;
                            break;
                        }
                    }
                }
            } else {
                // A non-table element with input mode of 1 or more and spreadsheet data selects
                // paging. Without spreadsheet data, a positive ddStep selects the copies row and
                // ends the scan.
                if (printLabelInfo.excelDataSource != null && printLabelInfo.excelDataSource.size() > 0) {
                    if (element.inputMode >= 1) {
                        llNumberOfCopies.setVisibility(View.GONE);
                        llSelectPaging.setVisibility(View.VISIBLE);
                        etSelectPaging.setText("1-" + (printLabelInfo.excelDataSource.size() - 1));
                        etSelectPaging.setHint("1-" + (printLabelInfo.excelDataSource.size() - 1));
                        print_excel = true;
                        break;
                    }
                    if (!print_excel && element.inputMode == 0 && element.ddStep > 0) {
                        showCopies = true;
                    }
                } else {
                    if (element.ddStep > 0) {
                        llNumberOfCopies.setVisibility(View.VISIBLE);
                        llSelectPaging.setVisibility(View.GONE);
                        print_excel = false;
                        break;
                    }
                }
            }
            if (showCopies) {
                llNumberOfCopies.setVisibility(View.VISIBLE);
                llSelectPaging.setVisibility(View.GONE);
                print_excel = false;
            }
            // The scan ends at the first serial element (type 15), whose numberInfoBean then
            // drives the page count in printLabel.
            if (element.type == 15) {
                SerialIndustryElement serialIndustryElement = (SerialIndustryElement) element;
                numberInfoBean = serialIndustryElement.numberInfoBean;
                break;
            }
        }
        // RFID labels with data mode 0 outside spreadsheet mode stay in copy mode and show the
        // copies row only for a positive step. Every other RFID case switches to paging over the
        // spreadsheet rows. The TID row is shown for all RFID labels.
        if (printLabelInfo.rfidMode >= 1) {
            if (printLabelInfo.rfidDataMode == 0 && !print_excel) {
                if (printLabelInfo.rfidDataStep > 0) {
                    llNumberOfCopies.setVisibility(View.VISIBLE);
                }
                llSelectPaging.setVisibility(View.GONE);
                print_excel = false;
            } else {
                llNumberOfCopies.setVisibility(View.GONE);
                llSelectPaging.setVisibility(View.VISIBLE);
                this.etSelectPaging.setText("1-" + (PrintActivity.printLabelInfo.excelDataSource.size() - 1));
                this.etSelectPaging.setHint("1-" + (PrintActivity.printLabelInfo.excelDataSource.size() - 1));
                print_excel = true;
            }
            llSaveTid.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Printer names containing "q1", in any case, leave the name label unchanged. Error icons on
     * one-dimensional barcodes are hidden here and shown again in onStop, and each toggle redraws
     * the preview.
     */
    @Override
    protected void onResume() {
        super.onResume();
        String bluetoothName = PrinterPreferences.getBluetoothName();
        if (!TextUtils.isEmpty(bluetoothName) && !bluetoothName.toLowerCase().contains("q1")) {
            if (PrinterInstance.getInstance().isConnected()) {
                tvPrint.setText(bluetoothName);
            } else {
                tvPrint.setText(getActivity().getResources().getString(R.string.not_connected));
            }
        }
        deleteOneBarcodeErrorIcon(false);
    }

    /**
     * Ignores disconnects of printers other than the stored one. A pending watchdog means a job
     * was running, so it is removed and the offline dialog offers continue or cancel.
     */
    @Override
    public void sppDisconnected(String address) {
        if (!TextUtils.equals(address, PrinterPreferences.getBluetoothAdress())) {
            return;
        }
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (handler.hasMessages(MSG_PRINT_TIME_OUT)) {
            handler.removeMessages(MSG_PRINT_TIME_OUT);
            CancelConfirmDialog cancelConfirmDialog = new CancelConfirmDialog(getActivity(), getString(R.string.carry_on), "", getString(R.string.printer_offline), onClickListener);
        }
        if (print != null) {
            print.stopPrint();
        }
        tvPrint.setText(getActivity().getResources().getString(R.string.not_connected));
        if (consumablesUsrDialog != null) {
            consumablesUsrDialog.dismiss();
            consumablesUsrDialog = null;
        }
    }

    /**
     * Each packet from the printer counts as progress and pushes the watchdog back.
     */
    @Override
    public void packetReceived(String address, String name, String packetType, byte[] packet) {
        super.packetReceived(address, name, packetType, packet);
        resetTimeOut();
    }

    /**
     * Each sent chunk also restarts the watchdog, so a long transfer is not cut off after 20
     * seconds.
     */
    @Override
    public void sendPacketProgress(String address, int lenth, byte[] printPacket) {
        Logger2.info("sendPacketProgress:" + lenth + ",data.len:" + printPacket.length);
        resetTimeOut();
    }

    /**
     * 设置预览图的宽高
     */
    public void setIvPreviewImage() {
        PrinterPreferences.setString("ivPreviewImageH", "662");
        PrinterPreferences.setString("ivPreviewImageW", "918");
        ivPreviewImageH = PrinterPreferences.getString("ivPreviewImageH", "");
        ivPreviewImageW = PrinterPreferences.getString("ivPreviewImageW", "");
        if (printLabelInfo.printInfo.PrintDirect == 1 || printLabelInfo.printInfo.PrintDirect == 3) {
            ivPreviewImage.getLayoutParams().height = Integer.parseInt(ivPreviewImageH);
            ivPreviewImage.getLayoutParams().width = Integer.parseInt(ivPreviewImageW) / 2;
        } else {
            ivPreviewImage.getLayoutParams().height = Integer.parseInt(ivPreviewImageH);
            ivPreviewImage.getLayoutParams().width = Integer.parseInt(ivPreviewImageW);
        }
    }

    /**
     * Sets whether one-dimensional barcodes draw their error marker, then redraws the preview.
     */
    private void deleteOneBarcodeErrorIcon(boolean isShow) {
        for (Element element : printLabelInfo.elements) {
            if (element instanceof Barcode1DIndustryElement) {
                ((Barcode1DIndustryElement) element).setShowErrorCode(isShow);
            }
        }
        RefreshPreviewImage();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injects the @BindView fields and click handlers. Before this call every bound view field
        // is null.
        ButterKnife.bind(this);
    }

    /**
     * Coming back to the screen reloads the stored offsets for the connected printer; otherwise
     * the in-memory offsets are shown again.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (PrinterInstance.getInstance().isConnected()) {
            String name = PrinterPreferences.getBluetoothName();
            tvPrint.setText(name);
            String leftAdnRightOffset = PrinterPreferences.getLeftAdnRightOffset(PrinterPreferences.getBluetoothName() + "x");
            tvOffsetX.setText(leftAdnRightOffset);
            String topAdnDownOffset = PrinterPreferences.getTopAdnDownOffset(PrinterPreferences.getBluetoothName() + "y");
            tvOffsetY.setText(topAdnDownOffset);
        } else {
            String name = getActivity().getResources().getString(R.string.not_connected);
            tvPrint.setText(name);
            tvOffsetX.setText(String.valueOf(offsetX));
            tvOffsetY.setText(String.valueOf(offsetY));
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
    }

    /**
     * Closes the connecting dialog opened in onActivityResult. The printer reference is refreshed
     * even when no connection is reported, and isCancel is cleared for the next job.
     */
    @Override
    public void sppConnected(BluetoothDevice device) {
        if (PrinterInstance.getInstance().isConnected()) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            String name = PrinterPreferences.getBluetoothName();
            tvPrint.setText(name);
        }
        print = BasePrinter.getCurrentPrinter();
        isCancel = false;
    }

    /**
     * Shared by all continue/cancel dialogs. Cancel aborts through cancelPrint, and continue calls
     * printLabel again, which resumes from the current printOffset.
     */
    CancelConfirmDialog.ConfirmOnlyListener onClickListener = new CancelConfirmDialog.ConfirmOnlyListener() {
        @Override
        public void onClickCancelListener() {
            //取消
            Logger2.info("cancel click");
            cancelPrint();
        }

        @Override
        public void onClickListener() {
            //继续
            Logger2.info("continue print");
            printLabel();
        }
    };
    /**
     * Stays true until the user ignores a direction mismatch or declines the consumable template;
     * printLabel's "use" path sets it back to true.
     */
    private boolean isCheckConsumableTemplateAgain = true;

    /**
     * Stores the returned dialog so a disconnect can dismiss it. Accepting a template posts
     * EventMessage(10) and closes this screen; declining only clears the check flag.
     */
    private void checkAndUseConsumableTemplate() {
        consumablesUsrDialog = ConsumablesTemplate.checkAndUseConsumableTemplate(this,
                consumablesUsrDialog, printLabelInfo, new ConsumablesTemplate.UseConsumableTemplateCallback() {
                    @Override
                    public void onNoUseConsumableTemplate() {
                        isCheckConsumableTemplateAgain = false;
                    }

                    @Override
                    public void onUseConsumableTemplate(TemplateGet.DataBean dataBean) {
                        //使用成功
                        EventBus.getDefault().post(new EventMessage(10));
                        finish();
                    }
                });
    }

    /**
     * Steps the resume page back one before stopping: if the printer reported page 3, printOffset
     * becomes 2 and "continue" passes 2 as the start. The watchdog is removed so it does not
     * cancel the job while the dialog is open.
     */
    private void showErrorMessageDialog(int msgType) {
        printOffset -= 1;
        Logger2.info("show error dialog:" + printOffset + "," + getString(msgType));
        handler.removeMessages(MSG_PRINT_TIME_OUT);
        print.stopPrint();
        CancelConfirmDialog cancelConfirmDialog = new CancelConfirmDialog(getActivity(), getString(R.string.carry_on), "", getString(msgType), onClickListener);
    }

    public void printTimetOut() {
        Logger2.info("print time out");
        cancelPrint();
    }

    /**
     * Focus is cleared before any branch so the edit fields are no longer being typed into. Offset
     * buttons first take valid typed text, then step by 0.1 through BigDecimalUtils and clamp to
     * ±10: 9.95 becomes 10.05 and is clamped to 10.
     */
    @OnClick({R.id.rl_name, R.id.jian_n, R.id.jia_n, R.id.jian_s, R.id.jia_s, R.id.jian_d, R.id.jia_d, R.id.jian_x, R.id.jia_x
            , R.id.iv_back, R.id.printLabel, R.id.ll_tid_file, R.id.iv_less_offset_x, R.id.iv_add_offset_x, R.id.iv_less_offset_y, R.id.iv_add_offset_y
    , R.id.jia_gap, R.id.jian_gap})
    @SuppressLint("MissingPermission")
    public void onViewClicked(View view) {
        clearSearchTextFocus();
        switch (view.getId()) {
            case R.id.iv_add_offset_x:
                if (!TextUtils.isEmpty(tvOffsetX.getText().toString().trim()) && StringUtils2.floatStringValidate(tvOffsetX.getText().toString().trim())) {
                    offsetX = StringUtils2.getS2F(tvOffsetX.getText().toString().trim(), false);
                }
                offsetX = BigDecimalUtils.add(offsetX, 0.1f);
                if (offsetX > 10) {
                    offsetX = 10;
                }
                tvOffsetX.setText(String.valueOf(offsetX));
                RefreshPreviewImage();
                break;
            case R.id.iv_less_offset_x:
                if (!TextUtils.isEmpty(tvOffsetX.getText().toString().trim()) && StringUtils2.floatStringValidate(tvOffsetX.getText().toString().trim())) {
                    offsetX = StringUtils2.getS2F(tvOffsetX.getText().toString().trim(), false);
                }
                offsetX = BigDecimalUtils.sub(offsetX, 0.1f);
                if (offsetX < -10) {
                    offsetX = -10;
                }
                tvOffsetX.setText(String.valueOf(offsetX));
                RefreshPreviewImage();
                break;
            case R.id.iv_add_offset_y:
                if (!TextUtils.isEmpty(tvOffsetY.getText().toString().trim()) && StringUtils2.floatStringValidate(tvOffsetY.getText().toString().trim())) {
                    offsetY = StringUtils2.getS2F(tvOffsetY.getText().toString().trim(), false);
                }
                offsetY = BigDecimalUtils.add(offsetY, 0.1f);
                if (offsetY > 10) {
                    offsetY = 10;
                }
                tvOffsetY.setText(String.valueOf(offsetY));
                RefreshPreviewImage();
                break;
            case R.id.iv_less_offset_y:
                if (!TextUtils.isEmpty(tvOffsetY.getText().toString().trim()) && StringUtils2.floatStringValidate(tvOffsetY.getText().toString().trim())) {
                    offsetY = StringUtils2.getS2F(tvOffsetY.getText().toString().trim(), false);
                }
                offsetY = BigDecimalUtils.sub(offsetY, 0.1f);
                if (offsetY < -10) {
                    offsetY = -10;
                }
                tvOffsetY.setText(String.valueOf(offsetY));
                RefreshPreviewImage();
                break;
            case R.id.printLabel:
                List<Element> items = printLabelInfo.elements;
                // The double-click guard runs before the connection check, so rapid presses start
                // at most one job. Printing needs an open SPP link plus a stored name and address.
                if (ClickUtils.isDoubleClick(view)) return;
                // 打印标签
                String printName = PrinterPreferences.getBluetoothName();
                String printAddress = PrinterPreferences.getBluetoothAdress();
                if (SppConnectionManager.getInstance().isConnected() && !TextUtils.isEmpty(printAddress) && !TextUtils.isEmpty(printName)) {
                    printLabel();
                } else {
                    TubeToast.show(getString(R.string.main_printer));
                }
                break;
            case R.id.ll_tid_file:
                startActivity(new Intent(getActivity(), TidExcelListActivity.class));
                break;
            case R.id.rl_name:
                Intent connectPrinterIntent = new Intent(this, MyPrinterActivity.class);
                connectPrinterIntent.putExtra("requestType", 1);
                // Request code 222 must match the check in onActivityResult, which also expects
                // result code 333.
                startActivityForResult(connectPrinterIntent, 222);
                break;
            case R.id.jian_n:
                // Density steps from the label's value, not the field text, and is clamped to the
                // model range looked up by the stored address. Reaching the bound sets the field
                // to the bound and returns.
                int konmin = MachineCatalog.getModelBase(PrinterPreferences.getBluetoothAdress()).getMinConcentration();
                printLabelInfo.printInfo.PrintDestiny--;
                if (printLabelInfo.printInfo.PrintDestiny <= konmin) {
                    printLabelInfo.printInfo.PrintDestiny = konmin;
                    textN.setText(String.valueOf(konmin));
                    return;
                }
                textN.setText(String.valueOf(printLabelInfo.printInfo.PrintDestiny));
                break;
            case R.id.jia_n:
                int konmax = MachineCatalog.getModelBase(PrinterPreferences.getBluetoothAdress()).getMaxConcentration();
                printLabelInfo.printInfo.PrintDestiny++;
                if (printLabelInfo.printInfo.PrintDestiny >= konmax) {
                    printLabelInfo.printInfo.PrintDestiny = konmax;
                    textN.setText(String.valueOf(konmax));
                    return;
                }
                textN.setText(String.valueOf(printLabelInfo.printInfo.PrintDestiny));
                break;
            case R.id.jian_s:
                int speedmin = MachineCatalog.getModelBase(PrinterPreferences.getBluetoothAdress()).getMinSpeed();
                // Speed first reloads the field text into the label, then steps and clamps to the
                // model's speed range.
                printLabelInfo.printInfo.PrintSpeed = Integer.parseInt(textS.getText().toString().trim());
                printLabelInfo.printInfo.PrintSpeed--;
                if (printLabelInfo.printInfo.PrintSpeed <= speedmin) {
                    printLabelInfo.printInfo.PrintSpeed = speedmin;
                    textS.setText(String.valueOf(speedmin));
                    return;
                }
                textS.setText(String.valueOf(printLabelInfo.printInfo.PrintSpeed));
                break;
            case R.id.jia_s:
                int speedmax = MachineCatalog.getModelBase(PrinterPreferences.getBluetoothAdress()).getMaxSpeed();
                printLabelInfo.printInfo.PrintSpeed = Integer.parseInt(textS.getText().toString().trim());
                printLabelInfo.printInfo.PrintSpeed++;
                if (printLabelInfo.printInfo.PrintSpeed >= speedmax) {
                    printLabelInfo.printInfo.PrintSpeed = speedmax;
                    textS.setText(String.valueOf(speedmax));
                    return;
                }
                textS.setText(String.valueOf(printLabelInfo.printInfo.PrintSpeed));

                break;
            case R.id.jian_d:
                setJianNum(textD);
                break;
            case R.id.jia_d:
                setJiaNum(textD);
                break;
            case R.id.jian_x:
                setJianNum(textX);
                break;
            case R.id.jia_x:
                setJiaNum(textX);
                break;
            case R.id.iv_back:
                ActivityStack.getManager().finishActivity(this);
                break;
            // Gap steps by one within 0..30. The typed value is taken only when the text passes
            // the float check.
            case R.id.jian_gap:
                if (!TextUtils.isEmpty(tvGapSetting.getText().toString().trim()) && StringUtils2.floatStringValidate(tvGapSetting.getText().toString().trim())) {
                    gapSetting = Integer.parseInt(tvGapSetting.getText().toString().trim());
                }
                gapSetting--;
                if (gapSetting <= 0) {
                    gapSetting = 0;
                }
                tvGapSetting.setText(String.valueOf(gapSetting));
                break;
            case R.id.jia_gap:
                if (!TextUtils.isEmpty(tvGapSetting.getText().toString().trim()) && StringUtils2.floatStringValidate(tvGapSetting.getText().toString().trim())) {
                    gapSetting = Integer.parseInt(tvGapSetting.getText().toString().trim());
                }
                gapSetting++;
                if (gapSetting >= 30) {
                    gapSetting = 30;
                }
                tvGapSetting.setText(String.valueOf(gapSetting));
                break;
        }
    }

    /**
     * Re-enables barcode error icons when the screen is no longer visible and redraws. The connect
     * dialog is dismissed but keeps its reference.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        deleteOneBarcodeErrorIcon(true);
    }

    /**
     * Only a printer picked from the request started in onViewClicked, with both name and address
     * present, opens the connecting dialog. Density and speed are reset to that model's defaults,
     * looked up by the stored address.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 222 && resultCode == 333) {
            String name = data.getStringExtra("name");
            String adress = data.getStringExtra("adress");
            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(adress)) {
                Logger2.info("从上一个界面返回来的" + name + "   " + adress);
                progressDialog = new ProgressDialog(getActivity(), getString(R.string.connection));
                progressDialog.show();
                printLabelInfo.printInfo.PrintDestiny = MachineCatalog.getModelBase(PrinterPreferences.getBluetoothAdress()).getDefaultConcentration();
                textN.setText(String.valueOf(printLabelInfo.printInfo.PrintDestiny));
                printLabelInfo.printInfo.PrintSpeed = MachineCatalog.getModelBase(PrinterPreferences.getBluetoothAdress()).getDefaultSpeed();
                textS.setText(String.valueOf(printLabelInfo.printInfo.PrintSpeed));
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void setTheme() {

    }

    /**
     * Copies isMunSelect into the label after the default back handling, which starts finishing
     * the activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (printLabelInfo != null) {
            printLabelInfo.isMunSelect = isMunSelect;
        }
    }

    /**
     * Delivered on the main thread. Event code 3 runs the consumable template check again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage event) {
        if (event.code == 3) {
            checkAndUseConsumableTemplate();
        }
    }
}
