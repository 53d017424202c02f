/*
 * Shows one row per TextIndustryElement, pairing the element's content with a selector that shows
 * the Chinese label for its English textType key. Tapping the selector opens a PaperTypePopup
 * listing ten Chinese labels. Picking a label writes the matching English key back into the bound
 * element, so selections change the data list itself. itemMapping holds the label/key pairs and
 * selectStringList holds the popup order; the constructor fills both before any row is bound. Each
 * popup is built on the first tap of a row and then cached on that row's holder.
 */
package com.telrovex.app.module.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.atuding.zhongxingprint.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.telrovex.app.dialog.PaperTypePopup;
import com.telrovex.app.view.stv.core.TextIndustryElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConstructionTemplateAdapter extends BaseQuickAdapter<TextIndustryElement,ConstructionTemplateViewHolder> {
    /**
     * Popup labels in display order; every entry also has a key in itemMapping.
     */
    private  List<String> selectStringList;
    private Context context;
    /**
     * Chinese label to English textType key; findEnglishFromChinese and findChineseFromEnglish
     * both scan this map.
     */
    private Map<String, String> itemMapping = new HashMap<>();
    public ConstructionTemplateAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
        // Must run in the constructor, because convert and the popup listener read both
        // collections from the first bind on.
        initView();
    }

    @Override
    protected void convert(ConstructionTemplateViewHolder baseViewHolder, TextIndustryElement textIndustryElement) {
        TextView scanMode = baseViewHolder.getView(R.id.tv_scan_mode);
        TextView mSelectMode = baseViewHolder.getView(R.id.tv_select_type);
        scanMode.setText(textIndustryElement._content);
        // The tag is set again on every bind, which is how a popup cached on this holder knows
        // which element to update.
        mSelectMode.setTag(R.id.tv_select_type, textIndustryElement);
        String value = textIndustryElement.textType;
        if (value != null && !value.equals("")) {
            // An unknown key such as "weight" makes findChineseFromEnglish return null, so the
            // selector gets null text rather than the fallback below.
            mSelectMode.setText(findChineseFromEnglish(textIndustryElement.textType));
        } else {
            // A null or empty textType shows the fixed fallback label.
            mSelectMode.setText("未知");
        }
        // The listener is replaced on every bind so it receives the element and holder of the
        // current bind.
        mSelectMode.setOnClickListener(v -> {
            showPaperTypePopup(baseViewHolder,mSelectMode,textIndustryElement,v);
        });
    }

    /**
     * Reuses the holder's cached popup when there is one, but builds a new XPopup wrapper on every
     * tap, anchored to the selector, centred horizontally and as wide as the selector's current
     * width.
     */
    private void showPaperTypePopup(ConstructionTemplateViewHolder baseViewHolder, TextView mSelectMode, TextIndustryElement item, View widgetCenterXView) {
        PaperTypePopup paperTypePopup = baseViewHolder.getPaperTypePopup();
        if (paperTypePopup == null){

          // The listener captures the TextView from the first bind and reads the element bound
          // last from its tag; getItemViewType returning the position keeps one holder per
          // position.
          paperTypePopup = new PaperTypePopup(context, selectStringList, 0, new PaperTypePopup.PaperTypeListener() {
                @Override
                public void onLabelClick(String name) {
                    mSelectMode.setText(name);
                    // A chosen label with no mapping leaves textType unchanged even though the
                    // selector text has already changed.
                    String s = itemMapping.get(name);
                    if (s != null){
                        ((TextIndustryElement) mSelectMode.getTag(R.id.tv_select_type)).textType = s;
                    }
                }
            });
            // Caches the popup so later taps on this row skip building the list again.
            baseViewHolder.setPaperTypePopup(paperTypePopup);
        }
        new XPopup.Builder(context)
                .atView(mSelectMode)
                .isLightStatusBar(true)
                .isCenterHorizontal(true)
                .hasShadowBg(false)
                .popupWidth(mSelectMode.getWidth())
                .asCustom(paperTypePopup)
                .show();
    }

    /**
     * Reverse lookup by value, returning the first matching key. For example, "price" returns
     * "价格". Values are unique, so HashMap iteration order does not change the result.
     */
    private String findChineseFromEnglish(String englishValue) {
        for (Map.Entry<String, String> entry : itemMapping.entrySet()) {
            if (entry.getValue().equals(englishValue)) {
                return entry.getKey();
            }
        }
        return null;
    }
    private void initView(){
        selectStringList = new ArrayList<>();
        selectStringList.add("名称");
        selectStringList.add("原产地");
        selectStringList.add("价格");
        selectStringList.add("规格型号");
        selectStringList.add("包装类型");
        selectStringList.add("产品系列");
        selectStringList.add("公司");
        selectStringList.add("品牌");
        selectStringList.add("到期日期");
        selectStringList.add("净含量");
        itemMapping.put("名称","name");
        itemMapping.put("原产地","originplace");
        itemMapping.put("价格","price");
        itemMapping.put("规格型号","type");
        itemMapping.put("包装类型","packagetype");
        itemMapping.put("产品系列","catena");
        itemMapping.put("公司","company");
        itemMapping.put("品牌","brand");
        itemMapping.put("到期日期","expirationdate");
        itemMapping.put("净含量","netcontent");
    }
    /**
     * Forward lookup by key, returning null for an unknown label. For example, "品牌" returns
     * "brand".
     */
    public String findEnglishFromChinese(String chineseValue) {
        for (Map.Entry<String, String> entry : itemMapping.entrySet()) {
            if (entry.getKey().equals(chineseValue)) {
                return entry.getValue();
            }
        }
        return null;
    }
    @Override
    protected ConstructionTemplateViewHolder createBaseViewHolder(View view) {
        return new ConstructionTemplateViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
