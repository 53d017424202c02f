/*
 * Drives the attribute panel for a QR-family label element: bindElement stores the element in
 * _element and fills the content text, encoding label and logo checkbox from it, and every later
 * edit reads and writes that shared field. Each change follows one path: set a field on _element,
 * call init() to rebuild it, usually record an undo step with addOperateRecord, then invalidate or
 * refresh DrawAreaYY.dragView. Content can come from a text dialog, a scan, voice input or a
 * photo, and encoding from a picker. A DATA MATRIX check guards both content and encoding changes,
 * and the arrow buttons nudge the element by its scale.
 */
package com.telrovex.app.module.edit2.newlabel;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.dialog.InputDialog;
import com.telrovex.app.dialog.ListSelectDialog;
import com.telrovex.app.dialog.OptionsPickerHelper;
import com.telrovex.app.module.edit.bean.EncodingFormat;
import com.telrovex.app.module.edit2.activity.NewActivityYY;
import com.telrovex.app.util.ClickUtils;
import com.telrovex.app.util.PhotoPicker;
import com.telrovex.app.util.ScanLauncher;
import com.telrovex.app.util.VoiceInput;
import com.telrovex.app.view.stv.core.Element;
import com.telrovex.app.view.stv.tool.B2d;
import com.telrovex.app.view.stv2.core2.QrCodeFamilyElement;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 二维码属性
 */
public class QrCodeAttrYY extends BaseAttrYY4 implements View.OnClickListener {
    /**
     * Picker labels; their positions are the picker indexes that B2d converts to and from the
     * element's stored encoding value, so order matters.
     */
    private String[] encodingFormat = {"QR-CODE", "AZTEC", "PDF417", "DATA-MATRIX"};
    /**
     * Field initializers run after the super constructor returns, so contentView must already be
     * set by BaseAttrYY4's constructor for these lookups to work.
     */
    LinearLayout ll_attrs = contentView.findViewById(R.id.ll_attrs);

    private final CheckBox cbShowQrCodeLogo = contentView.findViewById(R.id.cb_show_qr_code_logo);

    private final TextView tvEncodingFormat;

    private LinearLayout ll_content = contentView.findViewById(R.id.ll_content);
    private LinearLayout ll_style = contentView.findViewById(R.id.ll_style);

    private ScrollView erScrollerView = contentView.findViewById(R.id.erScrollView);

    public QrCodeAttrYY(NewActivityYY context) {
        super(context, R.id.er_layout_yy1,true);
        // The radio group shows exactly one of the content and style panes, hiding the other.
        RadioGroup rgQRcodeLayout = contentView.findViewById(R.id.rg_qr_code_layout);
        rgQRcodeLayout.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // 根据选择切换布局
                if (checkedId == R.id.rb_qr_code_layout_format) {
                    // content
                    ll_content.setVisibility(View.VISIBLE);
                    ll_style.setVisibility(View.GONE);
                } else {
                    // style
                    ll_content.setVisibility(View.GONE);
                    ll_style.setVisibility(View.VISIBLE);
                }
            }
        });
        cbShowQrCodeLogo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The checkbox can fire before any element is bound, so a null element is ignored.
                if (_element == null) {
                    return;
                }
                ((QrCodeFamilyElement) _element).isShowLogo = isChecked;
                // init() rebuilds the element so the new logo flag affects what is drawn.
                _element.init();
                addOperateRecord();
                DrawAreaYY.dragView.invalidate();
                DrawAreaYY.dragView.refreshImage();
            }
        });

        tvEncodingFormat = contentView.findViewById(R.id.tv_encoding_format);
        // Tapping the encoding row opens the format picker built in initEncodingFormat.
        contentView.findViewById(R.id.rl_encoding_format).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initEncodingFormat();
            }
        });

        // 设置扫描带入
        scanGetContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Option order fixes the positions handled below: 0 scan, 1 voice, 2 picture.
                ArrayList<String> dataSources = new ArrayList<>();
                dataSources.add(_context.getString(R.string.scan_it));
                dataSources.add(_context.getString(R.string.speech_recognition));
                dataSources.add(_context.getString(R.string.picture_recognition));
                new ListSelectDialog(_context, dataSources, new ListSelectDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        switch (position) {
                            case 0:
                                // 立即扫描
                                if (ClickUtils.isDoubleClick(view)) {
                                    return;
                                }
                                // The scan result is not handled here; 9961 is only passed on with
                                // the launch.
                                ScanLauncher.startScan(_context, 9961);
                                break;
                            case 1:
                                // 语音识别
                                new VoiceInput().setOnVoiceInputListener(_context, textContent, new VoiceInput.RecognitionCallback() {
                                    @Override
                                    public void onSuccessfulRecognition(String content) {
                                        // Recognized speech replaces the content directly, with no
                                        // DATA MATRIX check.
                                        _element._content = content;
                                        addOperateRecord();

                                        _element.init();
                                        DrawAreaYY.dragView.invalidate();
                                        DrawAreaYY.dragView.refreshImage();
                                    }
                                });
                                break;
                            case 2:
                                // 图片识别
                                new PhotoPicker().takePhoto(_context, 7531);
                                break;
                        }
                    }
                });
            }
        });

        // 内容设置 设置Attrs内容
        textContent = contentView.findViewById(R.id.tv_now);
        textContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Editing is only allowed for a bound element that is currently selected.
                if (_element == null) {
                    return;
                }
                if (!_element.isselected) {
                    return;
                }

                new InputDialog(_context, "", "", -1, _element._content, -1, new InputDialog.InputConfirmCallback() {
                    @Override
                    public void onInputDialogComfirm(String content) {
                        // Empty input is dropped, so content can never be cleared through this
                        // dialog.
                        if (TextUtils.isEmpty(content)) {
                            return;
                        }

                        // 6: DATA MATRIX
                        if ((_element.encoding == 6) && !B2d.judgeQrCodeRuleWithBarcodeFormatDATA_MATRIX(_context, content, true)) {
                            return;
                        }

                        // In input mode 0 with a positive ddStep, the data-pages text is updated
                        // to show the new content too.
                        if (_element.inputMode == 0 && _element.ddStep > 0) {
                            tv_datapages.setText(content);
                        }

                        // resetTextByRecord runs before _content is overwritten, so it still sees
                        // the previous content.
                        resetTextByRecord(content, textContent);

                        _element._content = content;

                        _element.init();
                        DrawAreaYY.dragView.invalidate();
                        DrawAreaYY.dragView.refreshImage();
                    }
                });
            }
        });
    }

    /**
     * Requires B2d to map the stored encoding to 0 to 3; any other index makes the array lookup
     * throw.
     */
    private void initAttrs(QrCodeFamilyElement qrCodeFamilyElement) {
        radio(qrCodeFamilyElement);
        // 编码格式
        int index = B2d.changeQrcodeToSelectFormatFromServerFormat(qrCodeFamilyElement.encoding);
        tvEncodingFormat.setText(encodingFormat[index]);
    }

    /**
     * Sets content without validation or an undo record and only invalidates; _element must be
     * bound.
     */
    public void Currency(String content) {
        // 设置内容
        textContent.setText(content);

        _element._content = content;

        _element.init();
        DrawAreaYY.dragView.invalidate();
    }

    @Override
    public void bindElement(Element element) {
        // The base class binds first; _element is then assigned again below before the checkbox
        // reads it.
        super.bindElement(element);
        QrCodeFamilyElement qrCodeFamilyElement = (QrCodeFamilyElement) element;
        // 设置内容
        textContent.setText(element._content);
        initAttrs(qrCodeFamilyElement);

        _element = element;
        _context.setVisibility(3);
        // setChecked fires the checkbox listener when the state changes, which re-inits the
        // now-bound element.
        cbShowQrCodeLogo.setChecked(((QrCodeFamilyElement) _element).isShowLogo);
        new DecimalFormat("0.0");
        // An element sitting exactly at 100,100 is moved to 10,10; any other position is kept.
        if (element.left == 100 && element.top == 100) {
            element.left = 10;
            element.top = 10;
        }
        // Called last so listeners are set up for the fully bound element.
        updateListener();
    }

    public ScrollView getErScrollerView() {
        return erScrollerView;
    }

    /**
     * Builds the four picker entries with ids equal to their positions, then opens the picker on
     * the element's current format.
     */
    public void initEncodingFormat() {
        // 初始化
        ArrayList<EncodingFormat> sources = new ArrayList<>();
        for (int i = 0; i < encodingFormat.length; i++) {
            sources.add(new EncodingFormat(i, encodingFormat[i]));
        }

        int index = B2d.changeQrcodeToSelectFormatFromServerFormat(_element.encoding);

        OptionsPickerHelper helper = new OptionsPickerHelper(_context, _context.getString(R.string.encode2), index, sources, new OptionsPickerHelper.OptionsPickerListener() {
            @Override
            public void onOptionsSelect(int selectedIndex) {
                // A selection made after the element was deselected is ignored.
                if (!_element.isselected) {
                    return;
                }

                // Converts the picker position back to the stored encoding value, for example the
                // DATA-MATRIX entry at index 3 to the value checked against 6.
                int encoding = B2d.changeQrcodeToServerFormatFromSelectFormat(selectedIndex);
                // 选择了DATA MATRIX
                if (encoding == 6) {
                    // Switching to DATA MATRIX is refused if the current content breaks its rules,
                    // leaving encoding and label unchanged.
                    if (!B2d.judgeQrCodeRuleWithBarcodeFormatDATA_MATRIX(_context, _element._content, true)) {
                        return;
                    }
                }

                _element.encoding = encoding;

                QrCodeFamilyElement qrCodeFamilyElement = ((QrCodeFamilyElement) _element);
                // encodingChanged runs after the new encoding is stored and before init() rebuilds
                // the element.
                qrCodeFamilyElement.encodingChanged();

                _element.init();
                addOperateRecord();

                DrawAreaYY.dragView.invalidate();
                DrawAreaYY.dragView.refreshImage();

                // The label is only updated once the change has been applied.
                tvEncodingFormat.setText(sources.get(selectedIndex).getName());
            }

            @Override
            public void onOptionsSelectChanged(int index) {

            }

            @Override
            public void onCanceled(View view) {

            }
        });
        helper.show();
    }

    @Override
    public void onClick(View v) {
        // Every button is ignored unless the bound element is selected.
        if (!_element.isselected) {
            return;
        }
        switch (v.getId()) {
            case R.id.jia_x_qr: {
                // A lock value of 1 freezes position, so no move and no undo record happen.
                if (_element.isLock == 1) {
                    return;
                }
                // Steps by one unit times the element's scale; with scale 2 the left edge moves by
                // 2.
                _element.left += 1.0f * _element.scale;
                addOperateRecord();
                DrawAreaYY.dragView.invalidate();
                break;
            }
            case R.id.jian_x_qr: {
                if (_element.isLock == 1) {
                    return;
                }
                _element.left -= 1.0f * _element.scale;
                addOperateRecord();
                DrawAreaYY.dragView.invalidate();
                DrawAreaYY.dragView.refreshImage();
                break;
            }
            case R.id.jia_y_qr: {
                if (_element.isLock == 1) {
                    return;
                }
                _element.top += 1.0f * _element.scale;
                addOperateRecord();
                DrawAreaYY.dragView.invalidate();
                break;
            }
            case R.id.jian_y_qr: {
                if (_element.isLock == 1) {
                    return;
                }
                _element.top -= 1.0f * _element.scale;
                addOperateRecord();
                DrawAreaYY.dragView.invalidate();
                DrawAreaYY.dragView.refreshImage();
                break;
            }

            default:
                // Unhandled views return early, so sendNoitcs runs only after one of the four
                // moves.
                return;
        }
        DrawAreaYY.dragView.sendNoitcs(_element);
    }

    @Override
    public void updateListener() {
        // Without a bound element there is nothing to attach, so the base setup is skipped as
        // well.
        if (_element == null) {
            return;
        }
        super.updateListener();
        // Clears the click listener on the attributes container and makes the content text
        // tappable again.
        ll_attrs.setOnClickListener(null);
        textContent.setClickable(true);
    }
}
