/*
 * Links each IMS view to an IMS database by the name in its DBD name attribute. primeRef stores
 * that name before a change. setRef hands the current and stored names to the inherited setRef,
 * together with the reference and the database cache, then empties the stored name. Because the
 * stored name lives in one field, priming and setting must happen for one view at a time, with the
 * prime first. declareDanglingRefDefs states the same name-to-database link as a single
 * definition.
 */
package com.ibm.datastage.reference.referencers;

import DataStageX.DSIMSView;

import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.mapping.util.MappingHandler;
import com.ibm.datastage.reference.ReferencerManager;
import com.ibm.datastage.reference.referencers.cache.ReferencerCache;
import com.ibm.xmeta.model.XMetaBase.XMetaRepositoryObject;

import org.eclipse.emf.ecore.EReference;

public class DSIMSViewReferencer extends ForwardReferencerBase
{
  private EReference m_referencesDSIMSDatabase;
  private ReferencerCache m_dsIMSDatabaseTargets;
  /**
   * DBD name from the last primeRef; it is "" before any prime and once setRef has used it.
   */
  private String m_prevImsDBName;


  /**********************************************************
  / Name     constructor
  / Function 
  /*********************************************************/
  public DSIMSViewReferencer(ReferencerManager referencerManager) throws DSException
  {
    super(dsPackage.getDSIMSView(), referencerManager);

    m_referencesDSIMSDatabase = dsPackage.getDSIMSView_References_DSIMSDatabase();
    // Cache of IMS database targets, passed to every setRef call of this class.
    m_dsIMSDatabaseTargets = getMainCache(dsPackage.getDSIMSDatabase());
    m_prevImsDBName = "";
  }


  /**********************************************************
  / Name     declareDanglingRefDefs
  / Function 
  /*********************************************************/
  protected DanglingRefDef[] declareDanglingRefDefs()
  {
    DanglingRefDef[] refDefs = new DanglingRefDef[1];

    refDefs[0] =
      new DanglingRefDef(this,
                         dsPackage.getDSIMSView(),
                         dsPackage.getDSIMSView_DBDName(),
                         m_referencesDSIMSDatabase,
                         dsPackage.getDSIMSDatabase(),
                         asPackage.getMainObject_Name());

    return refDefs;
  }


  /**********************************************************
  / Name     primeRef
  / Function 
  /*********************************************************/
  public void primeRef(XMetaRepositoryObject fromObj)
  {
    DSIMSView dsIMSView = (DSIMSView)fromObj;

    m_prevImsDBName = MappingHandler.safelyGet(dsIMSView.getDBDName());
  }


  /**********************************************************
  / Name     setRef
  / Function 
  /*********************************************************/
  public void setRef(XMetaRepositoryObject fromObj) throws DSException
  {
    DSIMSView dsIMSView = (DSIMSView)fromObj;

    String imsDBName = MappingHandler.safelyGet(dsIMSView.getDBDName());

    setRef(dsIMSView,
           m_referencesDSIMSDatabase,
           m_dsIMSDatabaseTargets,
           imsDBName, m_prevImsDBName);
    // Reset so that a stale name from this view is never passed as the previous name for the next
    // one.
    m_prevImsDBName = "";
  }
}
