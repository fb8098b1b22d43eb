/*
 * Builds the dependency graph for a conversation runtime and supplies dependencies to the
 * conversation activities and bottom-sheet fragments. runtimeFactory returns a factory whose
 * create method checks its twelve arguments and builds one AppComponent. AppComponent wires
 * app-wide Dagger providers once in initialize and caches the OkHttp client, Retrofit, remote data
 * source, REST client and article repository with DoubleCheck, so every screen injected from that
 * component shares them. AppComponent's factory methods return screen factories that take an
 * activity, or a SavedStateRegistryOwner plus a Bundle, and return an injector whose inject method
 * pushes view-model factories, config, stores and other values into the target through static
 * field setters. The two list-screen injectors build their own provider chains, cached per
 * injector, on top of the shared ones, while the conversation, image viewer and compose injectors
 * build new objects on every call.
 */
package app.ui.component;

import app.articles.ArticleRepository;
import app.conversation.extension.ConversationExtensionComponent;
import app.conversation.extension.ConversationExtensionModule;
import app.conversation.extension.ConversationExtensionViewModelFactoryProvider;
import app.conversation.injection.ContextFactoryProvider;
import app.conversation.injection.ConversationActivityInjector;
import app.conversation.injection.ConversationComposeActivityInjector;
import app.conversation.injection.ConversationScreenFactoryProvider;
import app.conversation.injection.ConversationScreenModule;
import app.conversation.injection.ImageViewerActivityInjector;
import app.conversation.injection.MessageLogEntryMapperFactory;
import app.conversation.injection.MessageLogLabelProviderFactory;
import app.conversation.injection.MessageLogModule;
import app.conversation.injection.MessageLogTimestampFormatterFactory;
import app.conversation.screen.ConversationActions;
import app.conversation.screen.ConversationHelper;
import app.conversation.validation.ConversationFieldChecker;
import app.conversation.validation.ConversationFieldCoordinator;
import app.conversation.validation.ConversationFieldRepository;
import app.conversation.validation.ValidationRules;
import app.conversations.ConversationLogEntryMapper;
import app.conversations.ConversationLogEntryMapperProvider;
import app.conversations.ConversationsListRepository;
import app.conversations.ConversationsListRepositoryProvider;
import app.conversations.TimestampFormatter;
import app.conversations.TimestampFormatterProvider;
import app.conversationslist.activity.ConversationsListComposeFieldSetters;
import app.conversationslist.activity.ConversationsListFieldSetters;
import app.conversationslist.compose.ComposeDebugFlagProvider;
import app.conversationslist.compose.ComposeListClientProvider;
import app.conversationslist.compose.ComposeListRepositoryProvider;
import app.conversationslist.compose.ComposeLocaleProvider;
import app.conversationslist.compose.ComposeViewModelFactoryProvider;
import app.conversationslist.compose.ConversationsListComposeComponent;
import app.conversationslist.compose.ConversationsListComposeModule;
import app.conversationslist.compose.ConversationsListComposeUiModule;
import app.conversationslist.injection.ConversationsListComponent;
import app.conversationslist.injection.ConversationsListModule;
import app.conversationslist.injection.ConversationsListUiModule;
import app.conversationslist.injection.DebugFlagProvider;
import app.conversationslist.injection.ListClientProvider;
import app.conversationslist.injection.ListRepositoryProvider;
import app.conversationslist.injection.LocaleProvider;
import app.conversationslist.injection.ViewModelFactoryProvider;
import app.core.ConversationCoreModule;
import app.core.CoreDispatcherProviders;
import app.core.DefaultDispatcherProvider;
import app.core.MainDispatcherProviders;
import app.core.SerializationModule;
import app.events.ConversationEvent;
import app.extension.fragment.ConversationExtensionFieldSetters;
import app.features.FeatureFlagManager;
import app.form.ConversationComposeFieldSetters;
import app.form.ConversationFieldSetters;
import app.form.ConversationScreenRepository;
import app.form.ImageViewerFieldSetters;
import app.form.MessageLogEntryMapper;
import app.form.MessageLogLabelProvider;
import app.form.MessageLogTimestampFormatter;
import app.injection.articlefragment.GuideArticleFieldSetters;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import app.injection.guidearticle.GuideArticleModule;
import app.injection.guidearticle.GuideArticleRepository;
import app.injection.guidearticle.GuideArticleViewModelFactoryProvider;
import app.injection.guidearticle.GuideBraleZaComponent;
import app.injection.guidearticle.RepositoryProvider;
import app.metadata.AppMetadata;
import app.metadata.AppMetadataProvider;
import app.network2.ApiService;
import app.network2.ApiServiceProvider;
import app.network2.ConverterFactoryProvider;
import app.network2.NetworkModule;
import app.network2.OkHttpClientProvider;
import app.network2.RetrofitProvider;
import app.provider2.SessionInfo;
import app.remote.RemoteDataSource;
import app.remote.RestClient;
import app.settings.ArticleDependency;
import app.settings.ConversationConfig;
import cache.MessagingStorage;
import cache.MessagingStorageSerializer;
import app.storage.MessagingStorageSerializerProvider;
import app.validation.ConversationFieldServiceProvider;
import app.validation.ValidationModule;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.savedstate.SavedStateRegistryOwner;

import di.ConversationsListLocalStorage;
import di.ConversationsListPager;
import di.JsonFactory;
import di.JsonProvider;
import di.ServiceFactory;
import di.SingletonFactory;

import lorlavex.LorlaVex;

import java.time.LocalDateTime;
import java.util.Locale;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;

import zendesk.messaging.android.internal.conversationscreen.ConversationActivity;
import zendesk.messaging.android.internal.conversationscreen.ConversationComposeActivity;
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenViewModelFactory;
import zendesk.messaging.android.internal.conversationscreen.ImageViewerActivity;
import zendesk.messaging.android.internal.conversationscreen.f_2;
import zendesk.messaging.android.internal.conversationscreen.conversationextension.ConversationExtensionBottomSheetFragment;
import zendesk.messaging.android.internal.conversationscreen.guidearticleviewer.GuideArticleViewerBottomSheetFragment;
import zendesk.messaging.android.internal.conversationslistscreen.ConversationsListActivity;
import zendesk.messaging.android.internal.conversationslistscreen.ConversationsListComposeActivity;
import zendesk.messaging.android.internal.conversationslistscreen.ConversationsListScreenViewModelFactory;
import zendesk.messaging.android.internal.validation.ConversationFieldService;

/**
 * Has no instance state; runtimeFactory is its only public entry, and every other type here is
 * nested and private, so callers reach AppComponent only through the ConversationRuntime
 * interface.
 */
public final class ComponentFactory2 {

    /**
     * Returns a [ConversationRuntime.Factory] instance that creates new instances of [AppComponent].
     *
     * @return A new instance of [ConversationRuntime.Factory] that creates [AppComponent] instances.
     */
    public static ConversationRuntime.Factory runtimeFactory() {
        // RuntimeFactory has no fields, so separate instances behave the same; what matters is
        // that each create call on any of them produces an independent AppComponent.
        return new RuntimeFactory();
    }

    /**
     * Stateless: the only work it does is validate the arguments and build modules, and it keeps
     * nothing between calls.
     */
    private static final class RuntimeFactory implements ConversationRuntime.Factory {

        /**
         * Each call yields a distinct AppComponent, so anything cached with DoubleCheck inside it
         * (HTTP client, Retrofit, REST client, article repository) is shared only among screens
         * injected from that one component, never across separate create calls.
         */
        @Override public ConversationRuntime create(Context context, SessionInfo sessionInfo, String sdkId, ConversationConfig config, LorlaVex settings, Function2<? super ConversationEvent, ? super Continuation<? super Unit>, ?> onMessageFunction, CoroutineScope coroutineScope, ArticleDependency cacheStore, ArticleDependency settingsStore, FeatureFlagManager eventTracker, Function0<LocalDateTime> clock, Function0<String> idProvider) {
            // All twelve arguments go through Preconditions.checkNotNull before any module is
            // built. AppComponent and its injectors never recheck these values.
            Preconditions.checkNotNull(context);
            Preconditions.checkNotNull(sessionInfo);
            Preconditions.checkNotNull(sdkId);
            Preconditions.checkNotNull(config);
            Preconditions.checkNotNull(settings);
            Preconditions.checkNotNull(onMessageFunction);
            Preconditions.checkNotNull(coroutineScope);
            Preconditions.checkNotNull(cacheStore);
            Preconditions.checkNotNull(settingsStore);
            Preconditions.checkNotNull(eventTracker);
            Preconditions.checkNotNull(clock);
            Preconditions.checkNotNull(idProvider);
            // The five modules and the GuideArticleRepository are created new for each call, and
            // the twelve arguments are forwarded unchanged. The order must match the AppComponent
            // constructor, where cacheStore comes before settingsStore; both are
            // ArticleDependency, so swapping them would still compile and would silently exchange
            // the two stores on every screen.
            return new AppComponent(
                new ConversationUiModule(),
                new NetworkModule(),
                new ValidationModule(),
                new ConversationCoreModule(),
                new GuideArticleModule(),
                new GuideArticleRepository(),
                context,
                sessionInfo,
                sdkId,
                config,
                settings,
                onMessageFunction,
                coroutineScope,
                cacheStore,
                settingsStore,
                eventTracker,
                clock,
                idProvider
            );
        }
    }


    /**
     * Root of the graph. Caller arguments are kept in final fields for direct use by the nested
     * injectors, and the values that provider chains need are also wrapped as Provider fields in
     * initialize. The nested injector classes are static and read these private fields through the
     * AppComponent reference they are given.
     */
    private static final class AppComponent implements ConversationRuntime {
        /**
         * Passed to every screen factory, so each factory, and each injector it creates, points
         * back to this same component and its cached providers.
         */
        private final AppComponent component = this;

        /**
         * Wraps sdkId; it feeds both the Retrofit builder and the guide article repository, so
         * both see the same identifier.
         */
        private Provider<String> appIdProvider;

        /**
         * Derived from storageProvider and consumed only by the OkHttp client provider; it is not
         * cached here.
         */
        private Provider<ApiService> retrofitModuleProvider;

        private Provider<Context> contextProvider;

        private Provider<OkHttpClient> okHttpClientProvider;

        private Provider<Retrofit> retrofitProvider;

        private Provider<Converter.Factory> converterFactoryProvider;

        private Provider<RemoteDataSource> remoteDataSourceProvider;

        /**
         * Built from the serialization module and feeds remoteDataSourceProvider.
         */
        private Provider<MessagingStorageSerializer> apiProvider;

        private Provider<String> baseUrlProvider;

        /**
         * Cached with DoubleCheck, so the one RestClient it returns is shared by the
         * MessagingStorage that each conversation, image viewer and compose injector builds.
         */
        private Provider<RestClient> conversationRepositoryProvider;

        /**
         * Wraps the settings value for the list-screen injectors, which need it as a Provider;
         * other code reads the settings field directly.
         */
        private Provider<LorlaVex> settingsProvider;

        /**
         * Not wrapped in DoubleCheck here. It is read by both list-screen injectors when they
         * build their repository providers.
         */
        private Provider<CoroutineDispatcher> ioDispatcherProvider;

        /**
         * Not cached here. The list injectors pass it to ServiceFactory, while the
         * conversation-type injectors ask MainDispatcherProviders directly for each
         * MessagingStorage.
         */
        private Provider<CoroutineDispatcher> mainDispatcherProvider;

        /**
         * Same object as the config field, exposed as a Provider because the list-screen provider
         * chains take Providers rather than plain values.
         */
        private Provider<ConversationConfig> configProvider;

        /**
         * AppMetadata derived from the context; it is the first link of the chain that leads to
         * the HTTP client.
         */
        private Provider<AppMetadata> storageProvider;

        /**
         * Cached, so ConversationActivity and the guide article fragment receive the same
         * ArticleRepository when they are injected from one component.
         */
        private Provider<ArticleRepository> guideArticleProvider;

        /**
         * Kept after construction because createConversationFieldService needs the module on every
         * call of createConversationEngine.
         */
        private final ValidationModule messagingModule;

        /**
         * Kept as a field because getDefaultDispatcher and the conversation-type injectors request
         * dispatchers from it on each call instead of through cached providers.
         */
        private final ConversationCoreModule dispatchersModule;

        /**
         * Constructed in RuntimeFactory.create and used only as the first argument to
         * GuideArticleViewModelFactoryProvider in the guide article injector.
         */
        private final GuideArticleRepository guideArticleRepository;

        /**
         * Read directly only by the guide article injector; everywhere else sdkId reaches the code
         * through appIdProvider.
         */
        private final String sdkId;

        private final Context context;

        private final LorlaVex settings;

        private final Function2<? super ConversationEvent, ? super Continuation<? super Unit>, ?> onMessageFunction;

        private final CoroutineScope coroutineScope;

        /**
         * Handed to every screen injector; it has the same type as cacheStore, so only the field
         * name tells the two apart.
         */
        private final ArticleDependency settingsStore;

        private final ArticleDependency cacheStore;

        /**
         * Passed to the conversation engine and to the image viewer, conversations list and
         * extension screens; the compose screens and the guide fragment do not receive it.
         */
        private final FeatureFlagManager eventTracker;

        private final ConversationConfig config;

        /**
         * Forwarded, together with idProvider, into each f_2 that the conversation-type injectors
         * build.
         */
        private final Function0<LocalDateTime> clock;

        private final Function0<String> idProvider;

        /**
         * conversationUiModule, networkModule, guideModule and sessionInfo are not kept as fields;
         * the modules live on only inside the providers built in initialize. Field assignment and
         * initialize are independent, because initialize reads only its parameters and the
         * provider fields it sets itself, but both must finish before any factory or
         * createConversationEngine is used.
         */
        private AppComponent(
            ConversationUiModule conversationUiModule,
            NetworkModule networkModule,
            ValidationModule messagingModule,
            ConversationCoreModule dispatchersModule,
            GuideArticleModule guideModule,
            GuideArticleRepository guideRepo,
            Context context,
            SessionInfo sessionInfo,
            String sdkId,
            ConversationConfig config,
            LorlaVex settings,
            Function2<? super ConversationEvent, ? super Continuation<? super Unit>, ?> onMessageFunction,
            CoroutineScope coroutineScope,
            ArticleDependency cacheStore,
            ArticleDependency settingsStore,
            FeatureFlagManager eventTracker,
            Function0<LocalDateTime> clock,
            Function0<String> idProvider
        ) {
            this.messagingModule = messagingModule;
            this.dispatchersModule = dispatchersModule;
            this.guideArticleRepository = guideRepo;
            this.context = context;
            this.sdkId = sdkId;
            this.config = config;
            this.settings = settings;
            this.onMessageFunction = onMessageFunction;
            this.coroutineScope = coroutineScope;
            this.settingsStore = settingsStore;
            this.cacheStore = cacheStore;
            this.eventTracker = eventTracker;
            this.clock = clock;
            this.idProvider = idProvider;
            initialize(conversationUiModule, networkModule, messagingModule, dispatchersModule, guideModule, guideRepo, context, sessionInfo, sdkId, config, settings, onMessageFunction, coroutineScope, cacheStore, settingsStore, eventTracker, clock, idProvider);
        }

        /**
         * The order of the assignments matters: each provider captures the current value of the
         * fields passed to it, so a provider that is used before it is assigned would be captured
         * as null. For example, retrofitProvider needs appIdProvider, okHttpClientProvider and
         * converterFactoryProvider to be assigned first.
         */
        private void initialize(final ConversationUiModule conversationUiModuleParam,
                final NetworkModule networkModuleParam, final ValidationModule messagingModuleParam,
                final ConversationCoreModule dispatchersModuleParam,
                final GuideArticleModule guideModuleParam,
                final GuideArticleRepository guideRepoParam, final Context contextParam,
                final SessionInfo sessionInfoParam, final String sdkIdParam,
                final ConversationConfig configParam, final LorlaVex settingsParam,
                final Function2<? super ConversationEvent, ? super Continuation<? super Unit>, ?> onMessageFunctionParam,
                final CoroutineScope coroutineScopeParam,
                final ArticleDependency cacheStoreParam,
                final ArticleDependency settingsStoreParam, final FeatureFlagManager eventTrackerParam,
                final Function0<LocalDateTime> clockParam, final Function0<String> idProviderParam) {
          // This also feeds RepositoryProvider.create further down, so it must stay at the top.
          this.appIdProvider = InstanceFactory.create(sdkIdParam);
          this.contextProvider = InstanceFactory.create(contextParam);
          // Nothing is built yet; providers here only describe how to build an object later, when
          // get is first called.
          this.storageProvider =
              AppMetadataProvider.provide(contextProvider);
          // Depends on storageProvider, so it must follow the assignment above.
          this.retrofitModuleProvider =
              ApiServiceProvider.provide(storageProvider);
          // DoubleCheck makes the first get build the client and every later get return that same
          // client, so one OkHttpClient serves this whole AppComponent.
          this.okHttpClientProvider =
              DoubleCheck.provider(OkHttpClientProvider.provide(networkModuleParam, retrofitModuleProvider));
          // SerializationModule.provide() is called here and again for apiProvider, so the
          // converter factory and the storage serializer each get their own result from that call.
          this.converterFactoryProvider =
              DoubleCheck.provider(ConverterFactoryProvider.provide(networkModuleParam, SerializationModule.provide()));
          // The last link of the network chain. Its first get triggers, in turn, the OkHttp
          // client, the ApiService, the AppMetadata and the converter factory if they have not
          // been built yet.
          this.retrofitProvider =
              DoubleCheck.provider(RetrofitProvider.provide(networkModuleParam, appIdProvider, okHttpClientProvider, converterFactoryProvider));
          this.apiProvider =
              MessagingStorageSerializerProvider.provide(SerializationModule.provide());
          // Cached, so the RestClient below wraps one remote data source for the lifetime of the
          // component.
          this.remoteDataSourceProvider =
              DoubleCheck.provider(RemoteDataSourceProvider.provide(conversationUiModuleParam, apiProvider));
          // Assigned here rather than at the top because the first reader, baseUrlProvider, comes
          // next.
          this.configProvider = InstanceFactory.create(configParam);
          // Cached, so the base URL is derived from the config once.
          this.baseUrlProvider =
              DoubleCheck.provider(BaseUrlProvider.provide(conversationUiModuleParam, configProvider));
          // Combines the context, the remote data source and the base URL, so it must come after
          // all three; DoubleCheck keeps a single RestClient per component.
          this.conversationRepositoryProvider =
              DoubleCheck.provider(ConversationRepositoryProvider.provide(conversationUiModuleParam, contextProvider, remoteDataSourceProvider, baseUrlProvider));
          // Uses the same appIdProvider as Retrofit; cached so that repeated get calls from
          // injectors return one repository.
          this.guideArticleProvider =
              DoubleCheck.provider(RepositoryProvider.create(guideModuleParam, contextProvider, appIdProvider));
          // Only the list-screen injectors read this, and they do so after construction, so its
          // late position is harmless.
          this.settingsProvider = InstanceFactory.create(settingsParam);
          // Both dispatcher providers come from the same module instance that the
          // dispatchersModule field holds.
          this.ioDispatcherProvider =
              CoreDispatcherProviders.provideIo(dispatchersModuleParam);
          this.mainDispatcherProvider =
              MainDispatcherProviders.provideMain(dispatchersModuleParam);
        }

        /**
         * Asks the module each time rather than caching the result in a provider field.
         */
        @Override public CoroutineDispatcher getDefaultDispatcher() {
            return DefaultDispatcherProvider.provide(this.dispatchersModule);
        }

        /**
         * Each call returns a new, lightweight factory that only holds this component; the heavy
         * objects stay cached in the component's providers.
         */
        @Override public ConversationActivityInjector.Factory conversationFactory() {
            return new ConversationInjectorFactory(component);
        }

        @Override public ImageViewerActivityInjector.Factory imageViewerFactory() {
            return new ImageViewerInjectorFactory(component);
        }

        /**
         * The list injector created from this factory builds its own cached providers, so two list
         * activities get two separate list repositories but share this component's RestClient and
         * dispatchers.
         */
        @Override public ConversationsListComponent.Factory conversationsListFactory() {
            return new ConversationsListInjectorFactory(component);
        }

        @Override public ConversationComposeActivityInjector.Factory conversationComposeFactory() {
            return new ConversationComposeInjectorFactory(component);
        }

        @Override public ConversationsListComposeComponent.Factory conversationsListComposeFactory(
                ) {
            return new ConversationsListComposeInjectorFactory(component);
        }

        /**
         * The extension injector reads only plain fields of the component; it uses none of its
         * providers.
         */
        @Override public ConversationExtensionComponent.Factory conversationExtensionFactory() {
            return new ConversationExtensionInjectorFactory(component);
        }

        @Override public GuideBraleZaComponent.Factory guideBraleZaFactory() {
            return new GuideBraleZaInjectorFactory(component);
        }

        /**
         * Each call builds a new chain: Retrofit, which is shared, feeds the field service, which
         * is wrapped by ConversationFieldRepository, which is given with new ValidationRules to
         * ConversationFieldChecker, and the checker is combined with settings, onMessageFunction
         * and eventTracker into a new coordinator.
         */
        @Override public ConversationFieldCoordinator createConversationEngine() {
            return new ConversationFieldCoordinator(createFieldValidator(), settings, onMessageFunction, eventTracker);
        }

        private ConversationFieldService createConversationFieldService() {
            // retrofitProvider.get() may be the first request for the network stack, in which case
            // this call builds the OkHttp client and Retrofit; later calls reuse them.
            return ConversationFieldServiceProvider.provide(messagingModule, retrofitProvider.get());
        }

        private ConversationFieldRepository createFieldSanitizer() {
            // A new repository and field service are made per engine; only the Retrofit beneath
            // them is shared.
            return new ConversationFieldRepository(createConversationFieldService());
        }

        private ConversationFieldChecker createFieldValidator() {
            // ValidationRules is created inline with no dependencies, so each checker has its own
            // instance.
            return new ConversationFieldChecker(new ValidationRules(), createFieldSanitizer());
        }

        /**
         * Each create call makes new ConversationsListModule and ConversationsListUiModule
         * objects, which gives every list activity its own cached provider chain.
         */
        private static class ConversationsListInjectorFactory implements ConversationsListComponent.Factory {
            private final AppComponent appComponent;

            private ConversationsListInjectorFactory(AppComponent appComponentParam) {
              appComponent = appComponentParam;
            }

            @Override public ConversationsListComponent create(AppCompatActivity activity) {
              // The activity is checked here because the injector wraps it in an InstanceFactory
              // and derives the debug flag and view-model factory from it.
              Preconditions.checkNotNull(activity);
              return new ConversationsListInjector(appComponent, new ConversationsListModule(), new ConversationsListUiModule(), activity);
            }
        }

        private static class ConversationsListComposeInjectorFactory implements ConversationsListComposeComponent.Factory {
            private final AppComponent appComponent;

            private ConversationsListComposeInjectorFactory(AppComponent appComponentParam) {
              appComponent = appComponentParam;
            }

            @Override public ConversationsListComposeComponent create(AppCompatActivity activity) {
              // Same contract as the non-compose list factory: the activity is checked and new
              // module objects are made per call.
              Preconditions.checkNotNull(activity);
              return new ConversationsListComposeInjector(appComponent, new ConversationsListComposeModule(), new ConversationsListComposeUiModule(), activity);
            }
        }

        private static class ConversationExtensionInjectorFactory implements ConversationExtensionComponent.Factory {
            private final AppComponent appComponent;

            private ConversationExtensionInjectorFactory(AppComponent appComponentParam) {
              appComponent = appComponentParam;
            }

            @Override public ConversationExtensionComponent create(
                    SavedStateRegistryOwner savedStateOwner, Bundle args) {
              // Only the owner is checked; args is passed through unchecked, so a null Bundle
              // reaches the injector and the view-model factory provider.
              Preconditions.checkNotNull(savedStateOwner);
              return new ConversationExtensionInjector(appComponent, new ConversationExtensionModule(), savedStateOwner, args);
            }
        }

        private static class GuideBraleZaInjectorFactory implements GuideBraleZaComponent.Factory {
            private final AppComponent appComponent;

            private GuideBraleZaInjectorFactory(AppComponent appComponentParam) {
              appComponent = appComponentParam;
            }

            @Override public GuideBraleZaComponent create(
                    SavedStateRegistryOwner savedStateOwner, Bundle args) {
              // As in the extension factory, only the owner is checked and args may be null.
              Preconditions.checkNotNull(savedStateOwner);
              return new GuideBraleZaInjector(appComponent, savedStateOwner, args);
            }
        }

        private static class ConversationInjectorFactory implements ConversationActivityInjector.Factory {
            private final AppComponent appComponent;

            private ConversationInjectorFactory(AppComponent appComponentParam) {
              appComponent = appComponentParam;
            }

            @Override public ConversationActivityInjector create(AppCompatActivity activity,
                    SavedStateRegistryOwner savedStateOwner, Bundle args) {
              // The activity and the owner are checked; the Bundle is not, so screens can be
              // created with null arguments.
              Preconditions.checkNotNull(activity);
              Preconditions.checkNotNull(savedStateOwner);
              return new ConversationInjector(appComponent, new ConversationScreenModule(), new MessageLogModule(), activity, savedStateOwner, args);
            }
        }

        private static class ImageViewerInjectorFactory implements ImageViewerActivityInjector.Factory {
            private final AppComponent appComponent;

            private ImageViewerInjectorFactory(AppComponent appComponentParam) {
              appComponent = appComponentParam;
            }

            @Override public ImageViewerActivityInjector create(AppCompatActivity activity,
                    SavedStateRegistryOwner savedStateOwner, Bundle args) {
              // Same checks as the conversation factory; the image viewer reuses
              // ConversationScreenModule and MessageLogModule to build the same view-model graph.
              Preconditions.checkNotNull(activity);
              Preconditions.checkNotNull(savedStateOwner);
              return new ImageViewerInjector(appComponent, new ConversationScreenModule(), new MessageLogModule(), activity, savedStateOwner, args);
            }
        }

        private static class ConversationComposeInjectorFactory implements ConversationComposeActivityInjector.Factory {
            private final AppComponent appComponent;

            private ConversationComposeInjectorFactory(AppComponent appComponentParam) {
              appComponent = appComponentParam;
            }

            @Override public ConversationComposeActivityInjector create(AppCompatActivity activity,
                    SavedStateRegistryOwner savedStateOwner, Bundle args) {
              // New ConversationScreenModule and MessageLogModule objects are created for each
              // injector, as in the other two conversation-type factories.
              Preconditions.checkNotNull(activity);
              Preconditions.checkNotNull(savedStateOwner);
              return new ConversationComposeInjector(appComponent, new ConversationScreenModule(), new MessageLogModule(), activity, savedStateOwner, args);
            }
        }

        /**
         * Holds no providers: each helper method below constructs new objects when it is called,
         * and the only shared pieces come from AppComponent's cached RestClient and article
         * repository.
         */
        private static class ConversationInjector implements ConversationActivityInjector {
            private final AppCompatActivity activity;

            private final ConversationInjector self = this;

            private final AppComponent appComponent;

            private final ConversationScreenModule conversationModule;

            private final MessageLogModule conversationUiModule;

            private final SavedStateRegistryOwner owner;

            private final Bundle bundle;

            private ConversationScreenRepository conversationScreenRepository() {
              // Pairs the settings value and a new MessagingStorage with the IO dispatcher, while
              // the storage itself runs on the main dispatcher.
              return new ConversationScreenRepository(appComponent.settings, messagingStorage(), CoreDispatcherProviders.ioDispatcher(appComponent.dispatchersModule));
            }

            private ConversationScreenViewModelFactory conversationScreenViewModelFactory() {
              // Called once per inject. It builds the whole screen graph: the message log
              // dependencies, a new ConversationActions, the helper, the repository, and the
              // activity, owner, bundle and shared coroutine scope.
              return ConversationScreenFactoryProvider.provide(conversationModule, appComponent.config, messageLogDependencies(), new ConversationActions(), activity, owner, bundle, appComponent.coroutineScope, conversationHelper(), conversationScreenRepository());
            }

            /**
             * Of the three conversation-type injectors, this is the only one that sets the
             * coroutine scope and the ArticleRepository.
             */
            private ConversationActivity injectConversationActivity(
                    ConversationActivity instance) {
              ConversationFieldSetters.setViewModelFactory(instance, conversationScreenViewModelFactory());
              ConversationFieldSetters.setCoroutineScope(instance, appComponent.coroutineScope);
              ConversationFieldSetters.setConversationConfig(instance, appComponent.config);
              ConversationFieldSetters.setSettingsStore(instance, appComponent.settingsStore);
              ConversationFieldSetters.setCacheStore(instance, appComponent.cacheStore);
              // Returns the cached repository, the same one the guide article fragment receives
              // from this component.
              ConversationFieldSetters.setArticleRepository(instance, appComponent.guideArticleProvider.get());
              return instance;
            }

            private MessageLogEntryMapper messageLogEntryMapper() {
              // The label provider and formatter it gets are made new by this call, separate from
              // those passed directly to f_2.
              return MessageLogEntryMapperFactory.provide(conversationUiModule, messageLogLabelProvider(), messageLogTimestampFormatter());
            }

            /**
             * One call makes two label providers and two timestamp formatters: one pair inside
             * messageLogEntryMapper and one pair passed directly. It then adds the component's
             * clock, idProvider and the IO dispatcher.
             */
            private f_2 messageLogDependencies() {
              return new f_2(messageLogEntryMapper(), messageLogLabelProvider(), messageLogTimestampFormatter(), appComponent.clock, appComponent.idProvider,
                  CoreDispatcherProviders.ioDispatcher(appComponent.dispatchersModule));
            }

            private MessageLogLabelProvider messageLogLabelProvider() {
              // Built from the activity rather than the application context, so labels follow the
              // activity's resources.
              return MessageLogLabelProviderFactory.provide(conversationUiModule, activity);
            }

            private MessageLogTimestampFormatter messageLogTimestampFormatter() {
              // Like the label provider, it is derived from the activity on each call.
              return MessageLogTimestampFormatterFactory.provide(conversationUiModule, activity);
            }

            private MessagingStorage messagingStorage() {
              // Each call makes a new storage object, but the RestClient inside it is the
              // component's single cached instance.
              return new MessagingStorage(MainDispatcherProviders.mainDispatcher(appComponent.dispatchersModule), appComponent.conversationRepositoryProvider.get());
            }

            private ConversationHelper conversationHelper() {
              // Uses the context given to RuntimeFactory.create, not the activity.
              return ContextFactoryProvider.provide(conversationModule, appComponent.context);
            }

            @Override public void inject(ConversationActivity conversationActivity) {
              // The built instance is returned by the helper but discarded here; the work lies in
              // the setters' side effects on the activity.
              injectConversationActivity(conversationActivity);
            }

            /**
             * Only stores references; no object is built until inject runs.
             */
            private ConversationInjector(AppComponent appComponent, ConversationScreenModule conversationModule,
                    MessageLogModule conversationUiModule, AppCompatActivity activity,
                    SavedStateRegistryOwner owner, Bundle bundle) {
              this.appComponent = appComponent;
              this.conversationModule = conversationModule;
              this.conversationUiModule = conversationUiModule;
              this.activity = activity;
              this.owner = owner;
              this.bundle = bundle;
            }
        }

        /**
         * Builds the same view-model graph as ConversationInjector; the differences are in which
         * fields the injection sets.
         */
        private static class ImageViewerInjector implements ImageViewerActivityInjector {
            private final AppCompatActivity activity;

            private final ImageViewerInjector self = this;

            private final AppComponent appComponent;

            private final ConversationScreenModule conversationModule;

            private final MessageLogModule conversationUiModule;

            private final SavedStateRegistryOwner owner;

            private final Bundle bundle;

            private ConversationScreenRepository conversationScreenRepository() {
              return new ConversationScreenRepository(appComponent.settings, messagingStorage(), CoreDispatcherProviders.ioDispatcher(appComponent.dispatchersModule));
            }

            private ConversationScreenViewModelFactory conversationScreenViewModelFactory() {
              // Gives the image viewer the same kind of view-model factory as the conversation
              // screen, including a new repository and message log dependencies.
              return ConversationScreenFactoryProvider.provide(conversationModule, appComponent.config, messageLogDependencies(), new ConversationActions(), activity, owner, bundle, appComponent.coroutineScope, conversationHelper(), conversationScreenRepository());
            }

            /**
             * Unlike the conversation screen, this sets the FeatureFlagManager and sets neither
             * the coroutine scope nor the article repository.
             */
            private ImageViewerActivity injectImageViewerActivity(ImageViewerActivity instance) {
              ImageViewerFieldSetters.setViewModelFactory(instance, conversationScreenViewModelFactory());
              ImageViewerFieldSetters.setConversationConfig(instance, appComponent.config);
              ImageViewerFieldSetters.setSettingsStore(instance, appComponent.settingsStore);
              ImageViewerFieldSetters.setCacheStore(instance, appComponent.cacheStore);
              ImageViewerFieldSetters.setFeatureFlagManager(instance, appComponent.eventTracker);
              return instance;
            }

            private MessageLogEntryMapper messageLogEntryMapper() {
              return MessageLogEntryMapperFactory.provide(conversationUiModule, messageLogLabelProvider(), messageLogTimestampFormatter());
            }

            private f_2 messageLogDependencies() {
              // As in ConversationInjector, the label provider and formatter are requested twice
              // per call.
              return new f_2(messageLogEntryMapper(), messageLogLabelProvider(), messageLogTimestampFormatter(), appComponent.clock, appComponent.idProvider,
                  CoreDispatcherProviders.ioDispatcher(appComponent.dispatchersModule));
            }

            private MessageLogLabelProvider messageLogLabelProvider() {
              return MessageLogLabelProviderFactory.provide(conversationUiModule, activity);
            }

            private MessageLogTimestampFormatter messageLogTimestampFormatter() {
              return MessageLogTimestampFormatterFactory.provide(conversationUiModule, activity);
            }

            private MessagingStorage messagingStorage() {
              // Shares the component's cached RestClient with the other conversation-type screens.
              return new MessagingStorage(MainDispatcherProviders.mainDispatcher(appComponent.dispatchersModule), appComponent.conversationRepositoryProvider.get());
            }

            private ConversationHelper conversationHelper() {
              return ContextFactoryProvider.provide(conversationModule, appComponent.context);
            }

            @Override public void inject(ImageViewerActivity conversationActivity) {
              // Every inject call runs the full build again, so injecting twice produces two
              // separate view-model factories.
              injectImageViewerActivity(conversationActivity);
            }

            private ImageViewerInjector(AppComponent appComponent, ConversationScreenModule conversationModule,
                    MessageLogModule conversationUiModule, AppCompatActivity activity,
                    SavedStateRegistryOwner owner, Bundle bundle) {
              this.appComponent = appComponent;
              this.conversationModule = conversationModule;
              this.conversationUiModule = conversationUiModule;
              this.activity = activity;
              this.owner = owner;
              this.bundle = bundle;
            }
        }

        /**
         * Third copy of the conversation-screen graph; it sets the fewest fields of the three.
         */
        private static class ConversationComposeInjector implements ConversationComposeActivityInjector {
            private final AppCompatActivity activity;

            private final ConversationComposeInjector self = this;

            private final AppComponent appComponent;

            private final ConversationScreenModule conversationModule;

            private final MessageLogModule conversationUiModule;

            private final SavedStateRegistryOwner owner;

            private final Bundle bundle;

            private ConversationScreenRepository conversationScreenRepository() {
              return new ConversationScreenRepository(appComponent.settings, messagingStorage(), CoreDispatcherProviders.ioDispatcher(appComponent.dispatchersModule));
            }

            private ConversationScreenViewModelFactory conversationScreenViewModelFactory() {
              // Same arguments as the other two conversation-type injectors, so the compose screen
              // gets an equivalent view-model factory.
              return ConversationScreenFactoryProvider.provide(conversationModule, appComponent.config, messageLogDependencies(), new ConversationActions(), activity, owner, bundle, appComponent.coroutineScope, conversationHelper(), conversationScreenRepository());
            }

            /**
             * Sets only the view-model factory, the config and the two stores; there is no
             * FeatureFlagManager, scope or article repository.
             */
            private ConversationComposeActivity injectConversationComposeActivity(
                    ConversationComposeActivity instance) {
              ConversationComposeFieldSetters.setViewModelFactory(instance, conversationScreenViewModelFactory());
              ConversationComposeFieldSetters.setConversationConfig(instance, appComponent.config);
              ConversationComposeFieldSetters.setSettingsStore(instance, appComponent.settingsStore);
              ConversationComposeFieldSetters.setCacheStore(instance, appComponent.cacheStore);
              return instance;
            }

            private MessageLogEntryMapper messageLogEntryMapper() {
              return MessageLogEntryMapperFactory.provide(conversationUiModule, messageLogLabelProvider(), messageLogTimestampFormatter());
            }

            private f_2 messageLogDependencies() {
              // Uses the component's clock and idProvider, like the other conversation-type
              // screens.
              return new f_2(messageLogEntryMapper(), messageLogLabelProvider(), messageLogTimestampFormatter(), appComponent.clock, appComponent.idProvider,
                  CoreDispatcherProviders.ioDispatcher(appComponent.dispatchersModule));
            }

            private MessageLogLabelProvider messageLogLabelProvider() {
              return MessageLogLabelProviderFactory.provide(conversationUiModule, activity);
            }

            private MessageLogTimestampFormatter messageLogTimestampFormatter() {
              return MessageLogTimestampFormatterFactory.provide(conversationUiModule, activity);
            }

            private MessagingStorage messagingStorage() {
              // A new MessagingStorage for each repository built, over the shared RestClient.
              return new MessagingStorage(MainDispatcherProviders.mainDispatcher(appComponent.dispatchersModule), appComponent.conversationRepositoryProvider.get());
            }

            private ConversationHelper conversationHelper() {
              return ContextFactoryProvider.provide(conversationModule, appComponent.context);
            }

            @Override public void inject(ConversationComposeActivity conversationActivity) {
              // No caching here: each inject rebuilds every object below the view-model factory.
              injectConversationComposeActivity(conversationActivity);
            }

            private ConversationComposeInjector(AppComponent appComponent,
                    ConversationScreenModule conversationModule, MessageLogModule conversationUiModule,
                    AppCompatActivity activity, SavedStateRegistryOwner owner, Bundle bundle) {
              this.appComponent = appComponent;
              this.conversationModule = conversationModule;
              this.conversationUiModule = conversationUiModule;
              this.activity = activity;
              this.owner = owner;
              this.bundle = bundle;
            }
        }

        /**
         * Unlike the conversation-type injectors, this one builds a provider chain once in its
         * constructor; providers wrapped in DoubleCheck are cached per injector, so they last as
         * long as this injector does.
         */
        private static class ConversationsListInjector implements ConversationsListComponent {
            private Provider<AppCompatActivity> activityProvider;

            private Provider<ConversationsListScreenViewModelFactory> stateHolderProvider;

            private Provider<Locale> localeProvider;

            private Provider<Boolean> debugFlagProvider;

            private Provider<TimestampFormatter> relativeTimeFormatterProvider;

            private Provider<ConversationsListPager> pagingSourceFactoryProvider;

            private Provider<JsonProvider> apiProvider;

            private Provider<RemoteDataSource> remoteDataSourceProvider;

            private Provider<RestClient> repositoryProvider;

            private Provider<ConversationsListLocalStorage> localDataSourceProvider;

            private Provider<ConversationLogEntryMapper> useCaseProvider;

            private Provider<ConversationsListRepository> stateProvider;

            private final ConversationsListInjector self = this;

            private final AppComponent appComponent;

            /**
             * The order matters for the same reason as in AppComponent.initialize: each provider
             * captures the fields passed to it when it is created.
             */
            private void initialize(final ConversationsListModule conversationsListModule,
                    final ConversationsListUiModule conversationsListUiModule,
                    final AppCompatActivity activity) {
              // Lets the debug flag and view-model factory providers read the activity through the
              // Provider interface.
              this.activityProvider = InstanceFactory.create(activity);
              localeProvider =
                  DoubleCheck.provider(LocaleProvider.provide(conversationsListModule));
              // Derived from the activity here, whereas the compose variant derives it from the
              // application context.
              debugFlagProvider =
                  DoubleCheck.provider(DebugFlagProvider.provide(conversationsListModule, activityProvider));
              relativeTimeFormatterProvider =
                  TimestampFormatterProvider.create(appComponent.contextProvider, localeProvider, debugFlagProvider);
              apiProvider =
                  JsonFactory.create(SerializationModule.provide());
              remoteDataSourceProvider =
                  DoubleCheck.provider(ListClientProvider.provide(conversationsListUiModule, apiProvider));
              repositoryProvider =
                  DoubleCheck.provider(ListRepositoryProvider.provide(conversationsListUiModule, appComponent.contextProvider, remoteDataSourceProvider, appComponent.configProvider));
              localDataSourceProvider =
                  DoubleCheck.provider(pagingSourceFactoryProvider = ServiceFactory.create(appComponent.mainDispatcherProvider, repositoryProvider));
              useCaseProvider =
                  ConversationLogEntryMapperProvider.create(appComponent.contextProvider, relativeTimeFormatterProvider, appComponent.configProvider, localDataSourceProvider);
              stateProvider =
                  ConversationsListRepositoryProvider.create(appComponent.settingsProvider, appComponent.ioDispatcherProvider, useCaseProvider, SingletonFactory.create());
              stateHolderProvider =
                  DoubleCheck.provider(ViewModelFactoryProvider.provide(conversationsListModule, appComponent.configProvider, appComponent.settingsProvider, activityProvider, stateProvider));
            }

            private ConversationsListActivity injectConversationsListActivity(
                    ConversationsListActivity instance) {
              // This get is the point where the lazily described chain is actually built, on the
              // first injection.
              ConversationsListFieldSetters.setViewModelFactory(instance, stateHolderProvider.get());
              ConversationsListFieldSetters.setConversationConfig(instance, appComponent.config);
              ConversationsListFieldSetters.setSettingsStore(instance, appComponent.settingsStore);
              ConversationsListFieldSetters.setCacheStore(instance, appComponent.cacheStore);
              // Also sets the FeatureFlagManager, which the compose list variant does not.
              ConversationsListFieldSetters.setFeatureFlagManager(instance, appComponent.eventTracker);
              return instance;
            }

            @Override public void inject(ConversationsListActivity conversationsListActivity) {
              // Repeated injects reuse the cached view-model factory of this injector.
              injectConversationsListActivity(conversationsListActivity);
            }

            private ConversationsListInjector(AppComponent appComponent,
                    ConversationsListModule conversationsListModule,
                    ConversationsListUiModule conversationsListUiModule,
                    AppCompatActivity activity) {
              // Must precede initialize, which reads appComponent.contextProvider and other
              // component fields; the other order would throw a NullPointerException there.
              this.appComponent = appComponent;
              initialize(conversationsListModule, conversationsListUiModule, activity);
            }
        }

        /**
         * Mirrors ConversationsListInjector step for step, with the compose module types.
         */
        private static class ConversationsListComposeInjector implements ConversationsListComposeComponent {
            private Provider<AppCompatActivity> activityProvider;

            private Provider<ConversationsListScreenViewModelFactory> stateHolderProvider;

            private Provider<Locale> localeProvider;

            private Provider<Boolean> debugFlagProvider;

            private Provider<TimestampFormatter> relativeTimeFormatterProvider;

            private Provider<ConversationsListPager> pagingSourceFactoryProvider;

            private Provider<JsonProvider> apiProvider;

            private Provider<RemoteDataSource> remoteDataSourceProvider;

            private Provider<RestClient> repositoryProvider;

            private Provider<ConversationsListLocalStorage> localDataSourceProvider;

            private Provider<ConversationLogEntryMapper> useCaseProvider;

            private Provider<ConversationsListRepository> stateProvider;

            private final ConversationsListComposeInjector self = this;

            private final AppComponent appComponent;

            private void initialize(final ConversationsListComposeModule conversationsListModule,
                    final ConversationsListComposeUiModule conversationsListUiModule,
                    final AppCompatActivity activity) {
              this.activityProvider = InstanceFactory.create(activity);
              localeProvider =
                  DoubleCheck.provider(ComposeLocaleProvider.provide(conversationsListModule));
              debugFlagProvider =
                  DoubleCheck.provider(ComposeDebugFlagProvider.provide(conversationsListModule, appComponent.contextProvider));
              relativeTimeFormatterProvider =
                  TimestampFormatterProvider.create(appComponent.contextProvider, localeProvider, debugFlagProvider);
              apiProvider =
                  JsonFactory.create(SerializationModule.provide());
              remoteDataSourceProvider =
                  DoubleCheck.provider(ComposeListClientProvider.provide(conversationsListUiModule, apiProvider));
              repositoryProvider =
                  DoubleCheck.provider(ComposeListRepositoryProvider.provide(conversationsListUiModule, appComponent.contextProvider, remoteDataSourceProvider, appComponent.configProvider));
              localDataSourceProvider =
                  DoubleCheck.provider(pagingSourceFactoryProvider = ServiceFactory.create(appComponent.mainDispatcherProvider, repositoryProvider));
              useCaseProvider =
                  ConversationLogEntryMapperProvider.create(appComponent.contextProvider, relativeTimeFormatterProvider, appComponent.configProvider, localDataSourceProvider);
              stateProvider =
                  ConversationsListRepositoryProvider.create(appComponent.settingsProvider, appComponent.ioDispatcherProvider, useCaseProvider, SingletonFactory.create());
              stateHolderProvider =
                  DoubleCheck.provider(ComposeViewModelFactoryProvider.provide(conversationsListModule, appComponent.configProvider, appComponent.settingsProvider, activityProvider, stateProvider));
            }

            private ConversationsListComposeActivity injectConversationsListComposeActivity(
                    ConversationsListComposeActivity instance) {
              // The first get here builds the whole compose list chain.
              ConversationsListComposeFieldSetters.setViewModelFactory(instance, stateHolderProvider.get());
              ConversationsListComposeFieldSetters.setConversationConfig(instance, appComponent.config);
              ConversationsListComposeFieldSetters.setSettingsStore(instance, appComponent.settingsStore);
              // No FeatureFlagManager is set for this screen.
              ConversationsListComposeFieldSetters.setCacheStore(instance, appComponent.cacheStore);
              return instance;
            }

            @Override public void inject(
                    ConversationsListComposeActivity conversationsListComposeActivity) {
              injectConversationsListComposeActivity(conversationsListComposeActivity);
            }

            private ConversationsListComposeInjector(AppComponent appComponent,
                    ConversationsListComposeModule conversationsListModule,
                    ConversationsListComposeUiModule conversationsListUiModule,
                    AppCompatActivity activity) {
              // Set before initialize for the same reason as in the non-compose list injector.
              this.appComponent = appComponent;
              initialize(conversationsListModule, conversationsListUiModule, activity);
            }
        }

        /**
         * Has no providers; it builds the view-model factory on each inject from its module, owner
         * and bundle.
         */
        private static class ConversationExtensionInjector implements ConversationExtensionComponent {
            private final ConversationExtensionModule conversationExtensionModule;

            private final SavedStateRegistryOwner owner;

            private final Bundle bundle;

            private final ConversationExtensionInjector self = this;

            private final AppComponent appComponent;

            private ConversationExtensionInjector(AppComponent appComponent,
                    ConversationExtensionModule conversationExtensionModule,
                    SavedStateRegistryOwner owner, Bundle bundle) {
              this.appComponent = appComponent;
              this.conversationExtensionModule = conversationExtensionModule;
              this.owner = owner;
              this.bundle = bundle;
            }

            @Override public void inject(ConversationExtensionBottomSheetFragment fragment) {
              injectConversationExtensionFragment(fragment);
            }

            private ConversationExtensionBottomSheetFragment injectConversationExtensionFragment(
                    ConversationExtensionBottomSheetFragment instance) {
              // A new view-model factory per inject; bundle may be null because the factory did
              // not check it.
              ConversationExtensionFieldSetters.setViewModelFactory(instance, ConversationExtensionViewModelFactoryProvider.create(conversationExtensionModule, owner, bundle));
              ConversationExtensionFieldSetters.setSettingsStore(instance, appComponent.settingsStore);
              ConversationExtensionFieldSetters.setCacheStore(instance, appComponent.cacheStore);
              ConversationExtensionFieldSetters.setConversationConfig(instance, appComponent.config);
              // The remaining four setters pass plain component fields through unchanged.
              ConversationExtensionFieldSetters.setFeatureFlagManager(instance, appComponent.eventTracker);
              return instance;
            }
        }

        /**
         * Draws on the component's cached article repository and its plain fields; it builds
         * nothing cached of its own.
         */
        private static class GuideBraleZaInjector implements GuideBraleZaComponent {
            private final SavedStateRegistryOwner owner;

            private final Bundle bundle;

            private final GuideBraleZaInjector self = this;

            private final AppComponent appComponent;

            private GuideBraleZaInjector(AppComponent appComponent,
                    SavedStateRegistryOwner owner, Bundle bundle) {
              this.appComponent = appComponent;
              this.owner = owner;
              this.bundle = bundle;
            }

            @Override public void inject(GuideArticleViewerBottomSheetFragment fragment) {
              injectGuideArticleFragment(fragment);
            }

            private GuideArticleViewerBottomSheetFragment injectGuideArticleFragment(
                    GuideArticleViewerBottomSheetFragment instance) {
              // This get and the next both return the one cached repository, so the fragment and
              // its view-model factory work on the same instance.
              GuideArticleFieldSetters.setRepository(instance, appComponent.guideArticleProvider.get());
              // Uses the GuideArticleRepository instance created in RuntimeFactory.create as the
              // first argument, together with the cached repository, owner and bundle.
              GuideArticleFieldSetters.setViewModelFactory(instance, GuideArticleViewModelFactoryProvider.provide(appComponent.guideArticleRepository, appComponent.guideArticleProvider.get(), owner, bundle));
              // These four setters receive settingsStore, cacheStore, sdkId and config in turn,
              // the same values other screens get through setSettingsStore, setCacheStore and
              // setConversationConfig.
              GuideArticleFieldSetters.setDispatcher(instance, appComponent.settingsStore);
              GuideArticleFieldSetters.setImageLoader(instance, appComponent.cacheStore);
              GuideArticleFieldSetters.setTitle(instance, appComponent.sdkId);
              GuideArticleFieldSetters.setNavigator(instance, appComponent.config);
              return instance;
            }
        }
    }
}
