/*
 * A full-screen drawing view is added at startup and records each touch gesture as a separate
 * stroke. Undo and redo move strokes between two stacks. The brush-size buttons and the
 * brush/eraser group set how new strokes are drawn. When finished, the drawing is rendered to a
 * PNG in the cache directory and its absolute path is returned with RESULT_OK.
 */
package com.telrovex.app.module.edit2.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.base.activity.BKBaseActivity;
import com.telrovex.app.module.tubeprinter.utils.TubeToast;
import com.telrovex.app.util.DensityUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 涂鸦：在白底上用画笔或橡皮作画，完成后把画保存为 PNG，路径以 "key_image_path" 返回给 NewActivityYY。
 */
public class GraffitiActivityYY extends BKBaseActivity {
    /**
     * The result extra holding the absolute path of the saved PNG.
     */
    public static final String KEY_IMAGE_PATH = "key_image_path";
    /**
     * Indexed by selectBrushSize. It has one entry per size button, so indexes run from 0 to 4.
     */
    private static final int[] BRUSH_SIZES_DP = {2, 4, 6, 8, 10};

    /**
     * initView and selectBrushSize use these views, so they must be bound before initView runs.
     */
    FrameLayout flGraffiti;
    RadioButton rbSelectBrushSize1;
    RadioButton rbSelectBrushSize2;
    RadioButton rbSelectBrushSize3;
    RadioButton rbSelectBrushSize4;
    RadioButton rbSelectBrushSize5;
    RadioGroup rgBrushFunction;

    private GraffitiView graffitiView;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_graffiti_yy;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        graffitiView = new GraffitiView(this);
        flGraffiti.addView(graffitiView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // Starts on the second size, 4 dp, with its button checked.
        selectBrushSize(1);
    }

    @Override
    protected void initData() {
    }

    /**
     * Checks only the chosen button and unchecks the rest. It then sets the width used by strokes
     * started afterwards; strokes already drawn keep their own paint. For example, index 2 picks 6
     * dp, converted to pixels for this screen's density.
     */
    private void selectBrushSize(int index) {
        RadioButton[] buttons = {rbSelectBrushSize1, rbSelectBrushSize2, rbSelectBrushSize3, rbSelectBrushSize4, rbSelectBrushSize5};
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].setChecked(i == index);
        }
        graffitiView.brushSize = DensityUtils.dip2px(this, BRUSH_SIZES_DP[index]);
    }

    /**
     * Each size button maps to its index in BRUSH_SIZES_DP. iv_revoke undoes and iv_back_off
     * redoes, and each shows a toast when its stack is empty.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_carry_out:
                carryOut();
                break;
            case R.id.rl_select_brush_size1:
                selectBrushSize(0);
                break;
            case R.id.rl_select_brush_size2:
                selectBrushSize(1);
                break;
            case R.id.rl_select_brush_size3:
                selectBrushSize(2);
                break;
            case R.id.rl_select_brush_size4:
                selectBrushSize(3);
                break;
            case R.id.rl_select_brush_size5:
                selectBrushSize(4);
                break;
            case R.id.iv_revoke:
                if (!graffitiView.undo()) {
                    TubeToast.show(getString(R.string.revoke_list_empty));
                }
                break;
            case R.id.iv_back_off:
                if (!graffitiView.redo()) {
                    TubeToast.show(getString(R.string.redo_list_empty));
                }
                break;
            default:
                break;
        }
    }

    /**
     * An empty drawing returns nothing; otherwise the picture is written to the cache directory.
     */
    private void carryOut() {
        // An empty stroke list, including after everything has been undone, finishes without
        // setResult. The caller then receives RESULT_CANCELED and no path.
        if (graffitiView.strokes.isEmpty()) {
            finish();
            return;
        }
        // The timestamp in the name keeps each save from overwriting an earlier drawing in the
        // cache.
        File file = new File(getCacheDir(), "graffiti_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            graffitiView.toBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // On a write error the screen stays open with the drawing intact, so the user can try
            // again.
            TubeToast.show(getString(R.string.save_failed));
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(KEY_IMAGE_PATH, file.getAbsolutePath());
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * The second child of the brush-function group selects the eraser, and any other position
     * paints black. It is read when each stroke starts, so switching modes affects only later
     * strokes.
     */
    private boolean isEraser() {
        return rgBrushFunction.indexOfChild(rgBrushFunction.findViewById(rgBrushFunction.getCheckedRadioButtonId())) == 1;
    }

    /**
     * Each stroke owns its paint, so changing the size or mode never restyles strokes already
     * drawn.
     */
    private static class Stroke {
        final Path path = new Path();
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * The last item of strokes is always the stroke being drawn. undone holds strokes removed by
     * undo, most recent last.
     */
    private class GraffitiView extends View {
        final List<Stroke> strokes = new ArrayList<>();
        final List<Stroke> undone = new ArrayList<>();
        float brushSize;

        GraffitiView(Context context) {
            super(context);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    Stroke stroke = new Stroke();
                    stroke.paint.setStyle(Paint.Style.STROKE);
                    stroke.paint.setStrokeCap(Paint.Cap.ROUND);
                    stroke.paint.setStrokeJoin(Paint.Join.ROUND);
                    // A ROUND cap and join give soft ends and corners. The width is copied from
                    // brushSize now, so later size changes do not alter this stroke.
                    stroke.paint.setStrokeWidth(brushSize);
                    // The eraser paints white rather than clearing pixels. This works because
                    // onDraw and toBitmap both draw on a white background first.
                    stroke.paint.setColor(isEraser() ? Color.WHITE : Color.BLACK);
                    stroke.path.moveTo(event.getX(), event.getY());
                    // A tiny segment is added so that a tap with no movement still leaves a round
                    // dot instead of an empty path.
                    stroke.path.lineTo(event.getX() + 0.1f, event.getY());
                    strokes.add(stroke);
                    // A new stroke starts a new history, so strokes undone earlier can no longer
                    // be redone.
                    undone.clear();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Extends the stroke added on ACTION_DOWN. This relies on the view receiving
                    // the DOWN of every gesture.
                    strokes.get(strokes.size() - 1).path.lineTo(event.getX(), event.getY());
                    break;
                default:
                    break;
            }
            invalidate();
            // Returning true consumes ACTION_DOWN, which is what makes the view receive the MOVE
            // events of the same gesture.
            return true;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // White is drawn first so that the white eraser strokes blend in and the saved PNG is
            // opaque.
            canvas.drawColor(Color.WHITE);
            for (Stroke stroke : strokes) {
                canvas.drawPath(stroke.path, stroke.paint);
            }
        }

        boolean undo() {
            if (strokes.isEmpty()) return false;
            // Moves the newest stroke onto undone, so redo restores strokes in the reverse order
            // they were undone.
            undone.add(strokes.remove(strokes.size() - 1));
            invalidate();
            return true;
        }

        boolean redo() {
            if (undone.isEmpty()) return false;
            // Puts the most recently undone stroke back on top, keeping the original drawing
            // order.
            strokes.add(undone.remove(undone.size() - 1));
            invalidate();
            return true;
        }

        Bitmap toBitmap() {
            // createBitmap rejects zero sizes, so a view not yet laid out still yields a 1x1
            // bitmap instead of throwing.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
            // draw runs onDraw on the bitmap's canvas, giving the white background and every
            // current stroke at the view's size.
            draw(new Canvas(bitmap));
            return bitmap;
        }
    }
}
