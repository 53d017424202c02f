/*
 * Shows a form for a label template's attributes (name, width, height, paper type, width mode and
 * blank area) for a printer model, either to create a template or to edit one whose values arrive
 * as intent extras. initData fills the form through initForm, then builds the model picker.
 * Picking a model changes currentIndex, which getModelBase, setEditTextLimit and newLabel read.
 * The paper type is held only as the text shown in TXpaperType, and updateView, newLabel and the
 * click handler branch by comparing that text with string resources. On confirm, newLabel checks
 * the sizes against the model's limits, then either returns the values as a result in edit mode or
 * opens NewActivityYY with them.
 */
package com.telrovex.app.module.edit2.activity;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.atuding.zhongxingprint.R;
import com.lxj.xpopup.XPopup;
import com.telrovex.app.base.MachineCatalog;
import com.telrovex.app.base.activity.BKBaseActivity;
import com.telrovex.app.bean.ConsumableTemplateAttribute;
import com.telrovex.app.bean.ConsumablesTemplate;
import com.telrovex.app.bean.MachineSeries;
import com.telrovex.app.bean.ModelBase;
import com.telrovex.app.config.GlobalConfig;
import com.telrovex.app.dialog.PaperTypePopup;
import com.telrovex.app.dialog.SinglePickerDialog;
import com.telrovex.app.db.PrinterDatabase;
import com.telrovex.app.util.ActivityStack;
import com.telrovex.app.util.KeyboardUtils2;
import com.telrovex.app.util.PrinterHelper;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.app.module.tubeprinter.utils.TubeToast;

import h.k.c.log.Logger2;

import java.util.ArrayList;
import java.util.List;

public class TemplateAttributeActivityYY extends BKBaseActivity {

	/**
	 * Tag for the Logger2 calls made when a model is picked.
	 */
	private static final String TAG = "taayy";
	@BindView(R.id.tv_break_title)
	TextView tvBreakTitle;
	@BindView(R.id.btn_sure)
	Button btnSure;
	@BindView(R.id.tv_machine_type)
	TextView tvMachineType;//机种
	@BindView(R.id.et_template_name)
	EditText etTemplateName;//模版名称
	@BindView(R.id.et_template_width)
	EditText etTemplateWidth;//模板宽度
	@BindView(R.id.et_template_height)
	EditText etTemplateHeight;//模板高度
	@BindView(R.id.rg_width_mode)
	RadioGroup rgWidthMode;
	@BindView(R.id.rb_set_template_width_automatic)
	RadioButton rbWidthAutomatic;
	@BindView(R.id.rg_blank_area)
	RadioGroup rgBlankArea;
	@BindView(R.id.rb_blank_normal)
	RadioButton rbBlankNomal;
	@BindView(R.id.paper_type)
	TextView TXpaperType;
	@BindView(R.id.ll_template_name)
	LinearLayout llTemplateName;//模版名称输入框父布局
	@BindView(R.id.ll_template_width)
	LinearLayout llTemplateWidth;
	@BindView(R.id.ll_template_height)
	LinearLayout llTemplateHeight;
	@BindView(R.id.rl_paper_type)
	RelativeLayout rlPaperType;
	@BindView(R.id.rl_width_mode)
	RelativeLayout rlWidthMode;
	@BindView(R.id.rl_blank_area)
	RelativeLayout rlBlankArea;




		/**
		 * Built only by initApplicableModels when a machine series is found, which is why
		 * onViewClicked checks it for null before showing it.
		 */
		private SinglePickerDialog radioUtilDialog;//可用机型
		MachineSeries machineSeries;
		List<MachineSeries> listMachine;
		/**
		 * Index handed to MachineCatalog.getModelBase. It starts at 1 and is replaced by the saved
		 * machine id, by an edited template's series, or by the model picked in the dialog.
		 */
		private int currentIndex = 1;
		/**
		 * 1 means editing, and the values go back to the caller. Any other value from the "type"
		 * extra means creating a new template.
		 */
		private int type;
		private String consumableIdentification;//耗材标识
		/**
		 * Read from the "action" extra in initView. Only the value 1 makes a model pick rebuild
		 * the paper type list when GlobalConfig.isNetworkData is set.
		 */
		private int action = 0;
		/**
		 * Looks the model up on every call, so it follows the latest pick in the model dialog.
		 */
		ModelBase getModelBase() {
			return MachineCatalog.getModelBase(currentIndex);
		}

		private PaperTypePopup paperTypePopup;
		/**
		 * Carried through unchanged: read from the intent when editing, zero for a new template,
		 * and written back into the bundle by newLabel.
		 */
		private int printDirectInt;
		/**
		 * Cleared and refilled in place by setPaperType. The same list object is passed to
		 * PaperTypePopup when that popup is first built.
		 */
		private List<String> paperTypeList = new ArrayList<>();//标签类型

		// 是否更改？
		private ConsumableTemplateAttribute consumableTemplateAttribute;

		@Override
		protected int getLayoutResID() {
			return R.layout.activity_template_attribute_yy;
		}

		@Override
		protected void initData() {
			initForm();
			initApplicableModels();//初始化 可用机种-机型弹窗
		}
		/***
		 * 初始化选择机机型弹窗
		 * **/
		private void initApplicableModels() {
			// The picker starts at position 0 unless a model's Bluetooth name is found inside the
			// saved one. With several matches, the last one wins.
			int currentItem = 0;
			final List<String> modelNames = new ArrayList<>();//存放机型名称
			listMachine = PrinterDatabase.getSeriesIdListMachineSeries();
			if (listMachine == null) {
				listMachine = new ArrayList<>();
			}
			// This repeats the lookup in initForm, with the same null check.
			machineSeries = PrinterDatabase.getMachineById(Integer.valueOf(PrinterPreferences.getMachineId()));
			if (machineSeries == null) {
				// Without a saved machine series no picker is built, so tapping the model text
				// does nothing, and the width and height hints are not set on this path.
				return;
			}
			currentIndex = Integer.valueOf(machineSeries.getMachineId());

			// Models are listed for the series id saved in preferences, not for the series of
			// machineSeries.
			ArrayList<ModelBase> listModelBase = PrinterDatabase.GetMachineType(PrinterPreferences.getSeriesId());
			if (listModelBase != null && (listModelBase.size() > 0)) {
				String curModelBluetoothName = PrinterPreferences.getBluetoothName();
				ModelBase modelBase;
				for (int modelPos = 0; modelPos < listModelBase.size(); modelPos++) {
					modelBase = listModelBase.get(modelPos);
					// This uses contains, not equals, so a saved name such as "ABC-1234" matches a
					// model whose name is "ABC".
					if (!TextUtils.isEmpty(curModelBluetoothName) && curModelBluetoothName.contains(modelBase.getBluetoothName())) {
						currentItem = modelPos;
					}
					String modelBaseName = modelBase.getName();
					modelNames.add(modelBaseName);

				}
			}
			// Options are the model names in list order, so an option index maps back to a name
			// and then to a catalog model by that name.
			radioUtilDialog = new SinglePickerDialog(this,
					getString(R.string.applicable_model),
					currentItem,
					modelNames,
					new SinglePickerDialog.OptionSelectListener() {
						@Override
						public void onOptionsSelect(int options) {
							Logger2.info(TAG, "options:" + options);
							int index = 0;//机型index
							String modelName = modelNames.get(options);
							ModelBase modelBase = MachineCatalog.getModelBase(modelName);

							// The model's own index, not the option position, becomes
							// currentIndex, and that index later sets the hints and the limits
							// checked in newLabel.
							index = modelBase.getIndex();
							tvMachineType.setText(modelBase.getName());
							Logger2.info(TAG, "index:" + index);
							currentIndex = index;
							// Refreshes the width and height hints to the new model's ranges.
							setEditTextLimit();
							// 是否是联网下载的模板，联网的,选择机型时要重新刷新页面
							if (GlobalConfig.isNetworkData) {
								// The list is rebuilt, but a paper type text already shown is
								// kept, because setPaperType only fills an empty one.
								if (action == 1) {
									setPaperType(index, true);
								}
							}



						}
					});
			// Sets hints for the model found from preferences before any pick is made.
			setEditTextLimit();
		}




		/**
		 * Fills the list with labels for codes 1, 3 and 4 from the model's comma-separated paper
		 * type list; other codes are ignored. The list is cleared first, as a model picked again
		 * replaces the earlier model's types.
		 */
		private void setPaperType(int index, boolean isInit) {
			String paperType ="";
			paperTypeList.clear();

			ModelBase modelBase = MachineCatalog.getModelBase(index);
				if (!TextUtils.isEmpty(modelBase.getPaperType())
						&& !modelBase.getPaperType().trim().equals("null")) {
					paperType = modelBase.getPaperType();
				}
			if (!TextUtils.isEmpty(paperType)) {
				// Entries are matched exactly as split, with no trimming.
				String[] stringArray = paperType.split(",");
				String type = "";
				if(stringArray.length>0)
				{
					for(int i=0;i<stringArray.length;i++)
					{
						type=stringArray[i];
						// For "1,4,9" the list becomes LabelPageGap then LabelPageGap4, and 9 is
						// dropped.
						switch(type){
							case "1":
								paperTypeList.add(getResources().getString(R.string.LabelPageGap));
								break;
							case "3":
								paperTypeList.add(getResources().getString(R.string.LabelPageGap2));
								break;
							case "4":
								paperTypeList.add(getResources().getString(R.string.LabelPageGap4));
								break;

						}


					}
				}


			}
			// A new template shows, and is made with, the first paper type the model offers.
			if (TextUtils.isEmpty(TXpaperType.getText()) && !paperTypeList.isEmpty()) {
				TXpaperType.setText(paperTypeList.get(0));
			}
		}

		/**
		 * 是否允许编辑模板
		 */
		private void setTemplateEditable(boolean enable) {
			// A locked template hides the size and paper type rows rather than disabling them,
			// leaving the name and model rows.
			llTemplateHeight.setVisibility(enable?View.VISIBLE:View.GONE);
			llTemplateWidth.setVisibility(enable?View.VISIBLE:View.GONE);
			rlPaperType.setVisibility(enable?View.VISIBLE:View.GONE);
			// With the rows below hidden, the name row is last, so it takes fully rounded corners
			// instead of top-only ones.
			llTemplateName.setBackgroundResource(enable?R.drawable.bg_white_top_fillet_10:R.drawable.bg_white_fillet_10);

		}
	/***
	 * 更新页面样式
	 * **/
	private void updateView() {
		//更新界面显示，
		if (TXpaperType.getText().toString().equals(getResources().getString(R.string.LabelPageGap2))||TXpaperType.getText().toString().equals(getResources().getString(R.string.LabelPageGap4)))
		{
			// LabelPageGap2 and LabelPageGap4 always take an entered width and height, and they
			// hide the width mode and blank area rows.
			llTemplateWidth.setClickable(true);
			llTemplateWidth.setAlpha(1f);
			etTemplateWidth.setEnabled(true);
			rlPaperType.setBackgroundResource(R.drawable.bg_white_fillet_10);
			llTemplateWidth.setBackgroundResource(com.luck.picture.lib.R.color.white);
			llTemplateHeight.setVisibility(View.VISIBLE);
			rlWidthMode.setVisibility(View.GONE);
			rlBlankArea.setVisibility(View.GONE);
		}else
			if (TXpaperType.getText().toString().equals(getResources().getString(R.string.LabelPageGap))) {
				// For LabelPageGap the width field follows the width mode. Height is hidden
				// because newLabel sends a fixed height of 15 for this type.
				if(rgWidthMode.getCheckedRadioButtonId()==R.id.rb_set_template_width_fixed)
				{
					llTemplateWidth.setClickable(true);
					llTemplateWidth.setAlpha(1f);
					etTemplateWidth.setEnabled(true);
				}else{
					llTemplateWidth. setClickable(false);
					llTemplateWidth.setAlpha(0.5f);
					llTemplateWidth.setBackgroundResource(R.drawable.bg_white_bottom_fillet_10);
					etTemplateWidth.setEnabled(false);

				}
				rlPaperType.setBackgroundResource(R.drawable.bg_white_top_fillet_10);
				llTemplateHeight.setVisibility(View.GONE);
				rlWidthMode.setVisibility(View.VISIBLE);
				rlBlankArea.setVisibility(View.VISIBLE);
			}
		// Any other text, such as LabelPageGap3 from an edited template, changes no rows but still
		// refreshes the hints.
		setEditTextLimit();
	}


		@Override
		protected void initView(Bundle savedInstanceState) {

			Intent intent = getIntent();
			action = intent.getIntExtra("action", 0);

			rgWidthMode
					.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

						@Override
						public void onCheckedChanged(RadioGroup group, int checkedId) {

							// A width mode change only enables or dims the width field and does
							// not rerun updateView.
							isContinuous();
						}
					});
			rgBlankArea
					.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

						@Override
						public void onCheckedChanged(RadioGroup group, int checkedId) {
							// A blank area change reruns updateView, which also reapplies the
							// width field state for LabelPageGap.
							updateView();
						}
					});

		}

		/**
		 * Mirrors the width mode (1 fixed, 0 automatic) and is first set from the "fixedLength"
		 * extra in initForm. newLabel reads the radio group instead.
		 */
		int fixedLength = 0;

		/**
		 * Makes the width field editable for fixed width and dims it to half alpha for automatic.
		 * With neither button checked, nothing changes, including fixedLength.
		 */
		public void isContinuous() {
			if (rgWidthMode.getCheckedRadioButtonId() == R.id.rb_set_template_width_fixed) {
				fixedLength = 1;

				llTemplateWidth.setClickable(true);
				llTemplateWidth.setAlpha(1f);
				etTemplateWidth.setEnabled(true);
			} else if (rgWidthMode.getCheckedRadioButtonId() == R.id.rb_set_template_width_automatic) {
				fixedLength = 0;

				llTemplateWidth. setClickable(false);
				llTemplateWidth.setAlpha(0.5f);
				etTemplateWidth.setEnabled(false);
			}

		}



		/**
		 * 新建标签
		 */
		void newLabel(int index) {
			// An empty name falls back to the hint, which in edit mode holds the edited template's
			// name.
			String newLabelName = etTemplateName.getText() != null && !TextUtils.isEmpty(etTemplateName.getText()) ?
					etTemplateName.getText().toString() : etTemplateName.getHint().toString();
			String width = etTemplateWidth.getText().toString();
			String height = etTemplateHeight.getText().toString();

			// Defaults come from the model at the given index and limits come from getModelBase.
			// The only caller passes currentIndex, so both are the same model.
			ModelBase modelBase = MachineCatalog.getModelBase(index);
			if (modelBase == null) {
				return;
			}
			// 确保模板名称不为空
			if (TextUtils.isEmpty(newLabelName)) {
				// Reached only when both the text and the hint are empty.
				newLabelName = getString(R.string.unnamed_template);
			}
			// Blank fields take the model defaults. Non-numeric text makes Float.valueOf throw
			// NumberFormatException.
			if (TextUtils.isEmpty(width)) {
				width = modelBase.getDefaultWidth() + "";
			}
			if (TextUtils.isEmpty(height)) {
				height = modelBase.getDefaultHeight() + "";
			}
			float newLabelW = Float.valueOf(width);
			float newLabelH = Float.valueOf(height);
			// Codes sent on are LabelPageGap2 → 1, LabelPageGap → 2, LabelPageGap4 → 4 and
			// anything else → 3. They differ from the model codes read in setPaperType, where 3 →
			// LabelPageGap2 and 1 → LabelPageGap.
			int pageType;
			// These compare the text of the paper type shown with each label's text.
			if (TXpaperType.getText().toString().equals(getResources().getString(R.string.LabelPageGap2))) {
				pageType = 1;
			} else if (TXpaperType.getText().toString().equals(getResources().getString(R.string.LabelPageGap))) {
				pageType = 2;
			} else if (TXpaperType.getText().toString().equals(getResources().getString(R.string.LabelPageGap4))) {
				pageType = 4;
			}else{
				pageType = 3;
			}
			// Less maps to 1, normal to 2, and anything else, including the third button, to 3.
			int blankArea=3;
			if (rgBlankArea.getCheckedRadioButtonId() == R.id.rb_blank_less) {
				blankArea = 1;
			} else if (rgBlankArea.getCheckedRadioButtonId() == R.id.rb_blank_normal) {
				blankArea = 2;
			}
			// 如果是U10机型，blankArea = 0，即不填
			if (modelBase.getName().toLowerCase().contains("u10")) {
				blankArea = 0;
			}
			// LabelPageGap2 (code 1) always counts as fixed width, so its width is range-checked
			// whatever the radio group shows.
			int fixedWidth=0;
			if (pageType == 1||rgWidthMode.getCheckedRadioButtonId()==R.id.rb_set_template_width_fixed) {
				 fixedWidth = 1;
			}else
			{
				fixedWidth = 0;
			}

			// 模板宽度限制 根据当前选中机型确定
			ModelBase modelBaseCurrent = getModelBase();

			// The lower width bound is never below 6. With a model minimum of 4 and maximum of
			// 100, 5 and 101 are rejected and 6 is accepted.
			float minWidth = Math.max(6.0F, modelBaseCurrent.getMinWidth());
			int maxWidth = modelBaseCurrent.getMaxWidth();
			if (fixedWidth == 1) {
				if (newLabelW < minWidth || newLabelW > maxWidth) {
					// The literal "10" and "999" in the message text are replaced with the bounds,
					// and minWidth prints as a float such as 6.0.
					TubeToast.show(getString(R.string.new_width_tv)
							.replace("10", minWidth + "")
							.replace("999", maxWidth + "" ));
					return;
				}
			}
			int maxHeight = modelBaseCurrent.getMaxHeight();
			// Height is checked for every paper type, even LabelPageGap, whose height is then
			// replaced by 15 in the bundle.
			if (newLabelH < modelBaseCurrent.getMinHeight() || newLabelH > maxHeight) {
				TubeToast.show(getString(R.string.new_height_tv)
						.replace("10", modelBaseCurrent.getMinHeight() + "")
						.replace("999", maxHeight + ""));
				return;
			}
			boolean isShowPrintPage = false;
			// 编辑模式下，判断模板属性是否修改，修改了就把标识放空，下次就不会从服务器取更新可能会丢失
			if (consumableTemplateAttribute != null
					&& consumableTemplateAttribute.isChanged((int) newLabelW, (int) newLabelH, pageType)) {
				// The sizes are truncated before comparing, so 40.9 against a stored 40 counts as
				// unchanged. After a change, a null identification is sent on.
				consumableIdentification = null;
			}
			// Reuses the incoming intent, so its other extras travel on to the result or to
			// NewActivityYY, and putExtras merges the bundle into them.
			Intent intent = getIntent();
			Bundle bundle = new Bundle();
			intent.putExtra("templateVersion", PrinterHelper.TEMPLATE_VERSION);//模板版本号
			bundle.putString("templateNameString", newLabelName);
			bundle.putFloat("templateWidthInt", newLabelW);
			// LabelPageGap always sends height 15, whatever was entered.
			bundle.putFloat("templateHeightInt", pageType == 2 ? 15f : newLabelH);
			bundle.putInt("pageTypeInt", pageType);
			bundle.putBoolean("isShowPrintPage", isShowPrintPage);
			// Codes 1 and 4 always send 1. Codes 2 and 3 send the radio group's choice.
			bundle.putInt("fixedLength", (pageType == 1||pageType ==4 ) ? 1 : fixedWidth);
			// Only LabelPageGap sends its blank area. Every other type sends 0.
			bundle.putInt("blankArea", pageType == 2 ? blankArea : 0);
			bundle.putInt("printDirectInt" , printDirectInt);
			bundle.putString("machineName", modelBase.getName());
			bundle.putString("consumableIdentification", consumableIdentification);
			intent.putExtras(bundle);
			// Edit mode returns the values and closes this screen. New mode keeps this screen and
			// opens the editor.
			if(type ==1){
				//修改模式
				intent.putExtra("type", 1);
				setResult(RESULT_OK, intent);
				ActivityStack.getManager().finishActivity(this);
			}else{
				//新增模式
				intent.setClass(this, NewActivityYY.class);
				startActivity(intent);

			}

		}
		@Override
		public void onResume() {
			super.onResume();

		}

		@SuppressLint({"DefaultLocale", "SetTextI18n"})
		void initForm() {
			Intent intent = getIntent();
			type = intent.getIntExtra("type", 0);
			listMachine  = PrinterDatabase.getSeriesIdListMachineSeries();
			if (listMachine == null) {
				listMachine = new ArrayList<>();
			}
			machineSeries = PrinterDatabase.getMachineById(Integer.valueOf(PrinterPreferences.getMachineId()));
			if (machineSeries == null) {
				return;
			}
			currentIndex = Integer.valueOf(machineSeries.getMachineId());
			if (type == 1) {
				tvBreakTitle.setText(getString(R.string.template_attribute));
				btnSure.setText(R.string.sure);

				String machineName = intent.getStringExtra("machineName");
				if (TextUtils.isEmpty(machineName)) {
					machineName=PrinterPreferences.getMachineName();
					tvMachineType.setText(machineName);//机种
				}else {
					tvMachineType.setText(machineName);//机种
					// A machine name from the intent is matched against series names, and the last
					// match sets currentIndex.
					for (int i = 0; i < listMachine.size(); i++) {
						if(machineName.equals(listMachine.get(i).getSeriesName()))
						{currentIndex = Integer.valueOf(listMachine.get(i).getMachineId());}

					}
				}

				String templateNameString = intent.getStringExtra("templateNameString");
				etTemplateName.setHint(templateNameString);
				float templateWidthInt = intent.getFloatExtra("templateWidthInt", 0);
				// Width is rounded and height is truncated for display, so 40.6 shows as 41 and 40
				// respectively.
				etTemplateWidth.setText("" + String.format("%.0f", templateWidthInt));
				float templateHeightInt = intent.getFloatExtra("templateHeightInt", 0);
				etTemplateHeight.setText(""+(int)templateHeightInt);
				printDirectInt=intent.getIntExtra("printDirectInt", 0);
				int pageTypeInt = intent.getIntExtra("pageTypeInt", 0);
				// Maps page type codes back to text. Any value other than 1, 2 or 3, including 0
				// from a missing extra, shows LabelPageGap4.
				switch (pageTypeInt) {
					case 2:
						TXpaperType.setText(getResources().getString(R.string.LabelPageGap));
						break;
					case 1:
						TXpaperType.setText(getResources().getString(R.string.LabelPageGap2));
						break;

					case 3:
						TXpaperType.setText(getResources().getString(R.string.LabelPageGap3));
						break;
					default:
						TXpaperType.setText(getResources().getString(R.string.LabelPageGap4));
				}


				fixedLength = intent.getIntExtra("fixedLength", 0);
				if (fixedLength == 0) {
					rgWidthMode.check(R.id.rb_set_template_width_automatic);
				} else {
					rgWidthMode.check(R.id.rb_set_template_width_fixed);
				}
				// Applies the width field state for the restored mode.
				isContinuous();
				int blankArea = intent.getIntExtra("blankArea", 0);
				// Values other than 1, 2 and 3, such as the 0 that newLabel sends for
				// non-LabelPageGap types, select normal.
				if (blankArea == 1) {
					rgBlankArea.check(R.id.rb_blank_less);//少
				} else if (blankArea == 2) {
					rgBlankArea.check(R.id.rb_blank_normal);//中
				} else if (blankArea==3) {
					rgBlankArea.check(R.id.rb_blank_many);//多
				} else {
					rgBlankArea.check(R.id.rb_blank_normal);
				}


				// Snapshot of the incoming sizes and page type, which newLabel compares against to
				// tell whether the attributes changed.
				consumableTemplateAttribute = new ConsumableTemplateAttribute((int) templateWidthInt,
						(int) templateHeightInt, pageTypeInt);
			} else {
				tvBreakTitle.setText(getString(R.string.new_template));
				btnSure.setText(R.string.tabelTile1);
				String  machineName=PrinterPreferences.getMachineName();
				tvMachineType.setText(machineName);//机种
					// In new mode the saved machine name picks the series and, through it,
					// currentIndex.
					for (int i = 0; i < listMachine.size(); i++) {

						if(machineName.equals(listMachine.get(i).getSeriesName()))
						{machineSeries=listMachine.get(i);
							currentIndex = Integer.valueOf(machineSeries.getMachineId());}

				}
			}
			// In edit mode the paper type text is already set, so this only rebuilds the list.
			setPaperType(currentIndex, false);
			updateView();
			String  machineName=PrinterPreferences.getMachineName();

			// The title set in each branch above is replaced here by one chosen from the saved
			// machine name.
			if (machineName.contains("Q1") || machineName.contains("U20")) {
				tvBreakTitle.setText(R.string.template_settings);
			} else {
				tvBreakTitle.setText(R.string.printer_settings);
			}
			consumableIdentification = intent
					.getStringExtra("consumableIdentification");
			// Locked consumables hide the size and paper type rows.
			if (ConsumablesTemplate.currentTemplateIsLockAttribute(consumableIdentification)) {
				setTemplateEditable(false);
			} else {
				setTemplateEditable(true);
			}
		}
		@OnClick({R.id.iv_back, R.id.tv_machine_type, R.id.btn_sure, R.id.paper_type})
		public void onViewClicked(View view) {
			switch (view.getId()) {
				case R.id.iv_back:
					ActivityStack.getManager().finishActivity(this);
					break;
				case R.id.tv_machine_type:
					KeyboardUtils2.hideKeyboard(view);//隐藏键盘
					if (radioUtilDialog != null) {
						radioUtilDialog.show();
					}
					break;
				case R.id.btn_sure:

					newLabel(currentIndex);
					break;
				case R.id.paper_type:
					// chickType is 0 when the shown text is LabelPageGap (for Q1) or LabelPageGap2
					// (for other machines), and 1 otherwise.
					int chickType = 0;
					String machineName=PrinterPreferences.getMachineName();
					if (machineName.equals("Q1")) {
						chickType = !TXpaperType.getText().toString().equals(getResources().getString(R.string.LabelPageGap)) ? 1 : 0;
					} else {
						chickType = !TXpaperType.getText().toString().equals(getResources().getString(R.string.LabelPageGap2)) ? 1 : 0;
					}

					// The popup is built once and reused, so its chickType comes from the first
					// tap only.
					if (paperTypePopup == null) {
						paperTypePopup = new PaperTypePopup(getActivity(), paperTypeList,
								chickType, new PaperTypePopup.PaperTypeListener() {
							@Override
							public void onLabelClick(String id) {
								// The chosen label text becomes the paper type state that
								// updateView and newLabel read.
								TXpaperType.setText(id);
								updateView();
							}
						});

					}
					// Anchored at the paper type text and made as wide as it.
					new XPopup.Builder(this).atView(TXpaperType)
							.isLightStatusBar(true)
							.isCenterHorizontal(true)
							.hasShadowBg(false)
							.popupWidth(TXpaperType.getWidth())
							.asCustom(paperTypePopup).show();
					break;
				default:
					break;
			}
		}
		/**
		 * 设置模板 可编辑-行最大值说明
		 */
		void setEditTextLimit() {
			  // Each hint shows the default followed by (min-max) from the current model. The
			  // width minimum shown is the model's, not the floor of 6 that newLabel applies.
			  ModelBase modelBase = getModelBase();
			etTemplateWidth.setHint(modelBase.getDefaultWidth()+"" + "("+modelBase.getMinWidth()+"-"+modelBase.getMaxWidth()+")" );
			etTemplateHeight.setHint(modelBase.getDefaultHeight() + "" + "("+modelBase.getMinHeight()+"-"+modelBase.getMaxHeight()+")");
		}

		/**
		 * These Bluetooth callbacks only forward to the base activity.
		 */
		@Override
		public void sppConnected(BluetoothDevice device) {
			super.sppConnected(device);
		}

		@Override
		public void sppDisconnected(String message) {
			super.sppDisconnected(message);
		}
}
