/*
 * Hosts a two-page template picker: page 0 shows public templates and page 1 shows saved private
 * ones, switched by either the ViewPager or a radio group whose listeners keep each other in step.
 * The mPosition field records which page is active, and it drives dynamicChangeUi for the search
 * bar, scan button and management label. The category and size popups filter page 0 through
 * TemplateFragment. A draggable floating add button either opens a theme-specific template
 * creation screen on a tap or snaps to the nearest side after a drag. The binding exists only
 * between onCreateView and onDestroyView, so the query helpers check it for null first.
 */
package com.telrovex.app.module.history.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.atuding.zhongxingprint.R;
import com.blankj.utilcode.util.ConvertUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.lxj.xpopup.XPopup;
import com.telrovex.app.base.BaseFragment;
import com.telrovex.app.bean.ConsumablesTemplate;
import com.telrovex.app.binding.FragmentSelectTemplateBinding;
import com.telrovex.app.dialog.AllCategoriesDialog;
import com.telrovex.app.dialog.AllSizeDialog;
import com.telrovex.app.permission.PermissionHelper;
import com.telrovex.app.util.PrinterHelper;
import com.telrovex.app.util.EventMessage;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.app.module.MainActivity;
import com.telrovex.app.module.edit.activity.TemplateAttributeActivity;
import com.telrovex.app.module.edit2.activity.NewActivityYY;
import com.telrovex.app.module.edit2.activity.TemplateAttributeActivityYY;
import com.telrovex.app.module.home.activity.SearchTemplateActivity;
import com.telrovex.app.module.template.activity.ScanCodeModelingActivity;
import com.telrovex.app.module.tubeprinter.activity.TubePrinterTemplateAttributeActivity;
import com.telrovex.app.printer.SendPrintDataTask;

import config.BasePrinter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TemplateSelectFragment extends BaseFragment {
    /**
     * Created lazily on the first click and then reused, so its selection listener is bound only
     * once for the life of this fragment instance.
     */
    private AllCategoriesDialog dialog;
    private AllSizeDialog sizeDialog;
    private FragmentSelectTemplateBinding mBinding;
    /**
     * Offset between the dragged button's position and the raw touch point, captured on
     * ACTION_DOWN. Both floating buttons share this field because they share one listener.
     */
    private float dX, dY;
    /**
     * Last touch action handled by the drag listener. ACTION_UP uses it to snap the button only
     * after a real move.
     */
    private int lastAction;
    /**
     * Index 0 must hold the TemplateFragment and index 1 the PrintAndSaveFragment, because other
     * code casts fragmentList.get(1) to PrintAndSaveFragment.
     */
    private final List<Fragment> fragmentList = new ArrayList<>(2);
    private TemplateFragment templateFragment;
    private PrintAndSaveFragment printAndSaveFragment;
    /**
     * 0 means the public template page and 1 the private page. It is rewritten by page changes,
     * radio checks and dynamicChangeUi, and onResume reads it back.
     */
    private int mPosition = 0;
    private String searchData = "";

    /**
     * Click handler for the management label. It only reads the private page's edit state, so the
     * text reflects whatever state PrintAndSaveFragment holds when the click arrives.
     */
    private void refreshAdministrationLabel(View v) {
        if (((PrintAndSaveFragment) fragmentList.get(1)).isEditList()) {
            mBinding.tvAdministration.setText(R.string.complete);
        } else {
            // When the list is not in edit mode, an EventBus message goes out so that subscribers
            // clear their checked items before the label returns to the "management" text.
            EventBus.getDefault().post(new EventMessage(1, "CLEAR_CHECK_STATE_ACTION", "", ""));
            mBinding.tvAdministration.setText(R.string.management);
        }
    }


    /**
     * Camera permission is requested first. The scan activity opens only when every requested
     * permission is granted, and it is always opened with type 0.
     */
    private void startScanCodeModeling(View v) {
        PermissionHelper.requestCameraPermission(getActivity(), new OnPermissionCallback() {
            @Override
            public void onGranted(@NonNull List<String> permissions, boolean all) {
                if (all) {
                    Intent intent = new Intent(getActivity(), ScanCodeModelingActivity.class);
                    intent.putExtra("type", 0);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Applies the layout for the active page and also sets mPosition, so any caller passing
     * mPosition == 0 keeps that state unchanged.
     */
    private void dynamicChangeUi(boolean isPublicTemplate) {
        if (isPublicTemplate) {
            mBinding.rlSearch.setBackground(getResources().getDrawable(R.drawable.template_seach_background));
            mBinding.layoutSearch.setBackground(null);
            mBinding.verticalLine.setVisibility(View.VISIBLE);
            // In the wire-mark and YY themes, the scan button and its divider are hidden even on
            // the public page. The public page never shows the management label.
            if (PrinterPreferences.getTheme() == R.style.WireMarkMachineTheme || PrinterPreferences.getTheme() == R.style.YYTheme) {
                mBinding.scanMode.setVisibility(View.GONE);
                mBinding.verticalLine.setVisibility(View.GONE);
            } else {
                mBinding.scanMode.setVisibility(View.VISIBLE);
                mBinding.verticalLine.setVisibility(View.VISIBLE);
            }
            mBinding.tvAdministration.setVisibility(View.GONE);
            mPosition = 0;
            mBinding.llPublicTemplate.setVisibility(View.VISIBLE);
        } else {
            mBinding.rlSearch.setBackground(null);
            mBinding.layoutSearch.setBackground(getResources().getDrawable(R.drawable.template_seach_background));
            mBinding.verticalLine.setVisibility(View.GONE);
            mBinding.scanMode.setVisibility(View.GONE);
            mBinding.tvAdministration.setVisibility(View.VISIBLE);
            mPosition = 1;
            mBinding.llPublicTemplate.setVisibility(View.GONE);
        }
    }


    /**
     * Marks the category label as selected, builds the categories popup once, and shows it
     * anchored below the public filter bar.
     */
    private void showAllCategoriesDialog(View v) {
        mBinding.tvAllCategories.setSelected(true);
        if (dialog == null) {
            dialog = new AllCategoriesDialog(getActivity(), new AllCategoriesDialog.OnTemplateSelectListener() {
                @Override
                public void OnSelectTwoTemplate(String program_id, String name) {
                    queryByTypeTemplate(program_id);
                    // An empty id together with the localized "all" name resets the label to its
                    // neutral default look. Any other choice shows the chosen name in bold with a
                    // theme accent.
                    if (program_id.isEmpty() && getActivity().getString(R.string.all).equals(name)) {
                        mBinding.tvAllCategories.setText(getActivity().getString(R.string.all_categories));

                        mBinding.tvAllCategories.setTypeface(Typeface.DEFAULT);
                        mBinding.tvAllCategories.setTextColor(Color.parseColor("#FF333333"));
                        mBinding.allCategories.getShapeDrawableBuilder()
                                .setRadius(ConvertUtils.dp2px(40))
                                .setSolidColor(Color.parseColor("#FFF5F5F5"))
                                .intoBackground();

                        Drawable drawable = getResources().getDrawable(R.drawable.selector_template_one_class);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mBinding.tvAllCategories.setCompoundDrawables(null, null, drawable, null);
                    } else {
                        mBinding.tvAllCategories.setText(name);
                        mBinding.tvAllCategories.setTypeface(Typeface.DEFAULT_BOLD);
                        // The app theme and the wire-mark theme share one accent colour and arrow
                        // drawable. Every other theme gets the alternate accent and the _yy
                        // drawable.
                        if (PrinterPreferences.getTheme() == R.style.AppTheme || PrinterPreferences.getTheme() == R.style.WireMarkMachineTheme) {
                            mBinding.tvAllCategories.setTextColor(Color.parseColor("#FF3D68E8"));
                            mBinding.allCategories.getShapeDrawableBuilder()
                                    .setRadius(ConvertUtils.dp2px(40))
                                    .setSolidColor(Color.parseColor("#1A3D68E8"))
                                    .intoBackground();
                            Drawable drawable = getResources().getDrawable(R.drawable.selector_size_classify);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            mBinding.tvAllCategories.setCompoundDrawables(null, null, drawable, null);
                        } else {
                            mBinding.tvAllCategories.setTextColor(Color.parseColor("#FFFB888B"));
                            mBinding.allCategories.getShapeDrawableBuilder()
                                    .setRadius(ConvertUtils.dp2px(40))
                                    .setSolidColor(Color.parseColor("#1AFB888B"))
                                    .intoBackground();
                            Drawable drawable = getResources().getDrawable(R.drawable.selector_size_classify_yy);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            mBinding.tvAllCategories.setCompoundDrawables(null, null, drawable, null);
                        }
                    }

                }
            });
        }

        // The dismiss callback is registered again on each show, so the selected state on the
        // label is cleared whenever the popup closes.
        dialog.dismissWith(new Runnable() {
            @Override
            public void run() {
                mBinding.tvAllCategories.setSelected(false);
            }
        });

        // A new XPopup builder is created on every click, but it wraps the same cached dialog,
        // which keeps the last chosen category in it.
        new XPopup.Builder(getActivity())
                .atView(mBinding.llPublicTemplate)
                .dismissOnTouchOutside(Boolean.TRUE)
                .asCustom(dialog).show();
    }


    /**
     * Mirrors showAllCategoriesDialog for sizes. An empty size string resets the label to "all
     * sizes", and any other value is shown in bold with the theme accent.
     */
    private void showAllSizeDialog(View v) {
        mBinding.tvAllSizes.setSelected(true);
        if (sizeDialog == null) {
            sizeDialog = new AllSizeDialog(getActivity(), new AllSizeDialog.OnSizeSelectListener() {
                @Override
                public void OnSelectSizeTemplate(String size) {
                    queryBySizeTemplate(size);
                    if (size.isEmpty()) {
                        mBinding.tvAllSizes.setText(R.string.all_size);
                        mBinding.tvAllSizes.setTypeface(Typeface.DEFAULT);
                        mBinding.tvAllSizes.setTextColor(Color.parseColor("#FF333333"));
                        mBinding.allSizes.getShapeDrawableBuilder()
                                .setRadius(ConvertUtils.dp2px(40))
                                .setSolidColor(Color.parseColor("#FFF5F5F5"))
                                .intoBackground();

                        Drawable drawable = getResources().getDrawable(R.drawable.selector_template_one_class);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mBinding.tvAllSizes.setCompoundDrawables(null, null, drawable, null);
                    } else {
                        mBinding.tvAllSizes.setText(size);
                        mBinding.tvAllSizes.setTypeface(Typeface.DEFAULT_BOLD);
                        if (PrinterPreferences.getTheme() == R.style.AppTheme || PrinterPreferences.getTheme() == R.style.WireMarkMachineTheme) {
                            mBinding.tvAllSizes.setTextColor(Color.parseColor("#FF3D68E8"));
                            mBinding.allSizes.getShapeDrawableBuilder()
                                    .setRadius(ConvertUtils.dp2px(40))
                                    .setSolidColor(Color.parseColor("#1A3D68E8"))
                                    .intoBackground();
                            Drawable drawable = getResources().getDrawable(R.drawable.selector_size_classify);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            mBinding.tvAllSizes.setCompoundDrawables(null, null, drawable, null);
                        } else {
                            mBinding.tvAllSizes.setTextColor(Color.parseColor("#FFFB888B"));
                            mBinding.allSizes.getShapeDrawableBuilder()
                                    .setRadius(ConvertUtils.dp2px(40))
                                    .setSolidColor(Color.parseColor("#1AFB888B"))
                                    .intoBackground();
                            Drawable drawable = getResources().getDrawable(R.drawable.selector_size_classify_yy);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            mBinding.tvAllSizes.setCompoundDrawables(null, null, drawable, null);
                        }
                    }
                }
            });
        }

        sizeDialog.dismissWith(new Runnable() {
            @Override
            public void run() {
                mBinding.tvAllSizes.setSelected(false);
            }
        });

        // autoFocusEditText(false) stops the popup from putting focus on an edit text inside the
        // size dialog when it opens.
        new XPopup.Builder(getActivity())
                .atView(mBinding.llPublicTemplate)
                .dismissOnTouchOutside(Boolean.TRUE)
                .autoFocusEditText(false)
                .asCustom(sizeDialog).show();
    }


    /**
     * A single touch listener is attached to both add buttons. It handles drag, edge snapping and
     * tap detection by hand instead of relying on a click listener.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initFloatButton() {
        View.OnTouchListener dragListener = new View.OnTouchListener() {
            private long startClickTime;
            // A tap must end within 200 ms of ACTION_DOWN and move less than 10 px on each axis,
            // or it is treated as a drag.
            private long clickThreshold = 200; // 设置点击事件的阈值（毫秒）
            private float clickMoveThreshold = 10; // 设置允许的最大移动距离
            private float initialX;
            private float initialY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 获取父容器尺寸
                View parent = (View) v.getParent();
                // The button is moved inside its parent's bounds, so the parent must already be
                // laid out with a nonzero size.
                int containerWidth = parent.getWidth();
                int containerHeight = parent.getHeight();

                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        // Example: the button is at x=20 and the finger lands at rawX=100, so dX
                        // is -80. A later move to rawX=160 then places the button at x=80.
                        dX = v.getX() - event.getRawX();
                        dY = v.getY() - event.getRawY();
                        // 记录初始位置和时间
                        initialX = event.getRawX();
                        initialY = event.getRawY();
                        startClickTime = System.currentTimeMillis();
                        lastAction = MotionEvent.ACTION_DOWN;
                        return true;
                    case MotionEvent.ACTION_UP:
                        // 检查是否为点击事件
                        long clickDuration = System.currentTimeMillis() - startClickTime;
                        float moveDistanceX = Math.abs(event.getRawX() - initialX);
                        float moveDistanceY = Math.abs(event.getRawY() - initialY);

                        // Tap path. Each theme opens its own creation screen, and the handler
                        // returns false so the event is not marked as consumed. Themes with no
                        // matching branch fall through to newLabel.
                        if (clickDuration < clickThreshold && moveDistanceX < clickMoveThreshold && moveDistanceY < clickMoveThreshold) {

                            if (PrinterPreferences.getTheme() == R.style.AppTheme) {
                                // When consumables have loaded, the host activity handles the tap
                                // instead. The cast needs this fragment to live inside
                                // MainActivity.
                                if (ConsumablesTemplate.isLoadSuccess()) {
                                    ((MainActivity) getActivity()).ChildFragmentMethod();
                                    return false;
                                }
                                Intent intent = new Intent(getContext(), TemplateAttributeActivity.class);
                                intent.putExtra("action", 1);
                                startActivity(intent);
                            } else if (PrinterPreferences.getTheme() == R.style.WireMarkMachineTheme) {
                                Intent intent = new Intent(getContext(), TubePrinterTemplateAttributeActivity.class);
                                intent.putExtra("TemplateAttributeStatus", 0);
                                intent.putExtra("Action", 1);
                                startActivity(intent);
                            } else if (PrinterPreferences.getTheme() == R.style.Q1Theme) {
                                if (ConsumablesTemplate.isLoadSuccess()) {
                                    ((MainActivity) getActivity()).ChildFragmentMethod();
                                    return false;
                                }
                                Intent intent = new Intent(getContext(), TemplateAttributeActivityYY.class);
                                intent.putExtra("action", 1);
                                startActivity(intent);
                            } else {
                                newLabel();
                            }


                            return false;
                        }
                        // Snapping happens only after a move. An ACTION_UP that fails the tap test
                        // but had no move leaves the button where it is.
                        if (lastAction == MotionEvent.ACTION_MOVE) {
                            float viewCenterX = v.getX() + v.getWidth() / 2;
                            // Example: the container is 1080 wide and the button is 150 wide at
                            // x=500. The centre is 575, which is more than 540, so the button
                            // animates to x=930.
                            if (viewCenterX <= containerWidth / 2) {
                                // 靠左吸附
                                v.animate().x(0).setDuration(300).start();
                            } else {
                                // 靠右吸附（考虑按钮宽度）
                                v.animate().x(containerWidth - v.getWidth()).setDuration(300).start();
                            }
                        }
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        // The raw pointer position plus the stored offset keeps the button under
                        // the same point of the finger throughout the drag.
                        float newX = event.getRawX() + dX;
                        float newY = event.getRawY() + dY;

                        // 获取按钮尺寸
                        int buttonWidth = v.getWidth();
                        int buttonHeight = v.getHeight();

                        // 边界检测逻辑
                        if (newX < 0) newX = 0;
                        if (newX + buttonWidth > containerWidth) newX = containerWidth - buttonWidth;
                        // The top limit is one button height rather than 0. The bottom limit keeps
                        // the whole button inside the container.
                        if (newY < buttonHeight) newY = buttonHeight;
                        if (newY + buttonHeight > containerHeight) newY = containerHeight - buttonHeight;

                        v.setX(newX);
                        v.setY(newY);
                        lastAction = MotionEvent.ACTION_MOVE;
                        return true;
                    default:
                        return false;
                }
            }
        };

        mBinding.btnAddTemplate.setOnTouchListener(dragListener);
        mBinding.btnAddTemplateYy.setOnTouchListener(dragListener);

    }


    /**
     * The search box acts as a launcher: touch-up opens the search screen instead of typing here.
     */
    private void initSearchEditText() {
        mBinding.editTextSelect.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    Intent intent = new Intent(getContext(), SearchTemplateActivity.class);
                    // The extra is the opposite of mPosition. The public page (0) sends 1, and the
                    // private page (1) sends 0.
                    if (mPosition == 0) {
                        intent.putExtra("fragmentPosition", 1);
                    } else {
                        intent.putExtra("fragmentPosition", 0);
                    }
                    startActivity(intent);
                }
                // Returning false lets the edit text still process the touch normally.
                return false;
            }
        });
    }


    @SuppressLint("WrongConstant")
    private void initTemplateFragment() {
        // The list is filled only once per fragment instance. Later calls after the view is
        // recreated reuse the same child fragments.
        if (fragmentList.isEmpty()) {
            templateFragment = new TemplateFragment();
            printAndSaveFragment = new PrintAndSaveFragment();
            fragmentList.add(templateFragment);
            fragmentList.add(printAndSaveFragment);
        }

        // The value 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the visible page is moved
        // to the resumed state.
        mBinding.viewPagerTemplate.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager(), 1) {
            @Override
            public int getCount() {
                return fragmentList.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? getString(R.string.public_templates) : getString(R.string.private_templates);
            }
        });

        // Swiping checks the matching radio button, which triggers the radio listener below. That
        // listener calls setCurrentItem with the page already showing.
        mBinding.viewPagerTemplate.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // For page 0 the public button is checked, and for any other page the private one.
                mBinding.rgTemplateGroup.check(position == 0 ? R.id.rb_public : R.id.rb_private);
                mPosition = position;
                dynamicChangeUi(mPosition == 0);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });


        // Applies bold styling to the chosen tab, syncs the pager and re-applies the page layout
        // through dynamicChangeUi.
        mBinding.rgTemplateGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                mBinding.viewPagerTemplate.setCurrentItem(checkedId == R.id.rb_public ? 0 : 1);
                RadioButton publicTemplate = mBinding.rbPublic;
                if (checkedId == R.id.rb_public) {
                    publicTemplate.setTypeface(Typeface.DEFAULT_BOLD);
                    mBinding.rbPrivate.setTypeface(Typeface.DEFAULT);
                    mPosition = 0;
                } else {
                    publicTemplate.setTypeface(Typeface.DEFAULT);
                    mBinding.rbPrivate.setTypeface(Typeface.DEFAULT_BOLD);
                    // The label text follows the private page's isAdministration flag, so it shows
                    // "complete" while that page is in management mode.
                    if (((PrintAndSaveFragment) fragmentList.get(1)).isAdministration) {
                        mBinding.tvAdministration.setText(R.string.complete);
                    } else {
                        mBinding.tvAdministration.setText(R.string.management);
                    }
                    mPosition = 1;
                }
                dynamicChangeUi(mPosition == 0);
            }
        });
    }

    /**
     * Always switches to the public page first, because size filtering applies to
     * TemplateFragment. It does nothing after the view has been destroyed.
     */
    private void queryBySizeTemplate(String s) {
        // The popup callback can arrive after onDestroyView has nulled the binding, and this check
        // skips the work in that case.
        if (mBinding != null) {
            mBinding.viewPagerTemplate.setCurrentItem(0);
            if (templateFragment != null) {
                templateFragment.selectSizeTemplate(s);
            }
        }
    }


    private void queryByTypeTemplate(String s) {
        if (mBinding != null) {
            mBinding.viewPagerTemplate.setCurrentItem(0);
            if (templateFragment != null) {
                templateFragment.selectTypeTemplate(s);
            }
        }
    }

    /**
     * Valid only while the view exists. After onDestroyView, mBinding is null and this call
     * throws.
     */
    public TextView getTvAdministration() {
        return mBinding.tvAdministration;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_select_template;
    }

    @Override
    protected void initViews() {
        // mBinding must already be set by onCreateView, because every listener here is attached
        // through the binding.
        mBinding.tvAdministration.setOnClickListener(this::refreshAdministrationLabel);
        mBinding.scanMode.setOnClickListener(this::startScanCodeModeling);

        initTemplateFragment();
        initFloatButton();
        initSearchEditText();

        mBinding.allCategories.setOnClickListener(this::showAllCategoriesDialog);
        mBinding.allSizes.setOnClickListener(this::showAllSizeDialog);

    }

    @Override
    protected void initData() {

    }


    /**
     * Opens a creation screen for a new label. The path depends on the type of the current printer
     * object.
     */
    void newLabel() {
        // When the current printer is a SendPrintDataTask, the attribute screen opens in action 1
        // and the blank-template extras below are skipped.
        if (BasePrinter.getCurrentPrinter() instanceof SendPrintDataTask) {
            Intent intent = new Intent(getContext(), TemplateAttributeActivityYY.class);
            intent.putExtra("action", 1);
            startActivity(intent);
            return;
        }
        String name = getString(R.string.blank_template);
        Intent intent = new Intent();
        intent.putExtra("arrayModel", "");
        intent.putExtra("templateVersion", PrinterHelper.TEMPLATE_VERSION);
        intent.putExtra("series", "" + PrinterPreferences.getSeriesId());
        intent.putExtra("templateNameString", name);
        // The editor receives a blank template named from the blank_template resource, with width
        // extra 24 and height extra 9 as Float values and an empty arrayModel.
        intent.putExtra("templateWidthInt", Float.valueOf("24"));
        intent.putExtra("templateHeightInt", Float.valueOf("9"));
        intent.putExtra("printDirectInt", 0);
        intent.putExtra("pageTypeInt", 2);
        intent.putExtra("isCableLabelInt", 0);
        intent.putExtra("dataSource", 0);
        intent.putExtra("diBian", 0L);
        intent.putExtra("isShowPrintPage", false);
        intent.setClass(getContext(), NewActivityYY.class);
        startActivity(intent);
    }


    /**
     * The layout inflated here is the same one getLayoutResID returns, and the binding kept here
     * is what all other members use.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_select_template, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding is dropped with the view so destroyed views are not held. Helpers that can
        // run later check it for null.
        if (mBinding != null) {
            mBinding = null;
        }
    }

    /**
     * The page layout is re-applied on every resume. Then the theme picks which floating add
     * button is visible: the YY and Q1 themes show btnAddTemplateYy, and all other themes show
     * btnAddTemplate.
     */
    @Override
    public void onResume() {
        super.onResume();
        dynamicChangeUi(mPosition == 0);
        if (PrinterPreferences.getTheme() == R.style.YYTheme || PrinterPreferences.getTheme() == R.style.Q1Theme) {
            mBinding.btnAddTemplateYy.setVisibility(View.VISIBLE);
            mBinding.btnAddTemplate.setVisibility(View.GONE);
        } else {
            mBinding.btnAddTemplateYy.setVisibility(View.GONE);
            mBinding.btnAddTemplate.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Used from outside this fragment: switches to the public page and forwards the
     * industry-template click to TemplateFragment, and does nothing once the view is gone.
     */
    public void performClickIndustryTemplateButton() {
        if (mBinding != null) {
            mBinding.viewPagerTemplate.setCurrentItem(0);
            if (templateFragment != null) {
                templateFragment.performClickIndustryTemplatesButton();
            }
        }
    }
}
