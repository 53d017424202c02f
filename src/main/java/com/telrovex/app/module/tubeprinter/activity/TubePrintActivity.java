/*
 * Collects tube-label print settings from the screen, checks the loaded consumable against the
 * connected printer, and sends the selected paragraphs of labels to the current print job. A tap
 * on the print button queries the consumable on an IO thread and turns the reply into a result
 * code. On the main thread that code either starts printLabel or shows a warning. printLabel
 * expands the chosen labels into a flat page list, saves the settings it used, shows a progress
 * dialog, arms a 20-second timeout message and hands everything to the print job. Status
 * callbacks, packet progress, cancellation, disconnection and the timeout all share the isCancel
 * flag, the printOffset position, the dialog field and the pending timeout message.
 */
package com.telrovex.app.module.tubeprinter.activity;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.transition.TransitionManager;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.base.activity.VBBaseActivity;
import com.telrovex.app.bean.ModelBase;
import com.telrovex.app.binding.TubePrintSettingBinding;
import com.telrovex.app.dialog.CancelConfirmDialog;
import com.telrovex.app.dialog.ProgressDialog;
import com.telrovex.app.db.PrinterDatabase;
import com.telrovex.app.util.FastClickUtils;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.app.module.my.activity.MyPrinterActivity;
import com.telrovex.app.module.tubeprinter.bean.LabelTemplateInfoBean;
import com.telrovex.app.module.tubeprinter.bean.NumberInfoBean;
import com.telrovex.app.module.tubeprinter.bean.NumberStyleBean;
import com.telrovex.app.module.tubeprinter.bean.PrintDataBean;
import com.telrovex.app.module.tubeprinter.bean.TubePrintParameterBean;
import com.telrovex.app.module.tubeprinter.constant.PrintRepeatMethod;
import com.telrovex.app.module.tubeprinter.database.bean.PrintPreferenceSettingDb;
import com.telrovex.app.module.tubeprinter.database.manager.LabelDbManager;
import com.telrovex.app.module.tubeprinter.database.manager.PrintPreferenceSettingDbManager;
import com.telrovex.app.module.tubeprinter.label.TubeLabel;
import com.telrovex.app.module.tubeprinter.label.element.NumberTubeElement;
import com.telrovex.app.module.tubeprinter.utils.BigDecimalUtils;
import com.telrovex.app.module.tubeprinter.utils.TubeToast;
import com.telrovex.app.module.tubeprinter.utils.TubeUtil;
import com.telrovex.app.module.tubeprinter.view.DialogUtils;
import com.telrovex.app.printer.TubePrintJob;
import com.telrovex.app.view.stv.core.Element;

import config.BasePrinter;
import app.printer.core.PrintCommandUtils;
import app.printer.core.PrinterInstance;
import app.printer.core.SppConnectionManager;
import listener.PrintStatusListener;
import h.k.c.log.Logger2;
import app.printer.core.status.PrintStatus;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * 线号打印设置界面
 */
public class TubePrintActivity extends VBBaseActivity<TubePrintSettingBinding> implements CancelAdapt {
    /**
     * Template held in a static field. setLableTempalteBean sets it before this screen starts and
     * doRecycle clears it, so it is null outside that window. initData and the print path read it
     * without a null check, and its instruct value keys both the saved settings and the consumable
     * check.
     */
    private static LabelTemplateInfoBean bean;
    /**
     * Highest paragraph number in the label database, loaded in initData; the end-paragraph dialog
     * refuses any value above it.
     */
    private int maxParagraphCount;
    /**
     * Milliseconds (20 s) a print may go without progress before the timeout message fires.
     */
    private final int PRINT_TIME_OUT_DELAY = 20 * 1000;
    private final int MSG_PRINT_TIME_OUT = 1;
    /**
     * Print job taken from BasePrinter.getCurrentPrinter in initView and again on each connection;
     * null after doRecycle.
     */
    private TubePrintJob tubeBasePrinter;
    /**
     * Progress dialog used for both printing and connecting; dismissPrintStatusDialog nulls it so
     * the next show builds a new one.
     */
    private ProgressDialog dialog;
    /**
     * Set true by a cancel, a disconnect of the saved printer or a timeout; onPrintCompleted then
     * sends the end command and resets the offset. Cleared when a print is started or a printer
     * connects.
     */
    private boolean isCancel = false;
    /**
     * Last printing number reported by status callbacks. It is passed to printLabels, raised to 0
     * if negative, so a resumed print can continue from it. Reset to 0 on cancel, on failure and
     * right after a print is started.
     */
    private int printOffset = 0;

    /**
     * Must be called before the activity is launched; the bean stays set until doRecycle clears
     * it.
     */
    public static void setLableTempalteBean(LabelTemplateInfoBean bean) {
        TubePrintActivity.bean = bean;
    }

    /**
     * Clears the static template so it does not outlive the screen, and cancels any running print
     * task before dropping the job reference.
     */
    @Override
    protected void doRecycle() {
        super.doRecycle();
        bean = null;
        if (tubeBasePrinter != null) {
            tubeBasePrinter.cancelPrintTask();
            tubeBasePrinter = null;
        }
    }

    /**
     * Restores the density, half-cut depth and both position offsets last saved for this
     * template's instruct; if no row was saved, the layout defaults stay. The paragraph-range row
     * is shown only when more than one paragraph exists, with the end preset to the maximum, e.g.
     * 5 paragraphs gives an end of "5".
     */
    @Override
    protected void initData() {
        PrintPreferenceSettingDb printPreferenceSettingDb = PrintPreferenceSettingDbManager.queryByConsumablesSpecInstruct(bean.getInstruct());
        if (printPreferenceSettingDb != null) {
            binding.tvPrintDensity.setText(printPreferenceSettingDb.getPrintDensity());
            binding.tvHalfCutDepth.setText(printPreferenceSettingDb.getHalfCutDepth());
            binding.tvUpLowPrintPosition.setText(printPreferenceSettingDb.getUpLowPrintPosition());
            binding.tvLeftRightPrintPosition.setText(printPreferenceSettingDb.getLeftRightPrintPosition());
        }
        maxParagraphCount = (int) LabelDbManager.queryParagraphCount();
        if (maxParagraphCount > 1) {
            binding.layoutParagraphChoose.setVisibility(View.VISIBLE);
            binding.tvEndParagraph.setText(String.valueOf(maxParagraphCount));
        }
    }

    /**
     * Routes clicks on the back button, the advanced-settings toggle, the printer chooser, the
     * paragraph fields, every stepper button, the print button and both line-style buttons to
     * onClick.
     */
    @Override
    protected void initListener() {
        setOnClickListener(
                binding.layoutHeader.imgBack,
                binding.layoutAdvanceSettingSwitch,
                binding.tvChoosePrinter,
                binding.tvStartParagraph,
                binding.tvEndParagraph,
                binding.layoutStartParagraph,
                binding.layoutEndParagraph,

                binding.imgPrintCountSub,
                binding.imgPrintCountAdd,
                binding.imgPrintDensitySub,
                binding.imgPrintDensityAdd,
                binding.imgHalfCutDepthSub,
                binding.imgHalfCutDepthAdd,
                binding.imgUpLowPrintPositionSub,
                binding.imgUpLowPrintPositionAdd,
                binding.imgLeftRightPrintPositionSub,
                binding.imgLeftRightPrintPositionAdd,
                binding.btnPrint,
                binding.btnNoLine,
                binding.imgSixNineLine
        );
        // The repeat method is read from the radio state at print time, so this listener has
        // nothing to do.
        binding.rgRepeatMethod.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {


            }
        });
    }

    /**
     * Dispatches each registered click by view id. Settings are only edited on screen here;
     * printLabel reads them back from the views.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.tvChoosePrinter:
                // Opens the printer list with request code 602; onActivityResult reacts when it
                // returns result code 333.
                Intent intent = new Intent(this, MyPrinterActivity.class);
                intent.putExtra("requestType", 1);
                startActivityForResult(intent, 602);
                break;
            case R.id.tvStartParagraph:
            case R.id.layoutStartParagraph:
                String startParagraph = binding.tvStartParagraph.getText().toString();
                // Start-paragraph rules: a blank entry is ignored, 0 is refused, and a value above
                // the current end is refused. E.g. with end 4, entering 5 shows a toast and leaves
                // the field unchanged.
                DialogUtils.showInputConfirmDialog(this, R.string.please_input_start_paragraph, startParagraph, R.string.please_input_start_paragraph, new DialogUtils.OnInputListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm(String value) {
                        if (TextUtils.isEmpty(value)) {
                            return;
                        }

                        int startValue = Integer.parseInt(value);
                        int endValue = Integer.parseInt(binding.tvEndParagraph.getText().toString());
                        if (startValue == 0) {
                            TubeToast.show(R.string.start_paragraph_no_0);
                        } else {
                            if (startValue > endValue) {
                                TubeToast.show(R.string.cannot_start_pass_end);
                            } else {
                                binding.tvStartParagraph.setText(value);
                            }
                        }
                    }
                });
                break;
            case R.id.tvEndParagraph:
            case R.id.layoutEndParagraph:
                String endParagraph = binding.tvEndParagraph.getText().toString();
                // End-paragraph rules: the value must be at least the current start and at most
                // maxParagraphCount. E.g. with start 2 and a maximum of 6, entering 7 shows the
                // limit message ending in 6.
                DialogUtils.showInputConfirmDialog(this, R.string.please_input_end_paragraph, endParagraph, R.string.please_input_end_paragraph, new DialogUtils.OnInputListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm(String value) {
                        if (TextUtils.isEmpty(value)) {
                            return;
                        }

                        int startValue = Integer.parseInt(binding.tvStartParagraph.getText().toString());
                        int endValue = Integer.parseInt(value);
                        if (endValue < startValue) {
                            TubeToast.show(R.string.cannot_end_less_start);
                        } else {
                            if (endValue > maxParagraphCount) {
                                TubeToast.show(getString(R.string.cannot_pass_max_paragraph) + maxParagraphCount);
                            } else {
                                binding.tvEndParagraph.setText(value);
                            }
                        }
                    }
                });
                break;
            case R.id.layoutAdvanceSettingSwitch:
                advanceSettingSwitch();
                break;
            case R.id.imgPrintCountSub:
                // Copy count steps by one within 1 to 99.
                addOrSub(binding.editPrintCount, "-", 1, 99);
                break;
            case R.id.imgPrintCountAdd:
                addOrSub(binding.editPrintCount, "+", 1, 99);
                break;
            case R.id.imgPrintDensitySub:
                // Density limits come from the template, so they change with the consumable.
                addOrSub(binding.tvPrintDensity, "-", bean.getMinConcentration(), bean.getMaxConcentration());
                break;
            case R.id.imgPrintDensityAdd:
                addOrSub(binding.tvPrintDensity, "+", bean.getMinConcentration(), bean.getMaxConcentration());
                break;
            case R.id.imgHalfCutDepthSub:
                // Half-cut depth steps by whole units within -10 to 10, while the two position
                // offsets below step by 0.1 in the same range.
                addOrSub(binding.tvHalfCutDepth, "-", -10, 10);
                break;
            case R.id.imgHalfCutDepthAdd:
                addOrSub(binding.tvHalfCutDepth, "+", -10, 10);
                break;
            case R.id.imgUpLowPrintPositionSub:
                addOrSubFloat(binding.tvUpLowPrintPosition, "-", -10, 10);
                break;
            case R.id.imgUpLowPrintPositionAdd:
                addOrSubFloat(binding.tvUpLowPrintPosition, "+", -10, 10);
                break;
            case R.id.imgLeftRightPrintPositionSub:
                addOrSubFloat(binding.tvLeftRightPrintPosition, "-", -10, 10);
                break;
            case R.id.imgLeftRightPrintPositionAdd:
                addOrSubFloat(binding.tvLeftRightPrintPosition, "+", -10, 10);
                break;
            case R.id.btnPrint:
                // Rapid repeated taps are dropped so that only one consumable check and print is
                // started.
                if (FastClickUtils.isFastClick(v)) {
                    return;
                }
                clickPrintBtn();
                break;
            case R.id.btnNoLine:
                // The two line-style buttons act as a pair: selecting one clears the other, and
                // tapping the one already selected changes nothing. printLabel reads only the
                // six-nine button's state.
                if (!binding.btnNoLine.isSelected()) {
                    binding.btnNoLine.setSelected(true);
                    binding.imgSixNineLine.setSelected(false);
                }
                break;
            case R.id.imgSixNineLine:
                if (!binding.imgSixNineLine.isSelected()) {
                    binding.imgSixNineLine.setSelected(true);
                    binding.btnNoLine.setSelected(false);
                }
                break;
        }
    }

    /**
     * Printing needs a live SPP connection plus a stored printer name and address; without them
     * only a toast asks for a printer.
     */
    private void clickPrintBtn() {
        String printerName = PrinterPreferences.getBluetoothName();
        String printerAdress = PrinterPreferences.getBluetoothAdress();
        if (SppConnectionManager.getInstance().isConnected()
                && !TextUtils.isEmpty(printerAdress) && !TextUtils.isEmpty(printerName)) {
            // The consumable query talks to the printer, so it runs on an IO thread, and its
            // single result code is handled on the main thread.
            Observable.create(new ObservableOnSubscribe<Integer>() {
                @Override
                public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                    // The template's instruct is sent to the printer before the consumable type is
                    // read back.
                    tubeBasePrinter.setConsumablesTypeSpec(true, bean.getInstruct());
                    // 0: 正常打印, 1: 需确认后打印, 2: 未找到耗材, 3: 耗材类型不一致, 4: 不支持的耗材
                    int checkResult = 1;
                    // checkResult starts at 1. A P900 reply whose second byte differs from an
                    // instruct outside 3 to 11 therefore ends in the confirm dialog.
                    byte[] bytes = tubeBasePrinter.queryConsumablesTypeSpec();
                    // A missing reply, or one shorter than two bytes, skips this block and emits 2
                    // (no consumable found).
                    if (bytes != null && bytes.length >= 2) {
                        int instruct = bean.getInstruct();
                        byte instructVersion = bytes[1];
                        // For P900 models only an exactly two-byte reply is judged; a longer one
                        // is logged and treated as OK (0).
                        if (isP900Series()) {
                            if (bytes != null && bytes.length == 2) {
                                // A second byte of 0xff accepts any instruct from 3 to 11 and
                                // gives 2 for anything else; e.g. instruct 12 with 0xff gives 2.
                                if (((instructVersion & 0xff) == 0xff)) {
                                    if (instruct >= 3 && instruct <= 11) {
                                        //正常，什么都不用提示
                                        checkResult = 0;
                                    } else {
                                        //提示不支持的打印类型
                                        checkResult = 2;
                                    }
                                } else {
                                    // Otherwise the second byte must equal the instruct. E.g.
                                    // instruct 5 with byte 6 gives 3, while instruct 2 with byte 6
                                    // keeps 1.
                                    if (instruct != instructVersion) {
                                        if (instruct >= 3 && instruct <= 11) {
                                            checkResult = 3;
                                        }
                                    } else {
                                        checkResult = 0;
                                    }
                                }
                            } else {
                                TubeToast.debugShow("线号查询耗材类型规格失败");
                                Logger2.e("线号查询耗材类型规格失败");
                                checkResult = 0;
                            }
                        } else {
                            // Other models refuse instructs 4, 7, 11 and 12 with code 4 and accept
                            // every other instruct with 0.
                            if (instruct == 4 || instruct == 7 || instruct == 11 || instruct == 12) {
                                //非P900系列不支持这些耗材规格
                                checkResult = 4;
                            } else {
                                checkResult = 0;
                            }
                        }
                        emitter.onNext(checkResult);
                        return;
                    }

                    emitter.onNext(2);
                    Logger2.i("耗材数据返回异常，请检查");
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Integer>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Integer result) {
                            // Code 0 prints at once. Code 1 asks first and prints only on confirm.
                            // Codes 2 and 3 show toasts and code 4 shows a tip dialog, so none of
                            // these three starts printing.
                            switch (result) {
                                case 0:
                                    printLabel();
                                    break;
                                case 1:
                                    DialogUtils.showConfirmDialog(getActivity(), R.string.tip, R.string.tip_choose_consumables_type_spec_non_conformance, R.string.cancel_printing, R.string.print_continue, new DialogUtils.OnSelectedListener() {
                                        @Override
                                        public void onCancel() {

                                        }

                                        @Override
                                        public void onConfirm() {
                                            printLabel();
                                        }
                                    });
                                    break;
                                case 2:
                                    TubeToast.show(R.string.no_find_consumables);
                                    break;
                                case 3:
                                    TubeToast.show(R.string.print_consumable_type_diff);
                                    break;
                                case 4:
                                    DialogUtils.showTipDialog(getActivity(), R.string.unsupported_consumable_for_printer, R.string.go_it);
                                    break;
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed query is only logged and shown as a debug toast, so no
                            // print starts.
                            e.printStackTrace();
                            TubeToast.debugShow(e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            TubeToast.show(getString(R.string.main_printer));
        }
    }

    /**
     * Finds the first machine model of the saved series whose Bluetooth name is a case-insensitive
     * prefix of the printer's name. It returns whether that model's agreement type reads P900,
     * ignoring case, and the first match decides. Example: printer "ab-1234" matches a model named
     * "AB". A null or empty type logs an error and returns false; no matching model also returns
     * false.
     */
    private boolean isP900Series() {
        String bluetoothName = PrinterPreferences.getBluetoothName().toUpperCase();
        List<ModelBase> modelBases = PrinterDatabase.GetMachineType(PrinterPreferences.getSeriesId());
        for (ModelBase base : modelBases) {
            if (bluetoothName.startsWith(base.getBluetoothName().toUpperCase())) {
                String agreementTypeNotNullVal = "";
                if (base.getAgreementType() == null) {
                    agreementTypeNotNullVal = "";
                } else {
                    agreementTypeNotNullVal = base.getAgreementType().toUpperCase();
                }
                if (TextUtils.isEmpty(agreementTypeNotNullVal)) {
                    TubeToast.debugShow("agreementType is null");
                    Logger2.e("线号指令类型agreementType 为空");
                }
                return agreementTypeNotNullVal.equals("P900");
            }
        }

        return false;
    }

    /**
     * Reads every setting from the views, builds the page list, saves the settings used and starts
     * the job. The error dialog's continue button calls it again, so a resume re-reads the screen
     * and reloads the labels.
     */
    private void printLabel() {
        int instruct = bean.getInstruct();
        // The checked half-cut radio button's tag holds the method as a number, so one button must
        // be checked and its tag must parse as an int.
        int halfCutMethod = Integer.parseInt(findViewById(binding.rgHalfCutMethod.getCheckedRadioButtonId()).getTag().toString());
        String printCountStr = binding.editPrintCount.getText().toString().trim();
        // A blank or literal "0" copy count stops here with a toast, before any labels are loaded.
        if (TextUtils.isEmpty(printCountStr) || printCountStr.equals("0")) {
            TubeToast.show(getString(R.string.print_count_must_be_greater_than_zero));
            return;
        }
        int printCount = Integer.parseInt(printCountStr);
        // The density shown is one above the value sent; e.g. a displayed 3 is passed as 2.
        int printDensity = Integer.parseInt(binding.tvPrintDensity.getText().toString()) - 1;
        int halfCutDepth = Integer.parseInt(binding.tvHalfCutDepth.getText().toString());
        // The up/down offset is sent with its sign flipped, e.g. a displayed 1.5 becomes -1.5,
        // while the left/right offset is sent as shown.
        float upLowPrintPosition = -Float.parseFloat(binding.tvUpLowPrintPosition.getText().toString());
        float leftRightPrintPosition = Float.parseFloat(binding.tvLeftRightPrintPosition.getText().toString());
        int repeatMethod = binding.rdbRepeatPriority.isChecked() ? PrintRepeatMethod.REPEAT_PRIORITY : PrintRepeatMethod.ORDER_PRIORITY;
        boolean isSixNineLineType = binding.imgSixNineLine.isSelected();
        int startIndex = Integer.parseInt(binding.tvStartParagraph.getText().toString());
        int endIndex = Integer.parseInt(binding.tvEndParagraph.getText().toString());
        // Labels in the chosen paragraph range are expanded into one entry per page to print, so
        // the list size is the total page count.
        List<TubeLabel> paragraphLabels = LabelDbManager.queryByStartAndEnd(startIndex, endIndex);
        List<PrintDataBean> printTabelRuleList = getPrintPageContentIndexes(paragraphLabels, printCount);
        long totalPrintCount = printTabelRuleList.size();
        Logger2.d("printCount", "打印总份数" + totalPrintCount);
        // An empty page list returns silently, and more than 20000 pages shows a tip instead of
        // printing.
        if (totalPrintCount == 0) {
            return;
        }
        if (totalPrintCount > 20000) {
            DialogUtils.showTipDialog(this, R.string.print_count_tip, R.string.go_it);
            return;
        }
        //保存当前使用过的打印参数
        PrintPreferenceSettingDb printPreferenceSettingDb = new PrintPreferenceSettingDb(instruct, binding.tvPrintDensity.getText().toString(),
                binding.tvHalfCutDepth.getText().toString(), binding.tvUpLowPrintPosition.getText().toString(),
                binding.tvLeftRightPrintPosition.getText().toString());
        // The display strings are stored, before the density and sign changes above, so initData
        // can put them back on screen unchanged.
        PrintPreferenceSettingDbManager.putOrUpdate(printPreferenceSettingDb);
        // 打印参数
        TubePrintParameterBean tubePrintParameterBean = new TubePrintParameterBean(halfCutMethod, printCount,
                printDensity, halfCutDepth, instruct, upLowPrintPosition,
                leftRightPrintPosition, repeatMethod, isSixNineLineType);
        // The dialog ignores touches outside it and the back key, so its cancel button is the way
        // to stop. That button cancels the task and closes the dialog.
        showPrintStatusDialog(R.string.prin, 4);
        dialog.setCancelOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelPrint();
                dismissPrintStatusDialog();
            }
        });

        //发送打印超时处理消息
        handler.sendEmptyMessageDelayed(MSG_PRINT_TIME_OUT, PRINT_TIME_OUT_DELAY);
        // The timeout is armed before the job starts. Progress and status callbacks push it back
        // through resetTimeOUt, and completion, cancel and disconnect remove it.
        Logger2.i("printOffset:" + printOffset);
        // printOffset is read here, before the reset to 0 below, so the job receives the value
        // left by earlier callbacks or by showErrorMessageDialog; a negative value is raised to 0.
        tubeBasePrinter.printLabels(this, paragraphLabels, Math.max(printOffset, 0), tubePrintParameterBean, printTabelRuleList, dialog, new PrintStatusListener() {
            @Override
            public void onPrintCompleted(boolean success) {
                // Once the activity is finishing this returns at once, so the end command, the
                // offset reset, the timeout removal and the history save are all skipped.
                if (isFinishing()) {
                    return;
                }

                // After a cancel the printer is sent the end command. A cancel and a failed print
                // both reset the resume position.
                if (isCancel) {
                    //取消打印时发送结束指令
                    PrinterInstance.getInstance().sendBytesData(PrintCommandUtils.ORDER_END_CMD);
                }
                if (isCancel || !success) {//打印取消或者打印异常，都要将打印偏移量归0
                    printOffset = 0;
                }
                handler.removeMessages(MSG_PRINT_TIME_OUT);
                // The template is recorded in history after every completion, whether or not it
                // succeeded.
                saveHistoryTemplate();
            }

            @Override
            public void onPrintStatusChanged(PrintStatus printStatus) {
                // Status updates are ignored once the activity is destroyed. Each accepted update
                // counts as progress and re-arms the timeout.
                if (TubePrintActivity.this != null && !TubePrintActivity.this.isDestroyed()) {
                    resetTimeOUt();
                    // The reported page number becomes the resume position.
                    printOffset = printStatus.currentPrintingNumber;
                    Logger2.i("onPrintPallback:" + printStatus.printType + "当前打印到第几张" + printOffset);
                    int errorMsgId = R.string.unknown_mistake;
                    // Type 0 carries device flags; other types are command-level error codes.
                    switch (printStatus.printType) {
                        case 0:
                            int tipMessage = -1;
                            // The flags are checked in a fixed order and only the first one set is
                            // reported; e.g. paper and an open cover together show only the paper
                            // message.
                            if (printStatus.isPaper) {
                                tipMessage = R.string.ribbon_exhausted3;
                            } else {
                                if (printStatus.isUpperCoverOpen) {
                                    tipMessage = R.string.open_the_cover;
                                } else {
                                    if (printStatus.isMovementType) {
                                        tipMessage = R.string.movement_anomaly;
                                    } else {
                                        if (printStatus.isPrintHeadOverheating) {
                                            tipMessage = R.string.the_print_head_is_too_hot;
                                        } else {
                                            if (printStatus.isUnrecognizedCarbonTape) {
                                                tipMessage = R.string.ribbon_is_not_recognizable;
                                            } else {
                                                if (printStatus.isOutOfCarbonTape) {
                                                    tipMessage = R.string.ribbon_exhausted;
                                                } else {
                                                    if (printStatus.isConsumablesError) {
                                                        tipMessage = R.string.consumables_error;
                                                    } else {
                                                        if (printStatus.isNoFindSticker) {
                                                            tipMessage = R.string.no_find_sticker;
                                                        } else {
                                                            if (printStatus.isNoFindConsumables) {
                                                                tipMessage = R.string.no_find_consumables;
                                                            } else {
                                                                if (printStatus.isNoDiscernmentSticker) {
                                                                    tipMessage = R.string.no_discernment_sticker;
                                                                } else {
                                                                    if (printStatus.isConsumablesUseUp) {
                                                                        tipMessage = R.string.consumables_use_up;
                                                                    } else {
                                                                        if (printStatus.isStickerUseUp) {
                                                                            tipMessage = R.string.sticker_useUp;
                                                                        } else {
                                                                            if (printStatus.isStickerError) {
                                                                                tipMessage = R.string.sticker_error;
                                                                            } else {
                                                                                if (printStatus.isNoFindRibbon) {
                                                                                    tipMessage = R.string.no_find_ribbon;
                                                                                } else {
                                                                                    if (printStatus.isNoDiscernmentRibbon) {
                                                                                        tipMessage = R.string.no_discernment_ribbon;
                                                                                    } else {
                                                                                        if (printStatus.isRibbonUsePuOrConsumablesError) {
                                                                                            tipMessage = R.string.ribbon_use_pu_or_consumables_error;
                                                                                        } else {
                                                                                            if (printStatus.isRibbonError) {
                                                                                                tipMessage = R.string.ribbon_error;
                                                                                            } else {
                                                                                                if (printStatus.isSuspend) {
                                                                                                    tipMessage = R.string.suspend;
                                                                                                } else {
                                                                                                    if (printStatus.isCancelPrinting) {
                                                                                                        tipMessage = R.string.cancel_printing;
                                                                                                    } else {
                                                                                                        if (printStatus.isNoGapDetected) {
                                                                                                            tipMessage = R.string.no_gap_detected;
                                                                                                        } else {
                                                                                                            // Reached when no earlier flag is set: an
                                                                                                            // unknown-error flag shows its dialog here, and the
                                                                                                            // break leaves the switch. With no flag set at all,
                                                                                                            // nothing is shown and printing goes on.
                                                                                                            if (printStatus.isUnknownError) {
                                                                                                                showErrorMessageDialog(R.string.unknown_mistake);
                                                                                                            }
                                                                                                            break;
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            // Every flag message goes through showErrorMessageDialog, which also
                            // stops the job.
                            if (tipMessage != -1) {
                                showErrorMessageDialog(tipMessage);
                            }
                            break;
                        // Non-zero types always stop the job. Listed codes show a toast, 0x00FF
                        // keeps the unknown-mistake text, and any other code shows nothing.
                        default:
                            switch (printStatus.printType) {
                                case 1:
                                    errorMsgId = R.string.parameter_error;
                                    break;
                                case 2:
                                    errorMsgId = R.string.time_out;
                                    break;
                                case 3:
                                    errorMsgId = R.string.not_support;
                                    break;
                                case 0x0011:
                                    errorMsgId = R.string.no_label;
                                    break;
                                case 0x0012:
                                    errorMsgId = R.string.wrong_password;
                                    break;
                                case 0x0013:
                                    errorMsgId = R.string.read_failed;
                                    break;
                                case 0x0014:
                                    errorMsgId = R.string.write_failed;
                                    break;
                                case 0x0015:
                                    errorMsgId = R.string.lock_failed;
                                    break;
                                case 0x0016:
                                    errorMsgId = R.string.kill_failed;
                                    break;
                                case 0x00FF:
                                    // 未知错误
                                    break;
                                default:
                                    errorMsgId = -1;
                                    break;
                            }
                            if (errorMsgId != -1) {
                                TubeToast.show(getActivity().getString(errorMsgId));
                            }
                            tubeBasePrinter.stopPrint();
                            break;
                    }
                }
            }
        });
        // These resets come after the job was handed its offset, so the new run starts uncancelled
        // and at position 0 until callbacks update it.
        isCancel = false;
        printOffset = 0;
        updateUserPrintAction();
    }

    /**
     * Re-arms the timeout only while one is pending, so progress that arrives after completion,
     * cancel or a fired timeout does not start a new one.
     */
    private void resetTimeOUt() {
        if (handler.hasMessages(MSG_PRINT_TIME_OUT)) {
            Logger2.i("reset time out");
            handler.removeMessages(MSG_PRINT_TIME_OUT);
            handler.sendEmptyMessageDelayed(MSG_PRINT_TIME_OUT, PRINT_TIME_OUT_DELAY);
        }
    }

    /**
     * Records the template in history; a failure is only logged and shown as a debug toast.
     */
    private void saveHistoryTemplate() {
        TubeUtil.saveHistoryTemplate(bean, 1, new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Integer integer) {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                TubeToast.debugShow(e.getMessage());
            }

            @Override
            public void onComplete() {
                Logger2.i("save success");
            }
        });
    }

    /**
     * Steps the resume position back by one and stops the job before asking the user. E.g. a last
     * report of 5 makes a continued print pass 4 to printLabels. The dialog's buttons are handled
     * by onClickListener.
     */
    private void showErrorMessageDialog(int msgId) {
        printOffset--;
        tubeBasePrinter.stopPrint();
        new CancelConfirmDialog(getActivity(), getString(R.string.carry_on), "", getString(msgId), onClickListener);
    }

    /**
     * Continue reruns printLabel with the stepped-back position; cancel goes through cancelPrint.
     */
    private CancelConfirmDialog.ConfirmOnlyListener onClickListener = new CancelConfirmDialog.ConfirmOnlyListener() {
        @Override
        public void onClickCancelListener() {
            cancelPrint();
        }

        @Override
        public void onClickListener() {
            printLabel();
        }
    };

    /**
     * 取消打印
     */
    private void cancelPrint() {
        // Marks the run as cancelled so onPrintCompleted sends the end command, then clears the
        // resume position and the pending timeout. The job's status is reset before its task is
        // cancelled.
        Logger2.i("cancel print");
        isCancel = true;
        printOffset = 0;
        handler.removeMessages(MSG_PRINT_TIME_OUT);
        if (tubeBasePrinter != null) {
            tubeBasePrinter.resetPrintStatus();
            tubeBasePrinter.cancelPrintTask();
        }
    }

    /**
     * 高级设置开关
     */
    private void advanceSettingSwitch() {
        // The transition begins before the visibility change so that the change is animated.
        TransitionManager.beginDelayedTransition(binding.layoutAdvanceSetting);
        // True when the panel is currently visible. That branch hides it and shows a down arrow;
        // the other branch shows it with an up arrow.
        boolean newExpandedState = binding.layoutAdvanceSetting.getVisibility() == View.VISIBLE;
        if (newExpandedState) {
            Drawable drawable = getResources().getDrawable(R.mipmap.arrow_down_bule);
            /// 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            binding.advanceSetting.setCompoundDrawables(null, null, drawable, null);
            binding.layoutAdvanceSetting.setVisibility(View.GONE);
        } else {
            Drawable drawable = getResources().getDrawable(R.mipmap.arrow_up_blue);
            /// 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            binding.advanceSetting.setCompoundDrawables(null, null, drawable, null);
            binding.layoutAdvanceSetting.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Starts with advanced settings hidden and the no-line style selected. The current
        // printer's job must be a TubePrintJob for this cast to succeed.
        binding.layoutHeader.tvTitle.setText(getResources().getString(R.string.printer_settings));
        binding.layoutAdvanceSetting.setVisibility(View.GONE);
        binding.btnNoLine.setSelected(true);
        binding.imgSixNineLine.setSelected(false);
        tubeBasePrinter = (TubePrintJob) BasePrinter.getCurrentPrinter();
    }

    /**
     * The printer label is refreshed on every return to the screen, e.g. after the printer list
     * closes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (SppConnectionManager.getInstance().isConnected()) {
            binding.tvChoosePrinter.setText(PrinterPreferences.getBluetoothName());
        } else {
            binding.tvChoosePrinter.setText(getString(R.string.select_printer2));
        }
    }

    /**
     * Treats an empty field as 0, steps by one, then clamps to min and max; e.g. an empty copy
     * count with "-" gives -1, raised to 1. A type other than "+" or "-" leaves the field
     * untouched. Focus is first taken away from the edit fields.
     */
    private void addOrSub(TextView tv, String type, int min, int max) {
        clearSearchTextFocus();
        String contentValueString = tv.getText().toString();
        int contentValue = Integer.parseInt(TextUtils.isEmpty(contentValueString) ? "0" : contentValueString);
        switch (type) {
            case "+":
                contentValue = contentValue + 1;
                if (contentValue < min) {
                    contentValue = min;
                }
                if (contentValue > max) {
                    contentValue = max;
                }
                tv.setText(contentValue + "");
                break;
            case "-":
                contentValue = contentValue - 1;
                if (contentValue < min) {
                    contentValue = min;
                }
                if (contentValue > max) {
                    contentValue = max;
                }
                tv.setText(contentValue + "");
                break;
        }
    }

    /**
     * Works like addOrSub but steps by 0.1 through BigDecimalUtils and writes float text. E.g. at
     * 10.0 a "+" gives a sum above 10, which is clamped and shown as "10.0".
     */
    private void addOrSubFloat(TextView tv, String type, int min, int max) {
        clearSearchTextFocus();
        String contentValueString = tv.getText().toString();
        float contentValue = Float.parseFloat(TextUtils.isEmpty(contentValueString) ? "0" : contentValueString);
        switch (type) {
            case "+":
                contentValue = BigDecimalUtils.add(contentValue, 0.1f);
                if (contentValue < min) {
                    contentValue = min;
                }
                if (contentValue > max) {
                    contentValue = max;
                }
                tv.setText(Float.toString(contentValue));
                break;
            case "-":
                contentValue = BigDecimalUtils.sub(contentValue, 0.1f);
                if (contentValue < min) {
                    contentValue = min;
                }
                if (contentValue > max) {
                    contentValue = max;
                }
                tv.setText(Float.toString(contentValue));
                break;
        }
    }

    /**
     * Builds one PrintDataBean per printed page. Its index is an Excel row, a serial-number step,
     * or -1 for a plain label.
     */
    private List<PrintDataBean> getPrintPageContentIndexes(List<TubeLabel> paragraphLabels, int printCount) {
        List<PrintDataBean> printTabelRuleList = new ArrayList<>();
        // This branch runs whenever the repeat-priority button is unchecked. When that button is
        // checked, the branch depends on whether the two PrintRepeatMethod constants compare
        // equal.
        if (binding.rdbRepeatPriority.isChecked() ? (PrintRepeatMethod.REPEAT_PRIORITY == PrintRepeatMethod.ORDER_PRIORITY) : (PrintRepeatMethod.ORDER_PRIORITY == PrintRepeatMethod.ORDER_PRIORITY)) {
            //顺序优先，表示按照输出列表的顺序，以当前复制份数指令将选中的标签复制后批量输出
            List<PrintDataBean> reCreatePrintList = new ArrayList<>();
            // Order priority: each label adds its pages, each repeated repeatCount times in a row,
            // to one list, and the whole list is appended printCount times. E.g. A (repeat 2) and
            // B (repeat 1) with 2 copies gives A A B A A B.
            for (TubeLabel label : paragraphLabels) {
                if (label.excelState == 1) {
                    //表格打印
                    if (label.isHaveUnTerminalElementImportExcel()) {
                        int startIndex = label.excelPrintRangeStart;
                        int endIndex = label.excelPrintRangeEnd;
                        // Rows run from excelPrintRangeStart to excelPrintRangeEnd inclusive, e.g.
                        // 3 to 5 yields rows 3, 4 and 5 before any are skipped.
                        for (int index = startIndex; index <= endIndex; index++) {
                            if (label.fixedLength == 0 && label.elements.size() == 1
                                    && label.elements.get(0).inputMode == 1
                                    && label.elements.get(0).type != 5 && TextUtils.isEmpty(TubePrinterLabelEditActivity.getExcelDataSource().get(index).get(label.elements.get(0).dataSourceColIndex))) {
                                //非固定长度、只有一个输入模式的元素（类型不为5）且该行Excel数据为空时跳过
                                continue;
                            }

                            for (int i = 0; i < label.printInfo.repeatCount; i++) {
                                reCreatePrintList.add(new PrintDataBean(index, PrintDataBean.DATA_SOURCE_EXCEL, label));
                            }
                        }
                    } else {
                        for (int i = 0; i < label.printInfo.repeatCount; i++) {
                            reCreatePrintList.add(new PrintDataBean(-1, PrintDataBean.DATA_SOURCE_NORMAL, label));
                        }
                    }
                } else {
                    //流水号打印
                    if (label.serialNumber == 1) {
                        // Only the first element of type 15 is used, giving getSize pages, each
                        // repeatCount times. A serial label without such an element adds nothing.
                        for (Element element : label.elements) {
                            if (element.type == 15) {
                                int serialNumberCount = ((NumberTubeElement) element).getNumberInfoBean().getSize();
                                for (int i = 0; i < serialNumberCount; i++) {
                                    for (int j = 0; j < label.printInfo.repeatCount; j++) {
                                        reCreatePrintList.add(new PrintDataBean(i, PrintDataBean.DATA_SOURCE_SERIAL_NUMBER, label));
                                    }
                                }
                                break;
                            }
                        }
                    } else {
                        for (int i = 0; i < label.printInfo.repeatCount; i++) {
                            reCreatePrintList.add(new PrintDataBean(-1, PrintDataBean.DATA_SOURCE_NORMAL, label));
                        }
                    }
                }
            }
            // addAll copies the entries' references, so every copy shares the same PrintDataBean
            // objects.
            for (int i = 0; i < printCount; i++) {
                printTabelRuleList.addAll(reCreatePrintList);
            }
        } else {
            //数量优化表示按照当前复制份数指令复制选中标签后批量输出，再按照输出列表顺序排列
            List<PrintDataBean> reCreatePrintList = new ArrayList<>();
            // Count priority: each label's pages are built with every page repeated printCount
            // times in a row, and that block is appended repeatCount times. E.g. A (repeat 2) and
            // B (repeat 1) with 2 copies gives A A A A B B, the same six pages as order priority
            // in a different order.
            for (TubeLabel label : paragraphLabels) {
                // The scratch list is reused for each label. Clearing it does not touch earlier
                // blocks, because addAll already copied their elements into the result.
                reCreatePrintList.clear();
                if (label.excelState == 1) {
                    //表格打印
                    if (label.isHaveUnTerminalElementImportExcel()) {
                        int startIndex = label.excelPrintRangeStart;
                        int endIndex = label.excelPrintRangeEnd;
                        for (int index = startIndex; index <= endIndex; index++) {
                            if (label.fixedLength == 0 && label.elements.size() == 1
                                    && label.elements.get(0).inputMode == 1
                                    && label.elements.get(0).type != 5 && TextUtils.isEmpty(TubePrinterLabelEditActivity.getExcelDataSource().get(index).get(label.elements.get(0).dataSourceColIndex))) {
                                //非固定长度、只有一个输入模式的元素（类型不为5）且该行Excel数据为空时跳过
                                continue;
                            }

                            for (int i = 0; i < printCount; i++) {
                                reCreatePrintList.add(new PrintDataBean(index, PrintDataBean.DATA_SOURCE_EXCEL, label));
                            }
                        }
                    } else {
                        for (int i = 0; i < printCount; i++) {
                            reCreatePrintList.add(new PrintDataBean(-1, PrintDataBean.DATA_SOURCE_NORMAL, label));
                        }
                    }
                } else {
                    //流水号打印
                    if (label.serialNumber == 1) {
                        for (Element element : label.elements) {
                            if (element.type == 15) {
                                NumberInfoBean numberInfoBean = ((NumberTubeElement) element).getNumberInfoBean();
                                int serialNumberCount = 0;
                                if (NumberStyleBean.isNumberStyle(numberInfoBean.getNumberStyleBean().getStyleType())) {
                                    // Numeric sequences count (end - start) / interval + 1 using
                                    // integer division, e.g. 1 to 10 step 3 gives 4 pages. Letter
                                    // sequences apply the same formula to the first characters,
                                    // e.g. A to E step 2 gives 3.
                                    serialNumberCount = ((Integer.parseInt(numberInfoBean.getEnd()) - Integer.parseInt(numberInfoBean.getStart())) / numberInfoBean.getInterval()) + 1;
                                } else {
                                    char startChar = numberInfoBean.getStart().charAt(0);
                                    char endChar = numberInfoBean.getEnd().charAt(0);
                                    serialNumberCount = ((endChar - startChar) / numberInfoBean.getInterval()) + 1;
                                }
                                for (int i = 0; i < serialNumberCount; i++) {
                                    for (int j = 0; j < printCount; j++) {
                                        reCreatePrintList.add(new PrintDataBean(i, PrintDataBean.DATA_SOURCE_SERIAL_NUMBER, label));
                                    }
                                }
                                break;
                            }
                        }
                    } else {
                        for (int i = 0; i < printCount; i++) {
                            reCreatePrintList.add(new PrintDataBean(-1, PrintDataBean.DATA_SOURCE_NORMAL, label));
                        }
                    }
                }

                for (int i = 0; i < label.printInfo.repeatCount; i++) {
                    printTabelRuleList.addAll(reCreatePrintList);
                }
            }
        }
        return printTabelRuleList;
    }

    /**
     * Each sent packet counts as progress and pushes the timeout back.
     */
    @Override
    public void sendPacketProgress(String transaction, int progress, byte[] data) {
        Logger2.i("sendPacketProgress:" + progress + ",data.len:" + data.length);
        resetTimeOUt();
    }

    /**
     * Closes the connecting dialog and shows the printer name. The job is fetched again because
     * the current printer may have changed, and isCancel is cleared for the next run.
     */
    @Override
    public void sppConnected(BluetoothDevice device) {
        if (SppConnectionManager.getInstance().isConnected()) {
            dismissPrintStatusDialog();
            if (SppConnectionManager.getInstance().isConnected()) {
                binding.tvChoosePrinter.setText(PrinterPreferences.getBluetoothName());
            }
        }
        tubeBasePrinter = (TubePrintJob) BasePrinter.getCurrentPrinter();
        isCancel = false;
    }

    /**
     * Disconnects of other devices are ignored. Losing the saved printer marks the run cancelled,
     * closes the dialog, stops the job, drops the timeout and resets the chooser text.
     */
    @Override
    public void sppDisconnected(String deviceAddress) {
        if (!TextUtils.equals(deviceAddress, PrinterPreferences.getBluetoothAdress())) {
            return;
        }
        isCancel = true;
        dismissPrintStatusDialog();
        if (tubeBasePrinter != null) {
            tubeBasePrinter.stopPrint();
        }
        handler.removeMessages(MSG_PRINT_TIME_OUT);
        binding.tvChoosePrinter.setText(getString(R.string.select_printer));
    }

    @Override
    public void packetReceived(String transaction, String responseParam, String description, byte[] data) {
        super.packetReceived(transaction, responseParam, description, data);
    }

    /**
     * The handler acts only on the print timeout message.
     */
    @Override
    public void handleMessage(@NonNull Message msg) {
        if (msg.what == MSG_PRINT_TIME_OUT) {
            printTimetOut();
        }
    }

    /**
     * Stops the job and marks the run cancelled. The toast and the dialog dismissal happen only
     * while the printer is still connected.
     */
    public void printTimetOut() {
        Logger2.i("printTimetOut");
        if (tubeBasePrinter != null) {
            tubeBasePrinter.stopPrint();
        }
        if (SppConnectionManager.getInstance().isConnected()) {
            TubeToast.show(getString(R.string.device_print_time_ount));
            dismissPrintStatusDialog();
        }
        isCancel = true;
    }


    /**
     * 清除编辑框焦点
     */
    private void clearSearchTextFocus() {
        // Making the root focusable and requesting focus takes focus away from any edit field,
        // such as the copy count.
        binding.layoutRoot.setFocusable(true);
        binding.layoutRoot.setFocusableInTouchMode(true);
        binding.layoutRoot.requestFocus();
    }

    /**
     * 显示打印状态对话框
     */
    private void showPrintStatusDialog(int resId, int type) {
        // An existing dialog is reused and only its message changes, so type applies only when a
        // new dialog is built. E.g. the connecting dialog (type 1) keeps its type if printing
        // starts before it is dismissed.
        if (dialog == null) {
            dialog = new ProgressDialog(this, getResources().getString(resId), type);
        } else {
            dialog.setMessage(getResources().getString(resId));
        }
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }


    /**
     * Nulling the field makes the next show build a fresh dialog, without the cancel listener set
     * in printLabel.
     */
    private void dismissPrintStatusDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    private void updateUserPrintAction() {
        if (!TextUtils.isEmpty(PrinterPreferences.getUserId()) && TextUtils.isEmpty(PrinterPreferences.getUserName())) {
            //不需要更新的
        }
    }

    /**
     * Result 333 from the printer list, carrying a name and an address, shows a connecting dialog;
     * sppConnected closes it once the link is up. This path expects that result to carry an intent
     * with both extras.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 602) {
            if (resultCode == 333) {
                String printerName = data.getStringExtra("name");
                String printerAdress = data.getStringExtra("adress");
                if (!TextUtils.isEmpty(printerName) && !TextUtils.isEmpty(printerAdress)) {
                    showPrintStatusDialog(R.string.connection, 1);
                }
            }
        }
    }

    @Override
    protected TubePrintSettingBinding onCreateViewBinding(LayoutInflater inflater) {
        return TubePrintSettingBinding.inflate(inflater);
    }
}
