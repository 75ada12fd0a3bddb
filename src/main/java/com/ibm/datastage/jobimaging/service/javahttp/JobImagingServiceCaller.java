/*
 * Maps each generateImage overload to a string key built from the method name and its parameter
 * type names, joined by dots. A generic service layer can then look up the key and invoke the
 * matching overload on a JobImagingService instance with an argument array.
 */
package com.ibm.datastage.jobimaging.service.javahttp;

import com.ibm.datastage.jobimaging.service.JobImagingService;
import com.ibm.iis.isf.service.impl.AbstractServiceCaller;
import com.ibm.iis.isf.service.impl.MethodCaller;

public class JobImagingServiceCaller extends AbstractServiceCaller {

    public JobImagingServiceCaller() {

        // One-argument overload; args[0] must be a String, or the cast throws ClassCastException.
        methodCallers.put("generateImage.String", new MethodCaller(){
            public Object callService(Object serviceInstance, Object[] args) throws Throwable { 
                JobImagingService serviceInstance0 = (JobImagingService) serviceInstance;
                return serviceInstance0.generateImage((java.lang.String)args[0]); 
            }
        
            public boolean isVoidInput() { return false; }
        
            public boolean isVoidOutput() { return false; }
            
        });
        
            

        // The arguments arrive in the order class name, object name, namespace, matching the
        // implementation's parameters.
        methodCallers.put("generateImage.String.String.String", new MethodCaller(){
            public Object callService(Object serviceInstance, Object[] args) throws Throwable { 
                JobImagingService serviceInstance0 = (JobImagingService) serviceInstance;
                return serviceInstance0.generateImage((java.lang.String)args[0],(java.lang.String)args[1],(java.lang.String)args[2]); 
            }
        
            public boolean isVoidInput() { return false; }
        
            public boolean isVoidOutput() { return false; }
            
        });
        
    }

    /**
     * Names the service interface, not this caller class.
     */
    public String getServiceName() {
        return JobImagingService.class.getName();
    }

}
