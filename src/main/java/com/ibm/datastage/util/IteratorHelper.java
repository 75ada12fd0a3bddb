package com.ibm.datastage.util;

import com.ibm.datastage.exception.EndOfIteratorException;
import com.ibm.datastage.exception.InvalidIteratorObjectException;
import com.ibm.datastage.g11n.Messages;
import com.ibm.datastage.jlog.DSJulLogger;
import com.ibm.datastage.repository.ReposObjectDetails;
import com.ibm.xmeta.model.XMetaBase.XMetaRepositoryObject;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * An iterator helper class for query result iteration.
 * Contains convenience methods to typemap to common java classes.
 */
public class IteratorHelper {
	private DSJulLogger logger_ = DSJulLogger.getLogger();
    /**
     * SimpleDateFormat is not thread-safe, so one helper instance should not be used from several
     * threads at once.
     */
    private SimpleDateFormat dateFormatter_ = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
	
	/** 
	 * Returns the next item as a String.  Strings are unescaped, dates
	 * are formatted and repository objects are shown with their class
	 * and id; any other value is converted with String.valueOf().
	 * A null item is returned as an empty string.
	 * 
	 * @param iter
	 * 
	 * @return String
	 * 
	 * @throws EndOfIteratorException           
	 * @throws InvalidIteratorObjectException
	 */
	public String nextString(Iterator iter) throws EndOfIteratorException, InvalidIteratorObjectException {

		// Asking for Object accepts any non-null item. A null item becomes "" and is unescaped
		// like any other string.
		Object value = nextType(iter, Object.class, ""); //$NON-NLS-1$
        
		if (value instanceof String) {
			return StringEscapeHelper.unescape((String)value);
		} else if  (value instanceof Date) {
            return dateFormatter_.format((Date)value);
		} else if  (value instanceof XMetaRepositoryObject) {
            XMetaRepositoryObject xmetaObject = (XMetaRepositoryObject)value;
            // Shown as the EClass name followed by the repository object id in parentheses.
            return xmetaObject.eClass().getName()+"("+xmetaObject.get_xmeta_repos_object_id()+")";
        }

		// any other type
		return String.valueOf(value);
	}
	
	/** 
	 * Returns the next item as a Long.
	 * If the object type is:
	 * <blockquote>
	 * null     - zero is returned
	 * Object   - throw InvalidIteratorObjectException
	 * </blockquote>
	 * 
	 * @param iter
	 * 
	 * @return Long          zero or the value, which ever is appropraite
	 * 
	 * @throws EndOfIteratorException           
	 * @throws InvalidIteratorObjectException   Thrown if the object cannot be interpreted
	 * as a Long
	 */
	public Long nextLong(Iterator iter) throws EndOfIteratorException, InvalidIteratorObjectException {
		// Only Long items are accepted. An Integer item is rejected rather than widened, because
		// nextType() does no numeric conversion.
		return (Long) nextType(iter, Long.class, new Long(0));
	}
	
	/** 
	 * Returns the next item as an int.
	 * If the object type is:
	 * <blockquote>
	 * null     - zero is returned
	 * Object   - throw InvalidIteratorObjectException
	 * </blockquote>
	 * 
	 * @param iter
	 * 
	 * @return int          zero or the int value, which ever is appropraite
	 * 
	 * @throws EndOfIteratorException           
	 * @throws InvalidIteratorObjectException   Thrown if the object cannot be interpreted
	 * as an int
	 */
	public int nextInt(Iterator iter) throws EndOfIteratorException, InvalidIteratorObjectException {
		// Only Integer items are accepted; a Long item throws InvalidIteratorObjectException.
		Integer value = (Integer) nextType(iter, Integer.class, new Integer(0));
		return (value.intValue());
	}
	
	/** 
	 * Returns the next item as an boolean.
	 * If the object type is:
	 * <blockquote>
	 * null     - false is returned
	 * Object   - throw InvalidIteratorObjectException
	 * </blockquote>
	 * 
	 * @param iter
	 * 
	 * @return boolean      false or true, as appropriate
	 * 
	 * @throws EndOfIteratorException           
	 * @throws InvalidIteratorObjectException   Thrown if the object cannot be interpreted
	 * as a boolean
	 */
	public boolean nextBoolean(Iterator iter) throws EndOfIteratorException, InvalidIteratorObjectException {
		// Only Boolean items are accepted; strings such as "true" are rejected.
		Boolean value = (Boolean) nextType(iter, Boolean.class, Boolean.FALSE);
		return (value.booleanValue());
	}
	
	
	/**
	 * Returns the next EClass in the iterator. The expected
	 * Class type is EClass. If iterator method returns another
	 * type, InvalidIteratorObjectException is thrown; a null item
	 * is returned as null.
	 * 
	 * @param iter          The iterator
	 * 
	 * @return EClass       The EClass object retrieved of iteration
	 * 
	 * @throws EndOfIteratorException           if the iterator has reached the end
	 * @throws InvalidIteratorObjectException   if the returning class is not EClass
	 * 
	 * @see org.eclipse.emf.ecore.EClass
	 */
	public EClass nextEClass(Iterator iter) throws EndOfIteratorException, InvalidIteratorObjectException {
		// Null items come back as null, so callers of the E* and ReposObjectDetails helpers must
		// check for null.
		return (EClass) nextType(iter, EClass.class, null);
	}
	
	/**
	 * Returns the next EStructuralFeature in the iterator. The
	 * expected Class type is EStructuralFeature. If iterator method
	 * returns another type, InvalidIteratorObjectException is thrown;
	 * a null item is returned as null.
	 * 
	 * @param iter          The iterator
	 * 
	 * @return EStructuralFeature The EStructuralFeature object retrieved 
	 *         of iteration
	 * 
	 * @throws EndOfIteratorException           if the iterator has reached the end
	 * @throws InvalidIteratorObjectException   if the returning class is not EStructuralFeature
	 * 
	 * @see org.eclipse.emf.ecore.EStructuralFeature
	 */
	public EStructuralFeature nextEStructuralFeature(Iterator iter) throws EndOfIteratorException, InvalidIteratorObjectException {
		return (EStructuralFeature) nextType(iter, EStructuralFeature.class, null);
	}
	
	/**
	 * Returns the next EList in the iterator. The expected
	 * Class type is EList. If iterator method returns another
	 * type, InvalidIteratorObjectException is thrown; a null item
	 * is returned as null.
	 * 
	 * @param iter          The iterator
	 * 
	 * @return EList        The EList object retrieved of iteration
	 * 
	 * @throws EndOfIteratorException           if the iterator has reached the end
	 * @throws InvalidIteratorObjectException   if the returning class is not EList
	 * 
	 * @see org.eclipse.emf.common.util.EList
	 */
	public EList nextEList(Iterator iter) throws EndOfIteratorException, InvalidIteratorObjectException {
		return (EList) nextType(iter, EList.class, null);
	}
	
	/**
	 * Returns the next EObject in the iterator. The expected
	 * Class type is EObject. If iterator method returns another
	 * type, InvalidIteratorObjectException is thrown; a null item
	 * is returned as null.
	 * 
	 * @param iter          The iterator
	 * 
	 * @return EObject      The EObject object retrieved of iteration
	 * 
	 * @throws EndOfIteratorException           if the iterator has reached the end
	 * @throws InvalidIteratorObjectException   if the returning class is not EObject
	 * 
	 * @see org.eclipse.emf.ecore.EObject
	 */
	public EObject nextEObject(Iterator iter) throws EndOfIteratorException, InvalidIteratorObjectException {
		return (EObject) nextType(iter, EObject.class, null);
	}
	
	/**
	 * Returns the next ReposObjectDetails in the iterator. The expected
	 * Class type is ReposObjectDetails. If iterator method returns another
	 * type, InvalidIteratorObjectException is thrown; a null item
	 * is returned as null.
	 * 
	 * @param iter          The iterator
	 * 
	 * @return ReposObjectDetails      The ReposObjectDetails object retrieved of iteration
	 * 
	 * @throws EndOfIteratorException           if the iterator has reached the end
	 * @throws InvalidIteratorObjectException   if the returning class is not ReposObjectDetails
	 */
	public ReposObjectDetails nextReposObjectDetails(Iterator iter) throws EndOfIteratorException, InvalidIteratorObjectException {
		return (ReposObjectDetails) nextType(iter, ReposObjectDetails.class, null);
	}
	
	/**
	 * Iterates and returns the next iterator item object.  This object <b>could</b>
	 * be null, and if so, the nullValue is returned.
	 * 
	 * This allows non-null values to be returned, the helpers will type-map as appropriate.
	 * 
	 * @param iter
	 * @param type
	 * @param nullValue         value to return if the object is a null object.
	 * 
	 * @return Object           the typed current iteration object
	 * 
	 * @throws InvalidIteratorObjectException    thrown when the current object is not of
	 *                                          the correct type.
	 * @throws EndOfIteratorException            when the iterator has no more objects.
	 */
	private Object nextType(Iterator iter, Class type, Object nullValue) throws InvalidIteratorObjectException, EndOfIteratorException {
		
		// Checked before next(), so an exhausted iterator gives EndOfIteratorException, not
		// NoSuchElementException.
		if (iter.hasNext() == false) {
		  String msg = Messages.getString("IteratorHelper_NOTHING_LEFT_IN_ITERATOR");
		  logger_.error(msg);
		  throw new EndOfIteratorException(msg);
		} 
		
		// The item is consumed even when the type check below fails.
		Object result = iter.next();
		// Null skips the type check entirely, so any type accepts a null item.
		if (result == null)
		  return nullValue;
		
		// isInstance() also accepts subclasses and implementations of the requested type.
		if (type.isInstance(result) == false) {
		  String msg = MessageFormat.format(
		      Messages.getString("IteratorHelper_UNEXPECTED_TYPE_FOUND"), //$NON-NLS-1$
		      new Object[]{type.getName(), result.getClass().getName()});
		  logger_.error(msg);
		  throw new InvalidIteratorObjectException(msg);
		}
		
		return result;
	}
	
	// Returns an iterator over the columns of the next row; a single
	// value is treated as a row with one column.
	public Iterator GetRow(Iterator rowIterator) throws EndOfIteratorException {
		
		Iterator colIterator = null;
		
		if (rowIterator.hasNext()) {
			Object obj = rowIterator.next();
			
			// Arrays of any reference type, such as String[], match here. Primitive arrays do not
			// and become a one-column row.
			if (obj instanceof Object[] ) {
			    Object[] objectArray = (Object[]) obj;
			    colIterator = Arrays.asList(objectArray).iterator();
			} else if (obj instanceof ArrayList) {
					ArrayList arrayList = (ArrayList) obj;
					colIterator = arrayList.iterator();				
			} else {
			    Object[] objarr = {obj};
			    colIterator = Arrays.asList(objarr).iterator();						
			}
		    return colIterator;
		} else {
			// Unlike nextType(), this end-of-rows case is not logged.
			throw new EndOfIteratorException(Messages.getString("IteratorHelper_END_OF_ITERATOR_REACHED"));
		}
		
	}
}
