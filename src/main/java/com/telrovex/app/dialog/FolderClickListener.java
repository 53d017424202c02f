/*
 * Captures the dialog, context, folder list and folder name views at construction, and passes them
 * with the clicked view to InputDialog.showFolderSelector on every click. The list is held by
 * reference, so later changes to it show up in the selector.
 */
package com.telrovex.app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrovex.app.module.history.bean.FolderListResponse;

import java.util.List;

/**
 * Click on the folder row of an InputDialog: opens its folder selector.
 */
public class FolderClickListener implements View.OnClickListener {
    private final InputDialog inputDialog;
    private final Context context;
    private final List<FolderListResponse> folderListBeans;
    private final TextView tvFolderName;
    private final LinearLayout llFolderName;

    public FolderClickListener(InputDialog inputDialog, Context context, List<FolderListResponse> folderListBeans,
                               TextView tvFolderName, LinearLayout llFolderName) {
        this.inputDialog = inputDialog;
        this.context = context;
        this.folderListBeans = folderListBeans;
        this.tvFolderName = tvFolderName;
        this.llFolderName = llFolderName;
    }

    @Override
    public void onClick(View v) {
        inputDialog.showFolderSelector(context, folderListBeans, tvFolderName, llFolderName, v);
    }
}
