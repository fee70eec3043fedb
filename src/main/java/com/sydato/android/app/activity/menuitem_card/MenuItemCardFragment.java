package com.sydato.android.app.activity.menuitem_card;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sydato.android.R;
import com.sydato.module_common.fragment.GuideFragment;

/**
 * The guide's menu item cards home, the guide menu's "menuitemcards" module (a "Menu item Cards"
 * item, which is the guide's home when it has one): MenuItemCardHomeView, the guide's cover and a
 * card for each item of its menu.
 */
public class MenuItemCardFragment extends GuideFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.view_menuitem_card_home, container, false);
    }
}
