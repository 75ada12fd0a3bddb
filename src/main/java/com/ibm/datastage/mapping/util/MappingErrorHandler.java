/*
 * Collects mapping errors and warnings as MappingError entries and renders them as text. Each add
 * records the reporting object's class name, the method name, an optional exception and a message
 * whose "%1".."%5" markers are filled from the given parameters. reset empties the list and sets a
 * context line that errorsAsLines puts first.
 */
package com.ibm.datastage.mapping.util;

import java.util.Iterator;
import java.util.Vector;

/**
 * Class for accumulating warning and error messages from the DataStageX Mapper.
 */
public class MappingErrorHandler {
	/**
	 * Shared by all add calls. reset is the only place it is emptied.
	 */
	private Vector errorList;
	private String callerContext;
	
	
	public MappingErrorHandler() {
		errorList = new Vector();
		callerContext= "";
	}
	
	
	public void reset(String context) {
		errorList.clear();
		callerContext = context;
	}
	
	
	/**
	 * obj must be non-null, since only its class name is kept.
	 */
	public void add(Object obj, String method, Exception e, String message) {
		errorList.add(new MappingError(obj.getClass().getName(), method, e, message));
	}
	
	
	public void add(Object obj, String method, Exception e, String message,
			String param1) {
		errorList.add(new MappingError(obj.getClass().getName(), method, e, tokenize(message, param1)));
	}
	
	
	public void add(Object obj, String method, Exception e, String message,
			String param1, String param2) {
		errorList.add(new MappingError(obj.getClass().getName(), method, e, tokenize(message, param1, param2)));
	}
	
	
	public void add(Object obj, String method, Exception e, String message,
			String param1, String param2, String param3) {
		errorList.add(new MappingError(obj.getClass().getName(), method, e, tokenize(message, param1, param2, param3)));
	}
	
	
	public void add(Object obj, String method, Exception e, String message,
			String param1, String param2, String param3, String param4) {
		errorList.add(new MappingError(obj.getClass().getName(), method, e, tokenize(message, param1, param2, param3, param4)));
	}
	
	
	public void add(Object obj, String method, Exception e, String message,
			String param1, String param2, String param3, String param4, String param5) {
		errorList.add(new MappingError(obj.getClass().getName(), method, e, tokenize(message, param1, param2, param3, param4, param5)));
	}
	
	
	public boolean hasErrors() {
		return !errorList.isEmpty();
	}
	
	
	public int numErrors() {
		return errorList.size();
	}
	
	
	/**
	 * Example: context "Import" and two errors give "Import\nA.m(): x\nB.n(): y". With an empty
	 * context, the text starts with the first error and no leading newline. No context and no
	 * errors give "".
	 */
	public String errorsAsLines() {
		String ans = "";
		if (!callerContext.equals("")) {
			ans += callerContext;
		}
		Iterator iter = errorList.iterator();
		while (iter.hasNext()) {
			if (!ans.equals("")) {
				ans += "\n";
			}
			MappingError err = (MappingError)iter.next();
			ans += err.getString();
		}
		return ans;
	}

	
	
	/**
	 * Replaces each literal "%1" with p1, taken as plain text, so '$' or '\' in p1 are kept as they
	 * are. A null p1 throws.
	 */
	private String tokenize(String str, String p1) {
		return str.replace("%1", p1);
	}

	
	private String tokenize(String str, String p1, String p2) {
		// Each overload fills one more marker after the earlier ones. Example: "%1 of %2" with "a"
		// and "b" gives "a of b".
		return tokenize(str, p1).replace("%2", p2);
	}

	
	private String tokenize(String str, String p1, String p2, String p3) {
		return tokenize(str, p1, p2).replace("%3", p3);
	}

	
	private String tokenize(String str, String p1, String p2, String p3, String p4) {
		return tokenize(str, p1, p2, p3).replace("%4", p4);
	}

	
	private String tokenize(String str, String p1, String p2, String p3, String p4, String p5) {
		return tokenize(str, p1, p2, p3, p4).replace("%5", p5);
	}

	
	protected class MappingError {
		private String errClassName;
		private String errMethodName;
		private String errMessage;
		private Exception errException; // could be any Exception seen so far
		
		
		protected MappingError(String className, String methodName, Exception e, String message) { 
			errClassName = className;
			errMethodName = methodName;
			errMessage = message;
			errException = e;
		}
		
		/**
		 * Example: class "A", method "m", message "x" and an exception with message "bad" give
		 * "A.m(): x [bad]". The bracketed part is left off when there is no exception or its
		 * message is null.
		 */
		protected String getString() {
			String ans = errClassName + "." + errMethodName + "(): " + errMessage;
			if (errException != null) {
				String errMsg = errException.getMessage();
				if (errMsg != null) {
					ans += " [" + errMsg + "]"; 
				}
			}
			return ans;
		}
		
		
	}

}// MappingErrorHandler
