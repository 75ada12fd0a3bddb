package com.ibm.datastage.importer.dsx;

import java.io.IOException;

/**
 * Callers loop until null; the encoding may change between calls.
 */
public interface IDSXReader {

    /**
     * Returns the next DSX line read with the given character encoding,
     * or null at the end of the input.
     */
    public String getNextDSXLine( String charEncoding ) throws IOException;
}
