package app.article.error

/**
 * Thrown when an Article cannot be navigated to because it is restricted to certain authorized
 * users.
 */
internal class RestrictedArticleException(locale: String, id: Long) :
    Exception("Article with ID: $id and locale $locale is restricted to authorised users")
