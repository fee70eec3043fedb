/*
 * List adapter for notes. Each row shows a title derived from the note's type and a label with the
 * note's edit time and, for most types, a content preview. For type 1 and type 2 notes, the title
 * comes from a guide event or point of interest loaded through DAOs from the guide database
 * session. When none is found, the note's content is used instead. A holder object is stored as
 * each row view's tag, so recycled rows skip the view lookups. refresh swaps in a new list and
 * redraws.
 */
package com.sydato.android.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sydato.android.R;
import com.sydato.android.schedule.util.ScheduleUtil;
import com.sydato.persistence.GuideDatabase;
import com.sydato.persistence.Note;
import com.sydato.persistence.guide.DaoSession;
import com.sydato.persistence.guide.GuideEvent;
import com.sydato.persistence.guide.GuideEventDao;
import com.sydato.persistence.guide.GuidePoi;
import com.sydato.persistence.guide.GuidePoiDao;
import com.sydato.ui.component.Keyline;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;

public class NotesAdapter extends BaseAdapter {
	private static class ItemView {
		private final TextView title;
		private final TextView label;
		private final Keyline keyline;

		private ItemView(View view) {
			this.title = (TextView) view.findViewById(R.id.noteTitle);
			this.label = (TextView) view.findViewById(R.id.noteDate);
			this.keyline = (Keyline) view.findViewById(R.id.divider);

			// The holder stores itself as the tag; getView reads it back from convertView.
			view.setTag(this);
		}
	}

	private GuidePoiDao guidePoiDao;
	private GuideEventDao eventDao;
	private Context context;
	private LayoutInflater inflater;
	private List<Note> items = new ArrayList<>();

	public NotesAdapter(Context context, GuideDatabase database) {
		DaoSession ds = database.getSession();

		this.context = context;
		this.guidePoiDao = ds.getGuidePoiDao();
		this.eventDao = ds.getGuideEventDao();
		this.inflater = LayoutInflater.from(context);
	}

	private void bindView(Note note, ItemView itemView) {
		setTitle(note, itemView);
		setLabel(note, itemView);
	}

	private View createView(ViewGroup parent) {
		View view = inflater.inflate(R.layout.note_row, parent, false);
		new ItemView(view);
		return view;
	}

	private String getEventTitle(Note note) {
		// The note id is the key for the event lookup; with no matching event, the preview text
		// stands in for the name.
		GuideEvent event = eventDao.load(Long.valueOf(note.getId()));
		if (event == null) {
			return getPreviewText(note);
		}
		return event.getName();
	}

	private String getPoiTitle(Note note) {
		GuidePoi poi = guidePoiDao.load(Long.valueOf(note.getId()));
		if (poi == null) {
			return getPreviewText(note);
		}
		return poi.getName();
	}

	private String getPreviewText(Note note) {
		// Content is cut to at most 256 characters; null content gives an empty string, which
		// setTitle then shows as NEW_NOTE.
		return note.getContent() == null ? "" : note.getContent().substring(0, Math.min(note.getContent().length(), 256));
	}

	private void setInsetDivider(int position, ItemView itemView) {
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) itemView.keyline.getLayoutParams();

		// The last row's divider has no left margin; all other dividers are inset by
		// base_h_padding.
		int margin = items.size() - 1 == position ? 0 : (int) context.getResources().getDimension(R.dimen.base_h_padding);
		params.setMargins(margin, 0, 0, 0);
		itemView.keyline.setLayoutParams(params);
	}

	private void setLabel(Note note, ItemView itemView) {
		LocalDateTime noteTime = new LocalDateTime(note.getEdited());
		StringBuilder sb = new StringBuilder();
		// The edit time is formatted against today's date.
		sb.append(ScheduleUtil.getDateTimeString(context, noteTime, new LocalDate()));
		// Type 3 notes show only the time; every other type adds " - " and the preview.
		if (note.getType() != 3) {
			sb.append(" - ");
			sb.append(getPreviewText(note));
		}
		itemView.label.setText(sb.toString());
	}

	private void setTitle(Note note, ItemView itemView) {
		String noteTitle = getTitle(note);
		String ret = TextUtils.isEmpty(noteTitle) ? context.getString(R.string.NEW_NOTE) : noteTitle;

		itemView.title.setText(ret);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public long getItemId(int position) {
		// Ids come from each note's row id, not its position.
		return items.get(position).getRowId();
	}

	@Override
	public Note getItem(int position) {
		return items.get(position);
	}

	public List<Note> getItems() {
		// Returns the adapter's list itself, not a copy.
		return items;
	}

	public String getTitle(Note note) {
		int type = note.getType();
		// Type 1 uses the event name, type 2 the point-of-interest name, and any other type the
		// content preview. For example, a type 2 note with no matching point of interest and
		// content "Meet at gate" is titled "Meet at gate".
		switch (type) {
			case 1:
				return getEventTitle(note);
			case 2:
				return getPoiTitle(note);
			default:
				return getPreviewText(note);
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = createView(parent);
		}

		Note note = getItem(position);
		ItemView itemView = (ItemView) convertView.getTag();
		bindView(note, itemView);
		setInsetDivider(position, itemView);

		return convertView;
	}

	public void refresh(List<Note> notes) {
		// The list is kept by reference.
		this.items = notes;
		notifyDataSetChanged();
	}
}
