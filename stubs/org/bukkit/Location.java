// Stand-in for the Paper server API.
package org.bukkit;

public record Location(World world) {}
