/*
 * Callback that builds the row View for a given NLevelItem.
 */
package cn.cq196.ddkg.skill;

import android.view.View;

public interface NLevelView {
    View getView(NLevelItem item);
}
