/*
 * Shows one template's name, size and preview, then hands it to an editor or a print page. The
 * caller sets the static templateData first; initData parses it into a TubeTemplateInfoBean and
 * closes the screen when that gives null. Edit and print both go to openTemplate, which picks a
 * target by app theme. The default theme fills NewActivity's static fields and intent extras, the
 * wire mark theme prints tube templates directly, and other themes go through
 * TemplateJumper.updateTemplate.
 */
package com.telrovex.app.module.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.atuding.zhongxingprint.R;
import com.telrovex.app.base.activity.BKBaseActivity;
import com.telrovex.app.module.edit.activity.NewActivity;
import com.telrovex.app.module.home.bean.TubeTemplateInfoBean;
import com.telrovex.app.network.ApiClient;
import com.telrovex.app.util.ActivityStack;
import com.telrovex.app.util.BitmapUtils2;
import com.telrovex.app.util.ImageLoader;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.app.util.TemplateJumper;

/**
 * 模板详情: preview of one template, opened in the editor of the printer family or straight on its
 * print page. The template comes as JSON in templateData; the intent's actionType tells where it
 * came from (0 own/local template, 1 public template, 2 print history) and goes on to the editor.
 */
public class TemplateDetailsActivity extends BKBaseActivity {
    /**
     * Must be set before the activity starts; it is read once in initData.
     */
    public static String templateData;

    private TubeTemplateInfoBean dataBean;
    /**
     * Read from the intent in initData and passed on unchanged to NewActivity.
     */
    private int actionType;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_template_details;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.template_details);
        findViewById(R.id.iv_back).setOnClickListener(this::onViewClicked);
        findViewById(R.id.btn_edit).setOnClickListener(this::onViewClicked);
        findViewById(R.id.btn_print).setOnClickListener(this::onViewClicked);
    }

    @Override
    protected void initData() {
        actionType = getIntent().getIntExtra("actionType", 0);
        dataBean = JSON.parseObject(templateData, TubeTemplateInfoBean.class);
        // A null result closes the screen before any view is filled.
        if (dataBean == null) {
            ActivityStack.getManager().finishActivity(this);
            return;
        }
        ((TextView) findViewById(R.id.tv_template_name)).setText(dataBean.getTemplate_name());
        ((TextView) findViewById(R.id.tv_template_size)).setText(dataBean.getWidth() + "x" + dataBean.getHeight() + "mm");
        ImageView ivTemplatePreview = findViewById(R.id.iv_template_preview);
        // Local templates carry their preview as base64. Others load preview_image relative to
        // ApiClient.fileUrl.
        if (dataBean.isLocal()) {
            ivTemplatePreview.setImageBitmap(BitmapUtils2.base64ToBitmap(dataBean.getBase64()));
        } else {
            ImageLoader.show(this, ApiClient.fileUrl + dataBean.getPreview_image(), R.mipmap.ic_launcher, ivTemplatePreview);
        }
    }

    private void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            ActivityStack.getManager().finishActivity(this);
        } else {
            // Every other registered view is one of the two buttons, so only btn_print opens the
            // print page.
            openTemplate(id == R.id.btn_print);
        }
    }

    private void openTemplate(boolean isShowPrintPage) {
        // NewActivity reads its template from static fields, so these are set before
        // startActivity.
        if (PrinterPreferences.getTheme() == R.style.AppTheme) {
            Intent intent = new Intent(this, NewActivity.class);
            NewActivity.templateData = dataBean.getContent();
            NewActivity.backgroundImage = dataBean.getBackground_image();
            NewActivity.tExcelContent = dataBean.gettExcelContent();
            TemplateJumper.setIntent(dataBean, isShowPrintPage, intent);
            intent.putExtra("actionType", actionType);
            intent.putExtra("consumableIdentification", dataBean.getConsumableIdentification());
            intent.putExtra("upDownBlank", dataBean.getUpDownBlank());
            startActivity(intent);
        } else if (PrinterPreferences.getTheme() == R.style.WireMarkMachineTheme && isShowPrintPage) {
            TemplateJumper.printTubeTemplate(this, dataBean);
        } else {
            TemplateJumper.updateTemplate(true, this, dataBean, isShowPrintPage);
        }
    }
}
