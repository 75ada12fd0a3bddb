/*
 * Links a stage type to any number of table definitions named in one comma-separated attribute.
 * primeRef keeps the whole list before a change. setRef passes the current list, the separator and
 * the kept list to the inherited setRefs, then empties the kept list. The dangling definition
 * declares the same link with the same separator, so both places treat the attribute as a list of
 * names and must use matching separators.
 */
package com.ibm.datastage.reference.referencers;

import DataStageX.DSStageType;

import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.mapping.util.MappingHandler;
import com.ibm.datastage.reference.ReferencerManager;
import com.ibm.datastage.reference.referencers.cache.ReferencerCache;
import com.ibm.xmeta.model.XMetaBase.XMetaRepositoryObject;

import org.eclipse.emf.ecore.EReference;

public class DSStageTypeReferencer extends ForwardReferencerBase
{
  private EReference m_usesDSTableDefinition;
  private ReferencerCache m_dsTableDefinitionTargets;
  /**
   * The whole comma-joined list from primeRef; it is "" when not primed or already used.
   */
  private String m_prevTableDefNames;
  /**
   * Separator for the table definition names, so "T1,T2" names two tables.
   */
  private static final String TDNAME_SEPARATOR = ",";


  /**********************************************************
  / Name     constructor
  / Function 
  /*********************************************************/
  public DSStageTypeReferencer(ReferencerManager referencerManager) throws DSException
  {
    super(dsPackage.getDSStageType(), referencerManager);

    m_usesDSTableDefinition = dsPackage.getDSStageType_Uses_DSTableDefinition();
    m_dsTableDefinitionTargets = getMainCache(dsPackage.getDSTableDefinition());
    m_prevTableDefNames = "";
  }


  /**********************************************************
  / Name     declareDanglingRefDefs
  / Function 
  /*********************************************************/
  protected DanglingRefDef[] declareDanglingRefDefs()
  {
    DanglingRefDef[] refDefs = new DanglingRefDef[1];

    // Passing TDNAME_SEPARATOR marks the attribute as a list, as in setRef below.
    refDefs[0] =
      new DanglingRefDef(this,
                         dsPackage.getDSStageType(),
                         dsPackage.getDSStageType_TableDefNames(),
                         m_usesDSTableDefinition,
                         dsPackage.getDSTableDefinition(),
                         asPackage.getMainObject_Name(),
                         TDNAME_SEPARATOR);

    return refDefs;
  }


  /**********************************************************
  / Name     primeRef
  / Function 
  /*********************************************************/
  public void primeRef(XMetaRepositoryObject fromObj)
  {
    DSStageType dsStageType = (DSStageType)fromObj;

    m_prevTableDefNames = MappingHandler.safelyGet(dsStageType.getTableDefNames());
  }


  /**********************************************************
  / Name     setRef
  / Function 
  /*********************************************************/
  public void setRef(XMetaRepositoryObject fromObj) throws DSException
  {
    DSStageType dsStageType = (DSStageType)fromObj;

    String tableDefNames = MappingHandler.safelyGet(dsStageType.getTableDefNames());

    // Both the current and previous lists are passed whole with the separator. This lets one stage
    // type point at several table definitions.
    setRefs(dsStageType,
            m_usesDSTableDefinition,
            m_dsTableDefinitionTargets,
            tableDefNames, TDNAME_SEPARATOR, m_prevTableDefNames);
    // Cleared so that the list captured by primeRef is used as the previous list only once.
    m_prevTableDefNames = "";
  }
}
