/*
 * list holds every tree row and filtered the visible ones, so all positions given to getItem,
 * getView and toggle are positions in filtered. NLevelFilter.filter rebuilds filtered from list in
 * list order, keeping an item only when every ancestor up its getParent chain is expanded, then
 * notifies the view. toggle only flips the item's flag, so callers must then call
 * getFilter().filter() for rows to appear or disappear.
 */
package cn.cq196.ddkg.skill;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 技能树列表：只显示上级全部展开的行
 */
public class NLevelAdapter extends BaseAdapter {

    List<NLevelItem> list;
    List<NLevelItem> filtered = new ArrayList<NLevelItem>();
    NLevelFilter filter = new NLevelFilter();

    public NLevelAdapter(List<NLevelItem> list) {
        this.list = list;
        // Every NLevelItem starts collapsed, so this first pass keeps only items with no parent.
        filter.filter();
    }

    public void toggle(int position) {
        filtered.get(position).toggle();
    }

    public NLevelFilter getFilter() {
        return filter;
    }

    @Override
    public int getCount() {
        return filtered.size();
    }

    @Override
    public Object getItem(int position) {
        return filtered.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored; each row's view comes from its own NLevelView.
        return filtered.get(position).getView();
    }

    public class NLevelFilter {

        /** 重新算出可见的行并刷新 */
        public void filter() {
            filtered.clear();
            for (NLevelItem item : list) {
                boolean visible = true;
                // The whole chain is checked: a grandchild stays hidden while its parent is
                // expanded if its grandparent is collapsed.
                for (NLevelListItem p = item.getParent(); p != null; p = p.getParent()) {
                    if (!p.isExpanded()) {
                        visible = false;
                        break;
                    }
                }
                if (visible) {
                    // Order follows list, so children show under their parent only if list already
                    // stores them right after it.
                    filtered.add(item);
                }
            }
            notifyDataSetChanged();
        }
    }
}
