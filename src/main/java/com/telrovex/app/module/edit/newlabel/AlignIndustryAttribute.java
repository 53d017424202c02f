/*
 * Wires the alignment panel's buttons to the shared label view, `DrawArea.labelView`. Align
 * buttons parse their integer tag and pass it to `alignViews`, then redraw and refresh the image.
 * Move buttons step once per click through `moveViews`. A long press on a move button starts a
 * `Handler` loop that keeps calling `moveViews` until the touch listener sees the finger lift or
 * the gesture cancel. Stopping the loop then writes one history entry with `addRecord`.
 */
package com.telrovex.app.module.edit.newlabel;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.binding.LayoutAttrAlignBinding;
import com.telrovex.app.module.edit.activity.NewActivity;

/**
 * 对齐布局属性控制器
 */
public class AlignIndustryAttribute {

    protected NewActivity activity;
    protected LayoutAttrAlignBinding binding;
    /**
     * Bound to the Looper of the thread that constructs this object, so the move loop runs on that
     * thread.
     */
    private final Handler handler = new Handler(); // 用于处理定时任务
    /**
     * Holds the loop most recently started, so `stopMovingTask` can remove it.
     */
    private Runnable moveRunnable;

    public AlignIndustryAttribute(NewActivity activity, View contentView) {
        this.activity = activity;
        // Binding must happen before `initListener`, because every listener below reads views from
        // `binding`.
        binding = LayoutAttrAlignBinding.bind(contentView);
        initViews();
        initListener();
    }

    private void initViews() {
    }

    private void initListener() {
        // 对齐
        View.OnClickListener onClickListener = v -> {
            // Each button's tag holds an integer code for the action; a tag that is not a number
            // throws `NumberFormatException` here.
            int tag = Integer.parseInt(v.getTag().toString());
            DrawArea.labelView.alignViews(tag);
            DrawArea.labelView.invalidate();
            DrawArea.labelView.refreshImage();
        };
        setOnClickListener(onClickListener,
                binding.imgAlignRight, binding.imgAlignHorizontalCenter, binding.imgAlignLeft, binding.imgAlignHorizontalAverage,
                binding.imgAlignTop, binding.imgAlignVerticalCenter, binding.imgAlignBottom, binding.imgAlignVerticalAverage);

        // 移动
        View.OnClickListener moveListener = v -> {
            int tag = Integer.parseInt(v.getTag().toString());
            DrawArea.labelView.moveViews(tag);
            DrawArea.labelView.invalidate();
        };
        setOnClickListener(moveListener,
                binding.imgMoveLeft, binding.imgMoveTop, binding.imgMoveRight, binding.imgMoveBottom);

        View.OnLongClickListener moveLongClickListener = v -> {
            int tag = Integer.parseInt(v.getTag().toString());
            startMovingTask(tag);
            // Consuming the long press stops Android from also delivering a click on release, so
            // the press does not add a single step on top of the loop.
            return true; // 返回true表示长按事件已处理
        };
        View.OnTouchListener moveTouchListener = (v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                stopMovingTask();
            }
            // Returning false lets the view still handle the event, so click and long-click
            // detection keep working.
            return false;
        };
        // 为四个方向的控件设置长按监听器
        setOnLongClickListener(moveLongClickListener, moveTouchListener,
                binding.imgMoveLeft, binding.imgMoveTop, binding.imgMoveRight, binding.imgMoveBottom);
    }

    private void setOnClickListener(View.OnClickListener listener, View... views) {
        for (View view : views) {
            view.setOnClickListener(listener);
        }
    }

    /**
     * Sets the long-click and touch listeners together, because ACTION_UP or ACTION_CANCEL is the
     * signal that ends the repeat started by a long press.
     */
    private void setOnLongClickListener(View.OnLongClickListener listener, View.OnTouchListener touchListener, View... views) {
        for (View view : views) {
            view.setOnLongClickListener(listener);
            view.setOnTouchListener(touchListener);
        }
    }

    private void setOnTouchListener(View.OnTouchListener listener, View... views) {
        for (View view : views) {
            view.setOnTouchListener(listener);
        }
    }

    private void startMovingTask(final int direction) {
        moveRunnable = new Runnable() {
            @Override
            public void run() {
                // 根据方向移动元素
                DrawArea.labelView.moveViews(direction);
                DrawArea.labelView.invalidate();
                // 设置下一次重复的时间
                handler.postDelayed(this, 0);
            }
        };
        // 开始定时任务
        handler.post(moveRunnable);
    }

    private void stopMovingTask() {
        // 停止定时任务
        handler.removeCallbacks(moveRunnable);
        DrawArea.labelView.addRecord();
    }

    public void bindElement() {
        activity.setAttributeLayoutVisibility(R.id.layoutAlignAttribute);
    }

}
