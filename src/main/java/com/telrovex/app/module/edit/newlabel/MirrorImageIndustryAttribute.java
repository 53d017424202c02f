/*
 * Drives the mirror panel for a label element. Five image buttons map to mirror modes 0 to 4. A
 * click highlights the chosen button and passes the mode to the draw area. bindElement must run
 * before any click, because it sets the draw area used by the click handler; it also shows this
 * panel and highlights the element's current isMirror value.
 */
package com.telrovex.app.module.edit.newlabel;

import android.view.View;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.binding.MirrorImageBinding;
import com.telrovex.app.module.edit.activity.NewActivity;
import com.telrovex.app.view.stv.core.Element;

public class MirrorImageIndustryAttribute {

    protected NewActivity activity;
    protected DrawArea _drawArea;
    private Element element;
    protected MirrorImageBinding binding;

    public MirrorImageIndustryAttribute(NewActivity context, View contentView) {
        activity = context;
        binding = MirrorImageBinding.bind(contentView);
        initViews();
        initListener();
    }

    /**
     * 初始化控件
     */
    private void initViews() {

    }

    private void initListener() {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close button matches no case and keeps 0, so clicking it selects mode 0.
                int mirrorImageMode = 0;
                switch (view.getId()) {
                    case R.id.imgMirrorImageOne:
                        mirrorImageMode = 1;
                        break;
                    case R.id.imgMirrorImageTwo:
                        mirrorImageMode = 2;
                        break;
                    case R.id.imgMirrorImageThree:
                        mirrorImageMode = 3;
                        break;
                    case R.id.imgMirrorImageFour:
                        mirrorImageMode = 4;
                        break;
                    default:
                        break;
                }
                //设置镜像
                setMirrorImageMode(mirrorImageMode);
                // _drawArea is only assigned in bindElement, so clicks before the first bind have
                // no draw area to update.
                _drawArea.setElementMirror(mirrorImageMode);
            }
        };
        setOnClickListener(listener,
                binding.imgMirrorImageClose, binding.imgMirrorImageOne, binding.imgMirrorImageTwo,
                binding.imgMirrorImageThree, binding.imgMirrorImageFour);
    }

    /**
     * For modes 0 to 4 exactly one button is selected; any other value leaves all five unselected.
     */
    private void setMirrorImageMode(int mode) {
        binding.imgMirrorImageClose.setSelected(mode == 0);
        binding.imgMirrorImageOne.setSelected(mode == 1);
        binding.imgMirrorImageTwo.setSelected(mode == 2);
        binding.imgMirrorImageThree.setSelected(mode == 3);
        binding.imgMirrorImageFour.setSelected(mode == 4);
    }

    private void setOnClickListener(View.OnClickListener listener, View... views) {
        for (View view : views) {
            view.setOnClickListener(listener);
        }
    }

    public void bindElement(DrawArea d, Element e) {
        _drawArea = d;
        element = e;
        activity.setAttributeLayoutVisibility(R.id.layoutMirrorImageAttribute);
        // isMirror is read as the same 0 to 4 mode number that the click handler sends to the draw
        // area.
        setMirrorImageMode(element.isMirror);
    }

}
