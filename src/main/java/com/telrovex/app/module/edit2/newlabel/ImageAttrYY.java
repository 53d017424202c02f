/*
 * Image property panel: it toggles black-and-white rendering, sets the gray value with a slider,
 * and locks the aspect ratio of the bound image element. bindElement loads the element's values
 * into the controls while bindingFlag is set, because setChecked fires the switch listeners and
 * they must not write back during loading. User changes are written to _element; where rendering
 * changes, the element is re-initialized, an operation is recorded and the static drag view is
 * redrawn.
 */
package com.telrovex.app.module.edit2.newlabel;

import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ScrollView;
import android.widget.Switch;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.module.edit.activity.NewActivity;
import com.telrovex.app.module.edit2.activity.NewActivityYY;
import com.telrovex.app.module.tubeprinter.view.SeekbarControl;
import com.telrovex.app.view.stv.core.Element;
import com.telrovex.app.view.stv2.core2.ImageFamilyElement;

/*
 * ImageAttr主要实现image属性的控制，
 * */
public class ImageAttrYY extends BaseAttrYY {

    /**
     * True only while bindElement copies values into the controls, which lets the listeners tell
     * user edits from programmatic ones.
     */
    private boolean bindingFlag = false;
    private Switch switchBwDisplay;//黑白显示开关
    private SeekbarControl seekbarGray;
    private Switch switchLockScale;//锁定比例
    private View imageLine;
    private ScrollView imageScrollView;

    public ImageAttrYY(NewActivityYY activity) {
        super(activity, R.id.image_layout_yy, false);
        initViews();
    }

    private void initViews() {
        //黑白显示
        switchBwDisplay = (Switch) contentView.findViewById(R.id.switch_bw_display);
        //图片浓度调节
        seekbarGray = (SeekbarControl) contentView.findViewById(R.id.seekbar_gray);
        //锁定比例
        switchLockScale = (Switch) contentView.findViewById(R.id.switch_lock_scale);
        //图片浓度View
        imageLine = contentView.findViewById(R.id.image_line);
        //ImageScrollView
        imageScrollView = (ScrollView) contentView.findViewById(R.id.imageScrollView);

        //浓度改变
        seekbarGray.setOnChangeListener(new SeekbarControl.OnChangeListener() {
            @Override
            public void onChange(float progress, boolean done) {
                resetGray(progress, done);
            }
        });

        //是否显示为黑白
        switchBwDisplay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Changes apply only to a selected element and never during binding; the slider
                // and its divider are shown only in black-and-white mode.
                if (_element.isselected && !bindingFlag) {
                    _element.isblack = isChecked ? 1 : 0;//是否黑白图像

                    seekbarGray.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                    imageLine.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                    // init is re-run so the element rebuilds its image in the new mode before the
                    // redraw.
                    _element.init();
                    addOperateRecord();
                    DrawAreaYY.dragView.invalidate();

                    DrawAreaYY.dragView.refreshImage();
                }
            }
        });

        //锁定比例
        switchLockScale.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (_element.isselected && !bindingFlag) {
                    // The lock flag is only stored; nothing needs re-rendering, so there is no
                    // redraw.
                    _element.lockScale = isChecked;
                    addOperateRecord();
                }
            }
        });
    }

    /**
     * The slider's float is truncated to int, so 127.9 becomes 127. Every move re-renders, but an
     * operation is recorded only when done is true, so a whole drag adds one record.
     */
    private void resetGray(float progress, boolean done) {
        ((ImageFamilyElement) _element).grayYZ = (int) progress;

        _element.init();
        if (done) {
            addOperateRecord();
        }
        DrawAreaYY.dragView.invalidate();

        DrawAreaYY.dragView.refreshImage();
    }

    @Override
    public void bindElement(Element element) {
        // The flag is set before any setChecked call, since those calls fire the switch listeners.
        bindingFlag = true;
        this._element = element;

        switchLockScale.setChecked(element.lockScale);
        switchBwDisplay.setChecked(((ImageFamilyElement) element).isblack == 1);

        if (switchBwDisplay.isChecked()) {
            seekbarGray.setVisibility(View.VISIBLE);
            imageLine.setVisibility(View.VISIBLE);
        } else {
            seekbarGray.setVisibility(View.GONE);
            imageLine.setVisibility(View.GONE);
        }

        // The slider is reinitialized from the element's grayYZ each time an element is bound.
        seekbarGray.initViewData(_context.getString(R.string.concentration)
                , 0, 255.0f, element.grayYZ, 1.0f, "0");

        //若当前图像摸板正为空，则给当前图像摸板设置默认路径
        if (TextUtils.isEmpty(((ImageFamilyElement) element).imageUrlString)) {
            ((ImageFamilyElement) element).imageUrlString = NewActivity.picturepath;
        }

        _context.setVisibility(View.INVISIBLE);
        // 元素位于原点时设置默认位置
        if (element.left == 0 && element.top == 0) {
            // Only an element at exactly (0,0) moves to (10,10); one at left 0 and top 5 keeps its
            // place.
            element.left = 10;
            element.top = 10;
        }
        // The flag is cleared last, so every listener call triggered above was ignored.
        bindingFlag = false;
    }

    public ScrollView getImageScrollView() {
        return imageScrollView;
    }

}
