package com.sydato.android.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;

import com.sydato.analytics.AnalyticsTrackerUtil;
import com.sydato.analytics.TrackerEventBuilder;
import com.sydato.android.R;
import com.sydato.android.feed.PostDetailActivity;
import com.sydato.android.messaging.event.FeedEvent;
import com.sydato.android.rest.api.FeedApi;
import com.sydato.android.rest.payload.ReportPayload;
import com.sydato.models.AlbumPhoto;
import com.sydato.models.NaturalKey;
import com.sydato.models.User;
import com.sydato.models.WhoLiked;
import com.sydato.models.feed.Photo;
import com.sydato.models.feed.Tag;
import com.sydato.models.feed.card.AdminPost;
import com.sydato.models.feed.card.FeedCard;
import com.sydato.models.feed.card.Post;
import com.sydato.models.feed.card.Posting;
import com.sydato.models.feed.card.Sponsor;
import com.sydato.persistence.BaseSessionState;
import com.sydato.persistence.GuideOptionPersistence;
import com.sydato.persistence.Persistence;
import com.sydato.persistence.cache.FeedCache;
import com.sydato.persistence.guide.GuideEvent;
import com.sydato.persistence.guide.GuideUtil;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.persistence.util.GlobalsUtil;
import com.sydato.rest.ApiUtils;
import com.sydato.rest.rest.RetrofitProvider;
import com.sydato.util.ToastUtil;
import com.sydato.util.router.UriLauncher;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Helpers for the feed and its alerts.
 */
public class FeedUtil {

    /** A tag as a post's text carries it: "<@content_type:object_id>". */
    private static final Pattern TAG_PATTERN = Pattern.compile("<@[^:<>]+:\\d+>");

    /** The ids of the sessions of the signed-in user's schedule that start within the hour. */
    private static final List<Integer> myScheduleSessionIds = Collections.synchronizedList(new ArrayList<Integer>());

    /** Whether the open guide's feed takes no posts from attendees. */
    public static boolean isInteractPostingDisabled() {
        // Options are only looked up for a positive guide id; with no guide open the method
        // returns false, so posting counts as allowed.
        GuideOptionPersistence options = GlobalsUtil.GUIDE_ID > 0
                ? Persistence.GUIDE_OPTION_PERSISTENCE.get(GlobalsUtil.GUIDE_ID) : null;
        return options != null && options.feedPostingDisabled();
    }

    /** Whether a session's discussion takes no posts: the guide's option, or the session's own. */
    public static boolean isSessionUserPostingDisabled(Context context, Guide guide, long sessionId) {
        // The guide-wide option is checked first and returns early, so the session is only looked
        // up when the guide allows session posts. The int id is cast to long to match the
        // persistence key.
        GuideOptionPersistence options = Persistence.GUIDE_OPTION_PERSISTENCE.get((long) guide.getGuideId());
        if (options != null && options.sessionPostingDisabled()) {
            return true;
        }
        GuideEvent session = GuideUtil.getSession(context, guide, sessionId);
        // A missing session or a null flag both count as allowed; Boolean.TRUE.equals turns null
        // into false without unboxing.
        return session != null && Boolean.TRUE.equals(session.getSessionDiscussionPostingDisabled());
    }

    /** Whether the text holds more than white space. */
    public static boolean isValidInputText(String text) {
        // Null, "" and "   " all give false, because the trimmed text must be non-empty.
        return text != null && !TextUtils.isEmpty(text.trim());
    }

    public static boolean isPhotoPost(Object card) {
        // Only a Post with a photo qualifies; other card types and text-only posts give false.
        return card instanceof Post && ((Post) card).getPhoto() != null;
    }

    /** The photo of a photo post; null for any other posting. */
    public static Photo getPhotoFromPhotoPost(Posting posting) {
        return isPhotoPost(posting) ? ((Post) posting).getPhoto() : null;
    }

    /**
     * The text as it is sent: each user tagged in it (shown by name) replaced by the tag's
     * representation, the first unreplaced occurrence of the name for each tag.
     */
    public static String replaceTextWithTags(String text, List<Tag> tags) {
        // A null text gives "", and null tags give the text back unchanged.
        if (text == null || tags == null) {
            return text != null ? text : "";
        }
        String result = text;
        for (Tag tag : tags) {
            // Only user tags with a non-empty backup title are replaced; null tags and other
            // content types are skipped.
            if (tag != null && tag.getContentType() == NaturalKey.ContentType.USER && !TextUtils.isEmpty(tag.getBackupTitle())) {
                // The search runs on the text as changed by earlier tags. Example: "Hi Ann" with
                // the title "Ann" finds index 3, so the result is "Hi " + representation + the
                // rest after index 6, which is "".
                int index = result.indexOf(tag.getBackupTitle());
                if (index >= 0) {
                    result = result.substring(0, index) + tag.getTagRepresentation()
                            + result.substring(index + tag.getBackupTitle().length());
                }
            }
        }
        return result;
    }

    /** Finds the tag representations in a text. */
    public static Matcher getTagMatcher(CharSequence text) {
        // Each call returns a new stateful Matcher. The pattern takes "<@", one or more characters
        // other than ':', '<' or '>', a colon, digits and ">".
        return TAG_PATTERN.matcher(text);
    }

    /** The card type of a session card's view type (e.g. 10 gives "most_popular_session"). */
    public static String getSessionCardType(int viewType) {
        // The map's Integer values are unboxed, so the comparison is by value. The first key found
        // in the map's iteration order wins, and null means no key maps to this view type.
        for (Map.Entry<String, Integer> entry : FeedCard.sFeedViewTypeMap.entrySet()) {
            if (entry.getValue() == viewType) {
                return entry.getKey();
            }
        }
        return null;
    }

    /** The users who like an object, the signed-in user first. */
    public static List<User> getSortedWhoLikedList(Context context, WhoLiked whoLiked) {
        List<User> users = new ArrayList<>();
        // The method returns an empty list, never null, when there is no data.
        if (whoLiked == null || whoLiked.getUserList() == null) {
            return users;
        }
        for (User user : whoLiked.getUserList()) {
            // Each entry equal to the current user is inserted at index 0 and the others are
            // appended in order. Null entries are dropped.
            if (user != null && user.equals(GlobalsUtil.CURRENT_USER)) {
                users.add(0, user);
            } else if (user != null) {
                users.add(user);
            }
        }
        return users;
    }

    public static List<Integer> getMyScheduleSessionIds() {
        // This is the shared synchronized list itself, so callers' changes affect every reader.
        // Iterating it needs a synchronized block on the list.
        return myScheduleSessionIds;
    }

    public static void setMyScheduleSessionIds(List<Integer> sessionIds) {
        // The ids are appended to those already held, without clearing or removing duplicates.
        // Call removeAllMyScheduleSessionIds first to replace the set.
        myScheduleSessionIds.addAll(sessionIds);
    }

    public static void removeAllMyScheduleSessionIds() {
        myScheduleSessionIds.clear();
    }

    public static void addMyScheduleSessionId(Context context, int sessionId) {
        // The contains check keeps this path from adding an id twice.
        if (!myScheduleSessionIds.contains(sessionId)) {
            myScheduleSessionIds.add(sessionId);
        }
    }

    /** Opens a post, or an album photo, with its comments and likes. */
    public static void openPostDetail(Object content, Context context, boolean isPostingComment) {
        Intent intent = new Intent(context, PostDetailActivity.class);
        // Only a FeedCard or an AlbumPhoto opens the screen; any other content returns without
        // starting anything.
        if (content instanceof FeedCard) {
            intent.putExtra(PostDetailActivity.KEY_FEED_CARD, (Parcelable) content);
        } else if (content instanceof AlbumPhoto) {
            intent.putExtra(PostDetailActivity.KEY_ALBUM_PHOTO, (Parcelable) content);
        } else {
            return;
        }
        intent.putExtra(PostDetailActivity.KEY_IS_POSTING_COMMENT, isPostingComment);
        // -1 marks that no session is current, so the extra is left off.
        if (GlobalsUtil.CURRENT_SESSION_ID != -1) {
            intent.putExtra(PostDetailActivity.KEY_SESSION_ID, GlobalsUtil.CURRENT_SESSION_ID);
        }
        // An activity started from a context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Puts the text of a post, admin post or sponsor card on the clipboard. */
    public static void copy(Context context, FeedCard card) {
        String text = null;
        // Other card types, or a null text, return before the clipboard is touched and show no
        // toast.
        if (card instanceof Post) {
            text = ((Post) card).getText();
        } else if (card instanceof AdminPost) {
            text = ((AdminPost) card).getMessage();
        } else if (card instanceof Sponsor) {
            text = ((Sponsor) card).getText();
        }
        if (text == null) {
            return;
        }
        Matcher matcher = getTagMatcher(text);
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Tag representations are removed outright rather than shown as names. Example: "<@user:5>
        // hello " becomes " hello " and then "hello" after trim.
        clipboard.setPrimaryClip(ClipData.newPlainText(context.getString(R.string.POST), matcher.replaceAll("").trim()));
        ToastUtil.showToastBottom(context, R.string.COPIED);
    }

    /**
     * Deletes the signed-in user's post (or comment) on the server; the feed and the post's screen
     * then drop it.
     */
    public static void deletePost(final Context context, final Post post) {
        // With no session data the request is sent with an empty auth string.
        String auth = BaseSessionState.getInstance().getData();
        RetrofitProvider.newBuilderApi(FeedApi.class).deletePost(auth != null ? auth : "", post.getId())
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (!response.isSuccessful()) {
                            ToastUtil.showToastBottom(context, R.string.ERROR);
                            return;
                        }
                        // The cache is only touched while a guide is open. The DELETED event is
                        // posted either way, so open screens still drop the post.
                        FeedCache cache = GlobalsUtil.GUIDE != null
                                ? new FeedCache(context.getApplicationContext(), GlobalsUtil.GUIDE.getProductIdentifier()) : null;
                        if (cache != null) {
                            cache.delete(post);
                        }
                        EventBus.getDefault().post(new FeedEvent(post, FeedEvent.EventType.DELETED));
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        ToastUtil.showToastBottom(context, R.string.ERROR);
                    }
                });
    }

    /** Reports another user's post (or comment) to the guide's moderators. */
    public static void reportPost(final Context context, final Post post) {
        // The report is identified by the device UUID rather than the session auth, and it sends
        // an empty ReportPayload.
        RetrofitProvider.newBuilderApi(FeedApi.class)
                .reportComment(ApiUtils.getUUID(context), post.getId(), new ReportPayload())
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // The user gets a toast for both outcomes: success, or a failed HTTP
                        // status.
                        ToastUtil.showToastBottom(context, response.isSuccessful() ? R.string.REPORTED_SUCCESSFULLY : R.string.ERROR);
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        ToastUtil.showToastBottom(context, R.string.ERROR);
                    }
                });
    }

    /** Tells the user that a user who blocked them, or a ban, stops what they tried. */
    public static void displayBlockedUserMessage(Context context) {
        ToastUtil.showToastBottom(context, R.string.NOT_ALLOWED_TO_TAKE_THIS_ACTION);
    }

    /**
     * Keeps a changed posting in the open guide's feed cache in place of the cached copy with the
     * same id.
     */
    public static void updateFeedCache(Context context, FeedCard card) {
        // A null context, card or open guide leaves the cache as it is.
        if (context == null || card == null || GlobalsUtil.GUIDE == null) {
            return;
        }
        FeedCache cache = new FeedCache(context.getApplicationContext(), GlobalsUtil.GUIDE.getProductIdentifier());
        // Every cached posting with the same id is removed before the write, so the cache holds
        // one copy. Cards that are not Postings are written without removing anything.
        if (card instanceof Posting) {
            for (FeedCard cached : cache.getCards()) {
                if (cached instanceof Posting && ((Posting) cached).getId() == ((Posting) card).getId()) {
                    cache.delete(cached);
                }
            }
        }
        // The card is given a hash before writing if it has none, which changes the passed object.
        if (card.getCardHash() == null) {
            card.initCardHash();
        }
        cache.write(card);
    }

    public static void trackFeedView() {
        track(new TrackerEventBuilder().setEvent(AnalyticsTrackerUtil.INSTANCE.EVENT_NAME_INTERACT_FEED_VIEW));
    }

    public static void trackRefresh(boolean refreshed) {
        track(new TrackerEventBuilder().setEvent(AnalyticsTrackerUtil.INSTANCE.EVENT_NAME_INTERACT_FEED_REFRESH)
                .addProperty("refreshed", refreshed));
    }

    public static void trackCreatedPost(int postId) {
        track(new TrackerEventBuilder().setEvent(AnalyticsTrackerUtil.INSTANCE.EVENT_NAME_INTERACT_FEED_POST_CREATED)
                .addProperty(AnalyticsTrackerUtil.EVENT_PROPERTY_POST_ID, postId));
    }

    public static void trackCreatedComment(int postId, int commentId) {
        track(new TrackerEventBuilder().setEvent(AnalyticsTrackerUtil.INSTANCE.EVENT_NAME_INTERACT_FEED_POST_COMMENT)
                .addProperty(AnalyticsTrackerUtil.EVENT_PROPERTY_POST_ID, postId)
                .addProperty(AnalyticsTrackerUtil.EVENT_PROPERTY_COMMENT_ID, commentId));
    }

    public static void trackCardInteraction(String cardType, AnalyticsTrackerUtil.FEED_INTERACTION_TYPE type) {
        // -1 is sent as the content id when the interaction has no object.
        trackCardInteraction(cardType, type, -1L);
    }

    public static void trackCardInteraction(String cardType, AnalyticsTrackerUtil.FEED_INTERACTION_TYPE type, long contentId) {
        track(new TrackerEventBuilder().setEvent(AnalyticsTrackerUtil.INSTANCE.EVENT_NAME_INTERACT_FEED_CARD_INTERACTION)
                .addProperty(AnalyticsTrackerUtil.EVENT_PROPERTY_CARD_TYPE, cardType)
                .addProperty(AnalyticsTrackerUtil.EVENT_PROPERTY_INTERACTION_TYPE,
                        AnalyticsTrackerUtil.INSTANCE.FEED_INTERACTION_TYPE_MAP.get(type))
                .addProperty(AnalyticsTrackerUtil.EVENT_PROPERTY_CONTENT_ID, contentId));
    }

    private static void track(TrackerEventBuilder event) {
        // The guide id is read when the event is sent, so it is whatever guide is open at that
        // moment.
        event.addProperty(AnalyticsTrackerUtil.EVENT_PROPERTY_GUIDE_ID, GlobalsUtil.GUIDE_ID);
        AnalyticsTrackerUtil.trackEvent(event.build());
    }

    /**
     * Opens what an alert of the notification center is about: its guide, on the module that holds
     * the alert's content (the schedule for meetings, the feed for posts, comments and photos).
     */
    public static void openNotificationCenterAlert(Context context, int guideId, String spaceUid, String contentType, long objectId) {
        String uri = "gb://space/" + spaceUid + "/guide/" + guideId;
        // An unknown or null content type leaves the URI at the guide itself.
        NaturalKey.ContentType type = NaturalKey.getContentTypeFromString(contentType);
        if (type != null) {
            switch (type) {
                case PSI:
                case SESSION:
                    uri = uri + "/schedule";
                    break;
                case COMMENT:
                case PHOTO:
                case ALBUM_PHOTO:
                case ADMIN:
                case SPONSOR:
                case LEADERBOARD_SNAPSHOT:
                    uri = uri + "/feed";
                    break;
                // Content types not listed above also open the guide without a module.
                default:
                    break;
            }
        }
        UriLauncher.launch(uri, context);
    }
}
