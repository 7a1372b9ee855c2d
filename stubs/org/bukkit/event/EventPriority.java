// Stand-in for the Paper server API: handlers are called in this order.
package org.bukkit.event;

public enum EventPriority { NORMAL, HIGHEST, MONITOR }
