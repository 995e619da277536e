package com.pribevan.facebookplatform.core;

/**
 * Debug_Threadhold 4 lets UjLog print info, warnings and errors, but drops debug.
 */
public class MarsDefineBase{

	public static boolean UNITY_VIEW = false;
	
	/* True : Open Toast Error Message */
	public static boolean ToastSwitch = true;
	
	/* Debug Level */
	public static int Debug_Threadhold = 4;
	
	/* Send Error Message to Mars Sever */
	public static boolean Debug_SendErrToServer = true;
	
	public static int SwitchController = 0;
}
