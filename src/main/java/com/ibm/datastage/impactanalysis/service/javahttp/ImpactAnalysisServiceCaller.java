/*
 * Exposes the impact analysis service's five operations through a table of reflection-free
 * invokers for the JavaHTTP service proxy. The constructor fills the inherited methodCallers map,
 * keyed by method name and parameter type names, with one anonymous MethodCaller per operation.
 * Each caller casts the untyped service instance and argument array to the interface's types and
 * forwards the call. getServiceName reports the fully qualified interface name this caller serves.
 */
package com.ibm.datastage.impactanalysis.service.javahttp;

import com.ibm.datastage.impactanalysis.service.ImpactAnalysisService;
import com.ibm.datastage.impactanalysis.service.ImpactAnalysisServiceOptions;
import com.ibm.datastage.impactanalysis.service.ImpactAnalysisServiceRawOptions;
import com.ibm.iis.isf.service.impl.AbstractServiceCaller;
import com.ibm.iis.isf.service.impl.MethodCaller;

/**
 * Caller implementation intended for remote service access via the JavaHTTP service proxy.
*/
public class ImpactAnalysisServiceCaller extends AbstractServiceCaller {
  /**
   * Constructor.
   */
  public ImpactAnalysisServiceCaller() {
    // The key is the method name followed by each parameter type name, joined by dots; the args
    // array must hold a String at index 0 and a Boolean at index 1.
    methodCallers.put("getDependsOnObjects.String.boolean", new MethodCaller() {
      @Override
      public Object callService(final Object serviceInstance, Object[] args) throws Throwable {
        // Casting args[1] to Boolean and passing it to a boolean parameter unboxes it, so a null
        // flag throws NullPointerException before the service is reached.
        return ((ImpactAnalysisService)serviceInstance).getDependsOnObjects((String)args[0], (Boolean)args[1]);
      }
      @Override
      public boolean isVoidInput(){
        // Every registered operation takes at least one argument and returns a value, so every
        // entry reports false for both void flags.
        return false;
      }
      @Override
      public boolean isVoidOutput(){
        return false;
      }
    });
    methodCallers.put("getUsedByObjects.String.boolean", new MethodCaller() {
      @Override
      public Object callService(final Object serviceInstance, Object[] args) throws Throwable {
        return ((ImpactAnalysisService)serviceInstance).getUsedByObjects((String)args[0], (Boolean)args[1]);
      }
      @Override
      public boolean isVoidInput(){
        return false;
      }
      @Override
      public boolean isVoidOutput(){
        return false;
      }
    });
    methodCallers.put("isUsed.String", new MethodCaller() {
      @Override
      public Object callService(final Object serviceInstance, Object[] args) throws Throwable {
        // isUsed returns a primitive boolean; the cast boxes it so it can travel back as an
        // Object.
        return (Boolean)((ImpactAnalysisService)serviceInstance).isUsed((String)args[0]);
      }
      @Override
      public boolean isVoidInput(){
        return false;
      }
      @Override
      public boolean isVoidOutput(){
        return false;
      }
    });
    // The single args entry must be an ImpactAnalysisServiceOptions, or the cast throws
    // ClassCastException.
    methodCallers.put("performAnalysis.ImpactAnalysisServiceOptions", new MethodCaller() {
      @Override
      public Object callService(final Object serviceInstance, Object[] args) throws Throwable {
        return ((ImpactAnalysisService)serviceInstance).performAnalysis((ImpactAnalysisServiceOptions)args[0]);
      }
      @Override
      public boolean isVoidInput(){
        return false;
      }
      @Override
      public boolean isVoidOutput(){
        return false;
      }
    });
    methodCallers.put("performRawAnalysis.ImpactAnalysisServiceRawOptions", new MethodCaller() {
      @Override
      public Object callService(final Object serviceInstance, Object[] args) throws Throwable {
        return ((ImpactAnalysisService)serviceInstance).performRawAnalysis((ImpactAnalysisServiceRawOptions)args[0]);
      }
      @Override
      public boolean isVoidInput(){
        return false;
      }
      @Override
      public boolean isVoidOutput(){
        return false;
      }
    });
  }

  @Override
  public String getServiceName() {
    // Names the interface that every entry above casts the service instance to.
    return "com.ibm.datastage.impactanalysis.service.ImpactAnalysisService";
  }
}
