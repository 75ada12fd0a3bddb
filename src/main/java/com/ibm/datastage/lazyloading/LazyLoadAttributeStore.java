package com.ibm.datastage.lazyloading;

import EditServ.EditServPackage;

import com.ibm.datastage.g11n.Messages;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.emf.ecore.EClass;

/**
 * Recursive class encapsulating lazy load information
 */
public class LazyLoadAttributeStore {
	/**
	 * Tree of stores, used by the manager as root, design views, stages and links; the list is
	 * handed out live and callers add to it directly.
	 */
	private ArrayList containedInfoObjects_;
	/**
	 * Null when built with only an ID; the array is kept as passed, not copied.
	 */
	private String[] managedAttributeNames_;
	private String objectID_;
	/**
	 * Keys are fixed at construction and values start null; setInfoValue only changes existing
	 * keys and never adds new names.
	 */
	private HashMap propertyValues_;
	/**
	 * Constructor that will not manage any attributes.
	 * @param objectID Internal ID for the specified object
	 */
	public LazyLoadAttributeStore(String objectID) {
		containedInfoObjects_ = new ArrayList();
		objectID_ = objectID;
		propertyValues_ = new HashMap();
	}
	/**
	 * Constructor that will manage the specified set of attributes. 
	 * Limited to attributes in EditServ.ecore.
	 * @param managedAttributeNames Set of Strings for the names of the ContainerView 
	 * EStructureFeatures that will be managed by this store
	 * @param objectID Internal ID for the specified object
	 * @throws LazyLoadException if any of the attribute names are 
	 * not viable attributes
	 */
	public LazyLoadAttributeStore(String[] managedAttributeNames, String objectID) throws LazyLoadException {
		this(objectID);
		EClass containerViewEClass = EditServPackage.eINSTANCE.getContainerView();
		managedAttributeNames_ = managedAttributeNames;
		for (int n = 0; n < managedAttributeNames_.length; n++) {
			// Names are checked against the ContainerView EClass; the first unknown name aborts
			// construction.
			if (containerViewEClass.getEStructuralFeature(managedAttributeNames_[n]) == null) {
				throw new LazyLoadException(
					MessageFormat.format(Messages.getString("LazyLoadAttributeStore_GIVEN_ATTRIB_MUST_BELONG_CONTVIEW"), //$NON-NLS-1$
					new Object[] {managedAttributeNames_[n]}));
			}
			propertyValues_.put(managedAttributeNames_[n], null);
		}
	}
	/**
	 * Checks whether the given attribute name is managed. 
	 * @param managedAttributeName Name of managed attribute in question
	 * @return boolean whether the property is managed
	 */
	public boolean containsInfoValue(String managedAttributeName) {
		return propertyValues_.containsKey(managedAttributeName);
	}
	/**
	 * Finds the given info object among the direct descendants of this object.
	 * @param containedObjectId Internal ID of desired contained object 
	 * (object to find)
	 * @return Found object or null if it was not found
	 */
	public LazyLoadAttributeStore findContainedInfoById(String containedObjectId) {
		return findContainedInfoById(containedObjectId, false);
	}
	/**
	 * Finds the given info object in this object and optionally all sub objects.
	 * @param containedObjectId Internal ID of desired contained object 
	 * (object to find)
	 * @param searchNested Will the search extend into deeper levels of containment?
	 * @return Found object or null if it was not found
	 */
	public LazyLoadAttributeStore findContainedInfoById(String containedObjectId, boolean searchNested) {
		// Depth-first, checking each child before descending into it; the first match wins, and
		// this store's own ID is never compared.
		for (Iterator it = containedInfoObjects_.iterator(); it.hasNext();) {
			LazyLoadAttributeStore info = (LazyLoadAttributeStore)it.next();
			if (info.getObjectID().equals(containedObjectId)) {
				return info;
			}
			else if (searchNested) {
				LazyLoadAttributeStore nestedInfo = 
						info.findContainedInfoById(containedObjectId, true);
				if (nestedInfo != null) {
					return nestedInfo;
				}
			}
		}
		return null;
	}
	/**
	 * Finds the given info object in this object's primary levels of 
	 * containment only.
	 * Limited to the direct descendants of this object.
	 * @param containedObjectAttributeName name of managed attribute with the value sought
	 * @param containedObjectAttributeValue for managed attribute specified by 
	 * <code>containedObjectAttributeName</code>for a contained object (object to find)
	 * @return Found object or null if not found
	 * @throws LazyLoadException if the specified managed attribute does not exist
	 */
	public LazyLoadAttributeStore findContainedInfoByNameValue(String containedObjectAttributeName, 
			String containedObjectAttributeValue) throws LazyLoadException {
		for (Iterator it = containedInfoObjects_.iterator(); it.hasNext();) {
			LazyLoadAttributeStore info = (LazyLoadAttributeStore)it.next();
			// A child that does not manage the attribute makes the search throw rather than
			// skipping that child.
			String infoValue = info.getInfoValue(containedObjectAttributeName);
			if (infoValue != null && infoValue.equals(containedObjectAttributeValue)) {
				return info;
			}
		}
		return null;
	}
	/**
	 * Get the contained objects
	 * @return array list of contained lazy load attribute store objects
	 */
	public ArrayList getContainedInfoObjects() {
		return containedInfoObjects_;
	}
	/**
	 * Setter for contained objects
	 * @param containedInfoObjects new array of contained lazy load 
	 * attribute store objects
	 */
	public void setContainedInfoObjects(ArrayList containedInfoObjects) {
		containedInfoObjects_ = containedInfoObjects;
	}
	/**
	 * Getter for value of the given managed attribute
	 * @param managedAttributeName name of managed attribute with the value sought
	 * @return value for the given managed attribute
	 * @throws LazyLoadException if the specified managed attribute does not exist
	 */
	public String getInfoValue(String managedAttributeName) throws LazyLoadException {
		if (propertyValues_.containsKey(managedAttributeName)) {
			// A managed attribute that was never set returns null.
			return (String)propertyValues_.get(managedAttributeName);
		}
		throw new LazyLoadException(
			MessageFormat.format(Messages.getString("LazyLoadAttributeStore_ATTRIB_NOT_MANAGED"), //$NON-NLS-1$
			new Object[] {managedAttributeName}));
	}
	/**
	 * Setter for the specified managed attribute
	 * @param managedAttributeName name of managed attribute
	 * @param value of managed attribute
	 * @throws LazyLoadException if the specified managed attribute does not exist
	 */
	public void setInfoValue(String managedAttributeName, String value) throws LazyLoadException {
		if (propertyValues_.containsKey(managedAttributeName)) {
			propertyValues_.put(managedAttributeName, value);
		}
		else {
			throw new LazyLoadException(
				MessageFormat.format(Messages.getString("LazyLoadAttributeStore_ATTRIB_NOT_MANAGED"), //$NON-NLS-1$
				new Object[] {managedAttributeName}));
		}
	}
	/**
	 * Getter for object ID 
	 * @return internal ID for associated object
	 */
	public String getObjectID() {
		return objectID_;
	}
	/**
	 * Setter for object ID 
	 * @param objectId internal ID for object with these attributes
	 */
	public void setObjectID(String objectId) {
		objectID_ = objectId;
	}
	/**
	 * Getter for list of managed property names
	 * @return list of managed property names in storage model
	 */
	public String[] getManagedAttributeNames() {
		return managedAttributeNames_;	
	}
	/**
	 * Returns a multi line string containing the contents of this
	 * lazy load store object and all contained in objects (recursive).
	 * @return debug representation of this lazy load object
	 */
	public String getDebugContents() {
		StringBuffer buffer = new StringBuffer();
		getDebugContents(buffer, ""); //$NON-NLS-1$
		return buffer.toString();
	}
	private void getDebugContents(StringBuffer buffer, String indent) {
		buffer.append(indent + "ID=" + (objectID_ == null ? "<not set>" : objectID_) + "  ");  //$NON-NLS-1$//$NON-NLS-2$
		boolean needSep = false;
		// Property order follows HashMap iteration and is not fixed. For ID "S1" with one unset
		// attribute "a" the line is "ID=S1  a=<not set>", indented four more spaces at each level
		// of nesting.
		for (Iterator it = propertyValues_.keySet().iterator(); it.hasNext();) {
			String name = (String)it.next();
			String value = (String)propertyValues_.get(name);
			if (needSep) {
				buffer.append("  "); //$NON-NLS-1$
			}
			needSep = true;
			buffer.append(name + "=" + (value == null ? "<not set>" : value)  );  //$NON-NLS-1$//$NON-NLS-2$
		}
		buffer.append("\n"); //$NON-NLS-1$
		if (containedInfoObjects_.size() > 0) {
			for (Iterator it = containedInfoObjects_.iterator(); it.hasNext();) {
				LazyLoadAttributeStore containedInfoObject = (LazyLoadAttributeStore)it.next();
				containedInfoObject.getDebugContents(buffer, indent + "    "); //$NON-NLS-1$
			}
		}
	}
}
