/*
 * Shows a popup action menu for one feed posting on click or long click and carries out the chosen
 * action. The menu starts with Copy and ends with Cancel; a Post adds Delete for its own author or
 * Report for anyone else, and a Sponsor adds Share. Report and delete go to PhotoUtil for photo
 * posts and to FeedUtil for other posts, and a report is refused with a toast when the blocklist
 * marks the current user as banned. While the anchor view is attached, an activity-result observer
 * on the hosting ObservableActivity reruns a report when request code 11 or 12 returns RESULT_OK.
 */
package com.sydato.android.feed.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.NonNull;

import com.sydato.android.R;
import com.sydato.android.util.FeedUtil;
import com.sydato.android.util.PhotoUtil;
import com.sydato.attendees.blocklist.BlocklistInfo;
import com.sydato.models.feed.card.Post;
import com.sydato.models.feed.card.Posting;
import com.sydato.models.feed.card.Sponsor;
import com.sydato.module_common.ActivityDelegate;
import com.sydato.module_common.activity.ObservableActivity;
import com.sydato.persistence.util.GlobalsUtil;
import com.sydato.ui.component.ComponentPopupList;
import com.sydato.ui.util.ImageUtil;
import com.sydato.util.ShareUtil;
import com.sydato.util.ToastUtil;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The attach-state callbacks control when the activity-result observer is registered on the
 * activity.
 */
public class OnPostOverFlowSelectedListener implements View.OnClickListener, View.OnLongClickListener, View.OnAttachStateChangeListener {
    private Context context;
    private Posting posting;
    private static String TAG = "OnPostOverFlowSelectedListener";
    private ComponentPopupList popupList;
    private int offsetX;
    private int offsetY;
    private boolean addPopupWidthToOffsetX;
    private ObservableActivity activity;
    private BlocklistInfo blocklistInfo;

    /**
     * offsetX and offsetY place the popup against the anchor view. The context must resolve to an
     * ObservableActivity, because the cast here throws ClassCastException otherwise.
     */
    public OnPostOverFlowSelectedListener(Context context, Posting posting, int offsetX, int offsetY, boolean addPopupWidthToOffsetX, BlocklistInfo blocklistInfo) {
        this.context = context;
        this.posting = posting;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.addPopupWidthToOffsetX = addPopupWidthToOffsetX;
        this.activity = (ObservableActivity) FragmentComponentManager.findActivity(context);
        this.blocklistInfo = blocklistInfo;
    }

    private void handleClick(View view) {
        // Shows nothing when the context, the view or the posting is null.
        if (context == null || view == null || posting == null || !(posting instanceof Posting)) return;

        List<String> itemList = new ArrayList<>();

        itemList.add(context.getString(R.string.COPY));
        if (posting instanceof Post) {
            Post feedPost = (Post) posting;
            // Delete appears only when the signed-in user equals the post's author; a post with no
            // author, or no signed-in user, gets Report instead.
            if (GlobalsUtil.CURRENT_USER != null && feedPost.getAuthor() != null && GlobalsUtil.CURRENT_USER.equals(feedPost.getAuthor())) {
                itemList.add(context.getString(R.string.DELETE_POST));
            } else {
                itemList.add(context.getString(R.string.REPORT_POST));
            }
        } else if (posting instanceof Sponsor) {
            itemList.add(context.getString(R.string.SHARE));
        }
        itemList.add(context.getString(R.string.CANCEL));

        popupList = new ComponentPopupList(context, view, itemList);

        int offsetWidth = 0;
        // With the flag set, the popup's width is subtracted from the offset: offsetX 20 and a
        // popup 200 wide give a horizontal offset of -180.
        if (addPopupWidthToOffsetX) {
            offsetWidth = popupList.getWidth();
        }

        popupList.setHorizontalOffset(offsetX - offsetWidth);
        popupList.setVerticalOffset(offsetY);

        popupList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> adapterView, View view, int i, long l) {
                // Choices are matched by comparing the tapped text with the localized strings;
                // Cancel matches no branch, so it only closes the popup.
                if (adapterView.getItemAtPosition(i) == null || !(adapterView.getItemAtPosition(i) instanceof String)) {
                } else {
                    String choice = adapterView.getItemAtPosition(i).toString();
                    if (choice.equals(context.getString(R.string.COPY))) {
                        FeedUtil.copy(context, posting);
                    } else if (choice.equals(context.getString(R.string.REPORT_POST))) {
                        if (posting instanceof Post) {
                            // A banned user gets a toast instead of a report.
                            if (blocklistInfo != null && blocklistInfo.isCurrentUserBanned()) {
                                ToastUtil.showToastBottom(context, context.getString(R.string.NOT_ALLOWED_TO_TAKE_THIS_ACTION));
                            } else {
                                if (FeedUtil.isPhotoPost(posting)) {
                                    PhotoUtil.reportPhoto(context, posting);
                                } else {
                                    FeedUtil.reportPost(context, (Post) posting);
                                }
                            }
                        }
                    } else if (choice.equals(context.getString(R.string.DELETE_POST))) {
                        if (posting instanceof Post) {
                            Post feedPost = (Post) posting;
                            if (FeedUtil.isPhotoPost(posting)) {
                                PhotoUtil.deletePhoto(context, posting, false);
                            } else {
                                FeedUtil.deletePost(context, feedPost);
                            }
                        }
                    } else if (choice.equals(context.getString(R.string.SHARE))) {
                        if (posting instanceof Sponsor) {
                            Sponsor sponsor = (Sponsor) posting;
                            // The sponsor image is first turned into a Uri by an asynchronous
                            // call, and sharing starts in its callback with the sponsor name and a
                            // body of text and link on two lines.
                            ImageUtil.loadUriFromImageUrl(context, sponsor.getImageUrl(), new ImageUtil.ImageUriListener() {
                                @Override
                                public void onFinished(Uri uri) {
                                    ShareUtil.share(context, R.string.SHARE_ON, sponsor.getName(), String.format("%s\n%s", sponsor.getText(), sponsor.getUrl()), uri);
                                }
                            });
                           }
                    }
                }
                // Runs after every tap, including a null or non-string item, so the popup closes
                // whatever was chosen.
                if (popupList != null) popupList.dismiss();
            }
        });

        popupList.show();
    }

    @Override
    public void onClick(View v) {
        handleClick(v);
    }

    @Override
    public boolean onLongClick(View v) {
        handleClick(v);
        // Returning true consumes the long click, so it is not also handled as a plain click.
        return true;
    }

    /**
     * When an activity returns RESULT_OK, request code 11 reruns the photo report and 12 reruns
     * the post report; every result is then passed on to the default handling.
     */
    private final ActivityDelegate activityObserver = new ActivityDelegate.Observer() {
        @Override
        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            if (resultCode == Activity.RESULT_OK && requestCode == 11) {
                PhotoUtil.reportPhoto(context, posting);
            } else if (resultCode == Activity.RESULT_OK && requestCode == 12) {
                FeedUtil.reportPost(context, (Post) posting);
            }

            return super.onActivityResult(requestCode, resultCode, data);
        }
    };

    @Override
    public void onViewAttachedToWindow(@NonNull View view) {
        // Registered only while the anchor view is attached, so results reach this listener only
        // during that time.
        this.activity.activityObservable.register(this.activityObserver);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull View view) {
        // Unregistering on detach stops the activity from holding this observer after the view is
        // gone.
        this.activity.activityObservable.unregister(this.activityObserver);

    }

}
