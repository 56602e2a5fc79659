/*
 * Holds two fixed tables of attribute resource IDs, one for theme attributes and one for style
 * attributes.
 */
package app.config;

public abstract class AttrIds {

	public static final int[] themeAttrs = {
		2130969002,
		2130969003,
		2130969028,
		2130969033,
		2130969228,
		2130969575,
		2130970008,
	};

	public static final int[] styleAttrs = {
		2130969619,
	};
}
