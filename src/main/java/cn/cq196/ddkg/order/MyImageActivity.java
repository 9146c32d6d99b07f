/*
 * The picture is loaded by Picasso in the background into the single ImageView of my_image. That
 * same view is also the close control, so the screen needs no separate back button.
 */
package cn.cq196.ddkg.order;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import cn.cq196.ddkg.R;

import com.squareup.picasso.Picasso;

/**
 * Shows one picture (the "url" extra) large; a tap closes it.
 */
public class MyImageActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_image);
		ImageView image = (ImageView) findViewById(R.id.image);
		Picasso.with(this).load(getIntent().getStringExtra("url")).into(image);
		image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
