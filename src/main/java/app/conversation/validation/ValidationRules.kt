/*
 * ValidationRules has an empty body, and an instance is passed to ConversationFieldChecker.
 */
package app.conversation.validation

internal class ValidationRules {
    companion object
}
