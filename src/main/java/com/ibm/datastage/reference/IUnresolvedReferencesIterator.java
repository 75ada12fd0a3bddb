package com.ibm.datastage.reference;

import com.ibm.datastage.exception.DSException;

import org.eclipse.emf.ecore.EObject;

/**
 * This interface defines an iterator that will iterate of object containted in
 * a dsObject that have unresolved references.
 */
interface IUnresolvedReferencesIterator
{

    public boolean hasNext();

    /**
     * Unlike java.util.Iterator, next can throw the checked DSException, so callers must handle
     * it.
     */
    public EObject next() throws DSException;
}
