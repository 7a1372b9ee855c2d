// Stand-in for the Paper server API.
package org.bukkit;

public enum Sound { BLOCK_CHEST_OPEN, ENTITY_PLAYER_LEVELUP }
