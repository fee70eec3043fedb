/*
 * LinkView binds one Link to a row holding an image, title, subtitle and bottom separator. Tapping
 * the row builds an intent from the link's gb URI through UriLauncher. It passes the link title as
 * an extra and starts the activity.
 */
package com.sydato.android.app.activity.guide.details;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydato.android.R;
import com.sydato.util.router.UriLauncher;

public class LinkView implements View.OnClickListener {
    private final ImageView image;
    private final TextView title;
    private final TextView subtitle;
    private final View bottomSeperator;
    private Link link;

    private LinkView(View view) {
        image = (ImageView) view.findViewById(R.id.linkedObjImage);
        title = (TextView) view.findViewById(R.id.linkedObjTitle);
        subtitle = (TextView) view.findViewById(R.id.linkedObjSubTitle);
        view.setOnClickListener(this);
        bottomSeperator = view.findViewById(R.id.bottomSeperator);
    }

    public static LinkView inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.view_details_link, parent, false);
        parent.addView(view);
        return new LinkView(view);
    }

    @Override
    public void onClick(View view) {
        // Rows whose link has an empty gb URI do nothing when tapped.
        if (link.hasGbUri()) {
            Intent intent = UriLauncher.getIntent(link.getGbUri(), view.getContext());
            intent.putExtra("title", link.getTitle());
            view.getContext().startActivity(intent);
        }
    }

    public void setLink(Link link) {
        this.link = link;

        image.setVisibility(link.hasImage() ? View.VISIBLE : View.GONE);
        image.setImageURI(link.getImage());

        title.setText(link.getTitle());
        subtitle.setVisibility(link.hasSubtitle() ? View.VISIBLE : View.GONE);
        subtitle.setText(link.getSubtitle());

        // The separator is only ever hidden here, never made visible, so freshly inflated rows
        // rely on the layout's default. Position defaults to 0, which is TOP, when setPosition was
        // never called, and then the separator stays.
        if (link.getPosition() == Link.BOTTOM || link.getPosition() == Link.SOLO) {
            bottomSeperator.setVisibility(View.GONE);
        }
    }
}
