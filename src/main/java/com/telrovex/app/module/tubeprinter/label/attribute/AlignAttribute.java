/*
 * Wires the alignment panel of the label editor to the shared drag view held in DrawAreaYY. Each
 * button's integer view tag is parsed and passed as the type argument. Eight buttons share one
 * listener that calls alignViews. Four move buttons share a second listener that calls moveViews
 * and may also recompute the label length. After each change the drag view is invalidated so the
 * canvas is redrawn.
 */
package com.telrovex.app.module.tubeprinter.label.attribute;

import android.view.View;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.binding.LayoutAttrAlignBinding;
import com.telrovex.app.module.tubeprinter.activity.TubePrinterLabelEditActivity;
import com.telrovex.app.module.tubeprinter.label.controller.DrawAreaYY;
import com.telrovex.app.module.tubeprinter.label.view.BaseDragYY;

public class AlignAttribute {

    protected LayoutAttrAlignBinding binding;
    protected TubePrinterLabelEditActivity activity;

    public AlignAttribute(TubePrinterLabelEditActivity activity, View layoutRoot) {
        this.activity = activity;
        binding = LayoutAttrAlignBinding.bind(layoutRoot);
        initViews();
        initListener();
    }

    private void initViews() {

    }

    private void initListener() {
        View.OnClickListener alignListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each button's tag must be an integer string; any other tag makes parseInt throw.
                int alignType = Integer.parseInt(v.getTag().toString());
                DrawAreaYY.dragView.alignViews(alignType);
                DrawAreaYY.dragView.invalidate();
            }
        };
        setOnClickListener(alignListener, binding.imgAlignRight, binding.imgAlignHorizontalCenter, binding.imgAlignLeft, binding.imgAlignHorizontalAverage, binding.imgAlignTop, binding.imgAlignVerticalCenter, binding.imgAlignBottom, binding.imgAlignVerticalAverage);

        View.OnClickListener moveListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int alignType = Integer.parseInt(v.getTag().toString());
                DrawAreaYY.dragView.moveViews(alignType);
                DrawAreaYY.dragView.invalidate();
                BaseDragYY dragView = DrawAreaYY.dragView;
                // Only moves along the label's length direction can change its length: tags 0 and
                // 2 when the drag view's orientation is 0, tags 1 and 3 otherwise.
                if (dragView.orientation == 0 ? (alignType == 0 || alignType == 2) : (alignType == 1 || alignType == 3)){ //移动元素后更新标签长度
                    DrawAreaYY.dragView.updateLabelWidthByContent();
                }
            }
        };
        setOnClickListener(moveListener, binding.imgMoveLeft, binding.imgMoveTop, binding.imgMoveRight, binding.imgMoveBottom);
    }

    private void setOnClickListener(View.OnClickListener listener, View... views) {
        for (View view : views) {
            view.setOnClickListener(listener);
        }
    }

    public void bindElement(){
        // Binds no element; it only switches the editor to show this panel.
        activity.setAttributeLayoutVisibility(R.id.layoutAlignAttribute);
    }

}
