package com.ibm.datastage.mapping.delegates;

import ASCLModel.MainObject;

import EditServ.EditServPackage;

import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.g11n.Messages;
import com.ibm.datastage.mapping.MappingException;
import com.ibm.xmeta.model.XMetaBase.XMetaRepositoryObject;

import java.lang.reflect.Method;
import java.text.MessageFormat;

import org.eclipse.emf.ecore.EObject;

/**
 * Base class for delegate mappers
 */
@SuppressWarnings("restriction")
public class BaseDelegateMapper implements IDelegateMapper
{
    /**
     * Dispatches by reflection to a public fromPersistentModel(transient type, persistent type)
     * declared on the concrete subclass. Subclasses that override this method bypass the lookup,
     * so their typed methods are then called only by them.
     */
    public void mapFromPersistentModel(EObject transientInstance, EObject persistentInstance) throws MappingException,
                                                                                             DSException
    {
        // (1) get method fromPersistentModel(type1, type2)
        Method fromPersistentMethod = getMatchingMethod("fromPersistentModel", transientInstance, persistentInstance);

        // (2) invoke that method on this delegate mapper
        try
        {
            // Method.invoke wraps anything thrown by the target in InvocationTargetException, so
            // the cause is checked. A MappingException reaches the caller unchanged; anything
            // else, including a DSException from the target, is reported as a new
            // MappingException.
            fromPersistentMethod.invoke(this, transientInstance, persistentInstance);
        }
        catch (Exception e)
        {
            // if the cause is a known exception, then rethrow it
            if (e.getCause() instanceof MappingException)
            {
                throw (MappingException)e.getCause();
            }
            
            // the exception isn't a known exception, create a MappingException
            throw new MappingException(Messages.getString("BaseDelegateMapper_FAIL_INVOKE_MAP_METHOD"), e);//$NON-NLS-1$
        }
    }

    /**
     * Mirror of mapFromPersistentModel, but the target method must take the persistent type first
     * and the transient type second.
     */
    public void mapToPersistentModel(EObject persistentInstance, EObject transientInstance) throws MappingException,
                                                                                           DSException
    {
        // (1) get method toPersistentModel(type1, type2)
        Method toPersistentMethod = getMatchingMethod("toPersistentModel", persistentInstance, transientInstance);

        // (2) invoke that method on this delegate mapper
        try
        {
            toPersistentMethod.invoke(this, persistentInstance, transientInstance);
        }
        catch (Exception e)
        {
            // if the cause is a known exception, then rethrow it
            if (e.getCause() instanceof MappingException)
            {
                throw (MappingException)e.getCause();
            }
            
            // the exception isn't a known exception, create a MappingException
            throw new MappingException(Messages.getString("BaseDelegateMapper_FAIL_INVOKE_MAP_METHOD"), e);//$NON-NLS-1$
        }
    }

    /**
     * Use reflection to calculate the method signature based upon potential interfaces
     * associated with the classes of the two given objects.
     * 
     * This will also determine the correct method based upon the EPackage associated with at least
     * one of the objects. Thus, if one of the objects was derived from an EditServ object, then the 
     * superclass of that object's class will be used when searching for the right method.
     * 
     * @param methodName - name of the method
     * @param object0 - the first object
     * @param object1 - the second object
     * @return the matching Method
     * @throws MappingException if no matching method can be found
     */
    private Method getMatchingMethod(String methodName, EObject object0, EObject object1) throws MappingException
    {
        // (1) get classes of the two objects
        Class class0;
        Class class1;
        try
        {
            // A null object fails here with NullPointerException and is reported as a
            // MappingException.
            class0 = object0.getClass();
            class1 = object1.getClass();
        }
        catch (Exception e)
        {
            // failed to determine the class
            throw new MappingException(Messages.getString("BaseDelegateMapper_UNABLE_DETERMINE_INTERFACE"), e); //$NON-NLS-1$
        }
        
        // (2) get the interfaces associated with the objects
        Class interface0;
        Class interface1;
        try
        {
            // Only the first declared interface of each class is tried, so the order of the
            // implements clause decides the lookup. A class with no interfaces ends up as a
            // MappingException.
            interface0 = class0.getInterfaces()[0];
            interface1 = class1.getInterfaces()[0];
        }
        catch (Exception e)
        {
            // failed to determine the interface
            throw new MappingException(Messages.getString("BaseDelegateMapper_UNABLE_DETERMINE_INTERFACE"), e); //$NON-NLS-1$
        }
        
        // (3) for each of the two objects...
        while (true)
        {
            // (3a) find a matching method for these object-specific interfaces
            try
            {
                if (interface0 != null && interface1 != null)
                {
                    // getMethod sees only public methods, inherited ones included, and needs exact
                    // parameter types rather than assignable ones. A miss throws
                    // NoSuchMethodException, which is caught so the search can continue.
                    Method method = getClass().getMethod(methodName, interface0, interface1);
                    if (method != null)
                    {
                        // found a match, return it back
                        return method;
                    }
                }
            }
            catch (Exception e)
            {
                // exception is ignored; a matching method may still exist with more generic interfaces
            }
            
            // (3b) keep working our way up the hierarchy
            if (object0.eClass().getEPackage() == EditServPackage.eINSTANCE)
            {
                // Only one side climbs per pass, and object0 wins when both are EditServ objects.
                // For example, if object0's class BImpl extends AImpl, the pair (IB, I1) is tried
                // first and then (IA, I1). The test uses the object's EPackage, not the current
                // class, so climbing continues for as long as the loop runs.
                class0 = class0.getSuperclass();
                interface0 = class0.getInterfaces()[0];
            }
            else
            if (object1.eClass().getEPackage() == EditServPackage.eINSTANCE)
            {
                class1 = class1.getSuperclass();
                interface1 = class1.getInterfaces()[0];
            }
            else
            {
                // Neither object is from EditServ, so only the exact pair found in step (2) is
                // ever tried.
                interface0 = null;
                interface1 = null;
            }
            
            // (3c) break if either interface is null or one of the interfaces is of type MainObject or XMetaRepositoryObject
            if (   interface0 == null
                || interface0 == MainObject.class
                || interface0 == XMetaRepositoryObject.class
                || interface1 == null
                || interface1 == MainObject.class
                || interface1 == XMetaRepositoryObject.class)
            {
                // A root interface stops the search before it is tried. A method declared on
                // MainObject or XMetaRepositoryObject is therefore matched only when it is an
                // object's first interface from the start.
                break;
            }
        }
        // The message names the interfaces reached when the search stopped, which may not be the
        // last pair actually tried.
        throw new MappingException(
            MessageFormat.format(
                Messages.getString("BaseDelegateMapper_UNABLE_FIND_METHOD"),    //$NON-NLS-1$
                methodName,
                interface0 == null ? null : interface0.getName(),
                interface1 == null ? null : interface1.getName()));
    }
}
