/*
 * Connects a text-style panel (font name, size seekbar, bold/italic/underline/strike boxes,
 * alignment radio group) to one label element and writes the user's changes back into it.
 * bindElement must run before any listener fires, because every handler reads the element field it
 * sets. Table elements (type 5) keep style per selected cell in string maps keyed by
 * getSelectedPosition(); other types use fields on the element itself. After a change, a handler
 * usually calls init() on the element, records an operation through the activity, and redraws
 * through the static DrawAreaYY.dragView.
 */
package com.telrovex.app.module.tubeprinter.label.attribute.option;

import android.graphics.Typeface;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.atuding.zhongxingprint.R;
import com.lxj.xpopup.XPopup;
import com.telrovex.app.binding.AttrTypefaceBinding;
import com.telrovex.app.dialog.FontSelectDialog;
import com.telrovex.app.dialog.SelectFontDialog;
import com.telrovex.app.util.FontDownloader;
import com.telrovex.app.module.my.bean.Font;
import com.telrovex.app.module.tubeprinter.activity.TubePrinterLabelEditActivity;
import com.telrovex.app.module.tubeprinter.constant.FontSizeManager;
import com.telrovex.app.module.tubeprinter.label.controller.DrawAreaYY;
import com.telrovex.app.module.tubeprinter.label.element.TableTubeElement;
import com.telrovex.app.module.tubeprinter.label.element.TextTubeElement;
import com.telrovex.app.module.tubeprinter.label.element.base.TubeElement;
import com.telrovex.app.module.tubeprinter.view.SeekbarControl;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Generic over the element type so subclasses can bind a narrower TubeElement; handlers still
 * branch on the runtime type code and cast.
 */
public class TypefaceOption<T extends TubeElement> implements View.OnClickListener {
    protected TubePrinterLabelEditActivity activity;
    protected T element;
    private FontSelectDialog fontSelect;
    private AttrTypefaceBinding binding;

    public TypefaceOption(TubePrinterLabelEditActivity activity,View v){
        this.activity=activity;
        binding= AttrTypefaceBinding.bind(v);
        initListener();
    }

    private void initListener() {
        // The four style boxes share this class's onClick, which dispatches on the view id.
        binding.cboxFontBlod.setOnClickListener(this);
        binding.cboxFontItalic.setOnClickListener(this);
        binding.cboxFontUnderLine.setOnClickListener(this);
        binding.cboxFontStrike.setOnClickListener(this);
        List<Font> listData = FontDownloader.loadAllFont(activity);
        List<String> fontname = new ArrayList<>();
        for (Font font : listData) {
            fontname.add(font.getName());
        }

        binding.tvFontName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFontSelectFialog();
            }
        });
        // The seekbar displays the size from FontSizeManager.printFontSize for each progress step
        // rather than the raw progress.
        binding.seekbarFontSize.setOnTextValueChangeListener(new SeekbarControl.OnTextValueChangeListener() {
            @Override
            public float progressToValue(int progress) {
                return FontSizeManager.printFontSize(progress);
            }
        });
        binding.seekbarFontSize.setOnChangeListener(new SeekbarControl.OnChangeListener() {
            @Override
            public void onChange(float value, boolean formUser) {
                // The value is truncated to an int and used as an index, matching the 0 to
                // PRINT_FONT_SIZE.length - 1 range set in bindElement.
                int newIndex = (int) value;
                switch (element.type) {
                    case 1:
                    case 9:
                        TextTubeElement textElement = (TextTubeElement) element;
                        // The old index is read before it is overwritten so the two can be
                        // compared to pick the resize direction.
                        int oldIndex = element.fontIndex;
                        element.fontIndex = newIndex;
                        // The direction picks the resize call: old 5 and new 3 calls
                        // reduceTextSize, while old 3 and new 5, or an equal index, calls
                        // biggerTextSize.
                        if (newIndex < oldIndex) {
                            textElement.reduceTextSize();
                        } else {
                            textElement.biggerTextSize();
                        }
                        break;
                    case 5:
                        TableTubeElement tableElement = (TableTubeElement) element;
                        String key = tableElement.getSelectedPosition();
                        // Tables store the size per cell as a string in textsizemap and leave
                        // element.fontIndex unchanged.
                        tableElement.textsizemap.put(key,String.valueOf(newIndex));
                        break;
                    default:
                        element.fontIndex = newIndex;
                        break;
                }
                // Every type, tables included, goes through setFontSize and init after the index
                // is stored.
                element.setFontSize();
                element.init();
                // Only changes flagged as coming from the user are recorded; the element is still
                // updated and redrawn either way.
                if (formUser) {
                    addOperateRecord();
                }

                // The label width is recomputed after the redraw because a size change can change
                // the content width.
                DrawAreaYY.dragView.invalidate();
                DrawAreaYY.dragView.updateLabelWidthByContent();
            }


        });

        binding.rgTextAlign.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Defaults to 1 so the center button, or any unmatched id, gives mode 1; the
                // mapping 0, 1, 2, 3 matches setAlignButtonCheckStatus.
                int mode = 1;
                switch (checkedId) {
                    case R.id.rdbAlignLeft:
                        mode = 0;
                        break;
                    case R.id.rdbAlignRight:
                        mode = 2;
                        break;
                    case R.id.rdbAlignLeftRight:
                        mode = 3;
                        break;
                }
                if (element.type == 5) {
                    TableTubeElement tableElement = (TableTubeElement) element;
                    String key = tableElement.getSelectedPosition();

                    // Checking a radio button from setAlignButtonCheckStatus also fires this
                    // listener, so this equality return keeps bindElement from recording an
                    // operation or re-initialising the element.
                    if (tableElement.getAlignMode(key) == mode) return;
                    tableElement.textModemap.put(key, String.valueOf(mode));
                    element.init();

                } else {
                    // Same guard for non-table elements, comparing against the element's own
                    // textMode.
                    if (element.textMode == mode) return;
                    element.textMode = mode;
                    element.init();
                }
                addOperateRecord();
                DrawAreaYY.dragView.invalidate();

            }
        });

    }

    /**
     * The activity can be null, and then the change is applied without being recorded.
     */
    protected void addOperateRecord() {
        if (activity != null) {
            activity.addOperateRecord();
        }
    }

    public void bindElement(T element) {
        this.element = element;
        // For tables the style and alignment controls are loaded from the selected cell; the font
        // name and size controls are not.
        if (element.type != 5) {
            binding.tvFontName.setText(element.familyName);
            // The seekbar runs from index 0 to the last PRINT_FONT_SIZE index, starts at
            // element.fontIndex and moves in steps of 1.
            binding.seekbarFontSize.initViewData(activity.getString(R.string.text_set1), 0, FontSizeManager.PRINT_FONT_SIZE.length - 1,
                    element.fontIndex, 1f, "0.0");


            // Style flags are stored as ints, and any value above 0 counts as on.
            binding.cboxFontBlod.setChecked(element.fontBlod > 0);
            binding.cboxFontItalic.setChecked(element.fontItalic > 0);
            binding.cboxFontUnderLine.setChecked(element.fontUnderline > 0);
            binding.cboxFontStrike.setChecked(element.fontDelete > 0);
            setAlignButtonCheckStatus(element.textMode);
        } else {
            TableTubeElement tableElement = (TableTubeElement) element;
            String key = tableElement.getSelectedPosition();
            // Table getters read the flags of the currently selected cell.
            binding.cboxFontBlod.setChecked(tableElement.getFontBold(key) > 0);
            binding.cboxFontItalic.setChecked(tableElement.getFontItalic(key) > 0);
            binding.cboxFontUnderLine.setChecked(tableElement.getFontUnderLine(key) > 0);
            binding.cboxFontStrike.setChecked(tableElement.getFontDeleteLine(key) > 0);
            setAlignButtonCheckStatus(tableElement.getAlignMode(key));
        }
        // Type 14 hides alignment; any other type shows it again.
        if (element.type == 14) {
            binding.rgTextAlign.setVisibility(View.INVISIBLE);
        } else {
            binding.rgTextAlign.setVisibility(View.VISIBLE);
        }
        
    }


    @Override
    public void onClick(View v) {
        // Clicks are ignored unless the bound element is selected; otherwise the box's new checked
        // state becomes the target value.
        if (!element.isselected) return;
        switch (v.getId()) {
            case R.id.cboxFontBlod:
                setFontBold(binding.cboxFontBlod.isChecked());
                break;
            case R.id.cboxFontItalic:
                onClickFontItalic(binding.cboxFontItalic.isChecked());
                break;
            case R.id.cboxFontUnderLine:
                onClickFontUnderLine(binding.cboxFontUnderLine.isChecked());
                break;
            case R.id.cboxFontStrike:
                onClickFontStrike(binding.cboxFontStrike.isChecked());
                break;
        }
    }

    protected void onClickFontItalic(boolean checked) {
        if (element.type == 5) {
            TableTubeElement tableElement = (TableTubeElement) element;

            String key = tableElement.getSelectedPosition();

            // Writes only when the stored flag differs from the requested one, so repeated clicks
            // with the same state change nothing.
            if (tableElement.getFontItalic(key) != (checked ? 1 : 0)) {
                tableElement.textImap.put(key, String.valueOf(checked ? 1 : 0));
                element.init();
                addOperateRecord();
                DrawAreaYY.dragView.invalidate();
            }
        } else if (element.fontItalic != (checked ? 1 : 0)) {
            element.fontItalic = checked ? 1 : 0;
            // Text types (1 and 9) also call fontItalicChanged before init.
            if (element.type == 1 || element.type == 9) {
                ((TextTubeElement) element).fontItalicChanged();
            }
            element.init();
            addOperateRecord();
            DrawAreaYY.dragView.invalidate();
        }
        // Runs even when nothing changed, unlike the other style handlers, which return early.
        DrawAreaYY.dragView.updateLabelWidthByContent();

    }

    protected void onClickFontStrike(boolean checked) {
        if (element.type == 5) {
            TableTubeElement tableElement = (TableTubeElement) element;

            String key = tableElement.getSelectedPosition();

            // Strike-through for a cell is stored in textDmap; an unchanged value returns before
            // any record or redraw.
            if (tableElement.getFontDeleteLine(key) == (checked ? 1 : 0)) return;
            tableElement.textDmap.put(key, String.valueOf(checked ? 1 : 0));
            element.init();
        } else {

            if (element.fontDelete == (checked ? 1 : 0)) return;
            element.fontDelete = checked ? 1 : 0;
            element.init();
        }
        addOperateRecord();
        DrawAreaYY.dragView.invalidate();
    }

    protected void onClickFontUnderLine(boolean checked) {
        if (element.type == 5) {
            TableTubeElement tableElement = (TableTubeElement) element;

            String key = tableElement.getSelectedPosition();

            // Underline for a cell is stored in textUmap, with the same early return.
            if (tableElement.getFontUnderLine(key) == (checked ? 1 : 0)) return;
            tableElement.textUmap.put(key, String.valueOf(checked ? 1 : 0));
            element.init();
        } else {
            if (element.fontUnderline == (checked ? 1 : 0)) return;
            element.fontUnderline = checked ? 1 : 0;
            element.init();
        }
        addOperateRecord();
        DrawAreaYY.dragView.invalidate();
    }

    /**
     * Called from the font dialog's selection; nothing changes while the element is unselected or
     * isLock is 1.
     */
    public void refreshFonts(Font font) {
        if (!element.isselected) return;
        if (element.isLock == 1) {
            return;
        }
        // The typeface is built from the font's name and shared by every branch below.
        Typeface typeface = FontDownloader.createTypeface(font.getName());
        switch (element.type) {
            case 1:
            case 9:
                element.familyName = font.getName();
                element.typeface = typeface;
                TextTubeElement textElementg = (TextTubeElement) element;
                // Text elements restyle and then recompute height and try to recompute width for
                // the new typeface.
                textElementg.reflashTextStyle();
                textElementg.resetHeight();
                textElementg.tryResetWidth();

                break;
            case 5:
                TableTubeElement tableElement = (TableTubeElement) element;
                String key = tableElement.getSelectedPosition();
                // Tables store the name and typeface per cell and also set familyName, which the
                // dialog later shows as the current font.
                tableElement.textFontName.put(key, font.getName());
                tableElement.textFont.put(key, typeface);
                tableElement.familyName=font.getName();
                break;
            default:
                element.familyName = font.getName();
                element.typeface = typeface;
                break;
        }
        // The name label is updated for every type, tables included.
        binding.tvFontName.setText(font.getName());

        addOperateRecord();
        element.init();
        DrawAreaYY.dragView.invalidate();
        DrawAreaYY.dragView.updateLabelWidthByContent();
    }

    /**
     * Values outside 0 to 3 return without changing the radio group, so the previous check stays.
     */
    public void setAlignButtonCheckStatus(int alignMode) {
        RadioButton alignButton;
        switch (alignMode) {
            case 0:
                alignButton = binding.rdbAlignLeft;
                break;
            case 1:
                alignButton = binding.rdbAlignCenter;
                break;
            case 2:
                alignButton = binding.rdbAlignRight;
                break;
            case 3:
                alignButton = binding.rdbAlignLeftRight;
                break;
            default:
                return;
        }
        alignButton.setChecked(true);
    }

    protected void setFontBold(boolean isChecked) {
        if (element.type == 5) {
            TableTubeElement tableElement = (TableTubeElement) element;

            String key = tableElement.getSelectedPosition();

            // Bold for a cell is stored in textBmap as "1" or "0"; unchanged values return before
            // any record.
            if (tableElement.getFontBold(key) == (isChecked ? 1 : 0)) return;
            tableElement.textBmap.put(key, String.valueOf(isChecked ? 1 : 0));
            element.init();
        } else {
            if (element.fontBlod == (isChecked ? 1 : 0)) return;
            element.fontBlod = isChecked ? 1 : 0;
            element.init();
        }
        addOperateRecord();
        DrawAreaYY.dragView.invalidate();



    }

    protected void showFontSelectFialog() {
        // 展示字体选择弹出框
        SelectFontDialog selectFontDialog = new SelectFontDialog(activity, new SelectFontDialog.FontSelectListener() {
            @Override
            public void onSelect(Font font) {
                refreshFonts(font);
            }
        });
        // An empty family name is replaced with the default font string, and this writes into the
        // element, not only into the dialog.
        if (Objects.equals(element.familyName, "")) {
            element.familyName = activity.getString(R.string.default_font);
        }
        selectFontDialog.setUserFontName(element.familyName);
        // The popup has dragging and automatic edit-text focus turned off, and is destroyed when
        // dismissed.
        new XPopup.Builder(activity).enableDrag(false).autoFocusEditText(false).isDestroyOnDismiss(true).isViewMode(true).asCustom(selectFontDialog).show();
    }

    /**
     * Reloads the size seekbar from element.fontIndex with the same range as bindElement; a table
     * cell's size in textsizemap is not used here.
     */
    public void updateFontSize() {
         binding.seekbarFontSize.initViewData(activity.getString(R.string.text_set1), 0, FontSizeManager.PRINT_FONT_SIZE.length - 1,
         element.fontIndex, 1f, "0.0");
    }
}
