/*
 * Maps each named status to its integer code and back, so that Jackson writes a constant as its
 * bare number and reads a number back into the constant. A static table keyed by code is filled
 * once when the enum loads, and fromValue uses it for the reverse lookup.
 */
package de.landeria.client.errors;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.Map;

public enum ErrorCodes {

	// 1XX
	ContinueError(100), SwitchingProtocolsError(101), ProcessingError(102),
	// 3XX
	MultipleChoicesError(300), MovedError(301), FoundError(302), SeeOtherError(303), NotModifiedError(304),
	UseProxyError(305), TemporaryRedirectError(307), PermanentRedirectError(308),
	// 4XX
	BadRequestError(400), UnauthorizedError(401),
	PaymentRequiredError(402), ForbiddenError(403), NotFoundError(404), MethodNotAllowedError(405),
	NotAcceptableError(406), ProxyAuthenticationRequiredError(407), RequestTimeoutError(408), ConflictError(409),
	GoneError(410), LengthRequiredError(411), PreconditionFailedError(412), RequestTooLargeError(413),
	URLTooLongError(414), UnsupportedMediaTypeError(415), RequestedRangeNotSatisfiableError(416),
	ExpectationFailedError(417), ImATeapotError(418), AuthenticationTimeoutError(419), PolicyNotFulfilledError(420),
	MisdirectedRequestError(421), UnprocessableEntityError(422), LockedError(423), FailedDependencyError(424),
	UpgradeRequiredError(426), PreconditionRequiredError(428), TooManyRequestsError(429),
	RequestHeaderTooLargeError(431), UnavaliableForLegalReasonsError(451),
	// 5XX
	InternalServerError(500), NotImplementedError(501), BadGatewayError(502), ServiceUnavaliableError(503),
	GatewayTimeoutError(504), VersionNotSupportedError(505), InsufficientStorageError(507), LoopDetectedError(508),
	BandwithLimitExceededError(509), NetworkAuthenticationRequiredError(511);

	public final int value;

	/**
	 * Reverse index from code to constant. Because codes are the keys, a duplicate code added to
	 * the list would leave only the last-declared constant reachable.
	 */
	private static final Map<Integer, ErrorCodes> CONSTANTS = new HashMap<Integer, ErrorCodes>();

	static {
		// Enum constants are initialized before the other static fields and blocks, so values()
		// already holds every constant when this loop runs.
		for (ErrorCodes c : values()) {
			CONSTANTS.put(c.value, c);
		}
	}

	ErrorCodes(int value) {
		this.value = value;
	}

	@JsonValue
	public int value() {
		return this.value;
	}

	@JsonCreator
	public static ErrorCodes fromValue(Integer value) {
		ErrorCodes constant = CONSTANTS.get(value);
		// A code absent from the table, such as 306, throws. A null input finds nothing but is
		// passed through as null instead of failing.
		if (constant == null && value != null) {
			throw new IllegalArgumentException("Cannot deserialize errorCode from value " + value + ".");
		} else {
			return constant;
		}
	}

}
