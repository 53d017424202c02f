/*
 * Opens the label editor or the template details screen for a template record, picking the target
 * from the saved printer theme. handleTemplateItem passes local records to
 * jumpTemplateDetailsActivity, which sends AppTheme and WireMarkMachineTheme records to the
 * details screen and all others to updateTemplate. Large template content travels through static
 * fields of the target activity, while scalar settings go into Intent extras filled by setIntent.
 * With isFinish the editor is started; without it the built intent becomes the current activity's
 * result and that activity is finished.
 */
package com.telrovex.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.atuding.zhongxingprint.R;
import com.telrovex.app.module.edit.activity.NewActivity;
import com.telrovex.app.module.edit2.activity.NewActivityYY;
import com.telrovex.app.module.home.activity.TemplateDetailsActivity;
import com.telrovex.app.module.home.bean.TemplateGet;
import com.telrovex.app.module.home.bean.TubeTemplateInfoBean;
import com.telrovex.app.module.tubeprinter.activity.TubePrinterLabelEditActivity;
import com.telrovex.app.module.tubeprinter.bean.LabelTemplateInfoBean;
import com.telrovex.app.module.tubeprinter.utils.TubeUtil;

import h.k.c.log.Logger2;

public class TemplateJumper {

    /**
     * 判断字符串是否是数字
     *
     * @param str
     * @return
     */
    private static boolean isNumeric(String str) {
        // Null or empty text is not a number; otherwise an optional minus, digits and an optional
        // fraction are accepted, so "12.5" and "-3" pass but "12." and "+3" do not.
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        // 使用正则表达式判断字符串是否为数字
        String pattern = "-?[0-9]+(\\.[0-9]+)?";
        return str.matches(pattern);
    }
    /**
     * 加载模板 -> 本地
     * @param activity
     * @param dataBean
     */
    public static void handleTemplateItem( boolean isFinish, Activity activity,  TemplateGet.DataBean dataBean) {
        // Records that are not local are ignored.
        if (dataBean.isLocal()) {
                TemplateJumper.jumpTemplateDetailsActivity(isFinish, activity, dataBean);
        }
    }

    public static void jumpTemplateDetailsActivity( boolean isFinish,Activity activity,  TemplateGet.DataBean dataBean) {
        int theme = PrinterPreferences.getTheme();
        // Every theme other than these two opens the editor directly, without the print page and
        // with the caller's isFinish.
        if (theme != R.style.AppTheme && theme != R.style.WireMarkMachineTheme) {
            updateTemplate(isFinish,activity, dataBean, false);
        } else {
            pushToTemplateDetailsActivity(activity, dataBean);
        }
    }

    public static void printTubeTemplate(Activity activity, TemplateGet.DataBean dataBean) {
        // The cast needs the record to be a TubeTemplateInfoBean; any other DataBean type throws
        // ClassCastException.
        TubeTemplateInfoBean tubeTemplateBean = (TubeTemplateInfoBean) dataBean;
        // Converted with fixed arguments 0 and true, while updateTemplate passes its
        // isShowPrintPage in that place.
        LabelTemplateInfoBean  bean  = TubeUtil.convertTubeTemplate(activity, 0, true, tubeTemplateBean);
        // The tube paragraph and the converted bean reach the editor through its static members,
        // not through the Intent.
        TubePrinterLabelEditActivity.templateData = tubeTemplateBean.getTemplateTubeParagraph();
        Intent intent = new Intent(activity, TubePrinterLabelEditActivity.class);
        intent.putExtra("label_template_type", "private_template");
        TubePrinterLabelEditActivity.setLabelTemplateBean(bean);
        activity.startActivity(intent);
    }

    public static void pushToTemplateDetailsActivity(Context activity, TemplateGet.DataBean dataBean) {
        Intent intent = new Intent(activity, TemplateDetailsActivity.class);
        intent.putExtra("actionType", 0);
        // The whole record is serialized to JSON into a static field; only actionType 0 goes in
        // the Intent.
        TemplateDetailsActivity.templateData = JSON.toJSONString(dataBean);
        activity.startActivity(intent);
    }

    /**
     * Copies the record's settings into Intent extras. Numeric text fields that are empty or fail
     * isNumeric are replaced by "0" before parsing, so a missing width gives 0.
     */
    public static void setIntent(TemplateGet.DataBean dataBean, boolean isShowPrintPage, Intent intent) {
        intent.putExtra("templateNameString", dataBean.getTemplate_name());
        intent.putExtra("lid", dataBean.getTemplate_id());
        intent.putExtra("folderId", dataBean.getFolderId());
        String width = dataBean.getWidth();
        if (TextUtils.isEmpty(width) || !isNumeric(width)) {
            width = "0";
        }
        String height = dataBean.getHeight();
        if (TextUtils.isEmpty(height) || !isNumeric(height)) {
            height = "0";
        }
        // Q1Theme and YYTheme receive float sizes plus actionType 4, other themes truncated ints;
        // e.g. width "50.8" becomes 50.8f or 50.
        if (PrinterPreferences.getTheme() == R.style.Q1Theme || PrinterPreferences.getTheme() == R.style.YYTheme) {
            intent.putExtra("templateWidthInt", Float.valueOf(width));
            intent.putExtra("templateHeightInt", Float.valueOf(height));
            intent.putExtra("actionType", 4);
        } else {
            intent.putExtra("templateWidthInt", Float.valueOf(width).intValue());
            intent.putExtra("templateHeightInt", Float.valueOf(height).intValue());
        }
        String print_direction = dataBean.getPrint_direction();
        if (TextUtils.isEmpty(print_direction) || !isNumeric(print_direction)) {
            print_direction = "0";
        }
        intent.putExtra("printDirectInt", Integer.valueOf(print_direction));

        String paper_type = dataBean.getPaper_type();
        if (TextUtils.isEmpty(paper_type) || !isNumeric(paper_type)) {
            paper_type = "0";
        }
        intent.putExtra("pageTypeInt", Integer.valueOf(paper_type));
        String adaptationModel = dataBean.getAdaptationModel();
        if (TextUtils.isEmpty(adaptationModel) || !isNumeric(adaptationModel)) {
            adaptationModel = "0";
        }
        // With no model array, a one-element array parsed from adaptationModel is stored back into
        // the record itself, so the record is changed; e.g. "3" gives {3}.
        if (dataBean.getArrayModel() == null || dataBean.getArrayModel().length <= 0){
            dataBean.setArrayModel(new int[]{Integer.valueOf(adaptationModel)});
        }
        intent.putExtra("arrayModel", dataBean.getArrayModel());

        intent.putExtra("series", dataBean.getSeries());
        intent.putExtra("isCableLabelInt", dataBean.getCableLabel());
        String tailDirection = dataBean.getTailDirection();
        if (TextUtils.isEmpty(tailDirection) || !isNumeric(tailDirection)) {
            tailDirection = "0";
        }
        intent.putExtra("tailDirectionInt", Integer.valueOf(tailDirection));
        String tailLength = dataBean.getTailLength();
        if (TextUtils.isEmpty(tailLength) || !isNumeric(tailLength)) {
            tailLength = "0";
        }
        // Tail length is parsed as a double, so "2.5" stays 2.5.
        intent.putExtra("tailLengthDouble", Double.valueOf(tailLength));
        intent.putExtra("offsetX", dataBean.getOffset_x());
        intent.putExtra("offsetY", dataBean.getOffset_y());
        intent.putExtra("printDestiny", dataBean.getPrint_concentration());
        intent.putExtra("printSpeed", dataBean.getPrint_speed());
        intent.putExtra("tExcelState", dataBean.gettExcelState());
        intent.putExtra("tExcelName", dataBean.gettExcelName());
        intent.putExtra("mirrorLabelType", dataBean.getMirrorLabelType());
        intent.putExtra("isRFID", dataBean.getRfidMode());
        intent.putExtra("dataSource", dataBean.getRfidDataMode());
        intent.putExtra("rfidContent", dataBean.getRfidContent());
        intent.putExtra("diBian", dataBean.getRfidDataStep());
        intent.putExtra("alignment", dataBean.getAlignment());
        intent.putExtra("fixedLength", dataBean.getFixedLength());
        Logger2.info("fl","print& save fixedLength:"+dataBean.getFixedLength());
        intent.putExtra("blankArea", dataBean.getBlankArea());
        intent.putExtra("isShowPrintPage", isShowPrintPage);
        intent.putExtra("excelSourceColIndex", dataBean.getRfidDataSourceColIndex());
        intent.putExtra("templateVersion", dataBean.getTemplateVersion());
    }

    /**
     * Builds the editor intent for the current theme, then starts it or returns it as a result; a
     * null record does nothing.
     */
    public static void updateTemplate(boolean isFinish, Activity activity, TemplateGet.DataBean dataBean, boolean isShowPrintPage) {
        if (dataBean == null) {
            return;
        }
        Intent intent;
        // AppTheme: content, background image and Excel content go into NewActivity static fields,
        // and settings go through setIntent.
        if (PrinterPreferences.getTheme() == R.style.AppTheme) {
            intent = new Intent(activity, NewActivity.class);
            NewActivity.templateData = dataBean.getContent();
            NewActivity.backgroundImage = dataBean.getBackground_image();
            setIntent(dataBean, isShowPrintPage, intent);
            NewActivity.tExcelContent = dataBean.gettExcelContent();
        } else if (PrinterPreferences.getTheme() == R.style.WireMarkMachineTheme) {
            // WireMarkMachineTheme: the record must be a TubeTemplateInfoBean, and setIntent is
            // not called, so the Intent carries only the label type and the common extras below
            // while the converted bean carries the rest.
            intent = new Intent(activity, TubePrinterLabelEditActivity.class);
            intent.putExtra("label_template_type", "private_template");
            TubeTemplateInfoBean infoBean = (TubeTemplateInfoBean) dataBean;
            TubePrinterLabelEditActivity.templateData = infoBean.getTemplateTubeParagraph();
            LabelTemplateInfoBean  bean  = TubeUtil.convertTubeTemplate(activity, 0, isShowPrintPage, infoBean);
            bean.setTemplateVersion(infoBean.getTemplateVersion());
            TubePrinterLabelEditActivity.setLabelTemplateBean(bean);
        }else {
            // Other themes: with isFinish a new NewActivityYY intent is built; without it the
            // current activity's own intent is filled and later returned as its result.
            if (isFinish){
                intent = new Intent(activity, NewActivityYY.class);
            }else {
                intent = activity.getIntent();
            }
            NewActivityYY.tExcelContent = dataBean.gettExcelContent();
            NewActivityYY.templateData = dataBean.getContent();
            intent.putExtra("background_image", dataBean.getBackground_image());
            setIntent(dataBean, isShowPrintPage, intent);
        }
        // These extras are added for every theme, after any setIntent call.
        intent.putExtra("templateVersion", dataBean.getTemplateVersion());
        intent.putExtra("consumableIdentification", dataBean.getConsumableIdentification());
        intent.putExtra("upDownBlank", dataBean.getUpDownBlank());

        // True starts the editor and leaves the current activity open; false sets RESULT_OK with
        // the intent and finishes the current activity through ActivityStack.
        if (isFinish){
            activity.startActivity(intent);
        }else {
            if (activity instanceof Activity){
                activity.setResult(Activity.RESULT_OK, intent);
                ActivityStack.getManager().finishActivity(activity);
            }
        }
    }

}
