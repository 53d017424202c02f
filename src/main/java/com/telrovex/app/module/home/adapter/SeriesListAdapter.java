/*
 * Shows one row per printer series, where each item is the list of models in that series. The
 * series name and image come from the list's first model, and the visible model names are joined
 * with "/". The theme read in the constructor fixes the placeholder icon used while the series
 * image loads. Every item must hold at least one model, since convert reads get(0).
 */
package com.telrovex.app.module.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.atuding.zhongxingprint.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telrovex.app.network.ApiClient;
import com.telrovex.app.bean.ModelBase;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.app.util.StringUtils2;

import java.util.ArrayList;

public class SeriesListAdapter extends BaseQuickAdapter<ArrayList<ModelBase>, BaseViewHolder> {

    private Context context;
    private RequestOptions options;

    public SeriesListAdapter(Context context) {
        super(R.layout.series_rv_item);
        this.context = context;
        int skinId = PrinterPreferences.getTheme();
        int placeIcon;
        // The two listed themes use ic_launcher as the loading placeholder and every other theme
        // uses ic_launcher_2; failed loads show bg_template_placeholder.
        if (skinId == R.style.AppTheme || skinId == R.style.WireMarkMachineTheme) {
            placeIcon = R.mipmap.ic_launcher;
        } else {
            placeIcon = R.mipmap.ic_launcher_2;
        }
        options = new RequestOptions()
                .error(R.drawable.bg_template_placeholder)
                .placeholder(placeIcon);
    }


    @Override
    protected void convert(BaseViewHolder helper, ArrayList<ModelBase> item) {
        ImageView iv = helper.getView(R.id.series_rv_item_iv);
        String s = "";
        StringBuffer sb = new StringBuffer();
        // Only models with isShow 1 are joined, with "/" after each except the last index: for A
        // shown, B hidden, C shown, i=0 appends "A/", B is skipped and i=2 appends "C", giving
        // "A/C".
        for (int i = 0; i < item.size(); i++) {
            if (item.get(i).getIsShow() == 1) {
                if (i == item.size() - 1) {
                    sb.append(item.get(i).getName());
                } else {
                    sb.append(item.get(i).getName()).append("/");
                }
            }
        }
        s = sb.toString().trim();// 去掉前后空格
        // 去掉最后连一起的顿号
        if (s.endsWith("、")) {
            s = s.substring(0, s.length() - 1);
        }

        // The series name is localized with the stored SP_LANGUAGE value, or "" when none is
        // saved.
        helper.setText(
                R.id.series_rv_item_tv1,
                StringUtils2.getLocalizedSeriesName(
                        item.get(0).getSeriesName(),
                        PrinterPreferences.getString(
                                "SP_LANGUAGE", ""
                        )
                )
        );
        helper.setText(R.id.series_rv_item_tv2, s);
        // With no series image the view goes back to the layout's icon so a recycled row shows no
        // earlier picture.
        if (!TextUtils.isEmpty(item.get(0).getSeriesImgUrl())) {
            // SIZE_ORIGINAL makes Glide load the image at its source dimensions instead of the
            // view's size.
            Glide.with(context)
                    .load(ApiClient.fileUrl + item.get(0).getSeriesImgUrl())
                    .apply(options)
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .into(iv);
        } else {
            Glide.with(context).clear(iv);
            iv.setImageResource(R.mipmap.ic_launcher);
        }
    }
}
