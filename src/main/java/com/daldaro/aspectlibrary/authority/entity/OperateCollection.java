/*
 * Holds the process-wide table from operation code to Operate that ExecuteAuthority.getOperate
 * reads. Entries are added directly, through a level-and-roles shortcut, or from an
 * AuthBeanWrapper; a later add for the same code replaces the entry, and clear empties the table.
 */
package com.daldaro.aspectlibrary.authority.entity;

import android.util.SparseArray;

import com.daldaro.aspectlibrary.authority.cfg.Level;
import com.daldaro.aspectlibrary.authority.cfg.roles.Role;
import com.daldaro.aspectlibrary.util.ObjectsCompat;

/** 构建操作权限项的集合，整个app共享这个集合 */

public class OperateCollection {
	static public class AuthBeanWrapper {
		private final int code;
		private final Operate authBean;

		public AuthBeanWrapper(int code, Operate authBean) {
			this.code = code;
			this.authBean = authBean;
		}
	}

	private static SparseArray<Operate> authBeanMap = new SparseArray<>();

	public static void addAuthBean(int code, Operate authBean) {
		authBeanMap.put(code, authBean);
	}

	/**
	 * Updates an existing entry in place, keeping its profiles, or creates a code-only Operate
	 * first; either way level and roles are overwritten.
	 */
	public static void addAuthBean(int uCode, Level level, RoleSet<Role> roles) {
		Operate authWrapper;
		if (authBeanMap.get(uCode) != null) {
			authWrapper = authBeanMap.get(uCode);
		} else {
			authWrapper = new Operate(uCode);
		}
		authWrapper.setLevel(level);
		authWrapper.setRoles(roles);
		addAuthBean(uCode, authWrapper);
	}

	/**
	 * Throws on a null wrapper; the enclosing class can read the wrapper's private fields because
	 * the wrapper is nested in it.
	 */
	public static void addAuthBean(AuthBeanWrapper wrapper) {
		authBeanMap.put(ObjectsCompat.requireNonNull(wrapper).code, ObjectsCompat.requireNonNull(wrapper).authBean);
	}

	public static Operate getAuthBean(int code) {
		return authBeanMap.get(code);
	}

	public static void clear() {
		authBeanMap.clear();
	}

}
