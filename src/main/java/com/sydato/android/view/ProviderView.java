/*
 * Row that shows a Provider's icon, title and description. add inflates the row layout, attaches
 * it to the container itself and then binds it through the constructor, which fills the three
 * child views from the provider.
 */
package com.sydato.android.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydato.android.R;
import com.sydato.android.R;
public class ProviderView extends BaseProviderView {

    private final ImageView iconView;
    private final TextView titleView;
    private final TextView subTitleView;

    public ProviderView(Provider provider, View root) {
        super(provider, root);

        iconView = (ImageView) root.findViewById(R.id.icon);
        titleView = (TextView) root.findViewById(R.id.name);
        subTitleView = (TextView) root.findViewById(R.id.subtitle);

        // The provider sets the image itself, given the view.
        provider.setIcon(iconView);

        titleView.setText(provider.getTitle());
        subTitleView.setText(provider.getDescriptionString(root.getContext()));
    }

    public static ProviderView add(Provider provider, LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false, so the container only supplies layout params, and the row is
        // attached on the next line.
        View root = inflater.inflate(R.layout.view_provider, container, false);
        container.addView(root);

        return new ProviderView(provider, root);
    }

}
