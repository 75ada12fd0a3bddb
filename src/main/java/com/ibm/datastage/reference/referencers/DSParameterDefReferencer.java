/*
 * Links each parameter definition to two targets: a data element named by its data element name,
 * and a parameter set named by its own name, but only when its extended type is the parameter-set
 * literal. Each link has its own reference, target cache and previous-name field. primeRef
 * captures both previous names. setRef handles the data element first and the parameter set
 * second, passing current and previous names and clearing each previous name after use.
 * declareDanglingRefDefs mirrors both links, and the second one carries the extended-type
 * condition as its last two arguments.
 */
package com.ibm.datastage.reference.referencers;

import DataStageX.DSExtendedParamTypeEnum;
import DataStageX.DSParameterDef;

import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.mapping.util.MappingHandler;
import com.ibm.datastage.reference.ReferencerManager;
import com.ibm.datastage.reference.referencers.cache.ReferencerCache;
import com.ibm.xmeta.model.XMetaBase.XMetaRepositoryObject;

import org.eclipse.emf.ecore.EReference;

public class DSParameterDefReferencer extends ForwardReferencerBase
{
  private EReference m_basedOnDataItemDef;
  private ReferencerCache m_dsDataElementTargets;
  /**
   * Data element name from primeRef; it is "" if the object has not been primed.
   */
  private String m_prevDataElementName;

  private EReference m_isParameterSet;
  private ReferencerCache m_dsParameterSetTargets;
  /**
   * The definition's own name, captured only for parameter-set typed definitions; it is ""
   * otherwise or after setRef.
   */
  private String m_prevParameterSetName;


  /**********************************************************
  / Name     constructor
  / Function 
  /*********************************************************/
  public DSParameterDefReferencer(ReferencerManager referencerManager) throws DSException
  {
    super(dsPackage.getDSParameterDef(), referencerManager);

    m_basedOnDataItemDef = asPackage.getDataItemBase_BasedOn_DataItemDef();
    m_dsDataElementTargets = getMainCache(dsPackage.getDSDataElement());
    m_prevDataElementName = "";

    m_isParameterSet = asPackage.getParameterDef_Is_ParameterSet();
    m_dsParameterSetTargets = getMainCache(dsPackage.getDSParameterSet());
    m_prevParameterSetName = "";
  }


  /**********************************************************
  / Name     declareDanglingRefDefs
  / Function 
  /*********************************************************/
  protected DanglingRefDef[] declareDanglingRefDefs()
  {
    DanglingRefDef[] refDefs = new DanglingRefDef[2];

    refDefs[0] =
      new DanglingRefDef(this,
                         dsPackage.getDSParameterDef(),
                         dsPackage.getDSParameterDef_DataElementName(),
                         m_basedOnDataItemDef,
                         dsPackage.getDSDataElement(),
                         asPackage.getMainObject_Name());

    // Unlike the first definition, the source attribute is the definition's own name. The pair
    // after the target name attribute limits the link to objects whose extended type equals the
    // parameter-set literal string, matching the type test in primeRef and setRef.
    refDefs[1] =
      new DanglingRefDef(this,
                         dsPackage.getDSParameterDef(),
                         asPackage.getMainObject_Name(),
                         m_isParameterSet,
                         dsPackage.getDSParameterSet(),
                         asPackage.getMainObject_Name(),
                         dsPackage.getDSParameterDef_ExtendedType(), DSExtendedParamTypeEnum.PARAMETERSET_LITERAL.toString());

    return refDefs;
  }


  /**********************************************************
  / Name     primeRef
  / Function 
  /*********************************************************/
  public void primeRef(XMetaRepositoryObject fromObj)
  {
    DSParameterDef dsParameterDef = (DSParameterDef)fromObj;

    m_prevDataElementName = MappingHandler.safelyGet(dsParameterDef.getDataElementName());

    // Same type test as in setRef. For example, a definition of another type primes "" here, so
    // setRef gets "" for both the current and previous parameter-set names.
    if (dsParameterDef.getExtendedType() == DSExtendedParamTypeEnum.PARAMETERSET_LITERAL)
    {
      m_prevParameterSetName = MappingHandler.safelyGet(dsParameterDef.getName());
    }
    else
    {
      m_prevParameterSetName = "";
    }
  }


  /**********************************************************
  / Name     setRef
  / Function 
  /*********************************************************/
  public void setRef(XMetaRepositoryObject fromObj) throws DSException
  {
    DSParameterDef dsParameterDef = (DSParameterDef)fromObj;

    String dataElementName = MappingHandler.safelyGet(dsParameterDef.getDataElementName());

    setRef(dsParameterDef,
           m_basedOnDataItemDef,
           m_dsDataElementTargets,
           dataElementName, m_prevDataElementName);
    // Cleared at once so that the data element name is used as the previous name only once.
    m_prevDataElementName = "";

    // Other parameter types get no parameter-set reference. For them the name is "", so any
    // reference set earlier is removed.
    String parameterSetName = "";
    if (dsParameterDef.getExtendedType() == DSExtendedParamTypeEnum.PARAMETERSET_LITERAL)
    {
      parameterSetName = MappingHandler.safelyGet(dsParameterDef.getName());
    }
    setRef(dsParameterDef,
           m_isParameterSet,
           m_dsParameterSetTargets,
           parameterSetName, m_prevParameterSetName);
    m_prevParameterSetName = "";
  }
}
