/*
 * Registers in its constructor one MethodCaller per MDSharingService operation in the inherited
 * methodCallers map, each turning a generic Object array of arguments into a typed call on a
 * service instance. getServiceName reports the fully qualified interface name these callers belong
 * to.
 */
package com.ibm.datastage.mdsharing.service.javahttp;

import com.ibm.datastage.mdsharing.service.MDSharingService;
import com.ibm.iis.isf.service.impl.AbstractServiceCaller;
import com.ibm.iis.isf.service.impl.MethodCaller;

 /**
 * Java HTTP stub for the MDSharingService
 */

public class MDSharingServiceCaller extends AbstractServiceCaller {
	
	
	public MDSharingServiceCaller() {	
		
		// The key is the method name followed by its parameter types in order, joined by dots; the
		// argument array must hold the values in that same order.
		methodCallers.put("convertDataCollection.String.String.String.String.boolean",
				new MethodCaller() {
			        public Object callService(Object serviceInstance, Object[] args) throws Throwable {
			        	// A cast fails with ClassCastException if an argument has another type,
			        	// and a null in the last slot throws NullPointerException when the Boolean
			        	// is unboxed to boolean.
			        	return ((MDSharingService) serviceInstance).convertDataCollection(
                                (String) args[0],
			        			(String) args[1],
                                (String) args[2],
			        			(String) args[3],
			        			(Boolean) args[4]);
			        }
			        
			        // Both flags are false because every registered operation takes arguments and
			        // returns a String.
			        public boolean isVoidInput() {
			        	return false;
			        }

			        public boolean isVoidOutput() {
			        	return false;
			        }
                });
		
		methodCallers.put("reconcileWithDataCollection.String.String.String.String.boolean",
				new MethodCaller() {
			        public Object callService(Object serviceInstance, Object[] args) throws Throwable {
			        	return ((MDSharingService) serviceInstance).reconcileWithDataCollection(
                                (String) args[0],
			        			(String) args[1],
			        			(String) args[2],
			        			(String) args[3],
			        			(Boolean) args[4]);
			        }
			        
			        public boolean isVoidInput() {
			        	return false;
			        }

			        public boolean isVoidOutput() {
			        	return false;
			        }
                });
		
		// This operation has three parameters, so the flag sits at index 2 rather than 4.
		methodCallers.put("getConvertedId.String.String.boolean", 
				new MethodCaller() {
			        public Object callService(Object serviceInstance, Object[] args) throws Throwable {
			        	return ((MDSharingService) serviceInstance).getConvertedId(
			    				(String) args[0],
			    				(String) args[1],
			    				(Boolean) args[2]);
			        }
			        
			        public boolean isVoidInput() {
			        	return false;
			        }

			        public boolean isVoidOutput() {
			        	return false;
			        }
                });
	}
    public String getServiceName() {
    	return "com.ibm.datastage.mdsharing.service.MDSharingService";
    }
}
