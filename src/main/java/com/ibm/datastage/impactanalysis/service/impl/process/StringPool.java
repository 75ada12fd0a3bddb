package com.ibm.datastage.impactanalysis.service.impl.process;

import java.util.HashMap;
import java.util.Map;

/**
 * This class can be used to store and reuse String objects to reduce memory usage.
 */
public class StringPool
{
    private Map pooledStrings_;
    
    public StringPool()
    {
        pooledStrings_ = new HashMap();
    }
    
    /**
     * Get a "reusable" string.
     * @param string
     *          The string.
     * @return
     *          The reusable string. Will be <code>null</code> if <code>string</code> is <code>null</code>.
     */
    public String getPooledString(String string)
    {
        if (string == null)
        {
            return null;
        }
        
        // The first instance stored for a value is returned for every later equal string.
        String pooled = (String) pooledStrings_.get(string);
        
        if (pooled == null)
        {
            // Entries are never removed, so the pool grows for as long as it is referenced.
            pooledStrings_.put(string, string);
            pooled = string;
        }
        
        return pooled;
    }
}
