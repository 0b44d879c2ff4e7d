/*
 * Maps a cache key to the file name it is stored under.
 */
package com.zenvaro.submithomework.xutils.cache;

/**
 * Turns cache keys into file names for cached entries.
 */
public interface FileNameGenerator {
	String generate(String key);
}
