/*
 * Wraps three informational statuses as BaseError subclasses. Each constructor forwards the
 * caller's message and category with its own ErrorCodes constant, and the outer class only groups
 * them.
 */
package de.landeria.client.errors;

public class InformationErrors {

	public static class ContinueError extends BaseError {

		public ContinueError(String message, ErrorCategory category) {
			super(ErrorCodes.ContinueError, message, category);
		}
	}

	public static class ProcessingError extends BaseError {

		public ProcessingError(String message, ErrorCategory category) {
			super(ErrorCodes.ProcessingError, message, category);
		}
	}

	public static class SwitchingProtocolsError extends BaseError {

		public SwitchingProtocolsError(String message, ErrorCategory category) {
			super(ErrorCodes.SwitchingProtocolsError, message, category);
		}
	}

}
