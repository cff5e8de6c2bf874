package de.landeria.client.errors;

import lombok.NonNull;

public class InformationErrors {

	public static class ContinueError extends BaseError {

		public ContinueError(@NonNull String message, ErrorCategory category) {
			super(ErrorCodes.ContinueError, message, category);
		}
	}

	public static class ProcessingError extends BaseError {

		public ProcessingError(@NonNull String message, ErrorCategory category) {
			super(ErrorCodes.ProcessingError, message, category);
		}
	}

	public static class SwitchingProtocolsError extends BaseError {

		public SwitchingProtocolsError(@NonNull String message, ErrorCategory category) {
			super(ErrorCodes.SwitchingProtocolsError, message, category);
		}
	}

}
