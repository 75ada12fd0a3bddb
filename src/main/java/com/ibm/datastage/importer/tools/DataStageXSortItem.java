package com.ibm.datastage.importer.tools;

import ASCLModel.ASCLModelPackage;

import DataStageX.DataStageXPackage;

import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.g11n.Messages;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Represents as item of DataStage extended metadata to be inserted into the metadata
 * model.
 * 
 */
public class DataStageXSortItem 
{
	/**
	 * References the classifier for the DataStage extended metadata object that the tag
	 * is to be added
	 */
	private EClass m_objectType = null;
	
	/**
	 * A child tag, which represents the values that are to be applied to the metadata
	 * object.
	 */
	private Object m_tag = null;
	
    /// A reference to the Information Server Assets (ASCL) package
	private ASCLModelPackage m_asPackage = ASCLModelPackage.eINSTANCE;
    
    /// A reference to the Information Server DataStageX (CM) package
	private DataStageXPackage m_cmPackage = DataStageXPackage.eINSTANCE;
    
    /// References the name of the DataStage namespace feature
    private static final String DATASTAGEX_DSNAMESPACE_FEATURE = "DSNameSpace";  

	/**
	 * Validates on construction, so every instance refers to a main-object type that has a
	 * DSNameSpace feature.
	 */
	public DataStageXSortItem(EClass objectType, Object tag) throws DSException 
	{
		m_objectType = objectType;
		m_tag = tag;
		
		verifyProjectObjectEClass();
	}
	 
	/**
	 * @param objectType name of the classifier in the DataStageX package
	 * @param tag
	 */
	public DataStageXSortItem(String objectType, Object tag) throws DSException
	{
		// An unknown name gives a null classifier, which the verification rejects with a
		// DSException. A classifier that is not an EClass fails the cast with ClassCastException
		// instead.
		m_objectType = (EClass) m_cmPackage.getEClassifier(objectType); 
		m_tag = tag;
		
		verifyProjectObjectEClass();
	}
    
	
	/**
	 * @return m_objectType
	 */
	public EClass getObjectClass()
	{
		return m_objectType;
	}
	
	/**
	 * @return m_tag 
	 */
	public Object getTag()
	{
		return m_tag;
	}
    
    /**
     * Verifies that the associated object type is a extended metadata object that
     * may be inserted into the DataStage project.
     * @throws DSException If the extended metadata object is unknown
     */
    private void verifyProjectObjectEClass() throws DSException
    {
        // Check the object type exists and that it's part of the extended metadata model 
        // which is associated with a DataStage project.
        if (m_objectType != null) 
        {
            // Valid DataStage objects
            boolean validSuperType = m_asPackage.getMainObject().
                isSuperTypeOf(m_objectType);                  
            
            // Both conditions are required: the type must derive from the ASCL main object and
            // also carry the namespace feature.
            if (validSuperType)
            {
                final EStructuralFeature validFeature = m_objectType.
                    getEStructuralFeature(DATASTAGEX_DSNAMESPACE_FEATURE);
                   
                // Validate namespace of extended metadata object 
                if (validFeature != null)
                {
                    return;
                }
            }
        }

        // Reached for a null type, a type outside the main-object hierarchy, or a type without
        // DSNameSpace. All three cases give the same message.
        final String metadataItemNotFound = 
            Messages.getString("DataStageXSortItem_CLASS_NOT_FOUND"); //$NON-NLS-1$  
        
        throw new DSException(metadataItemNotFound);
    }
}
