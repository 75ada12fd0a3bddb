/*
 * Represents partition and collection modes as a closed set of integer codes, 0 to 12, each paired
 * with the string used to persist it. Shared instances are held in public constants, but the
 * public constructor can create more, so identity is defined by the code, and equals and hashCode
 * both use it. toPersistentString and fromPersistentString convert in both directions and
 * round-trip for every code except NOTDEFINED, which has no persistent string and makes
 * toPersistentString throw. Both conversions throw IllegalArgumentException for anything outside
 * the table rather than returning a fallback.
 */
package com.ibm.datastage.unmodelled.enumerations;

import com.ibm.datastage.g11n.Messages;

import java.text.MessageFormat;

/**
 * Partition/Collection mode enum
 * 
 */
public class PartColModeEnum {

    // real value
    private int value_;
    

    //Partition Collection Values
    private final static String APT_PARTCOL_ANY = "any";
    /**
     * Each persistent string must be unique, because fromPersistentString tests them in order and
     * returns the first match. Round robin partitioning and round robin collection are kept apart
     * as "roundrobin" and "roundrobin_coll".
     */
    private final static String APT_PARTCOL_PART_ENTIRE = "entire";
    private final static String APT_PARTCOL_PART_HASH = "hash";
    private final static String APT_PARTCOL_PART_RANDOM = "random";
    private final static String APT_PARTCOL_PART_RANGE = "range";
    private final static String APT_PARTCOL_PART_ROUNDROBIN = "roundrobin";
    private final static String APT_PARTCOL_PART_MODULUS = "modulus";
    private final static String APT_PARTCOL_PART_SAME = "same";
    private final static String APT_PARTCOL_PART_DB2PART = "db2part";
    private final static String APT_PARTCOL_COL_ROUNDROBIN = "roundrobin_coll";
    private final static String APT_PARTCOL_COL_ORDERED = "ordered";
    private final static String APT_PARTCOL_COL_SORTMERGE = "sortmerge";

    // constants for the enumerations
    public static final int NOTDEFINED_VALUE = 0;
    /**
     * The codes run without gaps from NOTDEFINED_VALUE to COLLECTION_SORTMERGE_VALUE, and the
     * constructor's bounds check relies on that. Adding a code above 12 also means updating that
     * check, both conversion tables and the constant list.
     */
    public static final int ANY_VALUE = 1;
    public static final int PARTITION_ENTIRE_VALUE = 2;
    public static final int PARTITION_HASH_VALUE = 3;
    public static final int PARTITION_RANDOM_VALUE = 4;
    public static final int PARTITION_RANGE_VALUE = 5;
    public static final int PARTITION_ROUNDROBIN_VALUE = 6;
    public static final int PARTITION_MODULUS_VALUE = 7;
    public static final int PARTITION_SAME_VALUE = 8;
    public static final int PARTITION_DB2PART_VALUE = 9;
    public static final int COLLECTION_ROUNDROBIN_VALUE = 10;
    public static final int COLLECTION_ORDERED_VALUE = 11;
    public static final int COLLECTION_SORTMERGE_VALUE = 12;


    /**
     * Because the constructor is public, new PartColModeEnum(3) is a different object from
     * PARTITION_HASH, so compare instances with equals rather than ==.
     */
    public static final PartColModeEnum NOTDEFINED = new PartColModeEnum(NOTDEFINED_VALUE);
    public static final PartColModeEnum ANY = new PartColModeEnum(ANY_VALUE);
    public static final PartColModeEnum PARTITION_ENTIRE = new PartColModeEnum(PARTITION_ENTIRE_VALUE);
    public static final PartColModeEnum PARTITION_HASH = new PartColModeEnum(PARTITION_HASH_VALUE);
    public static final PartColModeEnum PARTITION_RANDOM = new PartColModeEnum(PARTITION_RANDOM_VALUE);
    public static final PartColModeEnum PARTITION_RANGE = new PartColModeEnum(PARTITION_RANGE_VALUE);
    public static final PartColModeEnum PARTITION_ROUNDROBIN = new PartColModeEnum(PARTITION_ROUNDROBIN_VALUE);
    public static final PartColModeEnum PARTITION_MODULUS = new PartColModeEnum(PARTITION_MODULUS_VALUE);
    public static final PartColModeEnum PARTITION_SAME = new PartColModeEnum(PARTITION_SAME_VALUE);
    public static final PartColModeEnum PARTITION_DB2PART = new PartColModeEnum(PARTITION_DB2PART_VALUE);          
    public static final PartColModeEnum COLLECTION_ROUNDROBIN = new PartColModeEnum(COLLECTION_ROUNDROBIN_VALUE);
    public static final PartColModeEnum COLLECTION_ORDERED = new PartColModeEnum(COLLECTION_ORDERED_VALUE);
    public static final PartColModeEnum COLLECTION_SORTMERGE = new PartColModeEnum(COLLECTION_SORTMERGE_VALUE);

    
    // construct a enumerations
    public PartColModeEnum(int value) {
        super();
        // Accepts 0 through 12 inclusive, so 12 (sort merge) passes while 13 or -1 throws.
        // NOTDEFINED (0) is accepted here even though it has no persistent string.
        if (value > COLLECTION_SORTMERGE_VALUE || value < NOTDEFINED_VALUE) {
            throw new IllegalArgumentException(Messages.getString("PartColModeEnum_VAL_OUTSIDE_BOUNDS"));
        }
        this.value_ = value;
    }
    
    /**
     * Return the persistent name for this value
     * 
     * @return the persistent name for this value
     */
    public String toPersistentString() {
        // NOTDEFINED_VALUE has no case of its own, so it reaches the default branch and throws.
        switch(value_) {
            case ANY_VALUE:
                return APT_PARTCOL_ANY;
            
            case PARTITION_ENTIRE_VALUE :
                return APT_PARTCOL_PART_ENTIRE;

            case PARTITION_HASH_VALUE :
                return APT_PARTCOL_PART_HASH;

            case PARTITION_RANDOM_VALUE :
                return APT_PARTCOL_PART_RANDOM;

            case PARTITION_RANGE_VALUE :
                return APT_PARTCOL_PART_RANGE;

            case PARTITION_ROUNDROBIN_VALUE :
                return APT_PARTCOL_PART_ROUNDROBIN;

            case PARTITION_MODULUS_VALUE :
                return APT_PARTCOL_PART_MODULUS;

            case PARTITION_SAME_VALUE:
                return APT_PARTCOL_PART_SAME;

            case PARTITION_DB2PART_VALUE:
                return APT_PARTCOL_PART_DB2PART;
                
            case COLLECTION_ROUNDROBIN_VALUE:
                return APT_PARTCOL_COL_ROUNDROBIN;

            case COLLECTION_ORDERED_VALUE:
                return APT_PARTCOL_COL_ORDERED;

            case COLLECTION_SORTMERGE_VALUE:
                return APT_PARTCOL_COL_SORTMERGE;

            default :
                throw new IllegalArgumentException(Messages.getString("PartColModeEnum_UNKNOWN_PARTCOLMODE_VALUE"));
        }
    }
    
    public int getValue() {
        return value_;
    }
    
    /**
     * Return an PartColModeEnum enumerator for a given persistent name
     * 
     * @param persistentName - valid persistent name of PartColModeEnum
     * @return the PartColModeEnum associated to the persistent name
     */
    public static PartColModeEnum fromPersistentString(String persistentName) {
        // Matching is exact and case-sensitive, so "Hash" is rejected, and a null name throws
        // NullPointerException from this first equals call. Each successful branch returns one of
        // the shared constants, never a new instance.
        if(persistentName.equals(APT_PARTCOL_ANY)) {
            return ANY;
        }
        if(persistentName.equals(APT_PARTCOL_PART_ENTIRE)) {
            return PARTITION_ENTIRE;
        }
        if(persistentName.equals(APT_PARTCOL_PART_HASH)) {
            return PARTITION_HASH;
        }
        if(persistentName.equals(APT_PARTCOL_PART_RANDOM)) {
            return PARTITION_RANDOM;
        }
        if(persistentName.equals(APT_PARTCOL_PART_RANGE)) {
            return PARTITION_RANGE;
        }
        if(persistentName.equals(APT_PARTCOL_PART_ROUNDROBIN)) {
            return PARTITION_ROUNDROBIN;
        }        
        if(persistentName.equals(APT_PARTCOL_PART_MODULUS)) {
            return PARTITION_MODULUS;
        }        
        if(persistentName.equals(APT_PARTCOL_PART_SAME)) {
            return PARTITION_SAME;
        }    
        if(persistentName.equals(APT_PARTCOL_PART_DB2PART)) {
            return PARTITION_DB2PART;
        }  
        if(persistentName.equals(APT_PARTCOL_COL_ROUNDROBIN)) {
            return COLLECTION_ROUNDROBIN;
        }        
        if(persistentName.equals(APT_PARTCOL_COL_ORDERED)) {
            return COLLECTION_ORDERED;
        }        
        if(persistentName.equals(APT_PARTCOL_COL_SORTMERGE)) {
            return COLLECTION_SORTMERGE;
        }
    
        
        // Unknown value    
        throw new IllegalArgumentException(MessageFormat.format(Messages.getString("PartColModeEnum_UNKNOWN_PARTCOLMODE_VALUE_PAR"), new Object[] {persistentName}));	    
	}
    
    /**
     * Returns the numeric code, not the persistent string: PARTITION_HASH gives "3", so use
     * toPersistentString when writing the mode out.
     */
    public String toString() {
    	return String.valueOf(value_);
    }
    
    /**
     * Two instances are equal when their codes match, whichever constructor call created them.
     */
    public boolean equals(Object obj) {
    	return obj instanceof PartColModeEnum && ((PartColModeEnum)obj).getValue() == value_;
    }

    /**
     * The code itself is the hash, which keeps hashCode consistent with equals.
     */
    public int hashCode() {
    	return value_;
    }
}
