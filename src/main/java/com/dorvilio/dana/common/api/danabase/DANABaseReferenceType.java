/*
 * Gives each new instance a random UUID and its string form.
 */
package com.dorvilio.dana.common.api.danabase;

import java.io.Serializable;
import java.util.UUID;

public class DANABaseReferenceType implements Serializable {
	protected UUID uuid = UUID.randomUUID();
	protected String uuidString = uuid.toString();

	public UUID getUuid() {
		return uuid;
	}
}
