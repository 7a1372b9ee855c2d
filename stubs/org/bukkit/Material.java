// Stand-in for the Paper server API.
package org.bukkit;

public enum Material { AIR, BARRIER, BOOK, DIAMOND, HOPPER }
