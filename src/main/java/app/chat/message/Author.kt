/*
 * Models a message author as either anonymous or a user known only by an avatar URL.
 */
package app.chat.message

public sealed class Author {
    public object Anonymous : Author()
    public data class User(
        public val avatarUrl: String
    ) : Author()
}
