/*
 * Converts tube templates in two directions. convertTubeTemplate maps a list bean into the
 * editor's LabelTemplateInfoBean field by field, filling gaps from PrinterPreferences.
 * saveHistoryTemplate goes the other way on an io thread. There, toTemplateModel combines the
 * editor bean with the section rows now held by LabelDbManager and the cover preview. The result
 * is written as fastjson text through TemplateCache, and the observer hears of it on the main
 * thread.
 */
package com.telrovex.app.module.tubeprinter.utils;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.telrovex.app.database.table.TubeLabelTemplateModel;
import com.telrovex.app.module.home.bean.TubeTemplateInfoBean;
import com.telrovex.app.module.tubeprinter.bean.LabelTemplateInfoBean;
import com.telrovex.app.module.tubeprinter.bean.TemplateParagraphBean;
import com.telrovex.app.module.tubeprinter.database.bean.LabelDb;
import com.telrovex.app.module.tubeprinter.database.manager.LabelDbManager;
import com.telrovex.app.util.BitmapUtils2;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.app.util.StringUtils2;
import com.telrovex.app.util.TemplateCache;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** Moves tube templates between the template lists (TubeTemplateInfoBean), the editor and the local files. */
public class TubeUtil {

    /** The editor's template bean for a stored or downloaded tube template. */
    public static LabelTemplateInfoBean convertTubeTemplate(Context context, int templateType, boolean isShowPrintPage, TubeTemplateInfoBean bean) {
        LabelTemplateInfoBean info = new LabelTemplateInfoBean();
        info.setTemplateId(bean.getTemplate_id());
        info.setTemplateType(templateType);
        info.setTemplateVersion(bean.getTemplateVersion());
        info.setTemplateName(bean.getTemplate_name());
        int[] models = bean.getArrayModel();
        // The machine id is the first entry of the template's model array. When that array is null
        // or empty, it is the stored machine id parsed by StringUtils2.getS2I.
        info.setMachineId(models != null && models.length > 0 ? models[0] : StringUtils2.getS2I(PrinterPreferences.getMachineId()));
        info.setMachineName(PrinterPreferences.getMachineName());
        // The editor's width and blank area come from the full-paragraph values, and
        // toTemplateModel writes them back to both the plain and the full-paragraph fields.
        info.setTemplateWidth(bean.getFullParagraphLength());
        info.setTemplateHeight(StringUtils2.getS2F(bean.getHeight(), false));
        info.setBlankArea(bean.getFullParagraphBlankArea());
        info.setUpLowBlankArea(bean.getUpLowBlankArea());
        info.setParagraphLengthDefault(bean.getParagraphLengthDefault());
        info.setParagraphLengthMax(bean.getParagraphLengthMax());
        info.setParagraphLengthMin(bean.getParagraphLengthMin());
        info.setBlankAreaMax(bean.getBlankAreaMax());
        info.setBlankAreaMin(bean.getBlankAreaMin());
        // ParagraphWay is the template's fixedLength, and toTemplateModel maps it back the same
        // way.
        info.setParagraphWay(bean.getFixedLength());
        info.setExcelState(bean.gettExcelState());
        info.setExcelName(bean.gettExcelName());
        info.setExcelContent(bean.gettExcelContent());
        info.setConsumableTypeId(bean.getConsumablesTypeId());
        // The editor keeps the spec id as a string, and toTemplateModel passes it on as it is.
        info.setConsumablesSpecId(String.valueOf(bean.getConsumablesSpecId()));
        info.setConsumablesSpec(bean.getConsumablesSpec());
        info.setEffictivePrintHeight(bean.getEffictivePrintHeight());
        info.setMaxConcentration(bean.getMaxConcentration());
        info.setMinConcentration(bean.getMinConcentration());
        info.setFontSize(bean.getFontSize());
        info.setInstruct(bean.getInstruct());
        info.setShowPrintPage(isShowPrintPage);
        return info;
    }

    /**
     * Saves the template with the sections now in the database: type 0 to the local templates,
     * type 1 to the print history. The observer gets the result on the main thread.
     */
    public static void saveHistoryTemplate(final LabelTemplateInfoBean bean, final int type, Observer<Integer> observer) {
        // Everything in this block runs on the io scheduler, including the database query and the
        // cover decode in toTemplateModel. An exception thrown here reaches the observer's
        // onError.
        Observable.<Integer>create(emitter -> {
            String json = JSON.toJSONString(toTemplateModel(bean));
            // Type 0 goes to the local templates and any other value goes to the history, so a
            // type of 2 is also saved as history.
            boolean saved = type == 0 ? TemplateCache.saveTemplate(json, bean.getTemplateId())
                    : TemplateCache.saveTemplateHistory(json, bean.getTemplateId());
            if (saved) {
                // The emitted value is the type, so one observer can tell which list was written.
                emitter.onNext(type);
                emitter.onComplete();
            } else {
                emitter.onError(new IOException("template not saved: " + bean.getTemplateId()));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    private static TubeLabelTemplateModel toTemplateModel(LabelTemplateInfoBean bean) {
        TubeLabelTemplateModel model = new TubeLabelTemplateModel();
        model.setLid(bean.getTemplateId());
        model.setTemplateVersion(bean.getTemplateVersion());
        model.setTemplate_name(bean.getTemplateName());
        model.setWidth(bean.getTemplateWidth());
        model.setHeight(bean.getTemplateHeight());
        // Every template saved here gets print direction "0" and a one-entry model array holding
        // only the editor's machine id.
        model.setPrint_direction("0");
        model.setSeries(String.valueOf(PrinterPreferences.getSeriesId()));
        model.setArrayModel(new int[]{bean.getMachineId()});
        model.setFixedLength(bean.getParagraphWay());
        model.setBlankArea(bean.getBlankArea());
        model.settExcelState(bean.getExcelState());
        model.settExcelName(bean.getExcelName());
        model.settExcelContent(bean.getExcelContent());
        // A new SimpleDateFormat is made per call, since the class is not thread-safe; the time is
        // the device's local time.
        model.setUpdateTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        model.setConsumablesTypeId(bean.getConsumableTypeId());
        model.setConsumablesSpecId(bean.getConsumablesSpecId());
        model.setConsumablesSpec(bean.getConsumablesSpec());
        model.setEffictivePrintHeight(bean.getEffictivePrintHeight());
        model.setUpLowBlankArea(bean.getUpLowBlankArea());
        model.setParagraphLengthDefault(bean.getParagraphLengthDefault());
        model.setParagraphLengthMin(bean.getParagraphLengthMin());
        model.setParagraphLengthMax(bean.getParagraphLengthMax());
        model.setBlankAreaMin(bean.getBlankAreaMin());
        model.setBlankAreaMax(bean.getBlankAreaMax());
        model.setFontSize(bean.getFontSize());
        model.setInstruct(bean.getInstruct());
        model.setMinConcentration(bean.getMinConcentration());
        model.setMaxConcentration(bean.getMaxConcentration());
        model.setFullParagraphLength(bean.getTemplateWidth());
        model.setFullParagraphBlankArea(bean.getBlankArea());

        List<TemplateParagraphBean> paragraphs = new ArrayList<>();
        // Sections come from the database in the order queryLabelDbs returns them, not from the
        // bean, so the caller must have stored the current sections before saving.
        for (LabelDb item : LabelDbManager.queryLabelDbs()) {
            paragraphs.add(new TemplateParagraphBean(item.getRepeatCount(), item.getFixedLength(), item.getWidth(),
                    item.getBlankArea(), item.getContent(), item.getAlignment(), item.getExcelPrintRangeStart(),
                    item.getExcelPrintRangeEnd(), item.getExcelState(), item.getSerialNumber()));
        }
        model.setTemplateTubeParagraph(JSON.toJSONString(paragraphs));
        String cover = LabelDbManager.getCoverPreviewImageUrl();
        // Without a cover preview path, base64 is left unset.
        if (!TextUtils.isEmpty(cover)) {
            model.base64 = BitmapUtils2.bitmapToBase64(BitmapFactory.decodeFile(cover));
        }
        return model;
    }
}
