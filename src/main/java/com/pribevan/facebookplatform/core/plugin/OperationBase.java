/*
 * Abstract message sink that each plugin type implements. The constants name the plugin kinds and
 * a platform code, plus two delimiter strings for subclasses.
 */
package com.pribevan.facebookplatform.core.plugin;

public abstract class OperationBase {
	public static final int PLUGIN_NATIVE = 1;
	public static final int PLUGIN_UNITY = 2;
	
	/* ---------------------- Platforms ------------------------------- */
	public static final String PLATFORM_FACEBOOK_AGENT = "4";
	/* ---------------------- Platforms ------------------------------- */
	
	protected static String DELIMITER = "@@@";
	protected static String DELIMITER_V = "###";
	
	/**
	 * Called with a message, the name of the object it targets and its data keys; each subclass
	 * decides how to dispatch them.
	 */
	public abstract void SendMessage(final String message, final String objectname, final String[] datakey);
}
