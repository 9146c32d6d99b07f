/*
 * Loads one page of the signed-in member's messages from the server and shows them in a list whose
 * rows slide open to expose a delete area. onCreateView starts newPost, whose POST callback parses
 * the JSON with Gson and passes the entries to newsList. newsList flattens them into
 * NewsAdapterBean items in listbean and attaches a new SlideAdapter. The progress dialog opened by
 * newPost is dismissed once the list is built or an error is reported. Each row's SlideView
 * reports slides back to the fragment, which tracks the last fully opened row so that opening
 * another collapses it.
 */
package cn.cq196.ddkg;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import cn.cq196.ddkg.adapter.NewsAdapterBean;
import cn.cq196.ddkg.bean.NewsBean;
import cn.cq196.ddkg.util.ListViewCompat;
import cn.cq196.ddkg.util.SlideView;
import cn.cq196.ddkg.util.Util;

import com.google.gson.Gson;
import cn.cq196.ddkg.bean.HelperUtils;
import com.util.request.BasicKeyValue;
import com.util.request.HttpRequest;
import com.util.request.OnResponseListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NewsFragment1 extends Fragment implements SlideView.OnSlideListener, AdapterView.OnItemClickListener, View.OnClickListener {
    ListViewCompat news_list;
    private SlideAdapter adapter;
    private SlideView mLastSlideViewWithStatusOn;
    public ProgressDialog dialog;
    /**
     * Page number sent with the request; starts at 1.
     */
    int page=1;
    /**
     * Raw entries from the last successful response; the lists below are filled from them index by
     * index, so position i in every list refers to the same entry.
     */
    List<NewsBean.DataEntity> newsdata;
    List<String> title_list;
    List<String> centet_list;
    List<String> day_list;
    List<Integer> news_numlist1;
    List<Integer> news_numlist2;
    List<String> newsID;
    /**
     * Backing list for the adapter; SlideAdapter keeps this same reference, so row deletes remove
     * from it directly and newsList must clear it before refilling.
     */
    List<NewsAdapterBean> listbean = new ArrayList<NewsAdapterBean>();

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View  view = inflater.inflate(R.layout.news, container, false);
        news_list = (ListViewCompat) view.findViewById(R.id.news_list);
        // The request is asynchronous, so the view is returned empty and filled when the response
        // arrives.
        newPost();
        return view;
    }

    public void showToast(String toastMsg) {
        // Callbacks can arrive after the fragment is detached, when getActivity is null and no
        // toast can be built.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), toastMsg, Toast.LENGTH_SHORT).show();
        }
    }
    private void newPost() {
        // Kept in a field so the response callbacks can dismiss it.
        dialog = HelperUtils.showProgressDialog(dialog, getActivity(), "获取消息中");
        List<BasicKeyValue> params = new ArrayList<BasicKeyValue>();
        params.add(new BasicKeyValue("user", Util.USERID));
        // The apikey is the MD5 helper applied to "ddkg" joined with the user id, so a user id of
        // 42 hashes the text "ddkg42".
        params.add(new BasicKeyValue("apikey", Md5.getMD5String("ddkg" + Util.USERID)));
        params.add(new BasicKeyValue("memberid",Util.USERID));
        params.add(new BasicKeyValue("page",""+page));
        params.add(new BasicKeyValue("itemsPerPage","9"));
        new HttpRequest().post(getActivity(), "http://203.0.113.18:8092/api/memberMyMessage.htm", params, new OnResponseListener() {
            @Override
            public void onSuccess(final String response) {
                if (response != null) {
                    try {
                        NewsBean newsBean = new Gson().fromJson(response, NewsBean.class);
                        // Only code 200 builds the list; any other code shows the server's message
                        // instead.
                        if (newsBean.getCode() == 200) {
                            newsdata = newsBean.getData();
                            newsList(newsdata);
                        } else {
                            dialog.dismiss();
                            showToast(newsBean.getMsg());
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
                showToast("网络连接失败，请检查网络");
                dialog.dismiss();
            }
        });
    }

    /**
     * Turns the parsed entries into adapter items and binds them; a null list only closes the
     * dialog and leaves the current rows in place.
     */
    private void newsList(List<NewsBean.DataEntity> newslist) {
        if(newslist!=null){
            title_list=new ArrayList<String>();
            centet_list=new ArrayList<String>();
            day_list=new ArrayList<>();
            news_numlist1=new ArrayList<Integer>();
            news_numlist2=new ArrayList<Integer>();
            newsID=new ArrayList<String>();
            for (int i=0;i<newslist.size();i++){
                // Dates are treated as epoch milliseconds and formatted in the device's default
                // time zone, so one value can show a different day on devices in different zones.
                SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd");
                title_list.add(newslist.get(i).getTitle());
                centet_list.add(newslist.get(i).getContent());
                // Concatenating with an empty string gives the text to parse; a null date becomes
                // "null", Long.parseLong throws, and the catch in onSuccess shows an error toast.
                String messageDate=newslist.get(i).getMessagedate()+"";
                String day= sdf.format(new Date(Long.parseLong(messageDate)));
                newsID.add(""+newslist.get(i).getMessagerecipientid());
                day_list.add(day);
                news_numlist1.add(newslist.get(i).getIsreading());
            }
            // Cleared so a repeated load replaces the rows instead of appending duplicates.
            listbean.clear();
            for (int i=0;i<day_list.size();i++){
                NewsAdapterBean bean=new NewsAdapterBean();
                bean.news_title=title_list.get(i);
                bean.news_centet=centet_list.get(i);
                bean.news_day=day_list.get(i);
                bean.newsID=newsID.get(i);
                bean.newsAuth=news_numlist1.get(i);
                listbean.add(bean);
            }
            adapter = new SlideAdapter(getActivity(),listbean);
            news_list.setAdapter(adapter);
            dialog.dismiss();
        }else {
            dialog.dismiss();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        showToast("onItemClick position="+position);
    }
    @Override
    public void onSlide(View view, int status) {
        // Collapses the previously opened row when a different row slides, so at most one row
        // stays open.
        if (mLastSlideViewWithStatusOn != null && mLastSlideViewWithStatusOn != view) {
            mLastSlideViewWithStatusOn.shrink();
        }

        // 2: the item has slid fully open
        if (status == SLIDE_STATUS_ON) {
            mLastSlideViewWithStatusOn = (SlideView) view;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }
    /**
     * Caches a row's child views so recycled rows skip the lookups; deleteHolder is the area
     * revealed when the row slides open.
     */
    private static class ViewHolder {
        public ViewGroup deleteHolder;
        public TextView title,msg,time;
        ViewHolder(View view){
            title = (TextView)view.findViewById(R.id.news_title);
            msg=(TextView)view.findViewById(R.id.new_centet);
            time=(TextView)view.findViewById(R.id.day_text);
            deleteHolder = (ViewGroup)view.findViewById(R.id.holder);
        }
    }
    private class SlideAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        List<NewsAdapterBean> list;
        Context context;
        SlideAdapter(Context context,List<NewsAdapterBean> list){
            this.list=list;
            this.context=context;
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return list.size();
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
            // Recycled views can be cast directly because getView only ever returns SlideViews.
            SlideView slideView = (SlideView) convertView;
            ViewHolder holder;
            if (slideView == null) {
                View itemView = mInflater.inflate(R.layout.news_adapter, null);
                slideView = new SlideView(getActivity());
                slideView.setContentView(itemView);
                holder = new ViewHolder(slideView);
                slideView.setOnSlideListener(NewsFragment1.this);
                slideView.setTag(holder);
            } else {
                holder = (ViewHolder) slideView.getTag();
            }

            NewsAdapterBean item = list.get(position);
            item.slideView = slideView;
            // Collapsing on every bind stops a recycled row that was left open from appearing open
            // for a different item.
            item.slideView.shrink();

            holder.title.setText(item.news_title);
            holder.msg.setText(item.news_centet);
            holder.time.setText(item.news_day);
            // The listener is replaced on every bind so it captures this row's current position.
            holder.deleteHolder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removing from list also removes from listbean, the same object; the toast
                    // shows the zero-based position, so the first row reports 0.
                    list.remove(position);
                    adapter.notifyDataSetChanged();
                    showToast("删除第" + position + "个条目");
                }
            });
            return slideView;
        }
    }
}
