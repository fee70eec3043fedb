/*
 * Fills a GBObject as a point of interest, either from one guidebook_poi row looked up by id or
 * from values supplied by the caller.
 */
package com.sydato.android.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class POI extends GBObject
{

    public String description;
    public String categories;
    public String image;
    public boolean addToDo;
    public int id;

    public POI(SQLiteDatabase db, String poiId)
    {
        String[] columns = new String[] {"id", "name", "description", "label", "locations", "categories", "image", "addToDo", "allowRating"};
        String where = "id = ?";
        String[] arguments = new String[]{poiId};
        Cursor c = db.query("guidebook_poi",columns,where,arguments,null,null,null);
        c.moveToFirst();

        // If no row matches, the cursor is closed and every field keeps its default, so id stays 0
        // and name stays null.
        if(c.getCount() == 0) { c.close(); return; }

        id = Integer.parseInt(c.getString(c.getColumnIndex("id")));
        idString = "" + id;
        type = "poi";
        name = c.getString(c.getColumnIndex("name"));
        // The title flag is true only for a non-null, non-empty name.
        title = !((name == null) || name.isEmpty());
        description = c.getString(c.getColumnIndex("description"));
        label = c.getString(c.getColumnIndex("label"));
        locationId = c.getString(c.getColumnIndex("locations"));
        categories = c.getString(c.getColumnIndex("categories"));
        image = c.getString(c.getColumnIndex("image"));
        // These flags are stored as text, and only the exact string "1" counts as true.
        addToDo = c.getString(c.getColumnIndex("addToDo")).equals("1");
        allowRating = c.getString(c.getColumnIndex("allowRating")).equals("1");

        c.close();



    }

    public POI(String title, String subtitle, String id, String catTrack, String locationId, String label)
    {
        // The id string is stored as given and not parsed, so the int id keeps its default of 0
        // here.
        this.type = "poi";
        this.name = title;
        this.title = !((title == null) || title.isEmpty());
        this.snippet = subtitle;
        this.idString = id;
        this.catTrack = catTrack;
        this.location = locationId;
        this.label = label;
    }
}
