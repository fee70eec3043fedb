/*
 * Binds feed models to Android card views: the footer with likes, comments, click handlers and the
 * overflow menu, the body text with its image and link, the leaderboard rows, and the upload state
 * of a post photo. Body text that may hold tags is built by setTextWithClickableTags on the
 * AsyncTask thread pool. That work calls getSpannableStringWithClickableSpans, which turns session
 * and user tags into clickable spans. A static weak map records the newest task per TextView, so
 * an older task finishing late never overwrites a newer bind. setFeedCardContent goes through
 * setTextWithClickableTags and setLeaderboardVisibility, while setLeaderboardContent fills rows
 * through setLeaderboardUser. Several steps read shared globals from GlobalsUtil: the current
 * user, the current session id and the guide.
 */
package com.sydato.android.feed.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.util.Linkify;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.sydato.analytics.AnalyticsTrackerUtil;
import com.sydato.android.R;
import com.sydato.android.app.activity.WebViewActivity;
import com.sydato.android.feature.photos.gallery.GalleryActivity;
import com.sydato.android.messaging.event.FeedEvent;
import com.sydato.android.util.ClickableSpanUtil;
import com.sydato.android.util.FeedUtil;
import com.sydato.android.util.LikeUtil;
import com.sydato.android.util.PhotoUtil;
import com.sydato.android.util.ViewUtils;
import com.sydato.android.view.ClickableMovementMethod;
import com.sydato.attendees.blocklist.BlocklistInfo;
import com.sydato.attendees.cache.AttendeeCache;
import com.sydato.attendees.publicprofile.PublicProfileLauncher;
import com.sydato.models.AlbumPhoto;
import com.sydato.models.AppProfile;
import com.sydato.models.NaturalKey;
import com.sydato.models.ThemeColor;
import com.sydato.models.User;
import com.sydato.models.feed.LeaderboardTopScorer;
import com.sydato.models.feed.Photo;
import com.sydato.models.feed.Tag;
import com.sydato.models.feed.card.AdminPost;
import com.sydato.models.feed.card.FeedCard;
import com.sydato.models.feed.card.LeaderboardSnapshot;
import com.sydato.models.feed.card.Post;
import com.sydato.models.feed.card.Posting;
import com.sydato.models.feed.card.Sponsor;
import com.sydato.module_common.activity.GuidebookActivity;
import com.sydato.persistence.BaseAppTheme;
import com.sydato.persistence.guide.GuideEvent;
import com.sydato.persistence.guide.GuideUtil;
import com.sydato.persistence.util.GlobalsUtil;
import com.sydato.ui.AvatarPlaceholderDrawer;
import com.sydato.ui.util.AppThemeUtil;
import com.sydato.ui.util.CircleTransformation;
import com.sydato.chameleon.core.ColorUtil;
import com.sydato.ui.util.DrawableUtil;
import com.squareup.picasso.Picasso;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.regex.Matcher;

import org.greenrobot.eventbus.EventBus;

/**
 * Helper methods that bind feed content to views.
 */

public class FeedViewHelper {
    /**
     * Theme key for the separator colour, read from the activity theme in setTextWithClickableTags
     * when a themed GuidebookActivity is found.
     */
    public static final ThemeColor DEFAULT_SEPARATOR_LINK_COLOR_KEY = ThemeColor.APP_BGD_TEXT_MAIN;
    /**
     * Colour resource behind the separator colour in the shorter
     * getSpannableStringWithClickableSpans overload.
     */
    public static final @ColorRes int DEFAULT_SEPARATOR_LINK_COLOR = R.color.app_bgd_text_main;
    /**
     * Alpha for the separator text in front of a session tag, so the separator looks fainter than
     * the clickable link.
     */
    public static final float DEFAULT_SEPARATOR_LINK_ALPHA = 0.4f;

    /**
     * Maps each TextView to the last AsyncTask started for it. Keys are weak, so once a view is
     * garbage-collected its entry goes too. The map is only touched in the task's instance
     * initializer and in onPostExecute.
     */
    private static final Map<TextView, Object> LATEST_TEXT_TASKS = new WeakHashMap<>();

    /**
     * Fills the like and comment footer of a card and wires its click handlers. Returns at once
     * when the holder, its item view or the posting is null. Every footer view id looked up below
     * must exist in the item layout, because the views are used without null checks. blocklistInfo
     * may be null; the like container's enabled state is then left alone.
     */
    public static void configureFeedCardFooter(
        RecyclerView.ViewHolder viewHolder, final Posting posting, boolean hideEmptyComments, PublicProfileLauncher.OnUserClickedCallback onUserClickedCallback, final BlocklistInfo blocklistInfo) {

        if (viewHolder == null || viewHolder.itemView == null || posting == null) {
            return;
        }

        boolean isPost = posting instanceof Post;
        // True for any non-Post. For a Post it is true when any of these holds: the local album id
        // is -1, there is no local bitmap, or the id is in the upload-progress set. Only when this
        // is true are the avatar, like, comment, long-press, item and overflow listeners attached.
        boolean photoUploaded = !isPost || ((Post) posting).getLocalAlbumId() == -1 || ((Post) posting).getLocalBitmap() == null || PhotoUtil.isIdInPhotoPostUploadProgressSet(posting.getId());

        final ImageView heartIcon = viewHolder.itemView.findViewById(R.id.feedCardHeartIcon);
        final ImageView commentIcon = viewHolder.itemView.findViewById(R.id.feedCardCommentIcon);
        final TextView heartText = viewHolder.itemView.findViewById(R.id.feedCardHeartText);
        final View postAvatarRow = viewHolder.itemView.findViewById(R.id.postAvatarRow);
        final TextView commentText = viewHolder.itemView.findViewById(R.id.feedCardCommentText);
        final View commentContainer = viewHolder.itemView.findViewById(R.id.feedCardCommentContainer);
        final View likeContainer = viewHolder.itemView.findViewById(R.id.feedCardLikeContainer);
        final ImageView overflowIcon = viewHolder.itemView.findViewById(R.id.feedCardOverflowIcon);
        heartIcon.setImageDrawable(DrawableUtil.tint(viewHolder.itemView.getContext(), R.drawable.ic_heart_24, R.color.card_text_sub));

        Resources resources = heartIcon.getResources();
        int commentCount = posting.getCommentCount();
        int likeCount;
        boolean liked;
        int ownerId = 0;

        if (isPost) {
            final Post post = (Post) posting;
            // A Post that carries a photo shows the photo's like count rather than the post's own
            // count.
            likeCount = post.getPhoto() != null ? post.getPhoto().getLikeCount() : post.getLikeCount();
            liked = post.isLiked();
            // ownerId stays 0 for anything that is not a Post, and that 0 is what reaches
            // ifBlockedByUser below.
            ownerId = post.getAuthor().getId();

            if (photoUploaded) {
                // The callback is called without a null check, so callers binding a Post must pass
                // a non-null onUserClickedCallback.
                postAvatarRow.setOnClickListener(v -> onUserClickedCallback.onUserClicked(post.getAuthor()));
            }
        } else {
            likeCount = posting.getLikeCount();
            liked = posting.isLiked();
        }

        // set like icon color
        Context context = viewHolder.itemView.getContext();
        // A liked card shows the filled heart in the primary icon colour, and an unliked card
        // shows the outline heart in the sub-text colour.
        heartIcon.setImageDrawable(
            DrawableUtil.tint(
                context,
                liked ? R.drawable.ic_heart_filled_24 : R.drawable.ic_heart_24,
                liked ? R.color.card_icon_primary : R.color.card_text_sub
            )
        );

        // set like text
        LikeUtil.setLikeCount(heartText, likeCount);

        // set comment text
        if (hideEmptyComments && commentCount == 0) {
            // Hides both the label and the icon, so a card with no comments has no empty comment
            // affordance when the caller asks for that.
            commentText.setVisibility(View.GONE);
            commentIcon.setVisibility(View.GONE);
        } else {
            commentText.setVisibility(View.VISIBLE);
            commentIcon.setVisibility(View.VISIBLE);
            if (commentCount > 0) {
                // With a count above zero the plural resource is formatted with that count. A
                // count of 0 falls to the singular COMMENT label instead.
                commentText.setText(resources.getQuantityString(R.plurals.COMMENTS, commentCount, commentCount));
            } else {
                commentText.setText(resources.getString(R.string.COMMENT));
            }
        }

        if (photoUploaded) {
            // set like action on flex like container
            likeContainer.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The heart views are looked up inside the clicked container v.
                        // LikeUtil.like then works on the same views this method tinted.
                        ImageView likeIcon = v.findViewById(R.id.feedCardHeartIcon);
                        TextView likeText = v.findViewById(R.id.feedCardHeartText);
                        LikeUtil.like(v, posting, likeIcon, likeText, false);
                    }
                });

            // set long click action on feed item
            // allows the user to copy the text on long press
            viewHolder.itemView.setOnLongClickListener(
                new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Posts a COPY FeedEvent on the default EventBus so a subscriber can copy
                        // the text. Returning true consumes the long press, so no regular click
                        // follows it.
                        EventBus.getDefault().post(new FeedEvent(posting, FeedEvent.EventType.COPY));
                        return true;
                    }
                }
            );

            // set comment action on flex comment container
            final AnalyticsTrackerUtil.FEED_INTERACTION_TYPE feedInteractionType = posting instanceof Sponsor ? AnalyticsTrackerUtil.FEED_INTERACTION_TYPE.VIEW_SPONSOR_DETAIL : AnalyticsTrackerUtil.FEED_INTERACTION_TYPE.VIEW_POST_DETAIL;
            // Opens the detail with the third argument true. The whole-card click below passes
            // false, and both record the same interaction type first.
            commentContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FeedUtil.trackCardInteraction(posting.getCardType(), feedInteractionType, posting.getId());
                    FeedUtil.openPostDetail(posting, v.getContext(), true);
                }
            });

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FeedUtil.trackCardInteraction(posting.getCardType(), feedInteractionType, posting.getId());
                    FeedUtil.openPostDetail(posting, v.getContext(), false);
                }
            });
        }

        // The popup is shifted horizontally by the icon's intrinsic width plus its left padding.
        // For example, a 24px drawable with 12px left padding gives an offset of 36. getDrawable()
        // must be non-null here.
        int overFlowMenuOffsetX = overflowIcon.getDrawable().getIntrinsicWidth() + overflowIcon.getPaddingLeft();
        if (photoUploaded) {
            overflowIcon.setOnClickListener(new OnPostOverFlowSelectedListener(overflowIcon.getContext(), posting, overFlowMenuOffsetX, (int) overflowIcon.getContext().getResources().getDimension(R.dimen.feed_post_overflow_menu_offset_y), true, blocklistInfo));
        }

        // The blocklist only applies when a user is signed in. The like container is disabled when
        // the current user is banned or is blocked by the post owner.
        if (GlobalsUtil.CURRENT_USER != null && blocklistInfo != null) {
            boolean isCurrentUserBanned = blocklistInfo.isCurrentUserBanned();
            boolean ifBlockedByUser = blocklistInfo.ifBlockedByUser(ownerId);
            updateLikeContainerState(likeContainer, !isCurrentUserBanned && !ifBlockedByUser);
        }
    }

    /**
     * Enables the container and shows it at full opacity, or disables it and shows it at half
     * opacity. A null container is ignored.
     */
    public static void updateLikeContainerState(View likeContainer, boolean showInteractionDrawables) {
        if (likeContainer != null) {
            likeContainer.setEnabled(showInteractionDrawables);
            likeContainer.setAlpha(showInteractionDrawables ? 1.0f : 0.5f);
        }
    }

    /**
     * Shows "Position, Company" in the view, for example "Engineer, Acme". With only one of the
     * two it shows just that one, without a comma. The view is hidden first, so a null profile or
     * one with both parts empty leaves it gone. A null textView makes this a no-op.
     */
    public static void setAppProfileText(AppProfile appProfile, TextView textView) {
        if (null != textView) {
            textView.setVisibility(View.GONE);
            if (null != appProfile) {
                StringBuilder positionCompany = new StringBuilder();

                if (!TextUtils.isEmpty(appProfile.getPosition())) {
                    positionCompany.append(appProfile.getPosition());
                }

                if (!TextUtils.isEmpty(appProfile.getCompany())) {
                    if (!TextUtils.isEmpty(appProfile.getPosition())) {
                        positionCompany.append(", ");
                    }

                    positionCompany.append(appProfile.getCompany());
                }

                // If the profile exists, but there's no position or company, don't display anything
                if (!TextUtils.isEmpty(positionCompany.toString())) {
                    textView.setText(positionCompany.toString());
                    textView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Binds a card body in one of two layouts. When there is a link and the content is a FeedCard,
     * the text goes above the image and the image container is styled as a tappable link preview.
     * Otherwise the text goes below the image and the link views are hidden. The leaderboard views
     * are then shown or hidden for the content. Returns early when the view or its context is
     * null.
     */
    public static void setFeedCardContent(
        View contentView, final Object content, String imageUrl, final String linkTitle, final String link, PublicProfileLauncher.OnUserClickedCallback onUserClickedCallback) {
        if (contentView == null || contentView.getContext() == null) return;
        Context context = contentView.getContext();

        // set image
        ViewUtils.setImage(content, contentView, imageUrl, R.id.feedCardImage, true, null);

        // set link
        final View photoContainer = contentView.findViewById(R.id.feedCardImageLinkContainer);
        // if link is not empty and it's a feed card, the link (if any) is at the bottom
        if (!TextUtils.isEmpty(link) && content instanceof FeedCard) {
            // set text above image
            TextView textTop = contentView.findViewById(R.id.feedCardTextTop);
            // Text binding is asynchronous, so the text view shows or hides itself only once the
            // background task finishes.
            setTextWithClickableTags(context, textTop, content, onUserClickedCallback);

            // hide text below image
            contentView.findViewById(R.id.feedCardTextBottom).setVisibility(View.GONE);

            // setup link text
            ViewUtils.setText(contentView, linkTitle, R.id.feedCardWebsiteTitle, true);
            ViewUtils.setText(contentView, link, R.id.feedCardLink, true);

            // style link
            photoContainer.setBackgroundDrawable(contentView.getResources().getDrawable(R.drawable.feed_rounded_corner_photo));
            // The existing LinearLayout params are changed in place, so the parent must be a
            // LinearLayout. For example, a 16px feed_item_margin gives 16px side margins and an
            // 8px bottom margin. Integer division turns 15px into 7px.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) photoContainer.getLayoutParams();
            int sideMargin = (int) contentView.getResources().getDimension(R.dimen.feed_item_margin);
            params.leftMargin = sideMargin;
            params.rightMargin = sideMargin;
            params.bottomMargin = sideMargin / 2;
            photoContainer.setPadding(
                photoContainer.getPaddingLeft(),
                photoContainer.getPaddingTop(),
                photoContainer.getPaddingRight(),
                (int) contentView.getResources().getDimension(R.dimen.feed_item_padding_half)
            );

            // set link click
            photoContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Intent browserIntent = new Intent(v.getContext(), WebViewActivity.class);
                    // WebViewActivity reads the link under the "url" extra and its title under the
                    // "title" extra.
                    browserIntent.putExtra("url", link);
                    browserIntent.putExtra("title", linkTitle);
                    v.getContext().startActivity(browserIntent);
                }
            });
        } else {
            contentView.findViewById(R.id.feedCardTextTop).setVisibility(View.GONE);
            contentView.findViewById(R.id.feedCardWebsiteTitle).setVisibility(View.GONE);
            contentView.findViewById(R.id.feedCardLink).setVisibility(View.GONE);

            // The top padding is dropped to 0 when there is no image URL, so the text below does
            // not sit under an empty gap.
            photoContainer.setPadding(
                photoContainer.getPaddingLeft(),
                TextUtils.isEmpty(imageUrl) ? 0 : photoContainer.getPaddingTop(),
                photoContainer.getPaddingRight(),
                photoContainer.getPaddingBottom()
            );

            // if link is empty or not a feed card, we show the text below the image
            TextView textBottom = contentView.findViewById(R.id.feedCardTextBottom);
            setTextWithClickableTags(context, textBottom, content, onUserClickedCallback);
        }

        // Sets the visibility of the leaderboard views
        setLeaderboardVisibility(contentView, content);
    }

    /**
     * Fills up to three leaderboard rows from the first three top scorers; any further scorers are
     * ignored. Missing rows are not cleared here, because setLeaderboardVisibility hides them. The
     * top-three background is themed even when there are no scorers.
     */
    public static void setLeaderboardContent(View contentView,  LeaderboardSnapshot leaderboardSnapshot) {
        if (contentView == null || leaderboardSnapshot == null || contentView.getContext() == null) return;
        Context context = contentView.getContext();

        List<LeaderboardTopScorer> scorers = leaderboardSnapshot.getTopScorers();
        if (scorers != null && !scorers.isEmpty()) {
            // Set leaderboard top scorers
            setLeaderboardUser(scorers.get(0), contentView.findViewById(R.id.topOneRank), contentView.findViewById(R.id.topOneName), contentView.findViewById(R.id.topOneScore), contentView.findViewById(R.id.topOneAvatar), context);
            if (scorers.size() >= 2) {
                setLeaderboardUser(scorers.get(1), contentView.findViewById(R.id.topTwoRank), contentView.findViewById(R.id.topTwoName), contentView.findViewById(R.id.topTwoScore), contentView.findViewById(R.id.topTwoAvatar), context);
            }
            if (scorers.size() >= 3) {
                setLeaderboardUser(scorers.get(2), contentView.findViewById(R.id.topThreeRank), contentView.findViewById(R.id.topThreeName), contentView.findViewById(R.id.topThreeScore), contentView.findViewById(R.id.topThreeAvatar), context);
            }
        }

        ConstraintLayout topThreeContainer = contentView.findViewById(R.id.topThreeView);
        if (topThreeContainer != null) {
            topThreeContainer.setBackgroundColor(AppThemeUtil.getColor(context, R.color.card_bgd));
        }
    }


    /**
     * Shows each leaderboard row only when enough scorers exist. Row one needs at least 1 scorer,
     * row two at least 2 and row three at least 3. For example, 2 scorers show rows one and two
     * and hide row three. Any content that is not a LeaderboardSnapshot, or one with a null or
     * empty list, hides the container and all rows. Missing view ids are skipped by
     * setViewVisibility.
     */
    public static void setLeaderboardVisibility(View contentView, final Object content) {
        boolean isLeaderboardCard = content instanceof LeaderboardSnapshot;
        int itemCount = 0;
        List<LeaderboardTopScorer> topScorers;

        if (contentView == null) return;

        // The assignment inside the condition runs only for leaderboard cards, so getTopScorers is
        // never called on other content.
        if (isLeaderboardCard && (topScorers = ((LeaderboardSnapshot) content).getTopScorers()) != null && !topScorers.isEmpty()) {
            itemCount = topScorers.size();
        }

        LinearLayout leaderboardContainer = contentView.findViewById(R.id.leaderboardContainer);
        TextView topScorerOneRank = contentView.findViewById(R.id.topOneRank);
        ImageView topScorerOneAvatar = contentView.findViewById(R.id.topOneAvatar);
        TextView topScorerOneName = contentView.findViewById(R.id.topOneName);
        TextView topScorerOneScore = contentView.findViewById(R.id.topOneScore);
        TextView topScorerTwoRank = contentView.findViewById(R.id.topTwoRank);
        ImageView topScorerTwoAvatar = contentView.findViewById(R.id.topTwoAvatar);
        TextView topScorerTwoName = contentView.findViewById(R.id.topTwoName);
        TextView topScorerTwoScore = contentView.findViewById(R.id.topTwoScore);
        TextView topScorerThreeRank = contentView.findViewById(R.id.topThreeRank);
        ImageView topScorerThreeAvatar = contentView.findViewById(R.id.topThreeAvatar);
        TextView topScorerThreeName = contentView.findViewById(R.id.topThreeName);
        TextView topScorerThreeScore = contentView.findViewById(R.id.topThreeScore);

        // Set visibility for all fields
        setViewVisibility(leaderboardContainer, isLeaderboardCard && itemCount > 0);
        setViewVisibility(topScorerOneRank, isLeaderboardCard && itemCount > 0);
        setViewVisibility(topScorerOneAvatar, isLeaderboardCard && itemCount > 0);
        setViewVisibility(topScorerOneName, isLeaderboardCard && itemCount > 0);
        setViewVisibility(topScorerOneScore, isLeaderboardCard && itemCount > 0);
        setViewVisibility(topScorerTwoRank, isLeaderboardCard && itemCount > 1);
        setViewVisibility(topScorerTwoAvatar, isLeaderboardCard && itemCount > 1);
        setViewVisibility(topScorerTwoName, isLeaderboardCard && itemCount > 1);
        setViewVisibility(topScorerTwoScore, isLeaderboardCard && itemCount > 1);
        setViewVisibility(topScorerThreeRank, isLeaderboardCard && itemCount > 2);
        setViewVisibility(topScorerThreeAvatar, isLeaderboardCard && itemCount > 2);
        setViewVisibility(topScorerThreeName, isLeaderboardCard && itemCount > 2);
        setViewVisibility(topScorerThreeScore, isLeaderboardCard && itemCount > 2);
    }

    /**
     * Puts a post's photo area into one of three states. A server photo with a URL is loaded,
     * enabled and opens the gallery. A live local bitmap shows a loading icon and the progress
     * bar. Otherwise the photo container and the progress bar are hidden. Only the first state
     * enables the photo. The other two disable it when the local album id is not -1 and the post
     * is not in the upload-progress set, and otherwise leave its enabled state as it was.
     */
    public static void setFeedCardPostPhotoAndUploadStatus(RecyclerView.ViewHolder viewHolder, Context context, final Post post, ProgressBar progressBar, ImageView photo, View container) {
        final Photo photoObj = post.getPhoto();
        final boolean finalPhoto = photoObj != null && photoObj.getUrl() != null;

        if (finalPhoto) {
            int color = PhotoUtil.getDarkImageBackgroundColor(context);
            // The medium-size URL comes from getImage(), not from the getUrl() checked above. The
            // dark background colour fills the view while the image loads.
            PhotoUtil.loadPhoto(context, photoObj.getImage().getMediumUrl(), color, photo);
            container.setVisibility(View.VISIBLE);
            photo.setEnabled(true);

            photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FeedUtil.trackCardInteraction(post.getCardType(), AnalyticsTrackerUtil.FEED_INTERACTION_TYPE.VIEW_PHOTOS_DETAIL, photoObj.getId());
                    // The guide id is narrowed to int for the gallery launcher. The last argument
                    // is the view's own context, taken when the click happens.
                    GalleryActivity.start(photoObj.getId(), photoObj.getAlbumId(), (int) GlobalsUtil.GUIDE_ID, true, v.getContext());
                }
            });

            progressBar.setVisibility(View.GONE);
            photo.setAlpha(1.0f);
            // Restores full opacity on the photo and on the whole item, in case an earlier bind of
            // this recycled holder dimmed them.
            viewHolder.itemView.setAlpha(1.0f);

        } else if (post.getLocalBitmap() != null && !post.getLocalBitmap().isRecycled()) {
            photo.setImageDrawable(
                DrawableUtil.createVectorDrawable(context, R.drawable.ic_loading_image, R.color.app_bgd_icon_secondary));
            // CENTER_INSIDE keeps the small loading icon at its own size instead of stretching it
            // to fill the photo area.
            photo.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            container.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);

            if (post.getLocalAlbumId() != -1 && !PhotoUtil.isIdInPhotoPostUploadProgressSet(post.getId())) {
                photo.setEnabled(false);
            }

        } else {
            container.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);

            if (post.getLocalAlbumId() != -1 && !PhotoUtil.isIdInPhotoPostUploadProgressSet(post.getId())) {
                photo.setEnabled(false);
            }
        }
    }

    /**
     * Convenience overload that fills in the separator colour from DEFAULT_SEPARATOR_LINK_COLOR
     * and the alpha from DEFAULT_SEPARATOR_LINK_ALPHA.
     */
    private static SpannableStringBuilder getSpannableStringWithClickableSpans(Context context, String content, List<Tag> tags, @ColorInt int clickableSpanColor, float clickableSpanAlpha, PublicProfileLauncher.OnUserClickedCallback onUserClickedCallback) {
        return getSpannableStringWithClickableSpans(
            context,
            content,
            tags,
            clickableSpanColor,
            clickableSpanAlpha,
            ContextCompat.getColor(context, DEFAULT_SEPARATOR_LINK_COLOR),
            DEFAULT_SEPARATOR_LINK_ALPHA,
            onUserClickedCallback);
    }

    /**
     * Builds a copy of content with tags turned into clickable spans. Only USER tags are handled,
     * plus SESSION tags when no current session is set, meaning CURRENT_SESSION_ID is -1. Each
     * handled tag ends with one trailing space. A null or empty tag list returns the text
     * unchanged. The method does cache and guide lookups, so it runs from the background task.
     */
    private static SpannableStringBuilder getSpannableStringWithClickableSpans(Context context, String content, List<Tag> tags, @ColorInt int clickableSpanColor, float clickableSpanAlpha, @ColorInt int separatorColor, float separatorAlpha, PublicProfileLauncher.OnUserClickedCallback onUserClickedCallback) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        sb.append(content);

        if (tags != null && !tags.isEmpty()) {
            for (Tag tag : tags) {
                if (tag != null
                    && ((tag.getContentType() == NaturalKey.ContentType.SESSION && GlobalsUtil.CURRENT_SESSION_ID == -1L)
                    || tag.getContentType() == NaturalKey.ContentType.USER)) {

                    // Recorded before appending so the separator span covers exactly the new text.
                    // For example, with 10 characters already present and a 12-character
                    // extension, the span runs from 10 to 22.
                    int preTagLength = sb.length();
                    switch (tag.getContentType()) {
                        case SESSION:
                            // A SESSION tag is not found inside the text. Instead, an em-dash
                            // separator, a label and the session name are appended at the end, for
                            // example "Hi all — <label> <session name> ".
                            String tagExtension = " \u2014 " + context.getString(R.string.SESSION_TAG_EXTENSION) + " ";
                            sb.append(tagExtension);
                            sb.setSpan(new ForegroundColorSpan(ColorUtil.adjustAlpha(separatorColor, separatorAlpha)), preTagLength, tagExtension.length() + preTagLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            //Get Session information from tag objectId
                            GuideEvent session = GuideUtil.getSession(context, GlobalsUtil.GUIDE, tag.getObjectId());
                            // Falls back to the tag's backup title when the session cannot be
                            // found or has an empty name. The clickable span is still built with
                            // the session, which may be null.
                            String name = (session != null && !TextUtils.isEmpty(session.getName())) ? session.getName() : tag.getBackupTitle();
                            ClickableSpanUtil.appendClickableSpan(sb, name, ClickableSpanUtil.getClickableSpanSession(context, session, clickableSpanColor, clickableSpanAlpha));
                            break;
                        case USER:
                            // The backup title is the default name. It is replaced by the
                            // attendee's cached name only when a guide with a product identifier
                            // exists and the cache returns a user with a non-empty name.
                            name = tag.getBackupTitle();
                            User user = null;
                            if (GlobalsUtil.GUIDE != null && !TextUtils.isEmpty(GlobalsUtil.GUIDE.getProductIdentifier())) {
                                //Get User information from tag objectId
                                user = new AttendeeCache(context, GlobalsUtil.GUIDE.getProductIdentifier()).getAttendee(Long.valueOf(tag.getObjectId()).intValue());
                                if (user != null && !TextUtils.isEmpty(user.getName(context))) {
                                    name = user.getName(context);
                                }
                            }

                            // Searches the whole text for tag tokens and swaps every token equal
                            // to this tag's representation for the clickable display name.
                            Matcher matcher = FeedUtil.getTagMatcher(sb);
                            while (matcher.find()) {
                                if (!TextUtils.isEmpty(matcher.group()) && matcher.group().equals(tag.getTagRepresentation())) {
                                    SpannableStringBuilder ssb = new SpannableStringBuilder();
                                    ClickableSpanUtil.appendClickableSpan(ssb, name, ClickableSpanUtil.getClickableSpanUser(context, user, clickableSpanColor, clickableSpanAlpha, onUserClickedCallback));
                                    // The matcher keeps the start of its last match, so start()
                                    // still gives the insertion point after the text changes. The
                                    // span is then placed again at that offset over the inserted
                                    // name.
                                    sb.replace(matcher.start(), matcher.end(), ssb);

                                    ClickableSpanUtil.setClickableSpan(matcher.start(), sb, name, ClickableSpanUtil.getClickableSpanUser(context, user, clickableSpanColor, clickableSpanAlpha, onUserClickedCallback));
                                    // A new matcher is needed because the replacement changes the
                                    // text length and the old matcher's positions no longer fit.
                                    // Scanning then restarts from the beginning of the text.
                                    matcher = FeedUtil.getTagMatcher(sb);
                                }
                            }
                            break;
                    }
                    // Applies to every handled tag, including USER tags, which otherwise add
                    // nothing to the end of the text.
                    sb.append(" ");
                }
            }
        }
        return sb;
    }

    // Main purpose is to object match the content type to get the text associated with that content type
    @SuppressLint("StaticFieldLeak")
    public static void setTextWithClickableTags(final Context context, final TextView textView, final Object contentObject, final PublicProfileLauncher.OnUserClickedCallback onUserClickedCallback) {
        // Span building and the cache or guide lookups run on the thread pool. Only onPostExecute
        // touches the view. Only the latest task started for a TextView applies its result, so a
        // recycled view keeps the text of its newest bind.
        new AsyncTask<Void, Void, Void>() {
            {
                // The instance initializer runs on the calling thread when the task is created,
                // before execution starts. A later call for the same TextView replaces this entry,
                // which marks this task as stale.
                LATEST_TEXT_TASKS.put(textView, this);
            }

            // All fields are written in doInBackground and read in onPostExecute. If
            // doInBackground returns early the builder stays null, and onPostExecute then treats
            // the text as empty.
            private SpannableStringBuilder spannableStringBuilder;
            private String text;
            @ColorInt private int linkColor;
            @ColorInt private int separatorColor;
            private float separatorAlpha;
            private float linkAlpha;
            private Map<String, Tag> tagMap;

            @Override
            protected Void doInBackground(Void... voids) {
                if (context == null || textView == null || contentObject == null) {
                    return null;
                }

                spannableStringBuilder = new SpannableStringBuilder();

                //Default to Primary Color -- Some callers may not have a ThemedActivity
                linkColor = ContextCompat.getColor(context, R.color.card_icon_primary);
                separatorColor = ContextCompat.getColor(context, R.color.app_bgd_text_main);

                // The check and the cast are both on the activity found from the context, so a
                // wrapped context is themed too.
                Context activity = FragmentComponentManager.findActivity(context);
                // The default colours stay in place when no GuidebookActivity is found, or when it
                // has no current theme.
                if (activity instanceof GuidebookActivity && ((GuidebookActivity) activity).getCurrentTheme() != null) {
                    BaseAppTheme appTheme = ((GuidebookActivity) activity).getCurrentTheme();
                    linkColor = appTheme.get(ClickableSpanUtil.DEFAULT_LINK_COLOR_KEY);
                    separatorColor = appTheme.get(DEFAULT_SEPARATOR_LINK_COLOR_KEY);
                }

                // Tag links are drawn at 80% opacity and separators at the default separator
                // alpha, unless the gallery case below sets both to full opacity.
                linkAlpha = 0.8f;
                separatorAlpha = DEFAULT_SEPARATOR_LINK_ALPHA;

                tagMap = new HashMap<>();
                // For a Posting, the checks run in order Post, then AdminPost, then Sponsor, and
                // the first match sets the text. Tags are read from the posting whichever subtype
                // it is. If none of the three types match, text stays null and nothing is shown.
                if (contentObject instanceof FeedCard && contentObject instanceof Posting) {
                    Posting posting = (Posting) contentObject;

                    if (posting instanceof Post) {
                        text = ((Post) posting).getText();
                    } else if (posting instanceof AdminPost) {
                        text = ((AdminPost) posting).getMessage();
                    } else if (contentObject instanceof Sponsor) {
                        text = ((Sponsor) contentObject).getText();
                    }
                    tagMap = posting.getTags();
                } else if (contentObject instanceof AlbumPhoto) {
                    AlbumPhoto albumPhoto = (AlbumPhoto) contentObject;
                    text = albumPhoto.getCaption();

                    // The gallery shows the caption in plain white
                    if (context.getClass().getSimpleName().equals("GalleryActivity")) {
                        linkColor = Color.WHITE;
                        separatorColor = Color.WHITE;
                        linkAlpha = 1.0f;
                        separatorAlpha = 1.0f;
                    }

                    tagMap = albumPhoto.getTags();
                }

                // Tags are copied out of the map into a list. A null map passes null, and the text
                // is then returned without tag spans.
                if (!TextUtils.isEmpty(text)) {
                    spannableStringBuilder.append(
                        getSpannableStringWithClickableSpans(context,
                            text,
                            tagMap != null ? new ArrayList<>(tagMap.values()) : null,
                            linkColor,
                            linkAlpha,
                            separatorColor,
                            separatorAlpha,
                            onUserClickedCallback
                        )
                    );
                }

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);

                // Only the newest task for this TextView applies its result. A stale task drops
                // it, because a later bind now owns the view.
                if (LATEST_TEXT_TASKS.get(textView) != this) {
                    return;
                }
                LATEST_TEXT_TASKS.remove(textView);

                if (!TextUtils.isEmpty(spannableStringBuilder)) {
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(spannableStringBuilder);
                    // Linkify runs after setText and adds web-URL links next to the tag spans. The
                    // movement method is then set so both kinds of link respond to taps.
                    Linkify.addLinks(textView, Linkify.WEB_URLS);
                    ClickableMovementMethod.setTextViewLinkClickable(textView);
                } else {
                    textView.setVisibility(View.GONE);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden view takes no layout space. A null view is
     * ignored.
     */
    public static void setViewVisibility(View view, boolean isVisible) {
        if (view != null) {
            view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Fills one leaderboard row. Returns without change if the scorer or any of the four views is
     * null. The scorer's first name and avatar URL must be non-null, because isEmpty() is called
     * on both.
     */
    public static void setLeaderboardUser(LeaderboardTopScorer leaderboardTopScorer, TextView rank, TextView name, TextView score, ImageView avatar, Context context) {
        if (leaderboardTopScorer == null || rank == null || name == null || score == null || avatar == null) {
            return;
        }

        Resources res = context.getResources();
        String anonymousName = res.getString(R.string.LEADERBOARD_ANONYMOUS);

        // A non-empty first name is formatted with the last name into the first-and-last-name
        // string. An empty first name shows the anonymous label instead.
        name.setText(!leaderboardTopScorer.getFirstName().isEmpty() ? res.getString(R.string.LEADERBOARD_FIRST_LAST_NAME, leaderboardTopScorer.getFirstName(), leaderboardTopScorer.getLastName()) : anonymousName);
        score.setText(res.getString(R.string.LEADERBOARD_SCORE, leaderboardTopScorer.getScore()));

        // The placeholder avatar is drawn from the first name. It is shown while Picasso loads, if
        // the load fails, and when there is no avatar URL at all.
        Drawable drawable = AvatarPlaceholderDrawer.createAvatar(avatar.getContext(), leaderboardTopScorer.getFirstName());
        if (!leaderboardTopScorer.getAvatarUrl().isEmpty()) {
            Picasso.with(avatar.getContext())
                .load(leaderboardTopScorer.getAvatarUrl())
                .transform(new CircleTransformation()).centerCrop()
                .fit()
                .placeholder(drawable)
                .error(drawable)
                .into(avatar);
        } else {
            avatar.setImageDrawable(drawable);
        }

        // Set the text color
        int rankColor = AppThemeUtil.getColor(context,  R.color.card_text_main);
        rank.setTextColor(rankColor);
        name.setTextColor(rankColor);
        score.setTextColor(rankColor);
    }
}
