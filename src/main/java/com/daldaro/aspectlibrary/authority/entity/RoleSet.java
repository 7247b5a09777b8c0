/*
 * HashSet of roles whose membership tests compare role ids rather than relying on object equality.
 */
package com.daldaro.aspectlibrary.authority.entity;

import com.daldaro.aspectlibrary.authority.cfg.roles.Role;

import java.util.HashSet;

public class RoleSet<T extends Role> extends HashSet<T> {
	/**
	 * Overloads rather than overrides contains(Object), so it is chosen only when the argument's
	 * static type is T; a different Role object with the same id counts as present, and a null
	 * argument looks for a null element.
	 */
	public boolean contains(T role) {
		// typed array, a plain toArray() cannot be cast to Role[]
		Role[] roles = toArray(new Role[0]);
		int itemSize = super.size();

		boolean isIdContained = false;
		if (null != role) {
			for (int i = 0; i < itemSize; ++i) {
				if (role.getId() == roles[i].getId()) {
					isIdContained = true;
					break;
				}
			}
		} else {
			for (int i = 0; i < itemSize; ++i) {
				if (null == roles[i]) {
					isIdContained = true;
					break;
				}
			}
		}
		return isIdContained;
	}

	/**
	 * Matches by id alone, so containsId(3) is true when any element has id 3.
	 */
	public boolean containsId(int id) {
		Object[] roles = toArray();
		int itemSize = super.size();

		boolean isIdContained = false;
		for (int i = 0; i < itemSize; ++i) {
			if (id == ((Role)roles[i]).getId()) {
				isIdContained = true;
				break;
			}
		}
		return isIdContained;
	}
}
