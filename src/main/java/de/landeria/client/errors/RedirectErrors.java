/*
 * Provides one BaseError subclass per redirect status. Each constructor passes BaseError the
 * ErrorCodes constant named like its class, plus the caller's message and category without
 * checking them. The classes share no state, and RedirectErrors itself holds nothing but these
 * static nested types.
 */
package de.landeria.client.errors;

public class RedirectErrors {

	/**
	 * Because it is static, FoundError is built as new RedirectErrors.FoundError(message,
	 * category), with no RedirectErrors instance.
	 */
	public static class FoundError extends BaseError {

		public FoundError(String message, ErrorCategory category) {
			super(ErrorCodes.FoundError, message, category);
		}
	}

	public static class MovedError extends BaseError {

		public MovedError(String message, ErrorCategory category) {
			super(ErrorCodes.MovedError, message, category);
		}
	}

	public static class MultipleChoicesError extends BaseError {

		public MultipleChoicesError(String message, ErrorCategory category) {
			super(ErrorCodes.MultipleChoicesError, message, category);
		}
	}

	public static class NotModifiedError extends BaseError {

		public NotModifiedError(String message, ErrorCategory category) {
			super(ErrorCodes.NotModifiedError, message, category);
		}
	}

	public static class PermanentRedirectError extends BaseError {

		public PermanentRedirectError(String message, ErrorCategory category) {
			super(ErrorCodes.PermanentRedirectError, message, category);
		}
	}

	public static class SeeOtherError extends BaseError {

		public SeeOtherError(String message, ErrorCategory category) {
			super(ErrorCodes.SeeOtherError, message, category);
		}
	}

	/**
	 * Code 307. ErrorCodes has no constant for 306, so fromValue rejects that number.
	 */
	public static class TemporaryRedirectError extends BaseError {

		public TemporaryRedirectError(String message, ErrorCategory category) {
			super(ErrorCodes.TemporaryRedirectError, message, category);
		}
	}

	/**
	 * Declaration order here changes nothing, since each code comes only from the constant passed
	 * to super.
	 */
	public static class UseProxyError extends BaseError {

		public UseProxyError(String message, ErrorCategory category) {
			super(ErrorCodes.UseProxyError, message, category);
		}
	}

}
