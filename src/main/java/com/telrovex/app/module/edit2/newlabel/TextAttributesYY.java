/*
 * Edits the selected text element of the label editor through a side panel, copying the element's
 * settings into the widgets and writing user changes back to it. initView finds the views, wires
 * the anti-white switch and its help icon, and then calls initViewListener to wire the remaining
 * controls. bindElement fills the direction icons, style icons, spacing and size seekbars, font
 * label and switch from the element. Each edit changes the shared element, recomputes its size
 * where layout depends on it, calls addOperateRecord, and redraws DrawAreaYY.dragView. initView
 * has to run before bindElement, because bindElement reads the fields that initView assigns.
 */
package com.telrovex.app.module.edit2.newlabel;

import android.text.InputType;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import com.atuding.zhongxingprint.R;
import com.lxj.xpopup.XPopup;
import com.telrovex.app.dialog.AntiWhiteBottomDialog;
import com.telrovex.app.dialog.FontSelectDialog;
import com.telrovex.app.dialog.InputDialog;
import com.telrovex.app.dialog.SelectFontDialog;
import com.telrovex.app.module.edit2.activity.NewActivityYY;
import com.telrovex.app.module.my.bean.Font;
import com.telrovex.app.module.tubeprinter.view.SeekbarControl;
import com.telrovex.app.util.FontDownloader;
import com.telrovex.app.util.ValueCallback;
import com.telrovex.app.view.stv.core.Element;
import com.telrovex.app.view.stv2.core2.TextFamilyElement;
import com.telrovex.app.view.stv2.tool2.GlobalYY;

import java.util.Objects;

/**
 * Acts as the click listener for the direction icons, the style icons and the font row, so all of
 * those clicks go through onClick.
 */
public class TextAttributesYY extends BaseAttTextrYY implements View.OnClickListener {
    /**
     * Line and word spacing hold real values from 0 to 5 in steps of 0.1. Font size holds an index
     * into GlobalYY's size tables, not a size.
     */
    private com.telrovex.app.module.tubeprinter.view.SeekbarControl seekLineSpace, seekFontSize, seekWordSpace;
    private ScrollView textScrollView;//文字滚动

    private ImageView ivTextDirectionLtr, ivTextDirectionHor, ivTextDirectionVer;//文字方向
    private ImageView ivStyleBold, ivStyleItalics, ivStyleUnderline, ivStyleDeletLine;//文字样式
    private Switch switchAntWhite;
    private RadioGroup radioTextMode;//文字模式
    private TextView tvFont;//字体类型
    private ImageView ivTextWhy;
    private FontSelectDialog fontSelect;
    /**
     * Starts at 7 in initData and is overwritten with the element's index by bindElement and
     * resetFontSize.
     */
    private int fontSizeIndex;

    public TextAttributesYY(NewActivityYY context, View baseLayoutYY, ValueCallback callback) {
        super(context, baseLayoutYY, callback);
    }

    @Override
    public void initData() {
        fontSizeIndex = 7;
    }

    /**
     * 改变文字方向
     *
     * @param view 被点击的图标
     */
    private void changeTextDirection(View view) {
        // Clicking the direction that is already selected does nothing, so it causes no relayout
        // and no new record.
        if (view.isSelected()) return;
        // Exactly one icon ends selected, the one that was clicked.
        ivTextDirectionLtr.setSelected(view == ivTextDirectionLtr);
        ivTextDirectionHor.setSelected(view == ivTextDirectionHor);
        ivTextDirectionVer.setSelected(view == ivTextDirectionVer);
        // The direction codes are 0 for the left-to-right icon, 1 for the "hor" icon and 2 for
        // vertical. The code is read back from the icon states, not from the view.
        if (ivTextDirectionLtr.isSelected()) {
            element.textDirection = 0;//水平
        } else if (ivTextDirectionVer.isSelected()) {
            element.textDirection = 2;//垂直
        } else if (ivTextDirectionHor.isSelected()) {
            element.textDirection = 1;//水平颠到
        }
        ((TextFamilyElement) element).resetHeight();
        ((TextFamilyElement) element).tryResetWidth(false);
        addOperateRecord();
        DrawAreaYY.dragView.invalidate();
    }

    /**
     * 初始化文字方向
     */
    private void initTextDirection() {
        ImageView target = null;
        // A code other than 0, 1 or 2 leaves target null, so none of the three icons is selected.
        switch (element.textDirection) {
            case 0://水平
                target = ivTextDirectionLtr;
                break;
            case 1://水平颠到
                target = ivTextDirectionHor;
                break;
            case 2://垂直
                target = ivTextDirectionVer;
                break;
        }
        ivTextDirectionHor.setSelected(ivTextDirectionHor == target);
        ivTextDirectionLtr.setSelected(ivTextDirectionLtr == target);
        ivTextDirectionVer.setSelected(ivTextDirectionVer == target);
    }

    /**
     * 初始化事件监听
     */
    private void initViewListener() {
        ivTextDirectionLtr.setOnClickListener(this);
        ivTextDirectionHor.setOnClickListener(this);
        ivTextDirectionVer.setOnClickListener(this);
        ivStyleBold.setOnClickListener(this);
        ivStyleItalics.setOnClickListener(this);
        ivStyleUnderline.setOnClickListener(this);
        ivStyleDeletLine.setOnClickListener(this);
        baseLayoutYY.findViewById(R.id.rl_parent_text_font).setOnClickListener(this);

        // Each mode button writes Integer.parseInt of its tag into textMode, so every child needs
        // a numeric tag. bindElement selects the child at position textMode, so tag i has to match
        // position i for the choice to show again when the element is rebound.
        for (int i = 0; i < radioTextMode.getChildCount(); i++) {
            radioTextMode.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    element.textMode = Integer.parseInt(view.getTag().toString());
                    addOperateRecord();
                    DrawAreaYY.dragView.invalidate();
                }
            });
        }
        //行间隔
        seekLineSpace.updateImgResource(R.mipmap.number_add_icon, R.mipmap.number_sub_icon);
        seekLineSpace.setOnChangeListener(new SeekbarControl.OnChangeListener() {
            @Override
            public void onChange(float value, boolean isFromUser) {
                resetLineSpace(value, isFromUser);
            }
        });
        //字体大小
        seekFontSize.setOnTextValueChangeListener(new SeekbarControl.OnTextValueChangeListener() {
            @Override
            public float progressToValue(int value) {
                return GlobalYY.FONT_FAMILY_SIZE_REAL_ARR[value];
            }
        });
        seekFontSize.updateImgResource(R.mipmap.number_add_icon, R.mipmap.number_sub_icon);
        seekFontSize.setOnChangeListener(new SeekbarControl.OnChangeListener() {
            @Override
            public void onChange(float value, boolean isFromUser) {
                resetFontSize(value, isFromUser);
            }
        });
        //字间隔
        seekWordSpace.updateImgResource(R.mipmap.number_add_icon, R.mipmap.number_sub_icon);
        seekWordSpace.setOnChangeListener(new SeekbarControl.OnChangeListener() {
            @Override
            public void onChange(float value, boolean isFromUser) {
                resetWordSpace(value, isFromUser);
            }
        });
        //输入框
        textContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored when no element is bound or the bound one is not selected.
                if (element == null || !element.isselected) return;
                TextView inputTextView = (TextView) view;
                // Elements of type 2 get a numeric keyboard; all other types get multi-line text
                // input.
                int inputType = element.type == 2 ? InputType.TYPE_CLASS_NUMBER : InputType.TYPE_TEXT_FLAG_MULTI_LINE;
                new InputDialog(context, "", "", inputType, element._content, -1, new InputDialog.InputConfirmCallback() {
                    @Override
                    public void onInputDialogComfirm(String text) {
                        // Selection is checked again at confirm time, because the element may have
                        // been deselected while the dialog was open.
                        if (!element.isselected) return;
                        // When inputMode is 0, the new text is also copied into tv_datapages.
                        if (element.inputMode == 0)
                            tv_datapages.setText(text);
                        ((TextFamilyElement) element)._content = text;
                        ((TextFamilyElement) element).contentChanged();
                        resetTextByRecord(text, inputTextView);
                        DrawAreaYY.dragView.invalidate();
                    }
                });
            }
        });
        //显示哪个布局
        LinearLayout ll_content = baseLayoutYY.findViewById(R.id.ll_content);
        View llTextLayoutStyle = baseLayoutYY.findViewById(R.id.ll_parent_style);
        RadioGroup radioGroup = baseLayoutYY.findViewById(R.id.rg_text_layout);
        // The text tab shows only the content block, the style tab shows only the style block, and
        // the alignment tab hides both. The text and alignment branches fall through to hide the
        // style block, and an unknown id changes nothing.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.rb_text_layout_text) {
                    ll_content.setVisibility(View.VISIBLE);
                } else if (i == R.id.rb_text_layout_style) {
                    ll_content.setVisibility(View.GONE);
                    llTextLayoutStyle.setVisibility(View.VISIBLE);
                    return;
                } else if (i == R.id.rb_text_layout_alignment) {
                    ll_content.setVisibility(View.GONE);
                } else {
                    return;
                }
                llTextLayoutStyle.setVisibility(View.GONE);
            }
        });
    }

    //字体大小
    private void resetFontSize(float value, boolean isFromUser) {
        // The seekbar value is truncated to an index. It is compared with the element's previous
        // index to choose reduce or bigger: 7 to 5 calls reduceTextSize, while 5 to 7, or an
        // unchanged index, calls biggerTextSize.
        int fontIndex = (int) value;
        fontSizeIndex = fontIndex;
        int tempIndex = element.fontIndex;
        element.fontIndex = fontIndex;
        TextFamilyElement textFamilyElement = (TextFamilyElement) element;
        if (fontIndex < tempIndex) {
            textFamilyElement.reduceTextSize();
        } else {
            textFamilyElement.biggerTextSize();
        }
        // Changes that do not come from the user are applied and redrawn but not recorded.
        if (isFromUser)
            addOperateRecord();
        DrawAreaYY.dragView.invalidate();
    }

    //行间隔
    private void resetLineSpace(float value, boolean isFromUser) {
        // Row spacing is stored directly, then height is recomputed because the row gap feeds into
        // it. Width is left as it is.
        element.textRowSpace = value;
        ((TextFamilyElement) element).resetHeight();//计算高度
        if (isFromUser)
            addOperateRecord();
        refreshPage();//重新绘制
    }

    //字间隔
    private void resetWordSpace(float value, boolean isFromUser) {
        ((TextFamilyElement) element).changeWordSpace(value);
        // Recorded only for user changes, as with the other seekbars; refreshPage redraws
        // afterwards.
        if (isFromUser)
            addOperateRecord();
        refreshPage();
    }

    @Override
    public void bindElement(Element element) {
        // The base class binds first, then the element is kept here. The activity's
        // setVisibility(1) runs before the type check, so it also runs for elements that are not
        // text, which return and leave the controls unchanged.
        super.bindElement(element);
        this.element = element;
        ((NewActivityYY) context).setVisibility(1);
        if (!(element instanceof TextFamilyElement)) {
            return;
        }
        // textMode is used as a child position, so it must be below the group's child count.
        View radioButton = radioTextMode.getChildAt(element.textMode);
        radioTextMode.check(radioButton.getId());
        textContent.setText(element._content);
        fontSizeIndex = element.fontIndex;
        initTextDirection();
        ivStyleBold.setSelected(element.fontBlod == 1);
        ivStyleItalics.setSelected(element.fontItalic == 1);
        ivStyleUnderline.setSelected(element.fontUnderline == 1);
        ivStyleDeletLine.setSelected(element.fontDelete == 1);
        // Both spacing bars cover 0 to 5 in steps of 0.1 with format "0.0". The size bar covers 0
        // to GlobalYY.fontSize.length - 1 in steps of 1, starting at the element's index.
        seekLineSpace.initViewData(context.getString(R.string.text_set4), 0.0F, 5.0F, element.textRowSpace, 0.1F, "0.0");
        seekWordSpace.initViewData(context.getString(R.string.text_set5), 0.0F, 5.0F, element.textCellSpace, 0.1F, "0.0");
        seekFontSize.initViewData(context.getString(R.string.fint_size_lable), 0, GlobalYY.fontSize.length - 1, fontSizeIndex, 1, "#.#");
        // The typeface is rebuilt from familyName on every bind, so the element draws with the
        // named font even if its old typeface was stale.
        element.typeface = FontDownloader.createTypeface(element.familyName);
        tvFont.setText(element.familyName);
        switchAntWhite.setChecked(element.isAntiWhite);
    }

    @Override
    void initView() {
        // Views are looked up before initViewListener runs at the end, because the listeners read
        // these fields.
        this._context = ((NewActivityYY) context);
        textScrollView = baseLayoutYY.findViewById(R.id.textScrollView);
        textContent = baseLayoutYY.findViewById(R.id.tv_now);
        ivTextDirectionLtr = baseLayoutYY.findViewById(R.id.iv_text_direction_ltr);
        ivTextDirectionHor = baseLayoutYY.findViewById(R.id.iv_text_direction_hor);
        ivTextDirectionVer = baseLayoutYY.findViewById(R.id.iv_text_direction_ver);
        ivStyleBold = baseLayoutYY.findViewById(R.id.iv_style_bold);
        ivStyleItalics = baseLayoutYY.findViewById(R.id.iv_style_italics);
        ivStyleUnderline = baseLayoutYY.findViewById(R.id.iv_style_underline);
        ivStyleDeletLine = baseLayoutYY.findViewById(R.id.iv_style_delet_line);
        tvFont = baseLayoutYY.findViewById(R.id.tv_font);
        seekLineSpace = baseLayoutYY.findViewById(R.id.sw_line_space);
        seekWordSpace = baseLayoutYY.findViewById(R.id.sw_word_space);
        seekFontSize = baseLayoutYY.findViewById(R.id.sw_fond_size);
        radioTextMode = baseLayoutYY.findViewById(R.id.radio_text_mode);
        seekFontSize.setOnTextValueChangeListener(new SeekbarControl.OnTextValueChangeListener() {
            @Override
            public float progressToValue(int value) {
                return GlobalYY.FONT_FAMILY_SIZE_REAL_ARR[value];
            }
        });
        tvFont.setText(_context.getString(R.string.default_font));
        switchAntWhite = baseLayoutYY.findViewById(R.id.switch_ant_white);
        switchAntWhite.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // If the switch already matches the element, nothing happens, so setChecked from
                // bindElement adds no record.
                if (b == element.isAntiWhite) return;
                element.isAntiWhite = b;
                // After the flag changes, init() rebuilds the element; the view is then
                // invalidated and its image refreshed.
                element.init();
                addOperateRecord();// 添加到操作记录中
                DrawAreaYY.dragView.invalidate();
                DrawAreaYY.dragView.refreshImage();
            }
        });
        ivTextWhy = baseLayoutYY.findViewById(R.id.ivTextWhy);
        ivTextWhy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the anti-white help sheet, which closes on a touch outside it.
                AntiWhiteBottomDialog dialog = new AntiWhiteBottomDialog(_context);
                new XPopup.Builder(_context)
                        .dismissOnTouchOutside(true)
                        .asCustom(dialog)
                        .show();
            }
        });
        initViewListener();
    }

    public ScrollView getTextScrollView() {
        return textScrollView;
    }

    @Override
    public void onClick(View view) {
        // Every click is ignored unless the bound element is selected.
        if (!element.isselected) return;
        switch (view.getId()) {
            case R.id.iv_text_direction_ltr:// 水平
            case R.id.iv_text_direction_hor:// 水平颠到
            case R.id.iv_text_direction_ver:// 垂直
                changeTextDirection(view);
                // Returns instead of breaking, because changeTextDirection adds its own record and
                // redraws.
                return;
            case R.id.iv_style_bold:// 加粗
                // Each style flag toggles between 0 and 1; any stored value other than 1 becomes
                // 1. The icon follows the new flag.
                element.fontBlod = (element.fontBlod == 1) ? 0 : 1;
                view.setSelected(element.fontBlod == 1);
                break;
            case R.id.iv_style_italics:// 斜体
                element.fontItalic = (element.fontItalic == 1) ? 0 : 1;
                view.setSelected(element.fontItalic == 1);
                ((TextFamilyElement) element).fontItalicChanged();
                break;
            case R.id.iv_style_underline:// 下划线
                element.fontUnderline = (element.fontUnderline == 1) ? 0 : 1;
                view.setSelected(element.fontUnderline == 1);
                break;
            case R.id.iv_style_delet_line:// 删除线
                element.fontDelete = (element.fontDelete == 1) ? 0 : 1;
                view.setSelected(element.fontDelete == 1);
                break;
            case R.id.rl_parent_text_font://选择字体
                // After opening the picker, this falls into default and returns, so nothing is
                // recorded here; the record comes from onSelect once a font is chosen.
                setectFont();
            default:
                return;
        }
        addOperateRecord();
        DrawAreaYY.dragView.invalidate();
    }

    private void setectFont() {
        // On selection: set the name and rebuild the typeface, refresh the text style, recompute
        // height and then width, record, update the font label and redraw.
        SelectFontDialog fontSelectDialog = new SelectFontDialog(_context, new SelectFontDialog.FontSelectListener() {
            @Override
            public void onSelect(Font font) {
                element.familyName = font.getName();
                element.typeface = FontDownloader.createTypeface(element.familyName);
                ((TextFamilyElement) element).reflashTextStyle();
                ((TextFamilyElement) element).resetHeight();
                ((TextFamilyElement) element).tryResetWidth();
                addOperateRecord();
                tvFont.setText(element.familyName);
                refreshPage();//重新绘制
            }
        });
        // An empty family name is replaced in the element with the default font name before the
        // picker preselects it.
        if (Objects.equals(element.familyName, "")) {
            element.familyName = _context.getString(R.string.default_font);
        }
        fontSelectDialog.setUserFontName(element.familyName);
        // The picker cannot be dragged, does not focus its edit text, and is destroyed when
        // dismissed.
        new XPopup.Builder(_context)
                .enableDrag(false)
                .autoFocusEditText(false)
                .isDestroyOnDismiss(true)
                .isViewMode(true)
                .asCustom(fontSelectDialog)
                .show();
    }

}
