/*
 * Links each IMS sensitive segment to a table definition by the name held in its Table attribute.
 * The constructor picks the reference and the target cache, and declareDanglingRefDefs describes
 * the same link so it can be resolved later. primeRef and setRef form a pair that shares one
 * field. primeRef records the table name before an update, and setRef passes the current and
 * recorded names together, then clears the record, so each object should be primed right before
 * its setRef.
 */
package com.ibm.datastage.reference.referencers;

import DataStageX.DSIMSSenSeg;

import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.mapping.util.MappingHandler;
import com.ibm.datastage.reference.ReferencerManager;
import com.ibm.datastage.reference.referencers.cache.ReferencerCache;
import com.ibm.xmeta.model.XMetaBase.XMetaRepositoryObject;

import org.eclipse.emf.ecore.EReference;

public class DSIMSSenSegReferencer extends ForwardReferencerBase
{
  private EReference m_referencesDSTableDefinition;
  private ReferencerCache m_dsTableDefinitionTargets;
  /**
   * Table name captured by primeRef; it is "" when nothing has been primed since the last setRef.
   */
  private String m_prevTableDefName;


  /**********************************************************
  / Name     constructor
  / Function 
  /*********************************************************/
  public DSIMSSenSegReferencer(ReferencerManager referencerManager) throws DSException
  {
    super(dsPackage.getDSIMSSenSeg(), referencerManager);

    m_referencesDSTableDefinition = dsPackage.getDSIMSSenSeg_References_DSTableDefinition();
    m_dsTableDefinitionTargets = getMainCache(dsPackage.getDSTableDefinition());
    m_prevTableDefName = "";
  }


  /**********************************************************
  / Name     declareDanglingRefDefs
  / Function 
  /*********************************************************/
  protected DanglingRefDef[] declareDanglingRefDefs()
  {
    DanglingRefDef[] refDefs = new DanglingRefDef[1];

    // The source attribute here is the same Table attribute that setRef reads, matched against the
    // target's main-object name.
    refDefs[0] =
      new DanglingRefDef(this,
                         dsPackage.getDSIMSSenSeg(),
                         dsPackage.getDSIMSSenSeg_Table(),
                         m_referencesDSTableDefinition,
                         dsPackage.getDSTableDefinition(),
                         asPackage.getMainObject_Name());

    return refDefs;
  }


  /**********************************************************
  / Name     primeRef
  / Function 
  /*********************************************************/
  public void primeRef(XMetaRepositoryObject fromObj)
  {
    DSIMSSenSeg dsIMSSenSeg = (DSIMSSenSeg)fromObj;

    m_prevTableDefName = MappingHandler.safelyGet(dsIMSSenSeg.getTable());
  }


  /**********************************************************
  / Name     setRef
  / Function 
  /*********************************************************/
  public void setRef(XMetaRepositoryObject fromObj) throws DSException
  {
    DSIMSSenSeg dsIMSSenSeg = (DSIMSSenSeg)fromObj;

    String tableDefName = MappingHandler.safelyGet(dsIMSSenSeg.getTable());
    setRef(dsIMSSenSeg,
           m_referencesDSTableDefinition,
           m_dsTableDefinitionTargets,
           tableDefName, m_prevTableDefName);
    // Clearing lets the captured name be used only once; a later setRef without a fresh primeRef
    // passes "" as the previous name.
    m_prevTableDefName = "";
  }
}
