/*
 * Static helpers to show and dismiss a progress dialog, and to round-trip a date string through
 * the yyyy-MM-dd pattern.
 */
package cn.cq196.ddkg.bean;

import android.app.ProgressDialog;
import android.content.Context;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class HelperUtils {

    /**
     * 显示加载dialog
     * 
     * @param progressDialog
     * @param context
     * @param message
     */
    public static ProgressDialog showProgressDialog(
            ProgressDialog progressDialog, Context context, String message) {
        // Builds a dialog only when none is passed. Callers must keep the returned dialog, because
        // assigning the parameter leaves their own variable unchanged.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context,
                    ProgressDialog.THEME_HOLO_LIGHT);
        }
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(message);
        progressDialog.show();
        progressDialog.setCanceledOnTouchOutside(false);
        return progressDialog;
    }

    /**
     * 取消加载dialog
     * 
     * @param progressDialog
     */
    public static void disDialog(ProgressDialog progressDialog) {
        // Null-safe; a dialog that is not showing is left alone.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public static void UmenShare(Context context) {
    }

    public static String ConverToString(String time) throws Exception {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        return df.format(ConverToDate(time));
    }

    public static Date ConverToDate(String strDate) throws Exception{
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        // Throws ParseException when the text does not start with a date. The default lenient
        // parsing rolls overflowing fields, so month 13 becomes January of the next year, and
        // trailing text is ignored.
        return df.parse(strDate);
    }
}
