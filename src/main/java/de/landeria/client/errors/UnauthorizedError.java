package de.landeria.client.errors;

import de.landeria.client.dataModels.iam.Identity;

import lombok.Generated;

public class UnauthorizedError extends Exception {

	private static final long serialVersionUID = 5379772770612912433L;

	public final Identity unauthorizedIdentity;

	@Generated
	public UnauthorizedError(Identity unauthorizedIdentity) {
		super();
		this.unauthorizedIdentity = unauthorizedIdentity;
	}

}
