// Stand-in for the outside update checker: asks <updater.api>/servermods/files for the project's files and compares the latest with the running version.
package me.Cynoria.Sleeper.apis.external;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.bukkit.plugin.Plugin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class Updater {
	public enum UpdateType { NO_DOWNLOAD }

	public enum ReleaseType { ALPHA, BETA, RELEASE }

	public enum UpdateResult { UPDATE_AVAILABLE, NO_UPDATE, FAIL }

	private UpdateResult result = UpdateResult.FAIL;
	private ReleaseType latestType;
	private String latestName;
	private String latestFileLink;

	/**
	 * Queries at once in this constructor, with every failure as FAIL; the Updater imitated runs
	 * on its own thread, which getResult waits for, and has finer failure results.
	 */
	public Updater(Plugin plugin, int id, File file, UpdateType type, boolean announce) {
		try (Reader reader = new InputStreamReader(new URL(System.getProperty("updater.api", "https://api.curseforge.com") + "/servermods/files?projectIds=" + id).openStream(), StandardCharsets.UTF_8)) {
			JsonArray files = new JsonParser().parse(reader).getAsJsonArray();
			JsonObject latest = files.get(files.size() - 1).getAsJsonObject();
			this.latestName = latest.get("name").getAsString();
			this.latestFileLink = latest.get("downloadUrl").getAsString();
			this.latestType = ReleaseType.valueOf(latest.get("releaseType").getAsString().toUpperCase());
			// A name such as "Sleeper v1.2" carries the version after its last " v".
			boolean same = this.latestName.replaceAll(".* v", "").equals(plugin.getDescription().getVersion());
			this.result = same ? UpdateResult.NO_UPDATE : UpdateResult.UPDATE_AVAILABLE;
		} catch (Exception e) {
			this.result = UpdateResult.FAIL;
			this.latestType = null;
		}
	}

	public UpdateResult getResult() {
		return this.result;
	}

	public ReleaseType getLatestType() {
		return this.latestType;
	}

	public String getLatestName() {
		return this.latestName;
	}

	public String getLatestFileLink() {
		return this.latestFileLink;
	}
}
