/*
 * onCreate shows the member name from PersonageFragment.NAME and loads the avatar from the
 * "nameurl" extra, center-cropped to 300 by 300. It then draws USERID as a QR code. createCode
 * turns zxing's BitMatrix into an ARGB bitmap, one pixel per module cell, black for set cells and
 * white for the rest. All setup runs in one try, and anything thrown is only printed.
 */
package cn.cq196.ddkg.personage_datum;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.cq196.ddkg.PersonageFragment;
import cn.cq196.ddkg.R;
import cn.cq196.ddkg.util.Util;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.squareup.picasso.Picasso;
import com.util.request.ActivityFinsh;
import com.util.request.CircleImageView;

/**
 * 我的二维码：二维码里是会员号，伙伴用扫一扫（CaptureActivity）打开我的主页
 */
public class Two_DC extends Activity {

    ImageView return_button, erweima;
    CircleImageView name_icon;
    TextView name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.two_dc);
            String url = getIntent().getStringExtra("nameurl");
            return_button = (ImageView) findViewById(R.id.return_botton);
            return_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            name = (TextView) findViewById(R.id.name);
            name.setText(PersonageFragment.NAME);
            name_icon = (CircleImageView) findViewById(R.id.name_icon);
            // A null or empty extra falls back to a fixed default picture, so the avatar slot is
            // never left unloaded.
            Picasso.with(this).load(TextUtils.isEmpty(url) ? "http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg" : url)
                    .resize(300, 300).centerCrop().into(name_icon);
            erweima = (ImageView) findViewById(R.id.erweima);
            // CaptureActivity opens a profile only for digit-only text, so the code must stay the
            // bare member id.
            erweima.setImageBitmap(createCode(Util.USERID));
            ActivityFinsh.getInstance().addActivity(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 用zxing画出二维码 */
    private Bitmap createCode(String text) throws WriterException {
        // 400 by 400 is the size asked for; the size is read back from the matrix below rather
        // than assumed.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Row-major indexing: in a 400-wide matrix the cell at x 3, y 2 lands at index
                // 803.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The stride equals the width because pixels holds the rows back to back with no padding.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
