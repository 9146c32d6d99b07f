/*
 * Shows the user's orders as rows with a cancel button and opens an order's detail screen when its
 * row is tapped. getView binds each RunForBean into a recycled row like the start and finish
 * adapter, but leaves the button as the layout defines it. Pressing it stores the row index in
 * Itemid and the order id in intId, and confirming the dialog posts that id to a delete endpoint.
 * On a 200 code OrderDelet removes index Itemid from the held list and redraws, so the list given
 * to the constructor or setData is changed in place.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.cq196.ddkg.Md5;
import cn.cq196.ddkg.R;
import cn.cq196.ddkg.bean.BossRunForBean;
import cn.cq196.ddkg.personage_datum.ContendActivity;
import cn.cq196.ddkg.util.Util;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.util.request.BasicKeyValue;
import com.util.request.CircleImageView;
import com.util.request.HttpRequest;
import com.util.request.OnResponseListener;

import java.util.ArrayList;
import java.util.List;

/**
 *订单的展示
 */
public class WorkRunForAdapter extends BaseAdapter{
    /**
     * Changed in place by OrderDelet after a confirmed cancel.
     */
    List<RunForBean> list;
    LayoutInflater inflater;
    Context context;
    public ProgressDialog dialog;//对话框
    /**
     * Index as it was when the cancel button was pressed; OrderDelet removes this index once the
     * server replies 200.
     */
    int Itemid;//点击item的位置
   /**
    * Order id sent as "id" by OrderDelet; set on each button click.
    */
   String intId;//订单id

    class Holder {
        TextView skill_num;
        TextView mater_num;
        TextView worke_num;
        TextView money_text;
        TextView day_num;
        TextView describe;
        TextView site_text;
        CircleImageView name_icon;
        TextView name;
        LinearLayout quxiao_button;
        LinearLayout master_laytout;
        LinearLayout work_layout;
    }
    /**
     * One shared Picasso tag groups every icon load from this adapter.
     */
    Object tag = new Object();
    public WorkRunForAdapter(Context context, List<RunForBean> list){
        this.list=list;
        this.context=context;
        inflater=LayoutInflater.from(context);
    }
    /**
     * Keeps the given list itself and redraws; later removals change that same list.
     */
    public void setData(List<RunForBean> list){
        this.list=list;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return list!=null ? list.size() : 0;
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
    public View getView(final int position, View itemView, ViewGroup parent) {
        Holder holder=null;
        if (itemView == null) {
            itemView = inflater.inflate(R.layout.work_runfor,parent,false);
            holder=new Holder();
            holder.skill_num=(TextView) itemView.findViewById(R.id.skill_text);
            holder.mater_num=(TextView) itemView.findViewById(R.id.master_text);
            holder.worke_num=(TextView) itemView.findViewById(R.id.work_text);
            holder.money_text=(TextView) itemView.findViewById(R.id.money_text);
            holder.describe=(TextView) itemView.findViewById(R.id.describe_text);
            holder.day_num=(TextView) itemView.findViewById(R.id.day_text);
            holder.site_text=(TextView) itemView.findViewById(R.id.site_text);
            holder.name_icon=(CircleImageView) itemView.findViewById(R.id.name_icon);
            holder.name=(TextView) itemView.findViewById(R.id.name);
            holder.quxiao_button=(LinearLayout) itemView.findViewById(R.id.quxiao_button);
            holder.master_laytout=(LinearLayout)itemView.findViewById(R.id.master_laytout);
            holder.work_layout=(LinearLayout) itemView.findViewById(R.id.work_layout);
            itemView.setTag(holder);
        }
        else {
            holder = (Holder) itemView.getTag();
        }
        // Returns the recycled row unbound when position is past the end, as after a removal while
        // rows are still being laid out.
        if (position >= list.size())
            return itemView; //这行代码是关键
        holder.money_text.setText(list.get(position).money_num);
        holder.skill_num.setText(list.get(position).skill_num);
        holder.mater_num.setText(list.get(position).mater_num);
        holder.worke_num.setText(list.get(position).worke_num);
        holder.describe.setText(list.get(position).describe);
        holder.day_num.setText(list.get(position).day_num);
        holder.site_text.setText(list.get(position).site_text);
        holder.name.setText(list.get(position).name);
        // Only the exact texts "师傅X0" and "小工X0" hide their blocks; both fields must be non-null
        // for equals.
        if (list.get(position).mater_num.equals("师傅X0")){
            holder.master_laytout.setVisibility(View.INVISIBLE);//隐藏
        }else{
            holder.master_laytout.setVisibility(View.VISIBLE);
        }
        if (list.get(position).worke_num.equals("小工X0")){
            holder.work_layout.setVisibility(View.INVISIBLE);//隐藏
        }else{
            holder.work_layout.setVisibility(View.VISIBLE);
        }

        // Loads name_icon scaled to 200 by 200 and center cropped into the round view.
        Picasso.with(parent.getContext()).load(list.get(position).name_icon).resize(200,200).centerCrop()
                .tag(tag)
                .into(holder.name_icon);
        // Visibility and clickability are never changed here, so every row offers cancel whatever
        // its status.
        holder.quxiao_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Itemid =position;
                intId =list.get(position).orderid;
                showAlerDialog();
            }
        });
        // Tapping the row itself opens ContendActivity with the order id as a string extra; a null
        // orderid becomes the text "null".
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,ContendActivity.class);
                intent.putExtra("orderid",list.get(position).orderid+"");
                context.startActivity(intent);
            }
        });
        return itemView;
    }


    public void showToast(String toastMsg) {
        Toast.makeText(context, toastMsg, Toast.LENGTH_SHORT).show();
    }
    /**
     * 取消我的订单
     */
    private void OrderDelet() {
        // Sends the cancel request for intId with the shared credentials: user id, memberid and
        // the MD5 based apikey.
        List<BasicKeyValue> params = new ArrayList<>();
        params.add(new BasicKeyValue("user", Util.USERID));
        params.add(new BasicKeyValue("apikey",(Md5.getMD5String("ddkg"+ Util.USERID))));
        params.add(new BasicKeyValue("memberid", Util.USERID));
        params.add(new BasicKeyValue("id", this.intId));
        new HttpRequest().post(context,
                "http://203.0.113.10:8092/api/bidDelete.htm",
                params, new OnResponseListener() {

                    public void onSuccess(final String response) {
                        try{
                            Gson gson = new Gson();
                            final BossRunForBean bossrunfor = gson.fromJson(response,
                                    BossRunForBean.class);
                            int code = bossrunfor.getCode();
                            // Removal happens only after the server confirms, so a failed request
                            // leaves the row in place.
                            if (200 == code) {
                                showToast("取消订单成功！！！");//提词器
                                // Removes by index: with Itemid 2 in a five row list, the old rows
                                // 3 and 4 become rows 2 and 3.
                                list.remove(Itemid);
                                notifyDataSetChanged();//适配器刷新

                            } else {
                                showToast(bossrunfor.getMsg());
                            }

                        }catch (Exception e){
                            e.printStackTrace();
                            showToast("网络错误");
                        }
                    }
                    public void onFailure() {
                        showToast("取消订单失败，请检查网络状态...");
                    }
                });
    }
    /**
     * The positive button is labelled cancel and only closes the dialog; the neutral button
     * confirms and runs OrderDelet.
     */
    public void showAlerDialog() {
        AlertDialog.Builder builder=new AlertDialog.Builder(context);
        builder.setTitle("提示？");
        builder.setMessage("确实取消订单？");
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {//正面
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setNeutralButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                OrderDelet();
            }
        });
        builder.create().show();
    }
}
