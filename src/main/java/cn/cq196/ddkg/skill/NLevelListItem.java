/*
 * A node in a nested list with a parent, a row View and an expanded state.
 */
package cn.cq196.ddkg.skill;

import android.view.View;

public interface NLevelListItem {
    NLevelListItem getParent();

    View getView();

    boolean isExpanded();

    void toggle();
}
