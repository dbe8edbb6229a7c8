/*
 * Keeps a list of items for list and grid views and leaves drawing a row to subclasses, which
 * override bindView or getItemView. getView hands each position's item and the reusable view to
 * bindView. The mutators (add, insert, addAll, setItems, appendItems, clear, remove) call
 * notifyDataSetChanged after changing the list so the attached view redraws. The one-argument
 * constructor also hands out a single Volley request queue shared by all adapters in the process.
 */
package com.brivilio.swwy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.brivilio.swwy.R;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivilio.swwy.util.Logger;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

	/** 上下文 **/
	private Context context;

	/** 列表展示数据 **/
	protected List<T> items;

	/** 用来布局子item **/
	private LayoutInflater inflater;

	/**
	 * Set from the shared queue only by the one-argument constructor; the list constructor leaves
	 * it null.
	 */
	public RequestQueue requestQueue;

	/** 所有列表共用的请求队列 **/
	private static RequestQueue sharedQueue;

	/**
	 * Creates the queue on the first call and returns that same instance afterwards. Synchronized
	 * so adapters built at the same moment on different threads cannot each create one. Building
	 * it from the application context keeps the queue from holding an activity.
	 */
	private static synchronized RequestQueue obtainRequestQueue(Context context) {
		if (sharedQueue == null) {
			sharedQueue = Volley.newRequestQueue(context.getApplicationContext());
		}
		return sharedQueue;
	}

	public BaseListAdapter(Context context) {
		this.context = context;
		requestQueue = obtainRequestQueue(context);
		this.items = new ArrayList<T>();
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/** 填充展示数据 **/
	public BaseListAdapter(Context context, List<T> list) {
		// A null list is rejected because getItem and the mutators use items without a null check.
		if (list == null) {
			throw new IllegalArgumentException("list can not be null");
		}
		this.context = context;
		// The caller's list is kept by reference, so changes the caller makes to it appear after
		// the next notifyDataSetChanged.
		this.items = list;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public T getItem(int position) {
		// Out-of-range positions, such as -1 or size(), give null instead of an exception.
		return position >= 0 && position < items.size() ? items.get(position)
				: null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		// With no items a placeholder item_no_data row is returned and bindView is not called.
		if (items == null || items.size() == 0) {
			view = inflater.inflate(R.layout.item_no_data, null);
		} else {
			Logger.debug("得到的结果为:"+position+"   "+convertView+"  "+parent);
			view = bindView(position, items.get(position), convertView);
		}

		return view;
	}

	/** 子类实现 bindView 或 getItemView 其一 **/
	protected View bindView(int position, T item, View convertView) {
		return getItemView(position, item, convertView);
	}

	protected View getItemView(int position, T item, View convertView) {
		return convertView;
	}

	protected Context getContext() {
		return context;
	}

	protected String getString(int resId) {
		return context.getString(resId);
	}

	protected String getFormattedString(int resId, Object... formatArgs) {
		return context.getString(resId, formatArgs);
	}

	public void add(T object) {
		insert(object, items.size());
	}

	/**
	 * A null object is ignored and triggers no notify. The index follows List.add rules, so it
	 * must lie between 0 and the current size.
	 */
	public void insert(T object, int index) {
		if (object != null) {
			items.add(index, object);
			notifyDataSetChanged();
		}
	}

	/**
	 * Adds the specified Collection at the end of the array.
	 * 
	 * @param collection
	 *            The Collection to add at the end of the array.
	 */
	public void addAll(List<? extends T> collection) {
		if (collection != null) {
			items.addAll(collection);
			notifyDataSetChanged();
		}
	}

	public void setItems(List<T> items) {
		// Replaces the list reference itself; if it is set to null, getCount reports 0.
		this.items = items;
		notifyDataSetChanged();
	}

	public void setData(List<T> items) {
		setItems(items);
	}

	public void appendItems(List<T> items) {
		this.items.addAll(items);
		notifyDataSetChanged();
	}

	public List<T> getItems() {
		return items;
	}

	public void clear() {
		items.clear();
		notifyDataSetChanged();
	}

	public void remove(T object) {
		if (items != null) {
			items.remove(object);
			notifyDataSetChanged();
		}
	}

	public List<T> getItemList() {
		return items;
	}

	public void showToast(String text, boolean b) {
		Toast.makeText(getContext(), text, b ? Toast.LENGTH_LONG
				: Toast.LENGTH_SHORT).show();
	}
}
