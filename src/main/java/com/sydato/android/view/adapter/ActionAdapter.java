/*
 * List adapter that shows each Action's name in one row inflated from item_action. The list starts
 * empty and is replaced as a whole by setActions, which also tells the list view to redraw.
 */
package com.sydato.android.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sydato.android.R;
import com.sydato.android.model.Action;

import java.util.Collections;
import java.util.List;

public class ActionAdapter extends BaseAdapter {

	private List<Action> actions = Collections.emptyList();

	private final LayoutInflater inflater;
	
	public ActionAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
	}
	
	private void bindView(Action action, TextView actionName) {
		actionName.setText(action.getName());
	}
	
	private View createView(ViewGroup parent) {
		return inflater.inflate(R.layout.item_action, parent, false);
	}

	@Override
	public int getCount() {
		return actions.size();
	}

	@Override
	public long getItemId(int position) {
		// Row ids are simply positions, so they do not follow an action when the list is replaced.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = createView(parent);
		}
	
		Action action = getItem(position);
		// The cast requires item_action's root view to be a TextView; recycled views come from the
		// same layout.
		TextView actionName = (TextView) convertView;
		bindView(action, actionName);
		
		return convertView;
	}
	
	@Override
	public Action getItem(int position) {
		return actions.get(position);
	}

	public void setActions(List<Action> actions) {
		// The given list is stored by reference, not copied.
		this.actions = actions;
		notifyDataSetChanged();
	}
}
