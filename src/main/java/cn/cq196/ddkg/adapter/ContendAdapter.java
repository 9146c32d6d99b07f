/*
 * Lists the people who bid on a request and lets the user hire one of them. getView fills each
 * ContendAdapterBean row: it loads the avatars with Picasso and picks the badge images from the
 * row's codes. It also decides how many team icons to show from the counts on the myorder field.
 * Tapping the hire button copies that row's id, em and price into adapter fields and opens a
 * confirm dialog. Confirming runs chooseWorker, which posts those fields to the server; on code
 * 200, ordermy opens PayLayoutActivity with the returned order number and id. Tapping anywhere
 * else on the row opens PersonageActivity for that member.
 */
package cn.cq196.ddkg.adapter;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.cq196.ddkg.Md5;
import cn.cq196.ddkg.R;
import cn.cq196.ddkg.bean.GutaBean;
import cn.cq196.ddkg.bean.HelperUtils;
import cn.cq196.ddkg.personage_datum.ContendActivity;
import cn.cq196.ddkg.personage_datum.MyorderActivity;
import cn.cq196.ddkg.personage_datum.PayLayoutActivity;
import cn.cq196.ddkg.personage_datum.PersonageActivity;
import cn.cq196.ddkg.util.Util;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.util.request.BasicKeyValue;
import com.util.request.CircleImageView;
import com.util.request.HttpRequest;
import com.util.request.OnResponseListener;

import java.util.ArrayList;
import java.util.List;

public class ContendAdapter extends BaseAdapter {
    /**
     * getView reads only masternum and workenum from this instance, to decide how many master and
     * worker icons each row shows.
     */
    MyorderActivity myorder = new MyorderActivity();
    /**
     * Its reuqid is sent as requid, both in the hire request and in the extras passed to the
     * payment screen.
     */
    ContendActivity contend = new ContendActivity();
    /**
     * Row data; its size sets getCount.
     */
    List<ContendAdapterBean> list;
    /**
     * Avatar URLs, matched to rows by position; the bind step needs an entry here for each row it
     * fills.
     */
    List<String> urls;
    Context context;
    LayoutInflater inflater;
    /**
     * emid, Itemid, myid and money hold the row whose hire button was tapped last. chooseWorker
     * and ordermy read them after the dialog, so a second tap before confirming changes what is
     * submitted.
     */
    public String emid;
    public int Itemid;
    public int myid;
    /**
     * Progress dialog shown while the hire request runs. It is dismissed on transport failure, on
     * a non-200 code, on a parse error and in ordermy.
     */
    public ProgressDialog dialog;

    public String money;

    /**
     * The lists are kept by reference, so changes a caller makes to them show up on the next bind.
     */
    public ContendAdapter(Context context, List<String> urls, List<ContendAdapterBean> list) {
        super();
        this.list = list;
        this.urls = urls;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are shown.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        // Child views are inflated and looked up only for a new row; a recycled row reuses the
        // Holder stored in its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.order_centext_adapter, parent, false);
            holder = new Holder();
            holder.name_icon = (CircleImageView) convertView.findViewById(R.id.name_icon);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.lv_num = (TextView) convertView.findViewById(R.id.lv_num);
            holder.grade_num = (TextView) convertView.findViewById(R.id.grade_num);
            holder.pm_icon = (RelativeLayout) convertView.findViewById(R.id.pm_icon);
            holder.autonym = (ImageView) convertView.findViewById(R.id.autonym);
            holder.phone = (ImageView) convertView.findViewById(R.id.phone);
            holder.certificate = (ImageView) convertView.findViewById(R.id.certificate);
            holder.mysafeguard = (ImageView) convertView.findViewById(R.id.mysafeguard);
            holder.master_icon1 = (CircleImageView) convertView.findViewById(R.id.master_icon1);
            holder.master_icon2 = (CircleImageView) convertView.findViewById(R.id.master_icon2);
            holder.worker_icon1 = (CircleImageView) convertView.findViewById(R.id.worker_icon1);
            holder.worker_icon2 = (CircleImageView) convertView.findViewById(R.id.worker_icon2);
            holder.worker_icon3 = (CircleImageView) convertView.findViewById(R.id.worker_icon3);
            holder.money_num = (TextView) convertView.findViewById(R.id.money_num);
            holder.guta_button = (RelativeLayout) convertView.findViewById(R.id.guta_button);
            holder.layoutitem = (RelativeLayout) convertView.findViewById(R.id.layoutitem);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // Rows at or past urls.size() are returned without any binding, so they keep whatever a
        // recycled view last showed.
        if (position < urls.size()) {
            // Picasso fetches each image and scales and centre-crops it to 150 by 150 pixels
            // before setting it on its circle view.
            Picasso.with(parent.getContext()).load(urls.get(position)).resize(150, 150).centerCrop().into(holder.name_icon);
            Picasso.with(parent.getContext()).load(list.get(position).master_icon1).resize(150, 150).centerCrop().into(holder.master_icon1);
            Picasso.with(parent.getContext()).load(list.get(position).master_icon2).resize(150, 150).centerCrop().into(holder.master_icon2);
            Picasso.with(parent.getContext()).load(list.get(position).worker_icon1).resize(150, 150).centerCrop().into(holder.worker_icon1);
            Picasso.with(parent.getContext()).load(list.get(position).worker_icon2).resize(150, 150).centerCrop().into(holder.worker_icon2);
            Picasso.with(parent.getContext()).load(list.get(position).worker_icon3).resize(150, 150).centerCrop().into(holder.worker_icon3);

            holder.name.setText(list.get(position).name);
            holder.grade_num.setText(list.get(position).grade_num);
            // money_num is a Double, so a price of 150.0 shows as ￥150.0.
            holder.money_num.setText("￥" + list.get(position).money_num);
            holder.lv_num.setText(list.get(position).lv_num);
            // masternum 0 hides both master icons and 1 shows only the first. Any other value,
            // negative ones included, shows both.
            if (myorder.masternum == 0) {
                holder.master_icon1.setVisibility(View.INVISIBLE);
                holder.master_icon2.setVisibility(View.INVISIBLE);
            } else if (myorder.masternum == 1) {
                holder.master_icon1.setVisibility(View.VISIBLE);
                holder.master_icon2.setVisibility(View.INVISIBLE);

            } else {
                holder.master_icon1.setVisibility(View.VISIBLE);
                holder.master_icon2.setVisibility(View.VISIBLE);
            }
            // pm 1 and 2 each pick one of two badge backgrounds. Any other value sets nothing, so
            // a recycled row keeps its earlier background.
            if (list.get(position).pm == 1) {
                holder.pm_icon.setBackgroundResource(R.drawable.baogongtou_icon1);
            } else if (list.get(position).pm == 2) {
                holder.pm_icon.setBackgroundResource(R.drawable.baogongtou_icon2);
            }
            // workenum 0, 1 or 2 shows that many worker icons, and 3 or more shows all three. A
            // negative value changes nothing.
            if (myorder.workenum == 0) {
                holder.worker_icon1.setVisibility(View.INVISIBLE);
                holder.worker_icon2.setVisibility(View.INVISIBLE);
                holder.worker_icon3.setVisibility(View.INVISIBLE);
            } else if (myorder.workenum == 1) {
                holder.worker_icon1.setVisibility(View.VISIBLE);
                holder.worker_icon2.setVisibility(View.INVISIBLE);
                holder.worker_icon3.setVisibility(View.INVISIBLE);
            } else if (myorder.workenum == 2) {
                holder.worker_icon1.setVisibility(View.VISIBLE);
                holder.worker_icon2.setVisibility(View.VISIBLE);
                holder.worker_icon3.setVisibility(View.INVISIBLE);
            } else if (myorder.workenum >= 3) {
                holder.worker_icon1.setVisibility(View.VISIBLE);
                holder.worker_icon2.setVisibility(View.VISIBLE);
                holder.worker_icon3.setVisibility(View.VISIBLE);
            }
            // auth picks the autonym, certificate and mysafeguard badge variants, with phone
            // always set to phone2. For 0 and 1 none uses the 2 variant; 2 uses it for autonym, 3
            // for certificate, 5 for autonym and safeguard, 6 for certificate and safeguard, and 4
            // and 7 for all three. Values outside 0 to 7 leave the old badges.
            if (list.get(position).auth == 0) {
                holder.autonym.setBackgroundResource(R.drawable.autonym1);
                holder.phone.setBackgroundResource(R.drawable.phone2);
                holder.certificate.setBackgroundResource(R.drawable.certificate1);
                holder.mysafeguard.setBackgroundResource(R.drawable.mysafeguard1);
            } else if (list.get(position).auth == 1) {
                holder.autonym.setBackgroundResource(R.drawable.autonym1);
                holder.phone.setBackgroundResource(R.drawable.phone2);
                holder.certificate.setBackgroundResource(R.drawable.certificate1);
                holder.mysafeguard.setBackgroundResource(R.drawable.mysafeguard1);
            } else if (list.get(position).auth == 2) {
                holder.autonym.setBackgroundResource(R.drawable.autonym2);
                holder.phone.setBackgroundResource(R.drawable.phone2);
                holder.certificate.setBackgroundResource(R.drawable.certificate1);
                holder.mysafeguard.setBackgroundResource(R.drawable.mysafeguard1);
            } else if (list.get(position).auth == 3) {
                holder.autonym.setBackgroundResource(R.drawable.autonym1);
                holder.phone.setBackgroundResource(R.drawable.phone2);
                holder.certificate.setBackgroundResource(R.drawable.certificate2);
                holder.mysafeguard.setBackgroundResource(R.drawable.mysafeguard1);
            } else if (list.get(position).auth == 4) {
                holder.autonym.setBackgroundResource(R.drawable.autonym2);
                holder.phone.setBackgroundResource(R.drawable.phone2);
                holder.certificate.setBackgroundResource(R.drawable.certificate2);
                holder.mysafeguard.setBackgroundResource(R.drawable.mysafeguard2);
            } else if (list.get(position).auth == 5) {
                holder.autonym.setBackgroundResource(R.drawable.autonym2);
                holder.phone.setBackgroundResource(R.drawable.phone2);
                holder.certificate.setBackgroundResource(R.drawable.certificate1);
                holder.mysafeguard.setBackgroundResource(R.drawable.mysafeguard2);
            } else if (list.get(position).auth == 6) {
                holder.autonym.setBackgroundResource(R.drawable.autonym1);
                holder.phone.setBackgroundResource(R.drawable.phone2);
                holder.certificate.setBackgroundResource(R.drawable.certificate2);
                holder.mysafeguard.setBackgroundResource(R.drawable.mysafeguard2);
            } else if (list.get(position).auth == 7) {
                holder.autonym.setBackgroundResource(R.drawable.autonym2);
                holder.phone.setBackgroundResource(R.drawable.phone2);
                holder.certificate.setBackgroundResource(R.drawable.certificate2);
                holder.mysafeguard.setBackgroundResource(R.drawable.mysafeguard2);
            }
            // A new listener is set on every bind, so a recycled view acts on its current position
            // and not on the one it was created for.
            holder.guta_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // These fields must be filled before the dialog opens, because chooseWorker,
                    // run from the dialog's confirm button, reads them instead of taking
                    // arguments.
                    myid = list.get(position).id;
                    emid = list.get(position).em;
                    // String form of the Double price; for example, 150.0 becomes "150.0". It is
                    // sent as quotedPrice and later passed on as ordermoey.
                    money = list.get(position).money_num + "";
                    Itemid = position;
                    showAlerDialog();
                }
            });
            holder.layoutitem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Opens the member's profile, keyed by the row's em value under memid.
                    Intent intent = new Intent(context, PersonageActivity.class);
                    intent.putExtra(Intent.EXTRA_KEY_EVENT, false);
                    intent.putExtra("memid", list.get(position).em);
                    context.startActivity(intent);
                }
            });
        }

        return convertView;
    }

    /**
     * 显示提示对话框
     */
    public void showAlerDialog() {
        // The positive button is labelled cancel and only closes the dialog. The neutral button is
        // labelled confirm and is the only path to chooseWorker.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示？");
        builder.setMessage("确定雇他么？");
        //正面的按钮响应事件
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setNeutralButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                chooseWorker();//调用选择工人的借口
            }
        });


        builder.create().show();
    }

    /**
     * Caches a row's child views so that findViewById runs once per inflated view instead of on
     * every bind.
     */
    class Holder {
        CircleImageView name_icon;
        TextView name;
        TextView lv_num;
        TextView grade_num;
        RelativeLayout pm_icon;
        ImageView autonym;
        ImageView phone;
        ImageView certificate;
        ImageView mysafeguard;
        CircleImageView master_icon1;
        CircleImageView master_icon2;
        CircleImageView worker_icon1;
        CircleImageView worker_icon2;
        CircleImageView worker_icon3;
        TextView money_num;
        RelativeLayout guta_button;
        RelativeLayout layoutitem;
    }

    /**
     * 选择人员的接口
     */
    private void chooseWorker() {
        //请求网络
        dialog = HelperUtils.showProgressDialog(dialog, context, "提交信息中...");
        // user and memberid both carry Util.USERID. apikey is the MD5 hash of a fixed prefix
        // followed by that same id, so it changes whenever the user id changes.
        List<BasicKeyValue> params = new ArrayList<BasicKeyValue>();
        params.add(new BasicKeyValue("user", Util.USERID));
        params.add(new BasicKeyValue("apikey", Md5.getMD5String("ddkg" + Util.USERID)));
        params.add(new BasicKeyValue("memberid", Util.USERID));
        // The request id comes from the contend field; id, emid and quotedPrice come from the
        // fields set by the last hire button click.
        params.add(new BasicKeyValue("requid", contend.reuqid + ""));
        params.add(new BasicKeyValue("id", myid + ""));
        params.add(new BasicKeyValue("emid", emid));
        params.add(new BasicKeyValue("quotedPrice", money));
        // The result arrives through the callback below, and the progress dialog stays up until
        // one of its branches dismisses it.
        new HttpRequest().post(context, "http://203.0.113.18:8092/api/getChoiceEm.htm", params, new OnResponseListener() {
            @Override
            public void onSuccess(String response) {
                if (response != null) {
                    try {
                        Gson gson = new Gson();
                        // The JSON is parsed into GutaBean. A parse or field failure lands in the
                        // catch below, which dismisses the dialog and shows a network error toast.
                        GutaBean gutaBean = gson.fromJson(response, GutaBean.class);
                        int code = gutaBean.getCode();
                        // Only code 200 goes on to payment; any other code shows the server's msg
                        // and closes the progress dialog.
                        if (200 == code) {
                            GutaBean.DataEntity orderdata = gutaBean.getData();
                            ordermy(orderdata);
                        } else {
                            showToast(gutaBean.getMsg());
                            dialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        dialog.dismiss();
                        showToast("网络错误");
                    }
                }
            }

            @Override
            public void onFailure() {
                // Transport failure: close the progress dialog and ask the user to check the
                // network.
                dialog.dismiss();
                showToast("网络连接失败，请检查网络状态...");
            }
        });
    }

    public void showToast(String toastMsg) {
        Toast.makeText(context, toastMsg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Passes the returned order number and order id, the quoted price, the request id and the
     * chosen row's ids to PayLayoutActivity. A null data block only dismisses the progress dialog.
     */
    private void ordermy(GutaBean.DataEntity orderdata) {
        if (orderdata != null) {
            //订单编号
            String ordernum = orderdata.getMemberOrderNum();
            // The numeric order id is turned into a string here, as are requid and myid below.
            String orderid = orderdata.getOrderid() + "";
            Intent intent = new Intent(context, PayLayoutActivity.class);
            intent.putExtra("ordernum", ordernum);
            intent.putExtra("ordername", "雇他工作");
            intent.putExtra("ordermoey", money);
            intent.putExtra("orderid", orderid);
            intent.putExtra("orderdescribe", "支付佣金雇佣他人");
            intent.putExtra("Auth", "3");
            intent.putExtra("requid", contend.reuqid + "");
            intent.putExtra("myid", myid + "");
            intent.putExtra("emid", emid);
            context.startActivity(intent);
            // The progress dialog is dismissed right after the payment screen is requested.
            dialog.dismiss();
        } else {
            dialog.dismiss();
        }
    }
}
