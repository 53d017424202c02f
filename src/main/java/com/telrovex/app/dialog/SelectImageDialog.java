/*
 * Shows a centered dialog offering two photo sources, camera and album, and reports the choice
 * through PhotoSourceListener. Choosing a source calls the listener first and then dismisses the
 * dialog. The cancel button and the rl_select_image view only dismiss it. Touches outside the
 * dialog also close it, and none of the closing paths notify the listener.
 */
package com.telrovex.app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.atuding.zhongxingprint.R;

public class SelectImageDialog {

    private final CenterGravityDialog dialog;

    public SelectImageDialog(Context context, final PhotoSourceListener listener) {
        final View selectImageView = LayoutInflater.from(context).inflate(R.layout.dialog_select_image, null);
        dialog = new CenterGravityDialog(context, 0, 0, selectImageView, R.style.dialog);
        dialog.setCanceledOnTouchOutside(true);
        // Tapping this container view closes the dialog without any callback.
        selectImageView.findViewById(R.id.rl_select_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }

            }
        });
        View takePhotoButton = selectImageView.findViewById(R.id.btn_take_photo);
        takePhotoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, the reverse of the order in the other dialogs
                // here, so it is called while this dialog is still showing.
                if (listener != null) {
                    listener.onTakePhotoClickListener();
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        View albumButton = selectImageView.findViewById(R.id.btn_album);
        albumButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAlbumClickListener();
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        View cancelButton = selectImageView.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    /**
     * There is no cancel callback, so closing the dialog without a choice tells the caller
     * nothing.
     */
    public interface PhotoSourceListener {

        void onAlbumClickListener();

        void onTakePhotoClickListener();
    }

}
