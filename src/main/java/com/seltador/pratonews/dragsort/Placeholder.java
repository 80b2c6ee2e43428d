/*
 * Declares an empty package-private class with no members.
 */
package com.seltador.pratonews.dragsort;

class Placeholder {
	
	}
