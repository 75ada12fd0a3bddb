package com.ibm.datastage.importer.dsx;

import EditServ.ContainerDefn;
import EditServ.ContainerStage;
import EditServ.ContainerView;
import EditServ.CustomInput;
import EditServ.CustomOutput;
import EditServ.CustomStage;
import EditServ.EditServFactory;
import EditServ.EditServPackage;
import EditServ.Folder;
import EditServ.IMSArea;
import EditServ.IMSDatabase;
import EditServ.IMSDataset;
import EditServ.IMSField;
import EditServ.IMSLChild;
import EditServ.IMSSegment;
import EditServ.IMSSegmentSource;
import EditServ.IMSSenFld;
import EditServ.IMSSenSeg;
import EditServ.IMSView;
import EditServ.IMSViewset;
import EditServ.Item;
import EditServ.JobDefn;
import EditServ.JobStage;
import EditServ.MultiFormatFFStage;
import EditServ.ProjectObject;
import EditServ.Record;
import EditServ.StagePin;
import EditServ.TrxInput;
import EditServ.TrxOutput;

import com.ibm.datastage.g11n.Messages;
import com.ibm.datastage.importer.exception.InvalidIdentifierLengthException;
import com.ibm.datastage.util.StringEscapeHelper;
import com.ibm.xmeta.model.XMetaBase.XMetaRepositoryObject;

import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Maps DSX import data onto EditServ EMF objects. It creates objects by OLE type name, translates
 * between DSX type names, folders and classes, checks identifier lengths, and links the separately
 * imported parts of jobs, containers and IMS objects through their pipe-separated ID lists.
 */
public class EditServDSX
{

	private EditServFactory m_EditServFactory = null;
	private EditServPackage m_EditServPackage = null;
	public static final String PATH_SEPERATOR = "\\";
	/**
	 * String.split takes a regular expression, so the pipe is escaped; a bare "|" matches the
	 * empty string and would split between every character. "A|B|C" gives A, B and C. Trailing
	 * empty entries are dropped, so "A|B|" also gives A and B. An empty string gives one empty
	 * entry, which is then looked up like any other ID.
	 */
	public static final String VALUE_SPLITTER = "\\|";
	public static final String EDITSERV_JOB_TYPE = "JobType";
	public static final String EDITSERV_LINK_MINIMISED = "LinkMinimised";
	public static final int MAX_IDENTIFIER_LENGTH = 255;
	private Hashtable m_classTable = null;

	public EditServDSX()
	{
		m_EditServFactory = EditServFactory.eINSTANCE;
		m_EditServPackage = EditServPackage.eINSTANCE;
		m_classTable = new Hashtable();

		EList classifiers = m_EditServPackage.getEClassifiers();
		for (int i = 0; i < classifiers.size(); i++)
		{
			EClassifier eClassifier = (EClassifier) classifiers.get(i);
			// Keys are the classifier name with a "C" prefix, so classifier JobDefn is stored as
			// "CJobDefn". createEditServObject and getEditServClass must be given keys in that
			// form.
			String oleType = "C" + eClassifier.getName();
			m_classTable.put(oleType, eClassifier);
		}
	}

	public EObject createEditServObject(String oleType)
	{
		// Hashtable rejects a null key with NullPointerException, and an unknown type gives a null
		// class.
		EClass eClass = (EClass) m_classTable.get(oleType);
		EObject eObj = m_EditServFactory.create(eClass);

		if (eObj instanceof ProjectObject)
		{
			EStructuralFeature jobTypeFeature =  eObj.eClass().getEStructuralFeature(EDITSERV_JOB_TYPE);
			if(jobTypeFeature != null) {
				try {
					// New project objects whose class has a JobType feature start with job type 0.
					// A failing set is swallowed, so the object is still returned.
					eObj.eSet(jobTypeFeature, new Integer("0"));
				} catch(Exception e) {
					// Discard
				}
			}
		}
		else if(eObj instanceof CustomOutput || eObj instanceof CustomInput || 
				eObj instanceof TrxInput || eObj instanceof TrxOutput) {
			EStructuralFeature linkMinimisedFeature = eObj.eClass().getEStructuralFeature(EDITSERV_LINK_MINIMISED);
			if(linkMinimisedFeature != null) {
				try {
					// Input and output link objects start out not minimised. A failing set is
					// ignored, as above.
					eObj.eSet(linkMinimisedFeature, Boolean.FALSE);
				} catch(Exception e) {
					// Discard
				}
			}
		}
		
		return eObj;
	}

	public EClass getEditServClass(String oleType)
	{
		return (EClass) m_classTable.get(oleType);
	}

	public Item createItem()
	{
		return m_EditServFactory.createItem();
	}

	public Folder createFolder()
	{
		return m_EditServFactory.createFolder();
	}

	/**
	 * Get the EditServ top level class associated with the DSX type
	 * 
	 * @param dsxRuntimeType
	 *            DSX runtime type name (eg DSEXECJOB)
	 */
    public EClass getAssociatedEditServClass(String dsxRuntimeType)
    {
        // Any other runtime type gives null. dsxRuntimeType must not be null.
        EClass associatedEditServClass = null;
        if (dsxRuntimeType.equals("DSEXECJOB")) {
            associatedEditServClass = m_EditServPackage.getJobDefn();
        } else if (dsxRuntimeType.equals("DSROUTINES")) {
            associatedEditServClass = m_EditServPackage.getRoutine();
        } else if (dsxRuntimeType.equals("DSQSRULEASSEMBLY")) {
        	associatedEditServClass = m_EditServPackage.getQSRuleAssembly();
        }
        return associatedEditServClass;
    }
    
    /**
     * Get the DSX Design time type name associated with the supplied DSX Runtime
     * type name.
     * 
     * @param dsxRuntimeType
     *            DSX Runtime type name
     */
    public static String getAssociatedDesignTimeDSXType(String dsxRuntimeType)
    {
        // DSEXECJOB maps to DSJOB, and the other two types map to themselves. Any other type gives
        // null.
        String associatedDesignTimeDSXType = null;
        if (dsxRuntimeType.equals("DSEXECJOB")) {
            associatedDesignTimeDSXType = "DSJOB";
        } else if (dsxRuntimeType.equals("DSROUTINES")) {
            associatedDesignTimeDSXType = "DSROUTINES";
        } else if (dsxRuntimeType.equals("DSQSRULEASSEMBLY")) {
        	associatedDesignTimeDSXType = "DSQSRULEASSEMBLY";
        }
        return associatedDesignTimeDSXType;
    }

	public String getEObjectFieldName(EObject eobject, String fieldName)
	{
		// Classes are compared by name only.
		if (eobject.eClass().getName().equals(m_EditServPackage.getJobDefn().getName()) || eobject.eClass().getName().equals(m_EditServPackage.getContainerDefn().getName()))
		{
			// The if/else keeps the swap to one step: "FullDescription" becomes "Description" and
			// is not then turned into "ShortDesc". Other field names, and objects of other
			// classes, pass through unchanged.
			if (fieldName.equals("FullDescription"))
			{
				fieldName = "Description";
			}
			else if (fieldName.equals("Description"))
			{
				fieldName = "ShortDesc";
			}
		}
		return fieldName;
	}

	/**
	 * Update the category value of the eobject.
	 * 
	 * @param eobj - The project object.
	 * @param dsxType - The dsxType.
	 * 
	 */
	public void updateCategoryValue(EObject eobj, DSXType dsxType)
	{
		if(eobj instanceof ProjectObject)
		{
			ProjectObject projectObj = (ProjectObject) eobj;
			// The value is unescaped first so that the leading-backslash test and the path joining
			// work on the raw text. The result is escaped again before it is stored.
			String categoryValue = StringEscapeHelper.unescape(projectObj.getCategory());
			categoryValue = StringEscapeHelper.escape(getUpdatedCategoryValue(categoryValue, dsxType));
			projectObj.setCategory(categoryValue);
		}
	}
	
	/**
	 * Get the category value of the EObject that has been imported into the designer.
	 * 
	 * For table definitions in particular if the categoryValue is not an absolute path then the
	 * identifier is parsed to determine what the category value should be.
	 * 
	 * @param categoryValue - The category Value
	 * @param dsxType - The DSX type.
	 * @return String the category value.
	 */
	public String getUpdatedCategoryValue(String categoryValue, DSXType dsxType) {
		// An absolute category, one with a leading backslash, is returned as is. Otherwise it is
		// placed under the type's default folder. Category "Sales" for a DSJOB becomes "\<job
		// folder>\Sales", and a null or empty category becomes "\<job folder>".
		if (categoryValue == null || !categoryValue.startsWith(PATH_SEPERATOR))
		{
			// For table definitions take the category from the path part of the identifier, if it has one.
			if (dsxType.getType().equals("DSTABLEDEFS")) {
				String identifier = dsxType.getIdentifier();
				// Table definitions take everything before the last backslash of the identifier,
				// replacing any relative category. Identifier "Src\Tables\Cust" gives
				// "Src\Tables", which is stored as "\<table definition folder>\Src\Tables". An
				// identifier with no backslash leaves the category as given.
				int backslashIndex = identifier.lastIndexOf(PATH_SEPERATOR);
				if (backslashIndex != -1) {
					categoryValue = identifier.substring(0, backslashIndex);
				}				
			} 
			if (categoryValue != null && !categoryValue.equals("")) {
				// Put the category underneath the top level folder
				categoryValue = PATH_SEPERATOR + getDefaultFolderName(dsxType) + PATH_SEPERATOR + categoryValue;
			} else {
				categoryValue = PATH_SEPERATOR + getDefaultFolderName(dsxType);
			}
		}
		return categoryValue;
	}
	
	public String getAssociatedDSXTypeName(EClass topLevelEditServClass)
	{
        return getAssociatedDSXTypeName(topLevelEditServClass.getName());
	}
	
	/**
	 * Get the associated DSX type name for the top level class.
	 * 
	 * @param topLevelEditServClassName
	 * @return The Associated DSX type.
	 */
    public String getAssociatedDSXTypeName(String topLevelEditServClassName)
    {
        // Matching is on the class name. Classes not listed give null.
        String dsxTypeName = null;
        if (topLevelEditServClassName.equals(m_EditServPackage.getMetaTable().getName())) {
            dsxTypeName = "DSTABLEDEFS";
        } else if (topLevelEditServClassName.equals(m_EditServPackage.getStageType().getName())) {
            dsxTypeName = "DSSTAGETYPES";
        } else if (topLevelEditServClassName.equals(m_EditServPackage.getTransform().getName())) {
            dsxTypeName = "DSTRANSFORMS";
        } else if (topLevelEditServClassName.equals(m_EditServPackage.getRoutine().getName())) {
            dsxTypeName = "DSROUTINES";
        } else if (topLevelEditServClassName.equals(m_EditServPackage.getIMSDatabase().getName())) {
            dsxTypeName = "DSIMSDATABASE";
        } else if (topLevelEditServClassName.equals(m_EditServPackage.getIMSViewset().getName())) {
            dsxTypeName = "DSIMSVIEWSET";
        } else if (topLevelEditServClassName.equals(m_EditServPackage.getQSRuleAssembly().getName())) {
        	dsxTypeName = "DSQSRULEASSEMBLY";
        } else if (topLevelEditServClassName.equals(m_EditServPackage.getMachineProfile().getName())) {
        	dsxTypeName = "DSMACHINEPROFILES";
        } else if (topLevelEditServClassName.equals(m_EditServPackage.getJobDefn().getName())) {
        	dsxTypeName = "DSJOB";
        } else if (topLevelEditServClassName.equals(m_EditServPackage.getContainerDefn().getName())) {
        	dsxTypeName = "DSSHAREDCONTAINER";
        } else if (topLevelEditServClassName.equals(m_EditServPackage.getDataConnection().getName())) {
        	dsxTypeName = "DSDATACONNECTIONS";
        } else if (topLevelEditServClassName.equals(m_EditServPackage.getType().getName())) {
        	dsxTypeName = "DSDATATYPES";
        } else if (topLevelEditServClassName.equals(m_EditServPackage.getParameterSet().getName())) {
        	dsxTypeName = "DSPARAMETERSETS";
        }
        return dsxTypeName;
    }

	public String getDefaultFolderName(DSXType dsxType)
	{
		// Types not listed here, such as DSPARAMETERSETS or DSDATACONNECTIONS, get the unknown
		// folder. DSJOB and DSEXECJOB share the job folder.
		String defaultFolderName = Messages.getString("EditServDSX_UNKNOWN_FOLDER"); //$NON-NLS-1$
		String identifier = dsxType.getType();
		if(identifier.equals("DSTABLEDEFS")) {
			defaultFolderName = Messages.getString("EditServDSX_TABLEDEF_FOLDER"); //$NON-NLS-1$
		} else if(identifier.equals("DSSTAGETYPES")) {
			defaultFolderName = Messages.getString("EditServDSX_STAGE_TYPE_FOLDER"); //$NON-NLS-1$
		} else if(identifier.equals("DSTRANSFORMS")) {
			defaultFolderName = Messages.getString("EditServDSX_TRANSFORM_FOLDER"); //$NON-NLS-1$
		} else if(identifier.equals("DSROUTINES")) {
			defaultFolderName = Messages.getString("EditServDSX_ROUTINE_FOLDER"); //$NON-NLS-1$
		} else if(identifier.equals("DSIMSDATABASE")) {
			defaultFolderName = Messages.getString("EditServDSX_IMSDATABASE_FOLDER"); //$NON-NLS-1$
		} else if(identifier.equals("DSIMSVIEWSET")) {
			defaultFolderName = Messages.getString("EditServDSX_IMSVIEWSET_FOLDER"); //$NON-NLS-1$
		} else if(identifier.equals("DSQSRULEASSEMBLY")) {
			defaultFolderName = Messages.getString("EditServDSX_MACHINE_QUALITYSET_FOLDER"); //$NON-NLS-1$
		} else if(identifier.equals("DSMACHINEPROFILES")) {
			defaultFolderName = Messages.getString("EditServDSX_MACHINE_PROFILE_FOLDER"); //$NON-NLS-1$
		} else if(identifier.equals("DSJOB") || identifier.equals("DSEXECJOB")) {
			defaultFolderName = Messages.getString("EditServDSX_JOB_FOLDER"); //$NON-NLS-1$
		} else if(identifier.equals("DSSHAREDCONTAINER")) {
			defaultFolderName = Messages.getString("EditServDSX_CONTAINER_FOLDER"); //$NON-NLS-1$
		} else if(identifier.equals("DSDATATYPES")) {
			defaultFolderName = Messages.getString("EditServDSX_DATATYPES_FOLDER"); //$NON-NLS-1$
		}
		return defaultFolderName;
	}

	public static String getReposId(XMetaRepositoryObject xmetaObject)
	{
		return xmetaObject.get_xmeta_repos_object_id();
	}

	/** 
	 * For IMS Viewset and database set the repository name to the escaped DSX identifier.
	 * 
	 * @param dsxType - DSX type
	 * @param editServObject - EObject
	 */
	public static void updateIMSObjects(DSXType dsxType, EObject editServObject){
		EStructuralFeature updatedIdentifier = null;
        // The object's package must be the EditServ package for this cast. Only IMS viewsets and
        // databases are changed; other objects are left as they are.
        EditServPackage editServPackage = (EditServPackage)editServObject.eClass().getEPackage();
		if(editServObject.eClass().equals(editServPackage.getIMSViewset())){
			updatedIdentifier = editServPackage.getIMSViewset_ReposName();
		}else if(editServObject.eClass().equals(editServPackage.getIMSDatabase())){
			updatedIdentifier = editServPackage.getIMSDatabase_ReposName();
		}
		if(updatedIdentifier != null)
			editServObject.eSet(updatedIdentifier, StringEscapeHelper.escape(dsxType.getIdentifier()));
	}
	
	/** 
	 * Set the identifier on the supplied EObject
	 * 
	 * @param editServObject - EObject
	 * @param identifier -- Identifier of the EObject to be set.
	 */
	public static void setIdentifier(EObject editServObject, String identifier){
		// Only classes for which getIdentifier returns a feature are supported here.
		editServObject.eSet(getIdentifier(editServObject.eClass()), identifier);
	}

	/**
	 * Retrieve the 'identifier' EStructuralFeature for the supplied EClass
	 * 
	 * @param eClass --- eClass
	 */
	public static EStructuralFeature getIdentifier(EClass eClass){
		
		EStructuralFeature identifier = null;
		// The cast requires the class to belong to the EditServ package; a class from any other
		// package fails with ClassCastException.
		EditServPackage editServPackage = (EditServPackage)eClass.getEPackage();
		
		// The specific classes are tested before the ReposObject supertype test, so they keep
		// their own name feature even where ReposObject is also one of their supertypes. A class
		// that matches none of the tests gives null.
		if(eClass.equals(editServPackage.getJobDefn())) 
			identifier = editServPackage.getJobDefn_Name();
		else if(eClass.equals(editServPackage.getContainerDefn()))
			identifier = editServPackage.getContainerDefn_Name();
		else if(eClass.equals(editServPackage.getMetaColumn()))
			identifier = editServPackage.getBaseColumn_Name();		
		else if(eClass.equals(editServPackage.getIMSViewset()))
			identifier = editServPackage.getIMSViewset_ReposName();
		else if(eClass.equals(editServPackage.getIMSDatabase()))
			identifier = editServPackage.getIMSDatabase_ReposName();
		else if (editServPackage.getReposObject().isSuperTypeOf(eClass))
			// ReposObject.ID contains the identifier of the thing being imported
			identifier = editServPackage.getReposObject_ID();
		
		return identifier;
	}
	
	public static void validateIdentifierLength(EObject editservObject) throws InvalidIdentifierLengthException 	{
		// Has to be one of the existing eClasses which has an associated identifier
		EStructuralFeature identifierFeature = getIdentifier(editservObject.eClass());
		if(identifierFeature != null){
			// The stored identifier is already escaped, so it is checked without escaping it
			// again.
			String escapedIdentifier = (String) editservObject.eGet(identifierFeature);
			validateIdentifierLength(escapedIdentifier, false);
		}
	}

	/** 
	 * Validate the identifier length.
	 * 
	 * If escapeIdentifier is true, then assume the identifier Value given is unescaped and escape it,
	 * otherwise assume the identifierValue given is escaped.
	 */
	public static void validateIdentifierLength(String identifier, boolean escapeIdentifier) throws InvalidIdentifierLengthException{
		// The limit applies to the escaped form, so an identifier that passes unescaped can fail
		// once escaped if escaping lengthens it. The exception message and value carry the
		// unescaped form.
		if(escapeIdentifier)
			identifier = StringEscapeHelper.escape(identifier);
		if (! isIdentifierLengthValid(identifier)){
			identifier = StringEscapeHelper.unescape(identifier);
			throw new InvalidIdentifierLengthException(MessageFormat.format(Messages.getString("EditServDSX_INVALID_IDENTIFIER_LENGTH"), identifier), identifier); //$NON-NLS-1$
		}
	}
	
	/** 
	 * 
	 * Check whether the supplied escaped identifier length is valid.
	 * 
	 * @param escapedIdentifier -- The identifier associated with the object in escaped form
	 * @return true if escapedIdentifier.length() <= MAX_IDENTIFIER_LENGTH (255).
	 */
	private static boolean isIdentifierLengthValid(String escapedIdentifier) {
		boolean valid = true;
		// 255 characters pass and 256 fail. A null identifier throws NullPointerException.
		if (escapedIdentifier.length() > MAX_IDENTIFIER_LENGTH)
			valid = false;
		return valid;
	}
	
	/** 
	 * Retrieve the ReposObject ID feature.
	 * This is used when connecting parts of complex EObjects together to search for the related objects.
	 * 
	 * @return ID EReference
	 */
	private EStructuralFeature getID() {
		return m_EditServPackage.getReposObject_ID();
	}
	
	/**
	 * A collection of <code>EObject</code> objects are related, so they now need to be connected.
	 * 
	 * @param eObjectList - List of eObjects
	 * @param complexType - The type used to identifier the complex object being connected.
	 *						It is needed to find the root complex eobject
	 * 
	 * @return EObject the main complex EObject, or null if none was found.
	 * 
	 */
	public EObject connectComplexEObjects(List eObjectList, DSXType complexType) {
		EObject complexObject = null;
		// The first object whose class matches the requested complex type becomes the root, and
		// the loop stops there, so later candidates are ignored. If no root is found, null is
		// returned and the list is left unconnected.
		for (int i=0; i < eObjectList.size(); i++) {
			EObject eObject = (EObject)eObjectList.get(i);
	        String eObjClassName = eObject.eClass().getName();
	        if (eObjClassName.equals(m_EditServPackage.getContainerDefn().getName()) && complexType.getType().equals("DSSHAREDCONTAINER")) {
	        	// The searches below the root start from position 0 of the list.
	        	processContainerDefn(eObjectList, (ContainerDefn)eObject, 0);
	        	complexObject = eObject;
	        	break;
	        } else if (eObjClassName.equals(m_EditServPackage.getJobDefn().getName()) && complexType.getType().equals("DSJOB")) {
	        	processJobDefn(eObjectList, (JobDefn)eObject, 0);
	        	complexObject = eObject;
	        	break;
	        } else if (eObjClassName.equals(m_EditServPackage.getIMSViewset().getName()) && complexType.getType().equals("DSIMSVIEWSET")) {
	        	processIMSViewset(eObjectList, (IMSViewset)eObject, 0);
	        	complexObject = eObject;
	        	break;
	        } else if (eObjClassName.equals(m_EditServPackage.getIMSDatabase().getName()) && complexType.getType().equals("DSIMSDATABASE")) {
	        	processIMSDatabase(eObjectList, (IMSDatabase)eObject, 0);
	        	complexObject = eObject;
	        	break;
	        }
		}
		return complexObject;
	}

	/**
	 * A IMS Database is actually made of a collection of EObjects, process them 
	 * 
	 * @param eObjectList - List of eObjects
	 * @param eObject - IMSDatabase
	 * @param listPos - position in eObjectList to start at
	 * 
	 */
	private void processIMSDatabase(List eObjectList, IMSDatabase eObject, int listPos) {

		// Due to IMS viewset and database sharing the same identifier, set the reposName to be the dbdname
		String reposName = eObject.getReposName();
		// An existing non-empty ReposName is kept; only a missing or empty one takes the DBD name.
		if(reposName == null || reposName.length() == 0){
			eObject.setReposName(eObject.getDBDName());
		}

		// Connect up IMS Areas
		String imsAreaString = eObject.getAreas();
		if (imsAreaString != null) {
			String [] imsAreas = imsAreaString.split(VALUE_SPLITTER);
			for (int i=0; i < imsAreas.length; i++) {
				String imsArea = imsAreas[i];
				EClass eClass = m_EditServPackage.getIMSArea();
				int pos = locateEObject(eObjectList, eClass, getID(), imsArea, listPos);			
				if (pos != -1) {
					IMSArea imsAreaObject = (IMSArea)eObjectList.get(pos);
					if (imsAreaObject != null) {
						eObject.getHasAreas().add(imsAreaObject);
					}
				}				
			}
		}
		// Connect up IMS Datasets
		String imsDatasetString = eObject.getDatasets();
		if (imsDatasetString != null) {
			String [] imsDatasets = imsDatasetString.split(VALUE_SPLITTER);
			for (int i=0; i < imsDatasets.length; i++) {
				String imsDataset = imsDatasets[i];
				EClass eClass = m_EditServPackage.getIMSDataset();
				int pos = locateEObject(eObjectList, eClass, getID(), imsDataset, listPos);			
				if (pos != -1) {
					IMSDataset imsDatasetObject = (IMSDataset)eObjectList.get(pos);
					if (imsDatasetObject != null) {
						eObject.getHasDatasets().add(imsDatasetObject);
					}
				}				
			}			
		}
		// Connect up IMS Segments
		String imsSegmentString = eObject.getSegments();
		if (imsSegmentString != null) {
			String [] imsSegments = imsSegmentString.split(VALUE_SPLITTER);
			for (int i=0; i < imsSegments.length; i++) {
				String imsSegment = imsSegments[i];
				EClass eClass = m_EditServPackage.getIMSSegment();
				int pos = locateEObject(eObjectList, eClass, getID(), imsSegment, listPos);			
				if (pos != -1) {
					IMSSegment imsSegmentObject = (IMSSegment)eObjectList.get(pos);
					if (imsSegmentObject != null) {
						eObject.getHasSegments().add(imsSegmentObject);
						// Each linked segment has its sources, fields, logical children and XD
						// fields connected using the same start position as the database.
						processIMSSegment(eObjectList, imsSegmentObject, listPos);
					}
				}				
			}			
		}
	}
	
	/**
	 * Process sub IMS objects mentioned in the IMS Segment 
	 * 
	 * @param eObjectList - List of eObjects
	 * @param eObject - IMSSegment
	 * @param listPos - position in eObjectList to start at
	 * 
	 */	
	private void processIMSSegment(List eObjectList, IMSSegment eObject, int listPos) {

		// Connect up IMS Segment Sources
		String imsSegmentSourceString = eObject.getSources();
		if (imsSegmentSourceString != null) {
			String [] imsSegmentSources = imsSegmentSourceString.split(VALUE_SPLITTER);
			for (int i=0; i < imsSegmentSources.length; i++) {
				String imsSegmentSource = imsSegmentSources[i];
				EClass eClass = m_EditServPackage.getIMSSegmentSource();
				int pos = locateEObject(eObjectList, eClass, getID(), imsSegmentSource, listPos);			
				if (pos != -1) {
					IMSSegmentSource imsSegmentSourceObject = (IMSSegmentSource)eObjectList.get(pos);
					if (imsSegmentSourceObject != null) {
						eObject.getHasSources().add(imsSegmentSourceObject);
					}
				}				
			}
		}
		// Connect up IMS Fields
		String imsFieldString = eObject.getFields();
		if (imsFieldString != null) {
			String [] imsFields = imsFieldString.split(VALUE_SPLITTER);
			for (int i=0; i < imsFields.length; i++) {
				String imsField = imsFields[i];
				EClass eClass = m_EditServPackage.getIMSField();
				int pos = locateEObject(eObjectList, eClass, getID(), imsField, listPos);			
				if (pos != -1) {
					IMSField imsFieldObject = (IMSField)eObjectList.get(pos);
					if (imsFieldObject != null) {
						eObject.getHasFields().add(imsFieldObject);
					}
				}				
			}
		}
		// Connect up IMS Logical Children
		String imsChildString = eObject.getLChildren();
		if (imsChildString != null) {
			String [] imsChildren = imsChildString.split(VALUE_SPLITTER);
			for (int i=0; i < imsChildren.length; i++) {
				String imsChild = imsChildren[i];
				EClass eClass = m_EditServPackage.getIMSLChild();
				int pos = locateEObject(eObjectList, eClass, getID(), imsChild, listPos);			
				if (pos != -1) {
					IMSLChild imsLChildObject = (IMSLChild)eObjectList.get(pos);
					if (imsLChildObject != null) {
						eObject.getHasLChildren().add(imsLChildObject);
					}
				}				
			}
		}
		// Connect up IMS XDFields
		String imsXDFieldString = eObject.getXDFields();
		if (imsXDFieldString != null) {
			String [] imsXDFields = imsXDFieldString.split(VALUE_SPLITTER);
			for (int i=0; i < imsXDFields.length; i++) {
				String imsXDField = imsXDFields[i];
				EClass eClass = m_EditServPackage.getIMSXDField();
				int pos = locateEObject(eObjectList, eClass, getID(), imsXDField, listPos);			
				if (pos != -1) {
					IMSLChild imsXDFieldObject = (IMSLChild)eObjectList.get(pos);
					if (imsXDFieldObject != null) {
						eObject.getHasXDFields().add(imsXDFieldObject);
					}
				}				
			}
		}
	}
	/**
	 * Connect up the views of an IMS Viewset.
	 * 
	 * @param eObjectList - List of eObjects
	 * @param eObject - IMSViewset
	 * @param listPos - position in eObjectList to start at
	 */
	private void processIMSViewset(List eObjectList, IMSViewset eObject, int listPos) {
		// Due to IMS viewset and database sharing the same identifier, set the reposName to be the psbname
		String reposName = eObject.getReposName();
		if(reposName == null || reposName.length() == 0){
			eObject.setReposName(eObject.getPSBName());
		}
		// Connect up IMS views
		String viewSetString = eObject.getViews();		
		if (viewSetString != null) {
			String [] viewSets = viewSetString.split(VALUE_SPLITTER);
			for (int i=0; i < viewSets.length; i++) {
				String viewSet = viewSets[i];
				EClass eClass = m_EditServPackage.getIMSView();
				int pos = locateEObject(eObjectList, eClass, getID(), viewSet, listPos);			
				if (pos != -1) {
					IMSView imsViewObject = (IMSView)eObjectList.get(pos);
					if (imsViewObject != null) {
						eObject.getHasViews().add(imsViewObject);
						// Views and their sensitive segments are searched from the start of the
						// list, whatever listPos the viewset was given.
						processIMSView(eObjectList, imsViewObject, 0);
					}
				}				
			}
		}
	}
	
	/**
	 * Connect up the sensitive segments of an IMS View.
	 * 
	 * @param eObjectList - List of eObjects
	 * @param eObject - IMSView
	 * @param listPos - position in eObjectList to start at
	 */
	private void processIMSView(List eObjectList, IMSView eObject, int listPos) {
		// Connect up IMS sensitive segments
		String senSegsString = eObject.getSenSegs();
		if (senSegsString != null) {
			String [] senSegs = senSegsString.split(VALUE_SPLITTER);
			for (int i=0; i < senSegs.length; i++) {
				String senSeg = senSegs[i];
				EClass eClass = m_EditServPackage.getIMSSenSeg();
				int pos = locateEObject(eObjectList, eClass, getID(), senSeg, listPos);			
				if (pos != -1) {
					IMSSenSeg imsSenSeg = (IMSSenSeg)eObjectList.get(pos);
					if (imsSenSeg != null) {
						eObject.getHasSenSegs().add(imsSenSeg);
						processIMSSenSegs(eObjectList,imsSenSeg, 0);
					}
				}				
			}
		}
	}

	/** 
	 * Connect up the sensitive fields of an IMS sensitive segment.
	 * 
	 * @param eObjectList - List of eObjects
	 * @param eObject - IMSSenSeg
	 * @param listPos - position in eObjectList to start at
	 */
	private void processIMSSenSegs(List eObjectList, IMSSenSeg eObject, int listPos) {
		// Connect up IMS sensitive fields
		String senFldsString = eObject.getSenFlds();
		if (senFldsString != null) {
			String [] senFlds = senFldsString.split(VALUE_SPLITTER);
			for (int i=0; i < senFlds.length; i++) {
				String senFld = senFlds[i];
				EClass eClass = m_EditServPackage.getIMSSenFld();
				int pos = locateEObject(eObjectList, eClass, getID(), senFld, listPos);			
				if (pos != -1) {
					IMSSenFld imsSenFld = (IMSSenFld)eObjectList.get(pos);
					if (imsSenFld != null) {
						eObject.getHasSenFlds().add(imsSenFld);
					}
				}				
			}
		}		
	}

	/**
	 * Complex Design objects such as Containers contain DSX properties which refer to 
	 * other EditServDSX types held in separate DSX property groups.
	 * 
	 * So before adding them into the project, we need to connect them up.
	 * 
	 * @param eObjectList List of eobjects to search
	 * @param eObject - ContainerDefn
	 * @param listPos position in list to start from
	 */
	private void processContainerDefn(List eObjectList, ContainerDefn eObject, int listPos) {
		// Connect up the container view
		String containerViewName = eObject.getView();
		EClass eClass = m_EditServPackage.getContainerView();
		int pos = locateEObject(eObjectList, eClass, getID(), containerViewName, listPos);		
		if (pos != -1) {		
			EObject containerView = (EObject)eObjectList.get(pos);
			if (containerView != null) {
				eObject.setHasView((ContainerView)containerView);
				// The view's own position is passed on, but processContainerView ignores it and
				// searches pins and stages from 0.
				processContainerView(eObjectList, (ContainerView)containerView, pos);
			}
		}
	}
	
	/**
	 * Complex Design objects such as Job and Containers contain DSX properties which refer to 
	 * other EditServDSX types held in separate DSX property groups.
	 * 
	 * So before adding them into the project, we need to connect them up.
	 * 
	 * @param eObjectList List of eobjects to search
	 * @param eObject - JobDefn
	 * @param listPos position in list to start from
	 */
	private void processJobDefn(List eObjectList, JobDefn eObject, int listPos) {
		// Connect up the job view
		String containerViewName = eObject.getContainer();
		EClass eClass = m_EditServPackage.getContainerView();
		int pos = locateEObject(eObjectList, eClass, getID(), containerViewName, listPos);		
		if (pos != -1) {
			EObject containerView = (EObject)eObjectList.get(pos);
			if (containerView != null) {
				eObject.setHasView((ContainerView)containerView);
				processContainerView(eObjectList, (ContainerView)containerView, pos);
			}
		}
	}

	/**
	 * Complex Design objects such as Job and Containers contain DSX properties which refer to 
	 * other EditServDSX types held in separate DSX property groups.
	 * 
	 * So before adding them into the project, we need to connect them up.
	 * 
	 * @param eObjectList List of eobjects to search
	 * @param eObject - ContainerView
	 * @param listPos - unused
	 */
	private void processContainerView(List eObjectList, ContainerView eObject, int listPos) {
		// Connect up the Containers input and output pins
		connectInputOutputPins(eObjectList, eObject, 0);
		
		// Connect up stages
		String stageListString = eObject.getStageList();		
		if (stageListString != null) {
			String [] stageList = stageListString.split(VALUE_SPLITTER);
			for (int i=0; i < stageList.length; i++) {
				String stage = stageList[i];
				EClass eClass = m_EditServPackage.getJobStage();
				int pos = locateEObject(eObjectList, eClass, getID(), stage, 0); // Always process stages starting from the beginning of the list					
				if (pos != -1) {
					JobStage jobStage = (JobStage)eObjectList.get(pos);
					if (jobStage != null) {
						eObject.getHasStages().add(jobStage);
						// The stage's position is passed on as listPos. processContainerStage uses
						// it as the start of its view search.
						processJobStage(eObjectList, jobStage, pos);
					}
				}
			}
		}
	}

	/**
	 * Complex Design objects such as Job and Containers contain DSX properties which refer to 
	 * other EditServDSX types held in separate DSX property groups.
	 * 
	 * So before adding them into the project, we need to connect them up.
	 * 
	 * @param eObjectList List of eobjects to search
	 * @param eObject - JobStage
	 * @param listPos position in list to start from
	 */
	private void processJobStage(List eObjectList, JobStage eObject, int listPos) {
		// Connect up the stage input and output pins
		connectInputOutputPins(eObjectList, eObject, 0);
		
		// Only container, custom and multi-format flat file stages have parts beyond their pins to
		// connect. Other stages stop after the pins.
		if (eObject instanceof ContainerStage) {
			processContainerStage(eObjectList, (ContainerStage)eObject, listPos);
		} else if (eObject instanceof CustomStage) {
			processCustomStage(eObjectList, eObject, listPos);
		} else if (eObject instanceof MultiFormatFFStage) {
			processMultiFormatFFStage(eObjectList, eObject, listPos);
		}
	}
	
	private void processCustomStage(List eObjectList, JobStage eObject, int listPos) {
		// Connect up the records of the stage
		processRecordSet(eObjectList, eObject, listPos);
	}
	private void processMultiFormatFFStage(List eObjectList, JobStage eObject, int listPos) {
		// Connect up the records of the stage
		processRecordSet(eObjectList, eObject, listPos);
	}
	private void processRecordSet(List eObjectList, JobStage eObject, int listPos) {
		// Connect up records in the stage
		String recordSetString = null;
		// Only these two stage classes carry a record set; for any other stage nothing is linked.
		if(eObject instanceof CustomStage) {
			recordSetString = ((CustomStage)eObject).getRecordSet();
		}else if(eObject instanceof MultiFormatFFStage) {
			recordSetString = ((MultiFormatFFStage)eObject).getRecordSet();
		}
		if (recordSetString != null) {
			String [] recordSet = recordSetString.split(VALUE_SPLITTER);
			for (int i=0; i < recordSet.length; i++) {
				String recordString = recordSet[i];
				EClass eClass = m_EditServPackage.getRecord();
				int pos = locateEObject(eObjectList, eClass, getID(), recordString, 0); // Always process records starting from the beginning of the list					
				if (pos != -1) {
					Record record = (Record)eObjectList.get(pos);
					if (record != null) {
						if(eObject instanceof CustomStage) {
							((CustomStage)eObject).getHasRecords().add(record);
						}else if(eObject instanceof MultiFormatFFStage) {
							((MultiFormatFFStage)eObject).getHasRecords().add(record);
						}
					}
				}
			}
		}
	}

	/**
	 * Complex Design objects such as Job and Containers contain DSX properties which refer to 
	 * other EditServDSX types held in separate DSX property groups.
	 * 
	 * So before adding them into the project, we need to connect them up.
	 * 
	 * @param eObjectList List of eobjects to search
	 * @param eObject - ContainerStage
	 * @param listPos position in list to start from
	 */
	private void processContainerStage(List eObjectList, ContainerStage eObject, int listPos) {
		// Connect up the container view
		EClass eClass = m_EditServPackage.getContainerView();
		// The view is searched from the stage's own list position, not from 0. It is found only if
		// it appears at or after the ContainerStage in eObjectList.
		int pos = locateEObject(eObjectList, eClass, getID(), eObject.getContainerView(), listPos);
		if (pos != -1) {
			EObject containerView = (EObject)eObjectList.get(pos);
			if (containerView != null) {
				eObject.setHasView((ContainerView)containerView);
				processContainerView(eObjectList,  (ContainerView)containerView, listPos);
			}
		}		
	}

	/**
	 * Objects with input and output pins hold them as strings of pin identifiers.
	 * Connect them to the located StagePin objects.
	 * @param eObjectList
	 * @param eObjectToConnect
	 * @param listPos
	 */
	private void connectInputOutputPins(List eObjectList, EObject eObjectToConnect, int listPos) {
		// Inputs are connected before outputs. Each call returns early when the class lacks the
		// matching hasInputs or hasOutputs feature.
		connectPins(eObjectList, eObjectToConnect, true, listPos);		
		connectPins(eObjectList, eObjectToConnect, false, listPos);		
	}
	
	/**
	 * Objects with input and output pins hold them as strings of pin identifiers.
	 * Connect either the input or the output pins to the located StagePin objects.
	 * @param eObjectList
	 * @param eObjectToConnect
	 * @param inputPin
	 * @param listPos
	 */
	private void connectPins(List eObjectList, EObject eObjectToConnect, boolean inputPin, int listPos) {
		StagePin locatedEObject = null;
		EList pinsList = null;
		String feature = null;
		EClass pinClass =  m_EditServPackage.getStagePin();

		if(inputPin) {
			EStructuralFeature hasInputsFeature =  eObjectToConnect.eClass().getEStructuralFeature("hasInputs");
			if(hasInputsFeature == null) {
				// no inputs to connect
				return;
			}
			// eGet on a many-valued EMF reference returns the object's live list, so adding to
			// pinsList links the pins directly onto the object.
			pinsList = (EList) eObjectToConnect.eGet(hasInputsFeature);
			feature = "InputPins";
		}else {
			EStructuralFeature hasOutputsFeature =  eObjectToConnect.eClass().getEStructuralFeature("hasOutputs");
			if(hasOutputsFeature == null) {
				// no outputs to connect
				return;
			}
			pinsList = (EList) eObjectToConnect.eGet(hasOutputsFeature);
			feature = "OutputPins";
		}
		// A class that has hasInputs or hasOutputs must also have the matching InputPins or
		// OutputPins string feature.
		EStructuralFeature pinsFeature = eObjectToConnect.eClass().getEStructuralFeature(feature);
		String pinsString = (String)eObjectToConnect.eGet(pinsFeature);
		
		if (pinsString != null) {
			String [] pins = pinsString.split(VALUE_SPLITTER);
			// Pins are matched on the identifier feature that getIdentifier picks for the StagePin
			// class.
			EStructuralFeature eFeature = getIdentifier(pinClass);
			for (int i=0; i < pins.length; i++) {
				String pin = pins[i];				
				int pos = locateEObject(eObjectList, pinClass, eFeature, pin, listPos);			
				if (pos != -1) {
					locatedEObject = (StagePin)eObjectList.get(pos);
					if (locatedEObject != null) {
						pinsList.add(locatedEObject);
					}
				}
			}
		}		
	}
	
	/**
	 * Locate the EObject of the supplied EClass type 
	 * 
	 * @param eObjectList A List of EObjects to search.
	 * @param eClass Class to look for (subtypes also match, e.g. JobStage matches all types of Job stages)
	 * @param eFeature The eFeature to use in the search (e.g. ReposName)
	 * @param value The value to use in the search
	 * @param listPos The position to start from in eObjectList
	 * @return the position of the located EObject, or -1 if not found
	 */
	private int locateEObject(List eObjectList, EClass eClass, EStructuralFeature eFeature, String value, int listPos) {
		int retVal = -1;
		// Returns the first match at or after listPos. When several objects of the class share the
		// value, only the earliest one from listPos onward is linked. A listPos at or past the end
		// of the list gives -1.
		for (int i=listPos; i<eObjectList.size(); i++) {
			EObject compareEObject = (EObject)eObjectList.get(i);
			// isSuperTypeOf is true for the class itself and for all its subclasses, so searching
			// for JobStage finds every concrete stage class.
			if (eClass.isSuperTypeOf(compareEObject.eClass())) {
				String featureValue = (String)compareEObject.eGet(eFeature);
				// Every object of a matching class that the loop reaches must hold a non-null
				// String in eFeature.
				if (featureValue.equals(value)) {
					retVal = i; // found it
					break;
				}
			}
		}		
		return retVal;
	}

	/**
	 * Retrieve the EClass associated with its name
	 * 
	 * @param name Name of the EClass
	 */
    public EClass getClass(String name){

		EClass eClass = null;
		// A linear scan returns the first classifier with exactly this name, or null if there is
		// none. Unlike m_classTable, names here carry no "C" prefix.
		EList classList = m_EditServPackage.getEClassifiers();
	    	for(int i=0; i < classList.size(); i++){
			EClass compareEClass = (EClass)classList.get(i);
			if(compareEClass.getName().equals(name)){
				eClass = compareEClass;
				break;
			}
    	}
    	return eClass;
	}
}
