/*
 * Copies a Function model object to and from the two persisted function kinds, Transform and
 * Routine, after the MainObjectDelegateMapper superclass has mapped the common main-object fields.
 * Each fromPersistentModel overload mirrors its toPersistentModel field by field, so a round trip
 * restores every field listed here. The two kinds differ in which persisted field feeds the
 * function's name fields.
 */
package com.ibm.datastage.mapping.delegates.dstage.common;

import ASCLModel.Function;

import EditServ.Routine;
import EditServ.Transform;

import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.mapping.Mapper;

public class FunctionDelegateMapper extends MainObjectDelegateMapper {
  public FunctionDelegateMapper(Mapper mapper) throws DSException {
    super(mapper);
  }

  protected void toPersistentModel(Function toCopy, Transform fromCopy) {
    super.toPersistentModel(toCopy, fromCopy);

    // For a Transform the catalog name becomes the external name and the expression holds the
    // source code; moduleName is not set by this overload.
    toCopy.setExternalName(fromCopy.getCatalogName());
    toCopy.setModulePath(fromCopy.getSourcePath());
    toCopy.setVersion(fromCopy.getVersion());
    toCopy.setSourceCode(fromCopy.getExpression());
  }

  protected void fromPersistentModel(Transform toCopy, Function fromCopy) {
    super.fromPersistentModel(toCopy, fromCopy);

    toCopy.setCatalogName(fromCopy.getExternalName());
    toCopy.setSourcePath(fromCopy.getModulePath());
    toCopy.setVersion(fromCopy.getVersion());
    toCopy.setExpression(fromCopy.getSourceCode());
  }
  
  protected void toPersistentModel(Function toCopy, Routine fromCopy) {
    super.toPersistentModel(toCopy, fromCopy);
    
    toCopy.setVendor(fromCopy.getVendor());
    toCopy.setAuthor(fromCopy.getAuthor());
    toCopy.setVersion(fromCopy.getVersion());
    toCopy.setSourceCode(fromCopy.getSource());
    // For a Routine the catalog feeds moduleName instead, while externalName comes from the
    // routine's own externalName.
    toCopy.setModuleName(fromCopy.getCatalog());
    toCopy.setPlatformType(fromCopy.getPlatformType());
    toCopy.setExternalName(fromCopy.getExternalName());
    toCopy.setModulePath(fromCopy.getLibraryPath());
    toCopy.setLanguage(fromCopy.getLanguage());
  }

  protected void fromPersistentModel(Routine toCopy, Function fromCopy) {
    super.fromPersistentModel(toCopy, fromCopy);
    
    toCopy.setVendor(fromCopy.getVendor());
    toCopy.setAuthor(fromCopy.getAuthor());
    toCopy.setVersion(fromCopy.getVersion());
    toCopy.setSource(fromCopy.getSourceCode());
    toCopy.setCatalog(fromCopy.getModuleName());
    toCopy.setPlatformType(fromCopy.getPlatformType());
    toCopy.setExternalName(fromCopy.getExternalName());
    toCopy.setLibraryPath(fromCopy.getModulePath());
    toCopy.setLanguage(fromCopy.getLanguage());
  }
}
