package com.ibm.datastage.unmodelled.enumerations;

import com.ibm.datastage.g11n.Messages;

/**
 * Execution mode enum
 *
 */
public class ExecutionModeEnum {

    // real value
    private int value_;
    

    //Execution Mode Values
    private final static String APT_EXECMODE_PARALLEL = "par";
    private final static String APT_EXECMODE_SEQUENTIAL = "seq";
    /**
     * The empty persistent name stands for DEFAULT, so a blank value parses instead of throwing.
     */
    private final static String APT_EXECMODE_DEFAULT = "";

    
    // constants for the enumerations
    public static final int NOTDEFINED_VALUE = 0;
    public static final int SEQUENTIAL_VALUE = 1;
    public static final int PARALLEL_VALUE = 2;
    public static final int DEFAULT_VALUE = 3;


    public static final ExecutionModeEnum NOTDEFINED = new ExecutionModeEnum(NOTDEFINED_VALUE);
    public static final ExecutionModeEnum SEQUENTIAL = new ExecutionModeEnum(SEQUENTIAL_VALUE);
    public static final ExecutionModeEnum PARALLEL = new ExecutionModeEnum(PARALLEL_VALUE);
    public static final ExecutionModeEnum DEFAULT = new ExecutionModeEnum(DEFAULT_VALUE);
    
    // construct a enumerations
    public ExecutionModeEnum(int value) {
        super();
        // Valid values are the contiguous range 0 to 3, so a new constant needs this bound
        // widened.
        if (value > DEFAULT_VALUE || value < NOTDEFINED_VALUE) {
            throw new IllegalArgumentException(Messages.getString("ExecutionModeEnum_VAL_OUTSIDE_BOUNDS"));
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
            case SEQUENTIAL_VALUE:
                return APT_EXECMODE_SEQUENTIAL;
            
            case PARALLEL_VALUE:
                return APT_EXECMODE_PARALLEL;

        	case DEFAULT_VALUE:
        		return APT_EXECMODE_DEFAULT;

            // NOTDEFINED has no persistent name and ends here.
            default :
                throw new IllegalArgumentException(Messages.getString("ExecutionModeEnum_UNKNOWN_EXE_VALUE"));
        }
    }
    
    public int getValue() {
        return value_;
    }
    
    /**
     * Return an ExecutionMode enumerator for a given persistent name
     * 
     * @param persistentName - valid persistent name of ExecutionModeEnum
     * @return the ExecutionModeEnum associated to the persistent name
     */
    public static ExecutionModeEnum fromPersistentString(String persistentName) {
        // Matching is exact and case-sensitive, and a null name throws NullPointerException.
        if(persistentName.equals(APT_EXECMODE_SEQUENTIAL)) {
            return SEQUENTIAL;
        }
        if(persistentName.equals(APT_EXECMODE_PARALLEL)) {
            return PARALLEL;
        }
        if(persistentName.equals(APT_EXECMODE_DEFAULT)) {
        	return DEFAULT;
        }
        
        // Unknown value    
        throw new IllegalArgumentException(Messages.getString("ExecutionModeEnum_UNKNOWN_EXE_VALUE"));	    
	}
    
    /**
     * Gives the numeric value, e.g. "2" for PARALLEL, not the persistent name.
     */
    public String toString() {
    	return String.valueOf(value_);
    }
    
    /**
     * Instances are equal by value because the public constructor can create copies of the
     * constants. Compare with equals, not ==.
     */
    public boolean equals(Object obj) {
    	return obj instanceof ExecutionModeEnum && ((ExecutionModeEnum)obj).getValue() == value_;
    }

    public int hashCode() {
    	return value_;
    }
}
