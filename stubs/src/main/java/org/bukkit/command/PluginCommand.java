// Stand-in for the Bukkit API.
package org.bukkit.command;

public final class PluginCommand extends Command {
	private CommandExecutor executor;

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	@Override
	public boolean execute(CommandSender sender, String commandLabel, String[] args) {
		// Bukkit also checks the sender's permission first and sends the usage text when this
		// returns false; this stub does neither.
		return this.executor != null && this.executor.onCommand(sender, this, commandLabel, args);
	}
}
