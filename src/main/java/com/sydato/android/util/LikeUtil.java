package com.sydato.android.util;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydato.android.R;
import com.sydato.android.messaging.event.FeedEvent;
import com.sydato.android.messaging.event.LikeUpdatedEvent;
import com.sydato.android.rest.api.LikeApi;
import com.sydato.android.rest.payload.LikePayload;
import com.sydato.models.AlbumPhoto;
import com.sydato.models.Like;
import com.sydato.models.NaturalKey;
import com.sydato.models.feed.Photo;
import com.sydato.models.feed.card.FeedCard;
import com.sydato.models.feed.card.Photos;
import com.sydato.models.feed.card.Posting;
import com.sydato.persistence.BaseSessionState;
import com.sydato.persistence.cache.LikeCache;
import com.sydato.rest.ApiUtils;
import com.sydato.rest.rest.RetrofitProvider;
import com.sydato.ui.util.DrawableUtil;
import com.sydato.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Likes of feed posts and photos by the signed-in user: whether the user likes an object (the
 * user's LikeCache, which LikeSync fills from the server), a tap that gives or takes back the like
 * (kept in the cache at once and sent to the server), and the heart and count views that show it.
 * Photos, whether shown in an album or in a post, are liked as album photos, the content type
 * under which their comments and likers are read.
 */
public class LikeUtil {

    private LikeUtil() {
    }

    private static NaturalKey.ContentType getContentType(Object likeable) {
        if (likeable instanceof AlbumPhoto || likeable instanceof Photo) {
            return NaturalKey.ContentType.ALBUM_PHOTO;
        }
        return NaturalKey.getContentTypeForObject(likeable);
    }

    private static long getObjectId(Object likeable) {
        if (likeable instanceof Posting) {
            return ((Posting) likeable).getId();
        } else if (likeable instanceof AlbumPhoto) {
            return ((AlbumPhoto) likeable).getId();
        } else if (likeable instanceof Photo) {
            return ((Photo) likeable).getId();
        }
        return -1;
    }

    private static Like getLike(Context context, NaturalKey.ContentType contentType, long objectId) {
        LikeCache cache = LikeCache.getLikeCacheForCurrentUser(context);
        if (cache == null || contentType == null) {
            return null;
        }
        return cache.read(NaturalKey.sContentTypeMap.get(contentType) + ":" + objectId);
    }

    /**
     * Whether the signed-in user likes the object; false when no one is signed in.
     */
    public static boolean isLiked(Context context, Object likeable) {
        Like like = getLike(context, getContentType(likeable), getObjectId(likeable));
        if (like != null) {
            return like.getLiked();
        }
        if (likeable instanceof Posting) {
            return ((Posting) likeable).isLiked();
        } else if (likeable instanceof AlbumPhoto) {
            return ((AlbumPhoto) likeable).isLiked();
        }
        return false;
    }

    /**
     * The object's like count as the server last gave it.
     */
    public static int getLikeCount(Context context, Object likeable) {
        if (likeable instanceof Posting) {
            return ((Posting) likeable).getLikeCount();
        } else if (likeable instanceof AlbumPhoto) {
            return ((AlbumPhoto) likeable).getLikeCount();
        } else if (likeable instanceof Photo) {
            return ((Photo) likeable).getLikeCount();
        }
        return 0;
    }

    public static void updateHeartDrawable(ImageView heart, boolean liked) {
        if (heart == null) {
            return;
        }
        heart.setImageDrawable(DrawableUtil.tint(heart.getContext(),
                liked ? R.drawable.ic_heart_filled_24 : R.drawable.ic_heart_24,
                liked ? R.color.card_icon_primary : R.color.card_text_sub));
    }

    public static void updateHeartDrawable(ImageView heart, Photo photo) {
        if (heart != null) {
            updateHeartDrawable(heart, isLiked(heart.getContext(), photo));
        }
    }

    /**
     * The count beside a heart; nothing is shown for no likes.
     */
    public static void setLikeCount(TextView text, int likeCount) {
        if (text == null) {
            return;
        }
        text.setText(likeCount > 0 ? String.valueOf(likeCount) : "");
        text.setVisibility(likeCount > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    public static void setLikeCount(TextView text, Photo photo, int likeCount) {
        setLikeCount(text, likeCount);
    }

    public static void setPhotoLikeCount(TextView text, int likeCount) {
        setLikeCount(text, likeCount);
    }

    /**
     * Gives or takes back the signed-in user's like of a post or photo. With isAlbumPhoto the
     * object is liked as an album photo whatever its kind.
     */
    public static void like(View view, Object likeable, ImageView heart, TextView count, boolean isAlbumPhoto) {
        like(view, likeable, isAlbumPhoto ? NaturalKey.ContentType.ALBUM_PHOTO : getContentType(likeable), heart, count);
    }

    /**
     * Gives or takes back the like of one photo of a photos card, under the given content type.
     */
    public static void like(View view, Photo photo, NaturalKey.ContentType contentType, ImageView heart, TextView count,
                            Photos photos, boolean isAlbumPhoto) {
        like(view, photo, isAlbumPhoto ? NaturalKey.ContentType.ALBUM_PHOTO : contentType, heart, count);
    }

    private static void like(View view, Object likeable, NaturalKey.ContentType contentType, ImageView heart, TextView count) {
        Context context = view.getContext();
        long objectId = getObjectId(likeable);
        if (contentType == null || objectId < 0) {
            return;
        }
        BaseSessionState session = BaseSessionState.getInstance();
        LikeCache cache = LikeCache.getLikeCacheForCurrentUser(context);
        if (!session.isUserLoggedIn() || cache == null) {
            ToastUtil.showToastBottom(context, R.string.LOGIN_TO_TAKE_THIS_ACTION);
            return;
        }
        Like current = getLike(context, contentType, objectId);
        boolean liked = !(current != null ? current.getLiked() : isLiked(context, likeable));
        int likeCount = Math.max(0, getLikeCount(context, likeable) + (liked ? 1 : -1));
        if (likeable instanceof Posting) {
            ((Posting) likeable).setLiked(liked);
            ((Posting) likeable).setLikeCount(likeCount);
        } else if (likeable instanceof AlbumPhoto) {
            ((AlbumPhoto) likeable).setIsLiked(liked);
            ((AlbumPhoto) likeable).setLikeCount(likeCount);
        } else if (likeable instanceof Photo) {
            ((Photo) likeable).setLikeCount(likeCount);
        }
        cache.write(new Like(objectId, contentType, liked));
        updateHeartDrawable(heart, liked);
        setLikeCount(count, likeCount);

        RetrofitProvider.newBuilderApi(LikeApi.class)
                .like(session.getData() != null ? session.getData() : "", ApiUtils.getUUID(context),
                        new LikePayload(objectId, contentType, liked))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (!response.isSuccessful()) {
                            ToastUtil.showToastBottom(context, R.string.ERROR);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        ToastUtil.showToastBottom(context, R.string.ERROR);
                    }
                });

        FeedEvent.EventType type = liked ? FeedEvent.EventType.LIKED : FeedEvent.EventType.UNLIKED;
        EventBus.getDefault().post(likeable instanceof FeedCard ? new FeedEvent((FeedCard) likeable, type) : new FeedEvent(type));
        if (likeable instanceof Photo || likeable instanceof AlbumPhoto) {
            EventBus.getDefault().post(new FeedEvent(likeable instanceof Photo ? (Photo) likeable : null,
                    likeable instanceof AlbumPhoto ? (AlbumPhoto) likeable : null, liked, FeedEvent.EventType.UPDATED_POST));
        }
        new LikeUpdatedEvent().post();
    }
}
