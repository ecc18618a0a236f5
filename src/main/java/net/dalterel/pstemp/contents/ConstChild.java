package net.dalterel.pstemp.contents;

import net.dalterel.pstemp.activities.ResultActivity;

/**
 * Per-app contents settings: the screen that shows this app's result.
 */
public class ConstChild {
	/**
	 * ButtonGenerator.btnFinish opens this class, passing the config as an extra.
	 */
	public static final Class<?> RESULT_CLASS = ResultActivity.class;
}
