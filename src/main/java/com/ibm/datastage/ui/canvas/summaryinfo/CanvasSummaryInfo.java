package com.ibm.datastage.ui.canvas.summaryinfo;

import ASCLModel.ASCLModelPackage;
import ASCLModel.MainObject;

import DataStageX.DSCanvasAnnotation;
import DataStageX.DSDesignView;
import DataStageX.DSJobDef;
import DataStageX.DSSharedContainerDef;
import DataStageX.DataStageXPackage;

import EditServ.EditServPackage;

import com.ibm.datastage.g11n.Messages;
import com.ibm.datastage.jlog.DSJulLogger;
import com.ibm.datastage.lazyloading.LazyLoadAttributeHandler;
import com.ibm.datastage.lazyloading.LazyLoadAttributeStore;
import com.ibm.datastage.lazyloading.LazyLoadException;
import com.ibm.datastage.mapping.util.MappingHandler;
import com.ibm.datastage.repository.JobObjectCache;
import com.ibm.datastage.ui.canvas.model.AnnotationCanvasObject;
import com.ibm.datastage.ui.canvas.model.BaseCanvasObject;
import com.ibm.datastage.ui.canvas.model.Canvas;
import com.ibm.datastage.ui.canvas.model.LinkCanvasObject;
import com.ibm.datastage.ui.canvas.model.StageCanvasObject;
import com.ibm.datastage.unmodelled.enumerations.ExecutionModeEnum;
import com.ibm.datastage.unmodelled.enumerations.PartColModeEnum;
import com.ibm.datastage.unmodelled.enumerations.SortModeEnum;
import com.ibm.datastage.util.DelimitedStringList;
import com.ibm.datastage.util.StringEscapeHelper;

import java.awt.Color;
import java.io.Serializable;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * This class is used to hold onto the information describing the canvas of a job or container
 * and to build a canvas model from it.
 */
public class CanvasSummaryInfo implements Serializable
{
	/** This map contains all of the design view attributes which this tool needs to retrieve */
	private Map designViewAttributes_;
	
	/** This map contains all of the annotation attributes which this tool needs to retrieve */
	private Map annotationAttributes_;
	
	/** These are the attributes from the top level object - for example 
	 * the job definition or container
	 */
	private Map topLevelAttributes_;
	
	/** This is used to get a reference to the ascl model */
	private ASCLModelPackage ascl_;
	
	/** This is used to get a reference to the dsx model */
	private DataStageXPackage dsx_;
	
	/** This is used to get a reference to the editserv model */
	private EditServPackage es_;
	
    /** handle to logging facility */
	private DSJulLogger logger_;
    
  
	/**
	 * Keep this value unchanged while the serialized form stays compatible.
	 */
	private static final long serialVersionUID = 1904462112405751873L;
	
    /**
     * Construct default version - the 3 maps are initialized 
     * with empty hash maps
     */
    public CanvasSummaryInfo()
    {
   		// Empty mutable maps, filled later by the design-view constructor.
   		this(new HashMap(), new HashMap(), new HashMap());
    }
	
	/**
     * Constructor from first principles - used when reading existing job
     * @param annotationAttributes
     * @param designViewAttributes
     * @param topLevelAttributes
     */
    public CanvasSummaryInfo(Map annotationAttributes, Map designViewAttributes, Map topLevelAttributes)
    {
    	// The maps are stored by reference, not copied, so the caller and this object share them.
    	annotationAttributes_ = annotationAttributes;
    	designViewAttributes_ = designViewAttributes;
    	topLevelAttributes_ = topLevelAttributes;
    	
    	// The package singletons are used only to look up feature names that serve as map keys.
    	ascl_ =  ASCLModelPackage.eINSTANCE;
    	dsx_ =  DataStageXPackage.eINSTANCE;
    	es_ =  EditServPackage.eINSTANCE;
    	
    	logger_ = DSJulLogger.getLogger();
    }
    
	/**
     * Constructor from dsx design view
     * @param designView
     */
    public CanvasSummaryInfo(DSDesignView designView)
    {
	    // this() creates the empty maps that the loops below fill.
	    this();
	    
	    // populate design view attributes
	    EAttribute[] designViewAttributeList = getDesignViewAttributeList();
	    for (int n = 0; n < designViewAttributeList.length; n++)
	    {
	        EStructuralFeature designViewAttrFeature = designViewAttributeList[n];
	        // The keys are EMF feature names and the values are raw eGet results.
	        // createCanvasModel reads them back by the same names, so the names here must match
	        // the ones used there.
	        designViewAttributes_.put(designViewAttributeList[n].getName(), designView.eGet(designViewAttrFeature));
	    }
	    
		/* Get the top-level attributes - namely the short and long
		 * description and - for a job or shared container - the job type and namespace
	     */	   
	    EObject container = designView.eContainer(); // top level is job or container    
	    // Only a MainObject container supplies descriptions. Without one, short and long
	    // description annotations get their text from a missing key.
	    if ( container != null  && container instanceof MainObject )
	    {
	    	// LongDescription and ShortDescription are used for annotation on canvas
	        topLevelAttributes_.put(ascl_.getMainObject_LongDescription().getName(), ((MainObject) container).getLongDescription());       
	        topLevelAttributes_.put(ascl_.getMainObject_ShortDescription().getName(), ((MainObject) container).getShortDescription());
	        
	        if ( container instanceof DSJobDef )
		    {
	        	topLevelAttributes_.put(dsx_.getDSJobDef_DSJobType().getName(), ((DSJobDef) container).getDSJobType());
	        	topLevelAttributes_.put(dsx_.getDSJobDef_DSNameSpace().getName(), ((DSJobDef) container).getDSNameSpace());
	        } 
	        else if ( container instanceof DSSharedContainerDef )
		    {
		    	// A shared container's type and namespace are stored under the DSJobDef feature
		    	// names, so createCanvasModel reads a single key whatever the container type.
		    	topLevelAttributes_.put(dsx_.getDSJobDef_DSJobType().getName(), ((DSSharedContainerDef) container).getDSJobType());
	        	topLevelAttributes_.put(dsx_.getDSJobDef_DSNameSpace().getName(), ((DSSharedContainerDef) container).getDSNameSpace());
		    }
	    }
	      
		/* Get the annotations from the design view - 1 per set of attributes
		 * we also select the attributes for the annotation
	     */
	    EList annotations = designView.getHas_DSCanvasAnnotation();
	    EAttribute[] annotationAttributeList = getAnnotationAttributeList();
	    
	    if ( annotations != null )
	    {
		    Iterator it = annotations.iterator();
	    	while ( it.hasNext() )
	    	{
	    		DSCanvasAnnotation annotation = (DSCanvasAnnotation) it.next();
	    	    HashMap annotationAtributes = new HashMap();
	    	    // Annotations are keyed by internal ID, so a duplicate ID replaces the earlier
	    	    // entry. The inner map is registered first and filled afterwards through the same
	    	    // reference.
	    	    annotationAttributes_.put(annotation.getInternalID(), annotationAtributes);
	    	    
	    	    for (int n = 0; n < annotationAttributeList.length; n++)
	    	    {
	    	        EStructuralFeature annotationAttrFeature = annotationAttributeList[n];
	    	        annotationAtributes.put(annotationAttributeList[n].getName(), annotation.eGet(annotationAttrFeature));
	    	    }
	    	}
	    }
		
    }
    
    /**
     * Builds a Canvas in two passes. The first pass creates stages, annotations and outgoing links
     * from the parallel delimited lists. The second pass resolves each link's target stage and
     * attaches links to their stages. Entries that are malformed are logged and skipped.
     */
    public Canvas createCanvasModel()
    {
    	// These parser and iterators are used to pick up lists of attributes 
    	// stored as delimited strings
        Map dsDesignViewAttributes = getDesignViewAttributes();
                
        LazyLoadAttributeHandler lazyLoadHandler = new LazyLoadAttributeHandler();
        // Stage and link details such as names, type ids and link attributes come from this
        // lazy-load store. The delimited lists give only ids, types, positions and sizes.
        LazyLoadAttributeStore designViewLazyLoadAttributes = lazyLoadHandler.lazyLoadObjectsFromString(
        		(String)dsDesignViewAttributes.get(dsx_.getDSDesignView_LazyLoadInfo().getName()));
        
       
        // All six design-view lists are split on "|". Entry n of each list describes the same
        // canvas object.
        DelimitedStringList stageList = new DelimitedStringList((String)dsDesignViewAttributes.get(dsx_.getDSDesignView_StageList().getName()), "|");
        DelimitedStringList stageOleType = new DelimitedStringList((String)dsDesignViewAttributes.get(dsx_.getDSDesignView_StageTypes().getName()), "|");
        DelimitedStringList stageXPos = new DelimitedStringList((String)dsDesignViewAttributes.get(dsx_.getDSDesignView_StageXPos().getName()), "|");
        DelimitedStringList stageXSize = new DelimitedStringList((String)dsDesignViewAttributes.get(dsx_.getDSDesignView_StageXSize().getName()), "|");
        DelimitedStringList stageYPos = new DelimitedStringList((String)dsDesignViewAttributes.get(dsx_.getDSDesignView_StageYPos().getName()), "|");
        DelimitedStringList stageYSize = new DelimitedStringList((String)dsDesignViewAttributes.get(dsx_.getDSDesignView_StageYSize().getName()), "|");
                
        // This is the top level into Canvas - collection of Stages, Annotations and Links
        Canvas canvas = new Canvas();
	    
	    // Find the job type - defaults to 0 when not known
	    if (topLevelAttributes_.containsKey(dsx_.getDSJobDef_DSJobType().getName()))
	    {
	        // This branch runs whenever the key is present, even if the stored value is null.
	        canvas.setJobType(MappingHandler.safelyGet((Integer) topLevelAttributes_.get(dsx_.getDSJobDef_DSJobType().getName())));
	    }
	    else
	    {
	        // If the top-level attributes have no job type key, the job type is 0.
	        canvas.setJobType(0);
	    }
		
	    // For each object on the canvas (stages, annotations or containers inputs/outputs)
	    // these are kept at the same index in the lists of ole types
	    for (int n = 0; n < stageList.size(); n++)
	    {
	        // An empty id is skipped, but n still advances. This keeps the parallel lists (types,
	        // positions, sizes) lined up by index.
	        String id = stageList.get(n);
	        
	       // check id not empty as possible that some extra delimiters exist
	        if ( id == null || id.length() == 0 )
	        {
	        	continue;
	        }
	        
	        // The six delimited lists are read in parallel by index. An entry with no OLE type at
	        // the same index is dropped.
	        if ( n >= stageOleType.size() )
	        {
	           	String msg = MessageFormat.format(
	        			"Missing OLEType for id {0} - corrupt job?", 
	        			new Object[] { id });
	        	logger_.debug(msg);
	         	continue;
	        }
	        
	        String oleType = stageOleType.get(n);
	        BaseCanvasObject canvasObject;
	        
	        // deal with annotations
	        if (oleType.equals("ID_PALETTEJOBANNOTATION") || oleType.equals("ID_PALETTEANNOTATION"))
	        {
	            canvasObject = new AnnotationCanvasObject();
	        }
	        else if (oleType.equals("ID_PALETTEINPUT"))
            {
                // the containerized id needs to match the id in other places to help the links find their connections
                id = JobObjectCache.makeIdForContainerInput(id);
                // The converted id is used both as the object id and as the key in the canvas
                // stage map.
                canvasObject = new StageCanvasObject();
            }
            else if (oleType.equals("ID_PALETTEOUTPUT"))
            {
                // the containerized id needs to match the id in other places to help the links find their connections
                id = JobObjectCache.makeIdForContainerOutput(id);
                canvasObject = new StageCanvasObject();
            }
	        // deal with stages
	        else
	        {
	            canvasObject = new StageCanvasObject();
	        }

	        // if we are missing any of the position or size information - we can't create the object
	        if ( n >= stageXPos.size() || n >= stageYPos.size() || n >= stageXSize.size() || n >= stageYSize.size() )
	        {
	           	// The object is dropped before its id is set or it is put on the canvas, so links
	           	// that target it will later log a missing target.
	           	String msg = MessageFormat.format(
	        			"Missing position or size for id {0} - corrupt job?", 
	        			new Object[] { id });
	        	logger_.debug(msg);
	         	continue;
	        }

	        /*
	         * Set position, size and ID on the canvas object
	         */
	        canvasObject.setId(id);
	        // If any one of the four values is not an integer, the whole object is skipped, even
	        // if some setters have already run.
	        try
	        {
                canvasObject.setX(Integer.parseInt(stageXPos.get(n)));
                canvasObject.setY(Integer.parseInt(stageYPos.get(n)));
                canvasObject.setWidth(Integer.parseInt(stageXSize.get(n)));
                canvasObject.setHeight(Integer.parseInt(stageYSize.get(n)));
	        }
	        catch (NumberFormatException e1)
	        {
            	String msg = MessageFormat.format(
	        			"Failed to parse position or size for id {0} - ignoring stage", 
	        			new Object[] { id });
	        	logger_.debug(msg, e1);
	            continue;
	        }
	        
	        // The annotation attributes are keyed by the annotation's internal ID, so this id from
	        // the stage list must equal that InternalID. An annotation with no entry is logged and
	        // left off the canvas.
	        if (oleType.equals("ID_PALETTEJOBANNOTATION") || oleType.equals("ID_PALETTEANNOTATION"))
	        {
	        	// Handle getting annotation attributes
	            Map annotationAttributes = (Map)getAnnotationAttributes().get(canvasObject.getId());
	            if (annotationAttributes != null)
	            {
	                populateAnnotationAttributes((AnnotationCanvasObject)canvasObject, annotationAttributes, topLevelAttributes_);
	                canvas.getAnnotations().put(canvasObject);
	            }
	            else
	            {
	            	// we couldn't find the annotation
	            	String msg = MessageFormat.format(
	            			Messages.getString("CanvasSummaryInfo_FAILED_TO_FIND_ANNOTATION"),new Object[]{canvasObject.getId()});
	            	logger_.warn(msg);
	            }
	        }
	        else
	        {
	            StageCanvasObject stage = (StageCanvasObject) canvasObject;
	            stage.setOleType(oleType);
	            
	            // This block will get the links corresponding to the current stage
	            LazyLoadAttributeStore stageLazyLoadAttributes = designViewLazyLoadAttributes.findContainedInfoById(stage.getId());
	            // A stage with no lazy-load entry is still put on the canvas, but without a
	            // display name, stage type id or outgoing links.
	            if ( stageLazyLoadAttributes == null) 
	            {
	               	String msg = MessageFormat.format(
	            			Messages.getString("CanvasSummaryInfo_FAILED_TO_FIND_STAGE_LL"), 
	            			new Object[] { id });
	            	logger_.warn(msg);
	            }
	            else
	            {
		            try
		            {
		                // The display name is set before the stage type id. If reading the type id
		                // throws, the name is kept.
		                stage.setDisplayName(stageLazyLoadAttributes.getInfoValue(es_.getContainerView_StageNames().getName()));
		                stage.setStageTypeId(stageLazyLoadAttributes.getInfoValue(es_.getContainerView_StageTypeIDs().getName()));	
		            }
		            catch (LazyLoadException e){}
		            
		            // A link whose attributes cannot be read is logged and skipped. The other links
		            // of this stage are still put on the canvas.
		                // iterate through the link attributes contained (source) in the stage   
		               Iterator linkAttributesIt = stageLazyLoadAttributes.getContainedInfoObjects().iterator();
		               while (linkAttributesIt.hasNext())
		                {
		                    LinkCanvasObject link = new LinkCanvasObject();
		                    try
		                    {
		                        populateLinkAttributes(link, (LazyLoadAttributeStore) linkAttributesIt.next());
		                    }
		                    catch (LazyLoadException e)
		                    {
		                        logger_.debug(MessageFormat.format("Failed to read link attributes for stage {0} - ignoring link", new Object[] { id }), e);
		                        continue;
		                    }
		                    catch (NumberFormatException e)
		                    {
		                        logger_.debug(MessageFormat.format("Failed to parse link attributes for stage {0} - ignoring link", new Object[] { id }), e);
		                        continue;
		                    }
		                    link.setSourceStage(stage);
		                    canvas.getLinks().put(link);
		                }
	            }
	            
	            // container inputs and outputs get a fixed display name
	            if (oleType.equals("ID_PALETTEINPUT"))
	            {
	                // This runs after the lazy-load values, so the fixed name always replaces any
	                // stored name for container inputs and outputs.
	                stage.setDisplayName(Messages.getString("CanvasSummaryInfo_INPUT"));
	            }
	            else if (oleType.equals("ID_PALETTEOUTPUT"))
	            {
	                stage.setDisplayName(Messages.getString("CanvasSummaryInfo_OUTPUT"));
	            }
	            
	            // put the stage onto the canvas
	            canvas.getStages().put(canvasObject);
	        }
	    }
	    // Iterate through the links to find targets
        Iterator canvasObjectsIt = canvas.getLinks().iterator();
	    // This second pass runs only after every stage is on the canvas, because a link's target
	    // can come later in the stage list than its source. Source stages were already set when
	    // each link was created.
	    while (canvasObjectsIt.hasNext())
	    {
	        BaseCanvasObject canvasObject = (BaseCanvasObject) canvasObjectsIt.next();
	        
            if (canvasObject instanceof LinkCanvasObject)
            {
                LinkCanvasObject linkCanvasObject = (LinkCanvasObject) canvasObject;
	            
                // Find the target stage so we can set it
                LazyLoadAttributeStore linkLazyLoadAttributes = designViewLazyLoadAttributes.findContainedInfoById(linkCanvasObject.getId(), true);

                // If the link has no lazy-load entry, its target stays unset and no warning is
                // logged.
                if (linkLazyLoadAttributes != null)
                {
                    try 
                    {
                        String targetStageId = linkLazyLoadAttributes.getInfoValue(es_.getContainerView_TargetStageIDs().getName());
                        // Only convert the id if the target is a container output;
                        // ids of normal stages and containers contain an S or C
                        if (targetStageId.indexOf("S") == -1 &&
                                targetStageId.indexOf("C") == -1)
                        {
                            // Container output stages were put on the canvas under the id from
                            // makeIdForContainerOutput, so a raw target id has to go through the
                            // same conversion or the lookup below will not find the stage. Ids
                            // with an S or C are stage or container ids and are left as they are.
                            targetStageId = JobObjectCache.makeIdForContainerOutput(targetStageId);
                        }

                        // Find the target stage by its id
                        StageCanvasObject targetStage = (StageCanvasObject) canvas.getStages().get(targetStageId);
                        if (targetStage != null)
                        {
                            linkCanvasObject.setTargetStage(targetStage);
                        }
                        else {
                        	String msg = MessageFormat.format(
                        			Messages.getString("CanvasSummaryInfo_FAILED_TO_FIND_TARGET"), 
                        			new Object[] { targetStageId, linkCanvasObject.getId() });
                        	logger_.warn(msg);
                        }
                    } catch (LazyLoadException e)
                    {
                        String msg = MessageFormat.format(
                                "Missing target stage id for link {0} - corrupt job?", 
                                new Object[] { linkCanvasObject.getId() });
                        logger_.warn(msg);
                    }
                }
                
                // Each link is added to the link list of every stage it touches. When no target is
                // found, only the source stage holds it.
                if ( linkCanvasObject.getSourceStage() != null )
                	linkCanvasObject.getSourceStage().getLinks().add(canvasObject);
                if ( linkCanvasObject.getTargetStage() != null )
                	linkCanvasObject.getTargetStage().getLinks().add(canvasObject);
            }
        }
	    
        return canvas;        
    }
    
    /**
     * Get the array of Annotation attributes 
     * @return the annotation attributes needed
     */
    public static EAttribute[] getAnnotationAttributeList()
    {
        // Entries are stored by feature name, so the order of this array does not matter.
        // InternalID must stay in the list so each annotation can be matched to its canvas entry.
        EAttribute[] attributesNeeded = {
                DataStageXPackage.eINSTANCE.getDSCanvasAnnotation_InternalID(),
                DataStageXPackage.eINSTANCE.getDSCanvasAnnotation_AnnotationText(),
                DataStageXPackage.eINSTANCE.getDSCanvasAnnotation_AnnotationType(),
                DataStageXPackage.eINSTANCE.getDSCanvasAnnotation_TextFont(),
                DataStageXPackage.eINSTANCE.getDSCanvasAnnotation_TextHorizontalJustification(),
                DataStageXPackage.eINSTANCE.getDSCanvasAnnotation_TextVerticalJustification(),
                DataStageXPackage.eINSTANCE.getDSCanvasAnnotation_TextColor(),
                DataStageXPackage.eINSTANCE.getDSCanvasAnnotation_BackgroundColor(),
                DataStageXPackage.eINSTANCE.getDSCanvasAnnotation_BackgroundTransparent(),
                DataStageXPackage.eINSTANCE.getDSCanvasAnnotation_BorderVisible()
            };
                
        return attributesNeeded;
    }
    

	/** 
     * Getter - returns the annotation attributes parsed from the dsx of a job/container
     * @return the annotation attributes keyed by internal id
     */
    public Map getAnnotationAttributes()
    {
        return annotationAttributes_;
    }
    
    /**
     * Convert a packed BGR colour used by DataStage into Java RGB Color object
     * @param rgb int containing Blue in the high byte, then Green, then Red in the low byte
     * @return Color object which represents the given BGR colour
     */
    private Color getColor(int rgb)
    {
    	// DataStage packs colours as BGR, so red sits in the low byte. For example 0x0000FF gives
    	// r=255, g=0, b=0 (pure red), and 0xFF0000 gives blue. Bits above the low 24 are masked
    	// off and ignored.
    	int b = (rgb & 0xFF0000) >> 16;
    	int g = (rgb & 0xFF00) >> 8;
    	int r = rgb & 0xFF;
    	return new Color(r, g, b);
    }
    
    
    /**
     * Get the array of Design View attributes 
     * @return the design view attributes needed
     */
    public static EAttribute[] getDesignViewAttributeList()
    {
        // These are the design-view features that createCanvasModel reads. Removing one leaves its
        // key empty in designViewAttributes_.
        EAttribute[] attributesNeeded = {
            DataStageXPackage.eINSTANCE.getDSDesignView_StageList(),
            DataStageXPackage.eINSTANCE.getDSDesignView_StageTypes(),
            DataStageXPackage.eINSTANCE.getDSDesignView_StageXPos(),
            DataStageXPackage.eINSTANCE.getDSDesignView_StageXSize(),
            DataStageXPackage.eINSTANCE.getDSDesignView_StageYPos(),
            DataStageXPackage.eINSTANCE.getDSDesignView_StageYSize(),
            DataStageXPackage.eINSTANCE.getDSDesignView_LazyLoadInfo()
        };
        
        return attributesNeeded;
    }
    
    /**
     * Getter - returns the attributes parsed from the dsx of a job/container
     * @return the design view attributes
     */
    public Map getDesignViewAttributes()
    {
        return designViewAttributes_;
    }    
    
    /**
     * Get the array of top level attributes 
     * @return the top level attributes needed
     */
    public static EAttribute[] getTopLevelAttributeList()
    {
        // These are the same four features that the design-view constructor copies into
        // topLevelAttributes_.
        EAttribute[] attributesNeeded = {
                ASCLModelPackage.eINSTANCE.getMainObject_LongDescription(),
                ASCLModelPackage.eINSTANCE.getMainObject_ShortDescription(),
                DataStageXPackage.eINSTANCE.getDSJobDef_DSJobType(),
                DataStageXPackage.eINSTANCE.getDSJobDef_DSNameSpace()
            };
                
        return attributesNeeded;
    }
    
    /**
     * Getter - returns the top level (job or container) attributes parsed from the dsx 
     * @return the top level attributes
     */
    public Map getTopLevelAttributes()
    {
        return topLevelAttributes_;
    }
    
    /**
     * populate the attributes from the map into the annotation object
     * 
     * @param annotation
     * @param annotationAttributes
     * @param topLevelAttributes attributes of the job or container 
     * which are used for Short and Long descriptions annotations
     */
    private void populateAnnotationAttributes(AnnotationCanvasObject annotation, Map annotationAttributes,
            Map topLevelAttributes)
    {
        annotation.setDisplayName(StringEscapeHelper.unescape(MappingHandler.safelyGet((String) annotationAttributes.get(dsx_.getDSCanvasAnnotation_AnnotationText().getName()))));
        annotation.setTextFont(StringEscapeHelper.unescape(MappingHandler.safelyGet((String) annotationAttributes.get(dsx_.getDSCanvasAnnotation_TextFont().getName()))));
        
        // Type 1 replaces the annotation text with the job's short description and type 2 with the
        // long description. Any other type keeps the annotation text set above.
        int annotationType = MappingHandler.safelyGet((Integer) annotationAttributes.get(dsx_.getDSCanvasAnnotation_AnnotationType().getName()));
        
        // Convert from short (1) and long (2) descriptions if appropriate
        if (annotationType == 1)
        {
            annotation.setDisplayName(
                StringEscapeHelper.unescape(MappingHandler.safelyGet((String) topLevelAttributes.get(ascl_.getMainObject_ShortDescription().getName()))));
        }
        else if (annotationType == 2)
        {
            annotation.setDisplayName(        
                StringEscapeHelper.unescape(MappingHandler.safelyGet((String) topLevelAttributes.get(ascl_.getMainObject_LongDescription().getName()))));
        }
        annotation.setHorizontalJustified(
                MappingHandler.safelyGet((Integer) annotationAttributes.get(dsx_.getDSCanvasAnnotation_TextHorizontalJustification().getName())));
        annotation.setVerticalJustified(
                MappingHandler.safelyGet((Integer) annotationAttributes.get(dsx_.getDSCanvasAnnotation_TextVerticalJustification().getName())));
        
        int textColour = MappingHandler.safelyGet((Integer) annotationAttributes.get(dsx_.getDSCanvasAnnotation_TextColor().getName()));
        int backgroundColour = MappingHandler.safelyGet((Integer) annotationAttributes.get(dsx_.getDSCanvasAnnotation_BackgroundColor().getName()));
        annotation.setTextColour(getColor(textColour));
        annotation.setBackgroundColour(getColor(backgroundColour));
        annotation.setBackgroundTransparent(
        		MappingHandler.safelyGet((Boolean) annotationAttributes.get(dsx_.getDSCanvasAnnotation_BackgroundTransparent().getName())));
        annotation.setBorderVisible(
        		MappingHandler.safelyGet((Boolean) annotationAttributes.get(dsx_.getDSCanvasAnnotation_BorderVisible().getName())));
    }
    
    /**
     * populate a LinkCanvasObject with attributes from a lazy load store
     * 
     * @param link
     * @param linkLazyLoadAttributes
     */
    private void populateLinkAttributes(LinkCanvasObject link, LazyLoadAttributeStore linkLazyLoadAttributes) throws LazyLoadException
    {
        link.setDisplayName(linkLazyLoadAttributes.getInfoValue(es_.getContainerView_LinkNames().getName()));
        // The link id is the lazy-load object id. createCanvasModel later uses it to find the
        // link's target stage.
        link.setId(linkLazyLoadAttributes.getObjectID());
        // parseInt throws NumberFormatException on a non-numeric value. createCanvasModel catches
        // it and skips the link.
        link.setTextX(Integer.parseInt(linkLazyLoadAttributes.getInfoValue(es_.getContainerView_LinkNamePositionXs().getName())));
        link.setTextY(Integer.parseInt(linkLazyLoadAttributes.getInfoValue(es_.getContainerView_LinkNamePositionYs().getName())));
        link.setLinkType(Integer.parseInt(linkLazyLoadAttributes.getInfoValue(es_.getContainerView_LinkTypes().getName())));
        link.setPartColMode(new PartColModeEnum(Integer.parseInt(linkLazyLoadAttributes.getInfoValue(es_.getContainerView_LinkPartColMode().getName()))));
        link.setSortMode(new SortModeEnum(Integer.parseInt(linkLazyLoadAttributes.getInfoValue(es_.getContainerView_LinkSortMode().getName()))));
        link.setSourceStageRuntimeExecutionMode(new ExecutionModeEnum(Integer.parseInt(linkLazyLoadAttributes.getInfoValue(es_.getContainerView_SourceStageRuntimeExecutionModes().getName()))));
        link.setTargetStageRuntimeExecutionMode(new ExecutionModeEnum(Integer.parseInt(linkLazyLoadAttributes.getInfoValue(es_.getContainerView_TargetStageRuntimeExecutionModes().getName()))));
        // Only the exact string "1" gives true. Anything else, including "true", gives false.
        link.setHasMetadata(linkLazyLoadAttributes.getInfoValue(es_.getContainerView_LinkHasMetaDatas().getName()).equals("1"));
        link.setSequentialSort(linkLazyLoadAttributes.getInfoValue(es_.getContainerView_LinkIsSortSequential().getName()).equals("1"));
        link.setSingleOperatorLookup(linkLazyLoadAttributes.getInfoValue(es_.getContainerView_LinkIsSingleOperatorLookup().getName()).equals("1"));
    }
    
}
