/*
 * Screen for editing RFID attributes. It binds its views through ButterKnife and switches which
 * input panels are visible as the input-method radio choice changes. It also offers a picker of
 * two storage-area options and steps a numeric variable field up or down. initView builds the
 * radio listener and the picker, and onViewClicked handles back navigation, opening the picker and
 * the variable stepper.
 */
package com.telrovex.app.module.edit.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.base.activity.BKBaseActivity;
import com.telrovex.app.dialog.SinglePickerDialog;
import com.telrovex.app.util.ActivityStack;

import java.util.ArrayList;
import java.util.List;

public class RfidHighFrequencyActivity extends BKBaseActivity {
    @BindView(R.id.tv_break_title)
    TextView tvBreakTitle;
    @BindView(R.id.rg_hex)
    RadioGroup rgHex;
    @BindView(R.id.ll_page_selection)
    LinearLayout llPageSelection;
    @BindView(R.id.ll_input)
    LinearLayout llInput;
    @BindView(R.id.ll_file_name)
    LinearLayout llFileName;
    @BindView(R.id.rg_input_method)
    RadioGroup rgInputMethod;

    @BindView(R.id.tv_page_selection)
    TextView tvPageSelection;
    @BindView(R.id.tv_storage_area)
    TextView tvStorageArea;
    @BindView(R.id.tv_uid_data)
    TextView tvUidData;
    @BindView(R.id.tv_data)
    TextView tvData;
    @BindView(R.id.tv_variable)
    TextView tvVariable;
    @BindView(R.id.ll_variable)
    LinearLayout llVariable;
    @BindView(R.id.ll_data_listing)
    LinearLayout llDataListing;
    @BindView(R.id.ll_jump_page)
    LinearLayout llJumpPage;
    /**
     * Created in initView and null until then, which is why the storage-area click checks it
     * before showing.
     */
    private SinglePickerDialog utilDialog;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_rfid_high_frequency;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvBreakTitle.setText(getString(R.string.rfid_attributes));
        // Each choice shows one group of panels and hides the rest. method1 shows only page
        // selection; method2 shows input plus variable; method3 shows file name, data listing and
        // jump page. Visibility before the first change comes from the layout, since nothing here
        // sets it up front.
        rgInputMethod.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rb_input_method1:
                        llPageSelection.setVisibility(View.VISIBLE);
                        llInput.setVisibility(View.GONE);
                        llVariable.setVisibility(View.GONE);
                        llFileName.setVisibility(View.GONE);
                        llDataListing.setVisibility(View.GONE);
                        llJumpPage.setVisibility(View.GONE);
                        break;
                    case R.id.rb_input_method2:
                        llPageSelection.setVisibility(View.GONE);
                        llInput.setVisibility(View.VISIBLE);
                        llVariable.setVisibility(View.VISIBLE);
                        llFileName.setVisibility(View.GONE);
                        llDataListing.setVisibility(View.GONE);
                        llJumpPage.setVisibility(View.GONE);
                        break;
                    case R.id.rb_input_method3:
                        llPageSelection.setVisibility(View.GONE);
                        llInput.setVisibility(View.GONE);
                        llVariable.setVisibility(View.GONE);
                        llFileName.setVisibility(View.VISIBLE);
                        llDataListing.setVisibility(View.VISIBLE);
                        llJumpPage.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });

        // Options for the picker. The selection callback indexes this same list, so the position
        // it receives maps straight to the label shown; for example, position 1 sets Mifare 1K.
        List<String> list = new ArrayList<>();
        list.add("NTAG213");
        list.add("Mifare 1K");

        utilDialog = new SinglePickerDialog(getActivity(),
                getString(R.string.storage_area2), 0,
                list,
                new SinglePickerDialog.OptionSelectListener() {
                    @Override
                    public void onOptionsSelect(int position) {
                        tvStorageArea.setText(list.get(position));
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind finds RfidHighFrequencyActivity_ViewBinding by class name and runs it
        // against this activity. That fills the @BindView fields and installs the click listeners
        // that call onViewClicked. The returned Unbinder is not kept.
        ButterKnife.bind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({R.id.iv_back, R.id.tv_storage_area, R.id.btn_uid_data, R.id.btn_data, R.id.jian_variable, R.id.jia_variable})
    public void onViewClicked(View view) {
        Integer tab;

        switch (view.getId()) {
            case R.id.iv_back:
                // Asks ActivityStack's manager to finish this activity.
                ActivityStack.getManager().finishActivity(this);
                break;
            case R.id.tv_storage_area:
                if (utilDialog != null)
                    utilDialog.show();
                break;
            case R.id.btn_uid_data:

                break;
            case R.id.btn_data:

                break;

            case R.id.jian_variable:
                // Decrement. Empty text is skipped, and non-numeric text makes Integer.valueOf
                // throw NumberFormatException. The value never drops below 0 here: 3 becomes 2,
                // while 0 stays 0.
                String jian_tab = tvVariable.getText().toString();
                if (!TextUtils.isEmpty(jian_tab)) {
                    tab = Integer.valueOf(jian_tab);
                    if (tab > 0)
                        tvVariable.setText(String.valueOf(tab - 1));
                }

                break;
            case R.id.jia_variable:
                // Increment with the same empty-text and parse handling but no upper bound; for
                // example, 5 becomes 6.
                String tag = tvVariable.getText().toString();
                if (!TextUtils.isEmpty(tag)) {
                    tab = Integer.valueOf(tag);

                    tvVariable.setText(String.valueOf(tab + 1));
                }

                break;
        }
    }
}
