package com.ibm.datastage.mapping.util;

import ASCLModel.JobTypeEnum;

/**
 * The JobTypeConverter class translates the values of job type between common media and the
 * DataStage model values.
 */
public class JobTypeConverter {
	/**
	 * Definition of the Server Job type value of a Job as defined in the DataStage model
	 */
	private static final int DSC_JOBTYPE_SERVER = 0;
	/**
	 * Definition of the Mainframe Job type value of a Job as defined in the DataStage model
	 */
	private static final int DSC_JOBTYPE_MAINFRAME = 1;
	/**
	 * Definition of the Sequence Job type value of a Job as defined in the DataStage model
	 */
	private static final int DSC_JOBTYPE_SEQUENCE = 2;
	/**
	 * Definition of the Parallel Job type value of a Job as defined in the DataStage model
	 */
	private static final int DSC_JOBTYPE_PARALLELSERVER = 3;
	
	/**
	 * Convert the DataStage model defined value of the Job type to the CommonModel's Job type literal value.
	 * 
	 * @param esJobType An Integer representation of the jobtype as defined in the DataStage MEF EditServ model 
	 * @return the CommonModel's literal JobTypeEnum for the Job
	 */
	public static JobTypeEnum fromESToCM(Integer esJobType) {
		JobTypeEnum cmJobType = null;
		// Any converted value other than mainframe, sequence or parallel falls to the default and
		// becomes a server job, including server's own 0.
		switch ( MappingHandler.safelyConvert(esJobType) ) {
			case DSC_JOBTYPE_MAINFRAME:
				cmJobType = JobTypeEnum.MAINFRAME_LITERAL;
				break;
			case DSC_JOBTYPE_SEQUENCE:
				cmJobType = JobTypeEnum.SEQUENCE_LITERAL;
				break;
			case DSC_JOBTYPE_PARALLELSERVER:
				cmJobType = JobTypeEnum.PARALLEL_LITERAL;
				break;
			default:
				cmJobType = JobTypeEnum.SERVER_LITERAL;
				break;
		}
		return cmJobType;
	}
	
	/**
	 * Convert the CommonModel's literal value of the Job type to the DataStage model defined value of the Job type.
	 * 
	 * @param cmJobType An JobTypeEnum literal representation of the Job type as defined in the CommonModel 
	 * @return the Integer value of the Job type as defined in the DataStage MEF EditServ model
	 */
	public static Integer fromCMToES(JobTypeEnum cmJobType) {
		// Server is the starting value, so any CommonModel value other than 2, 3 or 4 yields 0.
		// For example, parallel 4 becomes 3. A null cmJobType throws NullPointerException at the
		// switch.
		int esJobType = DSC_JOBTYPE_SERVER;
		// CommonModel values: 2 = mainframe, 3 = sequence, 4 = parallel
		switch ( cmJobType.getValue() ) {
			case 2:
				esJobType = DSC_JOBTYPE_MAINFRAME;
				break;
			case 3:
				esJobType = DSC_JOBTYPE_SEQUENCE;
				break;
			case 4:
				esJobType = DSC_JOBTYPE_PARALLELSERVER;
				break;
			default:
				break;
		}
		// A new Integer object is created on every call, so results must be compared with equals
		// rather than ==.
		return new Integer(esJobType);
	}
}
