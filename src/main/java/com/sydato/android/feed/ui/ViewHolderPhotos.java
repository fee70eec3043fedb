/*
 * Fills a photo card with up to three photos from a Photos card: a large first image, plus a side
 * column holding the second and third. configure() sets a header text chosen by card type and
 * hides the extra slots. It then walks the photo list and gives each usable photo the next free
 * slot, with its like heart, like count, like tap handler, detail tap and Picasso image load. Like
 * taps go through LikeUtil along with the heart and count views of their slot. A view-all button
 * opens the album of the first photo through UriLauncher, or the guide's first album when no album
 * id can be read.
 */
package com.sydato.android.feed.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sydato.analytics.AnalyticsTrackerUtil;
import com.sydato.android.R;
import com.sydato.android.feature.photos.gallery.GalleryActivity;
import com.sydato.android.util.FeedUtil;
import com.sydato.android.util.LikeUtil;
import com.sydato.android.util.PhotoAlbumUtil;
import com.sydato.crashlogger.CrashLogger;
import com.sydato.models.NaturalKey;
import com.sydato.models.feed.Photo;
import com.sydato.models.feed.card.Photos;
import com.sydato.persistence.guide.GuideMenuItem;
import com.sydato.persistence.util.GlobalsUtil;
import com.sydato.ui.component.DateTimeTextView;
import com.sydato.chameleon.core.ColorUtil;
import com.sydato.util.router.UriLauncher;
import com.squareup.picasso.Picasso;

/**
 * A <code>ViewHolder</code> that represents a feed card with a group of photos.
 */
public class ViewHolderPhotos extends RecyclerView.ViewHolder {

    private DateTimeTextView timeText;
    private TextView photoCardTextView;

    private LinearLayout sidePhotosContainer;
    private ImageView imageView1;
    private ImageView imageView2;
    private ImageView imageView3;
    private View imageViewContainer1;
    private View imageViewContainer2;
    private View imageViewContainer3;
    private ImageView heartIcon1;
    private ImageView heartIcon2;
    private ImageView heartIcon3;
    private TextView heartText1;
    private TextView heartText2;
    private TextView heartText3;
    private View clickContainer1;
    private View clickContainer2;
    private View clickContainer3;

    /**
     * Weights written to sidePhotosContainer's layout params in configure(); which one is used
     * depends on whether the card holds more than two photos.
     */
    private static float FIRST_PHOTO_COLUMN_WEIGHT_2_PHOTOS = 1;
    private static float FIRST_PHOTO_COLUMN_WEIGHT_3_PHOTOS = 2;

    private View viewAllPhotos;

    public ViewHolderPhotos(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_card_photos, parent, false));
        timeText = itemView.findViewById(R.id.feedPhotoCardTime);
        photoCardTextView = itemView.findViewById(R.id.feedPhotoCardText);
        sidePhotosContainer = itemView.findViewById(R.id.sidePhotosContainer);
        imageView1 = itemView.findViewById(R.id.feedPhotoCardImage1);
        imageView2 = itemView.findViewById(R.id.feedPhotoCardImage2);
        imageView3 = itemView.findViewById(R.id.feedPhotoCardImage3);
        imageViewContainer1 = itemView.findViewById(R.id.feedPhotoCardImageContainer1);
        imageViewContainer2 = itemView.findViewById(R.id.feedPhotoCardImageContainer2);
        imageViewContainer3 = itemView.findViewById(R.id.feedPhotoCardImageContainer3);
        heartIcon1 = itemView.findViewById(R.id.feedPhotoCardHeart1).findViewById(R.id.photo_heart);
        heartIcon2 = itemView.findViewById(R.id.feedPhotoCardHeart2).findViewById(R.id.photo_heart);
        heartIcon3 = itemView.findViewById(R.id.feedPhotoCardHeart3).findViewById(R.id.photo_heart);
        heartText1 = itemView.findViewById(R.id.feedPhotoCardHeart1).findViewById(R.id.photo_like_count);
        heartText2 = itemView.findViewById(R.id.feedPhotoCardHeart2).findViewById(R.id.photo_like_count);
        heartText3 = itemView.findViewById(R.id.feedPhotoCardHeart3).findViewById(R.id.photo_like_count);
        clickContainer1 = itemView.findViewById(R.id.feedPhotoCardHeart1).findViewById(R.id.photo_like_container);
        clickContainer2 = itemView.findViewById(R.id.feedPhotoCardHeart2).findViewById(R.id.photo_like_container);
        clickContainer3 = itemView.findViewById(R.id.feedPhotoCardHeart3).findViewById(R.id.photo_like_container);
        viewAllPhotos = itemView.findViewById(R.id.viewAllPhotosButton);
    }


    /**
     * Builds a listener bound to one photo and its slot's heart and count views; LikeUtil.like
     * also receives the tapped view and the whole Photos card, with PHOTO as content type and
     * false as its last argument.
     */
    private View.OnClickListener getLikeClickListener(final Photo photo, final Photos photos, final ImageView heartView, final TextView likeTextView) {
        return new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                LikeUtil.like(v, photo, NaturalKey.ContentType.PHOTO, heartView, likeTextView, photos, false);
            }
        };
    }

    public void configure(final int cardType, final Photos photos) {

        // A null card, a missing list or an empty list returns early and leaves the views as last
        // bound.
        if (photos == null || photos.getPhotos() == null || photos.getPhotos().isEmpty()) {
            return;
        }
        final Context context = itemView.getContext();

        String photoText = "";
        // Any other card type leaves photoText empty and timeText as it was. For type 6 the header
        // count is the raw list size, null entries included, and the time shown is the first
        // entry's creation date.
        switch (cardType) {
            case 6: // photos added
                // getQuantityString picks the plural form by size and also formats the size into
                // it; for example, 4 photos gives the plural form with 4 inserted.
                photoText = context.getResources().getQuantityString(R.plurals.PHOTOS_ADDED, photos.getPhotos().size(), photos.getPhotos().size());
                timeText.setDate(photos.getPhotos().get(0).getCreatedAt());
                timeText.setVisibility(View.VISIBLE);
                break;
            case 7: // popular photos
                photoText = context.getResources().getString(R.string.PHOTOS_POPULAR);
                timeText.setVisibility(View.GONE);
                break;
        }

        photoCardTextView.setText(photoText);
        // Slots 2 and 3 start hidden, and the loop reveals only the ones it fills, so a recycled
        // holder does not show images from a previous card in unused slots.
        imageViewContainer2.setVisibility(View.GONE);
        imageViewContainer3.setVisibility(View.GONE);

        // Visibility follows the raw list size rather than the number of slots the loop fills.
        sidePhotosContainer.setVisibility(photos.getPhotos().size() > 1 ? View.VISIBLE : View.GONE);
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) sidePhotosContainer.getLayoutParams();
        // Example: 3 photos give FIRST_PHOTO_COLUMN_WEIGHT_2_PHOTOS (1), and 2 photos give
        // FIRST_PHOTO_COLUMN_WEIGHT_3_PHOTOS (2). Setting the params again makes the view request
        // a layout with the new weight.
        param.weight = photos.getPhotos().size() > 2 ? FIRST_PHOTO_COLUMN_WEIGHT_2_PHOTOS : FIRST_PHOTO_COLUMN_WEIGHT_3_PHOTOS;
        sidePhotosContainer.setLayoutParams(param);


        // Counts only non-null photos with images, so skipped entries do not leave gaps; photos
        // beyond the third are not shown.
        int photoCount = 1;
        for (final Photo photo : photos.getPhotos()) {
            if (photoCount > 3) {
                break;
            }
            if (photo == null || photo.getImage() == null) {
                continue;
            }
            // Defaults to the first image view; cases 2 and 3 swap in their own view and also
            // reveal their container, while this method never hides slot 1's container.
            ImageView imageView = imageView1;
            switch (photoCount) {
                case 1:
                    LikeUtil.updateHeartDrawable(heartIcon1, photo);
                    LikeUtil.setLikeCount(heartText1, photo, photo.getLikeCount());
                    clickContainer1.setOnClickListener(getLikeClickListener(photo, photos, heartIcon1, heartText1));
                    break;
                case 2:
                    imageView = imageView2;
                    imageViewContainer2.setVisibility(View.VISIBLE);
                    LikeUtil.setLikeCount(heartText2, photo, photo.getLikeCount());
                    LikeUtil.updateHeartDrawable(heartIcon2, photo);
                    clickContainer2.setOnClickListener(getLikeClickListener(photo, photos, heartIcon2, heartText2));
                    break;
                case 3:
                    imageView = imageView3;
                    imageViewContainer3.setVisibility(View.VISIBLE);
                    LikeUtil.setLikeCount(heartText3, photo, photo.getLikeCount());
                    LikeUtil.updateHeartDrawable(heartIcon3, photo);
                    clickContainer3.setOnClickListener(getLikeClickListener(photo, photos, heartIcon3, heartText3));
                    break;
            }
            // Each image tap records a detail-view interaction with the photo id, then opens
            // GalleryActivity on that photo and its album in the current guide; the long guide id
            // is cast to int.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    FeedUtil.trackCardInteraction(photos.getCardType(),
                            AnalyticsTrackerUtil.FEED_INTERACTION_TYPE.VIEW_PHOTOS_DETAIL, photo.getId());
                    GalleryActivity.start(photo.getId(), photo.getAlbumId(), (int) GlobalsUtil.GUIDE_ID, true, context);
                }
            });

            // The placeholder color is the secondary icon background darkened by a float read from
            // dimens, with references resolved; it is read again for every photo placed.
            final TypedValue typedValue = new TypedValue();
            context.getResources().getValue(R.dimen.image_placeholder_bgd_darken_amount, typedValue, true);
            final float darkenAmount = typedValue.getFloat();
            final int darkenedColor = ColorUtil.darken(context.getResources().getColor(R.color.app_bgd_icon_secondary), darkenAmount);

            // fit() and centerCrop() scale the large image to the view's laid-out size and crop
            // whatever overflows.
            Picasso.with(context).load(photo.getImage().getLargeUrl()).placeholder(new ColorDrawable(darkenedColor)).fit().centerCrop().into(imageView);
            photoCount++;
        }

        viewAllPhotos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // -1 means no album id could be read from the first entry; in that case the
                // guide's first album is launched instead of being looked up by id.
                int albumId = -1;
                if (photos != null && photos.getPhotos() != null && photos.getPhotos().get(0) != null) {
                    albumId = photos.getPhotos().get(0).getAlbumId();
                }
                FeedUtil.trackCardInteraction(photos.getCardType(), AnalyticsTrackerUtil.FEED_INTERACTION_TYPE.VIEW_PHOTOS_ALBUM, albumId);

                GuideMenuItem albumToLaunch = null;
                if (albumId == -1) {
                    // show the first album if the ID is -1
                    albumToLaunch = PhotoAlbumUtil.getGuideAlbums(context).get(0);
                } else {
                    albumToLaunch = PhotoAlbumUtil.getGuideAlbum(context, albumId);
                }
                // When no album is found, the id is reported to CrashLogger and nothing is
                // launched.
                if (albumToLaunch != null) {
                    UriLauncher.launch(albumToLaunch.getUrl(), context);
                } else {
                    CrashLogger.logException(new Exception("Invalid albumID " + albumId));
                }
            }
        });
    }

}
