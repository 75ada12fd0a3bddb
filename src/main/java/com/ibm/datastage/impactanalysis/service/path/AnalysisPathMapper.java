package com.ibm.datastage.impactanalysis.service.path;

import ASCLModel.ASCLModelPackage;
import ASCLModel.CallContextEnum;

import DataStageX.DataStageXPackage;

import EditServ.EditServPackage;

import com.ibm.datastage.jlog.DSJulLogger;
import com.ibm.datastage.mapping.util.ClassNameMapper;
import com.ibm.datastage.mapping.util.LinkHandler;
import com.ibm.datastage.mapping.util.ReferenceNameMapper;
import com.ibm.datastage.repository.ReposObjectDetails;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EClass;

/**
 * Mapper class that provides mapping functions to convert a list of generated raw paths
 * in the repository format to the transient format.
 * 
 */
class AnalysisPathMapper
{
    private ClassNameMapper m_classNameMapper = new ClassNameMapper();
    private ReferenceNameMapper m_refNameMapper = new ReferenceNameMapper();
    private ASCLModelPackage m_asPackage;
    private DataStageXPackage m_dsPackage;
    private EditServPackage m_esPackage;
    
    private DSJulLogger m_logger = DSJulLogger.getLogger("IIS-DSTAGE-ANALYSIS");
    /**
     * Read once at construction; later changes to the log level are not seen by this instance.
     */
    private boolean m_isLoggerDebugEnabled = m_logger.isDebugEnabled();
    
    //
    // Map used to keep track of different ReposObjectDetails come from the same
    // original ReposObjectDetails (used to resolve the correct database id automatically).
    //
    // key=original ReposObjectDetails, value=<key:=new classname, value:=new ReposObjectDetails>
    //
    private HashMap m_clonedReposObjectCache;
    
    //
    // Map used to resolve the db id of the injected stages.
    //
    // key=stage scan key, value=stage object (ReposObjectDetails) with real database id
    //
    private HashMap m_realStagesReposObjectDetails;
    
    //
    // Map used to store all injected stage objects
    //
    // key=stage scan key, value=stage object (ReposObjectDetails) without real database id at first
    //
    private HashMap m_stageReposObjectDetailsInjected;
    
    private static final String INJECTED_STAGE_MARKER = "_?";
    
    public static final String RELATIONSHIP_CONTAINS = "contains";
    public static final String RELATIONSHIP_CONTAINEDIN = "contained_in";
    public static final String RELATIONSHIP_NAME_SEP = ","; // reference name separator in transient path
    
    //////////////////////////////////////////////////////////////////////
    //                         Constructor
    //////////////////////////////////////////////////////////////////////
    /**
     * Default constructor.
     */
    public AnalysisPathMapper()
    {
        m_asPackage = ASCLModelPackage.eINSTANCE;
        m_dsPackage = DataStageXPackage.eINSTANCE;
        m_esPackage = EditServPackage.eINSTANCE;
    }

    //////////////////////////////////////////////////////////////////////
    //                         Public Methods                          //
    /////////////////////////////////////////////////////////////////////
    /**
     * To convert the all path items in a list from the repository format to the transient format.
     * Also, unnecessary paths will be removed if
     * <UL>
     * <LI> the target object is not a project object </LI>
     * <LI> a DSInputPin or DSOutputPin appears in the path </LI>
     * </UL>
     * 
     * @param results List containing the generated paths.
     */
    public void fromPersistent(List results)
    {
        m_stageReposObjectDetailsInjected = new HashMap(500);
        m_clonedReposObjectCache = new HashMap(500);
        m_realStagesReposObjectDetails = new HashMap(500);
        
        try
        {
            String dsInputPinName = m_dsPackage.getDSInputPin().getName();
            String dsOutputPinName = m_dsPackage.getDSOutputPin().getName();
            
            // Walks backwards so that results.remove(n) only shifts entries that were already
            // handled; a forward loop would skip the entry after each removed path.
            for (int n = results.size() - 1;n >= 0;n--)
            {
                ArrayList currentPath = (ArrayList) results.get(n);
                
                if (m_isLoggerDebugEnabled)
                    m_logger.debug("BEFORE path: " + currentPath );
                
                // Convert the current path to the linked path item format
                PathItem pathItem = createAPath( currentPath );
                
                // Do the pruning of the path (if possible)
                pathItem = pruneAPath( pathItem, dsInputPinName, dsOutputPinName );
                
                if (pathItem == null)
                {
                    // path is pruned --> remove
                    results.remove( n );
                }
                else
                {
                    // Finally goes through all items and do the conversion and build the final result.
                    convertAPath( pathItem );
                    // The same list object is reused for the output. It is emptied and refilled as
                    // object, "ref,reverseRef", object and so on, ending with the target.
                    currentPath.clear();
                    pathItem.getFullPath( currentPath );
                    
                    if (m_isLoggerDebugEnabled)
                    {
                        if (currentPath == null || currentPath.size() == 0)
                            m_logger.debug( "...pruned..." );
                        else
                            m_logger.debug( "AFTER path: " + currentPath );
                    }
                }
            }
            
            //
            // The injected stages should be resolved to the correct stage with the database id.
            //
            resolveInjectedStages();
        }
        
        finally
        {
            // All three maps are created again at the start of each call and cleared here, so no
            // stage or clone lookups carry over between calls, even when a call fails.
            m_clonedReposObjectCache.clear();
            m_stageReposObjectDetailsInjected.clear();
            m_realStagesReposObjectDetails.clear();
        }
    }


    //////////////////////////////////////////////////////////////////////
    //                       Private Methods                          //
    //////////////////////////////////////////////////////////////////////
    /**
     * Creates a linked list of PathItem from an ArrayList of the
     * path with EMF objects. Each node will contain the object details for an object and a
     * reference needed to reach the next object.  The last item in the list will not
     * contain a reference (as it leads to nowhere).
     */
    private PathItem createAPath(ArrayList pathItems)
    {
        PathItem ans = null;

        PathItem newItem = null;   
        PathItem firstItem = null;
        PathItem prevItem = null;

        int pathItemsSize = pathItems.size();
        
        //
        // A path always ends with a target object, and
        // this target object never comes with a relationship info..
        // So take care of this special case.
        //
        for (int i = 0;i < pathItemsSize - 1;i += 2)
        {
            newItem = new PathItem((ReposObjectDetails) pathItems.get(i), (String)pathItems.get(i+1));
            
            if (prevItem != null)
            {
                prevItem.setRight( newItem );
                newItem.setLeft( prevItem );
            }
            
            if (firstItem == null)
                firstItem = newItem;
            
            prevItem = newItem;
        }

        // prevItem is set only inside the loop, so at least one object/link pair must come before
        // the target.
        PathItem targetItem = new PathItem((ReposObjectDetails) pathItems.get(pathItemsSize-1), null); 
        prevItem.setRight( targetItem );
        targetItem.setLeft( prevItem );
        
        ans = firstItem;
        
        return (ans);   
    }

    /**
     * Traverses a linked list of PathItem and determines whether to discard
     * the path based on the following rules:
     * 
     * <UL>
     *    <LI>if the target object class is not a project object class</LI>
     *    <LI>if an item of one of the two given classes appears in the path</LI> 
     * </UL>
     * 
     * Returns null if the path needs to be pruned. Otherwise, it returns the same list that was 
     * passed in.
     */
    private PathItem pruneAPath(PathItem items, String className1, String className2)
    {
        PathItem prunedAns = null;
        PathItem nextItem = items;

        // We assume only the target might be 
        // other than project object classes.

        PathItem targetItem = items.getTarget();
        String targetClassName = targetItem.getClassName();
        
        if (!m_classNameMapper.isProjectObjectClassName( targetClassName ))
        {
            if (m_isLoggerDebugEnabled)
                m_logger.debug("Pruned=" + targetClassName);
            
            return (prunedAns);
        }
        
        // The target is checked too. The walk stops with the path kept only after running off the
        // right end with no match.
        while (!nextItem.getClassName().equals(className1) && !nextItem.getClassName().equals(className2))
        {
            nextItem = nextItem.getRight();
            
            if (nextItem == null)
                return items;
        }
        
        return (prunedAns);
    }

    /**
     * Traverses a linked list of PathItem nodes and converts the object class names
     * to transient names, unlinking the items that have no transient class name.
     */
    private void convertAPath(PathItem items)
    {
        if (items == null)
            return;
        
        PathItem headItem = items;
        
        headItem.toTransient();
    }

    private void resolveInjectedStages()
    {
        // Inject RID to the injected stages according to their scanning key.
        for (Iterator iterInjectedStages = m_stageReposObjectDetailsInjected.keySet().iterator();iterInjectedStages.hasNext();)
        {
            String injectedStageScanKey = (String) iterInjectedStages.next();
            if (m_realStagesReposObjectDetails.containsKey(injectedStageScanKey))
            {
                ReposObjectDetails injectedStage = (ReposObjectDetails) m_stageReposObjectDetailsInjected.get(injectedStageScanKey);
                ReposObjectDetails realStage = (ReposObjectDetails) m_realStagesReposObjectDetails.get(injectedStageScanKey);
                
                injectedStage.rid_ = realStage.rid_;
                
                // Clones made in getFullPath are separate objects and need the real rid as well.
                if (m_clonedReposObjectCache.containsKey( injectedStage ))
                {
                    HashMap clones = (HashMap) m_clonedReposObjectCache.get( injectedStage );
                    
                    for (Iterator iterClone = clones.values().iterator();iterClone.hasNext();)
                    {
                        injectedStage = (ReposObjectDetails) iterClone.next();
                        injectedStage.rid_ = realStage.rid_;
                    }
                }
            }
            else
            {
                m_logger.debug("Unable to find real stage for injected stage to resolve RID. Scan key='" + injectedStageScanKey + "'");
            }
        }
    }
    
    //////////////////////////////////////////////////////////////////////
    //                     Private Slave Class                          //
    //////////////////////////////////////////////////////////////////////
    private class PathItem
    {
        private ReposObjectDetails m_objectDetails;
        private String m_changedClassName;
        
        private String m_refName;
        private String m_reverseRefName;
        
        private String m_changedRefName;
        private String m_changedReverseRefName;
        
        private String m_extraForRefName;
        
        private PathItem m_left;
        private PathItem m_right;
        private PathItem m_container;
        
        protected PathItem(ReposObjectDetails objectDetails, String linkInfo)
        {
            m_objectDetails = objectDetails;
            
            if (linkInfo != null)
            {
                // Link info must hold both names, forward then reverse, joined by
                // RELATIONSHIP_NAME_SEP; without the separator fields[1] is out of range.
                String[] fields = linkInfo.split(RELATIONSHIP_NAME_SEP);
                
                m_refName = fields[0];
                m_reverseRefName = fields[1];
            }
            
            // The changed names start equal to the originals. translateRefName treats any
            // difference as a sign that refs from removed neighbours were merged in.
            m_changedRefName = m_refName;
            m_changedReverseRefName = m_reverseRefName;
        }
        
        protected void setRid( String rid )
        {
            m_objectDetails.rid_ = rid;
        }
        protected String getRid()
        {
            return m_objectDetails.rid_;
        }
        
        protected ReposObjectDetails getReposObjectDetails()
        {
            return m_objectDetails;
        }
        
        // to set the object on my left (our links and containers have changed)
        protected void setLeft(PathItem item)
        {
            relinkContainer(m_left);
            m_left = item;
        }
        
        // to set the object on my right (our links and containers have changed)
        protected void setRight(PathItem item)
        {
            relinkContainer(m_right);
            m_right = item;
        }
        
        protected PathItem getRight()
        {
            return m_right;
        }
        
        // To set our container (don't link to objects, just store a reference to some other object ... throw away old ref)
        protected void setContainer(PathItem item)
        {
            m_container = item;
        }

        protected String getRefName()
        {
            return m_refName;
        }

        protected String getReverseRefName()
        {
            return m_reverseRefName;
        }
        
        protected PathItem getTarget()
        {
            if (m_right == null)
                return this;
            
            return m_right.getTarget();
        }
        
        /**
         * Returns the class name of the related objectdetails object (which is yet to be converted).
         */
        protected String getClassName()
        {
            return m_objectDetails.className_;
        }
        
        protected void setChangedClassName(String newName)
        {
            m_changedClassName = newName;
        }
        
        protected void setExtraForRefName(String extra)
        {
            m_extraForRefName = extra;
        }
        
        /**
         * Either the forward or the reverse ref of this item may name the link by which the given
         * item's class is contained.
         */
        protected boolean isContainerFor(PathItem item)
        {
            if (m_refNameMapper.isContainerRefForClass( m_refName , item.getClassName()))
                return true;
            
            if (m_refNameMapper.isContainerRefForClass( m_reverseRefName , item.getClassName()))
                return true;
            
            return false;
        }
        
        protected void changeRefs(PathItem fromItem)
        {
            // Refs from a DSStage to its job or container definition are left as they are and
            // never take in refs from removed items.
            if (dontChangeRefName( getClassName(), m_refName ))
                return;

            // Refs of a removed item are appended to this item's changed names and then translated
            // later in getFullPath.
            m_changedRefName = m_changedRefName + fromItem.getRefName();
            m_changedReverseRefName = m_changedReverseRefName + fromItem.getReverseRefName();
        }
        
        protected void toTransient()
        {       
            // Items with a class name set before this point, such as injected stages, skip the
            // plain mapping.
            if ((m_changedClassName == null) || (m_changedClassName.length() == 0))
                m_changedClassName = m_classNameMapper.toTransient( m_objectDetails.className_ );

            // An empty mapping means there is no direct transient class, so the container's class
            // is used for a second attempt.
            if (m_changedClassName.length() == 0)
            {
                // Set this object's container .. i.e. find out which of our neighbours is a container for us.
                findMyContainer();
                
                if (m_container != null)
                {
                    // For JobStages we need to try and differentiate more
                    if ((m_container.getClassName().compareTo(m_dsPackage.getDSStage().getName()) == 0) && 
                         m_container.getReposObjectDetails().stageTypeClassName_ != null )
                    {

                        m_changedClassName = m_classNameMapper.toTransient( m_objectDetails.className_, m_container.getClassName(), true, m_container.getReposObjectDetails().stageTypeClassName_ );

                    }
                    else
                        m_changedClassName = m_classNameMapper.toTransient( m_objectDetails.className_, m_container.getClassName(), true, "" );
                }
            }
            
            // Still empty means the item is dropped. unlinkMe leaves this item's own left and
            // right pointers as they were, so the calls below reach the former neighbours and the
            // recursion at the end still goes on along the chain.
            if (m_changedClassName.length() == 0)
            {
                //
                // So we have something to remove. The most complicated case.
                // Remove me and transfer my references (don't transfer it to infrastructure links).
                //
                unlinkMe();
                
                if (m_left != null)
                    m_left.changeRefs(this);
                
                if (m_right != null)
                    m_right.changeRefs(this);
                
                String extraRef = doSpecialCaseChangeRefs();
                
                if (extraRef != null)
                {
                    if (m_left != null)
                        m_left.setExtraForRefName( extraRef );
                    
                    if (m_right != null)
                        m_right.setExtraForRefName( extraRef );
                }
            }
            
            // Falls back to the repository class name. This keeps m_changedClassName non-empty for
            // getFullPath, including for an end item that unlinkMe refused to remove.
            if (m_changedClassName.length() == 0)
                m_changedClassName = m_objectDetails.className_;
            
            //
            // Do some special processing for stages & job links --> re-assign the stage to the right stage
            //
            if (m_objectDetails.className_.equals(m_dsPackage.getDSStage().getName()))
                doJobStageProcessing();
            if (m_objectDetails.className_.equals(m_dsPackage.getDSLink().getName()))
                doJobLinkProcessing();
                
            // Recursion goes one level per item. The head item is never unlinked, because unlinkMe
            // refuses items with no left neighbour, so the head passed to getFullPath stays the
            // head.
            if (m_right != null)
                m_right.toTransient();
        }
        
        protected String getStageScanKey()
        {
            if (m_container != null)
                return (m_container.getRid() + m_objectDetails.dataStageId_);
            
            return null;
        }
        
        /**********************************************************************/
        
        protected void getFullPath(ArrayList results)
        {
            if (m_changedClassName != null)
            {
                //
                // To make sure that all ReposObjectDetails objects will be unique
                //
                HashMap changedObjectDetails = (HashMap) m_clonedReposObjectCache.get( m_objectDetails );
                if (changedObjectDetails == null)
                {
                    changedObjectDetails = new HashMap();
                    m_clonedReposObjectCache.put( m_objectDetails , changedObjectDetails);
                }
                
                if (changedObjectDetails.containsKey( m_changedClassName ))
                {
                    m_objectDetails = (ReposObjectDetails) changedObjectDetails.get( m_changedClassName );
                }
                else
                {
                    ReposObjectDetails clone = m_objectDetails.Clone();
                    clone.className_ = m_changedClassName;
                    
                    changedObjectDetails.put( m_changedClassName, clone );
                    
                    // From here the item refers to the clone, so this method is meant to run once
                    // per item.
                    m_objectDetails = clone;
                }
            }
            
            if (m_isLoggerDebugEnabled)
                m_logger.debug("Adding to path: " + m_changedClassName);
            
            results.add( m_objectDetails );
            
            if (m_right != null)
            {
                if (m_isLoggerDebugEnabled)
                {
                    String rightInfo = "Going right, adding reference:";
                    rightInfo = rightInfo + "\n  m_refName=" + m_refName + ", m_changedRefName=" + m_changedRefName + ", m_extraForRefName=" + m_extraForRefName;
                    rightInfo = rightInfo + "\n  m_reverseRefName=" + m_reverseRefName + ", m_changedReverseRefName=" + m_changedReverseRefName;
                    rightInfo = rightInfo + "\n  TranslateRefName     =" + translateRefName( m_refName, m_changedRefName );
                    rightInfo = rightInfo + "\n  TranslateRefName(rev)=" + translateRefName( m_reverseRefName, m_changedReverseRefName );
                    m_logger.debug(rightInfo);
                }
                
                // Written in the same "forward,reverse" form that the constructor splits.
                results.add( translateRefName( m_refName, m_changedRefName ) + RELATIONSHIP_NAME_SEP + translateRefName( m_reverseRefName, m_changedReverseRefName ) );
                
                m_right.getFullPath( results );
            }
        }
        
        // Try and find one of my neighbours who is a container for me (no assumption about who, or whether it is actually logical)
        private void findMyContainer()
        {
            if (m_container == null)
            {
                // The left neighbour is tried first. An existing container is kept and not
                // searched again.
                m_container = findContainerOnLeft();
                
                if (m_container == null)
                    m_container = findContainerOnRight();
            }
        }

        private PathItem findContainerOnLeft()
        {
            PathItem ans = null;
            
            if ((m_left != null) && m_left.isContainerFor(this))
                ans = m_left;
                
            return ans;
        }

        private PathItem findContainerOnRight()
        {
            PathItem ans = null;
            
            // the reference to the right item is stored in this item
            if ((m_right != null) && isContainerFor(this))
                ans = m_right;
                        
            return ans;     
        }
        
        // Unlink an item ... only called on us or one of our close neighbours because it updates our "container" values.
        private void unlinkMe()
        {
            // End items cannot be bypassed, so they stay in the path.
            if(m_right == null)
            {
                m_logger.warn("unlinkMe: no item on right: " + m_objectDetails.className_);
                return;
            }
            
            if(m_left == null)
            {
                m_logger.warn("unlinkMe: no itme on left: " + m_objectDetails.className_);
                return;
            }
            
            m_left.setRight(m_right);
            m_right.setLeft(m_left);
            
            // The container role moves across the gap. If the left neighbour held this item, the
            // right one now takes it as its container, and the other way round.
            if (m_container == m_left)
                m_right.setContainer(m_left);
                
            if (m_container == m_right)
                m_left.setContainer(m_right);
        }
                       
        // we have a new left or right .. but our original object was doing other things (eg. acting as container)
        private void relinkContainer(PathItem oldItem)
        {
            // Replacing a neighbour that was our container clears the container; the caller has to
            // set it again if it is still needed.
            if (oldItem == m_container)
                m_container = null;
        }
    
        private void doJobStageProcessing()
        {
            findMyContainer();

            String changedClassName = null;
            
            // We have special handling around JobStages
            String stageTypeClassName = m_objectDetails.stageTypeClassName_;
            
            // The stage type name is looked up in the EditServ package. If it is unknown, the name
            // mapped earlier stays.
            if(stageTypeClassName != null && stageTypeClassName.length() > 0)
            {
                EClass stageEClass = (EClass)m_esPackage.getEClassifier(stageTypeClassName);
                if(stageEClass != null)
                    changedClassName = stageEClass.getName();
            }
            
            if (changedClassName != null)
            {
                if (changedClassName.length() >= 0)
                {
                    m_changedClassName = changedClassName;
                }
            }
            
            String stageScanKey = getStageScanKey();
            // The first real stage found for a key is kept; later ones with the same key are
            // ignored.
            if (!m_realStagesReposObjectDetails.containsKey(stageScanKey))
                m_realStagesReposObjectDetails.put(stageScanKey, m_objectDetails);
        }
        
        private void doJobLinkProcessing()
        {
            findMyContainer();
            
            if (m_container == null)
            {
                // Mark this as an orphan
                m_logger.warn("Missing JobLink container, objname = " + m_objectDetails.dataStageId_ + ", refs=" + m_refName + "/" + m_reverseRefName);
                // Marks the link as an orphan in its id. No stage is injected for it.
                m_objectDetails.dataStageId_ += "??";
                return;
            }
            
            boolean containerOnLeft = (m_container == m_left);
            String stageClassName = m_dsPackage.getDSStage().getName();
            // Placeholder rid built from the link rid plus the marker. resolveInjectedStages
            // overwrites it once a real stage with the same scan key is seen.
            String stageRid = m_objectDetails.rid_  +  INJECTED_STAGE_MARKER;

            String stageInfo = m_objectDetails.stageInfo_;
            String stageName = LinkHandler.parseStageInfoForName(stageInfo);
            String stageOLEType = LinkHandler.parseStageInfoForClassName(stageInfo);

            // Inject a stage object next to the link when the stage is named or unattached
            if ((stageName != null && !stageName.equals("")) ||
                m_esPackage.getUnattachedSrc().getName().equals(stageOLEType) ||
                 m_esPackage.getUnattachedDst().getName().equals(stageOLEType))
            {
                String changedClassName = null;
                
                String injectedStageScanKey = m_container.getRid() + stageName;
                ReposObjectDetails injectedStageReposObjectDetails;
                // One injected details object is shared per scan key across all paths, so
                // resolving its rid once updates every path that uses it.
                if (m_stageReposObjectDetailsInjected.containsKey(injectedStageScanKey))
                    injectedStageReposObjectDetails = (ReposObjectDetails) m_stageReposObjectDetailsInjected.get(injectedStageScanKey);
                else
                {
                    // create a stage object to add in the path
                    injectedStageReposObjectDetails = new ReposObjectDetails();
                    injectedStageReposObjectDetails.className_ = stageClassName;
                    injectedStageReposObjectDetails.rid_ = stageRid;
                    injectedStageReposObjectDetails.dataStageId_ = stageName;
                    
                    // store it in the internal map
                    m_stageReposObjectDetailsInjected.put(injectedStageScanKey, injectedStageReposObjectDetails);
                }

                if (stageOLEType != null)
                {
                    if (stageOLEType.length() > 0)
                    {
                        //
                        // Get the correct stage type metaobject representing for this stage.
                        //
                        EClass stageEClass = (EClass)m_esPackage.getEClassifier(stageOLEType);
                        if (stageEClass != null)
                        {
                            changedClassName = stageEClass.getName();
                        }
                    }
                }
                
                if (changedClassName == null || changedClassName.length() == 0)
                    changedClassName = m_classNameMapper.toTransient( stageClassName );
                
                // With the container on the left, the stage goes between the container side and
                // this link and takes the left neighbour's link info. It lies behind the rightward
                // recursion, so it is not processed again.
                if (containerOnLeft)
                {
                    String linkInfo = m_left.getRefName() + RELATIONSHIP_NAME_SEP + m_left.getReverseRefName();
                    PathItem stageItem = new PathItem( injectedStageReposObjectDetails, linkInfo );
                    stageItem.setChangedClassName( changedClassName );
                    stageItem.setContainer( m_container );

                    // insert new object into left of me
                    stageItem.setLeft( m_left );
                    m_left.setRight( stageItem );
                    stageItem.setRight( this );
                    // This clears this link's own container, because its old left neighbour was
                    // the container; the injected stage holds the container now.
                    this.setLeft( stageItem );
                }
                else
                {
                    // With the container on the right, the stage takes this link's link info and
                    // sits next in the chain. It is then visited by toTransient and goes through
                    // stage processing.
                    String linkInfo = getRefName() + RELATIONSHIP_NAME_SEP + getReverseRefName();
                    PathItem stageItem = new PathItem( injectedStageReposObjectDetails, linkInfo );
                    stageItem.setChangedClassName( changedClassName );
                    stageItem.setContainer( m_container );

                    // insert new object into right of me
                    stageItem.setLeft( this );
                    stageItem.setRight( m_right );
                    m_right.setLeft( stageItem );
                    this.setRight( stageItem );
                }
            }             
            else
            {
                m_changedClassName = m_esPackage.getStageInputPin().getName();
            }
        }
        
        /**********************************************************************/
        
        private String translateRefName(String oldName, String changedOldName)
        {
            String newName;
            boolean translatedName = false;
            
            // A changed name holds refs merged from removed items, so it is translated as a
            // template. If it comes back unchanged, it is marked with "??".
            if (!oldName.equals(changedOldName))
            {
                // the old name was previously changed and now we need to change it again ...
                // use the already changed name as a template
                newName = m_refNameMapper.translateRefName( changedOldName, true );
                
                translatedName = (!newName.equals( changedOldName ));
                
                // Mark names that could not be translated
                if (!translatedName)
                    newName = "??" + newName;
            }
            else
                newName = m_refNameMapper.translateRefName( oldName, false );
            
            newName = m_refNameMapper.removeClassName( newName );
            
            // Extra info, such as a call context or a parameter value id, is added only to names
            // that were translated.
            if (translatedName)
                newName = m_refNameMapper.insertExtraInfo( newName, m_extraForRefName );

            return newName;
        } 

        private boolean dontChangeRefName(String className, String refName)
        {
            if (className.equals(m_dsPackage.getDSStage().getName()))
            {
                if (m_asPackage.getJobObject_Of_JobDef().getName().equals(refName))
                    return true;
                if (m_asPackage.getJobObject_Of_ContainerDef().getName().equals(refName))
                    return true;
            }
            return false;
        }
        
        private String doSpecialCaseChangeRefs()
        {
            String extra = null;
            
            if ( m_objectDetails.className_.equals(m_dsPackage.getDSFunctionCall().getName()) )
            {
                CallContextEnum callContext = (CallContextEnum) saveGetEnumValue( CallContextEnum.class , m_objectDetails.dataStageId_ );
                
                // A function call adds its call context in lower case as extra ref info, except
                // for the default context.
                if (callContext != null && !callContext.equals(CallContextEnum.DEFAULT_LITERAL))
                    extra = callContext.toString().toLowerCase();
            }
            
            // A parameter value with a non-empty id adds that id as extra ref info.
            if ( m_objectDetails.className_.equals(m_dsPackage.getDSParameterVal().getName()) && !m_objectDetails.dataStageId_.equals( "" ))
                extra = m_objectDetails.dataStageId_;
                        
            return extra;
        }
        
        private Object saveGetEnumValue(Class enumType, String enumValue)
        {
            try
            {
                // The value is read as an integer first. If it is not a number, the string form is
                // tried. If it is a number and the lookup fails, the method returns null without
                // trying the string form.
                Integer literalValue = Integer.valueOf(enumValue);
                try
                {
                    Method getMethod = enumType.getMethod("get", new Class[] {Integer.TYPE});
                    return getMethod.invoke(null, new Object[] {literalValue});
                }
                catch(Exception e)
                {
                    m_logger.error("Unable to convert enum literal '" + literalValue + "' to enum constant of type '" + enumType.getName() + "'", e);
                    return null;
                }
            }
            catch(Exception e)
            {
                // ignore and move to next try
            }

            // -- Try the string form --
            try
            {
                Method getMethod = enumType.getMethod("get", new Class[] {String.class});
                return getMethod.invoke(null, new Object[] {enumValue});
            }
            catch(Exception e)
            {
                m_logger.error("Unable to convert enum string representation '" + enumValue + "' to enum constant of type '" + enumType.getName() + "'", e);
                return null;
            }
        }
    }
}
