/*
 * Builds the conversation component from the factory params. It first creates the UI component,
 * then wraps it in a ConversationScope with config storage, a repository and a process lifecycle
 * observer, and returns that scope as the ComponentInitializer. If a configuration is null, a new
 * default ArticleDependency is used in its place.
 */
package app.chat.wiring

import app.ui.component.UiComponentFactory
import component.ComponentFactory2
import component.ComponentInitializer
import config.ArticleDependency
import conversation.ConversationScope
import conversation.ConversationTypes
import java.time.LocalDateTime
import java.util.UUID
import di.ConversationRepository
import serialization.JsonProvider
import serializer.ConfigSerializer
import storage.LocalStorage
import zendesk.core.ui.android.internal.app.ProcessLifecycleEventObserver

/**
 * Default implementation of [ComponentFactory2] that builds the conversation component and its dependencies.
 */
class ConversationComponentFactory(
    override val primaryConfig: ArticleDependency? = null,
    override val secondaryConfig: ArticleDependency? = null,
) : ComponentFactory2 {

    /**
     * Each call creates a new UI component and scope; nothing is cached between calls.
     */
    override fun createComponent(
        params: ComponentFactory2.Params,
    ): ComponentInitializer {
        // The !! throws NullPointerException if the context has no application context. The clock
        // and id generator are passed as lambdas, so each use returns the current time or a new
        // random UUID.
        val uiComponent = UiComponentFactory.instance().create(
            params.context.applicationContext!!,
            params.sessionInfo,
            params.conversationId,
            params.conversationConfig,
            params.lorlaVex,
            params.function,
            params.coroutineScope,
            primaryConfig ?: ArticleDependency(),
            secondaryConfig ?: ArticleDependency(),
            params.featureFlagManager,
            { LocalDateTime.now() },
            { UUID.randomUUID().toString() },
        )
        // fieldCoordinator and dispatcher come from the UI component created above. Config storage
        // and the repository both use JsonProvider.json, and the repository is scoped to the
        // account id in params.lorlaVex.settings.
        return ConversationScope(
            sessionInfo = params.sessionInfo,
            config = params.conversationConfig,
            lorlaVex = params.lorlaVex,
            function = params.function,
            applicationObserver = ProcessLifecycleEventObserver.u.a(),
            componentCoroutineScope = params.coroutineScope,
            conversationTypes = ConversationTypes,
            conversationConfigStorage = LocalStorage(
                ConfigSerializer(json = JsonProvider.json),
                params.context
            ),
            chatComponent = uiComponent,
            conversationRepository = ConversationRepository(
                params.context.applicationContext,
                accountId = params.lorlaVex.settings.account.id,
                json = JsonProvider.json,
            ),
            fieldCoordinator = uiComponent.fieldCoordinator,
            featureFlagManager = params.featureFlagManager,
            dispatcher = uiComponent.dispatcher,
        )
    }
}
