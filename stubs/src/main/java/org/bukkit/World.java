// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.List;

import org.bukkit.entity.Player;

public interface World {
	List<Player> getPlayers();

	void setFullTime(long time);

	void setStorm(boolean storm);

	void setThundering(boolean thundering);
}
