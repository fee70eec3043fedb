/*
 * Renders a menu item card whose body is a short list of points of interest drawn from the guide
 * database. setItem first lets the base class bind title and icon, then setListItems looks up the
 * card's menu item, reads its category query parameter, and queries matching POIs by ascending
 * rank, inflating one row per result into listContainer. The card's display type drives
 * everything: Low shows only the header with the selector background and answers whole-card taps,
 * Medium shows up to three name-only rows, and High shows up to two image rows with descriptions
 * and a divider between them. Row taps open each POI's own guide URL, while the view-more label
 * runs the base card click.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydato.android.R;
import com.sydato.persistence.GuideBundleFactory;
import com.sydato.persistence.MenuItemsPersistence;
import com.sydato.persistence.Persistence;
import com.sydato.persistence.guide.GuideMenuItem;
import com.sydato.persistence.guide.GuidePoi;
import com.sydato.persistence.guide.GuidePoiDao;
import com.sydato.util.DisplayUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CustomListCardView extends MenuItemCardView {
    private LayoutInflater inflater;
    private TextView viewMore;
    /**
     * Holds the inflated rows and dividers; it is emptied before each rebuild so rows from an
     * earlier bind do not pile up.
     */
    private ViewGroup listContainer;
    private View selectorBackground;

    /**
     * Calls cardClick directly rather than onCardClick, so the label navigates for Medium and High
     * cards even though onCardClick ignores taps for them.
     */
    private View.OnClickListener viewMoreClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            cardClick();
        }
    };

    public CustomListCardView(Context context, AttributeSet attrs) {
        // The base constructor has already read guideId and productIdentifier from the activity
        // intent by this point.
        super(context, attrs);

        inflater = LayoutInflater.from(context);
    }

    /**
     * Inflates one row for the POI, fills it according to the card's display type and appends it
     * to listContainer; the caller clears the container first.
     */
    private void addItem(final GuidePoi guidePoi, MenuItemCard card) {
        View listItem = createItemView(card);
        final String url = getUrl(guidePoi.getId());

        listItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateToUrl(url, guidePoi.getName());
            }
        });

        // Which of these exist depends on the layout createItemView chose, so every setter below
        // tolerates a null view.
        TextView nameView = (TextView) listItem.findViewById(R.id.name);
        TextView descriptionView = (TextView) listItem.findViewById(R.id.description);
        ImageView imageIconView = (ImageView) listItem.findViewById(R.id.imageIcon);
        TextView subtextView = (TextView) listItem.findViewById(R.id.subtext);
        View rowDivider = listItem.findViewById(R.id.rowDivider);

        // High rows lead with image and description and show the POI name as subtext instead of
        // the name line; other types show only the name.
        if (card.isDisplayTypeHigh()) {
            setName(nameView, null);
            setImageIcon(imageIconView, guidePoi.getImageString());
            setDescriptionText(descriptionView, guidePoi.getDescription());
            setSubText(subtextView, guidePoi.getName());

            // The row's own divider is hidden because setListItems inserts a separate divider
            // between High rows.
            if (rowDivider != null) {
                rowDivider.setVisibility(GONE);
            }
        } else {
            setName(nameView, guidePoi.getName());
            setImageIcon(imageIconView, null);
            setDescriptionText(descriptionView, null);
            setSubText(subtextView, "");
        }

        listContainer.addView(listItem);
    }

    /**
     * Returns POIs whose Categories column equals the menu item's category parameter, lowest rank
     * first, capped at two for High and three otherwise. The category is null when the URL lacks
     * that parameter and empty when the URL itself is empty.
     */
    private List<GuidePoi> createCardContent(GuideMenuItem item, MenuItemCard card) {
        String category = getMenuItemParameter(item, "category");

        return Persistence.GUIDE_SESSION.get(guideId)
                .getGuidePoiDao()
                .queryBuilder()
                .where(GuidePoiDao.Properties.Categories.eq(category))
                .orderAsc(GuidePoiDao.Properties.Rank)
                .limit(card.isDisplayTypeHigh() ? 2 : 3)
                .list();
    }

    /**
     * Builds a keyline with a 75dp left inset, no right inset, 10dp above and below, and its
     * height taken from row_divider_height.
     */
    private View createDivider() {
        ImageView divider = new ImageView(getContext());

        int margin = DisplayUtil.dpToPx(getContext(), 10);
        int sideMargin = DisplayUtil.dpToPx(getContext(), 75);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.row_divider_height)
        );
        lp.setMargins(sideMargin, margin, 0, margin);

        divider.setLayoutParams(lp);
        divider.setBackgroundResource(R.color.row_keyline);
        return divider;
    }

    /**
     * Medium cards use the basic row layout and High cards the custom layout that carries image,
     * description and subtext; Low cards never reach here.
     */
    private View createItemView(MenuItemCard card) {
        if (card.isDisplayTypeMedium()) {
            return inflater.inflate(R.layout.item_menuitem_card_basic_list_item, null);
        } else {
            return inflater.inflate(R.layout.item_menuitem_card_custom_list_item, null);
        }
    }

    private String getUrl(long id) {
        return "gb://guide/" + guideId + "/poi/?id=" + id;
    }

    /**
     * Strips anything shaped like an HTML tag and trims, so "<b>Open</b> daily " becomes "Open
     * daily"; visibility follows whether the raw description was empty.
     */
    private void setDescriptionText(TextView descriptionView, String description) {
        if (!TextUtils.isEmpty(description) && descriptionView != null) {
            try {
                descriptionView.setText(description.replaceAll("<[^>]+>", "").trim());
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        if (descriptionView != null) {
            descriptionView.setVisibility(TextUtils.isEmpty(description) ? View.GONE : View.VISIBLE);
        }
    }

    private void setImageIcon(ImageView iconView, String icon) {
        // An image loads only when both the product identifier and the file name are known; the
        // URI comes from the guide bundle and the transparent placeholder shows until loading
        // finishes.
        if (!TextUtils.isEmpty(productIdentifier) && !TextUtils.isEmpty(icon) && iconView != null) {
            Uri imageUri = GuideBundleFactory.get(productIdentifier, getContext()).getFileUri(icon);
            Picasso.with(getContext().getApplicationContext())
                    .load(imageUri)
                    .fit()
                    .placeholder(R.drawable.trans)
                    .centerCrop()
                    .into(iconView);
        }

        // Visibility depends on the icon name alone, whether or not a load was started.
        if (iconView != null) {
            iconView.setVisibility(TextUtils.isEmpty(icon) ? View.GONE : View.VISIBLE);
        }
    }

    private void setListItems(MenuItemCard card) {
        // Low cards hide the list and return before any query.
        listContainer.setVisibility(card.isDisplayTypeLow() ? GONE : VISIBLE);

        if (card.isDisplayTypeLow()) {
            return;
        }

        long id = card.getId();

        MenuItemsPersistence menuItemsPersistence = Persistence.MENU_ITEMS_PERSISTENCE.get(guideId);
        GuideMenuItem item = menuItemsPersistence.getItem(id);
        // A card with no backing menu item ends up with an empty list.
        if (item == null) {
            listContainer.removeAllViews();
            return;
        }

        List<GuidePoi> cardContents = createCardContent(item, card);

        listContainer.removeAllViews();

        for (int i = 0; i < cardContents.size(); i++) {
            GuidePoi guidePoi = cardContents.get(i);
            // Adds the divider just before the last row when there are at least two High rows;
            // with the High limit of two it lands between row 0 and row 1, and Medium lists get
            // none.
            if (cardContents.size() > 1 && i == cardContents.size() - 1 && card.isDisplayTypeHigh()) {
                listContainer.addView(createDivider());
            }
            addItem(guidePoi, card);
        }
    }

    private void setName(TextView view, String name) {
        if (view != null) {
            view.setText(name);
            view.setVisibility(TextUtils.isEmpty(name) ? View.GONE : View.VISIBLE);
        }
    }

    private void setSelectorBackground(MenuItemCard card) {
        // The selector background is the inverse of the list: shown only for Low cards.
        selectorBackground.setVisibility(card.isDisplayTypeLow() ? View.VISIBLE : View.GONE);
    }

    private void setSubText(TextView subtextView, String subtext) {
        if (subtextView != null && !TextUtils.isEmpty(subtext)) {
            subtextView.setText(subtext);
        }

        if (subtextView != null) {
            subtextView.setVisibility(TextUtils.isEmpty(subtext) ? View.GONE : View.VISIBLE);
        }
    }

    private void setViewMoreText(MenuItemCard card) {
        String title = card.getTitle();
        // High cards get the formatted view-all string with the card title, other types a plain
        // view-more string; the label is hidden for Low.
        String text = card.isDisplayTypeHigh() ? getResources().getString(R.string.VIEW_ALL_CARD_CONTENT, title) : getResources().getString(R.string.VIEW_MORE);
        viewMore.setVisibility(card.isDisplayTypeLow() ? View.GONE : View.VISIBLE);
        viewMore.setText(text);
    }

    @Override
    protected void onCardClick() {
        // Only Low cards react to taps on the whole card; richer cards are navigated through their
        // rows and the view-more label.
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
        // Header icons are bound only for Low cards; other types skip the base icon binding.
        if (card.isDisplayTypeLow()) {
            super.setIcon(card);
        }
    }

    @Override
    public void setItem(MenuItemCard card) {
        if (card == null) {
            return;
        }

        // The base call stores the card and sets title and icon before the list, label and
        // background are bound.
        super.setItem(card);

        setListItems(card);
        setViewMoreText(card);
        setSelectorBackground(card);
    }
}
