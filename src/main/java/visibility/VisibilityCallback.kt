package visibility

/** Callback for when a view becomes visible or hidden (for use with ViewVisibilityTracker).  */
fun interface VisibilityCallback {
  /** Called when the view visibility changes.  */
  fun show()
}
