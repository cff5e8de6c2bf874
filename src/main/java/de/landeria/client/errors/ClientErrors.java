/*
 * Groups one small class per client-side failure, each extending BaseError. Every constructor
 * takes a message and an ErrorCategory from the caller and passes both to BaseError, together with
 * the ErrorCodes constant of the same name. The class chosen therefore fixes the code, and the
 * caller supplies the rest. The outer class has no fields or methods of its own and serves only as
 * a namespace, and the nested types share no state.
 */
package de.landeria.client.errors;

/**
 * Other files reach these types as ClientErrors.Name. The implicit public constructor allows an
 * outer instance, but that instance carries no data.
 */
public class ClientErrors {

	/**
	 * Each nested type is static, so new ClientErrors.BadRequestError(message, category) works
	 * without an enclosing ClientErrors instance; removing static would require one.
	 */
	public static class BadRequestError extends BaseError {

		/**
		 * No check is made on message or category, so null, empty or any other value goes to
		 * BaseError unchanged. The same holds for every constructor in this group.
		 */
		public BadRequestError(String message, ErrorCategory category) {
			// The class fixes the code rather than taking it as an argument, so a caller who wants
			// another code must pick another nested class.
			super(ErrorCodes.BadRequestError, message, category);
		}

	}

	/**
	 * This is a different type from the top-level UnauthorizedError in this package, which extends
	 * Exception and carries an Identity. Inside ClientErrors the simple name means this nested
	 * class. Elsewhere it needs the ClientErrors qualifier or an explicit import.
	 */
	public static class UnauthorizedError extends BaseError {

		public UnauthorizedError(String message, ErrorCategory category) {
			super(ErrorCodes.UnauthorizedError, message, category);
		}

	}

	/**
	 * The number comes from ErrorCodes, so changing 402 there changes what this class reports
	 * without touching it.
	 */
	public static class PaymentRequiredError extends BaseError {

		public PaymentRequiredError(String message, ErrorCategory category) {
			super(ErrorCodes.PaymentRequiredError, message, category);
		}

	}

	public static class ForbiddenError extends BaseError {

		/**
		 * Same argument list as UnauthorizedError above; the ErrorCodes constant passed to super
		 * is the only thing that tells the two apart.
		 */
		public ForbiddenError(String message, ErrorCategory category) {
			super(ErrorCodes.ForbiddenError, message, category);
		}

	}

	public static class NotFoundError extends BaseError {

		/**
		 * Code and category are independent: the one NotFoundError class can be built with
		 * whatever ErrorCategory the caller passes.
		 */
		public NotFoundError(String message, ErrorCategory category) {
			super(ErrorCodes.NotFoundError, message, category);
		}

	}

	public static class MethodNotAllowedError extends BaseError {

		public MethodNotAllowedError(String message, ErrorCategory category) {
			super(ErrorCodes.MethodNotAllowedError, message, category);
		}

	}

	public static class NotAcceptableError extends BaseError {

		public NotAcceptableError(String message, ErrorCategory category) {
			super(ErrorCodes.NotAcceptableError, message, category);
		}

	}

	public static class ProxyAuthenticationRequiredError extends BaseError {

		public ProxyAuthenticationRequiredError(String message, ErrorCategory category) {
			super(ErrorCodes.ProxyAuthenticationRequiredError, message, category);
		}

	}

	public static class RequestTimeoutError extends BaseError {

		/**
		 * RequestTimeoutError and AuthenticationTimeoutError further down pass different
		 * constants, so they never share a code even though both names mention a timeout.
		 */
		public RequestTimeoutError(String message, ErrorCategory category) {
			super(ErrorCodes.RequestTimeoutError, message, category);
		}

	}

	public static class ConflictError extends BaseError {

		public ConflictError(String message, ErrorCategory category) {
			super(ErrorCodes.ConflictError, message, category);
		}

	}

	public static class GoneError extends BaseError {

		public GoneError(String message, ErrorCategory category) {
			super(ErrorCodes.GoneError, message, category);
		}

	}

	public static class LengthRequiredError extends BaseError {

		public LengthRequiredError(String message, ErrorCategory category) {
			super(ErrorCodes.LengthRequiredError, message, category);
		}

	}

	public static class PreconditionFailedError extends BaseError {

		public PreconditionFailedError(String message, ErrorCategory category) {
			super(ErrorCodes.PreconditionFailedError, message, category);
		}

	}

	public static class RequestTooLargeError extends BaseError {

		public RequestTooLargeError(String message, ErrorCategory category) {
			// RequestTooLargeError and RequestHeaderTooLargeError below are sibling classes that
			// pass distinct constants, so an instanceof check for one never matches the other.
			super(ErrorCodes.RequestTooLargeError, message, category);
		}

	}

	/**
	 * Reports 414 through ErrorCodes.URLTooLongError. The class and constant names must stay
	 * identical, or the super call no longer compiles.
	 */
	public static class URLTooLongError extends BaseError {

		public URLTooLongError(String message, ErrorCategory category) {
			super(ErrorCodes.URLTooLongError, message, category);
		}

	}

	public static class UnsupportedMediaTypeError extends BaseError {

		public UnsupportedMediaTypeError(String message, ErrorCategory category) {
			super(ErrorCodes.UnsupportedMediaTypeError, message, category);
		}

	}

	public static class RequestedRangeNotSatisfiableError extends BaseError {

		public RequestedRangeNotSatisfiableError(String message, ErrorCategory category) {
			super(ErrorCodes.RequestedRangeNotSatisfiableError, message, category);
		}

	}

	public static class ExpectationFailedError extends BaseError {

		public ExpectationFailedError(String message, ErrorCategory category) {
			super(ErrorCodes.ExpectationFailedError, message, category);
		}

	}

	public static class ImATeapotError extends BaseError {

		public ImATeapotError(String message, ErrorCategory category) {
			// Like the rest, this class adds no fields or methods beyond its constructor, so any
			// behaviour an instance shows comes from BaseError.
			super(ErrorCodes.ImATeapotError, message, category);
		}

	}

	public static class AuthenticationTimeoutError extends BaseError {

		public AuthenticationTimeoutError(String message, ErrorCategory category) {
			super(ErrorCodes.AuthenticationTimeoutError, message, category);
		}

	}

	public static class PolicyNotFulfilledError extends BaseError {

		/**
		 * Code 420, next to 419 above. Both are plain entries in ErrorCodes like every other
		 * number.
		 */
		public PolicyNotFulfilledError(String message, ErrorCategory category) {
			super(ErrorCodes.PolicyNotFulfilledError, message, category);
		}

	}

	public static class MisdirectedRequestError extends BaseError {

		public MisdirectedRequestError(String message, ErrorCategory category) {
			super(ErrorCodes.MisdirectedRequestError, message, category);
		}

	}

	public static class UnprocessableEntityError extends BaseError {

		public UnprocessableEntityError(String message, ErrorCategory category) {
			super(ErrorCodes.UnprocessableEntityError, message, category);
		}

	}

	public static class LockedError extends BaseError {

		public LockedError(String message, ErrorCategory category) {
			super(ErrorCodes.LockedError, message, category);
		}

	}

	public static class FailedDependencyError extends BaseError {

		public FailedDependencyError(String message, ErrorCategory category) {
			// These subclasses are not final, so code elsewhere may extend them; such a subclass
			// still passes the constant this constructor supplies.
			super(ErrorCodes.FailedDependencyError, message, category);
		}

	}

	/**
	 * Code 426. ErrorCodes has no constants for 425 or 427, so fromValue rejects those numbers and
	 * no class exists for them.
	 */
	public static class UpgradeRequiredError extends BaseError {

		public UpgradeRequiredError(String message, ErrorCategory category) {
			super(ErrorCodes.UpgradeRequiredError, message, category);
		}

	}

	public static class PreconditionRequiredError extends BaseError {

		/**
		 * PreconditionRequiredError and PreconditionFailedError above are separate classes with
		 * separate constants; choosing one selects its code and nothing else.
		 */
		public PreconditionRequiredError(String message, ErrorCategory category) {
			super(ErrorCodes.PreconditionRequiredError, message, category);
		}

	}

	/**
	 * Adding a class to this group means adding its constant to ErrorCodes first, since each super
	 * call reads its code from there by name.
	 */
	public static class TooManyRequestsError extends BaseError {

		public TooManyRequestsError(String message, ErrorCategory category) {
			super(ErrorCodes.TooManyRequestsError, message, category);
		}

	}

	/**
	 * Code 431. Nothing is declared for 430, so the 4xx sequence jumps from 429 to here.
	 */
	public static class RequestHeaderTooLargeError extends BaseError {

		public RequestHeaderTooLargeError(String message, ErrorCategory category) {
			super(ErrorCodes.RequestHeaderTooLargeError, message, category);
		}

	}

	/**
	 * The spelling matches ErrorCodes.UnavaliableForLegalReasonsError, code 451. Renaming one
	 * without the other breaks compilation.
	 */
	public static class UnavaliableForLegalReasonsError extends BaseError {

		public UnavaliableForLegalReasonsError(String message, ErrorCategory category) {
			super(ErrorCodes.UnavaliableForLegalReasonsError, message, category);
		}

	}
}
