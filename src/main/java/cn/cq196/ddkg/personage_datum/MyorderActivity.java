/*
 * Shows the signed-in member's orders in one pull-to-refresh list, with two roles and five tabs,
 * and loads each page from the server when it is needed. Two radio groups set the shared state:
 * BOSSWORK_NUM picks the role, PULLTYPE picks the kind of list and TYPE_NUM picks the order
 * status. Refresh, load-more, tab changes and the "com.shuaxin" broadcast all branch on those
 * values to call one of six fetch methods. Each fetch posts the member id, the page number and a
 * page size of nine, parses the JSON with Gson and passes the records to a converter, which turns
 * them into RunForBean rows, appends them to listBossrunForbean_1 and sets a new adapter over that
 * list. Tapping a row copies ids or head counts into public static fields and, on the status tabs,
 * opens a detail screen; a Baidu LocationClient keeps the latest fix for the worker status
 * adapter.
 */
package cn.cq196.ddkg.personage_datum;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import cn.cq196.ddkg.Md5;
import cn.cq196.ddkg.R;
import cn.cq196.ddkg.adapter.OrdeGet_Adapter;
import cn.cq196.ddkg.adapter.OrderEvaluate_Adapter;
import cn.cq196.ddkg.adapter.RunForAdapter;
import cn.cq196.ddkg.adapter.RunForBean;
import cn.cq196.ddkg.adapter.WorkEvOrderAdapter;
import cn.cq196.ddkg.adapter.WorkRunForAdapter;
import cn.cq196.ddkg.bean.BossORderGetBean;
import cn.cq196.ddkg.bean.BossRunForBean;
import cn.cq196.ddkg.bean.HelperUtils;
import cn.cq196.ddkg.bean.OrderEvalauteBean;
import cn.cq196.ddkg.bean.WorkEvOrderBean;
import cn.cq196.ddkg.bean.WorkEvaluteBean;
import cn.cq196.ddkg.bean.WorkRunForBean;
import cn.cq196.ddkg.util.Util;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.dadakg.pulltorefresh.XListView;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.util.request.ActivityFinsh;
import com.util.request.BasicKeyValue;
import com.util.request.HttpRequest;
import com.util.request.OnResponseListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 我的订单
 */
public class MyorderActivity extends Activity implements View.OnClickListener {
    /**
     * Receiver for the "com.shuaxin" broadcast. onCreate registers it and onDestroy unregisters
     * it, so the two calls must stay paired.
     */
    private BroadcastReceiver newpoat1;
    RadioGroup auchthis;
    RadioButton auchthis1;
    RadioGroup employee_button;
    /**
     * auth1 to auth5 are the indicators under the five tabs. Exactly one of them shows lvse_icon
     * and the other four show touming2, and the tab listener moves that marker.
     */
    ImageView auth1, auth2, auth3, auth4, auth5, return_button;
    /**
     * Pull-to-refresh list. Its refresh and load-more callbacks are set in pulltorefresh, and its
     * row taps are handled in inView.
     */
    XListView listview;
    /**
     * One adapter field per list kind. Each converter replaces its own adapter with a new one
     * built over listBossrunForbean_1 and sets it, so the list view uses whichever converter ran
     * last.
     */
    RunForAdapter adapter1;
    WorkRunForAdapter adapter2;
    OrdeGet_Adapter adapter3;
    WorkEvOrderAdapter adapter4;
    OrderEvaluate_Adapter adapter5;
    OrderEvaluate_Adapter adapter6;
    /**
     * Raw records from the most recent response of each endpoint. They are reassigned on every
     * response, so they hold only the latest page, not the accumulated rows on screen.
     */
    List<BossRunForBean.DataEntity> bossrunforData;
    List<OrderEvalauteBean.DataEntity> bossorderData;
    List<WorkRunForBean.DataEntity> workrunforData1;
    List<WorkEvaluteBean.DataEntity> workorderData;
    List<WorkRunForBean.DataEntity.EmployeeOrderInfoEntity> workrunforData2;
    /**
     * Per-page columns shared by all converters. A converter recreates the ones it uses, appends
     * one entry per record at the same index, and then a second loop combines index i of every
     * column into one RunForBean. Every column used must therefore end up the same length.
     */
    List<String> requid_list, orderid, day_list, requid, urls;
    /**
     * Progress dialog shown by each fetch. The field is reassigned on every fetch, so the
     * callbacks and converters always dismiss the most recent one.
     */
    public ProgressDialog dialog;
    List<String> type_list, name, name_icon;
    List<String> skill_list;//工种
    List<String> money_list;//招聘金额
    List<String> worke_list;//接入工人
    List<String> mater_list;//接入师傅
    List<String> describe_list;//招聘描述
    List<String> site_list;//地址
    List<String> runfor_list;
    List<String> ordernum;
    /**
     * Status value of each worker status record, copied into RunForBean.type_text by
     * workevorderdata.
     */
    List<Integer> type_num;
    /**
     * Employee order info of the record workevorderdata is handling. It is overwritten for every
     * record.
     */
    List<WorkEvOrderBean.DataEntity.EmployeeOrderInfoEntity> empodata;
    /**
     * Page number sent to the server, starting at 1. It is reset to 1 when a list reloads from the
     * top and incremented by load-more.
     */
    int page = 1;
    /**
     * Scratch list. Each converter clears it and fills it with only the page just received, then
     * appends it to listBossrunForbean_1.
     */
    List<RunForBean> listBossrunForbean = new ArrayList<>();
    /**
     * Rows actually on screen. Every adapter is built over this list and converters only append to
     * it. It is cleared when a reload starts from page 1, and also when a boss bidding response
     * returns code 201.
     */
    List<RunForBean> listBossrunForbean_1 = new ArrayList<>();
    public static int BOSSWORK_NUM = 1;//1 老板 2 工人
    /**
     * Head counts taken from the tapped row on the first tab. WorkOrder also overwrites them for
     * every record it converts, so they can change without a tap.
     */
    public static int workenum = 0, masternum = 0;
    /**
     * Order id parsed from the id string of the tapped row on the status and evaluate tabs. It is
     * static, so it keeps its value after the tap handler returns.
     */
    public static int ORDERID;
    /**
     * Copied from the tapped worker status row's type_text. Only the values 1 and 2 choose a label
     * for the detail screen.
     */
    public static int StartEnd = 0;
    /**
     * The second, third and fifth tabs all use 2 here. Only TYPE_NUM tells them apart on refresh
     * and load-more.
     */
    int PULLTYPE = 1;//1 为接入招聘  2出工单  3出工评论
    /**
     * The fourth tab also sets it, to 5. The boss status request sends this value as "type" and
     * the worker status request sends it as "orderstatus"; neither evaluate request sends it.
     */
    public static int TYPE_NUM = 2;//2 为已经出工  3为完工，4施工中
    /**
     * Record count reported by the last response. Load-more compares it with page * 9 to decide
     * whether another page exists, and every tab or role switch resets it to 0.
     */
    int total = 0;

    /**
     * Reloads page 1 of the current role and tab. It resets page, clears the rows on screen and
     * calls the fetch that matches BOSSWORK_NUM and PULLTYPE. The branches are the same as in
     * onRefresh, but the refresh header is not touched. The rows disappear at once and come back
     * when the response is converted.
     */
    private void newPost() {
        page = 1;
        if (BOSSWORK_NUM == 1) {
            if (PULLTYPE == 1) {
                listBossrunForbean_1.clear();
                orderdataButton();

            } else if (PULLTYPE == 2) {
                listBossrunForbean_1.clear();
                orderget();
            } else if (PULLTYPE == 3) {
                listBossrunForbean_1.clear();
                orderEvaluate();
            }
        } else if (BOSSWORK_NUM == 2) {
            if (PULLTYPE == 1) {
                listBossrunForbean_1.clear();
                orderdataButton2();

            } else if (PULLTYPE == 2) {
                listBossrunForbean_1.clear();
                wordorder2();

            } else if (PULLTYPE == 3) {
                listBossrunForbean_1.clear();
                WorkorderEvaluate();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any exception during setup is only printed. Steps after a failing one, such as
        // registering the receiver or starting location, are then skipped.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.myorder);
            inView();

            // Each setAdapter replaces the previous one, so after these six calls adapter6 is the
            // one attached. All six share listBossrunForbean_1, which is still empty at this
            // point.
            adapter1 = new RunForAdapter(MyorderActivity.this, listBossrunForbean_1);
            listview.setAdapter(adapter1);
            adapter2 = new WorkRunForAdapter(MyorderActivity.this, listBossrunForbean_1);
            listview.setAdapter(adapter2);
            adapter3 = new OrdeGet_Adapter(MyorderActivity.this, listBossrunForbean_1);
            listview.setAdapter(adapter3);
            adapter4 = new WorkEvOrderAdapter(MyorderActivity.this, listBossrunForbean_1);
            listview.setAdapter(adapter4);
            adapter5 = new OrderEvaluate_Adapter(MyorderActivity.this, listBossrunForbean_1);
            listview.setAdapter(adapter5);
            adapter6 = new OrderEvaluate_Adapter(MyorderActivity.this, listBossrunForbean_1);
            listview.setAdapter(adapter6);


            // BOSSWORK_NUM is static, so it can still hold 2 from an earlier instance of this
            // screen. Setting it to 1 here makes the first load always use the first role.
            BOSSWORK_NUM = 1;
            // Loads the first tab explicitly. inView checked auchthis1 before the tab listener was
            // attached, so that check did not trigger a load.
            orderdataButton();
            // Uses listview, so it must run after inView.
            pulltorefresh();//上下拉刷新
            // Creates and starts the location client. onStart, onPause, onStop and onDestroy all
            // call mLocClient, so it must exist before they run.
            init();
            // Any "com.shuaxin" broadcast received while this screen is registered reloads page 1
            // of the current tab through newPost.
            newpoat1 = new newsPost();
            IntentFilter intfliter = new IntentFilter();
            intfliter.addAction("com.shuaxin");
            registerReceiver(newpoat1, intfliter);
            // Adds this screen to the collection held by the ActivityFinsh singleton.
            ActivityFinsh.getInstance().addActivity(MyorderActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showToast(String toastMsg) {
        Toast.makeText(this, toastMsg, Toast.LENGTH_SHORT).show();
    }


    /**
     * Sets up the list gestures. Pulling down reloads page 1 of the current role and tab; pulling
     * up asks for the next page while total allows it.
     */
    private void pulltorefresh() {
        listview.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // Starts again from the first page. Each branch below clears the rows on screen
                // before fetching, so the new page replaces them instead of adding to them.
                page = 1;

                if (BOSSWORK_NUM == 1) {
                    if (PULLTYPE == 1) {
                        listBossrunForbean_1.clear();
                        orderdataButton();

                    } else if (PULLTYPE == 2) {
                        listBossrunForbean_1.clear();
                        orderget();
                    } else if (PULLTYPE == 3) {
                        listBossrunForbean_1.clear();
                        orderEvaluate();
                    }
                } else if (BOSSWORK_NUM == 2) {
                    if (PULLTYPE == 1) {
                        listBossrunForbean_1.clear();
                        orderdataButton2();

                    } else if (PULLTYPE == 2) {
                        listBossrunForbean_1.clear();
                        wordorder2();
                    } else if (PULLTYPE == 3) {
                        listBossrunForbean_1.clear();
                        WorkorderEvaluate();

                    }
                }
                // Stops the header right after the request is sent, not when the response arrives.
                // The fetch callbacks stop it again later.
                listview.stopRefresh();
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the fetch so the request carries the new number. The
                // final branch rolls it back if there is nothing left to load.
                page++;
                // The first test covers pages that lie wholly inside total. The second, which is
                // the same as page * 9 < total + 9, also lets the last partly filled page load.
                // With total = 20: page 2 gives 18 < 20 and loads; page 3 gives 20 - 27 = -7 > -9
                // and loads; page 4 gives -16 and stops. With total = 18, page 3 gives -9 and
                // stops, because two pages already hold all 18 records.
                if (page * 9 < total) {
                    if (BOSSWORK_NUM == 1) {
                        if (PULLTYPE == 1) {
                            orderdataButton();

                        } else if (PULLTYPE == 2) {
                            orderget();
                        } else if (PULLTYPE == 3) {
                            orderEvaluate();
                        }
                    } else if (BOSSWORK_NUM == 2) {
                        if (PULLTYPE == 1) {
                            orderdataButton2();

                        } else if (PULLTYPE == 2) {
                            wordorder2();
                        } else if (PULLTYPE == 3) {
                            WorkorderEvaluate();
                        }
                    }
                } else if (total - page * 9 > -9) {
                    if (BOSSWORK_NUM == 1) {
                        if (PULLTYPE == 1) {
                            orderdataButton();

                        } else if (PULLTYPE == 2) {
                            orderget();
                        } else if (PULLTYPE == 3) {
                            orderEvaluate();
                        }
                    } else if (BOSSWORK_NUM == 2) {
                        if (PULLTYPE == 1) {
                            orderdataButton2();

                        } else if (PULLTYPE == 2) {
                            wordorder2();
                        } else if (PULLTYPE == 3) {
                            WorkorderEvaluate();
                        }
                    }
                } else {
                    // Undoes the increment, so a later load-more asks for the same page number
                    // again instead of skipping one.
                    page--;
                    showToast("已是最后一条消息了");
                    listview.stopLoadMore();
                    listview.stopRefresh();
                }
            }
        });
    }

    /**
     * Looks up the views, attaches listeners, checks the first tab and highlights its indicator.
     * It runs again on every role switch. The setChecked(true) on the next line fires the tab
     * listener attached by the earlier call only if another tab was selected. The first time this
     * runs, the tab listener is attached after setChecked, so no load starts from here.
     */
    private void inView() {
        auchthis1 = (RadioButton) findViewById(R.id.auchthis1);
        auchthis1.setChecked(true);
        auth1 = (ImageView) findViewById(R.id.auth1);
        auth2 = (ImageView) findViewById(R.id.auth2);
        auth3 = (ImageView) findViewById(R.id.auth3);
        auth4 = (ImageView) findViewById(R.id.auth4);
        auth5 = (ImageView) findViewById(R.id.auth5);
        return_button = (ImageView) findViewById(R.id.return_botton);
        // Back arrow. onClick finishes the screen for this id.
        return_button.setOnClickListener(this);
        auchthis = (RadioGroup) findViewById(R.id.auchthis);
        auchthis.setOnCheckedChangeListener(checkedChangeListener2);
        employee_button = (RadioGroup) findViewById(R.id.employee_button);
        employee_button.setOnCheckedChangeListener(checkedChangeListener);
        listview = (XListView) findViewById(R.id.listview);
        // Row taps read index position - 1, so list position 1 maps to data index 0. What a tap
        // does depends on the role and PULLTYPE. The first tab stores head counts, the status tabs
        // store ORDERID and open a detail screen, and the evaluate tabs only store ORDERID.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                try {
                    if (BOSSWORK_NUM == 1) {
                        if (PULLTYPE == 1) {
                            // Reads bossrunforData, which holds the records of the latest response
                            // only, not the accumulated rows on screen.
                            masternum = bossrunforData.get(position - 1).getMasternum();
                            workenum = bossrunforData.get(position - 1).getWorkernum();


                        } else if (PULLTYPE == 2) {
                            // For this list kind requid holds the order id, because ordergetData
                            // fills it from getOrderid. A non-numeric id makes parseInt throw, and
                            // the catch below swallows it.
                            ORDERID = Integer.parseInt(listBossrunForbean_1.get(position - 1).requid);
                            // No extras are attached, so the static ORDERID is the only place this
                            // tap leaves the order id.
                            Intent intent = new Intent(MyorderActivity.this, OrderDetailACtivity.class);
                            startActivity(intent);

                        } else if (PULLTYPE == 3) {
                            // The evaluate tab only records the order id; no screen is opened from
                            // here.
                            ORDERID = Integer.parseInt(listBossrunForbean_1.get(position - 1).orderid);

                        }
                    } else if (BOSSWORK_NUM == 2) {
                        if (PULLTYPE == 1) {
                            // Element 0 of the employee order info holds the order details, as it
                            // does in WorkOrder. The tap copies its master and worker counts into
                            // the static fields.
                            masternum = workrunforData1.get(position - 1).getEmployeeOrderInfo().get(0).getMasterNum();
                            workenum = workrunforData1.get(position - 1).getEmployeeOrderInfo().get(0).getWorkerNum();

                        } else if (PULLTYPE == 2) {
                            ORDERID = Integer.parseInt(listBossrunForbean_1.get(position - 1).orderid);
                            Intent intent = new Intent(MyorderActivity.this, OrderDeatlWorkActivity.class);
                            // type_text comes from getType in workevorderdata. A value of 1 adds
                            // the label 开始工作, 2 adds 结束工作, and any other value adds no "type_num"
                            // extra.
                            StartEnd = listBossrunForbean_1.get(position - 1).type_text;
                            if (StartEnd == 1) {
                                intent.putExtra("type_num", "开始工作");
                            } else if (StartEnd == 2) {
                                intent.putExtra("type_num", "结束工作");
                            }
                            // The id is passed both as this string extra and through the static
                            // ORDERID set above.
                            intent.putExtra("orderid", listBossrunForbean_1.get(position - 1).orderid);
                            startActivity(intent);
                        } else if (PULLTYPE == 3) {
                            ORDERID = Integer.parseInt(listBossrunForbean_1.get(position - 1).orderid);
                        }
                    }
                } catch (Exception e) {
                    // Index and number-format errors from a bad row end here, so that tap does
                    // nothing beyond printing the trace.
                    e.printStackTrace();
                }
            }
        });
        // Highlights the first indicator, to match auchthis1 being checked above.
        auth1.setBackgroundResource(R.drawable.lvse_icon);
        auth2.setBackgroundResource(R.drawable.touming2);
        auth3.setBackgroundResource(R.drawable.touming2);
        auth4.setBackgroundResource(R.drawable.touming2);
        auth5.setBackgroundResource(R.drawable.touming2);
    }

    /**
     * Role switch. It resets total, page and the rows on screen, and sets BOSSWORK_NUM and
     * PULLTYPE for the first tab of the new role. BOSSWORK_NUM must be set before inView runs,
     * because inView's setChecked may fire the tab listener, which fetches for whatever role is
     * current at that moment.
     */
    RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            boolean firstTab = auchthis1.isChecked();//另一项选中时，inView 选回第一项，由其监听加载
            switch (checkedId) {
                case R.id.employee_button1:

                    total = 0;
                    listBossrunForbean_1.clear();
                    BOSSWORK_NUM = 1;
                    PULLTYPE = 1;
                    page = 1;
                    // Reconnects the views and checks the first tab again. The listeners are
                    // attached again, replacing the earlier ones.
                    inView();
                    // When the first tab was already checked, setChecked fires no change event, so
                    // this call loads the list. Otherwise the tab listener has already fetched,
                    // and a second fetch here would append the same page twice.
                    if (firstTab) {
                        orderdataButton();
                    }
                    break;

                case R.id.employee_button2:
                    total = 0;
                    listBossrunForbean_1.clear();
                    BOSSWORK_NUM = 2;
                    PULLTYPE = 1;
                    page = 1;
                    inView();
                    if (firstTab) {
                        orderdataButton2();
                    }
                    break;
            }

        }
    };
    /**
     * Tab switch. Each case resets total, page and the rows on screen, sets PULLTYPE and, for all
     * but the first tab, TYPE_NUM, moves the green indicator to its own image and fetches page 1
     * for the current role. Later refresh, load-more and broadcast reloads reuse the values set
     * here.
     */
    RadioGroup.OnCheckedChangeListener checkedChangeListener2 = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                // First tab: bidding list, loaded by orderdataButton or orderdataButton2 depending
                // on the role.
                case R.id.auchthis1:

                    total = 0;
                    listBossrunForbean_1.clear();
                    PULLTYPE = 1;
                    page = 1;
                    auth1.setBackgroundResource(R.drawable.lvse_icon);
                    auth2.setBackgroundResource(R.drawable.touming2);
                    auth3.setBackgroundResource(R.drawable.touming2);
                    auth4.setBackgroundResource(R.drawable.touming2);
                    auth5.setBackgroundResource(R.drawable.touming2);

                    if (BOSSWORK_NUM == 1) {
                        orderdataButton();
                    } else if (BOSSWORK_NUM == 2) {
                        orderdataButton2();
                    }

                    break;

                case R.id.auchthis2://1为接入招聘  2出工单  3出工评论
                    total = 0;
                    listBossrunForbean_1.clear();
                    PULLTYPE = 2;
                    page = 1;
                    auth1.setBackgroundResource(R.drawable.touming2);
                    auth2.setBackgroundResource(R.drawable.lvse_icon);
                    auth3.setBackgroundResource(R.drawable.touming2);
                    auth4.setBackgroundResource(R.drawable.touming2);
                    auth5.setBackgroundResource(R.drawable.touming2);
                    if (BOSSWORK_NUM == 1) {
                        // Set before the fetch, because orderget and wordorder2 read TYPE_NUM
                        // while building their parameters.
                        TYPE_NUM = 2;
                        orderget();
                    } else if (BOSSWORK_NUM == 2) {
                        TYPE_NUM = 2;
                        wordorder2();
                    }
                    break;

                // Same list kind and fetch as the second tab, but with status 3.
                case R.id.auchthis3://已经完成
                    total = 0;
                    listBossrunForbean_1.clear();
                    PULLTYPE = 2;
                    page = 1;
                    auth1.setBackgroundResource(R.drawable.touming2);
                    auth2.setBackgroundResource(R.drawable.touming2);
                    auth3.setBackgroundResource(R.drawable.lvse_icon);
                    auth4.setBackgroundResource(R.drawable.touming2);
                    auth5.setBackgroundResource(R.drawable.touming2);

                    if (BOSSWORK_NUM == 1) {
                        TYPE_NUM = 3;
                        orderget();
                    } else if (BOSSWORK_NUM == 2) {
                        TYPE_NUM = 3;
                        wordorder2();
                    }
                    break;

                // Evaluate list. orderEvaluate or WorkorderEvaluate is chosen by the role.
                case R.id.auchthis4:

                    total = 0;
                    listBossrunForbean_1.clear();
                    PULLTYPE = 3;
                    page = 1;
                    auth1.setBackgroundResource(R.drawable.touming2);
                    auth2.setBackgroundResource(R.drawable.touming2);
                    auth3.setBackgroundResource(R.drawable.touming2);
                    auth4.setBackgroundResource(R.drawable.lvse_icon);
                    auth5.setBackgroundResource(R.drawable.touming2);
                    if (BOSSWORK_NUM == 1) {
                        // The evaluate requests do not send TYPE_NUM, so the value 5 stays only in
                        // the static field.
                        TYPE_NUM = 5;
                        orderEvaluate();
                    } else if (BOSSWORK_NUM == 2) {
                        TYPE_NUM = 5;
                        WorkorderEvaluate();
                    }
                    break;

                // Shares PULLTYPE 2 with the second and third tabs and asks for status 4. Refresh
                // and load-more keep that status through TYPE_NUM.
                case R.id.auchthis5:
                    total = 0;
                    listBossrunForbean_1.clear();
                    PULLTYPE = 2;
                    page = 1;
                    auth1.setBackgroundResource(R.drawable.touming2);
                    auth2.setBackgroundResource(R.drawable.touming2);
                    auth3.setBackgroundResource(R.drawable.touming2);
                    auth4.setBackgroundResource(R.drawable.touming2);
                    auth5.setBackgroundResource(R.drawable.lvse_icon);
                    if (BOSSWORK_NUM == 1) {
                        TYPE_NUM = 4;
                        orderget();
                    } else if (BOSSWORK_NUM == 2) {
                        TYPE_NUM = 4;
                        wordorder2();
                    }
                    break;
            }

        }
    };

    /**
     * Only the back arrow is handled here.
     */
    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.return_botton:
                    finish();

                    break;

                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches one page of the boss bidding list. user and memberid are both Util.USERID, apikey is
     * Md5.getMD5String of "ddkg" followed by that id, page is the current page and itemsPerPage is
     * fixed at 9, which the load-more arithmetic relies on. BossrunForData converts the result.
     */
    private void orderdataButton() {
        // The returned dialog is stored in the field, so the response callbacks and the converter
        // can dismiss it.
        dialog = HelperUtils.showProgressDialog(dialog, this, "获取列表信息中...");
        List<BasicKeyValue> params = new ArrayList<BasicKeyValue>();
        params.add(new BasicKeyValue("user", Util.USERID));
        params.add(new BasicKeyValue("apikey", Md5.getMD5String("ddkg" + Util.USERID)));
        params.add(new BasicKeyValue("memberid", Util.USERID));
        params.add(new BasicKeyValue("page", "" + page));
        params.add(new BasicKeyValue("itemsPerPage", "9"));
        HttpRequest request = new HttpRequest();
        request.post(this, "http://203.0.113.18:8092/api/memberOrderBiddingEmployerlist.htm", params, new OnResponseListener() {


            @Override
            public void onSuccess(String response) {
                try {
                    Gson gson = new Gson();
                    BossRunForBean bossrunfor = gson.fromJson(response, BossRunForBean.class);
                    int code = bossrunfor.getCode();
                    // Code 200 means a page of records. The list indicators stop, the raw page is
                    // kept for row taps, the rows are converted and appended, and then total is
                    // recorded.
                    if (200 == code) {
                        listview.stopLoadMore();
                        listview.stopRefresh();
                        bossrunforData = bossrunfor.getData();
                        BossrunForData(bossrunforData);
                        total = bossrunfor.getTotal();
                    } else if (201 == code) {
                        listview.stopLoadMore();
                        listview.stopRefresh();
                        listBossrunForbean_1.clear();
                        bossrunforData = new ArrayList<BossRunForBean.DataEntity>();
                        BossrunForData(bossrunforData);
                        dialog.dismiss();
                        total = bossrunfor.getTotal();
                    } else {

                        listview.stopLoadMore();
                        listview.stopRefresh();
                        showToast(bossrunfor.getMsg());
                        dialog.dismiss();
                        total = bossrunfor.getTotal();
                    }

                } catch (Exception e) {
                    listview.stopLoadMore();
                    listview.stopRefresh();
                    e.printStackTrace();
                    dialog.dismiss();
                    showToast("网络错误");
                }

            }

            @Override
            public void onFailure() {
                listview.stopLoadMore();
                listview.stopRefresh();
                dialog.dismiss();//关闭进度框
                showToast("网络连接失败");
            }
        });
    }


    /**
     * Worker version of orderdataButton. It sends the same parameters to the worker bidding
     * endpoint, and WorkOrder converts the result.
     */
    private void orderdataButton2() {
        dialog = HelperUtils.showProgressDialog(dialog, this, "获取列表信息中...");
        List<BasicKeyValue> params = new ArrayList<BasicKeyValue>();
        params.add(new BasicKeyValue("user", Util.USERID));
        params.add(new BasicKeyValue("apikey", Md5.getMD5String("ddkg" + Util.USERID)));
        params.add(new BasicKeyValue("memberid", Util.USERID));
        params.add(new BasicKeyValue("page", "" + page));
        params.add(new BasicKeyValue("itemsPerPage", "9"));
        HttpRequest request = new HttpRequest();
        request.post(this, "http://203.0.113.18:8092/api/emBidOrderInfo.htm", params, new OnResponseListener() {


            @Override
            public void onSuccess(String response) {
                try {
                    Gson gson = new Gson();
                    WorkRunForBean workrunforbean = gson.fromJson(response, WorkRunForBean.class);
                    int code = workrunforbean.getCode();
                    if (200 == code) {
                        workrunforData1 = workrunforbean.getData();
                        listview.stopLoadMore();
                        listview.stopRefresh();
                        WorkOrder(workrunforData1);
                        total = workrunforbean.getTotal();
                    } else if (201 == code) {
                        // Only the scratch list is cleared. The rows already on screen stay, and
                        // WorkOrder sets an adapter over them again.
                        listBossrunForbean.clear();
                        listview.stopLoadMore();
                        listview.stopRefresh();
                        workrunforData1 = new ArrayList<WorkRunForBean.DataEntity>();
                        WorkOrder(workrunforData1);
                        dialog.dismiss();
                        total = workrunforbean.getTotal();
                    } else {
                        // Other codes also replace the raw page with an empty list, so first-tab
                        // row taps have no records to read until the next 200 response.
                        workrunforData1 = new ArrayList<WorkRunForBean.DataEntity>();
                        listview.stopLoadMore();
                        listview.stopRefresh();
                        showToast(workrunforbean.getMsg());
                        dialog.dismiss();
                        total = workrunforbean.getTotal();
                    }

                } catch (Exception e) {
                    listview.stopLoadMore();
                    listview.stopRefresh();
                    e.printStackTrace();
                    dialog.dismiss();
                    showToast("网络错误");
                }

            }

            @Override
            public void onFailure() {
                listview.stopLoadMore();
                listview.stopRefresh();
                dialog.dismiss();//关闭进度框
                showToast("网络连接失败");
            }
        });
    }

    /**
     * Converts boss bidding records into rows. The first pass fills one column per displayed
     * field, the second builds one RunForBean per index, and the page is appended to the rows on
     * screen under a new RunForAdapter. An empty page only sets the adapter again over the current
     * rows. Exceptions are only printed, so a failing record drops the whole page.
     */
    private void BossrunForData(List<BossRunForBean.DataEntity> bossrunforData) {
        try {
            if (bossrunforData.size() > 0) {
                // The columns are recreated on every call, so only this page's values are in them.
                type_list = new ArrayList<String>();
                skill_list = new ArrayList<String>();
                money_list = new ArrayList<String>();
                mater_list = new ArrayList<String>();
                worke_list = new ArrayList<String>();
                describe_list = new ArrayList<String>();
                day_list = new ArrayList<String>();
                site_list = new ArrayList<String>();
                runfor_list = new ArrayList<String>();
                requid_list = new ArrayList<String>();
                requid = new ArrayList<String>();
                orderid = new ArrayList<String>();
                for (int i = 0; i < bossrunforData.size(); i++) {
                    // A new formatter is made for each record. It uses the pattern yyyy-MM-dd and
                    // the device's default time zone.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    // Identity 1, 2 and 3 each get a fixed label; any other value, including 0,
                    // gets 未知.
                    if (bossrunforData.get(i).getIdentity() == 1) {
                        type_list.add("找临时工");
                    } else if (bossrunforData.get(i).getIdentity() == 2) {
                        type_list.add("找包工头");
                    } else if (bossrunforData.get(i).getIdentity() == 3) {
                        type_list.add("找服务商");
                    } else {
                        type_list.add("未知");
                    }

                    skill_list.add(bossrunforData.get(i).getInduname());
                    requid.add("" + bossrunforData.get(i).getRequid());
                    money_list.add("￥" + bossrunforData.get(i).getBudget());
                    mater_list.add("师傅X" + bossrunforData.get(i).getMasternum());
                    worke_list.add("小工X" + bossrunforData.get(i).getWorkernum());
                    describe_list.add(bossrunforData.get(i).getMemo());

                    // Start and end are epoch milliseconds, converted to a string and parsed back
                    // as a long. A non-numeric value throws NumberFormatException, which drops the
                    // page. The row then shows the two dates joined as start~end.
                    String startTime = "" + bossrunforData.get(i).getStartdate();

                    String endTime = "" + bossrunforData.get(i).getEnddate();

                    String startDate = sdf.format(new Date(Long.parseLong(startTime)));// 时间戳转换成时间

                    String endDate = sdf.format(new Date(Long.parseLong(endTime)));// 时间戳转换成时间
                    day_list.add(startDate + "~" + endDate);
                    site_list.add(bossrunforData.get(i).getAddr());

                    // Both branches produce the same text; for example, a count of 3 gives 3人竞标.
                    if (bossrunforData.get(i).getBiddingnum() == 0) {
                        runfor_list.add("0人竞标");
                    } else {
                        runfor_list.add(bossrunforData.get(i).getBiddingnum() + "人竞标");
                    }
                }

                // Clears the scratch list so that only this page gets appended below.
                listBossrunForbean.clear();
                for (int i = 0; i < skill_list.size(); i++) {
                    RunForBean bean = new RunForBean();
                    bean.type_num = type_list.get(i);
                    bean.skill_num = skill_list.get(i);
                    bean.money_num = money_list.get(i);
                    bean.mater_num = mater_list.get(i);
                    bean.worke_num = worke_list.get(i);
                    bean.describe = describe_list.get(i);
                    bean.day_num = day_list.get(i);
                    bean.site_text = site_list.get(i);
                    bean.runfor_num = runfor_list.get(i);
                    bean.requid = requid.get(i);
                    // orderid is filled from requid as well, so both fields carry the same id for
                    // this list kind.
                    bean.orderid = requid.get(i);
                    listBossrunForbean.add(bean);
                }
                // New rows are appended and a new adapter is built over the whole list, instead of
                // notifying the old one.
                listBossrunForbean_1.addAll(listBossrunForbean);
                adapter1 = new RunForAdapter(MyorderActivity.this, listBossrunForbean_1);
                listview.setAdapter(adapter1);
                dialog.dismiss();
            } else {
                adapter1 = new RunForAdapter(MyorderActivity.this, listBossrunForbean_1);
                listview.setAdapter(adapter1);
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts worker bidding records. Each record's employeeOrderInfo must have at least two
     * elements: element 0 supplies the order fields and element 1 the member name and head. A
     * shorter list throws, and the catch drops the page.
     */
    private void WorkOrder(List<WorkRunForBean.DataEntity> workrunforData2) {
        try {


            if (workrunforData2.size() > 0) {
                skill_list = new ArrayList<String>();
                money_list = new ArrayList<String>();
                mater_list = new ArrayList<String>();
                worke_list = new ArrayList<String>();
                describe_list = new ArrayList<String>();
                day_list = new ArrayList<String>();
                site_list = new ArrayList<String>();
                urls = new ArrayList<String>();
                name = new ArrayList<String>();

                orderid = new ArrayList<String>();
                for (int j = 0; j < workrunforData2.size(); j++) {
                    List<WorkRunForBean.DataEntity.EmployeeOrderInfoEntity> worklist = workrunforData2.get(j).getEmployeeOrderInfo();

                    skill_list.add(worklist.get(0).getName());
                    money_list.add("￥" + worklist.get(0).getBudget());
                    // A member head path is prefixed with the server's image host. A null head
                    // falls back to a fixed placeholder image.
                    if (worklist.get(1).getMemberhead() != null) {
                        urls.add("http://203.0.113.18:10000/" + worklist.get(1).getMemberhead());
                    } else {
                        urls.add("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg");
                    }
                    name.add(worklist.get(1).getMembername());
                    mater_list.add("师傅X" + worklist.get(0).getMasterNum());
                    worke_list.add("小工X" + worklist.get(0).getWorkerNum());
                    // The static head counts are overwritten for every record, so after the loop
                    // they hold the last record's values.
                    workenum = worklist.get(0).getWorkerNum();
                    masternum = worklist.get(0).getMasterNum();
                    describe_list.add(worklist.get(0).getMemo());
                    // Dates arrive as strings here and are joined unchanged, unlike the boss
                    // lists, which format epoch milliseconds.
                    String startDate = worklist.get(0).getStartDate();
                    String endDate = worklist.get(0).getEndDate();
                    day_list.add(startDate + "~" + endDate);
                    orderid.add("" + worklist.get(0).getId());
                    site_list.add(worklist.get(0).getAddr());

                }

                listBossrunForbean.clear();
                // The loop bound is the orderid column, which got exactly one entry per record, as
                // did every other column used here.
                for (int i = 0; i < orderid.size(); i++) {
                    RunForBean bean = new RunForBean();
                    bean.name = name.get(i);
                    bean.skill_num = skill_list.get(i);
                    bean.money_num = money_list.get(i);
                    bean.mater_num = mater_list.get(i);
                    bean.worke_num = worke_list.get(i);
                    bean.describe = describe_list.get(i);
                    bean.day_num = day_list.get(i);
                    bean.site_text = site_list.get(i);
                    bean.orderid = orderid.get(i);
                    bean.name_icon = urls.get(i);
                    listBossrunForbean.add(bean);
                }
                listBossrunForbean_1.addAll(listBossrunForbean);
                // Sets a new WorkRunForAdapter over every row on screen, including pages appended
                // earlier.
                adapter2 = new WorkRunForAdapter(MyorderActivity.this, listBossrunForbean_1);
                listview.setAdapter(adapter2);
                dialog.dismiss();
            } else {
                adapter2 = new WorkRunForAdapter(MyorderActivity.this, listBossrunForbean_1);
                listview.setAdapter(adapter2);
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //订单列表已经出工数据
    private void orderget() {
        // Fetches one page of the boss status list for the second, third and fifth tabs. It sends
        // the same parameters as orderdataButton plus "type" = TYPE_NUM, so the status chosen by
        // the tab decides which orders come back. ordergetData converts the result.
        dialog = HelperUtils.showProgressDialog(dialog, this, "获取列表信息中...");
        List<BasicKeyValue> params = new ArrayList<BasicKeyValue>();
        params.add(new BasicKeyValue("user", Util.USERID));
        params.add(new BasicKeyValue("apikey", Md5.getMD5String("ddkg" + Util.USERID)));
        params.add(new BasicKeyValue("memberid", Util.USERID));
        params.add(new BasicKeyValue("page", "" + page));
        params.add(new BasicKeyValue("itemsPerPage", "9"));
        params.add(new BasicKeyValue("type", "" + TYPE_NUM));
        HttpRequest request = new HttpRequest();
        request.post(this, "http://203.0.113.18:8092/api/memberOrderStatuslist.htm", params, new OnResponseListener() {


            @Override
            public void onSuccess(String response) {
                try {
                    Gson gson = new Gson();

                    BossORderGetBean bossordergetbean = gson.fromJson(response, BossORderGetBean.class);
                    int code = bossordergetbean.getCode();
                    // Data is read before the code is checked. A 201 response ignores it and
                    // converts an empty list instead.
                    List<BossORderGetBean.DataEntity> bossorderData = bossordergetbean.getData();

                    if (200 == code) {
                        listview.stopLoadMore();
                        listview.stopRefresh();
                        ordergetData(bossorderData);
                        total = bossordergetbean.getTotal();
                    } else if (201 == code) {
                        // Only the scratch list is cleared. Rows already on screen stay, which
                        // keeps earlier pages when load-more gets 201.
                        listBossrunForbean.clear();
                        listview.stopLoadMore();
                        listview.stopRefresh();
                        List<BossORderGetBean.DataEntity> bossorderData1 = new ArrayList<BossORderGetBean.DataEntity>();
                        ordergetData(bossorderData1);
                        dialog.dismiss();
                        total = bossordergetbean.getTotal();
                    } else {
                        listview.stopLoadMore();
                        listview.stopRefresh();
                        showToast(bossordergetbean.getMsg());
                        dialog.dismiss();
                        total = bossordergetbean.getTotal();
                    }

                } catch (Exception e) {
                    listview.stopLoadMore();
                    listview.stopRefresh();
                    e.printStackTrace();
                    dialog.dismiss();
                    showToast("网络错误");
                }

            }

            @Override
            public void onFailure() {
                listview.stopLoadMore();
                listview.stopRefresh();
                dialog.dismiss();//关闭进度框
                showToast("网络连接失败");
            }
        });
    }

    /**
     * Worker version of orderget. It sends the status as "orderstatus" instead of "type", and
     * workevorderdata converts the result.
     */
    private void wordorder2() {
        dialog = HelperUtils.showProgressDialog(dialog, this, "获取列表信息中...");
        List<BasicKeyValue> params = new ArrayList<BasicKeyValue>();
        params.add(new BasicKeyValue("user", Util.USERID));
        params.add(new BasicKeyValue("apikey", Md5.getMD5String("ddkg" + Util.USERID)));
        params.add(new BasicKeyValue("memberid", Util.USERID));
        params.add(new BasicKeyValue("page", "" + page));
        params.add(new BasicKeyValue("itemsPerPage", "9"));
        params.add(new BasicKeyValue("orderstatus", "" + TYPE_NUM));
        HttpRequest request = new HttpRequest();
        request.post(this, "http://203.0.113.18:8092/api/emOrderInfo.htm", params, new OnResponseListener() {


            @Override
            public void onSuccess(String response) {
                try {
                    Gson gson = new Gson();

                    WorkEvOrderBean workevorderbean = gson.fromJson(response, WorkEvOrderBean.class);
                    int code = workevorderbean.getCode();
                    // As in orderget, the data is read before the code check and is used only on
                    // 200.
                    List<WorkEvOrderBean.DataEntity> workorderData = workevorderbean.getData();
                    if (200 == code) {
                        listview.stopLoadMore();
                        listview.stopRefresh();
                        workevorderdata(workorderData);
                        total = workevorderbean.getTotal();
                    } else if (201 == code) {
                        listBossrunForbean.clear();
                        listview.stopLoadMore();
                        listview.stopRefresh();
                        List<WorkEvOrderBean.DataEntity> workorderData1 = new ArrayList<WorkEvOrderBean.DataEntity>();
                        workevorderdata(workorderData1);
                        dialog.dismiss();
                        total = workevorderbean.getTotal();
                    } else {
                        listview.stopLoadMore();
                        listview.stopRefresh();
                        showToast(workevorderbean.getMsg());
                        dialog.dismiss();
                        total = workevorderbean.getTotal();
                    }

                } catch (Exception e) {
                    listview.stopLoadMore();
                    listview.stopRefresh();
                    e.printStackTrace();
                    dialog.dismiss();
                    showToast("网络错误");
                }

            }

            @Override
            public void onFailure() {
                listview.stopLoadMore();
                listview.stopRefresh();
                dialog.dismiss();//关闭进度框
                showToast("网络连接失败");
            }
        });
    }

    /**
     * Converts boss status records. It follows BossrunForData but takes the order id for both
     * requid and orderid and adds the member name and head, with no budget column. Each record is
     * appended to the rows on screen under a new OrdeGet_Adapter.
     */
    private void ordergetData(List<BossORderGetBean.DataEntity> bossorderData) {
        try {
            if (bossorderData.size() > 0) {
                name_icon = new ArrayList<String>();
                type_list = new ArrayList<String>();
                skill_list = new ArrayList<String>();
                mater_list = new ArrayList<String>();
                worke_list = new ArrayList<String>();
                describe_list = new ArrayList<String>();
                day_list = new ArrayList<String>();
                site_list = new ArrayList<String>();
                runfor_list = new ArrayList<String>();
                requid_list = new ArrayList<String>();
                requid = new ArrayList<String>();
                name = new ArrayList<String>();

                orderid = new ArrayList<String>();
                for (int i = 0; i < bossorderData.size(); i++) {
                    // A new yyyy-MM-dd formatter is made for each record; the start and end epoch
                    // milliseconds are parsed from strings as in BossrunForData.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    if (bossorderData.get(i).getIdentity() == 1) {
                        type_list.add("找临时工");
                    } else if (bossorderData.get(i).getIdentity() == 2) {
                        type_list.add("找包工头");
                    } else if (bossorderData.get(i).getIdentity() == 3) {
                        type_list.add("找服务商");
                    } else {
                        type_list.add("未知");
                    }

                    skill_list.add(bossorderData.get(i).getInduname());
                    requid.add("" + bossorderData.get(i).getOrderid());
                    orderid.add("" + bossorderData.get(i).getOrderid());
                    mater_list.add("师傅X" + bossorderData.get(i).getMasterNum());
                    worke_list.add("小工X" + bossorderData.get(i).getWorkerNum());
                    describe_list.add(bossorderData.get(i).getMemo());
                    String startTime = "" + bossorderData.get(i).getStartDate();
                    String endTime = "" + bossorderData.get(i).getEndDate();
                    String startDate = sdf.format(new Date(Long.parseLong(startTime)));// 时间戳转换成时间
                    String endDate = sdf.format(new Date(Long.parseLong(endTime)));// 时间戳转换成时间
                    day_list.add(startDate + "~" + endDate);
                    site_list.add(bossorderData.get(i).getAddr());
                    name.add(bossorderData.get(i).getMembername());
                    // A head path gets the server's image host as prefix; a null head uses the
                    // placeholder image.
                    if (bossorderData.get(i).getMemberhead() != null) {
                        name_icon.add("http://203.0.113.18:10000/" + bossorderData.get(i).getMemberhead());
                    } else {
                        name_icon.add("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg");
                    }
                }

                listBossrunForbean.clear();
                for (int i = 0; i < skill_list.size(); i++) {
                    RunForBean bean = new RunForBean();
                    bean.type_num = type_list.get(i);
                    bean.skill_num = skill_list.get(i);
                    bean.mater_num = mater_list.get(i);
                    bean.worke_num = worke_list.get(i);
                    bean.describe = describe_list.get(i);
                    bean.day_num = day_list.get(i);
                    bean.site_text = site_list.get(i);
                    // Only requid is copied into the bean. The tap handler for this list kind
                    // reads requid, which holds the order id.
                    bean.requid = requid.get(i);
                    bean.name = name.get(i);
                    bean.name_icon = name_icon.get(i);
                    listBossrunForbean.add(bean);
                }
                listBossrunForbean_1.addAll(listBossrunForbean);
                adapter3 = new OrdeGet_Adapter(MyorderActivity.this, listBossrunForbean_1);
                listview.setAdapter(adapter3);
                dialog.dismiss();
            } else {
                adapter3 = new OrdeGet_Adapter(MyorderActivity.this, listBossrunForbean_1);
                listview.setAdapter(adapter3);
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts worker status records. Element 0 of each employeeOrderInfo gives the order fields
     * and status, and element 1 gives the member name and head. A list shorter than two throws and
     * the page is dropped. The status becomes type_text, which the tap handler turns into the
     * start or end label.
     */
    private void workevorderdata(List<WorkEvOrderBean.DataEntity> workorderData) {
        try {


            if (workorderData.size() > 0) {
                name_icon = new ArrayList<String>();
                skill_list = new ArrayList<String>();
                mater_list = new ArrayList<String>();
                worke_list = new ArrayList<String>();
                describe_list = new ArrayList<String>();
                day_list = new ArrayList<String>();
                site_list = new ArrayList<String>();
                money_list = new ArrayList<String>();
                name = new ArrayList<String>();

                orderid = new ArrayList<String>();
                type_num = new ArrayList<>();
                for (int j = 0; j < workorderData.size(); j++) {
                    // Reassigned for every record, so after the loop it holds the last record's
                    // info.
                    empodata = workorderData.get(j).getEmployeeOrderInfo();

                    if (empodata.get(1).getMemberhead() != null) {
                        name_icon.add("http://203.0.113.18:10000/" + empodata.get(1).getMemberhead());
                    } else {
                        name_icon.add("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg");
                    }
                    name.add(empodata.get(1).getMembername());
                    skill_list.add(empodata.get(0).getName());
                    mater_list.add("师傅X" + empodata.get(0).getMasterNum());
                    worke_list.add("小工X" + empodata.get(0).getWorkerNum());
                    describe_list.add(empodata.get(0).getMemo());
                    String startDate = empodata.get(0).getStartDate();
                    String endDate = empodata.get(0).getEndDate();
                    day_list.add(startDate + "~" + endDate);
                    site_list.add(empodata.get(0).getAddr());
                    money_list.add("￥" + empodata.get(0).getBudget());
                    orderid.add("" + empodata.get(0).getOrderid());
                    // The status value from getType is later read back on a tap as StartEnd.
                    type_num.add(empodata.get(0).getType());
                }

                listBossrunForbean.clear();
                for (int i = 0; i < skill_list.size(); i++) {
                    RunForBean bean = new RunForBean();
                    bean.skill_num = skill_list.get(i);
                    bean.mater_num = mater_list.get(i);
                    bean.worke_num = worke_list.get(i);
                    bean.describe = describe_list.get(i);
                    bean.day_num = day_list.get(i);
                    bean.site_text = site_list.get(i);
                    bean.money_num = money_list.get(i);
                    bean.name = name.get(i);
                    bean.orderid = orderid.get(i);
                    bean.type_text = type_num.get(i);
                    bean.name_icon = name_icon.get(i);
                    listBossrunForbean.add(bean);
                }
                // The page is appended to the rows on screen, and a new WorkEvOrderAdapter is
                // built over all of them.
                listBossrunForbean_1.addAll(listBossrunForbean);
                adapter4 = new WorkEvOrderAdapter(MyorderActivity.this, listBossrunForbean_1);
                // Passes the latest location fix to the adapter. It is null until the first fix
                // arrives, and the empty-page branch below does not set it at all.
                adapter4.setBDLocation(mBDlocation);
                listview.setAdapter(adapter4);
                dialog.dismiss();
            } else {
                adapter4 = new WorkEvOrderAdapter(MyorderActivity.this, listBossrunForbean_1);
                listview.setAdapter(adapter4);
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //老板的评论列表
    private void orderEvaluate() {
        // Fetches one page of the boss evaluate list with the common parameters and no status.
        // orderEveluteList converts the result.
        dialog = HelperUtils.showProgressDialog(dialog, this, "获取列表信息中...");
        List<BasicKeyValue> params = new ArrayList<BasicKeyValue>();
        params.add(new BasicKeyValue("user", Util.USERID));
        params.add(new BasicKeyValue("apikey", Md5.getMD5String("ddkg" + Util.USERID)));
        params.add(new BasicKeyValue("memberid", Util.USERID));
        params.add(new BasicKeyValue("page", "" + page));
        params.add(new BasicKeyValue("itemsPerPage", "9"));
        HttpRequest request = new HttpRequest();
        request.post(this, "http://203.0.113.18:8092/api/masterEvaluateListList.htm", params, new OnResponseListener() {


            @Override
            public void onSuccess(String response) {
                try {
                    Gson gson = new Gson();
                    OrderEvalauteBean orderevalautebean = gson.fromJson(response, OrderEvalauteBean.class);
                    int code = orderevalautebean.getCode();
                    if (200 == code) {
                        listview.stopLoadMore();
                        listview.stopRefresh();
                        bossorderData = orderevalautebean.getData();
                        orderEveluteList(bossorderData);
                        total = orderevalautebean.getTotal();

                    } else if (201 == code) {
                        // Only the scratch list is cleared; rows already on screen stay.
                        listBossrunForbean.clear();
                        listview.stopLoadMore();
                        listview.stopRefresh();
                        bossorderData = new ArrayList<OrderEvalauteBean.DataEntity>();
                        orderEveluteList(bossorderData);
                        dialog.dismiss();
                        total = orderevalautebean.getTotal();
                    } else {
                        listview.stopLoadMore();
                        listview.stopRefresh();
                        showToast(orderevalautebean.getMsg());
                        dialog.dismiss();
                        total = orderevalautebean.getTotal();
                    }

                } catch (Exception e) {
                    listview.stopLoadMore();
                    listview.stopRefresh();
                    e.printStackTrace();
                    dialog.dismiss();
                    showToast("网络错误");
                }

            }

            @Override
            public void onFailure() {
                listview.stopLoadMore();
                listview.stopRefresh();
                dialog.dismiss();//关闭进度框
                showToast("网络连接失败");
            }
        });
    }

    //工人的评论列表
    private void WorkorderEvaluate() {
        // Fetches one page of the worker evaluate list with the common parameters and no status.
        // workevalutedata converts the result.
        dialog = HelperUtils.showProgressDialog(dialog, this, "获取列表信息中...");
        List<BasicKeyValue> params = new ArrayList<BasicKeyValue>();
        params.add(new BasicKeyValue("user", Util.USERID));
        params.add(new BasicKeyValue("apikey", Md5.getMD5String("ddkg" + Util.USERID)));
        params.add(new BasicKeyValue("memberid", Util.USERID));
        params.add(new BasicKeyValue("page", "" + page));
        params.add(new BasicKeyValue("itemsPerPage", "9"));
        HttpRequest request = new HttpRequest();
        request.post(this, "http://203.0.113.18:8092/api/emEvaluateList.htm", params, new OnResponseListener() {


            @Override
            public void onSuccess(String response) {
                try {
                    Gson gson = new Gson();
                    WorkEvaluteBean workevalutebean = gson.fromJson(response, WorkEvaluteBean.class);
                    int code = workevalutebean.getCode();
                    if (200 == code) {

                        listview.stopLoadMore();
                        listview.stopRefresh();
                        workorderData = workevalutebean.getData();
                        workevalutedata(workorderData);
                        total = workevalutebean.getTotal();
                    } else if (201 == code) {
                        // Only the scratch list is cleared; rows already on screen stay.
                        listBossrunForbean.clear();
                        listview.stopLoadMore();
                        listview.stopRefresh();
                        workorderData = new ArrayList<WorkEvaluteBean.DataEntity>();
                        workevalutedata(workorderData);
                        dialog.dismiss();
                        total = workevalutebean.getTotal();
                    } else {
                        listview.stopLoadMore();
                        listview.stopRefresh();
                        showToast(workevalutebean.getMsg());
                        dialog.dismiss();
                        total = workevalutebean.getTotal();
                    }

                } catch (Exception e) {
                    // Unlike the other fetches, this catch does not print the stack trace; it only
                    // closes the UI state and shows the toast.
                    listview.stopLoadMore();
                    listview.stopRefresh();
                    dialog.dismiss();
                    showToast("网络错误");
                }

            }

            @Override
            public void onFailure() {
                listview.stopLoadMore();
                listview.stopRefresh();
                dialog.dismiss();//关闭进度框
                showToast("网络连接失败");
            }
        });
    }

    /**
     * Converts boss evaluate records. It does what ordergetData does and also adds the member
     * order number. The rows are appended under a new OrderEvaluate_Adapter. requid and orderid
     * both carry the order id, and the evaluate tab's tap handler reads orderid.
     */
    private void orderEveluteList(List<OrderEvalauteBean.DataEntity> bossorderData) {
        try {
            if (bossorderData.size() > 0) {
                name_icon = new ArrayList<String>();
                type_list = new ArrayList<String>();
                skill_list = new ArrayList<String>();
                mater_list = new ArrayList<String>();
                worke_list = new ArrayList<String>();
                describe_list = new ArrayList<String>();
                day_list = new ArrayList<String>();
                site_list = new ArrayList<String>();
                runfor_list = new ArrayList<String>();
                requid_list = new ArrayList<String>();
                requid = new ArrayList<String>();
                name = new ArrayList<String>();
                ordernum = new ArrayList<String>();
                orderid = new ArrayList<String>();
                for (int i = 0; i < bossorderData.size(); i++) {
                    // A new yyyy-MM-dd formatter is made for each record; start and end are epoch
                    // milliseconds, as in the other boss lists.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    if (bossorderData.get(i).getIdentity() == 1) {
                        type_list.add("找临时工");
                    } else if (bossorderData.get(i).getIdentity() == 2) {
                        type_list.add("找包工头");
                    } else if (bossorderData.get(i).getIdentity() == 3) {
                        type_list.add("找服务商");
                    } else {
                        type_list.add("未知");
                    }

                    skill_list.add(bossorderData.get(i).getInduname());
                    requid.add("" + bossorderData.get(i).getOrderid());
                    orderid.add("" + bossorderData.get(i).getOrderid());
                    mater_list.add("师傅X" + bossorderData.get(i).getMasterNum());
                    worke_list.add("小工X" + bossorderData.get(i).getWorkerNum());
                    describe_list.add(bossorderData.get(i).getMemo());
                    String startTime = "" + bossorderData.get(i).getStartDate();
                    String endTime = "" + bossorderData.get(i).getEndDate();
                    String startDate = sdf.format(new Date(Long.parseLong(startTime)));// 时间戳转换成时间
                    String endDate = sdf.format(new Date(Long.parseLong(endTime)));// 时间戳转换成时间
                    day_list.add(startDate + "~" + endDate);
                    site_list.add(bossorderData.get(i).getAddr());
                    name.add(bossorderData.get(i).getMembername());
                    // Member order number, copied into RunForBean.ordernum. The other list kinds
                    // leave that field unset.
                    ordernum.add(bossorderData.get(i).getMemberOrderNum());
                    if (bossorderData.get(i).getMemberhead() != null) {
                        name_icon.add("http://203.0.113.18:10000/" + bossorderData.get(i).getMemberhead());
                    } else {
                        name_icon.add("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg");
                    }
                }

                listBossrunForbean.clear();
                // The loop bound is the orderid column, which got one entry per record, like every
                // column used here.
                for (int i = 0; i < orderid.size(); i++) {
                    RunForBean bean = new RunForBean();
                    bean.orderid = orderid.get(i);
                    bean.ordernum = ordernum.get(i);
                    bean.type_num = type_list.get(i);
                    bean.skill_num = skill_list.get(i);
                    bean.mater_num = mater_list.get(i);
                    bean.worke_num = worke_list.get(i);
                    bean.describe = describe_list.get(i);
                    bean.day_num = day_list.get(i);
                    bean.site_text = site_list.get(i);
                    bean.requid = requid.get(i);
                    bean.name = name.get(i);
                    bean.name_icon = name_icon.get(i);
                    listBossrunForbean.add(bean);
                }
                listBossrunForbean_1.addAll(listBossrunForbean);
                adapter5 = new OrderEvaluate_Adapter(MyorderActivity.this, listBossrunForbean_1);
                listview.setAdapter(adapter5);
                dialog.dismiss();
            } else {
                adapter5 = new OrderEvaluate_Adapter(MyorderActivity.this, listBossrunForbean_1);
                listview.setAdapter(adapter5);
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //工人的评论列表
    private void workevalutedata(List<WorkEvaluteBean.DataEntity> workdata) {
        // Converts worker evaluate records into the same row shape as orderEveluteList. Element 0
        // of each employeeOrderInfo supplies the order fields and element 1 the member name and
        // head. The rows are appended under a new OrderEvaluate_Adapter held in adapter6.
        try {


            if (workdata.size() > 0) {
                name_icon = new ArrayList<String>();
                type_list = new ArrayList<String>();
                skill_list = new ArrayList<String>();
                mater_list = new ArrayList<String>();
                worke_list = new ArrayList<String>();
                describe_list = new ArrayList<String>();
                day_list = new ArrayList<String>();
                site_list = new ArrayList<String>();
                runfor_list = new ArrayList<String>();
                requid_list = new ArrayList<String>();
                requid = new ArrayList<String>();
                name = new ArrayList<String>();
                ordernum = new ArrayList<String>();
                orderid = new ArrayList<String>();
                for (int i = 0; i < workdata.size(); i++) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    // The identity is read from element 0, with the same label mapping as the boss
                    // lists: 1, 2 and 3 get fixed labels and anything else gets 未知.
                    if (workdata.get(i).getEmployeeOrderInfo().get(0).getIdentity() == 1) {
                        type_list.add("找临时工");
                    } else if (workdata.get(i).getEmployeeOrderInfo().get(0).getIdentity() == 2) {
                        type_list.add("找包工头");
                    } else if (workdata.get(i).getEmployeeOrderInfo().get(0).getIdentity() == 3) {
                        type_list.add("找服务商");
                    } else {
                        type_list.add("未知");
                    }

                    skill_list.add(workdata.get(i).getEmployeeOrderInfo().get(0).getName());
                    requid.add("" + workdata.get(i).getEmployeeOrderInfo().get(0).getOrderid());
                    orderid.add("" + workdata.get(i).getEmployeeOrderInfo().get(0).getOrderid());
                    mater_list.add("师傅X" + workdata.get(i).getEmployeeOrderInfo().get(0).getMasterNum());
                    worke_list.add("小工X" + workdata.get(i).getEmployeeOrderInfo().get(0).getWorkerNum());
                    describe_list.add(workdata.get(i).getEmployeeOrderInfo().get(0).getMemo());
                    // The dates are joined as plain strings; no epoch parsing is done here.
                    String startDate = "" + workdata.get(i).getEmployeeOrderInfo().get(0).getStartDate();
                    String endDate = "" + workdata.get(i).getEmployeeOrderInfo().get(0).getEndDate();


                    day_list.add(startDate + "~" + endDate);
                    site_list.add(workdata.get(i).getEmployeeOrderInfo().get(0).getAddr());
                    // The member name and head come from element 1, so every record needs at least
                    // two info elements.
                    name.add(workdata.get(i).getEmployeeOrderInfo().get(1).getMembername());
                    ordernum.add(workdata.get(i).getEmployeeOrderInfo().get(0).getMemberOrderNum());
                    if (workdata.get(i).getEmployeeOrderInfo().get(1).getMemberhead() != null) {
                        name_icon.add("http://203.0.113.18:10000/" + workdata.get(i).getEmployeeOrderInfo().get(1).getMemberhead());
                    } else {
                        name_icon.add("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=71e72451bba1cd1105e37a248c22e4ca/3801213fb80e7becdddcc3802e2eb9389b506b49.jpg");
                    }
                }

                listBossrunForbean.clear();
                for (int i = 0; i < orderid.size(); i++) {
                    RunForBean bean = new RunForBean();
                    bean.orderid = orderid.get(i);
                    bean.ordernum = ordernum.get(i);
                    bean.type_num = type_list.get(i);
                    bean.skill_num = skill_list.get(i);
                    bean.mater_num = mater_list.get(i);
                    bean.worke_num = worke_list.get(i);
                    bean.describe = describe_list.get(i);
                    bean.day_num = day_list.get(i);
                    bean.site_text = site_list.get(i);
                    bean.requid = requid.get(i);
                    bean.name = name.get(i);
                    bean.name_icon = name_icon.get(i);
                    listBossrunForbean.add(bean);
                }
                listBossrunForbean_1.addAll(listBossrunForbean);
                // Uses the same adapter class as the boss evaluate list, but keeps it in its own
                // field.
                adapter6 = new OrderEvaluate_Adapter(MyorderActivity.this, listBossrunForbean_1);
                listview.setAdapter(adapter6);
                dialog.dismiss();
            } else {
                adapter6 = new OrderEvaluate_Adapter(MyorderActivity.this, listBossrunForbean_1);
                listview.setAdapter(adapter6);
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //定位
    LocationClient mLocClient;
    /**
     * Listener registered with mLocClient in init.
     */
    public MyLocationListenner myListener;
    /**
     * The latest fix's coordinates, kept as decimal strings.
     */
    String longitude, latitude;
    boolean isFirstLoc = true;

    /**
     * Sets up location with GPS on and bd09ll coordinates. A scan span of 10000 ms asks for a new
     * fix about every 10 seconds while the client is started. Exceptions are only printed, and
     * then mLocClient may stay null for the lifecycle methods that use it.
     */
    private void init() {
        try {
            myListener = new MyLocationListenner();
            mLocClient = new LocationClient(MyorderActivity.this);
            mLocClient.registerLocationListener(myListener);
            LocationClientOption option = new LocationClientOption();
            //设置打开gps
            option.setOpenGps(true);
            option.setCoorType("bd09ll");
            option.setScanSpan(10000);
            mLocClient.setLocOption(option);
            mLocClient.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles each fix. It stores the coordinates as strings and keeps the whole BDLocation, which
     * workevorderdata passes to the worker status adapter.
     */
    public class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            Log.d("****", "location work site = " + location.getLatitude()
                    + "," + location.getLongitude());
            longitude = location.getLongitude() + "";
            latitude = location.getLatitude() + "";
            // Replaced by each new fix. Adapters built before it changes keep the value they were
            // given.
            mBDlocation = location;
            // 构造定位数据
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(100)
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();

            if (isFirstLoc) {
                isFirstLoc = true;
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                MapStatusUpdateFactory.newLatLng(ll);
            }
        }

        /**
         * Empty handler; no POI data is used.
         */
        public void onReceivePoi(BDLocation poiLocation) {
        }
    }

    /**
     * Latest fix from the location listener; null until the first one arrives.
     */
    private BDLocation mBDlocation;

    /**
     * Stops location and unregisters the broadcast receiver. Both depend on onCreate having
     * finished init and the registerReceiver call.
     */
    @Override
    protected void onDestroy() {
        mLocClient.stop();
        unregisterReceiver(newpoat1);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        MobclickAgent.onResume(this); //统计时长

    }

    /**
     * Stops location updates while the screen is paused; onResume does not start them again.
     */
    @Override
    public void onPause() {
        mLocClient.stop();
        super.onPause();

        MobclickAgent.onPause(this);

    }

    /**
     * Starts location updates each time the screen becomes visible. On first launch, init in
     * onCreate has already started the client once.
     */
    @Override
    protected void onStart() {
        mLocClient.start();
        super.onStart();
    }

    /**
     * Stops location updates once the screen is no longer visible.
     */
    @Override
    protected void onStop() {
        mLocClient.stop();
        super.onStop();

    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Inner receiver, so it can call newPost on this activity. Each broadcast reloads page 1 of
     * whatever role and tab is current.
     */
    public class newsPost extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            newPost();

        }

    }
}
