package com.ibm.datastage.util;

import ASCLModel.MainObject;

import DataStageX.DSFolder;
import DataStageX.DSItem;

import EditServ.ContainerDefn;
import EditServ.Folder;
import EditServ.IMSDatabase;
import EditServ.IMSViewset;
import EditServ.Item;
import EditServ.JobDefn;
import EditServ.ProjectObject;

import com.ibm.datastage.exception.DSUnableToOperateOnProxyException;
import com.ibm.datastage.exception.DSUnknownEClassException;
import com.ibm.datastage.g11n.Messages;
import com.ibm.iis.xmeta.util.XMetaUtils;

import java.text.MessageFormat;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * This class is used to return an identifier for an XMeta EObject.  The identifier is
 * human readable and in the context that without it, just a RID is presented.
 * 
 * Usage examples:
 * <OL>
 * <LI> 
 * String identifier = EObjectIdentifier.getIdentifier(eObj);
 * </LI>
 * <LI> 
 * String traceInfo = EObjectIdentifier.getTraceInfo(eObj);
 * </LI>
 * <LI> 
 * Object[] traceParams = new Object[3];
 * traceParams = EObjectIdentifier.getTraceInfoAsArray(eObj);
 * </LI></OL>
 *
 * <p>
 */
public class EObjectIdentifier {

  /**
   * Has no state; every method is static.
   */
  public EObjectIdentifier() {
  }
  
  /**
   * Returns the human readable identifier of the supplied <code>EObject</code>, 
   * if one exists.  The first successful attempt in order of preference is:
   * <OL>
   * <LI>If eobj is a JobDefn or ContainerDefn, return its Name; if it is an
   * IMSViewset or IMSDatabase, return its ReposName.
   * <LI>If eobj is any other instance of ProjectObject, return its ID. 
   * <LI>If eobj is an instance of MainObject, return its Name.
   * <LI>If eobj has a feature called Name, call eObject.eGet() to get the name value
   * and return it.
   * <LI>Otherwise, if eobj has a feature called ID, call eObject.eGet() to get the ID value
   * and return it.
   * <LI>Otherwise, return an empty string.
   * </OL>
   * <p>
   * To set an object's identifier, use <code>EObjectIdentifier.setIdentifier()</code>.
   *
   * @param eobj Object whose identifier is to be returned
   * 
   * @return Identifier of the supplied object or empty string if the identifier cannot be determined.
   *
   * @see EditServ.JobDefn#getName()
   * @see EditServ.ContainerDefn#getName()
   */
  public static String getIdentifier(EObject eobj) {
    
    try {
      // With throwOnFailure false, no checked exception is raised. This catch still turns runtime
      // failures, such as a non-String Name value, into "".
      return EObjectIdentifier.getIdentifier(eobj, true, false);
    } catch (Exception e) {
      // The exception won't ever be thrown since we tell the method not to.
      // But a catch is needed anyway.
      return ""; //$NON-NLS-1$
    }
  }

  /**
   * Returns the human readable identifier of the supplied <code>EObject</code>, 
   * if one exists.  The first successful attempt in order of preference is:
   * <OL>
   * <LI>If eobj is a JobDefn or ContainerDefn, return its Name; if it is an
   * IMSViewset or IMSDatabase, return its ReposName.
   * <LI>If eobj is any other instance of ProjectObject, return its ID. 
   * <LI>If eobj is an instance of MainObject, return its Name.
   * <LI>If eobj has a feature called Name, call eObject.eGet() to get the name value
   * and return it.
   * <LI>Otherwise, if eobj has a feature called ID, call eObject.eGet() to get the ID value
   * and return it.
   * <LI>Otherwise, return an empty string (or if throwOnFailure is true, an exception is thrown).
   * </OL>
   * <p>
   * To set an object's identifier, use <code>EObjectIdentifier.setIdentifier()</code>.
   *
   * @param eobj Object whose identifier is to be returned
   * @param expandProxies     <code>true</code> if the query method can be used to expand any proxy objects.
   *                          <code>false</code> if no attempt should be made to expand any proxy object.  
   *                          This could result in the return of a proxy placeholder text.
   * @param throwOnFailure    <code>true</code> if an exception should be thrown when the identifier cannot
   *                          be determined.  This could occur if the object state is a proxy and
   *                          the expandProxies parameter is false.
   * 
   * @return Identifier of the supplied object or empty string if it cannot be determined. 
   * 
   * @throws DSUnableToOperateOnProxyException    When eobj is a proxy and expandProxies is 
   *                                              <code>false</code> and throwOnFailure is <code>true</code>
   * @throws DSUnknownEClassException             When eobj has no known way to generate an identifier.
   *                                              This may be thrown only if throwOnFailure is <code>true</code>.
   *
   * @see EditServ.JobDefn#getName()
   * @see EditServ.ContainerDefn#getName()
   */
  public static String getIdentifier(
      EObject eobj, 
      boolean expandProxies, 
      boolean throwOnFailure) 
    throws DSUnknownEClassException, DSUnableToOperateOnProxyException {

    // A null object throws NullPointerException when throwOnFailure is true. Otherwise it returns
    // placeholder message text, not an empty string.
    if (eobj == null) {
      if (throwOnFailure)
        throw new NullPointerException();
      else 
        return Messages.getString("EObjectIdentifier_NULLOBJECT"); //$NON-NLS-1$
    }
      
    /* Check whether the object is a proxy */
    if (expandProxies == false && XMetaUtils.isProxy(eobj)) {
      // Proxies are checked only when expansion is disallowed. With expandProxies true, a proxy is
      // read directly through the getters below.
      if (throwOnFailure)
        throw new DSUnableToOperateOnProxyException();
      else
        return Messages.getString("EObjectIdentifier_PROXYOBJECT"); //$NON-NLS-1$
    }

    String identifier = null;
    
    // Subtypes are tested before the generic getID() fallback, so any new ProjectObject special
    // case must go above the final else.
    if (eobj instanceof ProjectObject) {
      // This class has special cases first
      if (eobj instanceof JobDefn) {
        identifier = ((JobDefn) eobj).getName();
      } else if (eobj instanceof ContainerDefn) {
        identifier = ((ContainerDefn) eobj).getName();
      } else if (eobj instanceof IMSViewset) {
        identifier = ((IMSViewset) eobj).getReposName();
      } else if (eobj instanceof IMSDatabase) {
        identifier = ((IMSDatabase) eobj).getReposName();
      } else {
        identifier = ((ProjectObject) eobj).getID();
      }
    } 
    else if (eobj instanceof MainObject) {
      identifier = ((MainObject) eobj).getName();
    } 
    else {
      
      // Fall back to the Name or ID feature of the class.

      EClass eClass = eobj.eClass();
      // Features are looked up by the exact names "Name" and "ID". Name wins when both exist.
      EStructuralFeature eNameFeat = eClass.getEStructuralFeature("Name"); //$NON-NLS-1$
      EStructuralFeature eIDFeat   = eClass.getEStructuralFeature("ID"); //$NON-NLS-1$

      if (eNameFeat != null) {
        // The cast assumes a String value; any other type throws ClassCastException. A null
        // feature value is returned as null, not "".
        identifier = (String) eobj.eGet(eNameFeat);
      } else if (eIDFeat != null) {
        identifier = (String) eobj.eGet(eIDFeat);
      } else {
        if (throwOnFailure)  {
          String msg = MessageFormat.format(
                  Messages.getString("EObjectIdentifier_UNKNOWN_CLASS"), //$NON-NLS-1$
                  new Object[]{eClass.getName()});
          throw new DSUnknownEClassException(msg, eClass);
        } else {
          identifier = ""; //$NON-NLS-1$
        }
      }
    }

    return identifier;
  }
  
  /**
   * Returns a string representation of the supplied <code>EObject</code> in a format suitable 
   * for tracing, including its RID.
   *
   * @param eobj 
   * 
   * @return Trace string representation of the object.
   */
  public static String getTraceInfo(EObject eobj) {
    return EObjectIdentifier.getTraceInfo(eobj, true);
  }
  
  /**
   * Returns a string representation of the supplied <code>EObject</code> in a format suitable 
   * for tracing.  Proxy objects are not expanded.
   *
   * @param eobj        Object to be traced
   * @param includeRid  <code>true</code> if the trace info should contain the object RID
   * 
   * @return Trace string representation of the object.
   */
  public static String getTraceInfo(EObject eobj, boolean includeRid) {
    
    // Both branches pass expandProxies false, so a proxy's identifier slot always holds the NOID
    // text. Both patterns receive the same three-element array.
    if (includeRid) {
      return MessageFormat.format(
          Messages.getString("EObjectIdentifier_TRACE"), //$NON-NLS-1$
          EObjectIdentifier.getTraceInfoAsArray(eobj, false));
    } else {
      return MessageFormat.format(
          Messages.getString("EObjectIdentifier_TRACENORID"), //$NON-NLS-1$
          EObjectIdentifier.getTraceInfoAsArray(eobj, false));
    }
  }
  
  /**
   *  Returns the trace info in an Object array.  The array elements are:
   *  <OL>
   *  <LI>identifier of the object
   *  <LI>type of the object
   *  <LI>RID of the object
   *  </OL>
   *  Proxy objects may be expanded to determine the identifier.
   *  
   *  If the object does not currently have an identifier, the first position
   *  will hold the value of the Messages.getString("EObjectIdentifier_NOID").
   *  
   *  @param eobj Object to have trace info returned for
   *  
   *  @return Object[] trace information
   */  
  public static Object[] getTraceInfoAsArray(EObject eobj) {
    
    return EObjectIdentifier.getTraceInfoAsArray(eobj, true);
  }

  /**
   *  Returns the trace info in an Object array.  The array elements are:
   *  <OL>
   *  <LI>identifier of the object
   *  <LI>type of the object
   *  <LI>RID of the object
   *  </OL>
   *  
   *  Normally, this method will include the identifier of the EObject as the
   *  first array member.  In the event the EObject is a proxy object that may not
   *  be expanded or the object does not currently have an identifier, this position
   *  will return the value of the Messages.getString("EObjectIdentifier_NOID").
   *  
   *  @param eobj             Object to have trace info returned for
   *  @param expandProxies    If true, proxy objects can be used to query the identifier.
   *                          If false a proxy object cannot be used to query the identifier.
   *  
   *  @return Object[] trace information
   */  
  public static Object[] getTraceInfoAsArray(EObject eobj, boolean expandProxies) {
    
    // The slots are 0 = identifier, 1 = class name and 2 = RID. Each falls back to a message text
    // when it is missing or empty.
    Object[] info = {"", "", ""};  //$NON-NLS-1$  //$NON-NLS-2$ //$NON-NLS-3$

    try {
      // Any failure to read the RID, including for a null object, is ignored and replaced by the
      // NORID text below.
      info[2] = XMetaUtils.getRid(eobj);
    }
    catch (Exception e) { /* RID not available, ignore it. */ }
    if (info[2] == null || ((String)info[2]).length() == 0 )
      info[2] = Messages.getString("EObjectIdentifier_NORID");  //$NON-NLS-1$

    try {
      // throwOnFailure is true so that a null object or unexpandable proxy ends up as the NOID
      // text rather than the NULLOBJECT or PROXYOBJECT placeholder.
      info[0] = EObjectIdentifier.getIdentifier(eobj, expandProxies, true); 
    }
    catch (Exception e) { /* ignore it, the identifier is just not available. */ }
    if (info[0] == null || ((String)info[0]).length() == 0  )
      info[0] = Messages.getString("EObjectIdentifier_NOID");  //$NON-NLS-1$ 

    // For a null object slot 1 stays "" and becomes the NOCLASS text.
    if (eobj != null)
      info[1] = eobj.eClass().getName();
    if (info[1] == null || ((String)info[1]).length() == 0 )
      info[1] = Messages.getString("EObjectIdentifier_NOCLASS");  //$NON-NLS-1$
    
    return info;
  }
    
  /**
   * Attempt to set the supplied identifier for an <code>eObject</code>.
   * <p>
   * The first attempt in order of preference is:
   * <OL>
   * <LI>If eobj is a JobDefn or ContainerDefn, set its Name; if it is an
   * IMSDatabase or IMSViewset, set its ReposName.
   * <LI>If eobj is any other instance of ProjectObject, set its ID. 
   * <LI>If eobj is an instance of MainObject, set its Name.
   * <LI>If eobj is an instance of Folder, set its Name.
   * <LI>If eobj is an instance of Item, set its Name.
   * <LI>If eobj is an instance of DSFolder, set its Name.
   * <LI>If eobj is an instance of DSItem, set its Name.
   * <LI>Otherwise, throw an exception.
   * </OL>
   *
   * @param eobj Object to have the identifier set
   * @param identifier Identifier to be set to the object
   *
   * @see EditServ.JobDefn#setName(String)
   * @see EditServ.ContainerDefn#setName(String)
   * @see EditServ.Folder#setName(String)
   * @see EditServ.Item#setName(String)
   * @see DataStageX.DSFolder#setName(String)
   * @see DataStageX.DSItem#setName(String)
   */
  public static void setIdentifier(EObject eobj, String identifier)
    throws DSUnknownEClassException {
    
    // Follows the same order as getIdentifier(), adds Folder, Item, DSFolder and DSItem, and has
    // no generic Name/ID feature fallback.
    if (eobj instanceof ProjectObject) {
      // This class has special cases first
      if (eobj instanceof JobDefn) {
        ((JobDefn) eobj).setName(identifier);
      } else if (eobj instanceof ContainerDefn) {
        ((ContainerDefn) eobj).setName(identifier);
      } else if (eobj instanceof IMSDatabase) {
        ((IMSDatabase) eobj).setReposName(identifier);
      } else if (eobj instanceof IMSViewset) {
        ((IMSViewset) eobj).setReposName(identifier);
      } else {
        ((ProjectObject) eobj).setID(identifier);
      }
    } else if (eobj instanceof MainObject) {
      ((MainObject) eobj).setName(identifier);
    } 
    else if (eobj instanceof Folder) {
      ((Folder) eobj).setName(identifier);
    } 
      else if (eobj instanceof Item) {
        ((Item) eobj).setName(identifier);
      } else if (eobj instanceof DSFolder) {
      ((DSFolder) eobj).setName(identifier);
    } else if (eobj instanceof DSItem) {
      ((DSItem) eobj).setName(identifier);
    }
    else {
      // A null object fails every instanceof test and reaches this branch, where eClass() throws
      // NullPointerException.
      EClass eClass = eobj.eClass();
      String msg = MessageFormat.format(
          Messages.getString("EObjectIdentifier_UNKNOWN_CLASS"), //$NON-NLS-1$
          new Object[]{eClass.getName()});
      throw new DSUnknownEClassException(msg, eClass);
    }
  }
  
}
