/*
 * Lists skill names from a list of TemporBean, one text row per entry, and reuses row views
 * through a Holder stored as the view tag. It also holds a request that asks the server to remove
 * the skill named by skillid. On a 200 code that request drops the entry at index Item from the
 * same list and redraws, so skillid and Item must point at the same entry before it runs.
 */
package cn.cq196.ddkg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import cn.cq196.ddkg.Md5;
import cn.cq196.ddkg.R;
import cn.cq196.ddkg.bean.SkillAuthBean;
import cn.cq196.ddkg.issue.TemporBean;
import cn.cq196.ddkg.util.Util;

import com.google.gson.Gson;
import com.util.request.BasicKeyValue;
import com.util.request.HttpRequest;
import com.util.request.OnResponseListener;

import java.util.ArrayList;
import java.util.List;

public class SkillAdapter1  extends BaseAdapter {
    /**
     * Kept by reference and changed in place by deleteSkill, so the caller's list loses the entry
     * as well.
     */
    List<TemporBean> list;
    LayoutInflater inflater;
    Context context;
    /**
     * Index into list that deleteSkill removes once the server answers 200.
     */
    int Item;
    String skillid;

    class Holder {
        TextView   skill_text;
    }
    public SkillAdapter1(Context context, List<TemporBean> list) {
        this.list = list;
        this.context=context;
        inflater = LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        // A null list yields zero rows, not an exception.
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
        Holder holder=null;
        // A recycled row already carries its Holder as tag, so findViewById runs only once for
        // each new row.
        if (convertView == null) {
            convertView=inflater.inflate(R.layout.skill_adapter,null);
            holder=new Holder();
            holder.skill_text=(TextView) convertView.findViewById(R.id.skill_text);
            convertView.setTag(holder);
        }
        else {
            holder = (Holder) convertView.getTag();
        }
        // Set on every bind, because a recycled row still shows the previous entry's name.
        holder.skill_text.setText(list.get(position).name);

        return convertView;
    }
    /**
     * 删除我的技能
     */
    private void deleteSkill() {
        // Posts the removal with the same credentials the other adapters send: user id, memberid,
        // and an apikey that is the MD5 of "ddkg" followed by the user id.
        List<BasicKeyValue> params = new ArrayList<>();
        params.add(new BasicKeyValue("user", Util.USERID));
        params.add(new BasicKeyValue("apikey",(Md5.getMD5String("ddkg"+ Util.USERID))));
        params.add(new BasicKeyValue("memberid", Util.USERID));
        // The empty string concatenation turns a null skillid into the text "null" rather than
        // throwing.
        params.add(new BasicKeyValue("industryid", ""+skillid));
        params.add(new BasicKeyValue("type", "2"));
        new HttpRequest().post(context,
                "http://203.0.113.10:8092/api/memberSSkillSet.htm",
                params, new OnResponseListener() {

                    public void onSuccess(final String response) {
                        // Any exception from parsing or from the removal below ends in the network
                        // error toast.
                        try{
                            Gson gson = new Gson();
                            final SkillAuthBean skillDataTemp = gson.fromJson(response,
                                    SkillAuthBean.class);
                            int code = skillDataTemp.getCode();
                            if (200 == code) {
                                // remove(int) works by index: with Item 1 in a three entry list,
                                // entries 0 and 2 remain and the old entry 2 moves to index 1.
                                list.remove(Item);
                                notifyDataSetChanged();//适配器刷新
                            } else {
                                Toast.makeText(context,skillDataTemp.getMsg(),Toast.LENGTH_SHORT).show();
                            }

                        }
                        catch (Exception e){
                            Toast.makeText(context,"网络异常",Toast.LENGTH_SHORT).show();
                        }
                    }
                    public void onFailure() {
                        Toast.makeText(context,"网络连接失败",Toast.LENGTH_SHORT).show();
                    }
                });
    }


}
