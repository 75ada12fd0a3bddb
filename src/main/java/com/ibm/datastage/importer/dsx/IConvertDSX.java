package com.ibm.datastage.importer.dsx;

/**
 * Encoding is chosen by the caller; this only decodes the bytes.
 */
public interface IConvertDSX {
    /**
     * Converts a raw DSX byte array to Java UNICODE String. Not for use from the
     * importer client.
     * 
     *  This method assumes the client will do its own determination of encoding.
     */
    public String convertEncodedDSX(String encoding, byte[] data);
}
