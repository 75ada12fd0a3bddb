package com.ibm.datastage.impactanalysis.service.path;

import DataStageX.DataStageXPackage;

import com.ibm.datastage.jlog.DSJulLogger;
import com.ibm.datastage.mapping.util.ClassNameMapper;
import com.ibm.datastage.repository.ReposObjectDetails;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EClass;

/**
 * Defines the extra attributes of analysis path nodes that are stored in
 * fields of ReposObjectDetails.
 */
public class DefaultExtraAttributes
{
	// extraObjectAttributesMap contains the item class/attribute name as the 
	// key value and the field name as the value, both of type String.
	// e.g. <"DSStage.StageTypeClassName", "stageTypeClassName_">
	private Hashtable extraObjectAttributesMap_;
	/**
	 * Created on the first logged error.
	 */
	private DSJulLogger logger_;

	/**
	 * Constructor
	 */
	
	public DefaultExtraAttributes()
	{
		setupExtraInfoAttributes();
	}
	
	
	
	/**
	 * Returns the map this object uses, not a copy, so a caller's changes affect later lookups.
	 */
	public Map getExtraAttributeDefinitions()
	{
		return extraObjectAttributesMap_;
	}
	
	
	
	/**
	 * A new list, so callers may change it. Its order follows Hashtable iteration and is not
	 * defined.
	 */
	public List getExtraAttributeNames()
	{
		return new ArrayList(extraObjectAttributesMap_.keySet());
	}
	
	
	/**
	 * Get the field name for an "extra" class attribute.
	 * @param fullAttributeName "<item class>.<attribute name>"
	 * @return the field name for the attribute
	 */
	public String getExtraAttributeFieldName(String fullAttributeName)
	{
		String fieldName;
		
		fieldName = (String)extraObjectAttributesMap_.get(fullAttributeName);	
		
		return fieldName;
	}
	
	
	/**
	 * Load up the extra info attribute map. Each entry in this list consists of three strings
	 * separated by a "." or a comma:
	 * 1: the name of the class that the attribute is defined on;
	 * 2: the attribute name
	 * 3: the name of the corresponding field on ReposObjectDetails
	 * e.g. DSStage.StageTypeClassName,stageTypeClassName_
	 */
	private void setupExtraInfoAttributes()
	{
		ArrayList extraObjectAttributes;
		ClassNameMapper classNameMapper;
		EClass eClass;
		Field propertyField;
		Iterator it;
		String className, attributeName, propertyName, projectObjectClassName, extraAttribute;
		String[] extraAttributeFields;
		
		extraObjectAttributes = new ArrayList(100);
		
		// Add the category, system and short description attributes to all of the
		// project object classes.
		classNameMapper = new ClassNameMapper();
		// Every project object class gets the same three entries, e.g. for a class X:
		// "X.Category,containingFolderPath_".
		for (it = classNameMapper.getProjectObjectClassNames().iterator(); it.hasNext(); )
		{
			projectObjectClassName = (String)it.next();
			extraObjectAttributes.add(projectObjectClassName + "." + "Category,containingFolderPath_"); //$NON-NLS-1$
			extraObjectAttributes.add(projectObjectClassName + "." + "isSystem,isReadOnly_"); //$NON-NLS-1$
			extraObjectAttributes.add(projectObjectClassName + "." + "shortDescription,shortDescription_"); //$NON-NLS-1$
		}
		
		List extraAdditionalAttributes = new ArrayList(
			Arrays.asList(
				new String[] {
					"DSStageType.JobType,jobType_",
					"DSStageType.StageName,displayName_",
					"DSStageType.StageOLEType,stageOLEType_",
					"DSStageType.Active,active_",
					"DSStageType.SuperIconName,superIconName_",
					"DSStageType.SuperIconDefaultPriority,superIconDefaultPriority_",
					"DSStageType.DependentDLLs,dependentDLLs_",
					"DSStageType.PlatformType,platformType_",
					"DSStageType.SmallBitmap,smallBitmap_",
					"DSStageType.LargeBitmap,largeBitmap_",
					"DSStageType.CustomPXType,extSubType_",
					"DSJobDef.DSJobType,jobType_",
					"DSJobDef.WebServiceEnabled,isWebServiceEnabled_",
					"DSJobDef.PlatformType,platformType_",
					"DSSharedContainerDef.DSJobType,jobType_",
					"DSRoutine.JobType,jobType_",
					"DSRoutine.platformType,platformType_",
					"DSRoutine.RoutineType,extSubType_",
					"DSIMSDatabase.PlatformType,platformType_",
					"DSIMSViewset.PlatformType,platformType_",
					"DSMachineProfile.PlatformType,platformType_",
					"DSDataQualitySpec.qualityType,extSubType_",
					"DSLink.StageInfo,stageInfo_",
					"DSStage.StageTypeClassName,stageTypeClassName_",
				}
			)
		);
		
		// Project object entries come first. An additional entry with the same class and attribute
		// replaces the earlier field name in the map.
		extraObjectAttributes.addAll(extraAdditionalAttributes);
		
		this.extraObjectAttributesMap_ = new Hashtable(extraObjectAttributes.size());
		// Each entry must name a real EMF class, a feature of that class and a public field of
		// ReposObjectDetails. An entry that fails any check is logged and left out, so the
		// constructor never fails because of a bad entry.
		for (it = extraObjectAttributes.iterator(); it.hasNext(); ) // For each extra attribute entry
		{
			// Parse the string to get the entry's className, attribute name, and field name components
			extraAttribute = (String)it.next();
			// Splitting on either separator turns "DSStage.StageTypeClassName,stageTypeClassName_"
			// into three parts. Any parts after the third are ignored.
			extraAttributeFields = extraAttribute.split("\\.|,"); //$NON-NLS-1$
			className = (extraAttributeFields.length > 0) ? extraAttributeFields[0] : null;
			attributeName = (extraAttributeFields.length > 1) ? extraAttributeFields[1] : null;
			propertyName = (extraAttributeFields.length > 2) ? extraAttributeFields[2] : null;

			// Make sure none of the attributes are empty strings
			if (className == null || className.length() == 0 ||
				attributeName == null || attributeName.length() == 0 ||
				propertyName == null || propertyName.length() == 0)
			{
				// If it is, print an error
				logError("Unknown extra attribute (badly formed): " + extraAttribute); //$NON-NLS-1$
				
			}
			else // All components are here
			{
				// Does the class name match an actual EMF class?
				eClass = (EClass)DataStageXPackage.eINSTANCE.getEClassifier(className);
				if (eClass == null)
				{
					// No - print an error.
					logError("Unknown extra attribute (class lookup failed): " + extraAttribute); //$NON-NLS-1$
				}
				else
				{
					// Does the attribute name match what is in the class?
					if (eClass.getEStructuralFeature(attributeName) == null)
					{
						// No - print an error.
						logError("Unknown extra attribute (attribute lookup failed): " + extraAttribute); //$NON-NLS-1$
					}
					else
					{
						// Does a corresponding property exist on the ReposObjectDetails class?
						propertyField = null;
						// A lookup failure is handled by the null check below instead of the
						// catch.
						try
						{
							propertyField =
								ReposObjectDetails.class.getField(propertyName);
						}
						catch (Exception ex) { /*ignore*/ }
						if (propertyField == null)
						{
							// No - print an error.
							logError("Unknown extra attribute (ReposObjectDetails property lookup failed): " + extraAttribute); //$NON-NLS-1$
						}
						else
						{
							// Yes - add it to the attribute list.
							this.extraObjectAttributesMap_.put(className + "." + attributeName, propertyName); //$NON-NLS-1$
						}
					}
				}
			}
		}
	}

	private void logError(String msg)
	{
		if (logger_ == null)
			logger_ =  DSJulLogger.getLogger("IIS-DSTAGE-ANALYSIS"); //$NON-NLS-1$
		logger_.error(msg);
	}
	
}
