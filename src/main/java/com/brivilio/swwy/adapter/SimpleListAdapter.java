package com.brivilio.swwy.adapter;

import android.widget.BaseAdapter;

/**
 * widget.CustomListView（热词流式列表）使用的适配器基类
 */
public abstract class SimpleListAdapter extends BaseAdapter {
}
