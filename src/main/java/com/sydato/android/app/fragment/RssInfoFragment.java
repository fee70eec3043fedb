/*
 * Shows one RSS item from its arguments: the title, the time, a "more" link and the description
 * rendered with the given encoding. getExtrasAndSetFields must run before loadData, because it
 * fills the description and encoding fields that loadData passes to the view.
 */
package com.sydato.android.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.sydato.android.R;
import com.sydato.android.view.RssInfoFragmentView;

import java.util.Date;

public class RssInfoFragment extends Fragment {

    private RssInfoFragmentView fragmentView;
    private String description;
    /**
     * Stays null unless an "encoding" argument is present, and loadData replaces null or empty
     * with UTF-8.
     */
    private String encoding = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_rss_info, container, false);
        fragmentView = new RssInfoFragmentView(v);

        getExtrasAndSetFields();
        loadData();

        return v;
    }

    private void getExtrasAndSetFields() {
        Bundle extrasToHandle = getArguments();
        if (extrasToHandle != null) {

            if (extrasToHandle.containsKey("link")) {
                final String link = extrasToHandle.getString("link");
                fragmentView.setMoreClickListener(link);
            }

            if (extrasToHandle.containsKey("pubDate")) {
                Date pubDate = (Date) extrasToHandle.get("pubDate");
                // A Date is formatted with the device's time format, such as "14:05" or "2:05 PM"
                // depending on its 24-hour setting.
                String time = android.text.format.DateFormat.getTimeFormat(getActivity()).format(pubDate.getTime());
                fragmentView.setTime(time);
            } else {
                // Without "pubDate", the "date" string is shown as it is.
                String time = extrasToHandle.getString("date");
                fragmentView.setTime(time);
            }

            if (extrasToHandle.containsKey("description")) {
                description = extrasToHandle.getString("description");
            }

            if (extrasToHandle.containsKey("title")) {
                String title = extrasToHandle.getString("title");
                fragmentView.setTitle(title);
            }

            if (extrasToHandle.containsKey("encoding")) {
                encoding = extrasToHandle.getString("encoding");
            }
        }
    }

    private void loadData() {
        // A missing or empty encoding defaults to UTF-8.
        if ((encoding == null) || encoding.isEmpty()) {
            encoding = "UTF-8";
        }

        fragmentView.loadData(description, encoding);
    }
}
