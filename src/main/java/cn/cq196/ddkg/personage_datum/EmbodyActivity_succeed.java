/*
 * Shows a confirmation after a successful withdrawal request. It copies the card number and amount
 * that EmbodyACtivity stored in its static fields and displays them. When created, it broadcasts
 * the action com.up so that any receiver registered for it can react. Both the back arrow and the
 * confirm button start MyMoneyACtivity and finish this screen.
 */
package cn.cq196.ddkg.personage_datum;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.cq196.ddkg.R;

import com.umeng.analytics.MobclickAgent;
import com.util.request.ActivityFinsh;

public class EmbodyActivity_succeed extends Activity implements View.OnClickListener {
    ImageView return_button;
    Button embody_button2;
    TextView back_num, money_num;
    /**
     * Never assigned. The two fields below are static, so Java resolves them through the class and
     * the null reference is never dereferenced.
     */
    EmbodyACtivity emb;
    /**
     * Copied when the object is constructed, so EmbodyACtivity must set the values before it
     * starts this activity.
     */
    String back = emb.Back_succeed;
    String money = emb.Money_succeed;

    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);

            setContentView(R.layout.embody2);
            inView();
            Intent intent = new Intent();
            // Sent after the views are filled. The action string must match whatever receiver
            // listens for it.
            intent.setAction("com.up");
            sendBroadcast(intent);
            ActivityFinsh.getInstance().addActivity(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void inView() {

        return_button = (ImageView) findViewById(R.id.return_botton);
        return_button.setOnClickListener(this);
        back_num = (TextView) findViewById(R.id.back_num);
        money_num = (TextView) findViewById(R.id.money_num);
        embody_button2 = (Button) findViewById(R.id.embody_button2);
        embody_button2.setOnClickListener(this);

        back_num.setText(back);
        money_num.setText(money);

    }

    public void onClick(View v) {

        try {
            switch (v.getId()) {

                case R.id.embody_button2:
                    Intent intent = new Intent(this, MyMoneyACtivity.class);
                    startActivity(intent);
                    finish();
                    break;
                // The back arrow behaves the same as the confirm button: it opens a new
                // MyMoneyACtivity rather than going back through the stack.
                case R.id.return_botton:
                    Intent intent1 = new Intent(this, MyMoneyACtivity.class);
                    startActivity(intent1);
                    finish();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void onDestroy() {

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // MobclickAgent gets a resume and pause for each visit so it can time this page.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {

        super.onPause();

        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }
}
