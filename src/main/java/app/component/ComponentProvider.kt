/*
 * Exposes an article repository through a provider that a factory builds from an API service and
 * an Android context.
 */
package app.component

import api.ApiService
import android.content.Context
import article.ArticleRepository

interface ComponentProvider {

    fun getArticleRepository(): ArticleRepository

    fun interface ComponentFactory {

        fun create(apiService: ApiService, context: Context): ComponentProvider
    }
}
