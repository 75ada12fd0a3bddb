/*
 * Maps each StaticDataLineageService operation to a MethodCaller in the inherited methodCallers
 * map, using keys that join the method name and its single parameter's simple type name with a
 * dot. Each caller casts the given service instance to StaticDataLineageService and its first
 * argument to the parameter type, then forwards the call and returns the service's result.
 * getServiceName gives the interface's fully qualified name.
 */
package com.ibm.datastage.datalineage.service.javahttp;

import com.ibm.datastage.datalineage.service.SourceColumnFinderServiceOptions;
import com.ibm.datastage.datalineage.service.StaticDataLineageService;
import com.ibm.datastage.datalineage.service.StaticDataLineageServiceOptions;
import com.ibm.iis.isf.service.impl.AbstractServiceCaller;
import com.ibm.iis.isf.service.impl.MethodCaller;

public class StaticDataLineageServiceCaller extends AbstractServiceCaller {
    public StaticDataLineageServiceCaller() {
        // The two findSourceColumns overloads share a method name, so only the parameter-type
        // suffix keeps their entries apart; a key made from the name alone would let the second
        // put replace this one.
        methodCallers.put("findSourceColumns.String", new MethodCaller() {
            public Object callService(Object serviceInstance, Object[] args) 
                                     throws Throwable {
                // Only args[0] is read; an argument that is not a String throws
                // ClassCastException, which callService may throw because it declares Throwable.
                return ((StaticDataLineageService) serviceInstance).
                    findSourceColumns((String) args[0]);
            }

            // Both flags are false because the operation takes an argument and returns a result.
            public boolean isVoidInput() {return false;}

            public boolean isVoidOutput() {return false;}
        });

        methodCallers.put("findSourceColumns.SourceColumnFinderServiceOptions", 
                          new MethodCaller() {
            public Object callService(Object serviceInstance, Object[] args) 
                                     throws Throwable {
                return ((StaticDataLineageService) serviceInstance).
                    findSourceColumns((SourceColumnFinderServiceOptions) args[0]);
            }

            public boolean isVoidInput() {return false;}

            public boolean isVoidOutput() {return false;}
        });

        // performAnalysis and performRawAnalysis take the same options type, so here the method
        // name is what makes the keys distinct.
        methodCallers.put("performAnalysis.StaticDataLineageServiceOptions", 
                          new MethodCaller() {
            public Object callService(Object serviceInstance, Object[] args) 
                                     throws Throwable {
                return ((StaticDataLineageService) serviceInstance).
                    performAnalysis((StaticDataLineageServiceOptions) args[0]);
            }

            public boolean isVoidInput() {return false;}

            public boolean isVoidOutput() {return false;}
        });

        methodCallers.put("performRawAnalysis.StaticDataLineageServiceOptions", 
                          new MethodCaller() {
            public Object callService(Object serviceInstance, Object[] args) 
                                     throws Throwable {
                return ((StaticDataLineageService) serviceInstance).
                    performRawAnalysis((StaticDataLineageServiceOptions) args[0]);
            }

            public boolean isVoidInput() {return false;}

            public boolean isVoidOutput() {return false;}
        });

    }

    public String getServiceName() {
        // This literal is the same string as StaticDataLineageService.class.getName(), the
        // interface that every caller above casts to.
        return "com.ibm.datastage.datalineage.service.StaticDataLineageService";
    }
}
