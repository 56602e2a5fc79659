/*
 * Holds an immutable record of a kind character, weight, title, label and item list, with a hash
 * built from the kind and two strings.
 */
package app.model;

import java.util.ArrayList;
import java.util.List;

public final class LookupKey {

	public final char kind;
	public final double weight;
	public final String title;
	public final String label;
	public final List items;

	public LookupKey(ArrayList items, char kind, double weight, String title, String label) {
		this.items = items;
		this.kind = kind;
		this.weight = weight;
		this.title = title;
		this.label = label;
	}

	/**
	 * Adds label.hashCode() to the value the helper returns for title and kind times 31; kind + 0
	 * widens the char to int, so kind 'A' gives 65 * 31 = 2015.
	 */
	public static int hashKey(char kind, String title, String label) {
		int kHash = com.mbridge.msdk.playercommon.a_2.f(title, (kind + 0) * 31, 31);
		return label.hashCode() + kHash;
	}

	@Override
	public final int hashCode() {
		// Weight and items take no part in the hash.
		return hashKey(kind, label, title);
	}
}
