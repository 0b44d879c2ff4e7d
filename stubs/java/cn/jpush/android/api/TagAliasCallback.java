package cn.jpush.android.api;

import java.util.Set;

/**
 * Stand-in for the JPush push SDK (not served by any registry): the result of setting an alias
 * and tags. code 0 means success.
 */
public interface TagAliasCallback {
	void gotResult(int code, String alias, Set<String> tags);
}
