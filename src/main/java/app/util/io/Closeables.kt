package app.util.io

/** Helpers for closing resources. */
object Closeables {
	/**
	 * Closes a resource in a fail-safe way. If a current exception is given, an exception thrown
	 * during the closing is added to it as a suppressed exception so none goes missing. close() is
	 * called just once.
	 * @param auto AutoCloseable resource to close, nothing happens when it is null
	 * @param e Exception to add close() exceptions to as suppressed exceptions
	 */
	@JvmStatic
	fun closeWithSuppressed(auto: AutoCloseable?, e: Throwable?) {
		if (auto == null) return

		// Without a current exception, any close() failure reaches the caller unchanged.
		if (e == null) {
			auto.close()
			return
		}

		try {
			auto.close()
		} catch (c: Throwable) {
			// Here a close() failure, even an Error, is attached to e and never thrown.
			e.addSuppressed(c)
		}
	}
}
