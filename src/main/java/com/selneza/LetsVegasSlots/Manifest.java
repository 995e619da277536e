/*
 * Holds one permission name string, C2D_MESSAGE, under the package's namespace.
 */
package com.selneza.LetsVegasSlots;

public final class Manifest {
	public static final class permission {
		public static final String C2D_MESSAGE = "com.selneza.LetsVegasSlots.permission.C2D_MESSAGE";
	}
}
