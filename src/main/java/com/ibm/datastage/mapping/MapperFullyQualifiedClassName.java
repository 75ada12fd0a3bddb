/*
 * Holds, as public static final strings, the binary name that Class.getName() returns for each
 * repository, handler, delegate and factory class imported here. Each value is computed when this
 * class initializes, so a rename or package move of a listed class changes the string with no hand
 * edit. These fields are not compile-time constants, so they cannot serve as switch case labels or
 * annotation values. Reading any one of them runs every initializer here, which loads each listed
 * class.
 */
package com.ibm.datastage.mapping;

import com.ibm.datastage.mapping.character.CharacterMapperFactory;
import com.ibm.datastage.mapping.delegates.dstage.DSDataItemPropsDelegateMapper;
import com.ibm.datastage.mapping.delegates.dstage.DSFunctionCallDelegateMapper;
import com.ibm.datastage.mapping.delegates.dstage.DSIMSSenSegDelegateMapper;
import com.ibm.datastage.mapping.delegates.dstage.DSMetaBagDelegateMapper;
import com.ibm.datastage.mapping.util.AliasHandler;
import com.ibm.datastage.mapping.util.ClassNameMapper;
import com.ibm.datastage.mapping.util.DataCollectionHandler;
import com.ibm.datastage.mapping.util.DataTypeHandler;
import com.ibm.datastage.mapping.util.DescriptionHandler;
import com.ibm.datastage.mapping.util.JobObjectClassInspector;
import com.ibm.datastage.mapping.util.KeyHandler;
import com.ibm.datastage.mapping.util.LinkHandler;
import com.ibm.datastage.mapping.util.NullableHandler;
import com.ibm.datastage.mapping.util.OshSchemaHandler;
import com.ibm.datastage.mapping.util.RIDSynchroniser;
import com.ibm.datastage.mapping.util.ReferenceNameMapper;
import com.ibm.datastage.mapping.util.StageAttributeHandler;
import com.ibm.datastage.mapping.util.StageInputAttributeHandler;
import com.ibm.datastage.mapping.util.StageOutputAttributeHandler;
import com.ibm.datastage.repository.DSRepository;
import com.ibm.datastage.repository.ObjectTracer;

/**
 * 
 * Contains the fully qualified class name of each mapper class
 * 
 *
 */
public final class MapperFullyQualifiedClassName
{

	/**
	 * Class.getName() gives the package-qualified name, using '$' for a nested class, so compare
	 * these against names built the same way.
	 */
	public final static String ObjectTracerPath = ObjectTracer.class.getName();
	public final static String DSRepositoryPath = DSRepository.class.getName();
	public final static String MapperPath = Mapper.class.getName();
	public final static String RIDSynchroniserPath = RIDSynchroniser.class
			.getName();
	public final static String JobObjectClassInspectorPath = JobObjectClassInspector.class
			.getName();
	public final static String ClassNameMapperPath = ClassNameMapper.class
			.getName();
	public final static String DescriptionHandlerPath = DescriptionHandler.class
			.getName();
	public final static String KeyHandlerPath = KeyHandler.class
			.getName();
	public final static String DataTypeHandlerPath = DataTypeHandler.class
			.getName();
	public final static String StageInputAttributeHandlerPath = StageInputAttributeHandler.class
			.getName();
	/**
	 * The handler names below follow the same pattern; each entry is independent, so their order
	 * carries no meaning.
	 */
	public final static String LinkHandlerPath = LinkHandler.class.getName();	
	public final static String StageAttributeHandlerPath = StageAttributeHandler.class.getName();
	public final static String NullableHandlerPath = NullableHandler.class.getName();
	public final static String StageOutputAttributeHandlerPath = StageOutputAttributeHandler.class.getName();
	public final static String DataCollectionHandlerPath = DataCollectionHandler.class.getName();
	public final static String OshSchemaHandlerPath = OshSchemaHandler.class.getName();
	public final static String ReferenceNameMapperPath = ReferenceNameMapper.class.getName();
	public final static String AliasHandlerPath = AliasHandler.class.getName();

	// Classes under com.ibm.datastage.mapping.delegates.dstage
	public final static String DSMetaBagDelegateMapperPath = DSMetaBagDelegateMapper.class.getName();
	/**
	 * Resolves to the name of DSFunctionCallDelegateMapper in the delegates.dstage package.
	 */
	public final static String DSFunctionCallDelegateMapperPath = DSFunctionCallDelegateMapper.class.getName(); 
	public final static String DSIMSSenSegDelegateMapperPath = DSIMSSenSegDelegateMapper.class.getName();
	/**
	 * Named without the Path suffix that the other fields carry, so callers must refer to it by
	 * exactly this identifier.
	 */
	public final static String DSDataItemPropsDelegateMapper = DSDataItemPropsDelegateMapper.class.getName();
	/**
	 * Sits under the delegates heading, but the import shows CharacterMapperFactory lives in the
	 * character package.
	 */
	public final static String CharacterMapperFactoryPath = CharacterMapperFactory.class.getName();

}
