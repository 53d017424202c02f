package com.telrovex.app.dialog;

import static com.telrovex.app.TestSupport.await;
import static com.telrovex.app.TestSupport.pickAndCrop;
import static com.telrovex.app.TestSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.TestSupport;
import com.telrovex.app.base.MachineCatalog;
import com.telrovex.app.base.PrintApplication;
import com.telrovex.app.bean.MachineTypeBean;
import com.telrovex.app.db.PrinterDatabase;
import com.telrovex.app.module.edit.activity.NewActivity;
import com.telrovex.app.module.edit.activity.TemplateAttributeActivity;
import com.telrovex.app.module.edit.fragment.MyLogoListFragment;
import com.telrovex.app.module.edit.fragment.PublicLogoListFragment;
import com.telrovex.app.module.edit.newlabel.DrawArea;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.app.view.stv.core.LogoIndustryElement;
import com.telrovex.stub.server.ApiServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SelectLogoDialogTest {

    @BeforeClass
    public static void startServer() {
        ApiServer.start();
    }

    private static NewActivity openEditor() {
        MachineTypeBean.DataBean.MachineListBean m = new MachineTypeBean.DataBean.MachineListBean();
        m.setId(7);
        m.setMModel("PT-50");
        m.setBluetoothName("PT-50");
        m.setMinWidth("10");
        m.setMaxWidth("100");
        m.setMinHeight("10");
        m.setMaxHeight("200");
        m.setPaperType("3,1");
        PrinterDatabase.SetMachineType("1", "Industry", 1, "1", "", "1", m);
        PrinterPreferences.setSeries(1);
        PrinterPreferences.setMachineId("7");
        PrinterPreferences.setTheme(R.style.AppTheme);
        MachineCatalog.Clear();
        PrinterPreferences.setUserAgree(1);
        PrintApplication.getInstance().initAfterUserAgree();
        TemplateAttributeActivity attributes = Robolectric.setupActivity(TemplateAttributeActivity.class);
        ((EditText) attributes.findViewById(R.id.et_template_width)).setText("50");
        ((EditText) attributes.findViewById(R.id.et_template_height)).setText("30");
        attributes.findViewById(R.id.btn_sure).performClick();
        idle();
        Intent next = shadowOf(attributes).getNextStartedActivity();
        NewActivity editor = Robolectric.buildActivity(NewActivity.class, next).setup().windowFocusChanged(true).get();
        idle();
        return editor;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    @Test
    public void logosListedByCategoryUploadedPickedAndDeleted() throws Exception {
        String userId = TestSupport.signIn("13700137010");
        NewActivity editor = openEditor();
        editor.findViewById(R.id.btnLogo).performClick();
        ViewPager pager = editor.findViewById(R.id.vpViewPager);
        await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        FragmentPagerAdapter tabs = (FragmentPagerAdapter) pager.getAdapter();
        PublicLogoListFragment signs = (PublicLogoListFragment) tabs.getItem(1);
        await(() -> signs.logoAdapter.getData().size() == 2);
        assertEquals("Warning", signs.logoAdapter.getItem(0).getLogo_name());
        tapRow(signs.getView().findViewById(R.id.rvLogoTwoClass), 1, 0);
        await(() -> signs.logoAdapter.getData().size() == 1 && "Right".equals(signs.logoAdapter.getItem(0).getLogo_name()));

        // Upload a picture from the album as one of my logos.
        shadowOf(editor.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        editor.findViewById(R.id.btn_upload).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_album).performClick();
        idle();
        Bitmap picture = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xff000000);
        pickAndCrop(editor, picture);
        await(() -> ApiServer.get().logosOf(userId).size() == 1);
        assertNotNull(ApiServer.get().file(ApiServer.get().logosOf(userId).get(0).getString("logo_image")));
        MyLogoListFragment mine = (MyLogoListFragment) tabs.getItem(0);
        await(() -> mine.myLogoAdapter.getData().size() == 1);

        // Picking it puts a logo element on the label.
        tapRow(mine.getView().findViewById(R.id.recycler_view), 0, 0);
        await(() -> DrawArea.labelView.getLabel().elements.size() == 1);
        assertTrue(DrawArea.labelView.getLabel().elements.get(0) instanceof LogoIndustryElement);

        // Manage mode shows the delete buttons; deleting removes it on the server.
        editor.findViewById(R.id.myLogoManage).performClick();
        tapRow(mine.getView().findViewById(R.id.recycler_view), 0, R.id.iv_delete_logo);
        await(() -> ApiServer.get().logosOf(userId).isEmpty());
        await(() -> mine.myLogoAdapter.getData().isEmpty());
        PrinterPreferences.clearLoginStatus();
    }
}
