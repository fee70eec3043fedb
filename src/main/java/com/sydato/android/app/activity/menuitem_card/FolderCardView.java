/*
 * Renders a menu item card for a folder, previewing up to three of the folder's child menu items.
 * setItem lets the base bind title and icon, then setListItems clears the container, loads the
 * folder's menu item and queries its children in the same guide by ascending rank, inflating a
 * basic row for each. Low cards show no rows and rely on the whole-card tap, while Medium and High
 * cards show rows and a view-more label, with High rows also showing each child's image. Tapping a
 * row opens the child as a nested folder or launches its URL.
 */
package com.sydato.android.app.activity.menuitem_card;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydato.android.R;
import com.sydato.persistence.GuideBundleFactory;
import com.sydato.persistence.MenuItemsPersistence;
import com.sydato.persistence.Persistence;
import com.sydato.persistence.guide.GuideMenuItem;
import com.sydato.persistence.guide.GuideMenuItemDao;
import com.squareup.picasso.Picasso;

import java.util.List;

public class FolderCardView extends MenuItemCardView {
    private LayoutInflater inflater;
    private TextView viewMore;
    private ViewGroup listContainer;
    private View selectorBackground;

    /**
     * Goes straight to cardClick so the label works for every display type, unlike taps on the
     * whole card.
     */
    private View.OnClickListener viewMoreClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            cardClick();
        }
    };

    public FolderCardView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflater = LayoutInflater.from(context);
    }

    /**
     * Appends one row for a child item; the listener decides at tap time whether to open the child
     * as a folder or launch its URL.
     */
    private void addItem(final GuideMenuItem item, MenuItemCard card) {
        View listItem = createItemView();

        listItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFolder reloads the child from persistence by id, so a child missing there is
                // treated as a URL.
                if (isFolder(item.getId())) {
                    navigateToFolder(item.getId());
                } else {
                    navigateToUrl(item.getUrl(), item.getName());
                }
            }
        });

        TextView nameView = (TextView) listItem.findViewById(R.id.name);
        ImageView imageIconView = (ImageView) listItem.findViewById(R.id.imageIcon);
        // Only High cards show child images; other types pass null, which hides the icon view.
        boolean displayImage = card.isDisplayTypeHigh();

        setName(nameView, item.getName());
        setImageIcon(imageIconView, displayImage ? item.getImage() : null);

        listContainer.addView(listItem);
    }

    /**
     * Children are rows with this guide's id and the folder's id as parent, lowest rank first, at
     * most three whatever the display type.
     */
    private List<GuideMenuItem> createCardContent(GuideMenuItem item, MenuItemCard card) {
        long folderId = item.getId();

        return Persistence.GUIDE_SESSION.get(guideId)
                .getGuideMenuItemDao()
                .queryBuilder()
                .where(GuideMenuItemDao.Properties.GuideId.eq(guideId), GuideMenuItemDao.Properties.ParentId.eq(folderId))
                .orderAsc(GuideMenuItemDao.Properties.Rank)
                .limit(3)
                .list();
    }

    private View createItemView() {
        // All display types share the basic row layout.
        return inflater.inflate(R.layout.item_menuitem_card_basic_list_item, null);
    }

    private void setImageIcon(ImageView iconView, String icon) {
        if (!TextUtils.isEmpty(productIdentifier) && !TextUtils.isEmpty(icon) && iconView != null) {
            Uri imageUri = GuideBundleFactory.get(productIdentifier, getContext()).getFileUri(icon);
            Picasso.with(getContext().getApplicationContext())
                    .load(imageUri)
                    .fit()
                    .placeholder(R.drawable.trans)
                    .centerCrop()
                    .into(iconView);
        }

        if (iconView != null) {
            iconView.setVisibility(TextUtils.isEmpty(icon) ? View.GONE : View.VISIBLE);
        }
    }

    private void setListItems(MenuItemCard card) {
        // Clearing first keeps rows from a previously bound folder from showing on this card.
        listContainer.removeAllViews();

        // Low cards stop right after the clear, leaving the container empty.
        if (card.isDisplayTypeLow()) {
            return;
        }

        long id = card.getId();

        MenuItemsPersistence menuItemsPersistence = Persistence.MENU_ITEMS_PERSISTENCE.get(guideId);
        GuideMenuItem item = menuItemsPersistence.getItem(id);
        // Without a backing menu item the list stays empty.
        if (item == null) {
            return;
        }

        List<GuideMenuItem> cardContents = createCardContent(item, card);

        for (int i = 0; i < cardContents.size(); i++) {
            GuideMenuItem contentItem = cardContents.get(i);
            addItem(contentItem, card);
        }
    }

    private void setName(TextView view, String name) {
        if (view != null) {
            view.setText(name);
            view.setVisibility(TextUtils.isEmpty(name) ? View.GONE : View.VISIBLE);
        }
    }

    private void setSelectorBackground(MenuItemCard card) {
        selectorBackground.setVisibility(card.isDisplayTypeLow() ? View.VISIBLE : View.GONE);
    }

    private void setViewMoreText(MenuItemCard card) {
        String title = card.getTitle();
        String text = card.isDisplayTypeHigh() ? getResources().getString(R.string.VIEW_ALL_CARD_CONTENT, title) : getResources().getString(R.string.VIEW_MORE);
        viewMore.setVisibility(card.isDisplayTypeLow() ? View.GONE : View.VISIBLE);
        viewMore.setText(text);
    }

    @Override
    protected void onCardClick() {
        // Whole-card taps navigate only for Low cards; other types are reached through rows or the
        // view-more label.
        if (card.isDisplayTypeLow()) {
            super.onCardClick();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Runs after the base lookup; the layout must contain viewMore, listContainerView and
        // selectorBackground.
        viewMore = (TextView) findViewById(R.id.viewMore);
        listContainer = (ViewGroup) findViewById(R.id.listContainerView);
        selectorBackground = findViewById(R.id.selectorBackground);
        viewMore.setOnClickListener(viewMoreClickListener);
    }

    @Override
    protected void setIcon(MenuItemCard card) {
        // Only Low cards get the header icon.
        if (card.isDisplayTypeLow()) {
            super.setIcon(card);
        }
    }

    @Override
    public void setItem(MenuItemCard card) {
        if (card == null) {
            return;
        }

        super.setItem(card);

        setListItems(card);
        setViewMoreText(card);
        setSelectorBackground(card);
    }
}
