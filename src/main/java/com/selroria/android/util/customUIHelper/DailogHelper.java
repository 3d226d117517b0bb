/*
 * Builds and shows modal AlertDialogs that cannot be dismissed by back press or an outside touch,
 * only through their buttons. createAlertDailog stores the caller's listener in a field and routes
 * positive and negative taps to it. createDefaultAlertDailog shows a single OK button that reports
 * through whatever listener an earlier createAlertDailog stored. The buttons read the field when
 * tapped, so a later createAlertDailog changes which listener an already open dialog's buttons
 * call.
 */
package com.selroria.android.util.customUIHelper;

import android.content.Context;
import android.text.Html;

import androidx.appcompat.app.AlertDialog;

import com.selroria.android.R;

public class DailogHelper {

    private Context context;
    private myOnClickListener myListener;

    public DailogHelper(Context context) {
        this.context = context;
    }

    public interface myOnClickListener{
        void onPositiveButtonClick();
        void onNegativeButtonClick();
    }

    public void createDefaultAlertDailog(String message){
        AlertDialog.Builder build=new AlertDialog.Builder(context);
        build.setMessage(message);
        build.setCancelable(false);

        // The OK label sits on the negative button, so a tap reports as onNegativeButtonClick.
        build.setNegativeButton(context.getResources().getString(R.string.common_alert_button_ok), (dialog, id)->{
            // No listener is set when this dialog is shown before createAlertDailog
            if (myListener != null) {
                myListener.onNegativeButtonClick();
            }
            dialog.dismiss();
        });
        build.create();
        build.show();
    }

    public void createAlertDailog(String message, String pbutton,String nbutton, myOnClickListener myListener){
        this.myListener = myListener;
        AlertDialog.Builder build=new AlertDialog.Builder(context);
        // The message is wrapped in a bold tag and parsed as HTML, so any markup characters inside
        // it are interpreted rather than shown.
        build.setMessage(Html.fromHtml("<b>"+message+"</b>"));
        build.setCancelable(false);
        build.setPositiveButton(pbutton, (dialog, id)->{
                this.myListener.onPositiveButtonClick();
                dialog.dismiss();
        });

        build.setNegativeButton(nbutton, (dialog, id)->{
                this.myListener.onNegativeButtonClick();
                dialog.dismiss();
        });
        build.create();
        build.show();
    }

}
