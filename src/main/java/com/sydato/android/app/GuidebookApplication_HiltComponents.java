/*
 * Declares the app's dependency-injection component hierarchy as abstract classes, one for each
 * scope: singleton, activity-retained, activity, fragment, view, view-with-fragment, view model
 * and service. Each component lists the injector interfaces of the classes it can inject, plus the
 * entry points that yield its child components' builders. Those entry points chain SingletonC to
 * ActivityRetainedC to ActivityC to FragmentC to ViewWithFragmentC, with ViewC and ViewModelC
 * built from ActivityC and ServiceC built from SingletonC. The concrete root is reached through
 * DaggerGuidebookApplication_HiltComponents_SingletonC in Hilt_GuidebookApplication.
 */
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

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

public final class GuidebookApplication_HiltComponents {
  /**
   * Private constructor, so the class only groups the nested component types and cannot be
   * instantiated.
   */
  private GuidebookApplication_HiltComponents() {}

  /**
   * Component for views that sit inside a fragment. It is obtained from
   * FragmentC.viewWithFragmentComponentBuilder() and takes the View. It lists no injector
   * interface, so no class is injected directly through it.
   */
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    interface Builder extends ViewWithFragmentComponentBuilder {
      @Override
      ViewWithFragmentComponent build();

      /**
       * Narrowed to the Hilt builder type, so a caller can chain view(v).build().
       */
      @Override
      ViewWithFragmentComponentBuilder view(View view);
    }
  }

  /**
   * Injects the nine fragments whose injector interfaces are listed. A fragment only gets injected
   * here if its injector interface appears in this list. It also exposes the view-model factory
   * entry point and the builder for ViewWithFragmentC.
   */
  public abstract static class FragmentC implements GuideUpdateDialogFragment_GeneratedInjector,
      InboxFragment_GeneratedInjector, AlbumFragment_GeneratedInjector, GalleryFragment_GeneratedInjector,
      FeedFragment_GeneratedInjector, FullFeedFragment_GeneratedInjector, EventDetailsFragment_GeneratedInjector,
      SessionDiscussionFragment_GeneratedInjector, AttendeesFragment_GeneratedInjector, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
    /**
     * Supplies the factory that fragments in this component use to create view models.
     */
    @Override
    public abstract DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory();

    /**
     * Starts ViewWithFragmentC for views created inside one of these fragments.
     */
    @Override
    public abstract ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder();

    /**
     * fragment(Fragment) hands in the fragment instance that the new component is built for.
     */
    interface Builder extends FragmentComponentBuilder {
      @Override
      FragmentComponent build();

      @Override
      FragmentComponentBuilder fragment(Fragment fragment);
    }
  }

  /**
   * Injects the eight views listed. It is built from ActivityC.viewComponentBuilder(), so these
   * views belong to their activity rather than to a fragment.
   */
  public abstract static class ViewC implements DetailsGuestItemView_GeneratedInjector,
      AlbumPhotoView_GeneratedInjector, UserProfileConnectionsView_GeneratedInjector,
      AdHocGuestView_GeneratedInjector, AttendeeItemWithActionsView_GeneratedInjector,
      AttendeesView_GeneratedInjector, IncomingRequestsView_GeneratedInjector,
      SuggestedConnectionRowView_GeneratedInjector, ViewComponent, GeneratedComponent {
    interface Builder extends ViewComponentBuilder {
      @Override
      ViewComponent build();

      @Override
      ViewComponentBuilder view(View view);
    }
  }

  /**
   * Per-view-model component. Each one is built with that view model's SavedStateHandle and
   * ViewModelLifecycle.
   */
  public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    @Override
    public abstract Map getHiltViewModelMap();

    interface Builder extends ViewModelComponentBuilder {
      @Override
      ViewModelComponent build();

      @Override
      ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle);

      @Override
      ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle);
    }
  }

  /**
   * Injects the twenty-two activities listed. It is the parent from which FragmentC, ViewC and
   * ViewModelC builders are taken, and it supplies the activity-level view-model factory.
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
      ConversationActivity_GeneratedInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
    /**
     * Entry point for building FragmentC for fragments hosted in the activity.
     */
    @Override
    public abstract FragmentComponentBuilder fragmentComponentBuilder();

    @Override
    public abstract DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory();

    /**
     * Builds ViewModelC. It is used together with getViewModelKeys(), whose keys name the view
     * models that can be provided through that component.
     */
    public abstract ViewModelComponentBuilder getViewModelComponentBuilder();

    public abstract Set getViewModelKeys();

    @Override
    public abstract ViewComponentBuilder viewComponentBuilder();

    /**
     * activity(Activity) hands in the activity instance before build() creates the component.
     */
    interface Builder extends ActivityComponentBuilder {
      @Override
      ActivityComponentBuilder activity(Activity activity);

      @Override
      ActivityComponent build();
    }
  }

  /**
   * Sits between SingletonC and ActivityC and is obtained from
   * SingletonC.retainedComponentBuilder(). It provides the ActivityComponentBuilder and the
   * ActivityRetainedLifecycle, and its Builder takes no instance.
   */
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      ActivityRetainedComponentManager.ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    @Override
    public abstract ActivityComponentBuilder activityComponentBuilder();

    @Override
    public abstract ActivityRetainedLifecycle getActivityRetainedLifecycle();

    interface Builder extends ActivityRetainedComponentBuilder {
      @Override
      ActivityRetainedComponent build();
    }
  }

  /**
   * Built from SingletonC.serviceComponentBuilder() with the service instance. It lists no service
   * injector interface.
   */
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    interface Builder extends ServiceComponentBuilder {
      ServiceComponent build();

      ServiceComponentBuilder service(Service service);
    }
  }

  @Singleton
  public abstract static class SingletonC implements GuidebookApplication_GeneratedInjector, FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint, GeneratedComponent {
    /**
     * Raw Set read through FragmentGetContextFix.FragmentGetContextFixEntryPoint to decide whether
     * that fragment getContext fix is disabled.
     */
    @Override
    public abstract Set getDisableFragmentGetContextFix();

    /**
     * Starts ActivityRetainedC, the next level down toward the activity components.
     */
    @Override
    public abstract ActivityRetainedComponentBuilder retainedComponentBuilder();

    public abstract ServiceComponentBuilder serviceComponentBuilder();
  }

  /**
   * Each of the seven interfaces from here on declares a bind method. The method takes one
   * component's nested Builder and returns the matching Hilt builder type, which is the type the
   * entry-point methods above hand out.
   */
  interface ViewWithFragmentCBuilderModule {
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  interface FragmentCBuilderModule {
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  interface ViewCBuilderModule {
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  interface ViewModelCBuilderModule {
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  interface ActivityCBuilderModule {
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  interface ActivityRetainedCBuilderModule {
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  interface ServiceCBuilderModule {
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
