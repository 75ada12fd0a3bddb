/*
 * Holds string constants that name message keys for the importer, grouped by the package constant
 * that precedes each block. Every key's value is the exact text of its own field name, so code can
 * refer to a key through a constant instead of a literal. The class is abstract and declares
 * nothing but static final fields.
 */
package com.ibm.datastage.g11n;

/**
 * This class is meant to be a container for keys to be used with messages.
 */
public abstract class MessagesKeys_datastage_import {

	/**
	 * Package name that the keys below, up to the next package constant, are grouped under; its
	 * value is a package name rather than a key, so it is not itself a message key.
	 */
	public static final String PACKAGE_IMPORTER = "com.ibm.datastage.importer";
	/**
	 * Each key value repeats its field name verbatim; renaming a field without changing its string
	 * leaves the old key text in place, so the two must be edited together to stay consistent.
	 */
	public static final String Importer_UNABLE_LOCATE_PROJECT  = "Importer_UNABLE_LOCATE_PROJECT";
	/**
	 * Separate from the UniverseDSXRuntimeImport key with the same suffix further down; the
	 * strings differ by prefix, so they are distinct keys.
	 */
	public static final String Importer_UNABLE_AUTHENTICATE_UNIVERSE = "Importer_UNABLE_AUTHENTICATE_UNIVERSE";
	public static final String Importer_INVALID_USER_ROLE  = "Importer_INVALID_USER_ROLE";
	public static final String Importer_PROJECT_PROTECTED  = "Importer_PROJECT_PROTECTED";
	public static final String Importer_MULTIPLE_IMPORT_ITEMS = "Importer_MULTIPLE_IMPORT_ITEMS";
	public static final String Importer_RUNTIME_ITEM_NOT_FOUND = "Importer_RUNTIME_ITEM_NOT_FOUND";
	public static final String Importer_NO_CONNECTION = "Importer_NO_CONNECTION";
	public static final String Importer_INVALID_SERVER_VERSION = "Importer_INVALID_SERVER_VERSION";
	public static final String Importer_UNABLE_SET_READONLY = "Importer_UNABLE_SET_READONLY";
	public static final String Importer_CHARACTERSET_NOT_VALID = "Importer_CHARACTERSET_NOT_VALID";
	public static final String Importer_UNKNOWN_DATASTAGEX_MODEL_VERSION = "Importer_UNKNOWN_DATASTAGEX_MODEL_VERSION";

	/**
	 * Only one key sits under the tools package constant.
	 */
	public static final String PACKAGE_IMPORTER_TOOLS = "com.ibm.datastage.importer.tools";
	public static final String DataStageXSortItem_CLASS_NOT_FOUND = "DataStageXSortItem_CLASS_NOT_FOUND";

	public static final String PACKAGE_IMPORTER_DSX = "com.ibm.datastage.importer.dsx";
	public static final String DSXParser_TWO_ITEMS_ONLY = "DSXParser_TWO_ITEMS_ONLY";
	public static final String DSXParser_UNABLE_LOCATE_RECORD = "DSXParser_UNABLE_LOCATE_RECORD";
	public static final String DSXParser_UNABLE_SPLIT_STRING = "DSXParser_UNABLE_SPLIT_STRING";

	/**
	 * No new package constant precedes the EditServDSX, NewReposDSXImport and
	 * UniverseDSXRuntimeImport blocks, so they fall under the DSX package constant declared above.
	 */
	public static final String EditServDSX_JOB_FOLDER  = "EditServDSX_JOB_FOLDER";
	public static final String EditServDSX_CONTAINER_FOLDER  = "EditServDSX_CONTAINER_FOLDER";
	public static final String EditServDSX_ROUTINE_FOLDER  = "EditServDSX_ROUTINE_FOLDER";
	public static final String EditServDSX_TABLEDEF_FOLDER  = "EditServDSX_TABLEDEF_FOLDER";
	public static final String EditServDSX_STAGE_TYPE_FOLDER  = "EditServDSX_STAGE_TYPE_FOLDER";
	public static final String EditServDSX_DATATYPES_FOLDER  = "EditServDSX_DATATYPES_FOLDER";
	public static final String EditServDSX_TRANSFORM_FOLDER  = "EditServDSX_TRANSFORM_FOLDER";
	public static final String EditServDSX_IMSDATABASE_FOLDER  = "EditServDSX_IMSDATABASE_FOLDER";
	public static final String EditServDSX_IMSVIEWSET_FOLDER  = "EditServDSX_IMSVIEWSET_FOLDER";
	public static final String EditServDSX_MACHINE_PROFILE_FOLDER  = "EditServDSX_MACHINE_PROFILE_FOLDER";
	public static final String EditServDSX_MACHINE_QUALITYSET_FOLDER  = "EditServDSX_MACHINE_QUALITYSET_FOLDER";
	public static final String EditServDSX_UNKNOWN_FOLDER  = "EditServDSX_UNKNOWN_FOLDER";
	public static final String EditServDSX_INVALID_IDENTIFIER_LENGTH  = "EditServDSX_INVALID_IDENTIFIER_LENGTH";

	/**
	 * NewReposDSXImport keys carry their prefix in both the field name and the value, keeping them
	 * distinct from keys with the same suffix in other groups, such as the
	 * UniverseDSXRuntimeImport ITEM_ALREADY_EXISTS key.
	 */
	public static final String NewReposDSXImport_ITEM_READONLY  = "NewReposDSXImport_ITEM_READONLY";
	public static final String NewReposDSXImport_ITEM_ALREADY_EXISTS = "NewReposDSXImport_ITEM_ALREADY_EXISTS";
	public static final String NewReposDSXImport_ONE_LOCKED_ITEM_EXPECTED  = "NewReposDSXImport_ONE_LOCKED_ITEM_EXPECTED";
	public static final String NewReposDSXImport_INVALID_READONLY_STATUS  = "NewReposDSXImport_INVALID_READONLY_STATUS";

    public static final String UniverseDSXRuntimeImport_UNABLE_AUTHENTICATE_UNIVERSE  = "UniverseDSXRuntimeImport_UNABLE_AUTHENTICATE_UNIVERSE";
	public static final String UniverseDSXRuntimeImport_RUNTIME_ITEM_REFUSED  = "UniverseDSXRuntimeImport_RUNTIME_ITEM_REFUSED";
	public static final String UniverseDSXRuntimeImport_DESIGN_ITEM_MODIFIED  = "UniverseDSXRuntimeImport_DESIGN_ITEM_MODIFIED";
	public static final String UniverseDSXRuntimeImport_DESIGN_ITEM_NOT_IMPORTED  = "UniverseDSXRuntimeImport_DESIGN_ITEM_NOT_IMPORTED";
	public static final String UniverseDSXRuntimeImport_TWO_ITEMS_ONLY  = "UniverseDSXRuntimeImport_TWO_ITEMS_ONLY";
	public static final String UniverseDSXRuntimeImport_UNABLE_REGISTER_LIBRARY = "UniverseDSXRuntimeImport_UNABLE_REGISTER_LIBRARY";
    public static final String UniverseDSXRuntimeImport_UNABLE_LOCATE_PLATFORM_TYPE  = "UniverseDSXRuntimeImport_UNABLE_LOCATE_PLATFORM_TYPE";
	public static final String UniverseDSXRuntimeImport_INVALID_PLATFORM_TYPE  = "UniverseDSXRuntimeImport_INVALID_PLATFORM_TYPE";
    public static final String UniverseDSXRuntimeImport_ITEM_ALREADY_EXISTS  = "UniverseDSXRuntimeImport_ITEM_ALREADY_EXISTS";

	/**
	 * Last group; its two keys follow this package constant.
	 */
	public static final String PACKAGE_IMPORTER_ENVVAR = "com.ibm.datastage.importer.envvar";
	public static final String EnvVarUpdater_USERDEF  = "EnvVarUpdater_USERDEF";
	public static final String EnvVarUpdater_PROJDEF_INDICATOR  = "EnvVarUpdater_PROJDEF_INDICATOR";

}
