/*
 * Edit panel for a selected image element, with a black-and-white switch, a zoom-type switch, and
 * a gray-level seek bar with plus and minus buttons. bindElement copies the element's values into
 * the controls. Each listener writes back only while the element is selected, then re-initialises
 * the element and redraws the shared drag view.
 */
package com.telrovex.app.module.tubeprinter.label.attribute;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.binding.LayoutAttrImageBinding;
import com.telrovex.app.module.tubeprinter.activity.TubePrinterLabelEditActivity;
import com.telrovex.app.module.tubeprinter.label.controller.DrawAreaYY;
import com.telrovex.app.module.tubeprinter.label.element.ImageTubeElement;
import com.telrovex.app.view.stv.core.Element;

public class ImageAttribute extends BaseTubeAttribute<ImageTubeElement> implements View.OnClickListener {

    public LayoutAttrImageBinding binding;

    public ImageAttribute(TubePrinterLabelEditActivity activity, View rootView) {
        super(activity);
        binding = LayoutAttrImageBinding.bind(rootView);
        initView();
        initListener();
    }

    private void initView() {
    }

    private void initListener() {
        binding.switchBWDisplay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The gray-level row follows the switch before the selection check, so the
                // controls stay consistent even when the element is not changed.
                binding.layoutGreyLevel.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                ImageTubeElement element = ImageAttribute.this.element;
                if (!element.isselected) {
                    return;
                }
                element.isblack = isChecked ? 1 : 0;
                element.init();
                DrawAreaYY.dragView.invalidate();
            }
        });
        binding.switchZoomType.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ImageTubeElement element = ImageAttribute.this.element;
                if (!element.isselected) {
                    return;
                }
                // Only the field is stored; there is no init() or redraw, so the change shows only
                // when the element is next initialised.
                element.zoomType = isChecked ? 1 : 0;
            }
        });

        binding.seekBarGrayLevel.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The number label updates live while dragging. The element itself changes only
                // when the touch ends, so init() runs once per drag.
                binding.tvGrayLevel.setText("" + progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                ChangeGrayLevel();
            }
        });

        binding.imgGrayLevelAdd.setOnClickListener(this);
        binding.imgGrayLevelSub.setOnClickListener(this);
    }

    /**
     * Reads the seek bar's progress as the value to apply. The plus and minus buttons therefore
     * move the bar first and then call this.
     */
    private void ChangeGrayLevel() {
        ImageTubeElement element = this.element;
        if (!element.isselected) {
            return;
        }
        element.grayYZ = binding.seekBarGrayLevel.getProgress();
        element.init();
        DrawAreaYY.dragView.invalidate();
    }
    @Override
    public void bindElement(ImageTubeElement element) {
        super.bindElement(element);
        this.element = element;
        // setChecked can fire the listeners above, which write the same values back and
        // re-initialise the element when it is selected.
        binding.switchBWDisplay.setChecked(element.isblack == 1);
        if (binding.switchBWDisplay.isChecked()) {
            binding.layoutGreyLevel.setVisibility(View.VISIBLE);
        } else {
            binding.layoutGreyLevel.setVisibility(View.GONE);
        }
        binding.switchZoomType.setChecked(element.zoomType == 1);

        binding.seekBarGrayLevel.setProgress(element.grayYZ);
        binding.tvGrayLevel.setText("" + element.grayYZ);

        // Clears the flag on every element of the label, so only this element is marked as last
        // selected.
        for (Element unselectedElement: DrawAreaYY.dragView.lb.elements){
            unselectedElement.isLastSelected = false;
        }
        element.isLastSelected = true;


        activity.setAttributeLayoutVisibility(R.id.layoutImageAttribute);
    }

    @Override
    protected View getLayoutRoot() {
        return binding.layoutRoot;
    }

    @Override
    public void onClick(View v) {
        // Every click needs a selected element. A locked element additionally ignores the plus and
        // minus buttons.
        if (!element.isselected) {
            return;
        }
        switch (v.getId()) {
            case R.id.imgGrayLevelAdd:
                if (element.isLock == 1) {
                    return;
                }
                // SeekBar clamps progress to its range, so pressing plus at the maximum leaves the
                // value unchanged and re-applies it.
                binding.seekBarGrayLevel.setProgress(binding.seekBarGrayLevel.getProgress() + 1);
                ChangeGrayLevel();
                break;
            case R.id.imgGrayLevelSub:
                if (element.isLock == 1) {
                    return;
                }
                binding.seekBarGrayLevel.setProgress(binding.seekBarGrayLevel.getProgress() - 1);
                ChangeGrayLevel();
                break;
        }
    }
}
