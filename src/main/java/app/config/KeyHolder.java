/*
 * Exposes one string key, built once when the class first loads, from a new KeySource's toString.
 */
package app.config;

import util.KeySource;

public abstract class KeyHolder {

	public static final String SECRET_KEY = new KeySource().toString();
}
