/*
 * A bottom popup that lists every TextIndustryElement found in the element list it is given and
 * lets the user choose a type for each row. onCreate binds the layout, then initView creates the
 * two parallel lists and the adapter, and initData fills them so that index i of
 * scanModeElementList and of originalTextTypes describe the same element. Save writes each bound
 * row's displayed type, converted by the adapter, into that element's textType; the back arrow
 * restores the saved originals. Because the caller's element objects are changed in place, the
 * caller sees the result without any return value.
 */
package com.telrovex.app.module.home.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.atuding.zhongxingprint.R;
import com.google.gson.Gson;
import com.lxj.xpopup.core.BottomPopupView;
import com.telrovex.app.binding.ConstructionTemplateDialogBinding;
import com.telrovex.app.module.home.adapter.ConstructionTemplateAdapter;
import com.telrovex.app.module.home.adapter.ConstructionTemplateViewHolder;
import com.telrovex.app.view.stv.core.Element;
import com.telrovex.app.view.stv.core.TextIndustryElement;

import java.util.ArrayList;
import java.util.List;

public class ConstructionTemplateDialog extends BottomPopupView {
    private ConstructionTemplateDialogBinding binding;
    private ConstructionTemplateAdapter adapter;
    private FragmentActivity activity;
    private String TAG = "ConstructionTemplateDialog";
    private List<Element> elements;
    private List<TextIndustryElement> scanModeElementList;
    private List<String> originalTextTypes;
    private View emptyView;
    public Gson gson;

    /*********************************以下为onCreate重写处理源码************************/

    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.construction_template_dialog;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        binding = ConstructionTemplateDialogBinding.bind(getPopupImplView());
        activity = (FragmentActivity) getContext();
        gson = new Gson();
        // initView must run first because it creates the lists and the adapter that initData
        // fills; in the opposite order initData would dereference null.
        initView();
        initData();
    }


    /************************以上为onCreate重写处理源码*********************************/
    public ConstructionTemplateDialog(Context context, List<Element> elements) {
        super(context);
        // The list is only stored here and is first read in onCreate, so it must be non-null by
        // the time the popup is shown, or elements.size() throws.
        this.elements = elements;
    }

    /**
     * 取消
     *
     * @param view
     */
    private void onCancelClick(View view) {
        // Cancel restores every listed element's textType to the value it had when the dialog
        // opened.
        unSaveSelections();
        dismiss();
    }

    /**
     * 保存
     *
     * @param view
     */
    private void onSaveClick(View view) {

        // Index i is valid for scanModeElementList because that list is what initData handed to
        // the adapter, so the item count equals its size.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            TextIndustryElement element = scanModeElementList.get(i);
            // findViewHolderForAdapterPosition returns null for rows that are not currently laid
            // out, so only on-screen rows are written back; rows scrolled out of view keep their
            // existing textType.
            ConstructionTemplateViewHolder viewHolder = (ConstructionTemplateViewHolder) binding.rvContent.findViewHolderForAdapterPosition(i);
            if (viewHolder != null) {
                TextView selectType = viewHolder.getView(R.id.tv_select_type);
                // The row shows a localized label; the adapter maps it back to the stored type
                // string before it is assigned.
                String type = adapter.findEnglishFromChinese(selectType.getText().toString());
                element.textType = type;
            }
        }
        dismiss();
    }
    private void unSaveSelections() {
        for (int i = 0; i < adapter.getItemCount(); i++) {
            TextIndustryElement element = scanModeElementList.get(i);

            // Relies on originalTextTypes having the same size and order as scanModeElementList,
            // which holds because initData appends to both in the same step.
            element.textType = originalTextTypes.get(i);
        }
    }

    private void initData() {
        if (elements.size() > 0) {
            for (Element element : elements) {
                if (element instanceof TextIndustryElement) {
                    TextIndustryElement textIndustryElement = (TextIndustryElement) element;
                    scanModeElementList.add(textIndustryElement);
                    originalTextTypes.add(textIndustryElement.textType);
                }
            }
        }
        // Called even when no TextIndustryElement was found, in which case the list is empty and
        // Save and Cancel loop zero times.
        adapter.setNewData(scanModeElementList);


    }

    private void initView() {
        scanModeElementList = new ArrayList<>();
        originalTextTypes = new ArrayList<>();

        // The back arrow is the cancel path, restoring the original types before the popup closes.
        binding.ivBack.setOnClickListener(view -> onCancelClick(view));
        adapter = new ConstructionTemplateAdapter(R.layout.item_construction_template_dialog, activity);
        binding.rvContent.setLayoutManager(new LinearLayoutManager(activity));
        binding.rvContent.setAdapter(adapter);
        // Save has no separate restore step, so changes made to rows that Save could not reach are
        // neither applied nor reverted.
        binding.btnSave.setOnClickListener(view -> onSaveClick(view));

    }
}
