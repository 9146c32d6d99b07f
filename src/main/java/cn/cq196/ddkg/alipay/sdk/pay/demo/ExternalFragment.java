/*
 * Shows an order summary: onCreateView inflates the pay_external layout, finds three text views
 * and fills them with the ordername, orderdescribe and money string extras from the hosting
 * activity's launch intent. The values are read once each time the view is created, so a later
 * change to the intent shows up only when the view is built again.
 */
package cn.cq196.ddkg.alipay.sdk.pay.demo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.cq196.ddkg.R;
import cn.cq196.ddkg.personage_datum.PayLayoutActivity;

public class ExternalFragment extends Fragment {

    PayLayoutActivity paylayout=new PayLayoutActivity();
    TextView order_describe,order_money,product_subject;
    String ordername;
    String ordermoney,orderdescribe;
    private BroadcastReceiver newpoat1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view =inflater.inflate(R.layout.pay_external,container,false);

        product_subject= (TextView) view.findViewById(R.id.product_subject);
        order_describe= (TextView) view.findViewById(R.id.order_describe);
        // The amount goes into the view with id product_price, which the field order_money refers
        // to.
        order_money= (TextView) view.findViewById(R.id.product_price);

        newpoat1=new newsPost();
        IntentFilter filter1=new IntentFilter();

        // Requires the hosting activity to have been started with extras; getExtras() returns null
        // otherwise, and this chain then throws a NullPointerException.
        ordername=getActivity().getIntent().getExtras().getString("ordername");
        ordermoney=getActivity().getIntent().getExtras().getString("money");
        orderdescribe=getActivity().getIntent().getExtras().getString("orderdescribe");

        product_subject.setText(ordername);
        order_describe.setText(orderdescribe);
        order_money.setText(ordermoney);



        return view;
    }



    public class newsPost  extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

        }
    }

}
