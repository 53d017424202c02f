// Stand-in for BGAQRCode (cn.bingoogolapple.qrcode.core.QRCodeView), not served by Maven Central.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import java.io.IOException;

/**
 * A camera preview with a scan box over it; while spotting, each preview frame is handed to
 * processData until a code is read, which goes to the delegate.
 */
public abstract class QRCodeView extends FrameLayout implements Camera.PreviewCallback, SurfaceHolder.Callback {
    private static final int DARK_LUMINANCE = 60;
    private final SurfaceView preview;
    private final ScanBoxView scanBoxView;
    private Camera camera;
    private Delegate delegate;
    private boolean spotting;
    private boolean surfaceReady;
    private Boolean ambientDark;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        preview = new SurfaceView(context);
        preview.getHolder().addCallback(this);
        scanBoxView = new ScanBoxView(context);
        addView(preview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(scanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Reads the code in a grey (Y plane) frame of width x height; null when there is none. */
    protected abstract String processData(byte[] data, int width, int height);

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    /** The open camera whose preview frames are read, or null (a host hands its frames to it). */
    public Camera getCamera() {
        return camera;
    }

    public ScanBoxView getScanBoxView() {
        return scanBoxView;
    }

    public void startCamera() {
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open();
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera == null) {
            if (delegate != null) {
                delegate.onScanQRCodeOpenCameraError();
            }
            return;
        }
        startPreview();
    }

    private void startPreview() {
        if (camera == null || !surfaceReady) {
            return;
        }
        try {
            camera.setPreviewDisplay(preview.getHolder());
        } catch (IOException e) {
            return;
        }
        camera.startPreview();
        if (spotting) {
            camera.setOneShotPreviewCallback(this);
        }
    }

    public void stopCamera() {
        spotting = false;
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /** Starts the camera if needed and reads frames until a code is found. */
    public void startSpot() {
        spotting = true;
        startCamera();
        if (camera != null) {
            camera.setOneShotPreviewCallback(this);
        }
    }

    public void startSpotAndShowRect() {
        scanBoxView.setVisibility(VISIBLE);
        startSpot();
    }

    public void openFlashlight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public void closeFlashlight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
    }

    private void setFlashMode(String mode) {
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (!spotting || data == null) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        reportBrightness(data, size.width * size.height);
        byte[] frame = data;
        int width = size.width;
        int height = size.height;
        if (scanBoxView.isOnlyDecodeScanBoxArea() && scanBoxView.getWidth() > 0) {
            Rect box = scanBoxView.getBox();
            int left = box.left * width / scanBoxView.getWidth();
            int top = box.top * height / scanBoxView.getHeight();
            int w = box.width() * width / scanBoxView.getWidth();
            int h = box.height() * height / scanBoxView.getHeight();
            frame = new byte[w * h];
            for (int y = 0; y < h; y++) {
                System.arraycopy(data, (top + y) * width + left, frame, y * w, w);
            }
            width = w;
            height = h;
        }
        // processData runs synchronously on the preview callback, and the next frame is requested
        // only after it returns, whereas the library hands each frame to a background task.
        String result = processData(frame, width, height);
        if (result != null) {
            spotting = false;
            if (delegate != null) {
                delegate.onScanQRCodeSuccess(result);
            }
        } else if (spotting) {
            camera.setOneShotPreviewCallback(this);
        }
    }

    private void reportBrightness(byte[] data, int pixels) {
        long sum = 0;
        int step = Math.max(1, pixels / 1000);
        int count = 0;
        for (int i = 0; i < pixels && i < data.length; i += step) {
            sum += data[i] & 0xFF;
            count++;
        }
        boolean dark = count > 0 && sum / count < DARK_LUMINANCE;
        if ((ambientDark == null || ambientDark != dark) && delegate != null) {
            ambientDark = dark;
            delegate.onCameraAmbientBrightnessChanged(dark);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        if (camera != null) {
            camera.stopPreview();
        }
    }

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }
}
