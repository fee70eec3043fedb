package com.sydato.android.app;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import com.sydato.android.app.activity.FeedActivity_GeneratedInjector;
import com.sydato.android.app.activity.guide.GuideUpdateDialogFragment_GeneratedInjector;
import com.sydato.android.app.activity.guide.container.ContainerActivity_GeneratedInjector;
import com.sydato.android.app.activity.guide.details.DetailsGuestItemView_GeneratedInjector;
import com.sydato.android.app.activity.guide.details.ViewAllGuestActivity_GeneratedInjector;
import com.sydato.android.app.activity.guide.details.poi.PoiActivity_GeneratedInjector;
import com.sydato.android.feature.inbox.view.InboxActivity_GeneratedInjector;
import com.sydato.android.feature.inbox.view.InboxFragment_GeneratedInjector;
import com.sydato.android.feature.photos.album.AlbumActivity_GeneratedInjector;
import com.sydato.android.feature.photos.album.AlbumFragment_GeneratedInjector;
import com.sydato.android.feature.photos.album.AlbumPhotoView_GeneratedInjector;
import com.sydato.android.feature.photos.gallery.GalleryActivity_GeneratedInjector;
import com.sydato.android.feature.photos.gallery.GalleryFragment_GeneratedInjector;
import com.sydato.android.feature.user.profile.UserProfileActivity_GeneratedInjector;
import com.sydato.android.feature.user.profile.edit_settings.view.EditSettingsActivity_GeneratedInjector;
import com.sydato.android.feature.user.profile.ui.UserProfileConnectionsView_GeneratedInjector;
import com.sydato.android.feed.CreatePostActivity_GeneratedInjector;
import com.sydato.android.feed.PostDetailActivity_GeneratedInjector;
import com.sydato.android.feed.UserLikesActivity_GeneratedInjector;
import com.sydato.android.feed.ui.FeedFragment_GeneratedInjector;
import com.sydato.android.feed.ui.FullFeedFragment_GeneratedInjector;
import com.sydato.android.identity.IdentityActivity_GeneratedInjector;
import com.sydato.android.schedule.adhoc.activity.AdHocGuestSelectActivity_GeneratedInjector;
import com.sydato.android.schedule.adhoc.activity.CreateAdHocEventActivity_GeneratedInjector;
import com.sydato.android.schedule.adhoc.view.AdHocGuestView_GeneratedInjector;
import com.sydato.android.schedule.details.EventDetailsActivity_GeneratedInjector;
import com.sydato.android.schedule.details.fragment.EventDetailsFragment_GeneratedInjector;
import com.sydato.android.schedule.details.fragment.SessionDiscussionFragment_GeneratedInjector;
import com.sydato.attendees.AttendeeItemWithActionsView_GeneratedInjector;
import com.sydato.attendees.AttendeesActivity_GeneratedInjector;
import com.sydato.attendees.AttendeesFragment_GeneratedInjector;
import com.sydato.attendees.AttendeesView_GeneratedInjector;
import com.sydato.attendees.IncomingRequestsView_GeneratedInjector;
import com.sydato.attendees.publicprofile.PublicProfileActivity_GeneratedInjector;
import com.sydato.attendees.search.SearchActivity_GeneratedInjector;
import com.sydato.attendees.search.UserProfileConnectionsSearchActivity_GeneratedInjector;
import com.sydato.attendees.search.UserSearchActivity_GeneratedInjector;
import com.sydato.attendees.suggestedconnections.SuggestedConnectionRowView_GeneratedInjector;
import com.sydato.chat.conversation.ConversationActivity_GeneratedInjector;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import java.util.Map;
import java.util.Set;

import javax.inject.Singleton;

import r5.b_2;
import r5.c;
import r5.e_2;
import r5.f_2;
import r5.g_2;

import v5.d_2;

import y5.a_2;

/**
 * Component hierarchy holder: every nested class is abstract and the private constructor stops
 * instantiation.
 */
public final class GuidebookApplication_HiltComponents {
  private GuidebookApplication_HiltComponents() {}

  /**
   * Component for views attached to a fragment, built from FragmentC through
   * viewWithFragmentComponentBuilder.
   */
  public abstract static class ViewWithFragmentC implements g_2, a_2 {
    interface Builder extends u5.g_2 {
      @Override
      g_2 build();

      @Override
      u5.g_2 view(View view);
    }
  }

  /**
   * Fragment-scoped component: each listed *_GeneratedInjector is a fragment that gets its fields
   * injected here, so a new injected fragment has to be added to this list.
   */
  public abstract static class FragmentC implements GuideUpdateDialogFragment_GeneratedInjector,
      InboxFragment_GeneratedInjector, AlbumFragment_GeneratedInjector, GalleryFragment_GeneratedInjector,
      FeedFragment_GeneratedInjector, FullFeedFragment_GeneratedInjector, EventDetailsFragment_GeneratedInjector,
      SessionDiscussionFragment_GeneratedInjector, AttendeesFragment_GeneratedInjector, c, v5.a_2.b_2,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, a_2 {
    @Override
    public abstract v5.a_2.c getHiltInternalFactoryFactory();

    @Override
    public abstract u5.g_2 viewWithFragmentComponentBuilder();

    interface Builder extends u5.c {
      @Override
      c build();

      @Override
      u5.c fragment(Fragment fragment);
    }
  }

  /**
   * View-scoped component for the custom views listed here; those views must be attached to an
   * activity, not a fragment.
   */
  public abstract static class ViewC implements DetailsGuestItemView_GeneratedInjector,
      AlbumPhotoView_GeneratedInjector, UserProfileConnectionsView_GeneratedInjector,
      AdHocGuestView_GeneratedInjector, AttendeeItemWithActionsView_GeneratedInjector,
      AttendeesView_GeneratedInjector, IncomingRequestsView_GeneratedInjector,
      SuggestedConnectionRowView_GeneratedInjector, e_2, a_2 {
    interface Builder extends u5.e_2 {
      @Override
      e_2 build();

      @Override
      u5.e_2 view(View view);
    }
  }

  /**
   * The ViewModel component gets the SavedStateHandle and lifecycle through its Builder;
   * getHiltViewModelMap supplies the ViewModel factories.
   */
  public abstract static class ViewModelC implements f_2, d_2.b_2, a_2 {
    @Override
    public abstract Map getHiltViewModelMap();

    interface Builder extends u5.f_2 {
      @Override
      f_2 build();

      @Override
      u5.f_2 savedStateHandle(SavedStateHandle handle);

      @Override
      u5.f_2 viewModelLifecycle(q5.c viewModelLifecycle);
    }
  }

  /**
   * Activity-scoped component; it also supplies the fragment, view and ViewModel component
   * builders, so their lifetime is bounded by the activity.
   */
  public abstract static class ActivityC implements FeedActivity_GeneratedInjector,
      ContainerActivity_GeneratedInjector, ViewAllGuestActivity_GeneratedInjector, PoiActivity_GeneratedInjector,
      InboxActivity_GeneratedInjector, AlbumActivity_GeneratedInjector, GalleryActivity_GeneratedInjector,
      UserProfileActivity_GeneratedInjector, EditSettingsActivity_GeneratedInjector,
      CreatePostActivity_GeneratedInjector, PostDetailActivity_GeneratedInjector, UserLikesActivity_GeneratedInjector,
      IdentityActivity_GeneratedInjector, AdHocGuestSelectActivity_GeneratedInjector,
      CreateAdHocEventActivity_GeneratedInjector, EventDetailsActivity_GeneratedInjector,
      AttendeesActivity_GeneratedInjector, PublicProfileActivity_GeneratedInjector, SearchActivity_GeneratedInjector,
      UserProfileConnectionsSearchActivity_GeneratedInjector, UserSearchActivity_GeneratedInjector,
      ConversationActivity_GeneratedInjector, r5.a_2, v5.a_2.a_3,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint, a_2 {
    @Override
    public abstract u5.c fragmentComponentBuilder();

    @Override
    public abstract v5.a_2.c getHiltInternalFactoryFactory();

    /**
     * Together with getViewModelKeys, tells Hilt which ViewModels this activity can create.
     */
    public abstract u5.f_2 getViewModelComponentBuilder();

    public abstract Set getViewModelKeys();

    @Override
    public abstract u5.e_2 viewComponentBuilder();

    interface Builder extends u5.a_2 {
      @Override
      u5.a_2 activity(Activity activity);

      @Override
      r5.a_2 build();
    }
  }

  /**
   * Outlives configuration changes, and builds the ActivityC components of recreated activities.
   */
  public abstract static class ActivityRetainedC implements b_2,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      ActivityRetainedComponentManager.ActivityRetainedLifecycleEntryPoint, a_2 {
    @Override
    public abstract u5.a_2 activityComponentBuilder();

    @Override
    public abstract q5.a_2 getActivityRetainedLifecycle();

    interface Builder extends u5.b_2 {
      @Override
      b_2 build();
    }
  }

  /**
   * Service component; its Builder takes the Service instance it is scoped to.
   */
  public abstract static class ServiceC implements r5.d_2, a_2 {
    interface Builder extends u5.d_2 {
      r5.d_2 build();

      u5.d_2 service(Service service);
    }
  }

  /**
   * Root component, a single instance held for the application; every other component in this file
   * is created beneath it.
   */
  @Singleton
  public abstract static class SingletonC implements GuidebookApplication_GeneratedInjector, s5.a_2.a_3,
      ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint, a_2 {
    @Override
    public abstract Set getDisableFragmentGetContextFix();

    @Override
    public abstract u5.b_2 retainedComponentBuilder();

    public abstract u5.d_2 serviceComponentBuilder();
  }

  /**
   * The *BuilderModule interfaces each bind one component Builder to its builder type, so the
   * parent component can provide it.
   */
  interface ViewWithFragmentCBuilderModule {
    u5.g_2 bind(ViewWithFragmentC.Builder builder);
  }

  interface FragmentCBuilderModule {
    u5.c bind(FragmentC.Builder builder);
  }

  interface ViewCBuilderModule {
    u5.e_2 bind(ViewC.Builder builder);
  }

  interface ViewModelCBuilderModule {
    u5.f_2 bind(ViewModelC.Builder builder);
  }

  interface ActivityCBuilderModule {
    u5.a_2 bind(ActivityC.Builder builder);
  }

  interface ActivityRetainedCBuilderModule {
    u5.b_2 bind(ActivityRetainedC.Builder builder);
  }

  interface ServiceCBuilderModule {
    u5.d_2 bind(ServiceC.Builder builder);
  }
}
