/*
 * Provides one process-wide instance holding a SizedCache created with 20, shared by every user of
 * the class.
 */
package app.model;

import collection.SizedCache;

public final class SharedCache {

	public static final SharedCache instance = new SharedCache();

	public final SizedCache cache = new SizedCache(20);
}
