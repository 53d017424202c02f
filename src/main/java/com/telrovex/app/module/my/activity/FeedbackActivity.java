/*
 * Lets a signed-in user write feedback, attach images from the camera or gallery, pick a machine
 * model and send it all to the server. initView sets the labels and the text counter, builds the
 * model picker from the stored series, and sets up the image grid. Picked images come back through
 * onActivityResult into selectList, and the grid adapter shows that same list. On submit,
 * onViewClicked checks the session, the image count, the text and a 300 ms tap gap, then calls
 * uploadPictures. Each image is posted with its own callback, and once every upload has returned a
 * URL, feedback posts the form with the comma-joined URLs and closes the page on success. The
 * progress dialog, selectList, MachineId and the upload counters are shared by these steps.
 */
package com.telrovex.app.module.my.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.atuding.zhongxingprint.R;
import com.hjq.permissions.OnPermissionCallback;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.telrovex.app.base.activity.BKBaseActivity;
import com.telrovex.app.base.MachineCatalog;
import com.telrovex.app.bean.ModelBase;
import com.telrovex.app.bean.SimpleResponse;
import com.telrovex.app.dialog.ProgressDialog;
import com.telrovex.app.dialog.SinglePickerDialog;
import com.telrovex.app.db.PrinterDatabase;
import com.telrovex.app.permission.PermissionHelper;
import com.telrovex.app.network.ApiClient;
import com.telrovex.app.network.ResponseCallback;
import com.telrovex.app.util.ActivityStack;
import com.telrovex.app.util.ErrorCodeToaster;
import com.telrovex.app.util.KeyboardUtils2;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.app.module.edit.UploadPicturesStatusListenerOn;
import com.telrovex.app.module.edit.bean.FileUpload;
import com.telrovex.app.module.my.activity.pictureupload.FullyGridLayoutManager;
import com.telrovex.app.module.my.activity.pictureupload.GridImageAdapter;
import com.telrovex.app.module.tubeprinter.utils.TubeToast;

import app.printer.core.PrinterInstance;
import h.k.c.log.Logger2;
import app.printer.core.status.PrintStatus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 问题和建议页面
 */
public class FeedbackActivity extends BKBaseActivity {
    @BindView(R.id.tv_break_title)
    TextView tvBreakTitle;
    @BindView(R.id.text_number)
    TextView textNumber;
    @BindView(R.id.et_text)
    EditText etText;

    @BindView(R.id.recycler)
    RecyclerView recycler;//图片
    /**
     * Built by initApplicableModels and shown by the selectModel click; stays null if model setup
     * throws.
     */
    private SinglePickerDialog radioUtilDialog; //单选dialog
    @BindView(R.id.tv_select_model)
    TextView tvSelectModel;
    @BindView(R.id.modelName)
    TextView modelName;
    @BindView(R.id.etPhoneOrEmail)
    EditText etPhoneOrEmail;
    /**
     * Catalog index of the chosen model, sent as feedback_machineId; set at startup and by the
     * picker, and left at 0 if setup fails.
     */
    private int MachineId;
    /**
     * Images chosen so far. The same list object is the grid adapter's list, is appended to by
     * onActivityResult and is read by uploadPictures.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private GridImageAdapter adapter;
    /**
     * Cap given to the adapter and used to shrink the gallery limit: with 1 image already chosen,
     * the gallery allows 3 - 1 = 2 more.
     */
    private int maxSelectNum = 3;
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @SuppressLint("CheckResult")
        @Override
        public void onAddPicClick() {
            // Hides the soft keyboard before the image-source sheet opens.
            KeyboardUtils2.hideKeyboard(FeedbackActivity.this.findViewById(R.id.feedback_set));
            showPop();
        }
    };
    @Override
    protected int getLayoutResID() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initData() {
    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        TextView tvProblemSuggestion = findViewById(R.id.tv_problem_suggestion);
        tvProblemSuggestion.setText(Html.fromHtml(getString(R.string.problem_and_feedback)));
        tvSelectModel.setText(Html.fromHtml(getString(R.string.select_machine_model)));
        tvBreakTitle.setText(getString(R.string.feedback));
        // Runs before initWidget and builds the model picker that the selectModel click shows
        // later.
        this.initApplicableModels();

        etText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against a fixed 200, e.g. 57 characters gives "57/200";
                // this only displays the count.
                textNumber.setText(etText.getText().length() + "/" + 200);
            }
        });
        // Must exist before any submit, since uploadPictures shows it and the failure and reply
        // callbacks dismiss it.
        newProgressDialog = new ProgressDialog(this);
        initWidget();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks return other result codes and leave selectList unchanged.
        if (resultCode == RESULT_OK) {
            // 图片选择结果回调
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                // Appends rather than replaces, so camera and gallery picks add up across several
                // returns; the same list is then handed back to the adapter before the redraw.
                selectList.addAll(images);
                adapter.setList(selectList);
                adapter.notifyDataSetChanged();
            }
        }
    }
    /**
     * 初始化图片选择列表
     */
    private void initWidget() {
        // Three-column vertical grid for the thumbnails.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this,
                3, GridLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(manager);
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Preview needs at least one image. Read-media permission is asked on every tap,
                // and preview opens only if every requested permission is granted.
                if (selectList.size() > 0) {
                    PermissionHelper.requestReadMediaPermission(FeedbackActivity.this, new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (all) {
                                LocalMedia media = selectList.get(position);
                                // The mapped type picks the preview: 1 opens the image pager over
                                // the whole list at this position, 2 plays the video, 3 plays the
                                // audio; any other value opens nothing.
                                int mimeType = PictureMimeType.pictureToVideo(media.getPictureType());
                                switch (mimeType) {
                                    case 1:
                                        // 预览图片
                                        PictureSelector.create(FeedbackActivity.this)
                                                .externalPicturePreview(position, selectList);
                                        break;
                                    case 2:
                                        // 预览视频
                                        PictureSelector.create(FeedbackActivity.this)
                                                .externalPictureVideo(media.getPath());
                                        break;
                                    case 3:
                                        // 预览音频
                                        PictureSelector.create(FeedbackActivity.this)
                                                .externalPictureAudio(media.getPath());
                                        break;
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Current image-source sheet; replaced on each showPop and cleared by closePopupWindow.
     */
    private PopupWindow pop;
    //显示图片选项弹框
    private void showPop() {
        View bottomView = View.inflate(this, R.layout.layout_bottom_dialog, null);
        TextView mAlbum = (TextView) bottomView.findViewById(R.id.tv_album);
        TextView mCamera = (TextView) bottomView.findViewById(R.id.tv_camera);
        TextView mCancel = (TextView) bottomView.findViewById(R.id.tv_cancel);

        pop = new PopupWindow(bottomView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background is set so the outside-touch and focusable settings can dismiss the popup on
        // an outside tap or back press.
        pop.setBackgroundDrawable(new ColorDrawable(0));
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the activity to half opacity while the sheet is up. The dismiss listener restores
        // 1f, so every way of closing it, outside taps included, removes the dim.
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);

        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });

        //设置PopupWindow进出动画
        pop.setAnimationStyle(com.luck.picture.lib.R.style.main_menu_photo_anim);

        pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        // One listener serves album, camera and cancel; after starting the matching permission
        // request it always closes the popup, and cancel only closes it.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_camera:
                        PermissionHelper.requestCameraPermission(FeedbackActivity.this, new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (all) {
                                    // A camera shot returns one compressed image through
                                    // CHOOSE_REQUEST and is added in onActivityResult like gallery
                                    // picks; this path takes no maxSelectNum limit, and the submit
                                    // check turns away more than 3 in total.
                                    PictureSelector.create(FeedbackActivity.this)
                                            .openCamera(PictureMimeType.ofImage())
                                            .compress(true)
                                            .forResult(PictureConfig.CHOOSE_REQUEST);
                                }
                            }
                        });
                        break;
                    case R.id.tv_album:
                        PermissionHelper.requestReadImagePermission(FeedbackActivity.this, new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (all) {
                                    PictureSelector.create(FeedbackActivity.this)
                                            .openGallery(PictureMimeType.ofImage())
                                            .maxSelectNum(maxSelectNum - selectList.size())
                                            .minSelectNum(1)
                                            .imageSpanCount(4)
                                            .compress(true)
                                            .isCamera(false)
                                            .selectionMode(PictureConfig.MULTIPLE)
                                            .forResult(PictureConfig.CHOOSE_REQUEST);
                                }
                            }
                        });
                        break;
                }
                closePopupWindow();
            }
        };

        mAlbum.setOnClickListener(clickListener);
        mCamera.setOnClickListener(clickListener);
        mCancel.setOnClickListener(clickListener);

    }
    //关闭图片选项弹框
    public void closePopupWindow() {
        // Guarded so that repeated calls, or a popup no longer showing, do nothing; pop is set to
        // null only after a dismiss made here.
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            pop = null;
        }
    }

    /**
     * Progress dialog that covers the whole submit, from the first upload to the feedback reply.
     */
    private ProgressDialog newProgressDialog;
    // 图片情况下上传文件的自定义接口
    private void uploadPictures(UploadPicturesStatusListenerOn uploadPicturesStatusListenerOn) {
        // Resets the counter and starts one upload request per image, each with its own callback.
        // Every success adds a URL and bumps uploadedCount, and only when the count equals
        // selectList.size() is the joined list passed on. Any failed or rejected upload dismisses
        // the dialog and stops the count short, so feedback is not sent. With no images it goes
        // straight to feedback.
        newProgressDialog.show();
        uploadedCount=0;
        if(selectList.size()>0){
            for (int i = 0; i < selectList.size(); i++) {
                // Each image is sent from its local path under the same file name argument.
                File file = new File(selectList.get(i).getPath());
                Logger2.error("FileFileFile  "+gson.toJson(file));
                Map<String, String> headers = new HashMap<>();
                ApiClient.postFile(getActivity(), headers, "/fileuploadnochange", "1.jpg", file, new ResponseCallback<FileUpload.DataBean>() {
                    @Override
                    public void callBackWhenSuccess(SimpleResponse<FileUpload.DataBean> response) {
                        if (response != null) {
                            // A reply that is not code "0", or that carries no data, is not
                            // counted; it closes the progress dialog and shows a message.
                            if ("0".equals(response.getCode()) && response.getData()!=null) {
                                fileId =response.getData().getFile_url();
                                // Builds a list with a leading comma: two uploads turn "" into
                                // ",a" and then ",a,b"; the substring below drops the first comma
                                // to give "a,b".
                                myNumbers = myNumbers + "," + fileId;
                                uploadedCount++;
                                if (selectList.size() == uploadedCount) {
                                    if (uploadPicturesStatusListenerOn != null) {
                                        myNumbers = myNumbers.substring(1, myNumbers.length());
                                        uploadPicturesStatusListenerOn.printComplete(myNumbers);
                                    }
                                    // Reset so the next submit starts from an empty list.
                                    myNumbers = "";
                                }
                            } else {
                                newProgressDialog.dismiss();
                                ErrorCodeToaster.show(getActivity(), response.getCode(), response.getDesc());
                            }
                        } else {
                            newProgressDialog.dismiss();
                            ErrorCodeToaster.show(getActivity());
                        }
                    }

                    @Override
                    public void callBackWhenFail(String error) {
                        newProgressDialog.dismiss();
                        TubeToast.show(error);
                    }
                });
            }
        }else{
            // No images, so feedback_img is sent empty.
            feedback("");
        }
    }

    /**
     * Uploads that have returned a URL during the current submit; reset at the start of
     * uploadPictures.
     */
    int uploadedCount;
    /**
     * URL list with a leading comma, built up across the upload callbacks.
     */
    String myNumbers = "";
    /**
     * URL from the latest successful upload.
     */
    String fileId = "";

    private long mLastClickTime = 0;//上次点击的时间
    private static final long CLICK_INTERVAL_TIME = 300;//连续点击的间隔时间(毫秒)

    @OnClick({R.id.iv_back, R.id.btn_submit, R.id.selectModel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                ActivityStack.getManager().finishActivity(this);
                break;
            case R.id.btn_submit:
                // Checks run in this order: session, image count, non-empty text, then the tap
                // gap. Each failure shows a toast except the tap gap, which returns silently.
                if (!TextUtils.isEmpty(PrinterPreferences.getSessionId())) {
                    String feedbackText = etText.getText().toString();

                    if (selectList.size()>3) {
                        TubeToast.show("一次最多可以传3张图片");
                    } else {
                        if (TextUtils.isEmpty(feedbackText)) {
                            TubeToast.show(getString(R.string.feedback_cannot_be_empty));
                        } else {
                            // Ignores a tap within 300 ms of the last accepted one, measured on
                            // uptimeMillis so wall-clock changes have no effect; the timestamp
                            // moves only when a tap passes.
                            if ((SystemClock.uptimeMillis() - mLastClickTime) < CLICK_INTERVAL_TIME) {
                                return;
                            } else {
                                mLastClickTime = SystemClock.uptimeMillis();
                            }
                            // Only printComplete is used: it fires once all uploads have succeeded
                            // and hands the joined URLs to feedback.
                            uploadPictures(new UploadPicturesStatusListenerOn() {
                                @Override
                                public void onPrintCompleted(boolean isCatch) {

                                }

                                @Override
                                public void onPrintStatusChanged(PrintStatus status) {

                                }

                                @Override
                                public void printComplete(String myId) {
                                    feedback(myId);
                                }
                            });
                        }
                    }
                } else {
                    TubeToast.show(getString(R.string.user_not_logged_in));
                }
                break;
            case R.id.selectModel:
                if (radioUtilDialog != null) {
                    // Null when model setup failed, so the tap then does nothing.
                    radioUtilDialog.show();
                }
                break;
        }
    }

    /**
     * 初始化适用机型
     */
    private void initApplicableModels() {
        try {
            final List<String> modelNameList = new ArrayList<>();                   //机器名称列表：用于展示
            // Model names are the database rows for the stored series, kept in list order; the
            // picker and findMachineIndex index into this same list.
            int seriesId = PrinterPreferences.getSeriesId();
            ArrayList<ModelBase> list = PrinterDatabase.GetMachineType(seriesId);
            for (int i=0;i<list.size();i++) {
                ModelBase modelBase = list.get(i);
                modelNameList.add(modelBase.getName());
            }
            String name;
            // When a printer is connected, its Bluetooth name is used instead of the saved machine
            // name.
            if (PrinterInstance.getInstance().isConnected()){
                name = PrinterPreferences.getBluetoothName();
            } else {
                name = PrinterPreferences.getMachineName();
            }
            // Keeps only the text before the first underscore, e.g. "ABC_123" becomes "ABC"; with
            // no underscore, or one at position 0, the name stays whole.
            int i = name.indexOf("_");
            if (i>0){
                name = name.substring(0, i);
            }
            // With no match the index is 0, so the first model's id is used while the label still
            // shows the trimmed name; an empty list makes get throw, and the catch below logs it.
            int index = findMachineIndex(name, modelNameList);
            MachineId = MachineCatalog.getModelBase(modelNameList.get(index)).getIndex();
            modelName.setText(name);
            radioUtilDialog = new SinglePickerDialog(FeedbackActivity.this,getString(R.string.machine_type),index, modelNameList, new SinglePickerDialog.OptionSelectListener() {
                @Override
                public void onOptionsSelect(int option) {
                    int seriesId = MachineCatalog.getModelBase(modelNameList.get(option)).getSeriesId();
                    // A pick updates both the id sent on submit and the label shown.
                    MachineId = MachineCatalog.getModelBase(modelNameList.get(option)).getIndex();
                    modelName.setText(modelNameList.get(option));
                }
            });
        } catch (Exception e) {
            // Any failure here, such as an empty model list or a null name, is only logged,
            // leaving MachineId at 0 and no picker.
            Logger2.error("FeedbackActivity", "initApplicableModels e:" + e);
        }
    }

    /**
     * 计算当前选择的是哪一个机器
     */
    private int findMachineIndex(String machineName,List<String> machineTypeList){
        // Exact, case-sensitive match; among duplicates the first wins, and with no match it falls
        // back to 0.
        for (int i=0;i<machineTypeList.size();i++) {
            if (machineTypeList.get(i).equals(machineName)) {
                return i;
            }
        }
        return 0;
    }

    void feedback( String myNumbers1) {
        // Reads the text again at send time, after the uploads have finished.
        String feedbackText = etText.getText().toString();
        Map<String, String> map = new HashMap<>();
        map.put("method", "feedback.upload");
        map.put("feedback_title", PrinterPreferences.getUserName() + "反馈");
        map.put("feedback_content", feedbackText);
        map.put("feedback_machineId", "" + MachineId);
        map.put("client_type", "1");
        map.put("feedback_contact",etPhoneOrEmail.getText().toString().trim());
        // A null or empty id list still sends feedback_img, as an empty value.
        if (TextUtils.isEmpty(myNumbers1)) {
            map.put("feedback_img","");
        }else{
            map.put("feedback_img",myNumbers1);
        }
        // Posts the form, with the server action chosen by the method entry. The dialog is
        // dismissed on every outcome, and only a success reply closes the page.
        ApiClient.post(getActivity(), map, "", new ResponseCallback<Object>() {
            @Override
            public void callBackWhenFail(String error) {
                newProgressDialog.dismiss();
                TubeToast.show(error);
            }

            @Override
            public void callBackWhenSuccess(SimpleResponse response) {
                newProgressDialog.dismiss();
                if (response != null) {
                    if (response.isSuccess()) {
                        TubeToast.show(getString(R.string.submitted_successfully));
                        ActivityStack.getManager().finishActivity(FeedbackActivity.this);
                    } else {
                        ErrorCodeToaster.show(getActivity(), response.getCode(), response.getDesc());
                    }
                } else {
                    ErrorCodeToaster.show(getActivity());
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
