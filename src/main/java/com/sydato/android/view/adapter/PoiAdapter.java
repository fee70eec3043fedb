/*
 * Abstract list adapter for the points of interest in a guide. Data and actions are handled by a
 * PoiAdapterPresenter, and the adapter acts as both its list view and its action view. Count,
 * items and ids are read from the presenter. The presenter calls back into navigateToDetails,
 * showDialog, dismissDialog, showEmptyTitleError and refresh. Subclasses supply the row layout,
 * the checkmark and the thumbnail. bindView fills in the title, subtitle, checked state and
 * accessibility text, and rebinds both click handlers for each row.
 */
package com.sydato.android.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.sydato.android.R;
import com.sydato.android.app.activity.guide.details.poi.PoiActionModel;
import com.sydato.android.app.activity.guide.details.poi.PoiActionPresenter;
import com.sydato.android.app.activity.guide.details.poi.PoiActivity;
import com.sydato.android.app.activity.guide.details.poi.PoiAdapterModel;
import com.sydato.android.app.activity.guide.details.poi.PoiAdapterPresenter;
import com.sydato.android.app.fragment.TodoDialogFragment;
import com.sydato.android.model.PoiItem;
import com.sydato.android.view.RelativeLayoutWithCheckedState;
import com.sydato.persistence.GuideBundle;
import com.sydato.persistence.GuideDatabase;
import com.sydato.persistence.PoiQuery;
import com.sydato.persistence.guideset.guide.Guide;

public abstract class PoiAdapter extends BaseAdapter implements PoiAdapterPresenter.View, PoiActionPresenter.View {
	
	/**
	 * Holder for a row's child views, created once per inflated row and kept as the row's tag.
	 */
	protected static class ItemView {
		protected final View view;
		protected final ImageView thumbnail;
		protected final TextView title;
		protected final TextView label;
		protected final ImageView checkmark;
		protected final RelativeLayoutWithCheckedState row;
		
		protected ItemView(View view) {
			this.view = view;
			this.thumbnail = (ImageView) view.findViewById(R.id.exhibitorThumbnail);
			this.title = (TextView) view.findViewById(R.id.exhibitorTitle);
			this.label = (TextView) view.findViewById(R.id.exhibitorBooth);
			this.row = (RelativeLayoutWithCheckedState) view.findViewById(R.id.poiRow);
			this.checkmark = (ImageView) view.findViewById(R.id.myAlertImage);
		}
	}
	
	protected final LayoutInflater inflater;
	protected Context context;
	protected final Guide guide;
	protected GuideBundle bundle;
	protected boolean thumbnailsExist;
	protected PoiAdapterPresenter presenter;
	private String category;
	private FragmentManager fragmentManager;

	public PoiAdapter(Context context, Guide guide, GuideDatabase guideDatabase, PoiQuery poiQuery, GuideBundle bundle, String category, FragmentManager fragmentManager) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		// Whether thumbnails exist for the query is read once here; refresh and search do not
		// query it again.
		this.thumbnailsExist = guideDatabase.queryGuidePoisThumbnailsExist(poiQuery);
		this.guide = guide;
		this.bundle = bundle;
		this.category = category;
		this.fragmentManager = fragmentManager;
		PoiAdapterModel model = new PoiAdapterModel(context, guideDatabase, poiQuery, guide);
		PoiActionModel actionModel = new PoiActionModel(context, guide);
		// The adapter is passed as both the adapter view and the action view, so presenter
		// callbacks land on this object.
		presenter = new PoiAdapterPresenter(this, model, this, actionModel);
	}

	protected void bindView(int position, ItemView itemView) {
		final PoiItem item = getItem(position);
		setTitle(itemView, item.getPoiName());
		setCheckedAttribute(position, itemView);
		setCheckmark(item, itemView);
		setSubtitle(item, itemView);
		setThumbnail(item, itemView);
		setContentDesc(item, itemView);
		// Listeners are set again on every bind with the current item captured, so a recycled row
		// never acts on the item it showed before.
		itemView.view.setOnClickListener(v ->
				presenter.onClick(item.getPoiId()));

		// The checkmark routes to the presenter's add-or-remove handling with the item's id, name
		// and label.
		itemView.checkmark.setOnClickListener(v ->
				presenter.onAddOrRemoveClick(item.getPoiId(), item.getPoiName(), item.getPoiLabel()));
	}

	@Override
	public void dismissDialog() {
		// Looks up a dialog already shown through this fragment manager; if none is found, nothing
		// happens.
		DialogFragment dialog = TodoDialogFragment.getInstance(fragmentManager);
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	protected abstract View createView(ViewGroup parent);

	protected abstract void setCheckmark(PoiItem item, ItemView itemView);

	private void setCheckedAttribute(int position, ItemView itemView) {
		// Checked state comes from the presenter by the row's item id, so it follows the item when rows
		// recycle.
		if (presenter.isAdded(getItemId(position))) {
			itemView.row.setStateChecked(true);
		} else {
			itemView.row.setStateChecked(false);
		}
	}

	private void setContentDesc(PoiItem item, ItemView itemView) {
		itemView.view.setContentDescription(item.getPoiName());
	}

	private void setSubtitle(PoiItem item, ItemView itemView) {
		// During a search where the item has a snippet, the label shows the snippet parsed as
		// HTML. Otherwise it shows the plain label and is hidden when that label is empty.
		if (!TextUtils.isEmpty(presenter.getCurrentSearchTerm()) && !TextUtils.isEmpty(item.getSnippet())) {
			itemView.label.setText(Html.fromHtml(item.getSnippet()));
			itemView.label.setVisibility(View.VISIBLE);
		} else {
			String subTitle = item.getPoiLabel();
			boolean emptyLabel = TextUtils.isEmpty(subTitle);
			itemView.label.setVisibility(emptyLabel ? View.GONE : View.VISIBLE);
			itemView.label.setText(subTitle);
		}
	}

	protected abstract void setThumbnail(PoiItem item, ItemView itemView);

	private void setTitle(ItemView itemView, String title) {
		itemView.title.setText(title);
	}
	
	protected Uri getThumbnailUri(String thumbnailPath) {
		// An empty or null path gives null instead of asking the bundle for a file URI.
		return TextUtils.isEmpty(thumbnailPath) ? null : bundle.getFileUri(thumbnailPath);
	}

	@Override
	public int getCount() {
		return presenter.getCount();
	}

	@Override
	public PoiItem getItem(int position) {
		return presenter.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return presenter.getItemId(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemView itemView;
		
		if (convertView == null) {
			convertView = createView(parent);
			// New rows get a holder saved as the tag and recycled rows reuse it, so createView's
			// layout must contain the title, label, row and checkmark views that bindView uses.
			itemView = new ItemView(convertView);
			convertView.setTag(itemView);
		} else {
			itemView = (ItemView) convertView.getTag();
		}

		bindView(position, itemView);
		
		return convertView;
	}

	@Override
	public void navigateToDetails(long guidePoiId) {
		// Opens the detail screen for the chosen item in this guide, passing the category given at
		// construction.
		Intent intent = PoiActivity.getIntent(context, guide.getGuideId(), guidePoiId, category);
		context.startActivity(intent);
	}

	@Override
	public void refresh() {
		// Only redraws; the list then reads the presenter's current data through getCount and
		// getItem.
		notifyDataSetChanged();
	}
	
	public void refresh(String filterBy) {
			// Filtering and searching are handed to the presenter, which owns the data behind the
			// list.
			presenter.refresh(filterBy);
	}

	public void search(String search) {
		presenter.search(search);
	}

	@Override
	public void showDialog(String poiId, String poiName) {
		TodoDialogFragment itemAction= TodoDialogFragment.newInstance(fragmentManager, poiId, poiName);
		// The presenter hands its action presenter to the new dialog before it is shown.
		presenter.setActionPresenterToFragment(itemAction);
		itemAction.show(fragmentManager);
	}

	@Override
	public void showEmptyTitleError() {
		Toast.makeText(context, R.string.TODO_CAN_NOT_BE_NULL, Toast.LENGTH_SHORT).show();
	}
}
