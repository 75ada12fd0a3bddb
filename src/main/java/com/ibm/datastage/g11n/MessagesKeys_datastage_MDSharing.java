/*
 * Defines the lookup keys for the localized messages that the metadata-sharing code passes to
 * Messages.getString. Each constant's value is identical to its name, so the key text and the
 * constant always match.
 */
package com.ibm.datastage.g11n;

public abstract class MessagesKeys_datastage_MDSharing {

	public static final String	MDSharing_UNABLE_CONVERT_DATA_COLLECTION	= "MDSharing_UNABLE_CONVERT_DATA_COLLECTION";
	public static final String	MDSharing_TABLE_NOT_FOUND	= "MDSharing_TABLE_NOT_FOUND";
	public static final String	MDSharing_INVALID_READONLY_STATUS	= "MDSharing_INVALID_READONLY_STATUS";
	public static final String	MDSharing_UNABLE_SET_RELATIONSHIP	= "MDSharing_UNABLE_SET_RELATIONSHIP";
	public static final String	MDSharing_DATABASE_DEADLOCK_EXCEPTION	= "MDSharing_DATABASE_DEADLOCK_EXCEPTION";
	public static final String	MDSharing_NULL_STRING	= "MDSharing_NULL_STRING";
	public static final String	MDSharing_INVALID_FOLDER_PATH	= "MDSharing_INVALID_FOLDER_PATH";
	
}
