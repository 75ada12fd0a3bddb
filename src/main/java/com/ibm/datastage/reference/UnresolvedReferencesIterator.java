/*
 * Walks the entries of the unresolved-object list, which are either EObjects or rid strings left
 * by compaction, and turns each into an EObject on demand. Any entry with a non-empty rid is
 * reloaded through the referencer's sandbox client, so even an EObject entry comes back as a
 * freshly loaded, container-only copy.
 */
package com.ibm.datastage.reference;

import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.g11n.Messages;
import com.ibm.datastage.jlog.DSJulLogger;
import com.ibm.datastage.repository.SandboxClientHelper;
import com.ibm.iis.xmeta.client.exception.usage.InvalidUsageException;
import com.ibm.iis.xmeta.util.XMetaUtils;

import java.text.MessageFormat;
import java.util.Iterator;

import org.eclipse.emf.ecore.EObject;

class UnresolvedReferencesIterator implements IUnresolvedReferencesIterator {
    private Iterator baseIterator_;
    private DSJulLogger logger_;
    private IReferencer referencer_;

    /**
     * Creates a UnresolvedReferencesIterator from the supplied iterator.
     */
    public UnresolvedReferencesIterator(IReferencer referencer, Iterator baseIterator) {
        baseIterator_ = baseIterator;
        logger_ = DSJulLogger.getLogger();
        referencer_ = referencer;
    }

    /**
     * Indicates whether the collection contains another element.
     * 
     * @return true if the collection in fact contains another element, false otherwise.
     */
    @Override
    public boolean hasNext() {
        return baseIterator_.hasNext();
    }

    /**
     * Returns the next object in the collection.
     * 
     * @return object in collection.
     * @exception DSException an error occurred retrieving the object
     */
    @Override
    public EObject next() throws DSException {
        // Throws NoSuchElementException from the wrapped iterator when called past the end, since
        // hasNext only delegates.
        Object obj = baseIterator_.next();
        
        String rid = null;
        
        if (obj instanceof EObject) {
            try {
                rid = XMetaUtils.getRid((EObject) obj);
            } catch (InvalidUsageException e) {
                // A failed rid lookup is not fatal; the object is then returned as it is.
                logger_.warn("Unable to get rid for EObject (will not be refreshed)", e); //$NON-NLS-1$
            }
        } else if (obj instanceof String) {
            rid = (String) obj;
        }

        // An EObject with a rid and a compacted rid string both take the reload path.
        if (rid != null && rid.length() > 0) {
            try {
                if (obj instanceof EObject) {
                    logger_.debug("Refreshing EObject for rid '" + rid + "'"); //$NON-NLS-1$ //$NON-NLS-2$
                } else {
                    logger_.debug("Loading EObject after compaction, for rid '" + rid + "'");  //$NON-NLS-1$ //$NON-NLS-2$
                }
                // Load failures are wrapped in a DSException naming the rid, which endBatchUpdate
                // logs before skipping the entry.
                return SandboxClientHelper.loadDataStageXObjContOnly(referencer_.getSandboxClient(), rid);
            } catch (Exception e) {
                String msg = MessageFormat.format(Messages.getString("UnresolvedReferencesIterator_FAIL_LOAD_EOBJECT"), rid); //$NON-NLS-1$
                logger_.error(msg, e);
                throw new DSException(msg, e);
            }
        } else if (obj instanceof EObject) {
            return (EObject) obj;
        } else {
            // Reached for an empty rid string or an entry of any other type.
            String msg = Messages.getString("UnresolvedReferencesIterator_INVALID_RID"); //$NON-NLS-1$
            logger_.error(msg);
            throw new DSException(msg);
        }
    }
}
