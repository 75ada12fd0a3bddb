/*
 * Turns the names in the source column and stage variable strings of flow variables, derivations
 * and filter constraints into references to the DSFlowVariable objects they name. The add methods
 * queue objects in insertion-ordered sets, or clear the relationship at once when the strings are
 * empty. fixupSourceColumns rewrites the stored source IDs and drops queued objects marked for
 * delete; setSrcColRefs and setConstraintRefs then rebuild each object's flow-variable list and
 * empty their sets. For each object, getComponentsFor stores a search scope in member fields, the
 * set methods collect matches into m_tempFVList, and syncFVList copies them, so these steps must
 * run in that order per object.
 */
package com.ibm.datastage.reference.referencers;

import ASCLModel.ConstraintUsageEnum;
import ASCLModel.JobComponent;
import ASCLModel.JobObject;
import ASCLModel.MainObject;

import DataStageX.DSDerivation;
import DataStageX.DSFilterConstraint;
import DataStageX.DSFlowVariable;
import DataStageX.DSInputPin;
import DataStageX.DSLink;
import DataStageX.DSStage;
import DataStageX.DSStageRecord;

import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.mapping.Mapper;
import com.ibm.datastage.mapping.util.MappingHandler;
import com.ibm.datastage.mapping.util.SourceColumnHandler;
import com.ibm.datastage.reference.ReferencerManager;
import com.ibm.datastage.repository.IDSRepository;
import com.ibm.datastage.util.LocalContainerHelper;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.StringTokenizer;

import org.eclipse.emf.common.util.EList;

/**
 * This class references DSFlowVariable, DSDerivation and DSFilterConstraint objects to the flow
 * variables named in their source column and stage variable strings. The objects are collected in
 * local sets through the add() methods, and the actual references are created later by
 * fixupSourceColumns(), setSrcColRefs() and setConstraintRefs(), which clear the collected sets.
 * 
 */
public class DerivationAndConstraintReferencer extends ReferencerBase {

  // ***********************************
  // *** Instance Member Variables ***
  // ***********************************

  private LinkedHashSet m_flowVariables = new LinkedHashSet();
  private LinkedHashSet m_derivations = new LinkedHashSet();
  private LinkedHashSet m_constraints = new LinkedHashSet();

  /**
   * Scratch set of flow variables resolved for the object currently being processed; it is cleared
   * before each object and copied into that object's reference list by syncFVList, keeping
   * first-found order and dropping duplicates.
   */
  private LinkedHashSet m_tempFVList = new LinkedHashSet();

  /**
   * Built by startTrace and logged, then reset to null, by endTrace.
   */
  private String m_traceStr;
  private String m_traceSource = "";

  /**
   * Search scope for the current object, set by getComponentsFor; the downstream component is set
   * only for flow variables owned by a link and serves as the fallback for link.column lookups.
   */
  private JobComponent m_upstreamComponent;
  private JobComponent m_downstreamComponent;

  private SourceColumnHandler m_sourceColumnHandler;

  // *****************************
  // *** Constructor & Initializer ***
  // *****************************

  public DerivationAndConstraintReferencer(ReferencerManager referencerManager) throws DSException {
    super(referencerManager);

    // The handler comes from the mapper, which is given the DataStageX factory as its constructor
    // argument.
    Mapper mapper = (Mapper) referencerManager.getDSAccess().getMapper();
    m_sourceColumnHandler = (SourceColumnHandler) mapper.getInstance(SourceColumnHandler.class
     .getName(), new Object[] { mapper.getDataStageXFactory() });
  }

  /**
   * Empties the queued sets and the handler cache; m_tempFVList needs no reset here because each
   * use clears it first.
   */
  public void reInit() {
    m_flowVariables.clear();
    m_derivations.clear();
    m_constraints.clear();
    m_sourceColumnHandler.clearCache();
  }

  public void add(DSFlowVariable sourceColumn, boolean force) {
    if (sdlReferencersOff())
      return;
    // Without force, an empty source column ID removes the existing source links at once and the
    // flow variable is not queued; with force it is always queued.
    if (!force && MappingHandler.isEmptyString(sourceColumn.getSourceColumnID()))
      // Clean up the relationship
      // if sourceColumnID is empty.
      sourceColumn.getHasSource_FlowVariable().clear();
    else
      m_flowVariables.add(sourceColumn);
  }

  public void add(DSDerivation derivation, boolean force) {
    if (sdlReferencersOff())
      return;
    // The derivation is dropped only when both strings are empty; its containing flow variable's
    // source list is cleared, which is the same list setSrcColRefs would otherwise rebuild.
    if (!force && MappingHandler.isEmptyString(derivation.getSourceColumn())
     && MappingHandler.isEmptyString(derivation.getStageVars())) {
      DSFlowVariable sourceCol = (DSFlowVariable) derivation.eContainer();
      // Clean up the relationship if both source column IDs and stage variables are empty.
      if (sourceCol == null) {
        m_logger.warn("Derivation not attached to any FlowVariable: expression="
         + derivation.getExpression());
      } else {
        sourceCol.getHasSource_FlowVariable().clear();
      }
    } else
      m_derivations.add(derivation);
  }

  /**
   * Unlike the other add methods there is no force flag, so empty strings always clear the
   * constraint's flow-variable list.
   */
  public void add(DSFilterConstraint constraint) {
    if (sdlReferencersOff())
      return;
    // Clean up the relationship if both source column IDs and stage variables are empty.
    if (MappingHandler.isEmptyString(constraint.getSourceColumns())
     && MappingHandler.isEmptyString(constraint.getStageVars())) {
      constraint.getUses_FlowVariable().clear();
    } else
      m_constraints.add(constraint);
  }

  // Fixes source column IDs and saves them into the DSMetaBag when they change.
  public void fixupSourceColumns(MainObject currentMainObject) {
    // reset the cache.
    m_sourceColumnHandler.clearCache();

    IDSRepository model = m_referencerManager.getDSAccess().getRepository();

    if (m_isDebugEnabled)
      startMainTrace(currentMainObject, "FlowVariables; Fixup Source Cols", m_flowVariables.size());
    // Objects marked for delete are gathered here and removed after the loop, because removing
    // them from the set inside the loop would make the fail-fast iterator throw
    // ConcurrentModificationException.
    LinkedHashSet fv2del = new LinkedHashSet();
    Iterator it = m_flowVariables.iterator();
    while (it.hasNext()) {
      DSFlowVariable flowVariable = (DSFlowVariable) it.next();
      if (!model.isMarkedForDelete(flowVariable)) {
        String newSourceID = SourceColumnFixer.getFixedSourceColumnIDForFlowVariable(flowVariable);

        // The comparison and save happen before setSourceColumnID below, so the handler is given
        // the flow variable while it still holds its previous ID.
        if (!newSourceID.equals(MappingHandler.safelyGet(flowVariable.getSourceColumnID()))) {
          m_sourceColumnHandler.saveSourceColumnIDsToDSMetaBag(flowVariable.getOf_JobObject(),
           flowVariable);
        }

        flowVariable.setSourceColumnID(newSourceID);
      } else {
        fv2del.add(flowVariable);
      }
    }
    m_flowVariables.removeAll(fv2del);

    if (m_isDebugEnabled)
      startMainTrace(currentMainObject, "Derivations; Fixup Source Cols", m_derivations.size());
    LinkedHashSet der2del = new LinkedHashSet();
    Iterator it2 = m_derivations.iterator();
    while (it2.hasNext()) {
      boolean isRangeLookup = false;
      DSDerivation derivation = (DSDerivation) it2.next();
      try {
        // True only when this derivation is the first lookup derivation of its container and its
        // parsed expression starts with RANGE( in any case, e.g. range(a,b) becomes RANGE(A,B) and
        // matches; any exception, such as a null container or an empty list, leaves it false.
        isRangeLookup = (((DSFlowVariable) derivation.eContainer()).getHasLookup_Derivation()
         .get(0) == derivation && derivation.getParsedExpression().toUpperCase().startsWith(
         "RANGE("));
      } catch (Exception e) {
      }

      // A derivation with no container is only warned about and stays queued; setSrcColRefs later
      // skips it through its own null-container check.
      if (derivation.eContainer() == null && !model.isMarkedForDelete(derivation)) {
        m_logger.warn("Derivation not attached to any FlowVariable: expression="
         + derivation.getExpression());
      } else if (!model.isMarkedForDelete(derivation)) {

        // Non-range derivations get their references rebuilt here from the fixed IDs; range
        // lookups are left to setSrcColRefs, which rebuilds every queued derivation.
        if (!isRangeLookup) {
          getComponentsFor(derivation);
          DSFlowVariable targetFV = (DSFlowVariable) derivation.eContainer();
          EList fvList = targetFV.getHasSource_FlowVariable();
          m_tempFVList.clear();
          setSourceColumns(SourceColumnFixer.getFixedSourceColumnIDsForDerivation(derivation));
          setStageVars(derivation.getStageVars());
          syncFVList(fvList);
        }

        DSFlowVariable flowVariable = (DSFlowVariable) derivation.eContainer();
        String newFullName = SourceColumnFixer.getFixedSourceColumnIDsForDerivation(derivation);

        // Same order as for flow variables: compare with the old value, save to the DSMetaBag if
        // changed, then overwrite.
        if (!newFullName.equals(MappingHandler.safelyGet(derivation.getSourceColumn()))) {
          m_sourceColumnHandler.saveSourceColumnIDsToDSMetaBag(flowVariable.getOf_JobObject(),
           derivation);
        }

        derivation.setSourceColumn(newFullName);
      } else {
        der2del.add(derivation);
      }
    }
    m_derivations.removeAll(der2del);
    // reset the cache.
    m_sourceColumnHandler.clearCache();
  }

  public void setSrcColRefs(MainObject currentMainObject) {
    m_referencerManager.getDSAccess().getRepository();

    if (m_isDebugEnabled)
      startMainTrace(currentMainObject, "FlowVariables", m_flowVariables.size());
    Iterator it = m_flowVariables.iterator();
    while (it.hasNext()) {
      DSFlowVariable targetFV = (DSFlowVariable) it.next();
      // A flow variable with no owning job object is skipped, and it is still discarded when the
      // set is cleared at the end.
      if (targetFV.getOf_JobObject() != null) {
        getComponentsFor(targetFV);
        EList fvList = targetFV.getHasSource_FlowVariable();
        m_tempFVList.clear();
        // A flow variable holds a single source ID, so the unsplit setSourceColumn is used instead
        // of the ';'-separated variant.
        setSourceColumn(targetFV.getSourceColumnID());
        syncFVList(fvList);
      }
    }

    if (m_isDebugEnabled)
      startMainTrace(currentMainObject, "Derivations", m_derivations.size());
    Iterator it2 = m_derivations.iterator();
    while (it2.hasNext()) {
      DSDerivation derivation = (DSDerivation) it2.next();
      // Both checks are needed: a derivation with no container, or one whose container has no job
      // object, gives no search scope.
      if (derivation.eContainer() != null
       && ((DSFlowVariable) derivation.eContainer()).getOf_JobObject() != null) {
        getComponentsFor(derivation);
        DSFlowVariable targetFV = (DSFlowVariable) derivation.eContainer();
        EList fvList = targetFV.getHasSource_FlowVariable();
        m_tempFVList.clear();
        setSourceColumns(derivation.getSourceColumn());
        setStageVars(derivation.getStageVars());
        syncFVList(fvList);
      }
    }
    // Emptying the sets makes each queued batch processed once; constraints are handled separately
    // by setConstraintRefs.
    m_flowVariables.clear();
    m_derivations.clear();
  }

  public void setConstraintRefs(MainObject currentMainObject) {
    if (m_isDebugEnabled)
      startMainTrace(currentMainObject, "Constraints", m_constraints.size());
    IDSRepository model = m_referencerManager.getDSAccess().getRepository();

    Iterator it = m_constraints.iterator();
    while (it.hasNext()) {
      DSFilterConstraint constraint = (DSFilterConstraint) it.next();
      // Constraints marked for delete are skipped but not removed individually, since the whole
      // set is cleared below.
      if (!model.isMarkedForDelete(constraint)) {
        getComponentsFor(constraint);
        EList fvList = constraint.getUses_FlowVariable();
        m_tempFVList.clear();
        setSourceColumns(constraint.getSourceColumns());
        setStageVars(constraint.getStageVars());
        syncFVList(fvList);
      }
    }
    m_constraints.clear();
  }

  // ************************
  // *** Instance Methods ***
  // ************************

  private void syncFVList(EList refList) {
    if (refList == null)
      return;
    int refSize = refList.size();
    if (m_tempFVList == null && refSize > 0) {
      refList.clear();
      return;
    }
    boolean bChanged = false;
    // Order is not compared: a list [A,B] and a resolved set {B,A} count as unchanged, and the
    // model list is left untouched.
    if (m_tempFVList.size() == refSize) // quick check on size before comparing contents
    {
      Iterator i = refList.iterator();
      while (i.hasNext())
        if (!m_tempFVList.contains(i.next())) {
          bChanged = true;
          break;
        }
      if (!bChanged)
        return;
    }
    // Otherwise the list is replaced wholesale in the order the names were resolved.
    refList.clear();
    Iterator i = m_tempFVList.iterator();
    while (i.hasNext())
      refList.add((DSFlowVariable) i.next());
  }

  /**
   * A name without a dot is a column of the upstream component itself, found in its own flow
   * variables and then in its stage records. A dotted name splits at the first dot, so
   * lnkIn.CUST_ID gives link lnkIn and column CUST_ID, and a.b.c gives link a and column b.c. It
   * is searched on the upstream component's input links, then the downstream component's.
   */
  private void setSourceColumn(String sourceCol) {
    if (sourceCol == null)
      return;
    if (m_upstreamComponent == null)
      return;

    DSFlowVariable refdFlowVariable = null;
    int dotPos = sourceCol.indexOf(".");
    // Local lookup runs only when the component has flow variables or, for a DSStage, stage
    // records; an empty name is ignored as well.
    boolean isLocalFVs = m_upstreamComponent.getContains_FlowVariable().size() > 0
     || (m_upstreamComponent instanceof DSStage && ((DSStage) m_upstreamComponent)
      .getHas_DSStageRecord().size() > 0);
    if (dotPos < 0) {
      // We have a stage's local column
      if (sourceCol.length() > 0 && isLocalFVs) {
        if (m_isDebugEnabled)
          startTrace("[stage.]column=", sourceCol);
        refdFlowVariable = findStageColumn(m_upstreamComponent, sourceCol);
      }
    } else {
      // We have a link.column type of reference
      String linkName = sourceCol.substring(0, dotPos);
      String columnName = sourceCol.substring(dotPos + 1);
      if (m_isDebugEnabled)
        startTrace("link.column=", sourceCol);
      refdFlowVariable = findLinkColumn(m_upstreamComponent, linkName, columnName);
      // The downstream component is null unless the owner was a link, in which case findLinkColumn
      // returns null at once.
      if (refdFlowVariable == null)
        refdFlowVariable = findLinkColumn(m_downstreamComponent, linkName, columnName);
    }
    // Unresolved names add nothing, so they drop out of the reference list when syncFVList runs.
    if (refdFlowVariable != null)
      m_tempFVList.add(refdFlowVariable);
    if (m_isDebugEnabled)
      endTrace(refdFlowVariable != null);
  }

  /**
   * StringTokenizer skips empty tokens, so a;;b yields just a and b.
   */
  private void setSourceColumns(String sourceCols) {
    if (sourceCols == null)
      return;

    // Parse the source column string to get all source variable names
    StringTokenizer colList = new StringTokenizer(sourceCols, ";");
    while (colList.hasMoreTokens()) {
      String sourceCol = colList.nextToken();
      setSourceColumn(sourceCol);
    }
  }

  /**
   * Stops at the first input pin whose incoming link name matches, even if the column is then not
   * found; the link is resolved through local containers to the one that actually holds the
   * columns.
   */
  private DSFlowVariable findLinkColumn(JobComponent component, String linkName, String columnName) {
    if (component == null)
      return null;

    DSFlowVariable refdFlowVariable = null;
    Iterator iter = component.getHas_InputPin().iterator();
    while (iter.hasNext()) {
      DSInputPin dsInputPin = (DSInputPin) iter.next();

      DSLink inLink = (DSLink) dsInputPin.getIsTargetOf_Link();

      if (inLink == null)
        continue;

      String inPinName = MappingHandler.safelyGet(inLink.getName());
      if (inPinName.equals(linkName)) {
        inLink = LocalContainerHelper.resolveToColumnContainingLink(inLink);
        refdFlowVariable = findColumn(inLink.getContains_FlowVariable(), columnName);
        break;
      }
    }
    return refdFlowVariable;
  }

  /**
   * The component's own flow variables are searched before its stage records, in order, and the
   * first name match wins.
   */
  private DSFlowVariable findStageColumn(JobComponent component, String columnName) {
    DSFlowVariable refdFlowVariable = findColumn(component.getContains_FlowVariable(), columnName);
    if (refdFlowVariable != null)
      return refdFlowVariable;

    // If not found, look into the stage records
    if (component instanceof DSStage) {
      EList records = ((DSStage) component).getHas_DSStageRecord();
      for (int n = 0; n < records.size(); n++) {
        DSStageRecord rec = (DSStageRecord) records.get(n);
        refdFlowVariable = findColumn(rec.getHas_DSFlowVariable(), columnName);
        if (refdFlowVariable != null)
          return refdFlowVariable;
      }
    }
    return null;
  }

  /**
   * Exact, case-sensitive name comparison; the first match is returned.
   */
  private DSFlowVariable findColumn(EList columns, String columnName) {
    for (int n = 0; n < columns.size(); n++) {
      DSFlowVariable linkColumn = (DSFlowVariable) columns.get(n);
      String targetName = MappingHandler.safelyGet(linkColumn.getName());
      if (targetName.equals(columnName))
        return linkColumn;
    }
    return null;
  }

  /**
   * Stage variables are looked up only among the upstream component's own flow variables, not in
   * stage records or on links; each unmatched token is traced as NOT FOUND.
   */
  private void setStageVars(String stageVarsStr) {
    if (stageVarsStr == null)
      return;

    if (m_upstreamComponent == null)
      return;

    EList stageFVList = m_upstreamComponent.getContains_FlowVariable();

    // Parse the stage variable string to get all stage variable names
    StringTokenizer stageVarList = new StringTokenizer(stageVarsStr, ";");

    while (stageVarList.hasMoreTokens()) {
      boolean refdFlowVariable = false;
      String stagevar = stageVarList.nextToken();
      if (m_isDebugEnabled)
        startTrace("stagevar", stagevar);
      for (int i = 0; i < stageFVList.size(); i++) {
        DSFlowVariable sourceFV = (DSFlowVariable) stageFVList.get(i);
        String sourceName = MappingHandler.safelyGet(sourceFV.getName());
        if (sourceName.equals(stagevar)) {
          m_tempFVList.add(sourceFV);
          refdFlowVariable = true;
          break;
        }
      }
      if (m_isDebugEnabled)
        endTrace(refdFlowVariable);
    }
  }

  /**
   * Both components are reset first so that any failure, which is swallowed below, leaves a null
   * scope and the later set methods return early. A stage owner becomes the upstream component; a
   * link owner gives its source stage as upstream and its target stage as downstream; any other
   * owner leaves both null.
   */
  private void getComponentsFor(DSFlowVariable targetFV) {
    m_upstreamComponent = null;
    m_downstreamComponent = null;
    try {
      if (m_isDebugEnabled)
        m_traceSource = "col=" + targetFV.getName();
      JobObject obj = targetFV.getOf_JobObject();
      if (obj instanceof DSStage) {
        m_upstreamComponent = (JobComponent) obj;
        if (m_isDebugEnabled)
          m_traceSource = "stage=" + m_upstreamComponent.getName() + " " + m_traceSource;
      } else if (obj instanceof DSLink) {
        DSLink link = (DSLink) obj;
        if (m_isDebugEnabled)
          m_traceSource = "link=" + link.getName() + " " + m_traceSource;
        m_upstreamComponent = (JobComponent) LocalContainerHelper.resolveToSourceStage(link);

        if (m_isDebugEnabled)
          m_traceSource = m_upstreamComponent.eClass().getName() + "="
           + m_upstreamComponent.getName() + " " + m_traceSource;

        // Resolve to downstream component for finding a local container link column.
        m_downstreamComponent = (JobComponent) LocalContainerHelper.resolveToTargetStage(link);
      }
    } catch (Exception e) {
    }
  }

  /**
   * A derivation is scoped by the owner of the flow variable that contains it.
   */
  private void getComponentsFor(DSDerivation currentDerivation) {
    DSFlowVariable targetFV = (DSFlowVariable) currentDerivation.eContainer();
    getComponentsFor(targetFV);
  }

  /**
   * An OUT constraint searches the link's source stage and any other usage searches its target
   * stage; the downstream component is never set here, and any exception leaves the scope null.
   */
  private void getComponentsFor(DSFilterConstraint constraint) {
    m_upstreamComponent = null;
    m_downstreamComponent = null;
    try {
      DSLink link = (DSLink) constraint.getOf_Link();
      if (m_isDebugEnabled)
        m_traceSource = "link=" + link.getName();
      if (constraint.getUsage() == ConstraintUsageEnum.OUT_LITERAL) {
        m_upstreamComponent = (JobComponent) LocalContainerHelper.resolveToSourceStage(link);
      } else {
        m_upstreamComponent = (JobComponent) LocalContainerHelper.resolveToTargetStage(link);
      }

      if (m_isDebugEnabled)
        m_traceSource = m_upstreamComponent.eClass().getName() + "=" + m_upstreamComponent.getName()
         + " " + m_traceSource;
    } catch (Exception e) {
    }
  }

  /**
   * Nothing is logged for an empty batch.
   */
  private void startMainTrace(MainObject mainObject, String refType, int size) {
    if (size == 0)
      return;
    String trace = refType + " (" + size + ") for " + mainObject.eClass().getName() + "="
     + mainObject.getName();
    m_logger.debug(trace);
  }

  /**
   * Uses the m_traceSource left by the most recent getComponentsFor call.
   */
  private void startTrace(String refType, String targetName) {
    m_traceStr = "Setting ref from " + m_traceSource + " to " + refType + targetName;
  }

  /**
   * Logs only when startTrace built a line since the last endTrace; for example, a local name
   * skipped by the isLocalFVs check never starts a trace, so nothing is logged for it.
   */
  private void endTrace(boolean refFound) {
    if (m_traceStr != null) {
      m_traceStr += refFound ? " - found" : " - NOT FOUND";
      m_logger.debug(m_traceStr);
      m_traceStr = null;
    }
  }
}
