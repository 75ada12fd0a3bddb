package com.ibm.datastage.reference.referencers;

import ASCLModel.InputPin;
import ASCLModel.JobObject;
import ASCLModel.MainObject;
import ASCLModel.OutputPin;

import DataStageX.DSColumnDefinition;
import DataStageX.DSFlowVariable;
import DataStageX.DSLink;
import DataStageX.DSStage;
import DataStageX.DSTableDefinition;

import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.mapping.util.MappingHandler;
import com.ibm.datastage.reference.ReferencerFullyQualifiedClassName;
import com.ibm.datastage.reference.ReferencerManager;
import com.ibm.datastage.reference.referencers.cache.ReferencerCache;
import com.ibm.datastage.reference.referencers.cache.StageCache;
import com.ibm.datastage.reference.referencers.cache.TableColumnCache;
import com.ibm.xmeta.model.XMetaBase.XMetaRepositoryObject;

import java.util.Iterator;
import java.util.LinkedHashMap;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

/**
 * Links the columns of a job to the table definition columns they were loaded from: a
 * DSFlowVariable whose TableDef attribute names a DSTableDefinition gets the column of that table
 * with the same name through the CreatedFrom reference. Only the columns where data enters or
 * leaves the job get the reference: those of links from or to a terminal stage, and of terminal
 * stages and their records.
 * <p>
 * While a job is mapped the flow variables are collected through addRef and resolved together by
 * setRefs, once the links of the job are complete.
 */
public class DSFlowVariableReferencer extends ForwardReferencerBase
{
  private EReference m_createdFromDataField;
  private ReferencerCache m_dsTableDefinitionTargets;
  private TableColumnCache m_tableColumnCache;
  private StageCache m_stageCache;
  /**
   * Table definition name captured by primeRef. It holds "" whenever no primed value is waiting.
   */
  private String m_prevTableDefName;
  /**
   * Flow variables collected by addRef, with the name primed for each.
   */
  private LinkedHashMap m_flowVariables = new LinkedHashMap();


  /**********************************************************
  / Name     constructor
  / Function 
  /*********************************************************/
  public DSFlowVariableReferencer(ReferencerManager referencerManager) throws DSException
  {
    super(dsPackage.getDSFlowVariable(), referencerManager);

    m_createdFromDataField = asPackage.getFlowVariable_CreatedFrom_DataField();
    m_dsTableDefinitionTargets = getMainCache(dsPackage.getDSTableDefinition());
    m_tableColumnCache = (TableColumnCache)referencerManager.getInstance(ReferencerFullyQualifiedClassName.TableColumnCachePath);
    m_stageCache = (StageCache)referencerManager.getInstance(ReferencerFullyQualifiedClassName.StageCachePath);
    m_prevTableDefName = "";
  }


  /**********************************************************
  / Name     declareDanglingRefDefs
  / Function 
  /*********************************************************/
  protected DanglingRefDef[] declareDanglingRefDefs()
  {
    DanglingRefDef[] refDefs = new DanglingRefDef[1];

    // The table definition is matched on TableDef, then its column on the flow variable's name.
    refDefs[0] =
      new DanglingRefDef(this,
                         dsPackage.getDSFlowVariable(),
                         dsPackage.getDSFlowVariable_TableDef(),
                         asPackage.getMainObject_Name(),
                         null,
                         m_createdFromDataField,
                         dsPackage.getDSTableDefinition(),
                         asPackage.getMainObject_Name(),
                         asPackage.getDataItemDef_Contains_DataField(),
                         dsPackage.getDSColumnDefinition(),
                         asPackage.getMainObject_Name());

    return refDefs;
  }


  /**********************************************************
  / Name     primeRef
  / Function 
  /*********************************************************/
  public void primeRef(XMetaRepositoryObject fromObj)
  {
    DSFlowVariable dsFlowVariable = (DSFlowVariable)fromObj;

    m_prevTableDefName = MappingHandler.safelyGet(dsFlowVariable.getTableDef());
  }


  /**********************************************************
  / Name     addRef
  / Function keeps the flow variable, with the primed name, for setRefs
  /*********************************************************/
  public void addRef(DSFlowVariable dsFlowVariable) throws DSException
  {
    m_flowVariables.put(dsFlowVariable, m_prevTableDefName);
    m_prevTableDefName = "";
  }


  /**********************************************************
  / Name     setRefs
  / Function sets the references of the flow variables collected while the job or container was
  /          mapped, and forgets them
  /*********************************************************/
  public void setRefs(MainObject jobOrContainerDef) throws DSException
  {
    if (m_isDebugEnabled && m_flowVariables.size() > 0)
      m_logger.debug("FlowVariables (" + m_flowVariables.size() + ") for " + jobOrContainerDef.eClass().getName() + "="
                     + jobOrContainerDef.getName());
    try
    {
      for (Iterator it = m_flowVariables.keySet().iterator(); it.hasNext();)
      {
        DSFlowVariable dsFlowVariable = (DSFlowVariable)it.next();
        // A flow variable taken out of the job while mapping (e.g. a deflated one) is skipped.
        if (dsFlowVariable.eContainer() == null)
          continue;
        if (isTableColumn(dsFlowVariable))
        {
          m_prevTableDefName = (String)m_flowVariables.get(dsFlowVariable);
          setRef(dsFlowVariable);
        }
        else if (dsFlowVariable.eIsSet(m_createdFromDataField))
        {
          m_referencerManager.getDSAccess().getMapper().markForSave(dsFlowVariable);
          dsFlowVariable.eUnset(m_createdFromDataField);
        }
      }
    }
    finally
    {
      m_flowVariables.clear();
      m_prevTableDefName = "";
      m_stageCache.clearCache();
      m_tableColumnCache.clearCache();
    }
  }


  /**********************************************************
  / Name     setRef
  / Function 
  /*********************************************************/
  public void setRef(XMetaRepositoryObject fromObj) throws DSException
  {
    DSFlowVariable dsFlowVariable = (DSFlowVariable)fromObj;

    if (iaReferencersOff())
      return;

    String tableDefName = MappingHandler.safelyGet(dsFlowVariable.getTableDef());
    EObject before = (EObject)dsFlowVariable.eGet(m_createdFromDataField);

    // Unchanged name and a reference in place: nothing to look up.
    if (tableDefName.equals(m_prevTableDefName) && before != null)
    {
      m_prevTableDefName = "";
      return;
    }
    m_prevTableDefName = "";

    DSColumnDefinition column = null;
    if (tableDefName.length() > 0)
    {
      DSTableDefinition tableDef =
        (DSTableDefinition)m_dsTableDefinitionTargets.getWithLoad(tableDefName, m_referencerManager.getNameSpace());
      if (tableDef != null)
      {
        m_tableColumnCache.addTable(tableDef);
        column = m_tableColumnCache.findColumn(tableDef, MappingHandler.safelyGet(dsFlowVariable.getName()));
      }
      if (column == null)
      {
        if (m_isDebugEnabled)
          m_logger.debug("Column " + dsFlowVariable.getName() + " of table definition " + tableDefName + " not found");
        // stored so that it can be fixed up once the table definition is there
        m_referencerManager.addToUnresolvedReferences(dsFlowVariable);
      }
    }

    if (before != column)
    {
      m_referencerManager.getDSAccess().getMapper().markForSave(dsFlowVariable);
      if (column == null)
        dsFlowVariable.eUnset(m_createdFromDataField);
      else
        dsFlowVariable.eSet(m_createdFromDataField, column);
    }
  }


  /**********************************************************
  / Name     isTableColumn
  / Function true for a column of a link from or to a terminal stage, or of a terminal stage
  /*********************************************************/
  private boolean isTableColumn(DSFlowVariable dsFlowVariable)
  {
    JobObject owner = dsFlowVariable.getOf_JobObject();
    if (owner == null && dsFlowVariable.getOf_DSStageRecord() != null)
      owner = dsFlowVariable.getOf_DSStageRecord().getOf_DSStage();

    if (owner instanceof DSStage)
      return m_stageCache.isTerminalStage((DSStage)owner);

    if (owner instanceof DSLink)
    {
      DSLink link = (DSLink)owner;
      OutputPin from = link.getFrom_OutputPin();
      InputPin to = link.getTo_InputPin();
      return (from != null && from.getOf_JobComponent() instanceof DSStage
              && m_stageCache.isTerminalStage((DSStage)from.getOf_JobComponent()))
          || (to != null && to.getOf_JobComponent() instanceof DSStage
              && m_stageCache.isTerminalStage((DSStage)to.getOf_JobComponent()));
    }
    return false;
  }
}
