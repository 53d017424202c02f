/*
 * Holds the string names used as remote method names and cache keys, plus flag strings for print
 * and series types. logoutClearCache deletes the cached private template list, the cached private
 * logo list, and the cached entry of each item in the cached excel list.
 */
package com.telrovex.app.network;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.telrovex.app.util.TemplateCache2;
import com.telrovex.app.module.edit.bean.GetExcelList;

public class ApiEndpoints {
    public static String TEMPLATE_CLASSIFICATION_GET = "template.classification.get";
    public static String TEMPLATE_GET_DETAILS = "template.hot.get";
    public static String TEMPLATE_HOT_GET = "template.hot.get";
    public static String TEMPLATE_GET_PRIVATE_LIST = "template.get.private.list";
    public static String TEMPLATE_GET_PUBLIC_LIST = "template.get.public.list";
    public static String TEMPLATE_BY_CONSUMABLES_ID = "template.byconsumables.id";
    public static String BACKGROUND_YY_GET_LISTYY = "private.backgroundyy.list.get";
    public static String LOGO_YY_GET_LISTYY = "private.logoyy.list.get";
    public static String EXCEL_GET_LIST = "excel.get.list";
    public static String EXCEL_GET_ITEM = "excel.get.item";
    public static String LOGO_GET_LIST = "logo.get.list";
    public static String TEMPLATE_GET_BY_CONSUMABLE_ID = "template.get.by.consumable.Id.";
    public static String LOGO_CLASSIFICATION_GET = "logo.classification.get";
    public static String POSTER_GET = "poster.get";
    public static String PRIVATE_LOGO_LIST_ID = "private.logo.list.id";
    public static String ISURL_REAGE ="(((https|http)?://)?([a-z0-9]+[.])|(www.))"
            + "\\w+[.|\\/]([a-z0-9]{0,})?[[.]([a-z0-9]{0,})]+((/[\\S&&[^,;\u4E00-\u9FA5]]+)+)?([.][a-z0-9]{0,}+|/?)";

    public static String PRINT_HISTORY_TYPE = "PRINT_HISTORY_TYPE";
    public static String PRINT_SAVE_TYPE = "PRINT_SAVE_TYPE";
    public static String PRINT_SAVE_OR_HISTORY = "PRINT_SAVE_TYPE";
    public static String INDUSTRIAL_SERIES_TYPE = "INDUSTRIAL_SERIES_TYPE";
    public static String INDUSTRIAL_OR_FAMILY_SERIES_TYPE = "INDUSTRIAL_SERIES_TYPE";

    //清除缓存的值
    public static void logoutClearCache(){
        //刷新模板发
        TemplateCache2.deleteTemplateData(ApiEndpoints.TEMPLATE_GET_PRIVATE_LIST);
        //logo刷新方法
        TemplateCache2.deleteTemplateData(ApiEndpoints.LOGO_GET_LIST + ApiEndpoints.PRIVATE_LOGO_LIST_ID);
        //空模板刷新方法
        String dataListTemplate = TemplateCache2.getTemplateData(ApiEndpoints.EXCEL_GET_LIST);
        // TextUtils.isEmpty treats null and "" alike, so when no excel list is cached, no per-item
        // entries are deleted.
        if(!TextUtils.isEmpty(dataListTemplate)){
            // The cached string is parsed as JSON with Gson; malformed text makes Gson throw
            // JsonSyntaxException, which this method does not catch.
            GetExcelList getExcelList = new Gson().fromJson(dataListTemplate,GetExcelList.class);
            // Both a null parse result and a null or empty data list skip the loop.
            if(getExcelList!=null && getExcelList.getData()!=null
                    && getExcelList.getData().size()>0){
                // Each item's cache key is EXCEL_GET_ITEM with the item's excel id appended
                // directly, with no separator; for example, an id of 42 gives "excel.get.item42".
                for(int i=0;i<getExcelList.getData().size();i++){
                    TemplateCache2.deleteTemplateData(ApiEndpoints.EXCEL_GET_ITEM
                            +getExcelList.getData().get(i).getExcel_id());
                }
            }
        }
    }
}
