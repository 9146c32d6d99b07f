/*
 * Shows the saved city in the title bar and opens CityActivity when the city button is tapped.
 * showCity reads the city from private preferences. It runs once when the view is built, then
 * again on each "com.city" broadcast that cityReceiver gets, so the label follows the picker's
 * choice. The receiver is registered in onCreateView and unregistered in onDestroyView, so those
 * two calls must stay paired.
 */
package cn.cq196.ddkg;

import android.app.Activity;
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

import cn.cq196.ddkg.home.CityActivity;

/**
 * The title bar of the main screen (title, share, phone and city buttons): the city button opens the
 * city picker, and the bar shows the city the picker saved (prefs "city") and announces ("com.city").
 */
public class DaDaTitle extends Fragment {
    View view;
    TextView city_name;

    /**
     * Keeps no data of its own: each broadcast only makes showCity read the preference again.
     */
    BroadcastReceiver cityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showCity();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.dada_title, container, false);
        city_name = (TextView) view.findViewById(R.id.city_name);
        view.findViewById(R.id.city_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), CityActivity.class));
            }
        });
        // Shows a city saved earlier before the receiver starts listening for new picks.
        showCity();
        getActivity().registerReceiver(cityReceiver, new IntentFilter("com.city"));
        return view;
    }

    private void showCity() {
        String city = getActivity().getSharedPreferences("city", Activity.MODE_PRIVATE).getString("city", "");
        // With nothing saved, the "" default leaves the label's layout text in place.
        if (city.length() > 0) {
            city_name.setText(city);
        }
    }

    @Override
    public void onDestroyView() {
        // Matches the single register in onCreateView. Unregistering a receiver that is not
        // registered throws, so neither call may be dropped or repeated.
        getActivity().unregisterReceiver(cityReceiver);
        super.onDestroyView();
    }
}
