package cn.cq196.ddkg.adapter;

import android.app.Dialog;
import android.content.Context;

/**
 * A dialog of the banner adapters (they only declare a field of this type).
 */
public class MyDialog extends Dialog {

    /**
     * Uses the context's default dialog theme and adds no behaviour of its own.
     */
    public MyDialog(Context context) {
        super(context);
    }
}
