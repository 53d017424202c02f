/*
 * Shows the text from the "imageContent" extra in an editable field. Saving returns the trimmed
 * text to the caller under the same key with RESULT_OK. If the text is empty after trimming, the
 * screen stays open and a toast is shown instead; back closes the screen without setting a result.
 */
package com.telrovex.app.module.edit.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.base.activity.BKBaseActivity;
import com.telrovex.app.util.ActivityStack;
import com.telrovex.app.module.tubeprinter.utils.TubeToast;

public class PictureRecognitionActivity extends BKBaseActivity {
    @BindView(R.id.tv_break_title)
    TextView tvBreakTitle;
    @BindView(R.id.et_image_content)
    EditText etImageContent;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_picture_recognition;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvBreakTitle.setText(getString(R.string.picture_recognition));
        Intent intent=getIntent();
        // A missing extra gives null, which the EditText shows as empty text.
        String imageContent=intent.getStringExtra("imageContent");
        etImageContent.setText(imageContent);
    }

    @OnClick({R.id.iv_back, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                ActivityStack.getManager().finishActivity(this);
                break;
            case R.id.tv_save:
                save();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Because the text is trimmed, whitespace-only input counts as empty; for example "  ab " is
     * returned as "ab".
     */
    void save(){
        String s=etImageContent.getText().toString().trim();
        if (!TextUtils.isEmpty(s)) {
            Intent intent=new Intent();
            intent.putExtra("imageContent",s);
            setResult(RESULT_OK,intent);
            ActivityStack.getManager().finishActivity(this);
        }else {
            TubeToast.show(getString(R.string.srnfbnwk));
        }

    }
}
