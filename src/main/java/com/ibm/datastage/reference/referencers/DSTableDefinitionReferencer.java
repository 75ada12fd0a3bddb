/*
 * Links each table definition to the data connection named in its data connection attribute, under
 * the imported-by reference. The constructor takes the reference and the data connection cache,
 * and declareDanglingRefDefs records the same link. primeRef saves the connection name before an
 * update. setRef passes the current and saved names to the inherited setRef, then resets the saved
 * name to "", so every setRef should follow its own primeRef on the same object.
 */
package com.ibm.datastage.reference.referencers;

import DataStageX.DSTableDefinition;

import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.mapping.util.MappingHandler;
import com.ibm.datastage.reference.ReferencerManager;
import com.ibm.datastage.reference.referencers.cache.ReferencerCache;
import com.ibm.xmeta.model.XMetaBase.XMetaRepositoryObject;

import org.eclipse.emf.ecore.EReference;

public class DSTableDefinitionReferencer extends ForwardReferencerBase
{
  private EReference m_importedByDataConnection;
  private ReferencerCache m_dsDataConnectionTargets;
  /**
   * Connection name saved by primeRef; it is "" before priming and after each setRef.
   */
  private String m_prevDataConnectionName;


  /**********************************************************
  / Name     constructor
  / Function 
  /*********************************************************/
  public DSTableDefinitionReferencer(ReferencerManager referencerManager) throws DSException
  {
    super(dsPackage.getDSTableDefinition(), referencerManager);

    m_importedByDataConnection = dsPackage.getDSTableDefinition_ImportedBy_DSDataConnection();
    // Cache of data connection objects, used by every setRef call of this referencer.
    m_dsDataConnectionTargets = getMainCache(dsPackage.getDSDataConnection());
    m_prevDataConnectionName = "";
  }


  /**********************************************************
  / Name     declareDanglingRefDefs
  / Function 
  /*********************************************************/
  protected DanglingRefDef[] declareDanglingRefDefs()
  {
    DanglingRefDef[] refDefs = new DanglingRefDef[1];

    // The source attribute is the DataConnection attribute read in primeRef and setRef, matched to
    // the connection's main-object name.
    refDefs[0] =
      new DanglingRefDef(this,
                         dsPackage.getDSTableDefinition(),
                         dsPackage.getDSTableDefinition_DataConnection(),
                         m_importedByDataConnection,
                         dsPackage.getDSDataConnection(),
                         asPackage.getMainObject_Name());

    return refDefs;
  }


  /**********************************************************
  / Name     primeRef
  / Function 
  /*********************************************************/
  public void primeRef(XMetaRepositoryObject fromObj)
  {
    DSTableDefinition dsTableDefinition = (DSTableDefinition)fromObj;

    // Reads the same attribute that setRef reads; the order in which the caller makes its calls
    // decides whether this is an older value.
    m_prevDataConnectionName = MappingHandler.safelyGet(dsTableDefinition.getDataConnection());
  }


  /**********************************************************
  / Name     setRef
  / Function 
  /*********************************************************/
  public void setRef(XMetaRepositoryObject fromObj) throws DSException
  {
    DSTableDefinition dsTableDefinition = (DSTableDefinition)fromObj;

    String dataConnectionName = MappingHandler.safelyGet(dsTableDefinition.getDataConnection());

    setRef(dsTableDefinition,
           m_importedByDataConnection,
           m_dsDataConnectionTargets,
           dataConnectionName, m_prevDataConnectionName);
    m_prevDataConnectionName = "";
  }
}
