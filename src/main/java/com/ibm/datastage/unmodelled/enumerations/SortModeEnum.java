package com.ibm.datastage.unmodelled.enumerations;

import com.ibm.datastage.g11n.Messages;

/**
 * Sort mode enum, which is really not an Enum
 *
 */
public class SortModeEnum {

    // real value
    private int value_;

    //Sort Mode Values
    private final static String APT_SORTMODE_NONE = "";
    /**
     * NONE persists as the empty string, so an empty value reads back as NONE.
     */
    private final static String APT_SORTMODE_TSORT = "tsort";
    
    // constants for the enumerations
    public static final int NONE_VALUE = 0;
    public static final int TSORT_VALUE = 1;

    public static final SortModeEnum NONE = new SortModeEnum(NONE_VALUE);
    public static final SortModeEnum TSORT = new SortModeEnum(TSORT_VALUE);
    
    // construct a enumerations
    public SortModeEnum(int value) {
        super();
        // Only 0 (NONE) and 1 (TSORT) are accepted, so a new mode needs this bound widened.
        if (value > TSORT_VALUE || value < NONE_VALUE) {
            throw new IllegalArgumentException(Messages.getString("SortModeEnum.VAL_OUTSIDE_BOUNDS"));
        }
        this.value_ = value;
    }
    
    /**
     * Return the persistent name for this value
     * 
     * @return the persistent name for this value
     */
    public String toPersistentString() {
        switch(value_) {
            case NONE_VALUE:
                return APT_SORTMODE_NONE;
            
            case TSORT_VALUE:
                return APT_SORTMODE_TSORT;

            default :
                throw new IllegalArgumentException(Messages.getString("SortModeEnum.UNKNOWN_SORTMODE_VAL"));
        }
    }
    
    public int getValue() {
        return value_;
    }
    
    /**
     * Return an SortMode enumerator for a given persistent name
     * 
     * @param persistentName - valid persistent name of SortModeEnum
     * @return the SortModeEnum associated to the persistent name
     */
    public static SortModeEnum fromPersistentString(String persistentName) {
        // Only exact matches are accepted: "" gives NONE, a null name throws NullPointerException,
        // and anything else throws IllegalArgumentException.
        if(persistentName.equals(APT_SORTMODE_NONE)) {
            return NONE;
        }
        if(persistentName.equals(APT_SORTMODE_TSORT)) {
            return TSORT;
        }
    
        // Unknown value    
        throw new IllegalArgumentException(Messages.getString("SortModeEnum.UNKNOWN_SORTMODE_VAL"));	    
	}
    
    public String toString() {
    	return String.valueOf(value_);
    }
    
    /**
     * Equality is by value because the public constructor allows instances other than NONE and
     * TSORT.
     */
    public boolean equals(Object obj) {
    	return obj instanceof SortModeEnum && ((SortModeEnum)obj).getValue() == value_;
    }

    public int hashCode() {
    	return value_;
    }
}
