/*
 * Stand-in for the Unity engine's player, the host that loads this code in the game.
 * It holds the running activity and prints and keeps each message that Unity would receive.
 */
package com.unity3d.player;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer {

	/** The activity that Unity runs in; Unity's player sets it. */
	public static Activity currentActivity;

	/** What Unity received, each {gameObject, method, message}. */
	public static final List<String[]> received = new ArrayList<String[]>();

	/**
	 * Unity delivers it; this prints and records.
	 */
	public static void UnitySendMessage(String gameObject, String method, String message) {
		System.out.println("Unity " + gameObject + "." + method + "(\"" + message + "\")");
		received.add(new String[] {gameObject, method, message});
	}
}
