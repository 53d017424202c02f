/*
 * Feeds the template scan screen a QR code painted straight into a camera preview frame, so
 * decoding runs with no real camera. The single test scans a code with no template and expects a
 * toast, then a code with a template and expects the details screen with action type 1 while the
 * scan screen finishes.
 */
package com.telrovex.app.module.template.activity;

import static com.telrovex.app.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;

import com.atuding.zhongxingprint.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.telrovex.app.module.history.fragment.TemplateSelectFragmentTest;
import com.telrovex.app.module.home.activity.TemplateDetailsActivity;
import com.telrovex.stub.server.ApiServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

@RunWith(RobolectricTestRunner.class)
public class ScanCodeModelingActivityTest {

    @BeforeClass
    public static void startServer() {
        ApiServer.start();
    }

    /** The camera's next preview frame (NV21, 640x480) shows a QR code holding text. */
    static void showCode(ScanCodeModelingActivity scan, String text) throws Exception {
        // The frame is sized from the shadow camera's preview size, but the drawing offsets below
        // assume that size is 640 by 480.
        Camera.Size size = Camera.open().getParameters().getPreviewSize();
        // NV21 keeps one luminance byte per pixel followed by a half-size chroma block, so 640x480
        // needs 640 * 480 * 3 / 2 = 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // Luminance 0xFF makes the whole picture white; dark QR modules are then set to 0.
        Arrays.fill(frame, (byte) 0xFF);
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 240; x++) {
                // Offsets 200 and 120 centre the 240-pixel code in a 640x480 frame, since (640 -
                // 240) / 2 = 200 and (480 - 240) / 2 = 120; only luminance rows are written.
                if (code.get(x, y)) frame[(y + 120) * size.width + x + 200] = 0;
            }
        }
        ((ZBarView) scan.findViewById(R.id.zx_zxing_view)).onPreviewFrame(frame, Camera.open());
    }

    @Test
    public void aScannedCodeFindsItsTemplateAndAnUnknownCodeSaysSo() throws Exception {
        TemplateSelectFragmentTest.goOnline(1);
        ScanCodeModelingActivity scan = Robolectric.buildActivity(ScanCodeModelingActivity.class,
                new Intent().putExtra("type", 0)).setup().get();

        // The unknown code is scanned first because a match finishes this screen.
        showCode(scan, "T999");
        String none = scan.getString(R.string.no_related_template);
        await(() -> none.equals(ShadowToast.getTextOfLatestToast()));

        showCode(scan, "T001");
        await(() -> shadowOf(scan).peekNextStartedActivity() != null);
        Intent details = shadowOf(scan).getNextStartedActivity();
        assertEquals(TemplateDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(1, details.getIntExtra("actionType", -1));
        assertTrue(scan.isFinishing());
    }
}
