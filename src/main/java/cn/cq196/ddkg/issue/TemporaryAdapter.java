/*
 * Shows a three-level category tree as three side-by-side ListViews, each backed by a MyAdapter
 * that reads one of this activity's lists by reference. skillben stores the tree and flattens it
 * into per-level name and id lists. onItemClick then refills nameList from the children of the
 * tapped first-column entry, or detailList from the grandchildren under the remembered
 * typePosition, and notifies the matching adapter. skillben must have stored skillDataList before
 * any click reaches onItemClick, since both branches index into it.
 */
package cn.cq196.ddkg.issue;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.cq196.ddkg.R;
import cn.cq196.ddkg.bean.SkillDataTemp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TemporaryAdapter extends Activity implements AdapterView.OnItemClickListener {

	private ListView lsit1;
	private ListView lsit2;
	private ListView lsit3;
	private ArrayList<String> typeList = new ArrayList<String>();
	private ArrayList<String> typeContentList = new ArrayList<String>();
	private ArrayList<String> nameContentList = new ArrayList<String>();
	private ArrayList<String> listid1 = new ArrayList<String>();
	private ArrayList<String> listid2 = new ArrayList<String>();
	private ArrayList<String> listid3 = new ArrayList<String>();
	private ArrayList<String> nameList = new ArrayList<String>();
	private ArrayList<String> detailList = new ArrayList<String>();
	private List<SkillDataTemp.DataEntity> skillDataList;
	/**
	 * Index of the last first-column tap; it starts at 0, so a second-column tap before any
	 * first-column tap reads the children of entry 0.
	 */
	private int typePosition;
	private MyAdapter typeAdapter;
	private MyAdapter nameAdapter;
	private MyAdapter detailAdapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.listviewdiao);
		getData();
        findViews();
	}
	
	/**
	 * Appends each top-level, second-level and third-level name to its own list, with its id as a
	 * string at the same index in listid1, listid2 or listid3. Nothing here clears the lists, so a
	 * second call appends after the first call's rows.
	 */
	public void skillben(List<SkillDataTemp.DataEntity> skillDataList) {
        getResources();
        this.skillDataList = skillDataList;
        for (int i = 0; i < skillDataList.size(); i++) {
            // Arrays.asList wraps the single name, so each top-level entry adds exactly one row
            // and typeList stays index-aligned with listid1.
            typeList.addAll(Arrays.asList(skillDataList.get(i).getName()));
            listid1.addAll(Arrays.asList(skillDataList.get(i).getId()+""));
            List<SkillDataTemp.DataEntity.ChildrenEntity> skilllist2=skillDataList.get(i).getChildren();
            for (int j = 0; j < skilllist2.size(); j++) {
                typeContentList.add(skilllist2.get(j).getName());
                listid2.add(skilllist2.get(j).getId()+"");
                List<SkillDataTemp.DataEntity.ChildrenEntity.ChildrenEntity1> skilllist3=skilllist2.get(j).getChildren();
                for (int k = 0; k < skilllist3.size(); k++) {
                    nameContentList.add(skilllist3.get(k).getName());
                    listid3.add(skilllist3.get(k).getId()+"");
                }

            }

        }
    }
	private void getData() {
	}
	
	 private void findViews() {
	        lsit1 = (ListView) findViewById(R.id.listview1);
	        lsit2 = (ListView) findViewById(R.id.listview2);
	        lsit3 = (ListView) findViewById(R.id.listview3);

	        // Each adapter holds the same list object that the click handler later clears and
	        // refills, which is why notifyDataSetChanged alone shows the new rows.
	        typeAdapter = new MyAdapter(typeList);
	        lsit1.setAdapter(typeAdapter);

	        nameAdapter = new MyAdapter(nameList);
	        lsit2.setAdapter(nameAdapter);
	        
	        detailAdapter = new MyAdapter(detailList);
	        lsit3.setAdapter(detailAdapter);

	        // All three columns share this activity as listener; onItemClick tells them apart by
	        // the ListView id.
	        lsit1.setOnItemClickListener(this);
	        lsit2.setOnItemClickListener(this);
	        lsit3.setOnItemClickListener(this);
	        
	        
	    }

	/**
	 * 设置条目点击事件
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (parent.getId()) {
		   //在listview1中点击某个条目后，会对listview2的显示内容做改变
		case R.id.listview1:
			// 改变nameList的值，刷新nameAdapter中值
			typePosition = position;
			nameList.clear();
			for (SkillDataTemp.DataEntity.ChildrenEntity child : skillDataList.get(position).getChildren()) {
				nameList.add(child.getName());
			}
			nameAdapter.notifyDataSetChanged();
			break;
	   //在listview2中点击某个条目后，会对listview3的显示内容做改变
		case R.id.listview2:
			// 改变detailList的值，刷新detailAdapter中值
			detailList.clear();
			// Example: tapping row 2 of the first column and then row 1 of the second lists the
			// names under skillDataList.get(2).getChildren().get(1). This lines up with what the
			// second column shows only because nameList was filled from the same typePosition.
			for (SkillDataTemp.DataEntity.ChildrenEntity.ChildrenEntity1 leaf : skillDataList.get(typePosition).getChildren().get(position).getChildren()) {
				detailList.add(leaf.getName());
			}
			detailAdapter.notifyDataSetChanged();

			break;
		// Taps in the third column land here and change nothing.
		default:
			break;
		}
	}
	     
	     /**
	      * Row adapter over a caller-owned string list; getCount and getView read that list live,
	      * so changes made by the activity show after a notify.
	      */
	     class MyAdapter extends BaseAdapter {
		       ArrayList<String> list;

		       public MyAdapter(ArrayList<String> list) {
					super();
					this.list = list;
				}

				@Override
				public int getCount() {
					return list.size();
				}

				@Override
				public Object getItem(int position) {
					return null;
				}

				@Override
				public long getItemId(int position) {
					return 0;
				}

				@Override
				public View getView(int position, View convertView, ViewGroup parent) {
					   // convertView is not reused, so each call inflates a new listview_item row
					   // and sets its textView1 to the string at position.
					   View  view=getLayoutInflater().inflate(R.layout.listview_item, null);
				       TextView tv=(TextView) view.findViewById(R.id.textView1);
					   tv.setText(list.get(position));
					return view;
				   
				}
		      
}
}
