/*
 * Edits the selected image element on a label from the image attribute panel. `bindElement` copies
 * the element's print flag, scaling flag, black-and-white mode, gray threshold, ratio lock, and
 * position and size into the widgets. Position and size are shown in panel units: view units
 * divided by the label scale and by 8. Listeners write changes straight back to the shared
 * `_element`, then redraw `DrawArea.labelView`, and most of them store an undo step with
 * `addRecord`. `bindElement` has to run before any listener fires, because the listeners
 * dereference `_element`.
 */
package com.telrovex.app.module.edit.newlabel;

import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.binding.ImageLayoutBinding;
import com.telrovex.app.dialog.InputDialog;
import com.telrovex.app.module.edit.activity.NewActivity;
import com.telrovex.app.module.tubeprinter.utils.BigDecimalUtils;
import com.telrovex.app.view.stv.core.Element;
import com.telrovex.app.view.stv.core.ImageIndustryElement;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class ImageAttr extends BaseAttr implements View.OnClickListener {

	private ImageLayoutBinding binding;

	public ImageAttr(NewActivity context) {
		super(context, R.id.imag_layout, false);
		binding = ImageLayoutBinding.bind(contentView);

		binding.isprint.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                // Taps are ignored unless the element is selected and unlocked; only `isPrinter`
                // changes, with no redraw or history entry.
                if (!_element.isselected) {
                    return;
                }
                if(_element.isLock == 1){
					return;
				}
				_element.isPrinter = binding.isprint.isChecked() ? 1 : 0;
			}
		});
		binding.grayseek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar,
                    int progress, boolean fromUser) {
				// Only the number label follows the drag. The element is changed once, on release,
				// so a drag produces a single history entry.
				binding.tvGrayLevel.setText(seekBar.getProgress()+"");
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				ChangeGrayLevel();
			}
		});

		// 黑白色
		binding.rgBlackWhite.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (!_element.isselected) {
					return;
				}
				// The cast assumes the bound element is an `ImageIndustryElement`.
				ImageIndustryElement image = (ImageIndustryElement) _element;
				if (isChecked) {
					// Black-and-white mode (1) shows the gray slider row and its divider; mode 0
					// hides both.
					image.isblack = 1;
					binding.llgrayseek.setVisibility(View.VISIBLE);
					contentView.findViewById(R.id.line).setVisibility(View.VISIBLE);
				} else {
					image.isblack = 0;
					binding.llgrayseek.setVisibility(View.GONE);
					contentView.findViewById(R.id.line).setVisibility(View.GONE);
				}
				// `init` rebuilds the element for the new mode before the redraw uses it.
				_element.init();//加载灰度
				DrawArea.labelView.invalidate(); // 重绘标签
				DrawArea.labelView.refreshImage(); // 刷新图像
				DrawArea.labelView.addRecord();
			}
		});
		binding.rgLockRatio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (_element == null || !_element.isselected) {
					return;
				}
				ImageIndustryElement image = (ImageIndustryElement) _element;
				// Only the flag is stored here; the redraw and the history entry follow.
				image.isLockRatio = isChecked;
				DrawArea.labelView.invalidate(); // 重绘标签
				DrawArea.labelView.refreshImage(); // 刷新图像
				DrawArea.labelView.addRecord();
			}
		});
		binding.isscale.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                if (!_element.isselected) {
                    return;
                }
				ImageIndustryElement image = (ImageIndustryElement) _element;
				// Scaling is toggled and redrawn, but no history entry is added.
				image.isscale = binding.isscale.isChecked() ? 1 : 0;
				DrawArea.labelView.invalidate();
				DrawArea.labelView.refreshImage();
			}
		});

		binding.imgGrayLevelSub.setOnClickListener(this);
		binding.imgGrayLevelAdd.setOnClickListener(this);

		binding.jiaWBimap.setOnClickListener(this);
		binding.jianWBitmap.setOnClickListener(this);
		binding.jiaHBitmap.setOnClickListener(this);
		binding.jianHBitmap.setOnClickListener(this);
		binding.jiaXBitmap.setOnClickListener(this);
		binding.jianXBitmap.setOnClickListener(this);
		binding.jiaYBitmap.setOnClickListener(this);
		binding.jianYBitmap.setOnClickListener(this);
		binding.textXBitmap.setOnClickListener(this);
		binding.textYBitmap.setOnClickListener(this);
		binding.textWBitmap.setOnClickListener(this);
		binding.textHBitmap.setOnClickListener(this);
	}

	// 灰度值更改
	private void ChangeGrayLevel() {
		if (!_element.isselected) {
			return;
		}
		ImageIndustryElement image = (ImageIndustryElement) _element;
		// Shared by the slider release and the gray buttons: copies the slider progress into
		// `grayYZ`, then calls `init` so the image is regenerated with the new threshold.
		int colorLevel = binding.grayseek.getProgress(); // 获取进度条的灰度值
		image.grayYZ = colorLevel;
		_element.init();
		DrawArea.labelView.invalidate(); // 重绘标签
		DrawArea.labelView.refreshImage(); // 刷新图像
		DrawArea.labelView.addRecord();
	}

	private void showDialog(final TextView textView, String title, String plaseInput) {
		// Opens a decimal number input prefilled with the field's current text.
		new InputDialog(_context, title, plaseInput,
				InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL, textView.getText().toString(), 5,
				new InputDialog.InputConfirmCallback() {
					@Override
					public void onInputDialogComfirm(String content) {
						// Empty input is ignored, and input that cannot be parsed returns before
						// anything changes.
						if (!TextUtils.isEmpty(content)) {
							// `Locale.US` forces a dot separator, which the later
							// `Float.parseFloat` of `result` requires.
							DecimalFormat decimalFormat = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));
							float difference;
							try {
								difference = Float.parseFloat(content);// 保留一位小数点之后的位数
							} catch (NumberFormatException e) {
								return;
							}
							// Rounds the input to one decimal, e.g. "12.34" becomes "12.3".
							String result = decimalFormat.format(difference);
							switch (textView.getId()) {
								case R.id.text_w_bitmap:
									// Width and height are handed the raw text, not the rounded
									// `result`.
									inputElementWidth(content, binding.textWBitmap);
									break;
								case R.id.text_h_bitmap:
									inputElementHeight(content, binding.textHBitmap);
									break;
								case R.id.text_x_bitmap:
                                    float imageMaxx = DrawArea.labelView.getWidth();
                                    // Largest x in panel units. For example, with view width 800,
                                    // element width 200 and scale 1: (800 - 200 - 8) / 8 = 74. An
                                    // input of 90 becomes "74.0", and `left` = 74 × 8 × 1 = 592.
                                    float developPrintableMaxx = (imageMaxx - _element.width - 8) / 8 / _element.scale;
                                    if (Float.parseFloat(content) > developPrintableMaxx) {
                                        result = String.valueOf(developPrintableMaxx);
                                    }
									binding.textXBitmap.setText(result);
									_element.left = Float.parseFloat(result) * 8 * _element.scale;
									break;
								case R.id.text_y_bitmap:
									float imagemaxy = DrawArea.labelView.getHeight();
									// Same limit as for x, using the view height and the element
									// height.
									float developPrintableMaxy = (imagemaxy - _element.height - 8) / 8 / _element.scale;
                                    if (Float.parseFloat(content) > developPrintableMaxy) {
                                        result = String.valueOf(developPrintableMaxy);
                                    }
									binding.textYBitmap.setText(result);
									_element.top = Float.parseFloat(result) * 8  * _element.scale;
									break;
							}
							// Every confirmed field redraws the label and stores one history
							// entry.
							DrawArea.labelView.invalidate();
							DrawArea.labelView.addRecord();
						}
					}
				});
	}

	@Override
	public void bindElement(Element element) {

		_context.setAttributeLayoutVisibility(R.id.layoutImageAttribute);

		// Widgets are reloaded from the element only on the first bind or when a different
		// `entityId` arrives. Rebinding the same element keeps whatever the widgets show.
		if (_element == null || !_element.entityId.equals(element.entityId)) {
			binding.isprint.setChecked(element.isPrinter == 1);

			ImageIndustryElement image = (ImageIndustryElement) element;
			binding.isscale.setChecked(image.isscale == 1);

			// Only the hiding case is handled here.
			if (image.isblack != 1) {
				binding.llgrayseek.setVisibility(View.GONE);
				contentView.findViewById(R.id.line).setVisibility(View.GONE);
			}
			binding.grayseek.setProgress(image.grayYZ);
			binding.tvGrayLevel.setText(image.grayYZ+"");
            // An empty image path falls back to `NewActivity.picturepath`, and that path is stored
            // on the element.
            if(TextUtils.isEmpty(image.imageUrlString)){
                image.imageUrlString = NewActivity.picturepath;
            }
			binding.tvNow.setText(image.imageUrlString);
		}
		// Assigned after the block, so the comparison above still sees the previously bound
		// element.
		_element = element;

		refreshMirrorSetting();

		// Marks this element as last selected and clears the flag on every element with a
		// different `entityId`.
		_element.isLastSelected = true;
		for (Element e : DrawArea.labelView.getLabel().elements) {
			if (!e.entityId.equals(_element.entityId)) {
				e.isLastSelected = false;
			}
		}

		// Position and size are divided by the label scale and by 8 and shown with one decimal;
		// e.g. `left` 480 at label scale 2 shows 30.0.
		DecimalFormat decimalFormat = new DecimalFormat("0.0");
		binding.textXBitmap.setText(decimalFormat.format(
				BigDecimalUtils.div((element.left / DrawArea.labelView.getLabel().scale), 8, 1)));
		binding.textYBitmap.setText(decimalFormat.format(
				BigDecimalUtils.div((element.top / DrawArea.labelView.getLabel().scale), 8, 1)));
		binding.textWBitmap.setText(decimalFormat.format(
				BigDecimalUtils.div((element.width / DrawArea.labelView.getLabel().scale), 8, 1)));
		binding.textHBitmap.setText(decimalFormat.format(
				BigDecimalUtils.div((element.height / DrawArea.labelView.getLabel().scale), 8, 1)));

		ImageIndustryElement image = (ImageIndustryElement) element;
		// These `setChecked` calls come after `_element` is assigned, so any change listener they
		// trigger acts on the newly bound element.
		binding.rgBlackWhite.setChecked(image.isblack == 1);
		binding.rgLockRatio.setChecked(image.isLockRatio);
		updateListener();
	}

	public ImageLayoutBinding getBinding() {
		return binding;
	}

	@Override
	public void onClick(View view) {
		// Every button on the panel is ignored while the element is not selected.
		if (!_element.isselected) {
			return;
		}
		switch (view.getId()) {
			case R.id.text_h_bitmap:
					showDialog(binding.textHBitmap, _context.getResources().getString(R.string.size), _context.getResources().getString(R.string.Plaseh));

				break;
			case R.id.text_w_bitmap:
					showDialog(binding.textWBitmap, _context.getResources().getString(R.string.size), _context.getResources().getString(R.string.Plasew));

				break;
			case R.id.text_x_bitmap:
					showDialog(binding.textXBitmap, _context.getResources().getString(R.string.Locationandsize), _context.getResources().getString(R.string.Plasex));

				break;
			case R.id.text_y_bitmap:
					showDialog(binding.textYBitmap, _context.getResources().getString(R.string.Locationandsize), _context.getResources().getString(R.string.Plasey));

				break;
			//灰度值，
			case R.id.imgGrayLevelAdd: {
				// Gray buttons do nothing on a locked element. `SeekBar` keeps the progress within
				// its range, but `ChangeGrayLevel` still runs and records a step even at a limit.
				if(_element.isLock == 1){
					return;
				}
				binding.grayseek.setProgress(binding.grayseek.getProgress() + 1);
				ChangeGrayLevel();
				break;
			}
			case R.id.imgGrayLevelSub: {
				if(_element.isLock == 1){
					return;
				}
				int col = binding.grayseek.getProgress();
				binding.grayseek.setProgress(col - 1);
				ChangeGrayLevel();
				break;
			}
			// Each step button passes its matching text field to the inherited step helper for
			// that dimension.
			case R.id.jia_w_bimap:
					addWidth(binding.textWBitmap);
				break;
			case R.id.jian_w_bitmap:
					subWidth(binding.textWBitmap);
				break;
			case R.id.jia_h_bitmap:
					addHeight(binding.textHBitmap);
				break;
			case R.id.jian_h_bitmap:
					subHeight(binding.textHBitmap);
				break;
			case R.id.jia_x_bitmap:
					addX(binding.textXBitmap);
				break;
			case R.id.jian_x_bitmap:
					subX(binding.textXBitmap);
				break;
			case R.id.jia_y_bitmap:
					addY(binding.textYBitmap);
				break;
			case R.id.jian_y_bitmap:
					subY(binding.textYBitmap);
				break;
		}

	}

	@Override
	public void updateListener() {
		// Only re-enables clicking on the panel's controls; the listeners themselves stay as set
		// in the constructor.
		if (_element == null)
			return;
		binding.isprint.setClickable(true);
		binding.grayseek.setClickable(true);
		binding.isscale.setClickable(true);
		binding.imgGrayLevelAdd.setClickable(true);
		binding.imgGrayLevelSub.setClickable(true);

		binding.jiaWBimap.setClickable(true);
		binding.jianWBitmap.setClickable(true);
		binding.jiaHBitmap.setClickable(true);
		binding.jianHBitmap.setClickable(true);
		binding.jiaXBitmap.setClickable(true);
		binding.jianXBitmap.setClickable(true);
		binding.jiaYBitmap.setClickable(true);
		binding.jianYBitmap.setClickable(true);
	}

}
