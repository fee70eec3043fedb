/*
 * Lists the guide's messages from NotificationApi in a plain two-line row adapter backed by the
 * notifications field. refresh replaces the list's content with the results of each successful
 * load. It reports the start and end of each load to the listener, which must be set before the
 * first refresh. A row click opens the editor for that message.
 */
package com.sydato.android.admin.notifications.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.sydato.android.R;
import com.sydato.android.admin.notifications.activity.AdminEditNotificationActivity;
import com.sydato.android.admin.notifications.util.Notification;
import com.sydato.android.admin.notifications.util.NotificationApi;
import com.sydato.models.PaginatedResponse;
import com.sydato.persistence.util.GlobalsUtil;
import com.sydato.rest.rest.RetrofitProvider;
import com.sydato.ui.ui.recyclerview.GuidebookRecyclerView;

import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The guide's messages (NotificationApi), newest send time first, each row its title and whether
 * it was sent or is scheduled, and when; a row opens the message in the editor. Tells its listener
 * when a load starts and ends.
 */
public class NotificationRecyclerView extends GuidebookRecyclerView {
    private final NotificationApi api = RetrofitProvider.newBuilderApi(NotificationApi.class);
    /**
     * The adapter reads this list directly. The list changes only in the success callback, which
     * is followed by notifyDataSetChanged.
     */
    private final List<Notification> notifications = new ArrayList<>();
    private RefreshListener listener;
    /**
     * The load in flight, kept so that a new refresh can cancel it.
     */
    private Call<PaginatedResponse<Notification>> call;

    public NotificationRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new Adapter<ViewHolder>() {
            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // ViewHolder is abstract, hence the empty anonymous subclass.
                return new ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(android.R.layout.simple_list_item_2, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
                Notification notification = notifications.get(position);
                ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(notification.getTitle());
                ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(getContext().getString(
                        notification.isSent() ? R.string.ADMIN_MESSAGE_SENT : R.string.ADMIN_MESSAGE_SCHEDULED,
                        EditCreateNotificationView.formatted(DateTime.parse(notification.getScheduledSendTime()))));
                // Set on each bind because holders are reused for other positions.
                holder.itemView.setOnClickListener(view -> AdminEditNotificationActivity.start(getContext(), notification));
            }

            @Override
            public int getItemCount() {
                return notifications.size();
            }
        });
    }

    public void setRefreshListener(RefreshListener listener) {
        this.listener = listener;
    }

    public void refresh() {
        // Cancelling the older load means its callback gets onFailure with isCanceled true, which
        // skips the listener.
        if (call != null) {
            call.cancel();
        }
        listener.onRefresh(true);
        // The guide comes from GlobalsUtil.GUIDE_ID, not from the host's intent.
        call = api.getNotifications(GlobalsUtil.GUIDE_ID);
        call.enqueue(new Callback<PaginatedResponse<Notification>>() {
            @Override
            public void onResponse(Call<PaginatedResponse<Notification>> c, Response<PaginatedResponse<Notification>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    notifications.clear();
                    // Only getResults of the returned page is shown. A failed status or an empty
                    // body keeps the old rows.
                    notifications.addAll(response.body().getResults());
                    getAdapter().notifyDataSetChanged();
                }
                // Runs on any response, successful or not, to end the loading state.
                listener.onRefresh(false);
            }

            @Override
            public void onFailure(Call<PaginatedResponse<Notification>> c, Throwable t) {
                // A cancelled call is skipped because the refresh that cancelled it already
                // reported true, and its own call will report false.
                if (!c.isCanceled()) {
                    listener.onRefresh(false);
                }
            }
        });
    }

    public interface RefreshListener {
        void onRefresh(boolean refreshing);
    }
}
