/*
 * Maps each RepositoryAccessor operation to a MethodCaller stored in the inherited methodCallers
 * map, under a key built from the method name plus the simple names of its parameter types in
 * order. The two getFolderedObjectInfo overloads therefore get distinct keys. Each callService
 * casts the service instance to RepositoryAccessor and the params entries to the declared
 * parameter types, then returns the method's result.
 */
package com.ibm.datastage.external.repository.javahttp;

import com.ibm.datastage.external.dtos.FolderInfo;
import com.ibm.datastage.external.dtos.ProjectInfo;
import com.ibm.datastage.external.dtos.ProjectObjectInfo;
import com.ibm.datastage.external.repository.FolderedObjectFilter;
import com.ibm.datastage.external.repository.RepositoryAccessor;
import com.ibm.iis.isf.service.impl.AbstractServiceCaller;
import com.ibm.iis.isf.service.impl.MethodCaller;

public class RepositoryAccessorCaller extends AbstractServiceCaller {
  public RepositoryAccessorCaller() {
    // Methods without parameters are keyed by their bare name and report isVoidInput true, so
    // their callService never reads params.
    methodCallers.put("getInterfaceVersion", new MethodCaller () {
      public Object callService(Object serviceInstance, Object [] params) throws Throwable {
          return ((RepositoryAccessor) serviceInstance).getInterfaceVersion();
      }
      public boolean isVoidInput() { return true; }
      public boolean isVoidOutput() { return false; }
    });
    methodCallers.put("getEngineInfo", new MethodCaller () {
      public Object callService(Object serviceInstance, Object [] params) throws Throwable {
          return ((RepositoryAccessor) serviceInstance).getEngineInfo();
      }
      public boolean isVoidInput() { return true; }
      public boolean isVoidOutput() { return false; }
    });
    // Keys take the form "name.ParamType", for example "getProjectInfo.ProjectInfo"; params[0]
    // must hold a ProjectInfo or the cast throws ClassCastException.
    methodCallers.put("getProjectInfo.ProjectInfo", new MethodCaller () {
      public Object callService(Object serviceInstance, Object [] params) throws Throwable {
          return ((RepositoryAccessor) serviceInstance).getProjectInfo((ProjectInfo)params[0]);
      }
      public boolean isVoidInput() { return false; }
      public boolean isVoidOutput() { return false; }
    });
    methodCallers.put("getFolderedObjectInfo.FolderInfo", new MethodCaller () {
      public Object callService(Object serviceInstance, Object [] params) throws Throwable {
          return ((RepositoryAccessor) serviceInstance).getFolderedObjectInfo((FolderInfo)params[0]);
      }
      public boolean isVoidInput() { return false; }
      public boolean isVoidOutput() { return false; }
    });
    // For two parameters the key joins both type names in declaration order, and params must be
    // ordered the same way: params[0] a ProjectObjectInfo and params[1] a FolderedObjectFilter.
    methodCallers.put("getFolderedObjectInfo.ProjectObjectInfo.FolderedObjectFilter", new MethodCaller () {
      public Object callService(Object serviceInstance, Object [] params) throws Throwable {
          return ((RepositoryAccessor) serviceInstance).getFolderedObjectInfo((ProjectObjectInfo)params[0],(FolderedObjectFilter)params[1]);
      }
      public boolean isVoidInput() { return false; }
      public boolean isVoidOutput() { return false; }
    });
    // Every entry reports isVoidOutput false, because each RepositoryAccessor method returns a
    // value; here the value is the image byte array.
    methodCallers.put("getProjectObjectImage.ProjectObjectInfo", new MethodCaller () {
      public Object callService(Object serviceInstance, Object [] params) throws Throwable {
          return ((RepositoryAccessor) serviceInstance).getProjectObjectImage((ProjectObjectInfo)params[0]);
      }
      public boolean isVoidInput() { return false; }
      public boolean isVoidOutput() { return false; }
    });
  }

  /**
   * Returns the fully qualified name of the RepositoryAccessor interface, the same interface every
   * callService casts the service instance to.
   */
  public String getServiceName() { return "com.ibm.datastage.external.repository.RepositoryAccessor"; }
}
