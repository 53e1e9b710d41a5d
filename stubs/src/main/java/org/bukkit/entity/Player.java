// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public interface Player extends HumanEntity, CommandSender {
	String getDisplayName();

	void updateInventory();

	double getHealth();

	double getMaxHealth();

	void setHealth(double health);

	int getFoodLevel();

	void setFoodLevel(int value);
}
