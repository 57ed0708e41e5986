/*
 * Shows short toasts through one reused Toast, so a new message replaces the shown text instead of
 * queuing another toast; null text is ignored.
 */
package com.torreza.christmas.utils;

import android.widget.Toast;

import com.torreza.christmas.App;

public class ToastUtils {
    private static Toast toast;
    public static void showToast(String text){
        if(text==null)return;
        if(toast == null){
            toast = Toast.makeText(App.getContext(), text, Toast.LENGTH_SHORT);
        }else{
            toast.setText(text);
        }
        toast.show();
    }
}
