/*
 * Runs the label-editing canvas of the editing screen. It builds a LabelView for a Label and sizes
 * the page frame, rulers and mirror previews from a fitted scale times a pinch-zoom ratio. It also
 * routes element selection, double-tap and toolbar actions (add, copy, delete, lock, layer order,
 * multi-select, undo/redo) onto the label's element list. The LabelView and both history lists are
 * static, so every instance shares them, and most methods dereference labelView, so
 * createLabelView has to run first. revokeList's last entry is treated as the current state;
 * redoList holds states taken off it by reVoke.
 */
package com.telrovex.app.module.edit.newlabel;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.atuding.zhongxingprint.R;
import com.blankj.utilcode.util.ConvertUtils;
import com.telrovex.app.attr.BaseElement;
import com.telrovex.app.attr.RectAttributes;
import com.telrovex.app.util.AttributesStore;
import com.telrovex.app.util.BitmapUtils2;
import com.telrovex.app.util.DensityUtils;
import com.telrovex.app.util.FontDownloader;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.app.util.TableDrawUtil;
import com.telrovex.app.module.edit.activity.NewActivity;
import com.telrovex.app.module.my.bean.Font;
import com.telrovex.app.module.tubeprinter.bean.NumberInfoBean;
import com.telrovex.app.module.tubeprinter.bean.NumberStyleBean;
import com.telrovex.app.module.tubeprinter.utils.BigDecimalUtils;
import com.telrovex.app.module.tubeprinter.utils.RandomUtils;
import com.telrovex.app.module.tubeprinter.utils.TubeToast;
import com.telrovex.app.printer.LabelRenderer;
import com.telrovex.app.view.IndustryLabelViewContainer;
import com.telrovex.app.view.ScaleX;
import com.telrovex.app.view.ScaleY;
import com.telrovex.app.view.stv.LabelView;
import com.telrovex.app.view.stv.core.Barcode1DIndustryElement;
import com.telrovex.app.view.stv.core.Barcode2DIndustryElement;
import com.telrovex.app.view.stv.core.Element;
import com.telrovex.app.view.stv.core.ImageIndustryElement;
import com.telrovex.app.view.stv.core.IndustryElement;
import com.telrovex.app.view.stv.core.Label;
import com.telrovex.app.view.stv.core.LineIndustryElement;
import com.telrovex.app.view.stv.core.LogoIndustryElement;
import com.telrovex.app.view.stv.core.RectIndustryElement;
import com.telrovex.app.view.stv.core.SerialIndustryElement;
import com.telrovex.app.view.stv.core.TableIndustryElement;
import com.telrovex.app.view.stv.core.TextIndustryElement;
import com.telrovex.app.view.stv.core.TimeIndustryElement;
import com.telrovex.app.view.stv2.HVScrollView;

import config.BasePrinter;
import h.k.c.log.Logger2;

import java.io.File;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能：画布功能
 */
public class DrawArea {

    /**
     * Shared by all DrawArea instances and replaced on each createLabelView call; nearly every
     * method here uses it without a null check.
     */
    public static LabelView labelView;
    /**
     * Undo history of label snapshots whose last entry counts as the current state, which is why
     * canRevoke needs at least two entries; SelectAllElement and reDo append to it directly in
     * this class.
     */
    public static List<Label> revokeList = new ArrayList<>();
    /**
     * Holds snapshots removed from revokeList by reVoke; reDo moves them back one at a time from
     * the end.
     */
    public static List<Label> redoList = new ArrayList<>();

    NewActivity activity;
    HVScrollView hvScrollView;
    RelativeLayout page_fram_parent;
    public RelativeLayout mPageFa;
    public Button mLock;
    /**
     * Pinch-zoom multiplier, kept between 0.3 and 6 by the container's scale listener and
     * multiplied onto the fitted scale.
     */
    public float scalingRatio = 1;//缩放比率
    /**
     * Effective scale, computed as getDefaultScale(label) * scalingRatio and copied into
     * label.scale by createLabelView and refreshLabelView.
     */
    public float scale = 1;//现在的比例
    /**
     * Stays null until a serial element is added through addSingleView case 15, which fills it
     * with default numbering settings.
     */
    private NumberInfoBean numberInfoBean;

    private ScaleX sxScaleX;
    private final ScaleY sxScaleY;
    private final ImageView ivLabelVerticalImage;
    private final ImageView ivLabelHorizontalImage;
    private final TextView tvTipContent;
    /**
     * Both stay at -1 until the first layout pass measures the views; getDefaultScale divides
     * these, so a label created before that pass is sized from the placeholder values.
     */
    public int defaultMaxWidth = -1;
    public int defaultMaxHeight = -1;


    /**
     * Only looks up views and registers listeners; the container click and pinch handlers use the
     * static labelView, so they rely on createLabelView having run.
     */
    public DrawArea(NewActivity activity) {
        this.activity = activity;
        hvScrollView = activity.findViewById(R.id.hvScrollView);
        page_fram_parent = activity.findViewById(R.id.page_fram_parent);
        mPageFa = activity.findViewById(R.id.page_fram);
        sxScaleX = activity.findViewById(R.id.sx_scale_x);
        sxScaleY = activity.findViewById(R.id.sy_scale_y);
        ivLabelVerticalImage = activity.findViewById(R.id.iv_label_vertical_image);
        ivLabelHorizontalImage = activity.findViewById(R.id.iv_label_horizontal_image);
        tvTipContent = activity.findViewById(R.id.tv_tip_content);

        hvScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                //为了等待系统显示View再获取大小
                if (defaultMaxWidth <= 0 || defaultMaxHeight <= 0) {
                    // Width keeps a 20dp margin inside the scroll view; the height is taken from
                    // the label container minus a 50dp margin.
                    defaultMaxWidth = hvScrollView.getMeasuredWidth() - DensityUtils.dip2px(activity, 20);
                    IndustryLabelViewContainer labelViewContainer = (IndustryLabelViewContainer) activity.findViewById(R.id.layoutLabelViewContainer);
                    defaultMaxHeight = labelViewContainer.getMeasuredHeight() - DensityUtils.dip2px(activity, 50);
                }
            }
        });

        mLock = activity.findViewById(R.id.topiv_lock);
        mLock.setOnClickListener(activity);

        IndustryLabelViewContainer container = (IndustryLabelViewContainer) activity.findViewById(R.id.layoutLabelViewContainer);
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on empty container space deselects all elements and redraws.
                labelView.cancelAllElementSelected();
                labelView.invalidate();
            }
        });
        container.setOnDoubleFingerScaleListener(new IndustryLabelViewContainer.OnDoubleFingerScaleListener() {
            @Override
            public void onScale(float scaleFactor) {
                // The pinch factor is applied as an additive offset to the current ratio: a ratio
                // of 1.0 with scaleFactor 1.037 gives 1.037.
                float vs = scalingRatio;
                float delta = scaleFactor - 1;
                float newRatio = vs + delta;
                String startUpNumStr = Float.toString(newRatio);
                // Building the BigDecimal from the float's string form and rounding half-up to two
                // decimals turns 1.037 into 1.04, so ratios stay on a 0.01 grid.
                BigDecimal bigDecimal = new BigDecimal(startUpNumStr);
                bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
                float ratio = bigDecimal.floatValue();
                // Clamps the ratio to 0.3 to 6.0, so spreading further at 6.0 yields 6.0 again.
                if (ratio > 6) {
                    ratio = 6.0f;
                } else if (ratio < 0.3f) {
                    ratio = 0.3f;
                }
                // An unchanged ratio after rounding and clamping skips the relayout, for example
                // at either limit.
                if (vs == ratio) {
                    return;
                }
                scalingRatio = ratio;
                // The title shows one decimal, so 1.04 is displayed as "1.0X" while 1.04 is what
                // is stored.
                DecimalFormat df = new DecimalFormat("#0.0");
                String format=df.format(ratio);
                activity.getBinding().titleLayout.tvProportion.setText(format+"X");
                // Re-fits the current label so every element is rescaled from its old scale to the
                // new one.
                refreshLabelView(labelView.getLabel());
                adjustTipContentTextSize(ratio);
            }
        });
    }

    /**
     * 调整界面上提示信息文字大小
     *
     * @param scale
     */
    public void adjustTipContentTextSize(float scale) {
        // The hint grows with the zoom ratio from a 16sp base: a ratio of 1.5 gives 24sp.
        tvTipContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f * scale);
    }

    /**
     * 各种元素选中绑定控件信息
     *
     * @param element
     */
    private void  bindElement(Element element) {
        // For text, 1D and 2D code elements, inputMode is read before binding and written back
        // afterwards, so the element keeps its entry value whatever the attribute panel's binding
        // does to it.
        int inputMode=0;
        switch (element.type) {
            case 1:
                inputMode = element.inputMode;
                activity._viewAttributes.textAttributes.bindElement(element);
                element.inputMode = inputMode;
                break;
            case 2:
                inputMode = element.inputMode;
                activity._viewAttributes.b1DAttr.bindElement(element);
                element.inputMode = inputMode;
                break;
            case 3:
                inputMode = element.inputMode;
                activity._viewAttributes.qrCodeAttr.bindElement(element);
                element.inputMode = inputMode;
                break;
            // Types 4 to 8 and unknown types return here, so the font check below runs only for
            // types 1, 2, 3, 9 and 15.
            case 4:
                activity._viewAttributes.imageAttr.bindElement(element);
                return;
            case 5:
                activity._viewAttributes.tableAttr.bindElement(element);
                return;
            case 6:
                activity._viewAttributes.lineAttr.bindElement(element);
                return;
            case 7:
                activity._viewAttributes.rectAttr.bindElement(element);
                return;
            case 8:
                activity._viewAttributes.logoAttr.bindElement(element);
                return;
            case 9:
                activity._viewAttributes.timeAttr.bindElement(element);
                break;
            case 15:
                activity._viewAttributes.serialAttr.bindElement(element);
                break;
            default:
                return;
        }

        // Clears the remembered font when the element's font is known but its file is not present.
        setFontUsedName( element.familyName);
    }


    /**
     * Compares the name against every loaded font; a match whose file is missing empties both
     * stored preferences, so addSingleView stops applying that font to new elements. A null name
     * matches nothing.
     */
    private void setFontUsedName( String fontName) {

        List<Font> fontList =  FontDownloader.loadAllFont(activity);

        for (Font font : fontList) {
            if (font.getName().equals(fontName) && !font.isExists()) {
                //如果字体不存在，字体名称和字体路径 都就清空
                PrinterPreferences.setFontUsedName( "");
                PrinterPreferences.setFontUsedPuth( "");
                break;
            }
        }
    }


    /**
     * 计算默认缩放比例
     *
     * @param label
     */
    private float getDefaultScale(Label label) {
        // Largest scale at which a label of Width*8 by Height*8 fits both measured limits: width
        // limit 800 with Width 50 gives 800/400 = 2, height limit 720 with Height 30 gives 720/240
        // = 3, and the minimum, 2, is returned.
        float maxScaleWidth = defaultMaxWidth / (label.Width * 8);
        float maxScaleHeight = defaultMaxHeight / (label.Height * 8);
        float maxScale = Math.min(maxScaleWidth, maxScaleHeight);
        return maxScale;
    }

    /**
     * 打印数据源包含Excel
     */
    public boolean DoesIncludeExcel() {
        //重新计算文本框是否包含Excel数据源
        List<Element> elementList = labelView.getLabel().elements;
        // Excel mode needs both a non-empty element list and a non-empty Excel source, plus at
        // least one element whose inputMode is 1 or more.
        List<?> excelDataList = labelView.getLabel().excelDataSource;
        boolean containsExcelData = false;
        if (!elementList.isEmpty() && !excelDataList.isEmpty()) {
            for (Element s : elementList) {
                if (s.inputMode >= 1) {
                    containsExcelData = true;
                    break;
                }
            }
        }

        //重新判断是否显示Excel标识
        if (containsExcelData) {
            activity.getBinding().rlExcelNavigation.setVisibility(View.VISIBLE);
            // The page total shown is one less than the data list size: 11 entries display as
            // "1/10".
            activity.getBinding().tvDatapages.setText("1/" + (excelDataList.size() - 1));
        } else {
            activity.getBinding().rlExcelNavigation.setVisibility(View.GONE);
        }

        return containsExcelData;
    }

    /**
     * Label刷新调整画板
     *
     * @param label
     */
    public void refreshLabelView(Label label) {
        // A null label only triggers a debug toast and leaves the canvas as it was.
        if (label == null) {
            TubeToast.debugShow("createLabelView方法 Label为空");
            return;
        }
        // The fitted scale is recomputed each time, so a label of a new size or a changed zoom
        // ratio both take effect here.
        scale = getDefaultScale(label) * scalingRatio;
        // Read before label.scale is overwritten, because in reDo and reVoke the label passed in
        // is the one labelView already holds; read later it would equal the new scale and no
        // element would be rescaled.
        float previousScale = labelView.getLabel().scale;
        //画布尺寸
        label.scale = scale;
        // The view refresh must come before the pixel sizes below are read, since getWidthPx and
        // getHeightPx reflect the new scale.
        labelView.refresh(label);

        ivLabelVerticalImage.getLayoutParams().width = labelView.getWidthPx();
        ivLabelHorizontalImage.getLayoutParams().width = labelView.getWidthPx();
        ViewGroup.LayoutParams scaleXParams = sxScaleX.getLayoutParams();
        // A horizontal mirror (type 2) doubles the ruler's width and a vertical mirror (type 1)
        // doubles its height, so the rulers span both the canvas and the mirror preview.
        scaleXParams.width = label.mirrorLabelType == 2 ? labelView.getWidthPx() * 2 : labelView.getWidthPx();
        sxScaleX.setTempWidth(label.Width);
        ViewGroup.LayoutParams scaleYParams = sxScaleY.getLayoutParams();
        scaleYParams.height = label.mirrorLabelType == 1 ? labelView.getHeightPx() * 2 : labelView.getHeightPx();
        sxScaleY.setTempHeight(label.Height);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mPageFa.getLayoutParams();
        params.width = labelView.getWidthPx();
        params.height = labelView.getHeightPx();

        //针对dpih不为0，需要重新拉伸匹配对应的打印之后大小
        if (labelView.getLabel().dpih != 0) {
            labelView.getLabel().dpihscale = labelView.getHeightPx() / labelView.getLabel().dpih;
            for (Element element : labelView.getLabel().elements) {
                element.left = element.left * labelView.getLabel().dpihscale;
                element.top = element.top * labelView.getLabel().dpihscale;
                element.width = element.width * labelView.getLabel().dpihscale;
                element.height = element.height * labelView.getLabel().dpihscale;
                element.setFontSize();
            }
            labelView.getLabel().dpih = 0;
        }

        //缩放各个元素
        if (previousScale != scale) {
            for (Element element : labelView.getLabel().elements) {
                element.left = element.left / previousScale * scale;
                element.top = element.top / previousScale * scale;
                element.width = element.width / previousScale * scale;
                element.height = element.height / previousScale * scale;
                element.scale = scale;

                //修改元素字体大小
                element.setFontSize();
                // Type 1 is cast as a text element: its style is refreshed, and an auto-sized text
                // recomputes its content width. A single-line fixed-size text grows its width (at
                // 0 or 180 degrees) or its height (at other rotations) to the measured text
                // length, never shrinking.
                if (element.type == 1) {
                    TextIndustryElement e = (TextIndustryElement) element;
                    e.reflashTextStyle();
                    if (e.autoFontSize) {
                        e.refreshElementContentWidth();
                    } else {
                        //修改元素自动控制宽长
                        float width = e.measureTextContextWidth(e.textPaint);
                        if (e.drawTextList.length <= 1) {
                            if (e.rate == 0 || e.rate == 180)
                                element.width = Math.max(element.width, width);
                            else
                                element.height = Math.max(element.height, width);
                        }
                    }
                } else if (element.type == 9) {
                    TimeIndustryElement e = (TimeIndustryElement) element;
                    e.reflashTextStyle();
                    if (e.autoFontSize) {
                        e.refreshElementContentWidth();
                    } else {
                        //修改元素自动控制宽长
                        float width = e.measureTextContextWidth(e.textPaint);
                        if (e.drawTextList.length <= 1) {
                            if (e.rate == 0 || e.rate == 180)
                                element.width = Math.max(element.width, width);
                            else
                                element.height = Math.max(element.height, width);
                        }
                    }

                }
                //TODO 其他元素修改
                element.init();
            }
        }

        //修改画板大小
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        labelView.setLayoutParams(params2);
        labelView.invalidate();
        // refreshImage is overridden in createLabelView to rebuild the mirror previews.
        labelView.refreshImage();
        sxScaleX.invalidate();
        sxScaleY.invalidate();
    }


    /**
     * 创建Label画板
     *
     * @param label
     */
    public void createLabelView(Label label) {
        if (label == null) {
            TubeToast.debugShow("createLabelView方法 Label为空");
            return;
        }

        // Pixel size is label dimension * 8 * scale: a Height of 40 at scale 2 gives 640.
        scale = getDefaultScale(label) * scalingRatio;
        label.scale = scale;
        float width = label.Width * 8 * scale;
        float height = label.Height * 8 * scale;
        int type = label.mirrorLabelType;

        // 如果 type 是 1（纵向百分百镜像），则将 height 除以 2
        if (type == 1) {
            height /= 2;
            // 如果 type 是 2（横向百分百镜像），则将 width 除以 2
        } else if (type == 2) {
            width /= 2;
        }
        ivLabelVerticalImage.getLayoutParams().width = (int) width;
        ivLabelHorizontalImage.getLayoutParams().width = (int) width;


        ViewGroup.LayoutParams scaleXParams = sxScaleX.getLayoutParams();
        scaleXParams.width = (int) width;
        // 如果 type 是 2（横向百分百镜像），则刻度尺宽度加倍
        if (label.mirrorLabelType == 2) {
            // The width is truncated to an int before doubling, so an odd fractional width loses
            // up to one pixel on each half.
            scaleXParams.width = 2 * (int) width;
        }
        sxScaleX.setTempWidth(label.Width);
        ViewGroup.LayoutParams scaleYParams = sxScaleY.getLayoutParams();
        // 如果 type 是 1（纵向百分百镜像），则刻度尺高度加倍
        if (label.mirrorLabelType == 1) {
            scaleYParams.height = 2 * (int) height;
        } else {
            scaleYParams.height = (int) height;
        }

        sxScaleY.setTempHeight(label.Height);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mPageFa.getLayoutParams();

        //画布尺寸
        params.width = (int) width;
        params.height = (int) height;

        // The anonymous subclass replaces refreshImage with setMirroring without calling the
        // parent method, so every refreshImage call in this class only rebuilds the mirror
        // previews.
        labelView = new LabelView(activity, label) {
            @Override
            public void refreshImage() {
                Logger2.info("2setMirroring( .... ");
                setMirroring();
            }
        };
        labelView.setOnElementSelectedListener(new LabelView.OnElementSelectedListener() {
            /**
             * 选择一个元素
             */
            @Override
            public void onElementSelected(Element selectedElement) {
                //多选情况加一个判断，选择的元素如果是锁签则不能操作
                if (selectedElement.isLock== 1 && labelView.getLabel().isMunSelect == 1) {
                    selectedElement.isselected = false;
                    TubeToast.show(activity.getString(R.string.multiple_selection_lock_context));
                    return;
                }
                // The mirror-attribute panel is bound only when the mirror button is selected,
                // single-select is on and the element is unlocked; every other case takes the
                // normal path below.
                if (!activity.getNewActivityBinding().btnMirror.isSelected() || labelView.getLabel().isMunSelect != 0 || selectedElement.isLock != 0) {
                    // On the normal path, attributes are bound only for a single unlocked
                    // selection; a locked element shows the element picker instead, and an
                    // unlocked element among several selected binds nothing here.
                    if (selectedElement.isLock != 1 && labelView.getSelectedElementSize() == 1) {
                        //绑在当前单选的元素属性到控件
                        bindElement(selectedElement);
                    } else if (selectedElement.isLock == 1) {
                        activity.showElementSelect();
                    }
                } else {
                    activity.mirrorImageIndustryAttribute.bindElement(DrawArea.this, selectedElement);
                }

                //刷新锁定图标隐藏
                setLockStatus(selectedElement.isLock == 1);
            }

            /**
             * 选择多个元素
             */
            @Override
            public void onElementsSelected() {
                // Walks every element of the label, selected or not, so the lock check and the
                // text-only test see the whole list.
                List<Element> selectedElements = labelView.getLabel().elements;
                //是否只有文本元素
                boolean isTextType = true;

                // 遍历所有选定的元素
                for (int i = 0; i < selectedElements.size(); i++) {
                    Element selectedElement = selectedElements.get(i);
                    // 检查选中的元素是否是锁定状态
                    if (selectedElement.isLock== 1) {
                        // 锁定的元素设置为非选中状态
                        selectedElement.isselected = false;
                        // 显示提示信息，无法多选锁定的元素
                        TubeToast.show(activity.getString(R.string.multiple_selection_lock_context));
                    }
                    // 如果已经处理到最后一个元素，设置锁定状态为 false
                    if (i == selectedElements.size() - 1) {
                        // 设置锁定状态为 false，表示不是锁定状态
                        setLockStatus(false);
                    }

                    //判断选择元素是否只包含文本元素

                    if (!(selectedElement instanceof TextIndustryElement)) {
                        if (selectedElement.isselected) {
                            isTextType = false;
                        }
                    }
                }

                //对齐方式
                if (labelView.getSelectedElementSize() >= 2) {

                    if (isTextType) {
                        // When all selected elements are text, the last of them is bound so the
                        // text panel can edit the group; otherwise the alignment panel is shown.
                        List<Element> es = labelView.getSelectedElement();
                        bindElement(es.get(es.size() - 1));
                    } else {
                        activity.setAttributeLayoutVisibility(R.id.layoutAlignAttribute);
                    }
                }
            }

            /**
             * 取消选择
             */
            @Override
            public void onNothingSelected() {
                //清理以及绑定的数据
                activity._viewAttributes.clearElement();
                activity.showElementSelect();
                // When nothing is selected in multi-select mode, munSelectView toggles the canvas
                // back to single-select.
                if (labelView.getLabel().isMunSelect == 1) {
                    munSelectView();
                }
            }
        });

        labelView.setOnElementClickListener(new LabelView.onElementClickListener() {
            @Override
            public void onClickDelete(Element element) {
            }

            @Override
            public void onDoubleClick(final Element element, final PointF downpoint) {
                Logger2.debug("LabelView","执行onDoubleClick");
                //各个不同类型的内容编辑框

                if (element.type <= 3 || element.type == 5) {
                    element.isselected = true;
                    bindElement(element);
                    //延时显示键盘
                    final Handler handler = new Handler();
                    // The editor is opened 10 ms later on the current thread's looper, after the
                    // binding above has been processed.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (element == null) {
                                return;
                            }
                            if (activity instanceof NewActivity) {
                                BaseAttr attr = null;
                                switch (element.type) {
                                    case 1:
                                        attr = activity._viewAttributes.textAttributes;
                                        break;
                                    case 2:
                                        attr = activity._viewAttributes.b1DAttr;
                                        break;
                                    case 3:
                                        attr = activity._viewAttributes.qrCodeAttr;
                                        break;
                                    case 5:
                                        //表格的双击单独拿出来
                                        TableIndustryElement tableElement = (TableIndustryElement) element;
                                        TableDrawUtil.tablecall(tableElement, downpoint.x, downpoint.y, activity);
                                        return;
                                    default:
                                        return;
                                }

                                // Simulates a click on the bound panel's content field, which is
                                // how the content editor for text and codes is opened.
                                attr.textContent.callOnClick();
                            }
                        }
                    }, 10);
                }
            }

        });
        // The label is loaded only after both listeners are attached.
        labelView.refresh(label);

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        labelView.setLayoutParams(lp);

        // Clearing the frame first keeps exactly one LabelView in it when a label is recreated.
        mPageFa.removeAllViews();
        mPageFa.addView(labelView);

        //监听画布尺寸变化，重新显示镜像
        mPageFa.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                setMirroring();
            }
        });

    }

    private void setMirroring() {
        // Builds the mirror preview: the label is rendered through the current printer, which must
        // be a LabelRenderer for the cast to succeed, and rotated 180 degrees. It is then drawn
        // over a white rounded background together with part of the LabelView's current image.
        if (labelView == null || labelView.getLabel() == null) return;
        Logger2.info("mirrorLabelType:" + labelView.getLabel().mirrorLabelType);
        // Type 0 means no mirror, so both previews are hidden and no bitmap is built.
        if (labelView.getLabel().mirrorLabelType == 0) {
            ivLabelVerticalImage.setVisibility(View.GONE);
            ivLabelHorizontalImage.setVisibility(View.GONE);
            return;
        }

        // 根据画布获取Bitmap
        float scale = labelView.getLabel().scale * 8;
        Bitmap newImage = ((LabelRenderer) BasePrinter.getCurrentPrinter()).createBitmap(labelView.getLabel(), scale, false);
        newImage = BitmapUtils2.rotatingPicture(newImage, 180);
        // 创建一个和原始图像一样大小的新图像
        Bitmap originalImage = Bitmap.createBitmap(newImage.getWidth(), newImage.getHeight(), Bitmap.Config.ARGB_8888);
        // 在新图像上创建一个Canvas对象
        Canvas canvas = new Canvas(originalImage);

        TextPaint paint = new TextPaint();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        RectF rect = new RectF(0, 0, originalImage.getWidth(), originalImage.getHeight());//从所绘元素左上角开始绘制
        // A white rounded rectangle with 10px radius fills the whole preview as its background.
        canvas.drawRoundRect(rect, 10, 10, paint);
        if (labelView.currentLabelImage != null) {
            int startX = 0;
            int startY = 0;
            //横向镜像
            if (labelView.getLabel().mirrorLabelType == 2) {
                // A horizontal mirror takes the right half of the current image (x from 200 to 400
                // for a 400px wide image), and a vertical mirror takes the bottom half; the slice
                // is stretched to the preview's full size.
                startX = labelView.currentLabelImage.getWidth() / 2;
            }
            //纵向镜像
            if (labelView.getLabel().mirrorLabelType == 1) {
                startY = labelView.currentLabelImage.getHeight() / 2;
            }
            Rect rect2 = new Rect(startX, startY, labelView.currentLabelImage.getWidth(), labelView.currentLabelImage.getHeight());//从所绘元素左上角开始绘制

            RectF dst = new RectF(0, 0, newImage.getWidth(), newImage.getHeight());
            canvas.drawBitmap(labelView.currentLabelImage, rect2, dst, null);
        }
        // The rotated render is drawn last, unscaled at the origin, so it covers the stretched
        // slice wherever it has opaque pixels.
        canvas.drawBitmap(newImage, 0, 0, null);

        // Only the preview for the active mirror axis is shown with the new bitmap.
        if (labelView.getLabel().mirrorLabelType == 1) {
            ivLabelVerticalImage.setVisibility(View.VISIBLE);
            ivLabelHorizontalImage.setVisibility(View.GONE);
            ivLabelVerticalImage.setImageBitmap(originalImage);
        } else if (labelView.getLabel().mirrorLabelType == 2) {
            ivLabelVerticalImage.setVisibility(View.GONE);
            ivLabelHorizontalImage.setVisibility(View.VISIBLE);
            ivLabelHorizontalImage.setImageBitmap(originalImage);
        }

    }

    /**
     * 添加元素
     */
    public void addSingleView(int vscType, Bitmap bitmap) {
        // Adding does nothing without a label or when the label is locked, and it clears the
        // current selection before the new element is built.
        if (labelView == null || labelView.getLabel() == null) return;
        //锁住判断
        if (labelView.getLabel().isLock == 1) {
            return;
        }
        cancelElSelectedAndShowMenu();
        // The view's current pixel size bounds new elements; minSize, the shorter side, sets
        // default sizes such as minSize / 4 for text.
        float width = labelView.getWidth();
        float height = labelView.getHeight();

        //最小显示区域
        float minSize = Math.min(width, height);

        // Placeholder kept for unknown vscType values and read by the line case for its lineHeight
        // before being replaced.
        IndustryElement elInd = new IndustryElement(activity, labelView.getLabel());
        // Side-line distances are converted to pixels as distance * 8 * scale: 2 at scale 1.5
        // gives a left of 24.
        float[] sideLineDistance = labelView.getLabel().getSideLineDistance();
        //判断增加的元素
        switch (vscType) {
            case 1:
                elInd = new TextIndustryElement(activity, activity.getString(R.string.double_click_edit), labelView.getLabel(), minSize / 4);
                elInd.left = BigDecimalUtils.mul(sideLineDistance[0], 8, labelView.getLabel().scale);
                elInd.top = BigDecimalUtils.mul(sideLineDistance[1], 8, labelView.getLabel().scale);
                //绑在当前元素属性到控件
                activity._viewAttributes.textAttributes.bindElement(elInd);
                activity._viewAttributes.textAttributes.getBinding().textScrollView.scrollTo(0,0);
                break;
            case 3:
                //TODO 二维码测试数据是123456
                elInd = new Barcode2DIndustryElement(activity, "123456", labelView.getLabel(), minSize);
                elInd.left = BigDecimalUtils.mul(sideLineDistance[0], 8, labelView.getLabel().scale);
                elInd.top = BigDecimalUtils.mul(sideLineDistance[1], 8, labelView.getLabel().scale);
                //绑在当前元素属性到控件
                activity._viewAttributes.qrCodeAttr.bindElement(elInd);
                activity._viewAttributes.qrCodeAttr.getBinding().erScrollView.scrollTo(0,0);
                break;
            case 2:
                //TODO 一维码支持类型
                elInd = new Barcode1DIndustryElement(activity, "12345678", 0, labelView.getLabel(), minSize / 8);
                elInd.setFontSize();
                elInd.left = BigDecimalUtils.mul(sideLineDistance[0], 8, labelView.getLabel().scale);
                elInd.top = BigDecimalUtils.mul(sideLineDistance[1], 8, labelView.getLabel().scale);
                //绑在当前元素属性到控件
                activity._viewAttributes.b1DAttr.bindElement(elInd);
                activity._viewAttributes.b1DAttr.getBinding().yiScrollView.scrollTo(0,0);
                break;
            case 9:
                elInd = new TimeIndustryElement(activity, labelView.getLabel(), minSize / 7);
                elInd.left = BigDecimalUtils.mul(sideLineDistance[0], 8, labelView.getLabel().scale);
                elInd.top = BigDecimalUtils.mul(sideLineDistance[1], 8, labelView.getLabel().scale);
                //绑在当前元素属性到控件
                activity._viewAttributes.timeAttr.bindElement(elInd);
                activity._viewAttributes.timeAttr.getBinding().timeScrollView.scrollTo(0,0);
                break;
            case 4:
                elInd = new ImageIndustryElement(activity, bitmap, labelView.getLabel(), width, height);
                elInd.left = BigDecimalUtils.mul(sideLineDistance[0], 8, labelView.getLabel().scale);
                elInd.top = BigDecimalUtils.mul(sideLineDistance[1], 8, labelView.getLabel().scale);
                //绑在当前元素属性到控件
                activity._viewAttributes.imageAttr.bindElement(elInd);
                activity._viewAttributes.imageAttr.getBinding().imageScrollView.scrollTo(0,0);
                break;
            case 8:
                elInd = new LogoIndustryElement(activity, bitmap, labelView.getLabel(), width, height);
                elInd.left = BigDecimalUtils.mul(sideLineDistance[0], 8, labelView.getLabel().scale);
                elInd.top = BigDecimalUtils.mul(sideLineDistance[1], 8, labelView.getLabel().scale);
                //绑在当前元素属性到控件
                activity._viewAttributes.logoAttr.bindElement(elInd);
                activity._viewAttributes.logoAttr.getBinding().logoScrollView.scrollTo(0,0);
                break;
            case 5:
                elInd = new TableIndustryElement(activity, labelView.getLabel(), width, height);
                elInd.left = BigDecimalUtils.mul(sideLineDistance[0], 8, labelView.getLabel().scale);
                elInd.top = BigDecimalUtils.mul(sideLineDistance[1], 8, labelView.getLabel().scale);
                //绑在当前元素属性到控件
                activity._viewAttributes.tableAttr.bindElement(elInd);
                activity._viewAttributes.tableAttr.getBinding().formScrollView.scrollTo(0,0);
                break;
            case 6:
                // lineHeight comes from the placeholder element, converted to pixels the same way
                // as the side distances.
                float lineHeigth = BigDecimalUtils.mul(elInd.lineHeight, 8, labelView.getLabel().scale);
                elInd = new LineIndustryElement(activity, width / 2, lineHeigth, labelView.getLabel());
                elInd.scale = labelView.getLabel().scale;
                elInd.left = BigDecimalUtils.mul(sideLineDistance[0], 8, labelView.getLabel().scale);
                // The line's top is not set from the side distance; it is only raised to at least
                // 10dp.
                float tolLimit = ConvertUtils.dp2px(10);//顶部至少留出10dp
                if (elInd.top < tolLimit) elInd.top = tolLimit;
                //绑在当前元素属性到控件
                activity._viewAttributes.lineAttr.bindElement(elInd);
                activity._viewAttributes.lineAttr.getBinding().lineScrollView.scrollTo(0,0);
                break;
            case 7:
                elInd = new RectIndustryElement(activity, labelView.getLabel(), width, height);
                elInd.left = BigDecimalUtils.mul(sideLineDistance[0], 8, labelView.getLabel().scale);
                elInd.top = BigDecimalUtils.mul(sideLineDistance[1], 8, labelView.getLabel().scale);
                // Rectangles take stroke width and line type from the stored "attrs_rect" settings
                // when present, otherwise the constructor's values stay.
                BaseElement te = AttributesStore.load(activity, "attrs_rect");
                if (te != null) {
                    RectAttributes attr = (RectAttributes) te;
                    ((RectIndustryElement) elInd).lineStrokeWidth = attr.lineWidth;
                    ((RectIndustryElement) elInd).lineType = attr.rectMode;
                }
                //绑在当前元素属性到控件
                activity._viewAttributes.rectAttr.bindElement(elInd);
                activity._viewAttributes.rectAttr.getBinding().rectScrollView.scrollTo(0,0);
                break;
            case 15:
                // A new serial element starts at "1", ends at "5" with step 1, uses the "0-999"
                // number style and has no prefix or suffix; the bean is kept for
                // getNumberInfoBean.
                numberInfoBean = new NumberInfoBean();
                numberInfoBean.setStart("1");
                numberInfoBean.setEnd("5");
                numberInfoBean.setInterval(1);
                numberInfoBean.setNumberStyleBean(new NumberStyleBean(0, "0-999", NumberStyleBean.STYLE_NUMBER, "0"));
                numberInfoBean.setPrefix("");
                numberInfoBean.setSuffix("");

                elInd = new SerialIndustryElement(activity, numberInfoBean.getStart(), labelView.getLabel(), minSize / 4, numberInfoBean);
                elInd.left = BigDecimalUtils.mul(sideLineDistance[0], 8, labelView.getLabel().scale);
                elInd.top = BigDecimalUtils.mul(sideLineDistance[1], 8, labelView.getLabel().scale);
                //绑在当前元素属性到控件
                activity._viewAttributes.serialAttr.bindElement(elInd);
                // 当添加串号控件时，将滚动视图滚动到顶部
                activity._viewAttributes.serialAttr.getBinding().serialScroll.scrollTo(0, 0);
                break;
            default:
                Logger2.info("other type:" + vscType);
                break;
        }

        //如果是线缆标签
        if (labelView.getLabel().isCableLabelInt == 1) {
            if (labelView.getLabel().tailDirectionInt == 1) {
                elInd.top = mPageFa.getHeight() / labelView.getLabel().Height * (float) labelView.getLabel().tailLengthDouble;
            } else if (labelView.getLabel().tailDirectionInt == 3) {
                elInd.left = mPageFa.getWidth() / labelView.getLabel().Width * (float) labelView.getLabel().tailLengthDouble;
            }
        }


        // Each existing element overwrites the position, so with any elements present the new one
        // lands where the last listed element's getElementLeft and getElementTop point, replacing
        // the placement set above; an empty label keeps it.
        for (Element getEl : labelView.getLabel().elements) {
            elInd.left = getElementLeft(getEl);
            elInd.top = getElementTop(getEl);
        }
        // The remembered font is a file name under the app's dfonts folder; a missing or
        // unreadable file falls back to the default typeface, and an empty preference leaves the
        // constructor's typeface.
        String fontUsedPuth = PrinterPreferences.getFontUsedPuth();
        if (!TextUtils.isEmpty(fontUsedPuth)) {
            File fontFile = new File(activity.getFilesDir() + "/dfonts/" + fontUsedPuth);
            // Check if the font file exists
            if (fontFile.exists()) {
                try {
                    Typeface typeface = Typeface.createFromFile(fontFile);
                    elInd.typeface = typeface;
                } catch (Exception e) {
                    // Use the default typeface
                    elInd.typeface = Typeface.DEFAULT;
                }
            } else {
                // Use the default typeface
                elInd.typeface = Typeface.DEFAULT;
            }
        }

        // Scale must be set before init so the element is built at the canvas scale, then it is
        // selected and made the touched element.
        elInd.scale = labelView.getLabel().scale;
        elInd.init();
        elInd.isselected = true;
        //新增
        labelView.currentTouchElement = elInd;
        labelView.getLabel().AddElement("", elInd);

        // The history record is taken after the element is in the list, and the toolbar's
        // undo/redo buttons are refreshed from it.
        labelView.addRecord();

        //更新重做跟回退按钮状态
        activity.refreshRedoAndRevokeStatus();

        labelView.invalidate();
        labelView.refreshImage();

        //刷新锁定图标
        setLockStatus(elInd.isLock == 1);
    }

    /**
     * 取消选中所有元素
     */
    public void cancelElSelectedAndShowMenu() {
        labelView.cancelAllElementSelected();
    }

    /**
     * 设置元素镜像
     */
    public void setElementMirror(int mirror) {
        // Only the first selected element gets the mirror setting; the loop stops after it, with
        // one history record.
        for (Element element : labelView.getLabel().elements) {
            if (!element.isselected) continue;
            element.isMirror = mirror;
            element.init();
            activity.update2();
            labelView.addRecord();

            break;
        }
    }

    /**
     * Keeps the element's right edge inside the view: a view 300 wide with left 250 and width 100
     * returns 200; null returns 0.
     */
    float getElementLeft(Element element) {
        if (element != null) {
            if (element.width + element.left > labelView.getWidth()) {
                return labelView.getWidth() - element.width;
            } else {
                return element.left;
            }
        }
        return 0F;
    }

    /**
     * Returns a top just below the element (top + height + 5) unless that plus a 40px margin would
     * pass the view's bottom, in which case the element is bottom-aligned. In a 500px view, top
     * 100 with height 50 gives 155 and top 420 gives 450.
     */
    float getElementTop(Element element) {
        if (element != null) {
            if (element.height + element.top + 40 > labelView.getHeight()) {
                return labelView.getHeight() - element.height;
            } else {
                return element.height + element.top + 5;
            }
        }
        return 0F;
    }


    /**
     * 复制
     */
    public void copyView() throws CloneNotSupportedException {

        // A locked label refuses copying with a toast.
        if (labelView.getLabel().isLock == 1) {
            TubeToast.show(activity.getString(R.string.mark_locked));
            return;
        }
        int isMunSelect = labelView.getLabel().isMunSelect;
        List<Element> copyElements = new ArrayList<>();
        // In single-select only the first selected element is copied; if its clone is locked, the
        // whole copy is abandoned before anything is added.
        if (labelView.getLabel().isMunSelect != 1) {
            for (int i = 0; i < labelView.getLabel().elements.size(); i++) {
                Element s = labelView.getLabel().elements.get(i);

                if (s.isselected) {
                    Element clone = s.clone(labelView.getLabel());

                    //锁判断
                    if (clone.isLock == 1) {
                        TubeToast.show(activity.getString(R.string.lock_copy_context));
                        return;
                    }
                    //生产随机id
                    String randomId = RandomUtils.randomId();
                    clone.entityId = randomId;
                    // The copy keeps the source's size and is placed just below it, clamped to the
                    // view, by getElementLeft and getElementTop.
                    clone.left = getElementLeft(s);
                    clone.top = getElementTop(s);
                    clone.isselected = true;
                    clone.iszoom = false;
                    clone.width = s.width;
                    clone.height = s.height;
                    // The source is deselected and the copy is bound, so the panel edits the new
                    // element.
                    s.isselected = false;

                    bindElement(clone);

                    //修改元素字体大小
                    if (s.type == 2) {
                        clone.setFontSize();
                    }

                    if (s.type == 1) {
                        clone.setFontSize();
                    }

                    if (s.type == 9) {
                        clone.setFontSize();
                    }
                    //TODO 其他元素修改

                    clone.init();

                    copyElements.add(clone);
                    break;
                }
            }
        } else {

            //多选直接复制选中的控件
            labelView.getLabel().isMunSelect = 0;
            for (int i = 0; i < labelView.getLabel().elements.size(); i++) {
                Element s = labelView.getLabel().elements.get(i);
                boolean selected = s.isselected;
                if (selected) {
                    Element clone = s.clone(labelView.getLabel());
                    //生产随机id
                    String randomId = RandomUtils.randomId();
                    clone.entityId = randomId;
                    clone.left = getElementLeft(s);
                    clone.top = getElementTop(s);
                    clone.iszoom = false;
                    clone.width = s.width;
                    clone.height = s.height;
                    clone.isselected = true;
                    //修改元素字体大小
                    if (s.type == 2) {
                        clone.setFontSize();
                    }

                    if (s.type == 1) {
                        clone.setFontSize();
                    }

                    if (s.type == 9) {
                        clone.setFontSize();
                    }
                    //TODO 其他元素修改
                    clone.init();

                    copyElements.add(clone);
                }
            }
            labelView.getLabel().isMunSelect = 1;
        }

        // Copies are appended at the end of the list, which layerToUp treats as the top layer.
        labelView.getLabel().elements.addAll(copyElements);
        //保存动作序列
        labelView.getLabel().isMunSelect = 0;
        labelView.addRecord();
        labelView.getLabel().isMunSelect = isMunSelect;
        labelView.invalidate();
        labelView.refreshImage();
    }

    /**
     * 删除选中
     */
    public void deleteView() {

        // Nothing else happens unless deleteSelected reports a removal.
        boolean isDeleted = labelView.deleteSelected();

        if (isDeleted) {
            labelView.addRecord();
            // A deletion in multi-select mode switches the canvas back to single-select.
            if (labelView.getLabel().isMunSelect == 1) {
                munSelectView();
            }

            //重新计算文本框是否包含Excel数据源
            DoesIncludeExcel();

            labelView.invalidate();

            // The attribute panel is cleared because its bound element may be gone.
            activity._viewAttributes.clearElement();
            activity.showElementSelect();
            labelView.refreshImage();
        }
    }

    /**
     * 多选状态
     */
    public void munSelectView() {

        // Toggles between single and multi-select; a locked label refuses with a toast.
        if (labelView.getLabel().isLock == 1) {
            Toast.makeText(activity, R.string.mark_locked, Toast.LENGTH_SHORT).show();
            return;
        }

        // Leaving multi-select re-enables the mirror button, and the toolbar button gets the
        // multiple icon with tag 1; entering it disables mirroring and gives the button the
        // single-choice icon with tag 0.
        if (labelView.getLabel().isMunSelect == 1) {
            TubeToast.show(R.string.single_mode);
            activity.getBinding().btnMirror.setEnabled(true);
            labelView.getLabel().isMunSelect = 0;
            setViewMultipleChoose();
            cancelElSelectedAndShowMenu();
        } else {
            TubeToast.show(R.string.multiple_mode);
            activity.getBinding().btnMirror.setEnabled(false);
            setViewSingleChoose();
            labelView.getLabel().isMunSelect = 1;
            //取消所有上锁元素的多选
            for (Element element : labelView.getLabel().elements) {
                if (element.isLock != 1) {
                    continue;
                }
                if (element.isselected) {
                    element.isselected = false;
                }
            }
        }
        labelView.invalidate();
        labelView.refreshImage();
    }

    /**
     * 设置多选
     */
    public void setViewMultipleChoose() {
        // The tag records which mode the button currently represents: 1 here, 0 in
        // setViewSingleChoose.
        activity.getBinding().topivMultselect.setTag(1);
        Drawable m_carema_icon3 = activity.getResources().getDrawable(R.mipmap.icon_multiple);
        // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
        // minimum size first.
        m_carema_icon3.setBounds(0, 0, m_carema_icon3.getMinimumWidth(), m_carema_icon3.getMinimumHeight());
        activity.getBinding().topivMultselect.setCompoundDrawables(null, m_carema_icon3, null, null);
        activity.getBinding().topivMultselect.setText(R.string.tabelTile6);
    }

    /**
     * 设置单选
     */
    public void setViewSingleChoose() {
        activity.getBinding().topivMultselect.setTag(0);
        Drawable m_carema_icon3 = activity.getResources().getDrawable(R.mipmap.icon_choice);
        m_carema_icon3.setBounds(0, 0, m_carema_icon3.getMinimumWidth(), m_carema_icon3.getMinimumHeight());
        activity.getBinding().topivMultselect.setCompoundDrawables(null, m_carema_icon3, null, null);
        activity.getBinding().topivMultselect.setText(R.string.danxuan);
    }

    /**
     * 锁定元素
     */
    public void lockView() {
        // An empty label is left unchanged.
        if (labelView.getLabel().elements.size() == 0) {
            return;
        }
        // The tag is the Boolean written by setLockStatus: true means the button offers unlocking,
        // so the action sets isLock to 0, otherwise to 1. The button must have been through
        // setLockStatus before this runs.
        Boolean tag = (Boolean) mLock.getTag();
        int isLocked = !tag ? 1 : 0;
        // The new state applies to the first selected element in single-select, since the loop
        // breaks at the end, and to every selected element in multi-select.
        for (Element element : labelView.getLabel().elements) {
            if (!element.isselected) {
                continue;
            }
            element.isLock = isLocked;

            //刷新锁定图标
            setLockStatus(isLocked == 1);

            //取消多选
            if (labelView.getLabel().isMunSelect == 1) {
                element.isselected = false;
                activity._viewAttributes.clearElement();
                activity.showElementSelect();
            }
            // An element that is now unlocked is rebound for editing; a locked one shows the
            // element picker.
            if (element.isLock != 1) {
                bindElement( element);
            }else
            {
                activity.showElementSelect();
            }



            // Types 1 to 8 each refresh their own panel's listeners after the lock change.
            if (element.type == 1) {
                activity._viewAttributes.textAttributes.updateListener();
            }
            if (element.type == 2) {
                activity._viewAttributes.b1DAttr.updateListener();
            }
            if (element.type == 3) {
                activity._viewAttributes.qrCodeAttr.updateListener();
            }
            if (element.type == 4) {
                activity._viewAttributes.imageAttr.updateListener();
            }
            if (element.type == 5) {
                activity._viewAttributes.tableAttr.updateListener();
            }
            if (element.type == 6) {
                activity._viewAttributes.lineAttr.updateListener();
            }
            if (element.type == 7) {
                activity._viewAttributes.rectAttr.updateListener();
            }
            if (element.type == 8) {
                activity._viewAttributes.logoAttr.updateListener();
            }
            //TODO 其他元素锁定

            if (labelView.getLabel().isMunSelect == 0) {
                break;
            }
        }
        labelView.invalidate();

        // The history record is added even when no element was selected.
        labelView.addRecord();

        labelView.refreshImage();
    }

    /**
     * 设置锁定状态
     */
    public void setLockStatus(boolean isLocked) {
        // The button is re-enabled on every call; the tag and icon record whether the shown
        // element is locked.
        mLock.setEnabled(true);
        if (isLocked) {
            mLock.setTag(true);
            Drawable topDrawable = activity.getResources().getDrawable(R.mipmap.icon_unlock);
            topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
            mLock.setCompoundDrawables(null, topDrawable, null, null);
            mLock.setText(R.string.deblocking);
        } else {
            mLock.setTag(false);
            Drawable topDrawable = activity.getResources().getDrawable(R.mipmap.icon_lock);
            topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
            mLock.setCompoundDrawables(null, topDrawable, null, null);
            mLock.setText(R.string.lock);
        }
    }

    /**
     * 设置锁定状态不可用
     */
    public void setDisableLockStatus() {
        // Shows the unlocked icon and then disables the button, so the tag is left false.
        setLockStatus(false);
        mLock.setEnabled(false);
    }

    /**
     * 全选
     */
    public void SelectAllElement() {
        // Three cases: in single-select, switch to multi-select and select all; in multi-select
        // with everything selected, switch back to single-select; in multi-select with some
        // unselected, select all.
        List<Element> elements = labelView.getLabel().elements;
        //全选
        if (labelView.getLabel().isMunSelect == 0) {
            //设置多选视图
            munSelectView();

            selectElement(elements);
        }//取消全选
        else if (labelView.getLabel().isMunSelect == 1 && isSelectAll()) {
            //设置单选视图
            munSelectView();
        }//非全选
        else if (labelView.getLabel().isMunSelect == 1 && !isSelectAll()) {
            selectElement(elements);
        }
        //保存历史
        try {
            revokeList.add(labelView.getLabel().clone());
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        labelView.invalidate();

        labelView.refreshImage();
    }

    /**
     * Selects every unlocked element, showing a toast for each locked one skipped; the lock button
     * ends as unlocked.
     */
    private void selectElement(List<Element> elements) {
        boolean is_text = true;
        //全选操作
        for (Element element : elements) {

            if (element.isLock == 1) {
                TubeToast.show(R.string.multiple_selection_lock_context);
                continue;
            }
            element.isselected = true;
            //刷新锁定图标
            setLockStatus(element.isLock == 1);

            // Any unlocked element that is not a text element means the alignment panel is shown
            // instead of text binding.
            if (!(element instanceof TextIndustryElement)  ) {
                    is_text = false;
                }
        }

        //对齐方式
        if (labelView.getSelectedElementSize() >= 2) {
            // The binding uses the last element of the whole list, not of the selection, so it may
            // be a locked, unselected element.
            if (is_text) {
                bindElement(elements.get(elements.size() - 1));
            } else {
                activity.setAttributeLayoutVisibility(R.id.layoutAlignAttribute);
            }
        } else if (labelView.getSelectedElementSize() == 1) {
            // With exactly one element selected that element is bound directly.
            List<Element> elements2 = labelView.getSelectedElement();
            bindElement(elements2.get(0));
        }
    }

    /**
     * 重做
     */
    public void reDo() {
        //判断是否可以重做
        if (!canRedo()) return;
        //获取当前动作的label
        Label post = redoList.get(redoList.size() - 1);
        // The snapshot moves back onto revokeList as the current state, and a clone of it is
        // displayed rather than the stored entry.
        redoList.remove(post);
        revokeList.add(post);
        try {
            Label lastElements = post.clone();
            // The current select mode carries over so redo does not switch between single and
            // multi-select.
            lastElements.isMunSelect = labelView.getLabel().isMunSelect;
            labelView.setLabel(lastElements);
            //重新计算文本框是否包含Excel数据源
            DoesIncludeExcel();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        // refreshLabelView reads the old scale from the restored label, so its elements are
        // rescaled from their recorded scale to the current one.
        refreshLabelView(labelView.getLabel());
    }

    /**
     * 撤销
     */
    public void reVoke() {
        //判断是否可以撤销
        if (!canRevoke()) return;
        //获取当前动作的label
        Label post = revokeList.get(revokeList.size() - 1);
        // The current state moves to redoList and the entry before it becomes current; canRevoke's
        // two-entry minimum keeps that lookup in range.
        revokeList.remove(post);
        redoList.add(post);
        try {
            //获取上一个动作的label副本
            Label lastElements = revokeList.get(revokeList.size() - 1).clone();
            lastElements.isMunSelect = labelView.getLabel().isMunSelect;
            // Label size, print direction and mirror type are copied from the label on screen, so
            // undo restores elements but not these label settings.
            lastElements.Width = labelView.getLabel().Width;
            lastElements.Height = labelView.getLabel().Height;
            lastElements.printInfo.PrintDirect = labelView.getLabel().printInfo.PrintDirect;
            lastElements.mirrorLabelType = labelView.getLabel().mirrorLabelType;
            labelView.setLabel(lastElements);
            //重新计算文本框是否包含Excel数据源
            DoesIncludeExcel();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        // Elements are rescaled from the restored label's recorded scale to the current fitted
        // scale.
        refreshLabelView(labelView.getLabel());
    }

    public boolean canRedo() {
        return redoList.size() > 0;
    }

    public boolean canRevoke() {
        // More than one entry is needed because the last entry is the state on screen.
        return revokeList.size() > 1;
    }

    /**
     * Returns true for a label with no elements.
     */
    public boolean isSelectAll() {
        boolean allSelected = true;
        for (Element element : labelView.getLabel().elements) {
            if (!element.isselected) {
                allSelected = false;
                break;
            }
        }
        return allSelected;
    }

    public void layerToDown() {
        Label label = labelView.getLabel();
        // Layer moves act on the touched element only and are refused in multi-select while an
        // element is touched, or when that element is locked.
        if (label.isMunSelect != 0 && labelView.currentTouchElement != null) {
            TubeToast.show(activity.getString(R.string.cannot_be_moved));
            return;
        }

        Element element = labelView.currentTouchElement;
        if (element != null && element.isLock == 1) {
            TubeToast.show(activity.getString(R.string.element_is_locked));
            return;
        }

        // Index 0 is the bottom layer; the touched element swaps with the one below it, or a toast
        // reports it is already at the bottom.
        for (int i = 0; i < label.elements.size(); i++) {
            Element temp = label.elements.get(i);
            if (temp != labelView.currentTouchElement) //跳过未被点击的元素
                continue;
            if (i == 0) {
                TubeToast.show(R.string.layer_bottomed);
            } else {
                Element crtelement = label.elements.get(i - 1);

                label.elements.set(i - 1, temp);
                label.elements.set(i, crtelement);

                labelView.invalidate();
                labelView.refreshImage();
                TubeToast.show(R.string.layer_moved_down);

            }
            break;
        }

        // The history record is added whether or not anything moved.
        labelView.addRecord();
    }

    public void layerToUp() {

        Label label = labelView.getLabel();
        if (label.isMunSelect != 0 && labelView.currentTouchElement != null) {
            TubeToast.show(activity.getString(R.string.cannot_be_moved));
            return;
        }

        Element element = labelView.currentTouchElement;
        if (element != null && element.isLock == 1) {
            TubeToast.show(activity.getString(R.string.element_is_locked));
            return;
        }
        for (int i = 0; i < label.elements.size(); i++) {
            Element el = label.elements.get(i);

            if (el != labelView.currentTouchElement) {
                continue;
            }
            // The last index is the top layer; otherwise the touched element swaps with the one
            // above it.
            if (i == label.elements.size() - 1) {
                TubeToast.show(R.string.layer_topped);
            } else {
                Element next = label.elements.get(i + 1);
                label.elements.set(i + 1, el);
                label.elements.set(i, next);
                labelView.invalidate();
                labelView.refreshImage();
                TubeToast.show(R.string.layer_moved_up);
            }
            break;
        }
        // As in layerToDown, a record is added even when nothing moved.
        labelView.addRecord();

    }

    /**
     * 清空元素
     */
    public void clearView() {
        // Removes every element and hides the Excel indicator but adds no history record, so it
        // cannot be undone from here.
        labelView.getLabel().elements.clear();
        //隐藏Excel标识
        activity.getBinding().rlExcelNavigation.setVisibility(View.GONE);
        labelView.invalidate();
        labelView.refreshImage();
    }

    /**
     * 获取界面上的元素，是否有包含串号
     *
     * @return
     */
    public boolean getIsSerialElement() {
        // Returns true as soon as any element is a serial element.
        for (int j = 0; j < labelView.getLabel().elements.size(); j++) {
            Element el = labelView.getLabel().elements.get(j);
            if (el instanceof SerialIndustryElement) {
                return true;
            }
        }
        return false;
    }

    public NumberInfoBean getNumberInfoBean() {
        // Returns the defaults made by the most recent serial addition in this instance, or null
        // if none was added.
        return numberInfoBean;
    }
}
