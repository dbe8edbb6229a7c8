/*
 * Shows a caller-built adapter in a list under an optional title, with one positive button that
 * notifies a PositiveListener. The button does not dismiss; the listener decides what happens
 * next, while touches outside close the dialog.
 */
package com.brivilio.swwy.widget.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brivilio.swwy.R;

public class ListDialog extends Dialog implements View.OnClickListener {
    private ListView listView;
    private final BaseAdapter adapter;
    private PositiveListener listener;
    private TextView titleView;
    private String title = "";

    public ListDialog(Context context, BaseAdapter adapter){
        super(context);
        this.adapter = adapter;
        // Window features must be requested before content is set, so this runs in the constructor
        // rather than onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_list_view);
        setCanceledOnTouchOutside(true);
        listView = (ListView) findViewById(R.id.dialog_lv);
        titleView = (TextView) findViewById(R.id.title);
        listView.setAdapter(adapter);
        findViewById(R.id.positive_btn).setOnClickListener(this);
        // The title is applied only here, so setDialogTitle must come before the dialog is
        // created; null or empty keeps the layout's own title text.
        if(title!= null && !title.equals("")){
            titleView.setText(title);
        }
    }

    @Override
    public void onClick(View v) {
        if(listener!= null){
            listener.positive();
        }
    }

    public void setListener(PositiveListener listener) {
        this.listener = listener;
    }

    public void setDialogTitle(String title) {
        this.title = title;
    }

    public interface PositiveListener{
        public void positive();
    }
}
