package cn.cq196.ddkg.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The list that holds SlideView rows; each row handles its own sideways swipe.
 */
public class ListViewCompat extends ListView {

    public ListViewCompat(Context context) {
        super(context);
    }

    /**
     * Only passes through; this is the constructor layout inflation uses.
     */
    public ListViewCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
