/*
 * Reuses CommitDialog unchanged under its own type, with no added behavior or configuration.
 */
package cool.monkey.android.dialog;

public class PurchaseConfirmDialog extends CommitDialog {

}
