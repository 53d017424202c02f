/*
 * Prints the label held in the static printLabelInfo on the current printer. initView reads
 * density and serial step from the intent, clears element selection and draws a preview. The
 * buttons move density within the connected model's range and the count between 1 and 255.
 * printLabel turns the count into a page list and copy count, snapshots element contents, arms a
 * 20 second watchdog on the handler and passes everything to PintLabel. Status callbacks re-arm
 * the watchdog, and a successful, uncancelled completion saves history and sets RESULT_OK; cancel,
 * timeout and disconnect all remove the pending watchdog.
 */
package com.telrovex.app.module.edit2.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.base.MachineCatalog;
import com.telrovex.app.base.activity.BKBaseActivity;
import com.telrovex.app.dialog.ProgressDialog;
import com.telrovex.app.module.edit2.newlabel.UtilYY;
import com.telrovex.app.module.tubeprinter.utils.TubeToast;
import com.telrovex.app.printer.AbstractLabelPrinter;
import com.telrovex.app.util.BitmapUtils2;
import com.telrovex.app.util.ClickUtils;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.app.util.StringUtils2;
import com.telrovex.app.view.stv.core.Element;
import com.telrovex.app.view.stv.core.Label;
import com.telrovex.app.view.stv2.core2.TableFamilyElement;

import config.BasePrinter;

import app.printer.core.PrinterInstance;
import app.printer.core.status.PrintStatus;
import listener.PrintStatusListener;
import h.k.c.log.Logger2;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 家用标签打印页：NewActivityYY 经 printLabelInfo 交来标签，经 intent 交来浓度与流水步长。
 * 预览、浓度、份数，打印到当前打印机；打印完成后存入历史并以 RESULT_OK 返回，让编辑页刷新流水码。
 */
public class PrintActivityYY extends BKBaseActivity {
    /**
     * Message code of the print watchdog, the only message the handler acts on.
     */
    private final static int MSG_PRINT_TIME_OUT = 1;
    /**
     * Watchdog delay in milliseconds. It is restarted on every status change, so it measures
     * silence from the printer rather than total job time.
     */
    private final static int PRINT_TIME_OUT_DELAY = 20000;
    /**
     * Shared with the calling screen through this static field, so it must be set before this
     * activity starts. Density changes made here are written into this object.
     */
    public static Label printLabelInfo = new Label("", 100, 100);

    ImageView ivPreviewImage;
    TextView tvPrint;
    /**
     * Shows the current print density.
     */
    TextView textN;
    /**
     * 标签打印的张数
     */
    EditText textD;

    /**
     * Current printer, read once in initView; when it is null the preview is skipped and
     * printLabel refuses to print.
     */
    private BasePrinter print;
    /**
     * Dialog of the running job, kept so sppDisconnected and doRecycle can dismiss it.
     */
    ProgressDialog dialog;
    /**
     * 流水码步长：大于0时每张标签是一页（内容按步长递增），否则同一页打印多份
     */
    private int ddStep;
    /**
     * Set by cancelPrint, the dialog's cancel button or the timeout; onPrintCompleted saves
     * nothing while it is true.
     */
    private boolean isCancel = false;
    /**
     * Snapshot of element contents keyed by entityId, rebuilt by copyElementContentList before
     * each job.
     */
    HashMap<String, Object> elementContentMap = new HashMap<String, Object>();
    /**
     * Created during activity construction on the main thread, so messages run on the main looper.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_PRINT_TIME_OUT) {
                Logger2.info("print time out");
                // A stalled job is cancelled exactly like a user cancel, so its later completion
                // is not saved.
                cancelPrint();
            }
        }
    };

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_print_yy;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ivPreviewImage = findViewById(R.id.iv_preview_image);
        tvPrint = findViewById(R.id.tv_print);
        textN = findViewById(R.id.text_n);
        textD = findViewById(R.id.text_d);
        for (int id : new int[]{R.id.iv_back, R.id.jian_n, R.id.jia_n, R.id.jian_d, R.id.jia_d, R.id.printLabel}) {
            findViewById(id).setOnClickListener(this::onViewClicked);
        }
        print = BasePrinter.getCurrentPrinter();
        // Falls back to the label's own density when the intent has no printDestiny extra.
        int dense = getIntent().getIntExtra("printDestiny", printLabelInfo.printInfo.PrintDestiny);
        // Zero or negative density counts as unset and becomes 6.
        if (dense <= 0) {
            dense = 6;
        }
        printLabelInfo.printInfo.PrintDestiny = dense;
        textN.setText(String.valueOf(dense));
        textD.setText("1");
        // Missing extra gives 0, which makes printLabel print copies of one page.
        ddStep = getIntent().getIntExtra("ddStep", 0);
        // Clears the editor's selection flag on every element before the preview is drawn.
        for (Element element : printLabelInfo.elements) {
            element.isselected = false;
        }
        RefreshPreviewImage();
    }

    @Override
    protected void initData() {
        // The bounds 1 and 255 match the plus and minus buttons and the page limit in printLabel.
        StringUtils2.etFilter(textD, 1, 255);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on every resume, since the connection may have changed while another screen
        // was shown.
        tvPrint.setText(PrinterInstance.getInstance().isConnected() ? PrinterPreferences.getBluetoothName() : getString(R.string.not_connected));
    }

    /**
     * 预览需要打印机（由它绘制标签）；没有打印机时不显示
     */
    private void RefreshPreviewImage() {
        if (print == null) {
            return;
        }
        // Fits the label into a _346dp by _188dp box while keeping its aspect ratio. For example,
        // a label 50 wide and 30 high in a 346 by 188 pixel box gives min(6.92, 6.27) = 6.27.
        float scale = Math.min(getResources().getDimension(R.dimen._346dp) / printLabelInfo.Width, getResources().getDimension(R.dimen._188dp) / printLabelInfo.Height);
        Bitmap bitmap = BitmapUtils2.setWhiteBackground(((AbstractLabelPrinter) print).createBitmap(printLabelInfo, scale, false));
        // PrintDirect is multiplied by 90, so each unit turns the preview a quarter turn.
        ivPreviewImage.setImageBitmap(BitmapUtils2.rotatingPicture(bitmap, printLabelInfo.printInfo.PrintDirect * 90));
    }

    /**
     * 打印前的内容快照，打印引擎按它逐页递增流水内容
     */
    private void copyElementContentList() {
        // Cleared first so elements removed since the last job leave no stale entries.
        elementContentMap.clear();
        for (Element element : printLabelInfo.elements) {
            if (element instanceof TableFamilyElement) {
                // Table cells are copied into a new ArrayMap, so later edits of the element's own
                // map do not change the snapshot.
                ArrayMap<String, String> tde = new ArrayMap<>();
                tde.putAll((java.util.Map<String, String>) ((TableFamilyElement) element).contentmap);
                elementContentMap.put(element.entityId, tde);
            } else {
                elementContentMap.put(element.entityId, element._content);
            }
        }
    }

    private void cancelPrint() {
        // Marked cancelled before anything else, so a completion callback arriving afterwards
        // skips history.
        isCancel = true;
        handler.removeMessages(MSG_PRINT_TIME_OUT);
        if (print != null) {
            print.resetPrintStatus();
            print.cancelPrintTask();
        }
    }

    private void printLabel() {
        if (print != null) {
            // Any earlier task is cancelled before a new one starts, even when the checks below
            // then reject this one.
            print.cancelPrintTask();
        }
        if (print == null || !PrinterInstance.getInstance().isConnected()) {
            TubeToast.show(getString(R.string.select_printer2));
            return;
        }
        String printNumber = textD.getText().toString().trim();
        if (TextUtils.isEmpty(printNumber) || printNumber.equals("0")) {
            TubeToast.show(getString(R.string.print_count_must_be_greater_than_zero));
            return;
        }
        int number = Integer.parseInt(printNumber);
        ArrayList<Integer> printList = new ArrayList<>();
        int copies = 1;
        // With a serial step, each label is its own page index and copies stays 1; without one,
        // page 0 is printed number times. For number 5, step 2 gives pages [0,1,2,3,4] once each,
        // and step 0 gives [0] five times.
        if (ddStep > 0) {
            for (int i = 0; i < number; i++) {
                printList.add(i);
            }
        } else {
            printList.add(0);
            copies = number;
        }
        // Both branches total number sheets, so this caps a job at 255.
        if (printList.size() * copies > 255) {
            TubeToast.show(getString(R.string.page_limit));
            return;
        }
        dialog = new ProgressDialog(this, getResources().getString(R.string.zzdy), 4);
        dialog.setCancelable(false);
        dialog.show();
        // The cancel button neither resets nor cancels the task the way cancelPrint does; it only
        // sets the finish order and stop-next-page flag on the printer.
        dialog.setCancelOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isCancel = true;
                handler.removeMessages(MSG_PRINT_TIME_OUT);
                print.setFinishOrder((byte) 1);
                print.setStopPrintNextPage(true);
            }
        });
        // Taken right before sending, so the job uses the contents as they are at this moment.
        copyElementContentList();
        isCancel = false;
        // Armed before the job starts. If no status or completion arrives within 20 s, cancelPrint
        // runs.
        handler.sendEmptyMessageDelayed(MSG_PRINT_TIME_OUT, PRINT_TIME_OUT_DELAY);
        print.setMoveValue(printLabelInfo.printInfo.moveX, printLabelInfo.printInfo.moveY);
        // Density and speed are sent one lower than stored, so a stored density of 6 goes out as
        // 5. isCancel is passed by value, here false.
        print.PintLabel(this, 0, printLabelInfo, elementContentMap, printList, copies, printLabelInfo.printInfo.PrintDestiny - 1,
                printLabelInfo.printInfo.PrintSpeed - 1, isCancel, dialog, PrinterPreferences.getBluetoothName(), new PrintStatusListener() {
                    @Override
                    public void onPrintCompleted(boolean res) {
                        handler.removeMessages(MSG_PRINT_TIME_OUT);
                        Logger2.info("printComplete:" + res);
                        // A cancelled or failed job is not saved and leaves the result unset.
                        if (isCancel || !res) {
                            return;
                        }
                        saveHistoryTemplate();
                        setResult(RESULT_OK);
                    }

                    @Override
                    public void onPrintStatusChanged(PrintStatus status) {
                        // Re-armed only while a watchdog is pending, so a status arriving after
                        // cancel or completion never starts a new one.
                        if (handler.hasMessages(MSG_PRINT_TIME_OUT)) {
                            handler.removeMessages(MSG_PRINT_TIME_OUT);
                            handler.sendEmptyMessageDelayed(MSG_PRINT_TIME_OUT, PRINT_TIME_OUT_DELAY);
                        }
                    }
                });
    }

    /**
     * 打印过的标签存入历史（UtilYY mark 1），预览图作缩略图
     */
    private void saveHistoryTemplate() {
        Label label;
        try {
            // Cloned so the new id and series are not written onto the label being printed. If
            // cloning fails, the original gets them.
            label = printLabelInfo.clone();
        } catch (CloneNotSupportedException e) {
            label = printLabelInfo;
        }
        // Drawn at label.scale, not at the preview's fit scale.
        Bitmap bitmap = BitmapUtils2.setWhiteBackground(((AbstractLabelPrinter) print).createBitmap(label, label.scale, false));
        // The current time in milliseconds makes each saved id differ.
        label.LabelId = "new_puty" + System.currentTimeMillis();
        label.printInfo.series = "" + PrinterPreferences.getSeriesId();
        UtilYY.saveLabel(BitmapUtils2.bitmapToBase64(bitmap), label, "", 1, null);
    }

    @Override
    public void sppDisconnected(String address) {
        // Disconnects of any device other than the saved printer are ignored.
        if (!TextUtils.equals(address, PrinterPreferences.getBluetoothAdress())) {
            return;
        }
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        // Only a job still being watched counts as interrupted, so the offline toast appears only
        // during a print.
        if (handler.hasMessages(MSG_PRINT_TIME_OUT)) {
            handler.removeMessages(MSG_PRINT_TIME_OUT);
            TubeToast.show(getString(R.string.printer_offline));
        }
        if (print != null) {
            print.stopPrint();
        }
        tvPrint.setText(getString(R.string.not_connected));
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.jian_n:
                // The density range comes from the model looked up by the connected printer's
                // name, so it follows the device.
                printLabelInfo.printInfo.PrintDestiny = Math.max(printLabelInfo.printInfo.PrintDestiny - 1, MachineCatalog.getModelBase(PrinterPreferences.getBluetoothName()).getMinConcentration());
                textN.setText(String.valueOf(printLabelInfo.printInfo.PrintDestiny));
                break;
            case R.id.jia_n:
                printLabelInfo.printInfo.PrintDestiny = Math.min(printLabelInfo.printInfo.PrintDestiny + 1, MachineCatalog.getModelBase(PrinterPreferences.getBluetoothName()).getMaxConcentration());
                textN.setText(String.valueOf(printLabelInfo.printInfo.PrintDestiny));
                break;
            case R.id.jian_d:
                // parseCopies returns 0 for an empty field, so both minus and plus then give 1.
                textD.setText(String.valueOf(Math.max(parseCopies() - 1, 1)));
                break;
            case R.id.jia_d:
                textD.setText(String.valueOf(Math.min(parseCopies() + 1, 255)));
                break;
            case R.id.printLabel:
                // A repeated tap on print is dropped, so one press never starts two jobs.
                if (ClickUtils.isDoubleClick(view)) return;
                printLabel();
                break;
        }
    }

    private int parseCopies() {
        String str = textD.getText().toString().trim();
        // An empty field counts as 0 copies.
        return TextUtils.isEmpty(str) ? 0 : Integer.parseInt(str);
    }

    @Override
    protected void doRecycle() {
        super.doRecycle();
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        // Removing every message keeps the timeout from calling cancelPrint after the screen is
        // gone.
        handler.removeCallbacksAndMessages(null);
    }
}
