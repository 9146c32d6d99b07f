/*
 * Holds the wrapped object, a parent link (null for a top-level row) and the NLevelView that draws
 * the row. getView hands this item to that view, and NLevelAdapter's filter reads the expanded
 * flag of every ancestor.
 */
package cn.cq196.ddkg.skill;

import android.view.View;

/**
 * 技能树的一行：包装的对象、上一级和画这一行的NLevelView
 */
public class NLevelItem implements NLevelListItem {

    private Object wrappedObject;
    private NLevelItem parent;
    private NLevelView nLevelView;
    /**
     * Rows start collapsed, so a new tree shows only its top level.
     */
    private boolean isExpanded = false;

    public NLevelItem(Object wrappedObject, NLevelItem parent, NLevelView nLevelView) {
        this.wrappedObject = wrappedObject;
        this.parent = parent;
        this.nLevelView = nLevelView;
    }

    public Object getWrappedObject() {
        return wrappedObject;
    }

    @Override
    public NLevelListItem getParent() {
        return parent;
    }

    @Override
    public View getView() {
        return nLevelView.getView(this);
    }

    @Override
    public boolean isExpanded() {
        return isExpanded;
    }

    @Override
    public void toggle() {
        // Only the flag changes; the adapter's filter must be rerun to show or hide the
        // descendants.
        isExpanded = !isExpanded;
    }
}
