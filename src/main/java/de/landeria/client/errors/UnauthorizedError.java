/*
 * Checked exception that holds the given Identity in a public final field; callers must catch or
 * declare it.
 */
package de.landeria.client.errors;

import de.landeria.client.dataModels.iam.Identity;

public class UnauthorizedError extends Exception {

	private static final long serialVersionUID = 5379772770612912433L;

	public final Identity unauthorizedIdentity;

	public UnauthorizedError(Identity unauthorizedIdentity) {
		this.unauthorizedIdentity = unauthorizedIdentity;
	}

}
