/*
 * Base for pull-to-refresh list fragments of OutMessageEntity items, adding removal of one message
 * by its main id and a single lazily created loading dialog. showProgress builds the dialog once
 * and after that only shows it again when it is hidden, and dismissProgress hides it only while it
 * is showing.
 */
package com.brivilio.swwy.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;

import com.brivilio.swwy.R;
import com.brivilio.swwy.adapter.BaseListAdapter;
import com.brivilio.swwy.entity.MessageEntity;
import com.brivilio.swwy.entity.OutMessageEntity;
import com.brivilio.swwy.widget.DialogFactory;

import java.util.ArrayList;

public abstract class BaseBoxOutFragment extends RefreshSwipeListFragment<OutMessageEntity> {
    //从List的Adapter中检索并删除Message
    public void removeMessageByMainId(String mainId) {
        BaseListAdapter<OutMessageEntity> adapter = getAdapter();
        // The raw ArrayList cast lets the items be viewed as MessageEntity; it assumes getItemList
        // returns an ArrayList at runtime.
        ArrayList<MessageEntity> items = (ArrayList<MessageEntity>) (ArrayList) adapter.getItemList();
        for (MessageEntity item : items) {
            // TODO: id为string的equals方法？
            if (item.getMainId().equals(mainId)) {
                ((BaseListAdapter) adapter).remove(item);
                // Stops after the first match, so at most one item is removed per call; the raw
                // adapter cast above lets remove accept an item typed as MessageEntity.
                break;
            }
        }
    }

    /**
     * Null until showProgress first runs, then reused.
     */
    private Dialog dialog;
    @Override
    protected void showProgress() {
        if (dialog == null) {
            dialog = createProgressDialog();
            dialog.show();
        } else if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    private ProgressDialog createProgressDialog() {
        ProgressDialog dialog = DialogFactory.newProgressDialog(getActivity());
        dialog.setMessage(getString(R.string.loading));
        dialog.setIndeterminate(true);
        return dialog;
    }

    @Override
    protected void dismissProgress() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }


    /**
     * Query changes have no effect at this level.
     */
    @Override
    public void onQueryChanged(String query) {

    }
}
