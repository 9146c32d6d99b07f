/*
 * Shows three image buttons for publishing. Two of them record a kind in the static IDENTTY and
 * open TemporaryActivity, and the third only shows a "not yet open" toast.
 */
package cn.cq196.ddkg;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import cn.cq196.ddkg.issue.TemporaryActivity;

public class IssueFragment extends Fragment implements View.OnClickListener{
	/**
	 * Static, so the value set by the last button pressed stays for the process and is shared with
	 * any code that reads it, not tied to this instance.
	 */
	public static int IDENTTY;
	View view;
	ImageView facilitator_button,temporary_button,pm_button;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		try {
			view=inflater.inflate(R.layout.issue_layout, container, false);
			inView();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return view;
	}
	private void inView(){
		facilitator_button= (ImageView) view.findViewById(R.id.facilitator_button);
		facilitator_button.setOnClickListener(this);
		temporary_button= (ImageView) view.findViewById(R.id.temporary_button);
		temporary_button.setOnClickListener(this);
		pm_button= (ImageView) view.findViewById(R.id.pm_button);
		pm_button.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pm_button:
			// Set before startActivity so the started screen can read the chosen kind: 2 here, 1
			// for the temporary button.
			IDENTTY =2;
			Intent intent = new Intent(getActivity(),
					TemporaryActivity.class);
			startActivity(intent);
			break;
		case R.id.temporary_button:
			IDENTTY= 1;
			Intent intent2 = new Intent(getActivity(),TemporaryActivity.class);
			startActivity(intent2);
			break;
		case R.id.facilitator_button:
			// Set to 3 even though no screen is opened for this button.
			IDENTTY=3;
			Toast.makeText(getActivity(), "该功能暂未开放", Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}
}
