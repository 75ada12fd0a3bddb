package com.ibm.datastage.unmodelled.dataaccess;

import DataStageX.DSMetaBag;
import DataStageX.DSParameterVal;

import EditServ.EditServFactory;
import EditServ.MetaProperty;

import com.ibm.datastage.g11n.Messages;
import com.ibm.datastage.mapping.util.MappingHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
* The metabag of a stage contains information which is required for processing the stage during the
* code generation. This class gives access to the meta properties held in the metabag. <p>
* The metabags are implemented as 4 strings. The strings represent the values of the aspects: 
* owner, name, value and conditions. Each aspect is a concatenated form of the properties in the metabag,
* separated by a non-breaking space.
 **/
public class MetaBagHandler {
	/** The is a map of owners and their name/value/condition meta properties **/
	private HashMap<String, HashMap<String, MetaProperty>> metaPropertyOwners_; //allows owners to be recorded and iterated over.
	private DSMetaBag metaBag_;
	private boolean readonly_;
	private static final String METAPROPERTY_CONDITION_SEP = "|"; 
	private static final String METAPROPERTY_CONDITION_EQUALS = "="; 
	private static final String METAPROPERTY_CONDITION_NOTEQUALS = "!="; 
	/**
	 * Non-breaking space that separates entries in each of the four metabag strings. Entry n of
	 * owners, names, values and conditions together form one property, so the four strings must
	 * stay aligned position by position.
	 */
	private static final String METABAG_LIST_SEP = "\u00a0"; 
	
	public MetaBagHandler (DSMetaBag metaBag) {
		this(metaBag, false);
	}
	
	/** Constructor. If readonly is true then all calls which add meta properties will fail with an IllegalAccessException **/
	public MetaBagHandler (DSMetaBag metaBag, boolean readonly) {
		readonly_ = readonly;
		// readonly_ is set first because setDSMetaBag reads it to decide whether to keep the
		// metabag.
		setDSMetaBag(metaBag);
	}
	
	/**
	 * Creates a MetaProperty from the given parts and writes it into the metabag strings,
	 * replacing the value and conditions of an existing property with the same owner and name.
	 * **/
	private void addToDSMetaBag(String owner, String name, String value, String condition) throws IllegalAccessException {
		MetaProperty metaProperty = EditServFactory.eINSTANCE.createMetaProperty();
		
		metaProperty.setOwner(owner);
		metaProperty.setName(name);
		metaProperty.setValue(MappingHandler.safelyGet(value));
		metaProperty.setConditions(MappingHandler.safelyGet(condition));
	
		addToDSMetaBag(Collections.singletonList(metaProperty));	
	}

	
	/** 
	 * See addToDSMetaBag(String, String, String, String)
	 * @param metaPropertyList The list of MetaProperties to add into the metabag
	 * @throws IllegalAccessException if this instance is readonly
	 */
	
	private void addToDSMetaBag(List metaPropertyList) throws IllegalAccessException {
		// Checked before any string is read, so a readonly instance never touches the metabag.
		if (readonly_) {
			String msg = Messages.getString("MetaBagHandler_READONLY"); 
			throw new IllegalAccessException(msg);		
		}
		// Without a metabag the properties are kept in the map alone.
		if (metaBag_ == null) {
			return;
		}
		String owners, names, values, conditions;
		List additionalMPs = null;
		
		// A null owners string means an empty metabag, handled in the else branch by building the
		// strings from the list alone.
		if (metaBag_.getOwners() != null) {
			owners = MappingHandler.safelyGet(metaBag_.getOwners());
			names = MappingHandler.safelyGet(metaBag_.getNames());
			values = MappingHandler.safelyGet(metaBag_.getValues());
			conditions = MappingHandler.safelyGet(metaBag_.getConditions());

			/* First step in updating the list */
			ArrayList newMetaProperties = new ArrayList();
			additionalMPs = newMetaProperties;
			
			/* See if the meta property exists already.*/
			boolean found = false;
			
			/* Split each part of the metabag into its entries */
			String[] ownersArray = owners.split(METABAG_LIST_SEP, -1);
			String[] namesArray = names.split(METABAG_LIST_SEP, -1);
			String[] valuesArray = values.split(METABAG_LIST_SEP, -1);
			String[] conditionsArray = conditions.split(METABAG_LIST_SEP, -1);
			for (Iterator it = metaPropertyList.iterator(); it.hasNext(); )  {
				MetaProperty mp = (MetaProperty)it.next();				
				String owner = mp.getOwner(),
				name = mp.getName(),
				value = MappingHandler.safelyGet(mp.getValue()),
				condition = MappingHandler.safelyGet(mp.getConditions());

				boolean matched = false;
				// The loop is bounded by the names count and indexes ownersArray with the same n,
				// so the owners string must hold at least as many entries as names. Properties in
				// the list are matched only against existing metabag entries, never against each
				// other.
				for (int n = 0; n < namesArray.length; n++) {
					if (ownersArray[n].equals(owner) &&  namesArray[n].equals(name)) {
						valuesArray[n] = value;
						conditionsArray[n] = condition;
						found = true;
						matched = true;
						break;
					}
				}
				if (!matched) { /* Buffer them to add at the end - saves multiple reassembling of the string */
					newMetaProperties.add(mp);
				}
			}
			
			// Only values and conditions are rebuilt, since a matched entry keeps its owner and
			// name.
			if (found) {
				/* Assemble the updated buffers */
				values = "";
				conditions = "";
				for (int n = 0; n < valuesArray.length; n++) {
					values = values + (n == 0 ? "" : METABAG_LIST_SEP) + valuesArray[n];
					conditions = conditions + (n == 0 ? "" : METABAG_LIST_SEP) + conditionsArray[n];
				}
			}
			
			// The first new property is appended here and the rest from index 1 below. This lets
			// the loop at the end serve both branches.
			if (additionalMPs.size() > 0) { //prepare a new version for use later if needed
				MetaProperty mp = (MetaProperty)additionalMPs.get(0);
				owners = owners + METABAG_LIST_SEP + mp.getOwner();
				names = names + METABAG_LIST_SEP + mp.getName();
				values = values + METABAG_LIST_SEP + MappingHandler.safelyGet(mp.getValue());
				conditions = conditions + METABAG_LIST_SEP + MappingHandler.safelyGet(mp.getConditions());
			}

		} else {
			// With an empty metabag the list needs at least one property, because the first one
			// seeds the strings without a leading separator.
			additionalMPs = metaPropertyList;
			/* Assemble the string version */
			MetaProperty mp = (MetaProperty)additionalMPs.get(0);
			owners = mp.getOwner(); 
			names = mp.getName(); 
			values = MappingHandler.safelyGet(mp.getValue()); 
			conditions = MappingHandler.safelyGet(mp.getConditions());
		}
		if (additionalMPs.size() > 1) {
			for (Iterator lit = additionalMPs.listIterator(1); lit.hasNext(); )  {
				MetaProperty mp = (MetaProperty)lit.next();
				owners = owners + METABAG_LIST_SEP + mp.getOwner();
				names = names + METABAG_LIST_SEP + mp.getName();
				values = values + METABAG_LIST_SEP + MappingHandler.safelyGet(mp.getValue());
				conditions = conditions + METABAG_LIST_SEP + MappingHandler.safelyGet(mp.getConditions());			}
		}
		
		metaBag_.setOwners(owners);
		metaBag_.setNames(names);
		metaBag_.setValues(values);
		metaBag_.setConditions(MappingHandler.nullIfEmpty(conditions));

	}
	
	private void addToHashMap(String owner, String name, String value, String condition) {
		MetaProperty metaProperty = EditServFactory.eINSTANCE.createMetaProperty();
		
		metaProperty.setOwner(owner);
		metaProperty.setName(name);
		metaProperty.setValue(MappingHandler.safelyGet(value));
		metaProperty.setConditions(MappingHandler.safelyGet(condition));
	
		addToHashMap(metaProperty);	
	}
	
	/**
	 * A property with the same owner and name replaces the earlier one, as in the metabag strings.
	 */
	private void addToHashMap (MetaProperty metaProperty) {
		HashMap<String, MetaProperty> metaPropertiesForOwner = getMetaPropertiesForOwner(metaProperty.getOwner(), true);
		metaPropertiesForOwner.put(metaProperty.getName(), metaProperty);
	}
	
	private void addToHashMap(List metaPropertyList) {
		Iterator it = metaPropertyList.iterator();
		while (it.hasNext()) {
			addToHashMap((MetaProperty) it.next());
		}	
	}
	
	/** Adds each MetaProperty of the given list to this handler and to the metabag **/
	public void add (List metaPropertyList) throws IllegalAccessException {
		if (readonly_) {
			String msg = Messages.getString("MetaBagHandler_READONLY"); 
			throw new IllegalAccessException(msg);		
		}
		// The readonly check above runs before the map changes, so a readonly instance's map is
		// never altered.
		addToHashMap(metaPropertyList);
		addToDSMetaBag(metaPropertyList);
		
	}
	
	public void add(String owner, String name, String value, String condition) throws IllegalAccessException {
		if (readonly_) {
			String msg = Messages.getString("MetaBagHandler_READONLY"); 
			throw new IllegalAccessException(msg);		
		}
		if (owner == null) {
			throw new IllegalArgumentException("owner"); 
		} 
		
		if (name == null) {
			throw new IllegalArgumentException("name"); 
		}
		
		addToHashMap(owner, name, value, condition);
		addToDSMetaBag(owner, name, value, condition);
	}
	
	/** 
	 * Returns true if the mp has no conditions, or if all of the conditions are met
	 * @param mp to be tested
	 * @param parameters to be tested
	 * @return true if all conditions are met
	 */
	private boolean areAllMetaPropertyConditionsValid(MetaProperty mp, List parameters) {
		// matched parameters for empty conditions are collected during iteration and removed after
		ArrayList propertyValuesCopy = new ArrayList(parameters); //copy the list
		// split takes a regular expression, and an unescaped "|" would mean alternation, so it is
		// escaped.
		String[] conditions = MappingHandler.safelyGet(mp.getConditions()).split("\\" + METAPROPERTY_CONDITION_SEP); //from the meta property	
		for (int n = 0; n < conditions.length; n++) {
			// "!=" is searched first because it contains "=". Searching "=" first would split
			// "A!=B" into name "A!" and value "B".
			int operatorStart = conditions[n].indexOf(METAPROPERTY_CONDITION_NOTEQUALS);
			String operator;
			if (operatorStart == -1) {
				operatorStart = conditions[n].indexOf(METAPROPERTY_CONDITION_EQUALS);
				operator = METAPROPERTY_CONDITION_EQUALS;
			} else {
				operator = METAPROPERTY_CONDITION_NOTEQUALS;
			}

			if (operatorStart != -1) {
				String name = conditions[n].substring(0, operatorStart);
				String value;
				if((operatorStart + operator.length()) ==  conditions[n].length()) {
					value = ""; 
				} else {
					value = conditions[n].substring(operatorStart + operator.length());	
				}
				boolean emptyValue = value.length() == 0;
				int propertyToRemoveIndex = -1;
				boolean foundMatchingProperty = false;

				for (Iterator it = propertyValuesCopy.iterator(); it.hasNext(); ) {
					boolean evaluation = false;
					DSParameterVal property = (DSParameterVal) it.next();
					/* Evaluate the specified condition */
					String paramName = property.getParameterName();
					if (paramName != null && paramName.equals(name)) {
						foundMatchingProperty = true;
						String propertyValue = MappingHandler.safelyGet(property.getValueExpression());
						if (operator.equals(METAPROPERTY_CONDITION_EQUALS)) {
							evaluation = propertyValue.equals(value);	
						} else if (operator.equals(METAPROPERTY_CONDITION_NOTEQUALS)) {
							evaluation = ! propertyValue.equals(value);	
						}
						
						// Any parameter with the condition's name that fails the test rejects the
						// whole property at once.
						if (! evaluation) {
							return false;
						}
						
						/*
						 * The first parameter matching a condition with an empty value is removed from the copy
						 */
						if (propertyToRemoveIndex == -1 && emptyValue) {
							// The first parameter matched by an empty-value condition is removed
							// after the scan. For example, with "A=|A=" and one parameter A with
							// an empty value, the first condition consumes it and the second finds
							// no A, which still passes.
							propertyToRemoveIndex = propertyValuesCopy.indexOf(property);
						}
						
					}
				}
				if (propertyToRemoveIndex != -1) {
					propertyValuesCopy.remove(propertyToRemoveIndex);
				}
				
				/* Searched all properties now - cases */
				boolean evaluation = false;
				if (foundMatchingProperty) {
					evaluation = true;
				} else if (emptyValue && operator.equals(METAPROPERTY_CONDITION_EQUALS)) {
					evaluation = true;
				} else if (! emptyValue && operator.equals(METAPROPERTY_CONDITION_NOTEQUALS)) {
					evaluation = true;
				}
				
				if (! evaluation) {
					return false;
				}
			}
		}
		
		return true;
	}
	
	public boolean contains(String owner, String name) {
		HashMap metaPropertiesForOwner = getMetaPropertiesForOwner(owner, false);
		if (metaPropertiesForOwner == null) {
			return false;
		}
		
		return metaPropertiesForOwner.containsKey(name);
	}
	
	/** Return a list of MetaProperty objects for the given owner **/
	public List<MetaProperty> getAllMetaProperties (String owner) {
		HashMap<String, MetaProperty> m = getMetaPropertiesForOwner(owner, false);
		if (m == null) {
			return new ArrayList <MetaProperty>();
		}
		return new ArrayList <MetaProperty>(m.values());
	}
	
	
	/** 
	 * Gets conditions string of the metaproperty for the given owner and name. The owner is normally the UoM etc - it's not an object!
	 * @return null if the owner or name is not found
	 */
	public String getConditions(String owner, String name) {
		MetaProperty metaProperty = getMetaProperty(owner, name);
		if (metaProperty == null) {
			return null;
		}
		return metaProperty.getConditions();
	}
	
	public DSMetaBag getDSMetaBag() {
		return metaBag_;
	}

	/** 
	 * Returns first MetaProperty of given baseName found for which all conditions are met by given DSParameters.
	 * Supports multiple metaproperties of the same baseName. This is how UOM multiple configurations are represented in metabag.
	 * @param baseName of MetaProperty without the integer suffix (eg InputMode instead of InputMode1)
	 * @return first MetaProperty matching given parameters or null
	 */	
	public MetaProperty getEffectiveMetaProperty(String owner, String baseName, List parameters) {
		for (Iterator it = getMatchingSequentialProperties(owner, baseName).iterator(); it.hasNext(); ) {
			MetaProperty metaProperty = (MetaProperty) it.next();
			if (areAllMetaPropertyConditionsValid(metaProperty, parameters) ) {
				return metaProperty;
			}
		}
		return null;
	}
	
	/** 
	 * Returns list of MetaProperties of given owner and name. Supports multiple meta properties of the same baseName, 
	 * otherwise (at most) a single-element list returned. This is because UOM multiple configurations are represented in metabag.
	 * Order is base metaproperty followed by sequential ones in order regardless of metabag order itself
	 * @param baseName of MetaProperties lacking integer suffixes (eg InputMode vs InputMode1)
	 * @return list of MetaProperty with names in sequential order, empty if no mp with given baseName
	 */
	public List getMatchingSequentialProperties(String owner, String baseName) {
		ArrayList sortedMatches = new ArrayList();
		HashMap metaPropertiesForOwner = getMetaPropertiesForOwner(owner, false);
		if (metaPropertiesForOwner == null) {
			return sortedMatches;
		}
		
		HashMap matches = new HashMap();
		int baseNameLength = baseName.length();
		
		// Accumulate properties starting with the base name and one level numeric suffix
		for (Iterator it = metaPropertiesForOwner.values().iterator(); it.hasNext(); ) {
			MetaProperty metaProperty = (MetaProperty) it.next();
			String metaPropertyName = metaProperty.getName();
			if (metaPropertyName.startsWith(baseName)) {  //first naive check to find potential sequential properties
				// The remaining suffix must parse as an integer, so InputModeASCII is skipped for
				// base name InputMode.
				if (metaPropertyName.length() > baseNameLength) {  //need to check that the name ends with an integer to avoid confusing InputMode with InputModeASCII, for example
					String baseNameSuffix = metaPropertyName.substring(baseNameLength);
					try {
						Integer.parseInt(baseNameSuffix);  //if numeric, it's a sequential property that needs to be added to the list
						matches.put(metaPropertyName, metaProperty);
					} catch (NumberFormatException e) {
						//ignore it
					}			
				} else {
					matches.put(metaPropertyName, metaProperty);
				}
			}
		}		

		// Build up the list using the base name and expanding sequence number until they can't be found (order random otherwise due to hashmap usage)
		if (! matches.containsKey(baseName)) {
			return sortedMatches;
		}
		
		sortedMatches.add(matches.get(baseName));
		int n = 1; 
		// The walk stops at the first gap. Given InputMode, InputMode1 and InputMode3, the result
		// is [InputMode, InputMode1]. Suffixes such as "01" or "-1" pass the parse above but are
		// never looked up here.
		while (matches.containsKey(baseName + String.valueOf(n))) {
			sortedMatches.add(matches.get(baseName + String.valueOf(n++)));
		}
		return sortedMatches;
	}
	
	public MetaProperty getMetaProperty(String owner, String name) {
		HashMap metaPropertiesForOwner = getMetaPropertiesForOwner(owner, false);
		if (metaPropertiesForOwner == null) {
			return null;
		}
		
		if (! metaPropertiesForOwner.containsKey(name)) {
			return null;
		}
		
		return (MetaProperty) metaPropertiesForOwner.get(name);
	}
	
	private HashMap getMetaPropertiesForOwner(String owner, boolean createIfNeeded) {
		// When createIfNeeded is false, an unknown owner yields null and no empty owner map is
		// added by a lookup.
		if (! metaPropertyOwners_.containsKey(owner) ) {
			if (! createIfNeeded) {
				return null;
			} 
			metaPropertyOwners_.put(owner, new HashMap());
		}
		return metaPropertyOwners_.get(owner);	
	}
	
	/** 
	 * Gets value string of the metaproperty for the given owner and name. The owner is normally the UoM etc - it's not an object!
	 * @return null if the owner or name is not found
	 */
	public String getValue(String owner, String name) {
		MetaProperty metaProperty = getMetaProperty(owner, name);
		if (metaProperty == null) {
			return null;
		} 
		return metaProperty.getValue();
	}
	
	/** Return whether the instance is readonly or not. If readonly then add calls fail **/
	public boolean isReadonly() {
		return readonly_;
	}
	
	/** 
	 * Rebuilds the meta properties of this instance from the given metabag. Unless this instance is readonly,
	 * the given metabag is also kept and updated by later add calls.
	 * @param metaBag DSMetaBag The metabag to read, may be null.
	 * @see com.ibm.datastage.unmodelled.dataaccess.MetaBagHandler#add
	 **/
	
	public void setDSMetaBag(DSMetaBag metaBag) {
		// The map is replaced, so properties from a previous metabag do not survive.
		metaPropertyOwners_ = new HashMap(); //reset any
		if (metaBag != null) {
			// An empty string still splits into one empty entry, so an empty owners string adds
			// one property with empty owner and name.
			String[] owners = MappingHandler.safelyGet(metaBag.getOwners()).split(METABAG_LIST_SEP, -1);
			String[] names = MappingHandler.safelyGet(metaBag.getNames()).split(METABAG_LIST_SEP, -1);
			String[] values = MappingHandler.safelyGet(metaBag.getValues()).split(METABAG_LIST_SEP, -1);
			String[] conditions = MappingHandler.safelyGet(metaBag.getConditions()).split(METABAG_LIST_SEP, -1);
					
			// The owners count drives the loop. Missing or null positions in the other strings
			// become "".
			for (int n = 0; n < owners.length; n++) {
				String owner, name, value, condition;
				owner = (n < owners.length && owners[n] != null ? owners[n] : "");
				name = (n < names.length && names[n] != null ? names[n] : "");
				value = (n < values.length && values[n] != null ? values[n] : "");
				condition = (n < conditions.length && conditions[n] != null ? conditions[n] : "");
				addToHashMap(owner, name, value, condition);
			}
		}
		// A readonly instance never stores the metabag, so getDSMetaBag keeps its earlier value,
		// which is null when the handler was built readonly.
		if (! readonly_) {
			metaBag_ = metaBag;
		}
	}
}
