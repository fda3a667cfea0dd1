package org.bukkit.plugin;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.permissions.Permission;

/** Stand-in for the server API's plugin manager: keeps the permission nodes that plug-ins add. */
public class PluginManager {

	private final Map<String, Permission> permissions = new LinkedHashMap<>();

	public void addPermission(Permission permission) {
		if (permissions.putIfAbsent(permission.getName(), permission) != null) {
			throw new IllegalArgumentException("The permission " + permission.getName() + " is already defined");
		}
	}

	public Collection<Permission> getPermissions() {
		return permissions.values();
	}
}
