/*
 * Lists the members the user follows, requested as one page of nine entries when the screen is
 * created. attentionList shows a progress dialog and posts the request. On code 200, MyATTData
 * copies each entry's fields into parallel string lists, turns them into AttentionBean rows and
 * installs a fresh GirlAdapter. The adapter renders each avatar with Picasso and shows a call
 * button. Tapping a row opens PersonageActivity with that row's member id from mid. Tapping the
 * call button dials the stored phone number only when the row's isphone is yes and CALL_PHONE has
 * been granted.
 */
package cn.cq196.ddkg.personage_datum;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.cq196.ddkg.Md5;
import cn.cq196.ddkg.PersonageFragment;
import cn.cq196.ddkg.R;
import cn.cq196.ddkg.adapter.AttentionBean;
import cn.cq196.ddkg.bean.MyattentionBean;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import cn.cq196.ddkg.bean.HelperUtils;
import com.umeng.analytics.MobclickAgent;
import com.util.request.ActivityFinsh;
import com.util.request.BasicKeyValue;
import com.util.request.HttpRequest;
import com.util.request.OnResponseListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的关注
 */

public class MyAttention_ACtivity extends Activity implements View.OnClickListener {

    ImageView return_botton;
    EditText seek_edtext;

    TextView title;
    ImageView erweima_button;
    LinearLayout num_1;
    ListView listView;

    /**
     * Parallel lists indexed by row position: entry i of every list belongs to the same followed
     * member. All of them stay null until a reply with at least one entry arrives.
     */
    List<String> urls;
    List<String> mid;
    List<String> name;
    List<String> number;
    List<String> isphone;
    List<String> all;
    List<String> phone;
    List<String> ordercount;

    /**
     * The current dialog is passed to HelperUtils.showProgressDialog, and the value it returns is
     * kept here. The response branches then dismiss that value.
     */
    public ProgressDialog dialog;
    PersonageFragment per = new PersonageFragment();
    /**
     * Sent as the page number. It starts at 1, and nothing in this class changes it.
     */
    private int page = 1;
    /**
     * Rows handed to the adapter. MyATTData appends to this list and never clears it.
     */
    List<AttentionBean> list = new ArrayList<AttentionBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.mypartner);
            intView();
            attentionList();
            ActivityFinsh.getInstance().addActivity(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void showToast(String toastMsg) {
        Toast.makeText(this, toastMsg, Toast.LENGTH_SHORT).show();
    }
    private void intView() {
        return_botton = (ImageView) findViewById(R.id.return_botton);
        return_botton.setOnClickListener(this);
        seek_edtext = (EditText) findViewById(R.id.seek_edtext);
        listView = (ListView) findViewById(R.id.mypartner_listview);

        title = (TextView) findViewById(R.id.title);
        title.setText("我的关注");
        num_1 = (LinearLayout) findViewById(R.id.num_1);
        num_1.setVisibility(View.GONE);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MyAttention_ACtivity.this,PersonageActivity.class);
                // The clicked position indexes straight into mid, so row order must match the
                // order MyATTData filled mid in.
                intent.putExtra("memid",mid.get(position));
                startActivity(intent);
            }
        });
        erweima_button = (ImageView) findViewById(R.id.erweima_button);
        erweima_button.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.return_botton:
                    finish();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    Runnable r = new Runnable() {
        @Override
        public void run() {
            try {
                attentionList();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    private void attentionList() {
        dialog = HelperUtils.showProgressDialog(dialog, MyAttention_ACtivity.this,"获取内容中");
        List<BasicKeyValue> params = new ArrayList<BasicKeyValue>();
        // The same id from the PersonageFragment instance in per is sent as user, as memberid and
        // inside the apikey hash.
        params.add(new BasicKeyValue("user", per.id));
        params.add(new BasicKeyValue("page", "" + page));
        params.add(new BasicKeyValue("itemsPerPage", "9"));
        params.add(new BasicKeyValue("apikey", Md5.getMD5String("ddkg" + per.id)));
        params.add(new BasicKeyValue("memberid", per.id));
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.post(this, "http://203.0.113.18:8092/api/memberAttention.htm", params, new OnResponseListener() {
            @Override
            public void onSuccess(String response) {
                if (response != null) {
                    try {
                        Gson gson = new Gson();
                        MyattentionBean attben = gson.fromJson(response, MyattentionBean.class);
                        int code = attben.getCode();
                        // On success, MyATTData dismisses the dialog itself after building the
                        // list.
                        if (code == 200) {
                            List<MyattentionBean.DataEntity> attlist = attben.getData();
                            MyATTData(attlist);
                        } else if (code == 201) {
                            dialog.dismiss();
                        } else {
                            dialog.dismiss();
                            showToast(attben.getMsg());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showToast("网络连接错误2");
                        dialog.dismiss();
                    }
                }
            }
            @Override
            public void onFailure() {
				dialog.dismiss();
            }
        });
    }

    /**
     * Builds the visible list from one page of entries. It first fills the parallel lists, then
     * makes one AttentionBean per position, then installs a new adapter. A non-empty page replaces
     * the parallel lists. An empty page leaves them as they were.
     */
    public void MyATTData(List<MyattentionBean.DataEntity>myattben) {
        if (myattben.size() > 0) {
            name = new ArrayList<String>();
            urls = new ArrayList<String>();
            all = new ArrayList<String>();
            mid = new ArrayList<String>();
            phone = new ArrayList<String>();
            ordercount = new ArrayList<String>();
            number = new ArrayList<String>();
            isphone = new ArrayList<String>();

            for (int i = 0; i < myattben.size(); i++) {
                name.add(myattben.get(i).getMembername());
                // A head path is appended to the image server base address. When the path is
                // missing, a fixed default image URL is used instead.
                if (myattben.get(i).getMemberhead() != null) {
                    urls.add("http://203.0.113.18:10000/" + myattben.get(i).getMemberhead());
                } else {
                    urls.add("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg");
                }
                // Numbers from the nested comment object become strings through concatenation with
                // an empty string, so a count of 12 is stored as "12".
                all.add(myattben.get(i).getComment().getCountcomment() + "");
                mid.add(myattben.get(i).getMemberid()+"");
                phone.add(myattben.get(i).getMemberphone());
                ordercount.add(myattben.get(i).getComment().getOrdercount()+"");
                number.add(myattben.get(i).getComment().getCountavage()+"");
                isphone.add(myattben.get(i).getIsphone());
            }
        }
        // The name != null test skips this loop until the first non-empty page, because the
        // parallel lists do not exist before then.
        for (int i = 0; name != null && i < name.size(); i++) {
            AttentionBean bean = new AttentionBean();
            bean.name = name.get(i);
            bean.all = all.get(i);
            bean.phone = phone.get(i);
            bean.true_order = ordercount.get(i);
            bean.number = number.get(i);
            bean.id = mid.get(i);
            bean.isphone = isphone.get(i);
            list.add(bean);
        }

        // The adapter takes its row count from urls, which is filled in step with the other lists.
        // Each entry therefore has a matching AttentionBean at the same index.
        GirlAdapter adapter = new GirlAdapter(this, urls,list);
        listView.setAdapter(adapter);
        dialog.dismiss();
    }


    class GirlAdapter extends BaseAdapter {
        List<String> urls;
        List<AttentionBean> list;
        LayoutInflater inflater;
        Context context;

        public GirlAdapter(Context context, List<String> urls,List<AttentionBean> list) {
            this.urls = urls;
            this.list = list;
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // A null urls list gives zero rows, so an empty page shows an empty list.
            return urls != null ? urls.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return urls.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            Holder holder;
            // A new row view is inflated only when no recycled view is offered. Its child views
            // are cached in a Holder kept in the view's tag, so later binds skip findViewById.
            if (view == null) {
                view = inflater.inflate(R.layout.myattention_adapter, viewGroup, false);
                holder = new Holder();
                holder.icon = (ImageView) view.findViewById(R.id.name_icon);
                holder.name = (TextView) view.findViewById(R.id.name);
                holder.number = (TextView) view.findViewById(R.id.number);
                holder.true_order = (TextView) view.findViewById(R.id.true_order);
                holder.all = (TextView) view.findViewById(R.id.all);
                holder.number = (TextView) view.findViewById(R.id.number);
                holder.attention_id = (TextView) view.findViewById(R.id.attention_id);
                holder.phone_title = (ImageView) view.findViewById(R.id.phone_title);
                view.setTag(holder);
            } else {
                holder = (Holder) view.getTag();
            }
            // Guards against a position beyond urls. In that case the recycled view is returned
            // with whatever it showed before.
            if (i < urls.size()) {
                // Picasso loads each avatar scaled and centre-cropped to 200 by 200 pixels.
                Picasso.with(viewGroup.getContext())
                        .load(urls.get(i))
                        .resize(200, 200)
                        .centerCrop()
                        .into(holder.icon);
                holder.name.setText(list.get(i).name);
                holder.number.setText(list.get(i).number+"分");
                holder.true_order.setText("成功派单"+list.get(i).true_order+"次");
                holder.all.setText("累计收到"+list.get(i).all+"条评价");
                holder.attention_id.setText(list.get(i).id);
                // yes makes the button clickable with the active background, and no makes it
                // unclickable with the inactive one. Any other value leaves the state a recycled
                // view already had.
                if (list.get(i).isphone.equals("yes")){
                    holder.phone_title.setClickable(true);
                    holder.phone_title.setBackgroundResource(R.drawable.phone_click_true);
                }else if(list.get(i).isphone.equals("no")){
                    holder.phone_title.setClickable(false);
                    holder.phone_title.setBackgroundResource(R.drawable.phone_click_false);
                }
                // The listener is set again on every bind so it captures this row's position i.
                // Otherwise a recycled view would act on the row it showed before.
                holder.phone_title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (list.get(i).isphone.equals("yes")){
                            String phone_num = list.get(i).phone;
                            Intent intent2 = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone_num));
                            // If CALL_PHONE is not granted, the tap does nothing. No permission
                            // request is made here.
                            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                                startActivity(intent2);
                            }
                        }else {
                            showToast("你不是会员不可以联系他");
                        }
                    }
                });
            }
            return view;
        }

        /**
         * Caches the child views of one row so rebinding a recycled view needs no lookups.
         */
        class Holder {
            ImageView icon;
            TextView name;
            TextView number;
            TextView true_order;
            TextView all;
            TextView attention_id;
            ImageView phone_title;

        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the call in onPause, so the analytics agent records the time this screen is
        // in the foreground.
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
