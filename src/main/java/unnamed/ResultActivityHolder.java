package unnamed;

import net.dalterel.pstemp.contents.ConstChild;

/**
 * The app's result screen, as the other-version screens name it; the same value as
 * ConstChild.RESULT_CLASS.
 */
public class ResultActivityHolder {
	public static Class<?> resultClass = ConstChild.RESULT_CLASS;
	public static Class<?> resultActivity = ConstChild.RESULT_CLASS;
	/**
	 * This reads resultClass, so it must stay declared below it.
	 */
	public static Class<?> resultActivityClass = resultClass;
}
