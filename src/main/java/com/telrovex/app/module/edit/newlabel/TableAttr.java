/*
 * Drives the property panel for a table element on the label canvas, reading and writing a
 * TableIndustryElement held in the inherited _element. bindElement fills the panel from the
 * element and installs an onSelecting callback that reloads the cell-level controls whenever the
 * cell selection changes. The selection lives in the element's callarray as "|"-separated "(x,y)"
 * entries. Each cell-level handler strips the parentheses and writes its setting into one of the
 * element's string maps under the "x,y" key. Nearly every edit ends with init() on the element and
 * invalidate() on DrawArea.labelView, and most also call addRecord(). Handlers return early until
 * an element is bound and, for most of them, selected.
 */
package com.telrovex.app.module.edit.newlabel;

import android.graphics.Typeface;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.binding.FormLayoutBinding;
import com.telrovex.app.bean.TableMergeBean;
import com.telrovex.app.dialog.InputDialog;
import com.telrovex.app.dialog.ListSelectDialog;
import com.telrovex.app.dialog.OptionsPickerHelper;
import com.telrovex.app.util.ClickUtils;
import com.telrovex.app.util.FontDownloader;
import com.telrovex.app.util.NumberUtils;
import com.telrovex.app.util.PhotoPicker;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.app.util.ScanLauncher;
import com.telrovex.app.util.TableDrawUtil;
import com.telrovex.app.util.VoiceInput;
import com.telrovex.app.module.edit.activity.NewActivity;
import com.telrovex.app.module.edit.bean.EncodingFormat;
import com.telrovex.app.module.my.bean.Font;
import com.telrovex.app.module.tubeprinter.utils.BigDecimalUtils;
import com.telrovex.app.module.tubeprinter.utils.TubeToast;
import com.telrovex.app.module.tubeprinter.view.SeekbarControl;
import com.telrovex.app.view.LineSetView;
import com.telrovex.app.view.stv.core.Element;
import com.telrovex.app.view.stv.core.TableIndustryElement;
import com.telrovex.app.view.stv.tool.Global;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Locale;

/**
 * Panel handler for table elements. It is also the click listener for the position, size, stroke,
 * row-count and column-count controls, which are routed through onClick.
 */
public class TableAttr extends BaseAttr implements View.OnClickListener {
    /**
     * View binding over the inherited contentView; every control in the panel is reached through
     * it.
     */
    private FormLayoutBinding binding;
    /**
     * Font size labels, built once in the constructor from the locale's tip array. bindElement and
     * initFontSize offer only the entries up to DrawArea.labelView.maxFontSizeIndex.
     */
    private final ArrayList<EncodingFormat> fontSizeList;
    /**
     * Index of the font size shown for the current cell. bindElement, onSelecting, setFontSize and
     * the font-size picker overwrite it, and the seekbar labels installed in onSelecting read it.
     */
    private int currentFontIndex=7;

    /**
     * Registers all listeners once. None of them keeps an element, so each reads _element when it
     * fires and works on whatever table is bound at that moment.
     */
    public TableAttr(NewActivity context) {
        super(context, R.id.form_layout, true);
        binding = FormLayoutBinding.bind(contentView);
        // Copies the checkbox state into the element as 1 or 0, but only while the bound element
        // is selected; otherwise the box changes and the element stays as it was.
        binding.isprint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (_element == null) {
                    return;
                }
                if (!_element.isselected) {
                    return;
                }
                _element.isPrinter = binding.isprint.isChecked()?1:0;
            }
        });
        // Edits the text of the cell found by getSelectedPosition, prefilling the dialog with that
        // cell's current content from contentmap.
        textContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (_element == null) {
                    return;
                }
                if (!_element.isselected) {
                    return;
                }
                TextView view = (TextView)v;
                final TableIndustryElement table = (TableIndustryElement) _element;
                // The key is captured here, so the confirmed text goes to the cell that was
                // selected when the dialog opened, even if the selection changes meanwhile.
                final String selectedPosition = getSelectedPosition();
                String string=table.contentmap.get(selectedPosition);
                new InputDialog(_context, "","",65536,string, -1, new InputDialog.InputConfirmCallback() {
                    @Override
                    public void onInputDialogComfirm(String string) {
                        // Selection is checked again on confirm because the element can be
                        // deselected while the dialog is open.
                        if (!_element.isselected) {
                            return;
                        }
                        // In input mode 0 the same text is also shown in tv_datapages.
                        if(_element.inputMode==0){
                            tv_datapages.setText(string);
                        }
                        // Writes both the per-cell map and the element-wide _content, then calls
                        // setFontSize and init before redrawing and recording the step.
                        table.contentmap.put(selectedPosition,string);
                        _element._content = string;
                        _element.setFontSize();
                        _element.init();
                        DrawArea.labelView.invalidate();
                        DrawArea.labelView.addRecord();
                        view.setText(string);
                    }
                });
            }
        });
        // Offers three input sources for the cell text: scan, speech and picture. The scan and
        // photo routes only start their screens from here, while speech writes straight into the
        // selected cell.
        binding.ivScanGetContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<String> datasecs = new ArrayList<>();
                datasecs.add(_context.getString(R.string.scan_it));
                datasecs.add(_context.getString(R.string.speech_recognition));
                datasecs.add(_context.getString(R.string.picture_recognition));
                new ListSelectDialog(_context, datasecs, new ListSelectDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int pos) {
                        switch (pos) {
                            case 0:
                                 // Repeated taps are filtered through ClickUtils.isDoubleClick so
                                 // the scanner is not launched twice.
                                 if (!ClickUtils.isDoubleClick(view)) {
                                    ScanLauncher.startScan(_context, 9963);
                                }
                                break;
                            case 1: {
                                VoiceInput voiceInput = new VoiceInput();
                                voiceInput.setOnVoiceInputListener(_context, textContent, new VoiceInput.RecognitionCallback() {
                                    @Override
                                    public void onSuccessfulRecognition(String contentString) {
                                        // The speech result goes to the cell selected when
                                        // recognition finishes, not when it started, since
                                        // getSelectedPosition is evaluated inside the callback.
                                        if (_element == null) {
                                            return;
                                        }
                                        TableIndustryElement table = (TableIndustryElement) _element;
                                        if (table != null) {
                                            table.contentmap.put(getSelectedPosition(), contentString);
                                        }
                                        _element._content = contentString;
                                        _element.init();
                                        DrawArea.labelView.invalidate();
                                    }
                                });
                            }
                            break;
                            case 2: {
                                // The photo route only starts the picker; nothing in this listener
                                // handles the picture.
                                new PhotoPicker().takePhoto(_context, 7534);
                            }
                            break;
                        }
                    }
                });
            }
        });
        // Toggles merge and split in multi-select mode only (isMunSelect == 1). If every selected
        // cell already belongs to a merge, it splits. Otherwise it merges when at least two
        // non-empty selection entries exist, and disables the button when fewer exist.
        binding.btnCellSplitMerge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (_element == null) {
                    return;
                }
                TableIndustryElement table = (TableIndustryElement) _element;
                if (table.isMunSelect != 1) {
                    return;
                }
                if (TableDrawUtil.currentSelectAllMerged(table)) {//判断是否已经多选并合并了
                    TableDrawUtil.splittable(_element);
                    _element.init();
                    DrawArea.labelView.invalidate();
                    DrawArea.labelView.refreshImage();
                } else {
                    // replaceEmpty drops blank pieces of the split, so "(1,1)|(1,2)|" counts as
                    // two cells and a lone "(1,1)" counts as one.
                    String[] strradioy = replaceEmpty(table.callarray.split("\\|"));
                    if (strradioy != null && strradioy.length > 1) {
                        TableDrawUtil.mergetable(_element);
                        binding.btnCellSplitMerge.setEnabled(true);
                        if (table.mergeList.size() > 0) {
                            // The newest merge is the last entry of mergeList. Its bounds are
                            // zero-based while cell keys are one-based, hence every +1 below.
                            TableMergeBean bean = table.mergeList.get(table.mergeList.size() - 1);
                            int min = bean.getxMin() + 1;
                            String text = "";
                            // Gathers text in order of x, then y, clearing each source cell and
                            // its input mode. For a merge over x 0..0 and y 0..1 with "1,1"="A"
                            // and "1,2"="B", the loop builds "AB". The next step stores that at
                            // "1,1", the top-left key, which was cleared inside the loop.
                            for (int i = min; i <= bean.getxMax() + 1; i++) {
                                for (int j = bean.getyMin() + 1; j <= bean.getyMax() + 1; j++) {
                                    String cellKey = i + "," + j;
                                    if (!TextUtils.isEmpty(table.contentmap.get(cellKey))) {
                                        text += table.contentmap.get(cellKey);
                                        table.contentmap.put(cellKey, "");
                                        table.textInputMode.put(cellKey,"");
                                    }
                                }
                            }
                            table.contentmap.put((bean.getxMin() + 1) + "," + (bean.getyMin() + 1), text);
                        }
                    } else {
                        binding.btnCellSplitMerge.setEnabled(false);
                    }
                    _element.init();
                    DrawArea.labelView.invalidate();
                    DrawArea.labelView.refreshImage();
                    DrawArea.labelView.addRecord();
                }
                // Runs after both branches so the button icon matches the new merged state.
                updateSplitMergeButtonStatus();
            }
        });
        binding.jianJ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (_element == null) {
                    return;
                }
                if (!_element.isselected) {
                    return;
                }
                TableIndustryElement table = (TableIndustryElement) _element;
                // Steps the stroke width down by 0.1 with a floor of 0.1; from 0.15 the step gives
                // 0.05, which is raised to 0.1. The float arithmetic can leave small binary
                // errors, so the label is formatted to one decimal.
                float data = (float) (table.strokeWidth - 0.1);
                table.strokeWidth = data;
                table.strokeWidth = table.strokeWidth <= 0.1 ? 0.1f : table.strokeWidth;
                DecimalFormat d = new DecimalFormat("0.0");
                binding.textJ.setText(d.format(table.strokeWidth));
                _element.init();
                DrawArea.labelView.invalidate();
                DrawArea.labelView.refreshImage();
                DrawArea.labelView.addRecord();
            }
        });
        binding.jiaJ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (_element == null) {
                    return;
                }
                if (!_element.isselected) {
                    return;
                }
                TableIndustryElement table = (TableIndustryElement) _element;
                table.strokeWidth = (float) (table.strokeWidth + 0.1);
                DecimalFormat d = new DecimalFormat("0.0");
                // The stroke width is capped at 99; from 98.95 the step gives 99.05, which is cut
                // back to 99.
                table.strokeWidth = table.strokeWidth > 99 ? 99f : table.strokeWidth;
                binding.textJ.setText(d.format(table.strokeWidth));
                _element.init();
                DrawArea.labelView.invalidate();
                DrawArea.labelView.refreshImage();
                DrawArea.labelView.addRecord();
            }
        });
        // rb1 is single-select: it clears the selection and disables merging. rb2 is multi-select
        // and enables the merge button only when the current selection already holds more than one
        // cell.
        binding.radioSelect.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (_element == null) {
                    return;
                }
                if (checkedId== R.id.rb1){
                    ((TableIndustryElement)_element).isMunSelect = 0;
                    ((TableIndustryElement)_element).callarray="";
                    binding.btnCellSplitMerge.setEnabled(false);
                }else if (checkedId == R.id.rb2){
                    ((TableIndustryElement)_element).isMunSelect = 1;
                    String[] strs = replaceEmpty(((TableIndustryElement)_element).callarray.split("\\|"));
                    if (strs.length>1){
                        binding.btnCellSplitMerge.setEnabled(true);
                        updateSplitMergeButtonStatus();
                    }
                }
                _element.init();
                DrawArea.labelView.invalidate();
                DrawArea.labelView.refreshImage();
            }
        });
        binding.seekbarLineSpace.updateImgResource(R.mipmap.number_add_icon, R.mipmap.number_sub_icon);
        // Stores the line-spacing value, clamped to 0..99, in textRowmap for every selected cell;
        // a value of 120 is kept as "99.0" for each of them.
        binding.seekbarLineSpace.setOnChangeListener(new SeekbarControl.OnChangeListener() {
            @Override
            public void onChange(float value, boolean fromSeekbar) {
                if (_element == null) {
                    return;
                }
                if (!_element.isselected) {
                    return;
                }
                TableIndustryElement table = (TableIndustryElement) _element;
                String[] texarrayhang = ((TableIndustryElement) _element).callarray.split("\\|");
                for (int i = 0; i < texarrayhang.length; i++) {
                    // Entries of two characters or fewer, such as an empty piece from a trailing
                    // "|", are skipped; only entries long enough to hold "(x,y)" are written.
                    if (texarrayhang[i].length() > 2) {
                        texarrayhang[i] = texarrayhang[i].replace("(", "");
                        texarrayhang[i] = texarrayhang[i].replace(")", "");
                        float v=value;
                        if(v<=0){
                            v=0;
                        }else if(v>99){
                            v=99;
                        }
                        ((TableIndustryElement) _element).textRowmap.put(texarrayhang[i], String.valueOf(v));
                    }
                }
                table.init();
                DrawArea.labelView.invalidate();
                DrawArea.labelView.refreshImage();
                DrawArea.labelView.addRecord();
            }
        });
        binding.seekbarWordSpace.updateImgResource(R.mipmap.number_add_icon, R.mipmap.number_sub_icon);
        // Works like the line-spacing handler but writes the clamped value into textlinemap, the
        // map that bindElement and onSelecting read for the word-space seekbar.
        binding.seekbarWordSpace.setOnChangeListener(new SeekbarControl.OnChangeListener() {
            @Override
            public void onChange(float value, boolean fromSeekbar) {
                if (_element == null) {
                    return;
                }
                if (!_element.isselected) {
                    return;
                }
                TableIndustryElement table = (TableIndustryElement) _element;
                String[] texarrayhang = ((TableIndustryElement) _element).callarray.split("\\|");
                for (int i = 0; i < texarrayhang.length; i++) {
                    if (texarrayhang[i].length() > 2) {
                        texarrayhang[i] = texarrayhang[i].replace("(", "");
                        texarrayhang[i] = texarrayhang[i].replace(")", "");
                        float v=value;
                        if(v<=0){
                            v=0;
                        }else if(v>99){
                            v=99;
                        }
                        ((TableIndustryElement) _element).textlinemap.put(texarrayhang[i], String.valueOf(v));
                    }
                }
                table.init();
                DrawArea.labelView.invalidate();
                DrawArea.labelView.addRecord();
            }
        });
        // Builds the font name lists: the default font first, then one entry per file in the app's
        // dfonts folder, named by the file name without its extension.
        final List<String> fonts = new ArrayList<>();
        final List<Font> fontList = new ArrayList<>();

        fonts.add(_context.getString(R.string.default_font));
        fontList.add(new Font(_context.getString(R.string.default_font),true,""));
        try {
            String parentPath = _context.getFilesDir() + "/dfonts/";

           File fileparent=new File(parentPath);
           if (fileparent.exists()){
               File[] files=fileparent.listFiles();
               // A null listing or a file name without a dot makes this loop throw. The catch
               // prints the trace, and the lists keep whatever was added before the failure.
               for (File f:files) {
                   String n = f.getName();
                   int dotIndex = n.lastIndexOf(".");
                   fontList.add(new Font(n.substring(0, dotIndex),true,n));
                   fonts.add(n.substring(0, dotIndex));
               }
           }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Opens the font chooser; the chosen font reaches the table through refreshFonts.
        binding.elementFont.tvFont.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (_element == null) {
                    return;
                }
                showFontSelectFialog();
            }
        });
        // Picks the label array by locale country: CN or ZH selects Global.fontTip, TW selects
        // Global.fontTipTw, and anything else selects Global.fontTipUs. The loop count comes from
        // Global.fontTip, so the array read here needs at least that many entries.
        fontSizeList = new ArrayList<EncodingFormat>();
        String[] fontTip;
        if (contentView.getResources().getConfiguration().locale.getCountry().toUpperCase().contains("CN")
                ||  contentView.getResources().getConfiguration().locale.getCountry().toUpperCase().contains("ZH")) {
            // 包含CN ---> Chinese表示
            fontTip = Global.fontTip;
        } else if (contentView.getResources().getConfiguration().locale.getCountry().toUpperCase().contains("TW")) {//包含TW--->台湾
            fontTip = Global.fontTipTw;
        } else {
            fontTip = Global.fontTipUs;
        }
        for (int i = 0; i < Global.fontTip.length; i++) {
            fontSizeList.add(new EncodingFormat(i, fontTip[i]));
        }
        binding.elementFont.seekbarFontSize.updateImgResource(R.mipmap.number_add_icon,R.mipmap.number_sub_icon);
        // Until bindElement replaces it, this listener labels each seekbar step with the
        // Global.fontRealArr value at that step.
        binding.elementFont.seekbarFontSize.setOnTextValueChangeListener(new SeekbarControl.OnTextValueChangeListener() {
            @Override
            public float progressToValue(int progress) {
                return Global.fontRealArr[progress];
            }
        });
        // Each seekbar change writes the value, truncated to int, as the size index of all
        // selected cells.
        binding.elementFont.seekbarFontSize.setOnChangeListener(new SeekbarControl.OnChangeListener() {
            @Override
            public void onChange(float value, boolean fromSeekbar) {
                setFontSize((int) value,fontSizeList);
            }
        });
        // Each radio child stores its tag as the mode of every selected cell in textModemap.
        // bindElement later turns that stored text back into a child index with Integer.valueOf,
        // so the tags have to be integer strings that match child positions.
        for (int i = 0; i < binding.elementFont.radio2.getChildCount(); i++) {
            binding.elementFont.radio2.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (_element == null) {
                        return;
                    }
                    if (!_element.isselected) {
                        return;
                    }
                    TableIndustryElement table = (TableIndustryElement) _element;
                    String[] texarrayhang = table.callarray.split("\\|");
                    if (texarrayhang.length > 0) {
                        for (int i = 0; i < texarrayhang.length; i++) {
                            if (texarrayhang[i].length() > 2) {
                                texarrayhang[i] = texarrayhang[i].replace("(", "");
                                texarrayhang[i] = texarrayhang[i].replace(")", "");
                                table.textModemap.put(texarrayhang[i], view.getTag().toString());

                            }
                        }
                    }
                    _element.init();
                    DrawArea.labelView.invalidate();
                    DrawArea.labelView.refreshImage();
                    DrawArea.labelView.addRecord();
                }
            });
        }
        // Flips bold per cell, not for the selection as a whole. A cell at "1" becomes "0", and
        // any other number or a missing entry becomes "1". With two cells at "1" and unset, the
        // result is "0" and "1". A stored value that is not an integer makes Integer.valueOf
        // throw.
        binding.elementFont.ivBloder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (_element == null) {
                    return;
                }
                if (!_element.isselected) {
                    return;
                }
                TableIndustryElement table = (TableIndustryElement) _element;
                String[] texarrayhang = ((TableIndustryElement) _element).callarray.split("\\|");
                for (int i = 0; i < texarrayhang.length; i++) {
                    if (texarrayhang[i].length() > 2) {
                        texarrayhang[i] = texarrayhang[i].replace("(", "");
                        texarrayhang[i] = texarrayhang[i].replace(")", "");
                        String s = ((TableIndustryElement) _element).textBmap.get(texarrayhang[i]);
                        int b = s != null ? Integer.valueOf(s) : 0;
                        b = b == 1 ? 0 : 1;
                        ((TableIndustryElement) _element).textBmap.put(texarrayhang[i], String.valueOf(b));
                    }
                }
                table.init();
                DrawArea.labelView.invalidate();
                DrawArea.labelView.refreshImage();
                DrawArea.labelView.addRecord();
            }
        });
        // Applies the same per-cell flip as bold to italic, in textImap.
        binding.elementFont.ivItalics.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (_element == null) {
                    return;
                }
                if (!_element.isselected) {
                    return;
                }
                TableIndustryElement table = (TableIndustryElement) _element;
                String[] texarrayhang = ((TableIndustryElement) _element).callarray.split("\\|");
                for (int i = 0; i < texarrayhang.length; i++) {
                    if (texarrayhang[i].length() > 2) {
                        texarrayhang[i] = texarrayhang[i].replace("(", "");
                        texarrayhang[i] = texarrayhang[i].replace(")", "");
                        String s = ((TableIndustryElement) _element).textImap.get(texarrayhang[i]);
                        int b = s != null ? Integer.valueOf(s) : 0;
                        b = b == 1 ? 0 : 1;
                        ((TableIndustryElement) _element).textImap.put(texarrayhang[i],String.valueOf(b));
                    }
                }
                table.init();
                DrawArea.labelView.invalidate();
                DrawArea.labelView.refreshImage();
                DrawArea.labelView.addRecord();
            }
        });
        // Applies the same per-cell flip to underline, in textUmap.
        binding.elementFont.ivUnderline.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (_element == null) {
                    return;
                }
                if (!_element.isselected) {
                    return;
                }
                TableIndustryElement table = (TableIndustryElement) _element;
                String[] texarrayhang = ((TableIndustryElement) _element).callarray.split("\\|");
                for (int i = 0; i < texarrayhang.length; i++) {
                    if (texarrayhang[i].length() > 2) {
                        texarrayhang[i] = texarrayhang[i].replace("(", "");
                        texarrayhang[i] = texarrayhang[i].replace(")", "");
                        String s = ((TableIndustryElement) _element).textUmap.get(texarrayhang[i]);
                        int b = s != null ? Integer.valueOf(s) : 0;
                        b = b == 1 ? 0 : 1;
                        ((TableIndustryElement) _element).textUmap.put(texarrayhang[i],String.valueOf(b));
                    }
                }
                table.init();
                DrawArea.labelView.invalidate();
                DrawArea.labelView.refreshImage();
                DrawArea.labelView.addRecord();
            }
        });
        // Applies the same per-cell flip to the strike-through line, in textDmap.
        binding.elementFont.ivDeletLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (_element == null) {
                    return;
                }
                if (!_element.isselected) {
                    return;
                }
                TableIndustryElement table = (TableIndustryElement) _element;
                String[] texarrayhang = ((TableIndustryElement) _element).callarray.split("\\|");
                for (int i = 0; i < texarrayhang.length; i++) {
                    if (texarrayhang[i].length() > 2) {
                        texarrayhang[i] = texarrayhang[i].replace("(", "");
                        texarrayhang[i] = texarrayhang[i].replace(")", "");
                        String s = ((TableIndustryElement) _element).textDmap.get(texarrayhang[i]);
                        int b = s != null ? Integer.valueOf(s) : 0;
                        b = b == 1 ? 0 : 1;
                        ((TableIndustryElement) _element).textDmap.put(texarrayhang[i],String.valueOf(b));
                    }
                }
                table.init();
                DrawArea.labelView.invalidate();
                DrawArea.labelView.refreshImage();
                DrawArea.labelView.addRecord();
            }
        });
        // Removes a table row. The selection is cleared first so no stored coordinate points at a
        // removed row. The row count read after removeRow is used as the index of the height
        // control to drop.
        binding.jianRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (_element != null) {
                    if (!_element.isselected) {
                        return;
                    }
                    TableIndustryElement table = (TableIndustryElement) _element;
                    table.callarray = "";
                    table.removeRow();
                    binding.textRow.setText(String.valueOf(table.rowcount));
                    binding.llRowH.removeView(binding.llRowH.getChildAt(table.rowcount));
                }
            }
        });
        // Adds a row, up to 20. The zoom listener is set again so row-height changes made on the
        // canvas move the matching LineSetView, and the new control is labelled with the new row
        // count.
        binding.jiaRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (_element != null) {
                    if (!_element.isselected) {
                        return;
                    }
                    TableIndustryElement table = (TableIndustryElement) _element;
                    table.callarray = "";
                    // At 20 rows the click adds nothing, but the selection has already been
                    // cleared above.
                    if (table.rowcount >= 20) {
                        return;
                    }
                    table.addRow();
                    table.setZoomHChangedListener(new TableIndustryElement.ZoomHChangedListener() {
                        @Override
                        public void zoomRowH(int row, float coldata) {
                            if (binding.llRowH.getChildAt(row) == null) {
                                return;
                            }
                            ((LineSetView) binding.llRowH.getChildAt(row)).setCurrentNum((int) coldata);
                        }
                    });
                    binding.textRow.setText(String.valueOf(table.rowcount));
                    addRows(table, table.rowcount);
                }
            }
        });
        // Removes a column the same way as a row, using cellcount after removeColum as the index
        // of the width control to drop.
        binding.jianColum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (_element != null) {
                    if (!_element.isselected) {
                        return;
                    }
                    TableIndustryElement table = (TableIndustryElement) _element;
                    table.callarray = "";
                    table.removeColum();
                    binding.text4.setText(String.valueOf(table.cellcount));
                    binding.llColumW.removeView(binding.llColumW.getChildAt(table.cellcount));
                }
            }
        });
        // Adds a column, up to 20, re-registering the width zoom listener and appending a width
        // control labelled with the new column count.
        binding.jiaColum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (_element != null) {
                    if (!_element.isselected) {
                        return;
                    }
                    TableIndustryElement table = (TableIndustryElement) _element;
                    table.callarray = "";
                    // At 20 columns the click adds nothing, but the selection has already been
                    // cleared above.
                    if (table.cellcount >= 20) {
                        return;
                    }
                    table.addColum();
                    table.setZoomWChangedListener(new TableIndustryElement.ZoomWChangedListener() {
                        @Override
                        public void zoomColumW(int colum, float coldata) {
                            if (binding.llColumW.getChildAt(colum) == null) {
                                return;
                            }
                            ((LineSetView) binding.llColumW.getChildAt(colum)).setCurrentNum((int) coldata);
                        }
                    });
                    binding.text4.setText(String.valueOf(table.cellcount));
                    addColums(table, table.cellcount);
                }
            }
        });
        // These position, size and count controls share onClick, which opens the matching dialog
        // or steps the value.
        binding.jiaWFram.setOnClickListener(this);
        binding.jianWFram.setOnClickListener(this);
        binding.jiaHFram.setOnClickListener(this);
        binding.jianHFram.setOnClickListener(this);
        binding.jiaXFram.setOnClickListener(this);
        binding.jianXFram.setOnClickListener(this);
        binding.jiaYFram.setOnClickListener(this);
        binding.jianYFram.setOnClickListener(this);
        binding.textX.setOnClickListener(this);
        binding.textY.setOnClickListener(this);
        binding.textW.setOnClickListener(this);
        binding.textH.setOnClickListener(this);
        binding.textX.setOnClickListener(this);
        binding.textY.setOnClickListener(this);
        binding.textW.setOnClickListener(this);
        binding.textH.setOnClickListener(this);
        binding.textJ.setOnClickListener(this);
        binding.textRow.setOnClickListener(this);
        binding.text4.setOnClickListener(this);
        ((Button) contentView.findViewById(R.id.btn_selected_form)).setOnClickListener(new View.OnClickListener() {
            // Returns to the table-level view and clears the cell selection, so the cell handlers
            // find no entries until new cells are picked.
            @Override
            public void onClick(View view) {
                if (_element == null) {
                    return;
                }
                binding.llFormAttributes.setVisibility(View.VISIBLE);
                binding.llLatticeAttribute.setVisibility(View.GONE);
                ((TableIndustryElement)_element).callarray="";
                _element.init();
                DrawArea.labelView.invalidate();
            }
        });
    }
    /**
     * 遍历数组将空字符串删除
     * */
    private String[] replaceEmpty(String[] xarray) {
        // Keeps the order of the input and drops only zero-length strings; ["(1,1)", "", "(2,1)"]
        // becomes ["(1,1)", "(2,1)"].
        List<String> list = new ArrayList<>();
        for(String s :xarray){
            if (!s.isEmpty()){
                list.add(s);
            }
        }
        String[] arr = list.toArray(new String[0]);
        return arr;
    }

    /**
     * 当前使用字体是否被保存，如果未保存状态为False,将当前字体样式清空
     * */
    private void setFontUsedName(String name) {
        // Clears the stored font name and path when a font with this name is listed by
        // FontDownloader.loadAllFont but reported as not existing. A name that matches no listed
        // font leaves the preferences unchanged. The search stops at the first matching font that
        // is missing.
        List<Font> allFonts = FontDownloader.loadAllFont(_context);
        for (Font f :
                allFonts) {
            if (f.getName().equals(name)) {
                if (!f.isExists()) {
                    PrinterPreferences.setFontUsedName("");
                    PrinterPreferences.setFontUsedPuth("");
                    break;
                }
            }
        }
    }

    /**
     * Opens a numeric dialog for the given control, prefilled with its current text and limited to
     * textLength characters. On confirm, the control's id selects which table property the number
     * changes; empty input changes nothing.
     */
    private void showDialog(final TextView text, String title,String message,int textLength) {
        new InputDialog(_context, title,message, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL, text.getText().toString(),textLength,
                new InputDialog.InputConfirmCallback() {
                    @Override
                    public void onInputDialogComfirm(String string) {
                        if(_element==null){
                            return;
                        }
                        if (!TextUtils.isEmpty(string)) {
                            // Formats with US symbols so the decimal separator is a point, which
                            // Float.parseFloat in the x and y cases can read back; 3.26 becomes
                            // "3.3".
                            DecimalFormat d = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));
                            String geshihua = d.format(Float.parseFloat(string));
                            switch (text.getId()) {
                                case R.id.text_h:
                                    TableIndustryElement table = (TableIndustryElement) _element;
                                    // The old height is read before inputElementHeight so each row
                                    // can be scaled by the new height over the old one. With an
                                    // old height of 200, a new height of 300 and a row of 50, the
                                    // row becomes 75. Rows that would fall under 8 times the label
                                    // scale are raised to that minimum, 16 at scale 2.
                                    float taorutableHigh = table.height;//原始高
                                    inputElementHeight(string, binding.textH);
                                    for (int i = 0; i < table.rowHeights.size(); i++) {
                                        Float item = table.rowHeights.get(i);
                                        Float pi = item / taorutableHigh * table.height;
                                        if (pi < 8 * DrawArea.labelView.getLabel().scale) {
                                            pi = 8 * DrawArea.labelView.getLabel().scale;
                                        }
                                        // The clamped value is stored as-is, the same as in the
                                        // column branch below.
                                        table.rowHeights.set(i, pi);
                                    }
                                    break;
                                case R.id.text_w:
                                    TableIndustryElement table1 = (TableIndustryElement) _element;
                                    float y = table1.width;
                                    inputElementWidth(string,binding.textW);
                                    // Applies the same proportional scaling to column widths
                                    // against the old width, with the same minimum of 8 times the
                                    // label scale.
                                    for (int i = 0; i < table1.columWidths.size(); i++) {
                                        Float item = table1.columWidths.get(i);
                                        Float pi = item / y * table1.width;
                                        if (pi < 8 * DrawArea.labelView.getLabel().scale) {
                                            pi = 8 * DrawArea.labelView.getLabel().scale;
                                        }
                                        table1.columWidths.set(i, pi);
                                    }
                                    break;
                                case R.id.text_4:
                                    // The column count is clamped to 1..20, with a toast when the
                                    // input is above 20 or below 1; fractions are cut, so 3.7
                                    // gives 3.
                                    float thieline = Float.parseFloat(string);
                                    if (thieline > 20) {

                                        TubeToast.show(_context.getString(R.string.number_of_columns_cannot_exceed_20));
                                    }
                                    thieline = thieline > 20 ? 20 : thieline;
                                    if ((int) thieline < 1) {
                                        TubeToast.show(_context.getString(R.string.delete_table_column_limit_min));
                                        thieline = 1;
                                    }
                                    // Brings the width controls to the new count before setColum.
                                    // Going from 5 to 3 removes children from the top index down
                                    // to index 3, leaving indices 0 to 2. Going from 3 to 5 adds
                                    // controls labelled 4 and 5.
                                    int cellCount = ((TableIndustryElement) _element).cellcount;
                                    if (cellCount > (int) thieline) {
                                        for (; cellCount >= (int) thieline; cellCount--) {
                                            binding.llColumW.removeView(binding.llColumW.getChildAt(cellCount));
                                        }
                                    } else if (cellCount < (int) thieline) {
                                        while (++cellCount <= thieline) {
                                            addColums((TableIndustryElement) _element, cellCount);
                                        }
                                    }
                                    ((TableIndustryElement) _element).setColum((int) thieline);
                                    binding.text4.setText(String.valueOf(((TableIndustryElement) _element).cellcount));
                                    break;
                                case R.id.text_row:
                                    // The row count follows the same rules as the column count:
                                    // clamp to 1..20, then trim or extend the height controls
                                    // before setRow.
                                    int zongxiantiao = 0;
                                    float heng = Float.parseFloat(string);
                                    if (heng > 20) {
                                        TubeToast.show(_context.getString(R.string.the_number_of_rows_cannot_exceed_20));
                                    }
                                    heng = heng > 20 ? 20 : heng;
                                    if ((int) heng < 1) {
                                        TubeToast.show(_context.getString(R.string.delete_table_row_limit_min));
                                        heng = 1;
                                    }
                                    zongxiantiao = ((TableIndustryElement) _element).rowcount;
                                    if (zongxiantiao > heng) {
                                        for (; zongxiantiao >= (int) heng; zongxiantiao--) {
                                            binding.llRowH.removeView(binding.llRowH.getChildAt(zongxiantiao));
                                        }
                                    } else if (zongxiantiao < (int) heng) {
                                        while (++zongxiantiao <= heng) {
                                            addRows((TableIndustryElement) _element, zongxiantiao);
                                        }
                                    }
                                    ((TableIndustryElement) _element).setRow((int) heng);
                                    binding.textRow.setText(String.valueOf(((TableIndustryElement) _element).rowcount));
                                    break;
                                case R.id.text_x:
                                    float w = DrawArea.labelView.getWidth();
                                    // Largest x that keeps the element inside the view, in display
                                    // units: (view width - element width - 8) / 8 / scale. With a
                                    // view of 800, an element of 400 and scale 1, this is 49.0.
                                    // Larger input shows that limit unformatted; other input shows
                                    // the formatted value.
                                    float x = (w - _element.width - 8) / 8 / _element.scale;
                                    binding.textX.setText(Float.parseFloat(string) > x ? String.valueOf(x) : geshihua);
                                    // The element position is read back from the label text and
                                    // multiplied by 8 and the element scale; 49.0 at scale 1 gives
                                    // left = 392.
                                    _element.left = Float.parseFloat(binding.textX.getText().toString()) * 8 * _element.scale;
                                    break;
                                case R.id.text_y:
                                    // Computes the same limit for y from the view height and
                                    // element height.
                                    w = DrawArea.labelView.getHeight();
                                    x = (w - _element.height - 8) / 8 / _element.scale;
                                    binding.textY.setText(Float.parseFloat(string) > x ? String.valueOf(x) : geshihua);
                                    _element.top = Float.parseFloat(binding.textY.getText().toString()) * 8 * _element.scale;
                                    break;
                                case R.id.text_j:
                                    float count = ((TableIndustryElement) _element).width/8/_element.scale/ ((TableIndustryElement) _element).cellcount;
                                    float countH = ((TableIndustryElement) _element).height/8/_element.scale/ ((TableIndustryElement) _element).rowcount;
                                    count = count > countH ? countH : count;

                                    float rowH = count >= countH ? 99 : count;
                                    // The stroke width is the typed value rounded to one decimal
                                    // and clamped to 0.1..99; 0.04 becomes "0.0" and then 0.1, and
                                    // 150 becomes 99.
                                    rowH = Float.parseFloat(geshihua);
                                    if (rowH > 99) {
                                        rowH = 99;
                                    }else if(rowH < 0.1){
                                        rowH = 0.1f;
                                    }
                                    ((TableIndustryElement) _element).strokeWidth = rowH;
                                    binding.textJ.setText(d.format(rowH));
                                    _element.init();
                                    DrawArea.labelView.invalidate();
                                    DrawArea.labelView.addRecord();
                                    break;
                            }
                            // Every accepted number ends here, so the element is rebuilt, redrawn
                            // and recorded whichever case ran.
                            _element.init();
                            DrawArea.labelView.invalidate();
                            DrawArea.labelView.addRecord();
                        }
                    }
                });
    }

    /**
     * In multi-select mode the button shows the split icon when all selected cells are merged and
     * the merge selector otherwise. In single-select mode the button is only disabled, and its
     * icon stays as it was.
     */
    private void updateSplitMergeButtonStatus() {
        TableIndustryElement table = (TableIndustryElement) _element;
        if (table.isMunSelect == 1) {
            if (TableDrawUtil.currentSelectAllMerged(table)) {
                binding.btnCellSplitMerge.setImageResource(R.mipmap.cell_split_checked);
            } else {
                binding.btnCellSplitMerge.setImageResource(R.drawable.selector_table_cell_merge);
            }
        } else {
            binding.btnCellSplitMerge.setEnabled(false);
        }
    }

    /**
     * Writes the text into the content view, into the selected cell's entry in contentmap and into
     * _content, then redraws; no step is recorded here.
     */
    public void Currency(String txt) {
        if (_element == null) {
            return;
        }
        textContent.setText(txt);

        final TableIndustryElement table = (TableIndustryElement) _element;
        if (table != null) {
            // An empty callarray gives the key "", so the text is stored under that key.
            String index_now = getSelectedPosition();
            table.contentmap.put(index_now, txt);
            _element._content = txt;
        }
        _element.init();
        DrawArea.labelView.invalidate();
    }

    /**
     * Appends a width control for a new column; row is its one-based label, and the control starts
     * at table.mColumWidth.
     */
    void addColums(final TableIndustryElement table, int row) {
        final LineSetView lineSetView = new LineSetView(_context, 2);
        lineSetView.setIndex(String.valueOf(row));
        lineSetView.setCurrentNum((int) table.mColumWidth);
        lineSetView.setOnNumberChangedListener(new LineSetView.OnNumberChangedListener() {
            @Override
            public void crease(float coldata) {
                // The label is one-based while setColumWidth takes a zero-based index, hence the
                // minus one. The callback sets the control to the width the table actually
                // applied.
                table.setColumWidth(lineSetView.getIndex() - 1, coldata, new TableIndustryElement.RowHColumWChangedListener() {
                    @Override
                    public void rowHChanged(Float colum) {
                    }

                    @Override
                    public void columWChanged(Float colum) {
                        lineSetView.setCurrentNum(colum.intValue());
                    }
                });
            }
        });
        binding.llColumW.addView(lineSetView);
    }

    /**
     * Appends a height control for a new row, starting at table.mRowHeight. The one-based label is
     * reduced by one for setRowHeight, and the callback shows the height the table applied.
     */
    void addRows(final TableIndustryElement table, int rows) {
        final LineSetView lineSetView = new LineSetView(_context, 1);
        lineSetView.setIndex(String.valueOf(rows));
        lineSetView.setCurrentNum((int) table.mRowHeight);
        lineSetView.setOnNumberChangedListener(new LineSetView.OnNumberChangedListener() {
            @Override
            public void crease(float coldata) {
                table.setRowHeight(lineSetView.getIndex() - 1, coldata, new TableIndustryElement.RowHColumWChangedListener() {
                    @Override
                    public void rowHChanged(Float rowH) {
                        lineSetView.setCurrentNum(rowH.intValue());
                    }

                    @Override
                    public void columWChanged(Float columW) {

                    }
                });
            }
        });
        binding.llRowH.addView(lineSetView);
    }

    /**
     * Fills the panel from a newly selected table element; a locked element is stored and the
     * panel is left untouched. Table-level controls and the row and column size lists are rebuilt
     * only when the element differs by entityId from the bound one. Position, size, font and
     * spacing fields are refreshed on every call.
     */
    @Override
    public void bindElement(Element element) {
        if(element.isLock==1){
            _element=element;
            return;
        }
        _context.setAttributeLayoutVisibility(R.id.layoutTableAttribute);
        DecimalFormat d = new DecimalFormat("0.0");
        // Comparing entityId keeps the existing row and column controls when the same table is
        // bound again.
        if (_element == null || !_element.entityId.equals(element.entityId)) {
            super.bindElement(element);
            binding.llFormAttributes.setVisibility(View.VISIBLE);
            binding.llLatticeAttribute.setVisibility(View.GONE);
            textContent.setText(element._content);
            binding.isprint.setChecked(element.isPrinter == 1);  //是否打印
            TableIndustryElement table = (TableIndustryElement) element;
            radio(table);
            binding.textJ.setText(d.format(table.strokeWidth));
            binding.textRow.setText(String.valueOf(((TableIndustryElement) element).rowcount));//行数
            binding.text4.setText(String.valueOf(((TableIndustryElement) element).cellcount));//列数
            // Old controls are dropped before rebuilding so the lists hold exactly rowcount and
            // cellcount children.
            binding.llRowH.removeAllViews();
            binding.llColumW.removeAllViews();
            // Builds one control per row, labelled from 1 and seeded from rowHeights, so
            // rowHeights needs at least rowcount entries.
            for (int rowh = 0; rowh < table.rowcount; rowh++) {
                final LineSetView lineSetView = new LineSetView(_context, 1);
                lineSetView.setIndex(String.valueOf(rowh + 1));
                lineSetView.setCurrentNum(table.rowHeights.get(rowh).intValue());
                lineSetView.setOnNumberChangedListener(new LineSetView.OnNumberChangedListener() {
                    @Override
                    public void crease(float coldata) {
                        coldata = coldata <= 1 ? 1 : coldata;//1代表系统宽度最少限制大小
                        table.setRowHeight(lineSetView.getIndex() - 1, coldata, new TableIndustryElement.RowHColumWChangedListener() {
                            @Override
                            public void rowHChanged(Float rowH) {
                                lineSetView.setCurrentNum(rowH.intValue());
                            }

                            @Override
                            public void columWChanged(Float columW) {

                            }
                        });
                    }
                });
                binding.llRowH.addView(lineSetView);
            }
            // Builds width controls the same way from columWidths, which needs at least cellcount
            // entries; each control passes its zero-based index to setColumWidth.
            for (int colum = 0; colum < table.cellcount; colum++) {
                final LineSetView lineSetView = new LineSetView(_context, 2);
                lineSetView.setIndex(String.valueOf(colum + 1));
                lineSetView.setCurrentNum(table.columWidths.get(colum).intValue());
                lineSetView.setOnNumberChangedListener(new LineSetView.OnNumberChangedListener() {
                    @Override
                    public void crease(float coldata) {
                        table.setColumWidth(lineSetView.getIndex() - 1, coldata, new TableIndustryElement.RowHColumWChangedListener() {
                            @Override
                            public void rowHChanged(Float rowH) {
                            }

                            @Override
                            public void columWChanged(Float colum) {
                                lineSetView.setCurrentNum(colum.intValue());
                            }
                        });
                    }
                });
                binding.llColumW.addView(lineSetView);
            }
            // Canvas-side size changes report a zero-based row or column, which matches the child
            // index of the controls built above; an index with no control is ignored.
            table.setZoomHChangedListener(new TableIndustryElement.ZoomHChangedListener() {
                @Override
                public void zoomRowH(int row, float coldata) {
                    if (binding.llRowH.getChildAt(row) == null) {
                        return;
                    }
                    ((LineSetView) binding.llRowH.getChildAt(row)).setCurrentNum((int) coldata);
                }
            });
            table.setZoomWChangedListener(new TableIndustryElement.ZoomWChangedListener() {
                @Override
                public void zoomColumW(int colum, float coldata) {
                    if (binding.llColumW.getChildAt(colum) == null) {
                        return;
                    }
                    ((LineSetView) binding.llColumW.getChildAt(colum)).setCurrentNum((int) coldata);
                }
            });
        }
        _element = element;
        refreshMirrorSetting();//刷新镜像显示
        // Marks only this element as last selected; every other element on the label has the flag
        // cleared.
        _element.isLastSelected = true;
        for (Element ele : DrawArea.labelView.getLabel().elements) {
            if (!ele.entityId.equals(_element.entityId)) {
                ele.isLastSelected = false;
            }
        }

        // Shows position and size in display units, pixels / label scale, divided by 8 to one
        // decimal; a left of 160 at scale 2 shows "10.0".
        binding.textX.setText(d.format(BigDecimalUtils.div(element.left / DrawArea.labelView.getLabel().scale, 8, 1)));
        binding.textY.setText(d.format(BigDecimalUtils.div(element.top / DrawArea.labelView.getLabel().scale, 8, 1)));
        binding.textW.setText(d.format(BigDecimalUtils.div(element.width / DrawArea.labelView.getLabel().scale, 8, 1)));
        binding.textH.setText(d.format(BigDecimalUtils.div(element.height / DrawArea.labelView.getLabel().scale, 8, 1)));
        updateListener();//刷新点击监听事件
        // The font size index comes from the selected cell's textsizemap entry and falls back to
        // the element's fontIndex.
        int fontsize = _element.fontIndex;
        String mxy = getSelectedPosition();
        String sizea = ((TableIndustryElement) _element).textsizemap.get(mxy);
        if (!TextUtils.isEmpty(sizea)) {
            fontsize = Integer.valueOf(sizea);
        }
        currentFontIndex=fontsize;
        // Only sizes up to the view's maxFontSizeIndex are offered, and the seekbar range runs
        // from 0 to that count minus one.
        final ArrayList<EncodingFormat> sizes = new ArrayList<EncodingFormat>();
        for (int i = 0; i < fontSizeList.size(); i++) {
            if (i <= DrawArea.labelView.maxFontSizeIndex) {
                sizes.add(fontSizeList.get(i));
            }
        }
        binding.elementFont.seekbarFontSize.initViewData(_context.getString(R.string.fint_size_lable),0,sizes.size()-1,fontsize,1,"#.#");
        // The seekbar label for each progress step comes from the locale's tip array, and each
        // step also becomes currentFontIndex. The CN and ZH branches use the same array.
        if (contentView.getResources().getConfiguration().locale.getCountry().toUpperCase().contains("CN")) {
            binding.elementFont.seekbarFontSize.setOnTextValueChangeListener(new SeekbarControl.OnTextValueChangeListener() {
                @Override public float progressToValue(int progress) {
                    currentFontIndex=progress;
                    return Float.parseFloat(Global.fontTip[progress]);
                }
            });
        }else if (contentView.getResources().getConfiguration().locale.getCountry().toUpperCase().contains("ZH")) {
            // 包含CN ---> Chinese表示
            binding.elementFont.seekbarFontSize.setOnTextValueChangeListener(new SeekbarControl.OnTextValueChangeListener() {
                @Override public float progressToValue(int progress) {
                    currentFontIndex=progress;
                    return Float.parseFloat(Global.fontTip[progress]);
                }
            });
        } else if (contentView.getResources().getConfiguration().locale.getCountry().toUpperCase().contains("TW")) {
            binding.elementFont.seekbarFontSize.setOnTextValueChangeListener(new SeekbarControl.OnTextValueChangeListener() {
                @Override public float progressToValue(int progress) {
                    currentFontIndex=progress;
                    return Float.parseFloat(Global.fontTipTw[progress]);
                }
            });
        } else {
            binding.elementFont.seekbarFontSize.setOnTextValueChangeListener(new SeekbarControl.OnTextValueChangeListener() {
                @Override public float progressToValue(int progress) {
                    currentFontIndex=progress;
                    return Float.parseFloat(Global.fontTipUs[progress]);
                }
            });
        }
        // The font label uses the cell's stored font name, then the app-wide used font, then the
        // default font text.
        String mxy1 = getSelectedPosition();
        String namestr = ((TableIndustryElement) _element).textFontName.get(mxy1);
        if (TextUtils.isEmpty(namestr)) {
            namestr = PrinterPreferences.getFontUsedName();
        }
        binding.elementFont.tvFont.setText(TextUtils.isEmpty(namestr) ? _context.getString(R.string.default_font) : namestr);
        //设置字体显示
        String moshin = ((TableIndustryElement) _element).textModemap.get(mxy1);
        // When no mode is stored, the first radio child is selected.
        View radioButton = binding.elementFont.radio2.getChildAt(!TextUtils.isEmpty(moshin) ? Integer.valueOf(moshin) : 0);
        binding.elementFont.radio2.check(radioButton.getId());

        // NumberUtils.convertFloat turns the cell's stored spacing text into the seekbar value;
        // the word-space seekbar runs 0..99 in steps of 0.1.
        float elementHangju = NumberUtils.convertFloat(
                ((TableIndustryElement) _element).textlinemap
                        .get(mxy));
        binding.seekbarWordSpace.initViewData(_context.getString(R.string.word_space), 0, 99
                    , elementHangju, 0.1f, "0.0");
        ((TableIndustryElement) _element).setOnSelecting(new TableIndustryElement.OnSelecting() {
            // Runs when the cell selection on the canvas changes and reloads every cell-level
            // control from the cell found by getSelectedPosition. position holds the new selection
            // in the same "|"-separated form as callarray.
            @Override
            public void onSelecting(String position) {
                if (_element == null) return;
                // The merge button is active only with two or more cells in multi-select mode;
                // otherwise it is disabled and shows the unchecked merge icon.
                String[] strradioy = replaceEmpty(position.split("\\|"));
                if (strradioy.length>1&&((TableIndustryElement)_element).isMunSelect==1){
                    binding.btnCellSplitMerge.setEnabled(true);
                    updateSplitMergeButtonStatus();
                }else {
                    binding.btnCellSplitMerge.setEnabled(false);
                    binding.btnCellSplitMerge.setImageResource(R.mipmap.cell_merge_unchecked);
                }
                // Repeats the bind-time size lookup for the newly selected cell.
                int fontsize = _element.fontIndex;
                String moshinxy = getSelectedPosition();
                String sizeinfo = ((TableIndustryElement) _element).textsizemap.get(moshinxy);
                if (!TextUtils.isEmpty(sizeinfo)) {
                    fontsize = Integer.valueOf(sizeinfo);
                }
                String contents = ((TableIndustryElement) _element).contentmap.get(moshinxy);
                currentFontIndex=fontsize;
                // These labels read currentFontIndex, not the progress passed in, so until
                // setFontSize installs new listeners the label stays on the selected cell's size.
                if (contentView.getResources().getConfiguration().locale.getCountry().toUpperCase().contains("CN")) {
                    binding.elementFont.seekbarFontSize.setOnTextValueChangeListener(new SeekbarControl.OnTextValueChangeListener() {
                        @Override public float progressToValue(int progress) {
                            return Float.parseFloat(Global.fontTip[currentFontIndex]);
                        }
                    });
                }else if (contentView.getResources().getConfiguration().locale.getCountry().toUpperCase().contains("ZH")) {
                    // 包含CN ---> Chinese表示
                    binding.elementFont.seekbarFontSize.setOnTextValueChangeListener(new SeekbarControl.OnTextValueChangeListener() {
                        @Override public float progressToValue(int progress) {
                            return Float.parseFloat(Global.fontTip[currentFontIndex]);
                        }
                    });
                } else if (contentView.getResources().getConfiguration().locale.getCountry().toUpperCase().contains("TW")) {
                    binding.elementFont.seekbarFontSize.setOnTextValueChangeListener(new SeekbarControl.OnTextValueChangeListener() {
                        @Override public float progressToValue(int progress) {
                            return Float.parseFloat(Global.fontTipTw[currentFontIndex]);
                        }
                    });
                } else {
                    binding.elementFont.seekbarFontSize.setOnTextValueChangeListener(new SeekbarControl.OnTextValueChangeListener() {
                        @Override public float progressToValue(int progress) {
                            return Float.parseFloat(Global.fontTipUs[currentFontIndex]);
                        }
                    });
                }

                // Line spacing and word spacing of the cell come from textRowmap and textlinemap;
                // both seekbars run 0..99 in steps of 0.1.
                float hongju = NumberUtils.convertFloat(((TableIndustryElement) _element).textRowmap.get(moshinxy));
                binding.seekbarLineSpace.initViewData(_context.getString(R.string.text_set4), 0, 99, hongju, 0.1f, "0.0");
                float zhiju = NumberUtils.convertFloat(((TableIndustryElement) _element).textlinemap.get(moshinxy));
                binding.seekbarWordSpace.initViewData(_context.getString(R.string.word_space), 0, 99
                        , zhiju, 0.1f, "0.0");

                textContent.setText(contents);
                // Each style flag treats "1" as on; no entry means off.
                String strb = ((TableIndustryElement) _element).textBmap.get(moshinxy);
                int b = strb != null ? Integer.valueOf(strb) : 0;
                binding.elementFont.ivBloder.setChecked(b == 1);//设置是否加粗
                String stris = ((TableIndustryElement) _element).textImap.get(moshinxy);
                int i = stris != null ? Integer.valueOf(stris) : 0;
                binding.elementFont.ivItalics.setChecked(i == 1);//设置是否倾斜
                String stru = ((TableIndustryElement) _element).textUmap.get(moshinxy);
                int u = stru != null ? Integer.valueOf(stru) : 0;
                binding.elementFont.ivUnderline.setChecked(u == 1);//设置是否下划线
                String strd = ((TableIndustryElement) _element).textDmap.get(moshinxy);
                int d1 = strd != null ? Integer.valueOf(strd) : 0;
                binding.elementFont.ivDeletLine.setChecked(d1 == 1);//设置是否中线

                //点击选中时响应
                String namestrs = ((TableIndustryElement) _element).textFontName.get(getSelectedPosition());
                // A cell with no font name shows the app-wide used font. A non-empty name is
                // passed to setFontUsedName, which clears the preferences when that font is
                // missing.
                if (TextUtils.isEmpty(namestrs)) {
                    namestrs = PrinterPreferences.getFontUsedName();
                }
                if (TextUtils.isEmpty(namestrs)) {
                    namestrs = _context.getString(R.string.default_font);
                } else {
                    setFontUsedName(namestrs);
                }
                binding.elementFont.tvFont.setText(namestrs);
                // The mode decides which block is shown: a positive value shows the file controls,
                // and zero or no entry shows the step controls.
                String mode = ((TableIndustryElement) _element).textInputMode.get(getSelectedPosition());
                int modeValue=TextUtils.isEmpty(mode)?0: Integer.parseInt(mode);
                radioGroupInputMode.check(modeValue > 0 ? R.id.radio3_btn3 : R.id.radio3_btn1);
                if (modeValue>0){//选中文件
                    radioGroupInputMode.check(R.id.radio3_btn3);
                    rl_dibian.setVisibility(View.GONE);
                    llNow.setVisibility(View.GONE);
                    llFileName.setVisibility(View.VISIBLE);
                    int lenth=0;
                    int columIndex=0;
                    // File details are filled only when the label has Excel data. Row 0 of that
                    // data gives the caption for the cell's column index, and a column index
                    // outside row 0 shows an empty caption.
                    if (DrawArea.labelView.getLabel().excelDataSource!=null&&DrawArea.labelView.getLabel().excelDataSource.size()>0){
                        llDataListing.setVisibility(View.VISIBLE);
                        llJumpPage.setVisibility(View.GONE);
                        tvFileName.setText(DrawArea.labelView.excelFileName);
                        String numColum = ((TableIndustryElement) _element).textExcelColIndex.get(getSelectedPosition());
                        columIndex=TextUtils.isEmpty(numColum) ? 0 : Integer.parseInt(numColum);
                        lenth=DrawArea.labelView.getLabel().excelDataSource.size();
                        if (lenth>0&&DrawArea.labelView.getLabel().excelDataSource.get(0).size()>columIndex){
                            String s = DrawArea.labelView.getLabel().excelDataSource.get(0).get(columIndex);//当前对应Excel
                            tvDataListingName.setText(!TextUtils.isEmpty(s) ? s : "");
                        }else {
                            tvDataListingName.setText("");
                        }
                        String numRow = ((TableIndustryElement) _element).textExcelRowIndex.get(getSelectedPosition());
                        // The selected data row is at least 1, and the page count is the data size
                        // minus the caption row; with 11 rows and no stored row the label reads
                        // "1/10".
                        int rowIndex=TextUtils.isEmpty(numRow)||Integer.parseInt(numRow)<1 ? 1 : Integer.parseInt(numRow);//rowIndex代表选中行
                        tv_datapages.setText(rowIndex+"/"+(DrawArea.labelView.getLabel().excelDataSource.size()-1));
                    }
                }else {//否则选中自动递增
                    radioGroupInputMode.check(R.id.radio3_btn1);
                    rl_dibian.setVisibility(View.VISIBLE);
                    llNow.setVisibility(View.VISIBLE);
                    llFileName.setVisibility(View.GONE);
                    llDataListing.setVisibility(View.GONE);
                    llJumpPage.setVisibility(View.GONE);
                    // Shows the cell's step value, or "0" when none is stored.
                    String dibianstr = ((TableIndustryElement) _element).textDdStep.get(getSelectedPosition());
                    dibianstr = TextUtils.isEmpty(dibianstr) ? "0" : dibianstr;
                    textViewdibian.setText(dibianstr);
                }
                // Picking cells switches the panel from the table view to the cell view, the
                // opposite of btn_selected_form.
                binding.llFormAttributes.setVisibility(View.GONE);
                binding.llLatticeAttribute.setVisibility(View.VISIBLE);
            }
        });
        // Matches the radio buttons to the stored select mode. When the checked id changes, this
        // fires the radioSelect listener, which clears the selection in single-select mode.
        binding.radioSelect.check(((TableIndustryElement)_element).isMunSelect==0?R.id.rb1:R.id.rb2);
    }
    //获取到文本的位置
    public List<String> findTextContentWithCoordinates(Element element) {
        // Collects the keys of all cells whose input mode is exactly "1"; other values such as "2"
        // are left out. The order follows the map's iteration order.
        List<String> coordinates =new ArrayList<>();

        TableIndustryElement currentElement = (TableIndustryElement) element;// 获取相应的TableIndustryElement
            Map<String, String> textInputModeMap = currentElement.textInputMode;// 获取textInputMode对应的映射

            // 遍历textInputMode映射，查找值为"1"的键
            for (Map.Entry<String, String> entry : textInputModeMap.entrySet()) {
                String position = entry.getKey();
                String inputMode = entry.getValue();

                // 如果找到值为"1"的位置，则添加position到坐标列表中
                if ("1".equals(inputMode)) {
                    coordinates.add(position);
                }
            }

        return coordinates;
    }

    public FormLayoutBinding getBinding() {
        return this.binding;
    }

    //将选中单元格的行列坐标分别降序排序，取最小的行坐标和列坐标
    @Override
    public String getSelectedPosition() {
        // Reduces the selection to one key: the smallest x and the smallest y, taken
        // independently. Each list is sorted from largest to smallest and its last element is
        // kept. "(3,2)|(1,4)" gives x [3,1] and y [4,2], so the result is "1,2". An empty
        // callarray gives "".
        if (_element == null) {
            return "";
        }
        String positionstr = "";
        if (!TextUtils.isEmpty(((TableIndustryElement) _element).callarray)) {
            String[] strradioy = ((TableIndustryElement) _element).callarray.split("\\|");
            if (strradioy != null && strradioy.length > 0) {
                List<String> xarry = new ArrayList<String>();
                List<String> yarry = new ArrayList<String>();
                for (int i = 0; i < strradioy.length; i++) {
                    // Entries of two characters or fewer are skipped, as elsewhere; each longer
                    // entry must hold a comma, since pp[1] is read.
                    if (strradioy[i].length() > 2) {
                        strradioy[i] = strradioy[i].replace("(", "");
                        strradioy[i] = strradioy[i].replace(")", "");
                        String[] pp = strradioy[i].split(",");
                        xarry.add(pp[0]);
                        yarry.add(pp[1]);
                    }
                }
                // Comparison is numeric through Integer.valueOf, so "10" sorts above "9"; pairs
                // with an empty string are passed over.
                for (int i = 0; i < xarry.size(); i++) {
                    for (int j = i + 1; j < xarry.size(); j++) {
                        if(TextUtils.isEmpty(xarry.get(i))||TextUtils.isEmpty(xarry.get(j))){
                            continue;
                        }
                        if (Integer.valueOf(xarry.get(i)) < Integer.valueOf(xarry.get(j))) {
                            String k = xarry.get(j);
                            xarry.set(j, xarry.get(i));
                            xarry.set(i, k);
                            String m = "xxxxxxxxxxxxxxxx" + i + "--" + j;
                        }
                    }
                }
                for (int i = 0; i < yarry.size(); i++) {
                    for (int j = i + 1; j < yarry.size(); j++) {
                        if(TextUtils.isEmpty(yarry.get(i))||TextUtils.isEmpty(yarry.get(j))){
                            continue;
                        }
                        if (Integer.valueOf(yarry.get(i)) < Integer.valueOf(yarry.get(j))) {
                            String k = yarry.get(j);
                            yarry.set(j, yarry.get(i));
                            yarry.set(i, k);
                            String m = "yyyyyyyyyyyyyyy" + i + "--" + j;
                        }
                    }
                }
            positionstr = xarry.get(xarry.size() - 1) + "," + (yarry.get(yarry.size() - 1));
            }
        }
        return positionstr;
    }

    /**
     * Opens a picker over the allowed sizes, starting at the cell's current index. Scrolling
     * previews the size on the selected cells, confirming keeps it, and cancelling writes the
     * starting index back.
     */
    public void initFontSize() {
        if (_element == null) {
            return;
        }
        int firstFontSizeIndex=_element.fontIndex;
        String fontInfo =getSelectedPosition();
        String fontIndexStr = ((TableIndustryElement) _element).textsizemap.get(fontInfo);
        int fontIndex=firstFontSizeIndex;
        if (!TextUtils.isEmpty(fontIndexStr)) {
            fontIndex = Integer.valueOf(fontIndexStr);
        }
        currentFontIndex=fontIndex;
        // Captured so cancel can restore the size shown before the picker opened, even after
        // previews have changed the cells.
        final int originalFontIndex = fontIndex;
        final ArrayList<EncodingFormat> sizes = new ArrayList<EncodingFormat>();
        for (int i = 0; i < fontSizeList.size(); i++) {
            if (i <= DrawArea.labelView.maxFontSizeIndex) {
                sizes.add(fontSizeList.get(i));
            }
        }

        new OptionsPickerHelper(_context,_context.getString(R.string.text_set1),fontIndex,sizes,new OptionsPickerHelper.OptionsPickerListener() {
            @Override public void onOptionsSelect(int options) {
                setFontSize(options, sizes);
                currentFontIndex=options;
            }

            @Override public void onOptionsSelectChanged(int options) {
                setFontSize(options, sizes);
            }

            @Override public void onCanceled(View view) {
                setFontSize(originalFontIndex, sizes);
            }


        }).show();
    }

    /**
     * Ignores clicks until a selected element is bound, then opens the input dialog or steps the
     * value for the tapped control. The last showDialog argument is the input length limit.
     */
    @Override public void onClick(View v) {
        if (_element == null) {
            return;
        }
        if (!_element.isselected) {
            return;
        }
        switch (v.getId()) {
            case R.id.text_x:
                showDialog(binding.textX, _context.getResources().getString(R.string.Locationandsize), _context.getResources().getString(R.string.Plasex),5);
                break;
            case R.id.text_y:
                showDialog(binding.textY, _context.getResources().getString(R.string.Locationandsize), _context.getResources().getString(R.string.Plasey),5);
                break;
            case R.id.text_w:
                showDialog(binding.textW, _context.getResources().getString(R.string.size), _context.getResources().getString(R.string.Plasew),5);
                break;
            case R.id.text_h:
                showDialog(binding.textH, _context.getResources().getString(R.string.size), _context.getResources().getString(R.string.Plaseh),5);
                break;
            case R.id.jia_x_fram:
                addX(binding.textX);
                break;
            case R.id.jian_x_fram:
                subX(binding.textX);
                break;
            case R.id.jia_y_fram:
                addY(binding.textY);
                break;
            case R.id.jian_y_fram:
                subY(binding.textY);
                break;
            case R.id.jia_w_fram:
                addWidth(binding.textW);
                break;
            case R.id.jian_w_fram:
                subWidth(binding.textW);
                break;
            case R.id.jia_h_fram:
                addHeight(binding.textH);
                break;
            case R.id.jian_h_fram:
                subHeight(binding.textH);
                break;
            case R.id.text_j:
                showDialog(binding.textJ, _context.getResources().getString(R.string.rectangle_set5), _context.getResources().getString(R.string.qsrxtkd),4);//输入行厚度
                break;
            case R.id.text_row:
                showDialog(binding.textRow, _context.getResources().getString(R.string.Line_quantity), _context.getResources().getString(R.string.please_enter_the_number),2);//输入行数
                break;
            case R.id.text_4:
                showDialog(binding.text4,  _context.getResources().getString(R.string.Column_quantity), _context.getResources().getString(R.string.please_enter_number_columns),2);//输入列数
                break;
            default:
                break;
        }
    }
    //设置字体应用
    @Override
    protected void refreshFonts(Font font) {
        // Applies the chosen font to every selected cell, storing both the Typeface and the name
        // so bindElement and onSelecting can show the name later.
        if (_element == null) {
            return;
        }
        if (!_element.isselected) {
            return;
        }
        TableIndustryElement table = (TableIndustryElement) _element;
        String[] texarrayhang = table.callarray.split("\\|");
        // The Typeface is built once and shared by all selected cells.
        Typeface type = FontDownloader.createTypeface(font.getName());
        for (int i = 0; i < texarrayhang.length; i++) {
            if (texarrayhang[i].length() > 2) {
                texarrayhang[i] = texarrayhang[i].replace("(", "");
                texarrayhang[i] = texarrayhang[i].replace(")", "");
                ((TableIndustryElement) _element).textFont.put(texarrayhang[i], type);
                ((TableIndustryElement) _element).textFontName.put(texarrayhang[i],font.getName());
            }
        }
        binding.elementFont.tvFont.setText(font.getName());
        _element.init();
        DrawArea.labelView.invalidate();
        DrawArea.labelView.addRecord();
    }
    /**
     * Stores the size index step for each selected cell, then recomputes sizes and redraws. It
     * also puts back progress-based seekbar labels, replacing the ones onSelecting installed.
     */
    void setFontSize(int step, ArrayList<EncodingFormat> sizes){
        if (_element == null) {
            return;
        }
        if (!_element.isselected) {
            return;
        }
        String[] texarrayhang = ((TableIndustryElement) _element).callarray.split("\\|");
        for (int i = 0; i < texarrayhang.length; i++) {
            if (texarrayhang[i].length() > 2) {
                texarrayhang[i] = texarrayhang[i].replace("(", "");
                texarrayhang[i] = texarrayhang[i].replace(")", "");
                ((TableIndustryElement) _element).textsizemap.put(texarrayhang[i], String.valueOf(step));
                // currentFontIndex changes only when at least one cell entry was written.
                currentFontIndex=step;
            }
        }
        _element.setFontSize();
        _element.init();
        DrawArea.labelView.invalidate();
        DrawArea.labelView.addRecord();
        if (contentView.getResources().getConfiguration().locale.getCountry().toUpperCase().contains("CN")) {
            binding.elementFont.seekbarFontSize.setOnTextValueChangeListener(new SeekbarControl.OnTextValueChangeListener() {
                @Override public float progressToValue(int progress) {
                    return Float.parseFloat(Global.fontTip[progress]);
                }
            });
        }else if (contentView.getResources().getConfiguration().locale.getCountry().toUpperCase().contains("ZH")) {
            // 包含CN ---> Chinese表示
            binding.elementFont.seekbarFontSize.setOnTextValueChangeListener(new SeekbarControl.OnTextValueChangeListener() {
                @Override public float progressToValue(int progress) {
                    return Float.parseFloat(Global.fontTip[progress]);
                }
            });
        } else if (contentView.getResources().getConfiguration().locale.getCountry().toUpperCase().contains("TW")) {
            binding.elementFont.seekbarFontSize.setOnTextValueChangeListener(new SeekbarControl.OnTextValueChangeListener() {
                @Override public float progressToValue(int progress) {
                    return Float.parseFloat(Global.fontTipTw[progress]);
                }
            });
        } else {
            binding.elementFont.seekbarFontSize.setOnTextValueChangeListener(new SeekbarControl.OnTextValueChangeListener() {
                @Override public float progressToValue(int progress) {
                    return Float.parseFloat(Global.fontTipUs[progress]);
                }
            });
        }
    }

    /**
     * Puts the text held in NewActivity.sys into the content view; the cell maps are not changed.
     */
    public void setTxt() {
        textContent.setText(NewActivity.sys);
    }

    @Override protected void showFontSelectFialog() {
        super.showFontSelectFialog();
        String moshin = getSelectedPosition();
        String namestr = ((TableIndustryElement) _element).textFontName.get(moshin);
    }

    /**
     * Clears the click listener on llAttrs and makes the print box and the step buttons clickable
     * again.
     */
    @Override
    public void updateListener() {
        if(_element==null){
            return;
        }
        binding.llAttrs.setOnClickListener(null);
        binding.isprint.setClickable(true);
        binding.jianJ.setClickable(true);
        binding.jiaJ.setClickable(true);
        binding.jianRow.setClickable(true);
        binding.jiaRow.setClickable(true);
        binding.jianColum.setClickable(true);
        binding.jiaColum.setClickable(true);
        binding.jiaWFram.setClickable(true);
        binding.jianWFram.setClickable(true);
        binding.jiaHFram.setClickable(true);
        binding.jianHFram.setClickable(true);
        binding.jiaXFram.setClickable(true);
        binding.jianXFram.setClickable(true);
        binding.jiaYFram.setClickable(true);
        binding.jianYFram.setClickable(true);
    }


}
