/*
 * Links a DSForeignKeyDef to the table definition it names through the References reference. The
 * order of calls matters: primeRef records the ReferencedTable name before new values are mapped
 * onto the object, and setRef then reads the current name and hands both to the base class's
 * setRef. declareDanglingRefDefs tells the base class to match ReferencedTable against the Name of
 * a DSTableDefinition.
 */
package com.ibm.datastage.reference.referencers;

import DataStageX.DSForeignKeyDef;

import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.mapping.util.MappingHandler;
import com.ibm.datastage.reference.ReferencerManager;
import com.ibm.datastage.reference.referencers.cache.ReferencerCache;
import com.ibm.xmeta.model.XMetaBase.XMetaRepositoryObject;

import org.eclipse.emf.ecore.EReference;

/**
 * Links a DSForeignKeyDef to the DSTableDefinition named in its ReferencedTable attribute.
 */
public class DSForeignKeyDefReferencer extends ForwardReferencerBase
{
  /**
   * The reference that setRef fills on the foreign key definition.
   */
  private EReference m_referencesDSTableDefinition;
  /**
   * Table definitions by name, searched by setRef for the referenced table.
   */
  private ReferencerCache m_dsTableDefinitionTargets;
  /**
   * Name captured by primeRef. It holds "" whenever no primed value is waiting.
   */
  private String m_prevReferencedTableName;


  /**********************************************************
  / Name     constructor
  / Function 
  /*********************************************************/
  public DSForeignKeyDefReferencer(ReferencerManager referencerManager) throws DSException
  {
    super(dsPackage.getDSForeignKeyDef(), referencerManager);

    m_referencesDSTableDefinition = dsPackage.getDSForeignKeyDef_References_DSTableDefinition();
    m_dsTableDefinitionTargets = getMainCache(dsPackage.getDSTableDefinition());
    // Starts empty so that a setRef with no primeRef before it has no old name to compare against.
    m_prevReferencedTableName = "";
  }


  /**********************************************************
  / Name     declareDanglingRefDefs
  / Function 
  /*********************************************************/
  protected DanglingRefDef[] declareDanglingRefDefs()
  {
    DanglingRefDef[] refDefs = new DanglingRefDef[1];

    // A single entry, because a foreign key definition points to only one kind of target.
    refDefs[0] =
      new DanglingRefDef(this,
                         dsPackage.getDSForeignKeyDef(),
                         dsPackage.getDSForeignKeyDef_ReferencedTable(),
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
    DSForeignKeyDef dsForeignKeyDef = (DSForeignKeyDef)fromObj;

    // The name is read before the mapping changes it, so setRef can compare the old name with the
    // new one.
    m_prevReferencedTableName = MappingHandler.safelyGet(dsForeignKeyDef.getReferencedTable());
  }


  /**********************************************************
  / Name     setRef
  / Function 
  /*********************************************************/
  public void setRef(XMetaRepositoryObject fromObj) throws DSException
  {
    DSForeignKeyDef dsForeignKeyDef = (DSForeignKeyDef)fromObj;

    String referencedTableName = MappingHandler.safelyGet(dsForeignKeyDef.getReferencedTable());
    // The base class receives the reference to set, the cache to search, the current name and the
    // primed name.
    setRef(dsForeignKeyDef,
           m_referencesDSTableDefinition,
           m_dsTableDefinitionTargets,
           referencedTableName, m_prevReferencedTableName);
    // Clearing the primed name keeps it from being used for the next foreign key definition.
    m_prevReferencedTableName = "";
  }
}
