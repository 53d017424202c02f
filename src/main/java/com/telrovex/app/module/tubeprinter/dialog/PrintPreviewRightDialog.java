/*
 * Shows a side drawer that lists the print paragraphs loaded from the label database and keeps one
 * of them marked as selected. The user can pick, add, copy, delete and drag-reorder paragraphs
 * from it. onCreate builds the views and listeners first, then refreshData fills the shared beans
 * list that the adapter displays. Each change is written through LabelDbManager and reported back
 * to the hosting edit activity. The selection is held as a pair, selectedBean plus
 * selectedPosition, and every handler updates both together.
 */
package com.telrovex.app.module.tubeprinter.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.atuding.zhongxingprint.R;
import com.blankj.utilcode.util.VibrateUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.lxj.xpopup.core.DrawerPopupView;
import com.telrovex.app.binding.DialogRightPrintPreviewBinding;
import com.telrovex.app.module.tubeprinter.activity.TubePrinterLabelEditActivity;
import com.telrovex.app.module.tubeprinter.adapter.PrintPreviewAdapter;
import com.telrovex.app.module.tubeprinter.bean.PrintPreviewBean;
import com.telrovex.app.module.tubeprinter.database.manager.LabelDbManager;
import com.telrovex.app.module.tubeprinter.utils.TubeToast;
import com.telrovex.app.module.tubeprinter.view.DialogUtils;
import com.telrovex.app.view.stv.core.Element;

import java.util.ArrayList;
import java.util.List;

public class PrintPreviewRightDialog extends DrawerPopupView implements View.OnClickListener {

    private PrintPreviewAdapter adapter;
    /**
     * This same list instance is handed to the adapter, so refreshData clears and refills it in
     * place instead of assigning a new list.
     */
    private List<PrintPreviewBean> beans=new ArrayList<>();
    private OnSelectedListener onSelectedListener;
    private TubePrinterLabelEditActivity activity;
    private DialogRightPrintPreviewBinding binding;
    /**
     * updateTitle picks the title prefix from this value; any other value, including the default 0
     * before setConsumableTypeId is called, leaves the prefix empty.
     */
    private int ConsumableTypeId;//说明：1套管，2标签，3缩套管，4色环
    private PrintPreviewBean selectedBean;
    /**
     * Zero-based adapter index; calls to the activity pass it plus one, so index 0 is reported as
     * paragraph 1.
     */
    private int selectedPosition;
    /**
     * startPosition and endPosition are written by the drag listener and compared in moveSort.
     */
    private int startPosition;
    private int endPosition;

    public PrintPreviewRightDialog(Context context,OnSelectedListener onSelectedListener) {
        super(context);
        // The context must be the label edit activity, otherwise this cast throws
        // ClassCastException.
        activity=(TubePrinterLabelEditActivity) context;
        this.onSelectedListener=onSelectedListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_right_print_preview;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The binding must exist before initViews and initListener read it, and refreshData needs
        // the adapter that initViews creates, hence this order.
        binding=DialogRightPrintPreviewBinding.bind(getPopupImplView());
        initViews();
        initListener();
        refreshData();
    }

    private void initViews() {
        int statusBarHeight = getStatusBarHeight();
        ViewGroup.LayoutParams layoutParams = binding.barHeight.getLayoutParams();
        // The spacer view is set to the status bar height so the drawer content starts below the
        // status bar.
        layoutParams.height = statusBarHeight;
        binding.barHeight.setLayoutParams(layoutParams);
        adapter = new PrintPreviewAdapter(getContext(), R.layout.item_dialog_right_print_preview,beans);
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(adapter);
        // Dragging works through an ItemTouchHelper attached to the list, and enableDragItem lets
        // the adapter start drags with it.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(binding.recyclerView);
        adapter.enableDragItem(itemTouchHelper);
        adapter.setOnItemDragListener(new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
                // A 60 ms vibration marks the start of a drag, and the starting index is kept to
                // pair with the end index.
                VibrateUtils.vibrate(60);
                startPosition=pos;
            }
            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {

            }
            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                // Only the drop position triggers persistence; the intermediate moves in
                // onItemDragMoving add nothing here.
                endPosition=pos;
                moveSort();
            }
        });
        binding.recyclerView.setAdapter(adapter);
    }

    private void initListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the row that is already selected only shows a toast, so the activity is
                // not asked to load the same label again.
                if (selectedPosition==position) {
                    TubeToast.show(getContext().getString(R.string.select_same_data));
                    return;
                }
                // The old row is unchecked and redrawn before the new one is checked, so only one
                // row shows as checked.
                selectedBean.setChecked(false);
                adapter.notifyItemChanged(selectedPosition);
                selectedBean=beans.get(position);
                selectedBean.setChecked(true);
                selectedPosition=position;
                adapter.notifyItemChanged(selectedPosition);
                activity.selectedLabelByPreviewDialog(selectedBean.getLabelId(),selectedPosition+1);
                if (onSelectedListener != null) {
                    onSelectedListener.onSelected(position);
                }
            }
        });
        binding.imgBack.setOnClickListener(this);
        binding.btnAdd.setOnClickListener(this);
        binding.btnCopy.setOnClickListener(this);
        binding.btnDelete.setOnClickListener(this);
    }

    /**
     * Public so the host can reload after outside changes; the isCreated check skips the work
     * before onCreate, when the binding and adapter are still unset.
     */
    public void refreshData(){
        if (!isCreated){
            return;
        }
        beans.clear();
        // The whole list is reloaded from the database. The selection fields are not touched here,
        // so callers follow up with updatePreviewItemById.
        List<PrintPreviewBean> list=LabelDbManager.queryPrintPreviewData();
        beans.addAll(list);
        adapter.notifyDataSetChanged();
        updateTitle();
    }

    private void updateTitle() {
        StringBuilder sb = new StringBuilder();
        String title="";
        switch (ConsumableTypeId){
            case 1:
                title = getResources().getString(R.string.drivepipe);
                break;
            case 2:
                title = getResources().getString(R.string.sticker);
                break;
            case 3:
                title = getResources().getString(R.string.heat_shrinkable_tube);
                break;
            case 4:
                title = getResources().getString(R.string.flag_bar);
                break;
        }
        // For example, type 2 with three beans produces the sticker string, "/", the total string,
        // "3" and the part string, joined without spaces.
        sb.append(title).append("/").append(getResources().getString(R.string.total)).append(beans.size()).
                append(getResources().getString(R.string.part));
        binding.tvTitle.setText(sb.toString());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.imgBack:
                dismiss();
                break;
            case R.id.btnAdd:
                // Only a successful add schedules the reload; it runs 500 ms later on the button's
                // handler and then selects the activity's current label.
                boolean result=activity.addLabelByPreviewDialog();
                if (result){
                    binding.btnAdd.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshData();
                            updatePreviewItemById(activity.getLabel().LabelId);
                            TubeToast.show(R.string.add_paragraph);
                        }
                    },500);
                }
                break;
            case R.id.btnCopy:
                // Copying is refused if the current label has serialNumber 1 or any element of
                // type 14; each check shows a toast and returns before anything is copied.
                if (activity.getLabel().serialNumber==1) {
                    TubeToast.show(R.string.contains_serial_number_not_copy);
                    return;
                }
                List<Element> oldData=activity.getLabel().elements;
                if (oldData!=null){
                    for (int i = 0; i < oldData.size(); i++) {
                        // 14: terminal element
                        if (oldData.get(i).type==14) {
                            TubeToast.show(R.string.contains_terminal_not_copy);
                            return;
                        }
                    }
                }
                activity.copyLabelByPreviewDialog(new LabelDbManager.OnSaveLabelListener() {
                    @Override
                    public void onSuccess() {
                        // On success the template is marked changed, the list is reloaded and the
                        // activity's current label is selected; onError does nothing.
                        activity.getLabelTemplateInfoBean().setChanged(true);
                        refreshData();
                        updatePreviewItemById(activity.getLabel().LabelId);
                        TubeToast.show(R.string.copy_paragraph);
                    }
                    @Override
                    public void onError() {
                    }
                });
                break;
            case R.id.btnDelete:
                // At least one paragraph must remain: with a single row this only shows a toast,
                // otherwise deletion waits for the user's confirmation.
                if (beans.size()<=1){
                    TubeToast.show(R.string.must_keep_one_paragraph);
                    return;
                }
                DialogUtils.showConfirmDialog(getContext(), R.string.sure_delete_paragraph, new DialogUtils.OnSelectedListener() {
                    @Override
                    public void onConfirm() {
                        deleteParagraph();
                    }
                    @Override
                    public void onCancel() {
                    }
                });
                break;
        }
    }

    private void deleteParagraph() {
            // The list and selection are changed only if the database reports that the row was
            // deleted.
            boolean result = LabelDbManager.deleteById(selectedBean.getLabelId());
            if (result){
                activity.getLabelTemplateInfoBean().setChanged(true);
                beans.remove(selectedBean);
                // The selection keeps its index, which now holds the following row; if the last
                // row was removed it steps back one. For example, with 3 rows and index 2 deleted,
                // the size becomes 2 and the index becomes 1.
                if (selectedPosition>=beans.size()){
                    selectedPosition=beans.size()-1;
                    selectedBean=beans.get(selectedPosition);
                }else {
                    selectedBean=beans.get(selectedPosition);
                }
                selectedBean.setChecked(true);
                // A full refresh is used because every row after the removed one shifts.
                adapter.notifyDataSetChanged();
                updateTitle();
                activity.selectedLabelByPreviewDialog(selectedBean.getLabelId(),selectedPosition+1);
                TubeToast.show(R.string.deleted_paragraph);
            }else {
                TubeToast.debugShow("删除失败");
            }
    }

    /**
     * Reads one row from the database by label id and copies its size, repeat count and preview
     * image into the matching bean in the list. That bean is then marked checked and selected,
     * redrawn and scrolled into view.
     */
    public void updatePreviewItemById(String labelId){
        PrintPreviewBean tempPreviewBean = LabelDbManager.queryPrintPreviewBeanById(labelId);
        if (tempPreviewBean!=null){
            for (int i = 0; i < beans.size(); i++) {
                PrintPreviewBean printPreviewBean = beans.get(i);
                // Only the first matching id is updated because of the break below.
                if (printPreviewBean.getLabelId().equals(tempPreviewBean.getLabelId())){
                    printPreviewBean.setWidth(tempPreviewBean.getWidth());
                    printPreviewBean.setHeight(tempPreviewBean.getHeight());
                    printPreviewBean.setRepeatCount(tempPreviewBean.getRepeatCount());
                    printPreviewBean.setPreviewImageUrl(tempPreviewBean.getPreviewImageUrl());
                    printPreviewBean.setChecked(true);
                    selectedBean=printPreviewBean;
                    selectedPosition=i;
                    adapter.notifyItemChanged(selectedPosition);
                    binding.recyclerView.scrollToPosition(selectedPosition);
                    break;
                }
            }
        }else {
            TubeToast.debugShow("预览界面update方法查询为null");
        }
    }

    private void moveSort() {
        // A drop at the starting index needs no database change.
        if (startPosition==endPosition){
            return;
        }
        LabelDbManager.sortByPosition(startPosition,endPosition);
        refreshData();
        // The selected row is looked up again by label id, because the reorder can change its
        // index.
        updatePreviewItemById(selectedBean.getLabelId());
        activity.selectedLabelByPreviewDialog(selectedBean.getLabelId(),selectedPosition+1);
        activity.getLabelTemplateInfoBean().setChanged(true);
    }

    public void setConsumableTypeId(int consumableTypeId) {
        ConsumableTypeId = consumableTypeId;
    }

    public interface OnSelectedListener{
         /**
          * Receives the zero-based position of the tapped row.
          */
         void onSelected(int serialNumber);
    }
}
