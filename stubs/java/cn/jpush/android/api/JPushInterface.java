package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

/**
 * Stand-in for the JPush push SDK (not served by any registry). It keeps the alias, the tags and
 * whether push is stopped in memory, and sends nothing.
 */
public class JPushInterface {
	private static String alias;
	private static Set<String> tags;
	private static boolean stopped;

	/** Nothing to log: no messages are exchanged. */
	public static void setDebugMode(boolean debug) {
	}

	/** Nothing to open: there is no connection. */
	public static void init(Context context) {
	}

	public static void stopPush(Context context) {
		stopped = true;
	}

	public static void resumePush(Context context) {
		stopped = false;
	}

	public static boolean isPushStopped(Context context) {
		return stopped;
	}

	public static String getAlias() {
		return alias;
	}

	public static void setAlias(Context context, String alias, TagAliasCallback callback) {
		setAliasAndTags(context, alias, null, callback);
	}

	public static void setAliasAndTags(Context context, String alias, Set<String> tags) {
		setAliasAndTags(context, alias, tags, null);
	}

	/**
	 * A null alias or null tags leave that part as it was.
	 */
	public static void setAliasAndTags(Context context, String alias, Set<String> tags,
			TagAliasCallback callback) {
		if (alias != null) {
			JPushInterface.alias = alias;
		}
		if (tags != null) {
			JPushInterface.tags = tags;
		}
		if (callback != null) {
			// This stub calls the callback at once, on the caller's thread and always with code 0,
			// without checking the alias or tags; JPush validates them, answers only after its
			// server replies, and can report an error code.
			callback.gotResult(0, JPushInterface.alias, JPushInterface.tags);
		}
	}
}
