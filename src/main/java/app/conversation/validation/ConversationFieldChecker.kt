/*
 * Stores a ValidationRules instance and a ConversationFieldRepository as private constructor
 * dependencies for checking conversation fields.
 */
package app.conversation.validation

internal class ConversationFieldChecker(
    private val rules: ValidationRules,
    private val conversationFieldRepository: ConversationFieldRepository,
) {
    companion object
}
