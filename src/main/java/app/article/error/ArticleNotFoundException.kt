package app.article.error

/**
 * Thrown when an Article with the provided Locale and ID is unexpectedly not found
 */
internal class ArticleNotFoundException(locale: String, id: Long) :
    Exception("Article with ID: $id and locale $locale was not found")
