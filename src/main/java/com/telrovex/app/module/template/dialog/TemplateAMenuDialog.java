/*
 * Shows the template classifications as a full-screen list anchored to the bottom of the screen,
 * where tapping a row toggles its index in the adapter's positionSet. Confirming with tv_sure
 * gathers the children of every selected classification, stores the selected classification ids
 * through PrinterPreferences and hands the children to the listener. Tapping tv_shut_down or
 * rl_template drops any unconfirmed toggles by rebuilding the selection from the stored ids. Both
 * paths then dismiss the dialog. The selection is kept by position, so it always refers to rows in
 * the adapter's current list order.
 */
package com.telrovex.app.module.template.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.util.DensityUtils;
import com.telrovex.app.util.DividerItemDecoration;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.app.module.template.adapter.TemplateAMenuAdapter;
import com.telrovex.app.module.template.bean.TemplateClassificationGet;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TemplateAMenuDialog extends AlertDialog implements View.OnClickListener {

    /**
     * Receives the merged child list on confirm; when it is null, tv_sure saves nothing and only
     * dismisses the dialog.
     */
    public TemplateAMenuDialogInterface mListener;
    private View rootview;
    RecyclerView rvRecyclerView;
    public TemplateAMenuAdapter templateAMenuAdapter;

    public TemplateAMenuDialog(Context context, TemplateAMenuDialogInterface mListener) {
        super(context, R.style.myDialog);
        this.mListener = mListener;
        // The view is inflated in the constructor rather than in onCreate, so the adapter already
        // exists and setData can fill it before the dialog is first shown; onCreate only attaches
        // this view.
        rootview = LayoutInflater.from(context).inflate(R.layout.dialog_template_a_menu, null, false);
        rvRecyclerView = rootview.findViewById(R.id.rv_recycler_view);
        rootview.findViewById(R.id.tv_shut_down).setOnClickListener(this);
        rootview.findViewById(R.id.tv_sure).setOnClickListener(this);
        rootview.findViewById(R.id.rl_template).setOnClickListener(this);

        initRecyclerView();
    }

    private void initRecyclerView() {
        rvRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        rvRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 0,
                DensityUtils.dip2px(getContext(), 1.0F), 0xFFDDDDDD));

        templateAMenuAdapter = new TemplateAMenuAdapter(getContext());
        rvRecyclerView.setAdapter(templateAMenuAdapter);
        templateAMenuAdapter.setItemClikListener(new TemplateAMenuAdapter.OnItemClikListener() {
            @Override
            public void onItemClik(View view, int position) {
                // Toggles the tapped index. For example, tapping rows 0 and 2 gives {0, 2}, and
                // tapping row 0 again leaves {2}; the full refresh then redraws every row against
                // the new set.
                if (templateAMenuAdapter.positionSet.contains(position)) {
                    templateAMenuAdapter.positionSet.remove(position);
                } else {
                    templateAMenuAdapter.positionSet.add(position);
                }
                templateAMenuAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemLongClik(View view, int position) {
            }
        });
    }

    /**
     * Rebuilds the selection from the stored ids and discards unconfirmed taps. With stored ids
     * {a, c} and rows whose ids are a, b, c, positionSet becomes {0, 2}; a null stored set leaves
     * nothing selected.
     */
    void fallbackStatus() {
        Set<String> ids = PrinterPreferences.getPersonalClassification();
        templateAMenuAdapter.positionSet.clear();
        for (int i = 0; i < templateAMenuAdapter.getItemCount(); i++) {
            if (ids != null) {
                TemplateClassificationGet.DataBean itemData = templateAMenuAdapter.getDataList().get(i);
                if (ids.contains(itemData.getClassification_id())) {
                    templateAMenuAdapter.positionSet.add(i);
                }
            }
        }
        templateAMenuAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Closing and tapping rl_template both revert the selection before the shared dismiss()
        // after the switch.
        switch (v.getId()) {
            case R.id.rl_template:
            case R.id.tv_shut_down:
                fallbackStatus();
                break;
            case R.id.tv_sure:
                if (mListener != null) {
                    ArrayList<TemplateClassificationGet.DataBean.ChildrenBeanX> clickData = new ArrayList<>();
                    HashSet<String> ids = new HashSet<>();
                    // Children are appended in the set's iteration order. A classification with
                    // null children adds no tabs, but its id is still saved.
                    for (Integer choseIndex : templateAMenuAdapter.positionSet) {
                        TemplateClassificationGet.DataBean chooseData = templateAMenuAdapter.getDataList().get(choseIndex);
                        if (chooseData.getChildren() != null) {
                            clickData.addAll(chooseData.getChildren());
                        }
                        ids.add(templateAMenuAdapter.getDataList().get(choseIndex).getClassification_id());
                    }
                    // Replaces the stored set with exactly the confirmed ids, which fallbackStatus
                    // and the next classification load read back.
                    PrinterPreferences.setPersonalClassification(ids);
                    mListener.onItemClick(clickData);
                }
                break;
            default:
                // Returns instead of breaking, so clicks on any other view skip dismiss().
                return;
        }
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(rootview);
        setCancelable(true);
        // The back key cancels the dialog, but a touch outside it does not.
        setCanceledOnTouchOutside(false);

    }

    /**
     * Appends to the rows already present rather than replacing them; a null list only triggers a
     * redraw.
     */
    public void setData(List<TemplateClassificationGet.DataBean> list) {
        if (list != null) {
            templateAMenuAdapter.getDataList().addAll(list);
        }
        templateAMenuAdapter.notifyDataSetChanged();
    }


    /**
     * Returns early when the dialog is already visible. Gravity is set before show(), and the
     * window size is set after show() once the window exists. Clearing the decor padding lets the
     * content reach the screen edges.
     */
    public void showDialog() {
        if (isShowing()) {
            return;
        }
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        show();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        window.getDecorView().setPadding(0, 0, 0, 0);
    }

    /**
     * Callback that receives the children of the confirmed classifications.
     */
    public interface TemplateAMenuDialogInterface {
        void onItemClick(ArrayList<TemplateClassificationGet.DataBean.ChildrenBeanX> clickData);
    }

}
