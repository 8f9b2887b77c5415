/*
 * Base class for the list adapters. It re-declares BaseAdapter's four abstract methods and holds
 * the context, inflater and image handler, which each subclass sets in its own constructor.
 */
package com.privilio.trip.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class AppAdapter extends BaseAdapter {
	protected Context context;

	protected LayoutInflater inflater;
	
	protected Handler imageHandler;

	@Override
	public abstract int getCount();

	@Override
	public abstract Object getItem(int position);

	@Override
	public abstract long getItemId(int position);

	@Override
	public abstract View getView(int position, View convertView, ViewGroup parent);
}
