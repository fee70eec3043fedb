/*
 * Menu entry that opens the note editor for the POI or event shown on a module details screen.
 * addIfHasNotes adds it only when the downloaded guide's summary allows notes and the view's
 * context is a ModuleDetailsContext of type "poi" or "event". action then starts
 * EditDetailsNoteActivity with that type and id. The icon lives in a static field, so the most
 * recent value passed to addIfHasNotes applies to every instance.
 */
package com.sydato.android.app.activity.guide;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.sydato.android.R;
import com.sydato.android.activity.menu.MenuItem;
import com.sydato.android.activity.menu.MenuItemDescriptor;
import com.sydato.android.activity.menu.MenuItems;
import com.sydato.android.app.activity.EditDetailsNoteActivity;
import com.sydato.android.app.activity.guide.details.ModuleDetailsContext;
import com.sydato.module_common.MenuDelegate;
import com.sydato.persistence.guideset.GuideSet;
import com.sydato.util.Constants;

public class NotesMenuItem implements MenuItemDescriptor {
    /**
     * Static and shared by all instances; getMenuItem reads whatever addIfHasNotes stored last.
     */
    private static int iconId;
    private final Activity activity;
    private final long guideId;
    private final int type;
    private final long id;

    public static void addIfHasNotes(Activity activity, View v, long guideId, MenuDelegate.Observable observable, int sortOrder, int iconId) {
        // The guide id is narrowed to int for the lookup; a guide whose summary disallows notes
        // gets no entry.
        if (!GuideSet.get().getDownloadedWithId((int) guideId).getSummary().allowNotes) return;

        Context context = v.getContext();
        // Views that are not inside a module details screen have no item to attach a note to, so
        // nothing is added.
        if (!(context instanceof ModuleDetailsContext)) return;
        ModuleDetailsContext contextWithModule = (ModuleDetailsContext) context;

        String type = contextWithModule.getType();
        // Any type other than "poi" or "event" returns without adding an entry.
        if (!(type.equals("poi") || type.equals("event"))) return;

        int typeInt = Constants.stringToIntType(type);
        NotesMenuItem menuItem = new NotesMenuItem(activity, guideId, typeInt, contextWithModule.getId());
        MenuItems.add(observable, menuItem, sortOrder);
        NotesMenuItem.iconId = iconId;

    }

    public NotesMenuItem(Activity activity, long guideId, int type, long id) {
        this.activity = activity;
        this.guideId = guideId;
        this.type = type;
        this.id = id;
    }

    @Override
    public void action() {
        // The stored id is passed as a string and the guide id is narrowed to int, as the editor's
        // start method takes them.
        EditDetailsNoteActivity.start(activity, type, String.valueOf(id), (int) guideId);
    }

    @Override
    public MenuItem getMenuItem() {
        // Shown permanently in the action bar, using the shared static icon.
        return new MenuItem(R.id.add_new_note, R.string.ADD_NOTE, iconId, android.view.MenuItem.SHOW_AS_ACTION_ALWAYS, true);
    }
}
