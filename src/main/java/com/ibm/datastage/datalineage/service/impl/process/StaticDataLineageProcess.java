/*
 * Traces column-level data lineage from one starting DataField or FlowVariable, given by RID, and
 * builds an AnalysisPath of nodes joined by named links. doAnalysis loads the root object, turns
 * it into nodes and seeds workItemStack_. processWorkQueue then expands one object at a time
 * through processTargets, which follows model references upstream (HasSource) or downstream
 * (IsSourceOf) depending on findTargets_. Nodes are reused through createdNodeCache_, and the job
 * and container name filters are applied when flow-variable nodes are built. The setters must be
 * called before doAnalysis; the cache and queue are emptied when each analysis ends.
 */
package com.ibm.datastage.datalineage.service.impl.process;

import ASCLModel.ASCLModelPackage;
import ASCLModel.ContainerDef;
import ASCLModel.DataField;
import ASCLModel.DataItemDef;
import ASCLModel.FlowVariable;
import ASCLModel.InputPin;
import ASCLModel.JobComponent;
import ASCLModel.JobDef;
import ASCLModel.JobObject;
import ASCLModel.Link;
import ASCLModel.MainObject;
import ASCLModel.OutputPin;

import DataStageX.DSDesignView;
import DataStageX.DSFlowVariable;
import DataStageX.DSInputPin;
import DataStageX.DSJobDef;
import DataStageX.DSLink;
import DataStageX.DSLocalContainerDef;
import DataStageX.DSOutputPin;
import DataStageX.DSSharedContainerDef;
import DataStageX.DSStage;
import DataStageX.DataStageXPackage;

import com.ibm.datastage.analysis.service.ObjectNotFoundException;
import com.ibm.datastage.analysis.service.path.AnalysisPath;
import com.ibm.datastage.analysis.service.path.AnalysisPathLink;
import com.ibm.datastage.analysis.service.path.AnalysisPathNode;
import com.ibm.datastage.datalineage.service.StaticDataLineageException;
import com.ibm.datastage.datalineage.service.path.DataLineageFlowVariablePathNode;
import com.ibm.datastage.datalineage.service.path.DataLineagePathNode;
import com.ibm.datastage.g11n.Messages;
import com.ibm.datastage.jlog.DSJulLogger;
import com.ibm.datastage.mapping.util.MappingHandler;
import com.ibm.datastage.repository.JobGraphDeflator;
import com.ibm.datastage.repository.SandboxClientHelper;
import com.ibm.datastage.util.LocalContainerHelper;
import com.ibm.datastage.util.StringEscapeHelper;
import com.ibm.iis.xmeta.client.ISandboxClient;
import com.ibm.iis.xmeta.client.exception.usage.InvalidUsageException;
import com.ibm.iis.xmeta.util.XMetaUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Stack;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;

public class StaticDataLineageProcess
{
   /**
    * Upper bound that setMaxDepth clamps any larger requested depth to.
    */
   private static final int MAX_DEPTH = 100;
   
   /**
    * Sentinel meaning no depth limit; it is also the initial value of maxDepth_, so depth is
    * unlimited until setMaxDepth is called.
    */
   private static final int UNLIMITED_DEPTH = -1;
   
   private ASCLModelPackage asclPackage_ = ASCLModelPackage.eINSTANCE;
   
   /**
    * Maps a RID, or "linkRID_flowVariableRID" for flow-variable nodes, to its created node. Null
    * values are stored too, so an object that was rejected once is not rebuilt. Lives for one
    * doAnalysis call.
    */
   private HashMap createdNodeCache_ = new HashMap();
   
   private DataStageXPackage dsxPackage_ = DataStageXPackage.eINSTANCE;
   
   /**
    * Job names a flow variable's root job must be in; null disables this filter. Compared with the
    * root container node's name.
    */
   private List filterJobNames_;
   
   /**
    * Shared container names a flow variable's root shared container must be in; null disables this
    * filter.
    */
   private List filterContainerNames_;
   
   /**
    * True walks downstream (IsSourceOf references); false walks upstream (HasSource references).
    * It also sets the order of injected nodes and which flow variables may be entered or left from
    * a DataField.
    */
   private boolean findTargets_;
   
   private DSJulLogger logger_ = DSJulLogger.getLogger("IIS-DSTAGE-ANALYSIS");
   
   /**
    * Objects queued deeper than this are dropped without being expanded; -1 means unlimited.
    */
   private int maxDepth_ = -1;
   
   private ISandboxClient repository_;
   
   /**
    * Pending WorkItems. processWorkQueue removes them from index 0, so it is used as a queue even
    * though its type is a Stack.
    */
   private Stack workItemStack_;
   
   /**
    * Loads stored flow variables by RID and inflates flow-variable references before they are
    * read; stays null if its construction failed.
    */
   private JobGraphDeflator deflator_;
   
   /**
    * One pending expansion step: the object to expand, the object it was reached from (used to
    * skip an immediate back-reference), the node new links start from, and its distance from the
    * root, which is 0 for the root.
    */
   private class WorkItem
   {
      public WorkItem(EObject previousSourceObject, EObject sourceObject, DataLineagePathNode sourceObjectNode, int nodeDepth)
      {
         super();
         this.previousSourceObject_ = previousSourceObject;
         this.sourceObject_ = sourceObject;
         this.sourceObjectNode_ = sourceObjectNode;
         this.nodeDepth_ = nodeDepth;
      }
      public EObject previousSourceObject_;
      public EObject sourceObject_;
      public DataLineagePathNode sourceObjectNode_;
      public int nodeDepth_;
   }
   
   public StaticDataLineageProcess(ISandboxClient repository)
   {
      repository_ = repository;
      workItemStack_ = new Stack();
      // A JobGraphDeflator construction failure is only logged, so the process still gets built;
      // later calls that use deflator_ will then see null.
      try
      {
		deflator_ = new JobGraphDeflator(repository_);
      }
      catch (Exception e)
      {
         logger_.error("Failed to create JobGraphDeflator", e);
    	     
      }
   }
   
   /**
    * Chains the target nodes behind sourceNode. For example, source S with targets [A, B, C]
    * yields links S→A, A→B, B→C. A null sourceNode skips only the first link. A link is added only
    * when the current source has no link with the same name to that target, so repeated calls do
    * not duplicate links.
    */
   private void addOrCreateLinks(AnalysisPathNode sourceNode, EReference reference, List targetNodes)
   {
      AnalysisPathNode currentSourceNode = sourceNode;
                  
      // Link names come from the EMF reference; a null reference gives unnamed links in both
      // directions.
      String referenceName = reference != null ? reference.getName() : null;
      
      for (Iterator it = targetNodes.iterator(); it.hasNext();)
      {
         AnalysisPathNode currentTargetNode = (AnalysisPathNode)it.next();
         
         boolean linkAlreadyExists = false;
         if (currentSourceNode != null)
         {                  
            Set matches = currentSourceNode.findLinksByNameAndTarget(referenceName, currentTargetNode);
            linkAlreadyExists = (matches != null && matches.size() > 0);
            if (!linkAlreadyExists)
            {
               // create a new link between the nodes
               
               AnalysisPathLink nodePath = new AnalysisPathLink();
               nodePath.setSource(currentSourceNode);
               nodePath.setTarget(currentTargetNode);
               nodePath.setLinkName(referenceName);
               // The reverse name is taken from the reference's EOpposite, so the link can be read
               // in either direction.
               nodePath.setReverseLinkName(reference != null ? reference.getEOpposite().getName() : null);
            }
         }
         
         // Each target becomes the source of the next link, which is what makes the list a chain
         // rather than a fan-out.
         currentSourceNode = currentTargetNode;
      }
   }
   
   /**
    * Runs one complete lineage analysis for the given column RID and returns the populated path.
    * The returned path has no root node when the starting object was filtered out or has no
    * containing definition. Throws when no repository is set, the RID is null, loading fails, or
    * the object is neither a DataField nor a FlowVariable.
    */
   public AnalysisPath doAnalysis(String columnRID) throws StaticDataLineageException, ObjectNotFoundException
   {
      AnalysisPath path = new AnalysisPath();
      path.setTimeStarted(new Date());

      if (repository_ == null)
      {
         throw new StaticDataLineageException(Messages.getString("StaticDataLineageProcess_NO_REPOS_SET"));
      }
      
      if (columnRID == null)
      {
         throw new StaticDataLineageException(Messages.getString("StaticDataLineageProcess_NULL_COLUMN_RID"));
      }
      
      // load root node
      Object rootObject = null;

      try{
    	  	 // RIDs containing "_" identify stored flow variables
    	  	if (columnRID.contains("_")){
    	  		rootObject = deflator_.getStoredFlowVariable(columnRID);
    	  	}
    	  	else{
    	  		// Other RIDs are loaded as repository objects, with only the root loaded.
    	  		rootObject = SandboxClientHelper.loadDataStageXObjRootOnly(repository_, columnRID);
			
    	  	}
         }
         catch(Exception e)
         {
            String msg = MessageFormat.format(Messages.getString("StaticDataLineageProcess_FAILEDTOLOADSOURCE"), columnRID);
            logger_.error(msg, e);
            throw new StaticDataLineageException(msg, e);
         }
         
         if (rootObject == null)
         {
            throw new ObjectNotFoundException(Messages.getString("StaticDataLineageProcess_SOURCE_OBJECT_NOT_FOUND"), columnRID);
         }
      
      try
      {
      
      // Only DataField and FlowVariable roots can be expanded by processWorkQueue; every other
      // type stops here with an exception.
      if ((rootObject instanceof DataField) || 
          (rootObject instanceof FlowVariable))
      {
      }
      else
      {
         String msg = MessageFormat.format(Messages.getString("StaticDataLineageProcess_UNKNOWNSOURCETYPE"), ((EObject)rootObject).eClass().getName());
         throw new StaticDataLineageException(msg);
      }
      
      List rootNodes = getNodesToAddForTarget((EObject)rootObject);
      
      // A null first node means the filters or the missing container data rejected the starting
      // object, so an empty path is returned rather than an error.
      if (rootNodes == null || rootNodes.size() == 0 || rootNodes.get(0) == null)
      {         
         String msg = MessageFormat.format("Node created for source object {0} is null - probably filter has excluded source object container", columnRID);
         logger_.debug(msg);
         return path;
      }
      
      // obtain root path node
      path.setRootNode((DataLineagePathNode)rootNodes.get(0));
            
      // Several root nodes means one flow variable seen through local-container link boundaries;
      // they are chained with the flow-variable reference for the current direction.
      if (rootNodes.size() > 1)
      {
         EReference reference = findTargets_ ? asclPackage_.getFlowVariable_IsSourceOf_FlowVariable() 
                                             : asclPackage_.getFlowVariable_HasSource_FlowVariable();

         addOrCreateLinks(null, reference, rootNodes);
      }
      
      // prime the work queue with first item
      workItemStack_.push(new WorkItem(null, (EObject)rootObject, (DataLineagePathNode)rootNodes.get(rootNodes.size() - 1), 0));
      processWorkQueue();
      }
      finally
      {
         // Clearing in finally keeps one call's nodes and pending work from leaking into the next
         // doAnalysis call on this instance, including after an exception.
         createdNodeCache_.clear();
         workItemStack_.clear();
      }
 
      if (logger_.isDebugEnabled())
      {
         logger_.debug("Results\r\n" + AnalysisPath.tracePath(path));
      }
      
      return path;
   }
   
   /**
    * @return the value of filterContainerNames
    */
   public List getFilterContainerNames()
   {
      return filterContainerNames_;
   }

   /**
    * @return the value of filterJobNames
    */
   public List getFilterJobNames()
   {
      return filterJobNames_;
   }

   /**
    * @return the value of maxDepth
    */
   public int getMaxDepth()
   {
      return maxDepth_;
   }
   
   /**
    * Returns the cached or new node for a DataField, with its root container set to the node of
    * its DataItemDef. Returns null when the field has no DataItemDef.
    */
   private DataLineagePathNode getNodeForDataField(DataField dataField)
   {
      String RID = getSafeRID(dataField);
      if (createdNodeCache_.containsKey(RID))
      {
         return (DataLineagePathNode)createdNodeCache_.get(RID);
      }
      
      DataLineagePathNode result = new DataLineagePathNode();      
            
      result.setNodeName(dataField.getName());
      result.setRID(RID);
      
      result.setClassName(dataField.eClass().getName());
                        
      DataItemDef dataItemDef = dataField.getOf_DataItemDef();
      if (dataItemDef == null)
      {
         String msg = MessageFormat.format("Failed to find containing relationship ({0}) for DataField with rid {1}", asclPackage_.getDataField_Of_DataItemDef().getName(), getSafeRID(dataField));
         logger_.warn(msg);
         result = null;
      }                   
      else
      {
         result.setRootContainer(getNodeForObject(dataItemDef));
      }
      
      // A null result is cached as well, so later lookups of the same field return null at once
      // and callers skip it.
      createdNodeCache_.put(RID, result);
      
      return result;
   }

   /**
    * Builds a flow-variable node as seen on one job object. The cache key joins both RIDs, for
    * example "L1rid_Frid", so the same flow variable reached through different links gets separate
    * nodes. Returns null when the details cannot be resolved or the root container fails the name
    * filters.
    */
   private DataLineageFlowVariablePathNode getNodeForFlowVariable(JobObject relatedJobObject, FlowVariable flowVariable) throws StaticDataLineageException
   {
      String flowVariableRID = getSafeRID(flowVariable);
      String relatedJobObjectRID = getSafeRID(relatedJobObject);
      String cacheKey = relatedJobObjectRID + "_" + flowVariableRID;
      if (createdNodeCache_.containsKey(cacheKey))
      {
         return (DataLineageFlowVariablePathNode)createdNodeCache_.get(cacheKey);
      }
           
      DataLineageFlowVariablePathNode result = null;
      
      try
      {
	      DataLineageFlowVariablePathNode node = new DataLineageFlowVariablePathNode();
	      
	      node.setNodeName(flowVariable.getName());
	      node.setRID(flowVariableRID);
	      
	      node.setClassName(flowVariable.eClass().getName());
	      
	      // This return still runs the finally block, so the failed lookup is cached as null.
	      if(!setNodeDetailsFromJobObject(relatedJobObject, node))  return null;
	      
	
	      if (isRootContainerAllowed(node.getRootContainer())) 
	      {
	         result = node;
	      }
	      
	      return result;
      }
      finally
      {
          // Runs on every exit, so both accepted nodes and rejected nulls are remembered under the
          // key.
          createdNodeCache_.put(cacheKey, result);
      }
   }
   
   /**
    * Returns the cached or new node for a container object such as a job, a container or a data
    * item definition. The display name is unescaped and the node is cached by RID.
    */
   private AnalysisPathNode getNodeForObject(MainObject obj)
   {
      String rootContainerRID = getSafeRID(obj);
      if (createdNodeCache_.containsKey(rootContainerRID))
      {
         return (AnalysisPathNode)createdNodeCache_.get(rootContainerRID);
      }
           
      AnalysisPathNode result  = new AnalysisPathNode();
      
      result.setClassName(obj.eClass().getName());
      result.setNodeName(StringEscapeHelper.unescape(obj.getName()));
      result.setRID(getSafeRID(obj));
       
      createdNodeCache_.put(rootContainerRID, result);
      
      return result;
   }
   
   /**
    * Converts a reached object into the nodes to link in walk order. A DataField gives one node. A
    * FlowVariable gives its owning node plus one injected node for each link reached by stepping
    * across stage inputs or local-container interface inputs. Returns null when the main node is
    * rejected, and throws for any other type.
    */
   private List getNodesToAddForTarget(EObject targetObject) throws StaticDataLineageException
   {
      if (targetObject instanceof FlowVariable)
      {
         FlowVariable flowVariable = (FlowVariable)targetObject;
         JobObject containingJobObject = flowVariable.getOf_JobObject();
         
         DataLineageFlowVariablePathNode targetNode = getNodeForFlowVariable(containingJobObject, flowVariable);
         if (targetNode == null)
         {
            return null;
         }
         
         ArrayList results = new ArrayList();
         results.add(targetNode);

         if (containingJobObject instanceof DSLink)
         {
         	DSLink associatedLink = null;
         	DSLink lastAssociatedLink = (DSLink)containingJobObject;
  
         	do
         	{
         		// The stage-input association is tried first; the interface-input association is
         		// used only when it gives nothing.
         		associatedLink = LocalContainerHelper.getAssociatedLinkForStageInput(lastAssociatedLink);
         		if (associatedLink == null)
         		{
         			associatedLink = LocalContainerHelper.getAssociatedLinkForInterfaceInput(lastAssociatedLink);
         		}
         		
         		if (associatedLink != null)
         		{
                     DataLineageFlowVariablePathNode pseudoNode = getNodeForFlowVariable(associatedLink, flowVariable);
                     // A rejected injected node is left out, but the walk still continues from its
                     // link.
                     if (pseudoNode != null)
                     {
                        logger_.debug(MessageFormat.format("Adding injected node {0}", pseudoNode));
                        results.add(pseudoNode);
                     }
         		}
         		
         		// The next step starts from the link just found; the loop stops at the first link
         		// with no association.
         		lastAssociatedLink = associatedLink;
         	
         	// keep on looking downstream until you run out of links to fabricate                      
         	} while (associatedLink != null);
         }
         
         // Upstream walks need the chain to run from the furthest link back to the owning one, so
         // the list is reversed. For example, [L1, L2, L3] becomes [L3, L2, L1].
         if (!findTargets_)
         {
            // reverse the list
            ArrayList reversedResults = new ArrayList();
            for (int n = results.size() - 1; n >=0; n--)
            {
               reversedResults.add(results.get(n));
            }
            results = reversedResults;            
         }
         return results;
      }
      else if (targetObject instanceof DataField)
      {
         DataLineagePathNode targetNode = getNodeForDataField((DataField)targetObject);
         if (targetNode == null)
         {
            return null;
         }
         
         // Arrays.asList gives a fixed-size list; callers only read it.
         return Arrays.asList(new Object[]{targetNode});
      }
      
      String msg = MessageFormat.format(Messages.getString("StaticDataLineageProcess_UNKNOWNTARGETTYPE"), targetObject.eClass().getName());
      throw new StaticDataLineageException(msg);
   }
   
   private static String getSafeRID(EObject o)
   {
	   // Objects without an RID fall back to their xmeta_repos_object_id attribute.
	   try
	   {
		   // A null object maps to a fixed marker string rather than throwing, so null owners
		   // still produce a usable cache key.
		   return o != null ? XMetaUtils.getRid(o) : "<null object>";
	   }
	   catch (InvalidUsageException e)
	   {
		   return ((MainObject)o).get_xmeta_repos_object_id();
	   }
   }
   
   /**
    * Finds the component a flow variable comes out of: its stage, or for a link the source stage
    * resolved by LocalContainerHelper. Any other owner gives null.
    */
   private static JobComponent getSourceComponent(DSFlowVariable flowVariable)
   {
	   JobObject jobObject = flowVariable.getOf_JobObject();
	   JobComponent ownerComponent = null;
	   
	   if (jobObject instanceof DSStage)
	   {
		  ownerComponent = (JobComponent)jobObject;
	   }
	   else if (jobObject instanceof DSLink)
	   {
          ownerComponent = LocalContainerHelper.resolveToSourceStage((DSLink)jobObject);
	   }
	   
	   return ownerComponent;
   }
   
   /**
    * Mirror of getSourceComponent that resolves a link to the stage it feeds.
    */
   private static JobComponent getTargetComponent(DSFlowVariable flowVariable)
   {
	   JobObject jobObject = flowVariable.getOf_JobObject();
	   JobComponent ownerComponent = null;
	   
	   if (jobObject instanceof DSStage)
	   {
		  ownerComponent = (JobComponent)jobObject;
	   }
	   else if (jobObject instanceof DSLink)
	   {
          ownerComponent = LocalContainerHelper.resolveToTargetStage((DSLink)jobObject);
	   }
	   
	   return ownerComponent;
   }
   
   /**
    * Reads the feature that shares the reference's name from the object's own class. A
    * multi-valued feature is returned as a list; a single value is wrapped in a one-element list;
    * an unset value gives null.
    */
   private List getTargets(EObject currentObject, EReference reference)
   {
      EStructuralFeature feat = currentObject.eClass().getEStructuralFeature(reference.getName());
      Object target =  currentObject.eGet(feat);
      
      if (target instanceof List)
      {
          // For flow variables, the reference for the current direction is inflated through the
          // deflator before the list is used, whichever reference was asked for.
          if (currentObject instanceof DSFlowVariable) // avoid unecessary calls
          {
        	  		if (findTargets_){
        	  			deflator_.inflateReference_IsSourceOfFlowVariable((DSFlowVariable) currentObject);
        	  		}
        	  		else{
        	  			deflator_.inflateReference_HasSourceFlowVariable((DSFlowVariable) currentObject);       	  			
        	  		}

          }
          return (List)target;
      }
      
      return target == null ? null : Arrays.asList(target);
   }
   
   /**
    * @return the value of findTargets
    */
   public boolean isFindTargets()
   {
      return findTargets_;
   }
   /**
    * Applies the name filters to a root container node; a null root is always allowed. The job
    * filter applies only to JobDef and DSJobDef roots, and the container filter only to
    * DSSharedContainerDef roots. For example, with filterJobNames_ ["JobA"], a DSJobDef root named
    * "JobB" is rejected, while a local container root passes.
    */
   private boolean isRootContainerAllowed(AnalysisPathNode rootContainer)
   {
      if (rootContainer != null)
      {
         String rootClass = rootContainer.getClassName();
         if (filterJobNames_ != null && (rootClass.equals(asclPackage_.getJobDef().getName())
                                    || rootClass.equals(dsxPackage_.getDSJobDef().getName())))
         {
            if (!filterJobNames_.contains(rootContainer.getNodeName()))
            {
               return false;
            }
         }
         if (filterContainerNames_ != null && rootClass.equals(dsxPackage_.getDSSharedContainerDef().getName()))
         {
            if (!filterContainerNames_.contains(rootContainer.getNodeName()))
            {
               return false;
            }    
         }
      }
      
      return true;
   }
   /**
    * Decides whether a flow variable starts a flow, using its counts of outgoing, incoming and
    * lookup references. A variable with no references at all is judged by the component it comes
    * from.
    */
   private boolean isSourceFlowVariable(FlowVariable flowVariable)
   {
      int sourceOf = flowVariable.getIsSourceOf_FlowVariable().size();
      int hasSource = flowVariable.getHasSource_FlowVariable().size();
 
      int hasLookup = flowVariable.getHasLookup_Derivation().size();

      if (sourceOf == 0 &&
          hasSource == 0 &&
          hasLookup == 0)
      {
    	  	  // The cast assumes every isolated flow variable here is a DSFlowVariable.
    	  	  JobComponent sourceComponent = getSourceComponent((DSFlowVariable)flowVariable);
    	  	  if (sourceComponent instanceof DSStage)
    	  	  {
    	  		 if (((DSStage)sourceComponent).getHas_ContainerDef() != null)
    	  		 {
    	  			  
    	  			 // stage represents a local or shared container - we aren't interested in the stage itself
    	  			 
    	  			 return false;
    	  		 }
	  		 
    	  		 // An isolated variable on a passive stage counts as a source; one on an active
    	  		 // stage does not.
    	  		 return ! MappingHandler.safelyGet(((DSStage)sourceComponent).getStageTypeIsActive());
    	  	  }
    	  	  else if (sourceComponent instanceof DSLocalContainerDef)
    	  	  {
    	  		  // This flow variable represents an interface link and we'll pick up the containers stage below
    	  		  
    	  		  return false;
    	  	  }
    	  	  else if (sourceComponent instanceof DSSharedContainerDef)
    	  	  {
    	  		  
    	  		  // flow is a shared container and this is a column to retain
    	  		  return true;
    	  	  }
    	  	  else
    	  	  {
    	  		return false;  
    	  	  }

      }
      
      // With references present, a variable is a source when it has only lookups, when it feeds
      // others and has no source, or when it has a source and lookups but feeds nothing. For
      // example, sourceOf=2, hasSource=0 gives true, while sourceOf=1, hasSource=1 is a
      // pass-through and gives false.
      return (sourceOf == 0 && hasSource == 0 && hasLookup >= 1) ||
             (sourceOf >= 1 && hasSource == 0 ) ||
             (sourceOf == 0 && hasSource >= 1 && hasLookup >= 1);
   }
   
   /**
    * Decides whether a flow variable ends a flow, mirroring isSourceFlowVariable for isolated
    * variables but using the component the variable flows into.
    */
   private boolean isTargetFlowVariable(FlowVariable flowVariable)
   {
      int sourceOf = flowVariable.getIsSourceOf_FlowVariable().size();
      int hasSource = flowVariable.getHasSource_FlowVariable().size();
      int hasLookup = flowVariable.getHasLookup_Derivation().size();

      if (sourceOf == 0 &&
          hasSource == 0 &&
          hasLookup == 0)
      {
    	  	  JobComponent targetComponent = getTargetComponent((DSFlowVariable)flowVariable);
    	  	  if (targetComponent instanceof DSStage)
    	  	  {
    	  		  if (((DSStage)targetComponent).getHas_ContainerDef() != null)
    	  		  {
    	  			 // stage represents a local or shared container - we aren't interested in the stage itself
    	  			 
    	  			 return false;
    	  		  }
	  		 
    	  		  return ! MappingHandler.safelyGet(((DSStage)targetComponent).getStageTypeIsActive());
    	  	  }
    	  	  else if (targetComponent instanceof DSLocalContainerDef)
    	  	  {
    	  		 // This flow variable represents an interface link and we'll pick up the containers stage below
    	  		  
    	  		 return false;
    	  	  }
    	  	  else if (targetComponent instanceof DSSharedContainerDef)
    	  	  {
    	  		 // flow is a shared container and this is a column to retain
    	  		 return true;
    	  	  }
    	  	  else
    	  	  {
    	  		 return false;  
    	  	  }

      }
      
      // A referenced variable is a target only when it has a source and neither feeds others nor
      // has lookups. For example, sourceOf=0, hasSource=1, hasLookup=0 gives true; adding one
      // lookup gives false, and isSourceFlowVariable then returns true instead.
      return (sourceOf == 0 && hasSource >= 1 && hasLookup == 0);
   }
   
   /**
    * Follows one reference from sourceObject, creates nodes for the allowed targets, links them
    * from sourceNode, and queues unseen targets one level deeper. Links are added even for targets
    * already seen, so converging paths are still recorded.
    */
   private void processTargets(EObject previousSourceObject, EObject sourceObject, AnalysisPathNode sourceNode, EReference reference, int currentDepth) throws StaticDataLineageException
   {
      List targets = getTargets(sourceObject, reference);
      if (targets != null)
      {
         for (int i = 0; i < targets.size(); i++)
         {
            EObject targetObject = (EObject)targets.get(i);
            
            // check for bi-directional links flipping node in an infinite loop
            if (previousSourceObject != targetObject)
            {
	            // Entering a flow variable from a column: upstream, only flow variables that are
	            // targets may be entered; downstream, only those that are sources.
	            if (sourceObject instanceof DataField && targetObject instanceof FlowVariable)
	            {
	               boolean isSource = isSourceFlowVariable((FlowVariable)targetObject);
	               boolean isTarget = isTargetFlowVariable((FlowVariable)targetObject);
	               // With && binding tighter than ||, this reads (upstream and not a target) or
	               // (downstream and not a source).
	               if (!isTarget && !findTargets_ || !isSource && findTargets_)
	               {
	                  continue;
	               }
	            }
	            
	            // Leaving a flow variable for a column follows the opposite rule: downstream only
	            // from targets, upstream only from sources.
	            if (sourceObject instanceof FlowVariable && targetObject instanceof DataField)
	            {
	               boolean isSource = isSourceFlowVariable((FlowVariable)sourceObject);           
	               boolean isTarget = isTargetFlowVariable((FlowVariable)sourceObject);
	               if (!isTarget && findTargets_ || !isSource && !findTargets_)
	               {
	                  continue;
	               }               
	            }
	
	            // Checked before getNodesToAddForTarget, because that call puts the target into
	            // the cache.
	            boolean addToWorkQueue = !createdNodeCache_.containsKey(getSafeRID(targetObject));
	            
	            List nodesToAdd = getNodesToAddForTarget(targetObject);
	            if (nodesToAdd == null || nodesToAdd.size() == 0)
	            {
	               continue;
	            }
	            addOrCreateLinks(sourceNode, reference, nodesToAdd);
	             
	            if (addToWorkQueue)
	            {         
                    // The queued node is the last of the chain, so expansion continues from its
                    // far end.
                    workItemStack_.push(new WorkItem(sourceObject, targetObject, (DataLineagePathNode)nodesToAdd.get(nodesToAdd.size() - 1), currentDepth + 1));
	            }
            }
         }
         
      }
   
   }
   
   /**
    * Expands queued items until none remain. processedRIDs stops any object from being expanded
    * twice, even when it is queued several times.
    */
   private void processWorkQueue() throws StaticDataLineageException
   {
      HashSet processedRIDs = new HashSet();
      
      do
      {
         // doAnalysis always pushes the root item first, so the stack is not empty on entry.
         // Items are taken from the bottom of the stack, so the walk is breadth-first and each
         // object is first reached at its shortest depth.
         WorkItem work = (WorkItem)workItemStack_.remove(0);
         
         // The depth check comes before marking, so a dropped item is not recorded as processed.
         // With maxDepth 2, objects at depth 3 still get nodes and links from their depth-2
         // parents but are never expanded.
         if (maxDepth_ != UNLIMITED_DEPTH && work.nodeDepth_ > maxDepth_)
         {
            continue;
         }
         
         String sourceObjectRID = getSafeRID(work.sourceObject_);
         if (processedRIDs.contains(sourceObjectRID))
         {
            continue;
         }
         
         processedRIDs.add(sourceObjectRID);
         
         if (logger_.isDebugEnabled())
         {
            String msg = MessageFormat.format("at source object {0} ({1}, {2})", ((MainObject)work.sourceObject_).getName(), work.sourceObject_.eClass().getName(), sourceObjectRID);
            logger_.debug(msg);
         }
         
         if (work.sourceObject_ instanceof DataField)
         {
            // A column leads only to the flow variables that use it.
            processTargets(work.previousSourceObject_, work.sourceObject_, work.sourceObjectNode_, asclPackage_.getDataField_UsedAs_FlowVariable(), work.nodeDepth_);
         }
         else if (work.sourceObject_ instanceof FlowVariable)
         {
            // A flow variable follows the flow reference for the current direction first, then the
            // columns it was created from.
            EReference reference = findTargets_ ? asclPackage_.getFlowVariable_IsSourceOf_FlowVariable() : asclPackage_.getFlowVariable_HasSource_FlowVariable();               

            processTargets(work.previousSourceObject_, work.sourceObject_, work.sourceObjectNode_, reference, work.nodeDepth_);
            // Add the created from data fields to the link targets
            processTargets(work.previousSourceObject_, work.sourceObject_, work.sourceObjectNode_, asclPackage_.getFlowVariable_CreatedFrom_DataField(), work.nodeDepth_);

         }
         else
         {
            // Only DataField and FlowVariable items can be expanded; any other type ends the
            // analysis with an exception.
            String msg = MessageFormat.format(Messages.getString("StaticDataLineageProcess_UNKNOWNSOURCETYPE"), work.sourceObject_.eClass().getName());
            throw new StaticDataLineageException(msg);
         }
         
      } while (!workItemStack_.isEmpty());
   }
   
   /**
    * @param filterContainerNames the value for filterContainerNames
    */
   public void setFilterContainerNames(List filterContainerNames)
   {
      this.filterContainerNames_ = filterContainerNames;
   }
   
   /**
    * @param filterJobNames the value for filterJobNames
    */
   public void setFilterJobNames(List filterJobNames)
   {
      this.filterJobNames_ = filterJobNames;
   }
   
   /**
    * @param findTargets the value for findTargets
    */
   public void setFindTargets(boolean findTargets)
   {
      this.findTargets_ = findTargets;
   }
   
   /**
    * @param maxDepth the value for maxDepth
    * max value is defined as constant: MAX_DEPTH
    */
   public void setMaxDepth(int maxDepth)
   {
      // Values above MAX_DEPTH are clamped to 100. -1 keeps depth unlimited, and any other
      // negative value drops even the depth-0 root item, leaving only the root node in the path.
      if (maxDepth > MAX_DEPTH) {
    	  	 maxDepth_ = MAX_DEPTH;
      }
      else {
      	 maxDepth_ = maxDepth;
      }
   
   }
   
   /**
    * Fills a flow-variable node from its owning link or stage: link name and RID, pin and
    * source-stage internal ids, container view id, and root container. Returns false and logs a
    * warning when the owner is neither a link nor a stage, or when a needed component, design view
    * or containing job cannot be found.
    */
   private boolean setNodeDetailsFromJobObject(JobObject jobObject, DataLineageFlowVariablePathNode node)
   {
	   if (jobObject != null && jobObject instanceof Link)
	   {
		   Link link = (Link)jobObject;

           node.setLinkName(link.getName());
           node.setLinkRid(getSafeRID(link));
	         
	       OutputPin outputPin = link.getFrom_OutputPin();
	         
	       // Pin ids are set only for DataStage pins; other pin types leave them unset.
	       if (outputPin != null && outputPin instanceof DSOutputPin)
	       {
	          node.setOutputPinInternalId(((DSOutputPin)outputPin).getInternalID());
	       }
	       
	       InputPin inputPin = link.getTo_InputPin();
	       if (inputPin != null && inputPin instanceof DSInputPin)
	       {
	          node.setInputPinInternalId(((DSInputPin)inputPin).getInternalID());
	       }
	         
	       // A link without an output pin gets no source-stage id but is still accepted.
	       if (outputPin != null)
	       {
		      JobComponent jobComponent = outputPin.getOf_JobComponent();
		      if (jobComponent instanceof DSStage)
		      {
		         node.setSourceStageInternalId(((DSStage)jobComponent).getInternalID());
		      }
		      else if (jobComponent instanceof DSLocalContainerDef)
		      {
		    	  	 DSLocalContainerDef localContainer = (DSLocalContainerDef)jobComponent; 
		         // For a container source, the id of the container's design view stands in as the
		         // stage id.
		         node.setSourceStageInternalId(localContainer.getHas_DSDesignView().getInternalID());
		      }
		      else if (jobComponent instanceof DSSharedContainerDef)
		      {
		    	  	 DSSharedContainerDef sharedContainer = (DSSharedContainerDef)jobComponent;
		         node.setSourceStageInternalId(sharedContainer.getHas_DSDesignView().getInternalID());
		      }
		      else
		      {
		         String msg = MessageFormat.format("Unknown (or null) containing JobComponent for outputpin {0})", getSafeRID(outputPin));
		         logger_.warn(msg);
		         return false;
		      }
	       }
	   }
	   else if (jobObject != null && jobObject instanceof DSStage)
	   {
	      node.setSourceStageInternalId(((DSStage)jobObject).getInternalID());
	   }
	   else
	   {
	      String msg = "Unknown (or null) containing JobObject";
	      logger_.warn(msg);
	      return false;
	   }
	   
	   ContainerDef containerDef = jobObject.getOf_ContainerDef();
   
	   // Inside a local container, the container's own design view is the view the node belongs
	   // to.
	   if (containerDef != null && containerDef instanceof DSLocalContainerDef)
	   {
		  DSDesignView designView = null;
		  if (containerDef instanceof DSLocalContainerDef)
		  {
			  designView = ((DSLocalContainerDef)containerDef).getHas_DSDesignView();
		  }
		  
		  if (designView == null)
		  {
	        String msg = MessageFormat.format("Failed to find DSDesignView for ContainerDef={0}", getSafeRID(containerDef));
	        logger_.warn(msg);
	        return false;
		  }
	   
	      node.setContainerViewId(designView.getInternalID());
	   }
	   
	   JobDef jobDef = null;
	   // Nested containers are walked up to the outermost one, and the job is read from that
	   // container rather than from the object.
	   if (containerDef != null)
	   {
	      // walk containers for a single job level reference 
	      while (containerDef.getOf_ContainerDef() != null)
	      {
	         containerDef = containerDef.getOf_ContainerDef();
	      } 
	      
	      jobDef = containerDef.getOf_JobDef();
	   }
	   else
	   {
	      jobDef = jobObject.getOf_JobDef();
	   }
	   
	   // With no container and no job, the node cannot be placed anywhere; with a container but no
	   // job (a top-level shared container), it continues.
	   if (jobDef == null && containerDef == null)
	   {
	      String msg = MessageFormat.format("Failed to find containing relationship ({0} or {1}) for JobObject with rid {2}", asclPackage_.getFlowVariable_Of_JobObject().getName(),
	                  asclPackage_.getJobObject_Of_ContainerDef().getName(),
	                  getSafeRID(jobObject));
	      logger_.warn(msg);
	      return false;
	   }
	   
	   // When no local container set the view, it comes from the job, or else from the outermost
	   // shared container.
	   if (node.getContainerViewId() == null)
	   {
		  DSDesignView designView = null;
		  if (jobDef instanceof DSJobDef)
		  {
			  designView = ((DSJobDef)jobDef).getHas_DSDesignView();
		  }
		  else if (containerDef instanceof DSSharedContainerDef)
		  {
			  designView = ((DSSharedContainerDef)containerDef).getHas_DSDesignView();
		  }
		  
		  if (designView == null)
		  {
	        String msg = MessageFormat.format("Failed to find DSDesignView for JobDef={0}, ContainerDef={1}", getSafeRID(jobDef), getSafeRID(containerDef));
	        logger_.warn(msg);
	        return false;
		  }
	   
   	     node.setContainerViewId(designView.getInternalID());
		   
	   }
	   
	   // The root container is the job when there is one, otherwise the outermost container; this
	   // node is what isRootContainerAllowed filters on.
	   AnalysisPathNode rootContainer = getNodeForObject((jobDef != null ? (MainObject)jobDef : (MainObject)containerDef ));
	   node.setRootContainer(rootContainer);
	   
	   return true;
   }
}
