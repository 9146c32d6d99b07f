/*
 * Shows the user's messages in a pull-to-refresh list, loaded nine per page from the
 * memberMyMessage.htm endpoint. onCreateView and onRefresh reset to page 1 and clear shownList,
 * while onLoadMore moves to the next page as long as the total from the last reply says messages
 * remain. newPost sends the request; on a 200 code, newsList turns each entry into a
 * NewsAdapterBean and appends it to shownList, which the adapter displays. A broadcast with action
 * com.xiazdong is sent each time the list restarts from page 1.
 */
package cn.cq196.ddkg;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import cn.cq196.ddkg.adapter.NewsAdapterBean;
import cn.cq196.ddkg.adapter.Newsadapter;
import cn.cq196.ddkg.bean.NewsBean;
import cn.cq196.ddkg.util.Util;

import com.dadakg.pulltorefresh.XListView;
import com.google.gson.Gson;
import cn.cq196.ddkg.bean.HelperUtils;
import com.util.request.BasicKeyValue;
import com.util.request.HttpRequest;
import com.util.request.OnResponseListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NewsFragment extends Fragment {
    View view;
    XListView news_list;
    List<String> title_list;
    List<String> centet_list;
    List<String> day_list;
    List<String> newsID;
    List<Integer> news_numlist1;
    List<Integer> news_numlist2;

    List<NewsBean.DataEntity> newsdata;//消息内容
    Newsadapter adapter;
    /**
     * page is 1-based and sent as-is in the request.
     */
    int page = 1;
    /**
     * listbean holds only the newest page and is rebuilt on each newsList call; shownList collects
     * every loaded page and is the list the adapter shows.
     */
    List<NewsAdapterBean> listbean = new ArrayList<NewsAdapterBean>();
    List<NewsAdapterBean> shownList = new ArrayList<NewsAdapterBean>();
    /**
     * total is the server's message count from the latest successful reply and starts at 0.
     */
    int total = 0;
    public ProgressDialog dialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            view = inflater.inflate(R.layout.news, container, false);
            news_list = (XListView) view.findViewById(R.id.news_list);
            page = 1;
            // shownList is a field that outlives the view, so it is cleared before the new adapter
            // is attached; otherwise rows from an earlier view would show again ahead of the
            // refetched first page.
            shownList.clear();
            adapter = new Newsadapter(getActivity(), shownList);
            news_list.setAdapter(adapter);
            newPost();
            Intent intent = new Intent();
            intent.setAction("com.xiazdong");
            intent.putExtra("News", "xiaoxi");
            getActivity().sendBroadcast(intent);
            //加载更多和刷新
            news_list.setXListViewListener(new XListView.IXListViewListener() {
                @Override
                public void onRefresh() {
                    page = 1;
                    shownList.clear();
                    newPost();
                    Intent intent = new Intent();
                    intent.setAction("com.xiazdong");
                    intent.putExtra("News", "xiaoxi");
                    getActivity().sendBroadcast(intent);
                }

                @Override
                public void onLoadMore() {
                    // With 9 per page and total 20: page 2 fetches because 18 < 20; page 3 fetches
                    // the partial page because 20 - 27 = -7 > -9; page 4 gives -16, so page goes
                    // back to 3 and the last-message toast shows. With total 0, page 2 is refused
                    // at once.
                    page++;
                    if (page * 9 < total) {
                        newPost();
                        news_list.stopLoadMore();
                    } else {
                        // This equals (page - 1) * 9 < total: the earlier pages do not yet cover
                        // every message, so this page holds the rest.
                        if (total - page * 9 > -9) {
                            newPost();
                            news_list.stopLoadMore();
                        } else {
                            page--;
                            showToast("已是最后一条消息了");
                            news_list.stopLoadMore();
                            news_list.stopRefresh();
                        }

                    }
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * 弹出提示
     */
    public void showToast(String toastMsg) {
        // getActivity() returns null once the fragment is detached, so a late reply skips the
        // toast.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), toastMsg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 获取消息列表
     */
    private void newPost() {
        // HelperUtils receives the previous dialog and returns the one to use, which is stored so
        // the reply paths can dismiss it.
        dialog = HelperUtils.showProgressDialog(dialog, getActivity(), "获取消息中");
        List<BasicKeyValue> params = new ArrayList<BasicKeyValue>();
        params.add(new BasicKeyValue("user", Util.USERID));
        // apikey is Md5.getMD5String of ddkg followed by the user id, computed again for each
        // request.
        params.add(new BasicKeyValue("apikey", Md5.getMD5String("ddkg" + Util.USERID)));
        params.add(new BasicKeyValue("memberid", Util.USERID));
        params.add(new BasicKeyValue("page", page + ""));
        // This page size must match the 9 used in onLoadMore's arithmetic.
        params.add(new BasicKeyValue("itemsPerPage", "9"));
        new HttpRequest().post(getActivity(), MyPost.DADA_URL + "memberMyMessage.htm", params, new OnResponseListener() {
            @Override
            public void onSuccess(String response) {
                if (response != null) {
                    try {
                        Gson gson = new Gson();
                        NewsBean newsBean = gson.fromJson(response, NewsBean.class);
                        // The page is appended before total is updated, so onLoadMore only sees
                        // the new total on the next scroll.
                        if (newsBean.getCode() == 200) {
                            news_list.stopRefresh();
                            news_list.stopLoadMore();
                            newsdata = newsBean.getData();
                            newsList(newsdata);
                            total = newsBean.getTotal();
                        } else {
                            news_list.stopRefresh();
                            news_list.stopLoadMore();
                            dialog.dismiss();
                            Log.d("222", "返回的不为200");
                        }
                    } catch (Exception e) {
                        news_list.stopRefresh();
                        news_list.stopLoadMore();
                        e.printStackTrace();
                        Toast.makeText(getActivity(), "网络错误", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }

                }
            }

            @Override
            public void onFailure() {
                news_list.stopRefresh();
                news_list.stopLoadMore();
                showToast("网络连接失败，请检查网络");
                dialog.dismiss();
            }
        });

    }

    /**
     * 数据填充
     */
    private void newsList(List<NewsBean.DataEntity> newslist) {
        try {
            // A null data list adds no rows and only dismisses the dialog.
            if (newslist != null) {
                title_list = new ArrayList<String>();
                centet_list = new ArrayList<String>();
                day_list = new ArrayList<String>();
                news_numlist1 = new ArrayList<Integer>();
                news_numlist2 = new ArrayList<Integer>();
                newsID = new ArrayList<String>();
                for (int i = 0; i < newslist.size(); i++) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    title_list.add(newslist.get(i).getTitle());
                    centet_list.add(newslist.get(i).getContent());
                    // messagedate is parsed as epoch milliseconds and formatted as yyyy-MM-dd in
                    // the device's default time zone; a value that is not a whole number throws
                    // and the rest of this method is skipped.
                    String messageDate = newslist.get(i).getMessagedate() + "";
                    String day = sdf.format(new Date(Long.parseLong(messageDate)));
                    newsID.add(newslist.get(i).getMessagerecipientid() + "");
                    day_list.add(day);
                    news_numlist1.add(newslist.get(i).getIsreading());
                }
                // The parallel lists share one index, so entry i of each list describes the same
                // message, and getIsreading() becomes newsAuth.
                listbean.clear();
                for (int i = 0; i < day_list.size(); i++) {
                    NewsAdapterBean bean = new NewsAdapterBean();
                    bean.news_title = title_list.get(i);
                    bean.news_centet = centet_list.get(i);
                    bean.news_day = day_list.get(i);
                    bean.newsID = newsID.get(i);
                    bean.newsAuth = news_numlist1.get(i);
                    listbean.add(bean);
                }

                // Appending rather than replacing keeps earlier pages visible after a load more;
                // setData receives the same list the adapter was built with.
                shownList.addAll(listbean);
                adapter.setData(shownList);
                dialog.dismiss();
            } else {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
