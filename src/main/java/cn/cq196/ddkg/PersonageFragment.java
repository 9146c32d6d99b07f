/*
 * Shows the member's personal center: name, avatar, identity badge, grade, balance and four
 * verification icons, plus entries that open related screens. requsetHomeData posts the member id
 * to the server; on a code-200 reply PersonageData copies the fields into this fragment and into
 * static fields, and only then does setCentxt bind them to the views, so those two must run in
 * that order. The data is reloaded every 30 seconds by a self-rescheduling handler message and
 * whenever a broadcast with action "com.up" arrives. onDestroyView stops the timer and unregisters
 * the receiver, undoing what onCreateView set up.
 */
package cn.cq196.ddkg;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.cq196.ddkg.bean.Temp;
import cn.cq196.ddkg.personage_datum.ManageActivity;
import cn.cq196.ddkg.personage_datum.MyAttention_ACtivity;
import cn.cq196.ddkg.personage_datum.MyMoneyACtivity;
import cn.cq196.ddkg.personage_datum.MyPartner;
import cn.cq196.ddkg.personage_datum.MyorderActivity;
import cn.cq196.ddkg.personage_datum.MysetActivity;
import cn.cq196.ddkg.personage_datum.Personage_datumActivity;
import cn.cq196.ddkg.personage_datum.PmActivity;
import cn.cq196.ddkg.personage_datum.Two_DC;
import cn.cq196.ddkg.util.Util;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.util.request.BasicKeyValue;
import com.util.request.CircleImageView;
import com.util.request.HttpRequest;
import com.util.request.OnResponseListener;

import java.util.ArrayList;
import java.util.List;

public class PersonageFragment extends Fragment implements View.OnClickListener {
    View view;
    TextView name, personage_LV, personage_chenghao, money_num;
    ImageView personage_autonym, personage_phone, personage_certificate,personage_mymysafeguard;
    RelativeLayout personage_name;
    CircleImageView personage_name_icon;
    LinearLayout personage_content_button;
    RelativeLayout myorder,mycash,mypartner,myattention, mysystem,myset,myguanyu;
    ImageView erweima;
    public String gradenum, gradename,membername,memberphone;
    public String url;
    /**
     * Copied from Util.USERID when the fragment is constructed; later changes to Util.USERID are
     * not seen by this instance.
     */
    public String id = Util.USERID;
    public int identity;
    /**
     * Static and shared across instances: set to 1 or 2 just before opening ManageActivity from
     * the two entries that both open that screen.
     */
    public static int LAYOUT_AUTH = 0;
    /**
     * Static copies of the member name and verification level, overwritten by each successful
     * load.
     */
    public static String NAME;
    public int memberid;
    public static int auth;
    String Name;
    /**
     * Registered in onCreateView and unregistered in onDestroyView; its broadcasts trigger a
     * reload.
     */
    private BroadcastReceiver newpoat1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            view = inflater.inflate(R.layout.personage, container, false);
            inView(view);
            // Loads once immediately; the handler then repeats the load every 30 seconds.
            requsetHomeData();
            // The hasMessages check keeps a single pending refresh, so recreating the view does
            // not start a second 30-second chain.
            if (!refreshHandler.hasMessages(11)) refreshHandler.sendEmptyMessageDelayed(11, 30000);
            newpoat1 = new newsPost();
            IntentFilter intfliter=new IntentFilter();
            intfliter.addAction("com.up");
            // Registered with the activity, so onDestroyView unregisters it against the same
            // activity.
            getActivity().registerReceiver(newpoat1,intfliter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Looks up all views once and makes the fragment the click handler for every navigation entry.
     */
    private void inView(View view) {

        personage_content_button = (LinearLayout) view.findViewById(R.id.personage_content);
        personage_name_icon = (CircleImageView) view.findViewById(R.id.name_icon);
        personage_content_button.setOnClickListener(this);
        myorder= (RelativeLayout) view.findViewById(R.id.myorder);
        mycash= (RelativeLayout) view.findViewById(R.id.mycash);
        mypartner= (RelativeLayout) view.findViewById(R.id.mypartner);
        myattention= (RelativeLayout) view.findViewById(R.id.myattention);
        mysystem= (RelativeLayout) view.findViewById(R.id.mysystem);
        myset= (RelativeLayout) view.findViewById(R.id.myset);
        myguanyu= (RelativeLayout) view.findViewById(R.id.myguanyu);
        erweima = (ImageView) view.findViewById(R.id.erweima);
        personage_name= (RelativeLayout) view.findViewById(R.id.personage_name);
        name = (TextView) view.findViewById(R.id.name);
        personage_LV = (TextView) view.findViewById(R.id.personage_LV);
        personage_chenghao = (TextView) view.findViewById(R.id.personage_chenghao);
        personage_autonym = (ImageView) view.findViewById(R.id.personage_autonym);
        personage_phone = (ImageView) view.findViewById(R.id.personage_phone);
        personage_certificate = (ImageView) view.findViewById(R.id.personage_certificate);
        personage_mymysafeguard= (ImageView) view.findViewById(R.id.personage_mymysafeguard);
        money_num= (TextView) view.findViewById(R.id.money_num);
        erweima.setOnClickListener(this);
        myattention.setOnClickListener(this);
        mypartner.setOnClickListener(this);
        mycash.setOnClickListener(this);
        myorder.setOnClickListener(this);
        myset.setOnClickListener(this);
        myguanyu.setOnClickListener(this);
        mysystem.setOnClickListener(this);
        personage_name.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.personage_content:
                    Intent intent_content = new Intent(getActivity(), Personage_datumActivity.class);
                    intent_content.putExtra("nameurl", url);
                    startActivity(intent_content);
                    break;
                case R.id.personage_name:
                    Intent intent_name = new Intent(getActivity(), PmActivity.class);
                    intent_name.putExtra("idauth",identity+"");
                    startActivity(intent_name);
                    break;
                case R.id.erweima:
                    Intent intent_erweima=new Intent(getActivity(),Two_DC.class);
                    intent_erweima.putExtra("nameurl", url);
                    startActivity(intent_erweima);
                    break;
                case R.id.myorder:
                    Intent intent_myorder=new Intent(getActivity(),MyorderActivity.class);
                    startActivity(intent_myorder);
                    break;
                case R.id.mycash:
                    Intent intent_mycash=new Intent(getActivity(),MyMoneyACtivity.class);
                    startActivity(intent_mycash);
                    break;
                case R.id.mypartner:
                    Intent intent_mypartner=new Intent(getActivity(),MyPartner.class);
                    startActivity(intent_mypartner);
                    break;
                case R.id.myattention:
                    Intent intent_myattention=new Intent(getActivity(),MyAttention_ACtivity.class);
                    startActivity(intent_myattention);
                    break;
                case R.id.mysystem:
                    // mysystem and myguanyu both open ManageActivity and differ only in the
                    // LAYOUT_AUTH value set first.
                    LAYOUT_AUTH=1;
                    Intent intent_mysystem=new Intent(getActivity(),ManageActivity.class);
                    startActivity(intent_mysystem);
                    break;
                case R.id.myset:
                    Intent intent_myset=new Intent(getActivity(),MysetActivity.class);
                    startActivity(intent_myset);
                    break;
                case R.id.myguanyu:
                    LAYOUT_AUTH=2;
                    Intent intent_myguanyu=new Intent(getActivity(),ManageActivity.class);
                    startActivity(intent_myguanyu);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads only fields, so it shows whatever PersonageData stored last; calling it before any
     * load binds nulls and defaults.
     */
    private void setCentxt() {
        try {
            name.setText(membername);
            // An empty url falls back to a fixed default image; the picture is scaled to 300 by
            // 300 and center-cropped.
            Picasso.with(getActivity()).load(TextUtils.isEmpty(url) ? "http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg" : url).
                    resize(300, 300).centerCrop().into(personage_name_icon);
            // Identity 2 selects the second badge; 1 and every other value use the first.
            if (identity == 1) {
                personage_name.setBackgroundResource(R.drawable.baogongtou_icon1);
            } else if (identity == 2) {
                personage_name.setBackgroundResource(R.drawable.baogongtou_icon2);
            } else {
                personage_name.setBackgroundResource(R.drawable.baogongtou_icon1);
            }
            personage_LV.setText(gradenum);
            personage_chenghao.setText(gradename);
            // auth picks which verification icons show their second state: 1, 2 and 3 each turn on
            // one of autonym, certificate and safeguard; 4 to 6 turn on two; 7 turns on all three.
            // The phone icon is phone2 for every handled value, and a value outside 0 to 7 leaves
            // the backgrounds as they were.
            if(auth==0){
                personage_autonym.setBackgroundResource(R.drawable.autonym1);
                personage_phone.setBackgroundResource(R.drawable.phone2);
                personage_certificate.setBackgroundResource(R.drawable.certificate1);
                personage_mymysafeguard.setBackgroundResource(R.drawable.mysafeguard1);
            }else if(auth==1){
                personage_autonym.setBackgroundResource(R.drawable.autonym2);
                personage_phone.setBackgroundResource(R.drawable.phone2);
                personage_certificate.setBackgroundResource(R.drawable.certificate1);
                personage_mymysafeguard.setBackgroundResource(R.drawable.mysafeguard1);
            }else if(auth==2){
                personage_autonym.setBackgroundResource(R.drawable.autonym1);
                personage_phone.setBackgroundResource(R.drawable.phone2);
                personage_certificate.setBackgroundResource(R.drawable.certificate2);
                personage_mymysafeguard.setBackgroundResource(R.drawable.mysafeguard1);
            }else if(auth==3){
                personage_autonym.setBackgroundResource(R.drawable.autonym1);
                personage_phone.setBackgroundResource(R.drawable.phone2);
                personage_certificate.setBackgroundResource(R.drawable.certificate1);
                personage_mymysafeguard.setBackgroundResource(R.drawable.mysafeguard2);
            }else  if(auth==4){
                personage_autonym.setBackgroundResource(R.drawable.autonym2);
                personage_phone.setBackgroundResource(R.drawable.phone2);
                personage_certificate.setBackgroundResource(R.drawable.certificate2);
                personage_mymysafeguard.setBackgroundResource(R.drawable.mysafeguard1);
            }else if(auth==5){
                personage_autonym.setBackgroundResource(R.drawable.autonym2);
                personage_phone.setBackgroundResource(R.drawable.phone2);
                personage_certificate.setBackgroundResource(R.drawable.certificate1);
                personage_mymysafeguard.setBackgroundResource(R.drawable.mysafeguard2);
            }else if(auth==6){
                personage_autonym.setBackgroundResource(R.drawable.autonym1);
                personage_phone.setBackgroundResource(R.drawable.phone2);
                personage_certificate.setBackgroundResource(R.drawable.certificate2);
                personage_mymysafeguard.setBackgroundResource(R.drawable.mysafeguard2);
            }else if(auth==7){
                personage_autonym.setBackgroundResource(R.drawable.autonym2);
                personage_phone.setBackgroundResource(R.drawable.phone2);
                personage_certificate.setBackgroundResource(R.drawable.certificate2);
                personage_mymysafeguard.setBackgroundResource(R.drawable.mysafeguard2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the member id with the derived apikey; a code-200 reply runs PersonageData and then
     * setCentxt.
     */
    private void requsetHomeData() {
        List<BasicKeyValue> params = new ArrayList<BasicKeyValue>();
        params.add(new BasicKeyValue("user", "" + id));
        // Built like the message request: the MD5 helper over "ddkg" followed by the id.
        params.add(new BasicKeyValue("apikey", Md5.getMD5String("ddkg" + id)));
        params.add(new BasicKeyValue("memberid", "" + id));
        new HttpRequest().post(getActivity(), "http://203.0.113.18:8092/api/memberPersonalCenter.htm", params, new OnResponseListener() {
            @Override
            public void onSuccess(final String response) {
                if (response != null) {
                    try {
                        Temp personageBean = new Gson().fromJson(response, Temp.class);
                        // Replies with any other code, and network failures, leave the previously
                        // shown values in place.
                        if (personageBean.getCode() == 200) {
                            Temp.DataEntity dataEntity = personageBean.getData();
                            PersonageData(dataEntity);
                            setCentxt();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(getActivity(),"网络错误",Toast.LENGTH_SHORT).show();
                    }

                }

            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * Created on the thread that constructs the fragment, normally the main thread, so
     * handleMessage and the view updates it triggers run there. Message 11 reloads and posts
     * itself again after 30000 ms, so the cycle repeats every 30 seconds until onDestroyView
     * removes it.
     */
    private final Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 11:
                    requsetHomeData();
                    Message message = refreshHandler.obtainMessage(11);
                    refreshHandler.sendMessageDelayed(message, 30000);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Copies one profile into fields; the avatar url is the server's path joined to the image host
     * base, or the default image when the path is null. The balance is written straight to its
     * view here, while the other fields wait for setCentxt.
     */
    public void PersonageData(Temp.DataEntity dataEntity) {
        try {
            if (dataEntity != null) {
                if (dataEntity.getMemberhead()!=null) {
                    url = "http://203.0.113.18:10000/" + dataEntity.getMemberhead();
                }else {
                    url = "http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg";
                }
                identity = dataEntity.getIdentity();
                gradenum = dataEntity.getGradenum();
                memberid=dataEntity.getMemberid();
                membername = dataEntity.getMembername();
                gradename = dataEntity.getGradename();
                memberphone=dataEntity.getMemberphone();
                Name=dataEntity.getMembername();
                // Also stored in the static NAME, which holds the most recent name for any class
                // that reads it.
                NAME=Name;
                // Joining with an empty string turns the amount into its default text form, with
                // no number formatting applied.
                money_num.setText(dataEntity.getAmounmoney()+"");
                auth=dataEntity.getAuth();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onResume() {
        Util.cleanPersonageCache();
        super.onResume();
    }
    @Override
    public void onDestroyView() {
        // Removing message 11 ends the refresh cycle, so no reload is scheduled after the view is
        // gone.
        refreshHandler.removeMessages(11);
        // Pairs with the registration in onCreateView.
        getActivity().unregisterReceiver(newpoat1);
        super.onDestroyView();
    }
    private void newPost() {
        requsetHomeData();
    }
    /**
     * Reloads the profile on each "com.up" broadcast, so a sender can force a refresh between
     * timer ticks.
     */
    public class newsPost extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            newPost();
        }
    }
}
