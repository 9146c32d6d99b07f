/*
 * Shows a paged list of service merchants fetched from a server, and lets the user search it,
 * refresh it and open one merchant's details. requestList posts the current page number with nine
 * items per page, and its reply goes to shoppingList. shoppingList turns each entry into a picture
 * URL plus an ItemBean and adds them to the shared urls and list fields that GirlAdapter reads.
 * Page 1 replaces what is held and installs a fresh adapter, while later pages append and only
 * notify it. Typing in the search box runs orderseek, which fetches page 1 with a search term
 * through the same path.
 */
package cn.cq196.ddkg.home;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.cq196.ddkg.Md5;
import cn.cq196.ddkg.R;
import cn.cq196.ddkg.bean.HelperUtils;
import cn.cq196.ddkg.bean.ShoppingBean;
import cn.cq196.ddkg.util.Util;

import com.dadakg.pulltorefresh.XListView;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.util.request.ActivityFinsh;
import com.util.request.BasicKeyValue;
import com.util.request.HttpRequest;
import com.util.request.OnResponseListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务商城页面
 *
 */
public class ShoppingActivity extends FragmentActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener {
    XListView listView;
    ImageView return_button;
    LinearLayout myshow_submit_button;
    LinearLayout location_button;
    TextView shopping_layout_title;
    EditText seek_edtext;
    /**
     * Progress dialog opened by requestList; the reply handlers of both requestList and orderseek
     * dismiss whatever dialog this field holds.
     */
    public ProgressDialog dialog;
    /**
     * Page number sent with each list request, starting at 1; onRefresh and orderseek put it back
     * to 1, and onLoadMore advances it.
     */
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.shopping);
            // inView has to run first, because requestList's callbacks and the pull listener below
            // both use listView.
            inView();
            requestList();
            // 设置可以拉动
            listView.setXListViewListener(new XListView.IXListViewListener() {

                @Override
                public void onRefresh() {
                    // Going back to page 1 makes shoppingList drop the held rows and build a new
                    // adapter when the reply arrives.
                    page = 1;
                    requestList();
                    // The spinner is stopped straight away; the reply handlers stop it again when
                    // the answer comes.
                    listView.stopRefresh();

                }

                @Override
                public void onLoadMore() {
                    page++;
                    // (page - 1) * 9 is the number of rows already covered by earlier pages of 9.
                    // With total 20, moving to page 3 checks 18 < 20 and fetches. Moving to page 4
                    // checks 27 < 20, which fails, so page is put back to 3.
                    if ((page - 1) * 9 < total) {
                        requestList();
                        listView.stopLoadMore();
                    } else {
                        page--;
                        // 无数据
                        showToast("\u5df2\u662f\u6700\u540e\u4e00\u6761\u6d88\u606f\u4e86");
                        listView.stopLoadMore();
                        listView.stopRefresh();

                    }
                }

            });
            ActivityFinsh.getInstance().addActivity(this);
        } catch (Exception e) {
            // A failure during setup is only printed, and the activity stays open.
            e.printStackTrace();
        }
    }

    /**
     * Looks up the views, points their clicks at this activity, sets the fixed title text and
     * attaches a search trigger to the search box.
     */
    private void inView() {
        listView = (XListView) findViewById(R.id.shopping_content);
        listView.setOnItemClickListener(this);
        location_button = (LinearLayout) findViewById(R.id.location_button);
        location_button.setOnClickListener(this);
        shopping_layout_title = (TextView) findViewById(R.id.shopping_layout_title);
        return_button = (ImageView) findViewById(R.id.return_botton);
        return_button.setOnClickListener(this);
        myshow_submit_button = (LinearLayout) findViewById(R.id.myshow_submit_button);
        myshow_submit_button.setOnClickListener(this);
            String layout_title = "\u670d\u52a1\u5546\u57ce";
            shopping_layout_title.setText(layout_title);
        seek_edtext=(EditText)findViewById(R.id.seek_edtext);
            seek_edtext.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before,
                                          int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // afterTextChanged fires after every edit. Each keystroke therefore sends its
                    // own search request, and so does deleting the whole text.
                    orderseek();
                }
            });
    }


    /**
     * 弹出提示
     *
     * @param toastMsg
     */
    public void showToast(String toastMsg) {
        Toast.makeText(this, toastMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                // 返回
                case R.id.return_botton:
                    finish();

                    break;

                // 提交
                case R.id.myshow_submit_button:
                        // The submit button and the location button both pass type "1" to the
                        // screen they open.
                        Intent intent = new Intent(ShoppingActivity.this,
                                MyShowActivity.class);
                        intent.putExtra("type", "1");
                        startActivity(intent);

                    break;
                case R.id.location_button:
                    Intent intent1 = new Intent(ShoppingActivity.this,
                            MapActivity.class);
                    intent1.putExtra("type", "1");
                    startActivity(intent1);
                    break;
                default:
                    break;

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Row taps are handled by the click listener that GirlAdapter.getView puts on each row view;
     * this list callback is left empty.
     */
    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

    }

    /**
     * 加载网络
     */

    List<String> urls, name, title, site, phone, id;
    /**
     * Rows shown by GirlAdapter. The adapter is given this same list object, so rows appended here
     * appear once notifyDataSetChanged is called.
     */
    List<ItemBean> list = new ArrayList<ItemBean>();
    GirlAdapter adapter;
    /**
     * Row count from the last successful requestList reply, used by onLoadMore to decide whether
     * another page exists. It stays 0 until the first such reply arrives.
     */
    int total = 0;

    /**
     * Posts the request for the current page. On code 200 the reply goes through shoppingList and
     * its total is kept. On any other code, a parse error or a network failure, the handler stops
     * the list spinners and closes the dialog.
     */
    private void requestList() {
        dialog = HelperUtils.showProgressDialog(dialog, this, "\u83b7\u53d6\u5217\u8868\u4fe1\u606f\u4e2d...");
        List<BasicKeyValue> params = new ArrayList<BasicKeyValue>();
        params.add(new BasicKeyValue("user", Util.USERID));
        // apikey is the MD5 of "ddkg" followed by the user id, the same value that orderseek
        // sends.
        params.add(new BasicKeyValue("apikey", Md5.getMD5String("ddkg" + Util.USERID)));
        params.add(new BasicKeyValue("memberid", Util.USERID));
        // Coordinates are sent as fixed zeros.
        params.add(new BasicKeyValue("longitude", "0"));
        params.add(new BasicKeyValue("latitude", "0"));
        params.add(new BasicKeyValue("page", "" + page));
        // This page size of 9 has to agree with the 9 in onLoadMore's check.
        params.add(new BasicKeyValue("itemsPerPage", "9"));
        new HttpRequest().post(this, "http://203.0.113.10:8092/api/getMailList.htm", params,
                new OnResponseListener() {

                    @Override
                    public void onSuccess(String response) {
                        try {
                            // A reply that Gson cannot map to ShoppingBean throws here and lands
                            // in the catch below, which closes the dialog and shows a toast.
                            ShoppingBean contendBean = new Gson().fromJson(
                                    response, ShoppingBean.class);
                            int code = contendBean.getCode();
                            if (200 == code) {
                                listView.stopLoadMore();
                                listView.stopRefresh();
                                List<cn.cq196.ddkg.bean.ShoppingBean.DataEntity> shoppingdata = contendBean
                                        .getData();
                                shoppingList(shoppingdata);
                                // total is stored after shoppingList has run, and the count from
                                // this reply governs the next load-more.
                                total = contendBean.getTotal();
                            } else {
                                listView.stopLoadMore();
                                listView.stopRefresh();
                                Log.d("222", "\u8fd4\u56de\u7684\u4e0d\u4e3a200");
                                dialog.dismiss();
                            }
                        } catch (Exception e) {
                            listView.stopLoadMore();
                            listView.stopRefresh();
                            e.printStackTrace();
                            dialog.dismiss();
                            showToast("\u7f51\u7edc\u9519\u8bef");
                        }
                    }

                    @Override
                    public void onFailure() {
                        listView.stopLoadMore();
                        listView.stopRefresh();
                        dialog.dismiss();
                        showToast("\u7f51\u7edc\u8fde\u63a5\u5931\u8d25");

                    }
                });
    }

    /**
     * Turns one page of entries into picture URLs and ItemBeans. An empty page changes nothing and
     * only closes the dialog.
     */
    private void shoppingList(List<ShoppingBean.DataEntity> shoppingdata) {
        try {
            if (shoppingdata.size() > 0) {
                if (page == 1) { // 第一页重新开始，以后的页接在已有的行后面
                    // Page 1 swaps in a new urls list but clears list in place, so the ItemBean
                    // list stays the same object that each adapter has been given.
                    urls = new ArrayList<String>();
                    list.clear();
                }
                // These per-field lists hold only the current page and are rebuilt on each call.
                name = new ArrayList<String>();
                title = new ArrayList<String>();
                site = new ArrayList<String>();
                phone = new ArrayList<String>();
                id = new ArrayList<String>();
                for (int i = 0; i < shoppingdata.size(); i++) {
                    // An entry without a picture falls back to a fixed image URL. Otherwise the
                    // picture path is appended to the server's image base address.
                    if (null != shoppingdata.get(i).getPicture()) {
                        urls.add("http://203.0.113.10:10000/"
                                + shoppingdata.get(i).getPicture());
                    } else {
                        urls.add("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg");
                    }
                    name.add(shoppingdata.get(i).getName());
                    title.add(shoppingdata.get(i).getDetail());
                    site.add(shoppingdata.get(i).getAddress());
                    phone.add(shoppingdata.get(i).getPhone());
                    id.add(shoppingdata.get(i).getId() + "");

                }
                // Within shoppingList, urls and list grow by the same count for each page and are
                // reset together on page 1. Index i in one therefore matches index i in the other
                // across all loaded pages.
                for (int i = 0; i < name.size(); i++) {
                    ItemBean bean = new ItemBean();
                    bean.name = name.get(i);
                    bean.title = title.get(i);
                    bean.site = site.get(i);
                    bean.phone = phone.get(i);
                    list.add(bean);
                }
                // Only page 1 builds and attaches an adapter. Later pages reuse the existing
                // adapter, which shares urls and list, so notifyDataSetChanged is enough.
                if (page == 1) {
                    adapter = new GirlAdapter(this, urls, list);
                    listView.setAdapter(adapter);
                }
                adapter.notifyDataSetChanged();
                dialog.dismiss();
            } else {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adapter over the urls and ItemBean lists handed to it, which are the activity's own list
     * objects. The row count comes from urls, and a row is filled only when its position falls
     * inside list.
     */
    class GirlAdapter extends BaseAdapter {
        List<String> urls;
        List<ItemBean> list;
        Context context;
        LayoutInflater inflater;

        public GirlAdapter(Context context, List<String> urls,
                           List<ItemBean> list) {
            this.urls = urls;
            this.list = list;
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // A null urls gives zero rows; orderseek builds an adapter this way to empty the list
            // on a non-200 reply.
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
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            Holder holder;
            // Rows are recycled. A new row is inflated and its child views cached in a Holder only
            // when no old view is offered; otherwise the cached Holder is reused.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.shopping_adapter,
                        parent, false);
                holder = new Holder();
                holder.name_icon = (ImageView) convertView
                        .findViewById(R.id.shopping_store_icon);
                holder.name = (TextView) convertView
                        .findViewById(R.id.shopping_store_title_text);
                holder.title = (TextView) convertView
                        .findViewById(R.id.shopping_store_centent_text);
                holder.site = (TextView) convertView
                        .findViewById(R.id.shopping_adapter_location_text);
                holder.phone_icon = (FrameLayout) convertView
                        .findViewById(R.id.phone_icon);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }

            // Rows are bound only for positions that list covers.
            if (position < list.size()) {
                // Picasso loads the picture asynchronously and scales it to a 200 by 200 square,
                // cropping around the centre.
                Picasso.with(parent.getContext())
                        .load(urls.get(position))
                        .resize(200, 200).centerCrop().into(holder.name_icon);
                holder.name.setText(list.get(position).name);
                holder.title.setText(list.get(position).title);
                holder.site.setText(list.get(position).site);
                // Listeners are set again on every bind because a recycled view may have been
                // showing a different position.
                holder.phone_icon.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Intent.ACTION_CALL,
                                Uri.parse("tel:" + list.get(position).phone));
                        // The call starts only if CALL_PHONE is already granted. Otherwise the tap
                        // does nothing, since no permission is requested here.
                        if (ActivityCompat.checkSelfPermission(context,
                                Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                            startActivity(intent);
                        }

                    }
                });
                convertView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context,
                                ShoppingCentextActitivy.class);
                        // The extra keys urls, name, title, site and phone must match the keys
                        // ShoppingCentextActitivy reads in onCreate.
                        intent.putExtra("urls", urls.get(position));
                        intent.putExtra("name", list.get(position).name);
                        intent.putExtra("title", list.get(position).title);
                        intent.putExtra("site", list.get(position).site);
                        intent.putExtra("phone", list.get(position).phone);
                        startActivity(intent);
                    }
                });

            }
            return convertView;
        }

        /**
         * Cached child views of one row, stored as the row view's tag.
         */
        class Holder {
            ImageView name_icon;
            TextView name;
            TextView title;
            TextView site;
            FrameLayout phone_icon;

        }
    }

    /**
     * Searches with the trimmed text of the search box, asking for page 1 with 9 items. It opens
     * no progress dialog of its own but dismisses the one held in dialog.
     */
    private void orderseek() {
        List<BasicKeyValue> params = new ArrayList<BasicKeyValue>();
        params.add(new BasicKeyValue("user", Util.USERID));
        params.add(new BasicKeyValue("apikey", Md5.getMD5String("ddkg" + Util.USERID)));
        params.add(new BasicKeyValue("memberid", Util.USERID));
        params.add(new BasicKeyValue("longitude", "0"));
        params.add(new BasicKeyValue("latitude", "0"));
        // Sent under the key serch. Trimming turns text made only of spaces into an empty search
        // term.
        params.add(new BasicKeyValue("serch", seek_edtext.getText().toString()
                .trim()));
        params.add(new BasicKeyValue("page", "1"));
        params.add(new BasicKeyValue("itemsPerPage", "9"));
        new HttpRequest().post(this, "http://203.0.113.10:8092/api/getMailList.htm", params,
                new OnResponseListener() {

                    @Override
                    public void onSuccess(String response) {
                        try {
                            ShoppingBean contendBean = new Gson().fromJson(
                                    response, ShoppingBean.class);
                            int code = contendBean.getCode();
                            // Rows are dropped and page is set to 1 before the code is checked.
                            // shoppingList then treats the results as a first page, and a later
                            // load-more continues from them.
                            list.clear();
                            page = 1;
                            if (200 == code) {
                                listView.stopLoadMore();
                                listView.stopRefresh();
                                List<cn.cq196.ddkg.bean.ShoppingBean.DataEntity> shoppingdata = contendBean
                                        .getData();
                                shoppingList(shoppingdata);
                            } else {
                                listView.stopLoadMore();
                                listView.stopRefresh();
                                // A new adapter with null urls reports zero rows, which clears the
                                // visible list before the server's message is shown.
                                listView.setAdapter(new GirlAdapter(ShoppingActivity.this, null, list));
                                showToast(contendBean.getMsg());
                                dialog.dismiss();
                            }
                        } catch (Exception e) {
                            listView.stopLoadMore();
                            listView.stopRefresh();
                            e.printStackTrace();
                            dialog.dismiss();
                            showToast("\u7f51\u7edc\u9519\u8bef");
                        }
                    }

                    @Override
                    public void onFailure() {
                        listView.stopLoadMore();
                        listView.stopRefresh();
                        dialog.dismiss();
                        showToast("\u7f51\u7edc\u8fde\u63a5\u5931\u8d25");

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Umeng session tracking: this call is paired with the one in onPause so that time on this
        // screen is counted.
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
