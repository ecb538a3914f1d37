/*
 * Builds the app's dependency graph. A root component is created from the application context and
 * keeps one cached instance of each shared object: token storage, three databases and their DAOs,
 * the HTTP client, the Retrofit API, two WebSocket clients, face-vision helpers and repositories.
 * Nested components for the activity-retained, activity, fragment, view, ViewModel and service
 * scopes reach those instances through references to their parents. Each scope resolves bindings
 * through a SwitchingProvider, whose integer id picks the constructor call to run. ViewModels are
 * listed twice under the same 30 class-name keys and are built fresh on every request, while
 * workers come from a HiltWorkerFactory keyed by worker class name.
 */
package com.garneto.app;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.garneto.app.core.auth.NavHostViewModel;
import com.garneto.app.core.auth.NavHostViewModel_HiltModules;
import com.garneto.app.data.PreferencesManager;
import com.garneto.app.di.DatabaseModule_ProvideAlefDatabaseFactory;
import com.garneto.app.di.DatabaseModule_ProvideAlertDaoFactory;
import com.garneto.app.di.DatabaseModule_ProvideBiometricDaoFactory;
import com.garneto.app.di.DatabaseModule_ProvideCameraDaoFactory;
import com.garneto.app.di.DatabaseModule_ProvideCameraDatabaseFactory;
import com.garneto.app.di.DatabaseModule_ProvideCommunityAlertDaoFactory;
import com.garneto.app.di.DatabaseModule_ProvideContratoDaoFactory;
import com.garneto.app.di.DatabaseModule_ProvideConversationDaoFactory;
import com.garneto.app.di.DatabaseModule_ProvideDetectionEventDaoFactory;
import com.garneto.app.di.DatabaseModule_ProvideFaceCaptureDaoFactory;
import com.garneto.app.di.DatabaseModule_ProvideFamilyMemberDaoFactory;
import com.garneto.app.di.DatabaseModule_ProvideGeofenceDaoFactory;
import com.garneto.app.di.DatabaseModule_ProvideInvoiceDaoFactory;
import com.garneto.app.di.DatabaseModule_ProvideItineraryDaoFactory;
import com.garneto.app.di.DatabaseModule_ProvidePaymentMethodDaoFactory;
import com.garneto.app.di.DatabaseModule_ProvidePreferencesManagerFactory;
import com.garneto.app.di.DatabaseModule_ProvideProfileDaoFactory;
import com.garneto.app.di.DatabaseModule_ProvideProfileDatabaseFactory;
import com.garneto.app.di.DatabaseModule_ProvideReporteDaoFactory;
import com.garneto.app.di.DatabaseModule_ProvideReputationDaoFactory;
import com.garneto.app.feature.camera.impl.CameraDetailViewModel;
import com.garneto.app.feature.camera.impl.CameraDetailViewModel_HiltModules;
import com.garneto.app.feature.home.HomeViewModel;
import com.garneto.app.feature.home.HomeViewModel_HiltModules;
import com.garneto.app.feature.settings.impl.DetectionZonesViewModel;
import com.garneto.app.feature.settings.impl.DetectionZonesViewModel_HiltModules;
import com.garneto.app.navigation.AddPaymentMethodViewModel;
import com.garneto.app.navigation.AddPaymentMethodViewModel_HiltModules;
import com.garneto.app.navigation.CameraListViewModel;
import com.garneto.app.navigation.CameraListViewModel_HiltModules;
import com.garneto.app.navigation.CheckoutViewModel;
import com.garneto.app.navigation.CheckoutViewModel_HiltModules;
import com.garneto.app.navigation.PackCheckoutViewModel;
import com.garneto.app.navigation.PackCheckoutViewModel_HiltModules;
import com.garneto.app.navigation.settings.AddCameraViewModel;
import com.garneto.app.navigation.settings.AddCameraViewModel_HiltModules;
import com.garneto.app.navigation.settings.BillingHistoryViewModel;
import com.garneto.app.navigation.settings.BillingHistoryViewModel_HiltModules;
import com.garneto.app.navigation.settings.FamilyManagerViewModel;
import com.garneto.app.navigation.settings.FamilyManagerViewModel_HiltModules;
import com.garneto.app.navigation.settings.PaymentMethodsViewModel;
import com.garneto.app.navigation.settings.PaymentMethodsViewModel_HiltModules;
import com.garneto.app.navigation.settings.QuietHoursViewModel;
import com.garneto.app.navigation.settings.QuietHoursViewModel_HiltModules;
import com.garneto.app.navigation.settings.SettingsViewModel;
import com.garneto.app.navigation.settings.SettingsViewModel_HiltModules;
import com.garneto.app.receiver.BootReceiver;
import com.garneto.app.service.DetectionPersistenceService;
import com.garneto.app.service.IpcConnectionService;
import com.garneto.app.service.IpcConnectionService_MembersInjector;
import com.garneto.app.service.RecordingService;
import com.garneto.app.service.RecordingService_MembersInjector;
import com.garneto.app.sync.DetectionUploadWorker;
import com.garneto.app.sync.DetectionUploadWorker_AssistedFactory;
import com.garneto.app.sync.RelaySyncWorker;
import com.garneto.app.sync.RelaySyncWorker_AssistedFactory;
import com.garneto.core.database.AlefDatabase;
import com.garneto.core.database.CameraDatabase;
import com.garneto.core.database.ProfileDatabase;
import com.garneto.core.database.dao.AlertDao;
import com.garneto.core.database.dao.BiometricDao;
import com.garneto.core.database.dao.CameraDao;
import com.garneto.core.database.dao.CommunityAlertDao;
import com.garneto.core.database.dao.ContratoDao;
import com.garneto.core.database.dao.ConversationDao;
import com.garneto.core.database.dao.DetectionEventDao;
import com.garneto.core.database.dao.FaceCaptureDao;
import com.garneto.core.database.dao.FamilyMemberDao;
import com.garneto.core.database.dao.GeofenceDao;
import com.garneto.core.database.dao.InvoiceDao;
import com.garneto.core.database.dao.ItineraryDao;
import com.garneto.core.database.dao.PaymentMethodDao;
import com.garneto.core.database.dao.ProfileDao;
import com.garneto.core.database.dao.ReporteDao;
import com.garneto.core.database.dao.ReputationDao;
import com.garneto.core.network.api.AlefApiService;
import com.garneto.core.network.di.NetworkModule_ProvideAlefApiServiceFactory;
import com.garneto.core.network.di.NetworkModule_ProvideAuthInterceptorFactory;
import com.garneto.core.network.di.NetworkModule_ProvideJsonFactory;
import com.garneto.core.network.di.NetworkModule_ProvideLoggingInterceptorFactory;
import com.garneto.core.network.di.NetworkModule_ProvideOkHttpClientFactory;
import com.garneto.core.network.di.NetworkModule_ProvideRetrofitFactory;
import com.garneto.core.network.di.NetworkModule_ProvideStoreRepositoryFactory;
import com.garneto.core.network.interceptor.AuthInterceptor;
import com.garneto.core.network.repository.AdminVetadoRepository;
import com.garneto.core.network.repository.AdminVetadoRepositoryImpl;
import com.garneto.core.network.repository.AuthRepository;
import com.garneto.core.network.repository.AuthRepositoryImpl;
import com.garneto.core.network.repository.BillingRepository;
import com.garneto.core.network.repository.InvitationRepository;
import com.garneto.core.network.repository.LegalRepository;
import com.garneto.core.network.repository.LegalRepositoryImpl;
import com.garneto.core.network.repository.RelayRepository;
import com.garneto.core.network.repository.RelayRepositoryImpl;
import com.garneto.core.network.repository.StoreRepository;
import com.garneto.core.network.ws.AlefWebSocketClient;
import com.garneto.core.security.DeviceIdProvider;
import com.garneto.core.security.SessionStorage;
import com.garneto.core.security.TokenStorage;
import com.garneto.core.vision.EmbeddingExtractor;
import com.garneto.core.vision.LocalFaceDetector;
import com.garneto.core.vision.VetadoEmbeddingDownloader;
import com.garneto.core.vision.VetadoMatcher;
import com.garneto.core.vision.VetadoSyncWsClient;
import com.garneto.core.vision.VetadosSyncWorker;
import com.garneto.core.vision.VetadosSyncWorker_AssistedFactory;
import com.garneto.feature.admin.impl.AdminVetadosViewModel;
import com.garneto.feature.admin.impl.AdminVetadosViewModel_HiltModules;
import com.garneto.feature.admin.impl.AdminViewModel;
import com.garneto.feature.admin.impl.AdminViewModel_HiltModules;
import com.garneto.feature.analytics.impl.AnalyticsViewModel;
import com.garneto.feature.analytics.impl.AnalyticsViewModel_HiltModules;
import com.garneto.feature.auth.impl.AuthViewModel;
import com.garneto.feature.auth.impl.AuthViewModel_HiltModules;
import com.garneto.feature.auth.impl.DeviceSharingViewModel;
import com.garneto.feature.auth.impl.DeviceSharingViewModel_HiltModules;
import com.garneto.feature.camera.impl.CameraGridViewModel;
import com.garneto.feature.camera.impl.CameraGridViewModel_HiltModules;
import com.garneto.feature.camera.impl.LocalFaceDetectionViewModel;
import com.garneto.feature.camera.impl.LocalFaceDetectionViewModel_HiltModules;
import com.garneto.feature.community.impl.viewmodel.CommunityViewModel;
import com.garneto.feature.community.impl.viewmodel.CommunityViewModel_HiltModules;
import com.garneto.feature.family.impl.FamilySimilarityViewModel;
import com.garneto.feature.family.impl.FamilySimilarityViewModel_HiltModules;
import com.garneto.feature.family.impl.TimelineViewModel;
import com.garneto.feature.family.impl.TimelineViewModel_HiltModules;
import com.garneto.feature.itinerary.impl.ItineraryViewModel;
import com.garneto.feature.itinerary.impl.ItineraryViewModel_HiltModules;
import com.garneto.feature.maps.impl.MapViewModel;
import com.garneto.feature.maps.impl.MapViewModel_HiltModules;
import com.garneto.feature.messaging.impl.MessagingViewModel;
import com.garneto.feature.messaging.impl.MessagingViewModel_HiltModules;
import com.garneto.feature.onboarding.impl.OnboardingViewModel;
import com.garneto.feature.onboarding.impl.OnboardingViewModel_HiltModules;
import com.garneto.feature.reports.impl.ReporteViewModel;
import com.garneto.feature.reports.impl.ReporteViewModel_HiltModules;
import com.garneto.feature.store.impl.screens.StoreViewModel;
import com.garneto.feature.store.impl.screens.StoreViewModel_HiltModules;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import java.util.Map;
import java.util.Set;

import kotlinx.serialization.json.Json;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

/**
 * All behaviour lives in static nested classes, and the only way in is builder(). The suppressed
 * unchecked, rawtypes and cast warnings cover the raw (Provider) casts used to put typed providers
 * into maps whose value types are wider.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class DaggerAlefApp_HiltComponents_SingletonC {
  // The private constructor stops anyone from creating an instance, so every caller has to start
  // from builder().
  private DaggerAlefApp_HiltComponents_SingletonC() {
  }

  // Returns a new Builder on each call. Nothing is shared between builders, so two builds produce
  // two separate graphs, each with its own "singletons".
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * This module is the root's only required input. Every binding that needs a Context gets it
     * from this module through ApplicationContextModule_ProvideContextFactory.provideContext.
     */
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      // Preconditions.checkNotNull throws NullPointerException on null, so a null module fails at
      // this call instead of later in build().
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public AlefApp_HiltComponents.SingletonC build() {
      // Throws IllegalStateException if applicationContextModule was never set. On success the
      // root only wires its providers; no database, client or storage object exists yet.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonCImpl(applicationContextModule);
    }
  }

  // Builder for a view hosted inside a fragment. It carries all four ancestor components so the
  // new scope can reach bindings at any level, and it asks the caller only for the View.
  public static final class ViewWithFragmentCBuilder implements AlefApp_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    /**
     * The ancestors are fixed when FragmentCImpl hands out this builder, so a caller cannot attach
     * the view scope to a different fragment or activity.
     */
    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public AlefApp_HiltComponents.ViewWithFragmentC build() {
      // The View must be set before build(), or Preconditions throws IllegalStateException. Each
      // build() makes a new component, so one builder used twice yields two components.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  // Same shape as the fragment-view builder, but its parent is the activity scope, for views that
  // no fragment hosts.
  public static final class ViewCBuilder implements AlefApp_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public AlefApp_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  // Collects the two per-ViewModel inputs. SavedStateHandle becomes a field of the new ViewModel
  // scope and is passed to the ViewModels whose constructors take one. ViewModelLifecycle is
  // checked and handed to initialize.
  public static final class ViewModelCBuilder implements AlefApp_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    /**
     * Only the root and retained scopes are captured, not the activity, so no ViewModel binding
     * here can depend on an Activity object.
     */
    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      // A null handle throws NullPointerException at once rather than producing a ViewModel that
      // holds a null SavedStateHandle.
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    /**
     * Both inputs are required. Because the checks run in this order, a build with neither input
     * set reports the missing SavedStateHandle first.
     */
    @Override
    public AlefApp_HiltComponents.ViewModelC build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  // Creates the activity scope under a given retained component. The Activity must be supplied,
  // but the component built from it keeps only the parent references.
  public static final class ActivityCBuilder implements AlefApp_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      // Rejects null immediately, so an injection path that passes no activity fails at this call.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public AlefApp_HiltComponents.ActivityC build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  // Creates the fragment scope. It captures the activity scope too, so fragment-level requests for
  // the ViewModel factory can be passed up to the activity.
  public static final class FragmentCBuilder implements AlefApp_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public AlefApp_HiltComponents.FragmentC build() {
      // Fails with IllegalStateException if fragment() was not called first. Otherwise it creates
      // one new fragment component per build.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  // The innermost scope. It declares no bindings or injection methods of its own and only keeps
  // references to its four ancestors.
  public static final class ViewWithFragmentCImpl extends AlefApp_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    /**
     * The self-reference follows the pattern of every scope here, which lets nested builders and
     * providers be handed the current component under a uniform field name.
     */
    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  // Fragment scope. It has no bindings of its own, sends ViewModel factory requests to its
  // activity, and creates child scopes for views inside the fragment.
  public static final class FragmentCImpl extends AlefApp_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    /**
     * Fragments reuse the activity's ViewModel key map and builder, so a ViewModel requested from
     * a fragment gets the same retained-scope parent as one requested from its activity.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // Returns a new builder on every call, bound to this fragment's three ancestors and to this
      // fragment component.
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }
  }

  // Scope for a view attached directly to an activity. Like the fragment-view scope, it only holds
  // its ancestors.
  public static final class ViewCImpl extends AlefApp_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  // Activity scope. It injects MainActivity, hands out builders for the fragment, view and
  // ViewModel scopes, and supplies the key map that marks which ViewModel classes this graph can
  // build.
  public static final class ActivityCImpl extends AlefApp_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    @Override
    public void injectMainActivity(MainActivity activity) {
      // Passes the work to the private helper, so the override keeps the void signature the
      // interface asks for while the helper returns the instance.
      injectMainActivity2(activity);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // A fresh builder per call. Every fragment of the activity gets a component that shares this
      // activity scope.
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Each request returns a new builder, which the caller must fill with both a
      // SavedStateHandle and a ViewModelLifecycle before build().
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Builds a new InternalFactoryFactory on every call from the 30-entry key map and a new
      // ViewModelCBuilder. The factory uses the keys to decide whether a requested ViewModel class
      // belongs to this graph.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // Maps each ViewModel class name, listed alphabetically by simple name, to the value its
      // KeyModule provides. LazyClassKeyMap turns the string keys into classes only at lookup, so
      // building the map loads no ViewModel class. ImmutableMap.Builder.build() throws on a
      // duplicate key, so listing a ViewModel twice fails here. The number 30 is only a capacity
      // hint.
      return LazyClassKeyMap.<Boolean>of(ImmutableMap.<String, Boolean>builderWithExpectedSize(30).put(LazyClassKeyProvider.com_garneto_app_navigation_settings_AddCameraViewModel, AddCameraViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_garneto_app_navigation_AddPaymentMethodViewModel, AddPaymentMethodViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_garneto_feature_admin_impl_AdminVetadosViewModel, AdminVetadosViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_garneto_feature_admin_impl_AdminViewModel, AdminViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_garneto_feature_analytics_impl_AnalyticsViewModel, AnalyticsViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_garneto_feature_auth_impl_AuthViewModel, AuthViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_garneto_app_navigation_settings_BillingHistoryViewModel, BillingHistoryViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_garneto_app_feature_camera_impl_CameraDetailViewModel, CameraDetailViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_garneto_feature_camera_impl_CameraGridViewModel, CameraGridViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_garneto_app_navigation_CameraListViewModel, CameraListViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_garneto_app_navigation_CheckoutViewModel, CheckoutViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_garneto_feature_community_impl_viewmodel_CommunityViewModel, CommunityViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_garneto_app_feature_settings_impl_DetectionZonesViewModel, DetectionZonesViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_garneto_feature_auth_impl_DeviceSharingViewModel, DeviceSharingViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_garneto_app_navigation_settings_FamilyManagerViewModel, FamilyManagerViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_garneto_feature_family_impl_FamilySimilarityViewModel, FamilySimilarityViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_garneto_app_feature_home_HomeViewModel, HomeViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_garneto_feature_itinerary_impl_ItineraryViewModel, ItineraryViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_garneto_feature_camera_impl_LocalFaceDetectionViewModel, LocalFaceDetectionViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_garneto_feature_maps_impl_MapViewModel, MapViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_garneto_feature_messaging_impl_MessagingViewModel, MessagingViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_garneto_app_core_auth_NavHostViewModel, NavHostViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_garneto_feature_onboarding_impl_OnboardingViewModel, OnboardingViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_garneto_app_navigation_PackCheckoutViewModel, PackCheckoutViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_garneto_app_navigation_settings_PaymentMethodsViewModel, PaymentMethodsViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_garneto_app_navigation_settings_QuietHoursViewModel, QuietHoursViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_garneto_feature_reports_impl_ReporteViewModel, ReporteViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_garneto_app_navigation_settings_SettingsViewModel, SettingsViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_garneto_feature_store_impl_screens_StoreViewModel, StoreViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_garneto_feature_family_impl_TimelineViewModel, TimelineViewModel_HiltModules.KeyModule.provide()).build());
    }

    /**
     * The returned instance is only there for chaining; the only caller ignores it.
     */
    @CanIgnoreReturnValue
    private MainActivity injectMainActivity2(MainActivity instance) {
      // MainActivity gets the root's one TokenStorage instance, the same one the app, both
      // services and the network stack receive.
      MainActivity_MembersInjector.injectTokenStorage(instance, singletonCImpl.tokenStorageProvider.get());
      return instance;
    }

    @IdentifierNameString
    public static final class LazyClassKeyProvider {
      /**
       * Static but not final, so a shrinker can rewrite the value when the class is renamed.
       */
      static String com_garneto_app_navigation_settings_PaymentMethodsViewModel = "com.garneto.app.navigation.settings.PaymentMethodsViewModel";

      static String com_garneto_feature_messaging_impl_MessagingViewModel = "com.garneto.feature.messaging.impl.MessagingViewModel";

      static String com_garneto_app_navigation_settings_QuietHoursViewModel = "com.garneto.app.navigation.settings.QuietHoursViewModel";

      static String com_garneto_feature_analytics_impl_AnalyticsViewModel = "com.garneto.feature.analytics.impl.AnalyticsViewModel";

      static String com_garneto_feature_auth_impl_AuthViewModel = "com.garneto.feature.auth.impl.AuthViewModel";

      static String com_garneto_app_navigation_settings_BillingHistoryViewModel = "com.garneto.app.navigation.settings.BillingHistoryViewModel";

      static String com_garneto_app_navigation_AddPaymentMethodViewModel = "com.garneto.app.navigation.AddPaymentMethodViewModel";

      static String com_garneto_feature_itinerary_impl_ItineraryViewModel = "com.garneto.feature.itinerary.impl.ItineraryViewModel";

      static String com_garneto_feature_store_impl_screens_StoreViewModel = "com.garneto.feature.store.impl.screens.StoreViewModel";

      static String com_garneto_feature_family_impl_TimelineViewModel = "com.garneto.feature.family.impl.TimelineViewModel";

      static String com_garneto_app_core_auth_NavHostViewModel = "com.garneto.app.core.auth.NavHostViewModel";

      static String com_garneto_feature_camera_impl_CameraGridViewModel = "com.garneto.feature.camera.impl.CameraGridViewModel";

      static String com_garneto_feature_community_impl_viewmodel_CommunityViewModel = "com.garneto.feature.community.impl.viewmodel.CommunityViewModel";

      static String com_garneto_feature_maps_impl_MapViewModel = "com.garneto.feature.maps.impl.MapViewModel";

      static String com_garneto_app_navigation_settings_FamilyManagerViewModel = "com.garneto.app.navigation.settings.FamilyManagerViewModel";

      static String com_garneto_feature_auth_impl_DeviceSharingViewModel = "com.garneto.feature.auth.impl.DeviceSharingViewModel";

      static String com_garneto_app_feature_home_HomeViewModel = "com.garneto.app.feature.home.HomeViewModel";

      static String com_garneto_feature_camera_impl_LocalFaceDetectionViewModel = "com.garneto.feature.camera.impl.LocalFaceDetectionViewModel";

      static String com_garneto_app_navigation_settings_SettingsViewModel = "com.garneto.app.navigation.settings.SettingsViewModel";

      static String com_garneto_app_navigation_CheckoutViewModel = "com.garneto.app.navigation.CheckoutViewModel";

      static String com_garneto_app_navigation_settings_AddCameraViewModel = "com.garneto.app.navigation.settings.AddCameraViewModel";

      static String com_garneto_app_feature_settings_impl_DetectionZonesViewModel = "com.garneto.app.feature.settings.impl.DetectionZonesViewModel";

      static String com_garneto_feature_family_impl_FamilySimilarityViewModel = "com.garneto.feature.family.impl.FamilySimilarityViewModel";

      static String com_garneto_feature_admin_impl_AdminVetadosViewModel = "com.garneto.feature.admin.impl.AdminVetadosViewModel";

      static String com_garneto_feature_admin_impl_AdminViewModel = "com.garneto.feature.admin.impl.AdminViewModel";

      static String com_garneto_feature_onboarding_impl_OnboardingViewModel = "com.garneto.feature.onboarding.impl.OnboardingViewModel";

      static String com_garneto_app_navigation_CameraListViewModel = "com.garneto.app.navigation.CameraListViewModel";

      static String com_garneto_feature_reports_impl_ReporteViewModel = "com.garneto.feature.reports.impl.ReporteViewModel";

      static String com_garneto_app_navigation_PackCheckoutViewModel = "com.garneto.app.navigation.PackCheckoutViewModel";

      static String com_garneto_app_feature_camera_impl_CameraDetailViewModel = "com.garneto.app.feature.camera.impl.CameraDetailViewModel";

      @KeepFieldType
      PaymentMethodsViewModel com_garneto_app_navigation_settings_PaymentMethodsViewModel2;

      @KeepFieldType
      MessagingViewModel com_garneto_feature_messaging_impl_MessagingViewModel2;

      @KeepFieldType
      QuietHoursViewModel com_garneto_app_navigation_settings_QuietHoursViewModel2;

      @KeepFieldType
      AnalyticsViewModel com_garneto_feature_analytics_impl_AnalyticsViewModel2;

      @KeepFieldType
      AuthViewModel com_garneto_feature_auth_impl_AuthViewModel2;

      @KeepFieldType
      BillingHistoryViewModel com_garneto_app_navigation_settings_BillingHistoryViewModel2;

      @KeepFieldType
      AddPaymentMethodViewModel com_garneto_app_navigation_AddPaymentMethodViewModel2;

      @KeepFieldType
      ItineraryViewModel com_garneto_feature_itinerary_impl_ItineraryViewModel2;

      @KeepFieldType
      StoreViewModel com_garneto_feature_store_impl_screens_StoreViewModel2;

      @KeepFieldType
      TimelineViewModel com_garneto_feature_family_impl_TimelineViewModel2;

      @KeepFieldType
      NavHostViewModel com_garneto_app_core_auth_NavHostViewModel2;

      @KeepFieldType
      CameraGridViewModel com_garneto_feature_camera_impl_CameraGridViewModel2;

      @KeepFieldType
      CommunityViewModel com_garneto_feature_community_impl_viewmodel_CommunityViewModel2;

      @KeepFieldType
      MapViewModel com_garneto_feature_maps_impl_MapViewModel2;

      @KeepFieldType
      FamilyManagerViewModel com_garneto_app_navigation_settings_FamilyManagerViewModel2;

      @KeepFieldType
      DeviceSharingViewModel com_garneto_feature_auth_impl_DeviceSharingViewModel2;

      @KeepFieldType
      HomeViewModel com_garneto_app_feature_home_HomeViewModel2;

      @KeepFieldType
      LocalFaceDetectionViewModel com_garneto_feature_camera_impl_LocalFaceDetectionViewModel2;

      @KeepFieldType
      SettingsViewModel com_garneto_app_navigation_settings_SettingsViewModel2;

      @KeepFieldType
      CheckoutViewModel com_garneto_app_navigation_CheckoutViewModel2;

      @KeepFieldType
      AddCameraViewModel com_garneto_app_navigation_settings_AddCameraViewModel2;

      @KeepFieldType
      DetectionZonesViewModel com_garneto_app_feature_settings_impl_DetectionZonesViewModel2;

      @KeepFieldType
      FamilySimilarityViewModel com_garneto_feature_family_impl_FamilySimilarityViewModel2;

      @KeepFieldType
      AdminVetadosViewModel com_garneto_feature_admin_impl_AdminVetadosViewModel2;

      @KeepFieldType
      AdminViewModel com_garneto_feature_admin_impl_AdminViewModel2;

      @KeepFieldType
      OnboardingViewModel com_garneto_feature_onboarding_impl_OnboardingViewModel2;

      @KeepFieldType
      CameraListViewModel com_garneto_app_navigation_CameraListViewModel2;

      @KeepFieldType
      ReporteViewModel com_garneto_feature_reports_impl_ReporteViewModel2;

      @KeepFieldType
      PackCheckoutViewModel com_garneto_app_navigation_PackCheckoutViewModel2;

      @KeepFieldType
      CameraDetailViewModel com_garneto_app_feature_camera_impl_CameraDetailViewModel2;

      /**
       * Private constructor: the class only holds static names and type markers and is never
       * instantiated.
       */
      private LazyClassKeyProvider() {
      }
    }
  }

  // ViewModel scope. It stores the SavedStateHandle and holds 30 providers, one per ViewModel
  // class, with ids 0 to 29 in the same alphabetical order as both key maps.
  public static final class ViewModelCImpl extends AlefApp_HiltComponents.ViewModelC {
    private final SavedStateHandle savedStateHandle;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * These are plain SwitchingProviders with no caching wrapper, so each get() builds a new
     * ViewModel. Keeping one instance alive is left to whoever calls get().
     */
    private Provider<AddCameraViewModel> addCameraViewModelProvider;

    private Provider<AddPaymentMethodViewModel> addPaymentMethodViewModelProvider;

    private Provider<AdminVetadosViewModel> adminVetadosViewModelProvider;

    private Provider<AdminViewModel> adminViewModelProvider;

    private Provider<AnalyticsViewModel> analyticsViewModelProvider;

    private Provider<AuthViewModel> authViewModelProvider;

    private Provider<BillingHistoryViewModel> billingHistoryViewModelProvider;

    private Provider<CameraDetailViewModel> cameraDetailViewModelProvider;

    private Provider<CameraGridViewModel> cameraGridViewModelProvider;

    private Provider<CameraListViewModel> cameraListViewModelProvider;

    private Provider<CheckoutViewModel> checkoutViewModelProvider;

    private Provider<CommunityViewModel> communityViewModelProvider;

    private Provider<DetectionZonesViewModel> detectionZonesViewModelProvider;

    private Provider<DeviceSharingViewModel> deviceSharingViewModelProvider;

    private Provider<FamilyManagerViewModel> familyManagerViewModelProvider;

    private Provider<FamilySimilarityViewModel> familySimilarityViewModelProvider;

    private Provider<HomeViewModel> homeViewModelProvider;

    private Provider<ItineraryViewModel> itineraryViewModelProvider;

    private Provider<LocalFaceDetectionViewModel> localFaceDetectionViewModelProvider;

    private Provider<MapViewModel> mapViewModelProvider;

    private Provider<MessagingViewModel> messagingViewModelProvider;

    private Provider<NavHostViewModel> navHostViewModelProvider;

    private Provider<OnboardingViewModel> onboardingViewModelProvider;

    private Provider<PackCheckoutViewModel> packCheckoutViewModelProvider;

    private Provider<PaymentMethodsViewModel> paymentMethodsViewModelProvider;

    private Provider<QuietHoursViewModel> quietHoursViewModelProvider;

    private Provider<ReporteViewModel> reporteViewModelProvider;

    private Provider<SettingsViewModel> settingsViewModelProvider;

    private Provider<StoreViewModel> storeViewModelProvider;

    private Provider<TimelineViewModel> timelineViewModelProvider;

    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      // The handle is stored before initialize runs. The providers read it from this field only
      // when get() is called, not when they are created.
      this.savedStateHandle = savedStateHandleParam;
      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // The id given to each SwitchingProvider picks its case in get(). The field name, the id and
      // the case must stay in step: a wrong id builds a different ViewModel type, and the
      // unchecked cast fails only later with a ClassCastException where the value is used.
      this.addCameraViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.addPaymentMethodViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.adminVetadosViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.adminViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.analyticsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.authViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.billingHistoryViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.cameraDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.cameraGridViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.cameraListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.checkoutViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.communityViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.detectionZonesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.deviceSharingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.familyManagerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.familySimilarityViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.homeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.itineraryViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.localFaceDetectionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
      this.mapViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
      this.messagingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
      this.navHostViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21);
      this.onboardingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 22);
      this.packCheckoutViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 23);
      this.paymentMethodsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 24);
      this.quietHoursViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 25);
      this.reporteViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 26);
      this.settingsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 27);
      this.storeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 28);
      this.timelineViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 29);
    }

    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      // Builds a new map on each call from the same provider fields. The raw (Provider) casts
      // widen each typed provider to Provider<ViewModel>, which works only because every listed
      // class is a ViewModel. The keys must match getViewModelKeys in the activity scope one for
      // one, or a class marked as buildable would have no provider.
      return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(ImmutableMap.<String, javax.inject.Provider<ViewModel>>builderWithExpectedSize(30).put(LazyClassKeyProvider.com_garneto_app_navigation_settings_AddCameraViewModel, ((Provider) addCameraViewModelProvider)).put(LazyClassKeyProvider.com_garneto_app_navigation_AddPaymentMethodViewModel, ((Provider) addPaymentMethodViewModelProvider)).put(LazyClassKeyProvider.com_garneto_feature_admin_impl_AdminVetadosViewModel, ((Provider) adminVetadosViewModelProvider)).put(LazyClassKeyProvider.com_garneto_feature_admin_impl_AdminViewModel, ((Provider) adminViewModelProvider)).put(LazyClassKeyProvider.com_garneto_feature_analytics_impl_AnalyticsViewModel, ((Provider) analyticsViewModelProvider)).put(LazyClassKeyProvider.com_garneto_feature_auth_impl_AuthViewModel, ((Provider) authViewModelProvider)).put(LazyClassKeyProvider.com_garneto_app_navigation_settings_BillingHistoryViewModel, ((Provider) billingHistoryViewModelProvider)).put(LazyClassKeyProvider.com_garneto_app_feature_camera_impl_CameraDetailViewModel, ((Provider) cameraDetailViewModelProvider)).put(LazyClassKeyProvider.com_garneto_feature_camera_impl_CameraGridViewModel, ((Provider) cameraGridViewModelProvider)).put(LazyClassKeyProvider.com_garneto_app_navigation_CameraListViewModel, ((Provider) cameraListViewModelProvider)).put(LazyClassKeyProvider.com_garneto_app_navigation_CheckoutViewModel, ((Provider) checkoutViewModelProvider)).put(LazyClassKeyProvider.com_garneto_feature_community_impl_viewmodel_CommunityViewModel, ((Provider) communityViewModelProvider)).put(LazyClassKeyProvider.com_garneto_app_feature_settings_impl_DetectionZonesViewModel, ((Provider) detectionZonesViewModelProvider)).put(LazyClassKeyProvider.com_garneto_feature_auth_impl_DeviceSharingViewModel, ((Provider) deviceSharingViewModelProvider)).put(LazyClassKeyProvider.com_garneto_app_navigation_settings_FamilyManagerViewModel, ((Provider) familyManagerViewModelProvider)).put(LazyClassKeyProvider.com_garneto_feature_family_impl_FamilySimilarityViewModel, ((Provider) familySimilarityViewModelProvider)).put(LazyClassKeyProvider.com_garneto_app_feature_home_HomeViewModel, ((Provider) homeViewModelProvider)).put(LazyClassKeyProvider.com_garneto_feature_itinerary_impl_ItineraryViewModel, ((Provider) itineraryViewModelProvider)).put(LazyClassKeyProvider.com_garneto_feature_camera_impl_LocalFaceDetectionViewModel, ((Provider) localFaceDetectionViewModelProvider)).put(LazyClassKeyProvider.com_garneto_feature_maps_impl_MapViewModel, ((Provider) mapViewModelProvider)).put(LazyClassKeyProvider.com_garneto_feature_messaging_impl_MessagingViewModel, ((Provider) messagingViewModelProvider)).put(LazyClassKeyProvider.com_garneto_app_core_auth_NavHostViewModel, ((Provider) navHostViewModelProvider)).put(LazyClassKeyProvider.com_garneto_feature_onboarding_impl_OnboardingViewModel, ((Provider) onboardingViewModelProvider)).put(LazyClassKeyProvider.com_garneto_app_navigation_PackCheckoutViewModel, ((Provider) packCheckoutViewModelProvider)).put(LazyClassKeyProvider.com_garneto_app_navigation_settings_PaymentMethodsViewModel, ((Provider) paymentMethodsViewModelProvider)).put(LazyClassKeyProvider.com_garneto_app_navigation_settings_QuietHoursViewModel, ((Provider) quietHoursViewModelProvider)).put(LazyClassKeyProvider.com_garneto_feature_reports_impl_ReporteViewModel, ((Provider) reporteViewModelProvider)).put(LazyClassKeyProvider.com_garneto_app_navigation_settings_SettingsViewModel, ((Provider) settingsViewModelProvider)).put(LazyClassKeyProvider.com_garneto_feature_store_impl_screens_StoreViewModel, ((Provider) storeViewModelProvider)).put(LazyClassKeyProvider.com_garneto_feature_family_impl_TimelineViewModel, ((Provider) timelineViewModelProvider)).build());
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      // Empty: every ViewModel here is built from graph bindings alone, plus the SavedStateHandle
      // for four of them, and none takes caller-supplied assisted arguments.
      return ImmutableMap.<Class<?>, Object>of();
    }

    /**
     * A second copy of the activity scope's name table, kept in this nested class so the provider
     * map's keys resolve from here. The two copies hold the same 30 names, and any edit must be
     * made in both.
     */
    @IdentifierNameString
    public static final class LazyClassKeyProvider {
      static String com_garneto_app_navigation_settings_PaymentMethodsViewModel = "com.garneto.app.navigation.settings.PaymentMethodsViewModel";

      static String com_garneto_feature_messaging_impl_MessagingViewModel = "com.garneto.feature.messaging.impl.MessagingViewModel";

      static String com_garneto_app_navigation_settings_QuietHoursViewModel = "com.garneto.app.navigation.settings.QuietHoursViewModel";

      static String com_garneto_feature_analytics_impl_AnalyticsViewModel = "com.garneto.feature.analytics.impl.AnalyticsViewModel";

      static String com_garneto_feature_auth_impl_AuthViewModel = "com.garneto.feature.auth.impl.AuthViewModel";

      static String com_garneto_app_navigation_settings_BillingHistoryViewModel = "com.garneto.app.navigation.settings.BillingHistoryViewModel";

      static String com_garneto_app_navigation_AddPaymentMethodViewModel = "com.garneto.app.navigation.AddPaymentMethodViewModel";

      static String com_garneto_feature_itinerary_impl_ItineraryViewModel = "com.garneto.feature.itinerary.impl.ItineraryViewModel";

      static String com_garneto_feature_store_impl_screens_StoreViewModel = "com.garneto.feature.store.impl.screens.StoreViewModel";

      static String com_garneto_feature_family_impl_TimelineViewModel = "com.garneto.feature.family.impl.TimelineViewModel";

      static String com_garneto_app_core_auth_NavHostViewModel = "com.garneto.app.core.auth.NavHostViewModel";

      static String com_garneto_feature_camera_impl_CameraGridViewModel = "com.garneto.feature.camera.impl.CameraGridViewModel";

      static String com_garneto_feature_community_impl_viewmodel_CommunityViewModel = "com.garneto.feature.community.impl.viewmodel.CommunityViewModel";

      static String com_garneto_feature_maps_impl_MapViewModel = "com.garneto.feature.maps.impl.MapViewModel";

      static String com_garneto_app_navigation_settings_FamilyManagerViewModel = "com.garneto.app.navigation.settings.FamilyManagerViewModel";

      static String com_garneto_feature_auth_impl_DeviceSharingViewModel = "com.garneto.feature.auth.impl.DeviceSharingViewModel";

      static String com_garneto_app_feature_home_HomeViewModel = "com.garneto.app.feature.home.HomeViewModel";

      static String com_garneto_feature_camera_impl_LocalFaceDetectionViewModel = "com.garneto.feature.camera.impl.LocalFaceDetectionViewModel";

      static String com_garneto_app_navigation_settings_SettingsViewModel = "com.garneto.app.navigation.settings.SettingsViewModel";

      static String com_garneto_app_navigation_CheckoutViewModel = "com.garneto.app.navigation.CheckoutViewModel";

      static String com_garneto_app_navigation_settings_AddCameraViewModel = "com.garneto.app.navigation.settings.AddCameraViewModel";

      static String com_garneto_app_feature_settings_impl_DetectionZonesViewModel = "com.garneto.app.feature.settings.impl.DetectionZonesViewModel";

      static String com_garneto_feature_family_impl_FamilySimilarityViewModel = "com.garneto.feature.family.impl.FamilySimilarityViewModel";

      static String com_garneto_feature_admin_impl_AdminVetadosViewModel = "com.garneto.feature.admin.impl.AdminVetadosViewModel";

      static String com_garneto_feature_admin_impl_AdminViewModel = "com.garneto.feature.admin.impl.AdminViewModel";

      static String com_garneto_feature_onboarding_impl_OnboardingViewModel = "com.garneto.feature.onboarding.impl.OnboardingViewModel";

      static String com_garneto_app_navigation_CameraListViewModel = "com.garneto.app.navigation.CameraListViewModel";

      static String com_garneto_feature_reports_impl_ReporteViewModel = "com.garneto.feature.reports.impl.ReporteViewModel";

      static String com_garneto_app_navigation_PackCheckoutViewModel = "com.garneto.app.navigation.PackCheckoutViewModel";

      static String com_garneto_app_feature_camera_impl_CameraDetailViewModel = "com.garneto.app.feature.camera.impl.CameraDetailViewModel";

      @KeepFieldType
      PaymentMethodsViewModel com_garneto_app_navigation_settings_PaymentMethodsViewModel2;

      @KeepFieldType
      MessagingViewModel com_garneto_feature_messaging_impl_MessagingViewModel2;

      @KeepFieldType
      QuietHoursViewModel com_garneto_app_navigation_settings_QuietHoursViewModel2;

      @KeepFieldType
      AnalyticsViewModel com_garneto_feature_analytics_impl_AnalyticsViewModel2;

      @KeepFieldType
      AuthViewModel com_garneto_feature_auth_impl_AuthViewModel2;

      @KeepFieldType
      BillingHistoryViewModel com_garneto_app_navigation_settings_BillingHistoryViewModel2;

      @KeepFieldType
      AddPaymentMethodViewModel com_garneto_app_navigation_AddPaymentMethodViewModel2;

      @KeepFieldType
      ItineraryViewModel com_garneto_feature_itinerary_impl_ItineraryViewModel2;

      @KeepFieldType
      StoreViewModel com_garneto_feature_store_impl_screens_StoreViewModel2;

      @KeepFieldType
      TimelineViewModel com_garneto_feature_family_impl_TimelineViewModel2;

      @KeepFieldType
      NavHostViewModel com_garneto_app_core_auth_NavHostViewModel2;

      @KeepFieldType
      CameraGridViewModel com_garneto_feature_camera_impl_CameraGridViewModel2;

      @KeepFieldType
      CommunityViewModel com_garneto_feature_community_impl_viewmodel_CommunityViewModel2;

      @KeepFieldType
      MapViewModel com_garneto_feature_maps_impl_MapViewModel2;

      @KeepFieldType
      FamilyManagerViewModel com_garneto_app_navigation_settings_FamilyManagerViewModel2;

      @KeepFieldType
      DeviceSharingViewModel com_garneto_feature_auth_impl_DeviceSharingViewModel2;

      @KeepFieldType
      HomeViewModel com_garneto_app_feature_home_HomeViewModel2;

      @KeepFieldType
      LocalFaceDetectionViewModel com_garneto_feature_camera_impl_LocalFaceDetectionViewModel2;

      @KeepFieldType
      SettingsViewModel com_garneto_app_navigation_settings_SettingsViewModel2;

      @KeepFieldType
      CheckoutViewModel com_garneto_app_navigation_CheckoutViewModel2;

      @KeepFieldType
      AddCameraViewModel com_garneto_app_navigation_settings_AddCameraViewModel2;

      @KeepFieldType
      DetectionZonesViewModel com_garneto_app_feature_settings_impl_DetectionZonesViewModel2;

      @KeepFieldType
      FamilySimilarityViewModel com_garneto_feature_family_impl_FamilySimilarityViewModel2;

      @KeepFieldType
      AdminVetadosViewModel com_garneto_feature_admin_impl_AdminVetadosViewModel2;

      @KeepFieldType
      AdminViewModel com_garneto_feature_admin_impl_AdminViewModel2;

      @KeepFieldType
      OnboardingViewModel com_garneto_feature_onboarding_impl_OnboardingViewModel2;

      @KeepFieldType
      CameraListViewModel com_garneto_app_navigation_CameraListViewModel2;

      @KeepFieldType
      ReporteViewModel com_garneto_feature_reports_impl_ReporteViewModel2;

      @KeepFieldType
      PackCheckoutViewModel com_garneto_app_navigation_PackCheckoutViewModel2;

      @KeepFieldType
      CameraDetailViewModel com_garneto_app_feature_camera_impl_CameraDetailViewModel2;

      private LazyClassKeyProvider() {
      }
    }

    /**
     * One class serves all 30 ViewModel bindings by switching on id, instead of one factory class
     * per ViewModel. It holds the three scopes so each case can read root singletons and this
     * ViewModel scope's SavedStateHandle.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Each case reads root providers when get() runs, so DAOs, repositories and clients are
        // created on first demand and then shared, while the ViewModel itself is new on every
        // call. For example, id 9 fetches the cached CameraDao and ProfileDao and wraps them in a
        // new CameraListViewModel.
        switch (id) {
          case 0: // com.garneto.app.navigation.settings.AddCameraViewModel 
          // CameraDao comes from the separate camera database and ProfileDao from the profile
          // database, so this ViewModel can cause both databases to be opened.
          return (T) new AddCameraViewModel(singletonCImpl.provideCameraDaoProvider.get(), singletonCImpl.provideProfileDaoProvider.get());

          case 1: // com.garneto.app.navigation.AddPaymentMethodViewModel 
          // Gets the payment-method DAO from the Alef database, the same DAO instance
          // PaymentMethodsViewModel (id 24) receives.
          return (T) new AddPaymentMethodViewModel(singletonCImpl.providePaymentMethodDaoProvider.get());

          case 2: // com.garneto.feature.admin.impl.AdminVetadosViewModel 
          // The admin repository and TokenStorage are root singletons, so every
          // AdminVetadosViewModel instance shares them.
          return (T) new AdminVetadosViewModel(singletonCImpl.adminVetadoRepositoryImplProvider.get(), singletonCImpl.tokenStorageProvider.get());

          case 3: // com.garneto.feature.admin.impl.AdminViewModel 
          // The Context is read from the module on each call instead of through a cached provider.
          // Every ViewModel that takes a Context gets the application context held by
          // ApplicationContextModule, never an activity.
          return (T) new AdminViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideFamilyMemberDaoProvider.get(), singletonCImpl.provideReporteDaoProvider.get(), singletonCImpl.provideReputationDaoProvider.get(), singletonCImpl.provideCameraDaoProvider.get(), singletonCImpl.provideProfileDaoProvider.get());

          case 4: // com.garneto.feature.analytics.impl.AnalyticsViewModel 
          // Reads camera data from CameraDatabase, detection events from AlefDatabase and the
          // profile from ProfileDatabase, so its first creation can open all three databases.
          return (T) new AnalyticsViewModel(singletonCImpl.provideCameraDaoProvider.get(), singletonCImpl.provideDetectionEventDaoProvider.get(), singletonCImpl.provideProfileDaoProvider.get(), singletonCImpl.tokenStorageProvider.get());

          case 5: // com.garneto.feature.auth.impl.AuthViewModel 
          // Only the auth repository is passed in, but building that repository the first time
          // also builds SessionStorage, DeviceIdProvider, ProfileDao and the API service with its
          // HTTP client.
          return (T) new AuthViewModel(singletonCImpl.authRepositoryImplProvider.get());

          case 6: // com.garneto.app.navigation.settings.BillingHistoryViewModel 
          // The SavedStateHandle comes from this ViewModel's own scope, so each
          // BillingHistoryViewModel sees only the state given to its own component.
          return (T) new BillingHistoryViewModel(singletonCImpl.provideInvoiceDaoProvider.get(), singletonCImpl.provideProfileDaoProvider.get(), viewModelCImpl.savedStateHandle);

          case 7: // com.garneto.app.feature.camera.impl.CameraDetailViewModel 
          // Takes the shared CameraDao and the scope's SavedStateHandle. It is one of the four
          // ViewModels built with a handle.
          return (T) new CameraDetailViewModel(singletonCImpl.provideCameraDaoProvider.get(), viewModelCImpl.savedStateHandle);

          case 8: // com.garneto.feature.camera.impl.CameraGridViewModel 
          // Depends only on CameraDao, so creating it opens at most the camera database.
          return (T) new CameraGridViewModel(singletonCImpl.provideCameraDaoProvider.get());

          case 9: // com.garneto.app.navigation.CameraListViewModel 
          // Uses the same two DAOs as AddCameraViewModel, and with them the same cached instances.
          return (T) new CameraListViewModel(singletonCImpl.provideCameraDaoProvider.get(), singletonCImpl.provideProfileDaoProvider.get());

          case 10: // com.garneto.app.navigation.CheckoutViewModel 
          // CheckoutViewModel and PackCheckoutViewModel (id 23) share the single
          // BillingRepository.
          return (T) new CheckoutViewModel(singletonCImpl.billingRepositoryProvider.get());

          case 11: // com.garneto.feature.community.impl.viewmodel.CommunityViewModel 
          // RelayRepositoryImpl is shared by this ViewModel, LocalFaceDetectionViewModel,
          // NavHostViewModel, ReporteViewModel and the two sync workers, so they all use one
          // repository object.
          return (T) new CommunityViewModel(singletonCImpl.provideCommunityAlertDaoProvider.get(), singletonCImpl.relayRepositoryImplProvider.get());

          case 12: // com.garneto.app.feature.settings.impl.DetectionZonesViewModel 
          // GeofenceDao here is the same instance SettingsViewModel receives, so both work on one
          // DAO from the Alef database.
          return (T) new DetectionZonesViewModel(singletonCImpl.provideGeofenceDaoProvider.get(), singletonCImpl.provideProfileDaoProvider.get());

          case 13: // com.garneto.feature.auth.impl.DeviceSharingViewModel 
          // InvitationRepository needs only the API service. The application context is passed
          // alongside it.
          return (T) new DeviceSharingViewModel(singletonCImpl.invitationRepositoryProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 14: // com.garneto.app.navigation.settings.FamilyManagerViewModel 
          // The only ViewModel that combines the face-capture DAO, the EmbeddingExtractor and a
          // SavedStateHandle. The extractor is the same cached instance that VetadoMatcher was
          // built with.
          return (T) new FamilyManagerViewModel(singletonCImpl.provideFamilyMemberDaoProvider.get(), singletonCImpl.provideProfileDaoProvider.get(), singletonCImpl.provideFaceCaptureDaoProvider.get(), singletonCImpl.embeddingExtractorProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), viewModelCImpl.savedStateHandle);

          case 15: // com.garneto.feature.family.impl.FamilySimilarityViewModel 
          // Family and profile DAOs only, so no network object is created for it.
          return (T) new FamilySimilarityViewModel(singletonCImpl.provideFamilyMemberDaoProvider.get(), singletonCImpl.provideProfileDaoProvider.get());

          case 16: // com.garneto.app.feature.home.HomeViewModel 
          // Uses DAOs from all three databases: family members and community alerts from
          // AlefDatabase, cameras from CameraDatabase and the profile from ProfileDatabase.
          return (T) new HomeViewModel(singletonCImpl.provideFamilyMemberDaoProvider.get(), singletonCImpl.provideCameraDaoProvider.get(), singletonCImpl.provideCommunityAlertDaoProvider.get(), singletonCImpl.provideProfileDaoProvider.get());

          case 17: // com.garneto.feature.itinerary.impl.ItineraryViewModel 
          // ItineraryDao is used by this ViewModel alone, so that DAO is created only when this
          // ViewModel is first requested.
          return (T) new ItineraryViewModel(singletonCImpl.provideItineraryDaoProvider.get(), singletonCImpl.provideFamilyMemberDaoProvider.get(), singletonCImpl.provideProfileDaoProvider.get());

          case 18: // com.garneto.feature.camera.impl.LocalFaceDetectionViewModel 
          // Requesting this ViewModel can build LocalFaceDetector, EmbeddingExtractor and
          // VetadoMatcher, and the HTTP stack behind RelayRepositoryImpl, if nothing has built
          // them yet.
          return (T) new LocalFaceDetectionViewModel(singletonCImpl.localFaceDetectorProvider.get(), singletonCImpl.vetadoMatcherProvider.get(), singletonCImpl.embeddingExtractorProvider.get(), singletonCImpl.relayRepositoryImplProvider.get());

          case 19: // com.garneto.feature.maps.impl.MapViewModel 
          // Shares the one CommunityAlertDao with CommunityViewModel, HomeViewModel and
          // NavHostViewModel.
          return (T) new MapViewModel(singletonCImpl.provideCommunityAlertDaoProvider.get());

          case 20: // com.garneto.feature.messaging.impl.MessagingViewModel 
          // ConversationDao appears in this case only.
          return (T) new MessagingViewModel(singletonCImpl.provideConversationDaoProvider.get(), singletonCImpl.provideProfileDaoProvider.get());

          case 21: // com.garneto.app.core.auth.NavHostViewModel 
          // Ten arguments. Its first creation can open the Alef and profile databases and build
          // the HTTP stack through both the relay and legal repositories.
          return (T) new NavHostViewModel(singletonCImpl.tokenStorageProvider.get(), singletonCImpl.sessionStorageProvider.get(), singletonCImpl.provideProfileDaoProvider.get(), singletonCImpl.provideContratoDaoProvider.get(), singletonCImpl.provideCommunityAlertDaoProvider.get(), singletonCImpl.provideAlertDaoProvider.get(), singletonCImpl.provideFamilyMemberDaoProvider.get(), singletonCImpl.relayRepositoryImplProvider.get(), singletonCImpl.legalRepositoryImplProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 22: // com.garneto.feature.onboarding.impl.OnboardingViewModel 
          // Gets the shared TokenStorage and the application context, and nothing from the
          // databases.
          return (T) new OnboardingViewModel(singletonCImpl.tokenStorageProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 23: // com.garneto.app.navigation.PackCheckoutViewModel 
          // Same single dependency as CheckoutViewModel, so the two see one billing state object.
          return (T) new PackCheckoutViewModel(singletonCImpl.billingRepositoryProvider.get());

          case 24: // com.garneto.app.navigation.settings.PaymentMethodsViewModel 
          // One of the four ViewModels given the scope's SavedStateHandle, alongside the shared
          // payment-method and profile DAOs.
          return (T) new PaymentMethodsViewModel(singletonCImpl.providePaymentMethodDaoProvider.get(), singletonCImpl.provideProfileDaoProvider.get(), viewModelCImpl.savedStateHandle);

          case 25: // com.garneto.app.navigation.settings.QuietHoursViewModel 
          // Depends only on PreferencesManager, which needs just the application context.
          return (T) new QuietHoursViewModel(singletonCImpl.providePreferencesManagerProvider.get());

          case 26: // com.garneto.feature.reports.impl.ReporteViewModel 
          // The DeviceIdProvider passed here is the same instance the relay repository holds, so
          // both report the same device identity object.
          return (T) new ReporteViewModel(singletonCImpl.provideReporteDaoProvider.get(), singletonCImpl.provideProfileDaoProvider.get(), singletonCImpl.relayRepositoryImplProvider.get(), singletonCImpl.deviceIdProvider.get(), singletonCImpl.provideContratoDaoProvider.get());

          case 27: // com.garneto.app.navigation.settings.SettingsViewModel 
          // Eleven arguments, the most of any ViewModel, including both WebSocket clients. These
          // are the same instances injected into AlefApp, so any state change it makes to them is
          // seen app-wide.
          return (T) new SettingsViewModel(singletonCImpl.provideProfileDaoProvider.get(), singletonCImpl.provideCameraDaoProvider.get(), singletonCImpl.provideFamilyMemberDaoProvider.get(), singletonCImpl.provideBiometricDaoProvider.get(), singletonCImpl.provideGeofenceDaoProvider.get(), singletonCImpl.provideAlertDaoProvider.get(), singletonCImpl.tokenStorageProvider.get(), singletonCImpl.sessionStorageProvider.get(), singletonCImpl.alefWebSocketClientProvider.get(), singletonCImpl.vetadoSyncWsClientProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 28: // com.garneto.feature.store.impl.screens.StoreViewModel 
          // StoreRepository is built by a NetworkModule method from the shared OkHttpClient and
          // Json, not from the Retrofit API service.
          return (T) new StoreViewModel(singletonCImpl.provideStoreRepositoryProvider.get());

          case 29: // com.garneto.feature.family.impl.TimelineViewModel 
          // Draws on AlefDatabase for events and family members and on CameraDatabase for cameras.
          return (T) new TimelineViewModel(singletonCImpl.provideDetectionEventDaoProvider.get(), singletonCImpl.provideFamilyMemberDaoProvider.get(), singletonCImpl.provideCameraDaoProvider.get());

          // Reached only for an id outside 0 to 29, which initialize never assigns, so hitting it
          // means the ids and cases are out of step.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Retained scope. Its only own binding is the ActivityRetainedLifecycle, and it is the parent of
  // both the activity and the ViewModel components.
  public static final class ActivityRetainedCImpl extends AlefApp_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    /**
     * The holder is required by the builder and passed on to initialize, but no field keeps it.
     */
    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      initialize(savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // DoubleCheck keeps one lifecycle object per retained component, so repeated calls to
      // getActivityRetainedLifecycle on this component return the same instance.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Every activity scope created here shares this retained component and, through it, the
      // root.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * The switch has a single case but keeps the same id-based shape as the other scopes'
     * providers.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          // The lifecycle comes from a static factory method that takes no graph inputs.
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          // Only id 0 is ever created, so any other id marks a provider made outside initialize.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Service scope. Both injectable services receive only the root TokenStorage.
  public static final class ServiceCImpl extends AlefApp_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    /**
     * The Service argument is checked by the builder but not stored, because none of this scope's
     * injections needs it.
     */
    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }

    @Override
    public void injectIpcConnectionService(IpcConnectionService service) {
      injectIpcConnectionService2(service);
    }

    @Override
    public void injectRecordingService(RecordingService service) {
      injectRecordingService2(service);
    }

    @CanIgnoreReturnValue
    private IpcConnectionService injectIpcConnectionService2(IpcConnectionService instance) {
      // Same TokenStorage instance as MainActivity and AlefApp, so a token written through one is
      // visible through the others' reference.
      IpcConnectionService_MembersInjector.injectTokenStorage(instance, singletonCImpl.tokenStorageProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private RecordingService injectRecordingService2(RecordingService instance) {
      // RecordingService is injected the same way as IpcConnectionService: one field, the shared
      // TokenStorage.
      RecordingService_MembersInjector.injectTokenStorage(instance, singletonCImpl.tokenStorageProvider.get());
      return instance;
    }
  }

  // The holder must be set before build(), and each build() makes a new retained component with
  // its own lifecycle instance.
  public static final class ActivityRetainedCBuilder implements AlefApp_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      // A null holder throws NullPointerException at once.
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public AlefApp_HiltComponents.ActivityRetainedC build() {
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  // Makes a new service scope per build. The Service must be set first, or build() throws
  // IllegalStateException.
  public static final class ServiceCBuilder implements AlefApp_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public AlefApp_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  // Root scope. It keeps the application context module and one provider field per shared binding.
  // Most are wrapped in DoubleCheck, so each object is built at most once, on its first get(),
  // under a lock. The three worker factories use SingleCheck instead. Child scopes read these
  // fields directly through their singletonCImpl reference.
  public static final class SingletonCImpl extends AlefApp_HiltComponents.SingletonC {
    private final ApplicationContextModule applicationContextModule;

    /**
     * A self-reference passed to every SwitchingProvider so each case can read the sibling
     * provider fields.
     */
    private final SingletonCImpl singletonCImpl = this;

    private Provider<AdminVetadoRepositoryImpl> adminVetadoRepositoryImplProvider;

    private Provider<AlefDatabase> provideAlefDatabaseProvider;

    private Provider<AlefApiService> provideAlefApiServiceProvider;

    private Provider<AlefWebSocketClient> alefWebSocketClientProvider;

    private Provider<AlertDao> provideAlertDaoProvider;

    private Provider<AuthInterceptor> provideAuthInterceptorProvider;

    private Provider<AuthRepositoryImpl> authRepositoryImplProvider;

    private Provider<BiometricDao> provideBiometricDaoProvider;

    private Provider<BillingRepository> billingRepositoryProvider;

    private Provider<CameraDao> provideCameraDaoProvider;

    private Provider<CameraDatabase> provideCameraDatabaseProvider;

    private Provider<CommunityAlertDao> provideCommunityAlertDaoProvider;

    private Provider<ContratoDao> provideContratoDaoProvider;

    private Provider<ConversationDao> provideConversationDaoProvider;

    private Provider<DetectionEventDao> provideDetectionEventDaoProvider;

    private Provider<DetectionPersistenceService> detectionPersistenceServiceProvider;

    private Provider<DetectionUploadWorker_AssistedFactory> detectionUploadWorker_AssistedFactoryProvider;

    private Provider<DeviceIdProvider> deviceIdProvider;

    private Provider<EmbeddingExtractor> embeddingExtractorProvider;

    private Provider<FaceCaptureDao> provideFaceCaptureDaoProvider;

    private Provider<FamilyMemberDao> provideFamilyMemberDaoProvider;

    private Provider<GeofenceDao> provideGeofenceDaoProvider;

    private Provider<InvitationRepository> invitationRepositoryProvider;

    private Provider<InvoiceDao> provideInvoiceDaoProvider;

    private Provider<ItineraryDao> provideItineraryDaoProvider;

    private Provider<Json> provideJsonProvider;

    private Provider<LegalRepositoryImpl> legalRepositoryImplProvider;

    private Provider<LocalFaceDetector> localFaceDetectorProvider;

    private Provider<HttpLoggingInterceptor> provideLoggingInterceptorProvider;

    private Provider<OkHttpClient> provideOkHttpClientProvider;

    private Provider<PaymentMethodDao> providePaymentMethodDaoProvider;

    private Provider<PreferencesManager> providePreferencesManagerProvider;

    private Provider<ProfileDao> provideProfileDaoProvider;

    private Provider<ProfileDatabase> provideProfileDatabaseProvider;

    private Provider<ReporteDao> provideReporteDaoProvider;

    private Provider<ReputationDao> provideReputationDaoProvider;

    private Provider<RelayRepositoryImpl> relayRepositoryImplProvider;

    private Provider<RelaySyncWorker_AssistedFactory> relaySyncWorker_AssistedFactoryProvider;

    private Provider<Retrofit> provideRetrofitProvider;

    private Provider<SessionStorage> sessionStorageProvider;

    private Provider<StoreRepository> provideStoreRepositoryProvider;

    private Provider<TokenStorage> tokenStorageProvider;

    private Provider<VetadoEmbeddingDownloader> vetadoEmbeddingDownloaderProvider;

    private Provider<VetadoMatcher> vetadoMatcherProvider;

    private Provider<VetadoSyncWsClient> vetadoSyncWsClientProvider;

    private Provider<VetadosSyncWorker_AssistedFactory> vetadosSyncWorker_AssistedFactoryProvider;

    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      // initialize only assigns providers and constructs nothing, so creating the root is cheap
      // and opens no database.
      initialize(applicationContextModuleParam);

    }

    private HiltWorkerFactory hiltWorkerFactory() {
      // Makes a new HiltWorkerFactory on every call. The only caller is injectAlefApp2, so the app
      // ends up with one.
      return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(mapOfStringAndProviderOfWorkerAssistedFactoryOf());
    }

    private Map<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>> mapOfStringAndProviderOfWorkerAssistedFactoryOf() {
      // Keys are fully qualified worker class names as strings, which is how the factory matches a
      // worker class name to its assisted factory. A worker class not listed among these three has
      // no entry in this map.
      return ImmutableMap.<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>>of("com.garneto.app.sync.DetectionUploadWorker", ((Provider) detectionUploadWorker_AssistedFactoryProvider), "com.garneto.app.sync.RelaySyncWorker", ((Provider) relaySyncWorker_AssistedFactoryProvider), "com.garneto.core.vision.VetadosSyncWorker", ((Provider) vetadosSyncWorker_AssistedFactoryProvider));
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
      // TokenStorage is the most widely shared binding: the app, MainActivity, both services, the
      // network stack, the repositories and the workers all read this one provider.
      this.tokenStorageProvider = DoubleCheck.provider(new SwitchingProvider<TokenStorage>(singletonCImpl, 0));
      // Ids do not follow the field order. For example, DetectionPersistenceService is id 1, its
      // DAO is id 2 and its database is id 3. SwitchingProvider reads fields only when get() runs,
      // so the order of these assignments matters only around the DelegateFactory below.
      this.provideAlefDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<AlefDatabase>(singletonCImpl, 3));
      this.provideDetectionEventDaoProvider = DoubleCheck.provider(new SwitchingProvider<DetectionEventDao>(singletonCImpl, 2));
      this.detectionPersistenceServiceProvider = DoubleCheck.provider(new SwitchingProvider<DetectionPersistenceService>(singletonCImpl, 1));
      // OkHttpClient sits in a cycle: the client needs AuthInterceptor, the interceptor takes the
      // AlefApiService provider, the API service needs Retrofit, and Retrofit needs the client.
      // The field starts as an empty DelegateFactory so it exists before its real provider;
      // calling get() on it before setDelegate runs would fail.
      this.provideOkHttpClientProvider = new DelegateFactory<>();
      this.provideJsonProvider = DoubleCheck.provider(new SwitchingProvider<Json>(singletonCImpl, 9));
      this.provideRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 8));
      this.provideAlefApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<AlefApiService>(singletonCImpl, 7));
      this.provideAuthInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<AuthInterceptor>(singletonCImpl, 6));
      this.provideLoggingInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<HttpLoggingInterceptor>(singletonCImpl, 10));
      // Points the placeholder at the cached real provider (id 5). From here on
      // provideOkHttpClientProvider behaves like any other DoubleCheck binding, and every consumer
      // shares one client.
      DelegateFactory.setDelegate(provideOkHttpClientProvider, DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 5)));
      this.alefWebSocketClientProvider = DoubleCheck.provider(new SwitchingProvider<AlefWebSocketClient>(singletonCImpl, 4));
      this.embeddingExtractorProvider = DoubleCheck.provider(new SwitchingProvider<EmbeddingExtractor>(singletonCImpl, 13));
      this.vetadoMatcherProvider = DoubleCheck.provider(new SwitchingProvider<VetadoMatcher>(singletonCImpl, 12));
      this.vetadoSyncWsClientProvider = DoubleCheck.provider(new SwitchingProvider<VetadoSyncWsClient>(singletonCImpl, 11));
      this.deviceIdProvider = DoubleCheck.provider(new SwitchingProvider<DeviceIdProvider>(singletonCImpl, 16));
      this.relayRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<RelayRepositoryImpl>(singletonCImpl, 15));
      // SingleCheck caches the factory without a lock. A race could create a second factory, but
      // these anonymous factories hold no fields, and each create() builds a new worker anyway.
      this.detectionUploadWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<DetectionUploadWorker_AssistedFactory>(singletonCImpl, 14));
      this.provideAlertDaoProvider = DoubleCheck.provider(new SwitchingProvider<AlertDao>(singletonCImpl, 18));
      this.relaySyncWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<RelaySyncWorker_AssistedFactory>(singletonCImpl, 17));
      this.vetadoEmbeddingDownloaderProvider = DoubleCheck.provider(new SwitchingProvider<VetadoEmbeddingDownloader>(singletonCImpl, 20));
      this.vetadosSyncWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<VetadosSyncWorker_AssistedFactory>(singletonCImpl, 19));
      // The camera and profile databases get their own providers, so each is opened only when a
      // DAO from it is first requested.
      this.provideCameraDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<CameraDatabase>(singletonCImpl, 22));
      this.provideCameraDaoProvider = DoubleCheck.provider(new SwitchingProvider<CameraDao>(singletonCImpl, 21));
      this.provideProfileDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<ProfileDatabase>(singletonCImpl, 24));
      this.provideProfileDaoProvider = DoubleCheck.provider(new SwitchingProvider<ProfileDao>(singletonCImpl, 23));
      this.providePaymentMethodDaoProvider = DoubleCheck.provider(new SwitchingProvider<PaymentMethodDao>(singletonCImpl, 25));
      this.adminVetadoRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<AdminVetadoRepositoryImpl>(singletonCImpl, 26));
      this.provideFamilyMemberDaoProvider = DoubleCheck.provider(new SwitchingProvider<FamilyMemberDao>(singletonCImpl, 27));
      this.provideReporteDaoProvider = DoubleCheck.provider(new SwitchingProvider<ReporteDao>(singletonCImpl, 28));
      this.provideReputationDaoProvider = DoubleCheck.provider(new SwitchingProvider<ReputationDao>(singletonCImpl, 29));
      // SessionStorage is assigned before AuthRepositoryImpl for readability only. Both are
      // resolved when get() runs, so swapping the two lines would not change behaviour.
      this.sessionStorageProvider = DoubleCheck.provider(new SwitchingProvider<SessionStorage>(singletonCImpl, 31));
      this.authRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<AuthRepositoryImpl>(singletonCImpl, 30));
      this.provideInvoiceDaoProvider = DoubleCheck.provider(new SwitchingProvider<InvoiceDao>(singletonCImpl, 32));
      this.billingRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<BillingRepository>(singletonCImpl, 33));
      this.provideCommunityAlertDaoProvider = DoubleCheck.provider(new SwitchingProvider<CommunityAlertDao>(singletonCImpl, 34));
      this.provideGeofenceDaoProvider = DoubleCheck.provider(new SwitchingProvider<GeofenceDao>(singletonCImpl, 35));
      this.invitationRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<InvitationRepository>(singletonCImpl, 36));
      this.provideFaceCaptureDaoProvider = DoubleCheck.provider(new SwitchingProvider<FaceCaptureDao>(singletonCImpl, 37));
      this.provideItineraryDaoProvider = DoubleCheck.provider(new SwitchingProvider<ItineraryDao>(singletonCImpl, 38));
      this.localFaceDetectorProvider = DoubleCheck.provider(new SwitchingProvider<LocalFaceDetector>(singletonCImpl, 39));
      this.provideConversationDaoProvider = DoubleCheck.provider(new SwitchingProvider<ConversationDao>(singletonCImpl, 40));
      this.provideContratoDaoProvider = DoubleCheck.provider(new SwitchingProvider<ContratoDao>(singletonCImpl, 41));
      this.legalRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<LegalRepositoryImpl>(singletonCImpl, 42));
      this.providePreferencesManagerProvider = DoubleCheck.provider(new SwitchingProvider<PreferencesManager>(singletonCImpl, 43));
      this.provideBiometricDaoProvider = DoubleCheck.provider(new SwitchingProvider<BiometricDao>(singletonCImpl, 44));
      this.provideStoreRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<StoreRepository>(singletonCImpl, 45));
    }

    @Override
    public void injectAlefApp(AlefApp alefApp) {
      // Kept separate so the public method stays void while the helper returns the instance.
      injectAlefApp2(alefApp);
    }

    /**
     * Empty: this graph sets no fields on BootReceiver.
     */
    @Override
    public void injectBootReceiver(BootReceiver bootReceiver) {
    }

    /**
     * An empty set means no value is bound for this option, so the library's default behaviour
     * applies.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return ImmutableSet.<Boolean>of();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Each activity-retained owner gets its own builder and therefore its own retained
      // component.
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      // A new builder per service, each producing a separate service scope under this root.
      return new ServiceCBuilder(singletonCImpl);
    }

    @CanIgnoreReturnValue
    private AlefApp injectAlefApp2(AlefApp instance) {
      // Injection runs in call order. TokenStorage comes first, then DetectionPersistenceService,
      // whose DAO opens the Alef database.
      AlefApp_MembersInjector.injectTokenStorage(instance, tokenStorageProvider.get());
      AlefApp_MembersInjector.injectDetectionPersistenceService(instance, detectionPersistenceServiceProvider.get());
      // Fetching the WebSocket client builds the OkHttpClient with both interceptors. The
      // AuthInterceptor only receives the API service provider and does not call it yet.
      AlefApp_MembersInjector.injectWebSocketClient(instance, alefWebSocketClientProvider.get());
      // This step builds VetadoMatcher and, before it, EmbeddingExtractor, and reuses the client
      // cached in the previous step.
      AlefApp_MembersInjector.injectVetadoSyncWsClient(instance, vetadoSyncWsClientProvider.get());
      // The API service is first built here in this sequence, through Retrofit and the already
      // cached client and Json, so the app and both WebSocket clients share one HTTP client.
      AlefApp_MembersInjector.injectAlefApiService(instance, provideAlefApiServiceProvider.get());
      // Builds the worker factory from the three assisted-factory providers, without creating any
      // worker yet.
      AlefApp_MembersInjector.injectHiltWorkerFactory(instance, hiltWorkerFactory());
      return instance;
    }

    /**
     * Serves all 46 root bindings, ids 0 to 45. Calling get() on this raw provider twice would
     * build two objects; only the DoubleCheck and SingleCheck wrappers in initialize make them
     * single.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.garneto.core.security.TokenStorage 
          // Built from the application context alone, so it can be created before any database or
          // network object.
          return (T) new TokenStorage(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 1: // com.garneto.app.service.DetectionPersistenceService 
          // Getting the DAO here opens AlefDatabase on first use, so creating this service has
          // database cost.
          return (T) new DetectionPersistenceService(singletonCImpl.provideDetectionEventDaoProvider.get(), singletonCImpl.tokenStorageProvider.get());

          case 2: // com.garneto.core.database.dao.DetectionEventDao 
          // DAOs are taken from the cached database, so every DAO from AlefDatabase shares one
          // database object.
          return (T) DatabaseModule_ProvideDetectionEventDaoFactory.provideDetectionEventDao(singletonCImpl.provideAlefDatabaseProvider.get());

          case 3: // com.garneto.core.database.AlefDatabase 
          // AlefDatabase backs 14 of the 16 DAOs here. CameraDao and ProfileDao come from their
          // own databases, ids 22 and 24.
          return (T) DatabaseModule_ProvideAlefDatabaseFactory.provideAlefDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 4: // com.garneto.core.network.ws.AlefWebSocketClient 
          // Reaches the single OkHttpClient through the delegate placeholder, the same client
          // Retrofit and the repositories use.
          return (T) new AlefWebSocketClient(singletonCImpl.tokenStorageProvider.get(), singletonCImpl.provideOkHttpClientProvider.get());

          case 5: // okhttp3.OkHttpClient 
          // Both interceptors are singletons, so the client is built once with the same
          // interceptor objects every consumer sees.
          return (T) NetworkModule_ProvideOkHttpClientFactory.provideOkHttpClient(singletonCImpl.provideAuthInterceptorProvider.get(), singletonCImpl.provideLoggingInterceptorProvider.get());

          case 6: // com.garneto.core.network.interceptor.AuthInterceptor 
          // The API service is passed as a Provider, not an instance, so the interceptor can look
          // it up later, once Retrofit and the client exist. Calling get() here instead would
          // recurse back into building the OkHttpClient that is still being constructed.
          return (T) NetworkModule_ProvideAuthInterceptorFactory.provideAuthInterceptor(singletonCImpl.tokenStorageProvider.get(), singletonCImpl.provideAlefApiServiceProvider);

          case 7: // com.garneto.core.network.api.AlefApiService 
          // Building the API service builds Retrofit, which reuses the cached client and Json.
          return (T) NetworkModule_ProvideAlefApiServiceFactory.provideAlefApiService(singletonCImpl.provideRetrofitProvider.get());

          case 8: // retrofit2.Retrofit 
          // Retrofit takes the placeholder's provider for the client, so it always gets the shared
          // instance.
          return (T) NetworkModule_ProvideRetrofitFactory.provideRetrofit(singletonCImpl.provideOkHttpClientProvider.get(), singletonCImpl.provideJsonProvider.get());

          case 9: // kotlinx.serialization.json.Json 
          // Has no inputs; DoubleCheck keeps one Json for Retrofit, the admin repository and the
          // store repository.
          return (T) NetworkModule_ProvideJsonFactory.provideJson();

          case 10: // okhttp3.logging.HttpLoggingInterceptor 
          // Has no inputs; the single interceptor instance is handed to the OkHttpClient builder.
          return (T) NetworkModule_ProvideLoggingInterceptorFactory.provideLoggingInterceptor();

          case 11: // com.garneto.core.vision.VetadoSyncWsClient 
          // Gets the same VetadoMatcher as LocalFaceDetectionViewModel and VetadosSyncWorker, so
          // all three work on one matcher.
          return (T) new VetadoSyncWsClient(singletonCImpl.tokenStorageProvider.get(), singletonCImpl.provideOkHttpClientProvider.get(), singletonCImpl.vetadoMatcherProvider.get());

          case 12: // com.garneto.core.vision.VetadoMatcher 
          // Building the matcher first builds the shared EmbeddingExtractor (id 13).
          return (T) new VetadoMatcher(singletonCImpl.embeddingExtractorProvider.get());

          case 13: // com.garneto.core.vision.EmbeddingExtractor 
          // Takes only the application context. FamilyManagerViewModel and
          // LocalFaceDetectionViewModel receive this same instance.
          return (T) new EmbeddingExtractor(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 14: // com.garneto.app.sync.DetectionUploadWorker_AssistedFactory 
          // Returns an anonymous factory. Each create() builds a new DetectionUploadWorker from
          // the Context and WorkerParameters it is given, plus root singletons read at that
          // moment.
          return (T) new DetectionUploadWorker_AssistedFactory() {
            @Override
            public DetectionUploadWorker create(Context context, WorkerParameters params) {
              return new DetectionUploadWorker(context, params, singletonCImpl.provideDetectionEventDaoProvider.get(), singletonCImpl.relayRepositoryImplProvider.get(), singletonCImpl.tokenStorageProvider.get());
            }
          };

          case 15: // com.garneto.core.network.repository.RelayRepositoryImpl 
          // RelayRepositoryImpl, BillingRepository and AuthRepositoryImpl all take the API
          // service, TokenStorage and DeviceIdProvider. AuthRepositoryImpl also takes
          // SessionStorage and ProfileDao.
          return (T) new RelayRepositoryImpl(singletonCImpl.provideAlefApiServiceProvider.get(), singletonCImpl.tokenStorageProvider.get(), singletonCImpl.deviceIdProvider.get());

          case 16: // com.garneto.core.security.DeviceIdProvider 
          // Built from the application context alone. Every repository that takes it gets this one
          // instance.
          return (T) new DeviceIdProvider(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 17: // com.garneto.app.sync.RelaySyncWorker_AssistedFactory 
          // Like the upload worker's factory, it creates a new RelaySyncWorker per create() call.
          return (T) new RelaySyncWorker_AssistedFactory() {
            @Override
            public RelaySyncWorker create(Context context, WorkerParameters params) {
              // Pairs the shared relay repository with AlertDao from the Alef database.
              return new RelaySyncWorker(context, params, singletonCImpl.relayRepositoryImplProvider.get(), singletonCImpl.provideAlertDaoProvider.get(), singletonCImpl.tokenStorageProvider.get());
            }
          };

          case 18: // com.garneto.core.database.dao.AlertDao 
          // AlertDao is shared by this worker, NavHostViewModel and SettingsViewModel.
          return (T) DatabaseModule_ProvideAlertDaoFactory.provideAlertDao(singletonCImpl.provideAlefDatabaseProvider.get());

          case 19: // com.garneto.core.vision.VetadosSyncWorker_AssistedFactory 
          return (T) new VetadosSyncWorker_AssistedFactory() {
            @Override
            public VetadosSyncWorker create(Context context, WorkerParameters params) {
              // VetadosSyncWorker is the only shown user of VetadoEmbeddingDownloader. It also
              // takes the API service and the shared VetadoMatcher.
              return new VetadosSyncWorker(context, params, singletonCImpl.provideAlefApiServiceProvider.get(), singletonCImpl.tokenStorageProvider.get(), singletonCImpl.vetadoMatcherProvider.get(), singletonCImpl.vetadoEmbeddingDownloaderProvider.get());
            }
          };

          case 20: // com.garneto.core.vision.VetadoEmbeddingDownloader 
          // Uses the application context and TokenStorage, not the shared HTTP client.
          return (T) new VetadoEmbeddingDownloader(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.tokenStorageProvider.get());

          case 21: // com.garneto.core.database.dao.CameraDao 
          // The only DAO drawn from CameraDatabase.
          return (T) DatabaseModule_ProvideCameraDaoFactory.provideCameraDao(singletonCImpl.provideCameraDatabaseProvider.get());

          case 22: // com.garneto.core.database.CameraDatabase 
          // CameraDatabase exists here only to supply CameraDao, so it is opened when a
          // camera-related consumer first asks.
          return (T) DatabaseModule_ProvideCameraDatabaseFactory.provideCameraDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 23: // com.garneto.core.database.dao.ProfileDao 
          // The only DAO drawn from ProfileDatabase. Many ViewModels and AuthRepositoryImpl share
          // it.
          return (T) DatabaseModule_ProvideProfileDaoFactory.provideProfileDao(singletonCImpl.provideProfileDatabaseProvider.get());

          case 24: // com.garneto.core.database.ProfileDatabase 
          // Opened lazily, like the camera database, on the first ProfileDao request.
          return (T) DatabaseModule_ProvideProfileDatabaseFactory.provideProfileDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 25: // com.garneto.core.database.dao.PaymentMethodDao 
          // Comes from AlefDatabase, like the other payment, billing and family DAOs.
          return (T) DatabaseModule_ProvidePaymentMethodDaoFactory.providePaymentMethodDao(singletonCImpl.provideAlefDatabaseProvider.get());

          case 26: // com.garneto.core.network.repository.AdminVetadoRepositoryImpl 
          // Uses the raw OkHttpClient and Json rather than the Retrofit API service, but it still
          // shares the one client instance.
          return (T) new AdminVetadoRepositoryImpl(singletonCImpl.tokenStorageProvider.get(), singletonCImpl.provideOkHttpClientProvider.get(), singletonCImpl.provideJsonProvider.get());

          case 27: // com.garneto.core.database.dao.FamilyMemberDao 
          // FamilyMemberDao feeds seven ViewModels, all through this one cached instance.
          return (T) DatabaseModule_ProvideFamilyMemberDaoFactory.provideFamilyMemberDao(singletonCImpl.provideAlefDatabaseProvider.get());

          case 28: // com.garneto.core.database.dao.ReporteDao 
          return (T) DatabaseModule_ProvideReporteDaoFactory.provideReporteDao(singletonCImpl.provideAlefDatabaseProvider.get());

          case 29: // com.garneto.core.database.dao.ReputationDao 
          return (T) DatabaseModule_ProvideReputationDaoFactory.provideReputationDao(singletonCImpl.provideAlefDatabaseProvider.get());

          case 30: // com.garneto.core.network.repository.AuthRepositoryImpl 
          // Five inputs drawn from three different sources: the network, secure storage and the
          // profile database.
          return (T) new AuthRepositoryImpl(singletonCImpl.provideAlefApiServiceProvider.get(), singletonCImpl.tokenStorageProvider.get(), singletonCImpl.sessionStorageProvider.get(), singletonCImpl.deviceIdProvider.get(), singletonCImpl.provideProfileDaoProvider.get());

          case 31: // com.garneto.core.security.SessionStorage 
          // Separate from TokenStorage, but built from the same application context.
          return (T) new SessionStorage(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 32: // com.garneto.core.database.dao.InvoiceDao 
          return (T) DatabaseModule_ProvideInvoiceDaoFactory.provideInvoiceDao(singletonCImpl.provideAlefDatabaseProvider.get());

          case 33: // com.garneto.core.network.repository.BillingRepository 
          // Built from the same three inputs as RelayRepositoryImpl, but kept as its own
          // singleton.
          return (T) new BillingRepository(singletonCImpl.provideAlefApiServiceProvider.get(), singletonCImpl.tokenStorageProvider.get(), singletonCImpl.deviceIdProvider.get());

          case 34: // com.garneto.core.database.dao.CommunityAlertDao 
          return (T) DatabaseModule_ProvideCommunityAlertDaoFactory.provideCommunityAlertDao(singletonCImpl.provideAlefDatabaseProvider.get());

          case 35: // com.garneto.core.database.dao.GeofenceDao 
          return (T) DatabaseModule_ProvideGeofenceDaoFactory.provideGeofenceDao(singletonCImpl.provideAlefDatabaseProvider.get());

          case 36: // com.garneto.core.network.repository.InvitationRepository 
          // Depends only on the API service, so building it creates the network stack if nothing
          // has yet.
          return (T) new InvitationRepository(singletonCImpl.provideAlefApiServiceProvider.get());

          case 37: // com.garneto.core.database.dao.FaceCaptureDao 
          return (T) DatabaseModule_ProvideFaceCaptureDaoFactory.provideFaceCaptureDao(singletonCImpl.provideAlefDatabaseProvider.get());

          case 38: // com.garneto.core.database.dao.ItineraryDao 
          return (T) DatabaseModule_ProvideItineraryDaoFactory.provideItineraryDao(singletonCImpl.provideAlefDatabaseProvider.get());

          case 39: // com.garneto.core.vision.LocalFaceDetector 
          // Takes only the application context. LocalFaceDetectionViewModel is its only consumer
          // here.
          return (T) new LocalFaceDetector(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 40: // com.garneto.core.database.dao.ConversationDao 
          return (T) DatabaseModule_ProvideConversationDaoFactory.provideConversationDao(singletonCImpl.provideAlefDatabaseProvider.get());

          case 41: // com.garneto.core.database.dao.ContratoDao 
          return (T) DatabaseModule_ProvideContratoDaoFactory.provideContratoDao(singletonCImpl.provideAlefDatabaseProvider.get());

          case 42: // com.garneto.core.network.repository.LegalRepositoryImpl 
          // Like InvitationRepository, it needs only the API service.
          return (T) new LegalRepositoryImpl(singletonCImpl.provideAlefApiServiceProvider.get());

          case 43: // com.garneto.app.data.PreferencesManager 
          // Comes from DatabaseModule but uses only the context, not any database.
          return (T) DatabaseModule_ProvidePreferencesManagerFactory.providePreferencesManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 44: // com.garneto.core.database.dao.BiometricDao 
          // BiometricDao is read only by SettingsViewModel.
          return (T) DatabaseModule_ProvideBiometricDaoFactory.provideBiometricDao(singletonCImpl.provideAlefDatabaseProvider.get());

          case 45: // com.garneto.core.network.repository.StoreRepository 
          // Shares the client and Json with the rest of the network layer but does not go through
          // Retrofit.
          return (T) NetworkModule_ProvideStoreRepositoryFactory.provideStoreRepository(singletonCImpl.provideOkHttpClientProvider.get(), singletonCImpl.provideJsonProvider.get());

          // Reached only for an id outside 0 to 45, which initialize never assigns.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
