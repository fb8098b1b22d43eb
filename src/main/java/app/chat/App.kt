/*
 * Holds an app's id, status, name and multi-conversation flag.
 */
package app.chat

data class App(
    val id: String,
    val status: String,
    val name: String,
    val isMultiConvoEnabled: Boolean,
)
