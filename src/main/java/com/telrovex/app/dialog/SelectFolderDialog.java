/*
 * Shows a centered popup with a text field and a spinner of folders, and passes the typed text to
 * a confirm or cancel listener. On creation it posts a folder-list request. The reply becomes a
 * list with a default folder (id "0") at the front, and that list is bound to the spinner through
 * a new adapter. Picking a folder writes its id into the host activity's folderId field when the
 * host is one of three editor activities. After a 100 ms delay the text field is filled with the
 * initial text, focused and given the keyboard. Touching the spinner hides the keyboard, then
 * rebuilds and reopens the list.
 */
package com.telrovex.app.dialog;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.atuding.zhongxingprint.R;
import com.blankj.utilcode.util.KeyboardUtils;
import com.lxj.xpopup.core.CenterPopupView;
import com.telrovex.app.binding.FolderDialogBinding;
import com.telrovex.app.bean.SimpleResponse;
import com.telrovex.app.module.edit.activity.NewActivity;
import com.telrovex.app.module.edit2.activity.NewActivityYY;
import com.telrovex.app.module.history.bean.FolderListResponse;
import com.telrovex.app.module.tubeprinter.activity.TubePrinterLabelEditActivity;
import com.telrovex.app.module.tubeprinter.utils.TubeToast;
import com.telrovex.app.network.ApiClient;
import com.telrovex.app.network.ResponseCallback;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.app.util.StringUtils2;

import h.k.c.log.Logger2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectFolderDialog extends CenterPopupView {
    /**
     * May be null. When it is set, it receives the field's text when the cancel button is pressed.
     */
    CancelListener cancelListener;
    private String cancelText;
    private String sureText;
    private String initialText;
    ConfirmListener confirmListener;
    private FolderDialogBinding binding;
    private Context context;


    public interface CancelListener {
        void onInputDialogCancel(String inputText);
    }

    public interface ConfirmListener {
        void onInputDialogComfirm(String inputText);
    }

    /**
     * initialText is not written to the field here; the delayed task in initView puts it there.
     */
    public SelectFolderDialog(Context context, String cancelText, String sureText, ConfirmListener confirmListener, CancelListener cancelListener, String initialText) {
        super(context);
        this.context = context;
        this.cancelText = cancelText;
        this.sureText = sureText;
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        this.initialText = initialText; // 初始化默认文本
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.folder_dialog;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The binding must exist before initView and initListener, since both read views from it.
        binding = FolderDialogBinding.bind(getPopupImplView());
        initView();
        initListener();
    }

    /**
     * The cancel listener still gets the current text. The dialog is dismissed whether or not a
     * listener is set.
     */
    private void onCancelClick(View v) {
        if (cancelListener != null) {
            cancelListener.onInputDialogCancel(binding.heightEtYy.getText().toString());
        }
        dismiss();
    }

    private void initListener() {
        binding.cancel.setOnClickListener(v -> onCancelClick(v));
        binding.sure.setOnClickListener(v -> onSureClick(v));
    }

    /**
     * Stays null until a successful response sets it, and bindFolders reads it. A failed request
     * leaves it as it was.
     */
    private List<FolderListResponse> folderList;

    private void initView() {
        // The request is asynchronous, so the spinner has no adapter until the success callback
        // runs.
        loadFolders(getActivity());
        StringUtils2.etFilter2(binding.heightEtYy, context);
        binding.cancel.setText(cancelText);
        binding.sure.setText(sureText);

        //弹出输入法并且输入框获得焦点，光标移至文字末尾
        final InputMethodManager imm = (InputMethodManager) binding.heightEtYy.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The new Handler posts to the current thread's looper, so the text, focus and keyboard
        // are applied 100 ms after onCreate returns rather than during it.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                binding.heightEtYy.setText(initialText);
                binding.heightEtYy.setFocusable(true);
                binding.heightEtYy.setFocusableInTouchMode(true);
                binding.heightEtYy.requestFocus();
                // Puts the cursor after the last character; for initial text "abc" the selection
                // is 3.
                binding.heightEtYy.setSelection(binding.heightEtYy.length());
                // The flag 1 is InputMethodManager.SHOW_IMPLICIT.
                imm.showSoftInput(binding.heightEtYy, 1);
            }

        }, 100);

    }

    private void loadFolders(Context context) {
        // When the theme is AppTheme, the series id is always sent as "1"; with any other theme
        // the stored series id is used.
        boolean isTube = PrinterPreferences.getTheme() == R.style.AppTheme;
        Map<String, String> map = new HashMap<>(3);
        map.put("method", "templateFolder.list");
        map.put("session", PrinterPreferences.getSessionId());
        map.put("seriesId", isTube ? "1" : String.valueOf(PrinterPreferences.getSeriesId()));
        ApiClient.post(context, true, true, null, map, "", new ResponseCallback<Object>() {
            @Override
            public void callBackWhenFail(String msg) {
                // On failure the message is logged and shown as a toast. No binding happens, so an
                // earlier list stays on screen.
                Logger2.i("callBackWhenFail:" + msg);
                TubeToast.show(msg);
            }


            @Override
            public void callBackWhenSuccess(SimpleResponse<Object> response) {
                //同步数据操作
                if (response.isSuccess()) {
                    Object data = response.getData();
                    if (data instanceof JSONArray) {
                        JSONArray jsonArray = (JSONArray)data;
                        if (jsonArray != null) {
                            // Replaces any earlier list. The default entry is then inserted at
                            // index 0, so spinner position 0 is always the default folder and
                            // server folder n sits at position n+1.
                            folderList = jsonArray.toJavaList(FolderListResponse.class);
                            // 添加默认标签到列表的第一个位置
                            folderList.add(0, new FolderListResponse("0", getResources().getString(R.string.default_folder), PrinterPreferences.getUserId()));
                        }
                    } else {
                        String error = "Unexpected data type: " + (data == null ? "null" : data.getClass().getName());
                        // If the data is not a JSON array, an earlier list is kept and the default
                        // entry is prepended to it, followed by a network toast.
                        if (folderList == null) {
                            folderList = new ArrayList<>();
                        }
                        // 添加默认标签到列表的第一个位置
                        folderList.add(0, new FolderListResponse("0", getResources().getString(R.string.default_folder), PrinterPreferences.getUserId()));
                        TubeToast.show(R.string.please_check_the_network_and_try_again);
                    }
                }
                // Runs even when isSuccess() is false, so an earlier list is bound again. If no
                // list exists, nothing is bound.
                if (folderList != null) {
                    // 更新适配器数据
                    bindFolders(folderList);
                }
            }
        });
    }

    FolderAdapter folderAdapter;
    /**
     * Rows come from its own folders list. Because the super constructor gets no list, getCount is
     * overridden to report folders.size().
     */
    private class FolderAdapter extends ArrayAdapter<FolderListResponse> {
        private Context context;
        private List<FolderListResponse> folders;

        /**
         * -1 means no row is marked. The drop-down shows the check image only on the row at this
         * index.
         */
        public int selectedIndex = -1;

        public FolderAdapter(Context context, int resource, List<FolderListResponse> folders) {
            super(context, resource);
            this.context = context;
            this.folders = folders;

        }

        @Override
        public int getCount() {
            return folders.size();
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A new row is inflated on every call and convertView is ignored.
            convertView = inflter.inflate(R.layout.spinner_folder_list, null);

            TextView label = (TextView) convertView.findViewById(R.id.tv_category_folder_name);
            ImageView img = (ImageView) convertView.findViewById(R.id.imgSelectedStatus);

            label.setText(folders.get(position).getFolderName());

            convertView.setBackgroundResource(com.luck.picture.lib.R.color.white);
            img.setVisibility(position == selectedIndex ? View.VISIBLE : View.GONE);

            return convertView;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflter.inflate(R.layout.spinner_folder_list, null);

            TextView label = (TextView) convertView.findViewById(R.id.tv_category_folder_name);
            label.setText(folders.get(position).getFolderName());

            if (position == selectedIndex) {
                label.setText(folders.get(selectedIndex).getFolderName());
            }

            return convertView;
        }

        /**
         * Also triggers notifyDataSetChanged so the drop-down redraws its check mark.
         */
        public void setSelectedIndex(int selectedIndex) {
            this.selectedIndex = selectedIndex;
            notifyDataSetChanged();
        }
    }

    private void bindFolders(List<FolderListResponse> folders) {
        // Each call builds a fresh adapter over the given list and replaces the spinner's adapter
        // and listeners.
        folderAdapter = new FolderAdapter(getActivity(), R.layout.spinner_folder_list, folders);
        binding.tvCategoryFolderName.setAdapter(folderAdapter);

        binding.tvCategoryFolderName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapter, View v, int position, long id) {
                // 设置选中的项
                folderAdapter.setSelectedIndex(position);
                // The position indexes the adapter's list, so position 0 yields the default folder
                // with id "0". Hosts of any other type store nothing.
                FolderListResponse fl = folderAdapter.folders.get(position);
                if(context instanceof NewActivity){
                    ((NewActivity) context).folderId = fl.getId();
                } else if (context instanceof NewActivityYY) {
                    ((NewActivityYY) context).folderId = fl.getId();
                } else if(context instanceof TubePrinterLabelEditActivity){
                    ((TubePrinterLabelEditActivity) context).folderId = fl.getId();
                }
                // 通知适配器刷新视图
                folderAdapter.notifyDataSetChanged();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        // On ACTION_UP it hides the keyboard, clears the field's focus and, 200 ms later, rebuilds
        // the adapter. It returns false so the spinner still handles the touch itself.
        binding.tvCategoryFolderName.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    KeyboardUtils.hideSoftInput(SelectFolderDialog.this);
                    binding.heightEtYy.clearFocus();
                    binding.tvCategoryFolderName.postDelayed(() -> refreshFolders(folders), 200);

                }
                return false;
            }

            private void refreshFolders(List<FolderListResponse> folders) {
                // The position is read before rebinding, because the new adapter can change it.
                // Selection is restored only if it is not negative, where -1 means nothing is
                // selected.
                int selected = binding.tvCategoryFolderName.getSelectedItemPosition();
                bindFolders(folders);
                if (selected >= 0) {
                    binding.tvCategoryFolderName.setSelection(selected);
                }
                // performClick opens the spinner's drop-down over the freshly bound list.
                binding.tvCategoryFolderName.performClick();
            }
        });
    }

    private void onSureClick(View v) {
        if (confirmListener != null) {
            // The confirm listener gets the text as typed, then the dialog is dismissed whether or
            // not a listener is set.
            confirmListener.onInputDialogComfirm(binding.heightEtYy.getText().toString());
        }
        dismiss();
    }
}
