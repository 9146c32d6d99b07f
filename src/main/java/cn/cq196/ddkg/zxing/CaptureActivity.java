/*
 * The SurfaceView's holder callbacks drive the camera. surfaceCreated opens it, attaches the
 * preview and makes this activity the preview callback. surfaceDestroyed detaches and releases it.
 * onPreviewFrame runs zxing's QRCodeReader over the luminance of the whole frame. A frame with no
 * code throws ReaderException and is skipped, so scanning goes on with the next frame. Only
 * digit-only text opens PersonageActivity with it as "memid"; any other code is ignored and
 * scanning continues.
 */
package cn.cq196.ddkg.zxing;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import cn.cq196.ddkg.R;
import cn.cq196.ddkg.personage_datum.PersonageActivity;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.util.request.ActivityFinsh;

/**
 * 扫一扫：从相机的预览帧里读出伙伴的二维码（会员号，见Two_DC），打开他的主页
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    public Camera camera;
    SurfaceView preview_view;
    ImageView return_button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.capture);
            preview_view = (SurfaceView) findViewById(R.id.preview_view);
            preview_view.getHolder().addCallback(this);
            return_button = (ImageView) findViewById(R.id.return_botton);
            return_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            ActivityFinsh.getInstance().addActivity(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Camera.open() takes the first back-facing camera; any failure here, including a null
            // return making the next call throw, ends in the catch, which shows a toast and closes
            // the screen.
            camera = Camera.open();
            camera.setPreviewDisplay(holder);
            // Frames are delivered to onPreviewFrame on the thread that opened the camera, here
            // the main thread.
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "无法打开相机，请检查相机权限", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            // The callback is cleared before release so no frame arrives for a released camera.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            // Set to null so a second destroy skips the release.
            camera = null;
        }
    }

    /** 每一帧预览（NV21）找二维码，找到会员号就打开他的主页 */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // Preview frames default to NV21, whose first width times height bytes are luminance,
        // which is what this source reads. The crop covers the whole frame, with no mirroring.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        try {
            String memid = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
            // Digits only, the form Two_DC encodes: "10086" opens a profile, while a code holding
            // letters is ignored and scanning goes on.
            if (TextUtils.isDigitsOnly(memid)) {
                // Stops further frames so no second PersonageActivity starts while this screen
                // closes.
                camera.setPreviewCallback(null);
                Intent intent = new Intent(this, PersonageActivity.class);
                intent.putExtra("memid", memid);
                startActivity(intent);
                // Finishing destroys the surface, and surfaceDestroyed then releases the camera.
                finish();
            }
        } catch (ReaderException e) {
            // 这一帧里没有二维码，接着扫
        }
    }
}
