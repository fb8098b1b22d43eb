package app.article.error

/**
 * Thrown when a URL to an Article is invalid and cannot be parsed successfully
 */
internal class InvalidArticleUrlException(url: String) :
    Exception("Url: $url is an invalid article url")
