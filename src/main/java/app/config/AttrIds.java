package app.config;

import com.torreza.flashlightled.R;

public abstract class AttrIds {

	/**
	 * Ids are kept in ascending order; insert new ones in place.
	 */
	public static final int[] themeAttrs = R.styleable.CompassView;

	public static final int[] styleAttrs = {
		2130969619,
	};
}
