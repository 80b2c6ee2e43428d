/*
 * Converts enum arrays to and from comma-separated constant names so they can be stored as one
 * string, for example [A, B] to "A,B" and back.
 */
package com.seltador.pratonews.util;

import java.lang.reflect.Array;

public class EnumArrayConverter {
	public static String toCsv(Enum[] enumArray) {		
		return org.a.a.a.StringUtils.join(enumNames(enumArray), ",");
	}
		
	@SuppressWarnings("unchecked")
	private static Enum[] newEnumArray(Class enumType, int size) {	    
	    // Array.newInstance gives the array the runtime component type enumType, so callers can
	    // cast the result to, say, NewsFeed[].
	    return (Enum[]) Array.newInstance(enumType, size);
	}
		
	@SuppressWarnings("unchecked")
	public static Enum[] fromCsv(Class enumType, String csv) {
		// an empty list is stored as an empty string
		if (csv.length() == 0) {
			// Splitting an empty string would instead give one empty name, which Enum.valueOf
			// rejects.
			return newEnumArray(enumType, 0);
		}
		return parseEnums(enumType, csv.split(","));
	}
	
	@SuppressWarnings("unchecked")
	private static Enum[] parseEnums(Class enumType, String[] names) {	    
	    Enum[] enumArray = newEnumArray(enumType, names.length);
	    int index = 0;
	    for (String name : names) {
	    	// valueOf throws IllegalArgumentException for a name that is not a constant of
	    	// enumType.
	    	enumArray[index++] = Enum.valueOf(enumType, name);
	    }
	    return enumArray;
	}		
	
	private static String[] enumNames(Enum[] enumArray) {
		String[] names = new String[enumArray.length];
		int index = 0;
	    for (Enum enumType : enumArray) {	     
	    	names[index++] = enumType.name();
	    }
		return names;
	}			
}
