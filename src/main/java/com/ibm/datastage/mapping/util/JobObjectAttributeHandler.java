/*
 * Converts between ES objects (CustomProperty, ParamValues and EMF objects) and CM DSParameterVal
 * records, in both directions. Each CM record is created by DataStageXFactory, filled by a
 * DSParameterValDelegateMapper and tagged with a param type: direct, supplied or job invocation
 * ID. The same tag limits which list entries a RIDSynchroniser syncs. Attribute mapping works per
 * EClass: getAttributePairList asks the subclass's getSpecificDSAttr for a CM attribute for each
 * ES attribute, caches the resulting AttributePair list by class name and stores a parameter map
 * beside it, which getAttributeParamList later reads.
 */
package com.ibm.datastage.mapping.util;

import DataStageX.DSParamValEnum;
import DataStageX.DSParameterVal;
import DataStageX.DataStageXFactory;

import EditServ.CustomProperty;
import EditServ.ParamValues;

import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.mapping.Mapper;
import com.ibm.datastage.mapping.MapperFullyQualifiedClassName;
import com.ibm.datastage.mapping.delegates.dstage.DSParameterValDelegateMapper;
import com.ibm.datastage.repository.ObjectTracer;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * Subclasses decide which CM attribute, if any, each ES attribute maps to by implementing
 * getSpecificDSAttr.
 */
public abstract class JobObjectAttributeHandler extends MappingHandler
{
	//-----------------------------------------------------------------------------
	//  MEMBER VARIABLES
	//
	//  Group:	ESCM properties/parameters mapping
	//----------------------------------------------------------------------------- 
	protected Map                        m_attributePairMap     = new Hashtable();
	/**
	 * Class name to the map that getSpecificDSAttr filled for that class; it has no entry for a
	 * class until getAttributePairList has built its pairs.
	 */
	protected Map                        m_attributeParamMap    = new Hashtable();
	 
	 
	//-----------------------------------------------------------------------------
	//  MEMBER VARIABLES
	//
	//  Group:	OTHER
	//----------------------------------------------------------------------------- 
	protected ObjectTracer             m_objectTracer;
	protected DSParameterValDelegateMapper    m_dsParameterValDelegateMapper;  
	protected JobObjectClassInspector m_classInspector; 
	
		 
	//-----------------------------------------------------------------------------
	//  CONSTRUCTOR
	//-----------------------------------------------------------------------------
	public JobObjectAttributeHandler(Mapper mapper) throws DSException
	{ 
		super(mapper);
		m_dsParameterValDelegateMapper = new DSParameterValDelegateMapper(mapper);
 		
		Object[] args = new Object[]{ mapper.getSingletonFactory() };
		// The tracer is built with the mapper's singleton factory as its only constructor
		// argument.
		m_objectTracer = (ObjectTracer)mapper.getInstance(MapperFullyQualifiedClassName.ObjectTracerPath, args );
      
		m_classInspector = (JobObjectClassInspector)mapper.getInstance(
    			 MapperFullyQualifiedClassName.JobObjectClassInspectorPath );			  
		
	}
	
	
	/**
	 * Appends the new record to cmParamsList and returns it as well. Because setParamType runs
	 * after the delegate mapping, DIRECT_LITERAL is the type that remains.
	 */
	protected final DSParameterVal movePropertyToCM(CustomProperty esProp, EList cmParamsList)
	{
		DSParameterVal cmParam = DataStageXFactory.eINSTANCE.createDSParameterVal();
		m_dsParameterValDelegateMapper.toPersistentModel(cmParam, esProp);
        cmParamsList.add(cmParam);
        cmParam.setParamType(DSParamValEnum.DIRECT_LITERAL);
        return cmParam;
	}
	
	
	protected final DSParameterVal moveParamValuesToCM(ParamValues esParamValues, EList cmParamsList)
	{
		return moveParamValuesToCM(esParamValues, cmParamsList, DSParamValEnum.SUPPLIED_LITERAL);
	}
	
	
	protected final DSParameterVal moveJobInvIDParamValuesToCM(ParamValues esParamValues, EList cmParamsList)
	{
		return moveParamValuesToCM(esParamValues, cmParamsList, DSParamValEnum.JOBINVOCATIONID_LITERAL );
	}


	/**
	 * Shared by the supplied and job-invocation-ID variants, which differ only in the tag they
	 * pass.
	 */
	private DSParameterVal moveParamValuesToCM(ParamValues esParamValues
			                                 , EList cmParamsList
			                                 , DSParamValEnum paramType)
	{
		DSParameterVal cmParam = DataStageXFactory.eINSTANCE.createDSParameterVal();
		m_dsParameterValDelegateMapper.toPersistentModel(cmParam, esParamValues);
        cmParamsList.add(cmParam);
        cmParam.setParamType(paramType);
        return cmParam;
	}
	
	
	/**
	 * Pass the list that movePropertyToCM filled: entries whose type is not DIRECT_LITERAL are
	 * left to the other two sync methods.
	 */
	protected final void syncPropertiesWithCM(RIDSynchroniser ridSync, EList cmList, EList tempList)
	    throws DSException
	{
		syncWithCM(ridSync, cmList, tempList, DSParamValEnum.DIRECT_LITERAL);
	}
	
	
	protected final void syncParamValuesWithCM(RIDSynchroniser ridSync, EList cmList, EList tempList)
        throws DSException
	{
		syncWithCM(ridSync, cmList, tempList, DSParamValEnum.SUPPLIED_LITERAL);
	}
	
	
	protected final void syncJobInvIDParamValuesWithCM(RIDSynchroniser ridSync, EList cmList, EList tempList)
        throws DSException
	{
		syncWithCM(ridSync, cmList, tempList, DSParamValEnum.JOBINVOCATIONID_LITERAL);
	}
	
	
	private void syncWithCM(RIDSynchroniser ridSync, EList cmList, EList tempList
			              , DSParamValEnum paramTypeValue)
        throws DSException
	{
		// must only sync objects of the specified paramType
		ridSync.syncByAttr( cmList, tempList, 
				            dsPackage.getDSParameterVal_ParamType(), 
                            paramTypeValue);
	}
	

	protected final void movePropertyToES(DSParameterVal cmParam, EList esPropsList)
	{
		CustomProperty esProp = esFactory.createCustomProperty();
		m_dsParameterValDelegateMapper.fromPersistentModel(esProp, cmParam);
        esPropsList.add(esProp);
	}
	
	
	/**
	 * Example: a SUPPLIED record with value type 0 and name "" is dropped. A SUPPLIED record named
	 * "x", or any DIRECT record, is copied. The name is read only when the first two tests fail.
	 */
	protected final void moveParamValueToES(DSParameterVal cmParam, EList esPropsList)
	{
		// filter out 'dummy' parameter (supplied, value type 0, no name)
		if ( ! cmParam.getParamType().equals(DSParamValEnum.SUPPLIED_LITERAL) 
			 || cmParam.getValueType().intValue() != 0 
		  	 || ! cmParam.getParameterName().equals("") )
		{
			ParamValues esParamValues = esFactory.createParamValues();
			m_dsParameterValDelegateMapper.fromPersistentModel(esParamValues, cmParam);
	        esPropsList.add(esParamValues);
		}
	}
	 
	
	protected final boolean paramIsCustomProperty(DSParameterVal cmParamVal)
	{
		// Compares against the literal by reference, while moveParamValueToES uses equals.
		return (cmParamVal.getParamType() == DSParamValEnum.DIRECT_LITERAL);
	}
	
	
	protected final boolean paramIsJobInvocationID(DSParameterVal cmParamVal)
	{
		return (cmParamVal.getParamType() == DSParamValEnum.JOBINVOCATIONID_LITERAL);
	}
	 
	
	/**
	 * Builds the pairs once per class name and then serves them from m_attributePairMap. It skips
	 * attributes whose names start with "_" or equal "OLEType", as well as those for which the
	 * subclass returns null.
	 */
	protected final Vector getAttributePairList(EClass eClass)
    {
    	String className = eClass.getName();
    	
    	Vector pairList = (Vector)m_attributePairMap.get(className);
    	if (pairList == null)
    	{
    		pairList = new Vector();
    		// The empty list goes into the cache before the loop and fills in place, so the stored
    		// Vector is the one returned.
    		m_attributePairMap.put(className, pairList);
    		
    		Map paramList = new Hashtable();
    		EAttribute esAttr, dsAttr;
    		String esAttrName;
    	     
    		Iterator iter = eClass.getEAllAttributes().iterator();
        	while (iter.hasNext())
        	{	
        		esAttr = (EAttribute)iter.next();
        		esAttrName = esAttr.getName();
        		//  do not handle attr names starting with "_" or "OLEType"...
        		dsAttr = null;
        		if ( ! esAttrName.startsWith("_")
        			 && !esAttrName.equals("OLEType")) {
	        		dsAttr = getSpecificDSAttr(esAttr, paramList);
	        		if (dsAttr != null) {
	        			pairList.add(new AttributePair(esAttr, dsAttr));
					}
        		}
        	}
        	// getSpecificDSAttr may have added entries to paramList during the loop. The map is
        	// stored even when it is empty.
        	m_attributeParamMap.put(className, paramList);
    	}
    	return pairList;
    }
	
	 
	/**
	 * Returns the CM attribute that esAttr maps to, or null to leave it unpaired. It may record
	 * entries in paramList, which is later exposed by getAttributeParamList.
	 */
	protected abstract EAttribute getSpecificDSAttr(EAttribute esAttr, Map paramList);


	protected final Map getAttributeParamList(EClass eClass)
	{
		return (Map)m_attributeParamMap.get(eClass.getName());
	}
	
	
	/**
	 * Builds a fresh name-to-attribute map on every call, with no caching. Only names starting
	 * with "_" are excluded here, so "OLEType" is kept. If two attributes share a name, the later
	 * one wins.
	 */
	protected final Map makeAttrMap(EClass eClass)
    {
    	Map attrMap = new Hashtable();
         
    	EAttribute eAttr;
    	String eAttrName;
    	
    	Iterator iter = eClass.getEAllAttributes().iterator();
    	while (iter.hasNext())
    	{	
    		eAttr = (EAttribute)iter.next();
    		eAttrName = eAttr.getName();
    		//  do not handle attr names starting with "_"...
    		if ( ! eAttrName.startsWith("_") ) {
    			attrMap.put(eAttrName, eAttr);
    		}
    	}
        return attrMap;
    }
	
	 
	/**
	 * Returns null when values can be copied unchanged or when no converter covers the pair.
	 * Examples: EIntegerObject to EString gives IntegerToString; EString to XMetaText gives
	 * StringToString; EIntegerObject to EIntegerObject gives null; EIntegerObject to an unlisted
	 * type also gives null.
	 */
	protected final TypeConverter getTypeConverter(EAttribute eAttr1, EAttribute eAttr2)
	{
		TypeConverter ans = null;
		String type1 = eAttr1.getEType().getName();
		String type2 = eAttr2.getEType().getName();
		if ( ! type1.equals(type2) ) 
		{
			if (type1.equals("EIntegerObject")) 
			{
				if (typeIsString(type2))
				{
					ans = new IntegerToStringTypeConverter();
				}
				if (type2.equals("EBooleanObject")) 
				{
				    ans = new IntegerToBooleanTypeConverter();
				}
			}
			else if (type1.equals("EBooleanObject"))
			{
				if (type2.equals("EIntegerObject")) 
				{
				    ans = new BooleanToIntegerTypeConverter();
				}
				if (typeIsString(type2))
				{
					ans = new BooleanToStringTypeConverter();
				}
			}
			else if (typeIsString(type1))
			{
				if (type2.equals("EIntegerObject")) 
				{
					ans = new StringToIntegerTypeConverter();
				}
				if (type2.equals("EBooleanObject")) 
				{
 					ans = new StringToBooleanTypeConverter();
				}
				if (typeIsString(type2))
				{
					ans = new StringToStringTypeConverter();
				}
			}
		}
		else if (typeIsString(type1))
    	{
    		ans = new StringToStringTypeConverter();
    	}
		
		return ans;
	}
	
	
	private boolean typeIsString(String typeName)
	{
		// Both EString and XMetaText count as string types in every check above.
		return (typeName.equals("EString") || typeName.equals("XMetaText"));
	}
	
	
	/**
	 * Links one ES attribute to one CM attribute and holds a converter for each direction,
	 * computed once when the pair is made.
	 */
	protected class AttributePair
    {
		protected EAttribute m_esAttr; 
		protected EAttribute m_cmAttr;
		protected TypeConverter m_ES2CMConverter;
		protected TypeConverter m_CM2ESConverter;
		protected boolean m_ESTypeIsString;
		
		
		protected AttributePair(EAttribute esAttr, EAttribute cmAttr)
        {
			m_esAttr = esAttr; 
			m_cmAttr = cmAttr;
			m_ES2CMConverter = getTypeConverter(esAttr, cmAttr);
			// The arguments are swapped, so the result is the reverse-direction converter, or
			// null.
			m_CM2ESConverter = getTypeConverter(cmAttr, esAttr);
			String esType = esAttr.getEType().getName();
			m_ESTypeIsString = typeIsString(esType);
			if (m_logger.isDebugEnabled()) 
			{
				logNewPair();
			}
        }
		
		
		/**
		 * A null converter means the value is set on the CM object exactly as read.
		 */
		protected void fromESToCM(EObject esObj, EObject cmObj)
		{
			if (m_ES2CMConverter == null) {
				cmObj.eSet(m_cmAttr, esObj.eGet(m_esAttr));
			} else {
				cmObj.eSet(m_cmAttr, m_ES2CMConverter.convert(esObj.eGet(m_esAttr)));
			}
		}

		
		protected void fromCMToES(EObject cmObj, EObject esObj)
		{
			if (m_CM2ESConverter == null) {
				esObj.eSet(m_esAttr, cmObj.eGet(m_cmAttr));
			} else {
				esObj.eSet(m_esAttr, m_CM2ESConverter.convert(cmObj.eGet(m_cmAttr)));
			}
		}
		
		
		private void logNewPair()
		{
			String log = "";
			
			log += " esAttr=" + logAddAttrName(m_esAttr); 
			log += " cmAttr=" + logAddAttrName(m_cmAttr);
			m_logger.debug(log);
			
			log = "   m_ES2CMConverter=" + logAddConverterName(m_ES2CMConverter);
			log += ", m_CM2ESConverter=" + logAddConverterName(m_CM2ESConverter);
			m_logger.debug(log);
		}
		
		private String logAddAttrName(EAttribute eAttr)
		{
			return ( eAttr.getEContainingClass().getName() + "." + 
					 eAttr.getName() + "/" + 
					 eAttr.getEType().getName() );
		}
		
		private String logAddConverterName(TypeConverter converter)
		{
			String ans = "null";
			if (converter != null) {
				String cls = converter.getClass().getName();
				 ans = logLastPartOf(cls);
			}
			return ans;
		}
		
		private String logLastPartOf(String className)
		{
			// Keeps the text from the first "$" onward, so an inner converter class shows as
			// "$StringToStringTypeConverter". Names without "$" are returned whole.
			int pos = className.indexOf("$");
			return (pos < 0) ? className : className.substring(pos);
		}
    }
	
	 
	/**
	 * The CM side is always the ParameterVal value-expression attribute, and the parameter name is
	 * the ES attribute's name.
	 */
	protected class ParameterPair extends AttributePair
    {
		protected ParameterPair(EAttribute esAttr)
        {
			super(esAttr, asPackage.getParameterVal_ValueExpression());
        }
		
		 
		protected String getParamName()
        {
			return m_esAttr.getName();
        }
		
		
		/**
		 * Null gives false. For string-typed attributes, "" also gives false. Any other non-null
		 * value gives true, including Boolean false or Integer 0.
		 */
		protected boolean isESValueSet(EObject esObj)
		{
			Object attrValue = esObj.eGet(m_esAttr);
			boolean ans = false;
 			if (attrValue != null)
			{
 			    if (m_ESTypeIsString)
 			    {
 			 	   ans = !attrValue.toString().equals("");
 			    }
 			    else
 			    {
 			 	   ans = true;
 			    }
			}
		    return ans;
		}

		
		/**
		 * This overloads rather than overrides the base fromESToCM, so it is chosen only when the
		 * argument's static type is DSParameterVal. It stamps the name and DIRECT_LITERAL before
		 * copying the value.
		 */
		protected void fromESToCM(EObject esObj, DSParameterVal cmObj)
        {
			cmObj.setParameterName(getParamName());
			cmObj.setParamType(DSParamValEnum.DIRECT_LITERAL);
        	super.fromESToCM(esObj, cmObj);
        }
    }

	 
	protected abstract class TypeConverter
    {
		protected abstract Object convert(Object fromObj);
    }
	
	
	private class IntegerToStringTypeConverter extends TypeConverter
	{
		protected Object convert(Object intObj)
	    {
			if (intObj == null) {
				return null;
			}  
			return intObj.toString();
	    }
	}
	
	private class StringToIntegerTypeConverter extends TypeConverter
	{
		protected Object convert(Object obj)
	    {
			// Example: "" gives null and "42" gives 42. Text that is not an integer makes the
			// Integer constructor throw NumberFormatException.
			if (obj == null || ((String)obj).length() == 0) {
				return null;
			}  
			String stringObj = (String)obj;
			return new Integer(stringObj);
	    }
	}
	
	private class IntegerToBooleanTypeConverter extends TypeConverter
	{
		protected Object convert(Object obj)
	    {
			if (obj == null) {
				return null;
			}  
			Integer intObj = (Integer)obj;
			// Any non-zero value, such as -1 or 7, gives true.
			return new Boolean(intObj.intValue() != 0);
	    }
	}
	
	private class BooleanToIntegerTypeConverter extends TypeConverter
	{
		protected Object convert(Object obj)
	    {
			if (obj == null) {
				return null;
			}  
			Boolean booleanObj = (Boolean)obj;
			return (booleanObj.booleanValue())? new Integer(1) : new Integer(0);
		}
	}
	
	private class StringToBooleanTypeConverter extends TypeConverter
	{
		protected Object convert(Object obj)
	    {
			if (obj == null) {
				return null;
			}  
			String stringObj = (String)obj;
			// Only "" and "0" give false. Any other text, such as "no", gives true.
			return new Boolean(!stringObj.equals("") && !stringObj.equals("0"));
	    }
	}
	
	private class BooleanToStringTypeConverter extends TypeConverter
	{
		protected Object convert(Object obj)
	    {
			if (obj == null) {
				return null;
			}  
			Boolean booleanObj = (Boolean)obj;
			// Gives "1" or "0", which StringToBoolean reads back to the same Boolean.
			return (booleanObj.booleanValue())? "1" : "0";
	    }
	}
	
	private class StringToStringTypeConverter extends TypeConverter
	{
		protected Object convert(Object obj)
	    {
			if (obj == null) {
				return null;
			}  
			String stringObj = (String)obj;
			// An empty string becomes null. Any other string is returned as the same object.
			return stringObj.length() == 0 ? null : obj;
		}
	}
	
}
