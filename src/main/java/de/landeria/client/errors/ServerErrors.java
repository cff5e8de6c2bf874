/*
 * Gives each 5xx code in ErrorCodes its own class. Each constructor fixes the code and forwards
 * the caller's message and category to BaseError, so the class alone decides which code an
 * instance carries.
 */
package de.landeria.client.errors;

/**
 * Error classes for the 5xx codes, listed alphabetically. They have the same constructor shape as
 * the other groups and put no check on message or category.
 */
public class ServerErrors {

	public static class BadGatewayError extends BaseError {

		/**
		 * Fixes the code to ErrorCodes.BadGatewayError, which Jackson writes as 502 through its
		 * value.
		 */
		public BadGatewayError(String message, ErrorCategory category) {
			super(ErrorCodes.BadGatewayError, message, category);
		}
	}

	public static class BandwithLimitExceededError extends BaseError {

		public BandwithLimitExceededError(String message, ErrorCategory category) {
			super(ErrorCodes.BandwithLimitExceededError, message, category);
		}
	}

	public static class GatewayTimeoutError extends BaseError {

		public GatewayTimeoutError(String message, ErrorCategory category) {
			super(ErrorCodes.GatewayTimeoutError, message, category);
		}
	}

	public static class InsufficientStorageError extends BaseError {

		public InsufficientStorageError(String message, ErrorCategory category) {
			super(ErrorCodes.InsufficientStorageError, message, category);
		}
	}

	public static class InternalServerError extends BaseError {

		public InternalServerError(String message, ErrorCategory category) {
			super(ErrorCodes.InternalServerError, message, category);
		}
	}

	public static class LoopDetectedError extends BaseError {

		public LoopDetectedError(String message, ErrorCategory category) {
			super(ErrorCodes.LoopDetectedError, message, category);
		}
	}

	/**
	 * Carries 511, the highest code in the 5xx group of ErrorCodes.
	 */
	public static class NetworkAuthenticationRequiredError extends BaseError {

		public NetworkAuthenticationRequiredError(String message, ErrorCategory category) {
			super(ErrorCodes.NetworkAuthenticationRequiredError, message, category);
		}
	}

	public static class NotImplementedError extends BaseError {

		public NotImplementedError(String message, ErrorCategory category) {
			super(ErrorCodes.NotImplementedError, message, category);
		}
	}

	/**
	 * Refers to the enum constant by its exact spelling, so renaming that ErrorCodes constant
	 * means updating this line too.
	 */
	public static class ServiceUnavaliableError extends BaseError {

		public ServiceUnavaliableError(String message, ErrorCategory category) {
			super(ErrorCodes.ServiceUnavaliableError, message, category);
		}
	}

	/**
	 * Carries 505. Looking up 505 through ErrorCodes.fromValue returns the matching constant, not
	 * an instance of this class.
	 */
	public static class VersionNotSupportedError extends BaseError {

		public VersionNotSupportedError(String message, ErrorCategory category) {
			super(ErrorCodes.VersionNotSupportedError, message, category);
		}
	}

}
